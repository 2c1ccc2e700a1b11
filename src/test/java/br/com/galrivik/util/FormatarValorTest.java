package br.com.galrivik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FormatarValorTest {

	@Test
	void formatarCortaEmDuasCasas() {
		// formatar follows the default locale's separator; the digits are what is checked.
		assertEquals("2.99", FormatarValor.formatar(2.999).replace(",", "."));
		assertEquals("-1.00", FormatarValor.formatar(-1.005).replace(",", "."));
		assertEquals("10.00", FormatarValor.formatar(10).replace(",", "."));
	}

	@Test
	void arredondarToStringArredondaMetadeParaCimaComPonto() {
		assertEquals("2.13", FormatarValor.arredondarToString(2.125));
		assertEquals("1234.50", FormatarValor.arredondarToString(1234.5));
		assertEquals("0.00", FormatarValor.arredondarToString(0.004));
	}
}
