/*
 * Reads and writes CredenciaisCobranca rows through Hibernate. Every lookup except porId filters
 * on the company returned by Logado.getEmpresa(). Each method opens a fresh session into the
 * shared session field and closes it in finally, so returned entities are detached and reach the
 * database again only through guardar, guardarSemConfirmacao or updateSinc. Saving forces the
 * row's company and clears its sinc flag. buscarCredenciaisCobrancasSincFalse then finds those
 * rows, and updateSinc writes a row back as given. Failed saves and deletes roll back and show an
 * AlertaAtencao dialog instead of throwing.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.repository.filter.CredenciaisCobrancaFilter;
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

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CredenciaisCobrancas implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Reassigned by every method to the session it opens and closed before that method returns, so
	 * no state carries from one call to the next.
	 */
	private Session session;

	/**
	 * Looks up by primary key alone, without the company filter. A missing id and any exception
	 * both give null.
	 */
	public CredenciaisCobranca porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CredenciaisCobranca.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public Long ultimoId() {
		// Next id is the highest id among the company's rows plus one: ids 3, 5 and 9 sort as 9,
		// 5, 3 and give 10. An empty list or any query error gives 1.
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<CredenciaisCobranca> vList = session
					.createQuery("FROM CredenciaisCobranca WHERE empresa = '"+Logado.getEmpresa().getId()+"' ORDER BY id DESC").list();
			if (vList.size() > 0) {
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

	@SuppressWarnings("unchecked")
	public List<CredenciaisCobranca> buscarCredenciaisCobrancas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Returns the company's rows ordered by nome, or null rather than an empty list when
			// the query fails.
			Criteria criteria = session.createCriteria(CredenciaisCobranca.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<CredenciaisCobranca> buscarCredenciaisCobrancasSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 selects rows saved through guardar or guardarSemConfirmacao that have not
			// since been written with sinc set. On error a message dialog shows the stack text and
			// null is returned.
			return session.createQuery("FROM CredenciaisCobranca WHERE sinc = 0"+" AND "+"empresa = "+Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! "+Stack.getStack(e, null));
			return null;
			
		} finally {
			session.close();
		}
	}
	
	/**
	 * Despite the name this matches tituloNumeroDocumento as a substring. When more than one row
	 * matches, the first in ascending tituloNumeroDocumento order is returned.
	 */
	public CredenciaisCobranca porNome(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisCobranca.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// Without this limit uniqueResult would throw NonUniqueResultException as soon as two
			// documents contain the text.
			criteria.setMaxResults(1);
			return (CredenciaisCobranca) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public CredenciaisCobranca porTituloNossoNumeroDigito(Long tituloNossoNumero) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisCobranca.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Exact match on tituloNossoNumero within the company, with no row limit. uniqueResult
			// gives null when nothing matches and throws NonUniqueResultException when two rows
			// share the number.
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (CredenciaisCobranca) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CredenciaisCobranca> porNomeList(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisCobranca.class);
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// Case-insensitive substring match returning at most 10 rows, taken from the ascending
			// tituloNumeroDocumento order, for autocomplete-sized results.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public CredenciaisCobranca guardar(CredenciaisCobranca credenciaisCobranca) {
		// The company and sinc flag are set on the caller's object before the session opens, so
		// they stay changed even if the save fails.
		credenciaisCobranca.setEmpresa(Logado.getEmpresa());
		credenciaisCobranca.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge copies the detached state onto a managed instance and returns it. Reassigning
			// makes the method return that instance, which carries any generated id, rather than
			// the argument.
			credenciaisCobranca = (CredenciaisCobranca) session.merge(credenciaisCobranca);
			session.getTransaction().commit();
			// The confirmation dialog is reached only after the commit succeeds.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("CredenciaisCobranca salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			// On failure the transaction is rolled back and the argument, not a merged copy, is
			// returned.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar credenciaisCobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return credenciaisCobranca;
		} finally {
			session.close();
		}
		return credenciaisCobranca;
	}
	
	/**
	 * Same steps as guardar, including the forced company and cleared sinc flag, but without the
	 * success dialog; errors still show AlertaAtencao.
	 */
	public CredenciaisCobranca guardarSemConfirmacao(CredenciaisCobranca credenciaisCobranca) {
		credenciaisCobranca.setEmpresa(Logado.getEmpresa());
		credenciaisCobranca.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			credenciaisCobranca = (CredenciaisCobranca) session.merge(credenciaisCobranca);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar credenciaisCobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return credenciaisCobranca;
		} finally {
			session.close();
		}
		return credenciaisCobranca;
	}

	public void remover(CredenciaisCobranca credenciaisCobranca) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// Only PersistenceException is caught and shown. Any other exception propagates to the
			// caller once finally closes the session.
			session.delete(credenciaisCobranca);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A credenciaisCobranca não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CredenciaisCobranca> filtrados(CredenciaisCobrancaFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CredenciaisCobranca.class);
			// A null or blank nome adds no name condition, so every row of the company is returned
			// ordered by nome.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	
	public CredenciaisCobranca updateSinc(CredenciaisCobranca credenciaisCobranca) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update reattaches the detached entity and writes its fields as they stand, sinc
			// included, without the empresa and sinc overrides guardar applies.
			session.update(credenciaisCobranca);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc credenciaisCobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return credenciaisCobranca;
		} finally {
			session.close();
		}
		return credenciaisCobranca;
	}

}
