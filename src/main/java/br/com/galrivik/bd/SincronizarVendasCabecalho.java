/*
 * Writes sale header records to a MySQL database over JDBC. Sincronizar pushes headers from
 * VendasCabecalho to a server given by host and database name. SincronizarMobile copies pending
 * headers from VendasCabecalhoWeb to a server given by host, port and database name. Each method
 * opens one connection and runs one 30-parameter upsert per header. A header is marked as synced
 * through its repository only after executeUpdate returns. When a header fails, a modal alert is
 * shown, the connection is replaced and the loop goes on, so one bad row does not stop the others.
 * SincronizarMobile also creates or picks a customer for headers that lack one, and passes each
 * newly keyed header to SincronizarVendasDetalhes.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteMobile;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.web.ClientesWeb;
import br.com.galrivik.repository.web.VendasCabecalhoWeb;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class SincronizarVendasCabecalho {
	
	/**
	 * Supplies the headers that Sincronizar sends. Its updateSinc call stores the synced flag once
	 * a header has been written to the server.
	 */
	private VendasCabecalho vendasCabecalho = new VendasCabecalho();
	/**
	 * Supplies the mobile headers still pending for SincronizarMobile. Its updateMobileSinc call
	 * records each header as synced after it is processed.
	 */
	private VendasCabecalhoWeb vendasCabecalhoWeb = new VendasCabecalhoWeb();
	/**
	 * Used only by SincronizarMobile to save a customer built from a mobile customer, and to fetch
	 * the general customer used as a fallback.
	 */
	private Clientes clientes = new Clientes();
	/**
	 * Looks up the mobile customer by id when a mobile header arrives with no linked customer.
	 */
	private ClientesWeb clientesWeb = new ClientesWeb();
	
	/**
	 * Upserts the chosen headers into the server's venda_cabecalho table, keyed on each header's
	 * own id. Connection-level failures are shown in a dialog rather than thrown. SQLException can
	 * still escape from the close calls in the finally block, or from the close and reconnect
	 * inside the per-row catch if they fail there.
	 */
	public void Sincronizar(String enderecoBanco, String nomeBanco, boolean todos) throws SQLException{
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<VendaCabecalho> listaVendaCabecalhos = null;
		
		if (todos){
		listaVendaCabecalhos = vendasCabecalho.buscarVendasCabecalho();
		}else{
			listaVendaCabecalhos = vendasCabecalho.buscarVendaCabecalhosSincFalse();			
		}
		
		// An empty list returns at once: no connection is opened and no dialog is shown.
		if (listaVendaCabecalhos.size() > 0){	
				
			try {
				// The URL asks Connector/J for TLS with certificate and hostname checks
				// (VERIFY_IDENTITY). It does not fall back to the JVM default keystore. It fixes
				// the session time zone and reads zero dates as null. The user and password come
				// from system properties, with built-in defaults when they are unset.
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco 
						+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", 
						System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				
				// Each header has its own try block, so a failure on one header leaves the rest of
				// the loop running.
				for (int i = 0; i < listaVendaCabecalhos.size(); i++) {
					
					try {
					
						// The explicit id makes ON DUPLICATE KEY UPDATE overwrite the server row
						// with the same id, so sending a header twice updates it instead of
						// duplicating it. IGNORE makes MySQL turn some errors into warnings, so
						// such a row can still be written instead of reaching the catch below.
						String sql = "INSERT IGNORE INTO `venda_cabecalho` (`id`, "
								+ "`codVenda`, "
								+ "`data_entrega`, "
								+ "`data_primeiro_vencimento`, "
								+ "`data_venda`, "
								+ "`entrega_bairro`, "
								+ "`entrega_cep`, "
								+ "`entrega_cidade`, "
								+ "`entrega_complemento`, "
								+ "`entrega_endereco`, "
								+ "`entrega_numero`, "
								+ "`entrega_pessoa`, "
								+ "`entrega_telefone`, "
								+ "`entrega_uf`, "
								+ "`entrada`, "
								+ "`id_sinc`, "
								+ "`juros`, "
								+ "`observacao`, "
								+ "`orcameto`, "
								+ "`sinc`, "
								+ "`status`, "
								+ "`valor_desconto`, "
								+ "`valor_dinheiro_entregue`, "
								+ "`valor_parcial`, "
								+ "`valor_total`, "
								+ "`valor_troco`, "
								+ "`cliente_id`, "
								+ "`empresa_id`, "
								+ "`forma_pagamento_id`, "
								+ "`usuario_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
								+ "ON DUPLICATE KEY UPDATE "
								+ "`codVenda`=VALUES(`codVenda`), "
								+ "`data_entrega`=VALUES(`data_entrega`), "
								+ "`data_primeiro_vencimento`=VALUES(`data_primeiro_vencimento`), "
								+ "`data_venda`=VALUES(`data_venda`), "
								+ "`entrega_bairro`=VALUES(`entrega_bairro`), "
								+ "`entrega_cep`=VALUES(`entrega_cep`), "
								+ "`entrega_cidade`=VALUES(`entrega_cidade`), "
								+ "`entrega_complemento`=VALUES(`entrega_complemento`), "
								+ "`entrega_endereco`=VALUES(`entrega_endereco`), "
								+ "`entrega_numero`=VALUES(`entrega_numero`), "
								+ "`entrega_pessoa`=VALUES(`entrega_pessoa`), "
								+ "`entrega_telefone`=VALUES(`entrega_telefone`), "
								+ "`entrega_uf`=VALUES(`entrega_uf`), "
								+ "`entrada`=VALUES(`entrada`), "
								+ "`id_sinc`=VALUES(`id_sinc`), "
								+ "`juros`=VALUES(`juros`), "
								+ "`observacao`=VALUES(`observacao`), "
								+ "`orcameto`=VALUES(`orcameto`), "
								+ "`sinc`=VALUES(`sinc`), "
								+ "`status`=VALUES(`status`), "
								+ "`valor_desconto`=VALUES(`valor_desconto`), "
								+ "`valor_dinheiro_entregue`=VALUES(`valor_dinheiro_entregue`), "
								+ "`valor_parcial`=VALUES(`valor_parcial`), "
								+ "`valor_total`=VALUES(`valor_total`), "
								+ "`valor_troco`=VALUES(`valor_troco`), "
								+ "`cliente_id`=VALUES(`cliente_id`), "
								+ "`empresa_id`=VALUES(`empresa_id`), "
								+ "`forma_pagamento_id`=VALUES(`forma_pagamento_id`), "
								+ "`usuario_id`=VALUES(`usuario_id`)";
						
						// Placeholders 1 to 30 follow the column list in order. Every one must be
						// bound before executeUpdate, or JDBC rejects the statement.
						pstmt = conn.prepareStatement(sql);					
						
						// The id is bound with no null check because it is the key the upsert
						// matches on.
						pstmt.setLong(1, listaVendaCabecalhos.get(i).getId());						
						
						if (listaVendaCabecalhos.get(i).getCodVenda() != null) {
							pstmt.setLong(2, listaVendaCabecalhos.get(i).getCodVenda());			
						} else {
							pstmt.setNull(2, java.sql.Types.LONGVARCHAR);
						}
						
						if (listaVendaCabecalhos.get(i).getDataEntrega() != null) {
							// The cast needs getDataEntrega to return a java.sql.Timestamp. Any
							// other Date subclass throws ClassCastException, which the per-row
							// catch handles, and the header stays unsynced.
							pstmt.setTimestamp(3, (Timestamp) listaVendaCabecalhos.get(i).getDataEntrega());	
						} else {
							pstmt.setNull(3, java.sql.Types.TIMESTAMP);
						}
						
						if (listaVendaCabecalhos.get(i).getDataPrimeiroVencimento() != null) {
							// The first due date is cast to java.sql.Date and stored as a date
							// only. It fails the same way as the timestamp casts if another Date
							// type is held.
							pstmt.setDate(4, (Date) listaVendaCabecalhos.get(i).getDataPrimeiroVencimento());	
						} else {
							pstmt.setNull(4, java.sql.Types.DATE);
						}
						
						if (listaVendaCabecalhos.get(i).getDataVenda() != null) {
							pstmt.setTimestamp(5, (Timestamp) listaVendaCabecalhos.get(i).getDataVenda());			
						} else {
							pstmt.setNull(5, java.sql.Types.TIMESTAMP);
						}
						
						// When there is no delivery address, all nine address columns (6 to 14)
						// are set to NULL in the else branch, so each placeholder is still bound.
						if (listaVendaCabecalhos.get(i).getEnderecoEntrega() != null) {
							
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getBairro() != null) {
								pstmt.setString(6, listaVendaCabecalhos.get(i).getEnderecoEntrega().getBairro());
							} else {
								pstmt.setNull(6, java.sql.Types.VARCHAR);
							}
							
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getCep() != null) {
								pstmt.setString(7, listaVendaCabecalhos.get(i).getEnderecoEntrega().getCep());			
							} else {
								pstmt.setNull(7, java.sql.Types.VARCHAR);
							}

							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getCidade() != null) {
								pstmt.setString(8, listaVendaCabecalhos.get(i).getEnderecoEntrega().getCidade());		
							} else {
								pstmt.setNull(8, java.sql.Types.VARCHAR);
							}
	
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getComplemento() != null) {
								pstmt.setString(9, listaVendaCabecalhos.get(i).getEnderecoEntrega().getComplemento());
							} else {
								pstmt.setNull(9, java.sql.Types.VARCHAR);
							}
							
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getEndereco() != null) {
								pstmt.setString(10, listaVendaCabecalhos.get(i).getEnderecoEntrega().getEndereco());			
							} else {
								pstmt.setNull(10, java.sql.Types.VARCHAR);
							}
							
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getNumero() != null) {
								pstmt.setString(11, listaVendaCabecalhos.get(i).getEnderecoEntrega().getNumero());				
							} else {
								pstmt.setNull(11, java.sql.Types.VARCHAR);
							}
							
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getPessoa() != null) {
								pstmt.setString(12, listaVendaCabecalhos.get(i).getEnderecoEntrega().getPessoa());			
							} else {
								pstmt.setNull(12, java.sql.Types.VARCHAR);
							}
							
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getTelefone() != null) {
								pstmt.setString(13, listaVendaCabecalhos.get(i).getEnderecoEntrega().getTelefone());		
							} else {
								pstmt.setNull(13, java.sql.Types.VARCHAR);
							}
	
							if (listaVendaCabecalhos.get(i).getEnderecoEntrega().getUf() != null) {
								pstmt.setString(14, listaVendaCabecalhos.get(i).getEnderecoEntrega().getUf());		
							} else {
								pstmt.setNull(14, java.sql.Types.VARCHAR);
							}	
						
						} else {
							pstmt.setNull(6, java.sql.Types.VARCHAR);
							pstmt.setNull(7, java.sql.Types.VARCHAR);
							pstmt.setNull(8, java.sql.Types.VARCHAR);
							pstmt.setNull(9, java.sql.Types.VARCHAR);
							pstmt.setNull(10, java.sql.Types.VARCHAR);
							pstmt.setNull(11, java.sql.Types.VARCHAR);
							pstmt.setNull(12, java.sql.Types.VARCHAR);
							pstmt.setNull(13, java.sql.Types.VARCHAR);
							pstmt.setNull(14, java.sql.Types.VARCHAR);
						}
							
						// Missing numeric values are stored as NULL here. SincronizarMobile stores
						// 0 instead for entrada, juros and valor_desconto.
						if (listaVendaCabecalhos.get(i).getEntrada() != null) {
							pstmt.setDouble(15, listaVendaCabecalhos.get(i).getEntrada());	
						} else {
							pstmt.setNull(15, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getIdSinc() != null) {
							pstmt.setLong(16, listaVendaCabecalhos.get(i).getIdSinc());		
						} else {
							pstmt.setNull(16, java.sql.Types.LONGVARCHAR);
						}
						
						if (listaVendaCabecalhos.get(i).getJuros() != null) {
							pstmt.setDouble(17, listaVendaCabecalhos.get(i).getJuros());			
						} else {
							pstmt.setNull(17, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getObservacao() != null) {
							pstmt.setString(18, listaVendaCabecalhos.get(i).getObservacao());		
						} else {
							pstmt.setNull(18, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhos.get(i).getOrcamento() != null) {
							pstmt.setBoolean(19, listaVendaCabecalhos.get(i).getOrcamento());			
						} else {
							pstmt.setNull(19, java.sql.Types.BOOLEAN);
						}	
						
						// The server row always gets sinc true, whatever flag the header carries,
						// because by then the header is being synced.
						pstmt.setBoolean(20, true);	
						
						if (listaVendaCabecalhos.get(i).getStatus() != null) {
							// The status is stored as the enum constant's name, so renaming a
							// constant changes the text written to the column.
							pstmt.setString(21, listaVendaCabecalhos.get(i).getStatus().name());		
						} else {
							pstmt.setNull(21, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhos.get(i).getValorDesconto() != null) {
							pstmt.setDouble(22, listaVendaCabecalhos.get(i).getValorDesconto());
						} else {
							pstmt.setNull(22, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getValorDinheiroEntregue() != null) {
							pstmt.setDouble(23, listaVendaCabecalhos.get(i).getValorDinheiroEntregue());	
						} else {
							pstmt.setNull(23, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getValorParcial() != null) {
							pstmt.setDouble(24, listaVendaCabecalhos.get(i).getValorParcial());		
						} else {
							pstmt.setNull(24, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getValorTotal() != null) {
							pstmt.setDouble(25, listaVendaCabecalhos.get(i).getValorTotal());		
						} else {
							pstmt.setNull(25, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getValorTroco() != null) {
 							pstmt.setDouble(26, listaVendaCabecalhos.get(i).getValorTroco());		
						} else {
							pstmt.setNull(26, java.sql.Types.DOUBLE);
						}
						
						if (listaVendaCabecalhos.get(i).getCliente() != null) {
							// Only the customer's id is sent. A customer with a null id fails the
							// unboxing here, and the header is skipped by the catch.
							pstmt.setLong(27, listaVendaCabecalhos.get(i).getCliente().getId());			
						} else {
							pstmt.setNull(27, java.sql.Types.LONGVARCHAR);
						}						
						
						// The company is not null-checked. A header with no company throws here,
						// is handled by the per-row catch, and stays pending for the next run.
						pstmt.setLong(28, listaVendaCabecalhos.get(i).getEmpresa().getId());					
	
						if (listaVendaCabecalhos.get(i).getFormaPagamento() != null) {
							pstmt.setLong(29, listaVendaCabecalhos.get(i).getFormaPagamento().getId());	
						} else {
							pstmt.setNull(29, java.sql.Types.LONGVARCHAR);
						}
						
						if (listaVendaCabecalhos.get(i).getUsuario() != null) {
							pstmt.setLong(30, listaVendaCabecalhos.get(i).getUsuario().getId());
						} else {
							pstmt.setNull(30, java.sql.Types.LONGVARCHAR);
						}
						
						pstmt.executeUpdate();
							
						listaVendaCabecalhos.get(i).setSinc(true);
						
						// If updateSinc fails after a successful write, the header stays pending.
						// The next run resends it, and the id-keyed upsert overwrites the same
						// server row.
						vendasCabecalho.updateSinc(listaVendaCabecalhos.get(i));				
						
					} catch (Exception e) {
						// The modal alert blocks this thread until it is dismissed, then the
						// connection is closed and reopened so the next header starts fresh. If
						// the close or the reconnect throws, the outer catch takes over and the
						// remaining headers are not sent.
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao imprimir relatório: " + "\n" + Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						conn.close();
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + "/" + nomeBanco 
								+ "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", 
								System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
					
				}
			} catch (Exception e) {
				// Reached when the first connection fails or a reconnect inside the loop fails.
				// Every header not yet written keeps its pending flag.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao imprimir relatório: " + "\n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} finally {
				// Only the last prepared statement is still referenced at this point, and it is
				// closed after the connection.
				if (conn != null) {
					conn.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			}
			
		}
		
	}
	
	/**
	 * Copies mobile headers that are not yet synced into venda_cabecalho, letting the server
	 * assign new ids. For each header that gets a generated key, it then syncs the header's
	 * details. After the loop it reports how many headers it handled.
	 */
	public void SincronizarMobile(String enderecoBanco, String nomeBanco, String portaBanco) throws SQLException{
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		List<VendaCabecalhoMobile> listaVendaCabecalhosMobile = vendasCabecalhoWeb.buscarVendaCabecalhosMobileSincFalse();	
		
		// An empty list opens no connection and shows no confirmation dialog.
		if (listaVendaCabecalhosMobile.size() > 0){		
		
			try {
				// This URL adds the port and leaves out sslMode, so the driver's default TLS
				// behaviour applies. The time zone, zero-date handling and credential lookup match
				// Sincronizar.
				conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco 
						+ ":" + portaBanco + "/" + nomeBanco
						+ "?fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", 
						System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
				
				for (int i = 0; i < listaVendaCabecalhosMobile.size(); i++) {	
					
					// Reset for each header, so a customer created for one header is never bound
					// to the next.
					Cliente novoCliente = null;
										
					// A customer is only created or replaced when the mobile header has none.
					// Headers that already have a customer keep it and go straight to the insert.
					if (listaVendaCabecalhosMobile.get(i).getCliente() == null){												
						try{
							// If getClienteMobile returns null, the NullPointerException is caught
							// below and the header falls back to the general customer.
							if (listaVendaCabecalhosMobile.get(i).getClienteMobile().getId() != null) {
								ClienteMobile clienteMobile = clientesWeb.porIdClienteMobile(
										listaVendaCabecalhosMobile.get(i).getClienteMobile().getId());	
								
								// The new customer copies every field from the mobile record
								// except ativo, geral and the registration date, which are set
								// directly.
								novoCliente = new Cliente();							
	
								// Customers created this way are saved as inactive and as not
								// being the general customer.
								novoCliente.setAtivo(false);
								novoCliente.setBairro(clienteMobile.getBairro());
								novoCliente.setCep(clienteMobile.getCep());
								novoCliente.setCidadeId(clienteMobile.getCidadeId());
								novoCliente.setCnpj(clienteMobile.getCnpj());
								novoCliente.setComplemento(clienteMobile.getComplemento());
								novoCliente.setCpf(clienteMobile.getCpf());
								// The registration date is the moment of sync, not a date taken
								// from the mobile record.
								novoCliente.setDataCadastro(new java.util.Date());	
								novoCliente.setDataNascimento(clienteMobile.getDataNascimento());
								novoCliente.setEmail(clienteMobile.getEmail());
								novoCliente.setEmpresa(clienteMobile.getEmpresa());
								novoCliente.setEndereco(clienteMobile.getEndereco());
								novoCliente.setEnderecoNumero(clienteMobile.getEnderecoNumero());
								novoCliente.setEstado(clienteMobile.getEstadoId());
								novoCliente.setFantasia(clienteMobile.getFantasia());
								novoCliente.setFormaPagamento(clienteMobile.getFormaPagamento());
								novoCliente.setGenero(clienteMobile.getGenero());
								novoCliente.setGeral(false);
								novoCliente.setInscricaoEstadual(clienteMobile.getInscricaoEstadual());
								novoCliente.setLimiteCredito(clienteMobile.getLimiteCredito());
								novoCliente.setNomeMae(clienteMobile.getNomeMae());
								novoCliente.setNomePai(clienteMobile.getNomePai());
								novoCliente.setObservacao(clienteMobile.getObservacao());
								novoCliente.setPais(clienteMobile.getPais());
								novoCliente.setRazaoSocial(clienteMobile.getRazaoSocial());
								novoCliente.setRg(clienteMobile.getRg());
								novoCliente.setRota(clienteMobile.getRota());
								novoCliente.setTelefone1(clienteMobile.getTelefone1());
								novoCliente.setTelefone2(clienteMobile.getTelefone2());
								novoCliente.setTipoPessoa(clienteMobile.getTipoPessoa());
								novoCliente.setCategoriaCliente(clienteMobile.getCategoriaCliente());
								novoCliente.setLocalizacao(clienteMobile.getLocalizacao());
								novoCliente.setDomingo(clienteMobile.getDomingo());
								novoCliente.setSegunda(clienteMobile.getSegunda());
								novoCliente.setTerca(clienteMobile.getTerca());
								novoCliente.setQuarta(clienteMobile.getQuarta());
								novoCliente.setQuinta(clienteMobile.getQuinta());
								novoCliente.setSexta(clienteMobile.getSexta());
								novoCliente.setSabado(clienteMobile.getSabado());
								
								// The instance returned by guardarSemConfirmacao replaces the
								// local one. Its id is what gets bound to cliente_id at
								// placeholder 26.
								novoCliente = clientes.guardarSemConfirmacao(novoCliente);
							} else {
								// A mobile customer with no id cannot be looked up, so the sale is
								// attached to the general customer.
								listaVendaCabecalhosMobile.get(i).setCliente(clientes.clienteGeral());
							}
						}catch (Exception e){
							// Any failure while looking up or saving the customer also falls back
							// to the general customer for this header.
							listaVendaCabecalhosMobile.get(i).setCliente(clientes.clienteGeral());
						}						
					}
					
					try {
						
					// No id column is sent, so the server generates one. The upsert branch only
					// applies if some other unique index on the table collides. The placeholder
					// numbering is shifted down by one compared with Sincronizar, and nfe_emitida
					// is added as placeholder 30.
					String sql = "INSERT INTO `venda_cabecalho` (" 
							+ "`codVenda`, " //1
							+ "`data_entrega`, " //2
							+ "`data_primeiro_vencimento`, " //3
							+ "`data_venda`, " //4
							+ "`entrega_bairro`, " //5
							+ "`entrega_cep`, " //6
							+ "`entrega_cidade`, " //7
							+ "`entrega_complemento`, " //8
							+ "`entrega_endereco`, " //9
							+ "`entrega_numero`, " //10
							+ "`entrega_pessoa`, " //11
							+ "`entrega_telefone`, " //12
							+ "`entrega_uf`, " //13
							+ "`entrada`, " //14
							+ "`id_sinc`, " //15
							+ "`juros`, " //16
							+ "`observacao`, " //17
							+ "`orcameto`, " //18
							+ "`sinc`, " //19
							+ "`status`, " //20
							+ "`valor_desconto`, " //21
							+ "`valor_dinheiro_entregue`, " //22
							+ "`valor_parcial`, " //23
							+ "`valor_total`, " //24
							+ "`valor_troco`, " //25
							+ "`cliente_id`, " //26
							+ "`empresa_id`, " //27
							+ "`forma_pagamento_id`, " //28
							+ "`usuario_id`, " //29
							+ "`nfe_emitida`) VALUES (" //30
							+ "?, " //1
							+ "?, " //2
							+ "?, " //3
							+ "?, " //4
							+ "?, " //5
							+ "?, " //6
							+ "?, " //7
							+ "?, " //8
							+ "?, " //9
							+ "?, " //10
							+ "?, " //11
							+ "?, " //12
							+ "?, " //13
							+ "?, " //14
							+ "?, " //15
							+ "?, " //16
							+ "?, " //17
							+ "?, " //18
							+ "?, " //19
							+ "?, " //20
							+ "?, " //21
							+ "?, " //22
							+ "?, " //23
							+ "?, " //24
							+ "?, " //25
							+ "?, " //26
							+ "?, " //27
							+ "?, " //28
							+ "?, " //29
							+ "?)" //30
							+ "ON DUPLICATE KEY UPDATE "
							+ "`codVenda`=VALUES(`codVenda`), " //1
							+ "`data_entrega`=VALUES(`data_entrega`), " //2
							+ "`data_primeiro_vencimento`=VALUES(`data_primeiro_vencimento`), " //3
							+ "`data_venda`=VALUES(`data_venda`), " //4
							+ "`entrega_bairro`=VALUES(`entrega_bairro`), " //5
							+ "`entrega_cep`=VALUES(`entrega_cep`), " //6
							+ "`entrega_cidade`=VALUES(`entrega_cidade`), " //7
							+ "`entrega_complemento`=VALUES(`entrega_complemento`), " //8
							+ "`entrega_endereco`=VALUES(`entrega_endereco`), " //9
							+ "`entrega_numero`=VALUES(`entrega_numero`), " //10
							+ "`entrega_pessoa`=VALUES(`entrega_pessoa`), " //11
							+ "`entrega_telefone`=VALUES(`entrega_telefone`), " //12
							+ "`entrega_uf`=VALUES(`entrega_uf`), " //13
							+ "`entrada`=VALUES(`entrada`), " //14
							+ "`id_sinc`=VALUES(`id_sinc`), " //15
							+ "`juros`=VALUES(`juros`), " //16
							+ "`observacao`=VALUES(`observacao`), " //17
							+ "`orcameto`=VALUES(`orcameto`), " //18
							+ "`sinc`=VALUES(`sinc`), " //19
							+ "`status`=VALUES(`status`), " //20
							+ "`valor_desconto`=VALUES(`valor_desconto`), " //21
							+ "`valor_dinheiro_entregue`=VALUES(`valor_dinheiro_entregue`), " //22
							+ "`valor_parcial`=VALUES(`valor_parcial`), " //23
							+ "`valor_total`=VALUES(`valor_total`), " //24
							+ "`valor_troco`=VALUES(`valor_troco`), " //25
							+ "`cliente_id`=VALUES(`cliente_id`), " //26
							+ "`empresa_id`=VALUES(`empresa_id`), " //27
							+ "`forma_pagamento_id`=VALUES(`forma_pagamento_id`), " //28
							+ "`usuario_id`=VALUES(`usuario_id`), " //29
							+ "`nfe_emitida`=VALUES(`nfe_emitida`)"; //30
					// RETURN_GENERATED_KEYS is needed for getGeneratedKeys below to return the new
					// row's id.
					pstmt = conn.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);					
					
					if (listaVendaCabecalhosMobile.get(i).getCodVenda() != null) {
						pstmt.setLong(1, listaVendaCabecalhosMobile.get(i).getCodVenda());
					} else {
						pstmt.setNull(1, java.sql.Types.LONGVARCHAR);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getDataEntrega() != null) {
						pstmt.setTimestamp(2, (Timestamp) listaVendaCabecalhosMobile.get(i).getDataEntrega());	
					} else {
						pstmt.setNull(2, java.sql.Types.TIMESTAMP);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getDataPrimeiroVencimento() != null) {
						pstmt.setDate(3, (Date) listaVendaCabecalhosMobile.get(i).getDataPrimeiroVencimento());	
					} else {
						pstmt.setNull(3, java.sql.Types.DATE);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getDataVenda() != null) {
						pstmt.setTimestamp(4, (Timestamp) listaVendaCabecalhosMobile.get(i).getDataVenda());			
					} else {
						pstmt.setNull(4, java.sql.Types.TIMESTAMP);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega() != null) {
						
						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getBairro() != null) {
							pstmt.setString(5, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getBairro());
						} else {
							pstmt.setNull(5, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getCep() != null) {
							pstmt.setString(6, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getCep());			
						} else {
							pstmt.setNull(6, java.sql.Types.VARCHAR);
						}

						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getCidade() != null) {
							pstmt.setString(7, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getCidade());		
						} else {
							pstmt.setNull(7, java.sql.Types.VARCHAR);
						}

						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getComplemento() != null) {
							pstmt.setString(8, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getComplemento());
						} else {
							pstmt.setNull(8, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getEndereco() != null) {
							pstmt.setString(9, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getEndereco());			
						} else {
							pstmt.setNull(9, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getNumero() != null) {
							pstmt.setString(10, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getNumero());				
						} else {
							pstmt.setNull(10, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getPessoa() != null) {
							pstmt.setString(11, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getPessoa());			
						} else {
							pstmt.setNull(11, java.sql.Types.VARCHAR);
						}
						
						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getTelefone() != null) {
							pstmt.setString(12, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getTelefone());		
						} else {
							pstmt.setNull(12, java.sql.Types.VARCHAR);
						}

						if (listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getUf() != null) {
							pstmt.setString(13, listaVendaCabecalhosMobile.get(i).getEnderecoEntrega().getUf());		
						} else {
							pstmt.setNull(13, java.sql.Types.VARCHAR);
						}	
					
					} else {
						pstmt.setNull(5, java.sql.Types.VARCHAR);
						pstmt.setNull(6, java.sql.Types.VARCHAR);
						pstmt.setNull(7, java.sql.Types.VARCHAR);
						pstmt.setNull(8, java.sql.Types.VARCHAR);
						pstmt.setNull(9, java.sql.Types.VARCHAR);
						pstmt.setNull(10, java.sql.Types.VARCHAR);
						pstmt.setNull(11, java.sql.Types.VARCHAR);
						pstmt.setNull(12, java.sql.Types.VARCHAR);
						pstmt.setNull(13, java.sql.Types.VARCHAR);
					}
						
					if (listaVendaCabecalhosMobile.get(i).getEntrada() != null) {
						pstmt.setDouble(14, listaVendaCabecalhosMobile.get(i).getEntrada());	
					} else {
						// A missing entrada is stored as 0 rather than NULL. The same applies to
						// juros at 16 and valor_desconto at 21.
						pstmt.setDouble(14, 0);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getIdSinc() != null) {
						pstmt.setLong(15, listaVendaCabecalhosMobile.get(i).getIdSinc());		
					} else {
						pstmt.setNull(15, java.sql.Types.LONGVARCHAR);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getJuros() != null) {
						pstmt.setDouble(16, listaVendaCabecalhosMobile.get(i).getJuros());			
					} else {
						pstmt.setDouble(16, 0);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getObservacao() != null) {
						pstmt.setString(17, listaVendaCabecalhosMobile.get(i).getObservacao());		
					} else {
						pstmt.setNull(17, java.sql.Types.VARCHAR);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getOrcamento() != null) {
						pstmt.setBoolean(18, listaVendaCabecalhosMobile.get(i).getOrcamento());			
					} else {
						pstmt.setNull(18, java.sql.Types.BOOLEAN);
					}	
					
					// The server row is always stored as synced.
					pstmt.setBoolean(19, true);	
					
					if (listaVendaCabecalhosMobile.get(i).getStatus() != null) {
						pstmt.setString(20, listaVendaCabecalhosMobile.get(i).getStatus().name());		
					} else {
						pstmt.setNull(20, java.sql.Types.VARCHAR);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getValorDesconto() != null) {
						pstmt.setDouble(21, listaVendaCabecalhosMobile.get(i).getValorDesconto());
					} else {
						pstmt.setDouble(21, 0);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getValorDinheiroEntregue() != null) {
						pstmt.setDouble(22, listaVendaCabecalhosMobile.get(i).getValorDinheiroEntregue());	
					} else {
						pstmt.setNull(22, java.sql.Types.DOUBLE);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getValorParcial() != null) {
						pstmt.setDouble(23, listaVendaCabecalhosMobile.get(i).getValorParcial());		
					} else {
						pstmt.setNull(23, java.sql.Types.DOUBLE);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getValorTotal() != null) {
						pstmt.setDouble(24, listaVendaCabecalhosMobile.get(i).getValorTotal());		
					} else {
						pstmt.setNull(24, java.sql.Types.DOUBLE);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getValorTroco() != null) {
						pstmt.setDouble(25, listaVendaCabecalhosMobile.get(i).getValorTroco());		
					} else {
						pstmt.setNull(25, java.sql.Types.DOUBLE);
					}
					
					// A newly saved customer takes priority. Otherwise the header's own customer
					// is used, or the general customer set above. If neither was set, getCliente
					// is null and the header fails into the per-row catch.
					if (novoCliente != null) {
						pstmt.setLong(26, novoCliente.getId());	
					} else {
						pstmt.setLong(26, listaVendaCabecalhosMobile.get(i).getCliente().getId());	
					}
					
					// The company has no null check. A header without one throws here and stays
					// pending in the mobile store.
					pstmt.setLong(27, listaVendaCabecalhosMobile.get(i).getEmpresa().getId());					

					if (listaVendaCabecalhosMobile.get(i).getFormaPagamento() != null) {
						pstmt.setLong(28, listaVendaCabecalhosMobile.get(i).getFormaPagamento().getId());	
					} else {
						pstmt.setNull(28, java.sql.Types.LONGVARCHAR);
					}
					
					if (listaVendaCabecalhosMobile.get(i).getUsuario() != null) {
						pstmt.setLong(29, listaVendaCabecalhosMobile.get(i).getUsuario().getId());
					} else {
						pstmt.setNull(29, java.sql.Types.LONGVARCHAR);
					}	
					
					// Every header copied from mobile starts with nfe_emitida false.
					pstmt.setBoolean(30, false);
					
					pstmt.executeUpdate();
					
					// With INSERT ... ON DUPLICATE KEY UPDATE, the key comes back only when
					// a row was actually inserted or changed; when no key is returned, the details
					// are not synchronized for this header, but the mobile record is still marked
					// as synced below.
					ResultSet rs = pstmt.getGeneratedKeys();
					
					// Only a header that produced a key has its details copied. The details are
					// linked to the new server id, not to the mobile id.
					if (rs.next()){
					    Long last_inserted_id = rs.getLong(1);

						// A fresh details syncer is created for each header. It gets the same
						// connection parameters, not this method's open connection.
						SincronizarVendasDetalhes sincronizarVendasDetalhes = new SincronizarVendasDetalhes();
						
						try {
							// Takes the new server id together with the mobile header's id, so the
							// detail rows for that mobile header can be re-parented under the new
							// header.
							sincronizarVendasDetalhes.SincronizarMobileComVendaCabecalho(enderecoBanco, nomeBanco, portaBanco, 
									last_inserted_id, listaVendaCabecalhosMobile.get(i).getId());
						} catch (SQLException e1) {
							// A failure while syncing details shows its own error dialog but does
							// not stop the header. The header is still marked synced below, so its
							// details are not retried through this path.
							e1.printStackTrace();
							AlertaErro atencao = new AlertaErro();
							atencao.setTpMensagem("Erro ao atualizar detalhe da venda: " + Stack.getStack(e1, null));
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
															
					}
					
					listaVendaCabecalhosMobile.get(i).setSinc(true);
					
					// Marking happens only after the insert succeeds. A header that failed earlier
					// in this try block stays pending and is picked up again on the next call.
					vendasCabecalhoWeb.updateMobileSinc(listaVendaCabecalhosMobile.get(i));				
					
					} catch (Exception e) {
						// The modal alert blocks until it is dismissed, then the connection is
						// replaced for the next header. A failed close or reconnect escapes to the
						// outer catch and ends the loop.
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ERRO AO SINCRONIZAR VENDAS CABECALHO: " + "\n" 
								+ Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						conn.close();
						conn = DriverManager.getConnection("jdbc:mysql://" + enderecoBanco + ":" + portaBanco 
								+ "/" + nomeBanco
								+ "?fallbackToSystemKeyStore=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL", 
								System.getProperty("sincronizacao.usuario", "db_user"), System.getProperty("sincronizacao.senha", "DB_PASSWORD"));
					}
					
				}
			} catch (Exception e) {
				// Catches a failure of the initial connection or of a reconnect. Execution still
				// continues past the finally block to the confirmation dialog.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("ERRO AO SINCRONIZAR VENDAS CABECALHO: " + "\n" 
						+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} finally {
				if (conn != null) {
					conn.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			}
			// The count is the size of the fetched list, not the number of successful inserts. For
			// example, with 3 pending headers where the second throws, headers 1 and 3 are written
			// and marked, header 2 stays pending, and the dialog still reports 3.
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Foi sincronizado um total de " + listaVendaCabecalhosMobile.size()
			+ " venda(s) com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
	}

}
