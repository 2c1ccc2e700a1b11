/*
 * Parses product details out of saved HTML pages with regular expressions, downloads each product
 * image and redraws it as a 250 by 250 PNG, and stores the result in the product catalog through
 * CatalogoProdutos. Each import method resets the shared string fields, builds a fresh
 * CatalogoProduto, runs one pattern per field over the whole file text, and then looks the EAN up
 * in the catalog before saving. carregarDiretorio passes each entry of one fixed directory to the
 * first import in turn. uploadProdutoAuditado instead walks registered products and adds those
 * with a valid EAN-13 that are not yet in the catalog.
 */
package br.com.galrivik.util;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.administracao.CatalogoProduto;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.administracao.CatalogoProdutos;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Imports product data into the product catalog from product pages saved as HTML, and copies
 * registered products into the catalog. The nome..img fields are instance state; each import
 * clears them for each file.
 */
public class AuditarProdutosCarregar {
	
	/**
	 * Repository for EAN lookups and saves; the constructor creates it once and both import
	 * methods share it.
	 */
	private CatalogoProdutos catalogoProdutos;	
	/**
	 * Entry being built by the current import. Each import replaces it with a new instance, so it
	 * only ever holds the last file's data.
	 */
	private CatalogoProduto catalogoProduto;
	
	/**
	 * Used by uploadProdutoAuditado to turn a product's NCM id into its code.
	 */
	private Ncms ncms;
	
	/**
	 * Parsed values for the current file. Each one starts as an empty string, and a parser loop
	 * only overwrites it on a match, so a field with no match stays empty.
	 */
	private String nomeProduto = "";
	private String gtinProduto = "";
	private String ncmProduto = "";
	private String cestProduto = "";
	private String marcaProduto = "";
	private String unidadeProduto = "";
	private String imgProduto = "";
		
	public AuditarProdutosCarregar() {
		inicializarVariaveis();
    }

    private void inicializarVariaveis() {
        catalogoProdutos = new CatalogoProdutos();
        ncms = new Ncms();
    }

	/**
	 * Reads the whole file into one string, joining lines with no separator, so a pattern can
	 * match across what were line breaks in the HTML. When a pattern matches more than once, the
	 * last match wins because each loop overwrites its field. Any exception is printed and
	 * swallowed, so one bad file does not stop carregarDiretorio.
	 */
	public void importarProdutoCatalogoBlueSoft(File file) {
		nomeProduto = "";
		gtinProduto = "";
		ncmProduto = "";
		cestProduto = "";
		marcaProduto = "";
		unidadeProduto = "";
		imgProduto = "";
				
		catalogoProduto = new CatalogoProduto();
		
		try {

			// FileReader decodes with the platform default charset, so how accented text is read
			// depends on the machine running this.
			BufferedReader leitor = new BufferedReader(new FileReader(file));

			StringBuffer textoDoArquivo = new StringBuffer();

			String leituraLinha = null;
			while ((leituraLinha = leitor.readLine()) != null) {
				textoDoArquivo.append(leituraLinha);
			}
			
			// The name and brand patterns use greedy .* and run to the last occurrence of their
			// closing text. The other patterns use lazy (.+?) groups, which stop at the first
			// delimiter that follows.
			String nome = "(<title>.* - GTIN/EAN/UPC)";
			String gtin = "(meta content='GTIN:) (.+?) ";
			String ncm = "(- NCM:) (.+?) - ";
			String cest = "(href=\"/tabelas/cest)/(.+?)-";
			String marca = "(Marca:.* property='og:description)";
			String unidade = "(Unidade)\">(.+?)</";
			
			//PEGA O NOME DO PRODUTO;
			Matcher matcher = Pattern.compile(nome).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// The title tag and the suffix are removed with replace, so '<title>Café 500g -
				// GTIN/EAN/UPC' leaves 'Café 500g' before limitaString is applied with 120.
				nomeProduto = StringUtil.limitaString(matcher.group(1).replace("<title>", "")
																	  .replace(" - GTIN/EAN/UPC", ""), 120);
				
				System.out.println("found: " + matcher.group(1).replace(" - GTIN/EAN/UPC", ""));
			}
			
			//PEGA O CÓDIGO GTIN (Codigo Barras);
			matcher = Pattern.compile(gtin).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// Group 2 runs up to the next space, so "GTIN: 123' x" gives "123'", and stripping
				// the quote leaves "123".
				gtinProduto = matcher.group(2).replace("'", "");
				
				System.out.println("found: " + matcher.group(1) + " " + matcher.group(2));
			}
			
			//PEGA O NCM;
			matcher = Pattern.compile(ncm).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// Dots are removed, so 1234.56.78 is stored as 12345678.
				ncmProduto = matcher.group(2).replace(".", "");
				
				System.out.println("found: " + matcher.group(1) + " " + matcher.group(2));
			}
			
			//PEGA O CEST;
			matcher = Pattern.compile(cest).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// Takes the path segment after "/tabelas/cest/" up to the first hyphen, with its
				// dots removed.
				cestProduto = matcher.group(2).replace(".", "");
				
				System.out.println("found: " + matcher.group(1) + " " + matcher.group(2));
			}
			
			//PEGA A MARCA;
			matcher = Pattern.compile(marca).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				marcaProduto = StringUtil.limitaString(matcher.group(1).replace("Marca: ", "")
																	  .replace("' property='og:description", "")
						, 50);
				
				System.out.println("found: " + matcher.group(1).replace("' property='og:description", ""));
			}
			
			//PEGA A UNIDADE;
			matcher = Pattern.compile(unidade).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// Group 2 is the text between 'Unidade">' and the next '</'. These replaces only
				// change it when it contains that markup.
				unidadeProduto = matcher.group(2).replace("pt_BR.enumerize.type_packaging.Unidade\">", "")
												 .replace("</span></td><td>1</td><td><span", "");
				
				System.out.println("found: " + matcher.group(1).replace("pt_BR.enumerize.type_packaging.Unidade\">", "")
														   .replace("</span></td><td>1</td><td><span", ""));
			}
			
			//MONTA A LINK DA IMAGEM DO PRODUTO;
			imgProduto = "https://cdn-cosmos.bluesoft.com.br/products/" + gtinProduto;
			
			catalogoProduto.setCodigoEan(gtinProduto);
			catalogoProduto.setNcm(ncmProduto);
			catalogoProduto.setCest(cestProduto);
			catalogoProduto.setNome(nomeProduto);
			catalogoProduto.setMarca(marcaProduto);
			catalogoProduto.setUnidade(unidadeProduto);
			
			try {
				
				BufferedImage newImage = null;
				BufferedImage tmp = null;
				
				URL url = new URL(imgProduto);
				// ImageIO.read returns null when it can find no reader for the data. That case is
				// treated as an IOException, so the product is still saved without an image.
				tmp = ImageIO.read(url);
				if (tmp == null) {
					throw new IOException("Imagem não reconhecida: " + imgProduto);
				}
				
				int w = 250; // width
				int h = 250; // height
				
				// width and height
				newImage = new BufferedImage(w, h, tmp.getType());
				Graphics2D g2d = newImage.createGraphics();
				// Src replaces destination pixels, alpha included, instead of blending onto the
				// blank image.
				g2d.setComposite(AlphaComposite.Src);
				g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.drawImage(tmp, 0, 0, w, h, null);
				g2d.dispose();

				ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
				// Re-encoded as PNG whatever the source format was.
				ImageIO.write(newImage, "png", bytesImg);
				bytesImg.flush();
				
				byte[] byteArray = bytesImg.toByteArray();
				
				bytesImg.close();
				
				catalogoProduto.setImagem(byteArray);

			}catch (IOException e) {
				
				e.printStackTrace();
				// On any IOException (bad address, network failure, unreadable data) the entry
				// gets no image, and the save step below still runs.
				catalogoProduto.setImagem(null);
				
			}
			
			System.out.println(catalogoProduto.getNome());
			System.out.println(catalogoProduto.getCodigoEan());
			System.out.println(catalogoProduto.getNcm());
			System.out.println(catalogoProduto.getCest());
			System.out.println(catalogoProduto.getMarca());
			System.out.println(catalogoProduto.getUnidade());
			System.out.println(catalogoProduto.getImagem());
			
			
			// The fields are never null here, because the parsers start at "" and only overwrite.
			// So the merge branch also skips empty strings, leaving existing values in place.
			// The image is the one exception: it can be null.
			if(catalogoProdutos.porEan(catalogoProduto.getCodigoEan()) == null) {

				// New EAN: the whole entry is saved, including any empty fields.
				catalogoProdutos.guardarSemConfirmacao(catalogoProduto);

			}else {

				// Existing entry: a second lookup fetches it, and only non-empty imported values
				// overwrite its fields. Its EAN is never changed.
				CatalogoProduto catalogoExistente = catalogoProdutos.porEan(catalogoProduto.getCodigoEan());

				//atualiza apenas informações que foram importadas com valor.
				if(catalogoProduto.getCest() != null && !catalogoProduto.getCest().isEmpty()) {
					catalogoExistente.setCest(catalogoProduto.getCest());
				}
				
				if(catalogoProduto.getImagem() != null) {
					catalogoExistente.setImagem(catalogoProduto.getImagem());
				}
				
				if(catalogoProduto.getMarca() != null && !catalogoProduto.getMarca().isEmpty()) {
					catalogoExistente.setMarca(catalogoProduto.getMarca());
				}
				
				if(catalogoProduto.getNcm() != null && !catalogoProduto.getNcm().isEmpty()) {
					catalogoExistente.setNcm(catalogoProduto.getNcm());
				}
				
				if(catalogoProduto.getNome() != null && !catalogoProduto.getNome().isEmpty()) {
					catalogoExistente.setNome(catalogoProduto.getNome());
				}
				
				if(catalogoProduto.getUnidade() != null && !catalogoProduto.getUnidade().isEmpty()) {
					catalogoExistente.setUnidade(catalogoProduto.getUnidade());
				}

			}
			
			leitor.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as the first import, with different patterns. Name, GTIN, NCM, a product code and
	 * an image address are parsed, and the name is upper-cased. CEST, brand and unit are neither
	 * reset nor read here. An EAN that is already in the catalog is left untouched.
	 */
	public void importarProdutoCatalogoMartins(File file) {
		nomeProduto = "";
		gtinProduto = "";
		ncmProduto = "";
		imgProduto = "";
		
		catalogoProduto = new CatalogoProduto();
		
		try {

			BufferedReader leitor = new BufferedReader(new FileReader(file));

			StringBuffer textoDoArquivo = new StringBuffer();

			String leituraLinha = null;
			while ((leituraLinha = leitor.readLine()) != null) {
				textoDoArquivo.append(leituraLinha);
			}
			
			String nome = "(<meta property=\"og:description\" content=\".* na MartinsSite\"/>)";
			String gtin = "(BARRA:</span><p>) (.+?)</p></div>";
			String ncm = "(NCM:</span><p>) (.+?)</p></div>";
			// codProduto first holds this pattern and later holds the matched code, which is only
			// printed and never stored.
			String codProduto = "(DO PRODUTO:</span><p>) (.+?)</p></div>";
			
			//PEGA O NOME DO PRODUTO;
			Matcher matcher = Pattern.compile(nome).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				nomeProduto = StringUtil.limitaString(matcher.group(1).replace("<meta property=\"og:description\" content=\"", "")
																	  .replace(" na MartinsSite\"/>", "") , 120);
				
				System.out.println("nome found: " + matcher.group(1).replace("<meta property=\"og:description\" content=\"", "")
						  										     .replace(" na MartinsSite\"/>", ""));
			}
			
			//PEGA O CÓDIGO GTIN (Codigo Barras);
			matcher = Pattern.compile(gtin).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// GTIN and NCM are taken as they are, without the quote and dot stripping done by
				// the first import.
				gtinProduto = matcher.group(2);
				
				System.out.println("gtin found: " + matcher.group(1) + " " + matcher.group(2));
			}
			
			//PEGA O NCM;
			matcher = Pattern.compile(ncm).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				ncmProduto = matcher.group(2);
				
				System.out.println("ncm found: " + matcher.group(1) + " " + matcher.group(2));
			}
			
			//PEGA O CÓDIGO PRODUTO;
			matcher = Pattern.compile(codProduto).matcher(textoDoArquivo);
			while (matcher.find()) {
				
				// Reassigning the variable does not affect matching, because the pattern was
				// compiled before the loop.
				codProduto = matcher.group(2);
				
				System.out.println("codProduto found: " + matcher.group(1) + " " + matcher.group(2));
			}
			
			//MONTA A LINK DA IMAGEM DO PRODUTO;
			String img = "(<img class=\"\"  src=\"https://imgprd.martins.com.br/medias/sys_master/images/images/.*-01.jpg)";
			
			//PEGA A IMAGEM DO PRODUTO;
			matcher = Pattern.compile(img).matcher(textoDoArquivo);
			// The greedy .* reaches the last '-01.jpg' in the text. Only the opening tag text is
			// stripped, which leaves the address.
			while (matcher.find()) {
				
				imgProduto = matcher.group(1).replace("<img class=\"\"  src=\"", "");
				
				System.out.println("imgProduto found: " + matcher.group(1).replace("<img class=\"\"  src=\"", ""));
			}
			
			catalogoProduto.setCodigoEan(gtinProduto);
			catalogoProduto.setNcm(ncmProduto);
			catalogoProduto.setNome(nomeProduto.toUpperCase());
			
			try {
				
				BufferedImage newImage = null;
				BufferedImage tmp = null;
				
				// If no image matched, imgProduto is still empty, and new URL throws
				// MalformedURLException, an IOException, so the product is saved without an image.
				URL url = new URL(imgProduto);
				tmp = ImageIO.read(url);
				if (tmp == null) {
					throw new IOException("Imagem não reconhecida: " + imgProduto);
				}
				
				int w = 250; // width
				int h = 250; // height
				
				// width and height
				newImage = new BufferedImage(w, h, tmp.getType());
				Graphics2D g2d = newImage.createGraphics();
				g2d.setComposite(AlphaComposite.Src);
				g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.drawImage(tmp, 0, 0, w, h, null);
				g2d.dispose();

				ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
				ImageIO.write(newImage, "png", bytesImg);
				bytesImg.flush();
				
				byte[] byteArray = bytesImg.toByteArray();
				
				bytesImg.close();
				
				catalogoProduto.setImagem(byteArray);

			}catch (IOException e) {
				
				e.printStackTrace();
				catalogoProduto.setImagem(null);
				
			}
			
			System.out.println(catalogoProduto.getNome());
			System.out.println(catalogoProduto.getCodigoEan());
			System.out.println(catalogoProduto.getNcm());
			System.out.println(codProduto);
			System.out.println(imgProduto);
			
			

			// Saves only when the EAN is not yet in the catalog.
			if(catalogoProdutos.porEan(catalogoProduto.getCodigoEan()) == null) {

				catalogoProdutos.guardarSemConfirmacao(catalogoProduto);

			}
			
			leitor.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Imports each entry in the order listFiles returns, which is not guaranteed to be sorted. A
	 * subdirectory entry fails at FileReader, and the import's catch prints the error. Because
	 * each import resets the shared fields, values from one file do not carry into the next.
	 */
	public void carregarDiretorio() {
		// listFiles returns null when the directory does not exist, which throws a
		// NullPointerException on .length.
		File file = new File("/home/usuario/Downloads/cosmos.bluesoft.com.br/produtos");
		File[] afile;		
		int i = (afile = file.listFiles()).length;
		for (int j = 0; j < i; ++j) {
			File arquivo = afile[j];
			System.out.println(arquivo.getName());
			importarProdutoCatalogoBlueSoft(arquivo);
		}
	}
	
	/**
	 * Shows two dialogs, so it needs a display. It then loads products with
	 * buscarTodosProdutosNcmEanValido and adds to the catalog those with a valid, unregistered
	 * EAN-13. The local CatalogoProdutos hides the field of the same name.
	 */
	public void uploadProdutoAuditado() {
		
		JOptionPane.showMessageDialog(null, "Upload Agora!!!");
		
		CatalogoProdutos catalogoProdutos = new CatalogoProdutos();
		Produtos produtos = new Produtos();

		List<Produto> list = produtos.buscarTodosProdutosNcmEanValido();
		
		JOptionPane.showMessageDialog(null, "tamanho da lista: " + list.size());
		
		for (int i = 0; i < list.size(); i++) {

			// A fresh entry for each product. It is only filled and saved when a branch finds a
			// valid code that is not yet registered.
			CatalogoProduto catalogoProduto = new CatalogoProduto();

			// getCodigo is checked first, and getCodigoEan is only tried when getCodigo is not a
			// valid EAN-13. If getCodigo is valid but already registered, getCodigoEan is not
			// tried at all.
			if (ValidarEan.validarEAN13(list.get(i).getCodigo())) {

				if(catalogoProdutos.porEan(list.get(i).getCodigo()) == null) {
					catalogoProduto.setCodigoEan(list.get(i).getCodigo());
					// The NCM code comes from a second lookup by the product's NCM id through the
					// ncm field.
					catalogoProduto.setNcm(ncms.porId(list.get(i).getNcm().getId_ncm()).getCod_ncm());
					catalogoProduto.setNome(list.get(i).getNome());
					System.out.println("Produto: " + list.get(i).getNome() + " cadastrado!");

					catalogoProdutos.guardarSemConfirmacao(catalogoProduto);
				}

			}else if(ValidarEan.validarEAN13(list.get(i).getCodigoEan())) {
				
				if(catalogoProdutos.porEan(list.get(i).getCodigoEan()) == null) {

					catalogoProduto.setCodigoEan(list.get(i).getCodigoEan());
					catalogoProduto.setNcm(ncms.porId(list.get(i).getNcm().getId_ncm()).getCod_ncm());
					catalogoProduto.setNome(list.get(i).getNome());
					System.out.println("Produto: " + list.get(i).getNome() + " cadastrado!");

					catalogoProdutos.guardarSemConfirmacao(catalogoProduto);
				}
				
			}
		}
	}

}
