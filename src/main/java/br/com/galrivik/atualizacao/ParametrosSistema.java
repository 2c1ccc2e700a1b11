/*
 * Holds process-wide settings as static fields behind static accessors, with no instance state.
 * Version, AI model name and WhatsApp server address have only getters, while the schema mode and
 * the two flags can be changed at runtime by any caller.
 */
package br.com.galrivik.atualizacao;

public class ParametrosSistema {
	private static Double versaoAtual = 2.237;
	private static String HBM2DDL_AUTO = "none"; // none - create - validate - update
	private static String fonteIa = "gpt-4o";
	private static boolean sincronizando = false;
	private static boolean fazerBackup = false;
	/**
	 * Read once when the class loads, from the servidor.whatsapp system property, with the
	 * loopback address used when the property is not set.
	 */
	private static String ipServidorWhatsApp = System.getProperty("servidor.whatsapp", "127.0.0.1");

	public static Double getVersaoAtual() {
		return versaoAtual;
	}

	public static String getHBM2DDL_AUTO() {
		return HBM2DDL_AUTO;
	}

	public static void setHBM2DDL_AUTO(String hBM2DDL_AUTO) {
		HBM2DDL_AUTO = hBM2DDL_AUTO;
	}

	public static boolean isSincronizando() {
		return sincronizando;
	}

	public static void setSincronizando(boolean sincronizando) {
		ParametrosSistema.sincronizando = sincronizando;
	}

	public static boolean isFazerBackup() {
		return fazerBackup;
	}

	public static void setFazerBackup(boolean fazerBackup) {
		ParametrosSistema.fazerBackup = fazerBackup;
	}

	public static String getIpServidorWhatsApp() {
		return ipServidorWhatsApp;
	}

	public static String getFonteIa() {
		return fonteIa;
	}
}
