/*
 * Builds a tabbed Swing panel where the logged-in company's default fiscal-document settings are
 * shown and edited, and from which a service status check, a number-range inutilização and a
 * company registry query are started. The constructor builds every component, creates the
 * controller and repositories, and fills the combos. It then either reloads the stored
 * NfeConfiguracaoPadrao by id or starts a blank one as the edit object. Every combo, text field
 * and checkbox writes straight into that edit object through its own listener, so the edit object,
 * not the widgets, is what salvar persists. Each slow call runs on a worker thread while a second
 * thread shows an Aguarde window and disposes it once the worker ends.
 */
package br.com.galrivik.view.panel;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.galrivik.controle.ControleConfiguracaoFiscal;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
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
import br.com.galrivik.nfe.ConsultaCadastroEmpresaNfe;
import br.com.galrivik.nfe.DetalhesCertificadoNfe;
import br.com.galrivik.nfe.InutilizacaoNfe;
import br.com.galrivik.nfe.StatusServicoNfe;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Cofinss;
import br.com.galrivik.repository.Csosns;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ipis;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Piss;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.TiposDocumentosNfes;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.TiposFormasEmissaosNfes;
import br.com.galrivik.repository.TiposFormasPagamentosNfes;
import br.com.galrivik.repository.TiposImprecaosDanfsNfes;
import br.com.galrivik.repository.TiposModalidadesFretes;
import br.com.galrivik.repository.TiposNaturezasOperacaosNfes;
import br.com.galrivik.repository.TiposRegimesTributarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.MaskFormatter;

/**
 * Painel responsável pela configuração padrão das vendas fiscais
 */
public class PanelConfiguracaoFiscal extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * The text of this field goes to setSenhaCertificado on focus loss. carregarCampos fills it
	 * only when a stored password exists, and LimparCampos empties it for a new configuration.
	 */
	private JTextField tfSenhaCertificado;
	/**
	 * For a stored configuration this label receives the text that DetalhesCertificadoNfe.detalhes
	 * builds for the logged-in company. For a new one, LimparCampos sets it to an empty string,
	 * which replaces the placeholder text that criarJanela gives it.
	 */
	private JLabel lblNomeCertificado;
	/**
	 * Created in iniciarVariaveis and used once, in carregarCampos, to build the certificate
	 * description shown in lblNomeCertificado.
	 */
	private DetalhesCertificadoNfe detalhesCertificadoNfe;
	private JTextField tfIdCscProducao;
	private JTextField tfCodigoCscProducao;
	private JTextField tfIdCscHomologacao;
	private JTextField tfCodigoCscHomologacao;
	private JTextField tfAliquotaIcms;
	private JTextField tfAliquotaIcmsSt;
	private JTextField tfAliquotaIpi;
	private JTextField tfAliquotaPis;
	private JTextField tfAliquotaCofins;
	/**
	 * Owns the NfeConfiguracaoPadrao being edited and supplies the lists the combos are filled
	 * from. Each widget listener calls getNfeConfiguracaoPadraoEdicao every time it fires instead
	 * of caching the result, so setting the edit object in the constructor binds every widget to
	 * it without registering any listener again.
	 */
	private ControleConfiguracaoFiscal controleConfiguracaoFiscal;
	/**
	 * Ten combos of NF-e type entities. Each is filled once from a controller list in
	 * iniciarComboBoxes, and an action listener copies its selection into the matching setter of
	 * the edit object.
	 */
	private JComboBox<TipoRegimeTributario> cbNfeTipoRegime;
	private JComboBox<TipoAmbienteNfe> cbAmbiente;
	private JComboBox<TipoDanfNfe> cbModeloDanf;
	private JComboBox<TipoDocumentoNfe> cbTipoDocumento;
	private JComboBox<TipoFormaPagamentoNfe> cbFormaPagamento;
	private JComboBox<TipoFormaEmissaoNfe> cbFormaEmissao;
	private JComboBox<TipoFinalidadeNfe> cbFinalidadeEmissao;
	private JComboBox<TipoImpressaoDanfNfe> cbOrientaçaoDanf;
	private JComboBox<TipoNaturezaOperacaoNfe> cbNaturezaOperacao;
	private JComboBox<TipoModalidadeFreteNfe> cbModalidadeFrete;
	/**
	 * The ICMS, IPI, PIS and COFINS combos hold whole entity rows from the controller's
	 * buscarTodas lists. Their listeners store the chosen entity object on the edit object, not
	 * its id.
	 */
	private JComboBox<Icms> cbIcms;
	private JComboBox<Ipi> cbIpi;
	private JComboBox<Pis> cbPis;
	private JComboBox<Cofins> cbCofins;
	/**
	 * tfCodNcm and tfCodCfop are the editable code fields that trigger a search. The description
	 * fields beside them are read-only and change only when a search succeeds or a stored
	 * configuration is loaded.
	 */
	private JTextField tfCodNcm;
	private JTextField tfDescricaoNcm;
	private JTextField tfCodCfop;
	private JTextField tfDescricaoCfop;
	/**
	 * These fields hold the last-used note numbers for each document kind and environment. They
	 * are edited as text and parsed with Integer.parseInt when they lose focus.
	 */
	private JTextField tfNumeroNfeProducao;
	private JTextField tfNumeroNfeHomologacao;
	private JTextField tfNumeroNfceProducao;
	private JTextField tfNumeroNfceHomologacao;
	/**
	 * Type repositories used only by carregarCampos to re-read each stored reference by its id
	 * before it is selected in its combo.
	 */
	private TiposAmbientesNfes tiposAmbientesNfes;
	private TiposDanfsNfes tiposDanfsNfes;
	private TiposDocumentosNfes tiposDocumentosNfes;
	private TiposFinalidadesNfes tiposFinalidadesNfes;
	private TiposFormasEmissaosNfes tiposFormasEmissaosNfes;
	private TiposFormasPagamentosNfes tiposFormasPagamentosNfes;
	private TiposImprecaosDanfsNfes tiposImprecaosDanfsNfes;
	private TiposModalidadesFretes tiposModalidadesFretes;
	private TiposNaturezasOperacaosNfes tiposNaturezasOperacaosNfes;
	private TiposRegimesTributarios tiposRegimesTributarios;
	/**
	 * Of these tax repositories, carregarCampos reads cfops, cofinss, icmss, ipis, ncms and piss,
	 * each through porId with the id held by the stored reference.
	 */
	private Cfops cfops;
	private Cofinss cofinss;
	private Csosns csosns;
	private Icmss icmss;
	private Ipis ipis;
	private Ncms ncms;
	private Piss piss;
	/**
	 * Assigned twice in criarJanela, each time to a new formatter for one Id CSC field, so after
	 * construction it refers to the homologação field's formatter.
	 */
	private MaskFormatter mfCscIdToken;
	/**
	 * tfMva, tfRedBc and tfAlicotaCredSn behave unlike the other rate fields: when their text does
	 * not parse, their focus listeners store 0.0.
	 */
	private JTextField tfMva;
	/**
	 * The three observation areas map one-to-one to infAdicionais, infAdicionais2 and
	 * infAdicionais3 and write their text on focus loss.
	 */
	private JTextArea taObservacoes1;
	private JTextArea taObservacoes2;
	private JTextArea taObservacoes3;
	/**
	 * These checkboxes mirror boolean flags of the edit object through item listeners. The
	 * listeners fire both for user clicks and for the setSelected calls in carregarCampos whenever
	 * the state actually changes.
	 */
	private JCheckBox chckbxVerificarXmlAntes;
	private JCheckBox chckbxStatus539;
	private JTextField tfNumeroMdfeProducao;
	private JTextField tfNumeroMdfeHomologacao;
	private JTextField tfRedBc;
	private JTextField tfAlicotaCredSn;
	private JCheckBox chckbxBuscarNumeraoEmServidorWeb;
	private JCheckBox chckbxIncluirCnpjDaANMDF;
	/**
	 * The checkbox that carregarCampos sets inside its own try/catch; its item listener writes
	 * setAlicotaIcmsAutomatico.
	 */
	private JCheckBox chbAliquotaIcmsAutomatica;

	/**
	 * Construtor da classe
	 */
	public PanelConfiguracaoFiscal() {
		// criarJanela has to run first, because iniciarComboBoxes, LimparCampos and carregarCampos
		// all reach combos, fields and the label it creates. Reversing the order would make them
		// dereference null fields.
		criarJanela();
		// iniciarVariaveis creates the controller that the combo fillers read their lists from, so
		// it must come before iniciarComboBoxes. It can come after criarJanela because the
		// listeners registered there read the fields only when they fire.
		iniciarVariaveis();
		// Adding the first item to an empty default combo model selects that item and fires the
		// combo's action listener. So the listeners already run here, before this constructor sets
		// the edit object, and each listener's try/catch absorbs whatever its setter throws at
		// this point.
		iniciarComboBoxes();
		// Logado.getEmpresa() must return a company here. When it references a configuration, that
		// configuration is fetched again through porId with its id, and the object porId returns
		// becomes the edit object.
		if(Logado.getEmpresa().getNfeConfiguracaoPadrao() != null) {
			// Recupera o objeto de NfeConfiguracaoPadrao do banco e manda para
			// edição
			controleConfiguracaoFiscal.setNfeConfiguracaoPadraoEdicao(controleConfiguracaoFiscal.getConfiguracoesPadroesNfes().porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId())); 
			// carregarCampos must follow the assignment above, because every branch reads from the
			// edit object. Each selection it makes fires a combo listener that writes the re-read
			// entity back into that same object.
			carregarCampos();
		}else { // Cria novo objeto para echer e salvar no banco de dados
			// A freshly constructed NfeConfiguracaoPadrao becomes the edit object, carrying
			// whatever defaults its constructor gives, and every widget edit lands on it until
			// salvar runs.
			controleConfiguracaoFiscal.setNfeConfiguracaoPadraoEdicao(new NfeConfiguracaoPadrao());
			// LimparCampos sets every combo to index -1. For a combo that received items, this
			// changes the selection made while filling, so its listener fires with a null
			// selection and writes null into the new edit object for that field.
			LimparCampos();
		}
	}

	/**
	 * Inicianização de vairáveis de controle e pesquisa
	 */
	private void iniciarVariaveis() {
		// Each helper and repository is created once per panel and kept for the panel's whole
		// life. The repositories are used only for loading, and the controller serves every
		// listener.
		controleConfiguracaoFiscal = new ControleConfiguracaoFiscal();
		detalhesCertificadoNfe = new DetalhesCertificadoNfe();
		tiposAmbientesNfes = new TiposAmbientesNfes();
		tiposDanfsNfes = new TiposDanfsNfes();
		tiposDocumentosNfes = new TiposDocumentosNfes();
		tiposFinalidadesNfes = new TiposFinalidadesNfes();
		tiposFormasEmissaosNfes = new TiposFormasEmissaosNfes();
		tiposFormasPagamentosNfes = new TiposFormasPagamentosNfes();
		tiposImprecaosDanfsNfes = new TiposImprecaosDanfsNfes();
		tiposModalidadesFretes = new TiposModalidadesFretes();
		tiposNaturezasOperacaosNfes = new TiposNaturezasOperacaosNfes();
		tiposRegimesTributarios = new TiposRegimesTributarios();
		cfops = new Cfops();
		cofinss = new Cofinss();
		csosns = new Csosns();
		icmss = new Icmss();
		ipis = new Ipis();
		ncms = new Ncms();
		piss = new Piss();
	}

	/**
	 * Carrega os campos com informações salvas no banco de dados de acordo
	 * com a empresa logada
	 */
	private void carregarCampos() {
		// Carrega um certificado existente
		carregarCertificados();
		// Adiciona as informações do certificado no lblNomeCertificado
		lblNomeCertificado.setText(detalhesCertificadoNfe.detalhes(Logado.getEmpresa()));
		// Regime tributario
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoRegimeTributario() != null) {
			// Each stored reference is looked up by id and put on the model directly. With the
			// default combo model, setSelectedItem accepts the object even when no list item
			// equals it, so the combo displays it either way; if porId returns null, the selection
			// is simply cleared.
			cbNfeTipoRegime.getModel().setSelectedItem(tiposRegimesTributarios.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoRegimeTributario().getId()));
		}else cbNfeTipoRegime.setSelectedIndex(-1);
		// Tipo ambiente NFe
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoAmbienteNfe() != null) {
			// For example, a stored ambiente with id 2 is replaced by tiposAmbientesNfes.porId(2).
			// The listener that fires then stores that instance on the edit object.
			cbAmbiente.getModel().setSelectedItem(tiposAmbientesNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoAmbienteNfe().getId()));
		}else cbAmbiente.setSelectedIndex(-1);
		// Tipo damf
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoDanfNfe() != null) {
			cbModeloDanf.getModel().setSelectedItem(tiposDanfsNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoDanfNfe().getId()));
		}else cbModeloDanf.setSelectedIndex(-1);
		// Tipo documento nfe
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoDocumentoNfe() != null) {
			// The same look-up-and-select pattern as above, for the document type, with an
			// explicit clear when nothing is stored.
			cbTipoDocumento.getModel().setSelectedItem(tiposDocumentosNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoDocumentoNfe().getId()));
		}else cbTipoDocumento.setSelectedIndex(-1);
		// Forma pagamento
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoFormaPagamentoNfe() != null) {
			cbFormaPagamento.getModel().setSelectedItem(tiposFormasPagamentosNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoFormaPagamentoNfe().getId()));
		}else cbFormaPagamento.setSelectedIndex(-1);
		// Forma de emissão
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoFormaEmissaoNfe() != null) {
			cbFormaEmissao.getModel().setSelectedItem(tiposFormasEmissaosNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoFormaEmissaoNfe().getId()));
		}else cbFormaEmissao.setSelectedIndex(-1);
		// Tipo finalidade
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoFinalidadeNfe() != null) {
			// Finalidade follows the same pattern. The order of these blocks does not matter,
			// since each touches only its own combo and field.
			cbFinalidadeEmissao.getModel().setSelectedItem(tiposFinalidadesNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoFinalidadeNfe().getId()));
		}else cbFinalidadeEmissao.setSelectedIndex(-1);
		// Orientação da DAMF
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoImpressaoDanfNfe() != null) {
			cbOrientaçaoDanf.getModel().setSelectedItem(tiposImprecaosDanfsNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoImpressaoDanfNfe().getId()));
		}else cbOrientaçaoDanf.setSelectedIndex(-1);
		// Natureza da operação
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNaturezaOperacaoNfe() != null) {
			cbNaturezaOperacao.getModel().setSelectedItem(tiposNaturezasOperacaosNfes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNaturezaOperacaoNfe().getId()));
		}else cbNaturezaOperacao.setSelectedIndex(-1);
		// Modalidade do frete
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoModalidadeFreteNfe() != null) {
			// The last type combo. After this block, every one of the ten type combos shows either
			// the stored value or no selection.
			cbModalidadeFrete.getModel().setSelectedItem(tiposModalidadesFretes.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getTipoModalidadeFreteNfe().getId()));
		}else cbModalidadeFrete.setSelectedIndex(-1);
		// Informações adicionais
		taObservacoes1.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getInfAdicionais());
		// setText on a JTextArea with a null argument leaves the area empty, so a missing
		// observation needs no null check here.
		taObservacoes2.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getInfAdicionais2());
		taObservacoes3.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getInfAdicionais3());
		// ICMS
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getIcms() != null) {
			// When the stored value is null, the ICMS, IPI, PIS and COFINS combos are cleared,
			// as the other combos are.
			cbIcms.getModel().setSelectedItem(icmss.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getIcms().getId_icms()));
		}else cbIcms.setSelectedIndex(-1);
		// Numeric values are shown through toString, so a stored 18.0 appears as "18.0". The focus
		// listeners accept this form back, since they also turn a comma into a dot before parsing.
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaIcms() != null) {
			tfAliquotaIcms.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaIcms().toString());
		}
		// Fields whose stored value is null are not touched here. For a freshly built panel they
		// therefore stay empty.
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaIcmsSt() != null) {
			tfAliquotaIcmsSt.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaIcmsSt().toString());
		}
		// The MVA is shown the same way. For example, 40.5 becomes the text "40.5".
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getMva() != null) {
			tfMva.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getMva().toString());
		}
		// The pRedBC percentage uses the same null check and toString display.
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getpRedBC() != null) {
			tfRedBc.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getpRedBC().toString());
		}
		// IPI
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getIpi() != null) {
			// IPI, PIS and COFINS are matched by their own id getters (getId_ipi, getId_pis,
			// getId_cofins) rather than getId.
			cbIpi.getModel().setSelectedItem(ipis.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getIpi().getId_ipi()));
		}else cbIpi.setSelectedIndex(-1);
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaIpi() != null) {
			// The IPI rate is displayed only when one is stored.
			tfAliquotaIpi.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaIpi().toString());
		}
		// PIS
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getPis() != null) {
			cbPis.getModel().setSelectedItem(piss.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getPis().getId_pis()));
		}else cbPis.setSelectedIndex(-1);
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaPis() != null) {
			tfAliquotaPis.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaPis().toString());
		}
		// COFINS
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCofins() != null) {
			// The COFINS entity is re-read through cofinss and selected on the model, which fires
			// the cbCofins listener.
			cbCofins.getModel().setSelectedItem(cofinss.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCofins().getId_cofins()));
		}else cbCofins.setSelectedIndex(-1);
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaCofins() != null) {
			tfAliquotaCofins.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaCofins().toString());
		}
		// The crédito SN rate sits on the ICMS tab but is loaded here, next to COFINS. The order
		// has no effect, because each field is independent.
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaCredSn() != null) {
			tfAlicotaCredSn.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAlicotaCredSn().toString());
		}
		// CFOP
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop() != null) {
			// The CFOP is looked up by id twice, once for its code and once for its description. A
			// porId that returned null would throw here, because getCod_cfop is called on the
			// result.
			tfCodCfop.setText(cfops.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop().getId_cfop()).getCod_cfop());
			tfDescricaoCfop.setText(cfops.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop().getId_cfop()).getDesc_cfop());
		}
		// Ncm
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm() != null) {
			// The NCM works the same way: the code goes to tfCodNcm and the name to
			// tfDescricaoNcm, each from its own porId call.
			tfCodNcm.setText(ncms.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm().getId_ncm()).getCod_ncm());
			tfDescricaoNcm.setText(ncms.porId(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm().getId_ncm()).getNome_ncm());
		}
		// Senha do certificado
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getSenhaCertificado() != null) {
			// The stored password is put into the field only when one exists.
			tfSenhaCertificado.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getSenhaCertificado());
		}
		// CSC Produção e Homologação
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceIdToken() != null) {
			// The production Id CSC goes into a masked JFormattedTextField. setText places the
			// text there without committing it through the mask.
			tfIdCscProducao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceIdToken());
		}
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceCscToken() != null) {
			tfCodigoCscProducao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceCscToken());
		}
		// The homologação CSC pair is filled independently of the production pair, so either pair
		// can be set while the other stays empty.
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceIdTokenHomologacao() != null) {
			tfIdCscHomologacao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceIdTokenHomologacao());
		}
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceCscTokenHomologacao() != null) {
			tfCodigoCscHomologacao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNfceCscTokenHomologacao());
		}
		// Buscar numereação nfe em servidor web
		chckbxBuscarNumeraoEmServidorWeb.setSelected(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().isNumeracaoNfeServidorWeb());
		// Aliquota icms automatico
		try {
			// Any exception while reading or applying the automatic ICMS flag is absorbed, and the
			// checkbox keeps its current state.
			chbAliquotaIcmsAutomatica.setSelected(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().isAlicotaIcmsAutomatico());
		} catch (Exception e) {

		}
		// Recupera número das notas Nfe, Nfce, Mdfe em produção e homologação do banco de dados
		if(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfeProducao() != null) {
			// The note counters are shown with toString. For example, 1520 becomes "1520", which
			// Integer.parseInt turns back into 1520 on focus loss.
			tfNumeroNfeProducao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfeProducao().toString());
		}
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfeHomologacao() != null) {
			tfNumeroNfeHomologacao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfeHomologacao().toString());
		}
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfceProducao() != null) {
			tfNumeroNfceProducao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfceProducao().toString());
		}
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfceHomologacao() != null) {
			tfNumeroNfceHomologacao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaNfceHomologacao().toString());
		}
		// The MDF-e counters follow the same pattern as the NF-e and NFC-e ones above.
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaMdfeProducao() != null) {
			tfNumeroMdfeProducao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaMdfeProducao().toString());
		}
		if (controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaMdfeHomologacao() != null) {
			tfNumeroMdfeHomologacao.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNumeroNotaMdfeHomologacao().toString());
		}
		// Verificar o xml antes de enviar
		chckbxVerificarXmlAntes.setSelected(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().isVerificaXmlAntesEnviar());
		// Acrecentar + 1 número da nota caso  ocorra status Cstat 539
		chckbxStatus539.setSelected(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getAcrescentarNumeroStatus539());
		// Incluir o cnpj referente ao ANM-DF
		chckbxIncluirCnpjDaANMDF.setSelected(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getIncluirCnpjDaANMDF());
	}

	/**
	 * Limpa os campos da tela (de informações fiscais)
	 */
	private void LimparCampos() {
		// Limpa opções comboBox Tipo regime
		cbNfeTipoRegime.setSelectedIndex(-1);
		// Limpa opções comboBox Tipo Ambiente da Nfe
		cbAmbiente.setSelectedIndex(-1);
		// Limpa opções comboBox Tipo Modelo do Danf
		cbModeloDanf.setSelectedIndex(-1);
		// Limpa opções comboBox Tipo documento
		cbTipoDocumento.setSelectedIndex(-1);
		// Limpa opções comboBox Tipo forma pagamento
		cbFormaPagamento.setSelectedIndex(-1);
		// Limpa opções comboBox Forma emisssão
		cbFormaEmissao.setSelectedIndex(-1);
		// Limpa opções comboBox Tipo de finalidade nfe
		cbFinalidadeEmissao.setSelectedIndex(-1);
		// Limpa opções comboBox Orientação da danf
		cbOrientaçaoDanf.setSelectedIndex(-1);
		// Limpa opções comboBox tipo da natureza da operação
		cbNaturezaOperacao.setSelectedIndex(-1);
		// Limpa opções comboBox modalidade do frete
		cbModalidadeFrete.setSelectedIndex(-1);
		// Limpa opções comboBox ICMS
		cbIcms.setSelectedIndex(-1);
		// Among the numeric fields, only the ICMS, ICMS ST, IPI, PIS and COFINS rates are cleared.
		// setText does not fire focus listeners, so clearing them leaves the edit object's values
		// untouched.
		tfAliquotaIcms.setText("");
		tfAliquotaIcmsSt.setText("");
		// Limpa opções comboBox IPI
		cbIpi.setSelectedIndex(-1);
		tfAliquotaIpi.setText("");
		// Limpa opções comboBox PIS
		cbPis.setSelectedIndex(-1);
		tfAliquotaPis.setText("");
		// Limpa opções comboBox COFINS
		cbCofins.setSelectedIndex(-1);
		tfAliquotaCofins.setText("");
		// lblNomeCertificado
		lblNomeCertificado.setText("");
		// Senha do Certificado digital
		tfSenhaCertificado.setText("");
		// Id CSC Produção
		tfIdCscProducao.setText("");
		// Código CSC Produção
		tfCodigoCscProducao.setText("");
		// Id CSC Homologação
		tfIdCscHomologacao.setText("");
		// Código CSC Homologação
		tfCodigoCscHomologacao.setText("");
		// Informações adicionais 1
		taObservacoes1.setText("");
		// Informaçõs adicionais 2
		taObservacoes2.setText("");
		// Informaçõs adicionais 3
		taObservacoes3.setText("");
	}

	/**
	 * Inicia as comboBoxes
	 */
	private void iniciarComboBoxes() {
		// Each loader appends to its own combo from its own controller list, so their order is
		// free. The combos must still be empty when this runs, because running it a second time
		// would list every entry twice.
		carregarComboBoxAmbiente();
		carregarComboBoxFinalidadeEmissao();
		carregarComboBoxFormaEmissao();
		carregarComboBoxModalidadeFrete();
		carregarComboBoxModeloNfe();
		carregarComboBoxNaturezaOperacao();
		carregarComboBoxTipoDocumento();
		carregarComboBoxTipoFormaPagamentoNfe();
		carregarComboBoxTipoOrientacaoDanf();
		carregarComboBoxTipoRegime();
		carregarComboIcms();
		carregarComboIpi();
		carregarComboPis();
		carregarComboCofins();
	}

	/**
	 * Método para carregar comboBox Tipo de regime
	 */
	private void carregarComboBoxTipoRegime() {
		// Items are appended in list order and shown through each item's toString by the default
		// renderer. An empty list leaves the combo without items or selection.
		List<TipoRegimeTributario> listaTipoRegimeTributario = controleConfiguracaoFiscal.getTipoRegimeTributarioList();
		for (int i = 0; i < listaTipoRegimeTributario.size(); i++) {
			cbNfeTipoRegime.addItem(listaTipoRegimeTributario.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo de Ambiente da Nfe
	 */
	private void carregarComboBoxAmbiente() {
		// The first TipoAmbienteNfe appended is auto-selected, and cbAmbiente's listener fires
		// before any stored value has been applied.
		List<TipoAmbienteNfe> listaAmbientesNfe = controleConfiguracaoFiscal.getTipoAmbienteList();
		for (int i = 0; i < listaAmbientesNfe.size(); i++) {
			cbAmbiente.addItem(listaAmbientesNfe.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo modelo da Nfe
	 */
	private void carregarComboBoxModeloNfe() {
		// The Danf model combo is filled from getTipoDanfList.
		List<TipoDanfNfe> listaTipoDanf = controleConfiguracaoFiscal.getTipoDanfList();
		for (int i = 0; i < listaTipoDanf.size(); i++) {
			cbModeloDanf.addItem(listaTipoDanf.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo de documento
	 */
	private void carregarComboBoxTipoDocumento() {
		// Indexed loops call get(i) on each list. This is linear overall for a random-access list.
		List<TipoDocumentoNfe> listaTipoDocumento = controleConfiguracaoFiscal.getTipoDocumentoList();
		for (int i = 0; i < listaTipoDocumento.size(); i++) {
			cbTipoDocumento.addItem(listaTipoDocumento.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo de forma de pagamento
	 */
	private void carregarComboBoxTipoFormaPagamentoNfe() {
		// Payment types come from getTipoFormaPagamentoList, in whatever order the controller
		// returns them.
		List<TipoFormaPagamentoNfe> listaTipoFormaPagamentoNfe = controleConfiguracaoFiscal.getTipoFormaPagamentoList();
		for (int i = 0; i < listaTipoFormaPagamentoNfe.size(); i++) {
			cbFormaPagamento.addItem(listaTipoFormaPagamentoNfe.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo de orientação da danf
	 */
	private void carregarComboBoxTipoOrientacaoDanf() {
		// Orientation types fill cbOrientaçaoDanf, whose listener stores a TipoImpressaoDanfNfe on
		// the edit object.
		List<TipoImpressaoDanfNfe> listaTipoImpressaoDanf = controleConfiguracaoFiscal.getTipoImpressaoDanfList();
		for (int i = 0; i < listaTipoImpressaoDanf.size(); i++) {
			cbOrientaçaoDanf.addItem(listaTipoImpressaoDanf.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo de forma de emissão da Nfe
	 */
	private void carregarComboBoxFormaEmissao() {
		// Emission types come from getTipoFormaEmissaoList.
		List<TipoFormaEmissaoNfe> listaFormaEmissao = controleConfiguracaoFiscal.getTipoFormaEmissaoList();
		for (int i = 0; i < listaFormaEmissao.size(); i++) {
			cbFormaEmissao.addItem(listaFormaEmissao.get(i));
		}
	}

	/**
	 * Método para carregar opção Tipo de finalidade da Nfe
	 */
	private void carregarComboBoxFinalidadeEmissao() {
		// Purpose types come from getTipoFinalidadeList.
		List<TipoFinalidadeNfe> listaFinalidade = controleConfiguracaoFiscal.getTipoFinalidadeList();
		for (int i = 0; i < listaFinalidade.size(); i++) {
			cbFinalidadeEmissao.addItem(listaFinalidade.get(i));
		}
	}

	/**
	 * Método para carregar opções do tipo natureza de operação
	 */
	private void carregarComboBoxNaturezaOperacao() {
		// Operation natures come from getTipoNaturezaOpearacaoList and end up in
		// setNaturezaOperacaoNfe.
		List<TipoNaturezaOperacaoNfe> listaNaturezaOperacao = controleConfiguracaoFiscal.getTipoNaturezaOpearacaoList();
		for (int i = 0; i < listaNaturezaOperacao.size(); i++) {
			cbNaturezaOperacao.addItem(listaNaturezaOperacao.get(i));
		}
	}

	/**
	 * Método para carregar opções do tipo modalidade do frete
	 */
	private void carregarComboBoxModalidadeFrete() {
		// Freight modalities come from getTipoModalidadeFreteList.
		List<TipoModalidadeFreteNfe> listaModalidadeFrete = controleConfiguracaoFiscal.getTipoModalidadeFreteList();
		for (int i = 0; i < listaModalidadeFrete.size(); i++) {
			cbModalidadeFrete.addItem(listaModalidadeFrete.get(i));
		}
	}

	/**
	 * Método para carregar opções da tabela ICMS
	 */
	private void carregarComboIcms() {
		// Every ICMS row returned by buscarTodasIcms is offered. Picking one stores that Icms
		// object itself on the edit object.
		List<Icms> listaIcms = controleConfiguracaoFiscal.buscarTodasIcms();
		for (int i = 0; i < listaIcms.size(); i++) {
			cbIcms.addItem(listaIcms.get(i));
		}
	}

	/**
	 * Método para carregar opções da tabela IPI
	 */
	private void carregarComboIpi() {
		// IPI rows fill cbIpi the same way.
		List<Ipi> listaIpi = controleConfiguracaoFiscal.buscarTodasIpi();
		for (int i = 0; i < listaIpi.size(); i++) {
			cbIpi.addItem(listaIpi.get(i));
		}
	}

	/**
	 * Método para carregar opções da tabela PIS
	 */
	private void carregarComboPis() {
		// PIS rows fill cbPis the same way.
		List<Pis> listaPis = controleConfiguracaoFiscal.buscarTodasPis();
		for (int i = 0; i < listaPis.size(); i++) {
			cbPis.addItem(listaPis.get(i));
		}
	}

	/**
	 * Método para carregar opções da tabela COFINS
	 */
	private void carregarComboCofins() {
		// COFINS rows fill cbCofins. This is the last fill, so every combo has its items before
		// carregarCampos or LimparCampos runs.
		List<Cofins> listaCofins = controleConfiguracaoFiscal.buscarTodasCofins();
		for (int i = 0; i < listaCofins.size(); i++) {
			cbCofins.addItem(listaCofins.get(i));
		}
	}

	/**
	 * Botão, busca o ncm e salva no NfeConfigPadrao.ncm
	 */
	private void botaoBuscarNcm() {
		// buscarNcm(null) reports through its boolean whether the controller put an NCM on the
		// edit object. Only on true are both fields read back from that object, so what they show
		// is what salvar will persist; on false, focus goes back to the code field.
		if (controleConfiguracaoFiscal.buscarNcm(null) == true) {
			tfDescricaoNcm.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm().getNome_ncm());
			tfCodNcm.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm().getCod_ncm());
		} else {
			tfCodNcm.requestFocus();
		}
	}

	/**
	 * campo tfCodNcm, busca o ncm e salva no NfeConfigPadrao.ncm
	 * @param cod Codigo do ncm
	 */
	private void buscaNcmCodigo(String cod) {
		// Called on Enter and on focus loss. After a successful Enter search, leaving the field
		// later runs the search a second time with the code now shown. A failed search calls
		// requestFocus, which puts the cursor back in tfCodNcm.
		if (controleConfiguracaoFiscal.buscarNcmCodigo(cod) == true) {
			tfDescricaoNcm.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm().getNome_ncm());
			tfCodNcm.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getNcm().getCod_ncm());
		} else {
			tfCodNcm.requestFocus();
		}
	}

	/**
	 * Botão, busca o cfop
	 */
	private void botaoBuscarCfop() {
		// Same contract as botaoBuscarNcm, with the CFOP. The description is set before the code,
		// and both come from the edit object the controller has just updated.
		if (controleConfiguracaoFiscal.buscarCfop(null) == true) {
			tfDescricaoCfop.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop().getDesc_cfop());
			tfCodCfop.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop().getCod_cfop());
		} else {
			tfCodCfop.requestFocus();
		}
	}

	/**
	 * campo tfCodcfop, busca o Cfop
	 * @param cod Codigo Cfop
	 */
	private void buscaCfopCodigo(String cod) {
		// The code typed in tfCodCfop is passed as it is. On success, the code field is
		// overwritten with the CFOP's stored code.
		if (controleConfiguracaoFiscal.buscarCfopCodigo(cod) == true) {
			tfDescricaoCfop.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop().getDesc_cfop());
			tfCodCfop.setText(controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().getCfop().getCod_cfop());
		} else {
			tfCodCfop.requestFocus();
		}
	}

	/**
	 * Método salvar no banco de dados as informações
	 */
	private void salvar() {
		// AlertaPergunta asks for confirmation before anything is saved.
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de salvar as informações! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		// Because the dialog is modal, setVisible blocks until the user closes it, so isOpcao
		// below reads the user's answer.
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			// tr performs the save off the event dispatch thread. It persists the edit object as
			// the listeners have left it, and a text field's edit reaches that object only when
			// the field loses focus.
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					controleConfiguracaoFiscal.salvar();
				}
			});
			// td starts tr, shows the undecorated Aguarde window, waits in join for tr to end and
			// then disposes the window. Because td is a separate thread, this method returns at
			// once and the event dispatch thread stays free.
			Thread td = new Thread(new Runnable() {
				@Override
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					// DO_NOTHING_ON_CLOSE means the user cannot close the wait window; only the
					// dispose after join removes it.
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						// join returns once tr's run ends, whether it completes or throws, so the
						// window is disposed in both cases.
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {

					}
				}
			});
			// Only td is started here, and tr is started from inside td. Starting tr here as well
			// would make the second start throw IllegalThreadStateException.
			td.start();
		}
	}

	/**
	 * Percorre os certificados instalados no Windows
	 */
	private void carregarCertificados() {

		// certificado holds the latest certificate with positive remaining days found so far. It
		// starts as null, so the 30-day check is skipped until one has been found.
		Certificado certificado = null;

		//Verifica a validade dos certificados
		try {
			// listaCertificadosWindows is called again for the size check and for every get. Each
			// iteration therefore asks the service for the list up to three times.
			for (int i = 0; i < CertificadoService.listaCertificadosWindows().size(); i++) {
				// Only certificates with getDiasRestantes() above 0 are kept, so one at 0 days or
				// negative is skipped. For days [10, -5, 200], certificado is the first after i =
				// 0 and the third after i = 2.
				if (CertificadoService.listaCertificadosWindows().get(i).getDiasRestantes() > 0) {
					certificado = CertificadoService.listaCertificadosWindows().get(i);
				}

				// The check runs on every iteration against the certificate kept so far. For days
				// [10, -5], it matches at both i = 0 and i = 1, each time on the first
				// certificate.
				if (certificado != null && certificado.getDiasRestantes() <= 30) {
					String strBuilder = "Nome: " + certificado.getNome() + " - " + "Vencimento: "
							+ certificado.getVencimento() + " - " + "Dias restantes: " + certificado.getDiasRestantes();
				}

			}
		} catch (CertificadoException e) {
			// A CertificadoException is printed and ends the scan. carregarCampos then goes on to
			// build the label and fill the fields.
			e.printStackTrace();
		}
	}

	/**
	 * Método para criar janelas
	 * 
	 */
	private void criarJanela() {
		// painelPrincipal holds three columns: the dark strip with the vertical title, the tab
		// pane, and the button column. groupLayout0 at the end makes it fill this panel.
		JPanel painelPrincipal = new JPanel();
		painelPrincipal.setSize(600, 400);
		painelPrincipal.setBackground(Color.WHITE);

		JPanel painelLateral = new JPanel();
		painelLateral.setBackground(Color.DARK_GRAY);

		// The top-level tabs are added in this order: NF-e global, Imposto global, Certificado
		// digital, Numeros, Inf. adicionais, Configurações. Each setBackgroundAt below uses that
		// order as its index.
		JTabbedPane abas = new JTabbedPane(JTabbedPane.TOP);

		// The column that holds the four action buttons, stacked vertically.
		JPanel painelBotoes = new JPanel();
		painelBotoes.setBackground(Color.WHITE);
		// Botão para salvar as informações no banco de dados
		JButton btnSalvar = new JButton("");
		btnSalvar.setBackground(Color.WHITE);
		btnSalvar.setToolTipText("Salvar alterações");
		// The click goes to salvar, which asks for confirmation before saving.
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvar();
			}
		});
		// The icon must exist on the classpath. A missing resource makes getResource return null,
		// the ImageIcon constructor then throws, and the panel is never built.
		btnSalvar.setIcon(new ImageIcon(PanelConfiguracaoFiscal.class
				.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		// Botão para consultar status do servidor da Nfe
		JButton btnConsultarStatus = new JButton("");
		btnConsultarStatus.setBackground(Color.WHITE);
		// The same two-thread pattern as in salvar: tr makes the request and td shows the wait
		// window until tr has finished.
		btnConsultarStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						StatusServicoNfe statusServicoNfe = new StatusServicoNfe();
						try {
							// verificar receives the logged-in company. This panel shows nothing
							// of the result itself, and both catch blocks only print the exception
							// to standard error.
							statusServicoNfe.verificar(Logado.getEmpresa());
						} catch (CertificadoException e1) {
							e1.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				});
				// td closes the Aguarde window only after join sees that the status request thread
				// has ended.
				Thread td = new Thread(new Runnable() {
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
				});
				td.start();
			}
		});
		btnConsultarStatus.setIcon(new ImageIcon(PanelConfiguracaoFiscal.class
				.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnConsultarStatus.setToolTipText("Consultar status");
		// Botão para inutilizar números Nfe
		JButton btnInutilizar = new JButton("");
		// Unlike the other buttons, this worker thread also asks for its inputs through
		// JOptionPane dialogs before sending the request.
		btnInutilizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						// Each answer must consist of digits only. Cancelling returns null, and
						// non-numeric text such as the pre-filled "numero inicial, ex: 1" makes
						// Integer.parseInt throw; either way the worker ends before any request,
						// and td then closes the wait window.
						int serie = Integer.parseInt(JOptionPane.showInputDialog(null,
								"Informe a serie da da numeração", "1"));
						int numeroInicial = Integer.parseInt(
								JOptionPane.showInputDialog(null, "Informe o numero inicial", "numero inicial, ex: 1"));
						int numeroFinal = Integer.parseInt(
								JOptionPane.showInputDialog(null, "Informe o numero final", "numero final, ex: 10"));

						// Only the NFE and NFCE document kinds are offered, so the cast below
						// always succeeds when a choice is made.
						Object[] opcoes = { DocumentoEnum.NFE, DocumentoEnum.NFCE };
						Object res = JOptionPane.showInputDialog(null, "Escolha o tipo da Nf-e", "Informe",
								JOptionPane.PLAIN_MESSAGE, null, opcoes, "");
						// A null result means the choice dialog was cancelled, and nothing is
						// sent.
						if (res != null) {
							DocumentoEnum opNfe = (DocumentoEnum) res;
							// InutilizacaoNfe is created per click and receives the company, the
							// document kind, the series and the inclusive-looking range start to
							// end exactly as typed.
							InutilizacaoNfe inutilizacaoNfe = new InutilizacaoNfe();
							try {
								// Errors from the request are shown to the user, and the wait window
								// then closes.
								inutilizacaoNfe.inutilizar(Logado.getEmpresa(), opNfe, serie, numeroInicial,
										numeroFinal);
							} catch (Exception e1) {
								// The stack trace goes to standard error in addition to the
								// message dialog.
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "Erro ao inutilizar numeração: " + e1.getMessage());
							}
						}
					}
				});
				// The wait window stays up while the input dialogs are open, because tr, which
				// shows them, is still running.
				Thread td = new Thread(new Runnable() {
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
				});
				td.start();
			}
		});
		btnInutilizar.setIcon(new ImageIcon(PanelConfiguracaoFiscal.class
				.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnInutilizar.setToolTipText("Inutilizar numeração");
		btnInutilizar.setBackground(Color.WHITE);
		// Botão para consultar a situação da Empresa
		JButton btnSituacao = new JButton("");
		// This button runs the company registry query with the same worker and wait-window pair.
		btnSituacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread tr = new Thread(new Runnable() {
					public void run() {
						ConsultaCadastroEmpresaNfe consultaCadastroEmpresaNfe = new ConsultaCadastroEmpresaNfe();
						try {
							// consultar takes the logged-in company, and any exception is only
							// printed.
							consultaCadastroEmpresaNfe.consultar(Logado.getEmpresa());
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				});
				Thread td = new Thread(new Runnable() {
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
				});
				td.start();
			}
		});
		btnSituacao.setIcon(new ImageIcon(PanelConfiguracaoFiscal.class
				.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnSituacao.setToolTipText("Situação da empresa");
		btnSituacao.setBackground(Color.WHITE);
		// Every button has to appear in both the horizontal and the vertical group; GroupLayout
		// throws when a component is attached to only one axis.
		GroupLayout glPainelBotoes = new GroupLayout(painelBotoes);
		glPainelBotoes
				.setHorizontalGroup(
						glPainelBotoes.createParallelGroup(Alignment.TRAILING)
								.addGroup(glPainelBotoes.createSequentialGroup().addContainerGap()
										.addGroup(glPainelBotoes.createParallelGroup(Alignment.LEADING)
												.addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 39,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnConsultarStatus, GroupLayout.PREFERRED_SIZE, 39,
														GroupLayout.PREFERRED_SIZE))
				.addContainerGap(13, Short.MAX_VALUE))
								.addGroup(glPainelBotoes.createSequentialGroup().addContainerGap(13, Short.MAX_VALUE)
										.addComponent(btnInutilizar, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
								.addGroup(glPainelBotoes.createSequentialGroup().addContainerGap(13, Short.MAX_VALUE)
										.addComponent(btnSituacao, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		// The buttons are stacked with related gaps, and the last gap stretches from 305, so the
		// stack stays at the top.
		glPainelBotoes.setVerticalGroup(glPainelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelBotoes.createSequentialGroup().addContainerGap().addComponent(btnSalvar)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnConsultarStatus, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnInutilizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnSituacao, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(305, Short.MAX_VALUE)));
		painelBotoes.setLayout(glPainelBotoes);

		// Only the tab pane grows horizontally, because its maximum is Short.MAX_VALUE; the side
		// strip stays 34 wide and the button column 64.
		GroupLayout glPainelPrincipal = new GroupLayout(painelPrincipal);
		glPainelPrincipal
				.setHorizontalGroup(
						glPainelPrincipal.createParallelGroup(Alignment.LEADING)
								.addGroup(glPainelPrincipal.createSequentialGroup()
										.addComponent(painelLateral, GroupLayout.PREFERRED_SIZE, 34,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(abas, GroupLayout.PREFERRED_SIZE, 558, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(painelBotoes, GroupLayout.PREFERRED_SIZE, 64,
												GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		// The side strip spans the full height, while the tab pane and the button column sit
		// between container gaps.
		glPainelPrincipal.setVerticalGroup(
				glPainelPrincipal.createParallelGroup(Alignment.TRAILING)
						.addComponent(painelLateral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(Alignment.LEADING,
								glPainelPrincipal.createSequentialGroup().addContainerGap()
										.addGroup(glPainelPrincipal.createParallelGroup(Alignment.LEADING)
												.addComponent(abas, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 483,
														Short.MAX_VALUE)
												.addComponent(painelBotoes, Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
				.addContainerGap()));
		// Aba informações sobre a Nf-e em global
		JPanel painelNfeGlobal = new JPanel();
		painelNfeGlobal.setBackground(Color.WHITE);
		// Tab index 0 is the NF-e global tab.
		abas.addTab("NF-e global",
				new ImageIcon(PanelConfiguracaoFiscal.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				painelNfeGlobal, null);
		// The index passed to setBackgroundAt must match the order of addTab. Using an index with
		// no tab behind it throws IndexOutOfBoundsException.
		abas.setBackgroundAt(0, Color.WHITE);
		JLabel lblTipoDeRegime = new JLabel("Tipo de regime tributário:");
		//Opção tipo de regime tributário
		cbNfeTipoRegime = new JComboBox<TipoRegimeTributario>();
		// The selection is copied into setTipoRegimeTributario on every action event: user picks,
		// the auto-selection during filling, and the selections made in carregarCampos and
		// LimparCampos.
		cbNfeTipoRegime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The catch covers the auto-selection during filling, which happens before the
				// constructor sets the edit object. It also covers an editable combo holding typed
				// text that matches no item, when the selected item can be a String and the cast
				// fails.
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setTipoRegimeTributario((TipoRegimeTributario) cbNfeTipoRegime.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbNfeTipoRegime.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The combo is made editable before AutoCompleteComboBox is attached. The wrapper instance
		// is not kept in any field.
		cbNfeTipoRegime.setEditable(true);
		new AutoCompleteComboBox(cbNfeTipoRegime);
		cbNfeTipoRegime.setBackground(Color.WHITE);
		//Opção de tipo de Ambiente
		cbAmbiente = new JComboBox<TipoAmbienteNfe>();
		cbAmbiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Reads the selection through the model, which returns the same object as
					// cbAmbiente.getSelectedItem.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setTipoAmbienteNfe((TipoAmbienteNfe) cbAmbiente.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbAmbiente.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbAmbiente.setEditable(true);
		new AutoCompleteComboBox(cbAmbiente);
		cbAmbiente.setBackground(Color.WHITE);
		JLabel lblAmbinte = new JLabel("Ambiente:");
		JLabel lblModeloFanf = new JLabel("Modelo Danf:");
		//Opção de modelo da Damf
		cbModeloDanf = new JComboBox<TipoDanfNfe>();
		cbModeloDanf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The chosen Danf model is stored on the edit object as soon as the selection
					// changes.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setTipoDanfNfe((TipoDanfNfe) cbModeloDanf.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbModeloDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbModeloDanf.setEditable(true);
		new AutoCompleteComboBox(cbModeloDanf);
		cbModeloDanf.setBackground(Color.WHITE);

		cbTipoDocumento = new JComboBox<TipoDocumentoNfe>();
		cbTipoDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The document-type selection is written the same way, and a failing cast or
					// setter is absorbed.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setTipoDocumentoNfe((TipoDocumentoNfe) cbTipoDocumento.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbTipoDocumento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbTipoDocumento.setEditable(true);
		new AutoCompleteComboBox(cbTipoDocumento);
		cbTipoDocumento.setBackground(Color.WHITE);
		JLabel lblTipoDeDocumento = new JLabel("Tipo de documento:");
		JLabel lblFormaPagamento = new JLabel("Forma pagamento:");
		cbFormaPagamento = new JComboBox<TipoFormaPagamentoNfe>();
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The payment type goes into setTipoFormaPagamentoNfe.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setTipoFormaPagamentoNfe((TipoFormaPagamentoNfe) cbFormaPagamento.getModel()
									.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbFormaPagamento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaPagamento.setBackground(Color.WHITE);
		cbFormaPagamento.setEditable(true);
		new AutoCompleteComboBox(cbFormaPagamento);

		cbFormaEmissao = new JComboBox<TipoFormaEmissaoNfe>();
		cbFormaEmissao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The emission type goes into setTipoFormaEmissaoNfe.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setTipoFormaEmissaoNfe((TipoFormaEmissaoNfe) cbFormaEmissao.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbFormaEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaEmissao.setEditable(true);
		new AutoCompleteComboBox(cbFormaEmissao);
		cbFormaEmissao.setBackground(Color.WHITE);
		JLabel lblFormaDeEmisso = new JLabel("Forma de emissão:");
		JLabel lblFinalidadeDaEmisso = new JLabel("Finalidade da emissão:");
		cbFinalidadeEmissao = new JComboBox<TipoFinalidadeNfe>();
		cbFinalidadeEmissao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The purpose type goes into setTipoFinalidadeNfe.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setTipoFinalidadeNfe((TipoFinalidadeNfe) cbFinalidadeEmissao.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbFinalidadeEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFinalidadeEmissao.setEditable(true);
		new AutoCompleteComboBox(cbFinalidadeEmissao);
		cbFinalidadeEmissao.setBackground(Color.WHITE);

		cbOrientaçaoDanf = new JComboBox<TipoImpressaoDanfNfe>();
		cbOrientaçaoDanf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The orientation type goes into setTipoImpressaoDanfNfe.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setTipoImpressaoDanfNfe(
							(TipoImpressaoDanfNfe) cbOrientaçaoDanf.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbOrientaçaoDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbOrientaçaoDanf.setEditable(true);
		new AutoCompleteComboBox(cbOrientaçaoDanf);
		cbOrientaçaoDanf.setBackground(Color.WHITE);
		JLabel lblOrientaoDoDanf = new JLabel("Orientação do danf:");
		JLabel lblNaturezaDaOperao = new JLabel("Natureza da operação:");

		cbNaturezaOperacao = new JComboBox<TipoNaturezaOperacaoNfe>();
		cbNaturezaOperacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The selected nature goes into setNaturezaOperacaoNfe.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setNaturezaOperacaoNfe(
							(TipoNaturezaOperacaoNfe) cbNaturezaOperacao.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbNaturezaOperacao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNaturezaOperacao.setEditable(true);
		new AutoCompleteComboBox(cbNaturezaOperacao);
		cbNaturezaOperacao.setBackground(Color.WHITE);

		cbModalidadeFrete = new JComboBox<TipoModalidadeFreteNfe>();
		cbModalidadeFrete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The freight modality goes into setTipoModalidadeFreteNfe.
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setTipoModalidadeFreteNfe(
							(TipoModalidadeFreteNfe) cbModalidadeFrete.getModel().getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbModalidadeFrete.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbModalidadeFrete.setEditable(true);
		new AutoCompleteComboBox(cbModalidadeFrete);
		cbModalidadeFrete.setBackground(Color.WHITE);
		JLabel lblModalidadeDoFrete = new JLabel("Modalidade do frete:");
		GroupLayout glPainelNfeGlobal = new GroupLayout(painelNfeGlobal);
		// Two columns of label and combo pairs: the left column holds regime, Danf model, payment,
		// purpose and nature, and the right one holds ambiente, document type, emission,
		// orientation and freight.
		glPainelNfeGlobal.setHorizontalGroup(
				glPainelNfeGlobal.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelNfeGlobal.createSequentialGroup().addContainerGap()
								.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.LEADING)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.TRAILING, false)
												.addComponent(cbNaturezaOperacao, Alignment.LEADING, 0,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbFinalidadeEmissao, Alignment.LEADING, 0,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbFormaPagamento, Alignment.LEADING, 0,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbModeloDanf, Alignment.LEADING, 0,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbNfeTipoRegime, Alignment.LEADING, 0, 248,
														Short.MAX_VALUE)
												.addComponent(lblTipoDeRegime, Alignment.LEADING)
												.addComponent(lblModeloFanf, Alignment.LEADING)
												.addComponent(lblFormaPagamento, Alignment.LEADING)
												.addComponent(lblFinalidadeDaEmisso, Alignment.LEADING))
										.addComponent(lblNaturezaDaOperao))
				.addGap(18)
								.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.LEADING)
										.addComponent(lblModalidadeDoFrete)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.LEADING, false)
												.addComponent(lblOrientaoDoDanf).addComponent(lblFormaDeEmisso)
												.addComponent(lblTipoDeDocumento).addComponent(lblAmbinte)
												.addComponent(cbTipoDocumento, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbFormaEmissao, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbOrientaçaoDanf, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbModalidadeFrete, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cbAmbiente, GroupLayout.PREFERRED_SIZE, 256,
														GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(198, Short.MAX_VALUE)));
		// Rows pair the two columns: each label row sits on a shared baseline and is followed by
		// its combo row, with 18-pixel gaps between pairs.
		glPainelNfeGlobal
				.setVerticalGroup(
						glPainelNfeGlobal.createParallelGroup(Alignment.LEADING)
								.addGroup(glPainelNfeGlobal.createSequentialGroup().addContainerGap()
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(lblTipoDeRegime).addComponent(lblAmbinte))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbAmbiente, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(lblModeloFanf).addComponent(lblTipoDeDocumento))
				.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(cbModeloDanf, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbTipoDocumento, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(lblFormaPagamento).addComponent(lblFormaDeEmisso))
				.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbFormaEmissao, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(lblFinalidadeDaEmisso).addComponent(lblOrientaoDoDanf))
				.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(cbFinalidadeEmissao, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbOrientaçaoDanf, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(lblNaturezaDaOperao).addComponent(lblModalidadeDoFrete))
				.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(glPainelNfeGlobal.createParallelGroup(Alignment.BASELINE)
												.addComponent(cbNaturezaOperacao, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbModalidadeFrete, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(139, Short.MAX_VALUE)));
		painelNfeGlobal.setLayout(glPainelNfeGlobal);
		// Aba de informações sobre os impostos globais
		JPanel painelImpostoGlobal = new JPanel();
		painelImpostoGlobal.setBackground(Color.WHITE);
		// Tab index 1 holds a nested tab pane, one tab for each tax.
		abas.addTab("Imposto global",
				new ImageIcon(PanelConfiguracaoFiscal.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				painelImpostoGlobal, null);
		abas.setBackgroundAt(1, Color.WHITE);
		// Nested tabs in this order: ICMS, IPI, PIS, COFINS, CFOP, NCM, matching indexes 0 to 5 in
		// the setBackgroundAt calls below.
		JTabbedPane abasImpostos = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout groupLayout = new GroupLayout(painelImpostoGlobal);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
						.addContainerGap().addComponent(abasImpostos, GroupLayout.DEFAULT_SIZE, 572, Short.MAX_VALUE)
						.addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout
				.createSequentialGroup().addContainerGap()
				.addComponent(abasImpostos, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE).addContainerGap()));

		JPanel painelIcms = new JPanel();
		painelIcms.setBackground(Color.WHITE);
		abasImpostos.addTab("ICMS", null, painelIcms, null);
		abasImpostos.setBackgroundAt(0, Color.WHITE);
		JLabel lblAliquota = new JLabel("ICMS:");
		//Opção aliquota
		cbIcms = new JComboBox<Icms>();
		// The choice is stored as soon as it changes. When the database value is null, the combo
		// is cleared on load.
		cbIcms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setIcms((Icms) cbIcms.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbIcms.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbIcms.setEditable(true);
		new AutoCompleteComboBox(cbIcms);
		cbIcms.setBackground(Color.WHITE);
		tfAliquotaIcms = new JTextField();
		// On focus loss the text is parsed after commas become dots, so "12,5" is stored as 12.5.
		// An empty or non-numeric text makes parseDouble throw out of the listener, the setter is
		// not called, and the edit object keeps its previous rate.
		tfAliquotaIcms.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setAlicotaIcms(Double.parseDouble(tfAliquotaIcms.getText().replace(",", ".")));
			}
		});
		tfAliquotaIcms.setColumns(10);
		JLabel lblAlquota = new JLabel("Alíquota (%):");
		JLabel lblAliquotaSt = new JLabel("Aliquota ST (%):");
		tfAliquotaIcmsSt = new JTextField();
		// ICMS ST follows the same parse rule, so "1.234,5" turns into "1.234.5", which throws,
		// and nothing is stored.
		tfAliquotaIcmsSt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setAlicotaIcmsSt(Double.parseDouble(tfAliquotaIcmsSt.getText().replace(",", ".")));
			}
		});
		tfAliquotaIcmsSt.setColumns(10);
		//Aliquota icms automatica
		chbAliquotaIcmsAutomatica = new JCheckBox("Aliquota Automática");
		// Copies isSelected into setAlicotaIcmsAutomatico on every state change, including the one
		// caused by setSelected in carregarCampos.
		chbAliquotaIcmsAutomatica.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chbAliquotaIcmsAutomatica.isSelected()) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setAlicotaIcmsAutomatico(true);
				} else {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setAlicotaIcmsAutomatico(false);
				}
			}
		});
		chbAliquotaIcmsAutomatica.setBackground(Color.WHITE);
		
		JLabel lblMva = new JLabel("MVA(%):");
		
		tfMva = new JTextField();
		// A failed parse stores 0.0 instead. An empty field therefore sets MVA to 0.0, and "4,5"
		// sets 4.5.
		tfMva.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setMva(Double.parseDouble(tfMva.getText().replace(",", ".")));
				} catch (Exception e1) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setMva(0.0);
				}
			}
		});
		tfMva.setColumns(10);
		
		JLabel lblPredbcCst = new JLabel("pRedBC (%):");
		
		tfRedBc = new JTextField();
		// pRedBC uses the same fallback: unparsable text stores 0.0.
		tfRedBc.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setpRedBC(Double.parseDouble(tfRedBc.getText().replace(",", ".")));
				} catch (Exception e1) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setpRedBC(0.0);
				}
			}
		});
		tfRedBc.setColumns(10);
		
		JLabel lblAliquotaCredSn = new JLabel("Alíquota (%):");
		
		tfAlicotaCredSn = new JTextField();
		// The crédito SN rate also falls back to 0.0 on unparsable text.
		tfAlicotaCredSn.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setAlicotaCredSn(Double.parseDouble(tfAlicotaCredSn.getText().replace(",", ".")));
				} catch (Exception e1) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setAlicotaCredSn(0.0);
				}
			}
		});
		tfAlicotaCredSn.setColumns(10);
		// The ICMS combo and its rate share a row. The ST field and the automatic checkbox sit
		// below, followed by MVA, pRedBC and crédito SN in one column.
		GroupLayout glPainelIcms = new GroupLayout(painelIcms);
		glPainelIcms.setHorizontalGroup(
			glPainelIcms.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelIcms.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPainelIcms.createParallelGroup(Alignment.LEADING)
						.addComponent(lblMva)
						.addComponent(tfMva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(glPainelIcms.createSequentialGroup()
							.addGroup(glPainelIcms.createParallelGroup(Alignment.LEADING)
								.addComponent(cbIcms, GroupLayout.PREFERRED_SIZE, 389, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblAliquota)
								.addComponent(lblAliquotaSt)
								.addGroup(glPainelIcms.createSequentialGroup()
									.addComponent(tfAliquotaIcmsSt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(chbAliquotaIcmsAutomatica)))
							.addGap(18)
							.addGroup(glPainelIcms.createParallelGroup(Alignment.LEADING)
								.addComponent(lblAlquota)
								.addComponent(tfAliquotaIcms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblPredbcCst, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfRedBc, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAliquotaCredSn, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfAlicotaCredSn, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(280, Short.MAX_VALUE))
		);
		// Each label precedes its field vertically. The final gap stretches from 171, so the
		// content stays at the top.
		glPainelIcms.setVerticalGroup(
			glPainelIcms.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelIcms.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPainelIcms.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblAliquota)
						.addComponent(lblAlquota))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPainelIcms.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbIcms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfAliquotaIcms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addComponent(lblAliquotaSt)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPainelIcms.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfAliquotaIcmsSt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(chbAliquotaIcmsAutomatica))
					.addGap(18)
					.addComponent(lblMva)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfMva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblPredbcCst)
					.addGap(6)
					.addComponent(tfRedBc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblAliquotaCredSn)
					.addGap(8)
					.addComponent(tfAlicotaCredSn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(171, Short.MAX_VALUE))
		);
		painelIcms.setLayout(glPainelIcms);
		JPanel painelIpi = new JPanel();
		painelIpi.setBackground(Color.WHITE);
		abasImpostos.addTab("IPI", null, painelIpi, null);
		abasImpostos.setBackgroundAt(1, Color.WHITE);
		JLabel lblIpi = new JLabel("IPI:");
		// Opção IPI
		cbIpi = new JComboBox<Ipi>();
		// The chosen Ipi entity goes into setIpi, and any failure is absorbed as in the other
		// combos.
		cbIpi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setIpi((Ipi) cbIpi.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbIpi.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbIpi.setEditable(true);
		new AutoCompleteComboBox(cbIpi);
		cbIpi.setBackground(Color.WHITE);
		tfAliquotaIpi = new JTextField();
		// Same parse rule as the ICMS rate: "5,0" becomes 5.0, and unparsable text leaves the
		// stored IPI rate as it was.
		tfAliquotaIpi.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setAlicotaIpi(Double.parseDouble(tfAliquotaIpi.getText().replace(",", ".")));
			}
		});
		tfAliquotaIpi.setColumns(10);
		JLabel lblAliquotaIpi = new JLabel("Aliquota (%):");
		// Aliquota ipi automatica
		JCheckBox chbAliquotaIpiAutomatica = new JCheckBox("Aliquota automática");
		chbAliquotaIpiAutomatica.setBackground(Color.WHITE);
		// The IPI combo and its rate share a row, with the automatic checkbox under them.
		GroupLayout glPainelIpi = new GroupLayout(painelIpi);
		glPainelIpi.setHorizontalGroup(
				glPainelIpi.createParallelGroup(Alignment.LEADING).addGroup(glPainelIpi.createSequentialGroup()
						.addContainerGap()
						.addGroup(glPainelIpi.createParallelGroup(Alignment.LEADING)
								.addGroup(glPainelIpi.createSequentialGroup()
										.addGroup(glPainelIpi.createParallelGroup(Alignment.LEADING)
												.addComponent(cbIpi, GroupLayout.PREFERRED_SIZE, 381,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblIpi))
				.addGap(18)
										.addGroup(glPainelIpi.createParallelGroup(Alignment.LEADING)
												.addComponent(lblAliquotaIpi).addComponent(tfAliquotaIpi,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)))
								.addComponent(chbAliquotaIpiAutomatica))
				.addContainerGap(42, Short.MAX_VALUE)));
		glPainelIpi.setVerticalGroup(glPainelIpi.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelIpi.createSequentialGroup().addContainerGap()
						.addGroup(glPainelIpi.createParallelGroup(Alignment.BASELINE).addComponent(lblIpi)
								.addComponent(lblAliquotaIpi))
				.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(glPainelIpi.createParallelGroup(Alignment.BASELINE)
								.addComponent(cbIpi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfAliquotaIpi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
				.addGap(18).addComponent(chbAliquotaIpiAutomatica).addContainerGap(279, Short.MAX_VALUE)));
		painelIpi.setLayout(glPainelIpi);
		JPanel painelPis = new JPanel();
		painelPis.setBackground(Color.WHITE);
		abasImpostos.addTab("PIS", null, painelPis, null);
		abasImpostos.setBackgroundAt(2, Color.WHITE);
		JLabel lblPis = new JLabel("PIS:");
		// Opção PIS
		cbPis = new JComboBox<Pis>();
		// The chosen Pis entity goes into setPis.
		cbPis.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setPis((Pis) cbPis.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbPis.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbPis.setEditable(true);
		new AutoCompleteComboBox(cbPis);
		cbPis.setBackground(Color.WHITE);
		tfAliquotaPis = new JTextField();
		// The PIS rate is parsed with a comma converted to a dot, and nothing is stored when
		// parsing fails.
		tfAliquotaPis.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setAlicotaPis(Double.parseDouble(tfAliquotaPis.getText().replace(",", ".")));
			}
		});
		tfAliquotaPis.setColumns(10);
		JLabel lblAliquotaPis = new JLabel("Aliquota (%):");
		JCheckBox chbAliquotaPisAutomatica = new JCheckBox("Aliquota automática");
		chbAliquotaPisAutomatica.setBackground(Color.WHITE);
		GroupLayout glPainelPis = new GroupLayout(painelPis);
		glPainelPis.setHorizontalGroup(glPainelPis.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelPis.createSequentialGroup().addContainerGap()
						.addGroup(glPainelPis.createParallelGroup(Alignment.LEADING)
								.addComponent(chbAliquotaPisAutomatica)
								.addGroup(glPainelPis.createSequentialGroup()
										.addGroup(glPainelPis.createParallelGroup(Alignment.LEADING)
												.addComponent(cbPis, GroupLayout.PREFERRED_SIZE, 385,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblPis))
				.addGap(18).addGroup(glPainelPis.createParallelGroup(Alignment.LEADING).addComponent(lblAliquotaPis)
						.addComponent(tfAliquotaPis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(38, Short.MAX_VALUE)));
		glPainelPis.setVerticalGroup(glPainelPis.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelPis.createSequentialGroup().addContainerGap()
						.addGroup(glPainelPis.createParallelGroup(Alignment.BASELINE).addComponent(lblPis)
								.addComponent(lblAliquotaPis))
				.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(glPainelPis.createParallelGroup(Alignment.BASELINE)
								.addComponent(cbPis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfAliquotaPis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
				.addGap(18).addComponent(chbAliquotaPisAutomatica).addContainerGap(279, Short.MAX_VALUE)));
		painelPis.setLayout(glPainelPis);
		JPanel painelCofins = new JPanel();
		painelCofins.setBackground(Color.WHITE);
		abasImpostos.addTab("COFINS", null, painelCofins, null);
		abasImpostos.setBackgroundAt(3, Color.WHITE);
		JLabel lblCofins = new JLabel("Cofins:");
		// Opção COFINS
		cbCofins = new JComboBox<Cofins>();
		// The chosen Cofins entity goes into setCofins.
		cbCofins.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
							.setCofins((Cofins) cbCofins.getSelectedItem());
				} catch (Exception e2) {

				}
			}
		});
		cbCofins.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbCofins.setEditable(true);
		new AutoCompleteComboBox(cbCofins);
		cbCofins.setBackground(Color.WHITE);
		tfAliquotaCofins = new JTextField();
		// The COFINS rate follows the same parse rule, without a fallback.
		tfAliquotaCofins.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setAlicotaCofins(Double.parseDouble(tfAliquotaCofins.getText().replace(",", ".")));
			}
		});
		tfAliquotaCofins.setColumns(10);
		JLabel lblAliquotaCofins = new JLabel("Aliquota (%):");
		JCheckBox chbAliquotaCofinsAutomatica = new JCheckBox("Aliquota automática");
		chbAliquotaCofinsAutomatica.setBackground(Color.WHITE);
		GroupLayout glPainelCofins = new GroupLayout(painelCofins);
		glPainelCofins.setHorizontalGroup(glPainelCofins.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelCofins.createSequentialGroup().addContainerGap()
						.addGroup(glPainelCofins.createParallelGroup(Alignment.LEADING)
								.addGroup(glPainelCofins.createSequentialGroup()
										.addGroup(glPainelCofins.createParallelGroup(Alignment.LEADING)
												.addComponent(cbCofins, GroupLayout.PREFERRED_SIZE, 386,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblCofins))
				.addGap(18).addGroup(glPainelCofins.createParallelGroup(Alignment.LEADING)
						.addComponent(lblAliquotaCofins).addComponent(tfAliquotaCofins, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addComponent(chbAliquotaCofinsAutomatica))
				.addContainerGap(37, Short.MAX_VALUE)));
		// The COFINS label and field pairs are grouped on a trailing parallel group, so the two
		// columns line up at their bottoms.
		glPainelCofins.setVerticalGroup(glPainelCofins.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelCofins.createSequentialGroup().addContainerGap()
						.addGroup(glPainelCofins.createParallelGroup(Alignment.TRAILING)
								.addGroup(glPainelCofins.createSequentialGroup().addComponent(lblAliquotaCofins)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfAliquotaCofins, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(glPainelCofins.createSequentialGroup().addComponent(lblCofins)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbCofins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
				.addGap(18).addComponent(chbAliquotaCofinsAutomatica).addContainerGap(279, Short.MAX_VALUE)));
		painelCofins.setLayout(glPainelCofins);
		JPanel painelCfop = new JPanel();
		painelCfop.setBackground(Color.WHITE);
		abasImpostos.addTab("CFOP", null, painelCfop, null);
		abasImpostos.setBackgroundAt(4, Color.WHITE);
		JLabel lblCfop = new JLabel("Cfop:");
		//Busca o Cfop
		JButton btnBuscarCfop = new JButton("...");
		// Opens the controller's CFOP search with no code, through botaoBuscarCfop.
		btnBuscarCfop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoBuscarCfop();
			}
		});
		btnBuscarCfop.setBackground(Color.WHITE);
		tfCodCfop = new JTextField();
		// Enter runs the code search at once, without waiting for focus to move.
		tfCodCfop.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					buscaCfopCodigo(tfCodCfop.getText());
				}
			}
		});
		// Leaving the field also runs the search, so every exit checks the code that is shown.
		tfCodCfop.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				buscaCfopCodigo(tfCodCfop.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Selecting all on focus gain means the next keystrokes replace the previous code.
				tfCodCfop.selectAll();
			}
		});
		tfCodCfop.setSelectionColor(new Color(135, 206, 250));
		tfCodCfop.setDisabledTextColor(Color.WHITE);
		tfCodCfop.setColumns(10);
		tfCodCfop.setBackground(Color.WHITE);
		tfDescricaoCfop = new JTextField();
		// The description is read-only and is set only from the edit object after a successful
		// search, or from the repository on load.
		tfDescricaoCfop.setEditable(false);
		tfDescricaoCfop.setColumns(10);
		// Search button, code field and description sit in one row, and only the description grows
		// with the width.
		GroupLayout glPainelCfop = new GroupLayout(painelCfop);
		glPainelCfop.setHorizontalGroup(glPainelCfop.createParallelGroup(Alignment.LEADING).addGroup(glPainelCfop
				.createSequentialGroup().addContainerGap()
				.addGroup(glPainelCfop.createParallelGroup(Alignment.LEADING).addComponent(lblCfop)
						.addGroup(glPainelCfop.createSequentialGroup()
								.addComponent(btnBuscarCfop, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE)
								.addGap(6).addComponent(tfCodCfop, GroupLayout.PREFERRED_SIZE, 129,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfDescricaoCfop,
										GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)))
				.addContainerGap()));
		glPainelCfop.setVerticalGroup(glPainelCfop.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelCfop.createSequentialGroup()
						.addGroup(glPainelCfop.createParallelGroup(Alignment.LEADING)
								.addGroup(glPainelCfop.createSequentialGroup().addContainerGap().addComponent(lblCfop)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(glPainelCfop.createParallelGroup(Alignment.LEADING)
												.addComponent(btnBuscarCfop, GroupLayout.PREFERRED_SIZE, 22,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(glPainelCfop.createSequentialGroup().addGap(2)
														.addComponent(tfCodCfop, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
								.addGroup(glPainelCfop.createSequentialGroup().addGap(35).addComponent(tfDescricaoCfop,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(362, Short.MAX_VALUE)));
		painelCfop.setLayout(glPainelCfop);
		JPanel painelNcm = new JPanel();
		painelNcm.setBackground(Color.WHITE);
		abasImpostos.addTab("NCM", null, painelNcm, null);
		abasImpostos.setBackgroundAt(5, Color.WHITE);
		JLabel lblNcm = new JLabel("Ncm:");
		JButton btnBuscarNcm = new JButton("...");
		btnBuscarNcm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoBuscarNcm();
			}
		});
		btnBuscarNcm.setBackground(Color.WHITE);
		tfCodNcm = new JTextField();
		// Same as the CFOP field: leaving it searches the NCM by the typed code, and a failure
		// brings the cursor back.
		tfCodNcm.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				buscaNcmCodigo(tfCodNcm.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfCodNcm.selectAll();
			}
		});
		// Enter runs the NCM search immediately.
		tfCodNcm.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					buscaNcmCodigo(tfCodNcm.getText());
				}
			}
		});
		tfCodNcm.setSelectionColor(new Color(135, 206, 250));
		tfCodNcm.setDisabledTextColor(Color.WHITE);
		tfCodNcm.setColumns(10);
		tfCodNcm.setBackground(Color.WHITE);
		tfDescricaoNcm = new JTextField();
		// The NCM name is display-only and changes only when a search succeeds or a configuration
		// is loaded.
		tfDescricaoNcm.setEditable(false);
		tfDescricaoNcm.setColumns(10);
		GroupLayout glPainelNcm = new GroupLayout(painelNcm);
		glPainelNcm.setHorizontalGroup(glPainelNcm.createParallelGroup(Alignment.LEADING).addGroup(glPainelNcm
				.createSequentialGroup().addContainerGap()
				.addGroup(glPainelNcm.createParallelGroup(Alignment.LEADING).addComponent(lblNcm)
						.addGroup(glPainelNcm.createSequentialGroup()
								.addComponent(btnBuscarNcm, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE)
								.addGap(6).addComponent(tfCodNcm, GroupLayout.PREFERRED_SIZE, 129,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfDescricaoNcm,
										GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)))
				.addContainerGap()));
		glPainelNcm.setVerticalGroup(glPainelNcm.createParallelGroup(Alignment.LEADING).addGroup(glPainelNcm
				.createSequentialGroup().addContainerGap().addComponent(lblNcm).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(glPainelNcm.createParallelGroup(Alignment.LEADING)
						.addComponent(btnBuscarNcm, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addGroup(glPainelNcm.createSequentialGroup().addGap(2)
								.addGroup(glPainelNcm.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfCodNcm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
										.addComponent(tfDescricaoNcm, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(362, Short.MAX_VALUE)));
		painelNcm.setLayout(glPainelNcm);
		painelImpostoGlobal.setLayout(groupLayout);
		JPanel painelCertificado = new JPanel();
		painelCertificado.setBackground(Color.WHITE);
		abas.addTab("Certificado digital",
				new ImageIcon(PanelConfiguracaoFiscal.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				painelCertificado, null);
		abas.setBackgroundAt(2, Color.WHITE);
		JLabel lblCertificadoDigital = new JLabel("Certificado digital:");
		JPanel painelDetalhesCertificado = new JPanel();
		painelDetalhesCertificado.setBorder(new LineBorder(new Color(0, 0, 0)));
		painelDetalhesCertificado.setBackground(Color.WHITE);
		JLabel lblSenha = new JLabel("Senha:");
		tfSenhaCertificado = new JTextField();
		// The password text goes to the edit object unchanged on every focus loss, including an
		// empty string.
		tfSenhaCertificado.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setSenhaCertificado(tfSenhaCertificado.getText());
			}
		});
		tfSenhaCertificado.setColumns(10);
		// Sub-tabs for the production and homologação CSC pairs, at indexes 0 and 1.
		JTabbedPane abasCertificado = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout glPainelCertificado = new GroupLayout(painelCertificado);
		glPainelCertificado.setHorizontalGroup(
				glPainelCertificado.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
						glPainelCertificado.createSequentialGroup().addContainerGap()
								.addGroup(glPainelCertificado.createParallelGroup(Alignment.TRAILING)
										.addComponent(abasCertificado, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 810,
												Short.MAX_VALUE)
										.addComponent(lblCertificadoDigital, Alignment.LEADING)
										.addComponent(painelDetalhesCertificado, Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
										.addComponent(lblSenha, Alignment.LEADING)
										.addComponent(tfSenhaCertificado, Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE))
				.addContainerGap()));
		glPainelCertificado.setVerticalGroup(
				glPainelCertificado.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelCertificado.createSequentialGroup().addContainerGap()
								.addComponent(lblCertificadoDigital).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(painelDetalhesCertificado, GroupLayout.PREFERRED_SIZE, 73,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblSenha).addGap(6)
								.addComponent(tfSenhaCertificado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(abasCertificado, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
				.addContainerGap()));
		//Aba Csc para produção
		JPanel painelCscProducao = new JPanel();
		painelCscProducao.setBackground(Color.WHITE);
		abasCertificado.addTab("CSC Produção", null, painelCscProducao, null);
		abasCertificado.setBackgroundAt(0, Color.WHITE);
		JLabel lblIdCsc = new JLabel("Id CSC:");
		tfIdCscProducao = new JTextField();
		try {
			// Each '#' in a MaskFormatter accepts one digit, so the Id CSC takes six digits. If
			// building the mask throws ParseException, an unmasked JFormattedTextField is used
			// instead.
			mfCscIdToken = new MaskFormatter("######");
			// The masked field replaces the JTextField created just above, and the listeners are
			// attached to this replacement.
			tfIdCscProducao = new JFormattedTextField(mfCscIdToken);
		} catch (ParseException e1) {
			tfIdCscProducao = new JFormattedTextField();
		}
		// The production Id CSC text goes to setNfceIdToken on focus loss.
		tfIdCscProducao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setNfceIdToken(tfIdCscProducao.getText());
			}
		});
		tfIdCscProducao.setColumns(10);
		tfCodigoCscProducao = new JTextField();
		// The production CSC code is stored as typed, with no mask.
		tfCodigoCscProducao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNfceCscToken(tfCodigoCscProducao.getText());
			}
		});
		tfCodigoCscProducao.setColumns(10);
		JLabel lblCdigoDoCsc = new JLabel("Código do CSC:");
		GroupLayout glPainelCscProducao = new GroupLayout(painelCscProducao);
		glPainelCscProducao.setHorizontalGroup(glPainelCscProducao.createParallelGroup(Alignment.LEADING).addGroup(
				glPainelCscProducao.createSequentialGroup().addContainerGap()
						.addGroup(glPainelCscProducao.createParallelGroup(Alignment.LEADING)
								.addComponent(tfIdCscProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(lblIdCsc))
						.addGap(18)
						.addGroup(glPainelCscProducao.createParallelGroup(Alignment.LEADING).addComponent(lblCdigoDoCsc)
								.addComponent(tfCodigoCscProducao, GroupLayout.PREFERRED_SIZE, 399,
										GroupLayout.PREFERRED_SIZE))
				.addContainerGap(24, Short.MAX_VALUE)));
		glPainelCscProducao.setVerticalGroup(glPainelCscProducao.createParallelGroup(Alignment.LEADING).addGroup(
				glPainelCscProducao.createSequentialGroup().addContainerGap()
						.addGroup(glPainelCscProducao.createParallelGroup(Alignment.BASELINE).addComponent(lblIdCsc)
								.addComponent(lblCdigoDoCsc))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(glPainelCscProducao.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfIdCscProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodigoCscProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
				.addContainerGap(131, Short.MAX_VALUE)));
		painelCscProducao.setLayout(glPainelCscProducao);
		//Aba Csc para homologação
		JPanel painelCscHomologacao = new JPanel();
		painelCscHomologacao.setBackground(Color.WHITE);
		abasCertificado.addTab("CSC Homologação", null, painelCscHomologacao, null);
		abasCertificado.setBackgroundAt(1, Color.WHITE);
		JLabel lblCodigoCscHomologacao = new JLabel("Código do CSC:");
		JLabel lblIdCscHomologacao = new JLabel("Id CSC:");
		tfIdCscHomologacao = new JTextField();
		try {
			// A new formatter is built for this field, because a formatter keeps a reference to
			// the field it is installed on.
			mfCscIdToken = new MaskFormatter("######");
			tfIdCscHomologacao = new JFormattedTextField(mfCscIdToken);
		} catch (ParseException e1) {
			tfIdCscHomologacao = new JFormattedTextField();
		}
		// The homologação Id CSC goes to setNfceIdTokenHomologacao.
		tfIdCscHomologacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNfceIdTokenHomologacao(tfIdCscHomologacao.getText());
			}
		});
		tfIdCscHomologacao.setColumns(10);
		tfCodigoCscHomologacao = new JTextField();
		// The homologação CSC code goes to setNfceCscTokenHomologacao.
		tfCodigoCscHomologacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNfceCscTokenHomologacao(tfCodigoCscHomologacao.getText());
			}
		});
		tfCodigoCscHomologacao.setColumns(10);
		GroupLayout glPainelCscHomologacao = new GroupLayout(painelCscHomologacao);
		glPainelCscHomologacao.setHorizontalGroup(
				glPainelCscHomologacao.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelCscHomologacao.createSequentialGroup().addContainerGap()
								.addGroup(glPainelCscHomologacao.createParallelGroup(Alignment.LEADING)
										.addGroup(glPainelCscHomologacao.createSequentialGroup()
												.addComponent(lblIdCscHomologacao, GroupLayout.PREFERRED_SIZE, 49,
														GroupLayout.PREFERRED_SIZE)
												.addGap(83).addComponent(lblCodigoCscHomologacao,
														GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
										.addGroup(glPainelCscHomologacao.createSequentialGroup()
												.addComponent(tfIdCscHomologacao, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addGap(18).addComponent(tfCodigoCscHomologacao,
														GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(24, Short.MAX_VALUE)));
		glPainelCscHomologacao.setVerticalGroup(
				glPainelCscHomologacao.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelCscHomologacao.createSequentialGroup().addContainerGap()
								.addGroup(glPainelCscHomologacao.createParallelGroup(Alignment.LEADING)
										.addComponent(lblIdCscHomologacao).addComponent(lblCodigoCscHomologacao))
								.addGap(6)
								.addGroup(glPainelCscHomologacao.createParallelGroup(Alignment.LEADING)
										.addComponent(tfIdCscHomologacao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfCodigoCscHomologacao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(131, Short.MAX_VALUE)));
		painelCscHomologacao.setLayout(glPainelCscHomologacao);
		JLabel lblNome = new JLabel("Detalhes:");
		// This placeholder text is always replaced during construction, either by the certificate
		// details or by an empty string.
		lblNomeCertificado = new JLabel("Nome certificado");
		lblNomeCertificado.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout glPainelDetalhesCertificado = new GroupLayout(painelDetalhesCertificado);
		glPainelDetalhesCertificado.setHorizontalGroup(glPainelDetalhesCertificado.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelDetalhesCertificado.createSequentialGroup().addContainerGap()
						.addGroup(glPainelDetalhesCertificado.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeCertificado, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
								.addComponent(lblNome))
				.addContainerGap()));
		glPainelDetalhesCertificado.setVerticalGroup(glPainelDetalhesCertificado.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelDetalhesCertificado.createSequentialGroup().addContainerGap().addComponent(lblNome)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNomeCertificado)
				.addContainerGap(64, Short.MAX_VALUE)));
		painelDetalhesCertificado.setLayout(glPainelDetalhesCertificado);
		painelCertificado.setLayout(glPainelCertificado);
		JPanel painelNumeros = new JPanel();
		painelNumeros.setBackground(Color.WHITE);
		abas.addTab("Numeros",
				new ImageIcon(PanelConfiguracaoFiscal.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				painelNumeros, null);
		abas.setBackgroundAt(3, Color.WHITE);
		JLabel lblNfeProduo = new JLabel("Nf-e Produção:");
		tfNumeroNfeProducao = new JTextField();
		tfNumeroNfeProducao
				.setToolTipText("Ultimo numero utilizado para a emissão de uma nota fiscal Nfe em produção");
		// On focus loss the text is parsed with Integer.parseInt, which does not trim: "120"
		// stores 120, while " 120" or an empty field throws, and the stored number stays as it
		// was.
		tfNumeroNfeProducao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNumeroNotaNfeProducao(Integer.parseInt(tfNumeroNfeProducao.getText()));
			}
		});
		tfNumeroNfeProducao.setColumns(10);
		tfNumeroNfeHomologacao = new JTextField();
		tfNumeroNfeHomologacao
				.setToolTipText("Ultimo numero utilizado para a emissão de uma nota fiscal Nfe em homologação");
		// The homologação NF-e counter follows the same parse rule.
		tfNumeroNfeHomologacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNumeroNotaNfeHomologacao(Integer.parseInt(tfNumeroNfeHomologacao.getText()));
			}
		});
		tfNumeroNfeHomologacao.setColumns(10);
		JLabel lblNfeHomologao = new JLabel("Nf-e homologação:");
		JLabel lblNfceProduo = new JLabel("Nfc-e produção:");
		tfNumeroNfceProducao = new JTextField();
		tfNumeroNfceProducao
				.setToolTipText("Ultimo numero utilizado para a emissão de uma nota fiscal Nfce em produção");
		// The NFC-e production counter follows the same parse rule.
		tfNumeroNfceProducao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNumeroNotaNfceProducao(Integer.parseInt(tfNumeroNfceProducao.getText()));
			}
		});
		tfNumeroNfceProducao.setColumns(10);
		JLabel lblNfceHomologao = new JLabel("Nfc-e homologação:");
		tfNumeroNfceHomologacao = new JTextField();
		tfNumeroNfceHomologacao
				.setToolTipText("Ultimo numero utilizado para a emissão de uma nota fiscal Nfce em homologação");
		// The NFC-e homologação counter follows the same parse rule.
		tfNumeroNfceHomologacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNumeroNotaNfceHomologacao(Integer.parseInt(tfNumeroNfceHomologacao.getText()));
			}
		});
		tfNumeroNfceHomologacao.setColumns(10);
		JLabel lblMdfeProduo = new JLabel("Mdf-e Produção:");
		tfNumeroMdfeProducao = new JTextField();
		// The MDF-e production counter goes to setNumeroNotaMdfeProducao.
		tfNumeroMdfeProducao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNumeroNotaMdfeProducao(Integer.parseInt(tfNumeroMdfeProducao.getText()));
			}
		});
		tfNumeroMdfeProducao.setToolTipText("Ultimo numero utilizado para a emissão de uma nota fiscal Nfe em produção");
		tfNumeroMdfeProducao.setColumns(10);
		JLabel lblMdfeHomologao = new JLabel("Mdf-e homologação:");
		tfNumeroMdfeHomologacao = new JTextField();
		// The MDF-e homologação counter goes to setNumeroNotaMdfeHomologacao.
		tfNumeroMdfeHomologacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setNumeroNotaMdfeHomologacao(Integer.parseInt(tfNumeroMdfeHomologacao.getText()));
			}
		});
		tfNumeroMdfeHomologacao
				.setToolTipText("Ultimo numero utilizado para a emissão de uma nota fiscal Nfe em homologação");
		tfNumeroMdfeHomologacao.setColumns(10);
		//Opção Buscar número da nota eletronica em servidor web
		chckbxBuscarNumeraoEmServidorWeb = new JCheckBox("Buscar Numeração em servidor web");
		// Writes the web-server numbering flag on every state change, including the one caused by
		// loading.
		chckbxBuscarNumeraoEmServidorWeb.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chckbxBuscarNumeraoEmServidorWeb.isSelected()) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setNumeracaoNfeServidorWeb(true);
				} else {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setNumeracaoNfeServidorWeb(false);
				}
			}
		});
		chckbxBuscarNumeraoEmServidorWeb.setBackground(Color.WHITE);
		GroupLayout glPainelNumeros = new GroupLayout(painelNumeros);
		// NF-e and NFC-e counters form two columns, production and homologação, with the MDF-e
		// pair and the checkbox below them.
		glPainelNumeros.setHorizontalGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING).addGroup(glPainelNumeros
				.createSequentialGroup().addContainerGap()
				.addGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelNumeros.createSequentialGroup()
								.addGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNumeroNfeProducao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblNfeProduo)
										.addComponent(lblNfceProduo)
				.addComponent(tfNumeroNfceProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE))
				.addGap(27)
								.addGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNumeroNfceHomologacao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblNfceHomologao).addComponent(lblNfeHomologao)
										.addComponent(tfNumeroNfeHomologacao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(
								glPainelNumeros.createSequentialGroup()
										.addGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
												.addComponent(tfNumeroMdfeProducao, GroupLayout.PREFERRED_SIZE, 114,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblMdfeProduo))
										.addGap(25)
										.addGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
												.addComponent(lblMdfeHomologao)
												.addComponent(tfNumeroMdfeHomologacao, GroupLayout.PREFERRED_SIZE,
														114, GroupLayout.PREFERRED_SIZE)))
						.addComponent(chckbxBuscarNumeraoEmServidorWeb))
				.addContainerGap(545, Short.MAX_VALUE)));
		glPainelNumeros.setVerticalGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelNumeros.createSequentialGroup().addContainerGap()
						.addGroup(glPainelNumeros.createParallelGroup(Alignment.BASELINE).addComponent(lblNfeProduo)
								.addComponent(lblNfeHomologao))
				.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(glPainelNumeros.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfNumeroNfeProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfNumeroNfeHomologacao, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
						.addGroup(glPainelNumeros.createParallelGroup(Alignment.BASELINE).addComponent(lblNfceProduo)
								.addComponent(lblNfceHomologao))
				.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(glPainelNumeros.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfNumeroNfceProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfNumeroNfceHomologacao, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
				.addGroup(glPainelNumeros.createParallelGroup(Alignment.BASELINE).addComponent(lblMdfeProduo)
						.addComponent(lblMdfeHomologao))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(glPainelNumeros.createParallelGroup(Alignment.LEADING)
						.addComponent(tfNumeroMdfeProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumeroMdfeHomologacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(18).addComponent(chckbxBuscarNumeraoEmServidorWeb)
				.addContainerGap(294, Short.MAX_VALUE)));
		painelNumeros.setLayout(glPainelNumeros);
		JPanel painelInfAdicionais = new JPanel();
		painelInfAdicionais.setBackground(Color.WHITE);
		abas.addTab("Inf. adicionais",
				new ImageIcon(PanelConfiguracaoFiscal.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				painelInfAdicionais, null);
		abas.setBackgroundAt(4, Color.WHITE);
		JScrollPane scrollObservacoes1 = new JScrollPane();
		JLabel lblInfAdicionais1 = new JLabel("Informações adicionais 1:");
		JLabel lblInfAdicionais2 = new JLabel("Informações adicionais 2:");
		JScrollPane scrollObservacoes2 = new JScrollPane();
		JLabel lblInfAdicionais3 = new JLabel("Informações adicionais 3:");
		JScrollPane scrollObservacoes3 = new JScrollPane();
		GroupLayout glPainelInfAdicionais = new GroupLayout(painelInfAdicionais);
		// The three observation scroll panes share the full width, and each is 88 high in the
		// vertical group.
		glPainelInfAdicionais.setHorizontalGroup(
				glPainelInfAdicionais.createParallelGroup(Alignment.TRAILING)
						.addGroup(glPainelInfAdicionais.createSequentialGroup().addContainerGap()
								.addGroup(glPainelInfAdicionais.createParallelGroup(Alignment.LEADING)
										.addComponent(lblInfAdicionais1)
										.addComponent(scrollObservacoes1, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
										.addComponent(lblInfAdicionais2, GroupLayout.PREFERRED_SIZE, 180,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(scrollObservacoes2, GroupLayout.DEFAULT_SIZE, 708,
												Short.MAX_VALUE)
										.addComponent(lblInfAdicionais3, GroupLayout.PREFERRED_SIZE, 180,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(scrollObservacoes3, GroupLayout.DEFAULT_SIZE, 708,
												Short.MAX_VALUE))
				.addContainerGap()));
		glPainelInfAdicionais
				.setVerticalGroup(
						glPainelInfAdicionais.createParallelGroup(Alignment.LEADING)
								.addGroup(glPainelInfAdicionais.createSequentialGroup().addContainerGap()
										.addComponent(lblInfAdicionais1).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollObservacoes1, GroupLayout.PREFERRED_SIZE,
												88, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblInfAdicionais2)
										.addGap(6)
										.addComponent(scrollObservacoes2, GroupLayout.PREFERRED_SIZE,
												88, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblInfAdicionais3)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollObservacoes3, GroupLayout.PREFERRED_SIZE,
												88, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(85, Short.MAX_VALUE)));
		// The text areas are created after the layout, which refers only to their scroll panes;
		// setViewportView places each area inside its pane.
		taObservacoes3 = new JTextArea();
		// The third observation text goes to setInfAdicionais3 on every focus loss.
		taObservacoes3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setInfAdicionais3(taObservacoes3.getText());
			}
		});
		scrollObservacoes3.setViewportView(taObservacoes3);
		taObservacoes2 = new JTextArea();
		// The second observation text goes to setInfAdicionais2.
		taObservacoes2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao()
						.setInfAdicionais2(taObservacoes2.getText());
			}
		});
		scrollObservacoes2.setViewportView(taObservacoes2);
		taObservacoes1 = new JTextArea();
		// The first observation text goes to setInfAdicionais, which has no numeric suffix.
		taObservacoes1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setInfAdicionais(taObservacoes1.getText());
			}
		});
		scrollObservacoes1.setViewportView(taObservacoes1);
		painelInfAdicionais.setLayout(glPainelInfAdicionais);
		
		JPanel painelConfiguracoes = new JPanel();
		painelConfiguracoes.setBackground(Color.WHITE);
		// Tab index 5, the last top-level tab, holds the three behaviour checkboxes.
		abas.addTab("Configurações",
				new ImageIcon(PanelConfiguracaoFiscal.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				painelConfiguracoes, null);
		abas.setBackgroundAt(5, Color.WHITE);
		
		chckbxVerificarXmlAntes = new JCheckBox("Verificar xml antes de enviar");
		// Stores the verify-XML flag whenever the checkbox changes state.
		chckbxVerificarXmlAntes.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chckbxVerificarXmlAntes.isSelected()) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setVerificaXmlAntesEnviar(true);
				} else {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setVerificaXmlAntesEnviar(false);
				}
			}
		});
		chckbxVerificarXmlAntes.setBackground(Color.WHITE);
		
		chckbxStatus539 = new JCheckBox("Status 539 - Acrecentar +1 numero nfe");
		// Stores the status-539 flag whenever the checkbox changes state.
		chckbxStatus539.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chckbxStatus539.isSelected()) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setAcrescentarNumeroStatus539(true);
				} else {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setAcrescentarNumeroStatus539(false);
				}
			}
		});
		chckbxStatus539.setBackground(Color.WHITE);
		
		// Opção para incluir o cnpj da ANM-DF na nota
		chckbxIncluirCnpjDaANMDF = new JCheckBox("Incluir cnpj da ANM-DF na nf-e");
		// Stores the ANM-DF flag. carregarCampos reads it through getIncluirCnpjDaANMDF.
		chckbxIncluirCnpjDaANMDF.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chckbxIncluirCnpjDaANMDF.isSelected()) {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setIncluirCnpjDaANMDF(true);
				} else {
					controleConfiguracaoFiscal.getNfeConfiguracaoPadraoEdicao().setIncluirCnpjDaANMDF(false);
				}
			}
		});
		chckbxIncluirCnpjDaANMDF.setBackground(Color.WHITE);

		// The checkboxes are stacked in one column, with 18-pixel gaps between them.
		GroupLayout gl_painelConfiguracoes = new GroupLayout(painelConfiguracoes);
		gl_painelConfiguracoes.setHorizontalGroup(
			gl_painelConfiguracoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_painelConfiguracoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_painelConfiguracoes.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxStatus539)
						.addComponent(chckbxVerificarXmlAntes)
						.addComponent(chckbxIncluirCnpjDaANMDF))
					.addContainerGap(501, Short.MAX_VALUE))
		);
		gl_painelConfiguracoes.setVerticalGroup(
			gl_painelConfiguracoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_painelConfiguracoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxVerificarXmlAntes)
					.addGap(18)
					.addComponent(chckbxStatus539)
					.addGap(18)
					.addComponent(chckbxIncluirCnpjDaANMDF)
					.addContainerGap(265, Short.MAX_VALUE))
		);
		painelConfiguracoes.setLayout(gl_painelConfiguracoes);
		// The title shown in the dark side strip, drawn in white.
		JLabel lblClientes = new JLabel("Configurações fiscais");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the label text vertically in the 34-wide strip.
		lblClientes.setUI(new VerticalLabelUI(false));
		GroupLayout glPainelLateral = new GroupLayout(painelLateral);
		glPainelLateral.setHorizontalGroup(glPainelLateral.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelLateral.createSequentialGroup()
						.addComponent(lblClientes, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		glPainelLateral.setVerticalGroup(glPainelLateral.createParallelGroup(Alignment.LEADING).addGroup(Alignment.LEADING,
				glPainelLateral.createSequentialGroup().addContainerGap()
						.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 635, Short.MAX_VALUE)
				.addContainerGap()));
		painelLateral.setLayout(glPainelLateral);
		painelPrincipal.setLayout(glPainelPrincipal);
		// This panel's own layout holds only painelPrincipal, which stretches in both directions
		// from 693 by 507.
		GroupLayout groupLayout0 = new GroupLayout(this);
		groupLayout0.setHorizontalGroup(groupLayout0.createParallelGroup(Alignment.LEADING).addComponent(painelPrincipal,
				GroupLayout.DEFAULT_SIZE, 693, Short.MAX_VALUE));
		groupLayout0.setVerticalGroup(groupLayout0.createParallelGroup(Alignment.LEADING).addComponent(painelPrincipal,
				GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE));
		setLayout(groupLayout0);
	}
}
