/*
 * Builds a sales search screen: a table of sale headers for a date range, narrowed by free text
 * whose meaning depends on the combo box. Searching, opening a sale window and syncing each follow
 * the same pattern. A worker thread does the slow call while a second thread shows a borderless
 * wait dialog until the worker ends. For searches, the worker fills a fresh filter in the shared
 * controller and runs the query, then hands the table reload to the Swing event thread. The
 * controller and the table model are shared by all of these paths.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConsultaVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderConsultaVendas;
import br.com.galrivik.tablemodel.TableModelConsultaVenda;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.EsperaSincronizando;
import br.com.galrivik.view.janela.JanelaVenda;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelEspelhoVendas extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the filter for the current search and the list of sale headers it found; the search
	 * worker writes the filter and the event-thread reload reads the result list.
	 */
	private ControleConsultaVenda controleConsultaVenda;
	private TableModelConsultaVenda tableModelConsultaVenda;
	private JTable table;
	private JDateChooser dcDataFinal;
	private JDateChooser dcDataInicial;
	/**
	 * The selected index, not the label text, decides which filter fields the search text fills in
	 * localizar, so the item order in the combo model must match those index checks.
	 */
	private JComboBox<?> cbSelecaoFiltro;

	public PanelEspelhoVendas() {

		// criarJanela must run first because it creates the table and date choosers that the
		// following steps use; the table font there also calls Logado.getEmpresa(), so it must
		// return a company before this panel is built.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		// Both bounds default to today, so the first search, started right after, lists only
		// today's sales.
		dcDataInicial.setDate(new Date());
		dcDataFinal.setDate(new Date());
		localizar();
	}

	/**
	 * Inicia os objetos utilizados
	 */
	private void iniciarVariaveis() {
		// Created after the components exist; the listeners that use it only fire later, on user
		// input.
		controleConsultaVenda = new ControleConsultaVenda();
	}

	/**
	 * Inicia a JTable
	 */
	private void carregarTableModel() {
		// The same model instance is reused for every reload; rows are removed and added on it,
		// never replaced.
		tableModelConsultaVenda = new TableModelConsultaVenda();
		table.setModel(tableModelConsultaVenda);
	}

	/**
	 * Tamanho das colunas
	 */
	private void tamanhoColunas() {

		// Assumes the model exposes at least two columns, otherwise getColumn throws. Column 0 is
		// kept narrow with an 80 pixel cap, and column 1 keeps at least 200 pixels.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setMinWidth(200);
		table.getColumnModel().getColumn(1).setWidth(150);

	}

	/**
	 * Carrega a JTable com os registros encontrados.
	 */
	private void carregarTabela() {
		// Runs the query on the controller again with the filter already set by localizar, then
		// copies each header into the model in list order; an empty result leaves the table empty.
		limparTabela();
		controleConsultaVenda.localizar();
		List<VendaCabecalho> resultadoList = controleConsultaVenda.getVendaCabecalhoList();
		if (resultadoList.size() > 0) {
			for (int i = 0; i < resultadoList.size(); i++) {
				tableModelConsultaVenda.addVendaCabecalho(resultadoList.get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Remove todos os registros da tabela.
	 */
	private void limparTabela() {

		// Always removes row 0 until none are left; the count is read from table.getModel(), which
		// is the same object as tableModelConsultaVenda after carregarTableModel.
		while (table.getModel().getRowCount() > 0) {
			tableModelConsultaVenda.removeVendaCabecalho(0);
		}
	}

	/**
	 * Realiza a consulta de vendas
	 */
	private void localizar() {

		// The worker builds the filter from the current field values, queries, then schedules the
		// table reload.
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				// A new filter on each search, so bounds or text from an earlier search never
				// carry over.
				controleConsultaVenda.setVendaCabecalhoFilter(new VendaCabecalhoFilter());

				if (dcDataInicial.getDate() != null) {

					Calendar cal = Calendar.getInstance();
					cal.setTime(dcDataInicial.getDate());
					// The start bound is moved to the start of its day; for example, a chosen date
					// of 14:30 on some day becomes 00:00:00 of that day. A null date leaves this
					// bound unset.
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);

					controleConsultaVenda.getVendaCabecalhoFilter().setDataVendaDe(cal.getTime());
				}
				if (dcDataFinal.getDate() != null) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(dcDataFinal.getDate());
					// The end bound is moved to 23:59:59, so choosing the same day for both fields
					// covers that whole day.
					cal.set(Calendar.HOUR_OF_DAY, 23);
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);

					controleConsultaVenda.getVendaCabecalhoFilter().setDataVendaAte(cal.getTime());

				}

				// "Tudo" fills client name and user name with the same text, and also the client
				// id when the text is a whole number.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeCliente(tfLocalizar.getText());

					try {
						// Text such as "42" sets the client id to 42; text such as "Ana" makes
						// parseLong throw, the exception is swallowed and the id stays unset.
						controleConsultaVenda.getVendaCabecalhoFilter()
								.setIdCliente(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeUsuario(tfLocalizar.getText());
				}

				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeCliente(tfLocalizar.getText());
				}

				// "Código cliente" only sets the id; a non-numeric text leaves the filter with
				// dates only.
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					try {
						controleConsultaVenda.getVendaCabecalhoFilter()
								.setIdCliente(Long.parseLong(tfLocalizar.getText()));
					} catch (Exception e) {
					}
				}

				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleConsultaVenda.getVendaCabecalhoFilter().setNomeUsuario(tfLocalizar.getText());
				}
				controleConsultaVenda.localizar();
				// Table model changes are posted to the Swing event thread rather than made on
				// this worker.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
			}
		});

		// Starts the worker first, then shows the wait dialog, and disposes it once join returns,
		// so the dialog stays up for the whole search.
		Thread t2 = new Thread(new Runnable() {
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
		});
		t2.start();
	}

	private void carregaConsultaVendaSelecionado() {

	}

	private void editarConsultaVendaSelecionado() {
		// The model is asked for the selected row; when it returns null, no sale window is opened.
		if (tableModelConsultaVenda.getVendaCabecalho(table.getSelectedRow()) != null) {

			final Thread tr = new Thread(new Runnable() {

				@Override
				public void run() {
					// The selected row is read again inside the worker, so it uses whatever row is
					// selected when this thread runs.
					JanelaVenda janelaVendaDetalhada = new JanelaVenda(
							tableModelConsultaVenda.getVendaCabecalho(table.getSelectedRow()), null);
					janelaVendaDetalhada.setVisible(true);
					janelaVendaDetalhada.setLocationRelativeTo(null);
				}
			});

			Thread t2 = new Thread(new Runnable() {
				public void run() {
					// The wait dialog is disposed once JanelaVenda has been built and shown, which
					// covers the time spent building that window.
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
			});
			t2.start();
		} else {
			carregarInfo();
		}

	}

	private void novoConsultaVenda() {

		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				// Both constructor arguments are null here, unlike the detail path, which passes
				// the selected header.
				JanelaVenda janelaVendaDetalhada = new JanelaVenda(null, null);
				janelaVendaDetalhada.setVisible(true);
				janelaVendaDetalhada.setLocationRelativeTo(null);
			}
		});

		Thread t2 = new Thread(new Runnable() {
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
		});
		t2.start();
	}

	private void carregarInfo() {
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
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs the search and keeps focus in the field so the user can refine the
				// text.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}

				// Down arrow moves focus into the table, selects the first row and scrolls to it;
				// with an empty table setRowSelectionInterval(0, 0) throws and the exception is
				// swallowed.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e1) {
					}

				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					// Seleciona a última linha da tabela
					table.requestFocus();
					// With zero rows the index is 0 - 1 = -1, which makes setRowSelectionInterval
					// throw; the catch leaves the table with no selection.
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

		JButton button_2 = new JButton("");
		// The magnifier button runs the same search as Enter in the text field.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelEspelhoVendas.class
				.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens an empty sale window through the same wait-dialog pattern.
				novoConsultaVenda();
			}
		});

		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("");
		btnNovo.setIcon(new ImageIcon(
				PanelEspelhoVendas.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the selected sale; a double click on a row does the same.
				editarConsultaVendaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(
				PanelEspelhoVendas.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));

		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelEspelhoVendas.class
				.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		// Disabled, so it never fires; no action listener is attached.
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		// Sincronizar

		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Sync runs the controller's sincronizarVendasMoveis on its own thread while
				// EsperaSincronizando is shown; the dialog is disposed once that thread ends.
				final Thread tr = new Thread(new Runnable() {
					public void run() {
						controleConsultaVenda.sincronizarVendasMoveis();
					}
				});

				Thread t2 = new Thread(new Runnable() {
					public void run() {
						tr.start();

						EsperaSincronizando aguarde = new EsperaSincronizando();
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
				});
				t2.start();

			}
		});
		button_1.setIcon(new ImageIcon(
				PanelEspelhoVendas.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		button_1.setToolTipText("Sincronizar Vendas moveis");
		button_1.setBackground(Color.WHITE);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
						.createParallelGroup(Alignment.TRAILING).addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE,
								41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The flexible gap of at least 323 pixels pushes the help button to the bottom of the
		// button column while the other three stay at the top.
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2
				.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 323, Short.MAX_VALUE)
				.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		JLabel label = new JLabel("Data inicial:");

		dcDataInicial = new JDateChooser();
		dcDataInicial.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter on either date chooser runs the search with the current dates and text.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
			}
		});
		JLabel label_1 = new JLabel("Data final:");

		dcDataFinal = new JDateChooser();
		dcDataFinal.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
			}
		});

		cbSelecaoFiltro = new JComboBox<Object>();
		// Index 0 is "Tudo", 1 is client name and 2 is client code; these positions are what
		// localizar checks.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel(new String[] { "Tudo", "Nome cliente", "C\u00F3digo cliente" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Three columns side by side: the 34 pixel dark strip with the vertical title, the date
		// row, search row and table in the middle, and the 64 pixel button column on the right.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
												.addGroup(gl_panel.createSequentialGroup().addComponent(label_4).addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE) .addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(button_2)))
										.addGap(6))
								.addGroup(gl_panel.createSequentialGroup().addComponent(label, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
										.addGap(12).addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
										.addGap(12).addComponent(label_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
										.addGap(12).addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)))
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(label).addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(label_1).addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(12)
										.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
												.addComponent(button_2).addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
														.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE )))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE))
						.addContainerGap()));

		JLabel lblConsultaVendas = new JLabel("Consulta de vendas");
		lblConsultaVendas.setForeground(Color.WHITE);
		lblConsultaVendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConsultaVendas.setHorizontalAlignment(SwingConstants.CENTER);
		lblConsultaVendas
		
		.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblConsultaVendas,
				GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		table.setSelectionBackground(new Color(135, 206, 250));
		// The font size comes from the logged company's settings, so table text size can differ
		// between companies.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		// One renderer is registered for Object, so it handles every column whose class the model
		// does not report more precisely.
		table.setDefaultRenderer(Object.class, new TableRenderConsultaVendas());
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Uses keyReleased so the JTable's own arrow handling has already moved the
				// selection when the handler runs.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaConsultaVendaSelecionado();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					// Space returns focus to the search field and appends a space, letting the
					// user keep typing multi-word text; Enter is ignored here.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {

					// Any other key is sent to the search field as typed text, so typing over the
					// table keeps building the search. Keys without a printable character
					// append nothing.
					tfLocalizar.requestFocus();
					if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}

			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click opens the clicked sale's detail window; a single click goes to
				// the selection handler.
				if (e.getClickCount() == 2) {
					editarConsultaVendaSelecionado();
				} else {
					carregaConsultaVendaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The content panel fills this component, with a preferred size of 900 by 538 that can
		// grow.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);

	}
}
