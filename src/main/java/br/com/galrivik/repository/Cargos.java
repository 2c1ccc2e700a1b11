/*
 * Provides Hibernate database access for Cargo records, and most queries are limited to the
 * company returned by Logado.getEmpresa(). Each method opens its own session from
 * HibernateUtilLocal, stores it in the shared session field and closes it in a finally block, so
 * the entities it returns are detached. Read methods mostly turn a failure into a null result.
 * Write methods run in an explicit transaction, roll it back on failure and report the outcome in
 * modal alert dialogs.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.repository.filter.CargoFilter;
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
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Cargos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each method reassigns this field and closes the session before returning, so no session
	 * stays open between calls.
	 */
	private Session session;

	public Cargos() {
	}

	/**
	 * Returns null both when no Cargo has this id and when the lookup throws.
	 */
	public Cargo porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Cargo.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns every Cargo of the logged-in company in no set order, or null if the query fails.
	 */
	public List<Cargo> buscarCargos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cargo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Unlike buscarCargos, this adds no company restriction, so it returns the cargos of every
	 * company.
	 */
	public List<Cargo> buscarCargosSemEmpresa() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cargo.class);
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

//	READ...................................................................
	public List<Cargo> buscarCargosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The HQL text is built with the company id appended: with id 7 it reads "FROM Cargo
			// WHERE sinc = 0 AND empresa = 7", which selects records not yet marked as
			// synchronized. If Logado.getEmpresa() yields null, the getId call throws and the
			// catch returns null.
			return session.createQuery(new StringBuilder("FROM Cargo WHERE sinc = 0 AND empresa = ").append(Logado.getEmpresa().getId()).toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Loads the company's whole list of cargos just to test whether it is non-empty. Only
	 * NoResultException is caught, so any other failure propagates after the session closes.
	 */
	public Boolean verificaExistenciaCargo() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cargo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<Cargo> cargoList = criteria.list();
			if(cargoList.size() > 0)
				return true;
			else
				return false;
		} catch (NoResultException e) {
			return false;
		} finally {
			session.close();
		}
	}	

	public Cargo porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cargo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            // Partial, case-insensitive match; if more than one cargo of the company contains the
            // text, null is returned.
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            return (Cargo) criteria.uniqueResult();
		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

//	CREATE...................................................................
	public Cargo guardar(Cargo cargo) {
		// The company is assigned only to a new record (null id), so an existing cargo keeps the
		// company it was stored with.
		if (cargo.getId() == null)
			cargo.setEmpresa(Logado.getEmpresa());
		// Each save marks the record as unsynchronized, so buscarCargosSincFalse lists it again.
		cargo.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge copies the detached object onto a managed instance and returns that instance,
			// which carries the generated id for a new record. This is why the result is assigned
			// back and returned.
			cargo = (Cargo) session.merge(cargo);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Cargo salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			// The dialog is modal, so setVisible(true) waits until the user closes the
			// confirmation before the method returns.
			alerta.setVisible(true);
		} catch (Exception e) {
			// On any failure the transaction is rolled back, and the original unmerged object is
			// returned at the end.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar cargo: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return cargo;
	}

//	DELETE...................................................................
	public void remover(Cargo cargo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// delete removes the row identified by the passed object. Only PersistenceException is
			// caught; any other exception propagates after the session closes, with no rollback.
			session.delete(cargo);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("O cargo não pode ser excluido! /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

//	READ...................................................................
	public List<Cargo> filtrados(CargoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cargo.class);
			// A null or blank filter name adds no name condition, so every cargo of the company is
			// listed, ordered by name.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

//	UPDATE...................................................................
	public Cargo updateSinc(Cargo cargo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(cargo);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar sinc cargo: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return cargo;
	}

}
