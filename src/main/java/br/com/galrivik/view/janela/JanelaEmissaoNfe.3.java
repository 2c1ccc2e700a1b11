package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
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
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.BuscaTransportadora;
import br.com.galrivik.viewDialog.BuscaVeiculo;

import com.toedter.calendar.JDateChooser;
import com.toedter.components.JSpinField;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JanelaEmissaoNfe extends JFrame {

	private JComboBox<TipoAmbienteNfe> cbNfeAmbiente;
	private JComboBox<TipoFormaEmissaoNfe> cbNfeFormaEmissao;
	private JComboBox<TipoRegimeTributario> cbNfeTipoRegime;
	private JComboBox<TipoDocumentoNfe> cbNfeTipoDocumento;
	private JComboBox<TipoDanfNfe> cbNfeModeloDanf;
	private JComboBox<TipoFormaPagamentoNfe> cbNfeFormaPagamento;
	private JComboBox<TipoImpressaoDanfNfe> cbNfeOrientacaoDanf;
	private JComboBox<TipoNaturezaOperacaoNfe> cbNfeNaturezaOperacao;
	private JComboBox<TipoFinalidadeNfe> cbNfeFinalidadeEmissao;
	private JComboBox<TipoModalidadeFreteNfe> cbNfeModalidadeFrete;
	private ControleNf controleNf;
	private JTextField tfTransportadoraId;
	private JTextField tfTransportadoraNome;
	private JTextField tfTransportadoraCpf;
	private JTextField tfTransportadoraCnpj;
	private JTextField tfTransportadoraInscricaoEstadual;
	private JTextField tfTransportadoraEndereco;
	private JTextField tfTransportadoraEnderecoNumero;
	private JTextField tfTransportadoraBairro;
	private JTextField tfTransportadoraMunicipio;
	private JTextField tfTransportadoraUf;
	private JTextField tfVeiculoNome;
	private JTextField tfVeiculoPlaca;
	private JTextField tfVeiculoUf;
	private JTextField tfVeiculoRntc;
	private JDateChooser dcDataSaidaEntrada;
	private JSpinField spinSegundo;
	private JSpinField spinMinuto;
	private JSpinField spinHora;

	private JTextArea taObservacoesAdicionais;

	private Estados estados;
	private Paises paises;

	/**
	 * Copies the totals, dates and every combo box choice into the NF-e header, then builds the
	 * preview on a background thread while a wait window is shown.
	 */
	private void opcaoVisualizarNfe() {
		atualizarTotais();

		// The emission date is taken at the moment of preview, not when the window was opened.
		controleNf.getNfeCabecalho().setDataEmissao(new Date());
		controleNf.getNfeCabecalho().setVendaCabecalho(controleNf.getVendaCabecalho());

		// The date chooser gives the day and the spinners add hours, minutes and seconds on top of
		// it. If the chosen date already carries a time of day, these values are added to that
		// time; for example, 10:00 on the date plus a spinner hour of 2 gives 12:00. Without a
		// date the header keeps its previous exit/entry time.
		if (dcDataSaidaEntrada.getDate() != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dcDataSaidaEntrada.getDate());
			calendar.add(Calendar.HOUR_OF_DAY, spinHora.getValue());
			calendar.add(Calendar.MINUTE, spinMinuto.getValue());
			calendar.add(Calendar.SECOND, spinSegundo.getValue());
			controleNf.getNfeCabecalho().setDataHoraSaidaEntrada(calendar.getTime());
		}

		controleNf.getNfeCabecalho().setTipoRegimeTributario((TipoRegimeTributario) cbNfeTipoRegime.getSelectedItem());
		controleNf.getNfeCabecalho().setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getSelectedItem());
		controleNf.getNfeCabecalho().setTipoDocumentoNfe((TipoDocumentoNfe) cbNfeTipoDocumento.getSelectedItem());
		controleNf.getNfeCabecalho()
				.setTipoFormaPagamentoNfe((TipoFormaPagamentoNfe) cbNfeFormaPagamento.getSelectedItem());
		controleNf.getNfeCabecalho().setTipoDanfNfe((TipoDanfNfe) cbNfeModeloDanf.getSelectedItem());
		controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe((TipoFormaEmissaoNfe) cbNfeFormaEmissao.getSelectedItem());
		controleNf.getNfeCabecalho().setTipoFinalidadeNfe((TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getSelectedItem());
		controleNf.getNfeCabecalho()
				.setTipoImpressaoDanfNfe((TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getSelectedItem());

		controleNf.getNfeCabecalho()
				.setTipoModalidadeFreteNfe((TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getSelectedItem());
		controleNf.getNfeCabecalho()
				.setTipoNaturezaOperacaoNfe((TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getSelectedItem());
		controleNf.getNfeCabecalho().setInfAdicionais(taObservacoesAdicionais.getText());

		// Recomputes the note total after the header fields above are set; atualizarTotais already
		// ran it once before these fields changed.
		controleNf.totalVnf();

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					controleNf.visualizarNfe();
				} catch (Exception e) {
					// Failures are only logged, so the wait window still closes and no error
					// dialog is shown from here.
					Stack.getStack(e, "Erro ao emitir nf-e - e9789698");
					e.printStackTrace();
				}
			}
		});

		// The second thread starts the work, shows the undecorated wait window, and disposes of it
		// only after join returns. The window cannot be closed by the user, and an interrupt
		// leaves it open.
		new Thread(new Runnable() {
			@Override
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
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	private void buscarTransportadora() {
		BuscaTransportadora buscarTransportadora = new BuscaTransportadora();
		buscarTransportadora.setModal(true);
		buscarTransportadora.setLocationRelativeTo(null);
		buscarTransportadora.setVisible(true);

		if (buscarTransportadora.getTransportadoraSelecionado() != null) {
			controleNf.getNfeCabecalho().setTransportadora(buscarTransportadora.getTransportadoraSelecionado());
			carregarDadosTransportadora(buscarTransportadora.getTransportadoraSelecionado());
		}
	}

	/**
	 * Fills the carrier fields. When the city or the state is missing, a modal alert is shown and
	 * that field keeps whatever text it had before. The id is dereferenced without a check, so a
	 * null id throws.
	 */
	private void carregarDadosTransportadora(Transportadora transportadora) {
		tfTransportadoraId.setText(transportadora.getId().toString());
		tfTransportadoraNome.setText(transportadora.getNome());
		tfTransportadoraBairro.setText(transportadora.getBairro());
		tfTransportadoraCnpj.setText(transportadora.getCnpj());
		tfTransportadoraCpf.setText(transportadora.getCpf());
		tfTransportadoraEndereco.setText(transportadora.getEndereco());
		tfTransportadoraEnderecoNumero.setText(transportadora.getEnderecoNumero());
		tfTransportadoraInscricaoEstadual.setText(transportadora.getIe());

		if (transportadora.getCidade() != null) {
			tfTransportadoraMunicipio.setText(transportadora.getCidade().getNome_cidade());
		} else {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("ATENÇÃO!!! O municipio da transportadora não foi informado!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		if (transportadora.getEstado() != null) {
			// The UF is looked up again by the state id instead of being read from the carrier's
			// state object.
			tfTransportadoraUf.setText(estados.porId(transportadora.getEstado().getId_estado()).getUf_estado());
		} else {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("ATENÇÃO!!! A UF da transportadora não foi informado!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void buscarVeiculo() {
		BuscaVeiculo buscarVeiculo = new BuscaVeiculo();
		buscarVeiculo.setModal(true);
		buscarVeiculo.setLocationRelativeTo(null);
		buscarVeiculo.setVisible(true);

		if (buscarVeiculo.getVeiculoSelecionado() != null) {
			controleNf.getNfeCabecalho().setVeiculo(buscarVeiculo.getVeiculoSelecionado());
			// This overload takes a Veiculo and fills only the vehicle fields, even though its
			// name refers to the carrier.
			carregarDadosTransportadora(buscarVeiculo.getVeiculoSelecionado());
		}
	}

	private void carregarDadosTransportadora(Veiculo veiculo) {
		tfVeiculoNome.setText(veiculo.getNome());
		tfVeiculoPlaca.setText(veiculo.getPlaca());
		tfVeiculoRntc.setText(veiculo.getRntc());

		if (veiculo.getEstado() != null) {
			tfVeiculoUf.setText(estados.porId(veiculo.getEstado().getId_estado()).getUf_estado());
		} else {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("ATENÇÃO!!! A UF do veiculo não foi informado!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Recomputes the header totals from the detail lines: each line's gross total is quantity
	 * times unit price minus discount, and frete, outros, ICMS, ST base and ST value are summed
	 * across lines. Every intermediate value is formatted to four decimals and parsed back, so
	 * sums are rounded at each step; for example 2 x 1.23456 - 0 is stored as 2.4691.
	 */
	private void atualizarTotais() {
		Double qtd;
		Double valor;
		Double desc;
		Double vFrete;
		Double vOutro;

		Double vbc = (double) 0;
		Double vicms = (double) 0;
		Double vicmsSt = (double) 0;
		Double bcicmsSt = (double) 0;
		Double vst = (double) 0;
		vFrete = (double) 0;
		vOutro = (double) 0;

		for (int i = 0; i < controleNf.getNfeCabecalho().getNfeDetalheList().size(); i++) {
			// String.format uses the default locale, which may print a comma as the decimal
			// separator; replacing it with a dot lets Double.parseDouble read the text back.
			// Quantity, unit price and discount are unboxed without a null check, so a null in any
			// of them throws.
			qtd = Double.parseDouble(String.format("%.4f",
					controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getQuantidadeComercial()).replace(",", "."));
			valor = Double.parseDouble(String.format("%.4f",
					controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorUnitarioComercial()).replace(",",
					"."));
			desc = Double.parseDouble(String
					.format("%.4f", controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getDesconto())
					.replace(",", "."));

			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getTotalFrete() != null) {
				vFrete = Double.parseDouble(String.format("%.4f",
						vFrete + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getTotalFrete()).replace(",",
								"."));
			}
			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getvOutro() != null) {
				vOutro = Double
						.parseDouble(String
								.format("%.4f", vOutro + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getvOutro())
								.replace(",", ".").replace(",", "."));
			}
			vicms = Double.parseDouble(String
					.format("%.4f", vicms + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcms())
					.replace(",", "."));

			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getBcIcmsSt() != null) {
				bcicmsSt = Double.parseDouble(String
						.format("%.4f", bcicmsSt + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getBcIcmsSt())
						.replace(",", "."));
			}
			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcmsSt() != null) {
				vicmsSt = Double.parseDouble(String
						.format("%.4f", vicmsSt + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcmsSt())
						.replace(",", "."));
			}

			controleNf.getNfeCabecalho().getNfeDetalheList().get(i).setValorTotalBruto(
					Double.parseDouble(String.format("%.4f", (qtd * valor) - desc).replace(",", ".")));

			// This tests the running ICMS total, not the current line's value, so once any earlier
			// line had ICMS, every later line's base is added to vbc, including lines with zero
			// ICMS.
			if (vicms != 0) {
				vbc += controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getBcIcms();
			}
		}

		controleNf.getNfeCabecalho().setVBC(vbc);
		controleNf.getNfeCabecalho().setVICMS(vicms);
		controleNf.getNfeCabecalho().setVBCST(bcicmsSt);
		// vOutro is added to the value already stored on the header rather than replacing it, so
		// each call to this method increases the header's outros total again.
		controleNf.getNfeCabecalho().setVOutro(controleNf.getNfeCabecalho().getVOutro() + vOutro);
		// vst is never changed from zero inside the loop, so VST is always set to 0 here; the
		// summed ST value in vicmsSt is not written to the header.
		controleNf.getNfeCabecalho().setVST(vst);
		// The header frete is only overwritten when the lines carry some frete, so a value already
		// set on the header survives when all lines have none.
		if (vFrete != 0) {
			controleNf.getNfeCabecalho().setVFrete(vFrete);
		}

		controleNf.totalVnf();

		tfTotalNfe.setText(String.format("%.2f", controleNf.getNfeCabecalho().getVNF()));
	}

	private JTextField tfTotalNfe;

	/**
	 * Only the first selected client is used. Text fields are cut to the lengths passed to
	 * limitaString, for example razao social to 80 characters and numero to 5.
	 */
	private void buscarCliente() {
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);

		if ((buscarCliente.getClientesSelecionadosList() != null)
				&& (buscarCliente.getClientesSelecionadosList().size() > 0)) {
			controleNf.getNfeCabecalho().setTipoPessoa(buscarCliente.getClientesSelecionadosList().get(0).getTipoPessoa());
			controleNf.getNfeCabecalho()
					.setRazaoSocial(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList().get(0)
							.getRazaoSocial(), 80));
			controleNf.getNfeCabecalho().setCpf(buscarCliente.getClientesSelecionadosList().get(0).getCpf());
			controleNf.getNfeCabecalho().setCnpj(buscarCliente.getClientesSelecionadosList().get(0).getCnpj());
			controleNf.getNfeCabecalho().setInscricaoEstadual(
					buscarCliente.getClientesSelecionadosList().get(0).getInscricaoEstadual());

			controleNf.getNfeCabecalho()
					.setFantasia(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList().get(0)
							.getFantasia(), 50));
			controleNf.getNfeCabecalho().setTipoPessoa(buscarCliente.getClientesSelecionadosList().get(0).getTipoPessoa());
			controleNf.getNfeCabecalho()
					.setEndereco(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList().get(0)
							.getEndereco(), 100));
			controleNf.getNfeCabecalho().setEnderecoNumero(StringUtil.limitaString(
					buscarCliente.getClientesSelecionadosList().get(0).getEnderecoNumero(), 5));
			controleNf.getNfeCabecalho()
					.setComplemento(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList().get(0)
							.getComplemento(), 50));
			controleNf.getNfeCabecalho()
					.setBairro(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList().get(0)
							.getBairro(), 30));
			controleNf.getNfeCabecalho().setCidade(buscarCliente.getClientesSelecionadosList().get(0).getCidade());

			// The IBGE municipality code is parsed to an int, so a non-numeric or null code stored
			// for the city throws here.
			if (buscarCliente.getClientesSelecionadosList().get(0).getCidadeId() != null) {
				controleNf.getNfeCabecalho().setCodigoMunicipioIbge(
						Integer.parseInt(codMunFg(buscarCliente.getClientesSelecionadosList().get(0).getCidadeId())));
			}

			if (buscarCliente.getClientesSelecionadosList().get(0).getEstado() != null) {
				controleNf.getNfeCabecalho()
						.setUf(estados.porId(buscarCliente.getClientesSelecionadosList().get(0).getEstado()
								.getId_estado()).getUf_estado());
			}

			if (buscarCliente.getClientesSelecionadosList().get(0).getPais() != null) {
				controleNf.getNfeCabecalho().setPais(paises.porId(buscarCliente.getClientesSelecionadosList().get(0)
						.getPais().getId()).getNomePaisPt());
			}

			controleNf.getNfeCabecalho().setCep(buscarCliente.getClientesSelecionadosList().get(0).getCep());
			controleNf.getNfeCabecalho().setEmail(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList()
					.get(0).getEmail(), 70));
			controleNf.getNfeCabecalho().setTelefone1(buscarCliente.getClientesSelecionadosList().get(0).getTelefone1());
			controleNf.getNfeCabecalho().setTelefone2(buscarCliente.getClientesSelecionadosList().get(0).getTelefone2());

			nfeDadosDestinatarioInicializar(buscarCliente.getClientesSelecionadosList().get(0));
		}
	}

	/**
	 * Reloads the city through a new Cidades repository by its id and returns its IBGE code as
	 * text; a city that is not found throws at the getter.
	 */
	private static String codMunFg(Cidade cidade) {
		Cidades cidades = new Cidades();
		Cidade c = cidades.porId(cidade.getId_cidade());
		return c.getIbge_cidade();
	}
}
