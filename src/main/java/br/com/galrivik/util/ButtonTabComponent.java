package br.com.galrivik.util;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tab header showing the tab's own title and icon, with a button that closes that tab.
 */
public class ButtonTabComponent extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JTabbedPane pane;

	public ButtonTabComponent(final JTabbedPane pane) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.pane = pane;
		setOpaque(false);

		// Title and icon are read from the pane each time they are painted, so the header follows
		// the tab wherever it moves.
		JLabel label = new JLabel() {
			private static final long serialVersionUID = 1L;

			public String getText() {
				int i = pane.indexOfTabComponent(ButtonTabComponent.this);
				return i != -1 ? pane.getTitleAt(i) : null;
			}

			public Icon getIcon() {
				int i = pane.indexOfTabComponent(ButtonTabComponent.this);
				return i != -1 ? pane.getIconAt(i) : null;
			}
		};
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);

		JButton btnFechar = new JButton("x");
		btnFechar.setToolTipText("Fechar aba");
		btnFechar.setFocusable(false);
		btnFechar.setContentAreaFilled(false);
		btnFechar.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = ButtonTabComponent.this.pane.indexOfTabComponent(ButtonTabComponent.this);
				if (i != -1) {
					ButtonTabComponent.this.pane.remove(i);
				}
			}
		});
		add(btnFechar);
		setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
	}
}
