/*
 * Manages Pix credentials through a record under edit, a filter and a result list backed by
 * CredenciaisPixs, and adds a test flow. solicitarTeste starts two threads. A worker creates a
 * test charge through ControlePix, fetches its QR code and follows it until verificarPagamento
 * returns. A window thread opens an AguardePix panel and disposes it once the worker ends. A
 * CountDownLatch orders the two so the worker touches the window only after it has been assigned.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.repository.CredenciaisPixs;
import br.com.galrivik.repository.filter.CredenciaisPixFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.espera.AguardePix;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.WindowConstants;

public class ControleCredenciaisPix{

	//atributos
	private CredenciaisPix credenciaisPixEdicao;
	private CredenciaisPixs credenciaisPixs;
	private List<CredenciaisPix> credenciaisPixList;
	private CredenciaisPixFilter credenciaisPixFilter;
	/**
	 * Shared by the two threads of solicitarTeste: the window thread writes it, and the worker
	 * reads it only after the latch opens.
	 */
	private AguardePix aguardePix;
	/**
	 * Charge of the running test; the worker reassigns it after each ControlePix step, and the
	 * window thread reads it when building AguardePix.
	 */
	private Pix pix;

	
	//metodo construtor
	public ControleCredenciaisPix() {
		inicirVariaveis();
	}
	
	private void inicirVariaveis() {
		credenciaisPixList = new ArrayList<CredenciaisPix>();
		credenciaisPixFilter = new CredenciaisPixFilter();
		credenciaisPixs = new CredenciaisPixs();

	}
	
	public void excluir(CredenciaisPix credenciaisPix) {
		credenciaisPixs.remover(credenciaisPix);
	}
	
	public void localizar() {
		credenciaisPixList = buscarCredenciaisPix(credenciaisPixFilter);
	}
	
	public void salvar() {
		this.credenciaisPixEdicao = credenciaisPixs.guardar(this.credenciaisPixEdicao);
	}

	
	public List<CredenciaisPix> buscarCredenciaisPix(CredenciaisPixFilter filtro){	
		return credenciaisPixs.filtrados(filtro);
	}
	
	//getters e settters
	public List<CredenciaisPix> getCredenciaisPixList() {
		return credenciaisPixList;
	}

	public void setCredenciaisPixList(List<CredenciaisPix> credenciaisPixList) {
		this.credenciaisPixList = credenciaisPixList;
	}
	
	public CredenciaisPixFilter getCredenciaisPixFilter() {
		return credenciaisPixFilter;
	}

	public void setCredenciaisPixFilter(CredenciaisPixFilter credenciaisPixFilter) {
		this.credenciaisPixFilter = credenciaisPixFilter;
	}

	public CredenciaisPix getCredenciaisPixEdicao() {
		return credenciaisPixEdicao;
	}

	public void setCredenciaisPixEdicao(CredenciaisPix credenciaisPixEdicao) {
		this.credenciaisPixEdicao = credenciaisPixEdicao;
	}

	//gera um pix de teste com a credencial e exibe o QR Code ate o pagamento
	public void solicitarTeste(CredenciaisPix credencial) {
		// Holds one count, released by the window thread right after it assigns aguardePix;
		// awaiting it both blocks the worker and makes that assignment visible to it.
		CountDownLatch janelaCriada = new CountDownLatch(1);
		Thread tr = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				
				ControlePix controlePix = new ControlePix();
				// Test charge built from the chosen credential and the logged-in company, with a
				// fixed expiry, a value of 0.5 and status ATIVA, before it is sent.
				pix = new Pix();
				pix.setCredenciaisPix(credencial);
				pix.setDataCriacao(new Date());
				pix.setEmpresa(Logado.getEmpresa());
				pix.setExpiracao("3600");
				pix.setValor(0.5);
				pix.setStatus("ATIVA");
				// Each step uses the object the previous one returned, so the QR code is fetched
				// for the charge criarPix hands back.
				pix = controlePix.criarPix(pix);
				File file = controlePix.buscarQrCode(pix);
				// Waits until the second thread has created the waiting window.
				try {
					janelaCriada.await();
				} catch (InterruptedException e) {
					// Restores the interrupt flag and ends the worker without updating the window
					// or checking payment; the join in the window thread then returns and the
					// window is disposed.
					Thread.currentThread().interrupt();
					return;
				}
				aguardePix.alterarQrCode(file);
				// Saving happens only after the QR code is on screen; the worker then stays in
				// verificarPagamento for as long as that call takes, and the window stays up until
				// it returns.
				pix = controlePix.getPixs().guardarSemConfirmacao(pix);
				pix = controlePix.verificarPagamento(pix);
				
			}
		});
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Starting the worker first lets charge creation run while the window is being
				// built.
				tr.start();
				aguardePix = new AguardePix(pix);
				// Released before the window is configured and shown, so alterarQrCode may run
				// while setVisible is still pending.
				janelaCriada.countDown();
				// With no decoration and closing disabled, the panel goes away only through
				// dispose after the worker finishes.
				aguardePix.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguardePix.setUndecorated(true);
				aguardePix.setLocationRelativeTo(null);
				aguardePix.setVisible(true);
				
				
				try {
					// Blocks this thread, not the caller of solicitarTeste, until the worker ends,
					// then closes the window.
					tr.join();
					aguardePix.dispose();
				} catch (InterruptedException e) {
					
				}
				
				
			}
			
		}).start();
		
		
	}
	
}
