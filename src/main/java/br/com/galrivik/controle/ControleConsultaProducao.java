/*
 * Holds the state behind a production-record query screen: a filter, the list of matching
 * ProducaoCabecalho records and the record under edit, each exposed through getters and setters so
 * a view can read and replace them. localizar runs the current filter through the
 * ProducaoCabecalhos repository and replaces the list. salvar hands the edited record to the same
 * repository and keeps what it returns. imprimirPesquisa runs printing on a background thread
 * while a waiting window stays on screen.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.ProducaoCabecalhos;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.filter.ProducaoCabecalhoFilter;
import br.com.galrivik.view.espera.Aguarde;

import java.util.ArrayList;
import java.util.List;

import javax.swing.WindowConstants;

public class ControleConsultaProducao {
	
	/**
	 * salvar replaces this with the object the repository returns, so read it back through the
	 * getter after saving rather than keep an earlier reference.
	 */
	private ProducaoCabecalho producaoCabecalhoEdicao;
	private ProducaoCabecalhos producaosCabecalhos;
	private List<ProducaoCabecalho> producaoCabecalhoList;
	private List<Caixa> caixaList;
	private ProducaoCabecalhoFilter producaoCabecalhoFilter;
	private Cidades cidades;
	private Estados estados;
	private ContasReceber contasReceber;
	private Caixas caixas;
	private Produtos produtos;
	private Double valorTotal;
	private Double valorAbater;
	
	
	
	public ControleConsultaProducao () {
		inicirVariaveis();
		
	}
	
	
	/**
	 * Repositories and an empty filter and list exist from construction, so queries work at once;
	 * valorAbater starts at 0.0 rather than null.
	 */
	private void inicirVariaveis () {
		this.producaoCabecalhoList = new ArrayList<ProducaoCabecalho>();
		this.producaoCabecalhoFilter = new ProducaoCabecalhoFilter();
		this.producaosCabecalhos = new ProducaoCabecalhos();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.caixas = new Caixas();
		this.contasReceber = new ContasReceber();
		this.produtos = new Produtos();
		this.valorAbater = 0.0;
	}
		
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	/**
	 * Uses whatever filter the field holds at call time, so changes made through the filter getter
	 * or setter apply on the next call; the list is replaced, not refilled.
	 */
	public void localizar() {
		this.producaoCabecalhoList = this.buscarProducaoCabecalho(this.producaoCabecalhoFilter);
	}
	
	public void salvar() {
		this.producaoCabecalhoEdicao = producaosCabecalhos.guardar(producaoCabecalhoEdicao);
	}
	
	public List<ProducaoCabecalho> buscarProducaoCabecalho(ProducaoCabecalhoFilter filtro) {
		return producaosCabecalhos.filtrados(filtro);
	}

	public List<ProducaoCabecalho> getProducaoCabecalhoList() {
		return producaoCabecalhoList;
	}

	public void setProducaoCabecalhoList(List<ProducaoCabecalho> producaoCabecalhoList) {
		this.producaoCabecalhoList = producaoCabecalhoList;
	}

	public ProducaoCabecalhoFilter getProducaoCabecalhoFilter() {
		return producaoCabecalhoFilter;
	}

	public void setProducaoCabecalhoFilter(ProducaoCabecalhoFilter producaoCabecalhoFilter) {
		this.producaoCabecalhoFilter = producaoCabecalhoFilter;
	}

	public ProducaoCabecalho getProducaoCabecalhoEdicao() {
		return producaoCabecalhoEdicao;
	}

	public void setProducaoCabecalhoEdicao(ProducaoCabecalho producaoCabecalhoEdicao) {
		this.producaoCabecalhoEdicao = producaoCabecalhoEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	/**
	 * Returns at once: the outer thread starts the printing thread, shows the waiting window, and
	 * blocks in join until printing finishes before disposing of the window.
	 */
	public void imprimirPesquisa() {	
		Thread tr = new Thread(new Runnable() {
		public void run() {
			// The printing work runs inside the Imprimir constructor, so the waiting window closes
			// when that constructor returns.
			new Imprimir();
			} 
		});
	           
		  Thread thread = new Thread(new Runnable() {
              public void run() {   
              tr.start();
             			
              // Exibe a tela Aguarde enquanto a impressao e executada
              Aguarde aguarde = new Aguarde();
              // Without a close action or title bar the user cannot dismiss the window; it goes
              // away through dispose once join returns.
              aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
              aguarde.setUndecorated(true);
              aguarde.setLocationRelativeTo(null); // Centraliza na tela
              aguarde.setVisible(true);
              try {
					tr.join();
					aguarde.dispose();
              } catch (InterruptedException e) {
				}              
              }
          });
          thread.start();
	}
			
}
