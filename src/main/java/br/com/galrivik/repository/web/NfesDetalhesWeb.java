/*
 * Reads and saves the logged company's NfeDetalhe items, each method opening its own Hibernate
 * Session from HibernateUtilWeb and closing it in finally, so results come back detached.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilWeb;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

public class NfesDetalhesWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	public NfeDetalhe porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return this.session.get(NfeDetalhe.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns every item of the logged company, unordered, or null when the query fails.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeDetalhe> buscarVendasDetalhe() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return 
				this.session.createQuery(
					new StringBuilder("FROM NfeDetalhe WHERE empresa_id = '")
							.append(Logado.getEmpresa().getId())
							.append("'")
							.toString())
				.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public NfeDetalhe guardar(final NfeDetalhe nfeDetalhe) {
		// The company is always set to the logged one; an existing id leads to update, otherwise
		// persist inserts the item.
		nfeDetalhe.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();
			
			if (nfeDetalhe.getId() != null) {
				session.update(nfeDetalhe);
			} else {
				session.persist(nfeDetalhe);
			}

			session.getTransaction().commit();
		} catch (Exception e) {
			// Failures are rolled back and the exception is passed on to the caller.
			session.getTransaction().rollback();
			// Rethrowing the caught Exception compiles because Java's precise rethrow sees only
			// unchecked exceptions coming from the try body.
			throw e;
		} finally {
			session.close();
		}
		
		return nfeDetalhe;
	}

}
