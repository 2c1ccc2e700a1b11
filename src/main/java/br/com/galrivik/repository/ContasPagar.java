/*
 * Reads and writes ContaPagar records through Hibernate, opening a new session from
 * HibernateUtilLocal in each method, storing it in the shared session field and closing it in a
 * finally block, so every returned entity is detached. Most queries return only the logged-in
 * company's rows (from Logado) unless the user's cargo allows multiempresa accounts payable.
 * Simple lookups return null on any exception, while saves, deletes and filtrados show an alert
 * dialog with the stack text. filtrados and atrasadas pass their results through
 * verificaAtrasoLista, which flags overdue items in memory only.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.repository.filter.ContaPagarFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ContasPagar implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each method overwrites this with a newly opened session and closes it before returning, so
	 * it carries no state from one call to the next.
	 */
	private Session session;

	/**
	 * Returns null both when no row has this id and when the lookup throws.
	 */
	public ContaPagar porId(Long id) {
		ContaPagar contaPagar = null;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			contaPagar = session.get(ContaPagar.class, id);
		} catch (Exception e) {
			contaPagar = null;
		} finally {
			session.close();
		}

		return contaPagar;
	}
	
	@SuppressWarnings("unchecked")
	public List<ContaPagar> buscarContaPagar() {
		List<ContaPagar> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaPagar.class);
			// Without the multiempresa permission only the logged-in company's accounts are
			// listed; with it, accounts of every company come back.
			if (!Logado.getUsuario().getCargo().getMultiempresaContasPagar()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			retorno = criteria.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public List<ContaPagar> aPagar() {
		List<ContaPagar> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaPagar.class);
			if (!Logado.getUsuario().getCargo().getMultiempresaContasPagar()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			// Keeps only unpaid accounts, whatever their due date.
			criteria.add(Restrictions.eq("pago", false));

			retorno = criteria.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}
	
	@SuppressWarnings("unchecked")
	public ContaPagar paraCheque(Cheque cheque) {
		ContaPagar conta = null;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaPagar.class);
			if (!Logado.getUsuario().getCargo().getMultiempresaContasPagar()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			criteria.add(Restrictions.eq("cheque", cheque));
						
			// Takes the first account linked to the cheque; an empty result makes get(0) throw,
			// and the catch turns that into null.
			conta = (ContaPagar) criteria.list().get(0);
		} catch (Exception e) {
			conta = null;
		} finally {
			session.close();
		}

		return conta;
	}
	
	public ContaPagar guardar(ContaPagar contaPagar) {
		// Every save marks the record as not yet synchronized; a missing company defaults to the
		// logged-in one, but a company already set is kept.
		contaPagar.setSinc(false);
		if (contaPagar.getEmpresa() == null) {
			contaPagar.setEmpresa(Logado.getEmpresa());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {			
			session.getTransaction().begin();			
			// merge copies the state onto a persistent instance and returns that instance, so
			// callers must keep the returned object, which carries any generated id.
			contaPagar = (ContaPagar) session.merge(contaPagar);
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Conta a pagar salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
					
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar conta a pagar: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			// On failure the caller gets back its own object, with sinc and empresa already
			// changed but not merged.
			return contaPagar;
		} finally {
			session.close();
		}

		return contaPagar;
	}
	
	/**
	 * Same save path as guardar but with no success dialog; a failure still shows the warning.
	 */
	public ContaPagar guardarSemConfirmacao(ContaPagar contaPagar) {
		contaPagar.setSinc(false);
		if (contaPagar.getEmpresa() == null) {
			contaPagar.setEmpresa(Logado.getEmpresa());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {			
			session.getTransaction().begin();			
			contaPagar = (ContaPagar) session.merge(contaPagar);
			session.getTransaction().commit();
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar conta a pagar: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return contaPagar;
		} finally {
			session.close();
		}

		return contaPagar;
	}

	public void remover(ContaPagar contaPagar) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// Only PersistenceException is caught below, so any other exception from delete or
			// commit propagates after the finally block closes the session.
			session.delete(contaPagar);
			session.getTransaction().commit();
			
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("A contaPagar foi excluida com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A contaPagar não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}	

	@SuppressWarnings("unchecked")
	public List<ContaPagar> filtrados(ContaPagarFilter filtro) {
		List<ContaPagar> retorno = null;
		String[] textoSeparado;
		String pesquisa;
		Disjunction or;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaPagar.class);
			or = Restrictions.disjunction();
			
			if (StringUtils.isNotBlank(filtro.getDescricao())) {				
				// Puts % around and between the words, so "aluguel sala" becomes "%aluguel%sala%"
				// and matches those words in that order, with anything between them and ignoring
				// case.
				textoSeparado = filtro.getDescricao().split(" ");
				pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa += textoSeparado[i] + "%";
				}
				
				// The description and supplier terms go into one OR group, so an account matches
				// if its name or either supplier name matches; every other filter below is ANDed.
				or.add(Restrictions.ilike("nome", pesquisa, MatchMode.ANYWHERE));				
			}
			
			// A blank name adds neither the alias nor any supplier condition.
			if (StringUtils.isNotBlank(filtro.getNomeFornecedor())) {
				
				// createAlias uses an inner join by default, so once a supplier name is given,
				// accounts without a fornecedor drop out even if their description matches.
				criteria.createAlias("fornecedor", "fornecedor");				
				textoSeparado = filtro.getNomeFornecedor().split(" ");
				pesquisa = "%";
				
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa += textoSeparado[i] + "%";
				}
				
				or.add(Restrictions.ilike("fornecedor.fantasia", pesquisa, MatchMode.ANYWHERE));
				or.add(Restrictions.ilike("fornecedor.razaoSocial", pesquisa, MatchMode.ANYWHERE));
	        	  
			}
			
			if (filtro.getDataDe() != null) {
				criteria.add(Restrictions.ge("dataVencimento", filtro.getDataDe()));
			}

			if (filtro.getDataAte() != null) {
				criteria.add(Restrictions.le("dataVencimento", filtro.getDataAte()));
			}
			
			// Only one flag set restricts pago; with both set or both cleared no payment condition
			// is added, e.g. quitadas and pendentes both true returns paid and unpaid accounts.
			if (!filtro.isExibirQuitadas() && filtro.isExibirPendentes()) {
				criteria.add(Restrictions.eq("pago", false));
			}
			
			if (filtro.isExibirQuitadas() && !filtro.isExibirPendentes()) {
				criteria.add(Restrictions.eq("pago", true));
			}
			
			if (!Logado.getUsuario().getCargo().getMultiempresaContasPagar()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}				
			
			if (filtro.getFormaPagamento() != null) {
				criteria.add(Restrictions.eq("formaPagamento", filtro.getFormaPagamento()));
			}	
			
			if (filtro.getFluxoCaixa() != null) {
				criteria.add(Restrictions.eq("fluxoCaixa", filtro.getFluxoCaixa()));
			}
			
			// If neither text filter was set, the disjunction has no terms.
			criteria.add(or);
			
			retorno = criteria.addOrder(Order.asc("dataVencimento")).list();
			
			 //verifica se a conta está atrasada e marca como atrasada
			retorno = verificaAtrasoLista(retorno);
			
		} catch (Exception e) {			
			// After the error dialog the method returns null, so callers must cope with a null
			// list.
			retorno = null;
			
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro na pesquisa de contas a pagar " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		} finally {
			session.close();
		}
		return retorno;
	}
	
	public List<ContaPagar> verificaAtrasoLista(List<ContaPagar> lista) {
		for (ContaPagar conta : lista) {

			// Compares against the current instant including the time of day, so a due date
			// earlier today already counts. The flag is only ever set, never cleared, paid
			// accounts are flagged too, and nothing is written to the database.
			if (conta.getDataVencimento().before(Calendar.getInstance().getTime())) {
				conta.setAtrasada(true);
				
			}
		}

		return lista;
	}
	
	@SuppressWarnings("unchecked")
	public List<ContaPagar> atrasadas() {
		List<ContaPagar> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaPagar.class);

			criteria.add(Restrictions.eq("pago", false));
			// The cutoff is strictly before now, the same test verificaAtrasoLista applies, so
			// every row returned here ends up flagged.
			criteria.add(Restrictions.lt("dataVencimento", new Date()));
						
			if (!Logado.getUsuario().getCargo().getMultiempresaContasPagar()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			
			retorno = criteria.list();
			
			 //verifica se a conta está atrasada e marca como atrasada
			retorno = verificaAtrasoLista(retorno);
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}
	
	@SuppressWarnings("unchecked")
	public List<ContaPagar> vencendoHoje() {
		List<ContaPagar> retorno = null;

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Splitting the date into day, month and year lets the query match any time on today's
		// date rather than one exact instant.
		Integer dia = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based and HQL MONTH is not, so it is raised by one when bound:
		// March is 2 here and 3 in the query.
		Integer mes = c.get(Calendar.MONTH);
		Integer ano = c.get(Calendar.YEAR);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// This query always restricts to the logged-in company and does not check the
			// multiempresa permission.
			retorno = session.createQuery(
					"SELECT a FROM ContaPagar a WHERE DAY(a.dataVencimento) = :dia "
							+ "AND MONTH(a.dataVencimento) = :mes " + "AND YEAR(a.dataVencimento) = :ano "
							+ "AND empresa = :empresa AND pago = false")
					.setParameter("dia", dia)
					.setParameter("mes", mes + 1)
					.setParameter("ano", ano).setParameter("empresa", Logado.getEmpresa())
					.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}

		return retorno;
	}

}
