/*
 * Two independent batch repairs over every client loaded through a fresh Clientes repository: one
 * replaces a null geral flag with false, the other fills a missing city reference from the
 * client's free-text city name and copies that city's state. Each saves only the clients it
 * changed, via guardarSemConfirmacao.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;

import java.util.List;

import javax.swing.JOptionPane;

public class CorrigirClientes {
	
	private Clientes clientes;
	private ContasReceber contasReceber;

	
	
	public void clientesGeralNull() {
		Clientes clientes = new Clientes();
		
		List<Cliente> listaClientes = clientes.todosClientes();
				
		for (int i = 0; i < listaClientes.size(); i++) {
			
			if (listaClientes.get(i).getGeral() == null){
				listaClientes.get(i).setGeral(false);
				clientes.guardarSemConfirmacao(listaClientes.get(i));
			}
		}
	}

	
	public void corrigirCidadeMigracao(){
		JOptionPane.showMessageDialog(null, "Migrando cidades!");
		Clientes clientes = new Clientes();
		Cidades cidades = new Cidades();
		
		List<Cliente> listaClientes = clientes.todosClientes();
		
		for (int i = 0; i < listaClientes.size(); i++) {
			
			if (listaClientes.get(i).getCidadeId() == null) {
				
				List<Cidade> listaCidades = cidades.porNome(listaClientes.get(i).getCidade());
				
				// When several cities share the name, the first one returned is used; no match
				// leaves the client untouched.
				if (listaCidades != null && listaCidades.size() > 0) {
					listaClientes.get(i).setCidadeId(listaCidades.get(0));
					listaClientes.get(i).setEstado(listaCidades.get(0).getId_estado());
					clientes.guardarSemConfirmacao(listaClientes.get(i));
				}				
				
			}
		}
	}
	
	
	
}
