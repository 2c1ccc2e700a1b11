/*
 * Reads and writes Agencia records in the local Hibernate database, with every lookup except porId
 * limited to the logged-in company from Logado.getEmpresa(). Each method opens its own Session
 * from HibernateUtilLocal, keeps it in the shared field only while it runs, and closes it in
 * finally, so returned entities are detached. Lookups answer failure with null, and some show an
 * error dialog first. guardar, remover and updateSinc run in a transaction, roll back on failure
 * and show a modal Swing warning. buscarAgenciasSincFalse lists records still marked
 * unsynchronized, and updateSinc writes a record back after it has been synchronized.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.repository.filter.AgenciaFilter;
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

public class Agencias implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Reassigned at the start of every method and closed before it returns, so one instance should
	 * serve one call at a time.
	 */
	private Session session;
	
	/**
	 * Busca a agencia por ID
	 * @param id
	 * @return Agencia encontrada
	 */
	public Agencia porId(Long id) {
		// Not filtered by company, unlike the other lookups. Session.get yields null when no row
		// has this id, and any exception also ends in null.
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return this.session.get(Agencia.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna uma lista de todos os registros na tabela Agencia do Banco de dados local
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Agencia> buscarAgencias() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agencia.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Sorted by name ascending. Any exception gives null rather than an empty list, so
			// callers must check for null.
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Agencia> buscarAgenciasSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is concatenated into the HQL. sinc = 0 selects rows not yet marked as
			// synchronized. On error the stack text is shown in a dialog and null is returned.
			return session.createQuery("FROM Agencia WHERE sinc = 0 AND empresa = "+Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Busca uma agencia pelo nome
	 * @param nome
	 * @return agencia encontrada
	 */
	public Agencia porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agencia.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Partial match; when more than one name contains the text, the first one in name
			// order is returned.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Limiting to one row keeps uniqueResult from throwing when several names match. With
			// no match uniqueResult returns null.
			criteria.setMaxResults(1);
			return (Agencia) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Agencia porCodigo(String codigo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agencia.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// like uses the code as given, so it matches by pattern only if the caller includes %
			// wildcards. With no row limit, a second match makes uniqueResult throw, and only
			// NoResultException is caught here.
			criteria.add(Restrictions.like("cod", codigo));
			return (Agencia) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Agencia> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agencia.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// The limit is applied after the name ordering, so this returns the first 10 matching
			// names alphabetically.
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
	 * Guarda a Agencia no banco de dados local
	 * @param agencia
	 * @return agencia gravada no banco local
	 */
	public Agencia guardar(Agencia agencia) {
		// Stamping the company before the merge makes the saved row belong to whoever is logged
		// in, even when the record is being edited.
		agencia.setEmpresa(Logado.getEmpresa()); //Adiciona a empresa logada na criação/edição do registro
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			// merge returns a managed copy that carries the generated id, and the argument itself
			// is left untouched. Reassigning agencia hands that copy back to the caller.
			agencia = (Agencia) this.session.merge(agencia);
			this.session.getTransaction().commit();
			// The dialog is modal, so guardar returns only after the user closes it. The session
			// stays open until then.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Agencia salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			// The value returned on failure is whatever agencia holds at this point: the argument,
			// or the merged copy if only the commit failed.
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar agencia: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return agencia;
		} finally {
			this.session.close();
		}
		return agencia;
	}
	
	/**
	 * Remove a Agencia do banco de dados local
	 * @param agencia
	 */
	public void remover(Agencia agencia) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			// Only PersistenceException is handled. Success shows no confirmation, unlike
			// Agendas.remover.
			this.session.delete(agencia);
			this.session.getTransaction().commit();
		} catch (PersistenceException e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A agencia não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna uma lista de Agencias com os dados filtrados vindos da classe AgenciaFilter
	 * @param filtro
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Agencia> filtrados(AgenciaFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agencia.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Case-insensitive contains match on the filter name. An empty name becomes the
			// pattern %%, which lists every agency of the company.
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Atualiza o status da sincronização do registro
	 * @param agencia
	 * @return Agencia atualizada
	 */
	public Agencia updateSinc(Agencia agencia) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			// update reattaches the detached object and writes its whole current state. This
			// method changes no field itself.
			this.session.update(agencia);
			this.session.getTransaction().commit();
		} catch (Exception e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc agencia: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return agencia;
		} finally {
			this.session.close();
		}
		return agencia;
	}
}
