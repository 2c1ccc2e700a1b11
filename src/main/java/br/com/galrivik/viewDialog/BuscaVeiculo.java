/*
 * Shows a borderless vehicle search dialog in which a keyword typed in tfLocalizar is sent to
 * Veiculos through a VeiculoFilter, and the matches fill the TableModelVeiculo shown in the table.
 * Each search runs on a worker thread, while a second thread shows an Aguarde window until the
 * worker finishes. Choosing a row with Enter, a double click, F10 or the import button stores that
 * vehicle in veiculoSelecionado and disposes the dialog, so the caller reads getVeiculoSelecionado
 * after the dialog closes. The new-vehicle button opens JanelaCadastroVeiculo and, when a vehicle
 * is saved, leaves only that vehicle in the table, already selected. The constructor must call
 * criarJanela before carregarTableModel and tamanhoColunas, because those two use the table that
 * criarJanela creates.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Veiculo;
import br.com.galrivik.repository.Veiculos;
import br.com.galrivik.repository.filter.VeiculoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelVeiculo;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroVeiculo;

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
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Vehicle picker whose result is read through getVeiculoSelecionado; that value stays null when
 * the dialog is closed through cancel, F11 or Escape without a row being picked.
 */
public class BuscaVeiculo extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Created in carregarTableModel and set as the table's model, so limparTabela, the search
	 * thread and selecionarVeiculo all work on the same rows the user sees.
	 */
	private TableModelVeiculo tableModelVeiculo;
	private JTextField tfLocalizar;
	/**
	 * Null until selecionarVeiculo succeeds; the public setter lets a caller preset or reset the
	 * value.
	 */
	private Veiculo veiculoSelecionado;
	private Veiculos veiculos;
	/**
	 * Rebuilt on every search, so no criteria carry over from an earlier search.
	 */
	private VeiculoFilter veiculoFilter;
	private JTable table;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Standalone launch; criarJanela calls a method on Logado.getEmpresa(), so a company must
		// already be set there or construction throws and the stack trace is printed.
		try {
			BuscaVeiculo dialog = new BuscaVeiculo();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public BuscaVeiculo() {
		// criarJanela creates table and tfLocalizar, which the later steps dereference; changing
		// this order would throw NullPointerException.
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		tamanhoColunas();
		tfLocalizar.requestFocus();
	}

	private void iniciaVariaveis() {
		veiculos = new Veiculos();
	}

	/**
	 * Pins column 0 between 50 and 80 pixels; since the horizontal scrollbar is never shown, the
	 * other columns share the rest of the 584-pixel scroll pane.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMinWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
	}

	private void selecionarVeiculo() {
		try {
			// With no selection getSelectedRow returns -1; any exception from getVeiculo goes to
			// the catch below, and dispose runs only after a successful lookup.
			veiculoSelecionado = tableModelVeiculo.getVeiculo(table.getSelectedRow());
			dispose();
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um veiculo para continuar.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private void carregarTableModel() {
		tableModelVeiculo = new TableModelVeiculo();
		table.setModel(tableModelVeiculo);
	}

	/**
	 * Keeps removing index 0 until the model reports zero rows; table.getModel() is the same
	 * object as tableModelVeiculo once carregarTableModel has run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelVeiculo.removeVeiculo(0);
		}
	}

	/**
	 * StringUtils.isNotEmpty is false for both null and "", so either shows the warning; a text of
	 * only spaces still counts as a keyword and is searched.
	 */
	private void pesquisar(String nome) {
		if (StringUtils.isNotEmpty(nome)) {		
				// Executa a busca em um segundo plano para janela aguarde funcionar.
				Thread tr = new Thread(new Runnable() {
					@Override
					public void run() {
						// The filter takes the field text at the moment the worker runs, not the
						// nome argument, which is only used for the emptiness check above.
						veiculoFilter = new VeiculoFilter();
						veiculoFilter.setNome(tfLocalizar.getText());
						// Cleared before filling so results from an earlier search do not pile up;
						// with no matches the table stays empty under the alert.
						limparTabela();
						List<Veiculo> listaVeiculos = veiculos.filtrados(veiculoFilter);
						if(listaVeiculos.size() > 0){
							for (int i = 0; i < listaVeiculos.size(); i++) {
								Veiculo c = listaVeiculos.get(i);
								tableModelVeiculo.addVeiculo(c);
							}
						}else{
							AlertaBuscaSemResultado  atencao = new AlertaBuscaSemResultado();
							atencao.setTpMensagem("Não foi possivel encontrar nenhum veiculo!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					}

				});

				new Thread(new Runnable() {
					@Override
					public void run() {
						// The worker starts before the wait window is built; join then blocks this
						// helper thread until the search ends, and only then is the wait window
						// disposed.
						tr.start();
						Aguarde aguarde = new Aguarde();
						// DO_NOTHING_ON_CLOSE plus no decoration means the user cannot close the
						// wait window; only aguarde.dispose below removes it.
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


	public Veiculo getVeiculoSelecionado() {
		return veiculoSelecionado;
	}

	public void setVeiculoSelecionado(Veiculo veiculoSelecionado) {
		this.veiculoSelecionado = veiculoSelecionado;
	}

	/**
	 * Uses the same worker-plus-wait-window pattern as pesquisar, but the worker opens the
	 * registration window modally and acts only after it closes.
	 */
	private void novoVeiculo(){

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				
				JanelaCadastroVeiculo dialogCadastroProduto = new JanelaCadastroVeiculo(null);
				dialogCadastroProduto.setModal(true);
				dialogCadastroProduto.setLocationRelativeTo(null);
				dialogCadastroProduto.setVisible(true);
				
				// A null getVeiculoSelecionado result on the registration window means nothing was
				// saved, and the current results are left untouched.
				if (dialogCadastroProduto.getVeiculoSalvo() != null) {
					limparTabela();
					tableModelVeiculo.addVeiculo(dialogCadastroProduto.getVeiculoSalvo());
					table.requestFocus();
					try {
						// Selecting row 0 lets Enter or F10 import the new vehicle at once;
						// setRowSelectionInterval throws when the row is out of range, and that
						// exception is ignored.
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e2) {
					}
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
	}
	
	private void criarJanela(){
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// WHEN_IN_FOCUSED_WINDOW bindings fire whichever component has focus, so F10 imports and
		// F11 or Escape close without a selection from both the field and the table.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selecionarVeiculo();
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

		// With no title bar, the window can be closed only through the cancel button, F11, Escape
		// or a successful selection.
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
		// panel_1 is the dark 65-pixel search header and panel is the white results area below it,
		// which stretches vertically.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPanel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(panel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)));

		tfLocalizar = new JTextField();
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 12));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		// Enter runs the search and moves focus to the table, so arrow keys and a second Enter act
		// on the results.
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
		btnBuscar.setIcon(new ImageIcon(BuscaVeiculo.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));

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
		// The table font size comes from the logged-in company's setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		// Arrow keys keep the table's own row navigation; space sends focus back to the field and
		// appends a space; any other key moves focus to the field, so typing over the table
		// continues the search text.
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
						// Enter picks the row through selecionarVeiculo, which warns when
						// nothing is selected.
						selecionarVeiculo();
					}
				} else {
					tfLocalizar.requestFocus();
					// CHAR_UNDEFINED (for example function keys) and ISO control characters such
					// as Backspace only move focus; printable characters are appended.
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
				// Only a double click imports; a single click just selects the row.
				if (e.getClickCount() == 2) { // abre se for clicado duas vezes no
					// registro.
					selecionarVeiculo();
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

				// Import button; runs the same selecionarVeiculo path as F10, Enter and the double
				// click.
				JButton okButton = new JButton("F10 - Importar Veiculo");

				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(BuscaVeiculo.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {						
						selecionarVeiculo();
					}
				});

				// Button only; no F2 key binding is registered in criarJanela.
				JButton okButton_1 = new JButton("F2 - Novo Veiculo");
				okButton_1.setIcon(new ImageIcon(BuscaVeiculo.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
				okButton_1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						novoVeiculo();
					}
				});
				okButton_1.setForeground(Color.WHITE);
				okButton_1.setBackground(Color.DARK_GRAY);
				okButton_1.setActionCommand("OK");
				buttonPane.add(okButton_1);
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				// Closes without touching veiculoSelecionado, so the caller gets whatever value it
				// held before, null unless it was preset or a selection succeeded.
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(BuscaVeiculo.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
