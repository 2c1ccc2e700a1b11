/*
 * Polls, in the background, the administration record that matches the logged-in company and runs
 * the numbered command stored in it: a forced update, a raw SQL statement, a cloud backup over
 * FTP, an inventory report, a refresh of the NCM or CEST table, or mailing last month's NF-e files
 * to the accountant. run() loops forever and skips a pass when a fixed public web address cannot
 * be reached. On each pass it clears the command field and saves it, does the work, appends a
 * timestamped line to the record's log, and saves again. On failure it shows a dialog, logs the
 * stack trace and writes the same command number back, so the command is retried on the next pass.
 * Backup, mailing and the inventory report run on SwingWorkers or extra threads, some of which
 * show a waiting window while they work.
 */
package br.com.galrivik.util;

import br.com.galrivik.atualizacao.Atualizar;
import br.com.galrivik.bd.ExecutarComandoSQL;
import br.com.galrivik.controle.ControleCest;
import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.controle.ControleNcm;
import br.com.galrivik.controle.ControleProduto;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.util.InventarioAnoTotal;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.filter.ProdutoLoteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.mail.JavaMailUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Runs as its own thread, so the sleeps between passes and the blocking dialogs and calls inside a
 * pass never hold up whoever starts it.
 */
public class ObservaServidor extends Thread {

	/**
	 * Used only by command 1, which calls its forced update after saving the record.
	 */
	private Atualizar atualizar = new Atualizar();
	/**
	 * The record last read in run(). It is replaced on every pass, and the command 1 worker and
	 * every command branch read and change this same object before saving it.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	/**
	 * Repository used to find the record by CNPJ and to save it through guardarSemConfirmacao
	 * after each change of command or log.
	 */
	private AdministracaoEmpresas administracaoEmpresas;
	/**
	 * Timestamp written before each log line, for example "dd/MM/yyyy HH:mm:ss - Comando 3
	 * executado".
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Day format with hyphens, so the formatted dates can go into file names; it is used for the
	 * zip names and the report paths.
	 */
	private SimpleDateFormat formatDataIfem = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * Minutes between passes. The sleep is tempo * 60 * 1000 ms, so 30 gives 1,800,000 ms between
	 * the end of one pass and the start of the next.
	 */
	private int tempo = 30;

	/**
	 * Only the repository is built here. The record itself is read on each pass, because the
	 * logged-in company must be known by the time run() asks for its CNPJ.
	 */
	public ObservaServidor() {
		administracaoEmpresas = new AdministracaoEmpresas();
	}

	@Override
	public void run() {
		try {
			// One pass per iteration, ending with a sleep of tempo minutes. At most one command
			// runs per pass: success leaves the field at 0 and failure puts back the same number,
			// so none of the later if-tests can match.
			while (true) {

				// ****************************************************************** OBSERVAR CONTROLE DE SERVIDOR
				if (verificaServidorStatus()) {
					// The record is read again on every pass, so a command value written to it
					// between passes is picked up here. A null result skips every command.
					administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());

					// Zero means no pending command. Values outside 1 to 7 match no branch and
					// stay stored, so they are seen again on every pass.
					if (administracaoEmpresa != null && administracaoEmpresa.getComando() != 0) {
						// ******************************************************** COMANDO 1 - ATUALIZAR
						if (administracaoEmpresa.getComando() == 1) {
							try {
								// Command 1 runs inside a SwingWorker. execute() returns at once,
								// so this pass moves on while the version, the cleared flag, the
								// log line and the forced update are handled on a worker thread.
								SwingWorker<?, ?> w = new SwingWorker<Object, Object>() {

									@Override
									protected Object doInBackground() throws Exception {
										// The logged-in company takes the version stored in the
										// record before the flag is cleared and saved. After that
										// the forced update runs, and only then does the worker
										// return.
										Logado.getEmpresa().setVersao(administracaoEmpresa.getVersao());
										administracaoEmpresa.setComando(0);
										administracaoEmpresa.setLog(administracaoEmpresa.getLog()
												+ formatDataHora.format(new Date()) + " - Comando 1 executado \n");
										administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
										atualizar.atualizarForcado();
										return 0;
									}
								};

								// Only a failure to create or start the worker reaches the catch
								// below. Anything the worker itself throws stays inside the
								// SwingWorker, because get() is never called on it.
								w.execute();
							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 1 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 1 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								// Writes back 1 so that the next pass tries the update again.
								administracaoEmpresa.setComando(1);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}

						// ******************************************************** COMANDO 2 - EXECUTAR COMANDO SQL
						if (administracaoEmpresa.getComando() == 2) {
							try {

								// The flag is cleared and saved before the statement runs. If the
								// process stops partway, the command is not run again on the next
								// pass.
								administracaoEmpresa.setComando(0);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

								// A null statement throws when replace is called. The catch below
								// then writes back 2, so the same empty command comes up again on
								// the next pass.
								String comandoSql = administracaoEmpresa.getComandoSql();

								ExecutarComandoSQL comando = new ExecutarComandoSQL();
								// Every ';' in the text is removed, not only a trailing one. For
								// example "DELETE FROM t WHERE id = 5;" becomes "DELETE FROM t
								// WHERE id = 5".
								comando.executar(comandoSql.replace(";", ""));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date()) + " - Comando 2 executado \n");
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 2 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 3 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								// Writes back 2 so that the statement is retried after the next
								// sleep.
								administracaoEmpresa.setComando(2);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}

						// ******************************************************** COMANDO 3 - RODAR BACK UP EM NUVEM
						if (administracaoEmpresa.getComando() == 3) {
							try {

								// As with command 2, the flag is saved as 0 first, and it is set
								// back only if backUpNuvem throws.
								administracaoEmpresa.setComando(0);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

								// Blocks until the backup worker finishes. backUpNuvem waits on
								// the worker with get(), so a failed dump or upload reaches the
								// catch below as a RuntimeException.
								backUpNuvem();

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date()) + " - Comando 3 executado \n");
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 3 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 3 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								// Writes back 3 so that the backup is tried again on the next
								// pass.
								administracaoEmpresa.setComando(3);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}

						// ******************************************************** COMANDO 4 - GERAR INVENTARIO PARA A
						// CONTABILIDADE
						if (administracaoEmpresa.getComando() == 4) {

							// The alert is modal, so the polling thread waits here until the user
							// closes it. Only then is the flag cleared and the report started.
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("Será enviado o inventario do expositor para sua contabilidade. \n"
									+ "Este processo pode demorar um pouco a dependar da quantida de itens no seu estoque!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);

							try {

								// Cleared before the report starts. visualizarDocumentoInventario4
								// only starts threads and returns, so the log line below records
								// that the report was started, not that it finished.
								administracaoEmpresa.setComando(0);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

								// Errors inside the report thread are shown by that thread's own
								// alert and never reach the catch here.
								visualizarDocumentoInventario4();

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date()) + " - Comando 4 executado \n");
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 4 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 4 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								administracaoEmpresa.setComando(4);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}

						// ******************************************************** COMANDO 5 - ATUALIZAR TABELA NCM
						if (administracaoEmpresa.getComando() == 5) {

							// Modal notice shown before the table refresh. The command stays
							// pending in memory until the user closes it.
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("Sua tabela de NCM's precisa ser atualizada, assim como a paridade com os novos NCM's. \n"
									+ "Este processo pode demorar um pouco a depender da quantidade de novos registros!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);

							try {

								administracaoEmpresa.setComando(0);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

								// A new controller first downloads the table and then updates the
								// equivalences, in that order. The success alert appears only if
								// both calls return without throwing.
								ControleNcm controleNcm = new ControleNcm();
								controleNcm.sincronizarWeb();
								controleNcm.equivalenciaAtualizar();

								AlertaConfirmacao atencao2 = new AlertaConfirmacao();
								atencao2.setTpMensagem("A tabela de NCM's foi atualizada com sucesso!");
								atencao2.setModal(true);
								atencao2.setLocationRelativeTo(null);
								atencao2.setVisible(true);

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date()) + " - Comando 5 executado \n");
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 5 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 5 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								administracaoEmpresa.setComando(5);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}
						
						// ******************************************************** COMANDO 6 - ENVIAR NFe CONTABILIDADE
						if (administracaoEmpresa.getComando() == 6) {

							// Unlike the other branches, the flag is cleared only after
							// enviarNfeContabilidade returns. That method returns as soon as its
							// threads have started, so a failed report or mail inside them is
							// never logged here.
							try {
								
								enviarNfeContabilidade();

								// Reached even when no note was found for last month, so in that
								// case the command is not repeated.
								administracaoEmpresa.setComando(0);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
								
								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date()) + " - Comando 6 executado \n");
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 6 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 6 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								// Writes back 6 so the mailing is tried again on the next pass. An
								// exception here can come only from the queries and setup done
								// before the threads start.
								administracaoEmpresa.setComando(6);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}
						
						// ******************************************************** COMANDO 7 - ATUALIZAR TABELA CEST
						if (administracaoEmpresa.getComando() == 7) {

							// Same modal notice as command 5. The CEST sync and correction start
							// only after the user closes it.
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("Sua tabela de NCM's precisa ser atualizada, assim como a paridade com os novos NCM's. \n"
									+ "Este processo pode demorar um pouco a depender da quantidade de novos registros!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);

							try {

								administracaoEmpresa.setComando(0);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

								// The download comes first, then corrigirSincronismo runs on the
								// same controller. A throw from either one writes 7 back to the
								// record.
								ControleCest controleCest = new ControleCest();
								controleCest.sincronizarWeb();
								controleCest.corrigirSincronismo();

								AlertaConfirmacao atencao2 = new AlertaConfirmacao();
								atencao2.setTpMensagem("A tabela de CEST's foi atualizada com sucesso!");
								atencao2.setModal(true);
								atencao2.setLocationRelativeTo(null);
								atencao2.setVisible(true);

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date()) + " - Comando 7 executado \n");
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);

							} catch (Exception e) {
								JOptionPane.showMessageDialog(
										null, "ERRO! Problema ao executar comando 7 servidor \n:" + Stack.getStack(
												e, null));

								administracaoEmpresa.setLog(administracaoEmpresa.getLog()
										+ formatDataHora.format(new Date())
										+ " - ERRO! Problema ao executar comando 7 servidor \n:"
										+ Stack.getStack(e, null)
										+ "\n");
								administracaoEmpresa.setComando(7);
								administracaoEmpresas.guardarSemConfirmacao(administracaoEmpresa);
							}
						}

					}
				}

				// Intervalo de "tempo" minutos
				Thread.sleep(this.tempo * 60 * 1000);

			}
		} catch (InterruptedException ex) {
			// Interrupting the thread, most likely during its sleep, ends the loop and with it the
			// thread; nothing restarts polling.
			System.out.println("Problema ao observar servidor");
			ex.printStackTrace();
		}
	}

	/**
	 * Reachability of a fixed public web address is the only test. When it fails, the whole pass
	 * is skipped and pending commands wait for the next one.
	 */
	private boolean verificaServidorStatus() {
		if (TestaConexao.consegueConectar("http://www.google.com.br")) {
			return true;
		}
		return false;
	}

	/**
	 * Dumps the database to a local file, then uploads it over FTP into a folder named after the
	 * company. The caller blocks until both steps end, and a modal alert reports the outcome.
	 */
	private void backUpNuvem() {
		SwingWorker<?, ?> w = new SwingWorker<Object, Object>() {

			@Override
			protected Object doInBackground() throws Exception {

				BackUp backUp = new BackUp();

				FTPClient ftpClient = new FTPClient();
				// Host, user and password come from the system properties servidor.ftp,
				// servidor.ftp.usuario and servidor.ftp.senha, and built-in defaults are used when
				// a property is not set.
				Ftp ftp = new Ftp(System.getProperty("servidor.ftp", "127.0.0.1"), System.getProperty("servidor.ftp.usuario", "FTP_USER"), System.getProperty("servidor.ftp.senha", "FTP_PASSWORD"), ftpClient);

				SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
				// The file name comes from the current local time with no separators that paths
				// forbid, so runs at different seconds get different names.
				String nomeBackup = formatDataHora.format(new Date());

				String enderecoArquivo;

				// Linux and macOS write under /opt, and every other system writes under a fixed C:
				// folder. Both call salvar with false.
				if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
					enderecoArquivo = "/opt/GalriVik/bd/backup/" + nomeBackup;
					backUp.salvar(enderecoArquivo, false);

				} else {
					enderecoArquivo = "C:\\VelejarSoftware\\bd\\backup\\" + nomeBackup;
					backUp.salvar(enderecoArquivo, false);

				}

				// The uploaded file is the dump path plus ".sql", so salvar must have created a
				// file with that exact name for sendFTPFile to find it.
				File backUpFile = new File(enderecoArquivo + ".sql");

				// The remote folder is the CNPJ with '/', '.' and '-' removed, so
				// "12.345.678/0001-90" becomes "12345678000190". A false result shows the failure
				// alert; it does not throw.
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

				return 0;
			}
		};

		// execute() followed by get() makes this method synchronous. Without get(), command 3
		// would log success before the upload had even started.
		w.execute();
		try {
			w.get();
		} catch (Exception e) {
			// Wraps the checked InterruptedException or ExecutionException so the caller's
			// catch(Exception) receives it.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Mails one file to the first accountant found, to the main address and also to the alternate
	 * address when it is not blank. Sending happens on thread tr, and a second thread starts tr
	 * and shows a waiting window until tr ends.
	 */
	private void enviarArquivosContabilidade(String enderecoFile) {

		File arquivoZipado = new File(enderecoFile);
		List<File> anexoList = new ArrayList<File>();

		// Nothing is sent when there is no accountant. The attachment list is filled inside the
		// thread, just before the first send.
		Thread tr = new Thread(new Runnable() {

			private JavaMailUtil mailUtil;
			private Contadores contadores;

			@Override
			public void run() {
				mailUtil = new JavaMailUtil();

				contadores = new Contadores();

				Contador contador = contadores.buscarPrimeiro();

				if (contador != null) {

					anexoList.add(arquivoZipado);

					mailUtil.enviarEmailMultiploAnexo(contador.getEmail(),
							"Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: "
									+ Logado.getEmpresa().getCnpj(),
							"E-mail automático, favor não responder", anexoList);

					// isNotBlank skips a null, empty or whitespace-only alternate address.
					if (StringUtils.isNotBlank(contador.getEmailAlternativo())) {
						mailUtil.enviarEmailMultiploAnexo(contador.getEmailAlternativo(),
								"Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: "
										+ Logado.getEmpresa().getCnpj(),
								"E-mail automático, favor não responder", anexoList);
					}

				}
			}
		});

		// The helper thread starts the worker first and then shows the window. Because join() runs
		// on the helper, the calling thread is never blocked.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();

				Aguarde aguarde = new Aguarde();
				// The user cannot close the window. It goes away only through dispose() after
				// join; if the join is interrupted, dispose is skipped.
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {}
			}
		}).start();

	}

	// ********************************************************* INICIO
	// NOTA FISCAL CONTABILIDADE

	public Date getPrimeiroDiaDoMesAtual() {

		// Today's date moved to day 1 at 00:00:00. Milliseconds are not cleared, so they keep the
		// value from the moment of the call.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date());
		gc.set(Calendar.DAY_OF_MONTH, 1);
		gc.set(Calendar.HOUR_OF_DAY, 0);
		gc.set(Calendar.MINUTE, 0);
		gc.set(Calendar.SECOND, 0);

		return gc.getTime();
	};

	public Date getUltimoDiaDoMesAtual() {

		// Moves to the last day of the current month at 23:59:59 and keeps the current
		// milliseconds.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date());
		// getActualMaximum depends on the month and the year, giving 30, 31, 28 or 29.
		gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
		gc.set(Calendar.HOUR_OF_DAY, 23);
		gc.set(Calendar.MINUTE, 59);
		gc.set(Calendar.SECOND, 59);

		return gc.getTime();
	};

	public Date getPrimeiroDiaDoMesAnterior(Date date) {

		// Goes back one month and then sets day 1 at 00:00:00. For any day in March the result is
		// 1 February, and January moves to December of the year before.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Going back a month first keeps the result from depending on the input day, because the
		// day is replaced right after.
		gc.add(GregorianCalendar.MONTH, -1);
		gc.set(Calendar.DAY_OF_MONTH, 1);
		gc.set(Calendar.HOUR_OF_DAY, 0);
		gc.set(Calendar.MINUTE, 0);
		gc.set(Calendar.SECOND, 0);

		return gc.getTime();
	};

	public Date getUltimoDiaDoMesAnterior(Date date) {

		// Goes back one month, then to that month's last day at 23:59:59. Together with the method
		// above it bounds a whole calendar month.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.MONTH, -1);
		// add() clamps the day, so 31 March becomes 28 or 29 February before the maximum is
		// applied, and the result is the last day of February either way.
		gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
		gc.set(Calendar.HOUR_OF_DAY, 23);
		gc.set(Calendar.MINUTE, 59);
		gc.set(Calendar.SECOND, 59);

		return gc.getTime();
	};
	
	/**
	 * Queries last month's notes three times, for all models, model 55 and model 65. If any note
	 * is found, a worker thread builds the reports, zips the XMLs and reports and mails them;
	 * otherwise a modal notice is shown. The method returns as soon as the threads have started.
	 */
	private void enviarNfeContabilidade() {
		ControleConsultaNfeSaida controleConsultaNfe = new ControleConsultaNfeSaida();
		ObterXmlNfe obterXmlNfe = new ObterXmlNfe();

		String enderecoFileZipXml55 = null;
		String enderecoFileZipXml65 = null;
		String enderecoFileZipDoc = null;
		
		// Every name carries the range of last month as "first_a_last", both in dd-MM-yyyy. The
		// three zips go under a fixed C: folder on every system except Linux and macOS, which use
		// /opt.
		if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
			enderecoFileZipXml55 = "c:\\GalriVik\\nfe\\envio_xml55_nfe_contabilidade_"
					+ formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_"
					+ formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";

			enderecoFileZipXml65 = "c:\\GalriVik\\nfe\\envio_xml65_nfe_contabilidade_"
					+ formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_"
					+ formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";

			enderecoFileZipDoc = "c:\\GalriVik\\nfe\\envio_doc_nfe_contabilidade_"
					+ formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_"
					+ formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
		} else {
			enderecoFileZipXml55 = "/opt/GalriVik/nfe/envio_xml55_nfe_contabilidade_"
					+ formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_"
					+ formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";

			enderecoFileZipXml65 = "/opt/GalriVik/nfe/envio_xml65_nfe_contabilidade_"
					+ formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_"
					+ formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";

			enderecoFileZipDoc = "/opt/GalriVik/nfe/envio_doc_nfe_contabilidade_"
					+ formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_"
					+ formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";

		}

		File arquivoXml55Zipado = new File(enderecoFileZipXml55);
		File arquivoXml65Zipado = new File(enderecoFileZipXml65);
		File arquivoDocZipado = new File(enderecoFileZipDoc);

		List<File> anexoList = new ArrayList<File>();
		List<File> xmlList55 = new ArrayList<File>();
		List<File> xmlList65 = new ArrayList<File>();
		List<File> docList = new ArrayList<File>();

		List<NfeCabecalho> listNfeTodas = new ArrayList<NfeCabecalho>();
		List<NfeCabecalho> listNfe55 = new ArrayList<NfeCabecalho>();
		List<NfeCabecalho> listNfe65 = new ArrayList<NfeCabecalho>();

		// Both bounds use a fresh new Date(), so the filter covers the previous calendar month
		// from 00:00:00 of its first day to 23:59:59 of its last.
		controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeDe(getPrimeiroDiaDoMesAnterior(new Date()));
		controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeAte(getUltimoDiaDoMesAnterior(new Date()));

		// Three separate queries run on the same filter. Only the list of all notes decides
		// whether anything is sent; the 55 and 65 lists only choose which XML zips are made.
		listNfeTodas.addAll(controleConsultaNfe.localizarNotasTodasContabilidade());
		listNfe55.addAll(controleConsultaNfe.localizarNotas55Contabilidade());
		listNfe65.addAll(controleConsultaNfe.localizarNotas65Contabilidade());
		
		// With no notes at all, nothing is generated or mailed, and the warning below is shown.
		if (listNfeTodas.size() > 0) {

			// Worker that builds six report kinds, most of them as PDF and XLS, then attaches the
			// XML zips and a zip of the reports, and mails the result to the accountant.
			Thread tr = new Thread(new Runnable() {

				private JavaMailUtil mailUtil;
				private Contadores contadores;

				@Override
				public void run() {
					
					// Relatorios da pesquisa (PDF e XLS)
					File pesquisa = null;
					// Each variable keeps its null value when its report call throws. The exists()
					// checks further down rely on that.
					File pesquisaXls = null;
					File pesquisaDia = null;
					File pesquisaDiaXls = null;
					File pesquisaPnn = null;
					File pesquisaPnnXls = null;
					File pesquisaCfop = null;
					File pesquisaCfopXls = null;
					File pesquisaApurcaoCfop = null;
					File pesquisaApurcaoCfopXls = null;
					File pesquisaApurcaoCfopTotais = null;
					// Each report is generated from the full list, and its File is then built from
					// today's date, not from last month's. Because each call has its own try, one
					// failed report does not stop the others.
					if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
						try {
						// false is passed to every report call here. The files are later looked up
						// only by their fixed paths.
						controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
						pesquisa = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalho"+formatDataIfem.format(new Date())+".pdf");
						pesquisaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
						pesquisaDia = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDia"+formatDataIfem.format(new Date())+".pdf");
						pesquisaDiaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDiaXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
						pesquisaPnn = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNN"+formatDataIfem.format(new Date())+".pdf");
						pesquisaPnnXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNNXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
						pesquisaCfop = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOP"+formatDataIfem.format(new Date())+".pdf");
						pesquisaCfopXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOPXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
						pesquisaApurcaoCfop = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOP"+formatDataIfem.format(new Date())+".pdf");
						pesquisaApurcaoCfopXls = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
						pesquisaApurcaoCfopTotais = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPTotais"+formatDataIfem.format(new Date())+".pdf");
						}catch (Exception e) {}
						
					} else {
						try {
						controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
						pesquisa = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalho"+formatDataIfem.format(new Date())+".pdf");
						pesquisaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
						pesquisaDia = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDia"+formatDataIfem.format(new Date())+".pdf");
						pesquisaDiaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDiaXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
						pesquisaPnn = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNN"+formatDataIfem.format(new Date())+".pdf");
						pesquisaPnnXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNNXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
						pesquisaCfop = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOP"+formatDataIfem.format(new Date())+".pdf");
						pesquisaCfopXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOPXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
						pesquisaApurcaoCfop = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOP"+formatDataIfem.format(new Date())+".pdf");
						pesquisaApurcaoCfopXls = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPXls"+formatDataIfem.format(new Date())+".xls");
						}catch (Exception e) {}
						
						try {
						controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
						pesquisaApurcaoCfopTotais = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPTotais"+formatDataIfem.format(new Date())+".pdf");
						}catch (Exception e) {}
					}

					// A ten-second pause sits between generating the reports and the checks below
					// that the report files exist.
					try {
	                    TimeUnit.SECONDS.sleep(10);                 
	                } catch (InterruptedException e) {              
	                    e.printStackTrace();
	                }
					
					mailUtil = new JavaMailUtil();

					contadores = new Contadores();

					// Only the first accountant is used. With none on record, no zip is made and
					// no e-mail is sent, although the reports were already generated.
					Contador contador = contadores.buscarPrimeiro();

					if (contador != null) {
						
						// One XML per model-55 note goes into one zip. If zipping fails, the trace
						// is printed and that zip is left out of the attachments.
						if (listNfe55.size() > 0) {
							for (int i = 0; i < listNfe55.size(); i++) {
								xmlList55.add(obterXmlNfe.obterXmlNfe(listNfe55.get(i)));
							}

							// The array is sized to the list so that toArray fills it in place and
							// returns it.
							File files55[] = new File[xmlList55.size()];
							files55 = xmlList55.toArray(files55);
							try {
								anexoList.add(ZipArquivos.zipFile(files55, arquivoXml55Zipado));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
						if (listNfe65.size() > 0) {
							for (int i = 0; i < listNfe65.size(); i++) {
								xmlList65.add(obterXmlNfe.obterXmlNfe(listNfe65.get(i)));
							}
							
							File files65[] = new File[xmlList65.size()];
							files65 = xmlList65.toArray(files65);
							try {
								anexoList.add(ZipArquivos.zipFile(files65, arquivoXml65Zipado));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
						// Each check sits in its own try, so a null variable throws, is ignored,
						// and that report is simply not added.
						try {if (pesquisa.exists()) {docList.add(pesquisa);}}catch (Exception e) {}
						try {if (pesquisaXls.exists()) {docList.add(pesquisaXls);}}catch (Exception e) {}
						try {if (pesquisaDia.exists()) {docList.add(pesquisaDia);}}catch (Exception e) {}
						try {if (pesquisaDiaXls.exists()) {docList.add(pesquisaDiaXls);}}catch (Exception e) {}
						try {if (pesquisaPnn.exists()) {docList.add(pesquisaPnn);}}catch (Exception e) {}
						try {if (pesquisaPnnXls.exists()) {docList.add(pesquisaPnnXls);}}catch (Exception e) {}
						try {if (pesquisaCfop.exists()) {docList.add(pesquisaCfop);}}catch (Exception e) {}
						try {if (pesquisaCfopXls.exists()) {docList.add(pesquisaCfopXls);}}catch (Exception e) {}
						try {if (pesquisaApurcaoCfop.exists()) {docList.add(pesquisaApurcaoCfop);}}catch (Exception e) {}
						try {if (pesquisaApurcaoCfopXls.exists()) {docList.add(pesquisaApurcaoCfopXls);}}catch (Exception e) {}
						try {if (pesquisaApurcaoCfopTotais.exists()) {docList.add(pesquisaApurcaoCfopTotais);}}catch (Exception e) {}
						
						// The report zip is built and attached even when no report file was found,
						// in which case it holds no entries.
						File filesDoc[] = new File[docList.size()];
						filesDoc = docList.toArray(filesDoc);
						try {
							anexoList.add(ZipArquivos.zipFile(filesDoc, arquivoDocZipado));
						} catch (IOException e) {
							e.printStackTrace();
						}

						// Spaces are removed from the address. All three sends share the same
						// subject, body and attachments; the subject is the company name without
						// accents followed by its CNPJ.
						mailUtil.enviarEmailMultiploAnexo(contador.getEmail().replace(" ", ""),
								"Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial())
										+ " CNPJ: " + Logado.getEmpresa().getCnpj(),
								"E-mail automático, favor não responder", anexoList);
						
						// A second copy always goes to a fixed extra address, whatever the
						// accountant's settings.
						mailUtil.enviarEmailMultiploAnexo("backup_email@mail.example",
								"Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial())
										+ " CNPJ: " + Logado.getEmpresa().getCnpj(),
								"E-mail automático, favor não responder", anexoList);

						// The alternate copy is sent only when that address is not blank, and its
						// spaces are removed as well.
						if (StringUtils.isNotBlank(contador.getEmailAlternativo())) {
							mailUtil.enviarEmailMultiploAnexo(contador.getEmailAlternativo().replace(" ", ""),
									"Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial())
											+ " CNPJ: " + Logado.getEmpresa().getCnpj(),
									"E-mail automático, favor não responder", anexoList);
						}
					}
				}
			});

			// Same launcher as in enviarArquivosContabilidade: the worker starts, the waiting
			// window shows until join returns, and then the window is disposed.
			new Thread(new Runnable() {

				@Override
				public void run() {
					tr.start();

					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}else {
			// Modal, so the command 6 branch does not clear the flag until the user closes this
			// notice.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi encontrada nenhuma nota fiscal no mês anterior para ser enviada por e-mail para a contabilidade!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

// ********************************************************* FIM
// NOTA FISCAL CONTABILIDADE

// ********************************************************* INICIO
	// INVENTARIO EXPOSITOR

	// *********************************
	// * INVENTARIO DE EXPOSITOR
	private void visualizarDocumentoInventario4() {
		// The controller and the printer are shared by the worker thread below, which reuses the
		// single filter across every query.
		ControleProduto controleProduto = new ControleProduto();
		Imprimir imprimir = new Imprimir();

		Thread tr = new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				// A new filter on every run, so conditions from an earlier use of the controller
				// do not carry over.
				controleProduto.setProdutoLoteFilter(new ProdutoLoteFilter());

				List<ProdutoLote> produtoLoteList = new ArrayList<ProdutoLote>();

				List<InventarioAnoTotal> inventarioAnoTotalList = new ArrayList<InventarioAnoTotal>();

				// primeiro ano antes da data atual	
				Calendar calendarInicio = Calendar.getInstance();
				// The first query covers the whole previous calendar year. The start is set to
				// 00:00:01 rather than 00:00:00.
				calendarInicio.setTime(new Date());
				calendarInicio.add(Calendar.YEAR, -1);
				calendarInicio.set(Calendar.MONTH, 0);
				calendarInicio.set(Calendar.DAY_OF_MONTH, 1);
				calendarInicio.set(Calendar.HOUR_OF_DAY, 0);
				calendarInicio.set(Calendar.MINUTE, 0);
				calendarInicio.set(Calendar.SECOND, 1);
				controleProduto.getProdutoLoteFilter().setDataInicial(calendarInicio.getTime());

				Calendar calendarFim = Calendar.getInstance();
				calendarFim.setTime(new Date());
				calendarFim.add(Calendar.YEAR, -1);
				calendarFim.set(Calendar.MONTH, 11);
				calendarFim.set(Calendar.DAY_OF_MONTH, 31);
				calendarFim.set(Calendar.HOUR_OF_DAY, 23);
				calendarFim.set(Calendar.MINUTE, 59);
				calendarFim.set(Calendar.SECOND, 59);
				controleProduto.getProdutoLoteFilter().setDataFinal(calendarFim.getTime());
				// The flag set here stays on the filter for the ten queries that follow, since
				// only the dates change after this.
				controleProduto.getProdutoLoteFilter().setSomenteComExpositor(true);

				controleProduto.localizarLotesInventario();

				// This list feeds the report's detail rows. If it stays empty, no report is
				// printed.
				if (controleProduto.getProdutoLoteList() != null && controleProduto.getProdutoLoteList().size() > 0) {
					produtoLoteList = controleProduto.getProdutoLoteList();
					for (int i = 0; i < produtoLoteList.size(); i++) {
						// Date.getYear() counts from 1900, so adding 1900 gives the four-digit
						// year that is stored as text.
						produtoLoteList.get(i).setAno(
								String.valueOf(produtoLoteList.get(i).getCadastroLote().getYear() + 1900));
					}
				}

				// Sorts by the year string. Four-digit years compare as text the same way they
				// compare as numbers.
				Collections.sort(produtoLoteList, (a, b) -> {
					return a.getAno().compareToIgnoreCase(b.getAno());
				});

				// *****************************************************************************************

				// data atual
				calendarInicio.setTime(new Date());
				// primeiro ano antes
				calendarInicio.add(Calendar.YEAR, -1);

				// data atual
				calendarFim.setTime(new Date());
				// primeiro ano antes
				calendarFim.add(Calendar.YEAR, -1);

				// Running total across the older years. It is sent to the report as its last
				// argument.
				Double totalTranporte = 0.0;

				// totais dos 10 anos anteriores
				for (int i = 0; i < 10; i++) {
					// ano anterior
					calendarInicio.add(Calendar.YEAR, -1);
					// Both calendars were reset to one year back, and the loop steps back one more
					// year before each query. Iteration 0 therefore covers two years back and
					// iteration 9 covers eleven years back.
					calendarInicio.set(Calendar.MONTH, 0);
					calendarInicio.set(Calendar.DAY_OF_MONTH, 1);
					calendarInicio.set(Calendar.HOUR_OF_DAY, 0);
					calendarInicio.set(Calendar.MINUTE, 0);
					calendarInicio.set(Calendar.SECOND, 1);
					controleProduto.getProdutoLoteFilter().setDataInicial(calendarInicio.getTime());

					// ano anterior
					calendarFim.add(Calendar.YEAR, -1);
					calendarFim.set(Calendar.MONTH, 11);
					calendarFim.set(Calendar.DAY_OF_MONTH, 31);
					calendarFim.set(Calendar.HOUR_OF_DAY, 23);
					calendarFim.set(Calendar.MINUTE, 59);
					calendarFim.set(Calendar.SECOND, 59);
					controleProduto.getProdutoLoteFilter().setDataFinal(calendarFim.getTime());

					// The result replaces the controller's list for this year. Years with no lots
					// add no entry and nothing to the running total.
					controleProduto.localizarLotesInventario();

					List<ProdutoLote> produtoLoteTransferenciaList = new ArrayList<ProdutoLote>();
					if (controleProduto.getProdutoLoteList() != null && controleProduto.getProdutoLoteList().size() > 0) {
						produtoLoteTransferenciaList = controleProduto.getProdutoLoteList();
						for (int x = 0; x < produtoLoteTransferenciaList.size(); x++) {
							produtoLoteTransferenciaList.get(x).setAno(
									String.valueOf(produtoLoteTransferenciaList.get(x).getCadastroLote().getYear() + 1900));
						}

						// One entry per year that has lots. Its year is taken from the first lot
						// returned.
						InventarioAnoTotal inventarioAnoTotal = new InventarioAnoTotal();
						inventarioAnoTotal.setTotal(0.0);
						inventarioAnoTotal.setAno(produtoLoteTransferenciaList.get(0).getAno());

						// The year total is the sum of quantidadeFiscal times custoTotal over the
						// lots, for example 3 × 10.0 + 2 × 5.0 = 40.0.
						for (int j = 0; j < produtoLoteTransferenciaList.size(); j++) {
							Double total = (produtoLoteTransferenciaList.get(j).getQuantidadeFiscal()
									* produtoLoteTransferenciaList.get(j).getCustoTotal());
							inventarioAnoTotal.setTotal(inventarioAnoTotal.getTotal() + total);
						}

						// Adds this year's total to the running total before the entry is added to
						// the list.
						totalTranporte = (totalTranporte + inventarioAnoTotal.getTotal());

						inventarioAnoTotalList.add(inventarioAnoTotal);

					}
				}

				// *****************************************************************************************

				try {
					// inventário
					if (produtoLoteList != null && produtoLoteList.size() > 0) {
						// Printing uses the fixed report template. A throw is shown in a modal
						// alert on this worker thread.
						imprimir.visualizarInventario(produtoLoteList, inventarioAnoTotalList,
								"ProdutoBalancoExpositor4.jasper", null, null, totalTranporte);
					}

				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// Same launcher pattern: the worker starts first, the waiting window stays until join
		// returns, and then the window is disposed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();

				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {}
			}
		}).start();

	}

	// ********************************************************* FIM
	// INVENTARIO EXPOSITOR
}
