/*
 * Persistence for PerguntaIa records, each tied to the company held by Logado. Every call opens
 * its own Hibernate session, keeps it in the session field and closes it in finally. Saves stamp
 * the current company before merging. guardar also confirms success with a modal dialog, while
 * guardarSemConfirmacao stays silent unless an error occurs. Failed writes are rolled back and
 * reported through a warning dialog; failed reads return null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.PerguntaIa;
import br.com.galrivik.repository.filter.PerguntaIaFilter;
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
import org.hibernate.criterion.Restrictions;

public class PerguntasIa implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	public PerguntasIa() {
	}

	/**
	 * Primary-key lookup; no row or any exception yields null.
	 */
	public PerguntaIa porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(PerguntaIa.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns all questions of the logged company, in the order the database returns them; any
	 * error gives null.
	 */
	@SuppressWarnings("unchecked")
	public List<PerguntaIa> buscarPerguntaIas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(PerguntaIa.class);	
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Company is set before the session opens, so even a failed save leaves the argument carrying
	 * the current company. Success returns Hibernate's merged copy, which carries any generated
	 * id. Failure returns the caller's object after rollback and a warning.
	 */
	public PerguntaIa guardar(PerguntaIa perguntaIa) {
		perguntaIa.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			perguntaIa = (PerguntaIa) session.merge(perguntaIa);
			session.getTransaction().commit();
			// The confirmation is shown only after commit, so it never appears for a rolled-back
			// save.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("PerguntaIa salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar perguntaIa: /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return perguntaIa;
	}

	/**
	 * Uses the same merge and rollback path as guardar but shows nothing on success; only failures
	 * raise a dialog.
	 */
	public PerguntaIa guardarSemConfirmacao(PerguntaIa perguntaIa) {
		perguntaIa.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			perguntaIa = (PerguntaIa) session.merge(perguntaIa);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar perguntaIa: /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return perguntaIa;
	}

	/**
	 * Deletes the given question in its own transaction. Only PersistenceException is caught and
	 * reported as not deletable; other runtime exceptions propagate after the session closes.
	 */
	public void remover(PerguntaIa perguntaIa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(perguntaIa);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("A perguntaIa não pode ser excluida! /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	} 
	
	/**
	 * Returns every question of the logged company; only NoResultException is caught, so other
	 * errors propagate after the session closes.
	 */
	@SuppressWarnings("unchecked")
	public List<PerguntaIa> filtrados(PerguntaIaFilter filtro){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(PerguntaIa.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		} 
	}
}
