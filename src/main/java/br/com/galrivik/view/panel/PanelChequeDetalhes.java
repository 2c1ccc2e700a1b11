package br.com.galrivik.view.panel;

import br.com.galrivik.model.Cheque;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Read-only details card for one cheque: number, due date, value, status and who it came from.
 */
public class PanelChequeDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNumCheque;
	private JLabel lblVencimento;
	private JLabel lblValor;
	private JLabel lblSituacao;
	private JLabel lblCliente;
	private JLabel lblFornecedor;
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");

	public PanelChequeDetalhes(Cheque cheque) {
		// iniciarPanel creates the labels that carregarCampos writes to.
		iniciarPanel();
		carregarCampos(cheque);
	}

	private void carregarCampos(Cheque cheque) {
		lblNumCheque.setText(cheque.getNumCheque());
		lblVencimento.setText(cheque.getDataVencimento() == null ? "" : formatData.format(cheque.getDataVencimento()));
		lblValor.setText(cheque.getValor() == null ? "" : "R$ " + String.format("%.2f", cheque.getValor()));
		lblSituacao.setText(cheque.getStatusCheque() == null ? "" : cheque.getStatusCheque().getDescricao());
		lblCliente.setText(cheque.getCliente() == null ? "" : cheque.getCliente().getRazaoSocial());
		lblFornecedor.setText(cheque.getFornecedor() == null ? "" : cheque.getFornecedor().getRazaoSocial());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		JLabel lblNumChequeTitulo = new JLabel("Nº cheque:");
		lblNumChequeTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblNumCheque = new JLabel("");
		lblNumCheque.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblVencimentoTitulo = new JLabel("Vencimento:");
		lblVencimentoTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblVencimento = new JLabel("");
		lblVencimento.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblValorTitulo = new JLabel("Valor:");
		lblValorTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblValor = new JLabel("");
		lblValor.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblSituacaoTitulo = new JLabel("Situação:");
		lblSituacaoTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblSituacao = new JLabel("");
		lblSituacao.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblClienteTitulo = new JLabel("Cliente:");
		lblClienteTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCliente = new JLabel("");
		lblCliente.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblFornecedorTitulo = new JLabel("Fornecedor:");
		lblFornecedorTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblFornecedor = new JLabel("");
		lblFornecedor.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelChequeDetalhes.class.getResource("/br/com/galrivik/imagens/icon/cheque_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label).addGap(18)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNumChequeTitulo).addComponent(lblNumCheque, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblVencimentoTitulo).addComponent(lblVencimento, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorTitulo).addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addGap(18).addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblSituacaoTitulo).addComponent(lblSituacao, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblClienteTitulo).addComponent(lblCliente, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblFornecedorTitulo).addComponent(lblFornecedor, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(20, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblNumChequeTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNumCheque)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblVencimentoTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblVencimento)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblValorTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblValor))
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblSituacaoTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblSituacao)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblClienteTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCliente)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblFornecedorTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblFornecedor)))
				.addContainerGap(20, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
