package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Transportadora;
import br.com.galrivik.repository.Transportadoras;
import br.com.galrivik.repository.filter.TransportadoraFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelTransportadora;
import br.com.galrivik.view.espera.Aguarde;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Undecorated dialog for finding a carrier; the caller reads getTransportadoraSelecionado after
 * the dialog closes, null when none was chosen.
 */
public class BuscaTransportadora extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelTransportadora tableModelTransportadora;
	private JTextField tfLocalizar;
	private Transportadora transportadoraSelecionado;
	private Transportadoras transportadoras;
	private TransportadoraFilter transportadoraFilter;
	private JTable table;

	public BuscaTransportadora() {
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		tamanhoColunas();
		tfLocalizar.requestFocus();
	}

	private void iniciaVariaveis() {
		transportadoras = new Transportadoras();
	}

	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMinWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
	}

	private void selecionarTransportadora() {
		try {
			transportadoraSelecionado = tableModelTransportadora.getTransportadora(table.getSelectedRow());
			dispose();
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma transportadora para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void carregarTableModel() {
		tableModelTransportadora = new TableModelTransportadora();
		table.setModel(tableModelTransportadora);
	}

	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelTransportadora.removeTransportadora(0);
		}
	}

	private void pesquisar(String nome) {
		if (StringUtils.isNotEmpty(nome)) {		
				Thread tr = new Thread(new Runnable() {
					@Override
					public void run() {
						transportadoraFilter = new TransportadoraFilter();
						transportadoraFilter.setNome(tfLocalizar.getText());
						List<Transportadora> listaTransportadoras = transportadoras.filtrados(transportadoraFilter);
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								limparTabela();
								for (int i = 0; i < listaTransportadoras.size(); i++) {
									Transportadora c = listaTransportadoras.get(i);
									tableModelTransportadora.addTransportadora(c);
								}
							}
						});
						if(listaTransportadoras.isEmpty()){
							AlertaBuscaSemResultado  atencao = new AlertaBuscaSemResultado();
							atencao.setTpMensagem("Não foi possivel encontrar nenhuma transportadora!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					}

				});

				new Thread(new Runnable() {
					@Override
					public void run() {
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
				}).start();

		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("informe uma palavra chave para buscar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public Transportadora getTransportadoraSelecionado() {
		return transportadoraSelecionado;
	}

	private void criarJanela(){
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selecionarTransportadora();
			}
		});
		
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

		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 600, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)));

		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					pesquisar(tfLocalizar.getText());
					table.requestFocus();
				}
			}
		});
		tfLocalizar.setColumns(10);

		JButton btnBuscar = new JButton("");
		btnBuscar.setBackground(Color.DARK_GRAY);
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisar(tfLocalizar.getText());
			}
		});
		btnBuscar.setIcon(new ImageIcon(BuscaTransportadora.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel label = new JLabel("Localizar:");
		label.setForeground(Color.WHITE);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 423, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1.createSequentialGroup()
				.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup().addGap(15).addComponent(label, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
						.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE).addComponent(btnBuscar, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))))
				.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE));

		table = new JTable();
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {

				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						selecionarTransportadora();
					}
				} else {
					tfLocalizar.requestFocus();
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) { // abre se for clicado duas vezes no registro.
					selecionarTransportadora();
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

				JButton okButton = new JButton("F10 - Importar Transportadora");

				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(BuscaTransportadora.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {						
						selecionarTransportadora();
					}
				});

				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(BuscaTransportadora.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
