/*
 * Builds, signs and sends one NFC-e (model 65) for a stored invoice header and its items through
 * the Nfe library, then records the outcome on that header. enviar creates the access key and
 * fills each XML group through the preenche helpers. Those helpers read the logged-in company from
 * Logado and add each item's discount and PIS into the shared header, which preencheTotal then
 * reads. After sending, enviar polls the receipt when the answer is asynchronous, writes the
 * protocol XML to disk and into the header, saves it, and stores the note number as the new
 * counter. Rejections 539 and 778 are corrected in the catch block, which calls enviar again, with
 * per-instance counters bounding the retries.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.AmbienteEnum;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.dom.enuns.EstadosEnum;
import br.com.swconsultoria.nfe.dom.enuns.ServicosEnum;
import br.com.swconsultoria.nfe.dom.enuns.StatusEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEnderEmi;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEnviNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TInfRespTec;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TRetEnviNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUfEmi;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TVeiculo;
import br.com.swconsultoria.nfe.schema_4.retConsReciNFe.TRetConsReciNFe;
import br.com.swconsultoria.nfe.util.ChaveUtil;
import br.com.swconsultoria.nfe.util.NFCeUtil;
import br.com.swconsultoria.nfe.util.RetornoUtil;
import br.com.swconsultoria.nfe.util.WebServiceUtil;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.OpenAIClient;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaInteligenciaArtificial;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.math.RoundingMode;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;

/**
 * Each instance handles a single invoice. The fields keep the key, signed request and responses of
 * the latest attempt so that the error handler and the recursive resends can read them after the
 * fact.
 */
public class EnviarNfce {

	
	/**
	 * Header being sent. It gets the key, running totals, status text and XML bytes written into
	 * it, and after authorization it is replaced by the repository's saved copy, which is what
	 * enviar returns.
	 */
	private NfeCabecalho nfeCabecalho;
	
	/**
	 * Items in the order they are written; an item's position plus one becomes its nItem, which
	 * rejection 778 later points back to.
	 */
	private List<NfeDetalhe> nfeDetalhesList;
	
	/**
	 * Recipient document. When null no dest group is written; otherwise preencheDestinatario
	 * strips punctuation and treats exactly 14 characters as a CNPJ and any other length as a CPF.
	 */
	private String cpfDestinatario;
	
	private String nomeDestinatario;
	
	/**
	 * Recipient address, attached by preencheDestinatario only in the production environment and
	 * only when not null.
	 */
	private TEndereco tEndereco;
		
	/**
	 * Static repository shared by all instances; used on rejection 778 to load the replacement NCM
	 * record.
	 */
	private static Ncms ncms = new Ncms();
	
	/**
	 * Result of the receipt query on the asynchronous path; cleared before polling so it only ever
	 * holds the answer for the current receipt.
	 */
	private TRetConsReciNFe retornoNfe;
	
	/**
	 * Static and shared by every instance. enviar assigns it first because preencheIde reads it
	 * directly instead of taking it as a parameter.
	 */
	private static ConfiguracoesNfe config;
	
	/**
	 * Access key as produced by ChaveUtil, still carrying the NFe prefix; the prefix is removed
	 * before saving it as the header key, and preencheQRCode cuts the first three characters.
	 */
	private String chave;
	
	/**
	 * Signed request of the latest attempt, reused to build the protocol XML and the error XML
	 * after sending.
	 */
	private TEnviNFe enviNFe;
	
	private ControleConsultaNfeSaida controleConsultaNfe = new ControleConsultaNfeSaida();
	
	/**
	 * Set to true by consultaSituacaoNfeNumeracao just before it resends with the next number.
	 */
	private boolean tenteiEnviarNovamente = false;
	
	/**
	 * Authorization response of the latest send; the catch block reads its protocol status to
	 * choose a recovery, and informarRejeicao reads it for the message.
	 */
	private TRetEnviNFe retorno;
	
	private ConsultaSituacaoNfe consultaSituacaoNfe = new ConsultaSituacaoNfe();
	
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
	
	/**
	 * Reloaded by id from the repository before every counter update, so changes are written to a
	 * fresh copy rather than to the session object.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	
	private AdministracaoEmpresas administracaoEmpresas = new AdministracaoEmpresas();
	
	/**
	 * Loaded by CNPJ only when numbering is kept on the web server, then updated together with the
	 * local configuration.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	
	private NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();
	
	/**
	 * Static repository whose first record decides who is listed in autXML.
	 */
	private static Contadores contadores = new Contadores();
	
	/**
	 * Formats lot manufacture and expiry dates as yyyy-MM-dd for the rastro group.
	 */
	private	static SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Number of NCM corrections done for rejection 778; retries stop once it reaches the size of
	 * the header's item list.
	 */
	private int numeroTentativasNcmInvalido = 0;
	
	/**
	 * Number of resends after rejection 539; a fourth duplicate rejection goes to informarRejeicao
	 * instead of another resend.
	 */
	private int numeroTentativasDuplicidade = 0;

	

	/**
	 * Keeps the invoice data for enviar and zeroes the running totals, so the first build starts
	 * from zero even when the header carries totals from an earlier attempt.
	 */
	public EnviarNfce(NfeCabecalho nfeCabecalho,
			List<NfeDetalhe> nfeDetalhesList,
			String cpfDestinatario, String nomeDestinatario,
			VendaCabecalho vendaCabecalho, TEndereco tEndereco) {
		this.nfeCabecalho = nfeCabecalho;
		this.nfeDetalhesList = nfeDetalhesList;
		this.cpfDestinatario = cpfDestinatario;
		this.nomeDestinatario = nomeDestinatario;
		this.tEndereco = tEndereco;
		iniciarVariaveis();
	}

	/**
	 * The discount and PIS totals are zeroed here. preencheProduto and preencheImposto add each
	 * item's discount and PIS to them, so every resend must pass through this first or the values
	 * of the earlier attempt would be counted twice.
	 */
	private void iniciarVariaveis() {
		nfeCabecalho.setVDesc(0.0);
		nfeCabecalho.setVPIS(0.0);
	}

	/**
	 * Runs one send attempt and returns the header, which is the saved copy when authorized. On
	 * failure the catch block may correct data and call enviar again; the nested call's return
	 * value is discarded, but it updates the same fields, and the final return reads the field, so
	 * the caller still sees the nested outcome.
	 */
	public NfeCabecalho enviar() {
		try {
			//Inicia Configurações
			config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(Logado.getEmpresa());
			

			//Dados Nfe
			int numeroNfce = nfeCabecalho.getNumeroNota(); // Numero da sua nota, será colocado na Chave de acesso e no XML
			// Digits-only CNPJ for the key and the emitter, e.g. 11.222.333/0001-44 becomes
			// 11222333000144.
			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
			LocalDateTime dataEmissao = LocalDateTime.now();
			// Pads the header's random code to the eight digits the key needs, e.g. 4521 becomes
			// 00004521.
			String cnf = ChaveUtil.completarComZerosAEsquerda(String.valueOf(nfeCabecalho.getCodigoNumericoAleatorio()), 8); // numero aleatório da nota, para compor a chave.
			String modelo = DocumentoEnum.NFCE.getModelo();
			int serie = nfeCabecalho.getSerie();
			String tipoEmissao = "1";//1 - Emissão normal (não em contingência)
			
			//Cria a chave de acesso
			ChaveUtil chaveUtil = new ChaveUtil(EstadosEnum.getByCodigoIbge(Logado.getEmpresa().getEstado().getCodigo_estado()), cnpj, modelo, serie, numeroNfce, tipoEmissao, cnf, dataEmissao);
			// ChaveUtil joins state, CNPJ, model, series, number, emission type, random code and
			// date into the key; its check digit is passed separately to preencheIde.
			chave = chaveUtil.getChaveNF();
			String cdv = chaveUtil.getDigitoVerificador();

			
			//Cria NFe
			TNFe.InfNFe infNFe = new TNFe.InfNFe();
			infNFe.setId(chave);
			// Stored on the header right away so the error path can also report the key of the
			// failed attempt.
			nfeCabecalho.setChaveAcessoNfe(chave);
			
			infNFe.setVersao("4.00");


				
			//Dados Nfe
			infNFe.setIde(preencheIde(cnf,numeroNfce,tipoEmissao,modelo,serie,cdv,dataEmissao, nfeCabecalho));
			
			//Emitente
			infNFe.setEmit(preencheEmitente(cnpj,nfeCabecalho));
			
			//Auto XML
			TNFe.InfNFe.AutXML autXML = new TNFe.InfNFe.AutXML();
	 		// Exactly one autXML entry is always added: the first accountant when it has a CPF or
	 		// CNPJ, otherwise a fixed CNPJ, which is also used when no accountant exists.
	 		Contador contador = contadores.buscarPrimeiro();
			if(contador != null) {
				if(StringUtils.isNotBlank(contador.getCpf()) || StringUtils.isNotBlank(contador.getCnpj())) {
					infNFe.getAutXML().add(preencheAutXml(contador));
				}else {
					autXML.setCNPJ("13937073000156");
					infNFe.getAutXML().add(autXML);
				}
			}else {
				autXML.setCNPJ("13937073000156");
				infNFe.getAutXML().add(autXML);
			}
				
			
			
			//Destinatário
			if(cpfDestinatario != null ) {
				// The dest group is written only when a recipient document was given; a null
				// document produces an invoice without a recipient.
				infNFe.setDest(preencheDestinatario(config, cpfDestinatario, nomeDestinatario, tEndereco));
			}
			
			//Produtos
			infNFe.getDet().addAll(preencheDet(nfeDetalhesList,config.getAmbiente(),nfeCabecalho));
			
			//Total
			infNFe.setTotal(preencheTotal(nfeCabecalho));
			
			//Transporte
			infNFe.setTransp(preencheTransporte(nfeCabecalho));
			
			//Pagamento
			infNFe.setPag(preenchePag(nfeCabecalho));
			
			//Informaçoes Adicionais
			infNFe.setInfAdic(preencheInfAdic(nfeCabecalho));

			
			//Monta Nfe
			TNFe nfe = new TNFe();
			nfe.setInfNFe(infNFe);

			enviNFe = new TEnviNFe();
			enviNFe.setVersao("4.00");
			enviNFe.setIdLote("1");
			// indSinc 1 requests synchronous processing, yet the response is still checked below
			// because the service may answer with a receipt for asynchronous processing.
			enviNFe.setIndSinc("1");
			enviNFe.getNFe().add(nfe);
			
			//Monta e assina
			enviNFe = Nfe.montaNfe(config, enviNFe, Logado.getEmpresa().getNfeConfiguracaoPadrao().isVerificaXmlAntesEnviar());
			

			
			//QRCODE da NFCE
			String idToken = null;
			String cscToken = null;
			
			// Production and homologation use different CSC id and token pairs, chosen by the
			// configured environment.
			if(config.getAmbiente().equals(AmbienteEnum.PRODUCAO)){
				
				idToken = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNfceIdToken();
				cscToken = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNfceCscToken();
			}else{
				
				idToken = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNfceIdTokenHomologacao();
				cscToken = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNfceCscTokenHomologacao();
				
			}
			
			// Built after montaNfe because it reads the Id of the assembled infNFe from the
			// request.
			String qrCode = preencheQRCode(enviNFe,config,idToken,cscToken);
			
			TNFe.InfNFeSupl infNFeSupl = new TNFe.InfNFeSupl();
			infNFeSupl.setQrCode(qrCode);
			infNFeSupl.setUrlChave(WebServiceUtil.getUrl(config, DocumentoEnum.NFCE, ServicosEnum.URL_CONSULTANFCE));
			// infNFeSupl sits outside the signed infNFe element, so it can be attached after
			// signing without touching the signature.
			enviNFe.getNFe().get(0).setInfNFeSupl(infNFeSupl);
			
			//Envia Nfe
			retorno = Nfe.enviarNfe(config, enviNFe, DocumentoEnum.NFCE);
			
			// An asynchronous answer holds only a receipt number, which must be queried for the
			// actual protocol.
			if(RetornoUtil.isRetornoAssincrono(retorno)){
				//Lote Assincrono
				String reciboNfeAssincrono = retorno.getInfRec().getNRec();
				
				// The receipt is kept on the header so the lot can still be queried if the polling
				// below fails.
				nfeCabecalho.setReciboNfeAssincrono(reciboNfeAssincrono);
				retornoNfe = null;
				//Aguarda 5 segundos.
				for (int tentativa = 0; tentativa < 5; tentativa++) {
					
					retornoNfe = Nfe.consultaRecibo(config, reciboNfeAssincrono, DocumentoEnum.NFCE);
					
					// At most five queries with five seconds of sleep after each one that is still
					// in processing, about 25 seconds at worst; if the last one is still
					// processing, it goes to validaAssincrono as it is.
					if (!retornoNfe.getCStat().equals(StatusEnum.LOTE_EM_PROCESSAMENTO.getCodigo())) {
						break;
					}
					System.out.println("INFO: Lote Em Processamento, vai tentar novamente apos 5 Segundo.");
					Thread.sleep(5000);
				}

				// When validation throws, control jumps to the catch block, so nothing below is
				// saved for an unauthorized lot.
				RetornoUtil.validaAssincrono(retornoNfe);
				nfeCabecalho.setStatusRetorno("Status: " + retornoNfe.getProtNFe().get(0).getInfProt().getCStat()+" - " + retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
				
				System.out.println();
				System.out.println("# Status: " + retornoNfe.getProtNFe().get(0).getInfProt().getCStat()+" - " + retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo()); 
				
				/*
				 * Obtendo o XML do Retorno do Protocolo
				 */
				System.out.println("# Protocolo: "+ retornoNfe.getProtNFe().get(0).getInfProt().getNProt());
				/*
				 * Criando e Salvando o XML de autorizacao
				 */
				//CRIANDO O XML
				String retornoXmlProtocolado = XmlNfeUtil.criaNfeProc(enviNFe, retornoNfe.getProtNFe().get(0));
				System.out.println("XML protocolado e autorizado: " + retornoXmlProtocolado);
				//SALVANDO XML EM DISCO
				if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
					
					verificaDiretorio("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\");
					criarArquivoXml(retornoXmlProtocolado, "c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\" +  chave + "-nfe.xml");
					
				}else {
					
					verificaDiretorio("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")  + "/autorizado/");
					criarArquivoXml(retornoXmlProtocolado, "/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/" +  chave + "-nfe.xml");
					
				}
				
				//SALVANDO XML NO MYSQL
				nfeCabecalho.setAutorizada(true);
				// The prefix is removed so the stored key is the bare key.
				nfeCabecalho.setChaveAcessoNfe(chave.replace("NFe", ""));
				nfeCabecalho.setProtocoloNfe(retornoNfe.getProtNFe().get(0).getInfProt().getNProt());
				// The saved copy replaces the field, so the counter logic and the return value use
				// what the repository returned.
				nfeCabecalho = nfesCabecalhos.guardarSilencioso(nfeCabecalho);
				
				//salvando a numeracao conforme o ambiente
				if(nfeCabecalho.getTipoAmbienteNfe().getCodigo().equals("1")) {
										
					if(Logado.getEmpresa().getNfeConfiguracaoPadrao().isNumeracaoNfeServidorWeb()) {
						
						// Fresh copies are loaded before each update so the write starts from the
						// stored state.
						administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
						administracaoEmpresa.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
						
						nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
						nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
								
					}else {

						nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
						nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
					}					
				} else {
					
					nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
					nfeConfiguracaoPadrao.setNumeroNotaNfceHomologacao(nfeCabecalho.getNumeroNota());
					configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
				}
				
			}else{
				
				//Lote Sincrono
				
				RetornoUtil.validaSincrono(retorno);
				// The synchronous answer carries one protocol directly, so there is no receipt and
				// no polling.
				nfeCabecalho.setStatusRetorno("Status: " + retorno.getProtNFe().getInfProt().getCStat()+" - " + retorno.getProtNFe().getInfProt().getXMotivo());
				System.out.println();
				System.out.println("# Status: " + retorno.getProtNFe().getInfProt().getCStat()+" - " + retorno.getProtNFe().getInfProt().getXMotivo()); 
				
				/*
				 * Obtendo o XML do Retorno do Protocolo
				 */
				System.out.println("# Protocolo: "+ retorno.getProtNFe().getInfProt().getNProt());
				/*
				 * Criando e Salvando o XML de autorizacao
				 */
				//CRIANDO O XML
				String retornoXmlProtocolado = XmlNfeUtil.criaNfeProc(enviNFe, retorno.getProtNFe());
				System.out.println("XML protocolado e autorizado: " + retornoXmlProtocolado);
				//SALVANDO XML EM DISCO
				if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
					
					// Same disk layout as the asynchronous path; the header gets its XML bytes
					// here before it is saved.
					verificaDiretorio("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\");
					criarArquivoXml(retornoXmlProtocolado, "c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\" +  chave + "-nfe.xml");
					
				}else {
					
					verificaDiretorio("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")  + "/autorizado/");
					criarArquivoXml(retornoXmlProtocolado, "/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/" +  chave + "-nfe.xml");
					
				}
				//SALVANDO XML NO MYSQL
				nfeCabecalho.setAutorizada(true);
				nfeCabecalho.setChaveAcessoNfe(chave.replace("NFe", ""));
				nfeCabecalho.setProtocoloNfe(retorno.getProtNFe().getInfProt().getNProt());
				// Replaces the field with the saved copy, as in the asynchronous path.
				nfeCabecalho = nfesCabecalhos.guardarSilencioso(nfeCabecalho);
				
				//salvando a numeracao conforme o ambiente
				if(nfeCabecalho.getTipoAmbienteNfe().getCodigo().equals("1")) {

					if(Logado.getEmpresa().getNfeConfiguracaoPadrao().isNumeracaoNfeServidorWeb()) {
						
						administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
						administracaoEmpresa.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
						
						nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
						nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
								
					}else {

						nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
						nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
					}				
				} else {
					
					nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
					nfeConfiguracaoPadrao.setNumeroNotaNfceHomologacao(nfeCabecalho.getNumeroNota());
					configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
				}
				
			} 
			
        } catch (Exception e) {
        	
        	// If the send never produced a response, or the response has no protocol, the reads
        	// below throw, and the outer handler reports the original failure.
        	try {
        		 
        		 // Only a status other than 100 leads to a recovery. With 100 nothing here runs,
        		 // so an exception raised after authorization shows no message.
        		 if(!retorno.getProtNFe().getInfProt().getCStat().equals("100")) {
        		 
        			 // Rejection 539 (duplicate) bumps the stored production counter by one and
        			 // resends recursively, at most three times. The header number is raised by
        			 // one as well, so the resend uses the next number.
        			 if(retorno.getProtNFe().getInfProt().getCStat().equals("539")) {
				    			
				    	if(numeroTentativasDuplicidade < 3) {
				    		
				    		if(Logado.getEmpresa().getNfeConfiguracaoPadrao().isNumeracaoNfeServidorWeb()) {
				    			
				    			JOptionPane.showMessageDialog(null, "SUBINDO NUMERAÇÂO NFC-E WEB");
								administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
								administracaoEmpresa.setNumeroNotaNfceProducao(administracaoEmpresa.getNumeroNotaNfceProducao() + 1);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
								
								nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
								nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1);
								configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
									    					
				    		}else {
				    			
				    			JOptionPane.showMessageDialog(null, "SUBINDO NUMERAÇÂO NFC-E");
				    			nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
				    			nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1);
				        		configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
				    		}
				    			    					
				    		numeroTentativasDuplicidade = numeroTentativasDuplicidade + 1;
				    		// Example: a note 120 rejected as a duplicate is resent as 121, then
				    		// 122 and 123; if 123 is also rejected, informarRejeicao runs.
				    		nfeCabecalho.setNumeroNota(nfeCabecalho.getNumeroNota() + 1);
				    		iniciarVariaveis();
				    		// The nested call rebuilds the key with the new number and a new
				    		// timestamp, and handles its own errors.
				    		enviar();
				    	} else {
				    		informarRejeicao();
				    	}
        			 } else if(retorno.getProtNFe().getInfProt().getCStat().equals("778")) {
        				
        				System.out.println("ERRO 778 CORRIGINDO NCM");
        				
        				// At most one correction per item on the header's item list, so a note
        				// with three items allows three NCM fixes before giving up.
        				if(numeroTentativasNcmInvalido < nfeCabecalho.getNfeDetalheList().size()) {
        					
							
        					Produtos produtos = new Produtos();
            				
            				String texto = retorno.getProtNFe().getInfProt().getXMotivo();
            				
            				// The reason text points at the item, e.g. a reason containing nItem:3
            				// yields 3, which becomes index 2 because nItem is numbered from one
            				// in preencheDet.
            				String regex = "nItem:(\\d+)"; // Expressão regular para capturar o número após "nItem:"
            				Pattern pattern = Pattern.compile(regex); // Compila a expressão regular
            				Matcher matcher = pattern.matcher(texto); // Cria um matcher para a string do texto
            				
            				if (matcher.find()) {
            				    String nItem = matcher.group(1); // Captura o número encontrado
            				    System.out.println("O item com NCM invalido é o da posição: " + nItem);
            				    // The first stored NCM whose code is eight zeros replaces the
            				    // item's NCM, on the product, on the item and in the code string
            				    // that preencheProduto writes.
            				    Ncm ncm = ncms.porCod("00000000").get(0);
            				    Integer posicao = Integer.parseInt(nItem);
            				    System.out.println("ERRO 778 CORRIGINDO NCM DO ITEM: " + nfeCabecalho.getNfeDetalheList().get(posicao - 1).getProduto().getNome());
            				    nfeCabecalho.getNfeDetalheList().get(posicao - 1).getProduto().setNcm(ncm);
            				    nfeCabecalho.getNfeDetalheList().get(posicao - 1).setNcm(ncm);
            				    nfeCabecalho.getNfeDetalheList().get(posicao - 1).setNcmString("00000000");
            				    // The product is saved too, so later sales of it already carry the
            				    // replaced NCM.
            				    produtos.guardarSemConfrimacao(nfeCabecalho.getNfeDetalheList().get(posicao - 1).getProduto());
            				    numeroTentativasNcmInvalido = numeroTentativasNcmInvalido + 1;	
            				    iniciarVariaveis();
            		    		enviar();
            				    
            				} else {
            				    System.out.println("nItem não encontrado na string.");
            				    // Without an item number in the reason nothing can be corrected,
            				    // so the rejection is only reported.
            				    informarRejeicao();
            				}
        					
        				} else {
        					informarRejeicao();
        				}
        				
        			 } else {
          		
	        			 //exibe o motivo do erro
	        				AlertaErro atencaoe = new AlertaErro();
						    // Any other status: the stack trace, the status code and the reason
						    // are shown in modal dialogs, the error XML is written, and the
						    // assistant is asked for steps.
						    atencaoe.setTpMensagem("Erro: " + Stack.getStack(e, null) );
						    atencaoe.setModal(true);
						    atencaoe.setLocationRelativeTo(null);
						    atencaoe.setVisible(true);
	        				
	        				AlertaErro atencaoQ = new AlertaErro();
						    atencaoQ.setTpMensagem("CStat - RETORNO DA SEFAZ: " + retorno.getProtNFe().getInfProt().getCStat());
						    atencaoQ.setModal(true);
						    atencaoQ.setLocationRelativeTo(null);
						    atencaoQ.setVisible(true);
						    
						    // These fields are set on the header but not saved here; the caller
						    // gets them through the returned header.
						    nfeCabecalho.setStatusRetorno("Status: " + retorno.getProtNFe().getInfProt().getCStat()+" - " + retorno.getProtNFe().getInfProt().getXMotivo());
						    nfeCabecalho.setProtocoloNfe(retorno.getProtNFe().getInfProt().getNProt());
						    nfeCabecalho.setChaveAcessoNfe(chave.replace("NFe", ""));
						    nfeCabecalho.setAutorizada(false);
						    
						    //SALVANDO XML DO ERRO EM DISCO
						    try {
						    	
						    	if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
									// A single fixed file per system, overwritten by each failure,
									// holds the request joined with the rejection protocol.
									criarArquivoXml(XmlNfeUtil.criaNfeProc(enviNFe, retorno.getProtNFe()), "c:\\GalriVik\\nfe\\ultimo_erro-nfce.xml");
									
								}else {
									criarArquivoXml(XmlNfeUtil.criaNfeProc(enviNFe, retorno.getProtNFe()), "/opt/GalriVik/nfe/ultimo_erro-nfce.xml"); 
									
								}
								
							} catch (Exception e2) {
								// A failure while writing the error file is shown and the
								// remaining dialogs still appear.
								AlertaErro atencao = new AlertaErro();
							    atencao.setTpMensagem("Erro: " + Stack.getStack(e2, null) );
							    atencao.setModal(true);
							    atencao.setLocationRelativeTo(null);
							    atencao.setVisible(true);
							}
						    
							// Exiba o objeto ProtNFe
				            AlertaErro atencao = new AlertaErro();
						    atencao.setTpMensagem("Status:" + retorno.getProtNFe().getInfProt().getCStat() + " - Motivo:" + retorno.getProtNFe().getInfProt().getXMotivo() );
						    atencao.setModal(true);
						    atencao.setLocationRelativeTo(null);
						    atencao.setVisible(true);
						    
						    //tenta solucionar o problema
							solucionarProblemaComOni("Status:" + retorno.getProtNFe().getInfProt().getCStat() + " - Motivo:" + retorno.getProtNFe().getInfProt().getXMotivo(), XmlNfeUtil.criaNfeProc(enviNFe, retorno.getProtNFe()));
				            
        				}
        				
        			}
        		 
        		
        		
        	
        	} catch (Exception ex) {
	     			//exibe o motivo do erro
        		    AlertaErro atencao1 = new AlertaErro();
        		    // Reports the stack trace of the original send failure caught as e.
        		    atencao1.setTpMensagem("Erro na tentativa de correção de envio: " + Stack.getStack(e, null) );
        		    atencao1.setModal(true);
        		    atencao1.setLocationRelativeTo(null);
        		    atencao1.setVisible(true);
	        				
					// The status is shown only when a response with a protocol exists, so a
					// missing response cannot throw again here.
					if(retorno != null && retorno.getProtNFe() != null) {
						AlertaErro atencao2 = new AlertaErro();
						atencao2.setTpMensagem("CStat - RETORNO DA CORREÇÃO DA SEFAZ: " + retorno.getProtNFe().getInfProt().getCStat());
						atencao2.setModal(true);
						atencao2.setLocationRelativeTo(null);
						atencao2.setVisible(true);
					}
					       
						    
				}
        	
		}
	        
			
        
        // Returns the field rather than a local copy, so the saved header from a nested resend is
        // what the caller receives.
        return nfeCabecalho;
        
	}

	/**
	 * Static and reading the static config, so enviar must assign config before calling it. The
	 * operation is fixed as an internal consumer sale in person; only number, series, date, key
	 * parts and environment vary.
	 */
	private static TNFe.InfNFe.Ide preencheIde(String cnf, int numeroNfe, String tipoEmissao, String modelo, int serie, String cDv, LocalDateTime dataEmissao, NfeCabecalho nfeCabecalho) throws NfeException {

		TNFe.InfNFe.Ide ide = new TNFe.InfNFe.Ide();
		ide.setCUF(Logado.getEmpresa().getEstado().getCodigo_estado());//Codigo do Estado
		ide.setCNF(cnf);// Código Número Aleatório
		ide.setNatOp("NOTA FISCAL CONSUMIDOR ELETRONICA");//Natureza da operacao emissor
		ide.setMod(modelo);//Modelo 65 - NFE Consumidor Final
		ide.setSerie(String.valueOf(serie));//Serie
		ide.setNNF(String.valueOf(numeroNfe));//Numero da nota
		ide.setDhEmi(XmlNfeUtil.dataNfe(dataEmissao));//Data e hora de emissao
		ide.setTpNF("1");//Tipo de operacao (0 ENTRADA) (1 SAIDA)
		ide.setIdDest("1");//Identificador de destino 1-interna
		// codMunFg reloads the city by id to get its IBGE code, so the session city object only
		// needs an id.
		ide.setCMunFG(codMunFg(Logado.getEmpresa().getCidade()));//Codigo do Municipio de Ocorrencia do Fato Gerador.
		ide.setTpImp("4");//Formato do DANFE 2-Normal Retrato  3-Normal Paisagem 4-Dfe Simplificado 5-Dfe Simplificado Somente Codigo de Barras
		ide.setTpEmis(tipoEmissao);//Tipo de Emissão da NF-e
		ide.setCDV(cDv);//Digito Verificador da chave
		// The environment code comes from the configuration, so the ide group and the QR code
		// always name the same environment.
		ide.setTpAmb(config.getAmbiente().getCodigo());//Tipo de Ambiente da emissao(1-Producao/2-Homologacao)
		ide.setFinNFe("1");//Finalidade de emissão da NF-e 1-normal
		ide.setIndFinal("1");//Indica operação com consumidor final 0-Não 1-Sim
		ide.setIndPres("1");//Indicador de presenca do comprador 0-Não se aplica 1-Presencial
		ide.setProcEmi("0");//Processo de Emissão da NFE
		ide.setVerProc("1.0");//Versao do processo emissor

		return ide;

	}

	/**
	 * Builds the emitter from the logged-in company. Names and address text lose their accents and
	 * documents lose their punctuation. TUfEmi.valueOf throws when the stored UF is not one of the
	 * enum names.
	 */
	private static TNFe.InfNFe.Emit preencheEmitente(String cnpj,NfeCabecalho nfeCabecalho) {

		TNFe.InfNFe.Emit emit = new TNFe.InfNFe.Emit();
		emit.setCNPJ(cnpj);//Cnpj do Emissor
		emit.setXNome(retirarAcentos(Logado.getEmpresa().getRazaoSocial()));//Razao Social do Emissor
		
		//Endereço do Emissor
		TEnderEmi enderEmit = new TEnderEmi();
		enderEmit.setXLgr(retirarAcentos(Logado.getEmpresa().getEndereco()));//Logradouro
		enderEmit.setNro(Logado.getEmpresa().getEnderecoNumero());//Numero
		enderEmit.setXCpl(retirarAcentos(Logado.getEmpresa().getComplemento()));//Complemento
		enderEmit.setXBairro(retirarAcentos(Logado.getEmpresa().getBairro()));//Bairro
		enderEmit.setCMun(codMunFg(Logado.getEmpresa().getCidade()));//Codigo do Municipio
		enderEmit.setXMun(retirarAcentos(Logado.getEmpresa().getCidade().getNome_cidade()));//Nome do Municipio
		enderEmit.setUF(TUfEmi.valueOf(Logado.getEmpresa().getEstado().getUf_estado()));//UF Emitente
		enderEmit.setCEP(Logado.getEmpresa().getCep().replace(".", "").replace("-", ""));//CEP
		enderEmit.setCPais("1058");//Codigo do Pais
		enderEmit.setXPais("Brasil");//Nome do Pais
		// Removes brackets, spaces, dashes, dots and x, e.g. (11) 3456-7890 becomes 1134567890.
		enderEmit.setFone(Logado.getEmpresa().getTelefone1().replace("(", "").replace(")", "").replace(" ", "").replace("-", "").replace(".", "").replace("x", ""));//Telefone

		emit.setEnderEmit(enderEmit);
		
		//Regime Tributario do Emissor
		emit.setIE(Logado.getEmpresa().getInscricaoEstadual().replace(".", "").replace("-", ""));//Inscricao Estadual
		// The regime code comes from the header, not from the company record.
		emit.setCRT(nfeCabecalho.getTipoRegimeTributario().getCodigo());//Codigo de Regime Tributario

		return emit;

	}
	
	/**
	 * Fills whichever accountant documents are present; when both CPF and CNPJ are filled, both
	 * are set on the same entry.
	 */
	private static TNFe.InfNFe.AutXML preencheAutXml(Contador contador){
		TNFe.InfNFe.AutXML autXML = new TNFe.InfNFe.AutXML();

			if(StringUtils.isNotBlank(contador.getCnpj()))
				autXML.setCNPJ(contador.getCnpj().replace(".", "").replace("-", "").replace("/", ""));
			if(StringUtils.isNotBlank(contador.getCpf()))
				autXML.setCPF(contador.getCpf().replace(".", "").replace("-", ""));

		return autXML;
	}
	
	//Dados do responsavel tecnico
	private static TInfRespTec preencheInfRespTec(){
		TInfRespTec infRespTec = new TInfRespTec();

		infRespTec.setCNPJ("00000000000000");
		infRespTec.setEmail("contato@empresa.example");
		infRespTec.setFone("0000000000");
		infRespTec.setXContato("Responsavel Tecnico");
		
		return infRespTec;
	}

	private static TNFe.InfNFe.InfAdic preencheInfAdic(NfeCabecalho nfeCabecalho) {


		TNFe.InfNFe.InfAdic infAdic = new TNFe.InfNFe.InfAdic();

		// A null text comes back from retirarAcentos as an empty string, so a header without
		// additional info gets the fixed default text below.
		String infCpl = retirarAcentos(nfeCabecalho.getInfAdicionais());

		infCpl = retirarEspacosInicioFinalDuplos(infCpl);
		
		if(StringUtils.isEmpty(infCpl)) {
			infAdic.setInfCpl("1, DOCUMENTO EMITIDO POR ME OU EPP OPTANTE PELO SIMPLES NACIONAL; 2, TRANSPORTE DE CARGA PROPRIA VALOR DO FRETE INCLUSO NO PRECO DA MERCADORIA;");
		}else {
			// Runs on the raw header value again, trimming and joining first and removing accents
			// after, in the opposite order from the check above.
			infAdic.setInfCpl(retirarAcentos(retirarEspacosInicioFinalDuplos(nfeCabecalho.getInfAdicionais())));
		}


		return infAdic;

	}

	private static TNFe.InfNFe.Dest preencheDestinatario(ConfiguracoesNfe config, String docDestinatario, String nomeDestinatario, TEndereco tEndereco) throws Exception {

		TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();

		
		// Only spaces and tabs are trimmed at the ends; the callers pass a non-null document.
		docDestinatario = retirarEspacosInicioFinal(docDestinatario);
		
		// Example: 123.456.789-09 becomes 11 digits and is written as a CPF, while
		// 11.222.333/0001-44 becomes 14 digits and is written as a CNPJ.
		docDestinatario = docDestinatario.replace(".", "").replace(",", "").replace("-", "").replace("/", "");
		
		//se for ambiente de produção
		if (config.getAmbiente().equals(AmbienteEnum.PRODUCAO)) {
			
			if(docDestinatario.length() == 14) {
				dest.setCNPJ(docDestinatario);//Preenche o CNPJ
			}else {
				dest.setCPF(docDestinatario);//Preenche o CPF
			}
			// The name is trimmed and stripped of accents before it is set; a null name stays
			// null.
			if(nomeDestinatario!=null){
				nomeDestinatario = retirarEspacosInicioFinal(nomeDestinatario);
				nomeDestinatario = retirarAcentos(nomeDestinatario);
			}
			dest.setXNome(nomeDestinatario);//Nome do Destinatario
			if(nomeDestinatario!=null){
				nomeDestinatario = retirarEspacosInicioFinal(nomeDestinatario);
				nomeDestinatario = retirarAcentos(nomeDestinatario);
			}
			// The address is attached only when one was given; indIEDest 9 marks the recipient as
			// not a contributor.
			if(tEndereco != null)
				dest.setEnderDest(tEndereco);
			dest.setIndIEDest("9");//Indicador de IE do Destinatario 9-Não Contribuite

		} else {//se for ambiente de homologação
			
			// Homologation keeps the real document but uses a fixed name and no address.
			if(docDestinatario.length() == 14) {
				dest.setCNPJ(docDestinatario);//Preenche o CNPJ
			}else {
				dest.setCPF(docDestinatario);//Preenche o CPF
			}
			dest.setXNome("NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");//Nome
			dest.setIndIEDest("9");//Indicador de IE do Destinatario 9-Não Contribuite
		}

		return dest;

	}

	/**
	 * Builds one det per item with nItem counting from one. Each item's product and tax are filled
	 * in order and both add to the header's running totals, which must already be zero.
	 */
	private List<TNFe.InfNFe.Det> preencheDet(List<NfeDetalhe> nfeDetalhesList,AmbienteEnum ambienteEnum, NfeCabecalho nfeCabecalho) {

		List<TNFe.InfNFe.Det> listDet = new ArrayList<>();

		for (int i = 0; i < nfeDetalhesList.size(); i++) {

			TNFe.InfNFe.Det det = new TNFe.InfNFe.Det();
			det.setNItem(String.valueOf(i+1));
			det.setProd(preencheProduto(nfeDetalhesList.get(i),ambienteEnum,nfeCabecalho));
			det.setImposto(preencheImposto(nfeDetalhesList.get(i)));
				
			listDet.add(det);


		}	

		return listDet;

	}

	private static TNFe.InfNFe.Det.Prod preencheProduto(NfeDetalhe nfeDetalhe, AmbienteEnum ambienteEnum, NfeCabecalho nfeCabecalho) {

		TNFe.InfNFe.Det.Prod prod = new TNFe.InfNFe.Det.Prod();
		// Spaces are removed from the internal code, e.g. AB 12 becomes AB12.
		prod.setCProd(nfeDetalhe.getCodigo().replace(" ", "")); // Codigo do Produto Interno
		prod.setCEAN("SEM GTIN"); // Nao Possui GTIN
		
		// In homologation every product description is replaced by the fixed homologation text.
		if(ambienteEnum.equals(AmbienteEnum.PRODUCAO)){
			prod.setXProd(retirarEspacosInicioFinalDuplos(retirarAcentos(nfeDetalhe.getDescricao())));//Descricao do Produto
		}else{
			prod.setXProd("NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");//Descricao do Produto
		}
		
		
		prod.setNCM(nfeDetalhe.getNcmString()); //Codigo do NCM
		
		// Dots are removed from the CEST, e.g. 17.053.00 becomes 1705300; a null CEST gets a fixed
		// default code.
		if(nfeDetalhe.getCestString() != null) {
			prod.setCEST(nfeDetalhe.getCestString().replace(".", ""));//Codigo do CEST
		}else {
			prod.setCEST("1705300");
		}
		
		prod.setIndEscala("S");//Indicador de Producao em escala relevante
		prod.setCFOP(nfeDetalhe.getCfopString());//CFOP
		
		prod.setUCom(nfeDetalhe.getUnidadeComercial());//UCom
		// String.format follows the default locale, which may print a comma, so the comma is
		// turned into a dot, e.g. 2.5 printed as 2,5000 becomes 2.5000.
		prod.setQCom(String.format("%.4f",nfeDetalhe.getQuantidadeComercial()).replace(",", "."));//4 Casas Decimais
		prod.setVUnCom(String.format("%.4f",nfeDetalhe.getValorUnitarioComercial()).replace(",", "."));//4 Casas Decimais Setar a Variavel, precisa ser preenchida e no minimo igual a zero.
		prod.setUTrib(nfeDetalhe.getUnidadeTributaria());//UTrib
		prod.setQTrib(String.format("%.4f",nfeDetalhe.getQuantidadeTributaria()).replace(",", "."));//4 Casas Decimais
		prod.setVUnTrib(String.format("%.4f",nfeDetalhe.getValorUnitarioTributario()).replace(",", "."));//4 Casas Decimais
		Double v = nfeDetalhe.getValorUnitarioComercial();
		Double q = nfeDetalhe.getQuantidadeComercial();
		// vProd is unit value times quantity, rounded by arredondarToString, e.g. 3 units at 2.50
		// give 7.50.
		prod.setVProd(arredondarToString(v*q));
		prod.setCEANTrib("SEM GTIN");//CEANTrib Nao Possui
		
		// Only a nonzero discount is written, and the rounded value is what goes into the header
		// total, e.g. item discounts 0.50 and 1.25 leave VDesc at 1.75.
		if(nfeDetalhe.getDesconto().doubleValue() != 0) {
			prod.setVDesc(arredondarToString(nfeDetalhe.getDesconto()));//VDesc
			nfeCabecalho.setVDesc(nfeCabecalho.getVDesc() + Double.parseDouble(prod.getVDesc()));
		}
		
		System.out.println("QCOM: " + prod.getQCom());
		System.out.println("VUNCOM: " + prod.getVUnCom());
		System.out.println("VPROD: " + prod.getVProd());
		
		prod.setIndTot("1");//IndTot 1-Compoe o Valor Total 0-Não Compoe

	
		//Preenche Medicamento (NCM iniciado em 3001 a 3006)
		if(prod.getNCM().substring(0, 4).equals("3001") || prod.getNCM().substring(0, 4).equals("3002") || prod.getNCM().substring(0, 4).equals("3003") || prod.getNCM().substring(0, 4).equals("3004") || prod.getNCM().substring(0, 4).equals("3005") || prod.getNCM().substring(0, 4).equals("3006")) {
			
			TNFe.InfNFe.Det.Prod.Rastro rastro = new TNFe.InfNFe.Det.Prod.Rastro();
			
			rastro.setNLote(nfeDetalhe.getVendaDetalhe().getProdutoLote().getLote());//Numero de Lote
			// The lot comes from the sale item's product lot; its purchased quantity is written as
			// its toString text.
			rastro.setQLote(nfeDetalhe.getVendaDetalhe().getProdutoLote().getQuantidadeComprada().toString());//Quantidade de Lote deve ser no minimo um numero inteiro.
			rastro.setDFab(formatData.format(nfeDetalhe.getVendaDetalhe().getProdutoLote().getFabricacao()));//YYYY-MM-DD
			rastro.setDVal(formatData.format(nfeDetalhe.getVendaDetalhe().getProdutoLote().getValidade()));//YYYY-MM-DD
			
			prod.getRastro().add(rastro);
	        
	        //Preenche Codigo ANVISA
			TNFe.InfNFe.Det.Prod.Med medInf = new TNFe.InfNFe.Det.Prod.Med();
			
	        if(StringUtils.isNotBlank(nfeDetalhe.getProduto().getRegistroMSMedicamento())) {
		        String reg = nfeDetalhe.getProduto().getRegistroMSMedicamento().replace("/", "").replace(".", "").replace("-", "").replace(" ", "");
		        // The ANVISA code is stripped of punctuation and left-padded with zeros to 13
		        // characters, e.g. 1234567 becomes 0000001234567.
		        if(reg.length() < 13) {
		        	reg = StringUtils.leftPad(reg, 13, "0");
		        }
		        medInf.setCProdANVISA(reg);//Codigo do Produto na ANVISA
		        // Without a maximum sale price, the item's unit taxable value is used as VPMC.
		        if(nfeDetalhe.getProduto().getValorMaximoVenda() == null) {
		        	medInf.setVPMC(arredondarToString(nfeDetalhe.getValorUnitarioTributario()));//Sem valor maximo de venda usa o valor unitario tributario
		        }else {
		        	medInf.setVPMC(arredondarToString(nfeDetalhe.getProduto().getValorMaximoVenda()));
		        }
		      
		        
		        if(StringUtils.isNotBlank(nfeDetalhe.getProduto().getMotivoIsencaoAnvisa()))
		        	medInf.setXMotivoIsencao(nfeDetalhe.getProduto().getMotivoIsencaoAnvisa());//Motivo Isenção
			
		        prod.setMed(medInf);
			    
	        } else {
	        	
	        	// This warning is not modal, so building goes on and the item is written with a
	        	// rastro group but no med group.
	        	AlertaAtencao atencao = new AlertaAtencao();
	        	atencao.setTpMensagem("O produto " + prod.getXProd() + " não tem a informação do RESGISTRO DE ANVISA, que é obrigatório para medicamentos");
	        	atencao.setLocationRelativeTo(null);
			    atencao.setVisible(true);
	        	
	        }
	        
		}
		
        //Preencher informacoes especificas para combustiveis
        if(prod.getCFOP().equals("5656") || prod.getCFOP().equals("6656") || prod.getCFOP().equals("5661") || prod.getCFOP().equals("6661")) {
        	
        	TNFe.InfNFe.Det.Prod.Comb comb = new TNFe.InfNFe.Det.Prod.Comb();
        	
        	comb.setCProdANP("210101001");
			comb.setQTemp("1");
			comb.setDescANP("GAS COMBUSTIVEL");
			if(nfeCabecalho.getCliente().getGeral()) {
		        comb.setUFCons(TUf.valueOf(Logado.getEmpresa().getEstado().getUf_estado()));
			}else {
				comb.setUFCons(TUf.valueOf(nfeCabecalho.getCliente().getEstado().getUf_estado()));
			}
	        prod.setComb(comb);
        }
		
		if(nfeDetalhe.getxPed() != null) {
			prod.setXPed(nfeDetalhe.getxPed());//Informação de pedido de compra
		}
		
		if(nfeDetalhe.getnItemPed() != null) {
			prod.setNItemPed(nfeDetalhe.getnItemPed());//Informação de Item do Pedido de Compra
		}
		
		// Freight and other charges are written only when present and nonzero.
		if(nfeDetalhe.getTotalFrete() != null && nfeDetalhe.getTotalFrete().doubleValue() != 0)
			prod.setVFrete(arredondarToString(nfeDetalhe.getTotalFrete()));
		
		if(nfeDetalhe.getvOutro() != null && nfeDetalhe.getvOutro().doubleValue() != 0)
			prod.setVOutro(arredondarToString(nfeDetalhe.getvOutro()));
		
		return prod;

	}


	
	/**
	 * Builds ICMS, PIS and COFINS for one item and adds the PIS value into the header. The ICMS
	 * code is looked up through the repository; only codes 60, 102 and 500 fill a group, and any
	 * other code leaves the ICMS element with no group set.
	 */
	private TNFe.InfNFe.Det.Imposto preencheImposto(NfeDetalhe nfeDetalhe) {
		
		TNFe.InfNFe.Det.Imposto imposto = new TNFe.InfNFe.Det.Imposto();
		
		TNFe.InfNFe.Det.Imposto.ICMS icms = new TNFe.InfNFe.Det.Imposto.ICMS();

		Icmss icmss = new Icmss();
			
		//ICMS 60-ICMS cobrado anteriormente por substituicao tributaria
			
		if(icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("60")){
			
			JOptionPane.showMessageDialog(null, "Entrei no ICMS60");
			TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS60();
			icms60.setOrig("0");//Nacional
			icms60.setCST("60");//ICMS cobrado anteriormente por substituicao tributaria
			icms60.setVBCSTRet("0.00");//VBCIcmsSTRet
			icms60.setVICMSSTRet("0.00");//VICMSSTRet
			icms60.setPST("0.00");//PST
			icms.setICMS60(icms60);
	
		}
		
		//Simples Nacional 102-Tributada mas sem permissao de credito
		
		if(icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("102")){
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icmssn102 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();
			icmssn102.setOrig("0");//Nacional
			icmssn102.setCSOSN("102");//Simples nacional	
			icms.setICMSSN102(icmssn102);
	
		}
		
		//Simples Nacional 500-ICMS cobrado anteriormente por substituicao tributaria ICMSSN500
		
		if(icmss.porId(nfeDetalhe.getIcms().getId_icms()).getCodigo_icms().equals("500")){
			TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500 icms500 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500();
			icms500.setCSOSN("500");//Simples nacional
			icms500.setOrig("0");//Nacional
			icms500.setVBCSTRet("0.00");//VBCIcmsSTRet
			icms500.setVICMSSTRet("0.00");//VICMSSTRet
			icms500.setPST("0.00");//PST
			icms.setICMSSN500(icms500);
			
		}
		
		// The Imposto content is a list of elements, so each group is wrapped in a JAXBElement
		// with its tag name.
		JAXBElement<TNFe.InfNFe.Det.Imposto.ICMS> icmsElement = new JAXBElement<TNFe.InfNFe.Det.Imposto.ICMS>(new QName("ICMS"), TNFe.InfNFe.Det.Imposto.ICMS.class, icms);
		
		imposto.getContent().add(icmsElement);
		
		//PIS
		TNFe.InfNFe.Det.Imposto.PIS pis = new TNFe.InfNFe.Det.Imposto.PIS();
		
		//se o item tiver aliquota de PIS informada cria um PISAliq
		if(nfeDetalhe.getAlicotaPis() != null && nfeDetalhe.getAlicotaPis() > 0) {
			
			TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = new TNFe.InfNFe.Det.Imposto.PIS.PISAliq();
			
			// The CST comes from the item, else from the product, else from the company's default.
			if(nfeDetalhe.getPis() != null){
				pisAliq.setCST(nfeDetalhe.getPis().getCodigo_pis());// CST do item
			}else if (nfeDetalhe.getProduto().getPis() != null){
				pisAliq.setCST(nfeDetalhe.getProduto().getPis().getCodigo_pis());// CST do produto
			}else {
				pisAliq.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getPis().getCodigo_pis());// CST padrao da empresa
			}
			
			
			pisAliq.setVBC(arredondarToString(nfeDetalhe.getBcPis()));//VBCPIS
			if(nfeDetalhe.getAlicotaPis()!=null){
				pisAliq.setPPIS(arredondarToString(nfeDetalhe.getAlicotaPis()));//PPIS
			}else if(nfeDetalhe.getProduto().getAliquotaPis() != null){
				pisAliq.setPPIS(arredondarToString(nfeDetalhe.getProduto().getAliquotaPis()));//PPIS	
			}else{
				pisAliq.setPPIS(arredondarToString(Logado.getEmpresa().getNfeConfiguracaoPadrao().getAlicotaPis()));//PPIS com alicota padrão do nfe configuracao padrao para empresa.	
			}
			// VPIS is base times rate over 100, e.g. base 100.00 at 1.65 gives 1.65. The rounded
			// text is parsed back and added to the header, so the total matches the item values
			// written.
			pisAliq.setVPIS(arredondarToString(Double.parseDouble(pisAliq.getVBC()) * (Double.parseDouble(pisAliq.getPPIS()) / 100)));//VPIS
			nfeCabecalho.setVPIS(nfeCabecalho.getVPIS() + Double.parseDouble(pisAliq.getVPIS()));
			
			pis.setPISAliq(pisAliq);
			
		}else {//Caso contrário cria um PISNT
			
			TNFe.InfNFe.Det.Imposto.PIS.PISNT pisnt = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();
			// PISNT takes its CST from the product or the company default; the item's own PIS is
			// not read on this path.
			if(nfeDetalhe.getProduto().getPis()!= null){
				pisnt.setCST(nfeDetalhe.getProduto().getPis().getCodigo_pis());// CST do produto
			}else{
				pisnt.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getPis().getCodigo_pis());// CST padrao da empresa
			}
			pis.setPISNT(pisnt);
			
		}

		JAXBElement<TNFe.InfNFe.Det.Imposto.PIS> pisElement = new JAXBElement<TNFe.InfNFe.Det.Imposto.PIS>(new QName("PIS"), TNFe.InfNFe.Det.Imposto.PIS.class, pis);
		imposto.getContent().add(pisElement);
		
		
		//Cofins
		TNFe.InfNFe.Det.Imposto.COFINS cofins = new TNFe.InfNFe.Det.Imposto.COFINS();
		// COFINS is always written as a COFINSNT group with the company's default CST, so no item
		// adds to the COFINS total.
		TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT cofinsnt = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT();
		cofinsnt.setCST(Logado.getEmpresa().getNfeConfiguracaoPadrao().getCofins().getCodigo_cofins());
		cofins.setCOFINSNT(cofinsnt);
		JAXBElement<TNFe.InfNFe.Det.Imposto.COFINS> cofinsElement = new JAXBElement<TNFe.InfNFe.Det.Imposto.COFINS>(new QName("COFINS"), TNFe.InfNFe.Det.Imposto.COFINS.class, cofins);
		imposto.getContent().add(cofinsElement);
		
		return imposto;

	}

	/**
	 * Copies the header totals, each rounded to two decimals. VDesc and VPIS were summed while the
	 * items were filled; every other value must already be on the header.
	 */
	private static TNFe.InfNFe.Total preencheTotal(NfeCabecalho nfeCabecalho) {

		TNFe.InfNFe.Total total = new TNFe.InfNFe.Total();
		TNFe.InfNFe.Total.ICMSTot icmstot = new TNFe.InfNFe.Total.ICMSTot();
		
		icmstot.setVBC(arredondarToString(nfeCabecalho.getVBC()));//ICMSTot
		System.out.println("VBC: " + icmstot.getVBC());

		icmstot.setVICMS(arredondarToString(nfeCabecalho.getVICMS()));//ICMSTot
		System.out.println("VICMS: " +icmstot.getVICMS());
		
		icmstot.setVICMSDeson(arredondarToString(nfeCabecalho.getVICMSDeson()));//VICMSDeson - Valor Total ICMS Desonerado
		System.out.println("VICMSDeson: " + icmstot.getVICMSDeson());
		
		icmstot.setVFCP(arredondarToString(nfeCabecalho.getVFCP()));//VFCP - Valor total do Fundo de Combate a Pobreza
		System.out.println("VFCP: " + icmstot.getVFCP());
		
		icmstot.setVFCPST(arredondarToString(nfeCabecalho.getVFCPST()));//VFCPST - Valor total do Fundo de Combate a Pobreza retido por subst. Tributaria
		System.out.println("VFCPST: " + icmstot.getVFCPST());
		
		icmstot.setVFCPSTRet(arredondarToString(nfeCabecalho.getVFCPSTRet()));//VFCPSTRet - Valor Total do Fundo de Combate a Pobreza retido anteriormente por subst. tributaria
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
		
		icmstot.setVIPIDevol(arredondarToString(nfeCabecalho.getVIPIDevol()));
		System.out.println("VIPIDevol: " + icmstot.getVIPIDevol());

		icmstot.setVPIS(arredondarToString(nfeCabecalho.getVPIS()));
		System.out.println("VPIS: " + icmstot.getVPIS());
		
		icmstot.setVCOFINS(arredondarToString(nfeCabecalho.getVCOFINS()));
		System.out.println("VCOFINS: " + icmstot.getVCOFINS());
		
		icmstot.setVOutro(arredondarToString(nfeCabecalho.getVOutro()));
		System.out.println("VOutro: " + icmstot.getVOutro());
		
		icmstot.setVNF(arredondarToString(nfeCabecalho.getVNF()));
		System.out.println("VNF: " + icmstot.getVNF());

		total.setICMSTot(icmstot);
		
		return total;

	}

	
	/**
	 * The vehicle group is added only when the header has a vehicle; the dash is removed from the
	 * plate, e.g. ABC-1234 becomes ABC1234.
	 */
	private static TNFe.InfNFe.Transp preencheTransporte(NfeCabecalho nfeCabecalho) {
		
		TNFe.InfNFe.Transp transp = new TNFe.InfNFe.Transp();
		
		if(nfeCabecalho.getVeiculo() != null) {
			
			TVeiculo tVeiculo = new TVeiculo();
			tVeiculo.setPlaca(nfeCabecalho.getVeiculo().getPlaca().replace("-", ""));
			tVeiculo.setRNTC(nfeCabecalho.getVeiculo().getRntc());
			tVeiculo.setUF(TUf.valueOf(nfeCabecalho.getVeiculo().getEstado().getUf_estado()));
			
			transp.setVeicTransp(tVeiculo);
		}
		
				
		// The freight mode code comes from the header and is always written.
		transp.setModFrete(nfeCabecalho.getTipoModalidadeFreteNfe().getCodigo());//Modalidade do frete
		
		return transp;
		
	}
	
	
	/**
	 * Writes a single payment entry with type code 01 for the whole note value.
	 */
	private static TNFe.InfNFe.Pag preenchePag(NfeCabecalho nfeCabecalho) {

		TNFe.InfNFe.Pag pag = new TNFe.InfNFe.Pag();
		TNFe.InfNFe.Pag.DetPag detPag = new TNFe.InfNFe.Pag.DetPag();
		detPag.setTPag("01");
		detPag.setVPag(arredondarToString(nfeCabecalho.getVNF()));

		pag.getDetPag().add(detPag);

		return pag;

	}
	
	/**
	 * Returns 1 when the client's UF matches the company's UF and 2 otherwise.
	 */
	private static String idDestino(NfeCabecalho nfeCabecalho){
		
		 String idDestino = "1";
		 
		 if(nfeCabecalho.getCliente().getEstado().getUf_estado().equals(Logado.getEmpresa().getEstado().getUf_estado())) {
			 
			 idDestino = "1";
			 
		 }else {
			 
			 idDestino = "2";
			 
		 }
		 
		return idDestino;
		
	}
	
	/**
	 * Loads the city by id and returns its IBGE code; a city missing from the repository makes the
	 * call throw.
	 */
	private static String codMunFg(Cidade cidade) {
		Cidades cidades = new Cidades();
		Cidade c = cidades.porId(cidade.getId_cidade());
		return c.getIbge_cidade();
	}
	
	/**
	 * Removes only spaces and tabs from both ends; StringUtils returns null for null.
	 */
	private static String retirarEspacosInicioFinal(String texto) {
		texto = StringUtils.stripEnd(texto," \t");
		texto = StringUtils.stripStart(texto," \t");
		return texto;
	}
	
	/**
	 * mkdirs also creates missing parent folders; its result is not checked, and a failure shows
	 * up later when the file is written.
	 */
	private void verificaDiretorio(String dir) {
		File diretorio = new File(dir);
		
		if(!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}
	
	/**
	 * Writes the XML with the FileWriter default charset and then reads the same file back into
	 * the header's XML bytes. Any failure shows a message dialog and a warning, and the header
	 * keeps its previous bytes.
	 */
	private void criarArquivoXml(String xml, String endereco) {
		File file2 = new File(endereco);
		BufferedWriter writer;
		try {
			writer = new BufferedWriter(new FileWriter(file2));
			writer.write(xml);
			writer.flush();
			writer.close();
			System.out.println("Xml criado com sucesso!!!");
			
			//armazena o xml no mysql
			salvarXmlMysql(file2);
			
		} catch (Exception e) {
			//Caso dê erro ao criar arquivo.
			JOptionPane.showMessageDialog(null, "Erro ao criar o xml!!!");
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null) );
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Reads the whole file into an array sized by its length. The loop repeats because a read may
	 * return fewer bytes than asked, and it stops at end of stream. Any exception returns false
	 * and leaves the header XML unchanged.
	 */
	public boolean salvarXmlMysql(File f) {		  
		  try {
			  
				InputStream is = new FileInputStream(f);

		        byte[] bytes = new byte[(int) f.length()];
		        int offset = 0;
		        int numRead = 0;
		        while (offset < bytes.length
		               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
		            offset += numRead;
		        }
			  
			  nfeCabecalho.setXml(bytes);
			  return true;
			  
		  } catch (Exception e) {
			  return false;
				
		  }
	}
	
	private static String preencheQRCode(TEnviNFe enviNFe,ConfiguracoesNfe config, String idToken, String csc) throws NfeException, NoSuchAlgorithmException{
	
		// substring(3) drops the three-character prefix so the QR code gets the bare key; the
		// environment code and the URL come from the same configuration as the send.
		return NFCeUtil.getCodeQRCode(
                enviNFe.getNFe().get(0).getInfNFe().getId().substring(3),
                config.getAmbiente().getCodigo(),   //Ambiente
                idToken,
                csc,
                WebServiceUtil.getUrl(config,DocumentoEnum.NFCE,ServicosEnum.URL_QRCODE));
	
	}
	
	//Metodo que retira todos os acentos de uma determinada String
		private static String retirarAcentos(String texto){
			
			// Each character above 127 found in the accented list is replaced by the character at
			// the same position in the plain list, and any other one becomes a space, e.g. Açaí
			// becomes Acai. Null returns an empty string.
			if(texto!=null){
				
				//Declara um StringBuilder  
		        StringBuilder sb = new StringBuilder(texto);
		        String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ<>";  
		        String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN  ";  
		        for (int i = 0; i < sb.length(); i++) {  
		        	char c = sb.charAt(i);
		        	if (c > 127) {
			            int ix = patternComAcento.indexOf(c);
			            if(ix > -1) {  
							sb.setCharAt(i, patternSemAcento.charAt(ix));
						} else {
							sb.setCharAt(i, ' ');
						}
		        	}
		        }  
	      
		        return sb.toString();
			
			}else{
				return "";
			}
			
		}
		
		
		/**
		 * Asks the service for the header's status. On 100 it marks and saves the header, waits a
		 * second, sets the counter for the header's environment on the session configuration and
		 * saves it. Errors only show a warning.
		 */
		private void consultaSituacaoNfe() {
			
			ConsultaSituacaoNfe consultaSituacaoNfe = new ConsultaSituacaoNfe();
	    	ConfiguracoesPadroesNfes configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
	    	NfeConfiguracaoPadrao nfeConfiguracaoPadrao = Logado.getEmpresa().getNfeConfiguracaoPadrao();
			
			try {
				
				//consulta a situação da nota
				if(StringUtils.equals(consultaSituacaoNfe.consultar(Logado.getEmpresa(), nfeCabecalho), "100")) {
					
					nfeCabecalho.setAutorizada(true);
					nfesCabecalhos.guardarSilencioso(nfeCabecalho);
					
					Thread.sleep(1000);
					
					//seta o numero da nota da NFC-e
					if(nfeCabecalho.getTipoAmbienteNfe().getCodigo().equals("1")) {
						
						nfeConfiguracaoPadrao.setNumeroNotaNfceProducao(nfeCabecalho.getNumeroNota());
						
					} else {
						
						nfeConfiguracaoPadrao.setNumeroNotaNfceHomologacao(nfeCabecalho.getNumeroNota());
					
					}
					
					configuracoesPadroesNfes.guardarSilencioso(nfeConfiguracaoPadrao);
					
				}
							
			} catch (CertificadoException e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro: /n" + Stack.getStack(e, null));
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro: /n" + Stack.getStack(e, null));
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			
		}
		
		/**
		 * Finds stored headers with this number and queries each one. When any is authorized, it
		 * is marked and saved, the counter is set to this number, and the note is resent with the
		 * next one, e.g. 57 found authorized leads to a send as 58.
		 */
		private void consultaSituacaoNfeNumeracao(Integer numero) {
			
			boolean enviarNovamente = false;
			
			List<NfeCabecalho> nfeCabecalhoEncontrados = new ArrayList<>();
			
			try {
				
				controleConsultaNfe.setNfeCabecalhoFilter(new NfeCabecalhoFilter());
				controleConsultaNfe.getNfeCabecalhoFilter().setNumeroNfeDe(numero);
				controleConsultaNfe.getNfeCabecalhoFilter().setNumeroNfeAte(numero);
				controleConsultaNfe.localizar();
				
				nfeCabecalhoEncontrados = controleConsultaNfe.getNfeCabecalhoList();
				
				// An empty or null result skips the loop, so nothing is resent.
				if(nfeCabecalhoEncontrados != null && nfeCabecalhoEncontrados.size() > 0) {
					
					for(int i = 0; i < nfeCabecalhoEncontrados.size(); i++) {
						
						if(StringUtils.equals(consultaSituacaoNfe.consultar(Logado.getEmpresa(), nfeCabecalhoEncontrados.get(i)), "100")) {
							
							nfeCabecalhoEncontrados.get(i).setAutorizada(true);
							nfesCabecalhos.guardarSilencioso(nfeCabecalhoEncontrados.get(i));
							
							if(nfeCabecalhoEncontrados.get(i).getTipoAmbienteNfe().getCodigo().equals("1")) {
								
								Logado.getEmpresa().getNfeConfiguracaoPadrao().setNumeroNotaNfceProducao(numero);
								
							} else {
								
								Logado.getEmpresa().getNfeConfiguracaoPadrao().setNumeroNotaNfceHomologacao(numero);
							
							}
							
							configuracoesPadroesNfes.guardarSilencioso(Logado.getEmpresa().getNfeConfiguracaoPadrao());
							enviarNovamente = true;
							
						}					
						
					}					
					
				}
				
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro: /n" + Stack.getStack(e, null));
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			
			if(enviarNovamente) {
				
				tenteiEnviarNovamente = true;
				nfeCabecalho.setNumeroNota(numero + 1);
				enviar();
				
			}
			
		}
		
		/**
		 * Trims spaces and tabs at the ends, replaces double spaces and removes line breaks and
		 * tabs, e.g. two spaces, A, two spaces, B and a newline becomes A B. The callers pass
		 * retirarAcentos output, which is never null.
		 */
		private static String retirarEspacosInicioFinalDuplos(String texto) {
			texto = StringUtils.stripEnd(texto," \t");
			texto = StringUtils.stripStart(texto," \t");
			texto = texto.replace("  ", " ");
			texto = texto.replace("   ", " ");
			texto = texto.replace("\r", "");
			texto = texto.replace("\t", "");
			texto = texto.replace("\n", "");
			return texto;
		}
		
		/**
		 * Case-insensitive containment check using the default locale for lower-casing.
		 */
		public static boolean contemPalavra(String texto, String palavra) {
			texto = texto.toLowerCase();
			palavra = palavra.toLowerCase();
	        return texto.contains(palavra);
	    }
		
	    /**
	     * Two decimals rounded half up, no grouping, and a comma turned into a dot, e.g. 7.5 gives
	     * 7.50 and 1234.5 gives 1234.50.
	     */
	    public static String arredondarToString(double numero) {
	        DecimalFormat formato = new DecimalFormat("###0.00");
	        formato.setRoundingMode(RoundingMode.HALF_UP);
	        return formato.format(numero).replace(",", ".");
	    }
	    
		/**
		 * Needs a response with a protocol. Sets the status text, marks the header not authorized
		 * and shows a modal dialog; nothing is saved here.
		 */
		private void informarRejeicao() {
			nfeCabecalho.setStatusRetorno("Status: " + retorno.getProtNFe().getInfProt().getCStat()+" - " + retorno.getProtNFe().getInfProt().getXMotivo());
			nfeCabecalho.setAutorizada(false);
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Status:" + retorno.getProtNFe().getInfProt().getCStat() + " - Motivo:" + retorno.getProtNFe().getInfProt().getXMotivo());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		/**
		 * Sends the status and the full XML as one question. Any exception is printed and leaves
		 * content null, in which case no dialog is shown; otherwise the reply is shown in a modal
		 * dialog.
		 */
		private void solucionarProblemaComOni(String status, String xml) {
			
	        OpenAIClient client = new OpenAIClient();	
			String content = null;
	        
	        String questao = "ao enviar o xml \n" + xml + " \n "
	        		+ "de uma nf-e para a sefaz, retornou com o status \n" + status
	                + " \n "
	                + "como resolver?";
	        try {
	            String response = client.sendRequest(questao, 200, ParametrosSistema.getFonteIa());
	            content = response;
	            
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        if(content != null) {
	        	
	        	AlertaInteligenciaArtificial alertaInteligenciaArtificial = new AlertaInteligenciaArtificial();
		    	alertaInteligenciaArtificial.setTpMensagem("Para resolver o problema de emissão siga os seguintes passos: \n "
		    			+ content);
		    	alertaInteligenciaArtificial.setModal(true);
		    	alertaInteligenciaArtificial.setLocationRelativeTo(null);
		    	alertaInteligenciaArtificial.setVisible(true);
		    	
	        }
	        
	    }

		
}
