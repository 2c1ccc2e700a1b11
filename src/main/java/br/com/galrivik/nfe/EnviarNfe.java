/*
 * Builds a model 55 NF-e from an NfeCabecalho and its items, then either shows a DANFE preview
 * without fiscal value or sends the note through the NF-e library, polls for the receipt, stores
 * the authorized XML and saves the last note number used. iniciarVariaveis zeroes the header's
 * running totals. preencheProduto and preencheImposto add each item's rounded amounts into those
 * totals, and preencheTotal, preenchePag and preencheInfAdic read them afterwards, so the filler
 * order inside enviar matters. The static fields (config, estados, tiposFinalidadesNfes,
 * totalAproveitamantoCreditoIcms) are shared by every instance and are reset by iniciarVariaveis.
 * A rejection with status 778 swaps the flagged item's NCM and calls enviar again. Any other
 * failure stores the rejected XML, shows the status, queries the note's situation and asks the IA
 * client for a suggestion.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.AmbienteEnum;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.dom.enuns.EstadosEnum;
import br.com.swconsultoria.nfe.dom.enuns.StatusEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEnderEmi;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEnviNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TIpi;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TRetEnviNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUfEmi;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TVeiculo;
import br.com.swconsultoria.nfe.schema_4.retConsReciNFe.TRetConsReciNFe;
import br.com.swconsultoria.nfe.util.ChaveUtil;
import br.com.swconsultoria.nfe.util.RetornoUtil;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.OpenAIClient;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaInteligenciaArtificial;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;

/**
 * Each instance handles one note. The instance fields carry the note, the access key and the send
 * and return objects from enviar into its helpers. The static fields are rewritten whenever a new
 * instance is built, because the static fillers below read them.
 */
public class EnviarNfe {

	/**
	 * Repository used only in the error path, to load the replacement NCM that is put on an item
	 * the return flags.
	 */
	private Ncms ncms;
	/**
	 * When true, enviar writes an unsigned preview XML and opens the DANFE without fiscal value.
	 * Nothing is transmitted and no number is saved.
	 */
	private boolean visualizar = false;
	private NfeCabecalho nfeCabecalho;
	/**
	 * Static so that the static preencheTransporte can resolve the vehicle's UF by id.
	 */
	private static Estados estados;
	/**
	 * Read by preencheIde, to decide whether to ask for referenced keys, and by preenchePag, to
	 * choose the payment type.
	 */
	private static TiposFinalidadesNfes tiposFinalidadesNfes;
	/**
	 * Result of the last receipt query. It is assigned only on the asynchronous path. The catch
	 * block in enviar reads its first protocol to pick between retry and error report.
	 */
	private TRetConsReciNFe retornoNfe;
	/**
	 * Access key from ChaveUtil. It is used as the infNFe Id and in the authorized file name, and
	 * its "NFe" text is removed before it is stored on the header.
	 */
	private String chave;
	private TEnviNFe enviNFe;
	/**
	 * Library configuration shared by the static fillers. It is replaced in iniciarVariaveis, and
	 * enviar sets its environment before preencheIde reads tpAmb from it.
	 */
	private static ConfiguracoesNfe config;
	/**
	 * Emission type code placed both in the access key and in ide.tpEmis. enviarContingencia may
	 * replace it with "7" before the key is built.
	 */
	private String tipoEmissao;
	private boolean contingencia = false;
	private VendaCabecalho vendaCabecalho;
	/**
	 * When true, enviar adds a cobr group with one duplicata per receivable of the sale.
	 */
	private boolean exibirDuplicatas;

	private NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();
	private static Contadores contadores = new Contadores();
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
	/**
	 * Reloaded by id after an authorization, so that only the note-number field is changed and
	 * saved.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;

	/**
	 * Shared "yyyy-MM-dd" formatter for lot fabrication and expiry dates and for duplicata due
	 * dates.
	 */
	private static SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Sum of vCredICMSSN over the CSOSN 101 items of the current note. preencheInfAdic appends the
	 * credit sentence when it is above zero, so it must be zeroed per note, which iniciarVariaveis
	 * does.
	 */
	private static Double totalAproveitamantoCreditoIcms = 0D;

	private AdministracaoEmpresas administracaoEmpresas = new AdministracaoEmpresas();
	private AdministracaoEmpresa administracaoEmpresa;

	/**
	 * Counts NCM replacements across recursive enviar calls. It is not reset by iniciarVariaveis,
	 * so the retry limit holds across the whole chain of retries.
	 */
	private int numeroTentativasNcmInvalido = 0;

	/**
	 * Stores the note and flags, then runs iniciarVariaveis at once, so totals are zero and config
	 * is loaded before enviar is called.
	 */
	public EnviarNfe(NfeCabecalho nfeCabecalho, VendaCabecalho vendaCabecalho, boolean visualizar,
			boolean contingencia, boolean exibirDuplicatas) {
		this.nfeCabecalho = nfeCabecalho;
		this.visualizar = visualizar;
		this.contingencia = contingencia;
		this.vendaCabecalho = vendaCabecalho;
		this.exibirDuplicatas = exibirDuplicatas;

		iniciarVariaveis();
	}

	/**
	 * Called from the constructor and again before each recursive NCM retry. Without the reset, a
	 * retry would add every item's amounts on top of the previous attempt's totals.
	 */
	private void iniciarVariaveis() {
		config = new ConfiguracoesNfe();
		ncms = new Ncms();
		estados = new Estados();
		tiposFinalidadesNfes = new TiposFinalidadesNfes();

		// These header totals are only ever increased with "+=" by preencheProduto and
		// preencheImposto, so they start at zero here.
		nfeCabecalho.setVProd(0D);
		nfeCabecalho.setVBC(0D);
		nfeCabecalho.setVIPI(0D);
		nfeCabecalho.setVICMS(0D);
		nfeCabecalho.setVPIS(0D);
		nfeCabecalho.setVCOFINS(0D);
		nfeCabecalho.setVBCST(0D);
		nfeCabecalho.setVST(0D);
		nfeCabecalho.setVDesc(0D);
		totalAproveitamantoCreditoIcms = 0D;

		try {
			// Loads the logged company's configuration. If it throws, an error dialog is shown and
			// config keeps the empty ConfiguracoesNfe created above, so later library calls run
			// with that object.
			config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(Logado.getEmpresa());
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		// Default emission type taken from the header. enviar may still switch it to contingency
		// before building the key.
		tipoEmissao = nfeCabecalho.getTipoFormaEmissaoNfe().getCodigo();
	}

	/**
	 * Entry point. It builds every group of the note in order, then previews, or sends and records
	 * the result. Every exception thrown inside the try ends in the single catch at the bottom.
	 */
	public void enviar() {

		// Runs before the key is built, because a contingency choice changes tipoEmissao, which is
		// part of the key and of ide.
		if (contingencia) {
			enviarContingencia();
		}

		// Header environment code "1" selects production and any other code selects homologation.
		// This must be set before preencheIde (tpAmb) and preencheDet (product description) read
		// config.
		if (nfeCabecalho.getTipoAmbienteNfe().getCodigo().equals("1")) {
			config.setAmbiente(AmbienteEnum.PRODUCAO);
		} else {
			config.setAmbiente(AmbienteEnum.HOMOLOGACAO);
		}
		try {

			// Clears any status left by a previous attempt, so that a failure recorded later does
			// not mix with an old one.
			nfeCabecalho.setStatusRetorno("");
			int numeroNfe = nfeCabecalho.getNumeroNota();
			// Keeps only the CNPJ digits for the key and emitente, for example
			// "11.222.333/0001-44" becomes "11222333000144".
			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
			// One timestamp is used for both the key and ide.dhEmi, so the two always agree.
			LocalDateTime dataEmissao = LocalDateTime.now();
			// Pads the header's random code to 8 digits with leading zeros, for example 4521
			// becomes "00004521".
			String cnf = ChaveUtil
					.completarComZerosAEsquerda(String.valueOf(nfeCabecalho.getCodigoNumericoAleatorio()), 8);
			String modelo = DocumentoEnum.NFE.getModelo();
			int serie = nfeCabecalho.getSerie();

			// Monta a Chave
			ChaveUtil chaveUtil = new ChaveUtil(
					EstadosEnum.getByCodigoIbge(Logado.getEmpresa().getEstado().getCodigo_estado()), cnpj, modelo, serie,
					numeroNfe, tipoEmissao, cnf, dataEmissao);
			// The key and its check digit come from the same ChaveUtil, and the digit is copied
			// into ide.cDV, so both must be read from this one instance.
			chave = chaveUtil.getChaveNF();
			String cdv = chaveUtil.getDigitoVerificador();

			// InfNfe
			TNFe.InfNFe infNFe = new TNFe.InfNFe();
			infNFe.setId(chave);
			infNFe.setVersao("4.00");
			// Informações da Nota/Serie/Emissão...
			infNFe.setIde(preencheIde(cnf, numeroNfe, tipoEmissao, modelo, serie, cdv, dataEmissao, nfeCabecalho));
			// Informações do Emitente
			infNFe.setEmit(preencheEmitente(cnpj, nfeCabecalho));

			Contador contador = contadores.buscarPrimeiro();
			// Autoriza o acesso ao XML para o CNPJ informado na nota, caso exista
			if (StringUtils.isNotBlank(nfeCabecalho.getAutXml())) {
				// The header's authorized CNPJ is added first, with punctuation stripped.
				TNFe.InfNFe.AutXML autXML = new TNFe.InfNFe.AutXML();
				autXML.setCNPJ(nfeCabecalho.getAutXml().replace(".", "").replace("-", "").replace("/", ""));
				infNFe.getAutXML().add(autXML);
			}
			// With a contador that has a CPF or CNPJ, that contador is authorized. Otherwise,
			// including when no contador exists, the fixed CNPJ below is added instead.
			if (contador != null) {
				// Verifica se existe CPF ou CNPJ na tabela Contador
				if (StringUtils.isNotBlank(contador.getCpf()) || StringUtils.isNotBlank(contador.getCnpj())) {
					infNFe.getAutXML().add(preencheAutXml(contador));
				} else {
					// Adiciona o CNPJ base do sistema
					TNFe.InfNFe.AutXML autXML = new TNFe.InfNFe.AutXML();
					autXML.setCNPJ("13937073000156");
					infNFe.getAutXML().add(autXML);

				}
			} else {
				// Adiciona o CNPJ base do sistema
				TNFe.InfNFe.AutXML autXML = new TNFe.InfNFe.AutXML();
				autXML.setCNPJ("13937073000156");
				infNFe.getAutXML().add(autXML);
			}

			// Company option that adds one more fixed CNPJ to the authorized list.
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getIncluirCnpjDaANMDF()) {
				// Adiciona o CNPJ da ANMDF
				TNFe.InfNFe.AutXML autXML_ANMDF = new TNFe.InfNFe.AutXML();
				autXML_ANMDF.setCNPJ("29406625000130");
				infNFe.getAutXML().add(autXML_ANMDF);
			}
			// Informações do Destinatario... Tipo de venda
			infNFe.setDest(preencheDestinatario(nfeCabecalho));
			// Itens da Nota
			infNFe.getDet().addAll(preencheDet(nfeCabecalho.getNfeDetalheList(), config.getAmbiente(), nfeCabecalho));
			// Total...
			infNFe.setTotal(preencheTotal(nfeCabecalho));
			// Transporte...
			infNFe.setTransp(preencheTransporte(nfeCabecalho));
			// Pagamento
			infNFe.setPag(preenchePag(nfeCabecalho));
			// Cobrança
			if (exibirDuplicatas) {
				// preencheCobr is only called when duplicatas are requested, so the note otherwise
				// has no cobr group.
				infNFe.setCobr(preencheCobr(vendaCabecalho));
			}
			// Informações Adicionais
			infNFe.setInfAdic(preencheInfAdic(nfeCabecalho));

			// Gerando a NFe
			TNFe nfe = new TNFe();
			// The fillers above must keep their order. preencheDet fills the header totals that
			// preencheTotal and preenchePag read, and the CSOSN 101 credit that preencheInfAdic
			// reads, so moving any of those calls before preencheDet would emit zero totals.
			nfe.setInfNFe(infNFe);
			// Processo de Envio da NFe
			enviNFe = new TEnviNFe();
			enviNFe.setVersao("4.00");
			// A single-note lot with id "1". indSinc "0" asks for asynchronous processing, which
			// is why the receipt polling below exists.
			enviNFe.setIdLote("1");
			// Envio Assincrono
			enviNFe.setIndSinc("0");
			enviNFe.getNFe().add(nfe);
			// Preview path. The unsigned note is written to a fixed file per operating system and
			// opened as a DANFE without fiscal value. criarArquivoXml also copies the bytes into
			// the header's xml.
			if (visualizar) {
				// visualizar nota fiscal pela função visualizar
				String xmlPrevia = XmlNfeUtil.objectToXml(enviNFe.getNFe().get(0));
				// Any result of retornarSistema other than "linux" or "mac os x" takes the Windows
				// path below.
				System.out.println("SAIDA: " + xmlPrevia);
				File f;
				// LINUX
				if (OSValidator.retornarSistema().equals("linux")
						|| OSValidator.retornarSistema().equals("mac os x")) {
					f = criarArquivoXml(xmlPrevia, "/opt/GalriVik/nfe/visualizacao.xml");
					Imprimir imprimir = new Imprimir();
					imprimir.visualizarDanf55SemValorFiscal(f);
				} else {
					// WINDOWS
					f = criarArquivoXml(xmlPrevia, "c:\\GalriVik\\nfe\\visualizacao.xml");
					Imprimir imprimir = new Imprimir();
					imprimir.visualizarDanf55SemValorFiscal(f);
				}

			} else {
				// Monta e Envia a NFe
				enviNFe = Nfe.montaNfe(config, enviNFe, Logado.getEmpresa().getNfeConfiguracaoPadrao().isVerificaXmlAntesEnviar());

				TRetEnviNFe retorno = null;
				// enviNFe now holds the lot returned by montaNfe, which received the company's
				// verify-before-send setting as its validation flag. The reply is either a receipt
				// to poll or a direct protocol.
				retorno = Nfe.enviarNfe(config, enviNFe, DocumentoEnum.NFE);

				// A receipt number means the lot is processed later. It is stored on the header
				// and used to poll for the protocol.
				if (RetornoUtil.isRetornoAssincrono(retorno)) {
					String reciboNfeAssincrono = retorno.getInfRec().getNRec();
					nfeCabecalho.setReciboNfeAssincrono(reciboNfeAssincrono);
					retornoNfe = null;

					// Polls at most 15 times and sleeps 5 seconds after each "lote em
					// processamento" answer, so it can wait up to about 75 seconds. Any other
					// status ends the loop early.
					int tentativa = 0;
					while (tentativa < 15) {
						retornoNfe = Nfe.consultaRecibo(config, reciboNfeAssincrono, DocumentoEnum.NFE);
						if (retornoNfe.getCStat().equals(StatusEnum.LOTE_EM_PROCESSAMENTO.getCodigo())) {
							System.out.println("INFO: Lote Em Processamento, vai tentar novamente apos 5 segundos.");
							Thread.sleep(5000);
						} else {
							break;
						}
						tentativa++;
					}

					// Valida se houve Erro...
					RetornoUtil.validaAssincrono(retornoNfe);

					// Salva retorno para banco de dados
					nfeCabecalho.setStatusRetorno("Status: "
							+ retornoNfe.getProtNFe().get(0).getInfProt().getCStat() + " - "
							+ retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());

					// Reaching this point means validaAssincrono did not throw, so the first
					// protocol is the authorized one whose status was just saved.
					System.out.println();
					System.out.println("# Status: " + retornoNfe.getProtNFe().get(0).getInfProt().getCStat() + " - "
							+ retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
					System.out
							.println("# Protocolo: " + retornoNfe.getProtNFe().get(0).getInfProt().getNProt());

					// Adicionando Processo de Envio e o Resultado da NFe ao XML e salva em
					// pasta autorizada
					String retornoXmlProtocolado = XmlNfeUtil.criaNfeProc(enviNFe,
							retornoNfe.getProtNFe().get(0));
					// criaNfeProc joins the sent lot and the first protocol into the nfeProc XML
					// that is stored below.
					System.out.println("XML Final: " + retornoXmlProtocolado);

					// The authorized XML goes into a folder per CNPJ. verificaDiretorio creates
					// the folder first because FileWriter does not create missing parent folders.
					// The Windows base folder here differs from the one used for preview and error
					// files.
					if (OSValidator.retornarSistema().equals("linux")
							|| OSValidator.retornarSistema().equals("mac os x")) {
						verificaDiretorio("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "")
								.replace("-", "").replace("/", "") + "/autorizado/");
						criarArquivoXml(retornoXmlProtocolado, "/opt/GalriVik/nfe/recebido/"
								+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
								+ "/autorizado/" + chave + "-" + "nfe.xml");
					} else {
						verificaDiretorio("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "")
								.replace("-", "").replace("/", "") + "\\autorizado\\");
						criarArquivoXml(retornoXmlProtocolado, "c:\\VelejarSoftware\\nfe\\recebido\\"
								+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
								+ "\\autorizado\\" + chave + "-" + "nfe.xml");
					}

					// Salva nota fiscal autorizada no banco de dados
					nfeCabecalho.setAutorizada(true);
					// The key is stored without its "NFe" text, together with the protocol number.
					nfeCabecalho.setChaveAcessoNfe(chave.replace("NFe", ""));
					nfeCabecalho.setProtocoloNfe(retornoNfe.getProtNFe().get(0).getInfProt().getNProt());
					// guardarSilencioso returns the saved header, and it is reassigned so the
					// numbering below reads the stored object.
					nfeCabecalho = nfesCabecalhos.guardarSilencioso(nfeCabecalho);

					// Atualiza a numeração nota fiscal no servidor e no Mysql
					if (nfeCabecalho.getTipoAmbienteNfe().getCodigo().equals("1")) {
						// In production the company's web-server record optionally gets the number
						// too. The local configuration is updated in both environments, each in
						// its own field.
						if (Logado.getEmpresa().getNfeConfiguracaoPadrao().isNumeracaoNfeServidorWeb()) {
							// Atualiza o numero no servidor
							administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
							administracaoEmpresa.setNumeroNotaNfeProducao(nfeCabecalho.getNumeroNota());
							administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
						}

						// Atualiza o numero no Mysql
						nfeConfiguracaoPadrao = configuracoesPadroesNfes
								.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
						// Reloaded by id and saved with only the production number changed.
						nfeConfiguracaoPadrao.setNumeroNotaNfeProducao(nfeCabecalho.getNumeroNota());
						configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
					} else {
						nfeConfiguracaoPadrao = configuracoesPadroesNfes
								.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
						// Homologation notes only update the local homologation number.
						nfeConfiguracaoPadrao.setNumeroNotaNfeHomologacao(nfeCabecalho.getNumeroNota());
						configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
					}

				} else {
					// Valida se houve Erro...
					RetornoUtil.validaSincrono(retorno);
					// Synchronous path. The protocol is validated and printed, but this branch
					// neither saves the header nor updates any note number.
					System.out.println();

					System.out.println("# Status: "
							+ retorno.getProtNFe().getInfProt().getCStat() + " - "
							+ retorno.getProtNFe().getInfProt().getXMotivo());
					System.out.println(
							"# Protocolo: " + retorno.getProtNFe().getInfProt().getNProt());

					// Adicionando Processo de Envio e o Resultado da NFe ao XML
					System.out.println("# Xml Final :" + XmlNfeUtil.criaNfeProc(enviNFe,
							retorno.getProtNFe()));
				}
			}
		} catch (Exception e) {
			// retornoNfe is set only on the asynchronous path, so the decision below rests on its
			// first protocol. Status "100" does nothing more here, status "778" starts the NCM
			// retry, and any other status records the failure. Any exception raised while handling
			// is shown through the inner catch.
			try {

				// ENVIA NOVAMENTE A NOTA FISCAL APOS ALTERAR O NCM
				if (retornoNfe.getProtNFe().get(0).getInfProt().getCStat().equals("100")) {
				} else if (retornoNfe.getProtNFe().get(0).getInfProt().getCStat().equals("778")) {
					// Each retry replaces one NCM and increments the counter, so a note with 3
					// items is sent again at most 3 times.
					if (numeroTentativasNcmInvalido < nfeCabecalho.getNfeDetalheList().size()) {
						Produtos produtos = new Produtos();
						String texto = retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo();
						// The item number is read from the motivo text. For example, "... nItem:2
						// .." yields "2", and list position 1 is changed.
						String regex = "nItem:(\\d+)";
						Pattern pattern = Pattern.compile(regex);
						Matcher matcher = pattern.matcher(texto);

						if (matcher.find()) {
							String nItem = matcher.group(1);
							System.out.println("O item com NCM invalido é o da posição: " + nItem);
							// Takes the first NCM whose code is "00000000" as the replacement.
							Ncm ncm = ncms.porCod("00000000").get(0);
							Integer posicao = Integer.parseInt(nItem);

							/* Faz a alteração do NCM no produto (nItem começa em 1) */
							nfeCabecalho.getNfeDetalheList().get(posicao - 1).getProduto().setNcm(ncm);
							// nItem counts from 1 while the list counts from 0, hence posicao - 1.
							// The product is saved, so the new NCM stays on it for later notes as
							// well.
							produtos.guardarSemConfrimacao(nfeCabecalho.getNfeDetalheList().get(posicao - 1).getProduto());
							numeroTentativasNcmInvalido = numeroTentativasNcmInvalido + 1;

							/* Tenta reenviar a nota fiscal com o NCM alterado */
							iniciarVariaveis();
							// iniciarVariaveis, which runs just before, resets totals and config,
							// then this whole send runs again recursively. When it returns,
							// control continues to the error dialog at the end of this catch.
							enviar();
						} else {
							System.out.println("nItem não encontrado na string.");
						}
					}

				} else {
					// Salva no Banco de Dados: [valor: chave SemVersaoNfe]
					nfeCabecalho.setStatusRetorno("Status: "
							+ retornoNfe.getProtNFe().get(0).getInfProt().getCStat() + " - "
							+ retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
					// The rejection status, key and authorized=false stay on the header object.
					// This block does not save the header itself.
					nfeCabecalho.setChaveAcessoNfe(chave.replace("NFe", ""));
					// Next, the rejected nfeProc is written to a fixed "ultimo_erro" file per
					// operating system, replacing any earlier one. criarArquivoXml also copies it
					// into the header's xml.
					nfeCabecalho.setAutorizada(false);

					// GRAVA O XML AINDA QUE COM ERRO
					try {
						// LINUX
						if (OSValidator.retornarSistema().equals("linux")
								|| OSValidator.retornarSistema().equals("mac os x")) {
							// ARQUIVO DO ULTIMO ERRO
							criarArquivoXml(XmlNfeUtil.criaNfeProc(enviNFe, retornoNfe.getProtNFe().get(0)),
									"/opt/GalriVik/nfe/ultimo_erro" + "-" + "nfe.xml");
						} else {
							// WINDOWS
							criarArquivoXml(XmlNfeUtil.criaNfeProc(enviNFe, retornoNfe.getProtNFe().get(0)),
									"c:\\GalriVik\\nfe\\ultimo_erro" + "-" + "nfe.xml");
						}

					} catch (Exception e2) {
						// Shown when the error XML could not be built or written, and it reports
						// the outer exception's stack.
						AlertaErro atencao = new AlertaErro();
						atencao.setTpMensagem("Erro: " + Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}

					// Mostrar ao usuario o erro acontecido, com nota vinculado a ele
					AlertaErro atencao = new AlertaErro();
					// Modal dialog with the SEFAZ status and motivo. After it closes, the note's
					// situation is queried and the IA client is asked about the error.
					atencao.setTpMensagem("Status:" + retornoNfe.getProtNFe().get(0).getInfProt().getCStat()
							+ " - Motivo:" + retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					// consultaSituacaoNfe and the IA request run only on this non-778 rejection
					// branch and only after the user closes this dialog.
					atencao.setVisible(true);

					// Consulta se a NF-e foi aceita ou não
					consultaSituacaoNfe();

					// Pede à IA uma sugestão de solução para o erro
					solucionarProblemaComOni("Status:" + retornoNfe.getProtNFe().get(0).getInfProt().getCStat()
							+ " - Motivo:" + retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo(),
							XmlNfeUtil.criaNfeProc(enviNFe, retornoNfe.getProtNFe().get(0)));

				}

			} catch (Exception e2) {
				// Any exception inside the handling above, such as retornoNfe not having been set,
				// ends here with only its message shown.
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem(e2.getMessage());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			// Runs after every branch of the handling above, including after a recursive retry has
			// returned, and shows the message of the exception that entered this catch.
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(e.getMessage());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			// Logs both stack formats to standard error for support.
			System.err.println();
			System.err.println("# Erro: " + e.getMessage());
			System.err.println("# Erro: " + Stack.getStack(e, null));
			System.err.println("# Erro: " + getStack(e));
		}
	}

	// Informações da Nota/Serie/Emissão...
	private static TNFe.InfNFe.Ide preencheIde(String cnf, int numeroNfe, String tipoEmissao, String modelo, int serie,
			String cDv, LocalDateTime dataEmissao, NfeCabecalho nfeCabecalho) throws NfeException {
		// Fills the ide group from the header, the logged company and the static config. The
		// dhEmi, cDV and tpEmis values given by enviar must match the ones used in the key.
		// Because enviar calls this on every attempt, the referenced-key prompt below appears
		// again on each NCM retry.
		TNFe.InfNFe.Ide ide = new TNFe.InfNFe.Ide();

		// Código do Estado da Empresa Emissora
		ide.setCUF(Logado.getEmpresa().getEstado().getCodigo_estado());
		// cNF is the same 8-digit code that went into the key.
		ide.setCNF(cnf);

		// Descrição da natureza de operação
		ide.setNatOp(retirarAcentos(nfeCabecalho.getTipoNaturezaOperacaoNfe().getDescricao()));
		// Modelo do documento 55 = NFE
		ide.setMod("55");
		// Serie and number are written as plain decimal strings, for example 1 and 123 become "1"
		// and "123".
		ide.setSerie(String.valueOf(serie));
		ide.setNNF(String.valueOf(numeroNfe));
		// The library formats the emission timestamp into the schema's date-time text.
		ide.setDhEmi(XmlNfeUtil.dataNfe(dataEmissao));
		// DATA SAIDA/ENTRADA DO PRODUTO
		if (nfeCabecalho.getDataHoraSaidaEntrada() != null) {
			// converteDataHora adds a fixed "-03:00" offset to the header's local date and time.
			ide.setDhSaiEnt(converteDataHora(nfeCabecalho.getDataHoraSaidaEntrada()));
		} else {
			// Sem data de saída/entrada, usa a data de emissão
			ide.setDhSaiEnt(ide.getDhEmi());
		}

		// Tipo de Saida do documento 1 = saida, 0 = entrada
		ide.setTpNF(nfeCabecalho.getTipoDocumentoNfe().getCodigo());

		// Identificador de Local de Destino 1 = Interna, 2 = interestadual, 3 =
		// exterior
		// PEGA A UF DO CLIENTE PARA VERIFICAR SE É INTERESTADUAL OU ESTADUAL
		ide.setIdDest(idDestino(nfeCabecalho));

		// Cidade de Ocorrencia
		ide.setCMunFG(codMunFg(Logado.getEmpresa().getCidade()));

		// Tipo de Impressão do DANFE
		ide.setTpImp(nfeCabecalho.getTipoImpressaoDanfNfe().getCodigo());

		// tipoEmissao Normal|Contingencia
		ide.setTpEmis(tipoEmissao);
		// Digito Verificador da Chave de Acesso
		ide.setCDV(cDv);

		// Ambiente
		// 1 = Produção
		// 2 = Homologação
		ide.setTpAmb(config.getAmbiente().getCodigo());

		// FinNFe = Finalidade da emissão da NFe
		// 1 - NFe normal
		// 2 - NFe complementar
		// 3 - NFe de ajuste
		// 4 - Devolução de mercadoria
		ide.setFinNFe(nfeCabecalho.getTipoFinalidadeNfe().getCodigo());

		// Indicador de consumidor final: 0 = Não, 1 = Consumidor final
		ide.setIndFinal("1");

		// Indicador de presença do COMPRADOR 0 = NÃO SE APLICA, 1 = OPERAÇÃO
		// PRESENCIAL,
		ide.setIndPres("1");

		// Processo de Emissão 0 = Própio aplicativo
		ide.setProcEmi("0");

		// Versão do Aplicativo
		ide.setVerProc("1.0");

		// Finalidade codes other than "1" ask the user for referenced keys separated by ";". For
		// example, " 111;22a;333" becomes "111;22a;333". "22a" is dropped as non-numeric, and
		// "111" and "333" each trigger the 44-digit warning, so no NFref is added.
		if (!tiposFinalidadesNfes.porId(nfeCabecalho.getTipoFinalidadeNfe().getId()).getCodigo().equals("1")) {
			String numeros = JOptionPane.showInputDialog(null, "Informe as chaves Ref da NF-e separenado com ';'",
					"Chave da NF-e").replace(" ", "");
			List<String> listaNumeros = new ArrayList<>();
			String[] partes = numeros.split(";");

			for (String parte : partes) {
				if (parte.matches("\\d+")) {
					// Se forem apenas caracteres numéricos, adiciona à lista
					listaNumeros.add(parte);
				}
			}

			// Adiciona as chaves referenciadas válidas
			for (String numero : listaNumeros) {
				System.out.println("chave: " + numero);
				// Only all-digit entries of exactly 44 characters become NFref. Shorter or longer
				// ones only produce a warning dialog, and building continues.
				if (numero.length() == 44) {
					TNFe.InfNFe.Ide.NFref nfRef = new TNFe.InfNFe.Ide.NFref();
					nfRef.setRefNFe(numero);
					ide.getNFref().add(nfRef);
				} else {
					JOptionPane.showMessageDialog(null, "Atenção a chave Ref: " + numero
							+ " da nf-e deve contar 44 digitos. A chave informada contem " + numero.length());
				}
			}
		}

		return ide;
	}

	// Informações do Emitente
	private static TNFe.InfNFe.Emit preencheEmitente(String cnpj, NfeCabecalho nfeCabecalho) {
		// Fills the emitente from the logged company. Text is stripped of accents and extra
		// whitespace, and codes are stripped of punctuation.
		TNFe.InfNFe.Emit emit = new TNFe.InfNFe.Emit();
		emit.setCNPJ(cnpj);

		// Nome da empresa emissora
		String razaoSocial = Logado.getEmpresa().getRazaoSocial();
		emit.setXNome(retirarAcentos(razaoSocial));

		TEnderEmi enderEmit = new TEnderEmi();
		enderEmit.setXLgr(retirarAcentos(retirarEspacosInicioFinalDuplos(Logado.getEmpresa().getEndereco())));
		enderEmit.setNro(retirarEspacosInicioFinalDuplos(Logado.getEmpresa().getEnderecoNumero()));

		if (Logado.getEmpresa().getComplemento() != null) {
			enderEmit.setXCpl(retirarAcentos(retirarEspacosInicioFinalDuplos(Logado.getEmpresa().getComplemento())));
		}

		// The bairro is cut to 50 characters after cleaning.
		enderEmit.setXBairro(
				StringUtil.limitaString(retirarAcentos(retirarEspacosInicioFinalDuplos(Logado.getEmpresa().getBairro())),
						50));
		// The city code is the IBGE code reloaded from the Cidades repository, not a value read
		// from the company object.
		enderEmit.setCMun(codMunFg(Logado.getEmpresa().getCidade()));

		enderEmit.setXMun(retirarAcentos(Logado.getEmpresa().getCidade().getNome_cidade()));
		enderEmit.setUF(TUfEmi.valueOf(Logado.getEmpresa().getEstado().getUf_estado()));

		// The CEP keeps digits only, for example "01234-567" becomes "01234567".
		enderEmit.setCEP(Logado.getEmpresa().getCep().replace(".", "").replace("-", ""));
		// CODIGO DO BRASIL
		enderEmit.setCPais("1058");
		enderEmit.setXPais("Brasil");

		// The phone drops parentheses, spaces, dashes, dots and the letter x, leaving only the
		// digits when the stored number uses those separators.
		enderEmit.setFone(Logado.getEmpresa().getTelefone1().replace("(", "").replace(")", "").replace(" ", "")
				.replace("-", "").replace(".", "").replace("x", ""));

		emit.setEnderEmit(enderEmit);

		// isNotBlank already returns false for null, so the IE is written only when it has
		// non-space text, with dots and dashes removed.
		if (StringUtils.isNotBlank(Logado.getEmpresa().getInscricaoEstadual())
				&& Logado.getEmpresa().getInscricaoEstadual() != null) {
			emit.setIE(Logado.getEmpresa().getInscricaoEstadual().replace(".", "").replace("-", ""));
		}
		// The CRT comes from the header's regime type code.
		emit.setCRT(nfeCabecalho.getTipoRegimeTributario().getCodigo());

		return emit;
	}

	// PERMISSÃO PARA ACESSAR O XML AUTORIZADO DA NF-E
	private static TNFe.InfNFe.AutXML preencheAutXml(Contador contador) {
		// Fills CNPJ and CPF independently, so a contador that has both gets both set on the same
		// entry.
		TNFe.InfNFe.AutXML autXML = new TNFe.InfNFe.AutXML();
		if (StringUtils.isNotBlank(contador.getCnpj())) {
			autXML.setCNPJ(contador.getCnpj().replace(".", "").replace("-", "").replace("/", ""));
		}
		if (StringUtils.isNotBlank(contador.getCpf())) {
			autXML.setCPF(contador.getCpf().replace(".", "").replace("-", ""));
		}
		return autXML;
	}

	// Informações adicionais
	private static TNFe.InfNFe.InfAdic preencheInfAdic(NfeCabecalho nfeCabecalho) {
		// This first cleaned value is used only for the empty test. The non-empty text is cleaned
		// again below, with stripping applied before accent removal.
		String obs = nfeCabecalho.getInfAdicionais() == null ? null
				: retirarEspacosInicioFinalDuplos(retirarAcentos(nfeCabecalho.getInfAdicionais()));

		TNFe.InfNFe.InfAdic infAdic = new TNFe.InfNFe.InfAdic();
		// CASO A OBSERVAÇÃO SEJA VAZIA, O SISTEMA IRA COLOCAR A OBSERVAÇÃO INICIAL
		if (StringUtils.isEmpty(obs)) {
			// When the header has no additional information, this fixed declaration text is used.
			obs = "DOCUMENTO EMITIDO POR ME OU EPP OPTANTE PELO SIMPLES NACIONAL; "
					+ "TRANSPORTE DE CARGA PROPRIA VALOR DO FRETE INCLUSO NO PRECO DA MERCADORIA;";
		} else {
			obs = retirarAcentos(retirarEspacosInicioFinalDuplos(nfeCabecalho.getInfAdicionais()));
		}

		if (totalAproveitamantoCreditoIcms > 0) {
			// Appends the summed CSOSN 101 credit with two decimals, for example 37.5 becomes
			// "37.50". The value is only filled after preencheDet has run.
			obs = obs + " PERMITE O APROVEITAMENTO DO CRÉDITO DE ICMS NO VALOR DE R$ "
					+ arredondarToString(totalAproveitamantoCreditoIcms) + ", NOS TERMOS DO ART. 23 DA LC 123/2006;";
		}

		infAdic.setInfCpl(obs);

		return infAdic;
	}

	// Informações do DESTINATÁRIO
	private static TNFe.InfNFe.Dest preencheDestinatario(NfeCabecalho nfeCabecalho) {
		// Identifies the recipient by CNPJ for JURIDICA and by CPF for FISICA. A non-blank IE sets
		// indIEDest "1" with the IE, otherwise indIEDest is "9".
		TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();

		if (nfeCabecalho.getTipoPessoa().equals(TipoPassoa.JURIDICA)) {
			dest.setCNPJ(nfeCabecalho.getCnpj().replace(".", "").replace("/", "").replace("-", ""));
			if (StringUtils.isNotBlank(nfeCabecalho.getInscricaoEstadual())
					&& nfeCabecalho.getInscricaoEstadual() != null) {
				dest.setIndIEDest("1"); // Indicador da IE do destinatário 1=Contribuinte ICMS 2=Contribuinte isento de
										// Inscrição 9=Não Contribuinte
				dest.setIE(nfeCabecalho.getInscricaoEstadual().replace(".", "").replace("-", ""));
			} else {
				dest.setIndIEDest("9");
			}
		}

		if (nfeCabecalho.getTipoPessoa().equals(TipoPassoa.FISICA)) {
			dest.setCPF(nfeCabecalho.getCpf().replace(".", "").replace("-", ""));
			if (StringUtils.isNotBlank(nfeCabecalho.getInscricaoEstadual())
					&& nfeCabecalho.getInscricaoEstadual() != null) {
				dest.setIndIEDest("1"); // Indicador da IE do destinatário 1=Contribuinte ICMS 2=Contribuinte isento de
										// Inscrição 9=Não Contribuinte
				dest.setIE(nfeCabecalho.getInscricaoEstadual().replace(".", "").replace("-", ""));
			} else {
				dest.setIndIEDest("9");
			}
		}

		// Only production notes carry the recipient's real name. Homologation uses the fixed text
		// below.
		if (nfeCabecalho.getTipoAmbienteNfe().getCodigo().equals("1")) {
			String xnomeDestinatario = nfeCabecalho.getRazaoSocial().replace("  ", "");
			xnomeDestinatario = retirarAcentos(xnomeDestinatario);
			dest.setXNome(retirarEspacosInicioFinalDuplos(xnomeDestinatario));
		} else {
			dest.setXNome("NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
		}

		TEndereco enderDest = new TEndereco();
		enderDest.setXLgr(
				retirarAcentos(retirarEspacosInicioFinalDuplos(nfeCabecalho.getEndereco().replace("  ", ""))));

		// A blank or null street number is sent as "SN".
		if (nfeCabecalho.getEnderecoNumero() != null && StringUtils.isNotBlank(nfeCabecalho.getEnderecoNumero())) {
			enderDest.setNro(retirarEspacosInicioFinalDuplos(nfeCabecalho.getEnderecoNumero()));
		} else {
			enderDest.setNro("SN");
		}
		// The bairro is cut to 50 characters after cleaning, the same as the emitente's.
		enderDest.setXBairro(StringUtil.limitaString(retirarAcentos(retirarEspacosInicioFinalDuplos(nfeCabecalho.getBairro().replace("  ", ""))), 50));

		// The city code is the IBGE code of the client's registered city. The name and UF below
		// come from the header's own text fields.
		enderDest.setCMun(codMunFg(nfeCabecalho.getCliente().getCidadeId()));
		enderDest.setXMun(retirarAcentos(nfeCabecalho.getCidade()));
		// TUf.valueOf requires the header's UF text to match a constant name exactly, otherwise it
		// throws and enviar ends in its catch.
		enderDest.setUF(TUf.valueOf(nfeCabecalho.getUf()));
		enderDest.setCEP(nfeCabecalho.getCep().replace(".", "").replace("-", ""));
		enderDest.setCPais("1058");
		enderDest.setXPais("Brasil");

		// A note without a recipient phone takes the company's phone instead, stripped the same
		// way.
		if (nfeCabecalho.getTelefone1() != null && !nfeCabecalho.getTelefone1().equals("")) {
			String tel01 = nfeCabecalho.getTelefone1().replace("(", "").replace(")", "").replace(" ", "")
					.replace("-", "").replace(".", "").replace("x", "");
			if (StringUtils.isNotBlank(tel01)) {
				enderDest.setFone(tel01);
			}
		} else {
			String tel01 = Logado.getEmpresa().getTelefone1().replace("(", "").replace(")", "").replace(" ", "")
					.replace("-", "").replace(".", "").replace("x", "");
			if (StringUtils.isNotBlank(tel01)) {
				enderDest.setFone(tel01);
			}
		}

		dest.setEnderDest(enderDest);

		// The email is sent only when it is not blank, after removing accents and extra
		// whitespace.
		if (StringUtils.isNotBlank(nfeCabecalho.getEmail())) {
			String email = retirarAcentos(nfeCabecalho.getEmail());
			dest.setEmail(retirarEspacosInicioFinalDuplos(email));
		}

		return dest;
	}

	// Itens da Nota
	private static List<TNFe.InfNFe.Det> preencheDet(List<NfeDetalhe> nfeDetalhesList, AmbienteEnum ambienteEnum,
			NfeCabecalho nfeCabecalho) {

		// Builds one det per NfeDetalhe in list order, with nItem from 1. The 778 retry maps nItem
		// back to this list position, so the order must not change between the build and the
		// retry.
		List<TNFe.InfNFe.Det> listDet = new ArrayList<>();

		for (int i = 0; i < nfeDetalhesList.size(); i++) {
			TNFe.InfNFe.Det det = new TNFe.InfNFe.Det();
			det.setNItem(String.valueOf(i + 1));
			det.setProd(preencheProduto(nfeDetalhesList.get(i), ambienteEnum, nfeCabecalho));
			// Insere Detalhes do Produtos na NFe
			if (Logado.getEmpresa().getDetalhesProdutoInclusoNfe()) {
				// Product details become infAdProd only when the company option is on.
				// preencheImposto replaces this text for CSOSN 201 and 202 items.
				if (nfeDetalhesList.get(i).getProduto().getDetalhes() != null) {
					det.setInfAdProd(retirarEspacosInicioFinalDuplos(
							retirarAcentos(nfeDetalhesList.get(i).getProduto().getDetalhes())));
				}
			}

			// Taxes are filled after the product, and det is passed in so that the ST branches can
			// replace infAdProd.
			det.setImposto(preencheImposto(nfeDetalhesList.get(i), nfeCabecalho, det));

			listDet.add(det);
		}

		return listDet;
	}

	// Itens - Produto da Nota
	private static TNFe.InfNFe.Det.Prod preencheProduto(NfeDetalhe nfeDetalhe, AmbienteEnum ambienteEnum,
			NfeCabecalho nfeCabecalho) {
		// Fills the prod group and adds its rounded value, discount and other-expense amounts into
		// the header's running totals.
		TNFe.InfNFe.Det.Prod prod = new TNFe.InfNFe.Det.Prod();

		prod.setCProd(nfeDetalhe.getCodigo().replace(" ", ""));
		prod.setCEAN("SEM GTIN");
		if (ambienteEnum.equals(AmbienteEnum.PRODUCAO)) {
			prod.setXProd(retirarEspacosInicioFinalDuplos(retirarAcentos(nfeDetalhe.getDescricao())));
		} else {
			// Homologation notes replace every product description with this fixed text.
			prod.setXProd("NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
		}
		prod.setNCM(nfeDetalhe.getNcmString());

		// CEST CODIGO SEFAZ PARA SUBSTITUIÇÃO TRIBUTARIA
		if (nfeDetalhe.getCestString() != null) {
			// Dots are removed from the CEST. When the item has none, a fixed default code is
			// used.
			prod.setCEST(nfeDetalhe.getCestString().replace(".", ""));
		} else {
			prod.setCEST("1705300");
		}

		// Indicador de Escala Relevante S para ESCALA RELEVANTE
		prod.setIndEscala("S");

		prod.setCFOP(nfeDetalhe.getCfopString());
		prod.setUCom(nfeDetalhe.getUnidadeComercial());
		// String.format follows the default locale, which may write a comma, so the comma is
		// turned into a dot. For example, 2.5 gives "2,5000" and then "2.5000".
		prod.setQCom(String.format("%.4f", nfeDetalhe.getQuantidadeComercial()).replace(",", "."));
		prod.setVUnCom(String.format("%.4f", nfeDetalhe.getValorUnitarioComercial()).replace(",", "."));
		prod.setUTrib(nfeDetalhe.getUnidadeTributaria());
		prod.setQTrib(String.format("%.4f", nfeDetalhe.getQuantidadeTributaria()).replace(",", "."));
		prod.setVUnTrib(String.format("%.4f", nfeDetalhe.getValorUnitarioTributario()).replace(",", "."));

		Double v = nfeDetalhe.getValorUnitarioComercial();
		Double q = nfeDetalhe.getQuantidadeComercial();
		// vProd is unit value times quantity rounded to 2 decimals, for example 1.99 × 3 gives
		// "5.97". The header total adds that same rounded string, so the total equals the sum of
		// the item values.
		prod.setVProd(arredondarToString((v * q)));
		nfeCabecalho.setVProd(nfeCabecalho.getVProd() + Double.parseDouble(arredondarToString((v * q))));

		prod.setCEANTrib("SEM GTIN");

		// Desconto do item
		if (nfeDetalhe.getDesconto() != 0) {
			// Only a non-zero discount is written, and the header vDesc grows by the rounded
			// value.
			prod.setVDesc(arredondarToString(nfeDetalhe.getDesconto()));
			nfeCabecalho.setVDesc(nfeCabecalho.getVDesc() + Double.parseDouble(prod.getVDesc()));
		}

		System.out.println("QCOM: " + prod.getQCom());
		System.out.println("VUNCOM: " + prod.getVUnCom());
		System.out.println("VPROD: " + prod.getVProd());

		// Valor do item compõe o total da nota
		prod.setIndTot("1");

		// Adicionar informações de Medicamentos
		if (prod.getNCM().substring(0, 4).equals("3001") || prod.getNCM().substring(0, 4).equals("3002")
				|| prod.getNCM().substring(0, 4).equals("3003") || prod.getNCM().substring(0, 4).equals("3004")
				|| prod.getNCM().substring(0, 4).equals("3005") || prod.getNCM().substring(0, 4).equals("3006")) {

			// INFORMAÇÕES DE LOTE PARA RASTREABILIDADE
			TNFe.InfNFe.Det.Prod.Rastro rastro = new TNFe.InfNFe.Det.Prod.Rastro();
			// CODIGO VINCULADO AO LOTE DO PRODUTO
			rastro.setNLote(nfeDetalhe.getVendaDetalhe().getProdutoLote().getLote());
			// QUANTIDADE DE PRODUTO DO LOTE
			rastro.setQLote(nfeDetalhe.getVendaDetalhe().getProdutoLote().getQuantidadeComprada().toString());
			// DATA FABRICAÇÃO
			rastro.setDFab(formatData.format(nfeDetalhe.getVendaDetalhe().getProdutoLote().getFabricacao()));
			// DATA VALIDADE
			rastro.setDVal(formatData.format(nfeDetalhe.getVendaDetalhe().getProdutoLote().getValidade()));

			// ADICIONANDO O OBJETO RASTRO PARA O ITEM
			prod.getRastro().add(rastro);

			// Applies to NCMs whose first four digits are 3001 to 3006. The rastro above comes
			// from the sale item's lot, so these items need a lot linked.
			TNFe.InfNFe.Det.Prod.Med med = new TNFe.InfNFe.Det.Prod.Med();

			if (StringUtils.isNotBlank(nfeDetalhe.getProduto().getRegistroMSMedicamento())) {
				String reg = nfeDetalhe.getProduto().getRegistroMSMedicamento().replace("/", "").replace(".", "")
						.replace("-", "").replace(" ", "");
				// The ANVISA code keeps digits only and is left-padded to 13 with zeros, for
				// example "1.2345.6789" becomes "0000123456789".
				if (reg.length() < 13) {
					reg = StringUtils.leftPad(reg, 13, "0");
				}
				med.setCProdANVISA(reg); // Código de identificação do produto de acordo com a tabela ANVISA

				// Without a maximum consumer price, the item's taxable unit value is used as vPMC.
				if (nfeDetalhe.getProduto().getValorMaximoVenda() == null) {// Preço máximo consumidor
					med.setVPMC(arredondarToString(nfeDetalhe.getValorUnitarioTributario()));
				} else {
					med.setVPMC(arredondarToString(nfeDetalhe.getProduto().getValorMaximoVenda()));// Preço máximo
																									// consumidor
				}
				if (StringUtils.isNotBlank(nfeDetalhe.getProduto().getMotivoIsencaoAnvisa())) {
					med.setXMotivoIsencao(nfeDetalhe.getProduto().getMotivoIsencaoAnvisa());
				}
				prod.setMed(med);
			} else {
				// Without an ANVISA registration, med is not set and a non-modal warning appears.
				// The note is still built and sent.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("O produto " + prod.getXProd()
						+ " não tem a informação do RESGISTRO DE ANVISA, que é obrigatório para medicamentos");
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

		}

		// Adicionar informações de combustível conforme o CFOP
		if (prod.getCFOP().equals("5656") || prod.getCFOP().equals("6656") || prod.getCFOP().equals("5661")
				|| prod.getCFOP().equals("6661")) {

			// Only CFOPs 5656, 6656, 5661 and 6661 get the comb group, with fixed ANP values and
			// the client's state as UFCons.
			TNFe.InfNFe.Det.Prod.Comb comb = new TNFe.InfNFe.Det.Prod.Comb();

			comb.setCProdANP("210101001");
			comb.setQTemp("1");
			comb.setDescANP("GAS COMBUSTIVEL");
			comb.setUFCons(TUf.valueOf(nfeCabecalho.getCliente().getEstado().getUf_estado()));
			prod.setComb(comb);
		}

		// Número do Pedido e itens do pedido de compra
		if (nfeDetalhe.getxPed() != null) {
			prod.setXPed(nfeDetalhe.getxPed());
		}
		if (nfeDetalhe.getnItemPed() != null) {
			prod.setNItemPed(nfeDetalhe.getnItemPed());
		}
		// Total do Frete
		if (nfeDetalhe.getTotalFrete() != null && nfeDetalhe.getTotalFrete() != 0) {
			// The item freight is written on the product only. It is not added to the header
			// vFrete, which preencheTotal and preenchePag read.
			prod.setVFrete(arredondarToString(nfeDetalhe.getTotalFrete()));
		}

		// Outras Despesas Acessórias
		if (nfeDetalhe.getvOutro() != null) {
			if (nfeDetalhe.getvOutro() != 0) {
				// A non-zero other-expense amount is also added to the header vOutro.
				prod.setVOutro(arredondarToString(nfeDetalhe.getvOutro()));
				nfeCabecalho.setVOutro(nfeCabecalho.getVOutro() + Double.parseDouble(prod.getVOutro()));
			}
		}

		return prod;
	}

	// Itens - Imposto da Nota
	private static TNFe.InfNFe.Det.Imposto preencheImposto(NfeDetalhe nfeDetalhe, NfeCabecalho nfeCabecalho,
			TNFe.InfNFe.Det det) {
		// Builds the item's tax groups in the order ICMS, IPI, PIS, COFINS, and adds the computed
		// values into the header totals. The ICMS record is loaded again for each code test below,
		// and only the branch matching its code fills the ICMS group. A code none of the branches
		// know leaves ICMS empty.
		TNFe.InfNFe.Det.Imposto imposto = new TNFe.InfNFe.Det.Imposto();
		TNFe.InfNFe.Det.Imposto.ICMS icms = new TNFe.InfNFe.Det.Imposto.ICMS();

		// Verificar o codigo ICMS do sistema Mysql
		Icmss icmss = new Icmss();

		// Inserir o ICMS na Nota Fiscal de acordo com o salvo no item
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("00")) {
			// CST 00 uses the item's BC as given. The rate comes from the product, otherwise from
			// the company default.
			TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS00();
			icms00.setOrig("0");
			icms00.setCST("00");
			icms00.setModBC("0");
			icms00.setVBC(arredondarToString(nfeDetalhe.getBcIcms()));
			if (nfeDetalhe.getProduto().getAliquotaIcms() != null) {
				icms00.setPICMS(String.format("%.4f", nfeDetalhe.getProduto().getAliquotaIcms()).replace(",", "."));
			} else {
				icms00.setPICMS(String
						.format("%.4f", Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaIcms()).replace(",", "."));
			}

			// O PICMS usa ponto como separador decimal ("13.0500" e não "13,0500")
			icms00.setVICMS(arredondarToString(
					Double.parseDouble(icms00.getVBC()) * (Double.parseDouble(icms00.getPICMS()) / 100)));
			// vICMS is computed from the rounded strings, for example "100.00" × "18.0000" / 100
			// gives "18.00". The same strings feed the header totals.
			icms.setICMS00(icms00);
			nfeCabecalho.setVBC(nfeCabecalho.getVBC() + Double.parseDouble(icms00.getVBC()));
			nfeCabecalho.setVICMS(nfeCabecalho.getVICMS() + Double.parseDouble(icms00.getVICMS()));

		}

		// CST 20 reduces the BC by pRedBC. For example, BC 200 with pRedBC 25 gives vRed 50 and
		// vBC "150.00", and a 12% rate then gives vICMS "18.00".
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("20")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS20();
			icms20.setOrig("1");
			icms20.setModBC("3");
			icms20.setCST("20");
			icms20.setPRedBC(String.format("%.4f", nfeDetalhe.getProduto().getpRedBC()).replace(",", "."));

			// Valor da redução da base de cálculo
			Double vRed = (nfeDetalhe.getProduto().getpRedBC() / 100) * nfeDetalhe.getBcIcms();
			icms20.setVBC(arredondarToString(nfeDetalhe.getBcIcms() - vRed));

			icms20.setPICMS(String.format("%.4f", nfeDetalhe.getProduto().getAliquotaIcms()).replace(",", "."));
			icms20.setVICMS(arredondarToString(
					Double.parseDouble(icms20.getVBC()) * (Double.parseDouble(icms20.getPICMS()) / 100)));
			icms.setICMS20(icms20);
			nfeCabecalho.setVBC(nfeCabecalho.getVBC() + Double.parseDouble(icms20.getVBC()));
			nfeCabecalho.setVICMS(nfeCabecalho.getVICMS() + Double.parseDouble(icms20.getVICMS()));
		}

		// CST 40 sends a zero desonerated value with motDesICMS "9" and adds nothing to the
		// totals.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("40")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms40 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();
			icms40.setOrig("0");
			icms40.setCST("40");
			icms40.setVICMSDeson("0.00");
			icms40.setMotDesICMS("9");
			icms.setICMS40(icms40);
		}

		// CST 60 sends zero retained BC and ICMS and adds nothing to the totals.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("60")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS60();
			icms60.setOrig("0");
			icms60.setCST("60");
			icms60.setVBCSTRet("0.00");
			icms60.setVICMSSTRet("0.00");
			icms.setICMS60(icms60);
		}

		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("90")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 icms90 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS90();
			icms90.setOrig("0");
			icms90.setCST("90");
			icms90.setModBC("3");
			// CST 90 computes its BC from unit value × quantity rather than the item's BC field.
			// For example, 10 × 4 with pRedBC 20 gives "32.00".
			icms90.setPRedBC(String.format("%.4f", nfeDetalhe.getProduto().getpRedBC()).replace(",", "."));

			// Calcula a base de cálculo
			icms90.setVBC(arredondarToString(nfeDetalhe.getValorUnitarioComercial() * nfeDetalhe.getQuantidadeComercial()
					* (1 - (Double.parseDouble(icms90.getPRedBC()) / 100))));
			icms90.setPICMS(String.format("%.4f", nfeDetalhe.getProduto().getAliquotaIcms()).replace(",", "."));
			icms90.setVICMS(arredondarToString(
					Double.parseDouble(icms90.getVBC()) * (Double.parseDouble(icms90.getPICMS()) / 100)));
			icms.setICMS90(icms90);
			nfeCabecalho.setVBC(nfeCabecalho.getVBC() + Double.parseDouble(icms90.getVBC()));
			nfeCabecalho.setVICMS(nfeCabecalho.getVICMS() + Double.parseDouble(icms90.getVICMS()));
		}

		// CSOSN 101 writes the item's credit rate and value and adds the unrounded value to the
		// static credit total used by preencheInfAdic.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("101")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101 icmssn101 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101();
			icmssn101.setOrig("0");
			icmssn101.setCSOSN("101");
			icmssn101.setPCredSN(String.format("%.4f", nfeDetalhe.getAlicotaCredSn()).replace(",", "."));
			icmssn101.setVCredICMSSN(arredondarToString(nfeDetalhe.getValorCredSn()));
			totalAproveitamantoCreditoIcms = totalAproveitamantoCreditoIcms + nfeDetalhe.getValorCredSn();
			icms.setICMSSN101(icmssn101);
		}

		// CSOSN 102 carries only origin and CSOSN, with no values.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("102")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icmssn102 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();
			icmssn102.setOrig("0");
			icmssn102.setCSOSN("102");
			icms.setICMSSN102(icmssn102);
		}

		// CSOSN 201 copies the ST figures already stored on the item without recalculating them.
		// Only vICMSST goes into the header total.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("201")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201 icmssn201 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201();
			icmssn201.setOrig("0");
			icmssn201.setCSOSN("201");
			// Cálculo para o ICMS-ST

			// Modalidade de Determinação da BC do ICMS ST 4 = Margem Valor Agregado
			icmssn201.setModBCST("4");

			// Margem de Valor Agregado
			icmssn201.setPMVAST(String.format("%.4f", nfeDetalhe.getMva()).replace(",", "."));

			// Valor da Base de Calculo do ICMS ST
			icmssn201.setVBCST(arredondarToString(nfeDetalhe.getBcIcmsSt()));

			// Percentual do Valor do ICMS ST
			icmssn201.setPICMSST(String.format("%.4f", nfeDetalhe.getAlicotaIcmsSt()).replace(",", "."));

			// Valor do ICMS
			icmssn201.setVICMSST(arredondarToString(nfeDetalhe.getValorIcmsSt()));

			// Alíquota aplicável de cálculo do crédito (Simples Nacional).
			icmssn201.setPCredSN(String.format("%.4f", nfeDetalhe.getAlicotaIcms()).replace(",", "."));

			// Valor crédito do ICMS que pode ser aproveitado, nos termos do art. 23 da LC
			// 123 (Simples Nacional);
			icmssn201.setVCredICMSSN(arredondarToString(nfeDetalhe.getValorIcms()));

			// The header vST grows by the rounded ST value, which later enters vNF and vPag.
			nfeCabecalho.setVST(nfeCabecalho.getVST() + Double.parseDouble(icmssn201.getVICMSST()));
			icms.setICMSSN201(icmssn201);

			// adicionar cálculo em observação do item
			det.setInfAdProd(retirarEspacosInicioFinalDuplos(retirarAcentos(" PMVA-ST:" + icmssn201.getPMVAST()
					+ " VBCST:" + icmssn201.getVBCST() + " PICMS-ST: " + icmssn201.getPICMSST() + " VICMSST: "
					+ icmssn201.getVICMSST())));
		}

		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("202")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202 icmssn202 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202();
			icmssn202.setOrig("0");
			icmssn202.setCSOSN("202");

			// Cálculo para o ICMS-ST

			// Modalidade de Determinação da BC do ICMS ST 4 = Margem Valor Agregado
			// 0 - Preço tabelado ou máximo sugerido; 1 - Lista Negativa (valor); 2 - Lista
			// Positiva (valor); 3 - Lista Neutra (valor); 4 – Margem Valor Agregado
			// (percentual); 5 – Pauta (valor);
			icmssn202.setModBCST("4");

			// CSOSN 202 takes the ST figures only when the client registered on the header is a
			// FISICA person. Every other client gets zeros so that the required fields are still
			// present.
			if (nfeCabecalho.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {
				// Margem de Valor Agregado
				icmssn202.setPMVAST(String.format("%.4f", nfeDetalhe.getMva()).replace(",", "."));

				// Valor da Base de Calculo do ICMS ST
				icmssn202.setVBCST(arredondarToString(nfeDetalhe.getBcIcmsSt()));

				// Percentual do Valor do ICMS ST
				icmssn202.setPICMSST(String.format("%.4f", nfeDetalhe.getAlicotaIcmsSt()).replace(",", "."));

				// Valor do ICMS-ST
				icmssn202.setVICMSST(arredondarToString(nfeDetalhe.getValorIcmsSt()));

				nfeCabecalho.setVST(nfeCabecalho.getVST() + Double.parseDouble(icmssn202.getVICMSST()));
			} else {
				// evitar erro de validação por não ter informado o PMVAST, VBCST, PICMSST,
				// VICMSST
				icmssn202.setPMVAST("0.0000");
				icmssn202.setVBCST("0.00");
				icmssn202.setPICMSST("0.0000");
				icmssn202.setVICMSST("0.00");

				nfeCabecalho.setVST(nfeCabecalho.getVST() + 0D);

			}
			icms.setICMSSN202(icmssn202);

			// adicionar cálculo em observação do item
			det.setInfAdProd(retirarEspacosInicioFinalDuplos(retirarAcentos(" PMVA-ST:" + icmssn202.getPMVAST()
					+ " VBCST:" + icmssn202.getVBCST() + " PICMS-ST: " + icmssn202.getPICMSST() + " VICMSST: "
					+ icmssn202.getVICMSST())));
		}

		// CSOSN 500 sends zero retained values and adds nothing to the totals.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("500")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500 icmssn500 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500();
			icmssn500.setCSOSN("500");
			icmssn500.setOrig("0");
			icmssn500.setVBCSTRet("0.00");
			icmssn500.setVICMSSTRet("0.00");
			icmssn500.setPST("0.00");
			icms.setICMSSN500(icmssn500);
		}

		// CSOSN 900 computes its own ICMS and ST values and adds vBCST, vST, vBC, vICMS and, when
		// present, vFCPST to the header.
		if (icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("900")) {
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900 icmssn900 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900();
			icmssn900.setOrig("0");
			icmssn900.setCSOSN("900");
			icmssn900.setModBC("1");

			Double pvbc = 0.0;

			if (nfeDetalhe.getProduto().getpRedBC() != null) {
				icmssn900.setPRedBC(String.format("%.4f", nfeDetalhe.getProduto().getpRedBC()).replace(",", "."));
				// With a reduction, the BC keeps (100 - pRedBC)% of the item BC. For example, BC
				// 100 with pRedBC 30 gives "70.00".
				pvbc = 100 - nfeDetalhe.getProduto().getpRedBC();

				// Base de cálculo com a redução aplicada
				icmssn900.setVBC(arredondarToString(nfeDetalhe.getBcIcms() * (pvbc / 100)));

			} else {
				icmssn900.setVBC(arredondarToString(nfeDetalhe.getBcIcms()));
			}

			// Alíquota do ICMS
			icmssn900.setPICMS(String.format("%.4f", nfeDetalhe.getProduto().getAliquotaIcms()).replace(",", "."));
			// vICMS is vBC times pICMS / 100, both taken from their rounded strings.
			icmssn900.setVICMS(arredondarToString(
					Double.parseDouble(icmssn900.getVBC()) * (Double.parseDouble(icmssn900.getPICMS()) / 100)));
			icmssn900.setModBCST("5");

			// Dados sobre a substituição tributária
			if (nfeDetalhe.getMva() != null && nfeDetalhe.getMva() > 0) {
				// pMVAST is written with 2 decimals here, while the other branches use 4. vBCST
				// comes from the item whenever it is present.
				icmssn900.setPMVAST(arredondarToString(nfeDetalhe.getMva()));
				icmssn900.setVBCST(arredondarToString(nfeDetalhe.getBcIcmsSt()));
			} else {
				icmssn900.setPMVAST("0.00");
				if (nfeDetalhe.getBcIcmsSt() != null) {
					icmssn900.setVBCST(arredondarToString(nfeDetalhe.getBcIcmsSt()));
				} else {
					icmssn900.setVBCST("0.00");
				}
			}

			if (nfeDetalhe.getAlicotaIcmsSt() != null && nfeDetalhe.getAlicotaIcmsSt() > 0) {
				icmssn900.setPICMSST(arredondarToString(nfeDetalhe.getAlicotaIcmsSt()));
				// vICMSST is the item's ST value minus its own ICMS value, for example 25.00 -
				// 18.00 gives "7.00".
				icmssn900.setVICMSST(
						arredondarToString(nfeDetalhe.getValorIcmsSt() - nfeDetalhe.getValorIcms()));
			} else {
				icmssn900.setPICMSST("0.00");
				icmssn900.setVICMSST("0.00");
			}
			icmssn900.setPRedBCST("0.00");

			// FCP ST
			if (nfeDetalhe.getBcFcp() != null) {
				// FCP ST fields are filled only when the item has an FCP base. The header vFCPST
				// is updated only in that case.
				icmssn900.setVBCFCPST(arredondarToString(nfeDetalhe.getBcFcp()));
				icmssn900.setPFCPST(arredondarToString(nfeDetalhe.getpFcp()));
				icmssn900.setVFCPST(arredondarToString(nfeDetalhe.getvFcp()));
			}

			icms.setICMSSN900(icmssn900);
			nfeCabecalho.setVBCST(nfeCabecalho.getVBCST() + Double.parseDouble(icmssn900.getVBCST()));
			nfeCabecalho.setVST(nfeCabecalho.getVST() + Double.parseDouble(icmssn900.getVICMSST()));
			nfeCabecalho.setVBC(nfeCabecalho.getVBC() + Double.parseDouble(icmssn900.getVBC()));
			nfeCabecalho.setVICMS(nfeCabecalho.getVICMS() + Double.parseDouble(icmssn900.getVICMS()));

			if (icmssn900.getVFCPST() != null) {
				nfeCabecalho.setVFCPST(nfeCabecalho.getVFCPST() + Double.parseDouble(icmssn900.getVFCPST()));
			}
		}

		// Imposto holds a mixed list of JAXB elements, so each group is wrapped with its element
		// name. The order they are added is the order in which they are written.
		JAXBElement<TNFe.InfNFe.Det.Imposto.ICMS> icmsElement = new JAXBElement<>(new QName("ICMS"),
				TNFe.InfNFe.Det.Imposto.ICMS.class, icms);
		imposto.getContent().add(icmsElement);

		// Inserir o IPI na Nota Fiscal
		if (nfeDetalhe.getProduto().getAliquotaIpi() == null) {
			// Null IPI rates on the product and on the company configuration are set to 0 in
			// memory, so the comparisons below cannot fail on null.
			nfeDetalhe.getProduto().setAliquotaIpi(0.00);
		}

		if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaIpi() == null) {
			Logado.getEmpresa().getNfeConfiguracaoPadrao().setAlicotaIpi(0.00D);
		}

		TIpi ipi = new TIpi();

		ipi.setCEnq("999");

		TIpi.IPITrib ipiTrib = new TIpi.IPITrib();

		// CST do IPI: do item, do produto ou o padrão da empresa
		if (nfeDetalhe.getIpi() != null) {
			// The IPI CST is taken from the item, then the product, then the company default,
			// whichever is found first.
			ipiTrib.setCST(nfeDetalhe.getIpi().getCodigo_ipi());
		} else if (nfeDetalhe.getProduto().getIpi() != null) {
			ipiTrib.setCST(nfeDetalhe.getProduto().getIpi().getCodigo_ipi());
		} else {
			ipiTrib.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getIpi().getCodigo_ipi());
		}

		// An item with its own non-zero rate sends its stored BC, rate and value as they are.
		if (nfeDetalhe.getAlicotaIpi() != null && nfeDetalhe.getAlicotaIpi() != 0) {
			ipiTrib.setVBC(arredondarToString(nfeDetalhe.getBcIpi()));
			ipiTrib.setPIPI(arredondarToString(nfeDetalhe.getAlicotaIpi()));
			ipiTrib.setVIPI(arredondarToString(nfeDetalhe.getValorIpi()));
			nfeCabecalho.setVIPI(nfeCabecalho.getVIPI() + Double.parseDouble(ipiTrib.getVIPI()));

			ipi.setIPITrib(ipiTrib);
			JAXBElement<TIpi> elementIPI = new JAXBElement<>(new QName("IPI"), TIpi.class, ipi);
			imposto.getContent().add(elementIPI);
		} else if (nfeDetalhe.getProduto().getAliquotaIpi() != 0
				|| Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaIpi() != 0) {
			// Otherwise, a non-zero product or company rate computes vIPI from the item BC,
			// preferring the product rate. For example, BC 100 at 5 gives "5.00". With all rates
			// zero, no IPI group is added.
			System.out.println("ENTREI NO IPI");

			ipiTrib.setVBC(arredondarToString(nfeDetalhe.getBcIpi()));
			if (nfeDetalhe.getProduto().getAliquotaIpi() != null && nfeDetalhe.getProduto().getAliquotaIpi() != 0) {
				ipiTrib.setPIPI(arredondarToString(nfeDetalhe.getProduto().getAliquotaIpi()));
			} else {
				ipiTrib.setPIPI(arredondarToString(Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaIpi()));
			}
			ipiTrib.setVIPI(arredondarToString(
					Double.parseDouble(ipiTrib.getVBC()) * (Double.parseDouble(ipiTrib.getPIPI()) / 100)));
			nfeCabecalho.setVIPI(nfeCabecalho.getVIPI() + Double.parseDouble(ipiTrib.getVIPI()));

			ipi.setIPITrib(ipiTrib);
			JAXBElement<TIpi> elementIPI = new JAXBElement<>(new QName("IPI"), TIpi.class, ipi);
			imposto.getContent().add(elementIPI);
		}

		// Inserir o PIS na Nota Fiscal
		TNFe.InfNFe.Det.Imposto.PIS pis = new TNFe.InfNFe.Det.Imposto.PIS();
		// PISAliq is used when the item rate is above zero. vPIS is recomputed from the rounded BC
		// and rate, for example 100.00 × 1.65% gives "1.65".
		if (nfeDetalhe.getAlicotaPis() != null && nfeDetalhe.getAlicotaPis() > 0) {
			if (nfeDetalhe.getAlicotaPis() != null && nfeDetalhe.getAlicotaPis() > 0) {
				TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = new TNFe.InfNFe.Det.Imposto.PIS.PISAliq();

				// SETAR O CÓDIGO PIS CONFORME O CADASTRADO NO PRODUTO
				if (nfeDetalhe.getPis() != null) {
					pisAliq.setCST(nfeDetalhe.getPis().getCodigo_pis());
				} else if (nfeDetalhe.getProduto().getPis() != null) {
					pisAliq.setCST(nfeDetalhe.getProduto().getPis().getCodigo_pis());
				} else {
					pisAliq.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getPis().getCodigo_pis());
				}

				pisAliq.setVBC(arredondarToString(nfeDetalhe.getBcPis()));
				if (nfeDetalhe.getAlicotaPis() != null) {
					pisAliq.setPPIS(arredondarToString(nfeDetalhe.getAlicotaPis()));
				} else if (nfeDetalhe.getProduto().getAliquotaPis() != null) {
					pisAliq.setPPIS(arredondarToString(nfeDetalhe.getProduto().getAliquotaPis()));
				} else {
					pisAliq.setPPIS(arredondarToString(Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaPis()));
				}
				pisAliq.setVPIS(arredondarToString(
						Double.parseDouble(pisAliq.getVBC()) * (Double.parseDouble(pisAliq.getPPIS()) / 100)));
				nfeCabecalho.setVPIS(nfeCabecalho.getVPIS() + Double.parseDouble(pisAliq.getVPIS()));
				pis.setPISAliq(pisAliq);
			} else {
				TNFe.InfNFe.Det.Imposto.PIS.PISNT pisnt = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();

				if (nfeDetalhe.getProduto().getPis() != null) {
					pisnt.setCST(nfeDetalhe.getProduto().getPis().getCodigo_pis());
				} else {
					pisnt.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getPis().getCodigo_pis());
				}
				pis.setPISNT(pisnt);
			}
		} else {
			// With no item rate, PISNT takes its CST from the product or the company. Unlike
			// COFINSNT below, the item's own PIS record is not consulted.
			TNFe.InfNFe.Det.Imposto.PIS.PISNT pisnt = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();

			if (nfeDetalhe.getProduto().getPis() != null) {
				pisnt.setCST(nfeDetalhe.getProduto().getPis().getCodigo_pis());
			} else {
				pisnt.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getPis().getCodigo_pis());
			}
			pis.setPISNT(pisnt);
		}

		JAXBElement<TNFe.InfNFe.Det.Imposto.PIS> pisElement = new JAXBElement<>(new QName("PIS"),
				TNFe.InfNFe.Det.Imposto.PIS.class, pis);
		imposto.getContent().add(pisElement);

		// Inserir o COFINS na Nota Fiscal; sem alíquota usa o grupo COFINSNT
		TNFe.InfNFe.Det.Imposto.COFINS cofins = new TNFe.InfNFe.Det.Imposto.COFINS();
		// COFINSAliq follows the same rule as PIS. For example, 100.00 × 7.6% gives "7.60", which
		// is added to the header vCOFINS.
		if (nfeDetalhe.getAlicotaCofins() != null && nfeDetalhe.getAlicotaCofins() > 0) {
			if (nfeDetalhe.getAlicotaCofins() != null && nfeDetalhe.getAlicotaCofins() > 0) {

				TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq();

				// SETAR O CÓDIGO COFINS CONFORME O CADASTRADO NO PRODUTO
				if (nfeDetalhe.getCofins() != null) {
					cofinsAliq.setCST(nfeDetalhe.getCofins().getCodigo_cofins());
				} else if (nfeDetalhe.getProduto().getCofins() != null) {
					cofinsAliq.setCST(nfeDetalhe.getProduto().getCofins().getCodigo_cofins());
				} else {
					cofinsAliq.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getCofins().getCodigo_cofins());
				}

				cofinsAliq.setVBC(arredondarToString(nfeDetalhe.getBcCofins()));
				if (nfeDetalhe.getAlicotaCofins() != null) {
					cofinsAliq.setPCOFINS(arredondarToString(nfeDetalhe.getAlicotaCofins()));
				} else if (nfeDetalhe.getProduto().getAliquotaCofins() != null) {
					cofinsAliq.setPCOFINS(arredondarToString(nfeDetalhe.getProduto().getAliquotaCofins()));
				} else {
					cofinsAliq.setPCOFINS(arredondarToString(Logado.getEmpresa()
							.getNfeConfiguracaoPadrao().getAlicotaCofins()));
				}

				cofinsAliq.setVCOFINS(arredondarToString(
						Double.parseDouble(cofinsAliq.getVBC()) * (Double.parseDouble(cofinsAliq.getPCOFINS()) / 100)));
				nfeCabecalho.setVCOFINS(nfeCabecalho.getVCOFINS() + Double.parseDouble(cofinsAliq.getVCOFINS()));
				cofins.setCOFINSAliq(cofinsAliq);
			} else {
				TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT cofinsnt = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT();
				if (nfeDetalhe.getCofins() != null) {
					cofinsnt.setCST(nfeDetalhe.getCofins().getCodigo_cofins());
				} else if (nfeDetalhe.getProduto().getCofins() != null) {
					cofinsnt.setCST(nfeDetalhe.getProduto().getCofins().getCodigo_cofins());
				} else {
					cofinsnt.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getCofins().getCodigo_cofins());
				}
				cofins.setCOFINSNT(cofinsnt);
			}

		} else {
			// COFINSNT takes its CST from the item, then the product, then the company.
			TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT cofinsnt = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT();
			if (nfeDetalhe.getCofins() != null) {
				cofinsnt.setCST(nfeDetalhe.getCofins().getCodigo_cofins());
			} else if (nfeDetalhe.getProduto().getCofins() != null) {
				cofinsnt.setCST(nfeDetalhe.getProduto().getCofins().getCodigo_cofins());
			} else {
				cofinsnt.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getCofins().getCodigo_cofins());
			}
			cofins.setCOFINSNT(cofinsnt);
		}

		JAXBElement<TNFe.InfNFe.Det.Imposto.COFINS> cofinsElement = new JAXBElement<>(new QName("COFINS"),
				TNFe.InfNFe.Det.Imposto.COFINS.class, cofins);
		imposto.getContent().add(cofinsElement);

		return imposto;
	}

	// Totais da Nota
	private static TNFe.InfNFe.Total preencheTotal(NfeCabecalho nfeCabecalho) {
		// Rounds each running total on the header to 2 decimals. The values depend on preencheDet
		// having already run for this attempt.
		TNFe.InfNFe.Total total = new TNFe.InfNFe.Total();
		TNFe.InfNFe.Total.ICMSTot icmstot = new TNFe.InfNFe.Total.ICMSTot();
		icmstot.setVBC(arredondarToString(nfeCabecalho.getVBC()));
		System.out.println("VBC: " + icmstot.getVBC());
		icmstot.setVICMS(arredondarToString(nfeCabecalho.getVICMS()));
		System.out.println("VICMS: " + icmstot.getVICMS());
		icmstot.setVICMSDeson(arredondarToString(nfeCabecalho.getVICMSDeson()));
		// Valor do ICMS desonerado
		System.out.println("VICMSDeson: " + icmstot.getVICMSDeson());
		icmstot.setVFCP(arredondarToString(nfeCabecalho.getVFCP()));
		System.out.println("VFCP: " + icmstot.getVFCP());
		icmstot.setVFCPST(arredondarToString(nfeCabecalho.getVFCPST()));
		System.out.println("VFCPST: " + icmstot.getVFCPST());
		icmstot.setVFCPSTRet(arredondarToString(nfeCabecalho.getVFCPSTRet()));
		System.out.println("VFCPSTret: " + icmstot.getVFCPSTRet());
		icmstot.setVBCST(arredondarToString(nfeCabecalho.getVBCST()));
		System.out.println("VBCST: " + icmstot.getVBCST());
		icmstot.setVST(arredondarToString(nfeCabecalho.getVST()));
		System.out.println("VST: " + icmstot.getVST());
		icmstot.setVProd(arredondarToString(nfeCabecalho.getVProd()));
		System.out.println("VProd: " + icmstot.getVProd());
		icmstot.setVFrete(arredondarToString(nfeCabecalho.getVFrete()));
		System.out.println("VFrete: " + icmstot.getVFrete());
		icmstot.setVSeg(arredondarToString(nfeCabecalho.getVSeg()));
		System.out.println("VSeg: " + icmstot.getVSeg());
		icmstot.setVDesc(arredondarToString(nfeCabecalho.getVDesc()));
		System.out.println("VDesc: " + icmstot.getVDesc());
		icmstot.setVII(arredondarToString(nfeCabecalho.getVII()));
		System.out.println("VII: " + icmstot.getVII());
		icmstot.setVIPI(arredondarToString(nfeCabecalho.getVIPI()));
		System.out.println("VIPI: " + icmstot.getVIPI());
		icmstot.setVIPIDevol(arredondarToString(nfeCabecalho.getVIPIDevol()));// Usado em caso de devolução
		System.out.println("VIPIDevol: " + icmstot.getVIPIDevol());
		icmstot.setVPIS(arredondarToString(nfeCabecalho.getVPIS()));
		System.out.println("VPIS: " + icmstot.getVPIS());
		icmstot.setVCOFINS(arredondarToString(nfeCabecalho.getVCOFINS()));
		System.out.println("VCOFINS: " + icmstot.getVCOFINS());
		icmstot.setVOutro(arredondarToString(nfeCabecalho.getVOutro()));
		System.out.println("VOutro: " + icmstot.getVOutro());
		// vNF adds IPI, freight and ST to the header's vNF, which is not computed in this class.
		// For example, 100 + 5 + 0 + 7 gives "112.00". preenchePag uses the same sum.
		icmstot.setVNF(arredondarToString((nfeCabecalho.getVNF()) + nfeCabecalho.getVIPI() + nfeCabecalho.getVFrete()
				+ nfeCabecalho.getVST()));
		System.out.println("VNF: " + icmstot.getVNF());

		total.setICMSTot(icmstot);

		return total;
	}

	// Transporte
	private static TNFe.InfNFe.Transp preencheTransporte(NfeCabecalho nfeCabecalho) {
		TNFe.InfNFe.Transp transp = new TNFe.InfNFe.Transp();

		// The freight modality code comes from the header.
		transp.setModFrete(nfeCabecalho.getTipoModalidadeFreteNfe().getCodigo());

		if (nfeCabecalho.getTransportadora() != null) {

			TNFe.InfNFe.Transp.Transporta transporta = new TNFe.InfNFe.Transp.Transporta();

			// Removes that exact literal sequence, as a whole, from the carrier CNPJ. Any
			// exception is ignored and the CNPJ stays unchanged.
			try {
				if (nfeCabecalho.getTransportadora().getCnpj() != null) {
					nfeCabecalho.getTransportadora().setCnpj(nfeCabecalho.getTransportadora().getCnpj()
							.replace(" \u00a0. \u00a0 . \u00a0 / \u00a0 \u00a0- \u00a0", ""));
				}
			} catch (Exception e) {
			}

			// A carrier with a CNPJ sends its digits and, when present, its IE. Otherwise a
			// non-blank CPF is sent.
			if (StringUtils.isNotBlank(nfeCabecalho.getTransportadora().getCnpj())) {
				if (StringUtils.isNotBlank(nfeCabecalho.getTransportadora().getCnpj().replace(" ", "").replace(".", "")
						.replace("-", "").replace("/", ""))) {
					transporta.setCNPJ(
							nfeCabecalho.getTransportadora().getCnpj().replace(".", "").replace("-", "").replace("/", ""));

					if (StringUtils.isNotBlank(nfeCabecalho.getTransportadora().getIe())) {
						transporta.setIE(nfeCabecalho.getTransportadora().getIe());
					}
				}
			} else {
				if (StringUtils.isNotBlank(nfeCabecalho.getTransportadora().getCpf())) {
					transporta.setCPF(nfeCabecalho.getTransportadora().getCpf().replace(".", "").replace("-", ""));
				}
			}

			transporta.setUF(TUf.valueOf(nfeCabecalho.getTransportadora().getEstado().getUf_estado()));

			// The address is street plus " " plus number, with accents removed and spaces or tabs
			// trimmed at both ends.
			String xEnderecoTransportadora = retirarAcentos(nfeCabecalho.getTransportadora().getEndereco() + " " + nfeCabecalho.getTransportadora().getEnderecoNumero());
			// Remove espaços e tabulações das pontas
			xEnderecoTransportadora = StringUtils.stripEnd(xEnderecoTransportadora, " \t");
			xEnderecoTransportadora = StringUtils.stripStart(xEnderecoTransportadora, " \t");
			transporta.setXEnder(xEnderecoTransportadora);

			transporta.setXMun(retirarAcentos(nfeCabecalho.getTransportadora().getCidade().getNome_cidade()));

			String xNomeTransportadora = retirarAcentos(nfeCabecalho.getTransportadora().getNome());
			// Remove espaços e tabulações das pontas
			xNomeTransportadora = StringUtils.stripEnd(xNomeTransportadora, " \t");
			xNomeTransportadora = StringUtils.stripStart(xNomeTransportadora, " \t");
			transporta.setXNome(xNomeTransportadora);
			// Adiciona Transportadora
			transp.setTransporta(transporta);
		}

		// Adiciona Veiculo
		if (nfeCabecalho.getVeiculo() != null) {
			TVeiculo tVeiculo = new TVeiculo();
			// Dashes are removed from the plate, for example "ABC-1234" becomes "ABC1234". The UF
			// is resolved through the static estados repository.
			tVeiculo.setPlaca(nfeCabecalho.getVeiculo().getPlaca().replace("-", ""));
			tVeiculo.setRNTC(nfeCabecalho.getVeiculo().getRntc());

			tVeiculo.setUF(TUf.valueOf(estados.porId(nfeCabecalho.getVeiculo().getEstado().getId_estado()).getUf_estado()));

			transp.setVeicTransp(tVeiculo);
		}

		// VOLUMES DE PRODUTOS
		TNFe.InfNFe.Transp.Vol vol = new TNFe.InfNFe.Transp.Vol();

		// A vol entry is always added, even when every volume field is null, in which case it is
		// empty.
		if (nfeCabecalho.getQuantidadeVolume() != null) {
			vol.setQVol(nfeCabecalho.getQuantidadeVolume().toString());
		}
		if (nfeCabecalho.getEspecieVolume() != null) {
			vol.setEsp(nfeCabecalho.getEspecieVolume());
		}
		if (nfeCabecalho.getMarcaVolume() != null) {
			vol.setMarca(nfeCabecalho.getMarcaVolume());
		}
		if (nfeCabecalho.getNumeracaoVolume() != null) {
			vol.setNVol(nfeCabecalho.getNumeracaoVolume());
		}
		if (nfeCabecalho.getPesoBrutoVolume() != null) {
			// Weights use 3 decimals with a dot, for example 12.5 becomes "12.500".
			vol.setPesoB(String.format("%.3f", nfeCabecalho.getPesoBrutoVolume()).replace(",", "."));
		}
		if (nfeCabecalho.getPesoLiquidoVolume() != null) {
			vol.setPesoL(String.format("%.3f", nfeCabecalho.getPesoLiquidoVolume()).replace(",", "."));
		}

		// ADICIONAR NO TRANSPORTE
		transp.getVol().add(vol);
		return transp;
	}

	// Pagamento
	private static TNFe.InfNFe.Pag preenchePag(NfeCabecalho nfeCabecalho) {
		// Sends a single detPag entry.
		TNFe.InfNFe.Pag pag = new TNFe.InfNFe.Pag();
		TNFe.InfNFe.Pag.DetPag detPag = new TNFe.InfNFe.Pag.DetPag();

		// NOTA FISCAL DE AJUSTE (3) OU DEVOLUÇÃO DE MERCADORIA (4) VAI SEM PAGAMENTO
		if (tiposFinalidadesNfes.porId(nfeCabecalho.getTipoFinalidadeNfe().getId()).getCodigo().equals("3")
				|| tiposFinalidadesNfes.porId(nfeCabecalho.getTipoFinalidadeNfe().getId()).getCodigo().equals("4")) {

			// For finalidade codes "3" and "4", tPag is "90" with a value of 0.00.
			detPag.setTPag("90");
			detPag.setVPag("0.00");

		} else {
			// Every other note is paid with type "01" for the same sum as preencheTotal's vNF, so
			// the payment matches the total, with zero change.
			detPag.setTPag("01");
			detPag.setVPag(arredondarToString(nfeCabecalho.getVNF() + nfeCabecalho.getVIPI()
					+ nfeCabecalho.getVFrete() + nfeCabecalho.getVST()));

			// VALOR TROCO
			pag.setVTroco("0.00");

			// FORMA DE PAGAMENTO
			detPag.setTPag("01");
			// VALOR total da nota
			detPag.setVPag(arredondarToString(nfeCabecalho.getVNF() + nfeCabecalho.getVIPI()
					+ nfeCabecalho.getVFrete() + nfeCabecalho.getVST()));

		}

		pag.getDetPag().add(detPag);
		return pag;
	}

	// Cobranca: uma duplicata por conta a receber da venda
	private static TNFe.InfNFe.Cobr preencheCobr(VendaCabecalho vendaCabecalho) {
		// An empty receivable list yields an empty cobr group.
		TNFe.InfNFe.Cobr cobranca = new TNFe.InfNFe.Cobr();
		for (int i = 0; i < vendaCabecalho.getContaReceberList().size(); i++) {
			TNFe.InfNFe.Cobr.Dup duplicata = new TNFe.InfNFe.Cobr.Dup();
			duplicata.setVDup(arredondarToString(vendaCabecalho.getContaReceberList().get(i).getValorDevido()));
			duplicata.setDVenc(formatData.format(vendaCabecalho.getContaReceberList().get(i).getVencimento()));
			// Duplicata numbers are 1-based and zero-padded to three digits, for example the
			// second receivable becomes "002".
			duplicata.setNDup(String.format("%03d", i + 1));
			cobranca.getDup().add(duplicata);
		}
		return cobranca;
	}

	/**
	 * Returns only "1" when the client's UF equals the company's UF, and "2" otherwise. It never
	 * returns the exterior code.
	 */
	private static String idDestino(NfeCabecalho nfeCabecalho) {
		String idDestino = "1";

		if (nfeCabecalho.getCliente().getEstado().getUf_estado().equals(Logado.getEmpresa().getEstado().getUf_estado())) {
			idDestino = "1";
		} else {
			idDestino = "2";
		}

		return idDestino;
	}

	/**
	 * Reloads the city by id and returns its IBGE code, so the Cidade passed in only needs a valid
	 * id.
	 */
	private static String codMunFg(Cidade cidade) {
		Cidades cidades = new Cidades();
		Cidade c = cidades.porId(cidade.getId_cidade());
		return c.getIbge_cidade();
	}

	/**
	 * Trims spaces and tabs at both ends, then collapses double spaces in a single pass, for
	 * example "A  B" becomes "A B". Carriage returns, tabs and line feeds are removed without a
	 * space, so "L1\nL2" becomes "L1L2".
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {
		// Remove espaços do lado direito
		texto = StringUtils.stripEnd(texto, " \t");
		// Remove espaços do lado esquerdo
		texto = StringUtils.stripStart(texto, " \t");
		texto = texto.replace("  ", " ");
		texto = texto.replace("   ", " ");
		texto = texto.replace("\r", "");
		texto = texto.replace("\t", "");
		texto = texto.replace("\n", "");
		return texto;
	}

	/**
	 * mkdirs also creates every missing parent folder. Its result is not checked.
	 */
	private void verificaDiretorio(String dir) {
		File diretorio = new File(dir);
		if (!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}

	// Grava o xml em arquivo e guarda o conteúdo na nota
	private File criarArquivoXml(String xml, String endereco) {
		// Overwrites the file with the XML in the platform default charset, then copies the bytes
		// into the header's xml through salvarXmlMysql.
		File file2 = new File(endereco);

		BufferedWriter writer;
		try {
			writer = new BufferedWriter(new FileWriter(file2));
			writer.write(xml);
			writer.flush();
			writer.close();
			System.out.println("Xml criado com sucesso!!!");
			salvarXmlMysql(file2);

		} catch (Exception e) {
			// On failure only a warning is shown. The File is still returned and the header's xml
			// is left unchanged.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		return file2;
	}

	// Guarda o conteúdo do arquivo xml na nota fiscal
	public boolean salvarXmlMysql(File f) {
		// Reads the whole file into an array sized by its length and puts it on the header.
		// Persistence only happens when the header is saved later, as on the authorized path.
		try {
			InputStream is = new FileInputStream(f);
			// Get the size of the file
			long length = f.length();

			// Create the byte array to hold the data
			byte[] bytes = new byte[(int) length];

			// Read in the bytes
			int offset = 0;
			int numRead = 0;
			// read may return fewer bytes than asked, so the loop continues until the array is
			// full or the end of the stream is reached.
			while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}

			nfeCabecalho.setXml(bytes);

			return true;
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro: /n" + Stack.getStack(e, null));
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;
		}
	}

	/**
	 * Returns the full printStackTrace text as a String, for logging.
	 */
	public static String getStack(Throwable exception) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);
		return sw.toString();
	}

	private static String converteDataHora(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// Formats the date in the JVM's time zone and appends a fixed "-03:00" offset.
		return dateFormat.format(date) + "-03:00";
	}

	/* FUNÇÃO PARA TIRAR OS ACENTOS */
	private static String retirarAcentos(String texto) {
		// Every character above 127 is replaced by its unaccented match from the table, or by a
		// space when it is not listed. For example, "AÇÃO" becomes "ACAO".
		StringBuilder sb = new StringBuilder(texto);
		String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ<>";
		String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN  ";
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c > 127) {
				int ix = patternComAcento.indexOf(c);
				if (ix > -1) {
					sb.setCharAt(i, patternSemAcento.charAt(ix));
				} else {
					sb.setCharAt(i, ' ');
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Asks for the note's current situation after a rejection. Any error is only printed, and the
	 * send flow continues.
	 */
	private void consultaSituacaoNfe() {
		ConsultaSituacaoNfe consultaSituacaoNfe = new ConsultaSituacaoNfe();
		try {
			consultaSituacaoNfe.consultar(Logado.getEmpresa(), nfeCabecalho);
		} catch (CertificadoException e) {
			Stack.getStack(e, "Erro - E9724wwet43");
			e.printStackTrace();
		} catch (Exception e) {
			Stack.getStack(e, "Erro - E97242okw83");
			e.printStackTrace();
		}

	}

	/**
	 * Asks the user in a modal dialog. Only a yes switches the emission type to "7", turns on SVC
	 * contingency in config and marks the header as in contingency and pending. A no leaves
	 * everything unchanged and enviar continues with a normal send.
	 */
	private void enviarContingencia() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! A NF-e não pode ser transmitida! Gostaria de emitir em modo de contingência?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			tipoEmissao = "7";
			config.setContigenciaSVC(true);

			// Marca a nota como emitida em contingência e pendente de envio
			nfeCabecalho.setEmContingencia(true);
			nfeCabecalho.setPendenteEnvioContingencia(true);

		}
	}

	/**
	 * Case-insensitive substring test that lowercases both strings with the default locale.
	 */
	public static boolean contemPalavra(String texto, String palavra) {
		// Converte ambas as strings para minúsculas para evitar problemas de
		// capitalização
		texto = texto.toLowerCase();
		palavra = palavra.toLowerCase();

		// Verifica se a palavra está contida no texto
		return texto.contains(palavra);
	}

	/**
	 * Formats with 2 decimals, at least one integer digit, no grouping and HALF_DOWN rounding. A
	 * comma decimal becomes a dot. For example, 0.125 gives "0.12" and 1234.5 gives "1234.50".
	 */
	public static String arredondarToString(double numero) {
		DecimalFormat formato = new DecimalFormat("###0.00");
		formato.setRoundingMode(RoundingMode.HALF_DOWN);
		String respost = formato.format(numero).replace(",", ".");
		return respost;
	}

	/**
	 * Sends the rejection status with the full nfeProc XML to the IA client. The numeric argument
	 * 200 and the source come from the system parameters.
	 */
	private void solucionarProblemaComOni(String status, String xml) {
		OpenAIClient client = new OpenAIClient();
		String content = null;

		String questao = "ao enviar o xml \n" + xml + " \n de uma nf-e para a sefaz, retornou com o status \n" + status
				+ " \n como resolver?";

		try {
			// A failed request is only printed, and content stays null, so no dialog is shown.
			String response = client.sendRequest(questao, 200, ParametrosSistema.getFonteIa());
			content = response;
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// The suggestion is shown in a modal dialog only when the client returned non-null text.
		if (content != null) {
			AlertaInteligenciaArtificial alertaInteligenciaArtificial = new AlertaInteligenciaArtificial();
			alertaInteligenciaArtificial
					.setTpMensagem("Para resolver o problema de emissão siga os seguintes passos: \n " + content);
			alertaInteligenciaArtificial.setModal(true);
			alertaInteligenciaArtificial.setLocationRelativeTo(null);
			alertaInteligenciaArtificial.setVisible(true);

		}
	}
}
