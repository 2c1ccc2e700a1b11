package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.OpcaoInformacoesAdicionaisNfe;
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
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Paises;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;

import com.toedter.calendar.JDateChooser;
import com.toedter.components.JSpinField;
import java.awt.EventQueue;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class JanelaEmissaoNfe extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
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
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	private JButton btnEmitir;
	
	private JTextField tfCpf;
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
	private JTextField tfQuantidadeVolumes;
	private JTextField tfEspecificacao;
	private JTextField tfMarca;
	private JTextField tfNumeroVolumes;
	private JTextField tfPesoLiquido;
	private JTextField tfPesoBruto;
	
	private JComboBox<OpcaoInformacoesAdicionaisNfe> cbInfoAdicionais;
	private JTextArea taObservacoesAdicionais;
	private JTextField tfOutrasDespesas;
	
	private Estados estados;
	private Paises paises;
	private JTextField tfIcmsTotal;
	private JComboBox<TipoPassoa> cbTipoPessoa;
	private JTextField tfTotalNfe;
	private JTextField tfVFrete;
	private JLabel lblTotalItens;
	private boolean baixarExpositor = true;
	private JCheckBox chckbxExibirDuplicatas;
	private boolean exibirDuplicatas = false;
	
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	private JTextField tfVfcp;
	private JTextField tfFcpSt;
	private JTextField tfVfcpStRet;
	private JTextField tfAutXml;
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// Passes a null sale, so the constructor fails when it reads the client, and
					// the exception is only printed.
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
	 * iniciarCampos and controleNf made in iniciarVariaveis. vendaCabecalho must not be null,
	 * because its client is read directly.
	 */
	public JanelaEmissaoNfe(VendaCabecalho vendaCabecalho, boolean baixarExpositor) {
		this.baixarExpositor = baixarExpositor;
		criarJanela();
		carregarTableModel();
		iniciarVariaveis(vendaCabecalho);
		iniciarCampos();
		// Runs after iniciarCampos, so that the defaults chosen in the header step can only select
		// values already loaded into each combo box.
		iniciarNfe(vendaCabecalho.getCliente());
		atualizarTotais();
	}
	
	private void iniciarVariaveis(VendaCabecalho vendaCabecalho) {
		estados = new Estados();
		paises = new Paises();
		configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
		// Reloads the default NF-e configuration by the id stored on the logged-in company, so
		// every field read later comes from the repository. The company must have a default
		// configuration assigned, or this call fails on null.
		nfeConfiguracaoPadrao = configuracoesPadroesNfes.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId()); 
		controleNf = new ControleNf(vendaCabecalho);
	}
	
	private void iniciarNfe(Cliente cliente) {
		// Header defaults come first. The item import that follows is the step that fills the
		// detail list the emit check depends on.
		nfeDadosCabecalhoNotaFiscalInicializar();
		nfeDadosItensNfeInicializar();
		nfeDadosEmitenteInicializar();
		nfeDadosDestinatarioInicializar(cliente);
		carregarTabelaItensFiscais();
		
		// sem itens na nota não há o que emitir
		if (controleNf.getNfeCabecalho().getNfeDetalheList().size() <= 0) {
			btnEmitir.setEnabled(false);
		}
	}
	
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
		
		carregarTipoPessoa();
		carregarComboBoxInformacoesAdicionais();
	}
	
	private void carregarTipoPessoa() {
		TipoPassoa[] tipoPessoa = TipoPassoa.values();
		for(int i=0 ; i < tipoPessoa.length ; i++) {
			cbTipoPessoa.addItem(tipoPessoa[i]);
		}
		// Leaves no person type selected, so the user or the recipient step has to choose one
		// explicitly.
		cbTipoPessoa.setSelectedIndex(-1);
	}
	
	private void carregarTableModel() {
		tableModelItensNfeDetalhes = new TableModelItensNfeDetalhes();
		tableNfeItens.setModel(tableModelItensNfeDetalhes);
		
		// Setting the same width, maximum and minimum fixes columns 0, 3 and 6 at 20, 30 and 40
		// pixels. Columns 2 and 4 may resize only within their min to max ranges, and columns 1
		// and 5 keep the default behaviour. These indexes assume the column layout of
		// TableModelItensNfeDetalhes.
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
	
	private void nfeDadosCabecalhoNotaFiscalInicializar() {
		// The emission date shows only the day in dd/MM/yyyy form, for example 05/03/2024, with no
		// time.
		tfDataEmissao.setText(formatData.format(new Date()));
		// Each default is applied only when it is set in the configuration. A null default leaves
		// the combo box on whatever its loader selected.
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
		
		// Because of the first null test, an empty non-null observation also passes, and it then
		// appends nothing. The text is appended to the current contents rather than replacing
		// them, and only when the sale is marked to import its observation into the NF-e.
		if((controleNf.getVendaCabecalho().getObservacao() != null || StringUtils.isNotEmpty(controleNf.getVendaCabecalho().getObservacao())) && controleNf.getVendaCabecalho().getImportarObservacaoNfe()) {
			taObservacoesAdicionais.setText(taObservacoesAdicionais.getText() + controleNf.getVendaCabecalho().getObservacao());
		}
	}
	
	private void nfeDadosItensNfeInicializar() {
		// Fills the NF-e detail list from the sale, which is the list later checked before
		// emitting and shown in the items table.
		controleNf.nfeImportarProdutos();
	}
	
	/**
	 * Copies the issuer data from the company held by controleNf. The city and state must be
	 * present on that company, because their names are read without a null check.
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
}
