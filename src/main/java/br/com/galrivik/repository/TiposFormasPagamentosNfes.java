/*
 * Read-only lookups of TipoFormaPagamentoNfe rows: the whole list, one by numeric id, or one by
 * exact codigo. Each method uses its own session, closed in finally, so the results are detached
 * from any session.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoFormaPagamentoNfe;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TiposFormasPagamentosNfes implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    /**
     * Returns null rather than an empty list when the query throws.
     */
    public List<TipoFormaPagamentoNfe> buscarTudo() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoFormaPagamentoNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    public TipoFormaPagamentoNfe porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(TipoFormaPagamentoNfe.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Restrictions.eq requires the whole code to match, and uniqueResult returns null when none
     * does. More than one match throws a Hibernate exception that is not caught here and reaches
     * the caller.
     */
    public TipoFormaPagamentoNfe porCod(String cod) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoFormaPagamentoNfe.class);
            criteria.add(Restrictions.eq("codigo", cod));
            return (TipoFormaPagamentoNfe) criteria.uniqueResult();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }
}
