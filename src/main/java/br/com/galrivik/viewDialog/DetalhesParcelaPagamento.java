package br.com.galrivik.viewDialog;

import br.com.galrivik.model.ContaReceber;

import com.toedter.calendar.JDateChooser;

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
 * Edits the due date and value of one installment of a renegotiation. The caller reads the
 * installment back through the static getContaReceber once the modal dialog closes; Ok writes the
 * fields into it, and closing any other way leaves it as it was.
 */
public class DetalhesParcelaPagamento extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	private JDateChooser dcVencimento;
	private JTextField tfValor;
	private Double valorInformado;
	private static ContaReceber contaReceber;


	/**
	 * alterarValor false leaves the value read-only, for an installment whose value no later one
	 * could absorb.
	 */
	public DetalhesParcelaPagamento(ContaReceber parcela, boolean alterarValor) {
		carregarJanela();
		contaReceber = parcela;
		dcVencimento.setDate(parcela.getVencimento());
		tfValor.setText(parcela.getValorDevido() == null ? "" : String.format("%.2f", parcela.getValorDevido()));
		tfValor.setEditable(alterarValor);
	}

	public static ContaReceber getContaReceber() {
		return contaReceber;
	}

	private void confirmar() {
		if (lerCampos()) {
			contaReceber.setVencimento(dcVencimento.getDate());
			contaReceber.setValorDevido(valorInformado);
			dispose();
		}
	}

	/**
	 * Reads both fields; a comma is accepted as the decimal mark. Returns false, after a warning,
	 * when the date or the value is missing.
	 */
	private boolean lerCampos() {
		try {
			valorInformado = Double.parseDouble(tfValor.getText().trim().replace(",", "."));
		} catch (NumberFormatException e) {
			valorInformado = null;
		}
		if (dcVencimento.getDate() == null || valorInformado == null) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Informe o vencimento e o valor para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;
		}
		return true;
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// F11 and Escape only close the dialog, as a cancel.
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
		setBounds(100, 100, 308, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE).addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JLabel lblVencimento = new JLabel("Vencimento");
		lblVencimento.setHorizontalAlignment(SwingConstants.CENTER);
		dcVencimento = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
		JLabel lblValor = new JLabel("Valor");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor = new JTextField();
		tfValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor.setFont(new Font("Dialog", Font.BOLD, 20));
		tfValor.setColumns(10);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblVencimento, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(dcVencimento, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE).addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addComponent(lblVencimento).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addComponent(lblValor).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnCancelar.setIcon(new ImageIcon(DetalhesParcelaPagamento.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnCancelar);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(DetalhesParcelaPagamento.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmar();
			}
		});
		panel_1.add(btnOk);
		getRootPane().setDefaultButton(btnOk);

		JLabel lblDetalhes = new JLabel("Detalhes da parcela");
		lblDetalhes.setIcon(new ImageIcon(DetalhesParcelaPagamento.class.getResource("/br/com/galrivik/imagens/icon/vencimento_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}
}
