/*
 * Builds and drives a Swing window that shows one sale as an electronic fiscal note and starts its
 * emission, either as an NF-e (F10 or the Emitir button) or as an NFC-e (F9 or its button). The
 * constructor creates every component, binds the item table model, creates a ControleNf for the
 * sale plus the lookup repositories, fills the combo boxes from the controller's lists, and then
 * copies the company's default configuration, the sale's items, the issuer and the customer into
 * the fields. The ControleNf header is the shared state: combo focus listeners and both emission
 * paths write the chosen types into it. A worker thread then reads the header while a second
 * thread keeps an Aguarde window open until the worker ends. Missing customer data raises alerts
 * and disables the NF-e button, while the NFC-e path gathers its own recipient data from a dialog.
 */
package br.com.galrivik.view.janela;

import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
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
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Cofinss;
import br.com.galrivik.repository.Csosns;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ipis;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Paises;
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
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.CriacaoNfceDadosDestinatario;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * The text fields are display-only: each is created disabled, and only tfSerie and tfNumeroNf are
 * ever read back, parsed into the header right after the code sets them. Emission therefore
 * depends on the ControleNf header and the combo selections, never on what the recipient or issuer
 * fields show. Escape, F11, the Voltar and Cancelar buttons and the window's close box all end in
 * dispose for this window alone.
 */
public class JanelaCadastroNf extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * Header fields on the Dados gerais tab. Series and number are written by code and then parsed
	 * into the ControleNf header, while the emission date is only shown and is not copied into the
	 * header by this class.
	 */
	private JTextField tfSerie;
	private JTextField tfNumeroNf;
	private JTextField tfDataEmissao;
	/**
	 * Issuer fields, filled once from controleNf.getEmpresa() by nfeDadosEmitenteInicializar and
	 * not touched again.
	 */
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
	/**
	 * Recipient fields, filled from the sale's customer by nfeDadosDestinatarioInicializar. A
	 * physical person's CPF goes to tfCpf, a legal person's CNPJ and state registration to the
	 * fields here, so one of the two groups stays empty.
	 */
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
	 * Combo boxes whose items come from the ControleNf lists. Each has a focus listener that
	 * copies its selection into the header, and both emission paths copy them all again just
	 * before starting the worker.
	 */
	private JComboBox cbNfeAmbiente;
	private JComboBox cbNfeFormaEmissao;
	/**
	 * Created in criarJanela with a default model, then given tableModelItensNfeDetalhes by
	 * carregarTableModel; the rows are the detail entries of the header's NfeDetalhe list.
	 */
	private JTable tableNfeItens;
	private TableModelItensNfeDetalhes tableModelItensNfeDetalhes;
	private JComboBox cbNfeTipoRegime;
	private JComboBox cbNfeTipoDocumento;
	private JComboBox cbNfeModeloDanf;
	private JComboBox cbNfeFormaPagamento;
	private JComboBox cbNfeOrientacaoDanf;
	private JComboBox cbNfeNaturezaOperacao;
	private JComboBox cbNfeFinalidadeEmissao;
	private JComboBox cbNfeModalidadeFrete;

	/**
	 * Created per window from the sale passed to the constructor. Its NfeCabecalho is the one
	 * object the UI writes and the emission worker reads, so each emission path fills it
	 * completely before starting its thread.
	 */
	private ControleNf controleNf;

	/**
	 * Type repositories used to turn a configured type's id into the instance put into a combo.
	 * They are created in iniciarVariaveis, so any method using them has to run after it.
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

	private Cfops cfops;
	private Cofinss cofinss;
	private Csosns csosns;
	private Icmss icmss;
	private Ipis ipis;
	private Ncms ncms;
	private Piss piss;

	/**
	 * cidades and estados re-read the issuer's city and state by id so the window can show the
	 * city name and the state abbreviation.
	 */
	private Cidades cidades;
	private Estados estados;
	private Paises paises;

	/**
	 * Formats today's date for tfDataEmissao as two-digit day, two-digit month and four-digit year
	 * separated by slashes. SimpleDateFormat keeps mutable state between calls, and here it is
	 * used once, from the thread that builds the window.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Kept as a field because nfeDadosDestinatarioInicializar disables it when customer data is
	 * missing and the F10 binding tests isEnabled before emitting.
	 */
	private JButton btnEmitir;
	/**
	 * Shows a physical-person customer's CPF; for a legal person it stays empty and the CNPJ field
	 * is used instead.
	 */
	private JTextField tfCpf;
	
	/**
	 * Transport tab fields for transporter and vehicle, each created disabled with black disabled
	 * text in criarJanela.
	 */
	private JTextField tfIdTransportadora;
	private JTextField tfNomeTransportadora;
	private JTextField tfCpfTransportadora;
	private JTextField tfCnpjTrasportadora;
	private JTextField tfInscricaoEstadual;
	private JTextField tfEndereçoTrasportadora;
	private JTextField tfNumeroEnderecoTransportadora;
	private JTextField tfBairroTransportadora;
	private JTextField tfMunicipioTransportadora;
	private JTextField tfUfTransportadora;
	private JTextField tfNomeVeiculo;
	private JTextField tfPlacaVeiculo;
	private JTextField tfUfVeiculo;
	private JTextField tfRntc;
	/**
	 * Recipient address for the NFC-e path. It is reset to null for every confirmed dialog and
	 * stays null when the dialog returns no address part, in which case processarNfce receives
	 * null. The worker reads this field when it runs rather than a local copy.
	 */
	private TEndereco tEndereco;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Standalone launcher: builds and shows the frame on the event thread with no sale, so
		// ControleNf receives null.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// Any exception while building the frame is only printed to the error stream, and
				// then no window appears.
				try {
					JanelaCadastroNf frame = new JanelaCadastroNf(null);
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
	public JanelaCadastroNf(VendaCabecalho vendaCabecalho) {
		// The order of these calls matters. criarJanela creates every component;
		// carregarTableModel needs tableNfeItens to exist; iniciarVariaveis creates controleNf and
		// the repositories; iniciarCampos fills the combos from controleNf; iniciarNfe then
		// selects configured values, which can only match entries already loaded into the combos,
		// and disables btnEmitir, which must already exist.
		criarJanela();
		carregarTableModel();
		iniciarVariaveis(vendaCabecalho);
		iniciarCampos();
		iniciarNfe();
	}

	/**
	 * Creates the controller for this sale and one instance of each repository. The sale enters
	 * the window only here; later steps read it back through controleNf.getVendaCabecalho().
	 */
	private void iniciarVariaveis(VendaCabecalho vendaCabecalho) {
		controleNf = new ControleNf(vendaCabecalho);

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

		cidades = new Cidades();
		estados = new Estados();
		paises = new Paises();
	}

	/**
	 * Fills the header first, then asks the controller to import the sale's products, then shows
	 * issuer and recipient, and finally copies the header's detail list into the table.
	 * carregarTabelaItensFiscais reads getNfeDetalheList at call time, so it has to stay after the
	 * import to show the imported items.
	 */
	private void iniciarNfe() {
		nfeDadosCabecalhoNotaFiscalInicializar();
		nfeDadosItensNfeInicializar();
		nfeDadosEmitenteInicializar();
		nfeDadosDestinatarioInicializar();
		carregarTabelaItensFiscais();
	}

	/**
	 * Each loader appends its list in the controller's order. The default combo model selects the
	 * first element added, so every combo starts on its list's first entry until
	 * nfeDadosCabecalhoNotaFiscalInicializar replaces it with a configured default; an empty list
	 * leaves the combo with no selection.
	 */
	private void iniciarCampos() {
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
	}

	/**
	 * Binds a fresh model to the table built in criarJanela. The clear and reload methods below
	 * work through this same model instance, so replacing it elsewhere would detach them from what
	 * the table shows.
	 */
	private void carregarTableModel() {
		tableModelItensNfeDetalhes = new TableModelItensNfeDetalhes();
		tableNfeItens.setModel(tableModelItensNfeDetalhes);
	}

	/**
	 * Runs its body only when the logged-in company has a default NF-e configuration; without one
	 * the series, date and number fields stay empty, the header's series and number are not set,
	 * and every combo keeps its first entry. With one, the series is fixed to 1, the number is the
	 * stored counter plus one for the configured ambient, today's date is shown, and each
	 * configured type is selected in its combo.
	 */
	private void nfeDadosCabecalhoNotaFiscalInicializar() {
		if (Logado.getEmpresa().getNfeConfiguracaoPadrao() != null) {
			// Setando o numero da serie
			tfSerie.setText("1");
			// Parsing the text just written keeps field and header equal; the text "1" gives
			// series 1.
			controleNf.getNfeCabecalho().setSerie(Integer.parseInt(tfSerie.getText()));

			// setando a data da emissão
			tfDataEmissao.setText(formatData.format(new Date()));

			// setando o numero da nota
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoAmbienteNfe() != null
					&& tiposAmbientesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoAmbienteNfe().getId())
					.getCodigo().equals("1")) {
				// The production counter is used when the configured ambient, looked up by id, has
				// the code "1"; any other code, or no configured ambient, falls to the
				// homologation branch. Example: a stored production counter of 41 makes the field
				// show 42, and a null counter makes it show 1.
				if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfeProducao() != null) {
					Integer n = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfeProducao().intValue();
					n += 1;
					tfNumeroNf.setText(n.toString());
				} else {
					tfNumeroNf.setText("1");
				}
			} else {
				// Same rule on the homologation counter: a stored 9 shows 10, a null counter shows
				// 1.
				if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfeHomologacao() != null) {
					Integer n = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfeHomologacao().intValue();
					n += 1;
					tfNumeroNf.setText(n.toString());
				} else {
					tfNumeroNf.setText("1");
				}
			}
			// The header's note number is parsed back from the field, so the number shown and the
			// number emitted are the same value.
			controleNf.getNfeCabecalho().setNumeroNota(Integer.parseInt(tfNumeroNf.getText()));

			// setando o tipo regime
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoRegimeTributario() != null) {
				// On a non-editable combo, setSelectedItem changes the selection only when an
				// entry equal to the given object is already in the list. A configured type
				// missing from the controller's list therefore leaves the first entry selected.
				// The object is fetched through porId so the selected item comes from the
				// repository, not from the configuration's own reference.
				cbNfeTipoRegime.setSelectedItem(tiposRegimesTributarios
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoRegimeTributario().getId()));
			}
			// setando o ambiente
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoAmbienteNfe() != null) {
				// This programmatic selection does not move focus, so the focus listener does not
				// fire; the header's ambient is set only when the user leaves the combo or an
				// emission path copies it.
				cbNfeAmbiente.setSelectedItem(tiposAmbientesNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoAmbienteNfe().getId()));
			}
			// setando o tipo do danf
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoDanfNfe() != null) {
				// DANF model, document type, payment form, DANF printing, emission form, purpose,
				// operation nature and freight follow the same pattern: each is selected only when
				// the configuration holds a value for it.
				cbNfeModeloDanf.setSelectedItem(
						tiposDanfsNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoDanfNfe().getId()));
			}
			// setando o tipo do documento
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoDocumentoNfe() != null) {
				cbNfeTipoDocumento.setSelectedItem(tiposDocumentosNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoDocumentoNfe().getId()));
			}
			// setando o tipo da forma de pagamento
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoFormaPagamentoNfe() != null) {
				cbNfeFormaPagamento.setSelectedItem(tiposFormasPagamentosNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoFormaPagamentoNfe().getId()));
			}
			// setando o tipo de impressão do danf
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoImpressaoDanfNfe() != null) {
				cbNfeOrientacaoDanf.setSelectedItem(tiposImprecaosDanfsNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoImpressaoDanfNfe().getId()));
			}
			// setando o tipo da emissao
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoFormaEmissaoNfe() != null) {
				cbNfeFormaEmissao.setSelectedItem(tiposFormasEmissaosNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoFormaEmissaoNfe().getId()));
			}
			// setando o tipo da finalidade
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoFinalidadeNfe() != null) {
				cbNfeFinalidadeEmissao.setSelectedItem(tiposFinalidadesNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoFinalidadeNfe().getId()));
			}
			// setando o tipo da natureza da operação
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getNaturezaOperacaoNfe() != null) {
				cbNfeNaturezaOperacao.setSelectedItem(tiposNaturezasOperacaosNfes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getNaturezaOperacaoNfe().getId()));
			}
			// setando o tipo da modalidade frete
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoModalidadeFreteNfe() != null) {
				cbNfeModalidadeFrete.setSelectedItem(tiposModalidadesFretes
						.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoModalidadeFreteNfe().getId()));
			}

		}
	}

	/**
	 * Delegates the product import to the controller. The table is refreshed from the header's
	 * detail list afterwards by carregarTabelaItensFiscais, not here.
	 */
	private void nfeDadosItensNfeInicializar() {
		controleNf.nfeImportarProdutos();
	}

	/**
	 * Copies the company held by the controller into the disabled issuer fields. City and state
	 * are fetched again through the repositories by their ids, so the shown city name and state
	 * abbreviation come from those repositories rather than from the company's own objects.
	 */
	private void nfeDadosEmitenteInicializar() {
		tfNfeRazaoSocialEmitente.setText(controleNf.getEmpresa().getRazaoSocial());
		tfNfeCnpjEmitente.setText(controleNf.getEmpresa().getCnpj());
		tfNfeInscricaoEstadualEmitente.setText(controleNf.getEmpresa().getInscricaoEstadual());
		tfNfeEmailEmitente.setText(controleNf.getEmpresa().getEmail());
		tfNfeEnderecoEmitente.setText(controleNf.getEmpresa().getEndereco());
		tfNfeNumero.setText(controleNf.getEmpresa().getEnderecoNumero());
		tfNfeComplemento.setText(controleNf.getEmpresa().getComplemento());
		tfNfeBairroEmitente.setText(controleNf.getEmpresa().getBairro());
		tfNfeCepEmitente.setText(controleNf.getEmpresa().getCep());
		tfNfeCidadeEmitente.setText(cidades.porId(controleNf.getEmpresa().getCidade().getId_cidade()).getNome_cidade());
		tfNfeUfEmitente.setText(estados.porId(controleNf.getEmpresa().getEstado().getId_estado()).getUf_estado());
		tfNfeTelefoneEmitente.setText(controleNf.getEmpresa().getTelefone1());
	}

	/**
	 * Copies the sale customer's data into the recipient tab and checks the items the note needs.
	 * Each missing item sets pendencia and shows a modal AlertaErro at once, so a customer lacking
	 * name, address and district gets three alerts in a row while the window is being built.
	 * Email, complement, CEP and phone are copied without any check, and a null address number
	 * shows SN.
	 */
	private void nfeDadosDestinatarioInicializar() {
		// Set by any failed check and read once at the end. Only null counts as missing for name,
		// address, district, city and state, so an empty string passes those checks, while CPF and
		// CNPJ also reject blank text.
		boolean pendencia = false;
		// nome
		if (controleNf.getVendaCabecalho().getCliente().getRazaoSocial() != null) {
			tfNfeNomeDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getRazaoSocial());
		} else {
			// setModal(true) makes setVisible block until the user closes the alert, so the
			// remaining checks run only after it is dismissed.
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o nome do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// tipo de cliente
		if (controleNf.getVendaCabecalho().getCliente().getTipoPessoa() != null) {
			// cpf
			if (controleNf.getVendaCabecalho().getCliente().getTipoPessoa() == TipoPassoa.FISICA) {
				// The CPF must be non-null and not blank; isNotBlank treats text made only of
				// spaces, such as "   ", as missing.
				if (controleNf.getVendaCabecalho().getCliente().getCpf() != null
						&& StringUtils.isNotBlank(controleNf.getVendaCabecalho().getCliente().getCpf())) {
					tfCpf.setText(controleNf.getVendaCabecalho().getCliente().getCpf());

				} else {
					pendencia = true;
					AlertaErro atencao = new AlertaErro();
					atencao.setTpMensagem(
							"Não será possivel emitir a nota fiscal, pois o CPF do cliente não foi informado. Favor verificar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
			// cnpj
			if (controleNf.getVendaCabecalho().getCliente().getTipoPessoa() == TipoPassoa.JURIDICA) {
				// A legal person needs a non-blank CNPJ. The state registration is copied only
				// when present, and its absence does not set pendencia, so it never blocks
				// emission.
				if (controleNf.getVendaCabecalho().getCliente().getCnpj() != null
						&& StringUtils.isNotBlank(controleNf.getVendaCabecalho().getCliente().getCnpj())) {
					tfNfeCnpjDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getCnpj());
					if (controleNf.getVendaCabecalho().getCliente().getInscricaoEstadual() != null && StringUtils
							.isNotBlank(controleNf.getVendaCabecalho().getCliente().getInscricaoEstadual())) {
						tfNfeInscricaoEstadualDestinatario
								.setText(controleNf.getVendaCabecalho().getCliente().getInscricaoEstadual());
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
			// se não tem o tipo de pessoa
		} else {
			// Without a person type neither CPF nor CNPJ is checked, so this single alert stands
			// for both documents.
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o tipo de cliente \"FISICA - JURIDICA\" não foi informado. Favor verificar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// email
		tfNfeEmailDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEmail());
		// endereço
		if (controleNf.getVendaCabecalho().getCliente().getEndereco() != null) {
			// Shown as given when non-null; an empty address passes here.
			tfNfeEnderecoDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEndereco());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o endereço do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// numero endereço
		if (controleNf.getVendaCabecalho().getCliente().getEnderecoNumero() != null) {
			// A null number shows SN instead of raising an alert, so the address number never
			// blocks emission.
			tfNfeNumeroDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEnderecoNumero());
		} else {
			tfNfeNumeroDestinatario.setText("SN");
		}
		// complemento
		tfNfeComplementoDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getComplemento());
		// bairro
		if (controleNf.getVendaCabecalho().getCliente().getBairro() != null) {
			// Same null-only test as the address: a null district blocks the NF-e button, an empty
			// one does not.
			tfNfeBairroDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getBairro());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o bairro do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// cep
		tfNfeCepDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getCep());
		// cidade
		if (controleNf.getVendaCabecalho().getCliente().getCidadeId() != null) {
			// The city name comes straight from the customer's city object, unlike the issuer,
			// whose city is re-read by id.
			tfNfeCidadeDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getCidadeId().getNome_cidade());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois a cidade do cliente não foi informada. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// uf estado
		if (controleNf.getVendaCabecalho().getCliente().getEstado() != null) {
			// The state abbreviation comes from the customer's state object; a null state sets
			// pendencia.
			tfNfeUfDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getEstado().getUf_estado());
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o estado do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// telefone
		tfNfeTelefoneDestinatario.setText(controleNf.getVendaCabecalho().getCliente().getTelefone1());
		// se tiver pendencia desativa o botão emitir
		if (pendencia) {
			// Disabling stops button clicks and, through the isEnabled test in the F10 binding,
			// the shortcut as well. Nothing in this class enables the button again, and the NFC-e
			// path does not look at it.
			btnEmitir.setEnabled(false);
			btnEmitir.repaint();
		}
	}

	/**
	 * Rebuilds the table from the header's detail list: first clears every row, then appends each
	 * detail in list order. An empty list leaves the table empty.
	 */
	private void carregarTabelaItensFiscais() {
		limparTabelaItensFiscais();
		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() > 0) {
			for (int i = 0; i < controleNf.getNfeCabecalho().getNfeDetalheList().size(); i++) {
				tableModelItensNfeDetalhes
						.addNfeDetalhe(controleNf.getNfeCabecalho().getNfeDetalheList().get(i));
			}
		}
	}

	private void limparTabelaItensFiscais() {
		// Always removes row 0 until the model reports no rows; removing by rising index would
		// skip rows because each removal shifts the rest up.
		while (tableNfeItens.getModel().getRowCount() > 0) {
			tableModelItensNfeDetalhes.removenfeDetalhe(0);
		}
	}

	/**
	 * Copies every combo's current selection into the header and then emits on a worker thread.
	 * The copy repeats the focus listeners because a combo changed with keyboard or mouse may
	 * still hold focus when F10 is pressed, and then its focusLost has not run yet. A combo with
	 * no entries yields null, which the cast passes on as null.
	 */
	private void opcaoGerarNfe() {

		// tipo de regime tributário
		controleNf.getNfeCabecalho().setTipoRegimeTributario(
				(TipoRegimeTributario) cbNfeTipoRegime.getModel().getSelectedItem());

		// tipo de ambiente
		controleNf.getNfeCabecalho()
				.setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getModel().getSelectedItem());

		// tipo de documento
		controleNf.getNfeCabecalho().setTipoDocumentoNfe(
				(TipoDocumentoNfe) cbNfeTipoDocumento.getModel().getSelectedItem());

		// tipo de forma de pagamento
		controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe(
				(TipoFormaPagamentoNfe) cbNfeFormaPagamento.getModel().getSelectedItem());

		// tipo modelo do danf
		controleNf.getNfeCabecalho()
				.setTipoDanfNfe((TipoDanfNfe) cbNfeModeloDanf.getModel().getSelectedItem());

		// tipo da forma de emissao
		controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe(
				(TipoFormaEmissaoNfe) cbNfeFormaEmissao.getModel().getSelectedItem());

		// tipo finalidade
		controleNf.getNfeCabecalho().setTipoFinalidadeNfe(
				(TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getModel().getSelectedItem());

		// tipo impressao da danf
		controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe(
				(TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getModel().getSelectedItem());

		// tipo modalidade frete
		controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe(
				(TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getModel().getSelectedItem());

		// tipo natureza da operção
		controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe(
				(TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getModel().getSelectedItem());

		// The NF-e is processed on a worker thread so the event thread stays free while the wait
		// window is shown. Exceptions from processarNfe are printed and also shown to the user in
		// an error message.
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					// The header writes above happen on the event thread before the outer thread
					// is started, and that thread starts this one, so the worker sees the
					// completed header.
					controleNf.processarNfe(false, true, true);
				} catch (Exception e) {
					e.printStackTrace();
					mostrarErroEmissao(e);
				}
			}
		});

		// A second thread starts the worker and owns the Aguarde window. The join waits here
		// instead of on the event thread, so the window can be disposed as soon as the worker
		// ends, whether processarNfe succeeded or threw.
		new Thread(new Runnable() {

			public void run() {
				tr.start();
				// Aguarde gets no decorations and ignores the close button, so it can only go away
				// through the dispose call below.
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// join returns once the worker's run method ends, which covers both success
					// and an exception caught inside the worker.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}

			}
		}).start();
	}

	/**
	 * Emits an NFC-e with recipient data gathered from a modal dialog instead of the sale's
	 * customer, and does nothing unless the dialog is confirmed. It then builds an optional
	 * address, sets the note number from the NFC-e counters, fixes the DANF type by id, copies the
	 * other combos into the header and starts the same worker and wait-window pair as
	 * opcaoGerarNfe. The disabled state of btnEmitir does not stop this path.
	 */
	private void opcaoGerarNfce() {
		CriacaoNfceDadosDestinatario criacaoNfceDadosDestinatario = new CriacaoNfceDadosDestinatario(null);
		criacaoNfceDadosDestinatario.setModal(true);
		criacaoNfceDadosDestinatario.setLocationRelativeTo(null);
		// setVisible blocks until the modal dialog closes, so getConfirmacao reads the user's
		// final choice.
		criacaoNfceDadosDestinatario.setVisible(true);
		if (criacaoNfceDadosDestinatario.getConfirmacao()) {
			// dados do destinatario
			tEndereco = null;
			// Held in final locals so the anonymous worker below can capture them.
			final String cpfDestinatario = criacaoNfceDadosDestinatario.getCpfDestinatario();
			final String nomeCliente = criacaoNfceDadosDestinatario.getNomeDestinatario();
			// The address object is created when at least one part came back from the dialog, and
			// each setter below repeats its own null test, so only the given parts are set.
			// Example: with only a CEP given, the address holds the CEP and nothing else; with
			// nothing given, tEndereco stays null.
			if (criacaoNfceDadosDestinatario.getEndDestinatario() != null
					|| criacaoNfceDadosDestinatario.getNumeroDestinatario() != null
					|| criacaoNfceDadosDestinatario.getBairroDestinatario() != null
					|| criacaoNfceDadosDestinatario.getCepDestinatario() != null
					|| criacaoNfceDadosDestinatario.getCidade() != null
					|| criacaoNfceDadosDestinatario.getEstado() != null) {
				tEndereco = new TEndereco();
			}
			if (criacaoNfceDadosDestinatario.getEndDestinatario() != null) {
				tEndereco.setXLgr(criacaoNfceDadosDestinatario.getEndDestinatario());
			}
			if (criacaoNfceDadosDestinatario.getNumeroDestinatario() != null) {
				tEndereco.setNro(criacaoNfceDadosDestinatario.getNumeroDestinatario());
			}
			if (criacaoNfceDadosDestinatario.getBairroDestinatario() != null) {
				tEndereco.setXBairro(criacaoNfceDadosDestinatario.getBairroDestinatario());
			}
			if (criacaoNfceDadosDestinatario.getCepDestinatario() != null) {
				tEndereco.setCEP(criacaoNfceDadosDestinatario.getCepDestinatario());
			}
			if (criacaoNfceDadosDestinatario.getCidade() != null) {
				// A chosen city fills both the municipality name and its IBGE code.
				tEndereco.setXMun(criacaoNfceDadosDestinatario.getCidade().getNome_cidade());
				tEndereco.setCMun(criacaoNfceDadosDestinatario.getCidade().getIbge_cidade());
			}
			if (criacaoNfceDadosDestinatario.getEstado() != null) {
				// TUf.valueOf needs the state's abbreviation to match an enum constant name
				// exactly; any other text throws IllegalArgumentException here, on the event
				// thread, before any thread is started.
				tEndereco.setUF(TUf.valueOf(criacaoNfceDadosDestinatario.getEstado().getUf_estado()));
			}
			// setando o numero da nota
			if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoAmbienteNfe() != null
					&& tiposAmbientesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getTipoAmbienteNfe().getId())
					.getCodigo().equals("1")) {
				// Same rule as the NF-e number but on the NFC-e counters: a production counter of
				// 7 shows 8, a null counter shows 1. The field is overwritten, so the general tab
				// now shows the NFC-e number instead of the NF-e one.
				if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfceProducao() != null) {
					Integer n = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfceProducao().intValue();
					n += 1;
					tfNumeroNf.setText(n.toString());
				} else {
					tfNumeroNf.setText("1");
				}
			} else {
				if (Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfceHomologacao() != null) {
					Integer n = Logado.getEmpresa().getNfeConfiguracaoPadrao().getNumeroNotaNfceHomologacao().intValue();
					n += 1;
					tfNumeroNf.setText(n.toString());
				} else {
					tfNumeroNf.setText("1");
				}
			}
			// Replaces the note number set in the header when the window was built.
			controleNf.getNfeCabecalho().setNumeroNota(Integer.parseInt(tfNumeroNf.getText()));

			// A local repository shadows the field of the same name. The DANF type with id 2 is
			// set directly, so in this path the DANF model combo is not copied into the header,
			// unlike in opcaoGerarNfe.
			TiposDanfsNfes tiposDanfsNfes = new TiposDanfsNfes();
			controleNf.getNfeCabecalho().setTipoDanfNfe(tiposDanfsNfes.porId(2));

			// tipo de regime tributário
			controleNf.getNfeCabecalho().setTipoRegimeTributario(
					(TipoRegimeTributario) cbNfeTipoRegime.getModel().getSelectedItem());

			// tipo de ambiente
			controleNf.getNfeCabecalho()
					.setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getModel().getSelectedItem());

			// tipo de documento
			controleNf.getNfeCabecalho().setTipoDocumentoNfe(
					(TipoDocumentoNfe) cbNfeTipoDocumento.getModel().getSelectedItem());

			// tipo de forma de pagamento
			controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe(
					(TipoFormaPagamentoNfe) cbNfeFormaPagamento.getModel().getSelectedItem());

			// tipo da forma de emissao
			controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe(
					(TipoFormaEmissaoNfe) cbNfeFormaEmissao.getModel().getSelectedItem());

			// tipo finalidade
			controleNf.getNfeCabecalho().setTipoFinalidadeNfe(
					(TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getModel().getSelectedItem());

			// tipo impressao da danf
			controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe(
					(TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getModel().getSelectedItem());

			// tipo modalidade frete
			controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe(
					(TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getModel().getSelectedItem());

			// tipo natureza da operção
			controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe(
					(TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getModel().getSelectedItem());

			// Runs processarNfce with the captured CPF and name and with the tEndereco field as it
			// stands when the worker runs; a failure is printed and shown through
			// mostrarErroEmissao, as in the NF-e path.
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					try {
						controleNf.processarNfce(cpfDestinatario, nomeCliente, tEndereco);
					} catch (Exception e) {
						e.printStackTrace();
						mostrarErroEmissao(e);
					}
				}
			});

			// Same wait pattern as the NF-e path: start the worker, show Aguarde, join, then
			// dispose.
			new Thread(new Runnable() {

				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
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

	}

	/**
	 * Shows an emission failure to the user on the event thread.
	 */
	private void mostrarErroEmissao(final Exception e) {
		// invokeLater is needed because this is called from a worker's catch block, off the event
		// thread. The text joins a fixed prefix with getMessage, and string concatenation turns a
		// null message into the word null.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("Não foi possível emitir a nota fiscal: " + e.getMessage());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		});
	}

	/**
	 * Appends each regime type in list order, and the first one appended becomes the selection. An
	 * empty list leaves the combo empty with a null selection, which opcaoGerarNfe then copies
	 * into the header as null.
	 */
	private void carregarComboBoxTipoRegime() {
		List<TipoRegimeTributario> listaTipoRegimeTributario = controleNf.getTipoRegimeTributarioList();
		for (int i = 0; i < listaTipoRegimeTributario.size(); i++) {
			cbNfeTipoRegime.addItem(listaTipoRegimeTributario.get(i));
		}
	}

	/**
	 * Ambient types from the controller; the one later selected decides, through its code, whether
	 * the production or the homologation counter numbers the note.
	 */
	private void carregarComboBoxAmbiente() {
		List<TipoAmbienteNfe> listaAmbientesNfe = controleNf.getTipoAmbienteList();
		for (int i = 0; i < listaAmbientesNfe.size(); i++) {
			cbNfeAmbiente.addItem(listaAmbientesNfe.get(i));
		}
	}

	/**
	 * DANF types; this combo reaches the header only on the NF-e path, because the NFC-e path sets
	 * the type with id 2 directly.
	 */
	private void carregarComboBoxModeloNfe() {
		List<TipoDanfNfe> listaTipoDanf = controleNf.getTipoDanfList();
		for (int i = 0; i < listaTipoDanf.size(); i++) {
			cbNfeModeloDanf.addItem(listaTipoDanf.get(i));
		}
	}

	/**
	 * Document types, in the order the controller returns them; the configured default, if any, is
	 * selected later.
	 */
	private void carregarComboBoxTipoDocumento() {
		List<TipoDocumentoNfe> listaTipoDocumento = controleNf.getTipoDocumentoList();
		for (int i = 0; i < listaTipoDocumento.size(); i++) {
			cbNfeTipoDocumento.addItem(listaTipoDocumento.get(i));
		}
	}

	/**
	 * Payment forms, loaded the same way; the selection is copied by the focus listener and by
	 * both emission paths.
	 */
	private void carregarComboBoxTipoFormaPagamentoNfe() {
		List<TipoFormaPagamentoNfe> listaTipoFormaPagamentoNfe = controleNf.getTipoFormaPagamentoList();
		for (int i = 0; i < listaTipoFormaPagamentoNfe.size(); i++) {
			cbNfeFormaPagamento.addItem(listaTipoFormaPagamentoNfe.get(i));
		}
	}

	/**
	 * DANF printing types shown under the label Orientação Danf; copied into the header with
	 * setTipoImpressaoDanfNfe.
	 */
	private void carregarComboBoxTipoOrientacaoDanf() {
		List<TipoImpressaoDanfNfe> listaTipoImpressaoDanf = controleNf.getTipoImpressaoDanfList();
		for (int i = 0; i < listaTipoImpressaoDanf.size(); i++) {
			cbNfeOrientacaoDanf.addItem(listaTipoImpressaoDanf.get(i));
		}
	}

	/**
	 * Emission forms from the controller, appended in list order.
	 */
	private void carregarComboBoxFormaEmissao() {
		List<TipoFormaEmissaoNfe> listaFormaEmissao = controleNf.getTipoFormaEmissaoList();
		for (int i = 0; i < listaFormaEmissao.size(); i++) {
			cbNfeFormaEmissao.addItem(listaFormaEmissao.get(i));
		}
	}

	/**
	 * Emission purposes from the controller, appended in list order.
	 */
	private void carregarComboBoxFinalidadeEmissao() {
		List<TipoFinalidadeNfe> listaFinalidade = controleNf.getTipoFinalidadeList();
		for (int i = 0; i < listaFinalidade.size(); i++) {
			cbNfeFinalidadeEmissao.addItem(listaFinalidade.get(i));
		}
	}

	/**
	 * Operation natures, read through getTipoNaturezaOpearacaoList as the controller names it.
	 */
	private void carregarComboBoxNaturezaOperacao() {
		List<TipoNaturezaOperacaoNfe> listaNaturezaOperacao = controleNf.getTipoNaturezaOpearacaoList();
		for (int i = 0; i < listaNaturezaOperacao.size(); i++) {
			cbNfeNaturezaOperacao.addItem(listaNaturezaOperacao.get(i));
		}
	}

	/**
	 * Freight modalities from the controller, appended in list order.
	 */
	private void carregarComboBoxModalidadeFrete() {
		List<TipoModalidadeFreteNfe> listaModalidadeFrete = controleNf.getTipoModalidadeFreteList();
		for (int i = 0; i < listaModalidadeFrete.size(); i++) {
			cbNfeModalidadeFrete.addItem(listaModalidadeFrete.get(i));
		}
	}

	/**
	 * Registers the keyboard shortcuts and builds the whole component tree: a dark title bar on
	 * top, a dark strip with a vertical label at the left, and a white panel holding six tabs
	 * above a row of action buttons. Every field used later is created here, so this has to run
	 * before any other setup method.
	 */
	private void criarJanela() {
		// atalho para enviar nota para receita
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), "gerarNfce");
		// WHEN_IN_FOCUSED_WINDOW lets the shortcut fire whichever child has focus. F9 always runs
		// the NFC-e path, without the enabled test that F10 has.
		this.getRootPane().getActionMap().put("gerarNfce", new AbstractAction("gerarNfce") {
			public void actionPerformed(ActionEvent evt) {
				opcaoGerarNfce();
			}
		});
		// atalho para enviar nota para receita
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "gerarNfe");
		// Key bindings fire regardless of the button's state, so this action repeats the isEnabled
		// test that a disabled button applies to clicks by itself.
		this.getRootPane().getActionMap().put("gerarNfe", new AbstractAction("gerarNfe") {
			public void actionPerformed(ActionEvent evt) {
				if (btnEmitir.isEnabled()) {
					opcaoGerarNfe();
				}
			}
		});

		// fechar a janela
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// F11 and, below, Escape both close only this window through dispose, the same as the
		// Voltar and Cancelar buttons.
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		// fechar a janela
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		// Closing the window disposes it instead of ending the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Starts at position 100,100 with a size of 900 by 617 pixels; the GroupLayout groups
		// below let the panels grow beyond their preferred sizes.
		setBounds(100, 100, 900, 617);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JLabel lblEmissoDeNfe = new JLabel("Emiss\u00E3o de Nf-e");
		lblEmissoDeNfe.setHorizontalAlignment(SwingConstants.CENTER);
		lblEmissoDeNfe.setForeground(Color.WHITE);
		lblEmissoDeNfe.setFont(new Font("Dialog", Font.BOLD, 26));
		// The title label fills the bar's width minus the container gaps; the zero-to-834 gap sets
		// the group's preferred width.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGap(0, 834, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblEmissoDeNfe, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGap(0, 56, Short.MAX_VALUE)
				.addComponent(lblEmissoDeNfe, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JLabel lblNotaFiscalEletrnica = new JLabel("Nota fiscal eletr\u00F4nica");
		// VerticalLabelUI draws this label's text vertically so it fits the 34-pixel strip; the
		// false argument is passed as given.
		lblNotaFiscalEletrnica.setUI(new VerticalLabelUI(false));
		lblNotaFiscalEletrnica.setHorizontalTextPosition(SwingConstants.CENTER);
		lblNotaFiscalEletrnica.setHorizontalAlignment(SwingConstants.CENTER);
		lblNotaFiscalEletrnica.setForeground(Color.WHITE);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 34, Short.MAX_VALUE)
				.addComponent(lblNotaFiscalEletrnica, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 500, Short.MAX_VALUE)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNotaFiscalEletrnica, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		
		// Voltar only disposes the window, like Escape.
		JButton btnVoltarEsc = new JButton("Voltar - ESC");
		btnVoltarEsc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnVoltarEsc.setIcon(new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnVoltarEsc.setBackground(UIManager.getColor("Button.background"));
		
		// Created here and stored in the field so the recipient checks, which run later in the
		// constructor, can disable it.
		btnEmitir = new JButton("Emitir NF-e - F10");
		btnEmitir.setIcon(new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		// A disabled JButton fires no action events, so this listener needs no enabled test of its
		// own.
		btnEmitir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				opcaoGerarNfe();
			}
		});
		btnEmitir.setBackground(UIManager.getColor("Button.background"));
		
		JButton btnCancelarF = new JButton("Cancelar - F11");
		btnCancelarF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnCancelarF.setIcon(new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelarF.setForeground(Color.DARK_GRAY);
		btnCancelarF.setBackground(UIManager.getColor("Button.background"));
		
		// Stays enabled whatever the recipient checks find, so an NFC-e can be started even when
		// the NF-e button is disabled.
		JButton btnEmitirNfce = new JButton("Emitir NFC-e - F9");
		btnEmitirNfce.setIcon(new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		btnEmitirNfce.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				opcaoGerarNfce();
			}
		});
		btnEmitirNfce.setBackground(UIManager.getColor("Button.background"));
		// Voltar sits at the left, a stretchable gap takes the spare width, and the NFC-e, NF-e
		// and Cancelar buttons follow at the right.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnVoltarEsc)
					.addPreferredGap(ComponentPlacement.RELATED, 116, Short.MAX_VALUE)
					.addComponent(btnEmitirNfce)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnEmitir)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnCancelarF)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnEmitir)
						.addComponent(btnCancelarF)
						.addComponent(btnVoltarEsc, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnEmitirNfce, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panel_3.setLayout(gl_panel_3);
		
		// The order of the addTab calls fixes the indices 0 to 5 used by setBackgroundAt: Dados
		// gerais, Itens, Emitente, Destinatário, Transporte, Totais. Adding or moving a tab
		// requires updating those indices.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// The tabs take all spare height, while the button row keeps a fixed height of 60 pixels.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 820, Short.MAX_VALUE)
						.addComponent(panel_3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		
		// Index 0 exists only after this addTab, so setBackgroundAt has to follow it.
		tabbedPane.addTab("Dados gerais", new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")), panel_4, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		// Disabled with black disabled text so the value stays readable but cannot be edited; the
		// code fills it in nfeDadosCabecalhoNotaFiscalInicializar.
		tfSerie = new JTextField();
		tfSerie.setDisabledTextColor(Color.BLACK);
		tfSerie.setEnabled(false);
		tfSerie.setColumns(10);
		
		tfNumeroNf = new JTextField();
		tfNumeroNf.setDisabledTextColor(Color.BLACK);
		tfNumeroNf.setEnabled(false);
		tfNumeroNf.setColumns(10);
		
		JLabel label_1 = new JLabel("S\u00E9rie:");
		
		JLabel label_2 = new JLabel("Numero:");
		
		JLabel label_3 = new JLabel("Data emiss\u00E3o:");
		
		tfDataEmissao = new JTextField();
		tfDataEmissao.setDisabledTextColor(Color.BLACK);
		tfDataEmissao.setEnabled(false);
		tfDataEmissao.setColumns(10);
		
		// Every combo's focus listener copies its selection into the header as soon as the user
		// leaves it, keeping the header current between emissions. The listener reads the model's
		// selected item, which for these non-editable combos is one of the loaded entries or null.
		cbNfeAmbiente = new JComboBox();
		cbNfeAmbiente.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeAmbiente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho()
						.setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getModel().getSelectedItem());
			}
		});
		cbNfeAmbiente.setBackground(Color.WHITE);
		
		JLabel label_4 = new JLabel("Ambiente:");
		
		// The regime combo writes setTipoRegimeTributario on focus loss, the same value
		// opcaoGerarNfe and opcaoGerarNfce copy again.
		cbNfeTipoRegime = new JComboBox();
		cbNfeTipoRegime.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeTipoRegime.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoRegimeTributario(
						(TipoRegimeTributario) cbNfeTipoRegime.getModel().getSelectedItem());
			}
		});
		cbNfeTipoRegime.setBackground(Color.WHITE);
		
		JLabel label_5 = new JLabel("Tipo regime:");
		
		cbNfeTipoDocumento = new JComboBox();
		cbNfeTipoDocumento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeTipoDocumento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho()
						.setTipoDocumentoNfe((TipoDocumentoNfe) cbNfeTipoDocumento.getModel().getSelectedItem());
			}
		});
		cbNfeTipoDocumento.setBackground(Color.WHITE);
		
		JLabel label_6 = new JLabel("Tipo de documento:");
		
		cbNfeModeloDanf = new JComboBox();
		cbNfeModeloDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeModeloDanf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho()
						.setTipoDanfNfe((TipoDanfNfe) cbNfeModeloDanf.getModel().getSelectedItem());
			}
		});
		cbNfeModeloDanf.setBackground(Color.WHITE);
		
		JLabel label_7 = new JLabel("Modelo Danf:");
		
		JLabel label_8 = new JLabel("Forma da emiss\u00E3o:");
		
		cbNfeFormaEmissao = new JComboBox();
		cbNfeFormaEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFormaEmissao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe(
						(TipoFormaEmissaoNfe) cbNfeFormaEmissao.getModel().getSelectedItem());
			}
		});
		cbNfeFormaEmissao.setBackground(Color.WHITE);
		
		cbNfeFormaPagamento = new JComboBox();
		cbNfeFormaPagamento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFormaPagamento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe(
						(TipoFormaPagamentoNfe) cbNfeFormaPagamento.getModel().getSelectedItem());
			}
		});
		cbNfeFormaPagamento.setBackground(Color.WHITE);
		
		JLabel label_9 = new JLabel("Forma de pagamento:");
		
		JLabel label_10 = new JLabel("Orienta\u00E7\u00E3o Danf:");
		
		cbNfeOrientacaoDanf = new JComboBox();
		cbNfeOrientacaoDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeOrientacaoDanf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe(
						(TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getModel().getSelectedItem());
			}
		});
		cbNfeOrientacaoDanf.setBackground(Color.WHITE);
		
		JLabel label_11 = new JLabel("Natureza da opera\u00E7\u00E3o:");
		
		cbNfeNaturezaOperacao = new JComboBox();
		cbNfeNaturezaOperacao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeNaturezaOperacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe(
						(TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getModel().getSelectedItem());
			}
		});
		cbNfeNaturezaOperacao.setBackground(Color.WHITE);
		
		cbNfeFinalidadeEmissao = new JComboBox();
		cbNfeFinalidadeEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFinalidadeEmissao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoFinalidadeNfe(
						(TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getModel().getSelectedItem());
			}
		});
		cbNfeFinalidadeEmissao.setBackground(Color.WHITE);
		
		JLabel label_12 = new JLabel("Finalidade da emiss\u00E3o:");
		
		JLabel label_13 = new JLabel("Modalidade do frete:");
		
		cbNfeModalidadeFrete = new JComboBox();
		cbNfeModalidadeFrete.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeModalidadeFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe(
						(TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getModel().getSelectedItem());
			}
		});
		cbNfeModalidadeFrete.setBackground(Color.WHITE);
		// Four rows of label-over-field pairs: series, number, date and ambient; regime, document
		// type and DANF model; emission form, payment and DANF orientation; operation nature,
		// purpose and freight.
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGap(0, 1026, Short.MAX_VALUE)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_4.createSequentialGroup()
									.addComponent(tfSerie, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(tfNumeroNf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_4.createSequentialGroup()
									.addComponent(label_1)
									.addGap(32)
									.addComponent(label_2)))
							.addGap(18)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(label_3)
								.addComponent(tfDataEmissao, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeAmbiente, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_4)))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_5))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeTipoDocumento, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_6))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeModeloDanf, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_7)))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(label_8)
								.addComponent(cbNfeFormaEmissao, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeFormaPagamento, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_9))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(label_10)
								.addComponent(cbNfeOrientacaoDanf, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(label_11)
								.addComponent(cbNfeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeFinalidadeEmissao, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_12))
							.addGap(18)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(label_13)
								.addComponent(cbNfeModalidadeFrete, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(261, Short.MAX_VALUE))
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGap(0, 371, Short.MAX_VALUE)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(label_1)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
									.addComponent(label_2)
									.addComponent(label_3)))
							.addGap(6)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(tfSerie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfNumeroNf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(tfDataEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeAmbiente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_5)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_6)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeTipoDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_7)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeModeloDanf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_9)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_8)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeFormaEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_4.createSequentialGroup()
							.addComponent(label_10)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeOrientacaoDanf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_4.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel_4.createSequentialGroup()
								.addComponent(label_13)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbNfeModalidadeFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(cbNfeFinalidadeEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_panel_4.createSequentialGroup()
								.addComponent(label_12)
								.addGap(30)))
						.addGroup(Alignment.TRAILING, gl_panel_4.createSequentialGroup()
							.addComponent(label_11)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(119))
		);
		panel_4.setLayout(gl_panel_4);
		
		// Items tab at index 1, holding the scrollable item table.
		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		tabbedPane.addTab("Itens", new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/carrinho_compras_24.png")), panel_5, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGap(0, 1026, Short.MAX_VALUE)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 813, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGap(0, 371, Short.MAX_VALUE)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// Created here with Swing's default model, which carregarTableModel replaces right after
		// criarJanela returns.
		tableNfeItens = new JTable();
		scrollPane.setViewportView(tableNfeItens);
		panel_5.setLayout(gl_panel_5);
		
		// Issuer tab at index 2.
		JPanel panel_11 = new JPanel();
		panel_11.setBackground(Color.WHITE);
		
		tabbedPane.addTab("Emitente", new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")), panel_11, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
		
		// Issuer fields are disabled with black disabled text; nfeDadosEmitenteInicializar fills
		// them once.
		tfNfeRazaoSocialEmitente = new JTextField();
		tfNfeRazaoSocialEmitente.setEnabled(false);
		tfNfeRazaoSocialEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeRazaoSocialEmitente.setColumns(10);
		
		JLabel label_14 = new JLabel("Raz\u00E3o social:");
		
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
		
		JLabel label_17 = new JLabel("Endere\u00E7o:");
		
		JLabel label_18 = new JLabel("N\u00BA");
		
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
		// Rows: company name and CNPJ; state registration and email; address and number;
		// complement, district and CEP; city and state; phone.
		GroupLayout gl_panel_11 = new GroupLayout(panel_11);
		gl_panel_11.setHorizontalGroup(
			gl_panel_11.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_11.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_11.createSequentialGroup()
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeRazaoSocialEmitente, GroupLayout.PREFERRED_SIZE, 414, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_14))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCnpjEmitente, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_15)))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(label_16)
								.addComponent(tfNfeInscricaoEstadualEmitente, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(label_24)
								.addComponent(tfNfeEmailEmitente, GroupLayout.PREFERRED_SIZE, 546, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeEnderecoEmitente, GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_17))
							.addGap(18)
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(label_18)
								.addComponent(tfNfeNumero, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(label_19)
								.addComponent(tfNfeComplemento, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeBairroEmitente, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_20))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(label_21)
								.addComponent(tfNfeCepEmitente, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCidadeEmitente, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_22))
							.addGap(18)
							.addGroup(gl_panel_11.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeUfEmitente, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_11.createSequentialGroup()
									.addComponent(label_23)
									.addGap(14))))
						.addComponent(tfNfeTelefoneEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_25))
					.addContainerGap(71, Short.MAX_VALUE))
		);
		gl_panel_11.setVerticalGroup(
			gl_panel_11.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_11.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_14)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeRazaoSocialEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_15)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCnpjEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_16)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeInscricaoEstadualEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_24)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeEmailEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_11.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_17)
						.addComponent(label_18))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_11.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNfeEnderecoEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNfeNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_19)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_20)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeBairroEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_21)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCepEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panel_11.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_22)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCidadeEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_11.createSequentialGroup()
							.addComponent(label_23)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeUfEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addComponent(label_25)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfNfeTelefoneEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(38, Short.MAX_VALUE))
		);
		panel_11.setLayout(gl_panel_11);
		
		// Recipient tab at index 3.
		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		
		tabbedPane.addTab("Destinat\u00E1rio", new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")), panel_7, null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);
		
		tfNfeNomeDestinatario = new JTextField();
		tfNfeNomeDestinatario.setEnabled(false);
		tfNfeNomeDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeNomeDestinatario.setColumns(10);
		
		JLabel label_26 = new JLabel("Raz\u00E3o social:");
		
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
		
		JLabel label_29 = new JLabel("Endere\u00E7o:");
		
		JLabel label_30 = new JLabel("N\u00BA");
		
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
		
		// The CPF field shares a column with the CNPJ field, so a physical or a legal person's
		// document appears in the same place.
		tfCpf = new JTextField();
		tfCpf.setEnabled(false);
		tfCpf.setDisabledTextColor(Color.BLACK);
		tfCpf.setColumns(10);
		// The name, state registration, CPF and CNPJ rows come after the address rows in the
		// horizontal groups, but the vertical groups place them at the top.
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeEnderecoDestinatario, GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_29))
							.addGap(18)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(label_30)
								.addComponent(tfNfeNumeroDestinatario, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(label_31)
								.addComponent(tfNfeComplementoDestinatario, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeBairroDestinatario, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_32))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(label_33)
								.addComponent(tfNfeCepDestinatario, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeNomeDestinatario, GroupLayout.PREFERRED_SIZE, 414, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_26)
								.addComponent(label_28)
								.addComponent(tfNfeInscricaoEstadualDestinatario, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCpf, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfNfeCnpjDestinatario, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_27)))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCidadeDestinatario, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_34))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeUfDestinatario, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_35)))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(label_36)
								.addComponent(tfNfeTelefoneDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
								.addComponent(label_37)
								.addComponent(tfNfeEmailDestinatario, GroupLayout.PREFERRED_SIZE, 546, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(125, Short.MAX_VALUE))
		);
		gl_panel_7.setVerticalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_26)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeNomeDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_27)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCnpjDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblCpf)
							.addGap(6)
							.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_28)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeInscricaoEstadualDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_29)
						.addComponent(label_30))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNfeEnderecoDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNfeNumeroDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_31)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeComplementoDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_32)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeBairroDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_33)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCepDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_34)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCidadeDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_35)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeUfDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(12)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_36)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeTelefoneDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(label_37)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeEmailDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(60))
		);
		panel_7.setLayout(gl_panel_7);
		
		// Transport tab at index 4, split into a transporter panel and a vehicle panel.
		JPanel panel_8 = new JPanel();
		panel_8.setBackground(Color.WHITE);
		
		tabbedPane.addTab("Transporte", new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")), panel_8, null);
		tabbedPane.setBackgroundAt(4, Color.WHITE);
		
		// The two titled sub-panels are stacked vertically, and the vehicle panel takes the spare
		// height.
		JPanel panel_6 = new JPanel();
		panel_6.setBorder(new TitledBorder(null, "Transportadora", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_6.setBackground(Color.WHITE);
		
		JPanel panel_10 = new JPanel();
		panel_10.setBorder(new TitledBorder(null, "Veiculo", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_10.setBackground(Color.WHITE);
		GroupLayout gl_panel_8 = new GroupLayout(panel_8);
		gl_panel_8.setHorizontalGroup(
			gl_panel_8.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_8.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_8.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel_10, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
						.addComponent(panel_6, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_8.setVerticalGroup(
			gl_panel_8.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_8.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_10, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		JLabel lblNome_1 = new JLabel("Nome:");
		
		JButton button_1 = new JButton("");
		button_1.setIcon(new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		// Vehicle name, plate, state and RNTC fields are disabled with black disabled text like
		// the rest of the window.
		tfNomeVeiculo = new JTextField();
		tfNomeVeiculo.setEnabled(false);
		tfNomeVeiculo.setColumns(10);
		tfNomeVeiculo.setDisabledTextColor(Color.BLACK);
		
		tfPlacaVeiculo = new JTextField();
		tfPlacaVeiculo.setEnabled(false);
		tfPlacaVeiculo.setColumns(10);
		tfPlacaVeiculo.setDisabledTextColor(Color.BLACK);
		
		JLabel lblPlaca = new JLabel("Placa:");
		
		tfUfVeiculo = new JTextField();
		tfUfVeiculo.setEnabled(false);
		tfUfVeiculo.setColumns(10);
		tfUfVeiculo.setDisabledTextColor(Color.BLACK);
		
		JLabel lblUf_1 = new JLabel("UF:");
		
		tfRntc = new JTextField();
		tfRntc.setEnabled(false);
		tfRntc.setColumns(10);
		tfRntc.setDisabledTextColor(Color.BLACK);
		
		JLabel lblRntc = new JLabel("RNTC:");
		// A search button at the left, then name, plate, state and RNTC side by side.
		GroupLayout gl_panel_10 = new GroupLayout(panel_10);
		gl_panel_10.setHorizontalGroup(
			gl_panel_10.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_10.createSequentialGroup()
					.addContainerGap()
					.addComponent(button_1)
					.addGap(9)
					.addGroup(gl_panel_10.createParallelGroup(Alignment.LEADING)
						.addComponent(tfNomeVeiculo, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome_1))
					.addGap(18)
					.addGroup(gl_panel_10.createParallelGroup(Alignment.LEADING)
						.addComponent(tfPlacaVeiculo, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPlaca))
					.addGap(18)
					.addGroup(gl_panel_10.createParallelGroup(Alignment.LEADING)
						.addComponent(tfUfVeiculo, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblUf_1))
					.addGap(18)
					.addGroup(gl_panel_10.createParallelGroup(Alignment.LEADING)
						.addComponent(lblRntc)
						.addComponent(tfRntc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(215, Short.MAX_VALUE))
		);
		gl_panel_10.setVerticalGroup(
			gl_panel_10.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_10.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_10.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_10.createSequentialGroup()
							.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(gl_panel_10.createSequentialGroup()
							.addGroup(gl_panel_10.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome_1)
								.addComponent(lblPlaca)
								.addComponent(lblUf_1)
								.addComponent(lblRntc))
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(gl_panel_10.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfNomeVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfPlacaVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfUfVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfRntc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addContainerGap(15, Short.MAX_VALUE))))
		);
		panel_10.setLayout(gl_panel_10);
		
		JLabel lblId = new JLabel("Id:");
		
		// Transporter id, name, CPF, CNPJ, state registration, address, number, district,
		// municipality and state fields, all disabled.
		tfIdTransportadora = new JTextField();
		tfIdTransportadora.setEnabled(false);
		tfIdTransportadora.setColumns(10);
		tfIdTransportadora.setDisabledTextColor(Color.BLACK);
		
		tfNomeTransportadora = new JTextField();
		tfNomeTransportadora.setEnabled(false);
		tfNomeTransportadora.setColumns(10);
		tfNomeTransportadora.setDisabledTextColor(Color.BLACK);
		
		JLabel lblNome = new JLabel("Nome:");
		
		JLabel lblCpf_1 = new JLabel("CPF:");
		
		tfCpfTransportadora = new JTextField();
		tfCpfTransportadora.setEnabled(false);
		tfCpfTransportadora.setColumns(10);
		tfCpfTransportadora.setDisabledTextColor(Color.BLACK);
		
		tfCnpjTrasportadora = new JTextField();
		tfCnpjTrasportadora.setEnabled(false);
		tfCnpjTrasportadora.setColumns(10);
		tfCnpjTrasportadora.setDisabledTextColor(Color.BLACK);
		
		JLabel lblCnpj = new JLabel("CNPJ:");
		
		tfInscricaoEstadual = new JTextField();
		tfInscricaoEstadual.setEnabled(false);
		tfInscricaoEstadual.setColumns(10);
		tfInscricaoEstadual.setDisabledTextColor(Color.BLACK);
		
		JLabel lblIe = new JLabel("IE:");
		
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		button.setIcon(new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		JLabel lblEndereo = new JLabel("Endere\u00E7o:");
		
		tfEndereçoTrasportadora = new JTextField();
		tfEndereçoTrasportadora.setEnabled(false);
		tfEndereçoTrasportadora.setColumns(10);
		tfEndereçoTrasportadora.setDisabledTextColor(Color.BLACK);
		
		tfNumeroEnderecoTransportadora = new JTextField();
		tfNumeroEnderecoTransportadora.setEnabled(false);
		tfNumeroEnderecoTransportadora.setColumns(10);
		tfNumeroEnderecoTransportadora.setDisabledTextColor(Color.BLACK);
		
		JLabel lblN = new JLabel("N\u00BA:");
		
		tfBairroTransportadora = new JTextField();
		tfBairroTransportadora.setEnabled(false);
		tfBairroTransportadora.setColumns(10);
		tfBairroTransportadora.setDisabledTextColor(Color.BLACK);
		
		JLabel lblBairro = new JLabel("Bairro:");
		
		JLabel lblMonicipio = new JLabel("Monicipio:");
		
		tfMunicipioTransportadora = new JTextField();
		tfMunicipioTransportadora.setEnabled(false);
		tfMunicipioTransportadora.setColumns(10);
		tfMunicipioTransportadora.setDisabledTextColor(Color.BLACK);
		
		tfUfTransportadora = new JTextField();
		tfUfTransportadora.setEnabled(false);
		tfUfTransportadora.setColumns(10);
		tfUfTransportadora.setDisabledTextColor(Color.BLACK);
		
		JLabel lblUf = new JLabel("UF:");
		// Rows: search button with id and name; CPF, CNPJ and state registration; address, number
		// and district; municipality and state.
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_6.createSequentialGroup()
							.addComponent(button)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfIdTransportadora, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblId))
							.addGap(18)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNome)
								.addComponent(tfNomeTransportadora, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_6.createSequentialGroup()
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfCpfTransportadora, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCpf_1))
							.addGap(106)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfCnpjTrasportadora, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCnpj))
							.addGap(18)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblIe)))
						.addGroup(gl_panel_6.createSequentialGroup()
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfEndereçoTrasportadora, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblEndereo))
							.addGap(18)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNumeroEnderecoTransportadora, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblN))
							.addGap(18)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(lblBairro)
								.addComponent(tfBairroTransportadora, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_6.createSequentialGroup()
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(tfMunicipioTransportadora, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblMonicipio))
							.addGap(18)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addComponent(lblUf)
								.addComponent(tfUfTransportadora, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(80, Short.MAX_VALUE))
		);
		gl_panel_6.setVerticalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_6.createSequentialGroup()
							.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblId)
								.addComponent(lblNome))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfIdTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfNomeTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCpf_1)
						.addComponent(lblCnpj)
						.addComponent(lblIe))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfCpfTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCnpjTrasportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfInscricaoEstadual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereo)
						.addComponent(lblN)
						.addComponent(lblBairro))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfEndereçoTrasportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumeroEnderecoTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfBairroTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMonicipio)
						.addComponent(lblUf))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfMunicipioTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfUfTransportadora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(23, Short.MAX_VALUE))
		);
		panel_6.setLayout(gl_panel_6);
		panel_8.setLayout(gl_panel_8);
		
		// Totals tab at index 5, matching the setBackgroundAt call that follows.
		JPanel panel_9 = new JPanel();
		panel_9.setBackground(Color.WHITE);
		tabbedPane.addTab("Totais", new ImageIcon(JanelaCadastroNf.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panel_9, null);
		tabbedPane.setBackgroundAt(5, Color.WHITE);
		GroupLayout gl_panel_9 = new GroupLayout(panel_9);
		gl_panel_9.setHorizontalGroup(
			gl_panel_9.createParallelGroup(Alignment.LEADING)
				.addGap(0, 1026, Short.MAX_VALUE)
				.addGap(0, 837, Short.MAX_VALUE)
		);
		gl_panel_9.setVerticalGroup(
			gl_panel_9.createParallelGroup(Alignment.LEADING)
				.addGap(0, 371, Short.MAX_VALUE)
				.addGap(0, 259, Short.MAX_VALUE)
		);
		panel_9.setLayout(gl_panel_9);
		panel_2.setLayout(gl_panel_2);
		
		// Top-level layout: the title bar spans the full width at a fixed height of 56 pixels, and
		// below it the 34-pixel strip sits beside the main panel, which takes the remaining width
		// and height.
		GroupLayout groupLayout = new GroupLayout(contentPane);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE))
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 848, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)))
		);
		// Set last, after every sub-panel has its own layout, so the window gets its final
		// structure in one step.
		contentPane.setLayout(groupLayout);

	}

}
