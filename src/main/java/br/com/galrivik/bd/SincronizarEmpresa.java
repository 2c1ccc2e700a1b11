/*
 * Copies the one company record returned by Logado.getEmpresa() into the empresa table of a MySQL
 * database at the given host and schema, as a single upsert. Sincronizar opens a JDBC connection,
 * prepares an INSERT ... ON DUPLICATE KEY UPDATE with 42 positional parameters, binds each one
 * from the company's getters, runs it and closes the connection. Exceptions from connecting,
 * binding or executing are shown in a Swing dialog and not thrown. Only SQLExceptions raised while
 * closing or reconnecting in the error path reach the caller.
 */
package br.com.galrivik.bd;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class SincronizarEmpresa {
	
	public void Sincronizar(String enderecoBanco, String nomeBanco) throws SQLException {
		String url = "";
		// The credentials are read from the system properties sincronizacao.usuario and
		// sincronizacao.senha on every call, so a change made at runtime applies to the next sync;
		// if a property is unset, its built-in default is used.
		String usuario = System.getProperty("sincronizacao.usuario", "usuario_banco");
		String senha = System.getProperty("sincronizacao.senha", "CHANGE_ME");
		// These are declared outside the try so that catch and finally can close them; both stay
		// null if getConnection fails.
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			// sslMode=VERIFY_IDENTITY makes the driver require TLS and check the server
			// certificate against the host name, so a mismatch fails the connection and lands in
			// the catch. The same URL is built again in the catch block, so an edit here must be
			// repeated there.
			url = "jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL";
			conn = DriverManager.getConnection(url, usuario, senha);
			

				// The column order fixes the parameter indexes bound below: id is 1 and imagem is
				// 42. On a duplicate key every column except id is overwritten, so a null or
				// defaulted field in the company replaces what the remote row held.
				String sql = "INSERT INTO `empresa` (`id`, `bairro`, `cep`, `cnpj`, `complemento`, "
						+ "`data_final`, `data_inicio`, `email`, `email_enable_ssl`, `email_porta_smtp`, "
						+ "`email_senha`, `email_servidor_smtp`, `email_set_auth`, `email_usuario`, "
						+ "`endereco`, `endereco_numero`, `fantasia`, `frase`, `inscricao_estadual`, "
						+ "`media_vendas_mensal`, `razao_social`, `telefone_1`, `telefone_2`, "
						+ "`cidade_id`, `estado_id`, `nfe_configuracao_padrao_id`, `pais_id`, "
						+ "`juros_atrazo`, `multa_atrazo`, `padraoImpressao`, "
						+ "`tamanho_padrao_fonte_tabela`, `ativa`, `pendencia`, "
						+ "`exibe_produtos_bloqueados`, `exibe_clientes_bloqueados`, "
						+ "`pdv_gerar_recibo`, `pdv_gerar_nfce`, `pdv_opcional_gerar_nfce`, "
						+ "`vender_sem_estoque`, `abertura_caixa`, "
						+ "`sincronizar_automatico`, `imagem`) "
						+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "
						+ "ON DUPLICATE KEY UPDATE `bairro` = VALUES(`bairro`), `cep` = VALUES(`cep`), `cnpj` = VALUES(`cnpj`), "
						+ "`complemento` = VALUES(`complemento`), `data_final` = VALUES(`data_final`), "
						+ "`data_inicio` = VALUES(`data_inicio`), `email` = VALUES(`email`), "
						+ "`email_enable_ssl` = VALUES(`email_enable_ssl`), "
						+ "`email_porta_smtp` = VALUES(`email_porta_smtp`), `email_senha` = VALUES(`email_senha`), "
						+ "`email_servidor_smtp` = VALUES(`email_servidor_smtp`), "
						+ "`email_set_auth` = VALUES(`email_set_auth`), `email_usuario` = VALUES(`email_usuario`), "
						+ "`endereco` = VALUES(`endereco`), `endereco_numero` = VALUES(`endereco_numero`), "
						+ "`fantasia` = VALUES(`fantasia`), `frase` = VALUES(`frase`), "
						+ "`inscricao_estadual` = VALUES(`inscricao_estadual`), "
						+ "`media_vendas_mensal` = VALUES(`media_vendas_mensal`), "
						+ "`razao_social` = VALUES(`razao_social`), `telefone_1` = VALUES(`telefone_1`), "
						+ "`telefone_2` = VALUES(`telefone_2`), `cidade_id` = VALUES(`cidade_id`), "
						+ "`estado_id` = VALUES(`estado_id`), "
						+ "`nfe_configuracao_padrao_id` = VALUES(`nfe_configuracao_padrao_id`), "
						+ "`pais_id` = VALUES(`pais_id`), `juros_atrazo` = VALUES(`juros_atrazo`), "
						+ "`multa_atrazo` = VALUES(`multa_atrazo`), `padraoImpressao` = VALUES(`padraoImpressao`), "
						+ "`tamanho_padrao_fonte_tabela` = VALUES(`tamanho_padrao_fonte_tabela`), "
						+ "`ativa` = VALUES(`ativa`), `pendencia` = VALUES(`pendencia`), "
						+ "`exibe_produtos_bloqueados` = VALUES(`exibe_produtos_bloqueados`), "
						+ "`exibe_clientes_bloqueados` = VALUES(`exibe_clientes_bloqueados`), "
						+ "`pdv_gerar_recibo` = VALUES(`pdv_gerar_recibo`), "
						+ "`pdv_gerar_nfce` = VALUES(`pdv_gerar_nfce`), "
						+ "`pdv_opcional_gerar_nfce` = VALUES(`pdv_opcional_gerar_nfce`), "
						+ "`vender_sem_estoque` = VALUES(`vender_sem_estoque`), "
						+ "`abertura_caixa` = VALUES(`abertura_caixa`), "
						+ "`sincronizar_automatico` = VALUES(`sincronizar_automatico`), `imagem` = VALUES(`imagem`)";

				// Null handling differs by column: the guarded booleans fall back to false, the
				// doubles to 0.0, the font size to 12, padraoImpressao is written as its enum
				// name() or NULL, and the two optional foreign keys are written as SQL NULL.
				// cidade and estado have no guard, so a company without them throws a
				// NullPointerException, which the catch reports. The two date casts need
				// java.sql.Date instances; a plain java.util.Date throws ClassCastException.
				pstmt = conn.prepareStatement(sql);

				/** ID **/
				pstmt.setLong(1, Logado.getEmpresa().getId());
				/** BAIRRO **/
				pstmt.setString(2, Logado.getEmpresa().getBairro());
				/** CEP **/
				pstmt.setString(3, Logado.getEmpresa().getCep());
				/** CNPJ **/
				pstmt.setString(4, Logado.getEmpresa().getCnpj());
				/** COMPLEMENTO **/
				pstmt.setString(5, Logado.getEmpresa().getComplemento());
				/** DATA FINAL **/
				pstmt.setDate(6, (Date) Logado.getEmpresa().getDataFinal());
				/** DATA INICIO **/
				pstmt.setDate(7, (Date) Logado.getEmpresa().getDataInicio());
				/** EMAIL **/
				pstmt.setString(8, Logado.getEmpresa().getEmail());
				/** EMAIL ENABLE SSL **/
				pstmt.setBoolean(9, Logado.getEmpresa().getEmailEnableSsl());
				/** EMAIL PORTA SMTP **/
				pstmt.setString(10, Logado.getEmpresa().getEmailPortaSmtp());
				/** EMAIL SENHA **/
				pstmt.setString(11, Logado.getEmpresa().getEmailSenha());
				/** EMAIL SERVIDOR SMTP **/
				pstmt.setString(12, Logado.getEmpresa().getEmailServidorSmtp());
				/** EMAIL SET AUTH **/
				if (Logado.getEmpresa().getEmailSetAuth() != null)
					pstmt.setBoolean(13, Logado.getEmpresa().getEmailSetAuth());
				else
					pstmt.setBoolean(13, false);
				/** EMAIL USUARIO **/
				pstmt.setString(14, Logado.getEmpresa().getEmailUsuario());
				/** ENDERECO **/
				pstmt.setString(15, Logado.getEmpresa().getEndereco());
				/** ENDERECO NUMERO **/
				pstmt.setString(16, Logado.getEmpresa().getEnderecoNumero());
				/** FANTASIA **/
				pstmt.setString(17, Logado.getEmpresa().getFantasia());
				/** FRASE **/
				pstmt.setString(18, Logado.getEmpresa().getFrase());
				/** INSCRICAO ESTDUAL **/
				pstmt.setString(19, Logado.getEmpresa().getInscricaoEstadual());
				/** MEDIA VENDAS MENSAL **/
				if (Logado.getEmpresa().getMediaVendasMensal() != null)
					pstmt.setDouble(20, Logado.getEmpresa().getMediaVendasMensal());
				else
					pstmt.setDouble(20, 0.0);
				/** RAZAO SOCIAL **/
				pstmt.setString(21, Logado.getEmpresa().getRazaoSocial());
				/** TELEFONE 1 **/
				pstmt.setString(22, Logado.getEmpresa().getTelefone1());
				/** TELEFONE 2 **/
				pstmt.setString(23, Logado.getEmpresa().getTelefone2());
				/** CIDADE ID **/
				pstmt.setLong(24, Logado.getEmpresa().getCidade().getId_cidade());
				/** ESTADO ID **/
				pstmt.setLong(25, Logado.getEmpresa().getEstado().getId_estado());
				/** NFE CONFIGURACAO PADRAO ID **/
				if (Logado.getEmpresa().getNfeConfiguracaoPadrao() != null)
					pstmt.setLong(26, Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
				else
					pstmt.setNull(26, java.sql.Types.LONGVARCHAR);
				/** PAIS ID **/
				if (Logado.getEmpresa().getPais() != null)
					pstmt.setLong(27, Logado.getEmpresa().getPais().getId());
				else
					pstmt.setNull(27, java.sql.Types.LONGVARCHAR);
				/** JUROS ATRAZO **/
				if (Logado.getEmpresa().getJurosAtrazo() != null)
					pstmt.setDouble(28, Logado.getEmpresa().getJurosAtrazo());
				else
					pstmt.setDouble(28,  0.0);
				/** MULTA ATRAZO **/
				if (Logado.getEmpresa().getMultaAtrazo() != null)
					pstmt.setDouble(29, Logado.getEmpresa().getMultaAtrazo());
				else
					pstmt.setDouble(29,  0.0);
				/** PADRAO IMPRESSAO **/
				if (Logado.getEmpresa().getPadraoImpressao() != null)
					pstmt.setString(30, Logado.getEmpresa().getPadraoImpressao().name());
				else
					pstmt.setString(30, null);
				/** TAMANHO PADRAO FONTE TABELA **/
				if (Logado.getEmpresa().getTamanhoPadraoFonteTabela() != null)
					pstmt.setDouble(31, Logado.getEmpresa().getTamanhoPadraoFonteTabela());
				else
					pstmt.setDouble(31,  12);
				/** ATIVA **/
				if (Logado.getEmpresa().getAtiva() != null)
					pstmt.setBoolean(32, Logado.getEmpresa().getAtiva());
				else
					pstmt.setBoolean(32,  false);
				/** PENDENCIA **/
				if (Logado.getEmpresa().getPendencia() != null)
					pstmt.setBoolean(33, Logado.getEmpresa().getPendencia());
				else
					pstmt.setBoolean(33,  false);
				/** EXIBE PRODUTOS BLOQUEADOS **/
				if (Logado.getEmpresa().getExibeProdutosBloqueados() != null)
					pstmt.setBoolean(34, Logado.getEmpresa().getExibeProdutosBloqueados());
				else
					pstmt.setBoolean(34,  false);
				/** EXIBE CLIENTES BLOQUEADOS **/
				if (Logado.getEmpresa().getExibeClientesBloqueados() != null)
					pstmt.setBoolean(35, Logado.getEmpresa().getExibeClientesBloqueados());
				else
					pstmt.setBoolean(35,  false);
				/** PDV GERAR RECIBO **/
				if (Logado.getEmpresa().getPdvGerarRecibo() != null)
					pstmt.setBoolean(36, Logado.getEmpresa().getPdvGerarRecibo());
				else
					pstmt.setBoolean(36,  false);
				/** PDV GERAR NFCE **/
				if (Logado.getEmpresa().getPdvGerarNfce() != null)
					pstmt.setBoolean(37, Logado.getEmpresa().getPdvGerarNfce());
				else
					pstmt.setBoolean(37,  false);
				/** PDV OPCIONAL GERAR NFCE **/
				if (Logado.getEmpresa().getPdvOpcionalGerarNfce() != null)
					pstmt.setBoolean(38, Logado.getEmpresa().getPdvOpcionalGerarNfce());
				else
					pstmt.setBoolean(38,  false);
				/** VENDER SEM ESTOQUE **/
				if (Logado.getEmpresa().getVenderSemEstoque() != null)
					pstmt.setBoolean(39, Logado.getEmpresa().getVenderSemEstoque());
				else
					pstmt.setBoolean(39,  false);
				/** ABERTURA DE CAIXA **/
				if (Logado.getEmpresa().getAberturaCaixa() != null)
					pstmt.setBoolean(40, Logado.getEmpresa().getAberturaCaixa());
				else
					pstmt.setBoolean(40,  false);
				/** SINCRONIZAR AUTOMATICO **/
				if (Logado.getEmpresa().getSincronizarAutomatico() != null)
					pstmt.setBoolean(41, Logado.getEmpresa().getSincronizarAutomatico());
				else
					pstmt.setBoolean(41,  false);

				/** IMAGEM **/
				if (Logado.getEmpresa().getImagem() != null) {
					// The image bytes are wrapped in a stream that the driver reads during
					// execution; when there is no image, a null stream is passed instead.
					pstmt.setBinaryStream(42, new ByteArrayInputStream(Logado.getEmpresa().getImagem()));
				} else
					pstmt.setBinaryStream(42, null);

				// Worked case: a company with id 7 whose juros and font size are null is written
				// with juros_atrazo 0.0 and tamanho_padrao_fonte_tabela 12. If row 7 already
				// exists, both columns are overwritten with those values.
				pstmt.executeUpdate();
			

		} catch (Exception e) {
			// Every failure in the try ends here: the dialog is modal and has no parent frame, so
			// the calling thread waits until the user dismisses it.
			JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR EMPRESA: " + Stack.getStack(e, null));
			// The failed connection is closed and a new one is opened with the same URL and
			// credentials. If reconnecting throws, that SQLException propagates after finally
			// runs.
			if (conn != null)
				conn.close();

			/** Reconectando banco de dados local */
			url = "jdbc:mysql://" + enderecoBanco + "/" + nomeBanco
					+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL";
			conn = DriverManager.getConnection(url, usuario, senha);

		} finally {
			// Runs after success and after failure; in the failure case it closes the connection
			// opened by the catch.
			if (conn != null)
				conn.close();
			if (pstmt != null)
				pstmt.close();
		}
	}
}
