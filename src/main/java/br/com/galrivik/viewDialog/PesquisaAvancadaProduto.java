/*
 * Collects advanced product-search criteria in a Swing dialog and keeps them in fields that
 * callers read through the getters. The constructor first builds the window in carregarJanela,
 * then creates the Categorias, Marcas and Unidades repositories, fills the combo boxes from them,
 * and finally copies size, category, brand, unit and stock-related flags from the given
 * ProdutoFilter into the controls. Each control's listener mirrors its state into a matching
 * field, so a control set from code updates its field the same way a user edit does. Ok, Esc and
 * F11 only dispose the dialog, limparPesquisa resets fields and controls, and the table-model
 * combo saves its choice to the logged-in company when it loses focus.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.ModeloTablePesquisaProduto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.repository.filter.ProdutoFilter;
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

/**
 * Each criterion field stays null or false until its control selects a value, and the Indefinido
 * entry at index 0 of each lookup combo maps back to null.
 */
public class PesquisaAvancadaProduto extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Center panel of the content pane, on which carregarJanela stacks the header panel, the
	 * tabbed pane and the button bar.
	 */
	private final JPanel contentPanel = new JPanel();
	private JComboBox cbUnidade;
	private JComboBox cbMarca;
	private JComboBox cbCategoriaProduto;
	/**
	 * The three repositories are used only to fill the combos; they are assigned in the
	 * constructor after carregarJanela, so the combos already exist when the loaders run.
	 */
	private Categorias categoriasProdutos;
	private Marcas marcas;
	private Unidades unidades;
	/**
	 * Current category criterion: null when Indefinido, nothing, or an item that is not a
	 * Categoria is selected.
	 */
	private Categoria categoriaProduto;
	/**
	 * Holds the description text of the chosen TipoCategoriaProduto, not the enum constant, or
	 * null for Indefinido.
	 */
	private String tipoCategoriaProduto;
	private Marca marca;
	private Unidade unidade;
	/**
	 * Size text, copied from tfTamanho only when that field loses focus or when the constructor
	 * reads it from the filter.
	 */
	private String tamanho;
	/**
	 * Zero-based position in the Ordenar por list: 0 Descrição, 1 Referência, 2 Código.
	 */
	private int ordenarPor = 0;
	/**
	 * Flags start false to match the unchecked boxes, because item listeners only run when a box's
	 * state actually changes.
	 */
	private boolean somenteComEstoque = false;
	private boolean somenteSemEstoque = false;
	private boolean somenteComEspositor = false;
	private boolean somenteParticipanteSNGPC = false;
	private boolean somenteProdutosPesaveis = false;
	private boolean somenteDispositivosMoveis = false;
	private JComboBox cbModeloTabelaPesquisa;
	private JComboBox cbOrdenarPor;
	private JCheckBox chckbxSomenteComEstoque;
	private JCheckBox chckbxSomenteComEspositor;
	private JCheckBox chckbxSomenteParticipantesSngpc;
	private JTextField tfTamanho;
	private JCheckBox chckbxSomenteDispositivosMoveis;
	private JComboBox cbTipoCategoria;
	private JCheckBox chckbxSomenteSemEstoque;
	private JCheckBox chckbxSomentoProdutosPesaveis;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			PesquisaAvancadaProduto dialog = new PesquisaAvancadaProduto(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the brand combo with Indefinido at index 0 followed by the repository's brands, so
	 * combo index n holds list element n-1; selecting index 0 runs the action listener, which sets
	 * marca to null.
	 */
	private void carregarComboBoxMarcas() {
		cbMarca.removeAllItems();
		List<Marca> listaMarca = todasMarcas();
		cbMarca.addItem("Indefinido");
		for(int i = 0; i < listaMarca.size(); i++) {
			cbMarca.addItem(listaMarca.get(i));
		}
		cbMarca.setSelectedIndex(0);
	}
		
	/**
	 * Adds Indefinido and each constant's description without clearing the combo first, so it
	 * expects a single call on an empty combo; with n constants the combo ends with n+1 entries.
	 */
	private void carregarComboBoxTipoCategoria() {
		TipoCategoriaProduto[] tipoCategoria = TipoCategoriaProduto.values();
		cbTipoCategoria.addItem("Indefinido");
		for(int i = 0; i < tipoCategoria.length; i++) {
			cbTipoCategoria.addItem(tipoCategoria[i].getDescricao());
		}
		cbTipoCategoria.setSelectedIndex(0);
	}
	
	/**
	 * Same pattern as the brand loader: Indefinido first, then each unit, and index 0 selected so
	 * unidade becomes null.
	 */
	private void carregarComboBoxUnidades() {
		cbUnidade.removeAllItems();
		List<Unidade> listaUnidade = todasUnidades();
		cbUnidade.addItem("Indefinido");
		for(int i = 0; i < listaUnidade.size(); i++) {
			cbUnidade.addItem(listaUnidade.get(i));
		}
		cbUnidade.setSelectedIndex(0);
	}
	
	/**
	 * Same pattern for categories; index 0 leaves categoriaProduto null until the filter or the
	 * user picks one.
	 */
	private void carregarComboBoxCategoriaProduto() {
		cbCategoriaProduto.removeAllItems();
		List<Categoria> listaCategoriaProdutos = todasCategoriasProdutos();
		cbCategoriaProduto.addItem("Indefinido");
		for(int i = 0; i < listaCategoriaProdutos.size(); i++) {
			cbCategoriaProduto.addItem(listaCategoriaProdutos.get(i));
		}
		cbCategoriaProduto.setSelectedIndex(0);
	}
	
	/**
	 * Lists every ModeloTablePesquisaProduto constant with no placeholder entry, then clears the
	 * selection to -1 so the constructor can choose the company's saved model or PADRAO.
	 */
	private void carregarModeloTabela() {
		ModeloTablePesquisaProduto[] generos = ModeloTablePesquisaProduto.values();
		for(int i = 0; i < generos.length; i++) {
			cbModeloTabelaPesquisa.addItem(generos[i]);
		}
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
	}
		
	/**
	 * These wrappers only work after the constructor has assigned the repositories they call.
	 */
	private List<Categoria> todasCategoriasProdutos(){
		return categoriasProdutos.buscarCategorias();
	}
	
	private List<Marca>todasMarcas(){
		return marcas.buscarMarcas();
	}
	
	private List<Unidade>todasUnidades(){
		return unidades.buscarUnidades();
	}
	
	/**
	 * Sets the criteria to null or false, then moves each combo to index 0 and unchecks the boxes;
	 * those calls fire the listeners, which write the same empty values again, and unchecking the
	 * SNGPC box is what clears somenteParticipanteSNGPC when it was set.
	 */
	private void limparPesquisa() {
		marca = null;
		categoriaProduto = null;
		tipoCategoriaProduto = null;
		unidade = null;
		somenteComEstoque = false;
		somenteSemEstoque = false;
		somenteComEspositor = false;
		somenteDispositivosMoveis = false;
		tamanho = null;
		
		cbMarca.setSelectedIndex(0);
		cbCategoriaProduto.setSelectedIndex(0);
		cbUnidade.setSelectedIndex(0);
		// This combo has no Indefinido entry, so index 0 is the first ModeloTablePesquisaProduto
		// constant; the company record only changes if the combo later loses focus.
		cbModeloTabelaPesquisa.setSelectedIndex(0);
		cbTipoCategoria.setSelectedIndex(0);
		
		chckbxSomenteDispositivosMoveis.setSelected(false);
		chckbxSomenteComEstoque.setSelected(false);
		chckbxSomenteSemEstoque.setSelected(false);
		chckbxSomenteComEspositor.setSelected(false);
		chckbxSomenteParticipantesSngpc.setSelected(false);
		
	}

	/**
	 * Create the dialog.
	 */
	public PesquisaAvancadaProduto(ProdutoFilter filter) {
		
		// The window is built first because every loader below writes into combo boxes that
		// carregarJanela creates.
		carregarJanela();
		
		// Assigned before the loaders, which query them through todasCategoriasProdutos,
		// todasMarcas and todasUnidades.
		categoriasProdutos = new Categorias();
		marcas = new Marcas();
		unidades = new Unidades();
		
		carregarComboBoxCategoriaProduto();
		carregarComboBoxTipoCategoria();
		carregarComboBoxMarcas();
		carregarComboBoxUnidades();
		carregarModeloTabela();
		
		//seta valores nos campos
		tamanho = filter.getTamanho();
		
		// filter must be non-null here; both the field and the text box take the filter's size,
		// since the focus listener would otherwise only set tamanho after the user leaves the box.
		tfTamanho.setText(tamanho);
		
		// The company's saved table model is preferred and PADRAO is the fallback; this combo has
		// no action listener, so the choice is only written back on focus loss.
		if(Logado.getEmpresa().getModeloTablePesquisaProduto() != null) {	
			cbModeloTabelaPesquisa.setSelectedItem(Logado.getEmpresa().getModeloTablePesquisaProduto());
		} else {
			cbModeloTabelaPesquisa.setSelectedItem(ModeloTablePesquisaProduto.PADRAO);
		}
		
		// setSelectedItem fires the action listener, so categoriaProduto becomes the filter's
		// category; because the combo is editable, an object equal to no listed entry is still
		// selected with index -1, which the listener also treats as a real choice.
		if (filter.getCategoria() != null) {
			cbCategoriaProduto.setSelectedItem(filter.getCategoria());
		} else {
			cbCategoriaProduto.setSelectedIndex(0);
		}
		
		// Brand follows the same rule: the filter's brand is selected and copied into marca, or
		// Indefinido leaves marca null.
		if(filter.getMarca() != null) {
			cbMarca.setSelectedItem(filter.getMarca());
		} else {
			cbMarca.setSelectedIndex(0);
		}
		
		// Unit follows the same rule, setting unidade through the combo's listener.
		if(filter.getUnidade() != null) {
			cbUnidade.setSelectedItem(filter.getUnidade());
		} else {
			cbUnidade.setSelectedIndex(0);
		}
		
		// setSelected fires the item listener only on a change; since the flags start false, a
		// false value leaves box and flag false and a true value sets both.
		chckbxSomenteComEstoque.setSelected(filter.getExibirSomenteComEstoque());
		chckbxSomenteSemEstoque.setSelected(filter.getExibirSomenteSemEstoque());
		chckbxSomenteComEspositor.setSelected(filter.getExibirSomenteFiscais());
		chckbxSomenteDispositivosMoveis.setSelected(filter.getExibirSomenteDispositivosMoveis());
	}
	
	/**
	 * Getters return whatever the listeners last stored, and the values stay readable after
	 * dispose because disposing does not touch these fields.
	 */
	public Categoria getCategoriaProduto() {
		return categoriaProduto;
	}

	/**
	 * Setters change only the field; the matching control keeps its state, and the next event on
	 * that control overwrites the value.
	 */
	public void setCategoriaProduto(Categoria categoriaProduto) {
		this.categoriaProduto = categoriaProduto;
	}

	public String getTipoCategoriaProduto() {
		return tipoCategoriaProduto;
	}

	public void setTipoCategoriaProduto(String tipoCategoriaProduto) {
		this.tipoCategoriaProduto = tipoCategoriaProduto;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Unidade getUnidade() {
		return unidade;
	}

	public void setUnidade(Unidade unidade) {
		this.unidade = unidade;
	}

	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public boolean isSomenteComEstoque() {
		return somenteComEstoque;
	}

	public void setSomenteComEstoque(boolean somenteComEstoque) {
		this.somenteComEstoque = somenteComEstoque;
	}

	public boolean isSomenteComEspositor() {
		return somenteComEspositor;
	}

	public void setSomenteComEspositor(boolean somenteComEspositor) {
		this.somenteComEspositor = somenteComEspositor;
	}

	public boolean isSomenteSemEstoque() {
		return somenteSemEstoque;
	}

	public void setSomenteSemEstoque(boolean somenteSemEstoque) {
		this.somenteSemEstoque = somenteSemEstoque;
	}

	public boolean isSomenteParticipanteSNGPC() {
		return somenteParticipanteSNGPC;
	}

	public void setSomenteParticipanteSNGPC(boolean somenteParticipanteSNGPC) {
		this.somenteParticipanteSNGPC = somenteParticipanteSNGPC;
	}

	public boolean isSomenteDispositivosMoveis() {
		return somenteDispositivosMoveis;
	}

	public void setSomenteDispositivosMoveis(boolean somenteDispositivosMoveis) {
		this.somenteDispositivosMoveis = somenteDispositivosMoveis;
	}

	/**
	 * Besides 0 to 2, ordenarPor can be -1 when text typed into the editable combo matches no
	 * entry, since getSelectedIndex then returns -1.
	 */
	public int getOrdenarPor() {
		return ordenarPor;
	}

	public void setOrdenarPor(int ordenarPor) {
		this.ordenarPor = ordenarPor;
	}

	public boolean isSomenteProdutosPesaveis() {
		return somenteProdutosPesaveis;
	}

	public void setSomenteProdutosPesaveis(boolean somenteProdutosPesaveis) {
		this.somenteProdutosPesaveis = somenteProdutosPesaveis;
	}

	/**
	 * Builds the whole window and assigns every combo, checkbox and text field that the loaders,
	 * the constructor and limparPesquisa use afterwards.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		/* Tecla F11 fecha a janela */
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
		.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// WHEN_IN_FOCUSED_WINDOW bindings on the root pane make F11 and Esc work whichever child
		// has focus; both only dispose, keeping the criteria as last set.
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				PesquisaAvancadaProduto.this.dispose();
			}
		});
		
		/* Tecla esc fecha a janela */
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
		.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				PesquisaAvancadaProduto.this.dispose();
			}
		});
		
		setBackground(Color.WHITE);
		// Fixed 308 by 594 window placed at 100,100.
		setBounds(100, 100, 308, 594);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		// panel is the dark header holding the title label; panel_1 below is the dark bar holding
		// the two buttons.
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		
		// All three parts share the full width; vertically the header is fixed at 61 px, the
		// tabbed pane grows from 347 px, and the button bar keeps its preferred height.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		
		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		// Clearing resets criteria and controls but leaves the dialog open.
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaProduto.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaProduto.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		
		// Ok needs no copying step: the listeners keep the fields current, with tamanho taking the
		// text when focus leaves tfTamanho.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PesquisaAvancadaProduto.this.dispose();
			}
		});
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		// First tab holds every filter control; it is index 0 for setBackgroundAt.
		tabbedPane.addTab("Dados pessoais", new ImageIcon(PesquisaAvancadaProduto.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel label = new JLabel("Categoria:");
		
		cbCategoriaProduto = new JComboBox();
		cbCategoriaProduto.setEditable(true);
		// Index 0 (Indefinido) gives null; any other index, including -1, casts the selected item,
		// and a typed String fails that cast so the catch sets null.
		cbCategoriaProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbCategoriaProduto.getSelectedIndex() != 0) {
						categoriaProduto = (Categoria) cbCategoriaProduto.getSelectedItem();
					} else {
						categoriaProduto = null;
					}
				} catch (Exception ex) {
					categoriaProduto = null;
				}
			}
		});
		cbCategoriaProduto.setBackground(Color.WHITE);
		new AutoCompleteComboBox(cbCategoriaProduto);
		
		JLabel lblMarca = new JLabel("Marca:");
		
		cbMarca = new JComboBox();
		cbMarca.setEditable(true);
		// Same mapping as the category combo, applied to marca.
		cbMarca.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbMarca.getSelectedIndex() != 0) {
						marca = (Marca) cbMarca.getSelectedItem();
					} else {
						marca = null;
					}
				} catch (Exception ex) {
					marca = null;
				}
			}
		});
		cbMarca.setBackground(Color.WHITE);
		new AutoCompleteComboBox(cbMarca);
		
		JLabel lblUnidade = new JLabel("Unidade:");
		
		cbUnidade = new JComboBox();
		cbUnidade.setEditable(true);
		// Same mapping again, applied to unidade.
		cbUnidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbUnidade.getSelectedIndex() != 0) {
						unidade = (Unidade) cbUnidade.getSelectedItem();
					} else {
						unidade = null;
					}
				} catch (Exception ex) {
					unidade = null;
				}
			}
		});
		cbUnidade.setBackground(Color.WHITE);
		new AutoCompleteComboBox(cbUnidade);
		
		JLabel lblOrdenarPor = new JLabel("Ordenar por:");
		
		cbOrdenarPor = new JComboBox();
		// Stores the chosen position; the listener is attached before the model is set, so the
		// setSelectedIndex(0) below runs it and leaves ordenarPor at 0.
		cbOrdenarPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbOrdenarPor.getSelectedIndex() != 0) {
						ordenarPor = cbOrdenarPor.getSelectedIndex();
					} else {
						ordenarPor = 0;
					}
				} catch (Exception ex) {
					ordenarPor = 0;
				}
			}
		});
		cbOrdenarPor.setModel(new DefaultComboBoxModel(new String[] {"Descrição", "Referência", "Código"}));
		cbOrdenarPor.setSelectedIndex(0);
		cbOrdenarPor.setEditable(true);
		cbOrdenarPor.setBackground(Color.WHITE);
		
		chckbxSomenteComEstoque = new JCheckBox("Somente com estoque");
		// Each checkbox listener copies isSelected into its flag, so the flag follows every change
		// made by the user, the constructor or limparPesquisa.
		chckbxSomenteComEstoque.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomenteComEstoque.isSelected()) {
					somenteComEstoque = true;
				} else {
					somenteComEstoque = false;
				}	
			}
		});
		chckbxSomenteComEstoque.setBackground(Color.WHITE);
		
		chckbxSomenteComEspositor = new JCheckBox("Somente com espositor");
		chckbxSomenteComEspositor.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomenteComEspositor.isSelected()) {
					somenteComEspositor = true;
				} else {
					somenteComEspositor = false;
				}
			}
		});
		chckbxSomenteComEspositor.setBackground(Color.WHITE);
		
		chckbxSomenteParticipantesSngpc = new JCheckBox("Somente participantes SNGPC");
		chckbxSomenteParticipantesSngpc.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomenteParticipantesSngpc.isSelected()) {
					somenteParticipanteSNGPC = true;
				} else {
					somenteParticipanteSNGPC = false;
				}
			}
		});
		chckbxSomenteParticipantesSngpc.setBackground(Color.WHITE);
		
		tfTamanho = new JTextField();
		// Typed text reaches tamanho only on focus loss; gaining focus selects all text so new
		// typing replaces it.
		tfTamanho.addFocusListener(new FocusAdapter() {
			@Override 
			public void focusLost(FocusEvent e) {
				tamanho = tfTamanho.getText();
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfTamanho.selectAll();
			}
		});
		tfTamanho.setColumns(10);
		
		JLabel lblTamanho = new JLabel("Tamanho:");
		
		chckbxSomenteDispositivosMoveis = new JCheckBox("Somente dispositivos móveis");
		chckbxSomenteDispositivosMoveis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomenteDispositivosMoveis.isSelected()) {
					somenteDispositivosMoveis = true;
				} else {
					somenteDispositivosMoveis = false;
				}
			}
		});
		chckbxSomenteDispositivosMoveis.setBackground(Color.WHITE);
		
		JLabel lblTipoCategoria = new JLabel("Tipo Categoria:");
		
		cbTipoCategoria = new JComboBox();
		// For indexes above 0 the stored text is the constant's description; typed text that
		// matches no entry gives index -1 and is stored as typed, while index 0 or any exception
		// gives null.
		cbTipoCategoria.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbTipoCategoria.getSelectedIndex() != 0) {
						tipoCategoriaProduto = cbTipoCategoria.getSelectedItem().toString();
					} else {
						tipoCategoriaProduto = null;
					}
				} catch (Exception ex) {
					tipoCategoriaProduto = null;
				}
			}
		});
		cbTipoCategoria.setEditable(true);
		cbTipoCategoria.setBackground(Color.WHITE);
		
		chckbxSomenteSemEstoque = new JCheckBox("Somente sem estoque");
		chckbxSomenteSemEstoque.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomenteSemEstoque.isSelected()) {
					somenteSemEstoque = true;
				} else {
					somenteSemEstoque = false;
				}
			}
		});
		chckbxSomenteSemEstoque.setBackground(Color.WHITE);
		
		chckbxSomentoProdutosPesaveis = new JCheckBox("Somento produtos pesaveis");
		chckbxSomentoProdutosPesaveis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomentoProdutosPesaveis.isSelected()) {
					somenteProdutosPesaveis = true;
				} else {
					somenteProdutosPesaveis = false;
				}
			}
		});
		chckbxSomentoProdutosPesaveis.setBackground(Color.WHITE);
		// Labels share one column sized to the widest label, the combos and size field fill a 157
		// px preferred column beside it, the category row has its own 75 px label, and checkboxes
		// span 259 px.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxSomentoProdutosPesaveis, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbCategoriaProduto, 0, 172, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblTipoCategoria, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblMarca, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblUnidade, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblOrdenarPor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblTamanho, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(tfTamanho, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
								.addComponent(cbOrdenarPor, 0, 157, Short.MAX_VALUE)
								.addComponent(cbUnidade, 0, 157, Short.MAX_VALUE)
								.addComponent(cbMarca, 0, 157, Short.MAX_VALUE)
								.addComponent(cbTipoCategoria, 0, 157, Short.MAX_VALUE)))
						.addComponent(chckbxSomenteDispositivosMoveis, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
						.addComponent(chckbxSomenteComEstoque, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
						.addComponent(chckbxSomenteSemEstoque, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
						.addComponent(chckbxSomenteComEspositor, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
						.addComponent(chckbxSomenteParticipantesSngpc, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE))
					.addContainerGap())
		);
		// Rows run top to bottom: category, type, brand, unit, sort order, size, then the six
		// checkboxes, ending with a 25 px gap.
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbCategoriaProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(5)
							.addComponent(lblTipoCategoria))
						.addComponent(cbTipoCategoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbMarca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblMarca))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbUnidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblUnidade))
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(16)
							.addComponent(lblOrdenarPor)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTamanho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTamanho))
					.addGap(7)
					.addComponent(chckbxSomenteDispositivosMoveis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(chckbxSomenteComEstoque, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(chckbxSomenteSemEstoque)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(chckbxSomenteComEspositor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(chckbxSomenteParticipantesSngpc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(chckbxSomentoProdutosPesaveis)
					.addGap(25))
		);
		panel_3.setLayout(gl_panel_3);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		// Second tab, index 1, holds only the table-model choice.
		tabbedPane.addTab("Tabela", new ImageIcon(PesquisaAvancadaProduto.class.getResource("/br/com/galrivik/imagens/icon/tabela2_24.png")), panel_2, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JLabel label_1 = new JLabel("Modelo tabela pesquisa:");
		
		cbModeloTabelaPesquisa = new JComboBox();
		// On focus loss the selected model is written into the logged-in company and saved through
		// Empresas.guardarSemConfirmacao; any exception is caught and ignored, so a failed save
		// gives no message and may leave the in-memory company already changed.
		cbModeloTabelaPesquisa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					Logado.getEmpresa().setModeloTablePesquisaProduto((ModeloTablePesquisaProduto)cbModeloTabelaPesquisa.getSelectedItem());
					Empresas empresas = new Empresas();
					empresas.guardarSemConfirmacao(Logado.getEmpresa());
				} catch (Exception ex) {
				
				}
			}
		});
		// Stays without a selection until the constructor picks the company's model or PADRAO.
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
		cbModeloTabelaPesquisa.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(35, Short.MAX_VALUE))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_1)
					.addGap(6)
					.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(198, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		// Centered white title on the dark header panel.
		JLabel lblDetalhes = new JLabel("Pesquisa avançada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaProduto.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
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
		// The content panel's layout is applied last, once all its child panels have their own
		// layouts.
		contentPanel.setLayout(gl_contentPanel);
	}

}
