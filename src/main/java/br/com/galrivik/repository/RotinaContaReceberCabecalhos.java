/*
 * Reads and writes RotinaContaReceberCabecalho records for the company returned by
 * Logado.getEmpresa(), and deletes headers and single RotinaContaReceberDetalhe items. Each method
 * opens a Hibernate Session from HibernateUtilLocal's factory and closes it in a finally block, so
 * returned entities are detached. Most read methods return null when an exception occurs. Writes
 * run in their own transaction, roll back when an error is caught, and show the result in modal
 * dialogs. The save methods reset the sinc flag, and buscarRotinaContaReceberCabecalhossSincFalse
 * lists the records whose flag is still 0.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.RotinaContaReceberDetalhe;
import br.com.galrivik.repository.filter.RotinaContaReceberCabecalhoFilter;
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

public class RotinaContaReceberCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Only porId assigns this field. The other methods declare a local Session that shadows it, so
	 * the field is shared by no other method.
	 */
	private Session session;

	/**
	 * Looks up the record by primary key and returns null either when no record has that id or
	 * when the lookup throws.
	 */
	public RotinaContaReceberCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(RotinaContaReceberCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<RotinaContaReceberCabecalho> buscarRotinaContaReceberCabecalhoss() {

		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Any exception makes the method return null, not an empty list.
			return session.createQuery("FROM RotinaContaReceberCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Lists the current company's records whose sinc column is 0. Every save through guardar or
	 * guardarSilencioso puts a record back into this list.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaContaReceberCabecalho> buscarRotinaContaReceberCabecalhossSincFalse() {

		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			return session.createQuery("FROM RotinaContaReceberCabecalho WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Does a case-insensitive substring match within the current company, so "rec" matches "Conta
	 * a Receber Mensal". The query sets no ordering, so when several records match, which one is
	 * returned is up to the database. Returns null when nothing matches.
	 */
	public RotinaContaReceberCabecalho porNome(String nome) {

		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RotinaContaReceberCabecalho.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			if (criteria.list().size() > 0)
				return (RotinaContaReceberCabecalho) criteria.list().get(0);
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return null;

	}

	/**
	 * Sets sinc to false and the logged-in company on the argument before merging, so these values
	 * are present even if the save later fails.
	 */
	public RotinaContaReceberCabecalho guardar(RotinaContaReceberCabecalho rotinaContaReceberCabecalho) {

		rotinaContaReceberCabecalho.setSinc(false);
		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			rotinaContaReceberCabecalho.setEmpresa(Logado.getEmpresa());

			session.getTransaction().begin();
			// merge returns a managed copy. Reassigning it makes the method return the persisted
			// state, including any generated id, instead of the argument that was passed in.
			rotinaContaReceberCabecalho = (RotinaContaReceberCabecalho) session.merge(rotinaContaReceberCabecalho);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("RotinaContaReceberCabecalhos salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			// The exception is not rethrown. After the rollback, the printed trace and the dialog,
			// the caller gets back the argument it passed in.
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotinaContaReceberCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return rotinaContaReceberCabecalho;
	}
	
	/**
	 * Uses the same merge and rollback path as guardar but shows no dialog on success. Errors are
	 * still printed and shown.
	 */
	public RotinaContaReceberCabecalho guardarSilencioso(RotinaContaReceberCabecalho rotinaContaReceberCabecalho) {

		rotinaContaReceberCabecalho.setSinc(false);
		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			rotinaContaReceberCabecalho.setEmpresa(Logado.getEmpresa());

			session.getTransaction().begin();
			rotinaContaReceberCabecalho = (RotinaContaReceberCabecalho) session.merge(rotinaContaReceberCabecalho);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotinaContaReceberCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return rotinaContaReceberCabecalho;
	}

	/**
	 * Deletes the record in its own transaction. Only PersistenceException is caught and rolled
	 * back. Other exceptions propagate after the finally block closes the session.
	 */
	public void remover(RotinaContaReceberCabecalho rotinaContaReceberCabecalho) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(rotinaContaReceberCabecalho);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rotinaContaReceberCabecalhos não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * Deletes a single detail item without touching its header and confirms the deletion in a
	 * dialog.
	 */
	public void removerRotinaDetalhe(RotinaContaReceberDetalhe contaReceberDetalhe) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(contaReceberDetalhe);
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Item excluido com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O produto não pode ser excluido! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * The name filter is added only when the name is not blank, and the ativo filter only when
	 * getAtiva() is not null. With a null getAtiva(), active and inactive records both come back.
	 * Results are sorted newest first by dataCriacao, not by name.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaContaReceberCabecalho> filtrados(RotinaContaReceberCabecalhoFilter filtro) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RotinaContaReceberCabecalho.class);

			// Removes duplicate root entities that joined rows can produce, so each header appears
			// only once.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			if (StringUtils.isNotBlank(filtro.getNome()))
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			if (filtro.getAtiva() != null)
				criteria.add(Restrictions.eq("ativo", filtro.getAtiva()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.desc("dataCriacao")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Always limited to ativo = true, ignoring any getAtiva() value on the filter, and sorted by
	 * nome in ascending order rather than by creation date.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaContaReceberCabecalho> filtradosAtivos(RotinaContaReceberCabecalhoFilter filtro) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RotinaContaReceberCabecalho.class);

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
	 * Writes the entity with update and leaves sinc as the caller set it, unlike the save methods,
	 * which force it to false. Returns the same instance whether or not the write succeeds.
	 */
	public RotinaContaReceberCabecalho updateSinc(RotinaContaReceberCabecalho rotinaContaReceberCabecalho) {
		
		Session session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			
			session.getTransaction().begin();
			session.update(rotinaContaReceberCabecalho);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc rotinaContaReceberCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return rotinaContaReceberCabecalho;
	}
	
}
