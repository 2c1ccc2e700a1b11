/*
 * Pushes local agenda records to a per-company MySQL database on a remote server, one row per sinc
 * call, as an upsert keyed on the row id. Sincronizar chooses either every agenda or the
 * repository's unsynced list and passes each record to sinc. sinc opens its own connection, binds
 * ten parameters, writes the row, then flags the local record through the repository. The
 * connection and statement are instance fields that each sinc call overwrites, so one instance
 * should not run two syncs at the same time.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Agenda;
import br.com.galrivik.repository.Agendas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarAgendas {

	// CONEÇÃO
	private Connection conn;

	// PREPARADOR DE QUERY
	private PreparedStatement pstmt;

	private String enderecoBanco = Logado.getIpServidorWeb();
	/**
	 * Both fields are read from Logado when the object is built, so a logged-in company and server
	 * address must already exist before construction. The name is "cnpj" plus the CNPJ with dots,
	 * slash and dash removed, e.g. "12.345.678/0001-90" becomes "cnpj12345678000190".
	 */
	private String nomeBanco = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

	private Agendas agendas = new Agendas();

	public void sinc(Agenda agenda) throws SQLException {
	
		try {
			conn = DriverManager.getConnection(
					"jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
		
			// ON DUPLICATE KEY UPDATE inserts a new id or overwrites every other column of the row
			// that already has that key. The placeholder order must match the column list, and the
			// setter indices below follow it.
			String sql = "INSERT INTO `agenda` (`id`, `data_agenda_fim`, `data_agenda_inicio`, `data_criacao`, `descricao`, `cliente_id`, `empresa_id`, `funcionario_id`, `id_sinc`, `sinc`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `data_agenda_fim`=VALUES(`data_agenda_fim`), `data_agenda_inicio`=VALUES(`data_agenda_inicio`), `data_criacao`=VALUES(`data_criacao`), `descricao`=VALUES(`descricao`), `cliente_id`=VALUES(`cliente_id`), `empresa_id`=VALUES(`empresa_id`), `funcionario_id`=VALUES(`funcionario_id`), `id_sinc`=VALUES(`id_sinc`), `sinc`=VALUES(`sinc`)";
			
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setLong(1, agenda.getId());
			// data_agenda_fim
			if (agenda.getDataAgendaFim() != null) {
				// The date getters must hold a java.sql.Timestamp at run time. Any other Date
				// subtype makes the cast throw, and control goes to the catch block.
				pstmt.setTimestamp(2, (Timestamp) agenda.getDataAgendaFim());
			} else {
				pstmt.setNull(2, java.sql.Types.TIMESTAMP);
			}
			// data_agenda_inicio
			if (agenda.getDataAgendaInicio() != null) {
				pstmt.setTimestamp(3, (Timestamp) agenda.getDataAgendaInicio());
			} else {
				pstmt.setNull(3, java.sql.Types.TIMESTAMP);
			}
			// data_criacao
			if (agenda.getDataCriacao() != null) {
				pstmt.setTimestamp(4, (Timestamp) agenda.getDataCriacao());
			} else {
				pstmt.setNull(4, java.sql.Types.TIMESTAMP);
			}
			// descricao
			if (agenda.getDescricao() != null) {
				pstmt.setString(5, agenda.getDescricao());
			} else {
				pstmt.setNull(5, java.sql.Types.VARCHAR);
			}
			// cliente_id
			if (agenda.getCliente() != null) {
				pstmt.setLong(6, agenda.getCliente().getId());
			} else {
				pstmt.setNull(6, java.sql.Types.LONGVARCHAR);
			}
			// empresa_id
			pstmt.setLong(7, agenda.getEmpresa().getId());
			// funcionario_id
			if (agenda.getFuncionario() !=  null) {
				pstmt.setLong(8, agenda.getFuncionario().getId());
			} else {
				pstmt.setNull(8, java.sql.Types.LONGVARCHAR);
			}
			// id_sinc
			if (agenda.getIdSinc() != null) {
				pstmt.setLong(9, agenda.getIdSinc());
			} else {
				pstmt.setNull(9, java.sql.Types.LONGVARCHAR);
			}
			// sinc
			pstmt.setBoolean(10, true);
			
			pstmt.executeUpdate();
			
			// This runs only when executeUpdate succeeded. On any earlier failure the local record
			// keeps its previous sinc flag.
			agenda.setSinc(true);
			agendas.updateSinc(agenda);
		
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A AGENDA ID: " + agenda.getId());
			JOptionPane.showMessageDialog(null, e);
			if (conn != null) {
				conn.close();
			}
			// After the two dialogs, one with the record id and one with the exception, the catch
			// swaps in a fresh connection, which the finally block then closes. If this reconnect
			// throws, the SQLException leaves sinc and is caught by the loop in Sincronizar.
			conn = DriverManager.getConnection(
					"jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public void Sincronizar(boolean todos) throws SQLException {
		
		List<Agenda> listaAgendas = agendas.buscarAgendasSincFalse();
		
		if (todos) {
			listaAgendas = agendas.buscarTodosAgendas();
		} else {
			listaAgendas = agendas.buscarAgendasSincFalse();
		}
		
		if (listaAgendas.size() > 0) {
			for (int i = 0; i < listaAgendas.size(); i++) {
				try {
					sinc(listaAgendas.get(i));
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR AGENDAS: " + Stack.getStack(e, null));
				}
			}
		}
	}

}
