/*
 * Shows a searchable table of NCM records, with a detail area beneath it and a column of action
 * buttons, all laid out with GroupLayout. A search copies the field text into the ControleNcm
 * filter and runs the query off the event dispatch thread. It then refills TableModelNcm from the
 * controller's list and puts a summary panel in the detail area. Selecting a row by click or arrow
 * key puts PanelNcmDetalhes for that row in the detail area, and a double click or the details
 * button opens JanelaCadastroNcm. The controller, table model, table and detail panel are fields
 * shared by every handler, and the constructor creates them in the order the later steps need.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleNcm;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelNcm;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroNcm;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class PanelNcm extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the search filter and the last result list; localizar locks on it while searching, and
	 * carregarTabela and carregarInfo read its list.
	 */
	private ControleNcm controleNcm;
	private TableModelNcm tableModelNcm;
	private JTable table;
	/**
	 * Container whose single child is swapped between the summary panel and the selected record's
	 * details.
	 */
	private JPanel panelDetalhes;

	/**
	 * criarJanela must run first because it creates table and panelDetalhes. The model must be
	 * installed before tamanhoColunas indexes columns 0 and 2, and controleNcm must exist before
	 * localizar runs the first search with the still empty search text.
	 */
	public PanelNcm() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	private void iniciarVariaveis() {
		controleNcm = new ControleNcm();
	}
	
	/**
	 * limparTabela, carregarTabela and the selection handlers all use this same instance, so the
	 * rows they touch are the rows the table shows.
	 */
	private void carregarTableModel() {
		tableModelNcm = new TableModelNcm();
		table.setModel(tableModelNcm);
	}
	
	/**
	 * Index 2 is the third column, so the model must have at least three columns. Columns 0 and 2
	 * are set to 50 and 100 pixels and capped at 120 pixels each, while the other columns take the
	 * remaining width.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(120);
		table.getColumnModel().getColumn(2).setWidth(100);
		table.getColumnModel().getColumn(2).setMaxWidth(120);
	}
	
	/**
	 * Runs on the event dispatch thread through invokeAndWait in localizar. It empties the model,
	 * appends each Ncm in list order, and then shows the summary, since a previous selection no
	 * longer refers to the same row.
	 */
	private void carregarTabela() {
		limparTabela();
		if(controleNcm.getNcmList().size()>0) {
			for (int i=0; i<controleNcm.getNcmList().size(); i++) {
				tableModelNcm.addNcm(controleNcm.getNcmList().get(i));
			}
		}
		
		carregarInfo();
		
	}
	
	/**
	 * Removing row 0 until the count reaches zero works because table.getModel() is the
	 * tableModelNcm installed by carregarTableModel, so each removal lowers the count being
	 * tested; with 3 rows the loop runs three times.
	 */
	private void limparTabela() {
		while(table.getModel().getRowCount()>0) {
			tableModelNcm.removeNcm(0);
		}
	}
	
	/**
	 * The search runs on a worker thread while a second thread shows the Aguarde window and
	 * disposes it once the search thread ends. Searches run one at a time and the table is filled on
	 * the event dispatch thread; the waiting thread touches Aguarde off the event dispatch thread.
	 */
	private void localizar() {
		tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
		// Read on the event dispatch thread and captured, so the worker searches with this
		// snapshot even if the user keeps typing.
		String nome = tfLocalizar.getText();
		Thread tr = new Thread (new Runnable() {
			public void run() {
				// Holding the controller lock through invokeAndWait keeps a second search from
				// replacing the filter or the list until the table has been filled from this one.
				synchronized (controleNcm) {
					controleNcm.getNcmFilter().setNome(nome);
					controleNcm.localizar();
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								carregarTabela();
							}
						});
					} catch (Exception e) {
						// An exception from invokeAndWait ends this thread, and join below still
						// returns and closes Aguarde.
						throw new RuntimeException(e);
					}
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				// The search thread starts before Aguarde is built, so a fast search may finish
				// first; join then returns at once and the window is disposed right after it
				// appears.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {}
			}

			
		}).start();
	
	}
	
	/**
	 * Called on a single click and after the arrow keys. When the model returns no Ncm for the
	 * selected row, the summary is shown instead.
	 */
	private void carregaNcmSelecionado() {
		if(tableModelNcm.getNcm(table.getSelectedRow())!=null) {
			// Clearing first keeps panelDetalhes at a single child; the new panel is given the
			// detail area's current size.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelNcmDetalhes ncmDetalhes = new PanelNcmDetalhes(tableModelNcm.getNcm(table.getSelectedRow()));
			ncmDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(ncmDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}
	
	/**
	 * The edit window is built on its own thread while Aguarde shows. Aguarde closes once that
	 * thread's run returns, which happens after setVisible on the window has returned.
	 */
	private void editarNcmSelecionado() {
		if(tableModelNcm.getNcm(table.getSelectedRow())!=null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					JanelaCadastroNcm janelaCadastroNcm = new JanelaCadastroNcm(tableModelNcm.getNcm(table.getSelectedRow()));
					janelaCadastroNcm.setVisible(true);
					janelaCadastroNcm.setLocationRelativeTo(null);
				}
			});
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}

			}).start();
		} else {
			carregarInfo();
		}
	}
	
	/**
	 * Uses the same thread pair as editarNcmSelecionado, but passes null instead of a selected
	 * Ncm, so no row needs to be selected.
	 */
	private void novoNcm() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroNcm janelaCadastroNcm = new JanelaCadastroNcm(null);
				janelaCadastroNcm.setVisible(true);
				janelaCadastroNcm.setLocationRelativeTo(null);
			}
		});
		new Thread(new Runnable() {
			public void run() {
		
				tr.start();

				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {}
			}

		}).start();
	}
	
	/**
	 * Builds PanelNcmInfo from the controller's current list, so it reflects the last completed
	 * search. Used after each reload and whenever the selected row gives no Ncm.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelNcmInfo ncmInfo = new PanelNcmInfo(controleNcm.getNcmList());
		ncmInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(ncmInfo);
		panelDetalhes.setVisible(true);
	}
	
	/**
	 * Layout from left to right: a dark strip holding the vertical title; the search row above the
	 * table and a 128 pixel high detail area; then a 64 pixel wide column of 41 pixel buttons,
	 * with the help button at the bottom.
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

				// Enter searches and returns focus to the field so typing can continue.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					localizar();
					tfLocalizar.requestFocus();

				}

				// Down moves focus to the table and selects the first row. On an empty table
				// setRowSelectionInterval throws IllegalArgumentException, which the catch
				// absorbs, and focus stays on the table.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {

					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));

					} catch (Exception e2) {
					}
				}
				// Up selects the last row; with 0 rows the index becomes -1 and the same catch
				// applies.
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

				localizar();

			}
		});
		button_2.setIcon(new ImageIcon(PanelNcm.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.setEnabled(false);
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoNcm();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelNcm.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.setEnabled(false);
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarNcmSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelNcm.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setEnabled(false);
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(
				new ImageIcon(PanelNcm.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnSincronizarWeb = new JButton("");
		btnSincronizarWeb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// doInBackground runs sincronizarWeb off the event dispatch thread and then shows
				// the success alert from that thread, so done runs only after that modal alert is
				// closed. get in done rethrows any exception from doInBackground, so a failure
				// shows the error alert instead of the success alert.
				SwingWorker<?, ?> worker = new SwingWorker<Object, Object>() {
	                 
					@Override
					protected Object doInBackground() throws Exception {
						controleNcm.sincronizarWeb();
						AlertaConfirmacao atencao = new AlertaConfirmacao();
						atencao.setTpMensagem("A tabela de NCM's foi atualizada com sucesso!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						return 0;
					}

					@Override
					protected void done() {
						try {
							get();
						} catch (Exception ex) {
							AlertaAtencao erro = new AlertaAtencao();
							erro.setTpMensagem("N\u00e3o foi poss\u00edvel atualizar a tabela de NCM's!");
							erro.setModal(true);
							erro.setLocationRelativeTo(null);
							erro.setVisible(true);
						}
					}
				};
				worker.execute();
				
				// Shown on the event dispatch thread after execute. Being modal, it blocks this
				// handler until it is closed while the worker keeps running, so the success or
				// error alert can appear over it.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("A tabela de NCM's esta sendo atualizada. Este processo pode demorar "
						+ "um pouco, irei lhe informar quando finalizar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				
			}
		});
		btnSincronizarWeb.setBackground(Color.WHITE);
		btnSincronizarWeb
				.setIcon(new ImageIcon(PanelNcm.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_24.png")));
		btnSincronizarWeb.setToolTipText("Atualizar informa\u00e7\u00f5es");

		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelNcm.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup().addGroup(gl_panel_2
										.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnSincronizarWeb, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
												.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
														41, GroupLayout.PREFERRED_SIZE)))
										.addGap(11))
								.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
										.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()))));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnBloquear).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnSincronizarWeb)
				.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
				.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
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
				.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1,
				GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addGroup(gl_panel
						.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 327,
								Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup().addGroup(gl_panel
								.createParallelGroup(Alignment.LEADING).addComponent(button_2)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128,
										GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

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

		JLabel lblNcms = new JLabel("Pesquisa de Ncms");
		lblNcms.setForeground(Color.WHITE);
		lblNcms.setHorizontalTextPosition(SwingConstants.CENTER);
		lblNcms.setHorizontalAlignment(SwingConstants.CENTER);
		lblNcms.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblNcms,
				GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addComponent(lblNcms, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The font size of the rows comes from the logged company's setting, read through
		// Logado.getEmpresa().
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				// keyReleased is used so the selection has already moved by the time the arrow
				// keys load the details.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaNcmSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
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

		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click first delivers an event with click count 1, so the details are
				// loaded before the edit window opens.
				if (e.getClickCount() == 2) {
					editarNcmSelecionado();
				} else {
					carregaNcmSelecionado();
				}
			}

		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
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
