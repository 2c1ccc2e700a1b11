/*
 * Builds a Bradesco CNAB 400 remessa (billing submission) file from a list of boletos using a
 * Texgit layout loaded from the classpath. Gerar writes one header record, one TransacaoTitulo
 * record per boleto and one trailer, then saves the lines and increments the account's last
 * remessa counter. The constructor stores the account and agency in static fields, and the static
 * record builders read them from there, so a constructor call must come before Gerar. Text fields
 * for names and addresses pass through the whitespace, accent and uppercase helpers at the end of
 * the class.
 */
package br.com.galrivik.boleto_old;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.jrimum.bopepo.pdf.Files;
import org.jrimum.texgit.FlatFile;
import org.jrimum.texgit.Record;
import org.jrimum.texgit.Texgit;

public class GerarRemessaBoletosBancoBradesco {
	private List<BoletoTitulo> boletoList;
	/**
	 * Static and overwritten by every constructor call, so all instances share the account from
	 * the most recent construction.
	 */
	private static ContaBancaria contaBancaria;
	private static Agencia agencia;
	private ContaBancarias contaBancarias = new ContaBancarias();
	/**
	 * Shared by the header and detail builders, so every date in the file is six digits: day,
	 * month and two-digit year.
	 */
	private static SimpleDateFormat formatData = new SimpleDateFormat("ddMMyy");
	/**
	 * Static loop counter; after Gerar's loop it holds the boleto count plus one.
	 */
	private static int sequencial;

	public GerarRemessaBoletosBancoBradesco(List<BoletoTitulo> boletoList, ContaBancaria contaBancaria, Agencia agencia) {

		this.boletoList = boletoList;

		GerarRemessaBoletosBancoBradesco.contaBancaria = contaBancaria;

		GerarRemessaBoletosBancoBradesco.agencia = agencia;

	}

	public void Gerar() throws IOException {

		File layoutTemporario = null;

		File layout = null;

		layoutTemporario = new File("BradescoCNAB400Remessa.txg.xml");

		// Copies the layout resource into a file in the working directory, because
		// Texgit.createFlatFile takes a File; the copy is deleted at the end of Gerar.
		layout = Files.bytesToFile(layoutTemporario,
				IOUtils.toByteArray(getClass().getResourceAsStream("BradescoCNAB400Remessa.txg.xml")));

		FlatFile<Record> ff = Texgit.createFlatFile(layout);

		ff.addRecord(createHeader(ff));

		// Header is record 1, so the boleto at index sequencial-1 gets register number
		// sequencial+1.
		for (sequencial = 1; sequencial <= boletoList.size(); sequencial++) {

			ff.addRecord(createTransacaoTitulos(ff, sequencial, boletoList.get(sequencial - 1)));

		}

		// The loop leaves sequencial at size+1, so the trailer number is size+2. With 3 boletos:
		// header 1, details 2 to 4, trailer 5.
		ff.addRecord(createTrailer(ff, sequencial + 1));

		try {

			// Any system name other than these two is handled as Windows and written under the c:
			// path.
			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {

				File fileREM = new File("c:\\GalriVik\\documentos\\REMESSA"
						+ new SimpleDateFormat("ddMMyyyy").format(new Date()));

				// Lines are joined with CRLF; the file name ends with the current date as
				// ddMMyyyy.
				FileUtils.writeLines(fileREM, ff.write(), "\r\n");

				SalvarArquivo salvarArquivo = new SalvarArquivo();

				salvarArquivo.salvar(fileREM, ".REM", true);

			} else {

				File fileREM = new File("/opt/GalriVik/documentos/REMESSA"
						+ new SimpleDateFormat("ddMMyyyy").format(new Date()));

				FileUtils.writeLines(fileREM, ff.write(), "\r\n");

				SalvarArquivo salvarArquivo = new SalvarArquivo();

				salvarArquivo.salvar(fileREM, ".REM", true);

			}

			// The counter is raised only after the file is written, matching the header, which
			// already used ultimaRemessa+1. A null counter means no previous remessa, so both
			// become 1.
			if (contaBancaria.getUltimaRemessa() != null) {

				contaBancaria.setUltimaRemessa(contaBancaria.getUltimaRemessa() + 1);

			} else {

				contaBancaria.setUltimaRemessa(1);

			}

			contaBancarias.guardarSemConfrimacao(contaBancaria);

		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();

			atencao.setTpMensagem("Erro ao gerar boleto: /n" + Stack.getStack(e, null));

			atencao.setModal(true);

			atencao.setLocationRelativeTo(null);

			atencao.setVisible(true);

		}

		if (layoutTemporario != null) {

			layoutTemporario.delete();

		}

	}

	private static Record createHeader(FlatFile<Record> ff) {

		Record header = ff.createRecord("Header");

		header.setValue("CodigoDoRegistro", 0);

		header.setValue("IdentificacaoRemessa", 1);

		header.setValue("LiteralRemessa", "REMESSA");

		header.setValue("CodigoServico", 1);

		header.setValue("LiteralServico", "COBRANCA");

		header.setValue("CodigoEmpresa", contaBancaria.getConvenio());

		header.setValue("NomeEmpresa", deAccent(
				StringUtil.limitaString(retirarEspacosInicioFinalDuplos(contaBancaria.getEmpresa().getRazaoSocial()), 30)));

		header.setValue("CodigoBanco", 237);

		header.setValue("NomeBanco", "BRADESCO");

		header.setValue("DataGravacao", formatData.format(new Date()));

		// The number written here is the one that the counter update in Gerar stores after a
		// successful write.
		if (contaBancaria.getUltimaRemessa() != null) {

			header.setValue("NumeroSequencialRemessa", contaBancaria.getUltimaRemessa() + 1);

		} else {

			header.setValue("NumeroSequencialRemessa", 1);

		}

		header.setValue("NumeroSequencialRegistro", 1);

		return header;

	}

	private static Record createTransacaoTitulos(FlatFile<Record> ff, int sequencial, BoletoTitulo boleto) {

		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();

		decimalFormatSymbols.setDecimalSeparator('.');

		// With '.' as decimal separator, 2 formats as "02.00", so at least two integer digits and
		// two decimals.
		DecimalFormat decimalFormat = new DecimalFormat("#,#00.00", decimalFormatSymbols);

		// detalhe t1 informacoes
		Record transacaoTitulos = ff.createRecord("TransacaoTitulo");

		transacaoTitulos.setValue("Carteira", contaBancaria.getContaBancariaCarteira());

		transacaoTitulos.setValue("Agencia", agencia.getCod());

		transacaoTitulos.setValue("Conta", contaBancaria.getNumero());

		transacaoTitulos.setValue("DigitoConta", contaBancaria.getDigito());

		transacaoTitulos.setValue("NumeroControleEmpresa", boleto.getTituloNumeroDocumento());

		// The multa value is parsed from its toString, so only a value above zero sets code 2 and
		// the percentage; otherwise code 0 is written and PercentualMulta stays unset.
		if ((boleto.getMulta() != null) && (Double.parseDouble(boleto.getMulta().toString()) > 0)) {

			transacaoTitulos.setValue("Multa", 2); // 2 - passagem de percentual

			transacaoTitulos.setValue("PercentualMulta",
					decimalFormat.format(boleto.getMulta()).replace(".", ""));

		} else {

			transacaoTitulos.setValue("Multa", 0);

		}

		transacaoTitulos.setValue("NossoNumero", boleto.getTituloNossoNumero());

		transacaoTitulos.setValue("DigitoAutoConferencia", boleto.getTituloNossoNumeroDigito());

		transacaoTitulos.setValue("CondicaoEmissao", 2);

		transacaoTitulos.setValue("EnderecamentoDebitoAutomatico", 2);

		transacaoTitulos.setValue("IndentificacaoOcorrencia", 1);

		transacaoTitulos.setValue("NumeroDoDocumento", boleto.getTituloNumeroDocumento());

		transacaoTitulos.setValue("DataVencimentoTitulo", formatData.format(boleto.getTituloDataVencimento()));

		transacaoTitulos.setValue("ValorTitulo", boleto.getTituloValor());

		transacaoTitulos.setValue("EspecieTitulo", 1);

		transacaoTitulos.setValue("Identificacao", "N");

		transacaoTitulos.setValue("DataEmissaoTitulo", formatData.format(boleto.getTituloDataDocumento()));

		// Both instructions are set only when a protest-days option exists; the second carries
		// that option's description text.
		if (boleto.getBoletoDiasProtestoBB() != null) {

			transacaoTitulos.setValue("PrimeiraInstrucao", "06");

			transacaoTitulos.setValue("SegundaInstrucao", boleto.getBoletoDiasProtestoBB().getDescricao());

		}

		if ((boleto.getJurosMoraDia() != null) && (Double.parseDouble(boleto.getJurosMoraDia().toString()) > 0)) {

			transacaoTitulos.setValue("ValorJuros",
					decimalFormat.format(boleto.getJurosMoraDia()).replace(".", "").replace(",", ""));

		}

		transacaoTitulos.setValue("DataLimiteDesconto", "000000");

		if (boleto.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {

			transacaoTitulos.setValue("TipoInscricaoPagador", 1);

		} else {

			transacaoTitulos.setValue("TipoInscricaoPagador", 2);

		}

		// Stays null when the CPF or CNPJ is missing; the dialog only warns and the record is
		// still built with that null.
		String doc = null;

		if (boleto.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {

			if (boleto.getCliente().getCpf() != null) {

				// Keeps only the digits of a masked CPF or CNPJ, so "123.456.789-09" becomes
				// "12345678909".
				doc = boleto.getCliente().getCpf().replace(".", "").replace("-", "").replace("/", "");

			} else {

				AlertaAtencao atencao = new AlertaAtencao();

				atencao.setTpMensagem(
						"CPF do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");

				atencao.setModal(true);

				atencao.setLocationRelativeTo(null);

				atencao.setVisible(true);

			}

		} else {

			if (boleto.getCliente().getCnpj() != null) {

				doc = boleto.getCliente().getCnpj().replace(".", "").replace("/", "").replace("-", "");

			} else {

				AlertaAtencao atencao = new AlertaAtencao();

				atencao.setTpMensagem(
						"CNPJ do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");

				atencao.setModal(true);

				atencao.setLocationRelativeTo(null);

				atencao.setVisible(true);

			}

		}

		transacaoTitulos.setValue("NumeroInscricaoPagador", doc);

		// Whitespace and accents are cleaned before truncating to 40 characters; the header
		// truncates to 30 before deAccent.
		transacaoTitulos.setValue("NomePagador",
				StringUtil.limitaString(deAccent(retirarEspacosInicioFinalDuplos(boleto.getCliente().getRazaoSocial())), 40));

		transacaoTitulos.setValue("EnderecoPagador",
				(deAccent(retirarEspacosInicioFinalDuplos(StringUtils.defaultString(boleto.getCliente().getEndereco())) + ", "

								+ retirarEspacosInicioFinalDuplos(StringUtils.defaultString(boleto.getCliente().getEnderecoNumero())))));

		// A missing CEP leaves CepPagador unset after the warning dialog is shown.
		if (boleto.getCliente().getCep() != null) {

			transacaoTitulos.setValue("CepPagador",
					(deAccent(boleto.getCliente().getCep().replace(".", "").replace("-", ""))));

		} else {

			AlertaAtencao atencao = new AlertaAtencao();

			atencao.setTpMensagem("CEP do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");

			atencao.setModal(true);

			atencao.setLocationRelativeTo(null);

			atencao.setVisible(true);

		}

		// Offset by one because the header occupies register number 1.
		transacaoTitulos.setValue("NumeroSequencialRegistro", sequencial + 1);

		return transacaoTitulos;

	}

	private static Record createTrailer(FlatFile<Record> ff, int sequencial) {

		Record trailer = ff.createRecord("Trailler");

		trailer.setValue("NumeroSequencialRegistro", sequencial);

		return trailer;

	}

	/**
	 * Splits accented letters into base letter plus combining mark (NFD), removes the marks and
	 * uppercases the result, so "São" becomes "SAO".
	 */
	public static String deAccent(String texto) {

		String nfdNormalizedString = Normalizer.normalize(texto, Normalizer.Form.NFD);

		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

		return pattern.matcher(nfdNormalizedString).replaceAll("").toUpperCase();

	}

	/**
	 * Replaces each char above 127 using the same index in the two tables, so 'ç' becomes 'c'; any
	 * other non-ASCII char, such as 'º', becomes a space.
	 */
	private static String retirarAcentos(String texto) {

		StringBuilder sb = new StringBuilder(texto);

		String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ";
		String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN";

		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c > 127) {
				int ix = patternComAcento.indexOf(c);
				if (ix > -1) {
					sb.setCharAt(i, patternSemAcento.charAt(ix));
				} else {
					// caractere especial sem equivalente vira espaço
					sb.setCharAt(i, ' ');
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Texto must not be null, since replace is called directly on the stripped result.
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {

		texto = StringUtils.stripEnd(texto, " \t");

		texto = StringUtils.stripStart(texto, " \t");

		// Each replace is one left-to-right pass, so a run of four spaces becomes two, and the
		// three-space pass then finds nothing to change.
		texto = texto.replace("  ", " ");

		texto = texto.replace("   ", " ");

		// Line breaks and tabs are dropped outright, not turned into spaces, so words split across
		// lines are joined together.
		texto = texto.replace("\r", "");

		texto = texto.replace("\t", "");

		texto = texto.replace("\n", "");

		return retirarAcentos(texto);
	}

}
