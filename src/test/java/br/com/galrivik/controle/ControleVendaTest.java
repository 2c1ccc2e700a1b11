package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.viewDialog.Troco;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Vendas / Venda detalhada: ControleVenda driven in the order JanelaVenda calls it.
 */
class ControleVendaTest {

	private CenarioVenda cenario;

	@BeforeEach
	void preparar() {
		cenario = new CenarioVenda();
	}

	@AfterEach
	void restaurar() {
		cenario.restaurar();
	}

	/** JanelaVenda: item typed with quantity, then finalizar with a form of no instalments. */
	private ControleVenda vender(Produto produto, double quantidade) {
		ControleVenda controle = new ControleVenda();
		controle.setQuantidade(quantidade);
		controle.limparDescontos();
		assertTrue(controle.adicionarProduto(produto.getCodigo(), false));
		return controle;
	}

	private void finalizarAVista(ControleVenda controle) {
		controle.recalcularComissao();
		controle.getVendaCabecalho().setDataFinalizacao(new Date());
		controle.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
		controle.finalizarVendaCabecalho();
		controle.criarCaixa(controle.getSaldo(), controle.getFluxoCaixa(), new Date(), controle.getVendaCabecalho().getFormaPagamento(), null);
	}

	/** Troco (finalizar à vista): F10 with less cash than the total warns and leaves the sale open. */
	@Test
	void trocoComDinheiroAbaixoDoTotalNaoFinaliza() throws Exception {
		Troco troco = new Troco(50.0, null);
		Financeiro.<JTextField>campo(troco, "tfDinheiro").setText("20");
		Dialogos.limpar();
		troco.getRootPane().getActionMap().get("finalizarVenda").actionPerformed(null);
		troco.dispose();
		assertFalse(troco.isFinalizado());
		assertTrue(Dialogos.mensagens().toString().contains("Informe outro valor"));
	}

	@Test
	void vendaAVistaBaixaEstoqueELancaOTotalNoCaixa() {
		Produto arroz = cenario.produto("Arroz 5kg", 25.0, 10);
		ControleVenda controle = vender(arroz, 3);

		finalizarAVista(controle);

		VendaCabecalho salva = new VendasCabecalho().porId(controle.getVendaCabecalho().getId());
		assertEquals(StatusVenda.FINALIZADO, salva.getStatus());
		assertNotNull(salva.getCodVenda());
		assertEquals(75.0, salva.getValorTotal(), 0.001);
		assertEquals(1, salva.getVendaDetalheList().size());
		assertEquals(7.0, CenarioVenda.estoque(arroz), 0.001);
		List<Caixa> caixas = CenarioVenda.caixas(salva.getId());
		assertEquals(1, caixas.size());
		assertEquals(75.0, caixas.get(0).getValor(), 0.001);
		assertEquals(cenario.fluxo.getId(), caixas.get(0).getFluxoCaixa().getId());
		assertEquals(cenario.clienteGeral.getId(), caixas.get(0).getCliente().getId());
	}

	@Test
	void produtoSemEstoqueNaoEntraNaVenda() {
		Produto feijao = cenario.produto("Feijão 1kg", 8.0, 2);
		ControleVenda controle = new ControleVenda();
		controle.setQuantidade(3d);

		assertTrue(!controle.adicionarProduto(feijao.getCodigo(), false));

		assertTrue(controle.getVendaCabecalho().getVendaDetalheList().isEmpty());
		assertTrue(Dialogos.mensagens().get(0).contains("Produto sem estoque!"));
	}

	@Test
	void vendaAPrazoCriaAsContasAReceberDasParcelasDaForma() {
		Produto fogao = cenario.produto("Fogão 4 bocas", 100.0, 5);
		FormaPagamento crediario = cenario.forma("Crediário 3x", 3, 30, 30);
		ControleVenda controle = new ControleVenda();
		controle.getVendaCabecalho().setCliente(cenario.cliente("Joana Prado", null));
		controle.getVendaCabecalho().setFormaPagamento(crediario);
		controle.setQuantidade(1d);
		assertTrue(controle.adicionarProduto(fogao.getCodigo(), false));
		// Choosing the form builds the instalments shown on screen.
		controle.atualizarTotalVenda();
		controle.criarParcelasFormaPagamento();

		controle.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
		controle.finalizarVendaCabecalho();
		controle.criarContaReceber();
		controle.salvarCheques();

		List<ContaReceber> contas = CenarioVenda.contas(controle.getVendaCabecalho().getId());
		assertEquals(3, contas.size());
		assertEquals(33.33, contas.get(0).getValorDevido(), 0.001);
		assertEquals(33.33, contas.get(1).getValorDevido(), 0.001);
		assertEquals(33.34, contas.get(2).getValorDevido(), 0.001);
		assertEquals(30, dias(contas.get(0).getVencimento()));
		assertEquals(60, dias(contas.get(1).getVencimento()));
		assertEquals(90, dias(contas.get(2).getVencimento()));
		assertEquals(controle.getVendaCabecalho().getCliente().getId(), contas.get(2).getCliente().getId());
		assertTrue(CenarioVenda.caixas(controle.getVendaCabecalho().getId()).isEmpty());
		assertEquals(4.0, CenarioVenda.estoque(fogao), 0.001);
	}

	@Test
	void parcelasComJurosDaFormaFicamEmCentavos() {
		Produto refrigerante = cenario.produto("Refrigerante 2L", 9.49, 10);
		FormaPagamento crediario = cenario.forma("Crediário 2x", 2, 30, 30);
		crediario.setJuros(1.5);
		ControleVenda controle = new ControleVenda();
		controle.getVendaCabecalho().setCliente(cenario.cliente("Rita Lima", null));
		controle.getVendaCabecalho().setFormaPagamento(BancoDeTeste.salvar(crediario));
		controle.setQuantidade(6d);
		assertTrue(controle.adicionarProduto(refrigerante.getCodigo(), false));
		controle.atualizarTotalVenda();
		controle.criarParcelasFormaPagamento();

		// 56.94 plus 1.5% is 57.7941: 28.89 and the rest, 28.90.
		assertEquals(28.89, controle.getContaReceberList().get(0).getValorDevido(), 1e-9);
		assertEquals(28.90, controle.getContaReceberList().get(1).getValorDevido(), 1e-9);

		// 34.80 / 2 * 100 is 1739.999... in floating point; in whole cents it is 17.40 and 17.40.
		Produto arroz = cenario.produto("Arroz 5kg", 17.40, 10);
		controle = new ControleVenda();
		controle.getVendaCabecalho().setCliente(cenario.cliente("Rita Lima", null));
		controle.getVendaCabecalho().setFormaPagamento(cenario.forma("Crediário 2x sem juros", 2, 30, 30));
		controle.setQuantidade(2d);
		assertTrue(controle.adicionarProduto(arroz.getCodigo(), false));
		controle.atualizarTotalVenda();
		controle.criarParcelasFormaPagamento();
		assertEquals(17.40, controle.getContaReceberList().get(0).getValorDevido(), 1e-9);
		assertEquals(17.40, controle.getContaReceberList().get(1).getValorDevido(), 1e-9);
	}

	@Test
	void descontoGeralQueDeixaItemAbaixoDoMinimoEDesfeitoSoNesseItem() {
		Produto cafe = cenario.produto("Café 500g", 20.0, 10);
		Produto acucar = cenario.produto("Açúcar 1kg", 10.0, 10);
		cafe.setValorMinimoVenda(19.0);
		br.com.galrivik.BancoDeTeste.salvar(cafe);
		ControleVenda controle = vender(cafe, 1);
		controle.setQuantidade(2d);
		assertTrue(controle.adicionarProduto(acucar.getCodigo(), false));

		// JanelaVenda's sale discount: the percentage on each item, then the minimum check.
		for (int i = 0; i < 2; i++) {
			var item = controle.getVendaCabecalho().getVendaDetalheList().get(i);
			item.setValorDesconto(10 * item.getQuantidade() * item.getValorVendaUnitario() / 100.0);
			controle.verificaValorMinimo(i);
		}
		controle.atualizarTotalVenda();

		assertEquals(0.0, controle.getVendaCabecalho().getVendaDetalheList().get(0).getValorDesconto(), 0.001);
		assertEquals(2.0, controle.getVendaCabecalho().getVendaDetalheList().get(1).getValorDesconto(), 0.001);
		assertEquals(38.0, controle.getTotalGeral(), 0.001);
		assertTrue(Dialogos.mensagens().get(0).contains("Café 500g não pode ficar abaixo do mínimo"));
	}

	@Test
	void estornoDevolveOEstoqueDosProdutosApagaOCaixaEMarcaEstornada() {
		Produto oleo = cenario.produto("Óleo de soja", 9.0, 10);
		ControleVenda controle = vender(oleo, 4);
		controle.setQuantidade(1d);
		assertTrue(controle.adicionarProduto(cenario.servico("Entrega", 5.0).getCodigo(), false));
		finalizarAVista(controle);
		Long id = controle.getVendaCabecalho().getId();
		assertEquals(6.0, CenarioVenda.estoque(oleo), 0.001);

		controle.estornar();
		controle.salvarVendaCabecalho();

		assertEquals(10.0, CenarioVenda.estoque(oleo), 0.001);
		assertTrue(CenarioVenda.caixas(id).isEmpty());
		assertEquals(StatusVenda.ESTORNADO, new VendasCabecalho().porId(id).getStatus());
		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("Todos os caixas decorrentes desta venda foram estornados!")));
		assertTrue(Dialogos.mensagens().stream().noneMatch(m -> m.contains("Erro")), Dialogos.mensagens().toString());
	}

	@Test
	void promocaoQueComecaAmanhaNaoValeHoje() {
		Produto leite = cenario.produto("Leite 1L", 6.0, 10);
		leite.setPromocao(true);
		leite.setValorPromocao(4.5);
		leite.setDataInicioPromocao(new Date(System.currentTimeMillis() + 86_400_000L));
		leite.setDataFimPromocao(new Date(System.currentTimeMillis() + 8 * 86_400_000L));
		BancoDeTeste.salvar(leite);

		ControleVenda controle = vender(leite, 2);

		assertEquals(6.0, controle.getVendaCabecalho().getVendaDetalheList().get(0).getValorVendaUnitario(), 0.001);
		assertEquals(12.0, controle.getTotalGeral(), 0.001);
	}

	private static long dias(Date data) {
		return ChronoUnit.DAYS.between(LocalDate.now(), new java.sql.Date(data.getTime()).toLocalDate());
	}
}
