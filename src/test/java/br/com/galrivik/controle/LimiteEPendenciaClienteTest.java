package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.janela.JanelaPdv;
import br.com.galrivik.view.janela.JanelaVenda;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The client rules of the sale screens, from the role's flags: the credit limit when the PDV
 * finalizes a sale on credit, and overdue accounts when a client is put on a detailed sale.
 */
class LimiteEPendenciaClienteTest {

	private CenarioVenda cenario;
	private JFrame janela;

	@BeforeEach
	void preparar() {
		cenario = new CenarioVenda();
	}

	@AfterEach
	void restaurar() {
		if (janela != null) {
			janela.dispose();
		}
		cenario.restaurar();
	}

	/** A client owing 80 of a limit of 100, due in (or, negative, overdue for) the days given. */
	private Cliente clienteDevendo(int dias) {
		Cliente cliente = cenario.cliente("Oficina do Paulo", 100.0);
		ContaReceber conta = new ContaReceber();
		conta.setCliente(cliente);
		conta.setEmpresa(cenario.empresa);
		Calendar vencimento = Calendar.getInstance();
		vencimento.add(Calendar.DAY_OF_MONTH, dias);
		conta.setVencimento(vencimento.getTime());
		conta.setDataCriacao(new Date());
		conta.setValorDocumento(80.0);
		conta.setValorDevido(80.0);
		conta.setQuitada(false);
		BancoDeTeste.salvar(conta);
		return cliente;
	}

	/** JanelaPdv with the client and form chosen in "Outras opções" and 50.00 of goods; then F10. */
	private void finalizarNoPdv(Cliente cliente, Produto produto) throws Exception {
		JanelaPdv pdv = new JanelaPdv();
		janela = pdv;
		ControleVenda controle = (ControleVenda) campo(pdv, "controleVenda");
		FormaPagamento aPrazo = cenario.forma("A prazo 30 dias", 1, 30, 30);
		controle.getVendaCabecalho().setCliente(cliente);
		controle.getVendaCabecalho().setFormaPagamento(aPrazo);
		controle.setQuantidade(2d);
		assertTrue(controle.adicionarProduto(produto.getCodigo(), false));
		Method acao = JanelaPdv.class.getDeclaredMethod("acaoFinalizar");
		acao.setAccessible(true);
		acao.invoke(pdv);
	}

	@Test
	void pdvNaoFinalizaVendaAPrazoAcimaDoLimiteQuandoOCargoProibe() throws Exception {
		cenario.cargo().setNaoVenderClienteSemLimite(true);
		Produto tinta = cenario.produto("Tinta 3,6L", 25.0, 10);
		Cliente cliente = clienteDevendo(10);

		finalizarNoPdv(cliente, tinta);

		assertTrue(Dialogos.mensagens().get(0).contains("limite ultrapassado em R$ 30"), Dialogos.mensagens().toString());
		assertTrue(Dialogos.mensagens().get(0).contains("A venda não pode ser finalizada!"));
		assertTrue(vendasDo(cliente).isEmpty());
		assertEquals(10.0, CenarioVenda.estoque(tinta), 0.001);
	}

	@Test
	void pdvFinalizaVendaAcimaDoLimiteConfirmadaECriaAContaAReceber() throws Exception {
		Produto tinta = cenario.produto("Tinta 3,6L", 25.0, 10);
		Cliente cliente = clienteDevendo(10);
		Dialogos.responder(true);

		finalizarNoPdv(cliente, tinta);

		assertTrue(Dialogos.mensagens().get(0).contains("limite ultrapassado em R$ 30"), Dialogos.mensagens().toString());
		assertTrue(Dialogos.mensagens().get(0).contains("Deseja continuar!"));
		List<VendaCabecalho> vendas = vendasDo(cliente);
		assertEquals(1, vendas.size());
		assertEquals(StatusVenda.FINALIZADO, vendas.get(0).getStatus());
		List<ContaReceber> contas = CenarioVenda.contas(vendas.get(0).getId());
		assertEquals(1, contas.size());
		assertEquals(50.0, contas.get(0).getValorDevido(), 0.001);
		assertEquals(8.0, CenarioVenda.estoque(tinta), 0.001);
	}

	@Test
	void pdvPedeSenhaQuandoOCargoExigeESemElaRecusaAVenda() throws Exception {
		cenario.cargo().setSenhaVendaClienteSemLimite(true);
		Produto tinta = cenario.produto("Tinta 3,6L", 25.0, 10);
		Cliente cliente = clienteDevendo(10);
		Dialogos.responder(true);

		finalizarNoPdv(cliente, tinta);

		assertTrue(Dialogos.mensagens().get(Dialogos.mensagens().size() - 1)
				.contains("A venda não pode ser realizada, pois o limite do cliente foi ultrapassado"), Dialogos.mensagens().toString());
		assertTrue(vendasDo(cliente).isEmpty());
	}

	@Test
	void vendaDetalhadaSoRecebeClienteComContaAtrasadaSeOUsuarioConfirmar() throws Exception {
		Produto cimento = cenario.produto("Cimento 50kg", 40.0, 10);
		Cliente devedor = clienteDevendo(-5);
		VendaCabecalho aberta = cenario.venda(cenario.clienteGeral, cimento, 1, StatusVenda.ABERTO);
		Dialogos.limpar();

		Dialogos.responder(false);
		JanelaVenda recusada = new JanelaVenda(aberta, devedor);
		janela = recusada;
		assertEquals(cenario.clienteGeral.getId(), vendaDa(recusada).getCliente().getId());
		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("está com contas em atrazo. Deseja continuar!")));
		recusada.dispose();

		Dialogos.responder(true);
		JanelaVenda aceita = new JanelaVenda(aberta, devedor);
		janela = aceita;
		assertEquals(devedor.getId(), vendaDa(aceita).getCliente().getId());
	}

	@Test
	void vendaDetalhadaNaoRecebePeloCodigoClienteBloqueadoNemComContaAtrasadaRecusada() throws Exception {
		Produto cimento = cenario.produto("Cimento 50kg", 40.0, 10);
		Cliente bloqueado = cenario.cliente("Serralheria Fechada", null);
		bloqueado.setAtivo(false);
		bloqueado = BancoDeTeste.salvar(bloqueado);
		Cliente devedor = clienteDevendo(-5);
		JanelaVenda venda = new JanelaVenda(cenario.venda(cenario.clienteGeral, cimento, 1, StatusVenda.ABERTO), null);
		janela = venda;
		Dialogos.limpar();

		digitarCodigoCliente(venda, bloqueado);
		Dialogos.responder(false);
		digitarCodigoCliente(venda, devedor);

		assertEquals(cenario.clienteGeral.getId(), vendaDa(venda).getCliente().getId());
		assertTrue(Dialogos.mensagens().get(0).contains("está bloqueado, favor verificar!"), Dialogos.mensagens().toString());
		assertTrue(Dialogos.mensagens().get(1).contains("está com contas em atrazo. Deseja continuar!"));
	}

	/** Types the client's code in the sale's code field and leaves the field, as the user does. */
	private static void digitarCodigoCliente(JanelaVenda janela, Cliente cliente) throws Exception {
		JTextField codigo = (JTextField) campo(janela, "tfCodClientePrincipal");
		codigo.setText(cliente.getId().toString());
		for (FocusListener ouvinte : codigo.getFocusListeners()) {
			ouvinte.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
		}
	}

	private static VendaCabecalho vendaDa(JanelaVenda janela) throws Exception {
		return ((ControleVenda) campo(janela, "controleVenda")).getVendaCabecalho();
	}

	private static Object campo(Object alvo, String nome) throws Exception {
		Field campo = alvo.getClass().getDeclaredField(nome);
		campo.setAccessible(true);
		return campo.get(alvo);
	}

	private static List<VendaCabecalho> vendasDo(Cliente cliente) {
		try (Session s = HibernateUtilLocal.getSessionFactory().openSession()) {
			return s.createQuery("from VendaCabecalho where cliente.id = :id", VendaCabecalho.class).setParameter("id", cliente.getId()).list();
		}
	}
}
