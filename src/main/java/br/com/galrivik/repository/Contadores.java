/*
 * Manages Contador records with Hibernate: queries by company, CNPJ, name or trade name, plus
 * save, update and delete. All lookups except porId are restricted to the company from
 * Logado.getEmpresa(), and each method opens a fresh session from HibernateUtilLocal and closes it
 * in finally. guardar sets sinc to false and stamps the company, so saved records are returned by
 * buscarTodasContadoresSincFalse until updateSinc stores them with whatever flag the caller has
 * set. Read errors usually become a null return, and write errors roll back and appear in an
 * AlertaAtencao dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Contador;
import br.com.galrivik.repository.filter.ContadorFilter;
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

public class Contadores implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds only the session of the current call; each method reassigns it and closes it in
	 * finally.
	 */
	private Session session;

	/**
	 * Returns all of the company's contadores sorted by nome, or null if the query throws.
	 */
	public List<Contador> buscarTodasContadores() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Contador.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Fetches a single contador of the company with no ordering, so which row comes back when
	 * there are several is left to the database; no rows also gives null.
	 */
	public Contador buscarPrimeiro() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		Contador contador = null;

		try {
			Criteria criteria = session.createCriteria(Contador.class);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.setMaxResults(1);
			
			contador = (Contador) criteria.uniqueResult();				

		} catch (Exception e) {
			// em caso de erro retorna null
		} finally {

			session.close();
		}
		return contador;
	}	
		
	public List<Contador> buscarTodasContadoresSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			// The company id goes straight into the HQL string, and sinc = 0 selects records whose
			// flag is still unset, such as those just saved by guardar.
			return session.createQuery("FROM Contador WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}	
	

	/**
	 * Merges the contador in one transaction and returns the merged copy, which holds the id when
	 * the record is new; the confirmation appears only after a successful commit, while on failure
	 * the argument is returned after rollback and a warning.
	 */
	public Contador guardar(Contador contador) {
		
		contador.setSinc(false);
		contador.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();

			contador = (Contador) session.merge(contador);

			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Contador salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return contador;

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar contador: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contador;
			
		} finally {
			session.close();
		}
		
	}

	/**
	 * Deletes inside a transaction; only PersistenceException triggers the rollback and the
	 * "cannot be deleted" warning, and any other exception propagates.
	 */
	public void remover(Contador contador) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();

			session.delete(contador);

			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O contador n\u00e3o pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		} finally {
			session.close();
		}
	}

	public Contador porCnpj(String cnpj) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Contador.class);
			// Matches the CNPJ as a case-insensitive substring, so a partial CNPJ is accepted; if
			// it fits more than one contador of the company, uniqueResult throws a non-unique
			// exception that the NoResultException handler does not catch, and no match returns
			// null.
			criteria.add(Restrictions.ilike("cnpj", cnpj, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Contador) criteria.uniqueResult();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Each blank filter field is skipped, so an empty filter returns every contador of the company
	 * sorted by nome; a filled cnpj must match exactly, while razaoSocial is searched anywhere in
	 * nome, so "silva" matches "Silva Contabil".
	 */
	public List<Contador> filtrados(ContadorFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Contador.class);

			if(StringUtils.isNotBlank(filtro.getCnpj())){
				criteria.add(Restrictions.eq("cnpj", filtro.getCnpj()));
			}
			if(StringUtils.isNotBlank(filtro.getRazaoSocial())){
				criteria.add(Restrictions.ilike("nome", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Primary-key lookup with no company restriction; returns null when the id is absent or the
	 * call throws.
	 */
	public Contador porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {	
		return session.get(Contador.class, id);
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Searches the razão social in the nome property, ignoring case, anywhere in the text.
	 */
	public List<Contador> porRazaoSocial(String razaoSocial) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Contador.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", razaoSocial, MatchMode.ANYWHERE));			
			return criteria.addOrder(Order.asc("nome")).list();
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Filters on fantasia but still sorts by nome.
	 */
	public List<Contador> porFantasia(String fantasia) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Contador.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("fantasia", fantasia, MatchMode.ANYWHERE)); 		
			return criteria.addOrder(Order.asc("nome")).list();
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Stores the contador as given with update and does not touch sinc or empresa, so the caller
	 * sets the flag first; the record must already exist, and failures roll back, show a warning
	 * and return the argument.
	 */
	public Contador updateSinc(Contador contador) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			session.update(contador);

			session.getTransaction().commit();

			return contador;
			
		
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc contador: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contador;
			
		} finally {
			session.close();
		}
	}

}
