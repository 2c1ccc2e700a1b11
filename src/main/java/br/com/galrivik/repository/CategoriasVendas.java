/*
 * Repository for CategoriaVenda records in the local database, always scoped to the company
 * returned by Logado.getEmpresa(). Every method opens its own Hibernate session, runs one query or
 * one transaction, and closes the session in a finally block, so returned entities are detached.
 * The save methods stamp the current company and clear the sinc flag.
 * buscarCategoriaVendasSincFalse then lists those unsynchronized rows, and updateSinc writes back
 * whatever flag the caller has set. Reads mostly return null on failure, while writes report
 * errors in modal dialogs instead of throwing.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.repository.filter.CategoriaVendaFilter;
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

public class CategoriasVendas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each method replaces this field with a fresh session and closes it before returning, so no
	 * session is reused across calls.
	 */
	private Session session;

	/**
	 * Looks up by primary key without the company filter, so a category of another company is
	 * returned if its id is given; null when absent or on any error.
	 */
	public CategoriaVenda porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CategoriaVenda.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Lists the current company's categories in ascending name order; any exception yields null
	 * rather than an empty list.
	 */
	public List<CategoriaVenda> buscarCategoriaVendas() {
	    session = HibernateUtilLocal.getSessionFactory().openSession();
	    try {
	        Criteria criteria = session.createCriteria(CategoriaVenda.class);
	        // Filtro por empresa
	        criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
	        return criteria.addOrder(Order.asc("nome")).list();
	    } catch (Exception e) {
	        return null;
	    } finally {
	        session.close();
	    }
	}

	/**
	 * Returns rows with sinc = 0 for the current company, which are the rows guardar and
	 * guardarSemConfirmacao mark after every save. The company id is concatenated into the HQL
	 * text rather than bound as a parameter.
	 */
	public List<CategoriaVenda> buscarCategoriaVendasSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session
					.createQuery("FROM CategoriaVenda WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Partial, case-insensitive name: when several categories match, the first in alphabetical
	 * order is returned, and only NoResultException is turned into null.
	 */
	public CategoriaVenda porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaVenda.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Capping the result at one row keeps uniqueResult from failing when several names
			// match, and uniqueResult returns null on zero rows; exceptions other than
			// NoResultException propagate.
			criteria.setMaxResults(1);
			return (CategoriaVenda) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<CategoriaVenda> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaVenda.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Returns at most ten partial, case-insensitive name matches, alphabetically, for the
			// current company; null on any error.
			criteria.setMaxResults(10); //máximo de resultados na busca
			criteria.add(Restrictions.eq("empresa",Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Forces the current company and sinc = false before merging, so every save marks the row for
	 * the next sync. Returns the merged copy on success; on failure the caller's object, already
	 * modified, is returned after the rollback and an alert.
	 */
	public CategoriaVenda guardar(CategoriaVenda categoriaVenda) {
		categoriaVenda.setEmpresa(Logado.getEmpresa());
		categoriaVenda.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			categoriaVenda = (CategoriaVenda) session.merge(categoriaVenda);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("CategoriaVenda salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();

			atencao.setTpMensagem("Erro ao salvar categoriaVenda: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoriaVenda;
	}
	
	/**
	 * Same as guardar but shows no confirmation on success; failures still raise the alert dialog.
	 */
	public CategoriaVenda guardarSilencioso(CategoriaVenda categoriaVenda) {
		categoriaVenda.setEmpresa(Logado.getEmpresa());
		categoriaVenda.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			categoriaVenda = (CategoriaVenda) session.merge(categoriaVenda);
			session.getTransaction().commit();
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();

			atencao.setTpMensagem("Erro ao salvar categoriaVenda: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoriaVenda;
	}

	/**
	 * Only PersistenceException is caught and rolled back with an alert; other exceptions reach
	 * the caller, and the session is still closed by the finally block.
	 */
	public void remover(CategoriaVenda categoriaVenda) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(categoriaVenda);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();

			atencao.setTpMensagem("A categoriaVenda n\u00e3o pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * Unlike the Cfop and Cest filters, the name restriction is always added, even when the filter
	 * name is blank.
	 */
	public List<CategoriaVenda> filtrados(CategoriaVendaFilter filtro) {
	    session = HibernateUtilLocal.getSessionFactory().openSession();
	    try {
	        Criteria criteria = session.createCriteria(CategoriaVenda.class);
	        criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
	        // Filtro por nome
	        criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
	        return criteria.addOrder(Order.asc("nome")).list();
	    } catch (NoResultException e) {
	        return null;
	    } finally {
	        session.close();
	    }
	}

	/**
	 * Uses update rather than merge and does not touch the sinc flag, so the caller must set it
	 * before calling; the same object is returned whether or not the commit succeeds.
	 */
	public CategoriaVenda updateSinc(CategoriaVenda categoriaVenda) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(categoriaVenda);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();

			atencao.setTpMensagem("Erro ao salvar sinc categoriaVenda: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoriaVenda;
	}


}
