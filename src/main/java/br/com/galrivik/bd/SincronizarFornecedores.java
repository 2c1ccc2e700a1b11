package br.com.galrivik.bd;

import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.util.Stack;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import javax.swing.JOptionPane;

public class SincronizarFornecedores {

	/**
	 * Local repository that both supplies the records to send and stores each record's sinc flag
	 * once its upsert succeeds.
	 */
	private Fornecedores fornecedores = new Fornecedores();



	/**
	 * Problems inside the try are shown in Swing dialogs instead of being thrown; the declared
	 * SQLException can come from the close calls in the finally block. An empty list returns at
	 * once without opening a connection.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		Connection conn = null;

		PreparedStatement pstmt = null;

		List<Fornecedor> listaFornecedores = null;

		if(todos == true){
			listaFornecedores = this.fornecedores.buscarTodasFornecedores();
		}else{
			listaFornecedores = this.fornecedores.buscarTodasFornecedoresSincFalse();
		}

		if(listaFornecedores.size() > 0){

			try {

				StringBuilder url = new StringBuilder();

				// sslMode=VERIFY_IDENTITY requires TLS with the server certificate checked against
				// the host name, and zeroDateTimeBehavior=CONVERT_TO_NULL reads MySQL zero dates
				// as null. The catch below rebuilds this same URL, so any change must be made in
				// both places.
				url.append("jdbc:mysql://")
				.append(enderecoBanco)
				.append("/")
				.append(nomeBanco)
				.append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");

				// User and password come from the system properties sincronizacao.usuario and
				// sincronizacao.senha, falling back to fixed strings when a property is unset.
				conn = DriverManager.getConnection(url.toString(), System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				// Each record runs in its own try. With three suppliers where the second fails,
				// the first is upserted and flagged, the second produces two dialogs and a fresh
				// connection, and the third is sent over that new connection.
				for (int i = 0; i < listaFornecedores.size(); i++) {

					try {

						// insert
						String sql = "INSERT INTO `fornecedor` (`id`, `ativo`, `bairro`, `cep`, `cnpj`, `complemento`, `data_cadastro`, `data_fundacao`, `email`, "
								+ "`endereco`, `endereco_numero`, `fantasia`, `id_sinc`, `ie`, `imagem`, `observacao`, `razao_social`, `sinc`, `telefone_1`, "
								+ "`telefone_2`, `cidade_id`, `empresa_id`, `estado_id`, `pais_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ " ON DUPLICATE KEY UPDATE `ativo`=VALUES(`ativo`), `bairro`=VALUES(`bairro`), `cep`=VALUES(`cep`), `cnpj`=VALUES(`cnpj`), "
								+ "`complemento`=VALUES(`complemento`), `data_cadastro`=VALUES(`data_cadastro`), `data_fundacao`=VALUES(`data_fundacao`), "
								+ "`email`=VALUES(`email`), `endereco`=VALUES(`endereco`), `endereco_numero`=VALUES(`endereco_numero`), "
								+ "`fantasia`=VALUES(`fantasia`), `id_sinc`=VALUES(`id_sinc`), `ie`=VALUES(`ie`), `imagem`=VALUES(`imagem`), "
								+ "`observacao`=VALUES(`observacao`), `razao_social`=VALUES(`razao_social`), `sinc`=VALUES(`sinc`), "
								+ "`telefone_1`=VALUES(`telefone_1`), `telefone_2`=VALUES(`telefone_2`), `cidade_id`=VALUES(`cidade_id`), "
								+ "`empresa_id`=VALUES(`empresa_id`), `estado_id`=VALUES(`estado_id`), `pais_id`=VALUES(`pais_id`)";

						// A new id is inserted; an existing key has every listed column except id
						// overwritten. The 24 placeholders follow the column list, so each
						// parameter index below must match its column's position.
						pstmt = conn.prepareStatement(sql);

						pstmt.setLong(1, listaFornecedores.get(i).getId());

						// A null ativo is sent as true rather than NULL.
						if(listaFornecedores.get(i).getAtivo() != null){
							pstmt.setBoolean(2, listaFornecedores.get(i).getAtivo());
						}else{
							pstmt.setBoolean(2, true);
						}

						if(listaFornecedores.get(i).getBairro() != null){
							pstmt.setString(3, listaFornecedores.get(i).getBairro());
						}else{
							pstmt.setNull(3, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getCep() != null){
							pstmt.setString(4, listaFornecedores.get(i).getCep());
						}else{
							pstmt.setNull(4, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getCnpj() != null){
							pstmt.setString(5, listaFornecedores.get(i).getCnpj());
						}else{
							pstmt.setNull(5, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getComplemento() != null){
							pstmt.setString(6, listaFornecedores.get(i).getComplemento());
						}else{
							pstmt.setNull(6, Types.VARCHAR);
						}

						// The cast needs the stored value to be a java.sql.Timestamp at run time
						// (and dataFundacao below a java.sql.Date); any other Date type throws
						// ClassCastException, which the per-record catch reports.
						if(listaFornecedores.get(i).getDataCadastro() != null){
							pstmt.setTimestamp(7, (Timestamp) listaFornecedores.get(i).getDataCadastro());
						}else{
							pstmt.setNull(7, Types.TIMESTAMP);
						}

						if(listaFornecedores.get(i).getDataFundacao() != null) {
							pstmt.setDate(8, (Date) listaFornecedores.get(i).getDataFundacao());
						} else {
							pstmt.setNull(8, Types.DATE);
						}

						if(listaFornecedores.get(i).getEmail() != null){
							pstmt.setString(9, listaFornecedores.get(i).getEmail());
						}else{
							pstmt.setNull(9, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getEndereco() != null){
							pstmt.setString(10, listaFornecedores.get(i).getEndereco());
						}else{
							pstmt.setNull(10, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getEnderecoNumero() != null){
							pstmt.setString(11, listaFornecedores.get(i).getEnderecoNumero());
						}else{
							pstmt.setNull(11, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getFantasia() != null){
							pstmt.setString(12, listaFornecedores.get(i).getFantasia());
						}else{
							pstmt.setNull(12, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getIdSinc() != null){
							pstmt.setLong(13, listaFornecedores.get(i).getIdSinc());
						}else{
							pstmt.setNull(13, Types.LONGVARCHAR);
						}

						if(listaFornecedores.get(i).getIe() != null){
							pstmt.setString(14, listaFornecedores.get(i).getIe());
						}else{
							pstmt.setNull(14, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getImagem() != null) {
							pstmt.setBinaryStream(15, new ByteArrayInputStream(listaFornecedores.get(i).getImagem()));
						}else{
							pstmt.setBinaryStream(15, null);
						}

						if(listaFornecedores.get(i).getObservacao() != null){
							pstmt.setString(16, listaFornecedores.get(i).getObservacao());
						}else{
							pstmt.setNull(16, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getRazaoSocial() != null){
							pstmt.setString(17, listaFornecedores.get(i).getRazaoSocial());
						}else{
							pstmt.setNull(17, Types.VARCHAR);
						}

						// sinc is written as true whatever the local flag holds, so the remote
						// copy is marked synchronized.
						pstmt.setBoolean(18, true);

						if(listaFornecedores.get(i).getTelefone1() != null){
							pstmt.setString(19, listaFornecedores.get(i).getTelefone1());
						}else{
							pstmt.setNull(19, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getTelefone2() != null){
							pstmt.setString(20, listaFornecedores.get(i).getTelefone2());
						}else{
							pstmt.setNull(20, Types.VARCHAR);
						}

						if(listaFornecedores.get(i).getCidade() != null) {
							pstmt.setLong(21, listaFornecedores.get(i).getCidade().getId_cidade());
						}else{
							pstmt.setNull(21, Types.LONGVARCHAR);
						}

						// empresa is not null-checked, so a supplier without one throws
						// NullPointerException here and is reported and skipped by the per-record
						// catch.
						pstmt.setLong(22, listaFornecedores.get(i).getEmpresa().getId());

						if(listaFornecedores.get(i).getEstado() != null) {
							pstmt.setLong(23, listaFornecedores.get(i).getEstado().getId_estado());
						}else{
							pstmt.setNull(23, Types.LONGVARCHAR);
						}

						if(listaFornecedores.get(i).getPais() != null) {
							pstmt.setLong(24, listaFornecedores.get(i).getPais().getId());
						}else{
							pstmt.setNull(24, Types.LONGVARCHAR);
						}

						// The local flag is set only after this returns, so a supplier whose
						// remote write fails keeps its previous sinc value locally.
						pstmt.executeUpdate();

						listaFornecedores.get(i).setSinc(true);

						this.fornecedores.updateSinc(listaFornecedores.get(i));

					} catch (Exception e) {
						// Two modal dialogs per failed record, one naming the supplier by
						// razaoSocial and one with Stack.getStack's text for the exception; the
						// loop waits until the user closes both.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O FORNECEDOR: " + listaFornecedores.get(i).getRazaoSocial());
						JOptionPane.showMessageDialog(null, Stack.getStack(e, null));

						// The connection is closed and reopened before the next record. If the
						// close or the new getConnection throws, the exception leaves this catch
						// and the outer catch ends the whole run.
						conn.close();

						StringBuilder url2 = new StringBuilder();

						url2.append("jdbc:mysql://")
						.append(enderecoBanco)
						.append("/")
						.append(nomeBanco)
						.append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");

						conn = DriverManager.getConnection(url2.toString(), System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}


				}

			} catch (Exception e) {
				// Reached when the first connection cannot be opened or a reconnect fails; the
				// remaining records are not sent.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR FORNECEDORES: " + Stack.getStack(e, null));
			}finally{
				// conn is null when the first getConnection failed; pstmt holds only the statement
				// prepared for the last record attempted.
				if(conn != null){
					conn.close();
				}
				if(pstmt != null){
					pstmt.close();
				}
			}

		}

	}
	
	

}
