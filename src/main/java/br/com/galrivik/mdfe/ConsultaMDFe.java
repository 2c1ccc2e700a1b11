/*
 * Queries an MDF-e's status by its key through MdfeController.consultarXml, using the config from
 * ConfigMdfe. When the returned status means authorized, it marks the header authorized and saves
 * it through the repository built in the constructor. consultar then shows status and reason in a
 * modal dialog. consultarSemRetorno does the same query and save, but reports only errors. In
 * both, MdfeException or CertificadoException opens a modal error dialog, while
 * FileNotFoundException is only logged.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.MdfeController;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.StatusMdfeEnum;
import br.com.swconsultoria.mdfe.exception.MdfeException;
import br.com.swconsultoria.mdfe.schema_300.retConsSitMDFe.TRetConsSitMDFe;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.repository.Mdfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaFiscal;

import java.io.FileNotFoundException;

public class ConsultaMDFe {
	/**
	 * One repository per instance, shared by both query methods.
	 */
	private Mdfes mdfes;
	public ConsultaMDFe() {
		mdfes = new Mdfes();
	}

	public void consultar(MdfeCabecalho mdfeCabecalho) {
		try {
			ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
			
			String chave = mdfeCabecalho.getChave();
			System.out.println("CHAVE: "+chave );
			
			TRetConsSitMDFe retorno = MdfeController.consultarXml(config, chave);
			
			System.out.println("Status:" + retorno.getCStat());
			System.out.println("Motivo:" + retorno.getXMotivo());
			
			// Other statuses leave autorizada as it was; it is never set back to false here.
			if (retorno.getCStat().equals(StatusMdfeEnum.AUTORIZADO.getCode())) {
				mdfeCabecalho.setAutorizada(true);
				mdfes.guardarSilencioso(mdfeCabecalho);
			}

			// The result dialog opens for every status, after any save.
			AlertaFiscal alerta = new AlertaFiscal();
			alerta.setTpMensagem("Status: " + retorno.getCStat() + "\n Retorno: " + retorno.getXMotivo());
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		}catch (MdfeException | CertificadoException e) {
				System.out.println("Erro:" + e.getMessage());
				AlertaErro alerta = new AlertaErro();
				// The text returned by Stack.getStack is appended to the error message shown to
				// the user.
				alerta.setTpMensagem("ERRO! não foi possivel realizar a solicitação do status da MDF-e!: " + Stack.getStack(e, null));
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
		} catch (FileNotFoundException e) {
			Stack.getStack(e, "Erro - E973242243");
			e.printStackTrace();
		}
	}
		
	public void consultarSemRetorno(MdfeCabecalho mdfeCabecalho) {
		try {
			ConfiguracoesMDFe config = ConfigMdfe.iniciaConfiguracoes(Logado.getEmpresa());
			
			String chave = mdfeCabecalho.getChave();
			System.out.println("CHAVE: "+chave );
			
			TRetConsSitMDFe retorno = MdfeController.consultarXml(config, chave);
			
			System.out.println("Status:" + retorno.getCStat());
			System.out.println("Motivo:" + retorno.getXMotivo());
			
			// Here only the literal status "100" marks the header authorized and saves it.
			if (retorno.getCStat().equals("100")) {
				mdfeCabecalho.setAutorizada(true);
				mdfes.guardarSilencioso(mdfeCabecalho);
			}
		}catch (MdfeException | CertificadoException e) {
			System.out.println("Erro:" + e.getMessage());
			AlertaErro alerta = new AlertaErro();
			alerta.setTpMensagem("ERRO! não foi possivel realizar a solicitação do status da MDF-e!: " + Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
	} catch (FileNotFoundException e) {
		Stack.getStack(e, "Erro - E972fdsh243");
		e.printStackTrace();
	}
	}

}
