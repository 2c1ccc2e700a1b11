/*
 * Sends local boleto (bank slip) records to the company's remote MySQL schema, inserting or
 * updating one row per sinc call. Sincronizar fetches all boletos or only the unsynced ones and
 * runs sinc on each in turn, catching each failure separately. Inside sinc the connection is
 * opened, sixteen parameters are bound in the column order of the INSERT, the row is written, and
 * only then is the local record flagged through updateSinc. Failures show Swing dialogs; only a
 * failed reconnect in the catch block escapes sinc as an exception.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.repository.BoletosTitulos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarBoletos {

	// CONEÇÃO
	private Connection conn;

	// PREPARADOR DE QUERY
	private PreparedStatement pstmt;

	private String enderecoBanco = Logado.getIpServidorWeb();
	/**
	 * The schema name is derived from the logged-in company's CNPJ with dots, slash and dash
	 * stripped, and is fixed once the object exists.
	 */
	private String nomeBanco = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

	private BoletosTitulos boletos = new BoletosTitulos();

	public void sinc(BoletoTitulo boleto) throws SQLException {
	
		try {
			conn = DriverManager.getConnection(
					"jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
		
			// The sinc column is fifth here, not last, so indices follow this column list rather
			// than the entity's fields. Adding a column means updating the list, the VALUES count,
			// the UPDATE clause and every index after it.
			String sql = "INSERT INTO `boleto` (`id`, `aceite`, `bancos_suportados`, `id_sinc`, `sinc`, `status_boleto`, `tipo_titulo`, `titulo_data_documento`, `titulo_data_vencimento`, `titulo_nosso_numero`, `titulo_nosso_numero_digito`, `titulo_numero_documento`, `titulo_valor`, `cliente_id`, `conta_bancaria_id`, `empresa_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `aceite`=VALUES(`aceite`), `bancos_suportados`=VALUES(`bancos_suportados`), `id_sinc`=VALUES(`id_sinc`), `sinc`=VALUES(`sinc`), `status_boleto`=VALUES(`status_boleto`), `tipo_titulo`=VALUES(`tipo_titulo`), `titulo_data_documento`=VALUES(`titulo_data_documento`), `titulo_data_vencimento`=VALUES(`titulo_data_vencimento`), "
					+ "`titulo_nosso_numero`=VALUES(`titulo_nosso_numero`), `titulo_nosso_numero_digito`=VALUES(`titulo_nosso_numero_digito`), `titulo_numero_documento`=VALUES(`titulo_numero_documento`), `titulo_valor`=VALUES(`titulo_valor`), `cliente_id`=VALUES(`cliente_id`), `conta_bancaria_id`=VALUES(`conta_bancaria_id`), `empresa_id`=VALUES(`empresa_id`)";
			
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setLong(1, boleto.getId());
			// aceite
			if (boleto.getAceite() != null) {
				// The Boolean is unboxed only after the null check, so a null aceite becomes SQL
				// NULL instead of throwing.
				pstmt.setBoolean(2, boleto.getAceite());
			} else {
				pstmt.setNull(2, java.sql.Types.BOOLEAN);
			}
			// bancos_suportados
			if (boleto.getBancosSuportados() != null) {
				// Enum values (banco, status, tipo) are written by constant name.
				pstmt.setString(3, boleto.getBancosSuportados().name());
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}
			// id_sinc
			if (boleto.getIdSinc() != null) {
				pstmt.setLong(4, boleto.getIdSinc());
			} else {
				pstmt.setNull(4, java.sql.Types.LONGVARCHAR);
			}
			// sinc
			pstmt.setBoolean(5, true);
			// status_boleto
			if (boleto.getStatusBoleto() != null) {
				pstmt.setString(6, boleto.getStatusBoleto().name());
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}
			// tipo_titulo
			if (boleto.getTipoDeTitulo() != null) {
				pstmt.setString(7, boleto.getTipoDeTitulo().name());
			} else {
				pstmt.setNull(7, java.sql.Types.VARCHAR);
			}
			// titulo_data_documento
			if (boleto.getTituloDataDocumento() != null) {
				// The date values must be java.sql.Date instances at run time. A plain
				// java.util.Date fails the cast, and the record ends up in the catch block.
				pstmt.setDate(8, (Date) boleto.getTituloDataDocumento());
			} else {
				pstmt.setNull(8, java.sql.Types.DATE);
			}
			// titulo_data_vencimento
			if (boleto.getTituloDataVencimento() != null) {
				pstmt.setDate(9, (Date) boleto.getTituloDataVencimento());
			} else {
				pstmt.setNull(9, java.sql.Types.DATE);
			}
			// titulo_nosso_numero
			if (boleto.getTituloNossoNumero() != null) {
				pstmt.setString(10, boleto.getTituloNossoNumero());
			} else {
				pstmt.setNull(10, java.sql.Types.VARCHAR);
			}
			// titulo_nosso_numero_digito
			if (boleto.getTituloNossoNumeroDigito() != null) {
				pstmt.setString(11, boleto.getTituloNossoNumeroDigito());
			} else {
				pstmt.setNull(11, java.sql.Types.VARCHAR);
			}
			// titulo_numero_documento
			if (boleto.getTituloNumeroDocumento() != null) {
				pstmt.setString(12, boleto.getTituloNumeroDocumento());
			} else {
				pstmt.setNull(12, java.sql.Types.VARCHAR);
			}
			// titulo_valor
			if (boleto.getTituloValor() != null) {
				// The amount is converted with doubleValue, so it reaches the server as a binary
				// double.
				pstmt.setDouble(13, boleto.getTituloValor().doubleValue());
			} else {
				pstmt.setNull(13, java.sql.Types.DOUBLE);
			}
			// cliente_id
			if (boleto.getCliente() !=  null) {
				// Cliente and conta bancaria are optional and become SQL NULL when absent, but
				// empresa is read without a check.
				pstmt.setLong(14, boleto.getCliente().getId());
			} else {
				pstmt.setNull(14, java.sql.Types.LONGVARCHAR);
			}
			// conta_bancaria_id
			if (boleto.getContaBancaria() !=  null) {
				pstmt.setLong(15, boleto.getContaBancaria().getId());
			} else {
				pstmt.setNull(15, java.sql.Types.LONGVARCHAR);
			}
			// empresa_id
			pstmt.setLong(16, boleto.getEmpresa().getId());
			
			// A null empresa throws at the binding above, so this write is skipped and the catch
			// block runs.
			pstmt.executeUpdate();
			
			// The local flag is set only after the server accepted the row.
			boleto.setSinc(true);
			boletos.updateSinc(boleto);
		
		} catch (Exception e) {
			// The message shows the boleto id, then the exception. The connection is then
			// replaced, and the finally block closes it.
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O BOLETO ID: " + boleto.getId());
			JOptionPane.showMessageDialog(null, e);
			if (conn != null) {
				conn.close();
			}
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
		
		List<BoletoTitulo> listaBoletos = null;
		
		if (todos) {
			listaBoletos = boletos.buscarBoletos();
		} else {
			listaBoletos = boletos.buscarBoletosSincFalse();
		}
		
		if (listaBoletos.size() > 0) {
			for (int i = 0; i < listaBoletos.size(); i++) {
				try {
					sinc(listaBoletos.get(i));
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR BOLETOS: " + Stack.getStack(e, null));
				}
			}
		}
	}

}
