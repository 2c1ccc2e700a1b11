/*
 * Read-only lookups for Pis records, each done in its own short-lived Hibernate session. Searches
 * by desc_pis and codigo_pis are case-insensitive substring matches, sorted ascending on the field
 * searched, while filtrados sorts by desc_pis. Errors are swallowed and returned as null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.Pis;
import br.com.galrivik.repository.filter.PisFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Piss implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    public Piss() {
    }

    /**
     * Each non-blank filter field adds one condition, and the conditions combine with AND, so a
     * name of "cont" plus a code of "01" keeps only rows matching both. With both fields blank,
     * every row is returned ordered by desc_pis.
     */
    @SuppressWarnings("unchecked")
    public List<Pis> filtrados(PisFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Pis.class);
            if (StringUtils.isNotBlank(filtro.getNome())) {
                criteria.add(Restrictions.ilike("desc_pis", filtro.getNome(), MatchMode.ANYWHERE));
            }
            if (StringUtils.isNotBlank(filtro.getCodigo())) {
                criteria.add(Restrictions.ilike("codigo_pis", filtro.getCodigo(), MatchMode.ANYWHERE));
            }
            return criteria.addOrder(Order.asc("desc_pis")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Primary-key lookup by int id; a missing row or any exception gives null.
     */
    public Pis porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(Pis.class, id);
        } catch (Exception e) {
        	return null;
        } finally {
            session.close();
        }
    }

    /**
     * Substring search on the code, so "1" also matches codes such as "01" or "10"; results are
     * ordered by code.
     */
    @SuppressWarnings("unchecked")
	public List<Pis> porCod(String cod) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Pis.class);
            criteria.add(Restrictions.ilike("codigo_pis", cod, MatchMode.ANYWHERE));
            return criteria.addOrder(Order.asc("codigo_pis")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }
    
    /**
     * Substring search on the description, in any case, with results ordered by description.
     */
    @SuppressWarnings("unchecked")
	public List<Pis> porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Pis.class);
            criteria.add(Restrictions.ilike("desc_pis", nome, MatchMode.ANYWHERE));
            return criteria.addOrder(Order.asc("desc_pis")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Returns every Pis row, with no ordering imposed by the query; any error gives null.
     */
    @SuppressWarnings("unchecked")
    public List<Pis> todas() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return (List<Pis>) session.createQuery("FROM Pis").list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

}
