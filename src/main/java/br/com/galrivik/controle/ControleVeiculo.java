/*
 * Keeps the state for working with Veiculo records: a VeiculoFilter, the result list it yields,
 * the vehicle under edit and a valorAbater amount. localizar sends the current filter to the
 * Veiculos repository and stores what comes back, and salvar writes veiculoEdicao and keeps the
 * returned object. City and state lists are read straight from their repositories. Every
 * repository is built in the constructor.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Veiculos;
import br.com.galrivik.repository.filter.VeiculoFilter;

import java.util.ArrayList;
import java.util.List;

public class ControleVeiculo 
{

    /**
     * Null after construction, and salvar passes it to guardar unchanged, so setVeiculoEdicao is
     * called first.
     */
    private Veiculo veiculoEdicao;
    private Veiculos veiculos;
    private List<Veiculo> veiculoList;
    private List<Caixa> caixaList;
    private VeiculoFilter veiculoFilter;
    private Cidades cidades; 
    private Estados estados;        
    private Double valorTotal;
    private Double valorAbater;
    
    public ControleVeiculo() 
    {
        inicirVariaveis();
    }

    private void inicirVariaveis() 
    {
        
        veiculoList = new ArrayList();
        veiculoFilter = new VeiculoFilter();
        veiculos = new Veiculos();
        cidades = new Cidades();
        estados = new Estados();
        // valorAbater starts at 0.0 and veiculoEdicao is not set, so only the amount has a value
        // before any setter call.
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
        // A new list reference replaces the field, so lists taken earlier from getVeiculoList keep
        // their old contents.
        veiculoList = buscarVeiculo(veiculoFilter);
    }
    
    public void salvar() {
        
        // Later saves and edits act on the instance guardar returns.
        veiculoEdicao = veiculos.guardar(veiculoEdicao);
        
    }

    public List<Veiculo> buscarVeiculo(VeiculoFilter filtro) 
    {
        
        return veiculos.filtrados(filtro);
        
    }
    
    public List<Veiculo> getVeiculoList() {
        return veiculoList;
    }

    public void setVeiculoList(List<Veiculo> veiculoList) {
        this.veiculoList = veiculoList;
    }

    public VeiculoFilter getVeiculoFilter() {
        return veiculoFilter;
    }

    public void setVeiculoFilter(VeiculoFilter veiculoFilter) {
        this.veiculoFilter = veiculoFilter;
    }

    public Veiculo getVeiculoEdicao() {
        return veiculoEdicao;
    }

    public void setVeiculoEdicao(Veiculo veiculoEdicao) {
        this.veiculoEdicao = veiculoEdicao;
    }

    public Double getValorAbater() {
        return valorAbater;
    }

    public void setValorAbater(Double valorAbater) {
        this.valorAbater = valorAbater;
    }
    
}
