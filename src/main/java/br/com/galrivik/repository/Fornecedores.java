/*
 * Reads and writes supplier (Fornecedor) rows through Hibernate. Most queries are limited to the
 * company from Logado.getEmpresa(), and list results are sorted by razaoSocial. Each method opens
 * a session from HibernateUtilLocal into the session field and closes it in finally, so returned
 * entities are detached. guardar and guardarSilencioso both clear sinc and assign the logged-in
 * company before writing. buscarTodasFornecedoresSincFalse lists the rows whose flag is still
 * clear, and updateSinc writes a row back as given. Read errors mostly come back as null, while
 * failed saves roll back and open a modal AlertaAtencao dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.repository.filter.FornecedorFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Fornecedores implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each method replaces this with a new session and closes it before returning.
	 */
	private Session session;

	@SuppressWarnings("unchecked")
	public List<Fornecedor> buscarTodasFornecedores() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Fornecedor> buscarTodasFornecedoresSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 picks the rows that guardar or guardarSilencioso left unsynced. A null
			// company makes getId() throw, and the catch turns that into null.
			List<Fornecedor> lista = session.createQuery("FROM Fornecedor WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
			return lista;
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Fornecedor guardar(Fornecedor fornecedor) {
		fornecedor.setSinc(false);
		// Unlike FormaPagamentos.guardar, this overwrites the company on every save, even for a
		// supplier that already had one.
		fornecedor.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// The managed copy returned by merge replaces the argument, so on success the caller
			// gets the instance that holds the generated id.
			fornecedor = (Fornecedor) session.merge(fornecedor);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Fornecedor salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar fornecedor: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return fornecedor;
		} finally {
			session.close();
		}
		return fornecedor;
	}
	
	/**
	 * Shows no success dialog. A failure still prints the error to standard output and opens the
	 * AlertaAtencao dialog.
	 */
	public Fornecedor guardarSilencioso(Fornecedor fornecedor) {
		fornecedor.setSinc(false);
		fornecedor.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A null id marks a new row, and persist makes the passed instance itself managed and
			// gives it an id. Otherwise update reattaches it. Both paths return the caller's own
			// object rather than a copy.
			if(fornecedor.getId() == null){
				session.persist(fornecedor);
			}else{
				session.update(fornecedor);
			}						
			session.getTransaction().commit();

		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			System.out.println("Erro ao salvar fornecedor: /n" + Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar fornecedor: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return fornecedor;
		} finally {
			session.close();
		}
		return fornecedor;
	}

	public void remover(Fornecedor fornecedor) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(fornecedor);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O fornecedor não pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	public Fornecedor porCnpj(String cnpj) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			// This is a partial match: "0001" finds any cnpj containing it, so several suppliers
			// can match. The query sets no ordering, so which supplier comes first depends on the
			// database.
			criteria.add(Restrictions.ilike("cnpj", cnpj, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<Fornecedor> listaFornecedores = criteria.list();
			if (listaFornecedores != null) {
				if (listaFornecedores.size() > 0) {
					Fornecedor fornecedor = (Fornecedor) criteria.list().get(0);
					return fornecedor;
				}
			}
			// An empty result gives null. Only NoResultException is caught here, so other failures
			// reach the caller.
			return null;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}	

	@SuppressWarnings("unchecked")
	public List<Fornecedor> filtrados(FornecedorFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			// Here cnpj must match exactly, unlike in porCnpj, while razaoSocial below matches
			// anywhere in the name, ignoring case. With both fields blank, the result is every
			// supplier of the company.
			if (StringUtils.isNotBlank(filtro.getCnpj())) {
				criteria.add(Restrictions.eq("cnpj", filtro.getCnpj()));
			}
			if (StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				criteria.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Fornecedor porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Primary-key lookup without the company restriction. A missing id gives null, and so
			// does any exception.
			return session.get(Fornecedor.class, id);
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings({ "unchecked" })
	public List<Fornecedor> porRazaoSocial(String razaoSocial) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings({ "unchecked" })
	public List<Fornecedor> porFantasia(String fantasia) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Fornecedor.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Filters on fantasia but sorts by razaoSocial, so the order need not follow the
			// matched field.
			criteria.add(Restrictions.ilike("fantasia", fantasia, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (java.lang.Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Fornecedor updateSinc(Fornecedor fornecedor) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update writes the instance as given, keeping whatever sinc value the caller set.
			session.update(fornecedor);
			session.getTransaction().commit();
		} catch (java.lang.Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc fornecedor: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return fornecedor;
		} finally {
			session.close();
		}
		return fornecedor;
	}

	
}
