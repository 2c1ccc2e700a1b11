/*
 * Looks up TipoNaturezaOperacaoNfe entities through Hibernate. Each method opens its own session
 * from HibernateUtilLocal and closes it in finally, so callers receive detached objects. No query
 * filters by the logged-in company, and the session field only ever holds the latest call's
 * session.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

	public class TiposNaturezasOperacaosNfes implements Serializable {

		private static final long serialVersionUID = 1L;
		private Session session;

		public List<TipoNaturezaOperacaoNfe> buscarTudo() {
			session = HibernateUtilLocal.getSessionFactory().openSession();
			try {
				// Any exception is turned into null, so null signals a failure while an empty list
				// means the table has no rows.
				List<TipoNaturezaOperacaoNfe> lista = session.createQuery("FROM TipoNaturezaOperacaoNfe").list();
				return lista;
			} catch (Exception e) {
				return null;
			} finally {
				session.close();
			}
		}

		public TipoNaturezaOperacaoNfe porId(int id) {
			session = HibernateUtilLocal.getSessionFactory().openSession();
			try {
				TipoNaturezaOperacaoNfe tipo = session.get(TipoNaturezaOperacaoNfe.class, id);
				return tipo;
			} catch (Exception e) {
				return null;
			} finally {
				session.close();
			}
		}
		
		public TipoNaturezaOperacaoNfe porCod(String cod) {
			session = HibernateUtilLocal.getSessionFactory().openSession();
			try {
				Criteria criteria = session.createCriteria(TipoNaturezaOperacaoNfe.class);				
				criteria.add(Restrictions.eq("codigo", cod));
				// uniqueResult gives null when no codigo matches, but two or more matches make it
				// throw, and since only NoResultException is caught, that error reaches the
				// caller.
				TipoNaturezaOperacaoNfe tipo = (TipoNaturezaOperacaoNfe) criteria.uniqueResult();																
				return tipo;
			} catch (NoResultException e) {
				return null;
			} finally {
				session.close();
			}
		}
		
	}
