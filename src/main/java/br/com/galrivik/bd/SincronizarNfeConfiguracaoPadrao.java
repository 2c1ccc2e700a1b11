/*
 * Copies the NF-e default configuration of the logged-in company into a remote MySQL database as a
 * single upsert keyed by id. The record is loaded by id through ConfiguracoesPadroesNfes, using
 * the id that Logado.getEmpresa() references. A JDBC connection is then opened from the caller's
 * host and schema, and the 39 placeholders are bound in column order before one executeUpdate. Any
 * exception is shown in a Swing dialog and the method returns normally, but SQLException can still
 * escape from the close and reconnect calls in the catch and finally blocks.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Keeps no state between calls apart from the repository, so one instance can run the sync many
 * times.
 */
public class SincronizarNfeConfiguracaoPadrao {
	/**
	 * Created with the object. It is used only to load the configuration entity by id before
	 * binding its fields.
	 */
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();

	public void Sincronizar(String enderecoBanco, String nomeBanco) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			// A null company or a null configuration reference anywhere in this chain throws
			// NullPointerException, which the catch below turns into a dialog. The entity is then
			// read again through the repository by that id.
			NfeConfiguracaoPadrao nfeConfiguracaoPadrao = configuracoesPadroesNfes
					.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());

			// The Connector/J options require TLS with certificate and host-name checks, use
			// America/Bahia for date/time conversion, and turn zero dates into null. User and
			// password come from the system properties sincronizacao.usuario and
			// sincronizacao.senha, with the given defaults when a property is unset.
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", System.getProperty("sincronizacao.usuario", "db_user"),
					System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

			// This is an INSERT with an ON DUPLICATE KEY clause. If a row with this id already
			// exists under a key, its columns are updated with the new values.
			String sql = "INSERT INTO `nfe_configuracao_padrao` (`id`, `natureza_operacao_nfe_id`, "
					+ "`tipo_ambiente_nfe_id`, `tipo_danf_nfe_id`, `tipo_documento_nfe_id`, `tipo_finalidade_nfe`, "
					+ "`tipo_forma_emissao_nfe_id`, `tipo_forma_pagamento_nfe_id`, `tipo_impressao_danf_nfe_id`, "
					+ "`alicota_cofins`, `alicota_cofins_automatico`, `alicota_icms`, `alicota_icms_automatico`, "
					+ "`alicota_ipi`, `alicota_ipi_automatico`, `alicota_pis`, `alicota_pis_automatico`, "
					+ "`cfop_id`, `cofins_id`, `icms_id`, `ipi_id`, `ncm_id`, `pis_id`, `tipo_modalidade_frete_nfe_id`, "
					+ "`tipo_regime_tributario_id`, `nfce_csc_token`, `nfce_id_token`, `alicota_icms_st`, `inf_adcionais`, "
					+ "`nfce_csc_token_homologacao`, "
					+ "`nfce_id_token_homologacao`, `senha_certificado`, `numero_nota_nfce_homologacao`, `numero_nota_nfce_producao`, "
					+ "`numero_nota_nfe_homologacao`, `numero_nota_nfe_producao`, "
					+ "`proximo_numero_nf`, `serie`, `serie_nf`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "
					+ "ON DUPLICATE KEY UPDATE `natureza_operacao_nfe_id` = VALUES(`natureza_operacao_nfe_id`), "
					+ "`tipo_ambiente_nfe_id` = VALUES(`tipo_ambiente_nfe_id`), `tipo_danf_nfe_id` = VALUES(`tipo_danf_nfe_id`), "
					+ "`tipo_documento_nfe_id` = VALUES(`tipo_documento_nfe_id`), `tipo_finalidade_nfe` = VALUES(`tipo_finalidade_nfe`), "
					+ "`tipo_forma_emissao_nfe_id` = VALUES(`tipo_forma_emissao_nfe_id`), "
					+ "`tipo_forma_pagamento_nfe_id` = VALUES(`tipo_forma_pagamento_nfe_id`), "
					+ "`tipo_impressao_danf_nfe_id` = VALUES(`tipo_impressao_danf_nfe_id`), "
					+ "`alicota_cofins` = VALUES(`alicota_cofins`), `alicota_cofins_automatico` = VALUES(`alicota_cofins_automatico`), "
					+ "`alicota_icms` = VALUES(`alicota_icms`), `alicota_icms_automatico` = VALUES(`alicota_icms_automatico`), "
					+ "`alicota_ipi` = VALUES(`alicota_ipi`), `alicota_ipi_automatico` = VALUES(`alicota_ipi_automatico`), "
					+ "`alicota_pis` = VALUES(`alicota_pis`), `alicota_pis_automatico` = VALUES(`alicota_pis_automatico`), "
					+ "`cfop_id` = VALUES(`cfop_id`), `cofins_id` = VALUES(`cofins_id`), `icms_id` = VALUES(`icms_id`), "
					+ "`ipi_id` = VALUES(`ipi_id`), `ncm_id` = VALUES(`ncm_id`), `pis_id` = VALUES(`pis_id`), "
					+ "`tipo_modalidade_frete_nfe_id` = VALUES(`tipo_modalidade_frete_nfe_id`), "
					+ "`tipo_regime_tributario_id` = VALUES(`tipo_regime_tributario_id`), "
					+ "`nfce_csc_token` = VALUES(`nfce_csc_token`), `nfce_id_token` = VALUES(`nfce_id_token`), "
					+ "`alicota_icms_st` = VALUES(`alicota_icms_st`), `inf_adcionais` = VALUES(`inf_adcionais`), "
					+ "`nfce_csc_token_homologacao` = VALUES(`nfce_csc_token_homologacao`), "
					+ "`nfce_id_token_homologacao` = VALUES(`nfce_id_token_homologacao`), "
					+ "`senha_certificado` = VALUES(`senha_certificado`), "
					+ "`numero_nota_nfce_homologacao` = VALUES(`numero_nota_nfce_homologacao`), "
					+ "`numero_nota_nfce_producao` = VALUES(`numero_nota_nfce_producao`), "
					+ "`numero_nota_nfe_homologacao` = VALUES(`numero_nota_nfe_homologacao`), "
					+ "`numero_nota_nfe_producao` = VALUES(`numero_nota_nfe_producao`), "
					+ "`proximo_numero_nf` = VALUES(`proximo_numero_nf`), `serie` = VALUES(`serie`), "
					+ "`serie_nf` = VALUES(`serie_nf`)";
			// Placeholder indexes must follow the column list exactly: id is 1,
			// natureza_operacao_nfe_id is 2, and so on up to serie_nf at 39. Adding a column means
			// extending the column list, the VALUES count, the UPDATE clause and the setter
			// sequence together.
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, nfeConfiguracaoPadrao.getId());
			// These associations (72 to 95) are dereferenced without null checks. A missing one
			// aborts the whole sync with the error dialog, and no row is written.
			pstmt.setLong(2, nfeConfiguracaoPadrao.getNaturezaOperacaoNfe().getId());
			pstmt.setLong(3, nfeConfiguracaoPadrao.getTipoAmbienteNfe().getId());
			pstmt.setLong(4, nfeConfiguracaoPadrao.getTipoDanfNfe().getId());
			pstmt.setLong(5, nfeConfiguracaoPadrao.getTipoDocumentoNfe().getId());
			pstmt.setLong(6, nfeConfiguracaoPadrao.getTipoFinalidadeNfe().getId());
			pstmt.setLong(7, nfeConfiguracaoPadrao.getTipoFormaEmissaoNfe().getId());
			pstmt.setLong(8, nfeConfiguracaoPadrao.getTipoFormaPagamentoNfe().getId());
			pstmt.setLong(9, nfeConfiguracaoPadrao.getTipoImpressaoDanfNfe().getId());
			pstmt.setDouble(10, nfeConfiguracaoPadrao.getAlicotaCofins());
			pstmt.setBoolean(11, nfeConfiguracaoPadrao.isAlicotaCofinsAutomatico());
			pstmt.setDouble(12, nfeConfiguracaoPadrao.getAlicotaIcms());
			pstmt.setBoolean(13, nfeConfiguracaoPadrao.isAlicotaIcmsAutomatico());
			pstmt.setDouble(14, nfeConfiguracaoPadrao.getAlicotaIpi());
			pstmt.setBoolean(15, nfeConfiguracaoPadrao.isAlicotaIpiAutomatico());
			pstmt.setDouble(16, nfeConfiguracaoPadrao.getAlicotaPis());
			pstmt.setBoolean(17, nfeConfiguracaoPadrao.isAlicotaPisAutomatico());
			// The tax-table references expose their keys through getId_cfop, getId_cofins and
			// similar getters instead of getId.
			pstmt.setLong(18, nfeConfiguracaoPadrao.getCfop().getId_cfop());
			pstmt.setLong(19, nfeConfiguracaoPadrao.getCofins().getId_cofins());
			pstmt.setLong(20, nfeConfiguracaoPadrao.getIcms().getId_icms());
			pstmt.setLong(21, nfeConfiguracaoPadrao.getIpi().getId_ipi());
			pstmt.setLong(22, nfeConfiguracaoPadrao.getNcm().getId_ncm());
			pstmt.setLong(23, nfeConfiguracaoPadrao.getPis().getId_pis());
			pstmt.setLong(24, nfeConfiguracaoPadrao.getTipoModalidadeFreteNfe().getId());
			pstmt.setLong(25, nfeConfiguracaoPadrao.getTipoRegimeTributario().getId());
			pstmt.setString(26, nfeConfiguracaoPadrao.getNfceCscToken());
			pstmt.setString(27, nfeConfiguracaoPadrao.getNfceIdToken());
			// This value is checked for null before binding, because passing a null wrapper to
			// setDouble would unbox it and throw. setNull with Types.DOUBLE writes SQL NULL
			// instead.
			if (nfeConfiguracaoPadrao.getAlicotaIcmsSt() != null) {
				pstmt.setDouble(28, nfeConfiguracaoPadrao.getAlicotaIcmsSt());
			} else {
				pstmt.setNull(28, java.sql.Types.DOUBLE);
			}
			pstmt.setString(29, nfeConfiguracaoPadrao.getInfAdicionais());
			pstmt.setString(30, nfeConfiguracaoPadrao.getNfceCscTokenHomologacao());
			pstmt.setString(31, nfeConfiguracaoPadrao.getNfceIdTokenHomologacao());
			pstmt.setString(32, nfeConfiguracaoPadrao.getSenhaCertificado());
			// Each of the numbering and series fields (33 to 39) uses the same pattern: setInt
			// when present, or an INTEGER-typed NULL otherwise, so an unset counter clears the
			// remote column on update.
			if (nfeConfiguracaoPadrao.getNumeroNotaNfceHomologacao() != null) {
				pstmt.setInt(33, nfeConfiguracaoPadrao.getNumeroNotaNfceHomologacao());
			} else {
				pstmt.setNull(33, java.sql.Types.INTEGER);
			}
			if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
				pstmt.setInt(34, nfeConfiguracaoPadrao.getNumeroNotaNfceProducao());
			} else {
				pstmt.setNull(34, java.sql.Types.INTEGER);
			}
			if (nfeConfiguracaoPadrao.getNumeroNotaNfeHomologacao() != null) {
				pstmt.setInt(35, nfeConfiguracaoPadrao.getNumeroNotaNfeHomologacao());
			} else {
				pstmt.setNull(35, java.sql.Types.INTEGER);
			}
			if (nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() != null) {
				pstmt.setInt(36, nfeConfiguracaoPadrao.getNumeroNotaNfeProducao());
			} else {
				pstmt.setNull(36, java.sql.Types.INTEGER);
			}
			if (nfeConfiguracaoPadrao.getProximoNumeroNf() != null) {
				pstmt.setInt(37, nfeConfiguracaoPadrao.getProximoNumeroNf());
			} else {
				pstmt.setNull(37, java.sql.Types.INTEGER);
			}
			if (nfeConfiguracaoPadrao.getSerie() != null) {
				pstmt.setInt(38, nfeConfiguracaoPadrao.getSerie());
			} else {
				pstmt.setNull(38, java.sql.Types.INTEGER);
			}
			if (nfeConfiguracaoPadrao.getSerieNf() != null) {
				pstmt.setInt(39, nfeConfiguracaoPadrao.getSerieNf());
			} else {
				pstmt.setNull(39, java.sql.Types.INTEGER);
			}
			// Exactly one row is affected, either inserted or updated by id. The returned count is
			// not used.
			pstmt.executeUpdate();

		} catch (Exception e) {

			// A null parent centres the dialog on the screen. The message combines a fixed prefix
			// with the text that Stack.getStack produces for the exception.
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR NFE CONFIGURAÇAO PADRÃO: " + Stack.getStack(e, null));
			// The connection that was in use when the failure happened is closed before a new one
			// is opened.
			if (conn != null)
				conn.close();
			// The new connection opened here is never used for a statement. The finally block
			// closes it when the return below runs.
			conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", System.getProperty("sincronizacao.usuario", "db_user"),
					System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
			// The finally block still runs after this return, so every exit path passes through
			// the close calls.
			return;
		} finally {
			// Both references stay null if the failure came before getConnection or
			// prepareStatement, and the null checks skip those closes.
			if (conn != null)
				conn.close();
			if (pstmt != null)
				pstmt.close();
		}
	}

}
