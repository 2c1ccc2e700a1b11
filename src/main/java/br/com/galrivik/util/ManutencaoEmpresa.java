/*
 * Synchronises the logged-in company with its central administration record, looked up by CNPJ,
 * and registers the current machine as a device of that company. When a record exists, its status
 * fields are copied into the local company, and any pending SQL command or cloud backup it
 * requests is carried out. The record is then stamped with connection data and saved, and the
 * device found by MAC address is updated or a new one is created. When no record exists, one is
 * built from the local company data with default flags, together with a first device. The backup
 * runs on a SwingWorker, so the caller does not wait for it.
 */
package br.com.galrivik.util;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.bd.ExecutarComandoSQL;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.administracao.Dispositivo;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.administracao.Dispositivos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.net.ftp.FTPClient;

public class ManutencaoEmpresa {

	/**
	 * Static repositories shared by every call of the static methods below.
	 */
	private static AdministracaoEmpresas administracaoEmpresas = new AdministracaoEmpresas();
	private static Dispositivos dispositivos = new Dispositivos();
	private static Empresas empresas = new Empresas();

	/**
	 * Runs the whole synchronisation. Any exception not caught by an inner block ends up in a
	 * single error dialog, and the steps before it stay done.
	 */
	public static void verificaSitucaoEmpresa() {

		try {

			// The CNPJ of the company held in Logado is the key that ties the local company to its
			// administration record.
			AdministracaoEmpresa administracaoEmpresa = administracaoEmpresas
					.porCnpj((Logado.getEmpresa().getCnpj()));

			if (administracaoEmpresa != null) {

				// Fields from the administration record overwrite the local ones, so active state,
				// block date, pendency, version, fiscal and limited flags are controlled
				// centrally.
				Logado.getEmpresa().setAtiva(administracaoEmpresa.getAtiva());

				Logado.getEmpresa().setDataBloqueio(administracaoEmpresa.getDataBloqueio());

				Logado.getEmpresa().setDataUltimaConexaoWeb(new Date());

				Logado.getEmpresa().setPendencia(administracaoEmpresa.getPendencia());

				Logado.getEmpresa().setVersao(administracaoEmpresa.getVersao());

				Logado.getEmpresa().setFiscal(administracaoEmpresa.getFiscal());

				Logado.getEmpresa().setLimitado(administracaoEmpresa.isLimitado());

				empresas.guardarSemConfirmacao(Logado.getEmpresa());

				// Comando SQL

				if (administracaoEmpresa.getExecutarComandoSql()) {

					try {
						// Every semicolon is stripped from the command before execution, so the
						// stored text runs as one statement without terminators.
						String comandoSql = administracaoEmpresa.getComandoSql();

						ExecutarComandoSQL comando = new ExecutarComandoSQL();

						comando.executar(comandoSql.replace(";", ""));

						// Clearing the command and its flag here only changes the object in
						// memory; it reaches the store with the save further down. If execution
						// throws, both stay set and are saved unchanged, so the command is
						// attempted again on the next call.
						administracaoEmpresa.setComandoSql("");

						administracaoEmpresa.setExecutarComandoSql(false);

					} catch (Exception e) {

						JOptionPane.showMessageDialog(null,
								"ERRO! Problema ao executar comando servidor \n:" + Stack.getStack(e, null));
					}

				}

				// Backup banco de dados

				if (administracaoEmpresa.getBackupBancoDadosNuvem()) {

					try {

						// The backup is started only when the login enabled cloud backup or the
						// local server address is exactly "localhost".
						if (Logado.isBackupNuvemLogin() || Logado.getIpServidorLocal().equals("localhost")) {
							backUpNuvem();
						}

					} catch (Exception e) {

						JOptionPane.showMessageDialog(null,
								"ERRO! Problema ao realizar backup em servidor \n:" + Stack.getStack(e, null));

					}

				}

				// These stamps go on the administration record after the command and backup steps,
				// so the single save below also persists the cleared command fields.
				administracaoEmpresa.setDataUltimaConexaoWeb(new Date());

				administracaoEmpresa.setVersaoAtual(ParametrosSistema.getVersaoAtual());

				administracaoEmpresa.setIpWeb(WebUtil.getIpPublico());

				// Can be null when no certificate is found or the lookup fails.
				administracaoEmpresa.setVencimentoCertificado(vencimentoCertificado());

				administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

				// Dispositivos
				
				String ipLocal = WebUtil.getIpLocalMaquina();
				
				// The MAC address is resolved from the local IP, and it is the key used to find
				// this machine's device record.
				String mac = WebUtil.getMacAddress(ipLocal);

				// A device that already exists only has its connection data refreshed. Its name,
				// HD serial and active flag are left as they are.
				Dispositivo dispositivo = dispositivos.porMac(mac);

				if (dispositivo != null) {

					dispositivo.setDataUltimaConexaoWeb(new Date());

					dispositivo.setVersaoAtual(ParametrosSistema.getVersaoAtual());

					dispositivo.setIpLocal(ipLocal);

					dispositivo.setIpWeb(WebUtil.getIpPublico());
					
					dispositivo.setIdAnyDesk(DadosMaquina.getAnydeskId());

					dispositivos.guardarSemConfirmacao(dispositivo);

				} else {

					dispositivo = new Dispositivo();

					dispositivo.setAtiva(true);

					dispositivo.setAdministracaoEmpresa(administracaoEmpresa);

					dispositivo.setHd(DadosMaquina.getHDSerial());

					dispositivo.setNome(WebUtil.getNomeMaquinaLocal());

					dispositivo.setDataUltimaConexaoWeb(new Date());

					dispositivo.setVersaoAtual(ParametrosSistema.getVersaoAtual());

					dispositivo.setIpLocal(ipLocal);

					dispositivo.setIpWeb(WebUtil.getIpPublico());

					dispositivo.setMac(mac);
					
					dispositivo.setIdAnyDesk(DadosMaquina.getAnydeskId());

					dispositivos.guardarSemConfirmacao(dispositivo);

				}

			} else {

				// First contact for this CNPJ: the record is filled from the local company, with
				// defaults of active, no pendency, fiscal, not limited, cloud backup on, no
				// pending SQL and command 0.
				administracaoEmpresa = new AdministracaoEmpresa();

				administracaoEmpresa.setAtiva(true);

				administracaoEmpresa.setBairro(Logado.getEmpresa().getBairro());

				administracaoEmpresa.setCep(Logado.getEmpresa().getCep());

				administracaoEmpresa.setCidade(Logado.getEmpresa().getCidade().getNome_cidade());

				administracaoEmpresa.setCnpj(Logado.getEmpresa().getCnpj());

				administracaoEmpresa.setComplemento(Logado.getEmpresa().getComplemento());

				administracaoEmpresa.setDataBloqueio(Logado.getEmpresa().getDataBloqueio());

				administracaoEmpresa.setDataFinal(Logado.getEmpresa().getDataFinal());

				administracaoEmpresa.setDataInicio(Logado.getEmpresa().getDataInicio());

				administracaoEmpresa.setDataUltimaConexaoWeb(new Date());

				administracaoEmpresa.setEmail(Logado.getEmpresa().getEmail());

				administracaoEmpresa.setEndereco(Logado.getEmpresa().getEndereco());

				administracaoEmpresa.setEnderecoNumero(Logado.getEmpresa().getEnderecoNumero());

				administracaoEmpresa.setFantasia(Logado.getEmpresa().getFantasia());

				administracaoEmpresa.setImagem(Logado.getEmpresa().getImagem());

				administracaoEmpresa.setInscricaoEstadual(Logado.getEmpresa().getInscricaoEstadual());

				administracaoEmpresa.setInscricaoMunicipal(Logado.getEmpresa().getInscricaoMunicipal());

				administracaoEmpresa.setPendencia(false);

				administracaoEmpresa.setRazaoSocial(Logado.getEmpresa().getRazaoSocial());

				administracaoEmpresa.setTelefone1(Logado.getEmpresa().getTelefone1());

				administracaoEmpresa.setTelefone2(Logado.getEmpresa().getTelefone2());

				administracaoEmpresa.setUf(Logado.getEmpresa().getEstado().getUf_estado());

				administracaoEmpresa.setVersao(ParametrosSistema.getVersaoAtual());

				administracaoEmpresa.setExecutarComandoSql(false);

				administracaoEmpresa.setBackupBancoDadosNuvem(true);

				administracaoEmpresa.setFiscal(true);

				administracaoEmpresa.setLimitado(false);

				administracaoEmpresa.setComando(0);

				// The new administration record is saved before the device that references it is
				// built and saved.
				administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

				Dispositivo dispositivo = new Dispositivo();

				dispositivo.setAtiva(true);

				dispositivo.setAdministracaoEmpresa(administracaoEmpresa);

				dispositivo.setHd(DadosMaquina.getHDSerial());

				dispositivo.setNome(WebUtil.getNomeMaquinaLocal());

				dispositivo.setDataUltimaConexaoWeb(new Date());

				dispositivo.setVersaoAtual(ParametrosSistema.getVersaoAtual());

				dispositivo.setIpLocal(WebUtil.getIpLocalMaquina());

				dispositivos.guardarSemConfirmacao(dispositivo);

			}

		} catch (Exception e) {
			// Both string pieces are joined with no space between them.
			JOptionPane.showMessageDialog(null,
					"ERRO! Problema ao salvar dados da" + "empresa/equipamentos em admin \n:" + Stack.getStack(e, null));
		}

	}

	/**
	 * Builds a database dump and sends it by FTP inside a SwingWorker, reporting success or
	 * failure through modal dialogs. The method returns as soon as the worker is queued.
	 */
	private static void backUpNuvem() {

		SwingWorker<?, ?> worker = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {

				BackUp backUp = new BackUp();

				FTPClient ftpClient = new FTPClient();

				// The FTP host, user and password come from system properties, with the given
				// defaults used when a property is not set.
				Ftp ftp = new Ftp(
						System.getProperty("servidor.ftp", "127.0.0.1"), System.getProperty("servidor.ftp.usuario", "<FTP_USER>"), System.getProperty("servidor.ftp.senha", "<FTP_PASSWORD>"), ftpClient
				);
				try {

					// The backup name is the current day-month-year and hour-minute-second, joined
					// by underscores and hyphens, so each run gets a distinct name down to the
					// second.
					SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");

					String nomeBackup = formatDataHora.format(new Date());

					String enderecoArquivo;

					// Linux and macOS write under an /opt path and any other system writes under a
					// C: path. In both cases salvar receives the path without an extension.
					if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {

						enderecoArquivo = "/opt/GalriVik/bd/backup/" + nomeBackup;

						backUp.salvar(enderecoArquivo, false);

					} else {

						enderecoArquivo = "C:\\VelejarSoftware\\bd\\backup\\" + nomeBackup;

						backUp.salvar(enderecoArquivo, false);

					}
					System.out.println("ENDEREÇO DO ARQUIVO: " + enderecoArquivo);

					// The file that is checked and uploaded is the path given to salvar with
					// ".sql" added.
					File backUpFile = new File(enderecoArquivo + ".sql");
					
					// The check on the file waits five seconds after salvar returns. An
					// interruption is only printed and the check goes ahead.
					try {
					    // Espera 5 segundos
					    Thread.sleep(5000);
					} catch (InterruptedException e) {
					    e.printStackTrace();
					}

					if (verificarIntegridadeArquivo(backUpFile)) {

						// The CNPJ is stripped of its slash, dots and hyphen before it is passed
						// as the third argument, for example 12.345.678/0001-90 becomes
						// 12345678000190. The upload keeps the local file name.
						if (ftp.sendFTPFile(backUpFile.getAbsolutePath(), nomeBackup + ".sql",
								Logado.getEmpresa().getCnpj().replace("/", "").replace(".", "").replace("-", ""))) {

							AlertaConfirmacao atencao = new AlertaConfirmacao();
							atencao.setTpMensagem("BACKUP EM NUVEM CONCLUIDO COM SUCESSO!!!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);

						} else {

							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("BACKUP EM NUVEM NÃO REALIZADO!!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);

						}

					} else {

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem(
								"ATENÇÂO!!! BACKUP EM NUVEM NÃO REALIZADO!!! Favor entrar em contato com o suporte!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);

					}
				} catch (Exception e) {
					// Any exception from the dump, the check or the upload is shown in a dialog
					// with its stack text and is not rethrown.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao realizar backup em nuvem: /n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

				// The worker's result is never read; the dialogs are the only report.
				return 0;
			}

		};

		// execute schedules doInBackground on a worker thread and returns at once.
		worker.execute();

	}

	/**
	 * Treats the backup as valid only if it exists, is a regular file and has a size of at least
	 * one mebibyte (1,048,576 bytes).
	 */
	private static boolean verificarIntegridadeArquivo(File backUpFile) {

		boolean integro = false;

		// Verifica se o arquivo existe e é um arquivo válido
		if (backUpFile.exists() && backUpFile.isFile()) {

			// Obtém o tamanho do arquivo em bytes
			long fileSizeInBytes = backUpFile.length();

			// Converte o tamanho para megabytes
			double fileSizeInMB = fileSizeInBytes / (1024.0 * 1024.0);

			// Backup com menos de 1 MB é considerado não íntegro
			if (fileSizeInMB < 1.0) {
				// For example, a 900,000-byte file gives 900000 / 1048576, about 0.86 MB, so the
				// method returns false.
				System.out.println("O tamanho do arquivo de backUp é menor que 1 MB. Faça algo aqui.");
			} else {
				System.out.println("O tamanho do arquivo de backUp é: " + fileSizeInMB + " MB.");
				integro = true;

			}
		} else {
			System.out.println("O arquivo não existe ou não é válido.");
		}
		return integro;

	}

	/**
	 * Returns the expiry date of a certificate from the list returned by
	 * CertificadoService.listaCertificadosWindows, or null if there is none.
	 */
	private static Date vencimentoCertificado() {

		Date retorno = null;

		try {

			Certificado certificado = null;

			// The list is fetched again on each pass. Each non-null entry overwrites retorno, so
			// the last one in the list wins.
			for (int i = 0; i < CertificadoService.listaCertificadosWindows().size(); i++) {

				certificado = CertificadoService.listaCertificadosWindows().get(i);

				if (certificado != null) {

					// The certificate's expiry date becomes a Date at midnight in the system's
					// default time zone.
					retorno = Date.from(certificado.getVencimento().atStartOfDay(ZoneId.systemDefault()).toInstant());

				}

			}

		} catch (CertificadoException e) {

			// A CertificadoException is only printed, and the method then returns whatever was
			// found before it, possibly null.
			e.printStackTrace();
		}

		return retorno;
	}

}
