/*
 * Shows an undecorated search dialog that finds CredenciaisCobranca records by name and returns
 * the rows the user picks. Pressing Enter in the search field or clicking the search button calls
 * pesquisar, which queries the CredenciaisCobrancas repository in the background and refills the
 * table model while a wait window is shown. F10, the OK button, a double click or Enter in the
 * table copy the selected rows into credenciaisCobrancasSelecionadosList and dispose the dialog;
 * F11, Esc and the cancel button only dispose it. The constructor must build the window before
 * creating the model and sizing columns, because the table only exists after criarJanela.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.repository.CredenciaisCobrancas;
import br.com.galrivik.repository.filter.CredenciaisCobrancaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelImportarCredenciaisCobranca;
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
import java.util.ArrayList;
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
import javax.swing.border.EmptyBorder;

public class BuscaCredenciaisCobranca extends JDialog {

	private static final long serialVersionUID = 1L;

	/*
	 * ------------------------------------------------- ***** Variaveis global
	 * ***** -------------------------------------------------
	 */
	private final JPanel contentPanel = new JPanel();
	private TableModelImportarCredenciaisCobranca tableModelImportarCredenciaisCobranca;
	private JTextField tfLocalizar;
	/**
	 * Starts empty, so a caller that reads it after a cancel gets an empty list; each confirmation
	 * replaces it with a new list rather than appending.
	 */
	private List<CredenciaisCobranca> credenciaisCobrancasSelecionadosList = new ArrayList<>();
	private CredenciaisCobrancas credenciaisCobrancas;
	/**
	 * One filter object is reused for every search; only its name is set each time, so any other
	 * criteria it holds carry over between searches.
	 */
	private CredenciaisCobrancaFilter credenciaisCobrancaFilter;
	private JTable table;

	/*
	 * ------------------------------------------------- ***** Método Main
	 * ***** -------------------------------------------------
	 */
	public static void main(String[] args) {
		try {
			// Passing false gives single-row selection, as in the constructor below.
			BuscaCredenciaisCobranca dialog = new BuscaCredenciaisCobranca(false);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * ------------------------------------------------- ***** Construtor
	 * ***** -------------------------------------------------
	 */
	public BuscaCredenciaisCobranca(boolean multiplaSelecao) {
		// criarJanela creates table and tfLocalizar, which every later step uses, so it has to run
		// first.
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		// Column widths are set after setModel because JTable rebuilds its columns from a newly
		// set model, which would discard earlier widths.
		tamanhoColunas();
		// With true, the table keeps JTable's default selection mode, which allows several rows,
		// and every selected row is returned.
		if (!multiplaSelecao) {
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

		tfLocalizar.requestFocus();

	}

	/*
	 * ------------------------------------------------- ***** Métodos
	 * Auxiliares ***** *** Inicia as variaveis ***
	 * -------------------------------------------------
	 */
	private void iniciaVariaveis() {
		credenciaisCobrancas = new CredenciaisCobrancas();
		credenciaisCobrancaFilter = new CredenciaisCobrancaFilter();
	}

	private void tamanhoColunas() {
		// Column 0 stays between 50 and 80 pixels wide. Column 1 never gets narrower than 150, and
		// the other columns share the remaining width. This assumes the model has at least two
		// columns.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMinWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);

		table.getColumnModel().getColumn(1).setWidth(200);
		table.getColumnModel().getColumn(1).setMinWidth(150);
	}

	/*
	 * ------------------------------------------------- ***** Métodos
	 * Auxiliares ***** *** Selecionar credenciaisCobranca ***
	 * -------------------------------------------------
	 */
	private void selecionarCredenciaisCobranca() {
		// With rows 0 and 2 selected, linhas is {0, 2}, and both records are read from the model
		// at those indices in that order.
		if (table.getSelectedRowCount() >= 1) {
			int[] linhas = table.getSelectedRows();
			// A new list is built so that the rows from an earlier confirmation are not kept.
			credenciaisCobrancasSelecionadosList = new ArrayList<>();
			for (int i = 0; i < linhas.length; i++) {
				credenciaisCobrancasSelecionadosList.add(tableModelImportarCredenciaisCobranca.getCredenciaisCobranca(linhas[i]));
			}
			dispose();
		} else {
			// With no row selected, an alert is shown and the dialog stays open.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um credenciaisCobranca para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/*
	 * ------------------------------------------------- ***** Métodos
	 * Auxiliares ***** *** Carrega a tableModel ***
	 * -------------------------------------------------
	 */
	private void carregarTableModel() {
		tableModelImportarCredenciaisCobranca = new TableModelImportarCredenciaisCobranca();
		table.setModel(tableModelImportarCredenciaisCobranca);
	}

	/*
	 * ------------------------------------------------- ***** Métodos
	 * Auxiliares ***** *** Limpa a tabela ***
	 * -------------------------------------------------
	 */
	private void limparTabela() {
		// Always removes index 0 until the row count reaches zero. The loop reads the count from
		// the table's model, which is the same object that carregarTableModel stored.
		while (table.getModel().getRowCount() > 0) {
			tableModelImportarCredenciaisCobranca.removeCredenciaisCobranca(0);
		}
	}

	/*
	 * ------------------------------------------------- ***** Métodos
	 * Auxiliares ***** *** Pesquisar ***
	 * -------------------------------------------------
	 */
	private void pesquisar(String nome) {
		// Rows are cleared and refilled from this worker thread, not the Swing event thread.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {

				// The table is cleared before the query, so a search with no results leaves it
				// empty instead of showing the previous results.
				limparTabela();

				// The raw field text is passed unchanged, so an empty field searches with an empty
				// name.
				credenciaisCobrancaFilter.setNome(nome);

				List<CredenciaisCobranca> listaCredenciaisCobrancas = credenciaisCobrancas.filtrados(credenciaisCobrancaFilter);

				// A non-empty result is added row by row. An empty result shows a warning instead.
				if (listaCredenciaisCobrancas.size() > 0) {
					for (int i = 0; i < listaCredenciaisCobrancas.size(); i++) {
						CredenciaisCobranca c = listaCredenciaisCobrancas.get(i);
						tableModelImportarCredenciaisCobranca.addCredenciaisCobranca(c);
					}
				} else {
					AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
					atencao.setTpMensagem("Não foi possivel encontrar nenhum credenciaisCobranca!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}

			}
		});

		// This outer thread starts the worker first, then opens the wait window and joins the
		// worker. The window is disposed only after the query and the table refill have finished.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The wait window cannot be closed by the user while the search runs.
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
		});
		t.start();

	}

	/*
	 * ------------------------------------------------- ***** Getters e Setters
	 * ***** -------------------------------------------------
	 */ public List<CredenciaisCobranca> getCredenciaisCobrancasSelecionadosList() {
		// Returns the field itself, so changes the caller makes to the list are visible here.
		return credenciaisCobrancasSelecionadosList;
	}

	public void setCredenciaisCobrancasSelecionadosList(
			List<CredenciaisCobranca> credenciaisCobrancasSelecionadosList) {
		this.credenciaisCobrancasSelecionadosList = credenciaisCobrancasSelecionadosList;
	}

	/*
	 * ------------------------------------------------- ***** Configura
	 * JDialog***** -------------------------------------------------
	 */
	private void criarJanela() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Atalhos dos botões
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		// The bindings use WHEN_IN_FOCUSED_WINDOW, so F10 confirms the selection whichever
		// component has focus, exactly like the OK button.
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selecionarCredenciaisCobranca();
			}
		});
		// F11 and Esc both close the dialog without touching the selected list.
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

		// The dialog has no title bar, so the only ways to close it are the keys and buttons
		// defined here.
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 718, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE));
		// The header strip keeps a fixed height of 65, and the results panel below takes all the
		// remaining height.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING).addGroup(gl_contentPanel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)));

		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				// After starting the search, focus moves to the table so the user can move with
				// the arrow keys and press Enter to pick a row.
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
				// Unlike Enter in the field, the button leaves focus in the search field.
				pesquisar(tfLocalizar.getText());
			}
		});
		btnBuscar.setIcon(new ImageIcon(BuscaCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		JLabel label = new JLabel("Localizar:");
		label.setForeground(Color.WHITE);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1.createSequentialGroup().addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addGap(15).addComponent(label, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)).addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addComponent(btnBuscar, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)))).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE));

		table = new JTable();
		// The table font size comes from the logged-in company's setting, not from a fixed value.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				// The up and down arrows keep their normal table navigation. Any other key except
				// Enter and Space sends focus back to the search field and appends the typed
				// character when it is printable. For example, typing "x" in the table changes the
				// field text "ab" to "abx".
				if (e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_UP) {

					if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					} else {

						// Space is appended explicitly, so typing a multi-word name can continue
						// from inside the table.
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}

						// Enter confirms directly instead of going through
						// selecionarCredenciaisCobranca. With no row selected, the list becomes
						// empty and the dialog still closes.
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {

							int[] linhas = table.getSelectedRows();
							credenciaisCobrancasSelecionadosList = new ArrayList<>();
							for (int i = 0; i < linhas.length; i++) {
								credenciaisCobrancasSelecionadosList.add(tableModelImportarCredenciaisCobranca.getCredenciaisCobranca(linhas[i]));
							}
							dispose();

						}
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click confirms through the same method as F10, so with no selected row
				// the user gets the alert.
				if (e.getClickCount() == 2) {
					selecionarCredenciaisCobranca();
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
				// The F10 label matches the shortcut bound above, and the button calls the same
				// selection method.
				JButton okButton = new JButton("F10 - Importar CredenciaisCobranca");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(BuscaCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {

						selecionarCredenciaisCobranca();
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				// The F11 label matches the shortcut bound above. The button only disposes the
				// dialog.
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(BuscaCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
