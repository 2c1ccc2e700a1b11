/*
 * Keeps the state for searching and editing TipoNaturezaOperacaoNfe records: a filter, the list it
 * last produced, the record being edited and an amount called valorAbater. localizar runs the
 * filter through the TipoNaturezaOperacaoNfes repository and stores the matches, and salvar sends
 * the edited record to that repository and keeps the returned object. City and state lookups pass
 * straight through to their repositories. Each repository is built once in the constructor and
 * shared by all later calls.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.TipoNaturezaOperacaoNfes;
import br.com.galrivik.repository.filter.TipoNaturezaOperacaoNfeFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleTipoNaturezaOperacaoNfe {

    private TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfeEdicao;
    private TipoNaturezaOperacaoNfes tipoNaturezaOperacaoNfes;
    private List<TipoNaturezaOperacaoNfe> tipoNaturezaOperacaoNfeList;
    private List<Caixa> caixaList;
    private TipoNaturezaOperacaoNfeFilter tipoNaturezaOperacaoNfeFilter;
    private Cidades cidades;
    private Estados estados;
    private Double valorTotal;
    private Double valorAbater;

    public ControleTipoNaturezaOperacaoNfe() {
        inicirVariaveis();
    }

    /**
     * Runs only from the constructor. It sets the list, filter, repositories and valorAbater,
     * while tipoNaturezaOperacaoNfeEdicao stays null until the setter or salvar assigns it.
     */
    private void inicirVariaveis() {
        tipoNaturezaOperacaoNfeList = new ArrayList<TipoNaturezaOperacaoNfe>();
        tipoNaturezaOperacaoNfeFilter = new TipoNaturezaOperacaoNfeFilter();
        tipoNaturezaOperacaoNfes = new TipoNaturezaOperacaoNfes();
        cidades = new Cidades();
        estados = new Estados();
        // Because of this starting value, getValorAbater returns 0.0 rather than null until it is
        // set.
        valorAbater = 0.0;

    }

    public List<Cidade> buscarTodasCidades() {
        return cidades.todas();
    }

    public List<Estado> buscarTodosEstados() {
        return estados.todos();
    }

    /**
     * Replaces the list reference with the new result, so a list taken earlier through the getter
     * is not updated. Set the filter's fields before calling.
     */
    public void localizar() {
        tipoNaturezaOperacaoNfeList = buscarTipoNaturezaOperacaoNfe(tipoNaturezaOperacaoNfeFilter);
    }

    /**
     * Whatever guardar returns becomes the edited record, so callers should read it again through
     * the getter after saving. A null edit field is passed on as null.
     */
    public void salvar() {
        tipoNaturezaOperacaoNfeEdicao = tipoNaturezaOperacaoNfes.guardar(tipoNaturezaOperacaoNfeEdicao);
    }

    /**
     * Returns the matches without storing them; the stored list changes only through localizar or
     * its setter.
     */
    public List<TipoNaturezaOperacaoNfe> buscarTipoNaturezaOperacaoNfe(TipoNaturezaOperacaoNfeFilter filtro) {
        return tipoNaturezaOperacaoNfes.filtrados(filtro);
    }

    public List<TipoNaturezaOperacaoNfe> getTipoNaturezaOperacaoNfeList() {
        return tipoNaturezaOperacaoNfeList;
    }

    public void setTipoNaturezaOperacaoNfeList(List<TipoNaturezaOperacaoNfe> tipoNaturezaOperacaoNfeList) {
        this.tipoNaturezaOperacaoNfeList = tipoNaturezaOperacaoNfeList;
    }

    public TipoNaturezaOperacaoNfeFilter getTipoNaturezaOperacaoNfeFilter() {
        return tipoNaturezaOperacaoNfeFilter;
    }

    public void setTipoNaturezaOperacaoNfeFilter(TipoNaturezaOperacaoNfeFilter tipoNaturezaOperacaoNfeFilter) {
        this.tipoNaturezaOperacaoNfeFilter = tipoNaturezaOperacaoNfeFilter;
    }

    public TipoNaturezaOperacaoNfe getTipoNaturezaOperacaoNfeEdicao() {
        return tipoNaturezaOperacaoNfeEdicao;
    }

    public void setTipoNaturezaOperacaoNfeEdicao(TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfeEdicao) {
        this.tipoNaturezaOperacaoNfeEdicao = tipoNaturezaOperacaoNfeEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }
}
