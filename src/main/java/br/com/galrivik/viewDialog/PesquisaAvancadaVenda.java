/*
 * Shows a dialog where the user picks optional criteria for a sales search and keeps each pick in
 * a field that callers read through the getters. The criteria are city, state, route, seller,
 * payment form and type, sale type, sale and product categories, brand, date basis, fiscal
 * emission and status. The constructor first builds every combo box and its listener in
 * carregarJanela, then creates the repositories, fills the combos from them or from enum values,
 * and finally preselects values taken from the given VendaCabecalhoFilter. Selection listeners
 * turn each combo's choice into its field, and the "Indefinido" placeholder at index 0, a null
 * selection or typed text that fails the cast each become null. The table-model choice on the
 * second tab is written to the logged-in company and saved whenever its combo loses focus.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.ModeloTablePesquisaVenda;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoFormaPagamento;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.CategoriasVendas;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.AutoCompleteComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A JDialog whose state is the set of fields below; no code in it runs a search itself.
 */
public class PesquisaAvancadaVenda extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the header panel, the tabbed pane and the button bar, which carregarJanela lays out
	 * with GroupLayout as its last step.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * These combos, like the others declared further down, are created in carregarJanela. The
	 * loaders and limparPesquisa dereference them, so they may run only after that method.
	 */
	private JComboBox cbRotas;
	private JComboBox cbCidade;
	/**
	 * These repositories are used only by the loaders. The constructor creates them after
	 * carregarJanela and before any loader, and a loader called earlier would throw
	 * NullPointerException on them.
	 */
	private Cidades cidades;
	private Estados estados;
	private Rotas rotas;
	private Marcas marcas;
	private Categorias categorias;
	private FormaPagamentos formaPagamentos;
	private CategoriasVendas categoriasVendas;
	private Usuarios usuarios;

	/**
	 * Each criterion is written by its combo's listener and is null when nothing specific is
	 * chosen. The setters also write these fields but do not move the combos, so the next
	 * selection change overwrites a value set that way.
	 */
	private Cidade cidade;
	private Estado estado;
	private Rota rota;
	private Usuario usuario;
	private FormaPagamento formaPagamento;
	private Marca marca;
	private CategoriaVenda categoriaVenda;
	private Categoria categoria;
	private TipoVenda tipoVenda;
	private TipoFormaPagamento tipoFormaPagamento;

	/**
	 * These hold the selected index of cbData and cbEmissaoFiscal. For cbData, 0 is "Abertura
	 * venda" and 1 is "Finalização venda". For cbEmissaoFiscal, 0 is "Todas", 1 is "Com emissão"
	 * and 2 is "Sem emissão".
	 */
	private int opcaoData;
	private int opcaoEmissao;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			PesquisaAvancadaVenda dialog = new PesquisaAvancadaVenda(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * removeAllItems runs first so that a repeated call does not duplicate entries. Then the
	 * placeholder string "Indefinido" goes in at index 0, the routes follow from index 1, and
	 * index 0 is selected, which fires the listener wired in carregarJanela and sets rota to null.
	 * With an empty route list the combo holds only the placeholder. The city, state, seller,
	 * payment form, brand and product category loaders follow the same scheme.
	 */
	private void carregarComboBoxRotas() {
		cbRotas.removeAllItems();
		List<Rota> listaMarca = todasRotas();
		cbRotas.addItem("Indefinido");
		for (int i = 0; i < listaMarca.size(); i++) {
			cbRotas.addItem(listaMarca.get(i));
		}
		cbRotas.setSelectedIndex(0);

	}

	private void carregarComboBoxVendedores() {
		cbVendedor.removeAllItems();
		List<Usuario> listaMarca = todosUsuarios();
		cbVendedor.addItem("Indefinido");
		for (int i = 0; i < listaMarca.size(); i++) {
			cbVendedor.addItem(listaMarca.get(i));
		}
		cbVendedor.setSelectedIndex(0);

	}

	private void carregarComboBoxCidade() {
		cbCidade.removeAllItems();
		List<Cidade> listaCidadess = todasCidades();
		cbCidade.addItem("Indefinido");
		for (int i = 0; i < listaCidadess.size(); i++) {
			cbCidade.addItem(listaCidadess.get(i));
		}
		cbCidade.setSelectedIndex(0);
	}

	private void carregarComboBoxUf() {
		cbUf.removeAllItems();
		List<Estado> listaUfs = todosUfs();
		cbUf.addItem("Indefinido");
		for (int i = 0; i < listaUfs.size(); i++) {
			cbUf.addItem(listaUfs.get(i));
		}
		cbUf.setSelectedIndex(0);
	}

	private void carregarFormasPagamentos() {
		cbFormaPagamento.removeAllItems();
		List<FormaPagamento> listaFormaPagamento = todasFormasPagamentos();
		cbFormaPagamento.addItem("Indefinido");
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbFormaPagamento.addItem(listaFormaPagamento.get(i));
		}
		cbFormaPagamento.setSelectedIndex(0);
	}

	/**
	 * Adds each TipoFormaPagamento constant with no placeholder and leaves nothing selected (-1),
	 * so tipoFormaPagamento stays null until the user or the filter picks one. It does not clear
	 * the combo first, so it relies on being called once, from the constructor.
	 */
	private void carregarTipoFormaPagamento() {
		TipoFormaPagamento[] tipoFormaPagamento = TipoFormaPagamento.values();
		for (int i = 0; i < tipoFormaPagamento.length; i++) {
			cbTipoFormaPagamento.addItem(tipoFormaPagamento[i]);
		}
		cbTipoFormaPagamento.setSelectedIndex(-1);
	}

	private void carregarMarcas() {
		cbMarca.removeAllItems();
		List<Marca> listaMarcas = todasMarcas();
		cbMarca.addItem("Indefinido");
		for (int i = 0; i < listaMarcas.size(); i++) {
			cbMarca.addItem(listaMarcas.get(i));
		}
		cbMarca.setSelectedIndex(0);
	}

	/**
	 * Works like carregarTipoFormaPagamento but for TipoVenda: no placeholder, no clearing and a
	 * selection of -1.
	 */
	private void carregarTipoVenda() {
		TipoVenda[] tiposVendas = TipoVenda.values();
		for (int i = 0; i < tiposVendas.length; i++) {
			cbTipoVenda.addItem(tiposVendas[i]);
		}
		cbTipoVenda.setSelectedIndex(-1);
	}

	private void carregarCategoriaProdutos() {
		cbCategoriaProduto.removeAllItems();
		List<Categoria> listaMarcas = todasCategorias();
		cbCategoriaProduto.addItem("Indefinido");
		for (int i = 0; i < listaMarcas.size(); i++) {
			cbCategoriaProduto.addItem(listaMarcas.get(i));
		}
		cbCategoriaProduto.setSelectedIndex(0);
	}

	/**
	 * The combo is filled like the others, but its listener is an ItemListener with no index
	 * check. On the placeholder, the cast of the String "Indefinido" to CategoriaVenda throws
	 * ClassCastException, and the listener catches it and sets categoriaVenda to null.
	 */
	private void carregarCategoriaVenda() {
		cbCategoriaVenda.removeAllItems();
		List<CategoriaVenda> listaFormaPagamento = todasCategoriasVenda();
		cbCategoriaVenda.addItem("Indefinido");
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbCategoriaVenda.addItem(listaFormaPagamento.get(i));
		}
		cbCategoriaVenda.setSelectedIndex(0);
	}

	/**
	 * Lists every ModeloTablePesquisaVenda constant without a placeholder; the constructor then
	 * selects the company's stored model or PADRAO. Selecting a model saves nothing, because only
	 * the combo's focus listener writes to the company.
	 */
	private void carregarModeloTabela() {
		ModeloTablePesquisaVenda[] modelos = ModeloTablePesquisaVenda.values();
		for (int i=0; i<modelos.length; i++) {
			cbModeloTabelaPesquisa.addItem(modelos[i]);
		}
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
	}

	/**
	 * These helpers pass straight through to the repositories. The loaders only iterate the
	 * returned lists, so an empty list leaves just the placeholder in the combo.
	 */
	private List<Cidade> todasCidades() {
		return cidades.todas();
	}

	private List<Estado> todosUfs() {
		return estados.todos();
	}

	private List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}

	private List<Usuario> todosUsuarios() {
		return usuarios.buscarUsuarios();
	}

	private List<FormaPagamento> todasFormasPagamentos() {
		return formaPagamentos.buscarTodasFormasPagamento();
	}

	private List<Marca> todasMarcas() {
		return marcas.buscarMarcas();
	}

	private List<Categoria> todasCategorias() {
		return categorias.buscarCategorias();
	}

	private List<CategoriaVenda> todasCategoriasVenda() {
		return categoriasVendas.buscarCategoriaVendas();
	}

	/**
	 * cbStatus is the one combo with no listener; callers read its selected index through
	 * getCbStatus.
	 */
	private JComboBox cbFormaPagamento;
	private JComboBox cbData;
	private JComboBox cbModeloTabelaPesquisa;
	private JComboBox cbStatus;
	private JComboBox cbTipoVenda;
	private JComboBox cbVendedor;
	private JComboBox cbEmissaoFiscal;
	private JComboBox cbCategoriaVenda;
	private JComboBox cbTipoFormaPagamento;
	private JComboBox cbUf;
	private JComboBox cbMarca;
	private JComboBox cbCategoriaProduto;

	/**
	 * Index 0 on the repository-backed combos is the placeholder, and setSelectedIndex fires the
	 * action listeners even when the index is already 0, so those listeners write null again.
	 * marca is not cleared directly; it becomes null through cbMarca's listener. Index 0 on cbData
	 * and cbEmissaoFiscal brings opcaoData and opcaoEmissao back to 0.
	 */
	private void limparPesquisa() {

		rota = null;
		cidade = null;
		formaPagamento = null;
		tipoVenda = null;
		tipoFormaPagamento = null;
		estado = null;
		usuario = null;
		categoria = null;
		categoriaVenda = null;
		opcaoData = 0;
		opcaoEmissao = 0;

		cbRotas.setSelectedIndex(0);
		cbCidade.setSelectedIndex(0);
		cbFormaPagamento.setSelectedIndex(0);
		// Index 0 here is the first ModeloTablePesquisaVenda constant. It reaches the company only
		// if the combo later loses focus.
		cbModeloTabelaPesquisa.setSelectedIndex(0);
		cbData.setSelectedIndex(0);
		cbStatus.setSelectedIndex(0);
		// On the sale type combo, index 0 is the first enum value, not a placeholder, so it is
		// left unselected at -1 and its listener keeps tipoVenda null.
		cbTipoVenda.setSelectedIndex(-1);
		cbMarca.setSelectedIndex(0);
		cbUf.setSelectedIndex(0);
		cbVendedor.setSelectedIndex(0);
		cbCategoriaProduto.setSelectedIndex(0);
		cbCategoriaVenda.setSelectedIndex(0);
		// cbTipoFormaPagamento has no placeholder either, so -1 gives a null selection and its
		// listener sets tipoFormaPagamento to null.
		cbTipoFormaPagamento.setSelectedIndex(-1);
		cbEmissaoFiscal.setSelectedIndex(0);
	}

	/**
	 * Create the dialog.
	 */
	public PesquisaAvancadaVenda(VendaCabecalhoFilter filter) {

		// The order of these calls matters: carregarJanela creates the combos the loaders fill,
		// and the repositories must exist before the loaders query them. The constructor reads
		// filter for every preselection, so filter must not be null. Each preselection goes
		// through setSelectedItem or setSelectedIndex, which fire the listeners and so fill the
		// criteria fields.
		carregarJanela();

		cidades = new Cidades();
		estados = new Estados();
		rotas = new Rotas();
		marcas = new Marcas();
		formaPagamentos = new FormaPagamentos();
		categoriasVendas = new CategoriasVendas();
		usuarios = new Usuarios();
		categorias = new Categorias();

		carregarComboBoxCidade();
		carregarComboBoxUf();
		carregarComboBoxRotas();
		carregarComboBoxVendedores();
		carregarFormasPagamentos();
		carregarTipoFormaPagamento();
		carregarTipoVenda();
		carregarCategoriaVenda();
		carregarModeloTabela();
		carregarMarcas();
		carregarCategoriaProdutos();

		if (Logado.getEmpresa().getModeloTablePesquisaVenda() != null) {
			cbModeloTabelaPesquisa.setSelectedItem(Logado.getEmpresa().getModeloTablePesquisaVenda());
		} else {
			cbModeloTabelaPesquisa.setSelectedItem(ModeloTablePesquisaVenda.PADRAO);
		}

		// setSelectedItem matches the filter value against the loaded entries with equals. On an
		// editable combo such as cbCidade, a value with no equal entry is still selected at index
		// -1, not 0, so the listener casts and keeps it. On the non-editable cbUf, such a value
		// leaves the placeholder selected. The else branches select the placeholder explicitly,
		// and the listener then sets the field to null.
		if (filter.getCidade() != null) {
			cbCidade.setSelectedItem(filter.getCidade());
		} else {
			cbCidade.setSelectedIndex(0);
		}
		if (filter.getEstado() != null) {
			cbUf.setSelectedItem(filter.getEstado());
		} else {
			cbUf.setSelectedIndex(0);
		}

		if (filter.getRota() != null) {
			cbRotas.setSelectedItem(filter.getRota());
		} else {
			cbRotas.setSelectedIndex(0);
		}

		if (filter.getFormaPagamento() != null) {
			cbFormaPagamento.setSelectedItem(filter.getFormaPagamento());
		} else {
			cbFormaPagamento.setSelectedIndex(0);
		}

		// Any non-null TipoFormaPagamento is one of the loaded constants. With no value in the
		// filter, the combo stays at the -1 set by carregarTipoFormaPagamento.
		if (filter.getTipoFormaPagamento() != null) {
			cbTipoFormaPagamento.setSelectedItem(filter.getTipoFormaPagamento());
		}
		// For cbData, setSelectedIndex throws IllegalArgumentException for any index outside
		// -1..1. The empty catch then leaves the model's initial first entry selected and
		// opcaoData at 0. The same applies to cbEmissaoFiscal with the range -1..2.
		try {
			cbData.setSelectedIndex(filter.getOpcaoData());
		} catch (Exception e) {
		}
		try {
			cbEmissaoFiscal.setSelectedIndex(filter.getOpcaoEmissao());
		} catch (Exception e) {
		}
		cbStatus.setSelectedIndex(filter.getStatus());
		if (filter.getTipoVenda() != null) {
			cbTipoVenda.setSelectedItem(filter.getTipoVenda());
		}

		if (filter.getMarca() != null) {
			cbMarca.setSelectedItem(filter.getMarca());
		} else {
			cbMarca.setSelectedIndex(0);
		}

	}

	public Cidade getCidade() {
		return cidade;
	}

	/**
	 * This setter, like the others below, only stores the value and leaves its combo as it is, so
	 * the combo's next action event replaces it.
	 */
	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public Rota getRota() {
		return rota;
	}

	public void setRota(Rota rota) {
		this.rota = rota;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public TipoFormaPagamento getTipoFormaPagamento() {
		return tipoFormaPagamento;
	}

	public void setTipoFormaPagamento(TipoFormaPagamento tipoFormaPagamento) {
		this.tipoFormaPagamento = tipoFormaPagamento;
	}

	public CategoriaVenda getCategoriaVenda() {
		return categoriaVenda;
	}

	public void setCategoriaVenda(CategoriaVenda categoriaVenda) {
		this.categoriaVenda = categoriaVenda;
	}

	/**
	 * Returns the raw cbData index, not a date; see the field comment for the meaning of 0 and 1.
	 */
	public int getOpcaoData() {
		return opcaoData;
	}

	public int getOpcaoEmissao() {
		return opcaoEmissao;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public void setOpcaoData(int opcaoData) {
		this.opcaoData = opcaoData;
	}

	public JComboBox getCbStatus() {
		return cbStatus;
	}

	/**
	 * Replaces only the field. The combo already placed in the layout stays on screen, and
	 * limparPesquisa and the constructor then act on the new one.
	 */
	public void setCbStatus(JComboBox cbStatus) {
		this.cbStatus = cbStatus;
	}

	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	/**
	 * Builds the window and every combo with its listener but loads no data; the combos stay empty
	 * until the constructor's loaders run.
	 */
	private void carregarJanela() {

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// The bindings use WHEN_IN_FOCUSED_WINDOW, so F11 and Escape work whichever child has
		// focus. Both only dispose, so the current criteria stay in the fields.
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		setBackground(Color.WHITE);

		setBounds(100, 100, 308, 644);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// The header panel is fixed at 61 px high, the tabbed pane takes the remaining height with
		// 275 px preferred, and the button bar keeps its preferred height.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_contentPanel.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		// Clears the criteria without closing the dialog.
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaVenda.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaVenda.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// Ok only disposes the window. The listeners have already copied every selection into the
		// fields, and dispose does not reset them.
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados", new ImageIcon(PesquisaAvancadaVenda.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel lblCidade = new JLabel("Cidade:");

		cbCidade = new JComboBox();
		cbCidade.setEditable(true);
		// Index 0 is the placeholder and gives null. Because the combo is editable, typed text
		// that matches no entry gives index -1 with a String as the selected item, so the cast
		// throws ClassCastException and the catch sets cidade to null. After removeAllItems the
		// selection is null, and casting null leaves cidade null without an exception. The route,
		// payment form, seller, state, brand and product category listeners work the same way.
		cbCidade.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbCidade.getSelectedIndex() != 0) {
						cidade = (Cidade) cbCidade.getSelectedItem();
					} else {
						cidade = null;
					}
				} catch (Exception e2) {
					cidade = null;
				}
			}
		});
		cbCidade.setBackground(Color.WHITE);
		// The AutoCompleteComboBox is created for its effect on cbCidade and is not kept.
		new AutoCompleteComboBox(cbCidade);

		JLabel lblMarca = new JLabel("Rota:");

		cbRotas = new JComboBox();
		cbRotas.setEditable(true);
		cbRotas.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbRotas.getSelectedIndex() != 0) {
						rota = (Rota) cbRotas.getSelectedItem();
					} else {
						rota = null;
					}
				} catch (Exception e2) {
					rota = null;
				}
			}
		});
		cbRotas.setBackground(Color.WHITE);
		new AutoCompleteComboBox(cbRotas);

		cbFormaPagamento = new JComboBox();
		cbFormaPagamento.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				try {
					if (cbFormaPagamento.getSelectedIndex() != 0) {
						formaPagamento = (FormaPagamento) cbFormaPagamento.getSelectedItem();
					} else {
						formaPagamento = null;
					}
				} catch (Exception e2) {
					formaPagamento = null;
				}
			}
		});
		cbFormaPagamento.setEditable(true);
		cbFormaPagamento.setBackground(Color.WHITE);

		JLabel lblFormPag = new JLabel("Form. Pag.:");

		JLabel lblData = new JLabel("Data:");

		cbData = new JComboBox();
		// Stores the position rather than the text, so callers interpret 0 and 1 according to the
		// order of the model set below.
		cbData.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					opcaoData = cbData.getSelectedIndex();
				} catch (Exception e) {
				}

			}
		});
		// The order of these strings defines the opcaoData values; reordering them changes what
		// callers receive and what filter.getOpcaoData selects.
		cbData.setModel(new DefaultComboBoxModel(new String[] { "Abertura venda", "Finalização venda" }));
		cbData.setBackground(Color.WHITE);

		JLabel label_1 = new JLabel("Status:");

		cbStatus = new JComboBox();
		// The order of these entries defines the status indices that getCbStatus callers and
		// filter.getStatus use.
		cbStatus.setModel(new DefaultComboBoxModel(new String[] { "Todos", "Abertos", "Finalizados", "Estornados", "Cancelados", "Orçamento" }));
		cbStatus.setBackground(Color.WHITE);

		JLabel lblTipoDeVenda = new JLabel("Tipo de venda:");

		cbTipoVenda = new JComboBox();
		// With no placeholder there is no index check: a -1 selection yields null, and any
		// constant is stored as it is.
		cbTipoVenda.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					tipoVenda = (TipoVenda) cbTipoVenda.getSelectedItem();
				} catch (Exception e2) {
					tipoVenda = null;
				}

			}
		});
		cbTipoVenda.setBackground(Color.WHITE);

		cbVendedor = new JComboBox();
		cbVendedor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					if (cbVendedor.getSelectedIndex() != 0) {
						usuario = (Usuario) cbVendedor.getSelectedItem();
					} else {
						usuario = null;
					}

				} catch (Exception e2) {
					usuario = null;
				}

			}
		});
		cbVendedor.setBackground(Color.WHITE);

		JLabel lblVendedor = new JLabel("Vendedor:");

		JLabel lblEmFisc = new JLabel("Em. Fisc.:");

		cbEmissaoFiscal = new JComboBox();
		cbEmissaoFiscal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {
					opcaoEmissao = cbEmissaoFiscal.getSelectedIndex();
				} catch (Exception e1) {
				}

			}
		});
		// The order of these entries defines the opcaoEmissao values 0, 1 and 2.
		cbEmissaoFiscal.setModel(new DefaultComboBoxModel(new String[] { "Todas", "Com emissão", "Sem emissão" }));
		cbEmissaoFiscal.setBackground(Color.WHITE);

		JLabel lblCategVenda = new JLabel("Categ. Venda:");

		cbCategoriaVenda = new JComboBox();
		// An ItemListener fires on both deselection and selection. It reads getSelectedItem each
		// time, so both events leave the field holding the new selection.
		cbCategoriaVenda.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					categoriaVenda = (CategoriaVenda) cbCategoriaVenda.getSelectedItem();
				} catch (Exception e2) {
					categoriaVenda = null;
				}
			}
		});
		cbCategoriaVenda.setBackground(Color.WHITE);

		JLabel lblTipoFormPag = new JLabel("Tipo Form. Pag.:");

		cbTipoFormaPagamento = new JComboBox();
		// The combo is editable, so typed text yields a String, and the failed cast sets
		// tipoFormaPagamento to null.
		cbTipoFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					tipoFormaPagamento = (TipoFormaPagamento) cbTipoFormaPagamento.getSelectedItem();
				} catch (Exception e2) {
					tipoFormaPagamento = null;
				}
			}
		});
		cbTipoFormaPagamento.setEditable(true);
		cbTipoFormaPagamento.setBackground(Color.WHITE);

		JLabel lblEstadoUf = new JLabel("Estado UF:");

		cbUf = new JComboBox();
		cbUf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbUf.getSelectedIndex() != 0) {
						estado = (Estado) cbUf.getSelectedItem();
					} else {
						estado = null;
					}
				} catch (Exception e2) {
					estado = null;
				}
			}
		});
		cbUf.setBackground(Color.WHITE);

		JLabel lblMarca_1 = new JLabel("Marca:");

		cbMarca = new JComboBox();
		cbMarca.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbMarca.getSelectedIndex() != 0) {
						marca = (Marca) cbMarca.getSelectedItem();
					} else {
						marca = null;
					}
				} catch (Exception e2) {
					marca = null;
				}
			}
		});
		cbMarca.setEditable(true);
		cbMarca.setBackground(Color.WHITE);

		JLabel lblMarca_1_1 = new JLabel("Cat. Produto:");

		cbCategoriaProduto = new JComboBox();
		cbCategoriaProduto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbCategoriaProduto.getSelectedIndex() != 0) {
						categoria = (Categoria) cbCategoriaProduto.getSelectedItem();
					} else {
						categoria = null;
					}
				} catch (Exception e2) {
					categoria = null;
				}
			}
		});
		cbCategoriaProduto.setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap().addGroup(gl_panel_3
				.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblCidade).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(cbCidade, 0, 196, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblMarca).addPreferredGap(ComponentPlacement.RELATED).addComponent(cbRotas, 0, 217, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblFormPag).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbFormaPagamento, 0, 181, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblTipoFormPag).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbTipoFormaPagamento, 0, 152, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblVendedor).addPreferredGap(ComponentPlacement.RELATED).addComponent(cbVendedor, 0, 186, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblData).addPreferredGap(ComponentPlacement.RELATED).addComponent(cbData, 0, 216, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(label_1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbStatus, 0, 195, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblTipoDeVenda).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(cbTipoVenda, 0, 154, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblEmFisc).addPreferredGap(ComponentPlacement.RELATED).addComponent(cbEmissaoFiscal, 0, 193, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblCategVenda).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbCategoriaVenda, 0, 165, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblEstadoUf).addPreferredGap(ComponentPlacement.RELATED).addComponent(cbUf, 0, 185, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblMarca_1).addPreferredGap(ComponentPlacement.RELATED).addComponent(cbMarca, 0, 208, Short.MAX_VALUE))
				.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblMarca_1_1).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbCategoriaProduto, 0, 180, Short.MAX_VALUE)))
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addGap(17).addComponent(lblCidade))
						.addGroup(gl_panel_3.createSequentialGroup().addContainerGap().addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addGap(6)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(cbRotas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblMarca))
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup().addGap(11).addComponent(lblFormPag))
						.addGroup(gl_panel_3.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)))
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addGap(11).addComponent(lblTipoFormPag))
						.addGroup(gl_panel_3.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addComponent(cbTipoFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(cbVendedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addComponent(lblVendedor))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(lblData).addComponent(cbData, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addGap(7).addComponent(label_1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_3.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(lblTipoDeVenda, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTipoVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(cbEmissaoFiscal, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblEmFisc))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(lblCategVenda).addComponent(cbCategoriaVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(lblEstadoUf).addComponent(cbUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup().addGap(11).addComponent(lblMarca_1))
						.addGroup(gl_panel_3.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addComponent(cbMarca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(lblMarca_1_1).addComponent(cbCategoriaProduto,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(25, Short.MAX_VALUE)));
		panel_3.setLayout(gl_panel_3);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tabbedPane.addTab("Tabela", new ImageIcon(PesquisaAvancadaVenda.class.getResource("/br/com/galrivik/imagens/icon/tabela2_24.png")), panel_2, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JLabel label = new JLabel("Modelo tabela pesquisa:");

		cbModeloTabelaPesquisa = new JComboBox();
		// On every loss of focus, the current selection is set on the logged-in company and saved
		// through Empresas.guardarSemConfirmacao, even when it is unchanged. Any exception from
		// this is caught and ignored.
		cbModeloTabelaPesquisa.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent arg0) {
				try {
					Logado.getEmpresa().setModeloTablePesquisaVenda((ModeloTablePesquisaVenda) cbModeloTabelaPesquisa.getSelectedItem());
					Empresas empresas = new Empresas();
					empresas.guardarSemConfirmacao(Logado.getEmpresa());
				} catch (Exception e) {
				}
			}
		});
		// The combo is still empty at this point; the constructor chooses the model after
		// carregarModeloTabela fills it.
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
		cbModeloTabelaPesquisa.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2
				.setHorizontalGroup(
						gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(label, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
										.addContainerGap(35, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(label).addGap(6)
				.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(198, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JLabel lblDetalhes = new JLabel("Pesquisa avançada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaVenda.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		panel.setLayout(gl_panel);
		// The content panel's layout is set last, after every child it references has been built.
		contentPanel.setLayout(gl_contentPanel);
	}
}
