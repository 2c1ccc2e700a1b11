/*
 * Calls the EnviaArquivoSNGPC operation on a fixed SOAP endpoint through an Apache Axis dynamic
 * call, passing a four-element argument array. It prints the string reply to standard output and
 * shows it in a Swing dialog.
 */
package br.com.galrivik.controle;

import javax.swing.JOptionPane;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class ControleSngpc {

    public void teste() {

        // Any failure, whether creating the call, reaching the network or casting the reply to
        // String, ends in an error dialog instead of propagating, so callers never get the
        // exception.
        try {

            String urlWS = "http://sngpc.anvisa.gov.br/webservice/sngpc.asmx";
            Object[] params = new Object[]{"", "", "", ""};
            Service service = new Service();
            Call call = (Call) service.createCall();

            call.setTargetEndpointAddress(urlWS);
            call.setOperationName("EnviaArquivoSNGPC");
            String ret = (String) call.invoke(params);

            System.out.println("Resultado: " + ret);

            JOptionPane.showMessageDialog(null, "Resultado: " + ret);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "ERRO: " + e);
        }
    }
}
