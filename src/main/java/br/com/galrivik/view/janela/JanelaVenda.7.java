package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.CreditoUsuario;
import br.com.galrivik.model.LogProdutoLote;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.CreditoUsuarios;
import br.com.galrivik.repository.LogsProdutoLote;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelItensVendaDetalhada;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class JanelaVenda extends javax.swing.JFrame {

	private javax.swing.JTable tableItensVenda;

	private javax.swing.JTextField tfCodProdutoAdd;
	private ControleVenda controleVenda;

	private TableModelItensVendaDetalhada tableModelItensVendaDetalhada;
	private VerificaVendaAberta verificaVendaAberta;
	private Boolean troca = false;

	private void acaoCancelarVenda() {
		// Only an open sale can be cancelled; any other status just shows a warning.
		if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(
					"ATENÇÃO!!! Esta operação irá cancelar a venda! Gostaria de continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao() == true) {
				// The header is saved after cancelling so the new status is stored before a fresh
				// sale replaces it in the controller.
				controleVenda.cancelar();
				controleVenda.salvarVendaCabecalho();
				controleVenda.novaVenda();
				limparTabela();
				limparCampos();
			} else {
				return;
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não é possivel cancelar a venda!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void acaoExcluirItem() {
		int linhas[] = tableItensVenda.getSelectedRows();
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de excluir os itens selecionados da venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao() == true) {
		} else {
			return;
		}
		// Walks the selection from last to first so that removing a row by index does not shift
		// the rows still to be removed.
		for (int l = linhas.length - 1; l >= 0; l--) {
			// During an exchange, removed items are also collected in the return list.
			if (troca.equals(true)) {
				controleVenda.getVendaDetalheDevolucaoList()
						.add(tableModelItensVendaDetalhada.getVendaDetalhe(tableItensVenda.getSelectedRow()));
			}
			try {
				// Bonus items are referenced by other items through getVendaDetalheBonificacao, so
				// those links are cleared before the item leaves the list.
				if (tableModelItensVendaDetalhada.getVendaDetalhe(linhas[l]).getBonificado() == true) {
					for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
						if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
								.getVendaDetalheBonificacao() != null)
							if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)
									.getVendaDetalheBonificacao() == controleVenda.getVendaCabecalho().getVendaDetalheList()
											.get(tableItensVenda.getSelectedRow())) {
								controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setVendaDetalheBonificacao(null);
							}
					}
				}
				// Lot log entries tied to the item are deleted before the item itself is removed.
				LogsProdutoLote logsProdutoLote = new LogsProdutoLote();
				List<LogProdutoLote> listLog = logsProdutoLote.porVendaDetalhe(
						tableModelItensVendaDetalhada.getVendaDetalhe(linhas[l]));
				if (listLog != null) {
					for (int i = 0; i < listLog.size(); i++) {
						logsProdutoLote.remover(listLog.get(i));
					}
				}

				// When an NF-e was already issued, its detail lines are detached from the sale
				// item and saved again rather than deleted.
				if (controleVenda.getVendaCabecalho().getNfeEmitida() == true) {
					NfesDetalhes nfesDetalhes = new NfesDetalhes();
					List<NfeDetalhe> listNfeDetalhe = nfesDetalhes.buscarNfeDetalhesPorVendaDetalhe(controleVenda
							.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
					if (listNfeDetalhe != null) {
						for (int i = 0; i < listNfeDetalhe.size(); i++) {
							listNfeDetalhe.get(i).setVendaDetalhe(null);
							nfesDetalhes.guardarSemConfirmacao(listNfeDetalhe.get(i));
						}
					}
				}
				// User credits generated by this item are deleted.
				CreditoUsuarios creditoUsuarios = new CreditoUsuarios();
				List<CreditoUsuario> listCred = creditoUsuarios
						.porVendaDetalhe(controleVenda.getVendaCabecalho().getVendaDetalheList().get
								(tableItensVenda.getSelectedRow()).getId());
				if (listCred != null) {
					for (int i = 0; i < listCred.size(); i++) {
						creditoUsuarios.remover(listCred.get(i));
					}
				}
				controleVenda.getVendaCabecalho().getVendaDetalheList().remove(linhas[l]);
			} catch (Exception ex) {
				tableItensVenda.requestFocus();
			}
		}
		// Totals, the optional autosave and the payment installments are rebuilt after all
		// removals, because each depends on the final item list.
		carregarTabela();
		atualizarTotais();
		if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
			controleVenda.salvarAlteracoesSemConfirmacao();
		}
		criarParcelasPagamento();
		carregarTabelaVencimentos();
		tfCodProdutoAdd.requestFocus();
		// seleciona a ultima linha
		selecionarUltimaLinhaTabela();
	}

	private void buscarProduto() {
		// Runs the same refresh steps as item removal, then clears the code field for the next
		// entry.
		acaoBuscarProduto();
		atualizarTotais();
		if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
			controleVenda.salvarAlteracoesSemConfirmacao();
		}
		criarParcelasPagamento();
		carregarTabelaVencimentos();
		tfCodProdutoAdd.setText("");
		tfCodProdutoAdd.requestFocus();
	}

	/**
	 * The popup trigger is checked on both press and release because platforms differ on which
	 * event reports it.
	 */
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

	// Disables the combo items while the sale is not open
	class DisabledItemRenderer extends BasicComboBoxRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			// Both branches use the same colours, so disabled items stay as readable as enabled
			// ones.
			if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
				c.setEnabled(false);
				c.setForeground(Color.BLACK);
				c.setBackground(Color.WHITE);
			} else {
				c.setEnabled(true);
				c.setForeground(Color.BLACK);
				c.setBackground(Color.WHITE);
			}

			return c;
		}
	}

}
