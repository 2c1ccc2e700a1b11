/*
 * Builds a supplier search screen: a search field, a results table, a details area under the table
 * and a column of action buttons. A search copies the field text into the controller's filter,
 * runs the lookup on a worker thread, then refills the table model from the controller's list and
 * shows a summary panel of that list in the details area. Selecting a row swaps the summary for a
 * detail panel of that supplier; a double-click or the details button opens the registration
 * window for it. New suppliers come from the new button, or from its popup menu, which fills one
 * from a CNPJ lookup before opening the same window. Slow actions run beside a borderless waiting
 * dialog that is disposed once their work thread ends.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleFornecedor;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelFornecedor;
import br.com.galrivik.util.ConsultaCnpj;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroFornecedor;
import br.com.galrivik.wrapper.RetornoWrapper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelFornecedor extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the search filter and the result list, and is also the lock that makes searches run
	 * one after another.
	 */
	private ControleFornecedor controleFornecedor;
	/**
	 * Its rows are rebuilt from the controller's list after every search, so row indexes match
	 * positions in that list.
	 */
	private TableModelFornecedor tableModelFornecedor;
	private JTable table;
	/**
	 * Holds exactly one child at a time, the summary panel or a supplier's detail panel, replaced
	 * on each selection or search.
	 */
	private JPanel panelDetalhes;

	/**
	 * Create the panel.
	 */
	public PanelFornecedor(){
		// Order matters: criarJanela creates table, tfLocalizar and panelDetalhes, which every
		// later step uses; the controller must exist before localizar locks on it; and the model
		// must be set before column widths are touched, because the columns come from the model.
		// The first search runs with an empty field.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}
	private void iniciarVariaveis(){
		controleFornecedor = new ControleFornecedor();
	}
	private void carregarTableModel(){
		tableModelFornecedor = new TableModelFornecedor();
		table.setModel(tableModelFornecedor);
	}
	private void tamanhoColunas(){
		// Column indexes follow the column order of TableModelFornecedor, so reordering its
		// columns moves these width limits to other columns.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		
		table.getColumnModel().getColumn(2).setMinWidth(200);
		table.getColumnModel().getColumn(2).setWidth(150);
		table.getColumnModel().getColumn(2).setMaxWidth(180);		
	}
	/**
	 * Runs on the event thread from localizar, after the controller's list has been refreshed.
	 * Each supplier is appended in list order; an empty list leaves the table empty but still
	 * redraws the summary panel.
	 */
	private void carregarTabela(){
		limparTabela();
		if(controleFornecedor.getFornecedorList().size()>0){			
			for(int i=0;i<controleFornecedor.getFornecedorList().size();i++){
				tableModelFornecedor.addFornecedor(controleFornecedor.getFornecedorList().get(i));
			}
		}
		carregarInfo();
	}	
	private void limparTabela(){
		// Always removes row 0 until none remain; the row count is read from table's model, which
		// is tableModelFornecedor.
		while(table.getModel().getRowCount()>0){
			tableModelFornecedor.removeFornecedor(0);
		}
	}
	private void localizar(){
		// Runs the search on a worker thread, so the database call never blocks the Swing event
		// thread. The text field and the table model are touched on the event thread, and
		// searches run one at a time.
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// The lock is held across both event-thread hops and the lookup, so a second Enter
				// press waits until the first search has filled the table.
				synchronized (controleFornecedor) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								// Removes that character from the field, writes the cleaned text
								// back so the user sees it, and uses it as the filter's
								// razaoSocial value.
								tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
								controleFornecedor.getFornecedorFilter().setRazaoSocial(tfLocalizar.getText());
							}
						});
						// The lookup runs between the two invokeAndWait calls, on this worker
						// thread, so the event thread stays free while the waiting dialog is
						// shown.
						controleFornecedor.localizar();
						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								carregarTabela();
							}
						});
					} catch (InterruptedException e) {
						// Restores the interrupt flag; the table is not reloaded in this case.
						Thread.currentThread().interrupt();
					} catch (InvocationTargetException e) {
						// An exception thrown inside either event-thread block arrives wrapped
						// here and is only printed, so the table keeps its previous rows.
						e.printStackTrace();
					}
				}
			}
		});
		// A second thread starts the worker, shows the waiting dialog and blocks on join, so the
		// dialog is disposed only after the worker has ended.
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
				} catch (InterruptedException e) {
					
				}
			}
		}).start();
	}
	private void carregaFornecedorSelecionado(){
		// The selected row is read twice, once for the check and once for the panel, so both reads
		// must see the same selection.
		if(tableModelFornecedor.getFornecedor(table.getSelectedRow())!=null){
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelFornecedorDetalhes fornecedorDetalhes = new PanelFornecedorDetalhes(tableModelFornecedor.getFornecedor(table.getSelectedRow()));
			// The new panel is sized to the current bounds of panelDetalhes so it fills the
			// visible details area.
			fornecedorDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(fornecedorDetalhes);
			panelDetalhes.setVisible(true);
		}else{
			// Without a supplier at the selected row, the summary of the whole result list is
			// shown instead.
			carregarInfo();
		}
	}
	private void editarFornecedorSelecionado(){
		if(tableModelFornecedor.getFornecedor(table.getSelectedRow())!=null){			
			final Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {					
					// The selected row is read inside the worker thread, so the supplier used is
					// whichever row is selected when this thread runs.
					JanelaCadastroFornecedor janelaCadastroFornecedor = new JanelaCadastroFornecedor(tableModelFornecedor.getFornecedor(table.getSelectedRow()));
					janelaCadastroFornecedor.setVisible(true);				
					janelaCadastroFornecedor.setLocationRelativeTo(null);					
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
					} catch (InterruptedException e) {
						
					}
				}
			}).start();
			
		}else{
			carregarInfo();
		}
	}
	
	private void novoFornecedor(){
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// Passes null in place of a supplier, which is what separates a new record from
				// editing one in JanelaCadastroFornecedor.
				JanelaCadastroFornecedor janelaCadastroFornecedor = new JanelaCadastroFornecedor(null);
				janelaCadastroFornecedor.setVisible(true);
				janelaCadastroFornecedor.setLocationRelativeTo(null);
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
				} catch (InterruptedException e) {
					
				}
			}
		}).start();	
	}
	private void cadastrarViaWeb(){
		String cnpjNovaEmpresa = JOptionPane.showInputDialog(null, "Informe o cnpj", "");
		// dialog cancelled
		if(cnpjNovaEmpresa == null){
			return;
		}
		// Dots, hyphens and slashes are stripped before the lookup, so a typed
		// "12.345.678/0001-90" is sent as "12345678000190".
		RetornoWrapper retorno = ConsultaCnpj.consultaCnpj(cnpjNovaEmpresa.replace(".", "").replace("-", "").replace("/", ""));
				
		Fornecedor novoFornecedor = new Fornecedor();		
		novoFornecedor.setAtivo(true);
		novoFornecedor.setBairro(retorno.getBairro());
		novoFornecedor.setCep(retorno.getCep());
		// City and state come back from the lookup as names and are turned into the application's
		// own records through the controller.
		novoFornecedor.setCidade(controleFornecedor.buscarCidadePorNome(retorno.getMunicipio()));
		novoFornecedor.setCnpj(retorno.getCnpj());
		novoFornecedor.setComplemento(retorno.getComplemento());
		novoFornecedor.setDataCadastro(new Date());
		novoFornecedor.setDataFundacao(retorno.getAbertura());
		novoFornecedor.setEmail(retorno.getEmail());
		novoFornecedor.setEmpresa(Logado.getEmpresa());
		novoFornecedor.setEndereco(retorno.getLogradouro());
		// Dots are removed from the street number and the result is cut to 5 characters, so
		// "1.234" becomes "1234".
		novoFornecedor.setEnderecoNumero(StringUtil.limitaString(retorno.getNumero().replace(".", ""),5));		
		novoFornecedor.setEstado(controleFornecedor.buscarEstadoPorNome(retorno.getUf()));		
		novoFornecedor.setFantasia(retorno.getFantasia());
		// The lookup's message text is kept in the supplier's observation field.
		novoFornecedor.setObservacao(retorno.getMessage());		
		novoFornecedor.setRazaoSocial(retorno.getNome());
		// The supplier is built in memory and marked as not synchronized; it is only handed to the
		// registration window here, not saved.
		novoFornecedor.setSinc(false);
		novoFornecedor.setTelefone1(retorno.getTelefone());
		
		JanelaCadastroFornecedor janelaCadastroFornecedor = new JanelaCadastroFornecedor(novoFornecedor);
		janelaCadastroFornecedor.setVisible(true);
		janelaCadastroFornecedor.setLocationRelativeTo(null);
	}
	
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		// The summary is built from the controller's full current result list, not from the table
		// rows.
		PanelFornecedorInfo fornecedorInfo = new PanelFornecedorInfo(controleFornecedor.getFornecedorList());
		fornecedorInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(fornecedorInfo);
		panelDetalhes.setVisible(true);
	}	
	private void criarJanela(){
		JPanel panelPrincipal = new JPanel();
		panelPrincipal.setSize(600, 400);
		panelPrincipal.setBackground(Color.WHITE);
		
		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.white);
		scrollPaneTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
		});
		
		
		JLabel lblLocalizar = new JLabel("Localizar:");
		
		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs a new search and puts focus back in the field so typing can go on.
				if(e.getKeyCode()==e.VK_ENTER){
					localizar();
					tfLocalizar.requestFocus();
				}
				if(e.getKeyCode()==e.VK_DOWN){
					table.requestFocus();
					try {
						// Down jumps to the first row; with an empty table,
						// setRowSelectionInterval throws IllegalArgumentException, which is
						// swallowed, so focus just moves to the table.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
						
					}
				}
				if(e.getKeyCode()==e.VK_UP){
					table.requestFocus();
					try {
						// Up jumps to the last row; with no rows the index is -1, and the
						// exception is swallowed as for Down.
						table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception ex) {
						
						
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(Color.decode("#87CEFA"));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
		
		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelFornecedor.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);
		
		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);
		
		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {				
				novoFornecedor();		
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelFornecedor.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				editarFornecedorSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelFornecedor.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelFornecedor.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelFornecedor.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");
		GroupLayout glPanelBotoes = new GroupLayout(panelBotoes);
		glPanelBotoes.setHorizontalGroup(
			glPanelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBotoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelBotoes.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(btnDetalhaes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE)
						.addComponent(btnAtualizar, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.LEADING, 0, 0, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		glPanelBotoes.setVerticalGroup(
			glPanelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAtualizar)
					.addContainerGap(110, Short.MAX_VALUE))
		);
		JPopupMenu popupMenu = new JPopupMenu();
		// The popup menu is attached to the new button, so its popup trigger on that button shows
		// the cloud lookup option.
		addPopup(btnNovo, popupMenu);
		
		JMenuItem mntmBuscarEmNuvem = new JMenuItem("Buscar em nuvem");
		mntmBuscarEmNuvem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// The CNPJ lookup, including its input dialog, runs on this worker thread while
				// the waiting dialog is shown.
				final Thread tr = new Thread(new Runnable() {					
					@Override
					public void run() {						
						cadastrarViaWeb();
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
						} catch (InterruptedException ex) {
							
						}
					}
				}).start();
			}
		});
		mntmBuscarEmNuvem.setIcon(new ImageIcon(PanelFornecedor.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_24.png")));
		mntmBuscarEmNuvem.setBackground(Color.WHITE);
		popupMenu.add(mntmBuscarEmNuvem);
		panelBotoes.setLayout(glPanelBotoes);
		
		JScrollPane scrollPaneDetalhes = new JScrollPane();
		// Left to right: a 34-pixel title strip, a middle column with the search row, the table
		// and the details area, then a 64-pixel button column.
		GroupLayout glPanelPrincipal = new GroupLayout(panelPrincipal);
		glPanelPrincipal.setHorizontalGroup(
			glPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelPrincipal.createSequentialGroup()
					.addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelPrincipal.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 707, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 707, Short.MAX_VALUE)
						.addGroup(Alignment.TRAILING, glPanelPrincipal.createSequentialGroup()
							.addComponent(lblLocalizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnLocalizar)))
					.addGap(6)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// The details scroll pane keeps its preferred height of 129, so the table takes all extra
		// vertical space.
		glPanelPrincipal.setVerticalGroup(
			glPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
				.addGroup(glPanelPrincipal.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelPrincipal.createParallelGroup(Alignment.LEADING)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
						.addGroup(glPanelPrincipal.createSequentialGroup()
							.addGroup(glPanelPrincipal.createParallelGroup(Alignment.LEADING)
								.addGroup(glPanelPrincipal.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnLocalizar))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayoutDetalhes = new GroupLayout(panelDetalhes);
		groupLayoutDetalhes.setHorizontalGroup(
			groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE)
		);
		groupLayoutDetalhes.setVerticalGroup(
			groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
		);
		panelDetalhes.setLayout(groupLayoutDetalhes);
		
		JLabel lblFornecedors = new JLabel("Pesquisa de Fornecedores");
		lblFornecedors.setForeground(Color.WHITE);
		lblFornecedors.setHorizontalTextPosition(SwingConstants.CENTER);
		lblFornecedors.setHorizontalAlignment(SwingConstants.CENTER);
		// The title label is drawn through VerticalLabelUI to fit the narrow title strip.
		lblFornecedors.setUI(new VerticalLabelUI(false));
		GroupLayout glPanelTitulo = new GroupLayout(panelTitulo);
		glPanelTitulo.setHorizontalGroup(
			glPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addComponent(lblFornecedors, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		glPanelTitulo.setVerticalGroup(
			glPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTitulo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblFornecedors, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelTitulo.setLayout(glPanelTitulo);
		
		table = new JTable();
		// The table font size comes from the logged-in company's settings.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(Color.decode("#87CEFA"));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Listens on key release, after the JTable has already moved its selection, so the
				// details panel follows the new row.
				if(e.getKeyCode()==e.VK_DOWN || e.getKeyCode()==e.VK_UP){
					carregaFornecedorSelecionado();
				}else if(e.getKeyCode()==e.VK_ENTER || e.getKeyCode()==e.VK_SPACE){
					// Space sends focus back to the search field and appends a space, so a
					// multi-word search can go on without leaving the table.
					if(e.getKeyCode()==e.VK_SPACE){
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				}else{					
					// Any other key moves focus to the search field and appends its printable
					// character, so typing in the table keeps editing the search text without
					// running the search.
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {				
				// A double-click first delivers a single-click event, so the detail panel loads
				// before the edit window opens.
				if(arg0.getClickCount() == 2){
					editarFornecedorSelecionado();
				}else{
					carregaFornecedorSelecionado();
				}
			}
		});
		scrollPaneTabela.setViewportView(table);
		
		panelPrincipal.setLayout(glPanelPrincipal);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);
	}
	/**
	 * Listens on both press and release because platforms differ on which of the two events is the
	 * popup trigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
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
	            popup.show(e.getComponent(), e.getX(), e.getY());
	        }
	    });
	}
}
