/*
 * Seeds tipo_modalidade_frete_nfe with four freight modes, codes '0', '1', '2' and '9'. It runs
 * one INSERT IGNORE on a connection opened from the given host, database and credentials.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaTipoModalidadeFreteNfeMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// The codes are not contiguous: ids 1 to 3 hold codes '0' to '2' and id 4 holds '9'.
			// Code lookups must therefore go through codigo and never through arithmetic on id.
			String sql = "INSERT IGNORE INTO `tipo_modalidade_frete_nfe` (`id`, `codigo`, `descricao`) VALUES"
					+ "(1, '0', '0 - Por conta do Eitente'),"
					+ "(2, '1', '1 - Por conta do destinatário/remetente'),"
					+ "(3, '2', '2 - Por conta de terceiros'),"
					+ "(4, '9', '9 - Sem frete');";

			s.executeUpdate(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
