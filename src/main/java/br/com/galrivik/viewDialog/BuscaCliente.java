/*
 * Shows an undecorated client-search dialog: the user picks a filter mode, types text, runs a
 * search, and chooses rows that the caller then reads from getClientesSelecionadosList. The
 * constructor builds the widgets, creates the repository and a single ClienteFilter, installs the
 * table model and sizes the columns, in that order, because the table must exist first. Each
 * search fills the shared filter from the combo boxes and the text field. The query then runs on a
 * worker thread while a second thread shows a wait window until the worker ends, and rows reach
 * the model through invokeLater. The advanced-search dialog writes extra criteria into that same
 * filter, so they apply to every later search.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderBuscarCliente;
import br.com.galrivik.tablemodel.TableModelImportarCliente;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCliente;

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
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class BuscaCliente extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelImportarCliente tableModelImportarCliente;
	private JTextField tfLocalizar;
	/**
	 * Starts empty and is replaced by a new list on each import, so closing with F11, Esc or
	 * Cancel leaves the caller with whatever was here before (an empty list unless set or imported
	 * earlier).
	 */
	private List<Cliente> clientesSelecionadosList = new ArrayList<>();
	private Clientes clientes;
	/**
	 * The one filter object shared by pesquisar and pesquisaAvancada; criteria from the advanced
	 * dialog stay on it across searches.
	 */
	private ClienteFilter clienteFilter;
	private JTable table;
	/**
	 * pesquisar branches on the selected index, so the item order "Tudo", "Nome", "Apelido",
	 * "CPF", "CNPJ", "Código" (0 to 5) must match those branches.
	 */
	private JComboBox cbSelecaoFiltro;
	/**
	 * Its index (0 = "Contendo" to 3 = "Exatamente") is passed unchanged to the filter's
	 * setComplementar.
	 */
	private JComboBox cbSelecaoComplementarFiltro;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Standalone launch in single-selection mode.
			BuscaCliente dialog = new BuscaCliente(false);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public BuscaCliente(boolean multiplaSelecao) {

		// criarJanela creates the table, so carregarTableModel and tamanhoColunas must run after
		// it; tamanhoColunas in turn needs the model's columns to exist.
		criarJanela();

		iniciaVariaveis();

		carregarTableModel();
		
		tamanhoColunas();
		
		// When multiplaSelecao is true, the JTable's default multiple-interval selection is kept,
		// and every selected row is imported.
		if (multiplaSelecao == false) {
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		tfLocalizar.requestFocus();
	}

	private void iniciaVariaveis() {
		// iniciando a variaveis
		clientes = new Clientes();
		clienteFilter = new ClienteFilter();
	}
	
	/**
	 * Keeps column 0 between 50 and 80 px and column 1 at least 150 px; other columns keep default
	 * widths. It needs a model with at least two columns, since getColumn throws for a missing
	 * index.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMinWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setWidth(200);
		table.getColumnModel().getColumn(1).setMinWidth(150);
	}

	/**
	 * Imports the selected rows into a fresh list and closes the dialog. The view row indexes from
	 * getSelectedRows go straight to the model, and they match as long as no sorter reorders the
	 * table.
	 */
	private void selecionarCliente() {

		if (table.getSelectedRowCount() >= 1) {
			int[] linhas = table.getSelectedRows();
			clientesSelecionadosList = new ArrayList<>();
			for (int i = 0; i < linhas.length; i++) {
				clientesSelecionadosList.add(tableModelImportarCliente.getCliente(linhas[i]));
			}
			dispose();
		} else {
			// With nothing selected, a modal alert is shown and this dialog stays open so the user
			// can pick a row.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um cliente para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	private void carregarTableModel() {
		tableModelImportarCliente = new TableModelImportarCliente();
		table.setModel(tableModelImportarCliente);
	}

	/**
	 * Removes row 0 repeatedly; the loop ends only once removeCliente reduces the model's row
	 * count to zero.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelImportarCliente.removeCliente(0);
		}
	}

	/**
	 * Builds the filter and queries on a background thread, so the wait window can stay on screen
	 * during the query.
	 */
	private void pesquisar(String nome) {
		
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// All five text criteria are cleared first so a value from an earlier mode does
				// not leak in; for example, searching by CPF and then by Nome leaves no CPF
				// criterion behind.
				clienteFilter.setRazaoSocial(null);
				clienteFilter.setFantasia(null);
				clienteFilter.setCpf(null);
				clienteFilter.setCnpj(null);
				clienteFilter.setCodigo(null);
				// "Tudo" puts the same text into name, fantasy name, CPF and CNPJ, and also into
				// the code when the text parses as a long.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					clienteFilter.setRazaoSocial(tfLocalizar.getText());
					clienteFilter.setFantasia(tfLocalizar.getText());
					clienteFilter.setCpf(tfLocalizar.getText());
					clienteFilter.setCnpj(tfLocalizar.getText());
					try {
						// Non-numeric text such as "ana" makes parseLong throw; the exception is
						// swallowed, so the code filter stays cleared, while
						// "123" sets it to 123.
						clienteFilter.setCodigo(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					clienteFilter.setRazaoSocial(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					clienteFilter.setFantasia(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					clienteFilter.setCpf(tfLocalizar.getText());
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 4) {
					clienteFilter.setCnpj(tfLocalizar.getText());
				}
				// In "Código" mode, text such as "12a" fails to parse, so the code criterion stays
				// null from the reset above.
				if (cbSelecaoFiltro.getSelectedIndex() == 5) {
					try {
						clienteFilter.setCodigo(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}
				}
				clienteFilter.setComplementar(cbSelecaoComplementarFiltro.getSelectedIndex());

				// Clearing is queued on the event thread before the rows are queued below, and
				// invokeLater runs them in that order, so new results never mix with old ones.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						limparTabela();
					}
				});
				// The repository call runs on this worker thread, not on the event thread.
				final List<Cliente> listaClientes = clientes.filtrados(clienteFilter);

				if (listaClientes.size() > 0) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < listaClientes.size(); i++) {
								Cliente c = listaClientes.get(i);
								tableModelImportarCliente.addCliente(c);
							}
						}
					});
				} else {
					// This modal alert blocks the worker until it is closed, so tr.join below
					// waits too and the wait window stays up until then.
					AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
					atencao.setTpMensagem("Não foi possivel encontrar nenhum cliente!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		// A second thread shows the wait window and disposes it once the worker finishes; an
		// interrupt during join skips the dispose.
		new Thread(new Runnable() {
			public void run() {
				// The worker is started before the wait window is shown, so the query does not
				// wait for the window to appear.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	/**
	 * Opens the registration window and, if it returns a saved client, replaces the table contents
	 * with that single client and selects it, so F10 or Enter imports it at once.
	 */
	private void novoCliente() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroCliente dialogCadastroProduto = new JanelaCadastroCliente(null);
				dialogCadastroProduto.setModal(true);
				dialogCadastroProduto.setLocationRelativeTo(null);
				dialogCadastroProduto.setVisible(true);

				if (dialogCadastroProduto.getClienteSalvo() != null) {
					limparTabela();
					tableModelImportarCliente.addCliente(dialogCadastroProduto.getClienteSalvo());
					table.requestFocus();
					try {
						// Row 0 is the new client, since the table was just cleared; any exception
						// from the selection is ignored.
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e) {
					}
				}
			}
		});

		// Same wait-window pattern as pesquisar; here the worker ends only after the modal
		// registration window closes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	/**
	 * Passes the current filter to the advanced dialog, then copies its values back after the
	 * modal dialog closes. No search is run here; the criteria take effect on the next pesquisar.
	 */
	private void pesquisaAvancada() {
		PesquisaAvancadaCliente pesquisaAvancada = new PesquisaAvancadaCliente(clienteFilter);
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);

		// recebendo paramentros de dia de visita.
		clienteFilter.setDomingo(pesquisaAvancada.getDomingo());
		clienteFilter.setSegunda(pesquisaAvancada.getSegunda());
		clienteFilter.setTerca(pesquisaAvancada.getTerca());
		clienteFilter.setQuarta(pesquisaAvancada.getQuarta());
		clienteFilter.setQuinta(pesquisaAvancada.getQuinta());
		clienteFilter.setSexta(pesquisaAvancada.getSexta());
		clienteFilter.setSabado(pesquisaAvancada.getSabado());

		clienteFilter.setExibirSomenteBloqueados(pesquisaAvancada.getSomenteBloqueados());
		clienteFilter.setCategoriaCliente(pesquisaAvancada.getCategoriaCliente());
		clienteFilter.setRota(pesquisaAvancada.getRota());
		// Person type is copied only when non-null, so a null from the dialog keeps the previous
		// value; the other criteria are overwritten every time.
		if (pesquisaAvancada.getTipoPassoa() != null) {
			clienteFilter.setTipoPassoa(pesquisaAvancada.getTipoPassoa());
		}
		clienteFilter.setCidade(pesquisaAvancada.getCidade());

	}

	/**
	 * Returns the field itself, not a copy; callers read it after the dialog has been disposed.
	 */
	public List<Cliente> getClientesSelecionadosList() {
		return clientesSelecionadosList;
	}

	public void setClientesSelecionadosList(List<Cliente> clientesSelecionadosList) {
		this.clientesSelecionadosList = clientesSelecionadosList;
	}

	private void criarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The bindings use WHEN_IN_FOCUSED_WINDOW, so F10, F11 and Esc work whether focus is in
		// the text field or in the table.
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"),
				"finalizar");
		// F10 follows the same path as the import button, including the alert when no row is
		// selected.
		this.getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			public void actionPerformed(ActionEvent evt) {
				selecionarCliente();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// Esc, like F11, closes without touching the selected-client list.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// With no title bar, the dialog is closed through the key bindings and the bottom buttons.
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
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE));
		// The top bar is fixed at 65 px high, and the results panel takes all the remaining
		// height.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65,
						GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)));

		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		// Enter runs the search and moves focus to the table, so the arrow keys and Enter can pick
		// a result right away.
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
		btnBuscar.setIcon(new ImageIcon(BuscaCliente.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

		cbSelecaoFiltro = new JComboBox();
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel(
				new String[] { "Tudo", "Nome", "Apelido", "CPF", "CNPJ", "Código" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		// Making the combos non-focusable keeps focus moving only between the search field and the
		// table.
		cbSelecaoFiltro.setFocusable(false);

		JLabel label = new JLabel("Localizar:");
		label.setForeground(Color.WHITE);

		cbSelecaoComplementarFiltro = new JComboBox();
		cbSelecaoComplementarFiltro.setModel(
				new DefaultComboBoxModel(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente" }));
		cbSelecaoComplementarFiltro.setBackground(Color.WHITE);
		cbSelecaoComplementarFiltro.setFocusable(false);

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisaAvancada();
			}
		});
		button.setIcon(new ImageIcon(BuscaCliente.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button.setBackground(Color.DARK_GRAY);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(Alignment.LEADING,
				gl_panel_1.createSequentialGroup().addContainerGap().addComponent(label, GroupLayout.PREFERRED_SIZE, 69,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 112,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1
				.createSequentialGroup()
				.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup().addGap(15).addComponent(label,
								GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
						.addGroup(
								gl_panel_1.createSequentialGroup().addContainerGap()
										.addGroup(
												gl_panel_1.createParallelGroup(Alignment.LEADING)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 41,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 41,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(cbSelecaoComplementarFiltro,
																GroupLayout.PREFERRED_SIZE, 41,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(btnBuscar, GroupLayout.DEFAULT_SIZE, 41,
																Short.MAX_VALUE)
														.addComponent(button, GroupLayout.PREFERRED_SIZE, 41,
																GroupLayout.PREFERRED_SIZE))))
				.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane,
				GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(scrollPane,
				GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE));
		table = new JTable();
		// The table font size comes from the logged-in company's setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		// Lets the user keep typing while focus is in the table: Up and Down do nothing here, so
		// the JTable's own navigation handles them, and other keys are sent back to the search
		// field.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {

				} else if (e.getKeyCode() == KeyEvent.VK_UP) {

				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					// Space is treated as part of the query: focus returns to the search field and
					// a space is appended.
					if (KeyEvent.VK_SPACE == e.getKeyCode()) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
					// Unlike selecionarCliente, Enter shows no alert; with no row selected it
					// closes the dialog with an empty list.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						int[] linhas = table.getSelectedRows();
						clientesSelecionadosList = new ArrayList<>();
						for (int i = 0; i < linhas.length; i++) {
							clientesSelecionadosList.add(tableModelImportarCliente.getCliente(linhas[i]));
						}
						dispose();
					}
				} else {
					// Any other key moves focus to the search field, so typing that began in the
					// table carries on in the query.
					tfLocalizar.requestFocus();
					// teclas sem caractere (Shift, Ctrl...) apenas movem o foco
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double-click imports through the same path as F10 and the import button.
				if (e.getClickCount() == 2) {
					selecionarCliente();
				}
			}
		});
		// The custom row renderer is used only when the company option for client colours is
		// enabled.
		if (Logado.getEmpresa().getCoresClientes()) {
			table.setDefaultRenderer(Object.class, new TableRenderBuscarCliente());
		}
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		{
			// The bottom bar holds, from left to right, the new-client, import and cancel buttons,
			// aligned to the right.
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("F10 - Importar Cliente");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(
						BuscaCliente.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						selecionarCliente();
					}
				});

				// The F2 label is text on the button only; the button runs novoCliente when
				// clicked.
				JButton btnFNovo = new JButton("F2 - Novo Cliente");
				btnFNovo.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						novoCliente();
					}
				});
				btnFNovo.setIcon(
						new ImageIcon(BuscaCliente.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
				btnFNovo.setForeground(Color.WHITE);
				btnFNovo.setBackground(Color.DARK_GRAY);
				btnFNovo.setActionCommand("OK");
				buttonPane.add(btnFNovo);

				okButton.setActionCommand("OK");
				buttonPane.add(okButton);

				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(
						BuscaCliente.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Closes without changing the selected-client list, the same as F11 and
						// Esc.
						dispose();
					}
				});
				cancelButton.setActionCommand("F11 - Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
}
