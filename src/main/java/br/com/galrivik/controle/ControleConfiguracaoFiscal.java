/*
 * Backs editing of a default NF-e fiscal configuration and its link to the logged-in company. The
 * constructor creates one repository per lookup table, and the list getters hand back whatever
 * those repositories return on each call. An NCM or CFOP can be chosen through a modal search
 * dialog or by exact code, and both ways write the result straight into the configuration under
 * edit. That configuration must be set through setNfeConfiguracaoPadraoEdicao before any search or
 * salvar runs. salvar persists it, attaches it to the session's company if the company had none,
 * and then replaces the session's company with a fresh lookup by id.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.Pis;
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
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Cofinss;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ipis;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Piss;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.TiposDocumentosNfes;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.TiposFormasEmissaosNfes;
import br.com.galrivik.repository.TiposFormasPagamentosNfes;
import br.com.galrivik.repository.TiposImprecaosDanfsNfes;
import br.com.galrivik.repository.TiposModalidadesFretes;
import br.com.galrivik.repository.TiposNaturezasOperacaosNfes;
import br.com.galrivik.repository.TiposRegimesTributarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaCfop;
import br.com.galrivik.viewDialog.BuscaNcm;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ControleConfiguracaoFiscal {

	private TiposRegimesTributarios tiposRegimesTributarios;
	private TiposAmbientesNfes tiposAmbientesNfes;
	private TiposDanfsNfes tiposDanfsNfes;
	private TiposDocumentosNfes tiposDocumentosNfes;
	private TiposFinalidadesNfes tiposFinalidadesNfes;
	private TiposFormasEmissaosNfes tiposFormasEmissaosNfes;
	private TiposFormasPagamentosNfes tiposFormasPagamentosNfes;
	private TiposImprecaosDanfsNfes tiposImprecaosDanfsNfes;
	private TiposNaturezasOperacaosNfes tiposNaturezasOperacaosNfes;
	private TiposModalidadesFretes tiposModalidadesFretes;
	private Ncms ncms;
	private Cfops cfops;
	private Icmss icmss;
	private Ipis ipis;
	private Piss piss;
	private Cofinss cofinss;

	/**
	 * Configuration being edited. It starts null, and every search and save method dereferences
	 * it, so a caller must set it first.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadraoEdicao;
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;

	public ControleConfiguracaoFiscal() {
		inicirVariaveis();
	}

	/**
	 * Each repository is created once here and reused by every later call. Nothing in this class
	 * caches their results.
	 */
	private void inicirVariaveis() {
		this.tiposRegimesTributarios = new TiposRegimesTributarios();
		this.tiposAmbientesNfes = new TiposAmbientesNfes();
		this.tiposDanfsNfes = new TiposDanfsNfes();
		this.tiposDocumentosNfes = new TiposDocumentosNfes();
		this.tiposFinalidadesNfes = new TiposFinalidadesNfes();
		this.tiposFormasEmissaosNfes = new TiposFormasEmissaosNfes();
		this.tiposFormasPagamentosNfes = new TiposFormasPagamentosNfes();
		this.tiposImprecaosDanfsNfes = new TiposImprecaosDanfsNfes();
		this.tiposNaturezasOperacaosNfes = new TiposNaturezasOperacaosNfes();
		this.tiposModalidadesFretes = new TiposModalidadesFretes();
		this.icmss = new Icmss();
		this.ipis = new Ipis();
		this.piss = new Piss();
		this.cofinss = new Cofinss();
		this.cfops = new Cfops();
		this.ncms = new Ncms();
		this.configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
	}

	public void salvar() {
		// The instance returned by guardar replaces the field. It is that returned instance, not
		// the one passed in, that gets linked to the company below.
		this.nfeConfiguracaoPadraoEdicao = this.configuracoesPadroesNfes.guardar(this.nfeConfiguracaoPadraoEdicao);

		Empresas empresas = new Empresas();
		// Only a company with no configuration yet is linked and saved. A company that already has
		// one keeps its existing reference unchanged.
		if (Logado.getEmpresa().getNfeConfiguracaoPadrao() == null) {
			Logado.getEmpresa().setNfeConfiguracaoPadrao(this.nfeConfiguracaoPadraoEdicao);
			empresas.guardarSemConfirmacao(Logado.getEmpresa());
		}

		// Runs in both branches, so the session's company object is always swapped for a new
		// lookup by its id after a save.
		Logado.setEmpresa(empresas.porId(Logado.getEmpresa().getId()));
	}

	/**
	 * Each of these list getters delegates straight to its repository with no filtering or caching
	 * here.
	 */
	public List<TipoRegimeTributario> getTipoRegimeTributarioList() {
		return this.tiposRegimesTributarios.buscarTudo();
	}

	public List<TipoAmbienteNfe> getTipoAmbienteList() {
		return this.tiposAmbientesNfes.buscarTudo();
	}

	public List<TipoDanfNfe> getTipoDanfList() {
		return this.tiposDanfsNfes.buscarTudo();
	}

	public List<TipoDocumentoNfe> getTipoDocumentoList() {
		return this.tiposDocumentosNfes.buscarTudo();
	}

	public List<TipoFinalidadeNfe> getTipoFinalidadeList() {
		return this.tiposFinalidadesNfes.buscarTudo();
	}

	public List<TipoFormaEmissaoNfe> getTipoFormaEmissaoList() {
		return this.tiposFormasEmissaosNfes.buscarTudo();
	}

	public List<TipoFormaPagamentoNfe> getTipoFormaPagamentoList() {
		return this.tiposFormasPagamentosNfes.buscarTudo();
	}

	public List<TipoImpressaoDanfNfe> getTipoImpressaoDanfList() {
		return this.tiposImprecaosDanfsNfes.buscarTudo();
	}

	public List<TipoNaturezaOperacaoNfe> getTipoNaturezaOpearacaoList() {
		return this.tiposNaturezasOperacaosNfes.buscarTudo();
	}

	public List<TipoModalidadeFreteNfe> getTipoModalidadeFreteList() {
		return this.tiposModalidadesFretes.buscarTudo();
	}

	/**
	 * Full lists of the tax tables and codes, used as plain pass-throughs to their repositories.
	 */
	public List<Icms> buscarTodasIcms() {
		return this.icmss.todas();
	}

	public List<Ipi> buscarTodasIpi() {
		return this.ipis.todas();
	}

	public List<Pis> buscarTodasPis() {
		return this.piss.todas();
	}

	public List<Cofins> buscarTodasCofins() {
		return this.cofinss.todas();
	}

	public List<Cfop> buscarTodasCfop() {
		return this.cfops.todas();
	}

	public List<Ncm> buscarTodasNcm() {
		return this.ncms.todas();
	}

	public NfeConfiguracaoPadrao getNfeConfiguracaoPadraoEdicao() {
		return this.nfeConfiguracaoPadraoEdicao;
	}

	public void setNfeConfiguracaoPadraoEdicao(NfeConfiguracaoPadrao nfeConfiguracaoPadraoEdicao) {
		this.nfeConfiguracaoPadraoEdicao = nfeConfiguracaoPadraoEdicao;
	}

	public ConfiguracoesPadroesNfes getConfiguracoesPadroesNfes() {
		return this.configuracoesPadroesNfes;
	}

	public void setConfiguracoesPadroesNfes(ConfiguracoesPadroesNfes configuracoesPadroesNfes) {
		this.configuracoesPadroesNfes = configuracoesPadroesNfes;
	}

	/**
	 * The dialog is modal, so setVisible blocks until it closes and the selection is read only
	 * afterwards. Whatever it reports replaces the current NCM; if it reports none, the NCM
	 * becomes null and false is returned.
	 */
	public boolean buscarNcm(String texto) {

		BuscaNcm buscarNcm = new BuscaNcm(texto);
		buscarNcm.setModal(true);
		buscarNcm.setLocationRelativeTo(null);
		buscarNcm.setVisible(true);

		this.nfeConfiguracaoPadraoEdicao.setNcm(buscarNcm.getNcmSelecionado());

		if (this.nfeConfiguracaoPadraoEdicao.getNcm() != null) {
			return true;
		}
		return false;
	}

	/**
	 * A null or empty code returns false, showing no message and leaving the current NCM as it
	 * was. A code with no match sets the NCM to null, shows a modal warning and returns false. A
	 * match sets it and returns true.
	 */
	public boolean buscarNcmCodigo(String codigo) {

		if (StringUtils.isNotEmpty(codigo)) {
			this.nfeConfiguracaoPadraoEdicao.setNcm(this.ncms.porCodUnico(codigo));
			if (this.nfeConfiguracaoPadraoEdicao.getNcm() != null) {
				return true;
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Código informado não encontrado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return false;
			}
		}
		return false;

	}

	/**
	 * Same flow as the NCM dialog search, writing the CFOP instead. An empty selection clears the
	 * CFOP and yields false.
	 */
	public boolean buscarCfop(String texto) {

		BuscaCfop buscarCfop = new BuscaCfop(texto);
		buscarCfop.setModal(true);
		buscarCfop.setLocationRelativeTo(null);
		buscarCfop.setVisible(true);

		this.nfeConfiguracaoPadraoEdicao.setCfop(buscarCfop.getCfopSelecionado());

		if (this.nfeConfiguracaoPadraoEdicao.getCfop() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Mirrors the NCM code lookup. Empty input changes nothing, an unknown code clears the CFOP
	 * and warns, and a found code is set and returns true.
	 */
	public boolean buscarCfopCodigo(String codigo) {

		if (StringUtils.isNotEmpty(codigo)) {
			this.nfeConfiguracaoPadraoEdicao.setCfop(this.cfops.porCodUnico(codigo));
			if (this.nfeConfiguracaoPadraoEdicao.getCfop() != null) {
				return true;
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Código informado não encontrado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return false;
			}
		}
		return false;
	}

}
