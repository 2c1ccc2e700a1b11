/*
 * Lets the user send one WhatsApp message, with optional image, audio, video and document
 * attachments, to every client in a list given by the caller. Each browse button opens a file
 * chooser and stores the chosen path on a ControleWhatsApp created for this dialog, and echoes it
 * in a read-only style text field. Pressing Enviar runs enviarMensagens on a worker thread, which
 * calls the controller once per enabled, non-blank phone of each client. A second thread shows a
 * wait dialog until the worker ends. After sending, or on Cancelar, limparDiretoriosCampos resets
 * the stored paths and fields before the dialog is disposed.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.controle.ControleWhatsApp;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.view.espera.Aguarde;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

import org.apache.commons.lang.StringUtils;

public class WhatsAppEnvioMultiplasMensagensCliente extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Holds the four attachment paths set by the browse buttons. enviarMensagens reads them to
	 * decide whether anything is worth sending, and limparDiretoriosCampos clears them.
	 */
	private ControleWhatsApp controleWhatsApp;
	private JButton btnOk;
	private JTextField tfCaminhoImagem;
	private JTextField tfCaminhoAudio;
	/**
	 * The empty default list is replaced by whatever the constructor receives, including null,
	 * which enviarMensagens checks for.
	 */
	private List<Cliente> clienteList = new ArrayList<Cliente>();
	private JTextField tfCaminhoVideo;
	/**
	 * Despite its name, this holds the full path of the last selected file. Each new chooser
	 * starts from it, and buscarDiretorio returns it.
	 */
	private String ultimoDiretorio;
	private JTextField tfCaminhoDocumento;
	private JTextPane tpMensagem;

	public WhatsAppEnvioMultiplasMensagensCliente(List<Cliente> clienteList) {
		// A fresh controller per dialog, so attachment paths chosen in one dialog never carry over
		// to another.
		controleWhatsApp = new ControleWhatsApp();
		// The caller's list and its Cliente objects are used directly, not copied, so the defaults
		// written in enviarMensagens are visible to the caller.
		this.clienteList = clienteList;
		// Only builds the components; the caller still has to make the dialog visible.
		carregarJanela();
	}

	/**
	 * Called only from the Enviar worker thread, never on the event thread.
	 */
	private void enviarMensagens() {
		// Sending goes ahead when at least one of the text or the four paths is non-blank and the
		// list is non-null. For example, a blank text with only an image path set still sends,
		// while all five blank makes the method return without calling the controller. The caller
		// then still clears the fields and closes the dialog.
		if ((StringUtils.isNotBlank(tpMensagem.getText()) || StringUtils.isNotBlank(controleWhatsApp.getPathAudio())
				|| StringUtils.isNotBlank(controleWhatsApp.getPathDocumento())
				|| StringUtils.isNotBlank(controleWhatsApp.getPathImagem())
				|| StringUtils.isNotBlank(controleWhatsApp.getPathVideo())) && clienteList != null) {
			// Each client is handled on its own, so one client can produce zero, one or two sends.
			for (int i = 0; i < clienteList.size(); i++) {
				// A null Boolean flag would throw when unboxed in the checks below, so both flags
				// are defaulted to false first. This write stays on the caller's Cliente.
				if (clienteList.get(i).getWhatsapp1() == null) {
					clienteList.get(i).setWhatsapp1(false);
				}
				if (clienteList.get(i).getWhatsapp2() == null) {
					clienteList.get(i).setWhatsapp2(false);
				}
				// For example, a client with both flags true and both phones filled gets two calls
				// with the same text. A client with whatsapp1 true but telefone1 blank or
				// whitespace gets none for that phone.
				if (clienteList.get(i).getWhatsapp1() && StringUtils.isNotBlank(clienteList.get(i).getTelefone1())) {
					controleWhatsApp.enviarMensagem(tpMensagem.getText(), clienteList.get(i).getTelefone1(),
							clienteList.get(i));
				}
				if (clienteList.get(i).getWhatsapp2() && StringUtils.isNotBlank(clienteList.get(i).getTelefone2())) {
					controleWhatsApp.enviarMensagem(tpMensagem.getText(), clienteList.get(i).getTelefone2(),
							clienteList.get(i));
				}
			}

		} else {
			// Nothing follows the if statement, so this return behaves the same as falling
			// through.
			return;
		}

	}

	/**
	 * Opens a chooser, starting from the last chosen path once there is one. It returns the newly
	 * chosen file path. On cancel it returns null, so cancelling a browse leaves that attachment
	 * with no file.
	 */
	public String buscarDiretorio() {
		JFileChooser fileChooser = new JFileChooser();
		if (ultimoDiretorio != null) {
			fileChooser = new JFileChooser(ultimoDiretorio);
		}
		fileChooser.setDialogTitle("Selecione o arquivo...");

		// Blocks until the user approves or cancels. With a null parent, the chooser has no owner
		// window.
		int opcao = fileChooser.showOpenDialog(null);
		if (opcao == JFileChooser.APPROVE_OPTION) {
			File url = fileChooser.getSelectedFile();
			if (ultimoDiretorio != null) {
				fileChooser = new JFileChooser(ultimoDiretorio);
			}
			// Remembered only on approval, so a cancel keeps the previous starting point.
			ultimoDiretorio = url.toString();
		}

		return opcao == JFileChooser.APPROVE_OPTION ? ultimoDiretorio : null;
	}

	/**
	 * Resets both the controller's paths and the visible fields. The send check and the display
	 * stay in step only because every path change goes through the browse handlers and this
	 * method.
	 */
	private void limparDiretoriosCampos() {
		controleWhatsApp.setPathImagem(null);
		controleWhatsApp.setPathAudio(null);
		controleWhatsApp.setPathDocumento(null);
		controleWhatsApp.setPathVideo(null);

		tfCaminhoImagem.setText("");
		tfCaminhoAudio.setText("");
		tfCaminhoDocumento.setText("");
		tfCaminhoVideo.setText("");
	}

	@SuppressWarnings("serial")
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// F11 and Escape both close the dialog while it or any child has focus. Unlike Cancelar,
		// they skip limparDiretoriosCampos, which matters little because the controller belongs to
		// this dialog alone.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),
				"cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setBackground(Color.WHITE);
		setBounds(100, 100, 401, 562);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.DARK_GRAY);

		JPanel panelCampos = new JPanel();
		panelCampos.setBackground(Color.WHITE);

		// The title panel keeps a fixed height of 61 and the button panel its preferred height.
		// The fields panel takes any extra vertical space.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelCampos, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE,
						61, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelCampos, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));

		JLabel lblQuantidade = new JLabel("Mensagem:");
		lblQuantidade.setHorizontalAlignment(SwingConstants.LEFT);

		JPanel panelMensagem = new JPanel();
		panelMensagem.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelMensagem.setBackground(Color.WHITE);

		JLabel lblImagem = new JLabel("Imagem:");

		JButton btnBuscaImagem = new JButton("");
		btnBuscaImagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cancelled browse returns null, so the stored image path and the field are both
				// cleared rather than kept. Text typed directly into the field never reaches the
				// controller.
				controleWhatsApp.setPathImagem(buscarDiretorio());
				tfCaminhoImagem.setText(controleWhatsApp.getPathImagem());

			}
		});
		// The resource path is absolute, so the class used to look it up does not change which
		// file is loaded.
		btnBuscaImagem
				.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaImagem.setBackground(Color.WHITE);

		tfCaminhoImagem = new JTextField();
		tfCaminhoImagem.setColumns(10);

		JLabel lblAudio = new JLabel("Audio:");

		JButton btnBuscaAudio = new JButton("");
		btnBuscaAudio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same pattern as the image button: set the controller's audio path, then show it,
				// with cancel clearing both.
				controleWhatsApp.setPathAudio(buscarDiretorio());
				tfCaminhoAudio.setText(controleWhatsApp.getPathAudio());
			}
		});
		btnBuscaAudio.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaAudio.setBackground(Color.WHITE);

		tfCaminhoAudio = new JTextField();
		tfCaminhoAudio.setColumns(10);

		JLabel lblVideo = new JLabel("Video:");

		JButton btnBuscaVideo = new JButton("");
		btnBuscaVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Video follows the same set-then-display pattern. The field below it has a fixed
				// width of 321, where the others stretch.
				controleWhatsApp.setPathVideo(buscarDiretorio());
				tfCaminhoVideo.setText(controleWhatsApp.getPathVideo());

			}
		});
		btnBuscaVideo.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaVideo.setBackground(Color.WHITE);

		tfCaminhoVideo = new JTextField();
		tfCaminhoVideo.setColumns(10);

		JLabel lblDocumento = new JLabel("Documento");

		JButton btnBuscaDocumento = new JButton("");
		btnBuscaDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Document path follows the same rule. A cancelled browse clears it.
				controleWhatsApp.setPathDocumento(buscarDiretorio());
				tfCaminhoDocumento.setText(controleWhatsApp.getPathDocumento());
			}
		});
		// This icon is looked up through this class rather than MensagemWhatsApp. The absolute
		// path makes the result the same.
		btnBuscaDocumento.setIcon(new ImageIcon(
				WhatsAppEnvioMultiplasMensagensCliente.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaDocumento.setBackground(Color.WHITE);

		tfCaminhoDocumento = new JTextField();
		tfCaminhoDocumento.setColumns(10);
		GroupLayout gl_panelCampos = new GroupLayout(panelCampos);
		// Horizontally, each attachment row is a 32-wide browse button followed by its path field.
		// The message panel and labels share the same leading edge.
		gl_panelCampos.setHorizontalGroup(gl_panelCampos.createParallelGroup(Alignment.TRAILING).addGroup(gl_panelCampos
				.createSequentialGroup().addContainerGap().addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
						.addComponent(panelMensagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(lblQuantidade)
						.addComponent(lblImagem, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelCampos.createSequentialGroup()
								.addComponent(btnBuscaImagem, GroupLayout.PREFERRED_SIZE, 32,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfCaminhoImagem, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE))
						.addComponent(lblAudio, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelCampos.createSequentialGroup()
								.addComponent(btnBuscaAudio, GroupLayout.PREFERRED_SIZE, 32,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfCaminhoAudio, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE))
						.addComponent(lblVideo, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelCampos.createSequentialGroup()
								.addComponent(btnBuscaVideo, GroupLayout.PREFERRED_SIZE, 32,
										GroupLayout.PREFERRED_SIZE)
								.addGap(6).addComponent(tfCaminhoVideo, GroupLayout.PREFERRED_SIZE, 321,
										GroupLayout.PREFERRED_SIZE))
						.addComponent(lblDocumento, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelCampos.createSequentialGroup()
								.addComponent(btnBuscaDocumento, GroupLayout.PREFERRED_SIZE, 32,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfCaminhoDocumento, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)))
				.addContainerGap()));
		// Vertically, the message panel is fixed at 137 high, followed by label and field pairs
		// for each attachment. The trailing container gap absorbs any spare height.
		gl_panelCampos.setVerticalGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelCampos.createSequentialGroup().addContainerGap().addComponent(lblQuantidade)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelMensagem, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblImagem).addGap(6)
						.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaImagem, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoImagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGap(12).addComponent(lblAudio).addGap(6)
						.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaAudio, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoAudio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblVideo).addGap(6)
						.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaVideo, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoVideo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED).addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblDocumento).addGap(6)
						.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaDocumento, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(66, Short.MAX_VALUE)));

		// Created after the fields layout but before its own panel's layout, which is the only
		// place it gets added. enviarMensagens reads its text as the message body.
		tpMensagem = new JTextPane();
		GroupLayout gl_panelMensagem = new GroupLayout(panelMensagem);
		gl_panelMensagem
				.setHorizontalGroup(gl_panelMensagem.createParallelGroup(Alignment.LEADING).addComponent(tpMensagem,
						GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE));
		gl_panelMensagem
				.setVerticalGroup(gl_panelMensagem.createParallelGroup(Alignment.LEADING).addComponent(tpMensagem,
						GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE));
		panelMensagem.setLayout(gl_panelMensagem);
		panelCampos.setLayout(gl_panelCampos);

		// Clears the paths and fields before closing, so nothing chosen is left on the controller.
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparDiretoriosCampos();
				dispose();
			}
		});
		btnZerarPesquisa
				.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panelBotoes.add(btnZerarPesquisa);

		btnOk = new JButton("Enviar");
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

				}

			}
		});
		btnOk.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")));
		panelBotoes.add(btnOk);
		// Work is split across two threads: one does the sending and closes this dialog, and the
		// other shows the wait dialog until the first ends.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The order matters. Sending reads the stored paths, so clearing them must come
				// after, and the dialog closes only once both steps are done.
				Thread tr = new Thread(new Runnable() {
					@Override
					public void run() {
						enviarMensagens();
						limparDiretoriosCampos();
						dispose();
					}
				});

				// This coordinating thread starts the worker first and then builds the wait
				// dialog. Because of that, the sending may already be under way, or even finished,
				// when the wait dialog appears.
				new Thread(new Runnable() {
					@Override
					public void run() {
						tr.start();
						Aguarde aguarde = new Aguarde();
						// The window decoration cannot close the wait dialog, so only this thread
						// removes it, after join returns.
						aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setVisible(true);
						try {
							// join returns once the worker's run method ends, whether it finishes
							// normally or with an exception. Only then is the wait dialog removed.
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException e) {
						}
					}
				}).start();
			}
		});
		// Title text with an icon, centred in white on the dark title panel.
		JLabel lblDetalhes = new JLabel("Mensagem WhatsApp");
		lblDetalhes
				.setIcon(new ImageIcon(MensagemWhatsApp.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panelTitulo = new GroupLayout(panelTitulo);
		gl_panelTitulo.setHorizontalGroup(gl_panelTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTitulo.createSequentialGroup().addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addContainerGap()));
		gl_panelTitulo.setVerticalGroup(gl_panelTitulo.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panelTitulo.createSequentialGroup().addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		panelTitulo.setLayout(gl_panelTitulo);
		// Set last, once every child panel has its own layout and components.
		contentPanel.setLayout(gl_contentPanel);
	}
}
