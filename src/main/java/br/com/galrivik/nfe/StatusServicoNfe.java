/*
 * Queries the NF-e service status for a company and shows the returned status, reason and receipt
 * time in a dialog and on the console. The configuration comes from ConfiguracoesNfeEmpresa, and a
 * null result shows an error dialog instead. NfeException is only printed, while any other
 * exception propagates through the throws clause.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema_4.retConsStatServ.TRetConsStatServ;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaFiscal;

public class StatusServicoNfe {

	public void verificar(Empresa empresa) throws Exception {

		try {
			// Obtendo o Objeto de Configurações
			ConfiguracoesNfe config =ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);
			if (config != null) {
				// Consultando o Status
				TRetConsStatServ retorno = Nfe.statusServico(config, DocumentoEnum.NFE);

				// Apresentando resposta
				System.out.println("Status: " + retorno.getCStat());
				System.out.println("Retorno: " + retorno.getXMotivo());
				System.out.println("Data: " + retorno.getDhRecbto());
				System.out.println("CONSULTA REALIZADA COM SUCESSO!!!");
				// Joins the three returned fields with newlines, one per line of the dialog.
				AlertaFiscal alerta = new AlertaFiscal();
				alerta.setTpMensagem("Status: " + retorno.getCStat() + "\nRetorno: " + retorno.getXMotivo() + "\nData: "
						+ retorno.getDhRecbto());
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				System.out.println("ERRO! não foi possivel realizar a solicitação do status do serviço!");
				AlertaErro alerta = new AlertaErro();
				alerta.setTpMensagem("ERRO! não foi possivel realizar a solicitação do status do serviço!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);

			}

		} catch (NfeException e) {
			// No dialog is shown for this case, so the failure appears only on standard output.
			System.out.println("Erro:" + e.getMessage());
		}

	}

}
