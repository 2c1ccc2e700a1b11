/*
 * Reads and writes CredenciaisPix rows through Hibernate. Every lookup except porId filters on the
 * company returned by Logado.getEmpresa(). Each method opens its own session into the shared field
 * and closes it in finally, so results are detached entities. guardar and guardarSemConfirmacao
 * force the company and clear sinc, which buscarCredenciaisPixsSincFalse then selects, while
 * updateSinc writes an entity unchanged. Caught save and delete failures roll back and show
 * AlertaAtencao, while ultimoId rethrows its errors.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.repository.filter.CredenciaisPixFilter;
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

public class CredenciaisPixs implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds whichever session the running method opened; it is closed before that method returns.
	 */
	private Session session;

	/**
	 * Primary-key lookup with no company filter. A missing id or any exception returns null.
	 */
	public CredenciaisPix porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CredenciaisPix.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public Long ultimoId() {
		// Next id is the company's highest id plus one, e.g. 7 gives 8. Returns 1 when the company
		// has no rows; query errors are rethrown.
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<CredenciaisPix> vList = session
					.createQuery("FROM CredenciaisPix WHERE empresa = '"+Logado.getEmpresa().getId()+"' ORDER BY id DESC").list();
			if (vList.size() > 0) {
				return vList.get(0).getId() + new Long(1);
			} else {
				return new Long(1);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CredenciaisPix> buscarCredenciaisPixs() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// All of the company's rows ordered by nome, or null when the query fails.
			Criteria criteria = session.createCriteria(CredenciaisPix.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<CredenciaisPix> buscarCredenciaisPixsSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Rows with sinc = 0 for the company, which is the state every save leaves them in.
			// Errors show a dialog with the stack text and return null.
			return session.createQuery("FROM CredenciaisPix WHERE sinc = 0"+" AND "+"empresa = "+Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! "+Stack.getStack(e, null));
			return null;
			
		} finally {
			session.close();
		}
	}
	
	public CredenciaisPix porNome(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisPix.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// Case-insensitive substring match with no row limit. uniqueResult gives null for no
			// match and throws NonUniqueResultException when two or more documents contain the
			// text.
			return (CredenciaisPix) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public CredenciaisPix porTituloNossoNumeroDigito(Long tituloNossoNumero) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisPix.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Exact tituloNossoNumero match inside the company. A duplicate number makes
			// uniqueResult throw NonUniqueResultException, and no match gives null.
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (CredenciaisPix) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CredenciaisPix> porNomeList(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisPix.class);
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// Up to 10 case-insensitive substring matches, taken in ascending
			// tituloNumeroDocumento order.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public CredenciaisPix guardar(CredenciaisPix credenciaisPix) {
		// These overrides land on the caller's object before anything is persisted and remain even
		// if the commit fails.
		credenciaisPix.setEmpresa(Logado.getEmpresa());
		credenciaisPix.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// The merged, managed copy replaces the argument so the caller gets back the instance
			// with any generated id.
			credenciaisPix = (CredenciaisPix) session.merge(credenciaisPix);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("CredenciaisPix salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			// Rollback undoes the transaction, and the unmerged argument is returned after the
			// error dialog.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar credenciaisPix: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return credenciaisPix;
		} finally {
			session.close();
		}
		return credenciaisPix;
	}
	
	/**
	 * Same persistence steps as guardar, minus the success dialog.
	 */
	public CredenciaisPix guardarSemConfirmacao(CredenciaisPix credenciaisPix) {
		credenciaisPix.setEmpresa(Logado.getEmpresa());
		credenciaisPix.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			credenciaisPix = (CredenciaisPix) session.merge(credenciaisPix);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar credenciaisPix: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return credenciaisPix;
		} finally {
			session.close();
		}
		return credenciaisPix;
	}

	public void remover(CredenciaisPix credenciaisPix) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(credenciaisPix);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A credenciaisPix não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CredenciaisPix> filtrados(CredenciaisPixFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisPix.class);
			// Lists every row of the company ordered by nome.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	
	public CredenciaisPix updateSinc(CredenciaisPix credenciaisPix) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// Writes the entity's current field values, sinc included, without guardar's company
			// and sinc overrides.
			session.update(credenciaisPix);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc credenciaisPix: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return credenciaisPix;
		} finally {
			session.close();
		}
		return credenciaisPix;
	}

}
