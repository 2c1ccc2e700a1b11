/*
 * Copies local bank accounts to the remote MySQL database of the logged-in company, one upsert per
 * account, and marks each as synchronized locally after it is written. The constructor derives the
 * server address and schema name from Logado. Sincronizar picks the accounts and calls sinc for
 * each one. Every sinc call opens its own connection and closes it in its finally block, and it
 * reuses the conn and pstmt fields, which each call overwrites.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarContasBancarias {

	private Connection conn;
	private PreparedStatement pstmt;
	private ContaBancarias contaBancarias;
	private String enderecoBanco;
	private String nomeBanco;

	public SincronizarContasBancarias() {
		this.enderecoBanco = Logado.getIpServidorWeb();
		// Formatting characters are stripped from the CNPJ, for example "12.345.678/0001-90" gives
		// the schema "cnpj12345678000190".
		this.nomeBanco = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");
		this.contaBancarias = new ContaBancarias();
	}

	/**
	 * Opens a connection, upserts the account, then sets the local sinc flag through the
	 * repository. Failures are shown in dialogs, and an exception while reconnecting or closing
	 * reaches the caller as SQLException.
	 */
	public void sinc(ContaBancaria contaBancaria) throws SQLException {

		try {
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia" + "&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
			// When the key already exists, every column except id is overwritten, so resending an
			// account only refreshes the remote row.
			String sql = "INSERT INTO `conta_bancaria` (`id`, `numero`, `digito`, `conta_bancaria_carteira`, `agencia_id`, "
					+ "`banco_id`, `convenio`, `geradora_boleto`, `ultima_remessa`, `sinc`, `id_sinc`, `empresa_id`) VALUES "
					+ "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
					+ "ON DUPLICATE KEY UPDATE `numero`=VALUES(`numero`), `digito`=VALUES(`digito`), `conta_bancaria_carteira`=VALUES(`conta_bancaria_carteira`), "
					+ "`agencia_id`=VALUES(`agencia_id`), `banco_id`=VALUES(`banco_id`), `convenio`=VALUES(`convenio`), `geradora_boleto`=VALUES(`geradora_boleto`), "
					+ "`ultima_remessa`=VALUES(`ultima_remessa`), `sinc`=VALUES(`sinc`), `id_sinc`=VALUES(`id_sinc`), `empresa_id`=VALUES(`empresa_id`)";
			pstmt = conn.prepareStatement(sql);

			pstmt.setLong(1, contaBancaria.getId());
			if (contaBancaria.getNumero() != null) {
				pstmt.setString(2, contaBancaria.getNumero());
			} else {
				pstmt.setNull(2, Types.VARCHAR);
			}
			if (contaBancaria.getDigito() != null) {
				pstmt.setString(3, contaBancaria.getDigito());
			} else {
				pstmt.setNull(3, Types.VARCHAR);
			}
			if (contaBancaria.getContaBancariaCarteira() != null) {
				pstmt.setInt(4, contaBancaria.getContaBancariaCarteira());
			} else {
				pstmt.setNull(4, Types.INTEGER);
			}
			if (contaBancaria.getAgencia() != null) {
				pstmt.setLong(5, contaBancaria.getAgencia().getId());
			} else {
				pstmt.setNull(5, Types.LONGVARCHAR);
			}
			if (contaBancaria.getBanco() != null) {
				pstmt.setLong(6, contaBancaria.getBanco().getId());
			} else {
				pstmt.setNull(6, Types.LONGVARCHAR);
			}
			if (contaBancaria.getConvenio() != null) {
				pstmt.setString(7, contaBancaria.getConvenio());
			} else {
				pstmt.setNull(7, Types.VARCHAR);
			}
			if (contaBancaria.getGeradoraBoleto() != null) {
				pstmt.setBoolean(8, contaBancaria.getGeradoraBoleto());
			} else {
				pstmt.setNull(8, Types.BOOLEAN);
			}
			if (contaBancaria.getUltimaRemessa() != null) {
				pstmt.setInt(9, contaBancaria.getUltimaRemessa());
			} else {
				pstmt.setNull(9, Types.INTEGER);
			}
			// The remote sinc column is always written as true.
			pstmt.setBoolean(10, true);
			if (contaBancaria.getIdSinc() != null) {
				pstmt.setLong(11, contaBancaria.getIdSinc());
			} else {
				pstmt.setNull(11, Types.LONGVARCHAR);
			}
			if (contaBancaria.getEmpresa() != null) {
				pstmt.setLong(12, contaBancaria.getEmpresa().getId());
			} else {
				pstmt.setNull(12, Types.LONGVARCHAR);
			}

			pstmt.executeUpdate();

			contaBancaria.setSinc(true);
			contaBancarias.updateSinc(contaBancaria);
		} catch (Exception e) {
			// Both dialogs are modal. The connection is then replaced, and a failure in
			// getConnection leaves sinc as SQLException.
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR A CONTA BANCARIA ID: " + contaBancaria.getId());
			JOptionPane.showMessageDialog(null, e);
			if (conn != null) conn.close();
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia" + "&zeroDateTimeBehavior=CONVERT_TO_NULL",
					System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
		} finally{
			if (conn != null) conn.close();
			if (pstmt != null) pstmt.close();
		}

	}

	public void Sincronizar(boolean todos) throws SQLException {

		List<ContaBancaria> listaContasBancarias = null;
		
		if (todos) {
			listaContasBancarias = contaBancarias.buscarContaBancarias();
		} else {
			listaContasBancarias = contaBancarias.buscarContaBancariasSincFalse();
		}
		if (listaContasBancarias.size() > 0) {
			for (int i = 0; i < listaContasBancarias.size(); i++) {
				try {
					sinc(listaContasBancarias.get(i));
				} catch (Exception e) {
					// Catches what escapes sinc, such as reconnect or close failures, shows it
					// with stack text from Stack.getStack, and continues with the next account.
					JOptionPane.showMessageDialog(null,
							"ERRO AO SINCRONIZAR CONTAS BANCARIAS: " + Stack.getStack(e, null));
				}
			}

		}
	}

}
