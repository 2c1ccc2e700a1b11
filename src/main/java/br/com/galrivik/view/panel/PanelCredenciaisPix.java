/*
 * Shows credential records in a searchable table, with a details area underneath and a column of
 * action buttons beside it. The name typed in the search field goes into the controller's filter,
 * the controller runs the query, and the table model is refilled from the controller's result
 * list. The details area below the table is swapped between a summary of the whole list and the
 * details of one selected record. Search, new, edit and print work run on a worker thread, while a
 * second thread shows a wait dialog and disposes of it once the worker has finished. The
 * constructor's call order matters, because each step relies on objects created by the step before
 * it.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCredenciaisPix;
import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCredenciaisPix;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCredenciaisPix;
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
import java.util.ArrayList;
import java.util.List;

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

public class PanelCredenciaisPix extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Search text used as the name filter; printable keys typed while the table has focus are
	 * appended here, so typing in the table builds the search text.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds both the name filter and the latest result list; it stays null until iniciarVariaveis
	 * runs, so nothing may search before that.
	 */
	private ControleCredenciaisPix controleCredenciaisPix;
	/**
	 * Mirror of the controller's result list; carregarTabela copies rows into it, and its row
	 * indices are used to fetch the selected record.
	 */
	private TableModelCredenciaisPix tableModelCredenciaisPix;
	private JTable table;
	/**
	 * Content area below the table; its single child is replaced by either a summary panel or a
	 * details panel.
	 */
	private JPanel panelDetalhes;


	public PanelCredenciaisPix() {

		// criarJanela must run first because it creates table and panelDetalhes, which
		// carregarTableModel and carregarInfo dereference.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		// Initial search with the field's starting empty text as the name filter, so the table is
		// filled as soon as the panel opens.
		localizar();
	}

	/*
	 * INICIA VARIAVEIS DO PROJETO
	 */

	private void iniciarVariaveis() {
		controleCredenciaisPix = new ControleCredenciaisPix();
	}

	/*
	 * INICIA TABLE MODEL
	 */

	private void carregarTableModel() {
		tableModelCredenciaisPix = new TableModelCredenciaisPix();
		// The model must be installed before the column calls below, since getColumn(0) throws
		// when the model has no columns.
		table.setModel(tableModelCredenciaisPix);
		table.getColumnModel().getColumn(0).setWidth(30);
		// Keeps the first column narrow; the max width of 40 caps it even when the table is
		// resized wider.
		table.getColumnModel().getColumn(0).setMaxWidth(40);

	}

	/*
	 * CARREGA LISTA DE CREDENCIAISPIX NA TABELA DA PAGINA
	 */

	private void carregarTabela() {
		// Clearing first keeps rows from an earlier search from staying alongside the new results.
		limparTabela();
		if (controleCredenciaisPix.getCredenciaisPixList().size() > 0) {
			for (int i = 0; i < controleCredenciaisPix.getCredenciaisPixList().size(); i++) {
				// Rows are added in list order, so a result list of three records becomes table
				// rows 0, 1 and 2.
				tableModelCredenciaisPix.addCredenciaisPix(controleCredenciaisPix.getCredenciaisPixList().get(i));
			}
		}
		// After a refill the details area goes back to the summary, so details of a record that
		// may no longer be listed are dropped.
		carregarInfo();
	}

	/*
	 * LIMPA TABELA DE CREDENCIAISPIXS
	 */

	private void limparTabela() {
		// Removing row 0 repeatedly empties the model from the top; for three rows, the loop runs
		// three times until the count reaches 0.
		while (table.getModel().getRowCount() > 0) {
			tableModelCredenciaisPix.removeCredenciaisPix(0);
		}
	}

	/*
	 * LOCALIZAR
	 */

	private void localizar() {

		// The worker thread reads the field and runs the query outside the Swing event thread, so the
		// UI is not blocked while the search runs; the table is refilled on the event thread.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				// Strips the U+FFFF characters that the table's key forwarding can append to the
				// field, so they never reach the name filter.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
				// The filter is set before localizar because the controller reads it when it runs
				// the query.
				controleCredenciaisPix.getCredenciaisPixFilter().setNome(tfLocalizar.getText());
				controleCredenciaisPix.localizar();
				// Only the table refill is posted to the event thread; the query has already
				// finished when it runs.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});
		// This thread starts the worker, shows the wait dialog, then blocks in join until the
		// worker's run returns, and only then disposes of the dialog.
		new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The user cannot close the dialog; only the dispose after join removes it.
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

	/*
	 * ASSIM CONTRUO OS DETALHES
	 */

	private void carregaCredenciaisPixSelecionado() {
		// A null record for the selected row is treated as no selection and brings back the
		// summary panel instead of details.
		if (tableModelCredenciaisPix.getCredenciaisPix(table.getSelectedRow()) != null) {
			// The old child is removed before the new one is added, so exactly one panel shows in
			// the area.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelCredenciaisPixDetalhes credenciaisPixDetalhes = new PanelCredenciaisPixDetalhes(
					tableModelCredenciaisPix.getCredenciaisPix(table.getSelectedRow()));
			// The new panel is sized to the area's current bounds, so it fills the space the
			// layout gave panelDetalhes.
			credenciaisPixDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(credenciaisPixDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/*
	 * EDITAR = DETALHES
	 */

	private void editarCredenciaisPixSelecionado() {
		// Same null check as carregaCredenciaisPixSelecionado; with no usable record the summary
		// is shown and no window opens.
		if (tableModelCredenciaisPix.getCredenciaisPix(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					// The selected row is read again inside the worker, so the record is whatever
					// is selected when the thread runs.
					JanelaCadastroCredenciaisPix janelaCadastroCredenciaisPix = new JanelaCadastroCredenciaisPix(
							tableModelCredenciaisPix.getCredenciaisPix(table.getSelectedRow()), true);
					janelaCadastroCredenciaisPix.setVisible(true);
					janelaCadastroCredenciaisPix.setLocationRelativeTo(null);
				}
			});
			// Same wait-dialog pattern as localizar: the dialog is disposed of once the worker
			// that opens the window finishes its run.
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

	/*
	 * NOVO
	 */

	private void novoCredenciaisPix() {
		// Passing a null record opens the registration window for a new entry rather than an
		// existing one.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				JanelaCadastroCredenciaisPix janelaCadastroCredenciaisPix = new JanelaCadastroCredenciaisPix(null,
						true);
				janelaCadastroCredenciaisPix.setVisible(true);
				janelaCadastroCredenciaisPix.setLocationRelativeTo(null);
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

	/*
	 * EXCLUIR
	 */

	private void excluirCredenciaisPix() {
		// Selected records are collected before the question dialog appears, so the deletion acts
		// on the selection at the moment of the click.
		List<CredenciaisPix> list = new ArrayList<>();
		// View row indices from the selection are passed straight to the model to look up records.
		int[] linhas = table.getSelectedRows();

		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCredenciaisPix.getCredenciaisPix(linhas[i]));
		}

		AlertaPergunta atencao = new AlertaPergunta();
		// Message carries the count, for example two selected rows give "Gostaria de excluir 2
		// credenciaisPix(s)?"; with no selection the count is 0 and the question still appears.
		atencao.setTpMensagem(new StringBuilder("Gostaria de excluir ").append(list.size()).append(" credenciaisPix(s)?").toString());
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		// Records are deleted only when the modal question's isOpcao returns true; otherwise
		// nothing changes.
		if (atencao.isOpcao()) {
			for (int i = 0; i < list.size(); i++) {
				// Deletion goes one record at a time through the controller, in selection order.
				controleCredenciaisPix.excluir(list.get(i));
			}
			// The plural message is shown for two or more rows and the singular one for exactly
			// one, so a single row never sees both.
			if (linhas.length > 1) {
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("CredenciaisPixs excluidos com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
			if (linhas.length == 1) {
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("CredenciaisPix excluido com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
		}

	}

	/*
	 * IMPRIMIR A4
	 */

	public void imprimirPesquisaA4() {
		// The worker collects the records of the selected rows, in selection order, into a list
		// kept local to run, next to a new Imprimir instance.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				List<CredenciaisPix> credenciaisPixList = new ArrayList<>();

				int[] linhas = table.getSelectedRows();
				if (linhas.length > 0) {
					for (int i = 0; i < linhas.length; i++) {
						credenciaisPixList.add(tableModelCredenciaisPix.getCredenciaisPix(linhas[i]));
					}
				}
			}
		});
		// Same wait-dialog pattern; the dialog stays up until the collecting worker returns.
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

	// INFORMAÇÕES
	private void carregarInfo() {
		// Clears the details area before adding the summary, so only one child panel is present.
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		// The summary is built from the controller's full current result list, not from the table
		// selection.
		PanelCredenciaisPixInfo credenciaisPixInfo = new PanelCredenciaisPixInfo(controleCredenciaisPix.getCredenciaisPixList());
		credenciaisPixInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(credenciaisPixInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Builds every component and layout, and creates the table and panelDetalhes fields that the
	 * other methods use.
	 */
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
		// Enter runs a search; Down and Up move focus into the table and select its first or last
		// row respectively.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					// Focus is returned to the field after the search starts, so the user can keep
					// typing.
					tfLocalizar.requestFocus();
				}

				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						// setRowSelectionInterval throws IllegalArgumentException for an index out
						// of range; on an empty table the empty catch leaves only the focus
						// change.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {

					}
				}

				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// The last index is getRowCount() - 1, so with 0 rows it is -1 and the
						// call throws, which the catch swallows.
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

		JButton btnLocalizar = new JButton("");
		// Search button runs the same search as Enter in the field.
		btnLocalizar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLocalizar.setIcon(
				new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		JPanel panelLateral = new JPanel();
		panelLateral.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPaneDetalhes = new JScrollPane();

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				novoCredenciaisPix();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editarCredenciaisPixSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		// Delete, then refresh: excluirCredenciaisPix blocks on its modal dialogs, so localizar
		// reloads the table after deletion, and it also runs when the user answers no.
		btnBloquear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				excluirCredenciaisPix();
				localizar();
			}
		});
		btnBloquear.setToolTipText("Excluir");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));

		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Refresh repeats the search with the text currently in the field.
				localizar();
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(
				new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");

		JButton btnAjuda = new JButton("");
		btnAjuda.setIcon(new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		// Help button is disabled and has no listener.
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);

		JButton btnQuitar = new JButton("");
		btnQuitar.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Passes the record at the selected row straight to the controller's
				// solicitarTeste.
				controleCredenciaisPix.solicitarTeste(tableModelCredenciaisPix.getCredenciaisPix(table.getSelectedRow()));
			}
		});
		btnQuitar.setIcon(
				new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/ferramenta_24.png")));
		btnQuitar.setToolTipText("Quitar");
		btnQuitar.setBackground(Color.WHITE);

		JButton btnImprimir = new JButton("");
		// Print button runs imprimirPesquisaA4 on the current table selection.
		btnImprimir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisaA4();
			}
		});
		btnImprimir.setIcon(
				new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Imprimir");
		btnImprimir.setBackground(Color.WHITE);
		GroupLayout gl_panelBotoes = new GroupLayout(panelBotoes);
		// Buttons sit in one column 41 pixels wide, aligned to the trailing edge.
		gl_panelBotoes.setHorizontalGroup(
			gl_panelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelBotoes.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelBotoes.createSequentialGroup()
							.addGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelBotoes.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
							.addGap(11))
						.addGroup(gl_panelBotoes.createSequentialGroup()
							.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())))
				.addGroup(gl_panelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnQuitar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Vertical order is Novo, Detalhes, Excluir, Atualizar, Quitar, Imprimir; the gap of at
		// least 152 that can grow pushes Ajuda to the bottom.
		gl_panelBotoes.setVerticalGroup(
			gl_panelBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelBotoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnAtualizar)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnQuitar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 152, Short.MAX_VALUE)
					.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panelBotoes.setLayout(gl_panelBotoes);
		GroupLayout gl_panelPrincipal = new GroupLayout(panelPrincipal);
		// From left to right: a side strip 34 wide, a centre column that grows with the panel, and
		// the button column 64 wide.
		gl_panelPrincipal.setHorizontalGroup(
			gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPrincipal.createSequentialGroup()
					.addComponent(panelLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE)
						.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE)
						.addGroup(gl_panelPrincipal.createSequentialGroup()
							.addComponent(lblLocalizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnLocalizar)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// Vertically, the table absorbs extra height while the details area stays fixed at 128.
		gl_panelPrincipal.setVerticalGroup(
			gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelLateral, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
				.addGroup(gl_panelPrincipal.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE)
						.addGroup(gl_panelPrincipal.createSequentialGroup()
							.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.TRAILING, false)
									.addComponent(btnLocalizar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(lblLocalizar, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneTabela, GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);

		// Initial intro content of the details area; carregarInfo and
		// carregaCredenciaisPixSelecionado later replace it with removeAll.
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(new ImageIcon(PanelCredenciaisPix.class.getResource("/br/com/galrivik/imagens/icon/pix_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de CredenciaisPixs permite que seja realizada buscas na base de dados local de credenciaisPixs de forma fácil e rápida.");

		JLabel lblPesquisaDeCredenciaisPixs = new JLabel("Pesquisa de CredenciaisPixs");
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeCredenciaisPixs, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(126, Short.MAX_VALUE))
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelDetalhes.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeCredenciaisPixs)
							.addGap(6)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(gl_panelDetalhes);

		// Title drawn vertically in the dark side strip through VerticalLabelUI.
		JLabel lblCredenciaisPixs = new JLabel("Pesquisa de CredenciaisPixs");
		lblCredenciaisPixs.setForeground(Color.WHITE);
		lblCredenciaisPixs.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCredenciaisPixs.setHorizontalAlignment(SwingConstants.CENTER);
		lblCredenciaisPixs.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panelLateral = new GroupLayout(panelLateral);
		gl_panelLateral.setHorizontalGroup(
			gl_panelLateral.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCredenciaisPixs, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panelLateral.setVerticalGroup(
			gl_panelLateral.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelLateral.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCredenciaisPixs, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelLateral.setLayout(gl_panelLateral);

		table = new JTable();
		// Font size comes from the logged-in company's setting, so Logado.getEmpresa() must
		// already be set when the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		
		table.setSelectionBackground(new Color(135,206,250));

		// On key release, arrows refresh the details for the newly selected row; Space and other
		// printable keys go to the search field, and Enter does nothing here.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCredenciaisPixSelecionado();
				} else if(e.getKeyCode() == KeyEvent.VK_ENTER  || e.getKeyCode() == KeyEvent.VK_SPACE){
					if(e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						// Space is appended explicitly because it ends up in this branch and not
						// in the general forwarding below.
						tfLocalizar.setText(tfLocalizar.getText()+" ");
						
					}
					
				}else {
					tfLocalizar.requestFocus();
					// Control characters such as Backspace are skipped. Keys without a character,
					// such as Shift, report KeyEvent.CHAR_UNDEFINED, which is U+FFFF and not an
					// ISO control, so they are appended and later stripped in localizar.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
					
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click opens the edit window; the first click of that pair arrives with
				// count 1 and loads the details first.
				if (e.getClickCount() == 2) {
					editarCredenciaisPixSelecionado();
				} else {
					carregaCredenciaisPixSelecionado();
				}
			}
		});
		scrollPaneTabela.setViewportView(table);
		panelPrincipal.setLayout(gl_panelPrincipal);
		// The outer layout makes panelPrincipal fill this panel, starting from 900 by 538 and
		// growing with it.
		GroupLayout gl = new GroupLayout(this);
		gl.setHorizontalGroup(
			gl.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		gl.setVerticalGroup(
			gl.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(gl);
	}
}
