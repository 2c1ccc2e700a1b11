package br.com.galrivik.view.janela;

import br.com.galrivik.security.Logado;

import java.awt.Color;
import java.awt.Component;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class JanelaPrincipalAvancada extends JFrame {



	/*
	 * Tree cell renderer that sets the background selection colour and picks an
	 * icon for each node of the main window's tree, showing a lock icon for some
	 * nodes when the company's access is limited.
	 */
	class RenderizarTree extends DefaultTreeCellRenderer implements TreeCellRenderer {

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {

			// This call has to come first. It sets the label text, the selection and focus colours
			// and a default leaf, open or closed folder icon from sel, expanded and leaf. The
			// setIcon calls below then overwrite only that icon. If this call were moved after
			// them, it would replace every custom icon with the default one.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			// The cast assumes every node in the tree model is a DefaultMutableTreeNode. Any other
			// TreeNode type reaching this renderer throws ClassCastException while the tree
			// paints.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

			// The renderer is one shared component reused for every row, so properties are set
			// again on each call rather than once per node. A new Color object is created each
			// time.
			setBackgroundSelectionColor(new Color(135, 206, 250));

			// Icons are chosen by exact String.equals on the node's label, so case, spacing and
			// accents must match character for character. A label consisting of a single space
			// gets the logo. Renaming a node, or building it with a differently encoded accent
			// such as a decomposed "ç", silently leaves it with the default icon set by the super
			// call.
			if (node.toString().equals(" ")) {
				// getResource resolves this absolute path from the classpath root. If the file is
				// missing it returns null, and the ImageIcon(URL) constructor then throws
				// NullPointerException during painting rather than showing no icon.
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/img/logo_arvore.png")));
			}

			// These are independent ifs, not an else-if chain, so every test runs for every row.
			// It works only because the labels are all distinct. If two tests matched the same
			// label, the later setIcon would win.
			if (node.toString().equals("Inicio")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")));
			}

			// Group nodes such as this one, Vendas, Financeiro, Produção, Fiscal, Ferramentas and
			// Configurações get the same folder icon whether expanded or collapsed. The setIcon
			// here replaces the open/closed icon that the super call picked.
			if (node.toString().equals("Arquivo")) {
				setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/pasta_24.png")));
			}

			if (node.toString().equals("Categorias de Produtos")) {
				// Logado.getEmpresa() is read on every paint, not cached. A change to isLimitado()
				// shows up on the next repaint of the tree, and a null company at paint time makes
				// this call throw. The lock icon is the only effect here; this renderer does not
				// stop the node from being selected or opened.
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
			
			// Clientes, Produtos, Unidades, Transportadoras and Veiculos have no limited-access
			// branch, so they keep their own icon for a limited company.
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
			
			// "Usuários" here and "Usuário" further down are separate labels matched separately.
			// Both use the same user icon, but only this one is locked for a limited company.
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
			
			// "Caixa mobile" does not also match the "Caixa" test, because equals compares the
			// whole string. Both get caixa_24 when not limited.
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
			
			// Cobranças shares boletos_24 with Boletos. The two are told apart only by their label
			// text.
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
			
			// Several fiscal entries (both Nf-e nodes, Cest, Ncm, Natureza Operação and Fiscais)
			// share nfe_24 and are never locked.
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
			
			// Empresa reuses the same comercio_24 icon as Inicio.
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

			// Returning the renderer itself is the normal contract of DefaultTreeCellRenderer:
			// JTree paints this component for the row and then reconfigures the same instance for
			// the next one. Any property set conditionally above must therefore be reset on every
			// call. Otherwise it leaks into later rows, which is why the icon relies on the super
			// call to restore a default first.
			return this;
		}

	}

}
