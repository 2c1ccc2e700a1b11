/*
 * Reads and writes payment-method (FormaPagamento) rows through Hibernate, and most queries are
 * limited to the company returned by Logado.getEmpresa(). Each method opens its own session from
 * HibernateUtilLocal, keeps it in the session field and closes it in finally, so no entity stays
 * managed between calls and every returned object is detached. Saves clear the sinc flag,
 * buscarTodasFormasPagamentoSincFalse lists the rows whose flag is still clear, and updateSinc
 * writes an entity back without touching that flag. Failed saves roll back and open a modal
 * AlertaAtencao dialog instead of throwing.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.repository.filter.FormaPagamentoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FormaPagamentos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every method overwrites this with a freshly opened session and closes it before returning,
	 * so no state passes from one call to the next through it.
	 */
	private Session session;

	/**
	 * Returns the company's rows sorted by nome, or an empty list when there are none. Any
	 * exception gives null, so callers must handle both cases.
	 */
	public List<FormaPagamento> buscarTodasFormasPagamento() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<FormaPagamento> buscarTodasFormasPagamentoAtivas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// The only difference from buscarTodasFormasPagamento is that rows with ativo false
			// are dropped.
			criteria.add(Restrictions.eq("ativo", true));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public List<FormaPagamento> buscarTodasFormasPagamentoSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 picks the rows that guardar left unsynced. The company id is written into
			// the HQL text, so a null Logado.getEmpresa() throws inside the try, and the catch
			// turns that into a null result.
			List<FormaPagamento> lista = session.createQuery("FROM FormaPagamento WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
			return lista;
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	
	public FormaPagamento guardar(FormaPagamento formaPagamento) {
		// Every save marks the row unsynced, so it appears in the sinc-false list again until
		// updateSinc stores a set flag.
		formaPagamento.setSinc(false);
		// A company the row already has is kept. Only a row without one is given the logged-in
		// company.
		if(formaPagamento.getEmpresa() == null){
			formaPagamento.setEmpresa(Logado.getEmpresa());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge copies the state onto a managed instance and returns it. Reassigning the
			// variable makes the caller receive that copy, which carries the generated id for a
			// new row.
			formaPagamento = (FormaPagamento) session.merge(formaPagamento);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Forma de pagamento salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar forma de pagamento: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// On failure the caller gets back the instance it passed in, with sinc already cleared
			// and empresa possibly filled, but not saved.
			return formaPagamento;
		} finally {
			session.close();
		}
		return formaPagamento;
	}
	
	/**
	 * Runs the same steps as guardar without the success dialog. Errors still open the
	 * AlertaAtencao dialog.
	 */
	public FormaPagamento guardarSemConfirmacao(FormaPagamento formaPagamento) {
		formaPagamento.setSinc(false);
		if(formaPagamento.getEmpresa() == null){
			formaPagamento.setEmpresa(Logado.getEmpresa());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			formaPagamento = (FormaPagamento) session.merge(formaPagamento);
			session.getTransaction().commit();

		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar forma de pagamento: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return formaPagamento;
		} finally {
			session.close();
		}
		return formaPagamento;
	}

	public void remover(FormaPagamento formaPagamento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(formaPagamento);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A formaPagamento não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}
	}

	/**
	 * Case-insensitive equality on the whole name; when several rows match, only the first one is
	 * returned.
	 */
	public FormaPagamento IgualdadeNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("nome", nome).ignoreCase());
			criteria.setMaxResults(1);

			// When nothing matches, uniqueResult returns null directly. Exceptions other than
			// NoResultException are not caught here.
			return (FormaPagamento) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<FormaPagamento> filtrados(FormaPagamentoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			
			// A null, empty or whitespace-only name adds no name restriction, so "  " lists every
			// row of the company. A null filtro throws inside the try and yields null.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public FormaPagamento porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Looks up by primary key only, without the company restriction the other queries
			// apply. A missing id gives null.
			return session.get(FormaPagamento.class, id);
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public FormaPagamento formaPagamentoGeral() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("geral", true));

			// This query sets no row limit. If two rows of the company are flagged geral,
			// uniqueResult throws NonUniqueResultException, and this catch does not handle it. If
			// no row is flagged, the result is null.
			return (FormaPagamento) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings({ "unchecked" })
	public List<FormaPagamento> porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Partial, case-insensitive match: "pix" finds both "PIX" and "Pix parcelado".
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public FormaPagamento updateSinc(FormaPagamento formaPagamento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update reattaches the given instance as it is, so whatever sinc value the caller set
			// gets written. guardar's reset to false does not happen here.
			session.update(formaPagamento);
			session.getTransaction().commit();
		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc formaPagamento: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return formaPagamento;
		} finally {
			session.close();
		}
		return formaPagamento;
	}
}
