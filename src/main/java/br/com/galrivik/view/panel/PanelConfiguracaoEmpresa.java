/*
 * Edits the logged-in company's settings in a Swing panel. criarJanela builds nested tabs of
 * widgets, and carregarCampos copies the entity held by ControleConfiguracaoEmpresa into them.
 * Listeners write each change back into that same entity: checkboxes mostly on action, text fields
 * and some combos on focus loss, and spinners only at save. salvar asks for confirmation, then
 * persists the entity on a worker thread while a wait dialog stays open until that worker is
 * joined. A password-gated tab runs database repair routines, most on worker threads with the same
 * wait pattern, and two of them reread stored NF-e XML to rebuild or patch item details.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.bd.CorrigirClientes;
import br.com.galrivik.bd.CorrigirContasReceber;
import br.com.galrivik.bd.CorrigirProdutos;
import br.com.galrivik.bd.CorrigirUnidades;
import br.com.galrivik.boleto.BoletoDiasProtestoBB;
import br.com.galrivik.controle.ControleConfiguracaoEmpresa;
import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.controle.ControleSincronismo;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.Cests;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.LerArquivoXML;
import br.com.galrivik.util.ObterXmlNfe;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.EsperaSincronizando;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNfeProc;

import com.toedter.components.JSpinField;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class PanelConfiguracaoEmpresa extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the company entity being edited. Every listener in the panel reads getEmpresaEdicao()
	 * and mutates it in place, and salvar persists it. It is assigned in iniciarVariaveis, which
	 * runs after criarJanela, so the listeners reach it only through the field at event time and
	 * never capture it while the widgets are being built.
	 */
	private ControleConfiguracaoEmpresa controleConfiguracaoEmpresa;
	/**
	 * Read-only labels for legal identity data. carregarCampos fills them and no listener writes
	 * them back, so these values cannot be changed from this panel.
	 */
	private JLabel lblRazaoSocial, lblCnpj, lblInscricaoEstadual, lblInscricaoMunicipal;
	private JTextField tfFantasia;
	/**
	 * Phone fields have no fixed mask. Focus gain removes the formatter so raw digits can be
	 * typed, and focus loss picks a mask from the digit count in mudaMascaraTelefone before
	 * storing the text.
	 */
	private JFormattedTextField tfTelefone1, tfTelefone2;
	private JTextField tfEmail, tfEndereco, tfNumero, tfComplemento, tfBairro;
	/**
	 * City, state and country combos hold the entity objects returned by the controller. They are
	 * editable, so the selected item may also be typed text, which the action listeners try to
	 * cast before storing it.
	 */
	@SuppressWarnings("rawtypes")
	private JComboBox cbCidade, cbUf, cbPais;
	private JFormattedTextField ftfCep;
	/**
	 * Holds the PadraoImpressao constants. The choice reaches the entity only when the combo loses
	 * focus, so carregarCampos can select an item without writing anything back.
	 */
	@SuppressWarnings("rawtypes")
	private JComboBox cbFolhaPadrao;
	/**
	 * Shows the company logo. Until exibirImagem decodes stored bytes, it keeps the placeholder
	 * icon set in criarJanela.
	 */
	private JLabel lblImagem;
	private JTextField tfTamanhoPadraoFonte;
	private JCheckBox chckbxExibirClientesBloqueados, chckbxExibirProdutosBloqueados;
	/**
	 * These repositories are used only by carregarCampos, to fetch the saved city, state and
	 * country again by id before selecting them in the combos.
	 */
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
	/**
	 * Used only by the "Sinc Local Web" button, whose worker calls atualizarTodosSincFalse.
	 */
	private ControleSincronismo controleSincronismo;
	private JTextField tfServidorSmtp;
	private JTextField tfPortaSmtp;
	private JTextField tfEmailServidor;
	private JPasswordField psSenha;
	private JCheckBox cbAuth, cbSsl, chckbxEnviarXmlPara, ckbCalcularImpostoVenda;
	private JTextPane tpMensagemPromissoria;
	private JCheckBox chckbxUtilizarEstaMensagem;
	private JCheckBox chckbxUtilizarConfiguraoDa;
	/**
	 * Day of the month for the automatic XML send, limited to 1..28 in criarJanela. It has no
	 * listener, so its value is copied into the entity only inside salvar, and it is enabled only
	 * while chckbxEnvXmlAuto is checked.
	 */
	private JSpinField spinDiaEnvioEmail;
	private JCheckBox chckbxEnvXmlAuto, chckbxComissoSobreValor;
	/**
	 * This spinner and spDigitosCodigoBalanca have no listeners. The entity receives their values
	 * only in the salvar worker.
	 */
	private JSpinner spCasasDecimaisQuantidade;
	private JCheckBox chckbxBaixarComposioNa, chckbxExigirTipoDeVenda, chckbxPromissriaIndividual;
	private JCheckBox chckbxSalvarVendaAo, chckbxDataDeFinalizao, chckbxDetalhesDoProduto, chckbxUtilizaoEmOficinas;
	private JTextField tfNossoNumero;
	/**
	 * Parent folder of the last image chosen in salvaImagem, used to open the next chooser in the
	 * same place. It is null until the first approved choice and lives only as long as this panel
	 * instance.
	 */
	private String ultimodiretorio;
	private JTextField tfValorMultaBoleto;
	private JTextPane tpInstrucaoBoleto;
	/**
	 * Its first entry is null, added by carregarDiasProtestoBoleto, so the list offers a blank
	 * choice for a company with no protest period.
	 */
	@SuppressWarnings("rawtypes")
	private JComboBox cbDiasProtestoBoleto;
	private JTextField tfJurosDiariosAtrazo;
	private JCheckBox chckbxAddItemComposicao;
	/**
	 * Main tabs, by index: 0 Empresa, 1 Padrões, 2 Dados monetários, 3 Sincronismo, 4 Correções.
	 * The constructor disables index 4 and only the password popup enables it, so adding or
	 * reordering tabs shifts these indexes.
	 */
	private JTabbedPane tabbedPane;
	/**
	 * Interval in minutes for automatic sync. It is enabled only while chckbxSincronizarComBase is
	 * checked, and text that fails to parse is stored as 60.
	 */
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
	/**
	 * Like cbDiasProtestoBoleto, it starts with a null entry. Selecting that entry stores null as
	 * the scale calculation type.
	 */
	@SuppressWarnings("rawtypes")
	private JComboBox cbCalculoBalanca;
	/**
	 * Filled by carregarPadraoCalculoImpressora with TipoCalculoBalanca.values(); the combo holds
	 * the same constants in the same order after its null entry.
	 */
	private TipoCalculoBalanca[] calculoPadraoBalanca;
	private JCheckBox chckbxIgnorarValorMinimo;
	private JCheckBox chckbxExigirCategoriaDe;

	/**
	 * Create the panel.
	 */
	public PanelConfiguracaoEmpresa() {
		// Order matters here. criarJanela must create every widget before anything touches them,
		// iniciarVariaveis must create the controller before the combo loaders call it, and the
		// combos must be filled before carregarCampos selects items in them.
		criarJanela();
		iniciarVariaveis();
		// Filling a combo from empty selects its first item, which fires its action listener. That
		// listener then tries to store that item in the entity, inside a try/catch, before
		// carregarCampos selects the saved value.
		carregarComboBoxCidade(); 
		carregarComboBoxEstado(); 
		carregarComboBoxPais(); 
		carregarImpressaoPadrao();
		carregarDiasProtestoBoleto();
		carregarPadraoCalculoImpressora();
		// Index 4 is the Correções tab. It stays disabled until the correct password is typed in
		// the popup on the side title.
		tabbedPane.setEnabledAt(4, false);	
		
		// With no logged-in company, no entity is assigned here and the widgets keep their
		// design-time text, such as "New label".
		if (Logado.getEmpresa() != null) {
			// The session's company object itself is handed to the controller, so the listeners
			// edit it in place from the moment they fire.
			controleConfiguracaoEmpresa.setEmpresaEdicao(Logado.getEmpresa());
			carregarCampos();
		}
	}
	
	/** 
	 * Instancia novo ControleConfiguracaoEmpresa, Cidades, 
	 * Estados, Paises e o ControleSincronismo
	 */
	private void iniciarVariaveis() {
		// Each panel instance gets its own controller and repositories, so two open panels do not
		// share an edited entity through these fields.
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
		// The labels are display only. Nothing copies them back, so the entity keeps its legal
		// name, CNPJ and registrations unchanged.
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
			// Selecting the repository's object fires cbCidade's action listener when the
			// selection changes, and that listener writes the fetched object back into the entity.
			// Without a saved city, the combo keeps whatever item it auto-selected while loading.
			cbCidade.setSelectedItem(cidades.porId(controleConfiguracaoEmpresa.getEmpresaEdicao().getCidade().getId_cidade()));
		}
		// ESTADO
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getEstado() != null) {
			// Same pattern as the city: the state is fetched again by id, and its action listener
			// stores the selected object in the entity.
			cbUf.setSelectedItem(estados.porId(controleConfiguracaoEmpresa.getEmpresaEdicao().getEstado().getId_estado()));
		}
		// PAIS
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPais() != null) {
			// The country is looked up with getId(), unlike getId_cidade and getId_estado above,
			// and is then selected the same way.
			cbPais.setSelectedItem(paises.porId(controleConfiguracaoEmpresa.getEmpresaEdicao().getPais().getId()));
		}
		// INICIO ACONFIG REMETENTE
		spinDiaEnvioEmail.setValue(controleConfiguracaoEmpresa.getEmpresaEdicao().getDiaEnvioContabilidade());
		tfServidorSmtp.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailServidorSmtp());
		tfPortaSmtp.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailPortaSmtp());
		tfEmailServidor.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailUsuario());
		// The stored password is put into the field as plain text. psSenha's focus-lost listener
		// copies the field's text back into the entity.
		psSenha.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getEmailSenha());
		// The try/catch guards the unboxing. If the getter yields no value and unboxing throws,
		// the checkbox ends up cleared instead of interrupting the rest of the loading.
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
		// With no saved print pattern, index -1 leaves the combo empty, because
		// carregarImpressaoPadrao adds no null entry for this combo.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getPadraoImpressao() != null) {
			cbFolhaPadrao.setSelectedItem(controleConfiguracaoEmpresa.getEmpresaEdicao().getPadraoImpressao());
		} else {
			cbFolhaPadrao.setSelectedIndex(-1);
		}
		tfTamanhoPadraoFonte.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getTamanhoPadraoFonteTabela().toString());
		// Decode errors are swallowed here, so a broken logo does not stop the remaining fields
		// from loading. The label then keeps its placeholder icon.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getImagem() != null) {
			try {
				exibirImagem();
			} catch (Exception e) {
			}
		}
		// Each boolean flag below is mirrored into its checkbox. setSelected does not fire
		// ActionListeners, so for these checkboxes the loading does not write anything back into
		// the entity.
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
		// The sync interval text is filled only when automatic sync is on. Otherwise the field is
		// disabled and keeps its current text.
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
		
		// The flag is written back with its own value, and the six SMTP widgets are disabled when
		// it is set. This matches what chckbxUtilizarConfiguraoDa's listener does when it is
		// clicked.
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
		// Unlike the other checkboxes, chckbxEnvXmlAuto has an ItemListener, and that fires on
		// setSelected whenever the state actually changes. Its listener then writes the same flag
		// and toggles the spinner, just as these two lines do.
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
			// String.format uses the default locale, so with a decimal comma 1.25 shows as
			// "1,250". The focus-lost parser turns the comma back into a dot when it reads the
			// field.
			tfJuros.setText(String.format("%.3f", controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosAtrazo()));
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaAtrazo() != null) {
			// Two decimals are shown for the fine, for example 2.0 shows as "2,00" under a comma
			// locale, and the focus-lost parser accepts either separator.
			tfMulta.setText(String.format("%.2f", controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaAtrazo()));
		}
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
		// casasDecimaisQuantidade is copied into the spinner as is. It reaches the entity again
		// only when salvar reads the spinner back.
		spCasasDecimaisQuantidade.setValue(controleConfiguracaoEmpresa.getEmpresaEdicao().getCasasDecimaisQuantidade());
		// With no stored boleto sequence, the field shows "0" and the entity is set to 0, so a
		// later save stores 0 even if this tab is never visited.
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getNossoNumeroBoleto() != null) {
			tfNossoNumero.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getNossoNumeroBoleto().toString());
		} else {
			tfNossoNumero.setText("0");
			controleConfiguracaoEmpresa.getEmpresaEdicao().setNossoNumeroBoleto(0);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaBoleto() != null) {
			// BigDecimal.toString uses a dot, for example "2.5". The focus-lost listener accepts
			// either a dot or a comma when it parses the field.
			tfValorMultaBoleto.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getMultaBoleto().toString());
		} else {
			tfValorMultaBoleto.setText("");
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosDiaBoleto() != null) {
			tfJurosDiariosAtrazo.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getJurosDiaBoleto().toString());
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getDiasProtestoBoleto() != null) {
			// The enum constant is selected directly. Because that combo has no action listener
			// that stores anything, this selection changes nothing in the entity.
			cbDiasProtestoBoleto.setSelectedItem(controleConfiguracaoEmpresa.getEmpresaEdicao().getDiasProtestoBoleto());
		} else {
			cbDiasProtestoBoleto.setSelectedIndex(-1);
		}
		if (controleConfiguracaoEmpresa.getEmpresaEdicao().getTipoCalculoBalanca() != null) {
			// The selection change fires cbCalculoBalanca's action listener, which stores the same
			// constant back in the entity.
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
			// Maps the entity's credit-for-users flag to the checkbox labelled for sales
			// representatives.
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
		// The boleto instruction is set even when null, which leaves the text pane empty.
		tpInstrucaoBoleto.setText(controleConfiguracaoEmpresa.getEmpresaEdicao().getInstrucaoBoleto());
		// The digit count for scale barcodes goes into an unbounded spinner. It is copied back to
		// the entity only in salvar.
		spDigitosCodigoBalanca.setValue(controleConfiguracaoEmpresa.getEmpresaEdicao().getQuantidadeDigitoBalanca());		
	}

    /**
     * Chooses a phone mask from how many characters remain after removing punctuation. For
     * example, "(11)3333-4444" becomes "1133334444", which has 10 characters and gets
     * "(##)####-####". An 11-character value such as a mobile number with area code gets
     * "(##)#####-####".
     */
    private void mudaMascaraTelefone(JFormattedTextField txt) {
	try {
	    // Limpa o Texto já existente no JFormattedTextField
	    txt.setValue(null);
	    // Retira os -, () e o . do texto para não ocorrer problema na máscara
	    String nome = txt.getText().replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "").replace(".", "");
	    // Cria a máscara de Telefone
	    MaskFormatter mask = new MaskFormatter();

	    // Only lengths 8 to 11 get a mask. Any other length leaves the formatter factory as it
	    // was, which is null after focusGained removed it.
	    switch (nome.length()) {
	    case 8:
		mask.setMask("####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    case 9:
		mask.setMask("#####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    case 10:
		mask.setMask("(##)####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    case 11:
		mask.setMask("(##)#####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    }
	    // The stripped digits are set back into the field. The text then stays as typed if no mask
	    // was installed for its length.
	    txt.setText(nome);
	} catch (Exception e) {
	    System.out.println(e);
	}
    }

    private void carregarComboBoxCidade() {
	// Clearing first means calling this again replaces the list instead of appending duplicates.
	cbCidade.removeAllItems();
	List<Cidade> listaCidade = controleConfiguracaoEmpresa.buscarTodasCidades();
	for (int i = 0; i < listaCidade.size(); i++) {
	    cbCidade.addItem(listaCidade.get(i));
	}
	// updateUI reapplies the look and feel delegate after the combo's items have been replaced.
	cbCidade.updateUI();
    }

    private void carregarComboBoxEstado() {
	cbUf.removeAllItems();
	List<Estado> listaUf = controleConfiguracaoEmpresa.buscarTodosEstados();
	// Same loading steps as for cities: the first state added becomes selected and fires cbUf's
	// listener.
	for (int i = 0; i < listaUf.size(); i++) {
	    cbUf.addItem(listaUf.get(i));
	}
	cbUf.updateUI();
    }

    private void carregarComboBoxPais() {
	cbPais.removeAllItems();
	List<Pais> listaPais = controleConfiguracaoEmpresa.buscarTodosPaises();
	// Same loading steps for countries, with cbPais's listener storing the first item.
	for (int i = 0; i < listaPais.size(); i++) {
	    cbPais.addItem(listaPais.get(i));
	}
	cbPais.updateUI();
    }

    private void salvar() {
	// The question dialog is modal, so isOpcao is read only after the user has answered.
	AlertaPergunta atencao = new AlertaPergunta();
	atencao.setTpMensagem("Gostaria de salvar as informações da empresa! Gostaria de continuar?");
	atencao.setModal(true);
	atencao.setLocationRelativeTo(null);
	atencao.setVisible(true);
	if (atencao.isOpcao()) {
	    // The worker copies the three spinner values, which have no listeners, into the entity and
	    // then persists it. Doing the copy here means spinner edits are saved even though nothing
	    // else writes them.
	    final Thread tr = new Thread(new Runnable() {
		public void run() {
		    controleConfiguracaoEmpresa.getEmpresaEdicao()
			    .setCasasDecimaisQuantidade((Integer) spCasasDecimaisQuantidade.getValue());
		    controleConfiguracaoEmpresa.getEmpresaEdicao()
			    .setQuantidadeDigitoBalanca((Integer) spDigitosCodigoBalanca.getValue());
		    controleConfiguracaoEmpresa.getEmpresaEdicao().setDiaEnvioContabilidade(spinDiaEnvioEmail.getValue());
		    controleConfiguracaoEmpresa.salvar();
		}
	    });

	    // A second thread starts the worker, shows the wait dialog and joins the worker. This
	    // keeps the event thread free, so the dialog can paint while the save runs.
	    new Thread(new Runnable() {
		public void run() {
		    tr.start();
		    Aguarde aguarde = new Aguarde();
		    // The user cannot close the wait dialog while the save is running.
		    aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
		    aguarde.setUndecorated(true);
		    aguarde.setLocationRelativeTo(null);
		    aguarde.setVisible(true);
		    try {
			tr.join();
			// The wait dialog is disposed only after join returns. If the join is interrupted,
			// this line is skipped.
			aguarde.dispose();
		    } catch (InterruptedException e) {
		    }
		}
	    }).start();
	}
    }

    private void carregarImpressaoPadrao() {
	// No null entry is added, so this combo has no blank item. An unset pattern is shown through
	// selected index -1 instead.
	final PadraoImpressao[] padraoImpressao = PadraoImpressao.values();
	for (int i = 0; i < padraoImpressao.length; i++) {
	    cbFolhaPadrao.addItem(padraoImpressao[i]);
	}
    }

    private void carregarDiasProtestoBoleto() {
	// The leading null gives a blank choice. Because DefaultComboBoxModel auto-selects only a
	// non-null first element, nothing is selected while the constants are added.
	cbDiasProtestoBoleto.addItem(null);
	final BoletoDiasProtestoBB[] padraoDiasProtestoBoleto = BoletoDiasProtestoBB.values();
	for (int i = 0; i < padraoDiasProtestoBoleto.length; i++) {
	    cbDiasProtestoBoleto.addItem(padraoDiasProtestoBoleto[i]);
	}
    }

    private void carregarPadraoCalculoImpressora() {
	// Same leading null as the protest-days combo, so loading does not auto-select a constant or
	// fire a store in the listener.
	cbCalculoBalanca.addItem(null);
	// The array is kept in the field. The combo receives the same constants after its null entry.
	calculoPadraoBalanca = TipoCalculoBalanca.values();
	for (int i = 0; i < calculoPadraoBalanca.length; i++) {
	    cbCalculoBalanca.addItem(calculoPadraoBalanca[i]);
	}
    }

    /**
     * Lets the user pick an image, scales it to 250x250, encodes it as JPEG and stores the bytes
     * in the entity. Nothing is persisted until salvar runs, and a cancelled chooser changes
     * nothing.
     */
    public void salvaImagem() throws IOException, InterruptedException {
	BufferedImage tmp = null;
	BufferedImage newImage = null;
	JFileChooser fileChooser = new JFileChooser();
	// Reopens the chooser in the folder used last time, which is null on first use.
	if (ultimodiretorio != null) {
	    fileChooser = new JFileChooser(ultimodiretorio);
	}
	fileChooser.setDialogTitle("Importar imagem...");
	// A save dialog is used only to pick an existing file; its title says import, and the file is
	// only read.
	int opcao = fileChooser.showSaveDialog(null);
	if (opcao == JFileChooser.APPROVE_OPTION) {
	    File url = fileChooser.getSelectedFile();
	    ultimodiretorio = url.getParent();
	    try {
		// ImageIO.read returns null for formats it cannot decode.
		tmp = ImageIO.read(url);

		// The size is fixed, and drawImage below stretches the source to fill it. For example, a
		// 1000x500 image becomes 250x250 and its aspect ratio is not kept.
		int w = 250;
		int h = 250;
		// TYPE_INT_RGB has no alpha channel, so any transparency in the source does not survive
		// into the stored image.
		newImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = newImage.createGraphics();
		g2d.setComposite(AlphaComposite.Src);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.drawImage(tmp, 0, 0, w, h, null);
		g2d.dispose();

		ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
		// JPEG is written into memory. The byte array, not a file, is what the entity keeps.
		ImageIO.write(newImage, "jpg", bytesImg);
		bytesImg.flush();
		byte[] byteArray = bytesImg.toByteArray();
		bytesImg.close();
		// The entity is updated only after encoding succeeds. On an IOException the previous image
		// bytes stay.
		controleConfiguracaoEmpresa.getEmpresaEdicao().setImagem(byteArray);
	    } catch (IOException e) {
		JOptionPane.showMessageDialog(null, "Erro ao transformar imagem");
		e.printStackTrace();
	    }
	}
    }

    /**
     * Decodes the entity's image bytes and shows them in lblImagem. The bytes must be non-null:
     * carregarCampos checks this first, and the Buscar imagem handler swallows the exception
     * otherwise.
     */
    public void exibirImagem() {
	byte[] foto = null;
	BufferedImage img = null;
	try {
	    img = ImageIO.read(new ByteArrayInputStream(controleConfiguracaoEmpresa.getEmpresaEdicao().getImagem()));
	    // Bytes that do not form a readable image make ImageIO return null, and the label keeps
	    // its current icon.
	    if (img == null) {
		return;
	    }
	    lblImagem.setIcon(new ImageIcon(img));
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Reads a chosen NF-e XML through LerArquivoXML and prints the CFOP, name and four ICMS-ST
     * fields of items 1 and 2 to the console. LerArquivoXML numbers items from 1, as the IcmsSt
     * correction below also assumes with j+1.
     */
    public void lerArquivo() throws IOException {
        final JFileChooser xml = new JFileChooser();
        xml.setDialogTitle("Selecione o Arquivo XML:");
        final FileNameExtensionFilter filter = new FileNameExtensionFilter("XML", "xml");
        xml.setFileFilter(filter);
        // Permite selecionar apenas arquivos
        xml.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The dialog is parented to this panel, while the "no file" message uses a null parent.
        final int option = xml.showOpenDialog(this);
        if (option == JFileChooser.APPROVE_OPTION) {
            final File file = xml.getSelectedFile();
            final LerArquivoXML lerArquivoXML = new LerArquivoXML(file.getCanonicalPath());
            System.out.println("CFOP: " + lerArquivoXML.getCFOPproduto(1));
            System.out.println("NOME: " + lerArquivoXML.getNomeproduto(1));
            System.out.println("getICMSSN202pMVAST: " + lerArquivoXML.getICMSSN202pMVAST(1));
            System.out.println("getICMSSN202vBCST: " + lerArquivoXML.getICMSSN202vBCST(1));
            System.out.println("getICMSSN202pICMSST: " + lerArquivoXML.getICMSSN202pICMSST(1));
            System.out.println("getICMSSN202vICMSST: " + lerArquivoXML.getICMSSN202vICMSST(1));


            System.out.println("CFOP: " + lerArquivoXML.getCFOPproduto(2));
            System.out.println("NOME: " + lerArquivoXML.getNomeproduto(2));
            System.out.println("getICMSSN202pMVAST: " + lerArquivoXML.getICMSSN202pMVAST(2));
            System.out.println("getICMSSN202vBCST: " + lerArquivoXML.getICMSSN202vBCST(2));
            System.out.println("getICMSSN202pICMSST: " + lerArquivoXML.getICMSSN202pICMSST(2));
            System.out.println("getICMSSN202vICMSST: " + lerArquivoXML.getICMSSN202vICMSST(2));

        } else {
            JOptionPane.showMessageDialog(null, "Nenhum arquivo selecionado!");
        }
    }

    /**
     * mkdirs also creates missing parent folders. Its boolean result is ignored, so a failure to
     * create them is not reported here.
     */
    private void verificaDiretorio(String dir) {
	// cria o diretório caso ele ainda não exista
	File diretorio = new File(dir);
	if (!diretorio.exists()) {
	    diretorio.mkdirs();
	}
    }

    /**
     * Writes the XML text to the given path with FileWriter, which replaces an existing file and
     * uses the platform's default charset. Any failure is shown in an AlertaAtencao with the stack
     * text from Stack.getStack.
     */
    private void criarArquivoXml(String xml, String endereco) {
	File file2 = new File(endereco);
	try {
	    BufferedWriter writer = new BufferedWriter(new FileWriter(file2));
	    writer.write(xml);
	    writer.flush();
	    writer.close();
	    System.out.println("Xml criado com sucesso!!!");
	} catch (Exception e) {
	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);
	}
    }

	/**
	 * Builds the whole widget tree: a dark side strip with a vertical title and a popup, the main
	 * tab pane with nested tab panes, and a save button column. Every listener is attached here,
	 * and each one reaches the entity through controleConfiguracaoEmpresa at event time, so the
	 * field being null during this method is harmless.
	 */
	private void criarJanela() {
		
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		// The side strip holds only the vertical title, whose right-click popup unlocks the
		// Correções tab.
		JPanel panelLateral = new JPanel();
		panelLateral.setBackground(Color.DARK_GRAY);
		
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		
		JPanel panelSalvar = new JPanel();
		panelSalvar.setBackground(Color.WHITE);
		
		// The only save trigger. Clicking it takes focus from the field being edited, which runs
		// that field's focus-lost listener.
		JButton btnSalvar = new JButton("");
		btnSalvar.setToolTipText("Salvar alterações");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		
		GroupLayout glPanelSalvar = new GroupLayout(panelSalvar);
		glPanelSalvar.setHorizontalGroup(
			glPanelSalvar.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelSalvar.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		glPanelSalvar.setVerticalGroup(
			glPanelSalvar.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelSalvar.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnSalvar)
					.addContainerGap(486, Short.MAX_VALUE))
		);
		panelSalvar.setLayout(glPanelSalvar);
		
		GroupLayout glPanel = new GroupLayout(panel);
		// Horizontal order: side strip at 34px, then the tab pane, then the save column. Only the
		// tab pane can grow.
		glPanel.setHorizontalGroup(
			glPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanel.createSequentialGroup()
					.addComponent(panelLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 605, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		glPanel.setVerticalGroup(
			glPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panelLateral, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addGroup(Alignment.TRAILING, glPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanel.createParallelGroup(Alignment.TRAILING)
						.addComponent(tabbedPane, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(panelSalvar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE))
					.addGap(12))
		);
		
		// Tab 0 holds its own tab pane: Dados Gerais, Config. e-mail and Imagem, at nested indexes
		// 0 to 2.
		JPanel panelEmpresa = new JPanel();
		panelEmpresa.setBackground(Color.WHITE);
		tabbedPane.addTab("Empresa", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")), panelEmpresa, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JTabbedPane tabbedPaneEmpresa = new JTabbedPane(JTabbedPane.TOP);
		
		GroupLayout glPanelEmpresa = new GroupLayout(panelEmpresa);
		glPanelEmpresa.setHorizontalGroup(
			glPanelEmpresa.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPaneEmpresa, GroupLayout.DEFAULT_SIZE, 804, Short.MAX_VALUE)
		);
		glPanelEmpresa.setVerticalGroup(
			glPanelEmpresa.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPaneEmpresa, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
		);
		
		JPanel panelDadosGerais = new JPanel();
		tabbedPaneEmpresa.addTab("Dados Gerais", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")), panelDadosGerais, null);
		tabbedPaneEmpresa.setBackgroundAt(0, Color.WHITE);
		panelDadosGerais.setBackground(Color.WHITE);
					
		JLabel lblRazaoSocialTitulo = new JLabel("Razão social:");
		lblRazaoSocialTitulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Design-time text. It is replaced only when carregarCampos runs, meaning a company is
		// logged in.
		lblRazaoSocial = new JLabel("Nome da razao social");
		
		JLabel lblCnpjTitulo = new JLabel("CNPJ:");
		lblCnpjTitulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCnpj = new JLabel("New label");
		
		lblInscricaoEstadual = new JLabel("New label");
		
		JLabel lblInscEstadual = new JLabel("Insc. Estadual:");
		lblInscEstadual.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblInscricaoMunicipal = new JLabel("New label");
		
		JLabel lblInscricaoMunicipalTitulo = new JLabel("Incrição municipal:");
		
		JLabel lblFantasia = new JLabel("Fantasia:");
		
		tfFantasia = new JTextField();
		// Text fields in this tab store their value when they lose focus, not on each keystroke,
		// so the entity lags the screen until focus moves.
		tfFantasia.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setFantasia(tfFantasia.getText());
			}
		});
		tfFantasia.setColumns(10);
		
		JLabel lblTelefone = new JLabel("Telefone 1:");
		
		JLabel lblTelefone2 = new JLabel("Telefone 2:");
		
		tfTelefone1 = new JFormattedTextField();
		tfTelefone1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Removing the formatter lets the user type any digits. Without this, the mask
				// installed on the previous focus loss would constrain the new input.
				tfTelefone1.setFormatterFactory(null);
				tfTelefone1.selectAll();
						
			}
			@Override
			public void focusLost(FocusEvent e) {
				// The mask is chosen first, then getText is stored, so the entity receives
				// whatever text the field holds after mudaMascaraTelefone.
				mudaMascaraTelefone(tfTelefone1);
				
				controleConfiguracaoEmpresa.getEmpresaEdicao().setTelefone1(tfTelefone1.getText());
			}
		});
		tfTelefone1.setColumns(10);
		
		tfTelefone2 = new JFormattedTextField();
		tfTelefone2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfTelefone2.setFormatterFactory(null);
				tfTelefone2.selectAll();
						
			}
			@Override
			public void focusLost(FocusEvent e) {
				mudaMascaraTelefone(tfTelefone2);
				
				controleConfiguracaoEmpresa.getEmpresaEdicao().setTelefone2(tfTelefone2.getText());
			}
		});
		tfTelefone2.setColumns(10);
		
		JLabel lblEmail = new JLabel("e-Mail:");
		
		tfEmail = new JTextField();
		tfEmail.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEmail(tfEmail.getText());
			}
		});
		tfEmail.setColumns(10);
		
		JLabel lblEndereco = new JLabel("Endereço:");
		
		tfEndereco = new JTextField();
		tfEndereco.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEndereco(tfEndereco.getText());
			}
		});
		tfEndereco.setColumns(10);
		
		JLabel lblComplemento = new JLabel("Complemento:");
		
		tfComplemento = new JTextField();
		tfComplemento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setComplemento(tfComplemento.getText());
			}
		});
		tfComplemento.setColumns(10);
		
		JLabel lblCidade = new JLabel("Cidade:");
		
		cbCidade = new JComboBox();
		cbCidade.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbCidade.setBackground(Color.WHITE);
		cbCidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// In an editable combo the selected item can be typed text instead of a
					// Cidade. The cast then throws and the catch leaves the entity's city
					// unchanged.
					controleConfiguracaoEmpresa.getEmpresaEdicao().setCidade((Cidade) cbCidade.getModel().getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		// setEditable is called after the listener is attached and before the autocomplete wrapper
		// is created.
		cbCidade.setEditable(true);
		new AutoCompleteComboBox(cbCidade);
		
		cbUf = new JComboBox();
		cbUf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbUf.setBackground(Color.WHITE);
		cbUf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Same cast-and-swallow rule as the city: typed text that is not an Estado
					// leaves the stored state as it was.
					controleConfiguracaoEmpresa.getEmpresaEdicao().setEstado((Estado) cbUf.getModel().getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbUf.setEditable(true);
		new AutoCompleteComboBox(cbUf);
		
		JLabel lblUf = new JLabel("Uf:");
		
		tfBairro = new JTextField();
		tfBairro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setBairro(tfBairro.getText());
			}
		});
		tfBairro.setColumns(10);
		
		JLabel lblBairro = new JLabel("Bairro:");
		
		tfNumero = new JTextField();
		tfNumero.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEnderecoNumero(tfNumero.getText());
			}
		});
		tfNumero.setColumns(10);
		
		JLabel lblN = new JLabel("Nº:");
		
		ftfCep = new JFormattedTextField();
		// The CEP field gets no formatter here, so whatever text is typed is stored as is.
		ftfCep.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setCep(ftfCep.getText());
			}
		});
		
		JLabel lblCep = new JLabel("CEP:");
		
		JLabel lblPais = new JLabel("Pais:");
		
		cbPais = new JComboBox();
		cbPais.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// A country is stored only when the selection is a Pais object, and failures
					// are swallowed.
					controleConfiguracaoEmpresa.getEmpresaEdicao().setPais((Pais) cbPais.getModel().getSelectedItem());	
				} catch (Exception e1) {
				}				
			}
		});
		cbPais.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbPais.setBackground(Color.WHITE);
		cbPais.setEditable(true);
		new AutoCompleteComboBox(cbPais);
		
		// Rows in Dados Gerais: razão social, CNPJ and registrations, fantasia, phones, e-mail,
		// address and number, complemento and bairro, city and UF, then CEP and country.
		GroupLayout glPanelDadosGerais = new GroupLayout(panelDadosGerais);
		glPanelDadosGerais.setHorizontalGroup(
			glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelDadosGerais.createSequentialGroup()
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelDadosGerais.createSequentialGroup()
							.addContainerGap()
							.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblRazaoSocialTitulo)
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
										.addComponent(lblCnpj, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblCnpjTitulo))
									.addGap(18)
									.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
										.addComponent(lblInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblInscEstadual))
									.addGap(18)
									.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
										.addComponent(lblInscricaoMunicipalTitulo)
										.addComponent(lblInscricaoMunicipal, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)))
								.addComponent(lblFantasia)
								.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(lblTelefone)
									.addGap(97)
									.addComponent(lblTelefone2))
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(tfTelefone1, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(tfTelefone2, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
								.addComponent(lblEmail)
								.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE)
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(lblEndereco)
									.addGap(366)
									.addComponent(lblN))
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 425, GroupLayout.PREFERRED_SIZE)
									.addGap(12)
									.addComponent(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addGroup(glPanelDadosGerais.createSequentialGroup()
							.addContainerGap()
							.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(lblComplemento)
									.addGap(186)
									.addComponent(lblBairro))
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))))
						.addGroup(glPanelDadosGerais.createSequentialGroup()
							.addContainerGap()
							.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(lblCidade)
									.addGap(304)
									.addComponent(lblUf))
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(cbUf, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))))
						.addGroup(glPanelDadosGerais.createSequentialGroup()
							.addContainerGap()
							.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(lblCep)
									.addGap(153)
									.addComponent(lblPais))
								.addGroup(glPanelDadosGerais.createSequentialGroup()
									.addComponent(ftfCep, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(cbPais, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)))))
					.addContainerGap(236, Short.MAX_VALUE))
		);
		glPanelDadosGerais.setVerticalGroup(
			glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelDadosGerais.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblRazaoSocialTitulo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblRazaoSocial)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCnpjTitulo)
						.addComponent(lblInscEstadual)
						.addComponent(lblInscricaoMunicipalTitulo))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCnpj)
						.addComponent(lblInscricaoEstadual)
						.addComponent(lblInscricaoMunicipal))
					.addGap(18)
					.addComponent(lblFantasia)
					.addGap(6)
					.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTelefone)
						.addComponent(lblTelefone2))
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(tfTelefone1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(6)
					.addComponent(lblEmail)
					.addGap(6)
					.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(lblEndereco)
						.addComponent(lblN))
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(lblComplemento)
						.addComponent(lblBairro))
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCidade)
						.addComponent(lblUf))
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCep)
						.addComponent(lblPais))
					.addGap(6)
					.addGroup(glPanelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelDadosGerais.createSequentialGroup()
							.addGap(2)
							.addComponent(ftfCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(cbPais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(344, Short.MAX_VALUE))
		);
		panelDadosGerais.setLayout(glPanelDadosGerais);
			
		// Nested tab 1 holds the SMTP settings and the automatic XML mailing.
		JPanel panelEmailConfig = new JPanel();
		panelEmailConfig.setBackground(Color.WHITE);
		tabbedPaneEmpresa.addTab("Config. e-mail", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/email_24.png")), panelEmailConfig, null);
		tabbedPaneEmpresa.setBackgroundAt(1, Color.WHITE);
		
		JLabel lblServidorSmtp = new JLabel("Servidor SMTP:");
		
		tfServidorSmtp = new JTextField();
		// Only this field starts disabled. carregarCampos sets all six SMTP widgets according to
		// the shared-configuration flag once a company is loaded.
		tfServidorSmtp.setEnabled(false);
		tfServidorSmtp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailServidorSmtp(tfServidorSmtp.getText());
			}
		});
		tfServidorSmtp.setColumns(10);
		
		JLabel lblPortaSmtp = new JLabel("Porta SMTP:");
		
		tfPortaSmtp = new JTextField();
		tfPortaSmtp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// The port is stored as text. Nothing here checks that it is numeric.
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailPortaSmtp(tfPortaSmtp.getText());
			}
		});
		tfPortaSmtp.setColumns(10);
		
		JLabel lblEmailServidor = new JLabel("E-mail:");
		
		tfEmailServidor = new JTextField();
		tfEmailServidor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailUsuario(tfEmailServidor.getText());
			}
		});
		tfEmailServidor.setColumns(10);
		
		JLabel lblSenha = new JLabel("Senha:");
		
		psSenha = new JPasswordField();
		psSenha.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// getText on a JPasswordField returns the password as a String, which is stored in
				// the entity as plain text.
				controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailSenha(psSenha.getText());
			}
		});
		
		cbAuth = new JCheckBox("Auth");
		// Mirrors the Auth checkbox into the entity. The try/catch swallows any failure from the
		// setter.
		cbAuth.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbAuth.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailSetAuth(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailSetAuth(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		cbAuth.setBackground(Color.WHITE);
		
		cbSsl = new JCheckBox("SSL");
		cbSsl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbSsl.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailEnableSsl(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setEmailEnableSsl(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		cbSsl.setBackground(Color.WHITE);
		
		chckbxUtilizarConfiguraoDa = new JCheckBox("Utilizar configuração da NavegarSistemas");
		// When checked, the six SMTP widgets are disabled and the entity flag is set. Unchecking
		// re-enables them. The same enabling rule is repeated in carregarCampos, so the two must
		// be changed together.
		chckbxUtilizarConfiguraoDa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxUtilizarConfiguraoDa.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setConfigEmailVelejar(true);
						
						tfServidorSmtp.setEnabled(false);
						tfPortaSmtp.setEnabled(false);
						tfEmailServidor.setEnabled(false);
						psSenha.setEnabled(false);
						cbAuth.setEnabled(false);
						cbSsl.setEnabled(false);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setConfigEmailVelejar(false);
						
						tfServidorSmtp.setEnabled(true);
						tfPortaSmtp.setEnabled(true);
						tfEmailServidor.setEnabled(true);
						psSenha.setEnabled(true);
						cbAuth.setEnabled(true);
						cbSsl.setEnabled(true);
					}
				} catch (Exception e1) {
				
				}	
			}
		});
		chckbxUtilizarConfiguraoDa.setBackground(Color.WHITE);
		
		chckbxEnvXmlAuto = new JCheckBox("Env. XML auto contabilidade");
		// An ItemListener, unlike the ActionListeners used elsewhere, so it also runs when
		// carregarCampos changes the selection in code. It keeps spinDiaEnvioEmail enabled only
		// while the send is on.
		chckbxEnvXmlAuto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evento) {
				if(chckbxEnvXmlAuto.isSelected()) {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setEnvAutoXmlContabilidade(true);
					spinDiaEnvioEmail.setEnabled(true);
				} else {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setEnvAutoXmlContabilidade(false);
					spinDiaEnvioEmail.setEnabled(false);
				}
			}
		});
		chckbxEnvXmlAuto.setBackground(Color.WHITE);
		
		JLabel lblDiaDeEnvio = new JLabel("Dia de envio:");
		
		spinDiaEnvioEmail = new JSpinField();
		// Values above 28 cannot be chosen, so the day exists in every month.
		spinDiaEnvioEmail.setMaximum(28);
		spinDiaEnvioEmail.setMinimum(1);
		
		GroupLayout glPanelEmailConfig = new GroupLayout(panelEmailConfig);
		glPanelEmailConfig.setHorizontalGroup(
			glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelEmailConfig.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(chckbxUtilizarConfiguraoDa)
							.addGap(18)
							.addComponent(chckbxEnvXmlAuto))
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(lblDiaDeEnvio)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(spinDiaEnvioEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(cbAuth)
							.addGap(18)
							.addComponent(cbSsl))
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
								.addComponent(tfServidorSmtp, GroupLayout.PREFERRED_SIZE, 372, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblServidorSmtp))
							.addGap(18)
							.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPortaSmtp)
								.addComponent(tfPortaSmtp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmailServidor)
								.addComponent(tfEmailServidor, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSenha)
								.addComponent(psSenha, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(342, Short.MAX_VALUE))
		);
		glPanelEmailConfig.setVerticalGroup(
			glPanelEmailConfig.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelEmailConfig.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.BASELINE)
						.addComponent(chckbxUtilizarConfiguraoDa)
						.addComponent(chckbxEnvXmlAuto))
					.addGap(18)
					.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDiaDeEnvio)
						.addComponent(spinDiaEnvioEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.TRAILING)
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(lblPortaSmtp)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfPortaSmtp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(lblServidorSmtp)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfServidorSmtp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.TRAILING)
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(lblEmailServidor)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfEmailServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(glPanelEmailConfig.createSequentialGroup()
							.addComponent(lblSenha)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(psSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPanelEmailConfig.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbAuth)
						.addComponent(cbSsl))
					.addContainerGap(262, Short.MAX_VALUE))
		);
		panelEmailConfig.setLayout(glPanelEmailConfig);
	
		// Nested tab 2 shows the logo and the button that replaces it.
		JPanel panelImagem = new JPanel();
		tabbedPaneEmpresa.addTab("Imagem", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/imagem_24.png")), panelImagem, null);
		tabbedPaneEmpresa.setBackgroundAt(2, Color.WHITE);
		panelImagem.setBackground(Color.WHITE);
		
		lblImagem = new JLabel("");
		lblImagem.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		lblImagem.setHorizontalAlignment(SwingConstants.CENTER);
		
		JButton btnBuscarImagem = new JButton("Buscar imagem");
		// salvaImagem updates the entity's bytes and exibirImagem shows them. If the user cancels
		// and the entity has no image yet, exibirImagem fails and the catch swallows it.
		btnBuscarImagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					salvaImagem();
					exibirImagem();
				} catch (Exception e1) {
				}
			}
		});
		btnBuscarImagem.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/imagem_24.png")));
		
		GroupLayout glPanelImagem = new GroupLayout(panelImagem);
		glPanelImagem.setHorizontalGroup(
			glPanelImagem.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelImagem.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE)
					.addContainerGap())
				.addGroup(Alignment.TRAILING, glPanelImagem.createSequentialGroup()
					.addGap(211)
					.addComponent(btnBuscarImagem, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addGap(209))
		);
		glPanelImagem.setVerticalGroup(
			glPanelImagem.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelImagem.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblImagem, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(btnBuscarImagem, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(88, Short.MAX_VALUE))
		);
		panelImagem.setLayout(glPanelImagem);
		
		panelEmpresa.setLayout(glPanelEmpresa);
	
		// Main tab 1 holds ten nested tabs, indexes 0 to 9: Texto, Fiscal, Alertas, Cores,
		// Bloqueios, Imposto, Outros, Vendas, Boletos and Balança.
		JPanel panelPadroes = new JPanel();
		panelPadroes.setBackground(Color.WHITE);
		tabbedPane.addTab("Padrões", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/padrao_24.png")), panelPadroes, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JTabbedPane tabbedPanePadroes = new JTabbedPane(JTabbedPane.TOP);
		
		GroupLayout glPanelPadroes = new GroupLayout(panelPadroes);
		glPanelPadroes.setHorizontalGroup(
			glPanelPadroes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelPadroes.createSequentialGroup()
					.addContainerGap()
					.addComponent(tabbedPanePadroes, GroupLayout.DEFAULT_SIZE, 959, Short.MAX_VALUE)
					.addContainerGap())
		);
		glPanelPadroes.setVerticalGroup(
			glPanelPadroes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelPadroes.createSequentialGroup()
					.addContainerGap()
					.addComponent(tabbedPanePadroes, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
					.addContainerGap())
		);
				
		JPanel panelTexto = new JPanel();
		panelTexto.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Texto", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/text_24.png")), panelTexto, null);
		tabbedPanePadroes.setBackgroundAt(0, Color.WHITE);
		
		JLabel lblFolhaPadrao = new JLabel("Folha padrão:");
		
		cbFolhaPadrao = new JComboBox();
		cbFolhaPadrao.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Stored on focus loss, so choosing an item and clicking save straight away still stores
		// it only if the combo held focus.
		cbFolhaPadrao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setPadraoImpressao((PadraoImpressao) cbFolhaPadrao.getModel().getSelectedItem());
			}
		});
		cbFolhaPadrao.setBackground(Color.WHITE);
		
		JLabel lblTamanhoPadroDa = new JLabel("Tamanho padrão da fonte:");
		
		tfTamanhoPadraoFonte = new JTextField();
		tfTamanhoPadraoFonte.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// A non-numeric or empty entry makes parseInt throw here. The stored font size
				// then stays unchanged.
				controleConfiguracaoEmpresa.getEmpresaEdicao().setTamanhoPadraoFonteTabela(Integer.parseInt(tfTamanhoPadraoFonte.getText()));
			}
		});
		tfTamanhoPadraoFonte.setColumns(10);
		
		chckbxCaixaAlta = new JCheckBox("Caixa Alta");
		chckbxCaixaAlta.setBackground(Color.WHITE);
		chckbxCaixaAlta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxCaixaAlta.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCaixaAlta(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCaixaAlta(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		
		// The text pane for the promissory note is created later and placed in this scroll pane
		// with setViewportView.
		JScrollPane scrollPane = new JScrollPane();
		
		chckbxUtilizarEstaMensagem = new JCheckBox("Utilizar esta mensagem para as promissórias");
		chckbxUtilizarEstaMensagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxUtilizarEstaMensagem.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPromissoriaAlternativa(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPromissoriaAlternativa(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxUtilizarEstaMensagem.setBackground(Color.WHITE);
		
		chckbxExibirValorDevedor = new JCheckBox("Exibir valor devedor em recibo de pagamento");
		// Mirrors the checkbox into the flag for showing the remaining debt on payment receipts.
		chckbxExibirValorDevedor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxExibirValorDevedor.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibirValorRestanteDevedorRecibo(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibirValorRestanteDevedorRecibo(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxExibirValorDevedor.setBackground(Color.WHITE);
		
		GroupLayout glPanelTexto = new GroupLayout(panelTexto);
		glPanelTexto.setHorizontalGroup(
			glPanelTexto.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTexto.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelTexto.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
						.addComponent(chckbxUtilizarEstaMensagem)
						.addComponent(chckbxCaixaAlta)
						.addComponent(lblFolhaPadrao)
						.addComponent(cbFolhaPadrao, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTamanhoPadroDa)
						.addComponent(tfTamanhoPadraoFonte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxExibirValorDevedor))
					.addContainerGap())
		);
		glPanelTexto.setVerticalGroup(
			glPanelTexto.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTexto.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblFolhaPadrao)
					.addGap(6)
					.addComponent(cbFolhaPadrao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblTamanhoPadroDa)
					.addGap(6)
					.addComponent(tfTamanhoPadraoFonte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxCaixaAlta)
					.addGap(18)
					.addComponent(chckbxUtilizarEstaMensagem)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(chckbxExibirValorDevedor)
					.addContainerGap(273, Short.MAX_VALUE))
		);
		
		// The promissory message is stored on focus loss. chckbxUtilizarEstaMensagem sets a
		// separate flag telling whether it is used.
		tpMensagemPromissoria = new JTextPane();
		tpMensagemPromissoria.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evento) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setMensagemPromissoria(tpMensagemPromissoria.getText());
			}
		});
		scrollPane.setViewportView(tpMensagemPromissoria);
		panelTexto.setLayout(glPanelTexto);
		
		// Nested tab 1 of Padrões groups the NFC-e, receipt and NF-e emission flags.
		JPanel panelFiscal = new JPanel();
		panelFiscal.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Fiscal", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")), panelFiscal, null);
		tabbedPanePadroes.setBackgroundAt(1, Color.WHITE);
		
		chckbxPdvGerarNfce = new JCheckBox("PDV gerar NFC-e");
		// Each checkbox in this tab follows the same rule: on click, its selection is copied into
		// one boolean of the entity, and any failure is swallowed.
		chckbxPdvGerarNfce.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxPdvGerarNfce.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvGerarNfce(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvGerarNfce(false);
					}
				} catch (Exception e2) {
				}
			}
		});
		chckbxPdvGerarNfce.setBackground(Color.WHITE);
		
		chckbxPdvOpo = new JCheckBox("PDV - Opção de gerar NFC-e");
		chckbxPdvOpo.setBackground(Color.WHITE);
		chckbxPdvOpo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxPdvOpo.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvOpcionalGerarNfce(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvOpcionalGerarNfce(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		
		chckbxPdvGerarRecibo = new JCheckBox("PDV gerar recibo");
		chckbxPdvGerarRecibo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxPdvGerarRecibo.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvGerarRecibo(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvGerarRecibo(false);
					}
				} catch (Exception e1) {
				}
				
			}
		});
		chckbxPdvGerarRecibo.setBackground(Color.WHITE);
		
		chckbxEnviarXmlPara = new JCheckBox("Enviar XML para cliente automaticamente");
		chckbxEnviarXmlPara.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxEnviarXmlPara.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setEnviarXmlNfeAutomaticoCliente(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setEnviarXmlNfeAutomaticoCliente(false);
					}
				} catch (Exception e) {
				}
			}
		});
		chckbxEnviarXmlPara.setBackground(Color.WHITE);
		
		chckbxDetalhesDoProduto = new JCheckBox("Detalhes do produto incluso na nfe");
		chckbxDetalhesDoProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxDetalhesDoProduto.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setDetalhesProdutoInclusoNfe(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setDetalhesProdutoInclusoNfe(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxDetalhesDoProduto.setBackground(Color.WHITE);
		
		// Stores the flag read by incrementarNumeroNfceDuplicidade, labelled as adding one to the
		// number on a duplicate NFC-e.
		chckbxIncrementarEm = new JCheckBox("Incrementar +1 em duplicidade de nfc-e");
		chckbxIncrementarEm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxIncrementarEm.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setIncrementarNumeroNfceDuplicidade(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setIncrementarNumeroNfceDuplicidade(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxIncrementarEm.setBackground(Color.WHITE);
		
		chckbxExibirAlertaItens = new JCheckBox("Exibir alerta itens fiscias");
		chckbxExibirAlertaItens.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxExibirAlertaItens.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibirAlertaItensPendenciafiscal(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibirAlertaItensPendenciafiscal(false);					
					}
				} catch (Exception e1) {
				}
				
			}
		});
		chckbxExibirAlertaItens.setToolTipText("Exibe a lista de itens com pendencia fiscal no momento da emissão da nfe");
		chckbxExibirAlertaItens.setBackground(Color.WHITE);
		
		chckbxPdvNfce = new JCheckBox("PDV - NFC-e rapido");
		// The checkbox is named chckbxPdvNfce but sets the entity's pdvRapido flag, which
		// carregarCampos reads back into it.
		chckbxPdvNfce.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxPdvNfce.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvRapido(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPdvRapido(false);					
					}
				} catch (Exception e) {
				}
			}
		});
		chckbxPdvNfce.setBackground(Color.WHITE);
		
		GroupLayout glPanelFiscal = new GroupLayout(panelFiscal);
		glPanelFiscal.setHorizontalGroup(
			glPanelFiscal.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelFiscal.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelFiscal.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelFiscal.createSequentialGroup()
							.addComponent(chckbxPdvGerarNfce)
							.addGap(18)
							.addComponent(chckbxPdvOpo)
							.addGap(18)
							.addComponent(chckbxPdvNfce, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
						.addComponent(chckbxPdvGerarRecibo)
						.addComponent(chckbxEnviarXmlPara, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxDetalhesDoProduto, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxIncrementarEm, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxExibirAlertaItens, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(264, Short.MAX_VALUE))
		);
		glPanelFiscal.setVerticalGroup(
			glPanelFiscal.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelFiscal.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelFiscal.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxPdvGerarNfce)
						.addGroup(glPanelFiscal.createParallelGroup(Alignment.BASELINE)
							.addComponent(chckbxPdvOpo)
							.addComponent(chckbxPdvNfce)))
					.addGap(18)
					.addComponent(chckbxPdvGerarRecibo)
					.addGap(18)
					.addComponent(chckbxEnviarXmlPara)
					.addGap(18)
					.addComponent(chckbxDetalhesDoProduto)
					.addGap(18)
					.addComponent(chckbxIncrementarEm)
					.addGap(18)
					.addComponent(chckbxExibirAlertaItens)
					.addContainerGap(148, Short.MAX_VALUE))
		);
		panelFiscal.setLayout(glPanelFiscal);
		
		// Nested tab 2: sound alert and the minimum-price override.
		JPanel panelAlertas = new JPanel();
		panelAlertas.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Alertas", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")), panelAlertas, null);
		tabbedPanePadroes.setBackgroundAt(2, Color.WHITE);
		
		chckbxAlertaSonoro = new JCheckBox("Alerta sonoro");
		chckbxAlertaSonoro.setBackground(Color.WHITE);
		chckbxAlertaSonoro.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxAlertaSonoro.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setAlertaSonoro(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setAlertaSonoro(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		
		chckbxIgnorarValorMinimo = new JCheckBox("Ignorar valor minimo dos produtos");
		// The setter name is spelled setIgnorarValorMonimoProdutos, and carregarCampos reads the
		// matching getter.
		chckbxIgnorarValorMinimo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxIgnorarValorMinimo.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setIgnorarValorMonimoProdutos(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setIgnorarValorMonimoProdutos(false);
					}
					
				} catch (Exception e1) {
				}
				
			}
		});
		chckbxIgnorarValorMinimo.setBackground(Color.WHITE);
		
		GroupLayout glPanelAlertas = new GroupLayout(panelAlertas);
		glPanelAlertas.setHorizontalGroup(
			glPanelAlertas.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAlertas.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelAlertas.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxAlertaSonoro)
						.addComponent(chckbxIgnorarValorMinimo))
					.addContainerGap(740, Short.MAX_VALUE))
		);
		glPanelAlertas.setVerticalGroup(
			glPanelAlertas.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAlertas.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxAlertaSonoro)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxIgnorarValorMinimo)
					.addContainerGap(325, Short.MAX_VALUE))
		);
		panelAlertas.setLayout(glPanelAlertas);
		
		// Nested tab 3: whether product and client tables are coloured.
		JPanel panelCores = new JPanel();
		panelCores.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Cores", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/cores_24.png")), panelCores, null);
		tabbedPanePadroes.setBackgroundAt(3, Color.WHITE);
		
		chckbxColorirTabelaDe = new JCheckBox("Colorir tabela de produtos");
		chckbxColorirTabelaDe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxColorirTabelaDe.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCoresProdutosExposicao(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCoresProdutosExposicao(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxColorirTabelaDe.setBackground(Color.WHITE);
		
		chckbxColorirTabelaClientes = new JCheckBox("Colorir tabela de clientes");
		chckbxColorirTabelaClientes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxColorirTabelaClientes.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCoresClientes(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCoresClientes(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxColorirTabelaClientes.setBackground(Color.WHITE);
		
		GroupLayout glPanelCores = new GroupLayout(panelCores);
		glPanelCores.setHorizontalGroup(
			glPanelCores.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelCores.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelCores.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxColorirTabelaDe)
						.addComponent(chckbxColorirTabelaClientes, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(400, Short.MAX_VALUE))
		);
		glPanelCores.setVerticalGroup(
			glPanelCores.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelCores.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxColorirTabelaDe)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxColorirTabelaClientes)
					.addContainerGap(354, Short.MAX_VALUE))
		);
		panelCores.setLayout(glPanelCores);
	
		// Nested tab 4: whether blocked clients and products are listed.
		JPanel panelBloqueios = new JPanel();
		panelBloqueios.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Bloqueios", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")), panelBloqueios, null);
		tabbedPanePadroes.setBackgroundAt(4, Color.WHITE);
		
		chckbxExibirClientesBloqueados = new JCheckBox("Exibir clientes bloqueados");
		chckbxExibirClientesBloqueados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxExibirClientesBloqueados.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibeClientesBloqueados(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibeClientesBloqueados(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxExibirClientesBloqueados.setBackground(Color.WHITE);
		
		chckbxExibirProdutosBloqueados = new JCheckBox("Exibir produtos bloqueados");
		chckbxExibirProdutosBloqueados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxExibirProdutosBloqueados.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibeProdutosBloqueados(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExibeProdutosBloqueados(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxExibirProdutosBloqueados.setBackground(Color.WHITE);
		
		GroupLayout glPanelBloqueios = new GroupLayout(panelBloqueios);
		glPanelBloqueios.setHorizontalGroup(
			glPanelBloqueios.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBloqueios.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelBloqueios.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxExibirClientesBloqueados)
						.addComponent(chckbxExibirProdutosBloqueados))
					.addContainerGap(140, Short.MAX_VALUE))
		);
		glPanelBloqueios.setVerticalGroup(
			glPanelBloqueios.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBloqueios.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxExibirClientesBloqueados)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxExibirProdutosBloqueados)
					.addContainerGap(210, Short.MAX_VALUE))
		);
		panelBloqueios.setLayout(glPanelBloqueios);
		
		// Nested tab 5. Its single checkbox drives setCalcularIcmsStVenda, though the label speaks
		// of tax in general.
		JPanel panelImposto = new JPanel();
		panelImposto.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Imposto", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panelImposto, null);
		tabbedPanePadroes.setBackgroundAt(5, Color.WHITE);
	
		ckbCalcularImpostoVenda = new JCheckBox("Calcular imposto na venda");
		ckbCalcularImpostoVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(ckbCalcularImpostoVenda.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCalcularIcmsStVenda(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCalcularIcmsStVenda(false);
					}
				} catch (Exception e) {
				}
			}
		});
		ckbCalcularImpostoVenda.setBackground(Color.WHITE);
		
		GroupLayout glPanelImposto = new GroupLayout(panelImposto);
		glPanelImposto.setHorizontalGroup(
			glPanelImposto.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelImposto.createSequentialGroup()
					.addContainerGap()
					.addComponent(ckbCalcularImpostoVenda)
					.addContainerGap(638, Short.MAX_VALUE))
		);
		glPanelImposto.setVerticalGroup(
			glPanelImposto.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelImposto.createSequentialGroup()
					.addContainerGap()
					.addComponent(ckbCalcularImpostoVenda)
					.addContainerGap(357, Short.MAX_VALUE))
		);
		panelImposto.setLayout(glPanelImposto);
		
		// Nested tab 6 mixes cash, stock, sync, composition, sale-type and decimal settings.
		JPanel panelOutros = new JPanel();
		panelOutros.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Outros", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/configure_24.png")), panelOutros, null);
		tabbedPanePadroes.setBackgroundAt(6, Color.WHITE);
	
		chckbxExigirAberturaDe = new JCheckBox("Exigir abertura de caixa");
		chckbxExigirAberturaDe.setBackground(Color.WHITE);
		chckbxExigirAberturaDe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxExigirAberturaDe.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setAberturaCaixa(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setAberturaCaixa(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		
		chckbxVenderSemEstoque = new JCheckBox("Vender sem estoque");
		chckbxVenderSemEstoque.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxVenderSemEstoque.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setVenderSemEstoque(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setVenderSemEstoque(false);
					}
				} catch (Exception e2) {
				}
				
			}
		});
		chckbxVenderSemEstoque.setBackground(Color.WHITE);
		
		chckbxSincronizarComBase = new JCheckBox("Sincronizar automaticamente com base Web com");
		// Besides the flag, this toggles the interval field, mirroring the enabling done in
		// carregarCampos.
		chckbxSincronizarComBase.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxSincronizarComBase.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setSincronizarAutomatico(true);
						tfTempoSincronismoAutomatico.setEnabled(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setSincronizarAutomatico(false);
						tfTempoSincronismoAutomatico.setEnabled(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxSincronizarComBase.setBackground(Color.WHITE);
		
		// A default JSpinner uses an unbounded number model, so any integer, including negatives,
		// can be entered and saved.
		spCasasDecimaisQuantidade = new JSpinner();
		
		JLabel lblCasasDecimaisPara = new JLabel("Casas decimais para quantidade");
		
		chckbxBaixarComposioNa = new JCheckBox("Baixar composição na venda");
		chckbxBaixarComposioNa.setToolTipText("Baixar estoque de composição na venda");
		chckbxBaixarComposioNa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxBaixarComposioNa.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setBaixaComposicaoVenda(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setBaixaComposicaoVenda(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxBaixarComposioNa.setBackground(Color.WHITE);
		
		chckbxExigirTipoDeVenda = new JCheckBox("Exigir tipo de venda");
		chckbxExigirTipoDeVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxExigirTipoDeVenda.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExigirTipoVenda(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExigirTipoVenda(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxExigirTipoDeVenda.setBackground(Color.WHITE);
		
		chckbxPromissriaIndividual = new JCheckBox("Promissória individual");
		chckbxPromissriaIndividual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxPromissriaIndividual.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPromissoriaSeparada(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setPromissoriaSeparada(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxPromissriaIndividual.setBackground(Color.WHITE);
		
		chckbxUtilizaoEmOficinas = new JCheckBox("Utilização em oficinas");
		chckbxUtilizaoEmOficinas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxUtilizaoEmOficinas.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setUtilizacaoOficinas(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setUtilizacaoOficinas(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxUtilizaoEmOficinas.setBackground(Color.WHITE);
		
		chckbxAddItemComposicao = new JCheckBox("Add item de composição");
		chckbxAddItemComposicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxAddItemComposicao.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setAddItensComposicao(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setAddItensComposicao(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		// The tooltip explains the flag: adding a product that has a composition also imports that
		// composition.
		chckbxAddItemComposicao.setToolTipText("Ao adicionar um produto que ja tenha uma composicao, a composicao do mesmo será importada.");
		chckbxAddItemComposicao.setBackground(Color.WHITE);
		
		tfTempoSincronismoAutomatico = new JTextField();
		tfTempoSincronismoAutomatico.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					// Integer.valueOf rejects empty or non-numeric text, for example "abc", and
					// the catch then stores 60 minutes.
					controleConfiguracaoEmpresa.getEmpresaEdicao().setTempoSincronismo(Integer.valueOf(tfTempoSincronismoAutomatico.getText()));
				} catch (Exception e2) {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setTempoSincronismo(60);
				}
				
			}
		});
		tfTempoSincronismoAutomatico.setColumns(10);
		
		JLabel lblMinutos = new JLabel("minutos.");
		
		chckbxUtilizaoEntregaFrete = new JCheckBox("Utilização de entrega e frete");
		chckbxUtilizaoEntregaFrete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxUtilizaoEntregaFrete.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setUtilizacaoEntregaFrete(true);						
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setUtilizacaoEntregaFrete(false);						
					}
				} catch (Exception e1) {
				}
				
			}
		});
		chckbxUtilizaoEntregaFrete.setBackground(Color.WHITE);
		
		chckbxSomenteConta = new JCheckBox("Somente 1 conta a recer por cliente/dia");
		// Mirrors the one-receivable-per-client-per-day rule into the entity.
		chckbxSomenteConta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxSomenteConta.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setSomenteUmaContaReceberDiaCliente(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setSomenteUmaContaReceberDiaCliente(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxSomenteConta.setBackground(Color.WHITE);
		
		chckbxExigirCategoriaDe = new JCheckBox("Exigir categoria de venda");
		chckbxExigirCategoriaDe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxExigirCategoriaDe.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExigirCategoriaVenda(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setExigirCategoriaVenda(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxExigirCategoriaDe.setBackground(Color.WHITE);
		
		
		GroupLayout glPanelOutros = new GroupLayout(panelOutros);
		glPanelOutros.setHorizontalGroup(
			glPanelOutros.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelOutros.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelOutros.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxUtilizaoEmOficinas)
						.addComponent(chckbxPromissriaIndividual)
						.addGroup(glPanelOutros.createSequentialGroup()
							.addComponent(chckbxExigirTipoDeVenda, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(chckbxExigirCategoriaDe, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE))
						.addComponent(chckbxAddItemComposicao)
						.addComponent(chckbxBaixarComposioNa)
						.addComponent(chckbxExigirAberturaDe)
						.addComponent(chckbxVenderSemEstoque)
						.addGroup(glPanelOutros.createSequentialGroup()
							.addComponent(chckbxSincronizarComBase)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfTempoSincronismoAutomatico, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
							.addGap(4)
							.addComponent(lblMinutos))
						.addComponent(chckbxUtilizaoEntregaFrete)
						.addComponent(chckbxSomenteConta)
						.addGroup(glPanelOutros.createSequentialGroup()
							.addComponent(spCasasDecimaisQuantidade, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblCasasDecimaisPara)))
					.addContainerGap(223, Short.MAX_VALUE))
		);
		glPanelOutros.setVerticalGroup(
			glPanelOutros.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelOutros.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxExigirAberturaDe)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxVenderSemEstoque)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPanelOutros.createParallelGroup(Alignment.BASELINE)
						.addComponent(chckbxSincronizarComBase)
						.addComponent(tfTempoSincronismoAutomatico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblMinutos))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxBaixarComposioNa)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxAddItemComposicao)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPanelOutros.createParallelGroup(Alignment.BASELINE)
						.addComponent(chckbxExigirTipoDeVenda)
						.addComponent(chckbxExigirCategoriaDe))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxPromissriaIndividual)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxUtilizaoEmOficinas)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxUtilizaoEntregaFrete)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxSomenteConta)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPanelOutros.createParallelGroup(Alignment.BASELINE)
						.addComponent(spCasasDecimaisQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCasasDecimaisPara))
					.addContainerGap(50, Short.MAX_VALUE))
		);
						
		panelOutros.setLayout(glPanelOutros);
	
		// Nested tab 7: saving the sale when a product is added, and the default finalization
		// date.
		JPanel panelVendas = new JPanel();
		panelVendas.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Vendas", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/vendas_24.png")), panelVendas, null);
		tabbedPanePadroes.setBackgroundAt(7, Color.WHITE);
		
		chckbxSalvarVendaAo = new JCheckBox("Salvar venda ao add produto");
		chckbxSalvarVendaAo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxSalvarVendaAo.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setSalvarVendaAddProduto(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setSalvarVendaAddProduto(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxSalvarVendaAo.setBackground(Color.WHITE);
		
		chckbxDataDeFinalizao = new JCheckBox("Data de finalização padrão");
		chckbxDataDeFinalizao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxDataDeFinalizao.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setDataFinalizacaoVendaPadrao(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setDataFinalizacaoVendaPadrao(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxDataDeFinalizao.setBackground(Color.WHITE);
		
		GroupLayout glPanelVendas = new GroupLayout(panelVendas);
		glPanelVendas.setHorizontalGroup(
			glPanelVendas.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelVendas.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelVendas.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxSalvarVendaAo)
						.addComponent(chckbxDataDeFinalizao))
					.addContainerGap(554, Short.MAX_VALUE))
		);
		glPanelVendas.setVerticalGroup(
			glPanelVendas.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelVendas.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxSalvarVendaAo)
					.addGap(18)
					.addComponent(chckbxDataDeFinalizao)
					.addContainerGap(541, Short.MAX_VALUE))
		);
				
		panelVendas.setLayout(glPanelVendas);
		
		// Nested tab 8: boleto sequence, fine, daily interest, protest days and instruction text.
		JPanel panelBoletos = new JPanel();
		panelBoletos.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Boletos", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")), panelBoletos, null);
		tabbedPanePadroes.setBackgroundAt(8, Color.WHITE);
	
		JLabel lblNossoNumero = new JLabel("Nosso numero:");
		
		tfNossoNumero = new JTextField();
		tfNossoNumero.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// parseInt throws on empty or non-numeric text, and the stored sequence then stays
				// at its previous value.
				controleConfiguracaoEmpresa.getEmpresaEdicao().setNossoNumeroBoleto(Integer.parseInt(tfNossoNumero.getText()));
			}
		});
		tfNossoNumero.setColumns(10);
		
		JLabel lblMultaBoleto = new JLabel("Multa (%):");
		
		tfValorMultaBoleto = new JTextField();
		tfValorMultaBoleto.setToolTipText("");
		tfValorMultaBoleto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// A comma is accepted as the decimal separator: "2,5" becomes 2.5 and is stored as
				// a BigDecimal, while "0" or a negative value stores null. Empty text makes
				// parseDouble throw, which leaves the entity unchanged.
				if(Double.parseDouble(tfValorMultaBoleto.getText().replace(",", ".")) > 0) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setMultaBoleto(BigDecimal.valueOf(Double.parseDouble(tfValorMultaBoleto.getText().replace(",",".")))); 
				} else {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setMultaBoleto(null);
				}
			}
		});
		tfValorMultaBoleto.setColumns(10);
		
		JLabel lblInstrucaoBoleto = new JLabel("Instrução boleto:");
		
		JScrollPane scrollPaneInstrucao = new JScrollPane();
		
		JLabel lblDiasParaProtesto = new JLabel("Dias para protesto:");
		
		cbDiasProtestoBoleto = new JComboBox();
		cbDiasProtestoBoleto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		// The protest period is stored on focus loss. A failed cast is reported in a message
		// dialog instead of being swallowed.
		cbDiasProtestoBoleto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setDiasProtestoBoleto((BoletoDiasProtestoBB) cbDiasProtestoBoleto.getModel().getSelectedItem());
				} catch (Exception e2) {
					JOptionPane.showMessageDialog(null, "ERRO: " + e2);
				}
			}
		});
		cbDiasProtestoBoleto.setBackground(Color.WHITE);
		
		tfJurosDiariosAtrazo = new JTextField();
		tfJurosDiariosAtrazo.setToolTipText("");
		tfJurosDiariosAtrazo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Same rule as the fine: a comma or dot decimal, stored as a BigDecimal when above
				// zero and as null otherwise.
				if(Double.parseDouble(tfJurosDiariosAtrazo.getText().replace(",", ".")) > 0) {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setJurosDiaBoleto(BigDecimal.valueOf(Double.parseDouble(tfJurosDiariosAtrazo.getText().replace(",",".")))); 
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setJurosDiaBoleto(null);
					}
			}
		});
		tfJurosDiariosAtrazo.setColumns(10);
		
		JLabel lblDiasMora = new JLabel("Dias mora (%):");
		
		GroupLayout glPanelBoletos = new GroupLayout(panelBoletos);
		glPanelBoletos.setHorizontalGroup(
			glPanelBoletos.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBoletos.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelBoletos.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPaneInstrucao, GroupLayout.DEFAULT_SIZE, 658, Short.MAX_VALUE)
						.addComponent(lblNossoNumero)
						.addComponent(tfNossoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValorMultaBoleto, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblMultaBoleto)
						.addComponent(tfJurosDiariosAtrazo, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDiasMora)
						.addComponent(lblDiasParaProtesto)
						.addComponent(cbDiasProtestoBoleto, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblInstrucaoBoleto))
					.addContainerGap())
		);
		glPanelBoletos.setVerticalGroup(
			glPanelBoletos.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBoletos.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNossoNumero)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfNossoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblMultaBoleto)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfValorMultaBoleto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblDiasMora)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfJurosDiariosAtrazo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblDiasParaProtesto)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbDiasProtestoBoleto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblInstrucaoBoleto)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPaneInstrucao, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
					.addContainerGap())
		);
				
		// The instruction text is stored on focus loss, including an empty string.
		tpInstrucaoBoleto = new JTextPane();
		tpInstrucaoBoleto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoEmpresa.getEmpresaEdicao().setInstrucaoBoleto(tpInstrucaoBoleto.getText());
			}
		});
		scrollPaneInstrucao.setViewportView(tpInstrucaoBoleto);
		panelBoletos.setLayout(glPanelBoletos);
		
		// Nested tab 9: digit count and calculation type for scale barcodes.
		JPanel panelBalanca = new JPanel();
		panelBalanca.setBackground(Color.WHITE);
		tabbedPanePadroes.addTab("Balança", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/balanca_24.png")), panelBalanca, null);
		tabbedPanePadroes.setBackgroundAt(9, Color.WHITE);
	
		spDigitosCodigoBalanca = new JSpinner();
		
		JLabel lblQuantidadeDigitosPara = new JLabel("Quantidade de digitos para código");
		
		JLabel lblCalculoDaBalana = new JLabel("Calculo da balança:");
		
		cbCalculoBalanca = new JComboBox();
		// The action listener stores the selected constant or null. It also runs when
		// carregarCampos selects an item, and reports a failed cast in a dialog.
		cbCalculoBalanca.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleConfiguracaoEmpresa.getEmpresaEdicao().setTipoCalculoBalanca((TipoCalculoBalanca) cbCalculoBalanca.getModel().getSelectedItem());
				} catch (Exception e2) {
					JOptionPane.showMessageDialog(null, "ERRO: " + e2);
				}
			}
		});
		cbCalculoBalanca.setBackground(Color.WHITE);
		
		GroupLayout glPanelBalanca = new GroupLayout(panelBalanca);
		glPanelBalanca.setHorizontalGroup(
			glPanelBalanca.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBalanca.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelBalanca.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelBalanca.createSequentialGroup()
							.addComponent(spDigitosCodigoBalanca, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblQuantidadeDigitosPara))
						.addComponent(lblCalculoDaBalana, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbCalculoBalanca, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(482, Short.MAX_VALUE))
		);
		glPanelBalanca.setVerticalGroup(
			glPanelBalanca.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBalanca.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelBalanca.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelBalanca.createSequentialGroup()
							.addGap(2)
							.addComponent(lblQuantidadeDigitosPara))
						.addComponent(spDigitosCodigoBalanca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblCalculoDaBalana)
					.addGap(6)
					.addComponent(cbCalculoBalanca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(524, Short.MAX_VALUE))
		);
		panelBalanca.setLayout(glPanelBalanca);
				
		panelPadroes.setLayout(glPanelPadroes);
	
		// Main tab 2: late interest and fine rates, commission, margin, credit and cost-basis
		// flags.
		JPanel panelMonetarios = new JPanel();
		panelMonetarios.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados monetários", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/financeiro_24.png")), panelMonetarios, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
	
		JLabel lblJuros = new JLabel("Juros:");
		
		tfJuros = new JTextField();
		tfJuros.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Parses with a comma swapped for a dot, so "1,25" stores 1.25. Empty text throws
				// and keeps the previous rate.
				controleConfiguracaoEmpresa.getEmpresaEdicao().setJurosAtrazo(Double.parseDouble(tfJuros.getText().replace(",",".")));
			}
		});
		tfJuros.setColumns(10);
		
		JLabel lblMulta = new JLabel("Multa:");
		
		tfMulta = new JTextField();
		tfMulta.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Same parsing as the interest field: "2,00" becomes 2.0.
				controleConfiguracaoEmpresa.getEmpresaEdicao().setMultaAtrazo(Double.parseDouble(tfMulta.getText().replace(",",".")));
			}
		});
		tfMulta.setColumns(10);
		
		chckbxComissoSobreValor = new JCheckBox("Comissão sobre valor minimo");
		chckbxComissoSobreValor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxComissoSobreValor.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setComissaoValorMinimo(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setComissaoValorMinimo(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxComissoSobreValor.setBackground(Color.WHITE);
		
		chckbxMargemLucroFixa = new JCheckBox("Margem lucro fixa");
		chckbxMargemLucroFixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					if(chckbxMargemLucroFixa.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setMargemLucroFixa(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setMargemLucroFixa(false);
					}				
				} catch (Exception e) {
				}
			}
		});
		chckbxMargemLucroFixa.setBackground(Color.WHITE);
		
		chckbxCriarCditoPara = new JCheckBox("Criar crédito para representantes");
		chckbxCriarCditoPara.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxCriarCditoPara.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCriarCreditoUsuarios(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCriarCreditoUsuarios(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxCriarCditoPara.setBackground(Color.WHITE);
		
		chckbxCustoDosItensUltimaEntrada = new JCheckBox("Custo dos itens baseado na ultima entrada");
		// Stores the cost-basis flag. carregarCampos does not set this checkbox, so after loading
		// it starts unchecked whatever the entity holds.
		chckbxCustoDosItensUltimaEntrada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(chckbxCustoDosItensUltimaEntrada.isSelected()) {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCustoBaseadoUltimaEntrada(true);
					} else {
						controleConfiguracaoEmpresa.getEmpresaEdicao().setCustoBaseadoUltimaEntrada(false);
					}
				} catch (Exception e1) {
				}
			}
		});
		chckbxCustoDosItensUltimaEntrada.setBackground(Color.WHITE);
		
		GroupLayout glPanelMonetarios = new GroupLayout(panelMonetarios);
		glPanelMonetarios.setHorizontalGroup(
			glPanelMonetarios.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelMonetarios.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelMonetarios.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxCustoDosItensUltimaEntrada)
						.addComponent(chckbxMargemLucroFixa, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxComissoSobreValor)
						.addComponent(lblJuros)
						.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblMulta)
						.addComponent(tfMulta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxCriarCditoPara))
					.addContainerGap(580, Short.MAX_VALUE))
		);
		glPanelMonetarios.setVerticalGroup(
			glPanelMonetarios.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelMonetarios.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblJuros)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblMulta)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfMulta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(chckbxComissoSobreValor)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxMargemLucroFixa)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxCriarCditoPara)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxCustoDosItensUltimaEntrada)
					.addContainerGap(262, Short.MAX_VALUE))
		);
		panelMonetarios.setLayout(glPanelMonetarios);
		
		// Main tab 3: two buttons that run sync jobs behind an EsperaSincronizando dialog.
		JPanel panelSincronismo = new JPanel();
		panelSincronismo.setBackground(Color.WHITE);
		tabbedPane.addTab("Sincronismo", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_24.png")), panelSincronismo, null);
	
		JLabel lblSincronizando = new JLabel("");
		lblSincronizando.setHorizontalAlignment(SwingConstants.CENTER);
		lblSincronizando.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/gif/sincronizando_conf.gif")));
		
		JButton btnSincronizar = new JButton("Exp. Server Web");
		btnSincronizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
	
					}
				});
								
				new Thread(new Runnable() {
					public void run() {
						
						tr.start();
						
					    // This wait dialog is kept always on top and cannot be closed by the user.
					    // It is disposed after the worker joins.
					    EsperaSincronizando aguarde = new EsperaSincronizando();
					    aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setAlwaysOnTop(true);
						aguarde.setVisible(true);
						
						try {
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException e1) {
						}								
					}
				}).start();
			}
		});
		btnSincronizar.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		
		JButton btnSincFalse = new JButton("Sinc Local Web");
		btnSincFalse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				Thread tr = new Thread(new Runnable() {
					public void run() {
						
						// The button is disabled only for the duration of atualizarTodosSincFalse,
						// which prevents a second run from being started meanwhile. A failed sync
						// ends this worker before the success dialog.
						btnSincFalse.setEnabled(false);			
						try {
							controleSincronismo.atualizarTodosSincFalse();
						} finally {
							btnSincFalse.setEnabled(true);		
						}
						
						// The confirmation is modal and shown from the worker, so the worker, and
						// with it the join below, lasts until the user closes it.
						AlertaConfirmacao atencao = new AlertaConfirmacao();
						atencao.setTpMensagem("Sincronizado com sucesso!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				});
								
				new Thread(new Runnable() {
					public void run() {
						// Starting the worker before showing the wait dialog means the dialog
						// stays up for the whole job, including the time the success alert is
						// open.
						tr.start();
						
						EsperaSincronizando aguarde = new EsperaSincronizando();
						aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
						aguarde.setUndecorated(true);
						aguarde.setLocationRelativeTo(null);
						aguarde.setVisible(true);
												
						try {
							tr.join();
							aguarde.dispose();
						} catch (InterruptedException e1) {
						}							
					}		
				}).start();	
			}
		});
		btnSincFalse.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));	
		
		GroupLayout glPanelSincronismo = new GroupLayout(panelSincronismo);
		glPanelSincronismo.setHorizontalGroup(
			glPanelSincronismo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelSincronismo.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelSincronismo.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnSincFalse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnSincronizar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblSincronizando, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
					.addContainerGap())
		);
		glPanelSincronismo.setVerticalGroup(
			glPanelSincronismo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelSincronismo.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelSincronismo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSincronizando)
						.addGroup(glPanelSincronismo.createSequentialGroup()
							.addComponent(btnSincronizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnSincFalse)))
					.addContainerGap(152, Short.MAX_VALUE))
		);

		panelSincronismo.setLayout(glPanelSincronismo);
		// Background for tab 3 is set only here, after its panel is complete, while the other tabs
		// set it right after addTab.
		tabbedPane.setBackgroundAt(3, Color.WHITE);
		
		// Main tab 4 holds the repair buttons. It is disabled by the constructor until the
		// password popup enables it.
		JPanel panelCorrecoes = new JPanel();
		panelCorrecoes.setBackground(Color.WHITE);
		tabbedPane.addTab("Correções", new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")), panelCorrecoes, null);
		tabbedPane.setBackgroundAt(4, Color.WHITE);
	
		JButton btnCorrigirNcm = new JButton("Corrigir NCM");
		btnCorrigirNcm.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		// Handlers without a worker thread, like this one, run their routine on the event thread,
		// so the window does not respond until the routine returns.
		btnCorrigirNcm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CorrigirProdutos corrigirNcmProdutos = new CorrigirProdutos();
				corrigirNcmProdutos.corrigirNcm();	
			}
		});
		
		JButton btnCorrigirContasReceber = new JButton("Corrigir contas receber zeradas");
		btnCorrigirContasReceber.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirContasReceber.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CorrigirContasReceber contasReceberZeradas = new CorrigirContasReceber();
				contasReceberZeradas.corrigirZeradas();
			}
		});
		
		JButton btnCorrigirClienteGeralNull = new JButton("Corrigir Cliente geral null");
		btnCorrigirClienteGeralNull.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirClienteGeralNull.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
			}
		});
		
		JButton btnCorrigirMigracaoDe = new JButton("Corrigir migracao de cidades");
		btnCorrigirMigracaoDe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				CorrigirClientes corrigirClientes = new CorrigirClientes();
				// Both routines run in this order on one CorrigirClientes instance, the
				// null-general-client repair before the city migration repair.
				corrigirClientes.clientesGeralNull();
				corrigirClientes.corrigirCidadeMigracao();			
			}
		});
		btnCorrigirMigracaoDe.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnCorrigirEspacos = new JButton("Corrigir espaços na descrição dos produtos");
		btnCorrigirEspacos.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirEspacos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				corrigirProdutos.corrigirEspacos();
			}
		});
		
		JButton btnCorrigirLotesNegativos = new JButton("Corrigir lotes de produtos negativos");
		btnCorrigirLotesNegativos.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirLotesNegativos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				corrigirProdutos.corrigirLotesZerados();			
			}
		});
		
		JButton btnCorrigirCustosPara = new JButton("Corrigir custos para lotes");
		btnCorrigirCustosPara.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirCustosPara.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				
			}
		});
		
		JButton btnCorrigirProblemaCom = new JButton("Corrigir problema com padroes de tabelas");
		btnCorrigirProblemaCom.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirProblemaCom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				corrigirProdutos.corrigirPadroesTabela();			
			}
		});
		
		JButton btnApagarProdutosBloqueados = new JButton("Apagar produtos bloqueados, sem estoque e espositor");
		btnApagarProdutosBloqueados.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnApagarProdutosBloqueados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// The "Terminei!" message appears only after the deletion returns, since the call
				// runs on the event thread.
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				corrigirProdutos.excluirBloquadosSemEstoqueSemEspositor();
				JOptionPane.showMessageDialog(null, "Terminei!");
			}
		});
		
		JButton btnZerarTodosEstoquesAlternativos = new JButton("Transformar todo estoque desejavel e minimo para lotes");
		btnZerarTodosEstoquesAlternativos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Long routines use two threads: a worker for the job and a helper that starts it,
				// shows an undecorated Aguarde that cannot be closed, joins the worker and
				// disposes the dialog.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
						corrigirProdutos.transformarEstoqueDesejavelMinimoParaLotes();					
					}
				});
								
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
						} catch (InterruptedException e1) {
						}							
					}
				}).start();
			}
		});
		btnZerarTodosEstoquesAlternativos.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
						
		JButton btnExcluirProdutosEstoqueZerado = new JButton("Excluir todos os produtos com estoque zerados");
		btnExcluirProdutosEstoqueZerado.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnExcluirProdutosEstoqueZerado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				corrigirProdutos.excluirTodosProdutosSemEstoque();
			}
		});
		
		JButton btnAuditarContasReceber1 = new JButton("Auditar contas a receber 2");
		btnAuditarContasReceber1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirContasReceber contasReceberZeradas = new CorrigirContasReceber();
						// The button labelled "Auditar contas a receber 2" calls
						// corrigirRecebidas2. The label numbers of the audit buttons do not follow
						// their variable names.
						contasReceberZeradas.corrigirRecebidas2();					
					}
				});
					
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
						} catch (InterruptedException e1) {
						}									
					}
				}).start();		
			}
		});
		btnAuditarContasReceber1.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnLeituraDeAgua = new JButton("Custo dos lotes p/ 80% do produto");
		btnLeituraDeAgua.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				// Runs corrigirLotesComCustoZerados on the event thread. The button label
				// describes it as setting lot cost from 80% of the product.
				corrigirProdutos.corrigirLotesComCustoZerados();			
			}
		});
		btnLeituraDeAgua.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnRastrearNotasFiscasi = new JButton("Rastrear notas fiscasi sem detalhe / itens");
		btnRastrearNotasFiscasi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						
						// Rebuilds the stored item details of authorized NF-e from their XML when
						// the stored item count differs from the XML. For each note, it reads the
						// XML, unmarshals it, and recreates every detail if needed.
						Produtos produtos = new Produtos();
						NfesCabecalhos nfesCabecalhos = new NfesCabecalhos();
						ObterXmlNfe obterXmlNfe = new ObterXmlNfe();
						ControleConsultaNfeSaida controleConsultaNfe = new ControleConsultaNfeSaida();
						controleConsultaNfe.setNfeCabecalhoFilter(new NfeCabecalhoFilter());
						// Only authorized notes are loaded: cancelled and corrected ones are
						// excluded.
						controleConsultaNfe.getNfeCabecalhoFilter().setExibirAutorizadas(true);
						controleConsultaNfe.getNfeCabecalhoFilter().setExibirCanceladas(false);
						controleConsultaNfe.getNfeCabecalhoFilter().setExibirCorrigidas(false);
						// localizar fills getNfeCabecalhoList(). The loop then walks that list by
						// index.
						controleConsultaNfe.localizar();
						
						for(int i = 0; i < controleConsultaNfe.getNfeCabecalhoList().size(); i++) {				
							try {
								
								SAXBuilder builder = new SAXBuilder();
								// Entidades externas desativadas na leitura do XML
								builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
								builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
								// The XML file returned by ObterXmlNfe is parsed with JDOM and
								// then written back to a string with XMLOutputter, so JAXB reads
								// text that has already gone through the restricted parser.
								Document document = builder.build(obterXmlNfe.obterXmlNfe(controleConsultaNfe.getNfeCabecalhoList().get(i)));
								
								String xml = new XMLOutputter().outputString(document);
								
								// JAXB expects the nfeProc root. A note whose XML doesn't match
								// fails here, or yields null and is skipped.
								TNfeProc wNfe = getNFeTNfeProc(xml);
								
								if(wNfe != null) {
									// Each Det element is one item. Its size is compared with the
									// stored detail list to decide whether to rebuild.
									List<TNFe.InfNFe.Det> listDet = wNfe.getNFe().getInfNFe().getDet();
									List<NfeDetalhe> nfeDetalheRemover = new ArrayList<>();
									
									// Recria os detalhes quando a quantidade gravada difere da do XML
									if(controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().size() != listDet.size()) {
										// The stored details are dropped and rebuilt from scratch.
										// For example, a note with 2 stored details and 3 items in
										// its XML ends with 3 new details.
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().clear();
										
										for(int indiceDet = 0; indiceDet < listDet.size(); indiceDet++) {
											NfeDetalhe nfeDetalhe = new NfeDetalhe();
																			
											nfeDetalhe.setCfopString(listDet.get(indiceDet).getProd().getCFOP());
											nfeDetalhe.setCodigo(listDet.get(indiceDet).getProd().getCProd());
											nfeDetalhe.setCodigoEan(listDet.get(indiceDet).getProd().getCEAN());
																				
											if(listDet.get(indiceDet).getProd().getVDesc() != null) {
												// Optional money fields such as discount, freight
												// and insurance default to 0.00 when absent from the
												// XML. Present values are parsed with
												// Double.parseDouble.
												nfeDetalhe.setDesconto(Double.parseDouble(listDet.get(indiceDet).getProd().getVDesc()));
											} else {
												nfeDetalhe.setDesconto(0.00);
											}
																				
											// The product description is cut to 70 characters
											// before storing.
											nfeDetalhe.setDescricao(StringUtil.limitaString(listDet.get(indiceDet).getProd().getXProd(), 70));
											nfeDetalhe.setEmpresa(Logado.getEmpresa());
											
											if(listDet.get(indiceDet).getProd().getNItemPed() != null) {
												nfeDetalhe.setItem(Integer.parseInt(listDet.get(indiceDet).getProd().getNItemPed()));
											} else {
												// Without nItemPed the item number is the zero-based
												// index, so the third item gets 2.
												nfeDetalhe.setItem(indiceDet);
											}
																				
											nfeDetalhe.setNcmString(listDet.get(indiceDet).getProd().getNCM());
											nfeDetalhe.setNfeCabecalho(controleConsultaNfe.getNfeCabecalhoList().get(i));																		
											// The product is looked up by code, name and EAN
											// together. Whatever the repository returns, possibly
											// null, is attached to the detail.
											Produto produto = produtos.porCodigoOuNome(listDet.get(indiceDet).getProd().getCProd(), listDet.get(indiceDet).getProd().getXProd(), listDet.get(indiceDet).getProd().getCEAN());
											nfeDetalhe.setProduto(produto);					
																				
											nfeDetalhe.setQuantidadeComercial(Double.parseDouble(listDet.get(indiceDet).getProd().getQCom()));
											nfeDetalhe.setQuantidadeTributaria(Double.parseDouble(listDet.get(indiceDet).getProd().getQTrib()));
											// New details are marked unsynchronized, so a later
											// sync treats them as pending.
											nfeDetalhe.setSinc(false);
																				
											if(listDet.get(indiceDet).getProd().getVFrete() != null) {
												nfeDetalhe.setTotalFrete(Double.parseDouble(listDet.get(indiceDet).getProd().getVFrete()));
											} else {
												nfeDetalhe.setTotalFrete(0.00);
											}
																				
											if(listDet.get(indiceDet).getProd().getVSeg() != null) {
												nfeDetalhe.setTotalSeguro(Double.parseDouble(listDet.get(indiceDet).getProd().getVSeg()));
											} else {
												nfeDetalhe.setTotalSeguro(0.00);
											}
																				
											nfeDetalhe.setUnidadeComercial(listDet.get(indiceDet).getProd().getUCom());
											nfeDetalhe.setUnidadeTributaria(listDet.get(indiceDet).getProd().getUTrib());
											nfeDetalhe.setValorTotalBruto(Double.parseDouble(listDet.get(indiceDet).getProd().getVProd()));
											nfeDetalhe.setValorUnitarioComercial(Double.parseDouble(listDet.get(indiceDet).getProd().getVUnCom()));
											nfeDetalhe.setValorUnitarioTributario(Double.parseDouble(listDet.get(indiceDet).getProd().getVUnTrib()));
																			
											controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().add(nfeDetalhe);
										}
																			
										// Saved only when the details were rebuilt. Notes whose
										// counts already match are never written.
										nfesCabecalhos.guardarSilencioso(controleConsultaNfe.getNfeCabecalhoList().get(i));
									}
								}			
							} catch (Exception e) {
								// Errors are handled per note. The modal error dialog blocks the
								// worker until it is closed, after which the loop continues with
								// the next note.
								AlertaErro atencao = new AlertaErro();
								atencao.setTpMensagem("Erro: \n" + Stack.getStack(e, null));
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}				
					}
				});
				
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
						} catch (InterruptedException e) {								
						}									
					}
				}).start();			
			}
		});
		btnRastrearNotasFiscasi.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnCorrigirUnidadesA = new JButton("Corrigir unidades a partir de localizacao");
		btnCorrigirUnidadesA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				CorrigirUnidades corrigirUnidades = new CorrigirUnidades();		
				corrigirUnidades.corrigirUnidadeMigracao();
			}
		});
		btnCorrigirUnidadesA.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnCorreoDeIcmsst = new JButton("Correção de IcmsSt no banco de dados");
		btnCorreoDeIcmsst.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						NfesDetalhes nfesDetalhes = new NfesDetalhes();
						ObterXmlNfe obterXmlNfe = new ObterXmlNfe();
						ControleConsultaNfeSaida controleConsultaNfe = new ControleConsultaNfeSaida();
						// A fresh filter with no flags set, so the selection depends on its
						// defaults, unlike the authorized-only search above.
						controleConsultaNfe.setNfeCabecalhoFilter(new NfeCabecalhoFilter());
						controleConsultaNfe.localizar();
						
						// This modal message, shown from the worker, holds the loop until the user
						// presses OK.
						JOptionPane.showMessageDialog(null, "Tamanho da lista de nfe's: " + controleConsultaNfe.getNfeCabecalhoList().size());				
											
						for(int i = 0; i < controleConsultaNfe.getNfeCabecalhoList().size(); i++) {				
							try {
							
								File file = obterXmlNfe.obterXmlNfe(controleConsultaNfe.getNfeCabecalhoList().get(i));				
								LerArquivoXML lerArquivoXML = new LerArquivoXML(file.getCanonicalPath());
								
								// Walks the stored details, not the XML items: stored detail j is
								// matched to XML item j+1, because LerArquivoXML numbers items
								// from 1.
								for(int j = 0; j < controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().size(); j++) {
									// When the XML item has an ICMS-ST MVA, the MVA, base, rate
									// and value are parsed from the XML into the detail. Otherwise
									// all four are set to 0.00.
									if(lerArquivoXML.getICMSSN202pMVAST(j+1) != null) {
										System.out.println("CFOP: " + lerArquivoXML.getCFOPproduto(j+1));
										System.out.println("NOME: " + lerArquivoXML.getNomeproduto(j+1));
										
										System.out.println("getICMSSN202pMVAST: " + lerArquivoXML.getICMSSN202pMVAST(j+1));
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setMva(Double.parseDouble(lerArquivoXML.getICMSSN202pMVAST(j+1))); 
										
										System.out.println("getICMSSN202vBCST: " + lerArquivoXML.getICMSSN202vBCST(j+1));
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setBcIcmsSt(Double.parseDouble(lerArquivoXML.getICMSSN202vBCST(j+1))); 
										
										System.out.println("getICMSSN202pICMSST: " + lerArquivoXML.getICMSSN202pICMSST(j+1));
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setAlicotaIcmsSt(Double.parseDouble(lerArquivoXML.getICMSSN202pICMSST(j+1))); 
										
										System.out.println("getICMSSN202vICMSST: " + lerArquivoXML.getICMSSN202vICMSST(j+1));
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setValorIcmsSt(Double.parseDouble(lerArquivoXML.getICMSSN202vICMSST(j+1))); 
									} else {
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setMva(0.00);
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setBcIcmsSt(0.00);
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setAlicotaIcmsSt(0.00);
										controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j).setValorIcmsSt(0.00);
									}
									
									// Each detail is saved on its own, so an exception partway
									// through a note leaves the earlier details of that note
									// already saved.
									nfesDetalhes.guardar(controleConsultaNfe.getNfeCabecalhoList().get(i).getNfeDetalheList().get(j));
								}
							} catch (Exception e) {
								AlertaErro atencao = new AlertaErro();
								atencao.setTpMensagem("Erro: \n" + Stack.getStack(e, null));
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}				
					}
				});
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
						} catch (InterruptedException e) {								
						}									
					}
				}).start();			
			}
		});
		btnCorreoDeIcmsst.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnSetarCodBalana = new JButton("Setar Cod balança p/ itens pesaveis");
		btnSetarCodBalana.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Runs setarCodigoBalancaItensPesaveis on a worker behind the Aguarde dialog.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
						corrigirProdutos.setarCodigoBalancaItensPesaveis();
					}
				});
				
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
						} catch (InterruptedException e) {									
						}									
					}
				}).start();				
			}
		});
		btnSetarCodBalana.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnTransformarDetalhesDo = new JButton("Transformar detalhes do produto em marca");
		btnTransformarDetalhesDo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				// Runs transformarDetalhesProdutoEmMarcas on a worker behind the Aguarde dialog.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
						corrigirProdutos.transformarDetalhesProdutoEmMarcas();
					}
				});
				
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
						} catch (InterruptedException e) {									
						}									
					}
				}).start();				
			}
		});
		btnTransformarDetalhesDo.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnExcluirProdutosSemVenda = new JButton("Excluir todos os produtos sem venda - 6 meses");
		btnExcluirProdutosSemVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs on the event thread. The label describes deleting products without sales in
				// the last six months.
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				corrigirProdutos.excluirTodosProdutosSemVenda();
			}
		});
		btnExcluirProdutosSemVenda.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnCorrigirNcmCest = new JButton("Corrigir NCM em CEST");
		// Normalizes the NCM codes stored in every CEST record and saves each record without
		// confirmation. It runs on the event thread.
		btnCorrigirNcmCest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				Cests cests = new Cests();
				
				List<Cest> list = new ArrayList<>();
				list = cests.buscarCests();
				
				// An empty list skips the loop, so nothing is saved.
				if(list.size() > 0) {
					for(int i = 0; i < list.size(); i++) {					
						// Dots are removed and line breaks become spaces, so several NCMs stored
						// in one field separate on spaces. For example, "2203.00.00" becomes
						// "22030000" and a value spanning two lines becomes two space-separated
						// codes.
						list.get(i).setCod_ncm(list.get(i).getCod_ncm().replace(".", "").replace("\r\n", " ").replace("\n\r", " ").replace("\r", " ").replace("\n", " "));
						
						// Completa com zeros cada NCM com menos de 8 digitos
						StringBuffer sb = new StringBuffer();
						// After the line breaks were turned into spaces, splitting on a single
						// space yields one element per code. Consecutive spaces produce empty
						// elements, which are padded like short codes.
						String[] arrayValores = list.get(i).getCod_ncm().split(" ");
						
						for(String s : arrayValores) {
							System.out.println(s);
							if(s.length() < 8) {
								s = StringUtil.preencheCom(s, "0", 8, 2);
							}
							
							// Each code is followed by a space, so the value stored below keeps a
							// trailing space.
							sb.append(s + " ");				
						}
							
						list.get(i).setCod_ncm(sb.toString());
						
						// This whole-value padding acts only on what remains shorter than 8
						// characters after rebuilding, for example when nothing was appended.
						if(list.get(i).getCod_ncm().length() < 8) {
							list.get(i).setCod_ncm(StringUtil.preencheCom(list.get(i).getCod_ncm(), "0", 8, 2));
						}
						
						System.out.println("SAIDA: " + list.get(i).getCod_ncm());
						
						// Saved one record at a time. An exception in a later record leaves the
						// earlier ones already saved.
						cests.guardarSemConfirmacao(list.get(i));
					}
				}
			}
		});
		btnCorrigirNcmCest.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnCorrigirContasReceber3 = new JButton("Corrigir CONTAS A RECEBER LOJA ALFA!");
		btnCorrigirContasReceber3.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		btnCorrigirContasReceber3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirContasReceber contasReceberZeradas = new CorrigirContasReceber();
						// Runs corrigirRecebidas3 on a worker behind the Aguarde dialog.
						contasReceberZeradas.corrigirRecebidas3();					
					}
				});
					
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
						} catch (InterruptedException e1) {
						}									
					}
				}).start();	
				
				
			}
		});
		
		JButton btnAuditarContasReceber2 = new JButton("Auditar contas a receber 1");
		btnAuditarContasReceber2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirContasReceber corrigirContasReceber = new CorrigirContasReceber();
						// The button labelled "Auditar contas a receber 1" calls
						// corrigirRecebidas, without a number suffix.
						corrigirContasReceber.corrigirRecebidas();	
					}
				});
					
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
						} catch (InterruptedException e1) {
						}									
					}
				}).start();				
			}
		});
		btnAuditarContasReceber2.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnAuditarContasReceber4 = new JButton("Auditar contas a receber LOJA BETA");
		btnAuditarContasReceber4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirContasReceber contasReceberZeradas = new CorrigirContasReceber();
						// Runs corrigirRecebidas4 on a worker behind the Aguarde dialog.
						contasReceberZeradas.corrigirRecebidas4();					
					}
				});
					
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
						} catch (InterruptedException e1) {
						}									
					}
				}).start();			
			}
		});
		btnAuditarContasReceber4.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnAuditarContasReceber5 = new JButton("Auditar contas a receber LOJA GAMA");
		btnAuditarContasReceber5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CorrigirContasReceber contasReceberZeradas = new CorrigirContasReceber();
						// Runs the receivables routine named in this call on a worker behind the
						// Aguarde dialog.
						contasReceberZeradas.corrigirRecebidasMesquita();					
					}
				});
					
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
						} catch (InterruptedException e1) {
						}									
					}
				}).start();			
			}
		});
		btnAuditarContasReceber5.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnBloquearZerarSemVenda = new JButton("Bloquear e zerar estoque  de todos produtos sem venda - 6 meses");
		btnBloquearZerarSemVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				// Runs on the event thread. The label describes blocking products without sales
				// for six months and zeroing their stock.
				corrigirProdutos.bloquearZerarTodosProdutosSemVenda();
			}
		});
		btnBloquearZerarSemVenda.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		JButton btnSetCodigoEm = new JButton("Set codigo em produto quando vazio");
		btnSetCodigoEm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CorrigirProdutos corrigirProdutos = new CorrigirProdutos();
				// Runs corrigirCodigoVazio on the event thread. The label describes setting a code
				// on products that have none.
				corrigirProdutos.corrigirCodigoVazio();		
			}
		});
		btnSetCodigoEm.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		
		GroupLayout glPanelCorrecoes = new GroupLayout(panelCorrecoes);
		// Buttons are laid out mostly in pairs per row. The variable names, not the visual order,
		// tie each button to its routine.
		glPanelCorrecoes.setHorizontalGroup(
			glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelCorrecoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.LEADING, false)
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnCorrigirNcm)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCorrigirContasReceber)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(btnCorrigirClienteGeralNull))
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnCorrigirMigracaoDe)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCorrigirEspacos))
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnCorrigirLotesNegativos)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCorrigirCustosPara, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnCorrigirProblemaCom)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnSetCodigoEm))
							.addComponent(btnApagarProdutosBloqueados)
							.addComponent(btnZerarTodosEstoquesAlternativos)
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnExcluirProdutosEstoqueZerado)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnCorrigirUnidadesA))
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnRastrearNotasFiscasi)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnTransformarDetalhesDo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addComponent(btnLeituraDeAgua)
							.addGroup(glPanelCorrecoes.createSequentialGroup()
								.addComponent(btnCorreoDeIcmsst, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnSetarCodBalana, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)))
						.addGroup(glPanelCorrecoes.createSequentialGroup()
							.addComponent(btnCorrigirContasReceber3, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnCorrigirNcmCest))
						.addGroup(glPanelCorrecoes.createSequentialGroup()
							.addComponent(btnAuditarContasReceber2, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnAuditarContasReceber1))
						.addComponent(btnAuditarContasReceber4)
						.addComponent(btnAuditarContasReceber5)
						.addGroup(glPanelCorrecoes.createSequentialGroup()
							.addComponent(btnExcluirProdutosSemVenda)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnBloquearZerarSemVenda, GroupLayout.PREFERRED_SIZE, 414, Short.MAX_VALUE)))
					.addContainerGap())
		);
		glPanelCorrecoes.setVerticalGroup(
			glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelCorrecoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
						.addComponent(btnCorrigirClienteGeralNull, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.TRAILING, false)
							.addComponent(btnCorrigirContasReceber, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(btnCorrigirNcm, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
						.addComponent(btnCorrigirMigracaoDe, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnCorrigirEspacos, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
						.addComponent(btnCorrigirLotesNegativos, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnCorrigirCustosPara, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnCorrigirProblemaCom, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSetCodigoEm, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnApagarProdutosBloqueados, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnZerarTodosEstoquesAlternativos, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExcluirProdutosEstoqueZerado, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnCorrigirUnidadesA, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnAuditarContasReceber2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAuditarContasReceber1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnLeituraDeAgua, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.LEADING)
						.addComponent(btnRastrearNotasFiscasi, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnTransformarDetalhesDo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnCorreoDeIcmsst, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSetarCodBalana, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnExcluirProdutosSemVenda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnBloquearZerarSemVenda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelCorrecoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnCorrigirContasReceber3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnCorrigirNcmCest, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAuditarContasReceber4, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAuditarContasReceber5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		panelCorrecoes.setLayout(glPanelCorrecoes);
		
		JLabel lblTitulo = new JLabel("Configurações da empresa");
		lblTitulo.setForeground(Color.WHITE);
		lblTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title rotated, so it fits the 34px side strip.
		lblTitulo.setUI(new VerticalLabelUI(false));
		
		GroupLayout glPanelLateral = new GroupLayout(panelLateral);
		glPanelLateral.setHorizontalGroup(
			glPanelLateral.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelLateral.createSequentialGroup()
					.addComponent(lblTitulo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		glPanelLateral.setVerticalGroup(
			glPanelLateral.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelLateral.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		JPopupMenu popupMenu = new JPopupMenu();
		// The Correções unlock is reachable only through this right-click menu on the side title.
		addPopup(lblTitulo, popupMenu);
		
		JMenuItem mntmCorrees = new JMenuItem("Correções");
		mntmCorrees.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JLabel label = new JLabel("Digite a senha:");
				JPasswordField jpf = new JPasswordField();
				// The dialog's return value isn't used, so the typed text is checked whatever
				// button closes the dialog.
				JOptionPane.showConfirmDialog(null, new Object[]{label, jpf}, "Senha:", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				String senhaDigitada = new String(jpf.getPassword());
				
				// The check is an exact, case-sensitive string comparison. A match enables tab 4
				// for this panel instance, and nothing in the panel disables it again.
				if(senhaDigitada.equals("SENHA_CORRECOES_PLACEHOLDER")) {
					tabbedPane.setEnabledAt(4, true);		
				} else {
					JOptionPane.showMessageDialog(null, "Senha incorreta!");
				}
			}
		});
		mntmCorrees.setBackground(Color.WHITE);
		mntmCorrees.setIcon(new ImageIcon(PanelConfiguracaoEmpresa.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));	
		popupMenu.add(mntmCorrees);
		panelLateral.setLayout(glPanelLateral);
		panel.setLayout(glPanel);
		
		// The root panel fills this JPanel in both directions, and it grows freely from a
		// preferred width of 811.
		GroupLayout layoutPrincipal = new GroupLayout(this);
		
		layoutPrincipal.setHorizontalGroup(
				layoutPrincipal.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
						panel,
						GroupLayout.DEFAULT_SIZE,
						811,
						Short.MAX_VALUE));
		layoutPrincipal.setVerticalGroup(
				layoutPrincipal.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
						panel,
						GroupLayout.DEFAULT_SIZE,
						300,
						Short.MAX_VALUE));
		setLayout(layoutPrincipal);
	}

	/**
	 * Attaches the popup to a component. It is static because it uses only its parameters.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
        component.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // isPopupTrigger is checked on both press and release because platforms differ in
                // which of the two mouse events opens a context menu.
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showMenu(e);
                }
            }
            private void showMenu(MouseEvent e) {
                popup.show(e.getComponent(), e.getX(), e.getY());
            }
        });
    }

	/**
	 * Unmarshals an NF-e processing XML string into a TNfeProc with JAXB. A new JAXBContext is
	 * built on every call, once per note in the rebuild loop.
	 */
	private static TNfeProc getNFeTNfeProc(String xml) throws Exception {
		try {
			JAXBContext context = JAXBContext.newInstance(TNfeProc.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			// getValue() unwraps the JAXBElement that the typed unmarshal returns.
			TNfeProc nfe = unmarshaller.unmarshal(new StreamSource(new StringReader(xml)),
					TNfeProc.class).getValue();

			return nfe;
		} catch (JAXBException ex) {
			// A JAXBException is rethrown as a plain Exception whose message is the original
			// exception's toString text.
			throw new Exception(ex.toString());
		}
	}
}
