package br.com.galrivik.viewDialog;

import br.com.galrivik.controle.ControleContasReceber;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelRotinaContaReceberCabecalho;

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
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Lists the receivable routines by name so the user can pick one (or several) to run. The caller
 * reads getRotinasSelecionado after the modal dialog closes; it is null when nothing was chosen.
 */
public class BuscaRotinaContaReceber extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelRotinaContaReceberCabecalho tableModelRotina;
	private ControleContasReceber controleContasReceber;
	private JTextField tfLocalizar;
	private JTable table;
	private Boolean somenteAtivas;
	private List<RotinaContaReceberCabecalho> rotinasSelecionado;

	/**
	 * textoBusca may be null; the list is filled at once with the routines whose name contains
	 * it. somenteAtivas true lists only active routines, null or false all of them.
	 */
	public BuscaRotinaContaReceber(String textoBusca, Boolean somenteAtivas, boolean multiplaSelecao) {
		criarJanela();
		controleContasReceber = new ControleContasReceber();
		this.somenteAtivas = somenteAtivas;
		tableModelRotina = new TableModelRotinaContaReceberCabecalho();
		table.setModel(tableModelRotina);
		if (multiplaSelecao == false) {
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		if (textoBusca != null) {
			tfLocalizar.setText(textoBusca);
		}
		pesquisar();
		tfLocalizar.requestFocus();
	}

	private void pesquisar() {
		while (table.getModel().getRowCount() > 0) {
			tableModelRotina.removeRotinaContaReceberCabecalho(0);
		}
		controleContasReceber.getRotinaContaReceberCabecalhoFilter().setNome(tfLocalizar.getText());
		if (Boolean.TRUE.equals(somenteAtivas)) {
			controleContasReceber.localizarRotinasAtivas();
		} else {
			controleContasReceber.localizarRotinas();
		}
		if (controleContasReceber.getRotinaContaReceberList() != null) {
			for (RotinaContaReceberCabecalho rotina : controleContasReceber.getRotinaContaReceberList()) {
				tableModelRotina.addRotinaContaReceberCabecalho(rotina);
			}
		}
	}

	/**
	 * With nothing selected the dialog stays open and asks for a selection.
	 */
	private void selecionarRotina() {
		if (table.getSelectedRowCount() >= 1) {
			rotinasSelecionado = new ArrayList<>();
			for (int linha : table.getSelectedRows()) {
				rotinasSelecionado.add(tableModelRotina.getRotinaContaReceberCabecalho(linha));
			}
			dispose();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma rotina para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	public List<RotinaContaReceberCabecalho> getRotinasSelecionado() {
		return rotinasSelecionado;
	}

	private void criarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			public void actionPerformed(ActionEvent evt) {
				selecionarRotina();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// No title bar: the key bindings and buttons are the ways to close it.
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 600, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panelBusca = new JPanel();
		panelBusca.setBackground(Color.DARK_GRAY);
		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					pesquisar();
					table.requestFocus();
				}
			}
		});
		JButton btnBuscar = new JButton("");
		btnBuscar.setBackground(Color.DARK_GRAY);
		btnBuscar.setIcon(new ImageIcon(BuscaRotinaContaReceber.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisar();
			}
		});
		GroupLayout glPanelBusca = new GroupLayout(panelBusca);
		glPanelBusca.setHorizontalGroup(glPanelBusca.createParallelGroup(Alignment.TRAILING).addGroup(glPanelBusca.createSequentialGroup().addContainerGap()
				.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		glPanelBusca.setVerticalGroup(glPanelBusca.createParallelGroup(Alignment.TRAILING).addGroup(glPanelBusca.createSequentialGroup().addContainerGap()
				.addGroup(glPanelBusca.createParallelGroup(Alignment.TRAILING).addComponent(tfLocalizar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
						.addComponent(btnBuscar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
				.addContainerGap()));
		panelBusca.setLayout(glPanelBusca);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		table = new JTable();
		// The table font size comes from the logged-in company, so Logado.getEmpresa() must be set.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					selecionarRotina();
				}
			}
		});
		scrollPane.setViewportView(table);

		GroupLayout glContentPanel = new GroupLayout(contentPanel);
		glContentPanel.setHorizontalGroup(glContentPanel.createParallelGroup(Alignment.LEADING).addComponent(panelBusca, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE));
		glContentPanel.setVerticalGroup(glContentPanel.createParallelGroup(Alignment.LEADING).addGroup(glContentPanel.createSequentialGroup()
				.addComponent(panelBusca, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)));
		contentPanel.setLayout(glContentPanel);

		JPanel buttonPane = new JPanel();
		buttonPane.setBackground(Color.DARK_GRAY);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("F10 - Selecionar rotina");
		okButton.setForeground(Color.WHITE);
		okButton.setBackground(Color.DARK_GRAY);
		okButton.setIcon(new ImageIcon(BuscaRotinaContaReceber.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selecionarRotina();
			}
		});
		buttonPane.add(okButton);
		JButton cancelButton = new JButton("F11 - Cancelar");
		cancelButton.setForeground(Color.WHITE);
		cancelButton.setBackground(Color.DARK_GRAY);
		cancelButton.setIcon(new ImageIcon(BuscaRotinaContaReceber.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPane.add(cancelButton);
	}
}
