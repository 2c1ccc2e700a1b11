/*
 * Seeds the pis lookup table with 32 fixed rows in a single multi-row insert, each row pairing a
 * sequential id with a two-digit code and a text label. The one static method opens its own JDBC
 * connection from the given host, database name and credentials, creates a statement and runs the
 * insert. Any SQLException is printed and swallowed. The method holds no state between calls and
 * needs no other call first, though the table must already exist.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaPisMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			// The URL is built by plain concatenation, so ipServidorWeb may carry a port as
			// host:port. The query options turn off SSL, fix the server time zone and make zero
			// dates read back as null.
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// Codes are quoted strings so their leading zeros survive. Ids and codes drift apart:
			// id 5 holds code '06' and id 9 holds '49', so a lookup by tax code must use
			// codigo_pis, not id_pis. INSERT IGNORE makes MySQL skip any row that clashes with an
			// existing unique key instead of failing the statement, so a repeat call adds nothing
			// new.
			String sql = "INSERT IGNORE INTO `pis` (`id_pis`, `codigo_pis`, `desc_pis`) VALUES"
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

			s.executeUpdate(sql);

		} catch (SQLException e) {
			// A failure ends here with only a printed trace and the method returns normally, so
			// the caller cannot tell whether the rows were written.
			e.printStackTrace();
		}

	}

}
