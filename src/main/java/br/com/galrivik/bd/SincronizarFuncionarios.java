package br.com.galrivik.bd;

import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.Funcionarios;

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

public class SincronizarFuncionarios {

	/**
	 * Local repository that supplies the employees to send and persists each one's sinc flag after
	 * its upsert.
	 */
	private Funcionarios funcionarios = new Funcionarios();



	/**
	 * Errors inside the try become Swing dialogs; the declared SQLException can come from the
	 * close calls in the finally block. An empty list makes the method return without connecting.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException {

		Connection conn = null;

		PreparedStatement pstmt = null;

		List<Funcionario> listaFuncionarios = null;

		if(todos == true){
			listaFuncionarios = this.funcionarios.buscarFuncionarios();
		}else{
			listaFuncionarios = this.funcionarios.buscarFuncionariosSincFalse();
		}

		if(listaFuncionarios.size() > 0){

			try {

				StringBuilder url = new StringBuilder();

				url.append("jdbc:mysql://")
				.append(enderecoBanco)
				.append("/")
				.append(nomeBanco)
				.append("?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");

				// Credentials are read from the system properties sincronizacao.usuario and
				// sincronizacao.senha, with fixed fallbacks when they are absent. The URL options
				// must stay identical to the ones rebuilt in the catch below.
				conn = DriverManager.getConnection(url.toString(), System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				// Per-record try: an exception for employee i is reported, the connection is
				// replaced, and employee i+1 is still attempted.
				for (int i = 0; i < listaFuncionarios.size(); i++) {

					try {

						// insert
						String sql = "INSERT INTO `funcionario` (`id`, `ativo`, `bairro`, `carteira_trabalho_numero`, `carteira_trabalho_serie`, `carteira_trabalho_uf`, "
								+ "`cep`, `cnh`, `comissao`, `complemento`, `cpf`, `data_cadastro`, `data_nascimento`, `email`, `endereco`, `endereco_numero`, "
								+ "`estadoCivil`, `id_sinc`, `imagem`, `nome`, `observacao`, `pis_pasep`, `rg`, `salario`, `sinc`, `telefone`, `telefone2`, "
								+ "`titulo_eleitoral`, `cidade_id`, `empresa_id`, `estado_id`, `pais_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE `ativo`=VALUES(`ativo`), `bairro`=VALUES(`bairro`), `carteira_trabalho_numero`=VALUES(`carteira_trabalho_numero`), "
								+ "`carteira_trabalho_serie`=VALUES(`carteira_trabalho_serie`), `carteira_trabalho_uf`=VALUES(`carteira_trabalho_uf`), "
								+ "`cep`=VALUES(`cep`), `cnh`=VALUES(`cnh`), `comissao`=VALUES(`comissao`), "
								+ "`complemento`=VALUES(`complemento`), `cpf`=VALUES(`cpf`), `data_cadastro`=VALUES(`data_cadastro`), "
								+ "`data_nascimento`=VALUES(`data_nascimento`), `email`=VALUES(`email`), `endereco`=VALUES(`endereco`), "
								+ "`endereco_numero`=VALUES(`endereco_numero`), `estadoCivil`=VALUES(`estadoCivil`), `id_sinc`=VALUES(`id_sinc`), "
								+ "`imagem`=VALUES(`imagem`), `nome`=VALUES(`nome`), `observacao`=VALUES(`observacao`), `pis_pasep`=VALUES(`pis_pasep`), "
								+ "`rg`=VALUES(`rg`), `salario`=VALUES(`salario`), `sinc`=VALUES(`sinc`), "
								+ "`telefone`=VALUES(`telefone`), `telefone2`=VALUES(`telefone2`), "
								+ "`titulo_eleitoral`=VALUES(`titulo_eleitoral`), `cidade_id`=VALUES(`cidade_id`), "
								+ "`empresa_id`=VALUES(`empresa_id`), `estado_id`=VALUES(`estado_id`), `pais_id`=VALUES(`pais_id`)";

						// The 32 parameter indexes follow the column list order, so adding or
						// moving a column means renumbering every later index. On a key collision
						// every column except id is replaced by the new values.
						pstmt = conn.prepareStatement(sql);

						pstmt.setLong(1, listaFuncionarios.get(i).getId());
						// ativo is written straight from isAtivo with no null branch, unlike the
						// optional fields below.
						pstmt.setBoolean(2, listaFuncionarios.get(i).isAtivo());

						if(listaFuncionarios.get(i).getBairro() != null){
							pstmt.setString(3, listaFuncionarios.get(i).getBairro());
						}else{
							pstmt.setNull(3, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCartTrabNumero() != null){
							pstmt.setString(4, listaFuncionarios.get(i).getCartTrabNumero());
						}else{
							pstmt.setNull(4, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCartTrabSerie() != null){
							pstmt.setString(5, listaFuncionarios.get(i).getCartTrabSerie());
						}else{
							pstmt.setNull(5, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCartTrabUf() != null){
							pstmt.setString(6, listaFuncionarios.get(i).getCartTrabUf());
						}else{
							pstmt.setNull(6, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCep() != null){
							pstmt.setString(7, listaFuncionarios.get(i).getCep());
						}else{
							pstmt.setNull(7, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCnh() != null){
							pstmt.setString(8, listaFuncionarios.get(i).getCnh());
						}else{
							pstmt.setNull(8, Types.VARCHAR);
						}

						// Numeric optionals such as comissao and salario are unboxed into
						// setDouble, and a null one is sent as NULL with Types.DOUBLE.
						if(listaFuncionarios.get(i).getComissao() != null){
							pstmt.setDouble(9, listaFuncionarios.get(i).getComissao());
						}else{
							pstmt.setNull(9, Types.DOUBLE);
						}

						if(listaFuncionarios.get(i).getComplemento() != null){
							pstmt.setString(10, listaFuncionarios.get(i).getComplemento());
						}else{
							pstmt.setNull(10, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCpf() != null){
							pstmt.setString(11, listaFuncionarios.get(i).getCpf());
						}else{
							pstmt.setNull(11, Types.VARCHAR);
						}

						// The casts need dataCadastro to be a java.sql.Timestamp and
						// dataNascimento a java.sql.Date at run time; otherwise ClassCastException
						// sends the record to the per-record catch.
						if(listaFuncionarios.get(i).getDataCadastro() != null){
							pstmt.setTimestamp(12, (Timestamp) listaFuncionarios.get(i).getDataCadastro());
						}else{
							pstmt.setNull(12, Types.TIMESTAMP);
						}

						if(listaFuncionarios.get(i).getDataNascimento() != null) {
							pstmt.setDate(13, (Date) listaFuncionarios.get(i).getDataNascimento());
						} else {
							pstmt.setNull(13, Types.DATE);
						}

						if(listaFuncionarios.get(i).getEmail() != null){
							pstmt.setString(14, listaFuncionarios.get(i).getEmail());
						}else{
							pstmt.setNull(14, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getEndereco() != null){
							pstmt.setString(15, listaFuncionarios.get(i).getEndereco());
						}else{
							pstmt.setNull(15, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getEnderecoNumero() != null){
							pstmt.setString(16, listaFuncionarios.get(i).getEnderecoNumero());
						}else{
							pstmt.setNull(16, Types.VARCHAR);
						}

						// estadoCivil is stored as the enum constant's name, so renaming a
						// constant changes the text written remotely.
						if(listaFuncionarios.get(i).getEstadoCivil() != null){
							pstmt.setString(17, listaFuncionarios.get(i).getEstadoCivil().name());
						}else{
							pstmt.setNull(17, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getIdSinc() != null){
							pstmt.setLong(18, listaFuncionarios.get(i).getIdSinc());
						}else{
							pstmt.setNull(18, Types.LONGVARCHAR);
						}

						// The image bytes are streamed through a ByteArrayInputStream over the
						// entity's array; a missing image passes a null stream.
						if(listaFuncionarios.get(i).getImagem() != null) {
							pstmt.setBinaryStream(19, new ByteArrayInputStream(listaFuncionarios.get(i).getImagem()));
						}else{
							pstmt.setBinaryStream(19, null);
						}

						if(listaFuncionarios.get(i).getNome() != null){
							pstmt.setString(20, listaFuncionarios.get(i).getNome());
						}else{
							pstmt.setNull(20, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getObservacao() != null){
							pstmt.setString(21, listaFuncionarios.get(i).getObservacao());
						}else{
							pstmt.setNull(21, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getPisPasep() != null){
							pstmt.setString(22, listaFuncionarios.get(i).getPisPasep());
						}else{
							pstmt.setNull(22, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getRg() != null){
							pstmt.setString(23, listaFuncionarios.get(i).getRg());
						}else{
							pstmt.setNull(23, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getSalario() != null){
							pstmt.setDouble(24, listaFuncionarios.get(i).getSalario());
						}else{
							pstmt.setNull(24, Types.DOUBLE);
						}

						// sinc is always sent as true, marking the remote copy as synchronized
						// regardless of the local flag.
						pstmt.setBoolean(25, true);

						if(listaFuncionarios.get(i).getTelefone() != null){
							pstmt.setString(26, listaFuncionarios.get(i).getTelefone());
						}else{
							pstmt.setNull(26, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getTelefone2() != null){
							pstmt.setString(27, listaFuncionarios.get(i).getTelefone2());
						}else{
							pstmt.setNull(27, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getTituloEleitoral() != null){
							pstmt.setString(28, listaFuncionarios.get(i).getTituloEleitoral());
						}else{
							pstmt.setNull(28, Types.VARCHAR);
						}

						if(listaFuncionarios.get(i).getCidade() != null) {
							pstmt.setLong(29, listaFuncionarios.get(i).getCidade().getId_cidade());
						}else{
							pstmt.setNull(29, Types.LONGVARCHAR);
						}

						// empresa has no null check, so an employee without one throws
						// NullPointerException here and is reported and skipped.
						pstmt.setLong(30, listaFuncionarios.get(i).getEmpresa().getId());

						if(listaFuncionarios.get(i).getEstado() != null) {
							pstmt.setLong(31, listaFuncionarios.get(i).getEstado().getId_estado());
						}else{
							pstmt.setNull(31, Types.LONGVARCHAR);
						}

						if(listaFuncionarios.get(i).getPais() != null) {
							pstmt.setLong(32, listaFuncionarios.get(i).getPais().getId());
						}else{
							pstmt.setNull(32, Types.LONGVARCHAR);
						}

						// Setting the local flag only after this succeeds means an employee whose
						// remote write fails keeps its previous sinc value locally.
						pstmt.executeUpdate();

						listaFuncionarios.get(i).setSinc(true);

						// If this local update throws after the remote upsert, the remote row is
						// already written but the employee is still reported as failed.
						this.funcionarios.updateSinc(listaFuncionarios.get(i));

					} catch (Exception e) {
						// Two modal dialogs: the employee's nome, then the exception itself, which
						// JOptionPane shows through its toString. The loop waits until both are
						// closed.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR O FUNCIONARIO: " + listaFuncionarios.get(i).getNome());
						JOptionPane.showMessageDialog(null, e);

						// Closing and reopening gives the next record a fresh connection. An
						// exception from close or from the new getConnection escapes to the outer
						// catch and stops the remaining records.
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
				// errors outside the per-record handling are reported to the user
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR OS FUNCIONARIOS");
				JOptionPane.showMessageDialog(null, e);
			}finally{
				// conn is null only when the first connection failed; pstmt refers to the
				// statement prepared for the last record attempted.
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
