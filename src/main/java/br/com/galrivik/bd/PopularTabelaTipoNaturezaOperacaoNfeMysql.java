/*
 * Seeds tipo_natureza_operacao_nfe with seven operation kinds, codes '0' to '6'. It runs one
 * INSERT IGNORE on a connection opened from the given host, database and credentials.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaTipoNaturezaOperacaoNfeMysql {

	public static void popular(String ipServidorWeb, String nomeBanco, String usuarioServidor, String senhaServidor) {

		Connection conn;
		Statement s;

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + ipServidorWeb + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", usuarioServidor, senhaServidor);

			s = conn.createStatement();

			// Here descricao holds only the name, with no code prefix. Ids run one ahead of codes,
			// so id 7 ('Remessa') is code '6'.
			String sql = "INSERT IGNORE INTO `tipo_natureza_operacao_nfe` (`id`, `codigo`, `descricao`) VALUES"
					+ "(1, '0', 'Venda'),"
					+ "(2, '1', 'Saida'),"
					+ "(3, '2', 'Transferência'),"
					+ "(4, '3', 'Devolução'),"
					+ "(5, '4', 'Importação'),"
					+ "(6, '5', 'Consignação'),"
					+ "(7, '6', 'Remessa');";

			s.executeUpdate(sql);

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
