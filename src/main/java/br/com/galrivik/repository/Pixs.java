/*
 * Persistence for Pix charges of the company held by Logado. Every method opens a fresh Hibernate
 * session, keeps it in the session field and closes it in finally, so callers get detached
 * entities. Both save methods stamp the current company and reset sinc to false, which makes the
 * row show up in buscarPixsSincFalse. updateSinc only persists whatever sinc value the caller has
 * set. Every lookup and listing except porId is restricted to the current company, and failed
 * writes roll back and raise a warning dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.repository.filter.PixFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Pixs implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	public Pixs() {
	}

	/**
	 * Primary-key lookup with no company filter; a missing row or any exception gives null.
	 */
	public Pix porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Pix.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Proposes the next id as the highest Pix id of the current company plus one, so ids 3, 7 and
	 * 41 give 42. No rows, or any exception, gives 1. The value is computed per company, while
	 * porId looks ids up across all companies.
	 */
	@SuppressWarnings("unchecked")
	public Long ultimoId(){
		session = HibernateUtilLocal.getSessionFactory().openSession();		
		try {
			List<Pix> vList =  (List<Pix>) session.createQuery(new StringBuilder("FROM Pix WHERE empresa = ").append("'").append(Logado.getEmpresa().getId()).append("'").append(" ORDER BY id DESC").toString()).list();
			if(vList.size() > 0) {
				return vList.get(0).getId() + new Long(1);
			} else {
				return new Long(1);
			}

		} catch (Exception e) {
			return new Long(1);
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the current company's charges sorted by nome; null on any error.
	 */
	@SuppressWarnings("unchecked")
	public List<Pix> buscarPixs() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Pix.class);	
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns the current company's charges still marked sinc = 0; on error a message box shows
	 * the stack text and null is returned.
	 */
	@SuppressWarnings("unchecked")
	public List<Pix> buscarPixsSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<Pix>) session.createQuery(
					new StringBuilder("FROM Pix WHERE sinc = 0 AND empresa = ")
							.append(Logado.getEmpresa().getId()).toString())
					.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					new StringBuilder("Erro! ").append(Stack.getStack(e, null)).toString());
			return null;
		} finally {
			session.close();
		}
	}
	
	public Pix porNome(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Pix.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// When more than one row matches the substring, the first by document number is
			// returned. No match gives null.
			criteria.setMaxResults(1);
			return (Pix) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Exact match on tituloNossoNumero within the current company. uniqueResult gives null when
	 * nothing matches, and only NoResultException is caught.
	 */
	public Pix porTituloNossoNumeroDigito(Long tituloNossoNumero) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Pix.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (Pix) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns up to ten charges of the current company whose document number contains the text in
	 * any case, in ascending document order. The row limit applies to the final query no matter
	 * where setMaxResults is called.
	 */
	@SuppressWarnings("unchecked")
	public List<Pix> porNomeList(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Pix.class);
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Sets the company and clears sinc before merging, so even a failed save leaves the argument
	 * changed that way. The confirmation dialog appears only after commit. On failure the
	 * transaction is rolled back, a warning is shown and the caller's own object is returned
	 * instead of the merged copy.
	 */
	public Pix guardar(Pix pix) {
		pix.setEmpresa(Logado.getEmpresa());
		pix.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			pix = (Pix) session.merge(pix);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Pix salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar pix: /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return pix;
	}

	/**
	 * Applies the same company stamp, sinc reset and merge as guardar, but shows nothing on
	 * success.
	 */
	public Pix guardarSemConfirmacao(Pix pix) {
		pix.setEmpresa(Logado.getEmpresa());
		pix.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			pix = (Pix) session.merge(pix);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar pix: /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return pix;
	}
	
	/**
	 * Uses update instead of merge to reattach an existing row, and sets neither company nor sinc;
	 * errors roll back and show the same warning as the saves.
	 */
	public Pix atualizarSemConfirmacao(Pix pix) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(pix);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar pix: /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return pix;
	}

	/**
	 * Deletes in its own transaction; only PersistenceException is caught and reported as not
	 * deletable.
	 */
	public void remover(Pix pix) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(pix);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("A pix não pode ser excluida! /n").append(Stack.getStack(e,null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	} 
	
	/**
	 * Returns every charge of the current company, newest id first; only NoResultException is
	 * caught.
	 */
	@SuppressWarnings("unchecked")
	public List<Pix> filtrados(PixFilter filtro){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Pix.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.desc("id")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		} 
	}
	
	/**
	 * Persists the object as given, including whatever sinc value the caller set, without the
	 * reset done by the save methods. Failures roll back and show a sync-specific warning.
	 */
	public Pix updateSinc(Pix pix) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(pix);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar sinc pix: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return pix;
	}
}
