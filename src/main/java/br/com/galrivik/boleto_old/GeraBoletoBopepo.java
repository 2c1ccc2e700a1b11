/*
 * Turns one BoletoTitulo into a jrimum Boleto and writes it out as a PDF. The constructor stores
 * the title and creates the Cidades, Agencias, ContaBancarias and Clientes repositories. criar
 * looks up the customer, agency and bank account through them, builds the Cedente, the Sacado with
 * one address, the ContaBancaria and the Titulo in that order, and passes the Titulo to
 * imprimirBoleto. imprimirBoleto renders the PDF to a fixed path chosen by operating system and
 * hands the file to SalvarArquivo.
 */
package br.com.galrivik.boleto_old;

import br.com.galrivik.ferramentas.CalculaBase10;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.repository.Agencias;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContaBancarias;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jrimum.bopepo.Boleto;
import org.jrimum.bopepo.view.BoletoViewer;
import org.jrimum.domkee.comum.pessoa.endereco.CEP;
import org.jrimum.domkee.comum.pessoa.endereco.Endereco;
import org.jrimum.domkee.comum.pessoa.endereco.UnidadeFederativa;
import org.jrimum.domkee.financeiro.banco.febraban.Agencia;
import org.jrimum.domkee.financeiro.banco.febraban.Carteira;
import org.jrimum.domkee.financeiro.banco.febraban.Cedente;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.NumeroDaConta;
import org.jrimum.domkee.financeiro.banco.febraban.Sacado;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeTitulo;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

public class GeraBoletoBopepo {
	
	private BoletoTitulo boleto;
	private Cidades cidades;
	private Agencias agencias;
	private ContaBancarias contaBancarias;
	private Clientes clientes;

	public GeraBoletoBopepo(BoletoTitulo boleto) {
		this.boleto = boleto;
		
		iniciarParametros();
		
	}
	
	private void iniciarParametros(){
		cidades = new Cidades();
		agencias = new Agencias();
		contaBancarias = new ContaBancarias();
		clientes = new Clientes();
	}
	
	/**
	 * Each getter chain below calls porId again with the same id instead of reusing one looked-up
	 * entity. Exceptions raised here, such as a NumberFormatException from parseInt, are not
	 * caught and reach the caller; only the PDF step in imprimirBoleto handles errors.
	 */
	public void criar(){
		
//		-----------------------------Cedente-----------------------------
		
		Cedente cedente = new Cedente(boleto.getEmpresa().getFantasia() + " - "+ boleto.getEmpresa().getRazaoSocial(),boleto.getEmpresa().getCnpj());

//		-----------------------------Sacado-----------------------------
		
		Sacado sacado = new Sacado(clientes.porId(boleto.getCliente().getId()).getRazaoSocial());

//		-----------------------------Endereco-----------------------------
		
		Endereco endereco = new Endereco();
		endereco.setLogradouro(clientes.porId(boleto.getCliente().getId()).getEndereco());
		endereco.setBairro(clientes.porId(boleto.getCliente().getId()).getBairro());
		endereco.setCep(new CEP(clientes.porId(boleto.getCliente().getId()).getCep()));
		endereco.setNumero(clientes.porId(boleto.getCliente().getId()).getEnderecoNumero());
		endereco.setComplemento(clientes.porId(boleto.getCliente().getId()).getComplemento());
		
		// Localidade is left unset when the customer has no cidade.
		if(clientes.porId(boleto.getCliente().getId()).getCidade() != null){
			endereco.setLocalidade(cidades.porId(clientes.porId(boleto.getCliente().getId()).getCidadeId().getId_cidade()).getNome_cidade());
		}
		
		// UF is always BA, whatever the customer's stored address says.
		endereco.setUF(UnidadeFederativa.BA);

		List<Endereco> enderecoList = new ArrayList<Endereco>();
		
		enderecoList.add(endereco);
		
		sacado.setEnderecos(enderecoList);

//		-----------------------------Conta Bancaria-----------------------------
		
		ContaBancaria cb = new ContaBancaria(agencias.porId(contaBancarias.porId(boleto.getContaBancaria().getId()).getAgencia().getId()).getBanco().getBancosSuportados().create());
		
		// Agency code and account number are held as strings and parsed to int, so "0123" becomes
		// 123 and any non-numeric value throws before the Titulo exists.
		cb.setAgencia(new Agencia(	Integer.parseInt(agencias.porId(contaBancarias.porId(boleto.getContaBancaria().getId()).getAgencia().getId()).getCod()),
								    agencias.porId(contaBancarias.porId(boleto.getContaBancaria().getId()).getAgencia().getId()).getDigito()));
		
		cb.setNumeroDaConta(new NumeroDaConta(	Integer.parseInt(contaBancarias.porId(boleto.getContaBancaria().getId()).getNumero()),
												contaBancarias.porId(boleto.getContaBancaria().getId()).getDigito()));

		cb.setCarteira(new Carteira(contaBancarias.porId(boleto.getContaBancaria().getId()).getContaBancariaCarteira()));

//		-----------------------------Titulo-----------------------------
		
		Titulo titulo = new Titulo(cb, sacado, cedente);
		
		titulo.setNumeroDoDocumento(boleto.getTituloNumeroDocumento());
		
		titulo.setNossoNumero(boleto.getTituloNossoNumero());
		
		CalculaBase10 calculaBase10 = new CalculaBase10();
		// The nosso número check digit is not read from the title; it is computed from the nosso
		// número with CalculaBase10.getMod10 and stored as text.
		titulo.setDigitoDoNossoNumero(String.valueOf(calculaBase10.getMod10(boleto.getTituloNossoNumero())));
		titulo.setValor(boleto.getTituloValor());
		titulo.setDataDoDocumento(boleto.getTituloDataDocumento());
		titulo.setDataDoVencimento(boleto.getTituloDataVencimento());

		titulo.setTipoDeDocumento(TipoDeTitulo.DM_DUPLICATA_MERCANTIL);
		
		titulo.setAceite(Titulo.EnumAceite.N);
		
		imprimirBoleto(titulo);
		
		
	}
	
	public void imprimirBoleto(Titulo titulo){
		//Instanciando objeto Boleto
				Boleto boleto = new Boleto(titulo);

				//Formatando dados para conter no arquivo PDF
				BoletoViewer boletoViewer = new BoletoViewer(boleto);
				
				// OSValidator.retornarSistema picks the target: "linux" or "mac os x" use the /opt
				// path, and every other value, such as a Windows name, uses the c:\ path. Both
				// branches then pass the written file to SalvarArquivo.salvar with ".pdf" and
				// true.
				try {
					//Gerando arquivo PDF
					if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")){
						File arquivoPdf = boletoViewer.getPdfAsFile("/opt/GalriVik/documentos/boleto.pdf");
						SalvarArquivo salvarArquivo = new SalvarArquivo();
						salvarArquivo.salvar(arquivoPdf, ".pdf", true);
						
					}else{
						File arquivoPdf = boletoViewer.getPdfAsFile("c:\\GalriVik\\documentos\\boleto.pdf");
						SalvarArquivo salvarArquivo = new SalvarArquivo();
						salvarArquivo.salvar(arquivoPdf, ".pdf", true);
						
					}
							
							
				} catch (Exception e) {
					// Any failure while writing or saving the PDF is shown in a modal
					// AlertaAtencao with the text from Stack.getStack instead of being rethrown.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir cupom A4: /n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			
		
	}

}
