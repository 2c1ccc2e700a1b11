/*
 * Search screen for OrdemServicoCabecalho records. The text in the search field becomes the filter
 * name in ControleOrdemServico, the controller's result list fills the table, and a lower area
 * shows either details of the selected row or a summary of the whole list. Searches and editor
 * windows open on a worker thread, while a second thread shows an Aguarde wait dialog until the
 * worker ends. Table updates after a search are handed back to the event dispatch thread. Keys
 * typed in the table are redirected into the search field, so typing while browsing edits the
 * filter.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleOrdemServico;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelOrdemServicoCabecalho;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaOrdemServico;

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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelOrdemServico extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text. Every localizar call copies it into the controller's filter name, and the
	 * table's key handler appends characters to it.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the filter and the list from the last search. carregarTabela and carregarInfo both
	 * read that list.
	 */
	private ControleOrdemServico controleOrdemServico;
	private TableModelOrdemServicoCabecalho tableModelOrdemServicoCabecalho;
	private JTable table;
	/**
	 * Lower area inside scrollPane_1. Its content is always replaced as a whole, by either a
	 * details panel or the summary panel.
	 */
	private JPanel panelDetalhes;

	/**
	 * The order matters: criarJanela creates table and panelDetalhes, the next two steps need them
	 * and the controller, and localizar then runs an initial search with the empty filter.
	 */
	public PanelOrdemServico() {
		criarJanela();
		iniciarVariaveis();	
		carregarTableModel();
		localizar();		
	}

	private void iniciarVariaveis() {
		controleOrdemServico = new ControleOrdemServico();
	}

	private void carregarTableModel() {
		tableModelOrdemServicoCabecalho = new TableModelOrdemServicoCabecalho();
		table.setModel(tableModelOrdemServicoCabecalho);
		
		// Columns 0–3 and 6 get a width and a maximum, so columns 4 and 5 absorb the extra width.
		// The model must expose at least seven columns, or getColumn(6) throws.
		table.getColumnModel().getColumn(0).setWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(60);
		
		table.getColumnModel().getColumn(1).setWidth(90);
		table.getColumnModel().getColumn(1).setMaxWidth(150);
		
		table.getColumnModel().getColumn(2).setWidth(90);
		table.getColumnModel().getColumn(2).setMaxWidth(150);

		table.getColumnModel().getColumn(3).setWidth(90);
		table.getColumnModel().getColumn(3).setMaxWidth(150);
		
		table.getColumnModel().getColumn(6).setWidth(80);
		table.getColumnModel().getColumn(6).setMaxWidth(130);		
	}

	/**
	 * Rebuilds the rows from the controller's current list, so the table mirrors the last search.
	 * A null or empty list leaves the table empty. The summary panel is shown at the end, which
	 * also discards any details panel from an earlier selection.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleOrdemServico.getOrdemServicoCabecalhoList() != null
				&& controleOrdemServico.getOrdemServicoCabecalhoList().size() > 0) {
			for (int i = 0; i < controleOrdemServico.getOrdemServicoCabecalhoList().size();i++) {
				tableModelOrdemServicoCabecalho.addOrdemServicoCabecalho(controleOrdemServico.getOrdemServicoCabecalhoList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 repeatedly until the model is empty. This relies on each
	 * removeOrdemServicoCabecalho call lowering the row count; otherwise the loop would not end.
	 */
	private void limparTabela() {
		while (this.table.getModel().getRowCount() > 0) {
			tableModelOrdemServicoCabecalho.removeOrdemServicoCabecalho(0);
		}
	}

	private void localizar() {
		// Worker thread: the filter is set and the search runs in this thread, so the slow lookup
		// does not block the event thread.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				controleOrdemServico.getOrdemServicoCabecalhoFilter().setNome(tfLocalizar.getText());
				controleOrdemServico.localizar();
				// Table and panel changes are handed to the event dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});

		// Starts the worker first, then shows an undecorated wait dialog that ignores the close
		// button. Because of that, the only way it goes away here is dispose, which runs after
		// join returns. By then the worker has queued carregarTabela, which may run just after the
		// dialog closes.
		Thread threadJanelaAguarde = new Thread(new Runnable() {
			public void run() {
				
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
		});

		threadJanelaAguarde.start();
	}
	
	/**
	 * A non-null header for the selected row replaces the lower area with a details panel sized to
	 * the area's current bounds. Any other result falls back to the list summary. The header is
	 * looked up twice, once for the test and once for the panel.
	 */
	private void carregaOrdemServicoSelecionado() {
		if (tableModelOrdemServicoCabecalho.getOrdemServicoCabecalho(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();		
			PanelOrdemServicoDetalhes ordemServicoDetalhes = new PanelOrdemServicoDetalhes(tableModelOrdemServicoCabecalho.getOrdemServicoCabecalho(table.getSelectedRow()));
			ordemServicoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(ordemServicoDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}
	
	/**
	 * Opens the editor window for the selected header, using the same worker plus wait dialog
	 * pattern as localizar. With no valid header it only refreshes the summary.
	 */
	private void editarOrdemServicoSelecionado(){
		if (tableModelOrdemServicoCabecalho.getOrdemServicoCabecalho(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					// The selected row is read again here, when the worker runs, so the header
					// opened is the one selected at that moment rather than at the click.
					JanelaOrdemServico janelaOrdemServico = new JanelaOrdemServico(tableModelOrdemServicoCabecalho.getOrdemServicoCabecalho(table.getSelectedRow()));
					janelaOrdemServico.setVisible(true);
					janelaOrdemServico.setLocationRelativeTo(null);
				}
			});

			Thread threadJanelaAguarde = new Thread(new Runnable() {
				public void run() {
					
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
			});

			threadJanelaAguarde.start();			
		} else {
			carregarInfo();
		}
	}
	
	private void novoOrdemServico(){
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// Passes null instead of an existing header; this is the path behind the "Novo"
				// button.
				JanelaOrdemServico janelaOrdemServico = new JanelaOrdemServico(null);
				janelaOrdemServico.setVisible(true);
				janelaOrdemServico.setLocationRelativeTo(null);
			}
		});

		Thread threadJanelaAguarde = new Thread(new Runnable() {
			public void run() {
				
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
		});

		threadJanelaAguarde.start();	
	}

	/**
	 * Replaces the lower area with a summary built from the controller's current list. The summary
	 * is sized to the area's present width and height, so it does not follow later resizes.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();		
		PanelOrdemServicoInfo ordemServicoInfo = new PanelOrdemServicoInfo(controleOrdemServico.getOrdemServicoCabecalhoList());
		ordemServicoInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(ordemServicoInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds the screen from three parts: a dark strip on the left with the title, a middle column
	 * with the search row, table and details area, and a right column of action buttons.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
		});
		
		JLabel label_4 = new JLabel("Localizar:");
		
		tfLocalizar = new JTextField();
		// Enter runs a new search and keeps focus in the field. Down moves into the table on the
		// first row, and Up on the last: with 5 rows, Up selects row 4. On an empty table the
		// index is out of range, and the exception is swallowed, so focus moves but nothing is
		// selected.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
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
						table.setRowSelectionInterval(table.getRowCount() -1, table.getRowCount() -1);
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
		button_2.setIcon(new ImageIcon(PanelOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoOrdemServico();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarOrdemServicoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		// Action buttons stack at the top of the right column. The help button is pushed to the
		// bottom by a gap of at least 181 px that stretches with the height.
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
		// Horizontally, the 34 px title strip and the 64 px button column keep fixed widths, and
		// only the middle column stretches.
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
		// Vertically, the table's scroll pane takes all spare height, while the details area stays
		// at a fixed 128 px below it.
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
		
		// The details panel is the view of scrollPane_1. Its empty GroupLayout only gives it a
		// preferred size of 256×252 that can shrink to 0.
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
		JLabel lblOrdemServicos = new JLabel("Pesquisa de Ordem de Serviços");
		lblOrdemServicos.setForeground(Color.WHITE);
		lblOrdemServicos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblOrdemServicos.setHorizontalAlignment(SwingConstants.CENTER);
		lblOrdemServicos.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblOrdemServicos, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblOrdemServicos, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The font size comes from the company returned by Logado.getEmpresa(), so a logged-in
		// company must exist before this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Handled on release, so the JTable has already moved the selection when Up or Down
		// reloads the details. Enter does nothing here. Space and any other key move focus to the
		// search field and append their character; typing "a" appends "a" without running a search
		// until Enter is pressed there.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaOrdemServicoSelecionado();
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
		// A double click also delivers a first event with click count 1, so the details panel
		// loads before the editor window opens.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarOrdemServicoSelecionado();
				} else {
					carregaOrdemServicoSelecionado();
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
