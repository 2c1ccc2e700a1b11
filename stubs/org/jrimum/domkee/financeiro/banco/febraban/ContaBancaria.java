/*
 * Stand-in for the jrimum domkee library (org.jrimum.domkee), which no registry serves.
 * The beneficiary's account: bank, branch, account number and carteira.
 */
package org.jrimum.domkee.financeiro.banco.febraban;

public class ContaBancaria {

	private final Banco banco;
	private Agencia agencia;
	private NumeroDaConta numeroDaConta;
	private Carteira carteira;

	public ContaBancaria(Banco banco) {
		this.banco = banco;
	}

	public Banco getBanco() {
		return banco;
	}

	public Agencia getAgencia() {
		return agencia;
	}

	public void setAgencia(Agencia agencia) {
		this.agencia = agencia;
	}

	public NumeroDaConta getNumeroDaConta() {
		return numeroDaConta;
	}

	public void setNumeroDaConta(NumeroDaConta numeroDaConta) {
		this.numeroDaConta = numeroDaConta;
	}

	public Carteira getCarteira() {
		return carteira;
	}

	public void setCarteira(Carteira carteira) {
		this.carteira = carteira;
	}
}
