package br.com.galrivik.bd;

import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Seeds the four NF-e purpose rows; INSERT IGNORE skips ids that already exist, so running it
 * again is harmless.
 */
public class CorrigirTabelaTipoFinalidadeNfe {

	public void corrigir(String nomeBanco) throws SQLException {
		Connection conn = null;
	    try {

	      // The current Hibernate session is cast directly to a JDBC Connection; nomeBanco is not
	      // used.
	      conn = (Connection) HibernateUtilLocal.getSessionFactory().getCurrentSession();

	      Statement s = conn.createStatement();
	      s.executeUpdate("INSERT IGNORE INTO `tipo_finalidade_nfe` (`id`, `codigo`, `descricao`) VALUES(1, '1', '1 - NF-e normal'),(2, '2', '2 - NF-e complementar'),(3, '3', '3 - NF-e de ajuste'),(4, '4', '4 - NF-e de devolução');");
	    } catch (SQLException e) {
	      e.printStackTrace();
	    } finally {
	      // If the connection was never obtained, conn is null here and close() throws
	      // NullPointerException.
	      conn.close();
	    }
	}
	
}
