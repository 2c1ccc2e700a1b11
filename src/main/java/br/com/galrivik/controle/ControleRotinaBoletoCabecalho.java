/*
 * Keeps the state for searching and editing RotinaBoletoCabecalho records: a filter, the list that
 * filter last produced, the header being edited and an amount called valorAbater. localizar passes
 * the current filter to the RotinaBoletoCabecalhos repository and stores the result, and salvar
 * sends the edited header to that same repository and keeps what it returns. The lookup methods
 * pass straight through to the Cidades, Estados, Clientes and ContaBancarias repositories. Each
 * repository is created once in the constructor and reused by every later call.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.RotinaBoletoDetalhe;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.RotinaBoletoCabecalhos;
import br.com.galrivik.repository.filter.RotinaBoletoCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleRotinaBoletoCabecalho {

    private RotinaBoletoCabecalho boletoCabecalhoEdicao;
    private RotinaBoletoCabecalhos rotinaBoletoCabecalhos;
    private List<RotinaBoletoCabecalho> unidadeList;
    private RotinaBoletoCabecalhoFilter unidadeFilter;
    private Cidades cidades;
    private Estados estados;
    private Clientes clientes;
    private Double valorAbater;
    private ContaBancarias contaBancarias;

    public ControleRotinaBoletoCabecalho() {
        inicirVariaveis();
    }

    /**
     * Runs only from the constructor, so every field except boletoCabecalhoEdicao is non-null from
     * the start; the edited header stays null until the setter or salvar assigns it.
     */
    private void inicirVariaveis() {
        unidadeList = new ArrayList<RotinaBoletoCabecalho>();
        unidadeFilter = new RotinaBoletoCabecalhoFilter();
        rotinaBoletoCabecalhos = new RotinaBoletoCabecalhos();
        cidades = new Cidades();
        estados = new Estados();
        clientes = new Clientes();
        contaBancarias = new ContaBancarias();
        // Starting at 0.0 means getValorAbater returns zero, not null, until a caller sets it.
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
     * Assigns a new list reference instead of refilling the old one, so a list fetched earlier
     * through the getter keeps the old results. The filter's fields are read as they are at call
     * time, so set them first.
     */
    public void localizar() {
        unidadeList = buscarRotinaBoletoCabecalho(unidadeFilter);
    }

    /**
     * The returned object replaces the edit field, so later reads through the getter see what
     * guardar returned rather than the instance passed in. If no header was set, null is passed.
     */
    public void salvar() {
        boletoCabecalhoEdicao = rotinaBoletoCabecalhos.guardar(boletoCabecalhoEdicao);
    }

    /**
     * This call changes neither the edited header nor the stored list here; run localizar again to
     * refresh the list.
     */
    public void removerRotinaBoletoDetalhe(RotinaBoletoDetalhe rotinaBoletoDetalhe) {
        rotinaBoletoCabecalhos.removerRotinaDetalhe(rotinaBoletoDetalhe);
    }

    /**
     * Only returns the matches and leaves the stored list alone; localizar is the method that
     * stores them.
     */
    public List<RotinaBoletoCabecalho> buscarRotinaBoletoCabecalho(RotinaBoletoCabecalhoFilter filtro) {
        return rotinaBoletoCabecalhos.filtrados(filtro);
    }

    public List<RotinaBoletoCabecalho> getRotinaBoletoCabecalhoList() {
        return unidadeList;
    }

    public void setRotinaBoletoCabecalhoList(List<RotinaBoletoCabecalho> unidadeList) {
        this.unidadeList = unidadeList;
    }

    public RotinaBoletoCabecalhoFilter getRotinaBoletoCabecalhoFilter() {
        return unidadeFilter;
    }

    public void setRotinaBoletoCabecalhoFilter(RotinaBoletoCabecalhoFilter unidadeFilter) {
        this.unidadeFilter = unidadeFilter;
    }

    public RotinaBoletoCabecalho getRotinaBoletoCabecalhoEdicao() {
        return boletoCabecalhoEdicao;
    }

    public void setRotinaBoletoCabecalhoEdicao(RotinaBoletoCabecalho unidadeEdicao) {
        this.boletoCabecalhoEdicao = unidadeEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }

    public List<ContaBancaria> buscarTodasContasBancariasGeradorasBoletos() {
        return contaBancarias.buscarContaBancariasGeradorasBoletos();
    }
}
