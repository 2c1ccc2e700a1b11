/*
 * Reads and writes Fornecedor rows through Hibernate. Every method opens a session from
 * HibernateUtilWeb and closes it in finally. Only buscarTodasFornecedores stores its session in
 * the session field; the other methods declare a local Session that hides it. Every query other
 * than porId is restricted to Logado.getEmpresa(), and the list queries sort by razaoSocial.
 * guardar stamps the logged-in company and shows a confirmation or warning window,
 * guardarSemConfirmacao returns the id or null, and remover reloads the row through porId before
 * deleting it.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.repository.filter.FornecedorFilter;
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
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FornecedoresWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	public List<Fornecedor> buscarTodasFornecedores() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Null signals a failed query, while an empty list means the company has no suppliers.
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Fornecedor guardar(Fornecedor fornecedor) {
		// The company is always overwritten with the logged-in one, even on update;
		// guardarSemConfirmacao leaves it as given.
		fornecedor.setEmpresa(Logado.getEmpresa());
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A non-null id means update; a null id means persist inserts a new row.
			if(fornecedor.getId() != null){
				session.update(fornecedor);				
			}else{
				session.persist(fornecedor);
			}			
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Fornecedor salvo com sucesso!"); 
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);	
		}catch (Exception e) {
			// A failure in update, persist or commit is rolled back and shown. The same object is
			// returned as on success, so callers cannot tell the outcome from the result.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar fornecedor: /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return fornecedor;
		} finally {
			session.close();
		}
		return fornecedor;
	}
	
	/**
	 * Saves without a success window and without touching empresa. It returns the id read after
	 * commit, or null once a failure has been rolled back and shown.
	 */
	public Long guardarSemConfirmacao(Fornecedor fornecedor) {		
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if(fornecedor.getId() != null){
				session.update(fornecedor);				
			}else{
				session.persist(fornecedor);
			}	
			session.getTransaction().commit();
		}catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar fornecedor: /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);			
			return null;
		} finally {
			session.close();
		}
		return fornecedor.getId();
	}

	public void remover(Fornecedor fornecedor) {
		// Reloads by id in a separate session that porId closes, so delete gets a detached copy,
		// or null when no row has that id.
		fornecedor = porId(fornecedor.getId());
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(fornecedor);
			session.getTransaction().commit();
		}catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("O fornecedor não pode ser excluido! /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	
	/**
	 * Partial match on cnpj: a fragment found in several suppliers returns null.
	 */
	public Fornecedor porCnpj(String cnpj) {		
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.ilike("cnpj", cnpj, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// An empty result also gives null, because uniqueResult returns null when no row
			// matches.
			return (Fornecedor) criteria.uniqueResult();
		}catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Fornecedor> filtrados(FornecedorFilter filtro) {
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			// The cnpj filter must equal the stored value exactly, while razaoSocial matches any
			// part of the name, ignoring case. Blank fields add no condition, so an empty filter
			// lists all of the company's suppliers.
			if (StringUtils.isNotBlank(filtro.getCnpj())) {
				criteria.add(Restrictions.eq("cnpj", filtro.getCnpj()));
			}
			if (StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				criteria.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(),  MatchMode.ANYWHERE));
			}			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (Exception e) {
			return null;			
		} finally {
			session.close();
		}
	}

	public Fornecedor porId(Long id) {
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// No company restriction applies here. A missing id gives null from get, and so does
			// any exception.
			return session.get(Fornecedor.class, id);
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Fornecedor> porRazaoSocial(String razaoSocial) {
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			// Suppliers of the company whose razaoSocial contains the text, ignoring case. A query
			// error gives null rather than an empty list.
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}			
	}
	
	@SuppressWarnings("unchecked")
	public List<Fornecedor> porFantasia(String fantasia) {
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("fantasia", fantasia, MatchMode.ANYWHERE));
			// Filters on fantasia but still orders by razaoSocial, so the results are not
			// alphabetical by the field that matched.
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}			
	}
	
	public Long verificarExistencia(Fornecedor fornecedor) {
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("id", fornecedor.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Runs the query once to count and again to fetch. The result is the given id when
			// that supplier belongs to the logged-in company, otherwise null.
			if (criteria.list().size() > 0) {
				Fornecedor c = (Fornecedor) criteria.uniqueResult();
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
	
	public Fornecedor buscarWeb(Fornecedor fornecedor) {
		Session session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			// The given object's id is compared with the stored idSinc column, not with id, within
			// the company. No row, several rows or any error give null.
			criteria.add(Restrictions.eq("idSinc", fornecedor.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Fornecedor) criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
}
