/*
 * Runs the mobile sales and cash sync on one background thread at a fixed rate, with a period in
 * minutes taken from the logged-in company. The first run starts as soon as the object is built. A
 * shared flag in ParametrosSistema skips a run while another sync is in progress, and any
 * exception is shown in a modal alert. shutdown stops the schedule.
 */
package br.com.galrivik.util;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.controle.ControleSincronismo;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ObservaAtualizacao {

	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

	 /**
	  * This is set during field initialization, which runs before the constructor body, so
	  * startScheduler sees it. A value of 0 or less makes scheduleAtFixedRate throw
	  * IllegalArgumentException.
	  */
	 private final int tempo = Logado.getEmpresa().getTempoSincronismo();

	private final ControleSincronismo controleSincronismo = new ControleSincronismo();

	public ObservaAtualizacao() {
		
		startScheduler();
		
	}

	private void startScheduler() {
	
		// With one thread, a run that takes longer than the period delays the next run instead of
		// overlapping it.
		scheduler.scheduleAtFixedRate(this::executarSincronizacao, 0, tempo, TimeUnit.MINUTES);
		
	}

	private void executarSincronizacao() {
		
        if (!ParametrosSistema.isSincronizando()) {
        	
            ParametrosSistema.setSincronizando(true);
            
            try {
            	
                System.out.println("Iniciando sincronização automática...");
                
    			controleSincronismo.sincronizarVendasMoveis(); // Executa a sincronização

    			controleSincronismo.sincronizarCaixasMoveis(); // Executa a sincronização

    			controleSincronismo.atualizarTodosSincFalse(); // Atualiza sincronismo

                System.out.println("Sincronização automática concluída.");
                
            } catch (Exception ex) {
            	
                // Catching here keeps the fixed-rate task alive, because an exception that escaped
                // it would cancel all later runs.
                exibirAlertaErro(ex); // Exibe alerta de erro se houver exceção
                
            } finally {
            	
                ParametrosSistema.setSincronizando(false); // Garante que o estado seja resetado
                
            }
            
        } else {
        	
            System.out.println("Sincronização já está em andamento. Ignorando nova tentativa."); // Log para depuração
            
        }
        
	}

	private void exibirAlertaErro(Exception ex) {
	
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem("Problema ao sincronizar automaticamente! " + Stack.getStack(ex, null)); // Mensagem de
																										// erro
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null); // Centraliza o alerta
		// The modal dialog blocks this scheduler thread until it is closed, which also holds back
		// later runs.
		atencao.setVisible(true);
		
	}

	public void shutdown() {
		
		// This stops new runs from being scheduled but lets a run already in progress finish.
		scheduler.shutdown();
		
		try {
		
			if (!scheduler.awaitTermination(10, TimeUnit.SECONDS)) {
				scheduler.shutdownNow(); // Força o encerramento se não finalizar em 10 segundos
			}
			
		} catch (InterruptedException e) {
			scheduler.shutdownNow(); // Força o encerramento em caso de interrupção

        }
	 
	}

 }
