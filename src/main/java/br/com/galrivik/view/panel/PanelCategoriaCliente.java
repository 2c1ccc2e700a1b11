/*
 * Swing panel for searching client categories: a search field and result table in the centre, a
 * vertical banner on the left, a column of action buttons on the right and a details area under
 * the table. The constructor builds the widgets first, then the controller and repository,
 * installs the table model and runs an initial search. Each search runs on a worker thread locked
 * on the controller, while a second thread shows a waiting window until the worker ends. Selecting
 * a row swaps the details area for that category's panel. New and edit open a registration window
 * through the same two-thread pattern, and delete asks for confirmation before removing through
 * the repository and searching again.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCategoriaCliente;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCategoriaCliente;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCategoriaCliente;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PanelCategoriaCliente extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the name filter and the last result list, and also serves as the lock that keeps
	 * searches from overlapping.
	 */
	private ControleCategoriaCliente controleCategoriaCliente;
	/**
	 * Rows are rebuilt from the controller's list on every search by clearing and re-adding them,
	 * not by replacing the model.
	 */
	private TableModelCategoriaCliente tableModelCategoriaCliente;
	/**
	 * Used here only to remove the category chosen in excluir.
	 */
	private CategoriasClientes categoriasClientes;
	private JTable table;
	/**
	 * Its content is replaced wholesale: by the summary after each table load, or by a detail
	 * panel when a row is selected.
	 */
	private JPanel panelDetalhes;

	/**
	 * The order matters: criarJanela creates table, tfLocalizar and panelDetalhes, which the later
	 * steps use; iniciarVariaveis must precede localizar because the search thread synchronizes on
	 * the controller, and synchronizing on a null reference throws NullPointerException.
	 */
	public PanelCategoriaCliente() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	private void iniciarVariaveis() {
		controleCategoriaCliente = new ControleCategoriaCliente();
		categoriasClientes = new CategoriasClientes();
	}

	/**
	 * Replaces the table's default model with an empty one, so column widths can only be set after
	 * this call, once the model's columns exist.
	 */
	private void carregarTableModel() {
		tableModelCategoriaCliente = new TableModelCategoriaCliente();
		table.setModel(tableModelCategoriaCliente);
	}
	
	/**
	 * Column indices 0 and 2 must exist in the model or getColumn throws; with the maximums of 60
	 * and 100 px, any extra width goes to the remaining columns.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(60);
		table.getColumnModel().getColumn(2).setWidth(80);
		table.getColumnModel().getColumn(2).setMaxWidth(100);
	}

	/**
	 * Appends the controller's current results in list order after emptying the table, then shows
	 * the summary, so any detail panel from an earlier selection is discarded.
	 */
	private void carregarTabela() {
		limparTabela();
		if(controleCategoriaCliente.getCategoriaClienteList().size() > 0) {
			for (int i = 0; i < controleCategoriaCliente.getCategoriaClienteList().size(); i++) {
				tableModelCategoriaCliente.addCategoriaCliente(controleCategoriaCliente.getCategoriaClienteList().get(i));
			}			
		}
		carregarInfo();
	}

	/**
	 * Always removes row 0 until the count reaches zero; this ends only because each removal
	 * lowers the row count reported by the model.
	 */
	private void limparTabela() {
		while(table.getModel().getRowCount() > 0) {
			tableModelCategoriaCliente.removeCategoriaCliente(0);
		}
	}

	/**
	 * Uses two threads: tr runs the search, and tra starts tr, shows the waiting window and blocks
	 * on join so the window closes once the search ends. The caller returns at once without
	 * waiting for results.
	 */
	private void localizar() {
		/**Inicio do tratamento de threads**/
		final Thread tr = new Thread(new Runnable() {			
			public void run() {
				// Locking on the controller makes a second search, for example from pressing Enter
				// twice, wait until the first has set the filter, searched and refilled the table,
				// so the steps of two searches never interleave.
				synchronized (controleCategoriaCliente) {
					// Removes every U+FFFF character from the typed text and writes the result
					// back to the field before it becomes the name filter.
					tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
					controleCategoriaCliente.getCategoriaClienteFilter().setNome(tfLocalizar.getText());
					controleCategoriaCliente.localizar();
					// Must follow localizar on the controller, since the table is filled from the
					// list the search leaves in the controller.
					carregarTabela();
				}
			}
		});
		final Thread tra = new Thread(new Runnable() {			
			public void run() {
				// tr starts before the waiting window is built, so a fast search may finish first;
				// join then returns at once and the window is disposed right after it appears.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);				
				try {
					// Blocks only tra, not the thread that called localizar, until the search
					// thread has finished.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
					
				}
			}
		});
		tra.start();
	}

	/**
	 * When nothing is selected, getSelectedRow gives -1; if the model returns null for the index,
	 * the summary is shown instead of a detail panel.
	 */
	private void carregaCategoriaClienteSelecionado() {
		if(tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
		    PanelCategoriaClienteDetalhes categoriaClienteDetalhes = new PanelCategoriaClienteDetalhes(tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()));
		    // The new panel takes the details area's current width and height at the moment of
		    // selection.
		    categoriaClienteDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(categoriaClienteDetalhes);
			panelDetalhes.setVisible(true);
		}else {
			carregarInfo();
		}
	}

	/**
	 * Same guard and same two-thread waiting pattern as localizar, but tr opens the registration
	 * window for the selected category instead of searching.
	 */
	private void editarCategoriaClienteSelecionado() {
			if(tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()) != null) {
				/**Inicio do tratamento de threads**/
				final Thread tr = new Thread(new Runnable() {			
					public void run() {
						// The selected row is read when tr runs, not when the button or
						// double-click fired, so the selection at that later moment decides which
						// category is edited.
						JanelaCadastroCategoriaCliente janelaCadastroCategoriaCliente = new JanelaCadastroCategoriaCliente(tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()));
						janelaCadastroCategoriaCliente.setVisible(true);
						janelaCadastroCategoriaCliente.setLocationRelativeTo(null);
					}
				});
				final Thread tra = new Thread(new Runnable() {					
					public void run() {
						tr.start();
						Aguarde aguarde = new Aguarde();
						aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setVisible(true);				
						try {
							// The waiting window stays until tr's run returns, that is, until the
							// registration window's setVisible and positioning calls have
							// returned.
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException e) {
							
						}
					}
				});
				tra.start();
			}else {
				carregarInfo();
			}	
	}

	/**
	 * Opens the registration window through the same waiting pattern, passing null instead of a
	 * selected category.
	 */
	private void novoCategoriaCliente() {
		/**Inicio do tratamento de threads**/
		final Thread tr = new Thread(new Runnable() {			
			public void run() {
				JanelaCadastroCategoriaCliente janelaCadastroCategoriaCliente = new JanelaCadastroCategoriaCliente(null);
				janelaCadastroCategoriaCliente.setVisible(true);
				janelaCadastroCategoriaCliente.setLocationRelativeTo(null);
			}
		});
		final Thread tra = new Thread(new Runnable() {			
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
		tra.start();
	}

	/**
	 * Builds the summary from whatever list the controller currently holds, so it reflects the
	 * most recent search.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
	    PanelCategoriaClienteInfo categoriaClienteInfo = new PanelCategoriaClienteInfo(controleCategoriaCliente.getCategoriaClienteList());
	    categoriaClienteInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(categoriaClienteInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * The confirmation is modal, so setVisible blocks until the user answers; the search then
	 * reruns whether or not the removal was confirmed, refreshing the table either way.
	 */
	private void excluir() {
		if(tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()) != null) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de exluir o cliente " + tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()).getNome() + "?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if(atencao.isOpcao()) {
				// The selected row is looked up again after the dialog closes and passed to the
				// repository for removal.
				categoriasClientes.remover(tableModelCategoriaCliente.getCategoriaCliente(table.getSelectedRow()));
			}
			localizar();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma categoria para excluir");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Must run before any other setup, because it creates the table, the search field and the
	 * details panel used by every later method. The layout puts a 34 px dark banner on the left, a
	 * stretching centre column and a 64 px button column on the right.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			
			public void mouseClicked(MouseEvent e) {
				
			}
		});
		
		JLabel label_4 = new JLabel("Localizar:");
		
		tfLocalizar = new JTextField();
		// Enter searches and keeps focus in the field; Down and Up move focus to the table and
		// select its first or last row, scrolling it into view.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER ) {
					localizar();
					tfLocalizar.requestFocus();
				}
				if(e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// On an empty table this throws IllegalArgumentException; it is caught, so
						// focus still moves to the table with no row selected.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));	
					} catch (Exception e2) {
						// Ignora
					}
				}
				if(e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// With zero rows the index is 0 - 1 = -1, which also throws and is caught.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));	
					} catch (Exception e2) {
						// Ignora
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
		button_2.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCategoriaCliente();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		// The Details button opens the same edit flow as a double-click on a row.
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCategoriaClienteSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				excluir();
			}
		});
		btnBloquear.setToolTipText("Excluir");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		// Stacks the buttons vertically at 41 px wide; the stretchable gap (preferred 181) pushes
		// the help button to the bottom of the column.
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
		// The search row and both scroll panes share the width left between the banner and the
		// button column, growing up to Short.MAX_VALUE.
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
		// Vertically the table's scroll pane absorbs extra height (preferred 26), while the
		// details area keeps a fixed 128 px.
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
		
		// Starts with a static introduction (icon, title, description) that the first carregarInfo
		// replaces once the initial search completes.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCategoriaCliente.class.getResource("/br/com/galrivik/imagens/icon/categoriaClientes_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Categorias de Clientes permite que seja realizada buscas na base de dados local de categorias de clientes de forma fácil e rápida.");
		
		JLabel lblPesquisaDeCategorias = new JLabel("Pesquisa de Categorias de Clientes");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesquisaDeCategorias))
					.addContainerGap(148, Short.MAX_VALUE))
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblPesquisaDeCategorias)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(groupLayout_1);
		
		JLabel lblCategoriaClientes = new JLabel("Pesquisa de Categoria de Clientes");
		lblCategoriaClientes.setForeground(Color.WHITE);
		lblCategoriaClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCategoriaClientes.setHorizontalAlignment(SwingConstants.CENTER);
		// Draws the banner text through VerticalLabelUI so it fits the narrow left strip.
		lblCategoriaClientes.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCategoriaClientes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCategoriaClientes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The table font size comes from the logged-in company's settings, so building this panel
		// expects Logado to already hold a company.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			// Reacts on key release, after the table has moved its selection: Up and Down load the
			// newly selected row's details, Space returns focus to the search field and appends a
			// space, Enter does nothing here, and any other key returns focus to the field and
			// appends its character if printable. For example, with "Var" in the field, typing "a"
			// in the table makes it "Vara".
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCategoriaClienteSelecionado();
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
			
			public void mouseClicked(MouseEvent e) {
				// A double-click first delivers a click with count 1, so the details panel loads
				// before the edit window opens.
				if(e.getClickCount() == 2) {
					editarCategoriaClienteSelecionado();
				}else {
					carregaCategoriaClienteSelecionado();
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

	/*
	 * Menu popup componente
	 * */
	private static void addPopup(Component component, final JPopupMenu popup) {
		// Listens on both press and release because platforms differ in which of the two events
		// reports isPopupTrigger as true.
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}
			private void showMenu(MouseEvent e) {
				// Shows the menu at the mouse position, relative to the component that received
				// the event.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
