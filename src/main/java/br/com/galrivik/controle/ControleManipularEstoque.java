package br.com.galrivik.controle;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.security.Logado;

import java.util.List;

/**
 * Changes product stock for sale items, returned sales and exhibited items sent on an NF-e.
 */
public class ControleManipularEstoque {

	private VendasCabecalho vendasCabecalho;
	private Produtos produtos;

	public ControleManipularEstoque() {

		this.vendasCabecalho = new VendasCabecalho();
		this.produtos = new Produtos();
		
	}

	//*****************************************************
	public void baixarItensEstoque(List<VendaDetalhe> vendaDetalheList){
		
		for (int i = 0; i < vendaDetalheList.size(); i++) {
			
			// Loads each product again by id so stock is lowered on the loaded entity and not on
			// the copy held by the sale item.
			Produto produto = produtos.porId(vendaDetalheList.get(i).getProduto().getId());
			
			produto.baixarEstoque(vendaDetalheList.get(i).getQuantidade());
						
			// se estiver marcado para subtrair a composicao do produto automaticamente na venda ira subtrair agora
			if(Logado.getEmpresa().isBaixaComposicaoVenda()){
				baixarComposicao(produto, vendaDetalheList.get(i).getQuantidade());
			}
		}
		
	}
	
	//******************************************************************************
	/**
	 * baixar automaticamente a composicao do produto
	 * 
	 * @param p
	 * @param quantidadeVendida
	 */
	private void baixarComposicao(Produto p, Double quantidadeVendida) {
		
		// A product with a null composition list lowers only its own stock.
		if(p.getProdutoComposicaoList() != null){
			for (int i = 0; i < p.getProdutoComposicaoList().size(); i++) {
				p.getProdutoComposicaoList().get(i).getProdutoBase().baixarEstoque((quantidadeVendida * p.getProdutoComposicaoList().get(i).getQuantidade()));
			}
		}
		
	}

	//*****************************************************
	public void retornarItemEstoque(VendaCabecalho vendaCabecalho) {
		
		// Reloads the sale by id so the detail list comes from the stored data and not from the
		// object that was passed in.
		vendaCabecalho = this.vendasCabecalho.porId(vendaCabecalho.getId());
		for (VendaDetalhe vDetalhe : vendaCabecalho.getVendaDetalheList()) {
			vDetalhe.getProduto().adicionarEstoque(vDetalhe);
		}
	}

	//*****************************************************
	public void baixarItensExposicao(List<NfeDetalhe> nfeDetalheList) {
		
		for (int i = 0; i < nfeDetalheList.size(); i++) {
			// Lowers exhibited stock by the commercial quantity of each NF-e item, on the product
			// loaded again by id as in baixarItensEstoque.
			produtos.porId(nfeDetalheList.get(i).getProduto().getId()).baixarExpositorLote(nfeDetalheList.get(i).getQuantidadeComercial());
		}
		
	}	
}
