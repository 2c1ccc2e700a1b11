package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.bd.CorrigirProdutos;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.objeto.Grade;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosComposicao;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.ValidarEan;
import br.com.galrivik.view.janela.JanelaCadastroProduto;
import br.com.galrivik.view.janela.JanelaCadastroProdutoLote;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the Produtos job rests on, driven through ControleProduto as JanelaCadastroProduto,
 * PanelProduto and GradeProduto call it, for a company of the test's own.
 */
class ControleProdutoTest {

	private ControleProduto controle;

	@BeforeEach
	void logar() {
		EstoqueDeTeste.logar(e -> e.setMargemLucroFixa(true));
		Dialogos.limpar();
		controle = new ControleProduto();
	}

	@AfterEach
	void restaurar() {
		EstoqueDeTeste.restaurar();
	}

	@Test
	void codigoGeradoEhEan8ValidoEEanDeBalancaSegueOsDigitosDaEmpresa() {
		controle.setProdutoEdicao(new Produto());

		String codigo = controle.gerarCodigo();
		assertTrue(ValidarEan.validarEAN13("00000" + codigo), codigo);
		assertEquals(codigo, controle.getProdutoEdicao().getCodigo());

		assertEquals("2000123000000", controle.gerarCodigoEanBalanca("123"));
		Logado.getEmpresa().setQuantidadeDigitoBalanca(5);
		assertEquals("2001230000000", controle.gerarCodigoEanBalanca("123"));
		assertEquals("2001230000000", controle.getProdutoEdicao().getCodigoEan());
	}

	@Test
	void codigoGeradoComBalancaDeCincoDigitosTemSextoDigitoZeroEContinuaEan8Valido() {
		Logado.getEmpresa().setQuantidadeDigitoBalanca(5);
		controle.setProdutoEdicao(new Produto());
		for (int i = 0; i < 20; i++) {
			String codigo = controle.gerarCodigo();
			String reserva = new CorrigirProdutos().gerarCodigo(null);
			assertEquals('0', codigo.charAt(5), codigo);
			assertTrue(ValidarEan.validarEAN13("00000" + codigo), codigo);
			assertEquals('0', reserva.charAt(5), reserva);
			assertTrue(ValidarEan.validarEAN13("00000" + reserva), reserva);
		}
	}

	@Test
	void eanDeBalancaDeProdutoPesavelComCodigoDeOitoDigitosTemTrezeDigitos() {
		Produto produto = EstoqueDeTeste.produto("Queijo prato", 40, TipoCategoriaProduto.PRODUTO_ACABADO);
		produto.setCodigo("12345670");
		produto.setPesavel(true);
		controle.setProdutoEdicao(BancoDeTeste.salvar(produto));

		assertEquals("2123456000000", controle.gerarCodigoEanBalanca("12345670"));
		new CorrigirProdutos().setarCodigoBalancaItensPesaveis();
		assertEquals("2123456000000", EstoqueDeTeste.lido(produto).getCodigoEan());
	}

	@Test
	void codigoReservaDoEanDeBalancaEhSempreEan8ValidoDeOitoDigitos() {
		for (int i = 0; i < 100; i++) {
			String codigo = new CorrigirProdutos().gerarCodigo(null);
			assertTrue(ValidarEan.validarEAN13("00000" + codigo), codigo);
		}
	}

	@Test
	void codigoJaUsadoPorOutroProdutoSoFicaSeOUsuarioAceitar() {
		Produto existente = EstoqueDeTeste.produto("Queijo minas", 30, TipoCategoriaProduto.PRODUTO_ACABADO);
		Produto novo = new Produto();
		novo.setCodigo(" " + existente.getCodigo());
		controle.setProdutoEdicao(novo);

		Dialogos.responder(false);
		assertTrue(controle.verificaDuplicidadeCodigo());
		assertNull(novo.getCodigo());
		assertTrue(EstoqueDeTeste.mostrou("O produto (Queijo minas) já esta utilizando o código informado"));

		novo.setCodigo(existente.getCodigo());
		Dialogos.responder(true);
		assertFalse(controle.verificaDuplicidadeCodigo());
		assertEquals(existente.getCodigo(), novo.getCodigo());

		Dialogos.limpar();
		controle.setProdutoEdicao(EstoqueDeTeste.lido(existente));
		assertFalse(controle.verificaDuplicidadeCodigo());
		assertTrue(Dialogos.mensagens().isEmpty());
	}

	@Test
	void custoMedioDosLotesDaOPrecoPelaMargemFixa() {
		Produto produto = EstoqueDeTeste.produto("Farinha de trigo", 0, TipoCategoriaProduto.MATERIA_PRIMA);
		EstoqueDeTeste.lote(produto, 10, 5);
		EstoqueDeTeste.lote(produto, 30, 7);
		EstoqueDeTeste.lote(produto, 0, 50);
		produto = EstoqueDeTeste.lido(produto);
		produto.setMargemLucroDesejavel(20.0);
		produto.setMargemLucroMinimo(10.0);
		controle.setProdutoEdicao(produto);

		assertEquals(6.5, controle.calcularCustoPorLotes(), 1e-9);
		controle.recalcularMargemLucroValorVenda();
		assertEquals(7.8, produto.getValorDesejavelVenda(), 1e-9);
		assertEquals(7.15, produto.getValorMinimoVenda(), 1e-9);
	}

	@Test
	void loteNovoDaTelaComecaComAQuantidadeCompradaESomaSeusCustos() throws Exception {
		Produto produto = EstoqueDeTeste.produto("Oleo de soja", 9, TipoCategoriaProduto.PRODUTO_ACABADO);
		EstoqueDeTeste.lote(produto, 0, 4);
		JanelaCadastroProdutoLote janela = new JanelaCadastroProdutoLote(null, EstoqueDeTeste.lido(produto));
		preencher(janela, "tfQuantidadeComprada", "12");
		preencher(janela, "tfValorCompra", "10,00");
		preencher(janela, "tfFrete", "1,5");
		preencher(janela, "tfImpostoEntrada", "0,5");
		janela.getRootPane().getActionMap().get("f10").actionPerformed(null);
		janela.dispose();

		controle.setProdutoEdicao(EstoqueDeTeste.lido(produto));
		List<ProdutoLote> lotes = controle.getProdutoLoteFiltrados(false);
		assertEquals(1, lotes.size());
		assertEquals(12.0, lotes.get(0).getQuantidade());
		assertEquals(12.0, lotes.get(0).getCustoTotal());
		assertEquals(2, controle.getProdutoLoteFiltrados(true).size());
		assertEquals(12.0, controle.calcularCustoPorLotes(), 1e-9);
		assertTrue(EstoqueDeTeste.mostrou("Lote salvo com sucesso"));
	}

	@Test
	void faixaDePrecoExcluidaSaiDoProdutoAoSalvar() {
		Produto produto = EstoqueDeTeste.lido(EstoqueDeTeste.produto("Arroz 5kg", 25, TipoCategoriaProduto.PRODUTO_ACABADO));
		produto.setProdutoPrecoList(new ArrayList<>(List.of(faixa(produto, 10, 23), faixa(produto, 50, 21))));
		controle.setProdutoEdicao(produto);
		controle.salvarSemConfirmacao();
		produto = EstoqueDeTeste.lido(produto);
		assertEquals(2, produto.getProdutoPrecoList().size());

		controle.setProdutoEdicao(produto);
		controle.excluirProdutoPreco(produto.getProdutoPrecoList().stream().filter(p -> p.getMaiorQue() == 10).findFirst().get());
		controle.salvarSemConfirmacao();

		List<ProdutoPreco> precos = EstoqueDeTeste.lido(produto).getProdutoPrecoList();
		assertEquals(1, precos.size());
		assertEquals(21.0, precos.get(0).getValor());
	}

	@Test
	void custoDaComposicaoSomaOsItensEItemExcluidoSai() {
		Produto bolo = EstoqueDeTeste.produto("Bolo de fuba", 20, TipoCategoriaProduto.PRODUTO_ACABADO);
		ProdutoComposicao fuba = item(bolo, EstoqueDeTeste.produto("Fuba", 4, TipoCategoriaProduto.MATERIA_PRIMA), 0.5, 2.0);
		item(bolo, EstoqueDeTeste.produto("Ovos", 1, TipoCategoriaProduto.MATERIA_PRIMA), 3, 1.5);
		controle.setProdutoEdicao(EstoqueDeTeste.lido(bolo));

		assertEquals(3.5, controle.calcularCustoItensComposicao(), 1e-9);
		assertEquals(3.5, controle.getProdutoEdicao().getCustoComposicao(), 1e-9);
		assertEquals(3.5, controle.calcularQtdItensComposicao(), 1e-9);

		controle.excluirItemComposicao(fuba);
		assertEquals(1, controle.getProdutoComposicaoFiltrados().size());
		assertEquals(1.5, controle.calcularCustoItensComposicao(), 1e-9);
		assertTrue(EstoqueDeTeste.mostrou("Item excluido com sucesso!"));
	}

	@Test
	void copiaGanhaNomeECodigoNovosEAComposicaoDoOriginal() {
		Produto pao = EstoqueDeTeste.produto("Pao de queijo", 2, TipoCategoriaProduto.PRODUTO_ACABADO);
		item(pao, EstoqueDeTeste.produto("Polvilho", 8, TipoCategoriaProduto.MATERIA_PRIMA), 0.1, 0.8);
		pao = EstoqueDeTeste.lido(pao);
		controle.setProdutoEdicao(pao);

		controle.copiar();

		List<Produto> copias = new Produtos().porNome("CÓPIA DE Pao de queijo");
		assertEquals(1, copias.size());
		Produto copia = copias.get(0);
		assertNotEquals(EstoqueDeTeste.lido(pao).getCodigo(), copia.getCodigo());
		assertTrue(ValidarEan.validarEAN13("00000" + copia.getCodigo()));
		assertEquals(pao.getCategoria().getId(), copia.getCategoria().getId());
		assertEquals(2.0, copia.getValorDesejavelVenda());
		List<ProdutoComposicao> composicao = new ProdutosComposicao().porIdProdutoFinal(copia.getId());
		assertEquals(1, composicao.size());
		assertEquals("Polvilho", composicao.get(0).getProdutoBase().getNome());
		assertEquals(0.1, composicao.get(0).getQuantidade());
	}

	@Test
	void produtoBloqueadoFicaInativoENaoEhMaisAchadoPeloCodigo() {
		Produto produto = EstoqueDeTeste.produto("Leite integral", 5, TipoCategoriaProduto.PRODUTO_ACABADO);
		assertNotNull(new Produtos().porCodigo(produto.getCodigo()));
		controle.setProdutoEdicao(EstoqueDeTeste.lido(produto));

		controle.bloquear();

		assertFalse(EstoqueDeTeste.lido(produto).getAtivo());
		assertNull(new Produtos().porCodigo(produto.getCodigo()));
		assertTrue(EstoqueDeTeste.mostrou("Produto bloqueado com sucesso!"));
	}

	@Test
	void produtoComVendaNaoEhExcluidoEProdutoSemVendaEh() {
		Produto vendido = EstoqueDeTeste.produto("Manteiga", 12, TipoCategoriaProduto.PRODUTO_ACABADO);
		VendaDetalhe venda = new VendaDetalhe();
		venda.setProduto(vendido);
		venda.setEmpresa(Logado.getEmpresa());
		venda.setQuantidade(1.0);
		BancoDeTeste.salvar(venda);
		Produto parado = EstoqueDeTeste.produto("Margarina", 6, TipoCategoriaProduto.PRODUTO_ACABADO);

		controle.setProdutoEdicao(EstoqueDeTeste.lido(vendido));
		controle.excluir();
		controle.setProdutoEdicao(EstoqueDeTeste.lido(parado));
		controle.excluir();

		assertNotNull(EstoqueDeTeste.lido(vendido));
		assertNull(EstoqueDeTeste.lido(parado));
		assertEquals(1, Dialogos.mensagens().stream().filter(m -> m.contains("Produto excluido com sucesso!")).count());
	}

	@Test
	void gradeConfirmadaCriaUmProdutoComLoteEComposicaoPorTamanho() {
		Produto camisa = EstoqueDeTeste.produto("Camisa polo", 60, TipoCategoriaProduto.PRODUTO_ACABADO);
		item(camisa, EstoqueDeTeste.produto("Botao", 0.2, TipoCategoriaProduto.MATERIA_PRIMA), 3, 0.6);
		controle.setProdutoEdicao(EstoqueDeTeste.lido(camisa));
		controle.getListaGrade().add(grade("P", 3, 1, 25));
		controle.getListaGrade().add(grade("M", 5, 2, 26));

		Dialogos.responder(true);
		controle.salvar();

		List<Produto> grades = new Produtos().porCodigo(camisa.getCodigo());
		grades.removeIf(p -> p.getId().equals(camisa.getId()));
		grades.sort(Comparator.comparing(Produto::getTamanho).reversed());
		assertEquals(2, grades.size());
		assertEquals("P", grades.get(0).getTamanho());
		assertEquals("Camisa polo", grades.get(0).getNome());
		assertEquals(3.0, grades.get(0).getEstoqueTotal());
		assertEquals(1.0, grades.get(0).getEstoqueFiscalTotal());
		assertEquals(25.0, grades.get(0).getProdutoLoteList().get(0).getValorCompra());
		assertEquals(5.0, grades.get(1).getEstoqueTotal());
		assertEquals(1, new ProdutosComposicao().porIdProdutoFinal(grades.get(1).getId()).size());
		assertTrue(EstoqueDeTeste.mostrou("Gostaria de criar 2 produtos"));
	}

	@Test
	void novaGradeFechadaSemOkNaoAcrescentaLinha() {
		controle.addItemGrade(25.0);
		assertTrue(controle.getListaGrade().isEmpty());
	}

	@Test
	void produtoSemUnidadeNaoSalvaEAvisa() throws Exception {
		EstoqueDeTeste.produto("Sal", 2, TipoCategoriaProduto.PRODUTO_ACABADO);
		JanelaCadastroProduto janela = new JanelaCadastroProduto(null);
		preencher(janela, "tfNome", "Sal grosso");
		Field categoria = JanelaCadastroProduto.class.getDeclaredField("cbCategoria");
		categoria.setAccessible(true);
		((JComboBox<?>) categoria.get(janela)).setSelectedIndex(1);
		((JComponent) janela.getContentPane()).getActionMap().get("f10").actionPerformed(null);
		janela.dispose();

		assertNull(janela.getProdutoSalvo());
		assertTrue(EstoqueDeTeste.mostrou("Selecione a unidade do produto"));
	}

	private static void preencher(Object tela, String campo, String texto) throws Exception {
		Field field = tela.getClass().getDeclaredField(campo);
		field.setAccessible(true);
		((JTextField) field.get(tela)).setText(texto);
	}

	private static ProdutoPreco faixa(Produto produto, double maiorQue, double valor) {
		ProdutoPreco preco = new ProdutoPreco();
		preco.setProduto(produto);
		preco.setEmpresa(Logado.getEmpresa());
		preco.setMaiorQue(maiorQue);
		preco.setValor(valor);
		return preco;
	}

	private static ProdutoComposicao item(Produto finalProduto, Produto base, double quantidade, double custo) {
		ProdutoComposicao item = new ProdutoComposicao();
		item.setProdutoFinal(finalProduto);
		item.setProdutoBase(base);
		item.setQuantidade(quantidade);
		item.setCusto(custo);
		item.setEmpresa(Logado.getEmpresa());
		return new Produtos().guardarComposicao(item);
	}

	private static Grade grade(String tamanho, double quantidade, double expositor, double custo) {
		Grade grade = new Grade();
		grade.setTamanho(tamanho);
		grade.setQuantidade(quantidade);
		grade.setExpositor(expositor);
		grade.setCusto(custo);
		return grade;
	}
}
