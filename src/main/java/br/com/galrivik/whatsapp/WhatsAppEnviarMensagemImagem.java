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
 * Sends one image file to the WhatsApp server and copies the result onto the message object.
 */
public class WhatsAppEnviarMensagemImagem {

	/**
	 * Fixed once at class load from the logged company's CNPJ with dots, dash and slash removed,
	 * so it must be logged in before first use.
	 */
	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static MensagemWhatsApp enviarMensagem(MensagemWhatsApp mensagemWhatsApp) throws IOException {
		System.out.println("!!! ENVIANDO IMAGEM !!!!");

		OkHttpClient client = new OkHttpClient().newBuilder().build();
		// This variable is never used by the request built below.
		MediaType mediaType = MediaType.parse("text/plain");

		// The image is always declared as image/jpeg, whatever its real extension.
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", "file",
						RequestBody.create(MediaType.parse("image/jpeg"), new File(mensagemWhatsApp.getPathImagem())))
				.addFormDataPart("id", tratarNumero(mensagemWhatsApp.getTelefone())).addFormDataPart("caption", "")
				.build();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/message/image?key=" + key)
				.method("POST", body).build();
		// The response is closed automatically on every exit path.
		try (Response response = client.newCall(request).execute()) {
			if (response.isSuccessful()) {
				System.out.println("Request successful");

				// Obtendo a resposta como uma string
				String resposta = response.body().string();
				System.out.println("RESPOSTA: " + resposta);
				// Extraindo valores do JSON

				JSONObject jsonObject = new JSONObject(resposta);

				// getBoolean throws when "error" is missing, which ends the call with an
				// exception.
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

						// The message id is only set when "data.key" exists, so it stays as it was
						// otherwise.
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

		return mensagemWhatsApp;
	}

	/**
	 * Shorter than 12 digits gains "55". A result of exactly 13 digits drops index 4, so
	 * "5511999998888" becomes "551199998888", while 12 digits pass through as they are.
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
	 * Any position from 0 to length minus 1 removes one character. Other positions return the
	 * input.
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
	 * A leading dot or no dot gives "".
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
