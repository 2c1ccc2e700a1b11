/*
 * Reads, saves and summarizes service-order headers (OrdemServicoCabecalho) through Hibernate,
 * plus three raw JDBC count queries against the same local MySQL server. Each method opens its own
 * session into the shared `session` field and closes it in `finally`, so the field only refers to
 * the most recent call's session and returned entities are detached. Most queries filter by the
 * logged-in company from Logado. The save methods reset `sinc` to false before writing, so saved
 * rows reappear in the unsynchronized lists, while updateSinc writes the flag as given. The
 * dashboard methods fill a zero map of days and overlay the summed totals; most failures become a
 * null return or an alert dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Carga;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.vo.DataVenda;
import br.com.galrivik.repository.filter.OrdemServicoCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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
import org.hibernate.type.Type;

public class OrdemServicoCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned at the start of every method and closed in that method's finally block, so no
	 * session stays open between calls and lazy associations cannot be loaded afterwards.
	 */
	private Session session;

	/**
	 * A missing id and a failed lookup both give null, so callers cannot tell the two apart.
	 */
	public OrdemServicoCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(OrdemServicoCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Unlike the other queries, this one uses the web session factory, so it lists rows with sinc
	 * = 0 for the current company on the web database.
	 */
	public List<OrdemServicoCabecalho> naoSincronizados() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.createQuery(
					"FROM OrdemServicoCabecalho " + "WHERE empresa = '" + Logado.getEmpresa().getId() + "' AND sinc = 0")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Opens a plain JDBC connection to the local server with the Hibernate settings, outside any
	 * Hibernate session. Counts are keyed by hour of day, 0 to 23, over the rows of
	 * venda_cabecalho dated today. On SQLException the error is logged and whatever was
	 * collected is returned.
	 */
	public Map<Integer, Integer> listarQuantidadeVendasDiaAtual() throws SQLException {
		// Hours with no sales get no key, so callers must treat a missing hour as zero; sales at
		// 09:10, 09:40 and 14:05 give {9=2, 14=1}.
		String sql = "select count(`id`), extract(hour from `data_venda`) as hora from `venda_cabecalho` where date(`data_venda`) = curdate() group by hora order by hora";
		Map<Integer, Integer> retorno = new HashMap<Integer, Integer>();
		Connection conn = null;
		Statement s = null;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"
					+ HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor()
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
			s = conn.createStatement();
			ResultSet resultado = s.executeQuery(sql);
			while (resultado.next()) {
				// The count column has no alias, so it is read by its expression text, which must
				// match the select list exactly.
				retorno.put(resultado.getInt("hora"), resultado.getInt("count(`id`)"));
			}
			// The finally block still closes the statement and connection before this value is
			// returned, and closing the statement also closes the result set.
			return retorno;

		} catch (SQLException e) {
			Stack.getStack(e, "Erro - E97242wr43");
			e.printStackTrace();

		} finally {
			if (s != null) {
				s.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		// Reached only after an SQLException has been caught, so the map may be partial or empty;
		// a failure while closing in finally still propagates through the throws clause.
		return retorno;
	}

	/**
	 * Each year maps to a flat list alternating month and count, in month order from the SQL; rows
	 * (2023,11,4), (2023,12,2), (2024,1,5) give {2023=[11,4,12,2], 2024=[1,5]}. The client id is
	 * concatenated, so cliente must be non-null.
	 */
	public Map<Integer, ArrayList> listarQuantidadeVendasPorAnoMes(Cliente cliente) throws SQLException {
		String sql = "select count(`id`), extract(year from `data_venda`) as ano, extract(month from `data_venda`) as mes from `venda_cabecalho` where `cliente_id` = "
				+ cliente.getId() + " group by ano, mes order by ano, mes";
		Map<Integer, ArrayList> retorno = new HashMap<Integer, ArrayList>();
		Connection conn = null;
		Statement s = null;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"
					+ HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor()
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
			s = conn.createStatement();
			ResultSet resultado = s.executeQuery(sql);
			while (resultado.next()) {
				// A fresh list is built on every row but stored only when the year is seen for the
				// first time; later rows of that year append to the stored list instead.
				ArrayList linha = new ArrayList();
				if (!retorno.containsKey(resultado.getInt("ano"))) {
					linha.add(resultado.getInt("mes"));
					linha.add(resultado.getInt("count(`id`)"));
					retorno.put(resultado.getInt("ano"), linha);
				} else {
					ArrayList linhaNova = retorno.get(resultado.getInt("ano"));
					linhaNova.add(resultado.getInt("mes"));
					linhaNova.add(resultado.getInt("count(`id`)"));
				}
			}
			return retorno;

		} catch (SQLException e) {
			Stack.getStack(e, "Erro - E972422321gfsd43");
			e.printStackTrace();

		} finally {
			if (s != null) {
				s.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return retorno;
	}

	/**
	 * Same year-to-alternating-month/count shape as the sales version, but counts rows of the
	 * caixa table by its `data` column.
	 */
	public Map<Integer, ArrayList> listarQuantidadePagamentosPorAnoMes(Cliente cliente) throws SQLException {
		String sql = "select count(`id`), extract(year from `data`) as ano, extract(month from `data`) as mes from `caixa` where `cliente_id` = "
				+ cliente.getId() + " group by ano, mes order by ano, mes";
		Map<Integer, ArrayList> retorno = new HashMap<Integer, ArrayList>();
		Connection conn = null;
		Statement s = null;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"
					+ HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor()
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
			s = conn.createStatement();
			ResultSet resultado = s.executeQuery(sql);
			while (resultado.next()) {
				ArrayList linha = new ArrayList();
				if (!retorno.containsKey(resultado.getInt("ano"))) {
					linha.add(resultado.getInt("mes"));
					linha.add(resultado.getInt("count(`id`)"));
					retorno.put(resultado.getInt("ano"), linha);
				} else {
					ArrayList linhaNova = retorno.get(resultado.getInt("ano"));
					linhaNova.add(resultado.getInt("mes"));
					linhaNova.add(resultado.getInt("count(`id`)"));
				}
			}
			return retorno;

		} catch (SQLException e) {
			Stack.getStack(e, "Erro - E972423453fs43");
			e.printStackTrace();

		} finally {
			if (s != null) {
				s.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return retorno;
	}

	/**
	 * Same unsynchronized filter as naoSincronizados but read from the local factory, and failures
	 * are reported in a dialog before returning null.
	 */
	public List<OrdemServicoCabecalho> buscarOrdemServicoCabecalhosSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery(
					"FROM OrdemServicoCabecalho WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			// A null parent centres the message on screen, and the call blocks until the user
			// closes it.
			JOptionPane.showMessageDialog(null, "ERRO! " + e.getMessage());
			return null;

		} finally {

			session.close();
		}

	}

	/**
	 * Loads every order of the client for the current company and keeps only the first, newest by
	 * dataVenda; an empty result gives null.
	 */
	public OrdemServicoCabecalho ultimoOrdemServicoCabecalho(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<OrdemServicoCabecalho> vList = session
					.createQuery("FROM OrdemServicoCabecalho " + "WHERE empresa = '" + Logado.getEmpresa().getId()
							+ "' AND cliente = '" + cliente.getId() + "' " + "ORDER BY dataVenda DESC")
					.list();
			if (vList.size() > 0) {
				return vList.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
			return null;
		} finally {

			session.close();
		}

	}

	/**
	 * Returns orders of every status for the current company, in no set order.
	 */
	public List<OrdemServicoCabecalho> buscarVendasCabecalho() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session
					.createQuery("FROM OrdemServicoCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "'")
					.list();
		} catch (Exception e) {
			return null;

		} finally {

			session.close();
		}

	}

	/**
	 * Only FINALIZADO orders are returned, newest sale first.
	 */
	public List<OrdemServicoCabecalho> buscarVendasCabecalhoPorCliente(Cliente cliente) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM OrdemServicoCabecalho " + "WHERE status = 'FINALIZADO' AND empresa = '"
					+ Logado.getEmpresa().getId() + "' AND cliente = '" + cliente.getId() + "' "
					+ "ORDER BY dataVenda DESC").list();
		} catch (Exception e) {
			return null;

		} finally {

			session.close();
		}

	}

	/**
	 * Orders linked to the given carga for the current company, newest sale first.
	 */
	public List<OrdemServicoCabecalho> buscarVendasCabecalhoPorCar(Carga car) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM OrdemServicoCabecalho " + "WHERE empresa = '" + Logado.getEmpresa().getId()
					+ "' AND carga = '" + car.getId() + "' " + "ORDER BY dataVenda DESC").list();
		} catch (Exception e) {
			return null;

		} finally {

			session.close();
		}

	}

	/**
	 * Lists the finished orders counted by a cash-register session: those whose payment form has
	 * receberAuto set, dated between opening and closing, or up to now while the register is still
	 * open.
	 */
	public List<OrdemServicoCabecalho> porCaixaAberto(CaixaCabecalho caixaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(OrdemServicoCabecalho.class);
			// The join on formaPagamento can repeat root rows, and this collapses them to one
			// entity each.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			// createAlias is an inner join, so orders without a payment form are never included.
			criteria.createAlias("formaPagamento", "f");
			criteria.add(Restrictions.eq("f.receberAuto", true));

			if (caixaCabecalho.getDataAbertura() != null) {
				criteria.add(Restrictions.ge("dataVenda", caixaCabecalho.getDataAbertura()));
			}
			if (caixaCabecalho.getDataFechamento() != null) {
				criteria.add(Restrictions.le("dataVenda", caixaCabecalho.getDataFechamento()));
			} else {
				// A register with no closing date is still open, so the current moment becomes the
				// upper bound.
				criteria.add(Restrictions.le("dataVenda", new Date()));
			}
			if (caixaCabecalho.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", caixaCabecalho.getUsuario()));
			}
			criteria.add(Restrictions.eq("status", StatusVenda.FINALIZADO));

			// Roles allowed to see several companies skip the company filter and see every
			// company's orders.
			if (Logado.getUsuario().getCargo().getMultiempresaOrdemServico() == false) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * sinc is cleared before saving so the sync lists pick the order up again. A null id means a
	 * new row (persist) and any other value is an update; success shows a modal confirmation, and
	 * failure rolls back, shows an alert and returns null.
	 */
	public OrdemServicoCabecalho guardar(OrdemServicoCabecalho ordemServicoCabecalho) {
	    ordemServicoCabecalho.setSinc(false);
	    session = HibernateUtilLocal.getSessionFactory().openSession();
	    try {
	        session.getTransaction().begin();
	        if (ordemServicoCabecalho.getId() == null) {
	            // persist fills in the generated id on the passed object itself, so the same
	            // instance is returned.
	            session.persist(ordemServicoCabecalho);
	        } else {
	            session.update(ordemServicoCabecalho);
	        }
	        session.getTransaction().commit();
	        AlertaConfirmacao alerta = new AlertaConfirmacao();
	        alerta.setTpMensagem("Ordem de serviço salvo com sucesso");
	        alerta.setModal(true);
	        alerta.setLocationRelativeTo(null);
	        alerta.setVisible(true);
	        return ordemServicoCabecalho;
	    } catch (Exception e) {
	        session.getTransaction().rollback();
	        AlertaAtencao atencao = new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao salvar Ordem de serviço cabeçalho: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true);
	        return null;
	    } finally {
	        session.close();
	    }
	}


	/**
	 * merge returns a managed copy, and that copy, not the argument, is returned; an entity
	 * without an id is inserted as a new row.
	 */
	public OrdemServicoCabecalho copiar(OrdemServicoCabecalho ordemServicoCabecalho) {
		ordemServicoCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			ordemServicoCabecalho = (OrdemServicoCabecalho) session.merge(ordemServicoCabecalho);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Venda copiada com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			return ordemServicoCabecalho;
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao copiar venda cabeçalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {

			session.close();
		}

	}

	/**
	 * Same merge as copiar but without the success dialog. On failure the alert is shown before
	 * the rollback, so the transaction stays open while the modal dialog waits.
	 */
	public OrdemServicoCabecalho guardarSemConfirmação(OrdemServicoCabecalho ordemServicoCabecalho) {
		ordemServicoCabecalho.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			ordemServicoCabecalho = (OrdemServicoCabecalho) session.merge(ordemServicoCabecalho);
			session.getTransaction().commit();

			return ordemServicoCabecalho;
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			session.getTransaction().rollback();
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * The inner join on cliente drops orders without a client, and results are sorted by
	 * dataAbertura, newest first.
	 */
	public List<OrdemServicoCabecalho> filtrados(OrdemServicoCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(OrdemServicoCabecalho.class);
			criteria.createAlias("cliente", "cliente");
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			// The typed text matches the client's name anywhere in it; blank text lists every order.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNome(), MatchMode.ANYWHERE));
			}

			if (Logado.getUsuario().getCargo().getMultiempresaOrdemServico() == false) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			return criteria.addOrder(Order.desc("dataAbertura")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}



	/**
	 * Returns daily sums of valorTotal for the current company over the last numeroDeDias days
	 * including today, with zero for days without sales, in ascending date order.
	 */
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
			// The decrement makes today the last day; 7 becomes 6, so the range starts six days
			// back and criarMapaVazio creates seven keys ending today.
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			// Truncating to midnight makes the map keys whole days and starts the ge filter at the
			// beginning of the first day.
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			
			Criteria criteria = session.createCriteria(OrdemServicoCabecalho.class);
			
			// The SQL group uses the raw column data_venda, not the property name. The aliases
			// "data" and "valor" must match DataVenda's properties for aliasToBean to fill them.
			criteria.setProjection(Projections.projectionList()
					 .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					 .add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
					
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
				// Each returned day's sum replaces or adds that day's entry in the zero-filled
				// map.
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
	 * Same daily totals, limited to payment forms with numeroDias equal to 0.
	 */
	public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			
			Criteria criteria = session.createCriteria(OrdemServicoCabecalho.class).createAlias("formaPagamento", "f");
			
			criteria.setProjection(Projections.projectionList()
					 .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					 .add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("f.numeroDias", 0));
			criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
					
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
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
	 * Same daily totals, limited to payment forms whose numeroDias is not 0. A null numeroDias
	 * fails the SQL inequality, so such orders appear in neither this list nor the cash list.
	 */
	public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			
			Criteria criteria = session.createCriteria(OrdemServicoCabecalho.class).createAlias("formaPagamento", "f");
			
			criteria.setProjection(Projections.projectionList()
					 .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					 .add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ne("f.numeroDias", 0));
			criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
					
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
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
	 * Daily totals filtered by user instead of company: any user whose email contains the
	 * logged-in user's email, ignoring case, is counted.
	 */
	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			
			Criteria criteria = session.createCriteria(OrdemServicoCabecalho.class).createAlias("usuario", "u");
			
			criteria.setProjection(Projections.projectionList()
					 .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					 .add(Projections.sum("valorTotal").as("valor")));
			criteria.add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE));
			criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
					
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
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
	 * Builds numeroDeDias + 1 midnight keys starting at dataInicial, each set to 0.0, in a TreeMap
	 * so dates stay in ascending order. An input of 1 becomes 0 upstream and gives a single key
	 * for today.
	 */
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		// Works on a clone because the caller still uses dataInicial for its date restriction
		// after this call.
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<Date, Double>();
		for (int i = 0; i <= numeroDeDias; i++) {
			mapaInicial.put(dataInicial.getTime(), 0.0);
			dataInicial.add(Calendar.DAY_OF_MONTH, 1);
		}
		return mapaInicial;
	}


	/**
	 * Merges without touching sinc, so whatever flag the caller set is written. Success returns
	 * the merged copy; on failure the argument is returned unchanged after the alert.
	 */
	public OrdemServicoCabecalho updateSinc(OrdemServicoCabecalho ordemServicoCabecalho) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			ordemServicoCabecalho = (OrdemServicoCabecalho) session.merge(ordemServicoCabecalho);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar update sinc venda cabeçalho na web: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return ordemServicoCabecalho;
	}

}
