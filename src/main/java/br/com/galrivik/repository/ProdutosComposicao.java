/*
 * Saves, deletes and looks up ProdutoComposicao records through Hibernate. Each method opens its
 * own session from HibernateUtilLocal, runs one operation and closes the session in its finally
 * block. Both save methods clear the sinc flag before merging, so the saved record then matches
 * the sinc = 0 query. updateSinc writes the entity exactly as given. Most lookups are limited to
 * the company returned by Logado.getEmpresa(). Caught errors become modal Swing dialogs or null
 * returns instead of exceptions.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class ProdutosComposicao implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every method overwrites this with a fresh session and closes it in finally, so no session
	 * stays open between calls.
	 */
	private Session session;

	public ProdutoComposicao guardar(ProdutoComposicao produtoComposicao) {

		// Clearing sinc first marks the record as pending, so
		// buscarTodosProdutosComposicaoSincFalse returns it until a later write sets the flag
		// again.
		produtoComposicao.setSinc(false);

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			// When merge succeeds, the managed copy it returns replaces the parameter and is what
			// the method returns. If merge throws, the caller gets its own argument back, with
			// sinc already set to false.
			produtoComposicao = (ProdutoComposicao) session.merge(produtoComposicao);
			session.getTransaction().commit();

			// The success dialog only opens after commit returns. Because it is modal, the call
			// blocks until the user closes it.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Produto Composicao salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			// The rollback runs before the dialog, so nothing from the failed write stays in the
			// transaction while the message is shown.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Produto Composicao: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {

			session.close();
		}
		return produtoComposicao;
	}

	/**
	 * Persists like guardar, but shows a dialog only on failure.
	 */
	public ProdutoComposicao guardarSemAlerta(ProdutoComposicao produtoComposicao) {

		produtoComposicao.setSinc(false);

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			produtoComposicao = (ProdutoComposicao) session.merge(produtoComposicao);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Produto Composicao: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {

			session.close();
		}
		return produtoComposicao;
	}

	/**
	 * Only PersistenceException is caught here. Any other runtime exception propagates after
	 * finally closes the session.
	 */
	public void remover(ProdutoComposicao produtoComposicao) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			session.delete(produtoComposicao);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O produtoComposicao não pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	/**
	 * Returns an empty list when nothing is pending. On any exception it shows a message dialog
	 * and returns null.
	 */
	@SuppressWarnings("unchecked")
	public List<ProdutoComposicao> buscarTodosProdutosComposicaoSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			// The company id is appended to the HQL text, so Logado.getEmpresa() must not be null
			// or the query is never built.
			List<ProdutoComposicao> produtosComposicaos = session.createQuery(
					"FROM ProdutoComposicao WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();

			return produtosComposicaos;
		} catch (Exception e) {

			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();

		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ProdutoComposicao> buscarTodosProdutosComposicao() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The equality restriction compares the empresa association against the logged-in
			// company entity.
			Criteria criteria = session.createCriteria(ProdutoComposicao.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			List<ProdutoComposicao> produtosComposicao = criteria.list();
			return produtosComposicao;
		} catch (Exception e) {
			
			// Failures return null without any message, so callers must treat null separately from
			// an empty list.
			return null;
		} finally {
			session.close();

		}
	}

	public ProdutoComposicao porCodigoProduto(String codigo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ProdutoComposicao.class);
			criteria.add(Restrictions.eq("codigo", codigo));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Returns null when no row matches. If more than one row matches, Hibernate throws
			// NonUniqueResultException, which this catch does not handle.
			return (ProdutoComposicao) criteria.uniqueResult();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public ProdutoComposicao porIdProdutoComEstoque(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<ProdutoComposicao> list = session
					.createQuery("from ProdutoComposicao where produto_id = :produto_id AND empresa = :empresa")
					.setParameter("produto_id", id)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			// Only the first match is kept. An empty list falls through to the final return null.
			if (list.size() > 0) {
				return list.get(0);
			}

		} catch (NoResultException e) {
			// sem resultado: retorna null abaixo
		} finally {
			session.close();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoComposicao> porIdProdutoList(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The id is placed inside the query text in quotes, while the company is a bound
			// parameter.
			List<ProdutoComposicao> list = session
					.createQuery("FROM ProdutoComposicao WHERE empresa = :empresa AND produtoFinal = '" + id + "'")
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			return list;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public List<ProdutoComposicao> porIdProdutoFinal(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// There is no company restriction, so rows from every company match. For example, id 5
			// becomes produtoFinal = '5'.
			List<ProdutoComposicao> list = session.createQuery("FROM ProdutoComposicao WHERE produtoFinal = '" + id + "'").list();

			return list;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}
	
	@SuppressWarnings("unchecked")
	public List<ProdutoComposicao> porIdProdutoBase(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Like porIdProdutoFinal, this matches across all companies, but it filters on
			// produtoBase.
			List<ProdutoComposicao> list = session.createQuery("FROM ProdutoComposicao WHERE produtoBase = '" + id + "'").list();
			return list;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public ProdutoComposicao porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			// get returns null for an id with no row. Any exception also ends in null.
			return session.get(ProdutoComposicao.class, id);

		} catch (Exception e) {

			return null;
		} finally {
			session.close();

		}

	}
	
	/**
	 * update reattaches the given instance without changing sinc, so whatever flag the caller set
	 * is written as is. The same argument is returned whether or not the update succeeded.
	 */
	public ProdutoComposicao updateSinc(ProdutoComposicao produtoComposicao) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			session.update(produtoComposicao);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc produtoComposicao: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {

			session.close();
		}
		return produtoComposicao;
	}

}
