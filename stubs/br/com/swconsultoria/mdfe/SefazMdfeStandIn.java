// Stand-in for the SEFAZ MDF-e web services that the java-mdfe stand-in calls: local HTTP server applying the service rules to each request (access key against its fields, signature and certificate CNPJ checked as standin.SefazNfeStandIn does), with the authorized MDF-e kept in memory.
package br.com.swconsultoria.mdfe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpServer;

import standin.SefazNfeStandIn;

public class SefazMdfeStandIn {

	private static final String NS = "http://www.portalfiscal.inf.br/mdfe";
	private static final String[] OBRIGATORIOS = { "infMDFe/ide/cUF", "infMDFe/ide/tpAmb", "infMDFe/ide/tpEmit",
			"infMDFe/ide/mod", "infMDFe/ide/serie", "infMDFe/ide/nMDF", "infMDFe/ide/cMDF", "infMDFe/ide/cDV",
			"infMDFe/ide/modal", "infMDFe/ide/dhEmi", "infMDFe/ide/tpEmis", "infMDFe/ide/procEmi",
			"infMDFe/ide/verProc", "infMDFe/ide/UFIni", "infMDFe/ide/UFFim", "infMDFe/ide/infMunCarrega/cMunCarrega",
			"infMDFe/ide/infMunCarrega/xMunCarrega", "infMDFe/emit/CNPJ|infMDFe/emit/CPF", "infMDFe/emit/IE",
			"infMDFe/emit/xNome", "infMDFe/emit/enderEmit/xLgr", "infMDFe/emit/enderEmit/nro",
			"infMDFe/emit/enderEmit/xBairro", "infMDFe/emit/enderEmit/cMun", "infMDFe/emit/enderEmit/xMun",
			"infMDFe/emit/enderEmit/UF", "infMDFe/infModal/rodo/veicTracao/placa", "infMDFe/infModal/rodo/veicTracao/tara",
			"infMDFe/infModal/rodo/veicTracao/condutor/xNome", "infMDFe/infModal/rodo/veicTracao/condutor/CPF",
			"infMDFe/infModal/rodo/veicTracao/tpRod", "infMDFe/infModal/rodo/veicTracao/tpCar",
			"infMDFe/infDoc/infMunDescarga/cMunDescarga", "infMDFe/infDoc/infMunDescarga/xMunDescarga",
			"infMDFe/tot/vCarga", "infMDFe/tot/cUnid", "infMDFe/tot/qCarga", "infMDFeSupl/qrCodMDFe" };
	// tpEvento -> detail element, descEvento, required detail fields
	private static final Map<String, String[]> EVENTOS = Map.of(
			"110111", new String[] { "evCancMDFe", "Cancelamento", "nProt", "xJust" },
			"110112", new String[] { "evEncMDFe", "Encerramento", "nProt", "dtEnc", "cUF", "cMun" },
			"110114", new String[] { "evIncCondutorMDFe", "Inclusao Condutor", "condutor/xNome", "condutor/CPF" },
			"110115", new String[] { "evIncDFeMDFe", "Inclusao DF-e", "nProt", "cMunCarrega", "xMunCarrega",
					"infDoc/cMunDescarga", "infDoc/xMunDescarga", "infDoc/chNFe" });

	private final Map<String, Manifesto> manifestos = new LinkedHashMap<>();
	private final Map<String, String[]> lotes = new HashMap<>();
	private final List<String[]> documentos = new ArrayList<>();
	private long sequencia;

	private static class Manifesto {
		String cnpj, nProt, placa, tpEmit, ufFim;
		OffsetDateTime dhEmi;
		String situacao = "100";
		Set<String> eventos = new HashSet<>();
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		start(porta);
		System.out.println("SEFAZ MDF-e stand-in em http://127.0.0.1:" + porta + "/mdfe");
	}

	public static HttpServer start(int port) throws IOException {
		SefazMdfeStandIn sefaz = new SefazMdfeStandIn();
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		servidor.createContext("/", troca -> {
			int status = 200;
			byte[] resposta;
			try (InputStream corpo = troca.getRequestBody()) {
				resposta = sefaz.atender(corpo.readAllBytes()).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				status = 400;
				resposta = ("Mensagem nao reconhecida: " + e).getBytes(StandardCharsets.UTF_8);
			}
			troca.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			troca.sendResponseHeaders(status, resposta.length);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(resposta);
			}
		});
		servidor.start();
		return servidor;
	}

	synchronized String atender(byte[] corpo) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		Element raiz = fabrica.newDocumentBuilder().parse(new ByteArrayInputStream(corpo)).getDocumentElement();
		String tpAmb = texto(raiz, "tpAmb");
		switch (raiz.getLocalName()) {
		case "consStatServMDFe":
			return resposta("retConsStatServMDFe", "3.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN")
					+ tag("cStat", "107") + tag("xMotivo", "Servico em Operacao") + tag("dhRecbto", agora()) + tag("tMed", "1"));
		case "MDFe": {
			String[] r = autorizar(raiz);
			return resposta("retMDFe", "3.00", tag("tpAmb", texto(raiz, "infMDFe/ide/tpAmb"))
					+ tag("cUF", texto(raiz, "infMDFe/ide/cUF")) + tag("verAplic", "STANDIN") + tag("cStat", r[0])
					+ tag("xMotivo", r[1]) + r[2]);
		}
		case "enviMDFe": {
			String falta = falta(raiz, "idLote", "MDFe");
			if (falta != null) {
				return resposta("retEnviMDFe", "3.00", tag("tpAmb", texto(raiz, "MDFe/infMDFe/ide/tpAmb"))
						+ tag("verAplic", "STANDIN") + tag("cStat", "215")
						+ tag("xMotivo", "Rejeicao: Falha no schema XML - elemento obrigatorio ausente: " + falta));
			}
			Element mdfe = elemento(raiz, "MDFe");
			String cUF = texto(mdfe, "infMDFe/ide/cUF");
			String nRec = cUF + "1" + String.format("%012d", ++sequencia);
			lotes.put(nRec, new String[] { cUF, autorizar(mdfe)[2] });
			return resposta("retEnviMDFe", "3.00", tag("tpAmb", texto(mdfe, "infMDFe/ide/tpAmb")) + tag("cUF", cUF)
					+ tag("verAplic", "STANDIN") + tag("cStat", "103") + tag("xMotivo", "Lote recebido com sucesso")
					+ "<infRec>" + tag("nRec", nRec) + tag("dhRecbto", agora()) + tag("tMed", "1") + "</infRec>");
		}
		case "consReciMDFe": {
			String[] lote = lotes.get(texto(raiz, "nRec"));
			String corpoRet = lote == null ? tag("cStat", "106") + tag("xMotivo", "Rejeicao: Recibo nao encontrado")
					: tag("cStat", "104") + tag("xMotivo", "Lote processado") + tag("cUF", lote[0]) + lote[1];
			return resposta("retConsReciMDFe", "3.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN")
					+ tag("nRec", texto(raiz, "nRec")) + corpoRet);
		}
		case "eventoMDFe":
			return evento(raiz, elemento(raiz, "infEvento"));
		case "consSitMDFe": {
			String chave = texto(raiz, "chMDFe");
			Manifesto m = chave == null ? null : manifestos.get(chave);
			String situacao = m == null ? tag("cStat", "217") + tag("xMotivo", "Rejeicao: MDF-e nao consta na base de dados da SEFAZ")
					: m.situacao.equals("101") ? tag("cStat", "101") + tag("xMotivo", "Cancelamento de MDF-e homologado")
					: m.situacao.equals("132") ? tag("cStat", "132") + tag("xMotivo", "Encerramento de MDF-e homologado")
					: tag("cStat", "100") + tag("xMotivo", "Autorizado o uso do MDF-e");
			return resposta("retConsSitMDFe", "3.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN") + situacao
					+ tag("cUF", chave != null && chave.length() >= 2 ? chave.substring(0, 2) : null));
		}
		case "consMDFeNaoEnc": {
			StringBuilder abertos = new StringBuilder();
			manifestos.forEach((chave, m) -> {
				if (m.situacao.equals("100") && m.cnpj.equals(texto(raiz, "CNPJ"))) {
					abertos.append("<infMDFe>" + tag("chMDFe", chave) + tag("nProt", m.nProt) + "</infMDFe>");
				}
			});
			return resposta("retConsMDFeNaoEnc", "3.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN")
					+ (abertos.length() > 0 ? tag("cStat", "111") + tag("xMotivo", "Consulta de MDF-e nao encerrados localizou MDF-e nessa situacao")
							: tag("cStat", "112") + tag("xMotivo", "Consulta de MDF-e nao encerrados nao localizou MDF-e nessa situacao"))
					+ abertos);
		}
		case "distDFeInt":
			return distribuicao(texto(raiz, "CNPJ"), Long.parseLong(texto(raiz, "distNSU/ultNSU")), tpAmb);
		default:
			throw new IllegalArgumentException(raiz.getLocalName());
		}
	}

	/** Applies the authorization rules to one MDFe element; returns cStat, xMotivo and the protMDFe XML. */
	private String[] autorizar(Element mdfe) throws Exception {
		String chave = elemento(mdfe, "infMDFe") == null ? "" : elemento(mdfe, "infMDFe").getAttribute("Id").replaceFirst("^MDFe", "");
		String tpAmb = texto(mdfe, "infMDFe/ide/tpAmb");
		String cnpj = texto(mdfe, "infMDFe/emit/CNPJ|infMDFe/emit/CPF");
		String dhEmi = texto(mdfe, "infMDFe/ide/dhEmi");
		String cStat = "100";
		String xMotivo = "Autorizado o uso do MDF-e";
		String nProt = null;
		String falta = falta(mdfe, OBRIGATORIOS);
		Element contratante = elemento(mdfe, "infMDFe/infModal/rodo/infANTT/infContratante");
		if (falta == null && contratante != null && falta(contratante, "CNPJ|CPF|idEstrangeiro") != null) {
			falta = "infMDFe/infModal/rodo/infANTT/infContratante/CNPJ|CPF|idEstrangeiro";
		}
		Manifesto m = new Manifesto();
		String[] assinatura = falta != null ? null : SefazNfeStandIn.conferirAssinatura(mdfe, elemento(mdfe, "infMDFe"), cnpj, tpAmb, tpAmb);
		if (falta != null) {
			cStat = "215";
			xMotivo = "Rejeicao: Falha no schema XML do MDF-e - elemento obrigatorio ausente: " + falta;
		} else if (!chave.equals(texto(mdfe, "infMDFe/ide/cUF") + dhEmi.substring(2, 4) + dhEmi.substring(5, 7)
				+ String.format("%14s", cnpj).replace(' ', '0') + texto(mdfe, "infMDFe/ide/mod")
				+ String.format("%03d", Integer.parseInt(texto(mdfe, "infMDFe/ide/serie")))
				+ String.format("%09d", Long.parseLong(texto(mdfe, "infMDFe/ide/nMDF"))) + texto(mdfe, "infMDFe/ide/tpEmis")
				+ texto(mdfe, "infMDFe/ide/cMDF") + texto(mdfe, "infMDFe/ide/cDV"))) {
			cStat = "502";
			xMotivo = "Rejeicao: Erro na Chave de Acesso - Campo Id nao corresponde a concatenacao dos campos correspondentes";
		} else if (!chave.matches("\\d{44}") || digito(chave.substring(0, 43)) != chave.charAt(43) - '0') {
			cStat = "236";
			xMotivo = "Rejeicao: Chave de Acesso invalida (digito verificador)";
		} else if (assinatura != null) {
			cStat = assinatura[0];
			xMotivo = assinatura[1];
		} else if (manifestos.containsKey(chave)) {
			cStat = "204";
			xMotivo = "Rejeicao: Duplicidade de MDF-e [nProt:" + manifestos.get(chave).nProt + "]";
		} else {
			m.cnpj = cnpj;
			m.placa = texto(mdfe, "infMDFe/infModal/rodo/veicTracao/placa");
			m.tpEmit = texto(mdfe, "infMDFe/ide/tpEmit");
			m.ufFim = texto(mdfe, "infMDFe/ide/UFFim");
			m.dhEmi = OffsetDateTime.parse(dhEmi);
			for (Map.Entry<String, Manifesto> aberto : manifestos.entrySet()) {
				Manifesto a = aberto.getValue();
				String pendente = " [chMDFe Nao Encerrada:" + aberto.getKey() + "][NroProtocolo:" + a.nProt + "]";
				if (!a.situacao.equals("100") || !a.cnpj.equals(m.cnpj)) {
					continue;
				}
				if (a.dhEmi.isBefore(m.dhEmi.minusDays(30))) {
					cStat = "686";
					xMotivo = "Rejeicao: Existe MDF-e nao encerrado ha mais de 30 dias para o emitente" + pendente;
				} else if (a.placa.equals(m.placa) && a.tpEmit.equals(m.tpEmit) && a.ufFim.equals(m.ufFim)) {
					cStat = "611";
					xMotivo = "Rejeicao: Existe MDF-e nao encerrado para esta placa, tipo de emitente e UF descarregamento" + pendente;
				}
			}
		}
		if (cStat.equals("100")) {
			nProt = protocolo(chave.substring(0, 2));
			m.nProt = nProt;
			manifestos.put(chave, m);
		}
		String prot = "<protMDFe versao=\"3.00\"><infProt" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">"
				+ tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN") + tag("chMDFe", chave) + tag("dhRecbto", agora())
				+ tag("nProt", nProt) + tag("cStat", cStat) + tag("xMotivo", xMotivo) + "</infProt></protMDFe>";
		if (nProt != null) {
			String proc = "<mdfeProc xmlns=\"" + NS + "\" versao=\"3.00\">" + xml(mdfe) + prot + "</mdfeProc>";
			for (Element c = contratante; c != null; c = proximo(c)) {
				if (c.getLocalName().equals("infContratante") && texto(c, "CNPJ") != null && !texto(c, "CNPJ").equals(m.cnpj)) {
					documentos.add(new String[] { texto(c, "CNPJ"), "procMDFe_v3.00.xsd", proc });
				}
			}
		}
		return new String[] { cStat, xMotivo, prot };
	}

	private String evento(Element evento, Element inf) throws Exception {
		String chave = texto(inf, "chMDFe");
		String tpEvento = texto(inf, "tpEvento");
		String nSeq = texto(inf, "nSeqEvento");
		String[] regra = tpEvento == null ? null : EVENTOS.get(tpEvento);
		Element det = elemento(inf, "detEvento") == null ? null : primeiro(elemento(inf, "detEvento"));
		Manifesto m = chave == null ? null : manifestos.get(chave);
		String nProt = null;
		String cStat = "135";
		String xMotivo = "Evento registrado e vinculado a MDF-e";
		String falta = falta(inf, "cOrgao", "tpAmb", "CNPJ|CPF", "chMDFe", "dhEvento", "tpEvento", "nSeqEvento", "detEvento");
		if (falta == null && regra != null && det != null && regra[0].equals(det.getLocalName())) {
			falta = !regra[1].equals(texto(det, "descEvento")) ? "descEvento" : falta(det, Arrays.copyOfRange(regra, 2, regra.length));
		}
		String[] assinatura = falta != null ? null
				: SefazNfeStandIn.conferirAssinatura(evento, inf, texto(inf, "CNPJ|CPF"), texto(inf, "tpAmb"), texto(inf, "tpAmb"));
		if (falta != null) {
			cStat = "215";
			xMotivo = "Rejeicao: Falha no schema XML do evento - elemento obrigatorio ausente: " + falta;
		} else if (regra == null || det == null || !regra[0].equals(det.getLocalName())) {
			cStat = "490";
			xMotivo = "Rejeicao: Tipo do evento invalido";
		} else if (!inf.getAttribute("Id").equals("ID" + tpEvento + chave + String.format("%02d", Integer.parseInt(nSeq)))) {
			cStat = "490";
			xMotivo = "Rejeicao: Id do evento difere da concatenacao dos campos correspondentes";
		} else if (tpEvento.equals("110111") && texto(det, "xJust").length() < 15) {
			cStat = "215";
			xMotivo = "Rejeicao: Falha no schema XML do evento - xJust com menos de 15 caracteres";
		} else if (assinatura != null) {
			cStat = assinatura[0];
			xMotivo = assinatura[1];
		} else if (m == null) {
			cStat = "217";
			xMotivo = "Rejeicao: MDF-e nao consta na base de dados da SEFAZ";
		} else if (m.eventos.contains(tpEvento + "-" + nSeq)) {
			cStat = "631";
			xMotivo = "Rejeicao: Duplicidade de evento";
		} else if (m.situacao.equals("101")) {
			cStat = "218";
			xMotivo = "Rejeicao: MDF-e ja esta cancelado na base de dados da SEFAZ";
		} else if (m.situacao.equals("132")) {
			cStat = "609";
			xMotivo = "Rejeicao: MDF-e ja esta encerrado na base de dados da SEFAZ";
		} else if (texto(det, "nProt") != null && !texto(det, "nProt").equals(m.nProt)) {
			cStat = "222";
			xMotivo = "Rejeicao: Protocolo de Autorizacao de Uso difere do cadastrado";
		} else {
			m.eventos.add(tpEvento + "-" + nSeq);
			m.situacao = tpEvento.equals("110111") ? "101" : tpEvento.equals("110112") ? "132" : m.situacao;
			nProt = protocolo(chave.substring(0, 2));
		}
		return resposta("retEventoMDFe", "3.00", "<infEvento" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">"
				+ tag("tpAmb", texto(inf, "tpAmb")) + tag("verAplic", "STANDIN") + tag("cOrgao", texto(inf, "cOrgao"))
				+ tag("cStat", cStat) + tag("xMotivo", xMotivo) + tag("chMDFe", chave) + tag("tpEvento", tpEvento)
				+ tag("xEvento", regra == null ? null : regra[1]) + tag("nSeqEvento", nSeq) + tag("dhRegEvento", agora())
				+ tag("nProt", nProt) + "</infEvento>");
	}

	private String distribuicao(String cnpj, long ultNSU, String tpAmb) throws IOException {
		StringBuilder lote = new StringBuilder();
		long ultimo = ultNSU;
		long maximo = ultNSU;
		int quantidade = 0;
		for (int i = (int) ultNSU; i < documentos.size(); i++) {
			String[] doc = documentos.get(i);
			if (doc[0].equals(cnpj)) {
				maximo = i + 1;
				if (quantidade++ < 50) {
					ultimo = i + 1;
					ByteArrayOutputStream zip = new ByteArrayOutputStream();
					try (GZIPOutputStream gzip = new GZIPOutputStream(zip)) {
						gzip.write(doc[2].getBytes(StandardCharsets.UTF_8));
					}
					lote.append("<docZip NSU=\"" + String.format("%015d", ultimo) + "\" schema=\"" + doc[1] + "\">"
							+ Base64.getEncoder().encodeToString(zip.toByteArray()) + "</docZip>");
				}
			}
		}
		return resposta("retDistDFeInt", "1.00", tag("tpAmb", tpAmb) + tag("verAplic", "STANDIN")
				+ (lote.length() > 0 ? tag("cStat", "138") + tag("xMotivo", "Documento localizado")
						: tag("cStat", "137") + tag("xMotivo", "Nenhum documento localizado"))
				+ tag("dhResp", agora()) + tag("ultNSU", String.format("%015d", ultimo))
				+ tag("maxNSU", String.format("%015d", maximo))
				+ (lote.length() > 0 ? "<loteDistDFeInt>" + lote + "</loteDistDFeInt>" : ""));
	}

	private String protocolo(String cUF) {
		return "9" + cUF + agora().substring(2, 4) + String.format("%010d", ++sequencia);
	}

	private static int digito(String chave) {
		int soma = 0;
		for (int i = chave.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
			soma += (chave.charAt(i) - '0') * peso;
		}
		return soma % 11 < 2 ? 0 : 11 - soma % 11;
	}

	private static String resposta(String raiz, String versao, String corpo) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + raiz + " xmlns=\"" + NS + "\" versao=\"" + versao + "\">"
				+ corpo + "</" + raiz + ">";
	}

	private static String tag(String nome, String valor) {
		return valor == null ? "" : "<" + nome + ">" + valor.replace("&", "&amp;").replace("<", "&lt;") + "</" + nome + ">";
	}

	private static String agora() {
		return OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
	}

	private static String xml(Node no) throws Exception {
		Transformer transformador = TransformerFactory.newInstance().newTransformer();
		transformador.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter saida = new StringWriter();
		transformador.transform(new DOMSource(no), new StreamResult(saida));
		return saida.toString();
	}

	/** First path among the alternatives (a|b) that has no text under base, or null when all are present. */
	private static String falta(Element base, String... caminhos) {
		for (String caminho : caminhos) {
			if (texto(base, caminho) == null) {
				return caminho;
			}
		}
		return null;
	}

	private static String texto(Element base, String caminhos) {
		for (String caminho : caminhos.split("\\|")) {
			Element e = elemento(base, caminho);
			if (e != null && !e.getTextContent().trim().isEmpty()) {
				return e.getTextContent().trim();
			}
		}
		return null;
	}

	private static Element elemento(Element base, String caminho) {
		Element atual = base;
		for (String nome : caminho.split("/")) {
			Element e = atual == null ? null : primeiro(atual);
			while (e != null && !nome.equals(e.getLocalName())) {
				e = proximo(e);
			}
			atual = e;
		}
		return atual;
	}

	private static Element primeiro(Element pai) {
		Node n = pai.getFirstChild();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element proximo(Element e) {
		Node n = e.getNextSibling();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}
}
