/*
 * Builds a Swing panel that searches payment-method records by name, lists them in a table and
 * shows either a summary or the selected record's details below the table. A search copies the
 * text field into the filter held by ControleFormaPagamento and runs the query on a worker thread.
 * It then refills the table model on the event thread from the controller's result list and puts
 * the summary panel in the lower area. Side buttons open JanelaCadastroFormaPagamento for a new or
 * the selected record, or mark the selected record as the default and search again. Searching,
 * opening a window and clearing a wait dialog each run through the same pattern of two threads.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleFormaPagamento;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderFormaPagamento;
import br.com.galrivik.tablemodel.TableModelFormaPagamento;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroFormaPagamento;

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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelFormaPagamento extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds both the name filter and the result list. Its monitor also serializes searches, so a
	 * second Enter or button press waits until the running search has finished reloading the
	 * table.
	 */
	private ControleFormaPagamento controleFormaPagamento;
	/**
	 * The JTable's model and the only path through which rows are added or removed; rows are
	 * looked up by table row index.
	 */
	private TableModelFormaPagamento tableModelFormaPagamento;
	private JTable table;
	/**
	 * Lower area whose single child is replaced on each selection change: either a
	 * PanelFormaPagamentoDetalhes for one record or a PanelFormaPagamentoInfo for the whole result
	 * list.
	 */
	private JPanel panelDetalhes;

	/**
	 * Cria o panel.
	 */
	public PanelFormaPagamento() {
		// The order matters: criarJanela creates table and panelDetalhes, the controller must
		// exist before localizar reads its filter, and the model must be installed before
		// tamanhoColunas indexes columns 0 and 1.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}

	private void iniciarVariaveis() {
		controleFormaPagamento = new ControleFormaPagamento();
	}

	private void carregarTableModel() {
		tableModelFormaPagamento = new TableModelFormaPagamento();
		// With JTable's default auto-creation of columns, setModel rebuilds the column model, so
		// column widths can only be set after this call.
		table.setModel(tableModelFormaPagamento);
	}

	private void tamanhoColunas() {
		// Column index 0 is capped at 80 pixels wide. The model must expose at least two columns,
		// or getColumn throws.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(200);
		table.getColumnModel().getColumn(1).setWidth(150);
		table.getColumnModel().getColumn(1).setMaxWidth(180);
	}

	private void carregarTabela() {
		// Rebuilds the rows from scratch, so the table always mirrors the controller's current
		// list rather than appending to old results.
		limparTabela();
		if (controleFormaPagamento.getFormaPagamentoList().size() > 0) {
			for (int i = 0; i < controleFormaPagamento.getFormaPagamentoList().size(); i++) {
				tableModelFormaPagamento.addFormaPagamento(controleFormaPagamento.getFormaPagamentoList().get(i));
			}
		}
		// The summary replaces whatever detail panel was shown, since the previously selected row
		// may no longer exist.
		carregarInfo();
	}

	private void limparTabela() {
		// Always removes row 0 and checks the count again. This ends only because each
		// removeFormaPagamento(0) lowers the model's row count by one.
		while (table.getModel().getRowCount() > 0) {
			tableModelFormaPagamento.removeFormaPagamento(0);
		}
	}

	private void localizar() {
		// Worker thread for the search. UI reads and writes are marshalled onto the event thread
		// with invokeAndWait, while the query itself runs off it.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (controleFormaPagamento) {
					try {
						SwingUtilities.invokeAndWait(() -> {
							// Keys such as Shift typed in the table report
							// KeyEvent.CHAR_UNDEFINED, which is U+FFFF and not an ISO control
							// character. The table's key handler appends it to the text, so it is
							// stripped here before the text becomes the filter.
							tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));

							controleFormaPagamento.getFormaPagamentoFilter().setNome(tfLocalizar.getText());
						});
						// Runs between the two invokeAndWait blocks, so the filter is already set
						// and the table is not reloaded until the query returns.
						controleFormaPagamento.localizar();
						SwingUtilities.invokeAndWait(() -> carregarTabela());
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					} catch (InvocationTargetException e) {
						// Rethrows the exception raised inside the event-thread block as
						// unchecked, ending this worker thread.
						throw new RuntimeException(e.getCause());
					}
				}
			}
		});
		// Second thread starts the worker, shows the Aguarde dialog and disposes of it once join
		// sees the worker finish. The dialog cannot be closed by the user meanwhile.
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

	private void carregaFormaPagamentoSelecionado() {
		// getSelectedRow is -1 when nothing is selected. The record is shown only when the model
		// returns a non-null record for that index; otherwise the summary is shown instead.
		if (tableModelFormaPagamento.getFormaPagamento(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelFormaPagamentoDetalhes formaPagamentoDetalhes = new PanelFormaPagamentoDetalhes(tableModelFormaPagamento.getFormaPagamento(table.getSelectedRow()));
			// The new child is sized explicitly to the lower area's current size so it fills the
			// visible space.
			formaPagamentoDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(formaPagamentoDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	private void editarFormaPagamentoSelecionado() {
		if (tableModelFormaPagamento.getFormaPagamento(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					// The selected row is read again when this thread runs, so the record opened
					// is the one selected at that moment, not at the button press.
					JanelaCadastroFormaPagamento janelaCadastroFormaPagamento = new JanelaCadastroFormaPagamento(tableModelFormaPagamento.getFormaPagamento(table.getSelectedRow()));
					janelaCadastroFormaPagamento.setVisible(true);
					janelaCadastroFormaPagamento.setLocationRelativeTo(null);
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
						// Waits only for run() to return, which happens after setVisible and
						// setLocationRelativeTo, and then disposes of the wait dialog.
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

	private void novoFormaPagamento() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// Same thread and wait-dialog pattern as editing, but passes null where editing
				// passes the selected record.
				JanelaCadastroFormaPagamento janelaCadastroFormaPagamento = new JanelaCadastroFormaPagamento(null);
				janelaCadastroFormaPagamento.setVisible(true);
				janelaCadastroFormaPagamento.setLocationRelativeTo(null);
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

	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		// Built from the controller's current result list, so the summary reflects the last
		// completed search.
		PanelFormaPagamentoInfo formaPagamentoInfo = new PanelFormaPagamentoInfo(controleFormaPagamento.getFormaPagamentoList());
		formaPagamentoInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(formaPagamentoInfo);
		panelDetalhes.setVisible(true);
	}

	private void criarJanela() {

		JPanel panelPrincipal = new JPanel();
		// Contents are placed in three columns: a 34-pixel title strip, a middle column with the
		// search row, table and detail area, and a 64-pixel button column.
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
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter starts a new search and keeps the cursor in the search field so the user
				// can refine the text.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down arrow moves into the table at the first row, Up arrow at the last row. On
				// an empty table the index is out of range, setRowSelectionInterval throws and the
				// key has no effect.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						// Scrolls so the newly selected row is visible, which matters when jumping
						// to the last row of a long list.
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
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
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		JPanel panelTitulo = new JPanel();
		panelTitulo.setBackground(Color.DARK_GRAY);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoFormaPagamento();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarFormaPagamentoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(new ImageIcon(PanelFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");

		JButton btnPadrao = new JButton("");
		btnPadrao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes the record at the selected row to the controller, then searches again so
				// the table shows the updated default.
				controleFormaPagamento.definirPadrao(tableModelFormaPagamento.getFormaPagamento(table.getSelectedRow()));
				localizar();
			}
		});
		btnPadrao.setIcon(new ImageIcon(PanelFormaPagamento.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		btnPadrao.setToolTipText("Definir como padrão");
		btnPadrao.setBackground(Color.WHITE);
		GroupLayout glPanelBotoes = new GroupLayout(panelBotoes);
		// Stacks the five buttons in one column. Novo sets a preferred width of 41, and the others
		// stretch to the same width.
		glPanelBotoes.setHorizontalGroup(
			glPanelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBotoes.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelBotoes.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelBotoes.createParallelGroup(Alignment.TRAILING, false)
							.addComponent(btnAtualizar, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
							.addComponent(btnBloquear, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
							.addComponent(btnDetalhaes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
							.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
						.addComponent(btnPadrao, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		glPanelBotoes.setVerticalGroup(
			glPanelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAtualizar)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnPadrao, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(249, Short.MAX_VALUE))
		);
		panelBotoes.setLayout(glPanelBotoes);

		JScrollPane scrollPaneDetalhes = new JScrollPane();
		GroupLayout glPanelPrincipal = new GroupLayout(panelPrincipal);
		// The table and the detail scroll pane share one horizontal slot with a preferred width of
		// 667. They are separated vertically in the group below.
		glPanelPrincipal.setHorizontalGroup(
			glPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelPrincipal.createSequentialGroup()
					.addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPanelPrincipal.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)
						.addGroup(glPanelPrincipal.createSequentialGroup()
							.addComponent(lblLocalizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnLocalizar)
							.addGap(6)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// The detail pane is pinned to the bottom at a fixed 129 pixels after a flexible gap of at
		// least 338. The table's branch ends with a 135-pixel gap so that the table stops above
		// the detail pane instead of overlapping it.
		glPanelPrincipal.setVerticalGroup(
			glPanelPrincipal.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
				.addGroup(glPanelPrincipal.createSequentialGroup()
					.addContainerGap(338, Short.MAX_VALUE)
					.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(glPanelPrincipal.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelPrincipal.createParallelGroup(Alignment.TRAILING)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
						.addGroup(glPanelPrincipal.createSequentialGroup()
							.addGroup(glPanelPrincipal.createParallelGroup(Alignment.LEADING)
								.addGroup(glPanelPrincipal.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnLocalizar))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
							.addGap(135)))
					.addContainerGap())
		);

		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		// panelDetalhes has only gaps in its groups, which give the empty panel a preferred size
		// of 256 by 252 until a child is added.
		GroupLayout groupLayoutDetalhes = new GroupLayout(panelDetalhes);
		groupLayoutDetalhes.setHorizontalGroup(
			groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE)
		);
		groupLayoutDetalhes.setVerticalGroup(
			groupLayoutDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
		);
		panelDetalhes.setLayout(groupLayoutDetalhes);

		JLabel lblFormaPagamentos = new JLabel("Pesquisa de Formas  de Pagamento");
		lblFormaPagamentos.setForeground(Color.WHITE);
		lblFormaPagamentos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblFormaPagamentos.setHorizontalAlignment(SwingConstants.CENTER);
		// The title strip is only 34 pixels wide but spans the full height, so the label is drawn
		// through VerticalLabelUI rather than the default label UI.
		lblFormaPagamentos.setUI(new VerticalLabelUI(false));
		GroupLayout glPanelTitulo = new GroupLayout(panelTitulo);
		glPanelTitulo.setHorizontalGroup(
			glPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addComponent(lblFormaPagamentos, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		glPanelTitulo.setVerticalGroup(
			glPanelTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTitulo.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblFormaPagamentos, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelTitulo.setLayout(glPanelTitulo);

		table = new JTable();
		// Font size comes from the logged-in company's table font setting, read once when the
		// panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.setGridColor(new Color(211, 211, 211));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Handled on key release because JTable's own bindings move the selection on key
				// press, so the new row is already selected here.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaFormaPagamentoSelecionado();
				} else {
					// Enter does nothing here. Space returns focus to the search field and appends
					// a space to the search text.
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
					} else {
						// Any other key sends focus to the search field and appends the typed
						// character. For example, typing "c" while the table has focus adds "c" to
						// the search text, and further typing goes straight into the field.
						tfLocalizar.requestFocus();
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// On a double click the first click has already arrived with a count of 1 and
				// loaded the details, so the second click opens the edit window for the same row.
				if (e.getClickCount() == 2) {
					editarFormaPagamentoSelecionado();
				} else {
					carregaFormaPagamentoSelecionado();
				}
			}
		});
		// Registered for Object, so it applies to every column whose class has no more specific
		// default renderer in the table.
		table.setDefaultRenderer(Object.class, new TableRenderFormaPagamento());
		scrollPaneTabela.setViewportView(table);
		panelPrincipal.setLayout(glPanelPrincipal);
		// The panel itself holds only panelPrincipal, which stretches in both directions with a
		// preferred height of 479.
		GroupLayout groupLayoutPrincipal = new GroupLayout(this);
		groupLayoutPrincipal.setHorizontalGroup(
			groupLayoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayoutPrincipal.setVerticalGroup(
			groupLayoutPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.PREFERRED_SIZE, 479, Short.MAX_VALUE)
		);
		setLayout(groupLayoutPrincipal);

	}
}
