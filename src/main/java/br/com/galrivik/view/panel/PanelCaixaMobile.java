/*
 * Swing screen for reviewing mobile cash records. A date range and a text filter build a
 * CaixaMobileFilter on the shared ControleCaixaMobile, and a background search fills the table.
 * Selecting rows shows a details panel below the table; with nothing selected it shows a summary
 * of the whole result. Approve, reverse and print act on the selected rows and then rerun the
 * search. Every slow action uses one two-thread pattern: a worker does the work while a second
 * thread starts it, shows a wait window, joins the worker and disposes the window. The controller
 * is the state every path shares, so the filter must be set and the search run before the table,
 * the summary panel or printing read its list.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCaixaMobile;
import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.filter.CaixaMobileFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCaixaMobile;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.EsperaSincronizando;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaBuscaSemResultado;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Built entirely by its constructor; beyond that, the only public entry points are the sync action
 * and the A4 print action.
 */
public class PanelCaixaMobile extends JPanel {

	private static final long serialVersionUID = 1L;

//	___________________________________________________________________________________________________________________________________________
//	01.01																										Componentes gerais.               
	private JTextField tfLocalizar; 
	/**
	 * Holds the current filter and the last search result. The table, the summary panel and the
	 * print-all path all read its list, so they reflect the most recent completed search.
	 */
	private ControleCaixaMobile controleCaixaMobile;
	/**
	 * Guards a whole search run. Two overlapping searches, such as Enter pressed twice, then
	 * replace and read the shared filter one after the other instead of interleaving.
	 */
	private final Object lockBusca = new Object();
	/**
	 * The waiter thread of the latest search, kept so the approve-with-current-date flow can join
	 * it. It is volatile because it is written on one thread and read on a worker thread.
	 */
	private volatile Thread threadBusca;
//	___________________________________________________________________________________________________________________________________________
//	___________________________________________________________________________________________________________________________________________
//	01.02																									Tabela de caixaMobileesl.
	private TableModelCaixaMobile tableModelCaixaMobile;
	/**
	 * View row numbers are passed straight to getCaixaMobile on the model. This relies on view
	 * rows and model rows matching, and no row sorter is installed here.
	 */
	private JTable table;
	
//	___________________________________________________________________________________________________________________________________________
//	01.03																									Paineis da tela.
	private JPanel panelDetalhes;
	
//	___________________________________________________________________________________________________________________________________________
//	01.04																									Localizar caixaMobile e filtro.
	private JComboBox cbSelecaoFiltro;
	private JDateChooser dcFinal;
	private JDateChooser dcInicial;
	
//	___________________________________________________________________________________________________________________________________________
//	01.05																							Menu lateral e seleção de paineis.
	private JTabbedPane tabbedPane;
	/**
	 * Kept as a field so privilegiosUsuario can enable it after the layout is built; it starts
	 * disabled.
	 */
	private JButton btnEstornarCaixaMobile;

	
	/**
	 * Create the panel.
	 */
	public PanelCaixaMobile() {
		// Order matters. criarJanela creates the table, the date choosers and the buttons. The
		// model must be set before the column widths are adjusted, because those columns come from
		// the model. The dates are set before the first search because the search reads them.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		privilegiosUsuario();
		// Both dates default to today, so the first search covers today from 00:00:00 to 23:59:59.
		dcInicial.setDate(new Date());
		dcFinal.setDate(new Date());
		localizarEventosCaixaMobile();
	}
	
	private void iniciarVariaveis(){
		controleCaixaMobile = new ControleCaixaMobile();
	}
	
//  _____________________________________________________________________________________________________________________________________________
//	02.03															Carregar TableModelCaixaMobile.
	private void carregarTableModel() {
		tableModelCaixaMobile = new TableModelCaixaMobile();
		table.setModel(tableModelCaixaMobile);
	}

	/**
	 * Only columns 0 and 3 to 7 get a maximum width, leaving columns 1 and 2 to absorb the
	 * remaining space; for example, column 7 is capped at 20 px. The model must expose at least
	 * eight columns, or getColumn(7) throws.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		
		table.getColumnModel().getColumn(3).setWidth(150);
		table.getColumnModel().getColumn(3).setMaxWidth(150);
		
		table.getColumnModel().getColumn(4).setWidth(150);
		table.getColumnModel().getColumn(4).setMaxWidth(150);
		
		table.getColumnModel().getColumn(5).setWidth(150);
		table.getColumnModel().getColumn(5).setMaxWidth(150);
		
		table.getColumnModel().getColumn(6).setWidth(100);
		table.getColumnModel().getColumn(6).setMaxWidth(120);
		
		table.getColumnModel().getColumn(7).setWidth(20);
		table.getColumnModel().getColumn(7).setMaxWidth(20);
	}
//  _____________________________________________________________________________________________________________________________________________
//	02.03															Carregar TableModelCaixaMobile.
	private void carregarTabelaCaixaMobileEventos(){
		limparTabelaEventosCaixaMobile();
		// The null check comes first, so an unset list is treated the same as an empty result.
		if(controleCaixaMobile.getCaixaMobileList() != null && controleCaixaMobile.getCaixaMobileList().size() > 0){
			for (int i = 0; i < controleCaixaMobile.getCaixaMobileList().size(); i++) {
				tableModelCaixaMobile.addCaixaMobile(controleCaixaMobile.getCaixaMobileList().get(i));
			}
			carregarInfo();
		} else {
			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum registro de caixaMobile!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			panelDetalhes.repaint();
		}
	}

	private void limparTabelaEventosCaixaMobile(){
		// Removes row 0 repeatedly until the model is empty. table.getModel() is the same
		// tableModelCaixaMobile installed in carregarTableModel.
		while (table.getModel().getRowCount() > 0){
			tableModelCaixaMobile.removeCaixaMobile(0);
		}
	}
//	_____________________________________________________________________________________________________________________________________________
//  02.09																										Sincronizar caixaMobiles.
	public void sincronizarCaixaMoveis(){
		Thread tr = new Thread( new Runnable() {
			public void run() {
				controleCaixaMobile.sincronizarCaixasMoveis();
			}
		});
		Thread a = new Thread( new Runnable() {
			public void run() {
				// The worker starts before the wait window is built, so the work doesn't wait on
				// the window. The join then keeps the window open for as long as the worker runs.
				tr.start();
				EsperaSincronizando aguarde = new EsperaSincronizando();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {}
			}
		});
		a.start();
		
	}
	
//  _____________________________________________________________________________________________________________________________________________
//	02.01															Localizar caixaMobiles.
	private void localizarEventosCaixaMobile(){
		Thread tr = new Thread( new Runnable() {
			public void run() {
				// The whole run, including the table reload, holds lockBusca, so a second search
				// blocks here until the first one has filled the table.
				synchronized (lockBusca) {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				// A new filter each time drops the criteria of the previous search. For example,
				// an id entered under "Código Cliente" doesn't carry over to a later name search.
				controleCaixaMobile.setCaixaMobileFilter(new CaixaMobileFilter());
				if(dcInicial.getDate() != null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcInicial.getDate());
					// The start date is moved to the beginning of its day and the end date to
					// 23:59:59, so choosing the same day in both covers that whole day. A cleared
					// chooser gives a null bound.
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					controleCaixaMobile.getCaixaMobileFilter().setDataCaixaMobileDe(calendar.getTime());
				} else {
					controleCaixaMobile.getCaixaMobileFilter().setDataCaixaMobileDe(null);
				}
				if(dcFinal.getDate() != null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcFinal.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);
					controleCaixaMobile.getCaixaMobileFilter().setDataCaixaMobileAte(calendar.getTime());
				} else {
					controleCaixaMobile.getCaixaMobileFilter().setDataCaixaMobileAte(null);
				}
				// Combo index 0 ("Tudo") puts the text into both the client name and the user name
				// criteria. Index 1 sets client name only, 2 sets client id, and 3 sets user name
				// only. These indexes follow the order of the combo model built in criarJanela.
				if(cbSelecaoFiltro.getSelectedIndex() == 0){
					controleCaixaMobile.getCaixaMobileFilter().setNomeCliente(tfLocalizar.getText());
					controleCaixaMobile.getCaixaMobileFilter().setNomeUsuario(tfLocalizar.getText());
				} 
				if(cbSelecaoFiltro.getSelectedIndex() == 1){
					controleCaixaMobile.getCaixaMobileFilter().setNomeCliente(tfLocalizar.getText());
				} 
				if(cbSelecaoFiltro.getSelectedIndex() == 2){
					// Text that isn't a whole number, such as "12a" or an empty field, makes
					// parseLong throw. The exception is dropped and the id stays unset, so the
					// search runs with the date bounds only. For "42" the id becomes 42.
					try {
						controleCaixaMobile.getCaixaMobileFilter().setIdCliente(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {}
				} 
				if(cbSelecaoFiltro.getSelectedIndex() == 3){
					controleCaixaMobile.getCaixaMobileFilter().setNomeUsuario(tfLocalizar.getText());
				}
				controleCaixaMobile.localizarEventosCaixaMobile();
				try {
					// invokeAndWait keeps the lock held until the table is rebuilt. The next
					// search's worker therefore can't replace the controller's list while this one
					// is still copying it into the table.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							carregarTabelaCaixaMobileEventos();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});
		Thread a = new Thread( new Runnable() {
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
		});
		// Recorded before start, so a caller that reads threadBusca right after this method
		// returns gets this search's waiter.
		threadBusca = a;
		a.start();
	}

//  _____________________________________________________________________________________________________________________________________________
//	02.02															Atualizar Tela.
	private void atualizar(){
		localizarEventosCaixaMobile();
	}
//  _____________________________________________________________________________________________________________________________________________
//	02.04															Carregar caixaMobile selecionado.
	private void carregaCaixaMobileSelecionado(){
		if(tableModelCaixaMobile.getCaixaMobile(table.getSelectedRow()) != null){
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelCaixaMobileDetalhes caixaMobileDetalhes = new PanelCaixaMobileDetalhes(tableModelCaixaMobile.getCaixaMobile(table.getSelectedRow()));
			// Sized by hand to the details panel's current width and height when it is added.
			caixaMobileDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(caixaMobileDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}
//  _____________________________________________________________________________________________________________________________________________
//	02.05															Carregar sobre pesquisa de caixaMobile.
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCaixaMobileInfo caixaMobileInfo = new PanelCaixaMobileInfo(controleCaixaMobile.getCaixaMobileList());
		caixaMobileInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(caixaMobileInfo);
		panelDetalhes.setVisible(true);
		
	}
//  _____________________________________________________________________________________________________________________________________________
//	02.06															Rejeitar caixa.
	private void rejeitarCaixaMobile(){
		try {
			if(table.getSelectedRowCount() >= 1){
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de estornar os caixas selecionados?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				// isOpcao is read after the modal dialog closes, so it holds the user's answer. A
				// negative answer ends the method with nothing changed.
				if(atencao.isOpcao()){
					Thread tr = new Thread( new Runnable() {
						public void run() {
							List<CaixaMobile> list =  new ArrayList<>();
							// Rows are read when the worker runs, after the dialog has closed.
							// Each one is turned into its CaixaMobile before the controller is
							// called, because atualizar then clears and rebuilds the table.
							int[] linhas = table.getSelectedRows();
							for (int i = 0; i < linhas.length; i++) {
								list.add(tableModelCaixaMobile.getCaixaMobile(linhas[i]));
							}
							controleCaixaMobile.rejeitarCaixa(list);
							// atualizar starts its own search and wait window and returns at once.
							// This worker doesn't wait for it, so its Aguarde window can close
							// while the reload is still running.
							atualizar();
						}
					});
					Thread a = new Thread( new Runnable() {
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
					});
					a.start();
				}
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione pelo menos um caixaMobile para continuar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception ed) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao estornar caixaMobile: \n" + ed);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		
	}
//  _____________________________________________________________________________________________________________________________________________
//	02.07															Aprovar caixa.
	private void aprovarCaixaMobile(){
		try {
			if(table.getSelectedRowCount() >= 1){
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de aprovar os caixas selecionados?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if(atencao.isOpcao()){
					Thread tr = new Thread( new Runnable() {
						public void run() {
							List<CaixaMobile> list =  new ArrayList<>();
							int[] linhas = table.getSelectedRows();
							for (int i = 0; i < linhas.length; i++) {
								list.add(tableModelCaixaMobile.getCaixaMobile(linhas[i]));
							}
							controleCaixaMobile.aprovarCaixa(list, false);
							atualizar();
						}
					});
					Thread a = new Thread( new Runnable() {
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
					});
					a.start();
				}
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione pelo menos um caixaMobile para continuar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception ed) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao estornar caixaMobile: \n" + ed);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
//  _____________________________________________________________________________________________________________________________________________
//	02.08															Aprovar caixa para data atual.
	private void aprovarCaixaMobileDataAtual(){
		try {
			if(table.getSelectedRowCount() >= 1){
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de aprovar os caixas selecionados, com criação de caixa na data atual?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if(atencao.isOpcao()){
					Thread tr = new Thread( new Runnable() {
						public void run() {
							List<CaixaMobile> list =  new ArrayList<>();
							int[] linhas = table.getSelectedRows();
							for (int i = 0; i < linhas.length; i++) {
								list.add(tableModelCaixaMobile.getCaixaMobile(linhas[i]));
							}
							controleCaixaMobile.aprovarCaixa(list, true);
							atualizar();
							// atualizar sets threadBusca to its waiter before returning. Joining
							// it therefore waits until the search, the table reload and the
							// disposal of its wait window are all done, and only then is the
							// report printed.
							try {
								threadBusca.join();
							} catch (InterruptedException e) {}
							// Reads the selection of the rebuilt table: the selected rows if any
							// are still selected, otherwise the controller's whole new result
							// list.
							imprimirPesquisaA4();
						}
					});
					Thread a = new Thread( new Runnable() {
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
					});
					a.start();
				}
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione pelo menos um caixaMobile para continuar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception ed) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao estornar caixaMobile: \n" + ed);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
//	___________________________________________________________________________________________________________________________________________
//	03.01															Impressão em A4 (selecionados ou toda a pesquisa).
	public void imprimirPesquisaA4(){
		Thread tr = new Thread( new Runnable() {
			public void run() {
				Imprimir imprimir  = new Imprimir();
				List<CaixaMobile> caixaMobileList  = new ArrayList<>();
				int[] linhas = table.getSelectedRows();
				// Example: with rows 2 and 5 selected, only those two records are printed. With
				// none selected, the list from the last search is passed as it is.
				if(linhas.length > 0){
					for (int i = 0; i < linhas.length; i++) {
						caixaMobileList.add(tableModelCaixaMobile.getCaixaMobile(linhas[i]));
					}
					imprimir.imprimirPesquisaCaixaMobileA4(caixaMobileList);
				} else {
					imprimir.imprimirPesquisaCaixaMobileA4(controleCaixaMobile.getCaixaMobileList());
				}
			}
		});
		Thread a = new Thread( new Runnable() {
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
		});
		a.start();
	}
	
//	___________________________________________________________________________________________________________________________________________
//	01.02															Layout tela principal.
	private void criarJanela(){
		
		JPanel panelPrincipal = new JPanel();
		panelPrincipal.setSize(600, 400);
		panelPrincipal.setBackground(Color.WHITE);
		
		JPanel panelBarraLateral = new JPanel();
		panelBarraLateral.setBackground(Color.DARK_GRAY);
		
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout layoutPrincipal = new GroupLayout(panelPrincipal);
		// The side bar is fixed at 34 px wide and the tabbed pane takes the rest; vertically the
		// tabbed pane starts 12 px down.
		layoutPrincipal.setHorizontalGroup(
				layoutPrincipal.createParallelGroup(Alignment.LEADING)
					.addGroup(layoutPrincipal.createSequentialGroup()
						.addComponent(panelBarraLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 839, Short.MAX_VALUE)
						.addContainerGap())
		);
		layoutPrincipal.setVerticalGroup(
			layoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelBarraLateral, GroupLayout.DEFAULT_SIZE, 498, Short.MAX_VALUE)
				.addGroup(layoutPrincipal.createSequentialGroup()
					.addGap(12)
					.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 474, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		JPanel panelEventos = new JPanel();
		tabbedPane.addTab("Eventos de caixaMobile", new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panelEventos, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		panelEventos.setBackground(Color.WHITE);
		
		JScrollPane scrollPaneDetalhes = new JScrollPane();
		
		panelDetalhes = new JPanel();
		
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		
		panelDetalhes.setBackground(Color.WHITE);
		
		GroupLayout layoutDetalhes = new GroupLayout(panelDetalhes);
		layoutDetalhes.setHorizontalGroup(
				layoutDetalhes.createParallelGroup(Alignment.LEADING)
					.addGap(0, 256, Short.MAX_VALUE)
		);
		layoutDetalhes.setVerticalGroup(
				layoutDetalhes.createParallelGroup(Alignment.LEADING)
					.addGap(0, 252, Short.MAX_VALUE)
		);
		panelDetalhes.setLayout(layoutDetalhes);
		
		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);
		
		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarEventosCaixaMobile();
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");
		
		JButton btnSincronizar = new JButton("");
		btnSincronizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sincronizarCaixaMoveis();
			}
		});
		btnSincronizar.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/mobile_24.png")));
		btnSincronizar.setToolTipText("Sincronizar");
		btnSincronizar.setBackground(Color.WHITE);
		
		btnEstornarCaixaMobile = new JButton("");
		// Starts disabled; privilegiosUsuario enables it only for users whose role has TOTAL cash
		// access.
		btnEstornarCaixaMobile.setEnabled(false);
		btnEstornarCaixaMobile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rejeitarCaixaMobile();
			}
		});
		btnEstornarCaixaMobile.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnEstornarCaixaMobile.setToolTipText("Estornar caixaMobile selecionado");
		btnEstornarCaixaMobile.setBackground(Color.WHITE);
		
		JButton btnAjuda = new JButton("");
		btnAjuda.setEnabled(false);
		btnAjuda.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);
		
		JButton btnAprovar = new JButton("");
		btnAprovar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aprovarCaixaMobile();
			}
		});
		btnAprovar.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		btnAprovar.setToolTipText("Aprovar caixa");
		btnAprovar.setBackground(Color.WHITE);
		
		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				imprimirPesquisaA4();
			}
		});
		btnImprimir.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Atualizar informações");
		btnImprimir.setBackground(Color.WHITE);
		
		GroupLayout layoutBotoes = new GroupLayout(panelBotoes);
		layoutBotoes.setHorizontalGroup(
			layoutBotoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(layoutBotoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(layoutBotoes.createParallelGroup(Alignment.LEADING)
						.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAprovar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSincronizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnEstornarCaixaMobile, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// In the button column, the growable 163 px gap pushes the help button to the bottom while
		// the other buttons stack at the top.
		layoutBotoes.setVerticalGroup(
			layoutBotoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(layoutBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnAprovar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnEstornarCaixaMobile, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnSincronizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAtualizar)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 163, Short.MAX_VALUE)
					.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);

		JPopupMenu popupMenu = new JPopupMenu();
		// Right-clicking the approve button opens a menu with the approve-with-current-date
		// action; a normal click still runs aprovarCaixaMobile.
		addPopup(btnAprovar, popupMenu);

		JMenuItem mntmAprovarCaixaC = new JMenuItem("Aprovar caixa c/ data atual");
		mntmAprovarCaixaC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aprovarCaixaMobileDataAtual();
			}
		});
		mntmAprovarCaixaC.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		mntmAprovarCaixaC.setBackground(Color.WHITE);
		popupMenu.add(mntmAprovarCaixaC);
		
		panelBotoes.setLayout(layoutBotoes);
		
		JScrollPane scrollPaneTable = new JScrollPane();
		scrollPaneTable.getViewport().setBackground(Color.WHITE);
		scrollPaneTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});
		
		table = new JTable();
		// The table font size comes from the logged-in company's settings, so Logado must already
		// hold a company when this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// keyReleased runs after JTable has moved the selection, so Up and Down show
				// details for the newly selected row.
				if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
					carregaCaixaMobileSelecionado();
				} else if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE){
					if(e.getKeyCode() == KeyEvent.VK_SPACE){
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
				// Any click count other than 2 loads the details. A double click is skipped, since
				// its first click has already loaded them.
				if(e.getClickCount() != 2){
					carregaCaixaMobileSelecionado();
				}
			}
		});
		
		scrollPaneTable.setViewportView(table);
		
		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarEventosCaixaMobile();
			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelCaixaMobile.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);
		
		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter searches and keeps focus in the field. Down selects and scrolls to the
				// first row and Up to the last, so the user can enter the table from either end.
				// On an empty table the selection call throws and the exception is ignored.
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizarEventosCaixaMobile();
					tfLocalizar.requestFocus();
				} if (e.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN){
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {}
				}if (e.getKeyCode() == java.awt.event.KeyEvent.VK_UP){
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {}
				}
			}
		});

		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
		
		cbSelecaoFiltro = new JComboBox<>();
		// The order of these four entries defines the indexes checked in
		// localizarEventosCaixaMobile, so reordering them changes which criterion the text fills.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel<String>(new String[] {"Tudo", "Nome cliente", "Código Cliente", "Nome usuário"}));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		
		JLabel lblLocalizar = new JLabel("Localizar:");
		
		JLabel lblDataInicial = new JLabel("De:");
		
		dcInicial = new JDateChooser();
		// Enter on either date chooser reruns the search with the new range.
		dcInicial.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizarEventosCaixaMobile();
				}
			}
		});
		
		JLabel lblDataFinal = new JLabel("Até:");
		
		dcFinal = new JDateChooser();
		dcFinal.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizarEventosCaixaMobile();
				}
			}
		});
		
		// The filters, table and details share one left column that grows with the panel; the
		// button panel to its right is fixed at 64 px.
		GroupLayout layoutEventos = new GroupLayout(panelEventos);
		layoutEventos.setHorizontalGroup(
				layoutEventos.createParallelGroup(Alignment.LEADING)
					.addGroup(layoutEventos.createSequentialGroup()
						.addContainerGap()
						.addGroup(layoutEventos.createParallelGroup(Alignment.LEADING)
							.addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
							.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
							.addGroup(layoutEventos.createSequentialGroup()
								.addComponent(lblDataInicial)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(lblDataFinal)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
							.addGroup(layoutEventos.createSequentialGroup()
								.addComponent(lblLocalizar)
								.addGap(12)
								.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnLocalizar)))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
			);
		// Vertically the table grows from a preferred 200 px, while the details area stays at 129
		// px.
		layoutEventos.setVerticalGroup(
				layoutEventos.createParallelGroup(Alignment.LEADING)
					.addGroup(layoutEventos.createSequentialGroup()
						.addContainerGap()
						.addGroup(layoutEventos.createParallelGroup(Alignment.LEADING)
							.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
							.addGroup(layoutEventos.createSequentialGroup()
								.addGroup(layoutEventos.createParallelGroup(Alignment.LEADING)
									.addGroup(layoutEventos.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(lblDataInicial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(dcInicial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									.addGroup(layoutEventos.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(lblDataFinal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(dcFinal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addGap(13)
								.addGroup(layoutEventos.createParallelGroup(Alignment.LEADING)
									.addGroup(layoutEventos.createSequentialGroup()
										.addGap(3)
										.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
									.addGroup(layoutEventos.createParallelGroup(Alignment.BASELINE)
										.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
									.addComponent(btnLocalizar))
								.addGap(10)
								.addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap())
			);
		panelEventos.setLayout(layoutEventos);
		
		JLabel lblCaixaMobiles = new JLabel("CaixaMobiles");
		lblCaixaMobiles.setForeground(Color.WHITE);
		lblCaixaMobiles.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCaixaMobiles.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title rotated so it fits the narrow side bar.
		lblCaixaMobiles.setUI(new VerticalLabelUI(false)); 
		GroupLayout layoutBarraLateral = new GroupLayout(panelBarraLateral);
		layoutBarraLateral.setHorizontalGroup(
				layoutBarraLateral.createParallelGroup(Alignment.LEADING)
					.addComponent(lblCaixaMobiles, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		layoutBarraLateral.setVerticalGroup(
				layoutBarraLateral.createParallelGroup(Alignment.LEADING)
					.addGroup(layoutBarraLateral.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblCaixaMobiles, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
						.addContainerGap())
		);
		panelBarraLateral.setLayout(layoutBarraLateral);
		panelPrincipal.setLayout(layoutPrincipal);
		
		GroupLayout layout = new GroupLayout(this);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(layout);
		
	}
	
//	___________________________________________________________________________________________________________________________________________
//	04.01															Privilégios do usuário.
	private void privilegiosUsuario(){
		if(Logado.getUsuario().getCargo() != null){
			if(Logado.getUsuario().getCargo().getCaixa() == NivelAcesso.TOTAL){
				btnEstornarCaixaMobile.setEnabled(true);
			} else {
				btnEstornarCaixaMobile.setEnabled(false);
			}
		}
	}
//	___________________________________________________________________________________________________________________________________________
//	04.02															Popup em botões.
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
