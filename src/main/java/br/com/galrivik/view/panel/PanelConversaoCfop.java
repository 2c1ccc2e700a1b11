/*
 * Shows a searchable table of CFOP conversion rules, with a button column beside it and a detail
 * area below. The constructor builds the widgets first, then the controller and table model, then
 * runs a first search; the model is set on the table that the layout code creates, and the search
 * reads both the controller and the model. Each search runs on a worker thread. The worker puts
 * the search text into the controller's filter, reloads the table from the controller's list and
 * redraws the summary, while a second thread shows the Aguarde window until the worker ends.
 * Selecting, editing, creating and deleting all go through the table model, using the table's
 * selected row where they need a rule.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConversaoCfop;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelConversaoCfop;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroConversaoCfop;
import br.com.galrivik.viewDialog.AlertaPergunta;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PanelConversaoCfop extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; its content becomes the filter's nome on each search, and keys typed while the
	 * table has focus are redirected into it.
	 */
	private JTextField tfLocalizar;
	private ControleConversaoCfop controleConversaoCfop;
	private TableModelConversaoCfop tableModelConversaoCfop;
	private JTable table;
	/**
	 * Detail area under the table; every add is preceded by removeAll, so it holds one child at a
	 * time, either the summary or one rule's details.
	 */
	private JPanel panelDetalhes;

	public PanelConversaoCfop() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleConversaoCfop = new ControleConversaoCfop();
	}

	/**
	 * A fresh model starts empty; rows appear only after localizar has filled the controller's
	 * list and carregarTabela has copied it in.
	 */
	private void carregarTableModel() {
		tableModelConversaoCfop = new TableModelConversaoCfop();
		table.setModel(tableModelConversaoCfop);
	}

	/**
	 * Rebuilds the table from scratch: all existing rows are removed, then each entry of the
	 * controller's current list is appended in list order, so a search with no results leaves the
	 * table empty. The detail area is then reset to the summary, since any rule it showed belonged
	 * to a removed row.
	 */
	private void carregarTabela() {
		limparTabela();

		if (controleConversaoCfop.getConversaoCfopList().size() > 0) {

			for (int i = 0; i < controleConversaoCfop.getConversaoCfopList().size(); i++) {
				tableModelConversaoCfop.addConversaoCfop(controleConversaoCfop.getConversaoCfopList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Always removes index 0 until the count reaches zero; with 3 rows this makes 3 calls. The
	 * count is read through table.getModel(), which is the same model set in carregarTableModel.
	 */
	private void limparTabela() {

		while (table.getModel().getRowCount() > 0) {
			tableModelConversaoCfop.removeConversaoCfop(0);
		}
	}

	/**
	 * Runs the search off the calling thread. A second thread is used so that the thread showing
	 * the Aguarde window can block on join without blocking the caller.
	 */
	private void localizar() {

		Thread tr = new Thread(new Runnable() {			

			@Override
			public void run() {
				// Locking on the model makes overlapping searches, for example Enter pressed twice
				// quickly, clear and refill the table one after the other instead of at the same
				// time.
				synchronized (tableModelConversaoCfop) {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				controleConversaoCfop.getConversaoCfopFilter().setNome(tfLocalizar.getText());
				controleConversaoCfop.localizar();
				carregarTabela();				
				}
			}
		});

		new Thread(new Runnable() {
			public void run() {

				// The worker is started before the wait window is built, so a fast search can
				// finish first; join then returns at once and the window is disposed right after
				// it appears.
				tr.start();

				Aguarde aguarde = new Aguarde();
				// The user cannot close the undecorated wait window; it goes away through the
				// dispose that follows join.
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
	 * Shows the selected rule in the detail area, or the summary when the model returns null for
	 * the selected row index.
	 */
	private void carregaConversaoCfopSelecionado() {

		if (tableModelConversaoCfop.getConversaoCfop(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();

			PanelConversaoCfopDetalhes conversaoCfopDetalhes = new PanelConversaoCfopDetalhes(tableModelConversaoCfop.getConversaoCfop(table.getSelectedRow()));
			// The new panel is given the detail area's current width and height explicitly before
			// it is added.
			conversaoCfopDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(conversaoCfopDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the edit window for the selected rule on a worker thread, with the Aguarde window
	 * shown until the worker's run returns; when the model has no rule for the selected row, it
	 * shows the summary instead.
	 */
	private void editarConversaoCfopSelecionado() {
		if (tableModelConversaoCfop.getConversaoCfop(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroConversaoCfop janelaCadastroConversaoCfop = new JanelaCadastroConversaoCfop(tableModelConversaoCfop.getConversaoCfop(table.getSelectedRow()));
					janelaCadastroConversaoCfop.setVisible(true);
					janelaCadastroConversaoCfop.setLocationRelativeTo(null);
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
		} else {
			carregarInfo();
		}
	}

	/**
	 * Uses the same threading as editing, but passes null to JanelaCadastroConversaoCfop, which
	 * the editing path never does because it only opens for a non-null row.
	 */
	private void novoConversaoCfop() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroConversaoCfop janelaCadastroConversaoCfop = new JanelaCadastroConversaoCfop(null);
				janelaCadastroConversaoCfop.setVisible(true);
				janelaCadastroConversaoCfop.setLocationRelativeTo(null);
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
	 * Replaces the detail area's content with a summary built from the controller's current list,
	 * so after a search it reflects that search's results; it is also the fallback whenever no
	 * single rule is shown.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();

		PanelConversaoCfopInfo conversaoCfopInfo = new PanelConversaoCfopInfo(controleConversaoCfop.getConversaoCfopList());
		conversaoCfopInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(conversaoCfopInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Lays out a dark strip on the left with a vertical title, the search row and table in the
	 * middle with the detail area beneath, and the button column on the right. The listeners added
	 * here call back into the panel's search, detail, edit, new and delete methods.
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
				// Enter runs a search and gives focus back to the field, so the user can refine
				// the text and press Enter again.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down moves into the table at the first row, and Up at the last row; on an empty
				// table JTable rejects the index (0, or -1 for Up) with an exception, which the
				// empty catch ignores, so only the focus moves.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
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
		button_2.setIcon(new ImageIcon(PanelConversaoCfop.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoConversaoCfop();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelConversaoCfop.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarConversaoCfopSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelConversaoCfop.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The dialog is modal, so setVisible blocks until the user answers, and isOpcao
				// then reports the choice.
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Esta opração ira excluir a regra de conversão. Gostaria de continuar?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					// After deleting, a new search reloads the table so the removed rule no longer
					// appears.
					controleConversaoCfop.excluir(tableModelConversaoCfop.getConversaoCfop(table.getSelectedRow()));
					localizar();
				}
			}
		});
		btnBloquear.setToolTipText("Excluir");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelConversaoCfop.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelConversaoCfop.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap(29, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false).addComponent(btnNewButton, Alignment.TRAILING, 0, 0, Short.MAX_VALUE).addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE).addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton).addContainerGap(262, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		// Receives panelDetalhes as its view further down; the layout keeps it at a preferred
		// height of 129 pixels, while the table's scroll pane takes the remaining height.
		JScrollPane scrollPane_1 = new JScrollPane();
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup().addComponent(label_4).addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2))
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE))
								.addGap(6))
						.addGroup(gl_panel.createSequentialGroup().addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)))
				.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(button_2).addGroup(gl_panel.createParallelGroup(Alignment.BASELINE).addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
										.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));

		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblConversaoCfops = new JLabel("Pesquisa de Conversao de CFOP's");
		lblConversaoCfops.setForeground(Color.WHITE);
		lblConversaoCfops.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConversaoCfops.setHorizontalAlignment(SwingConstants.CENTER);
		lblConversaoCfops.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblConversaoCfops, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblConversaoCfops, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The font size comes from Logado.getEmpresa(), which must return a non-null value when
		// this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Up and Down refresh the detail view for the row the arrow moved to. Enter is
				// ignored. Space and any other key move focus to the search field, and Space or a
				// printable character is appended to the field. The appended text is not searched
				// until Enter is pressed in the field.
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					carregaConversaoCfopSelecionado();
				} else {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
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

			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click opens the edit window; a single click, including the first click
				// of a double click, shows the details.
				if (e.getClickCount() == 2) {
					editarConversaoCfopSelecionado();
				} else {
					carregaConversaoCfopSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
