package br.com.galrivik.repository;

import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.filter.EstadoFilter;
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

public class Estados implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	public List<Estado> filtrados(EstadoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estado.class);

			// A blank or null name adds no restriction, so every state is returned. Otherwise the
			// name is matched case-insensitively anywhere in nome_estado: "pa" becomes the pattern
			// %pa% and matches "Paraná".
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome_estado", filtro.getNome(), MatchMode.ANYWHERE));
			}

			return criteria.addOrder(Order.asc("nome_estado")).list();

		} catch (Exception e) {
			// A null filtro also ends up here, because the NullPointerException from getNome is
			// caught and turned into null.
			return null;
		} finally {

			session.close();
		}
	}
	
	public Estado porId(int id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Session.get returns null when no row has this id.
			return session.get(Estado.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Estado> porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estado.class);
			// The substring is matched case-insensitively against uf_estado, not against a name
			// property, and results are sorted by uf_estado.
			criteria.add(Restrictions.ilike("uf_estado", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("uf_estado")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Estado porNomeUnico(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estado.class);
			criteria.add(Restrictions.ilike("uf_estado", nome, MatchMode.ANYWHERE));
			// No order is set, so with several matches the first row is whichever the database
			// returns first. With no match, get(0) throws IndexOutOfBoundsException, which the
			// catch turns into null.
			return (Estado) criteria.list().get(0);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Estado> todos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Estado.class);
			return criteria.addOrder(Order.asc("uf_estado")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}


}
