/*
 * Stores and reads CteCabecalho records for the company in Logado through Hibernate. Every method
 * opens its own session from HibernateUtilLocal, keeps it in the shared session field and closes
 * it in finally, so no entity returned here stays attached. Reads and searches restrict rows to
 * the logged-in company. Saves stamp that company onto the record and clear its sinc flag, while
 * updateSinc writes the record without those changes. Write failures roll back and show a modal
 * AlertaAtencao dialog instead of throwing.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.repository.filter.CteCabecalhoFilter;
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

public class CtesCabecalhos implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	/**
	 * Returns null both when no row has this id and when the lookup fails.
	 */
	public CteCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CteCabecalho.class, id);
		} catch(Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CteCabecalho> buscarCtes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is put into the HQL text and results are sorted by nome; any failure
			// returns null.
			return session.createQuery("FROM Cte WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<CteCabecalho> buscarCtesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Lists the company's rows whose sinc column is 0, in no set order.
			return session.createQuery("FROM Cte WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public CteCabecalho porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CteCabecalho.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			// Returns the first substring match in whatever order the database gives; exceptions
			// other than NoResultException propagate after the session closes.
			if(criteria.list().size() >0) {
				return (CteCabecalho) criteria.list().get(0);
			}else {
				return null;
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public CteCabecalho guardar(CteCabecalho cte) {
		// Set on the caller's object before the transaction, so it stays false even when the save
		// fails.
		cte.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			cte.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// merge returns a separate managed copy, which becomes the result on success; a failed
			// save returns the caller's own object.
			cte = (CteCabecalho) session.merge(cte);
			session.getTransaction().commit();
			AlertaConfirmacao alerta =  new AlertaConfirmacao();
			alerta.setTpMensagem("Cte salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cte: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cte;
		} finally {
			session.close();
		}
		return cte;
	}
	
	/**
	 * Same save as guardar but without the success dialog; errors still show AlertaAtencao.
	 */
	public CteCabecalho guardarSilencioso(CteCabecalho cte) {
		cte.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			cte.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			cte = (CteCabecalho) session.merge(cte);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cte: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cte;
		} finally {
			session.close();
		}
		return cte;
	}

	/**
	 * Only PersistenceException is caught and shown; any other exception reaches the caller after
	 * the session closes.
	 */
	public void remover(CteCabecalho cte) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(cte);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("A cte não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * A blank numero adds no filter, so the company's whole list comes back, ordered by numero.
	 */
	public List<CteCabecalho> filtrados(CteCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CteCabecalho.class);
			if(StringUtils.isNotBlank(filtro.getNumero())) {
				criteria.add(Restrictions.ilike("numero", filtro.getNumero(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));	
			
			return criteria.addOrder(Order.asc("numero")).list();
		} catch(Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * Writes the detached object as it is with update, leaving its sinc and empresa values
	 * untouched, unlike guardar; on failure the same object is returned.
	 */
	public CteCabecalho updateSinc(CteCabecalho cte) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {	
			session.getTransaction().begin();
			session.update(cte);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao =  new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc cte: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cte;
		} finally {
			session.close();
		}
		return cte;
	}
}
