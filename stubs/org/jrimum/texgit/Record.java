/*
 * Stand-in for the jrimum texgit library (org.jrimum.texgit), which no registry serves.
 * One fixed-width record of a layout: values are set and read by field name; it writes itself
 * as one line and parses a line back into typed values (String, Integer/Long, BigDecimal, Date).
 */
package org.jrimum.texgit;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class Record {

	final String nome;
	private final List<Campo> campos;
	private final Map<String, Object> valores = new HashMap<>();

	Record(String nome, List<Campo> campos) {
		this.nome = nome;
		this.campos = campos;
	}

	public void setValue(String campo, Object valor) {
		valores.put(campo(campo).nome, valor);
	}

	public Object getValue(String campo) {
		return valores.get(campo(campo).nome);
	}

	private Campo campo(String nomeCampo) {
		for (Campo c : campos) {
			if (nomeCampo.equals(c.nome)) {
				return c;
			}
		}
		throw new IllegalArgumentException("Campo " + nomeCampo + " não existe no registro " + nome + ".");
	}

	String escrever() {
		StringBuilder linha = new StringBuilder();
		for (Campo c : campos) {
			linha.append(c.escrever(c.nome == null ? null : valores.get(c.nome)));
		}
		return linha.toString();
	}

	boolean identifica(String linha) {
		int pos = 0;
		for (Campo c : campos) {
			if (c.id && !linha.regionMatches(pos, c.escrever(null), 0, c.tamanho)) {
				return false;
			}
			pos += c.tamanho;
		}
		return true;
	}

	void ler(String linha) {
		int pos = 0;
		for (Campo c : campos) {
			String texto = linha.substring(Math.min(pos, linha.length()), Math.min(pos + c.tamanho, linha.length()));
			if (c.nome != null) {
				valores.put(c.nome, c.ler(texto));
			}
			pos += c.tamanho;
		}
	}

	static class Campo {

		final String nome;
		final int tamanho;
		final boolean id;
		private final String tipo;
		private final String formato;
		private final String padrao;
		private final int escala;
		private final boolean zeros;

		Campo(Element e) {
			nome = e.getAttribute("name").isEmpty() ? null : e.getAttribute("name");
			tamanho = Integer.parseInt(e.getAttribute("length"));
			id = "true".equals(e.getAttribute("id"));
			tipo = e.getAttribute("type").isEmpty() ? "text" : e.getAttribute("type");
			formato = e.getAttribute("format").isEmpty() ? "ddMMyy" : e.getAttribute("format");
			padrao = e.getAttribute("value");
			escala = e.getAttribute("scale").isEmpty() ? 2 : Integer.parseInt(e.getAttribute("scale"));
			zeros = e.getAttribute("pad").isEmpty() ? !tipo.equals("text") : e.getAttribute("pad").equals("zero");
		}

		/** Zero-padded fields keep their rightmost characters, blank-padded ones their leftmost. */
		String escrever(Object valor) {
			String s;
			if (valor == null) {
				s = padrao;
			} else if (valor instanceof Date) {
				s = new SimpleDateFormat(formato).format((Date) valor);
			} else if (tipo.equals("decimal") && valor instanceof Number) {
				s = new BigDecimal(valor.toString()).setScale(escala, RoundingMode.HALF_UP).unscaledValue().abs().toString();
			} else {
				s = valor.toString();
			}
			if (zeros) {
				s = "0".repeat(Math.max(0, tamanho - s.length())) + s;
				return s.substring(s.length() - tamanho);
			}
			return (s + " ".repeat(Math.max(0, tamanho - s.length()))).substring(0, tamanho);
		}

		Object ler(String texto) {
			String s = texto.trim();
			if (tipo.equals("text")) {
				return s;
			}
			if (s.isEmpty() || (tipo.equals("date") && s.matches("0+"))) {
				return null;
			}
			switch (tipo) {
			case "int":
				long n = Long.parseLong(s);
				return n == (int) n ? (Object) (int) n : (Object) n;
			case "decimal":
				return new BigDecimal(new BigInteger(s), escala);
			case "date":
				try {
					return new SimpleDateFormat(formato).parse(s);
				} catch (ParseException e) {
					throw new IllegalArgumentException("Data inválida no campo " + nome + ": " + s, e);
				}
			default:
				throw new IllegalArgumentException("Tipo " + tipo + " desconhecido no campo " + nome + ".");
			}
		}
	}
}
