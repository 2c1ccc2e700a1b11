package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.repository.filter.VendasDetalheFilter;
import br.com.galrivik.security.Logado;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Comissões: PanelConsultaComissao's searches and its "Recalcular" through ControleConsultaVenda.
 */
class ComissaoTest {

	private CenarioVenda cenario;
	private ControleConsultaVenda consulta;

	@BeforeEach
	void preparar() {
		cenario = new CenarioVenda();
		consulta = new ControleConsultaVenda();
		consulta.setVendaCabecalhoFilter(new VendaCabecalhoFilter());
		consulta.setVendasDetalheFilter(new VendasDetalheFilter());
	}

	@AfterEach
	void restaurar() {
		cenario.restaurar();
	}

	private Funcionario funcionario(String nome, double comissao) {
		Funcionario f = new Funcionario();
		f.setNome(nome + " " + System.nanoTime());
		f.setComissao(comissao);
		return BancoDeTeste.salvar(f);
	}

	@Test
	void buscaPeloVendedorTrazSoAsVendasDele() {
		Produto pneu = cenario.produto("Pneu aro 14", 300.0, 10);
		Usuario outro = new Usuario();
		outro.setNome("Rogério Balcão " + System.nanoTime());
		outro.setAtivo(true);
		outro.setCargo(cenario.cargo());
		outro.setEmpresa(cenario.empresa);
		outro = BancoDeTeste.salvar(outro);
		VendaCabecalho minha = cenario.venda(cenario.clienteGeral, pneu, 1, StatusVenda.FINALIZADO);
		Logado.setUsuario(outro);
		cenario.venda(cenario.clienteGeral, pneu, 2, StatusVenda.FINALIZADO);
		Logado.setUsuario(cenario.usuario);

		// Filter "Vendedor" of the commission search.
		consulta.getVendaCabecalhoFilter().setNomeUsuario(cenario.usuario.getNome());
		consulta.getVendaCabecalhoFilter().setExibirOrcamentos(false);
		consulta.localizar();

		assertEquals(List.of(minha.getId()), consulta.getVendaCabecalhoList().stream().map(VendaCabecalho::getId).collect(Collectors.toList()));
	}

	@Test
	void recalcularUsaAMargemDoProdutoSenaoADoFuncionarioDoVendedor() {
		Usuario vendedor = cenario.usuario;
		vendedor.setFuncionario(funcionario("Marcos", 2.0));
		Logado.setUsuario(BancoDeTeste.salvar(vendedor));
		Produto furadeira = cenario.produto("Furadeira", 50.0, 10);
		furadeira.setComissao(5.0);
		BancoDeTeste.salvar(furadeira);
		Produto broca = cenario.produto("Jogo de brocas", 25.0, 10);
		ControleVenda venda = new ControleVenda();
		venda.setQuantidade(3d);
		venda.adicionarProduto(furadeira.getCodigo(), false);
		venda.setQuantidade(2d);
		venda.adicionarProduto(broca.getCodigo(), false);
		venda.getVendaCabecalho().setStatus(StatusVenda.FINALIZADO);
		venda.finalizarVendaCabecalho();

		consulta.recalcularComissao(venda.getVendaCabecalho());

		VendaCabecalho lida = new VendasCabecalho().porId(venda.getVendaCabecalho().getId());
		assertEquals(7.5, item(lida, "Furadeira").getComissao(), 0.001);
		assertEquals(1.0, item(lida, "Jogo de brocas").getComissao(), 0.001);
		assertEquals(8.5, lida.getTotalComissao(), 0.001);
	}

	@Test
	void comServicoDoFuncionarioNaConsultaDeServicosSoAsVendasFinalizadas() {
		Produto instalacao = cenario.servico("Instalação de ar", 150.0);
		Funcionario tecnico = funcionario("Tiago Técnico", 10.0);
		Long[] vendas = new Long[2];
		StatusVenda[] status = { StatusVenda.FINALIZADO, StatusVenda.ABERTO };
		for (int i = 0; i < 2; i++) {
			ControleVenda venda = new ControleVenda();
			venda.adicionarProduto(instalacao.getCodigo(), false);
			venda.getVendaCabecalho().getVendaDetalheList().get(0).setFuncionario(tecnico);
			venda.getVendaCabecalho().setStatus(status[i]);
			if (i == 0) {
				venda.finalizarVendaCabecalho();
			} else {
				venda.salvarVendaCabecalhoSilencioso();
			}
			vendas[i] = venda.getVendaCabecalho().getId();
		}

		consulta.getVendasDetalheFilter().setNomeFuncionario(tecnico.getNome());
		consulta.getVendasDetalheFilter().setExibirOrcamentos(false);
		consulta.localizarServicos();

		assertEquals(1, consulta.getVendaDetalheList().size());
		assertEquals(vendas[0], consulta.getVendaDetalheList().get(0).getVendaCabecalho().getId());
	}

	private static VendaDetalhe item(VendaCabecalho venda, String nome) {
		return venda.getVendaDetalheList().stream().filter(vd -> vd.getProduto().getNome().equals(nome)).findFirst().get();
	}
}
