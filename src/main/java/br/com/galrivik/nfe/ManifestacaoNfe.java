/*
 * Sends a recipient manifestation event for one NF-e through the swconsultoria NF-e library, then
 * reports the outcome in dialogs and on the console. The company's configuration is built first,
 * and without it nothing is sent. The reply is checked in two stages: first the batch status, then
 * the status of the first returned event. Either mismatch shows a warning and throws NfeException,
 * which the outer catch prints to stderr. A local flag links those stages to the catch so the user
 * sees only one warning.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.Evento;
import br.com.swconsultoria.nfe.dom.enuns.ManifestacaoEnum;
import br.com.swconsultoria.nfe.dom.enuns.StatusEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema.envConfRecebto.TEnvEvento;
import br.com.swconsultoria.nfe.schema.envConfRecebto.TRetEnvEvento;
import br.com.swconsultoria.nfe.schema.envConfRecebto.TretEvento;
import br.com.swconsultoria.nfe.util.ManifestacaoUtil;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.nfe.NfeConsultaNsu;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.time.LocalDateTime;

public class ManifestacaoNfe {

	/**
	 * Builds the event from the note key, the company CNPJ and the chosen manifestation type,
	 * sends it and judges the reply. justificativa is used only for OPERACAO_NAO_REALIZADA. The
	 * outer handler catches only NfeException, so other exceptions thrown after the configuration
	 * step reach the caller.
	 */
	public void manifestar(Empresa empresa, NfeConsultaNsu nfeNsu, ManifestacaoEnum manifestacaoEnum,
			String justificativa) {

		// Set just before each status-check throw, so the catch below skips a second dialog for a
		// failure already shown.
		boolean alertaExibido = false;
		try {

			// Obtendo o Objeto de Configurações
			ConfiguracoesNfe config = null;
			try {

				// Any failure building the configuration leaves config null; a warning dialog
				// shows the error and the method then returns.
				config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao iniciar configurações: " + e.getMessage());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			// A null config means the warning above was already shown, and the method ends without
			// contacting the service.
			if (config != null) {
				// Dados da Manifestação
				Evento manifesta = new Evento();
				manifesta.setChave(nfeNsu.getChNFe()); // Chave Nfe
				// Strips mask characters so the CNPJ is sent as digits only, e.g.
				// "12.345.678/0001-90" becomes "12345678000190".
				manifesta
						.setCnpj(empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "")); // CNPJ
																											// da
																											// empresa
				if (manifestacaoEnum.equals(ManifestacaoEnum.OPERACAO_NAO_REALIZADA)) {
					manifesta.setMotivo(justificativa); // Só é setado quando a Situação for Operação Não Realizada
				}
				// The event time is the local clock at the moment the event is built.
				manifesta.setDataEvento(LocalDateTime.now()); // Data do evento
				manifesta.setTipoManifestacao(manifestacaoEnum); // Tipo de Manifestação

				// Monta o Evento de Manifestação
				TEnvEvento enviEvento = ManifestacaoUtil.montaManifestacao(manifesta, config);

				// Envia o Objeto do tipo TEnvEvento
				TRetEnvEvento retorno = Nfe.manifestacao(config, enviEvento, true);

				// The batch as a whole must pass this check before the per-event list is read.
				if (!StatusEnum.LOTE_EVENTO_PROCESSADO.getCodigo().equals(retorno.getCStat())) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Status:" + retorno.getCStat() + " - " + "Motivo:" + retorno.getXMotivo());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					alertaExibido = true;
					throw new NfeException("Status:" + retorno.getCStat() + " - " + "Motivo:" + retorno.getXMotivo());
					
				}

				// Only the first event of the reply is inspected, and its status must match
				// EVENTO_VINCULADO or the failure path below runs.
				if (!StatusEnum.EVENTO_VINCULADO.getCodigo().equals(retorno.getRetEvento().get(0).getInfEvento().getCStat())) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Status:" + retorno.getRetEvento().get(0).getInfEvento().getCStat()
							+ " - " + "Motivo:" + retorno.getRetEvento().get(0).getInfEvento().getXMotivo());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					alertaExibido = true;
					throw new NfeException("Status:" + retorno.getRetEvento().get(0).getInfEvento().getCStat()
							+ " - " + "Motivo:" + retorno.getRetEvento().get(0).getInfEvento().getXMotivo());
					
				}
				// Success dialogs appear only when the event status is the literal "135". Any
				// other status that passed the check above skips them and goes straight to the
				// console output.
				if (retorno.getRetEvento().get(0).getInfEvento().getCStat().equals("135")) {
					AlertaConfirmacao atencao = new AlertaConfirmacao();
					atencao.setTpMensagem("Nf-e manifestada com sucesso, aguarde alguns minutos para pode obte-la na integra!" );
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
					// The second dialog shows the batch status and reason, the event reason and
					// the event registration time.
					AlertaConfirmacao atencao2 = new AlertaConfirmacao();
					atencao2.setTpMensagem("Status:" + retorno.getCStat() + " - " + "Motivo:" + retorno.getXMotivo()
					+ " - " + "Motivo:" + retorno.getRetEvento().get(0).getInfEvento().getXMotivo()
					+ " - " + "Data:" + retorno.getRetEvento().get(0).getInfEvento().getDhRegEvento());
					atencao2.setModal(true);
					atencao2.setLocationRelativeTo(null);
					atencao2.setVisible(true);
					
				}

				// Runs for every reply that passes both checks, whether or not the success dialogs
				// were shown.
				System.out.println("Status:" + retorno.getRetEvento().get(0).getInfEvento().getCStat());
				System.out.println("Motivo:" + retorno.getRetEvento().get(0).getInfEvento().getXMotivo());
				System.out.println("Data:" + retorno.getRetEvento().get(0).getInfEvento().getDhRegEvento());

			}

		} catch (NfeException e) {

			// Rejections and other library errors end here as stderr output; a warning dialog
			// is shown when none was shown yet.
			System.err.println(e.getMessage());
			// Errors raised by the library itself arrive with the flag still false, so they get
			// their own warning here.
			if (!alertaExibido) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(e.getMessage());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}

	}

}
