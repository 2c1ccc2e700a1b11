/*
 * Seeds tipo_forma_emissao_nfe with four rows: code '1' for normal issue and codes '2' to '4' for
 * contingency modes. It runs one INSERT IGNORE over a connection opened from the given host,
 * database and credentials.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaTipoFormaEmissaoNfeMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// In this table id equals the numeric value of codigo for every row, yet codigo is
			// still stored as text, so comparisons against it must use strings such as '3'.
			String sql = "INSERT IGNORE INTO `tipo_forma_emissao_nfe` (`id`, `codigo`, `descricao`) VALUES"
					+ "(1, '1', '1 - Emissão Normal'),"
					+ "(2, '2', '2 - Contingência com uso do Formulário de Segurança (FS-DA)'),"
					+ "(3, '3', '3 - Contingência SCAN'),"
					+ "(4, '4', '4 - Contingência DPEC');";

			s.executeUpdate(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
