/*
 * Standalone entry point that sends an event adding a fiscal document to an existing MDF-e, with
 * the key, protocol, CNPJ, municipality and document key all fixed in the code. It builds the
 * event header, wraps the detail as an element, prints the request XML and sends it through
 * MdfeController.incluirDFe. Only when the status is EVENTO_VINCULADO does it print the status and
 * the XML of the request paired with the response. Other statuses print as errors, and any
 * exception is reduced to its message.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.EvIncDFeMDFe;
import br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TEvento;
import br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TProcEvento;
import br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe.TRetEvento;
import br.com.swconsultoria.mdfe.util.ObjetoMdfeUtil;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;
import br.com.galrivik.security.Logado;

import java.time.LocalDateTime;

public class InclusaoDFeMdfe {

    public static void main(String[] args) {
        try {

            ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
            String chave = "41190710527187000130580010000088241000088243";
            String protocolo = "941190000017493";
            // The CNPJ is fixed here rather than taken from the logged-in company, which only
            // supplies the state and environment codes through the configuration.
            String cnpj = "10527187000130";
            
            String numeroSeq = "01";
            // The id is "ID" plus event code plus key plus sequence, matching the tpEvento and
            // nSeqEvento set below; with "01", nSeqEvento is sent as "1" because Integer.valueOf
            // drops the zero.
            String id = "ID" + "110115" + chave + numeroSeq;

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
            infoEvento.setTpEvento("110115");
            infoEvento.setNSeqEvento(Integer.valueOf(numeroSeq).toString());

            //Detalhamento do Evento
            EvIncDFeMDFe eventoInlusaoDFe = new EvIncDFeMDFe();
            eventoInlusaoDFe.setDescEvento("Inclusao DF-e");
            eventoInlusaoDFe.setNProt(protocolo);
            // The loading municipality is given as a code and a name, and the same pair is reused
            // for unloading.
            eventoInlusaoDFe.setCMunCarrega("5201108");
            eventoInlusaoDFe.setXMunCarrega("Anápolis");

            EvIncDFeMDFe.InfDoc infDoc = new EvIncDFeMDFe.InfDoc();

            infDoc.setCMunDescarga("5201108");
            infDoc.setXMunDescarga("Anápolis");

            infDoc.setChNFe("52190633229030000123550010000578921726979174");

            // Each document goes into the list returned by getInfDoc; this request carries one
            // NF-e key.
            eventoInlusaoDFe.getInfDoc().add(infDoc);

            //Detalhamento Env. do Evento
            TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
            detEvento.setVersaoEvento("3.00");
            detEvento.setAny(ObjetoMdfeUtil.objectToElement(eventoInlusaoDFe, EvIncDFeMDFe.class, "evIncDFeMDFe"));

            //Seta Evento
            infoEvento.setDetEvento(detEvento);
            enviEvento.setInfEvento(infoEvento);
            // The XML is printed before sending, so the request still shows even if the call
            // fails.
            System.out.println(XmlMdfeUtil.objectMdfeToXml(enviEvento));
            TRetEvento retorno = MdfeController.incluirDFe(config, enviEvento, true);

            if (!retorno.getInfEvento().getCStat().equals(StatusMdfeEnum.EVENTO_VINCULADO.getCode())) {
                System.out.println("Erro Status:" + retorno.getInfEvento().getCStat());
                System.out.println("Erro Motivo:" + retorno.getInfEvento().getXMotivo());
            } else {
                System.out.println("Status:" + retorno.getInfEvento().getCStat());
                System.out.println("Motivo:" + retorno.getInfEvento().getXMotivo());
                System.out.println("Data:" + retorno.getInfEvento().getDhRegEvento());

                TProcEvento procEvento = new TProcEvento();
                procEvento.setVersao("3.00");
                procEvento.setEventoMDFe(enviEvento);
                procEvento.setRetEventoMDFe(retorno);

                System.out.println("Xml Final Encerramento Proc: " + XmlMdfeUtil.objectMdfeToXml(procEvento));

            }


        } catch (Exception e) {
            System.out.println("Erro:" + e.getMessage());
        }

    }

}
