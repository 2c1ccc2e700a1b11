/*
 * Reads and writes employee (Funcionario) rows through Hibernate. Most queries keep to the company
 * from Logado.getEmpresa(), but porId and porEmail do not. Each method opens a session from
 * HibernateUtilLocal into the session field and closes it in finally, so entities leave detached.
 * guardar clears sinc, fixes the company and stamps a missing dataCadastro before merging.
 * buscarFuncionariosSincFalse then lists unsynced rows, and updateSinc writes rows back as given.
 * Failed saves roll back and open a modal AlertaAtencao dialog, while read errors mostly come back
 * as null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.filter.FuncionarioFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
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

public class Funcionarios implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each method replaces this with a new session and closes it before returning.
	 */
	private Session session;
	
	

	public Funcionario porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Funcionario.class, id);
		} catch (java.lang.Exception e) {
			return null;
		} finally{
			session.close();
		}
	}
	
	/**
	 * Returns every employee of the logged-in company sorted by nome, or null on any exception.
	 */
	@SuppressWarnings({ "unchecked" })
	public List<Funcionario> buscarFuncionarios(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Funcionario> buscarFuncionariosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 picks the rows guardar left unsynced. A null company throws inside the try
			// and yields null.
			List<Funcionario> lista = session.createQuery("FROM Funcionario WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
			return lista;
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Partial, case-insensitive name match. More than one match gives null, as no match does.
	 */
	public Funcionario porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));

			return (Funcionario) criteria.uniqueResult();
		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings({ "unchecked" })
	public List<Funcionario> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// In SQL the limit applies after the ordering, so the result is the first 15 matches
			// alphabetically. Searching "a" with 40 matching employees returns 15 of them.
			criteria.setMaxResults(15);
			
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Each save, new or existing, resets the company to the logged-in one; dataCadastro is set to
	 * the current time only when the employee has none yet.
	 */
	public Funcionario guardar(Funcionario funcionario) {
		funcionario.setSinc(false);
		funcionario.setEmpresa(Logado.getEmpresa());
		if (funcionario.getDataCadastro() == null) {
			funcionario.setDataCadastro(dataAtual());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge returns a managed copy that holds the generated id. The caller receives that
			// copy on success and its own instance on failure.
			funcionario = (Funcionario) session.merge(funcionario);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Funcionário salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Funcionário: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return funcionario;
		} finally {
			session.close();
		}
		return funcionario;
	}

	public void remover(Funcionario funcionario) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(funcionario);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O funcionario não pode ser excluido! /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Funcionario> filtrados(FuncionarioFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			// A blank or null name skips the name restriction and lists the whole company.
			// Otherwise any nome containing the text matches, ignoring case.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Matches on login, not on the company. A partial match means, for example, that "ana" also
	 * hits "joana", and more than one hit gives null, as no hit does.
	 */
	public Funcionario porEmail(String login){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Funcionario.class);
			criteria.add(Restrictions.ilike("login", login, MatchMode.ANYWHERE));
			return (Funcionario) criteria.uniqueResult();
		} catch (javax.persistence.NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	private Date dataAtual() {
		Date hoje = new Date();
		return hoje;
	}
	
	public Funcionario updateSinc(Funcionario funcionario) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge writes the argument's state as given, including its sinc value. The method
			// returns the argument rather than the managed copy that merge produces.
			session.merge(funcionario);
			session.getTransaction().commit();
		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc funcionario: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return funcionario;
		} finally {
			session.close();
		}
		return funcionario;
	}

}
