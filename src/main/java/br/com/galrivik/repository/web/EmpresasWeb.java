/*
 * Loads and saves Empresa records through Hibernate sessions from HibernateUtilWeb, and most
 * lookups are restricted to the id of the company in Logado.getEmpresa(). Each method opens a
 * fresh session into the shared session field and closes it in finally, which is why remover
 * reloads through porId before opening its own. porRazaoSocial, empresaAtual and porCnpj catch
 * only NoResultException, so other failures reach the caller. The remaining lookups return null on
 * any exception. Saves and deletes roll back on failure and report it through alert dialogs.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.filter.EmpresaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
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

public class EmpresasWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Overwritten by each method and closed in its finally; it holds no usable session between
	 * calls.
	 */
	private Session session;

	public EmpresasWeb() {
		super();
	}

	/**
	 * Unlike the other lookups, a failure here shows a message dialog with the stack text before
	 * returning null.
	 */
	public Empresa porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.get(Empresa.class, id);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro em Empresas-porId: " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Queries Empresa rows for the logged company.
	 */
	public List<Empresa> buscarEmpresas() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Uses a partial, case-insensitive match on the logged company's row, so other companies
	 * whose names hold the same text are not matched.
	 */
	public Empresa porRazaoSocial(String razaoSocial) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));
			return (Empresa) criteria.uniqueResult();
		} catch (NoResultException nre) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Reloads the logged company's row from the database; uniqueResult gives null when that id has
	 * no row.
	 */
	public Empresa empresaAtual() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));
			return (Empresa) criteria.uniqueResult();
		} catch (NoResultException nre) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Chooses update when the id is set and persist otherwise; the confirmation dialog appears
	 * only after commit, and the same instance is returned either way.
	 */
	public Empresa guardar(Empresa empresa) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (empresa.getId() != null) {
				session.update(empresa);
			} else {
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
	 * Only PersistenceException triggers the rollback and the warning; other exceptions propagate
	 * after finally closes the session.
	 */
	public void remover(Empresa empresa) {
		empresa = porId(empresa.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();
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
	 * Runs the query twice: list() to check that a row exists, then uniqueResult() to fetch it,
	 * returning the logged company's id or null.
	 */
	public Long verificarExistencia(Empresa empresa) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Empresa.class);
			criteria.add(Restrictions.eq("id", Logado.getEmpresa().getId()));

			if (criteria.list().size() > 0) {
				Empresa r = (Empresa) criteria.uniqueResult();
				return r.getId();
			} else {
				return null;
			}

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * nfeConfiguracaoPadrao is cleared before merging, so the stored row is saved without it.
	 * merge returns a managed copy, and that copy's id is the one returned, so a new company shows
	 * null in the first dialog and its generated id in the second. A failure returns null.
	 */
	public Long guardarSemConfirmacao(Empresa empresa) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			empresa.setNfeConfiguracaoPadrao(null);
			JOptionPane.showMessageDialog(null, "ID EMPRESA: " + empresa.getId());
			session.getTransaction().begin();
			empresa = (Empresa) session.merge(empresa);
			session.getTransaction().commit();
			JOptionPane.showMessageDialog(null, "ID EMPRESA: " + empresa.getId());
			return empresa.getId();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar empresa na web: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Not limited to the logged company; a blank or null name lists every company, ordered by
	 * razaoSocial.
	 */
	public List<Empresa> filtrados(EmpresaFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Empresa.class);

			if (StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				criteria.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}

			return criteria.addOrder(Order.asc("razaoSocial")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}		
	}
	
	/**
	 * Exact, company-wide match on cnpj; more than one matching row makes uniqueResult throw,
	 * which this catch does not handle.
	 */
	public Empresa porCnpj(String cnpj) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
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
