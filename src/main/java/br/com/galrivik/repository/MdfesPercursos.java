/*
 * Persists and queries MdfePercurso rows via Hibernate. The list queries and the two save methods
 * use the company from Logado.getEmpresa(). A new Session from HibernateUtilLocal is opened into
 * the shared field per method and closed in finally, so callers receive detached entities. Most
 * lookups return null instead of throwing. The writers roll back on the exceptions they catch and
 * show the stack trace in an AlertaAtencao dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.mdfe.MdfePercurso;
import br.com.galrivik.repository.filter.MdfeFilter;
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

public class MdfesPercursos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only ever holds the session of the current call; each method sets it first and closes it
	 * before returning.
	 */
	private Session session;

	/**
	 * Null means either that Session.get found no row with this id or that an exception was
	 * swallowed. No company filter applies.
	 */
	public MdfePercurso porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			return session.get(MdfePercurso.class, id);
		}

		catch (Exception e) {
	
			return null;

		} finally {
			
			session.close();
			
		}
	}

	/**
	 * For company id 3 the query string is FROM MdfePercurso WHERE empresa = '3' ORDER BY id ASC,
	 * giving rows in ascending id. Every failure, including a null company, returns null and not
	 * an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<MdfePercurso> buscarMdfes() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			String query = "FROM MdfePercurso WHERE empresa = '";

			return session.createQuery(new StringBuilder(query).append(Logado.getEmpresa().getId()).append("' ORDER BY id ASC").toString()).list();
			
		} catch(Exception e) {
			
			return null;
			
		} finally {
			
			session.close();
		}		
		
	}

	/**
	 * Selects the company's rows with sinc = 0, as left by setSinc(false) in both save methods.
	 * Without ORDER BY the database decides the order.
	 */
	@SuppressWarnings("unchecked")
	public List<MdfePercurso> buscarMdfesSincFalse() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {

			String query = "FROM MdfePercurso WHERE sinc = 0 AND empresa = ";
			
			return session.createQuery(new StringBuilder(query).append(Logado.getEmpresa().getId()).toString()).list();

		} catch(Exception e) {
			
			return null;
			
		} finally {
			
			session.close();
			
		}		
		
	}
	
	/**
	 * The match ignores case and may fall anywhere in nome, so 'rot' finds 'xROTA'. Returns the
	 * first hit, or null if there is none. Only NoResultException is mapped to null; anything else
	 * reaches the caller after close.
	 */
	public MdfePercurso porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(MdfePercurso.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			if (criteria.list().size() > 0) {

				return (MdfePercurso) criteria.list().get(0);
			}
			
		} catch(NoResultException e) {

			return null;

		} finally {

			session.close();

		}
		
		return null;

	}

	/**
	 * The managed copy produced by merge is what a successful call returns. sinc is reset before
	 * any database work, so the argument keeps sinc false even if saving fails.
	 */
	public MdfePercurso guardar(MdfePercurso mdfe) {
		
		mdfe.setSinc(false);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// The logged company always replaces whatever the caller set.
			mdfe.setEmpresa(Logado.getEmpresa());

			session.getTransaction().begin();
			
			mdfe = (MdfePercurso) session.merge(mdfe);
			
			session.getTransaction().commit();

			// Runs only after a successful commit, so the message means the row is stored.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Mdfe salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

			return mdfe;
		
		} catch (Exception e) {
	
			// Here the value returned is the argument when merge threw, or the merged copy when
			// commit threw.
			session.getTransaction().rollback();
			
			System.out.println(Stack.getStack(e, null));

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar mdfe: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return mdfe;
			
		} finally {
		
			session.close();
		}

	}

	/**
	 * Identical to guardar apart from showing no dialog on success; failures are still printed and
	 * shown.
	 */
	public MdfePercurso guardarSilencioso(MdfePercurso mdfe) {
		
		mdfe.setSinc(false);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			mdfe.setEmpresa(Logado.getEmpresa());

			session.getTransaction().begin();
			
			mdfe = (MdfePercurso) session.merge(mdfe);
			
			session.getTransaction().commit();

			return mdfe;
		
		} catch (Exception e) {
	
			session.getTransaction().rollback();
			
			System.out.println(Stack.getStack(e, null));

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar mdfe: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return mdfe;
			
		} finally {
		
			session.close();
		}

	}
	
	/**
	 * Removes the row in a single transaction. PersistenceException triggers rollback and the
	 * percurso message; other exceptions propagate after the session is closed.
	 */
	public void remover(MdfePercurso mdfe) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
			
			session.delete(mdfe);
			
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("O percurso não pode ser excluido! /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;
			
		} finally {
		
			session.close();
		
		}
	}

	/**
	 * All of the logged company's rows, in no fixed order, or null on any exception.
	 */
	@SuppressWarnings("unchecked")
	public List<MdfePercurso> filtrados(MdfeFilter filtro) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(MdfePercurso.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
					
		} catch (Exception e) {
			
			return null;

		} finally {
			
			session.close();

		}	
	}

	/**
	 * Persists the entity as given through update, without changing sinc or empresa, unlike the
	 * save methods. The argument itself is returned whether or not the commit succeeds.
	 */
	public MdfePercurso updateSinc(MdfePercurso mdfe) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
			
			session.update(mdfe);
			
			session.getTransaction().commit();

			return mdfe;
		
		} catch (Exception e) {
	
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar sinc mdfe: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return mdfe;
			
		} finally {
		
			session.close();
		}

	}	
}
