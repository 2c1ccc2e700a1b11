package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.OpcaoInformacoesAdicionaisNfe;
import br.com.galrivik.model.nfe.Pis;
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
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.DetalhesItemNfe;
import br.com.galrivik.viewDialog.ItensNfeEmissao;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;

public class JanelaEmissaoNfe extends JFrame {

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
	
	private JComboBox<OpcaoInformacoesAdicionaisNfe> cbInfoAdicionais;

	private void abrirDetalhesProduto() {
		// Every step indexes the item list by the table's selected row, so the table rows and
		// getNfeDetalheList() must stay in the same order. With no row selected getSelectedRow()
		// is -1 and get() throws before the dialog opens.
		DetalhesItemNfe detalhesItemNfe = new DetalhesItemNfe(controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()));
		detalhesItemNfe.setModal(true);
		detalhesItemNfe.setLocationRelativeTo(null);
		detalhesItemNfe.setVisible(true);

		// The dialog is modal, so setVisible(true) blocks until it closes and these getters read
		// the values the user left in it.
		String descricao = detalhesItemNfe.getDescricao();
		String cfop = detalhesItemNfe.getCfop();
		String ncm = detalhesItemNfe.getNcm();
		Double valor = detalhesItemNfe.getValorProduto();
		Double qtd = detalhesItemNfe.getQuantidade();
		Double desc = detalhesItemNfe.getDescontoMonetario();
		Double vFrete = detalhesItemNfe.getvFrete();
		Double vOutro = detalhesItemNfe.getOutrosValores();
		Double bcFcp = detalhesItemNfe.getBcFcp();
		Double pFcp = detalhesItemNfe.getpFcp();
		Double vFcp = detalhesItemNfe.getvFcp();
		Icms icms = detalhesItemNfe.getIcms();
		Double icmsBaseCalculo = detalhesItemNfe.getIcmsBaseCalculo();
		Double icmsAliquota = detalhesItemNfe.getIcmsAliquota();
		Double icmsValor = detalhesItemNfe.getIcmsValor();

		Double icmsBaseCalculoST = detalhesItemNfe.getIcmsBaseCalculoST();
		Double icmsAliquotaST = detalhesItemNfe.getIcmsStAliquota();
		Double icmsValorST = detalhesItemNfe.getIcmsStValor();
		Double mva = detalhesItemNfe.getMva();

		Ipi ipi = detalhesItemNfe.getIpi();
		Double ipiBaseCalculo = detalhesItemNfe.getIpiBaseCalculo();
		Double ipiAlicota = detalhesItemNfe.getIpiAliquota();
		Double ipiValor = detalhesItemNfe.getIpiValor();

		Pis pis = detalhesItemNfe.getPis();
		Double pisBaseCalculo = detalhesItemNfe.getPisBaseCalculo();
		Double pisAlicota = detalhesItemNfe.getPisAliquota();
		Double pisValor = detalhesItemNfe.getPisValor();

		Cofins cofins = detalhesItemNfe.getCofins();
		Double cofinsBaseCalculo = detalhesItemNfe.getCofinsBaseCalculo();
		Double cofinsAlicota = detalhesItemNfe.getCofinsAliquota();
		Double cofinsValor = detalhesItemNfe.getCofinsValor();

		// A null credit rate means no Simples Nacional credit, so both the rate and the value are
		// zeroed rather than left at their old values.
		if (detalhesItemNfe.getAlicotaCredSn() != null) {
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaCredSn(detalhesItemNfe.getAlicotaCredSn());
			// The credit value is the item's stored ICMS base times the rate over 100, e.g. base
			// 200.0 and rate 2.5 give 200 / 100 * 2.5 = 5.0. The base is read before setBcIcms
			// below, so this uses the base from before the dialog's edit.
			controleNf.getNfeCabecalho().getNfeDetalheList()
					.get(tableNfeItens.getSelectedRow())
					.setValorCredSn(controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).getBcIcms() / 100 * detalhesItemNfe.getAlicotaCredSn());
		}else {
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaCredSn(0.);
			controleNf.getNfeCabecalho().getNfeDetalheList()
					.get(tableNfeItens.getSelectedRow()).setValorCredSn(0.);
		}

		// altero os atributos
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setDescricao(descricao);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setCfopString(cfop);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setNcmString(ncm);
		// Commercial and tax unit price take the same value, as do the commercial and tax
		// quantities below.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorUnitarioComercial(valor);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorUnitarioTributario(valor);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setQuantidadeComercial(qtd);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setQuantidadeTributaria(qtd);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setDesconto(desc);
		// Gross total is quantity times unit price minus the monetary discount, e.g. 3 * 10.0 -
		// 5.0 = 25.0. A null quantity, price or discount throws a NullPointerException on
		// unboxing.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorTotalBruto(qtd * valor - desc);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setxPed(detalhesItemNfe.getxPed());
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setnItemPed(detalhesItemNfe.getnItemPed());
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setTotalFrete(vFrete);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setvOutro(vOutro);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcFcp(bcFcp);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setpFcp(pFcp);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setvFcp(vFcp);

		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setIcms(icms);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcIcms(icmsBaseCalculo);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaIcms(icmsAliquota);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIcms(icmsValor);

		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcIcmsSt(icmsBaseCalculoST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaIcmsSt(icmsAliquotaST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIcmsSt(icmsValorST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setMva(mva);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setIpi(ipi);
		// The IPI base, rate and value are written only when the base is nonzero, so a zero base
		// keeps the item's earlier IPI figures. A null base throws on unboxing. The PIS and COFINS
		// blocks below follow the same rule.
		if (ipiBaseCalculo != 0) {
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcIpi(ipiBaseCalculo);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaIpi(ipiAlicota);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIpi(ipiValor);
		}
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setPis(pis);
		if (pisBaseCalculo != 0) {
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcPis(pisBaseCalculo);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaPis(pisAlicota);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorPis(pisValor);
		}
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setCofins(cofins);
		if (cofinsBaseCalculo != 0) {
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcCofins(cofinsBaseCalculo);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaCofins(cofinsAlicota);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorCofins(cofinsValor);
		}

		// Totals are recomputed before the table reloads, so the reloaded rows and totals reflect
		// the edited item.
		this.atualizarTotais();
		this.carregarTabelaItensFiscais();

	}

	/**
	 * Each combo loader appends to the combo without clearing it first, so calling one twice lists
	 * every option twice.
	 */
	private void carregarComboBoxTipoRegime() {

		List<TipoRegimeTributario> listaTipoRegimeTributario = controleNf.getTipoRegimeTributarioList();

		for (int i = 0; i < listaTipoRegimeTributario.size(); i++) {
			cbNfeTipoRegime.addItem(listaTipoRegimeTributario.get(i));
		}
	}

	private void carregarComboBoxAmbiente() {

		List<TipoAmbienteNfe> listaAmbientesNfe = controleNf.getTipoAmbienteList();

		for (int i = 0; i < listaAmbientesNfe.size(); i++) {
			cbNfeAmbiente.addItem(listaAmbientesNfe.get(i));
		}
	}

	private void carregarComboBoxModeloNfe() {

		List<TipoDanfNfe> listaTipoDanf = controleNf.getTipoDanfList();

		for (int i = 0; i < listaTipoDanf.size(); i++) {
			cbNfeModeloDanf.addItem(listaTipoDanf.get(i));
		}
	}

	private void carregarComboBoxTipoDocumento() {

		List<TipoDocumentoNfe> listaTipoDocumento = controleNf.getTipoDocumentoList();

		for (int i = 0; i < listaTipoDocumento.size(); i++) {
			cbNfeTipoDocumento.addItem(listaTipoDocumento.get(i));
		}
	}

	private void carregarComboBoxTipoFormaPagamentoNfe() {

		List<TipoFormaPagamentoNfe> listaTipoFormaPagamentoNfe = controleNf.getTipoFormaPagamentoList();

		for (int i = 0; i < listaTipoFormaPagamentoNfe.size(); i++) {
			cbNfeFormaPagamento.addItem(listaTipoFormaPagamentoNfe.get(i));
		}
	}

	private void carregarComboBoxTipoOrientacaoDanf() {

		List<TipoImpressaoDanfNfe> listaTipoImpressaoDanf = controleNf.getTipoImpressaoDanfList();

		for (int i = 0; i < listaTipoImpressaoDanf.size(); i++) {
			cbNfeOrientacaoDanf.addItem(listaTipoImpressaoDanf.get(i));
		}
	}

	private void carregarComboBoxFormaEmissao() {

		List<TipoFormaEmissaoNfe> listaFormaEmissao = controleNf.getTipoFormaEmissaoList();

		for (int i = 0; i < listaFormaEmissao.size(); i++) {
			cbNfeFormaEmissao.addItem(listaFormaEmissao.get(i));
		}
	}

	private void carregarComboBoxFinalidadeEmissao() {

		List<TipoFinalidadeNfe> listaFinalidade = controleNf.getTipoFinalidadeList();

		for (int i = 0; i < listaFinalidade.size(); i++) {
			cbNfeFinalidadeEmissao.addItem(listaFinalidade.get(i));
		}
	}

	private void carregarComboBoxNaturezaOperacao() {

		List<TipoNaturezaOperacaoNfe> listaNaturezaOperacao = controleNf.getTipoNaturezaOpearacaoList();

		for (int i = 0; i < listaNaturezaOperacao.size(); i++) {
			cbNfeNaturezaOperacao.addItem(listaNaturezaOperacao.get(i));
		}
	}

	private void carregarComboBoxModalidadeFrete() {

		List<TipoModalidadeFreteNfe> listaModalidadeFrete = controleNf.getTipoModalidadeFreteList();

		for (int i = 0; i < listaModalidadeFrete.size(); i++) {
			cbNfeModalidadeFrete.addItem(listaModalidadeFrete.get(i));
		}
	}

	/**
	 * Options come from the enum's values(), in declaration order, and the first one is
	 * preselected. With an empty enum, setSelectedIndex(0) would throw.
	 */
	private void carregarComboBoxInformacoesAdicionais() {

		OpcaoInformacoesAdicionaisNfe[] infos = OpcaoInformacoesAdicionaisNfe.values();

		for (int i = 0; i < infos.length; i++) {
			cbInfoAdicionais.addItem(infos[i]);
		}
		cbInfoAdicionais.setSelectedIndex(0);

	}

	/**
	 * The table and totals are refreshed only when the controller reports that an item was added.
	 */
	private void addItemNfe() {
		if (controleNf.addItemNfe()) {
			carregarTabelaItensFiscais();
			atualizarTotais();
		}
	}

	/**
	 * The whole removal runs inside the try, so any failure, including a bad selected row, ends in
	 * the generic warning rather than propagating.
	 */
	private void excluirItemNfe() {
		try {
			// A null item at the selected row means nothing is selected. The user is warned and
			// nothing is removed.
			if (tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()) != null) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de excluir o item " + tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()).getProduto().getNome() + "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				// isOpcao() is read after the modal question closes, and the item is removed only
				// on a positive answer.
				if (atencao.isOpcao()) {
					// The item is removed through the controller by the table row index, which
					// again assumes the table and the item list share the same order.
					controleNf.excluirItem(tableNfeItens.getSelectedRow());
					carregarTabelaItensFiscais();
					atualizarTotais();
				}

			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione um item para excluir");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			// The stack trace is appended to the user-facing message.
			atencao.setTpMensagem("não foi possivel excluir este item. Possivelmente ele ja foi utilizado em alguma operação no sistema! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * One CFOP entered in a modal dialog is applied to every selected row. With no rows selected,
	 * nothing changes apart from the table reload.
	 */
	private void informarDadosFiscaisItensSelecionados() {

		ItensNfeEmissao dadosInformados = new ItensNfeEmissao(null);
		dadosInformados.setModal(true);
		dadosInformados.setLocationRelativeTo(null);
		dadosInformados.setVisible(true);

		String cfopInformado = dadosInformados.getCfop();

		int linhas[] = tableNfeItens.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {

			// Items are fetched through the table model here, not through controleNf, so this
			// relies on the model holding the same NfeDetalhe objects as the invoice header.
			// Totals are not recalculated, since only the CFOP changes.
			tableModelItensNfeDetalhes.getNfeDetalhe(linhas[i]).setCfopString(cfopInformado);
		}

		carregarTabelaItensFiscais();

	}

}
