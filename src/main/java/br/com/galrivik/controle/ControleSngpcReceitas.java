/*
 * Keeps the state for searching and editing Sngpc records: a filter, the list it last produced and
 * the record being edited. localizar runs the filter through a Sngpcs repository and stores the
 * matches, and salvar sends the edited record to that repository and keeps what it returns. City
 * and state lookups pass straight to their repositories.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Sngpc;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Sngpcs;
import br.com.galrivik.repository.filter.SngpcFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleSngpcReceitas {

    private Sngpc sngpcReceitasEdicao;
    private Sngpcs sngpcReceitass;
    private List<Sngpc> sngpcReceitasList;
    private SngpcFilter sngpcReceitasFilter;
    private Cidades cidades;
    private Estados estados;

    public ControleSngpcReceitas() {
        inicirVariaveis();
    }

    /**
     * Called only by the constructor; every field except sngpcReceitasEdicao is non-null
     * afterwards.
     */
    private void inicirVariaveis() {
        sngpcReceitasList = new ArrayList<Sngpc>();
        sngpcReceitasFilter = new SngpcFilter();
        sngpcReceitass = new Sngpcs();
        cidades = new Cidades();
        estados = new Estados();
    }

    public List<Cidade> buscarTodasCidades() {
        return cidades.todas();
    }

    public List<Estado> buscarTodosEstados() {
        return estados.todos();
    }

    /**
     * Assigns a fresh list reference, so a list read earlier through the getter keeps the old
     * matches. The filter is read as it is at call time.
     */
    public void localizar() {
        sngpcReceitasList = buscarSngpcReceitas(sngpcReceitasFilter);
    }

    /**
     * The returned object replaces the edit field; with nothing set, null is passed to guardar.
     */
    public void salvar() {
        sngpcReceitasEdicao = sngpcReceitass.guardar(sngpcReceitasEdicao);
    }

    /**
     * Does not store its result; only localizar does.
     */
    public List<Sngpc> buscarSngpcReceitas(SngpcFilter filtro) {
        return sngpcReceitass.filtrados(filtro);
    }

    public List<Sngpc> getSngpcReceitasList() {
        return sngpcReceitasList;
    }

    public void setSngpcReceitasList(List<Sngpc> sngpcReceitasList) {
        this.sngpcReceitasList = sngpcReceitasList;
    }

    public SngpcFilter getSngpcReceitasFilter() {
        return sngpcReceitasFilter;
    }

    public void setSngpcReceitasFilter(SngpcFilter sngpcReceitasFilter) {
        this.sngpcReceitasFilter = sngpcReceitasFilter;
    }

    public Sngpc getSngpcReceitasEdicao() {
        return sngpcReceitasEdicao;
    }

    public void setSngpcReceitasEdicao(Sngpc sngpcReceitasEdicao) {
        this.sngpcReceitasEdicao = sngpcReceitasEdicao;
    }
}
