/*
 * Controls bank slip (boleto) records for a user interface: the constructor creates one instance
 * of each repository, and the caller reads and sets the current filter, result lists and the
 * boleto being edited through getters and setters. Lookups for bank accounts, credentials, cash
 * flows, cities and states pass straight to their repositories. localizar and localizarRotinas run
 * searches and store the results in boletoList and rotinaBoletoList. baixarBoleto marks a boleto
 * as paid in three steps: it settles the linked receivable by writing a Caixa entry in its own
 * Hibernate session, may clear the company administration record, and then saves the boleto with
 * status PAGO.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.repository.BoletosTitulos;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.repository.CredenciaisCobrancas;
import br.com.galrivik.repository.CredenciaisPixs;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.RotinaBoletoCabecalhos;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.filter.BoletoFilter;
import br.com.galrivik.repository.filter.RotinaBoletoCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;

public class ControleBoleto {
	/**
	 * The record that salvar and salvarSemConfirmacao persist; it stays null until setBoletoEdicao
	 * is called, so set it before either method.
	 */
	private BoletoTitulo boletoEdicao;
	private BoletosTitulos boletos;
	private List<BoletoTitulo> boletoList;
	private List<RotinaBoletoCabecalho> rotinaBoletoList;
	private BoletoFilter boletoFilter;
	private RotinaBoletoCabecalhoFilter rotinaBoletoCabecalhoFilter;
	private Cidades cidades;
	private Estados estados;
	private ContaBancarias contaBancarias;
	private CredenciaisPixs credenciaisPixs;
	private CredenciaisCobrancas credenciaisCobrancas;
	private FluxoCaixas fluxoCaixas;
	private RotinaBoletoCabecalhos rotinaBoletoCabecalhos;
	private CaixaCabecalhos caixaCabecalhos;
	private AdministracaoEmpresas administracaoEmpresas;
	/**
	 * Holds the administration record that baixarBoleto looked up last; each call overwrites it,
	 * and it may be null.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	/**
	 * Opened and closed inside quitarContaReceber only, so no session stays open between calls.
	 */
	private Session session;

	public ControleBoleto() {
		inicirVariaveis();
	}

	/**
	 * Lists and filters start empty and each repository gets a fresh instance; boletoEdicao and
	 * administracaoEmpresa are left null.
	 */
	private void inicirVariaveis() {
		this.boletoList = new ArrayList<>();
		this.rotinaBoletoList = new ArrayList<>();
		this.boletoFilter = new BoletoFilter();
		this.rotinaBoletoCabecalhoFilter = new RotinaBoletoCabecalhoFilter();
		this.boletos = new BoletosTitulos();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.contaBancarias = new ContaBancarias();
		this.fluxoCaixas = new FluxoCaixas();
		this.rotinaBoletoCabecalhos = new RotinaBoletoCabecalhos();
		this.credenciaisPixs = new CredenciaisPixs();
		this.credenciaisCobrancas = new CredenciaisCobrancas();
		this.caixaCabecalhos = new CaixaCabecalhos();
		this.administracaoEmpresas = new AdministracaoEmpresas();

	}

	public List<ContaBancaria> buscarTodasContasBancariasGeradorasBoletos() {
		return contaBancarias.buscarContaBancariasGeradorasBoletos();
	}

	public List<CredenciaisPix> buscarTodasCredenciaisPix() {
		return credenciaisPixs.buscarCredenciaisPixs();
	}

	public List<CredenciaisCobranca> buscarTodasCredenciaisCobranca() {
		return credenciaisCobrancas.buscarCredenciaisCobrancas();
	}

	public List<FluxoCaixa> buscarTodasFluxoCaixas() {
		return fluxoCaixas.buscarFluxoCaixas(null);
	}

	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	/**
	 * Replaces boletoList with the results for the current boletoFilter, so change the filter
	 * through getBoletoFilter or setBoletoFilter first.
	 */
	public void localizar() {
		boletoList = buscarBoleto(boletoFilter);
	}

	/**
	 * Any exception from the repository is caught and turned into null, so a null result can also
	 * mean the lookup failed; the three methods below follow the same rule.
	 */
	public BoletoTitulo localizarPorNossoNumeroStatus(String nossoNumero, StatusBoleto statusBoleto) {
		try {
			return boletos.porTituloNossoNumeroStatus(nossoNumero, statusBoleto);
		} catch (Exception erroR) {
			return null;
		}
	}

	public BoletoTitulo localizarPorNossoNumero(String nossoNumero) {
		try {
			return boletos.porTituloNossoNumero(nossoNumero);
		} catch (Exception erroR) {
			return null;
		}
	}

	public BoletoTitulo localizarPorNumeroDocumentoStatus(String numeroDocumento, StatusBoleto statusBoleto) {
		try {
			return boletos.porTituloNumeroDocumentoStatus(numeroDocumento, statusBoleto);
		} catch (Exception erroR) {
			return null;
		}
	}

	public BoletoTitulo localizarPorNumeroDocumento(String numeroDocumento) {
		try {
			return boletos.porTituloNumeroDocumento(numeroDocumento);
		} catch (Exception erroR) {
			return null;
		}
	}

	/**
	 * The object returned by guardar replaces boletoEdicao, so later edits act on the returned
	 * instance; exceptions reach the caller.
	 */
	public void salvar() throws Exception {
		boletoEdicao = boletos.guardar(boletoEdicao);

	}

	/**
	 * Unlike salvar, the saved object is returned but not stored back into boletoEdicao.
	 */
	public BoletoTitulo salvarSemConfirmacao() {
		return boletos.guardarSemConfirmacao(boletoEdicao);
	}

	public void excluirBoleto(BoletoTitulo boletoTitulo) {
		boletos.remover(boletoTitulo);
	}

	/**
	 * Each step saves as it runs, so a failure in a later step does not undo an earlier one: the
	 * receivable can already be settled when the boleto is not yet PAGO. Any exception shows an
	 * alert and returns false.
	 */
	public boolean baixarBoleto(BoletoTitulo boletoTitulo) {

		try {
			if (boletoTitulo.getContaReceber() != null) {
				quitarContaReceber(boletoTitulo);
			}
			// Only when the logged company has the getVelejar flag set is the administration
			// record looked up by the client's CNPJ and its boleto fields cleared.
			if (Logado.getEmpresa().getVelejar()) {
				administracaoEmpresa = administracaoEmpresas.porCnpj(boletoTitulo.getCliente().getCnpj());
				if (administracaoEmpresa != null) {
					administracaoEmpresa.setBoleto(null);
					administracaoEmpresa.setBoletoPendente(false);
					administracaoEmpresa.setVencimentoBoleto(null);
					administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
				}

			}
			boletoTitulo.setStatusBoleto(StatusBoleto.PAGO);
			boletos.guardarSemConfirmacao(boletoTitulo);
			return true;
		} catch (Exception erroR) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao baixar boleto: /n" + Stack.getStack(erroR, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;

		}

	}

	/**
	 * Creates a Caixa entry for the full outstanding amount and then settles the receivable; the
	 * value has to be read before setValorDevido(0.0) runs. Example: valorDevido 150.0 gives a
	 * Caixa of 150.0, and the receivable ends with valorDevido 0.0 and quitada true.
	 */
	private void quitarContaReceber(BoletoTitulo boletoTitulo) {
		Caixa caixa = new Caixa();

		caixa.setContaReceber(boletoTitulo.getContaReceber());
		caixa.setData(new Date());
		caixa.setPendente(false);
		caixa.setRetirada(false);
		caixa.setUsuario(Logado.getUsuario());
		caixa.setCliente(boletoTitulo.getContaReceber().getCliente());
		caixa.setVendaCabecalho(boletoTitulo.getContaReceber().getVendaCabecalho());
		caixa.setValor(boletoTitulo.getContaReceber().getValorDevido());
		// The entry is linked to the user's open cash header only when the company uses cash
		// opening; otherwise that link stays unset.
		if (Logado.getEmpresa().getAberturaCaixa()) {
			caixa.setCaixaCabecalho(caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
		}

		caixa.setEmpresa(Logado.getEmpresa());
		caixa.setPendente(false);
		caixa.setSinc(false);

		// ALTERA CONTA A RECEBER
		boletoTitulo.getContaReceber().setDataPagamento(new Date());
		boletoTitulo.getContaReceber().setQuitada(true);
		boletoTitulo.getContaReceber().setValorDevido(0.0);
		boletoTitulo.getContaReceber().setSinc(false);
		// The receivable merge and the Caixa persist share one transaction, so both commit or both
		// roll back. On failure a RuntimeException is rethrown, which makes baixarBoleto show its
		// own alert as well and return false.
		try {
			session = HibernateUtilLocal.getSessionFactory().openSession();
			session.getTransaction().begin();

			session.merge(boletoTitulo.getContaReceber());
			session.persist(caixa);
			session.getTransaction().commit();
		} catch (Exception erroR) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao dar baixa em conta a receber: /n" + Stack.getStack(erroR, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			throw new RuntimeException(erroR);
		} finally {
			// Closing in finally releases the session on both the success path and the failure
			// path.
			session.close();
		}

	}

	/**
	 * Returns the matches without storing them in boletoList; localizar is the method that stores
	 * them.
	 */
	public List<BoletoTitulo> buscarBoleto(BoletoFilter filtro) {
		return this.boletos.filtrados(filtro);
	}

	public List<BoletoTitulo> getBoletoList() {
		return boletoList;
	}

	public void setBoletoList(List<BoletoTitulo> boletoList) {
		this.boletoList = boletoList;
	}

	public BoletoFilter getBoletoFilter() {
		return boletoFilter;
	}

	public void setBoletoFilter(BoletoFilter boletoFilter) {
		this.boletoFilter = boletoFilter;
	}

	public BoletoTitulo getBoletoEdicao() {
		return boletoEdicao;
	}

	public void setBoletoEdicao(BoletoTitulo boletoEdicao) {
		this.boletoEdicao = boletoEdicao;
	}

	public List<RotinaBoletoCabecalho> getRotinaBoletoList() {
		return rotinaBoletoList;
	}

	public void setRotinaBoletoList(List<RotinaBoletoCabecalho> rotinaBoletoList) {
		this.rotinaBoletoList = rotinaBoletoList;
	}

	/**
	 * Searches with the rotinaBoletoCabecalhoFilter field, which is only assigned in
	 * inicirVariaveis and has no accessor here.
	 */
	public void localizarRotinas() {
		rotinaBoletoList = buscarRotinaBoleto(rotinaBoletoCabecalhoFilter);
	}

	public List<RotinaBoletoCabecalho> buscarRotinaBoleto(RotinaBoletoCabecalhoFilter filtro) {
		return rotinaBoletoCabecalhos.filtrados(filtro);
	}

}
