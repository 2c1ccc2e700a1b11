package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.nfe.Cest;

import java.util.List;

import org.junit.jupiter.api.Test;

class CestTest {

	@Test
	void cestEncontradoPelaDescricaoNaBuscaDaTela() {
		BancoDeTeste.empresaLogada();
		String descricao = "Cervejas de malte de teste " + System.nanoTime();
		Cest cest = new Cest();
		cest.setCod_cest("0302100");
		cest.setCod_ncm("2203");
		cest.setDescricao(descricao);
		BancoDeTeste.salvar(cest);

		ControleCest controle = new ControleCest();
		controle.getCestFilter().setNome(descricao.substring(10).toUpperCase());
		controle.localizar();

		List<Cest> achados = controle.getCestList();
		assertEquals(1, achados.size());
		assertEquals("0302100", achados.get(0).getCod_cest());
		assertEquals("2203", achados.get(0).getCod_ncm());
	}
}
