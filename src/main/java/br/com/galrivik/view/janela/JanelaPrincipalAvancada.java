/*
 * Builds and runs the main window: a maximized frame with a strip of shortcut icons, a navigation
 * tree filtered by the user's role, a calendar box, a status bar and a tabbed area where most
 * screens open as closable tabs. The constructor lays out the window, probes connectivity, and
 * then starts background work for several jobs: company status and blocking checks, an update when
 * the stored version differs, the monthly e-mail of note files to the accountant, a server
 * watcher, certificate expiry warnings and a cobranças update. Tree clicks, shortcut icons and the
 * F1 to F8 keys all lead to the same chama* and abrir* methods. Each chama* method selects an open
 * tab found by its title or creates the screen. Role permissions and company flags, read through
 * Logado, decide what is shown, enabled or locked everywhere.
 */
package br.com.galrivik.view.janela;
import br.com.galrivik.atualizacao.Atualizar;
import br.com.galrivik.atualizacao.Limitado;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.bd.ExecutarComandoSQL;
import br.com.galrivik.controle.BaixaAutomaticaContaReceber;
import br.com.galrivik.controle.ControleCobranca;
import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.controle.ControleContasReceber;
import br.com.galrivik.controle.ControleSincronismo;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.DiaSemana;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.RotinaContaReceberDetalhe;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.HistoricoEnvioEmails;
import br.com.galrivik.repository.RotinaContaReceberCabecalhos;
import br.com.galrivik.repository.filter.RotinaContaReceberCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.BackUp;
import br.com.galrivik.util.ButtonTabComponent;
import br.com.galrivik.util.Ftp;
import br.com.galrivik.util.ManutencaoEmpresa;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.ObservaAtualizacao;
import br.com.galrivik.util.ObservaServidor;
import br.com.galrivik.util.ObterXmlNfe;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.TestaConexao;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.util.WebUtil;
import br.com.galrivik.util.ZipArquivos;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.mail.JavaMailUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.panel.PanelAgencia;
import br.com.galrivik.view.panel.PanelAgenda;
import br.com.galrivik.view.panel.PanelBancos;
import br.com.galrivik.view.panel.PanelBoleto;
import br.com.galrivik.view.panel.PanelCaixa;
import br.com.galrivik.view.panel.PanelCaixaMobile;
import br.com.galrivik.view.panel.PanelCarga;
import br.com.galrivik.view.panel.PanelCargo;
import br.com.galrivik.view.panel.PanelCategoria;
import br.com.galrivik.view.panel.PanelCategoriaCliente;
import br.com.galrivik.view.panel.PanelCategoriaVenda;
import br.com.galrivik.view.panel.PanelCest;
import br.com.galrivik.view.panel.PanelCheque;
import br.com.galrivik.view.panel.PanelCliente;
import br.com.galrivik.view.panel.PanelCobranca;
import br.com.galrivik.view.panel.PanelConfiguracaoContador;
import br.com.galrivik.view.panel.PanelConfiguracaoEmpresa;
import br.com.galrivik.view.panel.PanelConfiguracaoFarmaceutico;
import br.com.galrivik.view.panel.PanelConfiguracaoFiscal;
import br.com.galrivik.view.panel.PanelConfiguracaoUsuario;
import br.com.galrivik.view.panel.PanelConsultaComissao;
import br.com.galrivik.view.panel.PanelConsultaCompra;
import br.com.galrivik.view.panel.PanelConsultaNfeEntrada;
import br.com.galrivik.view.panel.PanelConsultaNfeSaida;
import br.com.galrivik.view.panel.PanelConsultaProducao;
import br.com.galrivik.view.panel.PanelConsultaVenda;
import br.com.galrivik.view.panel.PanelContaBancaria;
import br.com.galrivik.view.panel.PanelContasPagar;
import br.com.galrivik.view.panel.PanelContasReceber;
import br.com.galrivik.view.panel.PanelConversaoCfop;
import br.com.galrivik.view.panel.PanelCredenciaisCobranca;
import br.com.galrivik.view.panel.PanelCredenciaisPix;
import br.com.galrivik.view.panel.PanelCreditoCliente;
import br.com.galrivik.view.panel.PanelCte;
import br.com.galrivik.view.panel.PanelEspelhoGlobal;
import br.com.galrivik.view.panel.PanelEstoque;
import br.com.galrivik.view.panel.PanelFluxoCaixa;
import br.com.galrivik.view.panel.PanelFormaPagamento;
import br.com.galrivik.view.panel.PanelFornecedor;
import br.com.galrivik.view.panel.PanelFuncionario;
import br.com.galrivik.view.panel.PanelHistoricoEnvioEmail;
import br.com.galrivik.view.panel.PanelInicio;
import br.com.galrivik.view.panel.PanelMarca;
import br.com.galrivik.view.panel.PanelMdfe;
import br.com.galrivik.view.panel.PanelNcm;
import br.com.galrivik.view.panel.PanelOrdemServico;
import br.com.galrivik.view.panel.PanelPix;
import br.com.galrivik.view.panel.PanelPonto;
import br.com.galrivik.view.panel.PanelProduto;
import br.com.galrivik.view.panel.PanelRelatorios;
import br.com.galrivik.view.panel.PanelReserva;
import br.com.galrivik.view.panel.PanelRota;
import br.com.galrivik.view.panel.PanelSngpcMovimentacoes;
import br.com.galrivik.view.panel.PanelTipoNaturezaOperacaoNfe;
import br.com.galrivik.view.panel.PanelTransportadora;
import br.com.galrivik.view.panel.PanelUnidade;
import br.com.galrivik.view.panel.PanelUsuario;
import br.com.galrivik.view.panel.PanelVeiculo;
import br.com.galrivik.view.panel.PanelWhatsapp;
import br.com.galrivik.viewDialog.AlertaAquion;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaCertificado;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaGratuito;
import br.com.galrivik.viewDialog.AlertaInteligenciaArtificial;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.Fechar;
import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import com.toedter.calendar.JCalendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTPClient;

public class JanelaPrincipalAvancada extends JFrame {


	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblVersaoSistema;
	private JLabel lblIconStatus;
	private JLabel lblStatusNome;
	private JLabel lblNomeDoUsuario;
	private JLabel lblIpLocal;

	/**
	 * Used only by the constructor's update worker, which calls atualizar when the version stored
	 * for the company differs from ParametrosSistema.getVersaoAtual().
	 */
	private Atualizar atualizar = new Atualizar();
	private JLabel lblAtalhoPdv;
	private JLabel lblAtalhoVendaDetalhada;
	private JLabel lblAtalhoEnviarBackUpNuvem;
	private JLabel lblAtalhoBackup;
	private JLabel lblConsultaVendas;
	private JLabel lblAtalhoCliente;
	private JLabel lblAtalhoProduto;
	private JLabel lblAtalhoContasReceber;
	/**
	 * A field rather than a local because criarArvoreMenu assigns it inside the role check; it
	 * stays null when the logged user has no role, since that branch is then skipped.
	 */
	private DefaultMutableTreeNode vendasTree;
	private CaixaCabecalhos caixaCabecalhos;
	/**
	 * Created in iniciaVariaveis and used by the thread that checarCobrancas starts, so
	 * iniciaVariaveis must run before checarCobrancas in the constructor.
	 */
	private ControleCobranca controleCobranca;
	private JLabel lblAtalhoCaixa;
	private VerificaVendaAberta verificaVendaAberta;
	private ControleSincronismo controleSincronismo;
	/**
	 * Shared between verificarRotinaContasReceber and podeExecutarRotinaSemanal: it holds the
	 * routine filter and the loaded routine list, and gives access to the receivables repository
	 * that saves each generated entry.
	 */
	private ControleContasReceber controleContasReceber;
	/**
	 * Saves a routine after it has run, which stores the new dataUltimaExecucao that keeps it from
	 * running a second time on the same day.
	 */
	private RotinaContaReceberCabecalhos rotinaContaReceberCabecalhos;
	/**
	 * Animated indicator in the status bar, shown with a matching tooltip while an update, a sync
	 * or a cloud backup runs; each of those jobs hides it again when it ends.
	 */
	private JLabel gifAtualizacaoBancoDados;
	private JLabel lblAtalhoSincronismo;
	/**
	 * Holds every screen opened from the tree, the shortcut icons or the F-keys; tab titles serve
	 * as the keys that verificarExixtenciaAba searches, so each chama method must use one title
	 * string for both lookup and creation.
	 */
	private JTabbedPane tabbedPane;
	/**
	 * Each panel field below keeps the instance last added under its tab title, so a second
	 * request with the same title selects this instance instead of building another one.
	 */
	private PanelProduto produtosPanel;
	private PanelInicio inicioPanel;
	private PanelCategoria categoriasPanel;
	private PanelCategoriaCliente categoriasClientesPanel;
	private PanelCategoriaVenda categoriasVendasPanel;
	private PanelCliente clientesPanel;
	private PanelCargo cargoPanel;
	private PanelFormaPagamento formaPagamentoPanel;
	private PanelFornecedor fornecedorPanel;
	private PanelFuncionario funcionarioPanel;
	private PanelMarca marcaPanel;
	private PanelEstoque estoquesPanel;
	private PanelRota rotasPanel;
	private PanelCarga cargasPanel;
	private PanelUnidade unidadesPanel;
	private PanelUsuario usuariosPanel;
	private PanelTransportadora transportadoraPanel;
	private PanelVeiculo veiculosPanel;
	private PanelOrdemServico ordemServicoPanel;
	private PanelHistoricoEnvioEmail historicoEnvioEmailPanel;
	private PanelReserva reservaPanel;
	private PanelPonto pontoPanel;
	private PanelConsultaVenda consultarVendasPanel;
	private PanelContasReceber contasReceberPanel;
	private PanelContasPagar contasPagarPanel;
	private PanelAgenda agendaPanel;
	private PanelCaixa caixaPanel;
	private PanelCaixaMobile caixaMobilePanel;
	private PanelFluxoCaixa fluxoCaixaPanel;
	private PanelCreditoCliente creditoClientePanel;
	private PanelContaBancaria contaBancariaPanel;
	private PanelBancos bancosPanel;
	private PanelBoleto boletosPanel;
	private PanelCheque chequePanel;
	private PanelCredenciaisPix credenciaisPixPanel;
	private PanelCredenciaisCobranca credenciaisCobrancaPanel;
	private PanelPix pixPanel;
	private PanelCobranca cobrancaPanel;
	private PanelAgencia agenciaPanel;
	private PanelConsultaComissao panelConsultaComissao;
	private PanelConsultaCompra panelConsultaCompra;
	private PanelConsultaProducao consultaProducaoPanel;
	private PanelConsultaNfeSaida consultaNfePanel;
	private PanelConsultaNfeEntrada consultaNfePanel2;
	private PanelCest cestPanel;
	private PanelNcm ncmPanel;
	private PanelMdfe mdfePanel;
	private PanelCte ctePanel;
	private PanelConversaoCfop conversaoCfopPanel;
	private PanelTipoNaturezaOperacaoNfe naturezaOperacaoNfePanel;
	private PanelEspelhoGlobal espelhoGlobalPanel;
	private PanelSngpcMovimentacoes sngpcPanel;
	private PanelRelatorios relatoriosPanel;
	private PanelWhatsapp whatsappPanel;
	// configuração do farmacêutico
	private PanelConfiguracaoFarmaceutico configuracaoFarmaceutico;
	private PanelConfiguracaoFiscal configFiscal;
	private PanelConfiguracaoUsuario configUsuario;
	// configuração dos contadores
	private PanelConfiguracaoContador configContador;
	// configuração da empresa
	private PanelConfiguracaoEmpresa configEmpresa;
	private JLabel lblAtalhoContasPagar;
	/**
	 * Built only for fiscal companies; criarArvoreMenu repeats the getFiscal check before adding
	 * it to the root, so the null value is never added to the tree.
	 */
	private DefaultMutableTreeNode nfeTree;
	/**
	 * Day-month-year joined by hyphens, used inside file names for the accountant zip files and
	 * report files, where a slash would be read as a folder separator.
	 */
	private SimpleDateFormat formatDataIfem = new SimpleDateFormat("dd-MM-yyyy");
	/**
	 * Used by podeExecutarRotinaSemanal to drop the time from today: formatting and parsing back
	 * gives today's midnight, which is then compared with the routine's last run.
	 */
	private SimpleDateFormat formatDataRotina = new SimpleDateFormat("dd/MM/yyyy");
	private JLabel lblIpWebRotulo;
	private JLabel lblIpWeb;
	/**
	 * Last date picked on the calendar, set to midnight by the calendar listener and passed to the
	 * agenda by label_1; it stays null until that listener sets it.
	 */
	private Date dataCalendario;
	private JLabel lblAtalhoReserva;
	/**
	 * Labels beside the calendar: label_1 opens the agenda on click, while label_3 and label_4
	 * carry tooltips and icons; gratuito disables all three for limited companies.
	 */
	private JLabel label_1;
	private JLabel label_3;
	private JLabel label_4;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
        // Builds the frame on the event dispatch thread, where Swing components are meant to be
        // created; an exception thrown during construction is only printed, and then no window
        // appears.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    JanelaPrincipalAvancada frame = new JanelaPrincipalAvancada();
                    frame.setVisible(true);
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        });
    }

	/**
	 * Create the frame.
	 */
	public JanelaPrincipalAvancada() {
		// Must come first: every later step writes to labels and the tab pane that criarJanela
		// creates, and the tree built inside it is the one shown on screen.
		criarJanela();
		// Creates the repositories and controllers that the background jobs and the click handlers
		// below rely on; nothing here touches the screen.
		iniciaVariaveis();
		criarArvoreMenu();
		// Replaces the placeholder version text with the running version, formatted by
		// pegaVersaoSistema.
		pegaVersaoSistema();

		// ******************************* rotinas ao abrir a tela principal
		if (verificaServidorStatus()) {
			// Runs only when the connectivity probe succeeds. The company checks run in a
			// SwingWorker off the event thread, and verificarEmpresaStatus may show a dialog and
			// then end the whole process with System.exit.
			SwingWorker<?, ?> workerEmpresa = new SwingWorker<Object, Object>() {
				@Override
				protected Object doInBackground() throws Exception {
					// Refreshes the company's situation first, so the flags that
					// verificarEmpresaStatus reads from Logado are current.
					ManutencaoEmpresa.verificaSitucaoEmpresa();
					verificarEmpresaStatus();
					return 0;
				}
			};

			workerEmpresa.execute();

			// Any difference between the version stored for the company and the running version
			// starts the update worker; equal versions only hide the indicator.
			if (!Logado.getEmpresa().getVersao().equals(ParametrosSistema.getVersaoAtual())) {

				SwingWorker<?, ?> workerAtualizacao = new SwingWorker<Object, Object>() {
					@Override
					protected Object doInBackground() throws Exception {
						// The indicator and its tooltip show for the duration of atualizar and are
						// hidden once it returns.
						gifAtualizacaoBancoDados.setToolTipText("Atualizando o sistema");
						gifAtualizacaoBancoDados.setVisible(true);
						atualizar.atualizar();

						gifAtualizacaoBancoDados.setVisible(false);

						return 0;
					}
				};

				workerAtualizacao.execute();

			} else {
				// No update is needed, so the indicator, which criarJanela creates visible, is
				// hidden here.
				gifAtualizacaoBancoDados.setVisible(false);
			}

		} else {
			// Offline start: no company check and no update run, and the indicator is hidden.
			gifAtualizacaoBancoDados.setVisible(false);
		}

		// Runs on every start. Only fiscal companies send, and only when
		// podeEnviarEmailContabilidade allows a send this month.
		SwingWorker<?, ?> workerContabilidade = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {

				// Verifica se tem que enviar NFes para o contador
				if (Logado.getEmpresa().getFiscal()) {
					// The monthly rules are checked first; once they pass, the worker waits one
					// minute before enviarNfeContabilidade starts collecting the notes.
					if (podeEnviarEmailContabilidade()) {
						// Espera um minuto antes de enviar os emails
						TimeUnit.MINUTES.sleep(1);
						enviarNfeContabilidade();
					}
				}

				return 0;
			}
		};

		workerContabilidade.execute();

		// Fills the user name and both IP labels; each IP lookup that throws falls back to a fixed
		// text instead of stopping start-up.
		pegaDadosLogin();

		// Verifica se tem que aparecer um alerta sonoro
		if (Logado.getEmpresa().getAlertaSonoro()) {
			// Plays the start-up sound once, only when the company has the sound alert enabled.
			alertaSonoroInicio();
		}

		// Hides or disables the shortcut icons the role does not allow; it reads labels made by
		// criarJanela, so it must follow that call.
		verificaPermissoes();

		// Applies database corrections tied to specific running versions; see aplicarCorrecoes for
		// the range.
		aplicarCorrecoes();

		// The sync icon is shown only when cloud sync was chosen at login, but the next check can
		// force it visible again.
		if (Logado.isSincNuvemLogin()) {
			lblAtalhoSincronismo.setVisible(true);
		} else {
			lblAtalhoSincronismo.setVisible(false);
		}

		// With automatic sync enabled and the local server set to localhost, starts the update
		// observer and always shows the sync icon, whatever was decided just above.
		if (Logado.getEmpresa().getSincronizarAutomatico() && Logado.getIpServidorLocal().equals("localhost")) {
			new ObservaAtualizacao();
			lblAtalhoSincronismo.setVisible(true);
		}

		// Starts the server watcher as its own thread; the constructor does not wait for it.
		ObservaServidor observaServidor = new ObservaServidor();
		Thread threadServidor = observaServidor;
		threadServidor.start();

		// The certificate and cobranças checks each start their own threads and return at once, so
		// the window finishes building without waiting on them.
		verificandoVencimentoCertificado();
		checarCobrancas();

		// Last step, so its disabling of shortcuts applies on top of verificaPermissoes; for
		// limited companies it also shows modal notices during start-up.
		gratuito();
	}

	private void checarCobrancas() {
		// The cobranças update runs in threadCobrancas. threadMonitora only starts that thread and
		// waits for it with join, so the constructor is never blocked, and an interrupt of the
		// monitor is ignored.
		Thread threadCobrancas = new Thread(new Runnable() {
			@Override
			public void run() {
				controleCobranca.atualizarCobrancasBackEnd();
			}
		});

		// Thread para cuidar da thread
		Thread threadMonitora = new Thread(new Runnable() {
			@Override
			public void run() {

				threadCobrancas.start();
				try {
					// Espera a thread de cobrancas terminar
					threadCobrancas.join();
				} catch (InterruptedException e) {
				}
			}
		});
		threadMonitora.start(); // Inicia a segunda thread
	}

	private void iniciaVariaveis() {
		// Plain construction of repositories and controllers; called once from the constructor,
		// before any handler that uses them can fire.
		caixaCabecalhos = new CaixaCabecalhos();
		controleCobranca = new ControleCobranca();
		controleSincronismo = new ControleSincronismo();
		controleContasReceber = new ControleContasReceber();
		rotinaContaReceberCabecalhos = new RotinaContaReceberCabecalhos();
	}

	// metodo para sair
	private void chamaTelaSair() {
		// The exit dialog is modal, so the next lines run only after it closes.
		Fechar fecharView = new Fechar();
		fecharView.setModal(true);
		fecharView.setLocationRelativeTo(null);
		fecharView.setVisible(true);
		// The frame is disposed only when the dialog reports isLogou; otherwise the window stays
		// open.
		if (fecharView.isLogou()) {
			dispose();
		}
	}

	private void pegaDadosLogin() {

		// Reads the name from the logged user set at login.
		lblNomeDoUsuario.setText(Logado.getUsuario().getNome());
		try {
			// Each IP lookup has its own try, so a failure of the local lookup does not stop the
			// public one, and the reverse.
			lblIpLocal.setText(WebUtil.getIpLocalMaquina());
		} catch (Exception e) {
			lblIpLocal.setText("n\u00e3o informado");
		}
		try {
			lblIpWeb.setText(WebUtil.getIpPublico());
		} catch (Exception e) {
			lblIpWeb.setText("n\u00e3o infomado");
		}
	}

	private void verificarEmpresaStatus() {
		// An inactive company always ends the program: a notice is shown, the local session is
		// closed and the JVM exits, whichever branch of the limited test runs.
		if (Logado.getEmpresa().getAtiva() == false) {
			if (Logado.getEmpresa().isLimitado()) {
				AlertaAquion alertaAquion = new AlertaAquion();
				alertaAquion.setModal(true);
				alertaAquion.setLocationRelativeTo(null);
				alertaAquion.setVisible(true);
			} else {
				// De uma aviso
				AlertaAquion atencao = new AlertaAquion();
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			// Closes the local session before System.exit ends the process.
			HibernateUtilLocal.matarSessao();
			System.exit(0);
		} else {

			// Whole days since the last web connection, as computed by
			// calcularDiasUltimoAcessoWeb; zero when no date is stored or the date lies in the
			// future.
			int diasUltimoAcesso = calcularDiasUltimoAcessoWeb();
			if (diasUltimoAcesso > 0) {
				// From 1 to 9 days, a warning gives the days left before the limit of 10. Example:
				// 7 days since the last access gives 10 - 7 = 3 days in the message.
				if (diasUltimoAcesso < 10) {// da um aviso
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"Aten\u00e7\u00e3o, \u00e9 necess\u00e1rio que seu sistema se conecte a internet em at\u00e9 "
									+ (10 - diasUltimoAcesso) + " dia(s) para evitar bloqueios. Favor verificar sua conex\u00e3o!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
				// Exactly 10 days: a last-day warning, after which the program keeps running.
				if (diasUltimoAcesso == 10) {// da um aviso
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"Aten\u00e7\u00e3o, \u00e9 necess\u00e1rio que seu sistema se conecte a internet at\u00e9 o final do dia, caso contrario o sistema sera bloqueado amanh\u00E3!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
				// More than 10 days: a warning, then the local session is closed and the program
				// exits.
				if (diasUltimoAcesso > 10) {// bloqueia o software e fecha
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"Aten\u00e7\u00e3o, \u00e9 necess\u00e1rio que seu sistema se conecte a internet para a libera\u00e7\u00e3o. Favor verificar sua conex\u00e3o!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					HibernateUtilLocal.matarSessao();
					System.exit(0);
				}
			} else {

				// Reached only when the last web access counts as zero days. A null result means
				// no block date is set, and then nothing is shown.
				Integer diasParaBloqueio = calcularDiasParaBloqueio();
				if (diasParaBloqueio != null) {
					// calcularDiasParaBloqueio counts days past the block date, so the sign flip
					// gives days still left. Example: a block date 5 days ahead gives (-120h + 1h)
					// / 24h, which truncates toward zero to -4, so the message says 4 days.
					diasParaBloqueio = diasParaBloqueio * -1;
					// More than one day left: a plain warning with the count; the program
					// continues.
					if (diasParaBloqueio > 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Aten\u00e7\u00e3o, sua empresa est\u00e1 com pend\u00eancias, evite problemas de acesso. No prazo de "
										+ diasParaBloqueio + " dias o sistema receber\u00e1 restri\u00e7\u00f5es!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
					// Exactly one day left: a warning that restrictions start tomorrow.
					if (diasParaBloqueio == 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Aten\u00e7\u00e3o, sua empresa est\u00e1 com pend\u00eancias, evite problemas de acesso. Amanh\u00E3 o sistema receber\u00e1 restri\u00e7\u00f5es!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
					// Zero or less ends the program. Besides any past block date, this also covers
					// one close ahead: 20 hours ahead gives (-20h + 1h) / 24h = 0.
					if (diasParaBloqueio <= 0) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Aten\u00e7\u00e3o, sua empresa est\u00e1 com pend\u00eancias. Problemas podem sempre ocorrer, entre em contato para que possamos lhe ajudar!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						HibernateUtilLocal.matarSessao();
						System.exit(0);
					}
				}
			}
		}
	}

	private boolean verificaServidorStatus() {
		// Reachability of a fixed external URL serves as the online test. The boolean drives the
		// status icon and text, and also whether the constructor runs the company checks and the
		// update.
		if (TestaConexao.consegueConectar("http://www.google.com.br")) {
			lblIconStatus.setIcon(
					new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/online_24.png")));
			lblIconStatus.setToolTipText("Conectado ao servidor");
			lblStatusNome.setText("Online");
			// Green text for online; the offline branch below uses a red tone and its own tooltip.
			lblStatusNome.setForeground(new Color(0, 230, 0));
			lblStatusNome.setToolTipText("Conectado ao servidor");
			return true;
		} else {
			lblIconStatus.setIcon(
					new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/offline_24.png")));
			lblIconStatus.setToolTipText("N\u00e3o foi possivel conectar ao servidor");
			lblStatusNome.setText("Offline");
			lblStatusNome.setForeground(new Color(255, 99, 71));
			lblStatusNome.setToolTipText("N\u00e3o foi possivel conectar ao servidor");
			return false;
		}
	}

	public int calcularDiasUltimoAcessoWeb() {
		// Stays zero when no last connection date is stored.
		int retorno = 0;
		if (Logado.getEmpresa().getDataUltimaConexaoWeb() != null) {
			Date dv = Logado.getEmpresa().getDataUltimaConexaoWeb();
			// The gap below gets one extra hour before truncating to whole days. Example: a gap of
			// 23 hours becomes 24 hours and counts as 1 day, while 22 hours becomes 23 hours and
			// counts as 0.
			Date dAtual = new Date();

			// Resultado em milisegundos
			long dt = (dAtual.getTime() - dv.getTime()) + 3600000;

			// Convertendo para dias
			Long count = dt / 86400000L;
			// The long day count is turned into an int through its decimal text.
			retorno = Integer.parseInt(count.toString());

			// Quando data atual for menor que data ultima atualizacao, serah apresentado
			// valor negativo
			if (retorno < 0) {
				retorno = 0;
			}
		}
		return retorno;
	}

	public Integer calcularDiasParaBloqueio() {
		// Null when the company has no block date. Otherwise the count is positive after the block
		// date and zero or negative before it. It uses the same one-hour shift and truncation as
		// calcularDiasUltimoAcessoWeb, so a block date 2 days ago gives (48h + 1h) / 24h = 2.
		Integer retorno = null;
		if (Logado.getEmpresa().getDataBloqueio() != null) {
			Date dv = Logado.getEmpresa().getDataBloqueio();
			// Unlike calcularDiasUltimoAcessoWeb, negative results are kept, because
			// verificarEmpresaStatus reads the sign.
			Date dAtual = new Date();

			// Resultado em milisegundos
			long dt = (dAtual.getTime() - dv.getTime()) + 3600000;

			// Convertendo para dias
			Long count = dt / 86400000L;
			retorno = Integer.parseInt(count.toString());
		}

		return retorno;
	}

	private void aplicarCorrecoes() {
		// Only running versions from 2.222 to 2.225 inclusive, compared as doubles, reach this
		// statement, and it runs on every start within that range.
		if (ParametrosSistema.getVersaoAtual() >= 2.222 && ParametrosSistema.getVersaoAtual() <= 2.225) {
			ExecutarComandoSQL corrigir = new ExecutarComandoSQL();
			try {
				corrigir.executar("ALTER TABLE `cest` DROP `item`");
			} catch (Exception e) {
				// A failure is reported in an error dialog with the stack text, and start-up goes
				// on.
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("Ao aplicar corre\u00e7\u00f5es: " + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
	}

	private void verificaPermissoes() {

		// A user without a role keeps every shortcut as criarJanela made it: visible and enabled.
		if (Logado.getUsuario().getCargo() == null) {
			return;
		}

		// Same rule for each shortcut: a null permission means no restriction, LEITURA or TOTAL
		// shows it, and any other value hides and disables it. Disabling matters because the F-key
		// actions and the click handlers test isEnabled, not visibility.
		if (Logado.getUsuario().getCargo().getPdv() != null) {

			if (Logado.getUsuario().getCargo().getPdv().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getPdv().getDescricao().equals("TOTAL")) {
				lblAtalhoPdv.setVisible(true);
			} else {
				lblAtalhoPdv.setVisible(false);
				lblAtalhoPdv.setEnabled(false);
			}
		} else {
			lblAtalhoPdv.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getVendaDetalhada() != null) {
			if (Logado.getUsuario().getCargo().getVendaDetalhada().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getVendaDetalhada().getDescricao().equals("TOTAL")) {
				lblAtalhoVendaDetalhada.setVisible(true);
			} else {
				lblAtalhoVendaDetalhada.setVisible(false);
				lblAtalhoVendaDetalhada.setEnabled(false);
			}
		} else {
			lblAtalhoVendaDetalhada.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getConsultaVenda() != null) {
			if (Logado.getUsuario().getCargo().getConsultaVenda().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getConsultaVenda().getDescricao().equals("TOTAL")) {
				lblConsultaVendas.setVisible(true);
			} else {
				lblConsultaVendas.setVisible(false);
				lblConsultaVendas.setEnabled(false);
			}
		} else {
			lblConsultaVendas.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getCaixa() != null) {
			if (Logado.getUsuario().getCargo().getCaixa().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getCaixa().getDescricao().equals("TOTAL")) {
				lblAtalhoCaixa.setVisible(true);
			} else {
				lblAtalhoCaixa.setVisible(false);
				lblAtalhoCaixa.setEnabled(false);
			}
		} else {
			lblAtalhoCaixa.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getClientes() != null) {
			if (Logado.getUsuario().getCargo().getClientes().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getClientes().getDescricao().equals("TOTAL")) {
				lblAtalhoCliente.setVisible(true);
			} else {
				lblAtalhoCliente.setVisible(false);
				lblAtalhoCliente.setEnabled(false);
			}
		} else {
			lblAtalhoCliente.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getProdutos() != null) {
			if (Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL")) {
				lblAtalhoProduto.setVisible(true);
			} else {
				lblAtalhoProduto.setVisible(false);
				lblAtalhoProduto.setEnabled(false);
			}
		} else {
			lblAtalhoProduto.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getContasReceber() != null) {
			if (Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("TOTAL")) {
				lblAtalhoContasReceber.setVisible(true);
			} else {
				lblAtalhoContasReceber.setVisible(false);
				lblAtalhoContasReceber.setEnabled(false);
			}
		} else {
			lblAtalhoContasReceber.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getContasPagar() != null) {
			if (Logado.getUsuario().getCargo().getContasPagar().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getContasPagar().getDescricao().equals("TOTAL")) {
				lblAtalhoContasPagar.setVisible(true);
			} else {
				lblAtalhoContasPagar.setVisible(false);
				lblAtalhoContasPagar.setEnabled(false);
			}
		} else {
			lblAtalhoContasPagar.setVisible(true);
		}

		// The reservation icon follows its own rule: it shows only for LEITURA or TOTAL and is
		// hidden in every other case, including when no permission is set.
		if (Logado.getUsuario().getCargo().getReserva() != null) {
			if (Logado.getUsuario().getCargo().getReserva().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getReserva().getDescricao().equals("TOTAL")) {
				lblAtalhoReserva.setVisible(true);
			} else {
				lblAtalhoReserva.setVisible(false);
			}
		} else {
			lblAtalhoReserva.setVisible(false);
		}
	}

	private boolean podeEnviarEmailContabilidade() {
		// All of these must hold: automatic XML sending is on, the first stored accountant has a
		// non-blank e-mail, today's day of month has reached the configured send day, and the
		// history shows no accountant send this month. Example: with send day 5, the 3rd gives
		// false, while the 5th or any later day gives true until a send is recorded.
		boolean retorno = false;

		if (Logado.getEmpresa().getEnvAutoXmlContabilidade()) {
			Contadores contadores = new Contadores();
			Contador contador = contadores.buscarPrimeiro();

			if (contador != null && StringUtils.isNotBlank(contador.getEmail())) {
				Calendar dataAtual = Calendar.getInstance();
				dataAtual.setTime(new Date());
				int diaAtual = dataAtual.get(Calendar.DAY_OF_MONTH);

				// The comparison uses only the day of month, so every day from the send day to the
				// end of the month qualifies.
				if (Logado.getEmpresa().getDiaEnvioContabilidade() <= diaAtual) {

					HistoricoEnvioEmails historicoEnvioEmails = new HistoricoEnvioEmails();

					// Só pode enviar se ainda não houve envio para a contabilidade no mês atual
					retorno = !historicoEnvioEmails.verificaEnvioContabilidadeMesAtual();
				}
			}
		}

		return retorno;
	}

	private void gratuito() {
		// Only for limited companies. It shows the note-limit notice when verificarNotasEmitidas
		// reports true, then always the limited-version dialog, and then it disables the paid
		// shortcuts and the calendar labels.
		if (Logado.getEmpresa().isLimitado()) {

			// Verifica se o limite de notas emitidas foi atingido
			Limitado limitado = new Limitado();

			if (limitado.verificarNotasEmitidas()) {
				AlertaGratuito atencao = new AlertaGratuito();
				atencao.setTpMensagem(
						"Olá, seu limite de emissão de notas fiscais foi atingido. O limite para emissão do sistema gratuito é de 15 notas por mês.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			// Alerta versão gratuita
			AlertaAquion alertaAquion = new AlertaAquion();
			alertaAquion.setModal(true);
			alertaAquion.setLocationRelativeTo(null);
			alertaAquion.setVisible(true);

			// These icons are disabled, not hidden: they stay on screen, and their click handlers
			// and F-keys check isEnabled or isLimitado before acting.
			lblAtalhoSincronismo.setEnabled(false);
			lblAtalhoReserva.setEnabled(false);
			lblAtalhoContasPagar.setEnabled(false);
			lblAtalhoContasReceber.setEnabled(false);
			lblAtalhoCaixa.setEnabled(false);
			lblAtalhoPdv.setEnabled(false);
			label_1.setEnabled(false);
			label_3.setEnabled(false);
			label_4.setEnabled(false);
		}
	}

	private void verificarRotinaContasReceber() {

		// The work thread loads the active routines through the shared controller and passes each
		// weekly one to podeExecutarRotinaSemanal. A failure on one routine is shown in an error
		// dialog, and the loop goes on with the rest.
		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				// Resets the controller's filter before narrowing it to active routines, then lets
				// localizarRotinas fill getRotinaContaReceberList.
				controleContasReceber.setRotinaContaReceberCabecalhoFilter(new RotinaContaReceberCabecalhoFilter());
				controleContasReceber.getRotinaContaReceberCabecalhoFilter().setAtiva(true);
				controleContasReceber.localizarRotinas();

				// Se existir rotinas ativas
				if (controleContasReceber.getRotinaContaReceberList() != null
						&& controleContasReceber.getRotinaContaReceberList().size() > 0) {
					for (int i = 0; i < controleContasReceber.getRotinaContaReceberList().size(); i++) {
						RotinaContaReceberCabecalho rotinaContaReceberCabecalho = controleContasReceber
								.getRotinaContaReceberList().get(i);

						// Verifica se é semanal
						if (rotinaContaReceberCabecalho.getSemanal()) {

							try {
								podeExecutarRotinaSemanal(rotinaContaReceberCabecalho);
							} catch (Exception e) {
								AlertaErro atencao = new AlertaErro();
								atencao.setTpMensagem(Stack.getStack(e, null));
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}

					}
				}

			}

		});

		// A second thread starts the work, shows an undecorated wait dialog that the user cannot
		// close, and disposes it after join returns.
		new Thread(new Runnable() {

			@Override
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
		}).start();
	}

	private void podeExecutarRotinaSemanal(RotinaContaReceberCabecalho rotinaContaReceberCabecalho) throws ParseException {
		// Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, and retonaDiaSemana maps
		// that to DiaSemana before the comparison.
		Calendar dataAtual = Calendar.getInstance();
		dataAtual.setTime(new Date());
		int diaDaSemana = dataAtual.get(Calendar.DAY_OF_WEEK);

		// Se é o dia da semana configurado na rotina então pode executar
		if (rotinaContaReceberCabecalho.getDiaSemana() != null
				&& rotinaContaReceberCabecalho.getDiaSemana() == retonaDiaSemana(diaDaSemana)) {
			// The routine is due when it has never run, or when its last run falls before today's
			// midnight; a second call on the same day therefore creates nothing.
			boolean executar = false;
			// verifica se a rotina já foi executada
			if (rotinaContaReceberCabecalho.getDataUltimaExecucao() != null) {
				Date dtUltimaExecucao = rotinaContaReceberCabecalho.getDataUltimaExecucao();
				// zera o horário
				Date hj = formatDataRotina.parse(formatDataRotina.format(new Date()));

				// se a data da utlima execução for anterior a data atual então pode executar
				if (dtUltimaExecucao.before(hj)) {
					executar = true;
				}
			} else {
				executar = true;
			}

			if (executar) {
				// One receivable per detail line whose client is active; detail lines with
				// inactive clients are skipped without notice.
				for (int j = 0; j < rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().size(); j++) {

					// verifica se cliente está ativo
					if (rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getCliente().getAtivo()) {
						// New receivables start unpaid, not overdue, not renegotiated and with
						// zero interest, created now by the logged user. A missing discount
						// becomes 0.0, and the detail value fills both the amount due and the
						// document value.
						ContaReceber cr = new ContaReceber();
						cr.setAtrasada(false);
						cr.setCliente(rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getCliente());
						cr.setDataCriacao(new Date());
						cr.setQuitada(false);
						cr.setRenegociada(false);
						cr.setUsuario(Logado.getUsuario());
						if (rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getDesconto() != null) {
							cr.setValorDesconto(rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList()
									.get(j).getDesconto());
						} else {
							cr.setValorDesconto(0.0);
						}
						cr.setValorDevido(
								rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getValor());
						cr.setValorDocumento(
								rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getValor());
						cr.setValorJuros(0.0);

						// The due date starts from now. Each true period flag below overwrites the
						// earlier one, so when several are set, the last of weekly, monthly and
						// yearly decides.
						GregorianCalendar gcGregorian = new GregorianCalendar();
						gcGregorian.setTime(new Date());

						if (rotinaContaReceberCabecalho.getSemanal()) {
							// Adds diasVencimentoSemana to today's day of month, and the lenient
							// calendar rolls any excess into the next month. Example: day 28 plus
							// 7 sets day 35, which in a 30-day month lands on day 5 of the
							// following month.
							gcGregorian.set(Calendar.DAY_OF_MONTH, gcGregorian.get(Calendar.DAY_OF_MONTH)
									+ rotinaContaReceberCabecalho.getDiasVencimentoSemana().intValue());
							cr.setVencimento(gcGregorian.getTime());
						}

						if (rotinaContaReceberCabecalho.getMensal()) {
							// Sets the configured day within the current month, even when that day
							// has already passed; a day beyond the month's length rolls over the
							// same way.
							gcGregorian.set(Calendar.DAY_OF_MONTH, rotinaContaReceberCabecalho.getDiaVencimentoMes().intValue());
							cr.setVencimento(gcGregorian.getTime());
						}

						if (rotinaContaReceberCabecalho.getAnual()) {
							// Yearly routines use their stored date as it is, with no adjustment
							// to the current year.
							cr.setVencimento(rotinaContaReceberCabecalho.getDiaVencimentoAno());
						}

						// guarda a conta a receber
						controleContasReceber.getContasReceber().guardarSemConfirmação(cr);

					}

				}

				// Atualiza informações da rotina de contas a receber
				rotinaContaReceberCabecalho.setDataUltimaExecucao(new Date());
				// Stores now as the last run, which is what blocks a second run on the same day,
				// then saves the routine without a confirmation dialog.
				rotinaContaReceberCabecalhos.guardarSilencioso(rotinaContaReceberCabecalho);
			}

		}
	}

	private DiaSemana retonaDiaSemana(int dia) {
		// Maps Calendar.DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday); any other value yields
		// null, which never equals a configured weekday.
		switch (dia) {
		case 1:
			return DiaSemana.DOMINGO;

		case 2:
			return DiaSemana.SEGUNDA;

		case 3:
			return DiaSemana.TERCA;

		case 4:
			return DiaSemana.QUARTA;

		case 5:
			return DiaSemana.QUINTA;

		case 6:
			return DiaSemana.SEXTA;

		case 7:
			return DiaSemana.SABADO;

		default:
			return null;
		}
	}

	private void baixaAutomaticaContasReceber() {
		// Runs the automatic write-off in a SwingWorker so the caller is not blocked; the returned
		// value is not read.
		SwingWorker<?, ?> worker = new SwingWorker<Object, Object>() {

			@Override
			protected Object doInBackground() throws Exception {

				BaixaAutomaticaContaReceber baixaAutomaticaContaReceber = new BaixaAutomaticaContaReceber();
				baixaAutomaticaContaReceber.acao();
				return Integer.valueOf(0);
			}
		};

		worker.execute();
	}

	private void enviarNfeContabilidade() {
		// Collects the previous month's notes. With any notes found, a worker thread prints
		// reports, zips the XML files and the reports, and e-mails the zips; with no notes at all,
		// only a notice is shown.
		ControleConsultaNfeSaida controleConsultaNfe = new ControleConsultaNfeSaida();
		ObterXmlNfe obterXmlNfe = new ObterXmlNfe();

		String enderecoFileZipXml55 = null;
		String enderecoFileZipXml65 = null;
		String enderecoFileZipDoc = null;

		// The folder depends on the OS: under /opt on Linux and macOS, on the C: drive otherwise.
		// Each name carries the previous month's first and last day in dd-MM-yyyy.
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			enderecoFileZipXml55 = "/opt/GalriVik/nfe/envio_xml55_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipXml65 = "/opt/GalriVik/nfe/envio_xml65_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipDoc = "/opt/GalriVik/nfe/envio_doc_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
		} else {
			enderecoFileZipXml55 = "c:\\GalriVik\\nfe\\envio_xml55_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipXml65 = "c:\\GalriVik\\nfe\\envio_xml65_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipDoc = "c:\\GalriVik\\nfe\\envio_doc_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
		}

		// Output paths for the three archives; the XML and report files gathered later are zipped
		// into them.
		File arquivoXml55Zipado = new File(enderecoFileZipXml55);
		File arquivoXml65Zipado = new File(enderecoFileZipXml65);
		File arquivoDocZipado = new File(enderecoFileZipDoc);
		List<File> anexoList = new ArrayList<File>();
		List<File> xmlList55 = new ArrayList<File>();
		List<File> xmlList65 = new ArrayList<File>();
		List<File> docList = new ArrayList<File>();
		List<NfeCabecalho> listNfeTodas = new ArrayList<NfeCabecalho>();
		List<NfeCabecalho> listNfe55 = new ArrayList<NfeCabecalho>();
		List<NfeCabecalho> listNfe65 = new ArrayList<NfeCabecalho>();

		// The filter spans the whole previous month, from day 1 at 00:00:00 to the last day at
		// 23:59:59.
		controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeDe(getPrimeiroDiaDoMesAnterior(new Date()));
		controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeAte(getUltimoDiaDoMesAnterior(new Date()));

		// Three queries: all notes, then the 55 and 65 lists separately. Only the first decides
		// whether anything is sent, while the other two decide which XML zips are built.
		listNfeTodas.addAll(controleConsultaNfe.localizarNotasTodasContabilidade());
		listNfe55.addAll(controleConsultaNfe.localizarNotas55Contabilidade());
		listNfe65.addAll(controleConsultaNfe.localizarNotas65Contabilidade());

		if (listNfeTodas.size() > 0) {
			// The send runs inside this thread, which uses the lists, paths and controller created
			// above in the enclosing method.
			Thread tr = new Thread(new Runnable() {
				private JavaMailUtil mailUtil;
				private Contadores contadores;

				@Override
				public void run() {
					File pesquisa = null;
					File pesquisaXls = null;
					File pesquisaDia = null;
					File pesquisaDiaXls = null;
					File pesquisaPnn = null;
					File pesquisaPnnXls = null;
					File pesquisaCfop = null;
					File pesquisaCfopXls = null;
					File pesquisaApurcaoCfop = null;
					File pesquisaApurcaoCfopXls = null;
					File pesquisaApurcaoCfopTotais = null;

					// Each report call gets false and the full note list, and its expected file in
					// the documentos folder is then named with today's date. A report that throws
					// is skipped and its File stays null.
					if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
							pesquisa = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
							pesquisaDia = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
							pesquisaPnn = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
							pesquisaCfop = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
							pesquisaApurcaoCfop = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
							// The totals report has a PDF file only, with no spreadsheet file.
							pesquisaApurcaoCfopTotais = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}

					} else {
						// Same report sequence for Windows paths.
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
							pesquisa = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
							pesquisaDia = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
							pesquisaPnn = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
							pesquisaCfop = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
							pesquisaApurcaoCfop = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
							pesquisaApurcaoCfopTotais = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}
					}

					// Waits ten seconds before gathering the files; an interrupt is only printed,
					// and the send goes on.
					try {
						TimeUnit.SECONDS.sleep(10L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// The accountant is read again here, so a change made since
					// podeEnviarEmailContabilidade ran is picked up.
					mailUtil = new JavaMailUtil();
					contadores = new Contadores();
					Contador contador = contadores.buscarPrimeiro();

					// Nothing is zipped or sent when no accountant is stored, even though the
					// reports were already printed.
					if (contador != null) {
						if (listNfe55.size() > 0) {
							// One XML file per note, obtained through ObterXmlNfe, collected into
							// a list.
							for (int i = 0; i < listNfe55.size(); i++) {
								xmlList55.add(obterXmlNfe.obterXmlNfe(listNfe55.get(i)));
							}

							// The list is copied to an array for ZipArquivos; the resulting zip
							// becomes the first attachment, and a zip failure only prints its
							// trace.
							File[] files55 = new File[xmlList55.size()];
							files55 = xmlList55.toArray(files55);

							try {
								anexoList.add(ZipArquivos.zipFile(files55, arquivoXml55Zipado));
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}

						// Same for the 65 list; either XML zip is skipped entirely when its list
						// is empty.
						if (listNfe65.size() > 0) {
							for (int i = 0; i < listNfe65.size(); i++) {
								xmlList65.add(obterXmlNfe.obterXmlNfe(listNfe65.get(i)));
							}

							File[] files65 = new File[xmlList65.size()];
							files65 = xmlList65.toArray(files65);

							try {
								anexoList.add(ZipArquivos.zipFile(files65, arquivoXml65Zipado));
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}

						// Each report is attached only when its File was set and exists on disk; a
						// null File throws inside the try and is left out without notice.
						try {
							if (pesquisa.exists()) {
								docList.add(pesquisa);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaXls.exists()) {
								docList.add(pesquisaXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaDia.exists()) {
								docList.add(pesquisaDia);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaDiaXls.exists()) {
								docList.add(pesquisaDiaXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaPnn.exists()) {
								docList.add(pesquisaPnn);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaPnnXls.exists()) {
								docList.add(pesquisaPnnXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaCfop.exists()) {
								docList.add(pesquisaCfop);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaCfopXls.exists()) {
								docList.add(pesquisaCfopXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaApurcaoCfop.exists()) {
								docList.add(pesquisaApurcaoCfop);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaApurcaoCfopXls.exists()) {
								docList.add(pesquisaApurcaoCfopXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaApurcaoCfopTotais.exists()) {
								docList.add(pesquisaApurcaoCfopTotais);
							}
						} catch (Exception e) {
						}

						// The report zip is built and attached even when docList is empty.
						File[] filesDoc = new File[docList.size()];
						filesDoc = docList.toArray(filesDoc);

						try {
							anexoList.add(ZipArquivos.zipFile(filesDoc, arquivoDocZipado));
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						// The same subject, with the company name stripped of accents and its
						// CNPJ, goes first to the accountant's main address with spaces removed,
						// then to a fixed copy address.
						mailUtil.enviarEmailMultiploAnexo(contador.getEmail().replace(" ", ""), "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);

						mailUtil.enviarEmailMultiploAnexo("backup_email@empresa.example", "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);

						// The alternate accountant address gets the same mail only when it is not
						// blank.
						if (StringUtils.isNotBlank(contador.getEmailAlternativo())) {
							mailUtil.enviarEmailMultiploAnexo(contador.getEmailAlternativo().replace(" ", ""), "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						}
					}
				}
			});

			// A watcher thread starts the send, shows the wait dialog while it runs, and disposes
			// the dialog after join returns.
			new Thread(new Runnable() {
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
					} catch (InterruptedException ex) {
					}
				}
			}).start();
		} else {
			// No notes in the previous month: the send is skipped and the user is told.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi encontrada nenhuma nota fiscal no mês anterior para ser enviada por e-mail para a contabilidade!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public Date getPrimeiroDiaDoMesAnterior(Date date) {
		// Moves back one month, then sets day 1 and the time to 00:00:00; an input in January
		// rolls the year back as well.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.MONTH, -1);
		gc.set(GregorianCalendar.DAY_OF_MONTH, 1);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		return gc.getTime();
	}

	public Date getUltimoDiaDoMesAnterior(Date date) {
		// The month moves back before the day is set, so getActualMaximum reads the length of that
		// previous month. Example: from a day 31 whose previous month has 30 days, the add clamps
		// to day 30 and the maximum is 30; a leap-year February gives 29.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.MONTH, -1);
		gc.set(GregorianCalendar.DAY_OF_MONTH, gc.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
		// Sets the end of the day, 23:59:59, so a query on the range includes the last day's
		// notes.
		gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
		gc.set(GregorianCalendar.MINUTE, 59);
		gc.set(GregorianCalendar.SECOND, 59);

		return gc.getTime();
	}

	private void chamarOni() {
		// Shows a modal assistant dialog with a fixed greeting text.
		AlertaInteligenciaArtificial alertaInteligenciaArtificial = new AlertaInteligenciaArtificial();
		alertaInteligenciaArtificial.setTpMensagem("Eu sou o Oni, um modelo de linguagem desenvolvido pela Empresa Exemplo em parceria com a OpenAI. Estou aqui para ajudar respondendo perguntas e fornecendo informações sobre uma variedade de tópicos. Como posso ajudar você hoje?");
		alertaInteligenciaArtificial.setModal(true);
		alertaInteligenciaArtificial.setLocationRelativeTo(null);
		alertaInteligenciaArtificial.setVisible(true);
	}

    /**
     * Cria a arvore do menu, adicionando cada item somente quando o cargo
     * do usuario logado tem acesso de leitura ou total a ele.
     * @return o no raiz da arvore do menu
     */
    private DefaultMutableTreeNode criarArvoreMenu() {
        
    	 // The root's label is a single space: RenderizarTree looks for that exact text to give
    	 // the root its icon, and criarJanela hides the root.
    	 DefaultMutableTreeNode root = new DefaultMutableTreeNode(" ");
    	 // Node labels are matched by exact text in the tree click handler and in RenderizarTree,
    	 // so renaming a node means changing all three places.
    	 DefaultMutableTreeNode inicioTree = new DefaultMutableTreeNode("Inicio");
    	 DefaultMutableTreeNode arquivoTree = new DefaultMutableTreeNode("Arquivo");
         DefaultMutableTreeNode categoriasClientesNode = new DefaultMutableTreeNode("Categorias de Clientes");
         DefaultMutableTreeNode categoriasProdutosNode = new DefaultMutableTreeNode("Categorias de Produtos");
         DefaultMutableTreeNode categoriasVendasNode = new DefaultMutableTreeNode("Categorias de Vendas");
         DefaultMutableTreeNode clienteNode = new DefaultMutableTreeNode("Clientes");
         DefaultMutableTreeNode cargoNode = new DefaultMutableTreeNode("Cargo");
         DefaultMutableTreeNode formaPagamentoNode = new DefaultMutableTreeNode("Formas de pagamento");
         DefaultMutableTreeNode fornecedoresNode = new DefaultMutableTreeNode("Fornecedores");
         DefaultMutableTreeNode funcionariosNode = new DefaultMutableTreeNode("Funcionarios");
         DefaultMutableTreeNode marcasNode = new DefaultMutableTreeNode("Marcas");
         DefaultMutableTreeNode produtosNode = new DefaultMutableTreeNode("Produtos"); 
         DefaultMutableTreeNode estoquesNode = new DefaultMutableTreeNode("Estoques");
         DefaultMutableTreeNode rotasNode = new DefaultMutableTreeNode("Rotas");
         DefaultMutableTreeNode cargasNode = new DefaultMutableTreeNode("Cargas");
         DefaultMutableTreeNode unidadesNode = new DefaultMutableTreeNode("Unidades");
         DefaultMutableTreeNode usuariosNode = new DefaultMutableTreeNode("Usuários");
         DefaultMutableTreeNode transportadorasNode = new DefaultMutableTreeNode("Transportadoras");
         DefaultMutableTreeNode veiculosNode = new DefaultMutableTreeNode("Veiculos");
         DefaultMutableTreeNode ordemServicoNode = new DefaultMutableTreeNode("Ordem de serviço");
         DefaultMutableTreeNode historicoEnvioEmailNode = new DefaultMutableTreeNode("Histórico envio e-mail's");
         DefaultMutableTreeNode reservaNode = new DefaultMutableTreeNode("Reservas");
         DefaultMutableTreeNode pontoNode = new DefaultMutableTreeNode("Ponto");
         
         // With no role, the tree gets no children at all, a warning is shown, and the empty root
         // is still returned.
         if(Logado.getUsuario().getCargo() != null) {
         
         // Same rule for every item: a null permission adds it, LEITURA or TOTAL adds it, and any
         // other value leaves it out. Folder nodes are always added to the root, even when none of
         // their items qualify.
         if(Logado.getUsuario().getCargo().getCategoriasClientes() != null) {
        	 if(Logado.getUsuario().getCargo().getCategoriasClientes().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCategoriasClientes().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(categoriasClientesNode);
        	 }
         } else {
        	 arquivoTree.add(categoriasClientesNode);
         }
         if(Logado.getUsuario().getCargo().getCategorias() != null) {
        	 if(Logado.getUsuario().getCargo().getCategorias().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCategorias().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(categoriasProdutosNode);
        	 }
         } else {
        	 arquivoTree.add(categoriasProdutosNode);
         }
         if(Logado.getUsuario().getCargo().getCategoriasVendas() != null) {
        	 if(Logado.getUsuario().getCargo().getCategoriasVendas().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCategoriasVendas().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(categoriasVendasNode);
        	 }
         } else {
        	 arquivoTree.add(categoriasVendasNode);
         }
         if(Logado.getUsuario().getCargo().getClientes() != null) {
        	 if(Logado.getUsuario().getCargo().getClientes().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getClientes().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(clienteNode);
        	 }
         } else {
        	 arquivoTree.add(clienteNode);
         }
         if(Logado.getUsuario().getCargo().getCargos() != null) {
        	 if(Logado.getUsuario().getCargo().getCargos().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCargos().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(cargoNode);
        	 }
         } else {
        	 arquivoTree.add(cargoNode);
         }
         if(Logado.getUsuario().getCargo().getFormasPagamento() != null) {
        	 if(Logado.getUsuario().getCargo().getFormasPagamento().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getFormasPagamento().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(formaPagamentoNode);
        	 }
         } else {
        	 arquivoTree.add(formaPagamentoNode);
         }
         if(Logado.getUsuario().getCargo().getFornecedores() != null) {
        	 if(Logado.getUsuario().getCargo().getFornecedores().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getFornecedores().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(fornecedoresNode);
        	 }
         } else {
        	 arquivoTree.add(fornecedoresNode);
         }
         if(Logado.getUsuario().getCargo().getFuncionarios() != null) {
        	 if(Logado.getUsuario().getCargo().getFuncionarios().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getFuncionarios().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(funcionariosNode);
        	 }
         } else {
        	 arquivoTree.add(funcionariosNode);
         }
         if(Logado.getUsuario().getCargo().getMarcas() != null) {
        	 if(Logado.getUsuario().getCargo().getMarcas().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getMarcas().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(marcasNode);
        	 }
         } else {
        	 arquivoTree.add(marcasNode);
         }
         if(Logado.getUsuario().getCargo().getProdutos() != null) {
        	 if(Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(produtosNode);
        	 }
         } else {
        	 arquivoTree.add(produtosNode);
         }
         if(Logado.getUsuario().getCargo().getEstoques() != null) {
        	 if(Logado.getUsuario().getCargo().getEstoques().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getEstoques().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(estoquesNode);
        	 }
         } else {
        	 arquivoTree.add(estoquesNode);
         }
         if(Logado.getUsuario().getCargo().getRotas() != null) {
        	 if(Logado.getUsuario().getCargo().getRotas().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getRotas().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(rotasNode);
        	 }
         } else {
        	 arquivoTree.add(rotasNode);
         }
         if(Logado.getUsuario().getCargo().getCargas() != null) {
        	 if(Logado.getUsuario().getCargo().getCargas().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCargas().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(cargasNode);
        	 }
         } else {
        	 arquivoTree.add(cargasNode);
         }
         if(Logado.getUsuario().getCargo().getUnidades() != null) {
        	 if(Logado.getUsuario().getCargo().getUnidades().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getUnidades().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(unidadesNode);
        	 }
         } else {
        	 arquivoTree.add(unidadesNode);
         }
         if(Logado.getUsuario().getCargo().getUsuarios() != null) {
        	 if(Logado.getUsuario().getCargo().getUsuarios().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getUsuarios().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(usuariosNode);
        	 }
         } else {
        	 arquivoTree.add(usuariosNode);
         }
         if(Logado.getUsuario().getCargo().getTransportadoras() != null) {
        	 if(Logado.getUsuario().getCargo().getTransportadoras().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getTransportadoras().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(transportadorasNode);
        	 }
         } else {
        	 arquivoTree.add(transportadorasNode);
         }
         if(Logado.getUsuario().getCargo().getVeiculos() != null) {
        	 if(Logado.getUsuario().getCargo().getVeiculos().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getVeiculos().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(veiculosNode);
        	 }
         } else {
        	 arquivoTree.add(veiculosNode);
         }
         if(Logado.getUsuario().getCargo().getOrdemServico() != null) {
        	 if(Logado.getUsuario().getCargo().getOrdemServico().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getOrdemServico().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(ordemServicoNode);
        	 }
         } else {
        	 arquivoTree.add(ordemServicoNode);
         }         
         if(Logado.getUsuario().getCargo().getHistoricoEnvioEmail() != null) {
        	 if(Logado.getUsuario().getCargo().getHistoricoEnvioEmail().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getHistoricoEnvioEmail().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(historicoEnvioEmailNode);
        	 }
         } else {
        	 arquivoTree.add(historicoEnvioEmailNode);
         }
         if(Logado.getUsuario().getCargo().getReserva() != null) {
        	 if(Logado.getUsuario().getCargo().getReserva().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getReserva().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(reservaNode);
        	 }
         } else {
        	 arquivoTree.add(reservaNode);
         }
         if(Logado.getUsuario().getCargo().getPonto() != null) {
        	 if(Logado.getUsuario().getCargo().getPonto().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getPonto().getDescricao().equals("TOTAL")) {
        		 arquivoTree.add(pontoNode);
        	 }
         } else {
        	 arquivoTree.add(pontoNode);
         }
         	// Vendas folder: PDV, detailed sale, sales search, commissions and purchases, each
         	// under its own permission.
         	vendasTree = new DefaultMutableTreeNode("Vendas");
            DefaultMutableTreeNode pdvNode = new DefaultMutableTreeNode("PDV");
            DefaultMutableTreeNode vendaDetalhadaNode = new DefaultMutableTreeNode("Venda detalhada");
            DefaultMutableTreeNode consultarVendaNode = new DefaultMutableTreeNode("Consultar vendas");
            DefaultMutableTreeNode consultarComissoesNode = new DefaultMutableTreeNode("Comissões");  
            DefaultMutableTreeNode compraNode = new DefaultMutableTreeNode("Compra");
            
            if(Logado.getUsuario().getCargo().getPdv() != null) {
            	if(Logado.getUsuario().getCargo().getPdv().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getPdv().getDescricao().equals("TOTAL")) {
            		vendasTree.add(pdvNode);
            	}
            } else {
            	vendasTree.add(pdvNode);
            }
            if(Logado.getUsuario().getCargo().getVendaDetalhada() != null) {
            	if(Logado.getUsuario().getCargo().getVendaDetalhada().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getVendaDetalhada().getDescricao().equals("TOTAL")) {
            		vendasTree.add(vendaDetalhadaNode);
            	}
            } else {
            	vendasTree.add(vendaDetalhadaNode);
            }
            if(Logado.getUsuario().getCargo().getConsultaVenda() != null) {
            	if(Logado.getUsuario().getCargo().getConsultaVenda().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConsultaVenda().getDescricao().equals("TOTAL")) {
            		vendasTree.add(consultarVendaNode);
            	}
            } else {
            	vendasTree.add(consultarVendaNode);
            }
            if(Logado.getUsuario().getCargo().getComissoes() != null) {
            	if(Logado.getUsuario().getCargo().getComissoes().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getComissoes().getDescricao().equals("TOTAL")) {
            		vendasTree.add(consultarComissoesNode);
            	}
            } else {
            	vendasTree.add(consultarComissoesNode);
            }
            if(Logado.getUsuario().getCargo().getCompras() != null) {
            	if(Logado.getUsuario().getCargo().getCompras().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCompras().getDescricao().equals("TOTAL")) {
            		vendasTree.add(compraNode);
            	}
            } else {
            	vendasTree.add(compraNode);
            }      
            
            	// Financeiro folder: balance, cash registers, cash flow, client credit,
            	// receivables, payables and the banking items, each under its own permission.
            	DefaultMutableTreeNode financeiroTree = new DefaultMutableTreeNode("Financeiro");
            	DefaultMutableTreeNode balancoNode = new DefaultMutableTreeNode("Balanço");
            	DefaultMutableTreeNode caixaNode = new DefaultMutableTreeNode("Caixa");
            	DefaultMutableTreeNode caixaMobileNode = new DefaultMutableTreeNode("Caixa mobile");
            	DefaultMutableTreeNode fluxocaixaNode = new DefaultMutableTreeNode("Fluxo de Caixa");
            	DefaultMutableTreeNode creditoClienteNode = new DefaultMutableTreeNode("Crédito Cliente");
            	DefaultMutableTreeNode contasReceberNode = new DefaultMutableTreeNode("Contas a receber");
                DefaultMutableTreeNode contasPagarNode = new DefaultMutableTreeNode("Contas a pagar");
                DefaultMutableTreeNode bancosNode = new DefaultMutableTreeNode("Bancos");
                DefaultMutableTreeNode agenciasNode = new DefaultMutableTreeNode("Agências");
                DefaultMutableTreeNode contasBancariasNode = new DefaultMutableTreeNode("Contas bancárias");
                DefaultMutableTreeNode cobrancasNode = new DefaultMutableTreeNode("Cobranças");
                DefaultMutableTreeNode boletosNode = new DefaultMutableTreeNode("Boletos");
                DefaultMutableTreeNode chequesNode = new DefaultMutableTreeNode("Cheques");
                DefaultMutableTreeNode pixNode = new DefaultMutableTreeNode("PIX");
                
                if(Logado.getUsuario().getCargo().getBalanco() != null) {
                	if(Logado.getUsuario().getCargo().getBalanco().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getBalanco().getDescricao().equals("TOTAL")) {
                		financeiroTree.add(balancoNode);
                	}
                } else {
                	financeiroTree.add(balancoNode);
                }
                if(Logado.getUsuario().getCargo().getCaixa() != null) {
                	if(Logado.getUsuario().getCargo().getCaixa().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCaixa().getDescricao().equals("TOTAL")) {
                		financeiroTree.add(caixaNode);
                	}
                } else {
                	financeiroTree.add(caixaNode);
                }
                if(Logado.getUsuario().getCargo().getCaixaMobile() != null) {
                	if(Logado.getUsuario().getCargo().getCaixaMobile().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCaixaMobile().getDescricao().equals("TOTAL")) {
                		financeiroTree.add(caixaMobileNode);
                	}
                } else {
                	financeiroTree.add(caixaMobileNode);
                }
                if(Logado.getUsuario().getCargo().getFluxoCaixa() != null) {
                	if(Logado.getUsuario().getCargo().getFluxoCaixa().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getFluxoCaixa().getDescricao().equals("TOTAL")) {
                		financeiroTree.add(fluxocaixaNode);
                	}
                } else {
                	financeiroTree.add(fluxocaixaNode);
                }
                 if(Logado.getUsuario().getCargo().getCreditoCliente() != null) {
                	 if(Logado.getUsuario().getCargo().getCreditoCliente().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCreditoCliente().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(creditoClienteNode);
                	 }
                 } else {
                	 financeiroTree.add(creditoClienteNode);
                 }
                 if(Logado.getUsuario().getCargo().getContasReceber() != null) {
                	 if(Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(contasReceberNode);
                	 }
                 } else {
                	 financeiroTree.add(contasReceberNode);
                 }
                 if(Logado.getUsuario().getCargo().getContasPagar() != null) {
                	 if(Logado.getUsuario().getCargo().getContasPagar().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getContasPagar().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(contasPagarNode);
                	 }
                 } else {
                	 financeiroTree.add(contasPagarNode);
                 }
                 if(Logado.getUsuario().getCargo().getBancos() != null) {
                	 if(Logado.getUsuario().getCargo().getBancos().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getBancos().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(bancosNode);
                	 }
                 } else {
                	 financeiroTree.add(bancosNode);
                 }
                 if(Logado.getUsuario().getCargo().getAgencias() != null) {
                	 if(Logado.getUsuario().getCargo().getAgencias().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getAgencias().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(agenciasNode);
                	 }
                 } else {
                	 financeiroTree.add(agenciasNode);
                 }
                 if(Logado.getUsuario().getCargo().getContasBancarias() != null) {
                	 if(Logado.getUsuario().getCargo().getContasBancarias().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getContasBancarias().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(contasBancariasNode);
                	 }
                 } else {
                	 financeiroTree.add(contasBancariasNode);
                 }
                 if(Logado.getUsuario().getCargo().getCobrancas() != null) {
                	 if(Logado.getUsuario().getCargo().getCobrancas().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCobrancas().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(cobrancasNode);
                	 }
                 } else {
                	 financeiroTree.add(cobrancasNode);
                 }
                 if(Logado.getUsuario().getCargo().getBoletos() != null) {
                	 if(Logado.getUsuario().getCargo().getBoletos().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getBoletos().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(boletosNode);
                	 }
                 } else {
                	 financeiroTree.add(boletosNode);
                 }
                 if(Logado.getUsuario().getCargo().getCheques() != null) {
                	 if(Logado.getUsuario().getCargo().getCheques().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCheques().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(chequesNode);
                	 }
                 } else {
                	 financeiroTree.add(chequesNode);
                 }
                 if(Logado.getUsuario().getCargo().getPix() != null) {
                	 if(Logado.getUsuario().getCargo().getPix().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getPix().getDescricao().equals("TOTAL")) {
                		 financeiroTree.add(pixNode);
                	 }
                 } else {
                	 financeiroTree.add(pixNode);
                 }
                   
             	// Produção holds a single item, gated by the consultarProducao permission.
             	DefaultMutableTreeNode producaoTree = new DefaultMutableTreeNode("Produção");
                DefaultMutableTreeNode pesquisaProducaoNode = new DefaultMutableTreeNode("Pesquisa produção");
                if(Logado.getUsuario().getCargo().getConsultarProducao() != null) {
                	if(Logado.getUsuario().getCargo().getConsultarProducao().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConsultarProducao().getDescricao().equals("TOTAL")) {
                		producaoTree.add(pesquisaProducaoNode);
                	}
                } else {
                	producaoTree.add(pesquisaProducaoNode);
                }                
                
                // The Fiscal folder is built only for fiscal companies; for others, nfeTree keeps
                // whatever value it had.
                if(Logado.getEmpresa().getFiscal()) {
                 nfeTree = new DefaultMutableTreeNode("Fiscal");
                    DefaultMutableTreeNode saidaNfeNode = new DefaultMutableTreeNode("Nf-e de saída");
                    DefaultMutableTreeNode entradaNfeNode = new DefaultMutableTreeNode("Nf-e de entrada");
                    DefaultMutableTreeNode cestNfeNode = new DefaultMutableTreeNode("Cest");
                    DefaultMutableTreeNode ncmNfeNode = new DefaultMutableTreeNode("Ncm");
                    DefaultMutableTreeNode tipoNaturezaOperacaoNfeNode = new DefaultMutableTreeNode("Natureza Operação");
                    DefaultMutableTreeNode mdfeNode = new DefaultMutableTreeNode("MDF-e");
                    DefaultMutableTreeNode cteNode = new DefaultMutableTreeNode("CT-e");
                    DefaultMutableTreeNode conversaoCfopNode = new DefaultMutableTreeNode("Conversão CFOP");
                    
                    // One consultarNfe permission gates both the outgoing and the incoming NF-e
                    // items.
                    if(Logado.getUsuario().getCargo().getConsultarNfe() != null) {
                    	if(Logado.getUsuario().getCargo().getConsultarNfe().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConsultarNfe().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(saidaNfeNode);
                    		nfeTree.add(entradaNfeNode);
                    	}
                    } else {
                    		nfeTree.add(saidaNfeNode);
                    		nfeTree.add(entradaNfeNode);
                    }
                    if(Logado.getUsuario().getCargo().getCest() != null) {
                    	if(Logado.getUsuario().getCargo().getCest().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCest().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(cestNfeNode);
                    	}
                    } else {
                    		nfeTree.add(cestNfeNode);
                    }
                    if(Logado.getUsuario().getCargo().getNcm() != null) {
                    	if(Logado.getUsuario().getCargo().getNcm().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getNcm().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(ncmNfeNode);
                    	}
                    } else {
                    		nfeTree.add(ncmNfeNode);
                    }
                    if(Logado.getUsuario().getCargo().getTipoNaturezaOperacao() != null) {
                    	if(Logado.getUsuario().getCargo().getTipoNaturezaOperacao().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getTipoNaturezaOperacao().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(tipoNaturezaOperacaoNfeNode);
                    	}
                    } else {
                    		nfeTree.add(tipoNaturezaOperacaoNfeNode);
                    }
                    if(Logado.getUsuario().getCargo().getMdfe() != null) {
                    	if(Logado.getUsuario().getCargo().getMdfe().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getMdfe().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(mdfeNode);
                    	}
                    } else {
                    		nfeTree.add(mdfeNode);
                    }
                    if(Logado.getUsuario().getCargo().getCte() != null) {
                    	if(Logado.getUsuario().getCargo().getCte().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCte().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(cteNode);
                    	}
                    } else {
                    		nfeTree.add(cteNode);
                    }
                    if(Logado.getUsuario().getCargo().getConversaoCfop() != null) {
                    	if(Logado.getUsuario().getCargo().getConversaoCfop().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConversaoCfop().getDescricao().equals("TOTAL")) {
                    		nfeTree.add(conversaoCfopNode);
                    	}
                    } else {
                    		nfeTree.add(conversaoCfopNode);
                    }
                }
                    
                // Anvisa folder: the pharmacist settings item and the SNGPC item.
                DefaultMutableTreeNode anvisaTree = new DefaultMutableTreeNode("Anvisa");
                	DefaultMutableTreeNode farmaceutico = new DefaultMutableTreeNode("Farmacêutico");
                	DefaultMutableTreeNode sngpc = new DefaultMutableTreeNode("SNGPC");                    
                    
                    if(Logado.getUsuario().getCargo().getFarmaceutico() != null) {
                    	if(Logado.getUsuario().getCargo().getFarmaceutico().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getFarmaceutico().getDescricao().equals("TOTAL")) {
                    		anvisaTree.add(farmaceutico);
                    	}
                    } else {
                    	anvisaTree.add(farmaceutico);
                    }
                    if(Logado.getUsuario().getCargo().getSngpc() != null) {
                    	if(Logado.getUsuario().getCargo().getSngpc().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getSngpc().getDescricao().equals("TOTAL")) {
                    		anvisaTree.add(sngpc);
                    	}
                    } else {
                    	anvisaTree.add(sngpc);
                    }
                    
                // Relatórios has no children and no permission check; clicking it opens the
                // reports tab.
                DefaultMutableTreeNode relatoriosTree = new DefaultMutableTreeNode("Relatórios");
                
                // Ferramentas holds the global mirror and the Whatsapp items.
                DefaultMutableTreeNode ferramentasTree = new DefaultMutableTreeNode("Ferramentas");                	
		            DefaultMutableTreeNode ferramentaEspelhoGlobal = new DefaultMutableTreeNode("Espelho global");
		            DefaultMutableTreeNode ferramentaWhatsapp = new DefaultMutableTreeNode("Whatsapp");
		            
		            if(Logado.getUsuario().getCargo().getEspelhoGlobal() != null) {
		            	if(Logado.getUsuario().getCargo().getEspelhoGlobal().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getEspelhoGlobal().getDescricao().equals("TOTAL")) {
		            		ferramentasTree.add(ferramentaEspelhoGlobal);
		            	}
		            } else {
		            	ferramentasTree.add(ferramentaEspelhoGlobal);
		            }
		            if(Logado.getUsuario().getCargo().getWhatsapp() != null) {
		            	if(Logado.getUsuario().getCargo().getWhatsapp().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getWhatsapp().getDescricao().equals("TOTAL")) {
		            		ferramentasTree.add(ferramentaWhatsapp);
		            	}
		            } else {
		            	ferramentasTree.add(ferramentaWhatsapp);
		            }    
            
            // Configurações: PIX and billing credentials, accountant, company, fiscal and user
            // settings, each under its own permission.
            DefaultMutableTreeNode configuracoesTree = new DefaultMutableTreeNode("Configurações");
            	DefaultMutableTreeNode credenciaisPixNode = new DefaultMutableTreeNode("Credenciais PIX");
            	DefaultMutableTreeNode credenciaisCobrancaNode = new DefaultMutableTreeNode("Credenciais Cobranca");
            	DefaultMutableTreeNode confContabilidadeNfeNode = new DefaultMutableTreeNode("Contabilidade");
                DefaultMutableTreeNode confEmpresaNfeNode = new DefaultMutableTreeNode("Empresa");
                DefaultMutableTreeNode confFiscalNfeNode = new DefaultMutableTreeNode("Fiscais");
                DefaultMutableTreeNode confUsuaroNfeNode = new DefaultMutableTreeNode("Usuário");

                if(Logado.getUsuario().getCargo().getCredenciasPix() != null) {
                	if(Logado.getUsuario().getCargo().getCredenciasPix().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCredenciasPix().getDescricao().equals("TOTAL")) {
                		 configuracoesTree.add(credenciaisPixNode);
                	}
                } else {
                	 configuracoesTree.add(credenciaisPixNode);
                }
                
                if(Logado.getUsuario().getCargo().getCredenciasCobranca() != null) {
                	if(Logado.getUsuario().getCargo().getCredenciasCobranca().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getCredenciasCobranca().getDescricao().equals("TOTAL")) {
                		 configuracoesTree.add(credenciaisCobrancaNode);
                	}
                } else {
                	 configuracoesTree.add(credenciaisCobrancaNode);
                }
                
                if(Logado.getUsuario().getCargo().getConfiguracoesContabilidade() != null) {
                	if(Logado.getUsuario().getCargo().getConfiguracoesContabilidade().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConfiguracoesContabilidade().getDescricao().equals("TOTAL")) {
                		 configuracoesTree.add(confContabilidadeNfeNode);
                	}
                } else {
                	 configuracoesTree.add(confContabilidadeNfeNode);
                }
                
                if(Logado.getUsuario().getCargo().getConfiguracoesEmpresa() != null) {
                	if(Logado.getUsuario().getCargo().getConfiguracoesEmpresa().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConfiguracoesEmpresa().getDescricao().equals("TOTAL")) {
                		 configuracoesTree.add(confEmpresaNfeNode);
                	}
                } else {
                	 configuracoesTree.add(confEmpresaNfeNode);
                }
                
                if(Logado.getUsuario().getCargo().getConfiguracoesFiscais() != null) {
                	if(Logado.getUsuario().getCargo().getConfiguracoesFiscais().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConfiguracoesFiscais().getDescricao().equals("TOTAL")) {
                		 configuracoesTree.add(confFiscalNfeNode);
                	}
                } else {
                	 configuracoesTree.add(confFiscalNfeNode);
                }
                
                if(Logado.getUsuario().getCargo().getConfiguracoesUsuario() != null) {
                	if(Logado.getUsuario().getCargo().getConfiguracoesUsuario().getDescricao().equals("LEITURA") || Logado.getUsuario().getCargo().getConfiguracoesUsuario().getDescricao().equals("TOTAL")) {
                		 configuracoesTree.add(confUsuaroNfeNode);
                	}
                } else {
                	 configuracoesTree.add(confUsuaroNfeNode);
                }

            // Ajuda and Sair are added without permission checks; Sair leads to the exit dialog.
            DefaultMutableTreeNode ajudaTree = new DefaultMutableTreeNode("Ajuda");
            DefaultMutableTreeNode sairTree = new DefaultMutableTreeNode("Sair");
            
            // adiciona os nós ao nó raiz
            root.add(inicioTree);
            // The add order here is the order in which the top folders appear in the tree.
            root.add(arquivoTree);
            root.add(vendasTree);
            root.add(financeiroTree);
            root.add(producaoTree);
            	// Same fiscal check as above, so nfeTree is added only in the run that built it.
            	if(Logado.getEmpresa().getFiscal()) {
            		root.add(nfeTree);
            	}
            root.add(anvisaTree);
            root.add(relatoriosTree);
            root.add(ferramentasTree);
            root.add(configuracoesTree);
            root.add(ajudaTree);
            root.add(sairTree);
         
         } else {
        	 
        	 // Shown each time the tree is built for a user whose role is missing.
        	 AlertaAtencao atencao = new AlertaAtencao();
        	 atencao.setTpMensagem("ATENÇÃO!!! Este usuário não tem uma cargo definido!");
        	 atencao.setModal(true);
        	 atencao.setLocationRelativeTo(null);
        	 atencao.setVisible(true);
         }
        
        // The returned root becomes the JTree's model root in criarJanela.
        return root;
    }

	private void pegaVersaoSistema() {
		// Formats with three decimals, and a comma from locales that use one becomes a dot.
		// Example: 2.225 formats as 2,225 in such a locale and is shown as 2.225.
		this.lblVersaoSistema
				.setText(String.format("%.3f", ParametrosSistema.getVersaoAtual()).replace(",", "."));
	}

	/**
	 * Verifica se ja existe uma aba, se a existir nao abre outra
	 * 
	 * @param nome
	 * @return se ja existe a aba devolve true
	 */
	private boolean verificarExixtenciaAba(String nome) {
		boolean retorno = false;
		// Scans every tab and reports whether any title matches the given name; the loop does not
		// stop at the first match.
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			if (nome == this.tabbedPane.getTitleAt(i)) {
				retorno = true;
			}
		}
		return retorno;
	}

	public void chamaInicioPanel() {
		// Pattern shared by the chama methods: an open tab with this title is selected and given a
		// fresh ButtonTabComponent. Otherwise a new panel is stored in its field, added with an
		// icon, selected, given the close component and a white background.
		if (verificarExixtenciaAba("Inicio")) {
			this.tabbedPane.setSelectedComponent(inicioPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.inicioPanel = new PanelInicio();
			this.tabbedPane.addTab("Inicio",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")),
					inicioPanel);
			this.tabbedPane.setSelectedComponent(inicioPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			// Only newly created tabs get the white background; reselected tabs keep their current
			// one.
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaCategoriasPanel() {
		// The lookup uses the tab title Categorias de produtos, which differs in case from the
		// tree node label; only the tab title matters here.
		if (verificarExixtenciaAba("Categorias de produtos")) {
			this.tabbedPane.setSelectedComponent(categoriasPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.categoriasPanel = new PanelCategoria();
			this.tabbedPane.addTab("Categorias de produtos",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/categorias_24.png")),
					categoriasPanel);
			this.tabbedPane.setSelectedComponent(categoriasPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaCategoriasClientesPanel() {
		// Limited companies get the upgrade notice with an empty message, and no tab is opened or
		// selected.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Categorias de clientes")) {
				this.tabbedPane.setSelectedComponent(categoriasClientesPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.categoriasClientesPanel = new PanelCategoriaCliente();
				this.tabbedPane.addTab("Categorias de clientes",
						new ImageIcon(JanelaPrincipalAvancada.class
								.getResource("/br/com/galrivik/imagens/icon/categoriaClientes_24.png")),
						categoriasClientesPanel);
				this.tabbedPane.setSelectedComponent(categoriasClientesPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaCategoriasVendasPanel() {
		// Gated for limited companies like the client categories; otherwise it reuses or creates
		// the sales categories tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Categorias de vendas")) {
				this.tabbedPane.setSelectedComponent(categoriasVendasPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.categoriasVendasPanel = new PanelCategoriaVenda();
				this.tabbedPane.addTab("Categorias de vendas",
						new ImageIcon(
								JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/categorias_24.png")),
						categoriasVendasPanel);
				this.tabbedPane.setSelectedComponent(categoriasVendasPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaClientesPanel() {
		// Open to limited companies; reached from the tree, the F5 key and the clients icon
		// without Shift.
		if (verificarExixtenciaAba("Clientes")) {
			this.tabbedPane.setSelectedComponent(clientesPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.clientesPanel = new PanelCliente();
			this.tabbedPane.addTab("Clientes",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")),
					clientesPanel);
			this.tabbedPane.setSelectedComponent(clientesPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaCargoPanel() {
		// Blocked for limited companies. The tab title is Cargos, while the tree node reads Cargo.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Cargos")) {
				this.tabbedPane.setSelectedComponent(cargoPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.cargoPanel = new PanelCargo();
				this.tabbedPane.addTab("Cargos",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cargo_24.png")),
						cargoPanel);
				this.tabbedPane.setSelectedComponent(cargoPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaFormaPagamentoPanel() {
		// Blocked for limited companies; otherwise reuses or creates the payment methods tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Formas de pagamento")) {
				this.tabbedPane.setSelectedComponent(formaPagamentoPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.formaPagamentoPanel = new PanelFormaPagamento();
				this.tabbedPane.addTab("Formas de pagamento",
						new ImageIcon(
								JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/formaPagamento_24.png")),
						formaPagamentoPanel);
				this.tabbedPane.setSelectedComponent(formaPagamentoPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaFornecedorPanel() {
		// Blocked for limited companies; otherwise reuses or creates the suppliers tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Fornecedores")) {
				this.tabbedPane.setSelectedComponent(fornecedorPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.fornecedorPanel = new PanelFornecedor();
				this.tabbedPane.addTab("Fornecedores",
						new ImageIcon(
								JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/fornecedor_24.png")),
						fornecedorPanel);
				this.tabbedPane.setSelectedComponent(fornecedorPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaFuncionarioPanel() {
		// Blocked for limited companies; otherwise reuses or creates the employees tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Funcionarios")) {
				this.tabbedPane.setSelectedComponent(funcionarioPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.funcionarioPanel = new PanelFuncionario();
				this.tabbedPane.addTab("Funcionarios",
						new ImageIcon(
								JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/funcionarios_24.png")),
						funcionarioPanel);
				this.tabbedPane.setSelectedComponent(funcionarioPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaMarcaPanel() {
		// Blocked for limited companies; otherwise reuses or creates the brands tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Marcas")) {
				this.tabbedPane.setSelectedComponent(marcaPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.marcaPanel = new PanelMarca();
				this.tabbedPane.addTab("Marcas",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/marca_24.png")),
						marcaPanel);
				this.tabbedPane.setSelectedComponent(marcaPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaProdutosPanel() {
		// Open to limited companies; reached from the tree, the F6 key and the products icon
		// without Shift.
		if (verificarExixtenciaAba("Produtos")) {
			this.tabbedPane.setSelectedComponent(produtosPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.produtosPanel = new PanelProduto();
			this.tabbedPane.addTab("Produtos",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")),
					produtosPanel);
			this.tabbedPane.setSelectedComponent(produtosPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaEstoquesPanel() {
		// Blocked for limited companies; otherwise reuses or creates the stock tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Estoques")) {
				this.tabbedPane.setSelectedComponent(estoquesPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.estoquesPanel = new PanelEstoque();
				this.tabbedPane.addTab("Estoques",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/estoque_24.png")),
						estoquesPanel);
				this.tabbedPane.setSelectedComponent(estoquesPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaRotasPanel() {
		// Blocked for limited companies; otherwise reuses or creates the routes tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Rotas")) {
				this.tabbedPane.setSelectedComponent(rotasPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.rotasPanel = new PanelRota();
				this.tabbedPane.addTab("Rotas",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/mapa_24.png")),
						rotasPanel);
				this.tabbedPane.setSelectedComponent(rotasPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaCargasPanel() {
		// Blocked for limited companies; otherwise reuses or creates the loads tab.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Cargas")) {
				this.tabbedPane.setSelectedComponent(cargasPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.cargasPanel = new PanelCarga();
				this.tabbedPane.addTab("Cargas",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/carga_24.png")),
						cargasPanel);
				this.tabbedPane.setSelectedComponent(cargasPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaUnidadesPanel() {
		// Units have no limited-mode gate.
		if (verificarExixtenciaAba("Unidades")) {
			this.tabbedPane.setSelectedComponent(unidadesPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.unidadesPanel = new PanelUnidade();
			this.tabbedPane.addTab("Unidades",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/unidade_24.png")),
					unidadesPanel);
			this.tabbedPane.setSelectedComponent(unidadesPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaUsuariosPanel() {
		// Blocked for limited companies. The tab title Usuarios has no accent, and the settings
		// screen in chamaConfigUsuarioPanel uses Usuários, so the two tabs are looked up
		// separately.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Usuarios")) {
				this.tabbedPane.setSelectedComponent(usuariosPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				this.usuariosPanel = new PanelUsuario();
				this.tabbedPane.addTab("Usuarios",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/usuario_24.png")),
						usuariosPanel);
				this.tabbedPane.setSelectedComponent(usuariosPanel);
				int i = tabbedPane.getSelectedIndex();
				this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				this.tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaTransportadorasPanel() {
		// Carriers have no limited-mode gate.
		if (verificarExixtenciaAba("Transportadoras")) {
			this.tabbedPane.setSelectedComponent(transportadoraPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.transportadoraPanel = new PanelTransportadora();
			this.tabbedPane.addTab("Transportadoras",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/transportadora_24.png")),
					transportadoraPanel);
			this.tabbedPane.setSelectedComponent(transportadoraPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaVeiculosPanel() {
		// Vehicles have no limited-mode gate.
		if (verificarExixtenciaAba("Veiculos")) {
			this.tabbedPane.setSelectedComponent(veiculosPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			this.veiculosPanel = new PanelVeiculo();
			this.tabbedPane.addTab("Veiculos",
					new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/veiculo_24.png")),
					veiculosPanel);
			this.tabbedPane.setSelectedComponent(veiculosPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaOrdemServicoPanel() {
		// Blocked for limited companies; the return after the notice ends the call before the tab
		// logic.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Ordens de serviço")) {
				tabbedPane.setSelectedComponent(ordemServicoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				ordemServicoPanel = new PanelOrdemServico();
				tabbedPane.addTab("Ordens de serviço", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/ordem_servico_24.png")),
						ordemServicoPanel);
				tabbedPane.setSelectedComponent(ordemServicoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaHistoricoEnvioEmailPanel() {

		// No limited-mode gate; the tab title is the same text as the tree node label.
		if (verificarExixtenciaAba("Histórico envio e-mail's")) {
			tabbedPane.setSelectedComponent(historicoEnvioEmailPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			historicoEnvioEmailPanel = new PanelHistoricoEnvioEmail();
			tabbedPane.addTab("Histórico envio e-mail's",
					new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/historico_24.png")),
					historicoEnvioEmailPanel);
			tabbedPane.setSelectedComponent(historicoEnvioEmailPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaReservaPanel() {
		// Also reached from the reservations icon, which checks limited mode itself before calling
		// here.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Reservas")) {
				tabbedPane.setSelectedComponent(reservaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				reservaPanel = new PanelReserva();
				tabbedPane.addTab("Reservas", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_24.png")), reservaPanel);
				tabbedPane.setSelectedComponent(reservaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaPontoPanel() {
		// Also reached from the ponto icon, which performs its own limited-mode check first.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Ponto")) {
				tabbedPane.setSelectedComponent(pontoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				pontoPanel = new PanelPonto();
				tabbedPane.addTab("Ponto", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_24.png")), pontoPanel);
				tabbedPane.setSelectedComponent(pontoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaConsultarVendasPanel() {
		// Tab title Vendas; opened by the tree's sales search node, the F3 key and the sales
		// search icon.
		if (verificarExixtenciaAba("Vendas")) {
			tabbedPane.setSelectedComponent(consultarVendasPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			consultarVendasPanel = new PanelConsultaVenda();
			tabbedPane.addTab("Vendas", new ImageIcon(
					JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_24.png")),
					consultarVendasPanel);
			tabbedPane.setSelectedComponent(consultarVendasPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	private void backUpNuvem() {
		// Runs the cloud backup in a SwingWorker. It hides the icon and shows the indicator, dumps
		// the database to a timestamped .sql file, uploads it by FTP, reports the outcome in a
		// dialog, and then restores both icons.
		SwingWorker<?, ?> w = new SwingWorker<Object, Object>() {

			@Override
			protected Object doInBackground() throws Exception {
				lblAtalhoEnviarBackUpNuvem.setVisible(false);

				gifAtualizacaoBancoDados.setToolTipText("Realizando backup do banco de dados em nuvem");
				gifAtualizacaoBancoDados.setVisible(true);

				BackUp backUp = new BackUp();

				FTPClient ftpClient = new FTPClient();
				// FTP host, user and password come from system properties, each with a built-in
				// default used when the property is unset.
				Ftp ftp = new Ftp(System.getProperty("servidor.ftp", "127.0.0.1"), System.getProperty("servidor.ftp.usuario", "ftpusuario"), System.getProperty("servidor.ftp.senha", "<FTP_PASSWORD>"), ftpClient);

				try {
					String enderecoArquivo;
					// Timestamp with hyphens and an underscore so it can appear in a file name; it
					// names both the local dump and the remote file.
					SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
					String nomeBackup = formatDataHora.format(new Date());

					// The local dump folder depends on the OS, as with the other paths in this
					// class.
					if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
						enderecoArquivo = "C:\\VelejarSoftware\\bd\\backup\\" + nomeBackup;
						backUp.salvar(enderecoArquivo, false);
					} else {
						enderecoArquivo = "/opt/GalriVik/bd/backup/" + nomeBackup;
						backUp.salvar(enderecoArquivo, false);
					}

					// backUp.salvar gets the path without an extension; the dump is then expected
					// at that path plus .sql, and its modification time is set to now.
					File backUpFile = new File(enderecoArquivo + ".sql");
					backUpFile.setLastModified(new Date().getTime());

					// a pasta remota é o CNPJ da empresa apenas com dígitos
					if (ftp.sendFTPFile(backUpFile.getAbsolutePath(), nomeBackup + ".sql",
							Logado.getEmpresa().getCnpj().replace("/", "").replace(".", "").replace("-", ""))) {

						// sendFTPFile returning true gives the confirmation dialog; false gives a
						// warning that no backup was made.
						AlertaConfirmacao atencao = new AlertaConfirmacao();
						atencao.setTpMensagem("BACKUP EM NUVEM CONCLUIDO COM SUCESSO!!!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);

					} else {

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("BACKUP EM NUVEM NÃO REALIZADO!!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}

				} catch (Exception e) {
					// Any exception lands here with its stack text; the lines after the catch
					// still hide the indicator and show the icon again.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao realizar backup em nuvem: /n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

				gifAtualizacaoBancoDados.setVisible(false);
				lblAtalhoEnviarBackUpNuvem.setVisible(true);

				return 0;
			}

		};

		w.execute();
	}

	public void chamaContasReceberPanel() {
		// Blocked for limited companies. The F7 key and the receivables icon also check limited
		// mode before calling, so the notice can come from either place.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Contas a receber")) {
				tabbedPane.setSelectedComponent(contasReceberPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				// Built with a null argument; abrirJanelaContasReceber passes null to its search
				// window in the same way.
				contasReceberPanel = new PanelContasReceber(null);
				tabbedPane.addTab("Contas a receber", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")),
						contasReceberPanel);
				tabbedPane.setSelectedComponent(contasReceberPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaContasPagarPanel() {
		// Blocked for limited companies; the F8 key and the payables icon route here after their
		// own checks.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Contas a pagar")) {
				tabbedPane.setSelectedComponent(contasPagarPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				contasPagarPanel = new PanelContasPagar();
				tabbedPane.addTab("Contas a pagar", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")), contasPagarPanel);
				tabbedPane.setSelectedComponent(contasPagarPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaAgendaPanel(Date data) {
		// The date is used only when the tab is created; reselecting an open agenda tab ignores a
		// new date.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Agenda")) {
				tabbedPane.setSelectedComponent(agendaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				agendaPanel = new PanelAgenda(data);
				tabbedPane.addTab("Agenda", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/agenda_24.png")), agendaPanel);
				tabbedPane.setSelectedComponent(agendaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaCaixaPanel() {
		// Tab title Caixas; the F4 key and the cash register icon call this after their own
		// limited-mode check.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Caixas")) {
				tabbedPane.setSelectedComponent(caixaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				caixaPanel = new PanelCaixa();
				tabbedPane.addTab("Caixas", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")), caixaPanel);
				tabbedPane.setSelectedComponent(caixaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaCaixaMobilePanel() {
		// Blocked for limited companies; opened by the Caixa mobile node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Caixas Mobile")) {
				tabbedPane.setSelectedComponent(caixaMobilePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				caixaMobilePanel = new PanelCaixaMobile();
				tabbedPane.addTab("Caixas Mobile", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")), caixaMobilePanel);
				tabbedPane.setSelectedComponent(caixaMobilePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaFluxoCaixaPanel() {
		// Blocked for limited companies; opened by the Fluxo de Caixa node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Fluxos de caixa")) {
				tabbedPane.setSelectedComponent(fluxoCaixaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				fluxoCaixaPanel = new PanelFluxoCaixa();
				tabbedPane.addTab("Fluxos de caixa", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/fluxo_caixa_24.png")), fluxoCaixaPanel);
				tabbedPane.setSelectedComponent(fluxoCaixaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaCreditoClientePanel() {
		// Blocked for limited companies; opened by the Crédito Cliente node, while the tab has its
		// own title.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Créditos de cliente")) {
				tabbedPane.setSelectedComponent(creditoClientePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				creditoClientePanel = new PanelCreditoCliente();
				tabbedPane.addTab("Créditos de cliente",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")),
						creditoClientePanel);
				tabbedPane.setSelectedComponent(creditoClientePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaContasBancariasPanel() {
		// Blocked for limited companies; opened by the Contas bancárias node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Contas bancária")) {
				tabbedPane.setSelectedComponent(contaBancariaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				contaBancariaPanel = new PanelContaBancaria();
				tabbedPane.addTab("Contas bancária",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/conta_bancaria_24.png")),
						contaBancariaPanel);
				tabbedPane.setSelectedComponent(contaBancariaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaBancoPanel() {
		// Blocked for limited companies; opened by the Bancos node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			if (verificarExixtenciaAba("Bancos")) {
				tabbedPane.setSelectedComponent(bancosPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				bancosPanel = new PanelBancos();
				tabbedPane.addTab("Bancos",
						new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/banco_24.png")),
						bancosPanel);
				tabbedPane.setSelectedComponent(bancosPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}
	}

	public void chamaBoletoPanel() {
		// Blocked for limited companies; opened by the Boletos node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Boletos")) {
				tabbedPane.setSelectedComponent(boletosPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				boletosPanel = new PanelBoleto();
				tabbedPane.addTab("Boletos", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")), boletosPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(boletosPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaChequePanel() {
		// Blocked for limited companies; opened by the Cheques node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Cheques")) {
				tabbedPane.setSelectedComponent(chequePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				chequePanel = new PanelCheque();
				tabbedPane.addTab("Cheques", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/cheque_24.png")), chequePanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(chequePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaPixPanel() {
		// Blocked for limited companies; opened by the PIX node under Financeiro.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("PIX")) {
				tabbedPane.setSelectedComponent(pixPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				pixPanel = new PanelPix();
				tabbedPane.addTab("PIX", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/pix_24.png")), pixPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(pixPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaCobrancaPanel() {
		// Blocked for limited companies; opened by the Cobranças node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Cobranças")) {
				tabbedPane.setSelectedComponent(cobrancaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				cobrancaPanel = new PanelCobranca();
				tabbedPane.addTab("Cobranças", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")), cobrancaPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(cobrancaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaCredenciasPixPanel() {
		// Blocked for limited companies; opened by the Credenciais PIX node under Configurações.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Credenciais PIX")) {
				tabbedPane.setSelectedComponent(credenciaisPixPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				credenciaisPixPanel = new PanelCredenciaisPix();
				tabbedPane.addTab("Credenciais PIX", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/pix_24.png")), credenciaisPixPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(credenciaisPixPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaCredenciasCobrancaPanel() {
		// Blocked for limited companies; opened by the Credenciais Cobranca node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Credenciais Cobranca")) {
				tabbedPane.setSelectedComponent(credenciaisCobrancaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				credenciaisCobrancaPanel = new PanelCredenciaisCobranca();
				tabbedPane.addTab("Credenciais Cobranca", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")), credenciaisCobrancaPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(credenciaisCobrancaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaAgenciaPanel() {
		// Blocked for limited companies; opened by the Agências node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Agências")) {
				tabbedPane.setSelectedComponent(agenciaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				agenciaPanel = new PanelAgencia();
				tabbedPane.addTab("Agências", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/agencia_24.png")), agenciaPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(agenciaPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaComissoesPanel() {
		// Blocked for limited companies; opened by the Comissões node under Vendas.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Comissões")) {
				tabbedPane.setSelectedComponent(panelConsultaComissao);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				panelConsultaComissao = new PanelConsultaComissao();
				tabbedPane.addTab("Comissões", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panelConsultaComissao); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(panelConsultaComissao);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaCompraPanel() {
		// Blocked for limited companies; opened by the Compra node under Vendas.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Compra")) {
				tabbedPane.setSelectedComponent(panelConsultaCompra);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				panelConsultaCompra = new PanelConsultaCompra();
				tabbedPane.addTab("Compra", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panelConsultaCompra); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(panelConsultaCompra);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaPesquisaProducaoPanel() {
		// Blocked for limited companies; opened by the Pesquisa produção node, with the tab titled
		// Produções.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Produções")) {
				tabbedPane.setSelectedComponent(consultaProducaoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				consultaProducaoPanel = new PanelConsultaProducao();
				tabbedPane.addTab("Produções", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/fabrica_24.png")), consultaProducaoPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(consultaProducaoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaConsultarSaidaNfePanel() {
		// No limited-mode gate; opened by the outgoing NF-e node, which exists only for fiscal
		// companies.
		if (verificarExixtenciaAba("Nfe's de saída")) {
			tabbedPane.setSelectedComponent(consultaNfePanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			consultaNfePanel = new PanelConsultaNfeSaida();
			tabbedPane.addTab("Nfe's de saída", new ImageIcon(JanelaPrincipalAvancada.class
					.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")), consultaNfePanel); // $NON-NLS-1$
			tabbedPane.setSelectedComponent(consultaNfePanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaConsultarEntradaNfePanel() {
		// The incoming notes panel is kept in consultaNfePanel2; same visibility rule as the
		// outgoing one.
		if (verificarExixtenciaAba("Nfe's de entrada")) {
			tabbedPane.setSelectedComponent(consultaNfePanel2);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			consultaNfePanel2 = new PanelConsultaNfeEntrada();
			tabbedPane.addTab("Nfe's de entrada", new ImageIcon(JanelaPrincipalAvancada.class
					.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")), consultaNfePanel2); // $NON-NLS-1$
			tabbedPane.setSelectedComponent(consultaNfePanel2);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaCestNfePanel() {
		// No limited-mode gate; opened by the Cest node of the fiscal folder.
		if (verificarExixtenciaAba("CEST's")) {
			tabbedPane.setSelectedComponent(cestPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			cestPanel = new PanelCest();
			tabbedPane.addTab("CEST's", new ImageIcon(JanelaPrincipalAvancada.class
					.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")), cestPanel); // $NON-NLS-1$
			tabbedPane.setSelectedComponent(cestPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaNcmNfePanel() {
		// No limited-mode gate; opened by the Ncm node of the fiscal folder.
		if (verificarExixtenciaAba("NCM's")) {
			tabbedPane.setSelectedComponent(ncmPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			ncmPanel = new PanelNcm();
			tabbedPane.addTab("NCM's", new ImageIcon(JanelaPrincipalAvancada.class
					.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")), ncmPanel); // $NON-NLS-1$
			tabbedPane.setSelectedComponent(ncmPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaMdfePanel() {
		// Blocked for limited companies; opened by the MDF-e node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("MDF-e")) {
				tabbedPane.setSelectedComponent(mdfePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				mdfePanel = new PanelMdfe();
				tabbedPane.addTab("MDF-e", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/mdfe_24.png")), mdfePanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(mdfePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaCtePanel() {
		// Blocked for limited companies; opened by the CT-e node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("CT-e")) {
				tabbedPane.setSelectedComponent(ctePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				ctePanel = new PanelCte();
				tabbedPane.addTab("CT-e", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/cte_24.png")), ctePanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(ctePanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	public void chamaConversaoCfopPanel() {
		// No limited-mode gate; opened by the Conversão CFOP node.
		if (verificarExixtenciaAba("Conversão CFOP")) {
			tabbedPane.setSelectedComponent(conversaoCfopPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			conversaoCfopPanel = new PanelConversaoCfop();
			tabbedPane.addTab("Conversão CFOP", new ImageIcon(JanelaPrincipalAvancada.class
					.getResource("/br/com/galrivik/imagens/icon/movimentacao_24.png")), conversaoCfopPanel); // $NON-NLS-1$
			tabbedPane.setSelectedComponent(conversaoCfopPanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaTipoNaturezaOperacaoNfePanel() {
		// No limited-mode gate; opened by the Natureza Operação node, with a plural tab title.
		if (verificarExixtenciaAba("Naturezas de operações")) {
			tabbedPane.setSelectedComponent(naturezaOperacaoNfePanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			naturezaOperacaoNfePanel = new PanelTipoNaturezaOperacaoNfe();
			tabbedPane.addTab("Naturezas de operações", new ImageIcon(JanelaPrincipalAvancada.class
					.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")), naturezaOperacaoNfePanel); // $NON-NLS-1$
			tabbedPane.setSelectedComponent(naturezaOperacaoNfePanel);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaEspelhoGlobalPanel() {
		// Blocked for limited companies; opened by the Espelho global node under Ferramentas.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Espelho global")) {
				tabbedPane.setSelectedComponent(espelhoGlobalPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				espelhoGlobalPanel = new PanelEspelhoGlobal();
				tabbedPane.addTab("Espelho global",
						new ImageIcon(JanelaPrincipalAvancada.class
								.getResource("/br/com/galrivik/imagens/icon/espelho_24.png")),
						espelhoGlobalPanel);
				tabbedPane.setSelectedComponent(espelhoGlobalPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaSNGPCPanel() {
		// Blocked for limited companies; opened by the SNGPC node under Anvisa.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("SNGPC")) {
				tabbedPane.setSelectedComponent(sngpcPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				sngpcPanel = new PanelSngpcMovimentacoes();
				tabbedPane.addTab("SNGPC",
						new ImageIcon(JanelaPrincipalAvancada.class
								.getResource("/br/com/galrivik/imagens/icon/sngpc_24.png")),
						sngpcPanel);
				tabbedPane.setSelectedComponent(sngpcPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}

	}

	public void chamaConfigContabilidadePanel() {

		// Unlike the plain tab methods, the tab work runs in its own thread while a second thread
		// shows the wait dialog until it ends; there is no limited-mode gate here.
		final Thread tr = new Thread(new Runnable() {
			public void run() {

				if (verificarExixtenciaAba("Config. da contabilidade")) {
					tabbedPane.setSelectedComponent(configContador);
					int i = tabbedPane.getSelectedIndex();
					tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				} else {
					configContador = new PanelConfiguracaoContador();
					tabbedPane.addTab("Config. da contabilidade",
							new ImageIcon(JanelaPrincipalAvancada.class
									.getResource("/br/com/galrivik/imagens/icon/contabilidade_24.png")),
							configContador);
					tabbedPane.setSelectedComponent(configContador);
					int i = tabbedPane.getSelectedIndex();
					tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
					tabbedPane.setBackgroundAt(i, Color.WHITE);
				}
			}
		});

		// Starts the work, shows the wait dialog that the user cannot close, and disposes it once
		// join returns.
		Thread tr2 = new Thread(new Runnable() {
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

	public void chamaConfigFarmaceuticoPanel() {

		// Same two-thread pattern as the accountant settings, with the limited-mode notice raised
		// inside the work thread.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (verificarExixtenciaAba("Config. farmacêutico")) {
						tabbedPane.setSelectedComponent(configuracaoFarmaceutico);
						int i = tabbedPane.getSelectedIndex();
						tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
					} else {
						configuracaoFarmaceutico = new PanelConfiguracaoFarmaceutico();
						tabbedPane.addTab("Config. farmacêutico",
								new ImageIcon(JanelaPrincipalAvancada.class
										.getResource("/br/com/galrivik/imagens/icon/farmaceutico_24.png")),
								configuracaoFarmaceutico);
						tabbedPane.setSelectedComponent(configuracaoFarmaceutico);
						int i = tabbedPane.getSelectedIndex();
						tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
						tabbedPane.setBackgroundAt(i, Color.WHITE);
					}
				}
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

	public void chamaConfigEmpresaPanel() {

		// Same two-thread pattern; the tree reaches it only after the password dialog confirms.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				if (verificarExixtenciaAba("Config. empresa")) {
					tabbedPane.setSelectedComponent(configEmpresa);
					int i = tabbedPane.getSelectedIndex();
					tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				} else {
					configEmpresa = new PanelConfiguracaoEmpresa();
					tabbedPane.addTab("Config. empresa",
							new ImageIcon(JanelaPrincipalAvancada.class
									.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")),
							configEmpresa);
					tabbedPane.setSelectedComponent(configEmpresa);
					int i = tabbedPane.getSelectedIndex();
					tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
					tabbedPane.setBackgroundAt(i, Color.WHITE);
				}
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

	public void chamaRelatoriosPanel() {
		// Blocked for limited companies; opened by the Relatórios node.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Relatórios")) {
				tabbedPane.setSelectedComponent(relatoriosPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				relatoriosPanel = new PanelRelatorios();
				tabbedPane.addTab("Relatórios",
						new ImageIcon(JanelaPrincipalAvancada.class
								.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")),
						relatoriosPanel);
				tabbedPane.setSelectedComponent(relatoriosPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}

	}

	public void chamaWhatsappPanel() {
		// Blocked for limited companies; opened by the Whatsapp node under Ferramentas.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Whatsapp")) {
				tabbedPane.setSelectedComponent(whatsappPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				whatsappPanel = new PanelWhatsapp();
				tabbedPane.addTab("Whatsapp",
						new ImageIcon(JanelaPrincipalAvancada.class
								.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")),
						whatsappPanel);
				tabbedPane.setSelectedComponent(whatsappPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}

	}

	public void chamaConfigFiscalPanel() {

		// Runs directly on the caller's thread, unlike the other settings screens; the tree's
		// Fiscais node opens JanelaConfiguracoesFiscais instead of this tab.
		if (verificarExixtenciaAba("Confg. fiscal")) {
			tabbedPane.setSelectedComponent(configFiscal);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			configFiscal = new PanelConfiguracaoFiscal();
			tabbedPane.addTab("Confg. fiscal", new ImageIcon(
					JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
					configFiscal);
			tabbedPane.setSelectedComponent(configFiscal);
			int i = tabbedPane.getSelectedIndex();
			tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			tabbedPane.setBackgroundAt(i, Color.WHITE);
		}

	}

	public void chamaConfigUsuarioPanel() {

		// Same two-thread pattern; only reached after the password dialog confirms for the Usuário
		// node.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				if (verificarExixtenciaAba("Usuários")) {
					tabbedPane.setSelectedComponent(configUsuario);
					int i = tabbedPane.getSelectedIndex();
					tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				} else {
					configUsuario = new PanelConfiguracaoUsuario();
					tabbedPane.addTab("Usuários",
							new ImageIcon(JanelaPrincipalAvancada.class
									.getResource("/br/com/galrivik/imagens/icon/usuario_24.png")),
							configUsuario);
					tabbedPane.setSelectedComponent(configUsuario);
					int i = tabbedPane.getSelectedIndex();
					tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
					tabbedPane.setBackgroundAt(i, Color.WHITE);
				}
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

	private void abrirJanelaPdv() {
		// Opens a separate window rather than a tab, built and shown in a worker thread while the
		// wait dialog is up; blocked for limited companies.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					// Each call creates a new PDV window.
					JanelaPdv janelaPdv = new JanelaPdv();
					janelaPdv.setVisible(true);
					janelaPdv.setLocationRelativeTo(null);
				}
			});

			Thread tr2 = new Thread(new Runnable() {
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
	}

	private void abrirJanelaVendaDetalhada() {
		// No limited-mode check here; the callers decide whether an open cash register is needed
		// first.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaVenda janelaVendaDetalhada = new JanelaVenda(null, null);
				janelaVendaDetalhada.setVisible(true);
				janelaVendaDetalhada.setLocationRelativeTo(null);
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

	private void abrirJanelaPesquisaCliente() {

		// Reached by Shift-click on the clients icon, as an alternative to the clients tab.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaPesquisaCliente janelaPesquisaCliente = new JanelaPesquisaCliente();
				janelaPesquisaCliente.setVisible(true);
				janelaPesquisaCliente.setLocationRelativeTo(null);
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

	private void abrirJanelaPesquisaProduto() {

		// Reached by Shift-click on the products icon, as an alternative to the products tab.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaPesquisaProduto janelaPesquisaProduto = new JanelaPesquisaProduto();
				janelaPesquisaProduto.setVisible(true);
				janelaPesquisaProduto.setLocationRelativeTo(null);
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

	private void abrirJanelaContasReceber() {
		// Reached by Shift-click on the receivables icon; blocked for limited companies.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaPesquisaContasReceber janelaPesquisaContasReceber = new JanelaPesquisaContasReceber(null);
					janelaPesquisaContasReceber.setVisible(true);
					janelaPesquisaContasReceber.setLocationRelativeTo(null);

				}
			});

			Thread tr2 = new Thread(new Runnable() {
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
	}

	private void abrirJanelaConfiguracoesFiscais() {
		// Opened from the Fiscais node after the password dialog confirms.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaConfiguracoesFiscais janelaConfiguracoesFiscais = new JanelaConfiguracoesFiscais();
				janelaConfiguracoesFiscais.setVisible(true);
				janelaConfiguracoesFiscais.setLocationRelativeTo(null);
			}
		});

		Thread tr2 = new Thread(new Runnable() {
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

    private void criarJanela() {
		// Builds every component and listener of the frame; the constructor steps that follow read
		// labels created here, so it must run first.
		setResizable(true);
		setLocationRelativeTo(null);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		// windowOpened opens the start tab. windowClosing handles every close attempt, because the
		// default close operation is DO_NOTHING_ON_CLOSE.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
                chamaInicioPanel();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Closing is refused while any detailed-sale window is open; the message is
				// singular for one window and plural for more. With none open, the exit dialog
				// decides.
				if (VerificaVendaAberta.getVendaDetalhada() > 0) {
					if (VerificaVendaAberta.getVendaDetalhada() == 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO! O sistema não pode ser fechado, existe "+VerificaVendaAberta.getVendaDetalhada()+"  Janela de venda aberta!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
					else if (VerificaVendaAberta.getVendaDetalhada() > 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO! O sistema não pode ser fechado, existem "+VerificaVendaAberta.getVendaDetalhada()+"  Janelas de venda abertas!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} else {
                    chamaTelaSair();
				}
			}
		});

		// atalho pdv
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F1"), "pdv");
		// F1 to F8 are bound on the root pane for the whole focused window. Each action first
		// checks that its shortcut icon is enabled, so verificaPermissoes and gratuito turn the
		// keys off together with the icons.
		getRootPane().getActionMap().put("pdv", new AbstractAction("pdv") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F1 opens the PDV after the enabled check and the limited-mode check.
	        	if (lblAtalhoPdv.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        abrirJanelaPdv();
					}
	        	}
	        }
		});
		// atalho venda detalhada
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F2"), "venda");
		getRootPane().getActionMap().put("venda", new AbstractAction("venda") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F2 opens a detailed sale with only the enabled check.
	        	if (lblAtalhoVendaDetalhada.isEnabled()) {
                    abrirJanelaVendaDetalhada();
	        	}
	        }
		});
		// atalho consulta vendas
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F3"), "consultaVenda");
		getRootPane().getActionMap().put("consultaVenda", new AbstractAction("consultaVenda") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F3 opens the sales search tab when its icon is enabled.
	        	if (lblConsultaVendas.isEnabled()) {
                    chamaConsultarVendasPanel();
	        	}
	        }
		});
		// atalho caixa
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F4"), "caixa");
		getRootPane().getActionMap().put("caixa", new AbstractAction("caixa") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F4 opens the cash registers tab after the enabled and limited-mode checks.
	        	if (lblAtalhoCaixa.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        chamaCaixaPanel();
					}
	        	}
	        }
		});
		// atalho clientes
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F5"), "clientes");
		getRootPane().getActionMap().put("clientes", new AbstractAction("clientes") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F5 opens the clients tab when its icon is enabled.
	        	if (lblAtalhoCliente.isEnabled()) {
                    chamaClientesPanel();
	        	}
	        }
		});
		// atalho produtos
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F6"), "produtos");
		getRootPane().getActionMap().put("produtos", new AbstractAction("produtos") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F6 opens the products tab when its icon is enabled.
	        	if (lblAtalhoProduto.isEnabled()) {
                    chamaProdutosPanel();
	        	}
	        }
		});
		// atalho contas receber
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F7"), "contasReceber");
		getRootPane().getActionMap().put("contasReceber", new AbstractAction("contasReceber") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F7 opens the receivables tab after the enabled and limited-mode checks.
	        	if (lblAtalhoContasReceber.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        chamaContasReceberPanel();
					}
	        	}
	        }
		});
		// atalho contas pagar
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F8"), "contasPagar");
		getRootPane().getActionMap().put("contasPagar", new AbstractAction("contasPagar") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// F8 opens the payables tab after the enabled and limited-mode checks.
	        	if (lblAtalhoContasPagar.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        chamaContasPagarPanel();
					}
	        	}
	        }
		});

		setIconImage(Toolkit.getDefaultToolkit().
                getImage(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		// Closing is handled only by the window listener above.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Menu principal - Velejar Software");
		setBounds(100, 100, 1036, 605);
		contentPane = new JPanel();
		contentPane.setFocusable(false);
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
    	panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
    	panel_1.setBackground(Color.DARK_GRAY);

    	JScrollPane scrollPane = new JScrollPane();
    	scrollPane.setFocusable(false);

        JPanel panel_3 = new JPanel();
    	panel_3.setBackground(Color.WHITE);

        // The tab area that every chama method fills.
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // Content layout: top bar (panel), then a left column with the tree scroll pane above the
        // calendar box, the tabs to its right, and the status bar (panel_1) at the bottom.
        GroupLayout gl_contentPane = new GroupLayout(contentPane);
        gl_contentPane.setHorizontalGroup(
                gl_contentPane.createParallelGroup(Alignment.LEADING)
                .addComponent(panel, GroupLayout.DEFAULT_SIZE, 982, Short.MAX_VALUE)
                .addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 982, Short.MAX_VALUE)
                .addGroup(gl_contentPane.createSequentialGroup()
                    .addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                        .addComponent(panel_3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE))
        );
        gl_contentPane.setVerticalGroup(
        	gl_contentPane.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_contentPane.createSequentialGroup()
                .addComponent(panel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
                    .addGroup(gl_contentPane.createSequentialGroup()
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
        );

		// The calendar box sits at the lower left; its listener keeps dataCalendario at midnight
		// of the picked day for label_1.
		final JCalendar calendar = new JCalendar();

		calendar.getDayChooser().getDayPanel().setBackground(Color.WHITE);
		calendar.getDayChooser().getDayPanel().setBackground(Color.WHITE);
		calendar.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
                // The local Calendar declared below hides the JCalendar name inside this block, so
                // the picked date is read first.
                Date dt = calendar.getDate();
				if (dt != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dt);
					// Zeroes hours, minutes and seconds so the agenda gets the start of the picked
					// day.
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 00);
					calendar.set(Calendar.SECOND, 00);
					dataCalendario = calendar.getTime();
				}
			}
		});

		label_1 = new JLabel("");
		label_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
                // Opens or selects the agenda; the date passed only matters when the tab is first
                // created.
                chamaAgendaPanel(dataCalendario);
			}
		});
		label_1.setToolTipText("Ir para dia atual");
		label_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));

		label_3 = new JLabel("");
		label_3.setToolTipText("Contas a receber para o dia selecionado");
		label_3.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));

		label_4 = new JLabel("");
		label_4.setToolTipText("Contas a pagar para o dia selecionado");
		label_4.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));

        GroupLayout gl_panel_3 = new GroupLayout(panel_3);
        gl_panel_3.setHorizontalGroup(
        	gl_panel_3.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_3.createSequentialGroup()
                    .addComponent(calendar, GroupLayout.PREFERRED_SIZE, 215, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
                            .addComponent(label_1)
                            .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                            .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap())
        );
        gl_panel_3.setVerticalGroup(
        	gl_panel_3.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_3.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(label_1)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(56, Short.MAX_VALUE))
                    .addComponent(calendar, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
        );
        panel_3.setLayout(gl_panel_3);

		// Placeholder text; pegaVersaoSistema overwrites it in the constructor.
		lblVersaoSistema = new JLabel("1.00");
		lblVersaoSistema.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblVersaoSistema.setForeground(Color.WHITE);

		JLabel lblVerso = new JLabel("VERSÃO:");
		lblVerso.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblVerso.setForeground(Color.WHITE);

		lblNomeDoUsuario = new JLabel("Nome do usuario");
		lblNomeDoUsuario.setForeground(Color.WHITE);
		lblNomeDoUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblUsurio = new JLabel("USUÁRIO:");
		lblUsurio.setForeground(Color.WHITE);
		lblUsurio.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Starts with the offline icon; verificaServidorStatus replaces the icon, the text and
		// their tooltips.
		lblIconStatus = new JLabel("");
		lblIconStatus.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/offline_24.png")));

		lblStatusNome = new JLabel("Status");
		lblStatusNome.setForeground(new Color(135, 206, 250));
		lblStatusNome.setFont(new Font("Dialog", Font.BOLD, 20));

		JLabel lblIpLocalRotulo = new JLabel("IP LOCAL:");
		lblIpLocalRotulo.setForeground(Color.WHITE);
		lblIpLocalRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Placeholder; pegaDadosLogin overwrites it with the lookup result or a fallback text.
		lblIpLocal = new JLabel("0.0.0.0");
		lblIpLocal.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblIpLocal.setForeground(Color.WHITE);

		// Created visible; the constructor hides it unless an update starts.
		gifAtualizacaoBancoDados = new JLabel("");
		gifAtualizacaoBancoDados.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/loading_24.gif")));
		gifAtualizacaoBancoDados.setHorizontalAlignment(SwingConstants.CENTER);

		// Placeholder; pegaDadosLogin overwrites it with the public IP lookup or a fallback text.
		lblIpWeb = new JLabel("192.168.1.131");
		lblIpWeb.setForeground(Color.WHITE);
		lblIpWeb.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblIpWebRotulo = new JLabel("IP WEB:");
		lblIpWebRotulo.setForeground(Color.WHITE);
		lblIpWebRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Status bar layout: status icon and text, the indicator, the local and web IP, then the
        // user and the version pushed to the right by a flexible gap.
        GroupLayout gl_panel_1 = new GroupLayout(panel_1);
        gl_panel_1.setHorizontalGroup(
        	gl_panel_1.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblIconStatus)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblStatusNome, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(gifAtualizacaoBancoDados)
                    .addGap(33)
                    .addComponent(lblIpLocalRotulo)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblIpLocal, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addGap(18)
                    .addComponent(lblIpWebRotulo)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblIpWeb, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 194, Short.MAX_VALUE)
                    .addComponent(lblUsurio)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(lblNomeDoUsuario)
                    .addGap(18)
                    .addComponent(lblVerso)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(lblVersaoSistema)
                    .addContainerGap())
        );
        gl_panel_1.setVerticalGroup(
        	gl_panel_1.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(lblIconStatus, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                            .addComponent(lblStatusNome, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                            .addGroup(gl_panel_1.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                                .addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(lblVersaoSistema)
                                    .addComponent(lblVerso)
                                    .addComponent(lblNomeDoUsuario)
                                    .addComponent(lblUsurio))
                                    .addComponent(lblIpLocal)
                                    .addComponent(lblIpLocalRotulo)
                                .addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(lblIpWebRotulo)
                                    .addComponent(lblIpWeb)))))
                            .addComponent(gifAtualizacaoBancoDados, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addContainerGap())
        );
        panel_1.setLayout(gl_panel_1);

        // The displayed tree is built here, so its contents follow the role at the moment the
        // window is created.
        JTree tree_1 = new JTree(criarArvoreMenu());
        tree_1.setFocusable(false);

		// Dispatch by the clicked node's text: each label made in criarArvoreMenu maps to one
		// handler, and folder nodes and labels without a match do nothing.
		tree_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				TreePath tp = tree_1.getPathForLocation(me.getX(), me.getY());
				if (tp != null) {
					// Comparisons need the exact node text, accents included.
					String selecao = tp.getLastPathComponent().toString();
					if (selecao.equals("Inicio")) {
						chamaInicioPanel();
					}
					// When the company requires an open cash register, PDV and detailed sale need
					// one opened by this user; otherwise they open directly.
					if (selecao.equals("PDV")) {
						if (Logado.getEmpresa().getAberturaCaixa()) {
							if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
							    abrirJanelaPdv();
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						} else {
							abrirJanelaPdv();
						}
					}
					// Same open-cash rule as the PDV node above.
					if (selecao.equals("Venda detalhada")) {
						if (Logado.getEmpresa().getAberturaCaixa()) {
							if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
								abrirJanelaVendaDetalhada();
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						} else {
                            abrirJanelaVendaDetalhada();
						}
					}
					if (selecao.equals("Categorias de Produtos")) {
						chamaCategoriasPanel();
					}
					if (selecao.equals("Categorias de Clientes")) {
						chamaCategoriasClientesPanel();
					}
					if (selecao.equals("Categorias de Vendas")) {
						chamaCategoriasVendasPanel();
					}
					if (selecao.equals("Clientes")) {
                        chamaClientesPanel();
					}

					if (selecao.equals("Cargo")) {
                        chamaCargoPanel();
					}

					if (selecao.equals("Formas de pagamento")) {
						chamaFormaPagamentoPanel();
					}
					if (selecao.equals("Fornecedores")) {
                        chamaFornecedorPanel();
					}
					if (selecao.equals("Funcionarios")) {
                        chamaFuncionarioPanel();
					}
					if (selecao.equals("Marcas")) {
                        chamaMarcaPanel();
					}
					if (selecao.equals("Produtos")) {
                        chamaProdutosPanel();
					}
					if (selecao.equals("Estoques")) {
                        chamaEstoquesPanel();
					}
					if (selecao.equals("Rotas")) {
                        chamaRotasPanel();
					}
					if (selecao.equals("Cargas")) {
                        chamaCargasPanel();
					}
					if (selecao.equals("Unidades")) {
                        chamaUnidadesPanel();
					}
					// This is the register node under Arquivo; the settings node is Usuário,
					// without the s.
					if (selecao.equals("Usuários")) {
                        chamaUsuariosPanel();
					}
					if (selecao.equals("Transportadoras")) {
                        chamaTransportadorasPanel();
					}
					if (selecao.equals("Veiculos")) {
                        chamaVeiculosPanel();
					}
					if (selecao.equals("Ordem de serviço")) {
                        chamaOrdemServicoPanel();
					}
					if (selecao.equals("Histórico envio e-mail's")) {
                        chamaHistoricoEnvioEmailPanel();
					}
					if (selecao.equals("Reservas")) {
                        chamaReservaPanel();
					}
					if (selecao.equals("Ponto")) {
						chamaPontoPanel();
					}
					if (selecao.equals("Consultar vendas")) {
                        chamaConsultarVendasPanel();
					}
					if (selecao.equals("Contas a receber")) {
                        chamaContasReceberPanel();
					}
					if (selecao.equals("Contas a pagar")) {
                        chamaContasPagarPanel();
					}
					if (selecao.equals("Bancos")) {
                        chamaBancoPanel();
					}
					if (selecao.equals("Agências")) {
                        chamaAgenciaPanel();
					}
					if (selecao.equals("Contas bancárias")) {
                        chamaContasBancariasPanel();
					}
					if (selecao.equals("Cobranças")) {
						chamaCobrancaPanel();
					}
					if (selecao.equals("Boletos")) {
                        chamaBoletoPanel();
					}
					if (selecao.equals("Cheques")) {
                        chamaChequePanel();
					}
					if (selecao.equals("Credenciais PIX")) {
                        chamaCredenciasPixPanel();
					}
					if (selecao.equals("Credenciais Cobranca")) {
						chamaCredenciasCobrancaPanel();
					}
					if (selecao.equals("PIX")) {
                        chamaPixPanel();
					}
					if (selecao.equals("Caixa")) {
                        chamaCaixaPanel();
					}
					if (selecao.equals("Caixa mobile")) {
                        chamaCaixaMobilePanel();
					}
					if (selecao.equals("Fluxo de Caixa")) {
                        chamaFluxoCaixaPanel();
					}
					if (selecao.equals("Crédito Cliente")) {
                        chamaCreditoClientePanel();
					}
					if (selecao.equals("Comissões")) {
                        chamaComissoesPanel();
					}
					if (selecao.equals("Compra")) {
                        chamaCompraPanel();
					}
					if (selecao.equals("Pesquisa produção")) {
                        chamaPesquisaProducaoPanel();
					}
					if (selecao.equals("Nf-e de saída")) {
                        chamaConsultarSaidaNfePanel();
					}
					if (selecao.equals("Nf-e de entrada")) {
                        chamaConsultarEntradaNfePanel();
					}
					if (selecao.equals("Cest")) {
                        chamaCestNfePanel();
					}
					if (selecao.equals("Ncm")) {
                        chamaNcmNfePanel();
					}
					if (selecao.equals("Natureza Operação")) {
                        chamaTipoNaturezaOperacaoNfePanel();
					}
					if (selecao.equals("MDF-e")) {
                        chamaMdfePanel();
					}
					if (selecao.equals("CT-e")) {
                        chamaCtePanel();
					}

					if (selecao.equals("Conversão CFOP")) {
                        chamaConversaoCfopPanel();
					}
					if (selecao.equals("SNGPC")) {
                        chamaSNGPCPanel();
					}
					if (selecao.equals("Farmacêutico")) {
                        chamaConfigFarmaceuticoPanel();
					}
					if (selecao.equals("Relatórios")) {
                        chamaRelatoriosPanel();
					}
					if (selecao.equals("Whatsapp")) {
                        chamaWhatsappPanel();
					}
					if (selecao.equals("Espelho global")) {
                        chamaEspelhoGlobalPanel();
					}
					// The accountant settings need no password, unlike the company, fiscal and
					// user settings below.
					if (selecao.equals("Contabilidade")) {
                        chamaConfigContabilidadePanel();
					}
					if (selecao.equals("Empresa")) {
						// Company and fiscal settings need password confirmation first and pass
						// true twice; the user settings below pass false as the third argument.
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
                            chamaConfigEmpresaPanel();
						}
					}
					if (selecao.equals("Fiscais")) {
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
                            abrirJanelaConfiguracoesFiscais();
						}
					}
					if (selecao.equals("Usuário")) {
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
							chamaConfigUsuarioPanel();
						}
					}
					// Same exit dialog as closing the window, without the open-sale check.
					if (selecao.equals("Sair")) {
                        chamaTelaSair();
					}
				}
			}
		});
		// The root is hidden and the handles are shown, so the top folders appear as the first
		// level.
		tree_1.setShowsRootHandles(true);
		tree_1.setRootVisible(false);
    	scrollPane.setViewportView(tree_1);
    	// RenderizarTree supplies a per-node icon and the lock icon in limited mode.
    	tree_1.setCellRenderer(new RenderizarTree());

		JLabel label = new JLabel("");
		label.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}
		});
		label.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/img/logo_velejar_03.png")));

		JPanel panel_2 = new JPanel();
    	panel_2.setBackground(Color.DARK_GRAY);

        // Top bar: the shortcut strip on the left, and the logo fixed at 193 pixels on the right.
        GroupLayout gl_panel = new GroupLayout(panel);
        gl_panel.setHorizontalGroup(
        	gl_panel.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel.createSequentialGroup()
                .addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 771, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(label, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE))
        );
        gl_panel.setVerticalGroup(
        	gl_panel.createParallelGroup(Alignment.TRAILING)
                .addComponent(label, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                .addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
        );

		// Shortcut icons share one pattern: entering and leaving swap the icon, a click sets a
		// pressed icon and acts only when the icon is enabled, and otherwise a no-access warning
		// appears.
		lblAtalhoCliente = new JLabel("");
		lblAtalhoCliente.setToolTipText("Clientes - F5");
		lblAtalhoCliente.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48_2.png")));
				if (lblAtalhoCliente.isEnabled()) {
					// getModifiersEx must equal SHIFT_DOWN_MASK exactly: Shift alone opens the
					// search window, while no modifier or Shift with another modifier opens the
					// tab.
					switch (e.getModifiersEx()) {
						case InputEvent.SHIFT_DOWN_MASK:
                            abrirJanelaPesquisaCliente();
							break;
						default:
                            chamaClientesPanel();
						break;
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblAtalhoCliente.setHorizontalAlignment(SwingConstants.CENTER);
		lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48.png")));

		lblAtalhoProduto = new JLabel("");
		lblAtalhoProduto.setToolTipText("Produtos - F6");
		lblAtalhoProduto.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48_1.png")));
				if (lblAtalhoProduto.isEnabled()) {
					switch (e.getModifiersEx()) {
					case InputEvent.SHIFT_DOWN_MASK:
                        abrirJanelaPesquisaProduto();
						break;
					default:
                        chamaProdutosPanel();
					break;
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48.png")));
		lblAtalhoProduto.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoContasReceber = new JLabel("");
		lblAtalhoContasReceber.setToolTipText("Contas a receber - F7");
		lblAtalhoContasReceber.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48_2.png")));
				// Limited mode is checked before the enabled state here, so limited companies see
				// the upgrade notice rather than the no-access warning.
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoContasReceber.isEnabled()) {
						switch (e.getModifiersEx()) {
							case InputEvent.SHIFT_DOWN_MASK:
                                abrirJanelaContasReceber();
							break;
						default:
                            chamaContasReceberPanel();
						}
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});
		lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48.png")));
		lblAtalhoContasReceber.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoPdv = new JLabel("");
		lblAtalhoPdv.setToolTipText("PDV - F1");
		lblAtalhoPdv.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoPdv.isEnabled()) {
						// Same open-cash rule as the tree's PDV node.
						if (Logado.getEmpresa().getAberturaCaixa()) {
							if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
                                abrirJanelaPdv();
							}
							else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						} else {
                            abrirJanelaPdv();
						}
					}
					else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});
		lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48.png")));
		lblAtalhoPdv.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoVendaDetalhada = new JLabel("");
		lblAtalhoVendaDetalhada.setToolTipText("Vendas - F2");
		lblAtalhoVendaDetalhada.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48_2.png")));
				// The detailed-sale icon has no limited-mode check, like
				// abrirJanelaVendaDetalhada.
				if (lblAtalhoVendaDetalhada.isEnabled()) {
					if (Logado.getEmpresa().getAberturaCaixa()) {
						if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
                            abrirJanelaVendaDetalhada();
						} else {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					} else {
                        abrirJanelaVendaDetalhada();
					}
				}
				else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48.png")));
		lblAtalhoVendaDetalhada.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoEnviarBackUpNuvem = new JLabel("");
		lblAtalhoEnviarBackUpNuvem.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48_2.png")));
                // Starts the cloud backup; the icon hides itself inside the worker until the
                // backup ends.
                backUpNuvem();
			}
		});
		lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48.png")));
		lblAtalhoEnviarBackUpNuvem.setToolTipText("Salvar BackUp na nuvem");
		lblAtalhoEnviarBackUpNuvem.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoBackup = new JLabel("");
		lblAtalhoBackup.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48_2.png")));
				// The local backup runs on the event thread; an interrupt is only printed.
				BackUp backUp = new BackUp();
				try {
					backUp.salvarBackup();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48.png")));
		lblAtalhoBackup.setToolTipText("Realizar backup");
		lblAtalhoBackup.setHorizontalAlignment(SwingConstants.CENTER);

		lblConsultaVendas = new JLabel("");
		lblConsultaVendas.setToolTipText("Consultar vendas - F3");
		lblConsultaVendas.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48_2.png")));
				if (lblConsultaVendas.isEnabled()) {
                    chamaConsultarVendasPanel();
				}
				else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48.png")));

		// Separator image between the sales group and the register shortcuts.
		JLabel label_2 = new JLabel("");
		label_2.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/separador_48.png")));

		lblAtalhoCaixa = new JLabel("");
		lblAtalhoCaixa.setToolTipText("Caixa - F4");
		lblAtalhoCaixa.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoCaixa.isEnabled()) {
                        chamaCaixaPanel();
					}
					else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});
		lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48.png")));

		// Shown or hidden by the constructor according to the login and automatic-sync settings,
		// and disabled by gratuito.
		lblAtalhoSincronismo = new JLabel("");
		lblAtalhoSincronismo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					// ParametrosSistema.isSincronizando is the shared flag that keeps two syncs
					// from running at once. The worker sets it on start, and the finally block
					// clears it and restores the icons even when sincronizarWeb throws.
					if (ParametrosSistema.isSincronizando() == false) {
						SwingWorker<?, ?> w = new SwingWorker<Object, Object>() {
							@Override
							protected Object doInBackground() throws Exception {
								ParametrosSistema.setSincronizando(true);
								try {
								lblAtalhoSincronismo.setVisible(false);
								gifAtualizacaoBancoDados.setToolTipText("Sincronizando banco de dados");
								gifAtualizacaoBancoDados.setVisible(true);
                                sincronizarWeb();
								AlertaConfirmacao atencao = new AlertaConfirmacao();
								atencao.setTpMensagem("Sincronismo finalizado.");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								} finally {
								gifAtualizacaoBancoDados.setVisible(false);
								lblAtalhoSincronismo.setVisible(true);
								ParametrosSistema.setSincronizando(false);
								}
								return 0;
							}
						};
						w.execute();
						// A one-thread scheduler sets a 15-minute timeout that warns and cancels
						// the worker if it is not done. The second task shuts the scheduler down
						// after six seconds, and delayed tasks already scheduled still run after
						// shutdown by default, so the timeout stays armed.
						ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
						scheduler.schedule(() -> {
							if (!w.isDone()) {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("Tempo limite excedido. Cancelando o sincronismo...");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								// Cancels the worker with interruption if it is still running at
								// the timeout.
								w.cancel(true); // Cancela o sincronismo
							}
						}, 15, TimeUnit.MINUTES);
						scheduler.schedule(() -> {
							scheduler.shutdown();
						}, 6, TimeUnit.SECONDS);
					} else {
						// A click while a sync is running shows this warning instead of starting
						// another sync.
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Uma sincronização já esta sendo realizada neste momento!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48.png")));
			}
		});
		lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48.png")));
		lblAtalhoSincronismo.setToolTipText("Sincronizar com servidor web");
		lblAtalhoSincronismo.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoContasPagar = new JLabel("");
		lblAtalhoContasPagar.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoContasPagar.isEnabled()) {
                        chamaContasPagarPanel();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48.png")));
			}
		});
		lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48.png")));
		lblAtalhoContasPagar.setToolTipText("Contas a pagar - F8");
		lblAtalhoContasPagar.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel label_2_1 = new JLabel("");
		label_2_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/separador_48.png")));

		// verificaPermissoes decides its visibility and gratuito disables it; its click checks
		// limited mode first, then the enabled state.
		lblAtalhoReserva = new JLabel("");
		lblAtalhoReserva.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoReserva.isEnabled()) {
                        chamaReservaPanel();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48.png")));
			}
		});
		lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48.png")));
		lblAtalhoReserva.setToolTipText("Reservas");
		lblAtalhoReserva.setHorizontalAlignment(SwingConstants.CENTER);

		// A local label, not a field, so verificaPermissoes and gratuito never change it.
		JLabel lblAtalhoPonto = new JLabel("");
		lblAtalhoPonto.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoPonto.isEnabled()) {
                        chamaPontoPanel();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48.png")));
			}
		});
		lblAtalhoPonto.setToolTipText("Ponto");
		lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48.png")));
		lblAtalhoPonto.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel label_2_2 = new JLabel("");
		label_2_2.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/separador_48.png")));

		// Assistant icon; a click opens chamarOni's dialog, with no permission or limited-mode
		// check.
		JLabel lblAtalhoPonto_1 = new JLabel("");
		lblAtalhoPonto_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
                chamarOni();
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoPonto_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/oni01_48_1.gif")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoPonto_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/oni01_48.gif")));
			}
		});
		lblAtalhoPonto_1.setToolTipText("Olá, sou o Oni, como posso lhe ajudar?");
		lblAtalhoPonto_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/oni01_48.gif")));
		lblAtalhoPonto_1.setHorizontalAlignment(SwingConstants.CENTER);
        // Strip order from left to right: PDV, detailed sale, sales search, cash, separator,
        // clients, products, receivables, payables, separator, reservations, ponto, a flexible
        // gap, assistant, separator, sync, local backup, cloud backup.
        GroupLayout gl_panel_2 = new GroupLayout(panel_2);
        gl_panel_2.setHorizontalGroup(
        	gl_panel_2.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_2.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblAtalhoPdv, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoVendaDetalhada, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblConsultaVendas)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoCaixa)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoCliente)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoProduto, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoContasReceber, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoContasPagar, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_2_1, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoReserva, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoPonto, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                    .addComponent(lblAtalhoPonto_1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_2_2, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoSincronismo, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoBackup, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoEnviarBackUpNuvem, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        gl_panel_2.setVerticalGroup(
        	gl_panel_2.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_2.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
                    .addComponent(lblAtalhoPonto_1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_2_2, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoPonto, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoReserva, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_2_1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoContasPagar, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoContasReceber, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoProduto, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoCliente, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                    .addComponent(label_2)
                    .addComponent(lblConsultaVendas)
                    .addComponent(lblAtalhoVendaDetalhada, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoSincronismo, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
                    .addComponent(lblAtalhoBackup, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoEnviarBackUpNuvem, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoPdv, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblAtalhoCaixa))
                .addContainerGap())
        );
        // Layouts are set on their containers last, after all components and groups exist.
        panel_2.setLayout(gl_panel_2);
        panel.setLayout(gl_panel);
        contentPane.setLayout(gl_contentPane);
	}

	/**
	 * Loads the start-up WAV from the classpath into a Clip and plays it once, since loop(0) adds
	 * no repeats. Any failure shows a warning instead of stopping start-up.
	 */
	private static void alertaSonoroInicio() {
		try {

			Clip oClip = AudioSystem.getClip(); // objeto mixer
			AudioInputStream oStream = AudioSystem
					.getAudioInputStream(ControleVenda.class.getResource("/br/com/galrivik/audio/abertura_02.wav")); // objeto leitor de
			oClip.open(oStream); // som, leitura do arquivo
			oClip.loop(0); // leitura do audio apenas uma vez

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi possivel executar o áudio de inicialização.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void sincronizarWeb() {
		// Sync steps in order: mobile sales, mobile cash registers, then every sync flag reset;
		// called only from the sync worker.
		controleSincronismo.sincronizarVendasMoveis();
		controleSincronismo.sincronizarCaixasMoveis();
		controleSincronismo.atualizarTodosSincFalse();
	}

	private void verificandoVencimentoCertificado() {
		// Walks the certificate list returned by CertificadoService and warns about each one that
		// is near expiry or already expired.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					Certificado certificado = null;

					// listaCertificadosWindows is called again for the size check and for each
					// index.
					for (int i = 0; i < CertificadoService.listaCertificadosWindows().size(); i++) {
						certificado = CertificadoService.listaCertificadosWindows().get(i);

						if (certificado != null) {

							// Teste Certificado proximo do vencimento
							long diasRestantes = certificado.getDiasRestantes();
							// Warns on odd day counts from 1 to 29, so a certificate in its last
							// month prompts every other day. Example: 29, 27 and so on down to 1
							// days remaining warn, while 30 or 28 do not.
							if (diasRestantes > 0 && diasRestantes <= 30 && diasRestantes % 2 != 0) {

								String s = "Procure a EXEMPLO SISTEMAS para renovar seu certificado digital. \n \nCERTIFICADO DIGITAL -  Nome: " + certificado.getNome() + " - Vencimento: "
										+ certificado.getVencimento() + " - Dias restantes: " + certificado.getDiasRestantes();
								AlertaCertificado atencao = new AlertaCertificado();
								atencao.setTpMensagem(s);
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);

							}

							// Teste Certificado Vencido
							if (certificado.getDiasRestantes() <= 0) {
								// Zero or fewer days remaining always warns, on every start.
								String s = "Procure a EXEMPLO SISTEMAS para renovar seu certificado digital, ele esta vencido! \n \nCERTIFICADO DIGITAL -  Nome: " + certificado.getNome()
										+ " - Vencimento: " + certificado.getVencimento() + " - Está Vencido!";
								AlertaCertificado atencao = new AlertaCertificado();
								atencao.setTpMensagem(s);
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}
					}
				} catch (CertificadoException e) {
					e.printStackTrace();
				}
			}
		});

		// Criar uma nova Thread para iniciar tr
		Thread threadPrincipal = new Thread(new Runnable() {
			// Limits the check to 20 seconds: the list thread is interrupted if it is still alive
			// after that, and a line is printed.
			@Override
			public void run() {
				tr.start(); // Inicia a Thread tr.
				try {
					tr.join(20000); // Espera a Thread tr terminar ou atingir 20 segundos
					if (tr.isAlive()) {
						tr.interrupt(); // Interrompe a Thread tr se ela ainda estiver em execução
						System.out.println("Thread foi interrompida devido ao tempo limite.");
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});

		// Iniciar a Thread principal
		threadPrincipal.start();
	}

	// Renderiza os nós sempre desabilitados, sem seleção e sem foco
	static class CustomDefaultTreeCellRenderer extends DefaultTreeCellRenderer {

		/**
		 * The sel and hasFocus parameters are overwritten before the superclass call, so a cell
		 * never paints as selected or focused, and the returned component is then disabled.
		 */
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

			Component treeCellRendererComponent;

			sel = false;
			hasFocus = false;
			treeCellRendererComponent = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			treeCellRendererComponent.setEnabled(false);

			return treeCellRendererComponent;
		}
	}

	/*
	 * Tree cell renderer that sets the background selection colour and picks an
	 * icon for each node of the main window's tree, showing a lock icon for some
	 * nodes when the company's access is limited.
	 */
	class RenderizarTree extends DefaultTreeCellRenderer implements TreeCellRenderer {

		private static final long serialVersionUID = 1L;

		/**
		 * The superclass first sets the text, colours and default icon; an icon is then picked by
		 * the node's exact label, and labels with no match keep the default.
		 */
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {

			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

			// Light blue selection background, the same tone as the status text before the first
			// probe.
			setBackgroundSelectionColor(new Color(135, 206, 250));

			// The root is the node labelled with a single space, matching criarArvoreMenu.
			if (node.toString().equals(" ")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/img/logo_arvore.png")));
			}

			if (node.toString().equals("Inicio")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")));
			}

			if (node.toString().equals("Arquivo")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}

			if (node.toString().equals("Categorias de Produtos")) {
				// In limited mode, many items show the lock icon. The lock changes only the icon;
				// what a click does is decided by the chama method that the tree handler calls.
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/categorias_24.png")));
				}
			}
			
			if (node.toString().equals("Categorias de Clientes")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/categoriaClientes_24.png")));
				}
			}
			
			if (node.toString().equals("Categorias de Vendas")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/categorias_24.png")));
				}
			}
			
			if (node.toString().equals("Clientes")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")));
			}
			
			if (node.toString().equals("Cargo")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cargo_24.png")));
				}
			}
			
			if (node.toString().equals("Formas de pagamento")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/formaPagamento_24.png")));
				}
			}
			
			if (node.toString().equals("Fornecedores")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/fornecedor_24.png")));
				}
			}
			
			if (node.toString().equals("Funcionarios")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/funcionarios_24.png")));
				}
			}
			
			if (node.toString().equals("Marcas")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/marca_24.png")));
				}
			}
			
			if (node.toString().equals("Produtos")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")));
			}
			
			if (node.toString().equals("Estoques")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/estoque_24.png")));
				}
			}
			
			if (node.toString().equals("Itens")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/item_24.png")));
				}
			}
			
			if (node.toString().equals("Rotas")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/mapa_24.png")));
				}
			}
			
			if (node.toString().equals("Cargas")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/carga_24.png")));
				}
			}
			
			if (node.toString().equals("Unidades")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/unidade_24.png")));
			}
			
			if (node.toString().equals("Usuários")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/usuario_24.png")));
				}
			}
			
			if (node.toString().equals("Transportadoras")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/transportadora_24.png")));
			}
			
			if (node.toString().equals("Veiculos")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/veiculo_24.png")));
			}
			
			if (node.toString().equals("Ordem de serviço")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/ordem_servico_24.png")));				}
			}
			
			if (node.toString().equals("Histórico envio e-mail's")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/historico_24.png")));
			}
			
			if (node.toString().equals("Reservas")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_24.png")));
				}
			}
			
			if (node.toString().equals("Ponto")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_24.png")));
				}
			}
			
			if (node.toString().equals("Vendas")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}
			
			if (node.toString().equals("PDV")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_24.png")));
				}
			}
			
			if (node.toString().equals("Venda detalhada")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
			}
			
			if (node.toString().equals("Consultar vendas")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_24.png")));
			}
			
			if (node.toString().equals("Comissões")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
				}
			}
			
			if (node.toString().equals("Compra")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/compra_24.png")));
				}
			}
			
			if (node.toString().equals("Espelho global")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/espelho_24.png")));
				}
			}
			
			if (node.toString().equals("Financeiro")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}
			
			if (node.toString().equals("Balanço")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/balanco_24.png")));
				}
			}
			
			if (node.toString().equals("Caixa")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")));
				}
			}
			
			if (node.toString().equals("Caixa mobile")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_24.png")));
				}
			}

			if (node.toString().equals("Fluxo de Caixa")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/fluxo_caixa_24.png")));
				}
			}
			
			if (node.toString().equals("Crédito Cliente")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
				}
			}
			
			if (node.toString().equals("Contas a receber")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));
				}
			}
			
			if (node.toString().equals("Contas a pagar")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));
				}
			}
			
			if (node.toString().equals("Bancos")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/banco_24.png")));
				}
			}
			
			if (node.toString().equals("Agências")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/agencia_24.png")));
				}
			}
			
			if (node.toString().equals("Contas bancárias")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/conta_bancaria_24.png")));
				}
			}
			
			if (node.toString().equals("Boletos")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
				}
			}
			
			if (node.toString().equals("Cobranças")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
				}
			}
			
			if (node.toString().equals("Cheques")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cheque_24.png")));
				}
			}
			
			if (node.toString().equals("Credenciais PIX")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pix_24.png")));
				}
			}

			if (node.toString().equals("Credenciais Cobranca")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
				}
			}

			if (node.toString().equals("PIX")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pix_24.png")));
				}
			}
			
			if (node.toString().equals("Produção")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}
			
			if (node.toString().equals("Pesquisa produção")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/fabrica_24.png")));
				}
			}
			
			if (node.toString().equals("Fiscal")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}
			
			if (node.toString().equals("Nf-e de saída")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
			}
			
			if (node.toString().equals("Nf-e de entrada")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
			}
			
			if (node.toString().equals("Cest")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
			}
			
			if (node.toString().equals("Ncm")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
			}
			
			if (node.toString().equals("Natureza Operação")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
			}

			if (node.toString().equals("MDF-e")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/mdfe_24.png")));
				}
			}
			
			if (node.toString().equals("CT-e")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/cte_24.png")));
				}
			}

			if (node.toString().equals("Conversão CFOP")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/movimentacao_24.png")));
			}
			
			if (node.toString().equals("Anvisa")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/anvisa_icon_24.png")));
			}
			
			if (node.toString().equals("SNGPC")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/sngpc_24.png")));
				}
			}
			
			if (node.toString().equals("Farmacêutico")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/farmaceutico_24.png")));
				}
			}

			if (node.toString().equals("Relatórios")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
				}
			}

			if (node.toString().equals("Ferramentas")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}
			
			if (node.toString().equals("Whatsapp")) {
				if(Logado.getEmpresa().isLimitado()) {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/travado_24.png")));
				} else {
					setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")));
				}
			}

			if (node.toString().equals("Configurações")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}
			
			if (node.toString().equals("Contabilidade")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contabilidade_24.png")));
			}
			
			if (node.toString().equals("Empresa")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")));
			}
			
			if (node.toString().equals("Fiscais")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
			}
			
			if (node.toString().equals("Usuário")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/usuario_24.png")));
			}
			
			if (node.toString().equals("Ajuda")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
			}
			
			if (node.toString().equals("Sair")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/sair_24.png")));
			}

			// Returns this renderer, as DefaultTreeCellRenderer does, now carrying the icon chosen
			// above.
			return this;
		}

	}
}
