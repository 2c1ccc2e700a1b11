/*
 * Backs a product editing screen by keeping one product under edit (produtoEdicao) and a set of
 * repositories and filters built in the constructor. Lookups and searches store their results in
 * list fields read through getters, while modal dialogs collect choices that are written onto
 * produtoEdicao. Saving either stores produtoEdicao or, when rows were queued with addItemGrade,
 * builds one product, lot and composition copy per row through criarGrade. Pricing flows from
 * calcularCustoPorLotes into recalcularMargemLucroValorVenda, and composition rows and production
 * steps are added, ordered and removed around the same product. Most methods dereference
 * produtoEdicao, so setProdutoEdicao must run before them.
 */
package br.com.galrivik.controle;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.ProducaoEtapa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.administracao.CatalogoProduto;
import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.Pis;
import br.com.galrivik.objeto.Grade;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Cests;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Cofinss;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ipis;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.repository.Piss;
import br.com.galrivik.repository.ProducaoEtapas;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosComposicao;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.ProdutosPrecos;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.repository.VendasDetalhe;
import br.com.galrivik.repository.administracao.CatalogoProdutos;
import br.com.galrivik.repository.filter.CatalogoProdutoFilter;
import br.com.galrivik.repository.filter.ProdutoFilter;
import br.com.galrivik.repository.filter.ProdutoLoteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.EAN8Gerador;
import br.com.galrivik.util.OpenAIClient;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCest;
import br.com.galrivik.viewDialog.BuscaCfop;
import br.com.galrivik.viewDialog.BuscaNcm;
import br.com.galrivik.viewDialog.BuscaProduto;
import br.com.galrivik.viewDialog.CadastroProducaoEtapa;
import br.com.galrivik.viewDialog.GradeAdd;
import br.com.galrivik.viewDialog.ProdutoPrecoAdd;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

public class ControleProduto {
	/**
	 * The product every editing, lookup and calculation method reads and writes, dereferenced
	 * without a null check; salvar, salvarSemConfirmacao and bloquear replace it with whatever the
	 * repository call returns.
	 */
	private Produto produtoEdicao;
	private Produtos produtos;	
	private ProdutosLote produtosLote;	
	private ProdutosPrecos produtosPrecos;
	private ProdutosComposicao produtosComposicao;	
	private VendasDetalhe vendasDetalhe;
	private NfesDetalhes nfesDetalhes;
	private ProducaoEtapas producaoEtapas;
	/**
	 * Result holders filled by the localizar methods: produtoList starts empty, while
	 * produtoLoteList and catalogoProdutoList stay null until their localizar method has run.
	 */
	private List<Produto> produtoList;
	private List<ProdutoLote> produtoLoteList;
	private List<CatalogoProduto>catalogoProdutoList;
	/**
	 * Rows queued by addItemGrade; while it is non-empty, salvar turns each row into a separate
	 * product instead of saving produtoEdicao, and nothing in this class clears it afterwards.
	 */
	private ArrayList<Grade> listaGrade;
	private CatalogoProdutos catalogoProdutos;
    private ProdutoFilter produtoFilter;
    /**
     * Not created in inicirVariaveis, so it stays null until setProdutoLoteFilter is called, and
     * localizarLotes or localizarLotesInventario before that passes null on.
     */
    private ProdutoLoteFilter produtoLoteFilter;
    private CatalogoProdutoFilter catalogoProdutoFilter;
    private Unidades unidades;
    private Categorias categorias;
    private Marcas marcas;
    private Icmss icmss;
    private Ipis ipis;
    private Piss piss;
    private Cofinss cofinss;
    private Cfops cfops;
    private Ncms ncms;
    private Cests cests;
    /**
     * Created only inside sincronizarWeb, with a fresh instance on every call.
     */
    private ControleSincronismo controleSincronismo;
    /**
     * Starts at 0.0 and is only read and written through its accessors in this class.
     */
    private Double valorAbater;
    
	public ControleProduto() {
		inicirVariaveis();
	}
	
	/**
	 * Builds every repository and filter the controller uses, except produtoLoteFilter and
	 * controleSincronismo, which are left null here.
	 */
	private void inicirVariaveis() {
		produtoList = new ArrayList<>();		
		listaGrade = new ArrayList();
		produtoFilter = new ProdutoFilter();
		catalogoProdutoFilter = new CatalogoProdutoFilter();
		produtos = new Produtos();
		produtosComposicao = new ProdutosComposicao();
		unidades = new Unidades();
		marcas = new Marcas();
		categorias = new Categorias();
		icmss = new Icmss();
		ipis = new Ipis();
		piss = new Piss();
		cofinss = new Cofinss();
		cfops = new Cfops();
		ncms = new Ncms();
		cests = new Cests();
		producaoEtapas = new ProducaoEtapas();
		produtosLote = new ProdutosLote();
		produtosPrecos= new ProdutosPrecos();
		vendasDetalhe= new VendasDetalhe();
		nfesDetalhes = new NfesDetalhes();
		catalogoProdutos = new CatalogoProdutos();
		valorAbater = 0.0;					
	}	
	
	/**
	 * Adds margem percent on top of custo: custo 50 with margem 20 gives 50 + (50 / 100) * 20 =
	 * 60. A null argument throws on unboxing and the catch returns 0.0; a zero custo is harmless
	 * since it is only divided by 100.
	 */
	public Double calcularMargem(Double custo, Double margem) {
		Double resultado = 0.0;
		try {
			resultado = custo + ((custo / 100) * margem);
		} catch (Exception e) {
			resultado = 0.0;
		}
		return resultado;
	}
	/**
	 * Uppercases each non-null text field in place using the default locale, and passes every
	 * product of the list to guardarSemConfrimacao, even one whose fields are all null.
	 */
	public void transformarCaixaAlta(List<Produto> produtoList){
		for (int i = 0; i < produtoList.size(); i++) {
			if(produtoList.get(i).getCodigoRef()!=null) {
			produtoList.get(i).setCodigoRef(produtoList.get(i).getCodigoRef().toUpperCase());}
			if(produtoList.get(i).getDetalhes()!=null) {
			produtoList.get(i).setDetalhes(produtoList.get(i).getDetalhes().toUpperCase());}
			if(produtoList.get(i).getLocalizacao()!=null) {
			produtoList.get(i).setLocalizacao(produtoList.get(i).getLocalizacao().toUpperCase());}
			if(produtoList.get(i).getNome()!=null) {
			produtoList.get(i).setNome(produtoList.get(i).getNome().toUpperCase());}
			if(produtoList.get(i).getTamanho()!=null) {
			produtoList.get(i).setTamanho(produtoList.get(i).getTamanho().toUpperCase());}
			
			produtos.guardarSemConfrimacao(produtoList.get(i));
		}
	}

	/**
	 * Inverse of calcularMargem: custo 50 and valor 60 give (60 / 50) * 100 - 100 = 20. Null
	 * arguments yield 0.0 through the caught unboxing exception, but a custo of 0 throws nothing
	 * with doubles and gives an infinite or NaN result.
	 */
	public Double calcularPorcentagem(Double custo, Double valor) {
		Double resultado = 0.0;
		try {
			resultado = ((valor / custo) * 100) - 100;
		} catch (Exception e) {
			resultado = 0.0;
		}
		return resultado;
	}

	public List<Unidade> buscarTodasUnidades() {
		return unidades.buscarUnidades();
	}

	public List<Categoria> buscarTodasCategorias() {
		return categorias.buscarCategorias();
	}

	public List<Marca> buscarTodasMarcas() {
		return marcas.buscarMarcas();
	}

	public List<Icms> buscarTodasIcms() {
		return icmss.todas();
	}

	public List<Ipi> buscarTodasIpi() {
		return ipis.todas();
	}

	public List<Pis> buscarTodasPis() {
		return piss.todas();
	}

	public List<Cofins> buscarTodasCofins() {
		return cofinss.todas();
	}

	public List<Cfop> buscarTodasCfop() {
		return cfops.todas();
	}

	public List<Ncm> buscarTodasNcm() {
		return ncms.todas();
	}
	
    /**
     * Each localizar method queries with the matching filter field and keeps the result in the
     * list its getter returns, so a view calls localizar first and reads the list afterwards.
     */
    public void localizar() {
        produtoList = buscarProduto(produtoFilter);
    }
    public void localizarLotes() {
        produtoLoteList = buscarProdutoLote(produtoLoteFilter);
    }
    public void localizarLotesInventario() {
        produtoLoteList = buscarProdutoLoteInvetario(produtoLoteFilter);
    }
    public void localizarCatalogoWeb() {
    	catalogoProdutoList = buscarCatalogoProduto(catalogoProdutoFilter);
    }
    public void localizarInicial() {
        produtoList = buscarInicialProduto(produtoFilter);
    }    

    public Produtos getProdutos() {
        return produtos;
    }

    public void setProdutos(Produtos produtos) {
        this.produtos = produtos;
    }
    
    public ArrayList<Grade> getListaGrade() {
        return listaGrade;
    }
    
    public void setListaGrade(ArrayList<Grade> listaGrade) {
        this.listaGrade = listaGrade;
    }

    public void salvar() {
    	// With rows queued, a yes makes criarGrade build one product per row from produtoEdicao's
    	// data; produtoEdicao itself is not stored in this branch, and a no stores nothing at all.
    	if(listaGrade.size()>0) {
    		AlertaPergunta atencao = new AlertaPergunta();
    		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de criar "+listaGrade.size()+" produtos baseado nas informações adicinadas na aba grade?");
    		atencao.setModal(true);
    		atencao.setLocationRelativeTo(null);
    		// The dialog is modal, so setVisible blocks until the user answers and isOpcao is read
    		// only afterwards.
    		atencao.setVisible(true);
    		if(atencao.isOpcao()){
    			for (int i = 0; i < listaGrade.size(); i++) {    				
    				criarGrade(listaGrade.get(i).getQuantidade(), listaGrade.get(i).getExpositor(), listaGrade.get(i).getTamanho(),listaGrade.get(i).getCusto());
				}
    		} 
    	}
    	else{
           // The returned instance replaces produtoEdicao, so later calls work on what the
           // repository gave back.
           produtoEdicao = produtos.guardar(produtoEdicao);
    	}
    }
    
    /**
     * The same store as the else branch of salvar, ignoring any queued grade rows.
     */
    public void salvarSemConfirmacao() {
        produtoEdicao = produtos.guardar(produtoEdicao);
    }

    public void excluir() {
        produtos.remover(produtoEdicao);
    }
    
    /**
     * Both this and excluirItemProducaoEtapa go straight to a repository, whereas
     * excluirProdutoPreco only edits the in-memory list.
     */
    public void excluirItemComposicao(ProdutoComposicao produtoComposicao) {
        produtos.removerItemComposicao(produtoComposicao);
    }
    
    public void excluirItemProducaoEtapa(ProducaoEtapa producaoEtapa) {
        producaoEtapas.remover(producaoEtapa);
    }
    
    public void excluirProdutoPreco(ProdutoPreco produtopreco) {
    	// Only removes from produtoEdicao's list; no repository is called here.
    	produtoEdicao.getProdutoPrecoList().remove(produtopreco);
    }
    
    /**
     * Builds a new product from produtoEdicao's fields with a freshly generated code, a "CÓPIA DE
     * " name prefix and the current date, hands it to produtos.copiar, then recreates each
     * composition row for it. Fields not set here, such as cest, codigoEan and the price list,
     * keep whatever a new Produto starts with.
     */
    public void copiar() {
        Produto copia = new Produto();
        copia.setAlicotaIcmsSt(produtoEdicao.getAlicotaIcmsSt());
        copia.setAliquotaCofins(produtoEdicao.getAliquotaCofins());
        copia.setAliquotaIcms(produtoEdicao.getAliquotaIcms());
        copia.setAliquotaIpi(produtoEdicao.getAliquotaIpi());
        copia.setAliquotaPis(produtoEdicao.getAliquotaPis());
        copia.setAtivo(produtoEdicao.getAtivo());
        copia.setBaseIcms(produtoEdicao.getBaseIcms());
        copia.setBonificar(produtoEdicao.isBonificar());
        copia.setCategoria(produtoEdicao.getCategoria());
        copia.setCfop(produtoEdicao.getCfop());
        // gerarCodigo also writes the new code into produtoEdicao, so the edited product's own
        // code is put back right after.
        String codigoOriginal = produtoEdicao.getCodigo();
        copia.setCodigo(gerarCodigo());
        produtoEdicao.setCodigo(codigoOriginal);
        copia.setCodigoRef(produtoEdicao.getCodigoRef());
        copia.setCofins(produtoEdicao.getCofins());
        copia.setComissao(produtoEdicao.getComissao());
        copia.setCst(produtoEdicao.getCst());
        copia.setCustoComposicao(produtoEdicao.getCustoComposicao());
        copia.setCustoFixo(produtoEdicao.getCustoFixo());
        copia.setDataCadastro(new Date());
        copia.setDataFimPromocao(produtoEdicao.getDataFimPromocao());
        copia.setDataInicioPromocao(produtoEdicao.getDataInicioPromocao());
        copia.setDetalhes(produtoEdicao.getDetalhes());
        copia.setEmpresa(produtoEdicao.getEmpresa());
        copia.setEstoqueDesejavel(produtoEdicao.getEstoqueDesejavel());
        copia.setEstoqueMinimo(produtoEdicao.getEstoqueMinimo());
        copia.setIcms(produtoEdicao.getIcms());
        copia.setIpi(produtoEdicao.getIpi());
        copia.setLocalizacao(produtoEdicao.getLocalizacao());
        copia.setMarca(produtoEdicao.getMarca());
        copia.setMargemLucroDesejavel(produtoEdicao.getMargemLucroDesejavel());
        copia.setMargemLucroMinimo(produtoEdicao.getMargemLucroMinimo());
        copia.setNcm(produtoEdicao.getNcm());
        copia.setNome("CÓPIA DE "+produtoEdicao.getNome());
        copia.setPromocao(produtoEdicao.isPromocao());
        copia.setQuantidadeItensBonificacao(produtoEdicao.getQuantidadeItensBonificacao());
        copia.setQuantidadeItensBonificados(produtoEdicao.getQuantidadeItensBonificados());
        copia.setTamanho(produtoEdicao.getTamanho());
        copia.setUnidade(produtoEdicao.getUnidade());
        copia.setValorDesejavelVenda(produtoEdicao.getValorDesejavelVenda());
        copia.setValorMinimoVenda(produtoEdicao.getValorMinimoVenda());
        copia.setValorPromocao(produtoEdicao.getValorPromocao());
        produtos.copiar(copia);
        // Each row is recreated with the same base product, quantity and cost, pointing at the
        // copy and owned by the logged-in company rather than the source row's company.
        List<ProdutoComposicao> listComp = produtosComposicao.porIdProdutoList(produtoEdicao.getId());
        if(listComp!=null) {
        for (int i = 0; i < listComp.size(); i++) {
        	ProdutoComposicao pc = new ProdutoComposicao();
        	pc.setCusto(listComp.get(i).getCusto());
        	pc.setEmpresa(Logado.getEmpresa());
        	pc.setProdutoBase(listComp.get(i).getProdutoBase());
        	pc.setProdutoFinal(copia);
        	pc.setQuantidade(listComp.get(i).getQuantidade());
        	produtosComposicao.guardarSemAlerta(pc);
		}}
    }    
    
    /**
     * The same field copy as copiar, but owned by the given company and without recreating
     * composition rows.
     */
    public void copiarOutraEmpresa(Empresa empresa) {
        Produto copia = new Produto();
        copia.setAlicotaIcmsSt(produtoEdicao.getAlicotaIcmsSt());
        copia.setAliquotaCofins(produtoEdicao.getAliquotaCofins());
        copia.setAliquotaIcms(produtoEdicao.getAliquotaIcms());
        copia.setAliquotaIpi(produtoEdicao.getAliquotaIpi());
        copia.setAliquotaPis(produtoEdicao.getAliquotaPis());
        copia.setAtivo(produtoEdicao.getAtivo());
        copia.setBaseIcms(produtoEdicao.getBaseIcms());
        copia.setBonificar(produtoEdicao.isBonificar());
        copia.setCategoria(produtoEdicao.getCategoria());
        copia.setCfop(produtoEdicao.getCfop());
        // As in copiar, produtoEdicao's code is put back after generating the new one.
        String codigoOriginal = produtoEdicao.getCodigo();
        copia.setCodigo(gerarCodigo());
        produtoEdicao.setCodigo(codigoOriginal);
        copia.setCodigoRef(produtoEdicao.getCodigoRef());
        copia.setCofins(produtoEdicao.getCofins());
        copia.setComissao(produtoEdicao.getComissao());
        copia.setCst(produtoEdicao.getCst());
        copia.setCustoComposicao(produtoEdicao.getCustoComposicao());
        copia.setCustoFixo(produtoEdicao.getCustoFixo());
        copia.setDataCadastro(new Date());
        copia.setDataFimPromocao(produtoEdicao.getDataFimPromocao());
        copia.setDataInicioPromocao(produtoEdicao.getDataInicioPromocao());
        copia.setDetalhes(produtoEdicao.getDetalhes());
        copia.setEmpresa(empresa);
        copia.setEstoqueDesejavel(produtoEdicao.getEstoqueDesejavel());
        copia.setEstoqueMinimo(produtoEdicao.getEstoqueMinimo());
        copia.setIcms(produtoEdicao.getIcms());
        copia.setIpi(produtoEdicao.getIpi());
        copia.setLocalizacao(produtoEdicao.getLocalizacao());
        copia.setMarca(produtoEdicao.getMarca());
        copia.setMargemLucroDesejavel(produtoEdicao.getMargemLucroDesejavel());
        copia.setMargemLucroMinimo(produtoEdicao.getMargemLucroMinimo());
        copia.setNcm(produtoEdicao.getNcm());
        copia.setNome("CÓPIA DE "+produtoEdicao.getNome());
        copia.setPromocao(produtoEdicao.isPromocao());
        copia.setQuantidadeItensBonificacao(produtoEdicao.getQuantidadeItensBonificacao());
        copia.setQuantidadeItensBonificados(produtoEdicao.getQuantidadeItensBonificados());
        copia.setTamanho(produtoEdicao.getTamanho());
        copia.setUnidade(produtoEdicao.getUnidade());
        copia.setValorDesejavelVenda(produtoEdicao.getValorDesejavelVenda());
        copia.setValorMinimoVenda(produtoEdicao.getValorMinimoVenda());
        copia.setValorPromocao(produtoEdicao.getValorPromocao());
        produtos.copiar(copia);
    }
    /**
     * Makes one grade variant: unlike copiar it keeps the original code and name and always
     * belongs to the logged-in company. It then records one lot for the variant and recreates the
     * composition rows, so one call per grade row produces a product, its opening lot and its
     * composition.
     */
    public void criarGrade(Double estoque, Double expositor, String tamanho, Double custo) {
        Produto copia = new Produto();
        copia.setAlicotaIcmsSt(produtoEdicao.getAlicotaIcmsSt());
        copia.setAliquotaCofins(produtoEdicao.getAliquotaCofins());
        copia.setAliquotaIcms(produtoEdicao.getAliquotaIcms());
        copia.setAliquotaIpi(produtoEdicao.getAliquotaIpi());
        copia.setAliquotaPis(produtoEdicao.getAliquotaPis());
        copia.setAtivo(produtoEdicao.getAtivo());
        copia.setBaseIcms(produtoEdicao.getBaseIcms());
        copia.setBonificar(produtoEdicao.isBonificar());
        copia.setCategoria(produtoEdicao.getCategoria());
        copia.setCfop(produtoEdicao.getCfop());
        copia.setCodigo(produtoEdicao.getCodigo());
        copia.setCodigoRef(produtoEdicao.getCodigoRef());
        copia.setCofins(produtoEdicao.getCofins());
        copia.setComissao(produtoEdicao.getComissao());
        copia.setCst(produtoEdicao.getCst());
        copia.setCustoComposicao(produtoEdicao.getCustoComposicao());
        copia.setCustoFixo(produtoEdicao.getCustoFixo());
        copia.setDataCadastro(new Date());
        copia.setDataFimPromocao(produtoEdicao.getDataFimPromocao());
        copia.setDataInicioPromocao(produtoEdicao.getDataInicioPromocao());
        copia.setDetalhes(produtoEdicao.getDetalhes());
        copia.setEmpresa(Logado.getEmpresa());
        copia.setEstoqueDesejavel(produtoEdicao.getEstoqueDesejavel());
        copia.setEstoqueMinimo(produtoEdicao.getEstoqueMinimo());
        copia.setIcms(produtoEdicao.getIcms());
        copia.setIpi(produtoEdicao.getIpi());
        copia.setLocalizacao(produtoEdicao.getLocalizacao());
        copia.setMarca(produtoEdicao.getMarca());
        copia.setMargemLucroDesejavel(produtoEdicao.getMargemLucroDesejavel());
        copia.setMargemLucroMinimo(produtoEdicao.getMargemLucroMinimo());
        copia.setNcm(produtoEdicao.getNcm());
        copia.setNome(produtoEdicao.getNome());
        copia.setPromocao(produtoEdicao.isPromocao());
        copia.setQuantidadeItensBonificacao(produtoEdicao.getQuantidadeItensBonificacao());
        copia.setQuantidadeItensBonificados(produtoEdicao.getQuantidadeItensBonificados());
        // A null tamanho falls back to the edited product's own size.
        if(tamanho!=null) {
        copia.setTamanho(tamanho);}
        else {copia.setTamanho(produtoEdicao.getTamanho());}
        copia.setUnidade(produtoEdicao.getUnidade());
        copia.setValorDesejavelVenda(produtoEdicao.getValorDesejavelVenda());
        copia.setValorMinimoVenda(produtoEdicao.getValorMinimoVenda());
        copia.setValorPromocao(produtoEdicao.getValorPromocao());
        produtos.copiarSemAlerta(copia);
        
        // The opening lot: estoque goes to both the bought and the current quantity, expositor to
        // quantidadeFiscal and custo to the purchase value. With estoque 10, expositor 2 and custo
        // 4.5 the lot holds 10 bought, 10 current and 2 fiscal at 4.5, marked as received.
        ProdutoLote produtoLote = new ProdutoLote();
        produtoLote.setProduto(copia);
        produtoLote.setEmpresa(copia.getEmpresa());
        produtoLote.setQuantidadeComprada(estoque);
        produtoLote.setQuantidade(estoque);
        produtoLote.setQuantidadeFiscal(expositor);
        produtoLote.setValorCompra(custo);
        produtoLote.setRecebido(true);
	    produtosLote.guardarSemConfirmacao(produtoLote);       
        
        List<ProdutoComposicao> listComp = produtosComposicao.porIdProdutoList(produtoEdicao.getId());
        if(listComp!=null) {
        for (int i = 0; i < listComp.size(); i++) {
        	ProdutoComposicao pc = new ProdutoComposicao();
        	pc.setCusto(listComp.get(i).getCusto());
        	pc.setEmpresa(Logado.getEmpresa());
        	pc.setProdutoBase(listComp.get(i).getProdutoBase());
        	pc.setProdutoFinal(copia);
        	pc.setQuantidade(listComp.get(i).getQuantidade());
        	produtosComposicao.guardarSemAlerta(pc);
		}}
    }
    /**
     * The flag is cleared before the call so the repository receives an inactive product, and the
     * returned instance replaces produtoEdicao.
     */
    public void bloquear() {
        produtoEdicao.setAtivo(false);
        this.produtoEdicao = produtos.bloquear(produtoEdicao);
    }
    
    public List<Produto> buscarProduto(ProdutoFilter filtro) {
        return produtos.filtrados(filtro);
    }
    public List<ProdutoLote> buscarProdutoLote(ProdutoLoteFilter filtro) {
        return produtosLote.filtrados(filtro);
    }
    public List<ProdutoLote> buscarProdutoLoteInvetario(ProdutoLoteFilter filtro) {
        return produtosLote.inventario(filtro);
    }
    public List<CatalogoProduto> buscarCatalogoProduto(CatalogoProdutoFilter catalogoProdutoFilter) {
    	return catalogoProdutos.filtrados(catalogoProdutoFilter);
    }
    public List<Produto> buscarInicialProduto(ProdutoFilter filtro) {
        return produtos.buscaInicial(filtro);
    }
    public List<Produto> buscarTodosProdutos() {
        return produtos.todosAtivos();
    }

    public List<Produto> getProdutoList() {
        return produtoList;
    }

    public void setProdutoList(List<Produto> produtoList) {
        this.produtoList = produtoList;
    }
    
    public List<ProdutoLote> getProdutoLoteList() {
        return produtoLoteList;
    }

    public void setProdutoLoteList(List<ProdutoLote> produtoLoteList) {
        this.produtoLoteList = produtoLoteList;
    }

    public List<CatalogoProduto> getCatalogoProdutoList() {
        return catalogoProdutoList;
    }

    public void setCatalogoProdutoList(List<CatalogoProduto> catalogoProdutoList) {
        this.catalogoProdutoList = catalogoProdutoList;
    }

    public ProdutoFilter getProdutoFilter() {
        return produtoFilter;
    }

    public void setProdutoFilter(ProdutoFilter produtoFilter) {
        this.produtoFilter = produtoFilter;
    }

    public CatalogoProdutoFilter getCatalogoProdutoFilter() {
		return catalogoProdutoFilter;
	}

	public ProdutoLoteFilter getProdutoLoteFilter() {
		return produtoLoteFilter;
	}

	public void setProdutoLoteFilter(ProdutoLoteFilter produtoLoteFilter) {
		this.produtoLoteFilter = produtoLoteFilter;
	}

	public void setCatalogoProdutoFilter(CatalogoProdutoFilter catalogoProdutoFilter) {
		this.catalogoProdutoFilter = catalogoProdutoFilter;
	}

	public Produto getProdutoEdicao() {
        return produtoEdicao;
    }

    public void setProdutoEdicao(Produto produtoEdicao) {
        this.produtoEdicao = produtoEdicao;
    }    
    
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	/**
	 * mostrarZerados is passed straight through; calcularCustoPorLotes calls this with false.
	 */
	public List<ProdutoLote> getProdutoLoteFiltrados(boolean mostrarZerados) {
        return produtosLote.porIdProdutoComEstoqueList(produtoEdicao.getId(), mostrarZerados);
    }
    
    public List<ProdutoComposicao> getProdutoComposicaoFiltrados() {
    	return produtosComposicao.porIdProdutoFinal(produtoEdicao.getId());
    }    
    
    /**
     * The size of this list is what addProducaoEtapa uses as the next position.
     */
    public List<ProducaoEtapa> getProducaoEtapaFiltrados() {
    	return producaoEtapas.porIdProdutoPruducaoNullList(produtoEdicao.getId());
    }   

    public List<ProdutoPreco> getProdutoPrecoFiltrados() {
    	return produtosPrecos.porIdProdutoList(produtoEdicao.getId());
    }
    
    /**
     * Both history lookups pass the whole product and the dates as given, without checking their
     * order or nulls.
     */
    public List<VendaDetalhe> getProdutoHistoricoVendasFiltrados(Date dataInicial,Date dataFinal) {
    	return vendasDetalhe.buscarVendasDetalhePorProdutoData(produtoEdicao, dataInicial, dataFinal);
    }
    
    public List<NfeDetalhe> getProdutoHistoricoNfesFiltrados(Date dataInicial,Date dataFinal) {
    	return nfesDetalhes.buscarNfesDetalhePorProdutoData(produtoEdicao, dataInicial, dataFinal);
    }
    
    /**
     * Swaps etapa with the step one position above it in the same product and saves both: with
     * etapa at 2 and its neighbour at 1, etapa ends at 1 and the neighbour at 2. Positions are
     * 0-based, so at 0 nothing happens.
     */
    public void subirPosicarProducaoEtapa(ProducaoEtapa etapa) {
		if(etapa.getPosicao()>0) {
		ProducaoEtapa x = producaoEtapas.porPosicao(etapa.getPosicao() - 1,etapa.getProduto().getId());   
		x.setPosicao(x.getPosicao()+1);
		etapa.setPosicao(etapa.getPosicao()-1);
		producaoEtapas.guardarSemConfirmacao(x);
		producaoEtapas.guardarSemConfirmacao(etapa);}
    }
    
    /**
     * Swaps the step with the one at the next position. On the last step there is no next step,
     * so nothing moves.
     */
    public void descerPosicarProducaoEtapa(ProducaoEtapa etapa) {
    	// The neighbour is looked up within etapa's product: etapa at 1 and the step at 2 end at 2
    	// and 1.
    	ProducaoEtapa x = producaoEtapas.porPosicao(etapa.getPosicao() + 1,etapa.getProduto().getId());   
		if(x!=null) {
		x.setPosicao(x.getPosicao()-1);
		etapa.setPosicao(etapa.getPosicao()+1);
		producaoEtapas.guardarSemConfirmacao(x);
		producaoEtapas.guardarSemConfirmacao(etapa);}
    }   

    /**
     * Acts only when the weighted lot cost is positive, so a product without stocked lots keeps
     * its prices and margins. The company's margemLucroFixa flag picks the direction: fixed
     * margins recompute both prices, otherwise both prices recompute the margins.
     */
    public void recalcularMargemLucroValorVenda() {
    	Double custo = calcularCustoPorLotes();
    	if(custo>0) {
    		if(Logado.getEmpresa().getMargemLucroFixa()) {
    	        try {
    	        	// custo 10 with margem desejável 50 gives 10 / 100 * 50 + 10 = 15. A margin
    	        	// below -100 would give a negative price, which the checks below turn into
    	        	// 0.0.
    	        	produtoEdicao.setValorDesejavelVenda(custo / 100 * produtoEdicao.getMargemLucroDesejavel() + custo);
    	        	produtoEdicao.setValorMinimoVenda(custo / 100 * produtoEdicao.getMargemLucroMinimo() + custo);
    	        	if(produtoEdicao.getValorDesejavelVenda()<0){
    	        		produtoEdicao.setValorDesejavelVenda(0.0);
    	        	}
    	        	if(produtoEdicao.getValorMinimoVenda()<0){    	        		
    	        		produtoEdicao.setValorMinimoVenda(0.0);
    	        	}
    	        } catch (Exception e) {
    	        	produtoEdicao.setValorDesejavelVenda(0.0);
    	        	produtoEdicao.setValorMinimoVenda(0.0);
    	        } 
    		}else {
    	        try {
    	        	// A price of 15 over custo 10 gives (15 / 10) * 100 - 100 = 50. Only the
    	        	// desired margin is raised to 0.0 when negative; the minimum margin keeps a
    	        	// negative value when the minimum price is below cost.
    	        	produtoEdicao.setMargemLucroDesejavel(((produtoEdicao.getValorDesejavelVenda()/custo) * 100) - 100);
    	        	produtoEdicao.setMargemLucroMinimo(((produtoEdicao.getValorMinimoVenda()/custo) * 100) - 100);
    	        	if(produtoEdicao.getMargemLucroDesejavel()<0){
    	        		produtoEdicao.setMargemLucroDesejavel(0.0);
    	        	}
    	        } catch (Exception e) {
    	        	produtoEdicao.setMargemLucroDesejavel(0.0);
    	        	produtoEdicao.setMargemLucroMinimo(0.0);
    	        }
    		}
    	}
    }
    
    /**
     * Returns true only when another product holds the code and the user declines to keep it; the
     * code is then set to null. For a new product (null id) any match prompts, while for a stored
     * one a match prompts only when it is not equal to produtoEdicao, so finding itself raises no
     * question. No match, or accepting, returns false and leaves the code.
     */
    public boolean verificaDuplicidadeCodigo() {
    	boolean retorno = false;
    	Produto produtoExistente = null;
		produtoExistente = produtos.porCodigoDuplicados(produtoEdicao);
		if(produtoExistente!=null) {
			if(produtoEdicao.getId()==null) {
			AlertaPergunta atencao = new AlertaPergunta();
    		atencao.setTpMensagem("O produto ("+produtoExistente.getNome()+") já esta utilizando o código informado. Gostaria de procesguir com este código?");
    		atencao.setModal(true);
    		atencao.setLocationRelativeTo(null);
    		atencao.setVisible(true);
    		if(!atencao.isOpcao()){
    			produtoEdicao.setCodigo(null);
    			retorno = true;
    		}
			}
			else {
			if(!produtoExistente.equals(produtoEdicao)){
			AlertaPergunta atencao = new AlertaPergunta();
    		atencao.setTpMensagem("O produto ("+produtoExistente.getNome()+") já esta utilizando o código informado. Gostaria de procesguir com este código?");
    		atencao.setModal(true);
    		atencao.setLocationRelativeTo(null);
    		atencao.setVisible(true);
    		if(!atencao.isOpcao()){
    			produtoEdicao.setCodigo(null);
    			retorno = true;
    		}}
		}}
		return retorno;
    }
    
    /**
     * Every selected product is set in turn, so the last one of the selection wins and the result
     * reflects only that one. A null or empty selection returns false and leaves the bonus product
     * unchanged.
     */
    public boolean buscarProdutoBonificado(String texto) {
    	boolean retorno = false;
		BuscaProduto buscarProduto = new BuscaProduto(texto, null, false, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		List<Produto> produtosImportsList = buscarProduto.getProdutoSelecionado();
		if(produtosImportsList!=null) {
		for (int i = 0; i < produtosImportsList.size(); i++) {
			produtoEdicao.setProdutoBonificacao(produtosImportsList.get(i));
			if(produtoEdicao.getProdutoBonificacao()!=null) {
				retorno = true;
			}else {retorno = false;}
		}		
		}
		return retorno;
    }
    
    /**
     * A null or empty code returns false without touching the bonus product; a code with no match
     * sets it to null, warns and returns false.
     */
    public boolean buscarProdutoBonificadoCodigo(String codigo) {
		if(StringUtils.isNotEmpty(codigo)){
			// The first product found is used. An empty result leads to the not-found branch.
			List<Produto> encontrados = produtos.porCodigo(codigo);
			produtoEdicao.setProdutoBonificacao(encontrados==null||encontrados.isEmpty() ? null : encontrados.get(0));
			if(produtoEdicao.getProdutoBonificacao()!=null) {						
				return true;
			}
			else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Código informado não encontrado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return false;  
			}
			}else {     
					return false;
				} 
    }
    
    /**
     * The dialog's selection replaces the NCM unconditionally, and the result is true only when
     * that selection is non-null; buscarCest and buscarCfop follow the same pattern.
     */
    public boolean buscarNcm(String texto) {
    	BuscaNcm buscarNcm = new BuscaNcm(texto);
    	buscarNcm.setModal(true);
    	buscarNcm.setLocationRelativeTo(null);
    	buscarNcm.setVisible(true);
    	produtoEdicao.setNcm(buscarNcm.getNcmSelecionado());
    	if(produtoEdicao.getNcm()!=null) {
    		return true;
    	}
		return false;
    }
    
    public boolean buscarCest(String texto) {
    	BuscaCest buscarCest = new BuscaCest(texto);
    	buscarCest.setModal(true);
    	buscarCest.setLocationRelativeTo(null);
    	buscarCest.setVisible(true);
    	produtoEdicao.setCest(buscarCest.getCestSelecionado());
    	if(produtoEdicao.getCest()!=null) {
    		return true;
    	}
		return false;
    }
    
    /**
     * A known code sets the NCM. An unknown code warns, then builds one from the code with its
     * dots removed, "1234.56.78" becoming "12345678", and returns true whatever criarNcm yields.
     * An empty code sets the NCM to null and returns false.
     */
    public boolean buscarNcmCodigo(String codigo) {
		if(StringUtils.isNotEmpty(codigo)){
			produtoEdicao.setNcm(ncms.porCodUnico(codigo));
			if(produtoEdicao.getNcm()!=null) {
				return true;
			}
			else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Código informado não encontrado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				produtoEdicao.setNcm(criarNcm(codigo.replace(".","")));
				return true;  
			}
		}
		else{
			produtoEdicao.setNcm(null);
			return false;  
		}   		

    }
	/**
	 * Sends a request through OpenAIClient for the description of the code, keeps the first quoted
	 * text of the reply as the name, shows a notice and returns what ncms.guardarSemConfirmacao
	 * gives for the new NCM. A reply without quotes gives a null name; any exception prints its
	 * stack trace and returns null before anything is stored.
	 */
	private Ncm criarNcm(String codigo) {
		OpenAIClient client = new OpenAIClient(); 
    	String content = null;

	   try {
		   String response = client.sendRequest("me traga entre aspas somente a descrição do ncm " + codigo, 150, ParametrosSistema.getFonteIa());
		   content = response;
	       String descricao = extractTextWithinQuotes(content);
	        Ncm newNcm = new Ncm();
	        newNcm.setCod_ncm(codigo);
	        newNcm.setNome_ncm(descricao);
	        JOptionPane.showMessageDialog(null, "Criando NCM");
	        return ncms.guardarSemConfirmacao(newNcm);
	   } catch (Exception e) {
		   e.printStackTrace();
		   return null;
	   }      
     	
	}	
    
    /**
     * Unlike buscarNcmCodigo, an unknown code creates nothing: the lookup result is stored as it
     * is, a warning is shown and false is returned.
     */
    public boolean buscarCestCodigo(String codigo) {
		if(StringUtils.isNotEmpty(codigo)){
			produtoEdicao.setCest(cests.porCodUnico(codigo));
			if(produtoEdicao.getCest()!=null) {
				return true;
			}
			else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Código informado não encontrado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return false;  
			}
		}
		else{
			produtoEdicao.setCest(null);
			return false;  
		}   		

    }
	/**
	 * Returns the text between the first pair of double quotes: x "abc" y "def" gives abc, and a
	 * pair with nothing inside gives an empty string. No quotes give null, while a null input
	 * throws from Pattern.matcher.
	 */
	public static String extractTextWithinQuotes(String input) {
        String regex = "\"([^\"]*)\"";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        // Find the first match in the input string
        if (matcher.find()) {
            // Return the text found inside the quotes
            return matcher.group(1);
        } else {
            // Return null if no matches are found
            return null;
        }
    }
    
    public boolean buscarCfop(String texto) {
    	BuscaCfop buscarCfop = new BuscaCfop(texto);
    	buscarCfop.setModal(true);
    	buscarCfop.setLocationRelativeTo(null);
    	buscarCfop.setVisible(true);
    	produtoEdicao.setCfop(buscarCfop.getCfopSelecionado());
    	if(produtoEdicao.getCfop()!=null) {
    		return true;
    	}
		return false;
    }
    
    /**
     * Same as buscarCestCodigo for the CFOP: unknown codes warn and return false, and empty codes
     * set the field to null.
     */
    public boolean buscarCfopCodigo(String codigo) {
		if(StringUtils.isNotEmpty(codigo)){
			produtoEdicao.setCfop(cfops.porCodUnico(codigo));
			if(produtoEdicao.getCfop()!=null) {
				return true;
			}
			else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Código informado não encontrado.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				return false;  
			}
		}
		else{
			produtoEdicao.setCfop(null);
			return false;  
		}   		

    }
    
    /**
     * A row is added only when the dialog is confirmed. The cost comes from the argument, not
     * from the dialog.
     */
    public void addItemGrade(Double custo) {
		// Rows queued here wait in listaGrade until salvar turns each one into a product through
		// criarGrade.
		GradeAdd gradeAdd = new GradeAdd(null,null,null,custo);
		gradeAdd.setModal(true);
		gradeAdd.setLocationRelativeTo(null);
		gradeAdd.setVisible(true);
		if(!gradeAdd.getConfirmacao()) {
			return;
		}
		Grade gradeNova = new Grade();
		gradeNova.setQuantidade(gradeAdd.getQuantidade());
		gradeNova.setExpositor(gradeAdd.getExpositor());
		gradeNova.setTamanho(gradeAdd.getTamanho());
		gradeNova.setCusto(custo);
		listaGrade.add(gradeNova);
    }
    
    /**
     * Builds a price rule from the dialog, owned by the logged-in company and flagged with sinc
     * false, and appends it to produtoEdicao's in-memory list; no repository is called here.
     */
    public void addProdutoPreco() {
    	ProdutoPrecoAdd produtoPrecoAdd = new ProdutoPrecoAdd(null,null,null);
    	produtoPrecoAdd.setModal(true);
    	produtoPrecoAdd.setLocationRelativeTo(null);
    	produtoPrecoAdd.setVisible(true);
		if(produtoPrecoAdd.getConfirmacao()) {
			ProdutoPreco produtoPreco = new ProdutoPreco();
			produtoPreco.setValor(produtoPrecoAdd.getPreco());
			produtoPreco.setMaiorQue(produtoPrecoAdd.getMaiorQue());
			produtoPreco.setFormaPagamento(produtoPrecoAdd.getFormaPagamento());
			produtoPreco.setCategoriaCliente(produtoPrecoAdd.getCategoriaCliente());
			produtoPreco.setEmpresa(Logado.getEmpresa());
			produtoPreco.setProduto(produtoEdicao);
			produtoPreco.setSinc(false);
			produtoEdicao.getProdutoPrecoList().add(produtoPreco);
		}
    }

    /**
     * Adds composition rows from a product the user picks. If the pick has its own composition and
     * the company has isAddItensComposicao on, its rows are imported, each scaled by one asked
     * quantity, instead of the pick itself; otherwise the pick becomes a single row. Returns true
     * whenever something was picked.
     */
    public boolean buscarProdutoComposicao() {
    	boolean retorno = false;
		BuscaProduto buscarProduto = new BuscaProduto(null, null, false, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		// The first selected product is used. A null or empty selection adds nothing.
		List<Produto> selecionados = buscarProduto.getProdutoSelecionado();
		Produto produtoImport = selecionados==null||selecionados.isEmpty() ? null : selecionados.get(0);
		if(produtoImport!=null) {			
			List<ProdutoComposicao>listComposicaoProdutoImport = produtosComposicao.porIdProdutoFinal(produtoImport.getId());
			if (listComposicaoProdutoImport.size()>0&&Logado.getEmpresa().isAddItensComposicao()) {
		    		AlertaAtencao atencao = new AlertaAtencao();
		    		atencao.setTpMensagem("Este produto contem itens em sua composição. Estes itens seram importados");
		    		atencao.setModal(true);
		    		atencao.setLocationRelativeTo(null);
		    		atencao.setVisible(true);
		    		Double quantidade = 0.0;
		    		try {
		    			// Commas become points, so "1,5" reads as 1.5. Cancelling the input gives
		    			// null, which throws here and falls back to 1.0, as does unparsable text;
		    			// a 0 is also turned into 1.0.
		    			quantidade = Double.parseDouble(JOptionPane.showInputDialog("Qual a quantidade?").replace(",", "."));
					} catch (Exception e) {
			    		quantidade = 1.0;
					}
		    		if(quantidade==0) {quantidade = 1.0;}
		    		for (int i = 0; i < listComposicaoProdutoImport.size(); i++) {
		    			ProdutoComposicao pc = new ProdutoComposicao();
			    		pc.setEmpresa(Logado.getEmpresa());
			    		pc.setProdutoBase(listComposicaoProdutoImport.get(i).getProdutoBase());
			    		pc.setProdutoFinal(produtoEdicao);
			    		try {
			    			// Quantity 2 over a sub-item quantity of 3 gives 6, and the row's cost
			    			// is that quantity times getCustoPorLotes of the picked product.
			    			pc.setQuantidade(quantidade*listComposicaoProdutoImport.get(i).getQuantidade());
			    		} catch (Exception e) {
			    			pc.setQuantidade(1.0);
			    		}
			    		pc.setCusto(pc.getQuantidade() * produtoImport.getCustoPorLotes());		
			    		pc = produtos.guardarComposicao(pc);
			    		getProdutoComposicaoFiltrados().add(pc);		    			
					}
		    		return true;
		    	}else {
		    		ProdutoComposicao pc = new ProdutoComposicao();
		    		pc.setEmpresa(Logado.getEmpresa());
		    		pc.setProdutoBase(produtoImport);
		    		pc.setProdutoFinal(produtoEdicao);
		    		try {
		    			// Same parsing as the branch above, but a typed 0 is kept here.
		    			pc.setQuantidade(Double.parseDouble(JOptionPane.showInputDialog("Qual a quantidade?").replace(",", ".")));
					} catch (Exception e) {
			    		pc.setQuantidade(1.0);
					}
		    		pc.setCusto(pc.getQuantidade() * produtoImport.getCustoPorLotes());		
		    		pc = produtos.guardarComposicao(pc);
		    		getProdutoComposicaoFiltrados().add(pc);
		    		return true;
		    	}
		}
		return retorno;
    }
    
    /**
     * Places the new step after the existing ones: with steps at 0, 1 and 2, the count 3 becomes
     * its position. It is saved and true returned whatever the dialog produced, including a null
     * name.
     */
    public boolean addProducaoEtapa() {
		CadastroProducaoEtapa cadastrarEtapa = new CadastroProducaoEtapa();
		cadastrarEtapa.setModal(true);
		cadastrarEtapa.setLocationRelativeTo(null);
		cadastrarEtapa.setVisible(true);
		ProducaoEtapa producaoEtapa = new ProducaoEtapa();
		producaoEtapa.setDataCadastro(new Date());
		producaoEtapa.setEmpresa(Logado.getEmpresa());
		producaoEtapa.setNome(cadastrarEtapa.getNome());
		producaoEtapa.setProduto(produtoEdicao);
		producaoEtapa.setSinc(false);
		int posicao = 0;
		posicao = getProducaoEtapaFiltrados().size();
		producaoEtapa.setPosicao(posicao);
		producaoEtapas.guardarSemConfirmacao(producaoEtapa);
    	return true;
    }
      
    /**
     * Sums the cost of every composition row and stores the total on produtoEdicao. The rows are
     * fetched again on each loop check and each access, so the sum follows the repository rather
     * than any list held elsewhere.
     */
    public Double calcularCustoItensComposicao() {
    	Double retono = 0.0;    	
		for (int i = 0; i < getProdutoComposicaoFiltrados().size(); i++) {
			retono = retono + getProdutoComposicaoFiltrados().get(i).getCusto();
		}
		produtoEdicao.setCustoComposicao(retono);
    	return retono;
    }

    /**
     * The same walk as calcularCustoItensComposicao, summing quantities and storing nothing.
     */
    public Double calcularQtdItensComposicao() {
    	Double retono = 0.0;    	
		for (int i = 0; i < getProdutoComposicaoFiltrados().size(); i++) {
			retono = retono + getProdutoComposicaoFiltrados().get(i).getQuantidade();
		}
    	return retono;
    }    
    
    /**
     * Generates an EAN-8 and, when the company's scale code uses 5 digits, forces the sixth
     * character to '0' and computes the check digit again. This also sets the code on produtoEdicao.
     */
    public String gerarCodigo() {	 
		 String barCompleto = EAN8Gerador.generateEAN8();
		 if(Logado.getEmpresa().getQuantidadeDigitoBalanca()==5) {
		 char[] codigoChar = barCompleto.toCharArray();
		 // Index 5 is the sixth of eight characters; the check digit is recomputed afterwards so
		 // the code stays a valid EAN-8.
		 codigoChar[5] = '0';
		 barCompleto = EAN8Gerador.recalcularDigitoVerificador(String.valueOf(codigoChar));
		 }
		 produtoEdicao.setCodigo(barCompleto);
		 return barCompleto;
    }

    
    /**
     * The product part is left-padded with zeros to 5 or 6 digits, or picked at random when codigo
     * is null. Either way the whole code is 13 characters: 1 + 5 + 7 or 1 + 6 + 6. Code 123 with 5
     * digits gives 2001230000000. A code longer than the width keeps only its first 5 or 6 digits.
     */
    public String gerarCodigoEanBalanca(String codigo) {
		 // EAN-13 de balança: prefixo "2", código do produto e zeros à direita
		 String r = codigo;
		 String barCompleto;
		 if(Logado.getEmpresa().getQuantidadeDigitoBalanca()==5) {
			 if(r==null) {
			 Random random = new Random();
			 // nextInt(100000) draws 0 to 99999, padded to 5 digits, so 42 becomes 00042; only
			 // this branch shows the drawn number in a message.
			 r = String.format("%05d", random.nextInt(100000));
			 JOptionPane.showMessageDialog(null, r);			 
			 }
			 else {
				r = completarComZeroEsquerda(5, StringUtils.left(r, 5));
			 }
			 barCompleto = "2" + r +"0000000";
		 }
		 else {
			 if(r==null) {
			 Random random = new Random();
			 r = String.format("%06d", random.nextInt(1000000));			 
			 }
			 else {
				r = completarComZeroEsquerda(6, StringUtils.left(r, 6));
			 }
			 barCompleto = "2" + r +"000000";	 
		 }	
		 // The result goes to codigoEan, whereas gerarCodigo writes codigo.
		 produtoEdicao.setCodigoEan(barCompleto);
		 return barCompleto;
    }
    /**
     * leftPad leaves a value already at or beyond the width as it is; "7" with width 5 gives
     * "00007".
     */
    private String completarComZeroEsquerda(int tamanho, String valor) {
        String retorno = StringUtils.leftPad(valor, tamanho, "0");
        return retorno;
    }    

    /**
     * Averages lot cost weighted by current quantity: lots of 2 at 10 and 3 at 20 give (2 * 10 + 3
     * * 20) / 5 = 16.
     */
    public Double calcularCustoPorLotes() {
    	Double retorno = 0.0;
    	Double custo = 0.0;
    	Double estoque = 0.0;		
		List<ProdutoLote>produtoLote = getProdutoLoteFiltrados(false);
		if(produtoLote.size()>0) {
		for (int i = 0; i < produtoLote.size(); i++) {
			//SOMAR O CUSTO DO PRODUTO E SOMAR O ESTOQUE ATUAL
			estoque = estoque + produtoLote.get(i).getQuantidade();
			custo = custo + (produtoLote.get(i).getQuantidade() * produtoLote.get(i).getCustoTotal());			
		}}
		// With no lots both sums stay 0 and 0 / 0 is NaN, which the next line turns into 0.0; only
		// NaN is caught, so a non-zero cost over a zero total quantity stays infinite.
		retorno = custo / estoque;
		if(retorno.toString().equals("NaN")) {retorno = 0.0;}
    	return retorno;
    }

    /**
     * A SQLException is printed and null returned, so callers must handle a null map.
     */
    public Map<Integer, ArrayList> listarQuantidadeVendasPorAnoMes(Produto produto){
    	try {
    		return vendasDetalhe.listarQuantidadeVendasPorAnoMes(produto);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}		
    }
    /**
     * Each call builds a new ControleSincronismo, keeps it in the field and calls
     * atualizarTodosProdutosSincFalse on it.
     */
    public void sincronizarWeb() {
    	controleSincronismo = new ControleSincronismo();
    	controleSincronismo.atualizarTodosProdutosSincFalse();
    	
    }
    
}
