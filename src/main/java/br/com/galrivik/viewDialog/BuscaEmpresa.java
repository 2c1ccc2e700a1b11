/*
 * A Swing dialog that lets the user search company records by keyword and pick one, which the
 * caller then reads back. The constructor builds the window and installs an empty table model.
 * Enter in the text field or the search button runs pesquisar. It builds an EmpresaFilter on a
 * worker thread, queries the repository, and refills the table on the event thread. A second
 * thread shows a waiting window until the worker ends. F10, Enter or a double-click in the table,
 * or the import button store the selected row in empresaSelecionado and dispose the dialog.
 * Callers read it through getEmpresaSelecionado once the dialog has closed.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.filter.EmpresaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelImportarEmpresa;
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

public class BuscaEmpresa extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private TableModelImportarEmpresa tableModelImportarEmpresa;
	private JTextField tfLocalizar;
	/**
	 * Written only by selecionarEmpresa and the setter, so it keeps its previous value (null on a
	 * fresh dialog) when the user cancels or closes with F11 or Esc.
	 */
	private Empresa empresaSelecionado;
	private Empresas empresas;
	/**
	 * Replaced on every search by exactly one of the four branches in pesquisar, one per entry of
	 * cbSelecaoFiltro.
	 */
	private EmpresaFilter empresaFilter;
	private JTable table;
	private JComboBox cbSelecaoFiltro;
	private JComboBox cbSelecaoComplementarFiltro;
	
	/**
	 * Opens the dialog on its own; the table setup calls
	 * Logado.getEmpresa().getTamanhoPadraoFonteTabela().intValue(), so a company with a default
	 * table font size must already be available there.
	 */
	public static void main(String[] args) {
		try {
			BuscaEmpresa dialog = new BuscaEmpresa();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The order matters: criarJanela creates table and tfLocalizar, which carregarTableModel and
	 * tamanhoColunas dereference. Column widths can only be set once the model has supplied its
	 * columns.
	 */
	public BuscaEmpresa() {
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		tamanhoColunas();
		tfLocalizar.requestFocus();
	}
	
	private void iniciaVariaveis() {
		empresas = new Empresas();
	}
	
	/**
	 * Keeps column 0 between 50 and 80 pixels and column 1 at least 150 wide; the rest share the
	 * remaining width. It needs the model to have at least two columns, or getColumn fails.
	 */
	private void tamanhoColunas(){
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMinWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		
		table.getColumnModel().getColumn(1).setWidth(200);
		table.getColumnModel().getColumn(1).setMinWidth(150);
	}
	
	/**
	 * With no row selected getSelectedRow returns -1. If getEmpresa throws for that row, the catch
	 * shows the warning and the dialog stays open. dispose runs only after a row was read.
	 */
	private void selecionarEmpresa() {
		try {
			empresaSelecionado = tableModelImportarEmpresa.getEmpresa(table.getSelectedRow());
			dispose();
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um empresa para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Installs a fresh, empty model, so the table starts with no rows until the first search.
	 */
	private void carregarTableModel() {
		tableModelImportarEmpresa = new TableModelImportarEmpresa();
		table.setModel(tableModelImportarEmpresa);
	}
	
	/**
	 * Removes row 0 until the count reaches zero. The count is read from table.getModel(), which
	 * is the same object as tableModelImportarEmpresa after carregarTableModel. It runs inside
	 * invokeLater, on the event thread.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelImportarEmpresa.removeEmpresa(0);
		}
	}
	
	@SuppressWarnings("static-access")
	private void pesquisar(String nome) {
		// An empty or null keyword shows a warning and starts no thread. The branches below read
		// tfLocalizar again rather than using nome, so they see the field's text at the moment the
		// worker runs.
		if (StringUtils.isNotEmpty(nome)) {
			final Thread tr = new Thread(new Runnable() {
				public void run() {
					// With "Tudo" and keyword 123, razão social, fantasia and CNPJ are all set to
					// 123 in one filter. The other entries set only their own field.
					if (cbSelecaoFiltro.getSelectedIndex() == 0) { // todos
						empresaFilter = new EmpresaFilter();
						empresaFilter.setRazaoSocial(tfLocalizar.getText());
						empresaFilter.setFantasia(tfLocalizar.getText());
						empresaFilter.setCnpj(tfLocalizar.getText());
					}
					if (cbSelecaoFiltro.getSelectedIndex() == 1) { // razaoSocial
						empresaFilter = new EmpresaFilter();
						empresaFilter.setRazaoSocial(tfLocalizar.getText());
					}
					if (cbSelecaoFiltro.getSelectedIndex() == 2) { // Fantasia
						empresaFilter = new EmpresaFilter();
						empresaFilter.setFantasia(tfLocalizar.getText());
					}
					if (cbSelecaoFiltro.getSelectedIndex() == 3) { // CNPJ
						empresaFilter = new EmpresaFilter();
						empresaFilter.setCnpj(tfLocalizar.getText());
					}
					// The table is emptied before the results are added, so a search with no results
					// leaves it blank rather than showing the previous list.
					final List<Empresa> listaEmpresas = empresas.filtrados(empresaFilter);
					// The query runs on the worker thread, but table changes are posted to the
					// event thread, where Swing models must be changed.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							limparTabela();
							for (int i = 0; i < listaEmpresas.size(); i++) {
								Empresa c = listaEmpresas.get(i);
								tableModelImportarEmpresa.addEmpresa(c);
							}
						}
					});
					// The no-result alert is opened from the worker thread after the table refresh
					// has been queued, so the table is already being emptied when it appears.
					if (listaEmpresas.isEmpty()) {
						AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
						atencao.setTpMensagem("Não foi possivel encontrar nenhum empresa!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			});
			// Starting and joining tr from a separate thread keeps the event thread free while the
			// search runs. Otherwise the invokeLater refresh could not run and the waiting window
			// could not paint.
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					// The waiting window cannot be closed by the user; only the dispose after
					// tr.join removes it.
					aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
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
	
	/**
	 * Returns null until a row has been picked; meant to be read after the dialog has been
	 * disposed.
	 */
	public Empresa getEmpresaSelecionado() {
		return empresaSelecionado;
	}
	
	public void setEmpresaSelecionado(Empresa empresaSelecionado) {
		this.empresaSelecionado = empresaSelecionado;
	}
	
	private void criarJanela(){
		// The three bindings below go on the root pane with WHEN_IN_FOCUSED_WINDOW, so they fire
		// whichever child holds focus, including the table.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// F10 - seleciona a empresa
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			public void actionPerformed(ActionEvent evt) {
				selecionarEmpresa();
			}
		});
		// F11 - cancela e fecha a janela
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// ESC - fecha a janela
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// setUndecorated must be called before the dialog becomes displayable, which holds here
		// because the constructor has not shown it yet.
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
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE).addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE));
		// Places the dark 65-pixel search bar at the top, with the white table panel taking the
		// remaining height below it.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING).addGroup(gl_contentPanel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)));
		
		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// After a search, focus moves to the table so arrow keys and Enter can pick a
				// result at once, with no mouse click.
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
		btnBuscar.setIcon(new ImageIcon(BuscaEmpresa.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		cbSelecaoFiltro = new JComboBox();
		// The order of these four entries is the index order that pesquisar tests: 0 all fields, 1
		// razão social, 2 fantasia, 3 CNPJ.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel(new String[] { "Tudo", "Razão Social", "Fantasia", "CNPJ" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		cbSelecaoFiltro.setFocusable(false);
		
		JLabel label = new JLabel("Localizar:");
		label.setForeground(Color.WHITE);
		
		cbSelecaoComplementarFiltro = new JComboBox();
		cbSelecaoComplementarFiltro.setModel(new DefaultComboBoxModel(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente" }));
		cbSelecaoComplementarFiltro.setBackground(Color.WHITE);
		cbSelecaoComplementarFiltro.setFocusable(false);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
							.addComponent(btnBuscar, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
							.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_1.createSequentialGroup()
							.addGap(15)
							.addComponent(label, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)))
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE)
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
		);
		
		table = new JTable();
		// The table font size comes from the logged-in company, so it differs between companies
		// using the same dialog.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela().intValue()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Up and Down are left to JTable's own row navigation. Every other key either
				// picks the row or sends focus back to the search field.
				if (e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_UP) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
						// Space is turned into a space in the keyword, so a multi-word search can
						// go on after focus landed in the table.
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							// Enter picks the row through selecionarEmpresa, which warns when
							// nothing is selected.
							selecionarEmpresa();
						}
					} else {
						tfLocalizar.requestFocus();
						// Appends the typed character and moves focus, so typing in the table
						// continues the keyword; non-character and control keys only move focus.
						if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Only a double-click picks a company; a single click just selects the row, since
		// selection mode is single.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					selecionarEmpresa();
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
				// Does the same as the F10 binding, so both paths go through the warning in
				// selecionarEmpresa when no row is selected.
				JButton okButton = new JButton("F10 - Importar Empresa");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(BuscaEmpresa.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						selecionarEmpresa();
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				// Does the same as F11 and Esc: it disposes without touching empresaSelecionado,
				// so a caller sees null on a fresh dialog.
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(BuscaEmpresa.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
