package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.CaixaMobiles;
import br.com.galrivik.security.Logado;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CaixaMobileTest {

	/**
	 * Menu "Caixa mobile": approving the receipts a seller took on the phone puts each in the cash of
	 * his role's flow on its own date and lowers the receivable, settling it once fully paid.
	 */
	@Test
	void aprovarRecebimentosDoCelularLancaNoFluxoDoVendedorEAbateAConta() {
		Financeiro.logar();
		FluxoCaixa fluxoRua = Financeiro.fluxo("Cobrança de rua", TipoFluxoCaixa.RECEITAS);
		Cargo cargo = new Cargo();
		cargo.setNome("Vendedor externo " + System.nanoTime());
		cargo.setFluxoCaixaId(fluxoRua);
		Usuario vendedor = new Usuario();
		vendedor.setNome("Vendedor " + System.nanoTime());
		vendedor.setCargo(BancoDeTeste.salvar(cargo));
		vendedor = BancoDeTeste.salvar(vendedor);
		Cliente cliente = Financeiro.cliente("Cliente de rua");
		ContaReceber cr = Financeiro.contaReceber(cliente, 100.0, 0);

		ControleCaixaMobile controle = new ControleCaixaMobile();
		CaixaMobile primeiro = recebimento(vendedor, cliente, cr, 60.0, 3);
		controle.aprovarCaixa(new ArrayList<>(Arrays.asList(primeiro)), false);
		ContaReceber aberta = Financeiro.ler(ContaReceber.class, cr.getId());
		assertEquals(40.0, aberta.getValorDevido(), 0.001);
		assertFalse(aberta.getQuitada());

		controle.aprovarCaixa(new ArrayList<>(Arrays.asList(recebimento(vendedor, cliente, cr, 40.0, 1))), false);
		ContaReceber quitada = Financeiro.ler(ContaReceber.class, cr.getId());
		assertTrue(quitada.getQuitada());
		assertEquals(0.0, quitada.getValorDevido(), 0.001);

		List<Caixa> caixas = Financeiro.caixasDa(cr);
		assertEquals(2, caixas.size());
		assertEquals(60.0, caixas.get(0).getValor(), 0.001);
		assertEquals(fluxoRua.getId(), caixas.get(0).getFluxoCaixa().getId());
		assertEquals(vendedor.getId(), caixas.get(0).getUsuario().getId());
		assertEquals(primeiro.getData().getTime() / 1000, caixas.get(0).getData().getTime() / 1000);
		assertFalse(Financeiro.ler(CaixaMobile.class, primeiro.getId()).getPendente());
	}

	/** A name part that two records share picks no record, as a part that none has does. */
	@Test
	void buscarPorParteDoNomeDeDoisRegistrosNaoDaNenhum() {
		Financeiro.logar();
		String parte = "Repetido " + System.nanoTime();
		for (int i = 1; i <= 2; i++) {
			CaixaMobile caixaMobile = new CaixaMobile();
			caixaMobile.setNome(parte + " " + i);
			caixaMobile.setEmpresa(Logado.getEmpresa());
			BancoDeTeste.salvar(caixaMobile);
		}

		assertNull(new CaixaMobiles().porNome(parte));
	}

	private static CaixaMobile recebimento(Usuario vendedor, Cliente cliente, ContaReceber cr, double valor, int diasAtras) {
		CaixaMobile caixaMobile = new CaixaMobile();
		caixaMobile.setData(Financeiro.dias(-diasAtras));
		caixaMobile.setValor(valor);
		caixaMobile.setPendente(true);
		caixaMobile.setRetirada(false);
		caixaMobile.setUsuario(vendedor);
		caixaMobile.setCliente(cliente);
		caixaMobile.setEmpresa(Logado.getEmpresa());
		caixaMobile.setContaReceber(Financeiro.ler(ContaReceber.class, cr.getId()));
		caixaMobile = BancoDeTeste.salvar(caixaMobile);
		return Financeiro.ler(CaixaMobile.class, caixaMobile.getId());
	}
}
