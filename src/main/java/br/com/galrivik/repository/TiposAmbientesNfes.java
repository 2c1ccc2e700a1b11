/*
 * Read-only lookups of TipoAmbienteNfe rows: all of them, one by numeric id, or one by exact
 * codigo. Each method opens its own session and closes it before returning, so the entities it
 * returns are detached.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TiposAmbientesNfes implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    public List<TipoAmbienteNfe> buscarTudo() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoAmbienteNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * session.get gives null for an unknown id, and any exception also gives null.
     */
    public TipoAmbienteNfe porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(TipoAmbienteNfe.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Restrictions.eq needs the whole code to match, and uniqueResult returns null when nothing
     * matches. If two rows share the code, the Hibernate exception is not caught here and reaches
     * the caller.
     */
    public TipoAmbienteNfe porCod(String codigo) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoAmbienteNfe.class);
            criteria.add(Restrictions.eq("codigo", codigo));
            return (TipoAmbienteNfe) criteria.uniqueResult();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }
}
