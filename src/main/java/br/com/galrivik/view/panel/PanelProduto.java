package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleProduto;
import br.com.galrivik.model.Produto;
import br.com.galrivik.repository.filter.ProdutoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelProduto;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroProduto;
import br.com.galrivik.view.janela.JanelaCadastroProdutoLote;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaEmpresa;
import br.com.galrivik.viewDialog.GradeProduto;
import br.com.galrivik.viewDialog.PesquisaAvancadaProduto;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Product search screen: search field and options, the result table, the selected product's
 * details and lots below it, and a button column to register, edit, copy, block or delete
 * products, open their grade or a new lot.
 */
public class PanelProduto extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	private JComboBox<String> cbOpcaoBusca;
	private JComboBox<String> cbComplementar;
	private ControleProduto controleProduto;
	private TableModelProduto tableModelProduto;
	private JTable table;
	private JPanel panelDetalhes;
	private JPanel panelLotes;

	/**
	 * Opens with the first products of the company (ControleProduto.localizarInicial), before any
	 * text is typed.
	 */
	public PanelProduto() {
		criarJanela();
		controleProduto = new ControleProduto();
		carregarTableModel();
		executarEmEspera(new Runnable() {
			public void run() {
				controleProduto.localizarInicial();
				SwingUtilities.invokeLater(() -> carregarTabela());
			}
		});
	}

	/**
	 * The columns depend on the company's table layout, so the model is rebuilt whenever the
	 * advanced search may have changed it.
	 */
	private void carregarTableModel() {
		tableModelProduto = new TableModelProduto();
		table.setModel(tableModelProduto);
		table.getColumnModel().getColumn(0).setMaxWidth(20);
	}

	/**
	 * A failed query leaves a null list, shown as an empty table.
	 */
	private void carregarTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelProduto.removeProduto(0);
		}
		if (controleProduto.getProdutoList() == null) {
			controleProduto.setProdutoList(new ArrayList<Produto>());
		}
		for (Produto produto : controleProduto.getProdutoList()) {
			tableModelProduto.addProduto(produto);
		}
		carregarInfo();
	}

	/**
	 * Only the text fields of the filter are replaced; what the advanced search set is kept. The
	 * option indexes follow the labels of cbOpcaoBusca and cbComplementar, as in BuscaProduto.
	 */
	private void localizar() {
		executarEmEspera(new Runnable() {
			public void run() {
				String texto = tfLocalizar.getText().replace("\uFFFF", "");
				tfLocalizar.setText(texto);
				ProdutoFilter filtro = controleProduto.getProdutoFilter();
				int opcao = cbOpcaoBusca.getSelectedIndex();
				filtro.setCodigo(opcao == 0 || opcao == 1 ? texto : null);
				filtro.setCodigoBarras(opcao == 0 || opcao == 1 ? texto : null);
				filtro.setCodigoRef(opcao == 0 || opcao == 2 ? texto : null);
				filtro.setNome(opcao == 0 || opcao == 3 ? texto : null);
				filtro.setDetalhes(opcao == 0 || opcao == 4 ? texto : null);
				filtro.setComplementar(cbComplementar.getSelectedIndex());
				filtro.setExibirSomenteAtivos(!Logado.getEmpresa().getExibeProdutosBloqueados());
				controleProduto.localizar();
				SwingUtilities.invokeLater(() -> carregarTabela());
			}
		});
	}

	private void pesquisaAvancada() {
		ProdutoFilter filtro = controleProduto.getProdutoFilter();
		PesquisaAvancadaProduto pesquisa = new PesquisaAvancadaProduto(filtro);
		pesquisa.setModal(true);
		pesquisa.setLocationRelativeTo(null);
		pesquisa.setVisible(true);
		filtro.setCategoria(pesquisa.getCategoriaProduto());
		filtro.setTipoCategoriaProduto(pesquisa.getTipoCategoriaProduto());
		filtro.setMarca(pesquisa.getMarca());
		filtro.setUnidade(pesquisa.getUnidade());
		filtro.setTamanho(pesquisa.getTamanho());
		filtro.setOrdenarPor(pesquisa.getOrdenarPor());
		filtro.setExibirSomenteComEstoque(pesquisa.isSomenteComEstoque());
		filtro.setExibirSomenteSemEstoque(pesquisa.isSomenteSemEstoque());
		filtro.setExibirSomenteFiscais(pesquisa.isSomenteComEspositor());
		filtro.setExibirSomenteParticipantesSNGPC(pesquisa.isSomenteParticipanteSNGPC());
		filtro.setExibirSomenteDispositivosMoveis(pesquisa.isSomenteDispositivosMoveis());
		filtro.setExibirSomenteProdutosPesaveis(pesquisa.isSomenteProdutosPesaveis());
		carregarTableModel();
		localizar();
	}

	private Produto produtoSelecionado() {
		return tableModelProduto.getProduto(table.getSelectedRow());
	}

	/**
	 * Shows the selected product's card and lots; with no selection, the summary of the list.
	 */
	private void carregaProdutoSelecionado() {
		Produto produto = produtoSelecionado();
		if (produto != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelProdutoDetalhes produtoDetalhes = new PanelProdutoDetalhes(produto);
			produtoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(produtoDetalhes);
			panelDetalhes.repaint();
			panelLotes.removeAll();
			panelLotes.revalidate();
			PanelProdutoEstoque produtoEstoque = new PanelProdutoEstoque(produto);
			produtoEstoque.setSize(panelLotes.getWidth(), panelLotes.getHeight());
			panelLotes.add(produtoEstoque);
			panelLotes.repaint();
		} else {
			carregarInfo();
		}
	}

	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelProdutoInfo produtoInfo = new PanelProdutoInfo(controleProduto.getProdutoList());
		produtoInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(produtoInfo);
		panelDetalhes.repaint();
		panelLotes.removeAll();
		panelLotes.repaint();
	}

	/**
	 * Runs the job on a worker thread while the Aguarde window shows, as the other search screens
	 * do. The window closes when the job ends.
	 */
	private void executarEmEspera(Runnable tarefa) {
		Thread tr = new Thread(tarefa);
		new Thread(new Runnable() {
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

	private void abrirJanela(JFrame janela) {
		janela.setVisible(true);
		janela.setLocationRelativeTo(null);
	}

	private void novoProduto() {
		executarEmEspera(new Runnable() {
			public void run() {
				abrirJanela(new JanelaCadastroProduto(null));
			}
		});
	}

	private void editarProdutoSelecionado() {
		final Produto produto = produtoSelecionado();
		if (produto != null) {
			executarEmEspera(new Runnable() {
				public void run() {
					abrirJanela(new JanelaCadastroProduto(produto));
				}
			});
		}
	}

	private void novoLote() {
		final Produto produto = produtoSelecionado();
		if (produto != null) {
			executarEmEspera(new Runnable() {
				public void run() {
					abrirJanela(new JanelaCadastroProdutoLote(null, produto));
				}
			});
		}
	}

	private void gradeProduto() {
		Produto produto = produtoSelecionado();
		if (produto != null) {
			GradeProduto gradeProduto = new GradeProduto(produto);
			gradeProduto.setModal(true);
			gradeProduto.setLocationRelativeTo(null);
			gradeProduto.setVisible(true);
			localizar();
		}
	}

	private boolean confirmar(String mensagem) {
		AlertaPergunta pergunta = new AlertaPergunta();
		pergunta.setTpMensagem(mensagem);
		pergunta.setModal(true);
		pergunta.setLocationRelativeTo(null);
		pergunta.setVisible(true);
		return pergunta.isOpcao();
	}

	/**
	 * acao: 0 copy, 1 copy to another company, 2 block, 3 delete. Each asks first and reloads the
	 * list afterwards.
	 */
	private void alterarProdutoSelecionado(int acao) {
		Produto produto = produtoSelecionado();
		if (produto == null) {
			return;
		}
		String[] perguntas = { "Gostaria de copiar o produto ", "Gostaria de copiar para outra empresa o produto ",
				"Gostaria de bloquear o produto ", "Gostaria de excluir o produto " };
		if (!confirmar(perguntas[acao] + produto.getNome() + "?")) {
			return;
		}
		controleProduto.setProdutoEdicao(produto);
		if (acao == 0) {
			controleProduto.copiar();
		} else if (acao == 1) {
			BuscaEmpresa buscaEmpresa = new BuscaEmpresa();
			buscaEmpresa.setModal(true);
			buscaEmpresa.setLocationRelativeTo(null);
			buscaEmpresa.setVisible(true);
			if (buscaEmpresa.getEmpresaSelecionado() == null) {
				return;
			}
			controleProduto.copiarOutraEmpresa(buscaEmpresa.getEmpresaSelecionado());
		} else if (acao == 2) {
			controleProduto.bloquear();
		} else {
			controleProduto.excluir();
		}
		localizar();
	}

	/**
	 * Upper-cases the texts of every product in the current list and saves them.
	 */
	private void caixaAlta() {
		final List<Produto> lista = controleProduto.getProdutoList();
		if (lista != null && lista.size() > 0 && confirmar("Gostaria de passar para letras maiúsculas os textos dos " + lista.size() + " produtos listados?")) {
			executarEmEspera(new Runnable() {
				public void run() {
					controleProduto.transformarCaixaAlta(lista);
					controleProduto.localizar();
					SwingUtilities.invokeLater(() -> carregarTabela());
				}
			});
		}
	}

	private void sincronizarWeb() {
		if (confirmar("Gostaria de marcar todos os produtos para enviar novamente ao catálogo web?")) {
			controleProduto.sincronizarWeb();
		}
	}

	private JButton botao(String icone, String dica, ActionListener acao) {
		JButton botao = new JButton("");
		botao.setBackground(Color.WHITE);
		botao.setToolTipText(dica);
		botao.setIcon(new ImageIcon(PanelProduto.class.getResource("/br/com/galrivik/imagens/icon/" + icone)));
		botao.addActionListener(acao);
		return botao;
	}

	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);

		JLabel lblLocalizar = new JLabel("Localizar:");
		cbOpcaoBusca = new JComboBox<String>();
		cbOpcaoBusca.setModel(new DefaultComboBoxModel<String>(new String[] { "Todos", "Código", "Referência", "Descrição", "Detalhes" }));
		cbOpcaoBusca.setBackground(Color.WHITE);
		cbComplementar = new JComboBox<String>();
		cbComplementar.setModel(new DefaultComboBoxModel<String>(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente" }));
		cbComplementar.setBackground(Color.WHITE);

		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down selects the first row and up the last; on an empty table the call throws
				// and only the focus moves.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					int linha = e.getKeyCode() == KeyEvent.VK_DOWN ? 0 : table.getRowCount() - 1;
					try {
						table.setRowSelectionInterval(linha, linha);
						table.scrollRectToVisible(table.getCellRect(linha, 0, true));
						carregaProdutoSelecionado();
					} catch (Exception e1) {
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton btnLocalizar = botao("lupa_24.png", "Localizar", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		JButton btnPesquisaAvancada = botao("opcoes_24.png", "Pesquisa avançada", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisaAvancada();
			}
		});

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		JButton btnNovo = botao("novo_24.png", "Novo", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoProduto();
			}
		});
		JButton btnDetalhes = botao("detalhes_24.png", "Detalhes", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarProdutoSelecionado();
			}
		});
		JButton btnLote = botao("lote_24.png", "Novo lote", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoLote();
			}
		});
		JButton btnGrade = botao("grade_24.png", "Grade", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gradeProduto();
			}
		});
		JButton btnCopiar = botao("copia_24.png", "Copiar", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarProdutoSelecionado(0);
			}
		});
		JButton btnCopiarEmpresa = botao("comercio_24.png", "Copiar para outra empresa", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarProdutoSelecionado(1);
			}
		});
		JButton btnBloquear = botao("bloquear_24.png", "Bloquear", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarProdutoSelecionado(2);
			}
		});
		JButton btnExcluir = botao("excluir_24.png", "Excluir", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alterarProdutoSelecionado(3);
			}
		});
		JButton btnCaixaAlta = botao("letras_24.png", "Passar textos para maiúsculas", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				caixaAlta();
			}
		});
		JButton btnSincronizar = botao("nuvem_sinc_24.png", "Sincronizar catálogo web", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sincronizarWeb();
			}
		});
		JButton btnAtualizar = botao("atualizar_24.png", "Atualizar informações", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		JButton[] botoes = { btnNovo, btnDetalhes, btnLote, btnGrade, btnCopiar, btnCopiarEmpresa, btnBloquear, btnExcluir, btnCaixaAlta, btnSincronizar, btnAtualizar };
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		GroupLayout.ParallelGroup colunaBotoes = gl_panel_2.createParallelGroup(Alignment.LEADING, false);
		GroupLayout.SequentialGroup linhasBotoes = gl_panel_2.createSequentialGroup().addContainerGap();
		for (JButton b : botoes) {
			colunaBotoes.addComponent(b, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE);
			linhasBotoes.addComponent(b).addPreferredGap(ComponentPlacement.RELATED);
		}
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addGroup(colunaBotoes).addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(linhasBotoes.addContainerGap(20, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPaneDetalhes = new JScrollPane();
		panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.WHITE);
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		JScrollPane scrollPaneLotes = new JScrollPane();
		panelLotes = new JPanel();
		panelLotes.setBackground(Color.WHITE);
		scrollPaneLotes.setViewportView(panelLotes);
		for (JPanel area : new JPanel[] { panelDetalhes, panelLotes }) {
			GroupLayout gl_area = new GroupLayout(area);
			gl_area.setHorizontalGroup(gl_area.createParallelGroup(Alignment.LEADING).addGap(0, 256, Short.MAX_VALUE));
			gl_area.setVerticalGroup(gl_area.createParallelGroup(Alignment.LEADING).addGap(0, 220, Short.MAX_VALUE));
			area.setLayout(gl_area);
		}

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup().addComponent(lblLocalizar)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbOpcaoBusca, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbComplementar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnLocalizar)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnPesquisaAvancada))
								.addGroup(gl_panel.createSequentialGroup()
										.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPaneLotes, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.CENTER)
												.addComponent(lblLocalizar)
												.addComponent(cbOpcaoBusca, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbComplementar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnLocalizar).addComponent(btnPesquisaAvancada))
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
												.addComponent(scrollPaneLotes, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE))))
						.addContainerGap()));

		JLabel lblProdutos = new JLabel("Pesquisa de Produtos");
		lblProdutos.setForeground(Color.WHITE);
		lblProdutos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblProdutos.setHorizontalAlignment(SwingConstants.CENTER);
		lblProdutos.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblProdutos, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblProdutos, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The company must already be in Logado, since the font size and the columns come from it.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setRowHeight(Logado.getEmpresa().getTamanhoPadraoFonteTabela() + 8);
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaProdutoSelecionado();
				} else if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
					// Typing in the table goes on in the search field.
					tfLocalizar.requestFocus();
					tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarProdutoSelecionado();
				} else {
					carregaProdutoSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
