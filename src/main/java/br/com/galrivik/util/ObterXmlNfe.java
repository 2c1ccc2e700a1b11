package br.com.galrivik.util;

import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the XML stored in an NF-e record to the company's folder and returns that file, for
 * saving, mailing or zipping. The folder name is the company CNPJ digits.
 */
public class ObterXmlNfe {

	public File obterXmlNfe(NfeCabecalho nfeCabecalho) {
		return gravar(nfeCabecalho.getXml(), "recebido", "autorizado", nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
	}

	public File obterXmlNfeEntrada(NfeEntradaCabecalho nfeEntradaCabecalho) {
		return gravar(nfeEntradaCabecalho.getXml(), "entrada", "autorizado",
				nfeEntradaCabecalho.getChaveAcessoNfeEntrada() + "-nfe_entrada.xml");
	}

	/**
	 * On error a dialog is shown and the file handle built so far (or null) is returned.
	 */
	private File gravar(byte[] xml, String pasta, String subPasta, String nome) {
		File xmlNfe = null;
		try {
			String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
			File diretorio;
			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
				diretorio = new File("c:\\VelejarSoftware\\nfe\\" + pasta + "\\" + cnpj + "\\" + subPasta + "\\");
			} else {
				diretorio = new File("/opt/GalriVik/nfe/" + pasta + "/" + cnpj + "/" + subPasta + "/");
			}
			if (!diretorio.exists()) {
				diretorio.mkdirs();
			}
			xmlNfe = new File(diretorio, nome);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlNfe));
			bos.write(xml);
			bos.close();
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ERRO AO OBTER ARQUIVO XML DA NF-E: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		return xmlNfe;
	}
}
