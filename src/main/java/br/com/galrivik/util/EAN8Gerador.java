package br.com.galrivik.util;

import java.util.Random;

/**
 * Random EAN-8 codes for products without a bar code of their own.
 */
public class EAN8Gerador {

	private static final Random random = new Random();

	/**
	 * Seven random digits followed by their GS1 check digit.
	 */
	public static String generateEAN8() {
		String digitos = String.format("%07d", random.nextInt(10000000));
		return digitos + ValidarEan.digitoVerificador(digitos);
	}

	/**
	 * The first seven digits of the code followed by their GS1 check digit again, for a code
	 * whose digits were changed after it was generated.
	 */
	public static String recalcularDigitoVerificador(String codigo) {
		return codigo.substring(0, 7) + ValidarEan.digitoVerificador(codigo.substring(0, 7));
	}
}
