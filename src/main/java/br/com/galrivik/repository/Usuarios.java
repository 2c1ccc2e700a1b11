/*
 * Reads and writes Usuario records through Hibernate. Each method opens its own session from
 * HibernateUtilLocal's factory and closes it in a finally block, so returned entities are
 * detached. Most queries are limited to the company returned by Logado.getEmpresa() and sorted by
 * nome. Writes run in a transaction and report the outcome in modal dialogs. Failed lookups mostly
 * return null rather than throwing. guardar and guardarSilencioso clear the sinc flag,
 * buscarUsuariosSincFalse lists rows whose flag is clear, and updateSinc writes the flag as the
 * caller set it.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.filter.UsuarioFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class Usuarios implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the session of the most recent call; every method replaces it on entry and closes it
	 * on exit, so it is not usable between calls.
	 */
	private Session session;

	/**
	 * Session.get yields null when no row has the id, and any exception is also turned into null.
	 */
	public Usuario porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(Usuario.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the logged company's users sorted by name, or null on any exception, so callers must
	 * tell a null result apart from an empty list.
	 */
	public List<Usuario> buscarUsuarios() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (List<Usuario>) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Same as buscarUsuarios, but keeps only rows with ativo = true.
	 */
	public List<Usuario> buscarUsuariosAtivos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("ativo", true));
			return (List<Usuario>) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Usuario> buscarUsuariosAdministradores() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			// The alias joins cargo so that cargo.administrador can be filtered; createAlias makes
			// an inner join, so users without a cargo are left out.
			criteria.createAlias("cargo", "cargo");
			criteria.add(Restrictions.eq("cargo.administrador", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (List<Usuario>) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Combines the administrator join with the ativo filter, giving active administrators of the
	 * logged company.
	 */
	public List<Usuario> buscarUsuariosAdministradoresAtivos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.createAlias("cargo", "cargo");
			criteria.add(Restrictions.eq("ativo", true));
			criteria.add(Restrictions.eq("cargo.administrador", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (List<Usuario>) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Matches nome case-insensitively anywhere in the text. It yields a user only when exactly one
	 * row matches: for "ana" with "Ana" and "Mariana" present, uniqueResult throws
	 * NonUniqueResultException and null is returned. Other exceptions propagate once the session
	 * is closed.
	 */
	public Usuario porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Usuario) criteria.uniqueResult();
		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Compares email and senha for exact equality, with no company filter. The query runs once to
	 * test for rows and again to take the first one. On error it shows the stack text in a modal
	 * error dialog and returns null.
	 */
	public Usuario verificaUsuarioSenha(String email, String senha) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.add(Restrictions.eq("email", email));
			criteria.add(Restrictions.eq("senha", senha));
			
			if(criteria.list().size() <= 0) {
				return null;
			}
			return (Usuario) criteria.list().get(0);
			
		} catch (Exception e) {
			
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro ao buscar usuario no login: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Same name match as porNome, but returns every match sorted by name instead of requiring a
	 * single one.
	 */
	@SuppressWarnings("unchecked")
	public List<Usuario> porListNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Fills in defaults before saving. sinc is set to false so buscarUsuariosSincFalse picks the
	 * record up. Non-principal users are moved to the logged company, while principal users keep
	 * theirs. A null phone becomes a single space, and a missing registration date becomes now. On
	 * success it returns the managed copy from merge; on failure it rolls back and returns the
	 * caller's prepared object.
	 */
	public Usuario guardar(Usuario usuario) {
		usuario.setSinc(false);
		if (!usuario.isPrincipal()) {
			usuario.setEmpresa(Logado.getEmpresa());
		}

		if (usuario.getTelefone() == null) {
			usuario.setTelefone(" ");
		}
		if (usuario.getDataCadastro() == null) {
			usuario.setDataCadastro(this.dataAtual());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			usuario = (Usuario) session.merge(usuario);
			session.getTransaction().commit();

			// The confirmation appears only after commit, and as a modal dialog it blocks the
			// caller until it is closed.
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Usuário salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Usuário: /n" + e.getMessage());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// The rollback runs only after the modal warning has been dismissed.
			session.getTransaction().rollback();

			return usuario;
		} finally {
			session.close();
		}

		return usuario;
	}
	
	/**
	 * Same defaults and merge as guardar without the success dialog; failures still show a
	 * warning.
	 */
	public Usuario guardarSilencioso(Usuario usuario) {
		usuario.setSinc(false);
		if (!usuario.isPrincipal()) {
			usuario.setEmpresa(Logado.getEmpresa());
		}

		if (usuario.getTelefone() == null) {
			usuario.setTelefone(" ");
		}
		if (usuario.getDataCadastro() == null) {
			usuario.setDataCadastro(this.dataAtual());
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			usuario = (Usuario) session.merge(usuario);
			session.getTransaction().commit();

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Usuário: /n" + e.getMessage());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			session.getTransaction().rollback();

			return usuario;
		} finally {
			session.close();
		}

		return usuario;
	}

	/**
	 * Only PersistenceException is caught, followed by a rollback and a warning. Any other
	 * exception propagates after the session closes.
	 */
	public void remover(Usuario usuario) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(usuario);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A usuario não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}
	}

	/**
	 * The name filter is added only when filtro.getNome() is not blank, and inactive users are
	 * excluded unless bloqueados are to be shown. For example, a name of "  " with bloqueados
	 * hidden yields all active users of the logged company.
	 */
	public List<Usuario> filtrados(UsuarioFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Usuario.class);

			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}

			if (!filtro.getExibirBloqueados()) {
				criteria.add(Restrictions.eq("ativo", true));
			}

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return (List<Usuario>) criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * With a null empresa no restriction is added, so users of every company are returned.
	 */
	@SuppressWarnings("unchecked")
	public List<Usuario> filtradosEmpresa(Empresa empresa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Usuario.class);

			if (empresa != null) {
				criteria.add(Restrictions.eq("empresa", empresa));
			}

			return criteria.addOrder(org.hibernate.criterion.Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Exact e-mail match across all companies. uniqueResult returns null when nothing matches and
	 * throws NonUniqueResultException, which is not caught here, when more than one user has the
	 * e-mail.
	 */
	public Usuario porEmail(String login) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			criteria.add(Restrictions.eq("email", login));
			return (Usuario) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Current time to the millisecond, used as the default registration date.
	 */
	private Date dataAtual() {
		Date hoje = new Date();
		return hoje;
	}
	
	/**
	 * HQL lists the logged company's users with sinc = 0, the state guardar leaves them in. If
	 * Logado.getEmpresa() is null, the NullPointerException is caught and null is returned.
	 */
	@SuppressWarnings("unchecked")
	public List<Usuario> buscarUsuariosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM Usuario WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Unlike guardar, it applies no defaults and does not touch sinc, so the flag value the caller
	 * set is written as is. update reattaches the detached instance in the new session.
	 */
	public Usuario updateSinc(Usuario usuario) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.update(usuario);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc Usuario: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return usuario;
		} finally {
			session.close();
		}
		return usuario;
	}

}
