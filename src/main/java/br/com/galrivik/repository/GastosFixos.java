/*
 * Reads and writes GastoFixo rows for the company returned by Logado.getEmpresa(), through one
 * EntityManager built when the repository is created and shared by every method. Each query adds
 * that company as a filter, either bound as a parameter or concatenated from its id into the query
 * text, and guardar fills in the company when the entity has none. Writes run in transactions the
 * methods begin and commit themselves on the shared manager, so entities read by one call stay
 * managed for the next.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.GastoFixo;
import br.com.galrivik.repository.filter.GastoFixoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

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

/**
 * Repository for GastoFixo rows of the logged-in company.
 */
public class GastosFixos implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Created once per repository instance; every method uses this same manager, so its
	 * transactions and managed entities are shared across calls.
	 */
	private EntityManager manager = HibernateUtilLocal.getSessionFactory().createEntityManager();
	private Session session;
	
		public List<GastoFixo> buscarTodasFormasPagamento(){
			// Returns every row of the logged-in company, unsorted; the company id is quoted into
			// the query text rather than bound as a parameter.
			return manager.createQuery(new StringBuilder("FROM GastoFixo WHERE empresa = '").append(Logado.getEmpresa().getId()).append("'")
					.toString(), GastoFixo.class).getResultList();
		}
		
		public GastoFixo guardar(GastoFixo GastoFixo) {
			if(GastoFixo.getEmpresa()==null){				
				GastoFixo.setEmpresa(Logado.getEmpresa());				
			}
			manager.getTransaction().begin();
			// merge returns the managed copy, and the argument is replaced by it so the caller
			// gets the instance that carries any generated id.
			GastoFixo=manager.merge(GastoFixo);
			manager.getTransaction().commit();
			return GastoFixo;
		}

        public void remover(GastoFixo GastoFixo) {
			try {
				// Reloads by id first, so the remove that follows works on the managed instance.
				GastoFixo=porId(GastoFixo.getId());
				manager.getTransaction().begin();
				manager.remove(GastoFixo);
				// The DELETE is sent on flush; a PersistenceException from it or from commit is
				// rolled back and only printed, so the caller gets no sign that the row was kept.
				manager.flush();
				manager.getTransaction().commit();
			} catch (PersistenceException e) {
				manager.getTransaction().rollback();
				System.out.println("O gastoFixo não pode ser excluido!");
			}
		}
	
	
		public GastoFixo IgualdadeNome(String nome) {
			try {
				// Exact match ignoring case, since both sides are upper-cased; only the no-row
				// case becomes null, and nome must not be null because toUpperCase is called on
				// it.
				return manager
						.createQuery(
								"FROM GastoFixo WHERE upper(nome) = :nome AND empresa = :empresa",
								GastoFixo.class)
						.setParameter("nome", nome.toUpperCase()).setParameter("empresa", Logado.getEmpresa()).getSingleResult();
			} catch (NoResultException e) {
				return null;
			}
		}
	
		@SuppressWarnings("unchecked")
		public List<GastoFixo> filtrados(GastoFixoFilter filtro) {
			try {
				// Any failure here is rethrown to the caller as a PersistenceException.
				session = manager.unwrap(Session.class);
				Criteria criteria = session.createCriteria(GastoFixo.class);
	
				if (StringUtils.isNotBlank(filtro.getNome())) {
					// Substring match ignoring case, e.g. "luz" finds "Conta de Luz"; a blank name
					// adds no filter, so every row of the company comes back, sorted by nome.
					criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
				}
	
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				return criteria.addOrder(Order.asc("nome")).list();
			} catch (Exception e) {
				throw new PersistenceException(e);
			}
		}
	
		public GastoFixo porId(Long id) {
			try {
				// find itself returns null when no row has this id.
				return manager.find(GastoFixo.class, id);
			} catch (NoResultException e) {
				return null;
				// significa que não achou
			}
		}
		
		public GastoFixo gastoFixoGeral() {
			try {
				// Looks for the single row flagged geral for the logged-in company; null when
				// there is none.
				return manager.createQuery(new StringBuilder("FROM GastoFixo WHERE geral = '1' AND empresa_id = '").append(Logado.getEmpresa().getId()).append("'")
						.toString(), GastoFixo.class).getSingleResult();
			} catch (NoResultException e) {
				return null;
				// significa que não achou
			}
		}
	
		// Procura os registros na base quando o usuario digita o nome
		public List<GastoFixo> porNome(String nome) {
			try {
				// Prefix match: "al" becomes "AL%" and is compared with the upper-cased name; no
				// match gives an empty list.
				return manager
						.createQuery("FROM GastoFixo WHERE upper(nome) LIKE :nome AND empresa = :empresa",
								GastoFixo.class)
						.setParameter("nome", nome.toUpperCase() + "%").setParameter("empresa", Logado.getEmpresa())
						.getResultList();
			} catch (NoResultException e) {
				return null;
			}
		}
		
	
}
