package br.com.galrivik.util;

import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user save a copy of a generated file (boleto PDF, remittance, XML) where he chooses.
 */
public class SalvarArquivo {

	/**
	 * Asks for the destination, adding extensao (e.g. ".pdf") when the chosen name lacks it, and
	 * copies arquivo there. avisar shows a confirmation once the copy is done. Cancelling saves
	 * nothing.
	 */
	public void salvar(File arquivo, String extensao, boolean avisar) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("Salvar arquivo");
		chooser.setFileFilter(new FileNameExtensionFilter("Arquivo " + extensao, extensao.substring(1)));
		chooser.setSelectedFile(new File(arquivo.getName()));
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File destino = chooser.getSelectedFile();
		if (!destino.getName().toLowerCase().endsWith(extensao.toLowerCase())) {
			destino = new File(destino.getPath() + extensao);
		}
		try {
			Files.copy(arquivo.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
			if (avisar) {
				AlertaConfirmacao confirmacao = new AlertaConfirmacao();
				confirmacao.setTpMensagem("Arquivo salvo em " + destino.getPath());
				confirmacao.setModal(true);
				confirmacao.setLocationRelativeTo(null);
				confirmacao.setVisible(true);
			}
		} catch (Exception e) {
			AlertaErro erro = new AlertaErro();
			erro.setTpMensagem("Erro ao salvar arquivo: \n" + Stack.getStack(e, null));
			erro.setModal(true);
			erro.setLocationRelativeTo(null);
			erro.setVisible(true);
		}
	}
}
