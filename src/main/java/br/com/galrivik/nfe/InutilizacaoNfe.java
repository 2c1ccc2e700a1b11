package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.schema_4.inutNFe.TInutNFe;
import br.com.swconsultoria.nfe.schema_4.inutNFe.TRetInutNFe;
import br.com.swconsultoria.nfe.util.InutilizacaoUtil;
import br.com.swconsultoria.nfe.util.RetornoUtil;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;

import javax.swing.JOptionPane;

/**
 * Voids an unused range of NF-e or NFC-e numbers at SEFAZ and keeps the returned procInutNFe
 * XML on disk.
 */
public class InutilizacaoNfe {

	public void inutilizar(Empresa empresa, DocumentoEnum documento, int serie, int numeroInicial, int numeroFinal) throws Exception {

		// SEFAZ asks for a justification of at least 15 characters.
		String justificativa = JOptionPane.showInputDialog(null, "Informe a justificativa da inutilização (mínimo 15 letras)");
		if (justificativa == null || justificativa.trim().length() < 15) {
			alertar(new AlertaAtencao(), "A justificativa deve conter ao menos 15 letras, nada foi enviado.");
			return;
		}

		ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);
		String cnpj = empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "");

		TInutNFe inutNFe = InutilizacaoUtil.montaInutilizacao(documento, cnpj, serie, numeroInicial, numeroFinal,
				justificativa.trim(), LocalDateTime.now(), config);
		TRetInutNFe retorno = Nfe.inutilizacao(config, inutNFe, documento, empresa.getNfeConfiguracaoPadrao().isVerificaXmlAntesEnviar());

		try {
			RetornoUtil.validaInutilizacao(retorno);
		} catch (Exception e) {
			alertar(new AlertaAtencao(), e.getMessage());
			throw e;
		}

		String proc = InutilizacaoUtil.criaProcInutilizacao(config, inutNFe, retorno);
		File diretorio;
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			diretorio = new File("/opt/GalriVik/nfe/recebido/" + cnpj + "/inutilizado/");
		} else {
			diretorio = new File("c:\\VelejarSoftware\\nfe\\recebido\\" + cnpj + "\\inutilizado\\");
		}
		diretorio.mkdirs();
		Files.write(new File(diretorio, retorno.getInfInut().getId() + "-procInutNFe.xml").toPath(), proc.getBytes(StandardCharsets.UTF_8));

		alertar(new AlertaConfirmacao(), "Status: " + retorno.getInfInut().getCStat() + " - " + retorno.getInfInut().getXMotivo()
				+ " - Protocolo: " + retorno.getInfInut().getNProt());
	}

	private void alertar(AlertaAtencao alerta, String mensagem) {
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

}
