/*
 * Backs a purchase query screen. It searches purchase headers and service items by filter, lists a
 * product's purchases in a date range, saves or reopens a purchase, and copies a purchase with its
 * items to another company. Construction also reads a server configuration XML, choosing its path
 * by operating system, and stores host, port and database name in fields. The two filters are not
 * created here and are passed to the repositories as set. compraCabecalhoEdicao must be set before
 * salvar, editar or copiarOutraEmpresa.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ComprasCabecalho;
import br.com.galrivik.repository.ComprasDetalhe;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.filter.CompraCabecalhoFilter;
import br.com.galrivik.repository.filter.ComprasDetalheFilter;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.hibernate.Session;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ControleConsultaCompra {

	private CompraCabecalho compraCabecalhoEdicao;
	private ComprasCabecalho comprasCabecalho;
	private ComprasDetalhe comprasDetalhe;
	private List<CompraCabecalho> compraCabecalhoList;
	private List<CompraDetalhe> compraDetalheList;
	private CompraCabecalhoFilter compraCabecalhoFilter;
	private ComprasDetalheFilter comprasDetalheFilter;
	private Cidades cidades;
	private Estados estados;
	private ContasReceber contasReceber;
	private Caixas caixas;

	/**
	 * Starts at 0 and is only read and written through its accessors in this class.
	 */
	private Double valorAbater;

	/**
	 * Filled from the server configuration file during construction. These fields stay null if the
	 * file is missing or cannot be parsed.
	 */
	private String ipServidor;
	private String portaServidor;
	private String nomeBancoServidor;
	private Session session;

	public ControleConsultaCompra() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		this.compraCabecalhoList = new ArrayList<>();
		this.comprasCabecalho = new ComprasCabecalho();
		this.comprasDetalhe = new ComprasDetalhe();
		this.cidades = new Cidades();
		this.estados = new Estados();
		this.caixas = new Caixas();
		this.contasReceber = new ContasReceber();
		this.valorAbater = 0D;

		buscarConfiguracaoServidor();
	}

	public List<Cidade> buscarTodasCidades() {
		return this.cidades.todas();
	}

	public List<Estado> buscarTodosEstados() {
		return this.estados.todos();
	}

	public void localizar() {
		this.compraCabecalhoList = buscarCompraCabecalho(this.compraCabecalhoFilter);
	}

	public void localizarServicos() {
		this.compraDetalheList = buscarCompraDetalhe(this.comprasDetalheFilter);
	}

	/**
	 * Passes the product and both dates straight to the repository, which does the date-range
	 * filtering.
	 */
	public List<CompraDetalhe> getProdutoHistoricoComprasFiltrados(Produto produto, Date dataInicial, Date dataFinal) {
		return this.comprasDetalhe.buscarComprasDetalhePorProdutoData(produto, dataInicial, dataFinal);
	}

	/**
	 * Builds a new purchase for the given company from the one under edit. Supplier, code, first
	 * due date, payment form, notes, user and discount are carried over. Receipt and finalization
	 * dates are cleared, the purchase date is set to now, and the status becomes ABERTO. The sync
	 * flag is set to false and the sync id to null, so the copy starts as an open, unsynced
	 * purchase.
	 */
	public void copiarOutraEmpresa(Empresa empresa) {
		CompraCabecalho copiaCompraCabecalho = new CompraCabecalho();

		copiaCompraCabecalho.setFornecedor(this.compraCabecalhoEdicao.getFornecedor());
		copiaCompraCabecalho.setCodCompra(this.compraCabecalhoEdicao.getCodCompra());
		copiaCompraCabecalho.setDataRecebimento(null);
		copiaCompraCabecalho.setDataFinalizacao(null);
		copiaCompraCabecalho.setDataPrimeiroVencimento(this.compraCabecalhoEdicao.getDataPrimeiroVencimento());
		copiaCompraCabecalho.setDataCompra(new Date());
		copiaCompraCabecalho.setEmpresa(empresa);
		copiaCompraCabecalho.setFormaPagamento(this.compraCabecalhoEdicao.getFormaPagamento());
		copiaCompraCabecalho.setIdSinc(null);
		copiaCompraCabecalho.setObservacao(this.compraCabecalhoEdicao.getObservacao());
		copiaCompraCabecalho.setSinc(false);
		copiaCompraCabecalho.setStatus(StatusCompra.ABERTO);
		copiaCompraCabecalho.setUsuario(this.compraCabecalhoEdicao.getUsuario());
		copiaCompraCabecalho.setValorDesconto(this.compraCabecalhoEdicao.getValorDesconto());

		// Each item gets a new detail object with its values copied field by field and the company
		// replaced. A purchase with 3 items yields a copy with 3 new detail objects. Product and
		// lot references are shared with the original item, not duplicated.
		for (int i = 0; i < this.compraCabecalhoEdicao.getCompraDetalhesList().size(); i++) {
			CompraDetalhe copiaCompraDetalhe = new CompraDetalhe();

			copiaCompraDetalhe.setBonificado(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getBonificado());
			copiaCompraDetalhe.setEmpresa(empresa);
			copiaCompraDetalhe.setIdSinc(null);
			copiaCompraDetalhe.setProdutoLote(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getProdutoLote());
			copiaCompraDetalhe.setProduto(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getProduto());
			copiaCompraDetalhe.setQuantidade(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getQuantidade());
			copiaCompraDetalhe.setSinc(false);
			copiaCompraDetalhe.setValorCusto(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getValorCusto());
			copiaCompraDetalhe.setValorDesconto(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getValorDesconto());
			copiaCompraDetalhe.setValorParcial(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getValorParcial());
			copiaCompraDetalhe.setValorTotal(
					this.compraCabecalhoEdicao.getCompraDetalhesList().get(i).getValorTotal());
			copiaCompraDetalhe.setValorCompraUnitario(this.compraCabecalhoEdicao.getCompraDetalhesList().get(i)
					.getValorCompraUnitario());

			// Sets both sides of the header-item link. This relies on a new CompraCabecalho
			// already holding a non-null detail list to add to.
			copiaCompraDetalhe.setCompraCabecalho(copiaCompraCabecalho);
			copiaCompraCabecalho.getCompraDetalhesList().add(copiaCompraDetalhe);
		}

		// Only the copy is handed to the repository; the purchase under edit is left as it was.
		this.comprasCabecalho.copiar(copiaCompraCabecalho);
	}

	public void salvar() {
		this.compraCabecalhoEdicao = this.comprasCabecalho.guardar(this.compraCabecalhoEdicao);
	}

	public List<CompraCabecalho> buscarCompraCabecalho(CompraCabecalhoFilter filtro) {
		return this.comprasCabecalho.filtrados(filtro);
	}

	public List<CompraDetalhe> buscarCompraDetalhe(ComprasDetalheFilter filtro) {
		return this.comprasDetalhe.filtradosServico(filtro);
	}

	public List<CompraCabecalho> getCompraCabecalhoList() {
		return this.compraCabecalhoList;
	}

	public void setCompraCabecalhoList(List<CompraCabecalho> compraCabecalhoList) {
		this.compraCabecalhoList = compraCabecalhoList;
	}

	public List<CompraDetalhe> getCompraDetalheList() {
		return this.compraDetalheList;
	}

	public void setCompraDetalheList(List<CompraDetalhe> compraDetalheList) {
		this.compraDetalheList = compraDetalheList;
	}

	public CompraCabecalhoFilter getCompraCabecalhoFilter() {
		return this.compraCabecalhoFilter;
	}

	public void setCompraCabecalhoFilter(CompraCabecalhoFilter compraCabecalhoFilter) {
		this.compraCabecalhoFilter = compraCabecalhoFilter;
	}

	public ComprasDetalheFilter getComprasDetalheFilter() {
		return this.comprasDetalheFilter;
	}

	public void setComprasDetalheFilter(ComprasDetalheFilter comprasDetalheFilter) {
		this.comprasDetalheFilter = comprasDetalheFilter;
	}

	public CompraCabecalho getCompraCabecalhoEdicao() {
		return this.compraCabecalhoEdicao;
	}

	public void setCompraCabecalhoEdicao(CompraCabecalho compraCabecalhoEdicao) {
		this.compraCabecalhoEdicao = compraCabecalhoEdicao;
	}

	public Double getValorAbater() {
		return this.valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	public ComprasCabecalho getComprasCabecalho() {
		return this.comprasCabecalho;
	}

	public void setComprasCabecalho(ComprasCabecalho comprasCabecalho) {
		this.comprasCabecalho = comprasCabecalho;
	}

	/**
	 * Forces the status back to ABERTO before saving and keeps the instance the repository
	 * returns.
	 */
	public void editar() {
		this.compraCabecalhoEdicao.setStatus(StatusCompra.ABERTO);
		this.compraCabecalhoEdicao = this.comprasCabecalho.guardar(this.compraCabecalhoEdicao);
	}

	/**
	 * Lê o arquivo de configuração do servidor conforme o SO em uso no momento.
	 */
	private void buscarConfiguracaoServidor() {
		// Assigned in one of the two branches below and checked with exists() before parsing.
		File arquivo = null;
		// verificando no SO

		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) { // Aqui o SO identificado é Linux ou Mac OS X
			try {
				// new File only builds a path and does not touch the disk, so a missing file is
				// caught later by exists().
				arquivo = new File("/opt/GalriVik/conf/servidor.xml");

			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else { // aqui o SO identificado é Windows ou algúm outro
			try {
				arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");

			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}

		// Instanciando o SAXBuilder sem resolver entidades externas
		SAXBuilder builder = new SAXBuilder();
		// Besides external general and parameter entities, loading of an external DTD is also
		// switched off.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;
		try {
			// Efetivamente construindo o documento XML
			if (arquivo.exists()) {
				doc = builder.build(arquivo);
			} else {
				JOptionPane.showMessageDialog(null, "Arquivo de connfiguração não encotrado!");
			}

		} catch (JDOMException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());

		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
		// On any failure the method stops here, leaving the server fields at their earlier values.
		if (doc == null) {
			return;
		}
		// Obtendo a raiz do arquivo XML
		Element configuracao = doc.getRootElement();
		// Obtendo a lista de elementos filhos da raiz
		List conf = configuracao.getChildren();
		// Obtendo um Iterador desta lista de elementos
		Iterator i = conf.iterator();
		// Every child of the root is visited, and each one overwrites the fields. With two child
		// entries, the second one's ipServidor, port and database name are what remain.
		// getChildText yields null for a missing element.
		while (i.hasNext()) {
			// Obtendo o próximo elemento da lista
			Element empresa = (Element) i.next();
			this.ipServidor = empresa.getChildText("ipServidor");
			this.portaServidor = empresa.getChildText("portaMysql");
			empresa.getChildText("usuarioMysql");
			empresa.getChildText("senhaMysql");
			this.nomeBancoServidor = empresa.getChildText("nomeBancoMysql");
		}

	}
}
