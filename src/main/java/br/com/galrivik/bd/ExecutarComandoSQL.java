/*
 * Runs one SQL statement, given as text, through executeUpdate on the database configured in
 * HibernateUtilLocal, using a fresh JDBC connection for each call. A SQLException from connecting
 * or executing is printed rather than thrown. The statement and connection are then closed if they
 * were opened, and only errors from closing propagate.
 */
package br.com.galrivik.bd;

import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class ExecutarComandoSQL {

	public void executar(String query) throws SQLException {
		Connection conn = null;
		Statement s = null;
		try {

			conn = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"+ HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor() 
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
			s = conn.createStatement();
			s.executeUpdate(query);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (s != null) {
				s.close();
			}
			
			if (conn != null) {
				conn.close();
			}
		}
	}
}
