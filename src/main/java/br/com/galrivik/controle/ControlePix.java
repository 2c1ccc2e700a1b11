package br.com.galrivik.controle;

import br.com.efi.efisdk.EfiPay;
import br.com.efi.efisdk.exceptions.EfiPayException;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.repository.Pixs;
import br.com.galrivik.repository.filter.PixFilter;

import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.xml.bind.DatatypeConverter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Talks to the EfiPay Pix API. Every call builds its own client from the charge's credentials, so
 * each Pix passed in must have them and a readable certificate.
 */
public class ControlePix {

	private Desktop desktop;
	private Pix pixEdicao;
	private Pixs pixs;
	private List<Pix> pixList;
	private PixFilter pixFilter;
	private File novaImagemFile;
	private long totalTimeLimit = 180000; // Tempo limite total em milissegundos (3 minutos)

	public ControlePix() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		this.pixList = new ArrayList<Pix>();
		pixFilter = new PixFilter();
		pixs = new Pixs();
	}

	public void excluir(Pix pix) {
		pixs.remover(pix);
	}

	public void localizar() {
		pixList = buscarPix(pixFilter);
	}

	public void salvar() {
		pixEdicao = pixs.guardar(pixEdicao);
	}

	public void salvarSemConfimacao(Pix pix) {
		pixs.guardarSemConfirmacao(pix);
	}

	public List<Pix> buscarPix(PixFilter filtro) {
		return pixs.filtrados(filtro);
	}

	public List<Pix> getPixList() {
		return pixList;
	}

	public void setPixList(List<Pix> pixList) {
		this.pixList = pixList;
	}

	public PixFilter getPixFilter() {
		return pixFilter;
	}

	public void setPixFilter(PixFilter pixFilter) {
		this.pixFilter = pixFilter;
	}

	public Pix getPixEdicao() {
		return pixEdicao;
	}

	public void setPixEdicao(Pix pixEdicao) {
		this.pixEdicao = pixEdicao;
	}

	/**
	 * The key is looked up before the request body is built, because the body sends it as "chave".
	 * API errors are only printed, so on failure the Pix comes back without txid or loc id, and
	 * callers must check for that.
	 */
	public Pix criarPix(Pix pix) {
		pix.setChave(solicitarChave(pix));
		JSONObject options = new JSONObject();
		options.put("client_id", pix.getCredenciaisPix().getClientId());
		options.put("client_secret", pix.getCredenciaisPix().getClientSecret());
		options.put("certificate", pix.getCredenciaisPix().buscarCetificado().toString());
		options.put("sandbox", pix.getCredenciaisPix().isSandbox());
		options.put("partner_token", "YOUR_PARTNER_TOKEN");
		options.putOpt("url", System.getProperty("servidor.efi"));

		// Parâmetros
		HashMap<String, String> params = new HashMap<>();

		// Corpo da requisição
		JSONObject body = new JSONObject();
		// parseInt throws on a null or non-numeric expiry before the try block, so that error
		// reaches the caller.
		body.put("calendario", new JSONObject().put("expiracao", Integer.parseInt(pix.getExpiracao())));
		// String.format follows the default locale, which may use a comma. Replacing it keeps the
		// amount as "10.50" rather than "10,50".
		body.put("valor", new JSONObject().put("original", String.format("%.2f", pix.getValor()).replace(",", ".")));
		body.put("chave", pix.getChave());

		try {
			EfiPay efi = new EfiPay(options);
			JSONObject response = efi.call("pixCreateImmediateCharge", params, body);
			System.out.println(response);

			if (response.has("loc")) {
				System.out.println("A chave 'loc' existe na resposta.");

				// Acessar o objeto 'loc'
				JSONObject locObject = response.getJSONObject("loc");

				// Verificar se a chave 'id' existe dentro de 'loc'
				if (locObject.has("id")) {
					System.out.println("A chave 'id' existe dentro de 'loc'.");

					// Obter o valor numérico de 'id'
					int idValue = locObject.getInt("id");
					pix.setIdRetorno(String.valueOf(idValue));
					System.out.println("ID: " + idValue);
				} else {
					System.out.println("A chave 'id' não existe dentro de 'loc'.");
				}
			} else {
				System.out.println("A chave 'loc' não existe na resposta.");
			}

			if (response.has("txid")) {
				String txIdValue = response.getString("txid");
				pix.setTxId(txIdValue);
				System.out.println("TxID: " + txIdValue);
			}
		} catch (EfiPayException e) {
			System.out.println(e.getError());
			System.out.println(e.getErrorDescription());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return pix;
	}

	/**
	 * Needs the loc id set by criarPix. The data URI is split at the comma to drop its prefix and
	 * keep the base64 part. The image is enlarged to 500 pixels wide and written to the working
	 * directory. On failure it returns null.
	 */
	public File buscarQrCode(Pix pix) {
		JSONObject options = new JSONObject();
		options.put("client_id", pix.getCredenciaisPix().getClientId());
		options.put("client_secret", pix.getCredenciaisPix().getClientSecret());
		options.put("certificate", pix.getCredenciaisPix().buscarCetificado().toString());
		options.put("sandbox", pix.getCredenciaisPix().isSandbox());
		options.put("partner_token", "YOUR_PARTNER_TOKEN");
		options.putOpt("url", System.getProperty("servidor.efi"));

		HashMap<String, String> params = new HashMap<>();
		params.put("id", pix.getIdRetorno());
		novaImagemFile = null;

		try {
			EfiPay efi = new EfiPay(options);
			Map<String, Object> response = efi.call("pixGenerateQRCode", params, new HashMap<>());
			System.out.println(response);

			File outputfile = new File("qrCodeImage.png");
			ImageIO.write(
					ImageIO.read(new ByteArrayInputStream(
							DatatypeConverter.parseBase64Binary(((String) response.get("imagemQrcode")).split(",")[1]))),
					"png", outputfile);

			ImageIcon imageIcon = lerImagem(outputfile);
			ImageIcon novaImagem = aumentarResolucao(imageIcon, 500);
			novaImagemFile = new File("qrCodeImage_500.png");
			salvarImagem(novaImagem, novaImagemFile);
			pix.setQrCode(((String) response.get("imagemQrcode")).split(",")[1]);
		} catch (EfiPayException e) {
			System.out.println(e.getError());
			System.out.println(e.getErrorDescription());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return novaImagemFile;
	}

	/**
	 * Reuses the first key the account already has. A new random key is created only when listing
	 * returns null, and this method still returns null if both fail.
	 */
	public String solicitarChave(Pix pix) {
		String retorno = listarChaves(pix);

		if (retorno != null)
			return retorno;

		JSONObject options = new JSONObject();
		options.put("client_id", pix.getCredenciaisPix().getClientId());
		options.put("client_secret", pix.getCredenciaisPix().getClientSecret());
		options.put("certificate", pix.getCredenciaisPix().buscarCetificado().toString());
		options.put("sandbox", pix.getCredenciaisPix().isSandbox());
		options.put("partner_token", "YOUR_PARTNER_TOKEN");
		options.putOpt("url", System.getProperty("servidor.efi"));

		try {
			EfiPay efi = new EfiPay(options);
			JSONObject response = efi.call("pixCreateEvp", new HashMap<>(), new JSONObject());
			System.out.println(response);

			if (response.has("chave")) {
				String chaveValue = response.getString("chave");
				retorno = chaveValue;
				System.out.println("CHAVE: " + chaveValue);
			} else {
				System.out.println("A chave não está presente na resposta.");
			}
		} catch (EfiPayException e) {
			System.out.println(e.getError());
			System.out.println(e.getErrorDescription());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return retorno;
	}

	/**
	 * An empty "chaves" array makes get(0) throw. That is caught here, so "no key" and "request
	 * failed" both come back as null.
	 */
	public String listarChaves(Pix pix) {
		String retorno = null;
		JSONObject options = new JSONObject();
		options.put("client_id", pix.getCredenciaisPix().getClientId());
		options.put("client_secret", pix.getCredenciaisPix().getClientSecret());
		options.put("certificate", pix.getCredenciaisPix().buscarCetificado().toString());
		options.put("sandbox", pix.getCredenciaisPix().isSandbox());
		options.put("partner_token", "YOUR_PARTNER_TOKEN");
		options.putOpt("url", System.getProperty("servidor.efi"));

		try {
			EfiPay efi = new EfiPay(options);
			JSONObject response = efi.call("pixListEvp", new HashMap<>(), new JSONObject());
			System.out.println(response);

			// Acessar o array "chaves" do objeto JSON
			JSONArray chavesArray = response.getJSONArray("chaves");

			// Inicializar a lista para armazenar as chaves
			List<String> chavesList = new ArrayList<>();

			// Iterar sobre o array "chaves" e adicionar os valores à lista
			for (int i = 0; i < chavesArray.length(); i++) {
				chavesList.add(chavesArray.getString(i));
			}

			System.out.println("Lista de chaves: " + chavesList);
			retorno = chavesList.get(0);
		} catch (EfiPayException e) {
			System.out.println(e.getError());
			System.out.println(e.getErrorDescription());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return retorno;
	}

	/**
	 * Polls every 5 s for up to totalTimeLimit (180 s unless setTotalTimeLimit changes it), so it
	 * blocks the calling thread that long.
	 * The sleep runs even after CONCLUIDA is seen. An interrupt is printed and does not stop the
	 * loop. The outcome is stored either way, with quitado set to false on timeout.
	 */
	public Pix verificarPagamento(Pix pix) {
		String status = "pendente";
		long delayMillis = 5000; // Intervalo de verificação em milissegundos (5 segundos)

		// Marca o tempo de início
		long startTime = System.currentTimeMillis();

		// Loop até que o status seja alterado para 'concluido' ou o tempo limite seja
		// atingido
		while (status.equals("pendente") && (System.currentTimeMillis() - startTime) < totalTimeLimit) {
			// Executa a tarefa programada
			System.out.println("Executando tarefa...");
			if (consultaStatus(pix).equals("CONCLUIDA")) {
				pix.setStatus("CONCLUIDA");
				// Atualiza o status para 'concluido'
				status = "concluido";
				System.out.println("Status alterado para 'concluido'.");
			}

			// Aguarda o intervalo de verificação
			try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Verifica se o status foi alterado
		if (status.equals("concluido")) {
			pix.setQuitado(true);
			pixs.atualizarSemConfirmacao(pix);
			System.out.println("Tarefa concluída com sucesso.");
		} else {
			// Caso o status não tenha sido alterado após o tempo limite
			pix.setQuitado(false);
			pixs.atualizarSemConfirmacao(pix);
			System.out.println("Limite de tempo atingido. A tarefa foi interrompida.");
		}
		return pix;
	}

	/**
	 * Defaults to "ATIVA", so a failed request counts as still unpaid and the polling keeps going.
	 */
	public String consultaStatus(Pix pix) {
		String retorno = "ATIVA";
		JSONObject options = new JSONObject();
		options.put("client_id", pix.getCredenciaisPix().getClientId());
		options.put("client_secret", pix.getCredenciaisPix().getClientSecret());
		options.put("certificate", pix.getCredenciaisPix().buscarCetificado().toString());
		options.put("sandbox", pix.getCredenciaisPix().isSandbox());
		options.put("partner_token", "YOUR_PARTNER_TOKEN");
		options.putOpt("url", System.getProperty("servidor.efi"));

		// Parâmetros
		HashMap<String, String> params = new HashMap<>();
		params.put("txid", pix.getTxId());

		try {
			EfiPay efi = new EfiPay(options);
			JSONObject response = efi.call("pixDetailCharge", params, new JSONObject());
			System.out.println(response);

			if (response.has("status")) {
				String statusValue = response.getString("status");
				retorno = statusValue;
				System.out.println("STATUS: " + statusValue);
			} else {
				System.out.println("A chave de retorno não está presente na resposta.");
			}
		} catch (EfiPayException e) {
			System.out.println(e.getError());
			System.out.println(e.getErrorDescription());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return retorno;
	}

	private static ImageIcon lerImagem(File file) {
		try {
			// Lê o arquivo e o converte para um objeto ImageIcon
			return new ImageIcon(ImageIO.read(file));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Scales the image to the given width and keeps the aspect ratio. Example: 300x300 at 500
	 * gives 500x500, and the height is truncated to an integer.
	 */
	private static ImageIcon aumentarResolucao(ImageIcon imageIcon, int novaResolucao) {
		Image imagemOriginal = imageIcon.getImage();
		int larguraOriginal = imagemOriginal.getWidth(null);
		int alturaOriginal = imagemOriginal.getHeight(null);

		// Calcula a nova largura e altura mantendo a proporção original
		double proporcao = (double) novaResolucao / larguraOriginal;
		int novaLargura = novaResolucao;
		int novaAltura = (int) (alturaOriginal * proporcao);

		// Cria a nova imagem com a resolução desejada
		Image novaImagem = imagemOriginal.getScaledInstance(novaLargura, novaAltura, Image.SCALE_SMOOTH);

		return new ImageIcon(novaImagem);
	}

	/**
	 * getScaledInstance may not have finished loading, and then its width is -1 and new
	 * BufferedImage throws. ImageIcon waits for the load, so its size is the one to use here.
	 */
	private static void salvarImagem(ImageIcon imageIcon, File file) {
		// Converte o ImageIcon em um BufferedImage
		BufferedImage imagem = new BufferedImage(imageIcon.getIconWidth(), imageIcon.getIconHeight(),
				BufferedImage.TYPE_INT_ARGB);
		Graphics g = imagem.createGraphics();
		imageIcon.paintIcon(null, g, 0, 0);
		g.dispose();

		try {
			// Salva a imagem no arquivo
			ImageIO.write(imagem, "png", file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setTotalTimeLimit(long totalTimeLimit) {
		this.totalTimeLimit = totalTimeLimit;
	}

	public Pixs getPixs() {
		return pixs;
	}

	public void setPixs(Pixs pixs) {
		this.pixs = pixs;
	}

}
