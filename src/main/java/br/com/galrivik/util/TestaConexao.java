package br.com.galrivik.util;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells whether an HTTP address answers, which the callers take as having internet access.
 */
public class TestaConexao {

	public static boolean consegueConectar(String endereco) {
		try {
			HttpURLConnection conexao = (HttpURLConnection) new URL(endereco).openConnection();
			conexao.setConnectTimeout(5000);
			conexao.setReadTimeout(5000);
			conexao.getResponseCode();
			conexao.disconnect();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
