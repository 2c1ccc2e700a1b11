package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asks the WhatsApp server whether the company's instance is connected to a phone and tells the
 * user.
 */
public class WhatsAppStatusInstancia {

	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static void statusInstancia() throws IOException {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/instance/info?key=" + key).get()
				.build();
		String mensagem;
		try (Response response = client.newCall(request).execute()) {
			JSONObject jsonObject = new JSONObject(response.body().string());
			if (jsonObject.optBoolean("error", true)) {
				mensagem = "Instancia WhatsApp indisponível: " + jsonObject.optString("message");
			} else if (jsonObject.getJSONObject("instance_data").getBoolean("phone_connected")) {
				mensagem = "Instancia WhatsApp conectada ao numero "
						+ jsonObject.getJSONObject("instance_data").getJSONObject("user").optString("id");
			} else {
				mensagem = "Instancia WhatsApp desconectada! Sincronize pelo QrCode.";
			}
		}
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem(mensagem);
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
	}

}
