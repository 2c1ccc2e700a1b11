package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.ProducaoEtapa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.ProducaoCabecalhos;
import br.com.galrivik.repository.ProducaoEtapas;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.BuscaProduto;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Menu entries Produção (JanelaProducao through ControleProducao) and Pesquisa produção
 * (PanelConsultaProducao through ControleConsultaProducao).
 */
class ControleProducaoTest {

	@BeforeEach
	void logar() {
		EstoqueDeTeste.logar(e -> {
		});
	}

	@AfterEach
	void restaurar() {
		EstoqueDeTeste.restaurar();
	}

	@Test
	void producaoFinalizadaPoeOLoteProduzidoNoEstoqueEConsomeAComposicao() {
		Produto pao = EstoqueDeTeste.produto("Pao frances", 0.8, TipoCategoriaProduto.PRODUTO_ACABADO);
		Produto farinha = EstoqueDeTeste.produto("Farinha", 4, TipoCategoriaProduto.MATERIA_PRIMA);
		ProdutoLote loteFarinha = EstoqueDeTeste.lote(farinha, 50, 3);
		ProdutoComposicao item = new ProdutoComposicao();
		item.setProdutoFinal(pao);
		item.setProdutoBase(farinha);
		item.setQuantidade(0.05);
		item.setEmpresa(Logado.getEmpresa());
		new Produtos().guardarComposicao(item);

		ControleProducao controle = new ControleProducao();
		controle.setProducaoCabecalhoEdicao(producao("FORNADA-1", StatusProducao.PENDENTE, new Date()));
		ProducaoDetalhe detalhe = detalhe(controle.getProducaoCabecalhoEdicao(), pao, 200);
		detalhe.setCustoUnitario(0.3);
		controle.salvar();
		controle.finalizarProducao();

		ProducaoCabecalho salva = controle.getProducaoCabecalhoEdicao();
		assertEquals(StatusProducao.FINALIZADO, salva.getStatusProducao());
		assertEquals(StatusProducao.FINALIZADO, salva.getProducaoDetalheList().get(0).getStatusProducao());
		Produto produzido = EstoqueDeTeste.lido(pao);
		assertEquals(200.0, produzido.getEstoqueTotal());
		assertEquals("FORNADA-1", produzido.getProdutoLoteList().get(0).getLote());
		assertEquals(40.0, EstoqueDeTeste.lido(loteFarinha).getQuantidade(), 1e-9);
		ControleProduto produtoNaTela = new ControleProduto();
		produtoNaTela.setProdutoEdicao(produzido);
		assertEquals(0.3, produtoNaTela.calcularCustoPorLotes(), 1e-9);
	}

	@Test
	void produtoEscolhidoEntraComOCustoDaComposicaoEAsEtapasDoProduto() {
		Produto suco = EstoqueDeTeste.produto(EstoqueDeTeste.unico("Suco de laranja "), 12, TipoCategoriaProduto.PRODUTO_ACABADO);
		suco.setCustoComposicao(8.0);
		BancoDeTeste.salvar(suco);
		etapa(suco, "Espremer", 0);
		etapa(suco, "Envasar", 1);
		Dialogos.preencher(BuscaProduto.class, w -> {
			JTextField localizar = componentes(w, JTextField.class).get(0);
			componentes(w, JCheckBox.class).forEach(c -> c.setSelected(false));
			localizar.setText(suco.getNome());
			localizar.getKeyListeners()[0].keyPressed(new KeyEvent(localizar, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			componentes(w, JTable.class).get(0).setRowSelectionInterval(0, 0);
			componentes(w, JButton.class).stream().filter(b -> "F10 - Importar Produto".equals(b.getText())).findFirst().get().doClick();
		});

		ControleProducao controle = new ControleProducao();
		controle.setProducaoCabecalhoEdicao(producao("SUCO-1", StatusProducao.PENDENTE, new Date()));
		controle.buscarProduto();
		controle.salvar();

		ProducaoDetalhe item = controle.getProducaoCabecalhoEdicao().getProducaoDetalheList().get(0);
		assertEquals(8.0, item.getCustoUnitario());
		List<ProducaoEtapa> etapas = new ProducaoEtapas().porProducaoDetalhe(item);
		assertEquals(2, etapas.size());
		assertEquals(1.0, etapas.stream().filter(e -> e.getPosicao() == 0).findFirst().get().getQuantidade());
	}

	private static void etapa(Produto produto, String nome, int posicao) {
		ProducaoEtapa etapa = new ProducaoEtapa();
		etapa.setProduto(produto);
		etapa.setNome(nome);
		etapa.setPosicao(posicao);
		etapa.setEmpresa(Logado.getEmpresa());
		BancoDeTeste.salvar(etapa);
	}

	private static <T extends Component> List<T> componentes(Container c, Class<T> tipo) {
		List<T> lista = new ArrayList<>();
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f)) {
				lista.add(tipo.cast(f));
			}
			if (f instanceof Container) {
				lista.addAll(componentes((Container) f, tipo));
			}
		}
		return lista;
	}

	@Test
	void pesquisaDeProducaoFiltraPorSituacaoEPeriodo() {
		Produto bolo = EstoqueDeTeste.produto("Bolo", 25, TipoCategoriaProduto.PRODUTO_ACABADO);
		Calendar ontem = Calendar.getInstance();
		ontem.add(Calendar.DAY_OF_MONTH, -1);
		salvar(producao("HOJE-PENDENTE", StatusProducao.PENDENTE, new Date()), bolo);
		salvar(producao("HOJE-FINALIZADA", StatusProducao.FINALIZADO, new Date()), bolo);
		salvar(producao("ONTEM-FINALIZADA", StatusProducao.FINALIZADO, ontem.getTime()), bolo);

		ControleConsultaProducao consulta = new ControleConsultaProducao();
		consulta.getProducaoCabecalhoFilter().setStatusProducao(StatusProducao.FINALIZADO);
		consulta.localizar();
		assertEquals(2, consulta.getProducaoCabecalhoList().size());

		Calendar inicioDeHoje = Calendar.getInstance();
		inicioDeHoje.set(Calendar.HOUR_OF_DAY, 0);
		inicioDeHoje.set(Calendar.MINUTE, 0);
		inicioDeHoje.set(Calendar.SECOND, 0);
		consulta.getProducaoCabecalhoFilter().setDataInicial(inicioDeHoje.getTime());
		consulta.localizar();
		List<ProducaoCabecalho> achadas = consulta.getProducaoCabecalhoList();
		assertEquals(1, achadas.size());
		assertEquals("HOJE-FINALIZADA", achadas.get(0).getLote());
	}

	@Test
	void producaoPedidaNaVendaEAchadaPelaVenda() {
		Produto torta = EstoqueDeTeste.produto("Torta", 60, TipoCategoriaProduto.PRODUTO_ACABADO);
		VendaCabecalho venda = new VendaCabecalho();
		venda.setEmpresa(Logado.getEmpresa());
		venda = BancoDeTeste.salvar(venda);
		salvar(producao("SEM-VENDA", StatusProducao.PENDENTE, new Date()), torta);
		ProducaoCabecalho daVenda = producao("DA-VENDA", StatusProducao.PENDENTE, new Date());
		daVenda.setVendaCabecalho(venda);
		salvar(daVenda, torta);

		ProducaoCabecalho achada = new ProducaoCabecalhos().buscarProducaoCabecalhoPorVendaCabecalho(venda.getId());

		assertEquals("DA-VENDA", achada.getLote());
	}

	private static ProducaoCabecalho producao(String lote, StatusProducao status, Date inicio) {
		ProducaoCabecalho producao = new ProducaoCabecalho();
		producao.setEmpresa(Logado.getEmpresa());
		producao.setUsuario(Logado.getUsuario());
		producao.setDataInicio(inicio);
		producao.setStatusProducao(status);
		producao.setLote(lote);
		return producao;
	}

	private static ProducaoDetalhe detalhe(ProducaoCabecalho producao, Produto produto, double quantidade) {
		ProducaoDetalhe detalhe = new ProducaoDetalhe();
		detalhe.setProduto(EstoqueDeTeste.lido(produto));
		detalhe.setEmpresa(Logado.getEmpresa());
		detalhe.setQuantidade(quantidade);
		detalhe.setStatusProducao(StatusProducao.PENDENTE);
		detalhe.setProducaoCabecalho(producao);
		producao.getProducaoDetalheList().add(detalhe);
		return detalhe;
	}

	private static void salvar(ProducaoCabecalho producao, Produto produto) {
		ControleProducao controle = new ControleProducao();
		controle.setProducaoCabecalhoEdicao(producao);
		detalhe(producao, produto, 10);
		controle.salvar();
	}
}
