/*
 * Builds a search screen for product categories: a text field and a button start a lookup, a table
 * lists the results, and a lower pane shows either a summary of the list or the details of the
 * selected row, with side buttons to create or edit a category. Each search runs on a worker
 * thread that copies the typed filter into ControleCategoria on the Swing event thread, calls its
 * localizar off that thread, then refills the table back on it while a wait dialog is shown. The
 * table and the search field pass keystrokes to each other, so the user can switch between typing
 * and browsing without the mouse. The constructor must build the components before the controller,
 * the table model and the first search are set up.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCategoria;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCategoria;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCategoria;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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

import java.lang.reflect.InvocationTargetException;

public class PanelCategoria extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; its content becomes the name filter of controleCategoria on every search.
	 */
	private JTextField tfLocalizar;
	/**
	 * Owns the filter and the result list; the table and the summary pane both read
	 * getCategoriaList() from it.
	 */
	private ControleCategoria controleCategoria;
	private TableModelCategoria tableModelCategoria;
	private JTable table;
	/**
	 * Viewport of the lower pane; its content is swapped between the start text, the list summary
	 * and the selected category's details.
	 */
	private JPanel panelDetalhes;

	/**
	 * criarJanela must come first because the later steps use table and panelDetalhes; the final
	 * call runs an initial search while the field is still empty.
	 */
	public PanelCategoria() {
		criarJanela();	
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleCategoria = new ControleCategoria();				
	}

	private void carregarTableModel() {
		tableModelCategoria = new TableModelCategoria();
		table.setModel(tableModelCategoria);
	}
	
	/**
	 * Rebuilds the rows from the controller's current list in order, then resets the lower pane to
	 * the summary, so any details on show are cleared after each search.
	 */
	private void carregarTabela() {
		limparTabela();
		if(controleCategoria.getCategoriaList().size()>0) {
			for (int i = 0; i < controleCategoria.getCategoriaList().size(); i++) {
				tableModelCategoria.addCategoria(controleCategoria.getCategoriaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removing row 0 until the count reaches zero empties the model; this relies on table's model
	 * being tableModelCategoria, which carregarTableModel sets.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCategoria.removeCategoria(0);
		}
	}

	/**
	 * Runs a search without blocking the event thread; two threads take part, tr doing the work
	 * and an outer one managing the wait dialog.
	 */
	private void localizar() {
		
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// Swing components are read and written only through noEdt, which waits for the
				// step to finish, so the filter is set before controleCategoria.localizar()
				// starts.
				noEdt(new Runnable() {
					public void run() {
						// Strips U+FFFF, the value KeyEvent.getKeyChar() gives for keys with no
						// character; the table's key listener can append it to this field, for
						// example when Shift is released.
						tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
						controleCategoria.getCategoriaFilter().setNome(tfLocalizar.getText());
					}
				});
				// The lookup itself runs on the worker thread, so the window stays responsive
				// while it works.
				controleCategoria.localizar();
				noEdt(new Runnable() {
					public void run() {
						carregarTabela();
					}
				});
			}
		});
		
		// Starts tr, then shows the undecorated wait dialog, whose close button does nothing, and
		// disposes of it once tr has finished.
		new Thread(new Runnable() {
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
	
	/**
	 * Runs r on the Swing event thread and blocks until it finishes; it must be called from
	 * another thread, because invokeAndWait refuses the event thread itself. An interrupt restores
	 * the thread's flag and returns early, with r possibly still pending, and an exception thrown
	 * by r is rethrown here wrapped in RuntimeException with r's exception as the cause.
	 */
	private void noEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Shows the row's details in the lower pane; when the model returns null for the selected row
	 * index (getSelectedRow gives -1 when no row is selected), the summary is shown instead.
	 */
	private void carregaCategoriaSelecionado() {
		if(tableModelCategoria.getCategoria(table.getSelectedRow())!=null) {
			// removeAll and revalidate drop the previous content before the new panel, sized to
			// the current panelDetalhes, is added.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelCategoriaDetalhes categoriaDetalhes = new PanelCategoriaDetalhes(tableModelCategoria.getCategoria(table.getSelectedRow()));
			categoriaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(categoriaDetalhes);
			panelDetalhes.setVisible(true);
		}else {
			carregarInfo();
		}
	}

	/**
	 * Opens the edit window for the selected category on a worker thread, with the same
	 * wait-dialog pattern as localizar; the row is read again when that thread runs, and if the
	 * model gives no category for it the summary is shown instead.
	 */
	private void editarCategoriaSelecionado() {
		
		if(tableModelCategoria.getCategoria(table.getSelectedRow())!=null) {

			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroCategoria janelaCadastroCategoria = new JanelaCadastroCategoria(tableModelCategoria.getCategoria(table.getSelectedRow()));
					janelaCadastroCategoria.setVisible(true);
					janelaCadastroCategoria.setLocationRelativeTo(null);
				}
			});
			
			new Thread(new Runnable() {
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
			
		}else {
			carregarInfo();
		}
	}

	/**
	 * Opens the registration window with null in place of a category, its only difference from the
	 * edit path, again behind the wait dialog.
	 */
	private void novoCategoria() {
		
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroCategoria janelaCadastroCategoria = new JanelaCadastroCategoria(null);
				janelaCadastroCategoria.setVisible(true);
				janelaCadastroCategoria.setLocationRelativeTo(null);
			}
		});
		
		new Thread(new Runnable() {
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
	
	/**
	 * Replaces the lower pane with a PanelCategoriaInfo built from the controller's current list,
	 * so it reflects the last completed search.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCategoriaInfo categoriaInfo = new PanelCategoriaInfo(controleCategoria.getCategoriaList());
		categoriaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(categoriaInfo);
		panelDetalhes.setVisible(true);
	}
	
	private void criarJanela() {
		JPanel panelPrincipal = new JPanel();
		panelPrincipal.setSize(600, 400);
		panelPrincipal.setBackground(Color.WHITE);
		
		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.WHITE);
		scrollPaneTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});
		
		JLabel lblLocalizar = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Keyboard shortcuts from the search field: Enter searches and keeps the focus here, Down
		// jumps to the first table row and Up to the last.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
					tfLocalizar.requestFocus();
				}
				if(e.getKeyCode()==KeyEvent.VK_DOWN) {
					table.requestFocus();
					// setRowSelectionInterval throws IllegalArgumentException when the table has
					// no rows, e.g. for index 0 of an empty table; that case is caught and
					// ignored, leaving only the focus change.
					try {
					table.setRowSelectionInterval(0, 0);
					table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					}catch (Exception e1) {
					}
				}
				if(e.getKeyCode()==KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// The last row index is getRowCount()-1; with 0 rows that is -1, which
						// throws and is ignored as in the Down case.
						table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					}catch (Exception e1) {}
				}
			}
		});	
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
		
		JButton btnLupa = new JButton("");
		btnLupa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLupa.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLupa.setBackground(Color.WHITE);
		
		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPaneDetalhes = new JScrollPane();
		
		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCategoria();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCategoriaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");
		
		JButton btnAjuda = new JButton("");
		btnAjuda.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);
		GroupLayout layoutPanelBotoes = new GroupLayout(panelBotoes);
		layoutPanelBotoes.setHorizontalGroup(
			layoutPanelBotoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(layoutPanelBotoes.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layoutPanelBotoes.createParallelGroup(Alignment.LEADING)
						.addGroup(layoutPanelBotoes.createSequentialGroup()
							.addGroup(layoutPanelBotoes.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addGroup(layoutPanelBotoes.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
							.addGap(11))
						.addGroup(Alignment.TRAILING, layoutPanelBotoes.createSequentialGroup()
							.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())))
		);
		layoutPanelBotoes.setVerticalGroup(
			layoutPanelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutPanelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAtualizar)
					.addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
					.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panelBotoes.setLayout(layoutPanelBotoes);
		GroupLayout layoutPanelPrincipal = new GroupLayout(panelPrincipal);
		// Horizontal arrangement: a 34 pixel title strip, then a column with the search row, the
		// table and the details pane, then a 64 pixel button column.
		layoutPanelPrincipal.setHorizontalGroup(
			layoutPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutPanelPrincipal.createSequentialGroup()
					.addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addGroup(layoutPanelPrincipal.createSequentialGroup()
							.addComponent(lblLocalizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnLupa)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// Vertically the table takes the spare height, while the details pane stays at 128 pixels
		// below it.
		layoutPanelPrincipal.setVerticalGroup(
			layoutPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(layoutPanelPrincipal.createSequentialGroup()
					.addContainerGap()
					.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.LEADING)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
						.addGroup(layoutPanelPrincipal.createSequentialGroup()
							.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.LEADING)
								.addComponent(btnLupa)
								.addGroup(layoutPanelPrincipal.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// Starting content of the lower pane, an icon and a description of the search tool, until
		// carregarInfo replaces it.
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelCategoria.class.getResource("/br/com/galrivik/imagens/icon/categorias_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Categorias de Produtos permite que seja realizada buscas na base de dados local de categorias de produtos de forma fácil e rápida.");
		
		JLabel lblPesquisaDeCategorias = new JLabel("Pesquisa de Categorias de Produtos");
		GroupLayout layoutDetalhes = new GroupLayout(panelDetalhes);
		layoutDetalhes.setHorizontalGroup(
			layoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(layoutDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblPesquisaDeCategorias))
					.addContainerGap(115, Short.MAX_VALUE))
		);
		layoutDetalhes.setVerticalGroup(
			layoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutDetalhes.createSequentialGroup()
					.addGroup(layoutDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(layoutDetalhes.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblPesquisaDeCategorias)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(layoutDetalhes);
		
		JLabel lblCategorias = new JLabel("Pesquisa de Categorias de Produtos");
		lblCategorias.setForeground(Color.WHITE);
		lblCategorias.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCategorias.setHorizontalAlignment(SwingConstants.CENTER);
		// lblCategorias is drawn by VerticalLabelUI inside the narrow dark title strip.
		lblCategorias.setUI(new VerticalLabelUI(false));
		GroupLayout layoutPanelTitulo = new GroupLayout(panelTitulo);
		layoutPanelTitulo.setHorizontalGroup(
			layoutPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCategorias, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		layoutPanelTitulo.setVerticalGroup(
			layoutPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutPanelTitulo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCategorias, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelTitulo.setLayout(layoutPanelTitulo);
		
		table = new JTable();
		// The font size comes from Logado.getEmpresa().getTamanhoPadraoFonteTabela(), so Logado
		// must provide a value when the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode()==KeyEvent.VK_DOWN | e.getKeyCode()==KeyEvent.VK_UP) {
					carregaCategoriaSelecionado();
				} else if(e.getKeyCode()==KeyEvent.VK_ENTER | e.getKeyCode()==KeyEvent.VK_SPACE) {
					if(e.getKeyCode()==KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText()+" ");
					}
				} else {
					// Any other key sends focus back to the search field and appends its character
					// unless it is an ISO control character, so typing while browsing continues
					// the search text; keys without a character add U+FFFF, which localizar strips
					// before searching.
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText()+e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount()==2) {
					editarCategoriaSelecionado();
				}else {
					carregaCategoriaSelecionado();
				}
			}
		});
		scrollPaneTabela.setViewportView(table);
		panelPrincipal.setLayout(layoutPanelPrincipal);
		// panelPrincipal fills this panel, with a preferred size of 900 by 538 pixels and no upper
		// limit.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);
	}
}
