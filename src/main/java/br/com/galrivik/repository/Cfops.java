/*
 * Read-only lookups of Cfop records in the local database. Each method opens its own Hibernate
 * session and closes it in finally, returning detached entities. Any exception yields null rather
 * than an empty list or a thrown error.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.repository.filter.CfopFilter;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Cfops implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	public List<Cfop> filtrados(CfopFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cfop.class);
			// Blank filter fields are skipped, so an empty filter lists every Cfop ordered by
			// description.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("desc_cfop", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("cod_cfop", filtro.getCodigo(), MatchMode.ANYWHERE));
			}
			return criteria.addOrder(Order.asc("desc_cfop")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}
	
	public Cfop porId(int id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			return session.get(Cfop.class, id);
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns all Cfop rows with no ordering, the same query as todas.
	 */
	public List<Cfop> buscarNcms() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Cfop.class);

			return criteria.list();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Cfop> porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cfop.class);
			criteria.add(Restrictions.ilike("desc_cfop", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("desc_cfop")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}

	public List<Cfop> porCod(String cod) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cfop.class);
			// Substring match on the code, capped at 20 rows ordered by code.
			criteria.add(Restrictions.ilike("cod_cfop", cod, MatchMode.ANYWHERE));
			criteria.setMaxResults(20); //máximo de resultados na busca
			return criteria.addOrder(Order.asc("cod_cfop")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}

	public Cfop porCodUnico(String cod_cfop) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cfop.class);
			
			// Insere o ponto antes dos três últimos dígitos quando o código vier sem ele
			String p = (cod_cfop.substring(1,2));
			// A code already holding a dot in its second character is kept; otherwise a dot is
			// inserted before the last three characters. For "5102", length 4 puts the dot at
			// index 1, giving "5.102". A code shorter than two characters makes substring throw,
			// which ends in null.
			if (p.equals(".")){
				//Do nothing
			} else {
				StringBuilder str = new StringBuilder(cod_cfop);
				str.insert((cod_cfop.length()) - 3, '.');
				cod_cfop = str.toString();
			}
			criteria.add(Restrictions.eq("cod_cfop", cod_cfop));
			// An exact match on the formatted code returns the first row; no match makes get(0)
			// throw, and the catch turns that into null.
			return (Cfop) criteria.list().get(0);
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}

	public List<Cfop> todas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Cfop.class);
			return criteria.list();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
}
