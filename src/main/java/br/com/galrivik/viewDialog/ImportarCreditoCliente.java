/*
 * Shows a borderless Swing dialog that totals a customer's credit records and lets the user choose
 * how much of that credit to apply to a sale. The constructor builds the widgets first, then loads
 * the credits on a background thread while a wait dialog is shown. That thread fills the history
 * table, adds up the balance and proposes a debit no larger than the balance or the sale total.
 * Confirming checks the typed amount against both limits and stores it in utilizar, which the
 * caller reads through getUtilizar once the dialog has closed.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.filter.CreditoClienteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCreditoCliente;
import br.com.galrivik.view.espera.Aguarde;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public class ImportarCreditoCliente extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelCreditoCliente tableModelCreditoCliente;
	private CreditoCliente creditoClienteSelecionado;
	private CreditoClientes creditoClientes;
	private CreditoClienteFilter creditoClienteFilter;
	private JTable table;
	private JTextField tfDebitar;
	private JLabel lblTotal;
	private JLabel lblUtilizado;
	/**
	 * Running sum of getValor() over every loaded credit, starting at zero; it caps both the
	 * proposed and the accepted debit.
	 */
	private Double saldo = 0d;
	private Double disponivel = 0d;
	/**
	 * Amount the caller takes from getUtilizar; it changes only when a confirmed value passes
	 * validation, so cancel, F11 or Escape leave it at zero.
	 */
	private Double utilizar = 0d;
	/**
	 * Sale total from the caller, used as the second cap on the debit next to saldo.
	 */
	private Double valorVenda;
	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// With a null cliente the constructor skips all loading, so this only shows the empty
			// layout.
			ImportarCreditoCliente dialog = new ImportarCreditoCliente(null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ImportarCreditoCliente(Cliente cliente, Double valorVenda) {
		
		this.valorVenda = valorVenda;
		
		// Must run first, because carregarTableModel, tamanhoColunas and pesquisar all use the
		// table, labels and text field it creates.
		criarJanela();
		
		iniciaVariaveis();
		
		// Without a customer the dialog keeps its default labels and an empty table.
		if (cliente != null) {
			carregarTableModel();
					
			// Comes after the model is set, because JTable.setModel rebuilds the column model by
			// default and would discard widths set before it.
			tamanhoColunas();
			
			pesquisar(cliente);	
		}
		
	}
	
	private void pesquisar(Cliente cliente) {
		// Query worker: builds the filter, reloads the table and updates the balance widgets; the
		// second thread below starts it and waits for it.
		Thread tr = new Thread(new Runnable() {
			private List<CreditoCliente> listaCreditoClientes;
			@Override
			public void run() {
				
				creditoClienteFilter = new CreditoClienteFilter();
				
				creditoClienteFilter.setCliente(cliente);
				
				// Empties the table before adding rows, so each search shows only the rows it
				// returned.
				limparTabela();

				listaCreditoClientes = creditoClientes.filtrados(creditoClienteFilter);

				if (listaCreditoClientes.size() > 0) { // verifica se a pesquisa retornou algum item

					for (int i = 0; i < listaCreditoClientes.size(); i++) {
						
						tableModelCreditoCliente.addCreditoCliente(listaCreditoClientes.get(i));
						
						// Example: credits of 30.00 and 20.50 make saldo 50.50, shown as "50,50"
						// in a comma locale.
						saldo+=listaCreditoClientes.get(i).getValor();
					}
					
					lblTotal.setText(String.format("%.2f", saldo));
					
					lblUtilizado.setText("0,00");
					
					// Proposes the smaller of balance and sale total: with saldo 50.50 and
					// valorVenda 40 the field gets "40,00", and with valorVenda 80 it gets
					// "50,50".
					if (saldo >= valorVenda) {
						tfDebitar.setText(String.format("%.2f", valorVenda));
					}else {
						tfDebitar.setText(String.format("%.2f", saldo));
					}

				} else {
					// No credits found: an alert is shown and the labels and field keep their
					// default text.
					AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
					atencao.setTpMensagem("Não foi possivel encontrar nenhum creditoCliente!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

			
			}
		});

		Thread trAguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				// Starts the query before showing the wait dialog; join then waits for the query
				// to end before disposing the wait dialog.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);

				aguarde.setVisible(true);

				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}

		});
		trAguarde.start();
		
	}
	
	private void iniciaVariaveis() {
		creditoClientes = new CreditoClientes();
	}
	
	private void tamanhoColunas() {
		
		// Only the first column gets a width, held between 50 and 80 pixels; the other columns
		// keep the table's default sizing.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMinWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		
	}

	private void selecionarCreditoCliente() {
		
		
		
		try {
			// Accepts the comma decimal that String.format writes in a comma locale: "12,50"
			// becomes 12.5. Any value that fails to parse keeps the dialog open and shows the
			// alert instead. A negative value, or one above the balance or the sale total, is
			// refused the same way.
			double valor = Double.parseDouble(tfDebitar.getText().replace(",", "."));
			// Compares whole cents, so binary fractions don't decide the result: 40.00 against a
			// sale of 40.0 gives 4000 vs 4000 and is accepted, while 40.01 gives 4001 and is
			// refused.
			if (valor < 0 || Math.round(valor * 100) > Math.round(saldo * 100)
					|| Math.round(valor * 100) > Math.round(valorVenda * 100)) {
				throw new IllegalArgumentException();
			}
			// Set only after every check passes, so a refused entry never changes what the caller
			// reads.
			utilizar = valor;
			
			
			// Closes the dialog after a valid amount; the caller then takes it from getUtilizar.
			dispose();
		} catch (Exception e) {
			// One message covers a parse failure and an amount out of range alike.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Informe um valor de crédito para ser utilizado!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		

	}
	
	private void carregarTableModel() {

		tableModelCreditoCliente = new TableModelCreditoCliente();
		table.setModel(tableModelCreditoCliente);

	}
	
	/**
	 * Keeps removing row 0 until the model reports no rows.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCreditoCliente.removeCreditoCliente(0);
		}
	}
	
	/**
	 * This class never assigns the field itself; it holds only what setCreditoClienteSelecionado
	 * stored, or null.
	 */
	public CreditoCliente getCreditoClienteSelecionado() {
		return creditoClienteSelecionado;
	}

	public void setCreditoClienteSelecionado(CreditoCliente creditoClienteSelecionado) {
		this.creditoClienteSelecionado = creditoClienteSelecionado;
	}

	public Double getUtilizar() {
		return utilizar;
	}

	public void setUtilizar(Double utilizar) {
		this.utilizar = utilizar;
	}
	
	private void criarJanela() {
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// WHEN_IN_FOCUSED_WINDOW makes F10 work whichever component has focus; it runs the same
		// validation as the OK button.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			@Override
			public void actionPerformed(ActionEvent ae) {
				selecionarCreditoCliente();
			}

		});
		
		// F11, Escape and the cancel button all close the dialog without touching utilizar.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}

		});
		
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}

		});

		// No title bar, so the key bindings and the two buttons are the ways to close it.
		setUndecorated(true);
		setResizable(false);
		
		setBounds(100, 100, 600, 275);
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 590, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
		);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		// Tab index 0 holds the balance, used amount and debit field; the index passed to
		// setBackgroundAt follows addTab order.
		tabbedPane.addTab("Saldo", null, panel_1, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JLabel lblDisponivelRotulo = new JLabel("Disponivel:");
		lblDisponivelRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Starts as "R$ 0,00" but is replaced by the bare formatted sum, without "R$", once
		// credits load.
		lblTotal = new JLabel("R$ 0,00");
		
		JLabel lblUtilizadoRotulo = new JLabel("Utilizado:");
		lblUtilizadoRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Within this class it is set only once more, to "0,00", after loading.
		lblUtilizado = new JLabel("R$ 0,00");
		
		JLabel lblDebitar = new JLabel("Debitar:");
		
		tfDebitar = new JTextField();
		tfDebitar.setColumns(10);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblDisponivelRotulo)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblTotal))
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblUtilizadoRotulo)
							.addGap(18)
							.addComponent(lblUtilizado, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblDebitar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfDebitar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(389, Short.MAX_VALUE))
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDisponivelRotulo)
						.addComponent(lblTotal))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblUtilizadoRotulo)
						.addComponent(lblUtilizado))
					.addPreferredGap(ComponentPlacement.RELATED, 113, Short.MAX_VALUE)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDebitar)
						.addComponent(tfDebitar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		JPanel panel = new JPanel();
		tabbedPane.addTab("Histórico", null, panel, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		panel.setBackground(Color.WHITE);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
		);
		
		table = new JTable();
		// Font size comes from the logged-in company's table font setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// A double-click confirms exactly like F10; the row clicked plays no part, since the
		// amount comes from the debit field.
		table.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2) {
					selecionarCreditoCliente();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("F10 - Utilizar crédito informado");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				// Icons are loaded from the classpath under the application's image folder.
				okButton.setIcon(new ImageIcon(ImportarCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						selecionarCreditoCliente();
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				
			}
			{
				// Closes without validation, leaving utilizar at its current value.
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(ImportarCreditoCliente.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dispose();
					}
				});
				cancelButton.setActionCommand("F11 - Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
}
