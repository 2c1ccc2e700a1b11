/*
 * Shows a dialog that collects a WhatsApp message text plus up to four attachment paths (image,
 * audio, video, document) and hands them back through getters once the dialog closes. The
 * constructor builds the whole window through carregarJanela and then enables or disables each
 * attachment picker from its four flags. Each picker button runs buscarDiretorio and stores the
 * returned path both in its path field and in the matching text field. The Enviar button copies
 * the typed text into mensagem before disposing; Cancelar nulls every path and sets cancelado
 * before disposing, so callers check cancelado and the getters after the dialog is gone.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.whatsapp.MensagemWhatsApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class WhatsAppEnvioMultiplasMensagens extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JButton btnOk;
	private JTextField tfCaminhoImagem;
	private JTextField tfCaminhoAudio;
	private JTextField tfCaminhoVideo;
	/**
	 * Full path of the most recently approved file (not its folder), shared by all four pickers;
	 * stays null until the first approved selection.
	 */
	private String ultimoDiretorio;
	private JTextField tfCaminhoDocumento;
	/**
	 * Only the Enviar handler fills this from the text pane, so it stays null when the dialog
	 * closes any other way, unless setMensagem was called.
	 */
	private String mensagem;
	/**
	 * Each path field is overwritten by the return value of buscarDiretorio, so reopening a picker
	 * and cancelling replaces an earlier choice with null.
	 */
	private String pathImagem;
	private String pathVideo;
	private String pathAudio;
	private String pathDocumento;
	private JButton btnBuscaImagem;
	private JButton btnBuscaAudio;
	private JButton btnBuscaDocumento;
	private JButton btnBuscaVideo;
	/**
	 * Boxed Boolean starting at false; only the Cancelar button sets it to true, while Escape, F11
	 * and the window close button all leave it false.
	 */
	private Boolean cancelado = false;
	private JTextPane tpMensagem;

	/**
	 * carregarJanela must run first because it creates the buttons and text fields that the next
	 * lines enable; swapping the order would hit null fields. A disabled picker cannot open a
	 * chooser, so its path stays null unless its setter is used.
	 */
	public WhatsAppEnvioMultiplasMensagens(boolean documento, boolean imagem, boolean video, boolean audio) {
		carregarJanela();
		btnBuscaDocumento.setEnabled(documento);
		btnBuscaImagem.setEnabled(imagem);
		btnBuscaVideo.setEnabled(video);
		btnBuscaAudio.setEnabled(audio);
		tfCaminhoDocumento.setEnabled(documento);
		tfCaminhoImagem.setEnabled(imagem);
		tfCaminhoVideo.setEnabled(video);
		tfCaminhoAudio.setEnabled(audio);
	}
	
	/**
	 * Opens a file chooser and returns the chosen file's full path. That same value is stored as
	 * ultimoDiretorio and reused as the chooser's starting location on the next call, so all four
	 * pickers share one starting point. If the user cancels, null is returned and the calling
	 * field is cleared.
	 */
	public String buscarDiretorio() {
		// A default chooser is created first and only replaced when a previous selection exists to
		// start from.
		JFileChooser fileChooser = new JFileChooser();

		if (ultimoDiretorio != null) {
			fileChooser = new JFileChooser(ultimoDiretorio);
		}

		fileChooser.setDialogTitle("Selecione o arquivo...");
		// With a null parent the chooser is not owned by this dialog; the call blocks until the
		// user picks a file or closes it.
		int opcao = fileChooser.showOpenDialog(null);

		if (opcao == JFileChooser.APPROVE_OPTION) {
			File arquivoSelecionado = fileChooser.getSelectedFile();
			if (ultimoDiretorio != null) {
				fileChooser = new JFileChooser(ultimoDiretorio);
			}
			// The selected file's own path is stored, not its parent folder, and becomes the
			// starting location for the next chooser.
			ultimoDiretorio = arquivoSelecionado.toString();
			return ultimoDiretorio;
		}
		// Reached for both cancel and error results, so callers cannot tell the two apart.
		return null;
	}

	private void carregarJanela() {
		// Closing the window through its frame behaves like Escape: the dialog is disposed without
		// touching cancelado or mensagem.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// WHEN_IN_FOCUSED_WINDOW makes F11 work whichever child has focus; like Escape below, it
		// only disposes, so a caller sees cancelado false and mensagem null, unlike a real send.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setBackground(Color.WHITE);
		// Fixed starting position and size of 401 by 562 pixels; the GroupLayouts below stretch
		// the inner panels to fill it.
		setBounds(100, 100, 401, 562);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		// Stacks the dark header (held at 61 pixels), the white form panel (which takes any extra
		// height) and the dark button bar (held at its preferred height) from top to bottom, all
		// three spanning the full width.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel
				.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JLabel lblQuantidade = new JLabel("Mensagem:");
		lblQuantidade.setHorizontalAlignment(SwingConstants.LEFT);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_3.setBackground(Color.WHITE);

		JLabel lblImagem = new JLabel("Imagem:");

		btnBuscaImagem = new JButton("");
		btnBuscaImagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The result is assigned directly, so cancelling the chooser clears both the
				// stored path and the visible text.
				pathImagem = buscarDiretorio();
				tfCaminhoImagem.setText(pathImagem);
			}
		});
		// The leading slash makes the icon resolve from the classpath root, so it does not matter
		// which class's getResource is used; the document button below uses this dialog's own
		// class.
		btnBuscaImagem.setIcon(
				new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaImagem.setBackground(Color.WHITE);

		tfCaminhoImagem = new JTextField();
		tfCaminhoImagem.setColumns(10);

		JLabel lblAudio = new JLabel("Audio:");

		btnBuscaAudio = new JButton("");
		btnBuscaAudio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pathAudio = buscarDiretorio();
				tfCaminhoAudio.setText(pathAudio);
			}
		});
		btnBuscaAudio.setIcon(
				new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaAudio.setBackground(Color.WHITE);

		tfCaminhoAudio = new JTextField();
		tfCaminhoAudio.setColumns(10);

		JLabel lblVideo = new JLabel("Video:");

		btnBuscaVideo = new JButton("");
		btnBuscaVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pathVideo = buscarDiretorio();
				tfCaminhoVideo.setText(pathVideo);
			}
		});
		btnBuscaVideo.setIcon(
				new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaVideo.setBackground(Color.WHITE);

		tfCaminhoVideo = new JTextField();
		tfCaminhoVideo.setColumns(10);

		JLabel lblAudio_1_1 = new JLabel("Documento");

		btnBuscaDocumento = new JButton("");
		btnBuscaDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pathDocumento = buscarDiretorio();
				tfCaminhoDocumento.setText(pathDocumento);
			}
		});
		btnBuscaDocumento.setIcon(new ImageIcon(
				WhatsAppEnvioMultiplasMensagens.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaDocumento.setBackground(Color.WHITE);

		tfCaminhoDocumento = new JTextField();
		tfCaminhoDocumento.setColumns(10);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		// Each attachment row is a label followed by a 32-pixel search button and its path field;
		// the image, audio and document fields grow from 321 pixels with the dialog, while the
		// video field is held at 321.
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(lblQuantidade)
						.addComponent(lblImagem, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(btnBuscaImagem, GroupLayout.PREFERRED_SIZE, 32,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfCaminhoImagem,
										GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE))
				.addComponent(lblAudio, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addComponent(btnBuscaAudio, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfCaminhoAudio,
								GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE))
				.addComponent(lblVideo, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addComponent(btnBuscaVideo, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addGap(6).addComponent(tfCaminhoVideo, GroupLayout.PREFERRED_SIZE, 321,
								GroupLayout.PREFERRED_SIZE))
				.addComponent(lblAudio_1_1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addComponent(btnBuscaDocumento, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfCaminhoDocumento,
								GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)))
				.addContainerGap()));

		// The message area is 137 pixels tall and each search button 19; the final container gap,
		// at least 66 pixels, absorbs any extra height so the rows stay packed at the top.
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(lblQuantidade)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblImagem).addGap(6)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaImagem, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoImagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGap(12).addComponent(lblAudio).addGap(6)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaAudio, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoAudio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblVideo).addGap(6)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaVideo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoVideo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED).addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblAudio_1_1).addGap(6)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaDocumento, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(66, Short.MAX_VALUE)));

		// The message pane is read only when Enviar is pressed; nothing else in the dialog reads
		// or clears its content.
		tpMensagem = new JTextPane();
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addComponent(tpMensagem, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(tpMensagem,
				GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE));
		// Setting each GroupLayout on its panel after its groups are built is what places the
		// grouped components in that panel.
		panel_3.setLayout(gl_panel_3);
		panel_2.setLayout(gl_panel_2);

		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// All four paths are cleared so the getters return null even for files chosen
				// before cancelling; mensagem is left as it was.
				pathAudio = null;
				pathDocumento = null;
				pathImagem = null;
				pathVideo = null;
				cancelado = true;
				dispose();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(
				MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);

		btnOk = new JButton("Enviar");
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				e.getKeyCode();
			}
		});
		btnOk.setIcon(
				new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")));
		panel_1.add(btnOk);
		// Only the message text is captured here; the path fields were already set by the pickers,
		// and anything typed by hand into the path text fields is never read back.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// cancelado stays false on this path, which is how a caller tells a send apart
				// from Cancelar.
				mensagem = tpMensagem.getText();
				dispose();
			}
		});
		
		// Title strip shown in the dark header panel, centred with white text so it stands out
		// against the dark background.
		JLabel lblDetalhes = new JLabel("Mensagem WhatsApp");
		lblDetalhes.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel.setLayout(gl_panel);
		// The content panel's layout is assigned last, after its three child panels have their own
		// layouts.
		contentPanel.setLayout(gl_contentPanel);
	}

	/**
	 * Reads the value left by the Enviar handler, so it is meaningful only after the dialog has
	 * been closed.
	 */
	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	/**
	 * Set by the image picker or this setter; null when no file was approved, the picker was
	 * disabled, or Cancelar was pressed.
	 */
	public String getPathImagem() {
		return pathImagem;
	}

	public void setPathImagem(String pathImagem) {
		this.pathImagem = pathImagem;
	}

	public String getPathVideo() {
		return pathVideo;
	}

	public void setPathVideo(String pathVideo) {
		this.pathVideo = pathVideo;
	}

	public String getPathAudio() {
		return pathAudio;
	}

	public void setPathAudio(String pathAudio) {
		this.pathAudio = pathAudio;
	}

	public String getPathDocumento() {
		return pathDocumento;
	}

	public void setPathDocumento(String pathDocumento) {
		this.pathDocumento = pathDocumento;
	}

	/**
	 * Returns the boxed value; if setCancelado was given null, a caller that unboxes the result
	 * will throw a NullPointerException.
	 */
	public Boolean getCancelado() {
		return cancelado;
	}

	public void setCancelado(Boolean cancelado) {
		this.cancelado = cancelado;
	}
}
