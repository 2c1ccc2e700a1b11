package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.security.Logado;

import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Menu entry Espelho global: PanelEspelhoGlobal fills the totals through ControleEspelhoGlobal for
 * the period chosen, here today, for a company of the test's own.
 */
class ControleEspelhoGlobalTest {

	@BeforeEach
	void logar() {
		EstoqueDeTeste.logar(e -> e.setExibeClientesBloqueados(true));
	}

	@AfterEach
	void restaurar() {
		EstoqueDeTeste.restaurar();
	}

	@Test
	void espelhoSomaVendasPorFormaContasAPagarEstoqueEClientesDaEmpresa() {
		Produto tenis = EstoqueDeTeste.produto("Tenis", 10, TipoCategoriaProduto.PRODUTO_ACABADO);
		EstoqueDeTeste.lote(tenis, 3, 6);
		EstoqueDeTeste.lote(tenis, -2, 6);
		Produto meia = EstoqueDeTeste.produto("Meia", 4, TipoCategoriaProduto.PRODUTO_ACABADO);
		ProdutoLote semCusto = EstoqueDeTeste.lote(meia, 5, 0);
		semCusto.setValorCompra(null);
		new ProdutosLote().guardarSemConfirmacao(semCusto);
		Cliente ativo = cliente("Cliente em dia", true);
		cliente("Cliente bloqueado", false);
		venda(ativo, forma("DINHEIRO", 0), 30);
		venda(ativo, forma("BOLETO 30", 30), 70);
		pagar(100, -1, false);
		pagar(50, 10, false);
		pagar(999, -5, true);

		ControleEspelhoGlobal espelho = new ControleEspelhoGlobal();
		Calendar hoje = Calendar.getInstance();
		hoje.set(Calendar.HOUR_OF_DAY, 0);
		espelho.limparVariaveis();
		espelho.getVendaCabecalhoFilter().setDataVendaDe(hoje.getTime());
		espelho.getVendaCabecalhoFilter().setDataVendaAte(new Date(System.currentTimeMillis() + 60000));
		espelho.getCaixaFilter().setDataCaixaDe(hoje.getTime());
		espelho.getCaixaFilter().setDataCaixaAte(new Date(System.currentTimeMillis() + 60000));
		espelho.calcularVendas();
		espelho.calcularContasReceber();
		espelho.calcularContasPagar();
		espelho.calcularCaixasLucros();
		espelho.calcularProdutos();
		espelho.calcularClientes();

		assertEquals(2, espelho.getQuantidadeTotalVendas());
		assertEquals(100.0, espelho.getValorTotalVendas());
		assertEquals(1, espelho.getQuantidadeVendasDinheiro());
		assertEquals(30.0, espelho.getValorVendasDinheiro());
		assertEquals(70.0, espelho.getValorVendasDemaisPagamentos());
		assertEquals(0, espelho.getQuantidadeContasReceber());
		assertEquals(2, espelho.getQuantidadeContasPagar());
		assertEquals(150.0, espelho.getValorTotalContasPagar());
		assertEquals(1, espelho.getQuantidadeContasPagarAtrazadas());
		assertEquals(100.0, espelho.getValorTotalContasPagarAtrazadas());
		assertEquals(0, espelho.getQuantidadeCaixas());
		assertEquals(2, espelho.getVariedadeProdutos());
		assertEquals(50.0, espelho.getValorTotalProdutosVenda());
		assertEquals(18.0, espelho.getValorTotalProdutosCompra());
		assertEquals(2, espelho.getVariedadeClientes());
		assertEquals(1, espelho.getQuantidadeClientesBloqueados());
	}

	private static Cliente cliente(String nome, boolean ativo) {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial(nome);
		cliente.setAtivo(ativo);
		cliente.setEmpresa(Logado.getEmpresa());
		return BancoDeTeste.salvar(cliente);
	}

	private static FormaPagamento forma(String nome, int diasPrimeiraParcela) {
		FormaPagamento forma = new FormaPagamento();
		forma.setNome(nome);
		forma.setNumeroDiasPrimeiraParcela(diasPrimeiraParcela);
		forma.setEmpresa(Logado.getEmpresa());
		return BancoDeTeste.salvar(forma);
	}

	private static void venda(Cliente cliente, FormaPagamento forma, double total) {
		VendaCabecalho venda = new VendaCabecalho();
		venda.setCliente(cliente);
		venda.setFormaPagamento(forma);
		venda.setStatus(StatusVenda.FINALIZADO);
		venda.setDataVenda(new Date());
		venda.setValorTotal(total);
		venda.setEmpresa(Logado.getEmpresa());
		BancoDeTeste.salvar(venda);
	}

	private static void pagar(double valor, int dias, boolean pago) {
		Calendar vencimento = Calendar.getInstance();
		vencimento.add(Calendar.DAY_OF_MONTH, dias);
		ContaPagar conta = new ContaPagar();
		conta.setValor(valor);
		conta.setDataVencimento(vencimento.getTime());
		conta.setPago(pago);
		conta.setEmpresa(Logado.getEmpresa());
		BancoDeTeste.salvar(conta);
	}
}
