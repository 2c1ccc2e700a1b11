/*
 * Builds a search screen for cargos: a filter field, a results table, a vertical title strip, a
 * side toolbar, and a fixed info panel under the table. A search copies the field text into the
 * controller's filter, asks the controller to query, and refills the table model from the
 * controller's list, all while holding a lock on the controller object. Searching and opening the
 * registration window each run on a worker thread, while a second thread shows an undecorated
 * Aguarde dialog, waits for the worker to finish and then disposes of the dialog. Keys typed while
 * the table has focus are copied into the search field, so typing can continue from the table.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCargo;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCargo;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCargo;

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

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

public class PanelCargo extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Search text; localizar reads it and may rewrite it, and the table's key listener appends
	 * typed characters to it.
	 */
	private JTextField tfLocalizar;	
	
	/**
	 * Created in iniciarVariaveis; its filter and result list are used by the search thread, which
	 * locks on this object.
	 */
	private ControleCargo controleCargo;
	/**
	 * Rows are removed and re-added by carregarTabela after each search; editing reads the
	 * selected cargo from here.
	 */
	private TableModelCargo tableModelCargo;
	private JTable table;
	
	/**
	 * Holds only the static title, icon and description text built in criarJanela.
	 */
	private JPanel panelDetalhes;
	


	/**
	 * Order matters: criarJanela creates table and tfLocalizar, the model must be set before
	 * column sizes are applied, and localizar needs the controller from iniciarVariaveis.
	 */
	public PanelCargo() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}
	
	private void iniciarVariaveis() {		
		controleCargo = new ControleCargo();
	}
	
	private void carregarTableModel() {
		tableModelCargo = new TableModelCargo();
		table.setModel(tableModelCargo);	
	}
	
	/**
	 * Assumes the model has at least two columns, since getColumn(1) throws otherwise; column 0 is
	 * capped at 80 px wide.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(200);
		table.getColumnModel().getColumn(1).setWidth(150);
		table.getColumnModel().getColumn(1).setMaxWidth(180);
	}
	
	/**
	 * Rebuilds the table from scratch, adding cargos in the order of the controller's list; an
	 * empty list leaves the table empty.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleCargo.getCargoList().size() > 0) {
			for (int i = 0; i < controleCargo.getCargoList().size(); i++) {
				tableModelCargo.addCargo(controleCargo.getCargoList().get(i));
			}
		}
		carregarInfo();
	}	
	
	/**
	 * Always removes row 0 until the model reports no rows, so removeCargo must shrink the row
	 * count or this loop never ends.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCargo.removeCargo(0);
		}
	}	
	

	/**
	 * The search runs in tr; the second thread starts tr first and then shows the wait dialog, so
	 * the search does not wait for the dialog to appear.
	 */
	private void localizar () {	
	    Thread tr = new Thread(new Runnable() {
	        public void run() {
	        	// Locking the controller makes overlapping searches, for example Enter pressed
	        	// twice quickly, run one after another instead of mixing filter updates and table
	        	// refills.
	        	synchronized (controleCargo) {
	        	// Removes any U+FFFF characters before the text becomes the filter name;
	        	// KeyEvent.CHAR_UNDEFINED has that value and can be appended by the table's key
	        	// listener.
	        	tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				controleCargo.getCargoFilter().setNome(tfLocalizar.getText());
		    	controleCargo.localizar();
		    	carregarTabela();
	        	}
	        }
	    });
		
	    new Thread(new Runnable() {
			public void run() {
		    	tr.start();
				final Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// Blocks this helper thread, not the caller, until the search thread ends,
					// then closes the wait dialog.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {}    			   
			}
		}).start();
	}
	
	private void carregaCargoSelecionado () {
		
	}
	
	/**
	 * Opens the registration window only when the model returns a cargo for the selected row;
	 * otherwise it falls back to carregarInfo.
	 */
	private void editarCargoSelecionado () {		
		if (tableModelCargo.getCargo(table.getSelectedRow()) != null) {
		    Thread tr = new Thread(new Runnable() {
		        public void run() {
		        	// The selected row is read again when the worker runs, so the window gets
		        	// whichever row is selected at that moment.
		        	JanelaCadastroCargo janelaCadastroCargo = new JanelaCadastroCargo(tableModelCargo.getCargo(table.getSelectedRow()));
		        	janelaCadastroCargo.setVisible(true);
		        	janelaCadastroCargo.setLocationRelativeTo(null);
		        }
		    });

			new Thread(new Runnable() {
				public void run() {
					tr.start();
	    			final Aguarde aguarde = new Aguarde();
    				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    				aguarde.setUndecorated(true);
    				aguarde.setLocationRelativeTo(null);
    				aguarde.setVisible(true);
    				try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}else {
			carregarInfo();
		}
	}
	
	/**
	 * Same worker-plus-wait-dialog pattern as editarCargoSelecionado, but the window gets null
	 * instead of a selected cargo.
	 */
	private void novoCargo() {
	    Thread tr = new Thread(new Runnable() {
	        public void run() {
				JanelaCadastroCargo janelaCadastroCargo = new JanelaCadastroCargo(null);
				janelaCadastroCargo.setVisible(true);
				janelaCadastroCargo.setLocationRelativeTo(null);
	        }
	    });
	    
	    new Thread(new Runnable() {
			public void run() {
		    	tr.start();
				final Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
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
	
	private void carregarInfo() {		
		
	}
	
	
	/**
	 * Builds this panel as a single child panel holding the title strip panel_1, the search row,
	 * the table scroll pane, the info scroll pane and the toolbar panel_2.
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
		// keyPressed runs before the key reaches the field's text handling, so Enter triggers the
		// search directly from here.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter searches and gives focus back to the field; Down and Up move into the table.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// On an empty table, selecting row 0 throws IllegalArgumentException; it
						// is caught, so Down then only moves focus to the table.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {

					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// Selects the last row; with no rows the index is -1, which throws and is
						// caught in the same way.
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
		
		
		// Icon-only button that runs the same search as Enter in the field.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();				
			}
		});
		button_2.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
					
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCargo();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));		
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCargoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
	
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.setEnabled(false);
		button.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
				
		// Stacks the four action buttons in one column that shares a common width; a gap that can
		// stretch, preferred 243 px, pushes the help button to the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(btnNewButton, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.LEADING, PREFERRED_SIZE, 41, Short.MAX_VALUE))
					.addContainerGap(11, Short.MAX_VALUE))
				.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
					.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(button, PREFERRED_SIZE, 41, PREFERRED_SIZE)
					.addContainerGap())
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
					.addPreferredGap(ComponentPlacement.RELATED, 243, Short.MAX_VALUE)
					.addComponent(button, PREFERRED_SIZE, 34, PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
				

		// Horizontally: title strip fixed at 34 px, a centre column that stretches, and the
		// toolbar fixed at 64 px.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, PREFERRED_SIZE, 34, PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, DEFAULT_SIZE, 667, Short.MAX_VALUE)
						.addComponent(scrollPane_1, DEFAULT_SIZE, 667, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, DEFAULT_SIZE, 516, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2)
							.addGap(6)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, PREFERRED_SIZE, 64, PREFERRED_SIZE)
					.addContainerGap())
		);
		// Vertically, scrollPane_1 is pinned to the bottom at 129 px, and the table column ends
		// with a 135 px gap so the table stops above it instead of overlapping it.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel_1, DEFAULT_SIZE, 479, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap(338, Short.MAX_VALUE)
					.addComponent(scrollPane_1, PREFERRED_SIZE, 129, PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_2, DEFAULT_SIZE, 455, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, PREFERRED_SIZE, 34, PREFERRED_SIZE)
									.addComponent(label_4, PREFERRED_SIZE, 29, PREFERRED_SIZE))
								.addComponent(button_2))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, DEFAULT_SIZE, 280, Short.MAX_VALUE)
							.addGap(135)))
					.addContainerGap())
		);
		
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCargo.class.getResource("/br/com/galrivik/imagens/icon/cargo_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Cargos permite que seja realizada buscas na base de dados local de cargos de forma fácil e rápida.");
		
		JLabel lblPesquisaDeCarga = new JLabel("Pesquisa de Cargo");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, PREFERRED_SIZE, 128, PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeCarga, PREFERRED_SIZE, 156, PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, PREFERRED_SIZE, 450, PREFERRED_SIZE))
					.addContainerGap(35, Short.MAX_VALUE))
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, PREFERRED_SIZE, 128, PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeCarga)
							.addGap(6)
							.addComponent(txtpnAFerramentaPesquisa, PREFERRED_SIZE, 75, PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(groupLayout_1);
		
		JLabel lblCargos = new JLabel("Pesquisa de Cargos");
		lblCargos.setForeground(Color.WHITE);
		lblCargos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCargos.setHorizontalAlignment(SwingConstants.CENTER);
		lblCargos.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCargos, DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCargos, DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The table font size comes from the logged-in company, so Logado.getEmpresa() must return
		// a company before this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		// keyReleased fires after the table has already handled arrow keys, so
		// carregaCargoSelecionado sees the new selection.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Arrow keys select a row; other keys typed in the table go to the search field
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCargoSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {

					// Space moves focus to the search field and appends a space, rather than being
					// handled by the table; Enter does nothing here.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {
					tfLocalizar.requestFocus();
					// Control characters such as Backspace or Escape are not copied. A key with no
					// character, such as Shift, gives CHAR_UNDEFINED, which is not an ISO control
					// and so is appended; localizar later strips it.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		// A double click opens the selected cargo for editing; any other click count only selects
		// it.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarCargoSelecionado();
				} else {
					carregaCargoSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The outer layout lets the single child panel fill this panel, with a minimum height of
		// 479 px.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, PREFERRED_SIZE, 479, Short.MAX_VALUE)
		);
		setLayout(groupLayout);

	}
}
