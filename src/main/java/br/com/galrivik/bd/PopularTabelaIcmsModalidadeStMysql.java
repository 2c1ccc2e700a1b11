/*
 * Fills the ICMS ST mode table with six fixed rows by one INSERT IGNORE, so a rerun keeps the rows
 * that already exist.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaIcmsModalidadeStMysql {

	public static void popular(String enderecoBanco, String nomeBanco,
			         String usuarioServidor, String senhaServidor) {
		
		try {
			// Every SQLException, whether from connecting or inserting, is printed inside this
			// method and never reaches iniciar.
			Connection conn = DriverManager.getConnection("jdbc:mysql://" 
		+ enderecoBanco + "/" + nomeBanco +
			"?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioServidor, senhaServidor);

		Statement st = conn.createStatement();
		// Each id is the code plus one: code '0' is id 1 and code '5' is id 6.
		String sql = "INSERT IGNORE INTO `icms_modalidade_st` (`id_icms_modalidade_st`, `codigo_icms_modalidade_st`, `desc_icms_modalidade_st`)"
				+ " VALUES"
				+ "(1, '0', 'Pre" + (char) 231 + "o tab./m" + (char) 225 + "x. sug.'),"
				+ "(2, '1', 'Lista negativa (valor)'),"
				+ "(3, '2', 'Lista positiva (valor)'),"
				+ "(4, '3', 'Lista neutra (valor)'),"
				+ "(5, '4', 'Margem valor adic. (%)'),"
				+ "(6, '5', 'Pauta (valor)');";
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
}
