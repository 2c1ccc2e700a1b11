/*
 * Standalone entry point that sends an event adding a driver to an existing MDF-e, with the key,
 * CNPJ and driver fixed in the code. The configuration for the logged-in company supplies the
 * state and environment codes. The event header and the driver detail are assembled, the detail is
 * converted to an element, and MdfeController.incluirCondutor sends it. Only an EVENTO_VINCULADO
 * status leads to printing the request paired with the response as XML; other statuses print as
 * errors, and any exception prints its message.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.EvIncCondutorMDFe;
import br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TEvento;
import br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TProcEvento;
import br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF.TRetEvento;
import br.com.swconsultoria.mdfe.util.ObjetoMdfeUtil;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;
import br.com.galrivik.security.Logado;

import java.time.LocalDateTime;

public class InclusaoMotoristaMdfe {
    public static void main(String[] args) {
        try {

            ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
            
            String chave = "52190110732644000128580010000000111000000113";
            
            String cnpj = "10732644000128";
            
            String numeroSeqCancelamento = "01";
            // The id is "ID" plus event code plus key plus sequence and must match the tpEvento
            // and nSeqEvento set below; nSeqEvento receives "1", since Integer.valueOf turns "01"
            // into 1.
            String id = "ID" + "110114" + chave + numeroSeqCancelamento;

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
            infoEvento.setTpEvento("110114");
            infoEvento.setNSeqEvento(Integer.valueOf(numeroSeqCancelamento).toString());

            //Detalhamento do Evento
            EvIncCondutorMDFe eventoIncCondutor = new EvIncCondutorMDFe();
            eventoIncCondutor.setDescEvento("Inclusao Condutor");

            // This event carries a single driver, given by CPF and name and attached through
            // setCondutor.
            EvIncCondutorMDFe.Condutor condutor = new EvIncCondutorMDFe.Condutor();

            condutor.setCPF("12345678909");
            condutor.setXNome("COndutor Teste");

            eventoIncCondutor.setCondutor(condutor);

            //Detalhamento Env. do Evento
            TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
            detEvento.setVersaoEvento("3.00");
            // The detail is converted into an element named evIncCondutorMDFe and carried as the
            // event's generic detail content.
            detEvento.setAny(ObjetoMdfeUtil.objectToElement(eventoIncCondutor, EvIncCondutorMDFe.class, "evIncCondutorMDFe"));

            //Seta Evento
            infoEvento.setDetEvento(detEvento);
            enviEvento.setInfEvento(infoEvento);

            TRetEvento retorno = MdfeController.incluirCondutor(config, enviEvento, false);
            // Any status other than EVENTO_VINCULADO counts as a failure; neither branch stores
            // anything, and output goes to the console only.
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
