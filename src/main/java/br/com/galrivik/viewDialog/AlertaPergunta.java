/*
 * Shows an undecorated yes/no confirmation dialog with a fixed heading, an icon and a read-only
 * message pane that callers fill through setTpMensagem. The answer is kept in opcao: the Sim
 * button sets it to true, while the Não button and the Escape key set it to false, and each of
 * these then disposes the dialog. Closing the dialog any other way leaves opcao unchanged, so a
 * caller reads isOpcao after the dialog closes. The shown code does not make the dialog modal, so
 * a caller that must wait for the answer has to call setModal(true) before showing it.
 */
package br.com.galrivik.viewDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class AlertaPergunta extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JButton simButton;
	private JTextPane tpMensagem;
	private JLabel lblIcone;
	private JButton naoButton;
	/**
	 * Holds the answer. It starts as false, so a dialog that is disposed without a button press or
	 * Escape reports "no" unless setOpcao changed it first.
	 */
	private boolean opcao = false;

	/**
	 * Shows the dialog on its own for a visual check. The dialog is not modal here, so setVisible
	 * returns at once and the answer is never read.
	 */
	public static void main(String[] args) {
		try {
			AlertaPergunta dialog = new AlertaPergunta();
			dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Create the dialog.
	 */
	public AlertaPergunta() {

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Focus goes to Sim only once the window is actually open, so a key press right after the
		// dialog appears acts on Sim.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				simButton.requestFocus();
			}
		});

		iniciarJanela();
	}

	private void iniciarVariaveis() {

	}

	private void iniciarJanela() {
		// The binding is registered for WHEN_IN_FOCUSED_WINDOW, so Escape works whichever child
		// has focus. It gives the same result as Não: opcao is false and the dialog is disposed.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				opcao = false;
				AlertaPergunta.this.dispose();
			}
		});
		// Without decorations there is no title bar or close box, so the dialog itself offers only
		// the two buttons and Escape as ways out.
		setUndecorated(true);
		setResizable(false);
		setBackground(Color.DARK_GRAY);
		setBounds(100, 100, 621, 294);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.DARK_GRAY);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(AlertaPergunta.class.getResource("/br/com/galrivik/imagens/icon/ajuda_256.png")));

		JLabel lblAteno = new JLabel("TEM CERTEZA?");
		lblAteno.setHorizontalAlignment(SwingConstants.CENTER);
		lblAteno.setFont(new Font("Dialog", Font.BOLD, 30));
		lblAteno.setForeground(new Color(30, 144, 255));

		simButton = new JButton("Sim");
		simButton.setIcon(new ImageIcon(AlertaPergunta.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		simButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The flag is set before dispose(), so code that runs once the dialog closes
				// already sees true.
				opcao = true;
				dispose();
			}
		});
		simButton.setBackground(Color.DARK_GRAY);
		simButton.setForeground(Color.WHITE);
		simButton.setActionCommand("OK");
		// As the root pane's default button, Sim is the one that Enter activates through the root
		// pane.
		getRootPane().setDefaultButton(simButton);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.DARK_GRAY);

		naoButton = new JButton("Não");
		naoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				opcao = false;
				dispose();
			}
		});
		naoButton.setIcon(new ImageIcon(AlertaPergunta.class.getResource("/br/com/galrivik/imagens/icon/alerta_vermelho_24.png")));
		naoButton.setForeground(Color.WHITE);
		naoButton.setBackground(Color.DARK_GRAY);
		naoButton.setActionCommand("OK");
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addComponent(lblIcone).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
								.addComponent(lblAteno, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
								.addGroup(gl_contentPanel.createSequentialGroup().addComponent(simButton, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(naoButton, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		// In the vertical layout the scroll pane has a minimum height of 0 and no maximum, so it
		// takes the height left over in the text column. The gap of 152 below lies under the
		// taller of the icon and that column.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addGap(0)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(lblIcone).addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(lblAteno)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE).addComponent(simButton).addComponent(naoButton))))
						.addGap(152)));

		// The pane is read-only, so the message can only change through setTpMensagem or
		// getTpMensagem.
		tpMensagem = new JTextPane();
		tpMensagem.setEditable(false);
		tpMensagem.setForeground(Color.WHITE);
		tpMensagem.setBackground(Color.DARK_GRAY);
		scrollPane.setViewportView(tpMensagem);
		contentPanel.setLayout(gl_contentPanel);
		simButton.requestFocus();
	}

	public JTextPane getTpMensagem() {
		return tpMensagem;
	}

	/**
	 * Replaces the whole text of the message pane with the given plain string.
	 */
	public void setTpMensagem(String tpMensagem) {
		this.tpMensagem.setText(tpMensagem);
	}

	public boolean isOpcao() {
		return opcao;
	}

	public void setOpcao(boolean opcao) {
		this.opcao = opcao;
	}
}
