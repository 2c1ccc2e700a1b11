package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.repository.filter.CompraCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaCompra;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Menu entry Compra: JanelaCompra builds and finishes a purchase through ControleCompra, and
 * PanelConsultaCompra finds it through ControleConsultaCompra.
 */
class ControleCompraTest {

	@BeforeEach
	void logar() {
		EstoqueDeTeste.logar(e -> e.setNfeConfiguracaoPadrao(BancoDeTeste.salvar(new NfeConfiguracaoPadrao())));
		Dialogos.limpar();
	}

	@AfterEach
	void restaurar() {
		EstoqueDeTeste.restaurar();
	}

	@Test
	void novaCompraAbreEmEmpresaSemConfiguracaoFiscal() {
		Logado.getEmpresa().setNfeConfiguracaoPadrao(null);

		ControleCompra compra = new ControleCompra();

		assertEquals(StatusCompra.ABERTO, compra.getCompraCabecalho().getStatus());
	}

	@Test
	void cancelarASenhaDaEdicaoForcadaNaoSegueAdiante() throws Exception {
		JanelaCompra janela = new JanelaCompra(null, null);
		try {
			SwingUtilities.invokeAndWait(() -> {
				janela.setVisible(true);
				AbstractButton opcoes = Dialogos.botao(janela.getContentPane(), "Opções - F12");
				opcoes.dispatchEvent(new MouseEvent(opcoes, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, true, MouseEvent.BUTTON3));
			});
			JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			Dialogos.limpar();
			for (Component item : menu.getComponents()) {
				if ("Edição forçada - ignora caixas".equals(((AbstractButton) item).getText())) {
					SwingUtilities.invokeAndWait(() -> ((AbstractButton) item).doClick(0));
				}
			}
		} finally {
			janela.dispose();
		}
		assertEquals(List.of("Digite a senha:"), Dialogos.mensagens());
	}

	@Test
	void compraFinalizadaFicaGravadaComItensETotalEhAchadaPeloFornecedor() {
		FormaPagamento dinheiro = new FormaPagamento();
		dinheiro.setNome("DINHEIRO");
		dinheiro.setGeral(true);
		dinheiro.setEmpresa(Logado.getEmpresa());
		dinheiro = BancoDeTeste.salvar(dinheiro);
		Fornecedor fornecedor = new Fornecedor();
		fornecedor.setRazaoSocial(EstoqueDeTeste.unico("Cerealista Boa Safra "));
		fornecedor.setEmpresa(Logado.getEmpresa());
		fornecedor = BancoDeTeste.salvar(fornecedor);
		Produto arroz = EstoqueDeTeste.produto("Arroz 5kg", 25, TipoCategoriaProduto.PRODUTO_ACABADO);
		EstoqueDeTeste.lote(arroz, 10, 20);
		Produto feijao = EstoqueDeTeste.produto("Feijao 1kg", 8, TipoCategoriaProduto.PRODUTO_ACABADO);
		EstoqueDeTeste.lote(feijao, 10, 6);

		ControleCompra compra = new ControleCompra();
		compra.getCompraCabecalho().setFornecedor(fornecedor);
		compra.setQuantidade(4.0);
		assertTrue(compra.adicionarProduto(arroz.getCodigo()));
		compra.setQuantidade(2.0);
		assertTrue(compra.adicionarProduto(feijao.getCodigo()));
		compra.getCompraCabecalho().setStatus(StatusCompra.FINALIZADO);
		compra.finalizarCompraCabecalho();

		ControleConsultaCompra consulta = new ControleConsultaCompra();
		consulta.setCompraCabecalhoFilter(new CompraCabecalhoFilter());
		consulta.getCompraCabecalhoFilter().setNomeCliente(fornecedor.getRazaoSocial());
		consulta.localizar();
		List<CompraCabecalho> achadas = consulta.getCompraCabecalhoList();
		assertEquals(1, achadas.size());
		CompraCabecalho achada = achadas.get(0);
		assertEquals(StatusCompra.FINALIZADO, achada.getStatus());
		assertEquals(dinheiro.getId(), achada.getFormaPagamento().getId());
		assertEquals(2, achada.getCompraDetalhesList().size());
		CompraDetalhe item = achada.getCompraDetalhesList().stream().filter(d -> d.getQuantidade() == 4).findFirst().get();
		assertEquals(arroz.getId(), item.getProduto().getId());
		assertEquals(100.0, item.getValorTotal());
		assertEquals(116.0, achada.getValorParcial());
		assertEquals(116.0, achada.getValorTotalCompra());
		assertEquals(116.0, compra.getTotalGeral());
		assertTrue(EstoqueDeTeste.mostrou("Compra salva com sucesso"));
	}
}
