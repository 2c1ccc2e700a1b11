/*
 * Stores and reads Dependente records for the company held by Logado through Hibernate. Each
 * method opens a new session from HibernateUtilLocal into the shared session field and closes it
 * in finally, so returned objects are detached. Queries keep to the logged-in company, including
 * porCliente, which lists one client's dependents. Saves stamp the company, clear sinc and merge
 * inside a transaction, while updateSinc writes the object unchanged. Write errors roll back and
 * open a modal AlertaAtencao dialog instead of reaching the caller.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Dependente;
import br.com.galrivik.repository.filter.DependenteFilter;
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

public class Dependentes implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	/**
	 * Returns null when the id has no row and also when the lookup throws.
	 */
	public Dependente porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Dependente.class, id);
		} catch(Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Dependente> buscarDependentes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Builds HQL with the company id inside the text, sorted by nome; a failure gives
			// null, not an empty list.
			return session.createQuery("FROM Dependente WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Dependente> buscarDependentesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Lists the company's dependents whose sinc is 0, with no ORDER BY, so the order is up
			// to the database.
			return session.createQuery("FROM Dependente WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Dependente porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Dependente.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// The substring match may find more than one row; only the first one is returned.
			criteria.setMaxResults(1);
			// uniqueResult gives null when nothing matches, so a missing name returns null without
			// reaching the catch.
			return (Dependente) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Dependente guardar(Dependente dependente) {
		// The caller's object is changed here before any database work, so sinc stays false even
		// if the transaction rolls back.
		dependente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			dependente.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// merge copies the state onto a managed instance and returns it; that copy, with any
			// generated id, is what a successful save returns.
			dependente = (Dependente) session.merge(dependente);
			session.getTransaction().commit();
			AlertaConfirmacao alerta =  new AlertaConfirmacao();
			alerta.setTpMensagem("Dependente salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar dependente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// On failure the caller gets back its own object, not a merged copy.
			return dependente;
		} finally {
			session.close();
		}
		return dependente;
	}
	
	/**
	 * Same steps as guardar but with no success dialog; failures still show a modal AlertaAtencao.
	 */
	public Dependente guardarSilencioso(Dependente dependente) {
		dependente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			dependente.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			dependente = (Dependente) session.merge(dependente);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar dependente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return dependente;
		} finally {
			session.close();
		}
		return dependente;
	}

	/**
	 * Deletes the given object; only PersistenceException is caught and shown, anything else
	 * propagates once the session closes.
	 */
	public void remover(Dependente dependente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(dependente);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("A dependente não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * A blank nome means no name filter, leaving just the company restriction; results are ordered
	 * by nome and failures give null.
	 */
	public List<Dependente> filtrados(DependenteFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Dependente.class);
			if(StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));	
			
			return criteria.addOrder(Order.asc("nome")).list();
		} catch(Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * Compares the cliente association with the given Cliente and keeps the company restriction
	 * too, ordered by nome.
	 */
	public List<Dependente> porCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Dependente.class);
			criteria.add(Restrictions.eq("cliente", cliente));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));	
			
			return criteria.addOrder(Order.asc("nome")).list();
		} catch(Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * Reattaches and writes the object exactly as passed, without resetting sinc or setting
	 * empresa, so the sinc value chosen by the caller is stored.
	 */
	public Dependente updateSinc(Dependente dependente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			session.getTransaction().begin();
			session.update(dependente);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc dependente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return dependente;
		} finally {
			session.close();
		}
		return dependente;
	}
}
