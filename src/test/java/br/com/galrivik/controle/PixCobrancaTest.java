package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaCadastroFormaPagamento;
import br.com.galrivik.view.janela.JanelaCadastroPix;
import br.com.galrivik.viewDialog.BuscaCredenciaisCobranca;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.security.KeyStore;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.EfiStandIn;

/** PIX, Cobranças and their credentials against the Efí stand-in, which keeps every charge unpaid until the test pays it. */
class PixCobrancaTest {

	private static HttpServer efi;
	private static String endereco;

	@BeforeAll
	static void iniciarEfi() throws Exception {
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		efi = EfiStandIn.start(porta);
		endereco = "http://127.0.0.1:" + porta;
		System.setProperty("servidor.efi", endereco);
	}

	@AfterAll
	static void pararEfi() {
		efi.stop(0);
	}

	/**
	 * Menu "PIX" (and Credenciais PIX): a charge made with saved credentials has a txid and a QR
	 * code and stays unpaid; once paid, the program's payment check sees it and stores it paid.
	 */
	@Test
	void pixCriadoFicaPendenteAtePagoEDepoisEQuitado() throws Exception {
		Financeiro.logar();
		ControleCredenciaisPix credenciais = new ControleCredenciaisPix();
		CredenciaisPix credencial = new CredenciaisPix();
		credencial.setNome("Pix loja " + System.nanoTime());
		credencial.setClientId("Client_Id_" + System.nanoTime());
		credencial.setClientSecret("Client_Secret_teste");
		credencial.setCertificado(certificado());
		credencial.setSandbox(true);
		credenciais.setCredenciaisPixEdicao(credencial);
		credenciais.salvar();
		credenciais.getCredenciaisPixFilter().setNome(credencial.getNome());
		credenciais.localizar();
		assertEquals(1, credenciais.getCredenciaisPixList().size());

		ControlePix controlePix = new ControlePix();
		Pix pix = new Pix();
		pix.setCredenciaisPix(credenciais.getCredenciaisPixList().get(0));
		pix.setDataCriacao(new Date());
		pix.setEmpresa(Logado.getEmpresa());
		pix.setExpiracao("3600");
		pix.setValor(10.5);
		pix.setStatus("ATIVA");
		pix = controlePix.criarPix(pix);
		assertNotNull(pix.getTxId());
		assertNotNull(pix.getChave());
		assertEquals(500, ImageIO.read(controlePix.buscarQrCode(pix)).getWidth());
		pix = controlePix.getPixs().guardarSemConfirmacao(pix);

		controlePix.setTotalTimeLimit(1);
		pix = controlePix.verificarPagamento(pix);
		assertFalse(pix.isQuitado());
		assertEquals("ATIVA", controlePix.consultaStatus(pix));

		pagar("/standin/pix/" + pix.getTxId() + "/pagar");
		controlePix.setTotalTimeLimit(30000);
		pix = controlePix.verificarPagamento(pix);
		assertTrue(pix.isQuitado());
		Pix lido = Financeiro.ler(Pix.class, pix.getId());
		assertTrue(lido.isQuitado());
		assertEquals("CONCLUIDA", lido.getStatus());
	}

	/**
	 * Menu "Cobranças" (and Credenciais Cobrança): a sale's receivable gets a boleto charge; the
	 * status update leaves it waiting until it is paid, then marks it paid and receives the
	 * receivable in the cash.
	 */
	@Test
	void cobrancaPagaReceberAContaNaAtualizacao() throws Exception {
		Financeiro.logar();
		ControleCredenciaisCobranca credenciais = new ControleCredenciaisCobranca();
		CredenciaisCobranca credencial = new CredenciaisCobranca();
		credencial.setNome("Cobrança loja " + System.nanoTime());
		credencial.setClientId("Client_Id_" + System.nanoTime());
		credencial.setClientSecret("Client_Secret_teste");
		credencial.setCertificado(certificado());
		credencial.setSandbox(true);
		credenciais.setCredenciaisCobrancaEdicao(credencial);
		credenciais.salvar();
		credenciais.getCredenciaisCobrancaFilter().setNome(credencial.getNome());
		credenciais.localizar();

		FormaPagamento forma = new FormaPagamento();
		forma.setNome("Boleto Efí " + System.nanoTime());
		forma.setCredenciaisCobranca(credenciais.getCredenciaisCobrancaList().get(0));
		forma.setEmpresa(Logado.getEmpresa());
		Cliente cliente = Financeiro.cliente("Cliente cobrança");
		cliente.setTipoPessoa(TipoPassoa.FISICA);
		cliente.setCpf("123.456.789-09");
		cliente = BancoDeTeste.salvar(cliente);
		VendaCabecalho venda = new VendaCabecalho();
		venda.setCodVenda(System.nanoTime() % 1000000);
		venda.setCliente(cliente);
		venda.setFormaPagamento(BancoDeTeste.salvar(forma));
		venda.setUsuario(Logado.getUsuario());
		venda.setEmpresa(Logado.getEmpresa());
		venda = BancoDeTeste.salvar(venda);
		ContaReceber cr = Financeiro.contaReceber(cliente, 120.0, -30);
		cr.setVendaCabecalho(venda);
		cr = BancoDeTeste.salvar(cr);

		ControleVenda controleVenda = new ControleVenda();
		controleVenda.setVendaCabecalho(venda);
		controleVenda.criarCobrancasVendaFinalizada();
		Cobranca cobranca = Financeiro.ler(ContaReceber.class, cr.getId()).getCobranca();
		assertNotNull(cobranca.getChargeId());

		ControleCobranca controleCobranca = new ControleCobranca();
		controleCobranca.atualizarCobrancasBackEnd();
		assertEquals("waiting", Financeiro.ler(Cobranca.class, cobranca.getId()).getStatus());
		assertFalse(Financeiro.ler(ContaReceber.class, cr.getId()).getQuitada());

		pagar("/standin/charge/" + cobranca.getChargeId() + "/pagar");
		controleCobranca.atualizarCobrancasBackEnd();

		Cobranca paga = Financeiro.ler(Cobranca.class, cobranca.getId());
		assertEquals("paid", paga.getStatus());
		assertTrue(paga.isQuitado());
		ContaReceber recebida = Financeiro.ler(ContaReceber.class, cr.getId());
		assertTrue(recebida.getQuitada());
		assertEquals(0.0, recebida.getValorDevido(), 0.001);
		List<Caixa> caixas = Financeiro.caixasDa(cr);
		assertEquals(1, caixas.size());
		assertEquals(120.0, caixas.get(0).getValor(), 0.001);
	}

	/** Financeiro > PIX > Novo: the charge made by the window is stored with its QR code, shown while it waits. */
	@Test
	void pixNovoDaJanelaGuardaEMostraOQrCode() throws Exception {
		CenarioVenda cenario = new CenarioVenda();
		try {
			CredenciaisPix credencial = new CredenciaisPix();
			credencial.setNome("Pix janela");
			credencial.setClientId("Client_Id_" + System.nanoTime());
			credencial.setClientSecret("Client_Secret_teste");
			credencial.setCertificado(certificado());
			credencial.setEmpresa(cenario.empresa);
			credencial = BancoDeTeste.salvar(credencial);
			JanelaCadastroPix janela = new JanelaCadastroPix(null, true);
			Financeiro.<JComboBox<?>>campo(janela, "cbCredenciais").setSelectedItem(credencial);
			Financeiro.<JTextField>campo(janela, "tfValor").setText("12,30");
			Financeiro.chamar(janela, "botaoSalvar");
			janela.dispose();

			Pix pix = Financeiro.ler(Pix.class, Financeiro.<ControlePix>campo(janela, "controlePix").getPixEdicao().getId());
			assertNotNull(pix.getQrCode());
			assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("Chave: " + pix.getChave() + "\nTXid: " + pix.getTxId())),
					Dialogos.mensagens().toString());
		} finally {
			cenario.restaurar();
		}
	}

	/**
	 * Formas de pagamento: "Gerar cobrança" with the credentials chosen in their picker, saved by
	 * the window, is what the PDV reads to make the sale's charges at Efí.
	 */
	@Test
	void formaSalvaComCobrancaGeraACobrancaDaVenda() throws Exception {
		CenarioVenda cenario = new CenarioVenda();
		try {
			CredenciaisCobranca credencial = new CredenciaisCobranca();
			credencial.setNome("Cobrança janela");
			credencial.setClientId("Client_Id_" + System.nanoTime());
			credencial.setClientSecret("Client_Secret_teste");
			credencial.setCertificado(certificado());
			credencial.setEmpresa(cenario.empresa);
			CredenciaisCobranca salva = BancoDeTeste.salvar(credencial);
			JanelaCadastroFormaPagamento janela = new JanelaCadastroFormaPagamento(null);
			Financeiro.<JTextField>campo(janela, "tfNome").setText("Boleto Efí");
			Financeiro.<JCheckBox>campo(janela, "ckGerarCobranca").setSelected(true);
			Dialogos.preencher(BuscaCredenciaisCobranca.class, w -> {
				((BuscaCredenciaisCobranca) w).getCredenciaisCobrancasSelecionadosList().add(salva);
				w.dispose();
			});
			Financeiro.chamar(janela, "buscarCredenciaisCobranca");
			// Blank numbers are refused: the PDV and the sync read them as numbers.
			Financeiro.chamar(janela, "botaoSalvar");
			assertNull(Financeiro.<ControleFormaPagamento>campo(janela, "controleFormaPagamento").getFormaPagamentoEdicao().getId());
			Financeiro.<JTextField>campo(janela, "tfNumeroParcelas").setText("1");
			Financeiro.<JTextField>campo(janela, "tfNumeroDiasPrimeiraParcela").setText("30");
			Financeiro.<JTextField>campo(janela, "tfNumeroDias").setText("30");
			Financeiro.chamar(janela, "botaoSalvar");
			janela.dispose();

			ControleVenda controleVenda = new ControleVenda();
			VendaCabecalho venda = controleVenda.getVendaCabecalho();
			venda.setFormaPagamento(Financeiro.<ControleFormaPagamento>campo(janela, "controleFormaPagamento").getFormaPagamentoEdicao());
			assertTrue(venda.getFormaPagamento().getGerarCobranca());
			Cliente cliente = cenario.cliente("Cliente janela", null);
			cliente.setCpf("123.456.789-09");
			venda.setCliente(BancoDeTeste.salvar(cliente));
			venda.setCodVenda(System.nanoTime() % 1000000);
			controleVenda.setVendaCabecalho(BancoDeTeste.salvar(venda));
			ContaReceber cr = Financeiro.contaReceber(venda.getCliente(), 80.0, -30);
			cr.setVendaCabecalho(controleVenda.getVendaCabecalho());
			cr = BancoDeTeste.salvar(cr);
			controleVenda.criarCobrancasVendaFinalizada();
			assertEquals("waiting", Financeiro.ler(ContaReceber.class, cr.getId()).getCobranca().getStatus(), Dialogos.mensagens().toString());
		} finally {
			cenario.restaurar();
		}
	}

	/** Formas de pagamento, picker of charge credentials: the name typed in "Localizar" narrows the list to the credentials with that name. */
	@Test
	void buscaDeCredenciaisListaSoAsDoNomeDigitado() throws Exception {
		Financeiro.logar();
		String alvo = "Zz alvo " + System.nanoTime();
		for (String nome : new String[] { "Aa outra " + System.nanoTime(), alvo }) {
			CredenciaisCobranca credencial = new CredenciaisCobranca();
			credencial.setNome(nome);
			credencial.setEmpresa(Logado.getEmpresa());
			BancoDeTeste.salvar(credencial);
		}
		BuscaCredenciaisCobranca busca = new BuscaCredenciaisCobranca(false);
		JTable tabela = Financeiro.campo(busca, "table");

		Financeiro.chamar(busca, "pesquisar", alvo);

		// Rows come ordered by name, so once the searched one is listed every other would be too.
		Financeiro.esperar(() -> tabela.getRowCount() > 0 && tabela.getValueAt(tabela.getRowCount() - 1, 1).equals(alvo));
		assertEquals(1, tabela.getRowCount());
		busca.dispose();
	}

	private static void pagar(String caminho) throws Exception {
		HttpURLConnection conexao = (HttpURLConnection) new URL(endereco + caminho).openConnection();
		conexao.setRequestMethod("POST");
		assertEquals(200, conexao.getResponseCode());
		conexao.disconnect();
	}

	/** An empty PKCS#12 store, as the credential screen stores the uploaded .p12 file. */
	private static byte[] certificado() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		ks.store(saida, new char[0]);
		return saida.toByteArray();
	}
}
