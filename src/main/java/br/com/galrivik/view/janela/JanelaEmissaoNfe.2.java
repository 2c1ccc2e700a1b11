package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.model.nfe.TipoDocumentoNfe;
import br.com.galrivik.model.nfe.TipoFinalidadeNfe;
import br.com.galrivik.model.nfe.TipoFormaEmissaoNfe;
import br.com.galrivik.model.nfe.TipoFormaPagamentoNfe;
import br.com.galrivik.model.nfe.TipoImpressaoDanfNfe;
import br.com.galrivik.model.nfe.TipoModalidadeFreteNfe;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.model.nfe.TipoRegimeTributario;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaErro;

import com.toedter.calendar.JDateChooser;
import com.toedter.components.JSpinField;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.apache.commons.lang3.StringUtils;

public class JanelaEmissaoNfe extends JFrame {
	private JTextField tfNfeNomeDestinatario;
	private JTextField tfNfeCnpjDestinatario;
	private JTextField tfNfeInscricaoEstadualDestinatario;
	private JTextField tfNfeEnderecoDestinatario;
	private JTextField tfNfeNumeroDestinatario;
	private JTextField tfNfeComplementoDestinatario;
	private JTextField tfNfeBairroDestinatario;
	private JTextField tfNfeCepDestinatario;

	private JTextField tfNfeCidadeDestinatario;
	private JTextField tfNfeUfDestinatario;

	private JTextField tfNfeTelefoneDestinatario;
	
	private JTextField tfNfeEmailDestinatario;

	private JComboBox<TipoAmbienteNfe> cbNfeAmbiente;
	private JComboBox<TipoFormaEmissaoNfe> cbNfeFormaEmissao;

	private JTable tableNfeItens;

	private TableModelItensNfeDetalhes tableModelItensNfeDetalhes;

	private JComboBox<TipoRegimeTributario> cbNfeTipoRegime;
	private JComboBox<TipoDocumentoNfe> cbNfeTipoDocumento;

	private JComboBox<TipoDanfNfe> cbNfeModeloDanf;

	private JComboBox<TipoFormaPagamentoNfe> cbNfeFormaPagamento;

	private JComboBox<TipoImpressaoDanfNfe> cbNfeOrientacaoDanf;
	private JComboBox<TipoNaturezaOperacaoNfe> cbNfeNaturezaOperacao;

	private JComboBox<TipoFinalidadeNfe> cbNfeFinalidadeEmissao;
	
	private JComboBox<TipoModalidadeFreteNfe> cbNfeModalidadeFrete;
	
	private ControleNf controleNf;
	private JButton btnEmitir;
	private JTextField tfCpf;
	private JDateChooser dcDataSaidaEntrada;
	private JSpinField spinSegundo;
	private JSpinField spinMinuto;
	private JSpinField spinHora;
	private JTextArea taObservacoesAdicionais;

	private Estados estados;

	private JComboBox<TipoPassoa> cbTipoPessoa;
	private JLabel lblTotalItens;

	private boolean baixarExpositor = true;
	private boolean exibirDuplicatas = false;

	/**
	 * Copies the client's data into the screen fields and the NF-e header. Each missing required
	 * field raises its own modal alert, so one client can trigger several in a row. Any such gap
	 * disables the Emitir button. The method never enables the button again, so a later call with
	 * a complete client does not undo an earlier block.
	 */
	private void nfeDadosDestinatarioInicializar(Cliente cliente) {
		boolean pendencia = false;

		if (cliente.getRazaoSocial() != null) {
			tfNfeNomeDestinatario.setText(cliente.getRazaoSocial());
			controleNf.getNfeCabecalho().setRazaoSocial(cliente.getRazaoSocial());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o nome do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		if (cliente.getTipoPessoa() != null) {

			cbTipoPessoa.setSelectedItem(cliente.getTipoPessoa());
			controleNf.getNfeCabecalho().setTipoPessoa(cliente.getTipoPessoa());
			// FISICA and JURIDICA each clear the other type's document field, so no stale CPF or
			// CNPJ remains on screen. A type other than these two sets the combo and header but
			// neither branch runs, and no alert appears.
			if (cliente.getTipoPessoa() == TipoPassoa.FISICA) {
				tfNfeInscricaoEstadualDestinatario.setEnabled(false);
				tfNfeCnpjDestinatario.setEnabled(false);
				tfCpf.setEnabled(true);

				tfNfeInscricaoEstadualDestinatario.setText("");
				tfNfeCnpjDestinatario.setText("");

				if (cliente.getCpf() != null && StringUtils.isNotBlank(cliente.getCpf())) {
					tfCpf.setText(cliente.getCpf());
					controleNf.getNfeCabecalho().setCpf(cliente.getCpf());

				} else {
					pendencia = true;
					AlertaErro atencao = new AlertaErro();
					atencao.setTpMensagem(
							"Não será possivel emitir a nota fiscal, pois o CPF do cliente não foi informado. Favor verificar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
				// A pessoa física may have an inscrição estadual, but the field stays disabled. It
				// is only filled for display and in the header.
				if (cliente.getInscricaoEstadual() != null && StringUtils.isNotBlank(cliente.getInscricaoEstadual())) {
					tfNfeInscricaoEstadualDestinatario.setText(cliente.getInscricaoEstadual());
					controleNf.getNfeCabecalho().setInscricaoEstadual(cliente.getInscricaoEstadual());
				}

			}
			if (cliente.getTipoPessoa() == TipoPassoa.JURIDICA) {
				tfNfeInscricaoEstadualDestinatario.setEnabled(true);
				tfNfeCnpjDestinatario.setEnabled(true);
				tfCpf.setEnabled(false);
				tfCpf.setText("");

				if (cliente.getCnpj() != null && StringUtils.isNotBlank(cliente.getCnpj())) {
					tfNfeCnpjDestinatario.setText(cliente.getCnpj());
					controleNf.getNfeCabecalho().setCnpj(cliente.getCnpj());

					// For JURIDICA, the inscrição estadual is copied only when a CNPJ is present.
					// A missing one is not treated as an error.
					if (cliente.getInscricaoEstadual() != null && StringUtils.isNotBlank(cliente.getInscricaoEstadual())) {
						tfNfeInscricaoEstadualDestinatario.setText(cliente.getInscricaoEstadual());
						controleNf.getNfeCabecalho().setInscricaoEstadual(cliente.getInscricaoEstadual());
					}

				} else {
					pendencia = true;
					AlertaErro atencao = new AlertaErro();
					atencao.setTpMensagem(
							"Não será possivel emitir a nota fiscal, pois o CNPJ do cliente não foi informado. Favor verificar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

			}

		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o tipo de cliente \"FISICA - JURIDICA\" não foi informado. Favor verificar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		tfNfeEmailDestinatario.setText(cliente.getEmail());
		controleNf.getNfeCabecalho().setEmail(cliente.getEmail());

		if (cliente.getEndereco() != null && StringUtils.isNotEmpty(cliente.getEndereco())) {
			tfNfeEnderecoDestinatario.setText(cliente.getEndereco());
			controleNf.getNfeCabecalho().setEndereco(cliente.getEndereco());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o endereço do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		// The header number drops dots and is cut to 5 characters, while the screen shows the raw
		// value. For example, "1.234.567" becomes "123456" and then "12345". An empty or null
		// number becomes "SN" both on screen and in the header.
		if (cliente.getEnderecoNumero() != null && StringUtils.isNotEmpty(cliente.getEnderecoNumero())) {
			tfNfeNumeroDestinatario.setText(cliente.getEnderecoNumero());
			controleNf.getNfeCabecalho()
					.setEnderecoNumero(StringUtil.limitaString(cliente.getEnderecoNumero().replace(".", ""), 5));
		} else {
			tfNfeNumeroDestinatario.setText("SN");
			controleNf.getNfeCabecalho().setEnderecoNumero("SN");
		}
		// Complemento, e-mail and telefone are optional here. They are copied even when null, with
		// no alert.
		tfNfeComplementoDestinatario.setText(cliente.getComplemento());
		controleNf.getNfeCabecalho().setComplemento(cliente.getComplemento());

		if (cliente.getBairro() != null && StringUtils.isNotEmpty(cliente.getBairro())) {
			tfNfeBairroDestinatario.setText(cliente.getBairro());
			controleNf.getNfeCabecalho().setBairro(cliente.getBairro());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o bairro do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		if (cliente.getCep() != null && StringUtils.isNotEmpty(cliente.getCep())) {
			tfNfeCepDestinatario.setText(cliente.getCep());
			controleNf.getNfeCabecalho().setCep(cliente.getCep());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o CEP do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		if (cliente.getCidadeId() != null) {
			tfNfeCidadeDestinatario.setText(cliente.getCidadeId().getNome_cidade());
			controleNf.getNfeCabecalho().setCidade(cliente.getCidadeId().getNome_cidade());

		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois a cidade do cliente não foi informada. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		if (cliente.getEstado() != null) {
			// The UF is looked up through Estados by the state's id, not read from the client's
			// Estado object. The lookup runs twice, once for the field and once for the header.
			tfNfeUfDestinatario.setText(estados.porId(cliente.getEstado().getId_estado()).getUf_estado());
			controleNf.getNfeCabecalho().setUf(estados.porId(cliente.getEstado().getId_estado()).getUf_estado());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o estado do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		tfNfeTelefoneDestinatario.setText(cliente.getTelefone1());
		controleNf.getNfeCabecalho().setTelefone1(cliente.getTelefone1());

		if (pendencia) {
			btnEmitir.setEnabled(false);
			btnEmitir.repaint();
		}
	}
	
	
	/**
	 * Reloads the item table from the header's detail list and shows the sum of the
	 * valorTotalBruto values with two decimals. An empty list shows 0.00 in the default locale's
	 * decimal format.
	 */
	private void carregarTabelaItensFiscais() {
		Double totalItens = 0.00;
		limparTabelaItensFiscais();

		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() > 0) {
			for (int i = 0; i < controleNf.getNfeCabecalho().getNfeDetalheList().size(); i++) {
				tableModelItensNfeDetalhes
						.addNfeDetalhe(controleNf.getNfeCabecalho().getNfeDetalheList().get(i));
				totalItens = totalItens
						+ controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorTotalBruto();
			}
		}
		lblTotalItens.setText(String.format("%.2f", totalItens));
	}
	
	private void limparTabelaItensFiscais() {

		// Rows are removed from index 0 until the view shows no rows. This relies on tableNfeItens
		// using tableModelItensNfeDetalhes as its model; otherwise the loop never ends.
		while(tableNfeItens.getRowCount() > 0) {
			tableModelItensNfeDetalhes.removenfeDetalhe(0);

		}
	}	
	
	/**
	 * Gathers the form's choices into the NF-e header, then runs processarNfe on a worker thread
	 * while a waiting dialog is shown. contingencia, baixarExpositor and exibirDuplicatas are
	 * passed through unchanged; exceptions from processing are logged, not rethrown, so the caller
	 * gets no failure signal.
	 */
	private void opcaoGerarNfe(boolean contingencia) {

			atualizarTotais();

			controleNf.getNfeCabecalho().setDataEmissao(new Date());
			controleNf.getNfeCabecalho().setVendaCabecalho(controleNf.getVendaCabecalho());

			if (dcDataSaidaEntrada.getDate() != null) {
				Calendar calendar = Calendar.getInstance();

				// Hour, minute and second are added to the chosen date, not set on it. A date
				// carrying 00:00 with spins 14, 30 and 0 gives 14:30:00 that day. If the chooser
				// returns a time other than midnight, the offsets pile onto it, and Calendar rolls
				// values past 23:59:59 into the next day. With no date chosen, the exit/entry time
				// is left as it was.
				calendar.setTime(dcDataSaidaEntrada.getDate()); // Define a data base
				calendar.add(Calendar.HOUR_OF_DAY, (int) spinHora.getValue());
				calendar.add(Calendar.MINUTE, (int) spinMinuto.getValue());
				calendar.add(Calendar.SECOND, (int) spinSegundo.getValue());

				controleNf.getNfeCabecalho().setDataHoraSaidaEntrada(calendar.getTime());
			}

			controleNf.getNfeCabecalho().setTipoRegimeTributario((TipoRegimeTributario) cbNfeTipoRegime.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoDocumentoNfe((TipoDocumentoNfe) cbNfeTipoDocumento.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe((TipoFormaPagamentoNfe) cbNfeFormaPagamento.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoDanfNfe((TipoDanfNfe) cbNfeModeloDanf.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe((TipoFormaEmissaoNfe) cbNfeFormaEmissao.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoFinalidadeNfe((TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe((TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe((TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getSelectedItem());
			controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe((TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getSelectedItem());	
			controleNf.getNfeCabecalho().setInfAdicionais(taObservacoesAdicionais.getText());
			
			// Runs after every header field is set, so the total is computed from the final state
			// of the header.
			controleNf.totalVnf();
			
	        // Emission runs off the calling thread so the window stays responsive during
	        // processing. Any Exception is caught here and reaches only the stack log and stderr.
	        Thread tr = new Thread(new Runnable() {
	        	@Override
	        	public void run() {
	        		try {
	        			controleNf.processarNfe(contingencia, baixarExpositor, exibirDuplicatas);
	        		} catch (Exception e) {
	        			Stack.getStack(e, "Erro ao emitir nf-e - e9789698");
	        			e.printStackTrace();
	        		}
	        	}
	        });
	        
	        // Exibe a tela de espera enquanto a emissão roda em outra thread
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	                
	                // The worker is started before the waiting dialog is built and shown, so
	                // processing does not wait on the dialog. On a very fast run, join returns
	                // almost at once and the dialog is disposed right after it appears.
	                tr.start();
	                Aguarde aguarde = new Aguarde();
	                aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	                aguarde.setUndecorated(true);
	                aguarde.setLocationRelativeTo(null);
	                aguarde.setVisible(true);
	                
	                try {
	                    // The dialog stays open until emission ends, whether it succeeds or fails.
	                    // If this thread is interrupted, dispose is skipped and the dialog stays
	                    // on screen, and its close button does nothing.
	                    tr.join();
	                    
	                    aguarde.dispose();
	                } catch (InterruptedException e) {
	                }
	            }
	        }).start();
		
	}	
	
}
