/*
 * Queries the MDF-e service status from the command line. It builds a ConfiguracoesMDFe from the
 * logged-in company through ConfigMdfe, passes it to MdfeController.statusServico, and prints the
 * returned status code, reason and receipt time.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.retConsStatServMDFe.TRetConsStatServ;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.io.FileNotFoundException;

public class StatusMDFe {

	public static void main(String[] args) {

		try {
			/* Monta as configurações a partir da empresa logada */
			ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());

			/* Consulta Status do Serviço */
			TRetConsStatServ retorno = MdfeController.statusServico(config);

			/* Exibe o retorno da consulta */
			System.out.println("Status:" + retorno.getCStat());
			System.out.println("Motivo:" + retorno.getXMotivo());
			System.out.println("Data:" + retorno.getDhRecbto());
		} catch (MdfeException | CertificadoException e) {
			// Library and certificate errors are recorded through Stack under a fixed tag, and
			// only their message is printed; a missing file instead gets a full stack trace.
			Stack.getStack(e, "Erro - E972434535jkfg3");
			System.out.println("Erro:" + e.getMessage());
		} catch (FileNotFoundException e) {
			Stack.getStack(e, "Erro - E972wet34243");
			e.printStackTrace();
		}
	}

}
