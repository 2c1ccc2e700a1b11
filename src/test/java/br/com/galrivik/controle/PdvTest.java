package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.VendasCabecalho;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * PDV: ControleVenda in the order JanelaPdv calls it (item, discount fields, F10 in cash).
 */
class PdvTest {

	private CenarioVenda cenario;

	@BeforeEach
	void preparar() {
		cenario = new CenarioVenda();
	}

	@AfterEach
	void restaurar() {
		cenario.restaurar();
	}

	/** botaoFinalizar with a form of no instalments, after the change dialog confirmed. */
	private void finalizarEmDinheiro(ControleVenda pdv) {
		pdv.getVendaCabecalho().setDataFinalizacao(new Date());
		pdv.getVendaCabecalho().recalcularValorTotal();
		pdv.setFluxoCaixa(cenario.fluxo);
		pdv.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
		pdv.salvarVendaCabecalhoSilencioso();
		pdv.baixarEstoque(pdv.getVendaCabecalho());
		pdv.criarCaixa(pdv.getTotalGeral() - pdv.getVendaCabecalho().getEntrada(), pdv.getFluxoCaixa(), new Date(),
				pdv.getVendaCabecalho().getFormaPagamento(), null);
	}

	@Test
	void vendaEmDinheiroComDescontoPercentualNoItemGravaBaixaELancaOLiquido() {
		Produto leite = cenario.produto("Leite integral", 12.5, 10);
		ControleVenda pdv = new ControleVenda();
		pdv.setQuantidade(4d);
		assertTrue(pdv.adicionarProduto(leite.getCodigo(), false));
		VendaDetalhe item = pdv.getVendaCabecalho().getVendaDetalheList().get(0);
		// The percentage typed in the discount field of the selected item.
		pdv.carregarVendaDetalheSelecionada(item);
		pdv.setDescontoPercentual(10d);
		pdv.calculardesconto();
		item.setValorDesconto(pdv.getDescontoMonetario());
		pdv.verificaValorMinimo(0);
		pdv.atualizarTotalVenda();

		finalizarEmDinheiro(pdv);

		VendaCabecalho salva = new VendasCabecalho().porId(pdv.getVendaCabecalho().getId());
		assertEquals(StatusVenda.FINALIZADO, salva.getStatus());
		assertEquals(5.0, salva.getValorDesconto(), 0.001);
		assertEquals(45.0, salva.getValorTotal(), 0.001);
		assertEquals(6.0, CenarioVenda.estoque(leite), 0.001);
		List<Caixa> caixas = CenarioVenda.caixas(salva.getId());
		assertEquals(1, caixas.size());
		assertEquals(45.0, caixas.get(0).getValor(), 0.001);
	}

	@Test
	void cadaLoteCompletoDaBonificacaoDaItensGratisQueTambemSaemDoEstoque() {
		Produto brinde = cenario.produto("Copo brinde", 3.0, 10);
		Produto cerveja = cenario.produto("Cerveja lata", 4.0, 20);
		cerveja.setBonificar(true);
		cerveja.setProdutoBonificacao(brinde);
		cerveja.setQuantidadeItensBonificacao(3d);
		cerveja.setQuantidadeItensBonificados(1d);
		BancoDeTeste.salvar(cerveja);
		ControleVenda pdv = new ControleVenda();
		pdv.setQuantidade(7d);
		assertTrue(pdv.adicionarProduto(cerveja.getCodigo(), false));

		finalizarEmDinheiro(pdv);

		List<VendaDetalhe> itens = new VendasCabecalho().porId(pdv.getVendaCabecalho().getId()).getVendaDetalheList();
		assertEquals(2, itens.size());
		VendaDetalhe gratis = itens.stream().filter(vd -> Boolean.TRUE.equals(vd.getBonificado())).findFirst().get();
		assertEquals("Copo brinde", gratis.getProduto().getNome());
		assertEquals(2.0, gratis.getQuantidade(), 0.001);
		assertEquals(0.0, gratis.getValorTotal(), 0.001);
		assertEquals(28.0, pdv.getTotalGeral(), 0.001);
		assertEquals(13.0, CenarioVenda.estoque(cerveja), 0.001);
		assertEquals(8.0, CenarioVenda.estoque(brinde), 0.001);
	}
}
