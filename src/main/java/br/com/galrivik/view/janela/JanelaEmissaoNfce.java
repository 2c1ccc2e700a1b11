/*
 * Builds the window that turns a sale into an NFC-e and drives it from setup to emission. The
 * constructor lays out the tabs, attaches the item table model, creates a ControleNf for the sale,
 * fills the lookup combo boxes and then copies the issuer, recipient, item and
 * default-configuration data onto the screen. ControleNf owns the note header and its item list,
 * and every handler reads or edits that shared state before reloading the table and totals.
 * Editing an item in the detail dialog writes its values back to the list entry at the selected
 * row and recomputes the totals. Emitting asks for recipient data in a modal dialog, copies the
 * combo selections onto the header and runs processing on a worker thread while a wait window is
 * shown.
 */
package br.com.galrivik.view.janela;

import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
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
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Estados;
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
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.CriacaoNfceDadosDestinatario;
import br.com.galrivik.viewDialog.DetalhesItemNfe;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Frame for one NFC-e emission. Each instance works on the single ControleNf built from the sale
 * passed to its constructor, so the header, items and totals it edits belong to that sale only.
 */
public class JanelaEmissaoNfce extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * Shows the series. Setup parses its text straight into the header's series, so it must hold
	 * only digits or Integer.parseInt throws NumberFormatException.
	 */
	private JTextField tfSerie;
	/**
	 * Read only when emitting. Non-blank text that parses as an int becomes the header's note
	 * number; text that does not parse stores null; blank text leaves the header's number
	 * unchanged.
	 */
	private JTextField tfNumeroNf;
	private JTextField tfDataEmissao;
	private JTextField tfNfeRazaoSocialEmitente;
	private JTextField tfNfeCnpjEmitente;
	private JTextField tfNfeInscricaoEstadualEmitente;
	private JTextField tfNfeEnderecoEmitente;
	private JTextField tfNfeNumero;
	private JTextField tfNfeComplemento;
	private JTextField tfNfeBairroEmitente;
	private JTextField tfNfeCepEmitente;
	private JTextField tfNfeCidadeEmitente;
	private JTextField tfNfeUfEmitente;
	private JTextField tfNfeEmailEmitente;
	private JTextField tfNfeTelefoneEmitente;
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
	/**
	 * The lookup combos are filled from ControleNf lists in iniciarCampos and preselected from the
	 * company's default configuration. Their selected items are copied onto the header when
	 * emitting.
	 */
	private JComboBox<TipoAmbienteNfe> cbNfeAmbiente;
	private JComboBox<TipoFormaEmissaoNfe> cbNfeFormaEmissao;
	private JTable tableNfeItens;
	/**
	 * Kept as a field so rows can be added and removed directly. Rows are always loaded in the
	 * order of the header's detail list, so the edit and delete handlers use a table row index as
	 * the list index.
	 */
	private TableModelItensNfeDetalhes tableModelItensNfeDetalhes;
	private JComboBox<TipoRegimeTributario> cbNfeTipoRegime;
	private JComboBox<TipoDocumentoNfe> cbNfeTipoDocumento;
	private JComboBox<TipoDanfNfe> cbNfeModeloDanf;
	private JComboBox<TipoFormaPagamentoNfe> cbNfeFormaPagamento;
	private JComboBox<TipoImpressaoDanfNfe> cbNfeOrientacaoDanf;
	private JComboBox<TipoNaturezaOperacaoNfe> cbNfeNaturezaOperacao;
	private JComboBox<TipoFinalidadeNfe> cbNfeFinalidadeEmissao;
	private JComboBox<TipoModalidadeFreteNfe> cbNfeModalidadeFrete;

	/**
	 * OBJETOS DE CONTROLE
	 */
	private ControleNf controleNf;
	/**
	 * Lookup repositories. Each one turns an id taken from the default configuration into an
	 * object that can be matched against the entries loaded into the corresponding combo.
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
	 * Resolve the issuer's city name and the UF abbreviations of issuer and recipient from their
	 * ids.
	 */
	private Cidades cidades;
	private Estados estados;
	/**
	 * Formats the emission date as two-digit day, two-digit month and four-digit year separated by
	 * slashes; it is used only to display the date field.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Kept as a field so setup can disable it when the sale yields no items.
	 */
	private JButton btnEmitir;
	private JTextField tfCpf;
	/**
	 * Recipient CPF with punctuation and spaces removed, or null. It is written on the event
	 * thread before the worker thread starts, and that worker passes it to processarNfce.
	 */
	private String cpfDestinatario;
	/**
	 * Recipient name as returned by the recipient dialog; it is handed to processarNfce together
	 * with the CPF and the address.
	 */
	private String nomeCliente;
	/**
	 * Recipient address built from the dialog only when all seven of its parts are present. It is
	 * reset to null at the start of each confirmed emission, so an address from an earlier attempt
	 * is not reused.
	 */
	private TEndereco tEndereco;
	/**
	 * Raw JComboBox holding the OpcaoInformacoesAdicionaisNfe constants; its selected index
	 * decides which configured text fills the additional information area.
	 */
	private JComboBox cbInfoAdicionais;
	/**
	 * Additional information text. The options combo fills it, setup may append the sale's
	 * observation, and its final content is copied onto the header when emitting.
	 */
	private JTextArea taObservacoesAdicionais;
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;
	/**
	 * The logged company's default NFC-e configuration, loaded in iniciarVariaveis. It supplies
	 * the preselected combo values and the three additional information texts read by the options
	 * combo listener.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	/**
	 * Shows the sum of the items' gross totals; it is rewritten every time the item table is
	 * reloaded.
	 */
	private JLabel lblTotalItens;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread with no sale; any exception
		// thrown during construction is only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaEmissaoNfce frame = new JanelaEmissaoNfce(null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JanelaEmissaoNfce(VendaCabecalho vendaCabecalho) {
		// The order matters. criarJanela creates every component the later steps touch,
		// carregarTableModel needs the table, and iniciarVariaveis creates controleNf and the
		// default configuration that iniciarCampos and iniciarNfe read.
		criarJanela();
		carregarTableModel();
		iniciarVariaveis(vendaCabecalho);
		// Filling the additional information combo here fires its listener, which writes the
		// configured text into the area; iniciarNfe then appends the sale's observation after that
		// text, so swapping these two calls would change the final text.
		iniciarCampos();
		iniciarNfe();
	}

	/**
	 * Creates the controller for the sale and the lookup repositories. The default configuration
	 * is looked up by the id held on the logged company's own configuration, so the company must
	 * have one set before this window opens.
	 */
	private void iniciarVariaveis(VendaCabecalho vendaCabecalho) {
		controleNf = new ControleNf(vendaCabecalho);
		configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
		nfeConfiguracaoPadrao = configuracoesPadroesNfes
				.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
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
		cidades = new Cidades();
		estados = new Estados();
		// Sets the header's DANF type to the repository entry with id 2 at creation, before any
		// combo is filled and independently of the combo's later selection.
		controleNf.getNfeCabecalho().setTipoDanfNfe(tiposDanfsNfes.porId(2));
	}

	private void iniciarNfe() {
		// Header defaults first, then the product import, so that the issuer, recipient and table
		// steps that follow all see a populated header and detail list.
		nfeDadosCabecalhoNotaFiscalInicializar();
		nfeDadosItensNfeInicializar();
		nfeDadosEmitenteInicializar();
		nfeDadosDestinatarioInicializar();
		// The table is loaded only after the import has filled the detail list, otherwise it would
		// show no rows.
		carregarTabelaItensFiscais();
		// An empty detail list after the import means there is nothing to emit, so the emit button
		// is disabled.
		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() <= 0) {
			btnEmitir.setEnabled(false);
		}
	}

	private void iniciarCampos() {
		// carregando os combo-boxes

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
		// Must come after iniciarVariaveis: adding the first option to the empty combo selects it
		// and fires the listener, which reads nfeConfiguracaoPadrao.
		carregarComboBoxInformacoesAdicionais();
	}

	/**
	 * Replaces the table's default model with the NFC-e item model; all later row additions and
	 * removals go through this field.
	 */
	private void carregarTableModel() {
		tableModelItensNfeDetalhes = new TableModelItensNfeDetalhes();
		tableNfeItens.setModel(tableModelItensNfeDetalhes);
	}

	/**
	 * Puts defaults on screen and on the header: series 1, today's date and, for each type set in
	 * the default configuration, the matching combo entry, then the optional sale observation.
	 */
	private void nfeDadosCabecalhoNotaFiscalInicializar() {
		// carregar os dados padrão da tela
		tfSerie.setText("1");
		// The series is parsed back from the text just written, so the header receives 1.
		controleNf.getNfeCabecalho().setSerie(Integer.parseInt(tfSerie.getText()));
		tfDataEmissao.setText(formatData.format(new Date()));
		// Each lookup returns an object that JComboBox.setSelectedItem matches by equals against
		// the loaded list. A value with no match leaves the selection on the first entry, which
		// the first addItem selected; a null type in the configuration skips the lookup.
		if (nfeConfiguracaoPadrao.getTipoRegimeTributario() != null) {
			cbNfeTipoRegime.setSelectedItem(
					tiposRegimesTributarios.porId(nfeConfiguracaoPadrao.getTipoRegimeTributario().getId()));
		}

		if (nfeConfiguracaoPadrao.getTipoAmbienteNfe() != null) {
			cbNfeAmbiente
					.setSelectedItem(tiposAmbientesNfes.porId(nfeConfiguracaoPadrao.getTipoAmbienteNfe().getId()));
		}

		if (nfeConfiguracaoPadrao.getTipoDanfNfe() != null) {
			// Whenever the configuration has any DANF type, the model combo is set to the entry
			// whose code is 65, not to the configured id.
			cbNfeModeloDanf.setSelectedItem(tiposDanfsNfes.porCod("65"));
		}

		if (nfeConfiguracaoPadrao.getTipoDocumentoNfe() != null) {
			cbNfeTipoDocumento.setSelectedItem(
					tiposDocumentosNfes.porId(nfeConfiguracaoPadrao.getTipoDocumentoNfe().getId()));
		}

		if (nfeConfiguracaoPadrao.getTipoFormaPagamentoNfe() != null) {
			cbNfeFormaPagamento.setSelectedItem(tiposFormasPagamentosNfes
					.porId(nfeConfiguracaoPadrao.getTipoFormaPagamentoNfe().getId()));
		}

		if (nfeConfiguracaoPadrao.getTipoImpressaoDanfNfe() != null) {
			cbNfeOrientacaoDanf.setSelectedItem(
					tiposImprecaosDanfsNfes.porId(nfeConfiguracaoPadrao.getTipoImpressaoDanfNfe().getId()));
		}

		if (nfeConfiguracaoPadrao.getTipoFormaEmissaoNfe() != null) {
			cbNfeFormaEmissao.setSelectedItem(
					tiposFormasEmissaosNfes.porId(nfeConfiguracaoPadrao.getTipoFormaEmissaoNfe().getId()));

		}

		if (nfeConfiguracaoPadrao.getTipoFinalidadeNfe() != null) {
			cbNfeFinalidadeEmissao
					.setSelectedItem(tiposFinalidadesNfes.porId(nfeConfiguracaoPadrao.getTipoFinalidadeNfe().getId()));
		}

		if (nfeConfiguracaoPadrao.getNaturezaOperacaoNfe() != null) {
			cbNfeNaturezaOperacao.setSelectedItem(
					tiposNaturezasOperacaosNfes.porId(nfeConfiguracaoPadrao.getNaturezaOperacaoNfe().getId()));
		}

		if (nfeConfiguracaoPadrao.getTipoModalidadeFreteNfe() != null) {
			cbNfeModalidadeFrete.setSelectedItem(
					tiposModalidadesFretes.porId(nfeConfiguracaoPadrao.getTipoModalidadeFreteNfe().getId()));
		}

		// observações adicionais
		if ((controleNf.getVendaCabecalho().getObservacao() != null
				|| StringUtils.isNotEmpty(controleNf.getVendaCabecalho().getObservacao()))
				&& controleNf.getVendaCabecalho().getImportarObservacaoNfe()) {
			// Runs only when the sale is flagged to import its observation. The text is appended
			// directly after whatever the options combo already wrote, with no separator between
			// the two.
			this.taObservacoesAdicionais.setText(this.taObservacoesAdicionais.getText()
					+ controleNf.getVendaCabecalho().getObservacao());
		}

	}

	private void nfeDadosItensNfeInicializar() {
		// The controller fills the header's detail list from the sale's products; the table and
		// the totals read that list afterwards.
		controleNf.nfeImportarProdutos();
	}

	private void nfeDadosEmitenteInicializar() {
		// Copies the company's data into the read-only issuer fields. City and UF are fetched
		// again by id through the repositories, so the company must have both a city and a state
		// set.
		tfNfeRazaoSocialEmitente.setText(controleNf.getEmpresa().getRazaoSocial());
		tfNfeCnpjEmitente.setText(controleNf.getEmpresa().getCnpj());
		tfNfeInscricaoEstadualEmitente.setText(controleNf.getEmpresa().getInscricaoEstadual());
		tfNfeEmailEmitente.setText(controleNf.getEmpresa().getEmail());
		tfNfeEnderecoEmitente.setText(controleNf.getEmpresa().getEndereco());
		tfNfeNumero.setText(controleNf.getEmpresa().getEnderecoNumero());
		tfNfeComplemento.setText(controleNf.getEmpresa().getComplemento());
		tfNfeBairroEmitente.setText(controleNf.getEmpresa().getBairro());
		tfNfeCepEmitente.setText(controleNf.getEmpresa().getCep());
		tfNfeCidadeEmitente
				.setText(cidades.porId(controleNf.getEmpresa().getCidade().getId_cidade()).getNome_cidade());
		// UF is taken from the state's record, not from the company object itself.
		tfNfeUfEmitente.setText(estados.porId(controleNf.getEmpresa().getEstado().getId_estado()).getUf_estado());
		tfNfeTelefoneEmitente.setText(controleNf.getEmpresa().getTelefone1());
	}

	/**
	 * Shows recipient data from the sale's client. The CPF is shown only for FISICA clients and
	 * the CNPJ only for JURIDICA clients, each when not blank; the state registration is shown
	 * only together with a CNPJ.
	 */
	private void nfeDadosDestinatarioInicializar() {
		boolean pendencia = false;

		// The name is written only when the client has a corporate name; otherwise the field stays
		// empty.
		if (controleNf.getVendaCabecalho().getCliente().getRazaoSocial() != null) {
			tfNfeNomeDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getRazaoSocial());

		}

		if (controleNf.getVendaCabecalho().getCliente().getTipoPessoa() != null) {
			if (controleNf.getVendaCabecalho().getCliente().getTipoPessoa() == TipoPassoa.FISICA) {
				if (controleNf.getVendaCabecalho().getCliente().getCpf() != null
						&& StringUtils.isNotBlank(controleNf.getVendaCabecalho().getCliente().getCpf())) {
					this.tfCpf.setText(controleNf.getVendaCabecalho().getCliente().getCpf());
				}
			}

			if (controleNf.getVendaCabecalho().getCliente().getTipoPessoa() == TipoPassoa.JURIDICA) {
				if (controleNf.getVendaCabecalho().getCliente().getCnpj() != null
						&& StringUtils.isNotBlank(controleNf.getVendaCabecalho().getCliente().getCnpj())) {
					this.tfNfeCnpjDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getCnpj());
					// Checked inside the CNPJ branch, so a JURIDICA client without a CNPJ shows no
					// state registration either.
					if (controleNf.getVendaCabecalho().getCliente().getInscricaoEstadual() != null
							&& StringUtils.isNotBlank(controleNf.getVendaCabecalho().getCliente().getInscricaoEstadual())) {
						this.tfNfeInscricaoEstadualDestinatario
								.setText(controleNf.getVendaCabecalho().getCliente().getInscricaoEstadual());
					}
				}
			}
		}

		// Email, complement, CEP and phone are written without a null check;
		// JTextComponent.setText(null) simply leaves the field empty.
		tfNfeEmailDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEmail());

		if (controleNf.getVendaCabecalho().getCliente().getEndereco() != null) {
			tfNfeEnderecoDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEndereco());
		}

		if (controleNf.getVendaCabecalho().getCliente().getEnderecoNumero() != null) {
			tfNfeNumeroDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEnderecoNumero());
		}

		tfNfeComplementoDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getComplemento());

		if (controleNf.getVendaCabecalho().getCliente().getBairro() != null) {
			tfNfeBairroDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getBairro());
		}

		tfNfeCepDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getCep());

		if (controleNf.getVendaCabecalho().getCliente().getCidadeId() != null) {
			// The city name comes directly from the client's city object, while the UF is looked
			// up again through the state repository by the state's id.
			tfNfeCidadeDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getCidadeId().getNome_cidade());
		}

		if (controleNf.getVendaCabecalho().getCliente().getEstado() != null) {
			tfNfeUfDestinatario.setText(estados
					.porId(controleNf.getVendaCabecalho().getCliente().getEstado().getId_estado()).getUf_estado());
		}

		tfNfeTelefoneDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getTelefone1());

		// bloqueando o botão emitir
		if (pendencia) {
			btnEmitir.setEnabled(false);
			btnEmitir.repaint();
		}
	}

	/**
	 * MÉTODO RESPONSÁVEL POR CARREGAR OS ITENS FISCAIS DE VENDA.
	 */
	private void carregarTabelaItensFiscais() {
		// Sums gross totals while adding rows. For example, items of 25.0 and 10.5 give 35.5,
		// which String.format shows as 35,50 under a Brazilian default locale, because it formats
		// with the default locale.
		Double totalItens = 0.0;
		// The table is emptied first so that reloads after edits, additions and removals do not
		// duplicate rows.
		limparTabelaItensFiscais();

		if (this.controleNf.getNfeCabecalho().getNfeDetalheList().size() > 0) {
			// Rows are added in list order, which keeps table row i matched to list index i for
			// the edit and delete handlers.
			for (int i = 0; i < this.controleNf.getNfeCabecalho().getNfeDetalheList().size(); i++) {
				this.tableModelItensNfeDetalhes
						.addNfeDetalhe(this.controleNf.getNfeCabecalho().getNfeDetalheList().get(i));
				// Adding unboxes getValorTotalBruto, so an item with a null gross total throws
				// NullPointerException here.
				totalItens = totalItens
						+ this.controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorTotalBruto();
			}
		}

		lblTotalItens.setText(String.format("%.2f", totalItens));
	}

	/**
	 * MÉTODO RESPONSÁVEL POR LIMPAR A TABELA DOS ITENS FISCAIS DE VENDA.
	 */
	private void limparTabelaItensFiscais() {
		// Removes row 0 until the model reports no rows. The count is read through the table,
		// whose model is this same field after carregarTableModel.
		while (tableNfeItens.getModel().getRowCount() > 0) {
			this.tableModelItensNfeDetalhes.removenfeDetalhe(0);
		}
	}

	/**
	 * Collects recipient data, copies the on-screen choices onto the header and starts
	 * asynchronous processing. If the recipient dialog is not confirmed, only the note number may
	 * have been updated.
	 */
	private void opcaoGerarNfce() {

		// Only non-blank text is parsed; text such as 12a makes parseInt throw, which is caught
		// here and stores null as the note number.
		if (StringUtils.isNotBlank(tfNumeroNf.getText())) {
			try {
				this.controleNf.getNfeCabecalho().setNumeroNota(Integer.parseInt(tfNumeroNf.getText()));
			} catch (Exception e) {
				this.controleNf.getNfeCabecalho().setNumeroNota(null);
			}
		}

		// Modal dialog seeded with the header's client. setVisible blocks until the dialog closes,
		// so the getters below read the user's final input.
		CriacaoNfceDadosDestinatario criacaoNfceDadosDestinatario = new CriacaoNfceDadosDestinatario(
				controleNf.getNfeCabecalho().getCliente());
		criacaoNfceDadosDestinatario.setModal(true);
		criacaoNfceDadosDestinatario.setLocationRelativeTo(null);
		criacaoNfceDadosDestinatario.setVisible(true);

		if (criacaoNfceDadosDestinatario.getConfirmacao()) {
			// Cleared first so an address built in an earlier emission from this window is not
			// sent again.
			tEndereco = null;
			cpfDestinatario = criacaoNfceDadosDestinatario.getCpfDestinatario();
			nomeCliente = criacaoNfceDadosDestinatario.getNomeDestinatario();
			try {
				// Removes slashes, dashes, commas, dots and spaces, e.g. 123.456.789-09 becomes
				// 12345678909. A null CPF throws inside the try and ends as null, and an empty
				// result is also turned into null.
				cpfDestinatario = cpfDestinatario.replace("/", "").replace("-", "").replace(",", "").replace(".", "")
						.replace(" ", "");
				if (StringUtils.isEmpty(cpfDestinatario)) {
					cpfDestinatario = null;
				}
			} catch (Exception e) {
				cpfDestinatario = null;
			}

			// The address is built only when all seven parts are non-null; if any is missing,
			// tEndereco stays null and processarNfce receives null.
			if (criacaoNfceDadosDestinatario.getEndDestinatario() != null
					&& criacaoNfceDadosDestinatario.getNumeroDestinatario() != null
					&& criacaoNfceDadosDestinatario.getComplementoDestinatario() != null
					&& criacaoNfceDadosDestinatario.getBairroDestinatario() != null
					&& criacaoNfceDadosDestinatario.getCepDestinatario() != null
					&& criacaoNfceDadosDestinatario.getCidade() != null
					&& criacaoNfceDadosDestinatario.getEstado() != null) {
				tEndereco = new TEndereco();
				// Text parts go through accent removal and then trimming, e.g. a street typed as "
				// Rua São João " becomes "Rua Sao Joao".
				tEndereco.setXLgr(
						retirarEspacosInicioFinalDuplos(retirarAcentos(criacaoNfceDadosDestinatario.getEndDestinatario())));
				tEndereco.setNro(
						retirarEspacosInicioFinalDuplos(retirarAcentos(criacaoNfceDadosDestinatario.getNumeroDestinatario())));
				tEndereco.setXCpl(retirarEspacosInicioFinalDuplos(
						retirarAcentos(criacaoNfceDadosDestinatario.getComplementoDestinatario())));
				tEndereco.setXBairro(retirarEspacosInicioFinalDuplos(
						retirarAcentos(criacaoNfceDadosDestinatario.getBairroDestinatario())));
				// The CEP keeps what remains after dots and dashes are dropped, e.g. 12.345-678
				// becomes 12345678.
				tEndereco.setCEP(criacaoNfceDadosDestinatario.getCepDestinatario().replace(".", "").replace("-", ""));
				tEndereco.setXMun(retirarEspacosInicioFinalDuplos(
						retirarAcentos(criacaoNfceDadosDestinatario.getCidade().getNome_cidade())));
				// The municipality code is the city's IBGE code, taken as stored in the city
				// record.
				tEndereco.setCMun(criacaoNfceDadosDestinatario.getCidade().getIbge_cidade());
				// TUf.valueOf needs the UF text to match an enum constant name exactly, such as
				// SP; any other text throws IllegalArgumentException, which is not caught in this
				// method.
				tEndereco.setUF(TUf.valueOf(criacaoNfceDadosDestinatario.getEstado().getUf_estado()));
			}

			if (criacaoNfceDadosDestinatario.getInformacoesComplementares() != null) {
				// Complementary information from the dialog is normalized the same way as the
				// address texts.
				this.controleNf.getNfeCabecalho().setInfAdicionais(retirarEspacosInicioFinalDuplos(
						retirarAcentos(criacaoNfceDadosDestinatario.getInformacoesComplementares())));
			}

			// Selections are read from the combo models here because the combos are disabled,
			// cannot take focus, and so their focus listeners do not update the header.
			controleNf.getNfeCabecalho().setVendaCabecalho(controleNf.getVendaCabecalho());
			controleNf.getNfeCabecalho().setTipoRegimeTributario((TipoRegimeTributario) this.cbNfeTipoRegime.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoAmbienteNfe((TipoAmbienteNfe) this.cbNfeAmbiente.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoDocumentoNfe((TipoDocumentoNfe) this.cbNfeTipoDocumento.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe((TipoFormaPagamentoNfe) this.cbNfeFormaPagamento.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe((TipoFormaEmissaoNfe) this.cbNfeFormaEmissao.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoFinalidadeNfe((TipoFinalidadeNfe) this.cbNfeFinalidadeEmissao.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe((TipoImpressaoDanfNfe) this.cbNfeOrientacaoDanf.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe((TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getModel().getSelectedItem());
			controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe((TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getModel().getSelectedItem());
			// The text area's current content is stored on the header as its additional
			// information.
			controleNf.getNfeCabecalho().setInfAdicionais(taObservacoesAdicionais.getText());
			// Header totals are recomputed from the current items before processing starts.
			controleNf.totalVnf();
			// Processing runs off the event thread so the window keeps repainting. Exceptions are
			// only printed, so a failure shows no message from this method.
			Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						controleNf.processarNfce(cpfDestinatario, nomeCliente, tEndereco);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// mostra a janela de espera enquanto a nota é processada
			Thread aguarde = new Thread(new Runnable() {
				@Override
				public void run() {
					// Starts processing first, then shows an undecorated wait window that ignores
					// the close button; it is disposed once join returns, whether processing
					// finished normally or threw.
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						// join blocks this helper thread, not the event thread, until the
						// processing thread ends.
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {

					}
				}
			});
			// Starting the helper returns at once, so this method finishes while the note is still
			// being processed.
			aguarde.start();
		}
	}

	/**
	 * Opens the item editor for the selected row and writes every edited value back to the list
	 * entry with the same index. A cancelled dialog returns before anything is changed.
	 */
	private void abrirDetalhesProduto() {
		// The table row index is used directly as the detail list index, which holds because the
		// table is loaded in list order; a row must be selected for the lookup to succeed.
		DetalhesItemNfe detalhesItemNfe = new DetalhesItemNfe(
				controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()));
		detalhesItemNfe.setModal(true);
		detalhesItemNfe.setLocationRelativeTo(null);
		detalhesItemNfe.setVisible(true);
		if (detalhesItemNfe.isCancelado()) {
			return;
		}

		// All values are read into locals after the modal dialog closes, so every write below
		// comes from the same editing session.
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
		// carregando o credito do icms do simples nacional
		if (detalhesItemNfe.getAlicotaCredSn() != null) {
			// The credit value is the item's ICMS base divided by 100 times the rate, read from
			// the list entry's current base; for example, a base of 200.0 at 1.25 gives 2.5.
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setAlicotaCredSn(detalhesItemNfe.getAlicotaCredSn());
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setValorCredSn(controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
							.getBcIcms() / 100 * detalhesItemNfe.getAlicotaCredSn());

		} else {
			// Without a rate, both the credit rate and the credit value are set to zero.
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaCredSn(0.0);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorCredSn(0.0);
		}

		// descricao e texto
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setDescricao(descricao);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setCfopString(cfop);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setNcmString(ncm);

		// precos
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setValorUnitarioComercial(valor);
		// The commercial and taxable unit price receive the same value, as do the commercial and
		// taxable quantity below.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setValorUnitarioTributario(valor);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setQuantidadeComercial(qtd);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setQuantidadeTributaria(qtd);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setDesconto(desc);
		// The gross total is quantity times price minus discount, e.g. 3 × 10.0 − 5.0 = 25.0;
		// unboxing throws NullPointerException if any of the three is null.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setValorTotalBruto((qtd * valor) - desc);
		// Purchase order reference and item number from the dialog are stored as given.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setxPed(detalhesItemNfe.getxPed());
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setnItemPed(detalhesItemNfe.getnItemPed());
		// Per-item freight and other charges feed the header's freight and other totals in
		// atualizarTotais.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setTotalFrete(vFrete);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setvOutro(vOutro);
		
		//Fcp
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcFcp(bcFcp);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setpFcp(pFcp);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setvFcp(vFcp);
		
		// icms
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setIcms(icms);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setBcIcms(icmsBaseCalculo);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setAlicotaIcms(icmsAliquota);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIcms(icmsValor);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setBcIcmsSt(icmsBaseCalculoST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setAlicotaIcmsSt(icmsAliquotaST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
				.setValorIcmsSt(icmsValorST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setMva(mva);

		// ipi
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setIpi(ipi);
		// A zero IPI base leaves the item's previous IPI base, rate and value as they were;
		// unboxing a null base throws NullPointerException.
		if (ipiBaseCalculo != 0.0) {// SE PRENCHIDO CALCULA O IPI
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setBcIpi(ipiBaseCalculo);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setAlicotaIpi(ipiAlicota);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIpi(ipiValor);

		}

		// pis
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setPis(pis);
		// A zero PIS base leaves the previous PIS base, rate and value unchanged, the same rule as
		// for IPI.
		if (pisBaseCalculo != 0.0) {// SE PRENCHIDO CALCULA O PIS
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setBcPis(pisBaseCalculo);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setAlicotaPis(pisAlicota);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorPis(pisValor);
		}

		// cofins
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setCofins(cofins);
		// A zero COFINS base leaves the previous COFINS base, rate and value unchanged, the same
		// rule as for IPI and PIS.
		if (cofinsBaseCalculo != 0.0) {// SE PRENCHIDO CALCULA O COFINS
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setBcCofins(cofinsBaseCalculo);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setAlicotaCofins(cofinsAlicota);
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow())
					.setValorCofins(cofinsValor);
		}

		// inserindo modificações na tabela
		this.atualizarTotais();
		// The table reload comes after the totals, so both the rows and the total label show the
		// recomputed gross totals.
		this.carregarTabelaItensFiscais();
	}

	/**
	 * Recomputes each item's ICMS value and gross total, sums ICMS base, ICMS, freight and other
	 * charges into the header, then lets the controller total the note.
	 */
	private void atualizarTotais() {
		
		
		// Sums start at zero, so an empty item list stores zero in every header total.
		Double vbc = 0.0;
		Double vicms = 0.0;
		Double vFrete = 0.0;
		Double vOutro = 0.0;
		

		for (int i = 0; i < controleNf.getNfeCabecalho().getNfeDetalheList().size(); i++) {
			// Unboxing quantity, price and discount in the formula below throws
			// NullPointerException if any of them is null on any item.
			Double qtd = controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getQuantidadeComercial();
			Double valor = controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorUnitarioComercial();
			Double desc = controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getDesconto();
			
			//frete
			if(controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getTotalFrete()!=null){
			// A null freight or other value is skipped rather than counted, so it adds nothing to
			// the sum.
			vFrete +=	controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getTotalFrete();
			}
			
			if(controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getvOutro()!=null){
			vOutro +=	controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getvOutro();
			}
			
			// calculando totais
			controleNf.getNfeCabecalho().getNfeDetalheList().get(i).setValorIcms(
					(controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getBcIcms() / 100) * controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getAlicotaIcms());
			// The item ICMS is base divided by 100 times rate, e.g. a base of 100.0 at 18.0 gives
			// 18.0, and this sum adds the recomputed value.
			vicms = vicms + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcms();
			// Same gross total formula as in the item editor, applied to every item so all stay
			// consistent with their current quantity, price and discount.
			controleNf.getNfeCabecalho().getNfeDetalheList().get(i).setValorTotalBruto((qtd * valor) - desc);

			// The base counts only for items with nonzero ICMS. For example, bases of 100.0 (ICMS
			// 18.0) and 50.0 (rate 0) give a header base of 100.0.
			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcms() != 0) {
				vbc = vbc + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getBcIcms();
			}
			
			
			
		}
		// Header totals are overwritten, not accumulated, so repeated calls always reflect the
		// current items.
		controleNf.getNfeCabecalho().setVBC(vbc);
		controleNf.getNfeCabecalho().setVICMS(vicms);
		controleNf.getNfeCabecalho().setVFrete(vFrete);
		controleNf.getNfeCabecalho().setVOutro(vOutro);
		// ATUALIZANDO TOTAIS DO CABECALHO
		controleNf.totalVnf();
	}

	/**
	 * Appends the controller's list in order. Adding the first entry to an empty combo selects it,
	 * which is the selection that remains when the default configuration has no matching entry.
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

	/**
	 * Lists every DANF type from the controller; setup then selects the entry with code 65.
	 */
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
	 * Replaces each non-ASCII character by finding it in the accented list and taking the letter
	 * at the same index in the plain list, e.g. ç becomes c; any other non-ASCII character becomes
	 * a space. Both lists hold 48 characters and must stay aligned.
	 */
	private static String retirarAcentos(String texto) {
		// caracteres fora do ASCII sem equivalente na tabela viram espaço
		StringBuilder sb = new StringBuilder(texto);
		String patternComAcento = "àáãäâÀÁÃÄÂèéëêÈÉËÊìíïîÌÍÏÎòóõöôÒÓÕÖÔùúüûÙÚÜÛçÇñÑ";
		String patternSemAcento = "aaaaaAAAAAeeeeEEEEiiiiIIIIoooooOOOOOuuuuUUUUcCnN";
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			// Characters up to 0x7F are ASCII and are kept unchanged.
			if (c > 0x7F) {
				int ix = patternComAcento.indexOf(c);
				if (ix > -1)
					sb.setCharAt(i, patternSemAcento.charAt(ix));
				else
					sb.setCharAt(i, ' ');
			}
		}
		return sb.toString();
	}

	/**
	 * Trims spaces and tabs at both ends, then replaces each pair of spaces with one in a single
	 * pass, e.g. "  Centro  Sul " becomes "Centro Sul".
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {
		texto = StringUtils.stripEnd(texto, " \t");
		texto = StringUtils.stripStart(texto, " \t");
		texto = texto.replace("  ", " ").replace("   ", " ");

		return texto;
	}

	/**
	 * Lists every OpcaoInformacoesAdicionaisNfe constant in declaration order. The first addItem
	 * already selects index 0 and fires the listener, so setSelectedIndex(0) finds the same
	 * selection and fires no further change.
	 */
	private void carregarComboBoxInformacoesAdicionais() {

		OpcaoInformacoesAdicionaisNfe[] infos = OpcaoInformacoesAdicionaisNfe.values();
		for (int i = 0; i < infos.length; i++) {
			cbInfoAdicionais.addItem(infos[i]);
		}

		cbInfoAdicionais.setSelectedIndex(0);
	}

	private void addItemNfe() {
		// The controller adds the item; the table and totals are refreshed only when it reports
		// success.
		if (controleNf.addItemNfe()) {
			carregarTabelaItensFiscais();
			atualizarTotais();
		}
	}

	/**
	 * Asks for confirmation using the product's name and, if confirmed, removes the list entry at
	 * the selected row index. Any exception, from the lookup or the removal, shows an alert with
	 * the stack text.
	 */
	private void excluirItemNfe() {
		try {

			if (tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()) != null) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de excluir o item "
						+ tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()).getProduto().getNome()
						+ "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {
					// The controller removes by index, relying on the table rows matching the list
					// order.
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
			atencao.setTpMensagem("não foi possivel excluir este item. Possivelmente ele ja foi utilizado em alguma operação no sistema! \n"
					+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Registers the keyboard shortcuts and builds every panel and tab. It must run before any
	 * method that touches a field component, because those components are created here.
	 */
	private void criarJanela() {

		// ATALHOS DO TECLADO
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), "gerarNfce");
		// Shortcuts use the root pane's WHEN_IN_FOCUSED_WINDOW map, so F9, F11 and Escape work
		// whichever child has focus; F9 runs the same emission as the emit button.
		this.getRootPane().getActionMap().put("gerarNfce", new AbstractAction("gerarNfce") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				opcaoGerarNfce();
			}
		});

		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// F11 and Escape both dispose the frame, the same as the Cancel and Back buttons.
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		//CONFIGURAÇÕES PADRÕES DA JANELA
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 617);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
		//PAINEL SUPERIOR PARA COLOCAR O TITULO
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JLabel lblEmissoDeNfe = new JLabel("Emissão de Nfc-e");
		lblEmissoDeNfe.setHorizontalAlignment(SwingConstants.CENTER);
		lblEmissoDeNfe.setForeground(Color.WHITE);
		lblEmissoDeNfe.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGap(0, 834, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblEmissoDeNfe, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGap(0, 56, Short.MAX_VALUE)
				.addComponent(lblEmissoDeNfe, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);
		
		//PAINEL DO LADO ESQUERDO PARA COLOCAR O TITULO VERTICALMENTE
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblNotaFiscalEletrnica = new JLabel("Nota fiscal eletrônica");
		// VerticalLabelUI draws the label's text vertically in the narrow strip on the left.
		lblNotaFiscalEletrnica.setUI(new VerticalLabelUI(false));
		lblNotaFiscalEletrnica.setHorizontalTextPosition(SwingConstants.CENTER);
		lblNotaFiscalEletrnica.setHorizontalAlignment(SwingConstants.CENTER);
		lblNotaFiscalEletrnica.setForeground(Color.WHITE);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGap(0, 34, Short.MAX_VALUE)
				.addComponent(lblNotaFiscalEletrnica, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGap(0, 500, Short.MAX_VALUE)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
						.addComponent(lblNotaFiscalEletrnica, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
						.addContainerGap()));
		panel_1.setLayout(gl_panel_1);
		
		//PAINEL COMPLETO PARA COLOCAR ESPAÇO ENTRE AS ABAS E O BOTÃO
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		//PAINEL PARA COLOCAR OS BOTÕES GERAR NFE E VOLTAR
		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnVoltarEsc = new JButton("Voltar - ESC");
		btnVoltarEsc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnVoltarEsc.setIcon(new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnVoltarEsc.setBackground(UIManager.getColor("Button.background"));
		
		// The emit button and the F9 shortcut both call opcaoGerarNfce.
		btnEmitir = new JButton("Emitir NFc-e - F9");
		btnEmitir.setIcon(new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		btnEmitir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				opcaoGerarNfce();
			}
		});
		btnEmitir.setBackground(UIManager.getColor("Button.background"));
		
		JButton btnCancelarF = new JButton("Cancelar - F11");
		btnCancelarF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnCancelarF.setIcon(new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelarF.setForeground(Color.DARK_GRAY);
		btnCancelarF.setBackground(UIManager.getColor("Button.background"));
		
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_3
				.createSequentialGroup().addContainerGap().addComponent(btnVoltarEsc)
				.addPreferredGap(ComponentPlacement.RELATED, 306, Short.MAX_VALUE).addComponent(btnEmitir)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnCancelarF).addContainerGap()));
		gl_panel_3.setVerticalGroup(
				gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(
										gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnEmitir)
												.addComponent(btnCancelarF).addComponent(btnVoltarEsc, GroupLayout.PREFERRED_SIZE, 34,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));
		panel_3.setLayout(gl_panel_3);
		// The tabbed pane is created before panel_2's layout, which places it above the button
		// bar.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		
		//CONFIGURAÇÃO PADRÃO PARA SETAR O TABBEDPANE DENTRO DO PAINEL COMPLETO ONDE TEM ESPAÇOS VAZIOS ENTRE AS BARRAS E OS BOTÕES
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 820, Short.MAX_VALUE)
						.addComponent(panel_3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		// conteudo da aba 1
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		// Tabs are added in a fixed order, and each setBackgroundAt index, from 0 to 6, must match
		// the position of the tab just added.
		tabbedPane.addTab("Dados gerais",
				new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")),
				panel_4, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		// Header fields are disabled but keep black text, making them readable read-only displays;
		// the issuer and recipient fields follow the same pattern.
		tfSerie = new JTextField();
		tfSerie.setDisabledTextColor(Color.BLACK);
		tfSerie.setEnabled(false);
		tfSerie.setColumns(10);

		tfNumeroNf = new JTextField();
		tfNumeroNf.setEnabled(false);
		tfNumeroNf.setDisabledTextColor(Color.BLACK);
		tfNumeroNf.setColumns(10);

		JLabel label_1 = new JLabel("Série:");

		JLabel label_2 = new JLabel("Numero:");

		JLabel label_3 = new JLabel("Data emissão:");

		tfDataEmissao = new JTextField();
		tfDataEmissao.setDisabledTextColor(Color.BLACK);
		tfDataEmissao.setEnabled(false);
		tfDataEmissao.setColumns(10);

		cbNfeAmbiente = new JComboBox<TipoAmbienteNfe>();
		cbNfeAmbiente.setEnabled(false);
		cbNfeAmbiente.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Writes the selection to the header when the combo loses focus; emission also copies
		// every combo selection explicitly.
		cbNfeAmbiente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho()
						.setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getModel().getSelectedItem());

			}
		});
		cbNfeAmbiente.setBackground(Color.WHITE);

		JLabel label_4 = new JLabel("Ambiente:");

		cbNfeTipoRegime = new JComboBox<TipoRegimeTributario>();
		cbNfeTipoRegime.setEnabled(false);
		cbNfeTipoRegime.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeTipoRegime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho()
						.setTipoRegimeTributario((TipoRegimeTributario) cbNfeTipoRegime.getModel().getSelectedItem());

			}
		});

		cbNfeTipoRegime.setBackground(Color.WHITE);

		JLabel label_5 = new JLabel("Tipo regime:");

		cbNfeTipoDocumento = new JComboBox<TipoDocumentoNfe>();
		cbNfeTipoDocumento.setEnabled(false);
		cbNfeTipoDocumento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeTipoDocumento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoDocumentoNfe(
						(TipoDocumentoNfe) cbNfeTipoDocumento.getModel().getSelectedItem());

			}
		});

		cbNfeTipoDocumento.setBackground(Color.WHITE);

		JLabel label_6 = new JLabel("Tipo de documento:");

		cbNfeModeloDanf = new JComboBox<TipoDanfNfe>();
		cbNfeModeloDanf.setEnabled(false);
		cbNfeModeloDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeModeloDanf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoDanfNfe((TipoDanfNfe) cbNfeModeloDanf.getModel().getSelectedItem());

			}
		});

		cbNfeModeloDanf.setBackground(Color.WHITE);

		JLabel label_7 = new JLabel("Modelo Danf:");

		JLabel label_8 = new JLabel("Forma da emissão:");

		cbNfeFormaEmissao = new JComboBox<TipoFormaEmissaoNfe>();
		cbNfeFormaEmissao.setEnabled(false);
		cbNfeFormaEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFormaEmissao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe(
						(TipoFormaEmissaoNfe) cbNfeFormaEmissao.getModel().getSelectedItem());

			}
		});

		cbNfeFormaEmissao.setBackground(Color.WHITE);

		cbNfeFormaPagamento = new JComboBox<TipoFormaPagamentoNfe>();
		cbNfeFormaPagamento.setEnabled(false);
		cbNfeFormaPagamento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFormaPagamento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe(
						(TipoFormaPagamentoNfe) cbNfeFormaEmissao.getModel().getSelectedItem());

			}
		});

		cbNfeFormaPagamento.setBackground(Color.WHITE);

		JLabel label_9 = new JLabel("Forma de pagamento:");

		JLabel label_10 = new JLabel("Orientação Danf:");

		cbNfeOrientacaoDanf = new JComboBox<TipoImpressaoDanfNfe>();
		cbNfeOrientacaoDanf.setEnabled(false);
		cbNfeOrientacaoDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeOrientacaoDanf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe(
						(TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getModel().getSelectedItem());

			}
		});

		cbNfeOrientacaoDanf.setBackground(Color.WHITE);

		JLabel label_11 = new JLabel("Natureza da operação:");

		cbNfeNaturezaOperacao = new JComboBox<TipoNaturezaOperacaoNfe>();
		cbNfeNaturezaOperacao.setEnabled(false);
		cbNfeNaturezaOperacao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeNaturezaOperacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe(
						(TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getModel().getSelectedItem());

			}
		});

		cbNfeNaturezaOperacao.setBackground(Color.WHITE);

		cbNfeFinalidadeEmissao = new JComboBox<TipoFinalidadeNfe>();
		cbNfeFinalidadeEmissao.setEnabled(false);
		cbNfeFinalidadeEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFinalidadeEmissao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho()
						.setTipoFinalidadeNfe((TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getModel().getSelectedItem());

			}
		});

		cbNfeFinalidadeEmissao.setBackground(Color.WHITE);

		JLabel label_12 = new JLabel("Finalidade da emissão:");

		JLabel label_13 = new JLabel("Modalidade do frete:");

		cbNfeModalidadeFrete = new JComboBox<TipoModalidadeFreteNfe>();
		cbNfeModalidadeFrete.setEnabled(false);
		cbNfeModalidadeFrete.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeModalidadeFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe(
						(TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getModel().getSelectedItem());

			}
		});
		cbNfeModalidadeFrete.setBackground(Color.WHITE);

		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		// Lays out four rows: series, number, date and environment; regime, document type and DANF
		// model; emission form, payment and orientation; then nature, purpose and freight mode.
		gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGap(0, 1026, Short.MAX_VALUE)
				.addGroup(gl_panel_4.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_4.createSequentialGroup()
														.addComponent(tfSerie, GroupLayout.PREFERRED_SIZE, 56,
																GroupLayout.PREFERRED_SIZE)
														.addGap(18).addComponent(tfNumeroNf, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
												.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_1)
														.addGap(32).addComponent(label_2)))
										.addGap(18)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(label_3)
												.addComponent(tfDataEmissao, GroupLayout.PREFERRED_SIZE, 211,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(cbNfeAmbiente, GroupLayout.PREFERRED_SIZE, 241,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_4)))
								.addGroup(gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE, 345,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_5))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(cbNfeTipoDocumento, GroupLayout.PREFERRED_SIZE, 262,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_6))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(cbNfeModeloDanf, GroupLayout.PREFERRED_SIZE, 110,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_7)))
								.addGroup(gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(label_8)
												.addComponent(cbNfeFormaEmissao, GroupLayout.PREFERRED_SIZE, 276,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(cbNfeFormaPagamento, GroupLayout.PREFERRED_SIZE, 244,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_9))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(label_10)
												.addComponent(cbNfeOrientacaoDanf, GroupLayout.PREFERRED_SIZE, 196,
														GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(label_11)
												.addComponent(cbNfeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, 237,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(cbNfeFinalidadeEmissao, GroupLayout.PREFERRED_SIZE, 168,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_12))
										.addGap(18)
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(label_13)
												.addComponent(cbNfeModalidadeFrete, GroupLayout.PREFERRED_SIZE, 228,
														GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(261, Short.MAX_VALUE)));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGap(0, 371, Short.MAX_VALUE)
				.addGroup(gl_panel_4.createSequentialGroup().addGap(18)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(label_1)
												.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
														.addComponent(label_2).addComponent(label_3)))
										.addGap(6).addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addComponent(tfSerie, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfNumeroNf, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(tfDataEmissao, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeAmbiente, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGap(18)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_5)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_6)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeTipoDocumento, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_7)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeModeloDanf, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGap(18)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_9)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeFormaPagamento, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_8)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeFormaEmissao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_10)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeOrientacaoDanf, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGap(18)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(Alignment.TRAILING, gl_panel_4.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_13)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(cbNfeModalidadeFrete, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addComponent(cbNfeFinalidadeEmissao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_4.createSequentialGroup().addComponent(label_12)
												.addGap(30)))
								.addGroup(Alignment.TRAILING, gl_panel_4.createSequentialGroup().addComponent(label_11)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbNfeNaturezaOperacao, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGap(119)));
		panel_4.setLayout(gl_panel_4);

		// Itens

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		// The items tab holds the table, the total label and the add and remove buttons.
		tabbedPane.addTab("Itens", new ImageIcon(JanelaEmissaoNfce.class
				.getResource("/br/com/galrivik/imagens/icon/carrinho_compras_24.png")), panel_5, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		JButton btnCancelarF_1_1 = new JButton("Add. item");
		btnCancelarF_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adding delegates to addItemNfe, which refreshes the view only on success.
				addItemNfe();
			}
		});
		btnCancelarF_1_1.setIcon(new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		btnCancelarF_1_1.setForeground(Color.DARK_GRAY);
		btnCancelarF_1_1.setBackground(UIManager.getColor("Button.background"));

		JButton btnCancelarF_1 = new JButton("Rem. item");
		btnCancelarF_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removing delegates to excluirItemNfe, which confirms before deleting.
				excluirItemNfe();
			}
		});
		btnCancelarF_1.setIcon(new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnCancelarF_1.setForeground(Color.DARK_GRAY);
		btnCancelarF_1.setBackground(UIManager.getColor("Button.background"));
		
		JLabel lblTotalDosItens = new JLabel("Total dos itens:");
		lblTotalDosItens.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Starts at 0,00 until the first table load writes the real sum.
		lblTotalItens = new JLabel("0,00");
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_5.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
						.addGroup(gl_panel_5.createSequentialGroup()
							.addComponent(lblTotalDosItens, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTotalItens, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED, 390, Short.MAX_VALUE)
							.addComponent(btnCancelarF_1_1, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(btnCancelarF_1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_5.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_5.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnCancelarF_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblTotalDosItens)
							.addComponent(lblTotalItens))
						.addComponent(btnCancelarF_1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);

		tableNfeItens = new JTable();
		// A double click opens the item editor for the currently selected row.
		tableNfeItens.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {

					abrirDetalhesProduto();
				}
			}
		});

		scrollPane.setViewportView(tableNfeItens);
		panel_5.setLayout(gl_panel_5);

		// Emitente

		JPanel panel_11 = new JPanel();
		panel_11.setBackground(Color.WHITE);
		// The issuer tab shows the company's data, filled by nfeDadosEmitenteInicializar.
		tabbedPane.addTab("Emitente",
				new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")),
				panel_11, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		tfNfeRazaoSocialEmitente = new JTextField();
		tfNfeRazaoSocialEmitente.setEnabled(false);
		tfNfeRazaoSocialEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeRazaoSocialEmitente.setColumns(10);

		JLabel label_14 = new JLabel("Razão social:");

		tfNfeCnpjEmitente = new JTextField();
		tfNfeCnpjEmitente.setEnabled(false);
		tfNfeCnpjEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeCnpjEmitente.setColumns(10);

		JLabel label_15 = new JLabel("CNPJ:");

		JLabel label_16 = new JLabel("Insc. estadual:");

		tfNfeInscricaoEstadualEmitente = new JTextField();
		tfNfeInscricaoEstadualEmitente.setEnabled(false);
		tfNfeInscricaoEstadualEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeInscricaoEstadualEmitente.setColumns(10);

		tfNfeEnderecoEmitente = new JTextField();
		tfNfeEnderecoEmitente.setEnabled(false);
		tfNfeEnderecoEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeEnderecoEmitente.setColumns(10);

		JLabel label_17 = new JLabel("Endereço:");

		JLabel label_18 = new JLabel("Nº");

		tfNfeNumero = new JTextField();
		tfNfeNumero.setEnabled(false);
		tfNfeNumero.setDisabledTextColor(Color.BLACK);
		tfNfeNumero.setColumns(10);

		JLabel label_19 = new JLabel("Complemento:");

		tfNfeComplemento = new JTextField();
		tfNfeComplemento.setEnabled(false);
		tfNfeComplemento.setDisabledTextColor(Color.BLACK);
		tfNfeComplemento.setColumns(10);

		tfNfeBairroEmitente = new JTextField();
		tfNfeBairroEmitente.setEnabled(false);
		tfNfeBairroEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeBairroEmitente.setColumns(10);

		JLabel label_20 = new JLabel("Bairro:");

		JLabel label_21 = new JLabel("CEP:");

		tfNfeCepEmitente = new JTextField();
		tfNfeCepEmitente.setEnabled(false);
		tfNfeCepEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeCepEmitente.setColumns(10);

		tfNfeCidadeEmitente = new JTextField();
		tfNfeCidadeEmitente.setEnabled(false);
		tfNfeCidadeEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeCidadeEmitente.setColumns(10);

		JLabel label_22 = new JLabel("Cidade:");

		tfNfeUfEmitente = new JTextField();
		tfNfeUfEmitente.setEnabled(false);
		tfNfeUfEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeUfEmitente.setColumns(10);

		JLabel label_23 = new JLabel("Uf:");

		JLabel label_24 = new JLabel("e-Mail:");

		tfNfeEmailEmitente = new JTextField();
		tfNfeEmailEmitente.setEnabled(false);
		tfNfeEmailEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeEmailEmitente.setColumns(10);

		JLabel label_25 = new JLabel("Telefone:");

		tfNfeTelefoneEmitente = new JTextField();
		tfNfeTelefoneEmitente.setEnabled(false);
		tfNfeTelefoneEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeTelefoneEmitente.setColumns(10);

		GroupLayout gl_panel_11 = new GroupLayout(panel_11);
		gl_panel_11.setHorizontalGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_11.createSequentialGroup().addContainerGap().addGroup(gl_panel_11
						.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_11.createSequentialGroup()
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNfeRazaoSocialEmitente, GroupLayout.PREFERRED_SIZE, 414,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_14))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNfeCnpjEmitente, GroupLayout.PREFERRED_SIZE, 186,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_15)))
						.addGroup(gl_panel_11.createSequentialGroup().addGroup(gl_panel_11
								.createParallelGroup(Alignment.LEADING).addComponent(label_16).addComponent(
										tfNfeInscricaoEstadualEmitente, GroupLayout.PREFERRED_SIZE, 168,
										GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING).addComponent(label_24)
										.addComponent(tfNfeEmailEmitente, GroupLayout.PREFERRED_SIZE, 546,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_11.createSequentialGroup().addGroup(gl_panel_11
								.createParallelGroup(Alignment.LEADING).addComponent(tfNfeEnderecoEmitente,
										GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_17))
								.addGap(18)
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING).addComponent(label_18)
										.addComponent(tfNfeNumero, GroupLayout.PREFERRED_SIZE, 76,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_11.createSequentialGroup().addGroup(gl_panel_11
								.createParallelGroup(Alignment.LEADING).addComponent(label_19).addComponent(
										tfNfeComplemento, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING).addComponent(
										tfNfeBairroEmitente, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
										.addComponent(label_20))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING).addComponent(label_21)
										.addComponent(tfNfeCepEmitente, GroupLayout.PREFERRED_SIZE, 129,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_11.createSequentialGroup()
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNfeCidadeEmitente, GroupLayout.PREFERRED_SIZE, 204,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_22))
								.addGap(18)
								.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNfeUfEmitente, GroupLayout.PREFERRED_SIZE, 34,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_23)
												.addGap(14))))
						.addComponent(tfNfeTelefoneEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(label_25))
						.addContainerGap(71, Short.MAX_VALUE)));
		gl_panel_11.setVerticalGroup(gl_panel_11.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_11
				.createSequentialGroup().addContainerGap()
				.addGroup(
						gl_panel_11.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_14)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(
												tfNfeRazaoSocialEmitente, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_15)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeCnpjEmitente,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
				.addGap(18)
				.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_16)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(
										tfNfeInscricaoEstadualEmitente, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_24)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeEmailEmitente,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addGap(18)
				.addGroup(gl_panel_11.createParallelGroup(Alignment.BASELINE).addComponent(label_17)
						.addComponent(label_18))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_11.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNfeEnderecoEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNfeNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(18)
				.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_19)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeComplemento,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_20)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeBairroEmitente,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_21)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeCepEmitente,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addGap(18)
				.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_22)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeCidadeEmitente,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup().addComponent(label_23)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeUfEmitente,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addGap(18).addComponent(label_25).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfNfeTelefoneEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addContainerGap(38, Short.MAX_VALUE)));
		panel_11.setLayout(gl_panel_11);

		// Destinatário

		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		// The recipient tab shows the client's data, filled by nfeDadosDestinatarioInicializar.
		tabbedPane.addTab("Destinatário",
				new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")),
				panel_7, null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);

		tfNfeNomeDestinatario = new JTextField();
		tfNfeNomeDestinatario.setEnabled(false);
		tfNfeNomeDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeNomeDestinatario.setColumns(10);

		JLabel label_26 = new JLabel("Razão social:");

		tfNfeCnpjDestinatario = new JTextField();
		tfNfeCnpjDestinatario.setEnabled(false);
		tfNfeCnpjDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeCnpjDestinatario.setColumns(10);

		JLabel label_27 = new JLabel("CNPJ:");

		JLabel label_28 = new JLabel("Insc. estadual:");

		tfNfeInscricaoEstadualDestinatario = new JTextField();
		tfNfeInscricaoEstadualDestinatario.setEnabled(false);
		tfNfeInscricaoEstadualDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeInscricaoEstadualDestinatario.setColumns(10);

		tfNfeEnderecoDestinatario = new JTextField();
		tfNfeEnderecoDestinatario.setEnabled(false);
		tfNfeEnderecoDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeEnderecoDestinatario.setColumns(10);

		JLabel label_29 = new JLabel("Endereço:");

		JLabel label_30 = new JLabel("Nº");

		tfNfeNumeroDestinatario = new JTextField();
		tfNfeNumeroDestinatario.setEnabled(false);
		tfNfeNumeroDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeNumeroDestinatario.setColumns(10);

		JLabel label_31 = new JLabel("Complemento:");

		tfNfeComplementoDestinatario = new JTextField();
		tfNfeComplementoDestinatario.setEnabled(false);
		tfNfeComplementoDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeComplementoDestinatario.setColumns(10);

		tfNfeBairroDestinatario = new JTextField();
		tfNfeBairroDestinatario.setEnabled(false);
		tfNfeBairroDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeBairroDestinatario.setColumns(10);

		JLabel label_32 = new JLabel("Bairro:");

		JLabel label_33 = new JLabel("CEP:");

		tfNfeCepDestinatario = new JTextField();
		tfNfeCepDestinatario.setEnabled(false);
		tfNfeCepDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeCepDestinatario.setColumns(10);

		tfNfeCidadeDestinatario = new JTextField();
		tfNfeCidadeDestinatario.setEnabled(false);
		tfNfeCidadeDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeCidadeDestinatario.setColumns(10);

		JLabel label_34 = new JLabel("Cidade:");

		tfNfeUfDestinatario = new JTextField();
		tfNfeUfDestinatario.setEnabled(false);
		tfNfeUfDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeUfDestinatario.setColumns(10);

		JLabel label_35 = new JLabel("Uf:");

		JLabel label_36 = new JLabel("Telefone:");

		tfNfeTelefoneDestinatario = new JTextField();
		tfNfeTelefoneDestinatario.setEnabled(false);
		tfNfeTelefoneDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeTelefoneDestinatario.setColumns(10);

		JLabel label_37 = new JLabel("e-Mail:");

		tfNfeEmailDestinatario = new JTextField();
		tfNfeEmailDestinatario.setEnabled(false);
		tfNfeEmailDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeEmailDestinatario.setColumns(10);

		JLabel lblCpf = new JLabel("CPF:");

		// The CPF field shares a column with the CNPJ field; setup fills at most one of them,
		// depending on the client's person type.
		tfCpf = new JTextField();
		tfCpf.setEnabled(false);
		tfCpf.setDisabledTextColor(Color.BLACK);
		tfCpf.setColumns(10);

		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_7
				.createSequentialGroup().addContainerGap().addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup().addGroup(gl_panel_7
								.createParallelGroup(Alignment.LEADING).addComponent(tfNfeEnderecoDestinatario,
										GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_29))
								.addGap(18)
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addComponent(label_30)
										.addComponent(tfNfeNumeroDestinatario, GroupLayout.PREFERRED_SIZE, 76,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_7.createSequentialGroup().addGroup(gl_panel_7
								.createParallelGroup(Alignment.LEADING).addComponent(label_31).addComponent(
										tfNfeComplementoDestinatario, GroupLayout.PREFERRED_SIZE, 178,
										GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNfeBairroDestinatario, GroupLayout.PREFERRED_SIZE, 282,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_32))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addComponent(label_33)
										.addComponent(tfNfeCepDestinatario, GroupLayout.PREFERRED_SIZE, 129,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(
								gl_panel_7.createSequentialGroup()
										.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
												.addComponent(tfNfeCidadeDestinatario, GroupLayout.PREFERRED_SIZE, 204,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_34))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
												.addComponent(tfNfeUfDestinatario, GroupLayout.PREFERRED_SIZE, 34,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_35)))
						.addGroup(gl_panel_7.createSequentialGroup()
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addComponent(label_36)
										.addComponent(tfNfeTelefoneDestinatario, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addComponent(label_37)
										.addComponent(tfNfeEmailDestinatario, GroupLayout.PREFERRED_SIZE, 546,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_7.createSequentialGroup()
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
										.addComponent(tfNfeNomeDestinatario, GroupLayout.PREFERRED_SIZE, 414,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_26).addComponent(label_28)
										.addComponent(tfNfeInscricaoEstadualDestinatario, GroupLayout.PREFERRED_SIZE,
												168, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
										.addComponent(lblCpf, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
										.addComponent(tfNfeCnpjDestinatario, GroupLayout.PREFERRED_SIZE, 191,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(label_27))))
						.addContainerGap(125, Short.MAX_VALUE)));
		gl_panel_7.setVerticalGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_7
				.createSequentialGroup().addContainerGap()
				.addGroup(
						gl_panel_7.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_26)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(
												tfNfeNomeDestinatario, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_27)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeCnpjDestinatario,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(lblCpf).addGap(6).addComponent(tfCpf,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_28)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfNfeInscricaoEstadualDestinatario, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_29).addComponent(label_30))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNfeEnderecoDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNfeNumeroDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(18)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_31)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfNfeComplementoDestinatario, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_32)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeBairroDestinatario,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_33)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeCepDestinatario,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addGap(18)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_34)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeCidadeDestinatario,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_35)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeUfDestinatario,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addGap(12)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_36)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeTelefoneDestinatario,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(label_37)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfNfeEmailDestinatario,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addGap(38)));
		panel_7.setLayout(gl_panel_7);

		// Transporte
		JPanel panel_8 = new JPanel();
		panel_8.setBackground(Color.WHITE);
		tabbedPane.addTab("Transporte",
				new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")),
				panel_8, null);
		tabbedPane.setBackgroundAt(4, Color.WHITE);
		GroupLayout gl_panel_8 = new GroupLayout(panel_8);
		gl_panel_8.setHorizontalGroup(
			gl_panel_8.createParallelGroup(Alignment.LEADING)
				.addGap(0, 1026, Short.MAX_VALUE)
				.addGap(0, 837, Short.MAX_VALUE)
		);
		gl_panel_8.setVerticalGroup(
			gl_panel_8.createParallelGroup(Alignment.LEADING)
				.addGap(0, 371, Short.MAX_VALUE)
				.addGap(0, 259, Short.MAX_VALUE)
		);
		panel_8.setLayout(gl_panel_8);

		JPanel panel_9 = new JPanel();
		panel_9.setBackground(Color.WHITE);
		tabbedPane.addTab("Totais",
				new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panel_9,
				null);
		tabbedPane.setBackgroundAt(5, Color.WHITE);

		GroupLayout gl_panel_9 = new GroupLayout(panel_9);
		gl_panel_9.setHorizontalGroup(gl_panel_9.createParallelGroup(Alignment.LEADING).addGap(0, 1026, Short.MAX_VALUE)
				.addGap(0, 837, Short.MAX_VALUE));
		gl_panel_9.setVerticalGroup(gl_panel_9.createParallelGroup(Alignment.LEADING).addGap(0, 371, Short.MAX_VALUE)
				.addGap(0, 259, Short.MAX_VALUE));
		panel_9.setLayout(gl_panel_9);

		// Informações adicionais
		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		tabbedPane.addTab("Informações adicionais",
				new ImageIcon(JanelaEmissaoNfce.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")),
				panel_6, null);
		tabbedPane.setBackgroundAt(6, Color.WHITE);

		JScrollPane scrollPane_1 = new JScrollPane();

		JLabel lblInformaesAdicionais = new JLabel("Informações adicionais:");

		cbInfoAdicionais = new JComboBox();
		// Fires on both deselection and selection, so each change runs this body twice with the
		// same current index. Option 0 uses the configured text or a fixed default when that is
		// empty; options 1 and 2 use the second and third configured texts.
		cbInfoAdicionais.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {

				if (cbInfoAdicionais.getSelectedIndex() == 0) {
					if (StringUtils.isNotEmpty(nfeConfiguracaoPadrao.getInfAdicionais())) {
						taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais());
					} else {
						taObservacoesAdicionais.setText(
								"1 , DOCUMENTO EMITIDO POR ME OU EPP OPTANTE PELO SIMPLES NACIONAL;  2 , TRANSPORTE DE CARGA PROPRIA VALOR DO FRETE INCLUSO NO PRECO DA MERCADORIA");
					}
				}

				if (cbInfoAdicionais.getSelectedIndex() == 1) {
					// setText(null) empties the area when the configured text is absent.
					taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais2());

				}

				if (cbInfoAdicionais.getSelectedIndex() == 2) {
					taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais3());

				}

			}
		});
		cbInfoAdicionais.setBackground(Color.WHITE);

		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_6.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_6.createSequentialGroup()
										.addComponent(lblInformaesAdicionais, GroupLayout.PREFERRED_SIZE, 168,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(cbInfoAdicionais, GroupLayout.PREFERRED_SIZE, 222,
												GroupLayout.PREFERRED_SIZE))
								.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 775,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(28, Short.MAX_VALUE)));
		gl_panel_6.setVerticalGroup(gl_panel_6.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_6
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_6.createSequentialGroup().addGap(5).addComponent(lblInformaesAdicionais))
						.addComponent(cbInfoAdicionais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(6).addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(172, Short.MAX_VALUE)));

		// The listener above refers to this area; the combo's first addItem happens later in
		// iniciarCampos, so the field is already assigned when the listener first runs.
		taObservacoesAdicionais = new JTextArea();
		scrollPane_1.setViewportView(taObservacoesAdicionais);
		panel_6.setLayout(gl_panel_6);
		panel_2.setLayout(gl_panel_2);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// The title strip spans the top, the vertical label strip sits at the left and the tabbed
		// panel with its buttons fills the rest.
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE))
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 848, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane
				.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_contentPane
						.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 512,
								Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
