/*
 * Swing panel for searching and viewing TipoNaturezaOperacaoNfe records: a name search box feeds a
 * table, a details area below it shows either the selected record or a summary of the whole result
 * list, and side buttons open a registration window for a new or selected record. The constructor
 * builds every component first, then creates the controller and table model and runs an initial
 * search. A search copies the box text into the controller's filter and runs
 * controleTipoNaturezaOperacaoNfe.localizar on a worker thread. It then refills the table from the
 * controller's list on the event thread, while a second thread keeps an Aguarde window open until
 * the worker ends. The controller's list is the shared state: the table rows and the summary panel
 * are both built from it after each search.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleTipoNaturezaOperacaoNfe;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelTipoNaturezaOperacaoNfe;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroTipoNaturezaOperacaoNfe;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelTipoNaturezaOperacaoNfe extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Search text. It also collects characters typed while the table has focus, so typing in the
	 * table keeps refining the search.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the name filter that localizar() writes and the result list that carregarTabela() and
	 * carregarInfo() read back after each search.
	 */
	private ControleTipoNaturezaOperacaoNfe controleTipoNaturezaOperacaoNfe;
	private TableModelTipoNaturezaOperacaoNfe tableModelTipoNaturezaOperacaoNfe;
	private JTable table;
	/**
	 * Content of the lower scroll pane. Its single child is replaced each time by either a details
	 * panel or the summary panel.
	 */
	private JPanel panelDetalhes;

	/**
	 * The order matters: table and panelDetalhes are only created in criarJanela(), the controller
	 * must exist before localizar() writes its filter, and column 0 exists only after the model is
	 * installed.
	 */
	public PanelTipoNaturezaOperacaoNfe() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	private void iniciarVariaveis() {
		controleTipoNaturezaOperacaoNfe = new ControleTipoNaturezaOperacaoNfe();
	}

	private void carregarTableModel() {
		tableModelTipoNaturezaOperacaoNfe = new TableModelTipoNaturezaOperacaoNfe();
		table.setModel(tableModelTipoNaturezaOperacaoNfe);
	}

	/**
	 * Column 0 starts 50 pixels wide and can't be stretched past 120. This only works after
	 * setModel, because JTable builds its columns from the model then, and an absent column 0
	 * would throw.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(120);
	}

	/**
	 * Rebuilds all rows from the controller's current list, so an empty result just leaves an
	 * empty table. It ends by resetting the details area to the summary, so a stale selection's
	 * details never survive a new search. It is reached through invokeLater, so it runs on the
	 * event thread.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfeList().size() > 0) {
			for (int i = 0; i < controleTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfeList().size(); i++) {
				tableModelTipoNaturezaOperacaoNfe.addTipoNaturezaOperacaoNfe(controleTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfeList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Always removes row 0 until none are left, which works for any row count, including zero
	 * where the loop does not run. table.getModel() is the same model installed in
	 * carregarTableModel().
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelTipoNaturezaOperacaoNfe.removeTipoNaturezaOperacaoNfe(0);
		}
	}

	private void localizar() {
		// remove undefined key characters typed through the table
		tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
		// The filter is set here on the caller's thread, before the worker starts, so the worker
		// always searches with the text the box held at this moment.
		controleTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfeFilter().setNome(tfLocalizar.getText());
		Thread tr = new Thread(new Runnable() {
			public void run() {
				controleTipoNaturezaOperacaoNfe.localizar();
				// The table model and panels are Swing state, so the refill goes back onto the
				// event thread instead of running on the worker.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						carregarTabela();
					}
				});
			}
		});
		// Waiter thread: it starts the worker, shows the wait window and closes it once join()
		// returns. Because the table refill was only queued, the window can close a moment before
		// the new rows appear.
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Single-click or arrow-key handler. The details panel is sized by hand to the current bounds
	 * of panelDetalhes. When the model yields null for the selected index, the summary of the full
	 * list is shown instead.
	 */
	private void carregaTipoNaturezaOperacaoNfeSelecionado() {
		if (tableModelTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfe(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelTipoNaturezaOperacaoNfeDetalhes tipoNaturezaOperacaoNfeDetalhes = new PanelTipoNaturezaOperacaoNfeDetalhes(tableModelTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfe(table.getSelectedRow()));
			tipoNaturezaOperacaoNfeDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(tipoNaturezaOperacaoNfeDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Uses the same worker-plus-waiter pattern as localizar(). The selected row is read again
	 * inside the worker, so the window opens for whatever is selected when that thread runs.
	 */
	private void editarTipoNaturezaOperacaoNfeSelecionado() {
		if (tableModelTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfe(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroTipoNaturezaOperacaoNfe janelaCadastroTipoNaturezaOperacaoNfe = new JanelaCadastroTipoNaturezaOperacaoNfe(
							tableModelTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfe(table.getSelectedRow()));
					janelaCadastroTipoNaturezaOperacaoNfe.setVisible(true);
					janelaCadastroTipoNaturezaOperacaoNfe.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Same thread pattern as the edit path, but it passes null where the edit path passes the
	 * selected record.
	 */
	private void novoTipoNaturezaOperacaoNfe() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroTipoNaturezaOperacaoNfe janelaCadastroTipoNaturezaOperacaoNfe = new JanelaCadastroTipoNaturezaOperacaoNfe(null);
				janelaCadastroTipoNaturezaOperacaoNfe.setVisible(true);
				janelaCadastroTipoNaturezaOperacaoNfe.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Summary view built from the whole current result list. It is shown after every search and
	 * whenever no valid row is selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelTipoNaturezaOperacaoNfeInfo tipoNaturezaOperacaoNfeInfo = new PanelTipoNaturezaOperacaoNfeInfo(controleTipoNaturezaOperacaoNfe.getTipoNaturezaOperacaoNfeList());
		tipoNaturezaOperacaoNfeInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(tipoNaturezaOperacaoNfeInfo);
		panelDetalhes.setVisible(true);
	}

	private void criarJanela() {
		JPanel panelPrincipal = new JPanel();
		panelPrincipal.setSize(600, 400);
		panelPrincipal.setBackground(Color.WHITE);

		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.WHITE);
		scrollPaneTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		JLabel lblLocalizar = new JLabel("Localizar:");
		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs the search and keeps focus in the box, so the user can keep editing
				// the text and search again.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down jumps into the table on its first row. With no rows,
				// setRowSelectionInterval(0, 0) throws IllegalArgumentException, which is ignored,
				// and focus stays on the empty table.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
				// Up jumps to the last row, for example row 4 of 5. With 0 rows the index becomes
				// -1, the call throws, and the exception is ignored.
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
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

		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfe.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		JPanel panelBarraLateral = new JPanel();
		panelBarraLateral.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPaneDetalhes = new JScrollPane();

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoTipoNaturezaOperacaoNfe();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfe.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarTipoNaturezaOperacaoNfeSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfe.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfe.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfe.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");
		JButton btnAjuda = new JButton("");
		btnAjuda.setIcon(new ImageIcon(PanelTipoNaturezaOperacaoNfe.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		// Disabled, so the help button shows but can't be clicked.
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);
		// The four action buttons stack at the top of a 41-pixel-wide column. The 181-pixel gap
		// can grow without limit, which pushes the help button to the bottom as the panel gets
		// taller.
		GroupLayout layoutPanelBotoes = new GroupLayout(panelBotoes);
		layoutPanelBotoes.setHorizontalGroup(
				layoutPanelBotoes.createParallelGroup(Alignment.TRAILING).addGroup(layoutPanelBotoes.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layoutPanelBotoes.createParallelGroup(Alignment.LEADING)
						.addGroup(layoutPanelBotoes.createSequentialGroup()
								.addGroup(layoutPanelBotoes.createParallelGroup(Alignment.TRAILING).addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addGroup(layoutPanelBotoes.createParallelGroup(Alignment.TRAILING).addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
								.addGap(11))
						.addGroup(Alignment.TRAILING,
								layoutPanelBotoes.createSequentialGroup().addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addContainerGap()))));
		layoutPanelBotoes.setVerticalGroup(
				layoutPanelBotoes.createParallelGroup(Alignment.LEADING).addGroup(layoutPanelBotoes.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnAtualizar)
						.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE).addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panelBotoes.setLayout(layoutPanelBotoes);
		// Left to right: a 34-pixel side bar, the growing middle column (search row, table,
		// details), then the 64-pixel button column. Vertically the table takes the spare height,
		// from a minimum of 26 pixels, while the details pane stays at its preferred 128 pixels.
		GroupLayout layoutPanelPrincipal = new GroupLayout(panelPrincipal);
		layoutPanelPrincipal.setHorizontalGroup(layoutPanelPrincipal.createParallelGroup(Alignment.LEADING).addGroup(layoutPanelPrincipal.createSequentialGroup()
				.addComponent(panelBarraLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE).addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addGroup(layoutPanelPrincipal.createSequentialGroup().addComponent(lblLocalizar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnLocalizar)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		layoutPanelPrincipal.setVerticalGroup(layoutPanelPrincipal.createParallelGroup(Alignment.LEADING).addComponent(panelBarraLateral, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(layoutPanelPrincipal.createSequentialGroup().addContainerGap()
						.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.LEADING).addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
								.addGroup(layoutPanelPrincipal.createSequentialGroup()
										.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.LEADING).addComponent(btnLocalizar)
												.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.BASELINE).addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
														.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		// The empty gaps give the details panel a starting size of 256 by 252 pixels before any
		// content is swapped in.
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout layoutPanelDetalhes = new GroupLayout(panelDetalhes);
		layoutPanelDetalhes.setHorizontalGroup(layoutPanelDetalhes.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		layoutPanelDetalhes.setVerticalGroup(layoutPanelDetalhes.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(layoutPanelDetalhes);

		JLabel lblTipoNaturezaOperacaoNfes = new JLabel("Pesquisa de Tipos de Natureza Operacao de Nfes");
		lblTipoNaturezaOperacaoNfes.setForeground(Color.WHITE);
		lblTipoNaturezaOperacaoNfes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTipoNaturezaOperacaoNfes.setHorizontalAlignment(SwingConstants.CENTER);
		lblTipoNaturezaOperacaoNfes.setUI(new VerticalLabelUI(false));
		
		GroupLayout layoutPanelBarraLateral = new GroupLayout(panelBarraLateral);
		layoutPanelBarraLateral.setHorizontalGroup(layoutPanelBarraLateral.createParallelGroup(Alignment.LEADING).addComponent(lblTipoNaturezaOperacaoNfes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		layoutPanelBarraLateral.setVerticalGroup(layoutPanelBarraLateral.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutPanelBarraLateral.createSequentialGroup().addContainerGap().addComponent(lblTipoNaturezaOperacaoNfes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panelBarraLateral.setLayout(layoutPanelBarraLateral);

		table = new JTable();
		// The table font size is read from Logado.getEmpresa(), so that call must return a company
		// when this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Runs on key release, after JTable has already moved the selection, so the
				// details show the newly selected row.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaTipoNaturezaOperacaoNfeSelecionado();
				}
				else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				}
				else {
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Swing sends a click count of 1 before the count of 2, so a double-click first
				// loads the details and then opens the edit window.
				if (e.getClickCount() == 2) {
					editarTipoNaturezaOperacaoNfeSelecionado();
				} else {
					carregaTipoNaturezaOperacaoNfeSelecionado();
				}
			}
		});
		scrollPaneTabela.setViewportView(table);
		panelPrincipal.setLayout(layoutPanelPrincipal);
		// The outer layout makes panelPrincipal fill this panel, with a preferred size of 900 by
		// 538 pixels.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
