package br.com.galrivik.view.janela;

import br.com.galrivik.atualizacao.Limitado;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderProdutoVenda;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaGratuito;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalheEntrada;
import br.com.galrivik.viewDialog.DetalhesParcelamentoDatas;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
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
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;

public class JanelaVenda extends JFrame {
	private JPanel contentPane;
	private JTable tableItensVenda;
	private JTextField tfCodProdutoAdd;
	private JTextField tfQtdTotal;
	private JTextField tfSubTotal;
	private JTextField tfDesconto;
	private JTextField tfTotalGeral;

	private ControleVenda controleVenda;

	private JTextField tfJuros;

	private JTextField tfJurosFormaPagamento;
	private JTextField tfTotalFormaPagamento;
	private JTextField tfEntradaFormaPagamento;
	private JTextField tfSaldoFormaPagamento;
	private JTable tableContaReceber;

	private JTextField tfCodClienteDetalhes;
	private JTextField tfCodVenda;
	private JTextField tfClienteDetalhes;
	private JLabel lblStatusVenda;
	private JComboBox<FormaPagamento> cbFormaPagamentoDetalhes;
	private JComboBox<TipoVenda> cbTipoVenda;
	private JLabel lblTotalParcial;
	private JTextField tfTotalParcialFormaPagamento;
	private JTextArea taObservacoes;
	private JTabbedPane tabbedPane;
	private JButton btnExcluir;
	private JButton btnDetalhesItem;
	private JButton btnSalvar;
	private JButton btnCancelarVenda;
	private JButton btnNovaVenda;
	private JButton btnFinalizarVenda;
	private JButton btnOk;
	private JButton btnBuscar;

	private JButton btnBuscarCliente;
	private JTextField tfCodClientePrincipal;
	private JTextField tfClientePrincipal;
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	private JComboBox<Usuario> cbVendedorPrincipal;
	private JButton btnPromissoria80mm;
	private JButton btnViaCupom;
	private JButton btnPromissoriaFolhaA;
	private JButton btnReciboNoFiscal;
	private JButton btnViaDeEntrega;
	private JButton btnCarn;
	private JButton btnOramento;
	private JButton btnGerarNotaFiscal;
	private JButton btnPromissoria68mm;
	private JButton btnBuscaClientePrincipal;
	private JButton btnGerarNfce;

	private JMenuItem mntmDescontoNaVenda;
	private Boolean troca = false;

	private JTextField tfCredito;
	private JCheckBox cbImportarObservaoPara;
	private JMenuItem mntmDetalhes;
	private JDateChooser dateChooser;
	private JPanel panelOrdemServico;
	private JTextField tfDescricaoVeiculo;
	private JTextField tfPlaca;
	private JTextField tfNomeProprietarioVeiculo;
	private JTextField tfDataHoraInicio;
	private JTextField tfHoraFechamento;
	private JLabel lblNomeItem;
	private JTextArea taObservacoesItem;
	private JComboBox<Funcionario> cbFuncionario;
	private JTabbedPane tabbedPane_1;
	private JDateChooser dcDataHoraFinal;
	private JDateChooser dcDataHoraInicio;
	private JTextField tfHodometro;
	private JLabel lblImagem;
	private JComboBox<Serializable> cbCategoriaVenda;
	private JButton btnVisualizarReciboNaoFiscal80mm;
	private JButton btnVisualizarReciboNaoFiscalA4;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCidade;
	private JTextField tfResponsavel;
	private JFormattedTextField fttCep;
	private MaskFormatter mfCep;
	private JTextField tfUf;
	private JFormattedTextField fttTelefone;
	private JTextField tfValorFrete;
	private JPanel panelEntregaFrete;
	private JLabel tfPesoLiquido;
	private JLabel tfPesoBruto;

	// caixaDetalheEntrada
	private List<Caixa> caixaEntradaList = new ArrayList<Caixa>();
	private JButton btnEntrada;

	class DisabledItemRenderer extends BasicComboBoxRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {

			Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
				c.setEnabled(false);
				c.setForeground(Color.BLACK);
				c.setBackground(Color.WHITE);
			} else {
				c.setEnabled(true);
				c.setForeground(Color.BLACK);
				c.setBackground(Color.WHITE);
			}
			return c;
		}
	}

	private void carregarJanela() {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! Existem itens na venda. Gostaria de fechar mesmo assim?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					if (atencao.isOpcao()) {
						VerificaVendaAberta.fechandoVenda();
						dispose();
					}
				} else {
					VerificaVendaAberta.fechandoVenda();
					dispose();
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "buscarProduto");
		getRootPane().getActionMap().put("buscarProduto", new AbstractAction("buscarProduto") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					botaoLocalizarProduto();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F2"), "novaVenda");
		getRootPane().getActionMap().put("novaVenda", new AbstractAction("novaVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				novaVenda();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "salvarVenda");
		getRootPane().getActionMap().put("salvarVenda", new AbstractAction("salvarVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "acaoItemDel");
		getRootPane().getActionMap().put("acaoItemDel", new AbstractAction("acaoItemDel") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					acaoExcluirItem();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "detalhesProduto");
		getRootPane().getActionMap().put("detalhesProduto", new AbstractAction("detalhesProduto") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					abrirDetalhesProduto();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"), "finalizarVenda");
		getRootPane().getActionMap().put("finalizarVenda", new AbstractAction("finalizarVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (Logado.getEmpresa().getExigirCategoriaVenda()
						&& cbCategoriaVenda.getSelectedIndex() == -1) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"ATENÇÃO!!! Para concluir a venda, é necessário informar a categoria da venda");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					tabbedPane.setSelectedIndex(1);
					cbCategoriaVenda.requestFocus();
				} else {
					controleVenda.verificarUnidadeMinutos();
					atualizarTotais();
					if (controleVenda.estoqueDisponivel()) {
						if (Logado.getUsuario().getCargo().getSenhaVenda()) {
							ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false,
									null);
							confirmacaoSenha.setModal(true);
							confirmacaoSenha.setLocationRelativeTo(null);
							confirmacaoSenha.setVisible(true);
							if (confirmacaoSenha.getConfirmacao()) {
								controleVenda.getVendaCabecalho().setUsuario(confirmacaoSenha.getUsuario());
								if (cbTipoVenda.getSelectedIndex() == -1) {
									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem(
											"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);
									tabbedPane.setSelectedIndex(1);
									cbTipoVenda.requestFocus();
								} else {
									finalizar();
									Logado.setUsuario(confirmacaoSenha.getUsuario());
								}
							}
						} else {
							if (cbTipoVenda.getSelectedIndex() == -1) {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem(
										"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								tabbedPane.setSelectedIndex(1);
								cbTipoVenda.requestFocus();
							} else {
								finalizar();
							}
						}
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Um ou mais Produto com estoque insuficiente!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"), "cancelarVenda");
		getRootPane().getActionMap().put("cancelarVenda", new AbstractAction("cancelarVenda") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				try {
					controleVenda.verificarStatusVenda();
					if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
						acaoCancelarVenda();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} catch (Exception e) {

				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "opcoes");
		getRootPane().getActionMap().put("opcoes", new AbstractAction("opcoes") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoOpcoesVenda();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tfCodProdutoAdd.requestFocus();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("DELETE"), "deleteItemDel");
		getRootPane().getActionMap().put("deleteItemDel", new AbstractAction("deleteItemDel") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
					acaoExcluirItem();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("UP"), "up");
		getRootPane().getActionMap().put("up", new AbstractAction("up") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tableItensVenda.requestFocus();
				try {
					tableItensVenda.setRowSelectionInterval(0, 0);
				} catch (Exception e) {

				}
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("DOWN"), "down");
		getRootPane().getActionMap().put("down", new AbstractAction("down") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				tableItensVenda.requestFocus();
				try {
					tableItensVenda.setRowSelectionInterval(0, 0);
				} catch (Exception e) {

				}
			}
		});

		setIconImage(Toolkit.getDefaultToolkit()
				.getImage(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Venda detalhada - Sistema Boreal");
		setBounds(100, 100, 1093, 735);
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setForeground(Color.DARK_GRAY);
		tabbedPane.setBackground(Color.WHITE);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.DARK_GRAY);

		btnNovaVenda = new JButton("Nova - F2");
		btnNovaVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novaVenda();
			}
		});
		btnNovaVenda.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		btnNovaVenda.setForeground(Color.WHITE);
		btnNovaVenda.setBackground(Color.DARK_GRAY);

		btnCancelarVenda = new JButton("Canc - F11");
		btnCancelarVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleVenda.verificarStatusVenda();
					acaoCancelarVenda();
				} catch (Exception e1) {
				}
			}
		});
		btnCancelarVenda.setIcon(new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelarVenda.setForeground(Color.WHITE);
		btnCancelarVenda.setBackground(Color.DARK_GRAY);

		btnSalvar = new JButton("Salvar - F3");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleVenda.verificarStatusVenda();
					controleVenda.verificarUnidadeMinutos();
					atualizarTotais();
					acaoSalvarVenda();
				} catch (Exception e1) {
				}
			}
		});
		btnSalvar.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);

		btnFinalizarVenda = new JButton("Finalizar - F10");
		btnFinalizarVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (Logado.getEmpresa().getExigirCategoriaVenda()
						&& cbCategoriaVenda.getSelectedIndex() == -1) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"ATENÇÃO!!! Para concluir a venda, é necessário informar a categoria da venda");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					tabbedPane.setSelectedIndex(1);
					cbCategoriaVenda.requestFocus();

				} else {

					controleVenda.recalcularCustos();
					controleVenda.verificarUnidadeMinutos();
					atualizarTotais();

					try {
						controleVenda.verificarStatusVenda();
						if (troca) {
							if (Logado.getUsuario().getCargo().getSenhaVenda()) {
								ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false,
										null);
								confirmacaoSenha.setModal(true);
								confirmacaoSenha.setLocationRelativeTo(null);
								confirmacaoSenha.setVisible(true);
								if (confirmacaoSenha.getConfirmacao()) {
									finalizar();
									Logado.setUsuario(confirmacaoSenha.getUsuario());
								}
							} else {
								finalizar();
							}
						} else if (Logado.getEmpresa().getVenderSemEstoque()) {

							if (Logado.getUsuario().getCargo().getSenhaVenda()) {
								ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false,
										null);
								confirmacaoSenha.setModal(true);
								confirmacaoSenha.setLocationRelativeTo(null);
								confirmacaoSenha.setVisible(true);
								if (confirmacaoSenha.getConfirmacao()) {
									controleVenda.getVendaCabecalho().setUsuario(confirmacaoSenha.getUsuario());
									if (cbTipoVenda.getSelectedIndex() == -1) {
										AlertaAtencao atencao = new AlertaAtencao();
										atencao.setTpMensagem(
												"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
										atencao.setModal(true);
										atencao.setLocationRelativeTo(null);
										atencao.setVisible(true);
										tabbedPane.setSelectedIndex(1);
										cbTipoVenda.requestFocus();
									} else {
										finalizar();
										Logado.setUsuario(confirmacaoSenha.getUsuario());
									}
								}
							} else {
								if (cbTipoVenda.getSelectedIndex() == -1) {
									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem(
											"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);
									tabbedPane.setSelectedIndex(1);
									cbTipoVenda.requestFocus();
								} else {
									finalizar();
								}
							}

						} else {
							if (controleVenda.estoqueDisponivel()) {
								if (Logado.getUsuario().getCargo().getSenhaVenda()) {
									ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true,
											false, null);
									confirmacaoSenha.setModal(true);
									confirmacaoSenha.setLocationRelativeTo(null);
									confirmacaoSenha.setVisible(true);
									if (confirmacaoSenha.getConfirmacao()) {
										controleVenda.getVendaCabecalho().setUsuario(confirmacaoSenha.getUsuario());
										if (cbTipoVenda.getSelectedIndex() == -1) {
											AlertaAtencao atencao = new AlertaAtencao();
											atencao.setTpMensagem(
													"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
											atencao.setModal(true);
											atencao.setLocationRelativeTo(null);
											atencao.setVisible(true);
											tabbedPane.setSelectedIndex(1);
											cbTipoVenda.requestFocus();
										} else {
											finalizar();
											Logado.setUsuario(confirmacaoSenha.getUsuario());
										}
									}
								} else {
									if (cbTipoVenda.getSelectedIndex() == -1) {
										AlertaAtencao atencao = new AlertaAtencao();
										atencao.setTpMensagem(
												"ATENÇÃO!!! Para concluir a venda, é necessário informar o tipo da venda");
										atencao.setModal(true);
										atencao.setLocationRelativeTo(null);
										atencao.setVisible(true);
										tabbedPane.setSelectedIndex(1);
										cbTipoVenda.requestFocus();
									} else {
										finalizar();
									}
								}
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! Um ou mais Produtos com estoque insuficiente!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}
					} catch (Exception e1) {
					}
				}
			}
		});
		btnFinalizarVenda.setIcon(new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnFinalizarVenda.setForeground(Color.WHITE);
		btnFinalizarVenda.setBackground(Color.DARK_GRAY);

		btnDetalhesItem = new JButton("Det. - F5");
		btnDetalhesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirDetalhesProduto();
			}
		});
		btnDetalhesItem.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnDetalhesItem.setForeground(Color.WHITE);
		btnDetalhesItem.setBackground(Color.DARK_GRAY);

		btnExcluir = new JButton("Exc - F4");
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acaoExcluirItem();
			}
		});
		btnExcluir.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnExcluir.setForeground(Color.WHITE);
		btnExcluir.setBackground(Color.DARK_GRAY);

		JButton btnOpesF = new JButton("Opções - F12");
		btnOpesF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoOpcoesVenda();
			}
		});
		btnOpesF.setForeground(Color.WHITE);
		btnOpesF.setBackground(Color.DARK_GRAY);
		btnOpesF.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
								.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(Alignment.LEADING, gl_contentPane.createSequentialGroup()
										.addComponent(btnNovaVenda).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnSalvar).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnExcluir).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnDetalhesItem)
										.addPreferredGap(ComponentPlacement.RELATED, 81, Short.MAX_VALUE)
										.addComponent(btnFinalizarVenda).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnCancelarVenda)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnOpesF,
												GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE))
								.addComponent(panel_4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 513, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.BASELINE).addComponent(btnNovaVenda)
								.addComponent(btnSalvar).addComponent(btnCancelarVenda)
								.addComponent(btnFinalizarVenda).addComponent(btnOpesF).addComponent(btnExcluir,
										GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnDetalhesItem, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		JPopupMenu popupMenu_7 = new JPopupMenu();
		addPopup(btnOpesF, popupMenu_7);

		JMenuItem mntmEdioForada = new JMenuItem("Edição forçada - ignora caixas");
		mntmEdioForada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JLabel label = new JLabel("Digite a senha:");
				JPasswordField jpf = new JPasswordField();
				JOptionPane.showConfirmDialog(null, new Object[] { label, jpf }, "Senha:", JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE);

				String senhaDigitada = new String(jpf.getPassword());

				if (senhaDigitada.equals("SENHA_EDICAO_PLACEHOLDER")) {
					editarVenda();
				} else {
					JOptionPane.showMessageDialog(null, "Senha incorreta!");
				}

			}
		});
		mntmEdioForada.setBackground(Color.WHITE);
		mntmEdioForada.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/seguranca_24.png")));
		popupMenu_7.add(mntmEdioForada);

		JLabel lblQtd_1 = new JLabel("Qtd itens:");
		lblQtd_1.setForeground(Color.WHITE);

		tfQtdTotal = new JTextField();
		tfQtdTotal.setEditable(false);
		tfQtdTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfQtdTotal.setFont(new Font("Dialog", Font.BOLD, 22));
		tfQtdTotal.setBackground(Color.DARK_GRAY);
		tfQtdTotal.setForeground(Color.WHITE);
		tfQtdTotal.setColumns(10);

		tfSubTotal = new JTextField();
		tfSubTotal.setEditable(false);
		tfSubTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfSubTotal.setFont(new Font("Dialog", Font.BOLD, 22));
		tfSubTotal.setBackground(Color.DARK_GRAY);
		tfSubTotal.setForeground(Color.WHITE);
		tfSubTotal.setColumns(10);

		JLabel lblSubTotal = new JLabel("Sub. Total:");
		lblSubTotal.setForeground(Color.WHITE);

		tfDesconto = new JTextField();
		tfDesconto.setEditable(false);
		tfDesconto.setHorizontalAlignment(SwingConstants.CENTER);
		tfDesconto.setFont(new Font("Dialog", Font.BOLD, 22));
		tfDesconto.setBackground(Color.DARK_GRAY);
		tfDesconto.setForeground(Color.WHITE);
		tfDesconto.setColumns(10);

		JLabel lblDesconto = new JLabel("Desconto:");
		lblDesconto.setForeground(Color.WHITE);

		tfTotalGeral = new JTextField();
		tfTotalGeral.setEditable(false);
		tfTotalGeral.setHorizontalAlignment(SwingConstants.CENTER);
		tfTotalGeral.setFont(new Font("Dialog", Font.BOLD, 22));
		tfTotalGeral.setForeground(new Color(0, 191, 255));
		tfTotalGeral.setBackground(Color.DARK_GRAY);
		tfTotalGeral.setColumns(10);

		JLabel lblTotalGeral = new JLabel("Total geral:");
		lblTotalGeral.setForeground(Color.WHITE);

		tfJuros = new JTextField();
		tfJuros.setEditable(false);
		tfJuros.setHorizontalAlignment(SwingConstants.CENTER);
		tfJuros.setForeground(Color.WHITE);
		tfJuros.setFont(new Font("Dialog", Font.BOLD, 22));
		tfJuros.setColumns(10);
		tfJuros.setBackground(Color.DARK_GRAY);

		JLabel lblJuros = new JLabel("Juros:");
		lblJuros.setForeground(Color.WHITE);

		lblStatusVenda = new JLabel("");
		lblStatusVenda.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStatusVenda.setForeground(Color.LIGHT_GRAY);
		lblStatusVenda.setFont(new Font("Dialog", Font.BOLD, 24));

		tfPesoBruto = new JLabel("0.000Kg");
		tfPesoBruto.setForeground(Color.WHITE);

		JLabel lblQtd_1_1_2 = new JLabel("Peso bruto:");
		lblQtd_1_1_2.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblQtd_1_1_2.setForeground(Color.WHITE);

		tfPesoLiquido = new JLabel("0.000Kg");
		tfPesoLiquido.setForeground(Color.WHITE);

		JLabel lblQtd_1_1 = new JLabel("Peso liquido:");
		lblQtd_1_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblQtd_1_1.setForeground(Color.WHITE);
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
				gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup().addContainerGap()
								.addGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel_4.createSequentialGroup().addGroup(gl_panel_4
												.createParallelGroup(Alignment.LEADING)
												.addComponent(tfQtdTotal, 0, 0, Short.MAX_VALUE)
												.addComponent(lblQtd_1))
												.addGap(18)
												.addGroup(
														gl_panel_4.createParallelGroup(Alignment.LEADING)
																.addComponent(lblSubTotal)
																.addComponent(tfSubTotal,
																		GroupLayout.PREFERRED_SIZE, 142,
																		GroupLayout.PREFERRED_SIZE)))
										.addGroup(Alignment.LEADING, gl_panel_4.createSequentialGroup().addComponent(lblQtd_1_1)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfPesoLiquido, GroupLayout.PREFERRED_SIZE, 92,
														GroupLayout.PREFERRED_SIZE)))
								.addGap(18)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_4.createSequentialGroup()
												.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
														.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, 144,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblDesconto))
												.addGap(18)
												.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
														.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 144,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(lblJuros))
												.addPreferredGap(ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
												.addComponent(lblStatusVenda, GroupLayout.PREFERRED_SIZE, 230,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.UNRELATED)
												.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
														.addComponent(lblTotalGeral, Alignment.TRAILING)
														.addComponent(tfTotalGeral, Alignment.TRAILING,
																GroupLayout.PREFERRED_SIZE, 209,
																GroupLayout.PREFERRED_SIZE)))
										.addGroup(gl_panel_4.createSequentialGroup().addComponent(lblQtd_1_1_2)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfPesoBruto, GroupLayout.PREFERRED_SIZE, 92,
														GroupLayout.PREFERRED_SIZE)
												.addContainerGap()))));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_4
				.createSequentialGroup()
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createSequentialGroup()
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd_1)
										.addComponent(lblSubTotal).addComponent(lblDesconto).addComponent(lblJuros))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfQtdTotal, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(tfSubTotal, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
										.addComponent(tfDesconto, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
										.addComponent(tfJuros, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_4.createSequentialGroup().addComponent(lblTotalGeral)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfTotalGeral, GroupLayout.PREFERRED_SIZE, 39,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblStatusVenda, GroupLayout.PREFERRED_SIZE, 38,
												GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd_1_1)
								.addComponent(tfPesoLiquido))
						.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE).addComponent(lblQtd_1_1_2)
								.addComponent(tfPesoBruto)))
				.addGap(36)));

		JPopupMenu popupMenu_9 = new JPopupMenu();
		addPopup(tfDesconto, popupMenu_9);

		mntmDescontoNaVenda = new JMenuItem("Desconto na venda");
		mntmDescontoNaVenda.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		mntmDescontoNaVenda.setBackground(Color.WHITE);
		mntmDescontoNaVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirDescontoGeralVenda();
			}
		});
		popupMenu_9.add(mntmDescontoNaVenda);
		panel_4.setLayout(gl_panel_4);

		JPanel panelItens = new JPanel();
		panelItens.setBackground(Color.WHITE);
		tabbedPane.addTab("Itens da venda", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/principal_48.png")), panelItens,
				null);

		JPanel panel_6 = new JPanel();
		panel_6.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "informações do produtos",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_6.setBackground(Color.WHITE);

		JPanel panel_12 = new JPanel();
		panel_12.setBorder(new TitledBorder(null, "Cliente / Forma de pagamento/ Vendedor", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel_12.setBackground(Color.WHITE);

		tabbedPane_1 = new JTabbedPane(JTabbedPane.RIGHT);
		GroupLayout gl_panelItens = new GroupLayout(panelItens);
		gl_panelItens.setHorizontalGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelItens.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
								.addComponent(tabbedPane_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1022,
										Short.MAX_VALUE)
								.addGroup(gl_panelItens.createSequentialGroup()
										.addComponent(panel_6, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_12,
												GroupLayout.PREFERRED_SIZE, 530, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		gl_panelItens.setVerticalGroup(gl_panelItens.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelItens.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelItens.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
								.addComponent(panel_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane_1, GroupLayout.PREFERRED_SIZE, 141, Short.MAX_VALUE)
						.addContainerGap()));

		JScrollPane scrollPane = new JScrollPane();
		tabbedPane_1.addTab("Itens", null, scrollPane, null);
		JLabel labTab1 = new JLabel(" Itens ");
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane_1.setTabComponentAt(0, labTab1);
		tabbedPane_1.setBackgroundAt(0, Color.WHITE);
		scrollPane.getViewport().setBackground(Color.WHITE);

		tableItensVenda = new JTable();
		tableItensVenda.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
					verificarServicoDetalhes();
				}
			}
		});
		tableItensVenda.setFont(new Font("Dialog", Font.PLAIN,
				Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		tableItensVenda.setSelectionBackground(new Color(135, 206, 250));
		tableItensVenda.setGridColor(new Color(211, 211, 211));
		tableItensVenda.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				verificarServicoDetalhes();
				carregarDetalhesItem(controleVenda.getVendaCabecalho().getVendaDetalheList()
						.get(tableItensVenda.getSelectedRow()));
				if (e.getClickCount() == 2 && (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						|| troca)) {
					if (troca) {
						if (controleVenda.getVendaCabecalho().getVendaDetalheList()
								.get(tableItensVenda.getSelectedRow()).getTroca()) {
							abrirDetalhesProduto();
						} else {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem(
									"ATENÇÃO!!! Só é possivel alterar dados do item recem adicionado a lista, pois você está no modo troca!!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					} else {
						abrirDetalhesProduto();
					}
				}
			}
		});
		tableItensVenda.setDefaultRenderer(Object.class, new TableRenderProdutoVenda());
		scrollPane.setViewportView(tableItensVenda);

		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(tableItensVenda, popupMenu);

		JMenuItem mntmAlterarDados = new JMenuItem("Alterar dados - F5");
		mntmAlterarDados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					abrirDetalhesProduto();
				}
			}
		});
		mntmAlterarDados.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		popupMenu.add(mntmAlterarDados);

		JMenuItem mntmExcluir = new JMenuItem("Excluir - F4");
		mntmExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					acaoExcluirItem();
				}
			}
		});
		mntmExcluir.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		popupMenu.add(mntmExcluir);

		mntmDetalhes = new JMenuItem("Informações do produto");
		mntmDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirInfoProduto();
			}
		});
		mntmDetalhes.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		popupMenu.add(mntmDetalhes);

		JPanel panelDetalhesItem = new JPanel();
		panelDetalhesItem.setBackground(Color.WHITE);
		tabbedPane_1.addTab("Detalhes", null, panelDetalhesItem, null);
		JLabel labTab2 = new JLabel(" Detalhes ");
		labTab2.setUI(new VerticalLabelUI(true));
		tabbedPane_1.setTabComponentAt(1, labTab2);
		tabbedPane_1.setBackgroundAt(1, Color.WHITE);

		JLabel lblItem = new JLabel("Item");
		lblItem.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblNomeItem = new JLabel("nomeItem");

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		panel_5.setBorder(new TitledBorder(null, "Observações", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		JLabel lblFuncionrio = new JLabel("Funcionário:");
		lblFuncionrio.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFuncionario = new JComboBox<Funcionario>();
		cbFuncionario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tableItensVenda.getSelectedRow() != -1) {
					controleVenda.getVendaCabecalho().getVendaDetalheList()
							.get(tableItensVenda.getSelectedRow()).setFuncionario((Funcionario)cbFuncionario.getSelectedItem());
				}
			}
		});
		cbFuncionario.setBackground(Color.WHITE);
		cbFuncionario.setForeground(Color.BLACK);
		cbFuncionario.setRenderer(new DisabledItemRenderer());

		JLabel lblDataHora = new JLabel("Data / Hora inicio:");

		dcDataHoraInicio = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dcDataHoraInicio.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleVenda.getVendaCabecalho().getVendaDetalheList()
							.get(tableItensVenda.getSelectedRow()).setDataHoraInicio(dcDataHoraInicio.getDate());
				}
			}
		});

		JLabel lblDataHora_2 = new JLabel("Data / Hora final:");

		dcDataHoraFinal = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dcDataHoraFinal.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleVenda.getVendaCabecalho().getVendaDetalheList()
							.get(tableItensVenda.getSelectedRow()).setDataHoraFim(dcDataHoraFinal.getDate());
				}
			}
		});

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dcDataHoraFinal.setDate(new Date());
			}
		});
		button.setBackground(Color.WHITE);
		button.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/hora_24.png")));
		GroupLayout gl_panelDetalhesItem = new GroupLayout(panelDetalhesItem);
		gl_panelDetalhesItem.setHorizontalGroup(
			gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhesItem.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addComponent(lblItem)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNomeItem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addComponent(panel_5, GroupLayout.PREFERRED_SIZE, 532, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
						.addComponent(lblFuncionrio)
						.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDataHora)
						.addComponent(lblDataHora_2, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addComponent(dcDataHoraFinal, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
						.addComponent(dcDataHoraInicio, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(77, Short.MAX_VALUE))
		);
		gl_panelDetalhesItem.setVerticalGroup(
			gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhesItem.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addComponent(lblFuncionrio)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblDataHora)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcDataHoraInicio, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblDataHora_2)
							.addGap(6)
							.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.LEADING)
								.addComponent(button, 0, 0, Short.MAX_VALUE)
								.addComponent(dcDataHoraFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED, 133, Short.MAX_VALUE))
						.addGroup(gl_panelDetalhesItem.createSequentialGroup()
							.addGroup(gl_panelDetalhesItem.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblItem)
								.addComponent(lblNomeItem))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)))
					.addContainerGap())
		);

		JScrollPane scrollPane_3 = new JScrollPane();
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(scrollPane_3,
				GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE));
		gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addComponent(scrollPane_3,
				GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE));

		taObservacoesItem = new JTextArea();
		taObservacoesItem.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getVendaDetalheList()
						.get(tableItensVenda.getSelectedRow()).setObservacao(taObservacoesItem.getText());
			}
		});
		scrollPane_3.setViewportView(taObservacoesItem);
		panel_5.setLayout(gl_panel_5);
		panelDetalhesItem.setLayout(gl_panelDetalhesItem);

		btnBuscaClientePrincipal = new JButton("");
		btnBuscaClientePrincipal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		btnBuscaClientePrincipal.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscaClientePrincipal.setBackground(Color.WHITE);

		JLabel label_22 = new JLabel("Cod.:");
		label_22.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodClientePrincipal = new JTextField();
		tfCodClientePrincipal.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfClientePrincipal.requestFocus();
				}
			}
		});
		tfCodClientePrincipal.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				buscarClientePorId(Long.parseLong(tfCodClientePrincipal.getText()));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfCodClientePrincipal.selectAll();
			}
		});
		tfCodClientePrincipal.setText("");
		tfCodClientePrincipal.setColumns(10);

		tfClientePrincipal = new JTextField();
		tfClientePrincipal.setText("");
		tfClientePrincipal.setEditable(false);
		tfClientePrincipal.setColumns(10);

		JLabel label_23 = new JLabel("Cliente:");
		label_23.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel label_24 = new JLabel("Forma de pagamento:");
		label_24.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFormaPagamentoPrincipal = new JComboBox<FormaPagamento>();
		cbFormaPagamentoPrincipal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleVenda.getVendaCabecalho()
							.setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());
					cbFormaPagamentoDetalhes.getModel()
							.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
					controleVenda.setFluxoCaixa(null);
					atualizarTotais();
					criarParcelasPagamento();
				} catch (Exception e2) {
				}
			}
		});
		cbFormaPagamentoPrincipal.setSelectedIndex(-1);
		cbFormaPagamentoPrincipal.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaPagamentoPrincipal.setBackground(Color.WHITE);
		cbFormaPagamentoPrincipal.setRenderer(new DisabledItemRenderer());

		cbVendedorPrincipal = new JComboBox<Usuario>();
		cbVendedorPrincipal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleVenda.getVendaCabecalho()
							.setUsuario((Usuario) cbVendedorPrincipal.getModel().getSelectedItem());
				} catch (Exception e2) {
				}
			}
		});
		cbVendedorPrincipal.setSelectedIndex(-1);
		cbVendedorPrincipal.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbVendedorPrincipal.setBackground(Color.WHITE);
		cbVendedorPrincipal.setRenderer(new DisabledItemRenderer());

		JLabel label_25 = new JLabel("Vendedor:");
		label_25.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_12 = new GroupLayout(panel_12);
		gl_panel_12.setHorizontalGroup(
			gl_panel_12.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_12.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(btnBuscaClientePrincipal, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_22, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodClientePrincipal, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
							.addGap(12)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_23)
								.addComponent(tfClientePrincipal)))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_24)
								.addComponent(cbFormaPagamentoPrincipal, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
								.addComponent(label_25)
								.addComponent(cbVendedorPrincipal, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE))))
					.addGap(39))
		);
		gl_panel_12.setVerticalGroup(
			gl_panel_12.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_12.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_12.createParallelGroup(Alignment.LEADING)
						.addComponent(btnBuscaClientePrincipal, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGroup(gl_panel_12.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_22)
								.addComponent(label_23))
							.addGap(4)
							.addComponent(tfCodClientePrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addGap(19)
							.addComponent(tfClientePrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_12.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(label_24)
							.addGap(6)
							.addComponent(cbFormaPagamentoPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_12.createSequentialGroup()
							.addComponent(label_25)
							.addGap(6)
							.addComponent(cbVendedorPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(13, Short.MAX_VALUE))
		);
		panel_12.setLayout(gl_panel_12);

		tfCodProdutoAdd = new JTextField();
		tfCodProdutoAdd.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				tfCodProdutoAdd.selectAll();
			}
		});
		tfCodProdutoAdd.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER && StringUtils.isNotEmpty(tfCodProdutoAdd.getText())) {
					buscarProduto();
				}
			}
		});
		tfCodProdutoAdd.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodProdutoAdd.setFont(new Font("Dialog", Font.BOLD, 30));
		tfCodProdutoAdd.setColumns(10);

		btnOk = new JButton("");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarProduto();
			}
		});
		btnOk.setBackground(Color.WHITE);
		btnOk.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));

		btnBuscar = new JButton("");
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoLocalizarProduto();
			}
		});
		btnBuscar.setBackground(Color.WHITE);
		btnBuscar.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel lblF = new JLabel("F1");
		lblF.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblF.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblCodigoDoProduto = new JLabel("Codigo do Produto");
		lblCodigoDoProduto.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(gl_panel_6.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_6
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblF))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblCodigoDoProduto, Alignment.LEADING)
						.addComponent(tfCodProdutoAdd, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnOk).addContainerGap()));
		gl_panel_6.setVerticalGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_6
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE).addComponent(lblF)
						.addComponent(lblCodigoDoProduto))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addComponent(tfCodProdutoAdd, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
						.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(btnOk, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
								.addComponent(btnBuscar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap()));
		panel_6.setLayout(gl_panel_6);
		panelItens.setLayout(gl_panelItens);

		JPanel panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.WHITE);
		tabbedPane.addTab("Detalhes da venda", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/detalhes_48.png")), panelDetalhes,
				null);

		JPanel panel_7 = new JPanel();
		panel_7.setBorder(new TitledBorder(null, "Detalhes do pagamento", TitledBorder.LEADING, TitledBorder.TOP, null,
				null));
		panel_7.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Observações da venda",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_3.setBackground(Color.WHITE);

		JPanel panel_2 = new JPanel();
		panel_2.setBorder(new TitledBorder(null, "Detalhes", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_2.setBackground(Color.WHITE);

		btnBuscarCliente = new JButton("");
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		btnBuscarCliente
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscarCliente.setBackground(Color.WHITE);

		JLabel label_1 = new JLabel("Cod.:");
		label_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodClienteDetalhes = new JTextField();
		tfCodClienteDetalhes.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfClienteDetalhes.requestFocus();
				}
			}
		});
		tfCodClienteDetalhes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				buscarClientePorId(Long.parseLong(tfCodClienteDetalhes.getText()));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfCodClienteDetalhes.selectAll();
			}
		});
		tfCodClienteDetalhes.setText("");
		tfCodClienteDetalhes.setColumns(10);

		JLabel label_2 = new JLabel("Cod. Venda:");
		label_2.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCodVenda = new JTextField();
		tfCodVenda.setText("");
		tfCodVenda.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodVenda.setEditable(false);
		tfCodVenda.setColumns(10);

		JLabel label_3 = new JLabel("Data da venda:");
		label_3.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbTipoVenda = new JComboBox<TipoVenda>();
		cbTipoVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleVenda.getVendaCabecalho()
							.setTipoVenda((TipoVenda) cbTipoVenda.getModel().getSelectedItem());
				} catch (Exception e2) {
				}
			}
		});
		cbTipoVenda.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbTipoVenda.setSelectedIndex(-1);
		cbTipoVenda.setBackground(Color.WHITE);
		cbTipoVenda.setRenderer(new DisabledItemRenderer());

		JLabel lblTipoVenda = new JLabel("Tipo Venda:");
		lblTipoVenda.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel label_5 = new JLabel("Cliente:");
		label_5.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfClienteDetalhes = new JTextField();
		tfClienteDetalhes.setEditable(false);
		tfClienteDetalhes.setText("");
		tfClienteDetalhes.setColumns(10);

		JLabel label_6 = new JLabel("Forma de pagamento:");
		label_6.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFormaPagamentoDetalhes = new JComboBox<FormaPagamento>();
		cbFormaPagamentoDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					controleVenda.getVendaCabecalho()
							.setFormaPagamento((FormaPagamento) cbFormaPagamentoDetalhes.getSelectedItem());
					cbFormaPagamentoPrincipal.getModel()
							.setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
					criarParcelasPagamento();
					atualizarTotais();
				} catch (Exception e2) {
				}
			}
		});
		cbFormaPagamentoDetalhes.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbFormaPagamentoDetalhes.setSelectedIndex(-1);
		cbFormaPagamentoDetalhes.setBackground(Color.WHITE);
		cbFormaPagamentoDetalhes.setRenderer(new DisabledItemRenderer());

		dateChooser = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/##### ##:##:##", ' ');
		dateChooser.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				criarParcelasPagamento();
			}
		});
		dateChooser.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("date".equals(e.getPropertyName())) {
					controleVenda.getVendaCabecalho().setDataVenda(dateChooser.getDate());
					criarParcelasPagamento();
				}
			}
		});

		cbCategoriaVenda = new JComboBox<Serializable>();
		cbCategoriaVenda.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbCategoriaVenda.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					controleVenda.getVendaCabecalho()
							.setCategoriaVenda((CategoriaVenda) cbCategoriaVenda.getModel().getSelectedItem());
				} catch (Exception e2) {
					controleVenda.getVendaCabecalho().setCategoriaVenda(null);
				}
			}
		});
		cbCategoriaVenda.setBackground(Color.WHITE);
		cbCategoriaVenda.setRenderer(new DisabledItemRenderer());

		JLabel lblCategoriaDeVenda = new JLabel("Categoria de venda:");
		lblCategoriaDeVenda.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup().addGroup(gl_panel_2
								.createParallelGroup(Alignment.LEADING, false)
								.addComponent(tfCodVenda, 0, 76, Short.MAX_VALUE)
								.addComponent(label_2))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(label_3)
										.addComponent(dateChooser, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(cbTipoVenda, GroupLayout.PREFERRED_SIZE, 162,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblTipoVenda)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 43,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 47,
												GroupLayout.PREFERRED_SIZE)
								.addComponent(tfCodClienteDetalhes, GroupLayout.PREFERRED_SIZE, 94,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(tfClienteDetalhes, GroupLayout.DEFAULT_SIZE, 274,
												Short.MAX_VALUE)
										.addComponent(label_5))))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(cbFormaPagamentoDetalhes, 0, 167, Short.MAX_VALUE)
								.addComponent(label_6)
								.addComponent(cbCategoriaVenda, Alignment.TRAILING, 0, 167, Short.MAX_VALUE)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblCategoriaDeVenda)
										.addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE)))
						.addGap(24)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(label_3)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(dateChooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(label_2)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfCodVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblTipoVenda)
										.addComponent(lblCategoriaDeVenda))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(cbTipoVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(cbCategoriaVenda, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfCodClienteDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfClienteDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
					.addGroup(gl_panel_2.createSequentialGroup()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
							.addComponent(label_1)
							.addComponent(label_5)
							.addComponent(label_6))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbFormaPagamentoDetalhes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(34, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JPanel panel_16 = new JPanel();
		panel_16.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Impressão de documentos",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 51, 51)));
		panel_16.setBackground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_3, 0, 0, Short.MAX_VALUE)
						.addComponent(panel_7, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 666, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_16, GroupLayout.PREFERRED_SIZE, 350, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_16, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
						.addGroup(gl_panelDetalhes.createSequentialGroup()
							.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(panel_7, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		btnPromissoria80mm = new JButton("Prom. 80mm");
		btnPromissoria80mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirPromissoriaCupom80mm();
			}
		});
		btnPromissoria80mm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		btnPromissoria80mm.setBackground(Color.WHITE);

		btnViaCupom = new JButton("Recibo não fiscal 80mm");
		btnViaCupom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirReciboCupom80mm();
			}
		});
		btnViaCupom
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		btnViaCupom.setBackground(Color.WHITE);

		btnPromissoriaFolhaA = new JButton("Promissória folha A4");
		btnPromissoriaFolhaA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirPromissoriaA4();
			}
		});
		btnPromissoriaFolhaA
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/a4_24.png")));
		btnPromissoriaFolhaA.setBackground(Color.WHITE);

		btnReciboNoFiscal = new JButton("Recibo não fiscal A4");
		btnReciboNoFiscal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirReciboA4();
			}
		});
		btnReciboNoFiscal
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/a4_24.png")));
		btnReciboNoFiscal.setBackground(Color.WHITE);

		btnViaDeEntrega = new JButton("Via de entrega");
		btnViaDeEntrega
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/entrega_24.png")));
		btnViaDeEntrega.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirViaEntrega();
			}
		});
		btnViaDeEntrega.setBackground(Color.WHITE);

		btnCarn = new JButton("Carnê");
		btnCarn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirCarne();
			}
		});
		btnCarn
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/carne_24.png")));
		btnCarn.setBackground(Color.WHITE);

		btnOramento = new JButton("Orçamento");
		btnOramento.setEnabled(false);
		btnOramento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamento();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
				verificaStatusVenda();
			}
		});
		btnOramento.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/orcamento_24.png")));
		btnOramento.setBackground(Color.WHITE);

		btnGerarNotaFiscal = new JButton("Nf-e");
		btnGerarNotaFiscal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Logado.getEmpresa().isLimitado()) {
					Limitado limitado = new Limitado();
					if (limitado.verificarNotasEmitidas()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem(
								"Olá, seu limite de emissão de notas fiscais foi atingido. O limite para emissão do sistema gratuito é de 15 notas por mês.");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
						abrirJanelaNfe();
					}
				} else {
					abrirJanelaNfe();
				}
			}
		});
		btnGerarNotaFiscal
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnGerarNotaFiscal.setBackground(Color.WHITE);

		btnPromissoria68mm = new JButton("58mm");
		btnPromissoria68mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.imprimirPromissoriaCupom68mm();
			}
		});
		btnPromissoria68mm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		btnPromissoria68mm.setBackground(Color.WHITE);

		btnGerarNfce = new JButton("NfC-e");
		btnGerarNfce.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Logado.getEmpresa().isLimitado()) {
					Limitado limitado = new Limitado();
					if (limitado.verificarNotasEmitidas()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem(
								"Olá, seu limite de emissão de notas fiscais foi atingido. O limite para emissão do sistema gratuito é de 15 notas por mês.");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
						abrirJanelaNfce();
					}
				} else {
					abrirJanelaNfce();
				}
			}
		});
		btnGerarNfce
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		btnGerarNfce.setBackground(Color.WHITE);

		btnVisualizarReciboNaoFiscal80mm = new JButton("");
		btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
		btnVisualizarReciboNaoFiscal80mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboCupom80mm();
			}
		});
		btnVisualizarReciboNaoFiscal80mm.setToolTipText("Prévia");
		btnVisualizarReciboNaoFiscal80mm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarReciboNaoFiscal80mm.setBackground(Color.WHITE);

		btnVisualizarReciboNaoFiscalA4 = new JButton("");
		btnVisualizarReciboNaoFiscalA4.setEnabled(false);
		btnVisualizarReciboNaoFiscalA4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4();
			}
		});
		btnVisualizarReciboNaoFiscalA4.setToolTipText("Prévia");
		btnVisualizarReciboNaoFiscalA4.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		btnVisualizarReciboNaoFiscalA4.setBackground(Color.WHITE);

		JButton btnComandamm = new JButton("Comanda 80mm");
		btnComandamm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gerarRomaneioVenda(true);
			}
		});
		btnComandamm.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		btnComandamm.setBackground(Color.WHITE);
		GroupLayout gl_panel_16 = new GroupLayout(panel_16);
		gl_panel_16.setHorizontalGroup(gl_panel_16.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_16.createSequentialGroup().addContainerGap().addGroup(gl_panel_16
						.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_16.createSequentialGroup()
								.addGroup(gl_panel_16.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnOramento, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnPromissoria80mm, GroupLayout.DEFAULT_SIZE, 214,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnPromissoria68mm))
										.addComponent(btnPromissoriaFolhaA, GroupLayout.DEFAULT_SIZE, 322,
												Short.MAX_VALUE)
										.addComponent(btnViaDeEntrega, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addComponent(btnCarn, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnGerarNotaFiscal, GroupLayout.DEFAULT_SIZE, 158,
														Short.MAX_VALUE)
												.addGap(18).addComponent(btnGerarNfce, GroupLayout.DEFAULT_SIZE, 146,
														Short.MAX_VALUE))
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnViaCupom, GroupLayout.DEFAULT_SIZE, 274,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnVisualizarReciboNaoFiscal80mm,
														GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_panel_16.createSequentialGroup()
												.addComponent(btnReciboNoFiscal, GroupLayout.DEFAULT_SIZE, 274,
														Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(btnVisualizarReciboNaoFiscalA4,
														GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)))
								.addGap(6))
						.addGroup(gl_panel_16.createSequentialGroup().addComponent(btnComandamm, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)))));
		gl_panel_16.setVerticalGroup(gl_panel_16.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_16.createSequentialGroup().addContainerGap().addGroup(gl_panel_16
						.createParallelGroup(Alignment.BASELINE).addComponent(btnPromissoria80mm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnPromissoria68mm))
						.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_16
								.createParallelGroup(Alignment.BASELINE).addComponent(btnViaCupom)
								.addComponent(btnVisualizarReciboNaoFiscal80mm, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18).addComponent(btnPromissoriaFolhaA).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_16.createParallelGroup(Alignment.BASELINE).addComponent(btnReciboNoFiscal)
								.addComponent(btnVisualizarReciboNaoFiscalA4, GroupLayout.PREFERRED_SIZE, 34,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18).addComponent(btnViaDeEntrega).addGap(18).addComponent(btnCarn).addGap(18)
						.addComponent(btnOramento).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(btnComandamm, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addGap(19)
						.addGroup(gl_panel_16.createParallelGroup(Alignment.LEADING)
								.addComponent(btnGerarNfce, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnGerarNotaFiscal)))
		);

		JPopupMenu popupMenu_10 = new JPopupMenu();
		addPopup(btnComandamm, popupMenu_10);

		JMenuItem mntmVisualizarDocumento_3_2 = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento_3_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gerarRomaneioVenda(false);
			}
		});
		mntmVisualizarDocumento_3_2.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_3_2.setBackground(Color.WHITE);
		popupMenu_10.add(mntmVisualizarDocumento_3_2);

		JPopupMenu popupMenu_8 = new JPopupMenu();
		addPopup(btnOramento, popupMenu_8);

		JMenuItem mntmVisualizarDocumento_3 = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamento();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumento_3
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_3.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumento_3);

		JMenuItem mntmVisualizarDocumentoS_1 = new JMenuItem("Visualizar documento s/ marca d'agua");
		mntmVisualizarDocumentoS_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamentoSemMarcaDagua();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumentoS_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumentoS_1);

		JMenuItem mntmVisualizarDocumento_3_1 = new JMenuItem("Visualizar documento 80mm");
		mntmVisualizarDocumento_3_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarOrcamento80mm();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumento_3_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_3_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumento_3_1);

		JMenuItem mntmVisualizarDocumentoS_1_1 = new JMenuItem("Visualizar promissória");
		mntmVisualizarDocumentoS_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)
						&& !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Só é possivel gerar um orçamento com a venda em aberto!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					controleVenda.visualizarPromissoriaA4();
					controleVenda.getVendaCabecalho().setStatus(StatusVenda.ORCAMENTO);
					controleVenda.salvarVendaCabecalho();
					lblStatusVenda.setText(controleVenda.getVendaCabecalho().getStatus().getDescricao());
				}
			}
		});
		mntmVisualizarDocumentoS_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_1_1.setBackground(Color.WHITE);
		popupMenu_8.add(mntmVisualizarDocumentoS_1_1);

		JPopupMenu popupMenu_5 = new JPopupMenu();
		addPopup(btnViaDeEntrega, popupMenu_5);

		JMenu mnNewMenu = new JMenu("Visualizar documento - A4");
		mnNewMenu.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		mnNewMenu.setOpaque(true);
		mnNewMenu.setBackground(Color.WHITE);
		popupMenu_5.add(mnNewMenu);

		JMenuItem mntmVisualizarDocumento_4 = new JMenuItem("Visualizar documento - A4");
		mnNewMenu.add(mntmVisualizarDocumento_4);
		mntmVisualizarDocumento_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarViaEntrega();
			}
		});
		mntmVisualizarDocumento_4
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_4.setBackground(Color.WHITE);

		JMenuItem mntmVisualizarDocumentoS = new JMenuItem("Visualizar documento s/ marca d'agua - A4");
		mnNewMenu.add(mntmVisualizarDocumentoS);
		mntmVisualizarDocumentoS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarViaEntregaSemMarcaDagua();
			}
		});
		mntmVisualizarDocumentoS
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS.setBackground(Color.WHITE);

		JMenu mnDocumentoCRecorte = new JMenu("Documento c/ recorte destacavel - A4");
		mnDocumentoCRecorte.setOpaque(true);
		mnDocumentoCRecorte.setBackground(Color.WHITE);
		mnDocumentoCRecorte.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		popupMenu_5.add(mnDocumentoCRecorte);

		JMenuItem mntmVisualizarDocumentoC = new JMenuItem("Visualizar documento c/ recorte destacavel - A4");
		mnDocumentoCRecorte.add(mntmVisualizarDocumentoC);
		mntmVisualizarDocumentoC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarViaEntregaRecorteDescartavel();
			}
		});
		mntmVisualizarDocumentoC
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoC.setBackground(Color.WHITE);
		
		JMenuItem mntmVisualizarDocC = new JMenuItem("Visualizar doc c/ recorte dest. s/ marca dagua - A4");
		mntmVisualizarDocC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarViaEntregaRecorteDescartavelSemMarcaDagua();
			}
		});
		mntmVisualizarDocC
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocC.setBackground(Color.WHITE);
		mnDocumentoCRecorte.add(mntmVisualizarDocC);
		
		JMenuItem mntmVisualizarDocC_2 = new JMenuItem("Visualizar doc c/ recorte dest. s/ marca dagua c/ ICMS- A4");
		mntmVisualizarDocC_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarViaEntregaRecorteDescartavelSemMarcaDaguaIcms();
			}
		});
		mntmVisualizarDocC_2
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocC_2.setBackground(Color.WHITE);
		mnDocumentoCRecorte.add(mntmVisualizarDocC_2);
		
				
				JMenuItem mntmVisualizarDocumentomm = new JMenuItem("Visualizar documento - 80mm");
				mntmVisualizarDocumentomm.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						controleVenda.visualizarViaEntrega80mm();
					}
				});
				mntmVisualizarDocumentomm
						.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
				mntmVisualizarDocumentomm.setBackground(Color.WHITE);
				popupMenu_5.add(mntmVisualizarDocumentomm);

		JPopupMenu popupMenu_4 = new JPopupMenu();
		addPopup(btnViaCupom, popupMenu_4);

		JMenuItem menuItem = new JMenuItem("Visualizar documento");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboCupom80mm();
			}
		});
		menuItem.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		menuItem.setBackground(Color.WHITE);
		popupMenu_4.add(menuItem);

		JPopupMenu popupMenu_3 = new JPopupMenu();
		addPopup(btnCarn, popupMenu_3);

		JMenuItem mntmVisualizarDocumento_1 = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_1.setBackground(Color.WHITE);
		mntmVisualizarDocumento_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarCarne("CarneViaContaReceber.jasper");
			}
		});
		popupMenu_3.add(mntmVisualizarDocumento_1);

		JMenuItem mntmVisualizarDocumento_1_1 = new JMenuItem("Visualizar 2º documento");
		mntmVisualizarDocumento_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarCarne("Carne2ViaContasReceber.jasper");
			}
		});
		mntmVisualizarDocumento_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_1_1.setBackground(Color.WHITE);
		popupMenu_3.add(mntmVisualizarDocumento_1_1);

		JPopupMenu popupMenu_2 = new JPopupMenu();
		addPopup(btnReciboNoFiscal, popupMenu_2);

		JMenuItem mntmVizualizarDocumento = new JMenuItem("Visualizar documento");
		mntmVizualizarDocumento
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVizualizarDocumento.setBackground(Color.WHITE);
		mntmVizualizarDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4();
			}
		});
		popupMenu_2.add(mntmVizualizarDocumento);

		JMenuItem mntmVisualizarDocumentoS_2 = new JMenuItem("Visualizar documento s/ marca d'agua");
		mntmVisualizarDocumentoS_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarReciboA4SemMarcaDagua();
			}
		});

		JMenuItem mntmVisualizarDocumento_2 = new JMenuItem("Visualizar documento 2");
		mntmVisualizarDocumento_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4_2();
			}
		});
		mntmVisualizarDocumento_2
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_2.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumento_2);
		
		JMenuItem mntmVisualizarDocumento_2_1 = new JMenuItem("Visualizar documento 3 1/2 pag.");
		mntmVisualizarDocumento_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4_3();
			}
		});
		mntmVisualizarDocumento_2_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_2_1.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumento_2_1);
		mntmVisualizarDocumentoS_2
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_2.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumentoS_2);

		JMenuItem mntmVisualizarDocumentoS_2_1 = new JMenuItem("Visualizar documento s/ marca d'agua 2");
		mntmVisualizarDocumentoS_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarReciboA4SemMarcaDagua_2();
			}
		});
		mntmVisualizarDocumentoS_2_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumentoS_2_1.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarDocumentoS_2_1);

		JPopupMenu popupMenu_1 = new JPopupMenu();
		addPopup(btnPromissoriaFolhaA, popupMenu_1);

		JMenuItem mntmVisualizarDocumento = new JMenuItem("Visualizar documento");
		mntmVisualizarDocumento
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento.setBackground(Color.WHITE);
		mntmVisualizarDocumento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4();
			}
		});
		popupMenu_1.add(mntmVisualizarDocumento);

		JMenuItem mntmVisualizarDocumento_5 = new JMenuItem("Visualizar documento 2º modelo");
		mntmVisualizarDocumento_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				controleVenda.visualizarPromissoriaA4_2();
			}
		});
		mntmVisualizarDocumento_5
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5);

		JMenuItem mntmVisualizarDocumento_5_1 = new JMenuItem("Visualizar documento 3º modelo");
		mntmVisualizarDocumento_5_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4_3();
			}
		});
		mntmVisualizarDocumento_5_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5_1.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5_1);

		JMenuItem mntmVisualizarDocumento_5_1_1 = new JMenuItem("Visualizar documento 4º modelo");
		mntmVisualizarDocumento_5_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4_4();
			}
		});
		mntmVisualizarDocumento_5_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5_1_1.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5_1_1);

		JMenuItem mntmVisualizarDocumento_5_1_1_1 = new JMenuItem("Visualizar documento 5º modelo");
		mntmVisualizarDocumento_5_1_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controleVenda.visualizarPromissoriaA4_2();
			}
		});
		mntmVisualizarDocumento_5_1_1_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarDocumento_5_1_1_1.setBackground(Color.WHITE);
		popupMenu_1.add(mntmVisualizarDocumento_5_1_1_1);
		panel_16.setLayout(gl_panel_16);

		JScrollPane scrollPane_2 = new JScrollPane();

		cbImportarObservaoPara = new JCheckBox("Importar observação para detalhes na nota fiscal");
		cbImportarObservaoPara.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbImportarObservaoPara.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (cbImportarObservaoPara.isSelected()) {
					controleVenda.getVendaCabecalho().setImportarObservacaoNfe(true);
				} else {
					controleVenda.getVendaCabecalho().setImportarObservacaoNfe(false);
				}
			}
		});
		cbImportarObservaoPara.setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)
						.addComponent(cbImportarObservaoPara))
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_3.createSequentialGroup().addComponent(cbImportarObservaoPara)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE).addContainerGap()));

		taObservacoes = new JTextArea();
		taObservacoes.setDisabledTextColor(Color.DARK_GRAY);
		taObservacoes.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().setObservacao(taObservacoes.getText());
			}
		});
		scrollPane_2.setViewportView(taObservacoes);
		panel_3.setLayout(gl_panel_3);

		tfJurosFormaPagamento = new JTextField();
		tfJurosFormaPagamento.setEditable(false);
		tfJurosFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfJurosFormaPagamento.setColumns(10);

		JLabel lblJuros_1 = new JLabel("Juros:");
		lblJuros_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTotalFormaPagamento = new JTextField();
		tfTotalFormaPagamento.setEditable(false);
		tfTotalFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfTotalFormaPagamento.setColumns(10);

		JLabel lblTotalGeral_1 = new JLabel("Crédito:");
		lblTotalGeral_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfEntradaFormaPagamento = new JTextField();
		tfEntradaFormaPagamento.setEditable(false);
		tfEntradaFormaPagamento.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					cbFormaPagamentoDetalhes.requestFocus();
				}
			}
		});
		tfEntradaFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfEntradaFormaPagamento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho()
						.setEntrada(Double.parseDouble(tfEntradaFormaPagamento.getText().replace(",", ".")));
				atualizarTotais();
				criarParcelasPagamento();
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfEntradaFormaPagamento.selectAll();
			}
		});
		tfEntradaFormaPagamento.setColumns(10);

		JLabel lblEntrada = new JLabel("Entrada:");
		lblEntrada.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfSaldoFormaPagamento = new JTextField();
		tfSaldoFormaPagamento.setEditable(false);
		tfSaldoFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfSaldoFormaPagamento.setColumns(10);

		JLabel lblSaldo = new JLabel("Total geral:");
		lblSaldo.setFont(new Font("Dialog", Font.PLAIN, 12));

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.getViewport().setBackground(Color.WHITE);

		lblTotalParcial = new JLabel("Total parcial:");
		lblTotalParcial.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTotalParcialFormaPagamento = new JTextField();
		tfTotalParcialFormaPagamento.setEditable(false);
		tfTotalParcialFormaPagamento.setFont(new Font("Dialog", Font.BOLD, 20));
		tfTotalParcialFormaPagamento.setText("");
		tfTotalParcialFormaPagamento.setColumns(10);

		JLabel lblSaldo_1 = new JLabel("Saldo:");
		lblSaldo_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCredito = new JTextField();
		tfCredito.setText("0,00");
		tfCredito.setFont(new Font("Dialog", Font.BOLD, 20));
		tfCredito.setEditable(false);
		tfCredito.setColumns(10);

		btnEntrada = new JButton("");
		btnEntrada.setEnabled(false);
		btnEntrada.setBackground(Color.WHITE);
		btnEntrada.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnEntrada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CriacaoCaixaDetalheEntrada criacaoCaixaDetalheEntrada = new CriacaoCaixaDetalheEntrada(null, true, controleVenda.formaPagamentoGeral().getFluxoCaixa(), controleVenda.formaPagamentoGeral(), caixaEntradaList);
				criacaoCaixaDetalheEntrada.setModal(true);
				criacaoCaixaDetalheEntrada.setLocationRelativeTo(null);
				criacaoCaixaDetalheEntrada.setVisible(true);
				
				if (criacaoCaixaDetalheEntrada.getConfirmacao()) {
					caixaEntradaList = criacaoCaixaDetalheEntrada.getCaixaList();
					Double entr = 0.0;
					for (int i = 0; i < caixaEntradaList.size(); i++) {
						entr += caixaEntradaList.get(i).getValor();
					}
					tfEntradaFormaPagamento.setText(String.format("%.2f", entr));
					controleVenda.getVendaCabecalho().setEntrada(entr);
					atualizarTotais();
					criarParcelasPagamento();
				}
			}
		});
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_7
				.createSequentialGroup().addContainerGap()
				.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING, false)
								.addGroup(
										gl_panel_7.createSequentialGroup()
												.addComponent(lblEntrada).addGap(50))
								.addGroup(gl_panel_7.createSequentialGroup().addComponent(lblTotalParcial).addGap(23))
								.addComponent(tfTotalParcialFormaPagamento, 0, 0, Short.MAX_VALUE)
								.addComponent(tfTotalFormaPagamento, GroupLayout.PREFERRED_SIZE, 102,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
								.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addComponent(lblSaldo)
										.addComponent(tfEntradaFormaPagamento, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnEntrada, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_7
						.createParallelGroup(Alignment.LEADING, false).addComponent(tfSaldoFormaPagamento, 0, 0, Short.MAX_VALUE)
						.addComponent(lblJuros_1).addComponent(tfJurosFormaPagamento, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
						.addComponent(lblTotalGeral_1))
						.addComponent(tfCredito, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblSaldo_1, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
				.addGap(39)));
		gl_panel_7.setVerticalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addContainerGap()
							.addComponent(scrollPane_1, 0, 0, Short.MAX_VALUE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblJuros_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfJurosFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblTotalGeral_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfCredito, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblSaldo_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfSaldoFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(lblTotalParcial)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfTotalParcialFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblEntrada)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfEntradaFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnEntrada))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblSaldo)
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(tfTotalFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		tableContaReceber = new JTable();
		tableContaReceber.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					abrirDetalhesParcelaPagamento();
				}
			}
		});
		scrollPane_1.setViewportView(tableContaReceber);
		tableContaReceber.setBackground(Color.WHITE);

		JPopupMenu popupMenu_6 = new JPopupMenu();
		addPopup(tableContaReceber, popupMenu_6);

		JMenuItem mntmAlterarDados_1 = new JMenuItem("Alterar dados");
		mntmAlterarDados_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {

					try {
						abrirDetalhesParcelaPagamento();
					} catch (Exception e2) {
						AlertaAtencao alerta = new AlertaAtencao();
						alerta.setTpMensagem("Selecione uma parcela para continuar");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("Não é possivel continuar pois a venda já foi finalizada!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}
			}
		});
		mntmAlterarDados_1
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/editar_24.png")));
		popupMenu_6.add(mntmAlterarDados_1);

		JMenuItem mntmVincularCheque = new JMenuItem("Vincular cheque");
		mntmVincularCheque.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {

					try {
						controleVenda.criarChequeParcela(
								(ContaReceber) controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()));
					} catch (Exception e2) {
						AlertaAtencao alerta = new AlertaAtencao();
						alerta.setTpMensagem("Selecione uma parcela para continuar");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("Não é possivel continuar pois a venda já foi finalizada!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}

			}
		});

		JMenuItem mntmAlterarDatas = new JMenuItem("Alterar datas");
		mntmAlterarDatas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
					DetalhesParcelamentoDatas detalhesParcela = new DetalhesParcelamentoDatas(
							controleVenda.getContaReceberList().get(0).getVencimento());
					detalhesParcela.setModal(true);
					detalhesParcela.setLocationRelativeTo(null);
					detalhesParcela.setVisible(true);
					if (DetalhesParcelamentoDatas.getPrimeiroVencimento() != null) {
						criarParcelasPagamentoDataInicial(DetalhesParcelamentoDatas.getPrimeiroVencimento());
					}
				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("Não é possivel continuar pois a venda já foi finalizada!");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				}
			}
		});
		mntmAlterarDatas.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));
		popupMenu_6.add(mntmAlterarDatas);
		mntmVincularCheque.setIcon(
				new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/cheque_24.png")));
		popupMenu_6.add(mntmVincularCheque);
		panel_7.setLayout(gl_panel_7);
		panelDetalhes.setLayout(gl_panelDetalhes);

		panelOrdemServico = new JPanel();
		panelOrdemServico.setBackground(Color.WHITE);
		tabbedPane.addTab("Outras informações", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/opcoes_48.png")), panelOrdemServico,
				null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "Veiculo", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBackground(Color.WHITE);

		JLabel lblDataHoraAbertura = new JLabel("Data hora abertura:");
		lblDataHoraAbertura.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfDataHoraInicio = new JTextField();
		tfDataHoraInicio.setColumns(10);

		JLabel lblDataHoraFinal = new JLabel("Data hora fechamento:");
		lblDataHoraFinal.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfHoraFechamento = new JTextField();
		tfHoraFechamento.setColumns(10);
		GroupLayout gl_panelOrdemServico = new GroupLayout(panelOrdemServico);
		gl_panelOrdemServico.setHorizontalGroup(gl_panelOrdemServico
				.createParallelGroup(Alignment.LEADING).addGroup(
						gl_panelOrdemServico.createSequentialGroup().addContainerGap()
								.addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.LEADING)
										.addComponent(panel, GroupLayout.PREFERRED_SIZE, 721,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panelOrdemServico.createSequentialGroup().addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.LEADING, false)
												.addComponent(lblDataHoraAbertura)
												.addComponent(tfDataHoraInicio, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
												.addPreferredGap(ComponentPlacement.UNRELATED).addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.LEADING)
														.addComponent(tfHoraFechamento, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
														.addComponent(lblDataHoraFinal))))
								.addContainerGap(313, Short.MAX_VALUE)));
		gl_panelOrdemServico.setVerticalGroup(gl_panelOrdemServico
				.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelOrdemServico.createSequentialGroup().addContainerGap().addGroup(gl_panelOrdemServico.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelOrdemServico.createSequentialGroup().addComponent(lblDataHoraAbertura)
								.addGap(4).addComponent(tfDataHoraInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelOrdemServico.createSequentialGroup().addComponent(lblDataHoraFinal)
								.addGap(3).addComponent(tfHoraFechamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(125, Short.MAX_VALUE)));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarVeiculo();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton
				.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		tfDescricaoVeiculo = new JTextField();
		tfDescricaoVeiculo.setBackground(Color.WHITE);
		tfDescricaoVeiculo.setEditable(false);
		tfDescricaoVeiculo.setColumns(10);

		JLabel lblDescrioVeiculo = new JLabel("Descrição veiculo:");
		lblDescrioVeiculo.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblPlaca = new JLabel("Placa:");
		lblPlaca.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfPlaca = new JTextField();
		tfPlaca.setBackground(Color.WHITE);
		tfPlaca.setEditable(false);
		tfPlaca.setColumns(10);

		tfNomeProprietarioVeiculo = new JTextField();
		tfNomeProprietarioVeiculo.setBackground(Color.WHITE);
		tfNomeProprietarioVeiculo.setEditable(false);
		tfNomeProprietarioVeiculo.setColumns(10);

		JLabel lblNomeProprietrio = new JLabel("Nome proprietário:");
		lblNomeProprietrio.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblHodmetro = new JLabel("Hodômetro:");
		lblHodmetro.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfHodometro = new JTextField();
		tfHodometro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleVenda.getVendaCabecalho()
							.setHodometro(Double.parseDouble(tfHodometro.getText().replace(",", ".")));
				} catch (Exception e2) {
					tfHodometro.setText("");
				}
			}
		});
		tfHodometro.setColumns(10);

		JPanel panel_20 = new JPanel();
		panel_20.setBorder(new LineBorder(new Color(0, 0, 0)));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(tfDescricaoVeiculo, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
								.addComponent(lblDescrioVeiculo)))
						.addComponent(lblHodmetro)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(tfHodometro, Alignment.LEADING)
								.addComponent(tfPlaca, Alignment.LEADING)
								.addComponent(lblPlaca, Alignment.LEADING))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeProprietrio)
								.addComponent(tfNomeProprietarioVeiculo, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE))))
					.addGap(18)
					.addComponent(panel_20, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
					.addGap(310))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblDescrioVeiculo)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfDescricaoVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnNewButton))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblPlaca)
								.addComponent(lblNomeProprietrio))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfPlaca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfNomeProprietarioVeiculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblHodmetro)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfHodometro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_20, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		lblImagem = new JLabel("");
		lblImagem.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		lblImagem.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout gl_panel_20 = new GroupLayout(panel_20);
		gl_panel_20.setHorizontalGroup(
			gl_panel_20.createParallelGroup(Alignment.LEADING)
				.addGap(0, 258, Short.MAX_VALUE)
				.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		gl_panel_20.setVerticalGroup(
			gl_panel_20.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 258, Short.MAX_VALUE)
				.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		panel_20.setLayout(gl_panel_20);
		panel.setLayout(gl_panel);
		panelOrdemServico.setLayout(gl_panelOrdemServico);

		panelEntregaFrete = new JPanel();
		panelEntregaFrete.setBackground(Color.WHITE);
		tabbedPane.addTab("Entrega / Frete", new ImageIcon(
				JanelaVenda.class.getResource("/br/com/galrivik/imagens/icon/entrega_48.png")), panelEntregaFrete,
				null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);

		JLabel lblEndereo = new JLabel("Endereço:");

		tfEndereco = new JTextField(10);
		tfEndereco.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega()
						.setEndereco(tfEndereco.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfEndereco.selectAll();
			}
		});
		tfEndereco.setText("");
		tfEndereco.setSelectionColor(new Color(135, 206, 250));

		JLabel lblNumero = new JLabel("Numero");

		tfEnderecoNumero = new JTextField(10);
		tfEnderecoNumero.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setNumero(tfEnderecoNumero.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfEnderecoNumero.selectAll();
			}
		});
		tfEnderecoNumero.setText("");
		tfEnderecoNumero.setSelectionColor(new Color(135, 206, 250));

		JLabel lblComplemento = new JLabel("Complemento:");

		tfComplemento = new JTextField(10);
		tfComplemento.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setComplemento(tfComplemento.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfComplemento.selectAll();
			}
		});
		tfComplemento.setText("");
		tfComplemento.setSelectionColor(new Color(135, 206, 250));

		JLabel lblBairro = new JLabel("Bairro:");

		tfBairro = new JTextField(10);
		tfBairro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setBairro(tfBairro.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBairro.selectAll();
			}
		});
		tfBairro.setText("");
		tfBairro.setSelectionColor(new Color(135, 206, 250));

		JLabel lblCep = new JLabel("CEP:");

		try {
			mfCep = new MaskFormatter("##.###-###");
			fttCep = new JFormattedTextField(mfCep);
			fttCep.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					controleVenda.getVendaCabecalho().getEnderecoEntrega().setCep(fttCep.getText());
				}

				@Override
				public void focusGained(FocusEvent e) {
					fttCep.selectAll();
				}
			});
		} catch (ParseException e1) {
			fttCep = new JFormattedTextField();
		}
		fttCep.setSelectionColor(new Color(135, 206, 250));

		JLabel lblCidade = new JLabel("Cidade:");

		JLabel lblUf = new JLabel("Uf:");

		tfCidade = new JTextField(10);
		tfCidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfCidade.selectAll();
			}

			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega()
						.setCidade(tfCidade.getText());
			}
		});
		tfCidade.setText("");
		tfCidade.setSelectionColor(new Color(135, 206, 250));

		tfUf = new JTextField();
		tfUf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setUf(tfUf.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfUf.selectAll();
			}
		});
		tfUf.setText("");
		tfUf.setSelectionColor(new Color(135, 206, 250));

		JLabel lblTelefone_1 = new JLabel("Telefone:");

		fttTelefone = new JFormattedTextField();
		fttTelefone.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				mudaMascaraTelefone(fttTelefone);
				controleVenda.getVendaCabecalho().getEnderecoEntrega().setTelefone(
						fttTelefone.getText().replace("x", "").replace("X", ""));
			}

			@Override
			public void focusGained(FocusEvent e) {
				fttTelefone.setFormatterFactory(null);
				fttTelefone.selectAll();
			}
		});
		fttTelefone.setText("");
		fttTelefone.setSelectionColor(new Color(135, 206, 250));

		JLabel lblResponsvel = new JLabel("Responsável:");

		tfResponsavel = new JTextField();
		tfResponsavel.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleVenda.getVendaCabecalho().getEnderecoEntrega()
						.setPessoa(tfResponsavel.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfResponsavel.selectAll();
			}
		});
		tfResponsavel.setColumns(10);

		JLabel lblFrete = new JLabel("Frete:");

		tfValorFrete = new JTextField();
		tfValorFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					controleVenda.getVendaCabecalho().setValorFrete(Double.parseDouble(tfValorFrete
							.getText().replace(",", ".").replace(" ", "").replace("R$", "")));
				} catch (Exception e2) {
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorFrete.selectAll();
			}
		});
		tfValorFrete.setText("");
		tfValorFrete.setSelectionColor(new Color(135, 206, 250));

		JCheckBox chckbxFreteInclusoNo = new JCheckBox("Frete incluso no valor final");
		chckbxFreteInclusoNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					chckbxFreteInclusoNo.isSelected();
				} catch (Exception e2) {

				}
			}
		});
		chckbxFreteInclusoNo.setBackground(Color.WHITE);
		GroupLayout gl_panelEntregaFrete = new GroupLayout(panelEntregaFrete);
		gl_panelEntregaFrete.setHorizontalGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelEntregaFrete.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblEndereo, GroupLayout.PREFERRED_SIZE, 71,
												GroupLayout.PREFERRED_SIZE)
										.addGap(483).addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 55,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 536,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, 114,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblComplemento, GroupLayout.PREFERRED_SIZE, 102,
												GroupLayout.PREFERRED_SIZE)
										.addGap(271).addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, 48,
												GroupLayout.PREFERRED_SIZE)
										.addGap(218).addComponent(lblCep, GroupLayout.PREFERRED_SIZE, 31,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, 355,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 248,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18).addComponent(fttCep, GroupLayout.PREFERRED_SIZE, 176,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
												.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 54,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(tfCidade, GroupLayout.PREFERRED_SIZE, 355,
														GroupLayout.PREFERRED_SIZE))
										.addGap(43)
										.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
												.addComponent(tfUf, GroupLayout.PREFERRED_SIZE, 67,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 20,
														GroupLayout.PREFERRED_SIZE)))
								.addComponent(lblTelefone_1, GroupLayout.PREFERRED_SIZE, 79,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(fttTelefone, GroupLayout.PREFERRED_SIZE, 174,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
												.addComponent(lblResponsvel, GroupLayout.PREFERRED_SIZE, 107,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(tfResponsavel, GroupLayout.PREFERRED_SIZE, 391,
														GroupLayout.PREFERRED_SIZE)))
								.addComponent(lblFrete).addComponent(chckbxFreteInclusoNo)
								.addComponent(tfValorFrete, GroupLayout.PREFERRED_SIZE, 118,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(219, Short.MAX_VALUE)));
		gl_panelEntregaFrete.setVerticalGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelEntregaFrete.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEndereo).addComponent(lblNumero))
						.addGap(6).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplemento).addComponent(lblBairro).addComponent(lblCep))
						.addGap(6).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(fttCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18).addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidade).addComponent(lblUf))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(tfUf, GroupLayout.PREFERRED_SIZE, 19,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(gl_panelEntregaFrete.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblTelefone_1).addGap(6).addComponent(fttTelefone,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panelEntregaFrete.createSequentialGroup()
										.addComponent(lblResponsvel)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfResponsavel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.RELATED, 160, Short.MAX_VALUE)
						.addComponent(chckbxFreteInclusoNo).addGap(18).addComponent(lblFrete)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfValorFrete,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		panelEntregaFrete.setLayout(gl_panelEntregaFrete);
		contentPane.setLayout(gl_contentPane);
	}
}
