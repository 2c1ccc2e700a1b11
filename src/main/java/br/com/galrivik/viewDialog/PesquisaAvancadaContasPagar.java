/*
 * Shows an advanced-search dialog for accounts payable. The constructor first builds the Swing
 * form, then loads the payment-method, cash-flow and table-model choices from the repositories,
 * and then copies the given ContaPagarFilter values into the widgets. Combo listeners keep
 * formaPagamento, fluxoCaixa and ordenarPor in step with the user's selection, but the two dates
 * reach their fields only when Ok is pressed. Ok, the clear button, ESC, F10 and the window close
 * all end in dispose(), and only the clear button resets the fields. The getters expose whatever
 * was last stored.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.ModeloTablePesquisaContaPagar;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.ContaPagarFilter;

import com.toedter.calendar.JDateChooser;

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

public class PesquisaAvancadaContasPagar extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	
	private CategoriasClientes categoriasClientes;
	private Rotas rotas;
	private FormaPagamentos formaPagamentos;
	private FluxoCaixas fluxoCaixas;
	private Usuarios usuarios;
	
	/**
	 * Search state exposed through the getters; null, 0 and false are the empty state that
	 * limparPesquisa restores.
	 */
	private CategoriaCliente categoriaCliente;
	private FormaPagamento formaPagamento;
	private FluxoCaixa fluxoCaixa;
	private Rota rota;
	private Usuario usuario;
	/**
	 * tipoPassoa, localizacao, categoriaCliente, rota and usuario have no widget here, so only
	 * their setters and limparPesquisa change them.
	 */
	private String tipoPassoa;
	private String localizacao;
	/**
	 * Written only by the Ok handler and limparPesquisa. The constructor fills just the choosers,
	 * so closing with ESC, F10 or the window button leaves these null on a fresh dialog.
	 */
	private Date dataAte;
	private Date dataDe;
	/**
	 * Mirrors the selected index of cbOrdenarPor: 0 Vencimento, 1 Cliente, 2 Localização. It is
	 * not taken from the filter, so each new dialog starts at 0.
	 */
	private int ordenarPor = 0;
	private boolean contasQuitadas = false;
	
	private JDateChooser dcInicial;
	private JDateChooser dcFinal;
	
	private JComboBox cbOrdenarPor;
	private JComboBox cbModeloTabelaPesquisa;

	private JComboBox cbFormaPagamento;
	private JComboBox cbFluxoCaixa;


	public static void main(String[] args) {
		try {
			PesquisaAvancadaContasPagar dialog = new PesquisaAvancadaContasPagar(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts "Indefinido" at index 0 and then each payment method in repository order, so combo
	 * index i ≥ 1 maps to list element i - 1. For example, with methods A and B, index 2 selects
	 * B.
	 */
	private void carregarComboBoxFormaPagamento() {
		cbFormaPagamento.removeAllItems();
		List<FormaPagamento> listaFormaPagamento = todasFormasPagamento();
		
		cbFormaPagamento.addItem("Indefinido");
		
		for (int i = 0; i < listaFormaPagamento.size(); i++) {
			cbFormaPagamento.addItem(listaFormaPagamento.get(i));
		}
		// Leaves "Indefinido" selected, so the listener leaves formaPagamento null before the
		// constructor applies the filter's choice.
		cbFormaPagamento.setSelectedIndex(0);
	}
	
	private void carregarComboBoxFluxoCaixa() {
		// Also drops the placeholder "Indefinido" model set in carregarJanela, so the entry is not
		// listed twice.
		cbFluxoCaixa.removeAllItems();
		List<FluxoCaixa> listaFluxosCaixas = todasFluxosCaixas();
		
		cbFluxoCaixa.addItem("Indefinido");
		
		for (int i = 0; i < listaFluxosCaixas.size(); i++) {
			cbFluxoCaixa.addItem(listaFluxosCaixas.get(i));
		}
		cbFluxoCaixa.setSelectedIndex(0);
	}

	/**
	 * Appends the enum constants in declaration order without clearing first, so it relies on
	 * being called once, from the constructor. Adding to the empty combo makes the first constant
	 * the selection.
	 */
	private void carregarModeloTabela() {
		ModeloTablePesquisaContaPagar[] generos = ModeloTablePesquisaContaPagar.values();
		for (int i = 0; i < generos.length; i++) {
			cbModeloTabelaPesquisa.addItem(generos[i]);
		}
	}

	/**
	 * Each of these helpers returns its repository's list as given; the combo loaders show it in
	 * that order and unchanged.
	 */
	private List<CategoriaCliente> todasCategoriasClientes() {
		return categoriasClientes.buscarCategoriaClientes();
	}

	private List<Rota> todasRotas() {
		return rotas.buscarRotas();
	}

	private List<FormaPagamento> todasFormasPagamento() {
		return formaPagamentos.buscarTodasFormasPagamento();
	}

	private List<FluxoCaixa> todasFluxosCaixas() {
		return fluxoCaixas.buscarTodosFluxoCaixas();
	}

	private List<Usuario> todosVendedores() {
		return usuarios.buscarUsuarios();
	}

	/**
	 * Resets the search choices read through the getters to their empty state, then closes. Dates
	 * and fluxoCaixa are cleared as well. The combo boxes are not reset, because the
	 * dialog is disposed right after.
	 */
	private void limparPesquisa() {
		rota = null;
		categoriaCliente = null;
		formaPagamento = null;
		tipoPassoa = null;
		usuario = null;
		localizacao = null;
		fluxoCaixa = null;
		dataDe = null;
		dataAte = null;
		ordenarPor = 0;
		contasQuitadas = false;

		dispose();
	}

	/**
	 * carregarJanela must run first because it creates the combo and chooser fields that the
	 * loaders and the filter code below use. The filter is dereferenced without a null check, so a
	 * filter object is required.
	 */
	public PesquisaAvancadaContasPagar(ContaPagarFilter filter) {
		carregarJanela();

		// Created before the loaders run, since todasFormasPagamento and todasFluxosCaixas read
		// these fields.
		categoriasClientes = new CategoriasClientes();
		rotas = new Rotas();
		formaPagamentos = new FormaPagamentos();
		usuarios = new Usuarios();
		fluxoCaixas = new FluxoCaixas();

		carregarComboBoxFormaPagamento();
		carregarComboBoxFluxoCaixa();
		carregarModeloTabela();

		// --------------- carregar dados------------------------------------

		if (filter.getFormaPagamento() != null) {
			// For this non-editable combo, setSelectedItem only selects an entry that equals the
			// filter's object. If none matches, "Indefinido" stays selected and formaPagamento
			// stays null. On a match, the listener copies the item into formaPagamento.
			cbFormaPagamento.setSelectedItem(filter.getFormaPagamento());
		} else {
			cbFormaPagamento.setSelectedIndex(0);
		}
		
		// Same matching rule as above. A matching cash flow reaches the fluxoCaixa field through
		// the combo listener.
		if (filter.getFluxoCaixa() != null) {
			cbFluxoCaixa.setSelectedItem(filter.getFluxoCaixa());
		} else {
			cbFluxoCaixa.setSelectedIndex(0);
		}
		// The dates go only into the choosers; dataDe and dataAte are filled from them when Ok is
		// pressed.
		if (filter.getDataDe() != null) {
			dcInicial.setDate(filter.getDataDe());
		} else {
			dcInicial.setDate(null);
		}
		if (filter.getDataAte() != null) {
			dcFinal.setDate(filter.getDataAte());
		} else {
			dcFinal.setDate(null);
		}

		// Copied straight from the filter. No widget changes it, so the value comes back unchanged
		// unless limparPesquisa clears it.
		if (filter.isExibirQuitadas()){
			contasQuitadas = true;
		} else {
			contasQuitadas = false;
		}

	}
	
	/**
	 * The getters return what the combo listeners, the Ok handler, the setters or limparPesquisa
	 * last stored, with no validation.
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

	/**
	 * Builds every widget and layout and binds the keys. Fields such as cbFormaPagamento and
	 * dcInicial are null until this method has run.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// -- Acões do teclado --
		// Método para fechar a janela com a tecla F10 ---------------------------
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "cancelar");
		// The binding is on the root pane with WHEN_IN_FOCUSED_WINDOW, so F10 works whichever
		// child has focus. It only disposes, leaving the date fields as they were.
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// Método para fechar a janela com a tecla ESC ---------------------------
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		// ESC behaves like F10: it closes without copying the chooser dates.
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		setBackground(Color.WHITE);
		setBounds(100, 100, 339, 600);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		// Stacks the header panel (61 px high), the tabbed pane, which takes any extra height, and
		// the button panel. All three stretch horizontally.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tabbedPane.addTab("Geral", null, panel_2, null);
		// Index 0 is valid only because "Geral" was the first tab added; the "Tabela" tab below
		// uses index 1 for the same reason.
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel lblVencInicial = new JLabel("Venc. inicial:");

		dcInicial = new JDateChooser();

		JLabel lblVencFinal = new JLabel("Venc. final:");

		dcFinal = new JDateChooser();

		JLabel lblOrdemDaPesq = new JLabel("Ordenar por:");

		cbOrdenarPor = new JComboBox();
		// Stores the selected index, so choosing "Cliente" sets ordenarPor to 1. If reading the
		// index throws, the field falls back to 0.
		cbOrdenarPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					ordenarPor = cbOrdenarPor.getSelectedIndex();
				} catch (Exception e2) {
					ordenarPor = 0;
				}
			}
		});
		cbOrdenarPor.setModel(new DefaultComboBoxModel(new String[] {"Vencimento", "Cliente", "Localiza\u00E7\u00E3o", ""}));
		cbOrdenarPor.setBackground(Color.WHITE);

		cbFormaPagamento = new JComboBox();
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 holds the String "Indefinido", so it is checked before the cast to
					// FormaPagamento and is mapped to null (no payment-method choice).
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
		cbFormaPagamento.setBackground(Color.WHITE);

		JLabel label_2_1 = new JLabel("Form. Pagamento:");

		cbFluxoCaixa = new JComboBox();
		cbFluxoCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// As with payment methods, index 0 is the String placeholder and must not be
					// cast, so it maps fluxoCaixa to null.
					if (cbFluxoCaixa.getSelectedIndex() != 0) {
						fluxoCaixa = (FluxoCaixa) cbFluxoCaixa.getSelectedItem();
					} else {
						fluxoCaixa = null;
					}
				} catch (Exception e2) {
					cbFluxoCaixa = null;
				}
			}
		});
		// A temporary model; carregarComboBoxFluxoCaixa replaces its contents with the real list.
		cbFluxoCaixa.setModel(new DefaultComboBoxModel(new String[] {"Indefinido"}));
		cbFluxoCaixa.setBackground(Color.WHITE);
		
		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(label_2_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFormaPagamento, 0, 141, Short.MAX_VALUE)
							.addGap(19))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(lblFluxoDeCaixa)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFluxoCaixa, 0, 167, Short.MAX_VALUE)
							.addGap(19))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(lblVencInicial)
									.addGap(12)
									.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(lblVencFinal)
									.addGap(22)
									.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel_2.createSequentialGroup()
									.addComponent(lblOrdemDaPesq)
									.addGap(12)
									.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)))
							.addContainerGap(33, Short.MAX_VALUE))))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_2_1))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFluxoDeCaixa)
						.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(4)
							.addComponent(lblVencInicial))
						.addComponent(dcInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(12)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(4)
							.addComponent(lblVencFinal))
						.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(12)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(5)
							.addComponent(lblOrdemDaPesq))
						.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(242, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Tabela", null, panel_3, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JLabel label_3 = new JLabel("Modelo tabela pesquisa:");

		cbModeloTabelaPesquisa = new JComboBox();
		cbModeloTabelaPesquisa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		// The combo is still empty here, so -1 means no selection until carregarModeloTabela fills
		// it.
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
		// Clears the stored choices and closes. The widgets keep their values, but the dialog is
		// gone.
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparPesquisa();
			}
		});
		// The icons are loaded from the classpath relative to the class.
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaContasPagar.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaContasPagar.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// Reads both choosers at confirm time; an empty chooser gives null, which clears that
		// date. The payment-method and cash-flow choices were already stored by their listeners.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//---------- Carregar as datas escolhidas
				
				dataDe = dcInicial.getDate();
				dataAte = dcFinal.getDate();
				
				dispose();
			}
		});

		JLabel lblDetalhes = new JLabel("Pesquisa avançada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaContasPagar.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		// The header holds only the centred title label, with container gaps on every side.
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
