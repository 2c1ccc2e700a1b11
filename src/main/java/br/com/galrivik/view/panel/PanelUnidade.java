/*
 * Shows a searchable table of Unidade records, with a detail area under it and a column of action
 * buttons on the right. A search reads the text field on the event thread, runs
 * ControleUnidade.localizar on a background thread, then refills the TableModelUnidade from
 * getUnidadeList and puts a PanelUnidadeInfo summary in the detail area; selecting a row swaps
 * that summary for a PanelUnidadeDetalhes. The constructor order matters: criarJanela creates
 * table and panelDetalhes, iniciarVariaveis creates the controller, and carregarTableModel must
 * attach the model before localizar fills it. While a search runs or a JanelaCadastroUnidade is
 * being opened, a second thread shows an Aguarde window until the worker thread ends.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleUnidade;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelUnidade;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroUnidade;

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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelUnidade extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField tfLocalizar;
	/**
	 * Shared between the background search thread, which sets the filter and calls localizar, and
	 * the event thread, which reads getUnidadeList to build rows and the summary.
	 */
	private ControleUnidade controleUnidade;
	/**
	 * The same object the table uses as its model, so rows added or removed here show up in the
	 * table.
	 */
	private TableModelUnidade tableModelUnidade;
	private JTable table;
	/**
	 * Holds one child at a time: either the list summary or the details of the selected row.
	 */
	private JPanel panelDetalhes;

	/**
	 * criarJanela must come first because the later steps use table and panelDetalhes, and
	 * localizar needs the controller and the attached model.
	 */
	public PanelUnidade() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleUnidade = new ControleUnidade();
	}

	private void carregarTableModel() {
		tableModelUnidade = new TableModelUnidade();
		table.setModel(tableModelUnidade);
	}

	/**
	 * Clears the table, adds the controller's list back one addUnidade per element in list order,
	 * then resets the detail area to the summary, so details of a previously selected row are not
	 * left on screen.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleUnidade.getUnidadeList().size() > 0) {
			for (int i = 0; i < controleUnidade.getUnidadeList().size(); i++) {
				tableModelUnidade.addUnidade(controleUnidade.getUnidadeList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 until the model reports no rows, so 3 rows take three removeUnidade(0) calls;
	 * it counts through table.getModel, which is tableModelUnidade once carregarTableModel has
	 * run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelUnidade.removeUnidade(0);
		}
	}

	private void localizar() {

		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// A one-element array lets the event-thread task hand the text back, since a local
				// captured by the anonymous class cannot be reassigned.
				final String[] nome = new String[1];
				// invokeAndWait blocks the worker until the text is read, so nome[0] is set before
				// it reaches setNome.
				executarNaEdt(new Runnable() {
					@Override
					public void run() {
						// tira o caracter invisivel de dentro da string
						tfLocalizar.setText(tfLocalizar.getText().replace(((char) 65535) + "", ""));
						nome[0] = tfLocalizar.getText();
					}
				});
				// The filter name is set before localizar, and both run on the worker thread so
				// the window keeps repainting while the controller searches.
				controleUnidade.getUnidadeFilter().setNome(nome[0]);
				controleUnidade.localizar();
				// Table and detail area are rebuilt back on the event thread, after the search has
				// returned.
				executarNaEdt(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});

		// A second thread starts the worker, then shows the Aguarde window and blocks in join
		// until the worker ends, so neither the wait nor the join runs on the event thread; if the
		// worker ends first, join returns at once and the window closes right after appearing.
		new Thread(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				// Keeps the user from closing the wait window before the work ends.
				aguarde.setDefaultCloseOperation(aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join(); // <--- PEDINDO PARA THREAD AGUARDAR O FINAL DO SEGUNDO PLANO
					aguarde.dispose(); // <--- FECHA A JANELA AGUARDE
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	/**
	 * Runs r on the event thread and waits for it. If the wait is interrupted, the interrupt flag
	 * is restored and the method returns, possibly before r has finished; an exception thrown by r
	 * is rethrown here wrapped in a RuntimeException. Calling it from the event thread itself
	 * makes invokeAndWait throw an Error, so it is only called from the worker in localizar.
	 */
	private void executarNaEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Shows the details of the selected row, or falls back to the summary whenever getUnidade
	 * returns null for the selected index.
	 */
	private void carregaUnidadeSelecionado() {
		if (tableModelUnidade.getUnidade(table.getSelectedRow()) != null) {
			// The previous summary or details panel is dropped before the new one is built and
			// sized to the detail area's current width and height.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelUnidadeDetalhes unidadeDetalhes = new PanelUnidadeDetalhes(
					tableModelUnidade.getUnidade(table.getSelectedRow()));
			unidadeDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(unidadeDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Reached by a double click on a row and by the Detalhes button. Opens JanelaCadastroUnidade
	 * for the selected row, or shows the summary when no Unidade is found for the selection; the
	 * row is read again inside tr, so it uses whatever row is selected when tr runs.
	 */
	private void editarUnidadeSelecionado() {
		if (tableModelUnidade.getUnidade(table.getSelectedRow()) != null) {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroUnidade janelaCadastroUnidade = new JanelaCadastroUnidade(
							tableModelUnidade.getUnidade(table.getSelectedRow()));
					janelaCadastroUnidade.setVisible(true);
					janelaCadastroUnidade.setLocationRelativeTo(null);
				}
			});

			new Thread(new Runnable() {
				@SuppressWarnings("static-access")
				@Override
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(aguarde.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					
					try {
						tr.join(); // <--- PEDINDO PARA THREAD AGUARDE O FINAL DO SEGUNDO PLANO
						aguarde.dispose(); // <--- FECHA A JANELA AGUARDE
					} catch (InterruptedException e) {
					}
				}
			}).start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Same wait-window flow as editing, but the registration window gets null instead of a
	 * selected Unidade.
	 */
	private void novoUnidade() {
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroUnidade janelaCadastroUnidade = new JanelaCadastroUnidade(null);
				janelaCadastroUnidade.setVisible(true);
				janelaCadastroUnidade.setLocationRelativeTo(null);
			}
		});

		new Thread(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				
				try {
					tr.join(); // <--- PEDINDO PARA THREAD AGUARDE O FINAL DO SEGUNDO PLANO
					aguarde.dispose(); // <--- FECHA A JANELA AGUARDE
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Replaces the detail area with a PanelUnidadeInfo built from the controller's current list;
	 * called after each table load and when no Unidade is found for the selection.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelUnidadeInfo unidadeInfo = new PanelUnidadeInfo(controleUnidade.getUnidadeList());
		unidadeInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(unidadeInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Creates the components and layouts and assigns tfLocalizar, table and panelDetalhes, which
	 * the methods called after it rely on.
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
		// Enter runs a search and keeps focus in the field; Down moves focus to the table and
		// selects the first row; Up selects the last row, so with 5 rows it selects row 4.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}

				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					// On an empty table setRowSelectionInterval(0, 0) throws
					// IllegalArgumentException; it is caught so focus still moves to the table. Up
					// on an empty table asks for row -1 and is caught the same way.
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
		// The magnifier button runs the same search as Enter in the field.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelUnidade.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");

		// Opens an empty registration window through novoUnidade.
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoUnidade();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelUnidade.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		// Opens the registration window for the selected row, or shows the summary when nothing is
		// found for the selection.
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarUnidadeSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelUnidade.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelUnidade.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelUnidade.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		// The buttons share one parallel group that is not resizable, and each may stretch to
		// Short.MAX_VALUE, so the four take the same width; vertically they are stacked from the
		// top with related gaps.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
				.createSequentialGroup()
				.addContainerGap(29, Short.MAX_VALUE)
				.addGroup(gl_panel_2
						.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnNewButton, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_panel_2
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(btnNovo)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnDetalhaes)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnBloquear)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnNewButton)
								.addContainerGap(262, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane_1 = new JScrollPane(); // <--- DETALHES

		// Left to right: a 34 px title strip, then the search row above the table and the detail
		// area, then the 64 px button column.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(label_4)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(button_2))
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE))
							.addGap(6))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)))
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// Vertically the detail area is fixed at 129 px, and the table, starting at 275 px, takes
		// the remaining height as the panel grows.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(button_2)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		// panelDetalhes is the view of the detail scroll pane; its own layout has only empty gaps
		// preferring 256 by 252, and the info or details panel is added to it later.
		panelDetalhes = new JPanel();

		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblUnidades = new JLabel("Pesquisa de Unidades");
		lblUnidades.setForeground(Color.WHITE);
		lblUnidades.setHorizontalTextPosition(SwingConstants.CENTER);
		lblUnidades.setHorizontalAlignment(SwingConstants.CENTER);
		lblUnidades.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblUnidades, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblUnidades, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The table font size comes from Logado.getEmpresa(), which must return an Empresa before
		// this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Arrow keys are handled on release because the table's own key binding has already moved
		// the selection on press, so the new row's details load. Enter is ignored; Space moves
		// focus to the search field and appends a space. Any other key also moves focus there, so
		// typing "a" on the table appends "a" to the field.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaUnidadeSelecionado();
					return;
				}

				if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE)) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
					return;
				}
				tfLocalizar.requestFocus();
				// Control characters such as Backspace or Tab only move focus and add nothing to
				// the text.
				if (!Character.isISOControl(e.getKeyChar())) {
					tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
				}
			}
		});
		// A double click also delivers a first click with count 1, so the row's details load
		// before the edit window opens.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarUnidadeSelecionado();
				} else {
					carregaUnidadeSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		GroupLayout groupLayout = new GroupLayout(this);
		// The outer layout lets the main panel fill this panel, preferring 900 by 538.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
