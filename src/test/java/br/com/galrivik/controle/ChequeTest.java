package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.model.TipoCheque;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.security.Logado;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChequeTest {

	/**
	 * Menu "Cheques": liquidating a cheque (PanelCheque.quitarCheque) puts its value in the cash,
	 * settles the receivable it pays and moves it from "a liquidar" to "liquidado".
	 */
	@Test
	void liquidarChequeLancaNoCaixaQuitaAContaEMudaOStatus() {
		Financeiro.logar();
		Cliente cliente = Financeiro.cliente("Cliente do cheque");
		String numero = "CH" + System.nanoTime();
		Cheque cheque = new Cheque();
		cheque.setNumCheque(numero);
		cheque.setValor(250.0);
		cheque.setDataCadastro(new Date());
		cheque.setDataVencimento(new Date());
		cheque.setStatusCheque(StatusCheque.A_LIQUIDAR);
		cheque.setTipoCheque(TipoCheque.CREDOR);
		cheque.setCliente(cliente);
		cheque.setEmpresa(Logado.getEmpresa());
		cheque = BancoDeTeste.salvar(cheque);
		ContaReceber cr = Financeiro.contaReceber(cliente, 250.0, 0);
		cr.setCheque(cheque);
		cr = BancoDeTeste.salvar(cr);
		FluxoCaixa fluxo = Financeiro.fluxo("Cheques", TipoFluxoCaixa.RECEITAS);

		ControleCheque controle = new ControleCheque();
		controle.getChequeFilter().setNumeroCheque(numero);
		controle.getChequeFilter().setOpcao(1);
		controle.localizar();
		assertEquals(1, controle.getChequeList().size());
		controle.liquidar(controle.getChequeList().get(0), fluxo);

		assertEquals(StatusCheque.LIQUIDADO, Financeiro.ler(Cheque.class, cheque.getId()).getStatusCheque());
		ContaReceber quitada = Financeiro.ler(ContaReceber.class, cr.getId());
		assertTrue(quitada.getQuitada());
		assertEquals(0.0, quitada.getValorDevido(), 0.001);
		List<Caixa> caixas = Financeiro.caixasDa(cr);
		assertEquals(1, caixas.size());
		assertEquals(250.0, caixas.get(0).getValor(), 0.001);
		assertEquals(fluxo.getId(), caixas.get(0).getFluxoCaixa().getId());
		controle.localizar();
		assertTrue(controle.getChequeList().isEmpty());
		controle.getChequeFilter().setOpcao(2);
		controle.localizar();
		assertEquals(1, controle.getChequeList().size());
	}
}
