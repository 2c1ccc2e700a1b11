package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConsultaVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderConsultaVendas;
import br.com.galrivik.tablemodel.TableModelConsultaVenda;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaVenda;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.PesquisaAvancadaVenda;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Sales search: filters sales by period, text and the advanced search, lists them with the
 * details of the selected one (or the summary of all) below, and opens them in the sale window.
 */
public class PanelConsultaVenda extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	private ControleConsultaVenda controleConsultaVenda;
	private TableModelConsultaVenda tableModelConsultaVenda;
	private JTable table;
	private JDateChooser dcDataFinal;
	private JDateChooser dcDataInicial;
	private JComboBox<String> cbSelecaoFiltro;
	private JCheckBox chckbxSomenteQuitados;
	private JPanel panelDetalhes;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	public PanelConsultaVenda() {
		criarJanela();
		controleConsultaVenda = new ControleConsultaVenda();
		controleConsultaVenda.setVendaCabecalhoFilter(new VendaCabecalhoFilter());
		tableModelConsultaVenda = new TableModelConsultaVenda();
		table.setModel(tableModelConsultaVenda);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		dcDataInicial.setDate(new Date());
		dcDataFinal.setDate(new Date());
		localizar();
	}

	private void carregarTabela() {
		while (tableModelConsultaVenda.getRowCount() > 0) {
			tableModelConsultaVenda.removeVendaCabecalho(0);
		}
		for (VendaCabecalho vendaCabecalho : controleConsultaVenda.getVendaCabecalhoList()) {
			tableModelConsultaVenda.addVendaCabecalho(vendaCabecalho);
		}
		carregarInfo();
	}

	/**
	 * The period covers whole days; the text goes to the criterion picked in the combo ("Tudo"
	 * tries client name, client code and seller). The advanced search choices stay on the filter.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				VendaCabecalhoFilter filtro = controleConsultaVenda.getVendaCabecalhoFilter();
				filtro.setDataVendaDe(limiteDia(dcDataInicial.getDate(), 0, 0, 0));
				filtro.setDataVendaAte(limiteDia(dcDataFinal.getDate(), 23, 59, 59));
				filtro.setNomeCliente(null);
				filtro.setIdCliente(null);
				filtro.setNomeUsuario(null);
				int opcao = cbSelecaoFiltro.getSelectedIndex();
				if (opcao == 0 || opcao == 1) {
					filtro.setNomeCliente(tfLocalizar.getText());
				}
				if (opcao == 0 || opcao == 2) {
					try {
						filtro.setIdCliente(Long.parseLong(tfLocalizar.getText().trim()));
					} catch (Exception e) {
					}
				}
				if (opcao == 0 || opcao == 3) {
					filtro.setNomeUsuario(tfLocalizar.getText());
				}
				controleConsultaVenda.localizar();
				if (chckbxSomenteQuitados.isSelected()) {
					controleConsultaVenda.somenteQuitados();
				}
				SwingUtilities.invokeLater(() -> carregarTabela());
			}
		});
		aguardar(tr);
	}

	private Date limiteDia(Date data, int hora, int minuto, int segundo) {
		if (data == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.set(Calendar.HOUR_OF_DAY, hora);
		cal.set(Calendar.MINUTE, minuto);
		cal.set(Calendar.SECOND, segundo);
		return cal.getTime();
	}

	/**
	 * Runs the work on its own thread while the wait dialog is shown.
	 */
	private void aguardar(final Thread tr) {
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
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

	private void pesquisaAvancada() {
		PesquisaAvancadaVenda pesquisaAvancada = new PesquisaAvancadaVenda(controleConsultaVenda.getVendaCabecalhoFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);
		VendaCabecalhoFilter filtro = controleConsultaVenda.getVendaCabecalhoFilter();
		filtro.setCidade(pesquisaAvancada.getCidade());
		filtro.setEstado(pesquisaAvancada.getEstado());
		filtro.setRota(pesquisaAvancada.getRota());
		filtro.setFormaPagamento(pesquisaAvancada.getFormaPagamento());
		filtro.setTipoFormaPagamento(pesquisaAvancada.getTipoFormaPagamento());
		filtro.setCategoriaVenda(pesquisaAvancada.getCategoriaVenda());
		filtro.setUsuario(pesquisaAvancada.getUsuario());
		filtro.setOpcaoData(pesquisaAvancada.getOpcaoData());
		filtro.setOpcaoEmissao(pesquisaAvancada.getOpcaoEmissao());
		filtro.setStatus(pesquisaAvancada.getCbStatus().getSelectedIndex());
		filtro.setTipoVenda(pesquisaAvancada.getTipoVenda());
		localizar();
	}

	private VendaCabecalho vendaSelecionada() {
		return table.getSelectedRow() < 0 ? null : tableModelConsultaVenda.getVendaCabecalho(table.convertRowIndexToModel(table.getSelectedRow()));
	}

	private void carregaConsultaVendaSelecionado() {
		if (vendaSelecionada() != null) {
			mostrarDetalhes(new PanelConsultaVendaDetalhes(vendaSelecionada()));
		} else {
			carregarInfo();
		}
	}

	private void carregarInfo() {
		mostrarDetalhes(new PanelConsultaVendaInfo(controleConsultaVenda.getVendaCabecalhoList()));
	}

	private void mostrarDetalhes(JPanel painel) {
		panelDetalhes.removeAll();
		panelDetalhes.add(painel, BorderLayout.CENTER);
		panelDetalhes.revalidate();
		panelDetalhes.repaint();
	}

	/**
	 * A null sale opens the window for a new one.
	 */
	private void abrirVenda(final VendaCabecalho vendaCabecalho) {
		aguardar(new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaVenda janelaVenda = new JanelaVenda(vendaCabecalho, null);
				janelaVenda.setVisible(true);
				janelaVenda.setLocationRelativeTo(null);
			}
		}));
	}

	/**
	 * Prints the selected sales, or all the sales found when none is selected; with itens, their
	 * items sorted by product name.
	 */
	private void imprimir(final boolean itens) {
		final List<VendaCabecalho> vendas = new ArrayList<>();
		for (int linha : table.getSelectedRows()) {
			vendas.add(tableModelConsultaVenda.getVendaCabecalho(table.convertRowIndexToModel(linha)));
		}
		if (vendas.isEmpty()) {
			vendas.addAll(controleConsultaVenda.getVendaCabecalhoList());
		}
		final String periodo = (dcDataInicial.getDate() == null ? "" : formatData.format(dcDataInicial.getDate())) + " a "
				+ (dcDataFinal.getDate() == null ? "" : formatData.format(dcDataFinal.getDate()));
		aguardar(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (itens) {
						List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
						for (VendaCabecalho vendaCabecalho : vendas) {
							vendaDetalheList.addAll(vendaCabecalho.getVendaDetalheList());
						}
						Collections.sort(vendaDetalheList, (a, b) -> a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome()));
						new Imprimir().imprimirPesquisaVendasItens(vendaDetalheList, "PesquisaVendasItens.jasper", periodo);
					} else {
						new Imprimir().imprimirPesquisaVendas(vendas, "PesquisaVendas.jasper", periodo);
					}
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		}));
	}

	private JButton botao(String icone, String dica, ActionListener acao) {
		JButton botao = new JButton("");
		botao.addActionListener(acao);
		botao.setIcon(new ImageIcon(PanelConsultaVenda.class.getResource("/br/com/galrivik/imagens/icon/" + icone)));
		botao.setToolTipText(dica);
		botao.setBackground(Color.WHITE);
		return botao;
	}

	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		JLabel lblLocalizar = new JLabel("Localizar:");
		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e1) {
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton btnLocalizar = botao("lupa_24.png", "Localizar", e -> localizar());

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = botao("novo_24.png", "Nova venda", e -> abrirVenda(null));
		JButton btnAbrir = botao("detalhes_24.png", "Abrir venda selecionada", e -> {
			if (vendaSelecionada() != null) {
				abrirVenda(vendaSelecionada());
			}
		});
		JButton btnAtualizar = botao("atualizar_24.png", "Atualizar", e -> localizar());
		JButton btnPesquisaAvancada = botao("opcoes_24.png", "Pesquisa avançada", e -> pesquisaAvancada());
		JButton btnImprimir = botao("imprimir_24.png", "Imprimir vendas", e -> imprimir(false));
		JButton btnImprimirItens = botao("relatorios_24.png", "Imprimir itens das vendas", e -> imprimir(true));
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAbrir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnPesquisaAvancada, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnImprimirItens, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup()
				.addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnAbrir)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnAtualizar).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnPesquisaAvancada).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnImprimir)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnImprimirItens)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JLabel lblDataInicial = new JLabel("Data inicial:");
		dcDataInicial = new JDateChooser();
		JLabel lblDataFinal = new JLabel("Data final:");
		dcDataFinal = new JDateChooser();

		cbSelecaoFiltro = new JComboBox<String>();
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel<String>(new String[] { "Tudo", "Nome cliente", "Código cliente", "Nome vendedor" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);

		chckbxSomenteQuitados = new JCheckBox("Somente quitados");
		chckbxSomenteQuitados.setBackground(Color.WHITE);

		JScrollPane scrollPane_1 = new JScrollPane();
		panelDetalhes = new JPanel();
		panelDetalhes.setLayout(new BorderLayout());
		panelDetalhes.setBackground(Color.WHITE);
		scrollPane_1.setViewportView(panelDetalhes);

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup().addComponent(lblLocalizar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnLocalizar))
						.addGroup(gl_panel.createSequentialGroup().addComponent(lblDataInicial).addGap(12)
								.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addGap(12)
								.addComponent(lblDataFinal).addGap(12)
								.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addGap(18)
								.addComponent(chckbxSomenteQuitados)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.CENTER).addComponent(lblDataInicial)
												.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblDataFinal)
												.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(chckbxSomenteQuitados))
										.addGap(12)
										.addGroup(gl_panel.createParallelGroup(Alignment.CENTER).addComponent(btnLocalizar)
												.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblLocalizar)
												.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE))
						.addContainerGap()));

		JLabel lblConsultaVendas = new JLabel("Consulta de vendas");
		lblConsultaVendas.setForeground(Color.WHITE);
		lblConsultaVendas.setHorizontalAlignment(SwingConstants.CENTER);
		lblConsultaVendas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup()
				.addContainerGap().addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setDefaultRenderer(Object.class, new TableRenderConsultaVendas());
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER && vendaSelecionada() != null) {
					e.consume();
					abrirVenda(vendaSelecionada());
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaConsultaVendaSelecionado();
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && vendaSelecionada() != null) {
					abrirVenda(vendaSelecionada());
				} else {
					carregaConsultaVendaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
