/*
 * Seeds tipo_danf_nfe with two rows whose codes are '55' and '65', each labelled 'DANF - ' plus
 * its code. It runs one INSERT IGNORE on a connection built from the given host, database and
 * credentials.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaTipoDanfNfeMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// In this table id and codigo differ: id 1 holds code '55' and id 2 holds '65', so
			// code lookups must read codigo.
			String sql = "INSERT IGNORE INTO `tipo_danf_nfe` (`id`, `codigo`, `descricao`) VALUES"
					+ "(1, '55', 'DANF - 55'),"
					+ "(2, '65', 'DANF - 65');";

			s.executeUpdate(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
