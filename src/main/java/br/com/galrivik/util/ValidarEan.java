package br.com.galrivik.util;

/**
 * Checks EAN-13 bar codes by their GS1 check digit.
 */
public class ValidarEan {

	/**
	 * True only for 13 digits whose last one is the check digit of the first 12.
	 */
	public static boolean validarEAN13(String codigo) {
		if (codigo == null || !codigo.matches("\\d{13}")) {
			return false;
		}
		return digitoVerificador(codigo.substring(0, 12)) == codigo.charAt(12) - '0';
	}

	/**
	 * GS1 check digit of the digits given: from the rightmost one, weights 3 and 1 alternate, and
	 * the digit takes the sum up to the next multiple of 10.
	 */
	static int digitoVerificador(String digitos) {
		int soma = 0;
		for (int i = 0; i < digitos.length(); i++) {
			int peso = (digitos.length() - i) % 2 == 1 ? 3 : 1;
			soma += (digitos.charAt(i) - '0') * peso;
		}
		return (10 - soma % 10) % 10;
	}
}
