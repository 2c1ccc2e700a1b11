/*
 * Reads and writes product lots (ProdutoLote) through Hibernate, limiting almost every query to
 * the company returned by Logado.getEmpresa(). Every method opens its own session from
 * HibernateUtilLocal, stores it in the shared session field and closes it in a finally block, so
 * the entities it returns are detached. The save methods mark a lot as not synced and stamp the
 * company before merging, which is what makes the lot show up later in
 * buscarTodosProdutoLotesSincFalse. Failures are shown to the user in Swing dialogs or swallowed,
 * and the method then returns null or the lot it was given.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.repository.filter.ProdutoLoteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ProdutosLote implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the session of the call in progress. Each method reassigns it on entry and closes it
	 * before returning, so no session outlives a single call.
	 */
	private Session session;
	private ProdutosComposicao produtosComposicao = new ProdutosComposicao();

	private Produtos produtos;

	/**
	 * Saves or updates a lot and then shows a modal confirmation, so the calling thread waits
	 * until the user closes the dialog. merge returns a managed copy that replaces the argument,
	 * so callers must keep the returned object rather than the one they passed in.
	 */
	public ProdutoLote guardar(ProdutoLote produtoLote) {

		produtoLote.setSinc(false);
		produtoLote.setEmpresa(Logado.getEmpresa());
		this.session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			produtoLote = (ProdutoLote) this.session.merge(produtoLote);
			session.getTransaction().commit();
			// Runs after the commit but before the finally block closes the session, so anything
			// this getter loads still has an open session. Its result is discarded.
			produtoLote.getProduto().getCustoPorLotes();

			AlertaConfirmacao ac = new AlertaConfirmacao();
			ac.setTpMensagem("Lote salvo com sucesso");
			ac.setModal(true);
			ac.setAlwaysOnTop(true);
			ac.setLocationRelativeTo(null);
			ac.setVisible(true);

		} catch (Exception e) {
			// If merge itself threw, produtoLote is still the caller's original object, because
			// the assignment never happened. If a later step threw, it is already the merged copy.
			// The dialog text includes the full trace from the local getStack.
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar lote: /n" + getStack(e));
			alerta.setModal(true);
			alerta.setAlwaysOnTop(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

			return produtoLote;
		} finally {
			session.close();
		}
		return produtoLote;
	}

	/**
	 * Same save path as guardar, including sinc=false and the company stamp, but with no success
	 * dialog. The error dialog is not set always-on-top and builds its trace with Stack.getStack
	 * instead.
	 */
	public ProdutoLote guardarSemConfirmacao(ProdutoLote produtoLote) {

		produtoLote.setSinc(false);
		produtoLote.setEmpresa(Logado.getEmpresa());
		this.session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			produtoLote = (ProdutoLote) this.session.merge(produtoLote);
			session.getTransaction().commit();
			produtoLote.getProduto().getCustoPorLotes();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar lote: /n" + Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

			return produtoLote;
		} finally {
			session.close();
		}
		return produtoLote;
	}

	/**
	 * Deletes the given lot in its own transaction. Only PersistenceException is caught and shown.
	 * Any other exception reaches the caller after the finally block has closed the session.
	 */
	public void remover(ProdutoLote produtoLote) {

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			this.session.delete(produtoLote);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("O produtoLote não pode ser excluido! /n" + Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Loads the product's lots with porProduto, then deletes each one in a separate session and
	 * transaction. A failing lot is rolled back silently and the loop moves on, so with three lots
	 * where the second fails, the first and third stay deleted. If porProduto returns null after
	 * an error, nothing is deleted.
	 */
	public void removerPorProduto(Produto produto) {

		List<ProdutoLote> list = porProduto(produto);
		if (list != null) {

			for (int i = 0; i < list.size(); i++) {

				this.session = HibernateUtilLocal.getSessionFactory().openSession();
				try {

					session.getTransaction().begin();
					this.session.delete(list.get(i));
					session.getTransaction().commit();

				} catch (PersistenceException e) {
					session.getTransaction().rollback();
				} finally {
					this.session.close();
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> buscarTodosProdutoLotesSincFalse() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The company id is concatenated into the HQL text. sinc = 0 matches the lots that
			// guardar and guardarSemConfirmacao saved with sinc=false.
			return session.createQuery("FROM ProdutoLote WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			// Any error shows a plain message dialog and the method returns null, not an empty
			// list. Callers have to check for null.
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			this.session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> porProduto(Produto produto) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.eq("produto", produto));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Skips lots whose custoTotal is exactly 0.00, sorts the rest by id descending and keeps one
	 * row, so the result is the highest-id lot with a cost. uniqueResult gives null when no lot
	 * matches.
	 */
	public ProdutoLote ultimoRegistroPorProduto(Produto produto) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.ne("custoTotal", 0.00));
			criteria.add(Restrictions.eq("produto", produto));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.addOrder(Order.desc("id"));
			criteria.setMaxResults(1);
			return (ProdutoLote) criteria.uniqueResult();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> buscarTodosProdutoLotesCustoZerado() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.eq("custoTotal", 0.00));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> buscarTodosProdutoLotesEstoqueNegativo() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.lt("quantidade", 0.0));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> buscarTodosProdutoLotesEstoqueFiscalNegativo() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.lt("quantidadeFiscal", 0.0));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> buscarTodosProdutoLotesInventarioSNGPC() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.ge("quantidade", 1.0));
			criteria.add(Restrictions.eq("p.participarInventarioSngpc", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLote> buscarTodosProdutoLotes() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * A product with several lots in the company gives its first lot.
	 */
	public ProdutoLote porCodigoProduto(String codigo) {
		// Stays null when nothing matches, because Criteria.uniqueResult returns null rather than
		// throwing in that case.
		ProdutoLote produtoLote = null;

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.eq("p.codigo", codigo));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Capping the result at one row keeps uniqueResult from failing when several lots
			// match. With no ordering set, which lot comes back is whatever the database returns
			// first.
			criteria.setMaxResults(1);
			produtoLote = (ProdutoLote) criteria.uniqueResult();

		} catch (NoResultException e) {
			produtoLote = null;
		} finally {
			session.close();
		}
		return produtoLote;
	}
	/**
	 * Lots of the product with quantidade above zero. Reading a list and taking index 0 avoids a
	 * non-unique failure when several lots qualify. No ordering is applied, and an empty list
	 * gives null.
	 */
	public ProdutoLote porIdProdutoComEstoque(Long id) {

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			@SuppressWarnings("unchecked")
			List<ProdutoLote> list = session.createQuery(
					"from ProdutoLote where quantidade > '0' AND produto_id = :produto_id AND empresa = :empresa")
					.setParameter("produto_id", id).setParameter("empresa", Logado.getEmpresa()).list();
			if (list.size() > 0) {
				return list.get(0);
			} else {
				return null;
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	/**
	 * Every lot of the product in the company, whatever its stock. The id is placed in the HQL as
	 * a quoted literal, while the company is bound as a parameter.
	 */
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> porIdProdutoList(Long id) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM ProdutoLote WHERE empresa = :empresa AND produto = '" + id + "'")
					.setParameter("empresa", Logado.getEmpresa()).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	/**
	 * With mostrarZerados true, returns all received lots (recebido = '1') of the product. With
	 * false, a received lot qualifies if either quantidade or quantidadeFiscal is above zero, so a
	 * lot with 0 stock and 3 fiscal units is still listed.
	 */
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> porIdProdutoComEstoqueList(Long id, boolean mostrarZerados) {

		List<ProdutoLote> retorno = null;

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			if (mostrarZerados == true) {
				retorno = session.createQuery("FROM ProdutoLote WHERE produto = '" + id + "' AND recebido = '1' AND empresa = :empresa")
						.setParameter("empresa", Logado.getEmpresa()).list();
			} else {
				// AND binds tighter than OR, which is why the product, recebido and company
				// conditions are repeated on both sides. Without the repetition, the second branch
				// would match lots of any product or company.
				retorno = session.createQuery(
						"FROM ProdutoLote WHERE quantidade > '0' AND produto = '" + id + "' AND recebido = '1' AND empresa = :empresa OR "
								+ "quantidadeFiscal > '0' AND produto = '" + id + "' AND recebido = '1' AND empresa = :empresa")
						.setParameter("empresa", Logado.getEmpresa()).list();
			}
			return retorno;

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	/**
	 * Same as porIdProdutoComEstoqueList, except that with mostrarZerados false only
	 * quantidadeFiscal is checked. A received lot with 5 units of stock but 0 fiscal units is
	 * therefore left out.
	 */
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> porIdProdutoComEstoqueFiscalList(Long id, boolean mostrarZerados) {

		List<ProdutoLote> retorno = null;

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			if (mostrarZerados == true) {
				retorno = session.createQuery("FROM ProdutoLote WHERE produto = '" + id + "' AND recebido = '1' AND empresa = :empresa")
						.setParameter("empresa", Logado.getEmpresa()).list();
			} else {
				retorno = session.createQuery("FROM ProdutoLote WHERE quantidadeFiscal > '0' AND produto = '" + id
						+ "' AND recebido = '1' AND empresa = :empresa").setParameter("empresa", Logado.getEmpresa()).list();
			}
			return retorno;

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	/**
	 * The alias creates an inner join to the product, so lots without a product are never matched.
	 * If two lots in the company share the same code, uniqueResult throws a non-unique exception.
	 * That exception is not a NoResultException, so it reaches the caller.
	 */
	public ProdutoLote porLote(String lote) {
		ProdutoLote produtoLote = null;

		this.session = HibernateUtilLocal.getSessionFactory().openSession();;
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.eq("lote", lote));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			produtoLote = (ProdutoLote) criteria.uniqueResult();

		} catch (NoResultException e) {
			produtoLote = null;
		} finally {
			session.close();
		}
		return produtoLote;
	}
	/**
	 * Each filter option adds one restriction. The date bounds on cadastroLote are inclusive, "com
	 * expositor" means quantidadeFiscal above zero, and "vencidos" means validade at or before
	 * now. The company restriction is always added, results are sorted by product name, and any
	 * error, including a null filter, gives null.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public List<ProdutoLote> filtrados(ProdutoLoteFilter filtro) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.createAlias("produto", "p");

			if (filtro.getDataInicial() != null) {
				criteria.add(Restrictions.ge("cadastroLote", filtro.getDataInicial()));
			}

			if (filtro.getDataFinal() != null) {
				criteria.add(Restrictions.le("cadastroLote", filtro.getDataFinal()));
			}

			if (filtro.isSomenteComExpositor()) {
				criteria.add(Restrictions.gt("quantidadeFiscal", 0.0));
			}
			if (filtro.isSomenteComEstoque()) {
				criteria.add(Restrictions.gt("quantidade", 0.0));
			}
			if (filtro.getExibirSomenteParticipantesSNGPC()) {
				criteria.add(Restrictions.eq("p.participarInventarioSngpc", true));
			}
			if (filtro.getExibirSomenteVencidos()) {
				criteria.add(Restrictions.le("validade", new Date()));
			}
			if (filtro.getCategoria() != null) {
				criteria.add(Restrictions.eq("p.categoria", filtro.getCategoria()));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("p.nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	/**
	 * Applies the same filters as filtrados except category, then sorts by cadastroLote with the
	 * newest lots first. Errors give null without a dialog.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public List<ProdutoLote> inventario(ProdutoLoteFilter filtro) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();;
		try {
			Criteria criteria = this.session.createCriteria(ProdutoLote.class);
			criteria.createAlias("produto", "p");

			if (filtro.getDataInicial() != null) {
				criteria.add(Restrictions.ge("cadastroLote", filtro.getDataInicial()));
			}

			if (filtro.getDataFinal() != null) {
				criteria.add(Restrictions.le("cadastroLote", filtro.getDataFinal()));
			}

			if (filtro.isSomenteComExpositor()) {
				criteria.add(Restrictions.gt("quantidadeFiscal", 0.0));
			}
			if (filtro.isSomenteComEstoque()) {
				criteria.add(Restrictions.gt("quantidade", 0.0));
			}
			if (filtro.getExibirSomenteParticipantesSNGPC()) {
				criteria.add(Restrictions.eq("p.participarInventarioSngpc", true));
			}
			if (filtro.getExibirSomenteVencidos()) {
				criteria.add(Restrictions.le("validade", new Date()));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.desc("cadastroLote")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * session.get returns null when no lot has this id. Unlike the other lookups, there is no
	 * company restriction here.
	 */
	public ProdutoLote porId(Long id) {

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(ProdutoLote.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	/**
	 * Finds in-stock lots that expire on today's calendar date by comparing the day, month and
	 * year parts of validade separately. Calendar.MONTH counts from zero, hence mes + 1: in March
	 * it returns 2, and the query uses 3.
	 */
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> vencimentoHoje() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		Integer mes = calendar.get(Calendar.MONTH);
		Integer ano = calendar.get(Calendar.YEAR);

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			return session.createQuery(
					"SELECT a FROM ProdutoLote a WHERE DAY(a.validade) = :dia AND MONTH(a.validade) = :mes AND YEAR(a.validade) = :ano AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("dia", dia).setParameter("mes", mes + 1).setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> vencimentoMes() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// A lenient Calendar rolls overflowing fields forward. December (11) + 1 becomes January
		// of the next year, and 31 January + 1 month becomes 31 February, which rolls to early
		// March. The time of day is kept, so the upper bound is the current time one month ahead.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			// Both bounds are inclusive and only lots still in stock are returned. The window runs
			// from the current instant to the computed date.
			List<ProdutoLote> list = session.createQuery(
					"SELECT a FROM ProdutoLote a WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data0", new Date()).setParameter("data", calendar.getTime())
					.setParameter("empresa", Logado.getEmpresa()).list();
			return list;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> vencimentoMesMeio() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Moves one month and fifteen days ahead in a single set call, relying on leniency. For
		// example, 10 April becomes 25 May, and 20 January becomes 35 February, which rolls into
		// early March.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH) + 15);

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			List<ProdutoLote> list = session.createQuery(
					"SELECT a FROM ProdutoLote a WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data0", new Date()).setParameter("data", calendar.getTime())
					.setParameter("empresa", Logado.getEmpresa()).list();
			return list;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> vencimentoEmDias(int dias) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// add normalises across month and year ends. A negative dias puts the upper bound before
		// now, so the query returns nothing. dias = 0 only matches a validade equal to the current
		// instant.
		calendar.add(Calendar.DAY_OF_MONTH, dias);

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			List<ProdutoLote> list = session.createQuery(
					"SELECT a FROM ProdutoLote a WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data0", new Date()).setParameter("data", calendar.getTime())
					.setParameter("empresa", Logado.getEmpresa()).list();
			return list;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	/**
	 * validade strictly before the current instant, limited to lots with stock still above zero.
	 */
	@SuppressWarnings("unchecked")
	public List<ProdutoLote> vencidos() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<ProdutoLote> list = session.createQuery(
					"SELECT a FROM ProdutoLote a WHERE validade < :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data", calendar.getTime()).setParameter("empresa", Logado.getEmpresa()).list();
			return list;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	/**
	 * Reattaches a detached lot and writes its current state. Unlike guardar, it does not change
	 * sinc or the company, so the caller must set the sync flag before calling. It always returns
	 * the same object it was given.
	 */
	public ProdutoLote updateSinc(ProdutoLote produtoLote) {

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			this.session.update(produtoLote);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar sinc produtoLote: /n" + Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

			return produtoLote;
		} finally {
			session.close();
		}
		return produtoLote;
	}

	/**
	 * Prints the full stack trace, including causes, into an in-memory writer and returns the
	 * text. guardar uses this for its error dialog, while the other methods use Stack.getStack.
	 */
	public static String getStack(Throwable exception) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);
		return sw.toString();
	}

}
