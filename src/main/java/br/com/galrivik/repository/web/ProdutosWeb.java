/*
 * Saves, deletes and looks up Produto and ProdutoComposicao records through Hibernate, with most
 * lookups limited to the company returned by Logado.getEmpresa(). Every public method opens its
 * own session from HibernateUtilWeb, keeps it in the shared session field, works inside it and
 * closes it in a finally block, so no entity stays attached between calls. Write methods run in
 * one transaction and roll it back on failure. They report failures, and in most cases success,
 * through modal AlertaConfirmacao or AlertaAtencao dialogs instead of throwing. Read methods
 * return null instead of passing on the exceptions they catch.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.repository.filter.ProdutoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ProdutosWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each method overwrites this with a new session and closes it before returning, so it carries
	 * no state from one call to the next.
	 */
	private Session session;

	/**
	 * Stamps the product with the logged-in company and merges it. On success the managed copy
	 * returned by merge comes back, carrying the saved state. On failure the caller gets back the
	 * same object it passed in.
	 */
	public Produto guardar(Produto produto) {

		// This runs before the session opens, so the caller's object keeps the new company even
		// when the save fails.
		produto.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// merge copies the state onto a persistent instance and returns that instance rather
			// than attaching the argument, which is why produto is reassigned here.
			produto = (Produto) session.merge(produto);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Produto salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			// The dialog text is the fixed prefix followed by whatever Stack.getStack builds from
			// the exception.
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar produto: \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return produto;
	}

	/**
	 * Uses the same merge as guardar, but it does not set the company and shows no success dialog.
	 * It returns the saved id, or null after the error dialog.
	 */
	public Long guardarSemConfirmacao(Produto produto) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			produto = (Produto) session.merge(produto);
			session.getTransaction().commit();
			// The finally block still runs after this return, so the session is closed before the
			// id reaches the caller.
			return produto.getId();

		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao salvar produto: \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Uses update when the item already has an id and persist when it does not. The argument
	 * itself is returned even after a failure, so the result does not show whether the save
	 * happened.
	 */
	public ProdutoComposicao guardarComposicao(ProdutoComposicao produtoComposicao) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			if (produtoComposicao.getId() != null) {
				session.update(produtoComposicao);
			} else {
				session.persist(produtoComposicao);
			}
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao adicionar o item: \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return produtoComposicao;
	}

	/**
	 * Deletes the product exactly as passed. Only PersistenceException is caught here; any other
	 * exception leaves the method with no rollback or dialog, once the finally block has closed
	 * the session.
	 */
	public void remover(Produto produto) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(produto);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Produto excluido com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (PersistenceException e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("O produto não pode ser excluido! \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Follows the same flow as remover, for one composition item. The failure text reuses the
	 * product wording.
	 */
	public void removerItemComposicao(ProdutoComposicao produtoComposicao) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(produtoComposicao);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Item excluido com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (PersistenceException e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("O produto não pode ser excluido! \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Saves the object as given, with update or persist. This method changes no field itself, so
	 * any blocking flag must already be set on the object passed in.
	 */
	public Produto bloquear(Produto produto) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			if (produto.getId() != null) {
				session.update(produto);
			} else {
				session.persist(produto);
			}
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Produto bloqueado com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao bloquear produto: \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return produto;
	}

	/**
	 * Always uses persist, so the argument must be a new instance. A detached product with an
	 * existing id makes persist fail, which leads to the error dialog.
	 */
	public void copiar(Produto produto) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.persist(produto);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cópia realizada com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder().append("Erro ao copiar produto: \n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Finds a product of the company by its code or its reference code. The input is upper-cased
	 * before binding, so it matches only stored values in that case. When several rows match, the
	 * first is returned.
	 */
	public Produto porCodigo(String codigo) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			// In HQL AND binds tighter than OR, so this reads as (codigo and company) or
			// (codigoRef and company), and both branches keep the company filter.
			List<Produto> list = session.createQuery("from Produto where codigo = :codigo AND empresa = :empresa OR codigoRef = :codigo AND empresa = :empresa")
			.setParameter("codigo", codigo.toUpperCase()).setParameter("empresa", Logado.getEmpresa()).list();
			// list() returns an empty list instead of throwing NoResultException, so this check,
			// not the catch, is what yields null when nothing matches.
			if (list.size() < 1) {
				return null;
			} else {
				return list.get(0);
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Finds the company's product whose produtoFilho equals the given id. uniqueResult gives null
	 * when nothing matches. It throws Hibernate's own exception, which this catch does not cover,
	 * when more than one row matches.
	 */
	public Produto pai(Long idFilho) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Produto.class);

			criteria.add(Restrictions.eq("produtoFilho", idFilho));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Produto) criteria.uniqueResult();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns every product of the logged company in database order, or an empty list when it has
	 * none.
	 */
	public List<Produto> todos() {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			return session.createQuery("FROM Produto WHERE empresa = :empresa").setParameter("empresa", Logado.getEmpresa()).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Lists only the company's products that have a produtoPai set.
	 */
	public List<Produto> quemTemPai() {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			return session.createQuery("FROM Produto WHERE empresa = :empresa AND produtoPai != null").setParameter("empresa", Logado.getEmpresa()).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Joins the filled filter fields with OR, so a product matching any one of them qualifies. It
	 * then adds the company and, optionally, the active flag with AND, and sorts by name. Example:
	 * codigo "ab1" plus nome "bolt" returns the product coded AB1 together with every product
	 * whose name contains "bolt".
	 */
	@SuppressWarnings("unchecked")
	public List<Produto> filtrados(ProdutoFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Produto.class);

			Disjunction or = Restrictions.disjunction();

			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				// The code must match exactly after upper-casing. The other text fields use ilike
				// with MatchMode.ANYWHERE, which is a case-insensitive substring match.
				or.add(Restrictions.eq("codigo", filtro.getCodigo().toUpperCase()));
			}
			if (StringUtils.isNotBlank(filtro.getCodigoRef())) {
				or.add(Restrictions.ilike("codigoRef", filtro.getCodigoRef().toUpperCase(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getNome())) {
				or.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getDetalhes())) {
				or.add(Restrictions.ilike("detalhes", filtro.getDetalhes(), MatchMode.ANYWHERE));
			}
			if (filtro.getCategoria() != null) {
				or.add(Restrictions.eq("categoria", filtro.getCategoria()));
			}
			if (filtro.getMarca() != null) {
				or.add(Restrictions.eq("marca", filtro.getMarca()));
			}
			// With no field filled, Hibernate renders the empty disjunction as a condition that is
			// always true, so every product of the company is listed.
			criteria.add(or);

			// equals is called on the Boolean from the filter. A null value throws here, and the
			// catch below turns that into a null result.
			if (filtro.getExibirSomenteAtivos().equals(true)) {
				criteria.add(Restrictions.eq("ativo", true));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Collapses repeated result rows for the same Produto into a single instance in
			// memory.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Uses the same OR filter as filtrados, without the active-only option, and caps the result at
	 * 50 rows ordered by name.
	 */
	@SuppressWarnings("unchecked")
	public List<Produto> buscaInicial(ProdutoFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(Produto.class);

			Disjunction or = Restrictions.disjunction();

			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				or.add(Restrictions.eq("codigo", filtro.getCodigo().toUpperCase()));
			}
			if (StringUtils.isNotBlank(filtro.getCodigoRef())) {
				or.add(Restrictions.ilike("codigoRef", filtro.getCodigoRef().toUpperCase(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getNome())) {
				or.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getDetalhes())) {
				or.add(Restrictions.ilike("detalhes", filtro.getDetalhes(), MatchMode.ANYWHERE));
			}
			if (filtro.getCategoria() != null) {
				or.add(Restrictions.eq("categoria", filtro.getCategoria()));
			}
			if (filtro.getMarca() != null) {
				or.add(Restrictions.eq("marca", filtro.getMarca()));
			}
			criteria.add(or);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// The cap applies to SQL rows before DISTINCT_ROOT_ENTITY removes repeats in memory,
			// so fewer than 50 distinct products can come back.
			criteria.setMaxResults(50);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Looks up by primary key with no company check. session.get returns null when no row exists,
	 * and a null id fails inside the try and also gives null.
	 */
	public Produto porId(Long id) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			return session.get(Produto.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Matches names containing the text, ignoring case, within the company, sorted by name.
	 */
	@SuppressWarnings("unchecked")
	public List<Produto> porNome(String nome) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Works like porNome but matches against codigoRef. The parameter called nome holds the
	 * reference text.
	 */
	@SuppressWarnings("unchecked")
	public List<Produto> porCodRef(String nome) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.add(Restrictions.ilike("codigoRef", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unused")
	private Date dataAtual() {
		Date hoje = new Date();
		return hoje;
	}

	/**
	 * Returns the product's own id when a row with that id exists for the logged company,
	 * otherwise null. The criteria runs twice: list() checks for a row, then uniqueResult() loads
	 * it.
	 */
	public Long verificarExistencia(Produto produto) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.add(Restrictions.eq("id", produto.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// busca se já existe um registro com o mesmo ID e
			// pertencente a esta empresa!

			if (criteria.list().size() > 0) {
				Produto r = (Produto) criteria.uniqueResult();
				return r.getId();
			} else {
				return null;
			}

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Finds the company's product whose idSinc equals the argument's id, so the argument's id is
	 * compared with idSinc rather than with id. It returns null when no row matches or when the
	 * lookup throws.
	 */
	public Produto buscarWeb(Produto produto) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.add(Restrictions.eq("idSinc", produto.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa())); // busca
																			// se
																			// já
																			// existe
																			// um
																			// registro
																			// com
																			// o
																			// mesmo
																			// ID
																			// e
																			// pertencente
																			// a
																			// esta
																			// empresa!

			return (Produto) criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

}
