/*
 * Swing panel for incoming NF-e documents, laid out in two vertical tabs. The first tab searches
 * the stored entry notes by date range and supplier name, with a detail area under the results;
 * the second asks the tax service, or a local XML file, for notes addressed to the logged company
 * and splits them into manifested and not-manifested tables. Most actions run on a worker thread
 * while a second thread shows an Aguarde window, starts the worker, joins it and then disposes the
 * window. Manifested notes can be imported as entry records, which also saves products, suppliers
 * and optionally payables; stored notes can be printed, exported, turned into payables or deleted
 * with their lots. The constructor must build the widgets before it attaches the table models and
 * sets the column widths.
 */
package br.com.galrivik.view.panel;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNfeProc;
import br.com.galrivik.controle.ControleConsultaNfeEntrada;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.nfe.DownloadNfe;
import br.com.galrivik.nfe.ManifestacaoNfe;
import br.com.galrivik.nfe.StatusServicoNfe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.NfesEntradaCabecalhos;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.filter.NfeEntradaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderNfeEntradaManifestada;
import br.com.galrivik.tablemodel.TableModelConsultaNfeEntrada;
import br.com.galrivik.tablemodel.TableModelConsultaNfeNsu;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.ObterXmlNfe;
import br.com.galrivik.util.SalvarArquivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroNfeEntrada;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.ManifestarNfe;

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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;

public class PanelConsultaNfeEntrada extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Controller shared by the search and the summary panel. Its filter is replaced on every
	 * search, and its result list feeds both the main table and the info panel in the detail area.
	 */
	private ControleConsultaNfeEntrada controleConsultaNfeEntrada;
	private TableModelConsultaNfeEntrada tableModelConsultaNfeEntrada;
	/**
	 * Same model class as the main table, used for the manifested notes that come from the tax
	 * service or from an imported XML file, so these rows stay apart from the stored entry
	 * records.
	 */
	private TableModelConsultaNfeEntrada tableModelConsultaNfeManifestada;
	/**
	 * Rows for notes not yet manifested; manifestarNfeChave reads the selected row of
	 * tableConsulta from this model.
	 */
	private TableModelConsultaNfeNsu tableModelConsultaNfeNsu;
	private JTable table;
	private JPanel panelDetalhes;
	private JDateChooser dcDataFinal;
	private JDateChooser dcDataInicial;
	private JTable tableConsulta;
	private JPanel panelDetalhesConsultaNsu;
	private JTable tableNfeManifestada;
	private JPanel panelNfeManifestadaDetalhes;
	/**
	 * Folder of the last XML file chosen for import. It is null until the first approved choice;
	 * after that importarXml opens its chooser in this folder.
	 */
	private String ultimodiretorio;
	/**
	 * Access key of the last note manifested. The key prompt in localizarNfeChave offers it as the
	 * default text, and manifestarNfeChave reuses it to look the note up again.
	 */
	private String ultimaChave;
	private NfesEntradaCabecalhos nfesEntradaCabecalhos;
	private Fornecedores fornecedores;
	private Produtos produtos;
	private ProdutosLote produtosLote;
	private JTextField tfLocalizarFornecedor;
	/**
	 * Inner tab pane of the lookup tab: index 0 holds the manifested table and index 1 the
	 * not-manifested table. localizarNfeChave and manifestarNfeChave switch between them by these
	 * indexes.
	 */
	private JTabbedPane tabbedPane_1;
	/**
	 * Pattern for the year-month-day text of the duplicate due dates that criarContasPagar reads
	 * from the note XML.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	private Empresas empresas;

	/**
	 * The order matters. criarJanela creates the three JTables that carregarTableModel then gives
	 * their models, and tamanhoColunas must come last because JTable.setModel rebuilds the column
	 * model from the new model, which would drop widths set earlier. criarJanela also reads the
	 * logged company for the table font, so Logado.getEmpresa() must already return a company.
	 */
	public PanelConsultaNfeEntrada() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
	}

	/**
	 * Creates the controller and the repositories used by the import, delete and payable actions.
	 * It runs after criarJanela; this works because the listeners built there only touch these
	 * fields when an event fires.
	 */
	private void iniciarVariaveis() {
		controleConsultaNfeEntrada = new ControleConsultaNfeEntrada();
		nfesEntradaCabecalhos = new NfesEntradaCabecalhos();
		fornecedores = new Fornecedores();
		produtos = new Produtos();
		produtosLote = new ProdutosLote();
		empresas = new Empresas();
	}

	/**
	 * The main and manifested tables get two separate instances of the same model class, so a row
	 * added to one never shows in the other.
	 */
	private void carregarTableModel() {
		tableModelConsultaNfeEntrada = new TableModelConsultaNfeEntrada();
		tableModelConsultaNfeNsu = new TableModelConsultaNfeNsu();
		tableModelConsultaNfeManifestada = new TableModelConsultaNfeEntrada();
		table.setModel(tableModelConsultaNfeEntrada);
		tableConsulta.setModel(tableModelConsultaNfeNsu);
		tableNfeManifestada.setModel(tableModelConsultaNfeManifestada);
	}

	/**
	 * Caps the width of the narrow leading columns in each table. Column 4 of the two note tables
	 * and column 1 of the lookup table get no cap, so they take the remaining width. The two note
	 * tables differ only in column 2: up to 80 pixels in the main table, up to 150 in the
	 * manifested one.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(50);
		tableNfeManifestada.getColumnModel().getColumn(0).setWidth(50);
		tableNfeManifestada.getColumnModel().getColumn(0).setMaxWidth(50);

		table.getColumnModel().getColumn(1).setWidth(50);
		table.getColumnModel().getColumn(1).setMaxWidth(50);
		tableNfeManifestada.getColumnModel().getColumn(1).setWidth(50);
		tableNfeManifestada.getColumnModel().getColumn(1).setMaxWidth(50);

		table.getColumnModel().getColumn(2).setWidth(80);
		table.getColumnModel().getColumn(2).setMaxWidth(80);
		tableNfeManifestada.getColumnModel().getColumn(2).setWidth(80);
		tableNfeManifestada.getColumnModel().getColumn(2).setMaxWidth(150);

		table.getColumnModel().getColumn(3).setWidth(120);
		table.getColumnModel().getColumn(3).setMaxWidth(120);
		tableNfeManifestada.getColumnModel().getColumn(3).setWidth(120);
		tableNfeManifestada.getColumnModel().getColumn(3).setMaxWidth(120);

		table.getColumnModel().getColumn(5).setWidth(90);
		table.getColumnModel().getColumn(5).setMaxWidth(90);
		tableNfeManifestada.getColumnModel().getColumn(5).setWidth(90);
		tableNfeManifestada.getColumnModel().getColumn(5).setMaxWidth(90);

		tableConsulta.getColumnModel().getColumn(0).setWidth(50);
		tableConsulta.getColumnModel().getColumn(0).setMaxWidth(50);
		tableConsulta.getColumnModel().getColumn(2).setWidth(100);
		tableConsulta.getColumnModel().getColumn(2).setMaxWidth(150);
		tableConsulta.getColumnModel().getColumn(3).setWidth(80);
		tableConsulta.getColumnModel().getColumn(3).setMaxWidth(80);
	}

	/**
	 * Runs the search on a worker thread. The worker fills a fresh filter from the two date
	 * choosers and the search text, asks the controller to search and reloads the table, while a
	 * second thread keeps the waiting window up until the worker ends.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// Locking on the shared controller makes two quick searches, such as Enter pressed
				// twice or a refresh after a deletion, run one after the other. Neither can write
				// into the filter while the other is still loading the table.
				synchronized (controleConsultaNfeEntrada) {
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));

				// A new filter on every search, so criteria from an earlier search never carry
				// over to the next one.
				controleConsultaNfeEntrada.setNfeEntradaCabecalhoFilter(new NfeEntradaCabecalhoFilter());

				// The start date is moved to 00:00:00 of its day, so notes issued at any hour of
				// that day match. An empty chooser sets no lower bound.
				if (dcDataInicial.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataInicial.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 00);
					calendar.set(Calendar.MINUTE, 00);
					calendar.set(Calendar.SECOND, 00);

					controleConsultaNfeEntrada.getNfeEntradaCabecalhoFilter().setDataEmissaoNfeDe(calendar.getTime());
				} else {
					controleConsultaNfeEntrada.getNfeEntradaCabecalhoFilter().setDataEmissaoNfeDe(null);
				}

				// The end date is moved to 23:59:59 of its day. A range whose start and end are
				// the same day therefore covers that whole day, not only its first instant. An
				// empty chooser sets no upper bound.
				if (dcDataFinal.getDate() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dcDataFinal.getDate());
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);

					controleConsultaNfeEntrada.getNfeEntradaCabecalhoFilter().setDataEmissaoNfeAte(calendar.getTime());
				} else {
					controleConsultaNfeEntrada.getNfeEntradaCabecalhoFilter().setDataEmissaoNfeAte(null);
				}

				// The search text filters by supplier name; an empty field is passed on unchanged.
				controleConsultaNfeEntrada.getNfeEntradaCabecalhoFilter().setNomeFornecedor(tfLocalizar.getText());

				controleConsultaNfeEntrada.localizar();

				carregarTabela();
				}
			}
		});
		// Outer thread: it starts the worker, shows the undecorated waiting window, which the user
		// cannot close, and disposes it once the worker has ended. dispose runs only when join
		// returns normally. Every other background action in this panel repeats this two-thread
		// pattern.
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
	 * Empties the table, adds the controller's current result list one row at a time, and then
	 * replaces the detail area with the summary of that same list. The summary therefore always
	 * describes the rows on screen.
	 */
	private void carregarTabela() {
		limparTabela();

		controleConsultaNfeEntrada.localizar();
		List<NfeEntradaCabecalho> resultadoList = controleConsultaNfeEntrada.getNfeEntradaCabecalhoList();
		if (resultadoList.size() > 0) {
			for (int i = 0; i < resultadoList.size(); i++) {
				tableModelConsultaNfeEntrada.addNfeEntradaCabecalho(resultadoList.get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Returns the first day of the month before the given date, keeping its time of day.
	 * add(MONTH, -1) runs first and clamps the day to the shorter month if needed, so day 31
	 * becomes the last day of the previous month; setting the day to 1 then gives the result.
	 */
	public Date getPrimeiroDiaDoMesAnterior(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.MONTH, -1);
		gc.set(Calendar.DAY_OF_MONTH, 1);
		return gc.getTime();
	}

	/**
	 * Returns the last day of the month before the given date. After stepping back one month,
	 * getActualMaximum reads that month's real length, so a date in March gives day 28 or 29 of
	 * February, depending on the year. The time of day is kept.
	 */
	public Date getUltimoDiaDoMesAnterior(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.MONTH, -1);
		gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
		return gc.getTime();
	}

	/**
	 * Same month as the given date, day set to 1, time of day kept.
	 */
	public Date getPrimeiroDiaDoMesAtual(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(Calendar.DAY_OF_MONTH, 1);
		return gc.getTime();
	}

	/**
	 * Same month as the given date, with the day set to that month's length from getActualMaximum;
	 * for a date in April that is 30.
	 */
	public Date getUltimoDiaDoMesAtual(Date date) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
		return gc.getTime();
	}

	/**
	 * Removes row 0 again and again through the model until the table reports no rows left.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {
			tableModelConsultaNfeEntrada.removeNfeEntradaCabecalho(0);
		}
	}

	/**
	 * Also clears the detail panel under the lookup table, which could otherwise still show a note
	 * that is no longer listed.
	 */
	private void limparTabelaConsultaNsu() {
		while (tableConsulta.getModel().getRowCount() > 0) {
			tableModelConsultaNfeNsu.removeNfeConsultaNsu(0);
		}
		panelDetalhesConsultaNsu.removeAll();
		panelDetalhesConsultaNsu.revalidate();
	}

	/**
	 * Clears the manifested table the same way, together with its detail panel.
	 */
	private void limparTabelaConsultaNfeManifestada() {
		while (tableNfeManifestada.getModel().getRowCount() > 0) {
			tableModelConsultaNfeManifestada.removeNfeEntradaCabecalho(0);
		}
		panelNfeManifestadaDetalhes.removeAll();
		panelNfeManifestadaDetalhes.revalidate();

	}

	/**
	 * Returns true when at least one stored entry header has the given access key. If the lookup
	 * throws, the stack trace is printed and shown, and the method returns false, so the caller
	 * goes on as if the note were new.
	 */
	private boolean nfeImportada(String chave) {
		boolean retorno = false;
		NfeEntradaCabecalhoFilter nfeEntradaCabecalhoFilter = new NfeEntradaCabecalhoFilter();
		nfeEntradaCabecalhoFilter.setChave(chave);
		try {
			List<NfeEntradaCabecalho> list = controleConsultaNfeEntrada.buscarNfeEntradaCabecalho(nfeEntradaCabecalhoFilter);
			if (list != null && controleConsultaNfeEntrada.buscarNfeEntradaCabecalho(nfeEntradaCabecalhoFilter).size() > 0)
				retorno = true;
		} catch (Exception e) {
			System.out.println(Stack.getStack(e, null));
			JOptionPane.showMessageDialog(null, Stack.getStack(e, null));
		}

		return retorno;
	}

	/**
	 * Asks the tax service, through DownloadNfe, for the documents of the logged company by NSU
	 * and splits the answer. Not-manifested documents go to the lookup table and manifested ones
	 * to the manifested table. Both tables and their detail panels are cleared first so that rows
	 * from an earlier answer do not mix with the new one.
	 */
	private void localizarNfeNsu() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				limparTabelaConsultaNsu();
				limparTabelaConsultaNfeManifestada();
				DownloadNfe downloadNfeNsu = new DownloadNfe();
				downloadNfeNsu.downloadNfeViaNsu(Logado.getEmpresa());

				// Each list is read from the DownloadNfe instance after the download call has
				// returned; an empty list adds no rows.
				if (downloadNfeNsu.getListNfeConsultaNsu().size() > 0) {
					for (int i = 0; i < downloadNfeNsu.getListNfeConsultaNsu().size(); i++) {
						tableModelConsultaNfeNsu.addNfeConsultaNsu(downloadNfeNsu.getListNfeConsultaNsu().get(i));
					}
				}

				if (downloadNfeNsu.getListNfeConsultaNsuManifestada().size() > 0) {
					for (int i = 0; i < downloadNfeNsu.getListNfeConsultaNsuManifestada().size(); i++) {
						tableModelConsultaNfeManifestada.addNfeEntradaCabecalho(downloadNfeNsu.getListNfeConsultaNsuManifestada().get(i));
					}
				}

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
	 * Looks up one note by access key. With a null key the user is asked for one, with the last
	 * manifested key as the default text; any other key is used without asking. The key is final,
	 * so exactly one of the two download branches runs.
	 */
	private void localizarNfeChave(final String chave) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				limparTabelaConsultaNsu();
				limparTabelaConsultaNfeManifestada();
				DownloadNfe downloadNfeNsu = new DownloadNfe();

				if (chave == null) {
					downloadNfeNsu.downloadNfeViaChave(Logado.getEmpresa(),
							JOptionPane.showInputDialog(null, "Chave da NF-e", ultimaChave));
				}
				if (chave != null) {
					downloadNfeNsu.downloadNfeViaChave(Logado.getEmpresa(), chave);
				}

				if (downloadNfeNsu.getListNfeConsultaNsu().size() > 0) {
					for (int i = 0; i < downloadNfeNsu.getListNfeConsultaNsu().size(); i++) {
						tableModelConsultaNfeNsu.addNfeConsultaNsu(downloadNfeNsu.getListNfeConsultaNsu().get(i));
					}
				}

				if (downloadNfeNsu.getListNfeConsultaNsuManifestada().size() > 0) {
					for (int i = 0; i < downloadNfeNsu.getListNfeConsultaNsuManifestada().size(); i++) {
						tableModelConsultaNfeManifestada.addNfeEntradaCabecalho(downloadNfeNsu.getListNfeConsultaNsuManifestada().get(i));
					}
				}

				// Shows the inner tab that received more rows. With 2 not-manifested rows and 1
				// manifested, index 1 is selected; on a tie, including 0 and 0, the manifested tab
				// at index 0 is shown.
				if (tableModelConsultaNfeNsu.getRowCount() > tableModelConsultaNfeManifestada.getRowCount()) {
					tabbedPane_1.setSelectedIndex(1);
				} else {
					tabbedPane_1.setSelectedIndex(0);
				}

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
	 * Opens the modal ManifestarNfe dialog and, if the user confirms, sends the chosen
	 * manifestation and its justification for the row selected in the not-manifested table.
	 */
	private void manifestarNfeChave() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				ManifestarNfe manifestarNfe = new ManifestarNfe();
				manifestarNfe.setModal(true);
				manifestarNfe.setLocationRelativeTo(null);
				manifestarNfe.setVisible(true);
				if (manifestarNfe.getConfirmacao()) {
					ManifestacaoNfe manifestacaoNfe = new ManifestacaoNfe();
					// The key is stored before the manifestation is sent so that the lookup that
					// follows can find the same note again.
					ultimaChave = tableModelConsultaNfeNsu.getNfeConsultaNsu(tableConsulta.getSelectedRow()).getChNFe();

					manifestacaoNfe.manifestar(Logado.getEmpresa(), tableModelConsultaNfeNsu.getNfeConsultaNsu(tableConsulta.getSelectedRow()),
							manifestarNfe.getManifestacaoEnum(), manifestarNfe.getJustificativa());

					// localizarNfeChave starts its own pair of threads, so this task, and its
					// waiting window, ends while that lookup is still running. The lookup then
					// picks the final tab by row count, which can override the tab chosen here.
					tabbedPane_1.setSelectedIndex(1);

					localizarNfeChave(ultimaChave);

				}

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
	 * With a row selected, the detail area shows that note through
	 * PanelConsultaNfeManifestadaDetalhes; otherwise it goes back to the summary of the whole
	 * result list.
	 */
	private void carregaConsultaVendaSelecionado() {
		if (tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelConsultaNfeManifestadaDetalhes consultaVendaDetalhes = new PanelConsultaNfeManifestadaDetalhes(
					tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()));
			// The child panel gets the container's current size when it is created.
			consultaVendaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(consultaVendaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Same as the main table, but for the not-manifested table; when there is no selected note the
	 * detail panel is left as it is.
	 */
	private void carregaConsultaNfeNsu() {
		if (tableModelConsultaNfeNsu.getNfeConsultaNsu(tableConsulta.getSelectedRow()) != null) {
			panelDetalhesConsultaNsu.removeAll();
			panelDetalhesConsultaNsu.revalidate();
			PanelConsultaNfeNsuDetalhes consultaVendaDetalhes = new PanelConsultaNfeNsuDetalhes(
					tableModelConsultaNfeNsu.getNfeConsultaNsu(tableConsulta.getSelectedRow()));
			consultaVendaDetalhes.setSize(panelDetalhesConsultaNsu.getWidth(), panelDetalhesConsultaNsu.getHeight());
			panelDetalhesConsultaNsu.add(consultaVendaDetalhes);
			panelDetalhesConsultaNsu.setVisible(true);
		}

	}

	/**
	 * Same for the manifested table, using the same detail panel class as the main table.
	 */
	private void carregaConsultaNfeManifestada() {
		if (tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow()) != null) {
			panelNfeManifestadaDetalhes.removeAll();
			panelNfeManifestadaDetalhes.revalidate();
			PanelConsultaNfeManifestadaDetalhes consultanfeManifestadaDetalhes = new PanelConsultaNfeManifestadaDetalhes(
					tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow()));
			consultanfeManifestadaDetalhes.setSize(panelNfeManifestadaDetalhes.getWidth(), panelNfeManifestadaDetalhes.getHeight());
			panelNfeManifestadaDetalhes.add(consultanfeManifestadaDetalhes);
			panelNfeManifestadaDetalhes.setVisible(true);
		}

	}

	/**
	 * Turns a manifested note into a stored entry record. Each line's product and lot supplier are
	 * saved before the header that refers to them. A null argument does nothing, and any exception
	 * is shown in a dialog.
	 */
	private void criarNfeEntrada(NfeEntradaCabecalho nfeEntradaCabecalho) {
		try {
			if (nfeEntradaCabecalho != null) {
				for (int i = 0; i < nfeEntradaCabecalho.getNfeEntradaDetalheList().size(); i++) {
					// A product without an id is new: it takes the line's NCM and CEST when they
					// are present and is saved as a new record.
					if (nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto().getId() == null) {
						if (nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getNcm() != null) {
							nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto()
									.setNcm(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getNcm());
						}
						if (nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getCest() != null) {
							nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto()
									.setCest(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getCest());
						}
						produtos.guardarSemConfrimacao(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto());
					} else {
						// An existing product gets the line's EAN only when it has none of its own
						// and the line's EAN is not the literal "SEM GTIN"; NCM and CEST from the
						// line, when present, replace the product's values. The product is then
						// saved again.
						if (StringUtils.isBlank(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto().getCodigoEan())
								&& !"SEM GTIN".equals(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getCodigoEan())) {
							nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto()
									.setCodigoEan(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getCodigoEan());
						}
						if (nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getNcm() != null) {
							nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto()
									.setNcm(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getNcm());
						}
						if (nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getCest() != null) {
							nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto()
									.setCest(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getCest());
						}
						produtos.guardarSemConfrimacao(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProduto());
					}
					// The supplier attached to the line's lot is saved only when it has no id yet;
					// suppliers that already exist are left unchanged.
					if (nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProdutoLote().getFornecedor().getId() == null) {
						fornecedores.guardarSilencioso(nfeEntradaCabecalho.getNfeEntradaDetalheList().get(i).getProdutoLote().getFornecedor());
					}
				}
				// When the note has duplicates, the user chooses whether they become payables.
				// Answering no empties the list, so the header is saved without any payables.
				if (nfeEntradaCabecalho.getContaPagarList() != null && nfeEntradaCabecalho.getContaPagarList().size() > 0) {
					AlertaPergunta alertaPergunta = new AlertaPergunta();
					alertaPergunta.setTpMensagem("ATENÇÃO!!! Nesta nota fiscal de entrada existem duplicatas, gostaria de criar as contas a pagar a partir destas informações?");
					alertaPergunta.setModal(true);
					alertaPergunta.setLocationRelativeTo(null);
					alertaPergunta.setVisible(true);
					if (!alertaPergunta.isOpcao()) {
						nfeEntradaCabecalho.getContaPagarList().clear();
					}	
				}
				
				nfeEntradaCabecalho = nfesEntradaCabecalhos.guardar(nfeEntradaCabecalho);

			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, Stack.getStack(e, null));
		}
	}

	/**
	 * Creates the folder and any missing parent folders; a folder that already exists is left as
	 * it is.
	 */
	private void verificaDiretorio(String dir) {
		File diretorio = new File(dir);
		if (!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}

	/**
	 * Replaces the detail area with PanelConsultaNfeEntradaInfo, built from the controller's whole
	 * result list rather than from the selection.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelConsultaNfeEntradaInfo consultaVendaInfo = new PanelConsultaNfeEntradaInfo(controleConsultaNfeEntrada.getNfeEntradaCabecalhoList());
		consultaVendaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(consultaVendaInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Refreshing just runs the search again with the criteria currently in the form.
	 */
	private void atualizar() {
		localizar();
	}

	/**
	 * The model-55 DANFE helpers: each one creates its own Imprimir and hands it the header to
	 * view, print or save. The print button of the main tab calls only imprimirDanfe55.
	 */
	public void visualizarDanfe55(NfeEntradaCabecalho nfeEntradaCabecalho) throws IOException {
		Imprimir imprimir = new Imprimir();
		imprimir.visualizarDanf55Entrada(nfeEntradaCabecalho);
	}

	public void imprimirDanfe55(NfeEntradaCabecalho nfeEntradaCabecalho) throws IOException {
		Imprimir imprimir = new Imprimir();
		imprimir.imprimirDanf55Entrada(nfeEntradaCabecalho);
	}

	public void salvarDanfe55(NfeEntradaCabecalho nfeEntradaCabecalho) throws IOException {
		Imprimir imprimir = new Imprimir();
		imprimir.salvarDanf55Entrada(nfeEntradaCabecalho);
	}
	
	/**
	 * After the user agrees, creates one payable per duplicate found in the note XML. Any failure,
	 * such as an unparsable date or amount, shows the error alert with the stack trace.
	 */
	public void criarContasPagar(String xml) {
		AlertaPergunta alertaPergunta = new AlertaPergunta();
		alertaPergunta.setTpMensagem("ATENÇÃO!!! Gostaria de criar as contas a pagar desta NF-e?");
		alertaPergunta.setModal(true);
		alertaPergunta.setLocationRelativeTo(null);
		alertaPergunta.setVisible(true);
		if (alertaPergunta.isOpcao()) {
			try {

				TNfeProc wNfe = getNFeTNfeProc(xml);
				
				if (wNfe != null) {
					// The supplier is looked up by the emitter's CNPJ.
					Fornecedor f = fornecedores.porCnpj(wNfe.getNFe().getInfNFe().getEmit().getCNPJ());

					if (wNfe.getNFe().getInfNFe().getCobr().getDup() != null) {

						List<TNFe.InfNFe.Cobr.Dup> listDup = wNfe.getNFe().getInfNFe().getCobr().getDup();

						for (int i = 0; i < listDup.size(); i++) {
							ContaPagar contaPagar = new ContaPagar();

							contaPagar.setAtrasada(false);
							contaPagar.setDataCriacao(new Date());
							contaPagar.setDataVencimento(formatData.parse(listDup.get(i).getDVenc()));
							contaPagar.setEmpresa(Logado.getEmpresa());

							// When no supplier is found, criarFornecedor builds one on the first
							// duplicate and stores it in f, so the remaining duplicates reuse that
							// same object.
							if (f != null) {
								contaPagar.setFornecedor(f);
							} else {

								f = criarFornecedor(wNfe);

								contaPagar.setFornecedor(f);
							}

							// Each payable is linked to the row selected in the main table, so
							// that selection must be the note the XML came from. The name and
							// notes also take that row's number and access key.
							contaPagar.setNfeEntradaCabecalho(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()));

							contaPagar.setNome("Duplicata nº " + listDup.get(i).getNDup() + " da NF-e nº "
									+ tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()).getNumeroNota());
							// The parcel number counts from 1: the second duplicate, numbered
							// "002", gets "2ª parcela de numero 002", followed by the note number
							// and access key.
							contaPagar.setObservacao((i + 1) + "ª parcela de numero " + listDup.get(i).getNDup() + " da NF-e nº "
									+ tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()).getNumeroNota() + " com chave de acesso "
									+ tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()).getChaveAcessoNfeEntrada());
							contaPagar.setNumeroNota(listDup.get(i).getNDup());
							contaPagar.setPago(false);
							contaPagar.setSinc(false);
							// The amount is parsed with Double.parseDouble, so "150.00" becomes
							// 150.0, and it is used for both the value and the document value.
							contaPagar.setValor(Double.parseDouble(listDup.get(i).getVDup()));
							contaPagar.setValorDocumento(Double.parseDouble(listDup.get(i).getVDup()));

							controleConsultaNfeEntrada.getContasPagar().guardarSemConfirmacao(contaPagar);
						}

						// The success alert appears only after the loop has stored every
						// duplicate; a missing duplicate list shows the warning instead and
						// creates nothing.
						AlertaConfirmacao alerta = new AlertaConfirmacao();
						alerta.setTpMensagem("Contas a pagar criadas com sucesso!");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					} else {
						AlertaAtencao alerta = new AlertaAtencao();
						alerta.setTpMensagem("Não foram encontradas duplicatas na Nf-e! Caso as duplicatas existão, favor criar manualmente.");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
				}
			} catch (Exception e) {
				AlertaErro alerta = new AlertaErro();
				alerta.setTpMensagem("Erro ao criar contas a pagar! " + Stack.getStack(e, null));
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
		}
	}
	
	
	/**
	 * Unmarshals the text into a TNfeProc with JAXB, reading it through a StAX stream reader, and
	 * prints the input first. A JAXBException is rethrown as a plain Exception that carries its
	 * text, so callers only need to catch Exception.
	 */
	private static TNfeProc getNFeTNfeProc(String xml) throws Exception {
		System.out.println("XML: " + xml);
		try {
			JAXBContext context = JAXBContext.newInstance(TNfeProc.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			// DTDs and external entities are not resolved while reading the XML
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(new StringReader(xml));

			// unmarshal with a declared type returns a JAXBElement whose getValue is the root
			// object, whatever the name of the root element.
			TNfeProc nfe = unmarshaller.unmarshal(xmlStreamReader, TNfeProc.class).getValue();

			return nfe;
		} catch (JAXBException ex) {
			throw new Exception(ex.toString());
		}
	}
	
	/**
	 * Builds a Fornecedor from the note's emitter block (address, CNPJ, IE, trade and legal
	 * names), marked active and not synchronized and tied to the logged company. This method
	 * stores nothing itself.
	 */
	private Fornecedor criarFornecedor(TNfeProc wNfe) {
		Fornecedor fornecedor = new Fornecedor();
		fornecedor.setAtivo(true);

		fornecedor.setBairro(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getXBairro());
		fornecedor.setCep(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getCEP());
		fornecedor.setCnpj(wNfe.getNFe().getInfNFe().getEmit().getCNPJ());
		fornecedor.setComplemento(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getXCpl());
		fornecedor.setDataCadastro(new Date());
		fornecedor.setEmpresa(Logado.getEmpresa());
		fornecedor.setEndereco(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getXLgr());
		// Dots are removed from the street number before it goes to StringUtil.limitaString with
		// 5, so "1.250" becomes "1250".
		fornecedor.setEnderecoNumero(
				StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getEnderEmit().getNro().replace(".", ""), 5));
		// Trade name and legal name both go through StringUtil.limitaString with 80.
		fornecedor.setFantasia(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getXFant(), 80));
		fornecedor.setIe(wNfe.getNFe().getInfNFe().getEmit().getIE());
		fornecedor.setObservacao("Criado na importação na nfe");
		fornecedor.setRazaoSocial(StringUtil.limitaString(wNfe.getNFe().getInfNFe().getEmit().getXNome(), 80));
		fornecedor.setSinc(false);
		return fornecedor;
	}

	/**
	 * Saves the stored XML of the single note selected in the manifested table through
	 * SalvarArquivo, using the ".xml" extension. With no row or several rows selected it only
	 * shows a warning. Both "Salvar XML" buttons call this method, so the button on the main tab
	 * also uses the manifested table's selection.
	 */
	private void salvarXml() {
		if (tableNfeManifestada.getSelectedRowCount() == 1) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
					SalvarArquivo salvarArquivo = new SalvarArquivo();
					ObterXmlNfe obterXmlNfe = new ObterXmlNfe();

					obterXmlNfe.obterXmlNfeEntrada(tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow()));

					salvarArquivo.salvar(
							obterXmlNfe.obterXmlNfeEntrada(tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow())),
							".xml", true);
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

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione uma nota fical para salvar o xml");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Writes the note's stored XML bytes to a file named after its access key plus
	 * "-nfe_entrada.xml", inside an "autorizado" folder under the company's CNPJ, creating the
	 * folders first, and returns that File. The File is always rebuilt and its content written
	 * again on every call. On any error an alert is shown and the method returns whatever File it
	 * had built by then, which may be null.
	 */
	private File obterXmlNfe(NfeEntradaCabecalho nfeEntradaCabecalho) {
		File xmlNfe = null;
		try {
			// OSValidator chooses between the Unix-style base path (for "linux" and "mac os x")
			// and the Windows drive path for every other system.
			if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				verificaDiretorio(
						"/opt/GalriVik/nfe/entrada/" + empresas.porId(Logado.getEmpresa().getId()).getCnpj().replace(".", "")
								.replace("-", "").replace("/", "") + "/autorizado/");
				xmlNfe = new File("/opt/GalriVik/nfe/entrada/" + empresas.porId(Logado.getEmpresa().getId()).getCnpj().replace(".", "")
						.replace("-", "").replace("/", "") + "/autorizado/" + nfeEntradaCabecalho.getChaveAcessoNfeEntrada() + "-nfe_entrada.xml");
			} else {
				verificaDiretorio("c:\\VelejarSoftware\\nfe\\entrada\\"
						+ empresas.porId(Logado.getEmpresa().getId()).getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\");
				xmlNfe = new File("c:\\VelejarSoftware\\nfe\\entrada\\"
						+ empresas.porId(Logado.getEmpresa().getId()).getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\autorizado\\"
						+ nfeEntradaCabecalho.getChaveAcessoNfeEntrada() + "-nfe_entrada.xml");
			}

			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlNfe));
			// FileOutputStream replaces any earlier content, so the file always matches the bytes
			// stored in the header.
			bos.write(nfeEntradaCabecalho.getXml());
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
	 * Builds a list of notes from the selected rows of the main table, or from the whole result
	 * list when nothing is selected. It then puts the lot of every detail line into one flat list
	 * and shows the lot report. For example, two notes with 3 and 2 lines give a report with 5
	 * lots.
	 */
	private void visualizarDocumentoPesquisaProdutoLote() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					List<NfeEntradaCabecalho> nfeEntradaCabecalhoList = new ArrayList<NfeEntradaCabecalho>();
					int[] linhas = table.getSelectedRows();
					if (linhas.length > 0) {
						for (int i = 0; i < linhas.length; i++) {
							nfeEntradaCabecalhoList.add(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(linhas[i]));
						}
					} else {
						nfeEntradaCabecalhoList = controleConsultaNfeEntrada.getNfeEntradaCabecalhoList();
					}

					if (nfeEntradaCabecalhoList != null && nfeEntradaCabecalhoList.size() > 0) {
						List<ProdutoLote> list = new ArrayList<ProdutoLote>();
						for (int i = 0; i < nfeEntradaCabecalhoList.size(); i++) {
							for (int j = 0; j < nfeEntradaCabecalhoList.get(i).getNfeEntradaDetalheList().size(); j++) {
								list.add(nfeEntradaCabecalhoList.get(i).getNfeEntradaDetalheList().get(j).getProdutoLote());
							}
						}
						// The report uses the "ProdutoLotesQtdInicial.jasper" template; the two
						// null arguments are passed through to Imprimir unchanged.
						imprimir.visualizarPesquisaProdutosLote(list, "ProdutoLotesQtdInicial.jasper", null, null);
					}

				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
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
	 * Collects the notes and lots the same way as the lot report and exports them as a
	 * spreadsheet, using the same template.
	 */
	private void exportExcel() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					List<NfeEntradaCabecalho> nfeEntradaCabecalhoList = new ArrayList<NfeEntradaCabecalho>();
					int[] linhas = table.getSelectedRows();
					if (linhas.length > 0) {
						for (int i = 0; i < linhas.length; i++) {
							nfeEntradaCabecalhoList.add(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(linhas[i]));
						}
					} else {
						nfeEntradaCabecalhoList = controleConsultaNfeEntrada.getNfeEntradaCabecalhoList();
					}

					if (nfeEntradaCabecalhoList != null && nfeEntradaCabecalhoList.size() > 0) {
						List<ProdutoLote> list = new ArrayList<ProdutoLote>();
						for (int i = 0; i < nfeEntradaCabecalhoList.size(); i++) {
							for (int j = 0; j < nfeEntradaCabecalhoList.get(i).getNfeEntradaDetalheList().size(); j++) {
								list.add(nfeEntradaCabecalhoList.get(i).getNfeEntradaDetalheList().get(j).getProdutoLote());
							}
						}
						imprimir.exportExcelPesquisaProdutosLote(list, "ProdutoLotesQtdInicial.jasper");
					}

				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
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
	 * After confirmation, deletes the selected entry records together with their lots. The
	 * selection is copied into a list before any dialog opens, so clicking in the table afterwards
	 * does not change what gets deleted.
	 */
	private void estornarLotesGerados() {
		List<NfeEntradaCabecalho> list = new ArrayList<NfeEntradaCabecalho>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(linhas[i]));
		}
		try {							
			if (table.getSelectedRowCount() >= 1) {
				AlertaPergunta atencao = new AlertaPergunta();
				// The question names how many notes are selected, for example 3, and uses the
				// singular message when only one is selected.
				if (list.size() > 1) {
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de estornar lotes das " + list.size() + " notas selecionadas. Gostaria de continuar?");
				} else {
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de estornar lotes da nota selecionada. Gostaria de continuar?");
				}
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					Thread tr = new Thread(new Runnable() {
						public void run() {
							
							// For each note, every non-null lot is removed first and then the
							// header itself.
							for (int i = 0; i < list.size(); i++) {
								for (int x = 0; x < list.get(i).getNfeEntradaDetalheList().size(); x++) {
									if (list.get(i).getNfeEntradaDetalheList().get(x).getProdutoLote() != null) {
										produtosLote.remover(list.get(i).getNfeEntradaDetalheList().get(x).getProdutoLote());
									}									
								}
								nfesEntradaCabecalhos.remover(list.get(i));
							}
							
							AlertaConfirmacao alerta = new AlertaConfirmacao();
							alerta.setTpMensagem("Lote(s) estornado(s) com sucesso!");
							alerta.setModal(true);
							alerta.setLocationRelativeTo(null);
							alerta.setVisible(true);
							// Once the confirmation is dismissed, the search runs again so that
							// the deleted notes disappear from the table.
							atualizar();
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

			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione uma Nfe para estornar");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception ed) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao estornar Nfe: \n" + ed);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Works like estornarLotesGerados, but also removes the product of each line that has a lot;
	 * lines without a lot keep their product. It is reached only from the popup menu of the delete
	 * button.
	 */
	private void estornarLotesProdutosGerados() {
		List<NfeEntradaCabecalho> list = new ArrayList<NfeEntradaCabecalho>();
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(linhas[i]));
		}
		try {							
			if (table.getSelectedRowCount() >= 1) {
				AlertaPergunta atencao = new AlertaPergunta();
				if (list.size() > 1) {
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de estornar lotes e excluir produtos das " + list.size() + " notas selecionadas. Gostaria de continuar?");
				} else {
					atencao.setTpMensagem("ATENÇÃO!!! Gostaria de estornar lotes e excluir produtos da nota selecionada. Gostaria de continuar?");
				}
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					Thread tr = new Thread(new Runnable() {
						public void run() {
							for (int i = 0; i < list.size(); i++) {
								for (int x = 0; x < list.get(i).getNfeEntradaDetalheList().size(); x++) {
									if (list.get(i).getNfeEntradaDetalheList().get(x).getProdutoLote() != null) {
										
										produtosLote.remover(list.get(i).getNfeEntradaDetalheList().get(x).getProdutoLote());
										// The product is removed right after its lot, inside the
										// same null check, so a product is removed only when its
										// line has a lot.
										produtos.remover(list.get(i).getNfeEntradaDetalheList().get(x).getProduto());
										
									}											
								}								
								nfesEntradaCabecalhos.remover(list.get(i));
							}
							
							AlertaConfirmacao alerta = new AlertaConfirmacao();
							alerta.setTpMensagem("Estornado(s) com sucesso!");
							alerta.setModal(true);
							alerta.setLocationRelativeTo(null);
							alerta.setVisible(true);
							atualizar();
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

			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Selecione uma nfe");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception ed) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro: \n" + ed);
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds the whole widget tree: a dark strip with a vertical title and a tab pane with
	 * right-side tabs whose labels are rotated. Tab 0 holds the date range, search field, main
	 * table, detail area and a column of buttons; tab 1 holds the supplier field, the lookup
	 * buttons and the inner manifested and not-manifested tabs. The fields used by the other
	 * methods are assigned here, so this method must run before anything else uses them.
	 */
	private void criarJanela() {

		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup().addGap(12)
						.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 445, Short.MAX_VALUE).addContainerGap()));

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Nf-e Entrada", null, panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel labTab1 = new JLabel(" Nf-e Entrada ");
		labTab1.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(0, labTab1);

		JLabel label = new JLabel("Data inicial:");

		dcDataInicial = new JDateChooser();

		JLabel label_1 = new JLabel("Data final:");

		dcDataFinal = new JDateChooser();

		JLabel label_4 = new JLabel("Localizar:");

		tfLocalizar = new JTextField();
		// Enter runs the search and keeps focus in the field. Down jumps to the first row and Up
		// to the last, so the user can go from typing to browsing with the keyboard alone; on an
		// empty table the selection call throws and the exception is ignored.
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
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception ed) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					table.requestFocus();
					try {
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception ed) {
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
		button_2.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
		});

		table = new JTable();
		table.setSelectionBackground(new Color(135, 206, 250));
		// The font size comes from the logged company's table font setting.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		// Type-to-search from the table: the arrow keys refresh the details for the new row, and
		// Space moves focus to the search field and adds a space there. Enter does nothing; any
		// other printable key is added to the search text and moves focus to the field. Control
		// characters such as Backspace move the focus without changing the text.
		table.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaConsultaVendaSelecionado();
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
		// Any click whose count is not 2 loads the clicked note into the detail area; double
		// clicks are skipped here.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() != 2) {
					carregaConsultaVendaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);

		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.setBackground(Color.WHITE);
		// Right-clicking the table opens the menu built below.
		addPopup(table, popupMenu);

		JMenuItem mntmCriarContasA = new JMenuItem("Criar contas a pagar");
		mntmCriarContasA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The stored XML is first written to disk by obterXmlNfe and then read back line
				// by line, with a "\n" after each line, before criarContasPagar parses it. Reading
				// errors are swallowed without any message.
				File xmlFile = new File(obterXmlNfe(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow())).toString());
				 
		        try {
			         Reader fileReader = new FileReader(xmlFile);
			         BufferedReader bufReader = new BufferedReader(fileReader);
			         StringBuilder sb = new StringBuilder();
			         String line = bufReader.readLine();
			         while( line != null){
			            sb.append(line).append("\n");
			            line = bufReader.readLine();
			         }
			         String xml2String = sb.toString();
			         System.out.println("XML to String using BufferedReader : ");
			         System.out.println(xml2String);
			         
			         criarContasPagar(xml2String);
			         
			         bufReader.close();
			         
		        }catch (Exception e) {
				}
			}
		});
		mntmCriarContasA.setBackground(Color.WHITE);
		mntmCriarContasA.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));
		popupMenu.add(mntmCriarContasA);

		JScrollPane scrollPane_1 = new JScrollPane();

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

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		// Opens an empty JanelaCadastroNfeEntrada, passing null for both arguments, while the
		// waiting window is shown.
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Thread tr = new Thread(new Runnable() {
					public void run() {
						JanelaCadastroNfeEntrada janelaCadastroNfeEntrada = new JanelaCadastroNfeEntrada(null, null);
						janelaCadastroNfeEntrada.setVisible(true);
						janelaCadastroNfeEntrada.setLocationRelativeTo(null);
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
						} catch (InterruptedException e1) {
						}
					}
				}).start();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");

		JButton button_1 = new JButton("");
		button_1.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Exactly one selected row is required. After the user confirms, the note is
				// printed only when its DANFE type code is "55"; printing errors are swallowed.
				if (table.getSelectedRowCount() == 1) {
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("Gostaria de gerar o danf da nota fiscal com chave " + tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()).getChaveAcessoNfeEntrada() + "?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if (atencao.isOpcao()) {
						Thread tr = new Thread(new Runnable() {
							public void run() {
								if (tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("55")) {
									try {
										imprimirDanfe55(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()));
									} catch (Exception e) {}
								}

								if (tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow()).getTipoDanfNfe().getCodigo().equals("65")) {
								}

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

				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione uma nota fical para gerar o danf");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		button_1.setToolTipText("Imprimir Danf");
		button_1.setBackground(Color.WHITE);

		JButton button_3 = new JButton("");
		button_3.setBackground(Color.WHITE);
		button_3.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Thread tr = new Thread(new Runnable() {
					public void run() {
						// Checks the service status for the logged company; both exception types
						// only print their stack trace.
						StatusServicoNfe statusServicoNfeEntrada = new StatusServicoNfe();
						try {
							statusServicoNfeEntrada.verificar(Logado.getEmpresa());
						} catch (CertificadoException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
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
						} catch (InterruptedException e1) {
						}
					}
				}).start();
			}
		});
		button_3.setToolTipText("Consultar status do serviço");

		JButton button_7 = new JButton("");
		button_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The controller prints the current search, since it holds the result list.
				controleConsultaNfeEntrada.imprimirPesquisa();
			}
		});
		button_7.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		button_7.setToolTipText("Imprimir pesquisa");
		button_7.setBackground(Color.WHITE);

		JButton button_8 = new JButton("");
		button_8.addActionListener(new ActionListener() {
			// Same steps as the "Criar contas a pagar" item of the table menu, without printing
			// the text read back.
			public void actionPerformed(ActionEvent arg0) {
				File xmlFile = new File(obterXmlNfe(tableModelConsultaNfeEntrada.getNfeEntradaCabecalho(table.getSelectedRow())).toString());
				 
		        try {
			         Reader fileReader = new FileReader(xmlFile);
			         BufferedReader bufReader = new BufferedReader(fileReader);
			         StringBuilder sb = new StringBuilder();
			         String line = bufReader.readLine();
			         while( line != null){
			            sb.append(line).append("\n");
			            line = bufReader.readLine();
			         }
			         String xml2String = sb.toString();
			         
			         criarContasPagar(xml2String);
			         
			         bufReader.close();
			         
		        }catch (Exception e) {
				}
			}
		});
		button_8.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));
		button_8.setToolTipText("Criar contas a pagar");
		button_8.setBackground(Color.WHITE);

		JButton btnNovo_1 = new JButton("");
		btnNovo_1.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/xls-icon_24.png")));
		btnNovo_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				exportExcel();
			}
		});
		btnNovo_1.setToolTipText("Exportar para excel");
		btnNovo_1.setBackground(Color.WHITE);
		
		JButton btnNovo_1_1 = new JButton("");
		btnNovo_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvarXml();
			}
		});
		btnNovo_1_1.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/xml_24.png")));
		btnNovo_1_1.setToolTipText("Salvar XML");
		btnNovo_1_1.setBackground(Color.WHITE);
		
		JButton btnNovo_1_1_1 = new JButton("");
		btnNovo_1_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				estornarLotesGerados();
			}
		});
		btnNovo_1_1_1.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		btnNovo_1_1_1.setToolTipText("Exluir nota fiscal e lotes gerados");
		btnNovo_1_1_1.setBackground(Color.WHITE);
		
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
							.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnNovo, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
						.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
						.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(13, Short.MAX_VALUE)
					.addComponent(btnNovo_1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo_1_1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo_1_1_1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
					.addComponent(button_8, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNovo_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNovo_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNovo_1_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(113, Short.MAX_VALUE))
		);
		
		// Right-clicking the delete button offers the plain delete and the delete that also
		// removes products; a normal click runs the plain delete.
		JPopupMenu popupMenu_1 = new JPopupMenu();
		addPopup(btnNovo_1_1_1, popupMenu_1);
		
		JMenuItem mntmExtornarLotes = new JMenuItem("Excluir nota fiscal e lotes");
		mntmExtornarLotes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				estornarLotesGerados();
			}
		});
		mntmExtornarLotes.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmExtornarLotes.setBackground(Color.WHITE);
		popupMenu_1.add(mntmExtornarLotes);
		
		JMenuItem mntmExcluirProdutosE = new JMenuItem("Excluir nota fiscal, produtos e lotes");
		mntmExcluirProdutosE.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				estornarLotesProdutosGerados();
			}
		});
		mntmExcluirProdutosE.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		mntmExcluirProdutosE.setBackground(Color.WHITE);
		popupMenu_1.add(mntmExcluirProdutosE);

		JPopupMenu popupMenu2 = new JPopupMenu();
		// Right-clicking the print button offers the lot report.
		addPopup(button_1, popupMenu2);

		JMenuItem mntmLotes = new JMenuItem("Lotes");
		mntmLotes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				visualizarDocumentoPesquisaProdutoLote();
			}
		});
		popupMenu2.add(mntmLotes);
		panel_2.setLayout(gl_panel_2);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_3.createSequentialGroup().addComponent(label_4).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(button_2))
						.addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE)
						.addComponent(scrollPane_1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE)
						.addGroup(gl_panel_3.createSequentialGroup().addComponent(label).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(label_1).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup().addContainerGap().addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(label)
										.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(label_1)
										.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGap(13)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addGap(3).addComponent(label_4,
										GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
										.addComponent(button_2).addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 174,
										GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 519, Short.MAX_VALUE))
				.addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		tabbedPane.addTab("Consulta Sefaz / NF-e", null, panel_6, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JLabel labTab2 = new JLabel(" Consulta Sefaz / NF-e ");
		labTab2.setUI(new VerticalLabelUI(true));
		tabbedPane.setTabComponentAt(1, labTab2);

		tabbedPane_1 = new JTabbedPane(JTabbedPane.RIGHT);

		JButton button_11 = new JButton("");
		button_11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				localizarNfeNsu();

			}
		});
		button_11.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_11.setToolTipText("Localizar");
		button_11.setBackground(Color.WHITE);

		JLabel lblFornecedor = new JLabel("Fornecedor:");

		tfLocalizarFornecedor = new JTextField();
		tfLocalizarFornecedor.setColumns(10);

		JButton button_4 = new JButton("");
		// Imports a local XML file: importarXml picks the file, lerXML reads it into a single
		// string, and DownloadNfe.criarNfeEntradaManifestada turns it into entries that are added
		// to the manifested table, which was cleared first. Errors are shown together with their
		// stack trace.
		button_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				limparTabelaConsultaNfeManifestada();
				try {

					DownloadNfe downloadNfeNsu = new DownloadNfe();

					downloadNfeNsu.criarNfeEntradaManifestada(lerXML(importarXml().getAbsolutePath()));
					if (downloadNfeNsu.getListNfeConsultaNsuManifestada().size() > 0) {
						for (int i = 0; i < downloadNfeNsu.getListNfeConsultaNsuManifestada().size(); i++) {

							tableModelConsultaNfeManifestada.addNfeEntradaCabecalho(downloadNfeNsu.getListNfeConsultaNsuManifestada().get(i));

						}
					}

				} catch (Exception e2) {
					JOptionPane.showMessageDialog(null, "Erro: " + Stack.getStack(e2, null));
				}
			}

		});
		button_4.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/xml_24.png")));
		button_4.setToolTipText("Importar XML");
		button_4.setBackground(Color.WHITE);

		JButton button_5 = new JButton("");
		button_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null key makes the lookup ask the user for the access key.
				localizarNfeChave(null);
			}
		});
		button_5.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/codigo_barras_16.png")));
		button_5.setToolTipText("Buscar por chave de acesso");
		button_5.setBackground(Color.WHITE);

		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6.setHorizontalGroup(gl_panel_6.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_panel_6.createSequentialGroup()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING).addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
						.addGroup(gl_panel_6.createSequentialGroup().addContainerGap().addComponent(lblFornecedor).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tfLocalizarFornecedor, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(button_11, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_5, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_4, GroupLayout.PREFERRED_SIZE, 41,
										GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));
		gl_panel_6.setVerticalGroup(gl_panel_6.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_6.createSequentialGroup().addContainerGap()
				.addGroup(
						gl_panel_6.createParallelGroup(Alignment.LEADING, false)
								.addComponent(button_11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(button_4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(button_5, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
								.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
										.addComponent(tfLocalizarFornecedor, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE).addComponent(lblFornecedor)))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)));

		JPanel panel_7 = new JPanel();
		tabbedPane_1.addTab("Manifestadas", null, panel_7, null);
		tabbedPane_1.setBackgroundAt(0, Color.WHITE);

		JLabel labTab3 = new JLabel(" Manifestadas ");
		labTab3.setUI(new VerticalLabelUI(true));
		tabbedPane_1.setTabComponentAt(0, labTab3);

		panel_7.setBackground(Color.WHITE);

		JScrollPane scrollPane_4 = new JScrollPane();
		scrollPane_4.getViewport().setBackground(Color.WHITE);

		JScrollPane scrollPane_5 = new JScrollPane();
		scrollPane_5.getViewport().setBackground(Color.WHITE);

		JButton button_10 = new JButton("");
		// Imports the selected manifested note as an entry record. The check for an earlier import
		// and the saving run in the worker; a note whose key is already stored needs a second
		// confirmation before it is saved again.
		button_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				if (tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow()) != null) {

					AlertaPergunta alertaPergunta = new AlertaPergunta();
					alertaPergunta.setTpMensagem("ATENÇÃO!!! Gostaria de importar esta NF-e?");
					alertaPergunta.setModal(true);
					alertaPergunta.setLocationRelativeTo(null);
					alertaPergunta.setVisible(true);
					if (alertaPergunta.isOpcao()) {
						Thread tr = new Thread(new Runnable() {
							public void run() {

								if (!nfeImportada(tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow())
										.getChaveAcessoNfeEntrada())) {
									criarNfeEntrada(tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow()));
								} else {
									AlertaPergunta atencao = new AlertaPergunta();
									atencao.setTpMensagem("A Nf-e selecionada ja foi importada! Gostaria de importar novamente?");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);
									if (atencao.isOpcao()) {
										criarNfeEntrada(tableModelConsultaNfeManifestada.getNfeEntradaCabecalho(tableNfeManifestada.getSelectedRow()));
									}
								}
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
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione uma nf-e manifestada para criar um registro de nf-e de entrada!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		button_10.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/file_24.png")));
		button_10.setToolTipText("Importar Nota");
		button_10.setBackground(Color.WHITE);
		
		JButton btnNovo_1_2 = new JButton("");
		btnNovo_1_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvarXml();
			}
		});
		btnNovo_1_2.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/xml_24.png")));
		btnNovo_1_2.setToolTipText("Salvar XML");
		btnNovo_1_2.setBackground(Color.WHITE);
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(
			gl_panel_7.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane_5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
						.addComponent(scrollPane_4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addComponent(button_10, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNovo_1_2, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		gl_panel_7.setVerticalGroup(
			gl_panel_7.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_7.createSequentialGroup()
					.addGap(12)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addComponent(button_10)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnNovo_1_2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
						.addComponent(scrollPane_4, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane_5, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
					.addContainerGap())
		);

		panelNfeManifestadaDetalhes = new JPanel();
		panelNfeManifestadaDetalhes.setBackground(Color.WHITE);
		scrollPane_5.setViewportView(panelNfeManifestadaDetalhes);
		GroupLayout gl_panelNfeManifestadaDetalhes = new GroupLayout(panelNfeManifestadaDetalhes);
		gl_panelNfeManifestadaDetalhes.setHorizontalGroup(
			gl_panelNfeManifestadaDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 770, Short.MAX_VALUE)
		);
		gl_panelNfeManifestadaDetalhes.setVerticalGroup(
			gl_panelNfeManifestadaDetalhes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 171, Short.MAX_VALUE)
		);
		panelNfeManifestadaDetalhes.setLayout(gl_panelNfeManifestadaDetalhes);

		tableNfeManifestada = new JTable();
		tableNfeManifestada.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				if (arg0.getClickCount() != 2) {
					carregaConsultaNfeManifestada();
				}
			}
		});
		tableNfeManifestada.setSelectionBackground(new Color(135, 206, 250));
		// TableRenderNfeEntradaManifestada is registered for Object.class, so it draws every cell
		// whose column class resolves to that renderer.
		tableNfeManifestada.setDefaultRenderer(Object.class, new TableRenderNfeEntradaManifestada());
		scrollPane_4.setViewportView(tableNfeManifestada);
		panel_7.setLayout(gl_panel_7);

		JPanel panel_4 = new JPanel();
		tabbedPane_1.addTab("Não Manifestadas", null, panel_4, null);
		tabbedPane_1.setBackgroundAt(1, Color.WHITE);

		JLabel labTab4 = new JLabel(" Não manifestadas ");
		labTab4.setUI(new VerticalLabelUI(true));
		tabbedPane_1.setTabComponentAt(1, labTab4);

		panel_4.setBackground(Color.WHITE);

		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.getViewport().setBackground(Color.WHITE);

		JScrollPane scrollPane_3 = new JScrollPane();

		JButton button_6 = new JButton("");
		// Manifests the note selected in the not-manifested table.
		button_6.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {

				manifestarNfeChave();

			}
		});
		button_6.setIcon(new ImageIcon(PanelConsultaNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/centro_24.png")));
		button_6.setToolTipText("Manifestar");
		button_6.setBackground(Color.WHITE);
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_4.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(button_6, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
				.addContainerGap()));
		gl_panel_4
				.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.TRAILING).addGroup(Alignment.LEADING, gl_panel_4.createSequentialGroup().addContainerGap()
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(button_6)
								.addGroup(gl_panel_4.createSequentialGroup().addComponent(scrollPane_2, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 209,
												Short.MAX_VALUE)))
						.addContainerGap()));

		panelDetalhesConsultaNsu = new JPanel();
		panelDetalhesConsultaNsu.setBackground(Color.WHITE);
		scrollPane_3.setViewportView(panelDetalhesConsultaNsu);
		GroupLayout gl_panelDetalhesConsultaNsu = new GroupLayout(panelDetalhesConsultaNsu);
		gl_panelDetalhesConsultaNsu.setHorizontalGroup(gl_panelDetalhesConsultaNsu.createParallelGroup(Alignment.LEADING)
				.addGap(0, 799, Short.MAX_VALUE).addGap(0, 799, Short.MAX_VALUE));
		gl_panelDetalhesConsultaNsu.setVerticalGroup(gl_panelDetalhesConsultaNsu.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE).addGap(0, 252, Short.MAX_VALUE));
		panelDetalhesConsultaNsu.setLayout(gl_panelDetalhesConsultaNsu);

		tableConsulta = new JTable();
		tableConsulta.setSelectionBackground(new Color(135, 206, 250));
		// Any click whose count is not 2 shows the clicked document in the detail panel below the
		// table.
		tableConsulta.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				if (arg0.getClickCount() != 2) {
					carregaConsultaNfeNsu();
				}
			}
		});
		scrollPane_2.setViewportView(tableConsulta);
		panel_4.setLayout(gl_panel_4);

		panel_6.setLayout(gl_panel_6);

		JLabel lblConsultaVendas = new JLabel("Consulta entrada  de nf-e");
		lblConsultaVendas.setForeground(Color.WHITE);
		lblConsultaVendas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblConsultaVendas.setHorizontalAlignment(SwingConstants.CENTER);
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
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 735, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 469, Short.MAX_VALUE)
		);
		setLayout(groupLayout);

	}

	/**
	 * The popup is checked on both press and release because, depending on the platform, Swing
	 * reports the popup trigger on one event or the other.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	/**
	 * Uses a save dialog to choose the file to import. It returns null when the dialog is not
	 * approved; otherwise it remembers the parent folder so the next call opens there.
	 */
	public File importarXml() throws IOException, InterruptedException {
		File url = null;
		JFileChooser fileChooser = new JFileChooser();
		if (ultimodiretorio != null) {
			fileChooser = new JFileChooser(ultimodiretorio);
		}
		fileChooser.setDialogTitle("Importar XML...");
		int opcao = fileChooser.showSaveDialog(null);
		if (opcao == JFileChooser.APPROVE_OPTION) {
			url = fileChooser.getSelectedFile();
			ultimodiretorio = url.getParent();
		}
		return url;
	}

	/**
	 * Joins the lines with no separator, so the line breaks inside the file are dropped. The file
	 * is read as UTF-8.
	 */
	private static String lerXML(String fileXML) throws IOException {
		String linha = "";

		StringBuilder xml = new StringBuilder();

		// Unlike the "Criar contas a pagar" readers, which use FileReader's default charset and
		// put "\n" between lines, this method fixes the charset and joins the lines directly.
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileXML), StandardCharsets.UTF_8));
		while ((linha = in.readLine()) != null) {
			xml.append(linha);
		}
		in.close();

		return xml.toString();
	}
}
