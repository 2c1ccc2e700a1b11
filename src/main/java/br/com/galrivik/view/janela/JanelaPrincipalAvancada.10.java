package br.com.galrivik.view.janela;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.galrivik.controle.ControleSincronismo;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaCertificado;
import java.awt.Component;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class JanelaPrincipalAvancada extends JFrame {

	private VerificaVendaAberta verificaVendaAberta;
	private ControleSincronismo controleSincronismo;

	private static void alertaSonoroInicio() {
		try {

			Clip oClip = AudioSystem.getClip(); // objeto mixer
			AudioInputStream oStream = AudioSystem
					.getAudioInputStream(ControleVenda.class.getResource("/br/com/galrivik/audio/abertura_02.wav")); // objeto leitor de
			oClip.open(oStream); // som, leitura do arquivo
			oClip.loop(0); // leitura do audio apenas uma vez

		} catch (Exception e) {
			// Any failure to load or play the audio only shows a modal warning, so startup goes on
			// without sound.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi possivel executar o áudio de inicialização.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void sincronizarWeb() {
		controleSincronismo.sincronizarVendasMoveis();
		controleSincronismo.sincronizarCaixasMoveis();
		controleSincronismo.atualizarTodosSincFalse();
	}

	private void verificandoVencimentoCertificado() {
		// The certificate listing and the modal alerts run off the caller's thread, so opening the
		// window is not held up by them.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					Certificado certificado = null;

					for (int i = 0; i < CertificadoService.listaCertificadosWindows().size(); i++) {
						certificado = (Certificado) CertificadoService.listaCertificadosWindows().get(i);

						if (certificado != null) {

							// Teste Certificado proximo do vencimento
							long diasRestantes = certificado.getDiasRestantes();
							// Warns only in the last 30 days and only on odd counts: with 30 days
							// left nothing shows, with 29 it does, so the alert comes every other
							// day.
							if (diasRestantes > 0 && diasRestantes <= 30 && diasRestantes % 2 != 0) {

								String s = "Procure a EXEMPLO SISTEMAS para renovar seu certificado digital. \n \nCERTIFICADO DIGITAL -  Nome: " + certificado.getNome() + " - Vencimento: "
										+ certificado.getVencimento() + " - Dias restantes: " + certificado.getDiasRestantes();
								AlertaCertificado atencao = new AlertaCertificado();
								atencao.setTpMensagem(s);
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);

							}

							// Teste Certificado Vencido
							if (certificado.getDiasRestantes() <= 0) {
								String s = "Procure a EXEMPLO SISTEMAS para renovar seu certificado digital, ele esta vencido! \n \nCERTIFICADO DIGITAL -  Nome: " + certificado.getNome()
										+ " - Vencimento: " + certificado.getVencimento() + " - Está Vencido!";
								AlertaCertificado atencao = new AlertaCertificado();
								atencao.setTpMensagem(s);
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}
					}
				} catch (CertificadoException e) {
					e.printStackTrace();
				}
			}
		});

		// Criar uma nova Thread para iniciar tr
		Thread threadPrincipal = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start(); // Inicia a Thread tr.
				try {
					tr.join(20000); // Espera a Thread tr terminar ou atingir 20 segundos
					if (tr.isAlive()) {
						tr.interrupt(); // Interrompe a Thread tr se ela ainda estiver em execução
						System.out.println("Thread foi interrompida devido ao tempo limite.");
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});

		// Iniciar a Thread principal
		threadPrincipal.start();
	}

	// Renderiza os nós sempre desabilitados, sem seleção e sem foco
	static class CustomDefaultTreeCellRenderer extends DefaultTreeCellRenderer {

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

			Component treeCellRendererComponent;

			// Forcing sel and hasFocus to false before calling super keeps the default renderer
			// from painting selection or focus. setEnabled(false) then draws every node as
			// disabled.
			sel = false;
			hasFocus = false;
			treeCellRendererComponent = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			treeCellRendererComponent.setEnabled(false);

			return treeCellRendererComponent;
		}
	}

	class RenderizarTree extends DefaultTreeCellRenderer implements TreeCellRenderer {

		private static final long serialVersionUID = 1L;

	}
}
