package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConfiguracaoEmpresa;
import br.com.galrivik.controle.ControleSincronismo;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.security.Logado;

import com.toedter.components.JSpinField;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Swing panel for editing the logged-in company's settings. It fills its widgets from the entity
 * held by ControleConfiguracaoEmpresa; with no company logged in, the widgets keep the state they
 * were built with.
 */
public class PanelConfiguracaoEmpresa extends JPanel {

	private static final long serialVersionUID = 1L;

	private ControleConfiguracaoEmpresa controleConfiguracaoEmpresa;
	private JLabel lblRazaoSocial, lblCnpj, lblInscricaoEstadual, lblInscricaoMunicipal;
	private JTextField tfFantasia;
	private JFormattedTextField tfTelefone1, tfTelefone2;
	private JTextField tfEmail, tfEndereco, tfNumero, tfComplemento, tfBairro;
	@SuppressWarnings("rawtypes")
	private JComboBox cbCidade, cbUf, cbPais;
	private JFormattedTextField ftfCep;
	@SuppressWarnings("rawtypes")
	private JComboBox cbFolhaPadrao;
	private JLabel lblImagem;
	private JTextField tfTamanhoPadraoFonte;
	private JCheckBox chckbxExibirClientesBloqueados, chckbxExibirProdutosBloqueados;
	private Cidades cidades;
	private Estados estados;
	private Paises paises;
	private JTextField tfJuros;
	private JTextField tfMulta;
	private JCheckBox chckbxPdvGerarRecibo;
	private JCheckBox chckbxPdvGerarNfce;
	private JCheckBox chckbxPdvOpo;
	private JCheckBox chckbxExigirAberturaDe;
	private JCheckBox chckbxVenderSemEstoque, chckbxSincronizarComBase, chckbxAlertaSonoro, chckbxCaixaAlta;
	private JCheckBox chckbxColorirTabelaDe, chckbxColorirTabelaClientes;
	private ControleSincronismo controleSincronismo;
	private JTextField tfServidorSmtp;
	private JTextField tfPortaSmtp;
	private JTextField tfEmailServidor;
	private JPasswordField psSenha;
	private JCheckBox cbAuth, cbSsl, chckbxEnviarXmlPara, ckbCalcularImpostoVenda;
	private JTextPane tpMensagemPromissoria;
	private JCheckBox chckbxUtilizarEstaMensagem;
	private JCheckBox chckbxUtilizarConfiguraoDa;
	private JSpinField spinDiaEnvioEmail;
	private JCheckBox chckbxEnvXmlAuto, chckbxComissoSobreValor;
	private JSpinner spCasasDecimaisQuantidade;
	private JCheckBox chckbxBaixarComposioNa, chckbxExigirTipoDeVenda, chckbxPromissriaIndividual;
	private JCheckBox chckbxSalvarVendaAo, chckbxDataDeFinalizao, chckbxDetalhesDoProduto, chckbxUtilizaoEmOficinas;
	private JTextField tfNossoNumero;
	private String ultimodiretorio;
	private JTextField tfValorMultaBoleto;
	private JTextPane tpInstrucaoBoleto;
	@SuppressWarnings("rawtypes")
	private JComboBox cbDiasProtestoBoleto;
	private JTextField tfJurosDiariosAtrazo;
	private JCheckBox chckbxAddItemComposicao;
	private JTabbedPane tabbedPane;
	private JTextField tfTempoSincronismoAutomatico;
	private JCheckBox chckbxMargemLucroFixa;
	private JCheckBox chckbxCriarCditoPara;
	private JSpinner spDigitosCodigoBalanca;
	private JCheckBox chckbxIncrementarEm;
	private JCheckBox chckbxExibirAlertaItens;
	private JCheckBox chckbxUtilizaoEntregaFrete;
	private JCheckBox chckbxCustoDosItensUltimaEntrada, chckbxPdvNfce;
	private JCheckBox chckbxExibirValorDevedor;
	private JCheckBox chckbxSomenteConta;
	@SuppressWarnings("rawtypes")
	private JComboBox cbCalculoBalanca;
	private TipoCalculoBalanca[] calculoPadraoBalanca;
	private JCheckBox chckbxIgnorarValorMinimo;
	private JCheckBox chckbxExigirCategoriaDe;

	/**
	 * Create the panel.
	 */
	public PanelConfiguracaoEmpresa() {
		criarJanela();
		// The repositories and controller must exist before carregarCampos runs, because it reads
		// the entity through the controller and resolves city, state and country through these
		// repositories.
		iniciarVariaveis();
		// The combo boxes are filled before carregarCampos runs. On a non-editable JComboBox,
		// setSelectedItem leaves the selection unchanged when the object is not in the list, so
		// filling them later would lose the stored choices.
		carregarComboBoxCidade(); 
		carregarComboBoxEstado(); 
		carregarComboBoxPais(); 
		carregarImpressaoPadrao();
		carregarDiasProtestoBoleto();
		carregarPadraoCalculoImpressora();
		// This disables the fifth tab, so tabbedPane must already hold at least five tabs, or
		// setEnabledAt throws IndexOutOfBoundsException.
		tabbedPane.setEnabledAt(4, false);	
		
		// Without a logged-in company, no entity is set for editing and no field is filled.
		if (Logado.getEmpresa() != null) {
			controleConfiguracaoEmpresa.setEmpresaEdicao(Logado.getEmpresa());
			carregarCampos();
		}
	}
	
	/** 
	 * Instancia novo ControleConfiguracaoEmpresa, Cidades, 
	 * Estados, Paises e o ControleSincronismo
	 */
	private void iniciarVariaveis() {
		controleConfiguracaoEmpresa = new ControleConfiguracaoEmpresa();
		cidades = new Cidades();
		estados = new Estados();
		paises = new Paises();
		controleSincronismo = new ControleSincronismo();
	}

	/**
	 * Carrega o campos do formulario para modificar as informações da empresa
	 */
	private void carregarCampos() {
		lblRazaoSocial.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getRazaoSocial());
		lblCnpj.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getCnpj());
		lblInscricaoEstadual.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getInscricaoEstadual());
		lblInscricaoMunicipal.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getInscricaoMunicipal());
		tfFantasia.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getFantasia());
		tfTelefone1.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getTelefone1());
		tfTelefone2.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getTelefone2());
		tfEmail.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmail());
		tfEndereco.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEndereco());
		tfNumero.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEnderecoNumero());
		tfComplemento.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getComplemento());
		tfBairro.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getBairro());
		ftfCep.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getCep());
		// CIDADE
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getCidade() != null) {
			// The looked-up object is selected only if it equals an item already in the combo box;
			// otherwise the previous selection stays.
			cbCidade.setSelectedItem(cidades.porId(controleConfiguracaoEmpresa.getEmpresaEdicao().getCidade().getId_cidade()));
		}
		// ESTADO
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getEstado() != null) {
			cbUf.setSelectedItem(estados.porId(controleConfiguracaoEmpresa.getEmpresaEdicao().getEstado().getId_estado()));
		}
		// PAIS
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPais() != null) {
			cbPais.setSelectedItem(paises.porId(controleConfiguracaoEmpresa.getEmpresaEdicao().getPais().getId()));
		}
		// INICIO ACONFIG REMETENTE
		spinDiaEnvioEmail.setValue(controleConfiguracaoEmpresa.getEmpresaEdicao().getDiaEnvioContabilidade());
		tfServidorSmtp.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailServidorSmtp());
		tfPortaSmtp.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailPortaSmtp());
		tfEmailServidor.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailUsuario());
		psSenha.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailSenha());
		// Only the auth flag is guarded: any exception while reading it leaves the box unchecked
		// instead of aborting the rest of the load.
		try {
			if (controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailSetAuth()) {
				cbAuth.setSelected(true);
			} else {
				cbAuth.setSelected(false);
			}
		} catch (Exception e) {
			cbAuth.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailEnableSsl()) {
			cbSsl.setSelected(true);
		} else {
			cbSsl.setEnabled(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPadraoImpressao() != null) {
			cbFolhaPadrao.setSelectedItem(controleConfiguracaoEmpresa.getEmpresaEdicao().getPadraoImpressao());
		} else {
			// Index -1 clears the selection, so no paper format looks chosen when none is stored.
			cbFolhaPadrao.setSelectedIndex(-1);
		}
		// The font size has no null check here, so a null value stops the load at this point with
		// a NullPointerException.
		tfTamanhoPadraoFonte.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getTamanhoPadraoFonteTabela().toString());
		// A failure while showing the image is swallowed, so the remaining fields still load and
		// the panel simply shows no picture.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getImagem() != null) {
			try {
				exibirImagem();
			} catch (Exception e) {
			}
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getExibeClientesBloqueados()) {
			chckbxExibirClientesBloqueados.setSelected(true);
		} else {
			chckbxExibirClientesBloqueados.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getExibeProdutosBloqueados()) {
			chckbxExibirProdutosBloqueados.setSelected(true);
		} else {
			chckbxExibirProdutosBloqueados.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getIgnorarValorMonimoProdutos()) {
			chckbxIgnorarValorMinimo.setSelected(true);
		} else {
			chckbxIgnorarValorMinimo.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPdvGerarRecibo()) {
			chckbxPdvGerarRecibo.setSelected(true);
		} else {
			chckbxPdvGerarRecibo.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getDetalhesProdutoInclusoNfe()) {
			chckbxDetalhesDoProduto.setSelected(true);
		} else {
			chckbxDetalhesDoProduto.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPdvGerarNfce()) {
			chckbxPdvGerarNfce.setSelected(true);
		} else {
			chckbxPdvGerarNfce.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPdvOpcionalGerarNfce()) {
			chckbxPdvOpo.setSelected(true);
		} else {
			chckbxPdvOpo.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPdvRapido()) {
			chckbxPdvNfce.setSelected(true);
		} else {
			chckbxPdvNfce.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getEnviarXmlNfeAutomaticoCliente()) {
			chckbxEnviarXmlPara.setSelected(true);
		} else {
			chckbxEnviarXmlPara.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPromissoriaAlternativa()) {
			chckbxUtilizarEstaMensagem.setSelected(true);
		} else {
			chckbxUtilizarEstaMensagem.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getAberturaCaixa()) {
			chckbxExigirAberturaDe.setSelected(true);
		} else {
			chckbxExigirAberturaDe.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getVenderSemEstoque()) {
			chckbxVenderSemEstoque.setSelected(true);
		} else {
			chckbxVenderSemEstoque.setSelected(false);
		}
		// The interval is written only when automatic sync is on. When it is off, the field keeps
		// its built text and is disabled so it cannot be edited.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getSincronizarAutomatico()) {
			chckbxSincronizarComBase.setSelected(true);
			tfTempoSincronismoAutomatico.setEnabled(true);
			tfTempoSincronismoAutomatico.setText(String.valueOf(controleConfiguracaoEmpresa.getEmpresaEdicao().getTempoSincronismo()));
		} else {
			chckbxSincronizarComBase.setSelected(false);
			tfTempoSincronismoAutomatico.setEnabled(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().isBaixaComposicaoVenda()) {
			chckbxBaixarComposioNa.setSelected(true);
		} else {
			chckbxBaixarComposioNa.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().isAddItensComposicao()) {
			chckbxAddItemComposicao.setSelected(true);
		} else {
			chckbxAddItemComposicao.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getAlertaSonoro()) {
			chckbxAlertaSonoro.setSelected(true);
		} else {
			chckbxAlertaSonoro.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getCoresProdutosExposicao()) {
			chckbxColorirTabelaDe.setSelected(true);
		} else {
			chckbxColorirTabelaDe.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getCoresClientes()) {
			chckbxColorirTabelaClientes.setSelected(true);
		} else {
			chckbxColorirTabelaClientes.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getCaixaAlta()) {
			chckbxCaixaAlta.setSelected(true);
		} else {
			chckbxCaixaAlta.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getComissaoValorMinimo()) {
			chckbxComissoSobreValor.setSelected(true);
		} else {
			chckbxComissoSobreValor.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPromissoriaSeparada()) {
			chckbxPromissriaIndividual.setSelected(true);
		} else {
			chckbxPromissriaIndividual.setSelected(false);
		}

		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getUtilizacaoOficinas()) {
			chckbxUtilizaoEmOficinas.setSelected(true);
		} else {
			chckbxUtilizaoEmOficinas.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getUtilizacaoEntregaFrete()) {
			chckbxUtilizaoEntregaFrete.setSelected(true);
		} else {
			chckbxUtilizaoEntregaFrete.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getSomenteUmaContaReceberDiaCliente()) {
			chckbxSomenteConta.setSelected(true);
		} else {
			chckbxSomenteConta.setSelected(false);
		}
		
		// When the shared e-mail configuration is selected, all SMTP fields and both flags are
		// disabled. The else branch re-enables all of them, including cbSsl, which the SSL block
		// above may have disabled.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getConfigEmailVelejar()) {
			chckbxUtilizarConfiguraoDa.setSelected(true);
			controleConfiguracaoEmpresa.getEmpresaEdicao().setConfigEmailVelejar(true);
			tfServidorSmtp.setEnabled(false);
			tfPortaSmtp.setEnabled(false);
			tfEmailServidor.setEnabled(false);
			psSenha.setEnabled(false);
			cbAuth.setEnabled(false);
			cbSsl.setEnabled(false);
		} else {
			chckbxUtilizarConfiguraoDa.setSelected(false);
			controleConfiguracaoEmpresa.getEmpresaEdicao().setConfigEmailVelejar(false);
			tfServidorSmtp.setEnabled(true);
			tfPortaSmtp.setEnabled(true);
			tfEmailServidor.setEnabled(true);
			psSenha.setEnabled(true);
			cbAuth.setEnabled(true);
			cbSsl.setEnabled(true);
		}
		// The day-of-month spinner can be edited only while automatic XML sending to accounting is
		// on.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getEnvAutoXmlContabilidade()) {
			chckbxEnvXmlAuto.setSelected(true);
			spinDiaEnvioEmail.setEnabled(true);
		} else {
			chckbxEnvXmlAuto.setSelected(false);
			spinDiaEnvioEmail.setEnabled(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getCalcularIcmsStVenda()) {
			ckbCalcularImpostoVenda.setSelected(true);
		} else {
			ckbCalcularImpostoVenda.setSelected(false);			
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosAtrazo() != null) {
			// String.format uses the default locale, so interest shows with three decimals and the
			// fine with two. For example, 1.5 appears as "1,500" under a Brazilian locale and as
			// "1.500" under an English one.
			tfJuros.setText(String.format("%.3f", controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosAtrazo()));
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaAtrazo() != null) {
			tfMulta.setText(String.format("%.2f", controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaAtrazo()));
		}
		// A null message leaves the text pane as built rather than writing null into it.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getMensagemPromissoria() != null) {
			tpMensagemPromissoria.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getMensagemPromissoria());
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getExigirTipoVenda()) {
			chckbxExigirTipoDeVenda.setSelected(true);			
		} else {
			chckbxExigirTipoDeVenda.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getExigirCategoriaVenda()) {
			chckbxExigirCategoriaDe.setSelected(true);			
		} else {
			chckbxExigirCategoriaDe.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getSalvarVendaAddProduto()) {
			chckbxSalvarVendaAo.setSelected(true);			
		} else {
			chckbxSalvarVendaAo.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getMargemLucroFixa()) {
			chckbxMargemLucroFixa.setSelected(true);			
		} else {
			chckbxMargemLucroFixa.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getDataFinalizacaoVendaPadrao()) {
			chckbxDataDeFinalizao.setSelected(true);			
		} else {
			chckbxDataDeFinalizao.setSelected(false);
		}
		spCasasDecimaisQuantidade.setValue(controleConfiguracaoEmpresa.getEmpresaEdicao().getCasasDecimaisQuantidade());
		// A missing number becomes 0 both on screen and in the entity being edited, so any later
		// save of this entity stores 0 instead of null.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getNossoNumeroBoleto() != null) {
			tfNossoNumero.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getNossoNumeroBoleto().toString());
		} else {
			tfNossoNumero.setText("0");
			controleConfiguracaoEmpresa.getEmpresaEdicao().setNossoNumeroBoleto(0);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaBoleto() != null) {
			tfValorMultaBoleto.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaBoleto().toString());
		} else {
			// Unlike the daily interest just below, a missing fine explicitly clears the field.
			tfValorMultaBoleto.setText("");
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosDiaBoleto() != null) {
			tfJurosDiariosAtrazo.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosDiaBoleto().toString());
		}
		// The stored value is selected only if it equals one of the items loaded by
		// carregarDiasProtestoBoleto; a null value clears the selection.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getDiasProtestoBoleto() != null) {
			cbDiasProtestoBoleto.setSelectedItem(controleConfiguracaoEmpresa.getEmpresaEdicao().getDiasProtestoBoleto());
		} else {
			cbDiasProtestoBoleto.setSelectedIndex(-1);
		}
		// The stored calculation type is shown only if it equals an item in cbCalculoBalanca; a
		// null value clears the selection.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getTipoCalculoBalanca() != null) {
			cbCalculoBalanca.setSelectedItem(controleConfiguracaoEmpresa.getEmpresaEdicao().getTipoCalculoBalanca());
		} else {
			cbCalculoBalanca.setSelectedIndex(-1);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getTipoCalculoBalanca() != null) {
			cbCalculoBalanca.setSelectedItem(controleConfiguracaoEmpresa.getEmpresaEdicao().getTipoCalculoBalanca());
		} else {
			cbCalculoBalanca.setSelectedIndex(-1);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getCriarCreditoUsuarios()) {
			chckbxCriarCditoPara.setSelected(true);
		} else {
			chckbxCriarCditoPara.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getIncrementarNumeroNfceDuplicidade()) {
			chckbxIncrementarEm.setSelected(true);
		} else {
			chckbxIncrementarEm.setSelected(false);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getExibirAlertaItensPendenciafiscal()) {
			chckbxExibirAlertaItens.setSelected(true);
		} else {
			chckbxExibirAlertaItens.setSelected(false);
		}
		
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getExibirValorRestanteDevedorRecibo()) {
			chckbxExibirValorDevedor.setSelected(true);			
		} else {
			chckbxExibirValorDevedor.setSelected(false);
		}
		tpInstrucaoBoleto.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getInstrucaoBoleto());
		spDigitosCodigoBalanca.setValue(controleConfiguracaoEmpresa.getEmpresaEdicao().getQuantidadeDigitoBalanca());		
	}
}
