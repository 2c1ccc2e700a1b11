/*
 * Reads and writes Cheque records through Hibernate, opening a new session from HibernateUtilLocal
 * in every method and closing it in a finally block, so between calls the session field only holds
 * the last, already closed session. Every query except porId is limited to the empresa returned by
 * Logado.getEmpresa(). The save methods stamp that empresa and clear the sinc flag,
 * buscarChequesSincFalse reads back rows whose flag is still clear, and updateSinc writes an
 * object as given without touching the flag. Read errors that a method catches yield null; write
 * errors roll back and show an AlertaAtencao dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.model.TipoCheque;
import br.com.galrivik.repository.filter.ChequeFilter;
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
import org.hibernate.query.Query;

public class Cheques implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned at the start of each method and closed in its finally block; no method reuses a
	 * session left here by another call.
	 */
	private Session session;

	public Cheque porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Looks up by primary key with no empresa check; a missing row or any exception leads
			// to null.
			return session.get(Cheque.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Long ultimoId() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			// Fetches every cheque of the current empresa, highest id first, and uses only the
			// first row.
			List<Cheque> vList = session.createQuery(
					"FROM Cheque WHERE " + "empresa = '" + Logado.getEmpresa().getId() + "'" + " ORDER BY id DESC")
					.list();

			// The next id is the current empresa's highest id plus one: with ids 7 and 41 stored
			// the result is 42. With no rows, or on any exception, the result is 1.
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

	public List<Cheque> buscarCheques() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Cheque.class);

			// Only the current empresa's cheques, sorted by tituloNumeroDocumento.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Cheque> buscarChequesSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			// sinc = 0 selects rows left with the flag cleared by guardar or guardarSemConfirmacao
			// that updateSinc has not since written with another value.
			Query query = session.createQuery("FROM Cheque WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId());
			List<Cheque> valores = query.list();

			return valores;
		} catch (Exception e) {

			// Unlike the other reads, an error here is shown to the user in a message dialog with
			// the stack text before null is returned.
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	public Cheque porNome(String tituloNumeroDocumento) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Cheque.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Partial, case-insensitive match: the text 12 matches document numbers such as A120
			// or 312.
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));

			// When the partial, case-insensitive match finds more than one cheque, the first one
			// ordered by document number is returned.
			criteria.setMaxResults(1);
			return (Cheque) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Cheque porTituloNossoNumeroDigito(Long tituloNossoNumero) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Cheque.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Exact match on tituloNossoNumero within the current empresa; when nothing matches,
			// uniqueResult returns null.
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (Cheque) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Cheque> porNomeList(String tituloNumeroDocumento) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Cheque.class);
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// The order is applied before the limit, so the result is the first 10 matches by
			// document number.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Cheque guardar(Cheque cheque) {

		// Empresa and sinc are set on the caller's object before the transaction begins, so they
		// stay changed even when the save fails.
		cheque.setEmpresa(Logado.getEmpresa());

		cheque.setSinc(false);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			// merge returns a separate managed copy; reassigning it means a successful save
			// returns that copy, which carries any id generated for a new cheque.
			cheque = (Cheque) session.merge(cheque);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Cheque salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {

			// Rolls back so no part of the failed save is committed, then reports the error;
			// finally still closes the session.
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cheque: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return cheque;

		} finally {
			session.close();
		}

		return cheque;

	}

	/**
	 * Same save path as guardar, with no success dialog; errors are still shown.
	 */
	public Cheque guardarSemConfirmacao(Cheque cheque) {

		cheque.setEmpresa(Logado.getEmpresa());

		cheque.setSinc(false);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			cheque = (Cheque) session.merge(cheque);
			session.getTransaction().commit();

		} catch (Exception e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cheque: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return cheque;

		} finally {
			session.close();
		}

		return cheque;

	}

	public void remover(Cheque cheque) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Deletes the cheque as passed, with no empresa check. Only PersistenceException is
			// caught and reported; other exceptions reach the caller after finally closes the
			// session.
			session.delete(cheque);
			session.getTransaction().commit();

		} catch (PersistenceException e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A cheque não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;
		} finally {
			session.close();
		}
	}

	public List<Cheque> filtrados(ChequeFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Cheque.class);

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// The cheque-number text is always applied as a partial, case-insensitive match,
			// whatever opcao and tipo are.
			criteria.add(Restrictions.ilike("numCheque", filtro.getNumeroCheque(), MatchMode.ANYWHERE));

			// opcao 1 to 4 picks A_LIQUIDAR, LIQUIDADO, VOLTOU or SEMFUNDO; any other value adds
			// no status condition, so 0, for example, lists every status.
			if (filtro.getOpcao() == 1) {
				criteria.add(Restrictions.eq("statusCheque", StatusCheque.A_LIQUIDAR));
			}

			if (filtro.getOpcao() == 2) {
				criteria.add(Restrictions.eq("statusCheque", StatusCheque.LIQUIDADO));
			}

			if (filtro.getOpcao() == 3) {
				criteria.add(Restrictions.eq("statusCheque", StatusCheque.VOLTOU));
			}

			if (filtro.getOpcao() == 4) {
				criteria.add(Restrictions.eq("statusCheque", StatusCheque.SEMFUNDO));
			}

			// tipo 1 is CREDOR and 2 is DEVEDOR; other values leave the type open. The conditions
			// are combined with AND, so opcao 2 with tipo 1 lists LIQUIDADO cheques of type
			// CREDOR.
			if (filtro.getTipo() == 1) {
				criteria.add(Restrictions.eq("tipoCheque", TipoCheque.CREDOR));
			}

			if (filtro.getTipo() == 2) {
				criteria.add(Restrictions.eq("tipoCheque", TipoCheque.DEVEDOR));
			}

			// Sorted by id. Only NoResultException is caught, so other query errors reach the
			// caller.
			return criteria.addOrder(Order.asc("id")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Cheque updateSinc(Cheque cheque) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			// update reattaches the object and writes its current state; unlike the save methods
			// it sets neither empresa nor sinc, so the sinc value the caller set is the one
			// stored.
			session.update(cheque);
			session.getTransaction().commit();

		} catch (Exception e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc cheque: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return cheque;

		} finally {
			session.close();
		}

		return cheque;

	}

}
