/*
 * Keeps the state for searching and editing RotinaContaReceberCabecalho records: a filter, the
 * list it last produced, the header being edited and an amount called valorAbater. localizar runs
 * the filter through the RotinaContaReceberCabecalhos repository and stores the matches, and
 * salvar sends the edited header to that repository and keeps the returned object. Lookups for
 * cities, states and clients pass straight through to their repositories. Each repository is
 * created once in the constructor.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.RotinaContaReceberDetalhe;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.RotinaContaReceberCabecalhos;
import br.com.galrivik.repository.filter.RotinaContaReceberCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleRotinaContaReceberCabecalho {

    private RotinaContaReceberCabecalho contaReceberCabecalhoEdicao;
    private RotinaContaReceberCabecalhos rotinaContaReceberCabecalhos;
    private List<RotinaContaReceberCabecalho> unidadeList;
    private RotinaContaReceberCabecalhoFilter unidadeFilter;
    private Cidades cidades;
    private Estados estados;
    private Clientes clientes;
    private Double valorAbater;

    public ControleRotinaContaReceberCabecalho() {
        inicirVariaveis();
    }

    /**
     * Runs only from the constructor. Afterwards only contaReceberCabecalhoEdicao is null, until
     * the setter or salvar assigns it.
     */
    private void inicirVariaveis() {
        unidadeList = new ArrayList<RotinaContaReceberCabecalho>();
        unidadeFilter = new RotinaContaReceberCabecalhoFilter();
        rotinaContaReceberCabecalhos = new RotinaContaReceberCabecalhos();
        cidades = new Cidades();
        estados = new Estados();
        clientes = new Clientes();

        // A starting value of 0.0 keeps getValorAbater from returning null before any caller sets
        // it.
        valorAbater = 0.0;
    }

    public List<Cidade> buscarTodasCidades() {
        return cidades.todas();
    }

    public List<Estado> buscarTodosEstados() {
        return estados.todos();
    }

    public List<Cliente> buscarTodasClientes() {
        return clientes.todosClientes();
    }

    /**
     * Swaps in a new list reference, so a list read earlier through the getter keeps the previous
     * matches. Set the filter's fields before calling.
     */
    public void localizar() {
        unidadeList = buscarRotinaContaReceberCabecalho(unidadeFilter);
    }

    /**
     * The object guardar returns replaces the edit field, so read the header again through the
     * getter after saving. If none was set, null is passed.
     */
    public void salvar() {
        contaReceberCabecalhoEdicao = rotinaContaReceberCabecalhos.guardar(contaReceberCabecalhoEdicao);
    }

    /**
     * This leaves the edited header and the stored list unchanged; run localizar again to see the
     * effect in the list.
     */
    public void removerRotinaContaReceberDetalhe(RotinaContaReceberDetalhe rotinaContaReceberDetalhe) {
        rotinaContaReceberCabecalhos.removerRotinaDetalhe(rotinaContaReceberDetalhe);
    }

    /**
     * Only returns the matches; the stored list changes only through localizar.
     */
    public List<RotinaContaReceberCabecalho> buscarRotinaContaReceberCabecalho(RotinaContaReceberCabecalhoFilter filtro) {
        return rotinaContaReceberCabecalhos.filtrados(filtro);
    }

    public List<RotinaContaReceberCabecalho> getRotinaContaReceberCabecalhoList() {
        return unidadeList;
    }

    public void setRotinaContaReceberCabecalhoList(List<RotinaContaReceberCabecalho> unidadeList) {
        this.unidadeList = unidadeList;
    }

    public RotinaContaReceberCabecalhoFilter getRotinaContaReceberCabecalhoFilter() {
        return unidadeFilter;
    }

    public void setRotinaContaReceberCabecalhoFilter(RotinaContaReceberCabecalhoFilter unidadeFilter) {
        this.unidadeFilter = unidadeFilter;
    }

    public RotinaContaReceberCabecalho getRotinaContaReceberCabecalhoEdicao() {
        return contaReceberCabecalhoEdicao;
    }

    public void setRotinaContaReceberCabecalhoEdicao(RotinaContaReceberCabecalho unidadeEdicao) {
        this.contaReceberCabecalhoEdicao = unidadeEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }
}
