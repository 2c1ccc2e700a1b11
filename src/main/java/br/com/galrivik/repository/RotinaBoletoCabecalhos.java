/*
 * Reads and writes RotinaBoletoCabecalho rows through Hibernate, limiting queries and saves to the
 * company returned by Logado.getEmpresa(). Each method opens its own session from
 * HibernateUtilLocal and closes it in a finally block, so any entity it returns is detached once
 * the call ends. Saves clear the sinc flag and stamp the company before merging in one
 * transaction. Write failures roll back and show a modal AlertaAtencao with the stack text. Read
 * methods return null on an exception, so callers must check for null as well as for an empty
 * list.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.RotinaBoletoDetalhe;
import br.com.galrivik.repository.filter.RotinaBoletoCabecalhoFilter;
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

public class RotinaBoletoCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the session of the call in progress. Every method overwrites it on entry and closes it
	 * before returning, so no state is carried from one call to the next.
	 */
	private Session session;

	/**
	 * Primary-key lookup. A missing row gives null from session.get, and any exception also gives
	 * null, so the two cases look the same to the caller.
	 */
	public RotinaBoletoCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(RotinaBoletoCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns every header of the current company ordered by nome, or null if the query fails. The
	 * company id is concatenated into the HQL as a quoted literal.
	 */
	public List<RotinaBoletoCabecalho> buscarRotinaBoletoCabecalhoss() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM RotinaBoletoCabecalho WHERE empresa = '"
				+ Logado.getEmpresa().getId() + "'" + " ORDER BY nome ASC").list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Lists the current company's headers whose sinc column is 0. These are the rows left by
	 * guardar or guardarSilencioso, which always set sinc to false before merging.
	 */
	public List<RotinaBoletoCabecalho> buscarRotinaBoletoCabecalhossSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM RotinaBoletoCabecalho WHERE sinc = 0 AND empresa = " 
					+ Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	/**
	 * Case-insensitive substring match on nome within the current company. The list has no
	 * ordering, so with several matches the database decides which row comes first and is
	 * returned. With no match the method returns null. Only NoResultException is caught; any other
	 * exception propagates after the session closes.
	 */
	public RotinaBoletoCabecalho porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(RotinaBoletoCabecalho.class);
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            if (criteria.list().size() > 0) {
            	return (RotinaBoletoCabecalho) criteria.list().get(0);
            }
        } catch (NoResultException e) {

        } finally {
            session.close();
        }
        return null;
    }
 
	/**
	 * Sets sinc to false before anything else, so even a failed save leaves the caller's object
	 * marked unsynchronised. On success the merged instance replaces the argument. Use the return
	 * value to see generated ids.
	 */
	public RotinaBoletoCabecalho guardar(RotinaBoletoCabecalho rotinaBoletoCabecalho) {
		rotinaBoletoCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			rotinaBoletoCabecalho.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// merge copies the state onto a persistent instance and returns that instance rather
			// than the argument. Reassigning here makes the method return what was actually
			// written.
			rotinaBoletoCabecalho = (RotinaBoletoCabecalho) session.merge(rotinaBoletoCabecalho);
			session.getTransaction().commit();
			// The success message opens as a modal window after the commit, so nothing shown there
			// can undo the save.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("RotinaBoletoCabecalhos salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotinaBoletoCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return rotinaBoletoCabecalho; 
		}
	
	/**
	 * Same steps as guardar without the success dialog. A failure still opens the AlertaAtencao
	 * and returns the unmerged argument.
	 */
	public RotinaBoletoCabecalho guardarSilencioso(RotinaBoletoCabecalho rotinaBoletoCabecalho) {
		rotinaBoletoCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			rotinaBoletoCabecalho.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			rotinaBoletoCabecalho = (RotinaBoletoCabecalho) session.merge(rotinaBoletoCabecalho);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotinaBoletoCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return rotinaBoletoCabecalho; 
		}
	/**
	 * Deletes the header in one transaction. Only PersistenceException is rolled back and
	 * reported. Any other exception leaves this method after the finally block closes the session.
	 * No confirmation is shown on success.
	 */
	public void remover(RotinaBoletoCabecalho rotinaBoletoCabecalho) {
 
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(rotinaBoletoCabecalho);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rotinaBoletoCabecalhos não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * Deletes a RotinaBoletoDetalhe through this repository. Unlike remover, it confirms success
	 * with an AlertaConfirmacao.
	 */
	public void removerRotinaDetalhe(RotinaBoletoDetalhe boletoDetalhe) {
		 
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(boletoDetalhe);
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Item excluido com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rotina não pode ser excluida! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * A blank or null filter name adds no name restriction, so every header of the current company
	 * is returned, ordered by nome. DISTINCT_ROOT_ENTITY collapses repeated root rows that joined
	 * associations could produce. The method returns null on any exception.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaBoletoCabecalho> filtrados(RotinaBoletoCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
		    Criteria criteria = session.createCriteria(RotinaBoletoCabecalho.class);
		    criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		 
		    if (StringUtils.isNotBlank(filtro.getNome())) {
		        criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
		        }
		    criteria.add(Restrictions.eq("empresa", 
		        						 Logado.getEmpresa()));
		    return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
				return null;
		} finally {
				session.close();
		}
	}
	
	/**
	 * Same query as filtrados with an extra ativo = true restriction. Inactive headers are left
	 * out even when their name matches.
	 */
	@SuppressWarnings("unchecked")
	public List<RotinaBoletoCabecalho> filtradosAtivos(RotinaBoletoCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
		    Criteria criteria = session.createCriteria(RotinaBoletoCabecalho.class);
		    criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		 
		    if (StringUtils.isNotBlank(filtro.getNome())) {
		        criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
		        }
		    criteria.add(Restrictions.eq("ativo", true ));
		    criteria.add(Restrictions.eq("empresa", 
		        Logado.getEmpresa()));
		    return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
				return null;
		} finally {
				session.close();
		}
	}
	
	/**
	 * Writes the object exactly as given with session.update. Unlike guardar, it keeps whatever
	 * sinc value the caller set and does not reassign empresa. update needs an instance that
	 * already has an id. A failure rolls back, shows the error and still returns the argument.
	 */
	public RotinaBoletoCabecalho updateSinc(RotinaBoletoCabecalho rotinaBoletoCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(rotinaBoletoCabecalho);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc rotinaBoletoCabecalhos: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return rotinaBoletoCabecalho;
	}
	
}
