/*
 * Saves, deletes and looks up product composition rows through Hibernate, with most lookups
 * limited to the company returned by Logado.getEmpresa(). Every method opens its own session from
 * HibernateUtilWeb, stores it in the shared session field, and closes it in a finally block, so
 * returned entities are detached and no session outlives a call. Save and delete failures are
 * rolled back and reported in a warning dialog instead of being thrown, while lookup failures
 * become null.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class ProdutosComposicaoWeb implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Overwritten by every call, so it only refers to the session of the latest call; remover
	 * replaces it twice because porId opens and closes one first.
	 */
	private Session session;
	
	/**
	 * A null id means a new row and goes to persist, and any other id goes to update. The object
	 * is returned whether or not the commit worked, so the return value does not show a failure.
	 */
	public ProdutoComposicao guardar(ProdutoComposicao produtoComposicao) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			if (produtoComposicao.getId() != null) {
				session.update(produtoComposicao);
			} else {
				session.persist(produtoComposicao);
			}
			
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Lote salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alertaAlerta = new AlertaAtencao();
			alertaAlerta.setTpMensagem("Erro ao salvar lote: /n" + Stack.getStack(e, null));
			alertaAlerta.setModal(true);
			alertaAlerta.setLocationRelativeTo(null);
			alertaAlerta.setVisible(true);
	
		} finally {
			session.close();
		}
		return produtoComposicao;
	}
	
	/**
	 * Same save path without the success dialog; returns null after a rolled-back failure,
	 * otherwise the id the entity holds after commit.
	 */
	public Long guardarSemConfirmacao(ProdutoComposicao produtoComposicao) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			if (produtoComposicao.getId() != null) {
				session.update(produtoComposicao);
			} else {
				session.persist(produtoComposicao);
			}
			
			session.getTransaction().commit();
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alertaAlerta = new AlertaAtencao();
			alertaAlerta.setTpMensagem("Erro ao salvar lote: /n" + Stack.getStack(e, null));
			alertaAlerta.setModal(true);
			alertaAlerta.setLocationRelativeTo(null);
			alertaAlerta.setVisible(true);
			
			return null;
	
		} finally {
			session.close();
		}
		return produtoComposicao.getId();
	}

	public void remover(ProdutoComposicao produtoComposicao) {
		// Reloads the row by id in a separate session before deleting it here; only
		// PersistenceException is caught, so other exceptions leave this method once the session
		// is closed.
		produtoComposicao = porId(produtoComposicao.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(produtoComposicao);
			session.getTransaction().commit();
			
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alertaAlerta = new AlertaAtencao();
			alertaAlerta.setTpMensagem("O produtoComposicao não pode ser excluido! /n" + Stack.getStack(e, null));
			alertaAlerta.setModal(true);
			alertaAlerta.setLocationRelativeTo(null);
			alertaAlerta.setVisible(true);
			
		} finally {
			session.close();
		}
	}
	
	public ProdutoComposicao porCodigoProduto(String codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(ProdutoComposicao.class);
			criteria.add(Restrictions.eq("codigo", codigo));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			// Criteria.uniqueResult gives null when no row matches both the code and the company.
			return (ProdutoComposicao) criteria.uniqueResult();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public ProdutoComposicao porIdProdutoComEstoque(Long codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			List<ProdutoComposicao> list = session
					.createQuery("from ProdutoComposicao where produto_id = :produto_id AND empresa = :empresa")
					.setParameter("produto_id", codigo)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			// Several rows for the product give the first one the query returns, and no rows give
			// null.
			if (list.size() > 0) {
				return list.get(0);
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return null;
	}
	 
	public List<ProdutoComposicao> porIdProdutoList(Long codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			// Unlike porIdProdutoComEstoque, the product id is written into the query text and
			// every matching row of the company is returned.
			return session.createQuery("FROM ProdutoComposicao WHERE empresa = :empresa AND produto = '"+codigo+"'")
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<ProdutoComposicao> porIdProdutoFinal(Long codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			// No company restriction applies here, so rows from every company that name this final
			// product are returned.
			return session.createQuery("FROM ProdutoComposicao WHERE produtoFinal = '"+codigo+"'")
					.list();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public ProdutoComposicao porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			// Session.get gives null for an unknown id, and any exception also gives null.
			return session.get(ProdutoComposicao.class, id);

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Long verificarExistencia(ProdutoComposicao produtoComposicao) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ProdutoComposicao.class);
			criteria.add(Restrictions.eq("id", produtoComposicao.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// The query runs twice: list checks that a row exists, then uniqueResult loads it; a
			// match returns its id, while no match or an error returns null.
			if(criteria.list().size() > 0) {
				produtoComposicao = (ProdutoComposicao) criteria.uniqueResult();
				return produtoComposicao.getId();
			}
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		return null;
	}
}
