/*
 * Lists brands (Marca) matching a name search, and shows either a result count or the selected
 * entry's details in a side area. The search field's text becomes the name filter on
 * ControleMarca. The lookup runs on a worker thread, and the table is refilled on the event thread
 * from the controller's result list through TableModelMarca. Creating and editing open
 * JanelaCadastroMarca, and searching, creating and editing all show the undecorated Aguarde window
 * while their worker runs. Mouse and key handlers on the table and the field tie these actions
 * together.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleMarca;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelMarca;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroMarca;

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

public class PanelMarca extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the search text; each localizar call copies it into the controller's name filter, and
	 * keys typed while the table has focus are appended here too.
	 */
	private JTextField tfLocalizar;

	/**
	 * Owns both the filter and the result list; carregarTabela and carregarInfo read getMarcaList
	 * after localizar has filled it.
	 */
	private ControleMarca controleMarca;
	/**
	 * Its rows are rebuilt to match the controller's list on every carregarTabela call.
	 */
	private TableModelMarca tableModelMarca;
	private JTable table;
	/**
	 * Detail area whose only child is swapped between the count summary and a single-entry detail
	 * panel.
	 */
	private JPanel panelDetalhes;

	/**
	 * Order matters: criarJanela creates table and panelDetalhes, which carregarTableModel and
	 * carregarInfo use, and controleMarca must exist before localizar's worker reads it.
	 */
	public PanelMarca() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleMarca = new ControleMarca();
	}

	private void carregarTableModel() {
		tableModelMarca = new TableModelMarca();
		table.setModel(tableModelMarca);
	}

	/**
	 * Empties the model, then adds each entry of the result list in list order; for example, 3
	 * results give 3 rows. It ends with carregarInfo, so after every reload the detail area shows
	 * the count again instead of a stale selection.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleMarca.getMarcaList().size() > 0) {
			for (int i = 0; i < controleMarca.getMarcaList().size(); i++) {
				tableModelMarca.addMarca(controleMarca.getMarcaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 until none remain; the loop reads table.getModel(), which is tableModelMarca
	 * once carregarTableModel has run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelMarca.removeMarca(0);
		}
	}

	/**
	 * Uses two threads: tr does the filter and lookup, and the unnamed outer thread owns the wait
	 * window.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// Strips U+FFFF from the search text before it becomes the name filter, so that
				// char never reaches the query. This runs off the event thread; the table reload
				// below is handed to the event thread.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				controleMarca.getMarcaFilter().setNome(tfLocalizar.getText());
				controleMarca.localizar();
				// carregarTabela touches Swing components, so it is queued to the event thread
				// after the lookup has finished.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});

		// Starts the worker before showing the wait window, then blocks in join and disposes the
		// window once the worker returns. The queued table reload may still run after the window
		// has gone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The user cannot close the wait window; it goes away only through dispose after
				// join.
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
	 * Loads details only when the model returns an entry for the selected row; otherwise it falls
	 * back to the count summary.
	 */
	private void carregaMarcaSelecionado() {
		if (tableModelMarca.getMarca(table.getSelectedRow()) != null) {
			// The old child is removed and the container revalidated before the new detail panel
			// is added.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelMarcaDetalhes marcaDetalhes = new PanelMarcaDetalhes(tableModelMarca.getMarca(table.getSelectedRow()));
			// The new panel is given the detail area's current width and height explicitly, so it
			// fills the visible space.
			marcaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(marcaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Uses the same selection guard as carregaMarcaSelecionado, then opens the registration window
	 * for that entry with the same worker and wait-window pattern as localizar.
	 */
	private void editarMarcaSelecionado() {
		if (tableModelMarca.getMarca(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					// The selected row is read again when the worker runs, so the entry used is
					// the one selected at that moment.
					JanelaCadastroMarca janelaCadastroMarca = new JanelaCadastroMarca(tableModelMarca.getMarca(table.getSelectedRow()));
					janelaCadastroMarca.setVisible(true);
					janelaCadastroMarca.setLocationRelativeTo(null);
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
	 * Passes null to JanelaCadastroMarca, the case used here for creating a new brand, with the
	 * same wait-window pattern.
	 */
	private void novoMarca() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroMarca janelaCadastroMarca = new JanelaCadastroMarca(null);
				janelaCadastroMarca.setVisible(true);
				janelaCadastroMarca.setLocationRelativeTo(null);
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
	 * The summary is built from the controller's current list, so its count reflects the last
	 * completed search.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelMarcaInfo marcaInfo = new PanelMarcaInfo(controleMarca.getMarcaList());
		marcaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(marcaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Lays out a dark strip with a vertical title on the left, the search row, the results table
	 * and the detail area in the center, and a column of action buttons on the right.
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
		// Enter reruns the search and keeps focus in the field; Down selects the first row and Up
		// the last. With an empty table the index is out of range (0, or -1 for Up), so JTable
		// throws IllegalArgumentException; it is caught and nothing is selected.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {// enter
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {// seta p baixo
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);

						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {// seta p cima
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				localizar();
			}
		});
		button_2.setIcon(
				new ImageIcon(PanelMarca.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoMarca();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(
				new ImageIcon(PanelMarca.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarMarcaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelMarca.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(
				new ImageIcon(PanelMarca.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(
				new ImageIcon(PanelMarca.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2
				.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
						.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(btnDetalhaes, Alignment.LEADING, 0,
										0, Short.MAX_VALUE)
								.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41,
										Short.MAX_VALUE)
								.addComponent(btnNewButton, Alignment.LEADING, 0,
										0, Short.MAX_VALUE)
								.addComponent(btnBloquear, Alignment.LEADING, 0,
										0, Short.MAX_VALUE))
						.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton).addContainerGap(293, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane_1 = new JScrollPane();
		GroupLayout gl_panel = new GroupLayout(panel);
		// The horizontal layout is the 34-pixel strip, then the stretchable center column, then
		// the 64-pixel button column.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2))
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel
				.setVerticalGroup(
						gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addContainerGap()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
												.addGroup(gl_panel.createSequentialGroup()
														.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
																		.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
																		.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
																.addComponent(button_2))
														.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 284,
																Short.MAX_VALUE)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));

		// The detail area sits in scrollPane_1 below the table, with a preferred height of 129
		// pixels.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
				groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		groupLayout_1.setVerticalGroup(
				groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblMarcas = new JLabel("Pesquisa de Marcas");
		lblMarcas.setForeground(Color.WHITE);
		lblMarcas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblMarcas.setHorizontalAlignment(SwingConstants.CENTER);
		lblMarcas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblMarcas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap().addComponent(lblMarcas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The font size comes from the logged-in company's table font setting, read once when the
		// panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// keyReleased runs after JTable has already moved its selection, so Up and Down show
		// details for the newly selected row. Space moves focus to the search field and appends a
		// space. Any other printable key is appended to the search text, so typing "a" over "Fi"
		// gives "Fia"; the search reruns only on Enter or the button. Control characters are
		// skipped.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {// setas p baixo e p cima
					carregaMarcaSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {// enter ou espaço
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {// espaço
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

		// Swing delivers a click count of 1 before a count of 2, so a double click first loads the
		// details and then opens the editor.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarMarcaSelecionado();
				} else {
					carregaMarcaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// Makes the inner panel fill this component, with a default size of 900 by 538.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
