/*
 * Fills the ICMS base-calculation mode table with four fixed rows by one INSERT IGNORE, skipping
 * any row whose key already exists.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaIcmsModalidadeBcMysq {

	public static void popular(String enderecoBanco, String nomeBanco,
			         String usuarioServidor, String senhaServidor) {
		
		try {
			// The connection lives only in this local variable. An SQLException here or from the
			// insert is printed and not rethrown, so the method declares no exception.
			Connection conn = DriverManager.getConnection("jdbc:mysql://" 
		+ enderecoBanco + "/" + nomeBanco +
			"?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioServidor, senhaServidor);

		Statement st = conn.createStatement();
		// Each id is one above its code: id 1 is code '0' and id 4 is code '3'.
		String sql = "INSERT IGNORE INTO `icms_modalidade_bc` (`id_icms_modalidade_bc`, `codigo_icms_modalidade_bc`, `desc_icms_modalidade_bc`)"
				+ " VALUES"
				+ "(1, '0', 'Margem valor adicionado'),"
				+ "(2, '1', 'Pauta (valor)'),"
				+ "(3, '2', 'Pre" + (char) 231 + "o tabelado m" + (char) 225 + "x. (valor)'),"
				+ "(4, '3', 'Valor da opera" + (char) 231 + (char) 227 + "o');";
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
		   ex.printStackTrace();
		}
	}
}
