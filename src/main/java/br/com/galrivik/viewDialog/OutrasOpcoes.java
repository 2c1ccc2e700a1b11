/*
 * Shows an undecorated dialog where the operator reviews and changes a sale header's customer,
 * payment method, seller, down payment and discount. The constructor copies those values from the
 * given VendaCabecalho into fields and fills both combo boxes. F1 or the search button swaps the
 * customer, shows the customer's debt and credit figures, and reloads the payment methods. F10 or
 * the confirm button reads the fields and combos back into the fields and disposes the dialog. Esc
 * disposes without reading them, and the caller collects the results through the getters once the
 * dialog has closed.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteFormaPagamento;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EmptyBorder;

public class OutrasOpcoes extends JDialog{

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private Cliente cliente;
	private FormaPagamento formaPagamento;
	private Usuario usuario;
	/**
	 * Start at zero and are overwritten from the sale header in the constructor; entrada and
	 * descontoVenda also change whenever their text fields lose focus, so they can differ from the
	 * header even after Esc.
	 */
	private Double entrada = 0.0;
	private Double descontoVenda = 0.0;
	private Double valorVenda = 0.0;
	private Date primeiroVencimento;
	/**
	 * Becomes true only when a discount is parsed from its field, on focus loss or on F10 while
	 * that field holds focus, which lets the caller tell a typed discount from the one it passed
	 * in.
	 */
	private boolean descontoAlterado = false;
	private Clientes clientes;
	private FormaPagamentos formaPagamentos;
	private Usuarios usuarios;
	private JLabel lblNomeDoCliente;
	private JTextField tfEntrada;
	private JTextField tfDescontoVenda;
	private JComboBox<FormaPagamento> cbFormasPagamentos;
	private JTextField tfvalorTotalDevido;
	private JTextField tfvalorTotalDevidoAtraso;
	private JTextField tfTotalLimiteDisponivel;
	/**
	 * These figures are filled only by buscarCliente; saldoLimite stays null when the customer has
	 * no positive credit limit.
	 */
	private Double saldoDevedor;
	private Double saldoDevedorAtraso;
	private Double saldoLimite;
	private JTextField tfLimiteDefinido;
	private JComboBox<Usuario> cbVendedores;
	
	/**
	 * Builds and shows the dialog on the Swing event thread, printing any exception raised while
	 * doing so.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {								
					OutrasOpcoes frame = new OutrasOpcoes(null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public OutrasOpcoes(VendaCabecalho vendaCabecalho) {
		
		// The components must exist before the combos and text fields below are filled, and the
		// repositories must exist before the combo loaders query them, so these two calls come
		// first and in this order.
		iniciarJanela();
		iniciarVariaveis();		
		
		this.usuario = vendaCabecalho.getUsuario();
		this.cliente = vendaCabecalho.getCliente();		
		this.formaPagamento = vendaCabecalho.getFormaPagamento();	
		this.entrada = vendaCabecalho.getEntrada();
		this.descontoVenda = vendaCabecalho.getValorDesconto();
		this.valorVenda = vendaCabecalho.getValorTotal();
						
		carregarComboBoxFormasPagamentos();
		carregarComboBoxVendedores();
		
		// Any exception raised while setting these texts is discarded, so the fields keep the text
		// set in iniciarJanela. String.format uses the default locale; where the decimal separator
		// is a comma, 12.5 becomes "12,50", which the parsers later turn back into 12.5 by
		// swapping the comma for a dot.
		try {
			lblNomeDoCliente.setText(this.cliente.getRazaoSocial());
			tfEntrada.setText(String.format("%.2f", this.entrada));
			tfDescontoVenda.setText(String.format("%.2f", this.descontoVenda));
		} catch (Exception e) {}
	}
	
	private void iniciarVariaveis() {
		clientes = new Clientes();
		formaPagamentos = new FormaPagamentos();
		usuarios = new Usuarios();		
	}
	
	/**
	 * Adds active users in the order the repository returns them, then tries to select the sale's
	 * user. A non-editable JComboBox ignores setSelectedItem for an object no element equals, so
	 * if that user is not in the list, the first added user, which JComboBox selects
	 * automatically, stays selected.
	 */
	private void carregarComboBoxVendedores() {
		List<Usuario> listaUsuarios = usuarios.buscarUsuariosAtivos();
		for (int i = 0; i < listaUsuarios.size(); i++) {
			cbVendedores.addItem(listaUsuarios.get(i));
		}
		cbVendedores.setSelectedItem(usuario);
	}



	/**
	 * Plain accessors; the caller reads these after the dialog is disposed to get the confirmed
	 * values.
	 */
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}
	
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getPrimeiroVencimento() {
		return primeiroVencimento;
	}

	public void setPrimeiroVencimento(Date primeiroVencimento) {
		this.primeiroVencimento = primeiroVencimento;
	}

	public Double getEntrada() {
		return entrada;
	}

	public void setEntrada(Double entrada) {
		this.entrada = entrada;
	}

	public Double getDescontoVenda() {
		return descontoVenda;
	}

	public void setDescontoVenda(Double descontoVenda) {
		this.descontoVenda = descontoVenda;
	}

	public boolean isDescontoAlterado() {
		return descontoAlterado;
	}

	public void setDescontoAlterado(boolean descontoAlterado) {
		this.descontoAlterado = descontoAlterado;
	}

	/**
	 * Clears the combo first because buscarCliente calls this again after the customer changes. A
	 * customer with its own payment-method list sees only the active methods from that list. Any
	 * other customer sees every active method from the repository. Equality decides which entry
	 * becomes selected; with no match, the first added entry stays selected.
	 */
	private void carregarComboBoxFormasPagamentos() {
		cbFormasPagamentos.removeAllItems();
		if(cliente.getClienteFormaPagamentoList() != null && cliente.getClienteFormaPagamentoList().size() > 0){
			for (int i = 0; i < cliente.getClienteFormaPagamentoList().size(); i++) {
				if(cliente.getClienteFormaPagamentoList().get(i).getFormaPagamento().getAtivo()){
					cbFormasPagamentos.addItem(cliente.getClienteFormaPagamentoList().get(i).getFormaPagamento());
					if(formaPagamento.equals(cliente.getClienteFormaPagamentoList().get(i).getFormaPagamento()))
						cbFormasPagamentos.setSelectedItem(formaPagamento);
				}
			}
		}
		else{
			List<FormaPagamento> listaFormaPagamento = formaPagamentos.buscarTodasFormasPagamentoAtivas();
			for (int i = 0; i < listaFormaPagamento.size(); i++) {
				cbFormasPagamentos.addItem(listaFormaPagamento.get(i));
			}
			cbFormasPagamentos.setSelectedItem(formaPagamento);
		}
	}
	
	/**
	 * The search dialog is modal, so setVisible blocks until it closes, and only then are its
	 * selected customers read. Only the first selected customer is used.
	 */
	private void buscarCliente() {
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);
		if(buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0){
			
			
			/*move a forma de pagamento única do cliente para a lista de formas de pagamento do cliente e zera a antiga*/
			if(buscarCliente.getClientesSelecionadosList().get(0).getFormaPagamento() != null){
				// Converts the customer's single payment method into an entry of its
				// payment-method list, tied to the logged company, and saves the customer at once.
				// This runs before the blocked check, so even a blocked customer is converted and
				// saved.
				ClienteFormaPagamento clienteFormaPagamento = new ClienteFormaPagamento();
				clienteFormaPagamento.setCliente(buscarCliente.getClientesSelecionadosList().get(0));
				clienteFormaPagamento.setFormaPagamento(buscarCliente.getClientesSelecionadosList().get(0).getFormaPagamento());
				clienteFormaPagamento.setEmpresa(Logado.getEmpresa());
				
				buscarCliente.getClientesSelecionadosList().get(0).setFormaPagamento(null);
				buscarCliente.getClientesSelecionadosList().get(0).getClienteFormaPagamentoList().add(clienteFormaPagamento);
				
				Clientes clientes = new Clientes();
				clientes.guardarSemConfirmacao(buscarCliente.getClientesSelecionadosList().get(0));
				
			}
			
			
			// A blocked customer is not adopted. An alert is shown and this.cliente keeps the
			// previous customer, so the figures and name on screen stay unchanged.
			if(buscarCliente.getClientesSelecionadosList().get(0).getAtivo() == false){
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("ATENÇÃO!!! O cliente " + buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial() + " está bloqueado, favor verificar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
			else{			
				this.cliente = buscarCliente.getClientesSelecionadosList().get(0);
				lblNomeDoCliente.setText(cliente.getRazaoSocial());
				// The three figures are fetched separately; saldoLimite queries the outstanding
				// debt again rather than reusing saldoDevedor.
				this.saldoDevedor = buscareSaldoDevedor(this.cliente);
				this.saldoDevedorAtraso = buscareSaldoDevedorAtrasado(this.cliente);
				this.saldoLimite = buscareSaldoLimite(this.cliente);
				// When a debt figure comes back null its field is not touched and keeps whatever
				// it showed before.
				if(saldoDevedor != null){
					tfvalorTotalDevido.setText("R$ " + String.format("%.2f", this.saldoDevedor));
				}
				if(saldoDevedorAtraso != null){
					tfvalorTotalDevidoAtraso.setText("R$ " + String.format("%.2f", this.saldoDevedorAtraso));
					// Overdue debt above zero is drawn in red. The fields are disabled, so the
					// disabled text color is the one actually visible.
					if(saldoDevedorAtraso > 0)
						tfvalorTotalDevidoAtraso.setDisabledTextColor(Color.RED);
					else
						tfvalorTotalDevidoAtraso.setDisabledTextColor(Color.BLACK);
				}
				if(cliente.getLimiteCredito() != null){
					tfLimiteDefinido.setText("R$ " + String.format("%.2f", this.cliente.getLimiteCredito()));
				}
				else
					tfLimiteDefinido.setText("");
				if(saldoLimite != null){
					tfTotalLimiteDisponivel.setText("R$ " + String.format("%.2f", this.saldoLimite));
					// A negative available limit, meaning debt above the limit, is drawn in red; a
					// null limit blanks the field.
					if(saldoLimite < 0)
						tfTotalLimiteDisponivel.setDisabledTextColor(Color.RED);
					else
						tfTotalLimiteDisponivel.setDisabledTextColor(Color.BLACK);
				}
				else
					tfTotalLimiteDisponivel.setText("");
				
			}
			
			// Runs in both branches, so after a blocked customer the list is simply reloaded for
			// the unchanged current customer.
			carregarComboBoxFormasPagamentos();
			
		}
	}
	
	/**
	 * Both lookups delegate to the Clientes repository created in iniciarVariaveis.
	 */
	private Double buscareSaldoDevedor(Cliente c) {		
		return clientes.getSaldoDevedor(c);
	}
	
	
	private Double buscareSaldoDevedorAtrasado(Cliente c) {		
		return clientes.getSaldoDevedorAtrasado(c);
	}
	
	/**
	 * Computes credit limit minus outstanding debt, treating a null debt as zero. Example: limit
	 * 1000.00 and debt 1200.00 give -200.00, which buscarCliente shows in red. A null or zero
	 * limit yields null, and the field is left blank.
	 */
	private Double buscareSaldoLimite(Cliente c){
		if(c.getLimiteCredito() != null && c.getLimiteCredito() > 0){
			Double saldo = clientes.getSaldoDevedor(c);
			return c.getLimiteCredito() - (saldo != null ? saldo : 0.0);
		}
		else
			return null;
	}
	
	private void iniciarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// WHEN_IN_FOCUSED_WINDOW makes the key fire whichever component has focus. The action
		// registered under this name opens the customer search.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "buscarProduto");
		getRootPane().getActionMap().put("buscarProduto", new AbstractAction("buscarProduto") {
			public void actionPerformed(ActionEvent evt) {
				buscarCliente();
			}
		});
		
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			public void actionPerformed(ActionEvent evt) {
				// When F10 is pressed while the discount field still has focus, its focus-lost
				// handler has not run yet, so the discount is parsed here. A trailing percent sign
				// makes it a share of the sale total: with valorVenda 250.00 and "10%", the
				// discount becomes 2.5 × 10 = 25.00.
				if(tfDescontoVenda.isFocusOwner()){
					String desc = tfDescontoVenda.getText().replace(",", ".").replace(" ", "");
					descontoVenda = desc.contains("%") ? (valorVenda / 100) * Double.parseDouble(desc.replace("%", "")) : Double.parseDouble(desc);
					descontoAlterado = true;
				}
				// A down-payment text that does not parse throws NumberFormatException before
				// dispose, so the dialog stays open. A discount already computed on the line above
				// remains stored.
				entrada = Double.parseDouble(tfEntrada.getText().replace(",", "."));	
				formaPagamento = (FormaPagamento) cbFormasPagamentos.getSelectedItem();
				usuario = (Usuario) cbVendedores.getSelectedItem();
				dispose();
			}
		});
		
		// Esc closes without reading the fields or combos, but values already stored by the
		// focus-lost handlers are kept.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		
		// With no title bar, Esc, F10 and the confirm button are the ways to close the dialog from
		// the keyboard or mouse.
		setUndecorated(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 670, 370);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(SystemColor.controlShadow);
		// The white form panel takes all spare height and the grey button bar below it stays at
		// its 62-pixel preferred height.
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 558, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
		);
		
		JButton btnConfirmar = new JButton("F10 - Confirmar");
		btnConfirmar.setIcon(new ImageIcon(OutrasOpcoes.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnConfirmar.setForeground(Color.WHITE);
		btnConfirmar.setBackground(SystemColor.controlShadow);
		// Performs the same read-back as F10 except for the discount check. It relies on the
		// discount field's focus-lost handler to have stored the discount already.
		btnConfirmar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				entrada = Double.parseDouble(tfEntrada.getText().replace(",", "."));	
				formaPagamento = (FormaPagamento) cbFormasPagamentos.getSelectedItem();
				usuario = (Usuario) cbVendedores.getSelectedItem();
				dispose();
			}
		});
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		// The large leading gap keeps the confirm button pushed to the right end of the bottom
		// bar.
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_1.createSequentialGroup()
					.addContainerGap(305, Short.MAX_VALUE)
					.addComponent(btnConfirmar)
					.addContainerGap())
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_1.createSequentialGroup()
					.addContainerGap(35, Short.MAX_VALUE)
					.addComponent(btnConfirmar)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		JLabel lblCliente = new JLabel("Cliente:");
		lblCliente.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblFormasDePagamento = new JLabel("Formas de pagamento:");
		lblFormasDePagamento.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblNomeDoCliente = new JLabel("Nome do cliente");
		lblNomeDoCliente.setFont(new Font("Dialog", Font.BOLD, 22));
		
		JButton btnBuscarCliente = new JButton("F1");
		btnBuscarCliente.setBackground(Color.WHITE);
		// The button and the F1 key run the same search method, so both paths behave identically.
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		btnBuscarCliente.setIcon(new ImageIcon(OutrasOpcoes.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		JLabel lblEntrada = new JLabel("Entrada:");
		lblEntrada.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfEntrada = new JTextField();
		// Every focus loss stores the parsed down payment. A comma is accepted as the decimal
		// separator, while text that does not parse throws and leaves the previous value in place.
		tfEntrada.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				entrada = Double.parseDouble(tfEntrada.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Selecting everything on focus lets a typed value replace the old one instead of
				// being appended to it.
				tfEntrada.selectAll();
			}
		});
		tfEntrada.setFont(new Font("Dialog", Font.BOLD, 22));
		tfEntrada.setColumns(10);
		tfEntrada.setSelectionColor(new Color(135, 206, 250));
		
		tfDescontoVenda = new JTextField();
		tfDescontoVenda.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// aceita valor absoluto ou percentual sobre o total da venda (ex.: "10%")
				String desc = tfDescontoVenda.getText().replace(",", ".").replace(" ", "");
				// Spaces are removed and a comma becomes a dot before parsing. Example: valorVenda
				// 80.00 and "10 %" give "10%", so the discount is 0.8 × 10 = 8.00.
				if(desc.contains("%")){
					Double descontoVendaPercentual = Double.parseDouble(desc.replace("%", ""));
					descontoVenda = (valorVenda / 100) * descontoVendaPercentual;
					descontoAlterado = true;
				}
				else{
					descontoVenda = Double.parseDouble(desc);
					descontoAlterado = true;
				}				
				// Rewrites the field with the computed amount, so a percentage entry is replaced
				// by its money value and the percent sign disappears.
				tfDescontoVenda.setText( String.format("%.2f", descontoVenda));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfDescontoVenda.selectAll();
			}
		});
		tfDescontoVenda.setText("nu");
		tfDescontoVenda.setSelectionColor(new Color(135, 206, 250));
		tfDescontoVenda.setFont(new Font("Dialog", Font.BOLD, 22));
		tfDescontoVenda.setColumns(10);
		
		JLabel lblDescontoVendas = new JLabel("Desconto venda:");
		lblDescontoVendas.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Filled and selected by carregarComboBoxFormasPagamentos; the constructor and
		// buscarCliente are its only loaders.
		cbFormasPagamentos = new JComboBox<FormaPagamento>();
		cbFormasPagamentos.setBackground(Color.WHITE);
		cbFormasPagamentos.setFont(new Font("Dialog", Font.BOLD, 20));
		
		tfvalorTotalDevido = new JTextField();
		// The debt and limit fields are disabled so they cannot be edited. Their disabled text
		// color is set to black so they stay readable, and buscarCliente switches it to red on the
		// alert conditions.
		tfvalorTotalDevido.setEnabled(false);
		tfvalorTotalDevido.setDisabledTextColor(Color.BLACK);
		tfvalorTotalDevido.setText("0,00");
		tfvalorTotalDevido.setSelectionColor(new Color(135, 206, 250));
		tfvalorTotalDevido.setFont(new Font("Dialog", Font.BOLD, 22));
		tfvalorTotalDevido.setColumns(10);
		
		JLabel lblTotalDevido = new JLabel("Total devido:");
		lblTotalDevido.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfvalorTotalDevidoAtraso = new JTextField();
		tfvalorTotalDevidoAtraso.setEnabled(false);
		tfvalorTotalDevidoAtraso.setDisabledTextColor(Color.BLACK);
		tfvalorTotalDevidoAtraso.setText("0,00");
		tfvalorTotalDevidoAtraso.setSelectionColor(new Color(135, 206, 250));
		tfvalorTotalDevidoAtraso.setFont(new Font("Dialog", Font.BOLD, 22));
		tfvalorTotalDevidoAtraso.setColumns(10);
		
		JLabel lblEmAtraso = new JLabel("Em atraso:");
		lblEmAtraso.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfTotalLimiteDisponivel = new JTextField();
		tfTotalLimiteDisponivel.setEnabled(false);
		tfTotalLimiteDisponivel.setDisabledTextColor(Color.BLACK);
		tfTotalLimiteDisponivel.setText("0,00");
		tfTotalLimiteDisponivel.setSelectionColor(new Color(135, 206, 250));
		tfTotalLimiteDisponivel.setFont(new Font("Dialog", Font.BOLD, 22));
		tfTotalLimiteDisponivel.setColumns(10);
		
		JLabel lblLimiteDisponivel = new JLabel("Limite disponivel:");
		lblLimiteDisponivel.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Shows the customer's configured credit limit, which buscarCliente fills or blanks; it
		// does not change saldoLimite.
		tfLimiteDefinido = new JTextField();		
		tfLimiteDefinido.setText("0,00");
		tfLimiteDefinido.setSelectionColor(new Color(135, 206, 250));
		tfLimiteDefinido.setFont(new Font("Dialog", Font.BOLD, 22));
		tfLimiteDefinido.setEnabled(false);
		tfLimiteDefinido.setDisabledTextColor(Color.BLACK);
		tfLimiteDefinido.setColumns(10);
		
		JLabel lblLimiteDefinido = new JLabel("Limite definido");
		lblLimiteDefinido.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblUsurio = new JLabel("Vendedor:");
		lblUsurio.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Filled by carregarComboBoxVendedores; its selection becomes usuario on confirm.
		cbVendedores = new JComboBox<Usuario>();
		cbVendedores.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Each horizontal row stacks a caption over its input. The row of four read-only money
		// fields stretches the gap between the overdue field and the defined-limit field, so the
		// limit fields stay at the right edge.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(cbVendedores, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addComponent(btnBuscarCliente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNomeDoCliente, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE))
						.addComponent(lblCliente, Alignment.TRAILING)
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(tfvalorTotalDevido, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTotalDevido))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmAtraso, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfvalorTotalDevidoAtraso, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED, 142, Short.MAX_VALUE)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLimiteDefinido, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfLimiteDefinido, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLimiteDisponivel)
								.addComponent(tfTotalLimiteDisponivel, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)))
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEntrada)
								.addComponent(tfEntrada, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFormasDePagamento)
								.addComponent(cbFormasPagamentos, 0, 372, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDescontoVendas)
								.addComponent(tfDescontoVenda, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblUsurio, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// Top to bottom: customer caption, search button with the name, the four money figures,
		// the seller combo, and finally the down payment, payment method and discount row.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCliente)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNomeDoCliente, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel.createSequentialGroup()
								.addComponent(lblTotalDevido)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfvalorTotalDevido, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_panel.createSequentialGroup()
								.addComponent(lblEmAtraso)
								.addGap(6)
								.addComponent(tfvalorTotalDevidoAtraso, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblLimiteDisponivel)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfTotalLimiteDisponivel, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblLimiteDefinido)
							.addGap(6)
							.addComponent(tfLimiteDefinido, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblUsurio)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbVendedores, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblEntrada)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblFormasDePagamento)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbFormasPagamentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblDescontoVendas)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfDescontoVenda, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// The layouts are installed only after every component is created and placed in the
		// groups.
		panel.setLayout(gl_panel);
		contentPane.setLayout(gl_contentPane);
		
	}
}
