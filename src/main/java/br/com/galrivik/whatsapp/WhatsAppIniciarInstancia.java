package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.security.Logado;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Creates the company's instance on the WhatsApp server; the instance key is the company CNPJ
 * digits, as in the message senders.
 */
public class WhatsAppIniciarInstancia {

	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static void iniciarInstanciaWaha() throws IOException {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/instance/init?key=" + key).get()
				.build();
		try (Response response = client.newCall(request).execute()) {
			System.out.println("RESPOSTA: " + response.body().string());
		}
	}

}
