package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estoque;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.viewDialog.GradeAdd;
import br.com.galrivik.viewDialog.GradeProduto;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The register jobs beside products (menu entries Categorias de Produtos / Clientes / Vendas,
 * Formas de pagamento, Marcas, Unidades, Estoques), driven as their Janela/Panel pair does: the
 * edited row is saved through the controller, then found by the panel's name search.
 */
class ControleCadastrosProdutoTest {

	@Test
	void categoriaDeProdutoSalvaComTipoEhEncontradaPelaPesquisa() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String nome = EstoqueDeTeste.unico("Laticinios ");
		ControleCategoria controle = new ControleCategoria();
		Categoria categoria = new Categoria();
		categoria.setNome(nome);
		categoria.setTipoCategoriaProduto(TipoCategoriaProduto.MATERIA_PRIMA);
		controle.setCategoriaEdicao(categoria);
		controle.salvar();

		controle.getCategoriaFilter().setNome(nome.substring(3));
		controle.localizar();
		List<Categoria> achadas = controle.getCategoriaList();
		assertEquals(1, achadas.size());
		assertEquals(TipoCategoriaProduto.MATERIA_PRIMA, achadas.get(0).getTipoCategoriaProduto());
		assertEquals(logada.getId(), achadas.get(0).getEmpresa().getId());
		assertTrue(EstoqueDeTeste.mostrou("Categoria salva com sucesso"));
	}

	@Test
	void categoriaDeClienteSalvaComDescontoEJurosEhEncontradaPelaPesquisa() {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String nome = EstoqueDeTeste.unico("Atacadistas ");
		ControleCategoriaCliente controle = new ControleCategoriaCliente();
		CategoriaCliente categoria = new CategoriaCliente();
		categoria.setNome(nome);
		categoria.setDesconto(5.0);
		categoria.setCobrarJuros(true);
		categoria.setJuros(2.5);
		controle.setCategoriaClienteEdicao(categoria);
		controle.salvar();

		controle.getCategoriaClienteFilter().setNome(nome);
		controle.localizar();
		List<CategoriaCliente> achadas = controle.getCategoriaClienteList();
		assertEquals(1, achadas.size());
		assertEquals(5.0, achadas.get(0).getDesconto());
		assertEquals(2.5, achadas.get(0).getJuros());
		assertTrue(EstoqueDeTeste.mostrou("CategoriaCliente salva com sucesso"));
	}

	@Test
	void categoriaDeVendaSalvaEhEncontradaPelaPesquisa() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String nome = EstoqueDeTeste.unico("Balcao ");
		ControleCategoriaVenda controle = new ControleCategoriaVenda();
		CategoriaVenda categoria = new CategoriaVenda();
		categoria.setNome(nome);
		controle.setCategoriaVendaEdicao(categoria);
		controle.salvar();

		controle.getCategoriaVendaFilter().setNome(nome);
		controle.localizar();
		assertEquals(1, controle.getCategoriaVendaList().size());
		assertEquals(logada.getId(), controle.getCategoriaVendaList().get(0).getEmpresa().getId());
		assertTrue(EstoqueDeTeste.mostrou("CategoriaVenda salva com sucesso"));
	}

	@Test
	void formaDePagamentoDefinidaComoPadraoTiraOPadraoDaAnterior() {
		EstoqueDeTeste.logar(e -> {
		});
		try {
			Dialogos.limpar();
			ControleFormaPagamento controle = new ControleFormaPagamento();
			FormaPagamento dinheiro = new FormaPagamento();
			dinheiro.setNome("DINHEIRO");
			dinheiro.setGeral(true);
			controle.setFormaPagamentoEdicao(dinheiro);
			controle.salvar();
			dinheiro = controle.getFormaPagamentoEdicao();
			FormaPagamento pix = new FormaPagamento();
			pix.setNome("PIX");
			pix.setGeral(false);
			pix.setNumeroParcelas(1);
			controle.setFormaPagamentoEdicao(pix);
			controle.salvar();
			pix = controle.getFormaPagamentoEdicao();

			controle.definirPadrao(pix);

			FormaPagamentos formas = new FormaPagamentos();
			assertEquals(pix.getId(), formas.formaPagamentoGeral().getId());
			assertFalse(formas.porId(dinheiro.getId()).getGeral());
			controle.localizar();
			assertEquals(2, controle.getFormaPagamentoList().size());
			assertTrue(EstoqueDeTeste.mostrou("Forma de pagamento salva com sucesso"));
		} finally {
			EstoqueDeTeste.restaurar();
		}
	}

	@Test
	void marcaSalvaEhEncontradaPelaPesquisa() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String nome = EstoqueDeTeste.unico("Fazenda Esperanca ");
		ControleMarca controle = new ControleMarca();
		Marca marca = new Marca();
		marca.setNome(nome);
		controle.setMarcaEdicao(marca);
		controle.salvar();

		controle.getMarcaFilter().setNome(nome.substring(8));
		controle.localizar();
		assertEquals(1, controle.getMarcaList().size());
		assertEquals(logada.getId(), controle.getMarcaList().get(0).getEmpresa().getId());
		assertTrue(EstoqueDeTeste.mostrou("Marca salvo com sucesso"));
	}

	@Test
	void unidadeSalvaEhEncontradaPelaPesquisa() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String nome = EstoqueDeTeste.unico("CX12 ");
		ControleUnidade controle = new ControleUnidade();
		Unidade unidade = new Unidade();
		unidade.setNome(nome);
		controle.setUnidadeEdicao(unidade);
		controle.salvar();

		controle.getUnidadeFilter().setNome(nome);
		controle.localizar();
		assertEquals(1, controle.getUnidadeList().size());
		assertEquals(logada.getId(), controle.getUnidadeList().get(0).getEmpresa().getId());
		assertTrue(EstoqueDeTeste.mostrou("Unidade salva com sucesso"));
	}

	@Test
	void estoqueSalvoEhEncontradoPelaPesquisa() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		String descricao = EstoqueDeTeste.unico("Deposito dos fundos ");
		ControleEstoque controle = new ControleEstoque();
		controle.getEstoqueEdicao().setDescricao(descricao);
		controle.salvar();

		controle.getEstoqueFilter().setDescricao(descricao);
		controle.localizar();
		List<Estoque> achados = controle.getEstoqueList();
		assertEquals(1, achados.size());
		assertEquals(logada.getId(), achados.get(0).getEmpresa().getId());
		assertTrue(EstoqueDeTeste.mostrou("Estoque salvo com sucesso!"));
	}

	/** Produtos > Grade > Nova grade, then Cancelar: no grade joins the list that F10 creates. */
	@Test
	void novaGradeCanceladaNaoEntraNaLista() {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		Produto produto = new Produto();
		produto.setNome("Camiseta");
		GradeProduto gradeProduto = new GradeProduto(produto);
		Dialogos.preencher(GradeAdd.class, w -> Dialogos.botao(w, "Cancelar").doClick(0));

		gradeProduto.addItemGrade();
		gradeProduto.dispose();

		assertTrue(gradeProduto.getListaGrade().isEmpty());
	}
}
