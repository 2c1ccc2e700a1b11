package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.model.TipoPassoa;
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
import br.com.galrivik.tablemodel.TableModelItensNfeDetalhes;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

import com.toedter.calendar.JDateChooser;
import com.toedter.components.JSpinField;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Window for filling in and emitting an NF-e. Each edit is copied into the header held by
 * controleNf, either when a combo changes or when a field loses focus.
 */
public class JanelaEmissaoNfe extends JFrame {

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
	private JTextField tfIcmsTotal;
	private JComboBox<TipoPassoa> cbTipoPessoa;
	private JTextField tfTotalNfe;
	private JTextField tfVFrete;
	private JLabel lblTotalItens;
	private JCheckBox chckbxExibirDuplicatas;
	/**
	 * Starts false to match the unchecked box, and kept in step by the checkbox listener.
	 */
	private boolean exibirDuplicatas = false;
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	private JTextField tfVfcp;
	private JTextField tfFcpSt;
	private JTextField tfVfcpStRet;
	private JTextField tfAutXml;
	
	/**
	 * Builds the whole window: key bindings, buttons, the seven tabs and their layouts. Combo and
	 * field listeners write into controleNf's header, so the controller must be set before the
	 * user interacts with the window.
	 */
	private void criarJanela() {
		
		// F10, F11 and ESC are bound at window level (WHEN_IN_FOCUSED_WINDOW), so they work
		// whichever child has focus. The input-map key must match the action-map name exactly.
		getRootPane()
			.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "gerarNfe");
		getRootPane()
			.getActionMap()
				.put("gerarNfe", new AbstractAction("gerarNfe") {
					private static final long serialVersionUID = 1L;
					public void actionPerformed(ActionEvent e) {
						
						// F10 mirrors the Emitir button and uses normal emission. Contingency is
						// reachable only through the button's popup menu.
						opcaoGerarNfe(false);
					}
				});
		
		getRootPane()
			.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane()
			.getActionMap()
				.put("cancelar", new AbstractAction("cancelar") {
					private static final long serialVersionUID = 1L;
					public void actionPerformed(ActionEvent e) {
						
						// F11, ESC, Voltar and Cancelar all just dispose the window. None of them
						// performs any extra cleanup on the note.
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
		
		// Closing disposes only this frame, not the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 950, 613);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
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
		
		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);
		
		JPanel panelBotoes = new JPanel();
		panelBotoes.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panelBotoes.setBackground(Color.WHITE);
		
		JButton btnVoltarEsc = new JButton("Voltar - ESC");
		btnVoltarEsc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				dispose();
			}
		});
		btnVoltarEsc.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnVoltarEsc.setBackground(UIManager.getColor("Button.background"));
		
		btnEmitir = new JButton("Emitir NF-e - F10");
		btnEmitir.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		btnEmitir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				opcaoGerarNfe(false);
			}
		});
		btnEmitir.setBackground(UIManager.getColor("Button.background"));
		
		JButton btnCancelar = new JButton("Cancelar - F11");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				dispose();
			}
		});
		btnCancelar.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelar.setForeground(Color.DARK_GRAY);
		btnCancelar.setBackground(UIManager.getColor("Button.background"));
		
		JButton btnVisualizarDanf = new JButton("Visualizar Danf");
		btnVisualizarDanf.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarDanf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				opcaoVisualizarNfe();
			}
		});
		btnVisualizarDanf.setBackground(UIManager.getColor("Button.background"));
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
		
		JPopupMenu popupMenu = new JPopupMenu();
		// The popup is attached to the Emitir button itself, so a right click on the button opens
		// the contingency option while a left click emits normally.
		addPopup(btnEmitir, popupMenu);
		
		JMenuItem mntmEmitirEmContingncia = new JMenuItem("Emitir em contingência");
		mntmEmitirEmContingncia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// This is the only path that passes true, so contingency emission is available
				// only through this menu item.
				opcaoGerarNfe(true);
			}
		});
		mntmEmitirEmContingncia.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		mntmEmitirEmContingncia.setBackground(Color.WHITE);
		popupMenu.add(mntmEmitirEmContingncia);
		panelBotoes.setLayout(gl_panelBotoes);
		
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
		// Tab indexes 0 to 6 follow the order of the addTab calls. Adding or reordering tabs must
		// keep these setBackgroundAt indexes in step.
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel lblDataEmissao = new JLabel("Data emissão:");
		
		tfDataEmissao = new JTextField();
		tfDataEmissao.setDisabledTextColor(Color.BLACK);
		// The emission date is display-only. Disabling the field, with black disabled text, keeps
		// it readable but not editable. The same pattern is used for the emitter, carrier and
		// vehicle fields below.
		tfDataEmissao.setEnabled(false);
		tfDataEmissao.setColumns(10);
		
		cbNfeAmbiente = new JComboBox<TipoAmbienteNfe>();
		cbNfeAmbiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// All the header-bound combos wrap the copy in a try so that selection events
				// fired while the controller or header is still unset do not escape the listener.
				// The same pattern repeats for each combo below.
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
		chckbxExibirDuplicatas = new JCheckBox("Exibir duplicatas na nf-e");
		chckbxExibirDuplicatas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// The flag mirrors the checkbox. Only user actions update it, so calling
				// setSelected from code would leave the flag stale.
				if(chckbxExibirDuplicatas.isSelected()) {
					exibirDuplicatas = true;
				} else {
					exibirDuplicatas = false;
				}
			}
		});
		chckbxExibirDuplicatas.setBackground(Color.WHITE);
		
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
		
		JPanel panelItens = new JPanel();
		panelItens.setBackground(Color.WHITE);
		tabbedPane.addTab("Itens", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/carrinho_compras_24.png")), panelItens, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		
		JButton btnRemoverItem = new JButton("Rem. item");
		btnRemoverItem.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnRemoverItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				excluirItemNfe();
			}
		});
		btnRemoverItem.setForeground(Color.DARK_GRAY);
		btnRemoverItem.setBackground(UIManager.getColor("Button.background"));
		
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
		
		// Starts at "0,00" with a decimal comma until the item totals are calculated.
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
		
		tableNfeItens = new JTable();
		tableNfeItens.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// A double click opens the product details. The first click of the pair still
				// changes the selection as usual.
				if(e.getClickCount() == 2) {
					
					abrirDetalhesProduto();
				}
			}
		});
		scrollPane.setViewportView(tableNfeItens);
		
		JPopupMenu popupMenuItens = new JPopupMenu();
		// The right-click menu on the items table acts on the current selection.
		addPopup(tableNfeItens, popupMenuItens);
		
		JMenuItem mntmInformarCfopPara = new JMenuItem("Informar CFOP para itens selecionados");
		mntmInformarCfopPara.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Only the first selected row is checked. With no selection getSelectedRow returns
				// -1, and the model lookup for that row decides whether the warning or the
				// fiscal-data step runs.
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
		
		JPanel panelDestinatario = new JPanel();
		panelDestinatario.setBackground(Color.WHITE);
		tabbedPane.addTab("Destinatário", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")), panelDestinatario, null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);
		
		tfNfeNomeDestinatario = new JTextField();
		tfNfeNomeDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Recipient fields write to the header only when they lose focus. A value still
				// being edited when emission starts without a focus change may not be copied.
				controleNf.getNfeCabecalho().setRazaoSocial(tfNfeNomeDestinatario.getText());
			}
		});
		tfNfeNomeDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeNomeDestinatario.setColumns(10);
		
		JLabel lblRazaoSocialDestinatario = new JLabel("Razão social:");
		
		tfNfeCnpjDestinatario = new JTextField();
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
				
				// The address is cut to at most 100 characters before it reaches the header. The
				// on-screen text itself is left at full length.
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
				
				// The number is cut to 5 characters, so "123456" is stored as "12345".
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
				
				// The complement is cut to 50 characters before it is stored.
				controleNf.getNfeCabecalho().setComplemento(StringUtil.limitaString(tfNfeComplementoDestinatario.getText(), 50));
			}
		});
		tfNfeComplementoDestinatario.setDisabledTextColor(Color.BLACK);
		tfNfeComplementoDestinatario.setColumns(10);
		
		tfNfeBairroDestinatario = new JTextField();
		
		tfNfeBairroDestinatario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// The neighbourhood is cut to 30 characters before it is stored.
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
				
				// The e-mail is cut to 70 characters before it is stored.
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
		
		JButton btnBuscarCliente = new JButton("");
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				buscarCliente();
			}
		});
		btnBuscarCliente.setBackground(Color.WHITE);
		btnBuscarCliente.setIcon(new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/lupa_48.png")));
		
		cbTipoPessoa = new JComboBox<TipoPassoa>();
		cbTipoPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					
					// Physical and legal person are kept mutually exclusive: the fields of the
					// other kind are disabled and cleared so stale CNPJ, state registration or CPF
					// text does not stay on screen.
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
					
					// The chosen person type is copied to the header after the fields are
					// adjusted. If controleNf or its header is not ready yet, the exception is
					// swallowed and only the field states change.
					controleNf.getNfeCabecalho().setTipoPessoa((TipoPassoa) cbTipoPessoa.getSelectedItem());
				} catch (Exception e1) {
				}
			}
		});
		cbTipoPessoa.setBackground(Color.WHITE);
		
		JLabel lblTipoPessoa = new JLabel("Tipo pessoa:");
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
		
		JPanel panelTransporte = new JPanel();
		panelTransporte.setBackground(Color.WHITE);
		tabbedPane.addTab("Transporte", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")), panelTransporte, null);
		tabbedPane.setBackgroundAt(4, Color.WHITE);
		
		JPanel panelTransportadora = new JPanel();
		panelTransportadora.setBorder(new TitledBorder(null, "Transportadora", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelTransportadora.setBackground(Color.WHITE);
		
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
		
		JPanel panelTotais = new JPanel();
		panelTotais.setBackground(Color.WHITE);
		tabbedPane.addTab("Totais", new ImageIcon(JanelaEmissaoNfe.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")), panelTotais, null);
		tabbedPane.setBackgroundAt(5, Color.WHITE);
		
		JLabel lblOutrasDespesas = new JLabel("Outras despesas:");
		
		tfOutrasDespesas = new JTextField();
		tfOutrasDespesas.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					// A comma is turned into a dot so values typed with a decimal comma parse, for
					// example "12,50" becomes 12.5. Unparsable input leaves the previous header
					// value untouched, and the totals are not recomputed.
					controleNf.getNfeCabecalho().setVOutro(Double.parseDouble(tfOutrasDespesas.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
				}
			}
		});
		tfOutrasDespesas.setColumns(10);
		
		JLabel lblIcmsTotal = new JLabel("ICMS Total:");
		
		tfIcmsTotal = new JTextField();
		// This focus handler is empty, so an edited ICMS total is not copied to the header.
		tfIcmsTotal.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		tfIcmsTotal.setColumns(10);
		
		JLabel lblTotalNfe = new JLabel("Total Nf-e:");
		
		tfTotalNfe = new JTextField();
		tfTotalNfe.setBackground(Color.WHITE);
		// The total is read-only, and atualizarTotais fills it.
		tfTotalNfe.setEditable(false);
		tfTotalNfe.setColumns(10);
		
		tfVFrete = new JTextField();
		tfVFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					// The value is parsed the same way as Outras despesas: "7,90" becomes 7.9. On
					// a parse failure the earlier freight value is kept.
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
		tfVfcp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					// Unlike freight and other expenses, a parse failure here resets the header
					// value to 0.00. An empty or mistyped field therefore clears FCP instead of
					// keeping the old amount.
					controleNf.getNfeCabecalho().setVFCP(Double.parseDouble(tfVfcp.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
					// This reset runs without calling atualizarTotais, so the displayed total is
					// not refreshed after the zeroing.
					controleNf.getNfeCabecalho().setVFCP(0.00);
				};
			}
		});
		tfVfcp.setColumns(10);
		
		tfFcpSt = new JTextField();
		tfFcpSt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					// A parse failure resets this value to 0.00, following the FCP rule.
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
		tfVfcpStRet.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					
					// A parse failure resets this value to 0.00, following the FCP rule.
					controleNf.getNfeCabecalho().setVFCPSTRet(Double.parseDouble(tfVfcpStRet.getText().replace(",", ".")));
					atualizarTotais();
				} catch (Exception e2) {
					controleNf.getNfeCabecalho().setVFCPSTRet(0.00);
				};
			}
		});
		tfVfcpStRet.setColumns(10);
		
		JLabel lblVFcpstret = new JLabel("v. FCPSTret:");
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
		// This is an item listener, not an action listener, so it fires on selection changes,
		// including ones made from code. It reads nfeConfiguracaoPadrao and
		// taObservacoesAdicionais, so both must be assigned before the combo's selection is
		// changed.
		cbInfoAdicionais.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				
				// The index chooses the text source: 0 uses the configured first text, or a fixed
				// fallback when that is null or empty, 1 uses the second configured text and 2
				// uses the third. Reordering the combo items changes which text each choice loads.
				if(cbInfoAdicionais.getSelectedIndex() == 0) {
					
					if(nfeConfiguracaoPadrao.getInfAdicionais() != null && !nfeConfiguracaoPadrao.getInfAdicionais().isEmpty()) {
						
						taObservacoesAdicionais.setText(nfeConfiguracaoPadrao.getInfAdicionais());
					} else {
						
						// This literal is the fallback shown only when the configured first text
						// is null or empty.
						taObservacoesAdicionais.setText("1 , DOCUMENTO EMITIDO POR ME OU EPP OPTANTE PELO SIMPLES NACIONAL;  2 , TRANSPORTE DE CARGA PROPRIA VALOR DO FRETE INCLUSO NO PRECO DA MERCADORIA");
					}
				}
				
				if(cbInfoAdicionais.getSelectedIndex() == 1) {
					
					// Indexes 1 and 2 have no empty-value fallback, so whatever the configuration
					// holds, including null, goes straight into the text area.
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
		
		tfAutXml = new JTextField();
		tfAutXml.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Like the other text fields, this copies to the header only on focus loss.
				controleNf.getNfeCabecalho().setAutXml(tfAutXml.getText());
			}
		});
		tfAutXml.setColumns(10);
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
		
		// The text area is created after the combo listener is registered but before any event can
		// fire during construction. Moving selection code above this line would make the listener
		// see a null field.
		taObservacoesAdicionais = new JTextArea();
		scrollPaneObservacoes.setViewportView(taObservacoesAdicionais);
		
		JLabel lblQuantidade = new JLabel("Qtd.:");
		
		tfQuantidadeVolumes = new JTextField();
		tfQuantidadeVolumes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// This parse has no surrounding try. Non-numeric or empty text throws out of
				// focusLost, and the header quantity stays unchanged.
				controleNf.getNfeCabecalho().setQuantidadeVolume(Integer.parseInt(tfQuantidadeVolumes.getText()));
			}
		});
		tfQuantidadeVolumes.setColumns(10);
		
		JLabel lblEspecificao = new JLabel("Espécie:");
		
		tfEspecificacao = new JTextField();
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
		tfPesoLiquido.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// A decimal comma is accepted here, for example "3,25" becomes 3.25. There is no
				// try, so invalid text throws out of the listener.
				controleNf.getNfeCabecalho().setPesoLiquidoVolume(Double.parseDouble(tfPesoLiquido.getText().replace(",", ".")));
			}
		});
		tfPesoLiquido.setColumns(10);
		
		JLabel lblPesoBruto = new JLabel("Peso brut.:");
		
		tfPesoBruto = new JTextField();
		tfPesoBruto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Uses the same comma-to-dot rule as net weight, and likewise has no try around
				// the parse.
				controleNf.getNfeCabecalho().setPesoBrutoVolume(Double.parseDouble(tfPesoBruto.getText().replace(",", ".")));
			}
		});
		tfPesoBruto.setColumns(10);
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
		
		dcDataSaidaEntrada = new JDateChooser();
		
		JLabel lblHh = new JLabel("HH");
		
		spinHora = new JSpinField();
		// Hour is limited to 0..23, and minute and second below to 0..59.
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
	 * Attaches a context menu to any component. Both press and release are checked because the
	 * popup trigger fires on press on some platforms and on release on others.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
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
				// The menu opens at the mouse position relative to the clicked component.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
