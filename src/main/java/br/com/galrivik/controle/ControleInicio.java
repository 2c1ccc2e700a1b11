/*
 * Supplies the start screen with the current day's sales counts, read through VendasCabecalho as a
 * map of integer keys to integer counts.
 */
package br.com.galrivik.controle;

import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.VendasCabecalho;

import java.sql.SQLException;
import java.util.Map;

public class ControleInicio {

	private Caixas caixas;
	private VendasCabecalho vendasCabecalho;
	
	
	public ControleInicio() {
		super();
		iniciarVariaveis();
	}
	
	private void iniciarVariaveis(){
		vendasCabecalho = new VendasCabecalho();
		caixas = new Caixas();
		
	}
	
	//************************************************
	public Map<Integer, Integer> listarQuantidadeVendasDiaAtual() {
		try {
			return vendasCabecalho.listarQuantidadeVendasDiaAtual();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}	
}
