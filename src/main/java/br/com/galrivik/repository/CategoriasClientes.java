/*
 * Provides Hibernate access to CategoriaCliente records, and every query except porId is limited
 * to the company from Logado.getEmpresa(). Each method opens a session into the shared session
 * field and closes it in finally, so the entities it returns are detached. Saves stamp the
 * company, clear the sinc flag and merge inside a transaction. guardar and remover confirm success
 * in modal dialogs, while guardarSilencioso reports only errors. buscarCategoriaClientesSincFalse
 * selects the records whose flag a save cleared, and updateSinc writes an object back with
 * whatever flag the caller set.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.repository.filter.CategoriaClienteFilter;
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
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CategoriasClientes implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each method overwrites this field and closes the session before returning, so it holds no
	 * open session between calls.
	 */
	private Session session;

	public CategoriasClientes() {
	}

//	READ...................................................................
	public CategoriaCliente porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CategoriaCliente.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the company's client categories sorted by name, or null if the query fails.
	 */
	public List<CategoriaCliente> buscarCategoriaClientes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaCliente.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
//	READ...................................................................
	public List<CategoriaCliente> buscarCategoriaClientesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is appended into the HQL text: id 5 gives "FROM CategoriaCliente
			// WHERE sinc = 0 AND empresa = 5", selecting unsynchronized records. A query failure
			// or a null company yields null.
			return session.createQuery(new StringBuilder("FROM CategoriaCliente WHERE sinc = 0 AND empresa = ").append(Logado.getEmpresa().getId()).toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}		

//	READ...................................................................
	public List<CategoriaCliente> buscarCategoriaClientesTipoProdutoNull() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaCliente.class);
			criteria.add(Restrictions.isNull("tipoCategoriaClienteProduto"));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public CategoriaCliente porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaCliente.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            // Partial match: when several names match, the first one in name order is returned.
            criteria.setMaxResults(1);
            // With the row limit of one, NonUniqueResultException cannot arise, and zero matches
            // make uniqueResult return null directly.
            return (CategoriaCliente) criteria.addOrder(Order.asc("nome")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns at most 10 of the company's records whose name contains the text, ignoring case,
	 * taken as the first 10 in name order. For example, "vip" matches both "VIP" and "Clientes
	 * Vip".
	 */
	public List<CategoriaCliente> porNomeList(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaCliente.class);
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

//	CREATE...................................................................
	public CategoriaCliente guardar(CategoriaCliente categoriaCliente) {
		// The company is overwritten on every save, even when an existing record is updated.
		categoriaCliente.setEmpresa(Logado.getEmpresa());
		// Marks the record as unsynchronized so that buscarCategoriaClientesSincFalse lists it.
		categoriaCliente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge returns a managed copy holding the generated id for a new record, and that
			// copy is returned. After a rollback, the unmerged argument is returned instead.
			categoriaCliente = (CategoriaCliente) session.merge(categoriaCliente);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("CategoriaCliente salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar categoriaCliente: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoriaCliente;
	}

//	CREATE...................................................................
	public CategoriaCliente guardarSilencioso(CategoriaCliente categoriaCliente) {
		categoriaCliente.setEmpresa(Logado.getEmpresa());
		categoriaCliente.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			categoriaCliente = (CategoriaCliente) session.merge(categoriaCliente);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar categoriaCliente: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoriaCliente;
	}	
	
//	DELETE...................................................................
	public void remover(CategoriaCliente categoriaCliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// delete removes the row identified by the passed object. The confirmation below
			// appears only after the commit succeeds.
			session.delete(categoriaCliente);
			session.getTransaction().commit();
			// Unlike remover in Cargos and Categorias, this method also confirms a successful
			// deletion to the user.
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("A categoriaCliente foi excluida com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (PersistenceException e) {
			// Only PersistenceException is rolled back and reported; any other exception
			// propagates after the session closes.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("A categoriaCliente não pode ser excluida! /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

//	READ...................................................................
	public List<CategoriaCliente> filtrados(CategoriaClienteFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CategoriaCliente.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            // The name condition is always added: an empty filter text becomes "%%" and matches
            // every non-null name. When nothing matches, list() returns an empty list rather than
            // throwing NoResultException.
            criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

//	UPDATE...................................................................
	public CategoriaCliente updateSinc(CategoriaCliente categoriaCliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(categoriaCliente);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar sinc categoriaCliente: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return categoriaCliente;
	}	
	
}
