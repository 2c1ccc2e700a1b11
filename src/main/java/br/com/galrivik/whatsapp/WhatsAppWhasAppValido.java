package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.security.Logado;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asks the WhatsApp server whether a phone number has a WhatsApp account. Any failure counts as
 * not valid.
 */
public class WhatsAppWhasAppValido {

	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static boolean verificaValidadeWhatsApp(String numero) {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url("http://" + ipServidorZap + ":3333/misc/onwhatsapp?key=" + key + "&id=" + tratarNumero(numero)).get()
				.build();
		try (Response response = client.newCall(request).execute()) {
			String resposta = response.body().string();
			System.out.println("RESPOSTA: " + resposta);
			JSONObject jsonObject = new JSONObject(resposta);
			return !jsonObject.optBoolean("error", true) && jsonObject.optBoolean("data");
		} catch (Exception e) {
			System.out.println("ERRO: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Same rule as the message senders: "55" is added when missing and, on 13 digits, the digit
	 * after DDI and DDD is dropped.
	 */
	private static String tratarNumero(String numero) {
		String numeroFormatado = numero.replaceAll("[^0-9]", "");
		if (numeroFormatado.length() < 12) {
			numeroFormatado = "55" + numeroFormatado;
		}
		if (numeroFormatado.length() == 13) {
			numeroFormatado = WhatsAppEnviarMensagemTexto.removerNumero(numeroFormatado, 4);
		}
		return numeroFormatado;
	}

}
