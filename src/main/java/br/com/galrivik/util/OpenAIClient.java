package br.com.galrivik.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one question to the OpenAI chat completions API and returns the text of the answer. The
 * server comes from the system property servidor.openai, the key from openai.chave.
 */
public class OpenAIClient {

	public String sendRequest(String pergunta, int maxTokens, String modelo) throws IOException {
		JSONObject corpo = new JSONObject().put("model", modelo).put("max_tokens", maxTokens).put("messages",
				new JSONArray().put(new JSONObject().put("role", "user").put("content", pergunta)));
		Request request = new Request.Builder()
				.url(System.getProperty("servidor.openai", "https://api.openai.com") + "/v1/chat/completions")
				.header("Authorization", "Bearer " + System.getProperty("openai.chave", ""))
				.post(RequestBody.create(MediaType.parse("application/json"), corpo.toString())).build();
		try (Response response = new OkHttpClient().newCall(request).execute()) {
			String resposta = response.body().string();
			if (!response.isSuccessful()) {
				throw new IOException("OpenAI respondeu " + response.code() + ": " + resposta);
			}
			return new JSONObject(resposta).getJSONArray("choices").getJSONObject(0).getJSONObject("message")
					.getString("content");
		}
	}

}
