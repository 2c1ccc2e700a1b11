/*
 * Drives the editing of one service-order header and its detail lines. novaOrdemServico starts a
 * header stamped with the logged-in company, user and the current date. buscarProduto opens a
 * modal product search and adds one pending detail line per chosen product. finalizarOrdemServico
 * closes the header and every line, then saves. A header must exist, through novaOrdemServico or
 * setOrdemServicoCabecalhoEdicao, before buscarProduto or finalizarOrdemServico runs, since both
 * call methods on it. localizar and buscarOrdemServico run the filter through the
 * OrdemServicoCabecalhos repository.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.OrdemServicoDetalhe;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.StatusOrdemServico;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.OrdemServicoCabecalhos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.OrdemServicoCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.BuscaProduto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControleOrdemServico {

	private OrdemServicoCabecalho ordemServicoCabecalhoEdicao;
	private OrdemServicoCabecalhos ordemServicoCabecalhos;
	private Usuarios usuarios;
	private Clientes clientes;
	private ProdutosLote produtosLote;
	private List<OrdemServicoCabecalho> ordemServicoCabecalhosList;
	private OrdemServicoCabecalhoFilter ordemServicoCabecalhoFilter;

	public ControleOrdemServico() {
		iniciarVariaveis();
		
	}

	/**
	 * The filter and result list start empty and non-null. The header being edited stays null
	 * until a new one is started or set from outside.
	 */
	private void iniciarVariaveis() {
		usuarios = new Usuarios();
		clientes = new Clientes();
		ordemServicoCabecalhos = new OrdemServicoCabecalhos();
		produtosLote = new ProdutosLote();
		ordemServicoCabecalhosList = new ArrayList<OrdemServicoCabecalho>();
		ordemServicoCabecalhoFilter = new OrdemServicoCabecalhoFilter();
	}
	/**
	 * Replaces any header being edited without saving it. Unsaved detail lines on the old header
	 * are dropped from this controller.
	 */
	public void novaOrdemServico() {
		ordemServicoCabecalhoEdicao = new OrdemServicoCabecalho();
		ordemServicoCabecalhoEdicao.setEmpresa(Logado.getEmpresa());
		ordemServicoCabecalhoEdicao.setDataAbertura(new Date());
		ordemServicoCabecalhoEdicao.setUsuario(Logado.getUsuario());
	}

	public void localizar() {
		ordemServicoCabecalhosList = buscarOrdemServico(ordemServicoCabecalhoFilter);
	}

	public void buscarProduto() {
		BuscaProduto buscarProduto = new BuscaProduto(null,  null, true, false);		
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		// The dialog is modal, so setVisible(true) blocks until the user closes it. Only after
		// that is the selection read.
		buscarProduto.setVisible(true);
		List<Produto> produtosImportsList = buscarProduto.getProdutoSelecionado();
		// A null selection leaves the header unchanged.
		if (produtosImportsList == null) {
			return;
		}
		// Each chosen product becomes its own line with quantity 1 and status PENDENTE. Choosing
		// three products adds three lines, and choosing the same product twice adds two lines.
		for (int i = 0; i < produtosImportsList.size(); i++) {
			OrdemServicoDetalhe producaoDetalhe = new OrdemServicoDetalhe();
			producaoDetalhe.setProduto(produtosImportsList.get(i));
			producaoDetalhe.setEmpresa(Logado.getEmpresa());
			producaoDetalhe.setQuantidade(1D);		
			producaoDetalhe.setSinc(false);
			producaoDetalhe.setStatusOrdemServico(StatusOrdemServico.PENDENTE);
			// The line is linked both ways: it points to the header, and the next line adds it to
			// the header's list.
			producaoDetalhe.setOrdemServicoCabecalho(ordemServicoCabecalhoEdicao);
			this.ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().add(producaoDetalhe);
		}
	}

	/**
	 * Adds the cost of each composition entry once. Entry costs of 2.5 and 4.0 give 6.5, and an
	 * empty composition list gives 0.
	 */
	public Double calcularCustoItensComposicao(Produto produto) {
		Double retono = 0D;
		for (int i = 0; i < produto.getProdutoComposicaoList().size(); i++) {
			retono = retono + produto.getProdutoComposicaoList().get(i).getCusto();
		}
		return retono;

	}

	

	public void salvar() {
		// Keeps the instance returned by guardar, so later saves work on the object the repository
		// handed back.
		ordemServicoCabecalhoEdicao = ordemServicoCabecalhos.guardar(ordemServicoCabecalhoEdicao);

	}

	/**
	 * The closing date and FINALIZADO status go on the header and on every detail line first. Only
	 * then does salvar run, so the single save carries all of these changes.
	 */
	public void finalizarOrdemServico() {
		ordemServicoCabecalhoEdicao.setDatafechamento(new Date());
		ordemServicoCabecalhoEdicao.setStatusOrdemServico(StatusOrdemServico.FINALIZADO);
		for (int i = 0; i < ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().size(); i++) {
			ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().get(i).setStatusOrdemServico(StatusOrdemServico.FINALIZADO);
		}
		salvar();
	}

	private void criarLotes() {
		for (int i = 0; i < ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().size(); i++) {
			ProdutoLote lote = new ProdutoLote();
			lote.setCadastroLote(new Date());
			lote.setCustoFixo(0D);
			lote.setDevolucao(false);
			lote.setEmpresa(Logado.getEmpresa());
			lote.setEstoque(null);
			lote.setFabricacao(new Date());
			lote.setFornecedor(null);
			lote.setFrete(0D);
			lote.setImpostoEntrada(0D);
			lote.setImpostoSaida(0D);
			lote.setOutrosCustos(0D);
			lote.setProduto(ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().get(i).getProduto());
			lote.setQuantidade(ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().get(i).getQuantidade());
			lote.setQuantidadeComprada(ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().get(i).getQuantidade());
			lote.setQuantidadeFiscal(ordemServicoCabecalhoEdicao.getOrdemServicoDetalheList().get(i).getQuantidade());
			lote.setRecebido(true);
			lote.setSinc(false);
			produtosLote.guardarSemConfirmacao(lote);
		}
	}

	private void baixarComposicao(Produto p, Double quantidadeVendida) {
		if (p.getProdutoComposicaoList() != null) {
			for (int i = 0; i < p.getProdutoComposicaoList().size(); i++) {
				p.getProdutoComposicaoList().get(i).getProdutoBase()
						.baixarEstoque(quantidadeVendida * p.getProdutoComposicaoList().get(i).getQuantidade());
				
			}
		}
	}

	public OrdemServicoCabecalho getOrdemServicoCabecalhoEdicao() {
		return ordemServicoCabecalhoEdicao;
	}

	public void setOrdemServicoCabecalhoEdicao(OrdemServicoCabecalho producaoCabecalhoEdicao) {
		this.ordemServicoCabecalhoEdicao = producaoCabecalhoEdicao;
	}

	public Usuarios getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(Usuarios usuarios) {
		this.usuarios = usuarios;
	}

	public List<OrdemServicoCabecalho> getOrdemServicoCabecalhoList() {
		return ordemServicoCabecalhosList;
	}

	public void setOrdemServicoList(List<OrdemServicoCabecalho> ordemServicoCabecalhoList) {
		this.ordemServicoCabecalhosList = ordemServicoCabecalhoList;
	}

	public OrdemServicoCabecalhoFilter getOrdemServicoCabecalhoFilter() {
		return ordemServicoCabecalhoFilter;
	}

	public void setOrdemServicoFilter(OrdemServicoCabecalhoFilter ordemServicoCabecalhoFilter) {
		this.ordemServicoCabecalhoFilter = ordemServicoCabecalhoFilter;
	}

	public List<OrdemServicoCabecalho> buscarOrdemServico(OrdemServicoCabecalhoFilter filtro) {
		return ordemServicoCabecalhos.filtrados(filtro);
	}

	public Cliente buscarClientePadrao() {
		return clientes.clienteGeral();
	}

}
