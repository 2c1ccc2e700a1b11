/*
 * Reads and writes FormaPagamento rows through Hibernate. Each method opens its own session from
 * HibernateUtilWeb, stores it in the session field and closes it in finally, so no loaded entity
 * stays attached after a call returns. Every query except porId is limited to the company returned
 * by Logado.getEmpresa(), and most read failures come back as null rather than as exceptions. The
 * save methods choose update or persist by whether the id is set, then commit. guardar reports the
 * outcome in an AlertaConfirmacao or AlertaAtencao window, and remover uses porId to reload the
 * row before deleting it in a second session.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.repository.filter.FormaPagamentoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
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

public class FormaPagamentosWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every method overwrites this with a fresh session and closes it before returning, so it
	 * carries no open session from one call to the next.
	 */
	private Session session;
	
	/**
	 * Returns the company's payment forms sorted by name. An empty list means there are none,
	 * while null means the query threw.
	 */
	public List<FormaPagamento> buscarTodasFormasPagamento() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		}  catch (Exception e) {
			return null;
		} finally {
			session.close();
		}		
	}

	public FormaPagamento guardar(FormaPagamento formaPagamento) {
		// An empresa already on the object is kept, so only records that have no company get the
		// logged-in one.
		if(formaPagamento.getEmpresa() == null){
			formaPagamento.setEmpresa(Logado.getEmpresa());
		}	   
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A non-null id is treated as an existing row and updated; a null id makes persist
			// insert a new row.
			if(formaPagamento.getId() != null){
				session.update(formaPagamento);				
			}else{
				session.persist(formaPagamento);
			}			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Forma de pagamento salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		}catch (Exception e) {
			// Any failure, including one raised by commit, is rolled back and shown with the stack
			// text from Stack.getStack. The same object is then returned, just as on success, so
			// the return value does not show whether the save worked.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar forma de pagamento: /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);	
			return formaPagamento;
		} finally {
			session.close();  
		}
		return formaPagamento;
	}
	
	/**
	 * Follows the same save path as guardar but shows no success window and does not fill empresa,
	 * so the company is stored as the caller left it. It returns the id read after commit, or null
	 * after a rollback.
	 */
	public Long guardarSemConfirmacao(FormaPagamento formaPagamento) {		   
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if(formaPagamento.getId() != null){
				session.update(formaPagamento);				
			}else{
				session.persist(formaPagamento);
			}			
			session.getTransaction().commit();
		}catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar forma de pagamento: /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);				
			return null;
		} finally {
			session.close();	
		}
		return formaPagamento.getId();
	}

	public void remover(FormaPagamento formaPagamento) {
		// porId loads the row in its own session, which is closed before this one opens, so delete
		// receives a detached instance. An id with no row makes this null.
		formaPagamento = porId(formaPagamento.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(formaPagamento);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("A formaPagamento não pode ser excluida! /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);	
		} finally {
			session.close();
		}
	}
	
	/**
	 * Whole-name, case-insensitive match, so uniqueResult throws if more than one name equals the
	 * text; that exception is not a NoResultException and reaches the caller.
	 */
	public FormaPagamento IgualdadeNome(String nome) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome,  MatchMode.EXACT));
			// When no name matches, uniqueResult gives null.
			return (FormaPagamento) criteria.uniqueResult();
		}catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<FormaPagamento> filtrados(FormaPagamentoFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			// A null or blank filter name adds no condition, so the result is every payment form
			// of the company, sorted by name.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(),  MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;			
		} finally {
			session.close();
		}
	}
	
	public FormaPagamento porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Looks up by primary key only, with no company check. A missing id gives null from
			// get, and any exception also gives null.
			return session.get(FormaPagamento.class, id);
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public FormaPagamento formaPagamentoGeral() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Expects at most one payment form flagged geral per company. None gives null, while
			// two or more make uniqueResult throw an exception that the NoResultException catch
			// does not handle, so it reaches the caller.
			criteria.add(Restrictions.eq("geral", true));
			return (FormaPagamento) criteria.uniqueResult(); 
		}catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<FormaPagamento> porNome(String nome) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Returns every company row whose name contains the text, ignoring case; for example
			// "cart" finds both "Cartão" and "Cartão Débito".
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}			
	}
	
	
	public FormaPagamento buscarWeb(FormaPagamento formaPagamento) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			// Compares the stored idSinc column with the given object's id, within the company. No
			// match gives null, and several matches or any other error also give null through the
			// catch.
			criteria.add(Restrictions.eq("idSinc", formaPagamento.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (FormaPagamento) criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Long verificarExistencia(FormaPagamento formaPagamento) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FormaPagamento.class);
			criteria.add(Restrictions.eq("id", formaPagamento.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// The query runs twice: list() checks that a row exists, then uniqueResult() fetches
			// it. With id 7 in the logged-in company the result is 7; if id 7 belongs to another
			// company, or does not exist, the result is null.
			if (criteria.list().size() > 0) {
				FormaPagamento c = (FormaPagamento) criteria.uniqueResult();
				return c.getId();
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
}
