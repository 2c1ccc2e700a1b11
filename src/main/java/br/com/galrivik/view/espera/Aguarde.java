package br.com.galrivik.view.espera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Wait window shown while a worker thread runs. It is not modal: callers show it from a helper
 * thread, join the worker and then dispose it, so setVisible must return at once.
 */
public class Aguarde extends JDialog {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		try {
			Aguarde dialog = new Aguarde();
			dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public Aguarde() {
		this("Aguarde...", "/br/com/galrivik/imagens/gif/loading_24.gif");
	}

	protected Aguarde(String texto, String icone) {
		setResizable(false);
		setBounds(100, 100, 320, 90);
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBackground(Color.DARK_GRAY);
		contentPanel.setBorder(new LineBorder(Color.GRAY));
		setContentPane(contentPanel);

		JLabel lblTexto = new JLabel(texto);
		lblTexto.setIcon(new ImageIcon(Aguarde.class.getResource(icone)));
		lblTexto.setIconTextGap(12);
		lblTexto.setHorizontalAlignment(SwingConstants.CENTER);
		lblTexto.setFont(new Font("Dialog", Font.BOLD, 18));
		lblTexto.setForeground(Color.WHITE);
		lblTexto.setBorder(new EmptyBorder(10, 10, 10, 10));
		contentPanel.add(lblTexto, BorderLayout.CENTER);
	}
}
