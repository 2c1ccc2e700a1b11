/*
 * Reads and writes Funcionario rows through Hibernate. Each method puts a new session from
 * HibernateUtilWeb into the session field and closes it in finally. Most lookups are scoped to
 * Logado.getEmpresa(), but porId and porEmail are not. Both save methods set the company and fill
 * dataCadastro through dataAtual before choosing update or persist by id. They differ only in
 * whether they show a success window and in what they return. remover reloads the employee via
 * porId before deleting it in a separate session.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.filter.FuncionarioFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Date;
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

public class FuncionariosWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;
	
	public Funcionario porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Primary-key lookup with no company check. A missing id and any exception both give
			// null.
			return session.get(Funcionario.class, id);
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Funcionario> buscarFuncionarios() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// All employees of the logged-in company sorted by name. An empty list means there are
			// none, and null means the query threw.
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Partial, case-insensitive match; several matching names give null.
	 */
	public Funcionario porNome(String nome) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// No match also gives null. Because every exception is caught here, a failed query
			// looks the same as no match.
			return (Funcionario) criteria.uniqueResult();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Funcionario> porNomeList(String nome) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Caps the list at 15 after ordering by name. With 20 matches the caller gets the
			// first 15 alphabetically and no sign that more exist.
			criteria.setMaxResults(15);
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}			
	}
	
	/**
	 * Sets the logged-in company, and dataCadastro to now only when it has none, so an update keeps
	 * the original registration date.
	 */
	public Funcionario guardar(Funcionario funcionario) {
		funcionario.setEmpresa(Logado.getEmpresa());
		if (funcionario.getDataCadastro() == null) {
			funcionario.setDataCadastro(dataAtual());
		}
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A non-null id means update of an existing row; a null id means persist inserts a new
			// one.
			if(funcionario.getId() != null){
				session.update(funcionario);				
			}else{
				session.persist(funcionario);
			}			
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Usuário salvo com sucesso!"); 
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);	
		}catch (Exception e) {
			// A failure in update, persist or commit is rolled back and the stack is shown. The
			// same object is returned as on success, so the result does not reveal which path ran.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar Usuário: /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return funcionario;
		} finally {
			session.close();
		}
		return funcionario;
	}
	
	/**
	 * Prepares the record as guardar does, including company and dataCadastro, but shows nothing
	 * on success. It returns the id read after commit, or null after a rollback.
	 */
	public Long guardarSemCofirmacao(Funcionario funcionario) {
		funcionario.setEmpresa(Logado.getEmpresa());
		if (funcionario.getDataCadastro() == null) {
			funcionario.setDataCadastro(dataAtual());
		}
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if(funcionario.getId() != null){
				session.update(funcionario);				
			}else{
				session.persist(funcionario);
			}			
			session.getTransaction().commit();
		}catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar Usuário: /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return null;
		} finally {
			session.close();
		}
		return funcionario.getId();
	}

	public void remover(Funcionario funcionario) {
		// porId closes its session before this one opens, so delete receives a detached instance,
		// or null if the id has no row.
		funcionario = porId(funcionario.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(funcionario);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("O funcionario não pode ser excluido! /n").append(Stack.getStack( e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);	
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Funcionario> filtrados(FuncionarioFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			// A null or blank name adds no condition, so the result lists every employee of the
			// company, ordered by name.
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
	
	/**
	 * Matches on login by partial, case-insensitive text and without the company restriction, so
	 * one login fragment may match employees of any company; several matches give null, as no
	 * match does.
	 */
	public Funcionario porEmail(String login) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.ilike("login", login, MatchMode.ANYWHERE));
			return (Funcionario) criteria.uniqueResult();
		}catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	private Date dataAtual(){
		// A new Date holds the current instant to the millisecond, so dataCadastro records the
		// time of day as well as the date.
		Date hoje = new Date();
		return hoje;		
	}
	
	public Long verificarExistencia(Funcionario funcionario) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.eq("id", funcionario.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Counts with list() and then fetches with uniqueResult(), running the query twice.
			// The result is the given id if that employee belongs to the logged-in company,
			// otherwise null, including on any error.
			if (criteria.list().size() > 0) {
				Funcionario f = (Funcionario) criteria.uniqueResult();
				return f.getId();
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;			
		} finally {
			session.close();
		}
	}
	
	public Funcionario buscarWeb(Funcionario funcionario) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			// Matches the given object's id against the stored idSinc column, within the company.
			// No row, several rows or any exception all give null.
			criteria.add(Restrictions.eq("idSinc", funcionario.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Funcionario) criteria.uniqueResult();
		} catch (Exception e) {
			return null;			
		} finally {
			session.close();
		}
	}
}
