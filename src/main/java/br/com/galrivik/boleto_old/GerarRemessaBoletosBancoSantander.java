/*
 * Builds a CNAB 400 remittance file of boleto titles for a Santander account, using the texgit
 * flat-file library and the SantanderCNAB400Remessa layout. Gerar loads the layout and adds one
 * header, then one TransacaoTitulo record per boleto in list order, then a trailer. It writes the
 * lines with CRLF endings, then advances and stores the account's remittance counter. The
 * constructor writes the account and agency into static fields that the static record builders
 * read, so each run uses the values of the most recently constructed instance.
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

public class GerarRemessaBoletosBancoSantander {

    private List<BoletoTitulo> boletoList;
    /**
     * Static although set through the constructor; createHeader and createTransacaoTitulos read
     * it, and Gerar increments and saves its ultimaRemessa.
     */
    private static ContaBancaria contaBancaria;
    private static Agencia agencia;
    private ContaBancarias contaBancarias = new ContaBancarias();

    /**
     * Two-digit day, month and year, used for every date field of the header and detail records;
     * one static instance is shared by all calls.
     */
    private static SimpleDateFormat formatData = new SimpleDateFormat("ddMMyy");

    /**
     * Kept as a field because its value after the loop in Gerar, list size plus one, sets the
     * trailer's register number.
     */
    private static int sequencial;

    public GerarRemessaBoletosBancoSantander(List<BoletoTitulo> boletoList, ContaBancaria contaBancaria, Agencia agencia) {

        this.boletoList = boletoList;
        this.contaBancaria = contaBancaria;
        this.agencia = agencia;
    }

    public void Gerar() throws IOException {

        File layoutTemporario = null;
        File layout = null;
        // The layout is a classpath resource next to this class. texgit builds from a File, so the
        // bytes are copied into this file in the working directory and deleted at the end of
        // Gerar.
        layoutTemporario = new File("SantanderCNAB400Remessa.txg.xml");

        layout = Files.bytesToFile(layoutTemporario, IOUtils.toByteArray(this.getClass().getResourceAsStream("SantanderCNAB400Remessa.txg.xml")));

        /*
         * Gerar arquivo de Header
         */
        FlatFile<Record> ff = Texgit.createFlatFile(layout);

        ff.addRecord(createHeader(ff));

        /*
         * Gerar Registros
         */
        for (sequencial = 1; sequencial <= boletoList.size(); sequencial++) {

            ff.addRecord(createTransacaoTitulos(ff, sequencial, boletoList.get(sequencial - 1)));
        }

        // After the loop sequencial equals size+1, so the trailer gets size+2: with three boletos
        // that is 5. An empty list gives header 1 and trailer 2.
        ff.addRecord(createTrailer(ff, sequencial + 1));

        try {
            if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
                // The name is REMESSA plus the current date as ddMMyyyy, so two runs on the same
                // day target the same path in the documents folder chosen by operating system.
                File fileREM = new File("/opt/AcmeSistemas/documentos/" + "REMESSA" + new SimpleDateFormat("ddMMyyyy").format(new Date()));

                // ff.write() returns the flat file as lines, which are written joined by CRLF.
                FileUtils.writeLines(fileREM, ff.write(), "\r\n");

                SalvarArquivo salvarArquivo = new SalvarArquivo();

                salvarArquivo.salvar(fileREM, ".REM", true);
            } else {
                File fileREM = new File("c:\\AcmeSistemas\\documentos\\" + "REMESSA" + new SimpleDateFormat("ddMMyyyy").format(new Date()));

                FileUtils.writeLines(fileREM, ff.write(), "\r\n");

                SalvarArquivo salvarArquivo = new SalvarArquivo();

                salvarArquivo.salvar(fileREM, ".REM", true);
            }

            /**
             * Atualiza o sequencial da conta internamente e no banco de dados
             */
            if (contaBancaria.getUltimaRemessa() != null) {

                // Mirrors createHeader: a null counter was written as remittance 1 and a value n
                // as n+1, so the stored value now matches the file just written. This runs only if
                // writing and saving threw nothing.
                contaBancaria.setUltimaRemessa((contaBancaria.getUltimaRemessa() + 1));

            } else {

                contaBancaria.setUltimaRemessa(1);
            }

            // Persists the account with its new counter through the repository.
            contaBancarias.guardarSemConfrimacao(contaBancaria);

        } catch (Exception e) {

            // Any failure while writing, saving or persisting is shown in a modal dialog rather
            // than thrown. An IOException while loading the layout happens before this try and
            // propagates to the caller.
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao gerar boleto: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }

        // Also reached after the catch, so a failed write still removes the copied layout.
        if (layoutTemporario != null) {
            layoutTemporario.delete();
        }
    }

    /**
     * Builds the one header record. It holds fixed remittance and service literals and the
     * account's convenio as transmission code. The company name is cleaned, cut to 30 characters
     * and accent-stripped. It also holds today's date and register number 1.
     */
    private static Record createHeader(FlatFile<Record> ff) {

        Record header = ff.createRecord("Header");

        header.setValue("CodigoDoRegistro", 0);
        header.setValue("IdentificacaoRemessa", 1);
        header.setValue("LiteralRemessa", "REMESSA");
        header.setValue("CodigoServico", 1);
        header.setValue("LiteralServico", "COBRANCA");
        header.setValue("CodigoTransmissao", contaBancaria.getConvenio());

        header.setValue("NomeEmpresa", deAccent((StringUtil.limitaString(retirarEspacosInicioFinalDuplos(contaBancaria.getEmpresa().getRazaoSocial()), 30))));

        header.setValue("DataGravacao", formatData.format(new Date()));

        if (contaBancaria.getUltimaRemessa() != null) {

            // The remittance number is the stored counter plus one: 41 stored gives 42, and Gerar
            // later stores 42 so the next file uses 43.
            header.setValue("NumeroSequencialRemessa", contaBancaria.getUltimaRemessa() + 1);

        } else {

            header.setValue("NumeroSequencialRemessa", 1);
        }

        header.setValue("NumeroSequencialRegistro", 1);

        return header;
    }

    private static Record createTransacaoTitulos(FlatFile<Record> ff, int sequencial, BoletoTitulo boleto) {

        // The decimal separator is forced to '.' so the code below can remove it and keep
        // implied-decimal digits. The grouping separator still comes from the default locale.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#,#00.00", decimalFormatSymbols);

        Record transacaoTitulos = ff.createRecord("TransacaoTitulo");
        transacaoTitulos.setValue("InscricaoEmpresa", 2);// 1 - CPF - 2 - CNPJ
        // CNPJ of the agency's company with dots, slash and dash removed.
        transacaoTitulos.setValue("NumeroInscricao",
                agencia.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", ""));
        transacaoTitulos.setValue("Agencia", agencia.getCod());
        transacaoTitulos.setValue("Conta",            contaBancaria.getNumero());
        transacaoTitulos.setValue("ContaCobranca",            contaBancaria.getNumero());
        transacaoTitulos.setValue("UsoEmpresa", contaBancaria.getNumero());
        transacaoTitulos.setValue("NossoNumero",            boleto.getTituloNossoNumero());

        // The due date fills DataSegundoDesconto as well as Vencimento below.
        transacaoTitulos.setValue("DataSegundoDesconto",            formatData.format(boleto.getTituloDataVencimento()));
        // Multa code 4 is sent in both branches; only the percentage differs. A multa of 2 formats
        // as 02.00 and becomes 0200, while null or zero sends 0000.
        if (boleto.getMulta() != null && Double.parseDouble(boleto.getMulta().toString()) > 0) {

            transacaoTitulos.setValue("Multa",            4);
            transacaoTitulos.setValue("PercentualMulta",            decimalFormat.format(boleto.getMulta()).replace(".", ""));

        } else {

            transacaoTitulos.setValue("Multa", 4);
            transacaoTitulos.setValue("PercentualMulta", "0000");
        }
        transacaoTitulos.setValue("ValorTituloOutraUnidade", 0);
        transacaoTitulos.setValue("DataCobrancaMulta", 0);
        transacaoTitulos.setValue("VariacaoCarteira", 1);
        transacaoTitulos.setValue("SeuNumero",            boleto.getTituloNumeroDocumento());
        transacaoTitulos.setValue("Vencimento",            formatData.format(boleto.getTituloDataVencimento()));
        transacaoTitulos.setValue("ValorTitulo",
                boleto.getTituloValor());
        transacaoTitulos.setValue("AgenciaCobradora",            agencia.getCod());
        transacaoTitulos.setValue("EspecieTitulo",            1);
        transacaoTitulos.setValue("DataEmissao",            formatData.format(boleto.getTituloDataDocumento()));
        transacaoTitulos.setValue("PrimeiraInstrucao",            "00");
        transacaoTitulos.setValue("SegundaInstrucao",            "00");

        // Daily interest is sent only when positive, with both separators removed: 0.33 formats as
        // 00.33 and becomes 0033. Otherwise ValorJuros is not set here.
        if (boleto.getJurosMoraDia() != null && Double.parseDouble(boleto.getJurosMoraDia().toString()) > 0) {
            transacaoTitulos.setValue("ValorJuros",
                    decimalFormat.format(boleto.getJurosMoraDia()).replace(".", "").replace(",", ""));
        }

        transacaoTitulos.setValue("DataDesconto",            "000000");

        // TipoSacado and the document chosen below both follow the client's person type: FISICA
        // uses the CPF, any other type the CNPJ.
        if (boleto.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {

            transacaoTitulos.setValue("TipoSacado", 1);// 1 - CPF
        } else {

            transacaoTitulos.setValue("TipoSacado", 2);// 2 - CNPJ
        }
        // Stays null when the needed CPF or CNPJ is missing. The dialog only warns, and the record
        // is still built and returned.
        String doc = null;
        if (boleto.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)) {

            if (boleto.getCliente().getCpf() != null) {

                doc = boleto.getCliente().getCpf().replace(".", "").replace("-", "").replace("/", "");

            } else {

                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("CPF do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }

        } else {
            if (boleto.getCliente().getCnpj() != null) {

                doc = boleto.getCliente().getCnpj().replace(".", "").replace("/", "").replace("-", "");

            } else {

                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("CNPJ do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }
        transacaoTitulos.setValue("DocumentoSacado", doc);
        transacaoTitulos.setValue("NomeSacado",
                StringUtil.limitaString(deAccent(
                                        retirarEspacosInicioFinalDuplos(boleto.getCliente().getRazaoSocial())), 40));
        // Street and number are joined with a comma. defaultString turns nulls into empty strings
        // because retirarEspacosInicioFinalDuplos dereferences its argument. This field is not cut
        // to a length here.
        transacaoTitulos.setValue("EnderecoSacado",
                deAccent(String.valueOf(retirarEspacosInicioFinalDuplos(
                                        StringUtils.defaultString(boleto.getCliente().getEndereco())))
                                + ", "
                                + retirarEspacosInicioFinalDuplos(StringUtils.defaultString(boleto.getCliente().getEnderecoNumero()))));
        // Each missing bairro, CEP, city or UF opens a blocking modal warning and leaves that
        // field unset, then processing continues with the next field.
        if (boleto.getCliente().getBairro() != null) {

            transacaoTitulos.setValue("BairroSacado", StringUtil.limitaString(deAccent(
                    retirarEspacosInicioFinalDuplos(boleto.getCliente().getBairro())), 12));
        } else {

            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("BAIRRO do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }
        if (boleto.getCliente().getCep() != null) {

            transacaoTitulos.setValue("CepSacado", deAccent(boleto.getCliente().getCep().replace(".", "").replace("-", "")));
        } else {

            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("CEP do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }
        if (boleto.getCliente().getCidadeId() != null) {
            transacaoTitulos.setValue("CidadeSacado", StringUtil.limitaString(deAccent(boleto.getCliente().getCidadeId().getNome_cidade()), 15));
        } else {

            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("CIDADE do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }
        if (boleto.getCliente().getEstado() != null) {
            transacaoTitulos.setValue("UfSacado", boleto.getCliente().getEstado().getUf_estado());
        } else {

            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("UF do cliente " + boleto.getCliente().getRazaoSocial() + " não informado!");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }
        transacaoTitulos.setValue("IdentificadoComplemento", "00");
        transacaoTitulos.setValue("Complemento", "00");

        // Offset by one because the header occupies register 1.
        transacaoTitulos.setValue("NumeroSequencialRegistro", sequencial + 1);

        return transacaoTitulos;
    }

    /**
     * Holds only the register number, which Gerar computes as the last detail number plus one.
     */
    private static Record createTrailer(FlatFile<Record> ff, int sequencial) {
        Record trailer = ff.createRecord("Trailler");
        trailer.setValue("NumeroSequencialRegistro", sequencial);
        return trailer;
    }

    /**
     * NFD splits accented letters into a base letter plus a combining mark; removing the marks and
     * uppercasing turns "ação" into "ACAO".
     */
    public static String deAccent(String str) {
        String nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(nfdNormalizedString).replaceAll("").toUpperCase();
    }

    /**
     * Maps accented Latin letters by position between the two equal-length strings. Any other
     * character above 127 becomes a space, and ASCII characters pass unchanged.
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
                    sb.setCharAt(i, ' ');
                }
            }
        }

        return sb.toString();
    }

    /**
     * The argument must not be null, since texto.replace would throw. Spaces and tabs are stripped
     * from both ends and paired spaces collapse in one left-to-right pass. CR, tab and LF are
     * removed, then retirarAcentos maps the remaining non-ASCII characters.
     */
    private static String retirarEspacosInicioFinalDuplos(String texto) {

        texto = StringUtils.stripEnd(texto, " \t"); // remove espaços em branco
        // e tabulações do final
        texto = StringUtils.stripStart(texto, " \t"); // remove espaços em
        // branco
        // e tabulações do
        // inicio
        texto = texto.replace("  ", " ");
        texto = texto.replace("   ", " ");
        texto = texto.replace("\r", "");
        texto = texto.replace("\t", "");
        texto = texto.replace("\n", "");

        return retirarAcentos(texto);
    }
}
