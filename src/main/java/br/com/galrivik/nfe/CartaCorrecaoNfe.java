/*
 * Sends an electronic correction letter (CC-e) event for an NF-e, stores the processed-event XML
 * that comes back, and prints it. correcao is the entry point. It builds the configuration for the
 * logged-in company, then enviarCarta assembles and sends the event, writes the XML file, and
 * copies its bytes into the header through salvarXmlMysql. enviarCarta then flags the header as
 * corrected, saves it through the repository and calls imprimir, which rebuilds the same file
 * path. The fields carry the last reply and the sequence number from the first attempt into the
 * retries.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.Evento;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema.envcce.TEnvEvento;
import br.com.swconsultoria.nfe.schema.envcce.TRetEnvEvento;
import br.com.swconsultoria.nfe.util.CartaCorrecaoUtil;
import br.com.swconsultoria.nfe.util.RetornoUtil;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.time.LocalDateTime;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

import org.apache.commons.lang.StringUtils;

public class CartaCorrecaoNfe {

	private NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();
	/**
	 * Last reply from the event service, null until a send returns. It is assigned before
	 * validation, so a rejected reply can still be read by the error path in correcao.
	 */
	private TRetEnvEvento retorno;
	private NfeCabecalho nfeCabecalho;
	private String descricaoMotivo;
	private String chave;
	/**
	 * Event sequence sent with each attempt. It starts at 1 and only the retry loop raises it, up
	 * to 20. It is never reset, so a reused instance starts from its last value.
	 */
	private int sequencia = 1;
	private ConfiguracoesNfe config;

	
	/**
	 * The arguments are kept in fields so the retry loop can resend the same letter. Any failure
	 * in configuration, sending, validation or saving lands in the catch, and the error dialog is
	 * shown before any retry. Example: a first reply with status 573 at sequence 1 shows the
	 * dialog and resends with 2. If that reply carries another status, the loop ends.
	 */
	public void correcao(NfeCabecalho nfeCabecalho, String descricaoMotivo, String chave) {
		
		this.nfeCabecalho = nfeCabecalho;
		this.descricaoMotivo = descricaoMotivo;
		this.chave = chave;
		
		
		try {

			config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(Logado.getEmpresa());
			enviarCarta(this.nfeCabecalho, this.descricaoMotivo, this.chave);

		} catch (Exception e) {
			
			System.err.println();
			System.err.println(e.getMessage());
			
			AlertaErro atencao = new AlertaErro();
			// When no reply exists, the exception message is shown; otherwise the status and
			// reason of the first event reply are shown.
			atencao.setTpMensagem("Sequencia: " + sequencia + " - " + (retorno == null ? e.getMessage() : "Status:" 
		+ retorno.getRetEvento().get(0).getInfEvento().getCStat()
		+ " - " + "Motivo:" + retorno.getRetEvento().get(0).getInfEvento().getXMotivo()));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			// 573: sequencia do evento ja utilizada, tenta novamente com a proxima
			while (retorno != null && retorno.getRetEvento().get(0).getInfEvento().getCStat().equals("573") 
					&& sequencia < 20) {
				// Raised before each resend, so sequences 2 through 20 are tried at most.
				// Exceptions from a resend are ignored, and the loop is decided only by the latest
				// reply.
				sequencia++;
				try {
					enviarCarta(this.nfeCabecalho, this.descricaoMotivo, this.chave);
					
				} catch (Exception e1) {

				}
			}
			
		}
	}

	private void enviarCarta(NfeCabecalho nfeCabecalho, String descricaoMotivo, String chave) throws NfeException, JAXBException {
		
		Evento cce = new Evento();
				
		// A key passed in wins over the header's access key.
		if (chave != null) {
			cce.setChave(chave);
		} else {
			cce.setChave(nfeCabecalho.getChaveAcessoNfe());
		}
		
		// Keeps only the CNPJ digits, e.g. 12.345.678/0001-90 becomes 12345678000190.
		cce.setCnpj(Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", ""));
		// Accents are mapped first, so characters that retirarAcentos turns into spaces are then
		// trimmed and collapsed too.
		cce.setMotivo(retirarEspacosInicioFinalDuplos(retirarAcentos(descricaoMotivo)));
		cce.setDataEvento(LocalDateTime.now());
		cce.setSequencia(sequencia);

		// Cria envio Evento
		TEnvEvento envEvento = CartaCorrecaoUtil.montaCCe(cce, config);

		// Envio Evento
		retorno = Nfe.cce(config, envEvento, false);

		// Valida Retorno
		RetornoUtil.validaCartaCorrecao(retorno);

		//Mostra o Resultado
		System.out.println();
		retorno.getRetEvento().forEach(resultado -> {
			System.out.println("# Chave: " + resultado.getInfEvento().getChNFe());
			System.out.println("# Status: " + resultado.getInfEvento().getCStat() + " - " + resultado.getInfEvento().getXMotivo());
			System.out.println("# Protocolo: " + resultado.getInfEvento().getNProt());
		});

		// Gera XML Final
		String proc = CartaCorrecaoUtil.criaProcEventoCCe(config, envEvento, retorno);
		System.out.println();
		System.out.println("# ProcEvento : " + proc);

		// The operating system name picks the directory tree. imprimir repeats this choice and
		// must build the same path, or it will not find the file.
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			
			//VERIFICA SE O DIRETORIO EXISTE
			verificaDiretorio("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/");

			//GERA ARQUIVO XML
			salvarXmlMysql(criarArquivoXml(proc, "/opt/GalriVik/nfe/recebido/" + 
					Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/" + 
					nfeCabecalho.getChaveAcessoNfe() + "-procEventoCCeNFe.xml"), nfeCabecalho);
			
			
		} else {
			
			// The dialog is modal, so on other systems saving waits until the user closes it.
			JOptionPane.showMessageDialog(null, "ESTOU CRIANDO O ARQUIVO");
			
			//VERIFICA SE O DIRETORIO EXISTE
			verificaDiretorio("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\");

			//GERA ARQUIVO XML
			salvarXmlMysql(criarArquivoXml(proc, "c:\\VelejarSoftware\\nfe\\recebido\\" + 
					Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\" +
					nfeCabecalho.getChaveAcessoNfe() + "-procEventoCCeNFe.xml"), nfeCabecalho);
		}
		
	
		//GRAVA O CAMPO LOGICO CORRIGIDO(TRUE) E SALVA O XML NO BANCO DE DADOS
		nfeCabecalho.setCorrigida(true);
		// The reference is replaced by the repository's result, and the key for printing is read
		// from that saved object.
		nfeCabecalho = nfesCabecalhos.guardar(nfeCabecalho);
		imprimir(nfeCabecalho.getChaveAcessoNfe());

	}

	/**
	 * Rebuilds the path used in enviarCarta from the key and the CNPJ and hands the file to the
	 * report printer. Any exception becomes a warning dialog with the stack text and does not
	 * propagate.
	 */
	private void imprimir(String chave) {

		File xmlCce = null;

		try {

			if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {

				xmlCce = new File("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa()
						.getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/" + chave + "-procEventoCCeNFe.xml");

			} else {

				xmlCce = new File("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "")
						.replace("-", "").replace("/", "") + "\\autorizado\\" + chave + "-procEventoCCeNFe.xml");

			}

			Imprimir imprimir = new Imprimir();
			imprimir.imprimirDanfeCCe(xmlCce);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ERRO AO OBTER ARQUIVO PARA EMISSÃO DO DANF: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}
	
	
	private void verificaDiretorio(String dir) {

		File diretorio = new File(dir);
 
	    // se o diretório não existir, então crie-o:
	    if (!diretorio.exists()) {
	    	
	        // mkdirs also creates every missing parent directory.
	        diretorio.mkdirs();
	        
	    }

	}


	/**
	 * FileWriter writes in the platform default encoding and overwrites an existing file. Returns
	 * the file on success; on failure it shows a warning and returns null.
	 */
	private File criarArquivoXml(String xml, String endereco) {
		
		//INSTANCIO O ARQUIVO XML PASSANDO O ENDERECO DELE
		File arquivo = new File(endereco);
		
		BufferedWriter writer;
		
		try {
			writer = new BufferedWriter(new FileWriter(arquivo));
			writer.write(xml);
			writer.flush();
			writer.close();
			
			System.out.println("Xml criado com sucesso!!!");
			return arquivo;
			
		} catch (Exception e) {
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		return null;

	}
	
	
	/**
	 * A single read may return fewer bytes than asked, so the loop keeps reading until the array
	 * is full or the stream ends. Example: a 10-byte file read as 6 then 4 bytes moves offset 0,
	 * 6, 10 and stops. Any exception, including a null file, returns false and leaves the header
	 * field unchanged.
	 */
	public boolean salvarXmlMysql(File f, NfeCabecalho nfeCabecalho) {

		try {
			
			InputStream is = new FileInputStream(f);

			byte[] bytes = new byte[(int) f.length()];

			int offset = 0;
			int numRead = 0;

			while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}

			nfeCabecalho.setXmlCartaCorrecao(bytes);
			
		} catch (Exception e) {
			
			return false;
		}

		return true;

	}
	
	
	/**
	 * Each listed accented letter is replaced by the character at the same index in the plain
	 * string. Any other character above 127 becomes a space, and ASCII passes through. Null yields
	 * an empty string. Example: "Ação €" becomes "Acao" followed by two spaces.
	 */
	private static String retirarAcentos(String texto) {

		if (texto != null) {

			StringBuilder sb = new StringBuilder(texto);

			String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ";
			String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN";

			for (int i = 0; i < sb.length(); i++) {

				char c = sb.charAt(i);
				if (c > 127) {
					int ix = patternComAcento.indexOf(c);
					if (ix > -1) {
						sb.setCharAt(i, patternSemAcento.charAt(ix));
					} else {
						sb.setCharAt(i, ' ');
					}
				}
			}

			return sb.toString();
		}

		return "";
	}
	
	
	/**
	 * Input is never null here, since retirarAcentos returns an empty string for null. Each
	 * replace is a single pass, so four spaces become two: the double pass halves them and the
	 * triple pass finds no match. Tabs inside the text are deleted last, which joins words they
	 * separated.
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {
		
		texto = StringUtils.stripEnd(texto, " \t");
		texto = StringUtils.stripStart(texto, " \t");
		
		// remove os espaços duplos
		texto = texto.replace("  ", " ");
		
		// remove os espaços triplos
		texto = texto.replace("   ", " ");

		// remove quebras de linha e tabulações
		texto = texto.replace("\r", "");
		texto = texto.replace("\t", "");
		texto = texto.replace("\n", "");
		
		return texto;
	}

}
