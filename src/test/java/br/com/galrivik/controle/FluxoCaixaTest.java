package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.tablemodel.TableModelFluxoCaixa;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.panel.PanelFluxoCaixa;

import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FluxoCaixaTest {

	/** Menu "Fluxo de Caixa": each flow's balance over a period takes the whole last day and no other flow. */
	@Test
	void saldoDoFluxoNoPeriodoSomaSeusCaixasAteOFimDoUltimoDia() throws Exception {
		Financeiro.logar();
		FluxoCaixa banco = Financeiro.fluxo("Banco período", TipoFluxoCaixa.RECEITAS);
		Financeiro.caixa(banco, 100.0, 0);
		Financeiro.caixa(banco, -30.0, 3);
		Financeiro.caixa(banco, 500.0, 40);
		Financeiro.caixa(Financeiro.fluxo("Outro período", TipoFluxoCaixa.RECEITAS), 999.0, 1);

		PanelFluxoCaixa panel = new PanelFluxoCaixa();
		TableModelFluxoCaixa tabela = Financeiro.campo(panel, "tableModelFluxoCaixa");
		// The panel's own first search (every flow) runs in the background; it ends before ours.
		Financeiro.esperar(() -> tabela.getRowCount() >= 2
				&& Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof Aguarde && w.isShowing()));
		Financeiro.chamar(panel, "buscarFluxos", banco.getNome(), Financeiro.dias(-10), Financeiro.dias(0));

		assertEquals(1, tabela.getRowCount());
		assertEquals(70.0, tabela.getFluxoCaixa(0).getSaldo(), 0.001);
	}

	/** Saldo total do fluxo (PanelCaixa): the flow's entries from the role's start date up to now. */
	@Test
	void saldoTotalDoFluxoDesdeOInicioDoCargoIncluiOsCaixasDeHoje() throws Exception {
		Financeiro.logar();
		FluxoCaixa gaveta = Financeiro.fluxo("Gaveta saldo", TipoFluxoCaixa.RECEITAS);
		Financeiro.caixa(gaveta, 100.0, 0);
		Financeiro.caixa(gaveta, -30.0, 3);
		Financeiro.caixa(gaveta, 500.0, 40);
		Cargo cargo = new Cargo();
		cargo.setNome("Saldo desde " + System.nanoTime());
		cargo.setExibirSaldoTotalfluxoCaixa(true);
		cargo.setDataInicioSaldoTotal(Financeiro.dias(-10));
		cargo = Financeiro.ler(Cargo.class, BancoDeTeste.salvar(cargo).getId());

		ControleCaixa controleCaixa = new ControleCaixa();
		assertEquals(70.0, controleCaixa.saldoFluxo(gaveta, cargo.getDataInicioSaldoTotal()), 0.001);
		assertEquals(570.0, controleCaixa.saldoFluxo(gaveta, null), 0.001);
	}
}
