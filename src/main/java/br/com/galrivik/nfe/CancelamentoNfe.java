package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.Evento;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.schema.envEventoCancNFe.TEnvEvento;
import br.com.swconsultoria.nfe.schema.envEventoCancNFe.TRetEnvEvento;
import br.com.swconsultoria.nfe.util.CancelamentoUtil;
import br.com.swconsultoria.nfe.util.RetornoUtil;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;

/**
 * Sends the cancellation event of an authorized NF-e or NFC-e, keeps the returned procEvento XML
 * on disk and, for a stored note, in its record, which is then flagged as cancelled.
 */
public class CancelamentoNfe {

	private NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();

	public void cancelar(Empresa empresa, NfeCabecalho nfeCabecalho, String motivo) throws Exception {
		String chave = nfeCabecalho.getChaveAcessoNfe();
		String proc = enviar(empresa, chave, nfeCabecalho.getProtocoloNfe(), motivo,
				DocumentoEnum.getByModelo(chave.substring(20, 22)));
		nfeCabecalho.setXmlCancelamento(proc.getBytes(StandardCharsets.UTF_8));
		nfeCabecalho.setCancelada(true);
		nfesCabecalhos.guardarSilencioso(nfeCabecalho);
	}

	public void cancelarSemNfeCabecalho(Empresa empresa, String chave, String protocolo, String motivo) {
		cancelarSemCabecalho(empresa, chave, protocolo, motivo, DocumentoEnum.NFE);
	}

	public void cancelarSemNfceCabecalho(Empresa empresa, String chave, String protocolo, String motivo) {
		cancelarSemCabecalho(empresa, chave, protocolo, motivo, DocumentoEnum.NFCE);
	}

	/**
	 * For a note that is not stored here: only the event is sent and its XML written to disk.
	 */
	private void cancelarSemCabecalho(Empresa empresa, String chave, String protocolo, String motivo, DocumentoEnum documento) {
		try {
			enviar(empresa, chave, protocolo, motivo, documento);
		} catch (Exception e) {
			Stack.getStack(e, null);
		}
	}

	/**
	 * Returns the procEvento XML. A rejection is shown to the user and thrown as NfeException.
	 */
	private String enviar(Empresa empresa, String chave, String protocolo, String motivo, DocumentoEnum documento) throws Exception {

		ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);

		Evento cancela = new Evento();
		cancela.setChave(chave);
		cancela.setProtocolo(protocolo);
		cancela.setCnpj(empresa.getCnpj().replace(".", "").replace("/", "").replace("-", ""));
		cancela.setMotivo(motivo);
		cancela.setDataEvento(LocalDateTime.now());

		TEnvEvento envEvento = CancelamentoUtil.montaCancelamento(cancela, config);
		TRetEnvEvento retorno = Nfe.cancelarNfe(config, envEvento, empresa.getNfeConfiguracaoPadrao().isVerificaXmlAntesEnviar(), documento);

		try {
			RetornoUtil.validaCancelamento(retorno);
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(e.getMessage());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			throw e;
		}

		String proc = CancelamentoUtil.criaProcEventoCancelamento(config, envEvento, retorno.getRetEvento().get(0));

		String cnpj = empresa.getCnpj().replace(".", "").replace("-", "").replace("/", "");
		File diretorio;
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			diretorio = new File("/opt/GalriVik/nfe/recebido/" + cnpj + "/cancelado/");
		} else {
			diretorio = new File("c:\\VelejarSoftware\\nfe\\recebido\\" + cnpj + "\\cancelado\\");
		}
		diretorio.mkdirs();
		Files.write(new File(diretorio, chave + "-procEventoCancNFe.xml").toPath(), proc.getBytes(StandardCharsets.UTF_8));

		AlertaConfirmacao confirmacao = new AlertaConfirmacao();
		confirmacao.setTpMensagem("Status: " + retorno.getRetEvento().get(0).getInfEvento().getCStat() + " - "
				+ retorno.getRetEvento().get(0).getInfEvento().getXMotivo() + " - Protocolo: "
				+ retorno.getRetEvento().get(0).getInfEvento().getNProt());
		confirmacao.setModal(true);
		confirmacao.setLocationRelativeTo(null);
		confirmacao.setVisible(true);

		return proc;
	}

}
