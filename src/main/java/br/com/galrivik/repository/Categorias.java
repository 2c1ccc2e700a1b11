/*
 * Provides Hibernate access to Categoria records, and every query except porId is limited to the
 * company from Logado.getEmpresa(). Each method opens and closes its own session. Only porId uses
 * the session field; the other methods declare a local variable of the same name that hides it.
 * Most reads return null on failure. Saves set the company, clear the sinc flag and merge inside a
 * transaction, reporting failures in modal alert dialogs. guardarSilencioso differs from guardar
 * only in showing no success message.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.repository.filter.CategoriaFilter;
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

public class Categorias implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read and written only by porId; every other method hides it with a local session variable.
	 */
	private Session session;

	public Categorias() {
	}

//	READ...................................................................
	public Categoria porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Categoria.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the company's categories sorted by name, or null if the query fails.
	 */
	public List<Categoria> buscarCategorias() {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Categoria.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
//	READ...................................................................
	public List<Categoria> buscarCategoriasSincFalse() {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Builds HQL with the company id appended: id 3 gives "FROM Categoria WHERE sinc = 0
			// AND empresa = 3", selecting categories not yet marked as synchronized. Any failure,
			// including a null company, yields null.
			return session.createQuery(new StringBuilder("FROM Categoria WHERE sinc = 0 AND empresa = ").append(Logado.getEmpresa().getId()).toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}		

//	READ...................................................................
	public List<Categoria> buscarCategoriasTipoProdutoNull() {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Categoria.class);
			criteria.add(Restrictions.isNull("tipoCategoriaProduto"));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Categoria porNome(String nome) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Categoria.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            // With several partial matches, the first one ordered by name is returned.
            criteria.setMaxResults(1);
            // Because of setMaxResults(1), uniqueResult never sees more than one row. For example,
            // "bebi" with "Bebidas" and "Bebidas Quentes" stored returns "Bebidas", and a text no
            // name contains returns null.
            return (Categoria) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns at most 10 of the company's categories whose name contains the text, ignoring case.
	 * The ordering is applied before the limit, so these are the first 10 by name, whatever the
	 * order in which the restrictions and limit are added.
	 */
	public List<Categoria> porNomeList(String nome) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Categoria.class);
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

//	CREATE...................................................................
	public Categoria guardar(Categoria categoria) {
		// The company is overwritten on every save, including updates of an existing record.
		categoria.setEmpresa(Logado.getEmpresa());
		// Clearing sinc makes the record appear again in buscarCategoriasSincFalse.
		categoria.setSinc(false);
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// The managed copy returned by merge replaces the argument, so the caller receives the
			// generated id for a new record. After a rollback, the unmerged argument is returned
			// instead.
			categoria = (Categoria) session.merge(categoria);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Categoria salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar categoria: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoria;
	}
	
//	CREATE...................................................................
	public Categoria guardarSilencioso(Categoria categoria) {
		categoria.setEmpresa(Logado.getEmpresa());
		categoria.setSinc(false);
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			categoria = (Categoria) session.merge(categoria);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar categoria: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoria;
	}	

//	DELETE...................................................................
	public void remover(Categoria categoria) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// Only PersistenceException leads to rollback and an alert; any other exception
			// propagates after the session closes.
			session.delete(categoria);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("A categoria não pode ser excluida! /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

//	READ...................................................................
	public List<Categoria> filtrados(CategoriaFilter filtro) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Categoria.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            // The name condition is added even when the filter's text is empty. With
            // MatchMode.ANYWHERE an empty text becomes "%%", which matches every non-null name.
            // When nothing matches, list() returns an empty list rather than throwing.
            criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

//	UPDATE...................................................................
	public Categoria updateSinc(Categoria categoria) {
		Session session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(categoria);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar sinc categoria: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoria;
	}	
	
}
