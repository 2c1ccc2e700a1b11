/*
 * Stores and looks up RotaVendedor records through Hibernate, with each call in its own session
 * that is kept in the session field and closed in finally. Most reads are limited to the company
 * from Logado, but porId and porUsuario are not. Both save paths set sinc to false and stamp the
 * company before merging, so saved rows reappear in buscarRotaVendedorsSincFalse. The two differ
 * only in whether a success dialog is shown. updateSinc writes the object back without touching
 * those fields.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.RotaVendedor;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.filter.RotaVendedorFilter;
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
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class RotasVendedores implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Session session;

	public RotaVendedor porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		RotaVendedor rotaVendedor = null;

		try {

			// Primary-key lookup with no company filter; a missing row or any exception gives
			// null.
			rotaVendedor = session.get(RotaVendedor.class, id);

		} catch (Exception e) {
			rotaVendedor = null;

		} finally {

			session.close();

		}
		return rotaVendedor;

	}

	public List<RotaVendedor> buscarRotaVendedors() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<RotaVendedor> rotasVendedores = null;

		try {

			// The company id is quoted into the HQL, and the query itself sorts by nome.
			Query query = session
					.createQuery("FROM RotaVendedor WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC");
			rotasVendedores = (List<RotaVendedor>) query.list();

		} catch (Exception e) {
			rotasVendedores = null;

		} finally {

			session.close();

		}
		return rotasVendedores;

	}

	public List<RotaVendedor> buscarRotaVendedorsSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<RotaVendedor> rotasVendedores = null;

		try {
			// Returns the company's rows whose sinc flag is still 0, which is the state both save
			// methods leave behind.
			Query query = session
					.createQuery("FROM RotaVendedor WHERE sinc = 0 AND empresa = "
							+ Logado.getEmpresa().getId());
			rotasVendedores = (List<RotaVendedor>) query.list();

		} catch (Exception e) {
			rotasVendedores = null;

		} finally {

			session.close();

		}
		return rotasVendedores;

	}

	public RotaVendedor porNome(String nome) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		RotaVendedor rotaVendedor = null;

		try {

			Criteria criteria = session.createCriteria(RotaVendedor.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// criteria.list() runs the query, and the next line runs it a second time to take
			// element 0. No order is set, so the database decides which match comes first; with no
			// match, the result stays null.
			if (criteria.list().size() > 0) {
				rotaVendedor = (RotaVendedor) criteria.list().get(0);
			}

		} catch (NoResultException e) {
			rotaVendedor = null;

		} finally {
			session.close();

		}
		return rotaVendedor;

	}

	public List<RotaVendedor> porUsuario(Usuario usuario) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<RotaVendedor> usuarios = null;

		try {

			// Selects every RotaVendedor tied to this user's id across all companies, since no
			// empresa condition is added. A null usuario raises a NullPointerException inside the
			// try, which is caught, and null is returned.
			Query query = session
					.createQuery("FROM RotaVendedor WHERE usuario = '"
							+ usuario.getId() + "'");
			usuarios = (List<RotaVendedor>) query.list();

		} catch (Exception e) {
			usuarios = null;
		} finally {

			session.close();

		}
		return usuarios;

	}

	public RotaVendedor guardar(RotaVendedor rotaVendedor) {

		// sinc is cleared before the session opens and the company is set inside the try, so both
		// are on the argument even when the save fails and that object is returned.
		rotaVendedor.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		AlertaConfirmacao alerta;

		try {
			rotaVendedor.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			rotaVendedor = (RotaVendedor) session.merge(rotaVendedor);
			session.getTransaction().commit();

			alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("RotaVendedor salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			session.getTransaction().rollback();
			// The stack trace is printed to standard output as well as placed in the alert text.
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotaVendedor: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return rotaVendedor;

	}

	/**
	 * Same as guardar but without the success dialog; a failure still opens the modal alert and
	 * returns the argument.
	 */
	public RotaVendedor guardarSilencioso(RotaVendedor rotaVendedor) {

		rotaVendedor.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			rotaVendedor.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			rotaVendedor = (RotaVendedor) session.merge(rotaVendedor);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar rotaVendedor: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return rotaVendedor;

	}

	public void remover(RotaVendedor rotaVendedor) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Only a PersistenceException produces the alert; other exceptions propagate once the
			// session is closed.
			session.delete(rotaVendedor);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A rotaVendedor não pode ser excluida! /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
	}

	public List<RotaVendedor> filtrados(RotaVendedorFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		List<RotaVendedor> filtrado = null;

		try {
			Criteria criteria = session.createCriteria(RotaVendedor.class);
			// A null or blank name skips this restriction, so the filter then returns every record
			// of the company sorted by name.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(),
						MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			filtrado = criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			filtrado = null;

		} finally {
			session.close();
		}

		return filtrado;

	}
	
	public RotaVendedor updateSinc(RotaVendedor rotaVendedor) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Writes the object's state as it is; sinc and the company are not changed, and the
			// argument itself is returned.
			session.update(rotaVendedor);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc rotaVendedor: /n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();

		}
		return rotaVendedor;

	}

}
