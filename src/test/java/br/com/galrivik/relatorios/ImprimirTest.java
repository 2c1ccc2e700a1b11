package br.com.galrivik.relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.model.nfe.NfeCabecalho;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;

/**
 * Relatórios: the layouts Imprimir compiles at run time, and a search report written to the
 * documents folder as the accountant's PDF and spreadsheet.
 */
class ImprimirTest {

	@Test
	void todosOsLayoutsCompilam() throws Exception {
		File pasta = new File("src/main/resources/br/com/galrivik/relatorios");
		List<String> falhas = new ArrayList<>();
		int layouts = 0;
		for (File jrxml : pasta.listFiles((dir, nome) -> nome.endsWith(".jrxml"))) {
			layouts++;
			try {
				JasperCompileManager.compileReport(jrxml.getPath());
			} catch (Exception e) {
				falhas.add(jrxml.getName() + ": " + e.getMessage());
			}
		}
		assertTrue(layouts > 50, "layouts: " + layouts);
		assertEquals(List.of(), falhas);
	}

	@Test
	void pesquisaDeNotasGravaPdfEPlanilhaComAsNotas() throws Exception {
		BancoDeTeste.empresaLogada();
		Dialogos.limpar();
		List<NfeCabecalho> notas = new ArrayList<>();
		notas.add(nota(101, "Armazém São Jorge", 150.25));
		notas.add(nota(102, "Casa das Tintas", 49.75));
		String dia = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		File pdf = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalho" + dia + ".pdf");
		File xls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoXls" + dia + ".xls");
		pdf.delete();
		xls.delete();

		new ControleConsultaNfeSaida().imprimirPesquisa(false, notas);

		assertEquals(List.of(), Dialogos.mensagens());
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
		String planilha = texto(xls);
		assertTrue(planilha.contains("Armazém São Jorge"), planilha);
		assertTrue(planilha.contains("Casa das Tintas"));
		assertTrue(planilha.contains("102"));
		assertTrue(planilha.contains("200"), planilha);
	}

	private static NfeCabecalho nota(int numero, String destinatario, double total) {
		NfeCabecalho nota = new NfeCabecalho();
		nota.setSerie(1);
		nota.setNumeroNota(numero);
		nota.setDataEmissao(new Date());
		nota.setRazaoSocial(destinatario);
		nota.setCnpj("12.345.678/0001-90");
		nota.setTotalNota(total);
		nota.setAutorizada(true);
		nota.setCancelada(false);
		return nota;
	}

	private static String texto(File xls) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(xls))) {
			for (Row linha : planilha.getSheetAt(0)) {
				for (Cell celula : linha) {
					sb.append(celula.toString()).append('|');
				}
				sb.append('\n');
			}
		}
		return sb.toString();
	}
}
