/*
 * Lists agencies in a searchable table, with a lower area that shows either a summary of the whole
 * list or one selected agency's details. A search copies the field's text into the ControleAgencia
 * filter and runs its localizar on a worker thread while an Aguarde window is shown. It then
 * refills the table on the Swing event thread and resets the lower area to the summary. Selecting
 * a row by arrow key or click swaps in a PanelAgenciaDetalhes for that row, and a double click or
 * the details button opens JanelaCadastroAgencia for it. Keys typed in the table are sent back to
 * the search field, so typing there keeps editing the query.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleAgencia;
import br.com.galrivik.model.Agencia;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelAgencia;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroAgencia;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelAgencia extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Search text: besides direct typing, the table's key listener moves focus here and appends
	 * printable keys and spaces.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the filter and the result list, and is also the lock that lets only one search thread
	 * at a time set the filter, run localizar and copy results into the table.
	 */
	private ControleAgencia controleAgencia;
	private TableModelAgencia tableModelAgencia;
	private JTable table;
	/**
	 * Viewport content of the lower scroll pane; its children are removed and replaced by either a
	 * PanelAgenciaInfo or a PanelAgenciaDetalhes.
	 */
	private JPanel panelDetalhes;

	/**
	 * Order matters: criarJanela creates table and panelDetalhes, the controller must exist before
	 * carregarInfo reads its list, the model must be set before tamanhoColunas reads columns 0 to
	 * 2, and localizar needs both the controller and the model.
	 */
	public PanelAgencia() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	private void iniciarVariaveis() {
		controleAgencia = new ControleAgencia();
	}

	/**
	 * limparTabela counts rows through table.getModel() but deletes through this field, so both
	 * must stay the same object.
	 */
	private void carregarTableModel() {
		tableModelAgencia = new TableModelAgencia();
		this.table.setModel(tableModelAgencia);
	}

	/**
	 * Called only from localizar through invokeAndWait, so it runs on the event thread; rows
	 * follow the list's order, e.g. a list of 3 agencies gives rows 0, 1 and 2, and the lower area
	 * is then reset to the summary, dropping any shown details.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleAgencia.getAgenciaList().size() > 0) {
			for (int i = 0; i < controleAgencia.getAgenciaList().size(); i++) {
				tableModelAgencia.addAgencia(controleAgencia.getAgenciaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Column 0 may grow to at most 80 px, column 1 stays between 80 and 100 px, and column 2 is
	 * pinned at 50 px since its minimum and maximum are equal; the model must expose at least
	 * three columns.
	 */
	private void tamanhoColunas() {
		this.table.getColumnModel().getColumn(0).setWidth(50);
		this.table.getColumnModel().getColumn(0).setMaxWidth(80);
		this.table.getColumnModel().getColumn(1).setMinWidth(80);
		this.table.getColumnModel().getColumn(1).setWidth(80);
		this.table.getColumnModel().getColumn(1).setMaxWidth(100);
		this.table.getColumnModel().getColumn(2).setMinWidth(50);
		this.table.getColumnModel().getColumn(2).setWidth(50);
		this.table.getColumnModel().getColumn(2).setMaxWidth(50);
	}

	/**
	 * Always deletes row 0 until none are left, so each removal shifts the remaining rows up; with
	 * an empty model the loop does nothing.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelAgencia.removeAgencia(0);
		}
	}

	/**
	 * Two threads: tr does the search, and the outer one starts tr, shows the Aguarde window and
	 * disposes it once tr has ended. Because tr holds the controller's lock until the table is
	 * refilled, pressing Enter twice queues the second search behind the first instead of mixing
	 * their filters.
	 */
	private void localizar() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (controleAgencia) {
					// Keys with no character report KeyEvent.CHAR_UNDEFINED, which is not an ISO
					// control char, so the table's key listener can append it; stripping that
					// character keeps the query to real text.
					tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
					controleAgencia.getAgenciaFilter().setNome(tfLocalizar.getText());
					controleAgencia.localizar();
					try {
						// Table changes must happen on the event thread; invokeAndWait blocks here
						// so the lock stays held until the rows are in.
						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								carregarTabela();
							}
						});
					} catch (InterruptedException e) {
						// Restores the interrupt flag so it is still visible after the thread
						// leaves the catch.
						Thread.currentThread().interrupt();
					} catch (InvocationTargetException e) {
						// A failure inside carregarTabela is rethrown as a RuntimeException that
						// ends tr; the outer thread's join still returns, so the Aguarde window is
						// still disposed.
						throw new RuntimeException(e.getCause());
					}
				}
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				// tr is started before the Aguarde window is built, so the search may finish
				// first, in which case join returns at once.
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Builds a fresh PanelAgenciaDetalhes on each call, sized by hand to the current size of
	 * panelDetalhes. When the model gives null for the selected index (JTable reports -1 with no
	 * selection), the summary from carregarInfo is shown instead.
	 */
	private void carregaAgenciaSelecionado() {
		if (tableModelAgencia.getAgencia(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelAgenciaDetalhes agenciaDetalhes = new PanelAgenciaDetalhes(
					tableModelAgencia.getAgencia(table.getSelectedRow()));
			agenciaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(agenciaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Same thread pattern as localizar, but tr opens JanelaCadastroAgencia; the selected row is
	 * read again inside tr, so the selection at the moment tr runs is used, not the one at the
	 * click.
	 */
	private void editarAgenciaSelecionado() {
		if (tableModelAgencia.getAgencia(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					JanelaCadastroAgencia janelaCadastroAgencia = new JanelaCadastroAgencia(
							tableModelAgencia.getAgencia(table.getSelectedRow()));
					janelaCadastroAgencia.setVisible(true);
					janelaCadastroAgencia.setLocationRelativeTo(null);
				}
			});

			new Thread(new Runnable() {
				@Override
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Opens JanelaCadastroAgencia with null instead of a selected Agencia, using the same start
	 * tr, show Aguarde, join and dispose sequence.
	 */
	private void novoAgencia() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroAgencia janelaCadastroAgencia = new JanelaCadastroAgencia(null);
				janelaCadastroAgencia.setVisible(true);
				janelaCadastroAgencia.setLocationRelativeTo(null);
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
	 * Builds the summary from the controller's current list, so it reflects the last search; runs
	 * after every refill and whenever a selection yields no agency.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelAgenciaInfo agenciaInfo = new PanelAgenciaInfo(controleAgencia.getAgenciaList());
		agenciaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(agenciaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds the whole widget tree: a dark strip with a caption on the left, then the search row,
	 * table and lower area stacked in the middle, and a column of buttons on the right. Only
	 * table, tfLocalizar and panelDetalhes are kept in fields.
	 */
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
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs a new search with the field's text, while Down and Up jump into the
				// table at its first or last row.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// With no rows, index 0 is out of range and JTable throws
						// IllegalArgumentException; the catch leaves focus in the table with
						// nothing selected.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// With 5 rows this selects index 4; with none it asks for -1, which throws
						// and is caught the same way.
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

		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoAgencia();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarAgenciaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		button.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
						.addGap(11))
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup().addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()))));
		// The 181 px gap can grow without limit, so the help button stays at the bottom while the
		// other four buttons stack at the top.
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(btnNovo)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED, 181, Short.MAX_VALUE)
				.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally: the 34 px strip, then the growing middle column shared by the search row,
		// table and lower area, then the 64 px button column.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE).addGroup(gl_panel.createSequentialGroup().addComponent(label_4)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Vertically the table's scroll pane takes all spare height, while the lower area keeps
		// its 128 px preferred height.
		gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE).addGroup(
						gl_panel.createSequentialGroup().addContainerGap()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
										.addGroup(gl_panel.createSequentialGroup()
												.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(button_2).addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
												.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));

		// Starting content of the lower area is an icon, a title and intro text, which
		// carregarInfo replaces once the first search refills the table.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelAgencia.class.getResource("/br/com/galrivik/imagens/icon/agencia_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de Agências permite que seja realizada buscas na base de dados local de agências de forma fácil e rápida.");

		JLabel lblPesquisaDeAgncias = new JLabel("Pesquisa de Agências");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1.createSequentialGroup().addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addComponent(lblPesquisaDeAgncias, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE))
				.addContainerGap()));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
						.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addGroup(groupLayout_1.createSequentialGroup().addGap(12).addComponent(lblPesquisaDeAgncias).addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE).addGap(20)))
						.addGap(124)));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblAgencias = new JLabel("Pesquisa de Agências");
		lblAgencias.setForeground(Color.WHITE);
		lblAgencias.setHorizontalTextPosition(SwingConstants.CENTER);
		lblAgencias.setHorizontalAlignment(SwingConstants.CENTER);
		lblAgencias.setUI(new VerticalLabelUI(false));

		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblAgencias, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblAgencias, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		// The font size is read once at build time, so a later change to that setting does not
		// affect this table.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Uses keyReleased so an arrow key has already moved the selection before details
				// load. Enter does nothing here. Space and any other key send focus to the search
				// field and append the key, skipping ISO control chars, so typing keeps building
				// the query without running it.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaAgenciaSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click also delivers a first click with count 1, so the details load
				// before the edit window opens.
				if (e.getClickCount() == 2) {
					editarAgenciaSelecionado();
				} else {
					carregaAgenciaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		this.setLayout(groupLayout);
	}
}
