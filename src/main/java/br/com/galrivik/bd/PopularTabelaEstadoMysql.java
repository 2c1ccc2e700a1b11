/*
 * Fills the state table with 27 rows of name, two-letter abbreviation and two-digit code, using
 * one INSERT IGNORE over a new JDBC connection, so rows already present are kept.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaEstadoMysql {

	private static Connection conn;
	
	public static void popular(String enderecoBanco, String nomeBanco,
			         String usuarioServidor, String senhaServidor)
					 throws SQLException {

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" 
		+ enderecoBanco + "/" + nomeBanco +
			"?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					usuarioServidor, senhaServidor);

		Statement st = conn.createStatement();
		// Accented names are built by casting Unicode code points to char; for example, (char) 225
		// is 'á', completing 'Amap' for id 3. codigo_estado is stored as quoted text, such as '12'
		// for id 1.
		String sql = "INSERT IGNORE INTO `estado` (`id_estado`, `nome_estado`, `uf_estado`, `codigo_estado`)"
				+ " VALUES"
				+ "(1, 'Acre', 'AC', '12'),"
				+ "(2, 'Alagoas', 'AL', '27'),"
				+ "(3, 'Amap" + (char) 225 + "', 'AP', '16'),"
				+ "(4, 'Amazonas', 'AM', '13'),"
				+ "(5, 'Bahia', 'BA', '29'),"
				+ "(6, 'Cear" + (char) 225 + "', 'Ce', '23'),"
				+ "(7, 'Distrito Federal', 'DF', '53'),"
				+ "(8, 'Esp" + (char) 237 + "rito Santo', 'ES', '32'),"
				+ "(9, 'Goi" + (char) 225 + "s', 'GO', '52'),"
				+ "(10, 'Maranh" + (char) 227 + "o', 'MA', '21'),"
				+ "(11, 'Mato Grosso do Sul', 'MS', '50'),"
				+ "(12, 'Mato Grosso', 'MT', '51'),"
				+ "(13, 'Minas Gerais', 'MG', '31'),"
				+ "(14, 'Paran" + (char) 225 + "', 'PR', '41'),"
				+ "(15, 'Para" + (char) 237 + "ba', 'PB', '25'),"
				+ "(16, 'Par" + (char) 225 + "', 'PA', '15'),"
				+ "(17, 'Pernambuco', 'PE', '26'),"
				+ "(18, 'Piau" + (char) 237 + "', 'PI', '22'),"
				+ "(19, 'Rio de Janeiro', 'RJ', '33'),"
				+ "(20, 'Rio Grande do Norte', 'RN', '24'),"
				+ "(21, 'Rio Grande do Sul', 'RS', '43'),"
				+ "(22, 'Rond" + (char) 244 + "nia', 'RO', '11'),"
				+ "(23, 'Roraima', 'RR', '14'),"
				+ "(24, 'Santa Catarina', 'SC', '42'),"
				+ "(25, 'Sergipe', 'SE', '28'),"
				+ "(26, 'S" + (char) 227 + "o Paulo', 'SP', '35'),"
				+ "(27, 'Tocantins', 'TO', '17');";
		
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
		   // Errors from connecting or inserting are printed and swallowed; only a failure in
		   // close propagates.
		   ex.printStackTrace();
		} finally {
			if(conn != null) {
			conn.close();
			}
		}
	}
}
