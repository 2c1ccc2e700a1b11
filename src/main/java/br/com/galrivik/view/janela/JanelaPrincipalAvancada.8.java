package br.com.galrivik.view.janela;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.ButtonTabComponent;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.panel.PanelConfiguracaoContador;
import br.com.galrivik.view.panel.PanelConfiguracaoEmpresa;
import br.com.galrivik.view.panel.PanelConfiguracaoFarmaceutico;
import br.com.galrivik.view.panel.PanelConfiguracaoFiscal;
import br.com.galrivik.view.panel.PanelConfiguracaoUsuario;
import br.com.galrivik.view.panel.PanelEspelhoGlobal;
import br.com.galrivik.view.panel.PanelRelatorios;
import br.com.galrivik.view.panel.PanelSngpcMovimentacoes;
import br.com.galrivik.view.panel.PanelWhatsapp;
import br.com.galrivik.viewDialog.AlertaGratuito;

import java.awt.Color;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Main window whose chama* methods open one tab per panel type in tabbedPane, or reselect it if it
 * is already open; the abrir* methods open separate windows behind a wait screen.
 */
public class JanelaPrincipalAvancada extends JFrame {

	private JTabbedPane tabbedPane;
	private PanelEspelhoGlobal espelhoGlobalPanel;
	private PanelSngpcMovimentacoes sngpcPanel;
	private PanelRelatorios relatoriosPanel;
	private PanelWhatsapp whatsasppPanel;

	// configuração do farmacêutico
	private PanelConfiguracaoFarmaceutico configuracaoFarmaceutico;
	private PanelConfiguracaoFiscal configFiscal;
	private PanelConfiguracaoUsuario configUsuario;
	// configuração dos contadores
	private PanelConfiguracaoContador configContador;
	// configuração da empresa
	private PanelConfiguracaoEmpresa configEmpresa;

	public void chamaEspelhoGlobalPanel() {
		// Limited companies get the modal AlertaGratuito instead of the tab; setVisible blocks the
		// calling thread until the alert is closed, and no tab is added.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			// Reuses the existing tab when one with this title is open; espelhoGlobalPanel must
			// still hold the panel that was added under it.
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
				// Selecting the new tab first makes getSelectedIndex return its position for the
				// header and background calls.
				tabbedPane.setSelectedComponent(espelhoGlobalPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}
	}

	public void chamaSNGPCPanel() {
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

	/**
	 * No isLimitado check here, so this tab opens for every company.
	 */
	public void chamaConfigContabilidadePanel() {

		final Thread tr = new Thread(new Runnable() {
			public void run() {

				// The title checked here must be the exact string passed to addTab below, or a
				// second copy of the tab is added each time.
				if (verificarExixtenciaAba("Config. da contabilidade")) {
					// setSelectedComponent needs the same instance that was added, so
					// configContador must not be reassigned while its tab is open; an instance not
					// in the pane makes JTabbedPane throw IllegalArgumentException.
					tabbedPane.setSelectedComponent(configContador);
					// The index is read back from the selection because tab positions shift as
					// other tabs are opened and closed.
					int i = tabbedPane.getSelectedIndex();
					// A new close-button header is installed on every reselect, not only when the
					// tab is created.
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
					// The white background is set only when the tab is created; reselecting keeps
					// whatever background the tab has.
					tabbedPane.setBackgroundAt(i, Color.WHITE);
				}
			}
		});

		// The wait screen runs on this second thread, so the caller returns at once. tr is started
		// before Aguarde is built so the work is not held up by it, and join keeps Aguarde open
		// until tr ends.
		Thread tr2 = new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The user cannot close the wait screen; it goes away only through the dispose
				// after join.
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

		// Here the isLimitado check runs inside the worker thread. The modal alert blocks tr until
		// it is closed, so the wait screen stays up behind the alert for that whole time.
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

	/**
	 * No isLimitado check here, so this tab opens for every company.
	 */
	public void chamaConfigEmpresaPanel() {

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
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			if (verificarExixtenciaAba("Whatsapp")) {
				tabbedPane.setSelectedComponent(whatsasppPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				whatsasppPanel = new PanelWhatsapp();
				tabbedPane.addTab("Whatsapp",
						new ImageIcon(JanelaPrincipalAvancada.class
								.getResource("/br/com/galrivik/imagens/icon/whatsapp_24.png")),
						whatsasppPanel);
				tabbedPane.setSelectedComponent(whatsasppPanel);
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}
		}

	}

	/**
	 * Runs on the calling thread with no wait screen and no isLimitado check.
	 */
	public void chamaConfigFiscalPanel() {

		// The title here and in addTab below must stay identical for the reselect branch to find
		// the tab.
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

	/**
	 * No isLimitado check here, so this tab opens for every company.
	 */
	public void chamaConfigUsuarioPanel() {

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

	/**
	 * Limited companies see only the alert; the PDV window and wait screen are not created.
	 */
	private void abrirJanelaPdv() {
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					// The wait screen covers the time spent in the JanelaPdv constructor and in
					// setVisible; it closes as soon as these calls return.
					JanelaPdv janelaPdv = new JanelaPdv();
					janelaPdv.setVisible(true);
					// Centering happens after the window is shown, so it can appear briefly at its
					// default position before moving.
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

	/**
	 * No isLimitado check here; both constructor arguments are passed as null.
	 */
	private void abrirJanelaVendaDetalhada() {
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

	/**
	 * No isLimitado check here, so this search window opens for every company.
	 */
	private void abrirJanelaPesquisaCliente() {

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

	/**
	 * No isLimitado check here, so this search window opens for every company.
	 */
	private void abrirJanelaPesquisaProduto() {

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

	/**
	 * Limited companies see only the alert; the receivables window and wait screen are not
	 * created.
	 */
	private void abrirJanelaContasReceber() {
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					// The constructor argument is passed as null.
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

	/**
	 * No isLimitado check here, so this window opens for every company.
	 */
	private void abrirJanelaConfiguracoesFiscais() {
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
}
