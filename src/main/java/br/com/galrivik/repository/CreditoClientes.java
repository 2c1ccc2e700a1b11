/*
 * Loads, lists, searches, saves, deletes and re-marks CreditoCliente rows through Hibernate. The
 * list queries, porNome and filtrados keep to the company from Logado.getEmpresa(), and the two
 * save methods stamp that company onto the entity, while porId, porVendaCabecalho, remover and
 * updateSinc work only from the id or entity they are given. Each method opens a new session from
 * HibernateUtilLocal, stores it in the shared session field and closes it in finally, so every
 * returned entity is detached. Saving clears sinc, which is the flag
 * buscarCreditoClientesSincFalse filters on. Failures end as null results or modal alert dialogs
 * rather than thrown exceptions.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CreditoCliente;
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

public class CreditoClientes implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Reassigned by every method to a newly opened session and closed in that method's finally
	 * block, so no open session carries over from one call to the next.
	 */
	private Session session;
	
	/**
	 * Returns null both when no row has the id and when get throws, for example on a null id; no
	 * company check is made.
	 */
	public CreditoCliente porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {
			return session.get(CreditoCliente.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		
	}
	
	public List<CreditoCliente> buscarCreditoClientes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {						
			// The company id is concatenated into the HQL as a quoted literal. Any exception,
			// including a null Logado.getEmpresa(), yields null, not an empty list, so callers
			// must check for null.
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
			// sinc = 0 picks rows written by guardar or guardarSilencioso, both of which clear the
			// flag; here the company id is concatenated without quotes.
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
			// Matches any nome containing the argument, ignoring case, within the current company.
			// The list is unordered, so with several matches the returned row depends on the
			// database. criteria.list() runs twice, once for the size check and once for get(0),
			// and an empty result reaches null through that check.
			Criteria criteria = session.createCriteria(CreditoCliente.class);			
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
	
	public List<CreditoCliente> porVendaCabecalho(Long id){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The id is embedded in quotes, so id 42 gives vendaCabecalho = '42' and a null id
			// gives 'null'. No company filter applies, and errors other than NoResultException
			// propagate after the session closes.
			return session.createQuery("from CreditoCliente where vendaCabecalho = '" + id + "'").list();			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public CreditoCliente guardar(CreditoCliente creditoCliente) {							
		// sinc is cleared on the caller's object before anything else, so the object stays changed
		// even if the merge later fails.
		creditoCliente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();								
		try {
			// empresa is always replaced by the logged-in company, whatever the caller set.
			creditoCliente.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();			
			// merge returns a managed copy, and that copy, not the argument, is returned on
			// success, so callers should keep the return value, which holds any generated id.
			creditoCliente = (CreditoCliente)session.merge(creditoCliente);			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Credito salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
			return creditoCliente;
		} catch (Exception e) {			
			// After rollback the argument itself is returned, with sinc false and empresa set, so
			// the return value alone does not show whether the save failed; the stack trace goes
			// to stdout and to the dialog.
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
	 * Runs the same steps as guardar but shows no confirmation on success. Failures still raise
	 * the error dialog and return the unmerged argument.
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
	 * Deletes the given entity with no company check. Only PersistenceException is rolled back and
	 * reported in a dialog; other exceptions leave the method once the session is closed.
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
			// createAlias makes an inner join on cliente, so credits without a cliente never
			// appear. DISTINCT_ROOT_ENTITY drops duplicate root rows in memory. The name and
			// cliente filters apply together when both are set, and a null filtro ends in the
			// catch and returns null.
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
	 * Writes the entity's state as it stands with update, leaving sinc and empresa exactly as the
	 * caller set them. It returns the argument on success and on failure, and shows a dialog only
	 * on failure.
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
