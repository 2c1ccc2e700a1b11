/*
 * Shows a window for a PIX payment: a QR code image, the amount in Brazilian format, a free text
 * area, a three-minute countdown and buttons to print or close. The constructor builds three
 * nested GroupLayout panels and binds F2 to printing and Escape to closing. It fills the amount
 * when a Pix is given and then starts the countdown thread. Callers later swap in the real QR
 * image through alterarQrCode and set the text through setTaInfo. The icon loaded there is kept in
 * imageIcon and passed to the print routine, so what prints matches what is on screen.
 */
package br.com.galrivik.view.espera;

import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class AguardePix extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JLabel lblQrcode;
	private JLabel lblTempoRestante;
	private JLabel lblValor;
	private JTextArea taInfo;
	/**
	 * Holds no value until alterarQrCode runs, and imprimir passes whatever it holds at that
	 * moment to the report.
	 */
	private ImageIcon imageIcon;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {

		try {
			// With a null Pix the constructor skips carregarInfo, so the amount label keeps its
			// "R$ 0,00" text.
			AguardePix dialog = new AguardePix(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AguardePix(Pix pix) {
		getContentPane().setBackground(Color.WHITE);
		
		// WHEN_IN_FOCUSED_WINDOW makes F2 fire whichever child has focus. The key "imprimirPix"
		// put here must match the key registered in the action map below.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke("F2"), "imprimirPix");
		getRootPane().getActionMap().put("imprimirPix", new AbstractAction("imprimirPix") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				imprimir(pix);
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke("ESCAPE"), "cancelarPix");
		// Escape only disposes the window, the same as the Cancelar button.
		getRootPane().getActionMap().put("cancelarPix", new AbstractAction("cancelarPix") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setMaximumSize(new Dimension(600, 250));
		setBackground(Color.WHITE);
		setBounds(100, 100, 980, 601);

		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new TitledBorder(null, "PIX", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.BLACK);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// panel_1, the black frame around the QR code, keeps its preferred width while panel_2
		// takes the extra width. Vertically both start at 466 and grow together.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addContainerGap().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE).addContainerGap()));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING).addGroup(
				gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
								.addComponent(panel_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE))
						.addContainerGap()));

		JLabel lblQrPagamentoPix = new JLabel("QrCode Pagamento PIX");
		lblQrPagamentoPix.setIcon(new ImageIcon(AguardePix.class.getResource("/br/com/galrivik/imagens/icon/pix_24.png")));
		lblQrPagamentoPix.setHorizontalAlignment(SwingConstants.CENTER);
		lblQrPagamentoPix.setFont(new Font("Dialog", Font.BOLD, 14));

		lblValor = new JLabel("R$ 0,00");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);
		lblValor.setFont(new Font("Dialog", Font.BOLD, 22));

		taInfo = new JTextArea();
		// Disabling the area stops focus and selection. The disabled text color keeps it dark gray
		// instead of the look-and-feel's faded disabled color.
		taInfo.setEnabled(false);
		taInfo.setEditable(false);
		taInfo.setDisabledTextColor(Color.DARK_GRAY);
		taInfo.setFont(new Font("Dialog", Font.PLAIN, 14));

		lblTempoRestante = new JLabel("Tempo restante: ");
		lblTempoRestante.setHorizontalAlignment(SwingConstants.CENTER);
		lblTempoRestante.setFont(new Font("Dialog", Font.BOLD, 22));

		JButton btnNewButton = new JButton("Cancelar");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnNewButton.setIcon(new ImageIcon(AguardePix.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnNewButton.setBackground(Color.WHITE);

		JButton btnImprimir = new JButton("Imprimir");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimir(pix);
			}
		});
		btnImprimir.setIcon(new ImageIcon(AguardePix.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		// All rows in the right column share one leading edge. In the button row, Imprimir is
		// fixed at 220 pixels, followed by an 18-pixel gap, and Cancelar stretches to fill the
		// rest.
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(taInfo, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE).addComponent(lblQrPagamentoPix, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
								.addGap(18).addComponent(btnNewButton, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE))
						.addComponent(lblTempoRestante, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE))
				.addContainerGap()));
		// Top to bottom the order is title, amount, info area, countdown, then buttons. Only the
		// info area can grow past its preferred 276 pixels, so it takes any extra height.
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addComponent(lblQrPagamentoPix).addGap(12).addComponent(lblValor).addGap(12).addComponent(taInfo, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(lblTempoRestante).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(btnImprimir).addComponent(btnNewButton)).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		// The inner BorderLayout panel centers the QR label. The container gaps of gl_panel_1
		// leave a black margin of panel_1 around it.
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setLayout(new BorderLayout(0, 0));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(panel, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE).addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE).addContainerGap()));
		
		lblQrcode = new JLabel("");
		panel.add(lblQrcode, BorderLayout.CENTER);
		lblQrcode.setBackground(Color.WHITE);
	lblQrcode.setHorizontalAlignment(SwingConstants.CENTER);
	// A generic PIX icon stays here until alterarQrCode installs the real QR image.
	lblQrcode.setIcon(new ImageIcon(AguardePix.class.getResource("/br/com/galrivik/imagens/icon/pix_256.png")));
	panel_1.setLayout(gl_panel_1);
	contentPanel.setLayout(gl_contentPanel);
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		// contentPanel fills the content pane with zero gaps on each side.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup().addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 984, Short.MAX_VALUE).addGap(0)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup().addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE).addGap(0)));
		getContentPane().setLayout(groupLayout);
		// The labels must already exist at this point, because both calls write to them. The
		// credentials test builds its Pix on another thread, so it may not be there yet.
		if (pix != null) {
			carregarInfo(pix);
		}
		iniciarContagemRegressiva();
	}

	/**
	 * An IOException is printed and turns into a null return, which alterarQrCode stores and sets
	 * as the icon as is.
	 */
	private static ImageIcon lerImagem(File file) {
		try {
			return new ImageIcon(ImageIO.read(file));
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * The icon goes both into the field used by printing and onto the label.
	 */
	public void alterarQrCode(File file) {
		imageIcon = lerImagem(file);
		lblQrcode.setIcon(imageIcon);

	}

	public void iniciarContagemRegressiva() {
		// The loop calls atualizarLabelTempo with 180, 179, ... 1, one call per second. The label
		// therefore starts at "3:00" and its last text is "0:01", because the loop ends before
		// showing zero.
		Thread threadContagem = new Thread(() -> {
			int segundosRestantes = 180; // 3 minutos em segundos
			while (segundosRestantes > 0) {
				atualizarLabelTempo(segundosRestantes);
				try {
					Thread.sleep(1000); // Pausa de 1 segundo
				} catch (InterruptedException e) {
					// An interrupt ends that sleep early, but the loop still decrements and goes
					// on.
					e.printStackTrace();
				}
				segundosRestantes--; // Decrementa o tempo restante
			}
		});

		threadContagem.start(); // Inicia a thread da contagem regressiva
	}

	/**
	 * Splits whole seconds into minutes and seconds; for example 125 gives 2 and 5, shown as
	 * "2:05". This runs on the countdown thread, so the label write is queued to the Swing event
	 * thread with invokeLater. The two locals are effectively final, which lets the lambda capture
	 * them.
	 */
	private void atualizarLabelTempo(int segundos) {
		int minutos = segundos / 60;
		int segundosRestantes = segundos % 60;

		// Atualiza o JLabel com o tempo restante no formato M:SS
		SwingUtilities.invokeLater(() -> {
			lblTempoRestante.setText(String.format("Tempo Restante: %d:%02d", minutos, segundosRestantes));
		});
	}

	private void carregarInfo(Pix pix) {
		// %.2f uses the default locale, and any dot is then turned into a comma. For example 12.5
		// becomes "12.50" and then "12,50".
		lblValor.setText("R$ " + String.format("%.2f", pix.getValor()).replace(".", ","));

	}

	private void imprimir(Pix pix) {
		// tr does the actual printing. If it fails, it builds the error text from the exception's
		// stack. Because setModal(true) comes before setVisible(true), the alert blocks this
		// worker until the user closes it.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				final Imprimir imprimir = new Imprimir();
				try {
					List<Pix> pixList = new ArrayList<Pix>();
					// The report gets the same Pix twice: on its own and as the only item of a
					// one-element list.
					pixList.add(pix);
					imprimir.imprimirQrCodePix80mm("QrCodePix80mm.jasper", pix,pixList, true, imageIcon);
				} catch (Exception e) {
					final AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir comanda: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// t starts the print worker first, so printing runs while the waiting dialog is shown. It
		// then blocks in join and disposes the waiting dialog only after tr ends, including after
		// an error alert is closed. Doing this on t rather than the caller's thread keeps the
		// caller free while it waits.
		Thread t = new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {

				}
			}
		});
		t.start();
	}

	/**
	 * Replaces the whole text of the info area; it does not append.
	 */
	public void setTaInfo(String info) {
		taInfo.setText(info);
	}

	public JLabel getLblQrcode() {
		return lblQrcode;
	}

	/**
	 * Only the field is swapped. The label already placed in the panel stays on screen, and later
	 * alterarQrCode calls set their icon on the new label instead.
	 */
	public void setLblQrcode(JLabel lblQrcode) {
		this.lblQrcode = lblQrcode;
	}

}
