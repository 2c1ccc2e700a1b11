package br.com.galrivik.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.TipoFluxoCaixa;

import java.util.Date;

import org.junit.jupiter.api.Test;

class CaixasTest {

	@Test
	void lancamentoSalvoComFluxoEFormaVoltaDaEmpresaLogadaSemPendenciaENaoSincronizado() {
		Empresa logada = BancoDeTeste.empresaLogada();
		logada.setAberturaCaixa(false);
		Dialogos.limpar();
		FluxoCaixa fluxo = new FluxoCaixa();
		fluxo.setNome("Vendas balcão");
		fluxo.setTipoFluxoCaixa(TipoFluxoCaixa.RECEITAS);
		FormaPagamento forma = new FormaPagamento();
		forma.setNome("Dinheiro");

		Caixa caixa = new Caixa();
		caixa.setNome("Venda avulsa");
		caixa.setData(new Date());
		caixa.setValor(42.9);
		caixa.setFluxoCaixa(BancoDeTeste.salvar(fluxo));
		caixa.setFormaPagamento(BancoDeTeste.salvar(forma));
		caixa.setEmpresa(BancoDeTeste.salvar(new Empresa()));
		caixa.setPendente(true);
		caixa.setSinc(true);

		caixa = new Caixas().guardar(caixa);

		Caixa lido = new Caixas().porId(caixa.getId());
		assertEquals(42.9, lido.getValor());
		assertEquals("Vendas balcão", lido.getFluxoCaixa().getNome());
		assertEquals(TipoFluxoCaixa.RECEITAS, lido.getFluxoCaixa().getTipoFluxoCaixa());
		assertEquals("Dinheiro", lido.getFormaPagamento().getNome());
		assertEquals(logada.getId(), lido.getEmpresa().getId());
		assertFalse(lido.getPendente());
		assertFalse(lido.getSinc());
		assertTrue(Dialogos.mensagens().get(0).contains("Caixa salvo com sucesso"));
	}
}
