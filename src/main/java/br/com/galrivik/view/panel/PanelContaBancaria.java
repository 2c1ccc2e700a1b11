/*
 * Swing panel for searching bank accounts: a search field drives a background lookup in
 * ControleContaBancaria, and the resulting list is copied into the table model on the event thread
 * and summarised in the lower details area. Selecting a row by click or arrow key swaps that area
 * for a PanelContaBancariaDetalhes of the chosen account. A double click or the details button
 * opens JanelaCadastroContaBancaria for it, and the new button opens it with null. Search, edit
 * and new each run on a worker thread while a second thread shows an Aguarde dialog until the
 * worker ends, and typing while the table has focus is redirected into the search field.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleContaBancaria;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelContaBancaria;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroContaBancaria;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelContaBancaria extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Also the lock object that makes searches take turns in localizar.
	 */
	private ControleContaBancaria controleContaBancaria;
	private TableModelContaBancaria tableModelContaBancaria;
	private JTable table;
	/**
	 * Swap target for the details and summary panels, shown inside the lower scroll pane.
	 */
	private JPanel panelDetalhes;

	/**
	 * Order matters: criarJanela creates table and panelDetalhes, which the later steps use; the
	 * model must be set before tamanhoColunas reads its columns; and localizar needs the
	 * controller from iniciarVariaveis, so it runs last to fill the table at startup.
	 */
	public PanelContaBancaria() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	private void iniciarVariaveis() {
		controleContaBancaria = new ControleContaBancaria();
	}

	private void carregarTableModel() {
		tableModelContaBancaria = new TableModelContaBancaria();
		table.setModel(tableModelContaBancaria);
	}

	/**
	 * Rebuilds the table from scratch from the controller's current list so rows never pile up
	 * across searches (a list of 3 takes the model to 0 rows, then 3), then resets the details
	 * area to the summary of that same list. It runs on the event thread through invokeAndWait
	 * from localizar.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleContaBancaria.getContaBancariaList().size() > 0) {
			for (int i = 0; i < controleContaBancaria.getContaBancariaList().size(); i++) {
				tableModelContaBancaria.addContaBancaria(controleContaBancaria.getContaBancariaList().get(i));
			}
		}
		carregarInfo();
	}

	private void limparTabela() {
		// Always removes index 0 until no rows remain; the loop ends only because each
		// removeContaBancaria call lowers the row count of the same model the table shows, as set
		// up in carregarTableModel.
		while (table.getModel().getRowCount() > 0) {
			tableModelContaBancaria.removeContaBancaria(0);
		}
	}

	/**
	 * Needs the model to have at least six columns, since getColumn throws for a missing index.
	 * Columns 2, 4 and 5 are pinned to exactly 50 pixels because min and max are equal, columns 1
	 * and 3 range from 80 to 100, and column 0 keeps the default minimum but cannot grow past 80.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(80);
		table.getColumnModel().getColumn(1).setWidth(80);
		table.getColumnModel().getColumn(1).setMaxWidth(100);
		table.getColumnModel().getColumn(2).setMinWidth(50);
		table.getColumnModel().getColumn(2).setWidth(50);
		table.getColumnModel().getColumn(2).setMaxWidth(50);
		table.getColumnModel().getColumn(3).setMinWidth(80);
		table.getColumnModel().getColumn(3).setWidth(80);
		table.getColumnModel().getColumn(3).setMaxWidth(100);
		table.getColumnModel().getColumn(4).setMinWidth(50);
		table.getColumnModel().getColumn(4).setWidth(50);
		table.getColumnModel().getColumn(4).setMaxWidth(50);
		table.getColumnModel().getColumn(5).setMinWidth(50);
		table.getColumnModel().getColumn(5).setWidth(50);
		table.getColumnModel().getColumn(5).setMaxWidth(50);

	}

	/**
	 * Runs a search by number in two threads: tr does the work, and the outer thread starts tr,
	 * shows the wait dialog and closes it once join reports that tr has ended. The field text is
	 * read when tr runs, not when localizar is called.
	 */
	private void localizar() {
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				// Overlapping searches queue here, so one search's filter, query and table reload
				// cannot interleave with another's.
				synchronized (controleContaBancaria) {
					// remove undefined key characters appended by the table's key listener
					tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
					controleContaBancaria.getContaBancariaFilter().setNumero(tfLocalizar.getText());
					controleContaBancaria.localizar();
					try {
						// invokeAndWait keeps the lock held until the table has been rebuilt on
						// the event thread, so the next search cannot replace the controller's
						// list while carregarTabela is reading it.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								carregarTabela();
							}
						});
					} catch (InterruptedException e) {
						// Restores the interrupt flag and skips the reload; the table keeps its
						// previous rows.
						Thread.currentThread().interrupt();
					} catch (InvocationTargetException e) {
						// The worker thread ends on this exception and the lock is released, so
						// the outer join still returns and the wait dialog is closed.
						throw new RuntimeException(e.getCause());
					}
				}
			}
		});
		new Thread(new Runnable() {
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
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Shows the selected account in the details area, replacing whatever panel was there.
	 * getSelectedRow is -1 when nothing is selected; the model's result for that index decides
	 * between the details view and the summary fallback.
	 */
	private void carregaContaBancariaSelecionado() {
		if (tableModelContaBancaria.getContaBancaria(table.getSelectedRow()) != null) {
			// Clearing first keeps the area holding a single child panel at a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelContaBancariaDetalhes contaBancariaDetalhes = new PanelContaBancariaDetalhes(
					tableModelContaBancaria.getContaBancaria(table.getSelectedRow()));
			// Sized to the area's current width and height so the new panel fills the visible
			// space at the moment it is created.
			contaBancariaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(contaBancariaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the registration window for the selected account on a worker thread while the wait
	 * dialog shows. The account is looked up again on that thread, so it is whatever row is
	 * selected when the thread runs; with no usable selection only the summary is refreshed.
	 */
	private void editarContaBancariaSelecionado() {
		if (tableModelContaBancaria.getContaBancaria(table.getSelectedRow()) != null) {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroContaBancaria janelaCadastroContaBancaria = new JanelaCadastroContaBancaria(
							tableModelContaBancaria.getContaBancaria(table.getSelectedRow()));
					janelaCadastroContaBancaria.setVisible(true);
					janelaCadastroContaBancaria.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						// join returns once the window has been built and setVisible has returned,
						// so the wait dialog covers the window's construction time.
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
	 * Same worker and wait-dialog pattern as editarContaBancariaSelecionado, but the registration
	 * window receives null instead of a selected account.
	 */
	private void novoContaBancaria() {
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroContaBancaria janelaCadastroContaBancaria = new JanelaCadastroContaBancaria(null);
				janelaCadastroContaBancaria.setVisible(true);
				janelaCadastroContaBancaria.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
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
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Replaces the details area with a summary built from the controller's whole current list, not
	 * the selection; used after every table reload and whenever no account is selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelContaBancariaInfo contaBancariaInfo = new PanelContaBancariaInfo(controleContaBancaria.getContaBancariaList());
		contaBancariaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(contaBancariaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds every component once; the fields table, tfLocalizar and panelDetalhes are assigned
	 * here and must exist before any other method of the panel runs.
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
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter starts a new search and keeps focus in the field so the text can still be
				// edited.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();

				}
				// Down jumps into the table on its first row and Up on its last. With an empty
				// table the index is out of range (0 for Down, -1 for Up), setRowSelectionInterval
				// throws IllegalArgumentException, and the empty catch leaves the table focused
				// with nothing selected.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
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

		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same search as pressing Enter in the field.
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelContaBancaria.class
				.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoContaBancaria();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarContaBancariaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		JButton button = new JButton("");
		button.setEnabled(false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		button.setIcon(new ImageIcon(PanelContaBancaria.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(gl_panel_2
						.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addGroup(gl_panel_2
												.createParallelGroup(Alignment.TRAILING)
												.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
								.addGap(11))
						.addGroup(
								Alignment.TRAILING,
								gl_panel_2
										.createSequentialGroup()
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE).addContainerGap()))));
		gl_panel_2.setVerticalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_2.createSequentialGroup()
										.addContainerGap()
										.addComponent(btnNovo)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnDetalhaes)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnBloquear)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnNewButton)
										.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: a 34-pixel dark title strip on the left, a middle column holding the
		// search row, the table and the details scroll pane, and a 64-pixel toolbar on the right.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panel.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_panel.createParallelGroup(Alignment.TRAILING)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addGroup(
												gl_panel.createSequentialGroup()
														.addComponent(label_4).addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
														.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Vertically the title strip and toolbar span the full height, while in the middle column
		// the table absorbs all spare space because the details scroll pane below it keeps a fixed
		// preferred height of 128 pixels.
		gl_panel.setVerticalGroup(gl_panel
				.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(
						gl_panel.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
												.addGroup(
														gl_panel.createSequentialGroup()
																.addGroup(
																		gl_panel.createParallelGroup(Alignment.LEADING)
																				.addComponent(button_2)
																				.addGroup(
																						gl_panel.createParallelGroup(Alignment.BASELINE)
																								.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE,
																										34, GroupLayout.PREFERRED_SIZE)
																								.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29,
																										GroupLayout.PREFERRED_SIZE)))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128,
																		GroupLayout.PREFERRED_SIZE))).addContainerGap()));

		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(groupLayout_1);
		JLabel lblContaBancarias = new JLabel("Pesquisa de Contas Bancarias");
		lblContaBancarias.setForeground(Color.WHITE);
		lblContaBancarias.setHorizontalTextPosition(SwingConstants.CENTER);
		lblContaBancarias.setHorizontalAlignment(SwingConstants.CENTER);
		lblContaBancarias.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblContaBancarias, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(
				gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblContaBancarias, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The font size comes from Logado.getEmpresa(), which must return a non-null value when
		// the panel is built, otherwise construction fails with a NullPointerException.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Arrow keys are handled on release, after JTable has already moved the selection
				// on key press, so the details shown match the new row.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaContaBancariaSelecionado();
				} else {
					// Enter does nothing here; Space sends focus back to the search field and
					// appends a space to its text.
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
					} else {
						// Any other key returns focus to the search field and appends the typed
						// character, so a search can be typed from the table. Keys with no
						// character, such as Shift, report KeyEvent.CHAR_UNDEFINED, which
						// isISOControl does not reject, so it gets appended and is later stripped
						// by localizar.
						tfLocalizar.requestFocus();
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}

					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click first fires an event with a click count of 1, so the details
				// panel is loaded before the edit window opens.
				if (e.getClickCount() == 2) {
					editarContaBancariaSelecionado();
				} else {
					carregaContaBancariaSelecionado();
				}
			}
		});

		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		GroupLayout groupLayout = new GroupLayout(this);
		// The outer panel fills this component, starting from a default of 900 by 538 pixels.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);

	}
}
