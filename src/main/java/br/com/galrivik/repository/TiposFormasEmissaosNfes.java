/*
 * Read-only lookups of TipoFormaEmissaoNfe rows, either all of them or one by id, each in a
 * session opened and closed within the call.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoFormaEmissaoNfe;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

public class TiposFormasEmissaosNfes implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    /**
     * Any failure turns into null rather than an empty list.
     */
    public List<TipoFormaEmissaoNfe> buscarTudo() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoFormaEmissaoNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Unknown ids and exceptions both come back as null.
     */
    public TipoFormaEmissaoNfe porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(TipoFormaEmissaoNfe.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }
}
