/*
 * Builds a home panel with two vertical tabs: a dashboard of clickable alert labels above the
 * company's registration data, and a notifications tab for a pending boleto. The constructor first
 * lays out every component and hides all alerts. It then starts one SwingWorker per alert; each
 * worker queries a repository off the event thread and, in done, shows its label with a singular
 * or plural count. Each result is kept in a field, so clicking a label prints that list through
 * Imprimir on a separate thread behind a wait box; the 30-day lot report queries again instead. A
 * pending boleto also starts a worker that blinks the notifications tab until the tab selection
 * changes.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.boleto.GerarBoleto;
import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Agendas;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.filter.AgendaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relies on Logado already holding the logged-in company and user, because the constructor reads
 * both, and the user's role, without null checks.
 */
public class PanelInicio extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblBemVindo;
	/**
	 * SimpleDateFormat keeps state between calls. The constructor and the boleto worker's done
	 * both use this one instance, both on the event thread.
	 */
	private SimpleDateFormat formatData =  new SimpleDateFormat("dd, MMMM yyyy");
	private JLabel lblDataAtual;
	
	/**
	 * Repositories stay null until iniciarVariaveis creates them, so no worker may run before that
	 * call.
	 */
	private Clientes clientes				  				= null;
	/**
	 * Each result list starts empty and is replaced, not filled, by its worker's doInBackground.
	 * The worker's done reads it on the event thread, and the report methods read it again on
	 * click. If a query throws, SwingWorker still calls done, the field keeps its empty list, and
	 * done hides the label.
	 */
	private List<Cliente> clientesAniversariantes			= new ArrayList<Cliente>();
	
	private ProdutosLote produtosLote      					= null;
	/**
	 * Three lot lists: due within the period vencimentoMes covers, due today, and already expired.
	 * Each has its own worker, label and report.
	 */
	private List<ProdutoLote> produtoLoteVencendo30Dias 	= new ArrayList<ProdutoLote>();
	private List<ProdutoLote> produtoLoteVencendoHoje 		= new ArrayList<ProdutoLote>();
	private List<ProdutoLote> produtoLoteVencidos 		    = new ArrayList<ProdutoLote>();
	private Produtos produtos 								= null;
	/**
	 * Products whose NCM is null, as returned by buscarTodosProdutosNcmNull. Only this list is
	 * checked for null and emptiness before printing.
	 */
	private List<Produto> produtosSemNcm 					= new ArrayList<Produto>();
	
	private ContasPagar contasPagar 						= null;
	private List<ContaPagar> contaPagarVencendoHoje 		= new ArrayList<ContaPagar>();
	
	private ContasReceber contasReceber						= null;
	private List<ContaReceber> contaReceberVencendoHoje 	= new ArrayList<ContaReceber>();
	
	private Agendas agendas								    = null;
	/**
	 * Agenda entries between midnight and 23:59:59 of the current day, loaded by w7 through an
	 * AgendaFilter.
	 */
	private List<Agenda> agendaEventosHoje 					= new ArrayList<Agenda>();
	
	private JLabel lblAnivesariantes;
	private JLabel lblProdutosVencendoHoje;
	private JLabel lblContasPagarVenceHoje;
	private JLabel lblContasReceberVenceHoje;
	private JPanel panel_2;
	private JLabel lblImagem;
	private JLabel label_1;
	private JLabel lblRazaoSocial;
	private JLabel label_3;
	private JLabel lblFantasia;
	private JLabel label_5;
	private JLabel lblCnpj;
	private JLabel lblInscricaoEstadual;
	private JLabel label_8;
	private JLabel lblEndereco;
	private JLabel lblNumero;
	private JLabel label_12;
	private JLabel label_13;
	private JLabel lblBairro;
	private JLabel label_15;
	private JLabel lblCidade;
	private JLabel label_17;
	private JLabel lblUf;
	private JLabel label_19;
	private JLabel label_20;
	private JLabel lblPais;
	private JLabel lblCep;
	private JLabel lblEmail;
	private JLabel label_24;
	private JLabel label_25;
	private JLabel lblTelefone1;
	private JLabel label_27;
	private JLabel lblTelefone2;
	private JTabbedPane tabbedPane;
	private JPanel panel_4;
	private JLabel lblProdutosVencidos;
	private JLabel lblXxProdutosComVencimento30Dias;
	private JLabel lblProdutosSemNcm;
	/**
	 * The two boleto labels live on tab index 1. The boleto worker's done shows at most one of
	 * them: it shows the "available" message first and hides it again whenever it shows the
	 * overdue label.
	 */
	private JLabel lblMensagemBoletoDisponivel;
	private JLabel lblMensagemBoletoAtraso;

	/**
	 * Repository created in iniciarVariaveis and used only by the boleto worker.
	 */
	private AdministracaoEmpresas administracaoEmpresas;
	/**
	 * Written by the boleto worker's background thread and read in that worker's done, after
	 * doInBackground has returned. It stays null until then.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	
	/**
	 * Handle to the blinking worker started by alertaBoleto, which the tab change listener
	 * cancels. Each alertaBoleto call overwrites it, so it holds only the latest worker.
	 */
	private SwingWorker<?, ?> w;
	private JLabel lblEventosAgendados;
	
	/**
	 * Order matters: criarJanela assigns every label field that limparAlertas, iniciarVariaveis
	 * and carregaInfoEmpresa dereference. iniciarVariaveis must create the repositories before it
	 * starts the workers that use them.
	 */
	public PanelInicio() {
		setBackground(Color.GRAY);
		criarJanela();
		
		// Hides the "xx ..." placeholder texts set in criarJanela until a worker reports a
		// non-zero count.
		limparAlertas();
		iniciarVariaveis();
		carregaInfoEmpresa(Logado.getEmpresa());
	}

	/**
	 * Covers every alert label on both tabs. An alert whose worker is never started, such as
	 * receivables for a role without read access, therefore stays hidden.
	 */
	private void limparAlertas() {
		lblAnivesariantes            .setVisible(false);
		lblProdutosVencidos          .setVisible(false);
		lblProdutosVencendoHoje      .setVisible(false);
		lblXxProdutosComVencimento30Dias.setVisible(false);
		lblContasPagarVenceHoje      .setVisible(false);
		lblContasReceberVenceHoje    .setVisible(false);
		lblProdutosSemNcm            .setVisible(false);
		lblMensagemBoletoDisponivel  .setVisible(false);
		lblMensagemBoletoAtraso      .setVisible(false);
		lblEventosAgendados          .setVisible(false);
	}
	
	/**
	 * Starts an endless background loop that alternates tab 1 between a tomato red and white, one
	 * second each. The loop has no exit test. It ends only when cancel(true) interrupts
	 * Thread.sleep, which then throws InterruptedException out of doInBackground.
	 */
	private void alertaBoleto(){
		 w = new SwingWorker<Object, Object>(){
			protected Object doInBackground() throws Exception {
				while (true) {
					// The loop runs on a worker thread, so color changes go through pintarAba,
					// which queues them on the event thread.
					pintarAba(new Color(255, 99, 71));
					Thread.sleep(1000);
					pintarAba(Color.WHITE);
					Thread.sleep(1000);
				}
			}
		};
		w.execute();
	}
	
	/**
	 * Index 1 is the notifications tab added in criarJanela. Reordering the tabs there would
	 * recolor a different tab.
	 */
	private void pintarAba(final Color cor) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				tabbedPane.setBackgroundAt(1, cor);
				tabbedPane.revalidate();
			}
		});
	}
	
	/**
	 * Creates the repositories and starts up to nine SwingWorkers with no ordering between them.
	 * Each worker writes only its own field and shows only its own label, so they may finish in
	 * any order. The greeting and date labels at the end are set at once, on the calling thread.
	 */
	private void iniciarVariaveis() {
		clientes            		= new Clientes();
		produtosLote        		= new ProdutosLote();
		produtos            		= new Produtos();
		contasPagar         		= new ContasPagar();
		contasReceber       		= new ContasReceber();
		
		administracaoEmpresas 		= new AdministracaoEmpresas();
		
		agendas             		= new Agendas();
		
		SwingWorker<?, ?> treadVerificaBoleto =  new SwingWorker<Object, Object>(){
			protected Object doInBackground() throws Exception {
				
				// Looks up the administration record by the logged-in company's CNPJ. The done
				// below reads the stored field rather than calling get.
				administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
				return 0;
			}
			
			protected void done() {
				
				// When a boleto is pending, done starts blinking and shows the "available"
				// message. Two date tests may then swap it for the overdue label and select tab 1.
				if (administracaoEmpresa.getBoletoPendente()){
					alertaBoleto();
					lblMensagemBoletoDisponivel.setVisible(true);
					// Compares calendar days by formatting both dates with the shared "dd, MMMM
					// yyyy" pattern, so the time of day is ignored. A due value at any hour of the
					// current day matches, and the overdue label's text is replaced by a due-today
					// message.
					if (formatData.format(new Date()).equals(formatData.format(administracaoEmpresa.getVencimentoBoleto()))){
						lblMensagemBoletoAtraso.setText("<html><body>Olá, seu boleto vence hoje, para exibi-lo clique aqui!<br />Caso pago, por favor desconsiderar este aviso.</body></html>");
						lblMensagemBoletoDisponivel.setVisible(false);
						lblMensagemBoletoAtraso.setVisible(true);
						// Selecting tab 1 fires the change listener registered in criarJanela,
						// which cancels the blinking worker that alertaBoleto just started.
						tabbedPane.setSelectedIndex(1);
					}
					
					// Four-day grace period: the overdue label takes over only once now is
					// strictly after the due instant plus four days. Example: a due value at 00:00
					// on day D gives a threshold of 00:00 on D+4. Day D shows the due-today text,
					// days D+1 to D+3 keep the "available" message, and from just after 00:00 on
					// D+4 the original overdue text appears.
					Calendar calendarVencimento = Calendar.getInstance();
					calendarVencimento.setTime(administracaoEmpresa.getVencimentoBoleto());
					calendarVencimento.add(Calendar.DATE, 4);
					
					// Same effect as the due-today branch, including the tab change that cancels
					// the blinking. The overdue label keeps its constructor text here unless the
					// due-today branch has already replaced it on the same run.
					if (new Date().after(calendarVencimento.getTime())){
						lblMensagemBoletoDisponivel.setVisible(false);
						lblMensagemBoletoAtraso.setVisible(true);
						tabbedPane.setSelectedIndex(1);
					}

				}else{
					// No pending boleto: both messages stay hidden and no blinking worker is
					// started, so w stays null and the change listener does nothing.
					lblMensagemBoletoDisponivel.setVisible(false);
					lblMensagemBoletoAtraso.setVisible(false);
				}
			}
		};
		treadVerificaBoleto.execute();
		
		// Birthday alert. The same shape repeats for every alert below: query into a field in the
		// background, then in done show the label with singular text for exactly 1, plural text
		// above 1, or hide it for 0.
		SwingWorker<?, ?> w0 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {
				
					clientesAniversariantes = clientes.aniversariantes();
					return 0;
				}
				
				protected void done() {
					if (clientesAniversariantes.size() > 0){
						lblAnivesariantes.setVisible(true);
						if (clientesAniversariantes.size() == 1){
							// Example: a list of 3 gives "3 clientes comemoram aniversário hoje!",
							// while a list of 1 takes the singular branch.
							lblAnivesariantes.setText(new StringBuilder().append(clientesAniversariantes.size()).append(" cliente comemora aniversário hoje!").toString());
						}else{
							lblAnivesariantes.setText(new StringBuilder().append(clientesAniversariantes.size()).append(" clientes comemoram aniversário hoje!").toString());
						}
					}else{
						lblAnivesariantes.setVisible(false);
					}
				}
		};
		w0.execute();
		
		SwingWorker<?, ?> w1 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {
				
					// This list only drives the label count. Clicking the label runs
					// visualizarDocumentoVencimentosMes, which queries vencimentoMes again.
					produtoLoteVencendo30Dias = produtosLote.vencimentoMes();
					return 0;
				}
				
				protected void done() {
					if (produtoLoteVencendo30Dias.size() > 0){
						lblXxProdutosComVencimento30Dias.setVisible(true);
						if (produtoLoteVencendo30Dias.size() == 1){
							lblXxProdutosComVencimento30Dias.setText(new StringBuilder().append(produtoLoteVencendo30Dias.size()).append(" produto com o vencimento para os proximos 30 dias!").toString());
						}else{
							lblXxProdutosComVencimento30Dias.setText(new StringBuilder().append(produtoLoteVencendo30Dias.size()).append(" produtos com o vencimento para os proximos 30 dias!").toString());
						}
					}else{
						lblXxProdutosComVencimento30Dias.setVisible(false);
					}
				}
		};
		w1.execute();
		
		SwingWorker<?, ?> w2 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {
					
					// Lots due today. The stored list is also the one printed by
					// visualizarDocumentoProdutosVencimentoHoje.
					produtoLoteVencendoHoje = produtosLote.vencimentoHoje();
					return 0;
				}
				
				protected void done() {
					if (produtoLoteVencendoHoje.size() > 0){
						lblProdutosVencendoHoje.setVisible(true);
						if (produtoLoteVencendoHoje.size() == 1){
							lblProdutosVencendoHoje.setText(new StringBuilder().append(produtoLoteVencendoHoje.size()).append(" produto com o vencimento para hoje!").toString());
						}else{
							lblProdutosVencendoHoje.setText(new StringBuilder().append(produtoLoteVencendoHoje.size()).append(" produtos com o vencimento para hoje!").toString());
						}
					}else{
						lblProdutosVencendoHoje.setVisible(false);
					}
				}
		};
		w2.execute();
		
		SwingWorker<?, ?> w3 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {
					
					// Expired lots, printed later by visualizarDocumentoProdutosVencidos from this
					// same field.
					produtoLoteVencidos = produtosLote.vencidos();
					return 0;
				}
				
				protected void done() {
					if (produtoLoteVencidos.size() > 0){
						lblProdutosVencidos.setVisible(true);
						if (produtoLoteVencidos.size() == 1){
							// The singular text is written literally rather than built from
							// size(), which gives the same result because size() is 1 here.
							lblProdutosVencidos.setText("1 produto vencido!");
						}else{
							lblProdutosVencidos.setText(new StringBuilder().append(produtoLoteVencidos.size()).append(" produtos vencidos!").toString());
						}
					}else{
						lblProdutosVencidos.setVisible(false);
					}
				}
		};
		w3.execute();
		
		SwingWorker<?, ?> w4 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {
					
					// Payables due today, reused by the ContasPagarHoje report on click.
					contaPagarVencendoHoje = contasPagar.vencendoHoje();
					return 0;
				}
				
				protected void done() {
					if (contaPagarVencendoHoje.size() > 0){
						lblContasPagarVenceHoje.setVisible(true);
						if (contaPagarVencendoHoje.size() == 1){
							lblContasPagarVenceHoje.setText(new StringBuilder().append(contaPagarVencendoHoje.size()).append(" conta a pagar com o vencimento para hoje!").toString());
						}else{
							lblContasPagarVenceHoje.setText(new StringBuilder().append(contaPagarVencendoHoje.size()).append(" contas a pagar com o vencimento para hoje!").toString());
						}
					}else{
						lblContasPagarVenceHoje.setVisible(false);
					}
				}
		};
		w4.execute();
		
		// Receivables depend on the user's role. A role with no receivables permission object runs
		// the query. A permission described exactly as "LEITURA" or "TOTAL" also runs it. Any
		// other description starts no worker, so the label stays hidden.
		if (Logado.getUsuario().getCargo().getContasReceber() != null){
			if (Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("TOTAL")){
				
				// Both branches build an identical worker; only the permission test decides
				// whether one is started.
				SwingWorker<?, ?> w5 = new SwingWorker<Object, Object>(){
						protected Object doInBackground() throws Exception {
							
							contaReceberVencendoHoje = contasReceber.vencendoHoje();
							return 0;
						}
						
						protected void done() {
							if (contaReceberVencendoHoje.size() > 0){
								lblContasReceberVenceHoje.setVisible(true);
								if (contaReceberVencendoHoje.size() == 1){
									lblContasReceberVenceHoje.setText(new StringBuilder().append(contaReceberVencendoHoje.size()).append(" conta a receber com o vencimento para hoje!").toString());
								}else{
									lblContasReceberVenceHoje.setText(new StringBuilder().append(contaReceberVencendoHoje.size()).append(" contas a receber com o vencimento para hoje!").toString());
								}
							}else{
								lblContasReceberVenceHoje.setVisible(false);
							}
						}
				};
				w5.execute();
			}
		}else{
				
			// Same worker as above, for a role that carries no receivables permission at all.
			SwingWorker<?, ?> w5 = new SwingWorker<Object, Object>(){
					protected Object doInBackground() throws Exception {
						
						contaReceberVencendoHoje = contasReceber.vencendoHoje();
						return 0;
					}
					
					protected void done() {
						if (contaReceberVencendoHoje.size() > 0){
							lblContasReceberVenceHoje.setVisible(true);
							if (contaReceberVencendoHoje.size() == 1){
								lblContasReceberVenceHoje.setText(new StringBuilder().append(contaReceberVencendoHoje.size()).append(" conta a receber com o vencimento para hoje!").toString());
							}else{
								lblContasReceberVenceHoje.setText(new StringBuilder().append(contaReceberVencendoHoje.size()).append(" contas a receber com o vencimento para hoje!").toString());
							}
						}else{
							lblContasReceberVenceHoje.setVisible(false);
						}
					}
			};
			w5.execute();
		}
		
		
		SwingWorker<?, ?> w6 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {
					
					// The list is kept for visualizarDocumentoProdutoSemNcm, which prints it only
					// when it is non-null and non-empty.
					produtosSemNcm = produtos.buscarTodosProdutosNcmNull();
					return 0;
				}
				
				protected void done() {
					if (produtosSemNcm.size() > 0){
						lblProdutosSemNcm.setVisible(true);
						if (produtosSemNcm.size() == 1){
							lblProdutosSemNcm.setText(new StringBuilder().append(produtosSemNcm.size()).append(" produto com espositor e sem ncm!").toString());
						}else{
							lblProdutosSemNcm.setText(new StringBuilder().append(produtosSemNcm.size()).append("  produtos com espositor e sem ncm!").toString());
						}
					}else{
						lblProdutosSemNcm.setVisible(false);
					}
				}
		};
		w6.execute();
		
		SwingWorker<?, ?> w7 = new SwingWorker<Object, Object>(){
				protected Object doInBackground() throws Exception {

					// Builds a filter covering the current day in the default time zone, from
					// 00:00:00 to 23:59:59.
					AgendaFilter filtro = new AgendaFilter();
					/*INICIO*/
					Date dti = new Date();
					Calendar calendarInicio = Calendar.getInstance();
					calendarInicio.setTime(dti);
					// Milliseconds are not reset, so both bounds carry the current instant's
					// milliseconds. For example, at 14:05:12.437 the range is 00:00:00.437 to
					// 23:59:59.437.
					calendarInicio.set(Calendar.HOUR_OF_DAY, 0);
					calendarInicio.set(Calendar.MINUTE, 0);
					calendarInicio.set(Calendar.SECOND, 0);
					dti = calendarInicio.getTime();
					filtro.setDataDe(dti);
					/*FIM*/
					Date dtf = new Date();
					Calendar calendarFim = Calendar.getInstance();
					calendarFim.setTime(dtf);
					calendarFim.set(Calendar.HOUR_OF_DAY, 23);
					calendarFim.set(Calendar.MINUTE, 59);
					calendarFim.set(Calendar.SECOND, 59);
					dtf = calendarFim.getTime();
					filtro.setDataAte(dtf);
					
					
					// The filtered list is kept for the agenda report that a click on the label
					// opens.
					agendaEventosHoje = agendas.filtrados(filtro);
					return 0;
				}
				
				protected void done() {
					if (agendaEventosHoje.size() > 0){
						lblEventosAgendados.setVisible(true);
						if (agendaEventosHoje.size() == 1){
							lblEventosAgendados.setText(new StringBuilder().append(agendaEventosHoje.size()).append(" evento de agendado para hoje!").toString());
						}else{
							lblEventosAgendados.setText(new StringBuilder().append(agendaEventosHoje.size()).append(" eventos de agendados para hoje!").toString());
						}
					}else{
						lblEventosAgendados.setVisible(false);
					}

				}
		};
		w7.execute();
		
		// The greeting and date need no query, so they are set directly. The date text uses the
		// shared formatter, giving the day, the month name in the default locale and the year.
		lblBemVindo.setText(new StringBuilder().append("Seja bem vindo, ").append(Logado.getUsuario().getNome()).toString());
		lblDataAtual.setText(new StringBuilder().append("Hoje é dia ").append(formatData.format(new Date())).toString());
	}
	
	/**
	 * Prints the birthday list stored by w0, using two threads. The report thread tr fills the
	 * template and shows a modal error dialog with the stack text if printing throws. The helper
	 * thread starts tr, shows the undecorated wait box, and disposes it after joining tr.
	 */
	private void visualizarDocumentoAniversariantesDia() {
		// Created but not started here. The helper thread below starts it just before opening the
		// wait box, so the report work and the box come up together.
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try{
					// Reads the field at click time, so it prints whatever w0 last stored. The
					// label is hidden while that list is empty, so clicks normally arrive only
					// with entries present.
					imprimir.imprimirAniversariante(clientesAniversariantes, "Aniversariantes.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					// Stack.getStack turns the exception into text for the dialog, and the dialog
					// is made modal before it is shown.
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				// The user cannot close the wait box while the report is running.
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				// The helper thread, not the event thread, waits in join, and the wait box is
				// disposed only after the report thread has ended.
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}
	
	/**
	 * Same two-thread pattern as the birthday report, printing the agenda list stored by w7 with
	 * the Agendamentos template.
	 */
	private void visualizarDocumentoEventosAgendadosDia() {
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try{
					imprimir.imprimirAgendamentos(agendaEventosHoje, "Agendamentos.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Same two-thread pattern, printing the lots due today from w2 with the LotesVencimento
	 * template.
	 */
	private void visualizarDocumentoProdutosVencimentoHoje() {
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try{
					imprimir.imprimirVencimentoHoje(produtoLoteVencendoHoje, "LotesVencimento.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}
	
	/**
	 * Unlike the other reports, this one queries vencimentoMes again inside the report thread. The
	 * printed list can therefore differ from the count on the label if the data changed after w1
	 * ran.
	 */
	private void visualizarDocumentoVencimentosMes() {
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// The empty list is immediately replaced by the query result on the next line.
				List<ProdutoLote> produtoLotesVencimentoMesList = new ArrayList<ProdutoLote>();
				produtoLotesVencimentoMesList  = produtosLote.vencimentoMes();
				Imprimir imprimir = new Imprimir();
				try{
					// imprimirVencimentoHoje is shared by all three lot reports, which differ only
					// in the list passed and the template name.
					imprimir.imprimirVencimentoHoje(produtoLotesVencimentoMesList, "LotesVencimentoMes.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}
	
	/**
	 * Same two-thread pattern, printing the expired lots stored by w3 with the LotesVencidos
	 * template.
	 */
	private void visualizarDocumentoProdutosVencidos() {
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try{
					imprimir.imprimirVencimentoHoje(produtoLoteVencidos, "LotesVencidos.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}
	
	/**
	 * Same two-thread pattern, printing the payables due today stored by w4.
	 */
	private void visualizarDocumentoContasPagarVencimentoHoje() {
		final Thread tr = new Thread(new Runnable() {
		@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try{
					imprimir.imprimirContasPagarHoje(contaPagarVencendoHoje, "ContasPagarHoje.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Prints the receivables due today through the A4 search printout and its
	 * ContasReceberPesquisa template. For a role that never started w5, the list stays empty and
	 * the label hidden.
	 */
	private void visualizarDocumentoContasReceberVencimentoHoje() {
		final Thread tr = new Thread(new Runnable() {
		@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try{
					imprimir.imprimirPesquisaContasReceberA4(contaReceberVencendoHoje, "ContasReceberPesquisa.jasper");
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * The only report that guards its list: with a null or empty list nothing is printed, the
	 * report thread ends at once, and the helper closes the wait box right after showing it.
	 */
	private void visualizarDocumentoProdutoSemNcm() {
		final Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				
					if(produtosSemNcm != null && produtosSemNcm.size() > 0){
						Imprimir imprimir = new Imprimir();
						imprimir.visualizarPesquisaProdutos(produtosSemNcm, "ProdutosPesquisa.jasper");
					}
				}catch (Exception e){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(new StringBuilder().append("Erro ao imprimir relatório: \n").append(Stack.getStack(e, null)).toString());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// criando a thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				// iniciando a tread de impressão
				tr.start();
				// abrindo a caixa de aguarde
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// aguardando a finalização da thread
					tr.join();
					// destruindo a caixa de aguarde
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	
	/**
	 * Copies the company fields into the labels on the dashboard's lower panel. The image is
	 * decoded only when bytes exist; otherwise the default icon set in criarJanela remains. City,
	 * state and country are nested objects, so a null one leaves its label with the null text it
	 * was created with.
	 */
	private void carregaInfoEmpresa(Empresa empresa) {
		if(empresa.getImagem() != null){
			exibirImagem(empresa);
		}
		lblRazaoSocial.setText(empresa.getRazaoSocial());
		lblFantasia.setText(empresa.getFantasia());
		lblCnpj.setText(empresa.getCnpj());
		lblInscricaoEstadual.setText(empresa.getInscricaoEstadual());
		lblEndereco.setText(empresa.getEndereco());
		lblNumero.setText(empresa.getEnderecoNumero());
		lblBairro.setText(empresa.getBairro());
		if (empresa.getCidade() != null){
			lblCidade.setText(empresa.getCidade().getNome_cidade());
		}
		if (empresa.getEstado() != null){
			lblUf.setText(empresa.getEstado().getUf_estado());
			
		}
		if (empresa.getPais() != null){
			lblPais.setText(empresa.getPais().getNomePaisPt());
		}
		lblCep.setText(empresa.getCep());
		lblEmail.setText(empresa.getEmail());
		lblTelefone1.setText(empresa.getTelefone1());
		lblTelefone2.setText(empresa.getTelefone2());
	}
	
	/**
	 * Decodes the stored bytes with ImageIO and shows them scaled to 128x128. ImageIO.read returns
	 * null when no registered reader recognizes the bytes. That case, an IOException and absent
	 * bytes all fall back to the bundled default icon.
	 */
	public void exibirImagem(Empresa empresa){
		BufferedImage img = null;
		// Repeats the caller's null check so this public method also handles a company without an
		// image when called directly.
		if (empresa.getImagem() != null){
			try {
		    	img = ImageIO.read(new ByteArrayInputStream(empresa.getImagem()));
		    	if(img != null){
		    		ImageIcon imagem = new ImageIcon(img);
		    		// Both sides are forced to 128 pixels regardless of aspect ratio, so a 256x128
		    		// logo is drawn squeezed into 128x128.
		    		Image scaledImage = imagem.getImage().getScaledInstance( 128, 128, Image.SCALE_SMOOTH );
					lblImagem.setIcon(new ImageIcon(scaledImage));
		    	}else{
		    		lblImagem.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/comercio_128.png")));
		    	}
			} catch (IOException e) { 
				lblImagem.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/comercio_128.png")));
			}
		}else{
			lblImagem.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/comercio_128.png")));
		}
	}
	
	/**
	 * Builds every component and layout: a narrow dark strip with the "Inicio" caption on the
	 * left, and a tabbed pane on the right. The pane holds the dashboard at index 0 and the
	 * notifications tab at index 1. It assigns all label fields the rest of the class uses, which
	 * is why the constructor calls it first.
	 */
	private void criarJanela(){
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblClientes = new JLabel("Inicio");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		lblClientes.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		 // Tabs sit on the right edge, and their text captions are replaced below by JLabel tab
		 // components using VerticalLabelUI.
		 tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);
		 // Any selection change cancels the blinking worker, including the programmatic
		 // setSelectedIndex(1) in the boleto check.
		 tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// para o alerta piscante do boleto ao trocar de aba
				if(w != null ){
					// cancel(true) interrupts the worker thread, which spends nearly all its time
					// in Thread.sleep. The sleep throws, the loop ends, and the tab keeps the
					// color of the last pintarAba already queued.
					w.cancel(true);
				}
			}
		});
		// Lays out this panel: the fixed 34-pixel strip beside the tabbed pane, which takes all
		// remaining width and height.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 771, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
					.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 515, Short.MAX_VALUE)
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
					.addGap(0))
		);
				
		JPanel panel = new JPanel();
		// Index 0 is the dashboard. addTab must precede setTabComponentAt(0, ...) and
		// setBackgroundAt(0, ...), which only index tabs that already exist.
		tabbedPane.addTab(" Inicio ", null, panel, null);
		JLabel labTab1 = new JLabel(" Inicio ");
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(0, labTab1);
		tabbedPane.setBackgroundAt(0, Color.WHITE );
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		// scrollPane is the bottom area, fixed at 137 pixels high, for the company data.
		// scrollPane_1 is the stretching top area for the greeting and alerts.
		JScrollPane scrollPane = new JScrollPane();
		
		JScrollPane scrollPane_1 = new JScrollPane();
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
						.addComponent(scrollPane_1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		// Company data panel, shown inside the bottom scroll pane.
		panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		scrollPane.setViewportView(panel_2);
		
		lblImagem = new JLabel("");
		// Default icon, replaced by exibirImagem when the company has an image that ImageIO can
		// decode.
		lblImagem.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/comercio_128.png")));
		
		label_1 = new JLabel("Razão social:");
		label_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Casting null to String selects the JLabel(String) constructor; a bare null would be
		// ambiguous with JLabel(Icon).
		lblRazaoSocial = new JLabel((String) null);
		
		label_3 = new JLabel("Fantasia:");
		label_3.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblFantasia = new JLabel((String) null);
		
		label_5 = new JLabel("CNPJ:");
		label_5.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCnpj = new JLabel((String) null);
		
		lblInscricaoEstadual = new JLabel((String) null);
		
		label_8 = new JLabel("IE:");
		label_8.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblEndereco = new JLabel("");
		
		lblNumero = new JLabel((String) null);
		
		label_12 = new JLabel("Nº:");
		label_12.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		label_13 = new JLabel("Bairro:");
		label_13.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblBairro = new JLabel((String) null);
		
		label_15 = new JLabel("Cidade:");
		label_15.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCidade = new JLabel((String) null);
		
		label_17 = new JLabel("UF:");
		label_17.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblUf = new JLabel((String) null);
		
		label_19 = new JLabel("Pais:");
		label_19.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		label_20 = new JLabel("CEP:");
		label_20.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblPais = new JLabel((String) null);
		
		lblCep = new JLabel((String) null);
		
		lblEmail = new JLabel((String) null);
		
		label_24 = new JLabel("e-Mail:");
		label_24.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		label_25 = new JLabel("Telefone:");
		label_25.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblTelefone1 = new JLabel((String) null);
		
		label_27 = new JLabel("Telefone:");
		label_27.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblTelefone2 = new JLabel((String) null);
		
		JLabel lblEnderecoRotulo = new JLabel("Endereço:");
		lblEnderecoRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Each caption sits above its value through paired parallel groups. The rows are name and
		// trade name, CNPJ and IE, address, city, UF, country and CEP, then e-mail and two phones.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(lblImagem)
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
									.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(label_1)
										.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 337, GroupLayout.PREFERRED_SIZE))
									.addGap(12)
									.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(label_3)
										.addComponent(lblFantasia, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(label_5)
										.addComponent(lblCnpj))
									.addGap(65)
									.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(lblInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
										.addComponent(label_8)))))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
									.addContainerGap()
									.addComponent(lblEndereco, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addContainerGap()
									.addComponent(lblEnderecoRotulo, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_12, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(label_13, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(label_15, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addGap(31)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(label_17, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
							.addGap(30)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(label_19, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
									.addGap(132)
									.addComponent(label_20, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(lblPais, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(lblCep, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_24, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(label_25)
								.addComponent(lblTelefone1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(label_27, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTelefone2, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))))
					.addGap(178))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblImagem)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(label_3)
									.addGap(6)
									.addComponent(lblFantasia))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(label_1)
									.addGap(6)
									.addComponent(lblRazaoSocial)))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_5)
								.addComponent(label_8))
							.addGap(6)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCnpj)
								.addComponent(lblInscricaoEstadual))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
							.addComponent(label_12)
							.addComponent(label_13))
						.addComponent(lblEnderecoRotulo))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereco)
						.addComponent(lblNumero)
						.addComponent(lblBairro))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_15)
						.addComponent(label_17)
						.addComponent(label_19)
						.addComponent(label_20))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCidade)
						.addComponent(lblUf)
						.addComponent(lblPais)
						.addComponent(lblCep))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_24)
								.addComponent(label_25))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblEmail)
								.addComponent(lblTelefone1)))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(label_27)
							.addGap(6)
							.addComponent(lblTelefone2)))
					.addContainerGap(107, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		scrollPane_1.setViewportView(panel_3);
		
		// Alert labels start with "xx" placeholder texts. limparAlertas hides them at once, and
		// each worker overwrites the text before showing its label.
		lblProdutosVencendoHoje = new JLabel("xx produtos com o vencimento para hoje!");
		// Hover turns the text light blue and mouse exit restores black. A click opens the
		// matching report, and the same listener shape is used for every alert label.
		lblProdutosVencendoHoje.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblProdutosVencendoHoje.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblProdutosVencendoHoje.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoProdutosVencimentoHoje();
			}
		});
		lblProdutosVencendoHoje.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/vencimento_24.png")));
		
		lblAnivesariantes = new JLabel("xx clientes comemoram aniversário hoje!");
		lblAnivesariantes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblAnivesariantes.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblAnivesariantes.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoAniversariantesDia();
			}
		});
		lblAnivesariantes.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/img/aniversario_24x42.png")));
		
		// Placeholder text that iniciarVariaveis replaces with the formatted current date.
		lblDataAtual = new JLabel("New label");
		lblDataAtual.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblBemVindo = new JLabel("Bem vindo ...");
		lblBemVindo.setFont(new Font("Dialog", Font.PLAIN, 20));
		
		lblContasPagarVenceHoje = new JLabel("xx contas a pagar com o vencimento para hoje!");
		lblContasPagarVenceHoje.addMouseListener(new MouseAdapter() {
			// These methods lack @Override but still override MouseAdapter, since their names and
			// signatures match.
			public void mouseEntered(MouseEvent e) {
				lblContasPagarVenceHoje.setForeground(new Color(135, 206, 250));
			}
			public void mouseExited(MouseEvent e) {
				lblContasPagarVenceHoje.setForeground(Color.BLACK);
			}
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoContasPagarVencimentoHoje();
			}
		});
		lblContasPagarVenceHoje.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));
		
		lblContasReceberVenceHoje = new JLabel("xx contas a receber com o vencimento para hoje!");
		lblContasReceberVenceHoje.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblContasReceberVenceHoje.setForeground(new Color(135, 206, 250));
			}
			public void mouseExited(MouseEvent e) {
				lblContasReceberVenceHoje.setForeground(Color.BLACK);
			}
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoContasReceberVencimentoHoje();
			}
		});
		lblContasReceberVenceHoje.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));
		
		lblProdutosVencidos = new JLabel("xx produtos vencidos!");
		lblProdutosVencidos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblProdutosVencidos.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblProdutosVencidos.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoProdutosVencidos();
			}
		});
		lblProdutosVencidos.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/vencimento_24.png")));
		
		lblXxProdutosComVencimento30Dias = new JLabel("xx produtos com o vencimento para os proximos 30 dias!");
		lblXxProdutosComVencimento30Dias.addMouseListener(new MouseAdapter() {
			// Clicking the 30-day label runs the report that queries the lots again.
			@Override
			public void mouseClicked(MouseEvent arg0) {
				visualizarDocumentoVencimentosMes();
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				lblXxProdutosComVencimento30Dias.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblXxProdutosComVencimento30Dias.setForeground(Color.BLACK);
			}
		});
		lblXxProdutosComVencimento30Dias.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));
		
		lblProdutosSemNcm = new JLabel("xx produtos com espositor e sem ncm!");
		lblProdutosSemNcm.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblProdutosSemNcm.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblProdutosSemNcm.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoProdutoSemNcm();
			}
		});
		lblProdutosSemNcm.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		
		lblEventosAgendados = new JLabel("xx eventos de agendados para hoje!");
		lblEventosAgendados.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblEventosAgendados.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblEventosAgendados.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
				visualizarDocumentoEventosAgendadosDia();
			}
		});
		lblEventosAgendados.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/agenda_24.png")));
		
		// Stacks the greeting, the date and the seven alert labels in one column. GroupLayout
		// ignores invisible components by default, so hidden alerts take no space and the visible
		// ones move up.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(lblBemVindo)
						.addComponent(lblDataAtual, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAnivesariantes)
						.addComponent(lblProdutosVencidos, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblProdutosVencendoHoje)
						.addComponent(lblXxProdutosComVencimento30Dias)
						.addComponent(lblContasPagarVenceHoje)
						.addComponent(lblProdutosSemNcm, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblEventosAgendados)
						.addComponent(lblContasReceberVenceHoje, GroupLayout.PREFERRED_SIZE, 539, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(918, Short.MAX_VALUE))
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblBemVindo)
					.addGap(12)
					.addComponent(lblDataAtual)
					.addGap(18)
					.addComponent(lblAnivesariantes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblProdutosVencidos, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblProdutosVencendoHoje, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblXxProdutosComVencimento30Dias, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblContasPagarVenceHoje, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblContasReceberVenceHoje, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblProdutosSemNcm, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblEventosAgendados, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(602, Short.MAX_VALUE))
		);
		panel_3.setLayout(gl_panel_3);
		panel.setLayout(gl_panel);
			
		// Notifications tab, index 1, which pintarAba recolors and the boleto check selects.
		panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		tabbedPane.addTab(" Notificações ", null, panel_4, null);
		tabbedPane.setEnabledAt(1, true);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		JLabel labTab2 = new JLabel(" Notificações ");
		labTab2.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(1, labTab2);
		
		JLabel lblAreaDeNotificaes = new JLabel("Área de notificações da Atlas Sistemas");
		lblAreaDeNotificaes.setFont(new Font("Dialog", Font.PLAIN, 20));
		
		// HTML text lets the message wrap. The inline-colored paragraph keeps its blue on hover,
		// because only the uncolored text follows setForeground.
		lblMensagemBoletoDisponivel = new JLabel("<html><body>Olá, seu boleto ja está disponível para pagamento, <p style=\"color:blue\">clique aqui para exibi-lo! Caso já esteja pago, por for desconsiderar este aviso. Desde já, obrigado.</p></body></html>");
		lblMensagemBoletoDisponivel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblMensagemBoletoDisponivel.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblMensagemBoletoDisponivel.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			    // Fetches the boleto for the logged-in company's CNPJ through GerarBoleto,
			    // directly inside the click handler on the event thread.
			    GerarBoleto gerarBoleto = new GerarBoleto();
			    gerarBoleto.getBoletoServidorVelejar(Logado.getEmpresa().getCnpj());
			}
		});
		lblMensagemBoletoDisponivel.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/boletos_48.png")));
		
		lblMensagemBoletoAtraso = new JLabel("<html><body>Olá, consta um título em atraso, evite bloqueios. <p style=\"color:red\">Clique aqui para exibi-lo!</p><br/>Caso pago, por favor desconsiderar este aviso.</body></html>");
		lblMensagemBoletoAtraso.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				lblMensagemBoletoAtraso.setForeground(new Color(135, 206, 250));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				lblMensagemBoletoAtraso.setForeground(Color.BLACK);
			}
			@Override
			public void mouseClicked(MouseEvent e) {
			    // Same action as the "available" label, so either visible message opens the
			    // boleto.
			    GerarBoleto gerarBoleto = new GerarBoleto();
			    gerarBoleto.getBoletoServidorVelejar(Logado.getEmpresa().getCnpj());
			}
		});
		lblMensagemBoletoAtraso.setIcon(new ImageIcon(PanelInicio.class.getResource("/br/com/galrivik/imagens/icon/atencao_48.png")));
		
		// Stacks the heading and the two boleto messages. Only one message is visible at a time,
		// and GroupLayout collapses the hidden one.
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(lblMensagemBoletoDisponivel, GroupLayout.DEFAULT_SIZE, 836, Short.MAX_VALUE)
						.addComponent(lblAreaDeNotificaes)
						.addComponent(lblMensagemBoletoAtraso, GroupLayout.DEFAULT_SIZE, 836, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblAreaDeNotificaes)
					.addGap(18)
					.addComponent(lblMensagemBoletoDisponivel)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblMensagemBoletoAtraso)
					.addContainerGap(690, Short.MAX_VALUE))
		);
		panel_4.setLayout(gl_panel_4);
		
		JLabel labTab3 = new JLabel(" Novidades ");
		labTab3.setUI(new VerticalLabelUI(true));
		
		
		
		
		// Installed last, once every component that groupLayout references exists and both tabs
		// are filled.
		setLayout(groupLayout);
		
	}
}
