/*
 * Stores and queries Transportadora records for the company given by Logado.getEmpresa(), which
 * most queries add as a filter and guardar stamps on each saved record. Every method opens a new
 * Hibernate session, uses it once and closes it in finally. Reads report failure by returning
 * null, while writes roll back and show an AlertaAtencao holding the stack text. Saving clears
 * sinc, so buscarTransportadorasSincFalse lists a record until updateSinc stores it with the flag
 * the caller set.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Transportadora;
import br.com.galrivik.repository.filter.TransportadoraFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class Transportadoras implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Overwritten at the start of every method, so it never carries state from one call to the
	 * next.
	 */
	private Session session;
	
	public Transportadora porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// No company filter applies here: the carrier is found by id alone, and both a missing
			// row and an exception give null.
			Transportadora transportadora = session.get(Transportadora.class, id);
			return transportadora;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Transportadora> buscarTransportadoras() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Transportadora.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Returns only the logged-in company's carriers, sorted by nome ascending; any
			// exception gives null instead of a list.
			List<Transportadora> transportadora = criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
			return transportadora;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<Transportadora> buscarTransportadorasSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is appended directly to the HQL text, and sinc = 0 selects the
			// records whose flag guardar cleared.
			String sql = new StringBuilder("FROM Transportadora WHERE sinc = 0 AND empresa = ").append(Logado.getEmpresa().getId()).toString();
			List<Transportadora> transportadora = session.createQuery(sql).list();
			return transportadora;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Transportadora porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Transportadora.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// ilike ANYWHERE can match several carriers, so only the first by nome is returned.
			criteria.setMaxResults(1);
			// Because of the limit, uniqueResult cannot see duplicates and returns null when
			// nothing matches; for example, nome "trans" returns "Alfa Trans" rather than "Trans
			// Sul".
			Transportadora transportadora = (Transportadora) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).uniqueResult();
			return transportadora;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Transportadora> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Transportadora.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// The limit is applied after the ORDER BY, so the result is at most the first ten
			// matches in alphabetical order.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<Transportadora> transportadoras = criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
			return transportadoras;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Transportadora guardar(Transportadora transportadora) {
		// Clearing sinc and setting the company before the merge means every save, new or edited,
		// belongs to the logged-in company and shows up again in buscarTransportadorasSincFalse.
		transportadora.setSinc(false);
		transportadora.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge returns the persisted copy, which carries the generated id for a new record,
			// so callers must use the return value rather than their own argument.
			transportadora = (Transportadora) session.merge(transportadora);
			session.getTransaction().commit();

			// The confirmation is shown only after the commit has succeeded.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Transportadora salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			// On failure the transaction is undone, and the method returns the original argument,
			// which already has sinc false and the company set.
			session.getTransaction().rollback();

			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(new StringBuilder().append("Erro ao salvar transportadora: /n")
					.append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} finally {
			session.close();
		}

		return transportadora;
	}

	public void remover(Transportadora transportadora) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(transportadora);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(
					new StringBuilder().append("A transportadora não pode ser excluida! /n").append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}
	}

	
	@SuppressWarnings("unchecked")
	public List<Transportadora> filtrados(TransportadoraFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Transportadora.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Unlike Unidades.filtrados, the nome restriction is always added; an empty nome
			// matches every carrier of the company that has a non-null nome.
			criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			List<Transportadora> transportadora = criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
			return transportadora;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
		
	public Transportadora updateSinc(Transportadora transportadora) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();			
			// update reattaches the object exactly as given, without changing sinc or empresa, so
			// the caller must set the flag beforehand; the same reference is returned.
			session.update(transportadora);			
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem(new StringBuilder().append("Erro ao salvar sinc transportadora: /n").append(Stack.getStack(e, null)).toString());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} finally {
			session.close();
		}

		return transportadora;
	}
	
}
