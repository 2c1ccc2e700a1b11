/*
 * Reads, saves and aggregates caixa entries, almost always limited to the logged empresa, through
 * Hibernate sessions, with two direct JDBC queries against MySQL. Each method opens its own
 * session, stores it in the shared session field and closes it in finally, so calls on one
 * instance must not overlap. Read methods mostly return null when a query fails, while the save,
 * remove and some search methods report errors in modal alert dialogs. The helper repositories
 * created in the constructor supply the open caixa header for saves and the cliente lookups that
 * fill entries missing a cliente.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.vo.DataCaixa;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class Caixas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Helper repositories built once per instance: vendasCabecalho and contasReceber locate the
	 * sale or receivable of an entry, clientes loads its cliente, and caixaCabecalhos finds the
	 * user's open header in guardar.
	 */
	private VendasCabecalho vendasCabecalho;

	private Clientes clientes;

	private ContasReceber contasReceber;

	private CaixaCabecalhos caixaCabecalhos;

	/**
	 * Connection settings are read once, when the instance is built, and feed the JDBC URL in
	 * buscarCaixasNativo and caixaPorFluxoSql. A change on HibernateUtilLocal later on is not seen
	 * by an existing instance.
	 */
	String enderecoBanco = HibernateUtilLocal.getIpServidor();
	String nomeBanco = HibernateUtilLocal.getNomeBancoServidor();
	String portaServidor = HibernateUtilLocal.getPortaServidor();
	String usuarioSql = HibernateUtilLocal.getUsuarioServidor();
	String senhaSql = HibernateUtilLocal.getSenhaServidor();	

	/**
	 * Digits and colons are not pattern letters, so "23:59:59" is copied as-is and any date
	 * formats as its day followed by 23:59:59, the last second of that day. caixaPorFluxoSql uses
	 * it as the inclusive end of its BETWEEN range.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd 23:59:59");

	/**
	 * Overwritten by every method that opens a session, so it only refers to the session of the
	 * most recent call.
	 */
	private Session session;

	public Caixas() {
		vendasCabecalho = new VendasCabecalho();
		clientes = new Clientes();
		contasReceber = new ContasReceber();
		caixaCabecalhos = new CaixaCabecalhos();
	}

	/**
	 * Returns the caixa with this primary key, or null when none exists or loading fails. The
	 * session is closed before return, so lazy associations of the result cannot be loaded
	 * afterwards.
	 */
	public Caixa porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Caixa.class, id);
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Only prints the valor column of every caixa row, of every empresa, to standard output and
	 * always returns null. The connection is closed in finally, and a failure while connecting or
	 * querying is swallowed.
	 */
	public List<Caixa> buscarCaixasNativo() throws SQLException {
		Connection conn = null;
		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + ":" + portaServidor + "/"
					+ nomeBanco + "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioSql, senhaSql);
			Statement statement = conn.createStatement();
			ResultSet rs = statement.executeQuery("SELECT valor FROM caixa");
			while (rs.next()) {
				System.out.println(rs.getString(1));
			}
		} catch (Exception e) {
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
		return null;
	}

	/** Buscar caixas que possuem fluxo de caixa - Financeiro */
	public List<Caixa> buscarCaixas() {
		// Stays null if the query fails, so callers must accept null as well as an empty list.
		List<Caixa> retorno = null;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);

			// Only entries linked to a fluxo de caixa are returned.
			criteria.add(Restrictions.isNotNull("fluxoCaixa"));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			retorno = criteria.list();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao buscar caixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return retorno;
		} finally {
			session.close();
		}
		return retorno;
	}

	/** Soma o valor dos caixas, opcionalmente por fluxo de caixa e a partir de uma data - Financeiro */
	public Double caixaPorFluxoSql(FluxoCaixa fluxoCaixa, Date dtInicial) throws SQLException {
		// Returns the sum as a Double and 0.0 when no row matches, because SQL SUM over zero rows
		// yields NULL and value keeps its start value. If the query fails, a dialog is shown and
		// 0.0 is returned as well.
		Connection conn = null;
		PreparedStatement statement;
		Double value = 0.0;
		try {
			
			System.out.println("FLUXO: " + fluxoCaixa);
			System.out.println("DATA INICIAL: " + dtInicial);
			
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + ":" + portaServidor + "/"
					+ nomeBanco + "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioSql, senhaSql);

			// Four query shapes: with or without a fluxo, and with or without a start date. The
			// date range always ends at the last second of today.
			if (fluxoCaixa != null) {
				System.out.println("ENTREI 01");
				if (dtInicial != null) {
					System.out.println("ENTREI 02");
					// The start date is written with its time of day, while the end is today at
					// 23:59:59, so entries after the start moment through the end of today are
					// counted.
					statement = conn.prepareStatement(
							"select sum(valor) from caixa where fluxo_caixa_id = " + fluxoCaixa.getId()
									+ " and empresa_id = " + Logado.getEmpresa().getId() + " and data BETWEEN '"
									+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dtInicial) + "' and '"
									+ formatData.format(new Date()) + "'");
				}else {
					System.out.println("ENTREI 03");
					statement = conn
							.prepareStatement(
									"select sum(valor) from caixa where fluxo_caixa_id = " + fluxoCaixa.getId()
											+ " and empresa_id = " + Logado.getEmpresa().getId());
				}
			} else {
				System.out.println("ENTREI 04");
				if (dtInicial != null) {
					System.out.println("ENTREI 05");
					statement = conn.prepareStatement(
							"select sum(valor) from caixa where empresa_id = " + Logado.getEmpresa().getId()
									+ " and data BETWEEN '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dtInicial)
									+ "' and '" + formatData.format(new Date())
									+ "'");
				}else {
					System.out.println("ENTREI 06");
					statement = conn
							.prepareStatement("select sum(valor) from caixa where empresa_id = " + Logado.getEmpresa().getId());
				}
			}
			ResultSet result = statement.executeQuery();
			// An aggregate query without GROUP BY always yields exactly one row, so a single
			// next() is enough.
			result.next();

			System.out.println("RESULT: " + result.toString());
			String sum = result.getString(1);
			System.out.println(sum);
			// The sum is read as a string and parsed, so a decimal column value such as "150.50"
			// becomes 150.5.
			if (sum != null) {
				value = Double.parseDouble(sum);
			}

		} catch (Exception exc) {
			System.out.println(exc.getMessage());
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao buscar caixa: /n" + Stack.getStack(exc, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return value;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
		return value;
	}

	/** Busca Caixas por fluxo de caixa - Financeiro */
	public List<Caixa> buscarCaixasPorFluxo(FluxoCaixa fluxoCaixa) {
		// Returns null when the query fails, after an alert dialog; an entry with another empresa
		// never matches.
		List<Caixa> retorno = null;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);

			criteria.add(Restrictions.eq("fluxoCaixa", fluxoCaixa));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			retorno = criteria.list();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao buscar caixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return retorno;
		} finally {
			session.close();
		}
		return retorno;
	}

	/** Listar todos os Caixas Sincronizados False */
	public List<Caixa> buscarCaixasSincFalse() {
		// Returns entries of the logged empresa whose sinc flag is 0, meaning not yet
		// synchronized; updateSinc is the method that writes the flag back. Null is returned after
		// an error dialog.
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<Caixa>) session
					.createQuery("FROM Caixa WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return null;
	}

	/** Buscar por nome */
	public Caixa porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);

			// Case-insensitive substring match, so "loja" matches any nome containing it.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// No match returns null. More than one match makes uniqueResult throw, and since only
			// NoResultException is caught, that exception reaches the caller after the session is
			// closed.
			return (Caixa) criteria.uniqueResult();
		} catch (NoResultException e) {
		} finally {
			session.close();
		}
		return null;
	}

	/** Buscar lista de Caixas por Cliente */
	public List<Caixa> buscarCaixaPorCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);
			// Collapses repeated root rows into one caixa each.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// The disjunction holds a single condition here, so it acts the same as a plain
			// equality on cliente.
			Disjunction or = Restrictions.disjunction();
			or.add(Restrictions.eq("cliente", cliente));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			criteria.add(or);

			// Newest entries first; null is returned if the query fails.
			return criteria.addOrder(Order.desc("data")).list();
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/** Buscar lista de Caixas por ContaPagar */
	public List<Caixa> buscarCaixaPorContaPagar(ContaPagar contaPagar) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);

			criteria.add(Restrictions.eq("contaPagar", contaPagar));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// All entries paid through this conta a pagar in the logged empresa, or null on
			// failure.
			return criteria.list();
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/** Buscar lista de Caixas por ContaReceber */
	public List<Caixa> buscarCaixaPorContaReceber(ContaReceber contareceber) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);

			criteria.add(Restrictions.eq("contaReceber", contareceber));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// All entries received through this conta a receber in the logged empresa, or null on
			// failure.
			return criteria.list();
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Stamps the entry with the logged empresa and resets pendente and sinc to false, so every
	 * save marks it for synchronization again.
	 */
	public Caixa guardar(Caixa caixa) {

		caixa.setEmpresa(Logado.getEmpresa());
		caixa.setPendente(false);
		caixa.setSinc(false);
		// When the empresa works with cash opening, the entry is tied to the header the user has
		// open; the lookup runs before the save session opens.
		if (Logado.getEmpresa().getAberturaCaixa()) {
			caixa.setCaixaCabecalho(caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge returns the managed copy, which carries any generated id; the variable is
			// reassigned so the caller gets that copy.
			caixa = (Caixa) session.merge(caixa);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Caixa salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar caixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// On failure the caller gets back the entry it passed, since the merge result never
			// reached the variable.
			return caixa;
		} finally {
			session.close();
		}
		return caixa;
	}

	/**
	 * Same stamping as guardar but with no open-header lookup and no success dialog, for batch
	 * saves.
	 */
	public Caixa guardarSemConfirmacao(Caixa caixa) {

		caixa.setEmpresa(Logado.getEmpresa());
		caixa.setPendente(false);
		caixa.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A new entry is persisted, so the same object receives the generated id. An existing
			// one is merged, and because the merge result is not kept, the returned object is the
			// argument itself.
			if (caixa.getId() == null) {
				session.persist(caixa);
			} else {
				session.merge(caixa);
			}
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar caixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return caixa;
		} finally {
			session.close();
		}
		return caixa;
	}

	/**
	 * Deletes the entry in its own transaction. A PersistenceException, such as one raised when
	 * other rows still refer to the entry, is rolled back and reported in a dialog; other
	 * exceptions go to the caller after the session is closed.
	 */
	public void remover(Caixa caixa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(caixa);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O caixa não pode ser excluido: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		} finally {
			session.close();
		}

	}

	/**
	 * Builds one criteria from the filter. Fields added to the disjunction (user name, cliente,
	 * cliente name, payment method, fornecedor name and cliente id) only need one match among
	 * them, while all other fields must each match. Null is returned if the query fails.
	 */
	public List<Caixa> filtrados(CaixaFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			Disjunction or = Restrictions.disjunction();
			// Tracks whether the "c" alias already exists on this criteria, because creating the
			// same alias twice on one criteria fails.
			boolean clienteAlias = false;

			if (filtro.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
			}

			// Only a non-blank name adds the join; an empty or whitespace-only name is ignored.
			if (StringUtils.isNotBlank(filtro.getNomeUsuario())) {
				criteria.createAlias("usuario", "u");
				or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
			}

			if (filtro.getCliente() != null) {
				or.add(Restrictions.eq("cliente", filtro.getCliente()));
			}

			if (org.apache.commons.lang3.StringUtils.isNotEmpty(filtro.getNomeCliente())) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				// Every word of the name is joined by wildcards: "ana silva" becomes
				// "%ana%silva%", which matches names holding those words in that order, with
				// anything between them.
				String[] textoSeparado = filtro.getNomeCliente().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa += textoSeparado[i] + "%";
				}
				or.add(Restrictions.ilike("c.razaoSocial", pesquisa, MatchMode.ANYWHERE));
			}

			if (filtro.getCategoriaCliente() != null) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				criteria.add(Restrictions.eq("c.categoriaCliente", filtro.getCategoriaCliente()));
			}

			if (filtro.getRota() != null) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				criteria.add(Restrictions.eq("c.rota", filtro.getRota()));
			}

			if (filtro.getFormaPagamento() != null) {
				or.add(Restrictions.eq("formaPagamento", filtro.getFormaPagamento()));
			}

			if (filtro.getTipoPassoa() != null) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				// Only the exact strings "Física" and "Jurídica" add a restriction; any other
				// value only adds the cliente join.
				if ("Física".equals(filtro.getTipoPassoa())) {
					criteria.add(Restrictions.eq("c.tipoPessoa", TipoPassoa.FISICA));
				}
				if ("Jurídica".equals(filtro.getTipoPassoa())) {
					clienteAlias = criarAliasCliente(criteria, clienteAlias);
					criteria.add(Restrictions.eq("c.tipoPessoa", TipoPassoa.JURIDICA));
				}
			}

			if (filtro.getLocalizacao() != null) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				// EXACT with ilike compares the whole value, ignoring case, without wildcards.
				criteria.add(Restrictions.ilike("c.localizacao", filtro.getLocalizacao(), MatchMode.EXACT));
			}

			if (StringUtils.isNotBlank(filtro.getNomeFornecedor())) {
				criteria.createAlias("fornecedor", "fornecedor");
				or.add(Restrictions.ilike("fornecedor.razaoSocial", filtro.getNomeFornecedor(), MatchMode.ANYWHERE));
			}

			if (filtro.getIdCliente() != null) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				or.add(Restrictions.eq("c.id", filtro.getIdCliente()));
			}

			// Faixa de Data
			if (filtro.getDataCaixaDe() != null) {
				criteria.add(Restrictions.ge("data", filtro.getDataCaixaDe()));
			}

			if (filtro.getDataCaixaAte() != null) {
				criteria.add(Restrictions.le("data", filtro.getDataCaixaAte()));
			}

			// Mostrar somente caixas pendentes
			if (filtro.getExibirPendentes()) {
				criteria.add(Restrictions.eq("pendente", true));
			} else {
				criteria.add(Restrictions.or(Restrictions.eq("pendente", false), Restrictions.eq("pendente", null)));
			}

			// Mostrar somente caixas que São decorrentes da venda
			if (filtro.getDecorrentesCrediario()) {
				System.out.println("ENTREI EM DECORRENTES DA VENDA");
				criteria.add(Restrictions.isNotNull("contaReceber"));
			}

			// The disjunction is added once, after all its conditions are collected. In Hibernate
			// an empty disjunction renders as an always-true condition and does not filter
			// anything.
			criteria.add(or);
			if (filtro.getFluxoCaixa() != null) {
				criteria.add(Restrictions.eq("fluxoCaixa", filtro.getFluxoCaixa()));
			}

			// tipo 1 keeps positive values, 2 negative and 3 zero; any other value keeps all
			// values. For example, an entry of -50.0 shows only with tipo 2 or with no tipo
			// filter.
			if (filtro.getTipo() == 1) {
				criteria.add(Restrictions.gt("valor", 0.0));
			}

			if (filtro.getTipo() == 2) {
				criteria.add(Restrictions.lt("valor", 0.0));
			}
			if (filtro.getTipo() == 3) {
				criteria.add(Restrictions.eq("valor", 0.0));
			}

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Starts empty so that an ordenarPor value outside 0 to 3 returns an empty list
			// without running the query.
			List<Caixa> r = new ArrayList<>();
			if (filtro.getOrdenarPor() == 0) {
				r = criteria.addOrder(Order.desc("data")).list();
			}
			if (filtro.getOrdenarPor() == 1) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				r = criteria.addOrder(Order.desc("c.razaoSocial")).list();
			}
			if (filtro.getOrdenarPor() == 2) {
				clienteAlias = criarAliasCliente(criteria, clienteAlias);
				r = criteria.addOrder(Order.desc("c.localizacao")).list();
			}
			if (filtro.getOrdenarPor() == 3) {
				// The alias is an inner join, so sorting by due date drops entries without a conta
				// a receber.
				criteria.createAlias("contaReceber", "contaReceber");
				r = criteria.addOrder(Order.desc("contaReceber.vencimento")).list();
			}

			return r;
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * For each entry without a cliente, takes the cliente from its sale or else from its
	 * receivable, then saves it through guardarSemConfirmacao. An entry with neither link is still
	 * saved, which resets its pendente and sinc flags.
	 */
	private void verificaClienteNull(List<Caixa> listcaixa) {
		for (int i = 0; i < listcaixa.size(); i++) {
			if (listcaixa.get(i).getCliente() == null) {
				if (listcaixa.get(i).getVendaCabecalho() != null) {
					listcaixa.get(i).setCliente(
							clientes.porId(vendasCabecalho.porId(listcaixa.get(i).getVendaCabecalho().getId()).getCliente().getId()));
				} else if(listcaixa.get(i).getContaReceber() != null){
					listcaixa.get(i).setCliente(
							clientes.porId(contasReceber.porId(listcaixa.get(i).getContaReceber().getId()).getCliente().getId()));
				}
				guardarSemConfirmacao(listcaixa.get(i));
			}
		}

	}

	/**
	 * Runs over the logged empresa only. It repairs entries without a
	 * cliente the same way verificaClienteNull does and reports the count and completion in
	 * dialogs.
	 */
	public void removernull() {
		// Local helpers hide the instance fields of the same names, and the lookups below use
		// these fresh ones.
		Clientes clientes = new Clientes();
		VendasCabecalho vendasCabecalho = new VendasCabecalho();
		ContasReceber contasReceber = new ContasReceber();
		new Caixas();
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);
			criteria.add(Restrictions.isNull("cliente"));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			List<Caixa> rList = criteria.list();
			// Shows how many entries of the logged empresa lack a cliente before any change is
			// made.
			JOptionPane.showMessageDialog(null, "tamanho da lista com informação de cliente null: " + rList.size());

			for (int i = 0; i < rList.size(); i++) {

				if (rList.get(i).getVendaCabecalho() != null) {

					rList.get(i).setCliente(clientes
							.porId(vendasCabecalho.porId(rList.get(i).getVendaCabecalho().getId()).getCliente().getId()));
				} else if (rList.get(i).getContaReceber() != null) {
					rList.get(i).setCliente(clientes
							.porId(contasReceber.porId(rList.get(i).getContaReceber().getId()).getCliente().getId()));
				}
				// Each entry is saved in its own session and transaction, so entries fixed before
				// a failure stay saved. The failure is swallowed and the completion dialog is not
				// shown.
				guardarSemConfirmacao(rList.get(i));

			}
			JOptionPane.showMessageDialog(null, "Finalizado com sucesso!");

		} catch (Exception e) {
		} finally {
			session.close();
		}
	}

	public List<Caixa> porContaReceber(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// createAlias makes an inner join, so entries without a conta a receber are left out
			// even when id is null. A null id returns every entry of the empresa that has one,
			// newest first.
			Criteria criteria = session.createCriteria(Caixa.class).createAlias("contaReceber", "c");
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			if (id != null) {
				criteria.add(Restrictions.eq("c.id", id));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.desc("data")).list();
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Returns the most recent entry of the cliente by date in the logged empresa, or null when it
	 * has none. A null cliente fails inside the try and also ends in null.
	 */
	public Caixa ultimoCaixa(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<Caixa> cList = (List<Caixa>) session.createQuery(
					"FROM Caixa WHERE empresa = '" + Logado.getEmpresa().getId() + "' AND cliente = '"
							+ cliente.getId() + "'" + " ORDER BY data DESC")
					.list();
			if (cList.size() > 0) {
				return cList.get(0);
			} else {
				return null;
			}

		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return null;
	}

	/** Retorna caixas por cabecalho de caixa */
	public List<Caixa> porCaixaCabecalho(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Inner join on the header: with a null id every entry of the empresa that has any
			// header is returned.
			Criteria criteria = session.createCriteria(Caixa.class).createAlias("caixaCabecalho", "c");
			if (id != null) {
				criteria.add(Restrictions.eq("c.id", id));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}
	
	/**Retorna os caixas de vendas cuja forma de pagamento recebe automaticamente, no período do cabecalho de caixa*/
	public List<Caixa> porCaixaBancario(CaixaCabecalho caixaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Caixa.class);
			criteria.createAlias("vendaCabecalho", "vendaCabecalho");
			criteria.createAlias("vendaCabecalho.formaPagamento", "formaPagamento");
			criteria.add(Restrictions.eq("formaPagamento.receberAuto", true));
			
			// The start is set to the opening day at 00:00:00, so entries from earlier on that day
			// are included. The check on the closing date that follows is separate and applies
			// whether or not there is an opening date.
			if(caixaCabecalho.getDataAbertura() != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(caixaCabecalho.getDataAbertura());
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				criteria.add(Restrictions.ge("data", calendar.getTime()));
			} if (caixaCabecalho.getDataFechamento() != null) {
				criteria.add(Restrictions.le("data", caixaCabecalho.getDataFechamento()));
			}else {
				criteria.add(Restrictions.le("data", new Date()));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Session.update reattaches a detached entry and writes all its columns, so this is how a
	 * changed sinc flag, or any other field, is saved without the reset done by guardar.
	 */
	public Caixa updateSinc(Caixa caixa) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(caixa);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc caixa: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return caixa;
		} finally {
			session.close();
		}
		return caixa;
	}

	/**
	 * Returns one total per day for the last numeroDeDias days, today included, in date order. For
	 * 7, the count becomes 6, the start is today at midnight minus 6 days, and the map gets 7
	 * keys.
	 */
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			// Truncating to the day removes the time, so every key is a midnight and the query
			// covers whole days.
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(Caixa.class);
			// Groups rows by the SQL date part of data and sums valor per day. The aliases "data"
			// and "valor" must match the properties of DataCaixa for aliasToBean to fill them.
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data) as data", "date(data)", new String[] { "data" },
							new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valor").as("valor")))
					.add(Restrictions.eq("empresa", Logado.getEmpresa()))
					.add(Restrictions.ge("data", dataInicial.getTime()));
			List<DataCaixa> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCaixa.class))
					.list();

			// Query results overwrite the zero placeholders; days without entries keep 0.0. A key
			// only matches when the returned date equals the placeholder midnight.
			for (DataCaixa dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(Caixa.class).createAlias("usuario", "u");

			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data) as data", "date(data)", new String[] { "data" },
							new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valor").as("valor")))
					.add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE))
					.add(Restrictions.ge("data", dataInicial.getTime()));

			List<DataCaixa> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCaixa.class))
					.list();

			for (DataCaixa dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * The sale id is compared as a quoted literal, and every empresa is searched.
	 * NoResultException is not thrown by list(), so a sale without entries yields an empty list;
	 * other failures reach the caller after the session is closed.
	 */
	public List<Caixa> porVendaCabecalho(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<Caixa>) session.createQuery("from Caixa where vendaCabecalho = '" + id + "'").list();
		} catch (NoResultException e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Only the entries of the sale that also belong to a conta a receber, as the crediário rows
	 * do.
	 */
	public List<Caixa> porVendaCabecalhoContaReceber(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<Caixa>) session
					.createQuery("from Caixa where vendaCabecalho = '" + id + "' AND contaReceber IS NOT NULL").list();
		} catch (NoResultException e) {
		} finally {
			session.close();
		}
		return null;
	}

	// Se houver caixa relacionado a venda, não poderá ter índice de alteração.
	public List<Caixa> possibilidadeEdicaoVenda(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Same query as porVendaCabecalhoContaReceber; a non-empty result means the sale has
			// entries tied to receivables.
			return (List<Caixa>) session
					.createQuery("from Caixa where vendaCabecalho = '" + id + "' AND contaReceber IS NOT NULL").list();
		} catch (NoResultException e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Builds numeroDeDias + 1 keys, one per midnight from dataInicial on, each with 0.0. The
	 * calendar is cloned so the caller's start date is not moved; a numeroDeDias of 0 gives one
	 * key, and a negative value gives none.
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
	 * Creates the "c" alias for cliente only once per criteria and returns true.
	 */
	private boolean criarAliasCliente(Criteria criteria, boolean criado) {
		if (!criado) {
			criteria.createAlias("cliente", "c");
		}
		return true;
	}

}
