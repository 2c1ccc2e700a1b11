/*
 * Copies local bank agency records into a remote MySQL database named after the logged-in
 * company's CNPJ. Sincronizar loads either every agency or only the unsynced ones from the local
 * repository, then calls sinc for each record. sinc opens a connection, upserts all fifteen
 * columns, and then marks the record as synced locally. Failures are reported in Swing dialogs
 * rather than thrown to callers.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Agencia;
import br.com.galrivik.repository.Agencias;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarAgencias {

	/**
	 * Set anew by every sinc call and closed in its finally block; they are not kept open between
	 * records.
	 */
	private Connection conn;
	private PreparedStatement pstmt;
	private Agencias agencias;
	private String enderecoBanco = Logado.getIpServidorWeb();
	/**
	 * Built once at construction, so Logado must already hold a company with a CNPJ. For example,
	 * "12.345.678/0001-90" becomes "cnpj12345678000190".
	 */
	private String nomeBanco = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

	public SincronizarAgencias() {
		agencias = new Agencias();
	}

	public void sinc(Agencia agencia) throws SQLException {
		try {

			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/"
					+ nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

			// ON DUPLICATE KEY UPDATE makes a repeated sync overwrite every non-id column, so
			// sending the same agency twice leaves one current row.
			String sql = "INSERT INTO `agencia` (`id`, `bairro`, `cep`, `cod`, `digito`, `endereco`, `endereco_numero`, `id_sinc`, `nome`, `sinc`, "
					+ "`telefone`, `banco_id`, `cidade_id`, `empresa_id`, `estado_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `bairro`=VALUES(`bairro`), `cep`=VALUES(`cep`), `cod`=VALUES(`cod`), `digito`=VALUES(`digito`), "
					+ "`endereco`=VALUES(`endereco`), `endereco_numero`=VALUES(`endereco_numero`), `id_sinc`=VALUES(`id_sinc`), "
					+ "`nome`=VALUES(`nome`), `sinc`=VALUES(`sinc`), `telefone`=VALUES(`telefone`), `banco_id`=VALUES(`banco_id`), "
					+ "`cidade_id`=VALUES(`cidade_id`), `empresa_id`=VALUES(`empresa_id`), `estado_id`=VALUES(`estado_id`)";

			pstmt = conn.prepareStatement(sql);

			pstmt.setLong(1, agencia.getId());

			// An absent optional value is bound as SQL NULL, so on update the remote column is
			// cleared rather than left as it was.
			if (agencia.getBairro() != null) {
				pstmt.setString(2, agencia.getBairro());
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}

			if (agencia.getCep() != null) {
				pstmt.setString(3, agencia.getCep());
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}

			if (agencia.getCod() != null) {
				pstmt.setString(4, agencia.getCod());
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}

			if (agencia.getDigito() != null) {
				pstmt.setString(5, agencia.getDigito());
			} else {
				pstmt.setNull(5, java.sql.Types.VARCHAR);
			}

			if (agencia.getEndereco() != null) {
				pstmt.setString(6, agencia.getEndereco());
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}

			if (agencia.getEnderecoNumero() != null) {
				pstmt.setString(7, agencia.getEnderecoNumero());
			} else {
				pstmt.setNull(7, java.sql.Types.VARCHAR);
			}

			if (agencia.getIdSinc() != null) {
				pstmt.setLong(8, agencia.getIdSinc());
			} else {
				pstmt.setNull(8, java.sql.Types.LONGVARCHAR);
			}

			if (agencia.getNome() != null) {
				pstmt.setString(9, agencia.getNome());
			} else {
				pstmt.setNull(9, java.sql.Types.VARCHAR);
			}

			// The remote copy is always stored as synced, whatever the local flag held.
			pstmt.setBoolean(10, true);

			if (agencia.getTelefone() != null) {
				pstmt.setString(11, agencia.getTelefone());
			} else {
				pstmt.setNull(11, java.sql.Types.VARCHAR);
			}

			// Foreign keys take the related entity's id, or NULL when there is no relation.
			if (agencia.getBanco() != null) {
				pstmt.setLong(12, agencia.getBanco().getId());
			} else {
				pstmt.setNull(12, java.sql.Types.LONGVARCHAR);
			}

			if (agencia.getCidade() != null) {
				pstmt.setLong(13, agencia.getCidade().getId_cidade());
			} else {
				pstmt.setNull(13, java.sql.Types.LONGVARCHAR);
			}

			// The company is not null-checked. An agency without one throws here and is reported
			// by the catch block.
			pstmt.setLong(14, agencia.getEmpresa().getId());

			if (agencia.getEstado() != null) {
				pstmt.setLong(15, agencia.getEstado().getId_estado());
			} else {
				pstmt.setNull(15, java.sql.Types.LONGVARCHAR);
			}

			pstmt.executeUpdate();

			// The local flag is set only after executeUpdate succeeds, so a record that failed
			// keeps its unsynced state.
			agencia.setSinc(true);
			agencias.updateSinc(agencia);

		} catch (Exception e) {
			// The exception is shown and not rethrown. Only close or getConnection failures can
			// escape as SQLException.
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A AGENCIA ID: " + agencia.getId());
			JOptionPane.showMessageDialog(null, e);
			if (conn != null) {
				conn.close();
			}
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/"
					+ nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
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

		List<Agencia> listaAgencias = null;

		if (todos) {
			listaAgencias = agencias.buscarAgencias();
		} else {
			listaAgencias = agencias.buscarAgenciasSincFalse();
		}

		if (listaAgencias.size() > 0) {
			for (int i = 0; i < listaAgencias.size(); i++) {
				try {
					sinc(listaAgencias.get(i));
				} catch (Exception e) {
					// A failure on one agency is reported, and the loop goes on with the next.
					JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR AGENCIAS: " + Stack.getStack(e, null));
				}
			}
		}
	}

}
