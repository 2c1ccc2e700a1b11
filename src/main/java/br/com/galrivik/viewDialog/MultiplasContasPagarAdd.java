package br.com.galrivik.viewDialog;


import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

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
 * Asks for the due date and value of one more account in a multiple-accounts payable. The caller
 * reads getConfirmacao, getValor and getVencimento after the modal dialog closes; only Ok confirms.
 */
public class MultiplasContasPagarAdd extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	private JDateChooser dcVencimento;
	private JTextField tfValor;
	private Double valorInformado;
	private Date vencimento;
	private Boolean confirmacao = false;


	/**
	 * Either argument may be null, which leaves its field blank.
	 */
	public MultiplasContasPagarAdd(Double valor, Date vencimento) {
		carregarJanela();
		dcVencimento.setDate(vencimento);
		if (valor != null) {
			tfValor.setText(String.format("%.2f", valor));
		}
	}

	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public Double getValor() {
		return valorInformado;
	}

	public Date getVencimento() {
		return vencimento;
	}

	private void confirmar() {
		if (lerCampos()) {
			vencimento = dcVencimento.getDate();
			confirmacao = true;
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
		btnCancelar.setIcon(new ImageIcon(MultiplasContasPagarAdd.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnCancelar);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(MultiplasContasPagarAdd.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmar();
			}
		});
		panel_1.add(btnOk);
		getRootPane().setDefaultButton(btnOk);

		JLabel lblDetalhes = new JLabel("Parcela da conta a pagar");
		lblDetalhes.setIcon(new ImageIcon(MultiplasContasPagarAdd.class.getResource("/br/com/galrivik/imagens/icon/vencimento_24.png")));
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
