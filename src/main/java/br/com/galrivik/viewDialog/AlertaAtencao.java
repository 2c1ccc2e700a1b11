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

/**
 * Warning message with a single OK button. Callers set the text, make it modal and show it; it
 * closes on OK, Enter or Escape. The other alerts (erro, confirmação, ...) are this same dialog
 * with their own title, colour and icon.
 */
public class AlertaAtencao extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextPane tpMensagem;
	private JButton okButton;

	public static void main(String[] args) {
		try {
			AlertaAtencao dialog = new AlertaAtencao();
			dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AlertaAtencao() {
		this("ATENÇÃO!", new Color(255, 200, 0), "/br/com/galrivik/imagens/icon/atencao_48.png");
	}

	protected AlertaAtencao(String titulo, Color corTitulo, String icone) {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				okButton.requestFocus();
			}
		});
		iniciarJanela(titulo, corTitulo, icone);
	}

	private void iniciarJanela(String titulo, Color corTitulo, String icone) {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setUndecorated(true);
		setResizable(false);
		setBackground(Color.DARK_GRAY);
		setBounds(100, 100, 621, 294);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.DARK_GRAY);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JLabel lblIcone = new JLabel("");
		lblIcone.setHorizontalAlignment(SwingConstants.CENTER);
		lblIcone.setIcon(new ImageIcon(AlertaAtencao.class.getResource(icone)));

		JLabel lblTitulo = new JLabel(titulo);
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setFont(new Font("Dialog", Font.BOLD, 30));
		lblTitulo.setForeground(corTitulo);

		okButton = new JButton("OK");
		okButton.setIcon(new ImageIcon(AlertaAtencao.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		okButton.setBackground(Color.DARK_GRAY);
		okButton.setForeground(Color.WHITE);
		okButton.setActionCommand("OK");
		getRootPane().setDefaultButton(okButton);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.DARK_GRAY);

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
								.addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
								.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(lblIcone, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(lblTitulo)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(okButton).addContainerGap()));

		tpMensagem = new JTextPane();
		tpMensagem.setEditable(false);
		tpMensagem.setForeground(Color.WHITE);
		tpMensagem.setBackground(Color.DARK_GRAY);
		scrollPane.setViewportView(tpMensagem);
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Plain text shown in the read-only pane.
	 */
	public void setTpMensagem(String tpMensagem) {
		this.tpMensagem.setText(tpMensagem);
		this.tpMensagem.setCaretPosition(0);
	}
}
