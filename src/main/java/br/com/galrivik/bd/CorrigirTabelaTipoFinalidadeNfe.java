/*
 * Seeds the four NF-e purpose types into tipo_finalidade_nfe of the named MySQL database on the
 * server configured in HibernateUtilLocal. MySQL's INSERT IGNORE skips rows whose key already
 * exists, so a rerun leaves existing rows as they are. A SQLException from connecting or inserting
 * is printed, not thrown.
 */
package br.com.galrivik.bd;

import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class CorrigirTabelaTipoFinalidadeNfe {

	public void corrigir(String nomeBanco) throws SQLException {
		Connection conn = null;
	    try {

	      conn = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":"+ HibernateUtilLocal.getPortaServidor() + "/" + nomeBanco
					+ "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());

	      Statement s = conn.createStatement();
	      s.executeUpdate("INSERT IGNORE INTO `tipo_finalidade_nfe` (`id`, `codigo`, `descricao`) VALUES(1, '1', '1 - NF-e normal'),(2, '2', '2 - NF-e complementar'),(3, '3', '3 - NF-e de ajuste'),(4, '4', '4 - NF-e de devolução');");
	    } catch (SQLException e) {
	      e.printStackTrace();
	    } finally {
	      conn.close();
	    }
	}
	
}
