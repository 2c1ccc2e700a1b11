/*
 * Keeps the log of e-mails sent for each company and answers questions about it, such as whether
 * the accountant was already mailed this month. Each method opens its own Hibernate Session from
 * the factory, stores it in the session field and closes it in finally, so returned entities are
 * detached once the method returns. Saved rows are marked unsynchronized,
 * buscarHistoricoEnvioEmailsSincFalse lists them, and updateSinc writes back the flag the caller
 * has set. Read failures mostly become null, while write failures roll back and open a modal
 * alert.
 */
package br.com.galrivik.repository;

import br.com.galrivik.bd.ExecutarComandoSQL;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.HistoricoEnvioEmail;
import br.com.galrivik.repository.filter.HistoricoEnvioEmailFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class HistoricoEnvioEmails implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;
	
	public HistoricoEnvioEmail porId(Long id) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// get returns null when no row has this id, and any other exception is turned into
			// null as well.
			return this.session.get(HistoricoEnvioEmail.class, id);
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			this.session.close();
		}
	}
	
	public List<HistoricoEnvioEmail> buscarHistoricoEnvioEmails() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Ordered by nome; the company id is quoted into the query text rather than bound.
			return session.createQuery(new StringBuilder("FROM HistoricoEnvioEmail WHERE empresa = '").append(Logado.getEmpresa().getId()).append("' ORDER BY nome ASC")
					.toString()).list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
	/**
	 * Answers true when a row sent to the first Contador's e-mail for this company falls in the
	 * current month.
	 */
	public boolean verificaEnvioContabilidadeMesAtual(){
		
		boolean retorno=false;
		Contadores contadores = new Contadores();
		Contador contador = contadores.buscarPrimeiro();
		
		Calendar dataAtual = Calendar.getInstance();
		dataAtual.setTime(new Date());
		// Calendar.MONTH is zero-based, January being 0; only the month is kept, not the year.
		int mesAtual = dataAtual.get(Calendar.MONTH);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {
			Criteria criteria = session.createCriteria(HistoricoEnvioEmail.class);	
			
			// Together the two bounds cover the current month, e.g. in February of a leap year
			// from the 1st at 00:00:00 to the 29th at 23:59:59.
			criteria.add(Restrictions.ge("dataEnvio", getPrimeiroDiaDoMesAtual()));
			criteria.add(Restrictions.le("dataEnvio", getUltimoDiaDoMesAtual()));	
			// A null contador makes getEmail throw here, inside the try, so the catch answers
			// false.
			criteria.add(Restrictions.eq("destinatario", contador.getEmail()));	
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));	

			List<HistoricoEnvioEmail> list = criteria.list();
			// Sets the result to true when any row's send month equals mesAtual; the loop keeps
			// going after a match, which does not change the result.
			for (int i = 0; i < list.size(); i++) {
				Calendar dataEmail = Calendar.getInstance();
				dataEmail.setTime(list.get(i).getDataEnvio());	
				int mesEmail = dataEmail.get(Calendar.MONTH);
				if(mesAtual==mesEmail){
					retorno = true;
				}
			}
		} catch (Exception e) {			
			// Any failure, including a missing contador, answers false.
			return retorno;
		} finally{
			session.close();
		}
		return retorno;
	}
	
	public Date getPrimeiroDiaDoMesAtual(){
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date()); 
		// Moves to day 1 at midnight; milliseconds are not reset, so at 10:20:30.456 on the 15th
		// the result is the 1st at 00:00:00.456.
		gc.set(Calendar.DAY_OF_MONTH, 1);
		gc.set(Calendar.HOUR_OF_DAY,0); 
		gc.set(Calendar.MINUTE,0);
		gc.set(Calendar.SECOND,0);
		return gc.getTime();
	}
	
	public Date getUltimoDiaDoMesAtual(){
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date()); 
		// getActualMaximum gives the month's real length, such as 30 for April or 28 or 29 for
		// February; milliseconds keep their current value here too.
		gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH) );
		gc.set(Calendar.HOUR_OF_DAY,23); 
		gc.set(Calendar.MINUTE,59);
		gc.set(Calendar.SECOND,59);
		return gc.getTime();
	}

	public List<HistoricoEnvioEmail> buscarHistoricoEnvioEmailsSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 selects rows that guardar saved and that have not been marked since; the
			// company id is concatenated into the query.
			return session.createQuery("FROM HistoricoEnvioEmail WHERE sinc = 0 AND empresa = "+ Logado.getEmpresa().getId() + "").list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}

	public HistoricoEnvioEmail porDestinatario(String destinatario) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(HistoricoEnvioEmail.class);
			// ilike with ANYWHERE can match several rows; the last one saved is returned.
			criteria.add(Restrictions.ilike("destinatario", destinatario, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.setMaxResults(1);
		    return (HistoricoEnvioEmail) criteria.addOrder(Order.desc("id")).uniqueResult();
		} catch (NoResultException e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
	public HistoricoEnvioEmail porRemetente(String remetente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(HistoricoEnvioEmail.class);
			criteria.add(Restrictions.ilike("remetente", remetente, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.setMaxResults(1);
		    // Same as porDestinatario: substring match ignoring case, newest id first, at most one
		    // row, null when none matches.
		    return (HistoricoEnvioEmail) criteria.addOrder(Order.desc("id")).uniqueResult();
		} catch (NoResultException e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
//	GUARDAR
	public HistoricoEnvioEmail guardar(HistoricoEnvioEmail historicoEnvioEmail) {
		
		// Every save marks the row unsynchronized, so it shows up again in
		// buscarHistoricoEnvioEmailsSincFalse.
		historicoEnvioEmail.setSinc(false);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// Always overwrites the company with the logged-in one, even when the entity already
			// has one.
			historicoEnvioEmail.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// The merged copy replaces the argument, so the returned instance carries the
			// generated id; on failure the unmerged argument is returned.
			historicoEnvioEmail=(HistoricoEnvioEmail) session.merge(historicoEnvioEmail);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar historicoEnvioEmail: /n"+Stack.getStack(e, null));
			atencao.setModal(true);;
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			// After the alert, both address columns are widened to VARCHAR(60) through
			// ExecutarComandoSQL; the failed row is not saved again by this call.
			ExecutarComandoSQL corrigir = new ExecutarComandoSQL();
			try {
				corrigir.executar("ALTER TABLE historico_envio_email CHANGE destinatario destinatario VARCHAR(60)");
				corrigir.executar("ALTER TABLE historico_envio_email CHANGE remetente remetente VARCHAR(60)");
			} catch (SQLException e1) {
				System.out.println(Stack.getStack(e1, null));
			}
			
			
		} finally{
			session.close();
		}
		return historicoEnvioEmail;
	}
	
//	REMOVER
	public void remover(HistoricoEnvioEmail historicoEnvioEmail) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// delete works on the instance passed in, which was loaded by another, already closed
			// session; only a PersistenceException is caught and shown in a modal alert.
			session.delete(historicoEnvioEmail);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A historicoEnvioEmail não pode ser excluida! /n"+Stack.getStack(e, null));
			atencao.setModal(true);;
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
	}
	
//	FILTRADOS
	public List<HistoricoEnvioEmail> filtrados(HistoricoEnvioEmailFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(HistoricoEnvioEmail.class);

			if (StringUtils.isNotBlank(filtro.getDestinatario())) {
				criteria.add(Restrictions.ilike("destinatario", filtro.getDestinatario(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Ordered by send date, oldest first; a blank destinatario lists every row of the
			// company, and any failure returns null.
			return criteria.addOrder(Order.asc("dataEnvio")).list();
		} catch (Exception e) {
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Writes back whatever sinc value the caller set, unlike guardar, which forces it to false;
	 * the argument is returned even when the merge fails.
	 */
	public HistoricoEnvioEmail updateSinc(HistoricoEnvioEmail historicoEnvioEmail) {	
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.merge(historicoEnvioEmail);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc historicoEnvioEmail: /n"+Stack.getStack(e, null));
			atencao.setModal(true);;
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally{
			session.close();
		}
		return historicoEnvioEmail;
	}


}
