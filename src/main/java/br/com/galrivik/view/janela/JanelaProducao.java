/*
 * Swing window for editing one production order: a header (lot, dates, user, status), its list of
 * product items, and for each item an ordered list of stages holding quantities. The constructor
 * builds the widgets, creates the controller, fills the combos, and then either loads the given
 * header into the controller or starts a new PENDENTE header stamped with the logged company, user
 * and current date. Listeners write edits straight into
 * controleProducao.getProducaoCabecalhoEdicao() and its detail objects, and only salvar() persists
 * them. The row selected in tableProdutos drives the "Produto" tab and the stage table, whose
 * buttons move quantities between neighbouring stages. Label printing and finalization run on
 * background threads while an Aguarde dialog stays open until the worker is joined.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleProducao;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.ProducaoEtapa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelProducaoEtapaPro;
import br.com.galrivik.tablemodel.TableModelProducaoItem;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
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
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sf.jasperreports.engine.JRException;

/**
 * Frame whose fields are the widgets created in carregarJanela; the helper methods read them
 * afterwards. carregarJanela therefore has to run before any other setup step.
 */
public class JanelaProducao extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	/**
	 * Lot number; its text is copied into the header only when the field loses focus.
	 */
	private JTextField tfLote;
	/**
	 * Shows the header's detail items through tableModelProducaoItem. Its selected row is the item
	 * that most handlers read and change.
	 */
	private JTable tableProdutos;
	/**
	 * Requested quantity of the loaded item. It is not editable, so it changes through its "Add"
	 * popup item, yet its focus-loss handler still parses the text back into the item.
	 */
	private JTextField tfQuantidadeSolicitada;
	private JLabel lblUnidadeProduto;
	private JLabel lblNomeProduto;

	/**
	 * Filled from the controller's user lookup; each selection is written into the header's user.
	 */
	private JComboBox<Usuario> cbUsuario;

	/**
	 * Holds the header being edited. It is created in iniciarVariaveis, after carregarJanela, so
	 * the listeners that reach it only work once the constructor has passed that step.
	 */
	private ControleProducao controleProducao;

	private TableModelProducaoItem tableModelProducaoItem;
	private TableModelProducaoEtapaPro tableModelProducaoEtapaPro;

	/**
	 * Any date change, including the constructor's setDate calls, is mirrored into the header's
	 * start date by a property listener.
	 */
	private JDateChooser dcInicio;

	/**
	 * Mirrored into the header's end date. Clearing the chooser writes null.
	 */
	private JDateChooser dcFinal;

	/**
	 * Editable unit cost; on focus loss it also recomputes the item's total cost.
	 */
	private JTextField tfCustoUnitario;

	private JTextField tfCustoTotal;

	/**
	 * Status of the whole production. It holds the same enum as cbStatusProduto but is bound to
	 * the header.
	 */
	private JComboBox<StatusProducao> cbStatusProducao;

	/**
	 * Status of the loaded item, written to the detail on the selected table row.
	 */
	private JComboBox<StatusProducao> cbStatusProduto;

	/**
	 * Produced quantity of the loaded item, shown read-only and updated by the production
	 * counters.
	 */
	private JTextField tfQuantidadeFinalizado;

	/**
	 * Requested minus produced quantity, recomputed whenever the item is loaded or production is
	 * added.
	 */
	private JTextField tfFaltaProduzir;

	/**
	 * Buttons in this group are turned off by verificarStatus once the header is CANCELADO or
	 * FINALIZADO.
	 */
	private JButton btnFinalizar;

	private JButton btnCancelar;

	private JButton btnSalvar;

	private JButton btnAddProduto;

	private JButton btnRemProduto;

	/**
	 * Stages of the loaded item, sorted by posicao, so a row index and the next index are
	 * neighbouring stages.
	 */
	private JTable tableProducaoEtapa;

	/**
	 * Stage move buttons start disabled and are switched on by the stage table's selection
	 * listener according to the selected row.
	 */
	private JButton btnVoltarEtapa;

	private JButton btnProximaEtapa;

	/**
	 * Item last loaded by carregarDadosProdutoSelecionado. The cost and quantity focus handlers
	 * edit this object, not the current table row, so the two can differ after a selection change
	 * without a reload.
	 */
	private ProducaoDetalhe detalheSelecionado;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the window on the event dispatch thread with no header, so the constructor takes
		// the new-production path.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaProducao frame = new JanelaProducao(null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Step order matters: widgets first, then the controller, then the table models, which column
	 * sizing needs, then the combos. Header data is loaded last so that the setters have
	 * components to update.
	 */
	public JanelaProducao(ProducaoCabecalho producaoCabecalho) {
		// Propriedades
		setTitle("Produção - Sistema Exemplo");

		carregarJanela();

		iniciarVariaveis();

		carregarTableModel();

		// Column widths can only be fixed after setModel, because the model supplies the columns.
		tamanhoColunas();

		// Needs controleProducao, so it must follow iniciarVariaveis.
		carregarComboBoxUsuario();

		carregarStatusProducao();

		carregarStatusProduto();

		// Existing production: the header becomes the controller's edit target and its values are
		// copied into the widgets. Setting the chooser dates and combo items fires their
		// listeners, which write the same values back into the header.
		if (producaoCabecalho != null) {
			controleProducao.setProducaoCabecalhoEdicao(producaoCabecalho);
			tfLote.setText(controleProducao.getProducaoCabecalhoEdicao().getLote());

			dcInicio.setDate(controleProducao.getProducaoCabecalhoEdicao().getDataInicio());

			// The end date is set only when present, so an open production keeps an empty end
			// chooser.
			if (controleProducao.getProducaoCabecalhoEdicao().getDataFim() != null)
				dcFinal.setDate(controleProducao.getProducaoCabecalhoEdicao().getDataFim());

			// With no stored user, index -1 leaves the combo without a selection instead of
			// showing the first loaded user.
			if (controleProducao.getProducaoCabecalhoEdicao().getUsuario() != null)
				cbUsuario.setSelectedItem(controleProducao.getProducaoCabecalhoEdicao().getUsuario());
			else
				cbUsuario.setSelectedIndex(-1);

			// Selecting the status fires the cbStatusProducao listener, which stores the same
			// value into the header.
			cbStatusProducao.setSelectedItem(controleProducao.getProducaoCabecalhoEdicao().getStatusProducao());
			// Fills the product table from the header's own detail list.
			carregarTabela();
		} else {

			// New production: a blank header owned by the logged company and user, starting now
			// and marked PENDENTE.
			controleProducao.setProducaoCabecalhoEdicao(new ProducaoCabecalho());
			controleProducao.getProducaoCabecalhoEdicao().setEmpresa(Logado.getEmpresa());
			controleProducao.getProducaoCabecalhoEdicao().setDataInicio(new Date());
			controleProducao.getProducaoCabecalhoEdicao().setUsuario(Logado.getUsuario());

			controleProducao.getProducaoCabecalhoEdicao().setStatusProducao(StatusProducao.PENDENTE);
			cbStatusProducao.setSelectedItem(controleProducao.getProducaoCabecalhoEdicao().getStatusProducao());

		}

		// Runs on both paths; for a new header it shows the date set just above.
		dcInicio.setDate(controleProducao.getProducaoCabecalhoEdicao().getDataInicio());

		// Resets the Produto tab because no item is selected yet.
		limparDadosProdutoSelecionado();

		// Must come after the status is known, since a closed production locks the editing
		// controls.
		verificarStatus();

	}

	/**
	 * Separate from carregarJanela so that the controller exists only after every widget it feeds
	 * has been built.
	 */
	private void iniciarVariaveis() {
		controleProducao = new ControleProducao();

	}

	/**
	 * Only disables controls and nothing here turns them back on. The header's status must be
	 * non-null, because equals is called on it.
	 */
	private void verificarStatus() {

		if (controleProducao.getProducaoCabecalhoEdicao().getStatusProducao().equals(StatusProducao.CANCELADO)
				|| controleProducao.getProducaoCabecalhoEdicao().getStatusProducao().equals(StatusProducao.FINALIZADO)) {
			btnFinalizar.setEnabled(false);
			btnCancelar.setEnabled(false);
			btnAddProduto.setEnabled(false);
			btnRemProduto.setEnabled(false);
			btnSalvar.setEnabled(false);
			// Disabling the table blocks row clicks, so the Produto tab cannot be reloaded for a
			// closed production.
			tableProdutos.setEnabled(false);

		}

	}

	/**
	 * Setting min and max to the same value pins columns 1 and 2 at 50 and 100 pixels, so column 0
	 * absorbs any resizing. The model must expose at least three columns.
	 */
	private void tamanhoColunas() {
		tableProdutos.getColumnModel().getColumn(1).setWidth(50);
		tableProdutos.getColumnModel().getColumn(1).setMinWidth(50);
		tableProdutos.getColumnModel().getColumn(1).setMaxWidth(50);

		tableProdutos.getColumnModel().getColumn(2).setWidth(100);
		tableProdutos.getColumnModel().getColumn(2).setMinWidth(100);
		tableProdutos.getColumnModel().getColumn(2).setMaxWidth(100);

	}

	/**
	 * Installs fresh models; the clear and fill helpers below go through these instances.
	 */
	private void carregarTableModel() {
		tableModelProducaoItem = new TableModelProducaoItem();
		tableProdutos.setModel(tableModelProducaoItem);

		tableModelProducaoEtapaPro = new TableModelProducaoEtapaPro();
		tableProducaoEtapa.setModel(tableModelProducaoEtapaPro);

	}

	private void carregarComboBoxUsuario() {
		// Users are added in list order. The first addItem auto-selects that user and fires the
		// cbUsuario listener before any header has been set, which is why that listener swallows
		// exceptions.
		List<Usuario> listaUsuarios = controleProducao.getUsuarios().buscarUsuarios();

		for (int i = 0; i < listaUsuarios.size(); i++) {
			cbUsuario.addItem(listaUsuarios.get(i));
		}

	}

	/**
	 * Adds every StatusProducao value in declaration order. Index -1 then clears the automatic
	 * selection until the constructor picks the header's status.
	 */
	private void carregarStatusProducao() {
		// Carrega as opções do Status da produção
		StatusProducao[] statusProducao = StatusProducao.values();
		for (int i = 0; i < statusProducao.length; i++) {
			cbStatusProducao.addItem(statusProducao[i]);
		}
		cbStatusProducao.setSelectedIndex(-1);

	}

	/**
	 * Same list for the item status. It stays unselected until an item is loaded into the Produto
	 * tab.
	 */
	private void carregarStatusProduto() {
		// Carrega as opções do Status do produto
		StatusProducao[] statusProducao = StatusProducao.values();
		for (int i = 0; i < statusProducao.length; i++) {
			cbStatusProduto.addItem(statusProducao[i]);
		}
		cbStatusProduto.setSelectedIndex(-1);

	}

	/**
	 * Rebuilds the product table from the header's detail list. A null or empty list leaves the
	 * table empty, because limparTabela has already run.
	 */
	private void carregarTabela() {
		// Limpa a tabela
		limparTabela();

		// Carrega a nova tabela
		List<ProducaoDetalhe> resultadoList = controleProducao.getProducaoCabecalhoEdicao().getProducaoDetalheList();
		// The rows hold the header's detail objects themselves, so edits made through
		// tableModelProducaoItem change the header directly.
		if (resultadoList != null && resultadoList.size() > 0) {
			for (int i = 0; i < resultadoList.size(); i++) {
				tableModelProducaoItem.addProducaoDetalhe(resultadoList.get(i));
			}
		} else {
			return;
		}

	}

	/**
	 * Row 0 is removed repeatedly; each removal shifts the rest up until the model reports zero
	 * rows.
	 */
	private void limparTabela() {
		// Limpa a tabela
		while (tableProdutos.getModel().getRowCount() > 0) {
			tableModelProducaoItem.removeProducaoDetalhe(0);
		}

	}

	/**
	 * Selects and scrolls to the last row, which btnAddProduto relies on to pick the newly loaded
	 * item.
	 */
	private void selecionarUltimaLinhaTabela() {
		try {
			// On an empty table the index is -1, and JTable throws IllegalArgumentException; the
			// empty catch turns that case into a no-op.
			tableProdutos.setRowSelectionInterval(tableProdutos.getRowCount() - 1, tableProdutos.getRowCount() - 1);
			tableProdutos.scrollRectToVisible(
					tableProdutos.getCellRect(tableProdutos.getSelectedRow(), 0, true));
		} catch (Exception e) {
		}
	}

	/**
	 * Collects the product of each selected row and prints it with the code-based label template.
	 * With no selection, a modal warning is shown and nothing is printed.
	 */
	private void gerarEtiquetasPeloCodigo() {
		List<Produto> list = new ArrayList<>();

		// getSelectedRows returns indices in ascending order, so labels follow the table order.
		// For example, rows 0 and 2 give two products in that order.
		int[] linhas = tableProdutos.getSelectedRows();

		if (linhas.length > 0) {
			for (int i = 0; i < linhas.length; i++) {
				// View indices are used directly as model indices, so this relies on the table
				// having no sorting or filtering.
				list.add(tableModelProducaoItem.getProducaoDetalhe(linhas[i]).getProduto());
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para imprimir é necessario selecionar o item desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

		// The list is only empty when the warning branch ran.
		if (list != null && !list.isEmpty())
			imprimirEtiquetaGondolas(list);

	}

	/**
	 * Same flow as gerarEtiquetasPeloCodigo but prints through imprimirEtiquetaGondolas2, the
	 * barcode template.
	 */
	private void gerarEtiquetasPeloCodigoDeBarras() {
		List<Produto> list = new ArrayList<>();

		int[] linhas = tableProdutos.getSelectedRows();

		if (linhas.length > 0) {
			for (int i = 0; i < linhas.length; i++) {
				list.add(tableModelProducaoItem.getProducaoDetalhe(linhas[i]).getProduto());
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para imprimir é necessario selecionar o item desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

		if (list != null && !list.isEmpty())
			imprimirEtiquetaGondolas2(list);

	}

	/**
	 * Same flow, printing through the code-based template with details.
	 */
	private void gerarEtiquetasPeloCodigoComDetalhes() {
		List<Produto> list = new ArrayList<>();

		int[] linhas = tableProdutos.getSelectedRows();

		if (linhas.length > 0) {
			for (int i = 0; i < linhas.length; i++) {
				list.add(tableModelProducaoItem.getProducaoDetalhe(linhas[i]).getProduto());
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para imprimir é necessario selecionar o item desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

		if (list != null && !list.isEmpty())
			imprimirEtiquetaGondolasComDetalhes(list);

	}

	/**
	 * Same flow, printing through the barcode template with details.
	 */
	private void gerarEtiquetasPeloCodigoDeBarrasComDetalhes() {
		List<Produto> list = new ArrayList<>();

		int[] linhas = tableProdutos.getSelectedRows();

		if (linhas.length > 0) {
			for (int i = 0; i < linhas.length; i++) {
				list.add(tableModelProducaoItem.getProducaoDetalhe(linhas[i]).getProduto());
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para imprimir é necessario selecionar o item desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

		if (list != null && !list.isEmpty())
			imprimirEtiquetaGondolas2ComDetalhes(list);

	}

	/**
	 * Prints the product list on a worker thread while a second thread shows the Aguarde dialog.
	 * Neither thread is the event dispatch thread, so the window stays responsive during printing.
	 */
	private void imprimirEtiquetaGondolas(List<Produto> produtoList) {
		// Imprime em segundo plano enquanto exibe a janela de espera
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					// The template file name selects the layout that imprimeEtiquetaList fills
					// with the products.
					imprimir.imprimeEtiquetaList(produtoList, "Etiqueta_103x27_codigo_list.jasper");
				} catch (JRException e) {
					// Report and database errors only go to stderr; the worker still ends, so the
					// join below returns and the dialog closes.
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});

		// The dialog is opened from a thread of its own so that its display and the join do not
		// block the caller.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The print starts before the dialog is built, so the two overlap.
				tr.start();
				Aguarde aguarde = new Aguarde();
				// The user cannot close the wait dialog; only the dispose after the join removes
				// it.
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// Waits for the print thread to finish before closing the dialog.
					tr.join();
					aguarde.dispose();

				} catch (InterruptedException e) {

				}
			}
		}).start();

	}

	/**
	 * Same two-thread pattern as imprimirEtiquetaGondolas; only the template differs.
	 */
	private void imprimirEtiquetaGondolas2(List<Produto> produtoList) {
		// Imprime em segundo plano enquanto exibe a janela de espera
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					// The barcode label template.
					imprimir.imprimeEtiquetaList(produtoList, "Etiqueta_103x27_EAN13_list.jasper");
				} catch (JRException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});

		new Thread(new Runnable() {
			@Override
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

	/**
	 * Same pattern, using the code-based template with details.
	 */
	private void imprimirEtiquetaGondolasComDetalhes(List<Produto> produtoList) {
		// Imprime em segundo plano enquanto exibe a janela de espera
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimeEtiquetaList(produtoList, "Etiqueta_103x27_detalhes_codigo_list.jasper");
				} catch (JRException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});

		new Thread(new Runnable() {
			@Override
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

	/**
	 * Same pattern, using the barcode template with details.
	 */
	private void imprimirEtiquetaGondolas2ComDetalhes(List<Produto> produtoList) {
		// Imprime em segundo plano enquanto exibe a janela de espera
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimeEtiquetaList(produtoList, "Etiqueta_103x27_detalhes_EAN13_list.jasper");
				} catch (JRException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});

		new Thread(new Runnable() {
			@Override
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

	/**
	 * Loads one item into the Produto tab and remembers it in detalheSelecionado. The product, its
	 * unit, the quantity and the produced quantity must all be non-null.
	 */
	private void carregarDadosProdutoSelecionado(ProducaoDetalhe detalhe) {

		detalheSelecionado = detalhe;
		lblNomeProduto.setText(detalhe.getProduto().getNome());
		lblUnidadeProduto.setText(detalhe.getProduto().getUnidade().getNome());
		tfQuantidadeSolicitada.setText(detalhe.getQuantidade().toString());
		tfQuantidadeFinalizado.setText(detalhe.getQuantidadeProduzida().toString());
		// Remaining quantity is requested minus produced, for example 10.0 − 3.5 = 6.5. It is not
		// clamped, so overproduction shows a negative value here.
		tfFaltaProduzir.setText(
				String.valueOf(detalhe.getQuantidade().doubleValue() - detalhe.getQuantidadeProduzida().doubleValue()));
		// %.2f follows the default locale, so a cost of 12.5 may appear as "12,50". The focus
		// handlers turn a comma back into a dot before parsing.
		tfCustoUnitario.setText(String.format("%.2f", detalhe.getCustoUnitario()));
		tfCustoTotal.setText(String.format("%.2f", detalhe.getCustoTotal()));
		cbStatusProduto.setSelectedItem(detalhe.getStatusProducao());

		// Keeps the Etapas tab in step with the item shown in the Produto tab.
		carregarTabelaEtapas(detalhe);

	}

	/**
	 * Puts placeholder text back and empties the quantity and cost fields. The produced and
	 * remaining fields and detalheSelecionado keep their previous values.
	 */
	private void limparDadosProdutoSelecionado() {

		lblNomeProduto.setText("Produto xxx");
		lblUnidadeProduto.setText("UN");
		tfQuantidadeSolicitada.setText("");
		tfCustoUnitario.setText("");
		tfCustoTotal.setText("");
		cbStatusProduto.setSelectedItem("");

	}

	/**
	 * Refills the stage table for one item, ordered by posicao.
	 */
	private void carregarTabelaEtapas(ProducaoDetalhe producaoDetalhe) {
		limparTabelaProducaoEtapa();

		List<ProducaoEtapa> list = producaoDetalhe.getProducaoEtapaList();
		// Organiza a lista pela posição
		Collections.sort(list, Comparator.comparingInt(ProducaoEtapa::getPosicao));

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				tableModelProducaoEtapaPro.addProducaoEtapa(list.get(i));
			}
		} else {
			return;
		}

	}

	/**
	 * Same row-0 removal loop as limparTabela, applied to the stage model.
	 */
	private void limparTabelaProducaoEtapa() {

		// Limpa a tabela
		while (tableProducaoEtapa.getModel().getRowCount() > 0) {
			tableModelProducaoEtapaPro.removeProducaoEtapa(0);
		}
	}

	/**
	 * The guard looks up the currently selected row, while the removal uses the detail passed in.
	 * btnRemProduto passes that same row's detail, so the two agree.
	 */
	private void excluirProducaoDetalhe(ProducaoDetalhe detalhe) {
		if (tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()) != null) {
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem(
					"ATENÇÃO!!! Esta operação irá excluir o item selecionado! Gostaria de continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			// Removal happens only if the user confirms in the modal question dialog.
			if (atencao.isOpcao()) {
				// List.remove(Object) deletes the first element equal to detalhe from the header's
				// list. The table is then rebuilt from that list, so it reflects the removal.
				controleProducao.getProducaoCabecalhoEdicao().getProducaoDetalheList().remove(detalhe);
				limparDadosProdutoSelecionado();
				carregarTabela();

			}

		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para excluir é necessario selecionar o item desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * A worker asks for confirmation and, if the user agrees, lets the controller finish the
	 * production. A second thread shows Aguarde until the worker ends, which includes the time the
	 * question is open.
	 */
	private void finalizarProducao() {
		// Chama execução do processo
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem(
						"ATENÇÃO!!! Gostaria de finalizar a produção! Gostaria de continuar?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {

					// The controller changes the header's state, and verificarStatus reads that
					// state afterwards.
					controleProducao.finalizarProducao();
					// The worker is not the event dispatch thread, so the button updates are
					// queued onto it.
					EventQueue.invokeLater(() -> verificarStatus());

				}
			}
		});

		new Thread(new Runnable() {
			@Override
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

	/**
	 * Adds qtd to the produced quantity of the selected row and refreshes the two counters. When
	 * nothing remains, the item is marked FINALIZADO, and the whole header is saved after each
	 * call. For example, requested 10 and produced 9, plus 1, gives 10 and remaining 0, so the
	 * item becomes FINALIZADO.
	 */
	private void adicionarQuantidadeProduzida(Double qtd) {
		tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
				.setQuantidadeProduzida(tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
						.getQuantidadeProduzida() + qtd);

		// Each value is read back through getSelectedRow rather than detalheSelecionado, so this
		// always acts on the highlighted row.
		Double solicitado = tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()).getQuantidade();
		Double produzido = tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
				.getQuantidadeProduzida();
		
		Double faltaProduzir = solicitado - produzido;

		tfFaltaProduzir.setText(String.valueOf(faltaProduzir));
		tfQuantidadeFinalizado.setText(String.valueOf(produzido));

		// Overproduction also counts as finished. For example, produced 12 of 10 gives −2, which
		// is displayed as 0.0 below.
		if (faltaProduzir <= 0) {
			tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
					.setStatusProducao(StatusProducao.FINALIZADO);

			// Setting the combo fires cbStatusProduto's listener, which writes the same status to
			// the row again.
			cbStatusProduto.setSelectedItem(tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
					.getStatusProducao());

			tfFaltaProduzir.setText(String.valueOf(0.0));

		}

		// Persists through the controller after every increment, so the + button saves
		// immediately.
		controleProducao.salvar();
	}

	/**
	 * Opens the simplified production report for the header being edited. Any failure is reported
	 * in a warning that includes the stack text built by Stack.getStack.
	 */
	public void visualizarProducaoSimplificado() {

		Imprimir imprimir = new Imprimir();

		try {
			imprimir.visualizeProducaoSimplificado(controleProducao.getProducaoCabecalhoEdicao());
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir carnê: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}

	}

	/**
	 * Builds the whole frame. A dark title bar sits on top and a vertical title strip on the left.
	 * The product table and the tabbed pane are side by side, with the button bar below them. The
	 * listeners wired here reach controleProducao, which is assigned only after this method
	 * returns.
	 */
	private void carregarJanela() {
		setBackground(Color.WHITE);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Initial frame size and position. GroupLayout can resize every panel except the
		// fixed-size ones below.
		setBounds(100, 100, 900, 642);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.GRAY);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// The single inner panel fills the content pane in both directions.
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel,
				GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel,
				GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE));

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.DARK_GRAY);

		JLabel lblNovaProduo = new JLabel("Produção");
		lblNovaProduo.setHorizontalAlignment(SwingConstants.CENTER);
		lblNovaProduo.setForeground(Color.WHITE);
		lblNovaProduo.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_4
				.createSequentialGroup().addContainerGap()
				.addComponent(lblNovaProduo, GroupLayout.DEFAULT_SIZE, 858, Short.MAX_VALUE).addContainerGap()));
		gl_panel_4.setVerticalGroup(gl_panel_4.createParallelGroup(Alignment.LEADING).addComponent(lblNovaProduo,
				GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE));
		panel_4.setLayout(gl_panel_4);

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.DARK_GRAY);

		JLabel lblProduo = new JLabel("Produção");
		// VerticalLabelUI draws the label text rotated for the narrow left strip.
		lblProduo.setUI(new VerticalLabelUI(false));
		lblProduo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblProduo.setHorizontalAlignment(SwingConstants.CENTER);
		lblProduo.setForeground(Color.WHITE);

		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_5
				.createSequentialGroup().addComponent(lblProduo, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
				.addContainerGap()));
		gl_panel_5.setVerticalGroup(gl_panel_5.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_5
				.createSequentialGroup().addContainerGap()
				.addComponent(lblProduo, GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE).addContainerGap()));
		panel_5.setLayout(gl_panel_5);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally, the table area (panel_2) grows from 449 pixels while the tabbed pane stays
		// at 387. The button bar spans the full width below them.
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel_4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 882, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(panel_5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
										.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 387,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createSequentialGroup()
										.addComponent(panel_6, GroupLayout.DEFAULT_SIZE, 830, Short.MAX_VALUE)
										.addContainerGap()))));
		// Vertically, the title bar is fixed at 56 pixels and the button bar at 60, so only the
		// middle row stretches.
		gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
								.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
										.addGroup(gl_panel.createSequentialGroup()
												.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
														.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 464,
																Short.MAX_VALUE)
														.addComponent(tabbedPane, Alignment.TRAILING,
																GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 60,
														GroupLayout.PREFERRED_SIZE)))));

		btnFinalizar = new JButton("Finalizar");
		btnFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				// Only PENDENTE or PRODUZINDO productions can be finalized; any other status makes
				// the click do nothing.
				if (controleProducao.getProducaoCabecalhoEdicao().getStatusProducao().equals(StatusProducao.PENDENTE)
						|| controleProducao.getProducaoCabecalhoEdicao().getStatusProducao()
								.equals(StatusProducao.PRODUZINDO)) {
					
					finalizarProducao();
					
					// This runs right after finalizarProducao returns, before the worker thread has
					// changed the status; the worker runs it again once the production is finished.
					verificarStatus();

				}

			}
		});
		btnFinalizar.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));

		// Closes the window without calling salvar or changing the production's status.
		btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				dispose();

			}
		});
		btnCancelar.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));

		btnSalvar = new JButton("Salvar");
		// The only explicit save. Header fields and item edits made through the listeners reach
		// storage only here or through adicionarQuantidadeProduzida.
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				controleProducao.salvar();

			}
		});
		btnSalvar.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));

		btnRemProduto = new JButton("Rem. Produto");
		btnRemProduto.addActionListener(new ActionListener() {
			// Hands the selected row's detail to excluirProducaoDetalhe, which asks for
			// confirmation.
			public void actionPerformed(ActionEvent evento) {

				excluirProducaoDetalhe(tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()));

			}
		});
		btnRemProduto.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));

		btnAddProduto = new JButton("Add Produto");
		// After buscarProduto, the table is rebuilt and the last row is loaded into the Produto
		// tab. This expects an added item to land at the end of the header's list.
		btnAddProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				controleProducao.buscarProduto();
				carregarTabela();
				selecionarUltimaLinhaTabela();
				carregarDadosProdutoSelecionado(
						tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()));
				// Index 1 is the "Produto" tab, the second one added below.
				tabbedPane.setSelectedIndex(1);
			}
		});
		btnAddProduto.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		// Add and remove sit on the left and Save next to them, while a stretchable gap pushes
		// Cancel and Finish to the right edge.
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6
				.setHorizontalGroup(
						gl_panel_6.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_6.createSequentialGroup().addContainerGap().addComponent(btnRemProduto)
										.addGap(6).addComponent(btnAddProduto).addGap(22)
										.addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 150,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 158,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(btnFinalizar, GroupLayout.PREFERRED_SIZE, 150,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		gl_panel_6.setVerticalGroup(gl_panel_6.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_6
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addComponent(btnSalvar, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
						.addGroup(Alignment.TRAILING, gl_panel_6.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_6.createSequentialGroup().addGap(2).addComponent(btnRemProduto))
								.addGroup(gl_panel_6.createSequentialGroup().addGap(2).addComponent(btnAddProduto))
								.addGroup(gl_panel_6.createParallelGroup(Alignment.BASELINE)
										.addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 36,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(btnFinalizar, GroupLayout.PREFERRED_SIZE, 36,
												GroupLayout.PREFERRED_SIZE))))
				.addContainerGap()));
		panel_6.setLayout(gl_panel_6);

		JPanel panel_1 = new JPanel();
		// Tab 0, "Detalhes", holds the header fields.
		tabbedPane.addTab("Detalhes",
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")),
				panel_1, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		panel_1.setBackground(Color.WHITE);

		JLabel lblDataInicio = new JLabel("Data inicio:");
		lblDataInicio.setFont(new Font("Dialog", Font.PLAIN, 12));

		dcInicio = new JDateChooser();
		// The listener is registered before the controller exists; it does no harm because setDate
		// is first called in the constructor after iniciarVariaveis.
		dcInicio.addPropertyChangeListener("date",
				evt -> controleProducao.getProducaoCabecalhoEdicao().setDataInicio(dcInicio.getDate()));
		dcFinal = new JDateChooser();
		dcFinal.addPropertyChangeListener("date",
				evt -> controleProducao.getProducaoCabecalhoEdicao().setDataFim(dcFinal.getDate()));

		JLabel lblDataFim = new JLabel("Data fim:");
		lblDataFim.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbStatusProducao = new JComboBox<StatusProducao>();
		// Any exception from the header lookup or the cast is swallowed. A selection made while
		// the combo is being filled therefore cannot abort construction.
		cbStatusProducao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					controleProducao.getProducaoCabecalhoEdicao()
							.setStatusProducao((StatusProducao) cbStatusProducao.getSelectedItem());
				} catch (Exception e) {
				}
			}
		});
		cbStatusProducao.setBackground(Color.WHITE);

		JLabel lblStatus = new JLabel("Status:");
		lblStatus.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfLote = new JTextField();
		// The lot is copied only when focus leaves the field, not on each keystroke.
		tfLote.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleProducao.getProducaoCabecalhoEdicao().setLote(tfLote.getText());
			}
		});
		tfLote.setColumns(10);

		cbUsuario = new JComboBox<Usuario>();
		// Like cbStatusProducao, exceptions are swallowed because addItem can fire this handler
		// while the combo is being filled.
		cbUsuario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					controleProducao.getProducaoCabecalhoEdicao().setUsuario((Usuario) cbUsuario.getSelectedItem());
				} catch (Exception e) {
				}
			}
		});
		cbUsuario.setBackground(Color.WHITE);

		JLabel lblUsuario = new JLabel("Usuario:");
		lblUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblLote = new JLabel("Lote:");
		lblLote.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/fabrica_128.png")));

		JButton btnImprimir = new JButton("Imprimir");
		// Opens the simplified production report on the event dispatch thread.
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {

				visualizarProducaoSimplificado();

			}
		});
		btnImprimir.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblLote, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(lblUsuario)
						.addGroup(gl_panel_1.createSequentialGroup()
								.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
										.addComponent(dcInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDataInicio))
								.addGap(18).addGroup(
										gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblDataFim)
												.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE)))
						.addComponent(cbUsuario, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblStatus)
						.addComponent(cbStatusProducao, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_1.createSequentialGroup().addComponent(btnImprimir)
								.addPreferredGap(ComponentPlacement.RELATED, 113, Short.MAX_VALUE)
								.addComponent(lblNewLabel)))
				.addContainerGap()));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1
				.createSequentialGroup().addContainerGap().addComponent(lblLote).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(18).addComponent(lblUsuario).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_1.createSequentialGroup().addComponent(lblDataInicio)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dcInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_1.createSequentialGroup().addComponent(lblDataFim)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(dcFinal,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addGap(18).addComponent(lblStatus).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(cbStatusProducao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
				.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING).addComponent(lblNewLabel)
						.addComponent(btnImprimir))
				.addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_3 = new JPanel();
		// Tab 1, "Produto", shows the item loaded by carregarDadosProdutoSelecionado.
		tabbedPane.addTab("Produto",
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")),
				panel_3, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		panel_3.setBackground(Color.WHITE);

		JLabel lblNome = new JLabel("Nome:");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Placeholder text, replaced by limparDadosProdutoSelecionado during construction.
		lblNomeProduto = new JLabel("New label");

		JLabel lblUnidade = new JLabel("Unidade:");
		lblUnidade.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblUnidadeProduto = new JLabel("New label");

		JLabel lblQuantidade = new JLabel("Qtd solicitada:");
		lblQuantidade.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfQuantidadeSolicitada = new JTextField();
		tfQuantidadeSolicitada.setEditable(false);
		tfQuantidadeSolicitada.setBackground(Color.WHITE);
		// Parses the text with a comma read as a decimal point, stores it as the item's quantity
		// and recomputes total = unit cost × quantity. For example, "2,5" with unit cost 4 gives
		// quantity 2.5 and total 10.0. The tab is then reloaded.
		tfQuantidadeSolicitada.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ProducaoDetalhe detalhe = detalheSelecionado;
				// Parsing works on detalheSelecionado, the item last loaded into this tab.
				detalhe.setQuantidade(Double.parseDouble(tfQuantidadeSolicitada.getText().replace(",", ".")));
				detalhe.setCustoTotal(detalhe.getCustoUnitario() * detalhe.getQuantidade());

				carregarDadosProdutoSelecionado(detalhe);
			}
		});
		tfQuantidadeSolicitada.setColumns(10);

		cbStatusProduto = new JComboBox<StatusProducao>();
		// Any exception from the row lookup or the cast is swallowed, so this handler has no
		// effect when the lookup fails.
		cbStatusProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				try {
					tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()).setStatusProducao(
							(StatusProducao) cbStatusProduto.getSelectedItem());
				} catch (Exception e) {
				}
			}
		});
		cbStatusProduto.setBackground(Color.WHITE);

		JLabel lblStatus_1 = new JLabel("Status do produto:");
		lblStatus_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCustoUnitario = new JTextField();
		// Unit cost uses the same comma-to-dot parse. For example, "3,20" with quantity 5 gives
		// unit 3.2 and total 16.0, which the reload shows as 16.00, or 16,00 in comma locales.
		tfCustoUnitario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ProducaoDetalhe detalhe = detalheSelecionado;
				detalhe.setCustoUnitario(Double.parseDouble(tfCustoUnitario.getText().replace(",", ".")));
				detalhe.setCustoTotal(detalhe.getCustoUnitario() * detalhe.getQuantidade());

				carregarDadosProdutoSelecionado(detalhe);
			}
		});
		tfCustoUnitario.setColumns(10);

		JLabel lblCustoUnit = new JLabel("Custo unit.:");
		lblCustoUnit.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfCustoTotal = new JTextField();
		tfCustoTotal.setBackground(Color.WHITE);
		// Read-only, but if it gains and loses focus its handler writes the displayed two-decimal
		// text back. For example, a total of 3.333 shown as "3.33" becomes 3.33.
		tfCustoTotal.setEditable(false);
		tfCustoTotal.setDisabledTextColor(Color.WHITE);
		tfCustoTotal.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Unlike the two handlers above, this one targets the row currently selected, not
				// detalheSelecionado.
				tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
						.setCustoTotal(Double.parseDouble(tfCustoTotal.getText().replace(",", ".")));
			}
		});
		tfCustoTotal.setColumns(10);

		JLabel lblCustoTotal = new JLabel("Custo total:");
		lblCustoTotal.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblNewLabel_1 = new JLabel("");
		lblNewLabel_1.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));

		JLabel lblQtdFinalizado = new JLabel("Qtd produzida:");
		lblQtdFinalizado.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfQuantidadeFinalizado = new JTextField();
		tfQuantidadeFinalizado.setBackground(Color.WHITE);
		tfQuantidadeFinalizado.setEditable(false);
		tfQuantidadeFinalizado.setText("");
		tfQuantidadeFinalizado.setDisabledTextColor(Color.WHITE);
		tfQuantidadeFinalizado.setColumns(10);

		// Each click records one more produced unit. Right-clicking offers an input for a larger
		// amount.
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adding through adicionarQuantidadeProduzida also saves the header.
				adicionarQuantidadeProduzida(Double.valueOf(1));
			}
		});
		button.setToolTipText("Incluir em finalizados");
		button.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/mais_12.png")));

		// Read-only; written by carregarDadosProdutoSelecionado and the production counters.
		tfFaltaProduzir = new JTextField();
		tfFaltaProduzir.setBackground(Color.WHITE);
		tfFaltaProduzir.setEditable(false);
		tfFaltaProduzir.setText("");
		tfFaltaProduzir.setColumns(10);

		JLabel lblFaltaProduzir = new JLabel("Falta produzir:");
		lblFaltaProduzir.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Name, unit and the quantity fields are stacked on the left, cost fields share one row,
		// and the status combo and product icon sit at the bottom.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3
				.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNomeProduto, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 358,
								Short.MAX_VALUE)
						.addComponent(lblNewLabel_1, Alignment.TRAILING).addComponent(lblStatus_1)
						.addComponent(cbStatusProduto, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblUnidade, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_3.createSequentialGroup()
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
										.addComponent(tfCustoUnitario, 0, 0, Short.MAX_VALUE)
										.addComponent(lblCustoUnit, GroupLayout.PREFERRED_SIZE, 77,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
										.addComponent(lblCustoTotal, GroupLayout.PREFERRED_SIZE, 77,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(tfCustoTotal, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_3.createSequentialGroup()
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
										.addComponent(tfQuantidadeSolicitada, 0, 0, Short.MAX_VALUE)
										.addComponent(lblQuantidade))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
										.addComponent(tfQuantidadeFinalizado, 0, 0, Short.MAX_VALUE)
										.addComponent(lblQtdFinalizado, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel_3.createSequentialGroup()
												.addComponent(button, GroupLayout.PREFERRED_SIZE, 27,
														GroupLayout.PREFERRED_SIZE)
												.addGap(18).addComponent(tfFaltaProduzir, GroupLayout.PREFERRED_SIZE, 90,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(lblFaltaProduzir, GroupLayout.PREFERRED_SIZE, 90,
												GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblUnidadeProduto))
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3
				.createSequentialGroup().addContainerGap().addComponent(lblNome).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(lblNomeProduto).addGap(12).addComponent(lblUnidade).addGap(3)
				.addComponent(lblUnidadeProduto).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_3.createSequentialGroup()
								.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addComponent(lblQuantidade)
										.addComponent(lblQtdFinalizado))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
										.addComponent(tfQuantidadeSolicitada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(tfQuantidadeFinalizado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblFaltaProduzir)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfFaltaProduzir,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblCustoUnit)
								.addPreferredGap(ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
								.addComponent(tfCustoUnitario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_3.createSequentialGroup().addComponent(lblCustoTotal)
								.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(tfCustoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup().addGap(72).addComponent(lblNewLabel_1))
						.addGroup(gl_panel_3.createSequentialGroup().addGap(18).addComponent(lblStatus_1).addGap(12)
								.addComponent(cbStatusProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));

		JPopupMenu popupMenu = new JPopupMenu();
		// Right-clicking the requested quantity offers "Add", the only way to raise it from this
		// tab.
		addPopup(tfQuantidadeSolicitada, popupMenu);

		JMenuItem mntmAdd = new JMenuItem("Add");
		// Raises the selected item's requested quantity and adds the same amount to its stage at
		// position 0. The total cost is recomputed from the unit cost. For example, with quantity
		// 10, unit cost 2 and input 5, the quantity becomes 15, the total 30.0, and the position-0
		// stage grows by 5.
		mntmAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Double quantidade = Double.valueOf(0);

				// Cancel gives a null string, and blank or non-numeric text fails to parse; each
				// of these cases falls back to 1.
				try {
					quantidade = Double
							.parseDouble(JOptionPane.showInputDialog("Qual a quantidade?").replace(",", "."));
				} catch (Exception e2) {
					quantidade = Double.valueOf(1);
				}

				// An input of 0 is also treated as 1, so each use adds at least one unit unless a
				// negative value is typed.
				if (quantidade == 0)
					quantidade = Double.valueOf(1);

				// If no stage has position 0, index 0 is used.
				int indexInicial = 0;

				for (int i = 0; i < tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
						.getProducaoEtapaList().size(); i++) {

					// When several stages share position 0, the last match wins.
					if (tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
							.getProducaoEtapaList().get(i).getPosicao() == 0)
						// Esta na posição zero ou seja pendente inicial
						indexInicial = i;

				}

				Double total = quantidade
						+ tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()).getQuantidade();

				tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()).setQuantidade(total);
				tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
						.setCustoTotal(tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
								.getCustoUnitario()
								* tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
										.getQuantidade());

				// The index comes from the item's list but is applied to the stage table. The two
				// line up only while the stage table shows this same item, sorted by
				// carregarTabelaEtapas.
				Double qtdAtualPrimeiro = tableModelProducaoEtapaPro.getProducaoEtapa(indexInicial).getQuantidade();
				tableModelProducaoEtapaPro.getProducaoEtapa(indexInicial).setQuantidade(qtdAtualPrimeiro + quantidade);

				carregarDadosProdutoSelecionado(
						tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()));
			}
		});
		mntmAdd.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		mntmAdd.setBackground(Color.WHITE);
		popupMenu.add(mntmAdd);

		JPopupMenu popupMenu_1 = new JPopupMenu();
		// Right-clicking the + button lets the user enter a produced amount other than 1.
		addPopup(button, popupMenu_1);

		JMenuItem mntmInformarQuantidadeFinalizada = new JMenuItem("Informar quantidade finalizada");
		mntmInformarQuantidadeFinalizada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Commas become dots and spaces are removed before parsing, so "1 000,5" is read
				// as 1000.5.
				Double qtdProduzida = Double.parseDouble(JOptionPane
						.showInputDialog(null, "Informe a quantidade produzida", "Quantidade").replace(",", ".").replace(" ", ""));

				// Adds the amount, refreshes the counters and saves before the lines below run.
				adicionarQuantidadeProduzida(qtdProduzida);

				Double solicitado = tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()).getQuantidade();
				Double produzido = tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()).getQuantidadeProduzida();
				// Recomputed without clamping. For example, requested 10 and produced 12 shows
				// −2.0, replacing the 0.0 written by adicionarQuantidadeProduzida.
				Double faltaProduzir = solicitado - produzido;
				
				tfFaltaProduzir.setText(String.valueOf(faltaProduzir));
				
				if (faltaProduzir <= 0) {
					tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow())
							.setStatusProducao(StatusProducao.FINALIZADO);

				}

			}
		});
		mntmInformarQuantidadeFinalizada.setBackground(Color.WHITE);
		mntmInformarQuantidadeFinalizada
				.setIcon(new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/file_24.png")));
		popupMenu_1.add(mntmInformarQuantidadeFinalizada);
		panel_3.setLayout(gl_panel_3);

		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		// Tab 2, "Etapas", lists the stages of the loaded item.
		tabbedPane.addTab("Etapas",
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/padrao_24.png")),
				panel_7, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		JScrollPane scrollPane_1 = new JScrollPane();

		btnProximaEtapa = new JButton("Proxima etapa");
		// Moves an amount from the selected stage to the row below it. The amount is clamped to
		// what the selected stage holds. For example, with 8 in the selected row and 2 below, an
		// input of 10 is clamped to 8, leaving 0 and 10.
		btnProximaEtapa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Double quantidade = Double.valueOf(0);

				// Cancel, blank or unreadable input falls back to 1, and so does 0 in the next
				// check.
				try {
					quantidade = Double
							.parseDouble(JOptionPane.showInputDialog("Qual a quantidade?").replace(",", "."));
				} catch (Exception e2) {
					quantidade = Double.valueOf(1);
				}

				if (quantidade == 0)
					quantidade = Double.valueOf(1);

				Double qtdAtualSuperior = tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow()).getQuantidade();
				// Safe to read row + 1 because the selection listener leaves this button enabled
				// only when the selected row is not the last one.
				Double qtdAtualInferior = tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow() + 1).getQuantidade();

				// Negative input is replaced by 1 only after the zero check, so −3 moves one unit.
				if (quantidade < 0)
					quantidade = Double.valueOf(1);

				// If the selected stage holds 0, the clamp makes the amount 0 and nothing moves.
				if (quantidade > qtdAtualSuperior)
					quantidade = qtdAtualSuperior;

				tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow())
						.setQuantidade(qtdAtualSuperior - quantidade);
				tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow() + 1)
						.setQuantidade(qtdAtualInferior + quantidade);

				// Rebuilds the stage table from the selected product row's detail to show the new
				// amounts.
				carregarTabelaEtapas(tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()));
			}
		});
		btnProximaEtapa.setEnabled(false);
		btnProximaEtapa.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/baixo_24.png")));

		btnVoltarEtapa = new JButton("Voltar etapa");
		// Mirror of btnProximaEtapa: moves an amount from the selected stage back to the row above
		// it, clamped to what the selected stage holds. For example, with 3 selected and 5 above,
		// an input of 4 is clamped to 3, leaving 8 above and 0 selected.
		btnVoltarEtapa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				Double quantidade = Double.valueOf(0);

				try {
					quantidade = Double
							.parseDouble(JOptionPane.showInputDialog("Qual a quantidade?").replace(",", "."));
				} catch (Exception e2) {
					quantidade = Double.valueOf(1);
				}

				if (quantidade == 0)
					quantidade = Double.valueOf(1);

				// Row − 1 exists because the selection listener disables this button on row 0.
				Double qtdAtualSuperior = tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow() - 1).getQuantidade();
				Double qtdAtualInferior = tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow()).getQuantidade();

				if (quantidade < 0)
					quantidade = Double.valueOf(1);

				if (quantidade > qtdAtualInferior)
					quantidade = qtdAtualInferior;

				tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow() - 1)
						.setQuantidade(qtdAtualSuperior + quantidade);
				tableModelProducaoEtapaPro.getProducaoEtapa(tableProducaoEtapa.getSelectedRow())
						.setQuantidade(qtdAtualInferior - quantidade);

				carregarTabelaEtapas(tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()));
			}
		});
		btnVoltarEtapa.setEnabled(false);
		btnVoltarEtapa.setIcon(
				new ImageIcon(JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/cima_24.png")));
		// The stage table stretches, and the two move buttons are right-aligned beneath it.
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
				gl_panel_7.createSequentialGroup().addContainerGap().addGroup(gl_panel_7
						.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane_1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
						.addGroup(gl_panel_7.createSequentialGroup().addComponent(btnVoltarEtapa)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnProximaEtapa)))
						.addContainerGap()));
		gl_panel_7.setVerticalGroup(gl_panel_7.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
				gl_panel_7.createSequentialGroup().addContainerGap()
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE).addComponent(btnProximaEtapa)
								.addComponent(btnVoltarEtapa))
						.addContainerGap()));

		tableProducaoEtapa = new JTable();
		tableProducaoEtapa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {

			}
		});
		tableProducaoEtapa.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Only final selection events are handled. Row 0 can only move forward and the
				// last row can only move back. Rows in between allow both. A table with a single
				// row matches the first test, and neither move is enabled.
				if (!e.getValueIsAdjusting()) {
					int selectedRow = tableProducaoEtapa.getSelectedRow();
					if (selectedRow == -1) {
						btnProximaEtapa.setEnabled(false);
						btnVoltarEtapa.setEnabled(false);
					} else { // Verifica se há uma linha selecionada

						if (selectedRow == 0) {
							btnProximaEtapa.setEnabled(tableProducaoEtapa.getRowCount() > 1);
							btnVoltarEtapa.setEnabled(false);
						} else if (selectedRow == tableProducaoEtapa.getRowCount() - 1) {
							// A linha selecionada é a última na tabela
							btnVoltarEtapa.setEnabled(true);
							btnProximaEtapa.setEnabled(false);
						} else {
							btnProximaEtapa.setEnabled(true);
							btnVoltarEtapa.setEnabled(true);
						}
					}
				}
			}
		});
		scrollPane_1.setViewportView(tableProducaoEtapa);
		panel_7.setLayout(gl_panel_7);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		// The product table's scroll pane fills panel_2.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE));

		tableProdutos = new JTable();
		// mouseClicked arrives after the press has updated the selection, so getSelectedRow
		// already names the clicked row.
		tableProdutos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The first click of a double click already has count 1, so the item is loaded
				// once and the second event is ignored.
				if (e.getClickCount() == 1) { // Captura um clique simples

					carregarDadosProdutoSelecionado(
							tableModelProducaoItem.getProducaoDetalhe(tableProdutos.getSelectedRow()));
					// Switches to the "Produto" tab so the loaded item is visible.
					tabbedPane.setSelectedIndex(1);

				}
			}
		});

		scrollPane.setViewportView(tableProdutos);
		panel_2.setLayout(gl_panel_2);
		panel.setLayout(gl_panel);
		// The layouts are set only now, after every child component has been created and wired.
		contentPane.setLayout(gl_contentPane);

		JPopupMenu popupMenu_2 = new JPopupMenu();
		popupMenu_2.setBackground(Color.WHITE);
		// Right-clicking the product table opens a label submenu. Each entry prints labels for the
		// rows currently selected.
		addPopup(tableProdutos, popupMenu_2);

		JMenu mnEtiquetas_1 = new JMenu("Etiquetas");
		mnEtiquetas_1.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/direita_24.png")));
		mnEtiquetas_1.setOpaque(true);
		mnEtiquetas_1.setBackground(Color.WHITE);
		popupMenu_2.add(mnEtiquetas_1);

		JMenuItem mntmNewMenuItem_1 = new JMenuItem("Impressão etiqueta p/ gondola via código");
		// Code-based label.
		mntmNewMenuItem_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gerarEtiquetasPeloCodigo();

			}
		});
		mntmNewMenuItem_1.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/codigo_barras_16.png")));
		mntmNewMenuItem_1.setBackground(Color.WHITE);
		mnEtiquetas_1.add(mntmNewMenuItem_1);

		JMenuItem mntmNewMenuItem_1_1 = new JMenuItem("Impressão etiqueta p/ gondola via código de barras");
		// Barcode label.
		mntmNewMenuItem_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gerarEtiquetasPeloCodigoDeBarras();

			}
		});
		mntmNewMenuItem_1_1.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/codigo_barras_16.png")));
		mntmNewMenuItem_1_1.setBackground(Color.WHITE);
		mnEtiquetas_1.add(mntmNewMenuItem_1_1);

		JMenuItem mntmNewMenuItem_1_2 = new JMenuItem("Impressão etiqueta p/ gondola via código c/ detalhes");
		// Code-based label with details.
		mntmNewMenuItem_1_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gerarEtiquetasPeloCodigoComDetalhes();

			}
		});
		mntmNewMenuItem_1_2.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/codigo_barras_16.png")));
		mntmNewMenuItem_1_2.setBackground(Color.WHITE);
		mnEtiquetas_1.add(mntmNewMenuItem_1_2);

		JMenuItem mntmNewMenuItem_1_1_1 = new JMenuItem(
				"Impressão etiqueta p/ gondola via código de barras c/ detalhes");
		// Barcode label with details.
		mntmNewMenuItem_1_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				gerarEtiquetasPeloCodigoDeBarrasComDetalhes();

			}
		});
		mntmNewMenuItem_1_1_1.setIcon(new ImageIcon(
				JanelaProducao.class.getResource("/br/com/galrivik/imagens/icon/codigo_barras_16.png")));
		mntmNewMenuItem_1_1_1.setBackground(Color.WHITE);
		mnEtiquetas_1.add(mntmNewMenuItem_1_1_1);

	}

	/**
	 * Both press and release are checked because isPopupTrigger is true on press on some platforms
	 * and on release on others. The menu opens at the pointer, relative to the clicked component.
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
