/*
 * Read-only lookups of TipoDocumentoNfe rows: all rows, one by id, or one by exact codigo. Every
 * method opens a session, runs one query and closes the session in finally, so nothing stays
 * attached between calls.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoDocumentoNfe;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TiposDocumentosNfes implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    /**
     * Any failure yields null, so callers that loop over the result must check for it.
     */
    public List<TipoDocumentoNfe> buscarTudo() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoDocumentoNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    public TipoDocumentoNfe porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(TipoDocumentoNfe.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Restrictions.eq compares the full code. With no match uniqueResult returns null; with more
     * than one, the Hibernate exception is not caught here and passes to the caller.
     */
    public TipoDocumentoNfe porCod(String cod) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoDocumentoNfe.class);
            criteria.add(Restrictions.eq("codigo", cod));
            return (TipoDocumentoNfe) criteria.uniqueResult();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }
}
