package br.com.galrivik.viewDialog;

import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCfop;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Search dialog for picking a Cfop. Callers show it modally and then read getCfopSelecionado(),
 * which is null when the user cancelled or picked nothing.
 */
public class BuscaCfop extends JDialog {
	
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelCfop tableModelCfop;
	private JTable table;
	private JTextField tfLocalizar;
	private Cfop cfopSelecionado;
	private Cfops cfops; 

	 public static void main(String[] args) { try { BuscaCfop dialog = new  BuscaCfop(null); dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE); dialog.setVisible(true); } catch (Exception e){ e.printStackTrace(); } }
	 

	/**
	 * Create the dialog.
	 */
	public BuscaCfop(String textoBusca) {
		// Order matters: the table must exist (criarJanela) before its model is set and before
		// column widths are applied, and cfops must exist before pesquisar runs.
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		tamanhoColunas();

		// With an initial search text the results are loaded at once and focus goes to the table
		// so the user can pick with the arrow keys and Enter; otherwise the user starts typing in
		// the search field.
		if (textoBusca != null) {
			tfLocalizar.setText( textoBusca );
			pesquisar( textoBusca );
			table.requestFocus();
		} else {
			tfLocalizar.requestFocus();
		}
	}

	private void iniciaVariaveis() {
		cfops = new Cfops();
	}

	private void tamanhoColunas() {
		// Minimum widths keep the two columns readable when the table shrinks, e.g. 120 px for the
		// first and 350 px for the second.
		table.getColumnModel().getColumn(0).setWidth(120);
		table.getColumnModel().getColumn(0).setMinWidth(120);
		table.getColumnModel().getColumn(1).setWidth(350);
		table.getColumnModel().getColumn(1).setMinWidth(350);
	}

	private void selecionarCfop() {
		try {
			// getSelectedRow() is -1 with no selection; whether the model returns null or throws
			// for it, both paths end in the same warning and a null selection.
			cfopSelecionado = tableModelCfop.getCfop(table.getSelectedRow());
			if (cfopSelecionado != null) {
				BuscaCfop.this.dispose();

			} else {
				cfopSelecionado = null;
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione um cfop para continuar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception e2) {
			cfopSelecionado = null;
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um cfop para continuar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void carregarTableModel() {
		tableModelCfop = new TableModelCfop();
		table.setModel(tableModelCfop);
	}

	private void limparTabela() {
		// Always removes row 0 until the model is empty, so indexes never shift past the end while
		// deleting.
		while (table.getModel().getRowCount() > 0) {
			tableModelCfop.removeCfop(0);
		}
	}

	private void pesquisar(String nome) {
		// Empty or null text shows a warning without clearing or querying, so previous results
		// stay in the table.
		if (StringUtils.isNotEmpty(nome)) {
			// Old rows are cleared before the query, so a search with no matches leaves the table
			// empty behind the "no results" alert.
			limparTabela();
			List<Cfop> listaCfops = cfops.porNome(nome);
			if (listaCfops.size() > 0) {

				for (int i = 0; i < listaCfops.size(); i++) {
					Cfop c = listaCfops.get(i);
					tableModelCfop.addCfop(c);
				}

			} else {
				AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
				atencao.setTpMensagem("Não foi possivel encontrar nenhum Cfop!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("informe uma palavra chave para buscar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		tfLocalizar.requestFocus();
	}

	public Cfop getCfopSelecionado() {
		return cfopSelecionado;
	}

	public void setCfopSelecionado(Cfop cfopSelecionado) {
		this.cfopSelecionado = cfopSelecionado;
	}

	private void criarJanela() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// F10 confirms and F11/Escape close, bound window-wide so they work from both the search
		// field and the table.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0),"finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			public void actionPerformed(ActionEvent evt) {
				selecionarCfop();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),
				"cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				// The selection is not reset here, unlike the Cancel button; a Cfop stored earlier
				// would still be returned.
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 700, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
				 gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 
						 584, Short.MAX_VALUE).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE) );
		
		gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createParallelGroup(Alignment.LEADING).
				addGroup(Alignment.TRAILING, gl_contentPanel.createSequentialGroup()
												.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.UNRELATED)
												.addComponent(panel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE) ) );
		
		tfLocalizar = new JTextField();
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 18));
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					pesquisar(tfLocalizar.getText());
					table.requestFocus();
				}
				// Up and Down both jump to the table and select the first row; the exception is
				// ignored when the table has no rows.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e1) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e1) {
					}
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
		btnBuscar.setIcon(new ImageIcon(BuscaCfop.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING)
						.addComponent(tfLocalizar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
						.addComponent(btnBuscar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)
		);
		
		table = new JTable();
		// The table font size comes from the logged-in company settings, so Logado must have an
		// empty set before this dialog is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setFocusTraversalPolicyProvider(true);
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				// Typing in the table is redirected to the search field, so the user can keep
				// refining the query without clicking back; only arrows, Enter and Space are
				// handled differently.
				if ((e.getKeyCode()) != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_UP) {
					if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						// Any other key appends getKeyChar(); keys without a printable character
						// (e.g. Shift, Ctrl, Tab) add nothing to the text.
						if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					} else {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							// Enter picks the row through selecionarCfop(), which warns when
							// nothing is selected.
							selecionarCfop();
						}
					}
				}
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Double click selects through the same path as F10 and the Import button.
				if (e.getClickCount() == 2) {
					selecionarCfop();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		JPanel buttonPane = new JPanel();
		buttonPane.setBackground(Color.DARK_GRAY);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("F10 - Importar Cfop");
		okButton.setForeground(Color.WHITE);
		okButton.setBackground(Color.DARK_GRAY);
		okButton.setIcon(new ImageIcon(BuscaCfop.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selecionarCfop();
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);

		JButton cancelButton = new JButton("F11 - Cancelar");
		cancelButton.setForeground(Color.WHITE);
		cancelButton.setBackground(Color.DARK_GRAY);
		cancelButton.setIcon(new ImageIcon(BuscaCfop.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel clears the selection so the caller sees null even if a row had been
				// picked before.
				cfopSelecionado = null;
				BuscaCfop.this.dispose();
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
	}
}
