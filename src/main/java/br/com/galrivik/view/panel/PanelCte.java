/*
 * Swing panel for searching CT-e records (CteCabecalho): a search field, a results table, a
 * details area below it, and a column of action buttons on the right. The constructor builds the
 * components, creates the controller and the table model, then starts a first search. Searching,
 * opening the edit or new-record window, and cancelling each run on a worker thread, while a
 * second thread shows an Aguarde window until that worker ends. The table always mirrors
 * controleCte.getCteList(): after each search the rows are cleared and refilled. The details area
 * then shows either a summary of the whole list or the row the user selected. Keys typed while the
 * table has focus are sent back into the search field.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCte;
import br.com.galrivik.cte.CancelarCte;
import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCte;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCte;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class PanelCte extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search box; Enter or the magnifier button runs localizar, and the Up and Down arrows move
	 * focus into the table.
	 */
	private JTextField tfLocalizar;

	/**
	 * Created in iniciarVariaveis; its list feeds both the table and the summary panel, and the
	 * search thread uses it as its lock.
	 */
	private ControleCte controleCte;
	/**
	 * Set as the table's model in carregarTableModel; each action fetches the CT-e back from it by
	 * the selected row index.
	 */
	private TableModelCte tableModelCte;
	private JTable table;
	/**
	 * Sits inside the lower scroll pane; its single child is swapped between the summary panel and
	 * the details panel.
	 */
	private JPanel panelDetalhes;

	public PanelCte() {
		// criarJanela must run first, because it creates table and panelDetalhes, which
		// carregarTableModel and the search's carregarInfo use.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleCte = new ControleCte();
	}

	private void carregarTableModel() {
		tableModelCte = new TableModelCte();
		table.setModel(tableModelCte);
	}

	private void carregarTabela() {
		limparTabela();
		// Copies each entry of the controller's list into the model, in order, then rebuilds the
		// summary so its count matches the new rows.
		if (controleCte.getCteList().size() > 0) {
			for (int i = 0; i < controleCte.getCteList().size(); i++) {
				tableModelCte.addCte(controleCte.getCteList().get(i));
			}
		}
		carregarInfo();
	}

	private void limparTabela() {
		// Keeps removing row 0 until the table's model, which is tableModelCte, reports zero rows.
		while (table.getModel().getRowCount() > 0)
			tableModelCte.removeCte(0);
	}

	private void localizar() {
		//thread responsavel por executar o metodo
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// Both the clear and the refill happen under the controller's lock, so two
				// searches fired back to back, such as pressing Enter twice, run one after the
				// other instead of mixing their rows.
				synchronized (controleCte) {
					tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
					controleCte.localizar();
					carregarTabela();
				}
			}
		});

		//thread responsavel por abrir a janela aguarde
		Thread aguardeAguarde = new Thread(new Runnable() {

			@Override
			public void run() {
				//inicio a thread
				//responsavel por executar o metodo anterior
				tr.start();
				// The Aguarde window is built on this second thread, so localizar returns at once.
				// join waits for the search thread, and the window is closed only after it ends
				// normally.
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				//aguradar o fim da thread anterior
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		});
		// Returns immediately; the table and summary are refreshed later, from the worker thread.
		aguardeAguarde.start();
	}

	/**
	 * When the model returns a CT-e for the selected row, the details area gets a PanelCteDetalhes
	 * sized to the container. Otherwise the area falls back to the list summary.
	 */
	private void carregaCteSelecionado() {
		//se a linha selecionada for diferente de null
		if (tableModelCte.getCte(table.getSelectedRow()) != null) {
			//removo todos os componenetes
			panelDetalhes.removeAll();
			//coloco para serem revalidados
			panelDetalhes.revalidate();
			//crio o panel detalhes do Cte e passo o cte como referencia
			PanelCteDetalhes cteDetalhes = new PanelCteDetalhes(tableModelCte.getCte(table.getSelectedRow()));
			//passo o tamanho do panelDetalhes
			cteDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			//adiciono ao panelDetalhes
			panelDetalhes.add(cteDetalhes);
			//deixo visivel o panelDetalhes
			panelDetalhes.setVisible(true);
		} else {
			//carrega as informações
			carregarInfo();
		}
	}

	/**
	 * The CT-e is looked up again inside the worker, so the row selected when the thread runs is
	 * the one that gets opened. The waiting window closes once the worker has shown the edit
	 * window, not when editing ends.
	 */
	private void editarCteSelecionado() {
		if (tableModelCte.getCte(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					JanelaCadastroCte janelaCadastroCte = new JanelaCadastroCte(tableModelCte.getCte(table.getSelectedRow()));
					janelaCadastroCte.setVisible(true);
					janelaCadastroCte.setLocationRelativeTo(null);
				}
			});

			Thread aguardeAguarde = new Thread(new Runnable() {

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
			});
			aguardeAguarde.start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Same worker-plus-waiting-window pattern as editing, but passes null instead of a CT-e to
	 * JanelaCadastroCte.
	 */
	private void novoCte() {
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				JanelaCadastroCte janelaCadastroCte = new JanelaCadastroCte(null);
				janelaCadastroCte.setVisible(true);
				janelaCadastroCte.setLocationRelativeTo(null);
			}
		});

		Thread aguardeAguarde = new Thread(new Runnable() {

			@Override
			public void run() {
				//inicio a thread
				//responsavel por executar o metodo anterior
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				//aguradar o fim da thread anterior
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		});
		aguardeAguarde.start();
	}

	/**
	 * Replaces whatever the details area holds with a summary built from the controller's whole
	 * list, not from the selection.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCteInfo cteInfo = new PanelCteInfo(controleCte.getCteList());
		cteInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(cteInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * The PDF path is built from the CT-e key, using an exact match on the system name. On "linux"
	 * or "mac os x", a key 123 gives /opt/GalriVik/documentos/123-cte.pdf; on any other system it
	 * gives c:\GalriVik\documentos\123-cte.pdf. The CT-e and the path both go to
	 * Imprimir.visualizarCte.
	 */
	public void visualizarCte(CteCabecalho cte) throws IOException {
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			String url = "/opt/GalriVik/documentos/" + cte.getChave() + "-cte.pdf";
			Imprimir imprimir = new Imprimir();
			imprimir.visualizarCte(cte,url);
		} else {
			String url = "c:\\GalriVik\\documentos\\" + cte.getChave() + "-cte.pdf";
			Imprimir imprimir = new Imprimir();
			imprimir.visualizarCte(cte,url);
		}
	}

	/**
	 * Lays out a dark vertical title strip on the left, then the search row and table with the
	 * details scroll pane beneath, then the 64-pixel button column on the right.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		//JScrollPane -> Table
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		//Labels
		JLabel label_4 = new JLabel("Localizar:");

		//TextField
		//tfLocalizar
		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter reruns the search and gives focus back to the field so the user can keep
				// typing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down selects the first row and Up selects the last. On an empty table the
				// selection call throws and the exception is swallowed, so focus still moves to
				// the table with nothing selected (for Up the index is 0 - 1 = -1).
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

		//Buttons
		JButton button_2 = new JButton("");
		// The magnifier button does the same as pressing Enter in the search field.
		button_2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(
				PanelCte.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		//Buttons
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				novoCte();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(
				PanelCte.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		// The details button opens the edit window, like a double click on a row.
		btnDetalhaes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarCteSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(
				PanelCte.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Three prompts are shown in order, and a cancelled prompt returns null. Only the
				// reason is checked: it must be non-null and longer than 12 characters, so
				// "cliente desistiu" (16) goes ahead and "erro" (4) gets the warning. The key and
				// protocol are passed on exactly as entered, possibly null.
				String chaveAcesso = JOptionPane.showInputDialog(null, "Informe a chave de acesso",
						"Cancelamento de nf-e");
				String protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo",
						"Cancelamento de nf-e");
				String motivo = JOptionPane.showInputDialog(null, "Informe o motivo do cancelamento",
						"Cancelamento de nf-e");
				if (motivo != null && motivo.length() > 12) {
					Thread tr = new Thread(new Runnable() {

						@Override
						public void run() {
							CancelarCte cancelamentoNfe = new CancelarCte();
							// Cancels on behalf of the company held by Logado.
							cancelamentoNfe.cancelar(Logado.getEmpresa(), chaveAcesso, protocolo, motivo);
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
					JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
				}
			}
		});
		btnBloquear.setToolTipText("Cancelar");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(
				PanelCte.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(
				PanelCte.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					// With no row selected, getSelectedRow is -1 and nothing is printed.
					if (table.getSelectedRow() >= 0) {
						visualizarCte(tableModelCte.getCte(table.getSelectedRow()));
					}
				} catch (IOException e) {
					// An IOException while opening the print view is only printed to standard
					// error; the user gets no dialog.
					e.printStackTrace();
				}
			}
		});
		button.setIcon(new ImageIcon(
				PanelCte.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		button.setToolTipText("Imprimir Danf");
		button.setBackground(Color.WHITE);
		// Stacks the buttons vertically in this order: Novo, Detalhes, Cancelar, Atualizar,
		// Imprimir. The 505-pixel bottom gap takes up the extra height.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
						.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnNewButton, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE).addComponent(btnNovo,
								Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
						.addComponent(button, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41,
								GroupLayout.PREFERRED_SIZE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2
				.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(505, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane_1 = new JScrollPane();

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel
				.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel
								.createSequentialGroup().addComponent(label_4)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2))
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE))
						.addGap(6)).addGroup(gl_panel.createSequentialGroup()
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)))
				.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
				.addGroup(gl_panel
						.createSequentialGroup().addContainerGap().addGroup(gl_panel
								.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(button_2)
												.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29,
																GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		panelDetalhes = new JPanel();
		// panelDetalhes becomes the view of the 129-pixel strip under the table, which is why its
		// children are sized to its current width and height.
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblCtes = new JLabel("Pesquisa de Ctes");
		lblCtes.setForeground(Color.WHITE);
		lblCtes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCtes.setHorizontalAlignment(SwingConstants.CENTER);
		lblCtes.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1
		.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCtes,
				GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1
				.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup()
						.addContainerGap().addComponent(lblCtes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
						.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		//JTable
		table = new JTable();
		// The font size comes from the logged-in company's setting, so Logado must already hold a
		// company when this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				//se o cara clicar seta para baixo OR seta para cima
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					// Runs on key release, after JTable has already moved the selection on key
					// press, so the new row's details are shown.
					carregaCteSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					//se o cara clicar enter or espaço
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						//se o cara clicar espaço
						tfLocalizar.requestFocus();
						// Space moves focus to the search field and appends a space there, so the
						// user's text continues in the field.
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {
					//se nao for nenhum desses direciono para o tfLocalizar
					tfLocalizar.requestFocus(); //coloco o foco para poder escrever
					// Any other printable key is appended to the search text; control characters
					// such as Backspace (code 8) only move focus.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar()); //concateno com a tecla pressionada
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The first click of a double click also arrives with a count of 1, so the details
				// panel loads just before the edit window opens.
				if (e.getClickCount() == 2) {
					editarCteSelecionado();
				} else {
					carregaCteSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
