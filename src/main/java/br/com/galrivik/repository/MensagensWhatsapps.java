/*
 * Reads and saves WhatsApp message records in the local Hibernate database, limited to the company
 * of the logged-in user. Each method opens its own session from the local session factory, keeps
 * it in the shared field and closes it in its finally block, so every returned entity is already
 * detached. Both save methods clear sinc and stamp the current company before merging, which puts
 * the row back into the result of buscarMensagemWhatsAppsSincFalse. updateSinc writes the entity
 * as given, so the caller's own sinc value is stored.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.repository.filter.MensagemWhatsAppFilter;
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
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class MensagensWhatsapps implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by every method call and closed at its end, so calls on one instance must not
	 * overlap.
	 */
	private Session session;
		
	public MensagemWhatsApp porId(Long id) {
		
		// get returns null when no row has this id; any exception also ends as null.
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(MensagemWhatsApp.class, id);
		} catch (Exception e) {
			return null;
		}finally 
		{
			session.close();
		}
	}
	
	public List<MensagemWhatsApp> buscarMensagemWhatsApps() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(MensagemWhatsApp.class);
			// Compares the company association, so only messages of the logged-in company are
			// listed, ordered by name.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
			
		} catch (Exception e) {
			return null;
		}finally 
		{
			session.close();
		}
	}
	
	public List<MensagemWhatsApp> buscarMensagemWhatsAppsSincFalse() {
			
			session = HibernateUtilLocal.getSessionFactory().openSession();
			
			try {
				
				// Selects the rows whose sinc column is 0, with the company id written into the
				// query text, for example "... AND empresa = 7" when the logged-in company has id
				// 7.
				String hql = "FROM MensagemWhatsApp WHERE sinc = 0 AND empresa = "+Logado.getEmpresa().getId();
				
				return session.createQuery(hql).list();
				
			} catch (Exception e) {
				return null;
			}finally 
			{
				session.close();
			}
		}
	
	/**
	 * Matches any name containing the text, case-insensitively; if more than one row matches,
	 * the first one in name order is returned.
	 */
	public MensagemWhatsApp porNome(String nome) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(MensagemWhatsApp.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Capping the query at one row keeps uniqueResult from seeing several matches.
			criteria.setMaxResults(1);
			return (MensagemWhatsApp) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null; 
		
		}finally 
		{
			session.close();
		}
	}
	
	public List<MensagemWhatsApp> porNomeList(String nome) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(MensagemWhatsApp.class);
			// Returns at most 10 names containing the text, in name order, for the current
			// company.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));		
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		}finally 
		{
			session.close();
		}

	}
	
	public MensagemWhatsApp guardar(MensagemWhatsApp mensagemWhatsApp) {
		// Every save marks the record as not yet synchronized and assigns it to the current
		// company, whatever values the caller set.
		mensagemWhatsApp.setSinc(false);
		mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
		
			session.getTransaction().begin();	
			// merge returns a copy bound to the session, with any generated id, and that copy is
			// what the method returns. If the save fails, the caller's original object is returned
			// instead.
			mensagemWhatsApp = (MensagemWhatsApp) session.merge(mensagemWhatsApp);
			session.getTransaction().commit();
			
			// The modal dialog blocks until the user closes it, so the method returns only after
			// that.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("MensagemWhatsApp salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
			
		} catch (Exception e) {
			// The rollback undoes the failed merge, and the error dialog shows the stack text.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar mensagemWhatsApp: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally 
		{
			session.close();
		}
		
		return mensagemWhatsApp;		
	}
	
	/**
	 * Same save as guardar, but a success shows no dialog; a failure still shows the warning
	 * dialog.
	 */
	public MensagemWhatsApp guardarSilencioso(MensagemWhatsApp mensagemWhatsApp) {
		mensagemWhatsApp.setSinc(false);
		mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
		
			session.getTransaction().begin();	
			mensagemWhatsApp = (MensagemWhatsApp) session.merge(mensagemWhatsApp);
			session.getTransaction().commit();
					
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar mensagemWhatsApp: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally 
		{
			session.close();
		}
		
		return mensagemWhatsApp;		
	}
	
	public void remover(MensagemWhatsApp mensagemWhatsApp) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
		
			session.getTransaction().begin();	
			session.delete(mensagemWhatsApp);
			session.getTransaction().commit();
		
		} catch (PersistenceException e) {
			session.getTransaction().rollback();		
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("A mensagemWhatsApp não pode ser excluida!"+" /n"+ Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		}finally 
		{
			session.close();
		}
		
	}
	
	public List<MensagemWhatsApp> filtrados(MensagemWhatsAppFilter filtro) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(MensagemWhatsApp.class);
			// Returns every message of the current company, newest dataCadastro first.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.desc("dataCadastro")).list();
		} catch (NoResultException e) {
			return null; 
		
		}finally 
		{
			session.close();
		}
	}
	
	public MensagemWhatsApp updateSinc(MensagemWhatsApp mensagemWhatsApp) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
		
			session.getTransaction().begin();	
			// update reattaches the detached object unchanged, without the sinc reset and company
			// stamp done by the save methods.
			session.update(mensagemWhatsApp);
			session.getTransaction().commit();			
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc mensagemWhatsApp: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally 
		{
			session.close();
		}
		
		return mensagemWhatsApp;		
	}
	
}
