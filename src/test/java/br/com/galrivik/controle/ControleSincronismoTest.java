package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.repository.Cargos;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.web.CaixaMobilesWeb;
import br.com.galrivik.repository.web.EmpresasWeb;
import br.com.galrivik.repository.web.FuncionariosWeb;
import br.com.galrivik.repository.web.ProdutosLoteWeb;
import br.com.galrivik.repository.web.RotasWeb;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;

import org.junit.jupiter.api.Test;

/**
 * The sync job as the sync button runs it (ControleSincronismo), against the company's web
 * database on the local MariaDB (servidor.web unset, so 127.0.0.1), which the test creates.
 */
class ControleSincronismoTest {

	private static final String CNPJ = "41.852.396/0001-07";
	private static final String BANCO_WEB = "cnpj41852396000107";

	@Test
	void enviaOsRegistrosLocaisETrazAVendaDoCelular() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = empresaComBancoWeb();
		try {
			Cargo cargo = new Cargo();
			cargo.setNome("Vendedor externo");
			cargo = new Cargos().guardar(cargo);
			Cliente cliente = new Cliente();
			cliente.setRazaoSocial("Mercearia do Porto");
			cliente = new Clientes().guardar(cliente);
			Produto produto = new Produto();
			produto.setNome("Farinha 1kg");
			produto.setAtivo(true);
			produto = new Produtos().guardar(produto);
			VendaCabecalho venda = new VendaCabecalho();
			venda.setCliente(cliente);
			venda.setDataVenda(new java.util.Date());
			venda.setStatus(StatusVenda.FINALIZADO);
			venda.setValorTotal(13.0);
			VendaDetalhe item = new VendaDetalhe();
			item.setVendaCabecalho(venda);
			item.setProduto(produto);
			item.setQuantidade(2.0);
			item.setValorVendaUnitario(6.5);
			item.setValorTotal(13.0);
			venda.setVendaDetalheList(new ArrayList<>(List.of(item)));
			venda = new VendasCabecalho().guardar(venda);

			sincronizar();

			assertEquals("Mercearia do Porto", valorWeb("SELECT razaoSocial FROM cliente WHERE id = ?", cliente.getId()));
			assertEquals("Farinha 1kg", valorWeb("SELECT nome FROM produto WHERE id = ?", produto.getId()));
			assertEquals(String.valueOf(cliente.getId()), valorWeb("SELECT cliente_id FROM venda_cabecalho WHERE id = ?", venda.getId()));
			assertEquals(String.valueOf(venda.getId()), valorWeb("SELECT venda_cabecalho_id FROM venda_detalhe WHERE produto_id = ?", produto.getId()));
			assertTrue(new Clientes().porId(cliente.getId()).getSinc());
			assertTrue(new Produtos().porId(produto.getId()).getSinc());
			assertTrue(new VendasCabecalho().porId(venda.getId()).getSinc());

			// A sale made on a phone for the client just sent up.
			long idMobile;
			try (Connection web = conectar(BANCO_WEB); PreparedStatement ps = web.prepareStatement("INSERT INTO venda_cabecalho_mobile (codVenda, data_venda, status, cliente_id, empresa_id, valor_total, observacao, sinc) VALUES (?, NOW(), ?, ?, ?, ?, ?, 0)", Statement.RETURN_GENERATED_KEYS)) {
				ps.setLong(1, 7001);
				ps.setString(2, StatusVenda.FINALIZADO.name());
				ps.setLong(3, cliente.getId());
				ps.setLong(4, empresa.getId());
				ps.setDouble(5, 19.5);
				ps.setString(6, "Venda do celular");
				ps.executeUpdate();
				ResultSet rs = ps.getGeneratedKeys();
				rs.next();
				idMobile = rs.getLong(1);
				try (PreparedStatement pd = web.prepareStatement("INSERT INTO venda_detalhe_mobile (venda_cabecalho_mobile_id, produto_id, quantidade, valor_venda_unitario, valor_total, empresa_id, sinc) VALUES (?, ?, 3, 6.5, 19.5, ?, 0)")) {
					pd.setLong(1, idMobile);
					pd.setLong(2, produto.getId());
					pd.setLong(3, empresa.getId());
					pd.executeUpdate();
				}
				// Stock held on the web side, then the product is edited again and resent.
				web.createStatement().executeUpdate("UPDATE produto SET estoque = 7 WHERE id = " + produto.getId());
			}
			new Produtos().guardar(produto);

			// The role is edited again: with no role pending, SincronizarCargos would take every
			// role of the local database for this company.
			new Cargos().guardar(cargo);
			sincronizar();

			VendaCabecalho trazida = null;
			for (VendaCabecalho v : new VendasCabecalho().buscarVendasCabecalhoPorCliente(cliente)) {
				if ("Venda do celular".equals(v.getObservacao())) {
					trazida = v;
				}
			}
			assertEquals("7.0", valorWeb("SELECT estoque FROM produto WHERE id = ?", produto.getId()));
			assertEquals(19.5, trazida.getValorTotal());
			assertEquals(Long.valueOf(7001), trazida.getCodVenda());
			assertEquals("1", valorLocal("SELECT COUNT(*) FROM venda_detalhe WHERE quantidade = 3 AND venda_cabecalho_id = ?", trazida.getId()));
			assertEquals("1", valorWeb("SELECT sinc + 0 FROM venda_cabecalho_mobile WHERE id = ?", idMobile));
			assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.startsWith("Foi sincronizado um total de 1 venda(s) com sucesso!")), Dialogos.mensagens().toString());
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	@Test
	void sincronizarDeNovoLevaAConfiguracaoFiscalAlteradaParaAWeb() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		empresaComBancoWeb();
		try {
			ControleConfiguracaoFiscal fiscal = new ControleConfiguracaoFiscal();
			fiscal.setNfeConfiguracaoPadraoEdicao(new NfeConfiguracaoPadrao());
			// Each reference the sync sends (ambiente, natureza, CFOP, NCM, ICMS …) gets the first row of its table.
			for (Method setter : NfeConfiguracaoPadrao.class.getMethods()) {
				if (setter.getName().startsWith("set") && setter.getParameterTypes()[0].isAnnotationPresent(Entity.class)) {
					setter.invoke(fiscal.getNfeConfiguracaoPadraoEdicao(), BancoDeTeste.primeiro(setter.getParameterTypes()[0]));
				}
			}
			fiscal.getNfeConfiguracaoPadraoEdicao().setSerie(1);
			fiscal.salvar();
			sincronizar();

			fiscal.getNfeConfiguracaoPadraoEdicao().setSerie(2);
			fiscal.salvar();
			sincronizar();

			assertTrue(Dialogos.mensagens().stream().noneMatch(m -> m.contains("ERRO AO SINCRONIZAR")), Dialogos.mensagens().toString());
			assertEquals("2", valorWeb("SELECT serie FROM nfe_configuracao_padrao WHERE id = ?", fiscal.getNfeConfiguracaoPadraoEdicao().getId()));
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/** A web database without the product table: the failed product upload reaches whoever ran the sync. */
	@Test
	void falhaAoEnviarOsProdutosChegaAQuemSincronizou() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		empresaComBancoWeb();
		try {
			Produto produto = new Produto();
			produto.setNome("Açúcar 1kg");
			produto.setAtivo(true);
			new Produtos().guardar(produto);
			try (Connection web = conectar(BANCO_WEB); Statement st = web.createStatement()) {
				st.execute("DROP TABLE produto");
			}

			assertThrows(RuntimeException.class, () -> sincronizar());
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/** Client repair of the phone receipts (CaixaMobilesWeb.removernull): one linked only to a receivable takes its client. */
	@Test
	void caixaMobileSemClienteRecebeOClienteDaContaAReceber() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = empresaComBancoWeb();
		try {
			empresaNaWeb(empresa);
			long cliente = inserirWeb("INSERT INTO cliente (razaoSocial, empresa_id) VALUES (?, ?)", "Bazar da Praia", empresa.getId());
			long conta = inserirWeb("INSERT INTO conta_receber (valor_documento, valor_devido, cliente_id, empresa_id) VALUES (50, 50, ?, ?)", cliente, empresa.getId());
			long recebimento = inserirWeb("INSERT INTO caixa_mobile (data, valor, conta_receber_id, empresa_id) VALUES (NOW(), 50, ?, ?)", conta, empresa.getId());

			new CaixaMobilesWeb().removernull();

			assertEquals(String.valueOf(cliente), valorWeb("SELECT cliente_id FROM caixa_mobile WHERE id = ?", recebimento));
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/** Lot lookup by product code on the web database: a product with two lots gives one of them. */
	@Test
	void loteDoProdutoComDoisLotesNaWeb() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = empresaComBancoWeb();
		try {
			empresaNaWeb(empresa);
			long produto = inserirWeb("INSERT INTO produto (nome, codigo, ativo, promocao, bonificar, empresa_id) VALUES (?, ?, 1, 0, 0, ?)", "Dipirona 500mg", "7891", empresa.getId());
			for (String lote : new String[] { "L01", "L02" }) {
				inserirWeb("INSERT INTO produto_lote (produto_id, lote, quantidade, recebido, empresa_id) VALUES (?, ?, 10, 1, ?)", produto, lote, empresa.getId());
			}

			ProdutoLote lote = new ProdutosLoteWeb().porCodigoProduto("7891");

			assertEquals(Long.valueOf(produto), lote.getProduto().getId());
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/** Route lookup by part of its name on the web database: a part two routes share finds no single route. */
	@Test
	void rotaPorParteDoNomeDeDuasRotasNaWeb() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = empresaComBancoWeb();
		try {
			empresaNaWeb(empresa);
			RotasWeb rotas = new RotasWeb();
			for (String nome : new String[] { "Rota Norte", "Rota Sul" }) {
				Rota rota = new Rota();
				rota.setNome(nome);
				rotas.guardar(rota);
			}

			assertNull(rotas.porNome("Rota"));
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/**
	 * An employee of the web database saved again keeps the registration date of its first save; a login part two
	 * employees share finds no single employee.
	 */
	@Test
	void funcionarioAlteradoNaWebMantemADataDeCadastro() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = empresaComBancoWeb();
		try {
			empresaNaWeb(empresa);
			FuncionariosWeb funcionarios = new FuncionariosWeb();
			Funcionario funcionario = new Funcionario();
			funcionario.setNome("Joana Caixa");
			funcionario.setLogin("joana.caixa");
			funcionario = funcionarios.porId(funcionarios.guardarSemCofirmacao(funcionario));
			Date cadastro = funcionario.getDataCadastro();
			Thread.sleep(1000); // the web column keeps whole seconds
			funcionario.setNome("Joana Gerente");
			funcionarios.guardar(funcionario);

			assertEquals(cadastro.getTime(), funcionarios.porId(funcionario.getId()).getDataCadastro().getTime());
			Funcionario outra = new Funcionario();
			outra.setNome("Joana Estoque");
			outra.setLogin("joana.estoque");
			funcionarios.guardarSemCofirmacao(outra);
			assertNull(funcionarios.porEmail("joana"));
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/** Company lookup by part of its name on the web database, with another company sharing that part. */
	@Test
	void empresaPorParteDaRazaoSocialNaWeb() throws Exception {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa empresa = empresaComBancoWeb();
		try {
			empresaNaWeb(empresa);
			inserirWeb("INSERT INTO empresa (razao_social) VALUES (?)", "Empresa sincronismo filial");

			assertEquals(empresa.getId(), new EmpresasWeb().porRazaoSocial("Empresa sincronismo").getId());
		} finally {
			Logado.setEmpresa(anterior);
		}
	}

	/** A new company with this CNPJ, logged in, and its freshly created web database. */
	private static Empresa empresaComBancoWeb() throws Exception {
		criarBancoWeb();
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Empresa sincronismo " + System.nanoTime());
		empresa.setCnpj(CNPJ);
		empresa.setEmailEnableSsl(false);
		empresa.setEstado(BancoDeTeste.primeiro(Estado.class));
		empresa.setCidade(BancoDeTeste.primeiro(Cidade.class));
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		return Logado.getEmpresa();
	}

	/** What the sync shortcut of JanelaPrincipalAvancada runs. */
	private static void sincronizar() {
		Dialogos.limpar();
		ControleSincronismo controle = new ControleSincronismo();
		controle.sincronizarVendasMoveis();
		controle.sincronizarCaixasMoveis();
		controle.atualizarTodosSincFalse();
	}

	/** The company's web database: the local schema, its reference tables and the user_<cnpj> user. */
	private static void criarBancoWeb() throws Exception {
		String usuario = "user_" + BANCO_WEB.substring(4);
		try (Connection c = conectar(""); Statement st = c.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS " + BANCO_WEB);
			st.execute("CREATE DATABASE " + BANCO_WEB);
			st.execute("USE " + BANCO_WEB);
			try (InputStream in = ControleSincronismoTest.class.getResourceAsStream("/sql/schema.sql")) {
				for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "").split(";")) {
					if (!sql.isBlank()) {
						st.execute(sql);
					}
				}
			}
			for (String tabela : new String[] { "estado", "cidade" }) {
				st.execute("INSERT IGNORE INTO " + BANCO_WEB + "." + tabela + " SELECT * FROM " + HibernateUtilLocal.getNomeBancoServidor() + "." + tabela);
			}
			for (String host : new String[] { "localhost", "127.0.0.1" }) {
				st.execute("CREATE USER IF NOT EXISTS '" + usuario + "'@'" + host + "' IDENTIFIED BY 'SENHA_SERVIDOR'");
				st.execute("GRANT ALL PRIVILEGES ON " + BANCO_WEB + ".* TO '" + usuario + "'@'" + host + "'");
			}
		}
	}

	private static Connection conectar(String banco) throws Exception {
		return DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":" + HibernateUtilLocal.getPortaServidor() + "/" + banco
				+ "?serverTimezone=America/Bahia", HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
	}

	/** The company's row in its web database, as the sync leaves it there. */
	private static void empresaNaWeb(Empresa empresa) throws Exception {
		try (Connection c = conectar(""); PreparedStatement ps = c.prepareStatement("INSERT INTO " + BANCO_WEB + ".empresa SELECT * FROM " + HibernateUtilLocal.getNomeBancoServidor() + ".empresa WHERE id = ?")) {
			ps.setLong(1, empresa.getId());
			ps.executeUpdate();
		}
	}

	/** Runs an INSERT on the web database and gives the new row's id. */
	private static long inserirWeb(String sql, Object... valores) throws Exception {
		try (Connection web = conectar(BANCO_WEB); PreparedStatement ps = web.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();
			rs.next();
			return rs.getLong(1);
		}
	}

	private static String valorWeb(String sql, Long id) throws Exception {
		return valor(BANCO_WEB, sql, id);
	}

	private static String valorLocal(String sql, Long id) throws Exception {
		return valor(HibernateUtilLocal.getNomeBancoServidor(), sql, id);
	}

	private static String valor(String banco, String sql, Long id) throws Exception {
		try (Connection c = conectar(banco); PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
