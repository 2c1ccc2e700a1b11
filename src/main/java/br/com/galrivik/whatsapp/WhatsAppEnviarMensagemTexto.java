package br.com.galrivik.whatsapp;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.security.Logado;

import java.io.IOException;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends a plain text message through the WhatsApp server using a form-encoded body rather than
 * multipart.
 */
public class WhatsAppEnviarMensagemTexto {

	/**
	 * Computed once at class load. A CNPJ of 12.345.678/0001-90 yields the key 12345678000190.
	 */
	private static String key = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
	private static String ipServidorZap = ParametrosSistema.getIpServidorWhatsApp();

	/**
	 * Manual entry point that sends a fixed test text. It needs a logged company, since the static
	 * fields read it first.
	 */
	public static void main(String[] args) {
		MensagemWhatsApp mensagemWhatsApp = new MensagemWhatsApp();

		mensagemWhatsApp.setCliente(null);
		mensagemWhatsApp.setDataCadastro(new Date());
		mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
		mensagemWhatsApp.setTelefone("550000000000");
		mensagemWhatsApp.setTexto("teste de texto");

		try {
			enviarMensagem(mensagemWhatsApp);
		} catch (Exception e) {

			// Only the exception message is printed. The returned object's fields are discarded.
			System.out.println("ERRO: " + e.getMessage());

		}
	}

	public static MensagemWhatsApp enviarMensagem(MensagemWhatsApp mensagemWhatsApp) throws IOException {

		OkHttpClient client = new OkHttpClient();
		RequestBody body = new FormBody.Builder().add("id", tratarNumero(mensagemWhatsApp.getTelefone()))
				.add("message", mensagemWhatsApp.getTexto()).build();
		// Unlike the media senders, this one uses post(body) directly. The endpoint path is
		// /message/text.
		Request request = new Request.Builder().url("http://" + ipServidorZap + ":3333/message/text?key=" + key)
				.post(body).build();
		// The response is closed by try-with-resources on every path.
		try (Response response = client.newCall(request).execute()) {

			if (response.isSuccessful()) {
				System.out.println("Request successful");
				// Obtendo a resposta como uma string
				String resposta = response.body().string();
				System.out.println("RESPOSTA: " + resposta);
				// Extraindo valores do JSON

				JSONObject jsonObject = new JSONObject(resposta);

				// A reply lacking "error" throws JSONException out of enviarMensagem.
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

		return mensagemWhatsApp;
	}

	/**
	 * Ten digits get "55" to make 12. Eleven digits get "55" to make 13, then lose index 4, so
	 * "11999998888" ends as "551199998888".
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
	 * An invalid position leaves the string unchanged.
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

}
