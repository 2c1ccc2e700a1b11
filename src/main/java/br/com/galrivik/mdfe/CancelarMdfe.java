/*
 * Sends an MDF-e cancellation event through MdfeController and records the result on the given
 * MdfeCabecalho. The user first confirms the key and protocol in input dialogs. ConfigMdfe then
 * builds the configuration from the logged company. A TEvento is assembled with the cancellation
 * detail embedded as an evCancMDFe element. Only a returned status equal to EVENTO_VINCULADO marks
 * the header cancelled and saves it; any other status just shows a warning. The same mdfe object
 * is returned on every path.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.evCancMDFe.EvCancMDFe;
import br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TEvento;
import br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TProcEvento;
import br.com.swconsultoria.mdfe.schema_300.evCancMDFe.TRetEvento;
import br.com.swconsultoria.mdfe.util.ObjetoMdfeUtil;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.repository.Mdfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.FileNotFoundException;
import java.time.LocalDateTime;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

public class CancelarMdfe {
	
	/**
	 * Repository created only when a cancellation is accepted, right before the save.
	 */
	private Mdfes mdfes;

	/**
	 * justificativa goes into xJust as given. mdfe is changed only when the event is accepted.
	 */
	public MdfeCabecalho cancelar(String chave, String protocolo, MdfeCabecalho mdfe, String justificativa) {

		try {
			// The chave and protocolo passed in are only defaults; the user can edit them in these
			// dialogs, and a cancelled dialog returns mdfe unchanged without sending anything.
			chave = JOptionPane.showInputDialog(null, "Informe a chave", chave);
			if (chave == null) {
				return mdfe;
			}
			protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo", protocolo);
			if (protocolo == null) {
				return mdfe;
			}

			ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());

			// The CNPJ is reduced to digits, so "12.345.678/0001-90" becomes "12345678000190".
			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
			String numeroSeqCancelamento = "01"; // se a nota ja teve um cancelamento, incrementa em 1. Ou seja, 02 vira
													// 03...
			String id = "ID" + "110111" + chave + numeroSeqCancelamento;
			TEvento enviEvento = new TEvento();
			enviEvento.setVersao("3.00");
			TEvento.InfEvento infoEvento = new TEvento.InfEvento();
			infoEvento.setId(id);
			// State and environment come from the same config later used to send the event, so the
			// event matches the settings it is sent with.
			infoEvento.setCOrgao(config.getEstado().getCodigoUF());
			infoEvento.setTpAmb(config.getAmbiente().getCodigo());
			infoEvento.setCNPJ(cnpj);
			infoEvento.setChMDFe(chave);
			infoEvento.setDhEvento(XmlMdfeUtil.dataMDFe(LocalDateTime.now()));
			infoEvento.setTpEvento("110111");
			// nSeqEvento takes the sequence without its leading zero: "01" becomes "1".
			infoEvento.setNSeqEvento(Integer.valueOf(numeroSeqCancelamento).toString());

			EvCancMDFe eventoCancela = new EvCancMDFe();
			eventoCancela.setDescEvento("Cancelamento");
			eventoCancela.setNProt(protocolo);
			eventoCancela.setXJust(justificativa);

			// Aqui é onde irá entrar o evento de cancelamento
			TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
			detEvento.setVersaoEvento("3.00");
			// The cancellation object becomes a DOM element named evCancMDFe in detEvento's any
			// slot. Every version string here is "3.00", matching the schema_300 classes.
			detEvento.setAny(ObjetoMdfeUtil.objectToElement(eventoCancela, EvCancMDFe.class, "evCancMDFe"));

			infoEvento.setDetEvento(detEvento);
			enviEvento.setInfEvento(infoEvento);

			// xml gerado pelo seu sistema
			System.out.println(XmlMdfeUtil.objectMdfeToXml(enviEvento));

			// Envia o evento de cancelamento
			TRetEvento retorno = MdfeController.cancelar(config, enviEvento, false);

			// Any status other than EVENTO_VINCULADO counts as rejection. The warning shows cStat
			// and xMotivo, and nothing is saved.
			if (!retorno.getInfEvento().getCStat().equals(StatusMdfeEnum.EVENTO_VINCULADO.getCode())) {
				// Tratar o retorno
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(
						"Status: " + retorno.getInfEvento().getCStat() + " - " + retorno.getInfEvento().getXMotivo());
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				
				System.out.println("Erro Status:" + retorno.getInfEvento().getCStat());
				System.out.println("Erro Motivo:" + retorno.getInfEvento().getXMotivo());
			} else {
				// Tratar o retorno
				AlertaConfirmacao atencao = new AlertaConfirmacao();
				atencao.setTpMensagem("Status: " + retorno.getInfEvento().getCStat() + " - " + retorno.getInfEvento().getXMotivo() + " - Data: " + retorno.getInfEvento().getDhRegEvento() );
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				
				System.out.println("Status:" + retorno.getInfEvento().getCStat());
				System.out.println("Motivo:" + retorno.getInfEvento().getXMotivo());
				System.out.println("Data:" + retorno.getInfEvento().getDhRegEvento());
				
				// Junta o evento e o retorno no procEvento
				TProcEvento procEvento = new TProcEvento();
				procEvento.setVersao("3.00");
				procEvento.setEventoMDFe(enviEvento);
				procEvento.setRetEventoMDFe(retorno);
				

				// xml Final, authorizado e com o protocolo de cancelamento
				System.out.println("Xml Final Cancelamento Proc: " + XmlMdfeUtil.objectMdfeToXml(procEvento));
								
				// Changes the same object the method returns, then persists it through
				// guardarSilencioso.
				mdfe.setCancelada(true);
				mdfes = new Mdfes();
				mdfes.guardarSilencioso(mdfe);
			}

		} catch (MdfeException | JAXBException | CertificadoException e) {
			Stack.getStack(e, "Erro - E97323443");
			System.out.println("Erro:" + e.getMessage());
			
		} catch (FileNotFoundException e) {
			Stack.getStack(e, "Erro - E9342324243");
			e.printStackTrace();
		}
		return mdfe;
	}
}
