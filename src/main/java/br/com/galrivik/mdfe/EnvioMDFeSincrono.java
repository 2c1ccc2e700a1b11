/*
 * Builds a road-transport MDF-e from a MdfeCabecalho and the logged-in company, sends it
 * synchronously through MdfeController and acts on the returned status. enviar fills the TMDFe
 * tree block by block, passes it through MdfeController.montaMDFe, adds the QR code and sends it.
 * It then shows one dialog per status and, on authorization, writes the protocol XML to disk.
 * criarArquivoXml hands the written file to salvarXmlMysql, which loads its bytes back into the
 * header object held in a field, so that path depends on enviar having stored the header first.
 * For two rejection codes the user may close a pending manifest through encerrarManifesto.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TEndeEmi;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TMDFe;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TRetMDFe;
import br.com.swconsultoria.mdfe.schema_300.mdfe.TUf;
import br.com.swconsultoria.mdfe.schema_300.mdfeModalRodoviario.Rodo;
import br.com.swconsultoria.mdfe.util.ObjetoMdfeUtil;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;
import br.com.swconsultoria.nfe.util.ChaveUtil;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

import org.apache.commons.lang3.StringUtils;

public class EnvioMDFeSincrono {

	/**
	 * Header being sent; set at the start of enviar and read later by salvarXmlMysql to store the
	 * XML bytes.
	 */
	private MdfeCabecalho mdfeObjeto;
	/**
	 * Formats the closing date passed by encerrarManifesto as four-digit year, month and day
	 * joined by hyphens.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Returns the same header object it receives, with the authorized flag, key, protocol and XML
	 * bytes set on success. Any status other than the library's authorized code ends in an
	 * MdfeException after the matching dialog has been shown.
	 */
	public MdfeCabecalho enviar(MdfeCabecalho mdfeObjeto) throws FileNotFoundException, CertificadoException,
			MdfeException, JAXBException, InterruptedException {

		this.mdfeObjeto = mdfeObjeto;

		// ================================================================================================
		// FASE INICIAL
		// ================================================================================================
		// Configurações Iniciais do certificado e outros
		ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());

		// Montagem das Informações de Identificação
		String numero = mdfeObjeto.getNumero().toString();
		// The number is padded with zeros on the left to nine digits.
		// Number 42 gives "000000042".
		String numeroChave = ChaveUtil.completarComZerosAEsquerda(String.valueOf(mdfeObjeto.getNumero()), 9);
		// The code field uses the same number padded with zeros on the left to eight
		// digits. Number 42 gives "00000042". This same value is also written to ide.setCMDF, so
		// the key and the identification block agree.
		String cct = ChaveUtil.completarComZerosAEsquerda(String.valueOf(mdfeObjeto.getNumero()), 8);

		// Montagem do Objeto TMDFe
		String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
		// Only hyphens are removed from the plate; any other separator or space stays in the value
		// sent.
		String placa = mdfeObjeto.getVeiculo().getPlaca().replace("-", "");
		TMDFe mdfe = new TMDFe();
		TMDFe.InfMDFe infMdfe = new TMDFe.InfMDFe();
		infMdfe.setVersao("3.00");

		// Montar chave de acesso
		LocalDateTime dataEmissao = LocalDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMM");

		String cUf = Logado.getEmpresa().getEstado().getCodigo_estado();
		String aamm = dataEmissao.format(formatter);
		// The key is the state code, then two-digit year and two-digit month of dataEmissao, then
		// the digits-only CNPJ, a fixed literal whose first two characters match the model set on
		// ide, the nine-digit number, a fixed "1" and the eight-digit code, all before the check
		// digit.
		String chave = cUf + aamm + cnpj + "58001" + numeroChave + "1" + cct;

		// Montar Id
		String chaveCompl = chave + XmlMdfeUtil.modulo11(chave);
		// XmlMdfeUtil.modulo11 computes the check digit over the 43-character base, and the Id is
		// that key prefixed with "MDFe".
		infMdfe.setId("MDFe" + chaveCompl);

		// Dados de Identificação do Manifesto
		TMDFe.InfMDFe.Ide ide = new TMDFe.InfMDFe.Ide();

		ide.setCUF(Logado.getEmpresa().getEstado().getCodigo_estado());

		ide.setTpAmb(config.getAmbiente().getCodigo());

		ide.setTpEmit(mdfeObjeto.getTipoEmit().getDescricao());

		ide.setMod("58");
		ide.setSerie("1");

		ide.setNMDF(numero);
		ide.setCMDF(cct);
		// The check digit is the last character of chaveCompl, the same one appended to the Id, so
		// ide and the Id cannot disagree.
		ide.setCDV(chaveCompl.substring(chaveCompl.length() - 1));

		ide.setModal("1");

		ide.setDhEmi(XmlMdfeUtil.dataMDFe(LocalDateTime.now()));

		ide.setTpEmis("1");

		ide.setProcEmi("0");
		ide.setVerProc("1.00");
		System.out.println("03");

		// TUf.valueOf throws IllegalArgumentException if the stored state abbreviation is not a
		// constant of the enum, which aborts the send before anything is transmitted.
		ide.setUFFim(TUf.valueOf(mdfeObjeto.getUfFim().getUf_estado()));
		ide.setUFIni(TUf.valueOf(mdfeObjeto.getUfInicio().getUf_estado()));
		System.out.println("03.1");

		// Dados de Municipios de Carregamento
		TMDFe.InfMDFe.Ide.InfMunCarrega munCarrega = new TMDFe.InfMDFe.Ide.InfMunCarrega();
		// Only one loading municipality, the header's start city, is ever added.
		munCarrega.setCMunCarrega(mdfeObjeto.getCidadeInicio().getIbge_cidade());
		munCarrega.setXMunCarrega(retirarAcentos(mdfeObjeto.getCidadeInicio().getNome_cidade()));

		ide.getInfMunCarrega().add(munCarrega);

		infMdfe.setIde(ide);
		System.out.println("03.2");

		// Dados da Empresa Emitente
		TMDFe.InfMDFe.Emit emit = new TMDFe.InfMDFe.Emit();

		emit.setCNPJ(cnpj);
		// Dots and hyphens are stripped from the state registration; other characters are kept.
		String inscr = Logado.getEmpresa().getInscricaoEstadual().replace(".", "").replace("-", "");
		emit.setIE(inscr);
		emit.setXFant(retirarEspacosInicioFinalDuplos(retirarAcentos(Logado.getEmpresa().getFantasia())));
		emit.setXNome(retirarEspacosInicioFinalDuplos(retirarAcentos(Logado.getEmpresa().getRazaoSocial())));

		TEndeEmi enderEmit = new TEndeEmi();
		enderEmit.setXLgr(
				retirarEspacosInicioFinalDuplos(retirarAcentos(retirarAcentos(Logado.getEmpresa().getEndereco()))));
		enderEmit.setNro(retirarEspacosInicioFinalDuplos(retirarAcentos(Logado.getEmpresa().getEnderecoNumero())));
		// retirarAcentos builds a StringBuilder from its argument, which throws on null, so the
		// optional complement is only normalized and set when present.
		if (Logado.getEmpresa().getComplemento() != null) {
			enderEmit.setXCpl(
					retirarEspacosInicioFinalDuplos(retirarAcentos(retirarAcentos(Logado.getEmpresa().getComplemento()))));
		}
		enderEmit.setXBairro(
				retirarEspacosInicioFinalDuplos(retirarAcentos(retirarAcentos(Logado.getEmpresa().getBairro()))));
		enderEmit.setCMun(Logado.getEmpresa().getCidade().getIbge_cidade());
		enderEmit.setXMun(retirarAcentos(Logado.getEmpresa().getCidade().getNome_cidade()));
		// The CEP keeps only digits if it was stored with the usual dot and hyphen separators.
		enderEmit.setCEP(Logado.getEmpresa().getCep().replace(".", "").replace("-", ""));
		enderEmit.setUF(TUf.valueOf(Logado.getEmpresa().getEstado().getUf_estado()));

		emit.setEnderEmit(enderEmit);

		infMdfe.setEmit(emit);
		System.out.println("03.3");

		// Dados do Modal
		TMDFe.InfMDFe.InfModal modal = new TMDFe.InfMDFe.InfModal();
		modal.setVersaoModal("3.00");

		Rodo rodo = new Rodo();

		Rodo.InfANTT infANTT = new Rodo.InfANTT();

		// The RNTRC is set only when the vehicle has a non-blank value; otherwise infANTT goes out
		// without it.
		if (StringUtils.isNotBlank(mdfeObjeto.getVeiculo().getRntc())) {
			if (mdfeObjeto.getVeiculo().getRntc() != null) {
				infANTT.setRNTRC(mdfeObjeto.getVeiculo().getRntc());
			}			
		}

		Rodo.InfANTT.InfContratante infContratante = new Rodo.InfANTT.InfContratante();

		if (mdfeObjeto.getTransportadora() != null) {
			// A CNPJ that is null or empty once spaces, dots, slashes and hyphens are stripped
			// makes the contracting party fall back to the carrier's CPF. Example: a CNPJ stored
			// as " . / - " counts as empty and the CPF is used.
			if (mdfeObjeto.getTransportadora().getCnpj() != null
					&& StringUtils.isNotEmpty(mdfeObjeto.getTransportadora().getCnpj().replace(" ", "").replace(".", "")
							.replace("/", "").replace("-", ""))) {

				if (mdfeObjeto.getTransportadora().getCnpj() != null) {
					infContratante.setCNPJ(
							mdfeObjeto.getTransportadora().getCnpj().replace(".", "").replace("-", "").replace("/", ""));
				}
			} else {
				infContratante.setCPF(mdfeObjeto.getTransportadora().getCpf().replace(".", "").replace("-", ""));
			}
			// At most one contracting party is added, and only when a carrier is linked to the
			// header.
			infANTT.getInfContratante().add(infContratante);
		}

		System.out.println("03.4");
		rodo.setInfANTT(infANTT);

		// Dados do Veiculo de Tracao e do Condutor
		Rodo.VeicTracao veic = new Rodo.VeicTracao();
		veic.setCInt("C5");
		veic.setPlaca(placa);

		// A missing RENAVAM is only logged; the traction vehicle is still sent without it.
		if (StringUtils.isNotEmpty(mdfeObjeto.getVeiculo().getRenavam())) {
			veic.setRENAVAM(retirarEspacosInicioFinalDuplos(retirarAcentos(mdfeObjeto.getVeiculo().getRenavam())));
		} else {
			System.out.println("RENAVAN NULL");
		}
		System.out.println("03.41");
		// Tare and both capacities are always sent as "0"; vehicle data is not consulted for them.
		veic.setTara("0");
		veic.setCapKG("0");
		veic.setCapM3("0");

		Rodo.VeicTracao.Condutor condutor = new Rodo.VeicTracao.Condutor();
		System.out.println("03.42");
		// The driver CPF keeps only what remains after removing dots and hyphens.
		condutor.setCPF(mdfeObjeto.getCpfCondutor().replace(".", "").replace("-", ""));
		System.out.println("03.43");
		condutor.setXNome(retirarEspacosInicioFinalDuplos(retirarAcentos(mdfeObjeto.getNomeCondutor())));

		veic.getCondutor().add(condutor);
		System.out.println("03.44");

		veic.setTpRod(mdfeObjeto.getTipoRodEnum().getDescricao());
		System.out.println("03.45");
		veic.setTpCar(mdfeObjeto.getTipoCarEnum().getDescricao());

		// The vehicle UF uses the TUf enum of the road-modal schema, not the one of the main MDF-e
		// schema. Without a state the user is warned and a NullPointerException stops the send.
		if (mdfeObjeto.getVeiculo().getEstado() != null) {
			veic.setUF(br.com.swconsultoria.mdfe.schema_300.mdfeModalRodoviario.TUf
					.valueOf(mdfeObjeto.getVeiculo().getEstado().getUf_estado()));
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Favor informar o estado(UF) do veiculo");
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			NullPointerException ex = new NullPointerException();
			throw ex;
		}

		rodo.setVeicTracao(veic);
		
		

		// rodo is turned into an XML element named "rodo" here, so every field of rodo must be set
		// before this call.
		modal.setAny(ObjetoMdfeUtil.objectToElement(rodo, Rodo.class, "rodo"));
		modal.setVersaoModal("3.00");

		infMdfe.setInfModal(modal);

		// Documentos vinculados com o Manifesto
		TMDFe.InfMDFe.InfDoc doc = new TMDFe.InfMDFe.InfDoc();
		TMDFe.InfMDFe.InfDoc.InfMunDescarga munDesc = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
		// Only one unloading municipality, the header's end city, is created, and every NF-e and
		// CT-e key is attached to it.
		munDesc.setCMunDescarga(mdfeObjeto.getCidadeFim().getIbge_cidade());

		munDesc.setXMunDescarga(retirarAcentos(mdfeObjeto.getCidadeFim().getNome_cidade()));

		doc.getInfMunDescarga().add(munDesc);

		// ide was attached to infMdfe earlier, so route states added to its list here still end up
		// in the document, in list order.
		if (mdfeObjeto.getPercursoList().size() > 0) {
			for (int i = 0; i < mdfeObjeto.getPercursoList().size(); i++) {
				TMDFe.InfMDFe.Ide.InfPercurso infPercurso = new TMDFe.InfMDFe.Ide.InfPercurso();
				infPercurso.setUFPer(mdfeObjeto.getPercursoList().get(i).gettUf());
				ide.getInfPercurso().add(infPercurso);
			}
		}

		// infDoc is attached inside the loops, so it is present only when the header has at least
		// one NF-e or CT-e entry.
		if (mdfeObjeto.getNfeList() != null) {
			for (int i = 0; i < mdfeObjeto.getNfeList().size(); i++) {
				TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe infNfe = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe();

				if (mdfeObjeto.getNfeList().get(i).getNfeCabecalho() != null) {
					// A key from the linked NF-e header takes precedence; without a linked header
					// the key typed on the entry is used, both with spaces collapsed and trimmed.
					infNfe.setChNFe(retirarEspacosInicioFinalDuplos(mdfeObjeto.getNfeList().get(i).getNfeCabecalho().getChaveAcessoNfe()));
				} else {
					infNfe.setChNFe(retirarEspacosInicioFinalDuplos(mdfeObjeto.getNfeList().get(i).getChaveNfe()));
				}

				munDesc.getInfNFe().add(infNfe);

				infMdfe.setInfDoc(doc);
			}
		}

		if (mdfeObjeto.getCteList() != null) {
			for (int i = 0; i < mdfeObjeto.getCteList().size(); i++) {
				TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe infCte = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe();
				infCte.setChCTe(retirarEspacosInicioFinalDuplos(mdfeObjeto.getCteList().get(i).getCteCabecalho().getChave()));

				munDesc.getInfCTe().add(infCte);

				infMdfe.setInfDoc(doc);
			}
		}

		// Totalizadores do Manifesto

		TMDFe.InfMDFe.Tot tot = new TMDFe.InfMDFe.Tot();

		if (mdfeObjeto.getNfeList() != null) {
			// The NF-e count is the list size, which is sent as "0" for an empty but non-null
			// list.
			tot.setQNFe(String.valueOf(mdfeObjeto.getNfeList().size()));
		}

		if (mdfeObjeto.getCteList() != null) {
			tot.setQCTe(String.valueOf(mdfeObjeto.getCteList().size()));
		}

		// String.format follows the default locale, which may write a comma as decimal separator;
		// replacing it keeps the dot the XML expects. Example: 1234.5 becomes "1234,5000" and then
		// "1234.5000".
		tot.setQCarga(String.format("%.4f", mdfeObjeto.getPesoBrutoCarga()).replace(",", "."));

		tot.setCUnid("01");

		// Same normalization with two decimals; 980.0 becomes "980.00".
		tot.setVCarga(String.format("%.2f", mdfeObjeto.getValorCarga()).replace(",", "."));

		infMdfe.setTot(tot);

		// Informações Adicionais

		TMDFe.InfMDFe.InfAdic info = new TMDFe.InfMDFe.InfAdic();

		// A blank observation is replaced by a fixed text, so the additional info block is always
		// filled.
		if (StringUtils.isNotBlank(mdfeObjeto.getObs())) {
			info.setInfAdFisco(mdfeObjeto.getObs());
		} else {
			info.setInfAdFisco("Optante do simples nacional");
		}

		infMdfe.setInfAdic(info);
		// ================================================================================================
		// FIM - FASE INICIAL
		// ================================================================================================

		mdfe.setInfMDFe(infMdfe);

		// ================================================================================================
		// FASE DE ASSINATURA
		// ================================================================================================
		System.out.println(XmlMdfeUtil.objectMdfeToXml(mdfe));

		// Monta o Mdfe
		mdfe = MdfeController.montaMDFe(config, mdfe, true);

		// Gera o QR Code a partir da chave de acesso
		TMDFe.InfMDFeSupl infMDFeSupl = new TMDFe.InfMDFeSupl();
		// substring(4) strips the "MDFe" prefix from the Id, leaving the bare key for the QR code.
		infMDFeSupl.setQrCodMDFe(ObjetoMdfeUtil.criaQRCode(mdfe.getInfMDFe().getId().substring(4), config));
		mdfe.setInfMDFeSupl(infMDFeSupl);

		// ================================================================================================
		// FIM - FASE DE ASSINATURA
		// ================================================================================================

		// ================================================================================================
		// FASE DE ENVIO
		// ================================================================================================

		String xml = XmlMdfeUtil.objectMdfeToXml(mdfe);

		
		System.out.println("XML ENVIO: " + xml);		

		// Envia o Mdfe para Autorizacao na Sefaz
		TRetMDFe retorno = MdfeController.enviarSincrono(config, mdfe);
		
		// The thread pauses three seconds after the synchronous response before the status is
		// examined.
		Thread.sleep(3000);

		// Codes other than 100, 663, 611 and 686 show the status code and reason; 663 gets a route
		// message, and 611 and 686 offer to close a pending manifest.
		if (!(retorno.getCStat().equals("100")) && !(retorno.getCStat().equals("663"))
				&& !(retorno.getCStat().equals("611")) && !(retorno.getCStat().equals("686"))) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} else if (retorno.getCStat().equals("100")) {
			mdfeObjeto.setAutorizada(true);
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Status: " + retorno.getCStat() + " - " + retorno.getXMotivo() + " - Data: "
					+ retorno.getProtMDFe().getInfProt().getDhRecbto());
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} else if (retorno.getCStat().equals("663")) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O Percurso informado é inválido. Favor revisar.");
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} else if (retorno.getCStat().equals("611")) {
			String ret = retorno.getXMotivo();
			// substringBetween returns null when a marker is missing from the reason text, in
			// which case the dialog shows "null" and the input dialogs start empty.
			String chaveNaoEncerrada = StringUtils.substringBetween(ret, "Encerrada:", "][");
			String protocoloNaoEncerrado = StringUtils.substringBetween(ret, "NroProtocolo:", "]");

			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(
					"Existe MDF-e não encerrado há mais de 30 dias para o emitente com a chave de acesso "
							+ chaveNaoEncerrada + " e protocolo " + protocoloNaoEncerrado
							+ ". Gostaria de encerrar o Mdf-e em questão?");
			// The dialog is modal, so isOpcao is read only after the user has answered.
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {
				encerrarManifesto(chaveNaoEncerrada, protocoloNaoEncerrado, mdfeObjeto);
			}
		} else if (retorno.getCStat().equals("686")) {
			String ret = retorno.getXMotivo();
			String chaveNaoEncerrada = StringUtils.substringBetween(ret, "Encerrada:", "][");
			String protocoloNaoEncerrado = StringUtils.substringBetween(ret, "NroProtocolo:", "]");

			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(
					"Existe MDF-e não encerrado há mais de 30 dias para o emitente com a chave de acesso "
							+ chaveNaoEncerrada + " e protocolo " + protocoloNaoEncerrado
							+ ". Gostaria de encerrar o Mdf-e em questão?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			if (atencao.isOpcao()) {
				encerrarManifesto(chaveNaoEncerrada, protocoloNaoEncerrado, mdfeObjeto);
			}

		}

		System.out.println("Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());

		// ================================================================================================
		// FIM - FASE DE ENVIO
		// ================================================================================================
		// ================================================================================================
		// FASE ARQUIVOS
		// ================================================================================================

		if (retorno.getCStat().equals(StatusMdfeEnum.AUTORIZADO.getCode())) {

			// SALVAR NO MDFE A CHAVE DE ACESSO
			String chaveMdfe = retorno.getProtMDFe().getInfProt().getChMDFe();
			mdfeObjeto.setAutorizada(true);
			// The key comes from the protocol in the response, not from the locally built
			// chaveCompl.
			mdfeObjeto.setChave(chaveMdfe);

			// SALVAR NO MDFE O PROTOCOLO DE ACEITE DA SEFAZ
			System.out.println("Protocolo: " + retorno.getProtMDFe().getInfProt().getNProt());
			mdfeObjeto.setProtocolo(retorno.getProtMDFe().getInfProt().getNProt());

			System.out.println("XML Final: " + XmlMdfeUtil.criaMdfeProc(mdfe, retorno.getProtMDFe()));

			// criaMdfeProc combines the sent manifest with its protocol into the document written
			// to disk.
			String retornoXmlProtocolado = XmlMdfeUtil.criaMdfeProc(mdfe, retorno.getProtMDFe());

			// ================================================================================================
			// WINDOWS / LINUX
			// ================================================================================================
			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
				verificaDiretorio("c:\\VelejarSoftware\\mdfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "")
						.replace("-", "").replace("/", "") + "\\autorizado\\");

				criarArquivoXml(retornoXmlProtocolado,
						"c:\\VelejarSoftware\\mdfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "")
								.replace("-", "").replace("/", "") + "\\autorizado\\" + chaveMdfe + "-procMDFe.xml");

			} else {
				verificaDiretorio("/opt/GalriVik/mdfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "")
						.replace("-", "").replace("/", "") + "/autorizado/");

				criarArquivoXml(retornoXmlProtocolado,
						"/opt/GalriVik/mdfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "")
								.replace("-", "").replace("/", "") + "/autorizado/" + chaveMdfe + "-procMDFe.xml");

			}
			// ================================================================================================
			// FIM - WINDOWS / LINUX
			// ================================================================================================
		} else {
			// The flag is cleared before the exception so callers holding the header see it as not
			// authorized.
			mdfeObjeto.setAutorizada(false);
			if (!retorno.getCStat().equals(StatusMdfeEnum.AUTORIZADO.getCode())) {
				throw new MdfeException("Status:" + retorno.getCStat() + " - " + retorno.getXMotivo());
			}
		}

		return mdfeObjeto;
	}

	/**
	 * mkdirs creates any missing parent folders; its result is not checked, so a failure shows up
	 * only when the file is written.
	 */
	private void verificaDiretorio(String dir) {
		File diretorio = new File(dir);
		if (!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}

	/**
	 * A write error is shown in a dialog and not rethrown, so enviar still returns normally with
	 * the key and protocol set but possibly no XML bytes.
	 */
	private void criarArquivoXml(String xml, String endereco) {

		File file2 = new File(endereco);

		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file2));
			writer.write(xml);
			writer.flush();
			writer.close();

			System.out.println("Xml criado com sucesso!!!");

			// Reads the just-written file back so the header holds the exact bytes saved on disk.
			salvarXmlMysql(file2);

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * The buffer is sized from the file length and filled by repeated reads until it is full or
	 * read returns -1. Any exception returns false, and the caller ignores the result.
	 */
	public boolean salvarXmlMysql(File f) {
		int numRead = 0;
		InputStream is;

		try {
			is = new FileInputStream(f);
			byte[] bytes = new byte[(int) f.length()];
			int offset = 0;
			while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}

			mdfeObjeto.setXml(bytes);
			is.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Each character above 127 is looked up in the accented list and replaced by the letter at the
	 * same index of the plain list; unlisted ones become a space. Example: "São Paulo" gives "Sao
	 * Paulo", and "Nº" gives "N ". Both lists must stay the same length and order.
	 */
	private static String retirarAcentos(String texto) {
		// Função para remover acentos
		StringBuilder sb = new StringBuilder(texto);
		String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ";
		String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN";
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c > 127) {// se conter caracteres especiais
				int ix = patternComAcento.indexOf(c);
				if (ix > -1) {// se estiver no padrao patternComAcento
					sb.setCharAt(i, patternSemAcento.charAt(ix));// substitua por Sem Acento
				} else {
					sb.setCharAt(i, ' ');// se nao estiver no padrao, troca por espaco
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Collapses every run of whitespace into one space and trims both ends, so "  Rua   A  "
	 * becomes "Rua A". A null argument makes replaceAll throw, which is caught, and null is
	 * returned.
	 */
	private static String retirarEspacosInicioFinalDuplos(String str) {
		try {
			str = str.replaceAll("\\s+", " ").trim();
			str = str.trim();
		} catch (Exception e) {

		}
		return str;
	}

	private void encerrarManifesto(String chave, String protocolo, MdfeCabecalho mdfe) {
		EncerramentoMdfe encerramentoMdfe = new EncerramentoMdfe();

		// The values parsed from the message are only suggestions, and the user can edit them. If
		// the user cancels either dialog, nothing is sent.
		chave = JOptionPane.showInputDialog(null, "Informe a chave", chave);
		if (chave == null) {
			return;
		}
		protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo", protocolo);
		if (protocolo == null) {
			return;
		}
		// The closing date is always today, taken when the user confirms both dialogs.
		String dataEncerramento = formatData.format(new Date());

		// The edited key and protocol, not the parsed ones, are sent together with the header
		// currently being sent.
		encerramentoMdfe.encerrar(chave, protocolo, mdfe, dataEncerramento);
	}

}
