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
 * Sends one document file to the WhatsApp server as a multipart form and records the server's
 * reply on the given message object.
 */
public class WhatsAppEnviarMensagemDocumento {

	/**
	 * Evaluated once when the class is first loaded, so a later change of company or server
	 * parameter is not seen by this class.
	 */
	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	public static MensagemWhatsApp enviarMensagem(MensagemWhatsApp mensagemWhatsApp) throws IOException {
		System.out.println("!!! ENVIANDO DOCUMENTO !!!!");

		OkHttpClient client = new OkHttpClient().newBuilder().build();

		// The part is always sent with the form field "filename" fixed to "Documento", whatever
		// the local file is called. Its type is "application/" plus the extension, e.g.
		// application/pdf.
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "file",
				RequestBody.create(
						MediaType.parse("application/" + getFileExtension(mensagemWhatsApp.getPathDocumento())),
						new File(mensagemWhatsApp.getPathDocumento())))
				.addFormDataPart("id", tratarNumero(mensagemWhatsApp.getTelefone()))
				.addFormDataPart("filename", "Documento").build();
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/message/doc?key=" + key)
				.method("POST", body).build();
		// The response is closed by try-with-resources even when reading or parsing the body
		// fails.
		try (Response response = client.newCall(request).execute()) {

			if (response.isSuccessful()) {

				System.out.println("Request successful");

				// Obtendo a resposta como uma string
				String resposta = response.body().string();
				System.out.println("RESPOSTA: " + resposta);
				// Extraindo valores do JSON

				JSONObject jsonObject = new JSONObject(resposta);

				// A missing "error" field makes getBoolean throw a JSONException out of this
				// method.
				boolean errorValue = jsonObject.getBoolean("error");
				mensagemWhatsApp.setError(errorValue);

				// Verifica se a chave "data" está presente
				if (jsonObject.has("data")) {
					System.out.println("A chave 'data' existe na resposta.");

					JSONObject dataObject = jsonObject.getJSONObject("data");
					// When "data" is present, "status" must be present too, or getString throws.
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

		// If the reply was not 2xx, only the error flag of the object is set before it is returned.
		return mensagemWhatsApp;
	}

	/**
	 * Inputs shorter than 12 digits get the "55" prefix. A resulting 13-digit number loses its
	 * fifth digit, so "5511999998888" becomes "551199998888".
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
	 * Positions outside the string leave it unchanged rather than throwing.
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
	 * Returns the text after the last dot, or "" when there is no dot or only a leading one.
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
