/*
 * Reads TipoRegimeTributario entities with a short-lived Hibernate session per call, closed in
 * finally, so the returned objects are detached. Lookups return all rows, one row by id, or one
 * row by the codigo property, with no company filter.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoRegimeTributario;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TiposRegimesTributarios implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	public List<TipoRegimeTributario> buscarTudo() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<TipoRegimeTributario> lista = session.createQuery("FROM TipoRegimeTributario").list();
			return lista;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public TipoRegimeTributario porId(int id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// session.get yields null for an unknown id, and every exception is also mapped to
			// null, so callers cannot tell the two cases apart.
			TipoRegimeTributario tipo = session.get(TipoRegimeTributario.class, id);
			return tipo;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public TipoRegimeTributario porCod(String cod) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(TipoRegimeTributario.class);				
			criteria.add(Restrictions.eq("codigo", cod));
			// A codigo shared by several rows makes uniqueResult throw; that is not a
			// NoResultException, so it propagates after the session is closed.
			TipoRegimeTributario tipo = (TipoRegimeTributario) criteria.uniqueResult();																
			return tipo;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
}
