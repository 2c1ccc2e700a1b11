/*
 * Keeps the state for searching and editing RotinaCobrancaCabecalho records: a filter, the list it
 * last produced, the header being edited and an amount called valorAbater. localizar runs the
 * current filter through the RotinaCobrancaCabecalhos repository and stores the result, and salvar
 * sends the edited header to that repository and keeps the returned object. The other lookups go
 * straight to the Cidades, Estados, Clientes and CredenciaisCobrancas repositories. Each
 * repository is built once in the constructor and shared by every later call.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.RotinaCobrancaCabecalho;
import br.com.galrivik.model.RotinaCobrancaDetalhe;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.CredenciaisCobrancas;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.RotinaCobrancaCabecalhos;
import br.com.galrivik.repository.filter.RotinaCobrancaCabecalhoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleRotinaCobrancaCabecalho {

    private RotinaCobrancaCabecalho cobrancaCabecalhoEdicao;
    private RotinaCobrancaCabecalhos rotinaCobrancaCabecalhos;
    private List<RotinaCobrancaCabecalho> unidadeList;
    private RotinaCobrancaCabecalhoFilter unidadeFilter;
    private Cidades cidades;
    private Estados estados;
    private Clientes clientes;
    private Double valorAbater;
    private CredenciaisCobrancas credenciaisCobrancas;

    public ControleRotinaCobrancaCabecalho() {
        inicirVariaveis();
    }

    /**
     * Called only by the constructor; after it, every field except cobrancaCabecalhoEdicao is
     * non-null.
     */
    private void inicirVariaveis() {
        unidadeList = new ArrayList<RotinaCobrancaCabecalho>();
        unidadeFilter = new RotinaCobrancaCabecalhoFilter();
        rotinaCobrancaCabecalhos = new RotinaCobrancaCabecalhos();
        cidades = new Cidades();
        estados = new Estados();
        clientes = new Clientes();
        credenciaisCobrancas = new CredenciaisCobrancas();
        // Because of this starting value, getValorAbater returns zero rather than null until it is
        // set.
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
     * Replaces the list reference with a new result, so a list taken earlier through the getter is
     * not updated. The filter is read at call time.
     */
    public void localizar() {
        unidadeList = buscarRotinaCobrancaCabecalho(unidadeFilter);
    }

    /**
     * Whatever guardar returns becomes the edited header, so callers should re-read it through the
     * getter after saving. With no header set, null is passed on.
     */
    public void salvar() {
        cobrancaCabecalhoEdicao = rotinaCobrancaCabecalhos.guardar(cobrancaCabecalhoEdicao);
    }

    /**
     * Goes straight to the repository; the edited header and the stored list here are left as they
     * are until localizar runs again.
     */
    public void removerRotinaCobrancaDetalhe(RotinaCobrancaDetalhe rotinaCobrancaDetalhe) {
        rotinaCobrancaCabecalhos.removerRotinaDetalhe(rotinaCobrancaDetalhe);
    }

    /**
     * Does not store its result; only localizar updates the list.
     */
    public List<RotinaCobrancaCabecalho> buscarRotinaCobrancaCabecalho(RotinaCobrancaCabecalhoFilter filtro) {
        return rotinaCobrancaCabecalhos.filtrados(filtro);
    }

    public List<RotinaCobrancaCabecalho> getRotinaCobrancaCabecalhoList() {
        return unidadeList;
    }

    public void setRotinaCobrancaCabecalhoList(List<RotinaCobrancaCabecalho> unidadeList) {
        this.unidadeList = unidadeList;
    }

    public RotinaCobrancaCabecalhoFilter getRotinaCobrancaCabecalhoFilter() {
        return unidadeFilter;
    }

    public void setRotinaCobrancaCabecalhoFilter(RotinaCobrancaCabecalhoFilter unidadeFilter) {
        this.unidadeFilter = unidadeFilter;
    }

    public RotinaCobrancaCabecalho getRotinaCobrancaCabecalhoEdicao() {
        return cobrancaCabecalhoEdicao;
    }

    public void setRotinaCobrancaCabecalhoEdicao(RotinaCobrancaCabecalho unidadeEdicao) {
        this.cobrancaCabecalhoEdicao = unidadeEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }

    /**
     * Nothing is cached in this class, so each call reaches the repository again.
     */
    public List<CredenciaisCobranca> buscarTodasCredenciaisCorbrancas() {
        return credenciaisCobrancas.buscarCredenciaisCobrancas();
    }
}
