/*
 * Saves, removes and queries FluxoCaixa records for the company returned by Logado.getEmpresa(),
 * with a sinc flag marking records not yet synchronised. Both save methods clear the flag and set
 * the company before merging, and buscarFluxoCaixasSincFalse collects the records whose flag is 0.
 * updateSinc writes an instance back as given, without changing the flag. Each method opens a new
 * Hibernate session into the session field and closes it in finally, so objects are detached
 * between calls. The two save methods differ only in whether a dialog announces success.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.filter.FluxoCaixaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FluxoCaixas implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	public FluxoCaixa porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Primary-key lookup without the company restriction; an unknown id returns null.
			return session.get(FluxoCaixa.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<FluxoCaixa> buscarFluxoCaixas(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FluxoCaixa.class);

			// This is the commons-lang StringUtils, whose isNotBlank also treats null, empty and
			// whitespace-only text as blank. Such a name therefore returns every record of the
			// company.
			if (StringUtils.isNotBlank(nome)) {
				criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {

			session.close();
		}
	}

	public List<FluxoCaixa> buscarTodosFluxoCaixas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FluxoCaixa.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Gives the same result as buscarFluxoCaixas with a blank name: all of the company's
			// records in name order.
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<FluxoCaixa> buscarFluxoCaixasSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is concatenated into the HQL. sinc = 0 picks the records left
			// unsynchronised by guardar or guardarSilencioso. A missing company throws inside the
			// try and ends in null.
			return session.createQuery("FROM FluxoCaixa WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public FluxoCaixa porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FluxoCaixa.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// When the substring matches more than one row, the first in name order is returned.
			criteria.setMaxResults(1);
			return (FluxoCaixa) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<FluxoCaixa> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FluxoCaixa.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Returns at most ten rows. Because the ordering is part of the same query, these are
			// the first matches by name: 25 matches yield the first 10 alphabetically.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public FluxoCaixa guardar(FluxoCaixa fluxoCaixa) {
		// Clearing sinc on each save queues the record for the unsynchronised query, even if it
		// had been synchronised.
		fluxoCaixa.setSinc(false);
		fluxoCaixa.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// On success the managed copy from merge, with any generated id, is returned. After a
			// rollback the argument comes back as modified above.
			fluxoCaixa = (FluxoCaixa) session.merge(fluxoCaixa);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Fluxo Caixa salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar fluxoCaixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return fluxoCaixa;
	}

	/**
	 * Follows the same steps as guardar, but success shows no dialog. A failure still opens the
	 * warning dialog.
	 */
	public FluxoCaixa guardarSilencioso(FluxoCaixa fluxoCaixa) {
		fluxoCaixa.setSinc(false);
		fluxoCaixa.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			fluxoCaixa = (FluxoCaixa) session.merge(fluxoCaixa);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar fluxoCaixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return fluxoCaixa;
	}

	public void remover(FluxoCaixa fluxoCaixa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(fluxoCaixa);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A fluxoCaixa não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	public List<FluxoCaixa> filtrados(FluxoCaixaFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(FluxoCaixa.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// The name condition is added even when the filter's name is blank, unlike in
			// buscarFluxoCaixas. Only NoResultException is caught, so other failures reach the
			// caller.
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));

			return criteria.addOrder(Order.asc("nome")).list();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public FluxoCaixa updateSinc(FluxoCaixa fluxoCaixa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update reattaches this exact instance, so sinc is stored as the caller set it. No
			// dialog appears unless the write fails, and the same object is returned either way.
			session.update(fluxoCaixa);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc fluxoCaixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {

			session.close();
		}
		return fluxoCaixa;
	}

}
