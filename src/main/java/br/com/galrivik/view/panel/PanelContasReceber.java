package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleContasReceber;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderContaReceber;
import br.com.galrivik.tablemodel.TableModelContasReceber;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroContaReceber;
import br.com.galrivik.view.janela.JanelaRenegociarContaReceber;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhe;
import br.com.galrivik.viewDialog.PesquisaAvancadaContasReceber;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Swing panel for searching accounts receivable: a results table, a details area below it that
 * shows the totals, one selected account or several selected accounts, and a column of actions
 * (new, details, receive, renegotiate, print). Given a client, the search is kept to that client's
 * accounts.
 */
public class PanelContasReceber extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	private ControleContasReceber controleContasReceber;
	private TableModelContasReceber tableModelContasReceber;
	private JTable table;
	private JPanel panelDetalhes;
	private JComboBox<String> cbSelecao, cbTipoPesquisa;

	/**
	 * cliente may be null, which searches every client's accounts.
	 */
	public PanelContasReceber(Cliente cliente) {
		criarJanela();
		controleContasReceber = new ControleContasReceber();
		controleContasReceber.getContaReceberFilter().setCliente(cliente);
		tableModelContasReceber = new TableModelContasReceber();
		table.setModel(tableModelContasReceber);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(200);
		localizar();
	}

	private void carregarTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelContasReceber.removeContaReceber(0);
		}
		if (controleContasReceber.getContaReceberList() != null) {
			for (ContaReceber contaReceber : controleContasReceber.getContaReceberList()) {
				tableModelContasReceber.addContaReceber(contaReceber);
			}
		} else {
			controleContasReceber.setContaReceberList(new ArrayList<ContaReceber>());
		}
		carregarInfo();
	}

	/**
	 * The combos decide on every search: cbTipoPesquisa whether the text is the client's name or
	 * nickname, cbSelecao ("Pendentes", "Recebidas", "Todas") which accounts are listed.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				if (cbTipoPesquisa.getSelectedIndex() == 0) {
					controleContasReceber.getContaReceberFilter().setNomeCliente(tfLocalizar.getText());
					controleContasReceber.getContaReceberFilter().setApelidoCliente(null);
				} else {
					controleContasReceber.getContaReceberFilter().setApelidoCliente(tfLocalizar.getText());
					controleContasReceber.getContaReceberFilter().setNomeCliente(null);
				}
				controleContasReceber.getContaReceberFilter().setMostrarPagas(cbSelecao.getSelectedIndex() != 0);
				controleContasReceber.getContaReceberFilter().setMostrarSomentePagas(cbSelecao.getSelectedIndex() == 1);
				controleContasReceber.localizar();
				SwingUtilities.invokeLater(() -> carregarTabela());
			}
		});
		executarAguardando(tr);
	}

	/**
	 * Starts the worker and shows the wait dialog until it ends.
	 */
	private void executarAguardando(Thread tr) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * The modal dialog's values are copied into the filter; they apply from the next search on.
	 */
	private void pesquisaAvancada() {
		PesquisaAvancadaContasReceber pesquisaAvancada = new PesquisaAvancadaContasReceber(controleContasReceber.getContaReceberFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);
		controleContasReceber.getContaReceberFilter().setCategoriaCliente(pesquisaAvancada.getCategoriaCliente());
		controleContasReceber.getContaReceberFilter().setRota(pesquisaAvancada.getRota());
		controleContasReceber.getContaReceberFilter().setFormaPagamento(pesquisaAvancada.getFormaPagamento());
		controleContasReceber.getContaReceberFilter().setFluxoCaixa(pesquisaAvancada.getFluxoCaixa());
		controleContasReceber.getContaReceberFilter().setUsuario(pesquisaAvancada.getUsuario());
		controleContasReceber.getContaReceberFilter().setTipoPassoa(pesquisaAvancada.getTipoPassoa());
		controleContasReceber.getContaReceberFilter().setLocalizacao(pesquisaAvancada.getLocalizacao());
		controleContasReceber.getContaReceberFilter().setDataVencimentoDe(pesquisaAvancada.getDataDe());
		controleContasReceber.getContaReceberFilter().setDataVencimentoAte(pesquisaAvancada.getDataAte());
		controleContasReceber.getContaReceberFilter().setOrdenarPor(pesquisaAvancada.getOrdenarPor());
		controleContasReceber.getContaReceberFilter().setSomenteClientesAtivos(pesquisaAvancada.isSomenteClientesAtivos());
	}

	private List<ContaReceber> contasSelecionadas() {
		List<ContaReceber> list = new ArrayList<ContaReceber>();
		for (int linha : table.getSelectedRows()) {
			list.add(tableModelContasReceber.getContaReceber(linha));
		}
		return list;
	}

	private void alertar(String mensagem) {
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem(mensagem);
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
	}

	/**
	 * One row shows its details, several their totals.
	 */
	private void carregaContasReceberSelecionado() {
		List<ContaReceber> list = contasSelecionadas();
		if (list.isEmpty()) {
			carregarInfo();
			return;
		}
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		JPanel detalhes = list.size() > 1 ? new PanelContasReceberSelecionados(list) : new PanelContasReceberDetalhes(list.get(0));
		detalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(detalhes);
		panelDetalhes.setVisible(true);
	}

	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelContasRecerberInfo contasReceberInfo = new PanelContasRecerberInfo(controleContasReceber.getContaReceberList());
		contasReceberInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(contasReceberInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * nova opens the form for a new account; otherwise the first selected row is edited.
	 */
	private void abrirContaReceber(boolean nova) {
		List<ContaReceber> list = contasSelecionadas();
		if (!nova && list.isEmpty()) {
			carregarInfo();
			return;
		}
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroContaReceber janelaCadastroContaReceber = new JanelaCadastroContaReceber(nova ? null : list.get(0));
				janelaCadastroContaReceber.setVisible(true);
				janelaCadastroContaReceber.setLocationRelativeTo(null);
			}
		});
		executarAguardando(tr);
	}

	/**
	 * Receives every selected open account in one payment. The dialog opens with what they owe
	 * (fines and interest included when the company charges them); receiving that much or more
	 * settles them all, a smaller amount is spent over them in list order.
	 */
	private void receberContas() {
		List<ContaReceber> list = contasSelecionadas();
		list.removeIf(contaReceber -> Boolean.TRUE.equals(contaReceber.getQuitada()));
		if (list.isEmpty()) {
			alertar("Selecione uma ou mais contas a receber pendentes para continuar.");
			return;
		}
		boolean cobrarJurosMulta = Logado.getEmpresa().getJurosAtrazo() != null && Logado.getEmpresa().getMultaAtrazo() != null;
		Double total = 0.0;
		for (ContaReceber contaReceber : list) {
			total = total + contaReceber.getValorDevido();
			if (contaReceber.getValorDesconto() != null) {
				total = total - contaReceber.getValorDesconto();
			}
			if (cobrarJurosMulta) {
				total = total + contaReceber.getMultaAtrazo() + contaReceber.getValorJuros();
			}
		}
		CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(total, true, null, null);
		criacaoCaixaDetalhe.setModal(true);
		criacaoCaixaDetalhe.setLocationRelativeTo(null);
		criacaoCaixaDetalhe.setVisible(true);
		if (criacaoCaixaDetalhe.getConfirmacao()) {
			Double valorPago = criacaoCaixaDetalhe.getValorPago();
			controleContasReceber.quitarContaReceberSelecionados(list, valorPago != null && valorPago < total ? valorPago : null,
					criacaoCaixaDetalhe.getFluxoCaixaOrigem(), cobrarJurosMulta, criacaoCaixaDetalhe.getDataHora(),
					criacaoCaixaDetalhe.getFormaPagamentoSelecionado());
			localizar();
		}
	}

	private void renegociarContas() {
		List<ContaReceber> list = contasSelecionadas();
		list.removeIf(contaReceber -> Boolean.TRUE.equals(contaReceber.getQuitada()));
		if (list.isEmpty()) {
			alertar("Selecione uma ou mais contas a receber pendentes para renegociar.");
			return;
		}
		JanelaRenegociarContaReceber janelaRenegociar = new JanelaRenegociarContaReceber(null, list);
		janelaRenegociar.setVisible(true);
		janelaRenegociar.setLocationRelativeTo(null);
	}

	/**
	 * The carnê takes its sale from the first selected account.
	 */
	private void imprimirCarne(boolean duasVias) {
		List<ContaReceber> list = contasSelecionadas();
		if (list.isEmpty()) {
			alertar("Selecione as contas a receber do carnê.");
		} else if (duasVias) {
			controleContasReceber.visualizarCarne2(list);
		} else {
			controleContasReceber.visualizarCarne(list);
		}
	}

	private JButton criarBotao(String icone, String dica, ActionListener acao) {
		JButton botao = new JButton("");
		botao.setIcon(new ImageIcon(PanelContasReceber.class.getResource("/br/com/galrivik/imagens/icon/" + icone)));
		botao.setToolTipText(dica);
		botao.setBackground(Color.WHITE);
		if (acao != null) {
			botao.addActionListener(acao);
		}
		return botao;
	}

	private void criarJanela() {
		JPanel panelConteudo = new JPanel();
		panelConteudo.setBackground(Color.WHITE);

		JLabel lblLocalizar = new JLabel("Localizar:");
		tfLocalizar = new JTextField();
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
			}
		});
		cbSelecao = new JComboBox<String>();
		cbSelecao.setModel(new DefaultComboBoxModel<String>(new String[] { "Pendentes", "Recebidas", "Todas" }));
		cbSelecao.setBackground(Color.WHITE);
		cbTipoPesquisa = new JComboBox<String>();
		cbTipoPesquisa.setModel(new DefaultComboBoxModel<String>(new String[] { "Cliente", "Apelido" }));
		cbTipoPesquisa.setBackground(Color.WHITE);
		JButton btnPesquisaAvancada = criarBotao("opcoes_24.png", "Pesquisa avançada", e -> pesquisaAvancada());
		JButton btnLocalizar = criarBotao("lupa_24.png", "Localizar", e -> localizar());

		JPanel panelBarraLateral = new JPanel();
		panelBarraLateral.setBackground(Color.DARK_GRAY);
		JLabel lblContasReceber = new JLabel("Pesquisa de Contas a receber");
		lblContasReceber.setHorizontalAlignment(SwingConstants.CENTER);
		lblContasReceber.setForeground(Color.WHITE);
		lblContasReceber.setUI(new VerticalLabelUI(false));
		GroupLayout groupLayoutBarraLateral = new GroupLayout(panelBarraLateral);
		groupLayoutBarraLateral.setHorizontalGroup(groupLayoutBarraLateral.createParallelGroup(Alignment.LEADING).addComponent(lblContasReceber, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE));
		groupLayoutBarraLateral.setVerticalGroup(groupLayoutBarraLateral.createParallelGroup(Alignment.LEADING).addGroup(groupLayoutBarraLateral.createSequentialGroup()
				.addContainerGap().addComponent(lblContasReceber, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panelBarraLateral.setLayout(groupLayoutBarraLateral);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);
		JButton btnNovo = criarBotao("novo_24.png", "Nova conta a receber", e -> abrirContaReceber(true));
		JButton btnDetalhes = criarBotao("detalhes_24.png", "Detalhes", e -> abrirContaReceber(false));
		JButton btnReceber = criarBotao("cifrao_24.png", "Receber contas selecionadas", e -> receberContas());
		JButton btnRenegociar = criarBotao("transferencia_24.png", "Renegociar contas selecionadas", e -> renegociarContas());
		JButton btnAtualizar = criarBotao("atualizar_24.png", "Atualizar informações", e -> localizar());
		JButton btnImprimir = criarBotao("imprimir_24.png", "Imprimir carnê", null);
		JPopupMenu popupMenuImprimir = new JPopupMenu();
		JMenuItem mntmCarne = new JMenuItem("Carnê");
		mntmCarne.addActionListener(e -> imprimirCarne(false));
		popupMenuImprimir.add(mntmCarne);
		JMenuItem mntmCarne2 = new JMenuItem("Carnê 2 vias");
		mntmCarne2.addActionListener(e -> imprimirCarne(true));
		popupMenuImprimir.add(mntmCarne2);
		btnImprimir.addActionListener(e -> popupMenuImprimir.show(btnImprimir, 0, btnImprimir.getHeight()));
		JButton btnAjuda = criarBotao("ajuda_24.png", "Ajuda", null);
		btnAjuda.setEnabled(false);
		GroupLayout groupLayoutBotoes = new GroupLayout(panelBotoes);
		groupLayoutBotoes.setHorizontalGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING).addGroup(groupLayoutBotoes.createSequentialGroup().addContainerGap()
				.addGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING).addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnDetalhes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnReceber, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnRenegociar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		groupLayoutBotoes.setVerticalGroup(groupLayoutBotoes.createParallelGroup(Alignment.LEADING).addGroup(groupLayoutBotoes.createSequentialGroup().addContainerGap()
				.addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhes).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnReceber).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnRenegociar).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnAtualizar).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnImprimir)
				.addPreferredGap(ComponentPlacement.RELATED, 98, Short.MAX_VALUE).addComponent(btnAjuda).addContainerGap()));
		panelBotoes.setLayout(groupLayoutBotoes);

		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.WHITE);
		JScrollPane scrollPaneDetalhes = new JScrollPane();
		panelDetalhes = new JPanel(new BorderLayout());
		panelDetalhes.setBackground(Color.WHITE);
		scrollPaneDetalhes.setViewportView(panelDetalhes);

		GroupLayout groupLayoutConteudo = new GroupLayout(panelConteudo);
		groupLayoutConteudo.setHorizontalGroup(groupLayoutConteudo.createParallelGroup(Alignment.LEADING).addGroup(groupLayoutConteudo.createSequentialGroup()
				.addComponent(panelBarraLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(groupLayoutConteudo.createParallelGroup(Alignment.LEADING).addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
						.addGroup(groupLayoutConteudo.createSequentialGroup().addComponent(lblLocalizar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbSelecao, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbTipoPesquisa, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnPesquisaAvancada, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnLocalizar)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		groupLayoutConteudo.setVerticalGroup(groupLayoutConteudo.createParallelGroup(Alignment.LEADING)
				.addComponent(panelBarraLateral, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
				.addGroup(groupLayoutConteudo.createSequentialGroup().addContainerGap()
						.addGroup(groupLayoutConteudo.createParallelGroup(Alignment.LEADING)
								.addGroup(groupLayoutConteudo.createSequentialGroup()
										.addGroup(groupLayoutConteudo.createParallelGroup(Alignment.CENTER)
												.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbSelecao, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbTipoPesquisa, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnPesquisaAvancada, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnLocalizar))
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
								.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE))
						.addContainerGap()));
		panelConteudo.setLayout(groupLayoutConteudo);

		table = new JTable();
		// The table font size comes from the logged-in company, so Logado.getEmpresa() must be set.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setDefaultRenderer(Object.class, new TableRenderContaReceber());
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					abrirContaReceber(false);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				carregaContasReceberSelecionado();
			}
		});
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaContasReceberSelecionado();
				}
			}
		});
		scrollPaneTabela.setViewportView(table);

		GroupLayout groupLayoutPrincipal = new GroupLayout(this);
		groupLayoutPrincipal.setHorizontalGroup(groupLayoutPrincipal.createParallelGroup(Alignment.LEADING).addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 777, Short.MAX_VALUE));
		groupLayoutPrincipal.setVerticalGroup(groupLayoutPrincipal.createParallelGroup(Alignment.LEADING).addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE));
		setLayout(groupLayoutPrincipal);
	}
}
