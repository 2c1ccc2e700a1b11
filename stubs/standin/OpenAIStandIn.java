// Stand-in for the OpenAI chat completions API (POST /v1/chat/completions) that util.OpenAIClient calls: a local server whose answer is worked out from the question it gets (its subject and the codes it cites), cut to max_tokens words.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OpenAIStandIn {

	private static final Pattern CODIGO = Pattern.compile("\\d[\\d./-]*\\d");
	private static final AtomicLong SEQUENCIA = new AtomicLong();

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		start(porta);
		System.out.println("OpenAI stand-in em http://127.0.0.1:" + porta + " (-Dservidor.openai=http://127.0.0.1:" + porta + ")");
	}

	public static HttpServer start(int porta) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/v1/chat/completions", troca -> {
			try (InputStream corpo = troca.getRequestBody()) {
				String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
				if (!"POST".equals(troca.getRequestMethod())) {
					responder(troca, 405, erro("Method not allowed", "invalid_request_error"));
				} else if (autorizacao == null || !autorizacao.startsWith("Bearer")) {
					responder(troca, 401, erro("You didn't provide an API key.", "invalid_request_error"));
				} else {
					responder(troca, 200, responder(new JSONObject(new String(corpo.readAllBytes(), StandardCharsets.UTF_8))));
				}
			} catch (Exception e) {
				responder(troca, 400, erro("Invalid request: " + e.getMessage(), "invalid_request_error"));
			}
		});
		servidor.start();
		return servidor;
	}

	/**
	 * Answers the last user message: its subject (up to the first question mark) in quotes and the
	 * codes it cites, cut to max_tokens words.
	 */
	static JSONObject responder(JSONObject pedido) {
		String modelo = pedido.getString("model");
		int maxTokens = pedido.optInt("max_tokens", Integer.MAX_VALUE);
		JSONArray mensagens = pedido.getJSONArray("messages");
		String pergunta = null;
		for (int i = 0; i < mensagens.length(); i++) {
			if ("user".equals(mensagens.getJSONObject(i).getString("role"))) {
				pergunta = mensagens.getJSONObject(i).getString("content");
			}
		}
		if (pergunta == null) {
			throw new IllegalArgumentException("no user message");
		}
		String texto = pergunta.replaceAll("\\s+", " ").trim();
		String assunto = texto.contains("?") ? texto.substring(0, texto.indexOf('?')).trim() : texto;
		Set<String> codigos = new LinkedHashSet<>();
		Matcher matcher = CODIGO.matcher(texto);
		while (matcher.find()) {
			codigos.add(matcher.group());
		}
		String resposta = "Sobre \"" + assunto + "\"" + (codigos.isEmpty() ? "" : ": códigos citados " + String.join(", ", codigos)) + ".";
		List<String> palavras = new ArrayList<>(Arrays.asList(resposta.split(" ")));
		boolean cortada = palavras.size() > maxTokens;
		if (cortada) {
			palavras = palavras.subList(0, maxTokens);
		}
		int tokensPergunta = texto.isEmpty() ? 0 : texto.split(" ").length;
		return new JSONObject().put("id", "chatcmpl-" + SEQUENCIA.incrementAndGet()).put("object", "chat.completion")
				.put("created", System.currentTimeMillis() / 1000).put("model", modelo)
				.put("choices", new JSONArray().put(new JSONObject().put("index", 0)
						.put("message", new JSONObject().put("role", "assistant").put("content", String.join(" ", palavras)))
						.put("finish_reason", cortada ? "length" : "stop")))
				.put("usage", new JSONObject().put("prompt_tokens", tokensPergunta).put("completion_tokens", palavras.size())
						.put("total_tokens", tokensPergunta + palavras.size()));
	}

	private static JSONObject erro(String mensagem, String tipo) {
		return new JSONObject().put("error", new JSONObject().put("message", mensagem).put("type", tipo));
	}

	private static void responder(HttpExchange troca, int status, JSONObject json) throws IOException {
		byte[] resposta = json.toString().getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		troca.sendResponseHeaders(status, resposta.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(resposta);
		}
	}
}
