/*
 * Reads and writes RotinaCobrancaCabecalho records for the company returned by
 * Logado.getEmpresa(), and deletes headers and single RotinaCobrancaDetalhe items. Every method
 * opens a fresh Hibernate Session from HibernateUtilLocal's factory, stores it in the shared field
 * and closes it in a finally block, so returned entities are detached from any session. Most read
 * methods turn an exception into a null result. Write methods run in their own transaction, roll
 * back when an error is caught, and report the error in a modal dialog rather than rethrowing it.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.RotinaCobrancaCabecalho;
import br.com.galrivik.model.RotinaCobrancaDetalhe;
import br.com.galrivik.repository.filter.RotinaCobrancaCabecalhoFilter;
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

public class RotinaCobrancaCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each method overwrites this field with the session it opens and closes that session before
	 * returning, so between calls it only holds a closed session.
	 */
	private Session session;

	/**
	 * Looks up the record by primary key and returns null either when no record has that id or
	 * when the lookup throws.
	 */
	public RotinaCobrancaCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(RotinaCobrancaCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<RotinaCobrancaCabecalho> buscarRotinaCobrancaCabecalhoss() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Any exception is swallowed and the method returns null instead of an empty list.
			return session.createQuery("FROM RotinaCobrancaCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Lists the current company's records whose sinc column is 0, which includes every record last
	 * written through guardar or guardarSilencioso, because both set sinc to false.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaCobrancaCabecalho> buscarRotinaCobrancaCabecalhossSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			return session.createQuery("FROM RotinaCobrancaCabecalho WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Does a case-insensitive substring match limited to the current company, so the name "cob"
	 * matches "Rotina Cobrança Mensal". The query sets no order, so when several records match,
	 * the database decides which one comes first. Returns null when nothing matches.
	 */
	public RotinaCobrancaCabecalho porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RotinaCobrancaCabecalho.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			if (criteria.list().size() > 0)
				return (RotinaCobrancaCabecalho) criteria.list().get(0);
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return null;

	}

	/**
	 * Sets sinc to false and assigns the logged-in company before merging, so each save makes the
	 * record show up again in buscarRotinaCobrancaCabecalhossSincFalse.
	 */
	public RotinaCobrancaCabecalho guardar(RotinaCobrancaCabecalho rotinaCobrancaCabecalho) {

		rotinaCobrancaCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			rotinaCobrancaCabecalho.setEmpresa(Logado.getEmpresa());

			session.getTransaction().begin();
			// merge returns a managed copy rather than attaching the argument. The reassignment
			// makes the method return that persisted copy, including any generated id. If the save
			// fails, the method returns the argument, which now has sinc and empresa set.
			rotinaCobrancaCabecalho = (RotinaCobrancaCabecalho) session.merge(rotinaCobrancaCabecalho);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("RotinaCobrancaCabecalhos salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			// Nothing is rethrown, so after the rollback, the printed stack trace and the dialog,
			// the method still returns normally.
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotinaCobrancaCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return rotinaCobrancaCabecalho;
	}
	
	/**
	 * Follows the same save path as guardar but shows no dialog on success. Failures are still
	 * printed and shown.
	 */
	public RotinaCobrancaCabecalho guardarSilencioso(RotinaCobrancaCabecalho rotinaCobrancaCabecalho) {

		rotinaCobrancaCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			rotinaCobrancaCabecalho.setEmpresa(Logado.getEmpresa());

			session.getTransaction().begin();
			rotinaCobrancaCabecalho = (RotinaCobrancaCabecalho) session.merge(rotinaCobrancaCabecalho);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotinaCobrancaCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return rotinaCobrancaCabecalho;
	}

	/**
	 * Deletes the record in its own transaction. Only PersistenceException is caught here. Any
	 * other exception leaves the method without a rollback, after the finally block has closed the
	 * session.
	 */
	public void remover(RotinaCobrancaCabecalho rotinaCobrancaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(rotinaCobrancaCabecalho);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rotinaCobrancaCabecalhos não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * Deletes one detail item on its own, leaving its header untouched, and confirms the deletion
	 * in a dialog.
	 */
	public void removerRotinaDetalhe(RotinaCobrancaDetalhe cobrancaDetalhe) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(cobrancaDetalhe);
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Item excluido com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rotina não pode ser excluida! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * A null or blank name adds no name filter, so all of the current company's records come back,
	 * sorted by nome in ascending order.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaCobrancaCabecalho> filtrados(RotinaCobrancaCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(RotinaCobrancaCabecalho.class);
			
			// Removes duplicate root entities that joined rows can produce, so each header appears
			// only once in the list.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			if (StringUtils.isNotBlank(filtro.getNome()))
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Same as filtrados, with one added condition: only records with ativo = true are returned.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaCobrancaCabecalho> filtradosAtivos(RotinaCobrancaCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(RotinaCobrancaCabecalho.class);
			
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			if (StringUtils.isNotBlank(filtro.getNome()))
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			
			criteria.add(Restrictions.eq("ativo", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Writes the entity with update instead of merge and leaves sinc as the caller set it, whereas
	 * guardar always forces it to false. Returns the same instance it was given, whether or not
	 * the write succeeds.
	 */
	public RotinaCobrancaCabecalho updateSinc(RotinaCobrancaCabecalho rotinaCobrancaCabecalho) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			
			session.getTransaction().begin();
			session.update(rotinaCobrancaCabecalho);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc rotinaCobrancaCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return rotinaCobrancaCabecalho;
	}
	
}
