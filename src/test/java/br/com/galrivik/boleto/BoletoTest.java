package br.com.galrivik.boleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.boleto_old.GerarRemessaBoletosBancoDoBrasil;
import br.com.galrivik.boleto_old.RetornoBancoBrasil;
import br.com.galrivik.controle.Financeiro;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.RotinaBoletoDetalhe;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.panel.PanelBoleto;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.jrimum.texgit.FlatFile;
import org.jrimum.texgit.Record;
import org.jrimum.texgit.Texgit;
import org.junit.jupiter.api.Test;

class BoletoTest {

	private static final String CONVENIO = "1234567";

	/** Menu "Boletos", Gerar remessa: a Banco do Brasil CNAB 400 file, one 400-column line per record, the title's values where the layout puts them. */
	@Test
	void remessaBancoDoBrasilTemLinhasDe400ColunasComOsValoresDoTitulo() throws Exception {
		Financeiro.logar();
		ContaBancaria conta = conta();
		BoletoTitulo comMulta = titulo(conta, Financeiro.cliente("Sacado remessa"), "250.50", null);
		comMulta.setMulta(new BigDecimal("2.00"));
		BoletoTitulo semMulta = titulo(conta, Financeiro.cliente("Sacado remessa"), "80.00", null);

		new GerarRemessaBoletosBancoDoBrasil(Arrays.asList(comMulta, semMulta), conta, conta.getAgencia()).Gerar();

		List<String> linhas = Files.readAllLines(Path.of("/opt/ExemploApp/documentos/REMESSABB" + new SimpleDateFormat("ddMMyyyy").format(new Date())),
				StandardCharsets.UTF_8);
		assertEquals(5, linhas.size());
		for (String linha : linhas) {
			assertEquals(400, linha.length());
		}
		assertTrue(linhas.get(0).startsWith("01REMESSA01COBRANCA"));
		assertEquals("7", linhas.get(1).substring(0, 1));
		assertEquals(CONVENIO + comMulta.getTituloNossoNumero(), linhas.get(1).substring(63, 80));
		assertEquals("0000000025050", linhas.get(1).substring(126, 139));
		assertEquals(new SimpleDateFormat("ddMMyy").format(comMulta.getTituloDataVencimento()), linhas.get(1).substring(120, 126));
		assertEquals("5", linhas.get(2).substring(0, 1));
		assertEquals("0000000008000", linhas.get(3).substring(126, 139));
		assertEquals("9", linhas.get(4).substring(0, 1));
		assertEquals("000005", linhas.get(4).substring(394));
	}

	/** Ler retorno: a title the bank reports paid (command 06) is marked paid and its receivable received; one only registered (02) stays pending. */
	@Test
	void retornoBaixaOTituloPagoERecebeSuaConta() throws Exception {
		Financeiro.logar();
		ContaBancaria conta = conta();
		Cliente cliente = Financeiro.cliente("Sacado retorno");
		ContaReceber cr = Financeiro.contaReceber(cliente, 250.5, 0);
		BoletoTitulo pago = BancoDeTeste.salvar(titulo(conta, cliente, "250.50", cr));
		BoletoTitulo registrado = BancoDeTeste.salvar(titulo(conta, cliente, "80.00", null));

		File layout = File.createTempFile("LayoutRetorno_BBCNAB400", ".txg.xml");
		Files.copy(RetornoBancoBrasil.class.getResourceAsStream("LayoutRetorno_BBCNAB400.txg.xml"), layout.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		FlatFile<Record> retorno = Texgit.createFlatFile(layout);
		Record header = retorno.createRecord("Header");
		header.setValue("IdentificacaoTipoOperacao", "RETORNO");
		header.setValue("DataGravacao", new Date());
		header.setValue("NomeCedente", "EMPRESA DE TESTE");
		header.setValue("SequencialRegistro", 1);
		retorno.addRecord(header);
		retorno.addRecord(transacao(retorno, pago, 6, 2));
		retorno.addRecord(transacao(retorno, registrado, 2, 3));
		Record trailer = retorno.createRecord("Trailler");
		trailer.setValue("CobrancaSimplesQuantidadeTitulos", 2);
		trailer.setValue("CobrancaSimplesValorTotal", new BigDecimal("330.50"));
		trailer.setValue("SequencialRegistro", 4);
		retorno.addRecord(trailer);
		File arquivo = File.createTempFile("retorno", ".ret");
		Files.write(arquivo.toPath(), retorno.write(), StandardCharsets.UTF_8);

		new RetornoBancoBrasil().carregarArquivo(arquivo);

		assertEquals(StatusBoleto.PAGO, Financeiro.ler(BoletoTitulo.class, pago.getId()).getStatusBoleto());
		ContaReceber recebida = Financeiro.ler(ContaReceber.class, cr.getId());
		assertTrue(recebida.getQuitada());
		assertEquals(0.0, recebida.getValorDevido(), 0.001);
		assertEquals(250.5, Financeiro.caixasDa(cr).get(0).getValor(), 0.001);
		BoletoTitulo lido = Financeiro.ler(BoletoTitulo.class, registrado.getId());
		assertEquals(StatusBoleto.PENDENTE, lido.getStatusBoleto());
		assertTrue(lido.getConfirmacaoEntradaBoletoBanco());
	}

	/** Gerar boleto (PanelBoleto): the title's PDF is written to the documents folder. */
	@Test
	void gerarBoletoEscreveOPdfDoTitulo() throws Exception {
		Empresa empresa = Financeiro.logar();
		empresa.setCnpj("11.222.333/0001-81");
		empresa.setEndereco("Rua do Comércio");
		empresa.setEnderecoNumero("10");
		empresa.setBairro("Centro");
		empresa.setCep("40000-000");
		empresa.setCidade(BancoDeTeste.primeiro(Cidade.class));
		empresa.setEstado(BancoDeTeste.primeiro(Estado.class));
		empresa.setMultaBoleto(new BigDecimal("2"));
		empresa.setJurosDiaBoleto(new BigDecimal("0.033"));
		Files.createDirectories(Path.of("/opt/GalriVik/documentos"));
		BoletoTitulo titulo = titulo(conta(), Financeiro.cliente("Sacado pdf"), "250.00", null);

		File pdf = new GerarBoleto().gerar(titulo, null);

		assertTrue(pdf != null, Dialogos.mensagens().toString());
		assertTrue(pdf.getName().contains(titulo.getTituloNossoNumero()));
		byte[] conteudo = Files.readAllBytes(pdf.toPath());
		assertTrue(conteudo.length > 1000);
		assertEquals("%PDF", new String(conteudo, 0, 4, StandardCharsets.ISO_8859_1));
		assertFalse(Files.exists(Path.of("LayoutRemessa_BBCNAB400.txg.xml")));
	}

	/** Executar rotina (PanelBoleto): an inactive client of the routine gets no receivable nor boleto; the active one gets both. */
	@Test
	void rotinaNaoCobraClienteInativo() throws Exception {
		Financeiro.logar();
		Cliente inativo = Financeiro.cliente("Sacado inativo");
		inativo.setAtivo(false);
		inativo = BancoDeTeste.salvar(inativo);
		Cliente ativo = Financeiro.cliente("Sacado ativo");
		ativo.setAtivo(true);
		ativo.setTipoPessoa(TipoPassoa.FISICA);
		ativo.setCpf("123.456.789-09");
		ativo = BancoDeTeste.salvar(ativo);
		RotinaBoletoCabecalho rotina = new RotinaBoletoCabecalho();
		rotina.setContaBancaria(conta());
		rotina.setSemanal(true);
		rotina.setMensal(false);
		rotina.setAnual(false);
		rotina.setDiasVencimentoSemana(7);
		for (Cliente cliente : Arrays.asList(inativo, ativo)) {
			RotinaBoletoDetalhe detalhe = new RotinaBoletoDetalhe();
			detalhe.setCliente(cliente);
			detalhe.setValor(90.0);
			rotina.getRotinaBoletoDetalheList().add(detalhe);
		}

		Financeiro.chamar(new PanelBoleto(), "acaoRotina", rotina);

		Long idAtivo = ativo.getId();
		Financeiro.esperar(() -> !doCliente(BoletoTitulo.class, idAtivo).isEmpty());
		assertEquals(1, doCliente(ContaReceber.class, idAtivo).size(), Dialogos.mensagens().toString());
		assertTrue(doCliente(ContaReceber.class, inativo.getId()).isEmpty());
		assertTrue(doCliente(BoletoTitulo.class, inativo.getId()).isEmpty());
	}

	private static <T> List<T> doCliente(Class<T> tipo, Long clienteId) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from " + tipo.getSimpleName() + " where cliente.id = :id", tipo).setParameter("id", clienteId).list();
		}
	}

	private static ContaBancaria conta() {
		return Financeiro.contaBancaria(Financeiro.banco("Banco boleto"), Financeiro.agencia(Financeiro.banco("Banco boleto")), "98765", true);
	}

	private static BoletoTitulo titulo(ContaBancaria conta, Cliente cliente, String valor, ContaReceber cr) {
		cliente.setTipoPessoa(TipoPassoa.FISICA);
		cliente.setCpf("123.456.789-09");
		cliente.setEndereco("Rua das Flores");
		cliente.setEnderecoNumero("25");
		cliente.setBairro("Jardim");
		cliente.setCep("40000-100");
		cliente.setCidadeId(BancoDeTeste.primeiro(Cidade.class));
		cliente.setEstado(BancoDeTeste.primeiro(Estado.class));
		BoletoTitulo titulo = new BoletoTitulo();
		titulo.setCliente(BancoDeTeste.salvar(cliente));
		titulo.setContaBancaria(conta);
		titulo.setContaReceber(cr);
		titulo.setTituloNossoNumero(String.format("%010d", System.nanoTime() % 10000000000L));
		titulo.setTituloNossoNumeroDigito("1");
		titulo.setTituloNumeroDocumento("DOC" + System.nanoTime() % 10000);
		titulo.setTituloValor(new BigDecimal(valor));
		titulo.setTituloDataDocumento(new Date());
		titulo.setTituloDataVencimento(Financeiro.dias(30));
		titulo.setTituloDataMultaJuros(Financeiro.dias(31));
		titulo.setStatusBoleto(StatusBoleto.PENDENTE);
		titulo.setEmpresa(Logado.getEmpresa());
		return titulo;
	}

	private static Record transacao(FlatFile<Record> retorno, BoletoTitulo titulo, int comando, int sequencial) {
		Record t = retorno.createRecord("TransacaoTitulo");
		t.setValue("NossoNumero", CONVENIO + titulo.getTituloNossoNumero());
		t.setValue("Comando", comando);
		t.setValue("DataLiquidacao", new Date());
		t.setValue("DataVencimento", titulo.getTituloDataVencimento());
		t.setValue("DataCredito", new Date());
		t.setValue("ValorTitulo", titulo.getTituloValor());
		t.setValue("ValorRecebido", titulo.getTituloValor());
		t.setValue("SequencialRegistro", sequencial);
		return t;
	}
}
