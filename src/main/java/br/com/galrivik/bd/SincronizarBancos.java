/*
 * Copies local bank records to the company's remote MySQL schema, one upsert per sinc call, and
 * then marks each record as synced locally. Sincronizar selects all banks or the unsynced ones and
 * calls sinc for each, showing a dialog for every failure. sinc owns its connection for the length
 * of one call and closes it in finally.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Banco;
import br.com.galrivik.repository.Bancos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarBancos {

	// CONEÇÃO
	private Connection conn;

	// PREPARADOR DE QUERY
	private PreparedStatement pstmt;

	private String enderecoBanco = Logado.getIpServidorWeb();
	/**
	 * Built at construction from the logged-in company's CNPJ with punctuation stripped. A missing
	 * company fails when the object is created, not when sinc runs.
	 */
	private String nomeBanco = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

	private Bancos bancos = new Bancos();

	public void sinc(Banco banco) throws SQLException {
	
		try {
			conn = DriverManager.getConnection(
					"jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
		
			// Nine placeholders match the nine listed columns, and an existing id has all of its
			// non-key columns replaced.
			String sql = "INSERT INTO `banco` (`id`, `bancos_suportados`, `cnpj`, `cod`, `imagem`, `nome`, `empresa_id`, `id_sinc`, `sinc`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `bancos_suportados`=VALUES(`bancos_suportados`), `cnpj`=VALUES(`cnpj`), `cod`=VALUES(`cod`), `imagem`=VALUES(`imagem`), `nome`=VALUES(`nome`), `empresa_id`=VALUES(`empresa_id`), `id_sinc`=VALUES(`id_sinc`), `sinc`=VALUES(`sinc`)";
			
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setLong(1, banco.getId());
			// bancos_suportados
			if (banco.getBancosSuportados() != null) {
				// The enum is stored by constant name, so renaming a constant changes the text
				// written to the server.
				pstmt.setString(2, banco.getBancosSuportados().name());
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}
			// cnpj
			if (banco.getCnpj() != null) {
				pstmt.setString(3, banco.getCnpj());
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}
			// cod
			if (banco.getCod() != null) {
				pstmt.setString(4, banco.getCod());
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}
			// imagem
			if (banco.getImagem() != null) {
				// The image bytes are streamed. A null image passes a null stream rather than
				// going through setNull like the other columns.
				pstmt.setBinaryStream(5, new ByteArrayInputStream(banco.getImagem()));
			} else {
				pstmt.setBinaryStream(5, null);
			}
			// nome
			if (banco.getNome() != null) {
				pstmt.setString(6, banco.getNome());
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}
			// empresa_id
			pstmt.setLong(7, banco.getEmpresa().getId());
			// id_sinc
			if (banco.getIdSinc() != null) {
				pstmt.setLong(8, banco.getIdSinc());
			} else {
				pstmt.setNull(8, java.sql.Types.LONGVARCHAR);
			}
			// sinc
			pstmt.setBoolean(9, true);
			
			pstmt.executeUpdate();
			
			// This is reached only after a successful server write, so a failed bank keeps its
			// local flag unchanged.
			banco.setSinc(true);
			bancos.updateSinc(banco);
		
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O BANCO: " + banco.getNome());
			JOptionPane.showMessageDialog(null, e);
			if (conn != null) {
				conn.close();
			}
			// The catch reports the bank name and the exception, then reconnects. The finally
			// block closes that new connection before sinc returns.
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
		
		List<Banco> listaBancos = null;
		
		if (todos) {
			listaBancos = bancos.buscarBancos();
		} else {
			listaBancos = bancos.buscarBancosSincFalse();
		}
		
		if (listaBancos.size() > 0) {
			for (int i = 0; i < listaBancos.size(); i++) {
				try {
					sinc(listaBancos.get(i));
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR BANCOS: " + Stack.getStack(e, null));
				}
			}
		}
	}

}
