/*
 * Fills the IPI situation table with 14 fixed rows using one INSERT IGNORE. Rows with existing
 * keys are left untouched, and any SQLException is printed instead of thrown.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaIpiMysql {

	public static void popular(String enderecoBanco, String nomeBanco,
			         String usuarioServidor, String senhaServidor) {
		
		try {
			Connection conn = DriverManager.getConnection("jdbc:mysql://" 
		+ enderecoBanco + "/" + nomeBanco +
			"?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioServidor, senhaServidor);

		Statement st = conn.createStatement();
		// Codes 00 to 05 and 49 are the entry situations (ids 1 to 7), and codes 50 to 55 and 99
		// are the matching exit situations (ids 8 to 14). Each description repeats its code as a
		// prefix; for example, id 8 starts with '50: '.
		String sql = "INSERT IGNORE INTO `ipi` (`id_ipi`, `codigo_ipi`, `desc_ipi`)"
				+ " VALUES"
				+ "(1, '00', '00: Entrada com recupera" + (char) 231 + (char) 227 + "o de cr" + (char) 233 + "dito'),"
				+ "(2, '01', '01: Entrada tributada com al" + (char) 237 + "quota zero'),"
				+ "(3, '02', '02: Entrada isenta'),"
				+ "(4, '03', '03: Entrada n" + (char) 227 + "o-tributada'),"
				+ "(5, '04', '04: Entrada imune'),"
				+ "(6, '05', '05: Entrada com suspens" + (char) 227 + "o'),"
				+ "(7, '49', '49: Outras entradas'),"
				+ "(8, '50', '50: Sa" + (char) 237 + "da tributada'),"
				+ "(9, '51', '51: Sa" + (char) 237 + "da tributada com al" + (char) 237 + "quota zero'),"
				+ "(10, '52', '52: Sa" + (char) 237 + "da isenta'),"
				+ "(11, '53', '53: Sa" + (char) 237 + "da n" + (char) 227 + "o-tributada'),"
				+ "(12, '54', '54: Sa" + (char) 237 + "da imune'),"
				+ "(13, '55', '55: Sa" + (char) 237 + "da com suspens" + (char) 227 + "o'),"
				+ "(14, '99', '99: Outras sa" + (char) 237 + "das');";
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
		   // The error is only printed, so iniciar goes on to the next table even if this one was
		   // not filled.
		   ex.printStackTrace();
		}
	}
}
