/*
 * Keeps the state for working with Unidade records: an UnidadeFilter, the last list it produced,
 * the record under edit and a valorAbater amount. localizar feeds the current filter to the
 * Unidades repository and stores the result. salvar writes unidadeEdicao and keeps the returned
 * object. The city and state lists come straight from their repositories.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.repository.filter.UnidadeFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleUnidade 
{

    /**
     * Null until setUnidadeEdicao is called, and salvar passes it on unchanged, so the setter
     * comes first.
     */
    private Unidade unidadeEdicao;
    private Unidades unidades;
    private List<Unidade> unidadeList;
    private UnidadeFilter unidadeFilter;
    private Cidades cidades; 
    private Estados estados;        
    private Double valorAbater;
    
    public ControleUnidade() 
    {
        inicirVariaveis();
    }

    private void inicirVariaveis() 
    {
        
        unidadeList = new ArrayList();
        unidadeFilter = new UnidadeFilter();
        unidades = new Unidades();
        cidades = new Cidades();
        estados = new Estados();
        // Only valorAbater gets a starting value, 0.0. unidadeEdicao stays null.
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
        // The list field gets a fresh reference on each search, and a list obtained before this
        // call is left as it was.
        unidadeList = buscarUnidade(unidadeFilter);
    }
    
    public void salvar() {
        
        // Keeps the instance guardar returns, so a second salvar call saves that returned object.
        unidadeEdicao = unidades.guardar(unidadeEdicao);
        
    }

    public List<Unidade> buscarUnidade(UnidadeFilter filtro) 
    {
        
        return unidades.filtrados(filtro);
        
    }
    
    public List<Unidade> getUnidadeList() {
        return unidadeList;
    }

    public void setUnidadeList(List<Unidade> unidadeList) {
        this.unidadeList = unidadeList;
    }

    public UnidadeFilter getUnidadeFilter() {
        return unidadeFilter;
    }

    public void setUnidadeFilter(UnidadeFilter unidadeFilter) {
        this.unidadeFilter = unidadeFilter;
    }

    public Unidade getUnidadeEdicao() {
        return unidadeEdicao;
    }

    public void setUnidadeEdicao(Unidade unidadeEdicao) {
        this.unidadeEdicao = unidadeEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }
    
}
