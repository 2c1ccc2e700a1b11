/*
 * Copies NFe header records from the local repository to a remote MySQL database with one upsert
 * per record, then marks each record that was sent as synchronized locally. The NfesCabecalhos
 * repository supplies either every header or only the pending ones, depending on the tudo flag.
 * Each header's fields are bound to a prepared INSERT ... ON DUPLICATE KEY UPDATE and executed,
 * and only then are setSinc(true) and updateSinc used to write the flag back through the same
 * repository. A failure on one record is shown in Swing dialogs and the loop moves on to the next
 * record, while a failure outside the loop ends the batch with a single dialog. The remote login
 * comes from the system properties sincronizacao.usuario and sincronizacao.senha, with fixed
 * fallbacks when they are unset.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.util.Stack;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds one repository instance and uses it both to read the headers to send and to record which
 * ones were sent.
 */
public class SincronizarNfeCabecalho {

	/**
	 * Used twice per run: once to fetch the list at the start of Sincronizar, and once per record
	 * through updateSinc after that record's remote write succeeds.
	 */
	private NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();

	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean tudo) throws SQLException{
		// Both are declared outside the try so that the finally block can reach them, and both
		// stay null when nothing is pending.
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<NfeCabecalho> listaNfeCabecalhos = null;

		// The flag only chooses the query. Resending records that were already synced is harmless,
		// because the upsert overwrites the existing remote row instead of adding a second one.
		if(tudo) {
			listaNfeCabecalhos = nfesCabecalhos.buscarNfesCabecalho();
		}else {
			listaNfeCabecalhos = nfesCabecalhos.buscarNfeCabecalhosSincFalse();
		}

		// With an empty list no connection is opened, so nothing on the remote side is touched and
		// no dialog appears.
		if(listaNfeCabecalhos.size() > 0){
			try {
				 // A single connection is opened for the whole batch, and only when at least one
				 // record is pending. The time zone is fixed in the URL.
				 // CONVERT_TO_NULL makes the driver read zero dates as null.
				 conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));

				// Each record gets its own try block, so an exception on one record affects only
				// that record plus a reconnect, and the later records are still processed.
				for (int i = 0; i < listaNfeCabecalhos.size(); i++){
					try {
						// Fifty-four columns map to fifty-four placeholders in this exact order,
						// and the setters below use parameter indexes 1 to 54 in the same order.
						// Adding or moving a column means shifting every index after it. When the
						// id already exists, ON DUPLICATE KEY UPDATE overwrites the listed columns
						// with the new values.
						String sql = "INSERT INTO `nfe_cabecalho` (`id`, `codigo_municipio_ibge`, `data_emissao`, `data_hora_saida_entrada`, `natureza_operacao_nfe_id`, `numero_nota`, `serie`, `tipo_finalidade_nfe`, `empresa_id`, `tipo_ambiente_nfe_id`, `tipo_danf_nfe_id`, `tipo_documento_nfe_id`, `tipo_forma_emissao_nfe_id`, `tipo_forma_pagamento_nfe_id`, `tipo_impressao_danf_nfe_id`, `venda_cabecalho_id`, `vbc`, `vbcst`, `vcofins`, `vdesc`, `vfrete`, `vicms`, `vicmsdeson`, `vii`, `vipi`, `vnf`, `voutro`, `vpis`, `vprod`, `vst`, `vseg`, `codigo_numerico_aleatorio`, `lote`, `cliente_id`, `tipo_modalidade_frete_nfe_id`, `tipo_regime_tributario_id`, `chave_acesso`, `codigo_verificador`, `autorizada`, `cancelada`, `corrigida`, `protocolo`, `transportadora_id`, `veiculo_id`, `xml`, `xml_cancelamento`, `xml_carta_correcao`, `especie_volume`, `marca_volume`, `numeracao_volume`, `peso_bruto_volume`, `peso_liquido_volume`, `quantidade_volume`, `sinc`)" + " VALUES " + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ " ON DUPLICATE KEY UPDATE "
								+ "`codigo_municipio_ibge`=VALUES(`codigo_municipio_ibge`), "
								+ "`data_emissao`=VALUES(`data_emissao`), "
								+ "`data_hora_saida_entrada`=VALUES(`data_hora_saida_entrada`), "
								+ "`natureza_operacao_nfe_id`=VALUES(`natureza_operacao_nfe_id`), "
								+ "`numero_nota`=VALUES(`numero_nota`), "
								+ "`serie`=VALUES(`serie`), "
								+ "`tipo_finalidade_nfe`=VALUES(`tipo_finalidade_nfe`), "
								+ "`empresa_id`=VALUES(`empresa_id`), "
								+ "`tipo_ambiente_nfe_id`=VALUES(`tipo_ambiente_nfe_id`), "
								+ "`tipo_danf_nfe_id`=VALUES(`tipo_danf_nfe_id`), "
								+ "`tipo_documento_nfe_id`=VALUES(`tipo_documento_nfe_id`), "
								+ "`tipo_forma_emissao_nfe_id`=VALUES(`tipo_forma_emissao_nfe_id`), "
								+ "`tipo_forma_pagamento_nfe_id`=VALUES(`tipo_forma_pagamento_nfe_id`), "
								+ "`tipo_impressao_danf_nfe_id`=VALUES(`tipo_impressao_danf_nfe_id`), "
								+ "`venda_cabecalho_id`=VALUES(`venda_cabecalho_id`), "
								+ "`vbc`=VALUES(`vbc`), "
								+ "`vbcst`=VALUES(`vbcst`), "
								+ "`vcofins`=VALUES(`vcofins`), "
								+ "`vdesc`=VALUES(`vdesc`), "
								+ "`vfrete`=VALUES(`vfrete`), "
								+ "`vicms`=VALUES(`vicms`), "
								+ "`vicmsdeson`=VALUES(`vicmsdeson`), "
								+ "`vii`=VALUES(`vii`), "
								+ "`vipi`=VALUES(`vipi`), "
								+ "`vnf`=VALUES(`vnf`), "
								+ "`voutro`=VALUES(`voutro`), "
								+ "`vpis`=VALUES(`vpis`), "
								+ "`vprod`=VALUES(`vprod`), "
								+ "`vst`=VALUES(`vst`), "
								+ "`vseg`=VALUES(`vseg`), "
								+ "`codigo_numerico_aleatorio`=VALUES(`codigo_numerico_aleatorio`), "
								+ "`lote`=VALUES(`lote`), "
								+ "`cliente_id`=VALUES(`cliente_id`), "
								+ "`tipo_modalidade_frete_nfe_id`=VALUES(`tipo_modalidade_frete_nfe_id`), "
								+ "`tipo_regime_tributario_id`=VALUES(`tipo_regime_tributario_id`), "
								+ "`chave_acesso`=VALUES(`chave_acesso`), "
								+ "`codigo_verificador`=VALUES(`codigo_verificador`), "
								+ "`autorizada`=VALUES(`autorizada`), "
								+ "`cancelada`=VALUES(`cancelada`), "
								+ "`corrigida`=VALUES(`corrigida`), "
								+ "`protocolo`=VALUES(`protocolo`), "
								+ "`transportadora_id`=VALUES(`transportadora_id`), "
								+ "`veiculo_id`=VALUES(`veiculo_id`), "
								+ "`xml`=VALUES(`xml`), "
								+ "`xml_cancelamento`=VALUES(`xml_cancelamento`), "
								+ "`xml_carta_correcao`=VALUES(`xml_carta_correcao`), "
								+ "`especie_volume`=VALUES(`especie_volume`), "
								+ "`marca_volume`=VALUES(`marca_volume`), "
								+ "`peso_bruto_volume`=VALUES(`peso_bruto_volume`), "
								+ "`peso_liquido_volume`=VALUES(`peso_liquido_volume`), "
								+ "`quantidade_volume`=VALUES(`quantidade_volume`), "
								+ "`sinc`=VALUES(`sinc`)";

						// The statement is prepared again on every pass from the same SQL text and
						// is assigned to the shared pstmt variable.
						pstmt = conn.prepareStatement(sql);
						// The local id is sent as the remote key, so both sides share the same
						// primary key. Sending the same header a second time takes the ON
						// DUPLICATE KEY branch and does not create a new row.
						pstmt.setLong(1, listaNfeCabecalhos.get(i).getId());
						// Nullable wrapper fields follow one pattern: a non-null value goes
						// through the typed setter, and null goes through setNull. Calling setInt
						// directly on a null Integer would unbox it and throw
						// NullPointerException.
						if(listaNfeCabecalhos.get(i).getCodigoMunicipioIbge() != null) {
							pstmt.setInt(2, listaNfeCabecalhos.get(i).getCodigoMunicipioIbge());
						}else {
							pstmt.setNull(2, java.sql.Types.INTEGER);
						}
						if(listaNfeCabecalhos.get(i).getDataEmissao() != null) {
							// The cast requires the value held by the model to be a java.sql.Date
							// at runtime. Any other Date subtype throws ClassCastException, which
							// the per-record catch reports before moving to the next header.
							pstmt.setDate(3, (Date) listaNfeCabecalhos.get(i).getDataEmissao());
						}else {
							pstmt.setNull(3, java.sql.Types.DATE);
						}
						if(listaNfeCabecalhos.get(i).getDataHoraSaidaEntrada() != null) {
							// The same rule applies here: the value must already be a
							// java.sql.Timestamp, or the cast fails and this record is reported
							// instead of sent.
							pstmt.setTimestamp(4, (Timestamp) listaNfeCabecalhos.get(i).getDataHoraSaidaEntrada());
						}else {
							pstmt.setNull(4, java.sql.Types.TIMESTAMP);
						}
						// For related entities only the id is sent, so the remote columns hold
						// plain foreign-key numbers. A missing relation is stored as NULL and not
						// as zero.
						if(listaNfeCabecalhos.get(i).getTipoNaturezaOperacaoNfe() != null) {
							pstmt.setLong(5, listaNfeCabecalhos.get(i).getTipoNaturezaOperacaoNfe().getId());
						}else {
							pstmt.setNull(5, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getNumeroNota() != null) {
							pstmt.setInt(6, listaNfeCabecalhos.get(i).getNumeroNota());
						}else {
							pstmt.setNull(6, java.sql.Types.INTEGER);
						}
						if(listaNfeCabecalhos.get(i).getSerie() != null) {
							// intValue drops any fractional part of the series before it is bound.
							pstmt.setDouble(7, listaNfeCabecalhos.get(i).getSerie().intValue());
						}else {
							pstmt.setNull(7, java.sql.Types.INTEGER);
						}
						if(listaNfeCabecalhos.get(i).getTipoFinalidadeNfe() != null) {
							pstmt.setLong(8, listaNfeCabecalhos.get(i).getTipoFinalidadeNfe().getId());
						}else {
							pstmt.setNull(8, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getEmpresa() != null) {
							pstmt.setLong(9, listaNfeCabecalhos.get(i).getEmpresa().getId());
						}else {
							pstmt.setNull(9, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoAmbienteNfe() != null) {
							pstmt.setLong(10, listaNfeCabecalhos.get(i).getTipoAmbienteNfe().getId());
						}else {
							pstmt.setNull(10, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoDanfNfe() != null) {
							pstmt.setLong(11, listaNfeCabecalhos.get(i).getTipoDanfNfe().getId());
						}else {
							pstmt.setNull(11, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoDocumentoNfe() != null) {
							pstmt.setLong(12, listaNfeCabecalhos.get(i).getTipoDocumentoNfe().getId());
						}else {
							pstmt.setNull(12, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoFormaEmissaoNfe() != null) {
							pstmt.setLong(13, listaNfeCabecalhos.get(i).getTipoFormaEmissaoNfe().getId());
						}else {
							pstmt.setNull(13, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoFormaPagamentoNfe() != null) {
							pstmt.setLong(14, listaNfeCabecalhos.get(i).getTipoFormaPagamentoNfe().getId());
						}else {
							pstmt.setNull(14, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoImpressaoDanfNfe() != null) {
							pstmt.setLong(15, listaNfeCabecalhos.get(i).getTipoImpressaoDanfNfe().getId());
						}else {
							pstmt.setNull(15, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getVendaCabecalho() != null) {
							pstmt.setLong(16, listaNfeCabecalhos.get(i).getVendaCabecalho().getId());
						}else {
							pstmt.setNull(16, java.sql.Types.LONGVARCHAR);
						}
						// The monetary totals are bound as doubles. A zero total is sent as 0.0
						// and stays distinct from a null total, which becomes NULL.
						if(listaNfeCabecalhos.get(i).getVBC() != null) {
							pstmt.setDouble(17, listaNfeCabecalhos.get(i).getVBC());
						}else {
							pstmt.setNull(17, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVBCST() != null) {
							pstmt.setDouble(18, listaNfeCabecalhos.get(i).getVBCST());
						}else {
							pstmt.setNull(18, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVCOFINS()!= null) {
							pstmt.setDouble(19, listaNfeCabecalhos.get(i).getVCOFINS());
						}else {
							pstmt.setNull(19, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVDesc() != null) {
							pstmt.setDouble(20, listaNfeCabecalhos.get(i).getVDesc());
						}else {
							pstmt.setNull(20, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVFrete()!= null) {
							pstmt.setDouble(21, listaNfeCabecalhos.get(i).getVFrete());
						}else {
							pstmt.setNull(21, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVICMS() != null) {
							pstmt.setDouble(22, listaNfeCabecalhos.get(i).getVICMS());
						}else {
							pstmt.setNull(22, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVICMSDeson()!= null) {
							pstmt.setDouble(23, listaNfeCabecalhos.get(i).getVICMSDeson());
						}else {
							pstmt.setNull(23, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVII() != null) {
							pstmt.setDouble(24, listaNfeCabecalhos.get(i).getVII());
						}else {
							pstmt.setNull(24, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVIPI()!= null) {
							pstmt.setDouble(25, listaNfeCabecalhos.get(i).getVIPI());
						}else {
							pstmt.setNull(25, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVNF() != null) {
							pstmt.setDouble(26, listaNfeCabecalhos.get(i).getVNF());
						}else {
							pstmt.setNull(26, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVOutro() != null) {
							pstmt.setDouble(27, listaNfeCabecalhos.get(i).getVOutro());
						}else {
							pstmt.setNull(27, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVPIS()!= null) {
							pstmt.setDouble(28, listaNfeCabecalhos.get(i).getVPIS());
						}else {
							pstmt.setNull(28, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVProd() != null) {
							pstmt.setDouble(29, listaNfeCabecalhos.get(i).getVProd());
						}else {
							pstmt.setNull(29, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVST() != null) {
							pstmt.setDouble(30, listaNfeCabecalhos.get(i).getVST());
						}else {
							pstmt.setNull(30, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getVSeg() != null) {
							pstmt.setDouble(31, listaNfeCabecalhos.get(i).getVSeg());
						}else {
							pstmt.setNull(31, java.sql.Types.DOUBLE);
						}
						// The integer fields (random numeric code, batch, and the verifier below)
						// follow the same null check, because unboxing a null value would fail.
						if(listaNfeCabecalhos.get(i).getCodigoNumericoAleatorio() != null) {
							pstmt.setInt(32, listaNfeCabecalhos.get(i).getCodigoNumericoAleatorio());
						}else {
							pstmt.setNull(32, java.sql.Types.INTEGER);
						}
						if(listaNfeCabecalhos.get(i).getLote() != null) {
							pstmt.setInt(33, listaNfeCabecalhos.get(i).getLote());
						}else {
							pstmt.setNull(33, java.sql.Types.INTEGER);
						}
						if(listaNfeCabecalhos.get(i).getCliente()!= null) {
							pstmt.setLong(34, listaNfeCabecalhos.get(i).getCliente().getId());
						}else {
							pstmt.setNull(34, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoModalidadeFreteNfe()!= null) {
							pstmt.setLong(35, listaNfeCabecalhos.get(i).getTipoModalidadeFreteNfe().getId());
						}else {
							pstmt.setNull(35, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getTipoRegimeTributario() != null) {
							pstmt.setLong(36, listaNfeCabecalhos.get(i).getTipoRegimeTributario().getId());
						}else {
							pstmt.setNull(36, java.sql.Types.LONGVARCHAR);
						}
						// The access key and, further down, the protocol are bound as strings
						// exactly as stored, with no trimming or formatting.
						if(listaNfeCabecalhos.get(i).getChaveAcessoNfe() != null) {
							pstmt.setString(37, listaNfeCabecalhos.get(i).getChaveAcessoNfe());
						}else {
							pstmt.setNull(37, java.sql.Types.VARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getCodigoVerificador() != null) {
							pstmt.setInt(38, listaNfeCabecalhos.get(i).getCodigoVerificador());
						}else {
							pstmt.setNull(38, java.sql.Types.INTEGER);
						}
						// The three status flags keep a three-way state: true, false, or NULL when
						// the local value was never set. Null is not turned into false.
						if(listaNfeCabecalhos.get(i).getAutorizada() != null) {
							pstmt.setBoolean(39, listaNfeCabecalhos.get(i).getAutorizada());
						}else {
							pstmt.setNull(39, java.sql.Types.BOOLEAN);
						}
						if(listaNfeCabecalhos.get(i).getCancelada() != null) {
							pstmt.setBoolean(40, listaNfeCabecalhos.get(i).getCancelada());
						}else {
							pstmt.setNull(40, java.sql.Types.BOOLEAN);
						}
						if(listaNfeCabecalhos.get(i).getCorrigida() != null) {
							pstmt.setBoolean(41, listaNfeCabecalhos.get(i).getCorrigida());
						}else {
							pstmt.setNull(41, java.sql.Types.BOOLEAN);
						}
						if(listaNfeCabecalhos.get(i).getProtocoloNfe() != null) {
							pstmt.setString(42, listaNfeCabecalhos.get(i).getProtocoloNfe());
						}else {
							pstmt.setNull(42, java.sql.Types.VARCHAR);
						}
						// As with the other relations, only the carrier's and the vehicle's ids
						// are sent.
						if(listaNfeCabecalhos.get(i).getTransportadora()!= null) {
							pstmt.setLong(43, listaNfeCabecalhos.get(i).getTransportadora().getId());
						}else {
							pstmt.setNull(43, java.sql.Types.INTEGER);
						}
						if(listaNfeCabecalhos.get(i).getVeiculo() != null) {
							pstmt.setLong(44, listaNfeCabecalhos.get(i).getVeiculo().getId());
						}else {
							pstmt.setNull(44, java.sql.Types.LONGVARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getXml() != null) {
							// Each stored XML document is wrapped in a new ByteArrayInputStream
							// over its byte array, and the driver reads that stream when the
							// statement executes.
							pstmt.setBinaryStream(45, new ByteArrayInputStream(listaNfeCabecalhos.get(i).getXml()));
						}else {
							pstmt.setBinaryStream(45, null);
						}
						if(listaNfeCabecalhos.get(i).getXmlCancelamento() != null) {
							pstmt.setBinaryStream(46, new ByteArrayInputStream(listaNfeCabecalhos.get(i).getXmlCancelamento()));
						}else {
							pstmt.setBinaryStream(46, null);
						}
						if(listaNfeCabecalhos.get(i).getXmlCartaCorrecao() != null) {
							pstmt.setBinaryStream(47, new ByteArrayInputStream(listaNfeCabecalhos.get(i).getXmlCartaCorrecao()));
						}else {
							pstmt.setBinaryStream(47, null);
						}
						// The volume fields close the parameter list. Their indexes 48 to 53 must
						// stay in line with the last six columns before sinc in the column list.
						if(listaNfeCabecalhos.get(i).getEspecieVolume() != null) {
							pstmt.setString(48, listaNfeCabecalhos.get(i).getEspecieVolume());
						}else {
							pstmt.setNull(48, java.sql.Types.VARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getMarcaVolume() != null) {
							pstmt.setString(49, listaNfeCabecalhos.get(i).getMarcaVolume());
						}else {
							pstmt.setNull(49, java.sql.Types.VARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getNumeracaoVolume() != null) {
							pstmt.setString(50, listaNfeCabecalhos.get(i).getNumeracaoVolume());
						}else {
							pstmt.setNull(50, java.sql.Types.VARCHAR);
						}
						if(listaNfeCabecalhos.get(i).getPesoBrutoVolume() != null) {
							pstmt.setDouble(51, listaNfeCabecalhos.get(i).getPesoBrutoVolume());
						}else {
							pstmt.setNull(51, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getPesoLiquidoVolume() != null) {
							pstmt.setDouble(52, listaNfeCabecalhos.get(i).getPesoLiquidoVolume());
						}else {
							pstmt.setNull(52, java.sql.Types.DOUBLE);
						}
						if(listaNfeCabecalhos.get(i).getQuantidadeVolume() != null) {
							pstmt.setInt(53, listaNfeCabecalhos.get(i).getQuantidadeVolume());
						}else {
							pstmt.setNull(53, java.sql.Types.INTEGER);
						}
						// The remote sinc column is always written as true, whatever the local
						// flag was before, because the remote copy records the state after a
						// successful send.
						pstmt.setBoolean(54, true);
						// The remote write happens before the local flag is set. If executeUpdate
						// throws, the record stays pending locally and will be picked up again on
						// the next run that sends only pending records.
						pstmt.executeUpdate();
						// The flag is set on the in-memory object first, so the value that
						// updateSinc writes comes from this object.
						listaNfeCabecalhos.get(i).setSinc(true);
						// If this local update fails after the remote write succeeded, the header
						// stays pending and is sent again next time. The upsert then overwrites
						// the same remote row, so no duplicate appears.
						nfesCabecalhos.updateSinc(listaNfeCabecalhos.get(i));
					} catch (Exception e) {
						// Two modal dialogs appear one after the other: the first names the
						// failing id, and the second shows the trace built by Stack.getStack. The
						// loop waits until the user closes both.
						JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR NFE CABECALHO ID: " + listaNfeCabecalhos.get(i).getId());
						JOptionPane.showMessageDialog(null, Stack.getStack(e, null));
						// reopen the connection so the remaining records can still be sent
						conn.close();
						// If closing or reopening the connection throws here, that exception
						// leaves the inner catch and is handled by the outer one, which ends the
						// whole batch. Headers not yet reached stay pending locally.
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",System.getProperty("sincronizacao.usuario", "DB_USER"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
				}
			} catch (Exception e){
				// The outer catch handles a failed first connection or a failed reconnect. It
				// shows one dialog, and every header not yet sent keeps its pending flag.
				JOptionPane.showMessageDialog(null, "ERRO AO SINCRONIZAR NFES CABECALHO: "+Stack.getStack(e, null));
			} finally{
				// The connection is closed whether the batch finished or stopped early.
				if (conn != null) {
					conn.close();
				}
				// pstmt holds the statement prepared most recently, which is the one closed here.
				if (pstmt != null) {
					pstmt.close();
				}
			}
		}
	}
}
