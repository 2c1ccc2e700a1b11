/*
 * Shows an undecorated search dialog that looks up Ncm records by text through Ncms.porNome, lists
 * them in a single-selection JTable and exposes the chosen one through getNcmSelecionado. The
 * constructor builds the widgets first, then the repository, then the table model and column
 * widths, and only then runs an optional first search, because each step uses fields the step
 * before it set. Keyboard focus moves between the search field and the table: arrow keys go down
 * into the list, and typed characters go back to the field. F10, the confirm button, Enter on the
 * table and a double-click all pick a row through selecionarNcm, which disposes the dialog only
 * when that row yields an Ncm.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelNcm;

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

public class BuscaNcm extends JDialog {
	
	private static final long serialVersionUID = 1L;
	
	private final JPanel contentPanel = new JPanel();
	
	private TableModelNcm tableModelNcm; 
	private JTable table;		
	private JTextField tfLocalizar;
		
	/**
	 * Result of the dialog: set by selecionarNcm, reset to null when a pick fails or the cancel
	 * button is used, while F11 and Esc dispose without changing it.
	 */
	private Ncm ncmSelecionado;
	private Ncms ncms;
	
	/**
	 * Opens the dialog with null text, so the constructor skips the first search and gives focus
	 * to the search field.
	 */
	public static void main(String[] args) {		
		try {
			BuscaNcm dialog = new BuscaNcm(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A non-null textoBusca is put in the field, searched at once, and focus goes to the table. An
	 * empty string still reaches pesquisar, which then shows the keyword alert instead of
	 * searching.
	 */
	public BuscaNcm(String textoBusca) {
		// criarJanela must come first because it creates table and tfLocalizar, and
		// iniciaVariaveis must run before pesquisar because pesquisar reads ncms.
		criarJanela();
		iniciaVariaveis();
		carregarTableModel();
		tamanhoColunas();
		
		if(textoBusca != null) {
			tfLocalizar.setText(textoBusca);
			pesquisar(textoBusca);
			table.requestFocus();				
		} else {
			tfLocalizar.requestFocus();
		}
	}
	
	private void iniciaVariaveis() {
		ncms = new Ncms();
	}
	
	private void tamanhoColunas() {
		// Columns 0 and 1 exist only after setModel has built columns from TableModelNcm, so this
		// runs after carregarTableModel. The minimum widths of 120 and 350 pixels stop the layout
		// from shrinking those columns below that.
		table.getColumnModel().getColumn(0).setWidth(120);
		table.getColumnModel().getColumn(0).setMinWidth(120);
		table.getColumnModel().getColumn(1).setWidth(350);
		table.getColumnModel().getColumn(1).setMinWidth(350);		
	}
	
	private void selecionarNcm() {		
		try {
			// With nothing selected getSelectedRow returns -1. Whether getNcm answers that with
			// null or an exception, both branches leave ncmSelecionado null, show the same alert
			// and keep the dialog open.
			ncmSelecionado = tableModelNcm.getNcm(table.getSelectedRow());
			if(ncmSelecionado != null) {
				dispose();	
			} else {
				ncmSelecionado = null;
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione um ncm para continuar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);			}
						
		} catch (Exception e) {
			ncmSelecionado = null;
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um ncm para continuar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
		
	private void carregarTableModel() {
		tableModelNcm = new TableModelNcm();
		table.setModel(tableModelNcm);		
	}
	
	private void limparTabela() {
		// Each pass removes the first row, and the loop ends when the model reports zero rows.
		while (table.getModel().getRowCount() > 0) {
			tableModelNcm.removeNcm(0);
		}
	}
	
	private void pesquisar(String nome) {
		// isNotEmpty is false for null and "", so both show the keyword alert, but a lone space
		// passes and is sent to porNome.
		if (StringUtils.isNotEmpty(nome)) {
			// Clearing before the query means a search with no hits leaves an empty table rather
			// than the previous results.
			limparTabela();
			List<Ncm> listaNcms = ncms.porNome(nome);
			if (listaNcms.size() > 0) {
				for (int i = 0; i < listaNcms.size(); i++) {
					Ncm c = listaNcms.get(i);
					tableModelNcm.addNcm(c);
				}					
			} else {
				AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
				atencao.setTpMensagem("Não foi possivel encontrar nenhum Ncm!");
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
		// Focus always returns to the field here, so the Enter handler and the constructor, which
		// want the list focused, request table focus after this returns.
		tfLocalizar.requestFocus();
	}	

	public Ncm getNcmSelecionado() {
		return ncmSelecionado;
	}

	public void setNcmSelecionado(Ncm ncmSelecionado) {
		this.ncmSelecionado = ncmSelecionado;
	}

	private void criarJanela(){
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// WHEN_IN_FOCUSED_WINDOW makes F10 fire whichever component in the dialog has focus, so it
		// works from both the field and the table.
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
		this.getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selecionarNcm();
			}
		});	
		
		
		// F11 and Esc only dispose, unlike the cancel button, which also clears ncmSelecionado.
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE , 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		// With no title bar, the dialog closes only through the key bindings above or the bottom
		// buttons.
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
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
		);
		// The search bar keeps a fixed height of 65 pixels at the top, and the results panel takes
		// all remaining height.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_contentPanel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE))
		);
		
		tfLocalizar = new JTextField();
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 18));
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {				
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// pesquisar ends by focusing the field, so the next line moves focus to the
					// table after the search finishes.
					pesquisar(tfLocalizar.getText());
					table.requestFocus();					
				}				
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// setRowSelectionInterval throws IllegalArgumentException when the table
						// has no rows. The empty catch ignores it, so an arrow key on an empty
						// list only moves focus.
						table.setRowSelectionInterval(0, 0);
					} catch (Exception e2) {
					}
				}				
				// Up does the same as Down and always selects row 0, not the last row.
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0 , 0);
					} catch (Exception e2) {					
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
		btnBuscar.setIcon(new ImageIcon(BuscaNcm.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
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
		// The font size is read from Logado.getEmpresa() once, when the window is built, and later
		// changes to it do not reach this table.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setFocusTraversalPolicyProvider(true);
		table.setSelectionBackground(new Color(135,206,250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Outras teclas voltam o foco para a busca, levando o caractere digitado
				if(!(e.getKeyCode() == KeyEvent.VK_DOWN) && !(e.getKeyCode() == KeyEvent.VK_UP)) {
					// Space is treated as search text, so it moves focus to the field and appends
					// a blank instead of acting on the row.
					if((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE)) {
						if(e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() +" ");
						}
						if(e.getKeyCode() == KeyEvent.VK_ENTER) {
							// Enter on the table picks the selected row through selecionarNcm,
							// which shows the empty-selection alert.
							selecionarNcm();
						}
					} else {
						tfLocalizar.requestFocus();
						// Keys with no character, such as Shift or function keys, give
						// CHAR_UNDEFINED, and control characters such as Backspace or Tab are
						// filtered out. Those keys move focus without changing the text. For
						// example, typing "a" on the table turns "cafe" into "cafea".
						if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The first click of a double-click has already selected the row, so selecionarNcm
				// reads that row.
				if (e.getClickCount() == 2) {
					selecionarNcm();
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
				{				
					JButton okButton = new JButton("F10 - Importar Ncm");
					okButton.setForeground(Color.WHITE);
					okButton.setBackground(Color.DARK_GRAY);
					okButton.setIcon(new ImageIcon(BuscaNcm.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
					okButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							selecionarNcm();
						}
					});
					okButton.setActionCommand("OK");
					buttonPane.add(okButton);
				}	
				
				{				
					JButton cancelButton = new JButton("F11 - Cancelar");
					cancelButton.setForeground(Color.WHITE);
					cancelButton.setBackground(Color.DARK_GRAY);
					cancelButton.setIcon(new ImageIcon(BuscaNcm.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
					cancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Clearing before dispose makes getNcmSelecionado return null after a
							// cancel, even if an earlier pick had set it.
							ncmSelecionado = null;
							dispose();
						}
					});
					cancelButton.setActionCommand("Cancel");
					buttonPane.add(cancelButton);
				}
			}
		}
	}
}
