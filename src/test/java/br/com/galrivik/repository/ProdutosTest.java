package br.com.galrivik.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.VendaDetalhe;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class ProdutosTest {

	@Test
	void produtoSalvoComUnidadeMarcaCategoriaEPrecosVoltaComEmpresaLogadaENaoSincronizado() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		Unidade unidade = new Unidade();
		unidade.setNome("KG");
		Marca marca = new Marca();
		marca.setNome("Fazenda Boa Vista");
		Categoria categoria = new Categoria();
		categoria.setNome("Hortifruti");

		Produto produto = new Produto();
		produto.setNome("Tomate italiano");
		produto.setCodigo("7001");
		produto.setUnidade(BancoDeTeste.salvar(unidade));
		produto.setMarca(BancoDeTeste.salvar(marca));
		produto.setCategoria(BancoDeTeste.salvar(categoria));
		produto.setSinc(true);
		ProdutoPreco atacado = new ProdutoPreco();
		atacado.setProduto(produto);
		atacado.setMaiorQue(10d);
		atacado.setValor(6.5);
		produto.setProdutoPrecoList(new ArrayList<>(java.util.List.of(atacado)));

		produto = new Produtos().guardar(produto);

		Produto lido = new Produtos().porId(produto.getId());
		assertEquals("Tomate italiano", lido.getNome());
		assertEquals("KG", lido.getUnidade().getNome());
		assertEquals("Fazenda Boa Vista", lido.getMarca().getNome());
		assertEquals("Hortifruti", lido.getCategoria().getNome());
		assertEquals(1, lido.getProdutoPrecoList().size());
		assertEquals(6.5, lido.getProdutoPrecoList().get(0).getValor());
		assertEquals(logada.getId(), lido.getEmpresa().getId());
		assertFalse(lido.getSinc());
		assertTrue(Dialogos.mensagens().get(0).contains("Produto salvo com sucesso!"));
	}

	@Test
	void produtoComItemDeVendaNaoEExcluidoSemConfirmacao() {
		Empresa logada = BancoDeTeste.empresaLogada();
		Produto produto = new Produto();
		produto.setNome("Queijo minas");
		produto.setCodigo("PT" + System.nanoTime());
		produto.setEmpresa(logada);
		produto = BancoDeTeste.salvar(produto);
		VendaDetalhe item = new VendaDetalhe();
		item.setProduto(produto);
		item.setQuantidade(1d);
		item.setValorVendaUnitario(30.0);
		item.setEmpresa(logada);
		BancoDeTeste.salvar(item);

		new Produtos().removerSemConfirmacao(produto);

		assertNotNull(new Produtos().porId(produto.getId()));
	}

	/** The NF-e item lookup (cProd, xProd, cEAN) finds the product by its code, and takes none when all three are blank. */
	@Test
	void produtoDoItemDaNotaPeloCodigoENenhumSemDados() {
		BancoDeTeste.usuarioLogado();
		Produto produto = new Produto();
		produto.setNome("Farinha de mandioca");
		produto.setCodigo("PT" + System.nanoTime());
		produto.setEmpresa(BancoDeTeste.empresaLogada());
		produto = BancoDeTeste.salvar(produto);

		assertEquals(produto.getId(), new Produtos().porCodigoOuNome(produto.getCodigo(), "FARINHA MANDIOCA 1KG", "SEM GTIN").getId());
		assertNull(new Produtos().porCodigoOuNome(null, " ", "SEM GTIN"));
	}
}
