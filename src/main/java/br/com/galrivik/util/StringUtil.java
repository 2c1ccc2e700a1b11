package br.com.galrivik.util;

import java.text.Normalizer;

public class StringUtil {

	/**
	 * Cuts texto to at most tamanho characters; null stays null.
	 */
	public static String limitaString(String texto, int tamanho) {
		if (texto != null && texto.length() > tamanho) {
			return texto.substring(0, tamanho);
		}
		return texto;
	}

	/**
	 * Takes the accents off the letters, e.g. "Ação" gives "Acao"; null stays null.
	 */
	public static String retirarAcentos(String texto) {
		if (texto == null) {
			return null;
		}
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Pads texto with caractere up to tamanho characters: direcao 1 pads on the left, 2 on the
	 * right, e.g. ("2202", "0", 8, 2) gives "22020000". A longer text is returned as is.
	 */
	public static String preencheCom(String texto, String caractere, int tamanho, int direcao) {
		StringBuilder sb = new StringBuilder(texto == null ? "" : texto);
		while (sb.length() < tamanho) {
			if (direcao == 1) {
				sb.insert(0, caractere);
			} else {
				sb.append(caractere);
			}
		}
		return sb.toString();
	}
}
