package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.FormaPagamentos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Asks for one price tier of a product: the price, the quantity it applies above, and optionally
 * the payment method and customer category it is limited to. Read the getters after the dialog
 * closes; getConfirmacao tells Ok from cancel.
 */
public class ProdutoPrecoAdd extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField tfPreco;
	private JTextField tfMaiorQue;
	private JComboBox<Object> cbFormaPagamento;
	private JComboBox<Object> cbCategoriaCliente;
	private Double preco;
	private Double maiorQue;
	private FormaPagamento formaPagamento;
	private CategoriaCliente categoriaCliente;
	private Boolean confirmacao = false;

	/**
	 * Any null argument leaves its field blank or on "Todas".
	 */
	public ProdutoPrecoAdd(Double preco, Double maiorQue, FormaPagamento formaPagamento) {
		carregarJanela();
		cbFormaPagamento.addItem("Todas");
		for (FormaPagamento forma : new FormaPagamentos().buscarTodasFormasPagamentoAtivas()) {
			cbFormaPagamento.addItem(forma);
		}
		cbCategoriaCliente.addItem("Todas");
		for (CategoriaCliente categoria : new CategoriasClientes().buscarCategoriaClientes()) {
			cbCategoriaCliente.addItem(categoria);
		}
		if (preco != null) {
			tfPreco.setText(String.format("%.2f", preco));
		}
		if (maiorQue != null) {
			tfMaiorQue.setText(maiorQue.toString());
		}
		if (formaPagamento != null) {
			cbFormaPagamento.setSelectedItem(formaPagamento);
		}
	}

	/**
	 * Empty quantity counts as zero. Text that is not a number keeps the dialog open.
	 */
	private void confirmar() {
		try {
			preco = Double.parseDouble(tfPreco.getText().trim().replace(",", "."));
			String qtd = tfMaiorQue.getText().trim().replace(",", ".");
			maiorQue = qtd.isEmpty() ? 0.0 : Double.parseDouble(qtd);
		} catch (NumberFormatException e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Informe o preço e a quantidade em números!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		}
		formaPagamento = cbFormaPagamento.getSelectedItem() instanceof FormaPagamento ? (FormaPagamento) cbFormaPagamento.getSelectedItem() : null;
		categoriaCliente = cbCategoriaCliente.getSelectedItem() instanceof CategoriaCliente ? (CategoriaCliente) cbCategoriaCliente.getSelectedItem() : null;
		confirmacao = true;
		dispose();
	}

	public Double getPreco() {
		return preco;
	}

	public Double getMaiorQue() {
		return maiorQue;
	}

	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}

	public CategoriaCliente getCategoriaCliente() {
		return categoriaCliente;
	}

	public Boolean getConfirmacao() {
		return confirmacao;
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setTitle("Preço do produto");
		setBounds(100, 100, 340, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		JLabel lblTitulo = new JLabel("Novo preço");
		lblTitulo.setForeground(Color.WHITE);
		lblTitulo.setFont(new Font("Dialog", Font.BOLD, 20));
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(lblTitulo);

		JLabel lblPreco = new JLabel("Preço (R$)");
		tfPreco = new JTextField();
		tfPreco.setHorizontalAlignment(SwingConstants.CENTER);
		tfPreco.setFont(new Font("Dialog", Font.BOLD, 20));
		JLabel lblMaiorQue = new JLabel("Para quantidade acima de");
		tfMaiorQue = new JTextField();
		tfMaiorQue.setHorizontalAlignment(SwingConstants.CENTER);
		tfMaiorQue.setFont(new Font("Dialog", Font.BOLD, 20));
		JLabel lblFormaPagamento = new JLabel("Forma de pagamento");
		cbFormaPagamento = new JComboBox<Object>();
		cbFormaPagamento.setBackground(Color.WHITE);
		JLabel lblCategoriaCliente = new JLabel("Categoria de cliente");
		cbCategoriaCliente = new JComboBox<Object>();
		cbCategoriaCliente.setBackground(Color.WHITE);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(ProdutoPrecoAdd.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmar();
			}
		});
		getRootPane().setDefaultButton(btnOk);

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPreco).addComponent(tfPreco, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
								.addComponent(lblMaiorQue).addComponent(tfMaiorQue, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
								.addComponent(lblFormaPagamento).addComponent(cbFormaPagamento, 0, 290, Short.MAX_VALUE)
								.addComponent(lblCategoriaCliente).addComponent(cbCategoriaCliente, 0, 290, Short.MAX_VALUE)
								.addComponent(btnOk, Alignment.TRAILING))
						.addContainerGap()));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblPreco).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfPreco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblMaiorQue).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfMaiorQue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblFormaPagamento).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblCategoriaCliente).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED, 20, Short.MAX_VALUE).addComponent(btnOk).addContainerGap()));
		contentPanel.setLayout(gl_contentPanel);
	}
}
