package br.com.galrivik.view.janela;
import br.com.galrivik.atualizacao.Atualizar;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.bd.ExecutarComandoSQL;
import br.com.galrivik.controle.ControleCobranca;
import br.com.galrivik.controle.ControleContasReceber;
import br.com.galrivik.controle.ControleSincronismo;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.RotinaContaReceberCabecalhos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.ManutencaoEmpresa;
import br.com.galrivik.util.ObservaAtualizacao;
import br.com.galrivik.util.ObservaServidor;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.TestaConexao;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.util.WebUtil;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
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
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.Fechar;

import java.awt.Color;
import java.awt.EventQueue;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Main window. The constructor builds the interface and then runs the startup checks, some of
 * which can end the process.
 */
public class JanelaPrincipalAvancada extends JFrame {


	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblVersaoSistema;
	private JLabel lblIconStatus;
	private JLabel lblStatusNome;
	private JLabel lblNomeDoUsuario;
	private JLabel lblIpLocal;

	private Atualizar atualizar = new Atualizar();
	private JLabel lblAtalhoPdv;
	private JLabel lblAtalhoVendaDetalhada;
	private JLabel lblAtalhoEnviarBackUpNuvem;
	private JLabel lblAtalhoBackup;
	private JLabel lblConsultaVendas;
	private JLabel lblAtalhoCliente;
	private JLabel lblAtalhoProduto;
	private JLabel lblAtalhoContasReceber;
	private DefaultMutableTreeNode vendasTree;
	private CaixaCabecalhos caixaCabecalhos;
	private ControleCobranca controleCobranca;
	private JLabel lblAtalhoCaixa;
	private VerificaVendaAberta verificaVendaAberta;
	private ControleSincronismo controleSincronismo;
	private ControleContasReceber controleContasReceber;
	private RotinaContaReceberCabecalhos rotinaContaReceberCabecalhos;
	private JLabel gifAtualizacaoBancoDados;
	private JLabel lblAtalhoSincronismo;
	private JTabbedPane tabbedPane;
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
	private PanelWhatsapp whatsasppPanel;
	private PanelConfiguracaoFarmaceutico configuracaoFarmaceutico;
	private PanelConfiguracaoFiscal configFiscal;
	private PanelConfiguracaoUsuario configUsuario;
	private PanelConfiguracaoContador configContador;
	private PanelConfiguracaoEmpresa configEmpresa;
	private JLabel lblAtalhoContasPagar;
	private DefaultMutableTreeNode nfeTree;
	private SimpleDateFormat formatDataIfem = new SimpleDateFormat("dd-MM-yyyy");
	private SimpleDateFormat formatDataRotina = new SimpleDateFormat("dd/MM/yyyy");
	private JLabel lblIpererWeb;
	private JLabel lblIpWeb;
	private Date dataCalendario;
	private JLabel lblAtalhoReserva;
	private JLabel label_1;
	private JLabel label_3;
	private JLabel label_4;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
        // Builds the frame on the event dispatch thread. Any exception during construction is only
        // printed, and no window appears.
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
		// Must run first; the status, login and shortcut labels written later in this constructor
		// have to exist by then.
		criarJanela();
		iniciaVariaveis();
		criarArvoreMenu();
		pegaVersaoSistema();

		// ******************************* rotinas ao abrir a tela principal
		if (verificaServidorStatus()) {
			SwingWorker<?, ?> workerEmpresa = new SwingWorker<Object, Object>() {
				@Override
				protected Object doInBackground() throws Exception {
					ManutencaoEmpresa.verificaSitucaoEmpresa();
					verificarEmpresaStatus();
					return 0;
				}
			};

			workerEmpresa.execute();

			// The update runs only when the company's stored version differs from the running one.
			if (!Logado.getEmpresa().getVersao().equals(ParametrosSistema.getVersaoAtual())) {

				SwingWorker<?, ?> workerAtualizacao = new SwingWorker<Object, Object>() {
					@Override
					protected Object doInBackground() throws Exception {
						gifAtualizacaoBancoDados.setToolTipText("Atualizando o sistema");
						gifAtualizacaoBancoDados.setVisible(true);
						atualizar.atualizar();

						// Skipped if atualizar throws, in which case the indicator stays visible.
						gifAtualizacaoBancoDados.setVisible(false);

						return 0;
					}
				};

				workerAtualizacao.execute();

			} else {
				gifAtualizacaoBancoDados.setVisible(false);
			}

		} else {
			gifAtualizacaoBancoDados.setVisible(false);
		}

		// Runs whether or not the connectivity test succeeded.
		SwingWorker<?, ?> workerContabilidade = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {

				// Verifica se tem que enviar NFes para o contador
				if (Logado.getEmpresa().getFiscal()) {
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

		pegaDadosLogin();

		// Verifica se tem que aparecer um alerta sonoro
		if (Logado.getEmpresa().getAlertaSonoro()) {
			alertaSonoroInicio();
		}

		verificaPermissoes();

		aplicarCorrecoes();

		if (Logado.isSincNuvemLogin()) {
			lblAtalhoSincronismo.setVisible(true);
		} else {
			lblAtalhoSincronismo.setVisible(false);
		}

		// Can turn the shortcut on even when the previous check hid it, and starts
		// ObservaAtualizacao only when the server is localhost.
		if (Logado.getEmpresa().getSincronizarAutomatico() && Logado.getIpServidorLocal().equals("localhost")) {
			new ObservaAtualizacao();
			lblAtalhoSincronismo.setVisible(true);
		}

		ObservaServidor observaServidor = new ObservaServidor();
		Thread threadServidor = observaServidor;
		threadServidor.start();

		verificandoVencimentoCertificado();
		checarCobrancas();

		gratuito();
	}

	/**
	 * Returns at once; a separate thread starts the refresh and waits for it, so the constructor
	 * never blocks on it.
	 */
	private void checarCobrancas() {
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
		caixaCabecalhos = new CaixaCabecalhos();
		controleCobranca = new ControleCobranca();
		controleSincronismo = new ControleSincronismo();
		controleContasReceber = new ControleContasReceber();
		rotinaContaReceberCabecalhos = new RotinaContaReceberCabecalhos();
	}

	// metodo para sair
	private void chamaTelaSair() {
		Fechar fecharView = new Fechar();
		fecharView.setModal(true);
		fecharView.setLocationRelativeTo(null);
		fecharView.setVisible(true);
		if (fecharView.isLogou()) {
			dispose();
		}
	}

	/**
	 * Runs on the constructing thread, so the window waits for both address lookups. Any failure
	 * there leaves a fallback text instead of stopping startup.
	 */
	private void pegaDadosLogin() {

		lblNomeDoUsuario.setText(Logado.getUsuario().getNome());
		try {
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

	/**
	 * Called from workerEmpresa's background thread, and only when the connectivity check passed.
	 */
	private void verificarEmpresaStatus() {
		// An inactive company always ends in the session being killed and the process exiting,
		// after the dialog is closed.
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
			HibernateUtilLocal.matarSessao();
			System.exit(0);
		} else {

			int diasUltimoAcesso = calcularDiasUltimoAcessoWeb();
			if (diasUltimoAcesso > 0) {
				// From 1 to 9 days the message shows the days left, e.g. 7 days since the last
				// access gives 10 - 7 = 3.
				if (diasUltimoAcesso < 10) {// da um aviso
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"Aten\u00e7\u00e3o, \u00e9 necess\u00e1rio que seu sistema se conecte a internet em at\u00e9 "
									+ (10 - diasUltimoAcesso) + " dia(s) para evitar bloqueios. Favor verificar sua conex\u00e3o!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
				if (diasUltimoAcesso == 10) {// da um aviso
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"Aten\u00e7\u00e3o, \u00e9 necess\u00e1rio que seu sistema se conecte a internet at\u00e9 o final do dia, caso contrario o sistema sera bloqueado amanh\u00E3!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
				// Past 10 days the program closes once the modal alert is dismissed.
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

				// Reached only when the last web access is 0 days ago, no access date is recorded,
				// or the date is in the future, because those cases all return 0.
				Integer diasParaBloqueio = calcularDiasParaBloqueio();
				if (diasParaBloqueio != null) {
					// After negation this counts days left until the block. Values 2 and up warn
					// with the count, 1 warns for tomorrow, and 0 or less closes the program; a
					// block date 30 minutes ahead already yields 0.
					diasParaBloqueio = diasParaBloqueio * -1;
					if (diasParaBloqueio > 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Aten\u00e7\u00e3o, sua empresa est\u00e1 com pend\u00eancias, evite problemas de acesso. No prazo de "
										+ diasParaBloqueio + " dias o sistema receber\u00e1 restri\u00e7\u00f5es!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
					if (diasParaBloqueio == 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"Aten\u00e7\u00e3o, sua empresa est\u00e1 com pend\u00eancias, evite problemas de acesso. Amanh\u00E3 o sistema receber\u00e1 restri\u00e7\u00f5es!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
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

	/**
	 * Uses reachability of a public site as the online signal, and sets the status labels as a
	 * side effect.
	 */
	private boolean verificaServidorStatus() {
		if (TestaConexao.consegueConectar("http://www.google.com.br")) {
			lblIconStatus.setIcon(
					new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/online_24.png")));
			lblIconStatus.setToolTipText("Conectado ao servidor");
			lblStatusNome.setText("Online");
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
		int retorno = 0;
		if (Logado.getEmpresa().getDataUltimaConexaoWeb() != null) {
			Date dv = Logado.getEmpresa().getDataUltimaConexaoWeb();
			Date dAtual = new Date();

			// Resultado em milisegundos
			long dt = (dAtual.getTime() - dv.getTime()) + 3600000;

			// Convertendo para dias
			Long count = dt / 86400000L;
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
		// Stays null when no block date is set, and the caller then skips the whole block-date
		// check.
		Integer retorno = null;
		if (Logado.getEmpresa().getDataBloqueio() != null) {
			Date dv = Logado.getEmpresa().getDataBloqueio();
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
		// Applies only to versions 2.222 through 2.225 inclusive, and runs on every start while
		// the version stays in that range.
		if (ParametrosSistema.getVersaoAtual() >= 2.222 && ParametrosSistema.getVersaoAtual() <= 2.225) {
			ExecutarComandoSQL corrigir = new ExecutarComandoSQL();
			try {
				corrigir.executar("ALTER TABLE `cest` DROP `item`");
			} catch (Exception e) {
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("Ao aplicar corre\u00e7\u00f5es: " + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
	}
}
