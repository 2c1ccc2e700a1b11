/*
 * Builds a bank-search screen with a search field and button, a table of banks, a detail area
 * below the table and a column of action buttons beside it. A search copies the field text into
 * the controller's filter and runs the controller's search on a worker thread while a wait window
 * is shown. It then refills the table model from the controller's list on the event dispatch
 * thread. Selecting a row by click or arrow key puts a detail panel for that bank in the detail
 * area, or a summary panel for the whole list when the model returns no bank for the selection. A
 * double-click or the details button opens the registration window for the selected bank, and the
 * new button opens it without one.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleBanco;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelBanco;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroBanco;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelBancos extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the search text, which each search copies into the filter name; keys typed while the
	 * table has focus are appended here too.
	 */
	private JTextField tfLocalizar;

	/**
	 * Holds the filter and the result list, and serves as the lock in localizar so overlapping
	 * searches run one after another.
	 */
	private ControleBanco controleBanco;
	/**
	 * Rows are appended from the controller's list and removed one at a time from the top.
	 */
	private TableModelBanco tableModelBanco;
	
	private JTable table;
	/**
	 * Detail area whose content is removed and replaced each time a bank or the summary is shown.
	 */
	private JPanel panelDetalhes;
	

	/**
	 * Order matters: criarJanela creates table and panelDetalhes, which the later steps use, and
	 * controleBanco must exist before localizar starts its worker thread.
	 */
	public PanelBancos() {
		
		criarJanela();
		
		iniciarVariaveis();
		carregarTableModel();
		
		// Runs after the model is set because the columns come from it; the model needs at least
		// two columns, or getColumn(1) throws.
		tamanhoColunas();
		
		// Fills the table at start with a search on the field's current text.
		localizar();
		
	}

	
	
	private void iniciarVariaveis(){
		controleBanco = new ControleBanco();
	}
		
	
	
	private void carregarTableModel(){
		tableModelBanco = new TableModelBanco();
		table.setModel(tableModelBanco);
	}
	
	/**
	 * Rebuilds the table from the controller's current list. The search thread hands it to the
	 * event dispatch thread, so the model changes happen on that thread.
	 */
	private void carregarTabela(){
		
		limparTabela();
		
		if(controleBanco.getBancoList().size() > 0){
			// Appends in list order, so after the clear, row i holds list element i.
			for (int i = 0; i < controleBanco.getBancoList().size(); i++) {
				tableModelBanco.addBanco(controleBanco.getBancoList().get(i));
			}
		}
		
		// Resets the detail area to the summary, so it never keeps showing a bank from the
		// previous result.
		carregarInfo();
		
	}
	
	private void limparTabela(){
		// Ends only when removeBanco(0) lowers the count each time; table.getModel() is
		// tableModelBanco, set in carregarTableModel.
		while(table.getModel().getRowCount() > 0){
			  tableModelBanco.removeBanco(0);
		}
	}
	
	/**
	 * Column 0 is capped at 80 px, column 1 stays between 80 and 100 px, and any further columns
	 * take the remaining width.
	 */
	private void tamanhoColunas(){
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(80);
		table.getColumnModel().getColumn(1).setWidth(80);
		table.getColumnModel().getColumn(1).setMaxWidth(100);
	}
	
	/**
	 * Uses two threads: tr does the search and refill, and the outer thread starts tr, shows the
	 * wait window, waits for tr to end and then disposes the window.
	 */
	private void localizar(){
		//Formatando a carga com aguarde
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// The lock covers writing the filter, the search and the table refill, so two
				// quick Enter presses cannot interleave these steps.
				synchronized (controleBanco) {
				// remove caracteres indefinidos vindos da digitacao na tabela
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				controleBanco.getBancoFilter().setNome(tfLocalizar.getText());
				controleBanco.localizar();
				try {
					// invokeAndWait blocks the worker until the rows are rebuilt, so the lock is
					// held through the refill and the join in the waiting thread returns only
					// after the table is updated.
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							carregarTabela();
						}
					});
				} catch (InterruptedException | InvocationTargetException e) {
					// A failure in the refill is printed and the worker ends, which still releases
					// the lock and lets the join return.
					e.printStackTrace();
				}
				}
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				// tr is started first so the search runs while the wait window is being built.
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
	 * Reads the bank at the selected row and, when one is returned, replaces the detail content
	 * with a PanelBancoDetalhes for it; otherwise it shows the summary.
	 */
	private void carregaBancoSelecionado(){
		if(tableModelBanco.getBanco(table.getSelectedRow()) != null){
			panelDetalhes.removeAll();
			// revalidate after removeAll makes the container lay out again without the old child.
			panelDetalhes.revalidate();
			
			PanelBancoDetalhes bancoDetalhes = new PanelBancoDetalhes(tableModelBanco.getBanco(table.getSelectedRow()));
			// Sizes the new child to the detail area's current width and height.
			bancoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(bancoDetalhes);
			panelDetalhes.setVisible(true);
		}else{
			carregarInfo();
		}
	}
	
	/**
	 * Uses the same wait-window pattern as localizar, but the worker builds and shows
	 * JanelaCadastroBanco for the selected bank and takes no lock.
	 */
	private void editarBancoSelecionado(){
		
		if(tableModelBanco.getBanco(table.getSelectedRow()) != null){
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// The selected row is read again inside the worker, so the selection at that
				// moment decides which bank is opened.
				JanelaCadastroBanco janelaCadastroBanco = new JanelaCadastroBanco(tableModelBanco.getBanco(table.getSelectedRow()));
				janelaCadastroBanco.setVisible(true);
				janelaCadastroBanco.setLocationRelativeTo(null);
			}
		});

		new Thread(new Runnable() {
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
		}).start();
		}else{
			carregarInfo();
		}
	}
	
	/**
	 * Same pattern as editarBancoSelecionado, except the window gets null instead of a bank and no
	 * selection is checked.
	 */
	private void novoBanco(){
		//Formatando a carga com aguarde
				Thread tr = new Thread(new Runnable() {
					@Override
					public void run() {
						JanelaCadastroBanco janelaCadastroBanco = new JanelaCadastroBanco(null);
						janelaCadastroBanco.setVisible(true);
						janelaCadastroBanco.setLocationRelativeTo(null);
					}
				});

				new Thread(new Runnable() {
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
				}).start();
	}
		
	
	
	/**
	 * Builds the summary from the controller's current list. It runs after every refill and
	 * whenever no bank comes back for the selected row.
	 */
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
	
		PanelBancoInfo bancoInfo = new PanelBancoInfo(controleBanco.getBancoList());
		bancoInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(bancoInfo);
		panelDetalhes.setVisible(true);
		
	}
	
	
	/**
	 * Creates and lays out every component and assigns tfLocalizar, table and panelDetalhes, so it
	 * must run before any other method here.
	 */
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
		
		
		JLabel lblLocalizar = new JLabel("Localizar:");
		
		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter starts a new search and keeps focus in the field for more typing.
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down arrow moves to the table's first row; with an empty table
				// setRowSelectionInterval(0, 0) throws IllegalArgumentException, which the empty
				// catch absorbs.
				if(e.getKeyCode() == KeyEvent.VK_DOWN){
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
					
				}
				if(e.getKeyCode() == KeyEvent.VK_UP){
					table.requestFocus();
					try {
						// Up arrow selects the last row: with 12 rows this is row 11, and with 0
						// rows the index -1 throws and is ignored.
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
		
		
		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		
		// Icons are loaded from classpath resources relative to this class.
		btnLocalizar.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);
		
		JPanel panelBanner = new JPanel();
		panelBanner.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPaneDetalhes = new JScrollPane();
		
		
		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);
		
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoBanco();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarBancoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");
		
		JButton btnAjuda = new JButton("");
		btnAjuda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnAjuda.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);
		// Stacks the action buttons vertically at 41 px wide, with a gap that grows from 181 px
		// pushing the help button to the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panelBotoes);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
							.addGap(11))
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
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
					.addComponent(btnAtualizar)
					.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
					.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panelBotoes.setLayout(gl_panel_2);
		// Left to right: a 34 px banner, a middle column with the search row, the table and the
		// details, then a 64 px button column.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panelBanner, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblLocalizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnLocalizar)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// The search row sits on top, the table takes the spare height, and the details pane stays
		// at 128 px.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panelBanner, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(btnLocalizar)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
	
		// Starts with an icon, a title and a description, which stay until the first carregarInfo
		// replaces them.
		panelDetalhes = new JPanel();
	
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelBancos.class.getResource("/br/com/galrivik/imagens/icon/banco_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Bancos permite que seja realizada buscas na base de dados local de bancos de forma fácil e rápida.");
		
		JLabel lblPesquisaDeBancos = new JLabel("Pesquisa de Bancos");
		GroupLayout groupLayoutDetalhes = new GroupLayout(panelDetalhes);
		groupLayoutDetalhes.setHorizontalGroup(
			groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayoutDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeBancos, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE))
					.addContainerGap())
		);
		groupLayoutDetalhes.setVerticalGroup(
			groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayoutDetalhes.createSequentialGroup()
					.addGroup(groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayoutDetalhes.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeBancos)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
							.addGap(20)))
					.addGap(124))
		);
		panelDetalhes.setLayout(groupLayoutDetalhes);
		

		
		JLabel lblBancos = new JLabel("Pesquisa de Bancos");
		lblBancos.setForeground(Color.WHITE);
		lblBancos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblBancos.setHorizontalAlignment(SwingConstants.CENTER);
		lblBancos.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panelBanner);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblBancos, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblBancos, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelBanner.setLayout(gl_panel_1);
		
		table = new JTable();
		
		// Font size comes from the logged-in company's table font setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Runs on key release, after the table has already moved its selection.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
					// Refreshes the detail area for the row the arrow key just selected.
					carregaBancoSelecionado();
				}else  if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE){
					// Enter does nothing here; Space moves focus to the search field and appends a
					// space.
					if(e.getKeyCode() == KeyEvent.VK_SPACE){
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				}else{
					// Any other key moves focus to the search field and appends its character, so
					// typing continues the search text, but a search runs only on Enter in the
					// field.
					tfLocalizar.requestFocus();
					// isISOControl lets KeyEvent.CHAR_UNDEFINED through for keys such as Shift,
					// which is why localizar strips that character before searching.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The first click of a double-click arrives with count 1, so the details load
				// before the edit window opens.
				if(e.getClickCount() == 2){
					editarBancoSelecionado();
				}else{
					carregaBancoSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The outer layout makes the content panel fill this component in both directions.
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
