package br.com.galrivik.ferramentas;

/**
 * Modulo 11 in base 7, as Bradesco computes the nosso número digit: digits weighted 2 to 7 from
 * the right, and the result is 11 minus the remainder of the sum by 11. A remainder of 1 gives
 * 10 and a remainder of 0 gives 11; the caller writes those as "P" and "0". Example: carteira
 * "19" and nosso número "00000000002" give 8.
 */
public class CalculaBase11 {

	public int getMod11Base7(String numero) {
		int soma = 0;
		int peso = 2;
		for (int i = numero.length() - 1; i >= 0; i--) {
			soma += Character.getNumericValue(numero.charAt(i)) * peso;
			peso = peso == 7 ? 2 : peso + 1;
		}
		return 11 - soma % 11;
	}
}
