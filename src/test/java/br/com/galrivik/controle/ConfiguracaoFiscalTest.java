package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.nfe.Csosn;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.repository.Csosns;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.filter.CsosnFilter;
import br.com.galrivik.security.Logado;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfiguracaoFiscalTest {

	private Empresa anterior;

	/** A company of its own with no fiscal settings yet, as the panel finds a new one. */
	@BeforeEach
	void entrarComEmpresaSemConfiguracao() {
		anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Loja fiscal de teste " + System.nanoTime());
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		Dialogos.limpar();
	}

	@AfterEach
	void voltar() {
		Logado.setEmpresa(anterior);
	}

	@Test
	void configuracaoNovaSalvaPassaAServirAEmpresaLogada() {
		ControleConfiguracaoFiscal controle = new ControleConfiguracaoFiscal();
		controle.setNfeConfiguracaoPadraoEdicao(new NfeConfiguracaoPadrao());
		controle.getNfeConfiguracaoPadraoEdicao().setTipoAmbienteNfe(BancoDeTeste.primeiro(TipoAmbienteNfe.class));
		controle.getNfeConfiguracaoPadraoEdicao().setAlicotaIcms(18.0);
		assertTrue(controle.buscarCfopCodigo("5102"));
		controle.salvar();

		NfeConfiguracaoPadrao daEmpresa = new Empresas().porId(Logado.getEmpresa().getId()).getNfeConfiguracaoPadrao();
		assertEquals(controle.getNfeConfiguracaoPadraoEdicao().getId(), daEmpresa.getId());
		assertEquals("5.102", daEmpresa.getCfop().getCod_cfop());
		assertEquals(18.0, Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaIcms());
		assertTrue(Dialogos.mensagens().get(0).contains("Alterações salvas com sucesso"));
	}

	@Test
	void codigoCfopDesconhecidoAvisaELimpaOCfopEscolhido() {
		ControleConfiguracaoFiscal controle = new ControleConfiguracaoFiscal();
		controle.setNfeConfiguracaoPadraoEdicao(new NfeConfiguracaoPadrao());
		assertTrue(controle.buscarCfopCodigo("5.102"));

		assertFalse(controle.buscarCfopCodigo("5999"));

		assertNull(controle.getNfeConfiguracaoPadraoEdicao().getCfop());
		assertTrue(Dialogos.mensagens().get(0).startsWith("Código informado não encontrado."));
	}

	@Test
	void csosnAchadoPeloCodigoVoltaPeloNomeEPeloId() {
		Csosns csosns = new Csosns();
		CsosnFilter filtro = new CsosnFilter();
		filtro.setCodigo("101");

		Csosn csosn = csosns.filtrados(filtro).get(0);

		assertEquals("101", csosns.porNome(csosn.getNome_csosn()).get(0).getCodigo_csosn());
		assertEquals("101", csosns.porId((long) csosn.getId_csosn()).getCodigo_csosn());
	}
}
