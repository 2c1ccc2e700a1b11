/*
 * Searches sale categories by the name typed in the search field, lists the results in a table,
 * and shows either a summary of the whole result or the selected category in a lower panel. The
 * constructor builds the components, creates the controller, attaches the table model and starts
 * the first search. Each search runs on a worker thread that copies the field text into the
 * controller's filter, runs the controller's search and then refills the table on the Event
 * Dispatch Thread. A second thread shows an Aguarde window until that worker ends. The lower panel
 * panelDetalhes is shared state: every reload, selection or empty selection replaces its contents.
 * Keys typed in the table are sent on to the search field.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCategoriaVenda;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCategoriaVenda;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCategoriaVenda;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelCategoriaVenda extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; the search worker reads it and writes it back, and the table's key listener
	 * appends to it.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the name filter and the result list that carregarTabela and carregarInfo read after
	 * each search.
	 */
	private ControleCategoriaVenda controleCategoriaVenda;
	private TableModelCategoriaVenda tableModelCategoriaVenda;
	private JTable table;
	/**
	 * Content of the lower scroll pane; carregarInfo and carregaCategoriaVendaSelecionado clear it
	 * and put in one new child each time.
	 */
	private JPanel panelDetalhes;
	/**
	 * Held by each search worker for its whole run, so overlapping searches (for example Enter
	 * pressed twice quickly) run one after another instead of mixing filter, query and table
	 * reload.
	 */
	private final Object lockLocalizar = new Object();

	/**
	 * Order matters: criarJanela creates table and tfLocalizar, and iniciarVariaveis creates the
	 * controller, before carregarTableModel and localizar use them. localizar returns at once; the
	 * rows arrive later.
	 */
	public PanelCategoriaVenda() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleCategoriaVenda = new ControleCategoriaVenda();
	}

	/**
	 * Installs a fresh, empty model, so any rows shown before are dropped.
	 */
	private void carregarTableModel() {
		tableModelCategoriaVenda = new TableModelCategoriaVenda();
		table.setModel(tableModelCategoriaVenda);
	}

	/**
	 * Runs on the Event Dispatch Thread through invokeAndWait in localizar. Clears every row,
	 * appends the controller's results in list order, then resets the lower panel to the summary;
	 * an empty result leaves the table empty and still shows the summary.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleCategoriaVenda.getCategoriaVendaList().size() > 0) {
			for (int i = 0; i < controleCategoriaVenda.getCategoriaVendaList().size(); i++) {
				tableModelCategoriaVenda.addCategoriaVenda(controleCategoriaVenda.getCategoriaVendaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 until none are left; the count is read from table.getModel(), so this ends
	 * only while the table still uses tableModelCategoriaVenda, as carregarTableModel arranges.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCategoriaVenda.removeCategoriaVenda(0);
		}

	}

	/**
	 * Two threads: tr does the search and reload under lockLocalizar, and an outer thread starts
	 * tr, shows the wait window and disposes it once tr has ended.
	 */
	private void localizar() {

		final Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (lockLocalizar) {
					tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", "")); // remove o caractere U+FFFF do texto
					// The cleaned field text becomes the controller's name filter before its
					// search runs; the results are read back through getCategoriaVendaList in
					// carregarTabela.
					controleCategoriaVenda.getCategoriaVendaFilter().setNome(tfLocalizar.getText());
					controleCategoriaVenda.localizar();
					try {
						// invokeAndWait blocks this worker until the table is refilled, so the
						// lock is held and the wait window stays up until the new rows are in
						// place.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								carregarTabela();
							}
						});
					} catch (InterruptedException e) {
						// Restores the interrupt flag that catching the exception cleared.
						Thread.currentThread().interrupt();
					} catch (InvocationTargetException e) {
						// A failure inside carregarTabela ends this worker with the underlying
						// cause; join in the outer thread still returns, so the wait window is
						// disposed.
						throw new RuntimeException(e.getCause());
					}
				}
			}
		});

		new Thread(new Runnable() {

			@Override
			public void run() {
				// tr starts before the wait window is shown, so a quick search can end first; the
				// window is still disposed once join returns.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// dispose runs only when join returns normally; an interrupt while waiting
					// skips it.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e1) {
				}

			}
		}).start();

	}

	/**
	 * Fills the lower panel with the selected category's details, or falls back to the summary
	 * when the model returns null for the selected row.
	 */
	private void carregaCategoriaVendaSelecionado() {
		if (tableModelCategoriaVenda.getCategoriaVenda(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			// Old content is removed first so the details panel is the only child.
			panelDetalhes.revalidate();
			PanelCategoriaVendaDetalhes categoriaVendaDetalhes = new PanelCategoriaVendaDetalhes(tableModelCategoriaVenda.getCategoriaVenda(table.getSelectedRow()));
			// Given the container's current width and height explicitly.
			categoriaVendaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(categoriaVendaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the registration window for the selected category on a worker thread while the wait
	 * window is shown, using the same start, join and dispose steps as localizar; with nothing
	 * found for the selection it shows the summary instead.
	 */
	private void editarCategoriaVendaSelecionado() {
		if (tableModelCategoriaVenda.getCategoriaVenda(table.getSelectedRow()) != null) {

			final Thread tr = new Thread(new Runnable() {
				public void run() {
					// The selected row is read again here, on the worker thread, after the null
					// check above.
					JanelaCadastroCategoriaVenda janelaCadastroCategoriaVenda = new JanelaCadastroCategoriaVenda(tableModelCategoriaVenda.getCategoriaVenda(table.getSelectedRow()));
					janelaCadastroCategoriaVenda.setVisible(true);
					janelaCadastroCategoriaVenda.setLocationRelativeTo(null);
				}
			});

			new Thread(new Runnable() {

				@Override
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
					} catch (InterruptedException e1) {
					}

				}
			}).start();

		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the registration window with null instead of a selected category, behind the same wait
	 * window pattern.
	 */
	private void novoCategoriaVenda() {

		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroCategoriaVenda janelaCadastroCategoriaVenda = new JanelaCadastroCategoriaVenda(null);
				janelaCadastroCategoriaVenda.setVisible(true);
				janelaCadastroCategoriaVenda.setLocationRelativeTo(null);
			}
		});

		new Thread(new Runnable() {

			@Override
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
				} catch (InterruptedException e1) {
				}

			}
		}).start();

	}

	/**
	 * Replaces the lower panel's content with a summary built from the controller's current result
	 * list; the first call also replaces the description layout set up in criarJanela.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCategoriaVendaInfo categoriaVendaInfo = new PanelCategoriaVendaInfo(controleCategoriaVenda.getCategoriaVendaList());
		categoriaVendaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(categoriaVendaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds the component tree: a vertical title strip on the left, a centre column with search
	 * row, table and details pane, and a button column on the right.
	 */
	private void criarJanela() {

		// Panel jPricipal
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		// ScrollPane tabela
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});

		// Label localizar
		JLabel label_4 = new JLabel("Localizar:");

		// TextField localizar
		tfLocalizar = new JTextField();
		// Enter runs a search and keeps focus in the field; Down selects the first table row and
		// Up the last, moving focus to the table.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// seta para baixo
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// On an empty table setRowSelectionInterval rejects the index, and the
						// catch below discards that, so only the focus moves.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception ex) {
					}
				}
				// seta para cima
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// getRowCount() - 1 is -1 on an empty table; the same catch absorbs the
						// rejected selection.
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

		// Button pesquisar
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		// Navegação
		// Panel navegacao
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		// scrollPane de informações
		JScrollPane scrollPane_1 = new JScrollPane();

		// Panel panelButoons
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		// Button novo
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCategoriaVenda();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		// Button detalhes
		JButton btnDetalhaes = new JButton("");
		// This button opens the registration window for the selected row, not the lower details
		// panel.
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCategoriaVendaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		// Button bloquear
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		// Button atualizar informações
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		// Button ajuda
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		/// GroupLayout panel_2
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
												.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)))
								.addGap(11))
						.addGroup(Alignment.TRAILING,
								gl_panel_2.createSequentialGroup()
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()))));
		// The four action buttons stack at the top and the help button sits at the bottom, with a
		// stretchable gap of at least 181 pixels between.
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(btnNovo)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton)
						.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);
		GroupLayout gl_panel = new GroupLayout(panel);
		// The title strip (34) and button column (64) keep fixed widths; the centre column takes
		// all extra width.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		// The table takes extra height, while the details pane stays at a fixed 128 pixels.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1,
				GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(button_2)
												.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29,
																GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		// Panel informacao
		panelDetalhes = new JPanel();
		// Description shown in the lower pane until the first carregarInfo replaces it.
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		// Label logo
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaVenda.class.getResource("/br/com/galrivik/imagens/icon/categorias_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de CategoriaVendas de Produtos permite que seja realizada buscas na base de dados local de categoriaVendas de produtos de forma fácil e rápida.");

		JLabel lblPesquisaDeCategoriaVendas = new JLabel("Pesquisa de CategoriaVendas de Produtos");

		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1
				.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 128,
						GroupLayout.PREFERRED_SIZE)
				.addGap(18)
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesquisaDeCategoriaVendas))
				.addContainerGap(115, Short.MAX_VALUE)));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1
				.createSequentialGroup()
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup().addContainerGap()
								.addComponent(lblPesquisaDeCategoriaVendas).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75,
										GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhes.setLayout(groupLayout_1);

		// Label
		JLabel lblCategoriaVendas = new JLabel("Pesquisa de CategoriaVendas de Produtos");
		lblCategoriaVendas.setForeground(Color.WHITE);
		lblCategoriaVendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCategoriaVendas.setHorizontalAlignment(SwingConstants.CENTER);
		// The title is drawn through VerticalLabelUI to fit the narrow strip.
		lblCategoriaVendas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCategoriaVendas,
				GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
						.addComponent(lblCategoriaVendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		// Table
		table = new JTable();
		// Font size comes from the logged-in company, so Logado.getEmpresa() must return a company
		// when this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Up and Down refresh the lower panel for the new selection; Space moves focus to the
		// search field and appends a space; Enter does nothing here. Any other key moves focus to
		// the field and appends its character without running a search.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Seta para cima, seta para baixo, enter e espaço
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCategoriaVendaSelecionado();
				} else {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
					} else {
						tfLocalizar.requestFocus();
						// On key release, keys without a character such as Shift report
						// KeyEvent.CHAR_UNDEFINED (U+FFFF), which isISOControl does not reject, so
						// it can be appended here; localizar strips it before searching.
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		// A double click opens the registration window for the row; a single click shows its
		// details below.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarCategoriaVendaSelecionado();
				} else {
					carregaCategoriaVendaSelecionado();
				}
			}
		});

		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		/// GroupLayout
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);
	}
}
