/*
 * Builds a bank remittance flat file for a list of boleto titles using a Texgit layout loaded from
 * a classpath resource. Gerar writes one header record, then one detail record per title, plus a
 * type 5 fine record when the title's fine is above zero, and finally a trailer that carries the
 * last sequence number. The file is written with CRLF endings to a dated name under a folder
 * chosen by operating system, then handed to SalvarArquivo. The constructor fills static fields
 * that the static record builders read, so it must run before Gerar, and every instance shares the
 * same account, agency and agreement.
 */
package br.com.galrivik.boleto_old;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.jrimum.bopepo.pdf.Files;
import org.jrimum.texgit.FlatFile;
import org.jrimum.texgit.Record;
import org.jrimum.texgit.Texgit;

public class GerarRemessaBoletosBancoDoBrasil {

	private List<BoletoTitulo> boletoList;
	/**
	 * Static and overwritten by each constructor call, so the most recently constructed generator
	 * decides the account used by every record builder.
	 */
	private static ContaBancaria contaBancaria;
	private static Agencia agencia;
	/**
	 * Six-digit day-month-year format shared by the header date, due date, issue date and fine
	 * start date.
	 */
	private static SimpleDateFormat formatData = new SimpleDateFormat("ddMMyy");
	private static String convenio;
	/**
	 * Running record number; the header always takes 1, so detail records start at 2.
	 */
	private static int sequencial;

	/**
	 * contaBancaria must not be null, because its agreement number is read immediately.
	 */
	public GerarRemessaBoletosBancoDoBrasil(List<BoletoTitulo> boletoList, ContaBancaria contaBancaria,
			Agencia agencia) {
		this.boletoList = boletoList;
		GerarRemessaBoletosBancoDoBrasil.contaBancaria = contaBancaria;
		GerarRemessaBoletosBancoDoBrasil.agencia = agencia;
		convenio = contaBancaria.getConvenio();
	}

	public void Gerar() throws IOException {

		File layoutTemporario = null;
		File layout = null;

		// Texgit builds the flat file from a File, so the bundled layout is copied into the
		// working directory first and deleted at the end of Gerar.
		layoutTemporario = new File("LayoutRemessa_BBCNAB400.txg.xml");
		layout = Files.bytesToFile(layoutTemporario,
				IOUtils.toByteArray(getClass().getResourceAsStream("LayoutRemessa_BBCNAB400.txg.xml")));
		FlatFile<Record> ff = Texgit.createFlatFile(layout);
		ff.addRecord(createHeader(ff));

		// Example: two titles, the first with a fine of 2.00 and the second with none, produce
		// header 1, detail 2, type 5 record 3, detail 4 and trailer 5.
		sequencial = 2;
		for (int x = 0; x < boletoList.size(); x++) { // Insere-se registros de Transação
			if (boletoList.get(x).getMulta() != null) {

				// A null or zero fine falls into the single-detail branches, which both do the
				// same thing; only a positive fine adds the type 5 record.
				if (Double.parseDouble(boletoList.get(x).getMulta().toString()) > 0) {
					ff.addRecord(createTransacaoTitulos(ff, sequencial, boletoList.get(x)));
					sequencial++;
					ff.addRecord(createTransacaoTitulosDetalhesTipo5(ff, sequencial, boletoList.get(x)));
					sequencial++;
				} else {
					ff.addRecord(createTransacaoTitulos(ff, sequencial, boletoList.get(x)));
					sequencial++;
				}
			} else {
				ff.addRecord(createTransacaoTitulos(ff, sequencial, boletoList.get(x)));
				sequencial++;
			}
		}

		// After the loop, sequencial is one past the last detail, so the trailer's number equals
		// the total count of records including itself.
		ff.addRecord(createTrailer(ff, sequencial));

		try {
			// Any name other than these two takes the Windows path. The file name ends in
			// ddMMyyyy, so a second run on the same day writes to the same file.
			if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				File fileREM = new File("/opt/ExemploApp/documentos/REMESSABB"
						+ new SimpleDateFormat("ddMMyyyy").format(new java.util.Date()));
				// CRLF is forced on every operating system, so the output is identical on Linux,
				// macOS and Windows.
				FileUtils.writeLines(fileREM, ff.write(), "\r\n");
				SalvarArquivo salvarArquivo = new SalvarArquivo();
				salvarArquivo.salvar(fileREM, ".REM", true);
			} else {
				File fileREM = new File("c:\\ExemploApp\\documentos\\REMESSABB"
						+ new SimpleDateFormat("ddMMyyyy").format(new java.util.Date()));
				FileUtils.writeLines(fileREM, ff.write(), "\r\n");
				SalvarArquivo salvarArquivo = new SalvarArquivo();
				salvarArquivo.salvar(fileREM, ".REM", true);
			}
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gerar boleto: " + "/n" + Stack.getStack(e, null));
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
		header.setValue("PrefixoAgencia", agencia.getCod());
		header.setValue("DigitoVerificadorAgencia", agencia.getDigito());
		header.setValue("NumeroContaCorrente", contaBancaria.getNumero());
		header.setValue("DigitoVerificadorContaCorrente", contaBancaria.getDigito());
		header.setValue("NomeCedente",
				deAccent(StringUtil.limitaString(contaBancaria.getEmpresa().getRazaoSocial(), 30)));
		header.setValue("DataGravacao", formatData.format(new java.util.Date()));
		// The remittance sequence is always sent as zeros rather than counted per file.
		header.setValue("SequencialRemessa", "0000000");
		header.setValue("NumeroConvenioLider", convenio);
		header.setValue("SequencialRegistro", 1);

		return header;
	}

	/**
	 * Builds the main detail record for one title; sequencial is its position in the file.
	 */
	private static Record createTransacaoTitulos(FlatFile<Record> ff, int sequencial, BoletoTitulo boleto) {
		Record transacaoTitulos = ff.createRecord("TransacaoTitulo");

		transacaoTitulos.setValue("IdentiFicacaoRegistroDetalhe", 7);
		transacaoTitulos.setValue("TipoInscricaoCedente", 2);
		transacaoTitulos.setValue("PrefixoAgencia", agencia.getCod());
		transacaoTitulos.setValue("DigitoVerificadorAgencia", agencia.getDigito());
		transacaoTitulos.setValue("NumeroContaCorrenteCedente", contaBancaria.getNumero());
		transacaoTitulos.setValue("DigitoVerificadorConta", contaBancaria.getDigito());
		transacaoTitulos.setValue("NumeroCovenioCobrancaCedente", convenio);
		transacaoTitulos.setValue("NossoNumeroConvenio", convenio);
		transacaoTitulos.setValue("NossoNumero", boleto.getTituloNossoNumero());
		transacaoTitulos.setValue("VariacaoCarteira", "019"); // Variação de carteira 019
		transacaoTitulos.setValue("CarteiraCobranca", contaBancaria.getContaBancariaCarteira());
		transacaoTitulos.setValue("Comando", 1);
		transacaoTitulos.setValue("NumeroTituloAtribuidoCedente", boleto.getTituloNumeroDocumento());
		transacaoTitulos.setValue("DataVencimento", formatData.format(boleto.getTituloDataVencimento()));
		transacaoTitulos.setValue("ValorTitulo", boleto.getTituloValor());
		transacaoTitulos.setValue("NumeroBanco", 1);
		transacaoTitulos.setValue("PrefixoAgenciaCobradora", 0);
		transacaoTitulos.setValue("DigitoVerificadorPrefixoAgenciaCobradora", " ");
		transacaoTitulos.setValue("EspecieTitulo", 1);
		transacaoTitulos.setValue("AceiteTitulo", "N");
		transacaoTitulos.setValue("DataEmissao", formatData.format(boleto.getTituloDataDocumento()));

		// Protest instruction 06 is set only when protest days exist, matching NumeroDiasProtesto
		// further down.
		if (boleto.getBoletoDiasProtestoBB() != null) {
			transacaoTitulos.setValue("InstrucaoCodificada", "06");
		}

		if (boleto.getJurosMoraDia() != null) {
			if (Double.parseDouble(boleto.getJurosMoraDia().toString()) > 0) {
				// The daily interest is rounded to two decimals and the dot is stripped, so the
				// value is sent in cents. 1.5 and 1.50 both become "150".
				transacaoTitulos.setValue("JurosMoraDiaAtraso",
						new BigDecimal(boleto.getJurosMoraDia().toString()).setScale(2, RoundingMode.HALF_UP)
								.toPlainString().replace(".", ""));
			}
		}

		// Limit date, discount, IOF and rebate are always sent as zero-filled strings, not taken
		// from the title.
		transacaoTitulos.setValue("DataLimite", "000000");
		transacaoTitulos.setValue("ValorDesconto", "0000000000000"); // Atencação ao valor é de zero
		transacaoTitulos.setValue("ValorIof", "0000000000000"); // Atencação ao valor é de zero
		transacaoTitulos.setValue("ValorAbatimento", "0000000000000"); // Atencação ao valor é de zero

		// Individuals get inscription type 1 and their CPF; every other person type gets 2 and the
		// CNPJ.
		if (boleto.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {
			transacaoTitulos.setValue("TipoInscricaoSacado", 1);
		} else {
			transacaoTitulos.setValue("TipoInscricaoSacado", 2);
		}

		String doc = null;
		if (boleto.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {
			// Punctuation is stripped so only digits remain, e.g. "123.456.789-09" becomes
			// "12345678909".
			doc = boleto.getCliente().getCpf().replace(".", "").replace("-", "").replace("/", "");
		} else {
			doc = boleto.getCliente().getCnpj().replace(".", "").replace("/", "").replace("-", "");
		}
		transacaoTitulos.setValue("NumeroCnpjCpfSacado", doc);
		transacaoTitulos.setValue("NomeSacado",
				deAccent(StringUtil.limitaString(boleto.getCliente().getRazaoSocial(), 37)));
		// Unlike name, district and city, the street and number are not truncated here, so their
		// length is left to the layout.
		transacaoTitulos.setValue("EnderecoSacado",
				deAccent(boleto.getCliente().getEndereco() + ", " + boleto.getCliente().getEnderecoNumero()));
		transacaoTitulos.setValue("BairroSacado",
				deAccent(StringUtil.limitaString(boleto.getCliente().getBairro(), 12)));
		transacaoTitulos.setValue("CepEnderecoSacado",
				deAccent(boleto.getCliente().getCep().replace(".", "").replace("-", "")));
		transacaoTitulos.setValue("CidadeSacado",
				deAccent(StringUtil.limitaString(boleto.getCliente().getCidadeId().getNome_cidade(), 15)));
		transacaoTitulos.setValue("UfCidadeSacado", deAccent(boleto.getCliente().getEstado().getUf_estado()));
		if (boleto.getBoletoDiasProtestoBB() != null) {
			transacaoTitulos.setValue("NumeroDiasProtesto", boleto.getBoletoDiasProtestoBB().getDescricao());
		}
		transacaoTitulos.setValue("IndicadorRecebimentoParcial", " ");
		transacaoTitulos.setValue("SequencialRegistro", sequencial);

		return transacaoTitulos;
	}

	/**
	 * Builds the fine record for a title with a positive fine: fine code 2, fine start date, fine
	 * value, and days allowed after due, taken from the protest days when present and otherwise
	 * 29.
	 */
	private static Record createTransacaoTitulosDetalhesTipo5(FlatFile<Record> ff, int sequencial,
			BoletoTitulo boleto) {
		Record transacaoTitulos = ff.createRecord("TransacaoTituloDetalheTipo5");

		transacaoTitulos.setValue("IdentiFicacaoRegistroDetalhe", 5);
		transacaoTitulos.setValue("CodigoMulta", 2);
		transacaoTitulos.setValue("DataInicioCobrancaMulta", formatData.format(boleto.getTituloDataMultaJuros()));
		transacaoTitulos.setValue("ValorMulta", boleto.getMulta());
		if (boleto.getBoletoDiasProtestoBB() != null) {
			transacaoTitulos.setValue("QuantidadeDiasRecebimentoAposVencimento",
					boleto.getBoletoDiasProtestoBB().getDescricao());
		} else {
			transacaoTitulos.setValue("QuantidadeDiasRecebimentoAposVencimento", 29);
		}

		transacaoTitulos.setValue("SequencialRegistro", sequencial);

		return transacaoTitulos;
	}

	/**
	 * The record name "Trailler" must match the spelling used in the layout resource for
	 * createRecord to find it.
	 */
	private static Record createTrailer(FlatFile<Record> ff, int sequencial) {
		Record trailer = ff.createRecord("Trailler");
		trailer.setValue("NumeroSequencialRegistro", sequencial);
		return trailer;
	}

	/**
	 * NFD splits each accented letter into its base letter plus combining marks, the regex removes
	 * the marks, and the result is upper-cased, so "São João" becomes "SAO JOAO". A null argument
	 * makes Normalizer throw.
	 */
	public static String deAccent(String str) {
		String nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		return pattern.matcher(nfdNormalizedString).replaceAll("").toUpperCase();
	}

}
