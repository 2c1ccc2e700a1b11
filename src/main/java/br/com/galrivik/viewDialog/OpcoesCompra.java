/*
 * Shows a small window of actions for one purchase and reports the user's pick as an integer code,
 * read through getOp. Each action button stores its code in op and then disposes the window, so
 * the code is settled once the window has closed. Closing by F11, Esc or the title bar leaves op
 * untouched. carregarJanela, called once from the constructor, builds everything: first the key
 * bindings, then the buttons and their listeners, then the GroupLayouts that place them.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.CompraCabecalho;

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
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class OpcoesCompra extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private CompraCabecalho compraCabecalho;
	/**
	 * Selected action code, set by the button labels: 1 for "Editar Compra", 2 for "Estornar
	 * compra", 3 for "Troca de produto", 5 for "Solicitar produção", 6 for "Gerar boletos" and 0
	 * for "Cancelar - F11". It starts at 0, so a window dismissed without an action button reports
	 * 0 unless setOp changed it.
	 */
	private int op = 0;

	/**
	 * Opens the window on its own with no purchase attached; the constructor only stores the null
	 * reference, so the window still builds and shows.
	 */
	public static void main(String[] args) {
		try {
			OpcoesCompra dialog = new OpcoesCompra(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The purchase is kept in a field and the whole window is built before the constructor
	 * returns, so the caller can position and show it straight away.
	 */
	public OpcoesCompra(CompraCabecalho compraCabecalho) {
		this.compraCabecalho = compraCabecalho;
		carregarJanela();
	}

	/**
	 * Meaningful once the window has been disposed; before any button press it returns 0 or
	 * whatever setOp last stored.
	 */
	public int getOp() {
		return op;
	}

	public void setOp(int op) {
		this.op = op;
	}

	/**
	 * Builds every component, binding and layout of the window; it runs once per instance, from
	 * the constructor.
	 */
	private void carregarJanela() {
		// Closing from the title bar frees the window and, like the key bindings, does not change
		// op.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		/**
		 * Define o metodo a ser executado ao pressionar F11
		 */
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// WHEN_IN_FOCUSED_WINDOW makes F11 fire whichever button holds the focus; the action only
		// disposes, so op keeps its current value.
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
		// Esc is bound the same way as F11 and likewise closes without changing op.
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

		// Dark header bar that holds the title label; its own GroupLayout is built and installed
		// at the end of this method.
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		// Empty dark footer bar, held at 37 pixels high by the vertical group.
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JButton btnEditarCompra = new JButton("Editar Compra");
		btnEditarCompra.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// op is set before dispose, and dispose does not clear it, so the caller can still
				// read 1 after the window closes.
				op = 1;
				dispose();
			}
		});
		btnEditarCompra.setBackground(Color.WHITE);
		btnEditarCompra.setIcon(new ImageIcon(
				OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/editar_24.png")));

		JButton btnEstornarCompra = new JButton("Estornar compra");
		btnEstornarCompra.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 2;
				dispose();
			}
		});
		btnEstornarCompra.setBackground(Color.WHITE);
		btnEstornarCompra.setIcon(new ImageIcon(
				OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/estornar_24.png")));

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
		btnNewButton.setIcon(new ImageIcon(
				OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));

		JButton btnTrocaDeProduto = new JButton("Troca de produto");
		btnTrocaDeProduto.setIcon(new ImageIcon(
				OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnTrocaDeProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				op = 3;
				dispose();
			}
		});
		btnTrocaDeProduto.setBackground(Color.WHITE);

		JButton btnUtilizarCrdito = new JButton("Utilizar Crédito");
		btnUtilizarCrdito.setIcon(
				new ImageIcon(OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/cifrao_24.png")));
		btnUtilizarCrdito.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnUtilizarCrdito.setBackground(Color.WHITE);

		JButton btnSolicitarProduo = new JButton("Solicitar produção");
		btnSolicitarProduo.setIcon(
				new ImageIcon(OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/fabrica_24.png")));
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
		btnGerarBoletos.setIcon(
				new ImageIcon(OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
		btnGerarBoletos.setBackground(Color.WHITE);

		// Horizontally, every button sits between container gaps. The first five buttons stretch
		// with the window from a preferred 238, while the production and boletos buttons stay
		// fixed at 238 and hand the extra width to their trailing gap.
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
		// Vertically, the buttons stack under the 61-pixel header in this order: edit, reverse,
		// exchange, credit, production, boletos. A gap of at least 17 pixels then absorbs all
		// spare height, pushing Cancel and the footer to the bottom. Cancel is created third but
		// placed last.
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

		JLabel lblDetalhes = new JLabel("Opções da compra");
		lblDetalhes
				.setIcon(new ImageIcon(OpcoesCompra.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		// The title label fills the header between container gaps and can grow with the bar from a
		// preferred 240 by 37.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		// Each GroupLayout was constructed for one specific container, so it must be installed on
		// that same panel; the groups are complete before installation.
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}
}
