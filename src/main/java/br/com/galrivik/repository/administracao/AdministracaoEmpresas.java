/*
 * Reads and writes company records through sessions from HibernateUtilVelejarAdminWeb, finding
 * them by id, by a fragment of razaoSocial or by exact cnpj. Every method opens its own session
 * into the shared session field and closes it in finally, so returned entities are detached. Calls
 * on one instance must not overlap, since a second call would replace the field. Saves choose
 * update or persist by whether the id is set, and remover reloads the record through porId before
 * deleting it.
 */
package br.com.galrivik.repository.administracao;

import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilVelejarAdminWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class AdministracaoEmpresas implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * Returns null when no row has this id, and also when the lookup throws; in that case the
	 * stack trace is first shown in a message dialog.
	 */
	public AdministracaoEmpresa porId(Long id) {
		AdministracaoEmpresa empresa = null;
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
					
			empresa = session.get(AdministracaoEmpresa.class, id);
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro em AdministracaoEmpresas-porId: " + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return empresa;
	}

	public AdministracaoEmpresa porRazaoSocial(String razaoSocial) {		
		AdministracaoEmpresa empresa = null;
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(AdministracaoEmpresa.class);
			// Substring, case-insensitive match; when more than one company matches, only the first
			// row returned is used.
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			// No order is set, so which of several matches comes first is up to the database; the
			// one-row limit keeps uniqueResult from throwing when several rows match.
			criteria.setMaxResults(1);
			empresa = (AdministracaoEmpresa) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return empresa;
	}	
	
	/**
	 * A null id means a new record to insert; any other id updates the row with that id. The
	 * passed object is returned on success and on failure alike, so the return value does not show
	 * the outcome. Any exception is rolled back and shown in a dialog instead of propagating.
	 */
	public AdministracaoEmpresa guardar (AdministracaoEmpresa empresa) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {			
			session.getTransaction().begin();
			if (empresa.getId()!=null) {
				session.update(empresa);				
			}else {
				session.persist(empresa);				
			}			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Dados da empresa salvos com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar os dados da empresa: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return empresa;
		} finally {
			session.close();
		}	
		return empresa;	
	}
	
	public void remover(AdministracaoEmpresa empresa) {
		// porId opens and closes its own session in the same field, so it must finish before the
		// new session is assigned here. The detached instance it returns is what the second
		// session deletes, and only PersistenceException is rolled back and reported.
		empresa = porId(empresa.getId());
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(empresa);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A empresa não pode ser excluida!" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}		
	}

	/**
	 * Returns the id of the company with the same cnpj, or null when none exists; if more than one
	 * row matches, uniqueResult throws and the catch also returns null.
	 */
	public Long verificarExistencia(AdministracaoEmpresa empresa) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {					
			Criteria criteria = session.createCriteria(AdministracaoEmpresa.class);
			criteria.add(Restrictions.eq("cnpj", empresa.getCnpj()));
			if (criteria.list().size() > 0) {	
				AdministracaoEmpresa r = (AdministracaoEmpresa) criteria.uniqueResult();
				return r.getId();
			} else	return null;			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Same insert-or-update rule as guardar but with no success dialog. The id is read after
	 * commit, so a newly persisted record returns its generated id, while a failure shows the
	 * error and returns null.
	 */
	public Long guardarSemConfirmacao(AdministracaoEmpresa empresa) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {			
			session.getTransaction().begin();
			if (empresa.getId()!=null) {
				session.update(empresa);				
			}else {
				session.persist(empresa);				
			}			
			session.getTransaction().commit();
			return empresa.getId();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar empresa na web: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}	
	}
	
	/**
	 * Expects at most one company per cnpj; no match returns null.
	 */
	public AdministracaoEmpresa porCnpj(String cnpj) {		
		AdministracaoEmpresa empresa = null;
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(AdministracaoEmpresa.class);
			criteria.add(Restrictions.eq("cnpj", cnpj));
			empresa = (AdministracaoEmpresa) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return empresa;
	}		
	
}
