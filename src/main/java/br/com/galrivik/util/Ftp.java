package br.com.galrivik.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Classe responsável por tentar se conectar ao servidor ftp, e enviar um
 * arquivo para o mesmo.
 * 
 */
public class Ftp {

	private String servidor;
	private String usuario;
	private String senha;
	private FTPClient ftpClient;
	/**
	 * SimpleDateFormat is not thread-safe, so one Ftp instance must not parse backup dates from
	 * several threads at once.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * Construtor de conexao FTP que recebe
	 * 
	 * @param servidorFTP
	 *            endereco do servidor
	 * @param usuario
	 *            usuario de conexao no servidor
	 * @param senha
	 *            senha de conexao no servidor
	 * @param ftpClient
	 *            framework para conexao
	 */
	public Ftp(String servidorFTP, String usuario, String senha,
			FTPClient ftpClient) {
		this.servidor = servidorFTP;
		this.usuario = usuario;
		this.senha = senha;
		this.ftpClient = ftpClient;
	}

	/**
	 * Realiza a tentativa de conexao ao servidor.
	 * 
	 * @return true caso a conexao seja bem sucedida; em caso contrario a
	 *         aplicacao e encerrada
	 * @throws SocketException
	 * @throws IOException
	 */
	public boolean connect() throws SocketException, IOException {
		// When the server replies with a non-positive code, the whole JVM exits here instead of
		// returning false. The result of login is not checked, so true means only that the
		// greeting was accepted.
		ftpClient.connect(this.servidor, Integer.getInteger("servidor.ftp.porta", 21));
		int reply = ftpClient.getReplyCode();
		if (FTPReply.isPositiveCompletion(reply)) {
			ftpClient.login(this.usuario, this.senha);
			System.out.println("ESTOU CONECTADO!");
			return true;
		} else {
			disconnectFTP();
			System.out.println("Conexão recusada");
			System.exit(1);
		}
		return false;
	}

	/**
	 * le o nome dos itens de um diretorio a partir do seu caminho.
	 * 
	 * @param diretorio
	 *            caminho do diretorio que se quer listar
	 * @return nomes dos itens do diretorio, ou null em caso de erro
	 * @throws SocketException
	 * @throws IOException
	 */
	public String[] getNameDirs(String diretorio) throws SocketException, IOException {
		String[] nameDirs = null;
		try {
			// Each listing opens its own connection and always disconnects in finally. The caller
			// must not be connected already.
			connect();
			ftpClient.enterLocalPassiveMode();
			ftpClient.changeWorkingDirectory(diretorio);
			nameDirs = ftpClient.listNames();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			disconnectFTP();
		}
		return nameDirs;
	}

	/**
	 * le os arquivos de um diretorio a partir do seu caminho.
	 * 
	 * @param diretorio
	 *            caminho do diretorio que se quer listar
	 * @return arquivos do diretorio, ou null em caso de erro
	 */
	public FTPFile[] getConfigFTPFiles(String diretorio) {
		FTPFile[] filesConfig = null;
		try {
			connect();
			ftpClient.enterLocalPassiveMode();
			ftpClient.changeWorkingDirectory(diretorio);
			filesConfig = ftpClient.listFiles();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			disconnectFTP();
		}
		return filesConfig;
	}
	
	private static void showServerReply(FTPClient ftpClient) {
		String[] replies = ftpClient.getReplyStrings();
		if (replies != null && replies.length > 0) {
			for (String aReply : replies) {
				System.out.println("SERVER: " + aReply);
			}
		}
	}
	/**
 * Envia um arquivo para um repositorio do servidor e, se o servidor tiver
 * mais de 10 backups, exclui os que tem mais de 10 dias
 * 
 * @param caminhoArquivo
 *            Caminho que se encontra o arquivo que sera enviado
 * @param arquivo
 *            Nome do arquivo que sera enviado
 * @param diretorioDestino
 *            Caminho que o arquivo sera enviado no servidor
 */
	public boolean sendFTPFile(String caminhoArquivo, String arquivo, String diretorioDestino) throws IOException {
		FileInputStream arqEnviar = null;
		try {
			boolean success;
			// connect() never returns false, so this guard cannot trigger. A refused connection
			// ends the process before reaching it.
			if (!connect())
				return false;
			ftpClient.enterLocalPassiveMode();
			
			//cria o diretorio de destino
			String dirToCreate = diretorioDestino;
			// This fails when the directory already exists, which is the normal case after the
			// first backup, so the result is only logged.
			success = ftpClient.makeDirectory(dirToCreate);
			showServerReply(ftpClient);
			if (success) {
				System.out.println("Successfully created directory: " + dirToCreate);
			} else {
				System.out.println("Failed to create directory. See server's reply.");
			}
			//adiciona a / no final do caminho
			ftpClient.changeWorkingDirectory(diretorioDestino + "/");

			//lista os arquivos de backup presentes no servidor agora
			File[] list;

			FTPFile[] filesOld = ftpClient.listFiles();

			try {
				// The listing is taken before the upload, so the new file is not among the
				// deletion candidates.
				filesOld = ftpClient.listFiles();

				list = new File[filesOld.length];

				for (int i = 0; i < filesOld.length; i++) {
					list[i] = new File(filesOld[i].getName());
				}

			} catch (IOException e) {
				e.printStackTrace();
				// If list is null here, list.length below throws, and the outer catch returns
				// false after the upload has already happened.
				list = null;
			}

			// envia o arquivo para o servidor

			arqEnviar = new FileInputStream(caminhoArquivo);
			if (!ftpClient.storeFile(arquivo, arqEnviar)) {
				return false;
			}

			//se existirem mais de 10 arquivos no servidor, exclui os que tem mais de 10 dias
			if (list.length > 10) {
				int diasLimite = Integer.valueOf(10);
				Date data = new Date();
				Calendar c = Calendar.getInstance();
				c.setTime(data);
				c.add(Calendar.DATE, -diasLimite);
				Date limit = c.getTime();

				for (int i = 0; i < list.length; i++) {
					// o nome do arquivo contem a data do backup
					String myDateString = list[i].toString();
					// This expects names like "dd-MM-yyyy_HH-mm-ss.sql". For example,
					// "05-03-2020_14-30-00.sql" becomes "05/03/2020 14/30/00", and positions 13
					// and 16 are set to ':' to give "05/03/2020 14:30:00". A shorter name throws
					// StringIndexOutOfBoundsException, and an unparsable one throws
					// ParseException. Either one aborts the loop and makes the method return
					// false.
					String myDate = myDateString.replace(".sql", "");
					myDate = myDate.replace("-", "/");
					myDate = myDate.replace("_", " ");
					StringBuffer sb = new StringBuffer(myDate);
					sb.setCharAt(13, ':');
					sb.setCharAt(16, ':');
					String novaStr = sb.toString();
					Date dataTranformada = sdf.parse(novaStr);
					boolean isOld = dataTranformada.before(limit);
					if(isOld){
						System.out.println("BACKUP ANTIGO SENDO EXCLUIDO: " + list[i].toString());
						// This runs on the still-open connection, inside the working directory set
						// above.
						this.deletaArquivo(list[i].toString());
					}
				}

				return true;
			}
		} catch (Exception e) {
			System.err.println("ERRO: " + e);
			e.printStackTrace();
			return false;
		} finally {
			if (arqEnviar != null) {
				arqEnviar.close();
			}
			// disconnectFTP() logs out, so it runs only while the socket is open.
			if (ftpClient.isConnected()) {
				disconnectFTP();
			}
		}
		return true;
	}
	/**
	 * Recupera um arquivo dentro do servidor 
	 * @param arquivo
	 *  caminho + nome do arquivo a ser recuperado
	 */
	public void getFile(String arquivo){
		try {
			
			connect();
			ftpClient.enterLocalPassiveMode();
			ftpClient.setFileType(ftpClient.BINARY_FILE_TYPE);
			boolean recebido = false;
			OutputStream os = new FileOutputStream(arquivo);
			try {
				// The same string is used as the remote path and the local file path, so the file
				// lands at the identical local location.
				recebido = ftpClient.retrieveFile(arquivo, os);
			} finally {
				os.close();
				if (!recebido) {
					System.err.println("ERRO: nao foi possivel recuperar o arquivo " + arquivo);
					new File(arquivo).delete();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			disconnectFTP();
		}
	}
	
	/**
	 * exclue o arquivo do endereco passado como parametro pelo caminho
	 * informado
	 * 
	 * @param arquivo
	 */
	public void deletaArquivo(String arquivo) {
		// This needs an already-open connection. It does not connect by itself.
		try {
			boolean deleted = ftpClient.deleteFile(arquivo);
			if (deleted) {
				System.out.println("The file was deleted successfully.");
			} else {
				System.out.println("Could not delete the "
						+ " file, it may not exist.");
			}

		} catch (Exception e) {
			System.out.println("ERRO: " + e);
		}
	}

	/**
	 * finaliza a conexao ftp
	 */
	public void disconnectFTP() {
		try {
			// desconecta do servidor
			ftpClient.logout();
			ftpClient.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
