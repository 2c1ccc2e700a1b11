/*
 * Processes a Bradesco bank return file in one of two modes. Each mode reads the file as UTF-8
 * lines and parses them with ArquivoRetornoBancoBradesco into a protocol header, a list of title
 * transactions and a summary. Each transaction is routed by its occurrence code: "06" is
 * settlement and "02" is confirmation of entry. carregarArquivo changes stored boletos and
 * collects them into one pair of lists. carregarArquivoParaRelatorio only looks boletos up and
 * collects them into the other pair. Each non-empty list is then printed as a Jasper report. The
 * four lists are instance fields that nothing here clears, so calling again on the same instance
 * adds to the earlier results.
 */
package br.com.galrivik.boleto_old;

import br.com.galrivik.controle.ControleBoleto;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.jrimum.utilix.text.DateFormat;

public class RetornoBancoBradesco {
	
	/**
	 * Filled only by carregarArquivoParaRelatorio, with boletos found by document number whatever
	 * their status.
	 */
	private List<BoletoTitulo> boletoListArquivoRetornoBaixados = new ArrayList<BoletoTitulo>();
	private List<BoletoTitulo> boletoListArquivoRetornoConfirmadosBanco = new ArrayList<BoletoTitulo>();
	
	/**
	 * Filled only by carregarArquivo, with boletos whose stored state was changed by that run.
	 */
	private List<BoletoTitulo> boletoListBaixados = new ArrayList<BoletoTitulo>();
	private List<BoletoTitulo> boletoListConfirmadosBanco = new ArrayList<BoletoTitulo>();

	/**
	 * Replaced by a new ControleBoleto on every helper call, so after a run it holds only the
	 * instance from the last transaction handled.
	 */
	private ControleBoleto controleBoleto;
	
	/**
	 * The outer catch takes any exception, including read or parse failures, and shows an "Arquivo
	 * invalido!" dialog. The declared IOException therefore does not come out of this body.
	 */
	public void carregarArquivo(File file) throws IOException {
		try {

			// Reads the whole file into memory before parsing.
			List<String> lines = FileUtils.readLines(file, "UTF-8");
		
			// ler o arquivo 
			ArquivoRetornoBancoBradesco ff = ArquivoRetornoBancoBradesco.newInstance(lines);

			// Recebendo os dados em objetos
			ProtocoloBancoBradesco p = ff.getProtocolo();
			List<TransacaoDeTituloBancoBradesco> tt = ff.getTransacoes();
			Sumario s = ff.getSumario();

			// Mostrando no console
			System.out.println("Arquivo de "+p.getIdentificacaoArquivoRetorno()+" \nData de Gravação: "+DateFormat.DDMMYY_B.format(p.getDataGravacaoArquivo()));
			System.out.println("CEDENTE: "+p.getNomeBancoExtenso());

			// Counts every transaction, whatever its occurrence code.
			int registros = 0;

			// Transactions with codes other than "06" and "02" are only echoed to the console.
			for (TransacaoDeTituloBancoBradesco TransacaoDeTitulo : tt) {

				String numeroDocumento = TransacaoDeTitulo.getNumeroDocumento();

				// Ocorrencia 06 = Liquidação
				if (TransacaoDeTitulo.getIdentificacaoOcorrencia().equals("06")) { 
					// Settles the matching PENDENTE boleto and records it only if the settlement
					// reports success.
					baixarBoletoPendentes(numeroDocumento);
				} 

				// Ocorrencia 02 = Confirmação de Entrada do Titulo
				if (TransacaoDeTitulo.getIdentificacaoOcorrencia().equals("02")) { 
					// Marks entry as confirmed and saves it. A save failure is logged inside the
					// helper, and the loop goes on with the next transaction.
					confirmaEntradaBoletoBanco(numeroDocumento);
				} // if

				System.out.println(" -----------------------------------------------------------------: ");
				System.out.println("1- Identificação do Registro: " + TransacaoDeTitulo.getIdentificacaoRegistro());
				System.out.println("2- Numero do documento: " + TransacaoDeTitulo.getNumeroDocumento());

				registros++;
			}

			// Mostrando no console
			System.out.println("###################################################################");
			System.out.println("\t\t Total de linhas lidas: "+s.getCobrancaSimplesValorTotal());
			System.out.println("\t\t Total de Título neste arquivo: "+registros);

			System.out.println("##################################################################");

			// Each report has its own try, so a failed print shows an error dialog and the second
			// report is still attempted.
			if(boletoListBaixados.size()>0){
								
				Imprimir imprimir = new Imprimir();
				
				try {
					
					imprimir.imprimirBoletos(boletoListBaixados, "Boletos.jasper", "BOLETOS BAIXADOS");
					
				} catch (Exception e) {
					
					AlertaAtencao atencao = new AlertaAtencao(); 
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack( e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
				}

			}// if

			if(boletoListConfirmadosBanco.size()>0){
								
				Imprimir imprimir = new Imprimir();
				
				try {
					
					imprimir.imprimirBoletos(boletoListConfirmadosBanco, "Boletos.jasper", "BOLETOS REGISTRADOS NO BANCO COM SUCESSO");
					
				} catch (Exception e) {
					
					AlertaAtencao atencao = new AlertaAtencao(); 
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack( e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
				}

			}// if
						
		}catch (Exception e) { // Erro no carregamento
			
			// An exception thrown partway through the loop stops processing. Boletos already
			// settled or saved earlier in this run stay changed and are not reported.
			AlertaAtencao atencao = new AlertaAtencao(); 
			atencao.setTpMensagem("Arquivo invalido!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}
		
	}	

	
	/**
	 * Same flow as carregarArquivo, but it changes no boleto. It only gathers matches for the
	 * reports, so the same file can be reported more than once.
	 */
	public void carregarArquivoParaRelatorio(File file) throws IOException {
		try {

			List<String> lines = FileUtils.readLines(file, "UTF-8");
		
			// ler o arquivo 
			ArquivoRetornoBancoBradesco ff = ArquivoRetornoBancoBradesco.newInstance(lines);

			// Recebendo os dados em objetos
			ProtocoloBancoBradesco p = ff.getProtocolo();
			List<TransacaoDeTituloBancoBradesco> tt = ff.getTransacoes();
			Sumario s = ff.getSumario();

			// Mostrando no console
			System.out.println("Arquivo de "+p.getIdentificacaoArquivoRetorno()+" \nData de Gravação: "+DateFormat.DDMMYY_B.format(p.getDataGravacaoArquivo()));
			System.out.println("CEDENTE: "+p.getNomeBancoExtenso());

			int registros = 0;

			for (TransacaoDeTituloBancoBradesco TransacaoDeTitulo : tt) {

				String numeroDocumento = TransacaoDeTitulo.getNumeroDocumento();

				// Ocorrencia 06 = Liquidação/Baixa	
				if (TransacaoDeTitulo.getIdentificacaoOcorrencia().equals("06")) { 
					// Looks up the document with no status filter. Titles that are already settled
					// are listed too, and a document repeated in the file is listed once per
					// occurrence.
					localizarBoletosArquivoRetorno(numeroDocumento);	
				} 

				// Ocorrencia 02 = Confirmação de Entrada do Titulo
				if (TransacaoDeTitulo.getIdentificacaoOcorrencia().equals("02")) { 
					localizarEntradaBoletoBancoArquivoRetorno(numeroDocumento);
				} // if

				System.out.println(" -----------------------------------------------------------------: ");
				System.out.println("1- Identificação do Registro: " + TransacaoDeTitulo.getIdentificacaoRegistro());
				System.out.println("2- Numero do documento: " + TransacaoDeTitulo.getNumeroDocumento());

				registros++;
			}

			// Mostrando no console
			System.out.println("###################################################################");
			System.out.println("\t\t Total de linhas lidas: "+s.getCobrancaSimplesValorTotal());
			System.out.println("\t\t Total de Título neste arquivo: "+registros);

			System.out.println("##################################################################");

			// Reports the lookup results under the same titles that carregarArquivo uses.
			if(boletoListArquivoRetornoBaixados.size()>0){
								
				Imprimir imprimir = new Imprimir();
				
				try {
					
					imprimir.imprimirBoletos(boletoListArquivoRetornoBaixados, "Boletos.jasper", "BOLETOS BAIXADOS");
					
				} catch (Exception e) {
					
					AlertaAtencao atencao = new AlertaAtencao(); 
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack( e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
				}

			}// if

			if(boletoListArquivoRetornoConfirmadosBanco.size()>0){
								
				Imprimir imprimir = new Imprimir();
				
				try {
					
					imprimir.imprimirBoletos(boletoListArquivoRetornoConfirmadosBanco, "Boletos.jasper", "BOLETOS REGISTRADOS NO BANCO COM SUCESSO");
					
				} catch (Exception e) {
					
					AlertaAtencao atencao = new AlertaAtencao(); 
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack( e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
				}

			}// if
						
		}catch (Exception e) { // Erro no carregamento
			
			AlertaAtencao atencao = new AlertaAtencao(); 
			atencao.setTpMensagem("Arquivo invalido!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}
		
	}
	/**
	 * Pesquisa a lista de boletos, com o numero do Documento, e muda o status para BAIXADO.
	 * @param numeroDocumento
	 */
	private void baixarBoletoPendentes(String numeroDocumento) {
		
		controleBoleto = new ControleBoleto();
		// Only a PENDENTE boleto matches. A document whose stored boleto has another status, or no
		// stored boleto, is skipped without any message.
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNumeroDocumentoStatus(numeroDocumento, StatusBoleto.PENDENTE);
		
		if(boletoTitulo!=null){
			// The boleto joins the report list only when baixarBoleto returns true.
			if(controleBoleto.baixarBoleto(boletoTitulo)){
				
				boletoListBaixados.add(boletoTitulo);
				
			} // if
		} // if
		
	}

	private void localizarBoletosArquivoRetorno(String numeroDocumento) {
		
		controleBoleto = new ControleBoleto();
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNumeroDocumento(numeroDocumento);
		
		if(boletoTitulo!=null){
			
				boletoListArquivoRetornoBaixados.add(boletoTitulo);
		} // if
		
	}


	private void confirmaEntradaBoletoBanco(String numeroDocumento) {

		controleBoleto = new ControleBoleto();
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNumeroDocumentoStatus(numeroDocumento, StatusBoleto.PENDENTE);
		
		if(boletoTitulo!=null){

			// The flag is set on the in-memory object before saving. If the save fails, the object
			// keeps the flag but is not added to the confirmed list.
			boletoTitulo.setConfirmacaoEntradaBoletoBanco(true);
			
			try {
				
				// setBoletoEdicao must come before salvarSemConfirmacao so that the save acts on
				// this boleto.
				controleBoleto.setBoletoEdicao(boletoTitulo);
				controleBoleto.salvarSemConfirmacao();
				
				boletoListConfirmadosBanco.add(boletoTitulo);

			}catch (Exception e) {

				// The returned text is discarded, and the exception is only printed to the
				// console, so no dialog tells the user about the failure.
				Stack.getStack(e, "Erro - E972225543");
				e.printStackTrace();
			}// try - catch

		}

	}
	
	private void localizarEntradaBoletoBancoArquivoRetorno(String numeroDocumento) {

		controleBoleto = new ControleBoleto();
		// No status filter here, so already confirmed or settled titles are included as well.
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNumeroDocumento(numeroDocumento);
		
		if(boletoTitulo!=null){

			try {
				
				boletoListArquivoRetornoConfirmadosBanco.add(boletoTitulo);

			}catch (Exception e) {

				Stack.getStack(e, "Erro - E972225543");
				e.printStackTrace();
			}// try - catch

		}

	}

	
}
