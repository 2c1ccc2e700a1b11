package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaCadastroCaixa;
import br.com.galrivik.view.janela.JanelaCaixa;
import br.com.galrivik.view.panel.PanelCaixa;
import br.com.galrivik.viewDialog.MovimentacaoCaixa;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JTextField;

import com.toedter.calendar.JDateChooser;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Test;

class CaixaTest {

	/** Menu "Caixa": a session opened, an entrada and a retirada made in it, then closed with the counted cash. */
	@Test
	void abrirLancarEFecharCaixaSomaEntradasSaidasEDiferenca() throws Exception {
		Financeiro.logar().setAberturaCaixa(true);
		Usuario operador = Financeiro.novoUsuario();
		FluxoCaixa fluxo = Financeiro.fluxo("Gaveta", TipoFluxoCaixa.RECEITAS);

		JanelaCadastroCaixa abertura = new JanelaCadastroCaixa(null);
		Financeiro.<JButton>campo(abertura, "btnSalvar").doClick();
		CaixaCabecalho aberto = new CaixaCabecalhos().buscaCaixaCabecalhoAbertoPorUsuario(operador);
		assertNotNull(aberto);

		ControleCaixa controleCaixa = new ControleCaixa();
		for (double valor : new double[] { 100.0, -30.0 }) {
			Caixa caixa = new Caixa();
			caixa.setData(new Date());
			caixa.setRetirada(valor < 0);
			caixa.setValor(valor);
			caixa.setFluxoCaixa(fluxo);
			caixa.setUsuario(operador);
			controleCaixa.setCaixaEdicao(caixa);
			controleCaixa.salvar();
			assertEquals(aberto.getId(), controleCaixa.getCaixaEdicao().getCaixaCabecalho().getId());
		}

		JanelaCadastroCaixa fechamento = new JanelaCadastroCaixa(aberto);
		Financeiro.<JTextField>campo(fechamento, "tfValorInformado").setText("75,00");
		Dialogos.responder(true);
		Financeiro.<JButton>campo(fechamento, "btnSalvar").doClick();
		fechamento.dispose();
		Logado.getEmpresa().setAberturaCaixa(false);

		CaixaCabecalho fechado = Financeiro.ler(CaixaCabecalho.class, aberto.getId());
		assertFalse(fechado.getAberto());
		assertNotNull(fechado.getDataFechamento());
		assertEquals(100.0, fechado.getValorEntrada(), 0.001);
		assertEquals(-30.0, fechado.getValorSaida(), 0.001);
		assertEquals(70.0, fechado.getValorTotal(), 0.001);
		assertEquals(5.0, fechado.getValorDiferencaDinheiro(), 0.001);
		assertNull(new CaixaCabecalhos().buscaCaixaCabecalhoAbertoPorUsuario(operador));
		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("Caixa fechado com sucesso")));
	}

	/** Estornar (PanelCaixa): the entry of a receipt is removed and the receivable owes again. */
	@Test
	void estornoDeRecebimentoDevolveOValorAContaEReabreA() {
		Financeiro.logar();
		ContaReceber cr = Financeiro.contaReceber(Financeiro.cliente("Cliente estorno"), 80.0, 0);
		ControleContasReceber controleContasReceber = new ControleContasReceber();
		controleContasReceber.setContaReceberEdicao(cr);
		Dialogos.responder(false);
		controleContasReceber.abaterValorContaReceber(30.0, Financeiro.fluxo("Estorno", TipoFluxoCaixa.RECEITAS), null);
		Caixa recebido = Financeiro.caixasDa(cr).get(0);
		assertEquals(50.0, Financeiro.ler(ContaReceber.class, cr.getId()).getValorDevido(), 0.001);

		ControleCaixa controleCaixa = new ControleCaixa();
		controleCaixa.setCaixaEdicao(recebido);
		controleCaixa.estornarDeContaReceberSemConfirmacao();

		ContaReceber reaberta = Financeiro.ler(ContaReceber.class, cr.getId());
		assertEquals(80.0, reaberta.getValorDevido(), 0.001);
		assertFalse(reaberta.getQuitada());
		assertTrue(Financeiro.caixasDa(cr).isEmpty());
		assertEquals(Logado.getEmpresa().getId(), reaberta.getEmpresa().getId());
	}

	/** DRE (PanelCaixa): revenue flows minus expense flows, the expenses being stored as negative entries. */
	@Test
	void dreDaPesquisaDaReceitasMenosDespesas() throws Exception {
		Financeiro.logar();
		PanelCaixa panel = new PanelCaixa();
		ControleCaixa controleCaixa = Financeiro.campo(panel, "controleCaixa");
		controleCaixa.setCaixaList(new ArrayList<>(Arrays.asList(Financeiro.caixa(Financeiro.fluxo("Vendas", TipoFluxoCaixa.RECEITAS), 500.0, 0),
				Financeiro.caixa(Financeiro.fluxo("Fornecedores", TipoFluxoCaixa.DESPESAS), -120.0, 0))));

		List<Window> antes = Arrays.asList(Window.getWindows());
		Financeiro.chamar(panel, "gerarPdfDre");

		Window dre = Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer && !antes.contains(w)).findFirst().get();
		JRViewerController viewer = Financeiro.campo(Financeiro.campo(dre, "viewer"), "viewerContext");
		List<String> textos = new ArrayList<>();
		for (JRPrintPage pagina : viewer.getJasperPrint().getPages()) {
			for (JRPrintElement elemento : pagina.getElements()) {
				if (elemento instanceof JRPrintText) {
					textos.add(((JRPrintText) elemento).getFullText());
				}
			}
		}
		dre.dispose();
		assertTrue(textos.contains("Saldo geral: 380,00"), textos.toString());
	}

	/** Movimentar caixa (PanelCaixa): Ok confirms only the value the field shows, above zero and within the maximum. */
	@Test
	void movimentacaoConfirmaSomenteOValorAceitoDoCampo() throws Exception {
		Financeiro.logar();
		MovimentacaoCaixa movimentacao = new MovimentacaoCaixa(50.0, 100.0);
		JTextField valor = Financeiro.campo(movimentacao, "tfValorInformado");
		JButton ok = Financeiro.campo(movimentacao, "btnOk");
		for (String texto : new String[] { "", "150,00", "0" }) {
			valor.setText(texto);
			ok.doClick();
			assertFalse(movimentacao.getConfirmacao(), texto);
		}
		valor.setText("80,00");
		ok.doClick();
		assertTrue(movimentacao.getConfirmacao());
		assertEquals(80.0, movimentacao.getValorInformado(), 0.001);
		assertEquals(3, Dialogos.mensagens().size());
	}

	/** Caixa window (JanelaCaixa): the search keeps to the chosen start date and the typed client name. */
	@Test
	void janelaCaixaPesquisaPelaDataEPeloCliente() throws Exception {
		Financeiro.logar();
		FluxoCaixa fluxo = Financeiro.fluxo("Janela caixa", TipoFluxoCaixa.RECEITAS);
		Cliente cliente = Financeiro.cliente("Cliente janela caixa");
		Caixa recente = Financeiro.caixa(fluxo, 10.0, 0);
		recente.setCliente(cliente);
		BancoDeTeste.salvar(recente);
		Caixa antigo = Financeiro.caixa(fluxo, 20.0, 40);
		antigo.setCliente(cliente);
		BancoDeTeste.salvar(antigo);
		Financeiro.caixa(fluxo, 30.0, 0);

		JanelaCaixa janela = new JanelaCaixa();
		ControleCaixa controleCaixa = Financeiro.campo(janela, "controleCaixa");
		List<Caixa> antes = controleCaixa.getCaixaList();
		Financeiro.<JDateChooser>campo(janela, "dateChooserInicial").setDate(Financeiro.dias(-10));
		Financeiro.<JTextField>campo(janela, "tfNomeClientePesquisa").setText(cliente.getRazaoSocial());
		Financeiro.chamar(janela, "localizar");
		Financeiro.esperar(() -> controleCaixa.getCaixaList() != antes);
		janela.dispose();
		assertEquals(Arrays.asList(recente.getId()), controleCaixa.getCaixaList().stream().map(Caixa::getId).collect(Collectors.toList()));
	}
}
