/*
 * Read-only lookups of TipoDanfNfe rows: the full list, a single row by id, or a single row by
 * exact codigo. Each call works in its own session, closed in finally before the result is handed
 * back.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TiposDanfsNfes implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    /**
     * Returns null rather than an empty list when the query fails.
     */
    public List<TipoDanfNfe> buscarTudo() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoDanfNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    public TipoDanfNfe porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(TipoDanfNfe.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * An exact match on codigo; no hit makes uniqueResult return null. Duplicate codes raise a
     * Hibernate exception that this catch does not cover, so it reaches the caller.
     */
    public TipoDanfNfe porCod(String cod) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoDanfNfe.class);
            criteria.add(Restrictions.eq("codigo", cod));
            return (TipoDanfNfe) criteria.uniqueResult();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }
}
