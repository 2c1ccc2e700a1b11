/*
 * Looks up Csosn records through Hibernate. filtrados and porNome each open a new session from
 * HibernateUtilLocal's factory, add case-insensitive substring restrictions to a Criteria query,
 * sort by nome_csosn and close the session before returning, while porId goes through an
 * EntityManager made once per instance.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.Csosn;
import br.com.galrivik.repository.filter.CsosnFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Query helper for Csosn records.
 */
public class Csosns implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created when the object is built and kept for its lifetime; only porId uses it.
	 */
	private EntityManager manager = HibernateUtilLocal.getSessionFactory().createEntityManager();
	private Session session;
	
	/**
	 * Blank filter fields add no restriction, so an empty filter returns every Csosn; any failure
	 * yields null rather than an empty list.
	 */
	public List<Csosn> filtrados(CsosnFilter filtro) {
		try {
			session = HibernateUtilLocal.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(Csosn.class);
			
			if(StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome_csosn", filtro.getNome(), MatchMode.ANYWHERE));
			}
			
			if(StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("codigo_csosn", filtro.getCodigo(), MatchMode.ANYWHERE));
			}
			
			if(StringUtils.isNotBlank(filtro.getDescricao())) {
				criteria.add(Restrictions.ilike("desc_csosn", filtro.getDescricao(), MatchMode.ANYWHERE));
			}
			
			return criteria.addOrder(Order.asc("nome_csosn")).list();
		} catch(Exception e) {
			return null;
		} finally {
			// Closing the session in finally runs on every path, including after a returned list.
			session.close();
		}
	}
	
	public Csosn porId(Long id) {
		// The Long key is narrowed with intValue, e.g. 7L becomes 7, so the lookup uses an int
		// key; a null id throws before any query runs.
		return manager.find(Csosn.class, id.intValue());
	}

	public List<Csosn> porNome(String nome) {
		try {
			session = HibernateUtilLocal.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(Csosn.class);
			criteria.add(Restrictions.ilike("nome_csosn", nome, MatchMode.ANYWHERE));
			
			return criteria.addOrder(Order.asc("nome_csosn")).list();
		} catch(Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
}
