// Stand-in for the CNPJ lookup service that util.ConsultaCnpj calls (GET /v1/cnpj/{cnpj}): a local server that checks the CNPJ check digits and answers from an in-memory registry, which a test fills with POST /v1/cnpj (a JSON company record); unknown CNPJ gets 404.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CnpjStandIn {

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
		start(porta);
		System.out.println("CNPJ stand-in em http://127.0.0.1:" + porta + " (-Dservidor.cnpj=http://127.0.0.1:" + porta + ")");
	}

	public static HttpServer start(int porta) throws IOException {
		Map<String, JSONObject> cadastro = new ConcurrentHashMap<>();
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/v1/cnpj", troca -> {
			try (InputStream corpo = troca.getRequestBody()) {
				if ("POST".equals(troca.getRequestMethod())) {
					JSONObject empresa = new JSONObject(new String(corpo.readAllBytes(), StandardCharsets.UTF_8));
					String cnpj = empresa.getString("cnpj").replaceAll("[^0-9]", "");
					if (!valido(cnpj)) {
						responder(troca, 400, erro("CNPJ inválido"));
						return;
					}
					empresa.put("cnpj", formatar(cnpj)).put("status", "OK");
					cadastro.put(cnpj, empresa);
					responder(troca, 201, empresa);
					return;
				}
				String cnpj = troca.getRequestURI().getPath().substring("/v1/cnpj".length()).replaceAll("[^0-9]", "");
				if (!valido(cnpj)) {
					responder(troca, 400, erro("CNPJ inválido"));
				} else if (cadastro.containsKey(cnpj)) {
					responder(troca, 200, cadastro.get(cnpj));
				} else {
					responder(troca, 404, erro("CNPJ não encontrado"));
				}
			} catch (Exception e) {
				responder(troca, 400, erro("Requisição inválida: " + e.getMessage()));
			}
		});
		servidor.start();
		return servidor;
	}

	/**
	 * 14 digits, not all equal, whose two last digits are the modulo-11 check digits of the first
	 * 12 and 13.
	 */
	static boolean valido(String cnpj) {
		if (!cnpj.matches("\\d{14}") || cnpj.chars().distinct().count() == 1) {
			return false;
		}
		return digito(cnpj, 12) == cnpj.charAt(12) - '0' && digito(cnpj, 13) == cnpj.charAt(13) - '0';
	}

	private static int digito(String cnpj, int tamanho) {
		int soma = 0;
		for (int i = 0; i < tamanho; i++) {
			int peso = (tamanho - i - 1) % 8 + 2;
			soma += (cnpj.charAt(i) - '0') * peso;
		}
		return soma % 11 < 2 ? 0 : 11 - soma % 11;
	}

	private static String formatar(String cnpj) {
		return cnpj.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
	}

	private static JSONObject erro(String mensagem) {
		return new JSONObject().put("status", "ERROR").put("message", mensagem);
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
