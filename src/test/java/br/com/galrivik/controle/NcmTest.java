package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.Ncms;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.OpenAIStandIn;

class NcmTest {

	private static String codigoNovo() {
		return String.valueOf(90000000 + System.nanoTime() % 9999999);
	}

	@Test
	void ncmCadastradoNaTelaEEncontradoPeloNomeNaBusca() {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String nome = "Águas minerais de teste " + System.nanoTime();
		String codigo = codigoNovo();
		ControleNcm controle = new ControleNcm();
		controle.setNcmEdicao(new Ncm());
		controle.getNcmEdicao().setCod_ncm(codigo);
		controle.getNcmEdicao().setNome_ncm(nome);
		controle.salvar();

		ControleNcm busca = new ControleNcm();
		busca.getNcmFilter().setNome(nome.substring(7));
		busca.localizar();
		List<Ncm> achados = busca.getNcmList();
		assertEquals(1, achados.size());
		assertEquals(codigo, achados.get(0).getCod_ncm());
		assertTrue(Dialogos.mensagens().get(0).contains("Ncm salva com sucesso"));
	}

	@Test
	void codigoNcmDesconhecidoNoProdutoCriaONcmComADescricaoQueAIaDeu() throws Exception {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		HttpServer ia = OpenAIStandIn.start(0);
		System.setProperty("servidor.openai", "http://127.0.0.1:" + ia.getAddress().getPort());
		try {
			String codigo = codigoNovo();
			ControleProduto controle = new ControleProduto();
			controle.setProdutoEdicao(new Produto());

			assertTrue(controle.buscarNcmCodigo(codigo.substring(0, 4) + "." + codigo.substring(4, 6) + "." + codigo.substring(6)));

			Ncm criado = new Ncms().porCodUnico(codigo);
			assertEquals(criado.getId_ncm(), controle.getProdutoEdicao().getNcm().getId_ncm());
			assertEquals("me traga entre aspas somente a descrição do ncm " + codigo, criado.getNome_ncm());
			assertTrue(Dialogos.mensagens().get(0).contains("Código informado não encontrado."));
		} finally {
			ia.stop(0);
			System.clearProperty("servidor.openai");
		}
	}
}
