/*
 * Read-only lookups over the Cofins table, with no company scoping. Each method opens its own
 * session and closes it in finally, and any exception gives null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.repository.filter.CofinsFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Cofinss implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * Blank name or code fields are skipped, so an empty filter returns every row; when both are
	 * given, they are combined with AND as partial, case-insensitive matches.
	 */
	@SuppressWarnings("unchecked")
	public List<Cofins> filtrados(CofinsFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(Cofins.class);

			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("desc_cofins", filtro.getNome(), MatchMode.ANYWHERE));
			}

			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("codigo_cofins", filtro.getCodigo(), MatchMode.ANYWHERE));
			}

			return criteria.addOrder(Order.asc("desc_cofins")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Reads by integer primary key and returns null when no row matches or the read fails.
	 */
	public Cofins porId(int id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Cofins.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Partial, case-insensitive match on codigo_cofins, sorted by that code.
	 */
	@SuppressWarnings("unchecked")
	public List<Cofins> porCod(String cod) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cofins.class);
			criteria.add(Restrictions.ilike("codigo_cofins", cod, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("codigo_cofins")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Partial, case-insensitive match on the description, sorted alphabetically.
	 */
	@SuppressWarnings("unchecked")
	public List<Cofins> porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cofins.class);
			criteria.add(Restrictions.ilike("desc_cofins", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("desc_cofins")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Returns all rows ordered by description.
	 */
	@SuppressWarnings("unchecked")
	public List<Cofins> todas() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cofins.class);
			return criteria.addOrder(Order.asc("desc_cofins")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

}
