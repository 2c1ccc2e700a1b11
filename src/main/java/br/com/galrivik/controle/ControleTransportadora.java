/*
 * Keeps the state for working with Transportadora records: a filter, the latest search result, the
 * record being edited and a valorAbater amount, each read and replaced through getters and
 * setters. localizar runs the current filter through the Transportadoras repository and stores the
 * list it gets back. salvar stores the edited record and keeps whatever the repository returns.
 * The city and state lookups pass straight through to their own repositories. The constructor
 * creates every repository, so an instance is usable as soon as it is built.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Transportadoras;
import br.com.galrivik.repository.filter.TransportadoraFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleTransportadora 
{

    /**
     * Starts null, and salvar hands it to guardar as it stands, so a caller sets it with
     * setTransportadoraEdicao before saving.
     */
    private Transportadora transportadoraEdicao;
    private Transportadoras transportadoras;
    private List<Transportadora> transportadoraList;
    private List<Caixa> caixaList;
    private TransportadoraFilter transportadoraFilter;
    private Cidades cidades; 
    private Estados estados;        
    private Double valorTotal;
    private Double valorAbater;
    
    public ControleTransportadora() 
    {
        inicirVariaveis();
    }

    private void inicirVariaveis() 
    {
        transportadoraList = new ArrayList();
        transportadoraFilter = new TransportadoraFilter();
        transportadoras = new Transportadoras();
        cidades = new Cidades();
        estados = new Estados();
        // valorAbater starts at 0.0, so getValorAbater returns a number before any setter call.
        // transportadoraEdicao is left null here.
        valorAbater = 0.0;
        
    }
    
    public List<Cidade> buscarTodasCidades() 
    {
        return cidades.todas();
    }
    
    public List<Estado> buscarTodosEstados() 
    {
        return estados.todos();
    }
    
    public void localizar() 
    {
        // Assigns a new list reference instead of filling the old one, so a list taken earlier
        // from getTransportadoraList keeps the previous results.
        transportadoraList = buscarTransportadora(transportadoraFilter);
    }
    
    public void salvar() {
        
        // The field is replaced by the object guardar returns, so later edits and saves work on
        // that returned instance and not on the one set before.
        transportadoraEdicao = transportadoras.guardar(transportadoraEdicao);
        
    }

    public List<Transportadora> buscarTransportadora(TransportadoraFilter filtro) 
    {
        
        return transportadoras.filtrados(filtro);
        
    }
    
    public List<Transportadora> getTransportadoraList() {
        return transportadoraList;
    }

    public void setTransportadoraList(List<Transportadora> transportadoraList) {
        this.transportadoraList = transportadoraList;
    }

    public TransportadoraFilter getTransportadoraFilter() {
        return transportadoraFilter;
    }

    public void setTransportadoraFilter(TransportadoraFilter transportadoraFilter) {
        this.transportadoraFilter = transportadoraFilter;
    }

    public Transportadora getTransportadoraEdicao() {
        return transportadoraEdicao;
    }

    public void setTransportadoraEdicao(Transportadora transportadoraEdicao) {
        this.transportadoraEdicao = transportadoraEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }
    
    
    
}
