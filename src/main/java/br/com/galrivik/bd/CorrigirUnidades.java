/*
 * Moves the unit text that active products keep in localizacao into Unidade records. The text with
 * its spaces removed is looked up by name; when no unit matches, a new one is saved under the
 * upper-cased, space-free text. Either way the product is linked to the unit, localizacao is
 * cleared, and the product is saved, while products with null localizacao are skipped.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Unidades;

import java.util.List;

import javax.swing.JOptionPane;

public class CorrigirUnidades {

	public void corrigirUnidadeMigracao() {
		JOptionPane.showMessageDialog(null, "Migrando unidades!");
		
		Produtos produtos = new Produtos();
		Unidades unidades = new Unidades();
		List<Produto> listaProdutos = produtos.todosAtivos();
		
		for (int i = 0; i < listaProdutos.size(); i++) {
			if(listaProdutos.get(i).getLocalizacao() != null) {
				// Example: " cx 12" is looked up as "cx12", and if nothing matches a unit named
				// "CX12" is created.
				Unidade un = unidades.porNome(listaProdutos.get(i).getLocalizacao().replace(" ", ""));
				if(un != null) {
					listaProdutos.get(i).setUnidade(un);
					listaProdutos.get(i).setLocalizacao(null);
					produtos.guardarSemConfrimacao(listaProdutos.get(i));
				} else {
					Unidade unidade = new Unidade();
					unidade.setNome(listaProdutos.get(i).getLocalizacao().toUpperCase().replace(" ", ""));
					
					unidade = unidades.guardarSilencioso(unidade);
					
					listaProdutos.get(i).setUnidade(unidade);
					listaProdutos.get(i).setLocalizacao(null);
					
					produtos.guardarSemConfrimacao(listaProdutos.get(i));
				}
			}
		}
	}
	
}
