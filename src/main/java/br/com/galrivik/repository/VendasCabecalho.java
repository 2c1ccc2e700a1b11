/*
 * Repository for sale headers (VendaCabecalho) and their per-day, per-hour and per-month figures.
 * Each Hibernate method opens its own session, stores it in the shared session field and closes it
 * in finally. All but one use HibernateUtilLocal's factory; naoSincronizados uses
 * HibernateUtilWeb's. The count methods instead open a plain MySQL JDBC connection built from
 * HibernateUtilLocal's server settings. Save methods clear the sinc flag, persist a header with a
 * null id or update it otherwise inside one transaction, and show modal Swing dialogs. The
 * dashboard methods lay per-day sums of valorTotal over a zero-filled map from criarMapaVazio.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Carga;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.vo.DataVenda;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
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

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class VendasCabecalho implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the session of the call in progress. Every method reassigns it before use and closes
	 * it in its own finally block, so no session is kept between calls.
	 */
	private Session session;

	/**
	 * Session.get yields null when no row has this id. Any exception also yields null, so a caller
	 * cannot tell a missing row from a failure.
	 */
	public VendaCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(VendaCabecalho.class, id);
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Queries the web database, not the local one, for the logged company's headers whose sinc
	 * flag is still 0, the value every save method here writes before storing.
	 */
	public List<VendaCabecalho> naoSincronizados() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaCabecalho" 
					+ " WHERE empresa = '" + Logado.getEmpresa().getId() + "'"
					+ " AND sinc = 0").list();
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Counts the logged company's sales of the current day per hour of the day. Keys run from
	 * 0 to 23. On an SQL error the map is returned empty or partly
	 * filled.
	 */
	public Map<Integer, Integer> listarQuantidadeVendasDiaAtual() throws SQLException {
		
		// curdate() is evaluated by the database server, so "today" follows the server's clock,
		// not the client's.
		String sql = "select count(`id`), extract(hour from `data_venda`) as hora "
				+ "from `venda_cabecalho` "
				+ "where date(`data_venda`) = curdate() "
				+ "and `empresa_id` = ? "
				+ "group by hora "
				+ "order by hora";
		Map<Integer, Integer> retorno = new HashMap<Integer, Integer>();
		Connection conn = null;
		PreparedStatement s = null;
				
			try {
				// A new JDBC connection is opened on every call, using the host, port, database
				// and credentials that HibernateUtilLocal exposes. It is closed in the finally
				// block.
				conn = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"
						+ HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor() 
										+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
				s = conn.prepareStatement(sql);
				s.setLong(1, Logado.getEmpresa().getId());
				ResultSet resultado = s.executeQuery();
				while (resultado.next()) {
					// The count column has no alias, so it is read by its generated label
					// count(`id`); renaming that select expression breaks the lookup. Hours
					// without sales get no key. For example, sales at 09:10 and 09:40 give {9=2}.
					retorno.put(resultado.getInt("hora"), resultado.getInt("count(`id`)"));
				}
				// Returning here still runs the finally block, so the statement and connection are
				// closed before the map reaches the caller.
				return retorno;
			
				} catch (SQLException e) {
				// The exception is logged and swallowed. Control falls through to the return below
				// with the rows read before the failure.
				Stack.getStack(e, "Erro - E9334724243");
				e.printStackTrace();
			}finally {
				// The statement is closed before its connection. A failing close throws an
				// SQLException out of the method, which is why the method declares it.
				if(s!=null)
					s.close();
				if(conn!=null)
					conn.close();
				
			}
			return retorno;
		
	}
	
	/**
	 * Counts one customer's sales per year and month. The only filter is cliente_id, so sales of
	 * every company are included. The value list is flat, alternating month and count. Rows
	 * (A,11,4), (A,12,7), (B,1,2) give {A=[11,4,12,7], B=[1,2]}. Months within a year ascend
	 * because of the ORDER BY. The HashMap gives no order across years. cliente.getId() runs
	 * before the try, so a null cliente throws.
	 */
	public Map<Integer, ArrayList> listarQuantidadeVendasPorAnoMes(Cliente cliente) throws SQLException {
		
		String sql = "select count(`id`), extract(year from `data_venda`) as ano, extract(month from `data_venda`) as mes "
				+ "from `venda_cabecalho` "
				+ "where `cliente_id` = " + cliente.getId() + " "
				+ "group by ano, mes "
				+ "order by ano, mes";
		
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
					
					
					
					// A new list is built for every row but kept only when the year is new.
					// Otherwise the year's stored list replaces it and is appended to in place, so
					// no second put is needed.
					ArrayList linha = new ArrayList();
					if (!retorno.containsKey(resultado.getInt("ano"))) {
						
						linha.add(resultado.getInt("mes"));
						linha.add(resultado.getInt("count(`id`)"));
						retorno.put(resultado.getInt("ano"), linha);
						
					}else {
						linha = retorno.get(resultado.getInt("ano"));
						linha.add(resultado.getInt("mes"));
						linha.add(resultado.getInt(("count(`id`)")));
					
					}
				}
				return retorno;
			
				} catch (SQLException e) {
				Stack.getStack(e, "Erro - E972wer4243");
				e.printStackTrace();
			}finally {
				if(s!=null)
					s.close();
				if(conn!=null)
					conn.close();
				
			}
			return retorno;
		
	}
	
	
	/**
	 * Builds the same year-to-[month, count, ...] shape as listarQuantidadeVendasPorAnoMes. Here
	 * it counts the customer's rows in the caixa table, dated by its data column, again with no
	 * company filter.
	 */
	public Map<Integer, ArrayList> listarQuantidadePagamentosPorAnoMes(Cliente cliente) throws SQLException {
		
		String sql = "select count(`id`), extract(year from `data`) as ano, extract(month from `data`) as mes "
				+ "from `caixa` "
				+ "where `cliente_id` = " + cliente.getId() + " "
				+ "group by ano, mes "
				+ "order by ano, mes";
		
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
					
					
					
					// The same pattern as above: the fresh list is used only for the first row of
					// a year.
					ArrayList linha = new ArrayList();
					if (!retorno.containsKey(resultado.getInt("ano"))) {
						
						linha.add(resultado.getInt("mes"));
						linha.add(resultado.getInt("count(`id`)"));
						retorno.put(resultado.getInt("ano"), linha);
						

					}else {
						linha = retorno.get(resultado.getInt("ano"));
						linha.add(resultado.getInt("mes"));
						linha.add(resultado.getInt(("count(`id`)")));
						
					}
				
				}
				
				return retorno;
			
				} catch (SQLException e) {
				Stack.getStack(e, "Erro - E972424wer3");
				e.printStackTrace();
			}finally {
				if(s!=null)
					s.close();
				if(conn!=null)
					conn.close();
				
			}
			return retorno;
		
	}
	
	
	/**
	 * Uses the same filter as naoSincronizados, against the local database. On error it shows a
	 * JOptionPane with the exception message before returning null.
	 */
	public List<VendaCabecalho> buscarVendaCabecalhosSincFalse(){
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaCabecalho"
					+ " WHERE sinc = 0"
					+ " AND empresa = " + Logado.getEmpresa().getId()).list();
			
		} catch (Exception e) {
			javax.swing.JOptionPane.showMessageDialog(null, "ERRO! " + e.getMessage());
			return null;
		} finally {
			session.close();
		}
		
	}
	
	/**
	 * Fetches all of the logged company's headers ordered by codVenda descending and reads the
	 * first. The result is the highest codVenda, 0 when the company has no sales, and null on any
	 * error.
	 */
	public Long ultimoCodVenda() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<VendaCabecalho> vList = session.createQuery("FROM VendaCabecalho" 
					+ " WHERE empresa = '" + Logado.getEmpresa().getId() + "'"
					+ " ORDER BY codVenda DESC").list();
 
			if(vList.size()>0)
				return vList.get(0).getCodVenda();
			else
				return new Long(0);
			 
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Returns the logged company's most recent header for the customer by dataVenda, of any
	 * status. It returns null when there is none or on error.
	 */
	public VendaCabecalho ultimoVendaCabecalho(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<VendaCabecalho> vList = session.createQuery("FROM VendaCabecalho" 
					+ " WHERE empresa = '" + Logado.getEmpresa().getId() + "'"
					+ " AND cliente = '" + cliente.getId() + "'"
					+ " ORDER BY dataVenda DESC").list();
 
			if(vList.size()>0)
				return vList.get(0);
			else
				return null;
			 
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	
	

	/**
	 * Returns every header of the logged company, of any status, in no set order.
	 */
	public List<VendaCabecalho> buscarVendasCabecalho() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "'").list();
			
		} catch (Exception e) {
					return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Unlike ultimoVendaCabecalho, only FINALIZADO sales are listed, newest dataVenda first.
	 */
	public List<VendaCabecalho> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaCabecalho"
					+ " WHERE status = 'FINALIZADO'"
					+ " AND empresa = '" + Logado.getEmpresa().getId() + "'"
					+ " AND cliente = '" + cliente.getId() + "'"
					+ " ORDER BY dataVenda DESC").list();
			
		} catch (Exception e) {
					return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Lists all headers of one carga within the logged company, of any status, newest first. carga
	 * must be non-null because its id is read while the query is built.
	 */
	public List<VendaCabecalho> buscarVendasCabecalhoPorCar(Carga carga) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "'"
					+ " AND carga = '" + carga.getId() + "'"
					+ " ORDER BY dataVenda DESC").list();
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
		

	/**
	 * Selects the finalized sales that fall inside a cash session. Their payment method must have
	 * receberAuto true, dataVenda must lie between the session's opening and closing, and the
	 * session's user is matched when one is set.
	 */
	public List<VendaCabecalho> porCaixaAberto(CaixaCabecalho caixaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
			Criteria criteria = session.createCriteria(VendaCabecalho.class);
			// Collapses repeated root rows that the join can produce into one header each.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// createAlias makes an inner join, so sales without a formaPagamento never match.
			criteria.createAlias("formaPagamento", "f");
		
			criteria.add(org.hibernate.criterion.Restrictions.eq("f.receberAuto", true));
		

			// Without an opening date there is no lower bound, and every earlier sale qualifies.
			if (caixaCabecalho.getDataAbertura() != null)
				criteria.add(Restrictions.ge("dataVenda", caixaCabecalho.getDataAbertura()));
			
			// A session with no closing date is treated as still open, so the upper bound becomes
			// the current moment.
			if (caixaCabecalho.getDataFechamento() != null)
				criteria.add(Restrictions.le("dataVenda", caixaCabecalho.getDataFechamento()));
			else
				criteria.add(Restrictions.le("dataVenda", new Date()));
				
			if (caixaCabecalho.getUsuario() != null)
				criteria.add(Restrictions.eq("usuario", caixaCabecalho.getUsuario()));
			
			criteria.add(Restrictions.eq("status", StatusVenda.FINALIZADO));
			
			// Users whose cargo allows multiempresaVendas see every company's sales; all others
			// see only the logged company. A null cargo throws inside the try, so the method
			// returns null.
			if(!(Logado.getUsuario().getCargo().getMultiempresaVendas()))
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			

			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
		
	/**
	 * Saves a header and confirms with a dialog. For a new header (null id), the logged company is
	 * stamped on the header and on each of its detail lines before persist. An existing header is
	 * reattached with update.
	 */
	public VendaCabecalho guardar(VendaCabecalho vendaCabecalho) {
		
			
		
			// This runs before the transaction, so the in-memory object stays flagged
			// unsynchronized even if the save then fails.
			vendaCabecalho.setSinc(false);
		
		if (vendaCabecalho.getId() == null) {
			vendaCabecalho.setEmpresa(Logado.getEmpresa());
			
			
			// This loop sits outside the try, so a null detail list on a new header throws
			// straight to the caller instead of showing the error dialog.
			for (VendaDetalhe vDetalhe : vendaCabecalho.getVendaDetalheList()) {
					vDetalhe.setEmpresa(Logado.getEmpresa());
				
			}
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// persist handles a header that has no id yet. update expects a detached header whose
			// id already exists and writes it at commit.
			if (vendaCabecalho.getId() == null)
				session.persist(vendaCabecalho);
			else
				session.update(vendaCabecalho);

			session.getTransaction().commit();
			// The dialog is modal, so setVisible(true) blocks and the header is returned only
			// after the user closes it.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Venda salva com sucesso");
			alerta.setModal(true);
	        alerta.setLocationRelativeTo(null);
	        alerta.setVisible(true);
			return vendaCabecalho;

		} catch (Exception e) {
			// Rollback discards the database work only. The sinc and empresa values already set on
			// the object remain.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}

	
	/**
	 * Follows the same steps and rules as guardar; only the confirmation text differs.
	 */
	public VendaCabecalho salvarAlteracoes(VendaCabecalho vendaCabecalho) {
	
		
			vendaCabecalho.setSinc(false);
		
		if (vendaCabecalho.getId() == null) {
			vendaCabecalho.setEmpresa(Logado.getEmpresa());
			
			
			for (VendaDetalhe vDetalhe : vendaCabecalho.getVendaDetalheList()) {
					vDetalhe.setEmpresa(Logado.getEmpresa());
			}
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (vendaCabecalho.getId() == null)
				session.persist(vendaCabecalho);
			else
				session.update(vendaCabecalho);

			session.getTransaction().commit();
			AlertaConfirmacao confirmacao = new AlertaConfirmacao();
			confirmacao.setTpMensagem("Venda salva com sucesso!");
			confirmacao.setModal(true);
	        confirmacao.setLocationRelativeTo(null);
	        confirmacao.setVisible(true);
			return vendaCabecalho;

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Same as salvarAlteracoes but with no success dialog. A failure still shows the modal error
	 * dialog and returns null.
	 */
	public VendaCabecalho salvarAlteracoesSilencioso(VendaCabecalho vendaCabecalho) {
	
		
			vendaCabecalho.setSinc(false);
		
		if (vendaCabecalho.getId() == null) {
			vendaCabecalho.setEmpresa(Logado.getEmpresa());
			
			
			for (VendaDetalhe vDetalhe : vendaCabecalho.getVendaDetalheList()) {
					vDetalhe.setEmpresa(Logado.getEmpresa());
				
			}
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (vendaCabecalho.getId() == null)
				session.persist(vendaCabecalho);
			else
				session.update(vendaCabecalho);

			session.getTransaction().commit();
		
			return vendaCabecalho;

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Unlike guardar, it does not stamp the company on a new header or its details. empresa stays
	 * as the caller set it.
	 */
	public VendaCabecalho copiar(VendaCabecalho vendaCabecalho) {
	
		
			
			vendaCabecalho.setSinc(false);
		
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (vendaCabecalho.getId() == null)
				session.persist(vendaCabecalho);
			else
				session.update(vendaCabecalho);

			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Venda copiada com sucesso");
			alerta.setModal(true);
	        alerta.setLocationRelativeTo(null);
	        alerta.setVisible(true);
			return vendaCabecalho;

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
	 * Stores the header with no success dialog and no company stamping. Only the sinc flag is
	 * changed here.
	 */
	public VendaCabecalho guardarSemConfirmação(VendaCabecalho vendaCabecalho) {
		
	
		
			vendaCabecalho.setSinc(false);
		
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (vendaCabecalho.getId() == null)
				session.persist(vendaCabecalho);
			else
				session.update(vendaCabecalho);

			session.getTransaction().commit();

			return vendaCabecalho;

		} catch (Exception e) {
			// The error dialog appears before the rollback. Because it is modal, the failed
			// transaction stays open until the user dismisses it.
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
	 * Builds one Criteria from every filled field of the filter. Each field adds an AND condition,
	 * except the customer-id, customer-name and seller-name conditions, which share the
	 * disjunction below. Results come newest dataVenda first, or null on any exception.
	 */
	public List<VendaCabecalho> filtrados(VendaCabecalhoFilter filtro) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
		
			// The fetch join loads each sale's customer in the same query. The alias lets later
			// conditions refer to cliente.* paths. As an inner join, it drops sales without a
			// customer.
			Criteria criteria = session.createCriteria(VendaCabecalho.class).setFetchMode("cliente", FetchMode.JOIN);
			criteria.createAlias("cliente", "cliente");
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			// Only the customer id and name and the seller name conditions go into this disjunction.
			// It is added to the criteria even when it is empty, so with none given it does not
			// narrow the result. With several given, either one matching is enough.
			org.hibernate.criterion.Disjunction or = Restrictions.disjunction();

			// Status codes: 1 ABERTO, 2 FINALIZADO, 3 ESTORNADO, 4 CANCELADO, 5 ORCAMENTO. Zero
			// and any other value add no status condition.
			if (filtro.getStatus() != 0) {
				if (filtro.getStatus() == 1) {
					criteria.add(org.hibernate.criterion.Restrictions.eq("status", StatusVenda.ABERTO));
				}

				if (filtro.getStatus() == 2) {
					criteria.add(org.hibernate.criterion.Restrictions.eq("status", StatusVenda.FINALIZADO));
				}
				if (filtro.getStatus() == 3) {
					criteria.add(org.hibernate.criterion.Restrictions.eq("status", StatusVenda.ESTORNADO));
				}

				if (filtro.getStatus() == 4) {
					criteria.add(org.hibernate.criterion.Restrictions.eq("status", StatusVenda.CANCELADO));
				}

				if (filtro.getStatus() == 5) {
					// Caso seja filtrado apenas por Orçamento
					filtro.setExibirOrcamentos(true);

					// Because exibirOrcamentos was just set to true, the exclusion below is
					// skipped. The flag stays set on the caller's filter object after this call.
					criteria.add(Restrictions.eq("status", StatusVenda.ORCAMENTO));
				}

			}

			// Unless budgets are explicitly shown, ORCAMENTO rows are excluded, even when status
			// is 0.
			if (!filtro.getExibirOrcamentos())
				criteria.add(org.hibernate.criterion.Restrictions.ne("status", StatusVenda.ORCAMENTO));

			// Both codVenda bounds are inclusive, and either may be given alone.
			if (filtro.getCodVendaDe() != null)
				criteria.add(org.hibernate.criterion.Restrictions.ge("codVenda", filtro.getCodVendaDe()));

			if (filtro.getCodVendaAte() != null)
				criteria.add(org.hibernate.criterion.Restrictions.le("codVenda", filtro.getCodVendaAte()));

			if (filtro.getDataVendaDe() != null) {

				// opcaoData 0 filters on dataVenda; any other value filters on dataFinalizacao.
				// The same choice applies to the upper bound below.
				if (filtro.getOpcaoData() == 0)
					criteria.add(org.hibernate.criterion.Restrictions.ge("dataVenda", filtro.getDataVendaDe()));
				else
					criteria.add(org.hibernate.criterion.Restrictions.ge("dataFinalizacao", filtro.getDataVendaDe()));
			}

			if (filtro.getDataVendaAte() != null) {
				if (filtro.getOpcaoData() == 0)
					criteria.add(org.hibernate.criterion.Restrictions.le("dataVenda", filtro.getDataVendaAte()));
				else
					criteria.add(org.hibernate.criterion.Restrictions.le("dataFinalizacao", filtro.getDataVendaAte()));
			}
			if (filtro.getCliente() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("cliente", filtro.getCliente()));
			}

			// City, state and route are compared on the joined customer, not on the sale.
			if (filtro.getCidade() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("cliente.cidadeId", filtro.getCidade()));
			}
			
			if (filtro.getEstado() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("cliente.estado", filtro.getEstado()));
			}

			if (filtro.getRota() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("cliente.rota", filtro.getRota()));
			}

			if (filtro.getFormaPagamento() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("formaPagamento", filtro.getFormaPagamento()));
			}
			
			
			// The formaPagamento alias is created only here, so the payment-type condition adds
			// its own inner join only when it is used.
			if (filtro.getTipoFormaPagamento() != null) {
				criteria.createAlias("formaPagamento", "f");
				criteria.add(org.hibernate.criterion.Restrictions.eq("f.tipoFormaPagamento", filtro.getTipoFormaPagamento()));
			}
			
			if (filtro.getTipoVenda() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("tipoVenda", filtro.getTipoVenda()));
			}
			
			if (filtro.getCategoriaVenda() != null) {
				criteria.add(org.hibernate.criterion.Restrictions.eq("categoriaVenda", filtro.getCategoriaVenda()));
			}
			
			// A disjunction with a single member behaves like the plain equality it holds.
			if (filtro.getUsuario() != null) {
				org.hibernate.criterion.Disjunction or2 = Restrictions.disjunction();
				or2.add(org.hibernate.criterion.Restrictions.eq("usuario", filtro.getUsuario()));
				criteria.add(or2);
			}
			
			
			
			if (filtro.getIdCliente() != null) {
					or.add(org.hibernate.criterion.Restrictions.eq("cliente.id", filtro.getIdCliente()));
			}
			if (StringUtils.isNotBlank(filtro.getNomeCliente())) {

				if (filtro.getComplementar() == 0) {
					// Mode 0 joins the words into one pattern. "casa verde" becomes
					// "%casa%verde%", and ANYWHERE wraps it in % again. It therefore matches names
					// containing those words in that order, case-insensitively. Repeated spaces
					// only add extra % signs.
					String[] textoSeparado = filtro.getNomeCliente().split(" ");
					String pesquisa = "%";
					for (int i = 0; i < textoSeparado.length; i++) {
						pesquisa += textoSeparado[i] + "%";
					}
					or.add(org.hibernate.criterion.Restrictions.ilike("cliente.razaoSocial", pesquisa, MatchMode.ANYWHERE));
				}
				// Mode 1 matches names starting with the text, 2 names ending with it, and 3 the
				// exact name, all case-insensitive. Any other mode adds no name condition.
				if (filtro.getComplementar() == 1) {
					
					or.add(org.hibernate.criterion.Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.START));
				}
				if (filtro.getComplementar() == 2) {
					or.add(org.hibernate.criterion.Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.END));
				}
				if (filtro.getComplementar() == 3) {
					or.add(org.hibernate.criterion.Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.EXACT));
				}
			}
			if (StringUtils.isNotBlank(filtro.getNomeUsuario())) {
				// The seller join is added only when a seller name is searched. ANYWHERE matches
				// any user name that contains the text.
				criteria.createAlias("usuario", "u");
				or.add(org.hibernate.criterion.Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
			}
			
			
			
			
			// The statuses array is ANDed with the single status code above, so a row must satisfy
			// both.
			if (filtro.getStatuses() != null && filtro.getStatuses().length > 0){
				criteria.add(org.hibernate.criterion.Restrictions.in("status", filtro.getStatuses()));
			}
		
			
			
			criteria.add(or);
			
			// Company scoping follows the same cargo rule as porCaixaAberto.
			if(!(Logado.getUsuario().getCargo().getMultiempresaVendas()))
				criteria.add(org.hibernate.criterion.Restrictions.eq("empresa", Logado.getEmpresa()));
			
			filtro.getCategoria();
			
			
			
			
			// opcaoEmissao 1 keeps only rows with nfeEmitida true, and 2 only those with false.
			// Zero or any other value leaves the flag unfiltered.
			if(filtro.getOpcaoEmissao() != 0) {
				
				if (filtro.getOpcaoEmissao() == 1) {
					criteria.add(org.hibernate.criterion.Restrictions.eq("nfeEmitida", true));
				}
				if (filtro.getOpcaoEmissao() == 2) {
					criteria.add(org.hibernate.criterion.Restrictions.eq("nfeEmitida", false));
				}
			}
			
			

			return criteria.addOrder(Order.desc("dataVenda")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Sums valorTotal per calendar day of the logged company's sales over the last numeroDeDias
	 * days, today included. Sales of every status are summed. Keys are ordered oldest to newest.
	 */
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// With numeroDeDias 7, this becomes 6. The start is today at midnight minus 6 days,
			// and the map gets 7 keys: that start day through today.
			numeroDeDias = numeroDeDias - 1;
			Calendar dataInicial = Calendar.getInstance();
			// Truncating to midnight makes the lower bound cover all of the first day, and makes
			// map keys fall on day starts like the grouped DATE values.
			dataInicial = org.apache.commons.lang3.time.DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			String query = "date(data_venda) as data";

			Criteria criteria = session.createCriteria(VendaCabecalho.class);
			
			// The SQL projection groups by date(data_venda) on the table's column and aliases it
			// "data". The sum is aliased "valor". aliasToBean then fills DataVenda through those
			// two names.
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection(query, "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(org.hibernate.criterion.Restrictions.eq("empresa", Logado.getEmpresa()))
			.add(org.hibernate.criterion.Restrictions.ge("dataVenda", dataInicial.getTime()));

			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();

			// Each returned day overwrites its zero entry. Days with no sales keep 0.0, so the
			// chart always has one point per day.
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
	
	public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias = numeroDeDias - 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = org.apache.commons.lang3.time.DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			String query = "date(data_venda) as data";

			// The inner join on formaPagamento leaves out sales without a payment method.
			Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("formaPagamento", "f");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection(query, "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(org.hibernate.criterion.Restrictions.eq("empresa", Logado.getEmpresa()))
			.add(org.hibernate.criterion.Restrictions.eq("f.numeroDias", 0)) 
			.add(org.hibernate.criterion.Restrictions.ge("dataVenda", dataInicial.getTime()));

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
	 * Together with aVistaValoresTotaisPorData, this splits sales by whether numeroDias is 0. Here
	 * only methods with a non-zero numeroDias are summed.
	 */
	public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias = numeroDeDias - 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = org.apache.commons.lang3.time.DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			String query = "date(data_venda) as data";

			Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("formaPagamento", "f");
			
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection(query, "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(org.hibernate.criterion.Restrictions.eq("empresa", Logado.getEmpresa()))
			.add(org.hibernate.criterion.Restrictions.ne("f.numeroDias", new Integer(0))) 
			.add(org.hibernate.criterion.Restrictions.ge("dataVenda", dataInicial.getTime()));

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
	 * Filters by the logged user instead of the company, with no empresa condition. Because ilike
	 * uses ANYWHERE, any user whose email contains the logged user's email also counts.
	 */
	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias = numeroDeDias - 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = org.apache.commons.lang3.time.DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			String query = "date(data_venda) as data";

			Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("usuario", "u");
			
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection(query, "date(data_venda)", new String[] { "data" }, new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(org.hibernate.criterion.Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE))
			.add(org.hibernate.criterion.Restrictions.ge("dataVenda", dataInicial.getTime()));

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
	 * Clones the calendar so the caller's start date is not moved. The inclusive loop yields
	 * numeroDeDias + 1 keys, which restores the caller's original count after its decrement. Start
	 * D with 2 gives D, D+1 and D+2, each 0.0. The TreeMap keeps them in date order.
	 */
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<>();
		for (int i = 0; i <= numeroDeDias; i++) {
			mapaInicial.put(dataInicial.getTime(), 0.0);
			dataInicial.add(Calendar.DAY_OF_MONTH, 1);
		}

		return mapaInicial;
	}
	
	
/**
 * Persists or updates the header exactly as given, without touching sinc or empresa. On failure it
 * rolls back, shows the modal error dialog and still returns the same object, so a non-null result
 * does not prove the save succeeded.
 */
public VendaCabecalho updateSinc(VendaCabecalho vendaCabecalho) {
		
	
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (vendaCabecalho.getId() == null)
				session.persist(vendaCabecalho);
			else
				session.update(vendaCabecalho);

			session.getTransaction().commit();
			return vendaCabecalho;

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar update sinc venda cabeçalho na web: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true);
			return vendaCabecalho;
		} finally {
			session.close();
		}
	}
	
	
}
