/*
 * Builds a Caelum Stella Boleto from one BoletoTitulo and writes it as a PDF. Gerar converts the
 * title's dates and assembles the beneficiary from the company and its bank account, then the
 * payer from the customer. It picks the bank implementation from the account's BancosSuportados
 * value before GeradorDeBoleto renders the file. Every value is read straight from objects
 * reachable from the BoletoTitulo given to the constructor, with no repository lookup, so those
 * objects must already be populated.
 */
package br.com.galrivik.boleto_old;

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
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.util.Calendar;

import org.jrimum.bopepo.BancosSuportados;

public class GerarBoletoStella {
	
	private BoletoTitulo boletoTitulo;
	private String sistema = System.getProperty("os.name");
	
	public GerarBoletoStella(BoletoTitulo boletoTitulo) {
		this.boletoTitulo = boletoTitulo;
	}
	
	public void Gerar(){

		// Datas takes day, month and year as separate numbers, so each Date is put into a
		// Calendar. Calendar months start at 0, hence the +1: a March date gives MONTH 2 and
		// passes 3. The processing date reuses the document date.
		Calendar calDataDocumento = Calendar.getInstance();
		calDataDocumento.setTime(boletoTitulo.getTituloDataDocumento());
		
		Calendar calDataVencimento = Calendar.getInstance();
		calDataVencimento.setTime(boletoTitulo.getTituloDataVencimento());
		

//      	--------Informacoes sobre datas -------- 
		Datas datas = Datas.novasDatas()
				.comDocumento(calDataDocumento.get(Calendar.DAY_OF_MONTH), (calDataDocumento.get(Calendar.MONTH) + 1),  calDataDocumento.get(Calendar.YEAR))
				.comProcessamento(calDataDocumento.get(Calendar.DAY_OF_MONTH), (calDataDocumento.get(Calendar.MONTH) + 1),  calDataDocumento.get(Calendar.YEAR))
				.comVencimento(calDataVencimento.get(Calendar.DAY_OF_MONTH), (calDataVencimento.get(Calendar.MONTH) + 1),  calDataVencimento.get(Calendar.YEAR));

//		------- Informacoes sobre enderecos --------
		Endereco enderecoBeneficiario = Endereco.novoEndereco()
				.comLogradouro(boletoTitulo.getEmpresa().getEndereco() + ", " + boletoTitulo.getEmpresa().getEnderecoNumero())
				.comBairro(boletoTitulo.getEmpresa().getBairro()).comCep(boletoTitulo.getEmpresa().getCep())
				.comCidade(boletoTitulo.getEmpresa().getCidade().getNome_cidade()).comUf(boletoTitulo.getEmpresa().getEstado().getUf_estado());

//		------- Informacoes sobre o beneficiario --------
		Beneficiario beneficiario = Beneficiario.novoBeneficiario()
				.comNomeBeneficiario(boletoTitulo.getEmpresa().getRazaoSocial())
				.comDocumento(boletoTitulo.getEmpresa().getCnpj())
				.comAgencia(boletoTitulo.getContaBancaria().getAgencia().getCod()).comDigitoAgencia(boletoTitulo.getContaBancaria().getAgencia().getDigito())
				.comCodigoBeneficiario(boletoTitulo.getContaBancaria().getNumero()).comDigitoCodigoBeneficiario(boletoTitulo.getContaBancaria().getDigito())
				.comNumeroConvenio(boletoTitulo.getContaBancaria().getConvenio())
				.comCarteira(boletoTitulo.getContaBancaria().getContaBancariaCarteira().toString())
				.comEndereco(enderecoBeneficiario).comNossoNumero(boletoTitulo.getTituloNossoNumero());

//		-------Informações sobre sobre o pagador. -------
		Endereco enderecoPagador = Endereco.novoEndereco()
				.comLogradouro(boletoTitulo.getCliente().getEndereco()+ ", " + boletoTitulo.getCliente().getEnderecoNumero())
				.comBairro(boletoTitulo.getCliente().getBairro()).comCep(boletoTitulo.getCliente().getCep())
				.comCidade(boletoTitulo.getCliente().getCidadeId().getNome_cidade()).comUf(boletoTitulo.getCliente().getEstado().getUf_estado());
		
		// The payer document carries its own label: a FISICA customer gets "CPF: " followed by the
		// CPF, and any other type gets "CNPJ: " followed by the CNPJ.
		String doc = null;
		
		if(boletoTitulo.getCliente().getTipoPessoa().equals(TipoPassoa.FISICA)){
			doc = "CPF: "+boletoTitulo.getCliente().getCpf();
		}else{
			doc = "CNPJ: "+boletoTitulo.getCliente().getCnpj();
		}
		
		Pagador pagador = Pagador.novoPagador().comNome(boletoTitulo.getCliente().getRazaoSocial())
				.comDocumento(doc)
				.comEndereco(enderecoPagador);

//		------Informações específicas do banco escolhido.
		Banco banco = null;
		
		Boleto boleto = null;
		
		// Only Banco do Brasil and Bradesco accounts get a Boleto here, and the two branches build
		// it identically apart from the bank object and the payment-location text. The checks are
		// separate ifs, but one value cannot equal both constants, so at most one runs.
		if(boletoTitulo.getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)){
			banco = new BancoDoBrasil();
			
			boleto = Boleto.novoBoleto().comBanco(banco).comDatas(datas).comBeneficiario(beneficiario).comPagador(pagador).comValorBoleto(boletoTitulo.getTituloValor()).comNumeroDoDocumento(boletoTitulo.getTituloNumeroDocumento())
					.comInstrucoes(boletoTitulo.getInstrucao1(),boletoTitulo.getInstrucao2(),boletoTitulo.getInstrucao3(),boletoTitulo.getInstrucao4(),boletoTitulo.getInstrucao5())
					.comLocaisDePagamento("PAGÁVEL EM QUALQUER BANCO");
		}
		if(boletoTitulo.getContaBancaria().getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_BRADESCO)){
			banco = new Bradesco();
			
			boleto = Boleto.novoBoleto().comBanco(banco).comDatas(datas).comBeneficiario(beneficiario).comPagador(pagador).comValorBoleto(boletoTitulo.getTituloValor()).comNumeroDoDocumento(boletoTitulo.getTituloNumeroDocumento())
					.comInstrucoes(boletoTitulo.getInstrucao1(),boletoTitulo.getInstrucao2(),boletoTitulo.getInstrucao3(),boletoTitulo.getInstrucao4(),boletoTitulo.getInstrucao5())
					.comLocaisDePagamento("Pagável preferencialmente na Rede Bradesco ou Bradesco Expresso");
		}
		

		final GeradorDeBoleto gerador = new GeradorDeBoleto(boleto);
		
		try{

			// "linux" or "mac os x" write under /opt, and any other system writes under c:\.
			// geraPDF writes the file first, then a File for the same path is handed to
			// SalvarArquivo.salvar, so the two path strings in each branch must stay identical.
			if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")){
				gerador.geraPDF("/opt/GalriVik/documentos/boleto.pdf");
				File filePdf = new File("/opt/GalriVik/documentos/boleto.pdf");
				SalvarArquivo salvarArquivo = new SalvarArquivo();
				salvarArquivo.salvar(filePdf,".pdf", true);
				
			}else{
				gerador.geraPDF("c:\\GalriVik\\documentos\\boleto.pdf");
				File filePdf = new File("c:\\GalriVik\\documentos\\boleto.pdf");
				SalvarArquivo salvarArquivo = new SalvarArquivo();
				salvarArquivo.salvar(filePdf,".pdf", true);
				
			}
			
		}catch(Exception e){
			// Only failures in generating or saving the PDF land here, shown in a modal
			// AlertaAtencao. A null getter earlier in Gerar throws to the caller instead.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao gerar boleto: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		

	}
}
