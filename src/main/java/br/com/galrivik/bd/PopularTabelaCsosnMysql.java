/*
 * Fills the CSOSN table with ten fixed rows, each holding a code, a short name and a long
 * description, by one INSERT IGNORE over a new JDBC connection. Rows whose key already exists are
 * skipped, so repeated runs add only the rows that are missing. Errors from connecting or
 * inserting are printed, while an error from closing the connection leaves the method.
 */
package br.com.galrivik.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class PopularTabelaCsosnMysql {

	/**
	 * The field is static and reused across calls; the finally block closes whatever connection it
	 * holds at that point.
	 */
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
		// Ids 1 to 10 follow the codes in ascending order (101, 102, 103, 201, 202, 203, 300, 400,
		// 500, 900), so id 7 is code 300. The descriptions for 102, 202 and 900 name other codes
		// from this same list.
		String sql = "INSERT IGNORE INTO `csosn` (`id_csosn`, `codigo_csosn`, `nome_csosn`, `desc_csosn`)"
				+ " VALUES"
				+ "(1, '101', 'Tributada pelo Simples Nacional com permissa\u0303o de cre\u0301dito', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es que permitem a indicac\u0327a\u0303o da ali\u0301quota do ICMS devido no Simples Nacional e o valor do cre\u0301dito correspondente.'),"
				+ "(2, '102', 'Tributada pelo Simples Nacional sem permissa\u0303o de cre\u0301dito', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es que na\u0303o permitem a indicac\u0327a\u0303o da ali\u0301quota do ICMS devido pelo Simples Nacional e do valor do cre\u0301dito, e na\u0303o estejam abrangidas nas hipo\u0301teses dos co\u0301digos 103, 203, 300, 400, 500 e 900.'),"
				+ "(3, '103', 'Isenc\u0327a\u0303o do ICMS no Simples Nacional para faixa de receita bruta', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es praticadas por optantes pelo Simples Nacional contemplados com isenc\u0327a\u0303o concedida para faixa de receita bruta nos termos da Lei Complementar no 123, de 2006.'),"
				+ "(4, '201', 'Tributada pelo Simples Nacional com permissa\u0303o de cre\u0301dito e com cobranc\u0327a do ICMS por substituic\u0327a\u0303o tributa\u0301ria', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es que permitem a indicac\u0327a\u0303o da ali\u0301quota do ICMS devido pelo Simples Nacional e do valor do cre\u0301dito, e com cobranc\u0327a do ICMS por substituic\u0327a\u0303o tributa\u0301ria.'),"
				+ "(5, '202', 'Tributada pelo Simples Nacional sem permissa\u0303o de cre\u0301dito e com cobranc\u0327a do ICMS por substituic\u0327a\u0303o tributa\u0301ria', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es que na\u0303o permitem a indicac\u0327a\u0303o da ali\u0301quota do ICMS devido pelo Simples Nacional e do valor do cre\u0301dito, e na\u0303o estejam abrangidas nas hipo\u0301teses dos co\u0301digos 103, 203, 300, 400, 500 e 900, e com cobranc\u0327a do ICMS por substituic\u0327a\u0303o tributa\u0301ria.'),"
				+ "(6, '203', 'Isenc\u0327a\u0303o do ICMS no Simples Nacional para faixa de receita bruta e com cobranc\u0327a do ICMS por substituic\u0327a\u0303o tributa\u0301ria', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es praticadas por optantes pelo Simples Nacional contemplados com isenc\u0327a\u0303o para faixa de receita bruta nos termos da Lei Complementar no 123, de 2006, e com cobranc\u0327a do ICMS por substituic\u0327a\u0303o tributa\u0301ria.'),"
				+ "(7, '300', 'Imune', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es praticadas por optantes pelo Simples Nacional contempladas com imunidade do ICMS.'),"
				+ "(8, '400', 'Na\u0303o tributada pelo Simples Nacional', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es praticadas por optantes pelo Simples Nacional na\u0303o sujeitas a\u0300 tributac\u0327a\u0303o pelo ICMS dentro do Simples Nacional.'),"
				+ "(9, '500', 'ICMS cobrado anteriormente por substituic\u0327a\u0303o tributa\u0301ria (substitui\u0301do) ou por antecipac\u0327a\u0303o', 'Classificam-se neste co\u0301digo as operac\u0327o\u0303es sujeitas exclusivamente ao regime de substituic\u0327a\u0303o tributa\u0301ria na condic\u0327a\u0303o de substitui\u0301do tributa\u0301rio ou no caso de antecipac\u0327o\u0303es.'),"
				+ "(10, '900', 'Outros', 'Classificam-se neste co\u0301digo as demais operac\u0327o\u0303es que na\u0303o se enquadrem nos co\u0301digos 101, 102, 103, 201, 202, 203, 300, 400 e 500.');";
		// The returned row count is ignored; it is 0 when all ten keys already exist.
		st.executeUpdate(sql);
		
		} catch (SQLException ex) {
		   ex.printStackTrace();
		} finally {
			if(conn != null) {
			// An SQLException from close propagates to the caller, as the throws clause allows.
			conn.close();
			}
		}
	}
}
