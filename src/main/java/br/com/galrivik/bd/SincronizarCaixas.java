/*
 * Uploads local cash-register entries to the company's remote MySQL schema as id-keyed upserts,
 * then flags each entry as synced locally. Sincronizar selects all entries or the unsynced ones
 * and calls sinc for each. Unlike the sibling classes, nothing here shows a dialog: sinc's catch
 * only reconnects, and the loop discards any exception. A failed entry is only visible through its
 * local sinc flag staying unchanged.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.security.Logado;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class SincronizarCaixas {

	// CONEÇÃO
	private Connection conn;

	// PREPARADOR DE QUERY
	private PreparedStatement pstmt;

	private String enderecoBanco = Logado.getIpServidorWeb();
	/**
	 * It is derived at construction from the logged-in company's CNPJ without punctuation, so
	 * Logado must be populated before this class is instantiated.
	 */
	private String nomeBanco = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

	private Caixas caixas = new Caixas();
	
	public void sinc(Caixa caixa) throws SQLException {
	
		try {
			conn = DriverManager.getConnection(
					"jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
		
			// Fourteen columns with sinc seventh. The setter indices below must follow this order,
			// and an existing id gets every listed column replaced.
			String sql = "INSERT INTO `caixa` (`id`, `data`, `id_sinc`, `observacao`, `pendente`, `retirada`, `sinc`, `valor`, `caixa_cabecalho_id`, `cliente_id`, `conta_receber_id`, `empresa_id`, `usuario_id`, `venda_cabecalho_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `data`=VALUES(`data`), `id_sinc`=VALUES(`id_sinc`), `observacao`=VALUES(`observacao`), `pendente`=VALUES(`pendente`), `retirada`=VALUES(`retirada`), `sinc`=VALUES(`sinc`), `valor`=VALUES(`valor`), `caixa_cabecalho_id`=VALUES(`caixa_cabecalho_id`), `cliente_id`=VALUES(`cliente_id`), `conta_receber_id`=VALUES(`conta_receber_id`), `empresa_id`=VALUES(`empresa_id`), "
					+ "`usuario_id`=VALUES(`usuario_id`), `venda_cabecalho_id`=VALUES(`venda_cabecalho_id`)";
			
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setLong(1, caixa.getId());
			// data
			if (caixa.getData() != null) {
				pstmt.setTimestamp(2, (Timestamp) caixa.getData());
			} else {
				pstmt.setNull(2, java.sql.Types.TIMESTAMP);
			}
			// id_sinc
			if (caixa.getIdSinc() != null) {
				pstmt.setLong(3, caixa.getIdSinc());
			} else {
				pstmt.setNull(3, java.sql.Types.LONGVARCHAR);
			}
			// observacao
			if (caixa.getObservacao() != null) {
				pstmt.setString(4, caixa.getObservacao());
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}
			// pendente
			if (caixa.getPendente() != null) {
				// pendente and retirada are nullable Booleans. Each is unboxed only after its null
				// check, and null is sent as SQL NULL.
				pstmt.setBoolean(5, caixa.getPendente());
			} else {
				pstmt.setNull(5, java.sql.Types.BOOLEAN);
			}
			// retirada
			if (caixa.getRetirada() != null) {
				pstmt.setBoolean(6, caixa.getRetirada());
			} else {
				pstmt.setNull(6, java.sql.Types.BOOLEAN);
			}
			// sinc
			pstmt.setBoolean(7, true);
			// valor
			if (caixa.getValor() != null) {
				// valor is unboxed after the null check. The date above must be a
				// java.sql.Timestamp, or the cast throws.
				pstmt.setDouble(8, caixa.getValor());
			} else {
				pstmt.setNull(8, java.sql.Types.DOUBLE);
			}
			// caixa_cabecalho_id
			if (caixa.getCaixaCabecalho() !=  null) {
				pstmt.setLong(9, caixa.getCaixaCabecalho().getId());
			} else {
				pstmt.setNull(9, java.sql.Types.LONGVARCHAR);
			}
			// cliente_id
			if (caixa.getCliente() !=  null) {
				pstmt.setLong(10, caixa.getCliente().getId());
			} else {
				pstmt.setNull(10, java.sql.Types.LONGVARCHAR);
			}
			// conta_receber_id
			if (caixa.getContaReceber() !=  null) {
				pstmt.setLong(11, caixa.getContaReceber().getId());
			} else {
				pstmt.setNull(11, java.sql.Types.LONGVARCHAR);
			}
			// empresa_id
			pstmt.setLong(12, caixa.getEmpresa().getId());
			// usuario_id
			if (caixa.getUsuario() != null) {
				pstmt.setLong(13, caixa.getUsuario().getId());
			} else {
				pstmt.setNull(13, java.sql.Types.LONGVARCHAR);
			}
			// venda_cabecalho_id
			if (caixa.getVendaCabecalho() !=  null) {
				pstmt.setLong(14, caixa.getVendaCabecalho().getId());
			} else {
				pstmt.setNull(14, java.sql.Types.LONGVARCHAR);
			}

			// getEmpresa is read with no null check above, so an entry without a company throws
			// before this write.
			pstmt.executeUpdate();
			
			// This is reached only after a successful write. On failure the local flag stays as it
			// was.
			caixa.setSinc(true);
			caixas.updateSinc(caixa);
		
		} catch (Exception e) {
			// The error is dropped without any message. The connection is swapped for a new one,
			// which finally closes. If that reconnect throws, the SQLException propagates to
			// Sincronizar, where it is swallowed.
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

	/**
	 * When tudo is true every entry is loaded; when false, only buscarCaixasSincFalse's result.
	 * The method declares no checked exception, because every error from sinc is caught and
	 * ignored per entry.
	 */
	public void Sincronizar(boolean tudo) {

		List<Caixa> listaCaixas = null;
		
		if (tudo) {
			listaCaixas = caixas.buscarCaixas();
		} else {
			listaCaixas = caixas.buscarCaixasSincFalse();
		}
		
		// A null list from the repository is treated as nothing to send.
		if(listaCaixas != null) {
			if (listaCaixas.size() > 0) {
				for (int i = 0; i < listaCaixas.size(); i++) {
					try {
						sinc(listaCaixas.get(i));
					} catch (Exception e) {
					}
				}
			}
		}
		
	}


}
