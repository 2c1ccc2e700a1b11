/*
 * Looks up, saves and deletes Rota records through Hibernate, with most queries limited to the
 * company returned by Logado.getEmpresa(). Each method opens a new session from HibernateUtilWeb
 * into the shared session field and closes it in a finally block. Saves roll back without telling
 * the user when they fail, and only remover shows an AlertaAtencao dialog. Read methods turn
 * caught exceptions into null.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.filter.RotaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;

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

public class RotasWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	public Rota porId(Long id) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			// Primary-key lookup with no company check. It returns null when the id is absent.
			return session.get(Rota.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Rota> buscarRotas() {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			// The company's id is written into the query text as a quoted literal rather than
			// bound as a parameter, and the list is not sorted.
			return session.createQuery("FROM Rota WHERE empresa = '" + Logado.getEmpresa().getId() + "'").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the one route of the company whose name contains the text, ignoring case.
	 */
	public Rota porNome(String nome) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Rota.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// A partial name match can hit several routes; that case, like the no-result case,
			// yields null.
			return (Rota) criteria.uniqueResult();

		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Rota> porListNome(String nome) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Rota.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Sets the company, then uses update when the route has an id and persist when it does not. A
	 * failure is rolled back without a dialog, and the same object is returned, so the result does
	 * not show whether the save succeeded.
	 */
	public Rota guardar(Rota rota) {

		rota.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			if (rota.getId() != null)
				session.update(rota);
			else
				session.persist(rota);
			session.getTransaction().commit();
			
		} catch (Exception e) {

			session.getTransaction().rollback();
		} finally {
			session.close();
		}
		return rota;
	}

	/**
	 * Saves without setting the company. It returns the route's id after commit, which for a
	 * persisted new route is the id Hibernate assigned, or null after a rollback.
	 */
	public Long guardarSemConfirmacao(Rota rota) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			if (rota.getId() != null)
				session.update(rota);
			else
				session.persist(rota);
			session.getTransaction().commit();
			return rota.getId();

		} catch (Exception e) {

			session.getTransaction().rollback();
			return null;
		} finally {
			session.close();
		}
		
	}

	/**
	 * Returns the route's id when a row with that id exists for the logged company, otherwise
	 * null. The criteria runs once with list() and once with uniqueResult().
	 */
	public Long verificarExistencia(Rota rota) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Rota.class);
			criteria.add(Restrictions.eq("id", rota.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa())); // busca
																			// se
																			// já
																			// existe
																			// um
																			// registro
																			// com
																			// o
																			// mesmo
																			// ID
																			// e
																			// pertencente
																			// a
																			// esta
																			// empresa!

			if (criteria.list().size() > 0) {
				Rota r = (Rota) criteria.uniqueResult();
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

	public void remover(Rota rota) {

		// The reload must run before this method opens its session, because porId overwrites and
		// closes the shared session field. The loaded route comes from that closed session, so it
		// reaches delete as a detached instance.
		rota = porId(rota.getId());

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(rota);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("A rota não pode ser excluida! \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * The name filter is used only when it is not blank. Otherwise every route of the company is
	 * returned, sorted by name.
	 */
	@SuppressWarnings("unchecked")
	public List<Rota> filtrados(RotaFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Rota.class);

			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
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
	 * Finds the company's route whose idSinc equals the argument's id. It returns null when there
	 * is no match or when the lookup throws, for example because more than one row matches.
	 */
	public Rota buscarWeb(Rota rota) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Rota.class);
			criteria.add(Restrictions.eq("idSinc", rota.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa())); // busca
																			// se
																			// já
																			// existe
																			// um
																			// registro
																			// com
																			// o
																			// mesmo
																			// ID
																			// e
																			// pertencente
																			// a
																			// esta
																			// empresa!

			return (Rota) criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

}
