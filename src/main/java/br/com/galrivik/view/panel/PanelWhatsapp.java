/*
 * Builds a Swing panel for sending WhatsApp messages through a ControleWhatsApp controller and for
 * browsing the messages it finds. The constructor lays out the components first, then creates the
 * controller, installs the table model and runs an initial search. The search, send and
 * delete-connection actions each run their controller calls on a worker thread, while a second
 * thread shows an Aguarde dialog until that worker ends. Search results flow from the controller's
 * message list into the table model, and a double-click on a row copies that row's phone into the
 * destination field. The four file buttons store the chosen paths on the controller, and a send
 * clears them afterwards.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleWhatsApp;
import br.com.galrivik.tablemodel.TableModelWhatsAppMensagens;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Holds one controller for its whole life. Each button listener reads the controleWhatsApp field
 * at click time, so listeners created in criarJanela, before the controller exists, still reach
 * it.
 */
public class PanelWhatsapp extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all actions: it carries the search filter and its result list, the four attachment
	 * paths, and the instance and send operations.
	 */
	private ControleWhatsApp controleWhatsApp;
	private JTable tableConversas;
	private JTextField tfCaminhoImagem;
	private JTextField tfCaminhoAudio;
	private JTextField tfWhatsAppDestino;
	/**
	 * Set once by carregarTableModel and installed on tableConversas; limparTabela and
	 * carregarTabela edit it directly, and the double-click handler reads rows from it.
	 */
	private TableModelWhatsAppMensagens tableModelWhatsAppMensagens;
	private JTextField tfLocalizar;
	private JTextField tfCaminhoVideo;
	/**
	 * Full path of the last file chosen in buscarDiretorio, not only its folder; it is null until
	 * the first approved choice.
	 */
	private String ultimoDiretorio;
	private JTextField tfCaminhoDocumento;
	private JTextPane tpMensagem;

	/**
	 * The order matters: criarJanela must create tableConversas and tfLocalizar before
	 * carregarTableModel sets the model and localizar reads the search text. The controller must
	 * also exist before localizar uses its filter.
	 */
	public PanelWhatsapp() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleWhatsApp = new ControleWhatsApp();
	}

	/**
	 * Must follow criarJanela, which creates tableConversas; the model stays empty until the first
	 * search fills it.
	 */
	private void carregarTableModel() {
		tableModelWhatsAppMensagens = new TableModelWhatsAppMensagens();
		tableConversas.setModel(tableModelWhatsAppMensagens);
	}

	/**
	 * Replaces the table contents with the controller's current result list, copying the messages
	 * one by one in list order. An empty list just leaves the table cleared. It is called on the
	 * event dispatch thread from localizar.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleWhatsApp.getMensagemWhatsAppList().size() > 0) {
			for (int i = 0; i < controleWhatsApp.getMensagemWhatsAppList().size(); i++) {
				tableModelWhatsAppMensagens
						.addMensagemWhatsApp(controleWhatsApp.getMensagemWhatsAppList().get(i));
			}
		}
	}

	/**
	 * Removes row 0 until the row count reaches zero. The count is read from the table's model,
	 * which is this same model, so three rows mean three removals.
	 */
	private void limparTabela() {
		while (tableConversas.getModel().getRowCount() > 0) {
			tableModelWhatsAppMensagens.removeMensagemWhatsApp(0);
		}
	}

	/**
	 * Runs a search without blocking the caller: one thread does the work, and a second starts it,
	 * shows the wait dialog and disposes the dialog after join returns.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// The search text, with any U+FFFF characters removed, is written back to the
				// field and becomes the filter's name. controleWhatsApp.localizar then refreshes
				// the result list that carregarTabela reads.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
				controleWhatsApp.getMensagemWhatsAppFilter().setNome(tfLocalizar.getText());
				controleWhatsApp.localizar();
				// Rebuilds the table from the controller's result list on the event dispatch
				// thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});
		// Shows the wait dialog until the search thread finishes
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker is started before the dialog is built, so the work runs while the
				// dialog is prepared and shown; the dialog is disposed only after join returns.
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The user cannot close the dialog from its frame. It has no decorations, and a
				// null relative location centres it on the screen.
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException erro) {
				}
			}
		}).start();

	}

	/**
	 * Opens a file chooser starting at the last chosen path and returns the path of the new
	 * choice. On cancel it returns null.
	 */
	public String buscarDiretorio() {
		// On the first call the chooser starts in its default folder. Later calls pass the last
		// chosen file path, and JFileChooser opens in that file's parent folder when the path
		// names a file.
		JFileChooser fileChooser = new JFileChooser();
		if (ultimoDiretorio != null) {
			fileChooser = new JFileChooser(ultimoDiretorio);
		}
		fileChooser.setDialogTitle("Selecione o arquivo...");
		// A null parent centres the dialog on the screen, and the call blocks until the user
		// approves or cancels.
		int opcao = fileChooser.showOpenDialog(null);
		String selecionado = null;
		// Only an approved choice updates ultimoDiretorio; cancelling or closing keeps the
		// previous path and returns null. For example, choosing /tmp/foto.png stores and returns
		// /tmp/foto.png, and the next dialog opens in /tmp.
		if (opcao == JFileChooser.APPROVE_OPTION) {
			File url = fileChooser.getSelectedFile();
			if (ultimoDiretorio != null) {
				fileChooser = new JFileChooser(ultimoDiretorio);
			}
			ultimoDiretorio = url.toString();
			selecionado = ultimoDiretorio;
		}
		return selecionado;
	}

	/**
	 * Resets the attachment state after a send: the four paths on the controller become null and
	 * the four path fields are emptied, so neither the controller nor the fields keep the earlier
	 * choices.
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

	/**
	 * Builds the whole component tree: a white root panel holding, left to right, a dark title
	 * strip, the search list, the message form and a column of action buttons. It assigns the
	 * fields that the other methods use, so it must run before them.
	 */
	@SuppressWarnings("serial")
	private void criarJanela() {

		// Root container. Its layout, gl_panel, is built below and attached near the end, and this
		// panel is the only child of PanelWhatsapp.
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_3.setBackground(Color.WHITE);

		JPanel panel_2_1 = new JPanel();
		panel_2_1.setBackground(Color.WHITE);

		// The action buttons in the right-hand column have only an icon and a tooltip, no text.
		// This one asks the controller for the instance status on the event dispatch thread, so
		// the window waits until the call returns.
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controleWhatsApp.statusInstancia();
			}
		});
		btnNewButton.setIcon(new ImageIcon(PanelWhatsapp.class
				.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnNewButton.setToolTipText("Verificar instancia WhatsApp");
		btnNewButton.setBackground(Color.WHITE);

		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Checks the number typed in the destination field as it stands, with no trimming
				// or formatting here.
				controleWhatsApp.verificarWhatsAppAtivo(tfWhatsAppDestino.getText());
			}
		});
		btnBloquear.setIcon(new ImageIcon(
				PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnBloquear.setToolTipText("Virificar se o numero é de um Whatsapp válido");
		btnBloquear.setBackground(Color.WHITE);

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Sends the message text to the typed destination with null as the third argument.
				// Both texts are read on the worker thread when it runs, not at the moment of the
				// click.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						controleWhatsApp.enviarMensagem(tpMensagem.getText(), tfWhatsAppDestino.getText(), null);
						// Clears the attachments only after enviarMensagem returns. If it throws,
						// the worker ends early and the paths and fields stay as they were, though
						// join still returns and the dialog is disposed.
						limparDiretoriosCampos();
					}
				});
				new Thread(new Runnable() {
					@Override
					public void run() {
						tr.start();
						Aguarde aguarde = new Aguarde();
						aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setVisible(true);
						try {
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException erro) {
						}
					}
				}).start();
			}
		});
		btnDetalhaes.setIcon(new ImageIcon(
				PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")));
		btnDetalhaes.setToolTipText("EnviarMensagem");
		btnDetalhaes.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the instance through the controller directly on the event dispatch thread,
				// without the wait dialog.
				controleWhatsApp.abirInstancia();
			}
		});

		btnNovo.setIcon(new ImageIcon(
				PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/qrcode_24.png")));
		btnNovo.setToolTipText("Sincronizar ao WhatsApp");
		btnNovo.setBackground(Color.WHITE);

		JButton button = new JButton("");
		button.setIcon(
				new ImageIcon(PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		// The help button has no listener and stays disabled.
		button.setEnabled(false);
		button.setBackground(Color.WHITE);

		JButton btnNewButton_1 = new JButton("");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						// Finishes the instance, waits 5000 ms, then deletes it, so the wait
						// dialog stays up for at least five seconds. Any exception ends the
						// sequence silently, so deleteInstancia is skipped when an earlier step
						// throws.
						try {
							controleWhatsApp.finalizarInstancia();
							Thread.sleep(5000);
							controleWhatsApp.deleteInstancia();
						} catch (Exception e2) {
						}
					}
				});
				new Thread(new Runnable() {
					@Override
					public void run() {
						tr.start();
						Aguarde aguarde = new Aguarde();
						aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setVisible(true);
						try {
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException erro) {
						}
					}
				}).start();
			}
		});
		btnNewButton_1.setIcon(new ImageIcon(
				PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnNewButton_1.setToolTipText("Excluir conexão");
		btnNewButton_1.setBackground(Color.WHITE);
		// Button column layout: the icon buttons are 41 wide and stacked top down as sync, send,
		// check number and check instance. A stretchable gap of at least 285 pushes the delete and
		// help buttons to the bottom.
		GroupLayout gl_panel_2_1 = new GroupLayout(panel_2_1);
		gl_panel_2_1
				.setHorizontalGroup(
						gl_panel_2_1.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2_1.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(gl_panel_2_1.createParallelGroup(Alignment.LEADING)
												.addGroup(Alignment.TRAILING,
														gl_panel_2_1.createSequentialGroup()
																.addGroup(gl_panel_2_1
																		.createParallelGroup(Alignment.TRAILING)
																		.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41,
																				GroupLayout.PREFERRED_SIZE)
																		.addGroup(gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
																				.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE,
																						41, GroupLayout.PREFERRED_SIZE)
																				.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41,
																						GroupLayout.PREFERRED_SIZE)))
																.addGap(11))
												.addGroup(Alignment.TRAILING, gl_panel_2_1.createSequentialGroup()
														.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
														.addContainerGap())))
								.addGroup(gl_panel_2_1.createSequentialGroup().addContainerGap()
										.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2_1.setVerticalGroup(gl_panel_2_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2_1.createSequentialGroup().addContainerGap().addComponent(btnNovo)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton)
						.addPreferredGap(ComponentPlacement.RELATED, 285, Short.MAX_VALUE).addComponent(btnNewButton_1)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		panel_2_1.setLayout(gl_panel_2_1);
		// Horizontally, the strip is fixed at 34, the form at 307 and the button column at 64;
		// only the search list between them grows from its preferred 367. Vertically, the strip
		// spans the full height, while the other three start 12 below the top and stretch
		// together.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 307,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2_1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 513,
				Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addGap(12)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
								.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
								.addComponent(panel_2_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE))
						.addContainerGap()));

		JLabel lblMensagem = new JLabel("Mensagem:");

		// Bordered box around the message text pane, fixed at 204 high by gl_panel_3.
		JPanel panel_4 = new JPanel();
		panel_4.setBorder(new LineBorder(new Color(0, 0, 0)));

		JLabel lblImagem = new JLabel("Imagem:");

		JButton btnBuscaImagem = new JButton("");
		btnBuscaImagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stores the chooser's result even on cancel, so a cancelled dialog clears the
				// path. The same applies to the audio, video and document buttons.
				controleWhatsApp.setPathImagem(buscarDiretorio());
				tfCaminhoImagem.setText(controleWhatsApp.getPathImagem());
			}
		});
		btnBuscaImagem.setBackground(Color.WHITE);
		btnBuscaImagem.setIcon(
				new ImageIcon(PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		tfCaminhoImagem = new JTextField();
		tfCaminhoImagem.setColumns(10);

		JLabel lblAudio = new JLabel("Audio:");

		JButton btnBuscaAudio = new JButton("");
		btnBuscaAudio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleWhatsApp.setPathAudio(buscarDiretorio());
				tfCaminhoAudio.setText(controleWhatsApp.getPathAudio());
			}
		});
		btnBuscaAudio
				.setIcon(new ImageIcon(PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaAudio.setBackground(Color.WHITE);

		tfCaminhoAudio = new JTextField();
		tfCaminhoAudio.setColumns(10);

		JLabel lblWhatsappDestino = new JLabel("WhatsApp destino:");

		// The send and check-number buttons read the destination as plain text, and a double-click
		// on a result row fills it.
		tfWhatsAppDestino = new JTextField();
		tfWhatsAppDestino.setColumns(10);

		JLabel lblAudio_1 = new JLabel("Video");

		JButton btnBuscaVideo = new JButton("");
		btnBuscaVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleWhatsApp.setPathVideo(buscarDiretorio());
				tfCaminhoVideo.setText(controleWhatsApp.getPathVideo());
			}
		});
		btnBuscaVideo
				.setIcon(new ImageIcon(PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaVideo.setBackground(Color.WHITE);

		tfCaminhoVideo = new JTextField();
		tfCaminhoVideo.setColumns(10);

		JLabel lblAudio_1_1 = new JLabel("Documento");

		JButton btnBuscaVideo_1 = new JButton("");
		btnBuscaVideo_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleWhatsApp.setPathDocumento(buscarDiretorio());
				tfCaminhoDocumento.setText(controleWhatsApp.getPathDocumento());
			}
		});
		btnBuscaVideo_1
				.setIcon(new ImageIcon(PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaVideo_1.setBackground(Color.WHITE);

		tfCaminhoDocumento = new JTextField();
		tfCaminhoDocumento.setColumns(10);
		// Form layout, top to bottom: destination, message box, then image, audio, video and
		// document rows. Each row is a 32-wide browse button beside a path field, and a container
		// gap preferring 435 follows the document row.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_4, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
								.addComponent(tfWhatsAppDestino, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
								.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
										.addComponent(btnBuscaImagem, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfCaminhoImagem, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
								.addComponent(lblWhatsappDestino, Alignment.TRAILING).addComponent(lblMensagem, Alignment.TRAILING)
								.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
										.addComponent(btnBuscaAudio, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfCaminhoAudio, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
								.addComponent(lblAudio, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
										.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
												.addComponent(btnBuscaVideo, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
												.addGap(6)
												.addComponent(tfCaminhoVideo, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
										.addComponent(lblAudio_1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_3.createSequentialGroup()
										.addComponent(btnBuscaVideo_1, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addGap(6)
										.addComponent(tfCaminhoDocumento, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
								.addComponent(lblImagem).addComponent(lblAudio_1_1))
						.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup().addContainerGap().addComponent(lblWhatsappDestino)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfWhatsAppDestino, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblMensagem).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE).addGap(12)
						.addComponent(lblImagem).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
								.addComponent(btnBuscaImagem, 0, 0, Short.MAX_VALUE).addComponent(tfCaminhoImagem,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblAudio).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
								.addComponent(btnBuscaAudio, 0, 0, Short.MAX_VALUE).addComponent(tfCaminhoAudio,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblAudio_1).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaVideo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoVideo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblAudio_1_1)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(btnBuscaVideo_1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCaminhoDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(435, Short.MAX_VALUE)));

		// Message body; the send worker reads its text with getText when it runs.
		tpMensagem = new JTextPane();
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addComponent(tpMensagem, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addComponent(tpMensagem, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE));
		panel_4.setLayout(gl_panel_4);
		panel_3.setLayout(gl_panel_3);

		// Holds tableConversas, which is set as its view once the table is built below.
		JScrollPane scrollPane = new JScrollPane();

		JLabel lblLocalizar = new JLabel("Localizar:");
		lblLocalizar.setIcon(null);

		tfLocalizar = new JTextField();
		tfLocalizar.setColumns(10);

		// Reruns localizar with the current text of tfLocalizar. Each click starts a new pair of
		// threads, even while an earlier search is still running.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelWhatsapp.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		// Search area: the label, a growing text field and a 58-wide button sit on one row, with
		// the scrollable table filling the rest.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup().addContainerGap().addComponent(lblLocalizar)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2, GroupLayout.PREFERRED_SIZE, 58,
								GroupLayout.PREFERRED_SIZE))
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addComponent(button_2, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE).addComponent(lblLocalizar)))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)));

		tableConversas = new JTable();
		// On a double-click, copies the phone of the selected row into the destination field. The
		// view row index goes straight to the model, which matches only while the table has no row
		// sorter.
		tableConversas.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					tfWhatsAppDestino
							.setText(tableModelWhatsAppMensagens.getMensagemWhatsApp(tableConversas.getSelectedRow()).getTelefone());
				}
			}
		});
		scrollPane.setViewportView(tableConversas);
		panel_2.setLayout(gl_panel_2);

		// Title drawn by VerticalLabelUI inside the 34-wide dark strip; the white text stands out
		// against the dark grey background.
		JLabel lblClientes = new JLabel("Whatsapp");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		lblClientes.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup()
								.addComponent(lblClientes, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_1
				.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
								.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);
		// Makes the root panel fill this panel, preferring 1158 by 875 and growing without limit.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 1158, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 875, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
