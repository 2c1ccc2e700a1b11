/*
 * Read-only lookups for Pais records, each opening and closing its own Hibernate session so
 * results are detached. Name searches are case-insensitive substring matches on nomePaisPt and are
 * sorted alphabetically by that property. Most failures are swallowed and turned into null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Pais;
import br.com.galrivik.repository.filter.PaisFilter;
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

public class Paises implements Serializable {

    private static final long serialVersionUID = 1L;
    private Session session;

    public Paises() {
    }

    /**
     * A blank or null filter name adds no restriction, so every country is returned in name order.
     */
    @SuppressWarnings("unchecked")
    public List<Pais> filtrados(PaisFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Pais.class);
            if (StringUtils.isNotBlank(filtro.getNome())) {
                criteria.add(Restrictions.ilike("nomePaisPt", filtro.getNome(), MatchMode.ANYWHERE));
            }
            return criteria.addOrder(Order.asc("nomePaisPt")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Primary-key lookup; a missing id or any exception gives null.
     */
    public Pais porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(Pais.class, id);
        } catch (Exception e) {
        	return null;
        } finally {
            session.close();
        }
    }

    /**
     * Unlike filtrados, the name is always applied, so "bra" matches any country whose nomePaisPt
     * contains those letters in any case.
     */
    @SuppressWarnings("unchecked")
	public List<Pais> porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Pais.class);
            criteria.add(Restrictions.ilike("nomePaisPt", nome, MatchMode.ANYWHERE));
            return criteria.addOrder(Order.asc("nomePaisPt")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Only NoResultException is caught here; any other query error propagates to the caller after
     * the session is closed in finally.
     */
    @SuppressWarnings("unchecked")
    public List<Pais> todos() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return (List<Pais>) session.createQuery("FROM Pais ORDER BY nome_pais_pt ASC").list();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }

}
