/*
 * Reads, saves and deletes ContaBancaria records through Hibernate, and every query except porId
 * is limited to the company returned by Logado.getEmpresa(). Each method opens its own session
 * from HibernateUtilLocal, runs one query or one transaction, and closes the session in finally,
 * so the entities it returns are detached. The save methods stamp the record with that company and
 * set sinc to false, so the record appears in buscarContaBancariasSincFalse until a caller changes
 * the flag and passes it to updateSinc. Read failures mostly become a null return, and write
 * failures are also shown in an AlertaAtencao dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.repository.filter.ContaBancariaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ContaBancarias implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds only the session of the call in progress; every method replaces it on entry and closes
	 * it before returning.
	 */
	private Session session;

	
	public ContaBancarias() {
	}

	/**
	 * Looks the account up by primary key without the company filter; Hibernate's get returns null
	 * when no row has that id, and any exception also yields null.
	 */
	public ContaBancaria porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {						

			return session.get(ContaBancaria.class, id);

		} catch (Exception e) {
			return null;
			
		} finally {
			session.close();
		}
	}

	/**
	 * Returns every account of the logged company in no set order, or null if the query throws.
	 */
	public List<ContaBancaria> buscarContaBancarias() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaBancaria.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Uses the same company filter as buscarContaBancarias, narrowed to accounts whose
	 * geradoraBoleto flag is true.
	 */
	public List<ContaBancaria> buscarContaBancariasGeradorasBoletos() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaBancaria.class);
			criteria.add(Restrictions.eq("geradoraBoleto", true));
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<ContaBancaria> buscarContaBancariasSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			// The company id is concatenated into the HQL text, and sinc = 0 picks records whose
			// flag is still unset, such as those just saved by guardar; a null list means the
			// query failed.
			return session.createQuery("FROM ContaBancaria WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Matches the name anywhere, ignoring case. If more than one account matches, the first in
	 * name order is returned.
	 */
	public ContaBancaria porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			
			Criteria criteria = session.createCriteria(ContaBancaria.class);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Limiting the result to one row lets uniqueResult succeed when several names match:
			// given accounts "Banco A" and "Banco B" and nome "banco", the ordering makes "Banco
			// A" the result, and no match gives null.
			criteria.setMaxResults(1);
			return (ContaBancaria) criteria.addOrder(Order.asc("nome")).uniqueResult();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public ContaBancaria porNumero(String numero) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			
			Criteria criteria = session.createCriteria(ContaBancaria.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.like("numero", numero));
			// like adds no wildcards unless numero contains % or _, so this works as a full-value
			// match; uniqueResult gives null on no match and throws a non-unique exception, which
			// is not caught here, if two accounts of the company share the number.
			return (ContaBancaria) criteria.uniqueResult();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	
	/**
	 * Returns at most 10 accounts whose name contains nome in any case, sorted by name; with
	 * fifteen matches, only the first ten in alphabetical order come back, and null is returned on
	 * error.
	 */
	public List<ContaBancaria> porNomeList(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaBancaria.class);

			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.setMaxResults(10);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Persists a new or edited account and confirms it to the user; the returned instance is the
	 * merged copy, so callers should keep it instead of the argument, because only the copy
	 * carries the generated id of a new record.
	 */
	public ContaBancaria guardar(ContaBancaria contaBancaria) {
		
		// Resetting sinc on every save queues the record for buscarContaBancariasSincFalse, and
		// forcing the company keeps it visible to this class's company-scoped queries.
		contaBancaria.setSinc(false);
		contaBancaria.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();

			contaBancaria = (ContaBancaria) session.merge(contaBancaria);

			session.getTransaction().commit();

			// Shown only after the commit succeeds, so a failed save never shows the confirmation.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("ContaBancaria salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

			return contaBancaria;
			
		} catch (Exception e) {
			// Undoes the transaction before the error dialog, then returns the argument with sinc
			// and empresa already changed in memory but not stored.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar contaBancaria: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contaBancaria;
			
		} finally {
			session.close();
		}
		
	}
	

	/**
	 * Follows the same save path as guardar without the success dialog; errors still roll back and
	 * show the warning.
	 */
	public ContaBancaria guardarSemConfrimacao(ContaBancaria contaBancaria) {
		
		contaBancaria.setSinc(false);
		contaBancaria.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();

			contaBancaria = (ContaBancaria) session.merge(contaBancaria);

			session.getTransaction().commit();

			return contaBancaria;
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar contaBancaria: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contaBancaria;
			
		} finally {
			session.close();
		}
		
	}


	/**
	 * Only PersistenceException is caught, rolled back and reported; other runtime exceptions
	 * propagate to the caller after the session is closed.
	 */
	public void remover(ContaBancaria contaBancaria) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			
			session.getTransaction().begin();

			session.delete(contaBancaria);

			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A contaBancaria n\u00e3o pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		} finally {
			session.close();
		}
	}

	

	/**
	 * Matches filtro.getNumero() anywhere in the account number, ignoring case, within the logged
	 * company, sorted by number; for example "12" finds "1234" and "5512" in that order.
	 */
	public List<ContaBancaria> filtrados(ContaBancariaFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ContaBancaria.class);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			criteria.add(Restrictions.ilike("numero", filtro.getNumero(), MatchMode.ANYWHERE));

			return criteria.addOrder(Order.asc("numero")).list();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Writes the record as given with update and leaves sinc and empresa untouched, unlike
	 * guardar; the record must already have an id, and on failure the method rolls back, shows a
	 * warning and returns the argument unchanged.
	 */
	public ContaBancaria updateSinc(ContaBancaria contaBancaria) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			session.update(contaBancaria);

			session.getTransaction().commit();

			return contaBancaria;
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc contaBancaria: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contaBancaria;
			
		} finally {
			session.close();
		}
	}



}
