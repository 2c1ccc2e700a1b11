package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Consultar vendas: ControleConsultaVenda with the filter PanelConsultaVenda fills.
 */
class ControleConsultaVendaTest {

	private CenarioVenda cenario;
	private ControleConsultaVenda consulta;

	@BeforeEach
	void preparar() {
		cenario = new CenarioVenda();
		consulta = new ControleConsultaVenda();
		VendaCabecalhoFilter filtro = new VendaCabecalhoFilter();
		Calendar dia = Calendar.getInstance();
		dia.set(Calendar.HOUR_OF_DAY, 0);
		dia.set(Calendar.MINUTE, 0);
		filtro.setDataVendaDe(dia.getTime());
		dia.set(Calendar.HOUR_OF_DAY, 23);
		dia.set(Calendar.MINUTE, 59);
		filtro.setDataVendaAte(dia.getTime());
		consulta.setVendaCabecalhoFilter(filtro);
	}

	@AfterEach
	void restaurar() {
		cenario.restaurar();
	}

	private Set<Long> ids() {
		return consulta.getVendaCabecalhoList().stream().map(VendaCabecalho::getId).collect(Collectors.toSet());
	}

	@Test
	void localizarFiltraPeloNomeDoClienteEPeloStatus() {
		Produto sabao = cenario.produto("Sabão em pó", 12.0, 20);
		Cliente mercearia = cenario.cliente("Mercearia Bom Preço", null);
		VendaCabecalho finalizada = cenario.venda(mercearia, sabao, 1, StatusVenda.FINALIZADO);
		VendaCabecalho aberta = cenario.venda(mercearia, sabao, 2, StatusVenda.ABERTO);
		cenario.venda(cenario.cliente("Padaria Central", null), sabao, 1, StatusVenda.FINALIZADO);

		consulta.getVendaCabecalhoFilter().setNomeCliente("bom preço " + mercearia.getRazaoSocial().split(" ")[3]);
		consulta.localizar();
		assertEquals(Set.of(finalizada.getId(), aberta.getId()), ids());

		consulta.getVendaCabecalhoFilter().setStatus(2);
		consulta.localizar();
		assertEquals(Set.of(finalizada.getId()), ids());
	}

	@Test
	void somenteQuitadosDeixaSoAsVendasComCaixaAteOTotal() {
		Produto vassoura = cenario.produto("Vassoura", 25.0, 20);
		Cliente cliente = cenario.cliente("Bar do Zé", null);
		ControleVenda paga = new ControleVenda();
		paga.setVendaCabecalho(cenario.venda(cliente, vassoura, 2, StatusVenda.FINALIZADO));
		paga.criarCaixa(30.0, cenario.fluxo, new Date(), cenario.dinheiro, null);
		paga.criarCaixa(20.0, cenario.fluxo, new Date(), cenario.dinheiro, null);
		ControleVenda parcial = new ControleVenda();
		parcial.setVendaCabecalho(cenario.venda(cliente, vassoura, 2, StatusVenda.FINALIZADO));
		parcial.criarCaixa(20.0, cenario.fluxo, new Date(), cenario.dinheiro, null);
		cenario.venda(cliente, vassoura, 1, StatusVenda.FINALIZADO);

		consulta.getVendaCabecalhoFilter().setIdCliente(cliente.getId());
		consulta.localizar();
		assertEquals(3, consulta.getVendaCabecalhoList().size());
		consulta.somenteQuitados();

		assertEquals(Set.of(paga.getVendaCabecalho().getId()), ids());
	}

	@Test
	void editarReabreAVendaDevolveOEstoqueEApagaAsContas() {
		Produto geladeira = cenario.produto("Geladeira", 200.0, 3);
		FormaPagamento crediario = cenario.forma("Crediário 2x", 2, 30, 30);
		ControleVenda venda = new ControleVenda();
		venda.getVendaCabecalho().setCliente(cenario.cliente("Ana Lúcia", null));
		venda.getVendaCabecalho().setFormaPagamento(crediario);
		venda.adicionarProduto(geladeira.getCodigo(), false);
		venda.criarParcelasFormaPagamento();
		venda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
		venda.finalizarVendaCabecalho();
		venda.criarContaReceber();
		Long id = venda.getVendaCabecalho().getId();
		assertEquals(2, CenarioVenda.contas(id).size());
		assertEquals(2.0, CenarioVenda.estoque(geladeira), 0.001);

		consulta.setVendaCabecalhoEdicao(consulta.localizarId(id));
		consulta.editar();

		assertEquals(StatusVenda.ABERTO, new VendasCabecalho().porId(id).getStatus());
		assertEquals(3.0, CenarioVenda.estoque(geladeira), 0.001);
		List<?> contas = CenarioVenda.contas(id);
		assertTrue(contas.isEmpty());
	}
}
