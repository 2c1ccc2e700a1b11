package br.com.galrivik.view.janela;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.ButtonTabComponent;
import br.com.galrivik.view.panel.PanelAgencia;
import br.com.galrivik.view.panel.PanelBoleto;
import br.com.galrivik.view.panel.PanelCest;
import br.com.galrivik.view.panel.PanelCheque;
import br.com.galrivik.view.panel.PanelCobranca;
import br.com.galrivik.view.panel.PanelConsultaComissao;
import br.com.galrivik.view.panel.PanelConsultaCompra;
import br.com.galrivik.view.panel.PanelConsultaNfeEntrada;
import br.com.galrivik.view.panel.PanelConsultaNfeSaida;
import br.com.galrivik.view.panel.PanelConsultaProducao;
import br.com.galrivik.view.panel.PanelConversaoCfop;
import br.com.galrivik.view.panel.PanelCredenciaisCobranca;
import br.com.galrivik.view.panel.PanelCredenciaisPix;
import br.com.galrivik.view.panel.PanelCte;
import br.com.galrivik.view.panel.PanelMdfe;
import br.com.galrivik.view.panel.PanelNcm;
import br.com.galrivik.view.panel.PanelPix;
import br.com.galrivik.view.panel.PanelTipoNaturezaOperacaoNfe;
import br.com.galrivik.viewDialog.AlertaGratuito;

import java.awt.Color;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/*
 * Methods that open a panel as a tab, or bring its tab forward when it is
 * already open. Some of them show a notice instead when the company's
 * plan is limited.
 */
public class JanelaPrincipalAvancada extends JFrame {

	/**
	 * Shared by every method below. Each panel field holds the instance shown in its tab. It is
	 * replaced by a fresh panel whenever the tab has to be added again, so nothing from an earlier
	 * instance is carried over.
	 */
	private JTabbedPane tabbedPane;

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

	public void chamaBoletoPanel() {
		// The plan check comes before any tab lookup. On a limited plan the panel is neither
		// created nor brought forward, even if its tab is already open.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			atencao.setTpMensagem("");
			// Modal is set before setVisible(true), so that call blocks until the notice is
			// closed. The method only returns after the notice is dismissed.
			atencao.setModal(true);
			// A null argument centres the notice on the screen.
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			// The title checked here is the same literal passed to addTab below. Keep both in step
			// when renaming the tab.
			if (verificarExixtenciaAba("Boletos")) {
				// setSelectedComponent throws IllegalArgumentException when the given component is
				// not in this pane. This branch relies on boletosPanel still being the panel
				// inside the "Boletos" tab.
				tabbedPane.setSelectedComponent(boletosPanel);
				// The index is read only after selecting, so it is the position of this panel's
				// tab. Read earlier, it would point at whichever tab was selected before.
				int i = tabbedPane.getSelectedIndex();
				// Every call puts a new ButtonTabComponent at this index, replacing the one set
				// when the tab was created. The white background is not set again here.
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			} else {
				boletosPanel = new PanelBoleto();
				// If the icon resource is missing, getResource returns null and the ImageIcon(URL)
				// constructor throws NullPointerException. The tab is then not added, and
				// boletosPanel keeps a new panel that is not in the pane.
				tabbedPane.addTab("Boletos", new ImageIcon(JanelaPrincipalAvancada.class
						.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")), boletosPanel); // $NON-NLS-1$
				tabbedPane.setSelectedComponent(boletosPanel);
				// addTab appends at the end, so after selecting, i is tabCount - 1. For example,
				// with three tabs already open the new tab gets index 3.
				int i = tabbedPane.getSelectedIndex();
				tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
				// Only newly created tabs get the white background.
				tabbedPane.setBackgroundAt(i, Color.WHITE);
			}

		}

	}

	/**
	 * Same steps as chamaBoletoPanel, for the "Cheques" tab and chequePanel, including the plan
	 * check.
	 */
	public void chamaChequePanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "PIX" tab and pixPanel, including the plan check.
	 */
	public void chamaPixPanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "Cobranças" tab and cobrancaPanel, including the
	 * plan check.
	 */
	public void chamaCobrancaPanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "Credenciais PIX" tab and credenciaisPixPanel,
	 * including the plan check.
	 */
	public void chamaCredenciasPixPanel() {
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
	
	/**
	 * Same steps as chamaBoletoPanel, for credenciaisCobrancaPanel. The title "Credenciais
	 * Cobranca" is written without a cedilla in both the check and addTab, and the two must stay
	 * identical.
	 */
	public void chamaCredenciasCobrancaPanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "Agências" tab and agenciaPanel, including the plan
	 * check.
	 */
	public void chamaAgenciaPanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "Comissões" tab and panelConsultaComissao, including
	 * the plan check.
	 */
	public void chamaComissoesPanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "Compra" tab and panelConsultaCompra, including the
	 * plan check.
	 */
	public void chamaCompraPanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "Produções" tab and consultaProducaoPanel, including
	 * the plan check.
	 */
	public void chamaPesquisaProducaoPanel() {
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

	/**
	 * Unlike the plan-gated methods, this one opens on any plan. The same holds for the "Nfe's de
	 * entrada", CEST, NCM, CFOP and natureza methods.
	 */
	public void chamaConsultarSaidaNfePanel() {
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

	/**
	 * This tab uses consultaNfePanel2, kept apart from consultaNfePanel, which belongs to the
	 * "Nfe's de saída" tab. The two tabs are opened and selected independently.
	 */
	public void chamaConsultarEntradaNfePanel() {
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

	/**
	 * Same open-or-select steps as the NF-e methods, with no plan check, for the "CEST's" tab and
	 * cestPanel.
	 */
	public void chamaCestNfePanel() {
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
	
	/**
	 * Same open-or-select steps as the NF-e methods, with no plan check, for the "NCM's" tab and
	 * ncmPanel.
	 */
	public void chamaNcmNfePanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "MDF-e" tab and mdfePanel, including the plan check.
	 */
	public void chamaMdfePanel() {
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

	/**
	 * Same steps as chamaBoletoPanel, for the "CT-e" tab and ctePanel, including the plan check.
	 */
	public void chamaCtePanel() {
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

	/**
	 * Same open-or-select steps as the NF-e methods, with no plan check, for the "Conversão CFOP"
	 * tab and conversaoCfopPanel.
	 */
	public void chamaConversaoCfopPanel() {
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

	/**
	 * Same open-or-select steps as the NF-e methods, with no plan check, for the "Naturezas de
	 * operações" tab and naturezaOperacaoNfePanel.
	 */
	public void chamaTipoNaturezaOperacaoNfePanel() {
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

}
