/*
 * Downloads NF-e documents addressed to the logged-in company's CNPJ from the DF-e distribution
 * service, either by paging through NSU ranges or by a single access key. Each returned document
 * is gzip-decoded and sent by schema: summaries are unmarshalled into NfeConsultaNsu objects, and
 * full processed notes become NfeEntradaCabecalho graphs with supplier, payables, items, products
 * and lots. Both kinds of result build up in the two instance lists, which callers read through
 * the getters after a download. Full notes are also written to disk under an OS-dependent folder,
 * and their bytes are stored on the header. Missing NCM, CEST and unit records are created on the
 * fly.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.ConsultaDFeEnum;
import br.com.swconsultoria.nfe.dom.enuns.PessoaEnum;
import br.com.swconsultoria.nfe.dom.enuns.StatusEnum;
import br.com.swconsultoria.nfe.schema.retdistdfeint.RetDistDFeInt;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNfeProc;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeConsultaNsu;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Cests;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.NfesEntradaCabecalhos;
import br.com.galrivik.repository.NfesEntradaDetalhes;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.TiposDocumentosNfes;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.TiposFormasEmissaosNfes;
import br.com.galrivik.repository.TiposFormasPagamentosNfes;
import br.com.galrivik.repository.TiposImprecaosDanfsNfes;
import br.com.galrivik.repository.TiposModalidadesFretes;
import br.com.galrivik.repository.TiposNaturezasOperacaosNfes;
import br.com.galrivik.repository.TiposRegimesTributarios;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringUtils;

public class DownloadNfe {
	/**
	 * Parses duplicate due dates (dVenc), which must be plain yyyy-MM-dd text.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Summaries from resNFe documents. Nothing in this class clears it, so repeated downloads on
	 * the same instance keep adding to it.
	 */
	private List<NfeConsultaNsu> listNfeConsultaNsu;
	/**
	 * Headers built from full procNFe documents, added only after a note is fully built.
	 */
	private List<NfeEntradaCabecalho> listNfeConsultaNsuManifestada;
	/**
	 * Repositories used to turn codes and ids from the XML into lookup entities for the header.
	 */
	private TiposAmbientesNfes ambientesNfes = new TiposAmbientesNfes();
	private TiposDanfsNfes danfsNfes = new TiposDanfsNfes();
	private TiposDocumentosNfes documentosNfes = new TiposDocumentosNfes();
	private TiposFinalidadesNfes finalidadesNfes = new TiposFinalidadesNfes();
	private TiposFormasEmissaosNfes emissaosNfes = new TiposFormasEmissaosNfes();
	private TiposFormasPagamentosNfes formasPagamentosNfes = new TiposFormasPagamentosNfes();
	private TiposImprecaosDanfsNfes imprecaosDanfsNfes = new TiposImprecaosDanfsNfes();
	private TiposModalidadesFretes modalidadesFretes = new TiposModalidadesFretes();
	private TiposNaturezasOperacaosNfes naturezasOperacaosNfes = new TiposNaturezasOperacaosNfes();
	private TiposRegimesTributarios regimesTributarios = new TiposRegimesTributarios();
	private Fornecedores fornecedores = new Fornecedores();
	private NfesEntradaCabecalhos nfesEntradaCabecalhos = new NfesEntradaCabecalhos();
	private Produtos produtos = new Produtos();
	private Unidades unidades = new Unidades();
	private Categorias categorias = new Categorias();
	private Cfops cfops = new Cfops();
	private Ncms ncms = new Ncms();
	private Cests cests = new Cests();
	NfesEntradaDetalhes nfesEntradaDetalhes = new NfesEntradaDetalhes();
	/**
	 * Parses dhEmi and dhSaiEnt once the offset text has been removed; the pattern has no zone
	 * field.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Parses lot manufacture and expiry dates from the first rastro entry.
	 */
	SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

	
	/**
	 * Both lists start empty, so the getters never return null before a download.
	 */
	public DownloadNfe() {
		this.listNfeConsultaNsu = new ArrayList<>();
		this.listNfeConsultaNsuManifestada = new ArrayList<>();
	}

	/**
	 * Solicita a distribuição de Lista de Dfe Pelo Nsu
	 */
	public String downloadNfeViaNsu(Empresa empresa) {

		// Holds the last NSU from a response whose status means documents were found. The caller
		// gets it back to resume later. If no such response arrives, the initial value is
		// returned.
		String ultimoNsu = "000000000000000";

		try {

			// Inicia as Configurações
			ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);

			// The CNPJ is taken from the logged-in company, not from the empresa argument, with
			// dots, slash and dash removed.
			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

			RetDistDFeInt retorno = null;

			// Cursor sent with each request, advanced to the response's ultNSU after every round
			// trip.
			String nsu = "000000000000000";

			// Each round trip returns the batch after nsu. The loop continues only while the
			// status means documents were found and ultNSU has not reached maxNSU. Any other
			// status ends it after the alert.
			do {
			retorno = Nfe.distribuicaoDfe(config, PessoaEnum.JURIDICA, cnpj, ConsultaDFeEnum.NSU, nsu);

			if (StatusEnum.DOC_LOCALIZADO_PARA_DESTINATARIO.getCodigo().equals(retorno.getCStat())) {
				System.out.println();
				System.out.println("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
				System.out.println("# NSU Atual: " + retorno.getUltNSU());
				System.out.println("# Max NSU: " + retorno.getMaxNSU());
				ultimoNsu = retorno.getUltNSU();
			}

			// Only a documents-found response carries a lote to iterate over.
			if (StatusEnum.DOC_LOCALIZADO_PARA_DESTINATARIO.getCodigo().equals(retorno.getCStat())) {

				List<RetDistDFeInt.LoteDistDFeInt.DocZip> listaDoc = retorno.getLoteDistDFeInt().getDocZip();

				for (RetDistDFeInt.LoteDistDFeInt.DocZip docZip : listaDoc) {

					System.out.println();
					System.out.println("# Schema: " + docZip.getSchema());

					// Full notes go to criarNfeEntradaManifestada and summaries to
					// criarNfeConsultaNsuImcompleto. Events and any other schema are only logged.
					switch (docZip.getSchema()) {
					case "procNFe_v4.00.xsd":
						System.out.println("# XML Completo.");

						String xml = XmlNfeUtil.gZipToXml(docZip.getValue());

						// This call catches its own exceptions, so one bad note does not stop the
						// batch.
						criarNfeEntradaManifestada(xml);
						break;
					case "resNFe_v1.01.xsd":
						System.out.println("# Este é o XML em resumo, deve ser feito a Manifestação para o Objeter o XML Completo.");
						xml = XmlNfeUtil.gZipToXml(docZip.getValue());

						// This call throws JAXBException outward, which reaches the outer catch
						// and ends the whole NSU loop.
						criarNfeConsultaNsuImcompleto(xml);
						break;
					case "procEventoNFe_v1.00.xsd":
						System.out.println("# XML Evento.");
						break;
					}

					// Every document is decompressed again for logging, whatever its schema.
					String xml = XmlNfeUtil.gZipToXml(docZip.getValue());
					System.out.println("# XML: " + xml);

				}

			} else {
				System.out.println();
				System.out.println("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
				// Modal alert: the dialog blocks here until it is closed, then the loop condition
				// fails and the method returns.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			// The cursor advances before the while test, so the next request starts after this
			// batch.
			nsu = retorno.getUltNSU();
			} while (StatusEnum.DOC_LOCALIZADO_PARA_DESTINATARIO.getCodigo().equals(retorno.getCStat())
					&& !retorno.getUltNSU().equals(retorno.getMaxNSU()));

		} catch (Exception e) {
			// Any failure ends paging. The dialog shows the full stack trace, and ultimoNsu still
			// holds the last successful value.
			System.err.println();
			System.err.println("# Erro: " + getStack(e));
			JOptionPane.showMessageDialog(null, "Erro: " + getStack(e));
		}
		
		return ultimoNsu;
	}

	/**
	 * Solicita a distribuição de Lista de Dfe Pela Chave
	 */
	public void downloadNfeViaChave(Empresa empresa, String chave) {

		// Makes a single request for one access key and uses the same schema dispatch as the NSU
		// download, with no paging.
		try {

			// Inicia as Configurações
			ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);

			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

			// Solicita a distribuição.

			if (chave.length() == 44) {

				RetDistDFeInt retorno = Nfe.distribuicaoDfe(config, PessoaEnum.JURIDICA, cnpj, ConsultaDFeEnum.CHAVE, chave);

				if (StatusEnum.DOC_LOCALIZADO_PARA_DESTINATARIO.getCodigo().equals(retorno.getCStat())) {
					System.out.println();
					System.out.println("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
					System.out.println("# NSU Atual: " + retorno.getUltNSU());
					System.out.println("# Max NSU: " + retorno.getMaxNSU());

					List<RetDistDFeInt.LoteDistDFeInt.DocZip> listaDoc = retorno.getLoteDistDFeInt().getDocZip();

					for (RetDistDFeInt.LoteDistDFeInt.DocZip docZip : listaDoc) {

						System.out.println();
						System.out.println("# Schema: " + docZip.getSchema());

						switch (docZip.getSchema()) {
						case "procNFe_v4.00.xsd":
							System.out.println("# XML Completo.");

							String xml = XmlNfeUtil.gZipToXml(docZip.getValue());

							criarNfeEntradaManifestada(xml);
							break;
						case "resNFe_v1.01.xsd":
							System.out.println("# Este é o XML em resumo, deve ser feito a Manifestação para o Objeter o XML Completo.");
							xml = XmlNfeUtil.gZipToXml(docZip.getValue());

							// A JAXBException here is caught below and only written to stderr.
							criarNfeConsultaNsuImcompleto(xml);
							break;
						case "procEventoNFe_v1.00.xsd":
							System.out.println("# XML Evento.");
							break;
						}

						String xml = XmlNfeUtil.gZipToXml(docZip.getValue());
						System.out.println("# XML: " + xml);

					}

				} else {
					System.out.println();
					System.out.println("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			} else {
				// A key of the wrong length produces an alert and no request.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("A chave na nf-e tem que ter 44 digitos. Favor verificar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

		} catch (Exception e) {
			// Unlike the NSU download, failures here are only printed and no dialog is shown.
			System.err.println();
			System.err.println("# Erro: " + getStack(e));
		}

	}

	/**
	 * Prints the full stack trace, causes included, into an in-memory writer and returns it as one
	 * string for dialogs and logs.
	 */
	public static String getStack(Throwable exception) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);

		return sw.toString();
	}

	/**
	 * Returns the live list, so callers see later additions and their own changes affect this
	 * object.
	 */
	public List<NfeConsultaNsu> getListNfeConsultaNsu() {
		return listNfeConsultaNsu;
	}

	/**
	 * Replacing the list redirects later summary additions to the new list.
	 */
	public void setListNfeConsultaNsu(List<NfeConsultaNsu> listNfeConsultaNsu) {
		this.listNfeConsultaNsu = listNfeConsultaNsu;
	}

	public List<NfeEntradaCabecalho> getListNfeConsultaNsuManifestada() {
		return listNfeConsultaNsuManifestada;
	}

	public void setListNfeConsultaNsuManifestada(List<NfeEntradaCabecalho> listNfeConsultaNsuManifestada) {
		this.listNfeConsultaNsuManifestada = listNfeConsultaNsuManifestada;
	}

	/**
	 * Cria o xml da nf-e de consulta basica;
	 * 
	 * @param xmlNsu
	 * @throws JAXBException
	 */
	private void criarNfeConsultaNsuImcompleto(String xmlNsu) throws JAXBException {
		System.out.println("nsu: " + xmlNsu);

		JAXBContext context = JAXBContext.newInstance(NfeConsultaNsu.class);

		Unmarshaller unmarshaller = context.createUnmarshaller();
		NfeConsultaNsu nfeNsu = (NfeConsultaNsu) unmarshaller
				.unmarshal(new StreamSource(new StringReader(xmlNsu.replace("xmlns=\"http://www.portalfiscal.inf.br/nfe\"", ""))));

		this.listNfeConsultaNsu.add(nfeNsu);
	}
	
	  /**
	   * Returns true only when the repository returns a non-null, non-empty list for the key. Null
	   * and empty both mean not yet imported.
	   */
	  private boolean jaImportada(String chave) {
		    boolean retorno = false;

		    List<NfeEntradaCabecalho> listNfe = this.nfesEntradaCabecalhos.buscarNfeEntradaCabecalhosPorChaveAcesso(chave);

		    if (listNfe != null)
		    {
		      if (listNfe.size() > 0)
		        retorno = true;
		    }
		    else {
		      retorno = false;
		    }

		    return retorno;
		  }

	/**
	 * Cria o xml da nf-e de entrada pelo xml escolhido;
	 * 
	 * @param xml
	 */
	public void criarNfeEntradaManifestada(String xml) {

		try {

			TNfeProc wNfe = getNFeTNfeProc(xml);
			
			

			if (wNfe != null) {
				NfeEntradaCabecalho nfeEntradaCabecalho = new NfeEntradaCabecalho();
				nfeEntradaCabecalho.setAutorizada(true);
				nfeEntradaCabecalho.setCancelada(false);
				// The key is the infNFe Id attribute taken as is. The duplicate check and the file
				// name both use this same value.
				nfeEntradaCabecalho.setChaveAcessoNfeEntrada(wNfe.getNFe().getInfNFe().getId());
				
			    if (jaImportada(nfeEntradaCabecalho.getChaveAcessoNfeEntrada()))
			        nfeEntradaCabecalho.setJaImportada(true);
			      else {
			        nfeEntradaCabecalho.setJaImportada(false);
			      }
			      // Integer.parseInt throws on a missing or non-numeric cMunFG, which drops the
			      // whole note.
			      nfeEntradaCabecalho.setCodigoMunicipioIbge(Integer.parseInt(wNfe.getNFe().getInfNFe().getIde().getCMunFG()));
				// Only the exact -03:00 suffix is removed. DateFormat.parse ignores text after the
				// pattern, so any other offset is dropped as well, and the time is read in the JVM
				// default zone.
				if (wNfe.getNFe().getInfNFe().getIde().getDhEmi() != null)
					nfeEntradaCabecalho
							.setDataEmissao(dateFormat.parse(wNfe.getNFe().getInfNFe().getIde().getDhEmi().replace("-03:00", "")));
				if (wNfe.getNFe().getInfNFe().getIde().getDhSaiEnt() != null)
					nfeEntradaCabecalho.setDataHoraSaidaEntrada(
							dateFormat.parse(wNfe.getNFe().getInfNFe().getIde().getDhSaiEnt().replace("-03:00", "")));
				nfeEntradaCabecalho.setEmpresa(Logado.getEmpresa());
				// When no supplier matches the emitter CNPJ, criarFornecedor builds one in memory.
				// No repository save happens in this class.
				Fornecedor f = fornecedores.porCnpj(wNfe.getNFe().getInfNFe().getEmit().getCNPJ());
				if (f != null) {
					nfeEntradaCabecalho.setFornecedor(f);
				}else {
					f = criarFornecedor(wNfe);
					nfeEntradaCabecalho.setFornecedor(f);
				}
				nfeEntradaCabecalho.setNumeroNota(Integer.parseInt(wNfe.getNFe().getInfNFe().getIde().getNNF()));
				nfeEntradaCabecalho.setProtocoloNfeEntrada(wNfe.getProtNFe().getInfProt().getNProt());
				nfeEntradaCabecalho.setSerie(Integer.parseInt(wNfe.getNFe().getInfNFe().getIde().getSerie()));
				nfeEntradaCabecalho.setSinc(false);
				nfeEntradaCabecalho.setTipoAmbienteNfe(ambientesNfes.porCod(wNfe.getNFe().getInfNFe().getIde().getTpAmb()));
				// DANFE type, form of emission, payment form and operation nature type always use
				// id 1, whatever the XML holds.
				nfeEntradaCabecalho.setTipoDanfNfe(danfsNfes.porId(1));
				nfeEntradaCabecalho.setTipoDocumentoNfe(documentosNfes.porCod(wNfe.getNFe().getInfNFe().getIde().getTpNF()));
				nfeEntradaCabecalho.setTipoFinalidadeNfe(finalidadesNfes.porCod(wNfe.getNFe().getInfNFe().getIde().getFinNFe()));
				nfeEntradaCabecalho.setTipoFormaEmissaoNfe(emissaosNfes.porId(1));
				nfeEntradaCabecalho.setTipoFormaPagamentoNfe(formasPagamentosNfes.porId(1));
				nfeEntradaCabecalho.setTipoImpressaoDanfNfe(imprecaosDanfsNfes.porCod(wNfe.getNFe().getInfNFe().getIde().getTpImp()));				
				// Freight mode falls back to code 0 when the XML has no modFrete or when the code
				// has no match in the repository.
				if(wNfe.getNFe().getInfNFe().getTransp().getModFrete()!= null) {
					nfeEntradaCabecalho.setTipoModalidadeFreteNfe(modalidadesFretes.porCod(wNfe.getNFe().getInfNFe().getTransp().getModFrete()));
					if(nfeEntradaCabecalho.getTipoModalidadeFreteNfe() == null) {
						nfeEntradaCabecalho.setTipoModalidadeFreteNfe(modalidadesFretes.porCod("0"));
					}
				}else {
					nfeEntradaCabecalho.setTipoModalidadeFreteNfe(modalidadesFretes.porCod("0"));
				}
				nfeEntradaCabecalho.setTipoNaturezaOperacaoNfe(naturezasOperacaosNfes.porId(1));
				nfeEntradaCabecalho.setNaturezaOperacaoNfe(wNfe.getNFe().getInfNFe().getIde().getNatOp());
				nfeEntradaCabecalho.setTipoRegimeTributario(regimesTributarios.porCod(wNfe.getNFe().getInfNFe().getEmit().getCRT()));
				// Double.parseDouble throws on a null total, and that drops the note. vNF fills
				// both TotalNota and VNF.
				nfeEntradaCabecalho.setTotalNota(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVNF()));
				nfeEntradaCabecalho.setVBC(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVBC()));
				nfeEntradaCabecalho.setVBCST(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVBCST()));
				nfeEntradaCabecalho.setVCOFINS(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVCOFINS()));
				nfeEntradaCabecalho.setVDesc(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVDesc()));
				nfeEntradaCabecalho.setVFrete(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVFrete()));
				nfeEntradaCabecalho.setVICMS(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVICMS()));
				nfeEntradaCabecalho.setVICMSDeson(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVICMSDeson()));
				nfeEntradaCabecalho.setVII(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVII()));
				nfeEntradaCabecalho.setVIPI(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVIPI()));
				nfeEntradaCabecalho.setVNF(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVNF()));
				nfeEntradaCabecalho.setVOutro(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVOutro()));
				nfeEntradaCabecalho.setVPIS(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVPIS()));
				nfeEntradaCabecalho.setVProd(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVProd()));
				nfeEntradaCabecalho.setVSeg(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVSeg()));
				nfeEntradaCabecalho.setVST(Double.parseDouble(wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVST()));


				// Any OS name other than linux or mac os x takes the Windows-style drive path.
				// Each branch creates the CNPJ folder before writing, because the file write needs
				// its parent directory to exist.
				if ((!OSValidator.retornarSistema().equals("linux")) && (!OSValidator.retornarSistema().equals("mac os x"))) {

					verificaDiretorio("c:\\VelejarSoftware\\nfe\\entrada\\"
							+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\" + "autorizado"
							+ "\\");

					// The stored XML is the bytes read back from the written file. When writing
					// fails, criarArquivoXml shows an alert, returns null, and the header is still
					// built without XML.
					nfeEntradaCabecalho.setXml(criarArquivoXml(xml, "c:\\VelejarSoftware\\nfe\\entrada\\"
							+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\" + "autorizado"
							+ "\\" + nfeEntradaCabecalho.getChaveAcessoNfeEntrada() + "-" + "nfe_entrada" + ".xml"));

				} else {

					verificaDiretorio("/opt/GalriVik/nfe/entrada/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/"
							+ "autorizado" + "/");

					nfeEntradaCabecalho.setXml(criarArquivoXml(xml, "/opt/GalriVik/nfe/entrada/"
							+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/" + "autorizado" + "/"
							+ nfeEntradaCabecalho.getChaveAcessoNfeEntrada() + "-" + "nfe_entrada" + ".xml"));
				}
				
				// ------------------------CRIANDO PARCELAS---------------------------- //				
				
				if(wNfe.getNFe().getInfNFe().getCobr() != null) {
					List<TNFe.InfNFe.Cobr.Dup> listDup = wNfe.getNFe().getInfNFe().getCobr().getDup();
					
					for (int i = 0; i < listDup.size(); i++) {
						ContaPagar contaPagar = new ContaPagar();
						contaPagar.setAtrasada(false);
						contaPagar.setDataCriacao(new Date());
						// A due date that does not start with yyyy-MM-dd throws and drops the
						// whole note.
						contaPagar.setDataVencimento(formatData.parse(listDup.get(i).getDVenc()));
						contaPagar.setEmpresa(Logado.getEmpresa());
						contaPagar.setFornecedor(nfeEntradaCabecalho.getFornecedor());
						contaPagar.setNfeEntradaCabecalho(nfeEntradaCabecalho);
						contaPagar.setNome("Duplicata nº " + listDup.get(i).getNDup() + " da NF-e nº " + nfeEntradaCabecalho.getNumeroNota());
						contaPagar.setObservacao((i+1) + "ª parcela de numero " + listDup.get(i).getNDup() + " da NF-e nº " + nfeEntradaCabecalho.getNumeroNota() + " com chave de acesso " + nfeEntradaCabecalho.getChaveAcessoNfeEntrada());
						contaPagar.setNumeroNota(listDup.get(i).getNDup());
						contaPagar.setPago(false);
						contaPagar.setSinc(false);
						contaPagar.setValor(Double.parseDouble(listDup.get(i).getVDup()));
						contaPagar.setValorDocumento(Double.parseDouble(listDup.get(i).getVDup()));
						
						nfeEntradaCabecalho.getContaPagarList().add(contaPagar);
					}
					
				}
				
				
				// Each det becomes one NfeEntradaDetalhe with its product and lot. They are
				// collected first and attached to the header after the loop.
				List<TNFe.InfNFe.Det> listDet = wNfe.getNFe().getInfNFe().getDet();

				List<NfeEntradaDetalhe> nfeEntradaDetalheList = new ArrayList<>();

				
				for(int i = 0; i < listDet.size(); i++) {
					NfeEntradaDetalhe nfeEntradaDetalhe = new NfeEntradaDetalhe();
					nfeEntradaDetalhe.setCfopString(listDet.get(i).getProd().getCFOP());
					nfeEntradaDetalhe.setCodigo(listDet.get(i).getProd().getCProd());					
					nfeEntradaDetalhe.setCodigoEan(listDet.get(i).getProd().getCEAN());
					// A missing item discount is stored as 0 so the field is never null.
					if(listDet.get(i).getProd().getVDesc() != null) {
						nfeEntradaDetalhe.setDesconto(Double.parseDouble(listDet.get(i).getProd().getVDesc()));
					}else {
						nfeEntradaDetalhe.setDesconto(0d);
					}
					
					// The description is cut to 70 characters.
					nfeEntradaDetalhe.setDescricao(StringUtil.limitaString(listDet.get(i).getProd().getXProd(), 70));
					nfeEntradaDetalhe.setEmpresa(Logado.getEmpresa());
					
					// When there is no nItemPed, the zero-based loop index is used. For example,
					// the third item gets 2.
					if( listDet.get(i).getProd().getNItemPed() != null) {
						nfeEntradaDetalhe.setItem(Integer.parseInt(listDet.get(i).getProd().getNItemPed()));
					}else {
						nfeEntradaDetalhe.setItem(i);
					}
					
					nfeEntradaDetalhe.setNcmString(listDet.get(i).getProd().getNCM());
					
					// NCM failures are caught per item and logged, so the item carries on without
					// an NCM.
					try {
						System.out.println("ENTREI NO NCM");
						List<Ncm> listNcm = ncms.porCod(nfeEntradaDetalhe.getNcmString());
						
						if (listNcm != null && listNcm.size() != 0) {
							System.out.println("NCM: " + listNcm.get(0).getCod_ncm());
							nfeEntradaDetalhe.setNcm(listNcm.get(0));
						}else {
							System.out.println("NCM NULL");
							// An unknown NCM code is saved at once as a placeholder record through
							// criarNcm.
							nfeEntradaDetalhe.setNcm(criarNcm(nfeEntradaDetalhe.getNcmString()));
						}
						
					} catch (Exception e) {
						System.err.println("ERRO: " + e);
					}
					
					
					nfeEntradaDetalhe.setCestString(listDet.get(i).getProd().getCEST());
					
					// A CEST lookup or creation happens only for a non-blank code. A blank CEST
					// leaves the item's Cest unset.
					if (StringUtils.isNotBlank(nfeEntradaDetalhe.getCestString())) {
						try {
							List<Cest> listCest = cests.porCod(nfeEntradaDetalhe.getCestString());
							
							if (listCest != null && listCest.size() != 0) {
								System.out.println("CEST: " + listCest.get(0).getCod_ncm());
								nfeEntradaDetalhe.setCest(listCest.get(0));
							}else {
								
								System.out.println("CEST NULL");
								nfeEntradaDetalhe.setCest(criarCest(nfeEntradaDetalhe.getCestString()));
							}
							
						} catch (Exception e) {
							System.err.println("ERRO: " + e);
						}
					}
					
					nfeEntradaDetalhe.setNfeEntradaCabecalho(nfeEntradaCabecalho);
					
					if(f != null) {
						nfeEntradaCabecalho.setFornecedor(f);
					}else {
						nfeEntradaCabecalho.setFornecedor(criarFornecedor(wNfe));						
					}
					
					// The repository matches an existing product using the item's code,
					// description and EAN. Null means a new product is built.
					Produto p = produtos.porCodigoOuNome(listDet.get(i).getProd().getCProd(), listDet.get(i).getProd().getXProd(), listDet.get(i).getProd().getCEAN());
					
					
					// An existing product only has empty NCM, EAN and CEST filled from the XML.
					// Values it already has are kept.
					if (p != null) {
						
						if(p.getNcm() == null) {							
							Ncm ncm = ncms.porCodUnico(listDet.get(i).getProd().getNCM());
							
							if(ncm != null) {
								p.setNcm(ncm);
							}
							
						}
						
						if(StringUtils.isBlank(p.getCodigoEan())) {							
							// A 14-character GTIN keeps its last 13 characters. The literal SEM
							// GTIN is never copied as an EAN.
							if(listDet.get(i).getProd().getCEAN().length() == 14) {
								p.setCodigoEan(listDet.get(i).getProd().getCEAN().substring(1));
							}else if(!"SEM GTIN".equals(listDet.get(i).getProd().getCEAN())) {
								p.setCodigoEan(listDet.get(i).getProd().getCEAN());
							}
							
						}
						
						if(p.getCest() == null) {
							if(listDet.get(i).getProd().getCEST() != null) {								
								Cest cest = cests.porCodUnico(listDet.get(i).getProd().getCEST());
								if(cest != null) {									
								p.setCest(cest);
								}
							}
						}
						nfeEntradaDetalhe.setProduto(p);
					}else {
						// New products are built in memory by criarProduto. Only a missing unit is
						// saved along the way.
						nfeEntradaDetalhe.setProduto(criarProduto(listDet.get(i)));
					}
					
					nfeEntradaDetalhe.setQuantidadeComercial(Double.parseDouble(listDet.get(i).getProd().getQCom()));
					nfeEntradaDetalhe.setQuantidadeTributaria(Double.parseDouble(listDet.get(i).getProd().getQTrib()));					
					nfeEntradaDetalhe.setSinc(false);
					
					if(listDet.get(i).getProd().getVFrete() != null) {
					nfeEntradaDetalhe.setTotalFrete(Double.parseDouble(listDet.get(i).getProd().getVFrete()));
					}else {
						nfeEntradaDetalhe.setTotalFrete(0d);
					}
					
					if(listDet.get(i).getProd().getVSeg() != null) {
						nfeEntradaDetalhe.setTotalSeguro(Double.parseDouble(listDet.get(i).getProd().getVSeg()));
					}else {
						nfeEntradaDetalhe.setTotalSeguro(0d);
					}
					
					nfeEntradaDetalhe.setUnidadeComercial(listDet.get(i).getProd().getUCom());
					nfeEntradaDetalhe.setUnidadeTributaria(listDet.get(i).getProd().getUTrib());
					nfeEntradaDetalhe.setValorTotalBruto(Double.parseDouble(listDet.get(i).getProd().getVProd()));
					nfeEntradaDetalhe.setValorUnitarioComercial(Double.parseDouble(listDet.get(i).getProd().getVUnCom()));
					nfeEntradaDetalhe.setValorUnitarioTributario(Double.parseDouble(listDet.get(i).getProd().getVUnTrib()));
					
					// One lot per item. Its three quantity fields all take qCom, and only the
					// first rastro entry supplies the manufacture date, lot number and expiry.
					ProdutoLote lote = new ProdutoLote();

					lote.setCadastroLote(new Date());
					lote.setEmpresa(Logado.getEmpresa());
					
					// Without rastro entries, the lot has no manufacture date, lot number or
					// expiry.
					if(  listDet.get(i).getProd().getRastro().size() >0) {
					lote.setFabricacao(dateFormat2.parse(listDet.get(i).getProd().getRastro().get(0).getDFab()));
					}
					
					lote.setFornecedor(nfeEntradaCabecalho.getFornecedor());
					
					if( listDet.get(i).getProd().getRastro().size() >0) {						
					lote.setLote(listDet.get(i).getProd().getRastro().get(0).getNLote());
					}
					
					lote.setProduto(nfeEntradaDetalhe.getProduto());
					
					lote.setQuantidade(Double.parseDouble(listDet.get(i).getProd().getQCom()));
					lote.setQuantidadeComprada(Double.parseDouble(listDet.get(i).getProd().getQCom()));
					lote.setQuantidadeFiscal(Double.parseDouble(listDet.get(i).getProd().getQCom()));
					lote.setRecebido(true);
					lote.setSinc(false);		
					
					if(  listDet.get(i).getProd().getRastro().size() >0) {
					lote.setValidade(dateFormat2.parse(listDet.get(i).getProd().getRastro().get(0).getDVal()));
					}
					
					// The purchase value is the commercial unit price vUnCom, not the item total.
					lote.setValorCompra(Double.parseDouble(listDet.get(i).getProd().getVUnCom()));
					
					nfeEntradaDetalhe.setProdutoLote(lote);
					
					nfeEntradaDetalheList.add(nfeEntradaDetalhe);
				}
				
				nfeEntradaCabecalho.setNfeEntradaDetalheList(nfeEntradaDetalheList);
				
				// The header is published only here, after every item has been built.
				listNfeConsultaNsuManifestada.add(nfeEntradaCabecalho);
			}			
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, Stack.getStack(e, null));
		}		
	}
	
	/**
	   * Gera um TNfeProc
	   *
	   * @param xml
	   * @return
	   * @throws Exception
	   */
	  private static TNfeProc getNFeTNfeProc(String xml) throws Exception {
	    try {
	      JAXBContext context = JAXBContext.newInstance(TNfeProc.class);
	      Unmarshaller unmarshaller = context.createUnmarshaller();
	      TNfeProc nfe = unmarshaller.unmarshal(new StreamSource(new StringReader(xml)), TNfeProc.class).getValue();
	      return nfe;
	    } catch (JAXBException ex) {
	      throw new Exception(ex.toString());
	    }
	  }
	
	  /**
	   * Saves a new NCM with only the code and a fixed placeholder name, and returns the object
	   * the repository gives back.
	   */
	  private Ncm criarNcm(String ncm) {

			Ncm newNcm = new Ncm();

			newNcm.setCod_ncm(ncm);
			newNcm.setNome_ncm("Criado na entrada de nf-e");
			
			newNcm = ncms.guardarSemConfirmacao(newNcm);
			
						
			return newNcm; 
		}
	  
	  /**
	   * Saves a placeholder CEST with a single-space NCM code and a fixed description, then
	   * returns the saved instance.
	   */
	  private Cest criarCest(String cest) {

			System.out.println("CEST EM CRIAÇÃO: "+ cest);
		  
		  	Cest newCest = new Cest();

			newCest.setCod_cest(cest);
			newCest.setCod_ncm(" ");
			newCest.setDescricao("Criado na entrada de nf-e");
			
			newCest = cests.guardarSemConfirmacao(newCest);
						
			return newCest; 
		}
	  
	  /**
	   * The name is uppercased with spaces removed, so cx 12 becomes CX12. criarProduto's lookup
	   * removes spaces but keeps case, so a lowercase unit may not be found next time and is
	   * created again.
	   */
	  private Unidade criarUnidade(String nomeUnidade) {
			Unidade unidade = new Unidade();

			unidade.setEmpresa(Logado.getEmpresa());
			unidade.setNome(nomeUnidade.toUpperCase().replace(" ", ""));
			unidade.setSinc(false);
			unidade.setIdSinc(null);
			
			unidade = unidades.guardarSilencioso(unidade);

			return unidade;
		}
	  
	  /**
	   * Builds an active supplier from the emitter block, cutting each text to its limit. The
	   * street number has dots removed before the cut, so 1.234 becomes 1234. Nothing is saved
	   * here.
	   */
	  private Fornecedor criarFornecedor(TNfeProc wNfe) {
		  
		  Fornecedor fornecedor = new Fornecedor();
	    
		  
		  fornecedor.setAtivo(true);
		  fornecedor.setBairro(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getXBairro(), 30));
		  fornecedor.setCep(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getCEP());
		  fornecedor.setCnpj(wNfe.getNFe().getInfNFe().getEmit().getCNPJ());
		  fornecedor.setComplemento(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getXCpl(), 30));
		  fornecedor.setDataCadastro(new Date());
		  fornecedor.setEmpresa(Logado.getEmpresa());
		  fornecedor.setEndereco(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getXLgr(), 100));
		  // getNro is called without a null check, so a missing number throws and drops the note.
		  fornecedor.setEnderecoNumero(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getNro().replace(".", ""), 5));
		  fornecedor.setFantasia(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getXFant(), 80));
		  fornecedor.setIe(wNfe.getNFe().getInfNFe().getEmit().getIE());
		  fornecedor.setObservacao("Criado na importação na nfe");
		  fornecedor.setRazaoSocial(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getXNome() , 80));
		  fornecedor.setSinc(false);
		  
		  
		  
		  return fornecedor;
	  }
	  

	/**
	 * Builds an active, unsaved product from a det. The category is always the first one from
	 * buscarCategorias, and an empty category list throws here. CFOP, NCM and CEST are set only
	 * when a unique match exists.
	 */
	public Produto criarProduto(TNFe.InfNFe.Det det) {
		Produto produto = new Produto();
		produto.setAtivo(true);
		produto.setBonificar(false);
		produto.setCategoria(this.categorias.buscarCategorias().get(0));

		Cfop cfop = cfops.porCodUnico(det.getProd().getCFOP());

		if (cfop != null) {
			produto.setCfop(cfop);
		}

		produto.setCodigo(det.getProd().getCProd());

		// Same EAN rule as for existing products, plus a check that the value is not empty.
		if (StringUtils.isNotEmpty(det.getProd().getCEAN()) && !"SEM GTIN".equals(det.getProd().getCEAN())) {

			if (det.getProd().getCEAN().length() == 14) {
				produto.setCodigoEan(det.getProd().getCEAN().substring(1));
			} else {
				produto.setCodigoEan(det.getProd().getCEAN());
			}

		}

		produto.setDataCadastro(new Date());
		produto.setEmpresa(Logado.getEmpresa());
		produto.setEstoqueDesejavel(0.0);
		produto.setEstoqueMinimo(0.0);

		Ncm ncm = ncms.porCodUnico(det.getProd().getNCM());

		if (ncm != null) {
			produto.setNcm(ncm);
		}
		
		if(det.getProd().getCEST() != null) {
			Cest cest = cests.porCodUnico(det.getProd().getCEST());
			if(cest != null) {
				
			produto.setCest(cest);
			}
		}

		produto.setNome(StringUtil.limitaString(det.getProd().getXProd(), 120));
		produto.setPromocao(false);
		produto.setSinc(false);

		// Units are looked up by the commercial unit with spaces removed. If none is found, one is
		// created and saved.
		Unidade unidade = unidades.porNome(det.getProd().getUCom().replace(" ", ""));

		if (unidade != null) {
			produto.setUnidade(unidade);
		} else {
			produto.setUnidade(criarUnidade(det.getProd().getUCom()));
		}

		// Both sale values take the item's vProd as it appears.
		produto.setValorDesejavelVenda(Double.parseDouble(det.getProd().getVProd()));
		produto.setValorMinimoVenda(Double.parseDouble(det.getProd().getVProd()));

		produto.setVisivelVendaMovel(false);

		return produto;
	}

	/**
	 * Writes the XML to the given path, replacing any existing file, using UTF-8
	 * encoding. Then returns the file's bytes. On failure it shows an alert and returns null.
	 */
	private byte[] criarArquivoXml(String xml, String endereco) {

		// The parent directory must already exist. The callers make sure of this with
		// verificaDiretorio.
		File arquivo = new File(endereco);

		try {

			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(arquivo), StandardCharsets.UTF_8));

			writer.write(xml);
			writer.flush();
			writer.close();

			System.out.println("Xml criado com sucesso!!!");

			// The file is read back so the header stores exactly the UTF-8 bytes on disk.
			return gerarBytes(arquivo);

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: \n" + Stack.getStack(e, null));
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		}

	}

	/**
	 * Sizes the buffer from File.length and reads until the buffer is full or the stream ends. Any
	 * read error returns null.
	 */
	public byte[] gerarBytes(File f) {

		try (InputStream is = new FileInputStream(f)) {

			// Get the size of the file
			long length = f.length();

			byte[] bytes = new byte[(int) length];

			// Read in the bytes
			int offset = 0;
			int numRead = 0;

			// read can return fewer bytes than asked, so the offset builds up across calls. A
			// result of -1 at end of stream stops the loop.
			while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}

			return bytes;

		} catch (Exception e) {
			return null;
		}

	}

    /**
     * Creates the directory with any missing parents. The mkdirs result is ignored, so a failure
     * shows up later when the XML file is written.
     */
    private void verificaDiretorio(String dir)
    {
        File diretorio = new File(dir);

        if (!diretorio.exists())
            diretorio.mkdirs();
    }

}
