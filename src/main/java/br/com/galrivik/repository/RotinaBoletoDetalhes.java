/*
 * Reads and writes RotinaBoletoDetalhe rows with the same per-call Hibernate session pattern as
 * the header repository. Queries and saves are limited to Logado.getEmpresa(). Saves clear sinc
 * and stamp the company inside one transaction. Failures roll back and open a modal AlertaAtencao,
 * and read methods return null on exceptions. The parameter named rotinaBoletoCabecalho in the
 * write methods always holds a detail here.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.RotinaBoletoDetalhe;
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
import org.hibernate.criterion.Restrictions;

public class RotinaBoletoDetalhes implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Overwritten and closed by each method, so it never links one call to the next.
	 */
	private Session session;

	/**
	 * Primary-key lookup. An absent row and a query error both come back as null.
	 */
	public RotinaBoletoDetalhe porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(RotinaBoletoDetalhe.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Every detail of the current company ordered by nome, with the company id spliced into the
	 * HQL as a quoted literal. The method returns null on failure.
	 */
	public List<RotinaBoletoDetalhe> buscarRotinaBoletoDetalhess() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM RotinaBoletoDetalhe WHERE empresa = '"
				+ Logado.getEmpresa().getId() + "'" + " ORDER BY nome ASC").list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Details still marked sinc = 0 for the current company. guardar and guardarSilencioso always
	 * produce that state.
	 */
	public List<RotinaBoletoDetalhe> buscarRotinaBoletoDetalhessSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM RotinaBoletoDetalhe WHERE sinc = 0 AND empresa = " 
					+ Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	/**
	 * Returns the first detail whose nome contains the text, ignoring case, within the current
	 * company. The list is unordered, so with several matches the returned row is not fixed. With
	 * no match the method returns null.
	 */
	public RotinaBoletoDetalhe porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(RotinaBoletoDetalhe.class);
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            if (criteria.list().size() > 0) {
            	return (RotinaBoletoDetalhe) criteria.list().get(0);
            }
        } catch (NoResultException e) {

        } finally {
            session.close();
        }
        return null;
    }
 
	/**
	 * Clears sinc and sets the company, then merges in one transaction and confirms success with a
	 * dialog. The returned object is the merged instance on success and the original argument on
	 * failure.
	 */
	public RotinaBoletoDetalhe guardar(RotinaBoletoDetalhe rotinaBoletoCabecalho) {
		rotinaBoletoCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			rotinaBoletoCabecalho.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// merge returns a different managed instance. Without this reassignment the caller
			// would keep the unmerged copy, which may lack a generated id.
			rotinaBoletoCabecalho = (RotinaBoletoDetalhe) session.merge(rotinaBoletoCabecalho);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("RotinaBoletoDetalhes salva com sucesso");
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
	 * Same save as guardar with no success dialog. Errors are still reported through
	 * AlertaAtencao.
	 */
	public RotinaBoletoDetalhe guardarSilencioso(RotinaBoletoDetalhe rotinaBoletoCabecalho) {
		rotinaBoletoCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			rotinaBoletoCabecalho.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			rotinaBoletoCabecalho = (RotinaBoletoDetalhe) session.merge(rotinaBoletoCabecalho);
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
	 * Deletes a detail without a success message. Only PersistenceException is caught, rolled back
	 * and shown.
	 */
	public void remover(RotinaBoletoDetalhe rotinaBoletoCabecalho) {
 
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
	 * Performs the same delete as remover but shows a confirmation on success. Its failure message
	 * speaks of a produto.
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
			atencao.setTpMensagem("O produto não pode ser excluido! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * Updates the detail as passed, keeping the caller's sinc value and company. A detail that
	 * does not yet exist with an id makes update fail, which triggers the rollback and error
	 * dialog.
	 */
	public RotinaBoletoDetalhe updateSinc(RotinaBoletoDetalhe rotinaBoletoCabecalho) {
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
