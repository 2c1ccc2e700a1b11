// Stand-in for the Efí Pix and charges APIs that the Efí SDK (br.com.efi.efisdk) calls: a local server that the SDK reaches through its "url" option, which ControlePix and ControleCobranca set from -Dservidor.efi. It issues OAuth tokens (POST /oauth/token, /v1/authorize), keeps random Pix keys per client (/v2/gn/evp), creates immediate charges (POST /v2/cob) with a txid and a BR Code (EMV, CRC16) whose QR image /v2/loc/{id}/qrcode draws, and creates boleto charges (/v1/charge, /v1/charge/one-step, /v1/charge/{id}/pay) and carnês (/v1/carnet) with a computed linha digitável. Every charge stays unpaid (Pix "ATIVA", boleto "waiting") until a test calls POST /standin/pix/{txid}/pagar or POST /standin/charge/{id}/pagar.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class EfiStandIn {

	private static final Pattern COB = Pattern.compile("/v2/cob/([A-Za-z0-9]{26,35})");
	private static final Pattern QRCODE = Pattern.compile("/v2/loc/(\\d+)/qrcode");
	private static final Pattern CHARGE = Pattern.compile("/v1/charge/(\\d+)(/pay)?");
	private static final Pattern CARNET = Pattern.compile("/v1/carnet/(\\d+)");
	private static final Pattern PAGAR_PIX = Pattern.compile("/standin/pix/([A-Za-z0-9]+)/pagar");
	private static final Pattern PAGAR_CHARGE = Pattern.compile("/standin/charge/(\\d+)/pagar");
	private static final Pattern BOLETO = Pattern.compile("/boleto/(\\d+)");

	private final String endereco;
	private final SecureRandom random = new SecureRandom();
	private final AtomicInteger sequencia = new AtomicInteger(1);
	private final Map<String, String> tokens = new ConcurrentHashMap<>();
	private final Map<String, List<String>> chaves = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> cobs = new ConcurrentHashMap<>();
	private final Map<Integer, String> locs = new ConcurrentHashMap<>();
	private final Map<Integer, JSONObject> charges = new ConcurrentHashMap<>();
	private final Map<Integer, JSONObject> carnets = new ConcurrentHashMap<>();

	private EfiStandIn(String endereco) {
		this.endereco = endereco;
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
		start(porta);
		System.out.println("Efí stand-in em http://127.0.0.1:" + porta + " (-Dservidor.efi=http://127.0.0.1:" + porta + ")");
	}

	public static HttpServer start(int porta) throws IOException {
		EfiStandIn efi = new EfiStandIn("http://127.0.0.1:" + porta);
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/", efi::atender);
		servidor.start();
		return servidor;
	}

	/** An answer other than 200: its status and JSON body. */
	private static class Falha extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;
		final JSONObject corpo;

		Falha(int status, JSONObject corpo) {
			super(corpo.toString());
			this.status = status;
			this.corpo = corpo;
		}
	}

	private void atender(HttpExchange troca) throws IOException {
		try {
			String metodo = troca.getRequestMethod();
			String caminho = troca.getRequestURI().getPath();
			String texto = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject corpo = texto.isBlank() ? new JSONObject() : new JSONObject(texto);
			Matcher m;
			if ((m = BOLETO.matcher(caminho)).matches()) {
				responder(troca, 200, "text/html", paginaBoleto(charge(Integer.parseInt(m.group(1)))));
			} else if ((m = PAGAR_PIX.matcher(caminho)).matches()) {
				responder(troca, 200, pagarPix(m.group(1)));
			} else if ((m = PAGAR_CHARGE.matcher(caminho)).matches()) {
				JSONObject charge = charge(Integer.parseInt(m.group(1)));
				charge.put("status", "paid");
				responder(troca, 200, new JSONObject().put("code", 200).put("data", charge));
			} else if (caminho.equals("/oauth/token") || caminho.equals("/v1/authorize")) {
				responder(troca, 200, token(troca));
			} else {
				String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
				String cliente = autorizacao == null ? null : tokens.get(autorizacao.replaceFirst("^Bearer ", ""));
				if (cliente == null) {
					throw new Falha(401, new JSONObject().put("error", "invalid_token").put("error_description", "Token inválido"));
				}
				responder(troca, 200, rota(metodo, caminho, corpo, cliente));
			}
		} catch (Falha f) {
			responder(troca, f.status, f.corpo);
		} catch (Exception e) {
			responder(troca, 400, erroPix("json_invalido", "Requisição inválida: " + e.getMessage()));
		}
	}

	private JSONObject rota(String metodo, String caminho, JSONObject corpo, String cliente) throws WriterException, IOException {
		Matcher m;
		if (caminho.equals("/v2/gn/evp") && metodo.equals("GET")) {
			return new JSONObject().put("chaves", new JSONArray(chaves.getOrDefault(cliente, List.of())));
		}
		if (caminho.equals("/v2/gn/evp") && metodo.equals("POST")) {
			String chave = UUID.randomUUID().toString();
			chaves.computeIfAbsent(cliente, c -> new CopyOnWriteArrayList<>()).add(chave);
			return new JSONObject().put("chave", chave);
		}
		if (caminho.equals("/v2/cob") && metodo.equals("POST")) {
			return criarCob(corpo, cliente);
		}
		if ((m = COB.matcher(caminho)).matches() && metodo.equals("GET")) {
			return new JSONObject(cob(m.group(1)).toString());
		}
		if ((m = QRCODE.matcher(caminho)).matches() && metodo.equals("GET")) {
			String txid = locs.get(Integer.parseInt(m.group(1)));
			if (txid == null) {
				throw new Falha(404, erroPix("location_nao_encontrado", "Location não encontrado"));
			}
			String payload = cob(txid).getString("pixCopiaECola");
			return new JSONObject().put("qrcode", payload).put("imagemQrcode", "data:image/png;base64," + qrCode(payload));
		}
		if (caminho.equals("/v1/charge/one-step") && metodo.equals("POST")) {
			JSONObject charge = novaCharge(corpo);
			return ok(pagarComBoleto(charge, corpo));
		}
		if (caminho.equals("/v1/charge") && metodo.equals("POST")) {
			return ok(novaCharge(corpo));
		}
		if ((m = CHARGE.matcher(caminho)).matches()) {
			JSONObject charge = charge(Integer.parseInt(m.group(1)));
			if (m.group(2) != null && metodo.equals("POST")) {
				return ok(pagarComBoleto(charge, corpo));
			}
			if (m.group(2) == null && metodo.equals("GET")) {
				return ok(charge);
			}
		}
		if (caminho.equals("/v1/carnet") && metodo.equals("POST")) {
			return ok(criarCarnet(corpo));
		}
		if ((m = CARNET.matcher(caminho)).matches() && metodo.equals("GET")) {
			return ok(carnet(Integer.parseInt(m.group(1))));
		}
		throw new Falha(404, erroPix("rota_inexistente", metodo + " " + caminho + " não existe"));
	}

	/**
	 * Basic authentication with a client id and secret, as the SDK sends them; each token is good
	 * for one hour and belongs to that client id.
	 */
	private JSONObject token(HttpExchange troca) {
		String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
		String[] credencial = autorizacao == null || !autorizacao.startsWith("Basic ") ? new String[0]
				: new String(Base64.getDecoder().decode(autorizacao.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		if (credencial.length != 2 || credencial[0].isBlank() || credencial[1].isBlank()) {
			throw new Falha(401, new JSONObject().put("error", "invalid_client").put("error_description", "Credenciais inválidas"));
		}
		String token = aleatorio(40);
		tokens.put(token, credencial[0]);
		return new JSONObject().put("access_token", token).put("token_type", "Bearer").put("expires_in", 3600).put("scope", "cob.write cob.read pix.read gn.pix.evp.write gn.pix.evp.read");
	}

	private JSONObject criarCob(JSONObject corpo, String cliente) {
		String valor = corpo.getJSONObject("valor").getString("original");
		if (!valor.matches("\\d{1,10}\\.\\d{2}") || new BigDecimal(valor).signum() <= 0) {
			throw new Falha(400, erroPix("valor_invalido", "valor.original deve ser positivo com duas casas decimais"));
		}
		String chave = corpo.optString("chave");
		if (!chaves.getOrDefault(cliente, List.of()).contains(chave)) {
			throw new Falha(400, erroPix("chave_invalida", "A chave " + chave + " não pertence a esta conta"));
		}
		int expiracao = corpo.has("calendario") ? corpo.getJSONObject("calendario").optInt("expiracao", 86400) : 86400;
		String txid = aleatorio(32);
		int locId = sequencia.getAndIncrement();
		String location = endereco.replaceFirst("^https?://", "") + "/qr/v2/" + UUID.randomUUID().toString().replace("-", "");
		String criacao = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
		JSONObject cob = new JSONObject().put("calendario", new JSONObject().put("criacao", criacao).put("expiracao", expiracao))
				.put("txid", txid).put("revisao", 0)
				.put("loc", new JSONObject().put("id", locId).put("location", location).put("tipoCob", "cob").put("criacao", criacao))
				.put("location", location).put("status", "ATIVA").put("valor", new JSONObject().put("original", valor)).put("chave", chave)
				.put("pixCopiaECola", brCode(location));
		cobs.put(txid, cob);
		locs.put(locId, txid);
		return cob;
	}

	private JSONObject cob(String txid) {
		JSONObject cob = cobs.get(txid);
		if (cob == null) {
			throw new Falha(404, erroPix("cobranca_nao_encontrada", "Nenhuma cobrança encontrada para o txid " + txid));
		}
		return cob;
	}

	private JSONObject pagarPix(String txid) {
		JSONObject cob = cob(txid);
		cob.put("status", "CONCLUIDA").put("pix", new JSONArray().put(new JSONObject().put("endToEndId", "E" + aleatorio(31)).put("txid", txid)
				.put("valor", cob.getJSONObject("valor").getString("original")).put("horario", OffsetDateTime.now().toString())));
		return cob;
	}

	/**
	 * Items carry value in cents and an amount (1 when missing); the total is their sum.
	 */
	private JSONObject novaCharge(JSONObject corpo) {
		JSONArray itens = corpo.optJSONArray("items");
		if (itens == null || itens.isEmpty()) {
			throw new Falha(400, erroCharge(3500034, "Propriedade items é obrigatória"));
		}
		int total = 0;
		for (int i = 0; i < itens.length(); i++) {
			JSONObject item = itens.getJSONObject(i);
			if (item.optString("name").isBlank() || item.optInt("value") <= 0) {
				throw new Falha(400, erroCharge(3500034, "Cada item precisa de name e value positivo em centavos"));
			}
			total += item.getInt("value") * item.optInt("amount", 1);
		}
		int id = sequencia.getAndIncrement();
		JSONObject charge = new JSONObject().put("charge_id", id).put("status", "new").put("total", total).put("items", itens)
				.put("created_at", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
		if (corpo.has("metadata")) {
			charge.put("custom_id", corpo.getJSONObject("metadata").opt("custom_id"));
		}
		charges.put(id, charge);
		return charge;
	}

	private JSONObject pagarComBoleto(JSONObject charge, JSONObject corpo) {
		JSONObject boleto = corpo.getJSONObject("payment").getJSONObject("banking_billet");
		JSONObject cliente = boleto.getJSONObject("customer");
		boolean juridica = cliente.has("juridical_person");
		String documento = juridica ? cliente.getJSONObject("juridical_person").optString("cnpj") : cliente.optString("cpf");
		if ((!juridica && cliente.optString("name").isBlank()) || !documento.matches("\\d{11}|\\d{14}")) {
			throw new Falha(400, erroCharge(3500034, "customer precisa de name e cpf, ou de juridical_person com cnpj"));
		}
		LocalDate vencimento = LocalDate.parse(boleto.getString("expire_at"));
		if (vencimento.isBefore(LocalDate.now())) {
			throw new Falha(400, erroCharge(3500034, "expire_at não pode estar no passado"));
		}
		String link = endereco + "/boleto/" + charge.getInt("charge_id");
		charge.put("status", "waiting").put("payment", "banking_billet").put("expire_at", vencimento.toString()).put("customer", cliente)
				.put("barcode", linhaDigitavel(charge.getInt("charge_id"), charge.getInt("total"), vencimento))
				.put("link", link).put("billet_link", link).put("pdf", new JSONObject().put("charge", link));
		return charge;
	}

	/**
	 * One charge per repeat, a month apart from expire_at; split_items divides the total among the
	 * parcels, otherwise each parcel carries the whole total.
	 */
	private JSONObject criarCarnet(JSONObject corpo) {
		int parcelas = corpo.optInt("repeats", 1);
		if (parcelas < 2 || parcelas > 12) {
			throw new Falha(400, erroCharge(3500034, "repeats deve estar entre 2 e 12"));
		}
		int carnetId = sequencia.getAndIncrement();
		JSONArray ids = new JSONArray();
		LocalDate vencimento = LocalDate.parse(corpo.getString("expire_at"));
		for (int p = 1; p <= parcelas; p++) {
			JSONObject charge = novaCharge(corpo);
			if (corpo.optBoolean("split_items")) {
				charge.put("total", charge.getInt("total") / parcelas + (p == 1 ? charge.getInt("total") % parcelas : 0));
			}
			JSONObject pagamento = new JSONObject().put("payment", new JSONObject().put("banking_billet",
					new JSONObject().put("customer", corpo.getJSONObject("customer")).put("expire_at", vencimento.plusMonths(p - 1).toString())));
			pagarComBoleto(charge, pagamento).put("parcel", p).put("carnet_id", carnetId);
			ids.put(charge.getInt("charge_id"));
		}
		String link = endereco + "/boleto/" + ids.getInt(0);
		JSONObject carnet = new JSONObject().put("carnet_id", carnetId).put("status", "up_to_date").put("repeats", parcelas)
				.put("cover", link).put("link", link).put("charge_ids", ids);
		carnets.put(carnetId, carnet);
		return carnet(carnetId);
	}

	/** The carnê with the current state of each of its parcels. */
	private JSONObject carnet(int id) {
		JSONObject carnet = carnets.get(id);
		if (carnet == null) {
			throw new Falha(404, erroCharge(3500010, "Carnê " + id + " não encontrado"));
		}
		JSONArray parcelas = new JSONArray();
		for (Object chargeId : carnet.getJSONArray("charge_ids")) {
			JSONObject charge = charge((Integer) chargeId);
			parcelas.put(new JSONObject().put("charge_id", chargeId).put("parcel", charge.getInt("parcel")).put("status", charge.getString("status"))
					.put("value", charge.getInt("total")).put("expire_at", charge.getString("expire_at")).put("url", charge.getString("link"))
					.put("barcode", charge.getString("barcode")));
		}
		JSONObject resposta = new JSONObject(carnet.toString()).put("charges", parcelas);
		resposta.remove("charge_ids");
		return resposta;
	}

	private JSONObject charge(int id) {
		JSONObject charge = charges.get(id);
		if (charge == null) {
			throw new Falha(404, erroCharge(3500010, "Cobrança " + id + " não encontrada"));
		}
		return charge;
	}

	private static String paginaBoleto(JSONObject charge) {
		return "<html><body><h1>Boleto " + charge.getInt("charge_id") + "</h1><p>Vencimento: " + charge.optString("expire_at")
				+ "</p><p>Valor: R$ " + BigDecimal.valueOf(charge.getInt("total"), 2) + "</p><p>Situação: " + charge.getString("status")
				+ "</p><p>" + charge.optString("barcode") + "</p></body></html>";
	}

	/**
	 * Dynamic Pix BR Code (EMV merchant-presented mode): the payer's bank reads the charge from the
	 * location. The receiver's name and city are those of the account, which the stand-in does
	 * not know, so it writes fixed ones.
	 */
	static String brCode(String location) {
		String payload = campo("00", "01") + campo("01", "12") + campo("26", campo("00", "br.gov.bcb.pix") + campo("25", location))
				+ campo("52", "0000") + campo("53", "986") + campo("58", "BR") + campo("59", "RECEBEDOR EFI") + campo("60", "SAO PAULO")
				+ campo("62", campo("05", "***")) + "6304";
		return payload + String.format("%04X", crc16(payload.getBytes(StandardCharsets.UTF_8)));
	}

	private static String campo(String id, String valor) {
		return id + String.format("%02d", valor.length()) + valor;
	}

	/** CRC16-CCITT (polynomial 0x1021, start 0xFFFF), as the BR Code asks. */
	static int crc16(byte[] dados) {
		int crc = 0xFFFF;
		for (byte b : dados) {
			crc ^= (b & 0xFF) << 8;
			for (int i = 0; i < 8; i++) {
				crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
			}
		}
		return crc;
	}

	private static String qrCode(String payload) throws WriterException, IOException {
		BitMatrix matriz = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 300, 300);
		BufferedImage imagem = new BufferedImage(matriz.getWidth(), matriz.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matriz.getWidth(); x++) {
			for (int y = 0; y < matriz.getHeight(); y++) {
				imagem.setRGB(x, y, matriz.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(imagem, "png", png);
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}

	/**
	 * Linha digitável of a bank 364 boleto: the 44-digit bar code (bank, currency, check digit,
	 * due factor, value, 25-digit free field from the charge id) rearranged into five fields, the
	 * first three with their modulo 10 digits. The due factor counts days from 1997-10-07 and
	 * restarts at 1000 after 9999.
	 */
	static String linhaDigitavel(int chargeId, int centavos, LocalDate vencimento) {
		long dias = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), vencimento);
		String fator = String.valueOf(dias <= 9999 ? dias : (dias - 10000) % 9000 + 1000);
		String livre = String.format("%025d", chargeId);
		String valor = String.format("%010d", centavos);
		String semDigito = "3649" + fator + valor + livre;
		int soma = 0;
		for (int i = semDigito.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
			soma += (semDigito.charAt(i) - '0') * peso;
		}
		int dv = 11 - soma % 11;
		String digito = String.valueOf(dv == 0 || dv == 1 || dv >= 10 ? 1 : dv);
		String c1 = "3649" + livre.substring(0, 5);
		String c2 = livre.substring(5, 15);
		String c3 = livre.substring(15, 25);
		c1 += mod10(c1);
		c2 += mod10(c2);
		c3 += mod10(c3);
		return c1.substring(0, 5) + "." + c1.substring(5) + " " + c2.substring(0, 5) + "." + c2.substring(5) + " " + c3.substring(0, 5)
				+ "." + c3.substring(5) + " " + digito + " " + fator + valor;
	}

	private static int mod10(String numero) {
		int soma = 0;
		for (int i = numero.length() - 1, peso = 2; i >= 0; i--, peso = 3 - peso) {
			int produto = (numero.charAt(i) - '0') * peso;
			soma += produto / 10 + produto % 10;
		}
		return (10 - soma % 10) % 10;
	}

	private String aleatorio(int tamanho) {
		String letras = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < tamanho; i++) {
			texto.append(letras.charAt(random.nextInt(letras.length())));
		}
		return texto.toString();
	}

	private static JSONObject ok(JSONObject dados) {
		return new JSONObject().put("code", 200).put("data", dados);
	}

	private static JSONObject erroPix(String nome, String mensagem) {
		return new JSONObject().put("nome", nome).put("mensagem", mensagem);
	}

	private static JSONObject erroCharge(int codigo, String descricao) {
		return new JSONObject().put("code", codigo).put("error", "validation_error").put("error_description", descricao);
	}

	private static void responder(HttpExchange troca, int status, JSONObject json) throws IOException {
		responder(troca, status, "application/json", json.toString());
	}

	private static void responder(HttpExchange troca, int status, String tipo, String texto) throws IOException {
		byte[] resposta = texto.getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", tipo + "; charset=UTF-8");
		troca.sendResponseHeaders(status, resposta.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(resposta);
		}
	}
}
