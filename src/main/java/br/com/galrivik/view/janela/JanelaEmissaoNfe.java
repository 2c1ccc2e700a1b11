/*
 * Builds a Swing window that prepares an NF-e from a sale, or from nothing, and then sends or
 * previews it through ControleNf. The controller's NF-e header, reached through
 * controleNf.getNfeCabecalho(), is the one shared model. Startup fills it from the configured
 * defaults, the logged company and the sale's client and items, and combo and focus listeners copy
 * each later screen edit into it. atualizarTotais recomputes each line's gross value and the
 * header's tax and freight totals after every item change and again right before sending. Emission
 * and preview copy the remaining screen choices into the header and run the controller call on a
 * worker thread behind a waiting dialog.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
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
import br.com.galrivik.repository.Paises;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.BuscaTransportadora;
import br.com.galrivik.viewDialog.BuscaVeiculo;
import br.com.galrivik.viewDialog.DetalhesItemNfe;
import br.com.galrivik.viewDialog.ItensNfeEmissao;

import com.toedter.calendar.JDateChooser;
import com.toedter.components.JSpinField;
import java.awt.Color;
import java.awt.Component;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Each window owns its own ControleNf, built in the constructor, and all note data edited here
 * lives in that controller's header. Voltar, Cancelar, F11, ESC and the frame's close control all
 * just dispose the window, and none of them calls the controller.
 */
public class JanelaEmissaoNfe extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	/**
	 * Shows the emission date for display only and is set once at open. The header's own emission
	 * date is set to the current moment again on each emit or preview.
	 */
	private JTextField tfDataEmissao;
	/**
	 * Emitter fields are disabled and filled only from the company in nfeDadosEmitenteInicializar.
	 * Nothing on screen writes them back to the header.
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
	 * Recipient fields are editable, and each copies its text into the NF-e header only when it
	 * loses focus. Some go through StringUtil.limitaString with the same lengths used when a
	 * client is loaded.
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
	 * Each header combo has an ActionListener that writes the current selection into the NF-e
	 * header, so picking a value takes effect at once. Emission and preview copy all of them again
	 * anyway.
	 */
	private JComboBox<TipoAmbienteNfe> cbNfeAmbiente;
	private JComboBox<TipoFormaEmissaoNfe> cbNfeFormaEmissao;
	/**
	 * Its row order matches the header's NfeDetalhe list because carregarTabelaItensFiscais adds
	 * rows in list order. Several methods here use a selected row index directly as a list index.
	 */
	private JTable tableNfeItens;
	/**
	 * Model behind tableNfeItens. After each item change it is emptied and refilled from the
	 * header list, not edited in place.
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
	 * Holds the sale, the company and the NF-e header being edited. It also does the product
	 * import, item adding and removal, total, preview and emission work. Every listener in the
	 * window reads or writes through it.
	 */
	private ControleNf controleNf;
	/**
	 * Formats only the emission date shown on screen, as day/month/four-digit year.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Besides the click itself, its enabled state gates the F10 shortcut and the contingency menu
	 * item.
	 */
	private JButton btnEmitir;
	/**
	 * Set when a loaded client lacks required data, and no shown code sets it back to false.
	 * addItemNfe keeps the Emitir button off while it is true.
	 */
	private boolean destinatarioPendente;
	
	/**
	 * Enabled for FISICA recipients, cleared and disabled for JURIDICA ones.
	 */
	private JTextField tfCpf;
	/**
	 * Carrier fields are display only. The chosen Transportadora object itself goes into the
	 * header in buscarTransportadora.
	 */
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
	/**
	 * Vehicle fields are display only. The chosen Veiculo object goes into the header in
	 * buscarVeiculo.
	 */
	private JTextField tfVeiculoNome;
	private JTextField tfVeiculoPlaca;
	private JTextField tfVeiculoUf;
	private JTextField tfVeiculoRntc;
	
	/**
	 * Date part of the exit or entry moment. When it is empty, emit and preview leave the header's
	 * exit/entry time unset.
	 */
	private JDateChooser dcDataSaidaEntrada;
	/**
	 * Seconds, minutes and hours added to the chosen date. criarJanela limits them to 0..59, 0..59
	 * and 0..23.
	 */
	private JSpinField spinSegundo;
	private JSpinField spinMinuto;
	private JSpinField spinHora;
	/**
	 * Each volume field writes one header value on focus loss. The quantity and the two weights
	 * parse their text and have no recovery from bad input.
	 */
	private JTextField tfQuantidadeVolumes;
	private JTextField tfEspecificacao;
	private JTextField tfMarca;
	private JTextField tfNumeroVolumes;
	private JTextField tfPesoLiquido;
	private JTextField tfPesoBruto;
	
	/**
	 * Chooses which configured text fills the additional-information area. Its listener maps
	 * positions 0, 1 and 2 of the enum order to three configuration texts.
	 */
	private JComboBox<OpcaoInformacoesAdicionaisNfe> cbInfoAdicionais;
	/**
	 * The whole content becomes the header's infAdicionais on emit or preview. A change in
	 * cbInfoAdicionais replaces everything in it.
	 */
	private JTextArea taObservacoesAdicionais;
	/**
	 * Header other-expenses value typed by the user and parsed on focus loss.
	 */
	private JTextField tfOutrasDespesas;
	
	/**
	 * Turns a state id into its UF abbreviation for the recipient, the carrier and the vehicle.
	 */
	private Estados estados;
	/**
	 * Resolves the recipient's country name in buscarCliente.
	 */
	private Paises paises;
	private JTextField tfIcmsTotal;
	/**
	 * Its listener switches which of CPF, CNPJ and state registration can be edited, and copies
	 * the type to the header.
	 */
	private JComboBox<TipoPassoa> cbTipoPessoa;
	/**
	 * Read-only display of the header's VNF, refreshed at the end of atualizarTotais.
	 */
	private JTextField tfTotalNfe;
	/**
	 * Header freight typed by the user. atualizarTotais replaces it whenever the lines carry
	 * freight of their own.
	 */
	private JTextField tfVFrete;
	/**
	 * Sum of the lines' gross values, written by carregarTabelaItensFiscais.
	 */
	private JLabel lblTotalItens;
	/**
	 * Passed unchanged from the constructor to ControleNf.processarNfe. The initializer value is
	 * replaced by the constructor argument before any use.
	 */
	private boolean baixarExpositor = true;
	private JCheckBox chckbxExibirDuplicatas;
	/**
	 * Mirrors chckbxExibirDuplicatas and is passed to processarNfe. The emission thread reads it
	 * when that thread runs, not when the button is clicked.
	 */
	private boolean exibirDuplicatas = false;
	
	/**
	 * Used once, at startup, to load the company's default NF-e configuration.
	 */
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;
	/**
	 * Default NF-e configuration of the logged company. It supplies the preselected combo values
	 * and the additional-information texts, so it is loaded before the combos and the info
	 * selector are filled and fire their listeners.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	/**
	 * FCP, FCP ST and retained FCP ST totals typed by the user. Text that fails to parse sets the
	 * matching header value to 0.0.
	 */
	private JTextField tfVfcp;
	private JTextField tfFcpSt;
	private JTextField tfVfcpStRet;
	/**
	 * Copied unchanged to the header's autXml on focus loss.
	 */
	private JTextField tfAutXml;
	
	/**
	 * Opens the window for a note with no sale, on the event dispatch thread. Construction still
	 * reads the logged company, so Logado must hold one linked to a default NF-e configuration.
	 * Otherwise the constructor throws, and the exception is only printed.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// A null sale gives a window with no recipient and no lines, and the Emitir
					// button off.
					JanelaEmissaoNfe frame = new JanelaEmissaoNfe(null, true);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds the window from a sale. The order of the calls matters: the table model needs the
	 * table that criarJanela creates, and iniciarNfe needs both the combo boxes filled by
	 * iniciarCampos and controleNf made in iniciarVariaveis. With no sale (a new note) the
	 * recipient and the items start empty.
	 */
	public JanelaEmissaoNfe(VendaCabecalho vendaCabecalho, boolean baixarExpositor) {
		// Stored first because processarNfe receives it much later, from the emission thread.
		this.baixarExpositor = baixarExpositor;
		criarJanela();
		carregarTableModel();
		iniciarVariaveis(vendaCabecalho);
		iniciarCampos();
		// Only the sale's client is passed. A sale without a client behaves like no sale here: it
		// skips both the product import and the recipient checks.
		iniciarNfe(vendaCabecalho == null ? null : vendaCabecalho.getCliente());
		// Run last so the imported lines get their rounded gross values and tfTotalNfe shows the
		// note total.
		atualizarTotais();
	}
	
	/**
	 * Creates the repositories, loads the company's default NF-e configuration and builds the
	 * controller around the sale, which may be null.
	 */
	private void iniciarVariaveis(VendaCabecalho vendaCabecalho) {
		estados = new Estados();
		paises = new Paises();
		configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
		// Loads the configuration through the repository by the id of the configuration linked to
		// the logged company. If that link is null, the getId() call throws here.
		nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId()); 
		// The controller is the only holder of the sale from here on. Later code reaches it
		// through controleNf.getVendaCabecalho() and tests it for null.
		controleNf = new ControleNf(vendaCabecalho);
	}
	
	/**
	 * Fills the header defaults and the emitter for every note, and the lines and recipient only
	 * when there is a client. The table is then filled from whatever lines the header holds.
	 */
	private void iniciarNfe(Cliente cliente) {
		nfeDadosCabecalhoNotaFiscalInicializar();
		nfeDadosEmitenteInicializar();
		if (cliente != null) {
			// The sale's products are imported before the recipient checks. Those checks raise
			// modal alerts that stop the constructor until each one is closed.
			nfeDadosItensNfeInicializar();
			nfeDadosDestinatarioInicializar(cliente);
		}
		carregarTabelaItensFiscais();
		
		// sem itens na nota não há o que emitir
		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() <= 0) {
			// A note that opens without lines starts blocked. addItemNfe is what turns the button
			// on again after a successful add.
			btnEmitir.setEnabled(false);
		}
	}
	
	/**
	 * Must run after iniciarVariaveis: the ten controller-backed loaders read their lists from
	 * controleNf. The first item added to each empty combo also becomes its selection and fires a
	 * listener that writes to the header.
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
		
		// These two use enum constants directly. The info selector also reads
		// nfeConfiguracaoPadrao as soon as its first item becomes selected.
		carregarTipoPessoa();
		carregarComboBoxInformacoesAdicionais();
	}
	
	/**
	 * Adds every TipoPassoa constant in declaration order and then clears the selection.
	 */
	private void carregarTipoPessoa() {
		TipoPassoa[] tipoPessoa = TipoPassoa.values();
		for(int i=0 ; i < tipoPessoa.length ; i++) {
			cbTipoPessoa.addItem(tipoPessoa[i]);
		}
		// Clears the first-item selection that addItem made, so no person type shows until a
		// client is loaded or the user picks one.
		cbTipoPessoa.setSelectedIndex(-1);
	}
	
	/**
	 * Creates the model, attaches it to the table and pins some column widths. It needs the table
	 * built by criarJanela and a model with at least seven columns, since index 6 is addressed.
	 */
	private void carregarTableModel() {
		tableModelItensNfeDetalhes = new TableModelItensNfeDetalhes();
		tableNfeItens.setModel(tableModelItensNfeDetalhes);
		
		// Equal width, minimum and maximum fix column 0 at 20 pixels, and columns 3 and 6 at 30
		// and 40. Columns 2 and 4 may resize within 150..250 and 30..80, and columns 1 and 5 keep
		// the table defaults.
		tableNfeItens.getColumnModel().getColumn(0).setWidth(20);
		tableNfeItens.getColumnModel().getColumn(0).setMaxWidth(20);
		tableNfeItens.getColumnModel().getColumn(0).setMinWidth(20);
		
		tableNfeItens.getColumnModel().getColumn(2).setWidth(200);
		tableNfeItens.getColumnModel().getColumn(2).setMaxWidth(250);
		tableNfeItens.getColumnModel().getColumn(2).setMinWidth(150);
		
		tableNfeItens.getColumnModel().getColumn(3).setWidth(30);
		tableNfeItens.getColumnModel().getColumn(3).setMaxWidth(30);
		tableNfeItens.getColumnModel().getColumn(3).setMinWidth(30);
		
		tableNfeItens.getColumnModel().getColumn(4).setWidth(40);
		tableNfeItens.getColumnModel().getColumn(4).setMaxWidth(80);
		tableNfeItens.getColumnModel().getColumn(4).setMinWidth(30);
		
		tableNfeItens.getColumnModel().getColumn(6).setWidth(40);
		tableNfeItens.getColumnModel().getColumn(6).setMaxWidth(40);
		tableNfeItens.getColumnModel().getColumn(6).setMinWidth(40);
	}
	
	/**
	 * Applies the emission date text, the default combo choices and, for a sale that asks for it,
	 * the sale's observation.
	 */
	private void nfeDadosCabecalhoNotaFiscalInicializar() {
		// Date of opening, formatted dd/MM/yyyy. Only the display uses it; emission stamps its own
		// moment.
		tfDataEmissao.setText(formatData.format(new Date()));
		// Each default is applied only when configured; otherwise the combo keeps the first item
		// addItem selected. setSelectedItem fires the combo listener on a change, so the header
		// ends up with the same value as the screen.
		if(nfeConfiguracaoPadrao.getTipoRegimeTributario() != null) {
			cbNfeTipoRegime.setSelectedItem(nfeConfiguracaoPadrao.getTipoRegimeTributario());
		}
		if(nfeConfiguracaoPadrao.getTipoAmbienteNfe() != null) {
			cbNfeAmbiente.setSelectedItem(nfeConfiguracaoPadrao.getTipoAmbienteNfe());
		}
		if(nfeConfiguracaoPadrao.getTipoDanfNfe() != null) {
			cbNfeModeloDanf.setSelectedItem(nfeConfiguracaoPadrao.getTipoDanfNfe());
		}
		
		if(nfeConfiguracaoPadrao.getTipoDocumentoNfe() != null) {
			cbNfeTipoDocumento.setSelectedItem(nfeConfiguracaoPadrao.getTipoDocumentoNfe());
		}
		
		if(nfeConfiguracaoPadrao.getTipoFormaPagamentoNfe() != null) {
			cbNfeFormaPagamento.setSelectedItem(nfeConfiguracaoPadrao.getTipoFormaPagamentoNfe());
		}
		
		if(nfeConfiguracaoPadrao.getTipoImpressaoDanfNfe() != null) {
			cbNfeOrientacaoDanf.setSelectedItem(nfeConfiguracaoPadrao.getTipoImpressaoDanfNfe());
		}
		
		if(nfeConfiguracaoPadrao.getTipoFormaEmissaoNfe() != null) {
			cbNfeFormaEmissao.setSelectedItem(nfeConfiguracaoPadrao.getTipoFormaEmissaoNfe());
		}
		
		if(nfeConfiguracaoPadrao.getTipoFinalidadeNfe() != null) {
			cbNfeFinalidadeEmissao.setSelectedItem(nfeConfiguracaoPadrao.getTipoFinalidadeNfe());
		}
		
		if(nfeConfiguracaoPadrao.getNaturezaOperacaoNfe() != null) {
			cbNfeNaturezaOperacao.setSelectedItem(nfeConfiguracaoPadrao.getNaturezaOperacaoNfe());
		}
		
		if(nfeConfiguracaoPadrao.getTipoModalidadeFreteNfe() != null) {
			cbNfeModalidadeFrete.setSelectedItem(nfeConfiguracaoPadrao.getTipoModalidadeFreteNfe());
		}
		
		// Runs only when there is a sale whose import flag is set. The observation goes straight
		// after the text the info selector already placed in the area, with no separator, so both
		// end up in infAdicionais.
		if(controleNf.getVendaCabecalho() != null && (controleNf.getVendaCabecalho().getObservacao() != null || StringUtils.isNotEmpty(controleNf.getVendaCabecalho().getObservacao())) && controleNf.getVendaCabecalho().getImportarObservacaoNfe()) {
			taObservacoesAdicionais.setText(taObservacoesAdicionais.getText() + controleNf.getVendaCabecalho().getObservacao());
		}
	}
	
	/**
	 * The controller copies the sale's products into the header line list. This window only reads
	 * that list afterwards.
	 */
	private void nfeDadosItensNfeInicializar() {
		controleNf.nfeImportarProdutos();
	}
	
	/**
	 * Copies the company data to the disabled emitter fields. The company's city and state are
	 * dereferenced, so both must be set.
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
		tfNfeCidadeEmitente.setText(controleNf.getEmpresa().getCidade().getNome_cidade());
		tfNfeUfEmitente.setText(controleNf.getEmpresa().getEstado().getUf_estado());
		tfNfeTelefoneEmitente.setText(controleNf.getEmpresa().getTelefone1());
	}

	/**
	 * Copies the client's data into the screen fields and the NF-e header. Each missing required
	 * field raises its own modal alert, so one client can trigger several in a row. Any such gap
	 * disables the Emitir button. Neither this method nor a later item enables the button again, so a
	 * later call with a complete client does not undo an earlier block.
	 */
	private void nfeDadosDestinatarioInicializar(Cliente cliente) {
		// Records whether any required field was missing, so the button is turned off once at the
		// end.
		boolean pendencia = false;

		if (cliente.getRazaoSocial() != null) {
			tfNfeNomeDestinatario.setText(cliente.getRazaoSocial());
			// The screen shows the full name while the header gets it through limitaString with
			// 80.
			controleNf.getNfeCabecalho().setRazaoSocial(StringUtil.limitaString(cliente.getRazaoSocial(), 80));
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

			// Selecting the type also runs the cbTipoPessoa listener, which applies the same field
			// enabling and header type. The branches below repeat that and add the document
			// checks.
			cbTipoPessoa.setSelectedItem(cliente.getTipoPessoa());
			controleNf.getNfeCabecalho().setTipoPessoa(cliente.getTipoPessoa());
			// FISICA: CNPJ and state registration are cleared and disabled, and a CPF is required.
			if (cliente.getTipoPessoa() == TipoPassoa.FISICA) {
				tfNfeInscricaoEstadualDestinatario.setEnabled(false);
				tfNfeCnpjDestinatario.setEnabled(false);
				tfCpf.setEnabled(true);

				tfNfeInscricaoEstadualDestinatario.setText("");
				tfNfeCnpjDestinatario.setText("");

				// A null, empty or all-blank CPF counts as missing, raises its alert and marks the
				// recipient pending.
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
				// A FISICA client's state registration is still copied to the header, and to the
				// now disabled field, when present. An absent one is not required.
				if (cliente.getInscricaoEstadual() != null && StringUtils.isNotBlank(cliente.getInscricaoEstadual())) {
					tfNfeInscricaoEstadualDestinatario.setText(cliente.getInscricaoEstadual());
					controleNf.getNfeCabecalho().setInscricaoEstadual(cliente.getInscricaoEstadual());
				}

			}
			// JURIDICA: the CPF field is cleared and locked and a CNPJ is required. The state
			// registration is copied only when a CNPJ is present.
			if (cliente.getTipoPessoa() == TipoPassoa.JURIDICA) {
				tfNfeInscricaoEstadualDestinatario.setEnabled(true);
				tfNfeCnpjDestinatario.setEnabled(true);
				tfCpf.setEnabled(false);
				tfCpf.setText("");

				if (cliente.getCnpj() != null && StringUtils.isNotBlank(cliente.getCnpj())) {
					tfNfeCnpjDestinatario.setText(cliente.getCnpj());
					controleNf.getNfeCabecalho().setCnpj(cliente.getCnpj());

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
			// With no person type, none of the document fields are changed or checked, so CPF,
			// CNPJ and state registration keep whatever they showed before.
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o tipo de cliente \"FISICA - JURIDICA\" não foi informado. Favor verificar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		// E-mail is optional: no check, full text on screen, and the header gets it through
		// limitaString with 70.
		tfNfeEmailDestinatario.setText(cliente.getEmail());
		controleNf.getNfeCabecalho().setEmail(StringUtil.limitaString(cliente.getEmail(), 70));

		// isNotEmpty accepts an address made only of spaces, unlike the isNotBlank test used for
		// CPF and CNPJ. The header gets the address through limitaString with 100. When it is
		// missing, the screen field keeps any earlier text.
		if (cliente.getEndereco() != null && StringUtils.isNotEmpty(cliente.getEndereco())) {
			tfNfeEnderecoDestinatario.setText(cliente.getEndereco());
			controleNf.getNfeCabecalho().setEndereco(StringUtil.limitaString(cliente.getEndereco(), 100));
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o endereço do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		// Dots are removed only for the header, before limiting to 5. A number typed as 1.250
		// shows as 1.250 and is stored as 1250. A missing number becomes SN on screen and in the
		// header, and does not count as a gap.
		if (cliente.getEnderecoNumero() != null && StringUtils.isNotEmpty(cliente.getEnderecoNumero())) {
			tfNfeNumeroDestinatario.setText(cliente.getEnderecoNumero());
			controleNf.getNfeCabecalho()
					.setEnderecoNumero(StringUtil.limitaString(cliente.getEnderecoNumero().replace(".", ""), 5));
		} else {
			tfNfeNumeroDestinatario.setText("SN");
			controleNf.getNfeCabecalho().setEnderecoNumero("SN");
		}
		// Complement is optional and goes to the header through limitaString with 50.
		tfNfeComplementoDestinatario.setText(cliente.getComplemento());
		controleNf.getNfeCabecalho().setComplemento(StringUtil.limitaString(cliente.getComplemento(), 50));

		// Bairro is required, and the header gets it through limitaString with 30. When it is
		// missing, the screen field keeps any earlier text.
		if (cliente.getBairro() != null && StringUtils.isNotEmpty(cliente.getBairro())) {
			tfNfeBairroDestinatario.setText(cliente.getBairro());
			controleNf.getNfeCabecalho().setBairro(StringUtil.limitaString(cliente.getBairro(), 30));
		} else {
			pendencia = true;
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(
					"Não será possivel emitir a nota fiscal, pois o bairro do cliente não foi informado. Favor verificar");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		// CEP is required and goes to the header with no length limit or formatting.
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
		// The city name comes from the client's linked Cidade. The header's IBGE code is not set
		// here; buscarCliente sets it.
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
		// The UF is read from the state repository by the client's state id, not from the client's
		// own Estado object. The lookup runs once for the screen and again for the header.
		if (cliente.getEstado() != null) {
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
		// Phone is optional and copied as is, on screen and in the header.
		tfNfeTelefoneDestinatario.setText(cliente.getTelefone1());
		controleNf.getNfeCabecalho().setTelefone1(cliente.getTelefone1());

		// The flag and the disabled button both persist. addItemNfe reads the flag to keep the
		// button off after items change.
		if (pendencia) {
			destinatarioPendente = true;
			btnEmitir.setEnabled(false);
			btnEmitir.repaint();
		}
	}

	/**
	 * Empties the item table, refills it from the header's line list and sums the lines' gross
	 * values into the Total dos itens label. With no lines the label shows zero with two decimals.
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
		// Lines at 10.0 and 25.5 give 35.5, shown as 35.50 or 35,50 depending on the default
		// locale's decimal mark.
		lblTotalItens.setText(String.format("%.2f", totalItens));
	}

	/**
	 * Removes row 0 over and over. The loop ends only because each removenfeDetalhe call lowers
	 * the table's row count.
	 */
	private void limparTabelaItensFiscais() {

		while(tableNfeItens.getRowCount() > 0) {
			tableModelItensNfeDetalhes.removenfeDetalhe(0);

		}
	}	

	/**
	 * Prepares the header from the screen and sends the note. contingencia is true only from the
	 * popup menu item, and false from the button and F10.
	 */
	private void opcaoGerarNfe(boolean contingencia) {

			// Totals are recomputed first so edits made since the last recomputation are in the
			// header before it is sent.
			atualizarTotais();

			// The emission date is the moment of the click, not the date shown when the window
			// opened.
			controleNf.getNfeCabecalho().setDataEmissao(new Date());
			controleNf.getNfeCabecalho().setVendaCabecalho(controleNf.getVendaCabecalho());

			// The spinner values are added to the Date the chooser returns. A Date at midnight
			// with 14, 30 and 0 becomes 14:30:00 of that day; any time of day already in the Date
			// is added to as well.
			if (dcDataSaidaEntrada.getDate() != null) {
				Calendar calendar = Calendar.getInstance();

				calendar.setTime(dcDataSaidaEntrada.getDate()); // Define a data base
				calendar.add(Calendar.HOUR_OF_DAY, spinHora.getValue());
				calendar.add(Calendar.MINUTE, spinMinuto.getValue());
				calendar.add(Calendar.SECOND, spinSegundo.getValue());

				controleNf.getNfeCabecalho().setDataHoraSaidaEntrada(calendar.getTime());
			}

			// Copies every combo selection into the header again, so the values sent are exactly
			// those on screen at the click.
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
			// The whole text area becomes infAdicionais, including any appended sale observation.
			controleNf.getNfeCabecalho().setInfAdicionais(taObservacoesAdicionais.getText());
			
			// Recomputed after the header changes above; atualizarTotais had already called it
			// once.
			controleNf.totalVnf();
			
	        // Emission runs off the calling thread so the window stays responsive during
	        // processing. Any Exception is caught here, logged and reported to the user in an alert.
	        Thread tr = new Thread(new Runnable() {
	        	@Override
	        	public void run() {
	        		try {
	        			// contingencia is captured from the call, while baixarExpositor and
	        			// exibirDuplicatas are read from the fields when this thread runs.
	        			controleNf.processarNfe(contingencia, baixarExpositor, exibirDuplicatas);
	        		} catch (Exception e) {
	        			Stack.getStack(e, "Erro ao emitir nf-e - e9789698");
	        			e.printStackTrace();
	        			// The alert is built on the event dispatch thread, since this code runs on
	        			// the worker. The exception is captured for its message.
	        			EventQueue.invokeLater(new Runnable() {
	        				@Override
	        				public void run() {
	        					AlertaErro atencao = new AlertaErro();
	        					atencao.setTpMensagem("Não foi possivel emitir a nota fiscal. " + e.getMessage());
	        					atencao.setModal(true);
	        					atencao.setLocationRelativeTo(null);
	        					atencao.setVisible(true);
	        				}
	        			});
	        		}
	        	}
	        });
	        
	        // Exibe a tela de espera enquanto a emissão roda em outra thread
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	                
	                // The worker starts before the waiting dialog is built, so processing may
	                // already be under way, or even finished, when the dialog appears.
	                tr.start();
	                Aguarde aguarde = new Aguarde();
	                // Undecorated and ignoring the close control, so only the dispose after the
	                // join removes it.
	                aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	                aguarde.setUndecorated(true);
	                aguarde.setLocationRelativeTo(null);
	                aguarde.setVisible(true);
	                
	                try {
	                    // Once setVisible returns, waits for the worker and then closes the
	                    // dialog. This helper thread keeps the wait off the event dispatch thread.
	                    tr.join();
	                    
	                    aguarde.dispose();
	                } catch (InterruptedException e) {
	                }
	            }
	        }).start();
		
	}	

	/**
	 * Runs the same header preparation as opcaoGerarNfe, then calls visualizarNfe instead of
	 * processarNfe. contingencia, baixarExpositor and exibirDuplicatas are not passed.
	 */
	private void opcaoVisualizarNfe() {
		atualizarTotais();

		controleNf.getNfeCabecalho().setDataEmissao(new Date());
		controleNf.getNfeCabecalho().setVendaCabecalho(controleNf.getVendaCabecalho());

		// Same exit/entry composition as in emission: the chooser date plus the hour, minute and
		// second spinners.
		if (dcDataSaidaEntrada.getDate() != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dcDataSaidaEntrada.getDate());
			calendar.add(Calendar.HOUR_OF_DAY, spinHora.getValue());
			calendar.add(Calendar.MINUTE, spinMinuto.getValue());
			calendar.add(Calendar.SECOND, spinSegundo.getValue());
			controleNf.getNfeCabecalho().setDataHoraSaidaEntrada(calendar.getTime());
		}

		// Same combo copy as in emission, so the preview shows what would be sent.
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

		controleNf.totalVnf();

		// A preview failure is logged and printed on this worker thread. Unlike emission, no alert
		// is shown.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					controleNf.visualizarNfe();
				} catch (Exception e) {
					Stack.getStack(e, "Erro ao emitir nf-e - e9789698");
					e.printStackTrace();
				}
			}
		});

		// Same waiting-dialog pattern as emission: start the worker, show the dialog, join,
		// dispose.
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

	/**
	 * Lets the user pick a carrier in a modal dialog. On a choice, it stores the carrier in the
	 * header and shows its data.
	 */
	private void buscarTransportadora() {
		BuscaTransportadora buscarTransportadora = new BuscaTransportadora();
		buscarTransportadora.setModal(true);
		buscarTransportadora.setLocationRelativeTo(null);
		buscarTransportadora.setVisible(true);

		// A null selection means the dialog closed without a choice, and header and fields stay as
		// they were.
		if (buscarTransportadora.getTransportadoraSelecionado() != null) {
			controleNf.getNfeCabecalho().setTransportadora(buscarTransportadora.getTransportadoraSelecionado());
			carregarDadosTransportadora(buscarTransportadora.getTransportadoraSelecionado());
		}
	}

	/**
	 * Fills the carrier fields. A missing city or UF raises an alert but, unlike recipient gaps,
	 * marks nothing pending and leaves Emitir as it was.
	 */
	private void carregarDadosTransportadora(Transportadora transportadora) {
		// getId() is converted with toString, so the selected carrier must carry an id.
		tfTransportadoraId.setText(transportadora.getId().toString());
		tfTransportadoraNome.setText(transportadora.getNome());
		tfTransportadoraBairro.setText(transportadora.getBairro());
		tfTransportadoraCnpj.setText(transportadora.getCnpj());
		tfTransportadoraCpf.setText(transportadora.getCpf());
		tfTransportadoraEndereco.setText(transportadora.getEndereco());
		tfTransportadoraEnderecoNumero.setText(transportadora.getEnderecoNumero());
		tfTransportadoraInscricaoEstadual.setText(transportadora.getIe());

		// When the city is missing, the municipality field keeps its previous text.
		if (transportadora.getCidade() != null) {
			tfTransportadoraMunicipio.setText(transportadora.getCidade().getNome_cidade());
		} else {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("ATENÇÃO!!! O municipio da transportadora não foi informado!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

		// The UF comes from the state repository by id, as for the recipient.
		if (transportadora.getEstado() != null) {
			tfTransportadoraUf.setText(estados.porId(transportadora.getEstado().getId_estado()).getUf_estado());
		} else {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("ATENÇÃO!!! A UF da transportadora não foi informado!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Same pattern for the vehicle: a modal choice, then header and screen.
	 */
	private void buscarVeiculo() {
		BuscaVeiculo buscarVeiculo = new BuscaVeiculo();
		buscarVeiculo.setModal(true);
		buscarVeiculo.setLocationRelativeTo(null);
		buscarVeiculo.setVisible(true);

		if (buscarVeiculo.getVeiculoSelecionado() != null) {
			controleNf.getNfeCabecalho().setVeiculo(buscarVeiculo.getVeiculoSelecionado());
			// Overload resolution picks the Veiculo version of carregarDadosTransportadora, which
			// fills the vehicle fields.
			carregarDadosTransportadora(buscarVeiculo.getVeiculoSelecionado());
		}
	}

	/**
	 * Fills the vehicle fields. A missing UF raises only an alert and leaves the UF field
	 * unchanged.
	 */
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
	 * Recomputes each line's gross value and sums the lines' freight, other costs, ICMS, ICMS ST
	 * and their bases into the header, then asks the controller for the note total. Every running
	 * sum except the ICMS base is rounded to four decimals after each addition.
	 */
	private void atualizarTotais() {
		Double qtd;
		Double valor;
		Double desc;
		Double vFrete;
		Double vOutro;

		// Accumulators start at zero on each call. VBC, VICMS, VBCST and VST are therefore rebuilt
		// from the lines rather than added to.
		Double vbc = (double) 0;
		Double vicms = (double) 0;
		Double vicmsSt = (double) 0;
		Double bcicmsSt = (double) 0;
		vFrete = (double) 0;
		vOutro = (double) 0;

		// Walks the header's line list by index. Each line's gross value is written back in place.
		for (int i = 0; i < controleNf.getNfeCabecalho().getNfeDetalheList().size(); i++) {
			// Rounds by formatting with four decimals and parsing back. The comma is replaced
			// because String.format follows the default locale: a quantity of 2.5 formats as
			// 2,5000 under a comma locale and parses back as 2.5.
			qtd = Double.parseDouble(String.format("%.4f",
					controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getQuantidadeComercial()).replace(",", "."));
			valor = Double.parseDouble(String.format("%.4f",
					controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorUnitarioComercial()).replace(",",
					"."));
			desc = Double.parseDouble(String
					.format("%.4f", controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getDesconto())
					.replace(",", "."));

			// Freight counts only on lines that have it; null lines add nothing.
			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getTotalFrete() != null) {
				vFrete = Double.parseDouble(String.format("%.4f",
						vFrete + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getTotalFrete()).replace(",",
								"."));
			}
			// Other costs follow the same null rule.
			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getvOutro() != null) {
				vOutro = Double
						.parseDouble(String
								.format("%.4f", vOutro + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getvOutro())
								.replace(",", ".").replace(",", "."));
			}
			// The ICMS value is added for every line with no null test, so each line must carry
			// one.
			vicms = Double.parseDouble(String
					.format("%.4f", vicms + controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcms())
					.replace(",", "."));

			// ST base and ST value are added only when present.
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

			// Gross is quantity times unit price minus discount, rounded to four decimals: 3 at
			// 12.5 with a 2.5 discount gives 37.5 − 2.5 = 35.0.
			controleNf.getNfeCabecalho().getNfeDetalheList().get(i).setValorTotalBruto(
					Double.parseDouble(String.format("%.4f", (qtd * valor) - desc).replace(",", ".")));

			// Only lines that carry ICMS add their base to vbc.
			if (controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getValorIcms() != 0) {
				// The base is added unrounded, unlike the other sums.
				vbc += controleNf.getNfeCabecalho().getNfeDetalheList().get(i).getBcIcms();
			}
		}

		// Base, ICMS and ST base are written on every call, and are zero when there are no lines.
		controleNf.getNfeCabecalho().setVBC(vbc);
		controleNf.getNfeCabecalho().setVICMS(vicms);
		controleNf.getNfeCabecalho().setVBCST(bcicmsSt);
		// The header outros is only overwritten when the lines carry some outros, so a value
		// already set on the header survives when all lines have none.
		if (vOutro != 0) {
			controleNf.getNfeCabecalho().setVOutro(vOutro);
		}
		// The summed ST value of the lines is written to the header.
		controleNf.getNfeCabecalho().setVST(vicmsSt);
		// Freight follows the same rule as outros. A header freight typed as 15,00 survives when
		// no line has freight, while lines with 5.0 and 3.0 replace it with 8.0.
		if (vFrete != 0) {
			controleNf.getNfeCabecalho().setVFrete(vFrete);
		}

		// The controller derives the note total from the header; its result is read back below.
		controleNf.totalVnf();

		// Shows the note total with two decimals in the default locale.
		tfTotalNfe.setText(String.format("%.2f", controleNf.getNfeCabecalho().getVNF()));
	}

	/**
	 * Picks a client in a modal search dialog and copies its data to the header. It then reruns
	 * the recipient setup, which fills the screen, validates and may block emission.
	 */
	private void buscarCliente() {
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);

		// No list, or an empty one, means no choice, and nothing changes.
		if ((buscarCliente.getClientesSelecionadosList() != null)
				&& (buscarCliente.getClientesSelecionadosList().size() > 0)) {
			// Only the first selected client is used; the rest of the selection is ignored.
			controleNf.getNfeCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
			controleNf.getNfeCabecalho().setTipoPessoa(buscarCliente.getClientesSelecionadosList().get(0).getTipoPessoa());
			controleNf.getNfeCabecalho()
					.setRazaoSocial(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList().get(0)
							.getRazaoSocial(), 80));
			controleNf.getNfeCabecalho().setCpf(buscarCliente.getClientesSelecionadosList().get(0).getCpf());
			controleNf.getNfeCabecalho().setCnpj(buscarCliente.getClientesSelecionadosList().get(0).getCnpj());
			controleNf.getNfeCabecalho().setInscricaoEstadual(
					buscarCliente.getClientesSelecionadosList().get(0).getInscricaoEstadual());

			// Fantasia, the IBGE municipality code, the country and the second phone are set here,
			// not in nfeDadosDestinatarioInicializar.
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
			// The header city is set here from getCidade. The recipient setup below replaces it
			// with the linked Cidade's name when there is one.
			controleNf.getNfeCabecalho().setCidade(buscarCliente.getClientesSelecionadosList().get(0).getCidade());

			// The IBGE code is parsed as an int, so a non-numeric code makes Integer.parseInt
			// throw NumberFormatException before the recipient setup runs.
			if (buscarCliente.getClientesSelecionadosList().get(0).getCidadeId() != null) {
				controleNf.getNfeCabecalho().setCodigoMunicipioIbge(
						Integer.parseInt(codMunFg(buscarCliente.getClientesSelecionadosList().get(0).getCidadeId())));
			}

			// UF is resolved through the state repository by id, the same lookup the recipient
			// setup repeats.
			if (buscarCliente.getClientesSelecionadosList().get(0).getEstado() != null) {
				controleNf.getNfeCabecalho()
						.setUf(estados.porId(buscarCliente.getClientesSelecionadosList().get(0).getEstado()
								.getId_estado()).getUf_estado());
			}

			// The country name is looked up in the repository by the client's country id.
			if (buscarCliente.getClientesSelecionadosList().get(0).getPais() != null) {
				controleNf.getNfeCabecalho().setPais(paises.porId(buscarCliente.getClientesSelecionadosList().get(0)
						.getPais().getId()).getNomePaisPt());
			}

			controleNf.getNfeCabecalho().setCep(buscarCliente.getClientesSelecionadosList().get(0).getCep());
			controleNf.getNfeCabecalho().setEmail(StringUtil.limitaString(buscarCliente.getClientesSelecionadosList()
					.get(0).getEmail(), 70));
			controleNf.getNfeCabecalho().setTelefone1(buscarCliente.getClientesSelecionadosList().get(0).getTelefone1());
			controleNf.getNfeCabecalho().setTelefone2(buscarCliente.getClientesSelecionadosList().get(0).getTelefone2());

			// Many header fields set above are written again here, some with other rules. For
			// example, the address number is stripped of dots only in this second pass.
			nfeDadosDestinatarioInicializar(buscarCliente.getClientesSelecionadosList().get(0));
		}
	}

	/**
	 * Reloads the Cidade by id through a new repository instance and returns its IBGE code as a
	 * string.
	 */
	private static String codMunFg(Cidade cidade) {
		Cidades cidades = new Cidades();
		Cidade c = cidades.porId(cidade.getId_cidade());
		return c.getIbge_cidade();
	}

	/**
	 * Opens the detail editor for the selected line and, unless cancelled, writes every edited
	 * value back to that header line. It then recomputes totals and refills the table.
	 */
	private void abrirDetalhesProduto() {
		// The selected row is used as the index into the header's line list, which works because
		// the table is refilled in list order. The double click that calls this has already
		// selected the row.
		DetalhesItemNfe detalhesItemNfe = new DetalhesItemNfe(controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()));
		detalhesItemNfe.setModal(true);
		detalhesItemNfe.setLocationRelativeTo(null);
		detalhesItemNfe.setVisible(true);
		// Cancel leaves the line untouched.
		if (detalhesItemNfe.isCancelado()) {
			return;
		}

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

		// With a credit rate, the rate and the derived credit value are stored on the line.
		if (detalhesItemNfe.getAlicotaCredSn() != null) {
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaCredSn(detalhesItemNfe.getAlicotaCredSn());
			// The credit value is the ICMS base from the dialog times the rate over 100, e.g. base
			// 200.0 and rate 2.5 give 200 / 100 * 2.5 = 5.0.
			controleNf.getNfeCabecalho().getNfeDetalheList()
					.get(tableNfeItens.getSelectedRow())
					.setValorCredSn(icmsBaseCalculo / 100 * detalhesItemNfe.getAlicotaCredSn());
		}else {
			// Without a credit rate, both rate and value are reset to 0.
			controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaCredSn(0.);
			controleNf.getNfeCabecalho().getNfeDetalheList()
					.get(tableNfeItens.getSelectedRow()).setValorCredSn(0.);
		}

		// altero os atributos
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setDescricao(descricao);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setCfopString(cfop);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setNcmString(ncm);
		// Commercial and taxable unit price, and commercial and taxable quantity, receive the same
		// values.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorUnitarioComercial(valor);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorUnitarioTributario(valor);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setQuantidadeComercial(qtd);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setQuantidadeTributaria(qtd);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setDesconto(desc);
		// Gross is set unrounded here, for example 3 × 12.5 − 2.5 = 35.0. atualizarTotais then
		// rounds it to four decimals.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorTotalBruto(qtd * valor - desc);
		// Order reference and order item number come straight from the dialog.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setxPed(detalhesItemNfe.getxPed());
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setnItemPed(detalhesItemNfe.getnItemPed());
		// Per-line freight and other costs feed the header sums in atualizarTotais.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setTotalFrete(vFrete);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setvOutro(vOutro);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcFcp(bcFcp);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setpFcp(pFcp);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setvFcp(vFcp);

		// ICMS and ICMS ST fields are always replaced, zero or not.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setIcms(icms);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcIcms(icmsBaseCalculo);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaIcms(icmsAliquota);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIcms(icmsValor);

		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setBcIcmsSt(icmsBaseCalculoST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setAlicotaIcmsSt(icmsAliquotaST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setValorIcmsSt(icmsValorST);
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setMva(mva);
		// The IPI object is always replaced, but its base, rate and value only when the dialog's
		// base is non-zero; with a zero base the line keeps its earlier values. PIS and COFINS
		// below follow the same rule.
		controleNf.getNfeCabecalho().getNfeDetalheList().get(tableNfeItens.getSelectedRow()).setIpi(ipi);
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

		// Totals come before the table refill, so the Total dos itens label sums the freshly
		// rounded gross values.
		this.atualizarTotais();
		this.carregarTabelaItensFiscais();

	}

	/**
	 * Loads the tax regime choices from the controller in list order. The first item added to the
	 * empty combo becomes selected, and its listener writes it to the header.
	 */
	private void carregarComboBoxTipoRegime() {

		List<TipoRegimeTributario> listaTipoRegimeTributario = controleNf.getTipoRegimeTributarioList();

		for (int i = 0; i < listaTipoRegimeTributario.size(); i++) {
			cbNfeTipoRegime.addItem(listaTipoRegimeTributario.get(i));
		}
	}

	/**
	 * Same loader pattern for the environment choices.
	 */
	private void carregarComboBoxAmbiente() {

		List<TipoAmbienteNfe> listaAmbientesNfe = controleNf.getTipoAmbienteList();

		for (int i = 0; i < listaAmbientesNfe.size(); i++) {
			cbNfeAmbiente.addItem(listaAmbientesNfe.get(i));
		}
	}

	/**
	 * DANFE model choices, taken from getTipoDanfList.
	 */
	private void carregarComboBoxModeloNfe() {

		List<TipoDanfNfe> listaTipoDanf = controleNf.getTipoDanfList();

		for (int i = 0; i < listaTipoDanf.size(); i++) {
			cbNfeModeloDanf.addItem(listaTipoDanf.get(i));
		}
	}

	/**
	 * Document type choices, same pattern.
	 */
	private void carregarComboBoxTipoDocumento() {

		List<TipoDocumentoNfe> listaTipoDocumento = controleNf.getTipoDocumentoList();

		for (int i = 0; i < listaTipoDocumento.size(); i++) {
			cbNfeTipoDocumento.addItem(listaTipoDocumento.get(i));
		}
	}

	/**
	 * Payment form choices, same pattern.
	 */
	private void carregarComboBoxTipoFormaPagamentoNfe() {

		List<TipoFormaPagamentoNfe> listaTipoFormaPagamentoNfe = controleNf.getTipoFormaPagamentoList();

		for (int i = 0; i < listaTipoFormaPagamentoNfe.size(); i++) {
			cbNfeFormaPagamento.addItem(listaTipoFormaPagamentoNfe.get(i));
		}
	}

	/**
	 * Fills the orientation combo from the controller's DANFE print type list.
	 */
	private void carregarComboBoxTipoOrientacaoDanf() {

		List<TipoImpressaoDanfNfe> listaTipoImpressaoDanf = controleNf.getTipoImpressaoDanfList();

		for (int i = 0; i < listaTipoImpressaoDanf.size(); i++) {
			cbNfeOrientacaoDanf.addItem(listaTipoImpressaoDanf.get(i));
		}
	}

	/**
	 * Emission form choices, same pattern.
	 */
	private void carregarComboBoxFormaEmissao() {

		List<TipoFormaEmissaoNfe> listaFormaEmissao = controleNf.getTipoFormaEmissaoList();

		for (int i = 0; i < listaFormaEmissao.size(); i++) {
			cbNfeFormaEmissao.addItem(listaFormaEmissao.get(i));
		}
	}

	/**
	 * Emission purpose choices, same pattern.
	 */
	private void carregarComboBoxFinalidadeEmissao() {

		List<TipoFinalidadeNfe> listaFinalidade = controleNf.getTipoFinalidadeList();

		for (int i = 0; i < listaFinalidade.size(); i++) {
			cbNfeFinalidadeEmissao.addItem(listaFinalidade.get(i));
		}
	}

	/**
	 * Nature of operation choices, same pattern.
	 */
	private void carregarComboBoxNaturezaOperacao() {

		List<TipoNaturezaOperacaoNfe> listaNaturezaOperacao = controleNf.getTipoNaturezaOpearacaoList();

		for (int i = 0; i < listaNaturezaOperacao.size(); i++) {
			cbNfeNaturezaOperacao.addItem(listaNaturezaOperacao.get(i));
		}
	}

	/**
	 * Freight modality choices, same pattern.
	 */
	private void carregarComboBoxModalidadeFrete() {

		List<TipoModalidadeFreteNfe> listaModalidadeFrete = controleNf.getTipoModalidadeFreteList();

		for (int i = 0; i < listaModalidadeFrete.size(); i++) {
			cbNfeModalidadeFrete.addItem(listaModalidadeFrete.get(i));
		}
	}

	/**
	 * Adds the info options in enum order and selects the first. Adding the first item already
	 * selects it, which fires the item listener and puts the matching configuration text in the
	 * area.
	 */
	private void carregarComboBoxInformacoesAdicionais() {

		OpcaoInformacoesAdicionaisNfe[] infos = OpcaoInformacoesAdicionaisNfe.values();

		for (int i = 0; i < infos.length; i++) {
			cbInfoAdicionais.addItem(infos[i]);
		}
		// The first item is already selected by then, so this call changes nothing and fires no
		// further event.
		cbInfoAdicionais.setSelectedIndex(0);

	}

	/**
	 * Lets the controller add a line. Only when it reports success are the table, totals and
	 * button refreshed.
	 */
	private void addItemNfe() {
		if (controleNf.addItemNfe()) {
			carregarTabelaItensFiscais();
			atualizarTotais();
			// This is what turns Emitir on for a note that opened with no lines. It stays off
			// while the recipient is pending.
			btnEmitir.setEnabled(!destinatarioPendente);
		}
	}

	/**
	 * Asks for confirmation and removes the selected line through the controller.
	 */
	private void excluirItemNfe() {
		try {
			// A null from the model for the selected row leads to the select-an-item warning
			// instead.
			if (tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()) != null) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de excluir o item " + tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()).getProduto().getNome() + "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					// The row index is handed to the controller as the line index, relying on the
					// table and the header list sharing one order.
					controleNf.excluirItem(tableNfeItens.getSelectedRow());
					// The table is refilled from the controller's list after the removal, so row
					// indexes again match list positions.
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
			// Any exception from the lookup, the question or the removal ends here, with the
			// result of Stack.getStack appended to the message.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("não foi possivel excluir este item. Possivelmente ele ja foi utilizado em alguma operação no sistema! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Asks for a CFOP once, writes it to every selected line, then refills the table.
	 */
	private void informarDadosFiscaisItensSelecionados() {

		ItensNfeEmissao dadosInformados = new ItensNfeEmissao(null);
		dadosInformados.setModal(true);
		dadosInformados.setLocationRelativeTo(null);
		dadosInformados.setVisible(true);

		// No cancel check here: whatever getCfop returns after the dialog closes is applied.
		String cfopInformado = dadosInformados.getCfop();

		// getSelectedRows covers a multi-row selection, and each row index is looked up in the
		// table model.
		int linhas[] = tableNfeItens.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {

			tableModelItensNfeDetalhes.getNfeDetalhe(linhas[i]).setCfopString(cfopInformado);
		}

		carregarTabelaItensFiscais();

	}

	/**
	 * Builds the whole window: key bindings, the title and side panels, the button bar and seven
	 * tabs. It runs before controleNf exists, so the listeners attached here must not run before
	 * iniciarVariaveis has created it.
	 */
	private void criarJanela() {
		
		// F10 works anywhere in the window. The bound action checks btnEmitir.isEnabled, so the
		// shortcut obeys the same block as the button.
		getRootPane()
			.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "gerarNfe");
		// btnEmitir is assigned later in this method. The action reads it only when F10 is
		// pressed, by which time it exists.
		getRootPane()
			.getActionMap()
				.put("gerarNfe", new AbstractAction("gerarNfe") {
					private static final long serialVersionUID = 1L;
					public void actionPerformed(ActionEvent e) {
						
						if (btnEmitir.isEnabled()) {
							opcaoGerarNfe(false);
						}
					}
				});
		
		// F11 and ESC both just close the window, like the Cancelar and Voltar buttons.
		getRootPane()
			.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane()
			.getActionMap()
				.put("cancelar", new AbstractAction("cancelar") {
					private static final long serialVersionUID = 1L;
					public void actionPerformed(ActionEvent e) {
						
						dispose();
					}
				});
		
		getRootPane()
			.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane()
			.getActionMap()
				.put("esc", new AbstractAction("esc") {
					private static final long serialVersionUID = 1L;
					public void actionPerformed(ActionEvent e) {
						
						dispose();
					}
				});
		
		// Closing disposes this frame only and does not exit the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 950, 613);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
		// Dark title bar with the centred window title.
		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);
		
		JLabel lblEmissoDeNfe = new JLabel("Emissão de Nf-e");
		lblEmissoDeNfe.setHorizontalAlignment(SwingConstants.CENTER);
		lblEmissoDeNfe.setForeground(Color.WHITE);
		lblEmissoDeNfe.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panelTitulo = new GroupLayout(panelTitulo);
		gl_panelTitulo.setHorizontalGroup(
			gl_panelTitulo.createParallelGroup(Alignment.LEADING)
				.addGap(0, 834, Short.MAX_VALUE)
				.addGroup(gl_panelTitulo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblEmissoDeNfe, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panelTitulo.setVerticalGroup(
			gl_panelTitulo.createParallelGroup(Alignment.LEADING)
				.addGap(0, 56, Short.MAX_VALUE)
				.addComponent(lblEmissoDeNfe, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);
		panelTitulo.setLayout(gl_panelTitulo);
		
		// Narrow dark side bar whose text is drawn vertically by VerticalLabelUI.
		JPanel panelLateral = new JPanel();
		panelLateral.setBackground(Color.DARK_GRAY);
		
		JLabel lblNotaFiscalEletrnica = new JLabel("Nota fiscal eletrônica");
		lblNotaFiscalEletrnica.setUI(new VerticalLabelUI(false));
		lblNotaFiscalEletrnica.setHorizontalTextPosition(SwingConstants.CENTER);
		lblNotaFiscalEletrnica.setHorizontalAlignment(SwingConstants.CENTER);
		lblNotaFiscalEletrnica.setForeground(Color.WHITE);
		
		GroupLayout gl_panelLateral = new GroupLayout(panelLateral);
		gl_panelLateral.setHorizontalGroup(
			gl_panelLateral.createParallelGroup(Alignment.LEADING)
				.addGap(0, 34, Short.MAX_VALUE)
				.addComponent(lblNotaFiscalEletrnica, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
		);
		gl_panelLateral.setVerticalGroup(
			gl_panelLateral.createParallelGroup(Alignment.LEADING)
				.addGap(0, 500, Short.MAX_VALUE)
				.addGroup(gl_panelLateral.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNotaFiscalEletrnica, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelLateral.setLayout(gl_panelLateral);
		
		// White content panel holding the tabs above and the button bar below.
		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);
		
		JPanel panelBotoes = new JPanel();
		panelBotoes.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelBotoes.setBackground(Color.WHITE);
		
		// Voltar only disposes; nothing typed here is kept.
		JButton btnVoltarEsc = new JButton("Voltar - ESC");
		btnVoltarEsc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				dispose();
			}
		});
		btnVoltarEsc.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnVoltarEsc.setBackground(UIManager.getColor("Button.background"));
		
		// A disabled JButton fires no ActionListener, so this click path needs no enabled check of
		// its own.
		btnEmitir = new JButton("Emitir NF-e - F10");
		btnEmitir.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		btnEmitir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				opcaoGerarNfe(false);
			}
		});
		btnEmitir.setBackground(UIManager.getColor("Button.background"));
		
		// Cancelar behaves like Voltar and F11.
		JButton btnCancelar = new JButton("Cancelar - F11");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				dispose();
			}
		});
		btnCancelar.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelar.setForeground(Color.DARK_GRAY);
		btnCancelar.setBackground(UIManager.getColor("Button.background"));
		
		// Preview has no enabled check and runs even while the recipient is pending or there are
		// no lines.
		JButton btnVisualizarDanf = new JButton("Visualizar Danf");
		btnVisualizarDanf.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarDanf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				opcaoVisualizarNfe();
			}
		});
		btnVisualizarDanf.setBackground(UIManager.getColor("Button.background"));
		// Button bar: Voltar on the left, then a stretchable gap, with Visualizar, Emitir and
		// Cancelar on the right.
		GroupLayout gl_panelBotoes = new GroupLayout(panelBotoes);
		gl_panelBotoes.setHorizontalGroup(
			gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnVoltarEsc)
					.addPreferredGap(ComponentPlacement.RELATED, 229, Short.MAX_VALUE)
					.addComponent(btnVisualizarDanf, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnEmitir)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnCancelar)
					.addContainerGap())
		);
		gl_panelBotoes.setVerticalGroup(
			gl_panelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelBotoes.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panelBotoes.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panelBotoes.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnEmitir)
							.addComponent(btnCancelar)
							.addComponent(btnVoltarEsc, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnVisualizarDanf, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		
		// Right-click menu on the Emitir button, offering emission in contingency.
		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(btnEmitir, popupMenu);
		
		JMenuItem mntmEmitirEmContingncia = new JMenuItem("Emitir em contingência");
		mntmEmitirEmContingncia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Checked explicitly so contingency emission is blocked by the same state as the
				// button.
				if (btnEmitir.isEnabled()) {
					opcaoGerarNfe(true);
				}
			}
		});
		mntmEmitirEmContingncia.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		mntmEmitirEmContingncia.setBackground(Color.WHITE);
		popupMenu.add(mntmEmitirEmContingncia);
		panelBotoes.setLayout(gl_panelBotoes);
		
		// Tabs are added in a fixed order, and setBackgroundAt addresses them by index: 0 general,
		// 1 items, 2 emitter, 3 recipient, 4 transport, 5 totals, 6 other information.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_panelConteudo = new GroupLayout(panelConteudo);
		gl_panelConteudo.setHorizontalGroup(
			gl_panelConteudo.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelConteudo.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(tabbedPane, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 820, Short.MAX_VALUE)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panelConteudo.setVerticalGroup(
			gl_panelConteudo.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panelConteudo.createSequentialGroup()
					.addContainerGap()
					.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		JPanel panelDadosGerais = new JPanel();
		panelDadosGerais.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados gerais", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")), panelDadosGerais, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel lblDataEmissao = new JLabel("Data emissão:");
		
		// Disabled with black disabled text so the date reads normally but cannot be edited. The
		// emitter and carrier fields use the same pattern.
		tfDataEmissao = new JTextField();
		tfDataEmissao.setDisabledTextColor(Color.BLACK);
		tfDataEmissao.setEnabled(false);
		tfDataEmissao.setColumns(10);
		
		// Environment selection goes straight to the header, and any exception in the listener is
		// swallowed.
		cbNfeAmbiente = new JComboBox<TipoAmbienteNfe>();
		cbNfeAmbiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoAmbienteNfe((TipoAmbienteNfe) cbNfeAmbiente.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeAmbiente.setForeground(Color.BLACK);
		cbNfeAmbiente.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeAmbiente.setBackground(Color.WHITE);
		
		JLabel lblAmbiente = new JLabel("Ambiente:");
		
		// Tax regime selection is written to the header at once, with exceptions swallowed.
		cbNfeTipoRegime = new JComboBox<TipoRegimeTributario>();
		cbNfeTipoRegime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoRegimeTributario((TipoRegimeTributario) cbNfeTipoRegime.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeTipoRegime.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeTipoRegime.setBackground(Color.WHITE);
		
		JLabel lblTipoRegime = new JLabel("Tipo regime:");
		
		// Document type, same immediate header write.
		cbNfeTipoDocumento = new JComboBox<TipoDocumentoNfe>();
		cbNfeTipoDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoDocumentoNfe((TipoDocumentoNfe) cbNfeTipoDocumento.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeTipoDocumento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeTipoDocumento.setBackground(Color.WHITE);
		
		JLabel lblTipoDocumento = new JLabel("Tipo de documento:");
		
		// DANFE model, same immediate header write.
		cbNfeModeloDanf = new JComboBox<TipoDanfNfe>();
		cbNfeModeloDanf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoDanfNfe((TipoDanfNfe) cbNfeModeloDanf.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeModeloDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeModeloDanf.setBackground(Color.WHITE);
		
		JLabel lblModeloDanf = new JLabel("Modelo Danf:");
		
		JLabel lblFormaEmissao = new JLabel("Forma da emissão:");
		
		// Emission form, same immediate header write.
		cbNfeFormaEmissao = new JComboBox<TipoFormaEmissaoNfe>();
		cbNfeFormaEmissao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoFormaEmissaoNfe((TipoFormaEmissaoNfe) cbNfeFormaEmissao.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeFormaEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFormaEmissao.setBackground(Color.WHITE);
		
		// Payment form, same immediate header write.
		cbNfeFormaPagamento = new JComboBox<TipoFormaPagamentoNfe>();
		cbNfeFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoFormaPagamentoNfe((TipoFormaPagamentoNfe) cbNfeFormaPagamento.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeFormaPagamento.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFormaPagamento.setBackground(Color.WHITE);
		
		JLabel lblFormaPagamento = new JLabel("Forma de pagamento:");
		
		JLabel lblOrientacaoDanf = new JLabel("Orientação Danf:");
		
		// DANFE orientation, written as the header's print type.
		cbNfeOrientacaoDanf = new JComboBox<TipoImpressaoDanfNfe>();
		cbNfeOrientacaoDanf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoImpressaoDanfNfe((TipoImpressaoDanfNfe) cbNfeOrientacaoDanf.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeOrientacaoDanf.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeOrientacaoDanf.setBackground(Color.WHITE);
		
		JLabel lblNaturezaOperacao = new JLabel("Natureza da operação:");
		
		// Nature of operation, same immediate header write.
		cbNfeNaturezaOperacao = new JComboBox<TipoNaturezaOperacaoNfe>();
		cbNfeNaturezaOperacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoNaturezaOperacaoNfe((TipoNaturezaOperacaoNfe) cbNfeNaturezaOperacao.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeNaturezaOperacao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeNaturezaOperacao.setBackground(Color.WHITE);
		
		// Emission purpose, same immediate header write.
		cbNfeFinalidadeEmissao = new JComboBox<TipoFinalidadeNfe>();
		cbNfeFinalidadeEmissao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoFinalidadeNfe((TipoFinalidadeNfe) cbNfeFinalidadeEmissao.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeFinalidadeEmissao.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeFinalidadeEmissao.setBackground(Color.WHITE);
		
		JLabel lblFinalidadeEmissao = new JLabel("Finalidade da emissão:");
		
		JLabel lblModalidadeFrete = new JLabel("Modalidade do frete:");
		
		// Freight modality, same immediate header write.
		cbNfeModalidadeFrete = new JComboBox<TipoModalidadeFreteNfe>();
		cbNfeModalidadeFrete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setTipoModalidadeFreteNfe((TipoModalidadeFreteNfe) cbNfeModalidadeFrete.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbNfeModalidadeFrete.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbNfeModalidadeFrete.setBackground(Color.WHITE);
		// The checkbox only sets exibirDuplicatas, which the emission thread reads later.
		chckbxExibirDuplicatas = new JCheckBox("Exibir duplicatas na nf-e");
		chckbxExibirDuplicatas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				if(chckbxExibirDuplicatas.isSelected()) {
					exibirDuplicatas = true;
				} else {
					exibirDuplicatas = false;
				}
			}
		});
		chckbxExibirDuplicatas.setBackground(Color.WHITE);
		
		// General tab layout: date and environment, then regime, document type and DANFE model,
		// then emission form, payment and orientation, then nature of operation, purpose and
		// freight modality, with the checkbox at the bottom.
		GroupLayout gl_panelDadosGerais = new GroupLayout(panelDadosGerais);
		gl_panelDadosGerais.setHorizontalGroup(
			gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDadosGerais.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxExibirDuplicatas)
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addGap(206)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataEmissao)
								.addComponent(tfDataEmissao, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeAmbiente, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblAmbiente)))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTipoRegime))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeTipoDocumento, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTipoDocumento))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeModeloDanf, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblModeloDanf)))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFormaEmissao)
								.addComponent(cbNfeFormaEmissao, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeFormaPagamento, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFormaPagamento))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblOrientacaoDanf)
								.addComponent(cbNfeOrientacaoDanf, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNaturezaOperacao)
								.addComponent(cbNfeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(cbNfeFinalidadeEmissao, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFinalidadeEmissao))
							.addGap(18)
							.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblModalidadeFrete)
								.addComponent(cbNfeModalidadeFrete, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(98, Short.MAX_VALUE))
		);
		gl_panelDadosGerais.setVerticalGroup(
			gl_panelDadosGerais.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDadosGerais.createSequentialGroup()
					.addGap(18)
					.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblDataEmissao)
							.addGap(6)
							.addComponent(tfDataEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblAmbiente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeAmbiente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblTipoRegime)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeTipoRegime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblTipoDocumento)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeTipoDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblModeloDanf)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeModeloDanf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblFormaPagamento)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblFormaEmissao)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeFormaEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblOrientacaoDanf)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeOrientacaoDanf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelDadosGerais.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblModalidadeFrete)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeModalidadeFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(cbNfeFinalidadeEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblFinalidadeEmissao)
							.addGap(30))
						.addGroup(gl_panelDadosGerais.createSequentialGroup()
							.addComponent(lblNaturezaOperacao)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbNfeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(96)
					.addComponent(chckbxExibirDuplicatas)
					.addContainerGap())
		);
		panelDadosGerais.setLayout(gl_panelDadosGerais);
		
		// Items tab: the table in a scroll pane, over a row holding the total label and the add
		// and remove buttons.
		JPanel panelItens = new JPanel();
		panelItens.setBackground(Color.WHITE);
		tabbedPane.addTab("Itens", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/carrinho_compras_24.png")), panelItens, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		
		// Removal asks for confirmation in excluirItemNfe.
		JButton btnRemoverItem = new JButton("Rem. item");
		btnRemoverItem.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnRemoverItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				excluirItemNfe();
			}
		});
		btnRemoverItem.setForeground(Color.DARK_GRAY);
		btnRemoverItem.setBackground(UIManager.getColor("Button.background"));
		
		// Adding goes through the controller in addItemNfe.
		JButton btnAdicionarItem = new JButton("Add. item");
		btnAdicionarItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				addItemNfe();
			}
		});
		btnAdicionarItem.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		btnAdicionarItem.setForeground(Color.DARK_GRAY);
		btnAdicionarItem.setBackground(UIManager.getColor("Button.background"));
		
		JLabel lblTotalDosItens = new JLabel("Total dos itens:");
		lblTotalDosItens.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Starts as the fixed text 0,00 until carregarTabelaItensFiscais writes the formatted
		// total.
		lblTotalItens = new JLabel("0,00");
		GroupLayout gl_panelItens = new GroupLayout(panelItens);
		gl_panelItens.setHorizontalGroup(
			gl_panelItens.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelItens.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 839, Short.MAX_VALUE)
						.addGroup(gl_panelItens.createSequentialGroup()
							.addComponent(lblTotalDosItens)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblTotalItens)
							.addPreferredGap(ComponentPlacement.RELATED, 377, Short.MAX_VALUE)
							.addComponent(btnAdicionarItem, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(btnRemoverItem)))
					.addContainerGap())
		);
		gl_panelItens.setVerticalGroup(
			gl_panelItens.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelItens.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelItens.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelItens.createParallelGroup(Alignment.BASELINE)
							.addComponent(btnAdicionarItem)
							.addComponent(lblTotalDosItens)
							.addComponent(lblTotalItens))
						.addComponent(btnRemoverItem))
					.addContainerGap())
		);
		
		// Created after the items layout refers to scrollPane, and set as the scroll pane's view
		// below.
		tableNfeItens = new JTable();
		tableNfeItens.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// Only a double click opens the line editor; single clicks just select.
				if(e.getClickCount() == 2) {
					
					abrirDetalhesProduto();
				}
			}
		});
		scrollPane.setViewportView(tableNfeItens);
		
		// Right-click menu on the table for setting a CFOP on the selected lines.
		JPopupMenu popupMenuItens = new JPopupMenu();
		addPopup(tableNfeItens, popupMenuItens);
		
		JMenuItem mntmInformarCfopPara = new JMenuItem("Informar CFOP para itens selecionados");
		mntmInformarCfopPara.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Uses getSelectedRow, the first selected row, to decide whether any selection
				// exists.
				if(tableModelItensNfeDetalhes.getNfeDetalhe(tableNfeItens.getSelectedRow()) != null) {
					informarDadosFiscaisItensSelecionados();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione pelo menos um item para continuar.");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmInformarCfopPara.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		mntmInformarCfopPara.setBackground(Color.WHITE);
		popupMenuItens.add(mntmInformarCfopPara);
		panelItens.setLayout(gl_panelItens);
		
		// Emitter tab: read-only copies of the company data.
		JPanel panelEmitente = new JPanel();
		panelEmitente.setBackground(Color.WHITE);
		tabbedPane.addTab("Emitente", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/comercio_24.png")), panelEmitente, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
		
		tfNfeRazaoSocialEmitente = new JTextField();
		tfNfeRazaoSocialEmitente.setEnabled(false);
		tfNfeRazaoSocialEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeRazaoSocialEmitente.setColumns(10);
		
		JLabel lblRazaoSocialEmitente = new JLabel("Razão social:");
		
		tfNfeCnpjEmitente = new JTextField();
		tfNfeCnpjEmitente.setEnabled(false);
		tfNfeCnpjEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeCnpjEmitente.setColumns(10);
		
		JLabel lblCnpjEmitente = new JLabel("CNPJ:");
		
		JLabel lblInscricaoEstadualEmitente = new JLabel("Insc. estadual:");
		
		tfNfeInscricaoEstadualEmitente = new JTextField();
		tfNfeInscricaoEstadualEmitente.setEnabled(false);
		tfNfeInscricaoEstadualEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeInscricaoEstadualEmitente.setColumns(10);
		
		tfNfeEnderecoEmitente = new JTextField();
		tfNfeEnderecoEmitente.setEnabled(false);
		tfNfeEnderecoEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeEnderecoEmitente.setColumns(10);
		
		JLabel lblEnderecoEmitente = new JLabel("Endereço:");
		
		JLabel lblNumeroEmitente = new JLabel("Nº");
		
		tfNfeNumero = new JTextField();
		tfNfeNumero.setEnabled(false);
		tfNfeNumero.setDisabledTextColor(Color.BLACK);
		tfNfeNumero.setColumns(10);
		
		JLabel lblComplementoEmitente = new JLabel("Complemento:");
		
		tfNfeComplemento = new JTextField();
		tfNfeComplemento.setEnabled(false);
		tfNfeComplemento.setDisabledTextColor(Color.BLACK);
		tfNfeComplemento.setColumns(10);
		
		tfNfeBairroEmitente = new JTextField();
		tfNfeBairroEmitente.setEnabled(false);
		tfNfeBairroEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeBairroEmitente.setColumns(10);
		
		JLabel lblBairroEmitente = new JLabel("Bairro:");
		
		JLabel lblCepEmitente = new JLabel("CEP:");
		
		tfNfeCepEmitente = new JTextField();
		tfNfeCepEmitente.setEnabled(false);
		tfNfeCepEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeCepEmitente.setColumns(10);
		
		tfNfeCidadeEmitente = new JTextField();
		tfNfeCidadeEmitente.setEnabled(false);
		tfNfeCidadeEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeCidadeEmitente.setColumns(10);
		
		JLabel lblCidadeEmitente = new JLabel("Cidade:");
		
		tfNfeUfEmitente = new JTextField();
		tfNfeUfEmitente.setEnabled(false);
		tfNfeUfEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeUfEmitente.setColumns(10);
		
		JLabel lblUfEmitente = new JLabel("Uf:");
		
		JLabel lblEmailEmitente = new JLabel("e-Mail:");
		
		tfNfeEmailEmitente = new JTextField();
		tfNfeEmailEmitente.setEnabled(false);
		tfNfeEmailEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeEmailEmitente.setColumns(10);
		
		JLabel lblTelefoneEmitente = new JLabel("Telefone:");
		
		tfNfeTelefoneEmitente = new JTextField();
		tfNfeTelefoneEmitente.setEnabled(false);
		tfNfeTelefoneEmitente.setDisabledTextColor(Color.BLACK);
		tfNfeTelefoneEmitente.setColumns(10);
		// Emitter layout: name and CNPJ, state registration and e-mail, address and number,
		// complement, bairro and CEP, then city, UF and phone.
		GroupLayout gl_panelEmitente = new GroupLayout(panelEmitente);
		gl_panelEmitente.setHorizontalGroup(
			gl_panelEmitente.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelEmitente.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeRazaoSocialEmitente, GroupLayout.PREFERRED_SIZE, 414, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblRazaoSocialEmitente))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCnpjEmitente, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCnpjEmitente)))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(lblInscricaoEstadualEmitente)
								.addComponent(tfNfeInscricaoEstadualEmitente, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmailEmitente)
								.addComponent(tfNfeEmailEmitente, GroupLayout.PREFERRED_SIZE, 546, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeEnderecoEmitente, GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblEnderecoEmitente))
							.addGap(18)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNumeroEmitente)
								.addComponent(tfNfeNumero, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplementoEmitente)
								.addComponent(tfNfeComplemento, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeBairroEmitente, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblBairroEmitente))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCepEmitente)
								.addComponent(tfNfeCepEmitente, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCidadeEmitente, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCidadeEmitente))
							.addGap(18)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeUfEmitente, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblUfEmitente))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelEmitente.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeTelefoneEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTelefoneEmitente))))
					.addContainerGap(71, Short.MAX_VALUE))
		);
		gl_panelEmitente.setVerticalGroup(
			gl_panelEmitente.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelEmitente.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblRazaoSocialEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeRazaoSocialEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblCnpjEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCnpjEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblInscricaoEstadualEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeInscricaoEstadualEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblEmailEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeEmailEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEnderecoEmitente)
						.addComponent(lblNumeroEmitente))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNfeEnderecoEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNfeNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblComplementoEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblBairroEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeBairroEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblCepEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCepEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelEmitente.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblCidadeEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCidadeEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblUfEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeUfEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelEmitente.createSequentialGroup()
							.addComponent(lblTelefoneEmitente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeTelefoneEmitente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(70, Short.MAX_VALUE))
		);
		panelEmitente.setLayout(gl_panelEmitente);
		
		// Recipient tab: editable fields, the client search button and the person type.
		JPanel panelDestinatario = new JPanel();
		panelDestinatario.setBackground(Color.WHITE);
		tabbedPane.addTab("Destinatário", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")), panelDestinatario, null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);
		
		tfNfeNomeDestinatario = new JTextField();
		// Focus loss copies the full name to the header, without the 80-character limit applied
		// when a client is loaded.
		tfNfeNomeDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setRazaoSocial(tfNfeNomeDestinatario.getText());
			}
		});
		tfNfeNomeDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeNomeDestinatario.setColumns(10);
		
		JLabel lblRazaoSocialDestinatario = new JLabel("Razão social:");
		
		tfNfeCnpjDestinatario = new JTextField();
		// CNPJ, state registration, CEP, city, UF, phone and CPF are copied as typed, with no
		// limit.
		tfNfeCnpjDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setCnpj(tfNfeCnpjDestinatario.getText());
			}
		});
		tfNfeCnpjDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeCnpjDestinatario.setColumns(10);
		
		JLabel lblCnpjDestinatario = new JLabel("CNPJ:");
		
		JLabel lblInscricaoEstadualDestinatario = new JLabel("Insc. estadual:");
		
		tfNfeInscricaoEstadualDestinatario = new JTextField();
		tfNfeInscricaoEstadualDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setInscricaoEstadual(tfNfeInscricaoEstadualDestinatario.getText());
			}
		});
		tfNfeInscricaoEstadualDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeInscricaoEstadualDestinatario.setColumns(10);
		
		tfNfeEnderecoDestinatario = new JTextField();
		tfNfeEnderecoDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// The address is limited to 100 characters in the header, as when a client is
				// loaded.
				controleNf.getNfeCabecalho().setEndereco(StringUtil.limitaString(tfNfeEnderecoDestinatario.getText(), 100));
			}
		});
		tfNfeEnderecoDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeEnderecoDestinatario.setColumns(10);
		
		JLabel lblEnderecoDestinatario = new JLabel("Endereço:");
		
		JLabel lblNumeroDestinatario = new JLabel("Nº");
		
		tfNfeNumeroDestinatario = new JTextField();
		tfNfeNumeroDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// The number is limited to 5 characters. Unlike client loading, dots are kept.
				controleNf.getNfeCabecalho().setEnderecoNumero(StringUtil.limitaString(tfNfeNumeroDestinatario.getText(), 5));
			}
		});
		tfNfeNumeroDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeNumeroDestinatario.setColumns(10);
		
		JLabel lblComplementoDestinatario = new JLabel("Complemento:");
		
		tfNfeComplementoDestinatario = new JTextField();
		tfNfeComplementoDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Complement is limited to 50 characters in the header.
				controleNf.getNfeCabecalho().setComplemento(StringUtil.limitaString(tfNfeComplementoDestinatario.getText(), 50));
			}
		});
		tfNfeComplementoDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeComplementoDestinatario.setColumns(10);
		
		tfNfeBairroDestinatario = new JTextField();
		
		tfNfeBairroDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Bairro is limited to 30 characters in the header.
				controleNf.getNfeCabecalho().setBairro(StringUtil.limitaString(tfNfeBairroDestinatario.getText(), 30));
			}
		});
		tfNfeBairroDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeBairroDestinatario.setColumns(10);
		
		JLabel lblBairroDestinatario = new JLabel("Bairro:");
		
		JLabel lblCepDestinatario = new JLabel("CEP:");
		
		tfNfeCepDestinatario = new JTextField();
		tfNfeCepDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setCep(tfNfeCepDestinatario.getText());
			}
		});
		tfNfeCepDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeCepDestinatario.setColumns(10);
		
		tfNfeCidadeDestinatario = new JTextField();
		tfNfeCidadeDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Only the city name changes; the header's IBGE code is not touched here.
				controleNf.getNfeCabecalho().setCidade(tfNfeCidadeDestinatario.getText());
			}
		});
		tfNfeCidadeDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeCidadeDestinatario.setColumns(10);
		
		JLabel lblCidadeDestinatario = new JLabel("Cidade:");
		
		tfNfeUfDestinatario = new JTextField();
		tfNfeUfDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setUf(tfNfeUfDestinatario.getText());
			}
		});
		tfNfeUfDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeUfDestinatario.setColumns(10);
		
		JLabel lblUfDestinatario = new JLabel("Uf:");
		
		JLabel lblTelefoneDestinatario = new JLabel("Telefone:");
		
		tfNfeTelefoneDestinatario = new JTextField();
		tfNfeTelefoneDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setTelefone1(tfNfeTelefoneDestinatario.getText());
			}
		});
		tfNfeTelefoneDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeTelefoneDestinatario.setColumns(10);
		
		JLabel lblEmailDestinatario = new JLabel("e-Mail:");
		
		tfNfeEmailDestinatario = new JTextField();
		tfNfeEmailDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// E-mail is limited to 70 characters in the header.
				controleNf.getNfeCabecalho().setEmail(StringUtil.limitaString(tfNfeEmailDestinatario.getText(), 70));
			}
		});
		tfNfeEmailDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeEmailDestinatario.setColumns(10);
		
		JLabel lblCpf = new JLabel("CPF:");
		
		tfCpf = new JTextField();
		tfCpf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setCpf(tfCpf.getText());
			}
		});
		tfCpf.setDisabledTextColor(Color.BLACK);
		tfCpf.setColumns(10);
		
		// Opens the client search; see buscarCliente.
		JButton btnBuscarCliente = new JButton("");
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				buscarCliente();
			}
		});
		btnBuscarCliente.setBackground(Color.WHITE);
		btnBuscarCliente.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/lupa_48.png")));
		
		// Switching to FISICA clears and locks CNPJ and state registration and unlocks CPF.
		// JURIDICA clears and locks CPF and unlocks the other two.
		cbTipoPessoa = new JComboBox<TipoPassoa>();
		cbTipoPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					if(cbTipoPessoa.getSelectedItem() == TipoPassoa.FISICA) {
						
						tfNfeInscricaoEstadualDestinatario.setEnabled(false);
						tfNfeCnpjDestinatario.setEnabled(false);
						tfCpf.setEnabled(true);
						
						tfNfeInscricaoEstadualDestinatario.setText("");
						tfNfeCnpjDestinatario.setText("");
					}
					
					if(cbTipoPessoa.getSelectedItem() == TipoPassoa.JURIDICA) {
						
						tfNfeInscricaoEstadualDestinatario.setEnabled(true);
						tfNfeCnpjDestinatario.setEnabled(true);
						tfCpf.setEnabled(false);
						
						tfCpf.setText("");
					}
					
					// The type is stored in the header, including null when nothing is selected,
					// and exceptions are swallowed.
					controleNf.getNfeCabecalho().setTipoPessoa((TipoPassoa) cbTipoPessoa.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbTipoPessoa.setBackground(Color.WHITE);
		
		JLabel lblTipoPessoa = new JLabel("Tipo pessoa:");
		// Recipient layout: search button, name and type; state registration, CNPJ and CPF;
		// address and number; complement, bairro and CEP; city and UF; phone and e-mail.
		GroupLayout gl_panelDestinatario = new GroupLayout(panelDestinatario);
		gl_panelDestinatario.setHorizontalGroup(
			gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDestinatario.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeEnderecoDestinatario, GroupLayout.PREFERRED_SIZE, 508, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblEnderecoDestinatario))
							.addGap(18)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNumeroDestinatario)
								.addComponent(tfNfeNumeroDestinatario, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplementoDestinatario)
								.addComponent(tfNfeComplementoDestinatario, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeBairroDestinatario, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblBairroDestinatario))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCepDestinatario)
								.addComponent(tfNfeCepDestinatario, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCidadeDestinatario, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCidadeDestinatario))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeUfDestinatario, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblUfDestinatario)))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(btnBuscarCliente)
							.addGap(18)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeNomeDestinatario, GroupLayout.PREFERRED_SIZE, 414, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblRazaoSocialDestinatario))
							.addGap(18)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(cbTipoPessoa, 0, 146, Short.MAX_VALUE)
								.addComponent(lblTipoPessoa)))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTelefoneDestinatario)
								.addComponent(tfNfeTelefoneDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmailDestinatario)
								.addComponent(tfNfeEmailDestinatario, GroupLayout.PREFERRED_SIZE, 546, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblInscricaoEstadualDestinatario)
								.addComponent(tfNfeInscricaoEstadualDestinatario, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNfeCnpjDestinatario, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCnpjDestinatario))
							.addGap(18)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCpf, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))))
					.addGap(125))
		);
		gl_panelDestinatario.setVerticalGroup(
			gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDestinatario.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(btnBuscarCliente)
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblRazaoSocialDestinatario)
								.addComponent(lblTipoPessoa))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfNfeNomeDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblInscricaoEstadualDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeInscricaoEstadualDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblCnpjDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCnpjDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblCpf)
							.addGap(6)
							.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEnderecoDestinatario)
						.addComponent(lblNumeroDestinatario))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNfeEnderecoDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNfeNumeroDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblComplementoDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeComplementoDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblBairroDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeBairroDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblCepDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCepDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblCidadeDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeCidadeDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addComponent(lblUfDestinatario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeUfDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(12)
					.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDestinatario.createSequentialGroup()
							.addGroup(gl_panelDestinatario.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblTelefoneDestinatario)
								.addComponent(lblEmailDestinatario))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfNfeTelefoneDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(tfNfeEmailDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(38))
		);
		panelDestinatario.setLayout(gl_panelDestinatario);
		
		// Transport tab: a carrier box above a vehicle box.
		JPanel panelTransporte = new JPanel();
		panelTransporte.setBackground(Color.WHITE);
		tabbedPane.addTab("Transporte", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")), panelTransporte, null);
		tabbedPane.setBackgroundAt(4, Color.WHITE);
		
		JPanel panelTransportadora = new JPanel();
		panelTransportadora.setBorder(new TitledBorder(null, "Transportadora", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelTransportadora.setBackground(Color.WHITE);
		
		// Only this search changes carrier data; the fields below are disabled displays.
		JButton btnBuscarTransportadora = new JButton("");
		btnBuscarTransportadora.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				buscarTransportadora();
			}
		});
		btnBuscarTransportadora.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		tfTransportadoraId = new JTextField();
		tfTransportadoraId.setEnabled(false);
		tfTransportadoraId.setDisabledTextColor(Color.BLACK);
		tfTransportadoraId.setColumns(10);
		
		JLabel lblTransportadoraId = new JLabel("Id:");
		
		JLabel lblTransportadoraNome = new JLabel("Nome:");
		
		tfTransportadoraNome = new JTextField();
		tfTransportadoraNome.setEnabled(false);
		tfTransportadoraNome.setDisabledTextColor(Color.BLACK);
		tfTransportadoraNome.setColumns(10);
		
		tfTransportadoraCpf = new JTextField();
		tfTransportadoraCpf.setEnabled(false);
		tfTransportadoraCpf.setDisabledTextColor(Color.BLACK);
		tfTransportadoraCpf.setColumns(10);
		
		JLabel lblTransportadoraCpf = new JLabel("CPF:");
		
		tfTransportadoraCnpj = new JTextField();
		tfTransportadoraCnpj.setEnabled(false);
		tfTransportadoraCnpj.setDisabledTextColor(Color.BLACK);
		tfTransportadoraCnpj.setColumns(10);
		
		JLabel lblTransportadoraCnpj = new JLabel("CNPJ:");
		
		tfTransportadoraInscricaoEstadual = new JTextField();
		tfTransportadoraInscricaoEstadual.setEnabled(false);
		tfTransportadoraInscricaoEstadual.setDisabledTextColor(Color.BLACK);
		tfTransportadoraInscricaoEstadual.setColumns(10);
		
		JLabel lblTransportadoraIe = new JLabel("IE:");
		
		tfTransportadoraEndereco = new JTextField();
		tfTransportadoraEndereco.setEnabled(false);
		tfTransportadoraEndereco.setDisabledTextColor(Color.BLACK);
		tfTransportadoraEndereco.setColumns(10);
		
		JLabel lblTransportadoraEndereco = new JLabel("Endereço:");
		
		tfTransportadoraEnderecoNumero = new JTextField();
		tfTransportadoraEnderecoNumero.setEnabled(false);
		tfTransportadoraEnderecoNumero.setDisabledTextColor(Color.BLACK);
		tfTransportadoraEnderecoNumero.setColumns(10);
		
		JLabel lblTransportadoraNumero = new JLabel("Nº:");
		
		JLabel lblTransportadoraBairro = new JLabel("Bairro:");
		
		tfTransportadoraBairro = new JTextField();
		tfTransportadoraBairro.setEnabled(false);
		tfTransportadoraBairro.setDisabledTextColor(Color.BLACK);
		tfTransportadoraBairro.setColumns(10);
		
		tfTransportadoraMunicipio = new JTextField();
		tfTransportadoraMunicipio.setEnabled(false);
		tfTransportadoraMunicipio.setDisabledTextColor(Color.BLACK);
		tfTransportadoraMunicipio.setColumns(10);
		
		JLabel lblMunicipio = new JLabel("Municipio:");
		
		JLabel lblTransportadoraUf = new JLabel("UF:");
		
		tfTransportadoraUf = new JTextField();
		tfTransportadoraUf.setEnabled(false);
		tfTransportadoraUf.setDisabledTextColor(Color.BLACK);
		tfTransportadoraUf.setColumns(10);
		// Carrier layout: search, id and name; CPF, CNPJ and state registration; address, number
		// and bairro; municipality and UF.
		GroupLayout gl_panelTransportadora = new GroupLayout(panelTransportadora);
		gl_panelTransportadora.setHorizontalGroup(
			gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
				.addGap(0, 791, Short.MAX_VALUE)
				.addGroup(gl_panelTransportadora.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelTransportadora.createSequentialGroup()
							.addComponent(btnBuscarTransportadora)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraId, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTransportadoraId))
							.addGap(18)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTransportadoraNome)
								.addComponent(tfTransportadoraNome, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelTransportadora.createSequentialGroup()
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraCpf, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTransportadoraCpf))
							.addGap(106)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraCnpj, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTransportadoraCnpj))
							.addGap(18)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTransportadoraIe)))
						.addGroup(gl_panelTransportadora.createSequentialGroup()
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraEndereco, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTransportadoraEndereco))
							.addGap(18)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraEnderecoNumero, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTransportadoraNumero))
							.addGap(18)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTransportadoraBairro)
								.addComponent(tfTransportadoraBairro, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelTransportadora.createSequentialGroup()
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTransportadoraMunicipio, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblMunicipio))
							.addGap(18)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTransportadoraUf)
								.addComponent(tfTransportadoraUf, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(80, Short.MAX_VALUE))
		);
		gl_panelTransportadora.setVerticalGroup(
			gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
				.addGap(0, 253, Short.MAX_VALUE)
				.addGroup(gl_panelTransportadora.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelTransportadora.createSequentialGroup()
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblTransportadoraId)
								.addComponent(lblTransportadoraNome))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfTransportadoraId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfTransportadoraNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addComponent(btnBuscarTransportadora, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTransportadoraCpf)
						.addComponent(lblTransportadoraCnpj)
						.addComponent(lblTransportadoraIe))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTransportadoraCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTransportadoraCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTransportadoraInscricaoEstadual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTransportadoraEndereco)
						.addComponent(lblTransportadoraNumero)
						.addComponent(lblTransportadoraBairro))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTransportadoraEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTransportadoraEnderecoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTransportadoraBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMunicipio)
						.addComponent(lblTransportadoraUf))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTransportadora.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTransportadoraMunicipio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTransportadoraUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(23, Short.MAX_VALUE))
		);
		panelTransportadora.setLayout(gl_panelTransportadora);
		
		// Vehicle box with a search button and read-only name, plate, UF and RNTC.
		JPanel panelVeiculo = new JPanel();
		panelVeiculo.setBorder(new TitledBorder(null, "Veiculo", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelVeiculo.setBackground(Color.WHITE);
		
		JButton btnBuscarVeiculo = new JButton("");
		btnBuscarVeiculo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				buscarVeiculo();
			}
		});
		btnBuscarVeiculo.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		tfVeiculoNome = new JTextField();
		tfVeiculoNome.setEnabled(false);
		tfVeiculoNome.setDisabledTextColor(Color.BLACK);
		tfVeiculoNome.setColumns(10);
		
		JLabel lblVeiculoNome = new JLabel("Nome:");
		
		tfVeiculoPlaca = new JTextField();
		tfVeiculoPlaca.setEnabled(false);
		tfVeiculoPlaca.setDisabledTextColor(Color.BLACK);
		tfVeiculoPlaca.setColumns(10);
		
		JLabel lblVeiculoPlaca = new JLabel("Placa:");
		
		tfVeiculoUf = new JTextField();
		tfVeiculoUf.setEnabled(false);
		tfVeiculoUf.setDisabledTextColor(Color.BLACK);
		tfVeiculoUf.setColumns(10);
		
		JLabel lblVeiculoUf = new JLabel("UF:");
		
		JLabel lblVeiculoRntc = new JLabel("RNTC:");
		
		tfVeiculoRntc = new JTextField();
		tfVeiculoRntc.setEnabled(false);
		tfVeiculoRntc.setDisabledTextColor(Color.BLACK);
		tfVeiculoRntc.setColumns(10);
		GroupLayout gl_panelVeiculo = new GroupLayout(panelVeiculo);
		gl_panelVeiculo.setHorizontalGroup(
			gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelVeiculo.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnBuscarVeiculo)
					.addGap(9)
					.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblVeiculoNome)
						.addComponent(tfVeiculoNome, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
						.addComponent(tfVeiculoPlaca, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblVeiculoPlaca))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
						.addComponent(tfVeiculoUf, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblVeiculoUf))
					.addGap(18)
					.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
						.addComponent(lblVeiculoRntc)
						.addComponent(tfVeiculoRntc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(215, Short.MAX_VALUE))
		);
		gl_panelVeiculo.setVerticalGroup(
			gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelVeiculo.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelVeiculo.createSequentialGroup()
							.addComponent(btnBuscarVeiculo, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(gl_panelVeiculo.createSequentialGroup()
							.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblVeiculoNome)
								.addComponent(lblVeiculoPlaca)
								.addComponent(lblVeiculoUf)
								.addComponent(lblVeiculoRntc))
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(gl_panelVeiculo.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfVeiculoNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfVeiculoPlaca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfVeiculoUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfVeiculoRntc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addContainerGap(15, Short.MAX_VALUE))))
		);
		panelVeiculo.setLayout(gl_panelVeiculo);
		// The transport tab stacks the carrier box, fixed at 236 pixels high, over the vehicle
		// box.
		GroupLayout gl_panelTransporte = new GroupLayout(panelTransporte);
		gl_panelTransporte.setHorizontalGroup(
			gl_panelTransporte.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panelTransporte.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTransporte.createParallelGroup(Alignment.TRAILING)
						.addComponent(panelVeiculo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
						.addComponent(panelTransportadora, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panelTransporte.setVerticalGroup(
			gl_panelTransporte.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTransporte.createSequentialGroup()
					.addContainerGap()
					.addComponent(panelTransportadora, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(36, Short.MAX_VALUE))
		);
		panelTransporte.setLayout(gl_panelTransporte);
		
		// Totals tab: user-entered other costs, freight and FCP values, plus the read-only note
		// total.
		JPanel panelTotais = new JPanel();
		panelTotais.setBackground(Color.WHITE);
		tabbedPane.addTab("Totais", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panelTotais, null);
		tabbedPane.setBackgroundAt(5, Color.WHITE);
		
		JLabel lblOutrasDespesas = new JLabel("Outras despesas:");
		
		tfOutrasDespesas = new JTextField();
		// On focus loss, turns a comma decimal into a dot, stores the value as the header's outros
		// and recomputes totals, so 12,50 becomes 12.5. Text that fails to parse is ignored, and
		// the header keeps its previous value.
		tfOutrasDespesas.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setVOutro(Double.parseDouble(tfOutrasDespesas.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
				}
			}
		});
		tfOutrasDespesas.setColumns(10);
		
		JLabel lblIcmsTotal = new JLabel("ICMS Total:");
		
		tfIcmsTotal = new JTextField();
		tfIcmsTotal.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfIcmsTotal.setColumns(10);
		
		JLabel lblTotalNfe = new JLabel("Total Nf-e:");
		
		// Not editable; only atualizarTotais writes it.
		tfTotalNfe = new JTextField();
		tfTotalNfe.setBackground(Color.WHITE);
		tfTotalNfe.setEditable(false);
		tfTotalNfe.setColumns(10);
		
		tfVFrete = new JTextField();
		// Freight follows the same parse and ignore-on-failure rule as outros.
		tfVFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setVFrete(Double.parseDouble(tfVFrete.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
				}
			}
		});
		tfVFrete.setColumns(10);
		
		JLabel lblValorFrete = new JLabel("Valor frete:");
		
		JLabel lblVscp = new JLabel("v. FCP:");
		
		tfVfcp = new JTextField();
		// FCP value is parsed the same way, but a parse failure sets the header FCP to 0.0 instead
		// of keeping the old value.
		tfVfcp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setVFCP(Double.parseDouble(tfVfcp.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
					controleNf.getNfeCabecalho().setVFCP(0.00);
				};
			}
		});
		tfVfcp.setColumns(10);
		
		tfFcpSt = new JTextField();
		// FCP ST follows the same rule, 0.0 on failure.
		tfFcpSt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setVFCPST(Double.parseDouble(tfFcpSt.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
					controleNf.getNfeCabecalho().setVFCPST(0.00);
				};
			}
		});
		tfFcpSt.setColumns(10);
		
		JLabel lblVFcpst = new JLabel("v. FCPST:");
		
		tfVfcpStRet = new JTextField();
		// Retained FCP ST follows the same rule.
		tfVfcpStRet.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					controleNf.getNfeCabecalho().setVFCPSTRet(Double.parseDouble(tfVfcpStRet.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
					controleNf.getNfeCabecalho().setVFCPSTRet(0.00);
				};
			}
		});
		tfVfcpStRet.setColumns(10);
		
		JLabel lblVFcpstret = new JLabel("v. FCPSTret:");
		// Totals layout: other costs and note total in one column, freight and ICMS total in the
		// next, FCP fields on a row below.
		GroupLayout gl_panelTotais = new GroupLayout(panelTotais);
		gl_panelTotais.setHorizontalGroup(
			gl_panelTotais.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTotais.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelTotais.createSequentialGroup()
							.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblOutrasDespesas)
								.addComponent(tfOutrasDespesas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTotalNfe)
								.addComponent(tfTotalNfe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING, false)
									.addComponent(tfVFrete, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
									.addComponent(lblValorFrete, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING, false)
									.addComponent(tfIcmsTotal)
									.addComponent(lblIcmsTotal))))
						.addGroup(gl_panelTotais.createSequentialGroup()
							.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
								.addComponent(tfVfcp, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVscp, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
								.addComponent(tfFcpSt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVFcpst))
							.addGap(18)
							.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
								.addComponent(lblVFcpstret)
								.addComponent(tfVfcpStRet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(590, Short.MAX_VALUE))
		);
		gl_panelTotais.setVerticalGroup(
			gl_panelTotais.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTotais.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTotais.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelTotais.createSequentialGroup()
							.addComponent(lblValorFrete)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfVFrete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
							.addComponent(lblIcmsTotal)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfIcmsTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelTotais.createSequentialGroup()
							.addComponent(lblOutrasDespesas)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfOutrasDespesas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblTotalNfe)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfTotalNfe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addGroup(gl_panelTotais.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblVscp)
						.addComponent(lblVFcpst)
						.addComponent(lblVFcpstret))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelTotais.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfVfcp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfFcpSt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfVfcpStRet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(217))
		);
		panelTotais.setLayout(gl_panelTotais);
		
		// Other information tab: exit/entry date and time, volumes, the additional-information
		// selector and text, and AutXML.
		JPanel panelOutrasInformacoes = new JPanel();
		panelOutrasInformacoes.setBackground(Color.WHITE);
		tabbedPane.addTab("Outras informações", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")), panelOutrasInformacoes, null);
		tabbedPane.setBackgroundAt(6, Color.WHITE);
		
		JPanel panelDataHora = new JPanel();
		panelDataHora.setBorder(new TitledBorder(null, "Data e hora de saida/entrada", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelDataHora.setBackground(Color.WHITE);
		
		JPanel panelVolumes = new JPanel();
		panelVolumes.setBorder(new TitledBorder(null, "Volumes", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelVolumes.setBackground(Color.WHITE);
		
		cbInfoAdicionais = new JComboBox<OpcaoInformacoesAdicionaisNfe>();
		// Each run replaces the whole text area, discarding manual edits and any appended sale
		// observation.
		cbInfoAdicionais.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				
				if(cbInfoAdicionais.getSelectedIndex() == 0) {
					
					// Position 0 uses the configuration's first text when it is set and not empty,
					// otherwise the fixed default text below.
					if(nfeConfiguracaoPadrao.getInfAdicionais() != null && !nfeConfiguracaoPadrao.getInfAdicionais().isEmpty()) {
						
						taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais());
					} else {
						
						taObservacoesAdicionais.setText("1 , DOCUMENTO EMITIDO POR ME OU EPP OPTANTE PELO SIMPLES NACIONAL;  2 , TRANSPORTE DE CARGA PROPRIA VALOR DO FRETE INCLUSO NO PRECO DA MERCADORIA");
					}
				}
				
				// Positions 1 and 2 take the configuration's second and third texts as they are,
				// even when null or empty.
				if(cbInfoAdicionais.getSelectedIndex() == 1) {
					
					taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais2());;
				}
				
				if(cbInfoAdicionais.getSelectedIndex() == 2) {
					
					taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais3());
				}
			}
		});
		cbInfoAdicionais.setBackground(Color.WHITE);
		
		JScrollPane scrollPaneObservacoes = new JScrollPane();
		
		JLabel lblInformaesAdicionais = new JLabel("Informações adicionais:");
		
		JLabel lblAutxml = new JLabel("AutXML:");
		
		// AutXML text, stored in the header as typed.
		tfAutXml = new JTextField();
		tfAutXml.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setAutXml(tfAutXml.getText());
			}
		});
		tfAutXml.setColumns(10);
		// Layout: date/time and volume boxes side by side, then the info selector, the text area
		// and the AutXML field.
		GroupLayout gl_panelOutrasInformacoes = new GroupLayout(panelOutrasInformacoes);
		gl_panelOutrasInformacoes.setHorizontalGroup(
			gl_panelOutrasInformacoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelOutrasInformacoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelOutrasInformacoes.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_panelOutrasInformacoes.createSequentialGroup()
							.addComponent(panelDataHora, GroupLayout.PREFERRED_SIZE, 298, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panelVolumes, GroupLayout.PREFERRED_SIZE, 471, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelOutrasInformacoes.createSequentialGroup()
							.addComponent(lblInformaesAdicionais)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbInfoAdicionais, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblAutxml, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfAutXml, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
						.addComponent(scrollPaneObservacoes))
					.addContainerGap(84, Short.MAX_VALUE))
		);
		gl_panelOutrasInformacoes.setVerticalGroup(
			gl_panelOutrasInformacoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelOutrasInformacoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelOutrasInformacoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(panelDataHora, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
						.addComponent(panelVolumes, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelOutrasInformacoes.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblInformaesAdicionais)
						.addComponent(cbInfoAdicionais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPaneObservacoes, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
					.addGap(18)
					.addComponent(lblAutxml)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfAutXml, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		// Created here and placed in its scroll pane. It exists before iniciarCampos fills the
		// info selector, whose listener writes to it.
		taObservacoesAdicionais = new JTextArea();
		scrollPaneObservacoes.setViewportView(taObservacoesAdicionais);
		
		JLabel lblQuantidade = new JLabel("Qtd.:");
		
		tfQuantidadeVolumes = new JTextField();
		// The quantity is parsed with Integer.parseInt and no catch. Empty or non-numeric text
		// throws NumberFormatException from the listener, and the header keeps its previous
		// quantity.
		tfQuantidadeVolumes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setQuantidadeVolume(Integer.parseInt(tfQuantidadeVolumes.getText()));
			}
		});
		tfQuantidadeVolumes.setColumns(10);
		
		JLabel lblEspecificao = new JLabel("Espécie:");
		
		tfEspecificacao = new JTextField();
		// Species, brand and numbering are stored as typed.
		tfEspecificacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setEspecieVolume(tfEspecificacao.getText());
			}
		});
		tfEspecificacao.setColumns(10);
		
		JLabel lblMarca = new JLabel("Marca:");
		
		tfMarca = new JTextField();
		tfMarca.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setMarcaVolume(tfMarca.getText());
			}
		});
		tfMarca.setColumns(10);
		
		JLabel lblNVolumes = new JLabel("Numeração:");
		
		tfNumeroVolumes = new JTextField();
		tfNumeroVolumes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setNumeracaoVolume(tfNumeroVolumes.getText());
			}
		});
		tfNumeroVolumes.setColumns(10);
		
		JLabel lblPesoLiquido = new JLabel("Peso liq.:");
		
		tfPesoLiquido = new JTextField();
		// Net weight accepts a comma decimal. Like the quantity it has no catch, so unparsable
		// text throws and leaves the header unchanged.
		tfPesoLiquido.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setPesoLiquidoVolume(Double.parseDouble(tfPesoLiquido.getText().replace(",", ".")));
			}
		});
		tfPesoLiquido.setColumns(10);
		
		JLabel lblPesoBruto = new JLabel("Peso brut.:");
		
		tfPesoBruto = new JTextField();
		// Gross weight follows the same parsing rule as net weight.
		tfPesoBruto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleNf.getNfeCabecalho().setPesoBrutoVolume(Double.parseDouble(tfPesoBruto.getText().replace(",", ".")));
			}
		});
		tfPesoBruto.setColumns(10);
		// Volumes layout: quantity and weights, then brand and numbering, then species.
		GroupLayout gl_panelVolumes = new GroupLayout(panelVolumes);
		gl_panelVolumes.setHorizontalGroup(
			gl_panelVolumes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelVolumes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelVolumes.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_panelVolumes.createSequentialGroup()
							.addComponent(lblEspecificao)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfEspecificacao))
						.addGroup(gl_panelVolumes.createParallelGroup(Alignment.TRAILING, false)
							.addGroup(Alignment.LEADING, gl_panelVolumes.createSequentialGroup()
								.addComponent(lblMarca)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfMarca, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(lblNVolumes)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfNumeroVolumes, 0, 0, Short.MAX_VALUE))
							.addGroup(Alignment.LEADING, gl_panelVolumes.createSequentialGroup()
								.addComponent(lblQuantidade)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfQuantidadeVolumes, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(lblPesoLiquido)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfPesoLiquido, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(lblPesoBruto)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfPesoBruto, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(131, Short.MAX_VALUE))
		);
		gl_panelVolumes.setVerticalGroup(
			gl_panelVolumes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelVolumes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelVolumes.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblQuantidade)
						.addComponent(tfQuantidadeVolumes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesoLiquido)
						.addComponent(tfPesoLiquido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesoBruto)
						.addComponent(tfPesoBruto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelVolumes.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblMarca)
						.addComponent(tfMarca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNVolumes)
						.addComponent(tfNumeroVolumes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelVolumes.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEspecificao)
						.addComponent(tfEspecificacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(15, Short.MAX_VALUE))
		);
		panelVolumes.setLayout(gl_panelVolumes);
		
		JLabel lblDataHoraSaida = new JLabel("Data hora saída:");
		
		// Empty unless the user picks a date. Emission and preview then add the spinner time to
		// it.
		dcDataSaidaEntrada = new JDateChooser();
		
		JLabel lblHh = new JLabel("HH");
		
		// Hour spinner bounded to 0..23; the minute and second spinners below are bounded to
		// 0..59.
		spinHora = new JSpinField();
		spinHora.setMinimum(0);
		spinHora.setMaximum(23);
		
		spinMinuto = new JSpinField();
		spinMinuto.setMinimum(0);
		spinMinuto.setMaximum(59);
		
		spinSegundo = new JSpinField();
		spinSegundo.setMinimum(0);
		spinSegundo.setMaximum(59);
		
		JLabel lblMm = new JLabel("MM");
		
		JLabel lblSs = new JLabel("SS");
		// Layout of the date chooser beside the hour, minute and second spinners.
		GroupLayout gl_panelDataHora = new GroupLayout(panelDataHora);
		gl_panelDataHora.setHorizontalGroup(
			gl_panelDataHora.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDataHora.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDataHora.createParallelGroup(Alignment.LEADING)
						.addComponent(dcDataSaidaEntrada, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDataHoraSaida))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDataHora.createParallelGroup(Alignment.LEADING, false)
						.addComponent(lblHh, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(spinHora, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDataHora.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDataHora.createSequentialGroup()
							.addComponent(spinMinuto, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(spinSegundo, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelDataHora.createSequentialGroup()
							.addComponent(lblMm, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblSs, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(17, Short.MAX_VALUE))
		);
		gl_panelDataHora.setVerticalGroup(
			gl_panelDataHora.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDataHora.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDataHora.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblDataHoraSaida)
						.addGroup(gl_panelDataHora.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblHh)
							.addComponent(lblMm)
							.addComponent(lblSs)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDataHora.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelDataHora.createParallelGroup(Alignment.LEADING)
							.addComponent(dcDataSaidaEntrada, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
							.addComponent(spinHora, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
							.addComponent(spinMinuto, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
						.addComponent(spinSegundo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(56, Short.MAX_VALUE))
		);
		panelDataHora.setLayout(gl_panelDataHora);
		panelOutrasInformacoes.setLayout(gl_panelOutrasInformacoes);
		panelConteudo.setLayout(gl_panelConteudo);
		
		// Top-level layout: title across the top, with the side bar and content panel side by side
		// below.
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panelLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 884, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
						.addComponent(panelLateral, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)))
		);
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * Attaches a popup menu to a component. It is static because it uses only its arguments.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Both press and release are checked because platforms differ in which of them is
				// the popup trigger.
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
				// Shows the menu at the mouse position within the clicked component.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
