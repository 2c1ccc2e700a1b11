/*
 * Swing panel for searching stock records (Estoque). Text from the search field becomes a
 * description filter on ControleEstoque, and the controller's result list fills a JTable through
 * TableModelEstoque. A lower pane shows either the selected record or a count of the results. The
 * constructor must build the components before it sets the model, the column widths and the first
 * search, because each later step uses the table, field or controller that an earlier step
 * creates. Searches and the new-record and edit windows each start on a worker thread while a
 * second thread shows the Aguarde window and waits for that worker to end.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleEstoque;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelEstoque;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroEstoque;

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

public class PanelEstoque extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; its content at the moment localizar is called becomes the description filter.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the filter and the result list; the search thread writes to it, and carregarTabela and
	 * carregarInfo read it on the event thread afterwards.
	 */
	private ControleEstoque controleEstoque;
	private TableModelEstoque tableModelEstoque;
	private JTable table;
	/**
	 * Lower pane whose single child is swapped between the selected record's details and the
	 * result count.
	 */
	private JPanel panelDetalhes;

	/**
	 * Create the panel.
	 */
	public PanelEstoque() {

		// Must run first: it creates table, tfLocalizar and panelDetalhes, which every later step
		// dereferences.
		criarJanela();

		iniciarVariaveis();

		carregarTableModel();

		// Widths are set after the model is installed because the columns come from the model;
		// column 0 must exist.
		tamanhoColunas();

		// The first search runs with an empty field, so the table opens with whatever the
		// controller returns for an empty description.
		localizar();
	}

	private void iniciarVariaveis() {
		controleEstoque = new ControleEstoque();
	}

	private void carregarTableModel() {
		tableModelEstoque = new TableModelEstoque();
		table.setModel(tableModelEstoque);
	}

	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
	}

	/**
	 * Rebuilds the rows from scratch: clears the model, appends each Estoque of the controller's
	 * current list in list order, then refreshes the lower pane with the new count.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleEstoque.getEstoqueList().size() > 0) {
			for (int i = 0; i < controleEstoque.getEstoqueList().size(); i++) {
				tableModelEstoque.addEstoque(controleEstoque.getEstoqueList().get(i));
			}
		}
		carregarInfo();
	}

	private void limparTabela() {
		// Always removes row 0 until the model is empty, so no index is skipped as rows shift;
		// with 3 rows it removes three times.
		while (table.getModel().getRowCount() > 0) {
			tableModelEstoque.removeEstoque(0);
		}
	}

	/**
	 * The search runs on a worker thread, and a second thread shows the Aguarde window until the
	 * worker ends. Table and panel updates are passed back to the Swing event thread.
	 */
	private void localizar() {
		// Remove o caractere U+FFFF do texto digitado
		tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
		// Captured before the thread starts, so the worker searches the text as it was at the
		// call, not any later edits.
		final String descricao = tfLocalizar.getText();
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				// The filter is set before localizar is called, so the controller searches with
				// this description.
				controleEstoque.getEstoqueFilter().setDescricao(descricao);
				controleEstoque.localizar();

				// The table and summary are refreshed only after the search has returned.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						carregarTabela();
					}
				});

			}
		});
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Started before the Aguarde window is built, so the search does not wait for the
				// window to appear.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// Blocks this helper thread, not the event thread, until the search thread
					// ends; then the window closes.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {

				}

			}
		}).start();

	}

	/**
	 * Shows the selected row in the lower pane. When the model has no Estoque for the selected
	 * index, it shows the result count instead.
	 */
	private void carregaEstoqueSelecionado() {

		// Evitar erro ao selecionar linha vazia
		if (tableModelEstoque.getEstoque(table.getSelectedRow()) != null) {

			// Drops the previous detail or summary panel so only one child is shown.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();

			PanelEstoqueDetalhes estoqueDetalhes = new PanelEstoqueDetalhes(
					tableModelEstoque.getEstoque(table.getSelectedRow()));
			// Sized to the lower pane's current width and height.
			estoqueDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(estoqueDetalhes);

			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the edit window for the selected Estoque; with no Estoque at that index it only
	 * refreshes the summary.
	 */
	private void editarEstoqueSelecionado() {
		// Evitar erro ao selecionar linha vazia
		if (tableModelEstoque.getEstoque(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					// The selected row is read when this thread runs, not when the button was
					// pressed.
					JanelaCadastroEstoque janelaCadastroEstoque = new JanelaCadastroEstoque(
							tableModelEstoque.getEstoque(table.getSelectedRow()));
					janelaCadastroEstoque.setVisible(true);
					janelaCadastroEstoque.setLocationRelativeTo(null);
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
					} catch (InterruptedException e) {

					}

				}
			}).start();
		} else {
			carregarInfo();
		}

	}

	/**
	 * Opens the same window as editing, but with null in place of a selected Estoque; Aguarde
	 * stays up until the thread that builds and shows the window returns.
	 */
	private void novoEstoque() {
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				JanelaCadastroEstoque janelaCadastroEstoque = new JanelaCadastroEstoque(null);
				janelaCadastroEstoque.setVisible(true);
				janelaCadastroEstoque.setLocationRelativeTo(null);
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
				} catch (InterruptedException e) {

				}

			}
		}).start();
	}

	/**
	 * Replaces the lower pane with a count of the controller's current list; used after each table
	 * load and whenever no row is selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();

		PanelEstoqueInfo estoqueInfo = new PanelEstoqueInfo(controleEstoque.getEstoqueList());
		estoqueInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(estoqueInfo);

		panelDetalhes.setVisible(true);
	}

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
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				// Enter searches and puts focus back in the field so the user can type a new
				// search.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}

				// Down arrow moves into the table at the first row; on an empty table
				// setRowSelectionInterval throws IllegalArgumentException and the catch leaves the
				// table focused with nothing selected.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(
								table.getCellRect(table.getSelectedRow(), 0,
										true));
					} catch (Exception e2) {

					}
				}

				// Up arrow jumps to the last row: with 5 rows, getRowCount() - 1 selects index 4;
				// with 0 rows the index is -1 and the call throws into the catch.
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(
								table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {

					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.PLAIN, 16));
		tfLocalizar.setColumns(10);

		JButton button_2 = new JButton("");
		// The magnifier button runs the same search as Enter.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(
				PanelEstoque.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				novoEstoque();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(
				PanelEstoque.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		// Opens the edit window for the selected row, the same action as a double click on the
		// table.
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarEstoqueSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(
				PanelEstoque.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(
				PanelEstoque.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelEstoque.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		// Right-hand column of buttons stacked top to bottom; the trailing parallel group lets
		// them stretch to one shared width.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(btnNewButton, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
					.addContainerGap(11, Short.MAX_VALUE))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addContainerGap(377, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane_1 = new JScrollPane();

		// Three columns: the dark title strip fixed at 34 wide, a middle column holding the search
		// row, the table and the lower pane, and the button column fixed at 64; only the middle
		// column grows horizontally.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE,
								34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 981,
												Short.MAX_VALUE)
										.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 981, Short.MAX_VALUE)
										.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 836,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(button_2)))
								.addGap(6).addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		// Vertically the lower pane is fixed at 129 pixels high, so all extra height goes to the
		// table's scroll pane.
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29,
																GroupLayout.PREFERRED_SIZE))
												.addComponent(button_2))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		// The lower pane is the view of scrollPane_1, so the fixed 129-pixel height applies to it.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE)
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
		);
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblEstoques = new JLabel("Pesquisa de Estoques");
		lblEstoques.setForeground(Color.WHITE);
		lblEstoques.setHorizontalTextPosition(SwingConstants.CENTER);
		lblEstoques.setHorizontalAlignment(SwingConstants.CENTER);
		lblEstoques.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblEstoques, GroupLayout.DEFAULT_SIZE,
						57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap().addComponent(lblEstoques, GroupLayout.DEFAULT_SIZE, 514,
						Short.MAX_VALUE)
				.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		

		
		// The row font size comes from the company returned by Logado.getEmpresa(), so that value
		// is read when the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				// Acts on key release, after the table has already moved its selection on key
				// press, so the details show the new row.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					carregaEstoqueSelecionado();
				}

				if (e.getKeyCode() == KeyEvent.VK_UP) {
					carregaEstoqueSelecionado();
				}
			}
		});

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click also delivers a first event with a count of 1, so the details
				// load before the edit window opens.
				if (e.getClickCount() == 2) {
					editarEstoqueSelecionado();
				} else {
					carregaEstoqueSelecionado();
				}
			}
		});
		
		
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		// The outer panel fills this component in both directions.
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
