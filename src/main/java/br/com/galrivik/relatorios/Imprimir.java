package br.com.galrivik.relatorios;

import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.RenegociacaoCabecalho;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.model.util.CaixaFormaPagamento;
import br.com.galrivik.model.util.DreCaixa;
import br.com.galrivik.model.util.InventarioAnoTotal;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills the layouts of this package (LAYOUT.jrxml beside this class, named by the callers as
 * "LAYOUT.jasper") and shows, prints or exports them. Each layout is compiled once and kept.
 */
public class Imprimir {

	private static final Map<String, JasperReport> RELATORIOS = new HashMap<String, JasperReport>();

	private final SimpleDateFormat formatDataIfem = new SimpleDateFormat("dd-MM-yyyy");
	private final SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	// ********************************************************* CLIENTES

	public void imprimirAniversariante(List<Cliente> clienteList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), clienteList));
	}

	public void visualizarPesquisaClientes(List<Cliente> clienteList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), clienteList));
	}

	public void imprimirPesquisaClientes(List<Cliente> clienteList) throws JRException {
		JasperPrintManager.printReport(preencher("ClientesPesquisa.jasper", parametros(), clienteList), true);
	}

	public void exportarPesquisaClientesXls(List<Cliente> clienteList) throws JRException {
		exportarXls("ClientesPesquisa.jasper", parametros(), clienteList);
	}

	public void imprimirPesquisaClientePorCidade(List<Cliente> clienteList, String jasper, boolean visualizar) throws JRException {
		JasperPrint print = preencher(jasper, parametros(), clienteList);
		if (visualizar) {
			visualizar(print);
		} else {
			JasperPrintManager.printReport(print, true);
		}
	}

	public void imprimirTodosClientes() throws JRException {
		visualizar(preencher("ClientesPesquisa.jasper", parametros(), new Clientes().todosClientes()));
	}

	public void imprimirAgendamentos(List<Agenda> agendaList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), agendaList));
	}

	// ********************************************************* CAIXA

	/**
	 * Cash list or receipt: restante is the client's remaining debt (receipts), creditos and
	 * debitos the totals of the search.
	 */
	public void imprimirPesquisaCaixa(List<Caixa> caixaList, String jasper, Double restante, Double creditos, Double debitos)
			throws JRException {
		visualizar(preencher(jasper, parametros("EMPRESA", empresa(), "RESTANTE", restante, "CREDITOS", creditos, "DEBITOS", debitos),
				caixaList));
	}

	public void imprimirPesquisaCaixaResumo(List<CaixaFormaPagamento> list, String jasper, Usuario usuario) throws JRException {
		visualizar(preencher(jasper, parametros("USUARIO", usuario == null ? null : usuario.getNome()), list));
	}

	public void imprimirFechamentoCaixa(List<Caixa> caixaList, String jasper, Double valorEntrada, Double valorSaida,
			Double valorDiferencaDinheiro, Date dataFechamento) throws JRException {
		visualizar(preencher(jasper, parametros("ENTRADA", valorEntrada, "SAIDA", valorSaida, "DIFERENCA", valorDiferencaDinheiro,
				"DATA_FECHAMENTO", dataFechamento), caixaList));
	}

	public void exportExcelPesquisaCaixas(List<Caixa> caixaList, String jasper) throws JRException {
		exportarXls(jasper, parametros(), caixaList);
	}

	public void imprimirPesquisaCaixaMobileA4(List<CaixaMobile> caixaMobileList) {
		try {
			visualizar(preencher("PesquisaCaixaMobileA4.jasper", parametros(), caixaMobileList));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void visualizaReciboCaixa80mm(Caixa caixa) throws JRException {
		imprimirPesquisaCaixa(Collections.singletonList(caixa), "ReciboCaixaDetalhado80mm.jasper", null, null, null);
	}

	public void visualizaReciboCaixaA4(Caixa caixa) throws JRException {
		visualizaReciboCaixaSelecaoA4(Collections.singletonList(caixa));
	}

	public void visualizaReciboCaixaSelecaoA4(List<Caixa> caixaList) throws JRException {
		visualizar(preencher("ReciboCaixaA4.jasper", parametros("EMPRESA", empresa()), caixaList));
	}

	public void imprimirFluxosDeCaixa(List<FluxoCaixa> fluxoCaixaList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), fluxoCaixaList));
	}

	/**
	 * The revenues come first, then the expenses; the layout groups them by the flow type.
	 */
	public void visualizarDre(List<DreCaixa> dreEntradaList, List<DreCaixa> dreSaidaList, String jasper, Double saldoGeral)
			throws JRException {
		List<DreCaixa> list = new ArrayList<DreCaixa>(dreEntradaList);
		list.addAll(dreSaidaList);
		visualizar(preencher(jasper, parametros("SALDO_GERAL", saldoGeral), list));
	}

	public void imprimirPesquisaChequeA4(List<Cheque> chequeList, String jasper) {
		try {
			visualizar(preencher(jasper, parametros(), chequeList));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void imprimirBoletos(List<BoletoTitulo> boletoList, String jasper, String titulo) throws JRException {
		visualizar(preencher(jasper, parametros("TITULO", titulo), boletoList));
	}

	// ********************************************************* CONTAS

	public void imprimirPesquisaContasReceberA4(List<ContaReceber> contaReceberList, String jasper) {
		try {
			visualizar(preencher(jasper, parametros(), contaReceberList));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void imprimirContasReceberHoje(List<ContaReceber> contaReceberList) {
		imprimirPesquisaContasReceberA4(contaReceberList, "ContasReceberPesquisa.jasper");
	}

	public void imprimirTodasContasReceber() {
		imprimirPesquisaContasReceberA4(new ContasReceber().aReceber(), "ContasReceberPesquisa.jasper");
	}

	public void imprimirContasPagarHoje(List<ContaPagar> contaPagarList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), contaPagarList));
	}

	public void imprimirTodasContasPagar() throws JRException {
		imprimirContasPagarHoje(new ContasPagar().aPagar(), "ContasPagar.jasper");
	}

	public void exportExcelPesquisaContasPagar(List<ContaPagar> contaPagarList, String jasper) throws JRException {
		exportarXls(jasper, parametros(), contaPagarList);
	}

	/**
	 * Receipt for the paid account; the payee signs it.
	 */
	public void imprimirReciboPagamentoA4(ContaPagar contaPagar, List<ContaPagar> contaPagarList) {
		try {
			String favorecido = contaPagar.getFornecedor() != null ? contaPagar.getFornecedor().getRazaoSocial()
					: contaPagar.getFuncionario() != null ? contaPagar.getFuncionario().getNome() : contaPagar.getNome();
			visualizar(preencher("ReciboPagamentoA4.jasper", parametros("EMPRESA", empresa(), "FAVORECIDO", favorecido),
					Collections.singletonList(contaPagar)));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void visualizaCarneViaContaReceber(List<ContaReceber> contaReceberList, VendaCabecalho vendaCabecalho) throws JRException {
		visualizar(preencher("CarneViaContaReceber.jasper", parametros("EMPRESA", empresa(), "REFERENCIA", referencia(vendaCabecalho)),
				contaReceberList));
	}

	public void visualizaCarne2ViaContaReceber(List<ContaReceber> contaReceberList, VendaCabecalho vendaCabecalho) throws JRException {
		visualizar(preencher("Carne2ViaContasReceber.jasper", parametros("EMPRESA", empresa(), "REFERENCIA", referencia(vendaCabecalho)),
				contaReceberList));
	}

	public void visualizaCarneViaRenegociacao(List<ContaReceber> contaReceberList, RenegociacaoCabecalho renegociacaoCabecalho)
			throws JRException, SQLException {
		visualizar(preencher("CarneViaContaReceber.jasper",
				parametros("EMPRESA", empresa(), "REFERENCIA", "Renegociação " + renegociacaoCabecalho.getId()), contaReceberList));
	}

	// ********************************************************* PRODUTOS

	public void imprimirVencimentoHoje(List<ProdutoLote> produtoLoteList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), produtoLoteList));
	}

	public void visualizarPesquisaProdutosLote(List<ProdutoLote> produtoLoteList, String jasper, Date dataInicial, Date dataFinal)
			throws JRException {
		visualizar(preencher(jasper, parametros("PERIODO", periodo(dataInicial, dataFinal)), produtoLoteList));
	}

	public void exportExcelPesquisaProdutosLote(List<ProdutoLote> produtoLoteList, String jasper) throws JRException {
		exportarXls(jasper, parametros(), produtoLoteList);
	}

	/**
	 * Lots of the year grouped by year; the totals of the earlier years are listed at the end.
	 */
	public void visualizarInventario(List<ProdutoLote> produtoLoteList, List<InventarioAnoTotal> inventarioAnoTotalList, String jasper,
			Date dataInicial, Date dataFinal, Double totalTransporte) throws JRException {
		String totais = inventarioAnoTotalList.stream()
				.map(t -> "Total " + t.getAno() + ": " + String.format(new Locale("pt", "BR"), "%,.2f", t.getTotal()))
				.collect(Collectors.joining("\n"));
		visualizar(preencher(jasper, parametros("PERIODO", periodo(dataInicial, dataFinal), "TOTAIS_ANOS", totais,
				"TOTAL_TRANSPORTE", totalTransporte), produtoLoteList));
	}

	public void visualizarPesquisaProdutos(List<Produto> produtoList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), produtoList));
	}

	public void imprimirTodosProdutos() throws JRException {
		visualizarPesquisaProdutos(new Produtos().todosAtivos(), "ProdutosPesquisa.jasper");
	}

	public void imprimirTodosProdutosDetalhados(List<Produto> produtoList) throws JRException {
		visualizarPesquisaProdutos(produtoList, "ProdutosDetalhados.jasper");
	}

	public void imprimirProdutosAbaixoMinimo() throws JRException {
		List<Produto> list = new Produtos().todosAtivos().stream()
				.filter(p -> p.getEstoqueMinimo() != null && valor(p.getEstoque()) < p.getEstoqueMinimo()).collect(Collectors.toList());
		visualizar(preencher("ProdutosPesquisa.jasper", parametros("TITULO", "Produtos abaixo do estoque mínimo"), list));
	}

	public void imprimirProdutosAbaixoDesejavel() throws JRException {
		visualizar(preencher("ProdutosPesquisa.jasper", parametros("TITULO", "Produtos abaixo do estoque desejável"), abaixoDesejavel()));
	}

	public void imprimirProdutosAbaixoDesejavelCotacao() throws JRException {
		visualizarPesquisaProdutos(abaixoDesejavel(), "ProdutosCotacao.jasper");
	}

	public void imprimeEtiquetaList(List<Produto> produtoList, String jasper) throws JRException, SQLException {
		JasperPrintManager.printReport(preencher(jasper, parametros(), produtoList), true);
	}

	// ********************************************************* VENDAS

	public void imprimirPesquisaVendas(List<VendaCabecalho> vendaCabecalhoList, String jasper, String periodo) throws JRException {
		visualizar(preencher(jasper, parametros("PERIODO", periodo), vendaCabecalhoList));
	}

	public void imprimirPesquisaVendasItens(List<VendaDetalhe> vendaDetalheList, String jasper, String periodo) throws JRException {
		visualizar(preencher(jasper, parametros("PERIODO", periodo), vendaDetalheList));
	}

	public void imprimirPesquisaComissaoItens(List<VendaDetalhe> vendaDetalheList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), vendaDetalheList));
	}

	public void imprimirPesquisaComissaoServico(List<VendaDetalhe> vendaDetalheList, String jasper) throws JRException {
		visualizar(preencher(jasper, parametros(), vendaDetalheList));
	}

	public void imprimirComanda(VendaCabecalho vendaCabecalho, List<VendaDetalhe> vendaDetalheList, String jasper, boolean imprimirDireto)
			throws JRException {
		JasperPrint print = preencher(jasper, parametros("EMPRESA", empresa(), "CODIGO", vendaCabecalho.getCodVenda(), "CLIENTE",
				cliente(vendaCabecalho), "TOTAL", vendaCabecalho.getValorTotal(), "OBSERVACAO", vendaCabecalho.getObservacao()),
				vendaDetalheList);
		if (imprimirDireto) {
			JasperPrintManager.printReport(print, false);
		} else {
			visualizar(print);
		}
	}

	public void imprimeCupom80mm(VendaCabecalho vendaCabecalho, boolean promissoria) throws JRException {
		JasperPrintManager.printReport(cupom(vendaCabecalho, promissoria), true);
	}

	public void visualizarCupom80mm(VendaCabecalho vendaCabecalho, boolean promissoria) throws JRException {
		visualizar(cupom(vendaCabecalho, promissoria));
	}

	public void imprimirQrCodePix80mm(String jasper, Pix pix, List<Pix> pixList, boolean imprimirDireto, ImageIcon imageIcon)
			throws JRException {
		JasperPrint print = preencher(jasper, parametros("EMPRESA", empresa(), "QRCODE", imageIcon == null ? null : imageIcon.getImage()),
				pixList);
		if (imprimirDireto) {
			JasperPrintManager.printReport(print, false);
		} else {
			visualizar(print);
		}
	}

	public void visualizaOrdemServicoA4(OrdemServicoCabecalho os) throws JRException {
		visualizar(preencher("OrdemServicoA4.jasper", parametros("EMPRESA", empresa(), "CODIGO", os.getId(), "CLIENTE",
				os.getCliente() == null ? null : os.getCliente().getRazaoSocial(), "ABERTURA", os.getDataAbertura(), "PREVISAO",
				os.getDataPrevisaoEntrega(), "FECHAMENTO", os.getDatafechamento(), "SITUACAO", texto(os.getStatusOrdemServico()),
				"DESCRICAO", os.getDescricao()), os.getOrdemServicoDetalheList()));
	}

	public void visualizeProducaoSimplificado(ProducaoCabecalho producao) throws JRException {
		visualizar(preencher("ProducaoSimplificado.jasper", parametros("LOTE", producao.getLote(), "INICIO", producao.getDataInicio(),
				"FIM", producao.getDataFim(), "SITUACAO", texto(producao.getStatusProducao())), producao.getProducaoDetalheList()));
	}

	// ********************************************************* NOTAS FISCAIS (pesquisas)
	// visualizar shows the report; otherwise it is written to the documents folder as
	// <name><dd-MM-yyyy>.pdf/.xls, the files that are mailed to the accountant.

	public void imprimirPesquisaNfeCabecalho(List<NfeCabecalho> list, String jasper, boolean visualizar, String mensagem)
			throws JRException {
		gerarPdf(jasper, parametros("MENSAGEM", mensagem), list, visualizar, "pesquisaNfeCabecalho");
	}

	public void exportExcelPesquisaNfeCabecalho(List<NfeCabecalho> list, String jasper, boolean visualizar, String mensagem)
			throws JRException {
		gerarXls(jasper, parametros("MENSAGEM", mensagem), list, visualizar, "pesquisaNfeCabecalhoXls");
	}

	public void imprimirPesquisaNfeCabecalhoDia(List<NfeCabecalho> list, String jasper, boolean visualizar, String periodo)
			throws JRException {
		gerarPdf(jasper, parametros("PERIODO", periodo), list, visualizar, "pesquisaNfeCabecalhoDia");
	}

	public void exportExcelPesquisaNfeCabecalhoDia(List<NfeCabecalho> list, String jasper, boolean visualizar) throws JRException {
		gerarXls(jasper, parametros(), list, visualizar, "pesquisaNfeCabecalhoDiaXls");
	}

	public void imprimirPesquisaNfeDetalhePNN(List<NfeDetalhe> list, String jasper, boolean visualizar, String periodo)
			throws JRException {
		gerarPdf(jasper, parametros("PERIODO", periodo), list, visualizar, "pesquisaNfeDetalhePNN");
	}

	public void exportExcelPesquisaNfeDetalhePNN(List<NfeDetalhe> list, String jasper, boolean visualizar) throws JRException {
		gerarXls(jasper, parametros(), list, visualizar, "pesquisaNfeDetalhePNNXls");
	}

	public void imprimirPesquisaNfeDetalheCFOP(List<NfeDetalhe> list, String jasper, boolean visualizar, String periodo)
			throws JRException {
		gerarPdf(jasper, parametros("PERIODO", periodo), list, visualizar, "pesquisaNfeDetalheCFOP");
	}

	public void exportExcelPesquisaNfeDetalheCFOP(List<NfeDetalhe> list, String jasper, boolean visualizar) throws JRException {
		gerarXls(jasper, parametros(), list, visualizar, "pesquisaNfeDetalheCFOPXls");
	}

	public void imprimirApuracaoImpostosNfeDetalheCFOP(List<NfeDetalhe> list, String jasper, boolean visualizar, String periodo)
			throws JRException {
		gerarPdf(jasper, parametros("PERIODO", periodo), list, visualizar, "apuracaoImpostosNfeDetalheCFOP");
	}

	public void exportExcelApuracaoImpostosNfeDetalheCFOP(List<NfeDetalhe> list, String jasper, boolean visualizar)
			throws JRException {
		gerarXls(jasper, parametros(), list, visualizar, "apuracaoImpostosNfeDetalheCFOPXls");
	}

	public void imprimirApuracaoImpostosNfeDetalheCFOPTotais(List<NfeDetalhe> list, String jasper, boolean visualizar, String periodo)
			throws JRException {
		gerarPdf(jasper, parametros("PERIODO", periodo), list, visualizar, "apuracaoImpostosNfeDetalheCFOPTotais");
	}

	// ********************************************************* DOCUMENTOS FISCAIS
	// DANFEs are filled from the note's XML; the PDF is <documents>/<key>-DANF.pdf.

	public void visualizarDanf55(NfeCabecalho nfeCabecalho, String caminho) {
		try {
			JasperPrint print = danfe("Danfe55.jasper", nfeCabecalho.getXml(), null);
			pdf(print, caminho);
			visualizar(print);
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void imprimirDanf55(NfeCabecalho nfeCabecalho) {
		try {
			JasperPrintManager.printReport(danfe("Danfe55.jasper", nfeCabecalho.getXml(), null), true);
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void gerarDanf55(NfeCabecalho nfeCabecalho) {
		try {
			pdf(danfe("Danfe55.jasper", nfeCabecalho.getXml(), null), arquivoDanf(nfeCabecalho.getChaveAcessoNfe()));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void salvarDanf55(NfeCabecalho nfeCabecalho) {
		salvarDanf("Danfe55.jasper", nfeCabecalho.getXml(), nfeCabecalho.getChaveAcessoNfe());
	}

	public void visualizarDanf55SemValorFiscal(File xml) {
		try {
			visualizar(danfe("Danfe55.jasper", lerArquivo(xml), "SEM VALOR FISCAL"));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void visualizarDanf55Entrada(NfeEntradaCabecalho nfeEntradaCabecalho) {
		try {
			visualizar(danfe("Danfe55.jasper", nfeEntradaCabecalho.getXml(), null));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void imprimirDanf55Entrada(NfeEntradaCabecalho nfeEntradaCabecalho) {
		try {
			JasperPrintManager.printReport(danfe("Danfe55.jasper", nfeEntradaCabecalho.getXml(), null), true);
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void salvarDanf55Entrada(NfeEntradaCabecalho nfeEntradaCabecalho) {
		salvarDanf("Danfe55.jasper", nfeEntradaCabecalho.getXml(), nfeEntradaCabecalho.getChaveAcessoNfeEntrada());
	}

	public void visualizarDanfeNFCe(File xml) {
		try {
			visualizar(danfe("DanfeNFCe.jasper", lerArquivo(xml), null));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void imprimirDanfeNFCe(NfeCabecalho nfeCabecalho) {
		try {
			JasperPrintManager.printReport(danfe("DanfeNFCe.jasper", nfeCabecalho.getXml(), null), true);
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void imprimirDanfeNFCeDiretamente(NfeCabecalho nfeCabecalho) throws JRException {
		JasperPrintManager.printReport(danfe("DanfeNFCe.jasper", nfeCabecalho.getXml(), null), false);
	}

	public void gerarDanf65(NfeCabecalho nfeCabecalho) {
		try {
			pdf(danfe("DanfeNFCe.jasper", nfeCabecalho.getXml(), null), arquivoDanf(nfeCabecalho.getChaveAcessoNfe()));
		} catch (Exception e) {
			alertar(e);
		}
	}

	public void salvarDanfeNFCe(NfeCabecalho nfeCabecalho) {
		salvarDanf("DanfeNFCe.jasper", nfeCabecalho.getXml(), nfeCabecalho.getChaveAcessoNfe());
	}

	/**
	 * The correction letter is read from the procEventoCCeNFe XML that SEFAZ returned.
	 */
	public void imprimirDanfeCCe(File xml) throws JRException {
		visualizar(preencher("DanfeCCe.jasper", parametros(), new JRXmlDataSource(xml, "//evento/infEvento")));
	}

	public void imprimirDamdfe(MdfeCabecalho mdfe) throws JRException {
		visualizar(preencher("Damdfe.jasper", parametros("EMPRESA", empresa()), Collections.singletonList(mdfe)));
	}

	public void visualizarCte(CteCabecalho cte, String caminho) {
		try {
			JasperPrint print = preencher("Dacte.jasper", parametros("EMPRESA", empresa()), Collections.singletonList(cte));
			pdf(print, caminho);
			visualizar(print);
		} catch (Exception e) {
			alertar(e);
		}
	}

	// ********************************************************* APOIO

	private static synchronized JasperReport relatorio(String jasper) throws JRException {
		JasperReport relatorio = RELATORIOS.get(jasper);
		if (relatorio == null) {
			InputStream jrxml = Imprimir.class.getResourceAsStream(jasper.replace(".jasper", ".jrxml"));
			if (jrxml == null) {
				throw new JRException("Relatório não encontrado: " + jasper);
			}
			relatorio = JasperCompileManager.compileReport(jrxml);
			RELATORIOS.put(jasper, relatorio);
		}
		return relatorio;
	}

	private JasperPrint preencher(String jasper, Map<String, Object> parametros, JRDataSource dados) throws JRException {
		parametros.put(JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
		return JasperFillManager.fillReport(relatorio(jasper), parametros, dados);
	}

	private JasperPrint preencher(String jasper, Map<String, Object> parametros, Collection<?> lista) throws JRException {
		return preencher(jasper, parametros, new JRBeanCollectionDataSource(lista));
	}

	private static Map<String, Object> parametros(Object... chaveValor) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		for (int i = 0; i < chaveValor.length; i += 2) {
			parametros.put((String) chaveValor[i], chaveValor[i + 1]);
		}
		return parametros;
	}

	private void visualizar(JasperPrint print) {
		JasperViewer.viewReport(print, false);
	}

	private void gerarPdf(String jasper, Map<String, Object> parametros, Collection<?> lista, boolean visualizar, String nome)
			throws JRException {
		JasperPrint print = preencher(jasper, parametros, lista);
		if (visualizar) {
			visualizar(print);
		} else {
			pdf(print, documentos() + nome + formatDataIfem.format(new Date()) + ".pdf");
		}
	}

	private void gerarXls(String jasper, Map<String, Object> parametros, Collection<?> lista, boolean visualizar, String nome)
			throws JRException {
		JasperPrint print = preencher(jasper, parametros, lista);
		if (visualizar) {
			visualizar(print);
		} else {
			xls(print, documentos() + nome + formatDataIfem.format(new Date()) + ".xls");
		}
	}

	/**
	 * Writes the spreadsheet to the documents folder and lets the user save a copy where he wants.
	 */
	private void exportarXls(String jasper, Map<String, Object> parametros, Collection<?> lista) throws JRException {
		File arquivo = xls(preencher(jasper, parametros, lista),
				documentos() + jasper.replace(".jasper", "") + "-" + formatDataIfem.format(new Date()) + ".xls");
		new SalvarArquivo().salvar(arquivo, ".xls", true);
	}

	private static File pdf(JasperPrint print, String caminho) throws JRException {
		new File(caminho).getAbsoluteFile().getParentFile().mkdirs();
		JasperExportManager.exportReportToPdfFile(print, caminho);
		return new File(caminho);
	}

	private static File xls(JasperPrint print, String caminho) throws JRException {
		new File(caminho).getAbsoluteFile().getParentFile().mkdirs();
		JRXlsExporter exporter = new JRXlsExporter();
		exporter.setExporterInput(new SimpleExporterInput(print));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(caminho));
		SimpleXlsReportConfiguration configuracao = new SimpleXlsReportConfiguration();
		configuracao.setOnePagePerSheet(false);
		configuracao.setDetectCellType(true);
		configuracao.setRemoveEmptySpaceBetweenRows(true);
		exporter.setConfiguration(configuracao);
		exporter.exportReport();
		return new File(caminho);
	}

	private static String documentos() {
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			return "/opt/GalriVik/documentos/";
		}
		return "c:\\GalriVik\\documentos\\";
	}

	private static String arquivoDanf(String chave) {
		return documentos() + chave + "-DANF.pdf";
	}

	private JasperPrint danfe(String jasper, byte[] xml, String semValorFiscal) throws JRException {
		return preencher(jasper, parametros("SEM_VALOR_FISCAL", semValorFiscal),
				new JRXmlDataSource(new ByteArrayInputStream(xml), "//det"));
	}

	private void salvarDanf(String jasper, byte[] xml, String chave) {
		try {
			new SalvarArquivo().salvar(pdf(danfe(jasper, xml, null), arquivoDanf(chave)), ".pdf", true);
		} catch (Exception e) {
			alertar(e);
		}
	}

	private static byte[] lerArquivo(File arquivo) throws IOException {
		return Files.readAllBytes(arquivo.toPath());
	}

	private JasperPrint cupom(VendaCabecalho vendaCabecalho, boolean promissoria) throws JRException {
		return preencher("Cupom80mm.jasper", parametros("EMPRESA", empresa(), "CODIGO", vendaCabecalho.getCodVenda(), "CLIENTE",
				cliente(vendaCabecalho), "DATA", vendaCabecalho.getDataVenda(), "FORMA_PAGAMENTO",
				vendaCabecalho.getFormaPagamento() == null ? null : vendaCabecalho.getFormaPagamento().getNome(), "DESCONTO",
				vendaCabecalho.getValorDesconto(), "TOTAL", vendaCabecalho.getValorTotal(), "PROMISSORIA",
				promissoria ? Logado.getEmpresa().getMensagemPromissoria() : null), vendaCabecalho.getVendaDetalheList());
	}

	private List<Produto> abaixoDesejavel() {
		return new Produtos().todosAtivos().stream()
				.filter(p -> p.getEstoqueDesejavel() != null && valor(p.getEstoque()) < p.getEstoqueDesejavel())
				.collect(Collectors.toList());
	}

	private static double valor(Double valor) {
		return valor == null ? 0d : valor;
	}

	private static String empresa() {
		return Logado.getEmpresa().getFantasia();
	}

	private static String cliente(VendaCabecalho vendaCabecalho) {
		return vendaCabecalho.getCliente() == null ? null : vendaCabecalho.getCliente().getRazaoSocial();
	}

	private static String referencia(VendaCabecalho vendaCabecalho) {
		return vendaCabecalho == null ? null : "Venda nº " + vendaCabecalho.getCodVenda();
	}

	private static String texto(Object valor) {
		return valor == null ? null : valor.toString();
	}

	private String periodo(Date dataInicial, Date dataFinal) {
		if (dataInicial == null || dataFinal == null) {
			return null;
		}
		return formatData.format(dataInicial) + " - " + formatData.format(dataFinal);
	}

	private void alertar(Exception e) {
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem("Erro ao gerar relatório: \n" + Stack.getStack(e, null));
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
	}
}
