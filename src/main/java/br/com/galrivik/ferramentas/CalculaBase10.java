package br.com.galrivik.ferramentas;

/**
 * Modulo 10 check digit as the banks use it: digits weighted 2, 1, 2, ... from the right, the
 * digits of each product summed, and the digit is what takes the sum to the next ten (0 when the
 * sum is already a multiple of ten). Example: "0000000124" gives 8.
 */
public class CalculaBase10 {

	public int getMod10(String numero) {
		int soma = 0;
		int peso = 2;
		for (int i = numero.length() - 1; i >= 0; i--) {
			int produto = Character.getNumericValue(numero.charAt(i)) * peso;
			soma += produto / 10 + produto % 10;
			peso = peso == 2 ? 1 : 2;
		}
		return (10 - soma % 10) % 10;
	}
}
