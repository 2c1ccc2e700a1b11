/*
 * Reads and writes Empresa rows through Hibernate, opening a new session from HibernateUtilLocal
 * for each call into the shared session field and closing it in finally. Several reads are scoped
 * to the company in Logado by its id, while filtrados and porCnpj search all companies. There are
 * three save paths: empresa and guardar merge and show a success dialog, and guardarSemConfirmacao
 * updates or persists without one. Failures on writes roll back and show a modal AlertaAtencao.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.repository.filter.EmpresaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Empresas implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	public Empresa porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Empresa.class, id);
		} catch(Exception e) {
			// Unlike the other reads here, a failure is reported to the user in a message dialog
			// before null is returned.
			JOptionPane.showMessageDialog(null, "Erro em Empresas-porId: " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Any failure returns null rather than an empty list.
	 */
	public List<Empresa> buscarEmpresas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The criteria targets Empresa, filtered by the logged-in company.
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));
			 
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Empresa porRazaoSocial(String razaoSocial) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			// Restricted to the logged-in company's row, so other companies whose names hold the
			// same text are not matched.
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));
			
			// uniqueResult returns null when the logged-in company's razaoSocial does not contain
			// the given text.
			return (Empresa) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Reloads the logged-in company from the database by id, giving a freshly loaded instance
	 * rather than the object kept in Logado; null if the row is gone.
	 */
	public Empresa empresaAtual() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));
			
			return (Empresa) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Merges the given company and shows a confirmation, with the same steps as guardar and a
	 * different success message. The merged copy is returned on success, the caller's object on
	 * failure.
	 */
	public Empresa empresa(Empresa empresa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			empresa = (Empresa) session.merge(empresa);
			session.getTransaction().commit();
		
			AlertaConfirmacao alerta =  new AlertaConfirmacao();
			alerta.setTpMensagem("Dados da empresa salvos com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar os dados da empresa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return empresa;
		} finally {
			session.close();
		}
		return empresa;
	}
	
	public Empresa guardarSemConfirmacao(Empresa empresa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A set id means an existing row, written with update; a null id makes persist insert
			// it and assign the id onto this same object. No success dialog is shown.
			if(empresa.getId() != null) {
				session.update(empresa);
			}else {
				session.persist(empresa);
			}
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar os dados da empresa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return empresa;
		} finally {
			session.close();
		}
		// Returns the same instance passed in, not a copy, in both branches.
		return empresa;
	}
	
	/**
	 * Merge-based save that shows a success dialog; the merged copy is returned when the commit
	 * succeeds.
	 */
	public Empresa guardar(Empresa empresa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			session.getTransaction().begin();
			empresa = (Empresa) session.merge(empresa);
			session.getTransaction().commit();
			AlertaConfirmacao atencao =  new AlertaConfirmacao();
			atencao.setTpMensagem("Empresa salva com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar os dados da empresa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return empresa;
		} finally {
			session.close();
		}
		return empresa;
	}

	/**
	 * Only PersistenceException is caught and shown; other exceptions reach the caller after the
	 * session closes.
	 */
	public void remover(Empresa empresa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(empresa);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("A empresa não pode ser excluida!" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Not restricted to the logged-in company, so a blank razaoSocial lists every company, ordered
	 * by razaoSocial.
	 */
	public List<Empresa> filtrados(EmpresaFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			if(StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				criteria.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}

			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch(Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * Exact CNPJ match across all companies; no row returns null, while more than one row makes
	 * uniqueResult throw, which is not caught here.
	 */
	public Empresa porCnpj(String cnpj) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.eq("cnpj", cnpj));
			return (Empresa) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
}
