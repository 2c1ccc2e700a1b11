package br.com.galrivik.viewDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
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
 * Asks for a discount on the whole sale, either as a percentage or as a value of the given total;
 * each field follows the other. getDescontoPercentual is null unless Ok was pressed.
 */
public class DescontoVenda extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	private JTextField tfPercentual;
	private JTextField tfValor;
	private JButton btnOk;
	private JLabel lblTitulo;
	private Double total;
	private Double descontoPercentual;

	public DescontoVenda(Double total) {
		this.total = total == null ? 0D : total;
		carregarJanela();
		tfPercentual.setText("0,00");
		tfValor.setText("0,00");
	}

	public Double getDescontoPercentual() {
		return descontoPercentual;
	}

	protected void setTitulo(String titulo) {
		lblTitulo.setText(titulo);
	}

	private Double ler(JTextField campo) {
		try {
			return Double.parseDouble(campo.getText().replace(",", ".").trim());
		} catch (Exception e) {
			return 0D;
		}
	}

	private void confirmar() {
		descontoPercentual = ler(tfPercentual);
		dispose();
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 330);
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
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JLabel lblTotal = new JLabel("Total: R$ " + String.format("%.2f", total));
		lblTotal.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblPercentual = new JLabel("Desconto (%)");
		lblPercentual.setHorizontalAlignment(SwingConstants.CENTER);

		tfPercentual = new JTextField();
		tfPercentual.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				tfValor.setText(String.format("%.2f", ler(tfPercentual) * total / 100));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfPercentual.selectAll();
			}
		});
		tfPercentual.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					tfValor.requestFocus();
				}
			}
		});
		tfPercentual.setHorizontalAlignment(SwingConstants.CENTER);
		tfPercentual.setFont(new Font("Dialog", Font.BOLD, 20));
		tfPercentual.setColumns(10);

		JLabel lblValor = new JLabel("Desconto (R$)");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);

		tfValor = new JTextField();
		tfValor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// A value typed here is turned into the percentage of the total: 10 of 200 gives 5.
				if (total > 0) {
					tfPercentual.setText(String.format("%.4f", ler(tfValor) * 100 / total));
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValor.selectAll();
			}
		});
		tfValor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					btnOk.requestFocus();
				}
			}
		});
		tfValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor.setFont(new Font("Dialog", Font.BOLD, 20));
		tfValor.setColumns(10);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTotal, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addComponent(lblPercentual, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addComponent(tfPercentual, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
						.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(lblTotal).addGap(18)
						.addComponent(lblPercentual).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tfPercentual, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(18)
						.addComponent(lblValor).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnCancelar.setIcon(new ImageIcon(DescontoVenda.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnCancelar);

		btnOk = new JButton("Ok");
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					confirmar();
				}
			}
		});
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmar();
			}
		});
		btnOk.setIcon(new ImageIcon(DescontoVenda.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);

		lblTitulo = new JLabel("Desconto geral na venda");
		lblTitulo.setIcon(new ImageIcon(DescontoVenda.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addContainerGap().addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addContainerGap().addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}

}
