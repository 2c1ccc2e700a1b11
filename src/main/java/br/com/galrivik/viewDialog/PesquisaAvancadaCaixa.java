/*
 * Collects advanced search criteria for cash records in a dialog. The constructor builds the
 * window, fills the lists from the repositories, and then preselects them from the CaixaFilter it
 * receives. Each control's listener copies its choice into a matching field. Index 0
 * ("Indefinido") is stored as null, and the public getters expose those fields, which keep their
 * values after dispose. The window must be built before any list is loaded, since carregarJanela
 * creates the controls that the loaders fill. The Tabela tab works differently: its choice is
 * written to the logged company and saved when that list loses focus.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.ModeloTablePesquisaCaixa;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.security.Logado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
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

/**
 * The fields below mirror the controls. They, not the controls, are what the getters return, so a
 * choice reaches a getter only after its listener has run.
 */
public class PesquisaAvancadaCaixa extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Each of these lists holds the String "Indefinido" at index 0, followed by model objects, so
	 * the listeners cast only when the index is not 0.
	 */
	private JComboBox cbTipoPessoa;
	private JComboBox cbRotaCliente;
	private JComboBox cbCategoriaCliente;

	private CategoriasClientes categoriasClientes;
	private Rotas rotas;
	private FormaPagamentos formaPagamentos;
	private Usuarios usuarios;

	/**
	 * Null stands for the "Indefinido" choice. tipoPassoa holds the description text of the chosen
	 * TipoPassoa, not the enum constant.
	 */
	private CategoriaCliente categoriaCliente;
	private Rota rota;
	private FormaPagamento formaPagamento;
	private Usuario usuario;
	private String tipoPassoa;
	private String localizacao;

	/**
	 * No control in this dialog writes these two dates; only their setters change them.
	 */
	private Date dataAte;
	private Date dataDe;
	/**
	 * Index into the ordering list: 0 Data recebimento, 1 Cliente, 2 Localização, 3 Data
	 * referencia.
	 */
	private int ordenarPor = 0;
	private boolean somentePositivos = false;
	private boolean decorrentesCrediario = false;
	private JTextField tfLocalizacao;
	private JComboBox cbOrdenarPor;
	private JComboBox cbVendedor;
	private JComboBox cbModeloTabelaPesquisa;
	
	
	private JComboBox cbFormaPagamento;
	private JCheckBox chckbxDecorrentesDeCredirio;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Standalone launcher that opens the dialog on its own.
			PesquisaAvancadaCaixa dialog = new PesquisaAvancadaCaixa(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds "Indefinido" and then each description in values() order, so the constant at ordinal n
	 * lands at index n + 1. Unlike the other loaders it does not clear the list first, so a second
	 * call would duplicate the entries.
	 */
	private void carregarComboBoxTipoPessoa() {
		TipoPassoa[] tipoPessoa = TipoPassoa.values();
		cbTipoPessoa.addItem("Indefinido");
		for (int i = 0; i < tipoPessoa.length; i++) {
			cbTipoPessoa.addItem(tipoPessoa[i].getDescricao());
		}

		cbTipoPessoa.setSelectedIndex(0);
	}

	/**
	 * The Rota objects themselves are the items, so the list shows their toString. setSelectedItem
	 * in the constructor finds a match only through Rota.equals.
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
	 * Same pattern as the route loader: clear, add "Indefinido", append the repository results,
	 * and select index 0.
	 */
	private void carregarComboBoxFormasPagamentos() {
		cbFormaPagamento.removeAllItems();
		List<FormaPagamento> listaFormaPagamento = todasFormasPagamentos();
		cbFormaPagamento.addItem("Indefinido");
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbFormaPagamento.addItem(listaFormaPagamento.get(i));
		}

		cbFormaPagamento.setSelectedIndex(0);
	}

	/**
	 * The Vendedor list is filled with whatever buscarUsuarios returns, with no further filtering
	 * here.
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
	 * An empty repository result leaves only "Indefinido", so the category can only ever be null.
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
	 * Adds every ModeloTablePesquisaCaixa constant without an "Indefinido" entry and leaves
	 * nothing selected (index -1). The constructor then picks the company's model or PADRAO.
	 */
	private void carregarModeloTabela() {	
		ModeloTablePesquisaCaixa[] modelos = ModeloTablePesquisaCaixa.values();
		for (int i = 0; i < modelos.length; i++) {
			cbModeloTabelaPesquisa.addItem(modelos[i]);	
		}		 
		cbModeloTabelaPesquisa.setSelectedIndex(-1);		
	}

	/**
	 * These wrappers need the repository instances, which the constructor creates after
	 * carregarJanela and before the loaders run.
	 */
	private List<CategoriaCliente> todasCategoriasClientes() {
		return categoriasClientes.buscarCategoriaClientes();
	}

	private List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}

	private List<FormaPagamento> todasFormasPagamentos() {
		return formaPagamentos.buscarTodasFormasPagamento();
	}

	private List<Usuario> todosVendedores() {
		return usuarios.buscarUsuarios();
	}

	/**
	 * Resets the criteria fields directly as well as putting the controls back on index 0, so
	 * ordenarPor returns to 0 (Data recebimento) and both flags to false. It then closes the
	 * dialog.
	 */
	private void limparPesquisa() {
		rota = null;
		categoriaCliente = null;
		tipoPassoa = null;
		usuario = null;
		localizacao = null;
		ordenarPor = 0;

		cbRotaCliente.setSelectedIndex(0);
		cbFormaPagamento.setSelectedIndex(0);
		cbCategoriaCliente.setSelectedIndex(0);
		cbVendedor.setSelectedIndex(0);
		cbTipoPessoa.setSelectedIndex(0);
		tfLocalizacao.setText("");
		somentePositivos = false;
		decorrentesCrediario = false;
		// dispose closes the window, but this object's fields stay readable through the getters.
		dispose();
	}

	/**
	 * Order matters. carregarJanela creates the controls, the repositories must exist before the
	 * loaders query them, and the lists must be filled before the filter's values can be selected
	 * in them.
	 */
	public PesquisaAvancadaCaixa(CaixaFilter filter) {
		carregarJanela();
		categoriasClientes = new CategoriasClientes();
		rotas = new Rotas();
		formaPagamentos = new FormaPagamentos();
		usuarios = new Usuarios();

		carregarComboBoxCategoriaCliente();
		carregarComboBoxRotas();
		carregarComboBoxFormasPagamentos();
		carregarComboBoxUsuarios();
		carregarComboBoxTipoPessoa();		
		carregarModeloTabela();
		
		// The company's saved model takes priority, and PADRAO is the fallback when the company
		// has none.
		if (Logado.getEmpresa().getModeloTablePesquisaCaixa() != null) {
			cbModeloTabelaPesquisa.setSelectedItem(Logado.getEmpresa().getModeloTablePesquisaCaixa());
		}else {
			cbModeloTabelaPesquisa.setSelectedItem(ModeloTablePesquisaCaixa.PADRAO);
		}
		
		
		// CARREGA CAMPOS COM A ÚLTIMA PESQUISA (FILTRO RECEBIDO)
		if (filter.getCategoriaCliente() != null) {
			// setSelectedItem fires the list's action listener, and that listener is what fills
			// categoriaCliente; nothing here assigns it directly. If no item equals the filter's
			// category, the selection does not change and the field stays null.
			cbCategoriaCliente.setSelectedItem(filter.getCategoriaCliente());
		} else {
			cbCategoriaCliente.setSelectedIndex(0);
		}
		if (filter.getRota() != null) {
			cbRotaCliente.setSelectedItem(filter.getRota());
		} else {
			cbRotaCliente.setSelectedIndex(0);
		}
		if (filter.getUsuario() != null) {
			cbVendedor.setSelectedItem(filter.getUsuario());
		} else {
			cbVendedor.setSelectedIndex(0);
		}
		// Maps the enum to list positions, FISICA to 1 and JURIDICA to 2. This matches the list
		// only while those are the first and second constants in values(); any other constant
		// leaves the selection at the loader's index 0.
		if (filter.getTipoPassoa() != null) {
			if (filter.getTipoPassoa().equals(TipoPassoa.FISICA)) {
				cbTipoPessoa.setSelectedIndex(1);
			}
			if (filter.getTipoPassoa().equals(TipoPassoa.JURIDICA)) {
				cbTipoPessoa.setSelectedIndex(2);
			}
		}else {
			cbTipoPessoa.setSelectedIndex(0);
		}
		
		// The text box and localizacao are both filled here. Later edits reach localizacao through
		// the focus listener when the field loses focus.
		if (filter.getLocalizacao() != null) {
			localizacao = filter.getLocalizacao();
			tfLocalizacao.setText(filter.getLocalizacao());
		} else {
			tfLocalizacao.setText("");
		}

		// There is no else branch here. With no payment form in the filter, the list keeps the
		// index 0 set by its loader.
		if (filter.getFormaPagamento() != null) {
			cbFormaPagamento.setSelectedItem(filter.getFormaPagamento());
		}
		// Both the field and the checkbox are set, because setSelected fires no ActionEvent and so
		// would not reach the listener that normally keeps decorrentesCrediario in step. The
		// Boolean is unboxed only after the null check.
		if (filter.getDecorrentesCrediario() != null) {
			this.decorrentesCrediario = filter.getDecorrentesCrediario();
			chckbxDecorrentesDeCredirio.setSelected(filter.getDecorrentesCrediario());
		}
	}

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

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	/**
	 * Returns the description text shown in the list, e.g. the text of the first TipoPassoa
	 * constant when index 1 is chosen.
	 */
	public String getTipoPassoa() {
		return tipoPassoa;
	}

	public void setTipoPassoa(String tipoPassoa) {
		this.tipoPassoa = tipoPassoa;
	}

	/**
	 * Null when the text field was empty at its last focus loss. Otherwise it holds the text as
	 * typed, untrimmed.
	 */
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

	/**
	 * Ranges from 0 to 3 following the ordering list; choosing Localização, for example, gives 2.
	 */
	public int getOrdenarPor() {
		return ordenarPor;
	}

	public void setOrdenarPor(int ordenarPor) {
		this.ordenarPor = ordenarPor;
	}

	public boolean isSomentePositivos() {
		return somentePositivos;
	}

	public void setSomentePositivos(boolean somentePositivos) {
		this.somentePositivos = somentePositivos;
	}

	public boolean isDecorrentesCrediario() {
		return decorrentesCrediario;
	}

	public void setDecorrentesCrediario(boolean decorrentesCrediario) {
		this.decorrentesCrediario = decorrentesCrediario;
	}

	/**
	 * Builds every control and wires its listener. The list fields stay null until this runs, so
	 * it must come first in the constructor.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// F11 and Esc are bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so they close the
		// dialog whichever control has focus. Like Ok, they only dispose and leave the fields as
		// last set.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),
				"cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}

		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}

		});
		setBackground(Color.WHITE);
		setBounds(100, 100, 339, 604);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panelCabecalho = new JPanel();
		panelCabecalho.setBackground(Color.DARK_GRAY);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// The header and button strip span the full width. Vertically, the header is fixed at 61
		// px, the tabs take the remaining height, and the buttons get their preferred height.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panelCabecalho, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
				.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(panelCabecalho, GroupLayout.PREFERRED_SIZE, 61,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JPanel panelGeral = new JPanel();
		panelGeral.setBackground(Color.WHITE);
		tabbedPane.addTab("Geral",
				new ImageIcon(PesquisaAvancadaCaixa.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")),
				panelGeral, null);
		// setBackgroundAt works by tab index, 0 for Geral here and 1 for Tabela below, so
		// inserting a tab before them would shift these indices.
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel lblCategoria = new JLabel("Categoria:");

		cbCategoriaCliente = new JComboBox();
		cbCategoriaCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index -1 yields a null selected item, which also stores null. The catch
					// turns a failed cast into null instead of an error.
					if (cbCategoriaCliente.getSelectedIndex() != 0) {
						categoriaCliente = (CategoriaCliente) (cbCategoriaCliente.getSelectedItem());
					} else {
						categoriaCliente = null;
					}
				} catch (Exception e2) {
					categoriaCliente = null;
				}
			}
		});
		cbCategoriaCliente.setBackground(Color.WHITE);

		JLabel lblRota = new JLabel("Rota:");

		cbRotaCliente = new JComboBox();
		cbRotaCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Same rule as the category list: only indices other than 0 are cast to Rota.
					if (cbRotaCliente.getSelectedIndex() != 0) {
						rota = (Rota) (cbRotaCliente.getSelectedItem());
					} else {
						rota = null;
					}

				} catch (Exception e2) {
					rota = null;
				}

			}
		});
		cbRotaCliente.setBackground(Color.WHITE);

		JLabel lblTipoPessoa = new JLabel("Tipo pessoa:");

		cbTipoPessoa = new JComboBox();
		cbTipoPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbTipoPessoa.getSelectedIndex() != 0) {
						// toString of the chosen String item is stored, so the field holds display
						// text rather than an enum.
						tipoPassoa = cbTipoPessoa.getSelectedItem().toString();
					} else {
						tipoPassoa = null;
					}
				} catch (Exception e2) {
					tipoPassoa = null;
				}
			}
		});
		cbTipoPessoa.setBackground(Color.WHITE);

		JLabel lblLocalizao = new JLabel("Localização:");

		tfLocalizacao = new JTextField();
		// Unlike the lists, the text reaches localizacao only when the field loses focus, not on
		// each keystroke. isNotEmpty turns "" into null but keeps text made only of spaces.
		tfLocalizacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isNotEmpty(tfLocalizacao.getText())) {
					localizacao = tfLocalizacao.getText();
				} else {
					localizacao = null;
				}
			}
		});
		tfLocalizacao.setColumns(10);

		JLabel lblOrdemDaPesq = new JLabel("Ordenar por:");

		cbOrdenarPor = new JComboBox();
		cbOrdenarPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					// Stores the raw list index, so reordering the strings in the model below
					// changes what each number means.
					ordenarPor = cbOrdenarPor.getSelectedIndex();
				} catch (Exception e2) {
					ordenarPor = 0;
				}

			}
		});
		// ordenarPor's initial 0 matches this model's first entry, Data recebimento.
		cbOrdenarPor.setModel(
				new DefaultComboBoxModel(new String[] { "Data recebimento", "Cliente", "Localização", "Data referencia" }));
		cbOrdenarPor.setBackground(Color.WHITE);

		JLabel lblVendedor = new JLabel("Vendedor:");

		cbVendedor = new JComboBox();
		cbVendedor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					// Index 0 maps to null; any other index is cast to Usuario, and a failed cast
					// also gives null.
					if (cbVendedor.getSelectedIndex() != 0) {
						usuario = (Usuario) (cbVendedor.getSelectedItem());
					} else {
						usuario = null;
					}

				} catch (Exception e2) {
					usuario = null;
				}

			}
		});
		cbVendedor.setBackground(Color.WHITE);

		cbFormaPagamento = new JComboBox();
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Same rule as the other lists, storing the chosen FormaPagamento or null.
					if (cbFormaPagamento.getSelectedIndex() != 0) {
						formaPagamento = (FormaPagamento) (cbFormaPagamento.getSelectedItem());
					} else {
						formaPagamento = null;
					}
				} catch (Exception e2) {
					formaPagamento = null;
				}
			}
		});
		cbFormaPagamento.setBackground(Color.WHITE);

		JLabel lblFormaDePag = new JLabel("Forma de pag.:");

		JCheckBox chckbxSomentePositivo = new JCheckBox("Somente positivo");
		// This box is local to carregarJanela, so this listener is the only link to
		// somentePositivos, which starts false.
		chckbxSomentePositivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (chckbxSomentePositivo.isSelected()) {
					somentePositivos = true;
				} else {
					somentePositivos = false;
				}
			}
		});
		chckbxSomentePositivo.setBackground(Color.WHITE);

		chckbxDecorrentesDeCredirio = new JCheckBox("Decorrentes de Crediário");
		chckbxDecorrentesDeCredirio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Mirrors the box on each click. The constructor sets the field itself when
				// restoring from the filter.
				if (chckbxDecorrentesDeCredirio.isSelected()) {
					decorrentesCrediario = true;
				} else {
					decorrentesCrediario = false;
				}
			}
		});
		chckbxDecorrentesDeCredirio.setBackground(Color.WHITE);
		GroupLayout gl_panelGeral = new GroupLayout(panelGeral);
		// Each row is a label followed by its control, all rows left-aligned in one column, with
		// fixed preferred widths per control.
		gl_panelGeral.setHorizontalGroup(
			gl_panelGeral.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelGeral.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblCategoria)
							.addGap(12)
							.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblRota)
							.addGap(12)
							.addComponent(cbRotaCliente, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblVendedor)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbVendedor, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblLocalizao)
							.addGap(12)
							.addComponent(tfLocalizacao, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblTipoPessoa)
							.addGap(12)
							.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblOrdemDaPesq)
							.addGap(12)
							.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addComponent(lblFormaDePag)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
						.addComponent(chckbxSomentePositivo)
						.addComponent(chckbxDecorrentesDeCredirio, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(33, Short.MAX_VALUE))
		);
		// Rows stack top to bottom. The small gaps before each label (5, 17, 23 px) line the
		// labels up with their taller controls.
		gl_panelGeral.setVerticalGroup(
			gl_panelGeral.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelGeral.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(5)
							.addComponent(lblCategoria))
						.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(12)
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(5)
							.addComponent(lblRota))
						.addComponent(cbRotaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(17)
							.addComponent(lblVendedor))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbVendedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(5)
							.addComponent(lblTipoPessoa))
						.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(2)
							.addComponent(lblLocalizao))
						.addComponent(tfLocalizacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(5)
							.addComponent(lblOrdemDaPesq))
						.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_panelGeral.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(23)
							.addComponent(lblFormaDePag))
						.addGroup(gl_panelGeral.createSequentialGroup()
							.addGap(18)
							.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGap(18)
					.addComponent(chckbxSomentePositivo)
					.addGap(18)
					.addComponent(chckbxDecorrentesDeCredirio)
					.addContainerGap(65, Short.MAX_VALUE))
		);
		panelGeral.setLayout(gl_panelGeral);

		JPanel panelTabela = new JPanel();
		panelTabela.setBackground(Color.WHITE);
		tabbedPane.addTab("Tabela",
				new ImageIcon(PesquisaAvancadaCaixa.class.getResource("/br/com/galrivik/imagens/icon/tabela2_24.png")),
				panelTabela, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		
		JLabel lblModeloTabelaPesquisa = new JLabel("Modelo tabela pesquisa:");
		
		cbModeloTabelaPesquisa = new JComboBox();
		// Salva o modelo de tabela escolhido na empresa logada ao sair do campo
		cbModeloTabelaPesquisa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				try {
					// The cast accepts null when nothing is selected. The in-memory company is
					// changed before the save, so if guardarSemConfirmacao throws, the exception
					// is swallowed and the company keeps the new model without it being stored.
					Logado.getEmpresa().setModeloTablePesquisaCaixa((ModeloTablePesquisaCaixa) cbModeloTabelaPesquisa.getSelectedItem());
					Empresas empresas = new Empresas();
					empresas.guardarSemConfirmacao(Logado.getEmpresa());
				} catch (Exception e1) {}
			}
		});
		// At this point the list is still empty; its items are added later by carregarModeloTabela
		// in the constructor.
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
		cbModeloTabelaPesquisa.setBackground(Color.WHITE);
		GroupLayout gl_panelTabela = new GroupLayout(panelTabela);
		gl_panelTabela.setHorizontalGroup(
			gl_panelTabela.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTabela.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelTabela.createParallelGroup(Alignment.LEADING)
						.addComponent(lblModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(66, Short.MAX_VALUE))
		);
		gl_panelTabela.setVerticalGroup(
			gl_panelTabela.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelTabela.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblModeloTabelaPesquisa)
					.addGap(6)
					.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(197, Short.MAX_VALUE))
		);
		panelTabela.setLayout(gl_panelTabela);

		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears the criteria and closes the dialog in one step.
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(
				new ImageIcon(PesquisaAvancadaCaixa.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panelBotoes.add(btnZerarPesquisa);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(
				new ImageIcon(PesquisaAvancadaCaixa.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panelBotoes.add(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ok only closes. The criteria were already written by the listeners as each
				// control changed.
				dispose();
			}
		});

		JLabel lblDetalhes = new JLabel("Pesquisa avançada");
		lblDetalhes.setIcon(
				new ImageIcon(PesquisaAvancadaCaixa.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panelCabecalho = new GroupLayout(panelCabecalho);
		// The title label stretches across the dark header, starting from a 240 by 37 px default.
		gl_panelCabecalho.setHorizontalGroup(gl_panelCabecalho.createParallelGroup(Alignment.LEADING).addGroup(gl_panelCabecalho
				.createSequentialGroup().addContainerGap().addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
				.addContainerGap()));
		gl_panelCabecalho.setVerticalGroup(
				gl_panelCabecalho.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panelCabecalho
										.createSequentialGroup().addContainerGap().addComponent(lblDetalhes,
												GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
								.addContainerGap()));
		panelCabecalho.setLayout(gl_panelCabecalho);
		// contentPanel gets its layout last, once every panel inside it is built.
		contentPanel.setLayout(gl_contentPanel);
	}
}
