/*
 * Acts as the controller for searching and editing entry invoice headers: it owns a filter, the
 * current result list, the header being edited and repository objects that are all created once in
 * the constructor. A search reads the filter and replaces the result list, saving passes the
 * edited header to its repository, and printing runs on background threads while a wait window is
 * shown.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.NfesEntradaCabecalhos;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.filter.NfeEntradaCabecalhoFilter;
import br.com.galrivik.view.espera.Aguarde;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class ControleConsultaNfeEntrada {

	/**
	 * Header being edited; salvar overwrites it with whatever guardar returns, so callers should
	 * read it back through the getter after saving rather than keep their own reference.
	 */
	private NfeEntradaCabecalho nfeEntradaCabecalhoEdicao;
	private NfesEntradaCabecalhos nfesEntradaCabecalhos;
	private List<NfeEntradaCabecalho> nfeEntradaCabecalhoList;
	private NfeEntradaCabecalhoFilter nfeEntradaCabecalhoFilter;
	private Cidades cidades;
	private Estados estados;
	private ContasPagar contasPagar;
	private Produtos produtos;
	@SuppressWarnings("unused")
	private Double valorTotal;
	/**
	 * Starts at 0.0 in inicirVariaveis and is only read and written through its accessors here.
	 */
	private Double valorAbater;
	
	public ControleConsultaNfeEntrada(){
		// Runs before anything else, so every repository, the filter and the result list are
		// non-null from the start; before the first search the list getter returns an empty list,
		// not null.
		inicirVariaveis();
	}
	
	
	private void inicirVariaveis(){
		this.nfeEntradaCabecalhoList = new ArrayList<>();
		this.nfeEntradaCabecalhoFilter = new NfeEntradaCabecalhoFilter();
		this.nfesEntradaCabecalhos = new NfesEntradaCabecalhos();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.contasPagar = new ContasPagar();
		this.produtos = new Produtos();
		this.valorAbater = 0.0;
	}
	
	public List<Cidade> buscarTodasCidades() {
		return this.cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return this.estados.todos();
	}
	
	/**
	 * Swaps in a new list instead of filling the existing one, so anyone still holding the old
	 * list reference keeps the previous rows; the filter is read at call time, so edits made on
	 * the object from the filter getter apply.
	 */
	public void localizar(){
		this.nfeEntradaCabecalhoList = buscarNfeEntradaCabecalho(this.nfeEntradaCabecalhoFilter);
	}

	
	public void salvar(){
		// Requires a header set through setNfeEntradaCabecalhoEdicao first; the field then holds
		// the returned object.
		this.nfeEntradaCabecalhoEdicao = this.nfesEntradaCabecalhos.guardar(this.nfeEntradaCabecalhoEdicao);
	}
	
	public List<NfeEntradaCabecalho> buscarNfeEntradaCabecalho(NfeEntradaCabecalhoFilter filtro){
		return nfesEntradaCabecalhos.filtrados(filtro);
	}
	
		/**
		 * @return the nfeEntradaCabecalhoList
		 */
		public List<NfeEntradaCabecalho> getNfeEntradaCabecalhoList() {
			return nfeEntradaCabecalhoList;
		}

		/**
		 * @param nfeEntradaCabecalhoList the nfeEntradaCabecalhoList to set
		 */
		public void setNfeEntradaCabecalhoList(List<NfeEntradaCabecalho> nfeEntradaCabecalhoList) {
			this.nfeEntradaCabecalhoList = nfeEntradaCabecalhoList;
		}

		/**
		 * @return the nfeEntradaCabecalhoFilter
		 */
		public NfeEntradaCabecalhoFilter getNfeEntradaCabecalhoFilter() {
			return nfeEntradaCabecalhoFilter;
		}

		/**
		 * @param nfeEntradaCabecalhoFilter the nfeEntradaCabecalhoFilter to set
		 */
		public void setNfeEntradaCabecalhoFilter(NfeEntradaCabecalhoFilter nfeEntradaCabecalhoFilter) {
			this.nfeEntradaCabecalhoFilter = nfeEntradaCabecalhoFilter;
		}


		/**
		 * @return the nfeEntradaCabecalhoEdicao
		 */
		public NfeEntradaCabecalho getNfeEntradaCabecalhoEdicao() {
			return nfeEntradaCabecalhoEdicao;
		}


		/**
		 * @param nfeEntradaCabecalhoEdicao the nfeEntradaCabecalhoEdicao to set
		 */
		public void setNfeEntradaCabecalhoEdicao(
				NfeEntradaCabecalho nfeEntradaCabecalhoEdicao) {
			this.nfeEntradaCabecalhoEdicao = nfeEntradaCabecalhoEdicao;
		}


		/**
		 * @return the valorAbater
		 */
		public Double getValorAbater() {
			return valorAbater;
		}


		/**
		 * @param valorAbater the valorAbater to set
		 */
		public void setValorAbater(Double valorAbater) {
			this.valorAbater = valorAbater;
		}


		/**
		 * @return the contasPagar
		 */
		public ContasPagar getContasPagar() {
			return contasPagar;
		}


		/**
		 * @param contasPagar the contasPagar to set
		 */
		public void setContasPagar(ContasPagar contasPagar) {
			this.contasPagar = contasPagar;
		}
		
		// Runs the report in its own thread and shows the wait screen until it finishes
		public void imprimirPesquisa(){
			Thread tr = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Constructing Imprimir is the whole report task of this thread.
					new Imprimir();
				}
			});
			
			Thread tr1 = new Thread(new Runnable() {
				

				@Override
				public void run() {
					// Started before the window is built so the report work runs while the window
					// is shown; join then blocks only tr1, not the caller.
					tr.start();
					Aguarde aguarde = new Aguarde();
					// With close disabled and no decorations, the window can only be closed by the
					// dispose after join.
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
					
				}
			});
			// Only tr1 is started here, so imprimirPesquisa returns at once.
			tr1.start();
		}

}
