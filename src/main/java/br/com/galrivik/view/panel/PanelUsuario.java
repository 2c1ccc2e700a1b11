/*
 * Provides a user search screen: the search text and the "Exibir bloqueados" checkbox are copied
 * into the filter of a ControleUsuario, and its result list is copied row by row into a
 * TableModelUsuario shown in a JTable. A lower detail area shows either the selected user's
 * details or a summary panel built from the whole result list. Search, new-user and edit actions
 * run on a worker thread, while a second thread shows an Aguarde window until the worker finishes.
 * Searches are serialized by a static lock. Keys typed in the table are forwarded to the search
 * field, so typing there continues the search text.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleUsuario;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelUsuario;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroUsuario;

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
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PanelUsuario extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it is shared by every PanelUsuario instance: two searches never run their filter,
	 * query and table reload at the same time, even from different panels.
	 */
	private static final Object LOCK_LOCALIZAR = new Object();
	private JTextField tfLocalizar;
	/**
	 * Holds both the filter and the last result list; the table and the summary panel both read
	 * getUsuarioList from it.
	 */
	private ControleUsuario controleUsuario;
	private TableModelUsuario tableModelUsuario;
	private JTable table;
	/**
	 * Host for the detail area inside the lower scroll pane; its single child is swapped between a
	 * details panel and a summary panel.
	 */
	private JPanel panelDetalhes;
	private JCheckBox chckbxExibirBloqueados;
	
	/**
	 * The order matters: the table model and controller need table, and the first search reads
	 * tfLocalizar and the checkbox, all of which criarJanela creates.
	 */
	public PanelUsuario() {

		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
		
	}

	private void iniciarVariaveis() {	
		controleUsuario = new ControleUsuario();
	}

	private void carregarTableModel() {
		tableModelUsuario = new TableModelUsuario();	
		table.setModel(tableModelUsuario);	
	}

	/**
	 * Rebuilds the table from the controller's current list in list order, then resets the detail
	 * area to the summary. An empty result leaves an empty table and still shows the summary.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleUsuario.getUsuarioList().size() > 0) {
			for (int i = 0; i < controleUsuario.getUsuarioList().size(); i++) {
				tableModelUsuario.addUsuario(controleUsuario.getUsuarioList().get(i));
			}
		}	
		carregarInfo();
	}

	private void limparTabela() {
		// The condition reads the table's model, which is tableModelUsuario since
		// carregarTableModel ran, so each removal of row 0 shrinks the count being checked until
		// it reaches zero.
		while (table.getModel().getRowCount() > 0) {
				tableModelUsuario.removeUsuario(0);
			}
		
	}

	private void localizar() {
				
		// Worker body: under the lock it updates the filter from the UI, runs the query and
		// reloads the table and summary, so a second search waits until the first has finished
		// reloading.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (LOCK_LOCALIZAR) {
					// Strips U+FFFF, the value KeyEvent uses for CHAR_UNDEFINED. The cleaned text
					// is written back to the field, so the field and the filter name always match.
					tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
					controleUsuario.getUsuarioFilter().setExibirBloqueados(chckbxExibirBloqueados.isSelected());
					controleUsuario.getUsuarioFilter().setNome(tfLocalizar.getText());
					controleUsuario.localizar();
					carregarTabela();
				}
			}
		});
		
		// Starts the worker first, then shows the waiting window and blocks on join. If the worker
		// ends before the window appears, join returns at once and the window is disposed right
		// away.
		new Thread(new Runnable() {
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
	 * Relies on getUsuario for the current selected row, which is -1 when nothing is selected. A
	 * non-null user replaces the detail area with that user's details; otherwise the summary is
	 * shown again.
	 */
	private void carregaUsuarioSelecionado() {
		
		if (tableModelUsuario.getUsuario(table.getSelectedRow()) != null) {
			// Clearing first keeps a single child in the detail area; without it, panels would
			// pile up on each click.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelUsuarioDetalhes usuarioDetalhes = new PanelUsuarioDetalhes(tableModelUsuario.getUsuario(table.getSelectedRow()));
			// The new child is given the detail area's current size explicitly.
			usuarioDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(usuarioDetalhes);
			panelDetalhes.setVisible(true);
		} else {	
			carregarInfo();
		}		
	}
	
	/**
	 * Opens the registration window for the selected user using the same worker and waiting-window
	 * pattern as localizar. The selected row is read again on the worker thread when the window is
	 * built.
	 */
	private void editarUsuarioSelecionado() {
			
		if (tableModelUsuario.getUsuario(table.getSelectedRow()) != null) {

			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroUsuario janelaCadastroUsuario = new JanelaCadastroUsuario(tableModelUsuario.getUsuario(table.getSelectedRow()));
					janelaCadastroUsuario.setVisible(true);
					janelaCadastroUsuario.setLocationRelativeTo(null);
					
				}
			});
			
			new Thread(new Runnable() {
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
			
		} else {	
			carregarInfo();
		}
			
	}
	
	/**
	 * Same pattern as the edit action, but the registration window receives null instead of a
	 * user.
	 */
	private void novoUsuario() {
		
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroUsuario janelaCadastroUsuario = new JanelaCadastroUsuario(null);
				janelaCadastroUsuario.setVisible(true);
				janelaCadastroUsuario.setLocationRelativeTo(null);
			}
		});
		
		new Thread(new Runnable() {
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
	 * Builds the summary from the whole current result list, not from the selection, and sizes it
	 * to fill the detail area.
	 */
	private void carregarInfo() {
		
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelUsuarioInfo usuarioInfo = new PanelUsuarioInfo(controleUsuario.getUsuarioList());
		usuarioInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(usuarioInfo);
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
		// Enter runs a search and returns focus to the field. Down moves focus to the table and
		// selects its first row; Up selects its last row. On an empty table,
		// setRowSelectionInterval gets 0 or -1 and throws IllegalArgumentException; that is
		// caught, so only the focus moves.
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
							table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(),0, true));
						} catch (Exception e2) {
						}
						
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
						try {
							table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
							table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(),0, true));
						} catch (Exception e2) {
						}
						
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
		
		// Search button; it runs the same search as pressing Enter.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelUsuario.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
				
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoUsuario();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelUsuario.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarUsuarioSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelUsuario.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes the selected row's user to bloquer, then searches again, so the table is
				// rebuilt under the current filter and checkbox.
				controleUsuario.bloquer(tableModelUsuario.getUsuario(table.getSelectedRow()));
				localizar();
			}
		});
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelUsuario.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelUsuario.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		// Action column: new, details, block and refresh buttons are stacked vertically, each
		// about 41 pixels wide.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
								.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
								.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
							.addGap(13))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGap(0, 0, Short.MAX_VALUE)
							.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addGap(13))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())))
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
					.addContainerGap(110, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		// Its state is read at the start of every search, so toggling it has no effect until the
		// next search runs.
		chckbxExibirBloqueados = new JCheckBox("Exibir bloqueados");
		chckbxExibirBloqueados.setBackground(Color.WHITE);
		// Main layout: a dark title strip on the left, then the search row, the results table and
		// the detail area stacked in the middle, and the action column on the right.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED))
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(chckbxExibirBloqueados)
									.addGap(18)
									.addComponent(label_4)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(button_2)))
							.addGap(6)))
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(button_2)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(chckbxExibirBloqueados)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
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
		
		JLabel lblUsuarios = new JLabel("Pesquisa de Usuários");
		lblUsuarios.setForeground(Color.WHITE);
		lblUsuarios.setHorizontalTextPosition(JLabel.CENTER);
		lblUsuarios.setHorizontalAlignment(SwingConstants.CENTER);
		// Renders the title vertically so it fits the narrow dark strip.
		lblUsuarios.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblUsuarios, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblUsuarios, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The table font size comes from the logged-in company's setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Uses keyReleased, so the table has already moved the selection when Up or Down loads the
		// details. Enter does nothing here. Space and other printable keys move focus to the
		// search field and append the key, e.g. typing "a" turns "jo" into "joa". Keys with no
		// character, such as Shift, are skipped by the CHAR_UNDEFINED and control checks.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaUsuarioSelecionado();
				} else {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE )  {	
						if (e.getKeyCode() == KeyEvent.VK_SPACE ) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " " );
						}
					} else {
						tfLocalizar.requestFocus();
						if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		// Swing delivers a click-count-1 event before the count-2 one, so a double click first
		// loads the details and then opens the edit window.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarUsuarioSelecionado();
				} else {	
					carregaUsuarioSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The outer layout lets the main panel fill this component, with a preferred size of 900
		// by 538.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);
		
	}
	
}
