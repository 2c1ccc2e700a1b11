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
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.ModeloTablePesquisaContaReceber;
import br.com.galrivik.model.RenegociacaoCabecalho;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelContasReceber;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.view.janela.JanelaRenegociarContaReceber;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

class ContasReceberTest {

	/**
	 * Menu "Contas a receber": an overdue account received in full (PanelContasReceber.receberContas)
	 * is settled with the interest and fine the list showed, in one cash entry of the chosen flow.
	 */
	@Test
	void receberContaAtrasadaQuitaComJurosEMultaNoCaixa() {
		Empresa empresa = Financeiro.logar();
		empresa.setJurosAtrazo(0.5);
		empresa.setMultaAtrazo(2.0);
		ContaReceber cr = Financeiro.contaReceber(Financeiro.cliente("Cliente atrasado"), 200.0, 10);
		FluxoCaixa fluxo = Financeiro.fluxo("Recebimentos", TipoFluxoCaixa.RECEITAS);

		TableModelContasReceber tabela = new TableModelContasReceber();
		tabela.addContaReceber(Financeiro.ler(ContaReceber.class, cr.getId()));
		assertEquals(10, tabela.getValueAt(0, 4));
		assertEquals("R$ " + String.format("%.2f", 10.0), tabela.getValueAt(0, 6));
		assertEquals("R$ " + String.format("%.2f", 2.0), tabela.getValueAt(0, 7));

		Dialogos.responder(false);
		new ControleContasReceber().quitarContaReceberSelecionados(new ArrayList<>(Arrays.asList(tabela.getContaReceber(0))), null, fluxo,
				true, new Date(), null);

		ContaReceber quitada = Financeiro.ler(ContaReceber.class, cr.getId());
		assertTrue(quitada.getQuitada());
		assertEquals(0.0, quitada.getValorDevido(), 0.001);
		assertNotNull(quitada.getDataPagamento());
		List<Caixa> caixas = Financeiro.caixasDa(cr);
		assertEquals(1, caixas.size());
		assertEquals(212.0, caixas.get(0).getValor(), 0.001);
		assertEquals(fluxo.getId(), caixas.get(0).getFluxoCaixa().getId());
	}

	/** Contas a receber in table layout "Modelo 5", which has no fine column: an overdue account's total holds its fine. */
	@Test
	void modelo5SomaAMultaNoTotalDaContaAtrasada() {
		Empresa empresa = Financeiro.logar();
		empresa.setJurosAtrazo(0.5);
		empresa.setMultaAtrazo(2.0);
		ContaReceber cr = Financeiro.contaReceber(Financeiro.cliente("Cliente modelo 5"), 200.0, 10);
		empresa.setModeloTablePesquisaContaReceber(ModeloTablePesquisaContaReceber.MODELO_5);
		try {
			TableModelContasReceber tabela = new TableModelContasReceber();
			tabela.addContaReceber(Financeiro.ler(ContaReceber.class, cr.getId()));
			for (int coluna = 0; coluna < tabela.getColumnCount() - 1; coluna++) {
				tabela.getValueAt(0, coluna);
			}
			assertEquals("R$ " + String.format("%.2f", 212.0), tabela.getValueAt(0, 10));
		} finally {
			empresa.setModeloTablePesquisaContaReceber(null);
		}
	}

	/** A smaller amount is spent in list order: the first account is settled, the second keeps its balance. */
	@Test
	void receberParteQuitaAPrimeiraEDeixaOSaldoNaSegunda() {
		Financeiro.logar();
		Cliente cliente = Financeiro.cliente("Cliente parcial");
		ContaReceber primeira = Financeiro.contaReceber(cliente, 100.0, 0);
		ContaReceber segunda = Financeiro.contaReceber(cliente, 80.0, 0);

		Dialogos.responder(false);
		new ControleContasReceber().quitarContaReceberSelecionados(new ArrayList<>(Arrays.asList(primeira, segunda)), 150.0,
				Financeiro.fluxo("Parcial", TipoFluxoCaixa.RECEITAS), false, new Date(), null);

		assertTrue(Financeiro.ler(ContaReceber.class, primeira.getId()).getQuitada());
		ContaReceber aberta = Financeiro.ler(ContaReceber.class, segunda.getId());
		assertFalse(aberta.getQuitada());
		assertEquals(30.0, aberta.getValorDevido(), 0.001);
		assertEquals(100.0, Financeiro.caixasDa(primeira).get(0).getValor(), 0.001);
		assertEquals(50.0, Financeiro.caixasDa(segunda).get(0).getValor(), 0.001);
	}

	/**
	 * A part paid on an overdue account folds its interest and fine into the balance, so receiving the rest charges
	 * them no more: 212 owed, 100 paid, the remaining 112 is received as 112.
	 */
	@Test
	void receberParteDeContaAtrasadaNaoCobraJurosEMultaDeNovo() {
		Empresa empresa = Financeiro.logar();
		empresa.setJurosAtrazo(0.5);
		empresa.setMultaAtrazo(2.0);
		ContaReceber cr = Financeiro.contaReceber(Financeiro.cliente("Cliente parte atrasada"), 200.0, 10);
		FluxoCaixa fluxo = Financeiro.fluxo("Parte atrasada", TipoFluxoCaixa.RECEITAS);
		TableModelContasReceber tabela = new TableModelContasReceber();
		tabela.addContaReceber(Financeiro.ler(ContaReceber.class, cr.getId()));
		for (int coluna = 0; coluna < tabela.getColumnCount() - 1; coluna++) {
			tabela.getValueAt(0, coluna);
		}
		assertEquals("R$ " + String.format("%.2f", 212.0), tabela.getValueAt(0, 8));

		Dialogos.responder(false);
		ControleContasReceber controle = new ControleContasReceber();
		controle.quitarContaReceberSelecionados(new ArrayList<>(Arrays.asList(tabela.getContaReceber(0))), 100.0, fluxo, true, new Date(), null);
		assertEquals(112.0, Financeiro.ler(ContaReceber.class, cr.getId()).getValorDevido(), 0.001);
		controle.quitarContaReceberSelecionados(new ArrayList<>(Arrays.asList(Financeiro.ler(ContaReceber.class, cr.getId()))), null, fluxo, true,
				new Date(), null);

		assertTrue(Financeiro.ler(ContaReceber.class, cr.getId()).getQuitada());
		assertEquals(112.0, Financeiro.caixasDa(cr).get(1).getValor(), 0.001);
	}

	/**
	 * "Somente uma conta a receber por dia por cliente" (ControleContasReceber.salvar): another client's conta on a day
	 * already taken, and a conta saved again on its own day, are both saved. The check reads the web database, which the
	 * sync keeps equal to the local one; here the local database stands for it.
	 */
	@Test
	void umaContaPorDiaSoBarraOMesmoClienteEmOutraConta() {
		Financeiro.logar();
		ContaReceber deA = Financeiro.contaReceber(Financeiro.cliente("Cliente A do dia"), 30.0, 0);
		Logado.getEmpresa().setSomenteUmaContaReceberDiaCliente(true);
		HibernateUtilWeb.setSessionFactory(HibernateUtilLocal.getSessionFactory());
		ContaReceber deB = new ContaReceber();
		try {
			deB.setCliente(Financeiro.cliente("Cliente B do dia"));
			deB.setVencimento(deA.getVencimento());
			deB.setValorDocumento(45.0);
			deB.setValorDevido(45.0);
			ControleContasReceber controle = new ControleContasReceber();
			controle.setContaReceberEdicao(deB);
			controle.salvar();
			deA.setValorDevido(25.0);
			controle.setContaReceberEdicao(deA);
			controle.salvar();
		} finally {
			HibernateUtilWeb.setSessionFactory(null);
			Logado.getEmpresa().setSomenteUmaContaReceberDiaCliente(false);
		}

		assertNotNull(deB.getId(), Dialogos.mensagens().toString());
		assertEquals(45.0, Financeiro.ler(ContaReceber.class, deB.getId()).getValorDevido(), 0.001);
		assertEquals(25.0, Financeiro.ler(ContaReceber.class, deA.getId()).getValorDevido(), 0.001);
	}

	/** Abater (JanelaCadastroContaReceber): an amount as large as the debt is refused and nothing is recorded. */
	@Test
	void abaterValorIgualAoDevidoERecusado() {
		Financeiro.logar();
		ContaReceber cr = Financeiro.contaReceber(Financeiro.cliente("Cliente abater"), 80.0, 0);
		ControleContasReceber controle = new ControleContasReceber();
		controle.setContaReceberEdicao(cr);

		controle.abaterValorContaReceber(80.0, Financeiro.fluxo("Abater", TipoFluxoCaixa.RECEITAS), null);

		assertEquals(80.0, Financeiro.ler(ContaReceber.class, cr.getId()).getValorDevido(), 0.001);
		assertTrue(Financeiro.caixasDa(cr).isEmpty());
		assertTrue(Dialogos.mensagens().get(0).contains("maior que o valor devido"));
	}

	/** BaixaAutomaticaContaReceber (at start): due accounts of a sale paid in an automatic form are received at 06:00 of their due day. */
	@Test
	void baixaAutomaticaRecebeSoAsVencidasDeFormaAutomatica() {
		Financeiro.logar();
		FormaPagamento forma = new FormaPagamento();
		forma.setNome("Débito automático " + System.nanoTime());
		forma.setReceberAuto(true);
		forma.setEmpresa(Logado.getEmpresa());
		VendaCabecalho venda = new VendaCabecalho();
		venda.setFormaPagamento(BancoDeTeste.salvar(forma));
		venda.setUsuario(Logado.getUsuario());
		venda.setEmpresa(Logado.getEmpresa());
		venda = BancoDeTeste.salvar(venda);
		Cliente cliente = Financeiro.cliente("Cliente automático");
		ContaReceber vencida = Financeiro.contaReceber(cliente, 60.0, 2);
		ContaReceber aVencer = Financeiro.contaReceber(cliente, 40.0, -5);
		for (ContaReceber cr : Arrays.asList(vencida, aVencer)) {
			cr.setVendaCabecalho(venda);
			BancoDeTeste.salvar(cr);
		}

		new BaixaAutomaticaContaReceber().acao();

		ContaReceber recebida = Financeiro.ler(ContaReceber.class, vencida.getId());
		assertTrue(recebida.getQuitada());
		assertEquals(0.0, recebida.getValorDevido(), 0.001);
		Caixa caixa = Financeiro.caixasDa(vencida).get(0);
		assertEquals(60.0, caixa.getValor(), 0.001);
		Calendar hora = Calendar.getInstance();
		hora.setTime(caixa.getData());
		assertEquals(6, hora.get(Calendar.HOUR_OF_DAY));
		assertFalse(Financeiro.ler(ContaReceber.class, aVencer.getId()).getQuitada());
		assertTrue(Financeiro.caixasDa(aVencer).isEmpty());
	}

	/**
	 * Renegociar (JanelaRenegociarContaReceber): the old accounts are settled and the form's instalments, less the
	 * discount, replace them; the new instalments' total is their sum.
	 */
	@Test
	void renegociarQuitaAsContasECriaAsParcelasDaForma() throws Exception {
		Financeiro.logar();
		Cliente cliente = Financeiro.cliente("Cliente renegociado");
		ContaReceber primeira = Financeiro.contaReceber(cliente, 100.0, 0);
		ContaReceber segunda = Financeiro.contaReceber(cliente, 50.0, 0);
		FormaPagamento forma = tresVezes();
		JanelaRenegociarContaReceber janela = renegociar(primeira, segunda);
		ControleRenegociacaoContasReceber controle = Financeiro.campo(janela, "controleRenegociacaoContasReceber");
		controle.getRenegociacaoCabecalhoEdicao().setValorDesconto(6.0);
		Financeiro.<JComboBox<?>>campo(janela, "cbFormaPagamento").setSelectedItem(forma);
		assertEquals("144.00", Financeiro.<JTextField>campo(janela, "tfValorTotalNovasParcelas").getText());
		Dialogos.responder(true);
		Financeiro.chamar(janela, "botaoSalvar");
		RenegociacaoCabecalho renegociacao = controle.getRenegociacaoCabecalhoEdicao();
		janela.dispose();

		assertNotNull(renegociacao.getId());
		for (ContaReceber antiga : Arrays.asList(primeira, segunda)) {
			ContaReceber lida = Financeiro.ler(ContaReceber.class, antiga.getId());
			assertTrue(lida.getQuitada());
			assertEquals(renegociacao.getId(), lida.getContaRenegociadaCabecalho().getId());
		}
		List<ContaReceber> parcelas;
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			parcelas = session.createQuery("from ContaReceber where novaRenegociadaCabecalho.id = :id order by vencimento", ContaReceber.class)
					.setParameter("id", renegociacao.getId()).list();
		}
		assertEquals(3, parcelas.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(48.0, parcelas.get(i).getValorDevido(), 0.001);
			assertEquals(cliente.getId(), parcelas.get(i).getCliente().getId());
			assertFalse(parcelas.get(i).getQuitada());
			assertNull(parcelas.get(i).getDataPagamento());
		}
		Calendar primeiroVencimento = Calendar.getInstance();
		primeiroVencimento.setTime(parcelas.get(0).getVencimento());
		Calendar esperado = Calendar.getInstance();
		esperado.add(Calendar.DAY_OF_MONTH, 30);
		assertEquals(esperado.get(Calendar.DAY_OF_YEAR), primeiroVencimento.get(Calendar.DAY_OF_YEAR));
	}

	/** Renegociar: a discount typed after the form is chosen (its focusLost) rebuilds the form's instalments. */
	@Test
	void renegociarDescontoDigitadoDepoisDaFormaRefazAsParcelas() throws Exception {
		Financeiro.logar();
		Cliente cliente = Financeiro.cliente("Cliente desconto depois");
		ContaReceber primeira = Financeiro.contaReceber(cliente, 35.0, 0);
		ContaReceber segunda = Financeiro.contaReceber(cliente, 25.0, 0);
		FormaPagamento forma = tresVezes();
		JanelaRenegociarContaReceber janela = renegociar(primeira, segunda);
		ControleRenegociacaoContasReceber controle = Financeiro.campo(janela, "controleRenegociacaoContasReceber");
		Financeiro.<JComboBox<?>>campo(janela, "cbFormaPagamento").setSelectedItem(forma);
		JTextField desconto = Financeiro.campo(janela, "tfDesconto");
		desconto.setText("6,00");
		for (FocusListener l : desconto.getFocusListeners()) {
			l.focusLost(new FocusEvent(desconto, FocusEvent.FOCUS_LOST));
		}
		List<ContaReceber> parcelas = controle.getRenegociacaoCabecalhoEdicao().getContasNovasRenegociadasList();
		janela.dispose();

		assertEquals(3, parcelas.size());
		assertEquals(54.0, parcelas.stream().mapToDouble(ContaReceber::getValorDevido).sum(), 0.001);
	}

	private static FormaPagamento tresVezes() throws Exception {
		FormaPagamento forma = new FormaPagamento();
		forma.setNome("Três vezes " + System.nanoTime());
		forma.setNumeroParcelas(3);
		forma.setNumeroDiasPrimeiraParcela(30);
		forma.setNumeroDias(30);
		forma.setEmpresa(Logado.getEmpresa());
		return BancoDeTeste.salvar(forma);
	}

	private static JanelaRenegociarContaReceber renegociar(ContaReceber primeira, ContaReceber segunda) throws Exception {
		return new JanelaRenegociarContaReceber(null,
				new ArrayList<>(Arrays.asList(Financeiro.ler(ContaReceber.class, primeira.getId()), Financeiro.ler(ContaReceber.class, segunda.getId()))));
	}
}
