/*
 * Shows a searchable list of agenda entries in a Swing panel. A text field with filter and
 * match-mode combos, a status combo and two calendars bounding a day range feed an AgendaFilter.
 * ControleAgenda runs the query on a worker thread behind a wait dialog, and the results fill a
 * JTable; the pane below shows either a summary of the results or the selected row's details. The
 * calendars keep dataInicial at the start of a day and dataFinal at 23:59:59 of a day, and every
 * search reads those two fields. Side buttons open entry windows, mark an entry attended, delete
 * after a password check, print a report, and open or create the sale linked to an entry;
 * ControleAgenda is shared by all of these and is also the lock that keeps searches from
 * overlapping.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleAgenda;
import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.AgendaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelAgenda;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroAgenda;
import br.com.galrivik.view.janela.JanelaVenda;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;

import com.toedter.calendar.JCalendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

public class PanelAgenda extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; printable keys typed in the table are appended here, and localizar copies the
	 * text into the filter.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the filter, the last result list and the entry being edited; localizar synchronizes on
	 * it, so only one worker at a time fills the filter, queries and refills the table.
	 */
	private ControleAgenda controleAgenda;
	/**
	 * Model behind table; rows are added and removed only through this object, and row indices
	 * from table are passed straight to its getAgenda.
	 */
	private TableModelAgenda tableModelAgenda;
	/**
	 * Filled only by carregarTabela; the key and mouse listeners use its selected row as the index
	 * into tableModelAgenda.
	 */
	private JTable table;
	/**
	 * Lower pane whose content is swapped: a summary of the whole result list after each search,
	 * or the details of the clicked row.
	 */
	private JPanel panelDetalhes;
	/**
	 * The two calendars hold the range the user picks; their listeners copy the chosen day into
	 * dataInicial and dataFinal.
	 */
	private JCalendar calendarInicio;
	private JCalendar calendarFinal;
	/**
	 * Start of the range; every place that sets it sets hour, minute and second to zero, so a pick
	 * at 14:30:15 becomes 00:00:00 of that day.
	 */
	private Date dataInicial;
	/**
	 * End of the range; every place that sets it sets 23:59:59, so a pick at 08:10:00 becomes
	 * 23:59:59 of that day.
	 */
	private Date dataFinal;
	/**
	 * Used only when a new sale is built for an entry without one, to fetch the general payment
	 * method.
	 */
	private FormaPagamentos formaPagamentos;
	/**
	 * Stores that new sale; opening an existing sale goes through controleAgenda instead.
	 */
	private VendasCabecalho vendasCabecalho;
	/**
	 * Its index picks which filter criterion gets the text: 0 Tudo, 1 Nome Funcionario, 2 Nome
	 * cliente, 3 Descrição, 4 Bairro cliente.
	 */
	private JComboBox cbSelecaoFiltro;
	/**
	 * Index 0 to 3 (Contendo, Iniciando, Terminando, Exatamente) is passed unchanged to
	 * setComplementar.
	 */
	private JComboBox cbSelecaoComplementarFiltro;
	private JComboBox cbStatus;
	
	
	/**
	 * The order matters. criarJanela builds the table and calendars before the model is attached,
	 * column widths are set, or dates are written, so none of those widgets is null yet. If data
	 * is null, dataInicial and dataFinal are taken from the dates the calendars already show.
	 */
	public PanelAgenda(Date data) {

		// Builds every widget; the later calls reach table, calendarInicio and calendarFinal
		// through fields set here.
		criarJanela();
		// Creates the controller before localizar, which locks on it and would throw on a null
		// reference.
		iniciarVariaveis();
		// Attached before tamanhoColunas, whose column lookups need the model's columns.
		carregarTableModel();
		// Expects the model to have at least six columns; with fewer, getColumn throws here and
		// construction fails.
		tamanhoColunas();
		// Datas iniciais
				if (data != null) {
					// Both ends come from the same day: a day given at 14:30 yields a range from
					// 00:00:00 to 23:59:59 of that day, so the first search covers exactly that
					// day.
					Date dti = data;
					if (dti != null) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dti);
						calendar.set(Calendar.HOUR_OF_DAY, 0);
						calendar.set(Calendar.MINUTE, 0);
						calendar.set(Calendar.SECOND, 0);
						dataInicial = calendar.getTime();
						// Moving the calendar keeps the widget in step with the field that
						// localizar reads.
						calendarInicio.setDate(dataInicial);
					}
					Date dtf = data;
					if (dtf != null) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dtf);
						calendar.set(Calendar.HOUR_OF_DAY, 23);
						calendar.set(Calendar.MINUTE, 59);
						calendar.set(Calendar.SECOND, 59);
						dataFinal = calendar.getTime();
						calendarFinal.setDate(dataFinal);
					}
				}
			// The range is read from the calendars, so it is also set when no day is given.
			capturandoDataInicialJCalendar(null);
			// With no day given, the range is whatever days the two calendars currently show.
			capturandoDataFinalJCalendar(null);
			// Returns before the table is filled; the constructor finishes while the query is
			// still running.
			localizar();
	}

	/**
	 * Must run before localizar, since the search worker synchronizes on controleAgenda.
	 */
	private void iniciarVariaveis() {
		controleAgenda =new ControleAgenda();
		formaPagamentos = new FormaPagamentos();
		vendasCabecalho = new VendasCabecalho();
	}

	/**
	 * Replaces the default model of the table built by criarJanela, so criarJanela must have run
	 * first.
	 */
	private void carregarTableModel() {
		tableModelAgenda = new TableModelAgenda();
		table.setModel(tableModelAgenda);
	}

	/**
	 * Called on the event thread after each query. It clears the rows, appends each entry of the
	 * controller's list in list order, then rebuilds the summary pane from that same list; a null
	 * or empty list leaves the table empty but still refreshes the summary.
	 */
	private void carregarTabela() {

		limparTabela();

		if (controleAgenda.getAgendaList() != null && controleAgenda.getAgendaList().size() > 0) {
			for (int i = 0; i < controleAgenda.getAgendaList().size(); i++) {
				tableModelAgenda.addAgenda(controleAgenda.getAgendaList().get(i));
			}
		}
		carregarInfo();
	}
	
	private void tamanhoColunas() {
		// setWidth only gives a starting width; the min and max bounds are what hold when the
		// table is resized. Columns 0 and 1 are capped at 30 and 80 pixels.
		table.getColumnModel().getColumn(0).setWidth(10);
		table.getColumnModel().getColumn(0).setMaxWidth(30);

		table.getColumnModel().getColumn(1).setWidth(50);
		table.getColumnModel().getColumn(1).setMaxWidth(80);

		table.getColumnModel().getColumn(2).setMinWidth(130);
		table.getColumnModel().getColumn(2).setWidth(130);
		table.getColumnModel().getColumn(2).setMaxWidth(150);

		// Column 3 has a minimum but no maximum, so it takes up the width the capped columns
		// leave.
		table.getColumnModel().getColumn(3).setMinWidth(150);
		table.getColumnModel().getColumn(3).setWidth(150);

		table.getColumnModel().getColumn(4).setMinWidth(130);
		table.getColumnModel().getColumn(4).setWidth(130);
		table.getColumnModel().getColumn(4).setMaxWidth(150);

		table.getColumnModel().getColumn(5).setMinWidth(130);
		table.getColumnModel().getColumn(5).setWidth(130);
		table.getColumnModel().getColumn(5).setMaxWidth(150);
	}

	/**
	 * Removes row 0 until none remain; the count is read from table.getModel(), which is
	 * tableModelAgenda once carregarTableModel has run.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelAgenda.removeAgenda(0);
		}
	}

	/**
	 * The first thread has the filter built from the fields on the event thread, runs the query,
	 * and waits for the table to be refilled; overlapping searches take turns. The second thread
	 * starts it, shows the wait dialog, and closes the dialog once the query thread has finished.
	 * This method returns at once, so callers must not expect the table to be filled when it
	 * returns.
	 */
	private void localizar() {

		// A busca roda em segundo plano enquanto a janela de espera fica aberta
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				// The lock is held from filling the filter until the table is refilled, so a
				// second search waits instead of swapping the filter or list under the first.
				synchronized (controleAgenda) {
				try {
				// Widgets are read and the filter is built on the event thread; this worker blocks
				// until that is done.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {

				// Every search starts from a new empty AgendaFilter, so criteria from an earlier
				// filter choice do not carry over.
				controleAgenda.setAgendaFilter(new AgendaFilter());
				// Index 0 (Tudo) puts the text into the client-name criterion.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					// Another empty AgendaFilter is set here only when getText returns null.
					if (tfLocalizar.getText() == null) {

						controleAgenda.setAgendaFilter(new AgendaFilter());
					}
					controleAgenda.getAgendaFilter().setClienteString(tfLocalizar.getText());
					try {
						
						controleAgenda.getAgendaFilter().setClienteString(tfLocalizar.getText());
							
						
					} catch (Exception e) {
						controleAgenda.getAgendaFilter().setCliente(null);
					}
				}
				// Index 1 puts the text into the employee-name criterion.
				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					
					controleAgenda.getAgendaFilter().setFuncionarioString(tfLocalizar.getText());
					try {
						controleAgenda.getAgendaFilter().setFuncionarioString(tfLocalizar.getText());
					} catch (Exception e) {
						controleAgenda.getAgendaFilter().setFuncioanrio(null);
					}
				}
				// Index 2 puts the text into the client-name criterion, as index 0 does.
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					controleAgenda.getAgendaFilter().setClienteString(tfLocalizar.getText());
					try {
						controleAgenda.getAgendaFilter().setClienteString(tfLocalizar.getText());
					} catch (Exception e) {
						controleAgenda.getAgendaFilter().setCliente(null);
					}
				}
				// Index 3 puts the text into the description criterion.
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleAgenda.getAgendaFilter().setDescricao(tfLocalizar.getText());
					try {
						controleAgenda.getAgendaFilter().setDescricao(tfLocalizar.getText());
					} catch (Exception e) {
						controleAgenda.getAgendaFilter().setDescricao(null);
					}
				}
				// Index 4 puts the text into the client-district criterion.
				if (cbSelecaoFiltro.getSelectedIndex() == 4) {
					controleAgenda.getAgendaFilter().setBairroClienteString(tfLocalizar.getText());
					try {
						controleAgenda.getAgendaFilter().setBairroClienteString(tfLocalizar.getText());
					} catch (Exception e) {
						controleAgenda.getAgendaFilter().setBairroClienteString(null);
					}
				}
				// An end before the start is moved to 23:59:59 of the start's day. For example, a
				// start at 00:00:00 of day 10 with an end at 23:59:59 of day 8 gives an end of
				// 23:59:59 on day 10.
				if (dataFinal.before(dataInicial)) {
					Date dt = dataInicial;
					if (dt != null) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dt);
						calendar.set(Calendar.HOUR_OF_DAY, 23);
						calendar.set(Calendar.MINUTE, 59);
						calendar.set(Calendar.SECOND, 59);
						dataFinal = calendar.getTime();

						// The end calendar is moved as well, so the user sees the corrected range.
						calendarFinal.setDate(dataFinal);
					}
				}

				if (dataInicial.after(dataFinal)) {
					Date dt = dataFinal;
					if (dt != null) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dt);
						calendar.set(Calendar.HOUR_OF_DAY, 0);
						calendar.set(Calendar.MINUTE, 0);
						calendar.set(Calendar.SECOND, 0);
						dataInicial = calendar.getTime();

						calendarInicio.setDate(dataInicial);
					}
				}

				// The status index goes into the filter as is; see cbStatus for the meaning of 0
				// to 2.
				controleAgenda.getAgendaFilter().setStatus(cbStatus.getSelectedIndex());
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
				// The dates go in after the correction above, so the filter never gets an end
				// earlier than its start.
				controleAgenda.getAgendaFilter().setDataDe(dataInicial);
				controleAgenda.getAgendaFilter().setDataAte(dataFinal);
				controleAgenda.getAgendaFilter().setClienteString(tfLocalizar.getText());
				controleAgenda.getAgendaFilter().setDescricao(tfLocalizar.getText());				
				// Match-mode index 0 to 3; see cbSelecaoComplementarFiltro.
				controleAgenda.getAgendaFilter().setComplementar(cbSelecaoComplementarFiltro.getSelectedIndex());
					}
				});
				// Runs on this worker thread rather than the event thread, so the UI stays
				// responsive; the lock on controleAgenda is still held.
				controleAgenda.localizar();
				
				// The table is refilled on the event thread, after
				// controleAgenda.localizar has returned.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						carregarTabela();
					}
				});
				} catch (Exception e) {
					// An exception from the query or from either event-thread task is only
					// printed. The remaining steps are skipped, the lock is released and the
					// worker ends, which lets the waiting thread close the dialog.
					e.printStackTrace();
				}
				}
			}
		});
		// Starts the worker and waits on it from a second thread, so neither the caller nor the
		// event thread blocks on join.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker is started before the dialog is shown, so the query does not wait for
				// the dialog.
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The user cannot close the dialog while the worker runs; only the dispose after
				// join removes it.
				aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// Returns once the worker ends, whether it finished normally or after an
					// exception was printed.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}
	
	/**
	 * Opens the sale linked to the selected entry. When the entry has no sale, it first creates
	 * and links an open sale and then opens that.
	 */
	private void abrirVendaSelecionado() {
		if (tableModelAgenda.getAgenda(table.getSelectedRow()) != null) {
			if(tableModelAgenda.getAgenda(table.getSelectedRow()).getVendaCabecalho() != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					// Reloads the sale by its id instead of using the object held by the entry;
					// this runs on the worker thread behind the wait dialog.
					VendaCabecalho vc =controleAgenda.getVendasCabecalho().porId(tableModelAgenda.getAgenda(table.getSelectedRow()).getVendaCabecalho().getId());
					JanelaVenda janelaVendaDetalhada = new JanelaVenda(vc,null);
					janelaVendaDetalhada.setVisible(true);
					janelaVendaDetalhada.setLocationRelativeTo(null);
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
			}else {
			// This branch runs on the calling thread, with no wait dialog.
			VendaCabecalho vc = new VendaCabecalho();
			// A new sale starts with zero discount, zero cash handed over and zero change, status
			// ABERTO, dated now, for the logged-in company and user and the entry's client.
			vc.setValorDesconto(0.00);
			vc.setValorDinheiroEntregue(0.00);
			vc.setValorTroco(0.00);
			vc.setEmpresa(Logado.getEmpresa());
			vc.setCliente(tableModelAgenda.getAgenda(table.getSelectedRow()).getCliente());
			vc.setFormaPagamento(formaPagamentos.formaPagamentoGeral());
			vc.setUsuario(Logado.getUsuario());
			vc.setDataVenda(new Date());
			vc.setStatus(StatusVenda.ABERTO);
			// The sale is stored before it is attached to the entry, and the entry is saved
			// afterwards, so the saved entry points to the stored sale.
			vendasCabecalho.guardarSemConfirmação(vc);
			tableModelAgenda.getAgenda(table.getSelectedRow()).setVendaCabecalho(vc);
			controleAgenda.setAgendaEdicao(tableModelAgenda.getAgenda(table.getSelectedRow()));
			controleAgenda.salvarSemConfirmacao();

			JanelaVenda janelaVendaDetalhada = new JanelaVenda(vc,null);
			janelaVendaDetalhada.setVisible(true);
			janelaVendaDetalhada.setLocationRelativeTo(null);
			}
		}	
	}

	/**
	 * Replaces the lower pane with the details of the selected entry; when getAgenda returns null
	 * for the selection, it falls back to the result summary.
	 */
	private void carregaAgendaSelecionado() {
		if (tableModelAgenda.getAgenda(table.getSelectedRow()) != null) {
			// The old content is removed before the new panel is added, so only one view shows at
			// a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelAgendaDetalhes agendaDetalhes = new PanelAgendaDetalhes(tableModelAgenda.getAgenda(table.getSelectedRow()));
			agendaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(agendaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the edit window for the selected entry behind the wait dialog; when getAgenda returns
	 * null for the selection, it only refreshes the summary pane.
	 */
	private void editarAgendaSelecionado() {
		
		if (tableModelAgenda.getAgenda(table.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					// The window is built on the worker thread; the wait dialog closes once this
					// run returns.
					JanelaCadastroAgenda janelaCadastroAgenda = new JanelaCadastroAgenda(tableModelAgenda.getAgenda(table.getSelectedRow()));
					janelaCadastroAgenda.setVisible(true);
					janelaCadastroAgenda.setLocationRelativeTo(null);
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
		}else {
			carregarInfo();
		}
	}

	/**
	 * Uses the same wait-dialog pattern as editarAgendaSelecionado, passing null to open a window
	 * for a new entry. No new search is run here.
	 */
	private void novoAgenda() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroAgenda janelaCadastroAgenda = new JanelaCadastroAgenda(null);
				janelaCadastroAgenda.setVisible(true);
				janelaCadastroAgenda.setLocationRelativeTo(null);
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
	 * The summary is built from the controller's full result list, not from the rows selected in
	 * the table.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelAgendaInfo agendaInfo = new PanelAgendaInfo(controleAgenda.getAgendaList());
		agendaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(agendaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Called by the start calendar's listener and directly by the constructor with evt null; evt
	 * is never read. Keeps the day and sets 00:00:00, so 14:30:15 becomes 00:00:00. A null
	 * calendar date leaves dataInicial unchanged.
	 */
	private void capturandoDataInicialJCalendar(PropertyChangeEvent evt) {

		Date dt = calendarInicio.getDate();
		if (dt != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dt);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			dataInicial = calendar.getTime();
		}
	}

	/**
	 * Same as above for the end calendar, setting 23:59:59 of the chosen day.
	 */
	private void capturandoDataFinalJCalendar(PropertyChangeEvent evt) {

		Date dt = calendarFinal.getDate();
		if (dt != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dt);
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			dataFinal = calendar.getTime();
		}
	}

	/**
	 * Prints the selected rows in ascending row order, or the whole result list when nothing is
	 * selected, using the Agendamentos.jasper template.
	 */
	public void imprimirPesquisa() {
		Imprimir imprimir = new Imprimir();
		try {
			List<Agenda> list = new ArrayList<Agenda>();
			int[] linhas = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {					
					list.add( tableModelAgenda.getAgenda(linhas[i]) );
				}
				imprimir.imprimirAgendamentos(list, "Agendamentos.jasper");
			}else {
				imprimir.imprimirAgendamentos(controleAgenda.getAgendaList(), "Agendamentos.jasper");
			}
			
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			// Any failure, including one raised while building the list, is shown in a modal alert
			// with the stack text instead of being propagated.
			atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Same as imprimirPesquisa but uses the Agendamentos2.jasper template; reached only from the
	 * second popup item.
	 */
	public void imprimirPesquisa2() {
		Imprimir imprimir = new Imprimir();
		try {
			List<Agenda> list = new ArrayList<Agenda>();
			int[] linhas = table.getSelectedRows();
			if (linhas.length > 0) {
				for (int i = 0; i < linhas.length; i++) {					
					list.add( tableModelAgenda.getAgenda(linhas[i]) );
				}
				imprimir.imprimirAgendamentos(list, "Agendamentos2.jasper");
			}else {
				imprimir.imprimirAgendamentos(controleAgenda.getAgendaList(), "Agendamentos2.jasper");
			}
			
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir relatório: \n"+Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds and lays out every widget and wires all listeners. It runs no search itself, and the
	 * fields it does not set stay null until the constructor continues.
	 */
	private void criarJanela() {

		JPanel panelPrincipal = new JPanel();
		panelPrincipal.setSize(600, 400);
		panelPrincipal.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		JLabel lblLocalizar = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs a search with the current text and combo choices.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
				}
				// ↑ ↓
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					// Down moves focus to the table and selects its first row. On an empty table
					// the selection call throws; the exception is ignored, so focus stays on the
					// table with nothing selected.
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
							// Up selects the last row; with no rows the index is -1, which throws
							// and is ignored.
							table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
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
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLocalizar
				.setIcon(new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);

		JPanel panelLateral = new JPanel();
		panelLateral.setBackground(Color.DARK_GRAY);

		JScrollPane scrollPaneDetalhes = new JScrollPane();

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoAgenda();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo agendamento");
		btnNovo.setIcon(
				new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarAgendaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Editar agendamento");
		btnDetalhaes.setIcon(
				new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Marks the selected entry attended, saves it through the controller, and searches
				// again so the status filter is applied anew.
				if (tableModelAgenda.getAgenda(table.getSelectedRow()) != null) {
					tableModelAgenda.getAgenda(table.getSelectedRow()).setAtendido(true);
					controleAgenda.setAgendaEdicao(tableModelAgenda.getAgenda(table.getSelectedRow()));
					controleAgenda.salvar();
					localizar();
				}
			}
		});
		btnBloquear.setToolTipText("Atendido");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));

		JButton btnAtualizar = new JButton("");
		btnAtualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.setIcon(
				new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setToolTipText("Atualizar informações");

		JButton btnAjuda = new JButton("");
		btnAjuda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnAjuda.setIcon(new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		btnAjuda.setEnabled(false);
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setBackground(Color.WHITE);

		JButton btnExcluir = new JButton("");
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// A password check comes first; the yes/no question is asked only if it succeeds.
				ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(),true,false,null);
				confirmacaoSenha.setModal(true);
				confirmacaoSenha.setLocationRelativeTo(null);
				confirmacaoSenha.setVisible(true);

				if (confirmacaoSenha.getConfirmacao()) {

					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("Gostaria de excluir este agendamento");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao()) {
						controleAgenda.excluir(tableModelAgenda.getAgenda(table.getSelectedRow()));
					}
					
					// A new search runs whenever the password was confirmed, whether or not the
					// user agreed to delete.
					localizar();
				}
			}
		});
		btnExcluir.setIcon(
				new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnExcluir.setToolTipText("Excluir agendamento");
		btnExcluir.setBackground(Color.WHITE);

		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisa();
			}
		});
		btnImprimir.setIcon(
				new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Atualizar informações");
		btnImprimir.setBackground(Color.WHITE);

		JButton btnAbrirVenda = new JButton("");
		btnAbrirVenda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirVendaSelecionado();
			}
		});
		btnAbrirVenda.setIcon(new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_24.png")));
		btnAbrirVenda.setToolTipText("Abrir venda");
		btnAbrirVenda.setBackground(Color.WHITE);

		// The buttons stack vertically in the side column at 41 pixels wide; the stretchable gap
		// before Ajuda pushes that button to the bottom.
		GroupLayout glBotoes = new GroupLayout(panelBotoes);
		glBotoes.setHorizontalGroup(glBotoes.createParallelGroup(Alignment.LEADING)
				.addGroup(glBotoes.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(glBotoes.createParallelGroup(Alignment.TRAILING)
						.addGroup(glBotoes.createSequentialGroup()
							.addGroup(glBotoes.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addGroup(glBotoes.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
							.addGap(11))
						.addGroup(glBotoes.createSequentialGroup()
							.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap()))).addGroup(
				glBotoes.createSequentialGroup().addContainerGap()
					.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(
							glBotoes.createSequentialGroup().addContainerGap()
									.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(glBotoes.createSequentialGroup().addContainerGap()
					.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(glBotoes.createSequentialGroup().addContainerGap()
					.addComponent(btnAbrirVenda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		glBotoes.setVerticalGroup(glBotoes.createParallelGroup(Alignment.LEADING).addGroup(glBotoes.createSequentialGroup()
				.addContainerGap().addComponent(btnNovo).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnDetalhaes).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnBloquear).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnAtualizar)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnAbrirVenda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 341, Short.MAX_VALUE)
				.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// Right-clicking Imprimir offers both report templates, while a plain click prints with
		// the first.
		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(btnImprimir, popupMenu);

		JMenuItem mntmImprimirRelatrio = new JMenuItem("Imprimir relatório");
		mntmImprimirRelatrio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisa();
			}
		});
		mntmImprimirRelatrio
				.setIcon(new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmImprimirRelatrio.setBackground(Color.WHITE);
		popupMenu.add(mntmImprimirRelatrio);
		
		JMenuItem mntmImprimirRelatrio_2 = new JMenuItem("Imprimir relatório 2");
		mntmImprimirRelatrio_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisa2();
			}
		});
		mntmImprimirRelatrio_2
				.setIcon(new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmImprimirRelatrio_2.setBackground(Color.WHITE);
		popupMenu.add(mntmImprimirRelatrio_2);
		
		
		panelBotoes.setLayout(glBotoes);

		JPanel panelCalendario = new JPanel();
		panelCalendario.setForeground(Color.DARK_GRAY);
		panelCalendario.setBorder(new LineBorder(Color.GRAY, 1, true));
		panelCalendario.setBackground(Color.WHITE);
		
		cbSelecaoComplementarFiltro = new JComboBox();
		// Item order defines the index passed to setComplementar.
		cbSelecaoComplementarFiltro.setModel(
				new DefaultComboBoxModel(new String[] { "Contendo", "Iniciando", "Terminando", "Exatamente", }));
		cbSelecaoComplementarFiltro.setBackground(Color.WHITE);

		cbSelecaoFiltro = new JComboBox();
		// Item order must match the index checks in localizar.
		cbSelecaoFiltro
				.setModel(new DefaultComboBoxModel(new String[] { "Tudo", "Nome Funcionario","Nome cliente", "Descrição", "Bairro cliente" }));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		
				cbStatus = new JComboBox();
				// Item order defines the index passed to setStatus.
				cbStatus.setModel(
						new DefaultComboBoxModel(new String[] { "Todos", "Atendidos", "Não atendidos"}));
				cbStatus.setBackground(Color.WHITE);
				
				JLabel lblStatus = new JLabel("Status:");

		// Main layout: the side strip, then a middle column with the search rows, table and detail
		// pane, then the calendars and buttons on the right.
		GroupLayout glPrincipal = new GroupLayout(panelPrincipal);
		glPrincipal.setHorizontalGroup(glPrincipal.createParallelGroup(Alignment.LEADING)
			.addGroup(glPrincipal.createSequentialGroup()
				.addComponent(panelLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(glPrincipal.createParallelGroup(Alignment.LEADING)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
					.addComponent(scrollPaneDetalhes, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
					.addGroup(glPrincipal.createSequentialGroup()
						.addComponent(lblStatus)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
					.addGroup(glPrincipal.createSequentialGroup()
						.addGroup(glPrincipal.createSequentialGroup()
							.addComponent(lblLocalizar)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnLocalizar)))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelCalendario, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		glPrincipal.setVerticalGroup(glPrincipal.createParallelGroup(Alignment.LEADING)
			.addComponent(panelLateral, GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE)
			.addGroup(glPrincipal.createSequentialGroup()
				.addContainerGap()
				.addGroup(glPrincipal.createParallelGroup(Alignment.TRAILING)
					.addComponent(panelCalendario, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
					.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
					.addGroup(glPrincipal.createSequentialGroup()
						.addGroup(glPrincipal.createParallelGroup(Alignment.BASELINE)
							.addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblStatus))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(glPrincipal.createParallelGroup(Alignment.LEADING)
							.addGroup(glPrincipal.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbSelecaoComplementarFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
							.addComponent(btnLocalizar))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(scrollPaneDetalhes, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);

		JLabel lblInicio = new JLabel("Inicio");

		calendarInicio = new JCalendar();
		calendarInicio.getDayChooser().getDayPanel().setBackground(Color.WHITE);
		// Every property change of the calendar reads its date into dataInicial again; no search
		// runs until the user asks for one.
		calendarInicio.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				capturandoDataInicialJCalendar(evt);
			}
		});

		JLabel lblFinal = new JLabel("Final");

		calendarFinal = new JCalendar();
		calendarFinal.getDayChooser().getDayPanel().setBackground(Color.WHITE);
		// Every property change of the calendar reads its date into dataFinal again; the range
		// only takes effect at the next search.
		calendarFinal.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				capturandoDataFinalJCalendar(evt);
			}
		});

		GroupLayout glCalendario = new GroupLayout(panelCalendario);
		glCalendario.setHorizontalGroup(glCalendario.createParallelGroup(Alignment.LEADING)
				.addGroup(glCalendario.createSequentialGroup().addContainerGap()
						.addGroup(glCalendario.createParallelGroup(Alignment.LEADING)
								.addComponent(calendarFinal, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addComponent(lblFinal, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
								.addGroup(glCalendario.createSequentialGroup()
										.addComponent(calendarInicio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGap(1))
								.addComponent(lblInicio, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE))
						.addContainerGap()));
		glCalendario.setVerticalGroup(glCalendario.createParallelGroup(Alignment.LEADING)
			.addGroup(glCalendario.createSequentialGroup()
				.addContainerGap()
				.addComponent(lblInicio)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(calendarInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(18)
				.addComponent(lblFinal)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(calendarFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(109, Short.MAX_VALUE))
		);
		panelCalendario.setLayout(glCalendario);

		// The initial content is a static icon and text; carregarInfo replaces it after the first
		// search.
		panelDetalhes = new JPanel();
		scrollPaneDetalhes.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);

		JLabel lblIcone = new JLabel("");
		lblIcone.setIcon(
				new ImageIcon(PanelAgenda.class.getResource("/br/com/galrivik/imagens/icon/agenda_128.png")));

		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText(
				"A ferramenta Pesquisa de Agências permite que seja realizada buscas na base de dados local de agências de forma fácil e rápida.");

		JLabel lblPesquisaDeAgncias = new JLabel("Pesquisa de Agências");

		GroupLayout glDetalhes = new GroupLayout(panelDetalhes);
		glDetalhes.setHorizontalGroup(glDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(glDetalhes.createSequentialGroup().addContainerGap()
						.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(glDetalhes.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPesquisaDeAgncias, GroupLayout.PREFERRED_SIZE, 156,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 546,
										Short.MAX_VALUE))
						.addContainerGap()));
		glDetalhes.setVerticalGroup(glDetalhes.createParallelGroup(Alignment.LEADING)
			.addGroup(glDetalhes.createSequentialGroup()
				.addGroup(glDetalhes.createParallelGroup(Alignment.LEADING)
					.addComponent(lblIcone, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGroup(glDetalhes.createSequentialGroup()
						.addGap(12)
						.addComponent(lblPesquisaDeAgncias)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
						.addGap(20)))
				.addGap(124))
		);
		panelDetalhes.setLayout(glDetalhes);

		JLabel lblAgendas = new JLabel("Pesquisa de Agências");
		lblAgendas.setForeground(Color.WHITE);
		lblAgendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblAgendas.setHorizontalAlignment(SwingConstants.CENTER);
		lblAgendas.setUI(new VerticalLabelUI(false));

		GroupLayout glLateral = new GroupLayout(panelLateral);
		glLateral.setHorizontalGroup(glLateral.createParallelGroup(Alignment.LEADING)
				.addComponent(lblAgendas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE));
		glLateral.setVerticalGroup(glLateral.createParallelGroup(Alignment.LEADING).addGroup(glLateral
				.createSequentialGroup().addContainerGap()
				.addComponent(lblAgendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).addContainerGap()));
		panelLateral.setLayout(glLateral);

		table = new JTable();
		// The font size comes from the logged-in company's table font setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// On key release, the arrow keys load the details of the newly selected row. Any other
		// printable key moves focus to the search field and appends that char, Space appends a
		// blank, and Enter does nothing here.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if ((e.getKeyCode() != KeyEvent.VK_DOWN) && (e.getKeyCode() != KeyEvent.VK_UP)) {
					if ((e.getKeyCode() != KeyEvent.VK_ENTER) && (e.getKeyCode() != KeyEvent.VK_SPACE)) {
						tfLocalizar.requestFocus();
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText("" + tfLocalizar.getText() + e.getKeyChar());
						}
					} else {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText("" + tfLocalizar.getText() + " ");
						}
					}
				} else {
					carregaAgendaSelecionado();
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double-click opens the editor; a single click shows the row's details.
				if (e.getClickCount() == 2) {
					editarAgendaSelecionado();
				} else {
					carregaAgendaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);

		panelPrincipal.setLayout(glPrincipal);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
	
	/**
	 * The popup trigger is checked on both press and release because platforms differ on which
	 * mouse event carries it.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				// The menu opens at the click point, relative to the clicked component.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
