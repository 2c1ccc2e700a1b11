/*
 * Shows a searchable table of customer credit records, with an area below it that holds either the
 * details of one record or a summary of the whole current list. The constructor builds the
 * components, then the controller, then the table model, and then runs a first search, so each
 * step finds the fields it uses already set. A search copies the text field into the controller's
 * filter and runs the query off the event dispatch thread. It then rebuilds the table rows and the
 * summary on that thread while a wait window is shown. Table keys and clicks switch the details
 * area or open the register window, and most keys typed in the table go into the search field.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCreditoCliente;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCreditoCliente;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCreditoCliente;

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
import javax.swing.WindowConstants;

public class PanelCreditoCliente extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Search text; its content becomes the customer-name filter on each search, and keys typed in
	 * the table are appended to it.
	 */
	private JTextField tfLocalizar;	
	/**
	 * Holds the filter and the result list; both the table rows and the summary panel are built
	 * from that list.
	 */
	private ControleCreditoCliente controleCreditoCliente;
	/**
	 * Row model of the table; filled from the controller's list by carregarTabela and used to map
	 * the selected row back to a record.
	 */
	private TableModelCreditoCliente tableModelCreditoCliente;
	private JTable table;
	
	/**
	 * Area below the table whose single child is swapped between a details panel and a summary
	 * panel.
	 */
	private JPanel panelDetalhes;
	
	public PanelCreditoCliente() {
		
		// Must run first: it creates table, tfLocalizar and panelDetalhes, which
		// carregarTableModel and the first search use.
		criarJanela();
		
		iniciarVariaveis();
		
		carregarTableModel();
		
		// First search runs with the newly created, empty text field as the name filter.
		localizar();
	}	

	private void iniciarVariaveis() {
		controleCreditoCliente = new ControleCreditoCliente();
	}

	/**
	 * Attaches a fresh, empty model; rows are only added later by carregarTabela.
	 */
	private void carregarTableModel() {
		tableModelCreditoCliente = new TableModelCreditoCliente();
		table.setModel(tableModelCreditoCliente);
	}
	
	/**
	 * Replaces all rows with the controller's current list in list order, then rebuilds the
	 * summary for that list; from localizar it runs on the event dispatch thread.
	 */
	private void carregarTabela() {
		limparTabela();
		
		// An empty list adds no rows, but the summary below is still rebuilt.
		if(controleCreditoCliente.getCreditoClienteList().size() > 0) {
			for(int i = 0; i < controleCreditoCliente.getCreditoClienteList().size(); i++) 
				tableModelCreditoCliente.addCreditoCliente(controleCreditoCliente.getCreditoClienteList().get(i));;			
		}
		carregarInfo();
	}
	
	private void limparTabela() {
		// Removes row 0 until the count read through table.getModel(), the model attached in
		// carregarTableModel, reaches zero.
		while(table.getModel().getRowCount() > 0) 
			tableModelCreditoCliente.removeCreditoCliente(0);
		
	}
	
	/**
	 * Search runs on a worker thread while a second thread shows the modal-style wait window; the
	 * wait window is disposed only after the worker finishes. Table updates are handed to the event
	 * dispatch thread.
	 */
	private void localizar(){
		// Writes the cleaned text back to the field so the field and the filter hold the same
		// string.
		tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
		controleCreditoCliente.getCreditoClienteFilter().setNomeCliente(tfLocalizar.getText());
		// Worker: queries through the controller, then blocks in invokeAndWait until the rows are
		// rebuilt, so it ends only after the table shows the new result.
		final Thread tr = new Thread(new Runnable(){
			public void run(){
				controleCreditoCliente.localizar();
				try {
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							carregarTabela();
						}
					});
				} catch (Exception e) {
					// A failure while rebuilding is only printed; the worker still ends normally,
					// so the join below returns.
					e.printStackTrace();
				}
			}	
		});
		
		// Starts the worker before showing the wait window, then joins it so the window is
		// disposed only after the worker has finished.
		new Thread(new Runnable() {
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
				} catch (InterruptedException e) {}
			}
		}).start();		
	}
	
	/**
	 * Shows the selected record's details, or the list summary when the model returns null for the
	 * selected row.
	 */
	private void carregaCreditoClienteSelecionado() {
		if(tableModelCreditoCliente.getCreditoCliente(table.getSelectedRow()) != null) {
			
			panelDetalhes.removeAll();
			// Revalidates after removing so the layout drops the old child before the new one is
			// added.
			panelDetalhes.revalidate();
			
			PanelCreditoClienteDetalhes creditoClienteDetalhes = new PanelCreditoClienteDetalhes(tableModelCreditoCliente.getCreditoCliente(table.getSelectedRow()));
			// Size is set to the area's current size, the same way carregarInfo sizes its panel.
			creditoClienteDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			
			panelDetalhes.add(creditoClienteDetalhes);
			
			panelDetalhes.setVisible(true);
		}else {
			carregarInfo();
		}
	}
	
	/**
	 * Opens the register window for the selected record behind the same wait window as localizar;
	 * the wait window closes when the worker's run returns after setVisible and
	 * setLocationRelativeTo. With no record for the selected row it falls back to the summary.
	 */
	private void editarCreditoClienteSelecionado() {
		if(tableModelCreditoCliente.getCreditoCliente(table.getSelectedRow()) != null) {
			
			final Thread tr = new Thread(new Runnable(){
				public void run(){				
					// The row is read again inside the worker, so it uses the selection current
					// when the worker runs.
					JanelaCadastroCreditoCliente janelaCadastroCreditoCliente = new JanelaCadastroCreditoCliente(tableModelCreditoCliente.getCreditoCliente(table.getSelectedRow()));
					janelaCadastroCreditoCliente.setVisible(true);
					janelaCadastroCreditoCliente.setLocationRelativeTo(null);
				}
			});
			
			new Thread(new Runnable() {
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
					} catch (InterruptedException e) {}
				}
			}).start();
			
		}else {
			carregarInfo();
		}
	}
	
	/**
	 * Same two-thread pattern as editarCreditoClienteSelecionado, but the register window receives
	 * null instead of a record.
	 */
	private void novoCreditoCliente() {
		
		final Thread tr = new Thread(new Runnable(){
			public void run(){				
				JanelaCadastroCreditoCliente janelaCadastroCreditoCliente = new JanelaCadastroCreditoCliente(null);
				janelaCadastroCreditoCliente.setVisible(true);
				janelaCadastroCreditoCliente.setLocationRelativeTo(null);
			}
		});
		
		new Thread(new Runnable() {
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
				} catch (InterruptedException e) {}
			}
		}).start();
		
	}
	
	/**
	 * Replaces the details area with a summary built from the controller's whole current list;
	 * carregarTabela calls it after every search.
	 */
	private void carregarInfo() {
		
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		
		PanelCreditoClienteInfo creditoClienteInfo = new PanelCreditoClienteInfo(controleCreditoCliente.getCreditoClienteList());
		creditoClienteInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		
		panelDetalhes.add(creditoClienteInfo);
		
		panelDetalhes.setVisible(true);
		
	}
	
	
	/**
	 * Builds a dark title strip on the left, the search row, table and details area in the middle,
	 * and a column of icon buttons on the right.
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
		// Enter searches and keeps focus in the field; Down selects the first row and Up the last,
		// each scrolled into view. With 0 rows, setRowSelectionInterval gets 0 or -1, both outside
		// the table, so it throws and the empty catch leaves nothing selected.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}						
				if(e.getKeyCode() == KeyEvent.VK_DOWN){
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(),0, true));
					} catch (Exception err) {}					
				}
				if(e.getKeyCode() == KeyEvent.VK_UP){
					table.requestFocus();
					try {
						// Example: with 5 rows, row index 4 is selected.
						table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(),0, true));
					} catch (Exception err) {}					
				}				
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
				
		// Search button; runs the same search as Enter in the field.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				novoCreditoCliente();				
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		// Opens the register window for the selected row, as a double click on the table does.
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {	
				editarCreditoClienteSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		// Stacks the four buttons from the top with a flexible gap below, each stretched to the
		// width of the widest.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(29, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnNewButton, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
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
					.addContainerGap(262, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
				
		
		// Horizontally a 34-pixel title strip, the middle column and a 64-pixel button column;
		// vertically the search row, then the table scroll pane taking spare height, then the
		// details scroll pane at 129 pixels.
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
		
		panelDetalhes = new JPanel();
		// panelDetalhes is the view of scrollPane_1, the lower 129-pixel area.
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
		
		JLabel lblCreditoClientes = new JLabel("CreditoClientes");
		lblCreditoClientes.setForeground(Color.WHITE);
		lblCreditoClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCreditoClientes.setHorizontalAlignment(SwingConstants.CENTER);
			
		lblCreditoClientes.setUI(new VerticalLabelUI(false));
		
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCreditoClientes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCreditoClientes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// Font size is read from Logado.getEmpresa(), so that call must return a company when this
		// panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// On key release, Up and Down refresh the details for the row the table has just moved to.
		// Space moves focus to the search field and appends a space, and Enter does nothing here.
		// Any other key moves focus to the search field and appends its character, so typing
		// continues the search text without running a search.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){		
					carregaCreditoClienteSelecionado();
				}
				else if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE){					
					if(e.getKeyCode() == KeyEvent.VK_SPACE) {						
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				}else {					
					tfLocalizar.requestFocus();
					// Control characters, e.g. Backspace with code 8, only move focus and add
					// nothing.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}						
			}
		});
		
		
		// A double click opens the register window, and a single click shows that row's details. A
		// double click is preceded by a click event with count 1, so the details load first.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() == 2) {
					editarCreditoClienteSelecionado();
				}else {
					carregaCreditoClienteSelecionado();
				}
			}
		});
		
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The inner panel fills this component in both directions.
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
