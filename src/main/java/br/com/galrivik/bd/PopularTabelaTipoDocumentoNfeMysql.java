/*
 * Seeds tipo_documento_nfe with two rows, code '0' for entrada and '1' for saida. It runs one
 * INSERT IGNORE over a connection opened from the given host, database and credentials.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaTipoDocumentoNfeMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// Codes start at '0' while ids start at 1, so id 1 is code '0'. A repeat call skips
			// any row that clashes with an existing unique key.
			String sql = "INSERT IGNORE INTO `tipo_documento_nfe` (`id`, `codigo`, `descricao`) VALUES"
					+ "(1, '0', '0 - Entrada'),"
					+ "(2, '1', '1 - Saida');";

			s.executeUpdate(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
