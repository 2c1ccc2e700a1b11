/*
 * Collects advanced client-search criteria in a dialog and hands them back through getters: days
 * of service, category, route, person type, city, gender, creation date, status and a blocked-only
 * flag. The constructor builds every widget in carregarJanela, fills the combos from the
 * repositories and enums, and then copies the incoming ClienteFilter into both the widgets and the
 * matching fields. After that, each widget's listener writes its value straight into a field as
 * the user edits, so the fields always hold the current choices. The creation date is the
 * exception: it reaches its field only when Ok is pressed. The table-model choice is not a search
 * criterion; it is written to the logged-in company whenever its combo loses focus.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Genero;
import br.com.galrivik.model.ModeloTablePesquisaCliente;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.VerticalLabelUI;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PesquisaAvancadaCliente extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	private Boolean domingo;
	private Boolean segunda;
	private Boolean terca;
	private Boolean quarta;
	private Boolean quinta;
	private Boolean sexta;
	private Boolean sabado;
	private JCheckBox cbTodosDias;
	private JLabel lblTodosDias;
	private JCheckBox cbDomingo;
	private JCheckBox cbSegunda;
	private JCheckBox cbTerca;
	private JCheckBox cbQuarta;
	private JCheckBox cbQuinta;
	private JCheckBox cbSexta;
	private JCheckBox cbSabado;
	private JLabel lblSabado;
	private JComboBox<String> cbTipoPessoa;
	private JComboBox<Serializable> cbRotaCliente;
	private JComboBox<Serializable> cbCategoriaCliente;
	private CategoriasClientes categoriasClientes;
	private Rotas rotas;
	private Cidades cidades;
	private CategoriaCliente categoriaCliente;
	private Rota rota;
	/**
	 * Holds the text shown in cbTipoPessoa, which is a TipoPassoa description rather than an enum
	 * constant, or null when "Indefinido" is selected.
	 */
	private String tipoPassoa;
	private Cidade cidade;
	/**
	 * Holds the selected Genero description text in the same way, or null when "Indefinido" is
	 * selected.
	 */
	private String genero;
	private Date dataCriacao;
	/**
	 * Starts false to match the unchecked "Somente bloqueados" box. It is never taken from the
	 * filter, and limparPesquisa does not reset it.
	 */
	private Boolean somenteBloqueados = false;
	private JComboBox<Serializable> cbCidade;
	private JComboBox<ModeloTablePesquisaCliente> cbModeloTabelaPesquisa;
	private int status = 0;
	private JComboBox cbStatus;
	private JComboBox<String> cbGenero;
	private JDateChooser dcDataCriacao;
	
	/**
	 * Builds and shows the dialog on its own and prints any exception raised while doing so.
	 */
	public static void main(String[] args) {
		try {
			PesquisaAvancadaCliente dialog = new PesquisaAvancadaCliente(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the "Indefinido" sentinel at index 0 and then each TipoPassoa description in values()
	 * order. The first constant therefore sits at index 1 and the second at index 2, which is what
	 * the constructor relies on when it restores the filter's type by position.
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
	 * Uses the same layout as the type combo: "Indefinido" at 0, then each Genero description. The
	 * combo holds plain strings, so a gender can only be reselected later if it equals one of
	 * these texts.
	 */
	private void carregarComboBoxGenero() {
		Genero[] genero = Genero.values();
		
		cbGenero.addItem("Indefinido");
		
		for (int i = 0; i < genero.length; i++) {
			cbGenero.addItem(genero[i].getDescricao());
		}
		
		cbGenero.setSelectedIndex(0);
	}
	
	/**
	 * Empties the combo first so that a repeated call does not stack duplicate routes.
	 * "Indefinido" must stay at index 0, because the route listener maps index 0 to a null route.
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
	 * Follows the same pattern as the route loader: clear, add the sentinel at index 0, then add
	 * each category from the repository.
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
	 * Follows the same pattern for cities. Because cbCidade is editable, its selection can also be
	 * free text the user typed, which the city listener handles separately.
	 */
	private void carregarComboBoxCidade() {
		cbCidade.removeAllItems();
		List<Cidade> listaCategoriaClientes = todasCidades();
		cbCidade.addItem("Indefinido");
		for (int i = 0; i < listaCategoriaClientes.size(); i++) {
			cbCidade.addItem(listaCategoriaClientes.get(i));
		}
		cbCidade.setSelectedIndex(0);
	}
	
	/**
	 * Adds no sentinel because every entry is a real model. Index -1 leaves nothing selected until
	 * the constructor picks the company's stored model or PADRAO.
	 */
	private void carregarModeloTabela(){
		ModeloTablePesquisaCliente[] generos = ModeloTablePesquisaCliente.values();
		
		for (int i = 0; i < generos.length; i++) {
			cbModeloTabelaPesquisa.addItem(generos[i]);
		}
		
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
	}
	
	/**
	 * These wrappers use the repository fields set in the constructor, so they must only run after
	 * those assignments.
	 */
	private List<CategoriaCliente> todasCategoriasClientes() {
		return categoriasClientes.buscarCategoriaClientes();
	}
	
	private List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}
	
	/**
	 * This resets the day flags to false rather than back to null. It also clears the date and the
	 * category, route, type, city and gender choices. Status, "Somente bloqueados" and the table
	 * model are left as they are.
	 */
	private void limparPesquisa() {
		// The flags are assigned directly because setSelected(false) on a box that is already
		// unchecked fires no change event. Without these lines, a day still null from construction
		// would stay null instead of becoming false.
		domingo = false;
		segunda = false;
		terca = false;
		quarta = false;
		quinta = false;
		sexta = false;
		sabado = false;

		// The combo resets further down fire the listeners, which map index 0 to null again. These
		// lines keep the fields cleared even if a listener does not run.
		rota = null;
		categoriaCliente = null;
		tipoPassoa = null;
		cidade = null;
		genero = null;
		dataCriacao = null;
		
		// The chooser has to be emptied as well; otherwise Ok would read its old date back into
		// dataCriacao.
		dcDataCriacao.setDate(null);

		cbTodosDias.setSelected(false);
		cbDomingo.setSelected(false);
		cbSegunda.setSelected(false);
		cbTerca.setSelected(false);
		cbQuarta.setSelected(false);
		cbQuinta.setSelected(false);
		cbSexta.setSelected(false);
		cbSabado.setSelected(false);
		
		cbRotaCliente.setSelectedIndex(0);
		cbCategoriaCliente.setSelectedIndex(0);
		cbTipoPessoa.setSelectedIndex(0);
		cbGenero.setSelectedIndex(0);
		cbCidade.setSelectedIndex(0);
	}
	
	/**
	 * Copies only the non-null day values from the filter into both the checkbox and the field. A
	 * null day keeps its initial null and its box stays unchecked. Checking a box here also fires
	 * its change listener, which writes the same value again.
	 */
	private void ativarDiasSemana(ClienteFilter filter) {
		if (filter.getDomingo() != null) {
			cbDomingo.setSelected(filter.getDomingo());
			domingo = filter.getDomingo();
		}
		
		if (filter.getSegunda() != null) {
			cbSegunda.setSelected(filter.getSegunda());
			segunda = filter.getSegunda();
		}
		
		if (filter.getTerca() != null) {
			cbTerca.setSelected(filter.getTerca());
			terca = filter.getTerca();
		}
		
		if (filter.getQuarta() != null) {
			cbQuarta.setSelected(filter.getQuarta());
			quarta = filter.getQuarta();
		}
		
		if (filter.getQuinta() != null) {
			cbQuinta.setSelected(filter.getQuinta());
			quinta = filter.getQuinta();
		}
		
		if (filter.getSexta() != null) {
			cbSexta.setSelected(filter.getSexta());
			sexta = filter.getSexta();
		}
		
		if (filter.getSabado() != null) {
			cbSabado.setSelected(filter.getSabado());
			sabado = filter.getSabado();
		}
	}

	/**
	 * The steps must run in this order. carregarJanela creates the combos and checkboxes, the
	 * repositories must exist before the loaders query them, and the combos must be filled before
	 * the filter's values can be selected. The filter is read without a null check, so a null
	 * filter throws NullPointerException.
	 */
	public PesquisaAvancadaCliente(ClienteFilter filter) {
		carregarJanela();
		categoriasClientes = new CategoriasClientes();
		rotas = new Rotas();
		cidades = new Cidades();
		
		carregarComboBoxCategoriaCliente();
		carregarComboBoxRotas();
		carregarComboBoxTipoPessoa();
		carregarComboBoxGenero();
		carregarComboBoxCidade();
		carregarModeloTabela();
		
		ativarDiasSemana(filter);

		// The table model comes from the logged-in company rather than from the filter, and PADRAO
		// is used when the company has none stored.
		if (Logado.getEmpresa().getModeloTablePesquisaCliente() != null) {
			cbModeloTabelaPesquisa.setSelectedItem(Logado.getEmpresa().getModeloTablePesquisaCliente());
		}else {
			cbModeloTabelaPesquisa.setSelectedItem(ModeloTablePesquisaCliente.PADRAO);	
		}
		
		// setSelectedItem matches entries with equals. On a non-editable combo, a category that
		// equals no entry leaves the selection unchanged. The combo's action listener then copies
		// the selection into categoriaCliente.
		if (filter.getCategoriaCliente() != null) {
			cbCategoriaCliente.setSelectedItem(filter.getCategoriaCliente());
		}else {
			cbCategoriaCliente.setSelectedIndex(0);
		}
		
		// The gender combo holds strings, so the filter's gender is selected only when it equals
		// one of the loaded descriptions.
		if (filter.getGenero() != null) {
			cbGenero.setSelectedItem(filter.getGenero());
		}else {
			cbGenero.setSelectedIndex(0);
		}
		
		if (filter.getRota() != null) {
			cbRotaCliente.setSelectedItem(filter.getRota());
		}else {
			cbRotaCliente.setSelectedIndex(0);
		}
		
		// cbCidade is editable, so unlike the other combos it takes the filter's city even when no
		// equal entry is in the list.
		if (filter.getCidade() != null) {
			cbCidade.setSelectedItem(filter.getCidade());
		}else {
			cbCidade.setSelectedIndex(0);
		}
		
		
		// Compares the filter's value with the enum's toString and selects by position. Index 1
		// and index 2 are the first two TipoPassoa entries after "Indefinido". A value that
		// matches neither keeps index 0 from the loader.
		if (filter.getTipoPassoa() != null) {
			if (filter.getTipoPassoa().equals(TipoPassoa.FISICA.toString())) {
				cbTipoPessoa.setSelectedIndex(1);
			}
		
			if (filter.getTipoPassoa().equals(TipoPassoa.JURIDICA.toString())) {
				cbTipoPessoa.setSelectedIndex(2);
			}
			
		}else {
			cbTipoPessoa.setSelectedIndex(0);
		}
		
		
		// The date is kept both in the field and in the chooser. Ok copies the chooser's date, or
		// null when it is empty, into the field.
		if (filter.getDataCadastro() != null) {
			dataCriacao = filter.getDataCadastro();
			dcDataCriacao.setDate(dataCriacao);
		}
		
	}
	
	/**
	 * The getters return the live fields. A caller reading them after the dialog closes sees
	 * whatever the listeners last wrote, including choices made before closing with Esc or F11.
	 */
	public Boolean getDomingo() {
		return domingo;
	}

	/**
	 * The setters change only the field, not the checkbox, so the box's next change event
	 * overwrites the value with its own state.
	 */
	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
	}

	public Boolean getSegunda() {
		return segunda;
	}

	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	public Boolean getTerca() {
		return terca;
	}

	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	public Boolean getQuarta() {
		return quarta;
	}

	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	public Boolean getQuinta() {
		return quinta;
	}

	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	public Boolean getSexta() {
		return sexta;
	}

	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	public Boolean getSabado() {
		return sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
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

	public String getTipoPassoa() {
		return tipoPassoa;
	}

	public void setTipoPassoa(String tipoPassoa) {
		this.tipoPassoa = tipoPassoa;
	}
	
	public String getGenero() {
		return genero;
	}
	
	public Date getDataCriacao() {
		return dataCriacao;
	}
	
	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	public Boolean getSomenteBloqueados() {
		return somenteBloqueados;
	}

	public void setSomenteBloqueados(Boolean somenteBloqueados) {
		this.somenteBloqueados = somenteBloqueados;
	}

	/**
	 * Returns 0, 1 or 2, the cbStatus index last written by its listener.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private List<Cidade> todasCidades() {
		return cidades.todas();
	}

	/**
	 * Creates every widget and listener and lays them out. The combo and checkbox fields that the
	 * loaders and the constructor use are assigned only here, so this method has to run first.
	 */
	private void carregarJanela() {
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// F11 and Escape are both bound at window level to dispose. They close the dialog without
		// the Ok step, so a date picked in the chooser is not copied into dataCriacao.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),"cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
	        private static final long serialVersionUID = 1L;

			@Override
	        public void actionPerformed(ActionEvent evt) {
				dispose();
	        }
	    });
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
	        private static final long serialVersionUID = 1L;

			@Override
	        public void actionPerformed(ActionEvent evt) {
				dispose();
	        }
	    });
		
		setBackground(Color.WHITE);
		
	
		// Sets a fixed 308 by 530 window. The content panel stacks a 61-pixel title bar, the tab
		// pane, which takes any spare height, and the button bar.
		setBounds(100, 100, 308, 530);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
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
		
		// Clearing the criteria leaves the dialog open, so the user can pick new ones before
		// pressing Ok.
		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparPesquisa();
			}
		});
		
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaCliente.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaCliente.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// Ok is the only path that reads the date chooser. Every other field is already current
		// through its own listener.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { 
				
				// Clearing the chooser by hand also clears dataCriacao here.
				if (dcDataCriacao.getDate() != null) {
					dataCriacao = dcDataCriacao.getDate();
				} else {
					dataCriacao = null;
				}
				
				dispose();
			}
		});
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados pessoais", new ImageIcon(PesquisaAvancadaCliente.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")), panel_3, null);
		// setBackgroundAt takes a tab index, so each call must follow its addTab; the tabs are
		// numbered 0, 1 and 2 in the order they are added.
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel label = new JLabel("Categoria:");
		cbCategoriaCliente = new JComboBox<Serializable>();
		// Index 0 ("Indefinido") maps to null, as does any exception. While removeAllItems empties
		// the combo, the index is -1 and the item is null, and casting null simply gives null.
		cbCategoriaCliente.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	try {
		    		if (cbCategoriaCliente.getSelectedIndex() != 0) {
		    			categoriaCliente = (CategoriaCliente) cbCategoriaCliente.getSelectedItem();
					}else {
						categoriaCliente = null;
					}
				} catch (Exception e2) {
					categoriaCliente = null;
				}
		    }
		});
		cbCategoriaCliente.setBackground(Color.WHITE);
		
		JLabel label_1 = new JLabel("Rota:");
		cbRotaCliente = new JComboBox<Serializable>();
		cbRotaCliente.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	try {
		    		if (cbRotaCliente.getSelectedIndex() != 0) {
		    			rota = (Rota) cbRotaCliente.getSelectedItem();
					}else {
						rota = null;
					}
				} catch (Exception e2) {
					rota = null;
				}
		    }
		});
		cbRotaCliente.setBackground(Color.WHITE);
		
		JLabel label_2 = new JLabel("Tipo pessoa:");
		cbTipoPessoa = new JComboBox<String>();
		// Stores the shown description text itself, which is what getTipoPassoa later returns.
		cbTipoPessoa.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	try {
		    		if (cbTipoPessoa.getSelectedIndex() != 0) {
						tipoPassoa = cbTipoPessoa.getSelectedItem().toString();
					}else {
						tipoPassoa = null;
					}
				} catch (Exception e2) {
					tipoPassoa = null;
				}
		    }
		});
		cbTipoPessoa.setBackground(Color.WHITE);
		
		JLabel lblCidade = new JLabel("Cidade:");
		
		cbCidade = new JComboBox<Serializable>();
		// In this editable combo, text typed and confirmed with Enter that equals no entry comes
		// back from getSelectedItem as a String. The cast to Cidade then throws
		// ClassCastException, and the catch sets cidade to null. A half-typed name therefore
		// applies no city filter.
		cbCidade.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	try {
		    		if (cbCidade.getSelectedIndex() != 0) {
		    			cidade = (Cidade) cbCidade.getSelectedItem();
					}else {
						cidade = null;
					}
				} catch (Exception e2) {
					cidade = null;
				}
		    }
		});
		// Making the combo editable lets the user type into it. Typed text that matches no city
		// falls into the listener's catch and clears cidade.
		cbCidade.setEditable(true);
		new AutoCompleteComboBox(cbCidade);
		
		JCheckBox chckbxSomenteBloqueados = new JCheckBox("Somente bloqueados");
		
		// Copies the box's state into somenteBloqueados on each select or deselect.
		chckbxSomenteBloqueados.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				if (chckbxSomenteBloqueados.isSelected()) {
					somenteBloqueados = true;
				} else {
					somenteBloqueados = false;
				}

			}
		});
		chckbxSomenteBloqueados.setBackground(Color.WHITE);
		
		cbStatus = new JComboBox();
		cbStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					status = cbStatus.getSelectedIndex();
				}catch(Exception e1) {
					
				}
			}
		});
		cbStatus.setModel(new DefaultComboBoxModel<String>(new String[] {"Todos", "Sem pendencias", "Com pendencias"}));
		cbStatus.setBackground(Color.WHITE);
		
		JLabel lblStatus = new JLabel("Status:");
		
		cbGenero = new JComboBox<String>();
		// Stores the description text for any entry past index 0; index 0 or an exception clears
		// genero.
		cbGenero.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	try {
		    		if (cbGenero.getSelectedIndex() != 0) {
						genero = cbGenero.getSelectedItem().toString();
					}else {
						genero = null;
					}
				} catch (Exception e2) {
					genero = null;
				}
		    }
		});
		
		cbGenero.setBackground(Color.WHITE);
		
		JLabel lblGenero = new JLabel("Gênero:");
		
		// The chooser's date reaches dataCriacao only through the Ok button.
		dcDataCriacao = new JDateChooser();
		
		JLabel lblDataCriao = new JLabel("Data criação:");
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxSomenteBloqueados, Alignment.TRAILING)
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbCategoriaCliente, 0, 174, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbRotaCliente, 0, 211, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbTipoPessoa, 0, 158, Short.MAX_VALUE))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidade)
								.addComponent(lblStatus))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(cbStatus, 0, 195, Short.MAX_VALUE)
								.addComponent(cbCidade, 0, 195, Short.MAX_VALUE)))
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3.createSequentialGroup()
									.addComponent(lblGenero, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED))
								.addGroup(gl_panel_3.createSequentialGroup()
									.addComponent(lblDataCriao)
									.addGap(5)))
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_panel_3.createSequentialGroup()
									.addGap(12)
									.addComponent(dcDataCriacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addComponent(cbGenero, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(17)
							.addComponent(label))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addContainerGap()
							.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(17)
							.addComponent(label_1))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbRotaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(17)
							.addComponent(label_2))
						.addGroup(gl_panel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCidade))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblStatus))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbGenero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblGenero))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblDataCriao)
						.addComponent(dcDataCriacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
					.addComponent(chckbxSomenteBloqueados)
					.addContainerGap())
		);
		panel_3.setLayout(gl_panel_3);
		
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("Atendimento", new ImageIcon(PesquisaAvancadaCliente.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")), panel_2, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		panel_2.setBackground(Color.WHITE);
		
		cbDomingo = new JCheckBox("");
		// A ChangeListener fires on every change of the button model, including rollover, press
		// and arm, not only on selection. Each event rewrites domingo from isSelected, so merely
		// hovering over an unchecked box turns a null flag into false. The other six day boxes use
		// the same pattern.
		cbDomingo.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbDomingo.isSelected()) {
					domingo = true;
				}else {
					domingo = false;
				}
			}
		});
		cbDomingo.setBackground(Color.WHITE);
		
		cbSegunda = new JCheckBox("");
		cbSegunda.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbSegunda.isSelected()) {
					segunda = true;
				}else {
					segunda = false;
				}
			}
		});
		cbSegunda.setBackground(Color.WHITE);
		
		cbTerca = new JCheckBox("");
		cbTerca.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbTerca.isSelected()) {
					terca = true;
				}else {
					terca = false;
				}
			}
		});
		cbTerca.setBackground(Color.WHITE);
		
		cbQuarta = new JCheckBox("");
		cbQuarta.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbQuarta.isSelected()) {
					quarta = true;
				}else {
					quarta = false;
				}
			}
		});
		cbQuarta.setBackground(Color.WHITE);
		
		cbQuinta = new JCheckBox("");
		cbQuinta.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbQuinta.isSelected()) {
					quinta = true;
				}else {
					quinta = false;
				}
			}
		});
		cbQuinta.setBackground(Color.WHITE);
		
		cbSexta = new JCheckBox("");
		cbSexta.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbSexta.isSelected()) {
					sexta = true;
				}else {
					sexta = false;
				}
			}
		});
		cbSexta.setBackground(Color.WHITE);
		
		cbSabado = new JCheckBox("");
		cbSabado.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (cbSabado.isSelected()) {
					sabado = true;
				}else {
					sabado = false;
				}
			}
		});
		cbSabado.setBackground(Color.WHITE);
		
		lblSabado = new JLabel("Sabado");
		lblSabado.setUI(new VerticalLabelUI(true));
		
		JLabel lblSexta = new JLabel("Sexta");
		lblSexta.setUI(new VerticalLabelUI(true));
		
		JLabel lblQuinta = new JLabel("Quinta");
		lblQuinta.setUI(new VerticalLabelUI(true));
		
		JLabel lblQuarta = new JLabel("Quarta");
		lblQuarta.setUI(new VerticalLabelUI(true));
		
		JLabel lblTerca = new JLabel("Terça");
		lblTerca.setUI(new VerticalLabelUI(true));
		
		JLabel lblSegunda = new JLabel("Segunda");
		lblSegunda.setUI(new VerticalLabelUI(true));
		
		JLabel lblDomingo = new JLabel("Domingo");
		lblDomingo.setUI(new VerticalLabelUI(true));
		
		lblTodosDias = new JLabel("Todos os dias");
		lblTodosDias.setUI(new VerticalLabelUI(true));
		cbTodosDias = new JCheckBox("");
		cbTodosDias.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (cbTodosDias.isSelected()) {
					
					cbDomingo.setSelected(true);
					domingo = true;
					
					cbSegunda.setSelected(true);
					segunda = true;
					
					cbTerca.setSelected(true);
					terca = true;
					
					cbQuarta.setSelected(true);
					quarta = true;
					
					cbQuinta.setSelected(true);
					quinta = true;
					
					cbSexta.setSelected(true);
					sexta = true;
				
					cbSabado.setSelected(true);
					sabado = true;
					
				}else {
					
					cbDomingo.setSelected(false);
					domingo = false;
					
					cbSegunda.setSelected(false);
					segunda = false;
					
					cbTerca.setSelected(false);
					terca = false;
					
					cbQuarta.setSelected(false);
					quarta = false;
					
					cbQuinta.setSelected(false);
					quinta = false;
					
					cbSexta.setSelected(false);
					sexta = false;
				
					cbSabado.setSelected(false);
					sabado = false;
				}
			}
		});
		cbTodosDias.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(cbTodosDias, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(cbDomingo, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(cbSegunda, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(cbTerca, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(cbQuarta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(cbQuinta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(cbSexta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(cbSabado, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(lblTodosDias, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(lblDomingo, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(lblSegunda, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(lblTerca, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(lblQuarta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(lblQuinta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(lblSexta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
							.addGap(8)
							.addComponent(lblSabado, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(13, Short.MAX_VALUE))
		);
		// The labels sit 2 pixels below the boxes and are 62 to 98 pixels tall so the day names
		// fit in the narrow columns.
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(cbTodosDias, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbDomingo, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbSegunda, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTerca, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbQuarta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbQuinta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbSexta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbSabado, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
					.addGap(2)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTodosDias, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDomingo, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblSegunda, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTerca, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblQuarta, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblQuinta, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblSexta, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblSabado, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(64, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		tabbedPane.addTab("Tabela", new ImageIcon(PesquisaAvancadaCliente.class.getResource("/br/com/galrivik/imagens/icon/tabela2_24.png")), panel_4, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);
		
		JLabel label_3 = new JLabel("Modelo tabela pesquisa:");
		
		cbModeloTabelaPesquisa = new JComboBox<ModeloTablePesquisaCliente>();
		// Saves when the combo loses focus rather than when the selection changes. The chosen
		// model is set on the logged-in company and stored with guardarSemConfirmacao, and any
		// exception is ignored.
		cbModeloTabelaPesquisa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent event) {
				try {
					Logado.getEmpresa().setModeloTablePesquisaCliente((ModeloTablePesquisaCliente) cbModeloTabelaPesquisa.getSelectedItem());
					Empresas empresas = new Empresas();
					empresas.guardarSemConfirmacao(Logado.getEmpresa());
				}catch(Exception e) {
					
				}
			}
		});
		// Clears the selection here; carregarModeloTabela and the constructor set the real one
		// later.
		cbModeloTabelaPesquisa.setSelectedIndex(-1);
		cbModeloTabelaPesquisa.setBackground(Color.WHITE);
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(35, Short.MAX_VALUE))
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_3)
					.addGap(6)
					.addComponent(cbModeloTabelaPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel_4.setLayout(gl_panel_4);
		
		// This title label is the only content of the 61-pixel dark bar at the top, centred with a
		// margin on each side.
		JLabel lblDetalhes = new JLabel("Pesquisa avançada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaCliente.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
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
		contentPanel.setLayout(gl_contentPanel);
	}
}
