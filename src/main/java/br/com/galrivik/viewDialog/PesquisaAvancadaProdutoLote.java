/*
 * Shows a small dialog of filter options for product lots: four checkboxes and a category combo
 * box, seeded from a ProdutoLoteFilter passed to the constructor. Listeners on each checkbox and
 * on the combo copy the on-screen choice into a matching field as soon as it changes, so the
 * fields mirror the widgets. Ok, Escape and F11 only dispose the window; the chosen values stay in
 * the fields and are read back through the getters. The constructor builds the widgets, then loads
 * categories, then applies the filter, because each step uses what the previous one created.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.filter.ProdutoLoteFilter;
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

public class PesquisaAvancadaProdutoLote extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Current filter choices, kept in step with the widgets by their listeners and returned by the
	 * getters.
	 */
	private boolean somenteComEstoque=false;
	private boolean somenteComEspositor=false;
	private boolean somenteVencidos=false;
	private boolean somenteParticipantesSngpc=false;
	/**
	 * null means no category is chosen, which matches the "Indefinido" entry at index 0 of the
	 * combo.
	 */
	private Categoria categoriaProduto;
	
	private JCheckBox chckbxSomenteComEstoque;
	private JCheckBox chckbxSomenteComEspositor;
	private JCheckBox chckbxSomenteVencidos;
	private JCheckBox chckbxParticipantesSNGPC;	
	private JComboBox cbCategoriaProduto;
	
	/**
	 * Created in the constructor before the combo is filled, because
	 * carregarComboBoxCategoriaProduto reads the category list through it.
	 */
	private Categorias categoriasProdutos;	
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			PesquisaAvancadaProdutoLote dialog = new PesquisaAvancadaProdutoLote(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets the four flags, unticks the checkboxes and returns the category to "Indefinido", so
	 * the screen and the getters agree after clearing.
	 */
	private void limparPesquisa(){
		this.somenteComEstoque=false;
		this.somenteComEspositor=false;
		this.somenteVencidos=false;
		this.somenteParticipantesSngpc=false;
		chckbxSomenteComEstoque.setSelected(false);
		chckbxSomenteComEspositor.setSelected(false);
		chckbxSomenteVencidos.setSelected(false);
		chckbxParticipantesSNGPC.setSelected(false);
		// Selecting index 0 fires the combo's action listener, which already sets categoriaProduto
		// to null; the next line sets it directly as well.
		cbCategoriaProduto.setSelectedIndex(0);
		this.categoriaProduto=null;
	}		
	
	private void carregarComboBoxCategoriaProduto(){		
		cbCategoriaProduto.removeAllItems();
		List<Categoria> listaCategoriaProdutos = todasCategoriasProdutos();
		// Placeholder at index 0, so real categories start at index 1. It is a String, not a
		// Categoria, and the combo listener maps index 0 to null.
		cbCategoriaProduto.addItem("Indefinido");  
		for (int i = 0; i < listaCategoriaProdutos.size(); i++) {
			cbCategoriaProduto.addItem(listaCategoriaProdutos.get(i));
		} 
		cbCategoriaProduto.setSelectedIndex(0);		
	}
	
	private List<Categoria> todasCategoriasProdutos(){		
		return categoriasProdutos.buscarCategorias();		
	}	
	
	/**
	 * Create the dialog.
	 * @param filter 
	 */
	public PesquisaAvancadaProdutoLote(ProdutoLoteFilter filter) {
		// Order matters: carregarJanela creates the checkboxes and the combo, categoriasProdutos
		// must exist before the combo is loaded, and only then can the filter values be pushed
		// into the widgets.
		carregarJanela();	
		
		categoriasProdutos = new Categorias();
		carregarComboBoxCategoriaProduto();
		
		// filter is dereferenced from here on, so it must not be null.
		this.somenteComEstoque = filter.isSomenteComEstoque();
		this.somenteComEspositor = filter.isSomenteComExpositor();
		this.somenteVencidos = filter.getExibirSomenteVencidos();
		this.somenteParticipantesSngpc = filter.getExibirSomenteParticipantesSNGPC();
		
		// setSelected fires each box's item listener when the state actually changes, and the
		// listener writes the same value back to its field.
		chckbxSomenteComEstoque.setSelected(somenteComEstoque);
		chckbxSomenteComEspositor.setSelected(somenteComEspositor);
		chckbxSomenteVencidos.setSelected(somenteVencidos);
		chckbxParticipantesSNGPC.setSelected(somenteParticipantesSngpc);
		
		// categoria
		if(filter.getCategoria() != null){
			// setSelectedItem fires the combo's action listener, which copies the selected
			// Categoria into categoriaProduto; with no category the placeholder is chosen and the
			// field stays null.
			this.cbCategoriaProduto.setSelectedItem(filter.getCategoria());
		}
		else {
			this.cbCategoriaProduto.setSelectedIndex(0);
		}			
	}

	
	/**
	 * @return the somenteComEstoque
	 */
	public boolean isSomenteComEstoque() {
		return somenteComEstoque;
	}

	/**
	 * @param somenteComEstoque the somenteComEstoque to set
	 */
	public void setSomenteComEstoque(boolean somenteComEstoque) {
		// Only the field changes; the checkbox is not updated, so a later click on the box
		// overwrites this value. The other setters behave the same way.
		this.somenteComEstoque = somenteComEstoque;
	}

	/**
	 * @return the somenteComEspositor
	 */
	public boolean isSomenteComEspositor() {
		return somenteComEspositor;
	}

	/**
	 * @param somenteComEspositor the somenteComEspositor to set
	 */
	public void setSomenteComEspositor(boolean somenteComEspositor) {
		this.somenteComEspositor = somenteComEspositor;
	}

	/**
	 * @return the somenteVencidos
	 */
	public boolean isSomenteVencidos() {
		return somenteVencidos;
	}

	/**
	 * @param somenteVencidos the somenteVencidos to set
	 */
	public void setSomenteVencidos(boolean somenteVencidos) {
		this.somenteVencidos = somenteVencidos;
	}

	

	/**
	 * @return the somenteParticipantesSngpc
	 */
	public boolean isSomenteParticipantesSngpc() {
		return somenteParticipantesSngpc;
	}

	/**
	 * @param somenteParticipantesSngpc the somenteParticipantesSngpc to set
	 */
	public void setSomenteParticipantesSngpc(boolean somenteParticipantesSngpc) {
		this.somenteParticipantesSngpc = somenteParticipantesSngpc;
	}
	
	

	/**
	 * @return the categoriaProduto
	 */
	public Categoria getCategoriaProduto() {
		// null when the placeholder is selected or when the combo holds text that is not a
		// Categoria.
		return categoriaProduto;
	}


	/**
	 * @param categoriaProduto the categoriaProduto to set
	 */
	public void setCategoriaProduto(Categoria categoriaProduto) {
		this.categoriaProduto = categoriaProduto;
	}

	private void carregarJanela(){
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// WHEN_IN_FOCUSED_WINDOW makes F11 and Escape work from whichever component has focus;
		// both only dispose, so the current field values are kept.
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
		
		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 450);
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
		// Header, tabbed filter area and button bar are stacked vertically and share the full
		// width. Only the tabbed pane grows with the window height, while the two dark panels keep
		// their preferred height.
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
				// Clears both the widgets and the fields but leaves the dialog open.
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// Ok applies nothing itself: the listeners have already updated the fields, so closing is
		// enough.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				dispose();				
			}
		});
		
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Filtro", new ImageIcon(PesquisaAvancadaProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		chckbxSomenteComEstoque = new JCheckBox("Somente com estoque");
		chckbxSomenteComEstoque.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {			
				// Runs on every item change, including those made by setSelected in the
				// constructor and in limparPesquisa. The three listeners below follow the same
				// pattern for their own box.
				if(chckbxSomenteComEstoque.isSelected())
					somenteComEstoque = true;
				else
					somenteComEstoque = false;
			}
		});
		chckbxSomenteComEstoque.setBackground(Color.WHITE);
		
		chckbxSomenteComEspositor = new JCheckBox("Somente com espositor");
		chckbxSomenteComEspositor.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				if(chckbxSomenteComEspositor.isSelected())
					somenteComEspositor = true;
				else
					somenteComEspositor = false;
			}
		});
		chckbxSomenteComEspositor.setBackground(Color.WHITE);
		
		chckbxSomenteVencidos = new JCheckBox("Somente vencidos");
		chckbxSomenteVencidos.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(chckbxSomenteVencidos.isSelected())
					somenteVencidos = true;
				else
					somenteVencidos = false;
			}
		});
		chckbxSomenteVencidos.setBackground(Color.WHITE);
		
		chckbxParticipantesSNGPC = new JCheckBox("Somente participantes SNGPC");
		chckbxParticipantesSNGPC.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
			
				if(chckbxParticipantesSNGPC.isSelected())
					somenteParticipantesSngpc = true;
				else
					somenteParticipantesSngpc = false;
			}
		});
		chckbxParticipantesSNGPC.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("Categoria:");
		
		cbCategoriaProduto = new JComboBox();
		cbCategoriaProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 is the "Indefinido" placeholder and maps to null; any other index is
					// treated as a Categoria entry.
					if (cbCategoriaProduto.getSelectedIndex() != 0)
						categoriaProduto = (Categoria) cbCategoriaProduto.getSelectedItem();
					else
						categoriaProduto = null;
				} catch (Exception ex) {
					// The combo is editable, so typed text can leave a String as the selected
					// item. For example, typing "abc" gives index -1, so the branch above tries to
					// cast "abc" to Categoria, a ClassCastException is thrown, and the category
					// falls back to null.
					categoriaProduto = null;
				}			
			}
		});
		cbCategoriaProduto.setEditable(true);
		cbCategoriaProduto.setBackground(Color.WHITE);
		// The AutoCompleteComboBox instance is not kept in a field; it is only constructed around
		// the combo.
		new AutoCompleteComboBox(cbCategoriaProduto);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		// Two horizontal rows: the checkboxes are left-aligned in one column, and the label (75
		// wide), a 12-pixel gap and the combo (174 wide) are pushed to the right edge.
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(chckbxSomenteComEspositor)
						.addComponent(chckbxSomenteComEstoque)
						.addComponent(chckbxSomenteVencidos)
						.addComponent(chckbxParticipantesSNGPC))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
					.addGap(12)
					.addComponent(cbCategoriaProduto, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// Checkboxes are stacked with unrelated gaps, then the label and combo share a row with
		// the label offset by 1 pixel. The trailing gap of at least 112 absorbs any extra height.
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(chckbxSomenteComEstoque)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxSomenteComEspositor)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxSomenteVencidos)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(chckbxParticipantesSNGPC)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGap(1)
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
						.addComponent(cbCategoriaProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(112, Short.MAX_VALUE))
		);
		panel_3.setLayout(gl_panel_3);
		
		JLabel lblDetalhes = new JLabel("Pesquisa avan\u00e7ada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaProdutoLote.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// The title label fills the header width between the container gaps and is centred by its
		// own alignment.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
						.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
						.addContainerGap()));
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}

}
