/*
 * Asks the MDF-e service, through MdfeController, for the documents still open under the logged-in
 * company's CNPJ. It prints the returned status and each key with its protocol, then returns those
 * pairs as MdfNaoEncerrado objects. Caught failures are logged and yield an empty list.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.retConsMDFeNaoEnc.TRetConsMDFeNaoEnc;
import br.com.galrivik.model.mdfe.MdfNaoEncerrado;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries the MDF-e documents of the logged-in company that are still open, prints each key with
 * its protocol and returns them.
 */
public class ConsultaNaoEncerrados {
	public List<MdfNaoEncerrado> consultar() {
		List<MdfNaoEncerrado> retornoList = new ArrayList<MdfNaoEncerrado>();
        try {

            ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
            
            // The CNPJ is sent as digits only: "11.222.333/0001-44" becomes "11222333000144".
            String cnpj = Logado.getEmpresa().getCnpj().replace(".","").replace("-","").replace("/", "");

            TRetConsMDFeNaoEnc retorno = MdfeController.consultarNaoEncerrado(config, cnpj);

            System.out.println("Status:" + retorno.getCStat());
            System.out.println("Motivo:" + retorno.getXMotivo());
            // Each entry becomes one line ending in a newline, and reduce joins them from an empty
            // start, so with no open documents an empty line is printed.
            System.out.println(
            retorno.getInfMDFe()
            .stream()
            .map(inf -> "Chave :"
            + inf.getChMDFe()
            + " Nº Protocolo "
            + inf.getNProt()+"\n")
            .reduce("",String::concat));
            retorno.getInfMDFe().forEach(inf -> retornoList.add(new MdfNaoEncerrado(inf.getChMDFe(), inf.getNProt())));



        }catch (MdfeException | CertificadoException e) {

        	Stack.getStack(e, "Erro - E9729jgd");
            System.out.println("Erro:" + e.getMessage());

		} catch (FileNotFoundException e) {
			Stack.getStack(e, "Erro - E97242gsg33");
			e.printStackTrace();
		}
        
        
        // The checked exceptions come from calls made before the list is filled, so after one this
        // returns an empty list rather than null.
        return retornoList;
        
    }
}
