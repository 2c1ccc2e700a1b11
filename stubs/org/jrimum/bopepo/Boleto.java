/*
 * Stand-in for the jrimum bopepo library (org.jrimum.bopepo), which no registry serves.
 * A boleto for a title: the 44-digit bar code and the typeable line are computed by the FEBRABAN
 * rules (bank, currency 9, modulo-11 check digit, due-date factor, value, 25-digit free field
 * of the bank; modulo-10 digit on each of the first three fields of the line).
 */
package org.jrimum.bopepo;

import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

public class Boleto {

	private final Titulo titulo;
	private final String codigoDeBarras;
	private final String linhaDigitavel;

	public Boleto(Titulo titulo) {
		this.titulo = titulo;
		String livre = campoLivre(titulo);
		String bancoMoeda = titulo.getContaBancaria().getBanco().getCodigo() + "9";
		LocalDate vencimento = Instant.ofEpochMilli(titulo.getDataDoVencimento().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
		long fator = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), vencimento);
		while (fator > 9999) {
			fator -= 9000;
		}
		String fatorValor = zeros(fator, 4) + zeros(titulo.getValor().setScale(2, RoundingMode.HALF_UP).unscaledValue(), 10);
		String dv = String.valueOf(modulo11(bancoMoeda + fatorValor + livre));
		codigoDeBarras = bancoMoeda + dv + fatorValor + livre;
		linhaDigitavel = campo(bancoMoeda + livre.substring(0, 5)) + " " + campo(livre.substring(5, 15)) + " "
				+ campo(livre.substring(15)) + " " + dv + " " + fatorValor;
	}

	public Titulo getTitulo() {
		return titulo;
	}

	public String getCodigoDeBarras() {
		return codigoDeBarras;
	}

	public String getLinhaDigitavel() {
		return linhaDigitavel;
	}

	/** Bradesco, Santander and Banco do Brasil (11-digit nosso número) free fields. */
	private static String campoLivre(Titulo titulo) {
		ContaBancaria cb = titulo.getContaBancaria();
		String agencia = zeros(cb.getAgencia().getCodigo(), 4);
		Integer conta = cb.getNumeroDaConta().getCodigoDaConta();
		Integer carteira = cb.getCarteira().getCodigo();
		switch (cb.getBanco().getCodigo()) {
		case "237":
			return agencia + zeros(carteira, 2) + zeros(titulo.getNossoNumero(), 11) + zeros(conta, 7) + "0";
		case "033":
			return "9" + zeros(conta, 7) + zeros(titulo.getNossoNumero(), 12) + zeros(titulo.getDigitoDoNossoNumero(), 1) + "0" + zeros(carteira, 3);
		default:
			return zeros(titulo.getNossoNumero(), 11) + agencia + zeros(conta, 8) + zeros(carteira, 2);
		}
	}

	private static String campo(String digitos) {
		String c = digitos + modulo10(digitos);
		return c.substring(0, 5) + "." + c.substring(5);
	}

	private static int modulo10(String digitos) {
		int soma = 0;
		int peso = 2;
		for (int i = digitos.length() - 1; i >= 0; i--) {
			int p = (digitos.charAt(i) - '0') * peso;
			soma += p / 10 + p % 10;
			peso = 3 - peso;
		}
		return (10 - soma % 10) % 10;
	}

	private static int modulo11(String digitos) {
		int soma = 0;
		int peso = 2;
		for (int i = digitos.length() - 1; i >= 0; i--) {
			soma += (digitos.charAt(i) - '0') * peso;
			peso = peso == 9 ? 2 : peso + 1;
		}
		int dv = 11 - soma % 11;
		return dv == 0 || dv == 10 || dv == 11 ? 1 : dv;
	}

	private static String zeros(Object valor, int tamanho) {
		String s = "0".repeat(tamanho) + (valor == null ? "" : valor.toString());
		return s.substring(s.length() - tamanho);
	}
}
