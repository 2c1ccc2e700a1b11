package br.com.galrivik.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.model.nfe.TipoDocumentoNfe;
import br.com.galrivik.model.nfe.TipoFinalidadeNfe;
import br.com.galrivik.model.nfe.TipoFormaEmissaoNfe;
import br.com.galrivik.model.nfe.TipoFormaPagamentoNfe;
import br.com.galrivik.model.nfe.TipoImpressaoDanfNfe;
import br.com.galrivik.model.nfe.TipoModalidadeFreteNfe;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.model.nfe.TipoRegimeTributario;

import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.Test;

class NfesCabecalhosTest {

	@Test
	void notaSalvaComClienteTiposDeReferenciaEItensVoltaComOsItensNaOrdem() {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("Padaria Pão Quente");

		NfeCabecalho nota = new NfeCabecalho();
		nota.setSerie(1);
		nota.setNumeroNota(1234);
		nota.setDataEmissao(new Date());
		nota.setCliente(BancoDeTeste.salvar(cliente));
		nota.setCodigoMunicipioIbge(2927408);
		nota.setTipoAmbienteNfe(BancoDeTeste.primeiro(TipoAmbienteNfe.class));
		nota.setTipoDanfNfe(BancoDeTeste.primeiro(TipoDanfNfe.class));
		nota.setTipoDocumentoNfe(BancoDeTeste.primeiro(TipoDocumentoNfe.class));
		nota.setTipoFinalidadeNfe(BancoDeTeste.primeiro(TipoFinalidadeNfe.class));
		nota.setTipoFormaEmissaoNfe(BancoDeTeste.primeiro(TipoFormaEmissaoNfe.class));
		nota.setTipoFormaPagamentoNfe(BancoDeTeste.primeiro(TipoFormaPagamentoNfe.class));
		nota.setTipoImpressaoDanfNfe(BancoDeTeste.primeiro(TipoImpressaoDanfNfe.class));
		nota.setTipoModalidadeFreteNfe(BancoDeTeste.primeiro(TipoModalidadeFreteNfe.class));
		nota.setTipoNaturezaOperacaoNfe(BancoDeTeste.primeiro(TipoNaturezaOperacaoNfe.class));
		nota.setTipoRegimeTributario(BancoDeTeste.primeiro(TipoRegimeTributario.class));
		nota.setNfeDetalheList(new ArrayList<>());
		for (String descricao : new String[] { "Farinha de trigo 5kg", "Fermento 500g" }) {
			NfeDetalhe item = new NfeDetalhe();
			item.setNfeCabecalho(nota);
			item.setItem(nota.getNfeDetalheList().size() + 1);
			item.setDescricao(descricao);
			nota.getNfeDetalheList().add(item);
		}

		nota = new NfesCabecalhos().guardar(nota);

		NfeCabecalho lida = new NfesCabecalhos().porId(nota.getId());
		assertEquals(1234, lida.getNumeroNota());
		assertEquals("Padaria Pão Quente", lida.getCliente().getRazaoSocial());
		assertEquals(2, lida.getNfeDetalheList().size());
		assertEquals("Farinha de trigo 5kg", lida.getNfeDetalheList().get(0).getDescricao());
		assertEquals(2, lida.getNfeDetalheList().get(1).getItem());
		assertTrue(Dialogos.mensagens().get(0).contains("Nf-e salva com sucesso!"));
	}
}
