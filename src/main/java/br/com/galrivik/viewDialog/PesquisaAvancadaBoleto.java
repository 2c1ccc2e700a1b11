package br.com.galrivik.viewDialog;

import br.com.galrivik.repository.filter.BoletoFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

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

/**
 * Filter dialog for the boleto search. The combo indexes are the values BoletosTitulos.filtrados
 * reads: ordenar 0 vencimento, 1 emissão, 2 cliente; visualizar 0 pendentes, 1 pagos, 2 todos;
 * remessa 0 todos, 1 enviados sem confirmação de entrada, 2 com confirmação. The caller reads them
 * through the getters after the dialog closes.
 */
public class PesquisaAvancadaBoleto extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private int ordenarPor = 0;
	private int visualizarPor = 0;
	private int remessaPor = 0;
	@SuppressWarnings("rawtypes")
	private JComboBox cbOrdenarPor;
	@SuppressWarnings("rawtypes")
	private JComboBox cbVisualizarPor;
	@SuppressWarnings("rawtypes")
	private JComboBox cbRemessaPor;

	/**
	 * The filter must not be null: the combos start on its current options.
	 */
	public PesquisaAvancadaBoleto(BoletoFilter filter) {
		carregarJanela();
		cbOrdenarPor.setSelectedIndex(filter.getOpOrdenarPor());
		cbVisualizarPor.setSelectedIndex(filter.getOpVisualizarPor());
		cbRemessaPor.setSelectedIndex(filter.getOpRemessaPor());
	}

	private void limparPesquisa() {
		cbOrdenarPor.setSelectedIndex(0);
		cbVisualizarPor.setSelectedIndex(0);
		cbRemessaPor.setSelectedIndex(0);
		dispose();
	}

	public int getOrdenarPor() {
		return ordenarPor;
	}

	public int getVisualizarPor() {
		return visualizarPor;
	}

	public int getRemessaPor() {
		return remessaPor;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		setBackground(Color.WHITE);
		setBounds(100, 100, 340, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JButton btnZerarPesquisa = new JButton("Limpar pesquisa");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparPesquisa();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(PesquisaAvancadaBoleto.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		panel_1.add(btnZerarPesquisa);

		JButton btnOk = new JButton("Ok");
		btnOk.setIcon(new ImageIcon(PesquisaAvancadaBoleto.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel_1.add(btnOk);

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Filtro", new ImageIcon(PesquisaAvancadaBoleto.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel lblOrdenarPor = new JLabel("Ordenar por:");
		cbOrdenarPor = new JComboBox();
		cbOrdenarPor.setModel(new DefaultComboBoxModel(new String[] { "Vencimento", "Emissão", "Cliente" }));
		cbOrdenarPor.setBackground(Color.WHITE);
		cbOrdenarPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ordenarPor = cbOrdenarPor.getSelectedIndex();
			}
		});

		JLabel lblVisualizarPor = new JLabel("Visualizar:");
		cbVisualizarPor = new JComboBox();
		cbVisualizarPor.setModel(new DefaultComboBoxModel(new String[] { "Pendentes", "Pagos", "Todos" }));
		cbVisualizarPor.setBackground(Color.WHITE);
		cbVisualizarPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarPor = cbVisualizarPor.getSelectedIndex();
			}
		});

		JLabel lblRemessaPor = new JLabel("Remessa:");
		cbRemessaPor = new JComboBox();
		cbRemessaPor.setModel(new DefaultComboBoxModel(new String[] { "Todos", "Aguardando confirmação de entrada", "Com confirmação de entrada" }));
		cbRemessaPor.setBackground(Color.WHITE);
		cbRemessaPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				remessaPor = cbRemessaPor.getSelectedIndex();
			}
		});

		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(lblOrdenarPor)
						.addComponent(cbOrdenarPor, 0, 290, Short.MAX_VALUE).addComponent(lblVisualizarPor)
						.addComponent(cbVisualizarPor, 0, 290, Short.MAX_VALUE).addComponent(lblRemessaPor)
						.addComponent(cbRemessaPor, 0, 290, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addComponent(lblOrdenarPor).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbOrdenarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblVisualizarPor).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbVisualizarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblRemessaPor).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbRemessaPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(40, Short.MAX_VALUE)));
		panel_3.setLayout(gl_panel_3);

		JLabel lblDetalhes = new JLabel("Pesquisa avan\u00e7ada");
		lblDetalhes.setIcon(new ImageIcon(PesquisaAvancadaBoleto.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}
}
