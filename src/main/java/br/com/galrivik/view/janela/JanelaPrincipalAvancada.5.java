package br.com.galrivik.view.janela;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.ButtonTabComponent;
import br.com.galrivik.view.panel.PanelCarga;
import br.com.galrivik.view.panel.PanelCargo;
import br.com.galrivik.view.panel.PanelCategoria;
import br.com.galrivik.view.panel.PanelCategoriaCliente;
import br.com.galrivik.view.panel.PanelCategoriaVenda;
import br.com.galrivik.view.panel.PanelCliente;
import br.com.galrivik.view.panel.PanelEstoque;
import br.com.galrivik.view.panel.PanelFormaPagamento;
import br.com.galrivik.view.panel.PanelFornecedor;
import br.com.galrivik.view.panel.PanelFuncionario;
import br.com.galrivik.view.panel.PanelInicio;
import br.com.galrivik.view.panel.PanelMarca;
import br.com.galrivik.view.panel.PanelProduto;
import br.com.galrivik.view.panel.PanelRota;
import br.com.galrivik.view.panel.PanelTransportadora;
import br.com.galrivik.view.panel.PanelUnidade;
import br.com.galrivik.view.panel.PanelUsuario;
import br.com.galrivik.view.panel.PanelVeiculo;
import br.com.galrivik.viewDialog.AlertaGratuito;

import java.awt.Color;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Main window that shows each screen as a tab in tabbedPane. Tabs open on demand, and at most one
 * tab exists per title. Some screens are only offered when the logged company is not limited.
 */
public class JanelaPrincipalAvancada extends JFrame {

	private JLabel lblVersaoSistema;

	private JTabbedPane tabbedPane;

	/**
	 * Each panel field holds the panel of the last tab opened under its title and stays null until
	 * that screen is first opened. The chama methods select a tab through these fields, so a field
	 * must always refer to the panel that sits under its title.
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

	/**
	 * The version is formatted with the default locale, which may use a comma as the decimal mark.
	 * The replace forces a dot, so a version of 1.25 shows as "1.250" in every locale.
	 */
	private void pegaVersaoSistema() {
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
		// Titles are compared with ==, by reference. A match needs the same string object that was
		// given to addTab, so callers pass the same literal used when the tab was created. Equal
		// literals share one object in Java, but a title built at run time would never match.
		boolean retorno = false;
		// The loop does not stop at the first hit. The result is true if any tab has the title and
		// false when the pane has no tabs.
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			if (nome == this.tabbedPane.getTitleAt(i)) {
				retorno = true;
			}
		}
		return retorno;
	}

	public void chamaInicioPanel() {
		// The tab is found by title but selected by the stored panel. The two checks agree only
		// while inicioPanel is the panel under "Inicio", because setSelectedComponent rejects a
		// component that is not in the pane.
		if (verificarExixtenciaAba("Inicio")) {
			this.tabbedPane.setSelectedComponent(inicioPanel);
			int i = tabbedPane.getSelectedIndex();
			// The tab component is set again on every call, replacing whatever the tab showed
			// before.
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
		} else {
			// When no tab has this title, for example after it was removed, a new panel is created
			// and replaces the old field value.
			this.inicioPanel = new PanelInicio();
			this.tabbedPane.addTab("Inicio",
					new ImageIcon(
							JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")),
					inicioPanel);
			// Selecting the new tab first lets getSelectedIndex give its index, which is needed by
			// setTabComponentAt and setBackgroundAt. addTab appends, so the index equals
			// getTabCount() - 1.
			this.tabbedPane.setSelectedComponent(inicioPanel);
			int i = tabbedPane.getSelectedIndex();
			this.tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
			// The white background is applied only when the tab is created. Reselecting an
			// existing tab leaves its background as it is.
			this.tabbedPane.setBackgroundAt(i, Color.WHITE);
		}
	}

	public void chamaCategoriasPanel() {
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
		// For a limited company the notice is shown instead of the screen. The check runs before
		// the tab lookup, so a tab already open under this title is not selected either.
		if (Logado.getEmpresa().isLimitado()) {
			AlertaGratuito atencao = new AlertaGratuito();
			// The notice is given an empty message type.
			atencao.setTpMensagem("");
			// The notice is modal, so setVisible returns only after it is closed and nothing else
			// runs in this method afterwards.
			atencao.setModal(true);
			// A null reference component centres the notice on the screen rather than on this
			// window.
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else {
			// Same open-or-select sequence as chamaInicioPanel, reached only when the company is
			// not limited.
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
				// This tab uses the same icon as "Categorias de produtos". Only the title tells
				// the two apart, and the title is what verificarExixtenciaAba matches.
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

	/**
	 * Open-or-select with no limited check, so this screen is available to every company.
	 */
	public void chamaClientesPanel() {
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
		// Gated like chamaCategoriasClientesPanel. A limited company gets the modal notice and no
		// tab.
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

	/**
	 * Open-or-select with no limited check. The title "Produtos" must stay the same literal in
	 * both calls for the existing tab to be found.
	 */
	public void chamaProdutosPanel() {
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

	/**
	 * Gated by the limited check. While it blocks, no stock panel is created and estoquesPanel
	 * keeps its previous value, possibly null.
	 */
	public void chamaEstoquesPanel() {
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

	/**
	 * Open-or-select with no limited check.
	 */
	public void chamaUnidadesPanel() {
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

	/**
	 * Gated by the limited check. The title "Usuarios" is matched by reference, like every other
	 * tab.
	 */
	public void chamaUsuariosPanel() {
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

	/**
	 * Open-or-select with no limited check.
	 */
	public void chamaTransportadorasPanel() {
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

	/**
	 * Open-or-select with no limited check.
	 */
	public void chamaVeiculosPanel() {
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
}
