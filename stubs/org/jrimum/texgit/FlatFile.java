/*
 * Stand-in for the jrimum texgit library (org.jrimum.texgit), which no registry serves.
 * A flat file of fixed-width records built from a layout: records are created by name, added in
 * order and written one line each, or read back from lines.
 */
package org.jrimum.texgit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FlatFile<G extends Record> {

	private final Map<String, List<Record.Campo>> layout;
	private final List<G> registros = new ArrayList<>();

	FlatFile(Map<String, List<Record.Campo>> layout) {
		this.layout = layout;
	}

	@SuppressWarnings("unchecked")
	public G createRecord(String nome) {
		List<Record.Campo> campos = layout.get(nome);
		if (campos == null) {
			throw new IllegalArgumentException("Registro " + nome + " não existe no layout.");
		}
		return (G) new Record(nome, campos);
	}

	public void addRecord(G registro) {
		registros.add(registro);
	}

	public List<String> write() {
		List<String> linhas = new ArrayList<>();
		for (G registro : registros) {
			linhas.add(registro.escrever());
		}
		return linhas;
	}

	/**
	 * Replaces the records with those read from the lines; a line that no record of the layout
	 * identifies is skipped.
	 */
	public void read(List<String> linhas) {
		registros.clear();
		for (String linha : linhas) {
			for (String nome : layout.keySet()) {
				G registro = createRecord(nome);
				if (registro.identifica(linha)) {
					registro.ler(linha);
					registros.add(registro);
					break;
				}
			}
		}
	}

	public G getRecord(String nome) {
		for (G registro : registros) {
			if (registro.nome.equals(nome)) {
				return registro;
			}
		}
		return null;
	}

	public Collection<G> getRecords(String nome) {
		List<G> lista = new ArrayList<>();
		for (G registro : registros) {
			if (registro.nome.equals(nome)) {
				lista.add(registro);
			}
		}
		return lista;
	}
}
