/*
 * Queries outbound NF-e headers and turns them into printed and spreadsheet reports, and rebuilds
 * stock and item lines from a note's XML. The search filter and result list live in fields:
 * localizar fills nfeCabecalhoList from nfeCabecalhoFilter, and most report methods read the
 * filter's emission dates to print the period. Each report method takes a header list, flattens or
 * sorts it, then hands it to Imprimir to print and export; any exception ends in a modal alert
 * instead of propagating. The two XML methods share getNFeTNfeProc, which unmarshals an nfeProc
 * document with a StAX reader that has DTDs and external entities turned off.
 */
package br.com.galrivik.controle;

import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNfeProc;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.PNN;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class ControleConsultaNfeSaida {

	private NfeCabecalho nfeCabecalhoEdicao;
	private NfesCabecalhos nfesCabecalhos;
	private Produtos produtos;

	private ProdutosLote produtosLote;

	private List<NfeCabecalho> nfeCabecalhoList;
	private NfeCabecalhoFilter nfeCabecalhoFilter;

	private Cidades cidades;
	private Estados estados;

	/**
	 * Starts at 0.0 in inicirVariaveis and is only read and written through its accessors in this
	 * class.
	 */
	private Double valorAbater;
	
	/**
	 * Shared by every report method for the period text, so each period prints as
	 * day/month/four-digit year.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	public ControleConsultaNfeSaida() {
		// All repositories and the empty list and filter are created here, so no field read by the
		// other methods is null after construction except nfeCabecalhoEdicao.
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		nfeCabecalhoList = new ArrayList<NfeCabecalho>();
		nfeCabecalhoFilter = new NfeCabecalhoFilter();

		nfesCabecalhos = new NfesCabecalhos();
		new NfesDetalhes();
		produtos = new Produtos();
		produtosLote = new ProdutosLote();
		cidades = new Cidades();
		estados = new Estados();

		valorAbater = 0.0;
	}

	// Localizar cidades
	public List<Cidade> buscarTodasCidades() {
		return cidades.todas();
	}

	// Localizar Estados
	public List<Estado> buscarTodosEstados() {
		return estados.todos();
	}

	// Pesquisar nota fiscal
	public void localizar() {
		// Replaces the held list with a new query result; the Contabilidade methods below return
		// their lists without touching this field.
		nfeCabecalhoList = buscarNfeCabecalho(nfeCabecalhoFilter);
	}

	public List<NfeCabecalho> localizarNotasTodasContabilidade() {
		return buscarNfeCabecalhoTodasMesAnterior();
	}

	public List<NfeCabecalho> localizarNotas55Contabilidade() {
		return buscarNfeCabecalho55MesAnterior();
	}

	public List<NfeCabecalho> localizarNotas65Contabilidade() {
		return buscarNfeCabecalho65MesAnterior();
	}

	public void salvar() {
		// Keeps the instance returned by guardar, so later edits and saves work on what the
		// repository handed back rather than the object passed in.
		nfeCabecalhoEdicao = nfesCabecalhos.guardar(nfeCabecalhoEdicao);
	}

	public List<NfeCabecalho> buscarNfeCabecalho(NfeCabecalhoFilter filtro) {
		return nfesCabecalhos.filtrados(filtro);
	}

	public List<NfeCabecalho> buscarNfeCabecalhoTodasMesAnterior() {
		return nfesCabecalhos.buscarNfeCabecalhoTodasMesAnterior();
	}

	public List<NfeCabecalho> buscarNfeCabecalho55MesAnterior() {
		return nfesCabecalhos.buscarNfeCabecalho55MesAnterior();
	}

	public List<NfeCabecalho> buscarNfeCabecalho65MesAnterior() {
		return nfesCabecalhos.buscarNfeCabecalho65MesAnterior();
	}

	public List<NfeCabecalho> getNfeCabecalhoList() {
		return nfeCabecalhoList;
	}

	public void setNfeCabecalhoList(List<NfeCabecalho> nfeCabecalhoList) {
		this.nfeCabecalhoList = nfeCabecalhoList;
	}

	public NfeCabecalhoFilter getNfeCabecalhoFilter() {
		return nfeCabecalhoFilter;
	}

	public void setNfeCabecalhoFilter(NfeCabecalhoFilter nfeCabecalhoFilter) {
		this.nfeCabecalhoFilter = nfeCabecalhoFilter;
	}

	public NfeCabecalho getNfeCabecalhoEdicao() {
		return nfeCabecalhoEdicao;
	}

	public void setNfeCabecalhoEdicao(NfeCabecalho nfeCabecalhoEdicao) {
		this.nfeCabecalhoEdicao = nfeCabecalhoEdicao;
	}

	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	public void imprimirPesquisa(boolean visualizar, List<NfeCabecalho> nfeCabecalhoList) {
		Imprimir imprimir = new Imprimir();

		try {

			// A non-empty list gets both the printed report and the spreadsheet export; an empty
			// one gets only a printed notice, with no export.
			if (nfeCabecalhoList.size() > 0) {
				imprimir.imprimirPesquisaNfeCabecalho(nfeCabecalhoList, "PesquisaNfeCabecalho.jasper", visualizar, null);
				imprimir.exportExcelPesquisaNfeCabecalho(nfeCabecalhoList, "PesquisaNfeCabecalhoXls.jasper", visualizar,
						null);
			} else {
				// The period comes from the held filter, not from the list, so a null start or end
				// date makes format throw and the alert below is shown instead of the notice.
				String mensagem = "Não foi resgistrado nenhuma emissão fiscal no periode de "
						+ formatData.format(getNfeCabecalhoFilter().getDataEmissaoNfeDe()) + " até "
						+ formatData.format(getNfeCabecalhoFilter().getDataEmissaoNfeAte());

				// Adds one blank header to the caller's own list so the empty-result report has a
				// row to print the message on; the caller sees that extra element afterwards.
				nfeCabecalhoList.add(new NfeCabecalho());
				imprimir.imprimirPesquisaNfeCabecalho(nfeCabecalhoList, "PesquisaNfeCabecalhoNull.jasper", visualizar,
						mensagem);
			}

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void imprimirPesquisaDia(boolean visualizar, List<NfeCabecalho> nfeCabecalhoList) {
		Imprimir imprimir = new Imprimir();
		// Built before the try, so a null filter date throws out of this method rather than
		// reaching the alert.
		String periodo = formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeDe()) + " - "
				+ formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeAte());

		try {

			// Sorts the caller's list in place by emission date; a header with a null date makes
			// the comparator throw and only the alert is shown.
			Collections.sort(nfeCabecalhoList, (a, b) -> a.getDataEmissao().compareTo(b.getDataEmissao()));

			imprimir.imprimirPesquisaNfeCabecalhoDia(nfeCabecalhoList, "PesquisaNfeCabecalhoDia.jasper", visualizar,
					periodo);
			imprimir.exportExcelPesquisaNfeCabecalhoDia(nfeCabecalhoList, "PesquisaNfeCabecalhoDiaXls.jasper",
					visualizar);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void imprimirPesquisaPNN(boolean visualizar, List<NfeCabecalho> nfeCabecalhoList) {
		Imprimir imprimir = new Imprimir();
		List<NfeDetalhe> nfeDetalheList = new ArrayList<NfeDetalhe>();
		// Computed outside the try, so a missing filter date escapes as an exception instead of an
		// alert.
		String periodo = formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeDe()) + " - "
				+ formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeAte());

		try {

			// Flattens every header's items into one list, keeping only items linked to a product;
			// items with no product are left out of the report.
			for (int i = 0; i < nfeCabecalhoList.size(); i++) {
				for (int j = 0; j < nfeCabecalhoList.get(i).getNfeDetalheList().size(); j++) {
					if (nfeCabecalhoList.get(i).getNfeDetalheList().get(j).getProduto() != null) {
						// Writes NAO_INFORMADO onto the product object itself, so the comparator
						// below never calls toString on a null PNN and later readers of that
						// product see the value too.
						if (nfeCabecalhoList.get(i).getNfeDetalheList().get(j).getProduto().getPnn() == null)
							nfeCabecalhoList.get(i).getNfeDetalheList().get(j).getProduto().setPnn(PNN.NAO_INFORMADO);
						nfeDetalheList.add(nfeCabecalhoList.get(i).getNfeDetalheList().get(j));
					}
				}
			}

			// Orders items by the PNN name, ignoring case, so items with the same PNN are adjacent
			// for grouping in the report.
			Collections.sort(nfeDetalheList, (a, b) -> a.getProduto().getPnn().toString()
					.compareToIgnoreCase(b.getProduto().getPnn().toString()));

			imprimir.imprimirPesquisaNfeDetalhePNN(nfeDetalheList, "PesquisaNfeDetalhePNN.jasper", visualizar, periodo);
			imprimir.exportExcelPesquisaNfeDetalhePNN(nfeDetalheList, "PesquisaNfeDetalhePNNXls.jasper", visualizar);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gerar relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void imprimirPesquisaCFOP(boolean visualizar, List<NfeCabecalho> nfeCabecalhoList) {
		Imprimir imprimir = new Imprimir();
		List<NfeDetalhe> nfeDetalheList = new ArrayList<NfeDetalhe>();
		String periodo = formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeDe()) + " - "
				+ formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeAte());

		try {

			// Every item is kept here, including those without a product, unlike the PNN report.
			for (int i = 0; i < nfeCabecalhoList.size(); i++) {
				for (int j = 0; j < nfeCabecalhoList.get(i).getNfeDetalheList().size(); j++) {
					nfeDetalheList.add(nfeCabecalhoList.get(i).getNfeDetalheList().get(j));
				}
			}

			// Any comparator failure, such as a null CFOP string, is swallowed so the report still
			// prints in whatever order the list then holds.
			try {
				Collections.sort(nfeDetalheList, (a, b) -> a.getCfopString().compareTo(b.getCfopString()));
			} catch (Exception e) {
			}

			imprimir.imprimirPesquisaNfeDetalheCFOP(nfeDetalheList, "PesquisaNfeDetalheCfop.jasper", visualizar,
					periodo);
			imprimir.exportExcelPesquisaNfeDetalheCFOP(nfeDetalheList, "PesquisaNfeDetalheCfopXls.jasper", visualizar);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void imprimirApuracaoImpostosCFOP(boolean visualizar, List<NfeCabecalho> nfeCabecalhoList) {
		Imprimir imprimir = new Imprimir();
		List<NfeDetalhe> nfeDetalheList = new ArrayList<NfeDetalhe>();
		String periodo = formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeDe()) + " - "
				+ formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeAte());

		try {

			// Same flattening as the CFOP report: every item of every header, in header order.
			for (int i = 0; i < nfeCabecalhoList.size(); i++) {
				for (int j = 0; j < nfeCabecalhoList.get(i).getNfeDetalheList().size(); j++) {
					nfeDetalheList.add(nfeCabecalhoList.get(i).getNfeDetalheList().get(j));
				}
			}

			// Orders by CFOP, then person type, then ICMS text, so the report can total each
			// combination; for CFOPs "5102" and "5405", all "5102" items come first. A null key
			// here throws out to the alert with nothing printed.
			Collections.sort(nfeDetalheList, Comparator.comparing(NfeDetalhe::getCfopString)
					.thenComparing(NfeDetalhe::getTipoPessoaString).thenComparing(NfeDetalhe::getIcmsString));

			imprimir.imprimirApuracaoImpostosNfeDetalheCFOP(nfeDetalheList, "PesquisaNfeDetalheCfopApuracao.jasper",
					visualizar, periodo);
			imprimir.exportExcelApuracaoImpostosNfeDetalheCFOP(nfeDetalheList, "PesquisaNfeDetalheCfopApuracaoXls.jasper",
					visualizar);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public void imprimirApuracaoImpostosCFOPTotais(boolean visualizar, List<NfeCabecalho> nfeCabecalhoList) {
		Imprimir imprimir = new Imprimir();
		List<NfeDetalhe> nfeDetalheList = new ArrayList<NfeDetalhe>();
		String periodo = formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeDe()) + " - "
				+ formatData.format(nfeCabecalhoFilter.getDataEmissaoNfeAte());

		try {

			for (int i = 0; i < nfeCabecalhoList.size(); i++) {
				for (int j = 0; j < nfeCabecalhoList.get(i).getNfeDetalheList().size(); j++) {
					nfeDetalheList.add(nfeCabecalhoList.get(i).getNfeDetalheList().get(j));
				}
			}

			// A header with no person type is set to FISICA on the shared header object before
			// sorting, so its items group with that type; a header with several items is set on
			// its first item and left as is for the rest.
			for (int i = 0; i < nfeDetalheList.size(); i++) {
				if (nfeDetalheList.get(i).getNfeCabecalho().getTipoPessoa() == null) {
					nfeDetalheList.get(i).getNfeCabecalho().setTipoPessoa(TipoPassoa.FISICA);
				}
			}

			Collections.sort(nfeDetalheList, Comparator.comparing(NfeDetalhe::getCfopString)
					.thenComparing(NfeDetalhe::getTipoPessoaString).thenComparing(NfeDetalhe::getIcmsString));

			// Only prints; unlike the other apuração report there is no spreadsheet export.
			imprimir.imprimirApuracaoImpostosNfeDetalheCFOPTotais(nfeDetalheList, "PesquisaNfeDetalheCfopApuracao2.jasper",
					visualizar, periodo);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	// Devolve ao expositor as quantidades dos itens do XML
	public void retornarItemExpositor(String xml) {
		// The outer try only catches parsing and structure errors; each item below has its own try
		// so one failing product does not stop the others.
		try {
			TNfeProc wNfe = getNFeTNfeProc(xml);
			ProdutoLote proLote;
			Produto pro;

			if (wNfe != null) {

				List<TNFe.InfNFe.Det> listDet = wNfe.getNFe().getInfNFe().getDet();

				for (int i = 0; i < listDet.size(); i++) {

					try {
						
						// The product is looked up by code, name cut to 120 characters, and EAN;
						// if the lookup returns null, pro.getId throws and that item gets the "not
						// returned" alert.
						pro = produtos.porCodigoOuNome(listDet.get(i).getProd().getCProd(), 
								StringUtil.limitaString(listDet.get(i).getProd().getXProd(), 120),listDet.get(i).getProd().getCEAN());
						// Only a lot that still has stock is reused; otherwise a new return lot is
						// created for the quantity.
						proLote = produtosLote.porIdProdutoComEstoque(pro.getId());
						
						if (proLote != null) {
							// The commercial quantity text is parsed as a double, so "2.0000" adds
							// 2.0 to the display stock of the found lot.
							proLote.adicionarExpositor(Double.parseDouble(listDet.get(i).getProd().getQCom()));
						} else {
							// A new lot starts with zero quantity and zero cost and records the
							// item quantity as both bought and fiscal amounts, flagged as a
							// received return not yet synchronised.
							ProdutoLote produtoLoteExtorno = new ProdutoLote();
							produtoLoteExtorno.setCadastroLote(new Date());
							produtoLoteExtorno.setEmpresa(Logado.getEmpresa());
							produtoLoteExtorno.setIdSinc(null);
							produtoLoteExtorno.setProduto(pro);
							produtoLoteExtorno.setQuantidade(0D);
							produtoLoteExtorno.setQuantidadeComprada(Double.parseDouble(listDet.get(i).getProd().getQCom()));
							produtoLoteExtorno.setQuantidadeFiscal(Double.parseDouble(listDet.get(i).getProd().getQCom()));
							produtoLoteExtorno.setRecebido(true);
							produtoLoteExtorno.setSinc(false);
							produtoLoteExtorno.setValorCompra(0D);
							produtoLoteExtorno.setDevolucao(true);
							produtosLote.guardarSemConfirmacao(produtoLoteExtorno);
						}
						
					} catch (Exception e) {
						AlertaErro atencao = new AlertaErro();
						atencao.setTpMensagem("O produto " + listDet.get(i).getProd().getXProd() + " não foi extornado!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	// Recria os itens da nota a partir do XML e salva a nota
	public void recarregarListDetalhe(String xml, NfeCabecalho nfeCabecalho) {
		// Local repositories; the local nfesCabecalhos hides the field of the same name for the
		// rest of the method.
		NfesDetalhes nfesDetalhes = new NfesDetalhes();
		NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();
		Produto p;

		try {
			TNfeProc wNfe = getNFeTNfeProc(xml);

			if (wNfe != null) {
				// Each XML item becomes one new NfeDetalhe; the header's existing items are not
				// reused, only replaced by the list built here.
				List<TNFe.InfNFe.Det> listDet = wNfe.getNFe().getInfNFe().getDet();

				List<NfeDetalhe> nfeDetalheList = new ArrayList<NfeDetalhe>();

				NfeDetalhe nfeDetalhe;

				for (int i = 0; i < listDet.size(); i++) {
					nfeDetalhe = new NfeDetalhe();
					nfeDetalhe.setCfopString(listDet.get(i).getProd().getCFOP());
					nfeDetalhe.setCodigo(listDet.get(i).getProd().getCProd());
					nfeDetalhe.setCodigoEan(listDet.get(i).getProd().getCEAN());
					// Discount, freight and insurance are optional in the XML and default to 0
					// when absent, while quantities and values are parsed unconditionally and
					// throw on a missing value.
					if (listDet.get(i).getProd().getVDesc() != null) {
						nfeDetalhe.setDesconto(Double.parseDouble(listDet.get(i).getProd().getVDesc()));
					} else {
						nfeDetalhe.setDesconto(0D);
					}
					// The description is cut to 70 characters, unlike the 120 used for product
					// lookup above.
					nfeDetalhe.setDescricao(StringUtil.limitaString(listDet.get(i).getProd().getXProd(), 70));

					nfeDetalhe.setEmpresa(Logado.getEmpresa());

					// Without an order item number the zero-based loop index is used, so the first
					// such item gets 0.
					if (listDet.get(i).getProd().getNItemPed() != null) {
						nfeDetalhe.setItem(Integer.parseInt(listDet.get(i).getProd().getNItemPed()));
					} else {
						nfeDetalhe.setItem(i);
					}

					nfeDetalhe.setNcmString(listDet.get(i).getProd().getNCM());

					nfeDetalhe.setNfeCabecalho(nfeCabecalho);

					// Takes the first product with that code; if none matches, get(0) throws, the
					// method stops at the alert, and items already saved in earlier iterations
					// stay saved while the header is not updated.
					p = produtos.porCodigo(listDet.get(i).getProd().getCProd()).get(0);
					nfeDetalhe.setProduto(p);

					nfeDetalhe.setQuantidadeComercial(Double.parseDouble(listDet.get(i).getProd().getQCom()));
					nfeDetalhe.setQuantidadeTributaria(Double.parseDouble(listDet.get(i).getProd().getQTrib()));

					nfeDetalhe.setSinc(false);
					if (listDet.get(i).getProd().getVFrete() != null) {
						nfeDetalhe.setTotalFrete(Double.parseDouble(listDet.get(i).getProd().getVFrete()));
					} else {
						nfeDetalhe.setTotalFrete(0D);
					}
					if (listDet.get(i).getProd().getVSeg() != null) {
						nfeDetalhe.setTotalSeguro(Double.parseDouble(listDet.get(i).getProd().getVSeg()));
					} else {
						nfeDetalhe.setTotalSeguro(0D);
					}
					nfeDetalhe.setUnidadeComercial(listDet.get(i).getProd().getUCom());
					nfeDetalhe.setUnidadeTributaria(listDet.get(i).getProd().getUTrib());
					nfeDetalhe.setValorTotalBruto(Double.parseDouble(listDet.get(i).getProd().getVProd()));
					nfeDetalhe.setValorUnitarioComercial(Double.parseDouble(listDet.get(i).getProd().getVUnCom()));
					nfeDetalhe.setValorUnitarioTributario(Double.parseDouble(listDet.get(i).getProd().getVUnTrib()));

					// Each item is saved as soon as it is built, before the header, and is linked
					// to the header passed in.
					nfesDetalhes.guardar(nfeDetalhe);

					nfeDetalheList.add(nfeDetalhe);

				}

				// The header's item list is replaced only after every item was built and saved,
				// then the header is saved through the silent variant.
				nfeCabecalho.setNfeDetalheList(nfeDetalheList);

				nfesCabecalhos.guardarSilencioso(nfeCabecalho);

			}
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private static TNfeProc getNFeTNfeProc(String xml) throws Exception {
		try {
			// A new JAXB context is created on every call; nothing is cached between calls.
			JAXBContext context = JAXBContext.newInstance(TNfeProc.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// Leitor sem DTD nem entidades externas
			XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
			// With DTD support and external entities off, the reader does not load DTDs or resolve
			// external entities from the XML text.
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(new StringReader(xml));
			// Unmarshalling against the declared type returns a JAXBElement, and getValue gives
			// the bound TNfeProc.
			TNfeProc nfe = unmarshaller.unmarshal(xmlStreamReader, TNfeProc.class).getValue();

			return nfe;
		} catch (JAXBException ex) {
			// Only the exception's text is carried over, so callers get a plain Exception without
			// the original cause attached; non-JAXB failures, such as stream errors, leave this
			// method unchanged.
			throw new Exception(ex.toString());
		}
	}
}
