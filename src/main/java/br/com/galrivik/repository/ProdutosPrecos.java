/*
 * Reads and writes ProdutoPreco records through Hibernate, with most queries limited to the
 * company returned by Logado.getEmpresa(). Each data method opens a new session from
 * HibernateUtilLocal into the shared session field and closes it in a finally block, so every
 * returned entity is detached. Writes run in a transaction that is rolled back on failure, and the
 * outcome is shown in modal Swing dialogs. Reads usually turn errors into a null result, sometimes
 * after a JOptionPane message. The guardar methods flag records as sinc=false so
 * buscarTodosProdutoPrecosSincFalse can list them, and updateSinc writes a record back as the
 * caller left it.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.repository.filter.ProdutoPrecoFilter;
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
import org.hibernate.criterion.Restrictions;

public class ProdutosPrecos implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each data method overwrites this field with a new session and closes it before returning, so
	 * it carries no state between calls. Calls on one instance must not overlap, because each call
	 * replaces the session that the other call's finally block closes.
	 */
	private Session session;

	/**
	 * Sets the record to unsynced and stamps it with the current company before merging, so a
	 * saved row always belongs to the logged-in company. On success it returns the merged copy. On
	 * failure it returns the argument as modified here, after the error dialog. The modal dialogs
	 * block the call until the user closes them.
	 */
	public ProdutoPreco guardar(ProdutoPreco produtoPreco) {

		produtoPreco.setSinc(false);
		produtoPreco.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// merge returns a separate managed instance and does not attach the argument, so
			// callers must use the returned object, for example to read an id assigned on insert.
			produtoPreco = (ProdutoPreco) session.merge(produtoPreco);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Preço salvo com sucesso");
			alerta.setModal(true);
			alerta.setAlwaysOnTop(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			// Uses this class's own getStack, so the dialog shows the full printed stack trace.
			atencao.setTpMensagem("Erro ao salvar lote: /n" + getStack(e));
			atencao.setModal(true);
			atencao.setAlwaysOnTop(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			// Runs only after any modal dialog has been closed, because setVisible(true) on a
			// modal dialog blocks.
			session.close();
		}

		return produtoPreco;
	}

	/**
	 * Same as guardar, but shows no success dialog, and the error dialog is not set always-on-top.
	 */
	public ProdutoPreco guardarSemConfirmacao(ProdutoPreco produtoPreco) {

		produtoPreco.setSinc(false);
		produtoPreco.setEmpresa(Logado.getEmpresa());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			produtoPreco = (ProdutoPreco) session.merge(produtoPreco);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar preço: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return produtoPreco;
	}

	/**
	 * Deletes the given record without checking its company. Only a PersistenceException leads to
	 * rollback and the message. Any other exception propagates after the session is closed.
	 */
	public void remover(ProdutoPreco produtoPreco) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(produtoPreco);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O produtoPreco não pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	/**
	 * Lists the current company's records still waiting to be synced (sinc = 0). On error it shows
	 * a message and returns null, so callers must handle null as well as an empty list.
	 */
	public List<ProdutoPreco> buscarTodosProdutoPrecosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session
					.createQuery("FROM ProdutoPreco WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {

			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));

			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> porProduto(Produto produto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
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

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> buscarTodosProdutoPrecosEstoqueNegativo() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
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
	public List<ProdutoPreco> buscarTodosProdutoPrecosEstoqueFiscalNegativo() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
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
	public List<ProdutoPreco> buscarTodosProdutoPrecosInventarioSNGPC() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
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
	public List<ProdutoPreco> buscarTodosProdutoPrecos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {

			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Matches the product's codigo exactly within the current company. uniqueResult gives null
	 * when nothing matches. If several rows match it throws, and that exception is not caught
	 * here.
	 */
	public ProdutoPreco porCodigoProduto(String produto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.eq("p.codigo", produto));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return (ProdutoPreco) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Returns the first row found for the product id in the current company, or null when the list
	 * is empty. The query has no ORDER BY, so with several rows the one picked is not fixed.
	 */
	public ProdutoPreco porIdProdutoComEstoque(Long produto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			List<ProdutoPreco> lista = session
					.createQuery(
							"from ProdutoPreco " + "where produto_id = :produto_id AND empresa = :empresa")
					.setParameter("produto_id", produto).setParameter("empresa", Logado.getEmpresa()).list();

			if (lista.size() > 0) {
				return lista.get(0);
			} else {
				return null;
			}

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> porIdProdutoList(Long produtoPreco) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return (List<ProdutoPreco>) session
					.createQuery("FROM ProdutoPreco WHERE empresa = :empresa AND produto = '" + produtoPreco + "'")
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> porIdProdutoList(Long produtoPreco, boolean mostrarZerados) {

		List<ProdutoPreco> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			if (mostrarZerados) {
				retorno = (List<ProdutoPreco>) session
						.createQuery("FROM ProdutoPreco WHERE produto = '" + produtoPreco + "' AND recebido = '1'")
						.list();
			} else {
				retorno = (List<ProdutoPreco>) session
						.createQuery("FROM ProdutoPreco WHERE quantidade > '0' AND produto = '" + produtoPreco
								+ "' AND recebido = '1' OR quantidadeFiscal > '0' AND produto = '" + produtoPreco
								+ "' AND recebido = '1'")
						.list();
			}

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

		return retorno;

	}

	/**
	 * Exact match on lote within the current company. It returns null when nothing matches, and
	 * throws when several rows share the lot.
	 */
	public ProdutoPreco porLote(String lote) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.eq("lote", lote));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return (ProdutoPreco) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> filtrados(ProdutoPrecoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ProdutoPreco.class);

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

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {

			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * session.get gives null for an unknown id. No company check is made.
	 */
	public ProdutoPreco porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(ProdutoPreco.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> vencimentoHoje() {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date());

		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so March gives 2. That is why mes + 1 (3) is bound for the
		// HQL MONTH() comparison.
		Integer mes = calendar.get(Calendar.MONTH);
		Integer ano = calendar.get(Calendar.YEAR);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			return session.createQuery("SELECT a FROM ProdutoPreco a "
					+ "WHERE DAY(a.validade) = :dia AND MONTH(a.validade) = :mes AND YEAR(a.validade) = :ano AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("dia", dia).setParameter("mes", mes + 1).setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> vencimentoMes() {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date());
		// The default lenient Calendar normalizes month overflow. On 20 December, month 12 becomes
		// 20 January of the next year, and on 31 January the day 31 of February rolls into early
		// March. The time of day is kept.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			return session.createQuery("SELECT a FROM ProdutoPreco a "
					+ "WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data0", new Date()).setParameter("data", calendar.getTime())
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> vencimentoMesMeio() {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date());
		// Overflowing days are normalized too. From 20 May the month becomes June, and day 35 of
		// June becomes 5 July.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH) + 15);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			return session.createQuery("SELECT a FROM ProdutoPreco a "
					+ "WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data0", new Date()).setParameter("data", calendar.getTime())
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ProdutoPreco> vencidos() {
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date());

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			return session.createQuery("SELECT a FROM ProdutoPreco a "
					+ "WHERE validade < :data AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("data", calendar.getTime())
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Uses update instead of merge, so the given instance itself is reattached and written. It
	 * does not change sinc or empresa; the caller sets them. It returns the same instance whether
	 * or not the write succeeded.
	 */
	public ProdutoPreco updateSinc(ProdutoPreco produtoPreco) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.update(produtoPreco);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc produtoPreco: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return produtoPreco;

	}

	/**
	 * Renders the full stack trace of e into a String by printing it through a PrintWriter backed
	 * by a StringWriter.
	 */
	public static String getStack(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}
}
