/*
 * Lists CEST records in a searchable table and shows either a summary or the selected record's
 * details in an area below it, all backed by one ControleCest. A search sets the controller's name
 * filter from the text field, runs controleCest.localizar, rebuilds the table model from
 * getCestList and then puts the summary panel in the detail area. Searching, opening the edit
 * window and opening a new-record window each run on a worker thread, while a second thread shows
 * an Aguarde dialog and disposes it after joining the worker. A toolbar button alters the local
 * cest table and syncs it from the web in a SwingWorker, and keys typed in the table are sent on
 * to the search field.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.bd.ExecutarComandoSQL;
import br.com.galrivik.controle.ControleCest;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCest;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCest;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

public class PanelCest extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Shared controller that holds the filter and the current result list; the search thread locks
	 * on it, so overlapping searches run one at a time.
	 */
	private ControleCest controleCest;
	private TableModelCest tableModelCest;
	private JTable table;
	/**
	 * Area under the table whose content is swapped between the summary (PanelCestInfo) and the
	 * details of the selected record (PanelCestDetalhes).
	 */
	private JPanel panelDetalhes;

	/**
	 * Create the panel.
	 */
	public PanelCest() {
		// The order matters: criarJanela creates the table, tfLocalizar and panelDetalhes that
		// every later step uses, and the controller must exist before localizar, whose thread
		// locks on it.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}
	
	private void iniciarVariaveis() {
		//iniciar variaveis
		controleCest = new ControleCest();
	}
	
	private void carregarTableModel(){
		//carregar table model
		tableModelCest = new TableModelCest();
		// Setting the model builds the table's columns, which tamanhoColunas then sizes;
		// TableModelCest must have at least three columns, or getColumn(2) throws.
		table.setModel(tableModelCest);
	}
	
	private void tamanhoColunas(){
		//tamanhos das colunas da tabela
		table.getColumnModel().getColumn(0).setWidth(50);
		// Caps column 0 at 120 pixels and column 2 at 220 pixels, so the other columns take any
		// extra width.
		table.getColumnModel().getColumn(0).setMaxWidth(120);
		table.getColumnModel().getColumn(2).setWidth(120);
		table.getColumnModel().getColumn(2).setMaxWidth(220);
	}
	
	private void carregarTabela() {
		//carregar tabela
		limparTabela();
		if (controleCest.getCestList().size() > 0) {
			for (int i = 0; i < controleCest.getCestList().size(); i++) {
				tableModelCest.addCest(controleCest.getCestList().get(i));
			}
		}
		// Resets the detail area to the summary, since the previous selection no longer matches
		// the new rows.
		carregarInfo();
	}
	
	private void limparTabela(){
		//limpar tabela
		while (table.getModel().getRowCount() > 0) {
			tableModelCest.removeCest(0);
		}
	}
	
	private void localizar(){		
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// Locks on the shared controller, so a second search started while one is running
				// waits instead of changing the filter in the middle of a query.
				synchronized (controleCest) {
					// Removes every U+FFFF character from the field's text before that text
					// becomes the name filter.
					tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
					// aplica o texto digitado como filtro de nome
					controleCest.getCestFilter().setNome(tfLocalizar.getText());
					controleCest.localizar();
					// carregar tabela
					carregarTabela();
				}
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				// activa a thread e inicia a janela aguarde
				tr.start();
				// The outer thread starts the search first and then shows the undecorated wait
				// dialog, which the user cannot close.
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// The dialog is disposed once the search thread has finished.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();		
	}
	
	private void carregaCestSelecionado(){
		// When getCest gives null for the selected row, the summary is shown instead of details.
		if (tableModelCest.getCest(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelCestDetalhes cestDetalhes = new PanelCestDetalhes(tableModelCest.getCest(table.getSelectedRow()));
			// The new details panel is sized to the detail area's current width and height.
			cestDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(cestDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}		
	}
	
	private void editarCestSelecionado(){
		if (tableModelCest.getCest(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					// The selected row is read again inside the worker thread, so the record that
					// opens is the one selected when this thread runs.
					JanelaCadastroCest janelaCadastroCest = new JanelaCadastroCest(tableModelCest.getCest(table.getSelectedRow()));
					janelaCadastroCest.setVisible(true);
					janelaCadastroCest.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				@Override
				public void run() {
					// activa a thread e inicia a janela aguarde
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
	
	private void novoCest(){		
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// Opens the registration window with null instead of a Cest.
				JanelaCadastroCest janelaCadastroCest = new JanelaCadastroCest(null);
				janelaCadastroCest.setVisible(true);
				janelaCadastroCest.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				// activa a thread e inicia a janela aguarde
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
	
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		// The summary is built from the controller's current result list, so it reflects the most
		// recent search.
		PanelCestInfo cestInfo = new PanelCestInfo(controleCest.getCestList());
		cestInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(cestInfo);
		panelDetalhes.setVisible(true);
	}
	
	private void criarJanela(){		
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
				// Enter runs the search again and keeps focus on the field, so the user can go on
				// typing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// seta para baixo
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					// Down arrow moves focus to the table and selects its first row; on an empty
					// table setRowSelectionInterval throws IllegalArgumentException, which is
					// swallowed, so only the focus moves.
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception ex) {
					}
				}
				// seta para cima
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// Up arrow selects the last row, for example row 4 of 5, and scrolls it
						// into view.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception ex) {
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
		
		button_2.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		// Created disabled, so this listener runs only if the button is enabled somewhere else.
		btnNovo.setEnabled(false);
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCest();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		// Created disabled, like btnNovo.
		btnDetalhaes.setEnabled(false);
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCestSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		// Disabled and given no action listener.
		btnBloquear.setEnabled(false);
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The long sync runs off the event thread in a SwingWorker, while the notice below
				// is shown.
				SwingWorker<?, ?> w0 = new SwingWorker<Object, Object>() {

					@Override
					protected Object doInBackground() throws Exception {

						ExecutarComandoSQL corrigir = new ExecutarComandoSQL();

						// Drops the item column from the local cest table before syncing; a
						// failure here is discarded so that the sync still runs.
						String sql = "ALTER TABLE `cest` DROP `item`;";

						try {
							corrigir.executar(sql);
						} catch (Exception e2) {
						}

						try {
							// Fetches CEST data from the web and then assigns CEST codes to
							// products; a failure in either step shows a warning and is rethrown,
							// so doInBackground ends with that exception.
							controleCest.sincronizarWeb();

							// setar CEST nos produtos
							controleCest.setCestProduto();
						} catch (Exception e3) {
							AlertaAtencao erro = new AlertaAtencao();
							erro.setTpMensagem("Não foi possível atualizar a tabela de CEST's!");
							erro.setModal(true);
							erro.setLocationRelativeTo(null);
							erro.setVisible(true);
							throw e3;
						}

						// Reached only when both steps have completed.
						AlertaConfirmacao atencao = new AlertaConfirmacao();
						atencao.setTpMensagem("A tabela de CEST's foi atualizada com sucesso!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						// Exceptions from the sync or setCestProduto are shown to the user before
						// doInBackground ends.
						return 0;

					}

				};

				w0.execute();

				// Shown right after execute, so the user learns the update has started while the
				// worker is still running.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("A tabela de CEST's esta sendo atualizada. Este processo pode demorar um pouco, irei lhe informar quando finalizar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		// Created disabled, and given no action listener.
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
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
							.addContainerGap()))) 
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
		// Main layout, from left to right: the dark 34-pixel strip, a centre column with the
		// search row, the table and the detail area, and the 64-pixel toolbar.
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
		// Vertically, the table's scroll pane takes the free height, while the detail area stays
		// at its preferred 128 pixels.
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
		
		// The first content is an introduction text, which the first search replaces with the
		// summary through carregarInfo.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCest.class.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Cest's permite "
				+ "que seja realizada buscas na base de dados local de cest's de forma fácil e rápida.");
		
		JLabel lblPesquisaDeCests = new JLabel("Pesquisa de Cest's");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeCests, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(129, Short.MAX_VALUE))
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeCests)
							.addGap(6)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblCests = new JLabel("Pesquisa de Cest's");
		lblCests.setForeground(Color.WHITE);
		lblCests.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCests.setHorizontalAlignment(SwingConstants.CENTER);
		// Draws the strip's caption vertically using VerticalLabelUI.
		lblCests.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCests, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCests, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// Table font size comes from the logged-in company's default table font size setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Arrow keys act on release, after the selection has already moved, so the details
				// shown are those of the new row.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCestSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {
					// Any other key moves focus to the search field and adds printable characters
					// to it, so typing "7" adds "7"; control characters such as Backspace only
					// move the focus.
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
				// A double-click opens the edit window, and any other click loads the details.
				if (e.getClickCount() == 2) {
					editarCestSelecionado();
				}else{
					carregaCestSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The outer layout lets the main panel fill this panel, with a preferred size of 900 by
		// 538.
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
