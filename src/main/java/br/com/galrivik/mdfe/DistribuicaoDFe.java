/*
 * Standalone entry point that requests MDF-e document distribution for a fixed CNPJ, using the
 * configuration built for the logged-in company. When the service reports documents found, it
 * prints the NSU counters and, for each compressed document, its schema name and the decompressed
 * XML. Any other status is printed on its own, and any exception is reduced to its message.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.schema_100.DistDFeInt.DistDFeInt;
import br.com.swconsultoria.mdfe.schema_100.RetDistDFeInt.RetDistDFeInt;
import br.com.swconsultoria.mdfe.util.XmlMdfeUtil;
import br.com.galrivik.security.Logado;

import java.util.List;

public class DistribuicaoDFe {

    public static void main(String[] args) {
        try {

            ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
            // The request uses this fixed CNPJ, not the logged-in company's, which only supplies
            // the configuration and the environment code.
            String cnpj = "10527187000130";
            DistDFeInt distDFe = new DistDFeInt();
            //Versão do Layout
            distDFe.setVersao("1.00");
            //Tipo do Ambiente
            distDFe.setTpAmb(config.getAmbiente().getCodigo());
            //Cnpj da Empresa
            distDFe.setCNPJ(cnpj);
            //Numero Sequencial do NSU
            DistDFeInt.DistNSU distNSU = new DistDFeInt.DistNSU();
            // The last NSU is a fixed fifteen-digit string; retorno.getUltNSU is printed but never
            // kept for a later request.
            distNSU.setUltNSU("000000000000000");

            //Seta Objeto
            distDFe.setDistNSU(distNSU);

            RetDistDFeInt retorno = MdfeController.distribuicaoDFe(config, distDFe);

            if (StatusMdfeEnum.DOC_LOCALIZADO_PARA_DESTINATARIO.getCode().equals(retorno.getCStat())) {

                System.out.println();
                System.out.println("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());
                System.out.println("# NSU Atual: " + retorno.getUltNSU());
                System.out.println("# Max NSU: " + retorno.getMaxNSU());
                System.out.println("# Max NSU: " + retorno.getMaxNSU());
                List<RetDistDFeInt.LoteDistDFeInt.DocZip> listaDoc = retorno.getLoteDistDFeInt().getDocZip();

                for (RetDistDFeInt.LoteDistDFeInt.DocZip docZip : listaDoc) {
                    System.out.println();
                    System.out.println("# Schema: " + docZip.getSchema());
                    // Only the two known schema names get a label; any other schema falls through
                    // the switch but is still decompressed and printed.
                    switch (docZip.getSchema()) {
                        case "procEventoMDFe_v3.00.xsd":
                            System.out.println("# XML Evento.");
                            break;
                        case "procMDFe_v3.00.xsd":
                            System.out.println("# XML Completo.");
                            break;
                    }

                    String xml = XmlMdfeUtil.gZipToXml(docZip.getValue());
                    System.out.println("# XML: " + xml);


                }
                // Returning here skips the generic status print below, which is meant for
                // responses without documents.
                return;
            }

            System.out.println();
            System.out.println("# Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());

        }catch (Exception e) {
            System.out.println("Erro:" + e.getMessage());
        }
    }

}
