/*
 * Stand-in for the jrimum bopepo library (org.jrimum.bopepo), which no registry serves.
 * Writes a boleto as a one-page PDF (OpenPDF, which JasperReports brings): bank, typeable line,
 * beneficiary, branch/account, nosso número, dates, value, payer and the Interleaved 2 of 5
 * bar code.
 */
package org.jrimum.bopepo.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jrimum.bopepo.Boleto;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BarcodeInter25;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

public class BoletoViewer {

	private static final Font ROTULO = new Font(Font.HELVETICA, 6);
	private static final Font VALOR = new Font(Font.HELVETICA, 9, Font.BOLD);

	private final Boleto boleto;

	public BoletoViewer(Boleto boleto) {
		this.boleto = boleto;
	}

	public File getPdfAsFile(String caminho) {
		File arquivo = new File(caminho);
		if (arquivo.getAbsoluteFile().getParentFile() != null) {
			arquivo.getAbsoluteFile().getParentFile().mkdirs();
		}
		Titulo t = boleto.getTitulo();
		ContaBancaria cb = t.getContaBancaria();
		SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
		Document doc = new Document();
		try (FileOutputStream saida = new FileOutputStream(arquivo)) {
			PdfWriter writer = PdfWriter.getInstance(doc, saida);
			doc.open();
			PdfPTable tabela = new PdfPTable(6);
			tabela.setWidthPercentage(100);
			tabela.addCell(celula("", cb.getBanco().getNome(), 2));
			tabela.addCell(celula("", cb.getBanco().getCodigo() + "-9", 1));
			tabela.addCell(celula("", boleto.getLinhaDigitavel(), 3));
			tabela.addCell(celula("Local de pagamento", "PAGÁVEL EM QUALQUER BANCO ATÉ O VENCIMENTO", 5));
			tabela.addCell(celula("Vencimento", formatar(t.getDataDoVencimento(), data), 1));
			tabela.addCell(celula("Beneficiário", t.getCedente().getNome() + "  CNPJ/CPF " + t.getCedente().getDocumento(), 5));
			tabela.addCell(celula("Agência/Código do beneficiário", cb.getAgencia().getCodigo() + "-" + cb.getAgencia().getDigito() + " / "
					+ cb.getNumeroDaConta().getCodigoDaConta() + "-" + cb.getNumeroDaConta().getDigitoDaConta(), 1));
			tabela.addCell(celula("Data do documento", formatar(t.getDataDoDocumento(), data), 1));
			tabela.addCell(celula("Nº do documento", t.getNumeroDoDocumento(), 1));
			tabela.addCell(celula("Espécie doc.", t.getTipoDeDocumento() == null ? "" : t.getTipoDeDocumento().name().split("_")[0], 1));
			tabela.addCell(celula("Aceite", Objects.toString(t.getAceite(), ""), 1));
			tabela.addCell(celula("Carteira", Objects.toString(cb.getCarteira().getCodigo(), ""), 1));
			tabela.addCell(celula("Nosso número", t.getNossoNumero() + "-" + Objects.toString(t.getDigitoDoNossoNumero(), ""), 1));
			tabela.addCell(celula("Espécie", "R$", 5));
			tabela.addCell(celula("Valor do documento", NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(t.getValor()), 1));
			StringBuilder pagador = new StringBuilder(t.getSacado().getNome());
			for (Endereco e : t.getSacado().getEnderecos()) {
				pagador.append("\n").append(e);
			}
			tabela.addCell(celula("Pagador", pagador.toString(), 6));
			doc.add(tabela);
			BarcodeInter25 barras = new BarcodeInter25();
			barras.setCode(boleto.getCodigoDeBarras());
			barras.setFont(null);
			barras.setBarHeight(36);
			Image imagem = barras.createImageWithBarcode(writer.getDirectContent(), null, null);
			imagem.setSpacingBefore(8);
			doc.add(new Paragraph(" "));
			doc.add(imagem);
			doc.close();
		} catch (DocumentException | IOException e) {
			throw new IllegalStateException("Erro ao gerar o PDF do boleto em " + caminho, e);
		}
		return arquivo;
	}

	private static PdfPCell celula(String rotulo, String valor, int colunas) {
		Phrase frase = new Phrase(rotulo + "\n", ROTULO);
		frase.add(new Phrase(Objects.toString(valor, ""), VALOR));
		PdfPCell celula = new PdfPCell(frase);
		celula.setColspan(colunas);
		return celula;
	}

	private static String formatar(Date data, SimpleDateFormat formato) {
		return data == null ? "" : formato.format(data);
	}
}
