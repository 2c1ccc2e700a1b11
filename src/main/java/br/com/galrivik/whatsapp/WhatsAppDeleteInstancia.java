package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.security.Logado;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Removes the company's instance from the WhatsApp server.
 */
public class WhatsAppDeleteInstancia {

	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static void deleteInstancia() throws IOException {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/instance/delete?key=" + key)
				.delete().build();
		try (Response response = client.newCall(request).execute()) {
			System.out.println("RESPOSTA: " + response.body().string());
		}
	}

}
