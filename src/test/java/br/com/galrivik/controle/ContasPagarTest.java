package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.objeto.MultiplasContasPagar;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.janela.JanelaCadastroContasPagar;

import java.util.Date;
import java.util.List;

import javax.swing.JTextField;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

class ContasPagarTest {

	/** Menu "Contas a pagar": the selected accounts paid at once (PanelContasPagar.quitarConta), each by a withdrawal from the flow. */
	@Test
	void pagarContasSelecionadasRetiraDoFluxoEQuitaCadaUma() {
		Financeiro.logar();
		FluxoCaixa fluxo = Financeiro.fluxo("Despesas", TipoFluxoCaixa.DESPESAS);
		ContaPagar luz = conta("Luz", 100.0);
		ContaPagar agua = conta("Água", 50.5);

		ControleContasPagar controle = new ControleContasPagar();
		for (ContaPagar cp : new ContaPagar[] { luz, agua }) {
			controle.setContaPagarEdicao(cp);
			controle.criarCaixa(cp, cp.getValor() * -1, fluxo, new Date(), null);
			controle.quitarContaPagarSemConfirmacao();
		}

		for (ContaPagar cp : new ContaPagar[] { luz, agua }) {
			ContaPagar paga = Financeiro.ler(ContaPagar.class, cp.getId());
			assertTrue(paga.getPago());
			assertEquals(0.0, paga.getValor(), 0.001);
			assertNotNull(paga.getDataPagamento());
			List<Caixa> caixas = caixasDa(cp);
			assertEquals(1, caixas.size());
			assertEquals(-cp.getValorDocumento(), caixas.get(0).getValor(), 0.001);
			assertTrue(caixas.get(0).getRetirada());
			assertEquals(fluxo.getId(), caixas.get(0).getFluxoCaixa().getId());
		}
	}

	/** Multiplas contas (JanelaCadastroContasPagar): each instalment is saved once as an account of its own value and due date. */
	@Test
	void parcelasViramUmaContaCadaComSeuValorEVencimento() throws Exception {
		Financeiro.logar();
		String nome = "Aluguel " + System.nanoTime();
		JanelaCadastroContasPagar janela = new JanelaCadastroContasPagar(null);
		Financeiro.<JTextField>campo(janela, "tfDescricao").setText(nome);
		List<MultiplasContasPagar> parcelas = Financeiro.campo(janela, "multiplasContasPagarList");
		parcelas.add(parcela(70.0, 30));
		parcelas.add(parcela(50.0, 60));
		Dialogos.responder(true);
		Financeiro.chamar(janela, "botaoSalvar");
		// Saved again (F10 twice): the instalments are not saved a second time.
		Dialogos.responder(true);
		Financeiro.chamar(janela, "botaoSalvar");
		janela.dispose();

		List<ContaPagar> contas = porNome(nome);
		assertEquals(2, contas.size());
		assertEquals(70.0, contas.get(0).getValor(), 0.001);
		assertEquals(50.0, contas.get(1).getValor(), 0.001);
		assertEquals(50.0, contas.get(1).getValorDocumento(), 0.001);
		assertTrue(contas.get(1).getDataVencimento().after(contas.get(0).getDataVencimento()));
		assertFalse(contas.get(0).getPago());
		assertEquals(Logado.getEmpresa().getId(), contas.get(0).getEmpresa().getId());
	}

	/** Saving a new account twice in its window (F10, then F10 again) keeps one account. */
	@Test
	void salvarDeNovoUmaContaNovaNaoADuplica() {
		Financeiro.logar();
		String nome = "Internet " + System.nanoTime();
		ControleContasPagar controle = new ControleContasPagar();
		controle.getContaPagarEdicao().setNome(nome);
		controle.getContaPagarEdicao().setValor(90.0);
		controle.getContaPagarEdicao().setPago(false);
		controle.salvar();
		controle.getContaPagarEdicao().setValor(95.0);
		controle.salvar();

		List<ContaPagar> contas = porNome(nome);
		assertEquals(1, contas.size());
		assertEquals(95.0, contas.get(0).getValor(), 0.001);
	}

	private static ContaPagar conta(String nome, double valor) {
		ContaPagar cp = new ContaPagar();
		cp.setNome(nome + " " + System.nanoTime());
		cp.setValor(valor);
		cp.setValorDocumento(valor);
		cp.setDataVencimento(new Date());
		cp.setPago(false);
		cp.setEmpresa(Logado.getEmpresa());
		return BancoDeTeste.salvar(cp);
	}

	private static MultiplasContasPagar parcela(double valor, int dias) {
		MultiplasContasPagar parcela = new MultiplasContasPagar();
		parcela.setValor(valor);
		parcela.setVencimento(Financeiro.dias(dias));
		return parcela;
	}

	private static List<ContaPagar> porNome(String nome) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from ContaPagar where nome = :nome order by dataVencimento, id", ContaPagar.class)
					.setParameter("nome", nome).list();
		}
	}

	private static List<Caixa> caixasDa(ContaPagar cp) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from Caixa where contaPagar.id = :id", Caixa.class).setParameter("id", cp.getId()).list();
		}
	}
}
