/*
 * Swing panel for searching routes (Rota) by name. Each search copies the search text into the
 * ControleRota filter, runs controleRota.localizar() on a background thread, then rebuilds the
 * table from the controller's result list. The area below the table holds one of two panels.
 * PanelRotaDetalhes shows the selected row, and PanelRotaInfo is the summary shown after a reload
 * or when no row is selected. The constructor's order matters: components are built first, then
 * the controller, then the table model, and only then does the first search start. Opening the
 * create or edit window also goes through a background thread while an Aguarde dialog is on
 * screen.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleRota;
import br.com.galrivik.model.Rota;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelRota;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroRota;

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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelRota extends JPanel {

	
	private static final long serialVersionUID = 1L;

	/**
	 * Its text becomes the filter name on each search, and the table's key handler also appends
	 * typed characters to it.
	 */
	private JTextField tfLocalizar;

	/**
	 * Holds the filter and the last result list. localizar's worker thread also locks on it, so it
	 * must exist before the first search starts.
	 */
	private ControleRota controleRota;
	/**
	 * Its rows are a copy of controleRota's result list, rebuilt in full by carregarTabela after
	 * each search.
	 */
	private TableModelRota tableModelRota;

	private JTable table;
	/**
	 * Holds a single child panel at a time, either details or summary; each swap calls removeAll
	 * first.
	 */
	private JPanel panelDetalhes;

	/**
	 * criarJanela must run first, because the later steps use table, tfLocalizar and
	 * panelDetalhes. iniciarVariaveis must run before localizar, since the search thread
	 * synchronizes on controleRota and carregarInfo reads its list.
	 */
	public PanelRota() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleRota = new ControleRota();
	}

	private void carregarTableModel() {
		tableModelRota = new TableModelRota();
		table.setModel(tableModelRota);
	}

	/**
	 * Runs on the event thread through invokeAndWait. It copies every Rota in list order, so three
	 * results give three rows. An empty result leaves the table empty and the summary shows 0.
	 */
	private void carregarTabela() {

		limparTabela();

		if (controleRota.getRotaList().size() > 0) {

			for (int i = 0; i < controleRota.getRotaList().size(); i++) {
				tableModelRota.addRota(controleRota.getRotaList().get(i));
			}

		}
		// Any earlier selection no longer matches the new rows, so the detail area goes back to
		// the summary.
		carregarInfo();
	}

	/**
	 * Removes row 0 until the model reports no rows, so three rows take three removals. The loop
	 * relies on each removeRota(0) call lowering the row count by one.
	 */
	private void limparTabela() {

		while (table.getModel().getRowCount() > 0) {
			tableModelRota.removeRota(0);
		}

	}

	private void localizar() {

		// The search runs on its own thread so the waiting dialog can be shown at the same time.
		// Searches run one at a time, and the search field, table and detail updates are done on
		// the Swing event thread.
		Thread tr = new Thread(new Runnable() {
			public void run() {

				synchronized (controleRota) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								// The table's key handler can append KeyEvent.CHAR_UNDEFINED
								// (U+FFFF) for keys with no character, such as Shift, because that
								// value is not an ISO control character. It is stripped here, and
								// the cleaned text is written back so the field and the filter
								// match.
								tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
								controleRota.getRotaFilter().setNome(tfLocalizar.getText());
							}
						});

						// The query runs off the event thread while still holding the lock, so the
						// UI keeps painting the waiting dialog.
						controleRota.localizar();

						// Waiting here keeps the lock until the table holds the new list, so a
						// second search cannot replace the list while rows are being copied.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								carregarTabela();
							}
						});
					} catch (InterruptedException e) {
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		});

		// Shows the waiting dialog until the search thread finishes
		new Thread(new Runnable() {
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
	 * getSelectedRow returns -1 when nothing is selected. Whenever getRota yields null for that
	 * index, the summary panel is shown instead of details.
	 */
	private void carregaRotaSelecionado() {

		if (tableModelRota.getRota(table.getSelectedRow()) != null) {

			panelDetalhes.removeAll();
			// Revalidating after removeAll makes the container lay itself out again without the
			// old child.
			panelDetalhes.revalidate();

			PanelRotaDetalhes rotaDetalhes = new PanelRotaDetalhes(tableModelRota.getRota(table.getSelectedRow()));
			// The child is not placed in panelDetalhes's layout groups, so it is sized by hand to
			// the container's current width and height.
			rotaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());

			panelDetalhes.add(rotaDetalhes);
			panelDetalhes.setVisible(true);

		} else {
			carregarInfo();
		}

	}

	/**
	 * The selected row is checked here but read again inside the worker thread. The window
	 * therefore gets whatever row is selected when that thread runs, not necessarily the row at
	 * click time.
	 */
	private void editarRotaSelecionado() {

		if (tableModelRota.getRota(table.getSelectedRow()) != null) {

			Thread tr = new Thread(new Runnable() {
				public void run() {

					JanelaCadastroRota janelaCadastroRota = new JanelaCadastroRota(
							tableModelRota.getRota(table.getSelectedRow()));
					janelaCadastroRota.setVisible(true);
					// The Aguarde dialog is disposed once this run method returns, which is right
					// after the window is shown and centred.
					janelaCadastroRota.setLocationRelativeTo(null);

				}
			});

			new Thread(new Runnable() {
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
	 * Same thread-and-dialog sequence as editing, but the window is built with null in place of a
	 * Rota.
	 */
	private void novoRota() {

		Thread tr = new Thread(new Runnable() {
			public void run() {

				JanelaCadastroRota janelaCadastroRota = new JanelaCadastroRota(null);
				janelaCadastroRota.setVisible(true);
				janelaCadastroRota.setLocationRelativeTo(null);

			}
		});

		new Thread(new Runnable() {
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
	 * Shows the count for the controller's current list. It is called after each table reload and
	 * whenever no valid row is selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();

		PanelRotaInfo rotaInfo = new PanelRotaInfo(controleRota.getRotaList());
		rotaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());

		panelDetalhes.add(rotaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Layout from left to right: a 34-pixel title strip, then a column holding the search row, the
	 * table and a 129-pixel-high detail area, then a 64-pixel column of buttons. The table and the
	 * detail area take the extra space as the panel grows.
	 */
	private void criarJanela() {

		JPanel panelConteudo = new JPanel();
		panelConteudo.setSize(600, 400);
		panelConteudo.setBackground(Color.WHITE);

		JScrollPane scrollPaneTabela = new JScrollPane();
		scrollPaneTabela.getViewport().setBackground(Color.WHITE);
		scrollPaneTabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		JLabel lblLocalizar = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter starts a new search and keeps focus in the field, so the user can refine
				// the text and search again.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					localizar();
					tfLocalizar.requestFocus();

				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {

					table.requestFocus();

					try {
						// With an empty table, setRowSelectionInterval(0, 0) throws an exception
						// that is caught and ignored, so Down does nothing. This path changes the
						// selection without calling carregaRotaSelecionado, so the detail area is
						// not updated.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}

				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {

					table.requestFocus();
					try {
						// With zero rows the index is 0 - 1 = -1, the call throws, and Up is
						// ignored in the same way.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}

				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				localizar();

			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelRota.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				novoRota();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelRota.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				editarRotaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelRota.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelRota.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelRota.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informa\u00e7\u00f5es");

		// The four buttons stack vertically in the order Novo, Detalhes, Bloquear, Atualizar. They
		// share one width, and the flexible gap on the left keeps them on the right edge.
		GroupLayout layoutBotoes = new GroupLayout(panelBotoes);
		layoutBotoes.setHorizontalGroup(
			layoutBotoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(layoutBotoes.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layoutBotoes.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnAtualizar, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
					.addGap(21))
		);
		layoutBotoes.setVerticalGroup(
			layoutBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAtualizar)
					.addContainerGap(110, Short.MAX_VALUE))
		);
		panelBotoes.setLayout(layoutBotoes);

		JScrollPane scrollPaneDetalhes = new JScrollPane();

		GroupLayout layoutConteudo = new GroupLayout(panelConteudo);
		layoutConteudo.setHorizontalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addGroup(layoutConteudo.createSequentialGroup()
							.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
								.addGroup(layoutConteudo.createSequentialGroup()
									.addComponent(lblLocalizar)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnLocalizar))
								.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE))
							.addGap(6))
						.addGroup(layoutConteudo.createSequentialGroup()
							.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)))
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		layoutConteudo.setVerticalGroup(
			layoutConteudo.createParallelGroup(Alignment.LEADING)
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
				.addGroup(layoutConteudo.createSequentialGroup()
					.addContainerGap()
					.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
						.addGroup(layoutConteudo.createSequentialGroup()
							.addGroup(layoutConteudo.createParallelGroup(Alignment.LEADING)
								.addGroup(layoutConteudo.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnLocalizar))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		// panelDetalhes's GroupLayout contains only gaps, which give it a minimum size of 256 by
		// 252. This is why children added later are sized by hand.
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE)
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
		);
		panelDetalhes.setLayout(gl_panelDetalhes);

		JLabel lblRotas = new JLabel("Pesquisa de Rotas");
		lblRotas.setForeground(Color.WHITE);
		lblRotas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblRotas.setHorizontalAlignment(SwingConstants.CENTER);
		// The title sits in the narrow dark strip on the left and is drawn through
		// VerticalLabelUI.
		lblRotas.setUI(new VerticalLabelUI(false));

		GroupLayout layoutTitulo = new GroupLayout(panelTitulo);
		layoutTitulo.setHorizontalGroup(
			layoutTitulo.createParallelGroup(Alignment.LEADING)
				.addComponent(lblRotas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		layoutTitulo.setVerticalGroup(
			layoutTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutTitulo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblRotas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelTitulo.setLayout(layoutTitulo);

		table = new JTable();
		// The font size comes from the Logado company setting, so that setting must be available
		// before this panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {

					carregaRotaSelecionado();

				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {

					// Enter does nothing here. Space moves focus to the search field and appends a
					// space there, rather than toggling anything in the table.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}

				} else {
					// Typing on the table continues the search text
					tfLocalizar.requestFocus();
					// For example, releasing "a" on the table appends "a" and moves focus to the
					// field, so the following keys go straight into the field. Control characters
					// such as Backspace are not appended.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click fires mouseClicked twice, first with count 1, which shows the
				// details, then with count 2, which opens the editor. Counts of 3 or more fall
				// back to showing the details.
				if (e.getClickCount() == 2) {

					editarRotaSelecionado();

				} else {

					carregaRotaSelecionado();

				}
			}
		});
		scrollPaneTabela.setViewportView(table);
		panelConteudo.setLayout(layoutConteudo);

		// The content panel fills this whole panel in both directions.
		GroupLayout layoutPrincipal = new GroupLayout(this);
		layoutPrincipal.setHorizontalGroup(
			layoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		layoutPrincipal.setVerticalGroup(
			layoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelConteudo, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(layoutPrincipal);
	}
}
