/*
 * Sends the closing event for an MDF-e and records it when the service accepts it. encerrar builds
 * the request from the key, protocol, closing date and the header's final state and city, sends it
 * through MdfeController and shows the result in a dialog. When the status is EVENTO_VINCULADO,
 * the header is flagged closed, and the request and response are wrapped in a TProcEvento,
 * serialized and written under a per-company folder. criarArquivoXml then calls salvarXmlMysql,
 * which loads the written bytes back into the header, and encerrar ends by saving the header
 * through Mdfes.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.evEncMDFe.EvEncMDFe;
import br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TEvento;
import br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TProcEvento;
import br.com.swconsultoria.mdfe.schema_300.evEncMDFe.TRetEvento;
import br.com.swconsultoria.mdfe.util.ObjetoMdfeUtil;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.repository.Mdfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.time.LocalDateTime;

import javax.xml.bind.JAXBException;

public class EncerramentoMdfe {
	/**
	 * Set at the start of encerrar and read later by salvarXmlMysql, so salvarXmlMysql depends on
	 * encerrar having run first.
	 */
	private MdfeCabecalho mdfe;
	private Mdfes mdfes = new Mdfes();
    public void encerrar(String chave,String protocolo,MdfeCabecalho mdfe,String dataEncerramento) {
        this.mdfe = mdfe;
        try {

            ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
            
            String cnpj = Logado.getEmpresa().getCnpj().replace(".","").replace("-","").replace("/", "");
            
            String numeroSeq = "01";
            // The id joins "ID", the same event code set on tpEvento, the MDF-e key and the
            // two-digit sequence, so these pieces must stay in step with the fields set below.
            String id = "ID" + "110112" + chave + numeroSeq;

            TEvento enviEvento = new TEvento();
            enviEvento.setVersao("3.00");

            //Envio Evento
            TEvento.InfEvento infoEvento = new TEvento.InfEvento();
            infoEvento.setId(id);
            infoEvento.setCOrgao(config.getEstado().getCodigoUF());
            infoEvento.setTpAmb(config.getAmbiente().getCodigo());
            infoEvento.setCNPJ(cnpj);
            infoEvento.setChMDFe(chave);
            infoEvento.setDhEvento(XmlMdfeUtil.dataMDFe(LocalDateTime.now()));
            infoEvento.setTpEvento("110112");
            // Integer.valueOf drops the leading zero: the id keeps "01" but nSeqEvento is sent as
            // "1".
            infoEvento.setNSeqEvento(Integer.valueOf(numeroSeq).toString());

            //Detalhamento do Evento
            EvEncMDFe eventoEncerramento = new EvEncMDFe();
            eventoEncerramento.setDescEvento("Encerramento");
            eventoEncerramento.setNProt(protocolo);
            eventoEncerramento.setDtEnc(dataEncerramento);
            // The closing state and municipality come from the header's final state and city; if
            // either is null, the resulting NullPointerException is not caught below and the final
            // save is skipped.
            eventoEncerramento.setCUF(mdfe.getUfFim().getCodigo_estado());
            eventoEncerramento.setCMun(mdfe.getCidadeFim().getIbge_cidade());

            //Detalhamento Env. do Evento
            TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
            detEvento.setVersaoEvento("3.00");
            // The detail object is converted into an element named evEncMDFe and carried as the
            // event's generic detail content.
            detEvento.setAny(ObjetoMdfeUtil.objectToElement(eventoEncerramento, EvEncMDFe.class, "evEncMDFe"));

            //Seta Evento
            infoEvento.setDetEvento(detEvento);
            enviEvento.setInfEvento(infoEvento);
            
            TRetEvento retorno = MdfeController.encerrar(config, enviEvento, false);

            // Any status other than EVENTO_VINCULADO is treated as a rejection: a warning dialog
            // shows it, and nothing is flagged or written.
            if (!retorno.getInfEvento().getCStat().equals(StatusMdfeEnum.EVENTO_VINCULADO.getCode())) {
	                AlertaAtencao atencao = new AlertaAtencao();
	                atencao.setTpMensagem("Status: " 
	                		+ retorno.getInfEvento().getCStat()
	                		+ " - " 
	                		+ retorno.getInfEvento().getXMotivo());
	            	atencao.setLocationRelativeTo(null);
	            	atencao.setVisible(true);
	                System.out.println("Erro Status:" + retorno.getInfEvento().getCStat());
	                System.out.println("Erro Motivo:" + retorno.getInfEvento().getXMotivo());
            }else{	                
            	// Flagged only on acceptance; the flag reaches storage through the save at the end
            	// of the method.
            	this.mdfe.setEncerrada(true);

            	AlertaConfirmacao atencao = new AlertaConfirmacao();
                atencao.setTpMensagem("Status: " 
                		+ retorno.getInfEvento().getCStat()
                		+ " - " 
                		+ retorno.getInfEvento().getXMotivo()
                		+ " - Data: " 
                		+ retorno.getInfEvento().getDhRegEvento());
            	atencao.setLocationRelativeTo(null);
            	atencao.setVisible(true);
                
            	System.out.println("Status:" + retorno.getInfEvento().getCStat());
                System.out.println("Motivo:" + retorno.getInfEvento().getXMotivo());
                System.out.println("Data:" + retorno.getInfEvento().getDhRegEvento());

                TProcEvento procEvento = new TProcEvento();
                procEvento.setVersao("3.00");
                procEvento.setEventoMDFe(enviEvento);
                procEvento.setRetEventoMDFe(retorno);

                System.out.println("Xml Final Encerramento Proc: " + XmlMdfeUtil.objectMdfeToXml(procEvento));
                
                
                String retornoXmlProtocolado = XmlMdfeUtil.objectMdfeToXml(procEvento);
                
                // Any system name other than "linux" or "mac os x" takes the drive-letter path.
                // Both branches build the same layout, company digits then
                // autorizado/encerramento, and name the file after the key with the suffix
                // -evEncMDFe.xml.
                if(!OSValidator.retornarSistema().equals("linux") 
                		&& !OSValidator.retornarSistema().equals("mac os x")) {
                	
                	// The folder is created first because FileWriter does not create missing
                	// directories.
                	verificaDiretorio("c:\\VelejarSoftware\\mdfe\\recebido\\" 
                	+ Logado.getEmpresa().getCnpj().replace(".","").
                	replace("-","").replace("/", "")
                	+ "\\autorizado\\encerramento\\");
                	
                	criarArquivoXml(retornoXmlProtocolado, "c:\\VelejarSoftware\\mdfe\\recebido\\" 
                	+ Logado.getEmpresa().getCnpj().replace(".","").
                	replace("-","").replace("/", "")
                	+ "\\autorizado\\encerramento\\" + chave + "-evEncMDFe.xml");
                	
                	
                	
                }else {
                	
                	verificaDiretorio("/opt/GalriVik/mdfe/recebido/" 
                	+ Logado.getEmpresa().getCnpj().replace(".","").
                	replace("-","").replace("/", "")
                	+ "/autorizado/encerramento/");
                	
                	criarArquivoXml(retornoXmlProtocolado, "/opt/GalriVik/mdfe/recebido/" 
                	+ Logado.getEmpresa().getCnpj().replace(".","").
                	replace("-","").replace("/", "")
                	+ "/autorizado/encerramento/" + chave + "-evEncMDFe.xml");
                	
                	
                }
                
	        }
				


        } catch (MdfeException | JAXBException | CertificadoException e) {        	
        	Stack.getStack(e,"Erro - E9724dgid83");
        	 System.out.println("Erro:" + e.getMessage());
        }catch (FileNotFoundException e) {
        	Stack.getStack(e, "Erro - E972dgid8243");
			e.printStackTrace();
		}
    
    // Runs after the caught exceptions too, so the header is saved whether or not the event was
    // accepted; an unchecked exception skips it.
    mdfes.guardarSilencioso(this.mdfe);

    }




	/**
	 * mkdirs also creates any missing parent folders; its result is not checked, so a failure
	 * shows up only when the file is opened.
	 */
	private void verificaDiretorio(String dir) {
		
			File diretorio = new File(dir);
			
			if(!diretorio.exists()) {
				
				diretorio.mkdirs();
				
			}
		
}

	/**
	 * FileWriter replaces an existing file of the same name. salvarXmlMysql is reached only after
	 * the write and close succeed; any exception opens a warning dialog instead.
	 */
	private void criarArquivoXml(String xml,String endereco) {
		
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
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
	}
	
	}	
	
	/**
	 * Reads the file just written into an array sized from File.length and stores it on the header
	 * as the closing XML; returns true once it is read and false on any exception.
	 */
	public boolean salvarXmlMysql(File f){
		
		try {
			
			InputStream is = new FileInputStream(f);

			byte[] bytes = new byte[(int) f.length()];
			int offset = 0;
			int numRead = 0;
			// le o arquivo inteiro para o array de bytes
			while (offset < bytes.length
					&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}
			
			this.mdfe.setXmlEncerramento(bytes);			
			
			is.close();
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}
    
    

}
