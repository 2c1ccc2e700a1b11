package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.security.Logado;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Stock moves that sales and NF-e make through ControleManipularEstoque, on the lots of the
 * products (Produto.baixarEstoque / adicionarEstoque / baixarExpositorLote).
 */
class ControleManipularEstoqueTest {

	@BeforeEach
	void logar() {
		EstoqueDeTeste.logar(e -> e.setBaixaComposicaoVenda(true));
	}

	@AfterEach
	void restaurar() {
		EstoqueDeTeste.restaurar();
	}

	@Test
	void vendaBaixaOLoteDoProdutoESuaComposicaoSoQuandoAEmpresaPede() {
		Produto cesta = EstoqueDeTeste.produto("Cesta basica", 90, TipoCategoriaProduto.PRODUTO_ACABADO);
		ProdutoLote loteCesta = EstoqueDeTeste.lote(cesta, 10, 60);
		Produto acucar = EstoqueDeTeste.produto("Acucar 1kg", 5, TipoCategoriaProduto.MATERIA_PRIMA);
		ProdutoLote loteAcucar = EstoqueDeTeste.lote(acucar, 20, 3);
		ProdutoComposicao item = new ProdutoComposicao();
		item.setProdutoFinal(cesta);
		item.setProdutoBase(acucar);
		item.setQuantidade(2.0);
		item.setEmpresa(Logado.getEmpresa());
		new Produtos().guardarComposicao(item);

		new ControleManipularEstoque().baixarItensEstoque(List.of(itemVenda(cesta, 4, null)));

		assertEquals(6.0, EstoqueDeTeste.lido(loteCesta).getQuantidade());
		assertEquals(12.0, EstoqueDeTeste.lido(loteAcucar).getQuantidade());
		assertEquals(6.0, EstoqueDeTeste.lido(cesta).getEstoqueTotal());

		Logado.getEmpresa().setBaixaComposicaoVenda(false);
		new ControleManipularEstoque().baixarItensEstoque(List.of(itemVenda(cesta, 1, null)));
		assertEquals(5.0, EstoqueDeTeste.lido(loteCesta).getQuantidade());
		assertEquals(12.0, EstoqueDeTeste.lido(loteAcucar).getQuantidade());
	}

	@Test
	void vendaDevolvidaVoltaAoLoteDeOndeSaiu() {
		Produto cafe = EstoqueDeTeste.produto("Cafe 500g", 18, TipoCategoriaProduto.PRODUTO_ACABADO);
		ProdutoLote primeiro = EstoqueDeTeste.lote(cafe, 4, 10);
		ProdutoLote segundo = EstoqueDeTeste.lote(cafe, 7, 11);
		VendaCabecalho venda = new VendaCabecalho();
		venda.setEmpresa(Logado.getEmpresa());
		venda.setVendaDetalheList(new ArrayList<>(List.of(itemVenda(cafe, 3, segundo), itemVenda(cafe, 2, null))));
		venda.getVendaDetalheList().forEach(d -> d.setVendaCabecalho(venda));
		VendaCabecalho salva = BancoDeTeste.salvar(venda);

		new ControleManipularEstoque().retornarItemEstoque(salva);

		assertEquals(10.0, EstoqueDeTeste.lido(segundo).getQuantidade());
		assertEquals(6.0, EstoqueDeTeste.lido(primeiro).getQuantidade());
	}

	@Test
	void nfeDeExpositorBaixaOEstoqueFiscalDoPrimeiroLoteQueOTem() {
		Produto vaso = EstoqueDeTeste.produto("Vaso de ceramica", 40, TipoCategoriaProduto.PRODUTO_ACABADO);
		ProdutoLote semExpositor = EstoqueDeTeste.lote(vaso, 0, 15);
		ProdutoLote comExpositor = EstoqueDeTeste.lote(vaso, 5, 15);
		NfeDetalhe item = new NfeDetalhe();
		item.setProduto(EstoqueDeTeste.lido(vaso));
		item.setQuantidadeComercial(2.0);

		new ControleManipularEstoque().baixarItensExposicao(List.of(item));

		assertEquals(3.0, EstoqueDeTeste.lido(comExpositor).getQuantidadeFiscal());
		assertEquals(5.0, EstoqueDeTeste.lido(comExpositor).getQuantidade());
		assertEquals(0.0, EstoqueDeTeste.lido(semExpositor).getQuantidadeFiscal());
	}

	private static VendaDetalhe itemVenda(Produto produto, double quantidade, ProdutoLote lote) {
		VendaDetalhe item = new VendaDetalhe();
		item.setProduto(produto);
		item.setProdutoLote(lote);
		item.setQuantidade(quantidade);
		item.setEmpresa(Logado.getEmpresa());
		return item;
	}
}
