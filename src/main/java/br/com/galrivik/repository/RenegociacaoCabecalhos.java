/*
 * Persists and queries RenegociacaoCabecalho records for the logged-in company, using one short
 * session per call. Each data method opens a session from HibernateUtilLocal into the shared field
 * and closes it in finally. Name searches match case-insensitively anywhere in nome and sort by
 * nome. Writes are transactional, are rolled back on failure, and report through modal dialogs.
 * guardar stamps only the company and leaves sinc as the caller set it.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.RenegociacaoCabecalho;
import br.com.galrivik.repository.filter.RenegociacaoCabecalhoFilter;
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
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RenegociacaoCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	/**
	 * Returns null for an unknown id or on any error. The company is not checked.
	 */
	public RenegociacaoCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(RenegociacaoCabecalho.class, id);

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<RenegociacaoCabecalho> buscarRenegociacaoCabecalhos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RenegociacaoCabecalho.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {

			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<RenegociacaoCabecalho> buscarRenegociacaoCabecalhosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.createQuery(
					"FROM RenegociacaoCabecalho WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {

			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));

			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Matches any header whose name contains the text, ignoring case. Gives the first match in
	 * name order, and null when none does.
	 */
	public RenegociacaoCabecalho porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RenegociacaoCabecalho.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Capping the result at one row keeps uniqueResult from throwing when several names
			// contain the text.
			criteria.setMaxResults(1);

			return (RenegociacaoCabecalho) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Restrictions.like is given no MatchMode, so codigo is used as the whole pattern. It matches
	 * exactly unless it contains % or _ wildcards. If several headers match, uniqueResult throws,
	 * and that exception is not caught.
	 */
	public RenegociacaoCabecalho porCodigo(String codigo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RenegociacaoCabecalho.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.like("cod", codigo));

			return (RenegociacaoCabecalho) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<RenegociacaoCabecalho> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RenegociacaoCabecalho.class);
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
	 * Stamps the current company and merges. It returns the managed copy on success, or the
	 * argument after the error dialog on failure. The modal dialogs block until the user closes
	 * them.
	 */
	public RenegociacaoCabecalho guardar(RenegociacaoCabecalho renegociacaoCabecalho) {
		renegociacaoCabecalho.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			renegociacaoCabecalho = (RenegociacaoCabecalho) session.merge(renegociacaoCabecalho);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("RenegociacaoCabecalho salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar renegociacaoCabecalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return renegociacaoCabecalho;
	}

	/**
	 * Only a PersistenceException triggers rollback and the message. Any other exception
	 * propagates after the session closes.
	 */
	public void remover(RenegociacaoCabecalho renegociacaoCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(renegociacaoCabecalho);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A renegociacaoCabecalho não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public List<RenegociacaoCabecalho> filtrados(RenegociacaoCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(RenegociacaoCabecalho.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Reattaches and writes the given instance as is, returning it whether or not the commit
	 * succeeded.
	 */
	public RenegociacaoCabecalho updateSinc(RenegociacaoCabecalho renegociacaoCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.update(renegociacaoCabecalho);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc renegociacaoCabecalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return renegociacaoCabecalho;

	}

}
