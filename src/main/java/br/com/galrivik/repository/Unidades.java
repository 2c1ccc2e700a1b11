/*
 * Manages Unidade records owned by the logged-in company. Each call opens and closes its own
 * Hibernate session, and reads return null when they fail, while saves and deletes roll back and
 * show an AlertaAtencao. guardar merges and confirms with a dialog, while guardarSilencioso
 * persists or updates without the success dialog. Both clear sinc, so buscarUnidadesSincFalse
 * lists the unit until updateSinc stores it with whatever flag the caller set.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.filter.UnidadeFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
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
import org.hibernate.criterion.Restrictions;

public class Unidades implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	public Unidade porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The unit is found by id alone, with no company filter; a missing row or any
			// exception gives null.
			return session.get(Unidade.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
		
	public List<Unidade> buscarUnidades() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is quoted as a string literal inside the HQL, and the result is
			// sorted by nome ascending.
			return session.createQuery(new StringBuilder().append("FROM Unidade WHERE empresa = '").append(Logado.getEmpresa().getId()).append("' ORDER BY nome ASC").toString()).list();			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<Unidade> buscarUnidadesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {			
			// Lists the company's units whose sinc flag guardar or guardarSilencioso cleared; the
			// id is concatenated into the HQL text.
			String sql = new StringBuilder("FROM Unidade WHERE sinc = 0 AND empresa = ").append(Logado.getEmpresa().getId()).toString();
			return session.createQuery(sql).list();			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Unidade porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Unidade.class);
			criteria.add(Restrictions.eq("nome", nome));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			// nome must match exactly within the company, and the first row of the list is
			// returned; with no ORDER BY, which row comes first among duplicates is left to the
			// database.
			if(criteria.list().size() > 0) {
				return (Unidade) criteria.list().get(0);								
			}else {
				return null;
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Unidade guardar(Unidade unidade) {
		unidade.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company is set inside the try, after sinc is cleared, so both values are on the
			// object even if the save then fails.
			unidade.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// merge handles new and existing units alike, and its managed copy is what the method
			// returns on success.
			unidade = (Unidade) session.merge(unidade);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Unidade salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			session.getTransaction().rollback();
			// The stack trace is printed to standard output as well as shown in the dialog.
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(new StringBuilder().append("Erro ao salvar unidade: /n").append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}

		return unidade;
	}

	public Unidade guardarSilencioso(Unidade unidade) {
		unidade.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			unidade.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// A null id marks a new unit: persist makes this same object managed and gives it its
			// id, so the returned reference is the argument itself. Otherwise, update reattaches
			// it.
			if(unidade.getId() == null) {
				session.persist(unidade);
			}else {
				session.update(unidade);	
			}
			session.getTransaction().commit();

		} catch (Exception e) {
			// Errors still open the warning dialog; only the success confirmation is left out in
			// this variant.
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(new StringBuilder().append("Erro ao salvar unidade: /n").append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}

		return unidade;
	}
	
	public void remover(Unidade unidade) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(unidade);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(
					new StringBuilder().append("A unidade não pode ser excluida! /n").append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	public List<Unidade> todos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company is bound as a parameter, no ordering is applied, and any failure other
			// than NoResultException propagates.
			return session.createQuery("FROM Unidade WHERE empresa = :empresa")
					.setParameter("empresa", Logado.getEmpresa()).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<Unidade> filtrados(UnidadeFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Unidade.class);

			// A blank or null nome skips this restriction, so the result is every unit of the
			// company ordered by nome; otherwise, "kg" matches "KG" and "Pkg" regardless of case.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Unidade updateSinc(Unidade unidade) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();			
			// The unit is stored as passed, with sinc and empresa left to the caller, and that
			// same reference is returned even when the update fails.
			session.update(unidade);			
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(new StringBuilder().append("Erro ao salvar sinc unidade: /n").append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} finally {
			session.close();
		}

		return unidade;
	}
	
}
