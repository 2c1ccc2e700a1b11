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
 * Sends one audio file to the WhatsApp server as a multipart form and copies the outcome back onto
 * the given message object.
 */
public class WhatsAppEnviarMensagemAudio {

	/**
	 * Read once when the class loads, so it stays fixed for the JVM's lifetime. A CNPJ of
	 * 12.345.678/0001-90 becomes 12345678000190.
	 */
	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static MensagemWhatsApp enviarMensagem(MensagemWhatsApp mensagemWhatsApp) throws IOException {

		System.out.println("!!! ENVIANDO AUDIO !!!!");

		OkHttpClient client = new OkHttpClient().newBuilder().build();

		// The media type is "application/" plus the file extension, so "voz.ogg" is sent as
		// application/ogg and a path with no dot as "application/".
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "file",
				RequestBody.create(
						MediaType.parse("application/" + getFileExtension(mensagemWhatsApp.getPathAudio())),
						new File(mensagemWhatsApp.getPathAudio())))
				.addFormDataPart("id", tratarNumero(mensagemWhatsApp.getTelefone())).addFormDataPart("caption", "")
				.build();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/message/audio?key=" + key)
				.method("POST", body).build();
		// try-with-resources closes the response on every path, including when JSON parsing
		// throws.
		try (Response response = client.newCall(request).execute()) {
			if (response.isSuccessful()) {
				System.out.println("Request successful");

				// Obtendo a resposta como uma string
				String resposta = response.body().string();
				System.out.println("RESPOSTA: " + resposta);
				// Extraindo valores do JSON

				JSONObject jsonObject = new JSONObject(resposta);

				// getBoolean throws if "error" is absent, so a 2xx reply without that field
				// surfaces as an exception rather than a result.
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

		// On a non-2xx reply the object comes back with its error flag set, so callers can tell
		// failure from an empty reply by the return value alone.
		return mensagemWhatsApp;
	}

	/**
	 * A number of 12 digits or more is taken to already carry the country code. Ten digits
	 * "1199998888" gain "55" to give 12, and 11 digits "11999998888" gain "55" to give 13.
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
			// With 13 digits the character at index 4 is dropped, the one right after "55" and the
			// two-digit area code. So "5511999998888" becomes "551199998888".
			numeroFormatado = removerNumero(numeroFormatado, 4);
		}

		System.out.println("NUMERO_FORMATADO: " + numeroFormatado);

		return numeroFormatado;
	}

	/**
	 * Returns the string unchanged when the position is outside 0 to length minus 1, so an
	 * out-of-range index never throws.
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
