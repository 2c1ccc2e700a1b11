package br.com.galrivik.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.security.Logado;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnviarNfceTest {

	private final Empresa anterior = BancoDeTeste.empresaLogada();

	@AfterEach
	void voltar() {
		Logado.setEmpresa(anterior);
	}

	@Test
	void vendaEmitidaComoNfceAutorizadaComQrCodeXmlEDanfeEBaixaDoEstoqueFiscal() throws Exception {
		Empresa empresa = EmpresaFiscalDeTeste.logar();
		VendaCabecalho venda = EmpresaFiscalDeTeste.venda();
		Dialogos.limpar();

		// As JanelaEmissaoNfce: model 65 and series 1, items from the sale, header from the fiscal
		// defaults, and the consumer's CPF and name from the recipient dialog.
		ControleNf controle = new ControleNf(venda);
		NfeConfiguracaoPadrao padrao = empresa.getNfeConfiguracaoPadrao();
		NfeCabecalho nota = controle.getNfeCabecalho();
		nota.setTipoDanfNfe(EmpresaFiscalDeTeste.porCodigo(TipoDanfNfe.class, "codigo", "65"));
		nota.setSerie(1);
		controle.nfeImportarProdutos();
		nota.setTipoRegimeTributario(padrao.getTipoRegimeTributario());
		nota.setTipoAmbienteNfe(padrao.getTipoAmbienteNfe());
		nota.setTipoDocumentoNfe(padrao.getTipoDocumentoNfe());
		nota.setTipoFormaPagamentoNfe(padrao.getTipoFormaPagamentoNfe());
		nota.setTipoFormaEmissaoNfe(padrao.getTipoFormaEmissaoNfe());
		nota.setTipoFinalidadeNfe(padrao.getTipoFinalidadeNfe());
		nota.setTipoImpressaoDanfNfe(padrao.getTipoImpressaoDanfNfe());
		nota.setTipoModalidadeFreteNfe(padrao.getTipoModalidadeFreteNfe());
		nota.setTipoNaturezaOperacaoNfe(padrao.getNaturezaOperacaoNfe());
		nota.setInfAdicionais("");
		controle.totalVnf();
		controle.processarNfce("52998224725", "Consumidor de Teste", null);

		NfeCabecalho salva = controle.getNfeCabecalho();
		assertTrue(salva.getAutorizada(), Dialogos.mensagens().toString());
		String chave = salva.getChaveAcessoNfe();
		assertTrue(chave.matches("35\\d{4}45678901000175650010{8}1\\d{10}"), chave);
		String xml = new String(salva.getXml(), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<qrCode>") && xml.contains("<cStat>100</cStat>") && xml.contains("<CPF>52998224725</CPF>"), xml);
		assertTrue(new File("/opt/GalriVik/nfe/recebido/" + EmpresaFiscalDeTeste.CNPJ + "/autorizado/" + chave + "-nfe.xml").isFile());
		assertTrue(EmpresaFiscalDeTeste.porCodigo(NfeCabecalho.class, "chaveAcessoNfe", chave).getAutorizada());
		assertTrue(new VendasCabecalho().porId(venda.getId()).getNfeEmitida());
		assertEquals(1, new ConfiguracoesPadroesNfes().porId(padrao.getId()).getNumeroNotaNfceHomologacao());
		ProdutoLote lote = new Produtos().porId(venda.getVendaDetalheList().get(0).getProduto().getId()).primeiroLoteFiscal();
		assertEquals(48d, lote.getQuantidadeFiscal());
		assertEquals("100", new ConsultaSituacaoNfe().consultar(empresa, salva));

		// As PanelConsultaNfeSaida's DANFE export.
		new Imprimir().gerarDanf65(salva);
		assertTrue(new File("/opt/GalriVik/documentos/" + chave + "-DANF.pdf").length() > 0);
	}

	@Test
	void vendaAoConsumidorGeralSemTipoDePessoaLevaOsItensParaANfce() throws Exception {
		EmpresaFiscalDeTeste.logar();
		VendaCabecalho venda = EmpresaFiscalDeTeste.venda();
		// As the GERAL client of the first run: no person type.
		Cliente geral = venda.getCliente();
		geral.setTipoPessoa(null);
		BancoDeTeste.salvar(geral);

		ControleNf controle = new ControleNf(venda);
		controle.getNfeCabecalho().setTipoDanfNfe(EmpresaFiscalDeTeste.porCodigo(TipoDanfNfe.class, "codigo", "65"));
		controle.nfeImportarProdutos();

		assertEquals(venda.getVendaDetalheList().size(), controle.getNfeCabecalho().getNfeDetalheList().size());
	}
}
