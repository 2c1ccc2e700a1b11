/*
 * Controller for charges (Cobranca): it keeps a filter, a result list and the charge being edited,
 * and links each charge to its receivables, to cash entries and to a company record found by CNPJ.
 * atualizarCobrancasBackEnd loads the charges pending update and queries the gateway through the
 * EfiPay SDK for each one that has a charge id. It copies the returned status onto the charge, and
 * on "canceled" or "paid" it clears the stored boleto of the client's company. On "paid" it also
 * settles the first linked receivable by writing a cash entry. The boleto methods and the gateway
 * query catch their exceptions and report them in modal alert dialogs or on the console.
 */
package br.com.galrivik.controle;

import br.com.efi.efisdk.EfiPay;
import br.com.efi.efisdk.exceptions.EfiPayException;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.RotinaCobrancaCabecalho;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Cobrancas;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.RotinaCobrancaCabecalhos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.repository.filter.CobrancaFilter;
import br.com.galrivik.repository.filter.RotinaCobrancaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class ControleCobranca {

	/**
	 * Charge bound to the edit form; salvar replaces it with the instance the repository returns.
	 */
	private Cobranca cobrancaEdicao;
	private Cobrancas cobrancas;
	private RotinaCobrancaCabecalhos rotinaCobrancaCabecalhos;
	/**
	 * Result of the last localizar; it starts as an empty list.
	 */
	private List<Cobranca> cobrancaList;
	/**
	 * Filled only by localizarRotinas, and null until that runs.
	 */
	private List<RotinaCobrancaCabecalho> rotinaCabecalhoList;
	private CobrancaFilter cobrancaFilter;
	private RotinaCobrancaCabecalhoFilter rotinaCobrancaCabecalhoFilter;
	private ContasReceber contasReceber;
	private Caixas caixas;
	private Usuarios usuarios;
	private AdministracaoEmpresas administracaoEmpresas = new AdministracaoEmpresas();
	/**
	 * Company record last looked up by CNPJ; each boleto method overwrites it, so it only means
	 * something within one call.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	private CaixaCabecalhos caixaCabecalhos;
	
	public ControleCobranca() {
		inicirVariaveis();
	}
	private void inicirVariaveis() {
		this.cobrancaList = new ArrayList<Cobranca>();
		this.cobrancaFilter = new CobrancaFilter();
		this.rotinaCobrancaCabecalhoFilter = new RotinaCobrancaCabecalhoFilter();
		this.cobrancas = new Cobrancas();
		this.rotinaCobrancaCabecalhos = new RotinaCobrancaCabecalhos();
		this.usuarios = new Usuarios();
		this.contasReceber = new ContasReceber();
		this.caixas = new Caixas();
		this.caixaCabecalhos = new CaixaCabecalhos();
	}

	public List<Usuario> todosUsuarios() {
		return usuarios.buscarUsuarios();
	}
	
	/**
	 * Stores the PDF as the pending boleto, with its due date, on the company record whose CNPJ
	 * matches the client. It does nothing when the client has automatic boleto sending turned off.
	 */
	public void enviarBoletoClienteVelejar(File f, Cliente cliente, Date vencimento) {
		if (cliente.getEnvioBoletoAutomatico()) {
			try {
				// Buscar a empresa pelo CNPJ
				this.administracaoEmpresa = administracaoEmpresas.porCnpj(cliente.getCnpj());

				if (administracaoEmpresa != null) {
					
					InputStream is = new FileInputStream(f);

					// Ler o conteúdo do PDF.
					byte[] bytes = new byte[(int) f.length()];
					int offset = 0;
					int quantRead = 0;
					// read may return fewer bytes than asked, so the loop keeps reading at offset
					// until the buffer is full or read returns -1. Example: a 10,000-byte file
					// read as 8,192 and then 1,808 bytes ends with offset 10,000.
					while (offset < bytes.length && (quantRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
						offset += quantRead;
					}

					this.administracaoEmpresa.setBoleto(bytes);
					this.administracaoEmpresa.setBoletoPendente(true);
					this.administracaoEmpresa.setVencimentoBoleto(vencimento);
					administracaoEmpresas.guardarSemConfirmacao(this.administracaoEmpresa);

				} else {
					// No company matches the CNPJ, so the user gets a modal warning and nothing is
					// stored.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não foi possivel encontrar a empresa pelo cnpj: " + cliente.getCnpj());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				}
			} catch (Exception e) {
				// Any failure, including reading the file, ends here and shows the stack text from
				// Stack.getStack.
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("Não foi possivel enviar o boleto para o servidor: " + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
	}
	/**
	 * Clears the boleto bytes, the pending flag and the due date on the client's company record,
	 * undoing enviarBoletoClienteVelejar. consultarCobranca calls it when a charge turns canceled
	 * or paid.
	 */
	public void removerBoletoServidorVelejar(Cliente cliente) {
		try {
			// Buscar a empresa pelo CNPJ
			this.administracaoEmpresa = administracaoEmpresas.porCnpj(cliente.getCnpj());
			
			if(administracaoEmpresa != null) {
				
				this.administracaoEmpresa.setBoleto(null);
				this.administracaoEmpresa.setBoletoPendente(false);
				this.administracaoEmpresa.setVencimentoBoleto(null);
				administracaoEmpresas.guardarSemConfirmacao(this.administracaoEmpresa);
	
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não foi possivel encontrar a empresa pelo cnpj: " + cliente.getCnpj());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
	
			}
		}
		catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Não foi possivel dar baixa no boleto no servidor: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Writes the stored boleto of the company with this CNPJ to a fixed PDF path, overwriting any
	 * earlier file, and opens it in the desktop viewer. The OS name from OSValidator picks the
	 * path: "linux" or "mac os x" use /opt, and anything else uses C:.
	 */
	public void getBoletoServidorVelejar(String cnpj) {
		File f = null;
		
		try {
			this.administracaoEmpresa = administracaoEmpresas.porCnpj(cnpj);

			// If no company matches or it has no boleto, the exception from here or from the write
			// below reaches the outer catch and is shown as an error dialog.
			byte[] bytes = this.administracaoEmpresa.getBoleto();

			if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {

				f = new File("/opt/GalriVik/documentos/boleto_pendente.pdf");

			} else {
				f = new File("c:\\GalriVik\\documentos\\boleto_pendente.pdf");
			}

			FileOutputStream fos = new FileOutputStream(f);

			fos.write(bytes);
			fos.close();
			// If Desktop cannot open the file, the fallback runs okular on the /opt path on every
			// OS.
			try {
				if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {

					Desktop.getDesktop().open(new File("/opt/GalriVik/documentos/boleto_pendente.pdf"));

				} else {
					Desktop.getDesktop().open(new File("c:\\GalriVik\\documentos\\boleto_pendente.pdf"));
				}
			} catch (Exception e2) {
				Runtime.getRuntime().exec("okular /opt/GalriVik/documentos/boleto_pendente.pdf");
			}

		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Não foi possivel exibir o boleto: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Settles the first receivable linked to the charge. It records a non-withdrawal cash entry
	 * for the full amount still owed, then marks the receivable paid today with a zero balance.
	 */
	public void quitarContaReceber(Cobranca cobranca) {
		ContaReceber contaReceber = null;

		try {
			// get(0) throws on an empty result, and the empty catch leaves contaReceber null, so
			// nothing is written. With several linked receivables, only the first is settled.
			contaReceber = contasReceber.porCobranca(cobranca).get(0);			
		} catch (Exception e) {}

		if (contaReceber != null) {
			Caixa caixa = new Caixa();			
			caixa.setContaReceber(contaReceber);
			caixa.setData(new Date());
			caixa.setPendente(false);
			caixa.setRetirada(false);
			caixa.setUsuario(Logado.getUsuario());
			caixa.setCliente(contaReceber.getCliente());
			caixa.setVendaCabecalho(contaReceber.getVendaCabecalho());	
			// The cash amount is read here, before the receivable's balance is zeroed below;
			// reversing the two steps would record a zero entry. Example: a balance of 150.00
			// gives a cash entry of 150.00 and leaves the receivable at 0.
			caixa.setValor(contaReceber.getValorDevido());

			// When the logged company requires opening the cash register, the entry joins the
			// logged user's open cash header.
			if(Logado.getEmpresa().getAberturaCaixa())
				caixa.setCaixaCabecalho(caixaCabecalhos.buscaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario()));

			caixa.setEmpresa(Logado.getEmpresa());
			caixa.setPendente(false);
			caixa.setSinc(false);
			caixas.guardarSemConfirmacao(caixa);
			
			contaReceber.setDataPagamento(new Date());
			contaReceber.setQuitada(true);
			contaReceber.setValorDevido(0D);
			contaReceber.setSinc(false);
			contasReceber.guardarSemConfirmação(contaReceber);
		}		
	}

	/**
	 * Removes every receivable linked to the charge first, then the charge itself.
	 */
	public void excluir(Cobranca cobranca) {
		List<ContaReceber> contaReceberList = contasReceber.porCobranca(cobranca);
		
		if (contaReceberList != null && contaReceberList.size() > 0) {
			for (int i = 0; i < contaReceberList.size(); i++) {
				contasReceber.remover(contaReceberList.get(i));
			}
		}
		cobrancas.remover(cobranca);
	}

	public void localizar() {
		// Uses whatever filter was last given through setCobrancaFilter and replaces cobrancaList.
		this.cobrancaList = buscarCobranca(this.cobrancaFilter);
	}

	public void salvar() {
		// setCobrancaEdicao must come first; the saved instance returned by the repository takes
		// the place of the edited one.
		this.cobrancaEdicao = this.cobrancas.guardar(cobrancaEdicao);
	}

	public Cobranca salvarSemConfimacao(Cobranca cobranca) {
		return cobrancas.guardarSemConfirmacao(cobranca);
	}

	public Cobranca atualizarSemConfimacao(Cobranca cobranca) {
		return cobrancas.atualizarSemConfirmacao(cobranca);
	}

	public List<Cobranca> buscarCobranca(CobrancaFilter filtro) {
		return this.cobrancas.filtrados(filtro);
	}

	public List<Cobranca> getCobrancaList() {
		return cobrancaList;
	}

	public void setCobrancaList(List<Cobranca> cobrancaList) {
		this.cobrancaList = cobrancaList;
	}

	public CobrancaFilter getCobrancaFilter() {
		return cobrancaFilter;
	}

	public void setCobrancaFilter(CobrancaFilter cobrancaFilter) {
		this.cobrancaFilter = cobrancaFilter;
	}

	public Cobranca getCobrancaEdicao() {
		return cobrancaEdicao;
	}

	public void setCobrancaEdicao(Cobranca cobrancaEdicao) {
		this.cobrancaEdicao = cobrancaEdicao;
	}
	public void localizarRotinas() {
		// Uses the filter instance created in inicirVariaveis, which no accessor in this class
		// exposes.
		this.rotinaCabecalhoList = buscarRotinaCobranca(this.rotinaCobrancaCabecalhoFilter);
	}

	public List<RotinaCobrancaCabecalho> buscarRotinaCobranca(RotinaCobrancaCabecalhoFilter filtro) {
		return this.rotinaCobrancaCabecalhos.filtrados(filtro);
	}
	public Cobrancas getCobrancas() {
		return cobrancas;
	}
	public void setCobrancas(Cobrancas cobrancas) {
		this.cobrancas = cobrancas;
	}
	public List<RotinaCobrancaCabecalho> getRotinaCabecalhoList() {
		return rotinaCabecalhoList;
	}
	public void setRotinaCabecalhoList(List<RotinaCobrancaCabecalho> rotinaCabecalhoList) {
		this.rotinaCabecalhoList = rotinaCabecalhoList;
	}

	public ContaReceber salvarContaReceberSemConfirmacao(ContaReceber contaReceber) {
	 return contasReceber.guardarSemConfirmação(contaReceber);
	}

	/**
	 * Only charges with a non-blank charge id are queried; the rest are skipped untouched.
	 */
	public void atualizarCobrancasBackEnd() {
		// This local shadows the cobrancaList field, so the screen's result list is not changed
		// here.
		List<Cobranca> cobrancaList = new ArrayList<>();
		cobrancaList = cobrancas.pendentesAtualizacao();
		for (int i = 0; i < cobrancaList.size(); i++) {
			if (StringUtils.isNotBlank(cobrancaList.get(i).getChargeId())) {
				consultarCobranca(cobrancaList.get(i));
			}
		}
	}

	/**
	 * Builds the SDK options from the charge's credentials and calls "detailCharge" with its
	 * charge id. Response fields are logged to the console, and only "status" changes the charge.
	 */
	private void consultarCobranca(Cobranca cobranca) {
		JSONObject options = new JSONObject();
		options.put("client_id", cobranca.getCredenciaisCobranca().getClientId());
		options.put("client_secret", cobranca.getCredenciaisCobranca().getClientSecret());
		options.put("certificate", (cobranca.getCredenciaisCobranca().buscarCetificado()).toString());
		options.put("sandbox", cobranca.getCredenciaisCobranca().isSandbox());
		options.put("partner_token", "YOUR_PARTNER_TOKEN");
		// putOpt skips the key when the servidor.efi system property is unset, so no "url" option
		// is sent then.
		options.putOpt("url", System.getProperty("servidor.efi"));

		HashMap<String, String> params = new HashMap<>();
		params.put("id", cobranca.getChargeId());

		try {
			EfiPay efi = new EfiPay(options);

			JSONObject response = efi.call("detailCharge", params, new JSONObject());

			System.out.println("RESPOSTA: " + response);

			// The response code is only printed and does not affect the charge.
			if (response.has("code")) {
				Integer codeValue = response.getInt("code");
				if (codeValue != null) {
					
					System.out.println("code de resposta: " + codeValue);
				}
			}
			// pdf, charge_id, link and barcode are only printed; none of them is stored.
			if (response.has("data")) {
				System.out.println("A chave 'data' existe na resposta.");
				JSONObject dataObject = response.getJSONObject("data");

				// Verifique se a chave "pdf" existe dentro de "data".
				if (dataObject.has("pdf")) {
					System.out.println("A chave 'pdf' existe dentro de 'data'.");
					JSONObject pdfObject = dataObject.getJSONObject("pdf");

					// Verifique se a chave "charge" existe dentro de "pdf".
					if (pdfObject.has("charge")) {
						String chargeValue = pdfObject.getString("charge");
						System.out.println("A chave 'charge' existe dentro de 'pdf'. VALOR: " + chargeValue);

						if (chargeValue != null) {
							System.out.println("PDF LINK: " + chargeValue);
						}
					}
				} else {
					System.out.println("A chave 'pdf' não existe dentro de 'data'.");
				}

				if (dataObject.has("charge_id")) {
					Integer chargeIdValue = dataObject.getInt("charge_id");
					System.out.println("A chave 'charge_id' existe dentro de 'data'. VALOR: " + chargeIdValue);

					if (chargeIdValue != null) {
						System.out.println("PDF LINK: " + chargeIdValue);
					}
				} else {
					System.out.println("A chave 'chargeIdValue' não existe dentro de 'data'.");
				}

				if (dataObject.has("link")) {
					String linkDownloadValue = dataObject.getString("link");
					System.out.println("A chave 'link' existe dentro de 'data'. VALOR: " + linkDownloadValue);

					if (linkDownloadValue != null) {
						System.out.println("DOWNLOAD LINK: " + linkDownloadValue);
					}
				} else {
					System.out.println("A chave 'link' não existe dentro de 'data'.");
				}

				if (dataObject.has("barcode")) {
					String barCodeValue = dataObject.getString("barcode");
					System.out.println("A chave 'barcode' existe dentro de 'data'. VALOR: " + barCodeValue);

					if (barCodeValue != null) {
						System.out.println("BARCODE: " + barCodeValue);
					
					}
				} else {
					System.out.println("A chave 'barcode' não existe dentro de 'data'.");
				}

				if (dataObject.has("status")) {
					String statusValue = dataObject.getString("status");
					System.out.println("A chave 'status' existe dentro de 'data'. VALOR: " + statusValue);
					cobranca.setStatus(statusValue);
					System.out.println("STATUS: " + statusValue);
						
					// Example: "paid" sets cancelado false in the else branch, then sets quitado
					// true, clears the boleto and settles the receivable. "canceled" sets
					// cancelado true and clears the boleto. For any status other than "paid",
					// quitado is left unchanged.
					if(statusValue.equals("canceled")) {
						
						cobranca.setCancelado(true);
						removerBoletoServidorVelejar(cobranca.getCliente());
					}
					else {
						cobranca.setCancelado(false);
					}
					if(statusValue.equals("paid")) {
						
						cobranca.setQuitado(true);
						removerBoletoServidorVelejar(cobranca.getCliente());
						quitarContaReceber(cobranca);
					}
				} else {
					System.out.println("A chave 'status' não existe dentro de 'data'.");
				}

			} else {
				System.out.println("A chave 'data' não existe na resposta.");
			}

		} catch (EfiPayException e) {
			System.out.println("ERRO 1: " + e.getCode());
			System.out.println("ERRO 2: " + e.getError());
			System.out.println("ERRO 3: " + e.getErrorDescription());
			// Gateway errors print their code, error and description, then show the description in
			// a warning dialog; any other exception is only printed.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ATENÇÃO!!! " + e.getErrorDescription());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception e) {
			System.out.println("ERRO 4: " + e.getMessage());
			System.out.println("ERRO 5: " + e);
		}
		// This runs after either catch, so the charge is saved even when the query failed, keeping
		// whatever status it already had.
		atualizarSemConfimacao(cobranca);
	}
}
