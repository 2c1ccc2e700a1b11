/*
 * Reads and writes Banco records through Hibernate. Every query except porId is limited to the
 * company returned by Logado.getEmpresa(), and guardar stamps that company on each save. Each
 * public method opens its own session, stores it in the shared session field and closes it in
 * finally, so returned entities are detached. Most reads return null on failure, while writes roll
 * back and show a modal dialog instead of throwing. guardar clears sinc, buscarBancosSincFalse
 * lists those records and updateSinc writes them back with the caller's sinc value.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Banco;
import br.com.galrivik.repository.filter.BancoFilter;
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

public class Bancos implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Overwritten by every call and closed before that call returns, so it carries nothing between
	 * calls; two calls running at once on one instance would share it.
	 */
	private Session session;

	public Bancos() {}
	
	/**
	 * Loads by primary key with no company filter; any exception yields null.
	 */
	public Banco porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Banco.class, id);
		} catch (Exception ex) {
			return null;
		} finally {
			session.close();
		} 
	}
	
	/**
	 * Returns the logged company's banks in ascending name order, or null rather than an empty
	 * list if the query throws.
	 */
	public List<Banco> buscarBancos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Banco.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception ex) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * sinc = 0 selects banks saved by guardar since their last updateSinc; the company id is
	 * concatenated into the HQL text, and errors show a dialog with the stack text before
	 * returning null.
	 */
	public List<Banco> buscarBancosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM Banco WHERE sinc = 0 AND empresa = "+ Logado.getEmpresa().getId()).list();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,"Erro! "+Stack.getStack(ex,null));
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Matches the name anywhere, case-insensitive; if more than one bank matches, the first in
	 * name order is returned.
	 */
	public Banco porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Banco.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Limiting to one row lets uniqueResult succeed when several names contain the text;
			// for example, "bra" matching two names returns the one that sorts first.
			criteria.setMaxResults(1);
			return (Banco) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Partial, case-insensitive match on cod with no row limit; uniqueResult expects at most one
	 * matching row, and several matches raise a Hibernate exception that propagates to the caller.
	 */
	public Banco porCodigo(String codigo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Banco.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("cod", codigo, MatchMode.ANYWHERE));
			return (Banco) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna uma lista de bancos, com opção de pesquisa parcial pelo nome
	 */
	public List<Banco> porNomeList(String nome) {	
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Banco.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// At most ten rows, taken after sorting by name.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception ex) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Stamps the company and clears sinc before merging, so the record shows up in
	 * buscarBancosSincFalse. On success it returns the managed copy from merge, carrying any
	 * generated id; on failure it rolls back, shows the error and returns the argument it
	 * received.
	 */
	public Banco guardar(Banco banco) {
		banco.setEmpresa(Logado.getEmpresa());
		banco.setSinc(false); //Campo Sincronização
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			banco = (Banco) session.merge(banco);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Banco salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar banco: /n"+Stack.getStack(erro, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}

		return banco;
	}
	
	/**
	 * Only a PersistenceException is rolled back and shown in a dialog; other runtime exceptions
	 * propagate after the session is closed.
	 */
	public void remover(Banco banco) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(banco);
			session.getTransaction().commit();
		} catch (PersistenceException erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("A banco não pode ser excluida! /n"+Stack.getStack(erro,null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Banco> filtrados(BancoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Banco.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Company-scoped, case-insensitive partial match on the filter's name, sorted by name.
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Writes the detached bank as-is with update and leaves its sinc value to the caller, unlike
	 * guardar, which forces sinc to false.
	 */
	public Banco updateSinc (Banco banco) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(banco);
			session.getTransaction().commit();
		} catch (Exception erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar sinc banco: /n"+Stack.getStack(erro, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}

		return banco;
	}
	
}
