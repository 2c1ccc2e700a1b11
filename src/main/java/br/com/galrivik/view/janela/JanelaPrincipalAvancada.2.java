package br.com.galrivik.view.janela;
import br.com.galrivik.atualizacao.Limitado;
import br.com.galrivik.controle.BaixaAutomaticaContaReceber;
import br.com.galrivik.controle.ControleContasReceber;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.DiaSemana;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.RotinaContaReceberDetalhe;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.HistoricoEnvioEmails;
import br.com.galrivik.repository.RotinaContaReceberCabecalhos;
import br.com.galrivik.repository.filter.RotinaContaReceberCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAquion;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaGratuito;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;

public class JanelaPrincipalAvancada extends JFrame {

	private JLabel lblAtalhoPdv;
	private JLabel lblAtalhoVendaDetalhada;
	private JLabel lblConsultaVendas;
	private JLabel lblAtalhoCliente;
	private JLabel lblAtalhoProduto;
	private JLabel lblAtalhoContasReceber;
	private JLabel lblAtalhoCaixa;
	private ControleContasReceber controleContasReceber;
	private RotinaContaReceberCabecalhos rotinaContaReceberCabecalhos;
	private JLabel lblAtalhoSincronismo;
	private JLabel lblAtalhoContasPagar;
	/**
	 * The pattern keeps only day, month and year, so a format-then-parse round trip yields the
	 * same date at midnight.
	 */
	private SimpleDateFormat formatDataRotina = new SimpleDateFormat("dd/MM/yyyy");
	private JLabel lblAtalhoReserva;
	private JLabel label_1;
	private JLabel label_3;
	private JLabel label_4;

	/**
	 * A shortcut is shown only when the role's permission description is exactly "LEITURA" or
	 * "TOTAL". Any other description hides it.
	 */
	private void verificaPermissoes() {

		if (Logado.getUsuario().getCargo().getPdv() != null) {

			if (Logado.getUsuario().getCargo().getPdv().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getPdv().getDescricao().equals("TOTAL")) {
				lblAtalhoPdv.setVisible(true);
			} else {
				lblAtalhoPdv.setVisible(false);
			}
		} else {
			// When the role has no permission set for a module, the shortcut stays visible.
			lblAtalhoPdv.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getVendaDetalhada() != null) {
			if (Logado.getUsuario().getCargo().getVendaDetalhada().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getVendaDetalhada().getDescricao().equals("TOTAL")) {
				lblAtalhoVendaDetalhada.setVisible(true);
			} else {
				lblAtalhoVendaDetalhada.setVisible(false);
			}
		} else {
			lblAtalhoVendaDetalhada.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getConsultaVenda() != null) {
			if (Logado.getUsuario().getCargo().getConsultaVenda().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getConsultaVenda().getDescricao().equals("TOTAL")) {
				lblConsultaVendas.setVisible(true);
			} else {
				lblConsultaVendas.setVisible(false);
			}
		} else {
			lblConsultaVendas.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getCaixa() != null) {
			if (Logado.getUsuario().getCargo().getCaixa().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getCaixa().getDescricao().equals("TOTAL")) {
				lblAtalhoCaixa.setVisible(true);
			} else {
				lblAtalhoCaixa.setVisible(false);
			}
		} else {
			lblAtalhoCaixa.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getClientes() != null) {
			if (Logado.getUsuario().getCargo().getClientes().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getClientes().getDescricao().equals("TOTAL")) {
				lblAtalhoCliente.setVisible(true);
			} else {
				lblAtalhoCliente.setVisible(false);
			}
		} else {
			lblAtalhoCliente.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getProdutos() != null) {
			if (Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getProdutos().getDescricao().equals("TOTAL")) {
				lblAtalhoProduto.setVisible(true);
			} else {
				lblAtalhoProduto.setVisible(false);
			}
		} else {
			lblAtalhoProduto.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getContasReceber() != null) {
			if (Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getContasReceber().getDescricao().equals("TOTAL")) {
				lblAtalhoContasReceber.setVisible(true);
			} else {
				lblAtalhoContasReceber.setVisible(false);
			}
		} else {
			lblAtalhoContasReceber.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getContasPagar() != null) {
			if (Logado.getUsuario().getCargo().getContasPagar().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getContasPagar().getDescricao().equals("TOTAL")) {
				lblAtalhoContasPagar.setVisible(true);
			} else {
				lblAtalhoContasPagar.setVisible(false);
			}
		} else {
			lblAtalhoContasPagar.setVisible(true);
		}

		if (Logado.getUsuario().getCargo().getReserva() != null) {
			if (Logado.getUsuario().getCargo().getReserva().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getReserva().getDescricao().equals("TOTAL")) {
				lblAtalhoReserva.setVisible(true);
			} else {
				lblAtalhoReserva.setVisible(false);
			}
		} else {
			// Unlike the other modules, reservations are hidden when the role has no permission
			// set.
			lblAtalhoReserva.setVisible(false);
		}
	}

	/**
	 * Sending needs automatic XML sending enabled, a first accountant with a non-blank email, and
	 * a current day of the month on or after the configured day. At most one send is allowed per
	 * month. For example, with the configured day 5, sending is allowed from day 5 onward until
	 * one send is recorded for the month.
	 */
	private boolean podeEnviarEmailContabilidade() {
		boolean retorno = false;

		if (Logado.getEmpresa().getEnvAutoXmlContabilidade()) {
			Contadores contadores = new Contadores();
			Contador contador = contadores.buscarPrimeiro();

			if (contador != null && StringUtils.isNotBlank(contador.getEmail())) {
				Calendar dataAtual = Calendar.getInstance();
				dataAtual.setTime(new Date());
				int diaAtual = dataAtual.get(Calendar.DAY_OF_MONTH);

				if (Logado.getEmpresa().getDiaEnvioContabilidade() <= diaAtual) {

					HistoricoEnvioEmails historicoEnvioEmails = new HistoricoEnvioEmails();

					// Só pode enviar se ainda não houve envio para a contabilidade no mês atual
					retorno = !historicoEnvioEmails.verificaEnvioContabilidadeMesAtual();
				}
			}
		}

		return retorno;
	}

	/**
	 * The dialogs are modal, so the shortcuts below are disabled only after the user closes them.
	 */
	private void gratuito() {
		if (Logado.getEmpresa().isLimitado()) {

			// Verifica se o limite de notas emitidas foi atingido
			Limitado limitado = new Limitado();

			if (limitado.verificarNotasEmitidas()) {
				AlertaGratuito atencao = new AlertaGratuito();
				atencao.setTpMensagem(
						"Olá, seu limite de emissão de notas fiscais foi atingido. O limite para emissão do sistema gratuito é de 15 notas por mês.");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			// Alerta versão gratuita
			AlertaAquion alertaAquion = new AlertaAquion();
			alertaAquion.setModal(true);
			alertaAquion.setLocationRelativeTo(null);
			alertaAquion.setVisible(true);

			lblAtalhoSincronismo.setEnabled(false);
			lblAtalhoReserva.setEnabled(false);
			lblAtalhoContasPagar.setEnabled(false);
			lblAtalhoContasReceber.setEnabled(false);
			lblAtalhoCaixa.setEnabled(false);
			lblAtalhoPdv.setEnabled(false);
			label_1.setEnabled(false);
			label_3.setEnabled(false);
			label_4.setEnabled(false);
		}
	}

	private void verificarRotinaContasReceber() {

		// This thread does the routine work. The outer thread below starts it, shows the wait
		// dialog and disposes the dialog once the join returns.
		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				controleContasReceber.setRotinaContaReceberCabecalhoFilter(new RotinaContaReceberCabecalhoFilter());
				controleContasReceber.getRotinaContaReceberCabecalhoFilter().setAtiva(true);
				controleContasReceber.localizarRotinas();

				// Se existir rotinas ativas
				if (controleContasReceber.getRotinaContaReceberList() != null
						&& controleContasReceber.getRotinaContaReceberList().size() > 0) {
					for (int i = 0; i < controleContasReceber.getRotinaContaReceberList().size(); i++) {
						RotinaContaReceberCabecalho rotinaContaReceberCabecalho = controleContasReceber
								.getRotinaContaReceberList().get(i);

						// Verifica se é semanal
						if (rotinaContaReceberCabecalho.getSemanal()) {

							// The try sits inside the loop, so a failure in one routine shows its
							// stack in an error dialog and the remaining routines still run.
							try {
								podeExecutarRotinaSemanal(rotinaContaReceberCabecalho);
							} catch (Exception e) {
								AlertaErro atencao = new AlertaErro();
								atencao.setTpMensagem(Stack.getStack(e, null));
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}

					}
				}

			}

		});

		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {

				}

			}
		}).start();
	}

	private void podeExecutarRotinaSemanal(RotinaContaReceberCabecalho rotinaContaReceberCabecalho) throws ParseException {
		Calendar dataAtual = Calendar.getInstance();
		dataAtual.setTime(new Date());
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), matching the cases in
		// retonaDiaSemana.
		int diaDaSemana = dataAtual.get(Calendar.DAY_OF_WEEK);

		// Se é o dia da semana configurado na rotina então pode executar
		if (rotinaContaReceberCabecalho.getDiaSemana() != null
				&& rotinaContaReceberCabecalho.getDiaSemana() == retonaDiaSemana(diaDaSemana)) {
			boolean executar = false;
			// verifica se a rotina já foi executada
			if (rotinaContaReceberCabecalho.getDataUltimaExecucao() != null) {
				// Weekly routines run at most once per day. hj is today at midnight, so a routine
				// last run 10/03 at 18:00 runs again on 17/03, but one already run today at 08:00
				// is skipped.
				Date dtUltimaExecucao = rotinaContaReceberCabecalho.getDataUltimaExecucao();
				// zera o horário
				Date hj = formatDataRotina.parse(formatDataRotina.format(new Date()));

				// se a data da utlima execução for anterior a data atual então pode executar
				if (dtUltimaExecucao.before(hj)) {
					executar = true;
				}
			} else {
				executar = true;
			}

			if (executar) {
				for (int j = 0; j < rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().size(); j++) {

					// verifica se cliente está ativo
					if (rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getCliente().getAtivo()) {
						ContaReceber cr = new ContaReceber();
						cr.setAtrasada(false);
						cr.setCliente(rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getCliente());
						cr.setDataCriacao(new Date());
						cr.setQuitada(false);
						cr.setRenegociada(false);
						cr.setUsuario(Logado.getUsuario());
						if (rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getDesconto() != null) {
							cr.setValorDesconto(rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList()
									.get(j).getDesconto());
						} else {
							cr.setValorDesconto(0.0);
						}
						cr.setValorDevido(
								rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getValor());
						cr.setValorDocumento(
								rotinaContaReceberCabecalho.getRotinaContaReceberDetalheList().get(j).getValor());
						cr.setValorJuros(0.0);

						GregorianCalendar gcGregorian = new GregorianCalendar();
						gcGregorian.setTime(new Date());

						if (rotinaContaReceberCabecalho.getSemanal()) {
							// Calendar is lenient by default, so overflow rolls into the next
							// month. Day 28 plus 5 days in a 30-day month gives day 3 of the
							// following month.
							gcGregorian.set(Calendar.DAY_OF_MONTH, gcGregorian.get(Calendar.DAY_OF_MONTH)
									+ rotinaContaReceberCabecalho.getDiasVencimentoSemana().intValue());
							cr.setVencimento(gcGregorian.getTime());
						}

						if (rotinaContaReceberCabecalho.getMensal()) {
							// Sets the due day within the current month and year.
							gcGregorian.set(Calendar.DAY_OF_MONTH, rotinaContaReceberCabecalho.getDiaVencimentoMes().intValue());
							cr.setVencimento(gcGregorian.getTime());
						}

						// Checked last, so when several frequency flags are set, the annual date
						// overrides the weekly or monthly one.
						if (rotinaContaReceberCabecalho.getAnual()) {
							cr.setVencimento(rotinaContaReceberCabecalho.getDiaVencimentoAno());
						}

						// guarda a conta a receber
						controleContasReceber.getContasReceber().guardarSemConfirmação(cr);

					}

				}

				// Atualiza informações da rotina de contas a receber
				rotinaContaReceberCabecalho.setDataUltimaExecucao(new Date());
				rotinaContaReceberCabecalhos.guardarSilencioso(rotinaContaReceberCabecalho);
			}

		}
	}

	/**
	 * Maps Calendar day-of-week numbers to DiaSemana. Any value outside 1..7 gives null, which
	 * never matches a configured day.
	 */
	private DiaSemana retonaDiaSemana(int dia) {
		switch (dia) {
		case 1:
			return DiaSemana.DOMINGO;

		case 2:
			return DiaSemana.SEGUNDA;

		case 3:
			return DiaSemana.TERCA;

		case 4:
			return DiaSemana.QUARTA;

		case 5:
			return DiaSemana.QUINTA;

		case 6:
			return DiaSemana.SEXTA;

		case 7:
			return DiaSemana.SABADO;

		default:
			return null;
		}
	}

	private void baixaAutomaticaContasReceber() {
		// The automatic write-off runs on a SwingWorker thread so the window stays responsive. The
		// returned 0 is not read.
		SwingWorker<?, ?> worker = new SwingWorker<Object, Object>() {

			@Override
			protected Object doInBackground() throws Exception {

				BaixaAutomaticaContaReceber baixaAutomaticaContaReceber = new BaixaAutomaticaContaReceber();
				baixaAutomaticaContaReceber.acao();
				return Integer.valueOf(0);
			}
		};

		worker.execute();
	}
}
