package br.com.galrivik.controle;

import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.ProducaoEtapa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.repository.ProducaoCabecalhos;
import br.com.galrivik.repository.ProducaoEtapas;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.BuscaProduto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the production being edited. Finishing it puts the produced items into stock as new lots
 * and takes their composition out of stock.
 */
public class ControleProducao {

	private ProducaoCabecalho producaoCabecalhoEdicao;
	private ProducaoCabecalhos producaoCabecalhos;
	private ProdutosLote produtosLote;
	private Usuarios usuarios;

	public ControleProducao() {
		producaoCabecalhos = new ProducaoCabecalhos();
		produtosLote = new ProdutosLote();
		usuarios = new Usuarios();
	}

	/**
	 * Each chosen product becomes a pending item of quantity 1 at its composition cost, with a copy
	 * of the product's production stages; the first stage holds that quantity.
	 */
	public void buscarProduto() {
		BuscaProduto buscarProduto = new BuscaProduto(null, null, true, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		List<Produto> produtosImportsList = buscarProduto.getProdutoSelecionado();
		if (produtosImportsList == null) {
			return;
		}
		for (Produto produto : produtosImportsList) {
			ProducaoDetalhe producaoDetalhe = new ProducaoDetalhe();
			producaoDetalhe.setProduto(produto);
			producaoDetalhe.setEmpresa(Logado.getEmpresa());
			producaoDetalhe.setQuantidade(1D);
			producaoDetalhe.setSinc(false);
			producaoDetalhe.setStatusProducao(StatusProducao.PENDENTE);
			producaoDetalhe.setProducaoCabecalho(producaoCabecalhoEdicao);
			producaoDetalhe.setCustoUnitario(produto.getCustoComposicao() == null ? 0D : produto.getCustoComposicao());
			producaoDetalhe.setCustoTotal(producaoDetalhe.getCustoUnitario());
			producaoDetalhe.setProducaoEtapaList(new ArrayList<>());
			for (ProducaoEtapa modelo : new ProducaoEtapas().porIdProdutoPruducaoNullList(produto.getId())) {
				ProducaoEtapa etapa = new ProducaoEtapa();
				etapa.setNome(modelo.getNome());
				etapa.setPosicao(modelo.getPosicao());
				etapa.setQuantidade(modelo.getPosicao() == 0 ? 1D : 0D);
				etapa.setDataCadastro(new Date());
				etapa.setProduto(produto);
				etapa.setProducaoDetalhe(producaoDetalhe);
				etapa.setEmpresa(Logado.getEmpresa());
				producaoDetalhe.getProducaoEtapaList().add(etapa);
			}
			producaoCabecalhoEdicao.getProducaoDetalheList().add(producaoDetalhe);
		}
	}

	public void salvar() {
		producaoCabecalhoEdicao = producaoCabecalhos.guardar(producaoCabecalhoEdicao);
	}

	/**
	 * Marks the header and every item FINALIZADO, adds one received lot per item and lowers the
	 * composition of each produced product, then saves.
	 */
	public void finalizarProducao() {
		producaoCabecalhoEdicao.setDataFim(new Date());
		producaoCabecalhoEdicao.setStatusProducao(StatusProducao.FINALIZADO);
		for (ProducaoDetalhe detalhe : producaoCabecalhoEdicao.getProducaoDetalheList()) {
			detalhe.setStatusProducao(StatusProducao.FINALIZADO);
			criarLote(detalhe);
			baixarComposicao(detalhe.getProduto(), detalhe.getQuantidade());
		}
		salvar();
	}

	private void criarLote(ProducaoDetalhe detalhe) {
		ProdutoLote lote = new ProdutoLote();
		lote.setCadastroLote(new Date());
		lote.setFabricacao(new Date());
		lote.setLote(producaoCabecalhoEdicao.getLote());
		lote.setCustoFixo(detalhe.getCustoUnitario() == null ? 0D : detalhe.getCustoUnitario());
		lote.setCustoTotal(lote.getCustoFixo());
		lote.setDevolucao(false);
		lote.setEmpresa(Logado.getEmpresa());
		lote.setFrete(0D);
		lote.setImpostoEntrada(0D);
		lote.setImpostoSaida(0D);
		lote.setOutrosCustos(0D);
		lote.setProduto(detalhe.getProduto());
		lote.setQuantidade(detalhe.getQuantidade());
		lote.setQuantidadeComprada(detalhe.getQuantidade());
		lote.setQuantidadeFiscal(detalhe.getQuantidade());
		lote.setRecebido(true);
		lote.setSinc(false);
		produtosLote.guardarSemConfirmacao(lote);
	}

	/**
	 * Lowers each base product by the produced quantity times its share: 3 produced with 0.5 per
	 * unit lowers it by 1.5.
	 */
	private void baixarComposicao(Produto produto, Double quantidadeProduzida) {
		if (produto.getProdutoComposicaoList() != null) {
			for (int i = 0; i < produto.getProdutoComposicaoList().size(); i++) {
				produto.getProdutoComposicaoList().get(i).getProdutoBase()
						.baixarEstoque(quantidadeProduzida * produto.getProdutoComposicaoList().get(i).getQuantidade());
			}
		}
	}

	public ProducaoCabecalho getProducaoCabecalhoEdicao() {
		return producaoCabecalhoEdicao;
	}

	public void setProducaoCabecalhoEdicao(ProducaoCabecalho producaoCabecalhoEdicao) {
		this.producaoCabecalhoEdicao = producaoCabecalhoEdicao;
	}

	public Usuarios getUsuarios() {
		return usuarios;
	}

}
