/*
 * Builds a Swing screen for searching employees, with a search field, a results table, a vertical
 * title strip, a column of icon buttons and a details area under the table. A search reads the
 * field text on the event dispatch thread and runs ControleFuncionario.localizar on a worker
 * thread under the travaLocalizar lock. It then refills the table model from the controller's
 * list, back on the event thread. Meanwhile a second thread shows an Aguarde window until the
 * worker finishes. Clicking a row or moving with the arrow keys shows PanelFuncionarioDetalhes for
 * that row. A double click or the details button opens JanelaCadastroFuncionario for the selected
 * record, and the new button opens it with null.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleFuncionario;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelFuncionario;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroFuncionario;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import java.lang.reflect.InvocationTargetException;

public class PanelFuncionario extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text sent to the controller filter; printable keys typed while the table has focus
	 * are appended here as well.
	 */
	private JTextField tfLocalizar;

	private ControleFuncionario controleFuncionario;
	private TableModelFuncionario tableModelFuncionario;
	private JTable table;
	private JPanel panelDetalhes;
	/**
	 * Lock held by each search worker for its whole read, filter and reload cycle. Searches
	 * started close together by Enter or the search button therefore run one after another, and
	 * one search's filter cannot overwrite another's before its reload.
	 */
	private final Object travaLocalizar = new Object();

	/**
	 * Runs r on the event dispatch thread and blocks the caller until r returns. An exception
	 * thrown inside r comes back as its cause wrapped in a RuntimeException. Calling this from the
	 * event thread itself makes invokeAndWait throw an Error, so only worker threads use it.
	 */
	private static void naThreadDeEventos(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so the caller can still see it; r may or may not
			// have run by then.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
	

	// Create the panel.
	public PanelFuncionario() {
		// The order matters: criarJanela creates table and panelDetalhes, which every later step
		// uses. The model must be installed before tamanhoColunas looks up columns 0 and 2.
		// localizar comes last and starts the first load in the background.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	
	}
	
	private void iniciarVariaveis() {
	
		controleFuncionario = new ControleFuncionario();
		
	}

	/**
	 * Replaces the table's model, which rebuilds its columns; any width settings must be applied
	 * after this.
	 */
	private void carregarTableModel() {
		tableModelFuncionario = new TableModelFuncionario();
		table.setModel(tableModelFuncionario);
	}

	/**
	 * Column 0 is capped at 80 px and column 2 is bounded to a narrow range. getColumn throws if
	 * the model has fewer than three columns.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
	
		
		table.getColumnModel().getColumn(2).setMinWidth(200);
		table.getColumnModel().getColumn(2).setWidth(150);
		table.getColumnModel().getColumn(2).setMaxWidth(180);
	
	}

	/**
	 * Reached from the search worker through naThreadDeEventos, so it runs on the event thread.
	 * The rows are rebuilt in the controller's list order. The details area is then reset to the
	 * summary, because the old selection no longer applies.
	 */
	private void carregarTabela() {	
		limparTabela();
		if (controleFuncionario.getFuncionarioList().size() > 0){
			for (int i = 0; i < controleFuncionario.getFuncionarioList().size(); i++) {
				tableModelFuncionario.addFuncionario(controleFuncionario.getFuncionarioList().get(i));	
			}
		}
		carregarInfo();
	}
	
	/**
	 * Removes row 0 until the model reports zero rows; the loop ends only because each
	 * removeFuncionario(0) lowers getRowCount by one.
	 */
	private void limparTabela(){
		while (table.getModel().getRowCount() > 0) {
			tableModelFuncionario.removeFuncionario(0);
		}
	}

	/**
	 * Called at startup, on Enter in the search field and from the search button. Each call starts
	 * two new threads and returns at once, so the table fills in later.
	 */
	private void localizar() {

		
    	// This worker thread applies the filter off the event thread; the text field and
    	// carregarTabela are handled on the event dispatch thread, one search at a time.
    	final java.lang.Thread tr = new java.lang.Thread(new java.lang.Runnable() {
    	    public void run() {
    	    	// Lock scope covers reading the text, setting the filter, querying and reloading
    	    	// the table.
    	    	synchronized (travaLocalizar) {
    	    	// One-element holder, because the anonymous Runnable can only capture effectively
    	    	// final locals and must hand the text back to this thread.
    	    	final String[] nome = new String[1];
    	    	naThreadDeEventos(new java.lang.Runnable() {
    	    		public void run() {
    	    			// Strips any U+FFFF characters from the field, writes the result back so
    	    			// the user sees it, and only then reads the text.
    	    			tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
    	    			nome[0] = tfLocalizar.getText();
    	    		}
    	    	});
    			// The text goes to the filter as it stands, including an empty string.
    			controleFuncionario.getFuncionarioFilter().setNome(nome[0]);
    		
    			// The query runs on the worker thread, so the event thread stays free to paint the
    			// Aguarde window meanwhile.
    			controleFuncionario.localizar();
    			naThreadDeEventos(new java.lang.Runnable() {
    				public void run() {
    					carregarTabela();
    				}
    			});
    	    	}
    	    }
    	});
    	
    	// Waiter thread: it starts the worker, shows the wait window, and blocks in join on itself
    	// rather than on the event thread. It disposes the window only after the worker ends; if
    	// join is interrupted, dispose is skipped.
    	new java.lang.Thread(new java.lang.Runnable() {
		    public void run() {
	    		tr.start();
	    		
	    			Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * With no selection, getSelectedRow is -1, and the summary path is taken only when the model
	 * returns null for that index. The details panel is built from the same row that passed the
	 * check.
	 */
	private void carregaFuncionarioSelecionado() {
		if (tableModelFuncionario.getFuncionario(table.getSelectedRow()) != null) {
			// The old content is removed before the new child is added, so only one details panel
			// is shown at a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelFuncionarioDetalhes funcionarioDetalhes = new PanelFuncionarioDetalhes(tableModelFuncionario.getFuncionario(table.getSelectedRow()));
			// Sized to the current panelDetalhes bounds taken at this moment; it is not resized
			// later if the area changes.
			funcionarioDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(funcionarioDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}
	
	/**
	 * The null check uses the row selected at the moment of the click. The window is then built
	 * inside the worker thread, which reads getSelectedRow again.
	 */
	private void editarFuncionarioSelecionado() {
		if (tableModelFuncionario.getFuncionario(table.getSelectedRow()) != null) {
				    	
	    	final java.lang.Thread tr = new java.lang.Thread(new java.lang.Runnable() {
	    	    public void run() {
					// The selection is read again here, on a thread other than the event thread,
					// when the window is created.
					JanelaCadastroFuncionario janelaCadastroFuncionario = new JanelaCadastroFuncionario(tableModelFuncionario.getFuncionario(table.getSelectedRow()));
					janelaCadastroFuncionario.setVisible(true);
					janelaCadastroFuncionario.setLocationRelativeTo(null);
	    	    }
	    	});
	    	
	    	new java.lang.Thread(new java.lang.Runnable() {
			    public void run() {
		    		tr.start();
		    		
		    			Aguarde aguarde = new Aguarde();
						aguarde.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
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
			carregarInfo();
		}
	}
	
	/**
	 * Passing null to JanelaCadastroFuncionario is the only difference from editing; the
	 * wait-window and thread pattern is the same.
	 */
	private void novoFuncionario() {
	    	
    	final java.lang.Thread tr = new java.lang.Thread(new java.lang.Runnable() {
    	    public void run() {
				JanelaCadastroFuncionario janelaCadastroFuncionario = new JanelaCadastroFuncionario(null);
				janelaCadastroFuncionario.setVisible(true);
				janelaCadastroFuncionario.setLocationRelativeTo(null);
    	    }
    	});
    	
    	new java.lang.Thread(new java.lang.Runnable() {
		    public void run() {
	    		tr.start();
	    		
	    			Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Replaces whatever the details area holds with a summary built from the controller's current
	 * list, which is the result of the last search.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelFuncionarioInfo painelInfo = new PanelFuncionarioInfo(controleFuncionario.getFuncionarioList());
		painelInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(painelInfo);
		panelDetalhes.setVisible(true);
		
	}

	private void criarJanela() {
		
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});
		
		
		
		JLabel label_4 = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Enter runs a search and keeps focus in the field. Down selects the first row and Up
		// selects the last. For example, with 5 rows Up selects index 4. With 0 rows,
		// setRowSelectionInterval gets 0 or -1, throws IllegalArgumentException, and the catch
		// ignores it, so focus just moves to the table.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
						
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
						
					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		// Icon-only search button; it calls the same localizar as Enter.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelFuncionario.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoFuncionario();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelFuncionario.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarFuncionarioSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelFuncionario.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelFuncionario.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelFuncionario.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(btnNewButton, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
					.addContainerGap(11, Short.MAX_VALUE))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addContainerGap(377, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 981, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 981, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 836, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2))).addGap(6)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addComponent(button_2))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// Details area placed in scrollPane_1 under the results table. carregarInfo and
		// carregaFuncionarioSelecionado swap its single child.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE)
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
		);
		panelDetalhes.setLayout(groupLayout_1);
		
		JLabel lblFuncionarios = new JLabel("Pesquisa de Funcionários");
		lblFuncionarios.setForeground(Color.WHITE);
		lblFuncionarios.setHorizontalTextPosition(SwingConstants.CENTER);
		lblFuncionarios.setHorizontalAlignment(SwingConstants.CENTER);
		lblFuncionarios.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblFuncionarios, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblFuncionarios, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// Table font size comes from the logged-in company's setting via Logado, so getEmpresa
		// must already be set when the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		// Reacts on key release, after the JTable has already moved its selection for Up and Down,
		// so the details show the new row. Any other key except Enter and Space sends focus to the
		// search field and appends its character if that character is printable. For example,
		// pressing a while in the table appends "a" to the search text. Space is appended
		// explicitly as a blank.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaFuncionarioSelecionado();
				} else if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_SPACE) {
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				} else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					tfLocalizar.requestFocus();
					tfLocalizar.setText(tfLocalizar.getText() + " ");
				}
			}
		});
		// A double click also delivers a first event with click count 1. The details panel is
		// therefore loaded just before the edit window opens.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				if (arg0.getClickCount() == 2) {
					editarFuncionarioSelecionado();
				} else {
					carregaFuncionarioSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		
		panel.setLayout(gl_panel);
		// The outer panel fills this component in both directions, with 900 by 538 as default
		// sizes.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);

	}
}
