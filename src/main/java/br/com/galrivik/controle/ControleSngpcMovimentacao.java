/*
 * Keeps the state for searching and editing Sngpc records: a filter, the list it last produced and
 * the record being edited. localizar runs the filter through the Sngpcs repository and stores the
 * matches, and salvar sends the edited record to that repository and keeps the returned object.
 * The lookups go to the Clientes, Fornecedores and Produtos repositories, and the Farmaceuticos
 * repository object itself is exposed through a getter and setter. Each repository is created once
 * in the constructor.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.Sngpc;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Farmaceuticos;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.Sngpcs;
import br.com.galrivik.repository.filter.SngpcFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleSngpcMovimentacao {

    private Sngpc sngpcEdicao;
    private Sngpcs sngpcs;
    private List<Sngpc> sngpcList;
    private SngpcFilter sngpcFilter;
    private Clientes clientes;
    private Farmaceuticos farmaceuticos;
    private Fornecedores fornecedores;
    private Produtos produtos;

    public ControleSngpcMovimentacao() {
        inicirVariaveis();
    }

    /**
     * Runs only from the constructor; sngpcEdicao stays null until the setter or salvar assigns
     * it.
     */
    private void inicirVariaveis() {
        sngpcList = new ArrayList<Sngpc>();
        sngpcFilter = new SngpcFilter();
        sngpcs = new Sngpcs();
        fornecedores = new Fornecedores();
        produtos = new Produtos();
        farmaceuticos = new Farmaceuticos();
        clientes = new Clientes();
    }

    public List<Cliente> buscarTodosClientes() {
        return clientes.todosClientes();
    }

    public List<Fornecedor> buscarTodosFornecedores() {
        return fornecedores.buscarTodasFornecedores();
    }

    public List<Produto> buscarTodosProdutos() {
        return produtos.todosAtivos();
    }

    /**
     * Assigns a new list instead of refilling the old one, so a list taken earlier through the
     * getter is not updated.
     */
    public void localizar() {
        sngpcList = buscarSngpc(sngpcFilter);
    }

    /**
     * The returned object replaces sngpcEdicao, so read it again through the getter after saving.
     * A null edit field is passed on unchanged.
     */
    public void salvar() {
        sngpcEdicao = sngpcs.guardar(sngpcEdicao);
    }

    public List<Sngpc> buscarSngpc(SngpcFilter filtro) {
        return sngpcs.filtrados(filtro);
    }

    public List<Sngpc> getSngpcList() {
        return sngpcList;
    }

    public void setSngpcList(List<Sngpc> sngpcList) {
        this.sngpcList = sngpcList;
    }

    public SngpcFilter getSngpcFilter() {
        return sngpcFilter;
    }

    public void setSngpcFilter(SngpcFilter sngpcFilter) {
        this.sngpcFilter = sngpcFilter;
    }

    public Sngpc getSngpcEdicao() {
        return sngpcEdicao;
    }

    public void setSngpcEdicao(Sngpc sngpcEdicao) {
        this.sngpcEdicao = sngpcEdicao;
    }

    /**
     * Returns the repository object itself, not data from it. Replacing it through the setter
     * changes which repository later callers of this getter receive.
     */
    public Farmaceuticos getFarmaceuticos() {
        return farmaceuticos;
    }

    public void setFarmaceuticos(Farmaceuticos farmaceuticos) {
        this.farmaceuticos = farmaceuticos;
    }
}
