/*
 * Reads a bank return file, parses it with ArquivoRetornoBancoDoBrasil and, for each transaction,
 * either writes off (comando 6) or confirms bank registration (comando 2) of the matching stored
 * title, which it finds by the last ten characters of its nosso número. Each helper puts a fresh
 * ControleBoleto in the shared controleBoleto field, looks the title up and, on success, adds it
 * to one of the instance lists. After the loop those lists drive two Jasper reports, or a warning
 * dialog when a list is empty. Confirmed titles may also be sent in a background thread behind a
 * waiting window. Each transaction is dumped to standard output, and an exception that escapes the
 * loop ends in one "Arquivo invalido!" dialog.
 */
package br.com.galrivik.boleto_old;

import br.com.galrivik.boleto.GerarBoleto;
import br.com.galrivik.controle.ControleBoleto;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.jrimum.utilix.text.DateFormat;

/**
 * The result lists are instance fields that are never cleared, so a second call on the same
 * instance also reports titles gathered from earlier files.
 */
public class RetornoBancoBrasil {

	/**
	 * Replaced by a new ControleBoleto in every helper and in the send worker thread;
	 * carregarArquivoParaRelatorio reads it directly, relying on a helper having set it first.
	 */
	private ControleBoleto controleBoleto;
	/**
	 * Filled only by carregarArquivoParaRelatorio, through localizarBoletosArquivoRetorno, with
	 * the title found for each comando 6 record.
	 */
	private List<BoletoTitulo> boletoListArquivoRetornoBaixados = new ArrayList<BoletoTitulo>();
	/**
	 * Filled only in the comando 2 branch of carregarArquivoParaRelatorio, with a lookup that does
	 * not filter by status.
	 */
	private List<BoletoTitulo> boletoListArquivoRetornoConfirmadosBanco = new ArrayList<BoletoTitulo>();
	/**
	 * Pending titles that ControleBoleto.baixarBoleto reported as written off; baixarBoleto fills
	 * it from both load methods.
	 */
	private List<BoletoTitulo> boletoListBaixados = new ArrayList<BoletoTitulo>();
	/**
	 * Pending titles whose confirmation flag was saved; filled by confirmaEntradaBoletoBanco and
	 * read by the worker in enviarBoletosServidorVelejar.
	 */
	private List<BoletoTitulo> boletoListConfirmadosBanco = new ArrayList<BoletoTitulo>();

	/**
	 * Despite the throws clause, failures do not leave this method; the outer catch and the report
	 * catches turn them into dialogs.
	 */
	public void carregarArquivo(File file) throws IOException {

		try {

			// Reads the whole file into memory as UTF-8; a read failure jumps straight to the
			// outer catch.
			List<String> lines = FileUtils.readLines(file, "UTF-8");

			final ArquivoRetornoBancoDoBrasil ff = ArquivoRetornoBancoDoBrasil.newInstance(lines);

			 final ProtocoloBancoBrasil p = ff.getProtocolo();

			final List<TransacaoDeTituloBancoDoBrasil> tt = ff.getTransacoes();
			 final Sumario s = ff.getSumario();

			System.out.println("Arquivo de " + p.getIdentificacaoTipoOperacao() + " \n" + "Data de Gravação: "
					+ DateFormat.DDMMYY_B.format(p.getDataGravacao()));

			System.out.println("CEDENTE: " + p.getNomeCedente());

			int registros = 0;

			// Each title is changed before its record is printed, so an exception while printing
			// still leaves that change saved, and changes from earlier records are not undone when
			// the file is then reported invalid.
			for (TransacaoDeTituloBancoDoBrasil TransacaoDeTitulo : tt) {
				
				String nossoNumero = TransacaoDeTitulo.getNossoNumero();
				
				// usa os 10 últimos dígitos do nosso número
				if(TransacaoDeTitulo.getComando().equals(6)) {
					// Example: a 17-character nosso número 12345678901234567 gives substring(7) =
					// 8901234567. A value shorter than ten characters throws
					// StringIndexOutOfBoundsException, which the outer catch reports as an invalid
					// file.
					baixarBoleto(nossoNumero.substring(nossoNumero.length() - 10));
				}
				// equals compares with a boxed Integer, so it matches only when getComando yields
				// an Integer with that value; the two checks are independent, and any other
				// comando is only printed.
				if(TransacaoDeTitulo.getComando().equals(2)) {
					confirmaEntradaBoletoBanco(nossoNumero.substring(nossoNumero.length() - 10));
				}
				System.out.println(" -----------------------------------------------------------------: ");

				System.out.println("0- COMANDO: " + TransacaoDeTitulo.getComando());

				System.out.println("1- Nosso Numero: " + TransacaoDeTitulo.getNossoNumero());

				System.out.println("2- Agencia: " + TransacaoDeTitulo.getPrefixoAgencia() + " - "
						+ TransacaoDeTitulo.getDigitoVerificadorAgencia());

				System.out.println("3- Conta Corrente Cedente: " + TransacaoDeTitulo.getNumeroContaCorrenteCedente()
						+ " - " + TransacaoDeTitulo.getDigitoVerificadorContaCorrente());

				System.out.println("4- Convenio de Cobrança do Cedente: "
						+ TransacaoDeTitulo.getNumeroConvenioCobrancaCedente());

				System.out.println("5- Nº Controle do participante: "
						+ TransacaoDeTitulo.getNumeroControleParticipante());

				System.out.println("6- Dias para Cálculo: " + TransacaoDeTitulo.getDiasParaCalculo());

				System.out.println("7- Natureza Recebemineto: " + TransacaoDeTitulo.getNaturezaRecebimento());

				System.out.println("8- Prefixo do Título: " + TransacaoDeTitulo.getPrefixoTitulo());

				System.out.println("9- Carteira - Variação: " + TransacaoDeTitulo.getCarteiraCobranca() + " - "
						+ TransacaoDeTitulo.getVariacaoCarteira());

				System.out
						.println("10- Data de liquidação: " + DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataLiquidacao()));

				System.out.println("11- Carteira - Variação: " + TransacaoDeTitulo.getCarteiraCobranca() + " - "
						+ TransacaoDeTitulo.getVariacaoCarteira());

				System.out.println("12- Data de vencimento "
						+ DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataVencimento()));

				System.out.println(
						"13- Data de liquidação :" + DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataLiquidacao()));
				
				System.out.println(
						"13- Data Crédito :" + DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataCredito()));

				System.out.println("14- Valor do título " + TransacaoDeTitulo.getValorTitulo());

				System.out.println("15- Valor do lançamento " + TransacaoDeTitulo.getValorLancamento());

				System.out.println("16- Valor Recebido: " + TransacaoDeTitulo.getValorRecebido());

				System.out.println("17- Juros de mora: " + TransacaoDeTitulo.getJurosDeMora());

				System.out.println("18- Valor Recebido: " + TransacaoDeTitulo.getValorRecebido());

				System.out.println("19- Sequêncial do registro: " + TransacaoDeTitulo.getSequencialRegistro());

				// Counts transaction records, not lines read from the file.
				registros++;
				
				
			}

			System.out.println("###################################################################");
			System.out.println("\t\t Total de linhas lidas: " + s.getCobrancaSimplesValorTotal());
			System.out.println("\t\t Total de Título neste arquivo: " + registros);
			System.out.println("##################################################################");
			// Only titles actually written off by baixarBoleto are reported here, together with
			// any left from earlier calls on this instance.
			if(boletoListBaixados.size() > 0) {
				Imprimir imprimir = new Imprimir();
				try {
					
					imprimir.imprimirBoletos(boletoListBaixados, "Boletos.jasper",
							"BOLETOS BAIXADOS");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}else{
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Nenhum boleto foi baixado neste arquivo de retorno");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			
			if(boletoListConfirmadosBanco.size() > 0) {
				
				// enviarBoletosServidorVelejar returns as soon as its threads start, so the report
				// below is printed while the sending goes on in the background.
				if(Logado.getEmpresa().getVelejar()) {
					enviarBoletosServidorVelejar();
				}
				
				Imprimir imprimir = new Imprimir();
				try {
					
					imprimir.imprimirBoletos(boletoListConfirmadosBanco, "Boletos.jasper",
							"BOLETOS REGISTRADOS NO BANCO COM SUCESSO");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}else{
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Nenhum boleto registrado no banco neste arquivo de retorno");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

		} catch (Exception e) {
			// Reached on parse errors, a short nosso número or any other failure outside the
			// report blocks; titles already saved stay changed.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Arquivo invalido!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}
	
	/**
	 * Processes the file exactly as carregarArquivo does, writing off and confirming titles in the
	 * same way. It differs only in the lists it prints, which are the boletoListArquivoRetorno
	 * lists. Those are filled by the lookups in its own loop.
	 */
	public void carregarArquivoParaRelatorio(File file) throws IOException {

		// Each title is changed exactly as in carregarArquivo, so boletoListBaixados and
		// boletoListConfirmadosBanco fill up here as well even though they are not printed.
		try {

			List<String> lines = FileUtils.readLines(file, "UTF-8");

			final ArquivoRetornoBancoDoBrasil ff = ArquivoRetornoBancoDoBrasil.newInstance(lines);

			 final ProtocoloBancoBrasil p = ff.getProtocolo();

			final List<TransacaoDeTituloBancoDoBrasil> tt = ff.getTransacoes();
			 final Sumario s = ff.getSumario();

			System.out.println("Arquivo de " + p.getIdentificacaoTipoOperacao() + " \n" + "Data de Gravação: "
					+ DateFormat.DDMMYY_B.format(p.getDataGravacao()));

			System.out.println("CEDENTE: " + p.getNomeCedente());

			int registros = 0;

			for (TransacaoDeTituloBancoDoBrasil TransacaoDeTitulo : tt) {
				
				String nossoNumero = TransacaoDeTitulo.getNossoNumero();
				
				// usa os 10 últimos dígitos do nosso número
				if(TransacaoDeTitulo.getComando().equals(6)) {
					baixarBoleto(nossoNumero.substring(nossoNumero.length() - 10));
					// Uses localizarPorNossoNumero without the PENDENTE status used by
					// baixarBoleto, so the title is looked up whether or not the write-off just
					// above found it.
					localizarBoletosArquivoRetorno(nossoNumero.substring(nossoNumero.length() - 10));
				}
				if(TransacaoDeTitulo.getComando().equals(2)) {
					confirmaEntradaBoletoBanco(nossoNumero.substring(nossoNumero.length() - 10));
					// Must come after confirmaEntradaBoletoBanco, which assigns the controleBoleto
					// field used here; on a fresh instance whose first handled record is comando
					// 2, the field would otherwise still be null.
					BoletoTitulo boletoConfirmado = controleBoleto.localizarPorNossoNumero(nossoNumero.substring(nossoNumero.length() - 10));
					if(boletoConfirmado != null) {
						boletoListArquivoRetornoConfirmadosBanco.add(boletoConfirmado);
					}
				}
				System.out.println(" -----------------------------------------------------------------: ");

				System.out.println("0- COMANDO: " + TransacaoDeTitulo.getComando());

				System.out.println("1- Nosso Numero: " + TransacaoDeTitulo.getNossoNumero());

				System.out.println("2- Agencia: " + TransacaoDeTitulo.getPrefixoAgencia() + " - "
						+ TransacaoDeTitulo.getDigitoVerificadorAgencia());

				System.out.println("3- Conta Corrente Cedente: " + TransacaoDeTitulo.getNumeroContaCorrenteCedente()
						+ " - " + TransacaoDeTitulo.getDigitoVerificadorContaCorrente());

				System.out.println("4- Convenio de Cobrança do Cedente: "
						+ TransacaoDeTitulo.getNumeroConvenioCobrancaCedente());

				System.out.println("5- Nº Controle do participante: "
						+ TransacaoDeTitulo.getNumeroControleParticipante());

				System.out.println("6- Dias para Cálculo: " + TransacaoDeTitulo.getDiasParaCalculo());

				System.out.println("7- Natureza Recebemineto: " + TransacaoDeTitulo.getNaturezaRecebimento());

				System.out.println("8- Prefixo do Título: " + TransacaoDeTitulo.getPrefixoTitulo());

				System.out.println("9- Carteira - Variação: " + TransacaoDeTitulo.getCarteiraCobranca() + " - "
						+ TransacaoDeTitulo.getVariacaoCarteira());

				System.out
						.println("10- Data de liquidação: " + DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataLiquidacao()));

				System.out.println("11- Carteira - Variação: " + TransacaoDeTitulo.getCarteiraCobranca() + " - "
						+ TransacaoDeTitulo.getVariacaoCarteira());

				System.out.println("12- Data de vencimento "
						+ DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataVencimento()));

				System.out.println(
						"13- Data de liquidação :" + DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataLiquidacao()));
				
				System.out.println(
						"13- Data Crédito :" + DateFormat.DDMMYY_B.format(TransacaoDeTitulo.getDataCredito()));

				System.out.println("14- Valor do título " + TransacaoDeTitulo.getValorTitulo());

				System.out.println("15- Valor do lançamento " + TransacaoDeTitulo.getValorLancamento());

				System.out.println("16- Valor Recebido: " + TransacaoDeTitulo.getValorRecebido());

				System.out.println("17- Juros de mora: " + TransacaoDeTitulo.getJurosDeMora());

				System.out.println("18- Valor Recebido: " + TransacaoDeTitulo.getValorRecebido());

				System.out.println("19- Sequêncial do registro: " + TransacaoDeTitulo.getSequencialRegistro());

				registros++;
				
				
			}

			System.out.println("###################################################################");
			System.out.println("\t\t Total de linhas lidas: " + s.getCobrancaSimplesValorTotal());
			System.out.println("\t\t Total de Título neste arquivo: " + registros);
			System.out.println("##################################################################");
			if(boletoListArquivoRetornoBaixados.size() > 0) {
				Imprimir imprimir = new Imprimir();
				try {
					
					imprimir.imprimirBoletos(boletoListArquivoRetornoBaixados, "Boletos.jasper",
							"BOLETOS BAIXADOS");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}else{
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Nenhum boleto foi baixado neste arquivo de retorno");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			
			if(boletoListArquivoRetornoConfirmadosBanco.size() > 0) {
				
				// The send worker iterates boletoListConfirmadosBanco, filled by
				// confirmaEntradaBoletoBanco in the loop above, not the list tested by this
				// branch.
				if(Logado.getEmpresa().getVelejar()) {
					enviarBoletosServidorVelejar();
				}
				
				Imprimir imprimir = new Imprimir();
				try {
					
					imprimir.imprimirBoletos(boletoListArquivoRetornoConfirmadosBanco, "Boletos.jasper",
							"BOLETOS REGISTRADOS NO BANCO COM SUCESSO");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}else{
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Nenhum boleto registrado no banco neste arquivo de retorno");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Arquivo invalido!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Only a title stored as PENDENTE is touched, and it joins boletoListBaixados only when
	 * ControleBoleto.baixarBoleto returns true, so a refused write-off leaves no trace in the
	 * report.
	 */
	private void baixarBoleto(String nossoNumero) {
		
		controleBoleto = new ControleBoleto();
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNossoNumeroStatus(nossoNumero, StatusBoleto.PENDENTE);
		if(boletoTitulo != null) {
			if(controleBoleto.baixarBoleto(boletoTitulo)) {
				boletoListBaixados.add(boletoTitulo);
			}
		}
	}
	
	/**
	 * Only collects the title for the report; nothing is changed or saved.
	 */
	private void localizarBoletosArquivoRetorno(String nossoNumero) {
		
		controleBoleto = new ControleBoleto();
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNossoNumero(nossoNumero);
		if(boletoTitulo != null) {
				boletoListArquivoRetornoBaixados.add(boletoTitulo);
		}
	}
	
	/**
	 * Marks a pending title as confirmed by the bank and stores it with the same setBoletoEdicao
	 * then salvarSemConfirmacao pair that the send worker uses.
	 */
	private void confirmaEntradaBoletoBanco(String nossoNumero) {
		
		controleBoleto = new ControleBoleto();
		BoletoTitulo boletoTitulo = controleBoleto.localizarPorNossoNumeroStatus(nossoNumero, StatusBoleto.PENDENTE);
		if(boletoTitulo != null) {
			
				boletoTitulo.setConfirmacaoEntradaBoletoBanco(true);
				try {
					controleBoleto.setBoletoEdicao(boletoTitulo);
					controleBoleto.salvarSemConfirmacao();
					// The title is listed only after the save returns; when the save throws, the
					// flag stays set on the in-memory object, the title is left out of the list
					// and the error only reaches the console.
					boletoListConfirmadosBanco.add(boletoTitulo);
				} catch (Exception e) {
					Stack.getStack(e, "Erro - E933441124243");
					e.printStackTrace();
				}
			
		}
	}
	
	/**
	 * Worker thread tr does the sending; a second thread starts tr, shows the Aguarde window and
	 * disposes of it once tr has finished, so the caller is never blocked.
	 */
	private void enviarBoletosServidorVelejar() {
		
		// envia os boletos em segundo plano enquanto a tela de espera fica aberta
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				 
				 // Replaces the shared controleBoleto field from this worker thread, concurrently
				 // with the caller.
				 controleBoleto = new ControleBoleto();
				 
				 // size() and get(i) are read from the live list on each pass, so the list must
				 // not change while the worker runs.
				 for (int i = 0; i < boletoListConfirmadosBanco.size(); i++) {
					
					try {
						GerarBoleto gerarBoleto = new GerarBoleto();
						gerarBoleto.enviarBoletoClienteVelejar(gerarBoleto.gerar(boletoListConfirmadosBanco.get(i), null), 
								boletoListConfirmadosBanco.get(i).getCliente(), boletoListConfirmadosBanco.get(i).getTituloDataVencimento());
						// The sending flag is set and saved only after generation and sending
						// return, so a title that throws keeps the flag unset, and the empty catch
						// moves straight on to the next title.
						boletoListConfirmadosBanco.get(i).setConfirmacaoEnvioServidorVelejar(true);
						controleBoleto.setBoletoEdicao(boletoListConfirmadosBanco.get(i));
						controleBoleto.salvarSemConfirmacao();
					} catch (Exception e) {
					}
					
				}
			}
		});
		
		new Thread(new Runnable() {

			@Override
			public void run() {

				tr.start();

				Aguarde aguarde = new Aguarde();
				// The user cannot close the waiting window; only the dispose call below removes
				// it.
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				
				try {
					// join blocks this helper thread, not the caller, until every listed title has
					// been attempted.
					tr.join();

					aguarde.dispose();
				} catch (InterruptedException e) {
				}

			}
		}).start();
	}

}
