/*
 * Backs the editing of one Contador record: the view sets the record, salvar sends it to the
 * Contadores repository and keeps the returned object, and city and state lists for the form come
 * from their own repositories.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.Estados;

import java.util.List;

public class ControleContador {

	
	private Contador contadorEdicao;
	private Contadores contadores;
	private Cidades cidades;
	private Estados estados;

	public ControleContador () {
		inicirVariaveis();
		
	}
	
	private void inicirVariaveis () {
		this.contadores = new Contadores();
		this.cidades = new Cidades();
		this.estados = new Estados();
	}
	
	public void salvar() {
		// The record passed to guardar is replaced by what guardar returns, so the getter yields
		// the saved object.
		this.contadorEdicao = this.contadorEdicao = this.contadores.guardar(this.contadorEdicao);		
	}
	
	public Contador getContadorEdicao() {
		return contadorEdicao;
	}

	public void setContadorEdicao(Contador contadorEdicao) {
		this.contadorEdicao = contadorEdicao;
	}
	
	public Contadores getContadores() {
		return contadores;
	}

	public void setContadores(Contadores contadores) {
		this.contadores = contadores;
	}
	
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
}
