package br.com.galrivik.util;

/**
 * Counts the detailed-sale windows open in this process, so the main window can refuse to close
 * while one is open.
 */
public class VerificaVendaAberta {

	private static int vendaDetalhada = 0;

	public static synchronized void abrindoVenda() {
		vendaDetalhada++;
	}

	public static synchronized void fechandoVenda() {
		if (vendaDetalhada > 0) {
			vendaDetalhada--;
		}
	}

	public static synchronized int getVendaDetalhada() {
		return vendaDetalhada;
	}
}
