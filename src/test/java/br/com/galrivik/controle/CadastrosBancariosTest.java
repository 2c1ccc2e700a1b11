package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.ContaBancaria;

import java.util.List;

import org.jrimum.bopepo.BancosSuportados;
import org.junit.jupiter.api.Test;

class CadastrosBancariosTest {

	/** Menu "Bancos": a bank saved and found by part of its name, with the layout it supports. */
	@Test
	void bancoSalvoEEncontradoPeloNome() {
		Financeiro.logar();
		Banco banco = Financeiro.banco("Banco Brasil");

		ControleBanco controle = new ControleBanco();
		controle.getBancoFilter().setNome(banco.getNome().substring(6));
		controle.localizar();
		assertEquals(1, controle.getBancoList().size());
		assertEquals(BancosSuportados.BANCO_DO_BRASIL, controle.getBancoList().get(0).getBancosSuportados());
	}

	/** Menu "Agências": an agency saved under its bank and found by name. */
	@Test
	void agenciaSalvaComSeuBancoEEncontradaPeloNome() {
		Financeiro.logar();
		Agencia agencia = Financeiro.agencia(Financeiro.banco("Banco agência"));

		ControleAgencia controle = new ControleAgencia();
		controle.getAgenciaFilter().setNome(agencia.getNome());
		controle.localizar();
		assertEquals(1, controle.getAgenciaList().size());
		assertEquals("1234", controle.getAgenciaList().get(0).getCod());
		assertEquals(agencia.getBanco().getId(), controle.getAgenciaList().get(0).getBanco().getId());
	}

	/** Menu "Contas bancárias": an account found by number; only boleto-issuing ones are offered to Boletos. */
	@Test
	void contaBancariaGeradoraDeBoletoEOferecidaAosBoletos() {
		Financeiro.logar();
		Banco banco = Financeiro.banco("Banco conta");
		Agencia agencia = Financeiro.agencia(banco);
		String numero = String.valueOf(System.nanoTime() % 100000000L);
		ContaBancaria geradora = Financeiro.contaBancaria(banco, agencia, numero, true);
		ContaBancaria outra = Financeiro.contaBancaria(banco, agencia, numero + "9", false);

		ControleContaBancaria controle = new ControleContaBancaria();
		controle.getContaBancariaFilter().setNumero(numero);
		controle.localizar();
		assertEquals(2, controle.getContaBancariaList().size());
		assertEquals(agencia.getId(), controle.getContaBancariaList().get(0).getAgencia().getId());

		List<ContaBancaria> paraBoletos = new ControleBoleto().buscarTodasContasBancariasGeradorasBoletos();
		assertTrue(paraBoletos.contains(geradora));
		assertTrue(!paraBoletos.contains(outra));
	}
}
