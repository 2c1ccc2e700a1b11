package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.ObterXmlNfe;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.ZipArquivos;
import br.com.galrivik.util.mail.JavaMailUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaInteligenciaArtificial;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.JFrame;

import org.apache.commons.lang.StringUtils;

/**
 * Main advanced window. Builds and e-mails the previous month's electronic
 * invoice files and reports to the accounting office, provides the date
 * helpers for that period and shows the assistant alert.
 */
public class JanelaPrincipalAvancada extends JFrame {

	private SimpleDateFormat formatDataIfem = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * Sends the previous month's invoice files to the accountant. The three queries run on the
	 * calling thread. Building reports, zipping and mailing run on a worker thread, so this method
	 * returns before any mail is sent.
	 */
	private void enviarNfeContabilidade() {
		ControleConsultaNfeSaida controleConsultaNfe = new ControleConsultaNfeSaida();
		ObterXmlNfe obterXmlNfe = new ObterXmlNfe();

		String enderecoFileZipXml55 = null;
		String enderecoFileZipXml65 = null;
		String enderecoFileZipDoc = null;

		// Only "linux" and "mac os x" use the /opt paths; any other system name falls back to the
		// c:\ paths.
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			// The zip names carry the previous month's range in dd-MM-yyyy form, so a repeated
			// send within the same month reuses the same three paths.
			enderecoFileZipXml55 = "/opt/GalriVik/nfe/envio_xml55_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipXml65 = "/opt/GalriVik/nfe/envio_xml65_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipDoc = "/opt/GalriVik/nfe/envio_doc_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
		} else {
			enderecoFileZipXml55 = "c:\\GalriVik\\nfe\\envio_xml55_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipXml65 = "c:\\GalriVik\\nfe\\envio_xml65_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
			enderecoFileZipDoc = "c:\\GalriVik\\nfe\\envio_doc_nfe_contabilidade_" + formatDataIfem.format(getPrimeiroDiaDoMesAnterior(new Date())) + "_a_" + formatDataIfem.format(getUltimoDiaDoMesAnterior(new Date())) + ".zip";
		}

		File arquivoXml55Zipado = new File(enderecoFileZipXml55);
		File arquivoXml65Zipado = new File(enderecoFileZipXml65);
		File arquivoDocZipado = new File(enderecoFileZipDoc);
		List<File> anexoList = new ArrayList<File>();
		List<File> xmlList55 = new ArrayList<File>();
		List<File> xmlList65 = new ArrayList<File>();
		List<File> docList = new ArrayList<File>();
		// These lists are filled with addAll and never reassigned, because the worker Runnable
		// below captures them.
		List<NfeCabecalho> listNfeTodas = new ArrayList<NfeCabecalho>();
		List<NfeCabecalho> listNfe55 = new ArrayList<NfeCabecalho>();
		List<NfeCabecalho> listNfe65 = new ArrayList<NfeCabecalho>();

		// The filter covers the whole previous month, from day 1 at 00:00:00 to the last day at
		// 23:59:59.
		controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeDe(getPrimeiroDiaDoMesAnterior(new Date()));
		controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeAte(getUltimoDiaDoMesAnterior(new Date()));

		listNfeTodas.addAll(controleConsultaNfe.localizarNotasTodasContabilidade());
		listNfe55.addAll(controleConsultaNfe.localizarNotas55Contabilidade());
		listNfe65.addAll(controleConsultaNfe.localizarNotas65Contabilidade());

		// Only the combined list decides whether anything is sent. With no notes at all, only the
		// alert is shown.
		if (listNfeTodas.size() > 0) {
			Thread tr = new Thread(new Runnable() {
				private JavaMailUtil mailUtil;
				private Contadores contadores;

				@Override
				public void run() {
					File pesquisa = null;
					File pesquisaXls = null;
					File pesquisaDia = null;
					File pesquisaDiaXls = null;
					File pesquisaPnn = null;
					File pesquisaPnnXls = null;
					File pesquisaCfop = null;
					File pesquisaCfopXls = null;
					File pesquisaApurcaoCfop = null;
					File pesquisaApurcaoCfopXls = null;
					File pesquisaApurcaoCfopTotais = null;

					// Each report is created in its own try, so one failing report does not stop
					// the others. If the call throws, its File stays null. Report names carry
					// today's date, not the previous month's.
					if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
							pesquisa = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
							pesquisaDia = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
							pesquisaPnn = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
							pesquisaCfop = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
							pesquisaApurcaoCfop = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
							pesquisaApurcaoCfopTotais = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}

					} else {
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
							pesquisa = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
							pesquisaDia = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
							pesquisaPnn = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
							pesquisaCfop = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
							pesquisaApurcaoCfop = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}

						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
							pesquisaApurcaoCfopTotais = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}
					}

					try {
						// The exists() checks further down happen only after this fixed 10-second
						// pause. A report not on disk by then is left out of the documents zip.
						TimeUnit.SECONDS.sleep(10L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					mailUtil = new JavaMailUtil();
					contadores = new Contadores();
					Contador contador = contadores.buscarPrimeiro();

					// Without a registered accountant, nothing is zipped or mailed, and the worker
					// ends with no message.
					if (contador != null) {
						if (listNfe55.size() > 0) {
							for (int i = 0; i < listNfe55.size(); i++) {
								xmlList55.add(obterXmlNfe.obterXmlNfe(listNfe55.get(i)));
							}

							File[] files55 = new File[xmlList55.size()];
							files55 = xmlList55.toArray(files55);

							// If zipping fails, the exception is printed and that archive is
							// simply missing from the attachments. The mails are still sent.
							try {
								anexoList.add(ZipArquivos.zipFile(files55, arquivoXml55Zipado));
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}

						if (listNfe65.size() > 0) {
							for (int i = 0; i < listNfe65.size(); i++) {
								xmlList65.add(obterXmlNfe.obterXmlNfe(listNfe65.get(i)));
							}

							File[] files65 = new File[xmlList65.size()];
							files65 = xmlList65.toArray(files65);

							try {
								anexoList.add(ZipArquivos.zipFile(files65, arquivoXml65Zipado));
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}

						// A File left null by a failed report throws NullPointerException here.
						// The empty catch turns that into "not attached", so each check needs its
						// own try.
						try {
							if (pesquisa.exists()) {
								docList.add(pesquisa);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaXls.exists()) {
								docList.add(pesquisaXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaDia.exists()) {
								docList.add(pesquisaDia);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaDiaXls.exists()) {
								docList.add(pesquisaDiaXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaPnn.exists()) {
								docList.add(pesquisaPnn);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaPnnXls.exists()) {
								docList.add(pesquisaPnnXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaCfop.exists()) {
								docList.add(pesquisaCfop);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaCfopXls.exists()) {
								docList.add(pesquisaCfopXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaApurcaoCfop.exists()) {
								docList.add(pesquisaApurcaoCfop);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaApurcaoCfopXls.exists()) {
								docList.add(pesquisaApurcaoCfopXls);
							}
						} catch (Exception e) {
						}

						try {
							if (pesquisaApurcaoCfopTotais.exists()) {
								docList.add(pesquisaApurcaoCfopTotais);
							}
						} catch (Exception e) {
						}

						// zipFile is called even when docList is empty.
						File[] filesDoc = new File[docList.size()];
						filesDoc = docList.toArray(filesDoc);

						try {
							anexoList.add(ZipArquivos.zipFile(filesDoc, arquivoDocZipado));
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						// Spaces are stripped from the stored address before sending. The subject
						// uses the logged company's name without accents plus its CNPJ.
						mailUtil.enviarEmailMultiploAnexo(contador.getEmail().replace(" ", ""), "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);

						// A second copy always goes to this fixed address, whatever the accountant
						// data holds.
						mailUtil.enviarEmailMultiploAnexo("backup_email@empresa.example", "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);

						// The alternative address gets a third copy only when it is not blank.
						if (StringUtils.isNotBlank(contador.getEmailAlternativo())) {
							mailUtil.enviarEmailMultiploAnexo(contador.getEmailAlternativo().replace(" ", ""), "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						}
					}
				}
			});

			// This helper thread starts the worker and keeps the wait window up until the worker
			// ends. The window cannot be closed by the user meanwhile.
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException ex) {
					}
				}
			}).start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi encontrada nenhuma nota fiscal no mês anterior para ser enviada por e-mail para a contabilidade!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Moves back one month, then goes to day 1 at 00:00:00. For any day in January, the year rolls
	 * back and the result is 1 December. Milliseconds are kept from the input.
	 */
	public Date getPrimeiroDiaDoMesAnterior(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.MONTH, -1);
		gc.set(GregorianCalendar.DAY_OF_MONTH, 1);
		gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
		gc.set(GregorianCalendar.MINUTE, 0);
		gc.set(GregorianCalendar.SECOND, 0);
		return gc.getTime();
	}

	/**
	 * Moves back one month, then goes to that month's real last day at 23:59:59. For example, the
	 * 31st of a month whose previous month has 30 days first clamps to the 30th. getActualMaximum
	 * then gives 28, 29, 30 or 31 as fit. Milliseconds are kept from the input.
	 */
	public Date getUltimoDiaDoMesAnterior(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(GregorianCalendar.MONTH, -1);
		gc.set(GregorianCalendar.DAY_OF_MONTH, gc.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
		gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
		gc.set(GregorianCalendar.MINUTE, 59);
		gc.set(GregorianCalendar.SECOND, 59);

		return gc.getTime();
	}

	/**
	 * Shows the assistant's introduction as a modal dialog, so this call blocks until it is
	 * closed.
	 */
	private void chamarOni() {
		AlertaInteligenciaArtificial alertaInteligenciaArtificial = new AlertaInteligenciaArtificial();
		alertaInteligenciaArtificial.setTpMensagem("Eu sou o Oni, um modelo de linguagem desenvolvido pela Empresa Exemplo em parceria com a OpenAI. Estou aqui para ajudar respondendo perguntas e fornecendo informações sobre uma variedade de tópicos. Como posso ajudar você hoje?");
		alertaInteligenciaArtificial.setModal(true);
		alertaInteligenciaArtificial.setLocationRelativeTo(null);
		alertaInteligenciaArtificial.setVisible(true);
	}
}
