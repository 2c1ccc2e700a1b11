/*
 * Shows a window of drop-down lists that narrow a search by city, state, route, seller, payment
 * form, payment form type, sale type and sale category, and hands each current choice out through
 * getters. The constructor first builds the widgets in carregarJanela, then creates the
 * repositories, fills each list and finally preselects values taken from the given
 * NfeCabecalhoFilter. A selection listener on each list copies the chosen entity into its field,
 * storing null for the "Indefinido" placeholder, for an empty selection or for typed text that
 * fails the cast. Ok, Escape and F11 all just dispose the window, so a caller reads the getters
 * after it closes; limparPesquisa resets fields and lists together.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoFormaPagamento;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.CategoriasVendas;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.util.AutoCompleteComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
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

public class PesquisaAvancadaNfeSaida extends JDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the header bar, the tabbed form and the button bar; it exists from construction so
	 * carregarJanela can give it a layout.
	 */
	private final JPanel contentPanel = new JPanel();
	
	/**
	 * Combo boxes are created inside carregarJanela, so every carregar loader and limparPesquisa
	 * needs that method to have run first or it dereferences null.
	 */
	private JComboBox cbRotas;
	private JComboBox cbCidade;
	
	/**
	 * Repositories are created in the constructor after carregarJanela and before the loaders,
	 * which call them; that order has to be kept.
	 */
	private Cidades cidades;
	private Estados estados;
	private Rotas rotas;
	private FormaPagamentos formaPagamentos;
	private CategoriasVendas categoriasVendas;
	private Usuarios usuarios;
	
	/**
	 * Current choices: combo listeners write them, setters may overwrite them, getters hand them
	 * out; null stands for the placeholder or for no usable selection.
	 */
	private Cidade cidade;
	private Estado estado;
	private Rota rota;
	private Usuario usuario;
	private FormaPagamento formaPagamento;
	private CategoriaVenda categoriaVenda;
	private TipoVenda tipoVenda;
	private TipoFormaPagamento tipoFormaPagamento;
	/**
	 * Neither option has a control in this dialog; opcaoData changes only through its setter, and
	 * limparPesquisa sets both to 0.
	 */
	private int opcaoData;
	private int opcaoEmissao;
	private JComboBox cbFormaPagamento;
	private JComboBox cbTipoVenda;
	private JComboBox cbVendedor;
	private JComboBox cbCategoriaVenda;
	private JComboBox cbTipoFormaPagamento;
	private JComboBox cbUf;

	 //** Método de teste da janela
	public static void main(String[] args) {
		// Builds the dialog with a null filter and shows it; any exception raised while
		// constructing or showing is printed to standard error.
		try {
			PesquisaAvancadaNfeSaida dialog = new PesquisaAvancadaNfeSaida(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		 }
	}

	// carrega combo box Rota
   	@SuppressWarnings("unchecked")
	private void carregarComboBoxRotas() {
		// Clears and refills the list so index 0 is always the "Indefinido" String and routes
		// follow in repository order, e.g. three routes land at indices 1 to 3. Adding the first
		// item to the empty list selects it, so the route listener already fires here and maps
		// index 0 to rota = null.
		cbRotas.removeAllItems();
		List<Rota> listaMarca = todasRotas();

		cbRotas.addItem("Indefinido");
		for (int i = 0; i < listaMarca.size(); i++) {
			cbRotas.addItem(listaMarca.get(i));
		}

		// Selecting index 0 explicitly fires the listener once more, leaving rota null after every
		// reload.
		cbRotas.setSelectedIndex(0);
	}
   	
	// carrega combo box Vendedores
   	@SuppressWarnings("unchecked")
	private void carregarComboBoxVendedores() {
		// Same placeholder-first scheme as the route list; the seller listener turns index 0 into
		// usuario = null.
		cbVendedor.removeAllItems();
		List<Usuario> listaMarca = todosUsuarios();

		cbVendedor.addItem("Indefinido");
		for (int i = 0; i < listaMarca.size(); i++) {
			cbVendedor.addItem(listaMarca.get(i));
		}

		cbVendedor.setSelectedIndex(0);
	}

	// carrega combo box Cidade
   	@SuppressWarnings("unchecked")
	private void carregarComboBoxCidade() {
		// Same placeholder-first scheme; the city listener turns index 0 into cidade = null.
		cbCidade.removeAllItems();
		List<Cidade> listaCidadess = todasCidades();

		cbCidade.addItem("Indefinido");
		for (int i = 0; i < listaCidadess.size(); i++) {
			cbCidade.addItem(listaCidadess.get(i));
		}
		cbCidade.setSelectedIndex(0);
	}
   	
   	// carrega combo box UF
   	@SuppressWarnings("unchecked")
	private void carregarComboBoxUf() {
		// Same placeholder-first scheme; the state listener turns index 0 into estado = null.
		cbUf.removeAllItems();
		List<Estado> listaUfs = todosUfs();

		cbUf.addItem("Indefinido");
		for (int i = 0; i < listaUfs.size(); i++) {
			cbUf.addItem(listaUfs.get(i));
		}
		cbUf.setSelectedIndex(0);
	}
	
	
	// carrega combo box FormasPagamentos
   	@SuppressWarnings("unchecked")
	private void carregarFormasPagamentos() {
		// Same placeholder-first scheme; the payment-form listener turns index 0 into
		// formaPagamento = null.
		cbFormaPagamento.removeAllItems();
		List<FormaPagamento> listaFormaPagamento = todasFormasPagamentos();

		cbFormaPagamento.addItem("Indefinido");
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbFormaPagamento.addItem(listaFormaPagamento.get(i));
		}

		cbFormaPagamento.setSelectedIndex(0);
	}
   	
	// carrega combo box TipoFormaPagamento
	private void carregarTipoFormaPagamento(){
		// Appends every constant with no clearing and no placeholder, so index 0 is the first
		// constant itself; calling this a second time would list each constant twice.
		TipoFormaPagamento[] tipoFormaPagamento = TipoFormaPagamento.values();
		for(int i = 0; i < tipoFormaPagamento.length; i++){
			cbTipoFormaPagamento.addItem(tipoFormaPagamento[i]);
		}
		// Index -1 leaves nothing selected; the listener then casts null, which succeeds, so
		// tipoFormaPagamento becomes null.
		cbTipoFormaPagamento.setSelectedIndex(-1);
	}
	
	// carrega combo box TipoVenda
	private void carregarTipoVenda(){
		// Enum constants only, as for the payment form type list; index 0 is a real sale type.
		TipoVenda[] tiposVendas = TipoVenda.values();
		for(int i = 0; i < tiposVendas.length; i++){
			cbTipoVenda.addItem(tiposVendas[i]);
		}
		// Same -1 reset: the listener receives null and tipoVenda stays null until a constant is
		// picked.
		cbTipoVenda.setSelectedIndex(-1);
	}
	
	// carrega combo box Categoria Venda
   	@SuppressWarnings("unchecked")
	private void carregarCategoriaVenda(){
		cbCategoriaVenda.removeAllItems();
		List<CategoriaVenda> listaFormaPagamento = todasCategoriasVenda();

		// Its ItemListener never tests the index: the placeholder is a String, so the cast to
		// CategoriaVenda throws and the catch stores null.
		cbCategoriaVenda.addItem("Indefinido");
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbCategoriaVenda.addItem(listaFormaPagamento.get(i));
		}

		cbCategoriaVenda.setSelectedIndex(0);
	}
	
	// todas cidades
	private List<Cidade> todasCidades() {
		// These lookups serve only the loaders above; the order they return is the order shown in
		// the lists.
		return cidades.todas();
	}
	
	// todos uf
	private List<Estado> todosUfs() {
		return estados.todos();
	}

	// Todas as rotas
	private List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}
	
	// Todos usuarios
	private List<Usuario> todosUsuarios() {
		return usuarios.buscarUsuarios();
	}
	
	// Todas as Formas de pagamento
	private List<FormaPagamento> todasFormasPagamentos() {
		return formaPagamentos.buscarTodasFormasPagamento();
	}
	
	// Todas as categorias vendas
	private List<CategoriaVenda> todasCategoriasVenda(){
		return categoriasVendas.buscarCategoriaVendas();
	}
	
	// ** Zera a pesquisa avançada
	private void limparPesquisa(){
		// Fields are nulled directly as well as through the lists because cbCategoriaVenda reports
		// through an ItemListener, which fires only when the selection changes; if it already
		// shows the placeholder, no event would clear categoriaVenda.
		rota = null;
		cidade = null;
		estado = null;
		usuario = null;
		categoriaVenda = null;
		formaPagamento = null;
		tipoVenda = null;
		tipoFormaPagamento = null;
		opcaoData = 0;
		opcaoEmissao = 0;
		
		// Resetting each list to its placeholder also fires its listener, so fields and widgets
		// stay in step.
		cbRotas.setSelectedIndex(0);
		cbCidade.setSelectedIndex(0);
		cbFormaPagamento.setSelectedIndex(0);
		cbUf.setSelectedIndex(0);
		cbVendedor.setSelectedIndex(0);
		cbCategoriaVenda.setSelectedIndex(0);
		cbTipoFormaPagamento.setSelectedIndex(-1);
		// cbTipoVenda has no placeholder, so index -1 clears the selection and its listener
		// stores null after the reset.
		cbTipoVenda.setSelectedIndex(-1);
	}
		
	/**
	 * Expects a non-null filter, since its getters are called unconditionally after loading.
	 */
	public PesquisaAvancadaNfeSaida(NfeCabecalhoFilter filter) {
		// The window comes first because it creates the combo boxes the loaders fill.
		carregarJanela();
		
		cidades = new Cidades();
		estados = new Estados();
		rotas = new Rotas();
		formaPagamentos = new FormaPagamentos();
		categoriasVendas = new CategoriasVendas();
		usuarios = new Usuarios();
		
		carregarComboBoxCidade();
		carregarComboBoxUf();
		carregarComboBoxRotas();
		carregarComboBoxVendedores();
		carregarFormasPagamentos();
		carregarTipoFormaPagamento();
		carregarTipoVenda();
		carregarCategoriaVenda();
		
		// Preselection goes through the combo, so the listener copies the filter's city into
		// cidade. Because cbCidade is editable, Swing selects the value even when no loaded entry
		// equals it; the index is then -1, the cast succeeds and the city is kept.
		if(filter.getCidade()!= null){
			cbCidade.setSelectedItem(filter.getCidade());
		}else{
			cbCidade.setSelectedIndex(0);
		}
		
		// cbUf is not editable, so a state that equals no loaded entry leaves the placeholder
		// selected and estado stays null.
		if(filter.getEstado() != null){
			cbUf.setSelectedItem(filter.getEstado());
		}else{
			cbUf.setSelectedIndex(0);
		}
		
		// cbRotas is editable, so the filter's route is selected and stored even when no loaded
		// route equals it.
		if(filter.getRota() != null){
			cbRotas.setSelectedItem(filter.getRota());
		}else{
			cbRotas.setSelectedIndex(0);
		}
		
		// cbFormaPagamento is editable as well, giving the same behaviour as the city and route
		// lists.
		if(filter.getFormaPagamento() != null){
			cbFormaPagamento.setSelectedItem(filter.getFormaPagamento());
		}else{
			cbFormaPagamento.setSelectedIndex(0);
		}
		
		// Without a filter value the enum lists keep index -1 from their loaders, so
		// tipoFormaPagamento and tipoVenda stay null.
		if(filter.getTipoFormaPagamento() != null){
			cbTipoFormaPagamento.setSelectedItem(filter.getTipoFormaPagamento());
		}
		
		// Seller and sale category are not read from the filter; their lists stay at the
		// placeholder, so usuario and categoriaVenda start as null.
		if(filter.getTipoVenda()!=null){
			cbTipoVenda.setSelectedItem(filter.getTipoVenda());
		}
	}
			
	/**
	 * Getters return whatever a listener or setter stored last; the setters change only the field,
	 * never the matching list's selection.
	 */
	public Cidade getCidade() {
		return cidade;
	}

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
	 * opcaoEmissao has no setter and is written only by limparPesquisa, so in this code it reads
	 * 0.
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

	public TipoVenda getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(TipoVenda tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	private void carregarJanela() {
		
		// Closing through the title bar disposes the window, the same outcome as Ok, Escape and
		// F11.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// ***** Atalhos do teclado ************************************
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),"cancelar");
		// F11 and Escape are bound for the whole focused window and only dispose; nothing chosen
		// is rolled back, so the getters still return the stored selections.
		getRootPane().getActionMap().put("cancelar", new javax.swing.AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose();			
			}
		});
		
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
				
			}
		});
		
		setBackground(Color.WHITE);
		// Fixed starting bounds; contentPanel takes the centre region inside an empty 5-pixel
		// border.
		setBounds(100, 100, 308, 590);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		
		// Header bar keeps a fixed height of 61, the tab pane grows from a preferred height of
		// 275, and the button bar keeps its preferred height at the bottom; all three share the
		// full width.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		
		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears fields and lists together without closing the window.
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ok only closes the window: the choices are already in the fields, written by the
				// listeners each time a selection changed.
				dispose();
			}
		});
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados",new ImageIcon(PesquisaAvancadaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel lblCidade = new JLabel("Cidade:");
		
		cbCidade = new JComboBox();
		cbCidade.setEditable(true);
		cbCidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 is the placeholder. Typed text that matches no entry gives index -1
					// and a String item, so the cast throws and the catch stores null.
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
		new AutoCompleteComboBox(cbCidade);
		
		JLabel lblMarca = new JLabel("Rota:");

		cbRotas = new JComboBox();
		cbRotas.setEditable(true);
		cbRotas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Same mapping as the city list: placeholder or unmatched typed text gives
					// null, a Rota item is stored as is.
					if (cbRotas.getSelectedIndex() != 0) {
						rota =  (Rota) cbRotas.getSelectedItem();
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
			public void actionPerformed(ActionEvent e) {
				
				try {
					// Same mapping as the city list, for payment forms.
					if(cbFormaPagamento.getSelectedIndex()!=0){
						formaPagamento = (FormaPagamento) cbFormaPagamento.getSelectedItem();
					}else{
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
		
		JLabel lblTipoDeVenda = new JLabel("Tipo de venda:");
		
		cbTipoVenda = new JComboBox();
		cbTipoVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// No index test is needed: the list holds only TipoVenda constants, and index
					// -1 yields null, which the cast passes through.
					tipoVenda = (TipoVenda) cbTipoVenda.getSelectedItem();
				} catch (Exception e) {
					tipoVenda = null;
				}
			}
		});
		cbTipoVenda.setBackground(Color.WHITE);
		
		cbVendedor = new JComboBox();
		cbVendedor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// cbVendedor is not editable, so only index 0 needs special handling; the
					// catch covers a failed cast.
					if(cbVendedor.getSelectedIndex()!=0){
						usuario = (Usuario) cbVendedor.getSelectedItem();
					}else{
						usuario = null;
					}					
				} catch (Exception e) {
					usuario = null;
				}
			}
		});
		cbVendedor.setBackground(Color.WHITE);
		
		JLabel lblVendedor = new JLabel("Vendedor:");
		
		JLabel lblCategVenda = new JLabel("Categ. Venda:");
		
		cbCategoriaVenda = new JComboBox();
		cbCategoriaVenda.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					// An ItemListener fires on deselection and again on selection; both runs read
					// the already-changed selection, so they store the same value.
					categoriaVenda = (CategoriaVenda) cbCategoriaVenda.getSelectedItem();
				} catch (Exception e2) {
					categoriaVenda = null;
				}
			}
		});
		cbCategoriaVenda.setBackground(Color.WHITE);
		
		JLabel lblTipoFormPag = new JLabel("Tipo Form. Pag.:");
		
		cbTipoFormaPagamento = new JComboBox();
		cbTipoFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Editable, so typed text arrives as a String and the failed cast stores null;
					// index -1 gives null directly.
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
			public void actionPerformed(ActionEvent e) {
				try {
					// Same placeholder test as the city list, for states.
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
		// Each label sits left of its combo, which stretches to fill the row; rows stack in the
		// same order as the fields, above a stretchable bottom gap of 159.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblCidade)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbCidade, 0, 187, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblMarca)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbRotas, 0, 209, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblFormPag)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFormaPagamento, 0, 166, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblTipoFormPag)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbTipoFormaPagamento, 0, 132, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblVendedor)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbVendedor, 0, 173, Short.MAX_VALUE))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addComponent(lblTipoDeVenda)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbTipoVenda, 0, 137, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblCategVenda)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbCategoriaVenda, 0, 146, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(lblEstadoUf)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbUf, 0, 171, Short.MAX_VALUE)))
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(17)
							.addComponent(lblCidade))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addContainerGap()
							.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(6)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbRotas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblMarca))
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(11)
							.addComponent(lblFormPag))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(11)
							.addComponent(lblTipoFormPag))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbTipoFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbVendedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblVendedor))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblTipoDeVenda, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTipoVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCategVenda)
						.addComponent(cbCategoriaVenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEstadoUf)
						.addComponent(cbUf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(159, Short.MAX_VALUE))
		);
		panel_3.setLayout(gl_panel_3);
		
		
		// Centred white title with an icon on the dark header bar.
		JLabel lblDetalhes = new JLabel("Pesquisa avançada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel.setLayout(gl_panel);
		// The content layout is installed last, once all its child panels have their own layouts.
		contentPanel.setLayout(gl_contentPanel);
		
	}
}
