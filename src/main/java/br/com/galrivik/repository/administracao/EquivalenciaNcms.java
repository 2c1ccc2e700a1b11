/*
 * Reads EquivalenciaNcm rows through a session from HibernateUtilVelejarAdminWeb that each method
 * opens and closes: either one row by its antigo value or all rows at once.
 */
package br.com.galrivik.repository.administracao;

import br.com.galrivik.model.administracao.EquivalenciaNcm;
import br.com.galrivik.util.jpa.HibernateUtilVelejarAdminWeb;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class EquivalenciaNcms implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	/**
	 * An empty result makes get(0) throw, and the catch turns that into null. With several
	 * matches, the first listed row is returned.
	 */
	public EquivalenciaNcm porCodAntigo(String cod) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {			
			Criteria criteria = session.createCriteria(EquivalenciaNcm.class);
			criteria.add(Restrictions.eq("antigo", cod));			
			return (EquivalenciaNcm) criteria.list().get(0);
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	@SuppressWarnings({"unchecked"})
	public List<EquivalenciaNcm> todos() {		
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			// Loads every row with no filter, order or limit, as detached entities once the
			// session closes.
			return session.createQuery("FROM EquivalenciaNcm").list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}		
}
