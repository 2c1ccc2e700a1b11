/*
 * Builds a road-modal MDF-e from a MdfeCabecalho and the logged-in company, signs it, sends it
 * with MdfeController, polls the receipt until the batch leaves processing, and reports the result
 * in Swing dialogs. enviar stores the header in the mdfeObjeto field and fills in its key,
 * authorisation flag, protocol and XML bytes, so the file helpers and salvarXmlMysql rely on
 * enviar having set that field first. On authorisation the protocolled XML is written to a
 * directory that depends on the operating system, then read back into the header. A rejection for
 * an earlier manifest that is still open offers to close that manifest through EncerramentoMdfe.
 * Text helpers strip accents and extra whitespace from values before they go into the XML.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TEndeEmi;
import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TEnviMDFe;
import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TMDFe;
import br.com.swconsultoria.mdfe.schema_300.enviMDFe.TUf;
import br.com.swconsultoria.mdfe.schema_300.mdfeModalRodoviario.Rodo;
import br.com.swconsultoria.mdfe.schema_300.retConsReciMDFe.TRetConsReciMDFe;
import br.com.swconsultoria.mdfe.schema_300.retEnviMDFe.TRetEnviMDFe;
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
import java.io.FileWriter;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

public class EnvioMDFe_old {

	/**
	 * Replaced on every enviar call and written to throughout it; salvarXmlMysql also stores the
	 * file bytes here, so calling it before enviar hits a null field, which its catch turns into a
	 * false result.
	 */
	private MdfeCabecalho mdfeObjeto;
	/**
	 * Gives the yyyy-MM-dd closing date that encerrarManifesto passes to EncerramentoMdfe.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	
	
	/**
	 * Returns the same header it was given. Its key is set once the key is built, autorizada is
	 * true only for an authorised protocol, and any exception is printed and rethrown, so nothing
	 * is returned on failure.
	 */
	public MdfeCabecalho enviar(MdfeCabecalho mdfeObjeto) throws Exception {
	
		this.mdfeObjeto = mdfeObjeto;
		
		try {
			
			// Configurações dos certificados
			ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
			System.out.println("00.2");
			
			// Unpadded number used for nMDF, while the padded copies below go into the access key.
			String numero = this.mdfeObjeto.getNumero().toString();
			System.out.println("00.2.1");
			// A left pad to 9 digits gives the 9-digit number field.
			String numeroChave = ChaveUtil.completarComZerosAEsquerda(String.valueOf(this.mdfeObjeto.getNumero()), 9);
			System.out.println("00.2.2");
			// Same padding as numeroChave but to 8 digits, giving the 8-digit cMDF field; it
			// must stay equal to the value set in ide.setCMDF below.
			String cct = ChaveUtil.completarComZerosAEsquerda(String.valueOf(this.mdfeObjeto.getNumero()), 8);
			System.out.println("00.2.3");
			// Strips CNPJ punctuation, e.g. "12.345.678/0001-90" becomes "12345678000190", the
			// form used both in the key and in the emitter tag.
			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("-","").replace("/", "");
			System.out.println("00.2.4");
			String placa = this.mdfeObjeto.getVeiculo().getPlaca().replace("-", "");
			
			System.out.println("00.3");
			
			// Criaçao do objeto MDFe
			TMDFe mdfe = new TMDFe();

			// Criaçao do objeto InfMDFe
			TMDFe.InfMDFe infMdfe = new TMDFe.InfMDFe();
			infMdfe.setVersao("3.00");

			LocalDateTime dataEmissao = LocalDateTime.now();

			// Two-digit year followed by two-digit month, the AAMM part of the access key.
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMM");
			System.out.println("01");
			// Monta a chave de acesso do MDFe
			String cUf = Logado.getEmpresa().getEstado().getCodigo_estado();
			String aamm = dataEmissao.format(formatter);
			// Key parts in order: UF code, AAMM, CNPJ, model "58", series "001", padded number,
			// emission type "1", cMDF. With a two-digit UF and 14-digit CNPJ this is 43 digits;
			// for number 123 the tail is "000000123" + "1" + "00000123".
			String chave = cUf + aamm + cnpj + "58" + "001" + numeroChave + "1" + cct;
			// Appending the modulo-11 digit gives the 44-digit key; ide.setCDV below takes its
			// last character, so both always agree.
			String chaveCompl = chave + XmlMdfeUtil.modulo11(chave);

			// The "MDFe" prefix is four characters, which is why the QR code step later takes
			// substring(4) of this Id.
			infMdfe.setId("MDFe" + chaveCompl);

			// Cria a Tag IDE (Dados de identificação do MDF-e)
			this.mdfeObjeto.setChave(chaveCompl);
			System.out.println("02.0");
			TMDFe.InfMDFe.Ide ide = new TMDFe.InfMDFe.Ide();
			ide.setCUF(Logado.getEmpresa().getEstado().getCodigo_estado());
			ide.setTpAmb(config.getAmbiente().getCodigo());
			ide.setTpEmit(this.mdfeObjeto.getTipoEmit().getDescricao());
			
			// Model, series and emission type set here must match the "58", "001" and "1" built
			// into the key; changing one without the other breaks the key check.
			ide.setMod("58");
			
			ide.setSerie("1");
			ide.setNMDF(numero);
			ide.setCMDF(cct);
			ide.setCDV(chaveCompl.substring(chaveCompl.length() - 1));
			ide.setModal("1");
			ide.setDhEmi(XmlMdfeUtil.dataMDFe(LocalDateTime.now()));
			ide.setTpEmis("1");
			ide.setProcEmi("0");
			ide.setVerProc("1.00");

			System.out.println("03");
			
			// UF carregamento e descarregamento
			ide.setUFFim(TUf.valueOf(this.mdfeObjeto.getUfFim().getUf_estado()));
			ide.setUFIni(TUf.valueOf(this.mdfeObjeto.getUfInicio().getUf_estado()));
			
			System.out.println("03.1");
			
			//Seção de Municipio Carregamento
			TMDFe.InfMDFe.Ide.InfMunCarrega munCarrega = new TMDFe.InfMDFe.Ide.InfMunCarrega();
			munCarrega.setCMunCarrega(this.mdfeObjeto.getCidadeInicio().getIbge_cidade());
			munCarrega.setXMunCarrega(retirarAcentos(this.mdfeObjeto.getCidadeInicio().getNome_cidade()));
			ide.getInfMunCarrega().add(munCarrega);
			
			//add objeto ide na infmdfe
			infMdfe.setIde(ide);

			System.out.println("03.2");
			
			// Cria a tag emitente
			TMDFe.InfMDFe.Emit emit = new TMDFe.InfMDFe.Emit();

			//Dados do emitente
			emit.setCNPJ(cnpj);
			emit.setIE(Logado.getEmpresa().getInscricaoEstadual().replace(".", "").replace("-",""));
			emit.setXFant(retirarEspacosInicioFinalDuplos(retirarAcentos(Logado.getEmpresa().getFantasia())));
			emit.setXNome(retirarEspacosInicioFinalDuplos(retirarAcentos(Logado.getEmpresa().getRazaoSocial())));
			
			//endereço do emitente
			TEndeEmi enderEmit = new TEndeEmi();
			// retirarAcentos runs twice here; the second pass changes nothing because the first
			// already left only ASCII characters.
			enderEmit.setXLgr(retirarEspacosInicioFinalDuplos(retirarAcentos((retirarAcentos(Logado.getEmpresa().getEndereco())))));
			enderEmit.setNro(retirarEspacosInicioFinalDuplos(retirarAcentos(Logado.getEmpresa().getEnderecoNumero())));
			enderEmit.setXCpl(retirarEspacosInicioFinalDuplos(retirarAcentos((retirarAcentos(Logado.getEmpresa().getComplemento())))));
			enderEmit.setXBairro(retirarEspacosInicioFinalDuplos(retirarAcentos((retirarAcentos(Logado.getEmpresa().getBairro())))));
			enderEmit.setCMun(Logado.getEmpresa().getCidade().getIbge_cidade());
			enderEmit.setXMun(retirarAcentos(Logado.getEmpresa().getCidade().getNome_cidade()));
			enderEmit.setCEP(Logado.getEmpresa().getCep().replace(".", "").replace("-",""));
			enderEmit.setUF(TUf.valueOf(Logado.getEmpresa().getEstado().getUf_estado()));
			
			// add o endereço no emitente
			emit.setEnderEmit(enderEmit);

			// add o emitente completo na seção 
			infMdfe.setEmit(emit);

			System.out.println("03.3");
			
			// InfModal é um grupo de informações do modal do MDFe; aqui é usado o modal rodoviario, mas há outros
			//modais que podem ser utilizados no mdfe como o aquaviario
			TMDFe.InfMDFe.InfModal modal = new TMDFe.InfMDFe.InfModal();
			modal.setVersaoModal("3.00");
			
			//Classe Do modal Rodoviario
			Rodo rodo = new Rodo();
				// informações do contratante
				Rodo.InfANTT infANTT = new Rodo.InfANTT();
					// isNotBlank already rejects null, so RNTRC is set only for a value with
					// non-whitespace text.
					if(StringUtils.isNotBlank(this.mdfeObjeto.getVeiculo().getRntc()) && this.mdfeObjeto.getVeiculo().getRntc() != null) {
						infANTT.setRNTRC(this.mdfeObjeto.getVeiculo().getRntc());
					}
				
				Rodo.InfANTT.InfContratante infContratante = new Rodo.InfANTT.InfContratante();
				
				// CNPJ is used when it still has characters after spaces and punctuation are
				// removed; otherwise the carrier's CPF is used.
				if(this.mdfeObjeto.getTransportadora() != null) {
					if(this.mdfeObjeto.getTransportadora().getCnpj() != null 
						&&	StringUtils.isNotEmpty(this.mdfeObjeto.getTransportadora().getCnpj().replace(" ", "").replace(".", "").replace("/", "").replace("-", ""))) {
						infContratante.setCNPJ(this.mdfeObjeto.getTransportadora().getCnpj().replace(".", "").replace("-", "").replace("/", ""));
					}else {
						infContratante.setCPF(this.mdfeObjeto.getTransportadora().getCpf().replace(".", "").replace("-", ""));
					}
				}

				System.out.println("03.4");
				
			// The contractor group is added only when there is a carrier.
			if(this.mdfeObjeto.getTransportadora() != null) {
				infANTT.getInfContratante().add(infContratante);
			}
			
		rodo.setInfANTT(infANTT);
			
		Rodo.VeicTracao veic = new Rodo.VeicTracao();
		
		// Internal code, tare and capacities are fixed values, not read from the vehicle.
		veic.setCInt("C5");
		veic.setPlaca(placa);
		
		if(StringUtils.isNotEmpty(this.mdfeObjeto.getVeiculo().getRenavam())) {
			veic.setRENAVAM(retirarEspacosInicioFinalDuplos(retirarAcentos(this.mdfeObjeto.getVeiculo().getRenavam())));
		}else {
			System.out.println("RENAVAN NULL");
		}
		
		System.out.println("03.41");
		
		veic.setTara("0");
		veic.setCapKG("0");
		veic.setCapM3("0");
		
		System.out.println("03.10");
		
		Rodo.VeicTracao.Condutor condutor = new Rodo.VeicTracao.Condutor();
		condutor.setCPF(this.mdfeObjeto.getCpfCondutor().replace(".", "").replace("-", ""));
		condutor.setXNome(retirarEspacosInicioFinalDuplos(retirarAcentos((this.mdfeObjeto.getNomeCondutor()))));
		
		veic.getCondutor().add(condutor);
		veic.setTpRod(this.mdfeObjeto.getTipoRodEnum().getDescricao());
		veic.setTpCar(this.mdfeObjeto.getTipoCarEnum().getDescricao());
		// With no vehicle UF the user is warned and a NullPointerException is thrown; the catch at
		// the end prints it and passes it on to the caller.
		if(this.mdfeObjeto.getVeiculo().getEstado() == null) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Favor informar o estado(UF) do veiculo");
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			NullPointerException ex = new NullPointerException();
			throw ex;
		}
		
		// The vehicle UF uses the road-modal schema's own TUf enum, not the enviMDFe one used for
		// ide and the emitter.
		veic.setUF(br.com.swconsultoria.mdfe.schema_300.mdfeModalRodoviario.TUf.valueOf(this.mdfeObjeto.getVeiculo().getEstado().getUf_estado()));
		rodo.setVeicTracao(veic);
		System.out.println("03.11");
		
		// rodo is turned into a DOM element named "rodo" for the modal's any slot, so all road
		// data must be set before this call.
		modal.setAny(ObjetoMdfeUtil.objectToElement(rodo, Rodo.class, "rodo"));
		modal.setVersaoModal("3.00");

		//add Modal no InfMDFe    
		infMdfe.setInfModal(modal);
		System.out.println("03.12");
		//Final InfModal
		
		//Detalahmento do documento
		TMDFe.InfMDFe.InfDoc doc = new TMDFe.InfMDFe.InfDoc();
		TMDFe.InfMDFe.InfDoc.InfMunDescarga munDesc = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
		
		//Municipio de descarregamento
		munDesc.setCMunDescarga(this.mdfeObjeto.getCidadeFim().getIbge_cidade());
		munDesc.setXMunDescarga(retirarAcentos(this.mdfeObjeto.getCidadeFim().getNome_cidade()));

		doc.getInfMunDescarga().add(munDesc);
		
		if(this.mdfeObjeto.getPercursoList().size() > 0 ) {
		
			for(int i = 0; i < this.mdfeObjeto.getPercursoList().size(); i++) {
				TMDFe.InfMDFe.Ide.InfPercurso percurso = new TMDFe.InfMDFe.Ide.InfPercurso();
			}
		}
		
		System.out.println("03.13");
		
		// doc is attached to infMdfe only inside the NF-e and CT-e loops, so when both lists are
		// null or empty infDoc is never set.
		if(this.mdfeObjeto.getNfeList() != null) {
			
		for(int i = 0; i < this.mdfeObjeto.getNfeList().size(); i++) {
			TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe infNfe = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe();
			
			// A linked NF-e header's access key takes precedence; otherwise the key stored on the
			// list item is used.
			if(this.mdfeObjeto.getNfeList().get(i).getNfeCabecalho() != null) {
				infNfe.setChNFe(retirarEspacosInicioFinalDuplos(this.mdfeObjeto.getNfeList().get(i).getNfeCabecalho().getChaveAcessoNfe()));
			}else {
				infNfe.setChNFe(retirarEspacosInicioFinalDuplos(this.mdfeObjeto.getNfeList().get(i).getChaveNfe()));
			}
			
			munDesc.getInfNFe().add(infNfe);
			infMdfe.setInfDoc(doc);
			}
		}
		
		if(this.mdfeObjeto.getCteList() != null) {
			
		for(int i = 0; i < this.mdfeObjeto.getCteList().size(); i++) {
			TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe infCte = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe();
			infCte.setChCTe(retirarEspacosInicioFinalDuplos(this.mdfeObjeto.getCteList().get(i).getCteCabecalho().getChave()));
			
			munDesc.getInfCTe().add(infCte);
			infMdfe.setInfDoc(doc);
		}
		}
		
		//Final detalhamento do documento
		
		// Tag Totalizador das cargas
		TMDFe.InfMDFe.Tot tot = new TMDFe.InfMDFe.Tot();
	
		// Counts are the list sizes as strings; a null list leaves that count unset.
		if(this.mdfeObjeto.getNfeList() != null) {
			tot.setQNFe(String.valueOf(this.mdfeObjeto.getNfeList().size()));
		}
	
		if(this.mdfeObjeto.getCteList() != null) {
			tot.setQCTe(String.valueOf(this.mdfeObjeto.getCteList().size()));
		}
	
		// %f follows the default locale, so a Brazilian locale's "1234,5000" is turned into
		// "1234.5000"; %.4f adds no grouping separators, so only the decimal comma is affected.
		tot.setQCarga(String.format("%.4f", this.mdfeObjeto.getPesoBrutoCarga()).replace(",", "."));
		tot.setCUnid("01");
		tot.setVCarga(String.format("%.2f", this.mdfeObjeto.getValorCarga()).replace(",", "."));
		infMdfe.setTot(tot);
	
		System.out.println("04.0");
		TMDFe.InfMDFe.InfAdic info = new TMDFe.InfMDFe.InfAdic();
		// A blank observation falls back to the fixed text as the tax-authority note.
		if(StringUtils.isNotBlank(this.mdfeObjeto.getObs())) {
			info.setInfAdFisco(this.mdfeObjeto.getObs());
		}else {
			info.setInfAdFisco("Optante do simples nacional");
		}
		
		infMdfe.setInfAdic(info);
		
		mdfe.setInfMDFe(infMdfe);
		
		TEnviMDFe enviMdfe = new TEnviMDFe();
		enviMdfe.setIdLote("1");
		enviMdfe.setMDFe(mdfe);
		enviMdfe.setVersao("3.00");
		//Assina o MDFE
		System.out.println("05");
		System.out.println(XmlMdfeUtil.objectMdfeToXml(enviMdfe));
		// The returned envelope replaces enviMdfe, and the QR code, send and final XML all use
		// this returned object.
		enviMdfe = MdfeController.montaMDFe(config, enviMdfe, true);
		
		System.out.println("06");
		//Set QrCODE no MDFE
		TMDFe.InfMDFeSupl infMDFeSupl = new TMDFe.InfMDFeSupl();
		
		// Removing "MDFe" leaves the 44-digit key for the QR code.
		infMDFeSupl.setQrCodMDFe(ObjetoMdfeUtil.criaQRCode(enviMdfe.getMDFe().getInfMDFe().getId().substring(4), config));
	
		System.out.println("07");
		
		enviMdfe.getMDFe().setInfMDFeSupl(infMDFeSupl);
		
		System.out.println("08");

		String xml = XmlMdfeUtil.objectMdfeToXml(enviMdfe.getMDFe());
		System.out.println("XML ENVIO: " + xml);
		
		TRetEnviMDFe retorno = MdfeController.enviar(config, enviMdfe);
		
		// Only a "batch received" status yields a receipt; any other status ends the send with an
		// exception that the outer catch prints and passes on.
		if(!retorno.getCStat().equals(StatusMdfeEnum.LOTE_RECEBIDO.getCode())) {
			throw new MdfeException("Status:" + retorno.getCStat() + " - Motivo:" + retorno.getXMotivo());
		}
		
		System.out.println("09");
		
		// The receipt number is the only input the polling loop needs.
		String recibo = retorno.getInfRec().getNRec();
		
		System.out.println("10");
		
		TRetConsReciMDFe retornoMDfe;
		
		// Polls every 2 seconds while the status is "in processing", with no limit on the number
		// of attempts, so the call blocks until the service returns another status.
		while (true) {
			
			retornoMDfe = MdfeController.consultarRecibo(config, recibo);

			if (!retornoMDfe.getCStat().equals(StatusMdfeEnum.LOTE_PROCESSAMENTO.getCode()))
				break;
				System.out.println("Lote Em Processamento, vai tentar novamente apos 2 Segundo.");

				Thread.sleep(2000);
		}

		System.out.println("11");
		
		// Any final batch status other than "processed" throws, and the outer catch prints and
		// rethrows it.
		if (!retornoMDfe.getCStat().equals(StatusMdfeEnum.LOTE_PROCESSADO.getCode())) {

			throw new MdfeException("Status:" + retornoMDfe.getCStat() + " - " + retornoMDfe.getXMotivo());
		} 
			
		System.out.println("12");
		
		// Protocol status "100" marks the manifest authorised and shows a confirmation; the
		// AUTORIZADO check further down also stores the protocol and writes the file.
		if(retornoMDfe.getProtMDFe().getInfProt().getCStat().equals("100")) {
			
			this.mdfeObjeto.setAutorizada(true);
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Status: " + retornoMDfe.getProtMDFe().getInfProt().getCStat() + " - " + retornoMDfe.getProtMDFe().getInfProt().getXMotivo()
									+ " - Data: " + retornoMDfe.getProtMDFe().getInfProt().getDhRecbto());
			
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
					
		}else if (retornoMDfe.getProtMDFe().getInfProt().getCStat().equals("686")) { //Existe uma MDFe não encerrada ainda 
			
			String ret = (retornoMDfe.getProtMDFe().getInfProt().getXMotivo());
			// Both values are cut out of the rejection reason, e.g.
			// "...Encerrada:K][NroProtocolo:P]" gives K and P; when a marker is missing
			// substringBetween returns null and the dialogs show null.
			String chaveNaoEncerrada = StringUtils.substringBetween(ret, "Encerrada:", "][");
			String protocoloNaoEncerrado = StringUtils.substringBetween(ret, "NroProtocolo:", "]");
			
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Existe MDF-e não encerrado há mais de 30 dias para o emitente" 
					+ " com a chave de acesso " + chaveNaoEncerrada
					+ " e protocolo " + protocoloNaoEncerrado + ". Gostaria de encerrar o Mdf-e em questão?");
			
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		
		// Only a confirmed answer starts the closing; the current manifest is not resent, and
		// autorizada ends up false in the else below.
		if(atencao.isOpcao()) {
			encerrarManifesto(chaveNaoEncerrada, protocoloNaoEncerrado , mdfeObjeto);
		}
					
		}else {
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Status: " + retornoMDfe.getProtMDFe().getInfProt().getCStat() + " - " + retornoMDfe.getProtMDFe().getInfProt().getXMotivo()
					+ " - Data: " + retornoMDfe.getProtMDFe().getInfProt().getDhRecbto());
		
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		System.out.println("Status: " + retornoMDfe.getProtMDFe().getInfProt().getCStat() + " - " + retornoMDfe.getProtMDFe().getInfProt().getXMotivo());
		System.out.println("Data: " + retornoMDfe.getProtMDFe().getInfProt().getDhRecbto());
		if (retornoMDfe.getProtMDFe().getInfProt().getCStat().equals(StatusMdfeEnum.AUTORIZADO.getCode())) {
			
			this.mdfeObjeto.setAutorizada(true);
			System.out.println("Protocolo: " + retornoMDfe.getProtMDFe().getInfProt().getNProt());
			
			this.mdfeObjeto.setProtocolo(retornoMDfe.getProtMDFe().getInfProt().getNProt());
			System.out.println("XML Final: " + XmlMdfeUtil.criaMdfeProc(enviMdfe, retornoMDfe.getProtMDFe()));
		
			String retornoXmlProtocolado = XmlMdfeUtil.criaMdfeProc(enviMdfe, retornoMDfe.getProtMDFe());
			
			// Any system other than linux or mac os x gets the Windows path. The file name uses
			// chave, the 43-digit key without its check digit, plus "-procMDFe.xml".
			if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {	
						
				verificaDiretorio("c:\\VelejarSoftware\\mdfe\\recebido\\"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+"\\autorizado\\");
				criarArquivoXml(retornoXmlProtocolado, "c:\\VelejarSoftware\\mdfe\\recebido\\"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+
						"\\autorizado\\" + chave +"-procMDFe.xml");					
			}
			else {
				
				verificaDiretorio("/opt/GalriVik/mdfe/recebido/"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+"/autorizado/");
				criarArquivoXml(retornoXmlProtocolado, "/opt/GalriVik/mdfe/recebido/"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+
						"/autorizado/"+ chave +"-procMDFe.xml");		
			}
			
			}else {
				
				this.mdfeObjeto.setAutorizada(false);
		}		
		} catch (Exception e) {
				// Prints and rethrows, so the caller sees the original exception and gets no
				// return value.
				System.out.println("Erro:" + e.getMessage());
				throw e;
			}
		
			return  this.mdfeObjeto;
			}
	
	/**
	 * mkdirs also creates missing parent folders; its boolean result is not checked, and a failure
	 * shows up only when the file is written.
	 */
	private void verificaDiretorio(String dir) {
		
		//Verifica se o diretorio do velejar software esta criado
		File diretorio = new File(dir);
		
		if (!diretorio.exists()) {
		
			diretorio.mkdirs();
		}
	}

	/**
	 * Writes the XML, then copies its bytes into the header through salvarXmlMysql. Errors are
	 * shown in a dialog and not rethrown, so enviar still returns normally.
	 */
	private void criarArquivoXml(String xml, String endereco) {

		File file2 = new File(endereco);

		try {
					
			// Salva o arquivo no diretorio
			BufferedWriter writer = new BufferedWriter(new FileWriter(file2));
			writer.write(xml);
			writer.flush();
			writer.close();
			
			System.out.println("Xml criado com sucesso!!!");
			salvarXmlMysql(file2);
		}catch(Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
	
		}
	}
	
	/**
	 * Sizes the array from the file length, then loops because read may return fewer bytes than
	 * asked; it stops when the array is full or read returns -1. Any exception gives false and
	 * leaves the header's XML unchanged.
	 */
	public boolean salvarXmlMysql(File f) {
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			byte[] bytes = new byte[(int)f.length()];

    // Read in the bytes
    	int offset = 0;
    	int numRead = 0;
    	while (offset < bytes.length
           && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
        offset += numRead;
    }

		this.mdfeObjeto.setXml(bytes);
		is.close();
				
		}catch(Exception e) {
			
			return false;
		}
		return true;
	}
	
	/**
	 * Characters above 127 are looked up in the first string and replaced by the letter at the
	 * same index in the second; both strings have 48 characters. "Maçã" becomes "Maca", and an
	 * unlisted character becomes a space. A null argument makes StringBuilder throw.
	 */
	private static String retirarAcentos(String texto) {
	    StringBuilder sb = new StringBuilder(texto);
	    String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ";
	    String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN";
	    for (int i = 0; i < sb.length(); i++) {
	        char c = sb.charAt(i);
	        if (c>127) {
	            int ix = patternComAcento.indexOf(c);
	            if (ix>-1) {
	                sb.setCharAt(i, patternSemAcento.charAt(ix));
	            } else {
	                sb.setCharAt(i, ' ');
	            }
	        }
	    }
	    return sb.toString();
	}
	
	/**
	 * Trims spaces and tabs at both ends, then does single-pass replacements, so four spaces
	 * become two. Tabs and line breaks inside the text are removed outright. A null argument
	 * throws at the first replace.
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {
		
		texto = StringUtils.stripEnd(texto, " \t");
		texto = StringUtils.stripStart(texto, " \t");
	    texto = texto.replace("  ", " ");
	    texto = texto.replace("   ", " ");
	    texto = texto.replace("\r", "");
	    texto = texto.replace("\t", "");
	    texto = texto.replace("\n", "");
		
		return texto;
	}
	
	/**
	 * The input dialogs start with the values taken from the rejection and the user may edit them;
	 * cancelling a dialog returns null, which is passed on to encerrar.
	 */
	private void encerrarManifesto(String chave, String protocolo, MdfeCabecalho mdfe) {
		
		EncerramentoMdfe encerramentoMdfe = new EncerramentoMdfe();
		
			chave = JOptionPane.showInputDialog(null, "Informe a chave", chave);
		
			protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo", protocolo);
		
			// The closing date is the current day in yyyy-MM-dd form.
			String dataEncerramento = formatData.format(new Date());
			
			encerramentoMdfe.encerrar(chave, protocolo, mdfe, dataEncerramento);
	}
}
