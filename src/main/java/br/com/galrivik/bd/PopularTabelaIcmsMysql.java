/*
 * Fills the ICMS situation table with 24 fixed rows in one INSERT IGNORE over its own connection.
 * Rows whose key already exists are skipped, and any SQLException is printed rather than thrown.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaIcmsMysql {

	public static void popular(String enderecoBanco, String nomeBanco,
			         String usuarioServidor, String senhaServidor) {
		
		try {
			Connection conn = DriverManager.getConnection("jdbc:mysql://" 
		+ enderecoBanco + "/" + nomeBanco +
			"?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioServidor, senhaServidor);

		Statement st = conn.createStatement();
		// codigo_icms holds text, not numbers, so a lookup by code must match the full string. Ids
		// 1 to 11 hold the two-digit codes, ids 12 to 14 hold suffixed codes ('10Part', '90Part',
		// '41ST'), and ids 15 to 24 hold the Simples Nacional codes 101 to 900, which the csosn
		// table also lists. The rows for ids 13 and 17 continue on the next source line, where the
		// (char) casts belong to the same string expression.
		String sql = "INSERT IGNORE INTO `icms` (`id_icms`, `codigo_icms`, `desc_icms`)"
				+ " VALUES"
				+ "(1, '00', '00: Tributada integralmente'),"
				+ "(2, '10', '10: Tributada com cobr. por subst. trib.'),"
				+ "(3, '20', '20: Com redu" + (char) 231 + (char) 227 + "o de base de c" + (char) 225 + "lculo'),"
				+ "(4, '30', '30: Isenta ou n" + (char) 227 + "o trib com cobr por subst trib'),"
				+ "(5, '40', '40: Isenta'),"
				+ "(6, '41', '41: N" + (char) 227 + "o tributada'),"
				+ "(7, '50', '50: Suspes" + (char) 227 + "o'),"
				+ "(8, '51', '51: Diferimento'),"
				+ "(9, '60', '60: ICMS cobrado anteriormente por subst trib'),"
				+ "(10, '70', '70: Redu" + (char) 231 + (char) 227 + "o de Base Calc e cobr ICMS por subst trib'),"
				+ "(11, '90', '90: Outros'),"
				+ "(12, '10Part', 'Partilha 10: Entre UF origem e destino ou definida na legisla" + (char) 231 + (char) 227 + "o com Subst Trib'),"
				+ "(13, '90Part', 'Partilha 90: Entre UF origem e destino ou definida na legisla" + (char) 231
				+ (char) 227 + "o - outros'),"
				+ "(14, '41ST', 'Repasse 41: ICMS ST retido em opera" + (char) 231 + (char) 245 + "es interestaduais com repasses do Subst Trib'),"
				+ "(15, '101', 'Simples Nacional: 101: Com permiss" + (char) 227 + "o de cr" + (char) 233 + "dito'),"
				+ "(16, '102', 'Simples Nacional: 102: Sem permiss" + (char) 227 + "o de cr" + (char) 233 + "dito'),"
				+ "(17, '103', 'Simples Nacional: 103: Isen" + (char) 231 + (char) 227
				+ "o do ICMS para faixa de receita bruta'),"
				+ "(18, '201', 'Simples Nacional: 201: Com permiss" + (char) 227 + "o de cr" + (char) 233 + "dito, com cobr ICMS por Subst Trib'),"
				+ "(19, '202', 'Simples Nacional: 202: Sem permiss" + (char) 227 + "o de cr" + (char) 233 + "dito, com cobr ICMS por Subst Trib'),"
				+ "(20, '203', 'Simples Nacional: 203: Isen" + (char) 231 + "" + (char) 227 + "o ICMS p/ faixa de receita bruta e cobr do ICMS por ST'),"
				+ "(21, '300', 'Simples Nacional: 300: Imune'),"
				+ "(22, '400', 'Simples Nacional: 400: N" + (char) 227 + "o tributada'),"
				+ "(23, '500', 'Simples Nacional: 500: ICMS cobrado antes por subst trib ou antecipa" + (char) 231 + (char) 227 + "o'),"
				+ "(24, '900', 'Simples Nacional: 900: Outros');";
		// The count of inserted rows is discarded; it is lower than 24 when some keys already
		// existed.
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
		   ex.printStackTrace();
		}
	}
}
