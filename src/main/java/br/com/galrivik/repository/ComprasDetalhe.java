/*
 * Reads and updates purchase line items (CompraDetalhe) through Hibernate, mostly limited to the
 * company returned by Logado.getEmpresa(). Each public method opens its own session from
 * HibernateUtilLocal, stores it in the shared session field and closes it in finally, so returned
 * entities are detached and no call depends on an earlier one. Lookups build HQL strings or
 * Criteria queries. The four ...ValoresTotaisPorData methods seed a day-by-day map with
 * criarMapaVazio and then overwrite it with per-day sums. Most failures turn into a null result,
 * some after showing a Swing dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.vo.DataCompra;
import br.com.galrivik.repository.filter.ComprasDetalheFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;

public class ComprasDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every public method overwrites this with a new session and closes it before returning, so no
	 * session state carries over between calls.
	 */
	private Session session;

	/**
	 * Returns null both when no row has this id and when the lookup throws.
	 */
	public CompraDetalhe porId(Long codigo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CompraDetalhe.class, codigo);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Lists the logged-in company's rows whose sinc column is 0. On error a message dialog with
	 * the stack text blocks the caller, and then null is returned.
	 */
	public List<CompraDetalhe> buscarCompraDetalhesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("FROM CompraDetalhe ");
			sql.append("WHERE sinc = 0 ");
			sql.append(" AND empresa = ");
			sql.append(Logado.getEmpresa().getId());
			return session.createQuery(sql.toString()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return null;
	}

	public List<CompraDetalhe> buscarComprasCabecalho() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("FROM CompraDetalhe ");
			sql.append("WHERE empresa = ");
			sql.append("'" + Logado.getEmpresa().getId() + "'");
			return session.createQuery(sql.toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Same company filter as buscarComprasCabecalho plus the given client's id. A null cliente
	 * makes getId() throw, which is caught and yields null.
	 */
	public List<CompraDetalhe> buscarComprasCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("FROM CompraDetalhe ");
			sql.append("WHERE empresa = ");
			sql.append("'" + Logado.getEmpresa().getId() + "'");
			sql.append(" AND cliente = ");
			sql.append("'" + cliente.getId() + "'");
			return session.createQuery(sql.toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Matches on both company and product. A null produto yields null through the caught
	 * exception.
	 */
	@SuppressWarnings({ "unchecked" })
	public List<CompraDetalhe> buscarComprasDetalhePorProduto(Produto produto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("FROM CompraDetalhe ");
			sql.append("WHERE empresa = ");
			sql.append("'" + Logado.getEmpresa().getId() + "'");
			sql.append(" AND produto = ");
			sql.append("'" + produto.getId() + "'");
			return session.createQuery(sql.toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns finalized purchases of one product, with inclusive bounds on the header's
	 * dataCompra. A null inico or fim leaves that side open. Results come newest first.
	 */
	@SuppressWarnings({ "unchecked" })
	public List<CompraDetalhe> buscarComprasDetalhePorProdutoData(Produto produto, Date inico, Date fim) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CompraDetalhe.class);
			// The join to compraCabecalho can repeat root rows, and this collapses them back to
			// one object per CompraDetalhe.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("compraCabecalho", "vc");
			criteria.add(Restrictions.eq("vc.status", StatusCompra.FINALIZADO));
			if (inico != null) {
				criteria.add(Restrictions.ge("vc.dataCompra", inico));
			}
			if (fim != null) {
				criteria.add(Restrictions.le("vc.dataCompra", fim));
			}
			criteria.add(Restrictions.eq("produto", produto));
			// Users whose cargo allows multi-company purchases see the rows of every company;
			// everyone else sees only the logged-in company.
			if (!Logado.getUsuario().getCargo().getMultiempresaCompras()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			criteria.addOrder(Order.desc("vc.dataCompra"));
			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO!!" + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Runs the same query as buscarComprasCabecalho.
	 */
	public List<CompraDetalhe> todasComprasDetalhes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("FROM CompraDetalhe ");
			sql.append("WHERE empresa = ");
			sql.append("'" + Logado.getEmpresa().getId() + "'");
			return session.createQuery(sql.toString()).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Builds a Criteria on CompraDetalhe with no restrictions, so it returns every row of every
	 * company.
	 */
	@SuppressWarnings("unchecked")
	public List<CompraDetalhe> filtrados(ComprasDetalheFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CompraDetalhe.class);
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns finalized purchases whose product category is SERVICO, within the logged-in company
	 * and the optional start and end bounds on the header date.
	 */
	@SuppressWarnings("unchecked")
	public List<CompraDetalhe> filtradosServico(ComprasDetalheFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CompraDetalhe.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("produto.categoria", "pc");
			criteria.createAlias("compraCabecalho", "v");
			criteria.add(Restrictions.eq("pc.tipoCategoriaProduto", TipoCategoriaProduto.SERVICO));
			criteria.add(Restrictions.eq("v.status", StatusCompra.FINALIZADO));
			if (filtro.getDataHoraInicio() != null) {
				criteria.add(Restrictions.ge("v.dataCompra", filtro.getDataHoraInicio()));
			}
			if (filtro.getDataHoraFim() != null) {
				criteria.add(Restrictions.le("v.dataCompra", filtro.getDataHoraFim()));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// Each space-separated word becomes a wildcard segment. For example, "Ana Paula" gives
			// "%Ana%Paula%", so the words must appear in that order, with anything between them,
			// case-insensitively.
			if (StringUtils.isNotBlank(filtro.getNomeFuncionario())) {
				// The alias is created only when a name is given, so an unfiltered search does not
				// drop rows that lack a funcionario through the inner join.
				criteria.createAlias("funcionario", "funcionario");
				String textoSeparado[] = filtro.getNomeFuncionario().split(" ");
				StringBuilder pesquisa = new StringBuilder();
				pesquisa.append("%");
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa.append(textoSeparado[i]);
					pesquisa.append("%");
				}
				criteria.add(Restrictions.ilike("funcionario.nome", pesquisa.toString(), MatchMode.ANYWHERE));
			}

			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns daily purchase totals for the last numeroDeDias days including today, keyed by date
	 * in ascending order. A null argument throws on the decrement and yields null.
	 */
	@SuppressWarnings("unchecked")
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// The decrement makes the span include today. With 7, the start is today's midnight
			// minus 6 days and criarMapaVazio creates 7 keys. With 0, the start becomes tomorrow
			// and the map is empty.
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, (numeroDeDias * -1));
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			org.hibernate.Criteria criteria = session.createCriteria(CompraDetalhe.class);
			// Groups by the SQL date part of data_compra and sums valorTotal. The aliases data and
			// valor must match the DataCompra properties that aliasToBean fills.
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_compra) as data", "date(data_compra)",
							new String[] { "data" }, new org.hibernate.type.Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ge("dataCompra", dataInicial.getTime()));
			List<DataCompra> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCompra.class))
					.list();

			// Days found by the query replace their seeded zero, and days with no rows stay at
			// 0.0.
			for (DataCompra dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}
			return resultado;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Computes the same daily totals, restricted to payment methods whose numeroDias equals 0.
	 */
	@SuppressWarnings("unchecked")
	public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, (numeroDeDias * -1));
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			org.hibernate.Criteria criteria = session.createCriteria(CompraDetalhe.class).createAlias("formaPagamento",
					"f");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_compra) as data", "date(data_compra)",
							new String[] { "data" }, new org.hibernate.type.Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("f.numeroDias", 0));
			criteria.add(Restrictions.ge("dataCompra", dataInicial.getTime()));
			List<DataCompra> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCompra.class))
					.list();

			for (DataCompra dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}
			return resultado;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Complement of aVistaValoresTotaisPorData: it keeps only payment methods whose numeroDias is
	 * not 0.
	 */
	@SuppressWarnings("unchecked")
	public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, (numeroDeDias * -1));
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			org.hibernate.Criteria criteria = session.createCriteria(CompraDetalhe.class).createAlias("formaPagamento",
					"f");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_compra) as data", "date(data_compra)",
							new String[] { "data" }, new org.hibernate.type.Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ne("f.numeroDias", new Integer(0)));
			criteria.add(Restrictions.ge("dataCompra", dataInicial.getTime()));
			List<DataCompra> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCompra.class))
					.list();

			for (DataCompra dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}
			return resultado;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Computes the same daily series over the joined usuario. The inner join drops rows with no
	 * usuario, and the start date is the only restriction, so rows from every company are summed.
	 */
	@SuppressWarnings("unchecked")
	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, (numeroDeDias * -1));
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			org.hibernate.Criteria criteria = session.createCriteria(CompraDetalhe.class).createAlias("usuario", "u");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_compra) as data", "date(data_compra)",
							new String[] { "data" }, new org.hibernate.type.Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.ge("dataCompra", dataInicial.getTime()));
			List<DataCompra> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCompra.class))
					.list();

			for (DataCompra dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}
			return resultado;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	// Every day of the period starts at zero, so days without purchases still appear
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		// The clone is needed because callers reuse dataInicial as the query's lower bound after
		// this call. Advancing the original would push that bound numeroDeDias + 1 days forward.
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<>();
		// The inclusive bound gives numeroDeDias + 1 entries, one per day, starting at
		// dataInicial's midnight.
		for (int i = 0; i <= numeroDeDias; i++) {
			mapaInicial.put(dataInicial.getTime(), 0.0);
			dataInicial.add(Calendar.DATE, 1);
		}
		return mapaInicial;
	}

	/**
	 * Reattaches the detached instance and writes it in its own transaction. On failure the
	 * transaction is rolled back and a modal alert is shown. In both cases the same object is
	 * returned, so the result does not tell success from failure.
	 */
	public CompraDetalhe updateSinc(CompraDetalhe compraDetalhe) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(compraDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc compraDetalhe: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return compraDetalhe;
		} finally {
			session.close();
		}
		return compraDetalhe;
	}

	public Map<Integer, ArrayList> listarQuantidadeComprasPorAnoMes(Produto produto) throws SQLException {

		return null;
	}
}
