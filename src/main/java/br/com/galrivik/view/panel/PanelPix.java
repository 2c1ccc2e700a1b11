/*
 * Shows locally stored Pix records in a table with a search row above it, a button column at the
 * right and a details area below. The constructor builds the widgets, then creates the controller,
 * installs the table model, sets the combo defaults and runs a first search. A search runs on a
 * worker thread, and the controller's result list is then copied into the table on the event
 * dispatch thread. Selecting a row puts a detail view in the lower area, while double-click or the
 * Detalhes button opens the registration window. Several actions run their work on one thread
 * while a second thread shows an Aguarde dialog until the first one ends.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControlePix;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelPix;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroPix;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Shared state is small: controlePix holds the search filter and the last result list,
 * tableModelPix mirrors that list row by row, and panelDetalhes always holds one replaceable child
 * view.
 */
public class PanelPix extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField tfLocalizar;
	/**
	 * Holds the filter and the result list; every table reload and every summary view reads
	 * getPixList from here, so both always reflect the last completed search.
	 */
	private ControlePix controlePix;
	/**
	 * Row indexes taken from the table selection are passed straight to getPix, so view rows and
	 * model rows match only while no row sorter is installed on the table.
	 */
	private TableModelPix tableModelPix;
	private JTable table;
	/**
	 * Lower area whose content is swapped between the PanelPixInfo summary and a PanelPixDetalhes
	 * for one Pix.
	 */
	private JPanel panelDetalhes;
	/**
	 * Status choice list; the constructor selects index 1, which is "A liquidar" in the list set
	 * up in criarJanela.
	 */
	private JComboBox cbOpcao;
	private JComboBox cbTipo;

	/**
	 * Create the panel.
	 */
	public PanelPix() {
		// criarJanela must come first because it creates table, panelDetalhes and both combos;
		// carregarTableModel would throw a NullPointerException on table without it.
		criarJanela();
		iniciarVariaveis();
		// The model must be installed before localizar, because the queued carregarTabela adds
		// rows to tableModelPix.
		carregarTableModel();
		cbOpcao.setSelectedIndex(1);
		cbTipo.setSelectedIndex(0);
		// The first search is asynchronous, so the constructor returns before any rows appear.
		localizar();
	}

	private void iniciarVariaveis() {
		controlePix = new ControlePix();
	}

	private void carregarTableModel() {
		tableModelPix = new TableModelPix();

		table.setModel(tableModelPix);
		// Column 0 starts at 30 px and can never grow beyond 40 px, however wide the table gets.
		table.getColumnModel().getColumn(0).setWidth(30);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
	}

	/**
	 * Rebuilds the table from the controller's current list and then resets the lower area to the
	 * summary, so a detail view from the old results does not stay visible. Example: with 3
	 * results, old rows are removed, 3 rows are added in list order and PanelPixInfo is built from
	 * the same 3 Pix.
	 */
	private void carregarTabela() {
		limparTabela();

		// An empty result list skips the copy, leaving an empty table, but the summary is still
		// redrawn.
		if (controlePix.getPixList().size() > 0) {
			for (int i = 0; i < controlePix.getPixList().size(); i++) {
				tableModelPix.addPix(controlePix.getPixList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Each removal of row 0 shifts the rest up, so index 0 stays valid until the count reaches 0;
	 * the count is read through table.getModel(), which is tableModelPix once carregarTableModel
	 * ran.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelPix.removePix(0);
		}
	}

	/**
	 * Runs a search in two threads: tr puts the search text into the filter, asks the controller
	 * to search, and queues the table reload; the second thread starts tr, shows the wait dialog
	 * and closes it after tr ends.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				// The search text is stored as the filter's TxId, so the controller matches
				// against that field.
				controlePix.getPixFilter().setTxId(tfLocalizar.getText());

				controlePix.localizar();
				// carregarTabela changes table and panelDetalhes, so it is queued on the event
				// dispatch thread, where it runs only after controlePix.localizar has returned.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});
		// This helper thread, not the event dispatch thread, blocks in join, so the window keeps
		// repainting while the search runs.
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// Once tr has ended, the reload is already queued, so the dialog closes while
					// the table may still be filling.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * getPix is called with the selected view row; when it returns a Pix, the lower area is
	 * emptied and a PanelPixDetalhes sized to the area's current width and height is added, and
	 * when it returns null the summary is shown instead.
	 */
	private void carregaPixSelecionado() {
		if (tableModelPix.getPix(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelPixDetalhes pixDetalhes = new PanelPixDetalhes(tableModelPix.getPix(table.getSelectedRow()));
			pixDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(pixDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Checks the selection on the event dispatch thread, but the worker reads
	 * table.getSelectedRow() again when it runs, so the window gets whichever row is selected at
	 * that moment.
	 */
	private void editarPixSelecionado() {
		if (tableModelPix.getPix(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					// The second argument is passed as true here and in novoPix alike.
					JanelaCadastroPix janelaCadastroPix = new JanelaCadastroPix(tableModelPix.getPix(table.getSelectedRow()),true);
					janelaCadastroPix.setVisible(true);
					janelaCadastroPix.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				@Override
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
			}).start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the same registration window as editing, but with null in place of a Pix, using the
	 * same worker plus wait-dialog pattern.
	 */
	private void novoPix() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroPix janelaCadastroPix = new JanelaCadastroPix(null,true);
				janelaCadastroPix.setVisible(true);
				janelaCadastroPix.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			@Override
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
		}).start();
	}

	/**
	 * Resolves every selected row to its Pix before asking, so the deletions use the objects
	 * chosen at the moment of the question.
	 */
	private void excluirPix() {
		List<Pix> list = new ArrayList<Pix>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelPix.getPix(linhas[i]));
		}
		AlertaPergunta atencao = new AlertaPergunta();
		// Example: 3 selected rows give the question "Gostaria de excluir 3 pix(s)?".
		atencao.setTpMensagem("Gostaria de excluir " + list.size() + " pix(s)?");
		// Being modal, setVisible blocks until the user answers, so isOpcao is read only after the
		// choice is made.
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao() == true) {

			for (int i = 0; i < list.size(); i++) {
				controlePix.excluir(list.get(i));
			}

			// The message depends on the row count: 2 or more gives the plural text, exactly 1 the
			// singular, and 0 rows deletes nothing and shows no message.
			if (linhas.length > 1) {
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Pixs excluidos com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}

			if (linhas.length == 1) {
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Pix excluido com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}

		}
	}

	public void imprimirPesquisaA4() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				new Imprimir();
				List<Pix> pixList = new ArrayList<>();
				int[] linhas = table.getSelectedRows();

				if (linhas.length > 0) {
					for (int i = 0; i < linhas.length; i++) {
						pixList.add(tableModelPix.getPix(linhas[i]));
					}
				} else {
					return;
				}
			}
		});
		// Same wait-dialog pattern as localizar: start the worker, show Aguarde, join, then
		// dispose.
		new Thread(new Runnable() {
			@Override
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
		}).start();
	}

	/**
	 * Replaces the lower area with a PanelPixInfo built from the controller's whole result list,
	 * sized to the area's current bounds.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelPixInfo pixInfo = new PanelPixInfo(controlePix.getPixList());
		pixInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(pixInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds the component tree: a dark strip with a rotated title on the left, the search row,
	 * table and details scroll pane in the middle, and a 64 px button column on the right. It also
	 * assigns the tfLocalizar, table, cbOpcao, cbTipo and panelDetalhes fields that the rest of
	 * the class uses.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		JLabel label_4 = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Enter runs a search and keeps focus in the field. Down moves focus to the table and
		// selects the first row, and Up selects the last row.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}

				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// On an empty table, row 0 is out of range, so Swing throws
						// IllegalArgumentException; it is caught and nothing is selected.
						table.setRowSelectionInterval(0, 0);
						// Scrolls the table so the newly selected row is visible in the scroll
						// pane.
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));

					} catch (Exception e2) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// Example: with 5 rows this selects index 4; with 0 rows the index is -1,
						// which throws and is caught like the Down case.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));

					} catch (Exception e2) {
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		// The magnifier button runs the same search as pressing Enter in the field.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoPix();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		// The Detalhes button opens the registration window for the selected Pix, as a
		// double-click does.
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarPixSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		// Refresh re-runs the search with the current field text.
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(
				new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		// The help button is shown but disabled.
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		// The tools button's menu is shown through addPopup on a popup-trigger mouse event.
		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		button_1.setIcon(
				new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/ferramenta_24.png")));
		button_1.setToolTipText("Opcões");
		button_1.setBackground(Color.WHITE);

		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisaA4();
			}
		});
		btnImprimir.setIcon(
				new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Imprimir");
		btnImprimir.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE))
								.addGap(11))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 226, Short.MAX_VALUE)
				.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));

		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(button_1, popupMenu);

		JMenuItem mntmConsultarStatus = new JMenuItem("Consultar Status");
		// Asks the controller for the status of the selected Pix, writes the returned text onto
		// that same Pix object, saves it through salvarSemConfimacao and shows the text in a
		// message box; the selection cannot change between these calls because the handler runs on
		// the event dispatch thread.
		mntmConsultarStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String status = controlePix.consultaStatus(tableModelPix.getPix(table.getSelectedRow()));
				tableModelPix.getPix(table.getSelectedRow()).setStatus(status);
				controlePix.salvarSemConfimacao(tableModelPix.getPix(table.getSelectedRow()));
				JOptionPane.showMessageDialog(null, status);
			}
		});
		mntmConsultarStatus
				.setIcon(new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		mntmConsultarStatus.setBackground(Color.WHITE);
		popupMenu.add(mntmConsultarStatus);
		panel_2.setLayout(gl_panel_2);

		cbOpcao = new JComboBox();
		cbOpcao.setBackground(Color.WHITE);
		// Index order matters: the constructor relies on index 1 being "A liquidar".
		cbOpcao.setModel(new DefaultComboBoxModel(new String[] { "Todos","A liquidar","Liquidados","Voltou","Sem Fundo"}));

		cbTipo = new JComboBox();
		cbTipo.setModel(new DefaultComboBoxModel(new String[] { "Todos", "Credor", "Devedor"}));
		cbTipo.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the 34 px strip, then the middle column where the table and details panes
		// stretch from 679 px, then the 64 px button column.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbOpcao, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(button_2)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		// Vertically, the search row sits on top and the table pane grows from 382 px, while the
		// details pane stays fixed at 128 px.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
												.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
												.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
														.addComponent(cbTipo)
														.addComponent(button_2, GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addGroup(Alignment.LEADING, gl_panel
																.createParallelGroup(Alignment.BASELINE)
																.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(cbOpcao,
																		GroupLayout.PREFERRED_SIZE, 32,
																		GroupLayout.PREFERRED_SIZE))))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		// Its first content is an icon, a title and a short description; this is replaced by the
		// summary when the first search finishes.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelPix.class.getResource("/br/com/galrivik/imagens/icon/pix_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de Pixs permite que seja realizada buscas na base de dados local de pixs de forma fácil e rápida.");

		JLabel lblPesquisaDePixs = new JLabel("Pesquisa de Pixs");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup().addContainerGap()
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPesquisaDePixs, GroupLayout.PREFERRED_SIZE, 156,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(126, Short.MAX_VALUE)));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1
				.createSequentialGroup()
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup().addGap(12).addComponent(lblPesquisaDePixs)
								.addGap(6)
								.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75,
										GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblPixs = new JLabel("Pesquisa de Pixs");
		lblPixs.setForeground(Color.WHITE);
		lblPixs.setHorizontalTextPosition(SwingConstants.CENTER);
		lblPixs.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the strip's title rotated so that it runs along the tall, narrow
		// panel.
		lblPixs.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblPixs,
				GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addComponent(lblPixs, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The font size comes from the company setting reached through Logado when the panel is
		// built, so a later change does not resize this table.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// keyReleased runs after the table has moved its selection, so Up and Down load the newly
		// selected Pix. Enter does nothing here, and Space returns to the search field and appends
		// a space. Any other key moves focus to the field and appends its character unless it is a
		// control character, so "ABC" plus a typed a becomes "ABCa".
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaPixSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {

					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}

				} else {
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		// A double-click first delivers a click count of 1, so details load, and then a count of
		// 2, which opens the edit window.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				if (e.getClickCount() == 2) {
					editarPixSelecionado();
				} else {
					carregaPixSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The inner panel fills this panel, with a default size of 900 by 538.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel,
				GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel,
				GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}

	/**
	 * Shows the popup at the mouse position; the trigger is checked on both press and release
	 * because platforms differ on which of the two events is the popup trigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
