package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.OrdemServicoDetalhe;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusOrdemServico;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.OrdemServicoCabecalhos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaOrdemServico;
import br.com.galrivik.view.panel.PanelOrdemServico;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControleOrdemServicoTest {

	private ControleOrdemServico controle;

	@BeforeEach
	void preparar() {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
		controle = new ControleOrdemServico();
	}

	/** An item as the product picker adds it: quantity 1, PENDENTE, tied to the order. */
	private void item(String nome) {
		Produto produto = new Produto();
		produto.setNome(nome + " " + System.nanoTime());
		OrdemServicoDetalhe detalhe = new OrdemServicoDetalhe();
		detalhe.setProduto(BancoDeTeste.salvar(produto));
		detalhe.setQuantidade(1D);
		detalhe.setStatusOrdemServico(StatusOrdemServico.PENDENTE);
		detalhe.setOrdemServicoCabecalho(controle.getOrdemServicoCabecalhoEdicao());
		controle.getOrdemServicoCabecalhoEdicao().getOrdemServicoDetalheList().add(detalhe);
	}

	@Test
	void ordemComItensSalvaEFinalizadaFechaCabecalhoEItens() {
		controle.novaOrdemServico();
		controle.getOrdemServicoCabecalhoEdicao().setStatusOrdemServico(StatusOrdemServico.PENDENTE);
		controle.getOrdemServicoCabecalhoEdicao().setDescricao("Revisão " + System.nanoTime());
		item("Troca de óleo");
		item("Filtro de ar");
		controle.salvar();
		Long id = controle.getOrdemServicoCabecalhoEdicao().getId();
		assertNull(new OrdemServicoCabecalhos().porId(id).getDatafechamento());

		controle.finalizarOrdemServico();

		OrdemServicoCabecalho lida = new OrdemServicoCabecalhos().porId(id);
		assertEquals(StatusOrdemServico.FINALIZADO, lida.getStatusOrdemServico());
		assertNotNull(lida.getDatafechamento());
		assertEquals(Logado.getUsuario().getId(), lida.getUsuario().getId());
		assertEquals(2, lida.getOrdemServicoDetalheList().size());
		for (OrdemServicoDetalhe detalhe : lida.getOrdemServicoDetalheList()) {
			assertEquals(StatusOrdemServico.FINALIZADO, detalhe.getStatusOrdemServico());
		}
		assertEquals(2, Dialogos.mensagens().size());
		assertTrue(Dialogos.mensagens().get(1).contains("Ordem de serviço salvo com sucesso"));
	}

	@Test
	void itemExcluidoDaOrdemSaiDoBancoAoSalvar() {
		controle.novaOrdemServico();
		item("Alinhamento");
		item("Balanceamento");
		controle.salvar();

		controle.getOrdemServicoCabecalhoEdicao().getOrdemServicoDetalheList().remove(0);
		controle.salvar();

		OrdemServicoCabecalho lida = new OrdemServicoCabecalhos().porId(controle.getOrdemServicoCabecalhoEdicao().getId());
		assertEquals(1, lida.getOrdemServicoDetalheList().size());
		assertTrue(lida.getOrdemServicoDetalheList().get(0).getProduto().getNome().startsWith("Balanceamento"));
	}

	@Test
	void ordemNovaDaJanelaRecebeOClienteGeralEApareceNaLista() throws Exception {
		if (new Clientes().clienteGeral() == null) {
			Cliente geral = new Cliente();
			geral.setRazaoSocial("GERAL");
			geral.setGeral(true);
			geral.setAtivo(true);
			new Clientes().guardarSemConfirmacao(geral);
		}
		JanelaOrdemServico janela = new JanelaOrdemServico(null);
		Field campo = JanelaOrdemServico.class.getDeclaredField("controleOrdemServico");
		campo.setAccessible(true);
		ControleOrdemServico daJanela = (ControleOrdemServico) campo.get(janela);
		Method salvar = JanelaOrdemServico.class.getDeclaredMethod("salvar");
		salvar.setAccessible(true);
		salvar.invoke(janela);
		janela.dispose();
		Long id = daJanela.getOrdemServicoCabecalhoEdicao().getId();

		controle.localizar();

		OrdemServicoCabecalho listada = controle.getOrdemServicoCabecalhoList().stream().filter(o -> o.getId().equals(id)).findFirst().get();
		assertTrue(listada.getCliente().getGeral());
		assertEquals(StatusOrdemServico.PENDENTE, listada.getStatusOrdemServico());
		assertEquals(Logado.getUsuario().getId(), listada.getUsuario().getId());
	}

	/** Ordem de serviço search: the text typed in Localizar lists only the orders of the client whose name holds it. */
	@Test
	void pesquisaListaSoAsOrdensDoClienteDigitado() throws Exception {
		String nome = "Oficina alvo " + System.nanoTime();
		for (String razaoSocial : new String[] { "Outra oficina " + System.nanoTime(), nome }) {
			Cliente cliente = new Cliente();
			cliente.setRazaoSocial(razaoSocial);
			controle.novaOrdemServico();
			controle.getOrdemServicoCabecalhoEdicao().setCliente(BancoDeTeste.salvar(cliente));
			controle.salvar();
		}
		PanelOrdemServico panel = new PanelOrdemServico();
		JTable tabela = Financeiro.campo(panel, "table");
		Financeiro.esperar(() -> tabela.getRowCount() > 1);
		JTextField localizar = Financeiro.campo(panel, "tfLocalizar");
		localizar.setText(nome);

		Financeiro.chamar(panel, "localizar");

		Financeiro.esperar(() -> tabela.getRowCount() == 1);
		assertEquals(1, tabela.getRowCount());
	}
}
