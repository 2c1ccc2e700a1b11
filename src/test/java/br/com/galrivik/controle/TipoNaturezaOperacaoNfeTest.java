package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;

import java.util.List;

import org.junit.jupiter.api.Test;

class TipoNaturezaOperacaoNfeTest {

	@Test
	void naturezaCadastradaNaTelaEEncontradaNaBuscaEOferecidaNaConfiguracaoFiscal() {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String descricao = "Bonificação de teste " + System.nanoTime();
		ControleTipoNaturezaOperacaoNfe controle = new ControleTipoNaturezaOperacaoNfe();
		controle.setTipoNaturezaOperacaoNfeEdicao(new TipoNaturezaOperacaoNfe());
		controle.getTipoNaturezaOperacaoNfeEdicao().setCodigo("B91");
		controle.getTipoNaturezaOperacaoNfeEdicao().setDescricao(descricao);
		controle.salvar();

		ControleTipoNaturezaOperacaoNfe busca = new ControleTipoNaturezaOperacaoNfe();
		busca.getTipoNaturezaOperacaoNfeFilter().setNome(descricao);
		busca.localizar();
		List<TipoNaturezaOperacaoNfe> achadas = busca.getTipoNaturezaOperacaoNfeList();
		assertEquals(1, achadas.size());
		assertEquals("B91", achadas.get(0).getCodigo());
		assertTrue(new ControleConfiguracaoFiscal().getTipoNaturezaOpearacaoList().contains(achadas.get(0)));
		assertTrue(Dialogos.mensagens().get(0).contains("TipoNaturezaOperacaoNfe salva com sucesso"));
	}
}
