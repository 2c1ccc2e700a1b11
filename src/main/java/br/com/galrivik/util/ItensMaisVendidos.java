/*
 * Sums the quantity of one product sold in sales dated strictly between two dates, adding each
 * matching detail line's quantity.
 */
package br.com.galrivik.util;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;

import java.util.Date;
import java.util.List;

public class ItensMaisVendidos {
	
	public static Double obterQuantidadeVendida(Produto produto, List<VendaCabecalho> vendas, Date dataInicio, Date dataFim){
		//soma quantidade de venda deste produto
		Double quantidadeVendida = 0d;
		for (VendaCabecalho venda : vendas) {
			// Both bounds are exclusive, so a sale dated exactly at dataInicio or dataFim is not
			// counted; sales without a date are skipped.
			if(venda.getDataVenda() != null && venda.getDataVenda().after(dataInicio) && venda.getDataVenda().before(dataFim)){
				//para cada venda encontra o produto passado
				for (VendaDetalhe detalhe : venda.getVendaDetalheList()) {
					if (detalhe.getProduto().equals(produto)) {
						quantidadeVendida = quantidadeVendida + detalhe.getQuantidade();
					}
				}
			}
		}
		// Returns 0.0 when the list is empty or nothing matches.
		return quantidadeVendida;
	}

}
