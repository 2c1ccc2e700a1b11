package br.com.galrivik.view.janela;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.BackUp;
import br.com.galrivik.util.ButtonTabComponent;
import br.com.galrivik.util.Ftp;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.panel.PanelAgenda;
import br.com.galrivik.view.panel.PanelBancos;
import br.com.galrivik.view.panel.PanelCaixa;
import br.com.galrivik.view.panel.PanelCaixaMobile;
import br.com.galrivik.view.panel.PanelConsultaVenda;
import br.com.galrivik.view.panel.PanelContaBancaria;
import br.com.galrivik.view.panel.PanelContasPagar;
import br.com.galrivik.view.panel.PanelContasReceber;
import br.com.galrivik.view.panel.PanelCreditoCliente;
import br.com.galrivik.view.panel.PanelFluxoCaixa;
import br.com.galrivik.view.panel.PanelHistoricoEnvioEmail;
import br.com.galrivik.view.panel.PanelOrdemServico;
import br.com.galrivik.view.panel.PanelPonto;
import br.com.galrivik.view.panel.PanelReserva;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaGratuito;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingWorker;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Main window whose tabbed pane holds one tab per business panel. Each chama* method adds its
 * panel as a new tab on first use and only reselects that tab on later calls.
 */
public class JanelaPrincipalAvancada extends JFrame {

	/**
	 * Hidden while a cloud backup runs and shown again when the worker finishes. The animated
	 * label takes its place in the meantime.
	 */
	private JLabel lblAtalhoEnviarBackUpNuvem;
	private JLabel gifAtualizacaoBancoDados;

	private JTabbedPane tabbedPane;

	/**
	 * Each panel field is null until its tab is first opened. After that it keeps pointing at the
	 * panel that was added to the tab pane.
	 */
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

	/**
	 * When the company is limited, only the modal notice is shown, and no tab is opened or
	 * selected. setVisible blocks until that dialog is closed.
	 */
	public void chamaOrdemServicoPanel() {
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;

		} else {
			// The title passed here and the title passed to addTab below are the same literal, so
			// renaming a tab means changing both. This branch relies on ordemServicoPanel having
			// been set when the tab was added, because setSelectedComponent throws
			// IllegalArgumentException for a component that is not in the pane.
			if (verificarExixtenciaAba("Ordens de serviço")) {
				tabbedPane.setSelectedComponent(ordemServicoPanel);
				int i = tabbedPane.getSelectedIndex();
				// Reselecting replaces the tab's header with a fresh ButtonTabComponent every
				// time.
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				ordemServicoPanel = new PanelOrdemServico();
				tabbedPane.addTab("Ordens de serviço", new ImageIcon(
						JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/ordem_servico_24.png")),
						ordemServicoPanel);
				tabbedPane.setSelectedComponent(ordemServicoPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				// The white background is set only when the tab is created, not when it is
				// reselected.
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	/**
	 * Unlike most panels here, this one opens without the isLimitado check, so limited companies
	 * can reach it.
	 */
	public void chamaHistoricoEnvioEmailPanel() {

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

	/**
	 * Opens with no isLimitado check, like the e-mail history panel.
	 */
	public void chamaConsultarVendasPanel() {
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

	/**
	 * Dumps the database to a local file named after the current time, uploads it by FTP and
	 * reports the result in a modal dialog. The work runs in a SwingWorker, so the method returns
	 * at once.
	 */
	private void backUpNuvem() {
		SwingWorker<?, ?> w = new SwingWorker<Object, Object>() {

			@Override
			protected Object doInBackground() throws Exception {
				// The shortcut stays hidden for the whole run. That includes the time the result
				// dialog is open, since the dialog is modal.
				lblAtalhoEnviarBackUpNuvem.setVisible(false);

				gifAtualizacaoBancoDados.setToolTipText("Realizando backup do banco de dados em nuvem");
				gifAtualizacaoBancoDados.setVisible(true);

				BackUp backUp = new BackUp();

				FTPClient ftpClient = new FTPClient();
				Ftp ftp = new Ftp("203.0.113.10", "ftpusuario", "<FTP_PASSWORD>", ftpClient);

				try {
					String enderecoArquivo;
					// The pattern is day-month-year_hour-minute-second, using hyphens and an
					// underscore. The name has no colons or slashes, so it is a valid file name on
					// Windows too. Two backups taken in the same second get the same name.
					SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
					String nomeBackup = formatDataHora.format(new Date());

					// Any system reported as neither "linux" nor "mac os x" is treated as Windows
					// and gets the drive-letter path.
					if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
						enderecoArquivo = "C:\\VelejarSoftware\\bd\\backup\\" + nomeBackup;
						backUp.salvar(enderecoArquivo, false);
					} else {
						enderecoArquivo = "/opt/GalriVik/bd/backup/" + nomeBackup;
						backUp.salvar(enderecoArquivo, false);
					}

					// The name handed to salvar has no extension. The file read back and uploaded
					// is that path plus ".sql".
					File backUpFile = new File(enderecoArquivo + ".sql");
					// The remote name is the same timestamp plus ".sql". Stripping "/", "." and
					// "-" turns an 18-character formatted CNPJ into its 14 digits. A null CNPJ
					// raises an exception that ends in the catch below.
					backUpFile.setLastModified(new Date().getTime());

					// a pasta remota é o CNPJ da empresa apenas com dígitos
					if (ftp.sendFTPFile(backUpFile.getAbsolutePath(), nomeBackup + ".sql",
							Logado.getEmpresa().getCnpj().replace("/", "").replace(".", "").replace("-", ""))) {

						// Shown only when sendFTPFile returns true. A false return shows the
						// warning instead, and exceptions go to the catch.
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
					AlertaAtencao atencao = new AlertaAtencao();
					// The text from Stack.getStack is appended to the message shown to the user.
					atencao.setTpMensagem("Erro ao realizar backup em nuvem: /n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

				// Reached after all three outcomes above: upload succeeded, upload returned false,
				// or an exception was caught. The indicator is swapped back only once the modal
				// dialog is closed.
				gifAtualizacaoBancoDados.setVisible(false);
				lblAtalhoEnviarBackUpNuvem.setVisible(true);

				// The result is never read, since w is local and nothing calls get on it.
				return 0;
			}

		};

		w.execute();
	}

	public void chamaContasReceberPanel() {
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
				// The panel is created with a null argument on first open.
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

	/**
	 * data is used only when the Agenda tab is first created. If the tab already exists it is
	 * reselected and data is ignored.
	 */
	public void chamaAgendaPanel(Date data) {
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

}
