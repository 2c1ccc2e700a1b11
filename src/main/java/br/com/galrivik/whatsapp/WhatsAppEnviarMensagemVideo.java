package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.security.Logado;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends one video file to the WhatsApp server and records the reply on the message object.
 */
public class WhatsAppEnviarMensagemVideo {

	/**
	 * Loaded once with the class from the logged company, so the key and server address cannot
	 * change afterwards.
	 */
	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static MensagemWhatsApp enviarMensagem(MensagemWhatsApp mensagemWhatsApp) throws IOException {

		// The extension is computed here only for logging, and again for the media type.
		System.out.println("!!! ENVIANDO VIDEO " + getFileExtension(mensagemWhatsApp.getPathVideo()) + " !!!!");

		OkHttpClient client = new OkHttpClient().newBuilder().build();

		// The type is "video/" plus the extension, so "clip.mp4" becomes video/mp4 and a file with
		// no extension becomes "video/".
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "file",
				RequestBody.create(MediaType.parse("video/" + getFileExtension(mensagemWhatsApp.getPathVideo())),
						new File(mensagemWhatsApp.getPathVideo())))
				.addFormDataPart("id", tratarNumero(mensagemWhatsApp.getTelefone())).addFormDataPart("caption", "")
				.build();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/message/video?key=" + key)
				.method("POST", body).build();
		// try-with-resources closes the response even if parsing throws.
		try (Response response = client.newCall(request).execute()) {
			if (response.isSuccessful()) {
				System.out.println("Request successful");
				// Obtendo a resposta como uma string
				String resposta = response.body().string();
				System.out.println("RESPOSTA: " + resposta);
				// Extraindo valores do JSON

				JSONObject jsonObject = new JSONObject(resposta);

				// getBoolean throws when "error" is absent.
				boolean errorValue = jsonObject.getBoolean("error");
				mensagemWhatsApp.setError(errorValue);

				// Verifica se a chave "data" está presente
				if (jsonObject.has("data")) {
					System.out.println("A chave 'data' existe na resposta.");

					JSONObject dataObject = jsonObject.getJSONObject("data");
					String statusValue = dataObject.getString("status");
					mensagemWhatsApp.setStatus(statusValue);

					// Verifica se a chave "key" está dentro de "data"
					if (dataObject.has("key")) {
						System.out.println("A chave 'key' existe na resposta.");

						JSONObject keyObject = dataObject.getJSONObject("key");
						String idMessage = keyObject.getString("id");

						mensagemWhatsApp.setIdMessage(idMessage);
					}
				}

			} else {
				System.out.println("Request failed");
				mensagemWhatsApp.setError(true);
				System.out.println(response.body().string());
			}
		}

		// On a non-2xx reply only the error flag of the object is set before it is returned.
		return mensagemWhatsApp;
	}

	/**
	 * Fewer than 12 digits gains "55". Exactly 13 digits drops index 4, so "5511999998888" becomes
	 * "551199998888".
	 */
	private static String tratarNumero(String numero) {
		// Remove tudo que não é número
		String numeroFormatado = numero.replaceAll("[^0-9]", "").replace(" ", "");

		// Verifica se possui DDI, caso contrário adiciona
		if (numeroFormatado.length() < 12) {
			numeroFormatado = "55" + numeroFormatado;
		}

		// Remove o dígito logo após DDI e DDD
		if (numeroFormatado.length() == 13) {
			numeroFormatado = removerNumero(numeroFormatado, 4);
		}

		System.out.println("NUMERO_FORMATADO: " + numeroFormatado);

		return numeroFormatado;
	}

	/**
	 * Positions outside the string return it unchanged.
	 */
	public static String removerNumero(String sequencia, int posicao) {
		// Verifica se a posição é válida
		if (posicao >= 0 && posicao < sequencia.length()) {
			// Constrói uma nova string sem o número na posição especificada
			sequencia = sequencia.substring(0, posicao) + sequencia.substring(posicao + 1);

		}
		// Se a posição não for válida, retorna a string original
		return sequencia;
	}

	/**
	 * No dot, or a dot only at index 0, yields "".
	 */
	private static String getFileExtension(String fileName) {
		// Encontra a posição do último ponto no nome do arquivo
		int lastDotIndex = fileName.lastIndexOf('.');

		// Se encontrou um ponto e não está na primeira posição
		if (lastDotIndex > 0) {
			// Retorna a parte após o último ponto como a extensão
			return fileName.substring(lastDotIndex + 1);
		} else {
			// Se não encontrou um ponto ou está na primeira posição, retorna uma string
			// vazia
			return "";
		}
	}
}
