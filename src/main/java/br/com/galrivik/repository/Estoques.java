/*
 * Persists and queries Estoque records scoped to the company returned by Logado.getEmpresa(). Each
 * method opens its own Hibernate session, keeps it in the session field only for that call and
 * closes it in finally, so entities passed in and returned are detached. Writes run in an explicit
 * transaction and report their outcome through dialogs rather than exceptions. Most reads turn
 * failures into null. The list queries and porCnpj filter by company, but porId does not.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Estoque;
import br.com.galrivik.repository.filter.EstoqueFilter;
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

public class Estoques implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;
	
	public List<Estoque> buscarTodasEstoquees(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estoque.class);		
			// No order is added, so the list comes back in whatever order the database supplies.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	public Estoque guardar(Estoque estoque) {
		// The company is set before the session opens, so the caller's object carries it even if
		// the save fails.
		estoque.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// merge copies the state onto a managed instance and returns it. That copy, with any
			// generated id, replaces the local reference, so the caller gets it back on success.
			estoque = (Estoque) session.merge(estoque);
			session.getTransaction().commit();
			AlertaConfirmacao atencao= new AlertaConfirmacao();
			atencao.setTpMensagem("Estoque salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception e) {
			// On failure the original argument is returned unchanged apart from the company
			// already set. The error text, with the stack trace, goes to a warning dialog.
			session.getTransaction().rollback();
			AlertaAtencao atencao= new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar estoque: /n" + Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return estoque;
	}

	public void remover(Estoque estoque) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(estoque);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao= new AlertaAtencao();
			atencao.setTpMensagem("O estoque não pode ser excluido! /n" + Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	public Estoque porCnpj(String cnpj) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estoque.class);
			criteria.add(Restrictions.eq("cnpj", cnpj));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// uniqueResult returns null when no row matches. It throws when several rows match,
			// and this NoResultException catch does not intercept that.
			return (Estoque) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Estoque> filtrados(EstoqueFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estoque.class);

			// A blank description skips the text filter, leaving every record of the current
			// company in description order.
			if (StringUtils.isNotBlank(filtro.getDescricao())) {
				criteria.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.ANYWHERE));
			}

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("descricao")).list();

		} catch (Exception e) {
			return null;
		} finally {

			session.close();
		}
	}

	public Estoque porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Looks up by primary key only, without the company restriction the other queries use.
			// An unknown id gives null.
			return session.get(Estoque.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Estoque> porRazaoSocial(String razaoSocial) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estoque.class);
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Estoque> porFantasia(String fantasia) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estoque.class);
			criteria.add(Restrictions.ilike("fantasia", fantasia, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Results matched on fantasia are still sorted by razaoSocial.
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	

}
