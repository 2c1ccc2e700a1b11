/*
 * Shows a small window of actions for one sale and reports the choice through two values: an
 * integer code in op and an amount in creditoUtilizado. Most buttons store a code and dispose the
 * window. The credit button instead opens a modal credit picker, keeps the amount it returns and
 * then disposes without touching op. carregarJanela, called once from the constructor, builds the
 * key bindings, buttons and GroupLayouts. F11, Esc and the title bar close the window and leave
 * both values as they were.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.VendaCabecalho;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class OpcoesVenda extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private VendaCabecalho vendaCabecalho;
	/**
	 * Selected action code, set by the button labels: 1 for "Editar Venda", 2 for "Estornar
	 * venda", 3 for "Troca de produto", 5 for "Solicitar produção", 6 for "Gerar boletos" and 0
	 * for "Cancelar - F11". It starts at 0, and the credit button never changes it.
	 */
	private int op = 0;
	/**
	 * Credit amount to apply. It stays 0.00 unless the credit picker returns a non-null amount or
	 * setCreditoUtilizado stores another value, which, being a Double, may be null.
	 */
	private Double creditoUtilizado = 0.00;

	/**
	 * Opens the window alone with no sale; the window still builds, because the sale is read only
	 * when the credit button is pressed.
	 */
	public static void main(String[] args) {
		try {
			OpcoesVenda dialog = new OpcoesVenda(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The sale is stored for the credit button, and the window is fully built before the
	 * constructor returns.
	 */
	public OpcoesVenda(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
		carregarJanela();
	}

	/**
	 * Meaningful once the window has been disposed; it returns 0 unless an action button or setOp
	 * stored another code.
	 */
	public int getOp() {
		return op;
	}

	public void setOp(int op) {
		this.op = op;
	}

	/**
	 * Read after the window closes to learn the credit chosen; when only credit was used, op still
	 * holds its earlier value, so this is the value that carries the choice.
	 */
	public Double getCreditoUtilizado() {
		return creditoUtilizado;
	}

	public void setCreditoUtilizado(Double creditoUtilizado) {
		this.creditoUtilizado = creditoUtilizado;
	}

	private void carregarJanela() {
		// Closing from the title bar frees the window and leaves op and creditoUtilizado
		// unchanged.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		/**
		 * Define o metodo a ser executado ao pressionar F11
		 */
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// WHEN_IN_FOCUSED_WINDOW makes F11 fire whichever button holds the focus; the action only
		// disposes, so neither result value changes.
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		/**
		 * Define o metodo a ser executado ao pressionar Esc
		 */
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		// Esc is bound the same way as F11 and likewise closes without changing op or
		// creditoUtilizado.
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		setBackground(Color.WHITE);
		// Window of 280 by 450 pixels at 100,100 on screen; the bars' preferred width of 262 plus
		// the 5-pixel border on each side gives 272, within the 280-pixel width.
		setBounds(100, 100, 280, 450);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(new Color(255, 255, 255));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JButton btnEditarCompra = new JButton("Editar Venda");
		btnEditarCompra.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// op is set before dispose, and dispose does not clear it, so the caller can still
				// read 1 after the window closes.
				op = 1;
				dispose();
			}
		});
		btnEditarCompra.setBackground(Color.WHITE);
		btnEditarCompra.setIcon(
				new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/editar_24.png")));

		JButton btnEstornarCompra = new JButton("Estornar venda");
		btnEstornarCompra.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 2;
				dispose();
			}
		});
		btnEstornarCompra.setBackground(Color.WHITE);
		btnEstornarCompra.setIcon(
				new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/estornar_24.png")));

		// The Cancel button sets op back to 0 explicitly, so unlike F11 and Esc it overrides any
		// earlier setOp call.
		JButton btnNewButton = new JButton("Cancelar - F11");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 0;
				dispose();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(
				new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));

		JButton btnTrocaDeProduto = new JButton("Troca de produto");
		btnTrocaDeProduto.setIcon(
				new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnTrocaDeProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 3;
				dispose();
			}
		});
		btnTrocaDeProduto.setBackground(Color.WHITE);

		JButton btnUtilizarCrdito = new JButton("Utilizar Crédito");
		btnUtilizarCrdito.setIcon(
				new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnUtilizarCrdito.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The picker receives the sale's client and total value. Because it is made modal
				// on the next line, setVisible(true) blocks here until the picker closes, so
				// getUtilizar afterwards returns what was chosen in it.
				ImportarCreditoCliente importarCreditoCliente = new ImportarCreditoCliente(vendaCabecalho.getCliente(), vendaCabecalho.getValorTotal());
				importarCreditoCliente.setModal(true);
				// Passing null centers the picker on the screen rather than over this window.
				importarCreditoCliente.setLocationRelativeTo(null);
				importarCreditoCliente.setVisible(true);
				// A null result leaves creditoUtilizado at its prior value (0.00 at first) and
				// shows no message. Otherwise, the amount is shown by plain Double concatenation:
				// 25.5, for example, reads "Será utilizado um crédito de 25.5".
				if (importarCreditoCliente.getUtilizar() != null){
				creditoUtilizado = importarCreditoCliente.getUtilizar();
				JOptionPane.showMessageDialog(null, "Será utilizado um crédito de " + creditoUtilizado);
				}
				// The window closes whether or not credit was chosen, and op is left as it was, so
				// this path reports only through creditoUtilizado.
				dispose();

			}
		});
		btnUtilizarCrdito.setBackground(Color.WHITE);

		JButton btnSolicitarProduo = new JButton("Solicitar produção");
		btnSolicitarProduo.setIcon(
				new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/fabrica_24.png")));
		btnSolicitarProduo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 5;
				dispose();

			}
		});
		btnSolicitarProduo.setBackground(Color.WHITE);

		JButton btnGerarBoletos = new JButton("Gerar boletos");
		btnGerarBoletos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 6;
				dispose();

			}
		});
		btnGerarBoletos
				.setIcon(new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
		btnGerarBoletos.setBackground(Color.WHITE);

		// Horizontally, every button sits between container gaps. The first five buttons stretch
		// from a preferred 238, while the production and boletos buttons stay fixed at 238 and
		// leave the extra width to their trailing gap.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnEditarCompra, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
						.addContainerGap())
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnEstornarCompra, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
						.addContainerGap())
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnNewButton, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE).addContainerGap())
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnTrocaDeProduto, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
						.addContainerGap())
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnUtilizarCrdito, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
						.addContainerGap())
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnSolicitarProduo, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addComponent(btnGerarBoletos, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically, the buttons stack under the 61-pixel header: edit, reverse, exchange,
		// credit, production, boletos. A gap of at least 17 pixels then takes all spare height,
		// pushing Cancel and the 37-pixel footer to the bottom.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 61,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(btnEditarCompra).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnEstornarCompra).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnTrocaDeProduto, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnUtilizarCrdito, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnSolicitarProduo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnGerarBoletos, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE).addComponent(btnNewButton)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)));

		JLabel lblDetalhes = new JLabel("Opções da venda");
		lblDetalhes
				.setIcon(new ImageIcon(OpcoesVenda.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		// The title label fills the dark header between container gaps and can grow with it from a
		// preferred 240 by 37.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		// Each GroupLayout was constructed for one specific container, so it must be installed on
		// that same panel once its groups are complete.
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);

	}
}
