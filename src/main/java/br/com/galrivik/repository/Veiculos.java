/*
 * Reads and writes Veiculo records through Hibernate, opening a fresh session from
 * HibernateUtilLocal for each call and closing it in finally. Queries are limited to the company
 * from Logado.getEmpresa() and sorted by nome. guardar clears sinc so buscarVeiculosSincFalse
 * finds the row later, while updateSinc writes the flag unchanged. Write failures roll back and
 * show a modal warning.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Veiculo;
import br.com.galrivik.repository.filter.VeiculoFilter;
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
import org.hibernate.criterion.Restrictions;

public class Veiculos implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Replaced and closed by each method; it holds no open session between calls.
	 */
	private Session session;
	
	/**
	 * Returns null both when no row has the id and on any exception.
	 */
	public Veiculo porId(Long id) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(Veiculo.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns null on any exception, which callers must tell apart from an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<Veiculo> buscarVeiculos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Veiculo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Company id is taken from the logged company; a null company is caught and yields null.
	 */
	@SuppressWarnings("unchecked")
	public List<Veiculo> buscarVeiculosSincFalse() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM Veiculo WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
        } catch (Exception e) {
           return null;
        } finally {
            session.close();
        }
	}

	/**
	 * setMaxResults(1) with ascending order means uniqueResult sees at most one row and does not
	 * throw on several matches. For "uno" matching "Uno" and "Fiat Uno", it returns "Fiat Uno".
	 */
	public Veiculo porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Veiculo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.setMaxResults(1);
			return (Veiculo) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns at most 10 vehicles whose name contains the text in any case, sorted by name.
	 */
	@SuppressWarnings("unchecked")
	public List<Veiculo> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Veiculo.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	


	/**
	 * The company is always overwritten with the logged one. On success it returns the merged
	 * copy; on failure it rolls back and returns the argument.
	 */
	public Veiculo guardar(Veiculo veiculo) {
		veiculo.setSinc(false);
		veiculo.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			veiculo = (Veiculo) session.merge(veiculo);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Veiculo salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
 
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar veiculo: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return veiculo;
		} finally {
			session.close();
		}

		return veiculo;
	}

	/**
	 * Only PersistenceException triggers the rollback and warning; other exceptions propagate
	 * after the session closes.
	 */
	public void remover(Veiculo veiculo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(veiculo);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A veiculo não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * The name filter is always applied. An empty name matches every vehicle that has a non-null
	 * name. Only NoResultException is caught, so other errors propagate.
	 */
	@SuppressWarnings("unchecked")
	public List<Veiculo> filtrados(VeiculoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Veiculo.class);

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));

			return criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Reattaches and writes the vehicle as given, leaving sinc at whatever value the caller set.
	 */
	public Veiculo updateSinc(Veiculo veiculo) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.update(veiculo);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc veiculo: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return veiculo;
		} finally {
			session.close();
		}
		return veiculo;
	}
}
