/*
 * Reads Cidade records through Hibernate, each method opening its own session from
 * HibernateUtilLocal and closing it in finally. None of the queries is limited by empresa, so
 * every caller sees the same cities. Name lookups match nome_cidade partially and
 * case-insensitively, while porCodMunicipio matches ibge_cidade. Most methods turn errors into
 * null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.repository.filter.CidadeFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Cidades implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	public List<Cidade> filtrados(CidadeFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cidade.class);

			// A blank name adds no condition, so every city is returned, sorted by name.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome_cidade", filtro.getNome(), MatchMode.ANYWHERE));
			}

			return criteria.addOrder(Order.asc("nome_cidade")).list();

		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	public Cidade porId(int id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(Cidade.class, id);
		} catch (Exception e) {
			return null;

		} finally {
			session.close();
		}
	}

	public List<Cidade> porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cidade.class);

			criteria.add(Restrictions.ilike("nome_cidade", nome, MatchMode.ANYWHERE));
			// Caps the list at 12 cities in name order.
			criteria.setMaxResults(12);

			return criteria.addOrder(Order.asc("nome_cidade")).list();

		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	public Cidade porNomeUnica(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Cidade.class);

			criteria.add(Restrictions.ilike("nome_cidade", nome, MatchMode.ANYWHERE));
			// No order is added here, so with several matches the city returned is the first row
			// the database yields, not necessarily the first by name; an empty result gives null.
			criteria.setMaxResults(12);

			List<Cidade> vList = criteria.list();

			if (vList.size() > 0) {
				return vList.get(0);
			}
			return null;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	public List<Cidade> todas() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Cidade.class);
			return criteria.addOrder(Order.asc("nome_cidade")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Cidade porCodMunicipio(String cod) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(Cidade.class);
			// Without a MatchMode the code must match the whole value, ignoring case. Zero matches
			// give null, and more than one makes uniqueResult throw, which the catch also turns
			// into null.
			criteria.add(Restrictions.ilike("ibge_cidade", cod));

			return (Cidade) criteria.uniqueResult();

		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}

	}

}
