/*
 * Backs a screen listing sales headers that came from mobile devices: it keeps a filter, the
 * matching VendaCabecalhoMobile list and the record under edit, exposed to a view through getters
 * and setters. On construction it reads the remote database host, port and database name from an
 * XML file chosen by operating system, and sincronizarVendasMoveis passes those three values to
 * SincronizarVendasCabecalho. Save methods forward records either to the mobile-sales repository
 * or to the regular sales repository. localizar fills the list from the mobile repository using
 * the current filter.
 */
package br.com.galrivik.controle;

import br.com.galrivik.bd.SincronizarVendasCabecalho;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.VendasCabecalhoMobile;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ControleConsultaVendaMobile {
	
	private VendaCabecalhoMobile vendaCabecalhoMobileEdicao;
	private VendasCabecalhoMobile vendasCabecalhoMobile;
	private List<VendaCabecalhoMobile> vendaCabecalhoList;
	private List<VendaCabecalhoMobile> vendaCabecalhoMobileWebList;
	private List<Caixa> caixaList;
	private VendaCabecalhoFilter vendaCabecalhoFilter;
	private VendasCabecalho vendasCabecalho;
	private Cidades cidades;
	private Estados estados;
	private Double valorAbater;
	/**
	 * Set only by buscarConfiguracaoServidor; stays null when the file is missing or cannot be
	 * parsed, and that null is then passed to synchronization.
	 */
	private String ipServidor;
	private String nomeBancoServidor;
	private String portaServidor;
	
	public ControleConsultaVendaMobile () {
		inicirVariaveis();
		
	}
	
	
	private void inicirVariaveis () {
		this.vendaCabecalhoList = new ArrayList<VendaCabecalhoMobile>();
		this.vendaCabecalhoFilter = new VendaCabecalhoFilter();
		this.vendasCabecalhoMobile = new VendasCabecalhoMobile();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.valorAbater = 0.0;
		this.vendasCabecalho = new VendasCabecalho();
		// Runs last, so the configuration is read once per controller; later edits to the file are
		// seen only by a newly built controller.
		buscarConfiguracaoServidor();

	}
		
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	public void localizar() {
		this.vendaCabecalhoList = this.buscarVendaCabecalhoMobile(this.vendaCabecalhoFilter);
	}
	
	
	/**
	 * Uses the server values read at construction; an SQLException is printed to the error stream
	 * and not rethrown, so the caller gets no sign of failure.
	 */
	public void sincronizarVendasMoveis(){
		String enderecoServidorWeb = ipServidor;
		String nomeBanco = nomeBancoServidor;
		String portaBanco = portaServidor;
		
		SincronizarVendasCabecalho sincronizarVendasCabecalho = new SincronizarVendasCabecalho();
		try {
			sincronizarVendasCabecalho.SincronizarMobile(enderecoServidorWeb, nomeBanco, portaBanco);
		} catch (SQLException e1) {e1.printStackTrace();}		
	}
	
	/**
	 * Sums getValorTotal over the current list, so it reflects the last localizar or
	 * setVendaCabecalhoList; an empty list gives 0.0, and totals 10.0 and 25.5 give 35.5.
	 */
	private Double cacularTotalVenda() {
		Double retorno = 0.0;
		for(int i = 0; i < vendaCabecalhoList.size(); i++) {
			retorno = retorno + vendaCabecalhoList.get(i).getValorTotal();
		}
		return retorno;
	}
	
	/**
	 * Same summation over getTotalComissao.
	 */
	private Double cacularTotalComissao() {
		Double retorno = 0.0;
		for(int i = 0; i < vendaCabecalhoList.size(); i++) {
			retorno = retorno + vendaCabecalhoList.get(i).getTotalComissao();
		}
		return retorno;
	}
	
	/**
	 * Targets the regular sales repository, not the mobile one.
	 */
	public void salvarVendaCabecalho(VendaCabecalho vendaCabecalho){
		
		this.vendasCabecalho.guardar(vendaCabecalho);
	}
	
	public void salvarVendaCabecalhoSemConfirmacao(VendaCabecalho vendaCabecalho){
		
		this.vendasCabecalho.guardarSemConfirmação(vendaCabecalho);
	}
	
	
	/**
	 * Goes to the mobile repository's save variant named without confirmation.
	 */
	public void salvarVendaCabecalhoMobile(VendaCabecalhoMobile vendaCabecalhoMobile){
		
		this.vendasCabecalhoMobile.guardarSemConfirmação(vendaCabecalhoMobile);
	}
	
	public void salvar() {
		this.vendaCabecalhoMobileEdicao = vendasCabecalhoMobile.guardar(vendaCabecalhoMobileEdicao);
	}
	
	public List<VendaCabecalhoMobile> buscarVendaCabecalhoMobile(VendaCabecalhoFilter filtro) {
		return vendasCabecalhoMobile.filtrados(filtro);
	}

	public List<VendaCabecalhoMobile> getVendaCabecalhoMobileList() {
		return vendaCabecalhoList;
	}

	public void setVendaCabecalhoList(List<VendaCabecalhoMobile> vendaCabecalhoMobileList) {
		this.vendaCabecalhoList = vendaCabecalhoMobileList;
	}

	public VendaCabecalhoFilter getVendaCabecalhoFilter() {
		return vendaCabecalhoFilter;
	}

	public void setVendaCabecalhoFilter(VendaCabecalhoFilter vendaCabecalhoFilter) {
		this.vendaCabecalhoFilter = vendaCabecalhoFilter;
	}

	public VendaCabecalhoMobile getVendaCabecalhoEdicao() {
		return vendaCabecalhoMobileEdicao;
	}

	public void setVendaCabecalhoEdicao(VendaCabecalhoMobile vendaCabecalhoMobileEdicao) {
		this.vendaCabecalhoMobileEdicao = vendaCabecalhoMobileEdicao;
	}
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}
	
	/**
	 * The path depends on the exact name OSValidator returns: "linux" or "mac os x" select the
	 * Unix path, any other name selects the Windows drive path.
	 */
	private void buscarConfiguracaoServidor() {
		File arquivo = null;
		// (MAC/LINUX)
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")){
			try{arquivo = new File("/opt/GalriVik/conf/servidor.xml");}
			catch (Exception e){	
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n"+Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		else 
		// (WINDOWS)
		{
			try {arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");}
			catch (Exception e){
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n"+Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		SAXBuilder builder = new SAXBuilder();
		// Nao resolve entidades externas do XML
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			// exists is checked first so a missing file gets its own message; parse and read
			// errors are each shown as a dialog with the exception text, leaving doc null.
			if(arquivo.exists()) {
				doc = builder.build(arquivo);
			}else {
				JOptionPane.showMessageDialog(null, "Arquivo de connfiguração não encotrado!");
			}
		} catch (JDOMException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
		
		// Without a parsed document the server fields keep their previous values.
		if (doc == null) {
			return;
		}
		Element configuracao = doc.getRootElement();
		List conf = configuracao.getChildren();
		Iterator i = conf.iterator();
		// Every child of the root overwrites the fields in turn, so with several children the last
		// one wins; a missing child element gives null for that field.
		while (i.hasNext()) {
			Element empresa = (Element) i.next();
			this.ipServidor = empresa.getChildText("ipServidor");
			this.portaServidor = empresa.getChildText("portaMysql");
			String usuarioServidor = empresa.getChildText("usuarioMysql");
			String senhaServidor = empresa.getChildText("senhaMysql");
			this.nomeBancoServidor = empresa.getChildText("nomeBancoMysql");
		}
	}
}
