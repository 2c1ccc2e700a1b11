package br.com.galrivik.mdfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.controle.ControleMdfe;
import br.com.galrivik.controle.Financeiro;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.mdfe.MdfNaoEncerrado;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.model.mdfe.MdfeNfe;
import br.com.galrivik.model.mdfe.TipoCarEnum;
import br.com.galrivik.model.mdfe.TipoEmitEnum;
import br.com.galrivik.model.mdfe.TipoRodEnum;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Mdfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaCadastroMdfe;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.swconsultoria.mdfe.SefazMdfeStandIn;
import br.com.swconsultoria.mdfe.exception.MdfeException;

/** MDF-e: emitted to the SEFAZ MDF-e stand-in the way JanelaCadastroMdfe sends it, then closed or cancelled as PanelMdfe does. */
class MdfeTest {

	private static final String SENHA = "mdfe1234";
	private static Empresa anterior;
	private static HttpServer sefaz;
	private static String cnpj;
	private static int numero;

	@BeforeAll
	static void transportadoraEmBaiaComCertificado() throws Exception {
		anterior = BancoDeTeste.empresaLogada();
		sefaz = SefazMdfeStandIn.start(0);
		System.setProperty("sefaz.mdfe.url", "http://127.0.0.1:" + sefaz.getAddress().getPort() + "/mdfe");
		cnpj = String.format("%014d", 80000000000000L + System.nanoTime() % 100000000L);
		File pfx = new File("/opt/GalriVik/nfe/certificado/" + cnpj + ".pfx");
		pfx.getParentFile().mkdirs();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias",
				"certificado", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname",
				"CN=TRANSPORTES DE TESTE:" + cnpj, "-storetype", "PKCS12", "-keystore", pfx.getPath(), "-storepass", SENHA,
				"-keypass", SENHA).inheritIO().start();
		assertEquals(0, keytool.waitFor());

		NfeConfiguracaoPadrao configuracao = new NfeConfiguracaoPadrao();
		configuracao.setSenhaCertificado(SENHA);
		try (Session session = BancoDeTeste.fabrica().openSession()) {
			configuracao.setTipoAmbienteNfe(session.createQuery("from TipoAmbienteNfe where codigo = '2' order by id", TipoAmbienteNfe.class)
					.setMaxResults(1).uniqueResult());
		}
		Cidade salvador = cidade("2927408");
		Empresa empresa = new Empresa();
		empresa.setCnpj(cnpj);
		empresa.setRazaoSocial("Transportes Baía de Todos Ltda");
		empresa.setFantasia("Transportes Baía");
		empresa.setInscricaoEstadual("12.345.678");
		empresa.setEndereco("Avenida Oceânica");
		empresa.setEnderecoNumero("100");
		empresa.setComplemento("Galpão 2");
		empresa.setBairro("Ondina");
		empresa.setCep("40170-010");
		empresa.setCidade(salvador);
		empresa.setEstado(salvador.getId_estado());
		empresa.setNfeConfiguracaoPadrao(BancoDeTeste.salvar(configuracao));
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
	}

	@AfterAll
	static void parar() {
		sefaz.stop(0);
		System.clearProperty("sefaz.mdfe.url");
		new File("/opt/GalriVik/nfe/certificado/" + cnpj + ".pfx").delete();
		Logado.setEmpresa(anterior);
	}

	private static Cidade cidade(String ibge) {
		try (Session session = BancoDeTeste.fabrica().openSession()) {
			return session.createQuery("from Cidade where ibge_cidade = :ibge", Cidade.class).setParameter("ibge", ibge)
					.setMaxResults(1).uniqueResult();
		}
	}

	private static MdfeCabecalho emitir(Transportadora contratante) throws Exception {
		return emitir(contratante, null);
	}

	/** Fills, saves and sends an MDF-e (numbered numeroMdfe, or the next test number) of a new vehicle carrying one NF-e, as JanelaCadastroMdfe's "Enviar" does. */
	private static MdfeCabecalho emitir(Transportadora contratante, Integer numeroMdfe) throws Exception {
		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca(String.format("ABC%04d", ++numero + System.nanoTime() % 9000));
		veiculo.setRenavam("12345678901");
		veiculo.setEstado(Logado.getEmpresa().getEstado());
		veiculo.setEmpresa(Logado.getEmpresa());
		MdfeCabecalho mdfe = new MdfeCabecalho();
		mdfe.setNumero(numeroMdfe == null ? numero : numeroMdfe);
		mdfe.setTipoEmit(TipoEmitEnum.TRANSPORTADOR_CARGA_PROPRIA);
		mdfe.setTipoRodEnum(TipoRodEnum.TRUCK);
		mdfe.setTipoCarEnum(TipoCarEnum.ABERTA);
		mdfe.setUfInicio(Logado.getEmpresa().getEstado());
		mdfe.setCidadeInicio(Logado.getEmpresa().getCidade());
		mdfe.setUfFim(Logado.getEmpresa().getEstado());
		mdfe.setCidadeFim(cidade("2910800"));
		mdfe.setVeiculo(BancoDeTeste.salvar(veiculo));
		mdfe.setTransportadora(contratante == null ? null : BancoDeTeste.salvar(contratante));
		mdfe.setNomeCondutor("José Motorista");
		mdfe.setCpfCondutor("12345678909");
		mdfe.setPesoBrutoCarga(1250.5);
		mdfe.setValorCarga(8400.0);
		mdfe.setDhemi(new Date());
		mdfe.setNfeList(new ArrayList<>());
		mdfe.setCteList(new ArrayList<>());
		mdfe.setPercursoList(new ArrayList<>());

		ControleMdfe controle = new ControleMdfe();
		controle.setMdfeEdicao(new Mdfes().guardarSilencioso(mdfe));
		MdfeNfe nfe = new MdfeNfe();
		nfe.setChaveNfe(String.format("29%042d", System.nanoTime()));
		nfe.setMdfeCabecalho(controle.getMdfeEdicao());
		controle.getMdfeEdicao().getNfeList().add(controle.salvarMdfeNfe(nfe));
		mdfe = controle.getMdfeEdicao();
		try {
			mdfe = new EnvioMDFeSincrono().enviar(mdfe);
		} finally {
			controle.setMdfeEdicao(new Mdfes().guardarSilencioso(mdfe));
		}
		return controle.getMdfeEdicao();
	}

	private static Transportadora contratante() {
		Transportadora transportadora = new Transportadora();
		transportadora.setNome("Indústria Contratante SA");
		transportadora.setCnpj("11.222.333/0001-81");
		return transportadora;
	}

	private static MdfeCabecalho lido(MdfeCabecalho mdfe) {
		return new Mdfes().porId(mdfe.getId());
	}

	@Test
	void mdfeAutorizadoGuardaChaveProtocoloEXmlEDepoisEEncerrado() throws Exception {
		MdfeCabecalho mdfe = emitir(contratante());

		MdfeCabecalho autorizado = lido(mdfe);
		assertTrue(autorizado.getAutorizada());
		assertTrue(autorizado.getChave().matches("29\\d{42}"), autorizado.getChave());
		assertTrue(autorizado.getChave().contains(cnpj + "58001"));
		String xml = new String(autorizado.getXml(), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<nProt>" + autorizado.getProtocolo() + "</nProt>"));
		assertTrue(xml.contains("</Signature></MDFe>"));
		assertTrue(new File("/opt/GalriVik/mdfe/recebido/" + cnpj + "/autorizado/" + autorizado.getChave() + "-procMDFe.xml").isFile());

		new EncerramentoMdfe().encerrar(autorizado.getChave(), autorizado.getProtocolo(), autorizado,
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

		assertTrue(lido(mdfe).getEncerrada());
		assertTrue(new File("/opt/GalriVik/mdfe/recebido/" + cnpj + "/autorizado/encerramento/" + autorizado.getChave() + "-evEncMDFe.xml").isFile());
	}

	@Test
	void mdfeAutorizadoECanceladoComJustificativaFicaCancelado() throws Exception {
		MdfeCabecalho mdfe = lido(emitir(contratante()));
		Dialogos.limpar();
		Dialogos.aceitarEntradas();

		new CancelarMdfe().cancelar(mdfe.getChave(), mdfe.getProtocolo(), mdfe, "Carga devolvida antes da viagem");

		Dialogos.limpar();
		assertTrue(lido(mdfe).getCancelada());
		assertFalse(Boolean.TRUE.equals(lido(mdfe).getEncerrada()));
	}

	@Test
	void mdfeAutorizadoEAindaAbertoVemNaConsultaDeNaoEncerradas() throws Exception {
		MdfeCabecalho mdfe = lido(emitir(null));

		List<MdfNaoEncerrado> abertos = new ConsultaNaoEncerrados().consultar();

		assertTrue(abertos.stream().anyMatch(m -> m.getChave().equals(mdfe.getChave()) && m.getProtocolo().equals(mdfe.getProtocolo())));
	}

	@Test
	void mdfeAlteradoDepoisDeAssinadoERecusado() throws Exception {
		String url = System.getProperty("sefaz.mdfe.url");
		HttpServer adulterador = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		adulterador.createContext("/", troca -> {
			HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
			conexao.setDoOutput(true);
			conexao.getOutputStream().write(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					.replace("<vCarga>", "<vCarga>1").getBytes(StandardCharsets.UTF_8));
			byte[] resposta = conexao.getInputStream().readAllBytes();
			troca.sendResponseHeaders(200, resposta.length);
			troca.getResponseBody().write(resposta);
			troca.close();
		});
		adulterador.start();
		System.setProperty("sefaz.mdfe.url", "http://127.0.0.1:" + adulterador.getAddress().getPort() + "/mdfe");
		try {
			assertTrue(assertThrows(MdfeException.class, () -> emitir(null)).getMessage().startsWith("Status:297"));
		} finally {
			System.setProperty("sefaz.mdfe.url", url);
			adulterador.stop(0);
		}
	}

	@Test
	void envioAntigoDeVeiculoSemUfAvisaQuemChamou() {
		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca("ABC1234");
		MdfeCabecalho mdfe = new MdfeCabecalho();
		mdfe.setNumero(++numero);
		mdfe.setTipoEmit(TipoEmitEnum.TRANSPORTADOR_CARGA_PROPRIA);
		mdfe.setTipoRodEnum(TipoRodEnum.TRUCK);
		mdfe.setTipoCarEnum(TipoCarEnum.ABERTA);
		mdfe.setUfInicio(Logado.getEmpresa().getEstado());
		mdfe.setCidadeInicio(Logado.getEmpresa().getCidade());
		mdfe.setUfFim(Logado.getEmpresa().getEstado());
		mdfe.setVeiculo(veiculo);
		mdfe.setNomeCondutor("José Motorista");
		mdfe.setCpfCondutor("12345678909");

		assertThrows(NullPointerException.class, () -> new EnvioMDFe_old().enviar(mdfe));
	}

	@Test
	void segundoMdfeNovoComOPrimeiroSalvoENaoAutorizadoRecebeONumeroSeguinte() throws Exception {
		JanelaCadastroMdfe janela = new JanelaCadastroMdfe(null);
		MdfeCabecalho primeiro = Financeiro.<ControleMdfe>campo(janela, "controleMdfe").getMdfeEdicao();
		janela.dispose();
		primeiro.setUfFim(Logado.getEmpresa().getEstado());
		primeiro.setCidadeFim(cidade("2910800"));
		primeiro.setDhemi(new Date());
		new Mdfes().guardarSilencioso(primeiro);

		janela = new JanelaCadastroMdfe(null);
		MdfeCabecalho segundo = Financeiro.<ControleMdfe>campo(janela, "controleMdfe").getMdfeEdicao();
		janela.dispose();

		assertEquals(primeiro.getNumero() + 1, segundo.getNumero());
	}

	@Test
	void mdfeSemContratanteEAutorizado() throws Exception {
		MdfeCabecalho mdfe = emitir(null);

		assertTrue(lido(mdfe).getAutorizada());
	}

	@Test
	void mdfeDeNumeroComCincoDigitosEAutorizadoComChaveDe44Digitos() throws Exception {
		MdfeCabecalho mdfe = lido(emitir(null, 12345));

		assertTrue(mdfe.getAutorizada());
		assertTrue(mdfe.getChave().matches("29\\d{42}"), mdfe.getChave());
		assertEquals(cnpj + "58001" + "000012345" + "1" + "00012345", mdfe.getChave().substring(6, 43));
	}
}
