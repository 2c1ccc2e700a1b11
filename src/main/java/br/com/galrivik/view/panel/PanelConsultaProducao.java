/*
 * Swing panel for searching production records by date range, status and client name, showing them
 * in a table above a details area. Each search builds a ProducaoCabecalhoFilter on the event
 * thread and runs the controller's query on a background thread while a wait window is shown. It
 * then refills the table model on the event thread. Selecting a row swaps the details area between
 * a per-record panel and a summary of the whole result list, and the side buttons open new or
 * existing records in a JanelaProducao or print the selected record.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConsultaProducao;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.filter.ProducaoCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelConsultaProducao;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaProducao;
import br.com.galrivik.viewDialog.AlertaAtencao;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelConsultaProducao extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Search text used as the client-name filter; table keystrokes are also typed into it.
	 */
	private JTextField tfLocalizar;

	/**
	 * Holds the current filter and the last result list, and serves as the lock that makes
	 * searches run one at a time.
	 */
	private ControleConsultaProducao controleConsultaProducao;

	/**
	 * Must be the very model installed on table, because limparTabela counts rows through
	 * table.getModel() but removes them through this reference.
	 */
	private TableModelConsultaProducao tableModelConsultaProducao;

	private JTable table;
	/**
	 * Viewport content of the lower scroll pane; its single child is replaced by either the
	 * selected record's details or the result summary.
	 */
	private JPanel panelDetalhes;
	private JDateChooser dcDataFinal;
	private JDateChooser dcDataInicial;
	private JComboBox cbSelecaoFiltro;

	/**
	 * The order matters: criarJanela creates the widgets that every later step uses, and the
	 * controller and model must exist before the first search runs.
	 */
	public PanelConsultaProducao() {

		criarJanela();

		iniciarVariaveis();

		// Fills the status combo before the first search, which reads its selected index.
		carregarEstatusProducao();

		carregarTableModel();

		tamanhoColunas();

		// Both dates start at today, so the search run on opening covers the current day only,
		// with no status filter and an empty name.
		dcDataInicial.setDate(new Date());
		dcDataFinal.setDate(new Date());
		localizar();
	}

	private void iniciarVariaveis() 
	{

		controleConsultaProducao = new ControleConsultaProducao();
	}

	/**
	 * Installs a fresh table model; column widths can only be set after this, because the columns
	 * come from the model.
	 */
	private void carregarTableModel() 
	{

		tableModelConsultaProducao = new TableModelConsultaProducao();

		table.setModel(tableModelConsultaProducao);
	}


	/**
	 * Caps the first column at 40 pixels and the second at 100, leaving the remaining width to the
	 * other columns.
	 */
	private void tamanhoColunas() 
	{

		table.getColumnModel().getColumn(0).setWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(40);

		table.getColumnModel().getColumn(1).setWidth(100);
		table.getColumnModel().getColumn(1).setMaxWidth(100);

	}

	/**
	 * Rebuilds the table from the controller's last result; it must run on the event thread, as
	 * localizar arranges.
	 */
	private void carregarTabela() 
	{

		limparTabela();

		List<ProducaoCabecalho> resultadoList = controleConsultaProducao.getProducaoCabecalhoList();

		// A null result leaves the table empty and the details area untouched, while an empty list
		// still refreshes the summary panel.
		if (resultadoList != null) {
			if (resultadoList.size() > 0) {
				for (int i = 0; i < resultadoList.size(); i++) {
					tableModelConsultaProducao.addProducaoCabecalho(resultadoList.get(i));
				}
			}
			carregarInfo();
		}

	}

	/**
	 * Removes row 0 until the count reaches zero; with a model other than
	 * tableModelConsultaProducao installed the count would never drop.
	 */
	private void limparTabela() 
	{

		while (table.getModel().getRowCount() > 0) {

			tableModelConsultaProducao.removeProducaoCabecalho(0);
		}

	}

	/**
	 * Runs a search with the current widget values, using two threads: tr does the work, and a
	 * second thread starts tr, shows the wait window and closes it once tr ends.
	 */
	private void localizar() 
	{

		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() 
			{
				// Holding the controller's lock for the whole cycle means a second search started
				// meanwhile waits until this filter, query and table reload finish.
				synchronized (controleConsultaProducao) {
				try {
				// Reading the widgets and building the filter happen on the event thread, and
				// invokeAndWait makes the query below wait until the filter is complete.
				SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {

				// Removes any U+FFFF left in the search text before the text is used as the
				// client-name filter. This runs on the event thread, as does the rest of the
				// filter setup below.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));

				// A new filter on every search means no criterion from a previous search carries
				// over.
				controleConsultaProducao.setProducaoCabecalhoFilter(new ProducaoCabecalhoFilter());

				// The start date is moved to 00:00:00 of its day, so a start chosen at 14:32 still
				// includes records from earlier that day.
				if (dcDataInicial.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataInicial.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);

					controleConsultaProducao.getProducaoCabecalhoFilter().setDataInicial(calendar.getTime());
				} else {
					controleConsultaProducao.getProducaoCabecalhoFilter().setDataInicial(null);
				}

				// The end date is moved to 23:59:59 of its day, so records from the whole final
				// day fall inside the range.
				if (dcDataFinal.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataFinal.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);

					controleConsultaProducao.getProducaoCabecalhoFilter().setDataFinal(calendar.getTime());
				} else {
					controleConsultaProducao.getProducaoCabecalhoFilter().setDataFinal(null);
				}

				controleConsultaProducao.getProducaoCabecalhoFilter().setNomeCliente(tfLocalizar.getText());

				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					controleConsultaProducao.getProducaoCabecalhoFilter().setStatusProducao(null);
				} else {
					controleConsultaProducao.getProducaoCabecalhoFilter().setStatusProducao((StatusProducao) cbSelecaoFiltro.getSelectedItem());
				}

				}
				});

				// The query itself runs on this background thread, so the interface stays
				// responsive while it runs.
				controleConsultaProducao.localizar();

				// The table is refilled back on the event thread, and only after the query has
				// returned.
				SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
				carregarTabela();
				}
				});
				} catch (InterruptedException e) {
					// Restores the interrupt flag so the thread ends with its interrupted state
					// visible.
					Thread.currentThread().interrupt();
				} catch (InvocationTargetException e) {
					// An exception thrown inside either event-thread task ends this worker thread
					// as an unchecked exception carrying the original cause.
					throw new RuntimeException(e.getCause());
				}
				}

			}
		});

		/** Exibe a janela de espera enquanto a thread executa */
		new Thread(new Runnable() {

			@Override
			public void run() 
			{
				// tr is started before the wait window is built, so the work and the window run
				// side by side.
				tr.start();

				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// The wait window is disposed only after join returns, that is, after the
					// search thread has finished.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();

	}

	private void carregarEstatusProducao() 
	{

		cbSelecaoFiltro.addItem("Todos");

		StatusProducao[] generos = StatusProducao.values();
		for (int i = 0; i < generos.length; i++) {
			cbSelecaoFiltro.addItem(generos[i]);
		}

		cbSelecaoFiltro.setSelectedIndex(0);

	}

	/**
	 * Opens an empty JanelaProducao, built with null, on a worker thread, with the same
	 * wait-window pattern as localizar.
	 */
	private void novaProducao() 
	{
		final Thread tr = new Thread(new Runnable() {

			@Override
			public void run() 
			{
				JanelaProducao janelaCadastroBanco = new JanelaProducao(null);
				janelaCadastroBanco.setVisible(true);
				janelaCadastroBanco.setLocationRelativeTo(null);
			}
		});

		/** Exibe a janela de espera enquanto a thread executa */
		new Thread(new Runnable() {

			@Override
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
	 * Shows details for the selected row; when the model returns null for the selected index, the
	 * summary of all results is shown instead.
	 */
	private void carregaConsultaVendaSelecionado() {

		if (tableModelConsultaProducao.getProducaoCabecalho(table.getSelectedRow()) != null) {
			// CARREGA DETALHES DA PRODUÇÃO SELECIONADA
			panelDetalhes.removeAll();
			// The old child is removed first so the area holds only one panel at a time.
			panelDetalhes.revalidate();

			// The new panel is sized to the current size of the details area.
			PanelConsultaProducaoDetalhes consultaVendaDetalhes = new PanelConsultaProducaoDetalhes(tableModelConsultaProducao.getProducaoCabecalho(table.getSelectedRow()));
			consultaVendaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(consultaVendaDetalhes);
			panelDetalhes.setVisible(true);

		} else {
			carregarInfo();
		}

	}

	/**
	 * Opens the selected record in a JanelaProducao on a worker thread; with no record for the
	 * selected index it only refreshes the summary.
	 */
	private void editarProducaoSelecionado() 
	{
		if (tableModelConsultaProducao.getProducaoCabecalho(table.getSelectedRow()) != null) {

			final Thread tr = new Thread(new Runnable() {

				@Override
				public void run() 
				{

					// The selected row is read again when the worker runs, so the record opened is
					// the one selected at that moment, not at the click.
					JanelaProducao janelaVendaDetalhada = new JanelaProducao(tableModelConsultaProducao.getProducaoCabecalho(table.getSelectedRow()));
					janelaVendaDetalhada.setVisible(true);
					janelaVendaDetalhada.setLocationRelativeTo(null);

				}
			});

			/** Exibe a janela de espera enquanto a thread executa */
			new Thread(new Runnable() {

				@Override
				public void run() 
				{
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
	 * Replaces the details area with a summary built from the controller's whole last result list,
	 * not from the table rows.
	 */
	private void carregarInfo() 
	{
		// CARREGA INFORMAÇÕES DAS PRODUÇÕES
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelConsultaProducaoInfo consultaVendaInfo = new PanelConsultaProducaoInfo(controleConsultaProducao.getProducaoCabecalhoList());
		consultaVendaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(consultaVendaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Runs localizar again with whatever dates, status and text the widgets hold now.
	 */
	private void atualizar() {

		localizar();
	}

	/**
	 * Opens the simplified production report for the selected record on a worker thread, or shows
	 * an alert asking for a selection when there is no record for the selected index.
	 */
	public void visualizarProducaoSimplificado() 
	{
		if (tableModelConsultaProducao.getProducaoCabecalho(table.getSelectedRow()) != null) 
		{
			final Thread tr = new Thread(new Runnable() 
			{

				@Override
				public void run() {
					Imprimir imprimir = new Imprimir();
					try 
					{
						// Any exception from the report is caught here and shown in a modal alert
						// with its stack text, so the worker thread ends normally.
						imprimir.visualizeProducaoSimplificado(tableModelConsultaProducao.getProducaoCabecalho(table.getSelectedRow()));
					} catch (Exception e) 
					{
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao imprimir carnê: /n" + Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}

				}
			});

			/** Exibe a janela de espera enquanto a thread executa */
			new Thread(new Runnable() {

				@Override
				public void run() {
					tr.start();

					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);

					try 
					{
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) 
					{
					}
				}
			}).start();

		} else {
			// The alert is modal, so the user must close it before going on.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma produção para gerar o relátorio");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	private static void addPopup(Component component, final JPopupMenu popup) 
	{

	}

	/**
	 * Builds the layout: a dark left strip with a vertical title, the filter row and results
	 * table, the details area under the table, and a right column of action buttons.
	 */
	private void criarJanela() 
	{

		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
			}
		});

		JLabel label_4 = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Enter runs a search and keeps focus in the field; Down and Up move focus to the table
		// and select its first or last row.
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
						// On an empty table this selection call throws and the empty catch leaves
						// the table unselected; the scroll brings the selected row into view.
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}

				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						// getRowCount() - 1 is the last row; with 3 rows this selects index 2.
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
			public void actionPerformed(ActionEvent e) 
			{
				localizar();

			}
		});
		button_2.setIcon(new ImageIcon(PanelConsultaProducao.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novaProducao();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelConsultaProducao.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				editarProducaoSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelConsultaProducao.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelConsultaProducao.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		JButton button = new JButton("");
		// The help button is created disabled and has no listener.
		button.setEnabled(false);
		button.setIcon(new ImageIcon(PanelConsultaProducao.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);

		JButton btnNewButton_1 = new JButton("");
		btnNewButton_1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {

				visualizarProducaoSimplificado();
			}
		});
		btnNewButton_1.setIcon(new ImageIcon(PanelConsultaProducao.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_1.setToolTipText("Imprimir");
		btnNewButton_1.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)).addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The 216-pixel gap can grow up to Short.MAX_VALUE, so the help button sits at the bottom
		// of the column while the other four stay at the top.
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, 216, Short.MAX_VALUE).addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		JScrollPane scrollPane_1 = new JScrollPane();

		JLabel label = new JLabel("Data inicial:");

		dcDataInicial = new JDateChooser();

		JLabel label_1 = new JLabel("Data final:");

		dcDataFinal = new JDateChooser();

		cbSelecaoFiltro = new JComboBox();
		cbSelecaoFiltro.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED))
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)
								.addComponent(scrollPane_1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1039, Short.MAX_VALUE)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(label_4)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 729, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(button_2)))
							.addGap(6)))
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 638, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(label)
								.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_1)
								.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(button_2)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
									.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)))
							.addGap(6)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE))
					.addContainerGap())
		);
		panelDetalhes = new JPanel();
		// panelDetalhes becomes the content of the lower scroll pane, under the results table.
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

		JLabel lblConsultaVendas = new JLabel("Consulta de produção");
		lblConsultaVendas.setForeground(Color.WHITE);
		lblConsultaVendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConsultaVendas.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title along the tall dark left strip.
		lblConsultaVendas.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		table = new JTable();
		table.setSelectionBackground(new Color(135, 206, 250));
		// The table font size comes from the setting returned by Logado.getEmpresa(), so the
		// current company must be set before the panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		// Reacts on key release, so the selection has already moved when an arrow key updates the
		// details area.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {

				// Up and Down refresh the details for the newly selected row; Enter does nothing
				// here.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaConsultaVendaSelecionado();

				} else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {

					// Space moves focus to the search field and adds a space to its text.
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}

				} else {
					// Any other key moves focus to the search field, so typing in the table
					// continues the search text.
					tfLocalizar.requestFocus();
					// Keys with no character, such as Shift, report KeyEvent.CHAR_UNDEFINED
					// (U+FFFF), which isISOControl does not reject, so that character can be
					// appended here; localizar strips it before filtering.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {

				// A double click first delivers a click with count 1, so the details load, then
				// the count-2 click opens the record for editing.
				if (arg0.getClickCount() == 2) {
					editarProducaoSelecionado();
				} else {
					carregaConsultaVendaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);

		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel fills this panel in both directions, starting from 900 by 538 pixels.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
