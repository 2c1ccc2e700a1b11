/*
 * Swing panel for searching carriers (Transportadora). It has a search field, a results table, a
 * detail area below the table and a column of action buttons. The constructor builds the widgets,
 * creates the controller, attaches the table model and runs a first search, and that order
 * matters: criarJanela must create table, tfLocalizar and panelDetalhes before the other steps
 * touch them. A search runs the controller query on a worker thread and refills the table on the
 * event thread, while a second thread keeps a wait window open until the worker ends. Selecting a
 * row swaps a detail panel into panelDetalhes; when no row resolves, a summary of the whole result
 * list is shown instead.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleTransportadora;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelTransportadora;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroTransportadora;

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
import javax.swing.SwingUtilities;

public class PanelTransportadora extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private JTextField tfLocalizar;
	
	/**
	 * Holds the name filter and the last result list. The search thread and the event thread both
	 * use it, and localizar also uses it as a lock.
	 */
	private ControleTransportadora controleTransportadora;
	
	/**
	 * After each carregarTabela its rows match the controller's list, in the same order.
	 * carregaTransportadoraSelecionado and editarTransportadoraSelecionado depend on this when
	 * they map a table row to an entity.
	 */
	private TableModelTransportadora tableModelTransportadora;

	private JTable table;

	/**
	 * Holds one child at a time: either a detail panel for the selected carrier or the summary
	 * panel built by carregarInfo.
	 */
	private JPanel panelDetalhes;
	
	/**
	 * localizar must come last, because its worker reads tfLocalizar and the controller, and it
	 * refills the table model.
	 */
	public PanelTransportadora() {		
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		
		localizar();
	}
	
	
	private void iniciarVariaveis() {
		controleTransportadora = new ControleTransportadora();
	}
	
	/**
	 * table must already exist, so criarJanela has to run first.
	 */
	private void carregarTableModel() {
		tableModelTransportadora = new TableModelTransportadora();
		table.setModel(tableModelTransportadora);		
	}
	
	private void carregarTabela() {		
		limparTabela();
		// The list is fetched again on every pass, so it is read once per row plus once for the
		// size check.
		if (controleTransportadora.getTransportadoraList().size()>0) {
			for (int i=0; i<controleTransportadora.getTransportadoraList().size();i++) {
				tableModelTransportadora.addTransportadora(controleTransportadora.getTransportadoraList().get(i));	
			}								
		}
		// The refill drops any row selection, so the detail area goes back to the summary of the
		// new list.
		carregarInfo();
	}
	
	/**
	 * The loop ends only because table's model is tableModelTransportadora, set in
	 * carregarTableModel; the count it checks falls by one on each removal.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount()>0) {
			tableModelTransportadora.removeTransportadora(0);
		}		
	}
	
	/**
	 * The worker thread tr is only started by tr2, which then shows the undecorated wait window,
	 * joins tr and disposes the window. If the user presses Enter twice, the two workers serialise
	 * on the controller lock, so a filter and its results are never mixed with another search.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (controleTransportadora) {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));	
				controleTransportadora.getTransportadoraFilter().setNome(tfLocalizar.getText());
	
				// Runs the query with the filter set just above. carregarTabela then reads the
				// results through getTransportadoraList.
				controleTransportadora.localizar();				
				try {
					// invokeAndWait changes the table on the event dispatch thread and blocks the
					// worker until the refill is done. The lock is therefore held through the
					// refill, and tr2's join, which closes the wait window, returns only after the
					// rows are shown.
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							carregarTabela();
						}
					});
				} catch (Exception e) {
					// A failure is only printed. The worker still ends, so the wait window is
					// still disposed.
					e.printStackTrace();
				}
				}
			}
		});
		Thread tr2 = new Thread(new Runnable() {
			@Override
			public void run() {
				// tr starts before the window appears. If the search finishes first, join returns
				// at once and the window is disposed right after it is shown.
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
		});
		tr2.start();				
	}
	
	/**
	 * The same row lookup decides both the branch and the entity passed to the detail panel. Any
	 * other result falls back to the summary.
	 */
	private void carregaTransportadoraSelecionado() {
		if (tableModelTransportadora.getTransportadora(table.getSelectedRow())!=null) {
			panelDetalhes.removeAll();
			// The old child is removed and the layout refreshed before the replacement is added.
			panelDetalhes.revalidate();
			PanelTransportadoraDetalhes transportadoraDetalhes = new PanelTransportadoraDetalhes(tableModelTransportadora.getTransportadora(table.getSelectedRow()));	
			// The new child is sized by hand to the detail area's current width and height.
			transportadoraDetalhes.setSize(panelDetalhes.getWidth(),panelDetalhes.getHeight());		
			panelDetalhes.add(transportadoraDetalhes);	
			panelDetalhes.setVisible(true);
		}else {
			carregarInfo();
		}		
	}
	
	/**
	 * Same two-thread pattern as localizar, but here the worker builds and opens the registration
	 * window while the wait window is showing. The selected row is read again inside the worker,
	 * so the window opens for whichever row is selected at that moment.
	 */
	private void editarTransportadoraSelecionado() {
		if (tableModelTransportadora.getTransportadora(table.getSelectedRow())!=null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {							
					JanelaCadastroTransportadora janelaCadastroTransportadora = new JanelaCadastroTransportadora(tableModelTransportadora.getTransportadora(table.getSelectedRow()));				
					janelaCadastroTransportadora.setVisible(true);
					janelaCadastroTransportadora.setLocationRelativeTo(null);		
				}
			});
			Thread tr2 = new Thread(new Runnable() {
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
			});
			tr2.start();		
		}else {
			carregarInfo();
		}		
	}
	
	/**
	 * Same pattern as editarTransportadoraSelecionado, but null is passed in place of a selected
	 * carrier and no selection is checked.
	 */
	private void novoTransportadora() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {							
				JanelaCadastroTransportadora janelaCadastroTransportadora = new JanelaCadastroTransportadora(null);				
				janelaCadastroTransportadora.setVisible(true);
				janelaCadastroTransportadora.setLocationRelativeTo(null);				
			}
		});
		Thread tr2 = new Thread(new Runnable() {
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
		});
		tr2.start();	
	}
	
	/**
	 * The summary is built from the controller's current list. It is called after every refill and
	 * whenever a selection resolves to no carrier.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelTransportadoraInfo transportadoraInfo = new PanelTransportadoraInfo(controleTransportadora.getTransportadoraList());
		transportadoraInfo.setSize(panelDetalhes.getWidth(),panelDetalhes.getHeight());
		panelDetalhes.add(transportadoraInfo);
		panelDetalhes.setVisible(true);		
	}
	
	/**
	 * Layout from left to right: a dark strip with a vertical title, a centre column holding the
	 * search row, the results table and the detail area, and a column of action buttons.
	 */
	@SuppressWarnings("serial")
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
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// With an empty table, setRowSelectionInterval(0, 0) throws
				// IllegalArgumentException; the empty catch ignores it and focus stays on the
				// table.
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
						// Selects the last row. With zero rows the index is -1, which throws and
						// is ignored in the same way.
						table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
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
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelTransportadora.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoTransportadora();	
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelTransportadora.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarTransportadoraSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelTransportadora.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelTransportadora.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelTransportadora.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelTransportadora.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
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
		// panelDetalhes lives in the lower scroll pane, sized to 128 pixels high in the vertical
		// group above. The table goes into the upper one.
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
		
		JLabel lblTransportadoras = new JLabel("Pesquisa de Transportadoras");
		lblTransportadoras.setForeground(Color.WHITE);
		lblTransportadoras.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTransportadoras.setHorizontalAlignment(SwingConstants.CENTER);
		lblTransportadoras.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblTransportadoras, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblTransportadoras, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// Font size comes from the logged-in company's setting, so Logado.getEmpresa() must
		// already return a company when this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// This runs on key release, after the table has moved its selection, so the detail
				// area follows arrow-key navigation.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaTransportadoraSelecionado();
				}else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}					
				}else {
					// Any other key sends focus back to the search field. Printable characters are
					// appended to the field; control characters such as Backspace only move focus.
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText()+e.getKeyChar());
					}
				}		
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click also delivers a single-click event first, so the detail panel is
				// shown before the edit window opens.
				if (e.getClickCount() == 2) {
					editarTransportadoraSelecionado();
				}else {
					carregaTransportadoraSelecionado();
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
