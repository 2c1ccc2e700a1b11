/*
 * Seeds tipo_forma_pagamento_nfe with three rows, codes '0' to '2' for cash, deferred and other
 * payment. It runs one INSERT IGNORE over a connection built from the given host, database and
 * credentials.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaTipoFormaPagamentoNfeMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// Ids run one ahead of codes, so id 1 is code '0' and id 3 is code '2'. Look rows up
			// by codigo, not by id.
			String sql = "INSERT IGNORE INTO `tipo_forma_pagamento_nfe` (`id`, `codigo`, `descricao`) VALUES"
					+ "(1, '0', '0 - À vista'),"
					+ "(2, '1', '1 - À prazo'),"
					+ "(3, '2', '2 - Outros');";

			s.executeUpdate(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
