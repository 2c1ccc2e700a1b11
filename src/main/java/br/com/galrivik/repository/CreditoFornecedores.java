/*
 * Holds a repository whose porId loads a CreditoFornecedor by primary key, while its list, search,
 * save, delete and sync methods act on CreditoCliente rows. The logged-in company from
 * Logado.getEmpresa() bounds the two list queries, porNome and filtrados, and the save methods
 * write it onto the entity. guardar and guardarSilencioso set sinc to false before merging, which
 * makes the row show up in buscarCreditoClientesSincFalse. updateSinc rewrites an entity without
 * touching that flag. Each call stores its fresh session in the single session field, and errors
 * become null results or modal dialogs.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.model.CreditoFornecedor;
import br.com.galrivik.repository.filter.CreditoClienteFilter;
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

/**
 * Repository class whose queries, apart from porId, read and write
 * CreditoCliente rather than CreditoFornecedor. Every method opens and closes its own session.
 */
public class CreditoFornecedores implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds whichever session the running method opened; every method overwrites it on entry and
	 * closes it in finally.
	 */
	private Session session;
	
	/**
	 * Any exception from get, for example on a null id, also returns null, so null means either a
	 * missing row or a failed lookup. No company check is made.
	 */
	public CreditoFornecedor porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {
			return session.get(CreditoFornecedor.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		
	}
	
	public List<CreditoCliente> buscarCreditoClientes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {						
			// The company id goes into the HQL as a quoted literal, and results are ordered by
			// nome. A null company or any query error returns null, not an empty list.
			return session.createQuery("FROM CreditoCliente WHERE empresa = '" + Logado.getEmpresa().getId() +"' ORDER BY nome ASC").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<CreditoCliente> buscarCreditoClientesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {						
			// Selects rows whose sinc is 0, the state both save methods leave behind, for the
			// current company, whose id is concatenated unquoted.
			return session.createQuery("FROM CreditoCliente WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
		
	public CreditoCliente porNome(String nome){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CreditoCliente.class);			
			// Finds rows whose nome contains the argument, ignoring case, in the current company.
			// The first row of an unordered list is returned, and the query runs a second time to
			// fetch it after the size check. An empty list reaches null through that check rather
			// than through the catch.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			if (criteria.list().size() > 0) {
				return (CreditoCliente) criteria.list().get(0);
			} else {
				return null;
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}				
	}
	
	/**
	 * Queries CreditoCliente by VendaCabecalho with no company filter. Only NoResultException
	 * maps to null.
	 */
	public List<CreditoCliente> porVendaCabecalho(Long id){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("from CreditoCliente where vendaCabecalho = '" + id + "'").list();			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public CreditoCliente guardar(CreditoCliente creditoCliente) {							
		// The flag is cleared before the session opens, so the caller's object keeps sinc false
		// even when the save fails.
		creditoCliente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {
			// Overwrites any empresa the caller set with the logged-in company.
			creditoCliente.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();			
			// The merged, managed copy is what the method returns on success, and it carries any
			// generated id, so callers should use the return value.
			creditoCliente = (CreditoCliente)session.merge(creditoCliente);			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Credito salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
			return creditoCliente;
		} catch (Exception e) {			
			// The rollback leaves the database unchanged, but the returned argument still has sinc
			// false and the new empresa. The trace is printed and shown in a modal dialog.
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar creditoCliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return creditoCliente;
		} finally {
			session.close();
		}		
	}
	
	/**
	 * Performs guardar's steps without the success dialog; on failure it still rolls back, shows
	 * the error dialog and returns the unmerged argument.
	 */
	public CreditoCliente guardarSilencioso(CreditoCliente creditoCliente) {							
		creditoCliente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {
			creditoCliente.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();			
			creditoCliente = (CreditoCliente)session.merge(creditoCliente);			
			session.getTransaction().commit();				
			return creditoCliente;
		} catch (Exception e) {			
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar creditoCliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return creditoCliente;
		} finally {
			session.close();
		}		
	}
						
	/**
	 * Deletes whatever entity is passed, with no company check. Only PersistenceException is
	 * rolled back and reported; any other exception propagates after the finally block closes the
	 * session.
	 */
	public void remover(CreditoCliente creditoCliente) {		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(creditoCliente);
			session.getTransaction().commit();
		} catch (PersistenceException e) {			
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A creditoCliente não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}		
	}
	
	public List<CreditoCliente> filtrados(CreditoClienteFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {									
			Criteria criteria = session.createCriteria(CreditoCliente.class);
			// DISTINCT_ROOT_ENTITY removes duplicate roots in memory, and the alias is an inner
			// join, so credits with no cliente are left out. The razaoSocial match is
			// case-insensitive and anywhere in the text. Both filters can apply at once, and a
			// null filtro returns null through the catch.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);									
			criteria.createAlias("cliente", "cliente");
			if (StringUtils.isNotEmpty(filtro.getNomeCliente())) {
				criteria.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
			}
			if (filtro.getCliente() != null) {
				criteria.add(Restrictions.eq("cliente", filtro.getCliente()));	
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
	 * Updates the row from the entity as given, without setting sinc or empresa. The argument is
	 * returned on success and on failure, and a dialog appears only on failure.
	 */
	public CreditoCliente updateSinc(CreditoCliente creditoCliente) {							
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {						
			session.getTransaction().begin();			
			session.update(creditoCliente);			
			session.getTransaction().commit();			
			return creditoCliente;
		} catch (Exception e) {			
			session.getTransaction().rollback();			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc creditoCliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return creditoCliente;
		} finally {
			session.close();
		}		
	}
	
}
