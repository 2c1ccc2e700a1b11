package br.com.galrivik.exportar.gerador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.Unidade;

import org.junit.jupiter.api.Test;

/** The item line of the Toledo scale export, built by Toledo.montarTxItem. */
class ToledoTest {

	@Test
	void produtoSemEanSaiComCodigoZeradoNaLarguraDoRegistro() {
		Dialogos.instalar();
		Unidade unidade = new Unidade();
		unidade.setNome("KG");
		Produto produto = new Produto();
		produto.setNome("Queijo minas");
		produto.setUnidade(unidade);
		produto.setValorDesejavelVenda(12.5);
		produto.setDiasVencimentoBalanca(5);
		Toledo toledo = new Toledo();
		toledo.setProduto(produto);

		assertEquals("01000" + "000000" + "001250" + "005" + String.format("%-50s", "Queijo minas") + "\r\n", toledo.montarTxItem());
	}
}
