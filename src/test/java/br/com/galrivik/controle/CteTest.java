package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.cte.CteCabecalho;

import java.util.Date;

import org.junit.jupiter.api.Test;

class CteTest {

	@Test
	void cteSalvoComEmitenteVoltaNaBuscaDaEmpresaLogada() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		Fornecedor transportadora = new Fornecedor();
		transportadora.setRazaoSocial("Transportes Rápidos " + System.nanoTime());
		String chave = String.format("29%042d", System.nanoTime());

		ControleCte controle = new ControleCte();
		controle.setCteEdicao(new CteCabecalho());
		CteCabecalho cte = controle.getCteEdicao();
		cte.setChave(chave);
		cte.setNumero(4321);
		cte.setFornecedor(BancoDeTeste.salvar(transportadora));
		cte.setValorTotalServico(350.0);
		cte.setDhemi(new Date());
		cte.setUfInicio(BancoDeTeste.primeiro(Estado.class));
		cte.setCidadeInicio(BancoDeTeste.primeiro(Cidade.class));
		cte.setUfFim(cte.getUfInicio());
		cte.setCidadeFim(cte.getCidadeInicio());
		controle.salvar();

		ControleCte busca = new ControleCte();
		busca.localizar();
		CteCabecalho lido = busca.getCteList().stream().filter(c -> chave.equals(c.getChave())).findFirst().get();
		assertEquals(4321, lido.getNumero());
		assertEquals(350.0, lido.getValorTotalServico());
		assertEquals(transportadora.getRazaoSocial(), lido.getFornecedor().getRazaoSocial());
		assertEquals(logada.getId(), lido.getEmpresa().getId());
		assertTrue(Dialogos.mensagens().get(0).contains("Cte salva com sucesso"));
	}
}
