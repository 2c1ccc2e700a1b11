/*
 * Reads and writes Reserva entities through Hibernate, using one short session per call. Each
 * method opens a fresh session from HibernateUtilLocal, keeps it in the session field for that
 * call only, and closes it in finally, so any entity it returns is detached. Lookups other than
 * porId are limited to the company from Logado.getEmpresa(), and the two merging saves stamp that
 * company on the entity. Most read failures come back as null. Handled write failures roll back
 * and show a modal Swing alert.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Reserva;
import br.com.galrivik.repository.filter.ReservaFilter;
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
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class Reservas implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds only the session of the call in progress; each method overwrites it on entry and
	 * closes it in finally, so no session outlives a call.
	 */
	private Session session;

	public Reserva porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		Reserva reserva = null;

		try {

			// Looks up by primary key alone, without the company restriction the other queries
			// use; a missing row and any exception both give null, so callers cannot tell them
			// apart.
			reserva = session.get(Reserva.class, id);

		} catch (Exception e) {
			reserva = null;
		} finally {

			session.close();
		}
		return reserva;

	}

	public List<Reserva> buscarReservas() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Reserva> reservas = null;

		try {
			Criteria criteria = session.createCriteria(Reserva.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// An empty list means the company has no reservations, while null means the query
			// failed.
			reservas = criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			reservas = null;
		} finally {

			session.close();
		}
		return reservas;

	}

	public List<Reserva> buscarReservasSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Reserva> reservas = null;

		try {

			// Selects rows whose sinc flag is still 0 for the logged company, with the company id
			// appended to the HQL text as a number.
			Query query = session
					.createQuery("FROM Reserva WHERE sinc = 0 AND empresa = "
							+ Logado.getEmpresa().getId());
			reservas = (List<Reserva>) query.list();

		} catch (Exception e) {
			// Unlike the other reads, a failure here is shown to the user in a message dialog
			// before null is returned.
			JOptionPane.showMessageDialog(null,
					"Erro! " + Stack.getStack(e, null));
			reservas = null;
		} finally {

			session.close();
		}
		return reservas;

	}

	public Reserva porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		Reserva reserva = null;

		try {

			Criteria criteria = session.createCriteria(Reserva.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Substring match, case-insensitive; when more than one name matches, the first by
			// name is returned.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Capping the result at one row keeps uniqueResult from throwing when several names
			// match; with no match it returns null.
			criteria.setMaxResults(1);
			reserva = (Reserva) criteria.addOrder(Order.asc("nome"))
					.uniqueResult();

		} catch (NoResultException e) {
			reserva = null;

		} finally {
			session.close();

		}
		return reserva;

	}

	public Reserva porCodigo(String codigo) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		Reserva reserva = null;

		try {
			Criteria criteria = session.createCriteria(Reserva.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Without wildcards, like matches the code exactly unless codigo itself contains % or
			// _. Only NoResultException is caught here, so any other exception leaves the method
			// after the session is closed.
			criteria.add(Restrictions.like("cod", codigo));
			reserva = (Reserva) criteria.addOrder(Order.asc("nome"))
					.uniqueResult();

		} catch (NoResultException e) {
			reserva = null;

		} finally {
			session.close();

		}
		return reserva;

	}

	public List<Reserva> porNomeList(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Reserva> reservas = null;

		try {
			Criteria criteria = session.createCriteria(Reserva.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Caps the suggestions at ten, taken after sorting by name: with 25 matches, the first
			// 10 in alphabetical order are returned.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			reservas = criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			reservas = null;

		} finally {
			session.close();

		}
		return reservas;

	}

	public Reserva guardar(Reserva reserva) {

		// The company is set before the session opens, so it stays on the object even if the save
		// fails and that same object is returned.
		reserva.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		AlertaConfirmacao alerta;

		try {
			session.getTransaction().begin();
			// merge copies the state onto a managed instance and returns it, so on success the
			// method returns that instance, including a generated id for a new row, rather than
			// the argument.
			reserva = (Reserva) session.merge(reserva);
			session.getTransaction().commit();

			// The dialog is modal, so setVisible blocks and guardar returns only after the user
			// closes it.
			alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Reserva salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar reserva: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}
		return reserva;

	}

	/**
	 * Same save as guardar without the success dialog; errors still open the modal alert.
	 */
	public Reserva guardarSemConfimacao(Reserva reserva) {

		reserva.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			reserva = (Reserva) session.merge(reserva);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar reserva: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return reserva;

	}

	public void remover(Reserva reserva) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Only a PersistenceException is turned into the alert; other exceptions propagate
			// once the session is closed.
			session.delete(reserva);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A reserva não pode ser excluida! /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
	}

	public List<Reserva> filtrados(ReservaFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<Reserva> filtrado = null;

		try {
			Criteria criteria = session.createCriteria(Reserva.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// The name restriction is always added: a blank name becomes %% and matches every
			// reservation of the company that has a name.
			criteria.add(Restrictions.ilike("nome", filtro.getNome(),
					MatchMode.ANYWHERE));

			filtrado = criteria.addOrder(Order.asc("nome")).list();

		} catch (NoResultException e) {
			filtrado = null;

		} finally {
			session.close();
		}
		return filtrado;

	}

	public Reserva updateSinc(Reserva reserva) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// update reattaches the given object and writes its state as it is; the company is not
			// set here, and the argument itself is returned.
			session.update(reserva);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc reserva: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return reserva;

	}

}
