/*
 * Loads, lists, searches, saves, deletes and re-marks CreditoUsuario rows through Hibernate. The
 * list queries, porNome and filtrados stay inside the company from Logado.getEmpresa(), and the
 * save methods assign that company to the entity, whereas porId, porVendaDetalhe, remover and
 * updateSinc use only their argument. Every method opens a fresh session into the shared session
 * field and closes it in finally, so results are detached. Saving sets sinc to false, the
 * condition buscarCreditoUsuariosSincFalse selects on. Errors are turned into null results or
 * modal alert dialogs.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CreditoUsuario;
import br.com.galrivik.repository.filter.CreditoUsuarioFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class CreditoUsuarios implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Replaced by each method with its own newly opened session and closed before that method
	 * returns; nothing in it outlives a call.
	 */
	private Session session;
	
	/**
	 * A missing row and an exception from get, such as on a null id, both return null. The company
	 * is not checked.
	 */
	public CreditoUsuario porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {
			return session.get(CreditoUsuario.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		
	}
	
	public List<CreditoUsuario> buscarCreditoUsuarios() {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {						
			// The quoted company id is concatenated into the HQL, and rows come back sorted by
			// nome. Any exception, including a null logged-in company, yields null rather than an
			// empty list.
			return session.createQuery("FROM CreditoUsuario WHERE empresa = '" + Logado.getEmpresa().getId() +"' ORDER BY nome ASC").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<CreditoUsuario> buscarCreditoUsuariosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {						
			// sinc = 0 finds rows saved by either save method in the current company; the id is
			// concatenated without quotes.
			return session.createQuery("FROM CreditoUsuario WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
		
	public CreditoUsuario porNome(String nome){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CreditoUsuario.class);			
			// Case-insensitive substring match on nome within the current company. The first
			// element of an unordered list is returned, after the query has run twice, and an
			// empty result gives null through the size check.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			if (criteria.list().size() > 0) {
				return (CreditoUsuario) criteria.list().get(0);
			} else {
				return null;
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}				
	}
	
	public List<CreditoUsuario> porVendaDetalhe(Long id){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The id is quoted into the HQL, so id 7 gives vendaDetalhe = '7'. No company filter
			// applies, and only NoResultException maps to null; other errors propagate.
			return session.createQuery("from CreditoUsuario where vendaDetalhe = '" + id + "'").list();			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public CreditoUsuario guardar(CreditoUsuario creditoUsuario) {							
		// Cleared on the caller's object first, so it stays false even if the transaction later
		// rolls back.
		creditoUsuario.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {
			// Always replaced with the logged-in company before the merge.
			creditoUsuario.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();			
			// merge hands back a managed copy, holding any generated id, and that copy is what the
			// method returns on success.
			creditoUsuario = (CreditoUsuario)session.merge(creditoUsuario);			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Credito salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
			return creditoUsuario;
		} catch (Exception e) {			
			// On failure the argument comes back unmerged but already modified, so the return
			// value alone does not reveal the failure. The trace is printed and shown in a modal
			// dialog.
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar creditoUsuario: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return creditoUsuario;
		} finally {
			session.close();
		}		
	}
	
	/**
	 * Performs guardar's steps without the success dialog. On failure it rolls back, shows the
	 * error dialog and returns the argument.
	 */
	public CreditoUsuario guardarSilencioso(CreditoUsuario creditoUsuario) {							
		creditoUsuario.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {
			creditoUsuario.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();			
			creditoUsuario = (CreditoUsuario)session.merge(creditoUsuario);			
			session.getTransaction().commit();				
			return creditoUsuario;
		} catch (Exception e) {			
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar creditoUsuario: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return creditoUsuario;
		} finally {
			session.close();
		}		
	}
						
	/**
	 * Deletes the given entity regardless of company. Only PersistenceException is rolled back and
	 * reported; other exceptions propagate once the session closes.
	 */
	public void remover(CreditoUsuario creditoUsuario) {		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(creditoUsuario);
			session.getTransaction().commit();
		} catch (PersistenceException e) {			
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A creditoUsuario não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}		
	}
	
	/**
	 * The inner alias on usuario drops rows with no usuario. The name filter matches
	 * usuario.nome anywhere, ignoring case.
	 */
	public List<CreditoUsuario> filtrados(CreditoUsuarioFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {									
			Criteria criteria = session.createCriteria(CreditoUsuario.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);									
			criteria.createAlias("usuario", "usuario");
			if (StringUtils.isNotEmpty(filtro.getNomeUsuario())) {
				criteria.add(Restrictions.ilike("usuario.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
			}
			// Combines with the name filter when both are set, and the company restriction below
			// always applies. A null filtro makes the calls above throw, and the catch returns
			// null.
			if (filtro.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));	
			}	
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;			
		} finally {
			session.close();
		}		
	}
	
	/**
	 * Writes the entity's current state with update, leaving sinc and empresa as given. The same
	 * argument is returned on success and failure, and the dialog shows only on failure.
	 */
	public CreditoUsuario updateSinc(CreditoUsuario creditoUsuario) {							
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {						
			session.getTransaction().begin();			
			session.update(creditoUsuario);			
			session.getTransaction().commit();			
			return creditoUsuario;
		} catch (Exception e) {			
			session.getTransaction().rollback();			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc creditoUsuario: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return creditoUsuario;
		} finally {
			session.close();
		}		
	}
	
}
