/*
 * Repository for the logged company's Marca rows, in which every method opens its own Hibernate
 * Session from HibernateUtilWeb, stores it in the session field and closes it in finally, so
 * returned entities are detached. guardar and guardarSemConfirmacao run in a transaction and
 * choose update or persist depending on whether an id is set. They roll back any failure and
 * report it through an AlertaAtencao dialog rather than throwing it. Most lookups turn exceptions
 * into null results.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Marca;
import br.com.galrivik.repository.filter.MarcaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class MarcasWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned by every method and closed before it returns, so no open session is carried from
	 * one call to the next.
	 */
	private Session session;
	
	public Marca porId(Long id) {
		// Returns null when no row has the id, and also when loading fails.
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return this.session.get(Marca.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<Marca> buscarMarcas() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return this.session.createQuery(
						new StringBuilder("FROM Marca WHERE empresa = '")
							.append(Logado.getEmpresa().getId())
							.append("'")
							.toString()
						).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}	
	}
	
	public Marca porNome(String nome) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = this.session.createCriteria(Marca.class);
			
			// Null when nothing matches; when several brands contain the text, the first is returned.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			List<?> lista = criteria.list();
			return lista.isEmpty() ? null : (Marca) lista.get(0);
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Marca> porNomeList(String nome) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = this.session.createCriteria(Marca.class);
			
			// Returns at most ten brands that contain the text anywhere, ignoring case, sorted by
			// name; for example, "ar" can return both "Arno" and "Marcal".
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Marca guardar(final Marca marca) {
		// The company is always overwritten with the logged one, even for an existing brand.
		marca.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();
			
			// A set id means the brand already exists and is reattached with update; otherwise
			// persist inserts it and assigns the id.
			if (marca.getId() != null) {
				session.update(marca);
			} else {
				session.persist(marca);
			}

			session.getTransaction().commit();
			
			// The confirmation is shown only after commit succeeds. On failure the same marca
			// object is still returned, so the return value does not tell success from failure.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Marca salvo com sucesso");		

			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar marca: /n" +
									Stack.getStack(e,null));

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);				
		} finally {
			session.close();
		}

		return marca;
	}
	
	public Long guardarSemConfirmacao(Marca marca) {
		marca.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			if (marca.getId() != null) {
				session.update(marca);
			} else {
				session.persist(marca);
			}

			session.getTransaction().commit();
			// By commit the persisted brand has its id filled in, so new brands return their
			// generated key. Every failure path falls through to return null.
			return marca.getId();
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar marca: /n" +
									Stack.getStack(e,null));

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);					
		} finally {
			session.close();
		}
		return null;
	}

	public void remover(Marca marca) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();
			// Deletes the given instance directly. Only PersistenceException is rolled back and
			// reported; finally still closes the session after the early return.
			session.delete(marca);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A marca não pode ser excluida! /n" +
									Stack.getStack(e,null));

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);					
			return;
		} finally {
			session.close();
		}		
	}

	public List<Marca> filtrados(MarcaFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			// The filter text is wrapped in %, so "at" becomes "%at%" and matches anywhere in the
			// name; unlike porNome, case sensitivity is left to the database's LIKE.
			return this.session.createQuery(
					new StringBuilder("FROM Marca WHERE empresa = ")
						.append(Logado.getEmpresa().getId())
						.append(" AND nome like :nome")
						.toString())
					.setParameter("nome", "%" + filtro.getNome() + "%")
					.list();		
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the id when a row with that id belongs to the logged company, otherwise null. The
	 * criteria runs twice, first to count the rows and then to fetch the single one.
	 */
	public Long verificarExistencia(Marca marca) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
				
		try {
			Criteria criteria = this.session.createCriteria(Marca.class);
			criteria.add(Restrictions.eq("id", marca.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			if (criteria.list().size() > 0) {
				Marca marcaTemporaria = (Marca) criteria.uniqueResult();
				return marcaTemporaria.getId();
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * The given brand's id is compared with the idSinc column, which finds the row that stores
	 * that id as its sync id. Several matches make uniqueResult throw, which yields null.
	 */
	public Marca buscarWeb(Marca marca) {		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = this.session.createCriteria(Marca.class);

			criteria.add(Restrictions.eq("idSinc", marca.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (Marca) criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		
	}
}
