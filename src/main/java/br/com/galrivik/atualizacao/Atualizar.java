/*
 * Checks a remote update server for a newer version number and downloads the new application jar
 * into an OS-specific local folder. It can also fetch an updater jar and a list of schema files
 * into the same kind of folder. Every transfer goes through download, which reports its result
 * only through the shared sucessoDownload field, so each caller must read that field right after
 * the call it cares about, before the next download overwrites it. verificaVersao fetches and
 * parses the version file, compares it with the running version and, on confirmation,
 * atualizarAguarde runs atualizar on a background thread while a waiting window is shown.
 * atualizarForcado downloads both jars, warns the user, waits a minute, closes the database
 * sessions, launches the updater jar and exits the process.
 */
package br.com.galrivik.atualizacao;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.BackUp;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilVelejarAdminWeb;
import br.com.galrivik.util.jpa.HibernateUtilVelejarServidor;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.EsperaUpdate;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class Atualizar {
	
	/**
	 * Waiting window reused by atualizarAguarde; one instance per Atualizar object, disposed when
	 * the download thread ends.
	 */
	private EsperaUpdate espera = new EsperaUpdate();
	private String enderecoArquivoServidor = System.getProperty("servidor.atualizacao", "127.0.0.1");
	/**
	 * Result of the most recent download call only; it is reset to false at the start of each call
	 * and set true only when the bytes written match the announced content length.
	 */
	private boolean sucessoDownload;
	/**
	 * Used only for backup folder names; its pattern produces day, month, year, hour, minute and
	 * second joined by hyphens and an underscore, with no slashes or colons, so the text is valid
	 * inside a path.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
	
	public Atualizar() {
	}
	
	public void verificaVersao() {		
		// The prompt appears only if the version file downloaded completely and the value read
		// from it is strictly greater than the running version, e.g. 2.5 against 2.4 prompts, 2.4
		// against 2.4 does not.
		if(atualizaOrientacao()) {
			JOptionPane.showMessageDialog(null, lerArquivoVersao().toString());
			if(lerArquivoVersao() > ParametrosSistema.getVersaoAtual()) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Ja existe uma nova versão para este sistema! Gostaria de atualizar?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				// Accepting starts the update asynchronously, so verificaVersao returns before the
				// download finishes.
				if(atencao.isOpcao())
					atualizarAguarde();
			}
		}
	}
	
	/**
	 * Linux and macOS write under /opt, any other OS name under the C: drive; the return value is
	 * false whenever the download is incomplete or an exception escapes.
	 */
	public boolean atualizaOrientacao() {
		try {			
			if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				// Passing null as the proxy host makes download open a direct connection, so the
				// port argument 80 has no effect.
				download("https://" + enderecoArquivoServidor + "/update/versao/versao.txt","/opt/GalriVik/atualizar/versao.txt", null, 80);
				return sucessoDownload;
			}else {
				download("https://" + enderecoArquivoServidor+ "/update/versao/versao.txt","c:\\GalriVik\\atualizar\\versao.txt", null, 80);
				return sucessoDownload;
			}
		} catch (Exception e) {
			Stack.getStack(e, "E09798686");
			System.out.println("ERRO! Não foi possivel verificar a versão do sistema na web!");
		}
		return false;
	}
	
	/**
	 * Downloads the jar named after the company's version into a fixed Velejar.jar and, on
	 * success, only sets the pending-update flag on Logado; nothing here installs the file.
	 */
	public void atualizar() {
		try {
			if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				download("https://" + enderecoArquivoServidor + "/update/atualizar/" + Logado.getEmpresa().getVersao() + ".jar","/opt/GalriVik/atualizar/Velejar.jar", null, 80);
				if(sucessoDownload) {
					Logado.setPendenteAtualizacao(true);
				}else {
					JOptionPane.showMessageDialog(null, "ERRO! Erro ao baixar versão para atualização!!!");
				}
			}else {				
				download("https://" + enderecoArquivoServidor + "/update/atualizar/" + Logado.getEmpresa().getVersao() + ".jar","c:\\GalriVik\\atualizar\\Velejar.jar", null, 80);
				if(sucessoDownload) {
					Logado.setPendenteAtualizacao(true);
				}else {
					JOptionPane.showMessageDialog(null, "ERRO! Erro ao baixar versão para atualização!!!");
				}
			}
			
		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro ao atualizar o sistema! Procurar o suporte Tecnico!!! " + Stack.getStack(e, "E0489782"));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Needs both jars; only when both downloads succeed does it warn, wait, close sessions, start
	 * the updater and terminate the application.
	 */
	public void atualizarForcado() {
		try {
			if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				download("https://" + enderecoArquivoServidor + "/update/atualizar/Atualizar.jar","/opt/GalriVik/atualizar/Atualizar.jar", null, 80);
				// Copied before the second download, because download resets sucessoDownload to
				// false at its start.
				boolean sucessoAtualizador = sucessoDownload;
				download("https://" + enderecoArquivoServidor + "/update/atualizar/" + Logado.getEmpresa().getVersao() + ".jar","/opt/GalriVik/atualizar/Velejar.jar", null, 80);
				if(sucessoDownload && sucessoAtualizador) {
					Logado.setPendenteAtualizacao(true);
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Atenção, será necessario realizar uma atualização do sistema de forma imediata!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					AlertaAtencao atencao2 = new AlertaAtencao();
					atencao2.setTpMensagem("O SISTEMA SERÁ FINALIZADO EM 1 MINUTO! FAVOR SALVAR SEU TRABALHO");
					atencao2.setModal(true);
					atencao2.setLocationRelativeTo(null);			
					atencao2.setVisible(true);
					// Blocks the calling thread for 60000 ms, the one minute announced in the
					// previous alert, before the final message.
					Thread.sleep(60000);
					AlertaAtencao atencao3 = new AlertaAtencao();
					atencao3.setTpMensagem("FAVOR ABRIR NOVAMENTE O SISTEMA!");
					atencao3.setModal(true);
					atencao3.setLocationRelativeTo(null);			
					atencao3.setVisible(true);
					// All four session holders are closed before the updater starts and the JVM
					// exits.
					HibernateUtilLocal.matarSessao();
					HibernateUtilVelejarAdminWeb.matarSessao();
					HibernateUtilVelejarServidor.matarSessao();
					HibernateUtilWeb.matarSessao();
					try {
						Runtime.getRuntime().exec("java -jar /opt/GalriVik/atualizar/Atualizar.jar &");
					} catch (IOException e2) {
						Stack.getStack(e2, "E1242352435");
						JOptionPane.showMessageDialog(null,"Erro ao mover e executar arquivo atualizado! " + e2, "ERRO", JOptionPane.ERROR_MESSAGE, null);
					} catch (Exception e1) {
						Stack.getStack(e1, "E3434");
						e1.printStackTrace();
					}
					// Runs even when starting the updater failed, once the error dialog is
					// dismissed, so the application always ends in this branch.
					System.exit(0);
				}else {
					JOptionPane.showMessageDialog(null, "ERRO! Erro ao baixar versão para atualização!!!");
				}
			}else {				
				download("https://" + enderecoArquivoServidor + "/update/atualizar/Atualizar.jar","c:\\GalriVik\\atualizar\\Atualizar.jar", null, 80);
				boolean sucessoAtualizador = sucessoDownload;
				download("https://" + enderecoArquivoServidor + "/update/atualizar/" + Logado.getEmpresa().getVersao() + ".jar","c:\\GalriVik\\atualizar\\Velejar.jar", null, 80);
				if(sucessoDownload && sucessoAtualizador) {
					Logado.setPendenteAtualizacao(true);
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Atenção, será necessario realizar uma atualização do sistema de forma imediata!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					AlertaAtencao atencao2 = new AlertaAtencao();
					atencao2.setTpMensagem("O SISTEMA SERÁ FINALIZADO EM 1 MINUTO! FAVOR SALVAR SEU TRABALHO");
					atencao2.setModal(true);
					atencao2.setLocationRelativeTo(null);			
					atencao2.setVisible(true);
					Thread.sleep(60000);
					AlertaAtencao atencao3 = new AlertaAtencao();
					atencao3.setTpMensagem("FAVOR ABRIR NOVAMENTE O SISTEMA!");
					atencao3.setModal(true);
					atencao3.setLocationRelativeTo(null);			
					atencao3.setVisible(true);
					HibernateUtilLocal.matarSessao();
					HibernateUtilVelejarAdminWeb.matarSessao();
					HibernateUtilVelejarServidor.matarSessao();
					HibernateUtilWeb.matarSessao();
					try {
						// On Windows the command goes through cmd.exe /c so the command
						// interpreter resolves and runs java.
						Runtime.getRuntime().exec("cmd.exe /c java -jar c:\\GalriVik\\atualizar\\Atualizar.jar");
					} catch (IOException e2) {
						Stack.getStack(e2, "E08487");
						JOptionPane.showMessageDialog(null,"Erro ao mover e executar arquivo atualizado! " + e2, "ERRO", JOptionPane.ERROR_MESSAGE, null);
					} catch (Exception e1) {
						Stack.getStack(e1, "E89686");
						e1.printStackTrace();
					}
					System.exit(0);						
				}else {
					JOptionPane.showMessageDialog(null, "ERRO! Erro ao baixar versão para atualização!!!");
				}					
			}
			
		} catch (Exception e) {
			Stack.getStack(e, "E23451256");
			JOptionPane.showMessageDialog(null, "ERRO! Erro ao atualizar o sistema! Procurar o suporte Tecnico!!!");
		}
	}
	
	/**
	 * Downloads schemas.txt, treats each of its lines as a file name and downloads that file from
	 * the server's schemas folder; an empty or unreadable list downloads nothing.
	 */
	public void atualizarSchemas() {
		try {
			if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				download("https://" + enderecoArquivoServidor + "/update/atualizar/schemas.txt","/opt/GalriVik/atualizar/schemas.txt", null, 80);
				List<String> list = lerArquivoTxt("/opt/GalriVik/atualizar/schemas.txt");
				//Baixar schemas
				for(int i = 0; i < list.size(); i++) {
					download("https://" + enderecoArquivoServidor + "/update/atualizar/schemas/" + list.get(i), "/opt/GalriVik/nfe/schemas/" + list.get(i), null, 80);
				}
								
			}else {				
				download("https://" + enderecoArquivoServidor + "/update/atualizar/schemas.txt","c:\\GalriVik\\atualizar\\schemas.txt", null, 80);
				List<String> list = lerArquivoTxt("c:\\GalriVik\\atualizar\\schemas.txt");
				//Baixar schemas
				for(int i = 0; i < list.size(); i++) {
					download("https://" + enderecoArquivoServidor + "/update/atualizar/schemas/" + list.get(i), "c:\\VelejarSoftware\\nfe\\schemas\\" + list.get(i), null, 80);
				}				
			}
			
		} catch (Exception e) {
			Stack.getStack(e, "E54763456");
			JOptionPane.showMessageDialog(null, "ERRO! Não foi possivel verificar a versão do sistema! Procurar o suporte Tecnico!!!");
		}
	}
	
	/**
	 * Returns the lines in file order; on an IOException it returns whatever was read before the
	 * failure, possibly an empty list.
	 */
	private List<String> lerArquivoTxt(String enderecoArquivo) {
		List<String> list = new ArrayList<String>();
	    try {
	        BufferedReader br1 = new BufferedReader(new FileReader(enderecoArquivo));
	        while(br1.ready()) {
	            String linha = br1.readLine();
	            list.add(linha);
	            System.out.println(linha);
	        }
	        br1.close();
	    }
	    catch(IOException ioe) {
	    	Stack.getStack(ioe, "Erro - e9724243");
	    	ioe.printStackTrace();
	    }
	    return list;
	}

	/**
 	 * FAZ O DOWNLOAD DE UM ARQUIVO DO SERVIDOR WEB
 	 * @param address
 	 * @param localFileName
 	 * @param host
 	 * @param porta
	 */
	private void download(String address, String localFileName, String host, int porta) {
		 
		// Reset first so a call that fails before any transfer reports false instead of the
		// previous call's result.
		sucessoDownload = false;
		
        InputStream in = null;
        URLConnection conn = null;
        OutputStream out = null;
        System.out.println("Update.download() BAIXANDO " + address);
        System.out.println("Baixando " + address);
        try {
            URL url = new URL(address);
            // The local file is created or truncated before the connection is opened, so a failed
            // transfer leaves an empty or partial file at localFileName.
            out = new BufferedOutputStream(new 
                FileOutputStream(localFileName));
            // A proxy is used only when a host is given; all calls in this class pass null, so the
            // direct connection branch runs.
            if(host != "" && host != null) {            	
            	Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, porta));
            	conn = url.openConnection(proxy);
            }else {
            	conn = url.openConnection();
            }
            // The 3000 ms limit covers only establishing the connection; no read timeout is set,
            // so a stalled transfer waits on read.
            conn.setConnectTimeout(3000);
            // getContentLengthLong returns -1 when the server sends no length; numWritten is never
            // negative, so such a download is reported as failed. Example: 2048 bytes announced
            // and 2048 copied sets success.
            Long tamanhoArquivo = conn.getContentLengthLong();
            try {
	            in = conn.getInputStream();
	            byte[] buffer = new byte[1024];
	            long numWritten = 0;
	            int numRead;
	            // Copies chunks of up to 1024 bytes until read returns -1 at end of stream.
	            while ((numRead = in.read(buffer)) != -1) {
	                out.write(buffer, 0, numRead);
	                numWritten += numRead;
	            }
	            if (numWritten == tamanhoArquivo) {
	            	sucessoDownload = true;
	            }else {
	            	sucessoDownload = false;
	            }
            }catch (Exception e) {
            	Stack.getStack(e, "E34563");
            	sucessoDownload = false;
			}
        } catch (Exception exception) {		
            exception.printStackTrace();
            AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi possivel estabelecer conexão com o servidor web da Exemplo Sistemas!!! \n"
					+ "Verifique sua conexao com a internet: \n" + Stack.getStack(exception, "E35676564"));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);			
			atencao.setVisible(true);
            sucessoDownload = false;
        }  finally {
            // Close errors are swallowed and do not change sucessoDownload.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe) {
            }
        }
    }
	
	/**
	 * LÊ O ARQUIVO VERSAO.TXT BAIXADO DO SERVIDOR PARA VERIFICAR SE HÁ NECESSIDADE DE ATUALIZAÇÃO
	 * @return
	 */
	public Double lerArquivoVersao(){
		
		System.getProperty("os.name");
		FileReader fileR;
        // Stays null for an empty file; otherwise each line overwrites it, so the last line wins,
        // e.g. a file containing 2.5 yields 2.5. A blank or non-numeric line throws
        // NumberFormatException, which shows an error dialog and returns the value parsed from
        // earlier lines.
        Double versao = null;
        
        try{
        	
        	if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
        		fileR = new FileReader("/opt/GalriVik/atualizar/versao.txt");
        	}else {
        		fileR = new FileReader("c:\\GalriVik\\atualizar\\versao.txt");
        	}     
            
        	BufferedReader reader = new BufferedReader(fileR);

            String data = null;
            while ((data = reader.readLine()) != null) {
                versao = Double.parseDouble(data);
            }
            fileR.close();
            reader.close();
            return versao;
        } catch(Exception e){
        	JOptionPane.showMessageDialog(null, "ERRO! Erro ao ler o arquivo de versão do sistema!");
        }
		return versao;
	}
	
	public void atualizarAguarde() {
		// Worker thread that performs the download; it is started by the second thread below, not
		// here.
		Thread tr = new Thread(new Runnable() {
			
			@Override
			public void run() {
				atualizar();
				
			}
		});		
		
		Thread aguarde = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The download starts before the window is shown so work begins immediately.
				tr.start();
				espera.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				espera.setUndecorated(true);
				espera.setLocationRelativeTo(null);
				espera.setVisible(true);
				try {
					// join keeps the window open until atualizar returns; if the waiting thread is
					// interrupted the window is not disposed.
					tr.join();//Aguarda encerrar a thread para executar o proximo comandos
					espera.dispose();
				} catch (InterruptedException e) {
					
				}
			}
		});
		aguarde.start();
	}
	
	/**
	 * Same two-thread pattern as atualizarAguarde, but saving a backup into a timestamped folder
	 * while an Aguarde window is shown.
	 */
	private void criarBackUpAutomatico() {
		Thread tr = new Thread(new Runnable() {
			
			@Override
			public void run() {
				BackUp backUp = new BackUp();
				try {
					if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
						backUp.salvar("/opt/GalriVik/bd/backup/" + formatDataHora.format(new Date()), true);
					}else {
						backUp.salvar("C:\\VelejarSoftware\\bd\\backup\\" + formatDataHora.format(new Date()), true);
					}	
					// After the save, the worker sleeps 1000 ms, so the Aguarde window stays
					// visible at least one second longer.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Stack.getStack(e, "E7325345234");
					e.printStackTrace();
				}
			}
		});		
		
		Thread aguarde = new Thread(new Runnable() {
			
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();//Aguarda encerrar a thread para executar o proximo comandos
					aguarde.dispose();
				} catch (InterruptedException e) {
					
				}
			}
		});
		aguarde.start();
	}
	
	 /**
	  * Runs atualizar on its own thread and keeps the given progress bar indeterminate until it
	  * returns, then resets it in both the normal and the error path.
	  */
	 public void carregaDownload(final JProgressBar progress) {	            
         Thread tThread = new Thread(new Runnable() {           
             @Override
             public void run() {
            	 progress.setIndeterminate(true);
                 try { 
                   	 atualizar();
                     progress.setIndeterminate(false);
                 } catch(Exception e) {
                 	Stack.getStack(e, "Erro - E972034943");
                    e.printStackTrace();
                   	progress.setIndeterminate(false);
                    JOptionPane.showMessageDialog(null, "Erro");
                 }
             }
         });
		 tThread.start();
	 }	
}
