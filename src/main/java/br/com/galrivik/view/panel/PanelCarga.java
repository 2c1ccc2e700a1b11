/*
 * Provides a Swing screen for searching cargo loads ("carga" records), listing them in a table,
 * showing a detail or summary view below the table, opening a registration window to create or
 * edit a load, and printing sales reports for the selected load. The constructor builds the
 * widgets, creates the controller and the sales-header repository, attaches an empty table model
 * and starts a first search. A search reads the filter text on the event thread, runs the
 * controller's search on a worker thread and then refills the table on the event thread. Each long
 * action pairs a worker thread with a second thread that starts it, shows an Aguarde window and
 * disposes that window once the worker ends. The detail area panelDetalhes is shared: it is
 * rebuilt either with the selected row's PanelCargaDetalhes or with a PanelCargaInfo built from
 * the controller's whole current result list.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCarga;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCarga;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCarga;
import br.com.galrivik.viewDialog.AlertaAtencao;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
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

public class PanelCarga extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the search text. The table's key listener also appends typed characters here, so the
	 * user can keep typing after focus has moved to the table.
	 */
	private JTextField tfLocalizar;
	/**
	 * Holds the search filter and the current result list. localizar also locks on this object, so
	 * two searches started close together run one after the other rather than interleaving.
	 */
	private ControleCarga controleCarga;
	/**
	 * After each carregarTabela, its rows match controleCarga.getCargaList() in order. Row indexes
	 * from tableProduto are passed straight to it, so the code assumes the table is neither sorted
	 * nor filtered.
	 */
	private TableModelCarga tableModelCarga;
	private JTable tableProduto;
	/**
	 * Its content is replaced wholesale by carregaCargaSelecionado and carregarInfo. Until the
	 * first search finishes, it shows the static help content built in criarJanela.
	 */
	private JPanel panelDetalhes;
	/**
	 * Used only by the report methods, to fetch the sales headers linked to the selected load.
	 */
	private VendasCabecalho vendasCabecalho;
	
	/**
	 * Create the panel.
	 */
	public PanelCarga() {
		// The order matters. carregarTableModel needs tableProduto, which criarJanela creates.
		// localizar needs controleCarga, which iniciarVariaveis creates. Swapping these calls ends
		// in a NullPointerException. localizar returns at once, and the first results arrive later
		// from a background thread.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		localizar();
	}

	private void iniciarVariaveis() {
		controleCarga = new ControleCarga();
		vendasCabecalho = new VendasCabecalho();
	}

	/**
	 * Starts with an empty model. carregarTabela adds rows after each search.
	 */
	private void carregarTableModel() {
		tableModelCarga = new TableModelCarga();
		tableProduto.setModel(tableModelCarga);
	}
	
	/**
	 * Rebuilds the table from the controller's current list: it clears all rows and then adds
	 * every load in list order. It always ends by showing the summary panel, so any detail view of
	 * a previously selected row is replaced. With an empty list, the table stays empty and the
	 * summary gets the empty list.
	 */
	private void carregarTabela() {
		limparTabela();
		if (controleCarga.getCargaList().size() > 0) {
			for (int i = 0; i < controleCarga.getCargaList().size(); i++) {
				tableModelCarga.addCarga(controleCarga.getCargaList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Removes row 0 until none remain. The count is read through the table's model, which is
	 * tableModelCarga once carregarTableModel has run, so the loop ends.
	 */
	private void limparTabela() {
		while (tableProduto.getModel().getRowCount() > 0) {
			tableModelCarga.removeCarga(0);	
		}
	}

	/**
	 * Runs the search off the event thread while the Aguarde window is shown. The filter text is
	 * read, the search is run and the table is refilled, all under the lock on controleCarga. If
	 * the user presses Enter twice, the second run waits until the first has refilled the table.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (controleCarga) {
					// The one-element array lets the lambda hand the text back, because a local
					// variable captured by a lambda must be effectively final.
					final String[] nome = new String[1];
					try {
						// invokeAndWait runs the Swing read and write on the event thread and
						// blocks this worker until they finish, so nome[0] is set before it is
						// used below.
						SwingUtilities.invokeAndWait(() -> {
							// Removes every occurrence of the escaped character and writes the
							// cleaned text back. The user then sees the same value that goes into
							// the filter.
							tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
							nome[0] = tfLocalizar.getText();
						});
					} catch (InterruptedException | InvocationTargetException e) {
						e.printStackTrace();
						// If reading the text fails, the search is abandoned and the table keeps
						// its previous rows.
						return;
					}
					// The name filter must be set before localizar runs. carregarTabela then reads
					// the outcome through getCargaList.
					controleCarga.getCargaFilter().setNome(nome[0]);
					controleCarga.localizar();
					try {
						// Waiting here keeps the lock held until the table shows this search's
						// result, so a queued search cannot refill the table halfway through.
						SwingUtilities.invokeAndWait(() -> carregarTabela());
					} catch (InterruptedException | InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// This second thread starts the worker and then blocks on join, not the event thread, so
		// the UI keeps repainting while the wait window is up. The window is centered on the
		// screen, has no decorations, ignores the close button and is disposed once the worker
		// finishes.
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Shows the selected load in the detail area. If the model returns null for the current
	 * selection index, it shows the whole-list summary instead.
	 */
	private void carregaCargaSelecionado() {
		if (tableModelCarga.getCarga(tableProduto.getSelectedRow()) != null) {
			panelDetalhes.removeAll();
			// Revalidating after removeAll makes the container lay out again without the old child
			// before the new one is added.
			panelDetalhes.revalidate();
			PanelCargaDetalhes pc = new PanelCargaDetalhes(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
			// The new child is given the detail area's current width and height, so it fills the
			// visible area at the moment it is added.
			pc.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(pc);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}
	
	/**
	 * Opens the registration window for the selected load, with the same worker-plus-wait-window
	 * pattern as localizar. If the model returns null for the selection, the summary panel is
	 * shown instead.
	 */
	private void editarCargaSelecionado() {
		if (tableModelCarga.getCarga(tableProduto.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					// The selection is read again here, when the worker runs, not when the button
					// was pressed.
					JanelaCadastroCarga cp = new JanelaCadastroCarga(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
					cp.setVisible(true);
					cp.setLocationRelativeTo(null);
				}
			});
			Thread aguarde = new Thread(new Runnable() {
				@Override
				public void run() {
					tr.start();
					Aguarde al = new Aguarde();
					al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					al.setUndecorated(true);
					al.setLocationRelativeTo(null);
					al.setVisible(true);
					try {
						tr.join();
						al.dispose();
					} catch (InterruptedException e) {}
	
				}
			});
			aguarde.start();
		} else {
			carregarInfo();
		}
	}
	
	/**
	 * Works like editarCargaSelecionado, but passes null to JanelaCadastroCarga instead of a
	 * selected load, and it does not depend on the table selection.
	 */
	private void novoCarga() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				JanelaCadastroCarga cp = new JanelaCadastroCarga(null);
				cp.setVisible(true);
				cp.setLocationRelativeTo(null);
			}
		});
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Replaces the detail area with a summary built from the controller's full current result
	 * list, whether or not a row is selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelCargaInfo pc = new PanelCargaInfo(controleCarga.getCargaList());
		pc.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(pc);
		panelDetalhes.setVisible(true);
	}
	
	/**
	 * Fetches the sales headers linked to the selected load and hands them to Imprimir with the
	 * report file PesquisaVendas.jasper. Any exception, from the lookup or from printing, is
	 * caught and shown in an AlertaAtencao dialog with text produced by Stack.getStack. The
	 * Aguarde window stays up until that dialog is closed, because the worker ends only after
	 * setVisible returns.
	 */
	private void visualizarDocumentoPesquisaVenda() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir ir = new Imprimir();
				try {
					List<VendaCabecalho> vendasCabecalhoList = new ArrayList<VendaCabecalho>();
					vendasCabecalhoList = vendasCabecalho.buscarVendasCabecalhoPorCar(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
					ir.imprimirPesquisaVendas(vendasCabecalhoList, "PesquisaVendas.jasper", null);
				} catch (Exception e) {
					AlertaAtencao al = new AlertaAtencao();
					al.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					al.setModal(true);
					al.setLocationRelativeTo(null);
					al.setVisible(true);
				}
			}
		});
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Gathers every detail line from every sales header of the selected load into one flat list,
	 * sorts it by product code and prints it with PesquisaVendasItens.jasper. Errors are reported
	 * the same way as in visualizarDocumentoPesquisaVenda.
	 */
	private void visualizarDocumentoPesquisaVendaItens() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
				Imprimir ir = new Imprimir();
				try {
					List<VendaCabecalho> vendasCabecalhoList = new ArrayList<VendaCabecalho>();
					vendasCabecalhoList = vendasCabecalho.buscarVendasCabecalhoPorCar(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
					// Flattening keeps header order and then line order. For example, headers with
					// 3 and 2 lines produce 5 entries: the first header's lines, then the
					// second's.
					for (int i = 0; i < vendasCabecalhoList.size(); i++) {
						for (int j = 0; j < vendasCabecalhoList.get(i).getVendaDetalheList().size(); j++) {
							vendaDetalheList.add(vendasCabecalhoList.get(i).getVendaDetalheList().get(j));
						}
					}
					// Product codes are compared as text, ignoring case. For example, "b10", "A2"
					// and "a1" sort to "a1", "A2", "b10", and "P10" comes before "P9". The sort is
					// stable, so lines with equal codes keep their header order. A null product or
					// code throws, and the error ends up in the alert dialog.
					Collections.sort(vendaDetalheList, (e1, e2) -> e1.getProduto().getCodigo().compareToIgnoreCase(e2.getProduto().getCodigo()));
					ir.imprimirPesquisaVendasItens(vendaDetalheList, "PesquisaVendasItens.jasper", null);
				} catch (Exception e) {
					AlertaAtencao al = new AlertaAtencao();
					al.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					al.setModal(true);
					al.setLocationRelativeTo(null);
					al.setVisible(true);
				}
			}
		});
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Builds the same flat list, sorted the same way as visualizarDocumentoPesquisaVendaItens.
	 * Only the report file differs, PesquisaVendasItensAgrupados.jasper, so any difference in the
	 * output comes from that report.
	 */
	private void visualizarDocumentoPesquisaVendaEspelho() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
				Imprimir ir = new Imprimir();
				try {
					List<VendaCabecalho> vendasCabecalhoList = new ArrayList<VendaCabecalho>();
					vendasCabecalhoList = vendasCabecalho.buscarVendasCabecalhoPorCar(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
					for (int i = 0; i < vendasCabecalhoList.size(); i++) {
						for (int j = 0; j < vendasCabecalhoList.get(i).getVendaDetalheList().size(); j++) {
							vendaDetalheList.add(vendasCabecalhoList.get(i).getVendaDetalheList().get(j));
						}
					}
					Collections.sort(vendaDetalheList, (e1, e2) -> e1.getProduto().getCodigo().compareToIgnoreCase(e2.getProduto().getCodigo()));
					ir.imprimirPesquisaVendasItens(vendaDetalheList, "PesquisaVendasItensAgrupados.jasper", null);
				} catch (Exception e) {
					AlertaAtencao al = new AlertaAtencao();
					al.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					al.setModal(true);
					al.setLocationRelativeTo(null);
					al.setVisible(true);
				}
			}
		});
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Same list building and sort as the other item reports. Only the report file differs:
	 * PesquisaVendasItensAgrupadosSomados.jasper.
	 */
	private void visualizarDocumentoPesquisaVendaEspelhoSomados() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
				Imprimir ir = new Imprimir();
				try {
					List<VendaCabecalho> vendasCabecalhoList = new ArrayList<VendaCabecalho>();
					vendasCabecalhoList = vendasCabecalho.buscarVendasCabecalhoPorCar(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
					for (int i = 0; i < vendasCabecalhoList.size(); i++) {
						for (int j = 0; j < vendasCabecalhoList.get(i).getVendaDetalheList().size(); j++) {
							vendaDetalheList.add(vendasCabecalhoList.get(i).getVendaDetalheList().get(j));
						}
					}
					Collections.sort(vendaDetalheList, (e1, e2) -> e1.getProduto().getCodigo().compareToIgnoreCase(e2.getProduto().getCodigo()));
					ir.imprimirPesquisaVendasItens(vendaDetalheList, "PesquisaVendasItensAgrupadosSomados.jasper", null);
				} catch (Exception e) {
					AlertaAtencao al = new AlertaAtencao();
					al.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					al.setModal(true);
					al.setLocationRelativeTo(null);
					al.setVisible(true);
				}
			}
		});
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Same list building and sort as the other item reports. Only the report file differs:
	 * PesquisaVendasItensAgrupadosSomadosNcm.jasper.
	 */
	private void visualizarDocumentoPesquisaVendaEspelhoSomadosNcm() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				List<VendaDetalhe> vendaDetalheList = new ArrayList<>();
				Imprimir ir = new Imprimir();
				try {
					List<VendaCabecalho> vendasCabecalhoList = new ArrayList<VendaCabecalho>();
					vendasCabecalhoList = vendasCabecalho.buscarVendasCabecalhoPorCar(tableModelCarga.getCarga(tableProduto.getSelectedRow()));
					for (int i = 0; i < vendasCabecalhoList.size(); i++) {
						for (int j = 0; j < vendasCabecalhoList.get(i).getVendaDetalheList().size(); j++) {
							vendaDetalheList.add(vendasCabecalhoList.get(i).getVendaDetalheList().get(j));
						}
					}
					Collections.sort(vendaDetalheList, (e1, e2) -> e1.getProduto().getCodigo().compareToIgnoreCase(e2.getProduto().getCodigo()));
					ir.imprimirPesquisaVendasItens(vendaDetalheList, "PesquisaVendasItensAgrupadosSomadosNcm.jasper", null);
				} catch (Exception e) {
					AlertaAtencao al = new AlertaAtencao();
					al.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					al.setModal(true);
					al.setLocationRelativeTo(null);
					al.setVisible(true);
				}
			}
		});
		Thread aguarde = new Thread(new Runnable() {
			@Override
			public void run() {
				tr.start();
				Aguarde al = new Aguarde();
				al.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				al.setUndecorated(true);
				al.setLocationRelativeTo(null);
				al.setVisible(true);
				try {
					tr.join();
					al.dispose();
				} catch (InterruptedException e) {}

			}
		});
		aguarde.start();
	}
	
	/**
	 * Builds the whole widget tree and assigns tfLocalizar, tableProduto and panelDetalhes, which
	 * every other method depends on. It must therefore run before any of them.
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
		JLabel lblNewLabel_4 = new JLabel("Localizar:");
		tfLocalizar = new JTextField();
		// Enter runs a new search and keeps focus in the field. Down moves focus to the table and
		// selects the first row. Up selects the last row. The try blocks absorb the
		// IllegalArgumentException thrown when the table is empty, where Up would ask for row -1.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					tableProduto.requestFocus();
					try {
						tableProduto.setRowSelectionInterval(0, 0);
						tableProduto.scrollRectToVisible(tableProduto.getCellRect(tableProduto.getSelectedRow(), 0, true));
					} catch (Exception e2) {}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					tableProduto.requestFocus();
					try {
						tableProduto.setRowSelectionInterval(tableProduto.getRowCount()-1, tableProduto.getRowCount()-1);
						tableProduto.scrollRectToVisible(tableProduto.getCellRect(tableProduto.getSelectedRow(), 0, true));
					} catch (Exception e2) {}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
		// Clicking the magnifier button runs the same search as pressing Enter in the field.
		JButton btnLocalizar = new JButton("");
		btnLocalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnLocalizar.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnLocalizar.setBackground(Color.WHITE);
		JPanel panelNumero = new JPanel();
		panelNumero.setBackground(Color.DARK_GRAY);
		JPanel panelFuncoes = new JPanel();
		panelFuncoes.setBackground(Color.WHITE);
		// Opens the registration window for a new load.
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCarga();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		// Opens the registration window for the selected load, the same action as a double-click
		// on a table row.
		JButton btnDetalhes = new JButton("");
		btnDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarCargaSelecionado();
			}
		});
		btnDetalhes.setBackground(Color.WHITE);
		btnDetalhes.setToolTipText("Detalhes");
		btnDetalhes.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		// A normal click prints the sales report directly. The platform's popup trigger on this
		// button opens a menu of all five reports, which addPopup attaches below.
		JButton btnServiAuto = new JButton("");
		btnServiAuto.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		btnServiAuto.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaVenda();
			}
		});
		btnServiAuto.setToolTipText("Imprimir Espelho de itens vendidos");
		btnServiAuto.setBackground(Color.WHITE);
		// Stacks the action buttons in a narrow vertical column on the right. The report button
		// sits in its own group below the others.
		GroupLayout gl_panelFuncoes = new GroupLayout(panelFuncoes);
		gl_panelFuncoes.setHorizontalGroup(
			gl_panelFuncoes.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelFuncoes.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panelFuncoes.createParallelGroup(Alignment.LEADING, false)
						.addComponent(btnNewButton, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnDetalhes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
						.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
					.addGap(21))
				.addGroup(Alignment.LEADING, gl_panelFuncoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnServiAuto, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(21, Short.MAX_VALUE))
		);
		gl_panelFuncoes.setVerticalGroup(
			gl_panelFuncoes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelFuncoes.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnServiAuto, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(70, Short.MAX_VALUE))
		);
		
		// The menu lists five reports, each calling one of the visualizarDocumento methods. All of
		// them act on the table row that is selected when the report's worker thread runs.
		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(btnServiAuto, popupMenu);
		
		JMenuItem mntmNewMenuItem = new JMenuItem("Vendas");
		mntmNewMenuItem.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmNewMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				visualizarDocumentoPesquisaVenda();
			}
		});
		popupMenu.add(mntmNewMenuItem);
		
		JMenuItem mntmNewMenuItem_1 = new JMenuItem("Itens vendidos");
		mntmNewMenuItem_1.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmNewMenuItem_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaVendaItens();
			}
		});
		popupMenu.add(mntmNewMenuItem_1);
		
		JMenuItem mntmNewMenuItem_2 = new JMenuItem("Espelho de itens vendidos");
		mntmNewMenuItem_2.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmNewMenuItem_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaVendaEspelho();
			}
		});
		popupMenu.add(mntmNewMenuItem_2);
		
		JMenuItem mntmNewMenuItem_3 = new JMenuItem("Espelho simples de itens vendidos");
		mntmNewMenuItem_3.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmNewMenuItem_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				visualizarDocumentoPesquisaVendaEspelhoSomados();
			}
		});
		popupMenu.add(mntmNewMenuItem_3);
		
		JMenuItem mntmNewMenuItem_4 = new JMenuItem("Espelho simples de itens vendidos c/ NCM");
		mntmNewMenuItem_4.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmNewMenuItem_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoPesquisaVendaEspelhoSomadosNcm();
			}
		});
		popupMenu.add(mntmNewMenuItem_4);
		
		panelFuncoes.setLayout(gl_panelFuncoes);
		JScrollPane scrollPane_1 = new JScrollPane();
		// Arranges the screen as three columns: the dark vertical title band on the left, then the
		// search row with the table and the detail area below it, then the action column on the
		// right. The detail area has a fixed preferred height of 129.
		GroupLayout gl_panelPrincipal = new GroupLayout(panelPrincipal);
		gl_panelPrincipal.setHorizontalGroup(
			gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPrincipal.createSequentialGroup()
					.addComponent(panelNumero, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelPrincipal.createSequentialGroup()
							.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelPrincipal.createSequentialGroup()
									.addComponent(lblNewLabel_4)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(btnLocalizar))
								.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE))
							.addGap(6))
						.addGroup(gl_panelPrincipal.createSequentialGroup()
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)))
					.addComponent(panelFuncoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panelPrincipal.setVerticalGroup(
			gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelNumero, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
				.addGroup(gl_panelPrincipal.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
						.addComponent(panelFuncoes, GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
						.addGroup(gl_panelPrincipal.createSequentialGroup()
							.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panelPrincipal.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(lblNewLabel_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
								.addComponent(btnLocalizar))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// Holds the help content laid out below until the first carregarTabela replaces it with
		// the summary panel.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		JLabel lblProdutoImg = new JLabel("");
		lblProdutoImg.setIcon(new ImageIcon(PanelCarga.class.getResource("/br/com/galrivik/imagens/icon/carga_128.png")));
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa
				.setText("A ferramenta Pesquisa de Cargas permite que seja realizada buscas na base de dados local de cargas de forma fácil e rápida.");
		JLabel lblPesquisaDeProduto = new JLabel("Pesquisa de Carga");
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblProdutoImg,
								GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(gl_panelDetalhes
								.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPesquisaDeProduto,
										GroupLayout.PREFERRED_SIZE, 156,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(txtpnAFerramentaPesquisa,
										GroupLayout.PREFERRED_SIZE, 450,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(129, Short.MAX_VALUE)));
		gl_panelDetalhes.setVerticalGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
						.addGroup(gl_panelDetalhes
								.createParallelGroup(Alignment.LEADING)
								.addComponent(lblProdutoImg,
										GroupLayout.PREFERRED_SIZE, 128,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panelDetalhes
										.createSequentialGroup()
										.addGap(12)
										.addComponent(lblPesquisaDeProduto)
										.addGap(6)
										.addComponent(txtpnAFerramentaPesquisa,
												GroupLayout.PREFERRED_SIZE,
												75,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(124, Short.MAX_VALUE)));
		panelDetalhes.setLayout(gl_panelDetalhes);
		JLabel lblProdutos = new JLabel("Pesquisa de Cargas");
		lblProdutos.setForeground(Color.WHITE);
		lblProdutos.setHorizontalTextPosition(SwingConstants.CENTER);
		lblProdutos.setHorizontalAlignment(SwingConstants.CENTER);
		lblProdutos.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panelNumero = new GroupLayout(panelNumero);
		gl_panelNumero.setHorizontalGroup(
			gl_panelNumero.createParallelGroup(Alignment.LEADING)
				.addComponent(lblProdutos, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panelNumero.setVerticalGroup(
			gl_panelNumero.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelNumero.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblProdutos, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelNumero.setLayout(gl_panelNumero);
		tableProduto = new JTable();
		// The table font size comes from the logged-in company's settings, so Logado.getEmpresa()
		// must already return a company when this panel is built.
		tableProduto.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		tableProduto.setSelectionBackground(new Color(135, 206, 250));
		// Uses keyReleased because JTable has already moved its selection on keyPressed, so Up and
		// Down load the details of the newly selected row. Space and ordinary typing move focus
		// back to the search field and append the key's character there. Enter does nothing here.
		tableProduto.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaCargaSelecionado();
				} else {
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
						if (e.getKeyCode() == KeyEvent.VK_SPACE) {
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
					} else {
						tfLocalizar.requestFocus();
						// Control characters such as Backspace or Escape are not appended. A key
						// with no character, such as Shift, reports KeyEvent.CHAR_UNDEFINED, which
						// is not an ISO control character, so it passes this check and is
						// appended.
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
						}
					}
				}
			}
		});
		// A single click shows the row's details. A double click opens it for editing. Because the
		// first click of a double click arrives with a count of 1, the details are loaded before
		// the edit window opens.
		tableProduto.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarCargaSelecionado();
				} else {
					carregaCargaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(tableProduto);
		panelPrincipal.setLayout(gl_panelPrincipal);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panelPrincipal, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		this.setLayout(groupLayout);
	}

	/**
	 * Attaches a context menu that opens at the mouse position on the clicked component. Both the
	 * pressed and the released events are checked, because platforms differ in which of them
	 * counts as the popup trigger.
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
