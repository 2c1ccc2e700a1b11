/*
 * Manages CEST records: filtered search, saving the one being edited, and two bulk passes over
 * every stored CEST. corrigirSincronismo rewrites each CEST's NCM and CEST codes, dropping dots
 * and turning line breaks into spaces. setCestProduto then reads those space-separated NCM codes
 * as prefixes, finds matching NCMs and assigns the CEST to every product with such an NCM. The
 * Cests, Ncms and Produtos repositories are created once in the constructor and shared by these
 * methods.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.Cests;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.filter.CestFilter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ControleCest {
	private Cest cestEdicao;
	private Cests cests;
	private Ncms ncms;
	private Produtos produtos;

	private List<Cest> cestList;
	private List<Caixa> caixaList;
	private CestFilter cestFilter;

	public ControleCest() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		this.cestList = new ArrayList<Cest>();
		this.cestFilter = new CestFilter();
		this.cests = new Cests();
	       this.ncms = new Ncms();
	       this.produtos = new Produtos();
	}

	public void localizar() {
		cestList = buscarCest(cestFilter);
	}

	public void salvar() {
		this.cestEdicao = this.cests.guardar(this.cestEdicao);
	}

	public List<Cest> buscarCest(CestFilter filtro) {
		return cests.filtrados(filtro);
	}

	public List<Cest> getCestList() {
		return this.cestList;
	}

	public void setCestList(List<Cest> cestList) {
		this.cestList = cestList;
	}

	public CestFilter getCestFilter() {
		return cestFilter;
	}

	public void setCestFilter(CestFilter cestFilter) {
		this.cestFilter = cestFilter;
	}

	public Cest getCestEdicao() {
		return cestEdicao;
	}

	public void setCestEdicao(Cest cestEdicao) {
		this.cestEdicao = cestEdicao;
	}
        
    /**
     * Delegates to the repository; cestList is not refreshed, so localizar must run again to show
     * the result.
     */
    public void sincronizarWeb(){
            this.cests.Sincronizar();
        }
        
        // Remove pontos e quebras de linha dos codigos NCM/CEST gravados
        public void corrigirSincronismo(){
            // A local repository, separate from the cests field, is used for this pass.
            Cests cests = new Cests();
            List<Cest> list = new ArrayList<Cest>();
            list = cests.buscarCests();
            if(list.size() > 0){
            for(int i = 0; i < list.size(); i++){
                // CRLF and LFCR pairs are replaced before lone CR and LF so each pair becomes one
                // space: "2202.10\r\n2203" becomes "220210 2203".
                list.get(i).setCod_ncm(list.get(i).getCod_ncm().replace(".", "").replace("\r\n", " ").replace("\n\r", " ").replace("\r", " ").replace("\n", " "));
                list.get(i).setCod_cest(list.get(i).getCod_cest().replace(".", ""));
                
                // Each CEST is saved as soon as it is rewritten, one save per record.
                cests.guardarSemConfirmacao(list.get(i));
            }
                
            }
            
        }
        // Associa cada CEST aos produtos cujos NCM comecam por um dos codigos NCM do CEST
        public void setCestProduto() {

	       List<Cest> listCest = new ArrayList<Cest>();

	       listCest = this.cests.todos();
	       // The dialog is modal, so the loop starts only after it is dismissed.
	       JOptionPane.showMessageDialog(null, "Tamanho da lista CEST: " + listCest.size());

	       for (int i = 0; i < listCest.size(); i++) {   
	           // Each space-separated part is used as a prefix. An empty part, left by consecutive
	           // spaces, is skipped.
	           String[] ncmSeparado = listCest.get(i).getCod_ncm().split(" ");
	           for(int w = 0; w < ncmSeparado.length; w++){
	               if (ncmSeparado[w].isEmpty()) continue;
	               List<Ncm> listNcm = new ArrayList<Ncm>();
	               // Splitting works only on spaces, so a code not yet passed through
	               // corrigirSincronismo keeps any line break inside its prefix.
	               listNcm = this.ncms.porNomeIniciando(ncmSeparado[w]);
	               System.out.println("Tamanho da lista NCM: " + listNcm.size());
	               for (int j = 0; j < listNcm.size(); j++) {
	                   if(listNcm.get(j) != null){
	                       System.out.println("NCM encontrado: " + listNcm.get(j).getCod_ncm());
	                   List<Produto> produtoList = this.produtos.porNcm(listNcm.get(j));
	                   for (int z = 0; z < produtoList.size(); z++) {
	                       // A product reached by several CESTs is saved once per match and keeps
	                       // the last CEST processed, since each pass overwrites it.
	                       produtoList.get(z).setCest(listCest.get(i));
	                       this.produtos.guardarSemConfrimacao(produtoList.get(z));
	                   }
	               }
	           }
	       }

	   }
         }
}
