/*
 * Backs user maintenance and lookup screens. The caller fills the filter, localizar runs it
 * through the user repository and keeps the result in usuarioList, and salvar persists the user
 * under edit. It also exposes full lists of cities, states and countries for selection fields.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.UsuarioFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleConfiguracaoUsuario {

	private Usuario usuarioEdicao;
	private Usuarios usuarios;
	private List<Usuario> usuarioList;
	private UsuarioFilter usuarioFilter;
	private Cidades cidades;
	private Estados estados;
	private Paises paises;

	public ControleConfiguracaoUsuario() {
		inicirVariaveis();
	}

	/**
	 * The filter and list start as empty objects, so getters return non-null values before any
	 * search runs.
	 */
	private void inicirVariaveis() {
		this.usuarioList = new ArrayList<>();
		this.usuarioFilter = new UsuarioFilter();
		this.usuarios = new Usuarios();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.paises = new Paises();
	}

	/**
	 * Replaces the list rather than adding to it, so each search shows only its own results.
	 */
	public void localizar() {
		this.usuarioList = buscarUsuario(this.usuarioFilter);
	}

	public void salvar() {
		// Keeps the instance returned by the repository, so further edits work on the saved
		// object. usuarioEdicao must be set before this call.
		this.usuarioEdicao = this.usuarios.guardar(this.usuarioEdicao);
	}

	public List<Cidade> buscarTodasCidades() {
		return this.cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return this.estados.todos();
	}

	public List<Pais> buscarTodosPaises() {
		return this.paises.todos();
	}

	public List<Usuario> buscarUsuario(UsuarioFilter filtro) {
		return this.usuarios.filtrados(filtro);
	}

	public List<Usuario> getUsuarioList() {
		return this.usuarioList;
	}

	public void setUsuarioList(List<Usuario> usuarioList) {
		this.usuarioList = usuarioList;
	}

	public UsuarioFilter getUsuarioFilter() {
		return this.usuarioFilter;
	}

	public void setUsuarioFilter(UsuarioFilter usuarioFilter) {
		this.usuarioFilter = usuarioFilter;
	}

	public Usuario getUsuarioEdicao() {
		return this.usuarioEdicao;
	}

	public void setUsuarioEdicao(Usuario usuarioEdicao) {
		this.usuarioEdicao = usuarioEdicao;
	}

}
