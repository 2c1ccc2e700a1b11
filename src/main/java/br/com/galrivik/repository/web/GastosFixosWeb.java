/*
 * Reads and writes GastoFixo rows for the company returned by Logado.getEmpresa(), all through one
 * EntityManager that each instance opens from HibernateUtilWeb's session factory when it is
 * created. Every query limits results to that company, either by putting its id into the query
 * text or by passing the company entity as a parameter. remover reloads through porId, and
 * filtrados unwraps the same EntityManager into a Hibernate Session kept in a field.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.GastoFixo;
import br.com.galrivik.repository.filter.GastoFixoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilWeb;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class GastosFixosWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Created once per instance and shared by every method, so entities loaded by one call stay
	 * attached to this manager for later calls on the same instance.
	 */
	private EntityManager manager = HibernateUtilWeb.getSessionFactory().createEntityManager();
	
	private Session session;
	
	public List<GastoFixo> buscarTodasFormasPagamento() {
		return this.manager
			.createQuery(
				new StringBuilder("FROM GastoFixo WHERE empresa = '")
				.append(Logado.getEmpresa().getId())
				.append("'")
				.toString(), 
				GastoFixo.class)
			.getResultList();
	}
	
	/**
	 * The logged company is filled in only when the entity has none, then merge returns a managed
	 * copy, so callers should use the returned object rather than the argument.
	 */
	public GastoFixo guardar(final GastoFixo gastoFixo) {
			if (gastoFixo.getEmpresa() == null) {
				gastoFixo.setEmpresa( Logado.getEmpresa() );
			}
			GastoFixo gastoFixoRetorno = this.manager.merge(gastoFixo);
			
			return gastoFixoRetorno;
	}

	public void remover(GastoFixo gastoFixo) {
		try {
			// The row is reloaded so that remove gets an entity managed by this manager. flush
			// forces the delete at once, so a PersistenceException such as a constraint failure
			// arises inside the try, where it is only printed.
			gastoFixo = porId(gastoFixo.getId());
			manager.remove(gastoFixo);
			manager.flush();
		} catch (PersistenceException e) {
			System.out.println("O gastoFixo não pode ser excluido!");
		}
	}
		
	/**
	 * Exact name match that ignores case, because both sides are upper-cased. Returns null when no
	 * row matches; if several rows match, getSingleResult throws instead.
	 */
	public GastoFixo IgualdadeNome(String nome) {
		try {
			return this.manager
					.createQuery("FROM GastoFixo WHERE upper(nome) = :nome " + 
								  "AND empresa = :empresa", 
								  GastoFixo.class)
					.setParameter("nome", nome.toUpperCase())
					.setParameter("empresa", Logado.getEmpresa())
					.getSingleResult(); 
		} catch (NoResultException e) {
			return null;
		}
	}

	public List<GastoFixo> filtrados(GastoFixoFilter filtro) {
		session = this.manager.unwrap(Session.class);
		Criteria criteria = this.session.createCriteria(GastoFixo.class);
		
		if (StringUtils.isNotBlank(filtro.getNome())) {
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
		}
		
		criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
		
		return criteria.addOrder(Order.asc("nome")).list();
	}
	
	public GastoFixo porId(Long id) {
		return this.manager.find(GastoFixo.class, id);
	}

	/**
	 * Returns the company's row flagged geral = '1', or null when there is none.
	 */
	public GastoFixo gastoFixoGeral() {
		try {			
			return 	this.manager.createQuery(new StringBuilder("FROM GastoFixo WHERE geral = '1' AND ")
						.append("empresa_id = '") 
						.append(Logado.getEmpresa().getId())
						.append("'")
						.toString(),
						GastoFixo.class)
					.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}	
	}
	

	/**
	 * Prefix search: "ag" becomes the parameter "AG%", which matches "Agua" but not "Pagar".
	 */
	public List<GastoFixo> porNome(String nome) {
		return this.manager
			.createQuery("FROM GastoFixo WHERE upper(nome) LIKE :nome " +
					"AND empresa = :empresa", 
							GastoFixo.class)
			.setParameter("nome", nome.toUpperCase() + "%")
			.setParameter("empresa", Logado.getEmpresa())
			.getResultList();
	}
	
}
