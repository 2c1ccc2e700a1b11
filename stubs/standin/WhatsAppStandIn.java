// Stand-in for the WhatsApp API server (port 3333, ?key= instance per company) that br.com.galrivik.whatsapp calls: instances kept in memory, paired when a phone presents the token of the QR code (POST /instance/pair, or parear()), numbers checked by the Brazilian numbering rules, every message sent recorded.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WhatsAppStandIn {

	private static final Set<String> DDD = Set.of("11", "12", "13", "14", "15", "16", "17", "18", "19", "21", "22", "24",
			"27", "28", "31", "32", "33", "34", "35", "37", "38", "41", "42", "43", "44", "45", "46", "47", "48", "49", "51",
			"53", "54", "55", "61", "62", "63", "64", "65", "66", "67", "68", "69", "71", "73", "74", "75", "77", "79", "81",
			"82", "83", "84", "85", "86", "87", "88", "89", "91", "92", "93", "94", "95", "96", "97", "98", "99");

	private final Map<String, Instancia> instancias = new HashMap<>();
	private HttpServer servidor;
	private long sequencia;

	private static class Instancia {
		String token = novoToken();
		String telefone;
		List<Map<String, Object>> mensagens = new ArrayList<>();
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 3333;
		start(porta);
		System.out.println("WhatsApp stand-in em http://127.0.0.1:" + porta);
	}

	public static WhatsAppStandIn start(int porta) throws IOException {
		WhatsAppStandIn zap = new WhatsAppStandIn();
		zap.servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		zap.servidor.createContext("/", troca -> {
			JSONObject resposta;
			int status;
			try (InputStream corpo = troca.getRequestBody()) {
				Map<String, String> campos = campos(troca.getRequestURI().getRawQuery());
				String tipo = troca.getRequestHeaders().getFirst("Content-Type");
				Map<String, Object> partes = tipo != null && tipo.startsWith("multipart/form-data")
						? partes(corpo.readAllBytes(), tipo.substring(tipo.indexOf("boundary=") + 9))
						: new HashMap<>(campos(new String(corpo.readAllBytes(), StandardCharsets.UTF_8)));
				campos.forEach(partes::putIfAbsent);
				Object[] r = zap.atender(troca.getRequestMethod() + " " + troca.getRequestURI().getPath(), campos.get("key"), partes);
				status = (Integer) r[0];
				resposta = (JSONObject) r[1];
			} catch (Exception e) {
				status = 500;
				resposta = erro(e.toString());
			}
			responder(troca, status, resposta);
		});
		zap.servidor.start();
		return zap;
	}

	public void parar() {
		servidor.stop(0);
	}

	/**
	 * What a phone camera reads from the instance's current QR code, or null when the instance is
	 * unknown.
	 */
	public synchronized String qrTexto(String key) {
		Instancia instancia = instancias.get(key);
		return instancia == null ? null : instancia.token;
	}

	/**
	 * The phone's side of the pairing: the token read from the QR code connects the instance to the
	 * phone number.
	 */
	public synchronized boolean parear(String key, String token, String telefone) {
		Instancia instancia = instancias.get(key);
		if (instancia == null || instancia.telefone != null || !instancia.token.equals(token) || !numeroValido(telefone)) {
			return false;
		}
		instancia.telefone = telefone;
		return true;
	}

	/**
	 * Messages sent through the instance, oldest first: id, to, type, text, caption, filename,
	 * mimetype, size.
	 */
	public synchronized List<Map<String, Object>> mensagens(String key) {
		Instancia instancia = instancias.get(key);
		return instancia == null ? List.of() : new ArrayList<>(instancia.mensagens);
	}

	synchronized Object[] atender(String rota, String key, Map<String, Object> partes) {
		if (key == null || key.isEmpty()) {
			return new Object[] { 403, erro("invalid key supplied") };
		}
		if (rota.equals("GET /instance/init")) {
			instancias.putIfAbsent(key, new Instancia());
			return new Object[] { 200, new JSONObject().put("error", false).put("message", "Initializing successfully").put("key", key) };
		}
		Instancia instancia = instancias.get(key);
		if (instancia == null) {
			return new Object[] { 403, erro("invalid key supplied") };
		}
		switch (rota) {
		case "GET /instance/qrbase64":
			return new Object[] { 200, new JSONObject().put("error", false).put("message", "QR Base64 fetched successfully")
					.put("qrcode", instancia.telefone != null ? "" : "data:image/png;base64," + Base64.getEncoder().encodeToString(png(instancia.token))) };
		case "GET /instance/info":
			return new Object[] { 200, new JSONObject().put("error", false).put("message", "Instance fetched successfully")
					.put("instance_data", new JSONObject().put("instance_key", key).put("phone_connected", instancia.telefone != null)
							.put("user", instancia.telefone == null ? new JSONObject() : new JSONObject().put("id", instancia.telefone + "@s.whatsapp.net"))) };
		case "POST /instance/pair":
			return parear(key, (String) partes.get("token"), (String) partes.get("phone"))
					? new Object[] { 200, new JSONObject().put("error", false).put("message", "Paired successfully") }
					: new Object[] { 401, erro("invalid pairing") };
		case "DELETE /instance/delete":
			instancias.remove(key);
			return new Object[] { 200, new JSONObject().put("error", false).put("message", "Instance deleted successfully") };
		}
		if (instancia.telefone == null) {
			return new Object[] { 401, erro("phone isn't connected") };
		}
		switch (rota) {
		case "DELETE /instance/logout":
			instancia.telefone = null;
			instancia.token = novoToken();
			return new Object[] { 200, new JSONObject().put("error", false).put("message", "logout successfull") };
		case "GET /misc/onwhatsapp":
			return new Object[] { 200, new JSONObject().put("error", false).put("data", numeroValido((String) partes.get("id"))) };
		case "POST /message/text":
		case "POST /message/image":
		case "POST /message/video":
		case "POST /message/audio":
		case "POST /message/doc":
			String para = (String) partes.get("id");
			if (!numeroValido(para)) {
				return new Object[] { 400, erro("no account exists") };
			}
			Map<String, Object> mensagem = new LinkedHashMap<>();
			mensagem.put("id", String.format("STANDIN%012d", ++sequencia));
			mensagem.put("to", para);
			mensagem.put("type", rota.substring(rota.lastIndexOf('/') + 1));
			if (rota.endsWith("/text")) {
				if (partes.get("message") == null) {
					return new Object[] { 400, erro("message is required") };
				}
				mensagem.put("text", partes.get("message"));
			} else {
				Object[] arquivo = (Object[]) partes.get("file");
				if (arquivo == null) {
					return new Object[] { 400, erro("file is required") };
				}
				mensagem.put("caption", partes.get("caption"));
				mensagem.put("filename", partes.containsKey("filename") ? partes.get("filename") : arquivo[0]);
				mensagem.put("mimetype", arquivo[1]);
				mensagem.put("size", ((byte[]) arquivo[2]).length);
			}
			instancia.mensagens.add(mensagem);
			return new Object[] { 201, new JSONObject().put("error", false).put("data", new JSONObject()
					.put("key", new JSONObject().put("remoteJid", para + "@s.whatsapp.net").put("fromMe", true).put("id", mensagem.get("id")))
					.put("status", "PENDING").put("messageTimestamp", System.currentTimeMillis() / 1000)) };
		default:
			return new Object[] { 404, erro("route not found: " + rota) };
		}
	}

	/**
	 * 55, a Brazilian area code, then 9 digits starting with 9 (mobile) or 8 digits starting with 2
	 * to 9 (landline, or mobile without the leading 9 as WhatsApp ids are written).
	 */
	static boolean numeroValido(String numero) {
		return numero != null && numero.matches("55\\d{10,11}") && DDD.contains(numero.substring(2, 4))
				&& (numero.length() == 13 ? numero.charAt(4) == '9' : numero.charAt(4) >= '2');
	}

	private static String novoToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static Map<String, String> campos(String texto) {
		Map<String, String> campos = new HashMap<>();
		if (texto != null && !texto.isEmpty()) {
			for (String par : texto.split("&")) {
				int igual = par.indexOf('=');
				campos.put(URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), StandardCharsets.UTF_8),
						igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
			}
		}
		return campos;
	}

	/**
	 * multipart/form-data: plain fields as text, file fields as { filename, content type, bytes }.
	 */
	private static Map<String, Object> partes(byte[] corpo, String limite) {
		Map<String, Object> partes = new HashMap<>();
		String texto = new String(corpo, StandardCharsets.ISO_8859_1);
		for (String parte : texto.split("--" + limite.replace("\"", ""))) {
			int fimCabecalho = parte.indexOf("\r\n\r\n");
			if (fimCabecalho < 0) {
				continue;
			}
			String cabecalho = parte.substring(0, fimCabecalho);
			byte[] conteudo = parte.substring(fimCabecalho + 4, parte.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			String nome = valor(cabecalho, "name");
			String arquivo = valor(cabecalho, "filename");
			if (arquivo == null) {
				partes.put(nome, new String(conteudo, StandardCharsets.UTF_8));
			} else {
				String tipo = cabecalho.replaceAll("(?is).*content-type:\\s*([^\\r\\n]*).*", "$1");
				partes.put(nome, new Object[] { arquivo, tipo.equals(cabecalho) ? "application/octet-stream" : tipo, conteudo });
			}
		}
		return partes;
	}

	private static String valor(String cabecalho, String chave) {
		Matcher matcher = Pattern.compile("[;\\s]" + chave + "=\"([^\"]*)\"").matcher(cabecalho);
		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * PNG of the QR code of the text, 8 pixels a module with the quiet zone, drawn by zxing.
	 */
	static byte[] png(String texto) {
		try {
			BitMatrix m = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, 0, 0);
			BufferedImage imagem = new BufferedImage(m.getWidth() * 8, m.getHeight() * 8, BufferedImage.TYPE_BYTE_BINARY);
			for (int y = 0; y < imagem.getHeight(); y++) {
				for (int x = 0; x < imagem.getWidth(); x++) {
					imagem.setRGB(x, y, m.get(x / 8, y / 8) ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
				}
			}
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			ImageIO.write(imagem, "png", saida);
			return saida.toByteArray();
		} catch (IOException | WriterException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject erro(String mensagem) {
		return new JSONObject().put("error", true).put("message", mensagem);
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
