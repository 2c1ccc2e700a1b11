/*
 * Read-only lookups of Ipi rows by id, code or description, with the same pattern as Icmss: one
 * Session opened per call and closed in finally, no company filter, and null on any failure.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.repository.filter.IpiFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Ipis implements Serializable{

	private static final long serialVersionUID = 1L;
	private Session session;
	
	public List<Ipi> filtrados(IpiFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Ipi.class);
			if (StringUtils.isNotBlank(filtro.getNome())) {
				// Name and code filters are case-insensitive substrings joined with AND; when both
				// are blank every row is listed, ordered by desc_ipi.
				criteria.add(Restrictions.ilike("desc_ipi", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("codigo_ipi", filtro.getCodigo(), MatchMode.ANYWHERE));
			}
			return criteria.addOrder(Order.asc("desc_ipi")).list();
		} catch (Exception e) {
			return null;
		}finally{
			session.close();
		}
	}
	public Ipi porId(int id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// get returns null for an unknown id.
			return session.get(Ipi.class, id);
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	public List<Ipi> porCod(String cod) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Ipi.class);
			// Partial, case-insensitive code match, so "5" finds any code containing a 5; sorted
			// by code.
			criteria.add(Restrictions.ilike("codigo_ipi", cod, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("codigo_ipi")).list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	public List<Ipi> porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Ipi.class);
			criteria.add(Restrictions.ilike("desc_ipi", nome, MatchMode.ANYWHERE));
			// Substring match on the description ignoring case, sorted by desc_ipi.
			return criteria.addOrder(Order.asc("desc_ipi")).list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
	public List<Ipi> todas() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// All rows with no order applied; a failure returns null.
			return  session.createQuery("FROM Ipi").list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
	
}
