/*
 * A Swing panel that searches MDF-e records through ControleMdfe, using a date range, the search
 * text and a status choice. It lists the results in a table and shows either the selected row's
 * details or a summary of the whole result below the table. A side toolbar starts the record
 * actions: new, edit, status query, close, print, cancel and the not-closed query. Search, cancel,
 * status query and opening the edit window each run on a worker thread, while a second thread
 * shows an Aguarde window until that worker ends. The filter and result list held by controleMdfe
 * are shared by the search thread, the table reload and the summary panel.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleMdfe;
import br.com.galrivik.mdfe.CancelarMdfe;
import br.com.galrivik.mdfe.ConsultaMDFe;
import br.com.galrivik.mdfe.ConsultaNaoEncerrados;
import br.com.galrivik.mdfe.EncerramentoMdfe;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.filter.MdfeFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelMdfe;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroMdfe;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaFiscal;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.lang.StringUtils;

public class PanelMdfe extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	private ControleMdfe controleMdfe;
	private TableModelMdfe tableModelMdfe;
	private JTable table;
	private JPanel panelDetalhes;
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	private JDateChooser dcDataInicial;
	private JComboBox<?> cbSelecaoFiltro;
	private JDateChooser dcDataFinal;
	
	/**
	 * The order matters: criarJanela creates table, panelDetalhes and the filter fields; the model
	 * must be set before column widths can be read; and localizar needs controleMdfe. The first
	 * search uses the combo's default index 1 set in criarJanela.
	 */
	public PanelMdfe() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}
	
	private void iniciarVariaveis(){
		controleMdfe = new ControleMdfe();
	}
	
	/**
	 * A fresh model is installed, so any earlier model's rows are dropped with it.
	 */
	private void carregarTableModel(){
		tableModelMdfe = new TableModelMdfe();
		table.setModel(tableModelMdfe);
	}
	
	/**
	 * Rebuilds the rows from controleMdfe's current result list and then replaces the details area
	 * with the summary. It touches Swing components, so localizar calls it through invokeAndWait
	 * on the event thread.
	 */
	private void carregarTabela() {

		limparTabela();

		// An empty result leaves the table empty, but carregarInfo still runs and shows the
		// summary for the empty list.
		if (controleMdfe.getMdfeList().size() > 0) {

			for (int i = 0; i < controleMdfe.getMdfeList().size(); i++) {
				tableModelMdfe.addMdfe(controleMdfe.getMdfeList().get(i));
			}

		}

		carregarInfo();
	}
	
	/**
	 * Assumes the model has at least six columns, since index 5 is used. Column 3 gets no maximum,
	 * so it takes up any width the capped columns leave over.
	 */
	private void tamanhoColunas(){
		table.getColumnModel().getColumn(0).setWidth(40);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
		table.getColumnModel().getColumn(1).setWidth(90);
		table.getColumnModel().getColumn(1).setMaxWidth(90);
		table.getColumnModel().getColumn(2).setWidth(90);
		table.getColumnModel().getColumn(2).setMaxWidth(90);
		table.getColumnModel().getColumn(4).setWidth(150);
		table.getColumnModel().getColumn(4).setMaxWidth(150);
		table.getColumnModel().getColumn(5).setWidth(80);
		table.getColumnModel().getColumn(5).setMaxWidth(80);
	}
	
	/**
	 * Keeps removing row 0 until the model reports zero rows, so it ends only if removeMdfe(0)
	 * lowers getRowCount each time.
	 */
	private void limparTabela(){
		while(table.getModel().getRowCount()>0){
			tableModelMdfe.removeMdfe(0);
 	 	}
	}
	
	/**
	 * Worker tr builds a new MdfeFilter from the fields, runs the search and reloads the table.
	 * The outer thread starts tr, shows Aguarde, waits on join and then disposes the window.
	 * Holding the controleMdfe lock keeps two overlapping searches from sharing one filter and
	 * result list.
	 */
	private void localizar(){
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (controleMdfe) {
				// Removes that character from the search field before its text becomes the filter
				// value.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				// A new filter on every call, so no setting from an earlier search carries over.
				controleMdfe.setMdfeFilter(new MdfeFilter());
				try {
					// The start date is moved to 00:00:00 of its day, so records from the whole
					// first day are included. An empty chooser gives a null date, setTime throws,
					// and the catch leaves the lower bound null.
					GregorianCalendar gc = new GregorianCalendar();
					gc.setTime(dcDataInicial.getDate());
					gc.set(GregorianCalendar.HOUR_OF_DAY, 00);
					gc.set(GregorianCalendar.MINUTE, 00);
					gc.set(GregorianCalendar.SECOND, 00);
					controleMdfe.getMdfeFilter().setDataEmissaoDe(gc.getTime());
				} catch (Exception e) {
					controleMdfe.getMdfeFilter().setDataEmissaoDe(null);
				}
				try {
					// The end date is moved to 23:59:59 of its day, so a range whose start and end
					// are the same day covers that whole day. An empty chooser gives no upper
					// bound.
					GregorianCalendar gc = new GregorianCalendar();
					gc.setTime(dcDataFinal.getDate());
					gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
					gc.set(GregorianCalendar.MINUTE, 59);
					gc.set(GregorianCalendar.SECOND, 59);
					controleMdfe.getMdfeFilter().setDataEmissaoAte(gc.getTime());
				} catch (Exception e) {
					controleMdfe.getMdfeFilter().setDataEmissaoAte(null);
				}
				// The raw field text, possibly empty, becomes the filter's nomeTransportadora.
				controleMdfe.getMdfeFilter().setNomeTransportadora(tfLocalizar.getText());
				cbSelecaoFiltro.getSelectedIndex();
				// Indexes follow the combo order "Todas", "Autorizadas", "Encerradas",
				// "Canceladas". Index 0 clears all status flags.
				if(cbSelecaoFiltro.getSelectedIndex()==0){
					controleMdfe.getMdfeFilter().setExibirAutorizadas(false);
					controleMdfe.getMdfeFilter().setExibirCanceladas(false);
					controleMdfe.getMdfeFilter().setExibirEncerradas(false);
				}
				if(cbSelecaoFiltro.getSelectedIndex()==1){
					controleMdfe.getMdfeFilter().setExibirAutorizadas(true);
					controleMdfe.getMdfeFilter().setExibirCanceladas(false);
					controleMdfe.getMdfeFilter().setExibirEncerradas(false);
				}
				if(cbSelecaoFiltro.getSelectedIndex()==2){
					controleMdfe.getMdfeFilter().setExibirAutorizadas(false);
					controleMdfe.getMdfeFilter().setExibirCanceladas(false);
					controleMdfe.getMdfeFilter().setExibirEncerradas(true);
				}
				// For "Canceladas" only the cancelled flag is set.
				if(cbSelecaoFiltro.getSelectedIndex()==3){
					controleMdfe.getMdfeFilter().setExibirAutorizadas(false);
					controleMdfe.getMdfeFilter().setExibirCanceladas(true);
					controleMdfe.getMdfeFilter().setExibirEncerradas(false);
				}
				// Runs the search with the filter built above and fills controleMdfe's list, which
				// carregarTabela reads next.
				controleMdfe.localizar();
				// The table refresh runs on the event thread, after controleMdfe.localizar has
				// returned.
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							carregarTabela();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});
		// The Aguarde window is built on this helper thread, not on the event thread. An interrupt
		// while joining skips dispose, so the window stays open.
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
	 * When the model returns a record for the selected row, the details area is emptied and gets a
	 * PanelMdfeDetalhes sized to the area. Otherwise the summary of the whole result is shown.
	 */
	private void carregaMdfeSelecionado(){
		if(tableModelMdfe.getMdfe(table.getSelectedRow())!=null){
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelMdfeDetalhes mdfeDetalhes = new PanelMdfeDetalhes(tableModelMdfe.getMdfe(table.getSelectedRow()));
			mdfeDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(mdfeDetalhes);
			panelDetalhes.setVisible(true);
		}else{
			carregarInfo();
		}
	}
	
	/**
	 * The worker reads the selection again when it runs, so it opens the row selected at that
	 * moment. Aguarde closes once the window's constructor and setVisible have returned.
	 */
	private void editarMdfeSelecionado(){
		if(tableModelMdfe.getMdfe(table.getSelectedRow())!=null){
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroMdfe janelaCadastroMdfe = new JanelaCadastroMdfe(tableModelMdfe.getMdfe(table.getSelectedRow()));
					janelaCadastroMdfe.setVisible(true);
					janelaCadastroMdfe.setLocationRelativeTo(null);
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
		}else{
			carregarInfo();
		}
	}
	
	/**
	 * Needs at least one selected row, but only the lead row from getSelectedRow is cancelled. The
	 * reason must be longer than 12 characters as typed, counting spaces; for example, "Erro de
	 * dados" has 13 characters and passes. Trimming happens only afterwards.
	 */
	private void cancelarMdfe(){
		if(table.getSelectedRows().length>0)
		{
			String motivo = JOptionPane.showInputDialog(null, "Informe o motivo do cancelamento", "Cancelamento de nf-e");
			// dialog closed without confirming
			if(motivo==null){
				return;
			}
			if(motivo.length()>12){
				// After the cancel attempt, whether it succeeded or failed, localizar refreshes
				// the list, and that search shows its own Aguarde window.
				Thread tr = new Thread(new Runnable() {
					public void run() {
						CancelarMdfe cancelarMdfe = new CancelarMdfe();
						try {
							// The key, protocol and record all come from the selected row read at
							// run time. The reason is trimmed before it is sent.
							cancelarMdfe.cancelar(tableModelMdfe.getMdfe(table.getSelectedRow()).getChave(), tableModelMdfe.getMdfe(table.getSelectedRow()).getProtocolo(), tableModelMdfe.getMdfe(table.getSelectedRow()), retirarEspacosInicioFinalDuplos(motivo));
						} catch (Exception e) {
							// A failure is passed to Stack.getStack, and the list is still
							// refreshed afterwards.
							Stack.getStack(e, null);
						}
						localizar();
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
			}else{
				JOptionPane.showMessageDialog(null, "O motivo deve conter mais de 12 letras");
			}
		}else
		{
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione 1 manifesto antes de continuar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Strips spaces and tabs from both ends, then shortens runs of spaces. Example: "  erro  de
	 * envio " becomes "erro  de  envio" after the strips and "erro de envio" after the first
	 * replace.
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto){
		texto = StringUtils.stripEnd(texto, " \t");
		texto = StringUtils.stripStart(texto, " \t");
		texto = texto.replace("  ", " ");
		texto = texto.replace("   ", " ");
		
		return texto;
	}
	
	/**
	 * With one selected row, consultar is used for that record. With several, consultarSemRetorno
	 * runs for each, followed by a single "Consulta concluida!" alert.
	 */
	private void consultarStatus(){
		if(table.getSelectedRows().length>0){
			Thread tr = new Thread(new Runnable() {
				public void run() {
					ConsultaMDFe consulaMdfe = new ConsultaMDFe();
					try {
						List<MdfeCabecalho> mdfeCabecalhosList = new ArrayList<MdfeCabecalho>();
						// The selection is read again on the worker, so it can differ from the one
						// checked before the thread started.
						int[] linhas = table.getSelectedRows();
						if(linhas.length>0){
							for(int i=0;i<linhas.length;i++){
								mdfeCabecalhosList.add(tableModelMdfe.getMdfe(linhas[i]));
							}
							if(mdfeCabecalhosList!=null){
								if(mdfeCabecalhosList.size()==1){
									consulaMdfe.consultar(mdfeCabecalhosList.get(0));
								}else{
									for(int i =0;i<mdfeCabecalhosList.size();i++){
										consulaMdfe.consultarSemRetorno(mdfeCabecalhosList.get(i));
									}
									
									AlertaFiscal alerta = new AlertaFiscal();
									alerta.setTpMensagem("Consulta concluida!");
									alerta.setModal(true);
									alerta.setLocationRelativeTo(null);
									alerta.setVisible(true);
								}
							}
						}else{
							// Reached only if the selection was emptied after the button press.
							// The query then covers every record in the last search result.
							if(controleMdfe.getMdfeList()!=null){
								if(controleMdfe.getMdfeList().size()==1){
									consulaMdfe.consultar(controleMdfe.getMdfeList().get(0));
								}else{
									for(int i =0;i<controleMdfe.getMdfeList().size();i++){
										consulaMdfe.consultarSemRetorno(controleMdfe.getMdfeList().get(i));
									}
									
									AlertaFiscal alerta = new AlertaFiscal();
									alerta.setTpMensagem("Consulta concluida!");
									alerta.setModal(true);
									alerta.setLocationRelativeTo(null);
									alerta.setVisible(true);
								}
							}
						}
						
					} catch (Exception e) {
						// Any failure of the query is passed to Stack.getStack, and Aguarde then
						// closes.
						Stack.getStack(e, null);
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
		}else{
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione 1 manifesto antes de continuar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
	
	/**
	 * Passing null to JanelaCadastroMdfe opens the window with no existing record, for a new
	 * MDF-e. The window is built on the worker while Aguarde is shown.
	 */
	private void novoMdfe(){
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroMdfe janelaCadastroMdfe = new JanelaCadastroMdfe(null);
				janelaCadastroMdfe.setVisible(true);
				janelaCadastroMdfe.setLocationRelativeTo(null);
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
	 * Replaces whatever the details area holds with a PanelMdfeInfo built from the whole current
	 * result list. The size is taken from the area's current size.
	 */
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelMdfeInfo mdfeInfo = new PanelMdfeInfo(controleMdfe.getMdfeList());
		mdfeInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(mdfeInfo);
		panelDetalhes.setVisible(true);
	}
	
	private void criarJanela() {
		
		// Builds every component and nests the layouts: a dark title strip, then the filter rows,
		// the result table and the details area, then the toolbar column. The fields that other
		// methods use are assigned here.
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
		// Enter runs a new search. Down selects the first table row and Up the last. On an empty
		// table the row index is out of range (Up asks for row -1), setRowSelectionInterval throws
		// IllegalArgumentException, and the empty catch ignores it.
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
		
		JButton button_2 = new JButton("");
		// The magnifier button runs the same search as pressing Enter in the field.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoMdfe();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		// Opens the edit window for the selected row, the same action as a double click on the
		// table.
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				editarMdfeSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		JButton btnConsultarStatus = new JButton("");
		btnConsultarStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				consultarStatus();
			}
		});
		btnConsultarStatus.setToolTipText("Consultar MDF-e");
		btnConsultarStatus.setBackground(Color.WHITE);
		btnConsultarStatus.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/consulta_nfe_24.png")));
		
		JButton button = new JButton("");
		// Closes the selected MDF-e directly on the event thread, with no Aguarde. The key and
		// protocol prompts start with the row's values and can be edited; Cancel on either prompt
		// aborts.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(table.getSelectedRows().length>0)
				{
					EncerramentoMdfe encerramentoMdfe = new EncerramentoMdfe();
					String chave = tableModelMdfe.getMdfe(table.getSelectedRow()).getChave();
					String protocolo = tableModelMdfe.getMdfe(table.getSelectedRow()).getProtocolo();
					chave = JOptionPane.showInputDialog(null, "Informe a chave", chave);
					if(chave==null){
						return;
					}
					protocolo = JOptionPane.showInputDialog(null, "Informe o protocolo", protocolo);
					if(protocolo==null){
						return;
					}
					// The close date is today's date in the yyyy-MM-dd form given to formatData.
					String dataEncerramento = formatData.format(new Date());
					encerramentoMdfe.encerrar(chave, protocolo, tableModelMdfe.getMdfe(table.getSelectedRow()), dataEncerramento);
				}else
				{
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione 1 manifesto antes de continuar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		button.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		button.setToolTipText("Encerrar MDF-e");
		button.setBackground(Color.WHITE);
		
		JButton button_1 = new JButton("");
		// Prints the selected row's record. A JRException is only printed to the error stream.
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirDamdfe(tableModelMdfe.getMdfe(table.getSelectedRow()));
				} catch (JRException e) {
					e.printStackTrace();
				}
			}
		});
		button_1.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		button_1.setToolTipText("Imprimir");
		button_1.setBackground(Color.WHITE);
		
		JButton button_3 = new JButton("");
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelarMdfe();
			}
		});
		button_3.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		button_3.setToolTipText("Cancelar MDF-e");
		button_3.setBackground(Color.WHITE);
		
		JButton button_1_1 = new JButton("");
		// Runs the not-closed query; it does not read the table or the filter.
		button_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ConsultaNaoEncerrados consultaNaoEncerrados =  new ConsultaNaoEncerrados();
				consultaNaoEncerrados.consultar();
			}
		});
		button_1_1.setIcon(new ImageIcon(PanelMdfe.class.getResource("/br/com/galrivik/imagens/icon/atencao_24.png")));
		button_1_1.setToolTipText("Não encerradas");
		button_1_1.setBackground(Color.WHITE);
		// The toolbar column: the first three buttons share one width and the other four are 41
		// wide. The four lower buttons are 34 high, stacked top to bottom in the order the actions
		// are created.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnConsultarStatus, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
					.addContainerGap())
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(button_1_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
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
					.addComponent(btnConsultarStatus)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_3, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(button_1_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(222, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		cbSelecaoFiltro = new JComboBox<Object>();
		// The item order must match the index checks in localizar: 0 Todas, 1 Autorizadas, 2
		// Encerradas, 3 Canceladas.
		cbSelecaoFiltro.setModel(new DefaultComboBoxModel(new String[] {"Todas", "Autorizadas", "Encerradas", "Canceladas"}));
		// Index 1, so the first search shows only authorized records.
		cbSelecaoFiltro.setSelectedIndex(1);
		cbSelecaoFiltro.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("Data inicial:");
		
		dcDataInicial = new JDateChooser();
		
		JLabel label_1 = new JLabel("Data final:");
		
		dcDataFinal = new JDateChooser();
		// Main area: a 34-wide title strip, then a column with the date row, the filter row, the
		// table and a 129-high details area, and finally the 64-wide toolbar.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2)
							.addPreferredGap(ComponentPlacement.RELATED))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
							.addGap(12)
							.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
							.addGap(6)))
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addComponent(cbSelecaoFiltro, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// panelDetalhes sits inside scrollPane_1. carregaMdfeSelecionado and carregarInfo replace
		// its content on each selection or reload.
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
		
		JLabel lblMdfes = new JLabel("Pesquisa de Mdfes");
		lblMdfes.setForeground(Color.WHITE);
		lblMdfes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblMdfes.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title along the tall, narrow strip.
		lblMdfes.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblMdfes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblMdfes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The font size is read from Logado.getEmpresa() when the panel is built, so that value
		// must already be set by then.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// This runs on key release, after the selection has moved, so Up and Down show the new
		// row's details. Space and printable keys move focus to the search field and append the
		// character, so typing in the table carries on in the search text. Enter does nothing
		// here.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode()==KeyEvent.VK_DOWN 
						|| e.getKeyCode()==KeyEvent.VK_UP)
				{
					carregaMdfeSelecionado();
				}else 
					if(e.getKeyCode()==KeyEvent.VK_ENTER 
						|| e.getKeyCode()==KeyEvent.VK_SPACE)
				{
					if (e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				}else {
					tfLocalizar.requestFocus();
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		// A double click opens the edit window. A single click shows the clicked row's details.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount()==2)
				{
					editarMdfeSelecionado();
				}else{
					carregaMdfeSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The whole inner panel fills this JPanel and stretches with it in both directions.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);
	}
	
	/**
	 * Shows the popup on press or release, whichever the platform flags as the popup trigger, at
	 * the mouse position in the clicked component.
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
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
