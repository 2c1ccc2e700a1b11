/*
 * Copies local role records to the company's database on the web server, one upsert per role.
 * Sincronizar picks which local rows to send and hands each one to sinc. sinc opens its own
 * connection and binds every permission and descriptive field into a single INSERT ... ON
 * DUPLICATE KEY UPDATE. When that succeeds, it marks the role as synced both on the server and in
 * the local store. The server address and database name are read from the logged-in session when
 * the object is built, and each sinc call reassigns and closes the shared connection and statement
 * fields.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.repository.Cargos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * The address and database name fields are computed once, during construction, from Logado. A
 * logged-in company with a CNPJ must therefore exist before an instance is created, or the
 * constructor throws NullPointerException. Later session changes do not reach an instance that
 * already exists.
 */
public class SincronizarCargos {

	/* Connection and statement used with the web server database */
	private Connection conn;
	/**
	 * Every call to sinc reassigns both fields and closes them in its finally block, so nothing
	 * they hold carries over from one call to the next.
	 */
	private PreparedStatement pstmt;

	/* Address of the web server */
	private String enderecoBanco = Logado.getIpServidorWeb();

	/*
	 * Database name: "cnpj" followed by the company's CNPJ without dots, slashes
	 * and dashes
	 */
	private String nomeBanco = "cnpj"
			+ Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

	/**
	 * Local repository that supplies the rows to send and receives updateSinc once a row has
	 * reached the server.
	 */
	private Cargos cargos = new Cargos();

	/**
	 * Upserts one role on the web server and, only if that succeeds, flags it as synced locally.
	 * Any failure inside the try is reported in dialogs and swallowed, so callers keep going. Only
	 * a SQLException raised while closing in finally leaves the method.
	 */
	public void sinc(Cargo cargo) throws SQLException {
		// The URL joins the session address with nomeBanco; for a CNPJ of 12.345.678/0001-90 the
		// database name is cnpj12345678000190. User and password come from the
		// sincronizacao.usuario and sincronizacao.senha system properties, falling back to the
		// built-in defaults when those are unset.
		try {
			/* Opens a new connection with the WEB Server */
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?autoReconnect=true&sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "<db-user>"), System.getProperty("sincronizacao.senha", "<db-password>"));

			// Placeholder positions follow this column list, not the update list: id is 1, id_sinc
			// 30, nome 34, observacao 35, sinc 39 and empresa_id 45. Adding a column therefore
			// means renumbering every later setter. id is absent from the update part, so an
			// existing row with the same key keeps its id while every other column is replaced.
			String sql = "INSERT INTO `cargo` (`id`, `acesso_agencias`, `acesso_balanco`, `acesso_bancos`, `acesso_boletos`, `acesso_caixa`, `acesso_cargos`, `acesso_categorias`, `acesso_cfop`, `acesso_clientes`, `acesso_cofins`, `acesso_comissoes`, `acesso_compras`, `acesso_configuracoes_empresa`, `acesso_configuracoes_fiscais`, `acesso_configuracoes_usuario`, `acesso_consulta_venda`, `acesso_consultar_nfe`, `acesso_consultar_nfe_recebido`, `acesso_contas_bancarias`, `acesso_contas_pagar`, `acesso_contas_receber`, `acesso_csons`, `acesso_espelho_vendas`, `acesso_ferramentas`, `acesso_formas_pagamento`, `acesso_fornecedores`, `acesso_funcionarios`, `acesso_icms`, `id_sinc`, `acesso_ipi`, `acesso_marcas`, `acesso_ncm`, `nome`, `observacao`, `acesso_pdv`, `acesso_produtos`, `acesso_rotas`, `sinc`, `acesso_transportadoras`, `acesso_unidades`, `acesso_usuarios`, `acesso_veiculos`, `acesso_venda_detalhada`, `empresa_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `acesso_agencias`=VALUES(`acesso_agencias`), `acesso_balanco`=VALUES(`acesso_balanco`),"
					+ " `acesso_bancos`=VALUES(`acesso_bancos`), `acesso_boletos`=VALUES(`acesso_boletos`), `acesso_caixa`=VALUES(`acesso_caixa`),"
					+ " `acesso_cargos`=VALUES(`acesso_cargos`), `acesso_categorias`=VALUES(`acesso_categorias`), `acesso_cfop`=VALUES(`acesso_cfop`),"
					+ " `acesso_clientes`=VALUES(`acesso_clientes`), `acesso_cofins`=VALUES(`acesso_cofins`), `acesso_comissoes`=VALUES(`acesso_comissoes`),"
					+ " `acesso_compras`=VALUES(`acesso_compras`), `acesso_configuracoes_empresa`=VALUES(`acesso_configuracoes_empresa`), `acesso_configuracoes_fiscais`=VALUES(`acesso_configuracoes_fiscais`),"
					+ " `acesso_configuracoes_usuario`=VALUES(`acesso_configuracoes_usuario`), `acesso_consulta_venda`=VALUES(`acesso_consulta_venda`), `acesso_consultar_nfe`=VALUES(`acesso_consultar_nfe`),"
					+ " `acesso_consultar_nfe_recebido`=VALUES(`acesso_consultar_nfe_recebido`), `acesso_contas_bancarias`=VALUES(`acesso_contas_bancarias`), `acesso_contas_pagar`=VALUES(`acesso_contas_pagar`),"
					+ " `acesso_contas_receber`=VALUES(`acesso_contas_receber`), `acesso_csons`=VALUES(`acesso_csons`), `acesso_espelho_vendas`=VALUES(`acesso_espelho_vendas`),"
					+ " `acesso_ferramentas`=VALUES(`acesso_ferramentas`), `acesso_formas_pagamento`=VALUES(`acesso_formas_pagamento`), `acesso_fornecedores`=VALUES(`acesso_fornecedores`),"
					+ " `acesso_funcionarios`=VALUES(`acesso_funcionarios`), `acesso_icms`=VALUES(`acesso_icms`), `id_sinc`=VALUES(`id_sinc`),"
					+ " `acesso_ipi`=VALUES(`acesso_ipi`), `acesso_marcas`=VALUES(`acesso_marcas`), `acesso_ncm`=VALUES(`acesso_ncm`),"
					+ " `nome`=VALUES(`nome`), `observacao`=VALUES(`observacao`), `acesso_pdv`=VALUES(`acesso_pdv`),"
					+ " `acesso_produtos`=VALUES(`acesso_produtos`), `acesso_rotas`=VALUES(`acesso_rotas`), `sinc`=VALUES(`sinc`),"
					+ " `acesso_transportadoras`=VALUES(`acesso_transportadoras`), `acesso_unidades`=VALUES(`acesso_unidades`), `acesso_usuarios`=VALUES(`acesso_usuarios`),"
					+ " `acesso_veiculos`=VALUES(`acesso_veiculos`), `acesso_venda_detalhada`=VALUES(`acesso_venda_detalhada`), `empresa_id`=VALUES(`empresa_id`)";
			pstmt = conn.prepareStatement(sql);

			// Each permission is written as its enum constant's name(), so renaming a constant
			// changes the text stored on the server. A null permission becomes SQL NULL rather
			// than any default value.
			pstmt.setLong(1, cargo.getId());
			if (cargo.getAgencias() != null) {
				pstmt.setString(2, cargo.getAgencias().name());
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}
			if (cargo.getBalanco() != null) {
				pstmt.setString(3, cargo.getBalanco().name());
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}
			if (cargo.getBancos() != null) {
				pstmt.setString(4, cargo.getBancos().name());
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}
			if (cargo.getBoletos() != null) {
				pstmt.setString(5, cargo.getBoletos().name());
			} else {
				pstmt.setNull(5, java.sql.Types.VARCHAR);
			}
			if (cargo.getCaixa() != null) {
				pstmt.setString(6, cargo.getCaixa().name());
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}
			if (cargo.getCargos() != null) {
				pstmt.setString(7, cargo.getCargos().name());
			} else {
				pstmt.setNull(7, java.sql.Types.VARCHAR);
			}
			if (cargo.getCategorias() != null) {
				pstmt.setString(8, cargo.getCategorias().name());
			} else {
				pstmt.setNull(8, java.sql.Types.VARCHAR);
			}
			if (cargo.getCfop() != null) {
				pstmt.setString(9, cargo.getCfop().name());
			} else {
				pstmt.setNull(9, java.sql.Types.VARCHAR);
			}
			if (cargo.getClientes() != null) {
				pstmt.setString(10, cargo.getClientes().name());
			} else {
				pstmt.setNull(10, java.sql.Types.VARCHAR);
			}
			if (cargo.getCofins() != null) {
				pstmt.setString(11, cargo.getCofins().name());
			} else {
				pstmt.setNull(11, java.sql.Types.VARCHAR);
			}
			if (cargo.getComissoes() != null) {
				pstmt.setString(12, cargo.getComissoes().name());
			} else {
				pstmt.setNull(12, java.sql.Types.VARCHAR);
			}
			if (cargo.getCompras() != null) {
				pstmt.setString(13, cargo.getCompras().name());
			} else {
				pstmt.setNull(13, java.sql.Types.VARCHAR);
			}
			if (cargo.getConfiguracoesEmpresa() != null) {
				pstmt.setString(14, cargo.getConfiguracoesEmpresa().name());
			} else {
				pstmt.setNull(14, java.sql.Types.VARCHAR);
			}
			if (cargo.getConfiguracoesFiscais() != null) {
				pstmt.setString(15, cargo.getConfiguracoesFiscais().name());
			} else {
				pstmt.setNull(15, java.sql.Types.VARCHAR);
			}
			if (cargo.getConfiguracoesUsuario() != null) {
				pstmt.setString(16, cargo.getConfiguracoesUsuario().name());
			} else {
				pstmt.setNull(16, java.sql.Types.VARCHAR);
			}
			if (cargo.getConsultaVenda() != null) {
				pstmt.setString(17, cargo.getConsultaVenda().name());
			} else {
				pstmt.setNull(17, java.sql.Types.VARCHAR);
			}
			if (cargo.getConsultarNfe() != null) {
				pstmt.setString(18, cargo.getConsultarNfe().name());
			} else {
				pstmt.setNull(18, java.sql.Types.VARCHAR);
			}
			if (cargo.getConsultarNfeRecebido() != null) {
				pstmt.setString(19, cargo.getConsultarNfeRecebido().name());
			} else {
				pstmt.setNull(19, java.sql.Types.VARCHAR);
			}
			if (cargo.getContasBancarias() != null) {
				pstmt.setString(20, cargo.getContasBancarias().name());
			} else {
				pstmt.setNull(20, java.sql.Types.VARCHAR);
			}
			if (cargo.getContasPagar() != null) {
				pstmt.setString(21, cargo.getContasPagar().name());
			} else {
				pstmt.setNull(21, java.sql.Types.VARCHAR);
			}
			if (cargo.getContasReceber() != null) {
				pstmt.setString(22, cargo.getContasReceber().name());
			} else {
				pstmt.setNull(22, java.sql.Types.VARCHAR);
			}
			if (cargo.getCsons() != null) {
				pstmt.setString(23, cargo.getCsons().name());
			} else {
				pstmt.setNull(23, java.sql.Types.VARCHAR);
			}
			if (cargo.getEspelhoVendas() != null) {
				pstmt.setString(24, cargo.getEspelhoVendas().name());
			} else {
				pstmt.setNull(24, java.sql.Types.VARCHAR);
			}
			if (cargo.getFerramentas() != null) {
				pstmt.setString(25, cargo.getFerramentas().name());
			} else {
				pstmt.setNull(25, java.sql.Types.VARCHAR);
			}
			if (cargo.getFormasPagamento() != null) {
				pstmt.setString(26, cargo.getFormasPagamento().name());
			} else {
				pstmt.setNull(26, java.sql.Types.VARCHAR);
			}
			if (cargo.getFornecedores() != null) {
				pstmt.setString(27, cargo.getFornecedores().name());
			} else {
				pstmt.setNull(27, java.sql.Types.VARCHAR);
			}
			if (cargo.getFuncionarios() != null) {
				pstmt.setString(28, cargo.getFuncionarios().name());
			} else {
				pstmt.setNull(28, java.sql.Types.VARCHAR);
			}
			if (cargo.getIcms() != null) {
				pstmt.setString(29, cargo.getIcms().name());
			} else {
				pstmt.setNull(29, java.sql.Types.VARCHAR);
			}
			// id_sinc is the one nullable numeric field in this statement; when present it is
			// bound as a long.
			if (cargo.getIdSinc() != null) {
				pstmt.setLong(30, cargo.getIdSinc());
			} else {
				pstmt.setNull(30, java.sql.Types.LONGVARCHAR);
			}
			if (cargo.getIpi() != null) {
				pstmt.setString(31, cargo.getIpi().name());
			} else {
				pstmt.setNull(31, java.sql.Types.VARCHAR);
			}
			if (cargo.getMarcas() != null) {
				pstmt.setString(32, cargo.getMarcas().name());
			} else {
				pstmt.setNull(32, java.sql.Types.VARCHAR);
			}
			if (cargo.getNcm() != null) {
				pstmt.setString(33, cargo.getNcm().name());
			} else {
				pstmt.setNull(33, java.sql.Types.VARCHAR);
			}
			if (cargo.getNome() != null) {
				pstmt.setString(34, cargo.getNome());
			} else {
				pstmt.setNull(34, java.sql.Types.VARCHAR);
			}
			if (cargo.getObservacao() != null) {
				pstmt.setString(35, cargo.getObservacao());
			} else {
				pstmt.setNull(35, java.sql.Types.VARCHAR);
			}
			if (cargo.getPdv() != null) {
				pstmt.setString(36, cargo.getPdv().name());
			} else {
				pstmt.setNull(36, java.sql.Types.VARCHAR);
			}
			if (cargo.getProdutos() != null) {
				pstmt.setString(37, cargo.getProdutos().name());
			} else {
				pstmt.setNull(37, java.sql.Types.VARCHAR);
			}
			if (cargo.getRotas() != null) {
				pstmt.setString(38, cargo.getRotas().name());
			} else {
				pstmt.setNull(38, java.sql.Types.VARCHAR);
			}
			// The server copy is always written as synced, whatever the local flag says at this
			// point.
			pstmt.setBoolean(39, true);
			if (cargo.getTransportadoras() != null) {
				pstmt.setString(40, cargo.getTransportadoras().name());
			} else {
				pstmt.setNull(40, java.sql.Types.VARCHAR);
			}
			if (cargo.getUnidades() != null) {
				pstmt.setString(41, cargo.getUnidades().name());
			} else {
				pstmt.setNull(41, java.sql.Types.VARCHAR);
			}
			if (cargo.getUsuarios() != null) {
				pstmt.setString(42, cargo.getUsuarios().name());
			} else {
				pstmt.setNull(42, java.sql.Types.VARCHAR);
			}
			if (cargo.getVeiculos() != null) {
				pstmt.setString(43, cargo.getVeiculos().name());
			} else {
				pstmt.setNull(43, java.sql.Types.VARCHAR);
			}
			if (cargo.getVendaDetalhada() != null) {
				pstmt.setString(44, cargo.getVendaDetalhada().name());
			} else {
				pstmt.setNull(44, java.sql.Types.VARCHAR);
			}
			// There is no null check here: a role without a company throws NullPointerException,
			// which the catch below turns into an error dialog, and the role is not marked synced.
			pstmt.setLong(45, cargo.getEmpresa().getId());

			pstmt.executeUpdate();
			/*
			 * After the sync, set the sync status into true and persist it in the Database
			 */
			cargo.setSinc(true);
			// The local flag is set only after executeUpdate returns. If updateSinc then fails,
			// the server row is already written while the local store still lists the role as
			// unsynced. The next incremental run sends it again, and the upsert simply overwrites
			// the row.
			cargos.updateSinc(cargo);

		} catch (Exception e) {
			// Two separate dialogs appear, first the role's name and then the exception's
			// toString. Each blocks until dismissed, so every failing role in a batch needs two
			// clicks.
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O CARGO: " + cargo.getNome());
			JOptionPane.showMessageDialog(null, e);
			// If getConnection itself failed, conn may still be null here, so it is only closed
			// when present. The connection reopened below is closed again immediately by finally.
			try {
				if (conn != null) {
					conn.close();
				}
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
						System.getProperty("sincronizacao.usuario", "<db-user>"), System.getProperty("sincronizacao.senha", "<db-password>"));
			} catch (SQLException e2) {
				// Server still unreachable; this row stays unsynced and the next row is tried.
			}
		} finally {
			// Runs on success and failure alike and closes the connection before the statement. A
			// SQLException from either close propagates to the caller.
			if (conn != null) {
				conn.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		/* Populates the List with the Data from the Local Database */
		List<Cargo> listaCargos = null;
		if (todos) {
			listaCargos = cargos.buscarCargos();
		} else {
			listaCargos = cargos.buscarCargosSincFalse();
		}

		/*
		 * If the list returns empty, fetches the roles without a company from the
		 * Local Database
		 */
		if (listaCargos.size() == 0) {
			listaCargos = cargos.buscarCargosSemEmpresa();

			/* Sets the Logged Company as the company of those roles */
			if (listaCargos.size() > 0) {
				for (int i = 0; i < listaCargos.size(); i++) {
					// The company is set only on the in-memory objects, which supplies empresa_id
					// for the upsert; sinc later passes these same objects to updateSinc.
					listaCargos.get(i).setEmpresa(Logado.getEmpresa());
				}
			}
		}

		/* If there is any data, then try to Sync it */
		if (listaCargos.size() > 0) {
			try {

				/* Uses the previous insert method to make the sync */
				for (int i = 0; i < listaCargos.size(); i++) {
					// sinc catches its own failures, so one bad role does not stop the loop. Only
					// a SQLException from sinc's finally block reaches the catch below and ends
					// the batch.
					sinc(listaCargos.get(i));
				}
			} catch (Exception e) {
				// Shows the full stack trace built by Stack.getStack. Roles after the failing one
				// are not attempted in this run and stay as they are locally.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR CARGO: " + Stack.getStack(e, null));
			}
		}
	}
}
