package br.com.galrivik.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeConsultaNsu;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelConsultaNfeEntrada;

import br.com.swconsultoria.nfe.dom.enuns.ManifestacaoEnum;

import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Notes received by the company (it is the recipient of a note the SEFAZ stand-in authorized):
 * the summary found by NSU, the recipient's manifestation, and the full note imported as an entry.
 */
class NfeRecebidaTest {

	private static int numero = 900;
	private final Empresa anterior = BancoDeTeste.empresaLogada();
	private final Usuario usuarioAnterior = Logado.getUsuario();

	@AfterEach
	void voltar() {
		Logado.setEmpresa(anterior);
		Logado.setUsuario(usuarioAnterior);
	}

	@Test
	void destinatarioConfirmaAOperacaoUmaVezSo() throws Exception {
		Empresa empresa = EmpresaFiscalDeTeste.logar();
		NfeConsultaNsu resumo = resumo(empresa, notaRecebida(empresa));
		Dialogos.limpar();

		new ManifestacaoNfe().manifestar(empresa, resumo, ManifestacaoEnum.CONFIRMACAO_DA_OPERACAO, null);
		new ManifestacaoNfe().manifestar(empresa, resumo, ManifestacaoEnum.CONFIRMACAO_DA_OPERACAO, null);

		assertTrue(Dialogos.mensagens().get(0).startsWith("Nf-e manifestada com sucesso"), Dialogos.mensagens().toString());
		assertTrue(Dialogos.mensagens().get(1).contains("Evento registrado e vinculado a NF-e"));
		assertTrue(Dialogos.mensagens().get(2).contains("Status:573"), Dialogos.mensagens().toString());
	}

	@Test
	void notaRecebidaBaixadaPorNsuEImportadaComoEntrada() throws Exception {
		Empresa empresa = EmpresaFiscalDeTeste.logar();
		BancoDeTeste.usuarioLogado();
		// The import files a product it doesn't know under the company's first category.
		Categoria categoria = new Categoria();
		categoria.setNome("Mercearia");
		categoria.setEmpresa(empresa);
		BancoDeTeste.salvar(categoria);
		String chave = notaRecebida(empresa);
		new ManifestacaoNfe().manifestar(empresa, resumo(empresa, chave), ManifestacaoEnum.CIENCIA_DA_OPERACAO, null);

		// As PanelConsultaNfeEntrada: "Localizar" lists the full note under "Manifestadas", then
		// "Importar Nota" saves the selected one.
		DownloadNfe download = new DownloadNfe();
		download.downloadNfeViaNsu(empresa);
		NfeEntradaCabecalho completa = download.getListNfeConsultaNsuManifestada().stream()
				.filter(n -> n.getChaveAcessoNfeEntrada().equals("NFe" + chave)).findFirst().orElse(null);
		assertNotNull(completa, Dialogos.mensagens().toString());
		Method importar = PanelConsultaNfeEntrada.class.getDeclaredMethod("criarNfeEntrada", NfeEntradaCabecalho.class);
		importar.setAccessible(true);
		importar.invoke(new PanelConsultaNfeEntrada(), completa);

		NfeEntradaCabecalho entrada = EmpresaFiscalDeTeste.porCodigo(NfeEntradaCabecalho.class, "chaveAcessoNfeEntrada", "NFe" + chave);
		assertNotNull(entrada, Dialogos.mensagens().toString());
		assertEquals(20.0, entrada.getTotalNota(), 0.001);
		assertEquals(EmpresaFiscalDeTeste.CNPJ, entrada.getFornecedor().getCnpj());
	}

	/** The summary of the note that "Localizar" lists under "Não Manifestadas". */
	private static NfeConsultaNsu resumo(Empresa empresa, String chave) {
		DownloadNfe download = new DownloadNfe();
		download.downloadNfeViaNsu(empresa);
		return download.getListNfeConsultaNsu().stream().filter(r -> r.getChNFe().equals(chave)).findFirst()
				.orElseThrow(() -> new AssertionError(Dialogos.mensagens().toString()));
	}

	/** A sale emitted as NF-e (as in EnviarNfeTest) with the company itself as recipient; its key. */
	private static String notaRecebida(Empresa empresa) throws Exception {
		ControleNf controle = new ControleNf(EmpresaFiscalDeTeste.venda());
		NfeConfiguracaoPadrao padrao = empresa.getNfeConfiguracaoPadrao();
		NfeCabecalho nota = controle.getNfeCabecalho();
		controle.nfeImportarProdutos();
		// A number of its own: each test's company starts from the same fiscal defaults.
		nota.setNumeroNota(++numero);
		nota.setRazaoSocial(empresa.getRazaoSocial());
		nota.setTipoPessoa(TipoPassoa.JURIDICA);
		nota.setCnpj(empresa.getCnpj());
		nota.setEndereco(empresa.getEndereco());
		nota.setEnderecoNumero(empresa.getEnderecoNumero());
		nota.setBairro(empresa.getBairro());
		nota.setCep(empresa.getCep());
		nota.setCidade(empresa.getCidade().getNome_cidade());
		nota.setUf(empresa.getEstado().getUf_estado());
		nota.setTipoRegimeTributario(padrao.getTipoRegimeTributario());
		nota.setTipoAmbienteNfe(padrao.getTipoAmbienteNfe());
		nota.setTipoDocumentoNfe(padrao.getTipoDocumentoNfe());
		nota.setTipoFormaPagamentoNfe(padrao.getTipoFormaPagamentoNfe());
		nota.setTipoDanfNfe(padrao.getTipoDanfNfe());
		nota.setTipoFormaEmissaoNfe(padrao.getTipoFormaEmissaoNfe());
		nota.setTipoFinalidadeNfe(padrao.getTipoFinalidadeNfe());
		nota.setTipoImpressaoDanfNfe(padrao.getTipoImpressaoDanfNfe());
		nota.setTipoModalidadeFreteNfe(padrao.getTipoModalidadeFreteNfe());
		nota.setTipoNaturezaOperacaoNfe(padrao.getNaturezaOperacaoNfe());
		nota.setInfAdicionais("");
		controle.totalVnf();
		controle.processarNfe(false, false, false);
		assertTrue(controle.getNfeCabecalho().getAutorizada(), Dialogos.mensagens().toString());
		return controle.getNfeCabecalho().getChaveAcessoNfe();
	}
}
