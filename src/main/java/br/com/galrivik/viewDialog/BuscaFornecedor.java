/*
 * Searches suppliers by text and lets the user pick one, storing the pick in fornecedorSelecionado
 * for the code that opened the dialog. Enter in the search field or the magnifier button runs
 * pesquisar, which clears the table model and refills it from Fornecedores.porRazaoSocial. Enter
 * or a double-click on a row, F10 or the import button all go through selecionarFornecedor, which
 * stores the row's supplier and disposes the dialog. F11, Escape and the cancel button dispose
 * without touching the field. The caller reads the result through getFornecedorSelecionado once
 * the dialog is gone.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelFornecedor;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

public class BuscaFornecedor extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelFornecedor tableModelFornecedor;
	private JTextField tfLocalizar;
	/**
	 * Written only by selecionarFornecedor and the setter, so the cancel paths leave whatever
	 * value it already held.
	 */
	private Fornecedor fornecedorSelecionado;
	/**
	 * Created in iniciaVariaveis after the window is built; the listeners that use it only run on
	 * user input, after the constructor has finished.
	 */
	private Fornecedores fornecedores;
	private JTable table;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			BuscaFornecedor dialog = new BuscaFornecedor();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public BuscaFornecedor() {
		// criarJanela must run first because it creates table and tfLocalizar; carregarTableModel
		// calls table.setModel and the last line focuses tfLocalizar, and both would fail on null
		// fields otherwise.
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		tfLocalizar.requestFocus();
	}

	private void iniciaVariaveis() {
		fornecedores = new Fornecedores();
	}

	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(120);
		table.getColumnModel().getColumn(0).setMinWidth(120);
		table.getColumnModel().getColumn(1).setWidth(350);
		table.getColumnModel().getColumn(1).setMinWidth(350);
	}

	private void selecionarFornecedor() {
		try {
			// With no row selected getSelectedRow gives -1; if getFornecedor throws for that
			// index, the catch shows the warning and the dialog stays open so the user can pick
			// again.
			fornecedorSelecionado = tableModelFornecedor.getFornecedor(table.getSelectedRow());
			// Reached only after the assignment succeeded, so the dialog never closes through this
			// path with a half-made choice.
			dispose();
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um fornecedor para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	private void carregarTableModel() {
		tableModelFornecedor = new TableModelFornecedor();
		table.setModel(tableModelFornecedor);
	}

	private void limparTabela() {
		// Removes row 0 repeatedly and re-reads the row count on each pass, so the loop stops once
		// removeFornecedor has emptied the same model that table shows.
		while (table.getModel().getRowCount() > 0) {
			tableModelFornecedor.removeFornecedor(0);
		}
	}

	private void pesquisar(String nome) {
		// StringUtils.isNotEmpty rejects null and "" but accepts whitespace, so a field holding
		// just " " is still sent to the repository as a search.
		if (StringUtils.isNotEmpty(nome)) {
			// Clearing before the query means an empty result leaves the table empty instead of
			// still showing the previous matches.
			limparTabela();
			List<Fornecedor> listaFornecedors = fornecedores.porRazaoSocial(nome);
			if (listaFornecedors.size() > 0) {
				// Rows are added in the order the repository returns the list.
				for (int i = 0; i < listaFornecedors.size(); i++) {
					Fornecedor fornecedor = listaFornecedors.get(i);
					tableModelFornecedor.addFornecedor(fornecedor);
				}
			} else {
				AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
				atencao.setTpMensagem("Não foi possivel encontrar nenhum fornecedor!");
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

	}

	public Fornecedor getFornecedorSelecionado() {
		return fornecedorSelecionado;
	}

	public void setFornecedorSelecionado(Fornecedor fornecedorSelecionado) {
		this.fornecedorSelecionado = fornecedorSelecionado;
	}

	private void criarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Bindings on the root pane with WHEN_IN_FOCUSED_WINDOW fire whichever child has focus, so
		// F10, F11 and Escape work from both the search field and the table.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0),
				"finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {

			public void actionPerformed(ActionEvent evt) {
				selecionarFornecedor();

			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),
				"cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			public void actionPerformed(ActionEvent evt) {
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

		// Swing requires setUndecorated before the dialog becomes displayable; without a title
		// bar, closing depends on Escape, F11 or the cancel button.
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 600, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panelTabela = new JPanel();
		panelTabela.setBackground(Color.WHITE);

		JPanel panelBusca = new JPanel();
		panelBusca.setBackground(Color.DARK_GRAY);
		GroupLayout glContentPanel = new GroupLayout(contentPanel);
		glContentPanel.setHorizontalGroup(glContentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panelTabela, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addComponent(panelBusca, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE));
		glContentPanel.setVerticalGroup(glContentPanel.createParallelGroup(Alignment.TRAILING).addGroup(
				glContentPanel.createSequentialGroup().addComponent(panelBusca, GroupLayout.PREFERRED_SIZE, 65,
						GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(panelTabela, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)));

		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// After searching, focus moves to the table so the arrow keys and a second Enter
				// can pick a row; the magnifier button searches without moving focus.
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
		btnBuscar.setIcon(new ImageIcon(BuscaFornecedor.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		GroupLayout glPanelBusca = new GroupLayout(panelBusca);
		glPanelBusca.setHorizontalGroup(glPanelBusca.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelBusca.createSequentialGroup().addContainerGap()
						.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		glPanelBusca.setVerticalGroup(glPanelBusca.createParallelGroup(Alignment.TRAILING).addGroup(
				glPanelBusca.createSequentialGroup().addContainerGap().addGroup(glPanelBusca
						.createParallelGroup(Alignment.TRAILING)
						.addComponent(tfLocalizar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
						.addComponent(btnBuscar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
						.addContainerGap()));
		panelBusca.setLayout(glPanelBusca);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		GroupLayout glPanelTabela = new GroupLayout(panelTabela);
		glPanelTabela.setHorizontalGroup(glPanelTabela.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE));
		glPanelTabela.setVerticalGroup(glPanelTabela.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE));

		table = new JTable();
		// The font size is read from the logged-in company through Logado while the window is
		// being built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Lets typing on the table continue the search text: arrows are left to JTable's
				// own row movement, Enter selects, and Space or any other key sends focus back to
				// tfLocalizar.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					// arrow keys keep their normal row navigation
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					// The keystroke was delivered to the table, not the field, so the space is
					// appended by hand after moving focus.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on the table selects the current row through
						// selecionarFornecedor, which warns when nothing is selected.
						selecionarFornecedor();
					}
				} else {
					// any other key goes on typing in the search field
					tfLocalizar.requestFocus();
					// Keys with no character, such as function or Shift keys, and control
					// characters such as Backspace or Tab only move focus. A printable key is
					// appended, so with "ACME" in the field, typing x on the table leaves "ACMEx"
					// and focus in the field.
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}

			}

		});

		// Single selection keeps getSelectedRow pointing at exactly one supplier.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A single click only highlights the row; only a double-click selects it and
				// closes the dialog.
				if (e.getClickCount() == 2) {
					selecionarFornecedor();
				}
			}
		});
		scrollPane.setViewportView(table);
		panelTabela.setLayout(glPanelTabela);
		contentPanel.setLayout(glContentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			// The button bar sits under contentPanel, which fills the CENTER region of the content
			// pane.
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				// The F10 in the label is only text; the key itself is bound separately in the
				// root pane's input map, so changing one means changing the other.
				JButton okButton = new JButton("F10 - Importar Fornecedor");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(BuscaFornecedor.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						selecionarFornecedor();
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				// As with the import button, the F11 key binding is registered separately from
				// this label.
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(
						new ImageIcon(BuscaFornecedor.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
