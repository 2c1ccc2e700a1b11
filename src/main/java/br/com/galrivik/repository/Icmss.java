/*
 * Read-only lookups of Icms rows by id, code or description; each call opens a Hibernate Session,
 * runs one query and closes the session in finally. No company filter is applied, and any failure,
 * including a missing row, comes back as null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.repository.filter.IcmsFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Icmss implements Serializable{

	private static final long serialVersionUID = 1L;
	private Session session;
	
//	FILTRADOS
	public List<Icms> filtrados(IcmsFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Icms.class);
			if (StringUtils.isNotBlank(filtro.getNome())) {
				// Both filters are case-insensitive substrings joined with AND; blank fields add
				// nothing, so an empty filter lists every row ordered by desc_icms.
				criteria.add(Restrictions.ilike("desc_icms", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("codigo_icms", filtro.getCodigo(), MatchMode.ANYWHERE));
			}
			return criteria.addOrder(Order.asc("desc_icms")).list();
		} catch (Exception e) {
			return null;
		}finally{
			session.close();
		}
	}
	public Icms porId(int id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The id is an int, and get returns null when no row has it.
			return session.get(Icms.class, id);
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	public List<Icms> porCod(String cod) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Icms.class);
			// Partial match, so "10" also finds "101" and "210"; results are sorted by code.
			criteria.add(Restrictions.ilike("codigo_icms", cod, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("codigo_icms")).list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	public Icms porCodUnico(String cod) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Icms.class);
			criteria.add(Restrictions.ilike("codigo_icms", cod, MatchMode.ANYWHERE));
			// Takes the first partial match in ascending code order, so with codes "10" and "101"
			// and cod "10" it returns "10"; an empty result makes get(0) throw, and the catch
			// turns that into null.
			return (Icms) criteria.addOrder(Order.asc("codigo_icms")).list().get(0);
			
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	public List<Icms> porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Icms.class);
			criteria.add(Restrictions.ilike("desc_icms", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("desc_icms")).list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
	public List<Icms> todas() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// Every row, with no order applied.
			return  session.createQuery("FROM Icms").list();
		} catch (Exception e) {
			return null;
			// significa que não achou
		} finally{
			session.close();
		}
	}
	
	
}
