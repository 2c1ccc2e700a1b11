/*
 * A borderless product picker: the user types a query and chooses which product fields it matches
 * and how, and the results of Produtos.filtrados fill a table. The caller reads the chosen
 * products with getProdutoSelecionado once the dialog has closed. The constructor builds the
 * widgets, then the repositories and the table model, and can run a first search. pesquisar builds
 * a new ProdutoFilter from the combo boxes, the check boxes and company settings on every call.
 * The F10 button, the table's Enter key and a double click copy the selected rows into
 * produtosSelecionadosList and dispose the window, while Cancel and the new-lot path set that list
 * to null.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.filter.ProdutoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderImportaProduto;
import br.com.galrivik.tablemodel.TableModelImportarProduto;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroProdutoLote;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class BuscaProduto extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelImportarProduto tableModelImportarProduto;
	private JTable table;
	private JTextField tfLocalizar;
	/**
	 * Source for prefilling a product created with F2 (name, code, EAN, purchase value, NCM,
	 * CFOP); null when the dialog is opened without an NFe entry.
	 */
	private NfeEntradaDetalhe nfeEntradaDetalhe;
	private Produto produtoCarregado;
	/**
	 * The result handed to the caller. Selected rows are appended in selection order. It stays
	 * empty if the window closes through F11 or Esc, and it is set to null by the Cancelar button,
	 * by the exception path of selecionarProduto and by botaoNovoLote.
	 */
	private List<Produto> produtosSelecionadosList = new ArrayList<>();
	private Produtos produtos;
	private Ncms ncms;
	private Cfops cfops;
	/**
	 * Its selected index, 0 to 4, picks which filter fields pesquisar fills, so the order of the
	 * entries in criarJanela matters.
	 */
	private JComboBox cbOpcaoBusca;
	/**
	 * Replaced by a new instance on each search, so no criteria carry over from one query to the
	 * next.
	 */
	private ProdutoFilter produtoFilter;
	/**
	 * Its index, 0 to 3 for Contendo, Iniciando, Terminando and Exatamente, is passed unchanged to
	 * ProdutoFilter.setComplementar.
	 */
	private JComboBox cbSelecaoComplementarFiltro;
	private JCheckBox chckbxSomenteComEstoque;
	private JCheckBox chckbxSomenteServicos;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Opens with no search text and no NFe detail, with single selection (null counts as
			// false) and with services-only off. Logado.getEmpresa() must already return a
			// company, because the constructor and criarJanela call methods on it.
			BuscaProduto dialog = new BuscaProduto(null, null, null, false);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public BuscaProduto(String textoBusca, NfeEntradaDetalhe nfeEntradaDetalhe, Boolean multiplaSelecao, boolean somenteServico) {

		this.nfeEntradaDetalhe = nfeEntradaDetalhe;

		if (nfeEntradaDetalhe != null) {
			this.produtoCarregado = nfeEntradaDetalhe.getProduto();
		}

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Puts the caret in the search field when the window first opens and each time it regains
		// focus, for example after a child dialog such as InfoProduto closes.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				tfLocalizar.requestFocus();

			}
		});

		addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent e) {
				tfLocalizar.requestFocus();
			}

			public void windowLostFocus(WindowEvent e) {
			}
		});

		// The order is required: criarJanela creates table, tfLocalizar and the combo boxes that
		// every later step uses, and the repositories must exist before pesquisar runs.
		criarJanela();

		iniciaVariaveis();

		// The model is set before the columns are sized, because JTable.setModel rebuilds the
		// column model by default and would drop any widths set earlier.
		carregarTableModel();

		tamanhoColunas();

		// Overrides the SINGLE_SELECTION set in criarJanela, so it has to run after it.
		if (multiplaSelecao != null && multiplaSelecao == true) {
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		// The stock check box starts selected; a company that sells without stock sees every
		// product by default.
		if (Logado.getEmpresa().getVenderSemEstoque()) {
			chckbxSomenteComEstoque.setSelected(false);
		}

		// With initial text the search runs at once and focus moves to the table, so Enter can
		// pick a row straight away.
		if (textoBusca != null) {
			tfLocalizar.setText(textoBusca);
			pesquisar(textoBusca);
			table.requestFocus();
		} else {
			tfLocalizar.requestFocus();
		}

		// Runs a further search with the services box ticked, using whatever text is in the field.
		// If textoBusca was also given, the table is searched twice and shows the result of the
		// second search.
		if (somenteServico) {
			chckbxSomenteServicos.setSelected(true);
			pesquisar(null);
			table.requestFocus();
		}

	}

	private void iniciaVariaveis() {

		produtos = new Produtos();
		ncms = new Ncms();
		cfops = new Cfops();

	}

	/**
	 * Fixes the width limits of the eight result columns; the table model must have at least eight
	 * columns or getColumn throws. Example: column 3 stays between 350 and 500 pixels, and column
	 * 5 is held at exactly 40.
	 */
	private void tamanhoColunas() {

		table.getColumnModel().getColumn(0).setWidth(20);
		table.getColumnModel().getColumn(0).setMaxWidth(20);

		table.getColumnModel().getColumn(1).setWidth(100);
		table.getColumnModel().getColumn(1).setMinWidth(80);
		table.getColumnModel().getColumn(1).setMaxWidth(110);

		table.getColumnModel().getColumn(2).setWidth(80);
		table.getColumnModel().getColumn(2).setMinWidth(60);
		table.getColumnModel().getColumn(2).setMaxWidth(80);

		table.getColumnModel().getColumn(3).setWidth(350);
		table.getColumnModel().getColumn(3).setMinWidth(350);
		table.getColumnModel().getColumn(3).setMaxWidth(500);

		table.getColumnModel().getColumn(4).setWidth(150);
		table.getColumnModel().getColumn(4).setMinWidth(60);
		table.getColumnModel().getColumn(4).setMaxWidth(150);

		table.getColumnModel().getColumn(5).setWidth(40);
		table.getColumnModel().getColumn(5).setMinWidth(40);
		table.getColumnModel().getColumn(5).setMaxWidth(40);

		table.getColumnModel().getColumn(6).setWidth(50);
		table.getColumnModel().getColumn(6).setMinWidth(50);
		table.getColumnModel().getColumn(6).setMaxWidth(80);

		table.getColumnModel().getColumn(7).setWidth(60);
		table.getColumnModel().getColumn(7).setMinWidth(50);
		table.getColumnModel().getColumn(7).setMaxWidth(70);

	}

	/**
	 * Appends the product of every selected row to the result list and closes the dialog. When no
	 * row is selected the loop adds nothing and the dialog still closes, leaving the list empty.
	 * Any exception, for example from the table model, sets the list to null and shows the warning
	 * instead.
	 */
	private void selecionarProduto() {

		try {
			int linhas[] = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {
					produtosSelecionadosList.add(tableModelImportarProduto.getProduto(linhas[i]));
				}
			}

			if (produtosSelecionadosList != null) {
				dispose();

			} else {

				produtosSelecionadosList = null;

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione pelo menos um produto para continuar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}

		} catch (Exception e) {

			produtosSelecionadosList = null;

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos um produto para continuar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	private void carregarTableModel() {

		tableModelImportarProduto = new TableModelImportarProduto();
		table.setModel(tableModelImportarProduto);

	}

	/**
	 * Always removes row 0 until none are left; this ends only because each removeProduto call
	 * lowers the model's row count by one.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelImportarProduto.removeProduto(0);
		}
	}

	/**
	 * The query always comes from tfLocalizar, not from the argument. Example: with "Descrição"
	 * (index 3) and "Iniciando" (index 1) and the text "parafuso", the filter gets nome "parafuso"
	 * and complementar 1.
	 */
	private void pesquisar(String nome) {

		limparTabela();

		// "Tudo" puts the same text into code, reference code, barcode, name and details.
		if (cbOpcaoBusca.getSelectedIndex() == 0) {
			produtoFilter = new ProdutoFilter();
			produtoFilter.setCodigo(tfLocalizar.getText());
			produtoFilter.setCodigoRef(tfLocalizar.getText());
			produtoFilter.setCodigoBarras(tfLocalizar.getText());
			produtoFilter.setNome(tfLocalizar.getText());
			produtoFilter.setDetalhes(tfLocalizar.getText());
		}

		// "Cód. barras" fills both the product code and the barcode with the same text.
		if (cbOpcaoBusca.getSelectedIndex() == 1) {
			produtoFilter = new ProdutoFilter();
			produtoFilter.setCodigo(tfLocalizar.getText());
			produtoFilter.setCodigoBarras(tfLocalizar.getText());
		}

		if (cbOpcaoBusca.getSelectedIndex() == 2) {
			produtoFilter = new ProdutoFilter();
			produtoFilter.setCodigoRef(tfLocalizar.getText());
		}

		if (cbOpcaoBusca.getSelectedIndex() == 3) {
			produtoFilter = new ProdutoFilter();
			produtoFilter.setNome(tfLocalizar.getText());
		}

		if (cbOpcaoBusca.getSelectedIndex() == 4) {
			produtoFilter = new ProdutoFilter();
			produtoFilter.setDetalhes(tfLocalizar.getText());
		}

		produtoFilter.setComplementar(cbSelecaoComplementarFiltro.getSelectedIndex());

		// When the company hides blocked products the filter is limited to active ones; otherwise
		// exibirSomenteAtivos keeps the filter's own default.
		if (Logado.getEmpresa().getExibeProdutosBloqueados().equals(false)) {
			produtoFilter.setExibirSomenteAtivos(true);
		}

		// Both flags are set explicitly each time, so the filter always reflects the current state
		// of the check boxes.
		if (chckbxSomenteComEstoque.isSelected()) {
			produtoFilter.setExibirSomenteComEstoque(true);
		} else {
			produtoFilter.setExibirSomenteComEstoque(false);
		}

		if (chckbxSomenteServicos.isSelected()) {
			produtoFilter.setExibirSomenteServicos(true);
		} else {
			produtoFilter.setExibirSomenteServicos(false);
		}

		List<Produto> listaProdutos = produtos.filtrados(produtoFilter);
		// On no results the table stays empty and a modal notice blocks until dismissed before
		// focus returns to the search field.
		if (listaProdutos.size() > 0) {
			for (int i = 0; i < listaProdutos.size(); i++) {
				Produto c = listaProdutos.get(i);
				tableModelImportarProduto.addProduto(c);
			}
		} else {

			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum Produto/Serviço!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}
		tfLocalizar.requestFocus();
	}

	/**
	 * When an NFe detail is present the new product is prefilled from it; this path needs
	 * getProdutoLote() to return a lot, because the purchase value is read from it.
	 */
	private void novoProduto() {

		Produto p = new Produto();

		if (nfeEntradaDetalhe != null) {

			p.setNome(nfeEntradaDetalhe.getDescricao());
			p.setCodigo(nfeEntradaDetalhe.getCodigo());
			p.setCodigoEan(nfeEntradaDetalhe.getCodigoEan());
			p.setEmpresa(Logado.getEmpresa());
			p.setCustoNota(nfeEntradaDetalhe.getProdutoLote().getValorCompra());

			// NCM and CFOP are looked up by their code strings and set only when a match exists;
			// otherwise those fields stay as new Produto() leaves them.
			Ncm ncm = ncms.porCodUnico(nfeEntradaDetalhe.getNcmString());
			if (ncm != null) {
				p.setNcm(ncm);
			}

			Cfop cfop = cfops.porCodUnico(nfeEntradaDetalhe.getCfopString());
			if (cfop != null) {
				p.setCfop(cfop);
			}

		}

		// The dialog is modal, so the code below runs only after it closes. A saved product
		// replaces the results and its row is selected. The exception from selecting a row in an
		// empty table is ignored.
		DialogCadastroProduto dialogCadastroProduto = new DialogCadastroProduto(p);
		dialogCadastroProduto.setModal(true);
		dialogCadastroProduto.setLocationRelativeTo(null);
		dialogCadastroProduto.setVisible(true);
		if (dialogCadastroProduto.getProdutoSalvo() != null) {
			limparTabela();
			tableModelImportarProduto.addProduto(dialogCadastroProduto.getProdutoSalvo());
			table.requestFocus();
			try {
				table.setRowSelectionInterval(0, 0);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Returns the list itself, which may be null, empty or filled depending on how the dialog
	 * closed (see the field).
	 */
	public List<Produto> getProdutoSelecionado() {
		return produtosSelecionadosList;
	}

	private void abrirInfoProduto() {

		// Opens the details of the product in the row selected when the menu item is chosen.
		InfoProduto infoProduto = new InfoProduto(tableModelImportarProduto.getProduto(table.getSelectedRow()));
		infoProduto.setModal(true);
		infoProduto.setLocationRelativeTo(null);
		infoProduto.setVisible(true);

	}

	private void criarJanela() {

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The keys are bound with WHEN_IN_FOCUSED_WINDOW, so F2, F10, F11 and Esc work whichever
		// child component has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "novo produto");
		getRootPane().getActionMap().put("novo produto", new AbstractAction("novo produto") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				novoProduto();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selecionarProduto();
			}
		});

		// F11 and Esc only dispose the window; unlike the Cancelar button they leave the result
		// list as it is, so a caller gets an empty list rather than null.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}

		});

		// The window has no title bar and a fixed size of 1024 by 450, so closing goes through the
		// keys or the buttons.
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 1024, 450);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE));
		// Places the dark header panel, 65 pixels high, above the results panel, which takes all
		// remaining height.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
				gl_contentPanel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)));

		tfLocalizar = new JTextField();
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 18));
		// Enter searches and sends focus to the table. Up and Down jump to the table and select
		// its first row; with an empty table setRowSelectionInterval throws and the exception is
		// ignored.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					pesquisar(tfLocalizar.getText());
					table.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e2) {
					}
				}

				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e2) {
					}
				}

			}
		});
		tfLocalizar.setColumns(10);

		JButton btnBuscar = new JButton("");
		btnBuscar.setBackground(Color.DARK_GRAY);
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisar(tfLocalizar.getText());
			}
		});
		btnBuscar.setIcon(new ImageIcon(BuscaProduto.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		cbOpcaoBusca = new JComboBox<>();
		// Index order 0 to 4 must match the branches in pesquisar.
		cbOpcaoBusca.setModel(new DefaultComboBoxModel<>(new String[] { "Tudo", "Cód. barras", "Cód. referência", "Descrição", "Aplicação/Detalhes" }));
		cbOpcaoBusca.setBackground(Color.WHITE);

		JLabel label = new JLabel("Localizar:");
		label.setForeground(Color.WHITE);

		cbSelecaoComplementarFiltro = new JComboBox<>();
		cbSelecaoComplementarFiltro.setModel(new DefaultComboBoxModel<>(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente" }));
		cbSelecaoComplementarFiltro.setBackground(Color.WHITE);

		chckbxSomenteComEstoque = new JCheckBox("Somente c/ estoque");
		chckbxSomenteComEstoque.setSelected(true);
		chckbxSomenteComEstoque.setForeground(Color.WHITE);
		chckbxSomenteComEstoque.setBackground(Color.DARK_GRAY);

		chckbxSomenteServicos = new JCheckBox("Somente Serviços");
		chckbxSomenteServicos.setForeground(Color.WHITE);
		chckbxSomenteServicos.setBackground(Color.DARK_GRAY);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxSomenteComEstoque, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxSomenteServicos))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(cbOpcaoBusca, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
						.addComponent(btnBuscar, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
						.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE).addComponent(label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbOpcaoBusca, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_1.createSequentialGroup().addComponent(chckbxSomenteComEstoque).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(chckbxSomenteServicos)))
				.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 269,
				Short.MAX_VALUE));

		table = new JTable();
		// The table font size comes from a company setting, so the row height the user sees varies
		// by company.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setFocusTraversalPolicyProvider(true);
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));

		// The colouring renderer is installed only when the company enables it; otherwise JTable's
		// default renderers apply.
		if (Logado.getEmpresa().getCoresProdutosExposicao()) {
			table.setDefaultRenderer(Object.class, new TableRenderImportaProduto());
		}

		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Arrow keys return early and are left to the table's own row navigation.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					return;
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {

					// Space goes back to the query: it moves focus to the search field and appends
					// a space, so the user can keep typing another word.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}

					// Enter collects the selected rows as selecionarProduto does, then always
					// disposes, with no exception handling.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						int linhas[] = table.getSelectedRows();
						if (linhas.length > 0) {
							for (int i = 0; i < linhas.length; i++) {
								produtosSelecionadosList.add(tableModelImportarProduto.getProduto(linhas[i]));
							}
						}
						dispose();
					}

				} else if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
					// Any other key is typed into the search field, so typing in the table keeps
					// building the query. Keys with no character are left to the table.
					tfLocalizar.requestFocus();
					tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
				}
			}
		});
		// Single selection is the default; the constructor may switch to multiple selection
		// afterwards.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click runs the same selection as F10.
				if (e.getClickCount() == 2) {
					selecionarProduto();
				}
			}
		});

		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.setBackground(Color.WHITE);
		// Right-click menu with two actions on the selected row: a new lot, and product details.
		addPopup(table, popupMenu);

		JMenuItem mntmNovoLote = new JMenuItem("Novo lote");
		mntmNovoLote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				botaoNovoLote();
			}
		});
		mntmNovoLote.setBackground(Color.WHITE);
		mntmNovoLote.setIcon(new ImageIcon(BuscaProduto.class.getResource("/br/com/galrivik/imagens/icon/lote_24.png")));
		popupMenu.add(mntmNovoLote);

		JMenuItem mntmDetalhes = new JMenuItem("Detalhes");
		mntmDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				abrirInfoProduto();
			}
		});
		mntmDetalhes.setIcon(new ImageIcon(BuscaProduto.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		mntmDetalhes.setBackground(Color.WHITE);
		popupMenu.add(mntmDetalhes);
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				// Created before the F2 button but added after it, so the buttons appear as F2,
				// F10, F11 from left to right.
				JButton okButton = new JButton("F10 - Importar Produto");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(BuscaProduto.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {

						selecionarProduto();

					}
				});
				{
					JButton okButton_1 = new JButton("F2 - Novo Produto");
					okButton_1.setIcon(new ImageIcon(BuscaProduto.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
					okButton_1.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent arg0) {
							novoProduto();
						}
					});
					okButton_1.setForeground(Color.WHITE);
					okButton_1.setBackground(Color.DARK_GRAY);
					okButton_1.setActionCommand("OK");
					buttonPane.add(okButton_1);
				}
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setIcon(new ImageIcon(BuscaProduto.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Setting the list to null is how a caller tells an explicit cancel apart
						// from closing with F11 or Esc.
						produtosSelecionadosList = null;
						dispose();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}

	/**
	 * Checks isPopupTrigger on both press and release because the mouse event that triggers a
	 * popup differs between platforms.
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
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	/**
	 * Two threads cooperate here. tr builds and shows the lot window on the event thread with
	 * invokeAndWait. The aguarde thread starts tr, shows the wait window, waits for tr to finish
	 * and then closes the wait window.
	 */
	private void botaoNovoLote() {

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							// The lot window receives the product in the selected row; after it is
							// shown, the result list is set to null and this dialog is disposed,
							// so the caller sees null.
							JanelaCadastroProdutoLote janelaCadastroProdutoLote = new JanelaCadastroProdutoLote(null,
									tableModelImportarProduto.getProduto(table.getSelectedRow()));
							janelaCadastroProdutoLote.setVisible(true);
							janelaCadastroProdutoLote.setLocationRelativeTo(null);

							produtosSelecionadosList = null;
							dispose();
						}
					});
				} catch (InterruptedException | InvocationTargetException e) {
					e.printStackTrace();
				}

			}
		});

		Thread aguarde = new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();

				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// The wait window is disposed only after join returns; if join is interrupted
					// the exception is swallowed and dispose is not reached.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}

		});
		aguarde.start();

	}
}
