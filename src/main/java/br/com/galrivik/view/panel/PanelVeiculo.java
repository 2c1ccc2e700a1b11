/*
 * Shows a vehicle search screen: a text field filters vehicles, a table lists the results, and an
 * area below shows either a summary of the whole list or a card for one selected vehicle. Searches
 * run on a worker thread. The worker sets the filter on ControleVeiculo and queries it while
 * holding a lock on that controller, then refills the table on the event thread. Searching,
 * creating and editing each show an Aguarde window until their worker thread ends. Keys typed
 * while the table has focus are passed on to the search field, so the user can refine the filter
 * without clicking back.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleVeiculo;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelVeiculo;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroVeiculo;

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

public class PanelVeiculo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the filter and the latest result list, and is also the lock that makes searches run
	 * one at a time.
	 */
	private ControleVeiculo controleVeiculo;
	/**
	 * Backs the table; limparTabela and carregarTabela rebuild it from the controller's list after
	 * each search.
	 */
	private TableModelVeiculo tableModelVeiculo;
	private JTable table;
	/**
	 * Area under the table whose single child is swapped between the summary panel and a vehicle
	 * card.
	 */
	private JPanel panelDetalhes;

	/**
	 * criarJanela must run first, because carregarTableModel needs table and localizar needs
	 * tfLocalizar. localizar also needs controleVeiculo, which iniciarVariaveis creates.
	 */
	public PanelVeiculo() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleVeiculo = new ControleVeiculo();
	}

	private void carregarTableModel() {
		tableModelVeiculo = new TableModelVeiculo();
		table.setModel(tableModelVeiculo);
	}

	/**
	 * Called on the event thread through invokeAndWait from localizar. Copies the vehicles in list
	 * order, then resets the lower area to the summary, so any open vehicle card is dropped after
	 * each search.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleVeiculo.getVeiculoList().size() > 0) {
			for (int i = 0; i < controleVeiculo.getVeiculoList().size(); i++) {
				tableModelVeiculo.addVeiculo(controleVeiculo.getVeiculoList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 until the model is empty; with no rows the loop body never runs.
	 */
	private void limparTabela() {
		while (!(table.getModel().getRowCount() <= 0)) {
			tableModelVeiculo.removeVeiculo(0);
		}
	}

	/**
	 * Starts an asynchronous search using the current text of the search field and returns at
	 * once; the table is refilled later by the worker thread.
	 */
	private void localizar() {
		// remove caracteres indefinidos vindos de teclas sem caractere digitadas na tabela
		tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
		// Read on the calling thread and captured as final, so the worker uses the text as it was
		// when the search started, not any later edits.
		final String nome = tfLocalizar.getText();
		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				// Two searches started close together run one after the other here, so the filter
				// of one cannot be mixed with the results of the other.
				synchronized (controleVeiculo) {
					controleVeiculo.getVeiculoFilter().setNome(nome);
					controleVeiculo.localizar();
					try {
						// invokeAndWait keeps the lock held until the rows are copied, so the next
						// search cannot replace the list while carregarTabela is still reading it.
						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								carregarTabela();
							}
						});
					} catch (InterruptedException e) {
						// Restores the interrupt flag so the worker's interrupted state is not
						// lost.
						Thread.currentThread().interrupt();
					} catch (InvocationTargetException e) {
						// Rethrows what carregarTabela threw, which ends the worker; the waiting
						// thread's join then returns and disposes the Aguarde window.
						throw new RuntimeException(e.getCause());
					}
				}
			}
		});

		// Starts the worker, shows the wait window, and disposes of it once join sees the worker
		// finish. If the worker has already ended, join returns at once and the window is closed
		// right after it appears.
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
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Shows a card for the selected row's vehicle, sized to the area's current width and height.
	 * If the model gives null for the selected index, the summary is shown instead.
	 */
	private void carregaVeiculoSelecionado() {
		if (!(tableModelVeiculo.getVeiculo(table.getSelectedRow()) == null)) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelVeiculoDetalhes veiculoDetalhes = new PanelVeiculoDetalhes(
					tableModelVeiculo.getVeiculo(table.getSelectedRow()));
			veiculoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(veiculoDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the cadastro window for the selected vehicle behind an Aguarde window. The row is read
	 * again inside the worker, so it reflects the selection at the moment the thread runs.
	 */
	private void editarVeiculoSelecionado() {
		if (!(tableModelVeiculo.getVeiculo(table.getSelectedRow()) == null)) {

			final Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					JanelaCadastroVeiculo janelaCadastroVeiculo = new JanelaCadastroVeiculo(tableModelVeiculo
							.getVeiculo(table.getSelectedRow()));
					janelaCadastroVeiculo.setVisible(true);
					janelaCadastroVeiculo.setLocationRelativeTo(null);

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
					} catch (InterruptedException e) {
					}
				}
			}).start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Follows the same worker-plus-wait-window pattern as editarVeiculoSelecionado, but passes
	 * null to JanelaCadastroVeiculo in place of a vehicle.
	 */
	private void novoVeiculo() {
		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				JanelaCadastroVeiculo janelaCadastroVeiculo = new JanelaCadastroVeiculo(null);
				janelaCadastroVeiculo.setVisible(true);
				janelaCadastroVeiculo.setLocationRelativeTo(null);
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
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Replaces the lower area with a summary built from the controller's current list. Used after
	 * every table refill and whenever no vehicle is found for the selection.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelVeiculoInfo veiculoInfo = new PanelVeiculoInfo(controleVeiculo.getVeiculoList());
		veiculoInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(veiculoInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds the layout: a dark strip at left with a vertical title, then a middle column holding
	 * the search row, the results table and a details area 128 pixels high, then a 64-pixel column
	 * of icon buttons at right.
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
				// Enter runs a search and keeps focus in the field, so the user can go on typing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}

				// Down arrow moves into the table at its first row. On an empty table
				// setRowSelectionInterval(0, 0) throws IllegalArgumentException, which is
				// swallowed, leaving nothing selected.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception eq) {
					}
				}

				// Up arrow jumps to the last row. With 0 rows the index is 0 - 1 = -1, and the
				// same exception is swallowed.
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception eq) {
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
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(
				PanelVeiculo.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoVeiculo();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(
				PanelVeiculo.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarVeiculoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(
				PanelVeiculo.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(
				PanelVeiculo.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(
				PanelVeiculo.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informa\u00e7\u00f5es");

		JButton button = new JButton("");
		button.setIcon(new ImageIcon(
				PanelVeiculo.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
				gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
												.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
														.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
														.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
										.addGap(11))
								.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()))
				)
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
						.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(button_2)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
		);
		gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(button_2)
												.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap())
		);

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

		JLabel lblVeiculos = new JLabel("Pesquisa de Veiculos");
		lblVeiculos.setForeground(Color.WHITE);
		lblVeiculos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblVeiculos.setHorizontalAlignment(SwingConstants.CENTER);
		lblVeiculos.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblVeiculos, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblVeiculos, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
						.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The table font size comes from the logged-in company's settings, read through Logado.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Listens on key release, which comes after the press, by which time arrow keys have
		// already moved the table's selection.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaVeiculoSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
					
				} else {
					// Any other key moves focus to the search field and appends the key's
					// character, so typing continues the filter while browsing rows.
					tfLocalizar.requestFocus();
					// Keys with no printable character, such as function keys, or with a control
					// character, such as Backspace, only move the focus.
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Double click opens the vehicle for editing; any other click count shows its card
				// below. A double click first arrives as a count-1 click, so the card is shown
				// before the edit window opens.
				if (e.getClickCount() == 2) {
					editarVeiculoSelecionado();
				} else {
					carregaVeiculoSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
