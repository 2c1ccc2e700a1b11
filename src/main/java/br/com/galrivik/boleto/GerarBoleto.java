/*
 * Builds payment slips (boletos) from BoletoTitulo records with the Caelum Stella library and
 * writes them as PDFs into a documents folder chosen by operating system. gerar turns one title
 * into one PDF, then opens it or passes it to SalvarArquivo. GerarLista does the same for a list,
 * collects the PDFs in fileList and copies them into a directory the user picks. The two Velejar
 * methods move a PDF's bytes to and from an AdministracaoEmpresa record found by CNPJ, and both
 * use the administracaoEmpresa field. Failures while writing or storing a PDF are shown in modal
 * alert dialogs instead of being thrown, while GerarLista throws when a client's address is
 * incomplete.
 */
package br.com.galrivik.boleto;

import br.com.caelum.stella.boleto.Banco;
import br.com.caelum.stella.boleto.Beneficiario;
import br.com.caelum.stella.boleto.Boleto;
import br.com.caelum.stella.boleto.Datas;
import br.com.caelum.stella.boleto.Endereco;
import br.com.caelum.stella.boleto.Pagador;
import br.com.caelum.stella.boleto.bancos.BancoDoBrasil;
import br.com.caelum.stella.boleto.bancos.Bradesco;
import br.com.caelum.stella.boleto.transformer.GeradorDeBoleto;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.FormatarValor;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JFileChooser;

import org.jrimum.bopepo.BancosSuportados;

public class GerarBoleto {

	/**
	 * PDFs produced by GerarLista and copied at its end. As an instance field that is never
	 * cleared here, it also keeps files added by earlier calls on the same instance.
	 */
	List<File> fileList= new ArrayList<File>();
	private AdministracaoEmpresas administracaoEmpresas = new AdministracaoEmpresas();
	/**
	 * Company record last loaded by either Velejar method; each call overwrites it.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	

	/**
	 * Returns the PDF file, or null when the account's bank matches neither supported constant or
	 * when PDF writing fails before retorno is set. visualizar TRUE opens the PDF in the desktop
	 * viewer, FALSE passes it to SalvarArquivo, and null only returns the file.
	 */
	public File gerar(BoletoTitulo boletoTitulo, Boolean visualizar){
		File retorno = null;
		Calendar calDataDocumento = Calendar.getInstance();
		calDataDocumento.setTime(boletoTitulo.getTituloDataDocumento());
		Calendar calDataVencimento = Calendar.getInstance();
		calDataVencimento.setTime(boletoTitulo.getTituloDataVencimento());
		
		// Calendar.MONTH is zero-based, hence the +1: a March date gives 2 and is passed as 3. The
		// processing date reuses the document date.
		Datas datas = Datas.novasDatas()
				.comDocumento(calDataDocumento.get(Calendar.DAY_OF_MONTH), calDataDocumento.get(Calendar.MONTH)+1, calDataDocumento.get(Calendar.YEAR))
				.comProcessamento(calDataDocumento.get(Calendar.DAY_OF_MONTH), calDataDocumento.get(Calendar.MONTH)+1, calDataDocumento.get(Calendar.YEAR))
				.comVencimento(calDataVencimento.get(Calendar.DAY_OF_MONTH), calDataVencimento.get(Calendar.MONTH)+1, calDataVencimento.get(Calendar.YEAR));

		Endereco enderecoBeneficiario = Endereco.novoEndereco()
				.comLogradouro(boletoTitulo.getEmpresa().getEndereco()+", "+boletoTitulo.getEmpresa().getEnderecoNumero()).comBairro(boletoTitulo.getEmpresa().getBairro())
				.comCep(boletoTitulo.getEmpresa().getCep()).comCidade(boletoTitulo.getEmpresa().getCidade().getNome_cidade()).comUf(boletoTitulo.getEmpresa().getEstado().getUf_estado());

		// For BancosSuportados.BANCO_DO_BRASIL accounts the nosso número is prefixed with the
		// account's convênio, so convênio 1234567 and title number 0000000123 give
		// 12345670000000123. Other banks use the title number alone.
		Beneficiario beneficiario = Beneficiario.novoBeneficiario()
				.comNomeBeneficiario(boletoTitulo.getEmpresa().getRazaoSocial()).comDocumento(boletoTitulo.getEmpresa().getCnpj())
				.comAgencia(boletoTitulo.getContaBancaria().getAgencia().getCod()).comDigitoAgencia(boletoTitulo.getContaBancaria().getAgencia().getDigito())
				.comCodigoBeneficiario(boletoTitulo.getContaBancaria().getNumero()).comDigitoCodigoBeneficiario(boletoTitulo.getContaBancaria().getDigito())
				.comNumeroConvenio(boletoTitulo.getContaBancaria().getConvenio())
				.comCarteira(boletoTitulo.getContaBancaria().getContaBancariaCarteira().toString()).comEndereco(enderecoBeneficiario)
				.comNossoNumero((boletoTitulo.getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)
						? boletoTitulo.getContaBancaria().getConvenio() : "") + boletoTitulo.getTituloNossoNumero()).comDigitoNossoNumero(boletoTitulo.getTituloNossoNumeroDigito());

		Endereco enderecoPagador = Endereco.novoEndereco()
				.comLogradouro(boletoTitulo.getCliente().getEndereco()+", "+boletoTitulo.getCliente().getEnderecoNumero()).comBairro(boletoTitulo.getCliente().getBairro())
				.comCep(boletoTitulo.getCliente().getCep()).comCidade(boletoTitulo.getCliente().getCidadeId().getNome_cidade()).comUf(boletoTitulo.getCliente().getEstado().getUf_estado());

		// The payer document label follows the person type: FISICA shows the CPF and every other
		// type shows the CNPJ.
		String doc = null;
		if(boletoTitulo.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)){
			doc = "CPF: "+boletoTitulo.getCliente().getCpf();
		}else{
			doc = "CNPJ: "+boletoTitulo.getCliente().getCnpj();
		}
		
		Pagador pagador = Pagador.novoPagador()
				.comNome(boletoTitulo.getCliente().getRazaoSocial()).comDocumento(doc).comEndereco(enderecoPagador);
		
		// Only the two bank constants below produce a slip, and the branches differ only in the
		// Stella bank class and the place-of-payment text. Both set the fine field to 0.00 and
		// write the fine and daily interest amounts into the first two instruction lines, computed
		// from the title value with the logged company's rates. Instructions 3 to 5 come from the
		// title.
		Banco banco = null;
		Boleto boleto = null;
		if(boletoTitulo.getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)){
			banco = new BancoDoBrasil();
			boleto = Boleto.novoBoleto()
					.comBanco(banco).comDatas(datas).comBeneficiario(beneficiario)
					.comPagador(pagador).comValorBoleto(boletoTitulo.getTituloValor()).comValorMulta("0.00").comNumeroDoDocumento(boletoTitulo.getTituloNumeroDocumento())
					.comInstrucoes("Após vencimento, multa de R$"+FormatarValor.arredondarToString(calcularMulta(Double.parseDouble(boletoTitulo.getTituloValor().toString()))), "Após vencimento, juros mora dia de R$"+
					            FormatarValor.arredondarToString(calcularJurosMora(Double.parseDouble(boletoTitulo.getTituloValor().toString()))), boletoTitulo.getInstrucao3(), boletoTitulo.getInstrucao4(), boletoTitulo.getInstrucao5())
						.comLocaisDePagamento("PAGÁVEL EM QUALQUER BANCO");
		}
		if(boletoTitulo.getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_BRADESCO)){
			banco = new Bradesco();
			boleto = Boleto.novoBoleto()
					.comBanco(banco).comDatas(datas).comBeneficiario(beneficiario)
					.comPagador(pagador).comValorBoleto(boletoTitulo.getTituloValor()).comValorMulta("0.00").comNumeroDoDocumento(boletoTitulo.getTituloNumeroDocumento())
					.comInstrucoes("Após vencimento, multa de R$"+FormatarValor.arredondarToString(calcularMulta(Double.parseDouble(boletoTitulo.getTituloValor().toString()))), "Após vencimento, juros mora dia de R$"+
				            FormatarValor.arredondarToString(calcularJurosMora(Double.parseDouble(boletoTitulo.getTituloValor().toString()))), boletoTitulo.getInstrucao3(), boletoTitulo.getInstrucao4(), boletoTitulo.getInstrucao5())
						.comLocaisDePagamento("Pagável preferencialmente na Rede Bradesco ou Bradesco Expresso");
		}
		// With no supported bank nothing is generated and null is returned.
		if (boleto == null) return retorno;
		System.out.println("BOLETO: "+boleto.toString());
		GeradorDeBoleto gerador = new GeradorDeBoleto(boleto);
		
		try {
			// Any system name other than linux or mac os x uses the folder under c:.
			if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")){
				// The name joins the payer name, with spaces turned to underscores, and
				// getNossoNumeroECodDocumento with slashes removed. Payer Loja Azul and 123/4 give
				// boleto_Loja_Azul_1234.pdf, and the same pair overwrites the earlier file.
				File filePdf = new File("c:\\GalriVik\\documentos\\boleto_"+boleto.getPagador().getNome().replace(" ", "_")+"_"+boleto.getNossoNumeroECodDocumento().replace("/", "") + ".pdf");
				gerador.geraPDF(filePdf);
				retorno = filePdf;
				if (Boolean.TRUE.equals(visualizar)) Desktop.getDesktop().open(filePdf);
				// Only an explicit false, not null, sends the PDF through SalvarArquivo. The file
				// stays in the documents folder in every case.
				if(visualizar != null && visualizar == false){
					SalvarArquivo salvarArquivo = new SalvarArquivo();
					salvarArquivo.salvar(filePdf, ".pdf", true);
				}
			}else{
				File filePdf = new File("/opt/GalriVik/documentos/boleto_"+boleto.getPagador().getNome().replace(" ", "_")+"_"+boleto.getNossoNumeroECodDocumento().replace("/", "") + ".pdf");
				gerador.geraPDF(filePdf);
				retorno = filePdf;
				if (Boolean.TRUE.equals(visualizar)) Desktop.getDesktop().open(filePdf);
				if(visualizar != null && visualizar == false){
					SalvarArquivo salvarArquivo = new SalvarArquivo();
					salvarArquivo.salvar(filePdf, ".pdf", true);
				}
			}
		}catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
	    	atencao.setTpMensagem("Erro ao gerar boleto: /n"+Stack.getStack(e, null));
	    	atencao.setModal(true);
	    	atencao.setLocationRelativeTo(null);
	    	atencao.setVisible(true);
		}
		
		
		return retorno;
	}
	
	/**
	 * Asks for a target directory, generates one PDF per title into the documents folder, then
	 * copies every collected file into that directory. Cancelling the chooser does nothing. A
	 * title whose payer address is incomplete shows a warning and throws, which ends the run
	 * before any copy.
	 */
	public void GerarLista(List<BoletoTitulo> boletoList)throws Exception{
		JFileChooser fileChooser = new JFileChooser();
		
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int resultado = fileChooser.showSaveDialog(null);
		
		if(resultado == JFileChooser.APPROVE_OPTION){
			// Unlike gerar, slips here take instructions 1 to 5 straight from the title and set no
			// fine value.
			for(int i=0;i<boletoList.size();i++){
				Calendar calDataDocumento = Calendar.getInstance();
				calDataDocumento.setTime(boletoList.get(i).getTituloDataDocumento());
				Calendar calDataVencimento = Calendar.getInstance();
				calDataVencimento.setTime(boletoList.get(i).getTituloDataVencimento());
						
				Datas datas = Datas.novasDatas()
						.comDocumento(calDataDocumento.get(Calendar.DAY_OF_MONTH), calDataDocumento.get(Calendar.MONTH)+1, calDataDocumento.get(Calendar.YEAR))
						.comProcessamento(calDataDocumento.get(Calendar.DAY_OF_MONTH), calDataDocumento.get(Calendar.MONTH)+1, calDataDocumento.get(Calendar.YEAR))
						.comVencimento(calDataVencimento.get(Calendar.DAY_OF_MONTH), calDataVencimento.get(Calendar.MONTH)+1, calDataVencimento.get(Calendar.YEAR));
						
				Endereco enderecoBeneficiario = Endereco.novoEndereco()
				.comLogradouro(boletoList.get(i).getEmpresa().getEndereco()+", "+boletoList.get(i).getEmpresa().getEnderecoNumero()).comBairro(boletoList.get(i).getEmpresa().getBairro())
				.comCep(boletoList.get(i).getEmpresa().getCep()).comCidade(boletoList.get(i).getEmpresa().getCidade().getNome_cidade()).comUf(boletoList.get(i).getEmpresa().getEstado().getUf_estado());
						
				Beneficiario beneficiario = Beneficiario.novoBeneficiario()
				.comNomeBeneficiario(boletoList.get(i).getEmpresa().getRazaoSocial()).comDocumento(boletoList.get(i).getEmpresa().getCnpj())
				.comAgencia(boletoList.get(i).getContaBancaria().getAgencia().getCod()).comDigitoAgencia(boletoList.get(i).getContaBancaria().getAgencia().getDigito())
				.comCodigoBeneficiario(boletoList.get(i).getContaBancaria().getNumero()).comDigitoCodigoBeneficiario(boletoList.get(i).getContaBancaria().getDigito())
				.comNumeroConvenio(boletoList.get(i).getContaBancaria().getConvenio())
				.comCarteira(boletoList.get(i).getContaBancaria().getContaBancariaCarteira().toString()).comEndereco(enderecoBeneficiario)
				.comNossoNumero((boletoList.get(i).getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)
						? boletoList.get(i).getContaBancaria().getConvenio() : "") + boletoList.get(i).getTituloNossoNumero()).comDigitoNossoNumero(boletoList.get(i).getTituloNossoNumeroDigito());
						
				Endereco enderecoPagador = null;
				
				// If any part of the client address is missing (street, number, district, CEP,
				// city or state), the whole batch stops. PDFs already made for earlier titles
				// remain in the documents folder and in fileList.
				if(boletoList.get(i).getCliente().getEndereco() == null || boletoList.get(i).getCliente().getEnderecoNumero() == null || boletoList.get(i).getCliente().getBairro() == null
						|| boletoList.get(i).getCliente().getCep() == null || boletoList.get(i).getCliente().getCidadeId() == null || boletoList.get(i).getCliente().getEstado() == null){
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Dados do endereço do cliente "+boletoList.get(i).getCliente().getRazaoSocial()+" incompletos. Favor verificar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					throw new Exception();
				}else{
					
					// The street plus number goes through StringUtil.limitaString with 40 before
					// it is used.
					enderecoPagador = Endereco.novoEndereco()
					.comLogradouro(StringUtil.limitaString(boletoList.get(i).getCliente().getEndereco()+", "+boletoList.get(i).getCliente().getEnderecoNumero(),40)).comBairro(boletoList.get(i).getCliente().getBairro())
					.comCep(boletoList.get(i).getCliente().getCep()).comCidade(boletoList.get(i).getCliente().getCidadeId().getNome_cidade()).comUf(boletoList.get(i).getCliente().getEstado().getUf_estado());
				}
						
				String doc = null;
				if(boletoList.get(i).getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)){
					doc = "CPF: "+boletoList.get(i).getCliente().getCpf();
				}else{
					doc = "CNPJ: "+boletoList.get(i).getCliente().getCnpj();
				}
						
				Pagador pagador = Pagador.novoPagador()
				.comNome(boletoList.get(i).getCliente().getRazaoSocial()).comDocumento(doc).comEndereco(enderecoPagador);
						
				Banco banco = null;
				Boleto boleto = null;
				if(boletoList.get(i).getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)){
					banco = new BancoDoBrasil();
					boleto = Boleto.novoBoleto()
					.comBanco(banco).comDatas(datas).comBeneficiario(beneficiario)
					.comPagador(pagador).comValorBoleto(boletoList.get(i).getTituloValor()).comNumeroDoDocumento(boletoList.get(i).getTituloNumeroDocumento())
					.comInstrucoes(boletoList.get(i).getInstrucao1(), boletoList.get(i).getInstrucao2(), boletoList.get(i).getInstrucao3(), boletoList.get(i).getInstrucao4(), boletoList.get(i).getInstrucao5())
						.comLocaisDePagamento("PAGÁVEL EM QUALQUER BANCO");
				}
				if(boletoList.get(i).getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_BRADESCO)){
					banco = new Bradesco();
					boleto = Boleto.novoBoleto()
					.comBanco(banco).comDatas(datas).comBeneficiario(beneficiario)
					.comPagador(pagador).comValorBoleto(boletoList.get(i).getTituloValor()).comNumeroDoDocumento(boletoList.get(i).getTituloNumeroDocumento())
					.comInstrucoes(boletoList.get(i).getInstrucao1(), boletoList.get(i).getInstrucao2(), boletoList.get(i).getInstrucao3(), boletoList.get(i).getInstrucao4(), boletoList.get(i).getInstrucao5())
						.comLocaisDePagamento("Pagável preferencialmente na Rede Bradesco ou Bradesco Expresso");
				}
				
				GeradorDeBoleto gerador = new GeradorDeBoleto(boleto);
				
				// A failure for one title shows an alert and the loop continues with the next;
				// that title's file is not added to fileList.
				try {
					if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")){
						File filePdf = new File("c:\\GalriVik\\documentos\\boleto_"+boleto.getPagador().getNome().replace(" ", "_")+"_"+boleto.getNossoNumeroECodDocumento().replace("/", "") + ".pdf");
						gerador.geraPDF(filePdf);
						fileList.add(filePdf);
					}else{
						File filePdf = new File("/opt/GalriVik/documentos/boleto_"+boleto.getPagador().getNome().replace(" ", "_")+"_"+boleto.getNossoNumeroECodDocumento().replace("/", "") + ".pdf");
						gerador.geraPDF(filePdf);
						fileList.add(filePdf);
					}
				}catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
			    	atencao.setTpMensagem("Erro ao gerar boleto: /n"+Stack.getStack(e, null));
			    	atencao.setModal(true);
			    	atencao.setLocationRelativeTo(null);
			    	atencao.setVisible(true);
				}
			}	
			
			// Copies each file in 1 KB chunks into the chosen directory under its original name,
			// stopping when read returns no more bytes.
			for(int j=0;j<fileList.size();j++)
			{
	            try {
	            	 File f1 =  fileList.get(j);
	            	 File f2;
	            	 // The path separator follows the same operating-system test as the documents
	            	 // folder.
	            	 if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")){
	            		f2 = new File(fileChooser.getSelectedFile().getAbsolutePath()+"\\"+fileList.get(j).getName());
	            	 }else{
		            	 f2 = new File(fileChooser.getSelectedFile().getPath()+"/"+fileList.get(j).getName());
	            	 }
	                InputStream in = new FileInputStream(f1);
	 
	                OutputStream out = new FileOutputStream(f2);
	 
	                byte[] buf = new byte[1024];
	                int len;
	                while ((len = in.read(buf)) > 0) {
	                    out.write(buf, 0, len);
	                }
	                in.close();
	                out.close();
	                System.out.println("Arquivo salvo.");
	            } catch (FileNotFoundException ex) {
	                System.out.println(ex.getMessage() + " no diretorio especificado.");
	                AlertaAtencao atencao = new AlertaAtencao();
	                atencao.setTpMensagem("Erro ao salvar boleto: "+ex.getMessage());
	                atencao.setModal(true);
	                atencao.setLocationRelativeTo(null);
	                atencao.setVisible(true);
	            } catch (IOException e) {
	                System.out.println(e.getMessage());
	            }
			}			
		}
	}
	
	
	/**
	 * Stores a generated PDF on the company record that matches the client's CNPJ, marks it
	 * pending with the given due date, and lets getBoletoServidorVelejar fetch it later. Clients
	 * without automatic sending enabled are skipped. The lookup uses the CNPJ even for FISICA
	 * clients.
	 */
	public void enviarBoletoClienteVelejar(File f, Cliente cliente, Date vencimento) {
		if (cliente.getEnvioBoletoAutomatico()) {
			try {
				this.administracaoEmpresa = this.administracaoEmpresas.porCnpj(cliente.getCnpj());
				if (this.administracaoEmpresa != null) {
					final InputStream is = new FileInputStream(f);
					// The buffer is sized to the file length. The loop repeats because one read
					// may return fewer bytes than requested, and it ends at end of stream or when
					// the buffer is full.
					final byte[] bytes = new byte[(int) f.length()];
					int offset = 0;
					int numRead = 0;
					while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
						offset += numRead;
					}

					this.administracaoEmpresa.setBoleto(bytes);
					this.administracaoEmpresa.setBoletoPendente(true);
					this.administracaoEmpresa.setVencimentoBoleto(vencimento);

					/* SALVA NO BANCO */
					this.administracaoEmpresas.guardarSemConfirmacao(this.administracaoEmpresa);

				} else {
					// No company with this CNPJ: a warning is shown and nothing is stored.
					final AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não foi possivel encontrar a empresa pelo cnpj: " + cliente.getCnpj());
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			} catch (Exception e) {
				final AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("Não foi possivel enviar o boleto para o servidor: " + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}


	}

	/**
	 * Loads the stored PDF bytes for the company with this CNPJ and writes them to
	 * boleto_pendente.pdf in the documents folder, replacing any earlier file, then opens that
	 * file. If no company matches, the null record fails at getBoleto and the error dialog is
	 * shown.
	 */
	public void getBoletoServidorVelejar(String cnpj) {
		File f =null;
		try {

			this.administracaoEmpresa = this.administracaoEmpresas.porCnpj(cnpj);
			final byte[] bytes = this.administracaoEmpresa.getBoleto();
			if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")){
				f = new File("c:\\GalriVik\\documentos\\boleto_pendente.pdf");
			}else{
				f = new File("/opt/GalriVik/documentos/boleto_pendente.pdf");
			}

			final FileOutputStream fos = new FileOutputStream(f);
			fos.write(bytes);
			fos.close();

			// If the desktop viewer cannot open the file, an external viewer command is started on
			// the /opt path, whatever the system.
			try {
				if(!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")){
					Desktop.getDesktop().open(new File("c:\\GalriVik\\documentos\\boleto_pendente.pdf"));
				}else{
					Desktop.getDesktop().open(new File("/opt/GalriVik/documentos/boleto_pendente.pdf"));
				}
			} catch (Exception e2) {
				Runtime.getRuntime().exec("okular /opt/GalriVik/documentos/boleto_pendente.pdf");
			}

		} catch (Exception e) {
			final AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Não foi possivel exibir o boleto: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);


		}
	}
	/**
	 * Fine as a percentage of the slip value using the logged company's rate: 250.00 at 2 gives
	 * 5.0. No rate (the settings store 0 as null) gives 0.
	 */
	private Double calcularMulta(Double valorBoleto){
		Double retorno = 0.0;
		Double multaEmpresa = Logado.getEmpresa().getMultaBoleto() == null ? 0.0 : Double.parseDouble(Logado.getEmpresa().getMultaBoleto().toString());
		
		retorno = (valorBoleto/100) * multaEmpresa;
		
		return retorno;
	}
	
	/**
	 * Daily late interest is a percentage of the slip value at the logged company's daily rate, or
	 * 0 when no rate is set: 1000.00 at 0.033 gives 0.33.
	 */
	private Double calcularJurosMora(Double valorBoleto){
		Double retorno = 0.0;
		Double jurosMoraEmpresa = Logado.getEmpresa().getJurosDiaBoleto() == null ? 0.0 : Double.parseDouble(Logado.getEmpresa().getJurosDiaBoleto().toString());
		
		retorno = (valorBoleto/100) * jurosMoraEmpresa;
		
		return retorno;
	}
	

}
