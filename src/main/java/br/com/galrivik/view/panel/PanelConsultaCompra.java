/*
 * Swing panel for searching purchases by date range and free text, split into two side tabs:
 * purchases, which fill a table and a detail area, and services, which fill a detail filter and
 * run the controller's service search. The constructor builds every component, creates the
 * controller with empty filters, binds the table model and fires a first purchase search for
 * today. Each search copies form values into the controller's filters on a worker thread, while a
 * second thread shows an Aguarde window until that worker ends. The purchase search then refills
 * the table on the event thread. The detail area under the table is swapped between a per-purchase
 * panel and a summary built from the controller's current header list.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConsultaCompra;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.filter.CompraCabecalhoFilter;
import br.com.galrivik.repository.filter.ComprasDetalheFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelConsultaCompra;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCompra;
import br.com.galrivik.viewDialog.AlertaAtencao;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelConsultaCompra extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Free-text box of the purchase tab. localizar reads it according to the index chosen in
	 * cbSelecaoFiltro, and the table forwards typed keys into it.
	 */
	private JTextField tfLocalizar;
	
	/**
	 * Holds both filters and the header result list. It is created in iniciarVariaveis, so it is
	 * null until the constructor reaches that call, and no search may run before then.
	 */
	private ControleConsultaCompra controleConsultaCompra;

	/**
	 * Bound to table in carregarTableModel. limparTabela and tamanhoColunas rely on table using
	 * this same instance as its model.
	 */
	private TableModelConsultaCompra tableModelConsultaCompra;
	
	private JTable table;
	
	/**
	 * Detail area under the purchase table. It starts with the static description built in
	 * criarJanela and is later replaced by carregaConsultaCompraSelecionado or carregarInfo.
	 */
	private JPanel panelDetalhes;
	/**
	 * Upper bound of the purchase date filter, widened by localizar to 23:59:59 of the chosen day.
	 */
	private JDateChooser dcDataFinal;
	/**
	 * Lower bound of the purchase date filter, moved by localizar to 00:00:00 of the chosen day.
	 */
	private JDateChooser dcDataInicial;
	
	/**
	 * Items are Tudo, Nome cliente, Código cliente and Nome vendedor at indices 0 to 3. localizar
	 * branches on these indices, so reordering the model items changes which filter fields receive
	 * the text.
	 */
	private JComboBox cbSelecaoFiltro;
	
	/**
	 * Set by carregarTabela at each refill to the list the controller holds after its search.
	 */
	private List<CompraCabecalho> resultadoList;
	private List<CompraDetalhe> resultadoListServicos;
	
	/**
	 * Free-text box of the services tab, read by localizarServico according to
	 * cbSelecaoFiltroServico.
	 */
	private JTextField tfLocalizarServico;
	/**
	 * Lower bound of the service date filter, moved to 00:00:00 by localizarServico.
	 */
	private JDateChooser dcDataInicialServico;
	/**
	 * Upper bound of the service date filter, moved to 23:59:59 by localizarServico.
	 */
	private JDateChooser dcDataFinalServico;
	/**
	 * Items are Tudo at index 0 and Funcionário at index 1. localizarServico matches them by
	 * index.
	 */
	private JComboBox cbSelecaoFiltroServico;
	/**
	 * Detail area of the services tab, holding the static description built in criarJanela.
	 */
	private JPanel panelDetalhesServico;
	private JCheckBox chckbxSomenteQuitados;
	/**
	 * Create the panel.
	 */
	public PanelConsultaCompra() {
		// This call must run first: it creates the table, date choosers, combos and detail panels
		// that every later step dereferences.
		criarJanela();
		
		// The controller must exist before localizar starts its worker, which reads the
		// controller's filters.
		iniciarVariaveis();
		// Columns come from the model, so tamanhoColunas can only set widths after the model is
		// bound here.
		carregarTableModel();
		tamanhoColunas();
		// Both purchase bounds start at today, so the first search covers only the current day,
		// from 00:00:00 to 23:59:59.
		dcDataInicial.setDate(new Date());
		dcDataFinal.setDate(new Date());
		
		// The service bounds also start at today, but no service search runs until the user asks
		// for one.
		dcDataInicialServico.setDate(new Date());
		dcDataFinalServico.setDate(new Date());
		
		// Runs asynchronously: the constructor returns before the table is filled, and the rows
		// appear once the posted refill runs.
		localizar();
	}

	private void iniciarVariaveis(){
		
		// Fresh filters are attached before any search, so localizar and localizarServico can call
		// the filter getters without null checks. The same filter objects serve every later
		// search.
		controleConsultaCompra = new ControleConsultaCompra();
		controleConsultaCompra.setCompraCabecalhoFilter(new CompraCabecalhoFilter());
		controleConsultaCompra.setComprasDetalheFilter(new ComprasDetalheFilter());
		
	}
	
	private void carregarTableModel(){
		
		tableModelConsultaCompra = new TableModelConsultaCompra();
		table.setModel(tableModelConsultaCompra);
		
	}
	
	private void tamanhoColunas(){
		
		// Column 0 is capped at 80 pixels and column 1 never shrinks below 200 pixels. Both
		// indices assume the model has at least two columns.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(200);
		table.getColumnModel().getColumn(1).setWidth(150);
		
	}
	
	private void carregarTabela(){

		// Emptying first makes the new result replace the previous rows rather than being appended
		// to them.
		limparTabela();
		
		// Reads whatever list the controller holds after its search. A null or empty list leaves
		// the table empty.
		resultadoList = controleConsultaCompra.getCompraCabecalhoList();
		
		if (resultadoList != null){
			if (resultadoList.size() > 0){
				for (int i = 0; i < resultadoList.size(); i++){
					tableModelConsultaCompra.addCompraCabecalho(resultadoList.get(i));
				}
			}
		}
		
		// The summary is rebuilt after each refill, which also drops any per-purchase detail that
		// referred to the previous rows.
		carregarInfo();
		
	}
	
	private void limparTabela() {

		// Always removes row 0 until the model reports zero rows, so each removal must shrink the
		// row count or the loop never ends.
		for (; table.getModel().getRowCount() > 0; ) {
			tableModelConsultaCompra.removeCompraCabecalho(0);
		}

	}
	
	/***
	 * Método usado para localizar as compras
	 */
	private void localizar(){
		
		// Worker that copies the form values into the header filter and runs the search off the
		// event thread, so the interface keeps repainting while Aguarde is shown.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {

				// When the start date is cleared, this call does not set the filter's lower bound.
				if (dcDataInicial.getDate() != null) {
					Calendar calendarFrom = Calendar.getInstance();
					calendarFrom.setTime(dcDataInicial.getDate());
					// The time is forced to midnight so purchases made at any time on the start
					// day match. For example, 10 March at 14:30 becomes 10 March at 00:00:00.
					calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
					calendarFrom.set(Calendar.MINUTE, 0);
					calendarFrom.set(Calendar.SECOND, 0);
					controleConsultaCompra.getCompraCabecalhoFilter()
							.setDataCompraDe(calendarFrom.getTime());
				}

				if (dcDataFinal.getDate() != null) {
					Calendar calendarTo = Calendar.getInstance();
					calendarTo.setTime(dcDataFinal.getDate());
					// The time is pushed to 23:59:59 so the whole final day is included. Picking
					// the same day for both bounds therefore gives a one-day window.
					calendarTo.set(Calendar.HOUR_OF_DAY, 23);
					calendarTo.set(Calendar.MINUTE, 59);
					calendarTo.set(Calendar.SECOND, 59);
					controleConsultaCompra.getCompraCabecalhoFilter()
							.setDataCompraAte(calendarTo.getTime());
				}

				// Tudo puts the same text into the client name, client id and user name fields in
				// one search.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {

					controleConsultaCompra.getCompraCabecalhoFilter().setNomeCliente(
							tfLocalizar.getText());
					// The text counts as a client id only when it parses as a long. For example,
					// 123 sets id 123. Ana throws NumberFormatException, which is swallowed, so
					// setIdCliente is not called and the name fields still apply.
					try {
						controleConsultaCompra.getCompraCabecalhoFilter()
								.setIdCliente(
										Long.parseLong(tfLocalizar.getText()));
					} catch (Exception ex) {

					}
					controleConsultaCompra.getCompraCabecalhoFilter().setNomeUsuario(
							tfLocalizar.getText());

				}

				// Each later index feeds the text to a single field. The ifs are independent, so
				// only the one matching the selected index runs.
				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					controleConsultaCompra.getCompraCabecalhoFilter().setNomeCliente(
							tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					try {
						controleConsultaCompra.getCompraCabecalhoFilter()
								.setIdCliente(
										Long.parseLong(tfLocalizar.getText()));
					} catch (Exception ex) {

					}
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleConsultaCompra.getCompraCabecalhoFilter().setNomeUsuario(
							tfLocalizar.getText());
				}
				
				// Applied on every purchase search, whatever the combo selection, just before the
				// controller runs.
				controleConsultaCompra.getCompraCabecalhoFilter().setExibirOrcamentos(false);
				
				// Blocks this worker until the search returns. Because of that, the table refill
				// is posted only after this call rather than run from the listener that started
				// the search.
				controleConsultaCompra.localizar();
				
				// This refills the table from the controller's result list on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
				
			}
		});
		
		// Starts the worker, then shows Aguarde. join blocks this thread until the worker ends,
		// and the window is then disposed. If the worker finishes before the window appears, join
		// returns at once and the window closes right after opening.
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();

				Aguarde aguarde = new Aguarde();
				// The window has no frame and ignores the close button, so it goes away only
				// through dispose after the join.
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
	
	/***
	 * Método usado para localizar os serviços
	 */
	private void localizarServico(){
		
		// Follows the same two-thread pattern as localizar, but uses the detail filter and the
		// service-tab controls.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {

				// Same day-boundary rule as the purchase search: the start moves to 00:00:00 of
				// the chosen day.
				if (dcDataInicialServico.getDate() != null) {
					Calendar calendarFrom = Calendar.getInstance();
					calendarFrom.setTime(dcDataInicialServico.getDate());
					calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
					calendarFrom.set(Calendar.MINUTE, 0);
					calendarFrom.set(Calendar.SECOND, 0);
					controleConsultaCompra.getComprasDetalheFilter()
							.setDataHoraInicio(calendarFrom.getTime());
				}

				// The end moves to 23:59:59, so a single chosen day is fully covered.
				if (dcDataFinalServico.getDate() != null) {
					Calendar calendarTo = Calendar.getInstance();
					calendarTo.setTime(dcDataFinalServico.getDate());
					calendarTo.set(Calendar.HOUR_OF_DAY, 23);
					calendarTo.set(Calendar.MINUTE, 59);
					calendarTo.set(Calendar.SECOND, 59);
					controleConsultaCompra.getComprasDetalheFilter()
							.setDataHoraFim(calendarTo.getTime());
				}

				// Tudo matches the text against the client, user and employee name fields
				// together.
				if (cbSelecaoFiltroServico.getSelectedIndex() == 0) {

					controleConsultaCompra.getComprasDetalheFilter().setNomeCliente(
							tfLocalizarServico.getText());

					controleConsultaCompra.getComprasDetalheFilter().setNomeUsuario(
							tfLocalizarServico.getText());

					controleConsultaCompra.getComprasDetalheFilter().setNomeFuncionario(
							tfLocalizarServico.getText());

				}

				// Funcionário restricts the text to the employee name field.
				if (cbSelecaoFiltroServico.getSelectedIndex() == 1) {
					controleConsultaCompra.getComprasDetalheFilter().setNomeFuncionario(
							tfLocalizarServico.getText());
				}
				
				controleConsultaCompra.getComprasDetalheFilter().setExibirOrcamentos(false);
				// Runs on the worker thread, and its results stay in the controller.
				controleConsultaCompra.localizarServicos();
				
			}
		});
		
		// Shows Aguarde until the service worker has finished, then disposes it, as in localizar.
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
	
	/***
	 * Método usado para carregar os detalhes da compra selecionada na tabela.
	 */
	private void carregaConsultaCompraSelecionado() {
		// The model is asked for the header at the selected row. When it answers null, the summary
		// panel is shown instead of per-purchase details.
		if (tableModelConsultaCompra.getCompraCabecalho(table.getSelectedRow()) != null){
			
			// The old content is removed before the new panel is added, so only one detail panel
			// occupies the area.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			// The header is looked up again rather than cached, so the detail panel gets the row
			// selected at this moment.
			PanelConsultaCompraDetalhes consultaCompraDetalhes = new PanelConsultaCompraDetalhes(tableModelConsultaCompra.getCompraCabecalho(table.getSelectedRow()));
			// Sized to the area's current bounds so the panel fills the visible detail region.
			consultaCompraDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(consultaCompraDetalhes);
			panelDetalhes.setVisible(true);

		}else{
			carregarInfo();
		}
	}
	
	/***
	 * Método usado para abrir a janela de uma nova compra.
	 */
	private void novaCompra() {

		// Worker that builds and shows the purchase window with no header. It is the empty-form
		// counterpart of editarConsultaCompraSelecionado.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				// Both arguments are null here. editarConsultaCompraSelecionado passes the
				// selected header as the first argument instead.
				JanelaCompra janelaCompraDetalhada = new JanelaCompra(null, null);
				
				janelaCompraDetalhada.setVisible(true);
				janelaCompraDetalhada.setLocationRelativeTo(null);

			}

		});

		// Aguarde stays up while the window is being created and is disposed when the worker's run
		// returns.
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
	
	/***
	 * Método usado para abrir a compra que esteja selecionada na tabela.
	 */
	private void editarConsultaCompraSelecionado() {

		// Only a row that has a header opens a window. Otherwise the detail area falls back to the
		// summary.
		if (tableModelConsultaCompra.getCompraCabecalho(table.getSelectedRow()) != null) {

			Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					
					// The selected row is read when the worker runs, not when the button was
					// pressed or the row was double-clicked.
					JanelaCompra janelaCompraDetalhada = new JanelaCompra(
							tableModelConsultaCompra
									.getCompraCabecalho(table.getSelectedRow()),
							null);
					janelaCompraDetalhada.setVisible(true);
					janelaCompraDetalhada.setLocationRelativeTo(null);

				}

			});

			// Same wait-window pattern as novaCompra: Aguarde is disposed once the window-building
			// worker returns.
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

		} else {
			carregarInfo();
		}
	}
	
	/**
	 * Carrega informações sobre compras...
	 */
	private void carregarInfo(){
		// Clearing first lets the summary replace either per-purchase details or the initial
		// description.
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		
		// Built from the controller's header list, so it reflects the latest search results stored
		// there.
		PanelConsultaCompraInfo consultaCompraInfo = new PanelConsultaCompraInfo(controleConsultaCompra.getCompraCabecalhoList());
		consultaCompraInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(consultaCompraInfo);
		panelDetalhes.setVisible(true);
	}
	
	/***
	 * Método usado para atualizar.
	 */
	private void atualizar(){
		// A refresh simply reruns the purchase search with the current dates, combo and text.
		localizar();
	}
	
	/***
	 * Método usado para montar a lista de itens das compras selecionadas (ou de todas, se nenhuma estiver selecionada),
	 * ordenada pelo nome do produto.
	 * @param jasper <code>String</code> nome do arquivo jasper do relatório.
	 */
	private void visualizarDocumentoPesquisaCompraItens(String jasper) {

		// Worker that gathers the item lines for printing. Any exception while gathering is shown
		// in an AlertaAtencao instead of ending the thread unreported.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				
				List<CompraDetalhe> compraDetalheList = new ArrayList<CompraDetalhe>();
				Imprimir imprimir = new Imprimir();
				
				try{

					List<CompraCabecalho> list = new ArrayList<CompraCabecalho>();
					
					// The selected rows decide the scope: when one or more are selected, only
					// their purchases are used.
					int[] linhas = table.getSelectedRows();
					if(linhas.length > 0){
						for(int i = 0; i < linhas.length; i++){
							list.add(tableModelConsultaCompra.getCompraCabecalho(linhas[i]));
						}
						
						
						// Flattens each selected header's detail list into one list, following the
						// order of the selected rows, before sorting.
						for (int i = 0; i < list.size(); i++) {
							
							for (int j = 0; j < list.get(i).getCompraDetalhesList().size(); j++) {
								compraDetalheList.add(list.get(i).getCompraDetalhesList().get(j));
							}
						}
						
						// Sorts by product name, ignoring case, so Abacate, banana and Caju keep
						// that order instead of capitals first. A detail with no product or no
						// name throws here, and the catch below handles it.
						Collections.sort(compraDetalheList, (a,b)-> a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome()));
						
					}else{
						// With nothing selected, every header in the controller's last result
						// contributes its items.
						for (int i = 0; i < controleConsultaCompra.getCompraCabecalhoList().size(); i++) {
							
							for (int j = 0; j < controleConsultaCompra.getCompraCabecalhoList().get(i).getCompraDetalhesList().size(); j++) {
								compraDetalheList.add(controleConsultaCompra.getCompraCabecalhoList().get(i).getCompraDetalhesList().get(j));
							}
						}
						
						Collections.sort(compraDetalheList, (a,b)-> a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome()));
					}
					
				}catch(Exception e){
					// The alert is modal and shows the text from Stack.getStack for the caught
					// exception, so the user sees the cause.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

				
			}
		});

		// Shows Aguarde while the items are gathered and disposes it when the worker ends.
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
	 * Builds both tabs and wires every listener. It assigns the fields used elsewhere, such as
	 * table, tfLocalizar, the date choosers, the combos and the detail panels, so the constructor
	 * must call it before anything else.
	 */
	private void criarJanela() {
		
		// Dark side strip whose only content is the panel title drawn vertically.
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JLabel lblConsultaCompras = new JLabel("Consulta de comissões");
		lblConsultaCompras.setForeground(Color.WHITE);
		lblConsultaCompras.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConsultaCompras.setHorizontalAlignment(SwingConstants.CENTER);
		lblConsultaCompras.setUI( new VerticalLabelUI(false) );
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblConsultaCompras, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblConsultaCompras, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		// Tabs sit on the right edge, and their titles are replaced below by vertical labels.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);
		
		// The side strip keeps a fixed 34-pixel width, while the tabbed pane takes all remaining
		// space in both directions.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 915, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE)
		);
		
		JPanel panel = new JPanel();
		// Tab 0. The indices passed to setTabComponentAt and setBackgroundAt rely on this tab
		// being added first.
		tabbedPane.addTab(" Compras ", new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panel, null);
		/* Montando tituloAba */
		JLabel labTab1 = new JLabel(" Compras "); //$NON-NLS-1$
		// Tab titles use VerticalLabelUI(true), while the side strip label uses
		// VerticalLabelUI(false).
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(0, labTab1);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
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
		// Selecting all on focus lets the first keystroke of a new query replace the old text.
		tfLocalizar.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfLocalizar.selectAll();
			}
		});
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				
				// Enter runs the search and keeps focus in the field for the next query.
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
					tfLocalizar.requestFocus();
				}
				// The down arrow moves into the table at the first row. On an empty table,
				// setRowSelectionInterval throws IllegalArgumentException, which is swallowed so
				// that only the focus moves.
				if(e.getKeyCode() == KeyEvent.VK_DOWN){
					table.requestFocus();
					try{
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					}catch(Exception ex){
						
					}
					
				}
				// The up arrow jumps to the last row. On an empty table the index is -1, and the
				// same exception is swallowed.
				if(e.getKeyCode() == KeyEvent.VK_UP){
					table.requestFocus();
					try{
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					}catch(Exception ex){
						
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
				// The magnifier button runs the same search as Enter in the text field.
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		// The Nova compra button opens an empty purchase window through novaCompra.
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				novaCompra();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Nova compra");
		btnDetalhaes.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		// The refresh button reruns the search through atualizar.
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		// The help button is created disabled.
		JButton button = new JButton("");
		button.setEnabled(false);
		button.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		
		JButton btnNewButton_2 = new JButton("");
		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnNewButton_2.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnNewButton_2.setToolTipText("Recalcular");
		btnNewButton_2.setBackground(Color.WHITE);
		
		// Print button. Its listener passes the report file name to
		// visualizarDocumentoPesquisaCompraItens.
		JButton btnNewButton_2_1 = new JButton("");
		btnNewButton_2_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				visualizarDocumentoPesquisaCompraItens("PesquisaCompraItens.jasper");
				
			}
		});
		btnNewButton_2_1.setToolTipText("Imprimir");
		btnNewButton_2_1.setBackground(Color.WHITE);
		
		// Opens the purchase in the selected row, the same action as a double click on the table.
		JButton btnDetalhaes_2 = new JButton("");
		btnDetalhaes_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				editarConsultaCompraSelecionado();
			}
		});
		btnDetalhaes_2.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		btnDetalhaes_2.setToolTipText("Abrir compra");
		btnDetalhaes_2.setBackground(Color.WHITE);
		// Stacks the buttons in a 64-pixel column: new, open, refresh, recalculate and print at
		// the top, with help pushed to the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnDetalhaes_2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNewButton_2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNewButton_2_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The 242-pixel gap before the help button stretches with the panel, which keeps help at
		// the bottom edge.
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes_2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton_2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton_2_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 242, Short.MAX_VALUE)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JLabel label = new JLabel("Data inicial:");
		
		// Enter inside the chooser reruns the search with the new start date.
		dcDataInicial = new JDateChooser();
		dcDataInicial.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
				}
			}
		});
		
		JLabel label_1 = new JLabel("Data final:");
		
		// Enter inside the chooser reruns the search with the new end date.
		dcDataFinal = new JDateChooser();
		dcDataFinal.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
				}
			}
		});
		
		cbSelecaoFiltro = new JComboBox();
		// The order of these labels fixes the indices that localizar tests.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel(new String[] {"Tudo", "Nome cliente", "Código cliente", "Nome vendedor"}));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		
		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
			}
		});
		button_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_1.setBackground(Color.WHITE);
		
		chckbxSomenteQuitados = new JCheckBox("Somente quitados");
		chckbxSomenteQuitados.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Rows are stacked from top to bottom: dates and the checkbox, then the combo, text field
		// and buttons, then the results table growing with the panel, then a fixed 129-pixel
		// detail area. The button column sits on the right.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
							.addGap(6))
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(label, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
									.addComponent(chckbxSomenteQuitados)
									.addGap(2))
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(label_4)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(button_2)))
							.addPreferredGap(ComponentPlacement.RELATED)))
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(chckbxSomenteQuitados)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
									.addComponent(label)
									.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(label_1)
									.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
									.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
									.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
									.addComponent(button_2)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE))
					.addContainerGap())
		);
		
		// The detail area lives inside scrollPane_1 and starts with a static description that
		// carregarInfo later replaces.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label_3 = new JLabel("");
		label_3.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/compra_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Comissões permite que seja realizada buscas na base de dados local de comissões de forma fácil e rápida.");
		
		JLabel lblPesquisaDeComisses = new JLabel("Pesquisa de Comissões");
		// Places the icon at left, with the title and description text beside it.
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesquisaDeComisses))
					.addContainerGap(147, Short.MAX_VALUE))
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblPesquisaDeComisses)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(groupLayout_1);
		
		table = new JTable();
		// The font size comes from the logged-in company's table font setting, so Logado must
		// already hold a company when this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela().intValue()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Handled on key release, after the table has already moved its selection, so the
				// details shown match the new row.
				if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
					carregaConsultaCompraSelecionado();
				}else if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE){
					// Enter does nothing here. Space sends focus back to the search field and
					// appends a space, so the user can keep typing multi-word text.
					if(e.getKeyCode() == KeyEvent.VK_SPACE){
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				}else{
					// Qualquer outra tecla é repassada para o campo de busca
					tfLocalizar.requestFocus();
					// Any other key is added to the search text as typed. Keys without a printable
					// character append nothing.
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		// A double click opens the purchase. Its first click already arrives with a count of 1 and
		// loads the details, so both actions happen.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() == 2){
					editarConsultaCompraSelecionado();
				}else{
					carregaConsultaCompraSelecionado();
				}
				
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		// Tab 1, the services tab, laid out like tab 0.
		tabbedPane.addTab(" Serviços ", new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panel_3, null);
		
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JLabel label_2 = new JLabel("Data inicial:");
		
		dcDataInicialServico = new JDateChooser();
		
		JLabel label_1_1 = new JLabel("Data final:");
		
		dcDataFinalServico = new JDateChooser();
		
		JLabel label_4_1 = new JLabel("Localizar:");
		
		cbSelecaoFiltroServico = new JComboBox();
		// Indices 0 and 1 are the ones localizarServico tests.
		cbSelecaoFiltroServico.setModel(new DefaultComboBoxModel(new String[] {"Tudo", "Funcionário"}));
		cbSelecaoFiltroServico.setBackground(Color.WHITE);
		
		tfLocalizarServico = new JTextField();
		tfLocalizarServico.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs the service search and keeps focus in the field. The arrow branches
				// below take no action.
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizarServico();
					tfLocalizarServico.requestFocus();
				}
				if(e.getKeyCode() == KeyEvent.VK_DOWN){
					
				}
				if(e.getKeyCode() == KeyEvent.VK_UP){
					
				}
			}
		});
		tfLocalizarServico.setSelectionColor(new Color(135, 206, 250));
		tfLocalizarServico.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizarServico.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizarServico.setColumns(10);
		
		JButton button_1_1 = new JButton("");
		button_1_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_1_1.setBackground(Color.WHITE);
		
		JPanel panel_2_1 = new JPanel();
		panel_2_1.setBackground(Color.WHITE);
		
		JButton button_3 = new JButton("");
		button_3.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button_3.setToolTipText("Ajuda");
		button_3.setEnabled(false);
		button_3.setBackground(Color.WHITE);
		
		JButton btnDetalhaes_1 = new JButton("");
		btnDetalhaes_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/compra_24.png")));
		btnDetalhaes_1.setToolTipText("Abrir compra");
		btnDetalhaes_1.setBackground(Color.WHITE);
		
		JButton btnNewButton_1 = new JButton("");
		btnNewButton_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton_1.setToolTipText("Atualizar informações");
		btnNewButton_1.setBackground(Color.WHITE);
		
		JButton btnNewButton_1_1 = new JButton("");
		btnNewButton_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
			}
		});
		btnNewButton_1_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_1_1.setToolTipText("Imprimir");
		btnNewButton_1_1.setBackground(Color.WHITE);
		// Service button column: open and refresh stacked at the top, print beneath them, and help
		// pushed to the bottom.
		GroupLayout gl_panel_2_1 = new GroupLayout(panel_2_1);
		gl_panel_2_1.setHorizontalGroup(
			gl_panel_2_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2_1.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(gl_panel_2_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2_1.createParallelGroup(Alignment.LEADING)
						.addComponent(btnDetalhaes_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(Alignment.TRAILING, gl_panel_2_1.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(btnNewButton_1_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// The 306-pixel gap before the help button stretches with the panel, which keeps help at
		// the bottom.
		gl_panel_2_1.setVerticalGroup(
			gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnDetalhaes_1)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton_1)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 306, Short.MAX_VALUE)
					.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2_1.setLayout(gl_panel_2_1);
		
		// Search button of the services tab, the second trigger of localizarServico besides Enter.
		JButton btnLocalizarServico = new JButton("");
		btnLocalizarServico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizarServico();
			}
		});
		btnLocalizarServico.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizarServico.setBackground(Color.WHITE);
		
		JScrollPane scrollPane_2 = new JScrollPane();
		
		JScrollPane scrollPane_1_1 = new JScrollPane();
		// Same arrangement as the purchase tab, except that the dates row has no checkbox and
		// scrollPane_2 may shrink to zero height.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3.createSequentialGroup()
									.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(dcDataInicialServico, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(label_1_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(dcDataFinalServico, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_3.createSequentialGroup()
									.addComponent(label_4_1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(cbSelecaoFiltroServico, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
									.addGap(6)
									.addComponent(tfLocalizarServico, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
									.addGap(6)
									.addComponent(button_1_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnLocalizarServico, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
						.addComponent(scrollPane_1_1, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2_1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2_1, GroupLayout.PREFERRED_SIZE, 478, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(label_2)
								.addComponent(dcDataInicialServico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_1_1)
								.addComponent(dcDataFinalServico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addGap(5)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3.createSequentialGroup()
									.addGap(4)
									.addComponent(label_4_1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_3.createSequentialGroup()
									.addGap(1)
									.addComponent(cbSelecaoFiltroServico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_3.createSequentialGroup()
									.addGap(1)
									.addComponent(tfLocalizarServico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
								.addComponent(button_1_1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnLocalizarServico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(scrollPane_2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// Detail area of the services tab, showing the same static description as the purchase
		// tab.
		panelDetalhesServico = new JPanel();
		panelDetalhesServico.setBackground(Color.WHITE);
		scrollPane_1_1.setViewportView(panelDetalhesServico);
		
		JLabel label_3_1 = new JLabel("");
		label_3_1.setIcon(new ImageIcon(PanelConsultaCompra.class.getResource("/br/com/galrivik/imagens/icon/compra_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa_1 = new JTextPane();
		txtpnAFerramentaPesquisa_1.setText("A ferramenta Pesquisa de Comissões permite que seja realizada buscas na base de dados local de comissões de forma fácil e rápida.");
		
		JLabel lblPesquisaDeComisses_1 = new JLabel("Pesquisa de Comissões");
		GroupLayout gl_panelDetalhesServico = new GroupLayout(panelDetalhesServico);
		// The parallel gap gives the panel a preferred width of 755 pixels even though its content
		// is narrower. The vertical gap below does the same with 252 pixels.
		gl_panelDetalhesServico.setHorizontalGroup(
			gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING)
				.addGap(0, 755, Short.MAX_VALUE)
				.addGroup(gl_panelDetalhesServico.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_3_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnAFerramentaPesquisa_1, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesquisaDeComisses_1))
					.addContainerGap(147, Short.MAX_VALUE))
		);
		gl_panelDetalhesServico.setVerticalGroup(
			gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
				.addGroup(gl_panelDetalhesServico.createSequentialGroup()
					.addGroup(gl_panelDetalhesServico.createParallelGroup(Alignment.LEADING)
						.addComponent(label_3_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelDetalhesServico.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblPesquisaDeComisses_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa_1, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhesServico.setLayout(gl_panelDetalhesServico);
		panel_3.setLayout(gl_panel_3);
		/* Montando tituloAba */
		JLabel labTab2 = new JLabel(" Serviços "); //$NON-NLS-1$
		labTab2.setUI(new VerticalLabelUI(true));
		// Tab 1's title is replaced by a vertical label, matching tab 0.
		tabbedPane.setTabComponentAt(1, labTab2);
		
		// The panel's own layout is installed last, after both tabs are filled.
		setLayout(groupLayout);

	}
	
}
