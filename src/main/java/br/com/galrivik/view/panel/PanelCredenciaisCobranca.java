/*
 * Swing panel that lists billing credentials, searches them by name, and starts create, edit,
 * delete and print actions on them. The constructor builds the components, creates the controller,
 * installs the table model and runs a first search, in that order because each step uses fields
 * set by the step before. A search copies the field text into the controller's filter and runs the
 * controller's query off the event dispatch thread. It then rebuilds the table and the summary
 * panel from the controller's result list. The lower detail area shows either that summary or the
 * selected record's details, swapped by clearing and refilling panelDetalhes. Slow actions pair a
 * worker thread with a second thread that shows the Aguarde window until the worker ends.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCredenciaisCobranca;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCredenciaisCobranca;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCredenciaisCobranca;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelCredenciaisCobranca extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; its content becomes the filter name on each search, and it also collects keys
	 * typed while the table has focus.
	 */
	private JTextField tfLocalizar;

	/**
	 * Holds the filter, runs queries and deletions, and owns the result list that both the table
	 * and the summary panel are rebuilt from.
	 */
	private ControleCredenciaisCobranca controleCredenciaisCobranca;
	/**
	 * Row source for the table; rows are copied in from the controller's list after each search
	 * and read back by row index for details, editing, deletion and printing.
	 */
	private TableModelCredenciaisCobranca tableModelCredenciaisCobranca;
	private JTable table;
	/**
	 * Lower detail area whose single child is replaced with either a summary or the selected
	 * record's details.
	 */
	private JPanel panelDetalhes;

	public PanelCredenciaisCobranca() {

		// criarJanela must run first because it creates table and panelDetalhes, which
		// carregarTableModel and the reload after a search use.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		// First search; the table fills asynchronously, so it may still be empty when the
		// constructor returns.
		localizar();
	}

	private void iniciarVariaveis() {
		controleCredenciaisCobranca = new ControleCredenciaisCobranca();
	}

	/**
	 * Installs a fresh model on the table, so it must follow criarJanela; column 0 is set to 30
	 * pixels wide and capped at 40.
	 */
	private void carregarTableModel() {
		tableModelCredenciaisCobranca = new TableModelCredenciaisCobranca();
		table.setModel(tableModelCredenciaisCobranca);
		table.getColumnModel().getColumn(0).setWidth(30);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
	}

	/**
	 * Rebuilds the rows from scratch: clears the model, appends the controller's records in list
	 * order, then resets the detail area to the summary, which drops any details shown for a row
	 * selected earlier. It touches Swing state and runs on the event dispatch thread, as localizar
	 * arranges.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleCredenciaisCobranca.getCredenciaisCobrancaList().size() > 0) {
			for (int i = 0; i < controleCredenciaisCobranca.getCredenciaisCobrancaList().size(); i++) {
				tableModelCredenciaisCobranca.addCredenciaisCobranca(
						controleCredenciaisCobranca.getCredenciaisCobrancaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 until none remain; with 3 rows it removes three times, each time taking the
	 * current first row. The count is read through table.getModel(), which is this same model once
	 * carregarTableModel has run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelCredenciaisCobranca.removeCredenciaisCobranca(0);
		}
	}

	/**
	 * Runs the search on one thread while a second thread shows the Aguarde dialog and disposes it
	 * once the search thread ends. The search thread updates the search field and the table model
	 * on the event dispatch thread; the second thread shows the dialog outside it.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							// U+FFFF is KeyEvent.CHAR_UNDEFINED, which the table's key handler can
							// append for keys with no character, such as Shift, because it is not
							// an ISO control character. It is stripped here and the cleaned text
							// is written back, so the field and the filter agree; both steps run
							// inside invokeAndWait, so the filter is set before the query starts.
							tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
							controleCredenciaisCobranca.getCredenciaisCobrancaFilter().setNome(tfLocalizar.getText());
						}
					});
					// The query runs on this worker thread, leaving the event dispatch thread free
					// to paint the Aguarde window.
					controleCredenciaisCobranca.localizar();
					// Reload only after the query has returned, so the table reflects the new
					// result list.
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							carregarTabela();
						}
					});
				} catch (InterruptedException e) {
					// Restores the interrupt flag; the table is then not reloaded for this search.
					Thread.currentThread().interrupt();
				} catch (InvocationTargetException e) {
					// A failure inside either Swing block ends the worker with its original cause;
					// the waiting thread's join then returns and the Aguarde window is disposed.
					throw new RuntimeException(e.getCause());
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				// The worker starts before the window is built; if it finishes first, join returns
				// at once and the window is disposed right after being shown.
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The window is undecorated and ignores close requests, so it goes away only
				// through dispose once the worker ends.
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
	 * Shows details when the model returns a record for the selected index, otherwise falls back
	 * to the summary. With nothing selected, getSelectedRow returns -1 and that index is passed to
	 * the model as is.
	 */
	private void carregaCredenciaisCobrancaSelecionado() {
		if (tableModelCredenciaisCobranca.getCredenciaisCobranca(table.getSelectedRow()) != null) {
			// Clears the previous child first so only one view occupies the detail area; the new
			// panel is sized to the area's current bounds.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelCredenciaisCobrancaDetalhes credenciaisCobrancaDetalhes = new PanelCredenciaisCobrancaDetalhes(
					tableModelCredenciaisCobranca.getCredenciaisCobranca(table.getSelectedRow()));
			credenciaisCobrancaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(credenciaisCobrancaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the registration window for the selected record on a worker thread, passing true as
	 * its second argument, while the Aguarde window stays up until the worker ends. If no record
	 * matches the selection, the summary is shown instead.
	 */
	private void editarCredenciaisCobrancaSelecionado() {
		if (tableModelCredenciaisCobranca.getCredenciaisCobranca(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					JanelaCadastroCredenciaisCobranca janelaCadastroCredenciaisCobranca = new JanelaCadastroCredenciaisCobranca(
							tableModelCredenciaisCobranca.getCredenciaisCobranca(table.getSelectedRow()), true);
					// The window is centred only after setVisible; the worker, and with it the
					// Aguarde window, ends once both calls return.
					janelaCadastroCredenciaisCobranca.setVisible(true);
					janelaCadastroCredenciaisCobranca.setLocationRelativeTo(null);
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
	 * Same flow as editing, but the registration window receives null instead of a record, for a
	 * new entry.
	 */
	private void novoCredenciaisCobranca() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroCredenciaisCobranca janelaCadastroCredenciaisCobranca = new JanelaCadastroCredenciaisCobranca(
						null, true);
				janelaCadastroCredenciaisCobranca.setVisible(true);
				janelaCadastroCredenciaisCobranca.setLocationRelativeTo(null);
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
	 * Takes a snapshot of the selected records before asking, so the count in the question and the
	 * deletions refer to the same rows. Each record is deleted through the controller one at a
	 * time. The table is not touched here, which is why the Excluir button calls localizar right
	 * after.
	 */
	private void excluirCredenciaisCobranca() {
		List<CredenciaisCobranca> list = new ArrayList<CredenciaisCobranca>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCredenciaisCobranca.getCredenciaisCobranca(linhas[i]));
		}
		AlertaPergunta atencao = new AlertaPergunta();
		// With no rows selected the question reads 0; if the user confirms, nothing is deleted and
		// no success message appears, because neither branch below matches.
		atencao.setTpMensagem("Gostaria de excluir " + list.size() + " credenciaisCobranca(s)?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		// Deletes only when the user picks the affirmative option; otherwise the method returns
		// without changes.
		if (atencao.isOpcao()) {
			for (int i = 0; i < list.size(); i++) {
				controleCredenciaisCobranca.excluir(list.get(i));
			}
			// Plural message for two or more rows, singular for exactly one; for example, 3
			// selected rows give the plural text.
			if (linhas.length > 1) {
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("CredenciaisCobrancas excluidos com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
			if (linhas.length == 1) {
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("CredenciaisCobranca excluido com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
		} else {
			return;
		}
	}

	/**
	 * Public entry called by the Imprimir button; it builds an Imprimir instance and gathers the
	 * selected rows' records on a worker thread, with the same Aguarde pairing as localizar.
	 */
	public void imprimirPesquisaA4() {

		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				new Imprimir();
				List<CredenciaisCobranca> credenciaisCobrancaList = new ArrayList<CredenciaisCobranca>();
				int[] linhas = table.getSelectedRows();
				if (linhas.length > 0) {
					for (int i = 0; i < linhas.length; i++) {
						credenciaisCobrancaList.add(tableModelCredenciaisCobranca.getCredenciaisCobranca(linhas[i]));
					}
				}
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
	 * Replaces the detail area's content with a summary built from the controller's current result
	 * list, sized to fill the area. Runs after every reload and whenever no record matches the
	 * selection.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCredenciaisCobrancaInfo credenciaisCobrancaInfo = new PanelCredenciaisCobrancaInfo(
				controleCredenciaisCobranca.getCredenciaisCobrancaList());
		credenciaisCobrancaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(credenciaisCobrancaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds every component and lays them out with GroupLayout: a dark left strip with a vertical
	 * title, the search row above the results table, the detail area below it, and a vertical
	 * toolbar on the right. It also creates table and panelDetalhes, so it must run before any
	 * method that uses them.
	 */
	@SuppressWarnings("serial")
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
				// Enter runs a search and returns focus to the field so the user can keep typing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				// Down moves into the table, selects the first row and scrolls it into view.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					// setRowSelectionInterval throws IllegalArgumentException for a row outside
					// the table; on an empty table row 0 does not exist, so the exception is
					// caught and nothing is selected.
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(
								table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// Up selects the last row; on an empty table the index works out to 0 - 1
						// = -1, which throws and lands in the catch below.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(
								table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {

					}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JButton button_2 = new JButton("");
		// Magnifier button: the same search as pressing Enter.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(
				new ImageIcon(PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JScrollPane scrollPane_1 = new JScrollPane();

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCredenciaisCobranca();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(
				new ImageIcon(PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCredenciaisCobrancaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		// The deletion runs first on the event dispatch thread with its dialogs set modal, and
		// only then does localizar refresh the list.
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				excluirCredenciaisCobranca();
				localizar();
			}
		});
		btnBloquear.setToolTipText("Excluir");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(
				new ImageIcon(PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));

		JButton btnNewButton = new JButton("");
		// Refresh button reruns the search with the current field text.
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(
				PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		JButton button = new JButton("");
		button.setIcon(
				new ImageIcon(PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		// The help button is shown but disabled.
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		button_1.setIcon(new ImageIcon(
				PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/ferramenta_24.png")));
		button_1.setToolTipText("Quitar");
		button_1.setBackground(Color.WHITE);

		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisaA4();
			}
		});
		btnImprimir.setIcon(new ImageIcon(
				PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Imprimir");
		btnImprimir.setBackground(Color.WHITE);
		// Toolbar layout: buttons stacked vertically at 41 pixels wide, with a stretchable gap of
		// at least 152 pixels that pushes the help button to the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(gl_panel_2
						.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
												.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
														41, GroupLayout.PREFERRED_SIZE)))
								.addGap(11))
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(button, GroupLayout.PREFERRED_SIZE,
								41, GroupLayout.PREFERRED_SIZE).addContainerGap()))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnBloquear)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 152, Short.MAX_VALUE)
				.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);
		// Main layout: a 34-pixel sidebar, then a column holding the search row, results table and
		// detail area, then the 64-pixel toolbar. The results table grows from 196 pixels, while
		// the detail area stays 128 pixels high.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel
				.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
						.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup().addComponent(label_4).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 621, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_2)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel
				.createParallelGroup(Alignment.LEADING).addComponent(panel_1,
						GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addGroup(gl_panel
						.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 298,
								Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false).addComponent(tfLocalizar)
										.addComponent(button_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(label_4, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 29,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128,
										GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		// Starting content of the detail area: an icon, a title and a short description, replaced
		// by the summary once the first search reloads the table.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(
				PanelCredenciaisCobranca.class.getResource("/br/com/galrivik/imagens/icon/boletos_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de CredenciaisCobrancas permite que seja realizada buscas na base de dados local de credenciaisCobrancas de forma fácil e rápida.");

		JLabel lblPesquisaDeCredenciaisCobrancas = new JLabel("Pesquisa de CredenciaisCobrancas");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1
				.createSequentialGroup().addContainerGap()
				.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addGap(18)
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeCredenciaisCobrancas, GroupLayout.PREFERRED_SIZE, 156,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450,
								GroupLayout.PREFERRED_SIZE))
				.addContainerGap(126, Short.MAX_VALUE)));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(Alignment.LEADING).addGroup(groupLayout_1
				.createSequentialGroup()
				.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup().addGap(12)
								.addComponent(lblPesquisaDeCredenciaisCobrancas).addGap(6)
								.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75,
										GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhes.setLayout(groupLayout_1);

		JLabel lblCredenciaisCobrancas = new JLabel("Pesquisa de CredenciaisCobrancas");
		lblCredenciaisCobrancas.setForeground(Color.WHITE);
		lblCredenciaisCobrancas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCredenciaisCobrancas.setHorizontalAlignment(SwingConstants.CENTER);
		// The sidebar title is painted through VerticalLabelUI, which lets it run along the narrow
		// strip.
		lblCredenciaisCobrancas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		
				gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
					.addComponent(lblCredenciaisCobrancas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblCredenciaisCobrancas,
								GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));

		panel_1.setLayout(gl_panel_1);
		table = new JTable();
		// The table font size comes from the logged-in company's settings, so Logado.getEmpresa()
		// must already return a company when the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Handled on key release, after the table has already moved its selection, so the
				// details follow the new row.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCredenciaisCobrancaSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					// Enter adds nothing; Space returns to the search field and appends a space,
					// so multi-word searches can continue from the table.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}

				} else {
					// Any other key sends focus to the search field and appends the typed
					// character unless it is a control character. For example, typing x in the
					// table adds x to the field, while Backspace only moves focus.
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
				// A double click opens the record for editing; a single click shows its details
				// below.
				if (e.getClickCount() == 2) {
					editarCredenciaisCobrancaSelecionado();
				} else {
					carregaCredenciaisCobrancaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);

		panel.setLayout(gl_panel);

		// The outer panel fills this component, starting from 900 by 538 pixels.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
