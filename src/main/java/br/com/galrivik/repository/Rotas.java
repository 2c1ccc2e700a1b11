/*
 * Persists and queries Rota entities with Hibernate for the logged-in user's company, using one
 * session per call that is held in the session field and closed in finally. Most read failures
 * come back as null, while an empty list means nothing matched. guardar marks the route
 * unsynchronized and stamps the company before merging, which puts it in the set returned by
 * buscarTodasRotassSincFalse. updateSinc writes the object back unchanged. Handled write failures
 * roll back and show a modal alert.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.filter.RotaFilter;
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
import org.hibernate.NonUniqueResultException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class Rotas implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Session session;

	public Rota porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		Rota rota = null;

		try {

			// Primary-key lookup without the company filter; a missing row or any exception gives
			// null.
			rota = session.get(Rota.class, id);

		} catch (Exception e) {
			rota = null;

		} finally {

			session.close();

		}
		return rota;

	}

	public List<Rota> buscarRotas() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Rota> rotas = null;

		try {

			// The company id is written into the HQL between quotes; no ordering is applied, so
			// rows come back in database order.
			Query query = session
					.createQuery("FROM Rota WHERE empresa = '" + Logado.getEmpresa().getId() + "'");
			rotas = (List<Rota>) query.list();

		} catch (Exception e) {
			rotas = null;

		} finally {

			session.close();

		}
		return rotas;

	}


	public Rota porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		Rota rota = null;

		try {

			Criteria criteria = session.createCriteria(Rota.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// uniqueResult throws if several routes match the substring; that case, like the
			// no-result case, yields null.
			rota = (Rota) criteria.uniqueResult();

		} catch (NoResultException e) {
			rota = null;

		} catch (NonUniqueResultException e) {
			rota = null;

		} finally {
			session.close();

		}
		return rota;

	}

	public List<Rota> porListNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Rota> rotas = null;

		try {

			Criteria criteria = session.createCriteria(Rota.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// Returns every match sorted by name, with no cap on the count, unlike a single-result
			// lookup.
			rotas = criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			rotas = null;

		} finally {
			session.close();

		}
		return rotas;

	}

	public Rota guardar(Rota rota) {

		// Resetting sinc to false on every save puts the route back into the sinc = 0 set that
		// buscarTodasRotassSincFalse reads.
		rota.setSinc(false);
		rota.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		AlertaConfirmacao alerta;

		try {
			session.getTransaction().begin();
			// On success the merged managed copy is returned; on failure the argument is returned
			// after rollback, already carrying sinc false and the company.
			rota = (Rota) session.merge(rota);
			session.getTransaction().commit();

			// The modal dialog blocks until the user closes it, so guardar returns only after
			// that.
			alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Rota salva com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rota: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return rota;

	}

	public void remover(Rota rota) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Only a PersistenceException produces the alert; other exceptions propagate after the
			// session is closed.
			session.delete(rota);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rota não pode ser excluida! /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
	}

	public List<Rota> filtrados(RotaFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Rota> filtrado = null;

		try {
			Criteria criteria = session.createCriteria(Rota.class);
			// A null or blank name skips the name restriction, so a filter such as "  " lists
			// every route of the company in name order.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(),
						MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			filtrado = criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			filtrado = null;

		} finally {
			session.close();
		}

		return filtrado;

	}

	public Rota updateSinc(Rota rota) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Writes the object's current state as it is; unlike guardar, neither sinc nor the
			// company is changed here.
			session.update(rota);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc Rota: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return rota;

	}

	public List<Rota> buscarTodasRotassSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Rota> rotas = null;

		try {
			// The company id is appended unquoted; no ordering is applied.
			Query query = session.createQuery(
					"FROM Rota WHERE sinc = 0 AND empresa = "
							+ Logado.getEmpresa().getId());
			rotas = (List<Rota>) query.list();

		} catch (Exception e) {
			rotas = null;
		} finally {

			session.close();
		}
		return rotas;

	}
}
