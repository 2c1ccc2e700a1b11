/*
 * Builds a dialog of advanced search options for receivable accounts, pre-filled from a
 * ContaReceberFilter and read back through getters after it closes. The constructor lays out the
 * controls, loads lookup lists from the repositories into combo boxes that start with an
 * "Indefinido" placeholder, and then selects the filter's values. While the dialog is open, the
 * control listeners copy each choice into a matching field, with index 0 mapped to null, so those
 * fields are the dialog's result. The two dates are copied only when Ok is pressed. "Limpar
 * pesquisa" resets the search fields and closes, Esc and F11 only dispose, and the table-model
 * combo saves its choice on the logged-in company when it loses focus.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.ModeloTablePesquisaContaReceber;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.security.Logado;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.Date;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

public class PesquisaAvancadaContasReceber extends JDialog {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Created when the field is initialised so that carregarJanela can add the header panel, the
	 * tabbed pane and the button bar to it and give it its GroupLayout.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * The items are plain strings: "Indefinido" followed by each TipoPassoa description, so a
	 * selection maps back to the enum only by its position.
	 */
	private JComboBox<String> cbTipoPessoa;
	/**
	 * The Serializable element type lets the String placeholder and the entity objects share one
	 * combo, and the other Serializable combos use the same arrangement.
	 */
	private JComboBox<Serializable> cbRotaCliente;
	private JComboBox<Serializable> cbCategoriaCliente;
	private CategoriasClientes categoriasClientes;
	private Rotas rotas;
	private FormaPagamentos formaPagamentos;
	private FluxoCaixas fluxoCaixas;
	private Usuarios usuarios;
	/**
	 * The fields from here down to somenteClientesAtivos are the dialog's result. Listeners write
	 * them while the dialog is open, and callers read them through the getters after it closes. A
	 * null entity field means "Indefinido" was left selected.
	 */
	private CategoriaCliente categoriaCliente;
	private FormaPagamento formaPagamento;
	private FluxoCaixa fluxoCaixa;
	private Rota rota;
	private Usuario usuario;
	/**
	 * Holds the selected description text rather than a TipoPassoa constant, or null when the
	 * placeholder is selected.
	 */
	private String tipoPassoa;
	private String localizacao;
	/**
	 * dataAte and dataDe are written only by the Ok button, from the date choosers. The
	 * constructor fills the choosers but not these fields, so they stay null until Ok is pressed.
	 */
	private Date dataAte;
	private Date dataDe;
	/**
	 * An index into cbOrdenarPor's fixed list: 0 Vencimento, 1 Cliente, 2 Localização, 3
	 * Pagamento.
	 */
	private int ordenarPor = 0;
	private boolean contasQuitadas = false;
	/**
	 * When the checkbox sets this to true, its listener also forces contasQuitadas to true.
	 */
	private boolean somenteContasQuitadas = false;
	private boolean somenteClientesAtivos = false;
	private JTextField tfLocalizacao;
	private JDateChooser dcInicial;
	private JDateChooser dcFinal;
	private JComboBox<String> cbOrdenarPor;
	private JComboBox<Serializable> cbVendedor;
	private JComboBox<ModeloTablePesquisaContaReceber> cbModeloTabelaPesquisa;
	private JComboBox<Serializable> cbFormaPagamento;
	private JComboBox<Serializable> cbFluxoCaixa;
	private JCheckBox chckbxExibirSomenteContas;
	private JCheckBox chckbxSomenteDeClientesAtivos;
	private JCheckBox chckbxExibirContasQuitadas;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			PesquisaAvancadaContasReceber dialog = new PesquisaAvancadaContasReceber(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Index 0 is "Indefinido" and index i+1 holds TipoPassoa.values()[i]. With two constants the
	 * combo has three entries, and the constructor relies on this offset of one.
	 */
	private void carregarComboBoxTipoPessoa(){
		TipoPassoa[] tipoPessoa = TipoPassoa.values();
		cbTipoPessoa.addItem("Indefinido");
		for (int i = 0; i < tipoPessoa.length; i++) {
			cbTipoPessoa.addItem(tipoPessoa[i].getDescricao());
		}
		cbTipoPessoa.setSelectedIndex(0);
	}
	
	/**
	 * Rebuilds the list from scratch: removeAllItems, then the placeholder, then every Rota in
	 * repository order. If the repository returns an empty list, the combo holds only
	 * "Indefinido". The method ends with the placeholder selected, so the listener maps the
	 * selection to a null rota.
	 */
	private void carregarComboBoxRotas() {
		cbRotaCliente.removeAllItems();
		List<Rota> listaRota = todasRotas();
		cbRotaCliente.addItem("Indefinido");
		for (int i = 0; i < listaRota.size(); i++) {
			cbRotaCliente.addItem(listaRota.get(i));
		}
		cbRotaCliente.setSelectedIndex(0);
	}
	
	/**
	 * Uses the same rebuild pattern as the routes combo. The payment forms come from
	 * buscarTodasFormasPagamento, and the placeholder is left selected.
	 */
	private void carregarComboBoxFormaPagamento() {
		cbFormaPagamento.removeAllItems();
		List<FormaPagamento> listaFormaPagamento = todasFormasPagamento();
		cbFormaPagamento.addItem("Indefinido");
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbFormaPagamento.addItem(listaFormaPagamento.get(i));
		}
		cbFormaPagamento.setSelectedIndex(0);
	}
	
	/**
	 * Replaces the single-item model set in carregarJanela with the placeholder plus every
	 * FluxoCaixa from the repository.
	 */
	private void carregarComboBoxFluxoCaixa(){
		cbFluxoCaixa.removeAllItems();
		List<FluxoCaixa> listaFluxosCaixas = todasFluxosCaixas();
		cbFluxoCaixa.addItem("Indefinido");
		for (int i = 0; i < listaFluxosCaixas.size(); i++) {
			cbFluxoCaixa.addItem(listaFluxosCaixas.get(i));
		}
		cbFluxoCaixa.setSelectedIndex(0);
	}

	/**
	 * The "vendedor" list is every user returned by buscarUsuarios, with no filtering in this
	 * class.
	 */
	private void carregarComboBoxUsuarios() {
		cbVendedor.removeAllItems();
		List<Usuario> listaVendedor = todosVendedores();
		cbVendedor.addItem("Indefinido");
		for (int i = 0; i < listaVendedor.size(); i++) {
			cbVendedor.addItem(listaVendedor.get(i));
		}
		cbVendedor.setSelectedIndex(0);
	}
	
	/**
	 * The placeholder is added after removeAllItems, so it always sits at index 0, which is the
	 * index every listener treats as "no category".
	 */
	private void carregarComboBoxCategoriaCliente() {
		cbCategoriaCliente.removeAllItems();
		List<CategoriaCliente> listaCategoriaClientes = todasCategoriasClientes();
		cbCategoriaCliente.addItem("Indefinido");
		for (int i = 0; i < listaCategoriaClientes.size(); i++) {
			cbCategoriaCliente.addItem(listaCategoriaClientes.get(i));
		}
		cbCategoriaCliente.setSelectedIndex(0);
	}
	
	/**
	 * Adds no placeholder: every enum constant is listed, then the company's saved model is
	 * selected, falling back to PADRAO when none is stored.
	 */
	private void carregarModeloTabela(){
		ModeloTablePesquisaContaReceber[] generos = ModeloTablePesquisaContaReceber.values();
		for (int i = 0; i < generos.length; i++) {
			cbModeloTabelaPesquisa.addItem(generos[i]);
		}
		// Logado.getEmpresa() must return a company at this point. Enum equality is identity and
		// the stored value is one of values(), so setSelectedItem finds it in the list.
		if (Logado.getEmpresa().getModeloTablePesquisaContaReceber() != null)
			cbModeloTabelaPesquisa.setSelectedItem(Logado.getEmpresa().getModeloTablePesquisaContaReceber());
		else
			cbModeloTabelaPesquisa.setSelectedItem(ModeloTablePesquisaContaReceber.PADRAO);
	}
	
	/**
	 * These helpers forward to the repositories assigned in the constructor, so they can only run
	 * after those assignments.
	 */
	private List<CategoriaCliente> todasCategoriasClientes() {
		return categoriasClientes.buscarCategoriaClientes();
	}

	private List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}
	
	private List<FormaPagamento> todasFormasPagamento(){
		return formaPagamentos.buscarTodasFormasPagamento();
	}
	
	private List<FluxoCaixa> todasFluxosCaixas(){
		return fluxoCaixas.buscarTodosFluxoCaixas();
	}

	private List<Usuario> todosVendedores(){
		return usuarios.buscarUsuarios();
	}
	
	/**
	 * Clears the result fields, puts four combos back on the placeholder and empties the location
	 * text, then closes the dialog. Each setSelectedIndex(0) call also fires that combo's
	 * listener, which writes null to the same field again.
	 */
	private void limparPesquisa() {

		rota = null;
		categoriaCliente = null;
		formaPagamento = null;
		fluxoCaixa = null;
		tipoPassoa = null;
		usuario = null;
		localizacao = null;
		// Only the field is reset to 0 (Vencimento); cbOrdenarPor keeps its on-screen selection.
		ordenarPor = 0;
		
		cbRotaCliente.setSelectedIndex(0);
		cbCategoriaCliente.setSelectedIndex(0);
		cbVendedor.setSelectedIndex(0);
		cbTipoPessoa.setSelectedIndex(0);
		
		tfLocalizacao.setText("");
		
		// The flags are reset in the fields only; the checkboxes are not touched here.
		contasQuitadas = false;
		somenteContasQuitadas = false;
		somenteClientesAtivos = false;
		
		// Closes without going through the Ok step, so dataDe and dataAte keep whatever Ok stored
		// earlier, or null if Ok was never pressed.
		dispose();
	}
	
	/**
	 * Requires a non-null filter, because every block below calls a getter on it. The order
	 * matters: carregarJanela creates the controls, the repositories must exist before the loaders
	 * call them, and the combos must be filled before the filter's values can be selected.
	 */
	public PesquisaAvancadaContasReceber(ContaReceberFilter filter) {
		carregarJanela();
		categoriasClientes = new CategoriasClientes();
		rotas = new Rotas();
		formaPagamentos = new FormaPagamentos();
		usuarios = new Usuarios();
		fluxoCaixas = new FluxoCaixas();
		
		carregarComboBoxCategoriaCliente();
		carregarComboBoxRotas();
		carregarComboBoxFormaPagamento();
		carregarComboBoxFluxoCaixa();
		carregarComboBoxUsuarios();
		carregarComboBoxTipoPessoa();
		carregarModeloTabela();
		
		// In a non-editable JComboBox, setSelectedItem looks the value up with equals. The
		// filter's category is selected only if it equals one loaded from the repository;
		// otherwise the loader's "Indefinido" stays selected. A successful selection fires the
		// listener, which stores the entity in categoriaCliente.
		if(filter.getCategoriaCliente() != null)
			cbCategoriaCliente.setSelectedItem(filter.getCategoriaCliente());
		else
			cbCategoriaCliente.setSelectedIndex(0);
		
		// The same equals-based matching applies to rota, forma de pagamento, fluxo de caixa and
		// vendedor below.
		if(filter.getRota() != null)
			cbRotaCliente.setSelectedItem(filter.getRota());
		else
			cbRotaCliente.setSelectedIndex(0);
		
		if(filter.getFormaPagamento() != null)
			cbFormaPagamento.setSelectedItem(filter.getFormaPagamento());
		else
			cbFormaPagamento.setSelectedIndex(0);
		
		if(filter.getFluxoCaixa() != null)
			cbFluxoCaixa.setSelectedItem(filter.getFluxoCaixa());
		else
			cbFluxoCaixa.setSelectedIndex(0);
		
		if(filter.getUsuario() != null)
			cbVendedor.setSelectedItem(filter.getUsuario());
		else
			cbVendedor.setSelectedIndex(0);
		
		// Indexes 1 and 2 are the first two TipoPassoa constants in the order
		// carregarComboBoxTipoPessoa loaded them, so this mapping assumes FISICA is declared
		// before JURIDICA. A constant other than these two leaves the loader's index 0. A new
		// selection makes the listener store the description text.
		if(filter.getTipoPassoa() != null){
			if(filter.getTipoPassoa().equals(TipoPassoa.FISICA))
				cbTipoPessoa.setSelectedIndex(1);
			if(filter.getTipoPassoa().equals(TipoPassoa.JURIDICA))
				cbTipoPessoa.setSelectedIndex(2);
		}
		else
			cbTipoPessoa.setSelectedIndex(0);
		
		// This sets the text and the localizacao field. Later edits update the field from the text
		// only when the text field loses focus.
		if(filter.getLocalizacao() != null){
			tfLocalizacao.setText(filter.getLocalizacao());
			localizacao = filter.getLocalizacao();
		}
		else
			tfLocalizacao.setText("");
		
		// Only the choosers are set here; a null date leaves a chooser empty, and Ok later copies
		// that empty value as null.
		if(filter.getDataVencimentoDe() != null)
			dcInicial.setDate(filter.getDataVencimentoDe());			
		else
			dcInicial.setDate(null);
		if(filter.getDataVencimentoAte() != null)
			dcFinal.setDate(filter.getDataVencimentoAte());
		else
			dcFinal.setDate(null);
		
		// The flags are set in the fields directly because the setSelected calls below do not fire
		// the checkboxes' action listeners.
		if(filter.isMostrarPagas())
			contasQuitadas = true;
		else
			contasQuitadas = false;
		if(filter.isMostrarSomentePagas())
			somenteContasQuitadas = true;
		else
			somenteContasQuitadas = false;
		if(filter.isSomenteClientesAtivos())
			somenteClientesAtivos = true;
		else
			somenteClientesAtivos = false;
		
		// getOrdenarPor must return a value from 0 to 3, since JComboBox.setSelectedIndex throws
		// IllegalArgumentException for an index outside -1 to size-1. The selection fires the
		// listener, which stores the index in ordenarPor.
		cbOrdenarPor.setSelectedIndex(filter.getOrdenarPor());
		
		// Calling setSelected programmatically fires no ActionEvent, so these lines only sync the
		// boxes' display with the flags assigned above.
		chckbxExibirContasQuitadas.setSelected(contasQuitadas);
		chckbxExibirSomenteContas.setSelected(somenteContasQuitadas);
		chckbxSomenteDeClientesAtivos.setSelected(somenteClientesAtivos);
	}
			
	/**
	 * The getters return what the listeners stored. The setters change only the field: the
	 * matching control keeps its old selection, and the next event on that control overwrites the
	 * value.
	 */
	public CategoriaCliente getCategoriaCliente() {
		return categoriaCliente;
	}

	public void setCategoriaCliente(CategoriaCliente categoriaCliente) {
		this.categoriaCliente = categoriaCliente;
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

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Returns the description text shown in the combo, not a TipoPassoa constant, so a caller has
	 * to compare it with getDescricao.
	 */
	public String getTipoPassoa() {
		return tipoPassoa;
	}

	public void setTipoPassoa(String tipoPassoa) {
		this.tipoPassoa = tipoPassoa;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public Date getDataAte() {
		return dataAte;
	}

	public void setDataAte(Date dataAte) {
		this.dataAte = dataAte;
	}

	public Date getDataDe() {
		return dataDe;
	}

	public void setDataDe(Date dataDe) {
		this.dataDe = dataDe;
	}

	public int getOrdenarPor() {
		return ordenarPor;
	}

	public void setOrdenarPor(int ordenarPor) {
		this.ordenarPor = ordenarPor;
	}

	public boolean isContasQuitadas() {
		return contasQuitadas;
	}

	public void setContasQuitadas(boolean contasQuitadas) {
		this.contasQuitadas = contasQuitadas;
	}

	public boolean isSomenteContasQuitadas() {
		return somenteContasQuitadas;
	}

	public void setSomenteContasQuitadas(boolean somenteContasQuitadas) {
		this.somenteContasQuitadas = somenteContasQuitadas;
	}

	public boolean isSomenteClientesAtivos() {
		return somenteClientesAtivos;
	}

	public void setSomenteClientesAtivos(boolean somenteClientesAtivos) {
		this.somenteClientesAtivos = somenteClientesAtivos;
	}

	/**
	 * Creates every control, listener and layout. The constructor must call it first, because the
	 * loaders and the filter selection use the combos it creates.
	 */
	private void carregarJanela(){
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// WHEN_IN_FOCUSED_WINDOW makes F11 and Esc work from any focused control in the dialog.
		// Both only dispose, so the dates are not captured, while any field a listener already
		// updated keeps its new value.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar" ){
	  		@Override
	  		public void actionPerformed(ActionEvent evt){
	  			dispose();
	  		}
	   	});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc" ){
	  		@Override
	  		public void actionPerformed(ActionEvent evt){
	  			dispose();
	  		}
	   	});
		
		setBackground(Color.WHITE);
		// Places the dialog at 100,100 with a size of 558 by 600 pixels.
		setBounds(100, 100, 558, 600);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Horizontally, all three parts stretch to the dialog width. Vertically, the header is
		// fixed at 61 pixels, the tabbed pane takes the spare height, and the button bar keeps its
		// preferred height.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 534, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
				
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tabbedPane.addTab("Geral", null, panel_2, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
				
		JLabel label = new JLabel("Categoria:");
		
		cbCategoriaCliente = new JComboBox<Serializable>();
		// Index 0 is the placeholder and becomes null. Any other item is cast to CategoriaCliente,
		// and the catch turns any failure in reading or casting the selection into null. After
		// removeAllItems the index is -1 and the selected item is null, so the cast also yields
		// null.
		cbCategoriaCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbCategoriaCliente.getSelectedIndex() != 0)
						categoriaCliente = (CategoriaCliente) cbCategoriaCliente.getSelectedItem();
					else
						categoriaCliente = null;
				} catch (Exception e2) {
					categoriaCliente = null;
				}
			}
		});
		cbCategoriaCliente.setBackground(Color.WHITE);
		
		JLabel label_1 = new JLabel("Rota:");
		
		cbRotaCliente = new JComboBox<Serializable>();
		// Uses the same placeholder-to-null rule as the category combo, here for rota.
		cbRotaCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbRotaCliente.getSelectedIndex() != 0)
						rota = (Rota) cbRotaCliente.getSelectedItem();
					else
						rota = null;
				} catch (Exception e2) {
					rota = null;
				}
			}
		});
		cbRotaCliente.setBackground(Color.WHITE);
		
		JLabel label_2 = new JLabel("Tipo pessoa:");
		
		cbTipoPessoa = new JComboBox<String>();
		// Stores the selected string, which is the TipoPassoa description, or null for index 0.
		cbTipoPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbTipoPessoa.getSelectedIndex() != 0)
						tipoPassoa = cbTipoPessoa.getSelectedItem().toString();
					else
						tipoPassoa = null;
				} catch (Exception e2) {
					tipoPassoa = null;
				}
			}
		});
		cbTipoPessoa.setBackground(Color.WHITE);
	
		JLabel lblLocalizao = new JLabel("Localiza\u00E7\u00E3o:");
		
		tfLocalizacao = new JTextField();
		// The value is captured only when focus leaves the field. Empty text becomes null, but
		// whitespace is kept as typed: "  " is not empty for StringUtils.isNotEmpty, so
		// localizacao becomes "  ".
		tfLocalizacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if(StringUtils.isNotEmpty(tfLocalizacao.getText()))
					localizacao = tfLocalizacao.getText();
				else
					localizacao = null;
			}
		});
		tfLocalizacao.setColumns(10);
		
		JLabel lblVencInicial = new JLabel("Data inicial:");
		
		// Neither chooser has a listener; their dates reach dataDe and dataAte only through the Ok
		// button.
		dcInicial = new JDateChooser();
		
		JLabel lblVencFinal = new JLabel("Data final:");
		
		dcFinal = new JDateChooser();
		
		JLabel lblOrdemDaPesq = new JLabel("Ordenar por:");
		
		cbOrdenarPor = new JComboBox<String>();
		// Stores the selected index directly, so the positions of the strings in the model set
		// below define what each ordenarPor value means.
		cbOrdenarPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					ordenarPor = cbOrdenarPor.getSelectedIndex();
				} catch (Exception e2) {
					ordenarPor = 0;
				}
			}
		});
		// This order fixes the values 0 Vencimento, 1 Cliente, 2 Localização and 3 Pagamento,
		// which the filter's getOrdenarPor and the caller both depend on.
		cbOrdenarPor.setModel(new DefaultComboBoxModel<String>(new String[] {"Vencimento", "Cliente", "Localiza\u00E7\u00E3o", "Pagamento"}));
		cbOrdenarPor.setBackground(Color.WHITE);
		
		JLabel lblVendedor = new JLabel("Vendedor:");
		
		cbVendedor = new JComboBox<Serializable>();
		// Sets usuario from the combo, using the same placeholder-to-null rule as the other lookup
		// combos.
		cbVendedor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					if(cbVendedor.getSelectedIndex() != 0)
						usuario = (Usuario) cbVendedor.getSelectedItem();
					else
						usuario = null;
				} catch (Exception e2) {
					usuario = null;
				}
			}
		});
		cbVendedor.setBackground(Color.WHITE);
		
		chckbxExibirContasQuitadas = new JCheckBox("exibir contas quitadas");
		// Mirrors the box's checked state into contasQuitadas on each user click.
		chckbxExibirContasQuitadas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if(chckbxExibirContasQuitadas.isSelected())
					contasQuitadas = true;
				else
					contasQuitadas = false;
			}
		});
		chckbxExibirContasQuitadas.setBackground(Color.WHITE);
		
		cbFormaPagamento = new JComboBox<Serializable>();
		// Sets formaPagamento from the combo, using the same placeholder-to-null rule as the other
		// lookup combos.
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbFormaPagamento.getSelectedIndex() != 0)
						formaPagamento = (FormaPagamento) cbFormaPagamento.getSelectedItem();
					else
						formaPagamento = null;
				} catch (Exception e2) {
					formaPagamento = null;
				}
			}
		});
		cbFormaPagamento.setBackground(Color.WHITE);
		
		JLabel label_2_1 = new JLabel("Form. Pagamento:");
		
		cbFluxoCaixa = new JComboBox<Serializable>();
		cbFluxoCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbFluxoCaixa.getSelectedIndex() != 0)
						fluxoCaixa = (FluxoCaixa) cbFluxoCaixa.getSelectedItem();
					else
						fluxoCaixa = null;
				} catch (Exception e2) {
					cbFluxoCaixa = null;
				}
			}
		});
		// This one-item model is only what shows before loading; carregarComboBoxFluxoCaixa later
		// clears it and fills it with the placeholder and the repository list.
		cbFluxoCaixa.setModel(new DefaultComboBoxModel<Serializable>(new String[] {"Indefinido"}));
		cbFluxoCaixa.setBackground(Color.WHITE);
		
		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
		
		chckbxExibirSomenteContas = new JCheckBox("exibir somente contas quitadas");
		// Checking this box also checks "exibir contas quitadas" and sets its field here, because
		// setSelected does not fire that box's listener. Unchecking clears only
		// somenteContasQuitadas: check it and both flags become true, then uncheck it and
		// contasQuitadas stays true.
		chckbxExibirSomenteContas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(chckbxExibirSomenteContas.isSelected()){
					somenteContasQuitadas = true;
					chckbxExibirContasQuitadas.setSelected(true);
					contasQuitadas = true;					
				}
				else
					somenteContasQuitadas = false;
			}
		});
		chckbxExibirSomenteContas.setBackground(Color.WHITE);
		
		chckbxSomenteDeClientesAtivos = new JCheckBox("somente de clientes ativos");
		// Mirrors the box's checked state into somenteClientesAtivos.
		chckbxSomenteDeClientesAtivos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(chckbxSomenteDeClientesAtivos.isSelected())
					somenteClientesAtivos = true;
				else
					somenteClientesAtivos = false;
			}
		});
		chckbxSomenteDeClientesAtivos.setBackground(Color.WHITE);
		// The Geral tab is a column of label-and-combo rows, then the location and sort row, the
		// date row and the checkboxes. Each combo stretches with the dialog width.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(chckbxExibirContasQuitadas)
							.addGap(18)
							.addComponent(chckbxExibirSomenteContas)
							.addGap(79))
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(lblLocalizao)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblOrdemDaPesq)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(label)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbCategoriaCliente, 0, 376, Short.MAX_VALUE))
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(label_1)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbRotaCliente, 0, 407, Short.MAX_VALUE))
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(lblVendedor)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbVendedor, 0, 376, Short.MAX_VALUE))
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(label_2)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbTipoPessoa, 0, 364, Short.MAX_VALUE))
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(lblFluxoDeCaixa)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbFluxoCaixa, 0, 349, Short.MAX_VALUE))
									.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(label_2_1)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbFormaPagamento, 0, 328, Short.MAX_VALUE)))
								.addGap(19))
							.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(lblVencInicial)
								.addGap(12)
								.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblVencFinal)
								.addGap(22)
								.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(25, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(chckbxSomenteDeClientesAtivos)
							.addContainerGap(288, Short.MAX_VALUE))))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(17)
							.addComponent(label))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addContainerGap()
							.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(17)
							.addComponent(label_1))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(12)
							.addComponent(cbRotaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbVendedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblVendedor))
					.addGap(10)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_2))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_2_1))
					.addGap(16)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFluxoDeCaixa)
						.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
							.addComponent(tfLocalizacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblLocalizao))
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panel_2.createSequentialGroup()
								.addGap(5)
								.addComponent(lblOrdemDaPesq))
							.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(17)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(4)
							.addComponent(lblVencInicial))
						.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(4)
							.addComponent(lblVencFinal))
						.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(chckbxExibirContasQuitadas)
						.addComponent(chckbxExibirSomenteContas))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxSomenteDeClientesAtivos)
					.addContainerGap(30, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Tabela", null, panel_3, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JLabel label_3 = new JLabel("Modelo tabela pesquisa:");
		
		cbModeloTabelaPesquisa = new JComboBox<ModeloTablePesquisaContaReceber>();
		// Saves on loss of focus, not on a change of selection. The chosen model is set on the
		// logged-in company and persisted at once through Empresas, whether the dialog is later
		// closed with Ok or cancelled. Any exception is caught and discarded without a message.
		cbModeloTabelaPesquisa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					Logado.getEmpresa().setModeloTablePesquisaContaReceber((ModeloTablePesquisaContaReceber) cbModeloTabelaPesquisa.getSelectedItem());
					Empresas empresas = new Empresas();
					empresas.guardarSemConfirmacao(Logado.getEmpresa());
				} catch (Exception e1) {
				}
			}
		});
		// The combo is still empty here, so -1 just means no selection; carregarModeloTabela picks
		// the item later in the constructor.
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
		cbModeloTabelaPesquisa.setBackground(Color.WHITE);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(66, Short.MAX_VALUE))
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_3)
					.addGap(6)
					.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(253, Short.MAX_VALUE))
		);
		panel_3.setLayout(gl_panel_3);
		
		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		// Clears the search through limparPesquisa, which also closes the dialog.
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaContasReceber.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaContasReceber.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// Copies both chooser dates and closes. Every other value is already in its field, set by
		// the listeners while the dialog was open.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dataDe = dcInicial.getDate();
				dataAte = dcFinal.getDate();
				dispose();
			}
		});
		
		JLabel lblDetalhes = new JLabel("Pesquisa avan\u00E7ada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaContasReceber.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		// The header shows the centred title label, which fills the panel minus the container
		// gaps.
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
		// The content panel's layout is applied last, after the layouts of all its child panels
		// have been built.
		contentPanel.setLayout(gl_contentPanel);
	}
}
