/*
 * Swing panel that searches outgoing NF-e headers and acts on them. localizar copies the date
 * pickers, the status and environment combos and the search text into the NfeCabecalhoFilter held
 * by ControleConsultaNfeSaida, runs the search, and loads TableModelConsultaNfe and the details
 * pane. pesquisaAvancada writes extra criteria into that same filter, and later searches reuse
 * them. Toolbar buttons and popup menus print, view or save DANFE files, cancel or correct notes,
 * query service and note status, and mail XML and report files. Most actions run on a worker
 * thread that a second thread starts and covers with an Aguarde window until the worker joins.
 */
package br.com.galrivik.view.panel;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.galrivik.controle.ControleConsultaNfeSaida;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.nfe.CancelamentoNfe;
import br.com.galrivik.nfe.CartaCorrecaoNfe;
import br.com.galrivik.nfe.ConsultaSituacaoNfe;
import br.com.galrivik.nfe.StatusServicoNfe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.NfesCabecalhos;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelConsultaNfe;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.ObterXmlNfe;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.util.ZipArquivos;
import br.com.galrivik.util.mail.JavaMailUtil;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaEmissaoNfe;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.PesquisaAvancadaNfeSaida;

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
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Everything is built in the constructor. Logado.getEmpresa() must already return a company,
 * because criarJanela reads the table font size from it. File locations depend on OSValidator:
 * "linux" and "mac os x" select the Unix folders, and any other value selects the Windows folders.
 */
public class PanelConsultaNfeSaida extends JPanel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Search text that becomes the client-name filter. It also receives keystrokes that the
	 * table's key listener redirects here, so users can type while the table has focus.
	 */
	private JTextField 					tfLocalizar;
	
	/**
	 * Owns the shared NfeCabecalhoFilter and the last result list. localizar also synchronizes on
	 * this object, so two searches started through it never interleave filter building and table
	 * loading.
	 */
	private ControleConsultaNfeSaida 	controleConsultaNfe;
	/**
	 * Backing model of table. limparTabela assumes table.getModel() returns this same instance.
	 */
	private TableModelConsultaNfe 		tableModelConsultaNfe;

	private JTable 						table;
	private JPanel 						panelDetalhes;
	private JDateChooser 				dcDataFinal;
	private JDateChooser 				dcDataInicial;
	private JComboBox<Object> 			cbSelecaoFiltro;
	private JComboBox<Object> 			cbAmbiente;
	/**
	 * Parent folder of the last file picked in pegarArquivoXml. It is null until the first pick,
	 * so the chooser then opens at its default folder.
	 */
	private String 						ultimodiretorio;
	/**
	 * Repository used to reload a note by id for the expositor action and to save status changes
	 * after a situation query.
	 */
	private NfesCabecalhos 				nfesCabecalhos;
	
	/**
	 * Formats dates as dd-MM-yyyy for zip and report file names. Hyphens are used because a slash
	 * would be read as a path separator inside a file name.
	 */
	private SimpleDateFormat formatDataIfem = new SimpleDateFormat("dd-MM-yyyy");
	
	/**
	 * State of the "..." date button. 0 means the next click selects the current month, 1 selects
	 * today, and 2 selects the previous month. It starts at 0 to match the previous-month range
	 * the constructor sets.
	 */
	private int opData;
	
	/**
	 * Result list from the last carregarTabela. It stays null until a search has loaded the table,
	 * and the send-to-accountant menu checks for that null.
	 */
	private List<NfeCabecalho> resultadoList;

	/**
	 * The order matters. criarJanela creates table and the combos, iniciarVariaveis creates the
	 * controller and its empty filter, carregarTableModel sets the model, and only then can
	 * tamanhoColunas size the columns. No search runs here, so the table stays empty until the
	 * user searches.
	 */
	public PanelConsultaNfeSaida() {
		
		criarJanela(); 
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		// Index 1 is "Autorizadas", so the first search lists only authorized notes unless the
		// user changes the combo.
		cbSelecaoFiltro.setSelectedIndex(1);
		// Both dates start in the previous calendar month, because getPrimeiroDiaDoMes steps back
		// one month before taking day 1. This matches opData 0.
		dcDataInicial.setDate(getPrimeiroDiaDoMes(new Date()));
		dcDataFinal.setDate(getUltimoDiaDoMesAnterior(new Date()));
	}

	/**
	 * A single filter instance is attached here. Every later search and the advanced-search dialog
	 * mutate this same object rather than replacing it.
	 */
	private void iniciarVariaveis() {
		
		controleConsultaNfe = new ControleConsultaNfeSaida();
		nfesCabecalhos = new NfesCabecalhos();
		
		controleConsultaNfe.setNfeCabecalhoFilter(new NfeCabecalhoFilter());
		
		opData = 0;
		
		// Clearing the folder makes the first XML chooser open at its default location.
		this.ultimodiretorio = null;
	}
	
	/**
	 * setModel makes the JTable rebuild its columns from the new model, so width settings must
	 * come after this call or they would be lost.
	 */
	private void carregarTableModel() {
		tableModelConsultaNfe = new TableModelConsultaNfe();
		table.setModel(tableModelConsultaNfe);	
	}
	
	/**
	 * Caps the widths of columns 0, 1, 2, 4, 5, 6 and 8. Columns 3 and 7 have no cap and absorb
	 * the remaining width. getColumn throws if the model has fewer than nine columns.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
		
		table.getColumnModel().getColumn(1).setWidth(40);
		table.getColumnModel().getColumn(1).setMaxWidth(40);
		
		table.getColumnModel().getColumn(2).setWidth(90);
		table.getColumnModel().getColumn(2).setMaxWidth(90);
		
		table.getColumnModel().getColumn(4).setWidth(100);
		table.getColumnModel().getColumn(4).setMaxWidth(100);
		
		table.getColumnModel().getColumn(5).setWidth(100);
		table.getColumnModel().getColumn(5).setMaxWidth(100);
		
		table.getColumnModel().getColumn(6).setWidth(100);
		table.getColumnModel().getColumn(6).setMaxWidth(100);
		
		table.getColumnModel().getColumn(8).setWidth(100);
		table.getColumnModel().getColumn(8).setMaxWidth(100);
	}

	/**
	 * Replaces the table contents with the controller's current results and then resets the
	 * details pane to the summary for the whole list.
	 */
	private void carregarTabela() {
		limparTabela();
		
		// Kept in a field so the send-to-accountant menu can reuse exactly the rows of the last
		// search.
		resultadoList = controleConsultaNfe.getNfeCabecalhoList();
		if (resultadoList.size() > 0) {
			for (int i = 0; i < resultadoList.size(); i++) {
				tableModelConsultaNfe.addNfeCabecalho(resultadoList.get(i));
			}
		}
		
		// The summary is rebuilt even for an empty result, so stale details from a previously
		// selected row disappear.
		carregarInfo();
	}
	
	/**
	 * Returns day 1 of the month before the given date, at 00:00:00. add rolls the year, so a
	 * January date gives December 1 of the prior year. From day 31 of March, add first clamps to
	 * the end of February, and setting day 1 then gives February 1. Milliseconds keep the input's
	 * value.
	 */
	public Date getPrimeiroDiaDoMes(Date date) {
	    GregorianCalendar gc = new GregorianCalendar();
	    gc.setTime(date);
	    gc.add(Calendar.MONTH, -1);
	    gc.set(Calendar.DAY_OF_MONTH, 1);
	    
	    gc.set(Calendar.HOUR_OF_DAY, 0);
	 	gc.set(Calendar.MINUTE, 0);
	 	gc.set(Calendar.SECOND, 0);
	 	
	    return gc.getTime();
	}
	
	/**
	 * Returns the last day of the month before the given date, at 23:59:59. getActualMaximum is
	 * read after the month step, so from any day in March the day becomes 28 or 29 of February,
	 * depending on leap year.
	 */
	public Date getUltimoDiaDoMesAnterior(Date date) {
	    GregorianCalendar gc = new GregorianCalendar();
	    gc.setTime(date);
	    gc.add(Calendar.MONTH, -1);
	    gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
	    
	    gc.set(Calendar.HOUR_OF_DAY, 23);
	 	gc.set(Calendar.MINUTE, 59);
	 	gc.set(Calendar.SECOND, 59);
	 	
	    return gc.getTime();
	}
	
	/**
	 * Returns day 1 of the given date's own month at 00:00:00. The date button and the "Mês atual"
	 * menu use it.
	 */
	public Date getPrimeiroDiaDoMesAtual(Date date) {
	    GregorianCalendar gc = new GregorianCalendar();
	    gc.setTime(date);
	    gc.set(Calendar.DAY_OF_MONTH, 1);
	    
	    gc.set(Calendar.HOUR_OF_DAY, 0);
	 	gc.set(Calendar.MINUTE, 0);
	 	gc.set(Calendar.SECOND, 0);
	 	
	    return gc.getTime();
	}
	
	/**
	 * Returns the last day of the given date's own month at 23:59:59. For example, any April date
	 * gives day 30.
	 */
	public Date getUltimoDiaDoMesAtual(Date date) {
	    GregorianCalendar gc = new GregorianCalendar();
	    gc.setTime(date);
	    gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
	    
	    gc.set(Calendar.HOUR_OF_DAY, 23);
	 	gc.set(Calendar.MINUTE, 59);
	 	gc.set(Calendar.SECOND, 59);
	 	
	    return gc.getTime();
	}

	/**
	 * Keeps removing row 0 until the model reports no rows, so every removal hits a valid index
	 * whatever the row count.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelConsultaNfe.removeNfeCabecalho(0);
		}
	}

	/**
	 * Runs the search off the calling thread. The worker copies the picker dates, the search text
	 * and the combo choices into the shared filter, calls controleConsultaNfe.localizar and
	 * reloads the table. The method returns at once, so code that calls it and then continues does
	 * not yet see the new results.
	 */
	private void localizar() {
		
		Thread tr = new Thread(new Runnable() {

			public void run() {
				// Holding the controller's monitor serializes overlapping searches. For example,
				// if Enter is pressed twice quickly, the second search waits until the first has
				// loaded the table.
				synchronized (controleConsultaNfe) {
				
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
				
				// The start date is widened to 00:00:00 and the end date to 23:59:59, so notes
				// issued at any time on the boundary days match. Both pickers must hold a date,
				// because Calendar.setTime reads the Date it receives.
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(dcDataInicial.getDate());
			 	gc.set(Calendar.HOUR_OF_DAY, 0);
			 	gc.set(Calendar.MINUTE, 0);
			 	gc.set(Calendar.SECOND, 0);
			 	controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeDe(gc.getTime());
				
				GregorianCalendar gc2 = new GregorianCalendar();
				gc2.setTime(dcDataFinal.getDate());
			 	gc2.set(Calendar.HOUR_OF_DAY, 23);
			 	gc2.set(Calendar.MINUTE, 59);
			 	gc2.set(Calendar.SECOND, 59);
				controleConsultaNfe.getNfeCabecalhoFilter().setDataEmissaoNfeAte(gc2.getTime());
				
				// The text is passed as typed apart from the character removal above. How an empty
				// name restricts the results is decided by the controller.
				controleConsultaNfe.getNfeCabecalhoFilter().setNomeCliente(tfLocalizar.getText());
				cbSelecaoFiltro.getSelectedIndex();
				// Index 0 ("Todas") clears all status flags, so no status restriction applies.
				if (cbSelecaoFiltro.getSelectedIndex() == 0) {
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirAutorizadas(false);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCanceladas(false);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCorrigidas(false);
				}
				// Index 1 ("Autorizadas") keeps only authorized notes.
				if (cbSelecaoFiltro.getSelectedIndex() == 1) {
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirAutorizadas(true);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCanceladas(false);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCorrigidas(false);
				}
				// Index 2 ("Canceladas") keeps only cancelled notes.
				if (cbSelecaoFiltro.getSelectedIndex() == 2) {
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirAutorizadas(false);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCanceladas(true);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCorrigidas(false);
				}
				if (cbSelecaoFiltro.getSelectedIndex() == 3) {
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirAutorizadas(false);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCanceladas(false);
					controleConsultaNfe.getNfeCabecalhoFilter().setExibirCorrigidas(true);
				}
				
				// Combo index 0 ("Produção") maps to environment id 1 and index 1 ("Homologação")
				// maps to id 2. The entity is loaded fresh through TiposAmbientesNfes.porId on
				// every search.
				if (cbAmbiente.getSelectedIndex() == 0) {
					TiposAmbientesNfes tiposAmbientesNfes = new TiposAmbientesNfes();
					controleConsultaNfe.getNfeCabecalhoFilter().setAmbiente(tiposAmbientesNfes.porId(1));
				}
				
				if (cbAmbiente.getSelectedIndex() == 1) {
					TiposAmbientesNfes tiposAmbientesNfes = new TiposAmbientesNfes();
					controleConsultaNfe.getNfeCabecalhoFilter().setAmbiente(tiposAmbientesNfes.porId(2));
				}
				
				// Index 2 ("Todas") sets the environment to null instead of looking up an id.
				if (cbAmbiente.getSelectedIndex() == 2) {
					controleConsultaNfe.getNfeCabecalhoFilter().setAmbiente(null);
				}
				
				// The controller fills its result list here, and carregarTabela then copies that
				// list into the table model and resets the details pane.
				controleConsultaNfe.localizar();
				carregarTabela();
				}
			
			}
			
		});
		
		// Wait-window thread. It starts the worker first, so the search begins while the window is
		// being built, and then blocks in join. The window is disposed only when join returns
		// normally. The other actions in this class reuse this same pattern.
		Thread as = new Thread(new Runnable() {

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

		});

		as.start();
	}
	
	/**
	 * Shows the details panel for the selected row. If the model has no header for the current
	 * selection index (getSelectedRow is -1 when nothing is selected), it shows the summary panel
	 * instead.
	 */
	private void carregaConsultaVendaSelecionado() {
		
		if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()) != null) {
			
			// removeAll keeps at most one child in panelDetalhes, and revalidate lets the
			// container drop the old child before the new one is added.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			
			PanelConsultaNfeSaidaDetalhes consultaVendaDetalhes = new PanelConsultaNfeSaidaDetalhes(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
			// The new child is given the pane's current width and height explicitly, so it fills
			// the visible area at the moment it is created.
			consultaVendaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(consultaVendaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	
	}
	
	/**
	 * Opens the NF-e emission window from a worker thread under the wait window. The wait window
	 * closes once janelaNf.setVisible returns and the worker ends. No search refresh follows.
	 */
	private void abrirJanelaNfe() {
		
		Thread tr = new Thread(new Runnable() {

			public void run() {
				JanelaEmissaoNfe janelaNf = new JanelaEmissaoNfe(null, true);
				janelaNf.setVisible(true);
				janelaNf.setLocationRelativeTo(null);
			}
		});

		Thread as = new Thread(new Runnable() {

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

		});

		as.start();
	}
	
	/**
	 * The dialog is modal, so setVisible blocks until it closes. Only then are its eight values
	 * copied into the shared filter. They stay set for every later search until the dialog is used
	 * again, and no search starts here.
	 */
	private void pesquisaAvancada() {
		PesquisaAvancadaNfeSaida pesquisaAvancada = new PesquisaAvancadaNfeSaida(controleConsultaNfe.getNfeCabecalhoFilter());
		pesquisaAvancada.setModal(true);
		pesquisaAvancada.setLocationRelativeTo(null);
		pesquisaAvancada.setVisible(true);

		controleConsultaNfe.getNfeCabecalhoFilter().setCidade(pesquisaAvancada.getCidade());
		controleConsultaNfe.getNfeCabecalhoFilter().setEstado(pesquisaAvancada.getEstado());
		controleConsultaNfe.getNfeCabecalhoFilter().setRota(pesquisaAvancada.getRota());
		controleConsultaNfe.getNfeCabecalhoFilter().setFormaPagamento(pesquisaAvancada.getFormaPagamento());
		controleConsultaNfe.getNfeCabecalhoFilter().setTipoFormaPagamento(pesquisaAvancada.getTipoFormaPagamento());
		controleConsultaNfe.getNfeCabecalhoFilter().setUsuario(pesquisaAvancada.getUsuario());
		controleConsultaNfe.getNfeCabecalhoFilter().setTipoVenda(pesquisaAvancada.getTipoVenda());
		controleConsultaNfe.getNfeCabecalhoFilter().setCategoriaVenda(pesquisaAvancada.getCategoriaVenda());
	}

	/**
	 * Strips spaces and tabs from both ends, then replaces each pair of inner spaces with one
	 * space, then each run of three with one. For example, "\t motivo  do  cancelamento " becomes
	 * "motivo do cancelamento".
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {
		texto = StringUtils.stripEnd(texto, " \t");
		texto = StringUtils.stripStart(texto, " \t");
		texto = texto.replace("  ", " ");
		texto = texto.replace("   ", " ");
		return texto;
	}
	
	
	/**
	 * Cancels the note in the selected row. It asks for a reason, returns on Cancel (null), and
	 * otherwise requires more than 12 characters. The cancellation uses the company from Logado,
	 * and a new search follows to show the result.
	 */
	private void cancelarNfeSelecinada() {
		String motivo = JOptionPane.showInputDialog(null, "Informe o motivo do cancelamento", "Cancelamento de nf-e");
		if (motivo == null) {
			return;
		}
		// The length is counted on the raw text, spaces included, so any 13 characters pass. The
		// trimmed form is what reaches the cancellation.
		if (motivo.length() > 12) {
		
			Thread tr = new Thread(new Runnable() {

				public void run() {
					CancelamentoNfe cancelamentoNfe = new CancelamentoNfe();
					try {
						// The row is read here on the worker, not when the dialog closed, so the
						// note cancelled is the one selected when this line runs.
						cancelamentoNfe.cancelar(Logado.getEmpresa(), tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()), retirarEspacosInicioFinalDuplos(motivo));
					} catch (NfeException e) {
						// Both exception kinds are routed to Stack.getStack, and the refresh below
						// still runs after a failure.
						Stack.getStack(e, null);
					} catch (Exception e) {
						Stack.getStack(e, null);
					}
					// Starts a new search with its own thread pair, so the table reflects the
					// cancellation once that search completes.
					localizar();
				}
		
			});
	
			
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
		}

	}
	
	/**
	 * Cancels a note from a typed access key and protocol, with no table row involved. All three
	 * prompts are shown in turn. Only the reason is checked for Cancel and length, so the key and
	 * protocol go to cancelarSemNfeCabecalho as returned by the dialogs.
	 */
	private void cancelarNfeNaoSelecinada() {
			
		String chaveAcesso = JOptionPane.showInputDialog(null, "Informe a chave de acesso", "Cancelamento de nf-e");
		String protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo", "Cancelamento de nf-e");
		String motivo = JOptionPane.showInputDialog(null, "Informe o motivo do cancelamento", "Cancelamento de nf-e");
		if (motivo == null) {
			return;
		}
		
		if (motivo.length() > 12) {
			
			Thread tr = new Thread(new Runnable() {
	
				public void run() {
					CancelamentoNfe cancelamentoNfe = new CancelamentoNfe();
					// Unlike the selected-row path, the reason is sent untrimmed and no search
					// refresh follows.
					cancelamentoNfe.cancelarSemNfeCabecalho(Logado.getEmpresa(), chaveAcesso, protocolo, motivo);
				}
		
			});
	
			
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
		}

	}
	
	/**
	 * Issues a correction letter for the selected row and passes null as the third argument of
	 * correcao. The reason must exceed 12 raw characters and is trimmed before sending.
	 */
	private void cartaCorrecao() {

		String motivo = JOptionPane.showInputDialog(null, "Informe o motivo da correção", "Correção da nf-e");
		if (motivo == null) {
			return;
		}
		if (motivo.length() > 12) {
		
			Thread tr = new Thread(new Runnable() {

				public void run() {
					CartaCorrecaoNfe cartaCorrecaoNfe = new CartaCorrecaoNfe();
					try {
						cartaCorrecaoNfe.correcao(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()), retirarEspacosInicioFinalDuplos(motivo), null);
					} catch (Exception e1) {
						// Any exception from the correction is shown in a message dialog and
						// printed, and the worker then ends.
						JOptionPane.showMessageDialog(null, e1.getMessage());
						e1.printStackTrace();
					}
				}
		
			});
	
			
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
		}
	
	}
	
	/**
	 * Follows the same flow as cartaCorrecao, but asks for an access key after the reason and
	 * passes it as the third argument of correcao, together with whichever row is selected when
	 * the worker runs. The key prompt appears even when the reason is then rejected for length.
	 */
	private void cartaCorrecaoNfeNaoSelecionada() {

		String motivo = JOptionPane.showInputDialog(null, "Informe o motivo da correção", "Correção da nf-e");
		if (motivo == null) {
			return;
		}
		String chave = JOptionPane.showInputDialog(null, "Informe a chave de acesso", "Correção da nf-e");
		
		if (motivo.length() > 12) {
		
			Thread tr = new Thread(new Runnable() {

				public void run() {
					CartaCorrecaoNfe cartaCorrecaoNfe = new CartaCorrecaoNfe();
					try {
						cartaCorrecaoNfe.correcao(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()), retirarEspacosInicioFinalDuplos(motivo), chave);
					} catch (Exception e1) {
						JOptionPane.showMessageDialog(null, e1.getMessage());
						e1.printStackTrace();
					}
				}
		
			});
	
			
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
		}
	
	}
	
	/**
	 * Creates the directory and any missing parents before a file is written into it. The mkdirs
	 * result is ignored, so a failure shows up only when the file is opened.
	 */
	private void verificaDiretorio(String dir){
		File diretorio = new File(dir);
		
		if(!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}
	
	/**
	 * Replaces the details pane with a summary built from the controller's whole result list,
	 * whatever rows are selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		
		PanelConsultaNfeSaidaInfo consultaVendaInfo = new PanelConsultaNfeSaidaInfo(controleConsultaNfe.getNfeCabecalhoList());
		consultaVendaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(consultaVendaInfo);
		panelDetalhes.setVisible(true);
	}
	
	/**
	 * Refresh reruns the search with the current filter, including any advanced-search values
	 * still set.
	 */
	private void atualizar() {
		localizar();
	}
	
	/**
	 * Previews a model 55 DANFE. The PDF path is chosen by operating system and named after the
	 * access key followed by -DANF.pdf, the same name the email senders attach.
	 */
	public void visualizarDanfe55(NfeCabecalho nfeCabecalho) throws IOException {
		
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			Imprimir imprimir = new Imprimir();
			imprimir.visualizarDanf55(nfeCabecalho, "/opt/GalriVik/documentos/" + nfeCabecalho.getChaveAcessoNfe() + "-DANF.pdf");
			
		} else {
			Imprimir imprimir = new Imprimir();
			imprimir.visualizarDanf55(nfeCabecalho, "c:\\GalriVik\\documentos\\" + nfeCabecalho.getChaveAcessoNfe() + "-DANF.pdf");
		}
		
	}
	
	public void imprimirDanfe55(NfeCabecalho nfeCabecalho) throws IOException {
		Imprimir imprimir = new Imprimir();
		imprimir.imprimirDanf55(nfeCabecalho);
	}
	
	public void salvarDanfe55(NfeCabecalho nfeCabecalho) throws IOException {
		Imprimir imprimir = new Imprimir();
		imprimir.salvarDanf55(nfeCabecalho);
	
	}
	
	/**
	 * The NFC-e preview works from an XML file, so the stored XML bytes are first written to disk
	 * by the private obterXmlNfe.
	 */
	public void visualizarDanf65(NfeCabecalho nfeCabecalho) throws Exception {
		
		Imprimir imprimir = new Imprimir();
		imprimir.visualizarDanfeNFCe(obterXmlNfe(nfeCabecalho));	
	}
	
	public void imprimirDanfe65(NfeCabecalho nfeCabecalho) throws Exception {
		
		Imprimir imprimir = new Imprimir();
		imprimir.imprimirDanfeNFCe(nfeCabecalho);
	}
	
	/**
	 * Generates the model 55 PDF. The email senders then attach it from the documents folder by
	 * access key.
	 */
	public void gerarDanfe55(NfeCabecalho nfeCabecalho) throws IOException {
		
		Imprimir imprimir = new Imprimir();
		imprimir.gerarDanf55(nfeCabecalho);
	
	}
	
	/**
	 * Generates the PDF for non-55 notes. The email code attaches the same access-key -DANF.pdf
	 * path for this case.
	 */
	public void gerarDanfe65(NfeCabecalho nfeCabecalho) throws IOException {
		
		Imprimir imprimir = new Imprimir();
		imprimir.gerarDanf65(nfeCabecalho);
	
	}
	
	public void salvarDanfe65(NfeCabecalho nfeCabecalho) throws Exception {
		
		Imprimir imprimir = new Imprimir();
		imprimir.salvarDanfeNFCe(nfeCabecalho);
	}
	
	/**
	 * Sends one note to one address. The worker generates the DANFE PDF, adds its path, writes the
	 * XML bytes to an outgoing folder, adds that file, and mails both. A failed PDF step or a
	 * failed XML write only drops that attachment. A note without XML shows an alert and sends
	 * nothing.
	 */
	private void enviarNfePorEmailCliente(String email, NfeCabecalho nfeCabecalho) {
		
		final List<File> anexoList = new ArrayList<File>();
		final List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
		
		// A null header leaves the list empty, and the else branch then shows the select-a-note
		// alert.
		if (nfeCabecalho != null) {
			listNfe.add(nfeCabecalho);
		}
		
		if (listNfe.size() > 0) {
			
			Thread tr = new Thread(new Runnable() {
				private JavaMailUtil mailUtil;
	
				public void run() {
	
					for (int i = 0; i < listNfe.size(); i++) {
						try {
							// Code "55" selects the model 55 generator. Every other code, 65
							// included, goes to the model 65 generator.
							if (listNfe.get(i).getTipoDanfNfe().getCodigo().equals("55")) {
								gerarDanfe55(listNfe.get(i));
							} else {
								gerarDanfe65(listNfe.get(i));
							}
							
							File danfPdf;
							
							// The PDF path is added without checking that the file exists. It
							// relies on the generator having written to this same access-key name.
							if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
								danfPdf = new File("c:\\GalriVik\\documentos\\" + listNfe.get(i).getChaveAcessoNfe() + "-DANF.pdf");
							} else {
								danfPdf = new File("/opt/GalriVik/documentos/" + listNfe.get(i).getChaveAcessoNfe() + "-DANF.pdf");
							}
							
							anexoList.add(danfPdf);
						
						} catch (Exception e) {
						}
						
						// Without stored XML bytes, no email is sent for this note, not even with
						// the PDF.
						if (listNfe.get(i).getXml() != null) {
						
							mailUtil = new JavaMailUtil();
								
							File file = null;
							try {
								if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
									verificaDiretorio("c:\\VelejarSoftware\\nfe\\envio_email\\");
									file = new File("c:\\VelejarSoftware\\nfe\\envio_email\\" + listNfe.get(i).getChaveAcessoNfe() + ".xml");
								} else {
									verificaDiretorio("/opt/GalriVik/nfe/envio_email/");
									file = new File("/opt/GalriVik/nfe/envio_email/" + listNfe.get(i).getChaveAcessoNfe() + ".xml");
								}
								
								// The XML is rewritten from the stored bytes every time, replacing
								// any earlier file with the same access key.
								BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
								
								bos.write(listNfe.get(i).getXml());
								
								bos.close();
								
								anexoList.add(file);
							} catch (Exception e) {
							}
								
							// The subject uses the company trade name as stored. enviarNfePorEmail
							// strips its accents instead.
							mailUtil.enviarEmailMultiploAnexo(email, "Nf-e " + Logado.getEmpresa().getFantasia(), "E-mail automático, favor não responder", anexoList);
							
						} else {
							
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("Não é possivel enviar o XML da nf-e para o email " + email + ", pois o arquico xml não foi encontrado na base de dados! Favor verificar!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					}
	
				}
			});
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos uma nota fical para enviar por e-mail");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Sends each selected note to its own client after one confirmation. Every note whose client
	 * has a non-blank email calls enviarNfePorEmailCliente, which starts its own thread pair, so
	 * several sends can run at once. Clients with a blank or null email each get an alert.
	 */
	private void enviarNfeCliente() {
		
		final List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
	
		final int[] linhas = table.getSelectedRows();
	
		for (int i = 0; i < linhas.length; i++) {
			listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
		}
		
		if (listNfe.size() > 0) {
			
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de enviar o XML das notas fiscais selecionadas para seus respectivos clientes?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
		
				for (int j = 0; j < listNfe.size(); j++) {
					// StringUtils.isNotBlank also returns false for null, so a missing email takes
					// the alert branch instead of failing.
					if (StringUtils.isNotBlank(listNfe.get(j).getCliente().getEmail())) {
						enviarNfePorEmailCliente(listNfe.get(j).getCliente().getEmail(), listNfe.get(j));
					} else {
						
						AlertaAtencao atencao1 = new AlertaAtencao();
						atencao1.setTpMensagem("O cliente " + listNfe.get(j).getCliente().getRazaoSocial() + " não tem o e-mail cadastrado!");
						atencao1.setModal(true);
						atencao1.setLocationRelativeTo(null);
						atencao1.setVisible(true);
					}
				}
				
			}
			
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos uma nota fical para enviar por e-mail");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Sends every selected note to one typed address, one email per note, from a single worker.
	 * anexoList is created once per call, and each send passes the list as filled up to that note.
	 */
	private void enviarNfePorEmail(String email) {
		
		final List<File> anexoList = new ArrayList<File>();
		final List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
	
		// The selected rows are read on the calling thread, before the worker starts, so changing
		// the selection afterwards does not change what is sent.
		final int[] linhas = table.getSelectedRows();
	
		for (int i = 0; i < linhas.length; i++) {
			listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
		}
		
		if (listNfe.size() > 0) {
			Thread tr = new Thread(new Runnable() {
				private JavaMailUtil mailUtil;
	
				public void run() {
	
					for (int i = 0; i < listNfe.size(); i++) {
						try {
							if (listNfe.get(i).getTipoDanfNfe().getCodigo().equals("55")) {
								gerarDanfe55(listNfe.get(i));
							} else {
								gerarDanfe65(listNfe.get(i));
							}
							
							File danfPdf;
							
							if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
								danfPdf = new File("c:\\GalriVik\\documentos\\" + listNfe.get(i).getChaveAcessoNfe() + "-DANF.pdf");
							} else {
								danfPdf = new File("/opt/GalriVik/documentos/" + listNfe.get(i).getChaveAcessoNfe() + "-DANF.pdf");
							}
							
							anexoList.add(danfPdf);
						} catch (Exception e) {
						}
						
						if (listNfe.get(i).getXml() != null) {
							
							mailUtil = new JavaMailUtil();
								
							File file = null;
							try {
								
								if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
									verificaDiretorio("c:\\VelejarSoftware\\nfe\\envio_email\\");
									file = new File("c:\\VelejarSoftware\\nfe\\envio_email\\" + listNfe.get(i).getChaveAcessoNfe() + ".xml");
								} else {
									verificaDiretorio("/opt/GalriVik/nfe/envio_email/");
									file = new File("/opt/GalriVik/nfe/envio_email/" + listNfe.get(i).getChaveAcessoNfe() + ".xml");
								}
								
								BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
								
								bos.write(listNfe.get(i).getXml());
								
								bos.close();
								
								anexoList.add(file);
							} catch (Exception e) {
							}
								
							// Accents are stripped from the trade name in this subject, unlike the
							// client variant.
							mailUtil.enviarEmailMultiploAnexo(email, "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getFantasia()), "E-mail automático, favor não responder", anexoList);
						} else {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("Não é possivel enviar o XML da nf-e para o email " + email + ", pois o arquico xml não foi encontrado na base de dados! Favor verificar!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					}
	
				}
			});
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		}	else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos uma nota fical para enviar por e-mail");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Builds the accountant package for a list of notes: up to three zips named after the picker
	 * dates, holding model 55 XMLs, model 65 XMLs and report documents. The package is mailed to
	 * the first registered accountant, to a fixed backup mailbox and, if set, to the accountant's
	 * alternate address. Nothing is mailed when no accountant is registered.
	 */
	private void enviarNfeContabilidade(final List<NfeCabecalho> listNfeEnvio) {
		
		final ObterXmlNfe obterXmlNfe = new ObterXmlNfe();
		
		String enderecoFileZipXml55 = null;
		String enderecoFileZipXml65 = null;
		String enderecoFileZipDoc = null;

		// Zip names use the picker dates in dd-MM-yyyy, as
		// envio_xml55_nfe_contabilidade_<start>_a_<end>.zip, so sending the same range again
		// reuses the same file names.
		if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
			enderecoFileZipXml55 = "c:\\GalriVik\\nfe\\envio_xml55_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
			enderecoFileZipXml65 = "c:\\GalriVik\\nfe\\envio_xml65_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
			enderecoFileZipDoc = "c:\\GalriVik\\nfe\\envio_doc_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
		} else {
			enderecoFileZipXml55 = "/opt/GalriVik/nfe/envio_xml55_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
			enderecoFileZipXml65 = "/opt/GalriVik/nfe/envio_xml65_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
			enderecoFileZipDoc = "/opt/GalriVik/nfe/envio_doc_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
		}
		
		final File arquivoXml55Zipado = new File(enderecoFileZipXml55);
		final File arquivoXml65Zipado = new File(enderecoFileZipXml65);
		final File arquivoDocZipado = new File(enderecoFileZipDoc);
		
		final List<File> anexoList = new ArrayList<File>();
		final List<File> xmlList55 = new ArrayList<File>();
		final List<File> xmlList65 = new ArrayList<File>();
		final List<File> docList = new ArrayList<File>();
		// The reports below always cover this whole list, while the XML zips cover only its 55 and
		// 65 subsets.
		final List<NfeCabecalho> listNfeTodas = listNfeEnvio;
		
		final List<NfeCabecalho> listNfe55 = new ArrayList<NfeCabecalho>();
		final List<NfeCabecalho> listNfe65 = new ArrayList<NfeCabecalho>();
		// Notes are split by model code. A note whose code is neither 55 nor 65 appears in the
		// reports but in no XML zip.
		for (NfeCabecalho nfe: listNfeTodas) {
			if (nfe.getTipoDanfNfe().getCodigo().equals("55")) {
				listNfe55.add(nfe);
			} else
				if (nfe.getTipoDanfNfe().getCodigo().equals("65")) {
					listNfe65.add(nfe);
			}
		}
		
		// The check is on the whole list, so a list holding only other models still produces the
		// reports and the document zip.
		if (listNfeTodas.size() > 0) {
			Thread tr = new Thread(new Runnable() {
				private JavaMailUtil mailUtil;
				private Contadores contadores;
	
				public void run() {
	
					// Each report File stays null unless its export call returns without throwing.
					// Later, calling exists() on a null File throws inside its own try, which
					// skips that report.
					File pesquisa = null, pesquisaXls = null, pesquisaDia = null, pesquisaDiaXls = null, pesquisaPnn = null, pesquisaPnnXls = null, pesquisaCfop = null, pesquisaCfopXls = null, pesquisaApurcaoCfop = null, pesquisaApurcaoCfopXls = null, pesquisaApurcaoCfopTotais = null;
					
					if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
						try {
							// The export receives false, while the view menu items pass true. The
							// File objects below only name where each report is looked for.
							// Whether the file exists is checked after the pause.
							controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
							
							// Report names use today's date in dd-MM-yyyy, while the zip names use
							// the picker range.
							pesquisa = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							
							pesquisaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
	
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
							pesquisaDia = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
							pesquisaPnn = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
							pesquisaCfop = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
							pesquisaApurcaoCfop = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
							pesquisaApurcaoCfopTotais = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}
						
					} else {
						
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfeTodas);
							pesquisa = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfeTodas);
							pesquisaDia = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfeTodas);
							pesquisaPnn = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfeTodas);
							pesquisaCfop = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfeTodas);
							pesquisaApurcaoCfop = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfeTodas);
							pesquisaApurcaoCfopTotais = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}
						
					}
					
					// Waits ten seconds before the report files are looked up and the XMLs
					// gathered. The single-zip variant waits two seconds.
					try {
						TimeUnit.SECONDS.sleep(10);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					mailUtil = new JavaMailUtil();
					
					contadores = new Contadores();
					// Only the first accountant returned by buscarPrimeiro receives the package.
					// Without one, the worker ends here silently.
					final Contador contador = contadores.buscarPrimeiro();
					if (contador != null) {
						if (listNfe55.size()>0) {
							for (int i = 0; i < listNfe55.size(); i++) {
								// ObterXmlNfe returns one File per note, and these Files are
								// zipped together below.
								xmlList55.add(obterXmlNfe.obterXmlNfe(listNfe55.get(i)));
							}
							File[] files55 = new File[xmlList55.size()];
							files55 = xmlList55.toArray(files55);
								
							try {
							    // If zipping fails, the model 55 zip is left out and the mail
							    // still goes with the remaining attachments.
							    anexoList.add(ZipArquivos.zipFile(files55, arquivoXml55Zipado));
							} catch (IOException e) {
							   e.printStackTrace();
							}
						}
						
						if (listNfe65.size()>0) {
							for (int i = 0; i < listNfe65.size(); i++) {
								xmlList65.add(obterXmlNfe.obterXmlNfe(listNfe65.get(i)));
							}
							File[] files65 = new File[xmlList65.size()];
							files65 = xmlList65.toArray(files65);
								
							try {
							    anexoList.add(ZipArquivos.zipFile(files65, arquivoXml65Zipado));
							} catch (IOException e) {
							   e.printStackTrace();
							}
						}
						
						// A report is added only when its File is non-null and exists on disk, so
						// a failed or unwritten export simply drops out.
						try {
							if (pesquisa.exists()) {
								docList.add(pesquisa);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaXls.exists()) {
								docList.add(pesquisaXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaDia.exists()) {
								docList.add(pesquisaDia);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaDiaXls.exists()) {
								docList.add(pesquisaDiaXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaPnn.exists()) {
								docList.add(pesquisaPnn);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaPnnXls.exists()) {
								docList.add(pesquisaPnnXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaCfop.exists()) {
								docList.add(pesquisaCfop);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaCfopXls.exists()) {
								docList.add(pesquisaCfopXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaApurcaoCfop.exists()) {
								docList.add(pesquisaApurcaoCfop);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaApurcaoCfopXls.exists()) {
								docList.add(pesquisaApurcaoCfopXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaApurcaoCfopTotais.exists()) {
								docList.add(pesquisaApurcaoCfopTotais);
							}
						} catch (Exception e) {
						}
						
						// The document zip is built even when docList is empty.
						File[] filesDoc = new File[docList.size()];
						filesDoc = docList.toArray(filesDoc);
									
						try {
						    anexoList.add(ZipArquivos.zipFile(filesDoc, arquivoDocZipado));
						} catch (IOException e) {
						   e.printStackTrace();
						}
						
						// Spaces are removed from the stored address. The subject carries the
						// accent-free company name and the CNPJ.
						mailUtil.enviarEmailMultiploAnexo(contador.getEmail().replace(" ", ""), "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						
						// A copy with the same attachments goes to a fixed backup mailbox.
						mailUtil.enviarEmailMultiploAnexo("backup@empresa.example", "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						
						// The alternate address is used only when non-blank, and its spaces are
						// removed like the main address.
						if (StringUtils.isNotBlank(contador.getEmailAlternativo())) {
							mailUtil.enviarEmailMultiploAnexo(contador.getEmailAlternativo().replace(" ", ""), "Nf-e " + StringUtil.retirarAcentos(Logado.getEmpresa().getRazaoSocial()) + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						}
						
					}
				}
			});
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			// Reached only when the list handed in is empty.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Não foi encontrada nenhuma nota fiscal no mês anterior para ser enviada por e-mail para a contabilidade!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Variant of enviarNfeContabilidade that puts every XML into one zip regardless of model,
	 * waits two seconds instead of ten, and keeps accents in the subject. The reports and
	 * recipients are handled the same way.
	 */
	private void enviarNfeContabilidadeOld(final List<NfeCabecalho> listNfeEnvio) {
		
		final ObterXmlNfe obterXmlNfe = new ObterXmlNfe();
		
		String enderecoFileZipXml = null;
		String enderecoFileZipDoc = null;

		if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
			enderecoFileZipXml = "c:\\GalriVik\\nfe\\envio_xml_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
			enderecoFileZipDoc = "c:\\GalriVik\\nfe\\envio_doc_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
		} else {
			enderecoFileZipXml = "/opt/GalriVik/nfe/envio_xml_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
			enderecoFileZipDoc = "/opt/GalriVik/nfe/envio_doc_nfe_contabilidade_" + formatDataIfem.format(dcDataInicial.getDate()) + "_a_" + formatDataIfem.format(dcDataFinal.getDate()) + ".zip";
		}
		
		final File arquivoXmlZipado = new File(enderecoFileZipXml);
		final File arquivoDocZipado = new File(enderecoFileZipDoc);
		
		final List<File> anexoList = new ArrayList<File>();
		final List<File> xmlList = new ArrayList<File>();
		final List<File> docList = new ArrayList<File>();
		final List<NfeCabecalho> listNfe = listNfeEnvio;
		
		if (listNfe.size() > 0) {
			Thread tr = new Thread(new Runnable() {
				private JavaMailUtil mailUtil;
				private Contadores contadores;
	
				public void run() {
	
					File pesquisa = null, pesquisaXls = null, pesquisaDia = null, pesquisaDiaXls = null, pesquisaPnn = null, pesquisaPnnXls = null, pesquisaCfop = null, pesquisaCfopXls = null, pesquisaApurcaoCfop = null, pesquisaApurcaoCfopXls = null, pesquisaApurcaoCfopTotais = null;
					
					if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfe);
							
							pesquisa = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							
							pesquisaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
	
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfe);
							pesquisaDia = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfe);
							pesquisaPnn = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfe);
							pesquisaCfop = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("c:\\GalriVik\\documentos\\pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfe);
							pesquisaApurcaoCfop = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfe);
							pesquisaApurcaoCfopTotais = new File("c:\\GalriVik\\documentos\\apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}
						
					} else {
						
						try {
							controleConsultaNfe.imprimirPesquisa(false, listNfe);
							pesquisa = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalho" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaDia(false, listNfe);
							pesquisaDia = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDia" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaDiaXls = new File("/opt/GalriVik/documentos/pesquisaNfeCabecalhoDiaXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaPNN(false, listNfe);
							pesquisaPnn = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNN" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaPnnXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalhePNNXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirPesquisaCFOP(false, listNfe);
							pesquisaCfop = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaCfopXls = new File("/opt/GalriVik/documentos/pesquisaNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOP(false, listNfe);
							pesquisaApurcaoCfop = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOP" + formatDataIfem.format(new Date()) + ".pdf");
							pesquisaApurcaoCfopXls = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPXls" + formatDataIfem.format(new Date()) + ".xls");
						} catch (Exception e) {
						}
						
						try {
							controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(false, listNfe);
							pesquisaApurcaoCfopTotais = new File("/opt/GalriVik/documentos/apuracaoImpostosNfeDetalheCFOPTotais" + formatDataIfem.format(new Date()) + ".pdf");
						} catch (Exception e) {
						}
						
					}
					
					try {
						TimeUnit.SECONDS.sleep(2);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					mailUtil = new JavaMailUtil();
					
					contadores = new Contadores();
					final Contador contador = contadores.buscarPrimeiro();
					if (contador != null) {
						// Every note's XML goes into the single zip, whatever its model code.
						for (int i = 0; i < listNfe.size(); i++) {
							xmlList.add(obterXmlNfe.obterXmlNfe(listNfe.get(i)));
						}
										
						File[] files = new File[xmlList.size()];
						files = xmlList.toArray(files);
						
						try {
						    anexoList.add(ZipArquivos.zipFile(files, arquivoXmlZipado));
						} catch (IOException e) {
						   e.printStackTrace();
						}
						
						try {
							if (pesquisa.exists()) {
								docList.add(pesquisa);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaXls.exists()) {
								docList.add(pesquisaXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaDia.exists()) {
								docList.add(pesquisaDia);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaDiaXls.exists()) {
								docList.add(pesquisaDiaXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaPnn.exists()) {
								docList.add(pesquisaPnn);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaPnnXls.exists()) {
								docList.add(pesquisaPnnXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaCfop.exists()) {
								docList.add(pesquisaCfop);
							}
						} catch (Exception e) {
						}
						try {
							if (pesquisaCfopXls.exists()) {
								docList.add(pesquisaCfopXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaApurcaoCfop.exists()) {
								docList.add(pesquisaApurcaoCfop);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaApurcaoCfopXls.exists()) {
								docList.add(pesquisaApurcaoCfopXls);
							}
						} catch (Exception e) {
						}
						
						try {
							if (pesquisaApurcaoCfopTotais.exists()) {
								docList.add(pesquisaApurcaoCfopTotais);
							}
						} catch (Exception e) {
						}
						
						File[] filesDoc = new File[docList.size()];
						filesDoc = docList.toArray(filesDoc);
									
						try {
						    anexoList.add(ZipArquivos.zipFile(filesDoc, arquivoDocZipado));
						} catch (IOException e) {
						   e.printStackTrace();
						}
						
						mailUtil.enviarEmailMultiploAnexo(contador.getEmail().replace(" ", ""), "Nf-e " + Logado.getEmpresa().getRazaoSocial() + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						
						mailUtil.enviarEmailMultiploAnexo("backup@empresa.example", "Nf-e " + Logado.getEmpresa().getRazaoSocial() + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						
						if (StringUtils.isNotBlank(contador.getEmailAlternativo())) {
							mailUtil.enviarEmailMultiploAnexo(contador.getEmailAlternativo().replace(" ", ""), "Nf-e " + Logado.getEmpresa().getRazaoSocial() + " CNPJ: " + Logado.getEmpresa().getCnpj(), "E-mail automático, favor não responder", anexoList);
						}
						
					}
				}
			});
	
			Thread as = new Thread(new Runnable() {
	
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
	
			});
	
			as.start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione pelo menos uma nota fical para enviar por e-mail");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Opens a file chooser at the last used folder and returns the picked file, or null on cancel.
	 * The picked file's parent becomes the next starting folder.
	 */
	private File pegarArquivoXml() throws IOException, InterruptedException {
		File retorno = null;
		JFileChooser fileChooser = new JFileChooser();
		if (ultimodiretorio != null) {
			fileChooser = new JFileChooser(ultimodiretorio);
		}
		fileChooser.setDialogTitle("Importar XML...");

		int opcao = fileChooser.showSaveDialog(null);
		if (opcao == JFileChooser.APPROVE_OPTION) {
			retorno = fileChooser.getSelectedFile();
			ultimodiretorio = retorno.getParent();
		}
		return retorno;
	}
	
	/**
	 * Lets the user pick an XML file and previews it as an NFC-e DANFE. The chooser itself opens
	 * from the worker while the wait window is up. Any exception, including one from the preview,
	 * is swallowed.
	 */
	private void importarXml() {
		
		Thread tr = new Thread(new Runnable() {
			
			public void run() {
				try {
					File xml = pegarArquivoXml();
					if (xml != null) {
						Imprimir imprimir = new Imprimir();
						imprimir.visualizarDanfeNFCe(xml);
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Selecione um arquivo XML");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} catch (Exception e) {
				}
			}

		});

		Thread as = new Thread(new Runnable() {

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

		});

		as.start();

	}
	
	/**
	 * Requires exactly one selected row. The worker tests the code for 55 and for 65 separately,
	 * so a note with any other code produces nothing. Failures are swallowed.
	 */
	private void visualizarDanfe() {
		if (table.getSelectedRowCount() == 1) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("55")) {
						try {
							visualizarDanfe55(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
						} catch (Exception e) {
						}
					} 
					if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("65")) {
						try {
							visualizarDanf65(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
						} catch (Exception e) {
						}
					}
				}

			});

			Thread as = new Thread(new Runnable() {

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

			});

			as.start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma nota fical para gerar o danf");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}
	
	/**
	 * Same single-row rule and 55/65 dispatch as visualizarDanfe, sending the DANFE to the printer
	 * path in Imprimir instead of a preview.
	 */
	private void imprimirDanfe() {
		if (table.getSelectedRowCount() == 1) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("55")) {
						try {
							imprimirDanfe55(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
						} catch (Exception e) {
						}
					} 
					if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("65")) {
						try {
							imprimirDanfe65(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
						} catch (Exception e) {
						}
					}
				}

			});

			Thread as = new Thread(new Runnable() {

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

			});

			as.start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma nota fical para gerar o danfe");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Same single-row rule and 55/65 dispatch as visualizarDanfe, saving the DANFE through
	 * Imprimir.
	 */
	private void salvarDanfe() {
		
		if (table.getSelectedRowCount() == 1) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("55")) {
						try {
							salvarDanfe55(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
						} catch (Exception e) {
						}
					} 
					if (tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("65")) {
						try {
							salvarDanfe65(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
						} catch (Exception e) {
						}
					}
				}

			});

			Thread as = new Thread(new Runnable() {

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

			});

			as.start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma nota fical para gerar o danf");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Writes the note's stored XML bytes to the received/authorized folder for the logged company
	 * and returns that File. A failure shows an alert with the stack text.
	 */
	private File obterXmlNfe(NfeCabecalho nfeCabecalho) {

		File xmlNfe = null;

		try {
			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
				// The CNPJ loses its dots, dash and slash, so NN.NNN.NNN/NNNN-NN becomes a
				// 14-digit folder name.
				verificaDiretorio("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\");
				xmlNfe = new File("c:\\VelejarSoftware\\nfe\\recebido\\" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\" + nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
			} else {
				verificaDiretorio("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/");
				xmlNfe = new File("/opt/GalriVik/nfe/recebido/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/autorizado/" + nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
			}
			
			// xmlNfe is assigned before the write, so after a failure the alert shows and the
			// returned File still names the path.
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlNfe));
			
			bos.write(nfeCabecalho.getXml());
			
			bos.close();
		
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ERRO AO OBTER ARQUIVO PARA EMISSÃO DO DANF: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
		return xmlNfe;
	}

	/**
	 * Requires exactly one selected row. The worker gets the note's XML file from ObterXmlNfe and
	 * hands it to SalvarArquivo.salvar with the .xml extension.
	 */
	private void salvarXml() {
		if (table.getSelectedRowCount() == 1) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					SalvarArquivo salvarArquivo = new SalvarArquivo();
					ObterXmlNfe obterXmlNfe = new ObterXmlNfe();
					obterXmlNfe.obterXmlNfe(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()));
					salvarArquivo.salvar(obterXmlNfe.obterXmlNfe(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow())), ".xml", true);
				}

			});

			Thread as = new Thread(new Runnable() {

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

			});

			as.start();
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma nota fical para salvar o xml");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds the whole widget tree and wires every listener. Handlers reach fields such as
	 * controleConsultaNfe only when they fire, so this can run before iniciarVariaveis, but table
	 * must exist before carregarTableModel.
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

				// Enter runs the search and keeps focus in the box, so the user can refine the
				// text and search again.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}

				// Down moves into the table at the first row. setRowSelectionInterval throws
				// IllegalArgumentException on an empty table, and the catch absorbs it.
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}

				// Up moves to the last row. On an empty table the index is -1 and the same catch
				// applies.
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
		
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirJanelaNfe();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		// The help button is created disabled and has no listener.
		JButton button = new JButton("");
		button.setEnabled(false);
		button.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		
		JButton button_1 = new JButton("");
		button_1.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirDanfe();
			}
		});
		button_1.setToolTipText("Imprimir Danf");
		button_1.setBackground(Color.WHITE);
		
		JButton button_3 = new JButton("");
		button_3.setBackground(Color.WHITE);
		button_3.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// The service status query runs on a worker under the wait window. Certificate and
				// other errors are only printed.
				Thread tr = new Thread(new Runnable() {

					public void run() {
						StatusServicoNfe statusServicoNfe = new StatusServicoNfe();
						try {
							statusServicoNfe.verificar(Logado.getEmpresa());
						} catch (CertificadoException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				Thread as = new Thread(new Runnable() {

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

				});

				as.start();
			}
		});
		button_3.setToolTipText("Consultar status do serviço");
		
		JButton button_4 = new JButton("");
		button_4.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/consulta_nfe_24.png")));
		button_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final NfeCabecalho nfeSelecionada = tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow());
				
				Thread tr = new Thread(new Runnable() {

					public void run() {
						ConsultaSituacaoNfe consultaSituacaoNfe = new ConsultaSituacaoNfe();
						try {
							// Uses the NF-e selected when the button was pressed; changing the
							// selection while the query runs does not change where the results
							// are written.
							String status = consultaSituacaoNfe.consultar(Logado.getEmpresa(), nfeSelecionada);
							
							// Status "100" marks the note authorized and "101" marks it cancelled,
							// each saved with guardarSilencioso. Any other status leaves the note
							// unchanged. The table is not reloaded, so the change shows after the
							// next search.
							if (status.equals("100")) {
								nfeSelecionada.setAutorizada(true);
								nfesCabecalhos.guardarSilencioso(nfeSelecionada);
							}
							
							if (status.equals("101")) {
								nfeSelecionada.setCancelada(true);
								nfesCabecalhos.guardarSilencioso(nfeSelecionada);
							}
							
							
						} catch (CertificadoException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				Thread as = new Thread(new Runnable() {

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

				});

				as.start();
			}
		});
		button_4.setToolTipText("Consultar situação da nf-e");
		button_4.setBackground(Color.WHITE);
		
		JButton button_5 = new JButton("");
		button_5.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		button_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelarNfeSelecinada();
			}
		});
		button_5.setToolTipText("Cancelar nf-e");
		button_5.setBackground(Color.WHITE);
		
		JButton button_6 = new JButton("");
		button_6.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/carta_correcao_24.png")));
		button_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cartaCorrecao();
			}
		});
		button_6.setToolTipText("Carta de correção");
		button_6.setBackground(Color.WHITE);
	
		JButton button_7 = new JButton("");
		button_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				// With a selection, only the selected rows are printed. With none, the whole
				// result list is.
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				
				// true is passed here, while the accountant package passes false for the same
				// report.
				controleConsultaNfe.imprimirPesquisa(true, listNfe);
			}
		});
		button_7.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/cupom_24.png")));
		button_7.setToolTipText("Imprimir pesquisa");
		button_7.setBackground(Color.WHITE);
		
		JButton button_8 = new JButton("");
		button_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enviarNfeCliente();
			}
		});
		button_8.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		button_8.setToolTipText("Enviar XML para e-mail");
		button_8.setBackground(Color.WHITE);
		
		JButton button_9 = new JButton("");
		button_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvarXml();
			}
		});
		button_9.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/xml_24.png")));
		button_9.setToolTipText("Salvar XML");
		button_9.setBackground(Color.WHITE);
		
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
							.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_4, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_5, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_6, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(14, Short.MAX_VALUE)
					.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(Alignment.LEADING, gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(button_9, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(13, Short.MAX_VALUE))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_4, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_6, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_9, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 223, Short.MAX_VALUE)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		// Right-clicking the correction button offers the selected and not-selected variants, and
		// both also refresh the search.
		JPopupMenu popupMenu_6 = new JPopupMenu();
		addPopup(button_6, popupMenu_6);
		
		JMenuItem mntmCartaDeCorreo = new JMenuItem("Carta de correção para nf-e selecionada");
		mntmCartaDeCorreo.setBackground(Color.WHITE);
		mntmCartaDeCorreo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cartaCorrecao();
				// cartaCorrecao returns as soon as its threads start, so this search runs
				// alongside the correction, not after it.
				localizar();
			}
		});
		mntmCartaDeCorreo.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/carta_correcao_24.png")));
		popupMenu_6.add(mntmCartaDeCorreo);
		
		JMenuItem mntmCartaDeCorreo_1 = new JMenuItem("Carta de correção para nf-e não selecionada");
		mntmCartaDeCorreo_1.setBackground(Color.WHITE);
		mntmCartaDeCorreo_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cartaCorrecaoNfeNaoSelecionada();
				localizar();
			}
		});
		mntmCartaDeCorreo_1.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/carta_correcao_24.png")));
		popupMenu_6.add(mntmCartaDeCorreo_1);
		
		JPopupMenu popupMenu_5 = new JPopupMenu();
		addPopup(button_9, popupMenu_5);
		
		JMenuItem mntmSalvarXml = new JMenuItem("Salvar XML");
		mntmSalvarXml.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				salvarXml();
			}
		});
		mntmSalvarXml.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/xml_24.png")));
		mntmSalvarXml.setBackground(Color.WHITE);
		popupMenu_5.add(mntmSalvarXml);
		
		JMenuItem mntmImportarXml = new JMenuItem("Importar XML");
		mntmImportarXml.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				importarXml();
			}
		});
		mntmImportarXml.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/xml_24.png")));
		mntmImportarXml.setBackground(Color.WHITE);
		popupMenu_5.add(mntmImportarXml);
		
		JPopupMenu popupMenu_4 = new JPopupMenu();
		addPopup(button_7, popupMenu_4);
		
		JMenuItem mntmVisualizarRelatrio = new JMenuItem("Visualizar relatório");
		mntmVisualizarRelatrio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				
				controleConsultaNfe.imprimirPesquisa(true, listNfe);
			}
		});
		mntmVisualizarRelatrio.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarRelatrio.setBackground(Color.WHITE);
		popupMenu_4.add(mntmVisualizarRelatrio);
		
		JMenuItem mntmVisualizarRelatrioPor = new JMenuItem("Visualizar relatório por dia");
		mntmVisualizarRelatrioPor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				
				controleConsultaNfe.imprimirPesquisaDia(true, listNfe);
			}
		});
		mntmVisualizarRelatrioPor.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarRelatrioPor.setBackground(Color.WHITE);
		popupMenu_4.add(mntmVisualizarRelatrioPor);
		
		JMenuItem mntmVisualizarRelatrioPor_1 = new JMenuItem("Visualizar relatório por PNN");
		mntmVisualizarRelatrioPor_1.setBackground(Color.WHITE);
		mntmVisualizarRelatrioPor_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				controleConsultaNfe.imprimirPesquisaPNN(true, listNfe);
			}
		});
		mntmVisualizarRelatrioPor_1.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		popupMenu_4.add(mntmVisualizarRelatrioPor_1);
		
		JMenuItem mntmVisualizarRelatrioPor_2 = new JMenuItem("Visualizar relatório por CFOP");
		mntmVisualizarRelatrioPor_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				controleConsultaNfe.imprimirPesquisaCFOP(true, listNfe);
			}
		});
		mntmVisualizarRelatrioPor_2.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarRelatrioPor_2.setBackground(Color.WHITE);
		popupMenu_4.add(mntmVisualizarRelatrioPor_2);
		
		JMenuItem mntmVisualizarRelatrioPor_2_1 = new JMenuItem("Visualizar apuração de impostos por CFOP");
		mntmVisualizarRelatrioPor_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				for (int i = 0; i < listNfe.size(); i++) {
					// A null person type is set to FISICA on the shared header objects before the
					// tax report. The change stays in memory for the table and later reports.
					if (listNfe.get(i).getTipoPessoa() == null) {
						listNfe.get(i).setTipoPessoa(TipoPassoa.FISICA);
					}
				}
				controleConsultaNfe.imprimirApuracaoImpostosCFOP(true, listNfe);
			}
		});
		mntmVisualizarRelatrioPor_2_1.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarRelatrioPor_2_1.setBackground(Color.WHITE);
		popupMenu_4.add(mntmVisualizarRelatrioPor_2_1);
		
		JMenuItem mntmVisualizarRelatrioPor_2_1_1 = new JMenuItem("Visualizar apuração de impostos por CFOP Totais");
		mntmVisualizarRelatrioPor_2_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				List<NfeCabecalho> listNfe = new ArrayList<NfeCabecalho>();
			
				if (table.getSelectedRows().length > 0) {
					final int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfe.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
				} else {
					listNfe.addAll(controleConsultaNfe.getNfeCabecalhoList());
				}
				for (int i = 0; i < listNfe.size(); i++) {
					if (listNfe.get(i).getTipoPessoa() == null) {
						listNfe.get(i).setTipoPessoa(TipoPassoa.FISICA);
					}
				}
				controleConsultaNfe.imprimirApuracaoImpostosCFOPTotais(true, listNfe);
			}
		});
		mntmVisualizarRelatrioPor_2_1_1.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarRelatrioPor_2_1_1.setBackground(Color.WHITE);
		popupMenu_4.add(mntmVisualizarRelatrioPor_2_1_1);
		
		JPopupMenu popupMenu_2 = new JPopupMenu();
		addPopup(button_1, popupMenu_2);
		
		// The Danfe popup offers print, preview and save. All three enforce the single-row rule in
		// their own methods.
		JMenuItem mntmVisualizarNfe = new JMenuItem("Visualizar Danfe");
		mntmVisualizarNfe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				visualizarDanfe();
			}
		});
		
		
		JMenuItem mntmImprimirDanfe = new JMenuItem("Imprimir Danfe");
		mntmImprimirDanfe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirDanfe();
			}
		});
		mntmImprimirDanfe.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		mntmImprimirDanfe.setBackground(Color.WHITE);
		popupMenu_2.add(mntmImprimirDanfe);
		
		mntmVisualizarNfe.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizarNfe.setBackground(Color.WHITE);
		popupMenu_2.add(mntmVisualizarNfe);
		
		JMenuItem mntmSalvarDanfe = new JMenuItem("Salvar Danfe");
		mntmSalvarDanfe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvarDanfe();
			}
		});
		
		mntmSalvarDanfe.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		mntmSalvarDanfe.setBackground(Color.WHITE);
		popupMenu_2.add(mntmSalvarDanfe);
		
		JPopupMenu popupMenu_1 = new JPopupMenu();
		addPopup(button_8, popupMenu_1);
		
		JMenuItem mntmEnviarParaClientes = new JMenuItem("Enviar para clientes");
		mntmEnviarParaClientes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enviarNfeCliente();
			}
		});
		mntmEnviarParaClientes.setBackground(Color.WHITE);
		mntmEnviarParaClientes.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		popupMenu_1.add(mntmEnviarParaClientes);
		
		JMenuItem mntmEnviarParaContabilidade = new JMenuItem("Enviar para contabilidade");
		mntmEnviarParaContabilidade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<NfeCabecalho> listNfeEnvio = new ArrayList<NfeCabecalho>();
				// With a selection, only those rows are sent after a confirmation that states
				// their count.
				if (table.getSelectedRows().length > 0) {
					int[] linhas = table.getSelectedRows();
					for (int i = 0; i < linhas.length; i++) {
						listNfeEnvio.add(tableModelConsultaNfe.getNfeCabecalho(linhas[i]));
					}
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("Apenas as " + table.getSelectedRows().length + " notas fiscais selecionadas serão enviadas para a contabilidade, gostaria de continuar?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao()) {
						enviarNfeContabilidade(listNfeEnvio);
					}
				} else {
					// With no selection and no search yet, resultadoList is null and the click
					// does nothing. After a search, all rows from the last search are sent.
					if (resultadoList != null) {
						AlertaPergunta atencao = new AlertaPergunta();
						atencao.setTpMensagem("Todas as notas fiscais da pesquisa serão enviadas para a contabilidade, gostaria de continuar?");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						if (atencao.isOpcao()) {
							for (int i = 0; i < resultadoList.size(); i++) {
								listNfeEnvio.add(resultadoList.get(i));
							}
							enviarNfeContabilidade(listNfeEnvio);
						}
					}
				}
			}
		});
		mntmEnviarParaContabilidade.setBackground(Color.WHITE);
		mntmEnviarParaContabilidade.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		popupMenu_1.add(mntmEnviarParaContabilidade);
		
		JMenuItem mntmEnviarPorEmail = new JMenuItem("Enviar por e-mail");
		mntmEnviarPorEmail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The typed address appears in the confirmation text and, once confirmed, is used
				// for every selected row.
				String email = JOptionPane.showInputDialog(null, "E-Mail do destinatário", "");
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Gostaria de enviar o XML das notas fiscais selecionadas para o e-mail " + email + "?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					enviarNfePorEmail(email);
				}
			}
		});
		mntmEnviarPorEmail.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		mntmEnviarPorEmail.setBackground(Color.WHITE);
		popupMenu_1.add(mntmEnviarPorEmail);
		
		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(button_5, popupMenu);
		
		JMenuItem mntmCancelarNfeSelecionada = new JMenuItem("Cancelar Nf-e selecionada");
		mntmCancelarNfeSelecionada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelarNfeSelecinada();
			}
		});
		mntmCancelarNfeSelecionada.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmCancelarNfeSelecionada.setBackground(Color.WHITE);
		popupMenu.add(mntmCancelarNfeSelecionada);
		
		JMenuItem mntmCancelarNfeNo = new JMenuItem("Cancelar Nf-e não selecionada");
		mntmCancelarNfeNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelarNfeNaoSelecinada();
			}
		});
		mntmCancelarNfeNo.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmCancelarNfeNo.setBackground(Color.WHITE);
		popupMenu.add(mntmCancelarNfeNo);
		
		JMenuItem mntmCancelarNfceNo = new JMenuItem("Cancelar Nfc-e não selecionada");
		// Mirrors cancelarNfeNaoSelecinada but calls cancelarSemNfceCabecalho. The reason must
		// still exceed 12 raw characters, and key and protocol pass as typed.
		mntmCancelarNfceNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				String chaveAcesso = JOptionPane.showInputDialog(null, "Informe a chave de acesso", "Cancelamento de nf-e");
				String protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo", "Cancelamento de nf-e");
				String motivo = JOptionPane.showInputDialog(null, "Informe o motivo do cancelamento", "Cancelamento de nf-e");
				if (motivo == null) {
					return;
				}
				
				if (motivo.length() > 12) {
					
					Thread tr = new Thread(new Runnable() {
			
						public void run() {
							CancelamentoNfe cancelamentoNfe = new CancelamentoNfe();
							cancelamentoNfe.cancelarSemNfceCabecalho(Logado.getEmpresa(), chaveAcesso, protocolo, motivo);
						}
				
					});
			
					
			
					Thread as = new Thread(new Runnable() {
			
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
			
					});
			
					as.start();
				} else {
					JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
				}

			}
		});
		mntmCancelarNfceNo.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmCancelarNfceNo.setBackground(Color.WHITE);
		popupMenu.add(mntmCancelarNfceNo);
		
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JLabel label = new JLabel("Data inicial:");
		
		dcDataInicial = new JDateChooser();
		
		JLabel label_1 = new JLabel("Data final:");
		
		dcDataFinal = new JDateChooser();
		
		cbSelecaoFiltro = new JComboBox<Object>();
		// Three entries, indices 0 to 2, which localizar maps to the status flags.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel<Object>(new String[] {"Todas", "Autorizadas", "Canceladas"}));
		cbSelecaoFiltro.setBackground(Color.WHITE);
		
		
		cbAmbiente = new JComboBox<Object>();
		// The order matters: localizar maps indices 0, 1 and 2 to environment id 1, id 2 and null.
		cbAmbiente.setModel(new DefaultComboBoxModel<Object>(new String[] {"Produção", "Homologação", "Todas"}));
		cbAmbiente.setSelectedIndex(0);
		cbAmbiente.setBackground(Color.WHITE);
		
		JButton button_10 = new JButton("...");
		button_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click advances opData to the next range but starts no search. The popup
				// items on this button do search right away.
				if (opData == 0) {
					dcDataInicial.setDate(getPrimeiroDiaDoMesAtual(new Date()));
					dcDataFinal.setDate(getUltimoDiaDoMesAtual(new Date()));
					opData = 1;
				} else if (opData == 1) {
					dcDataInicial.setDate(new Date());
					dcDataFinal.setDate(new Date());
					opData = 2;
				} else if (opData == 2) {
					dcDataInicial.setDate(getPrimeiroDiaDoMes(new Date()));
					dcDataFinal.setDate(getUltimoDiaDoMesAnterior(new Date()));
					opData = 0;
				}
			}
		});
		button_10.setBackground(Color.WHITE);
		
		JButton button_4_1 = new JButton("");
		button_4_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisaAvancada();
			}
		});
		button_4_1.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		button_4_1.setBackground(Color.WHITE);
		
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE)
						.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
							.addGap(1)
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_10, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbAmbiente, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_4_1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2))
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addGap(9))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 498, Short.MAX_VALUE))
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(button_10)
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
									.addComponent(label)
									.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
									.addComponent(label_1)
									.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
									.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(cbAmbiente, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
								.addComponent(button_4_1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
								.addComponent(button_2))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		JPopupMenu popupMenu_3 = new JPopupMenu();
		addPopup(button_10, popupMenu_3);
		
		JMenuItem mntmM = new JMenuItem("Mês atual");
		mntmM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Sets the current month and searches at once. opData is left untouched, so the
				// next button click continues its own cycle.
				dcDataInicial.setDate(getPrimeiroDiaDoMesAtual(new Date()));
				dcDataFinal.setDate(getUltimoDiaDoMesAtual(new Date()));
				localizar();
			}
		});
		mntmM.setBackground(Color.WHITE);
		popupMenu_3.add(mntmM);
		
		JMenuItem mntmDiaAtual = new JMenuItem("Dia atual");
		mntmDiaAtual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Both pickers get today. localizar widens them to 00:00:00 and 23:59:59.
				dcDataInicial.setDate(new Date());
				dcDataFinal.setDate(new Date());
				localizar();
			}
		});
		mntmDiaAtual.setBackground(Color.WHITE);
		popupMenu_3.add(mntmDiaAtual);
		
		// Container that carregarInfo and carregaConsultaVendaSelecionado empty and refill with a
		// summary or a details panel.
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
		panel.setLayout(gl_panel);
		
		JLabel lblConsultaVendas = new JLabel("Consulta saída de nf-e");
		lblConsultaVendas.setForeground(Color.WHITE);
		lblConsultaVendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConsultaVendas.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title vertically in the narrow dark side strip.
		lblConsultaVendas.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblConsultaVendas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// The expositor action is reachable only by right-clicking the vertical title label.
		JPopupMenu popupMenu_7 = new JPopupMenu();
		addPopup(lblConsultaVendas, popupMenu_7);
		
		JMenuItem mntmCorrees = new JMenuItem("Retornar expositor");
		mntmCorrees.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Requires exactly one selected row. It asks for a password and, if it matches a
				// fixed value, sends the note's XML to retornarItemExpositor.
				if (table.getSelectedRowCount() == 1) {
					JLabel label = new JLabel("Digite a senha:");
			        JPasswordField jpf = new JPasswordField();
			        JOptionPane.showConfirmDialog(null, new Object[] {label, jpf}, "Senha:", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			        // Whatever button closes the dialog, the typed text is compared the same way.
			        String senhaDigitada = new String(jpf.getPassword());
			        if (senhaDigitada.equals("SENHA_PLACEHOLDER")) {
			        	
			        	final ObterXmlNfe obterXmlNfe = new ObterXmlNfe();
			        	// The note is reloaded by id from the repository instead of being taken
			        	// from the table model.
			        	NfeCabecalho nfe = nfesCabecalhos.porId(tableModelConsultaNfe.getNfeCabecalho(table.getSelectedRow()).getId());
			        	SAXBuilder builder = new SAXBuilder();
			        	
						try {
							// o XML da nf-e não usa DOCTYPE; bloqueia entidades externas
							builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
							// The XML file from ObterXmlNfe is parsed and serialized back to a
							// string. Parse or read errors are only printed, and the success alert
							// is then skipped.
							Document document = builder.build(obterXmlNfe.obterXmlNfe(nfe));
							XMLOutputter outputter = new XMLOutputter();
							String xml = outputter.outputString(document);
							controleConsultaNfe.retornarItemExpositor(xml);
							
							AlertaConfirmacao atencao = new AlertaConfirmacao();
							atencao.setTpMensagem("Operação realizada com sucesso!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
							
						} catch (JDOMException | IOException e) {
							e.printStackTrace();
						}
						
			        } else {
			            JOptionPane.showMessageDialog(null, "Senha incorreta!");
			        }
					
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione uma nota fical para continuar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmCorrees.setIcon(new ImageIcon(PanelConsultaNfeSaida.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		mntmCorrees.setBackground(Color.WHITE);
		popupMenu_7.add(mntmCorrees);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		table.setSelectionBackground(new Color(135, 206, 250));
		// The font size comes from the logged company's settings, which is why a company must be
		// logged in before construction.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {

				// On key release the selection has already moved, so Up or Down refreshes the
				// details for the new row.
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaConsultaVendaSelecionado();
				} else {
					// Enter is ignored here. Space moves focus to the search box and appends a
					// space there.
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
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
			}

		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Any click count other than 2 loads the details. A double click does nothing.
				if (e.getClickCount() != 2) {
					carregaConsultaVendaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 620, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
		);
		setLayout(groupLayout);

	}

	/**
	 * Attaches a popup menu to any component. Swing platforms differ on whether the popup trigger
	 * comes with the press or the release, so both are checked.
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
