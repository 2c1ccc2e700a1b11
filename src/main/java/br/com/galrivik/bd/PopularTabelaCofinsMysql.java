/*
 * Fills the COFINS table with fixed rows in one multi-row INSERT IGNORE, sent over a JDBC
 * connection built from the given address, database name and credentials. MySQL skips rows whose
 * key already exists, so calling popular again keeps existing rows unchanged and adds only the
 * missing ones.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaCofinsMysql {

	/**
	 * The field is static, so it keeps the last connection between calls; it is set inside the try
	 * block and closed in the finally block.
	 */
	private static Connection conn;
	
	public static void popular(String enderecoBanco, String nomeBanco,
			         String usuarioServidor, String senhaServidor)
					 throws SQLException {

		try {
			// serverTimezone fixes the session time zone to America/Bahia, and
			// zeroDateTimeBehavior=CONVERT_TO_NULL makes zero dates read back as null.
			conn = DriverManager.getConnection("jdbc:mysql://" 
		+ enderecoBanco + "/" + nomeBanco +
			"?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioServidor, senhaServidor);

		Statement st = conn.createStatement();
		// id_cofins is a running number and is not derived from the code. Code 05 has no row, so
		// from id 5 onward the id and the code differ: id 5 is '06' and id 32 is '99'.
		String sql = "INSERT IGNORE INTO `cofins` (`id_cofins`, `codigo_cofins`, `desc_cofins`)"
				+ " VALUES"
				+ "(1, '01', '01: Operação tributável (BC = Operação alíq. normal (cumul./não cumul.)'),"
				+ "(2, '02', '02: Operação tributável (BC = valor da operação (alíquota diferenciada)'),"
				+ "(3, '03', '03: Operação tributável (BC = quant. x alíq. por unidade de produto)'),"
				+ "(4, '04', '04: Operação tributável (tributação monofásica, alíquota zero)'),"
				+ "(5, '06', '06: Operação tributável (alíquota zero)'),"
				+ "(6, '07', '07: Operação isenta da contribuição'),"
				+ "(7, '08', '08: Operação sem incidência da contribuição'),"
				+ "(8, '09', '09: Operação com suspensão da contribuição'),"
				+ "(9, '49', '49: Outras Operações de Saída'),"
				+ "(10, '50', '50: Direito a Crédito. Vinculada Exclusivamente a Receita Tributada no Mercado Interno'),"
				+ "(11, '51', '51: Direito a Crédito. Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno'),"
				+ "(12, '52', '52: Direito a Crédito. Vinculada Exclusivamente a Receita de Exportação'),"
				+ "(13, '53', '53: Direito a Crédito. Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno'),"
				+ "(14, '54', '54: Direito a Crédito. Vinculada a Receitas Tributadas no Mercado Interno e de Exportação'),"
				+ "(15, '55', '55: Direito a Crédito. Vinculada a Receitas Não-Trib. no Mercado Interno e de Exportação'),"
				+ "(16, '56', '56: Direito a Crédito. Vinculada a Rec. Trib. e Não-Trib. Mercado Interno e Exportação'),"
				+ "(17, '60', '60: Créd. Presumido. Aquisição Vinc. Exclusivamente a Receita Tributada no Mercado Interno'),"
				+ "(18, '61', '61: Créd. Presumido. Aquisição Vinc. Exclusivamente a Rec. Não-Trib. no Mercado Interno'),"
				+ "(19, '62', '62: Créd. Presumido. Aquisição Vinc. Exclusivamente a Receita de Exportação'),"
				+ "(20, '63', '63: Créd. Presumido. Aquisição Vinc. a Rec. Trib. e Não-Trib. no Mercado Interno'),"
				+ "(21, '64', '64: Créd. Presumido. Aquisição Vinc. a Rec. Trib. no Mercado Interno e de Exportação'),"
				+ "(22, '65', '65: Créd. Presumido. Aquisição Vinc. a Rec. Não-Trib. Mercado Interno e Exportação'),"
				+ "(23, '66', '66: Créd. Presumido. Aquisição Vinc. a Rec. Trib. e Não-Trib. Mercado Interno e Exportação'),"
				+ "(24, '67', '67: Crédito Presumido - Outras Operações'),"
				+ "(25, '70', '70: Operação de Aquisição sem Direito a Crédito'),"
				+ "(26, '71', '71: Operação de Aquisição com Isenção'),"
				+ "(27, '72', '72: Operação de Aquisição com Suspensão'),"
				+ "(28, '73', '73: Operação de Aquisição a Alíquota Zero'),"
				+ "(29, '74', '74: Operação de Aquisição sem Incidência da Contribuição'),"
				+ "(30, '75', '75: Operação de Aquisição por Substituição Tributária'),"
				+ "(31, '98', '98: Outras Operações de Entrada'),"
				+ "(32, '99', '99: Outras operações');";
		// The returned row count is ignored; it is 0 when every row already existed.
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
		   // Errors from connecting or inserting are only printed, so the caller cannot tell
		   // whether the table was filled.
		   ex.printStackTrace();
		} finally {
			if(conn != null) {
			// close() can throw SQLException out of popular, which is why the method declares it
			// even though the try block catches the other errors.
			conn.close();
			}
		}
	}
}
