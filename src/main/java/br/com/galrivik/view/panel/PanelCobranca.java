package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCobranca;
import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderCobranca;
import br.com.galrivik.tablemodel.TableModelCobranca;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Search of the charges (boletos issued through the Efí charges API): filters by client, status
 * and a due or creation date range, shows the details of the selected charge, brings the status
 * of the pending ones from the API and deletes charges with their receivables.
 */
public class PanelCobranca extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Status values of the Efí charges API, in the order of the cbStatus entries; null is "Todos".
	 */
	private static final String[] STATUS = { null, "waiting", "identified", "paid", "canceled", "unpaid" };

	private JTextField tfLocalizar;
	private ControleCobranca controleCobranca;
	private TableModelCobranca tableModelCobranca;
	private JTable table;
	private JPanel panelDetalhes;
	@SuppressWarnings("rawtypes")
	private JComboBox cbStatus;
	@SuppressWarnings("rawtypes")
	private JComboBox cbTipoData;
	private JDateChooser dtInicial;
	private JDateChooser dtFinal;

	public PanelCobranca() {
		criarJanela();
		controleCobranca = new ControleCobranca();
		carregarTableModel();
		localizar();
	}

	private void carregarTableModel() {
		tableModelCobranca = new TableModelCobranca();
		table.setModel(tableModelCobranca);
		table.setDefaultRenderer(Object.class, new TableRenderCobranca());
		table.getColumnModel().getColumn(0).setWidth(30);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
	}

	private void carregarTabela() {
		while (tableModelCobranca.getRowCount() > 0) {
			tableModelCobranca.removeCobranca(0);
		}
		if (controleCobranca.getCobrancaList() != null) {
			for (int i = 0; i < controleCobranca.getCobrancaList().size(); i++) {
				tableModelCobranca.addCobranca(controleCobranca.getCobrancaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Runs the task on a worker thread while the wait window is shown, as the other search panels
	 * do.
	 */
	private void emSegundoPlano(Runnable tarefa) {
		Thread tr = new Thread(tarefa);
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
	}

	private void localizar() {
		emSegundoPlano(new Runnable() {
			@Override
			public void run() {
				controleCobranca.getCobrancaFilter().setCliente(tfLocalizar.getText().replace("\uffff", "").trim());
				controleCobranca.getCobrancaFilter().setStatus(STATUS[cbStatus.getSelectedIndex()]);
				controleCobranca.getCobrancaFilter().setTipoData(cbTipoData.getSelectedIndex());
				controleCobranca.getCobrancaFilter().setDataDe(dtInicial.getDate());
				controleCobranca.getCobrancaFilter().setDataAte(dtFinal.getDate());
				controleCobranca.localizar();
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});
	}

	/**
	 * Asks the API for the status of every charge still pending update, then searches again.
	 */
	private void consultarStatus() {
		emSegundoPlano(new Runnable() {
			@Override
			public void run() {
				controleCobranca.atualizarCobrancasBackEnd();
				controleCobranca.localizar();
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});
	}

	private void carregaCobrancaSelecionada() {
		if (table.getSelectedRow() >= 0) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelCobrancaDetalhes cobrancaDetalhes = new PanelCobrancaDetalhes(tableModelCobranca.getCobranca(table.convertRowIndexToModel(table.getSelectedRow())));
			cobrancaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(cobrancaDetalhes);
			panelDetalhes.setVisible(true);
			panelDetalhes.repaint();
		} else {
			carregarInfo();
		}
	}

	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCobrancaInfo cobrancaInfo = new PanelCobrancaInfo(controleCobranca.getCobrancaList() != null ? controleCobranca.getCobrancaList() : new ArrayList<Cobranca>());
		cobrancaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(cobrancaInfo);
		panelDetalhes.setVisible(true);
		panelDetalhes.repaint();
	}

	private void excluirCobranca() {
		List<Cobranca> list = new ArrayList<Cobranca>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCobranca.getCobranca(table.convertRowIndexToModel(linhas[i])));
		}
		if (list.isEmpty()) {
			return;
		}
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de excluir " + list.size() + " cobrança(s)? As contas a receber ligadas a elas também serão excluídas.");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			for (int i = 0; i < list.size(); i++) {
				controleCobranca.excluir(list.get(i));
			}
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem(list.size() > 1 ? "Cobranças excluídas com sucesso!" : "Cobrança excluída com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			localizar();
		}
	}

	private JButton botao(String icone, String dica, ActionListener acao) {
		JButton botao = new JButton("");
		botao.setIcon(new ImageIcon(PanelCobranca.class.getResource("/br/com/galrivik/imagens/icon/" + icone)));
		botao.setToolTipText(dica);
		botao.setBackground(Color.WHITE);
		botao.addActionListener(acao);
		return botao;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);

		JLabel lblLocalizar = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN && table.getRowCount() > 0) {
					table.requestFocus();
					table.setRowSelectionInterval(0, 0);
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		cbStatus = new JComboBox();
		cbStatus.setBackground(Color.WHITE);
		cbStatus.setModel(new DefaultComboBoxModel(new String[] { "Todos", "Aguardando", "Identificado", "Liquidado", "Cancelado", "Não liquidado" }));
		cbTipoData = new JComboBox();
		cbTipoData.setBackground(Color.WHITE);
		cbTipoData.setModel(new DefaultComboBoxModel(new String[] { "Vencimento", "Criação" }));
		dtInicial = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		dtFinal = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');

		JButton btnLocalizar = botao("lupa_24.png", "Localizar", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		JButton btnAtualizar = botao("atualizar_24.png", "Atualizar informações", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		JButton btnConsultarStatus = botao("boletos_24.png", "Consultar status das cobranças pendentes", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				consultarStatus();
			}
		});
		JButton btnExcluir = botao("excluir_24.png", "Excluir", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				excluirCobranca();
			}
		});
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnConsultarStatus, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addComponent(btnAtualizar).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnConsultarStatus).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnExcluir).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup().addComponent(lblLocalizar).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(cbTipoData, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dtInicial, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dtFinal, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(btnLocalizar)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.CENTER).addComponent(lblLocalizar)
												.addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
												.addComponent(cbTipoData, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
												.addComponent(dtInicial, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
												.addComponent(dtFinal, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
												.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
												.addComponent(btnLocalizar))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCobranca.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));
		JTextPane txtpnAjuda = new JTextPane();
		txtpnAjuda.setText("A ferramenta Pesquisa de Cobranças permite buscar as cobranças emitidas e consultar na Efí a situação das que estão pendentes.");
		JLabel lblPesquisa = new JLabel("Pesquisa de Cobranças");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1.createSequentialGroup().addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addComponent(lblPesquisa)
						.addComponent(txtpnAjuda, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(126, Short.MAX_VALUE)));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1.createSequentialGroup()
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup().addGap(12).addComponent(lblPesquisa).addGap(6)
								.addComponent(txtpnAjuda, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblCobrancas = new JLabel("Pesquisa de Cobranças");
		lblCobrancas.setForeground(Color.WHITE);
		lblCobrancas.setHorizontalAlignment(SwingConstants.CENTER);
		lblCobrancas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCobrancas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCobrancas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCobrancaSelecionada();
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				carregaCobrancaSelecionada();
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
