package br.com.galrivik.controle;

import br.com.galrivik.bd.SincronizarAgencias;
import br.com.galrivik.bd.SincronizarAgendas;
import br.com.galrivik.bd.SincronizarBancos;
import br.com.galrivik.bd.SincronizarBoletos;
import br.com.galrivik.bd.SincronizarCaixas;
import br.com.galrivik.bd.SincronizarCaixasMobile;
import br.com.galrivik.bd.SincronizarCargos;
import br.com.galrivik.bd.SincronizarCategorias;
import br.com.galrivik.bd.SincronizarCategoriasClientes;
import br.com.galrivik.bd.SincronizarClientes;
import br.com.galrivik.bd.SincronizarContasBancarias;
import br.com.galrivik.bd.SincronizarContasReceber;
import br.com.galrivik.bd.SincronizarEmpresa;
import br.com.galrivik.bd.SincronizarFluxoCaixa;
import br.com.galrivik.bd.SincronizarFormasPagamento;
import br.com.galrivik.bd.SincronizarFornecedores;
import br.com.galrivik.bd.SincronizarFuncionarios;
import br.com.galrivik.bd.SincronizarMarcas;
import br.com.galrivik.bd.SincronizarNfeCabecalho;
import br.com.galrivik.bd.SincronizarNfeConfiguracaoPadrao;
import br.com.galrivik.bd.SincronizarNfesDetalhes;
import br.com.galrivik.bd.SincronizarProdutos;
import br.com.galrivik.bd.SincronizarProdutosComposicao;
import br.com.galrivik.bd.SincronizarProdutosLotes;
import br.com.galrivik.bd.SincronizarProdutosPrecos;
import br.com.galrivik.bd.SincronizarRotaVendedor;
import br.com.galrivik.bd.SincronizarRotas;
import br.com.galrivik.bd.SincronizarUnidades;
import br.com.galrivik.bd.SincronizarUsuarios;
import br.com.galrivik.bd.SincronizarVendasCabecalho;
import br.com.galrivik.bd.SincronizarVendasDetalhes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;

import java.sql.SQLException;

/**
 * Sync between the local database and the company's web database: brings in the sales and cash
 * entries made on mobile devices, and sends up every local record still marked sinc = false.
 */
public class ControleSincronismo {

	public void sincronizarVendasMoveis() {
		try {
			new SincronizarVendasCabecalho().SincronizarMobile(HibernateUtilLocal.getIpServidor(),
					HibernateUtilLocal.getNomeBancoServidor(), HibernateUtilLocal.getPortaServidor());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void sincronizarCaixasMoveis() {
		try {
			new SincronizarCaixasMobile().SincronizarMobile(HibernateUtilLocal.getIpServidor(), HibernateUtilLocal.getNomeBancoServidor());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void atualizarTodosSincFalse() {
		// The web factory publishes the web server address in Logado, which the Sincronizar
		// classes read when they are built.
		HibernateUtilWeb.getSessionFactory();
		String enderecoBanco = Logado.getIpServidorWeb();
		String nomeBanco = nomeBancoWeb();
		try {
			new SincronizarEmpresa().Sincronizar(enderecoBanco, nomeBanco);
			new SincronizarNfeConfiguracaoPadrao().Sincronizar(enderecoBanco, nomeBanco);
			new SincronizarCargos().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarUsuarios().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarFuncionarios().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarCategorias().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarCategoriasClientes().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarMarcas().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarUnidades().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarFormasPagamento().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarRotas().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarRotaVendedor().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarClientes().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarFornecedores().Sincronizar(enderecoBanco, nomeBanco, false);
			atualizarTodosProdutosSincFalse();
			new SincronizarVendasCabecalho().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarVendasDetalhes().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarContasReceber().SincronizarLocalParaWeb(enderecoBanco, nomeBanco, false);
			new SincronizarNfeCabecalho().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarNfesDetalhes().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarFluxoCaixa().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarCaixas().Sincronizar(false);
			new SincronizarCaixasMobile().Sincronizar(enderecoBanco, nomeBanco);
			new SincronizarBancos().Sincronizar(false);
			new SincronizarAgencias().Sincronizar(false);
			new SincronizarContasBancarias().Sincronizar(false);
			new SincronizarBoletos().Sincronizar(false);
			new SincronizarAgendas().Sincronizar(false);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public void atualizarTodosProdutosSincFalse() {
		HibernateUtilWeb.getSessionFactory();
		String enderecoBanco = Logado.getIpServidorWeb();
		String nomeBanco = nomeBancoWeb();
		try {
			new SincronizarProdutos().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarProdutosPrecos().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarProdutosLotes().Sincronizar(enderecoBanco, nomeBanco, false);
			new SincronizarProdutosComposicao().sincronizar(enderecoBanco, nomeBanco, false);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private String nomeBancoWeb() {
		return "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");
	}
}
