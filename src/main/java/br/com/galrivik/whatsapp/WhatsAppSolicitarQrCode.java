package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.security.Logado;

import java.io.IOException;
import java.util.Base64;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fetches the pairing QR code of the company's instance and shows it for the phone to scan.
 */
public class WhatsAppSolicitarQrCode {

	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static void solicitarQrCode() throws IOException {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/instance/qrbase64?key=" + key)
				.get().build();
		try (Response response = client.newCall(request).execute()) {
			String resposta = response.body().string();
			JSONObject jsonObject = new JSONObject(resposta);
			// An empty qrcode means the instance is already paired (or unknown); nothing to show.
			String qrcode = jsonObject.optString("qrcode");
			if (!response.isSuccessful() || qrcode.isEmpty()) {
				System.out.println("RESPOSTA: " + resposta);
				return;
			}
			byte[] imagem = Base64.getDecoder().decode(qrcode.substring(qrcode.indexOf(',') + 1));
			JOptionPane.showMessageDialog(null, new ImageIcon(imagem), "Escaneie o QrCode no WhatsApp",
					JOptionPane.PLAIN_MESSAGE);
		}
	}

}
