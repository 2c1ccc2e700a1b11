/*
 * Builds a white two-tab Swing panel for one manifested NF-e entry header. The first tab shows the
 * supplier, access key, CNPJ, value and issue date in labels, and the second lists the header's
 * items in a table backed by a TableModelItensNfeEntradaDetalhes. The constructor must create the
 * components first, then install the model, size the columns, fill the labels and copy the item
 * list into the model. A double click on a row or the popup's "Editar item" opens an item window
 * on a worker thread while a wait dialog is shown; with no item found, it shows a modal warning
 * instead. The header is kept in a field so that the item window also receives it.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.tableRenderer.TableRenderItensNfeImport;
import br.com.galrivik.tablemodel.TableModelItensNfeEntradaDetalhes;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaInfoItenNfeManifestada;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

public class PanelConsultaNfeManifestadaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel lblRazaoSocial;
	private JLabel lblChaveNfe;
	private JLabel lblValor;
	private JLabel lblDataEmissao;

	/**
	 * Renders the issue date as day/month/year with 24-hour time and seconds; it is only used by
	 * carregarCampos.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private JLabel lblCnpj;
	private JTable tableNfeItens;

	private TableModelItensNfeEntradaDetalhes tableModelItensNfeDetalhes;
	/**
	 * Set in the constructor before any loading step runs. The item window gets it together with
	 * the selected row's item.
	 */
	private NfeEntradaCabecalho entradaCabecalho;

	/**
	 * The order matters because iniciarPanel creates tableNfeItens and every label, so every later
	 * call would hit null fields if it ran first. carregarTableModel must precede tamanhoColunas,
	 * since the columns indexed 0 to 8 exist only once setModel has built them from the model. A
	 * null header, or a null item list, fails with a NullPointerException during loading.
	 */
	public PanelConsultaNfeManifestadaDetalhes(NfeEntradaCabecalho nfeEntradaCabecalho) {
		iniciarPanel();
		entradaCabecalho = nfeEntradaCabecalho;
		carregarTableModel();
		tamanhoColunas();
		carregarCampos(entradaCabecalho);
		carregarTabela(entradaCabecalho.getNfeEntradaDetalheList());
	}

	/**
	 * Column 1 gets only a minimum width of 80 and no cap, so it absorbs spare width. Columns 2
	 * and 3 are capped at 40 and 50. Column 0 is capped at 140, and columns 4 to 8 are capped at
	 * 100 each. getColumn throws if the model reports fewer than nine columns.
	 */
	private void tamanhoColunas() {

		tableNfeItens.getColumnModel().getColumn(0).setWidth(100);
		tableNfeItens.getColumnModel().getColumn(0).setMaxWidth(140);
		tableNfeItens.getColumnModel().getColumn(1).setMinWidth(80);
		tableNfeItens.getColumnModel().getColumn(2).setWidth(40);
		tableNfeItens.getColumnModel().getColumn(2).setMaxWidth(40);
		tableNfeItens.getColumnModel().getColumn(3).setWidth(50);
		tableNfeItens.getColumnModel().getColumn(3).setMaxWidth(50);
		tableNfeItens.getColumnModel().getColumn(4).setWidth(100);
		tableNfeItens.getColumnModel().getColumn(4).setMaxWidth(100);
		tableNfeItens.getColumnModel().getColumn(5).setWidth(100);
		tableNfeItens.getColumnModel().getColumn(5).setMaxWidth(100);
		tableNfeItens.getColumnModel().getColumn(6).setWidth(100);
		tableNfeItens.getColumnModel().getColumn(6).setMaxWidth(100);
		tableNfeItens.getColumnModel().getColumn(7).setWidth(100);
		tableNfeItens.getColumnModel().getColumn(7).setMaxWidth(100);
		tableNfeItens.getColumnModel().getColumn(8).setWidth(100);
		tableNfeItens.getColumnModel().getColumn(8).setMaxWidth(100);

	}

	/**
	 * The supplier name and CNPJ both come from getFornecedor(), so a header without a supplier
	 * throws here. The value is "R$ " followed by getVNF() as StringBuilder.append renders it,
	 * with no locale or currency formatting.
	 */
	private void carregarCampos(NfeEntradaCabecalho nfeEntradaCabecalho2) {
		lblRazaoSocial.setText(nfeEntradaCabecalho2.getFornecedor().getRazaoSocial());
		lblChaveNfe.setText(nfeEntradaCabecalho2.getChaveAcessoNfeEntrada());
		lblCnpj.setText(nfeEntradaCabecalho2.getFornecedor().getCnpj());
		lblValor.setText(new StringBuilder("R$ ").append(nfeEntradaCabecalho2.getVNF()).toString());
		lblDataEmissao.setText(formatDataHora.format(nfeEntradaCabecalho2.getDataEmissao()));
	}

	/**
	 * With JTable's default autoCreateColumnsFromModel, setModel rebuilds the column model from
	 * this fresh, empty model. tamanhoColunas relies on those columns.
	 */
	private void carregarTableModel() {
		tableModelItensNfeDetalhes = new TableModelItensNfeEntradaDetalhes();
		tableNfeItens.setModel(tableModelItensNfeDetalhes);
	}

	/**
	 * Clears the table first, then appends items in list order, so table row i holds list item i.
	 * An empty list leaves the table empty; the early return changes nothing, since the loop would
	 * not run anyway.
	 */
	private void carregarTabela(List<NfeEntradaDetalhe> listaNfeItens) {
		limparTabelaItens();

		if (listaNfeItens.size() > 0) {
			for (int i = 0; i < listaNfeItens.size(); i++) {
				tableModelItensNfeDetalhes.addNfeEntradaDetalhe(listaNfeItens.get(i));
			}
		} else {
			return;
		}

	}

	/**
	 * Always removes row 0 until the row count that the table reads from the model reaches zero.
	 * This ends only if removenfeEntradaDetalhe shrinks that count on each call.
	 */
	private void limparTabelaItens() {
		while (tableNfeItens.getRowCount() > 0) {
			tableModelItensNfeDetalhes.removenfeEntradaDetalhe(0);
		}

	}

	/**
	 * getSelectedRow returns -1 when no row is selected. The branch depends only on whether the
	 * model returns a non-null item for that index.
	 */
	private void infoItenSelecionado() {
		if (tableModelItensNfeDetalhes.getNfeEntradaDetalhe(tableNfeItens.getSelectedRow()) != null) {
			// The item window is built inside this thread. The thread reads the selected row again
			// when it runs, not at the moment of the check above.
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaInfoItenNfeManifestada infoItenNfeManifestada = new JanelaInfoItenNfeManifestada(
							tableModelItensNfeDetalhes.getNfeEntradaDetalhe(tableNfeItens.getSelectedRow()),
							entradaCabecalho);
					infoItenNfeManifestada.setVisible(true);
					infoItenNfeManifestada.setLocationRelativeTo(null);
				}
			});
			// Exibe a tela de espera enquanto a janela do item é aberta
			new Thread(new Runnable() {
				public void run() {
					// tr is started before the wait dialog is built, so the item window is created
					// while the dialog appears. The dialog cannot be closed by the user and is
					// disposed only after join returns, when tr has finished.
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
			// The dialog is modal, so the event thread waits here until the user closes the
			// warning.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Selecione um item antes de continuar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds this, then an inner panel, then a tabbed pane. Tab 0 holds the header labels and tab
	 * 1 holds a scroll pane wrapping tableNfeItens. This method assigns the label fields and the
	 * table field that every other method uses.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 709, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE));

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 608, Short.MAX_VALUE));
		gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
								.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
								.addContainerGap()));

		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("Detalhes da nf-e",
				new ImageIcon(PanelConsultaNfeManifestadaDetalhes.class
						.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")),
				panel_2, null);
		// Tab indices follow addTab order, so 0 is the details tab here and 1 is the items tab
		// further down.
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		panel_2.setBackground(Color.WHITE);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaNfeManifestadaDetalhes.class
				.getResource("/br/com/galrivik/imagens/icon/nfe_128.png")));

		JLabel lblNome12121 = new JLabel("Raz\u00E3o Social:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblRazaoSocial = new JLabel("New label");
		lblRazaoSocial.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblApelido54654 = new JLabel("Chave NF-e:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblChaveNfe = new JLabel("New label");
		lblChaveNfe.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblValor2 = new JLabel("Valor:");
		lblValor2.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblValor = new JLabel("New label");

		JLabel lblCnpj_1 = new JLabel("CNPJ:");
		lblCnpj_1.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblCnpj = new JLabel("");
		lblCnpj.setFont(new Font("Dialog", Font.BOLD, 10));

		JLabel lblData = new JLabel("Data emiss\u00E3o:");
		lblData.setFont(new Font("Dialog", Font.PLAIN, 10));

		lblDataEmissao = new JLabel("New label");
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		// The icon sits left of a single leading-aligned column. The captions "Valor:", "CNPJ:"
		// and "Data emissão:" share one row, spaced by gaps of 79 and 130. The value row below
		// holds labels with fixed widths of 89, 147 and 252, separated by gaps of 18 and 12.
		gl_panel_2.setHorizontalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addContainerGap()
								.addComponent(label)
								.addGap(6)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(lblNome12121)
										.addComponent(lblApelido54654)
										.addGroup(gl_panel_2.createSequentialGroup()
												.addComponent(lblValor2)
												.addGap(79)
												.addComponent(lblCnpj_1)
												.addGap(130)
												.addComponent(lblData))
										.addGroup(gl_panel_2.createSequentialGroup()
												.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 89,
														GroupLayout.PREFERRED_SIZE)
												.addGap(18)
												.addComponent(lblCnpj, GroupLayout.PREFERRED_SIZE, 147,
														GroupLayout.PREFERRED_SIZE)
												.addGap(12)
												.addComponent(lblDataEmissao, GroupLayout.PREFERRED_SIZE, 252,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(lblChaveNfe, GroupLayout.PREFERRED_SIZE, 458,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 480,
												GroupLayout.PREFERRED_SIZE))
								.addContainerGap(41, Short.MAX_VALUE)));
		// The text block starts 12 pixels below the icon's top. The value row is aligned by giving
		// lblValor and lblCnpj a 2-pixel top gap. The trailing container gap of 269 can grow and
		// takes up any extra height.
		gl_panel_2.setVerticalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addContainerGap()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(label)
										.addGroup(gl_panel_2.createSequentialGroup()
												.addGap(12)
												.addComponent(lblNome12121)
												.addGap(5)
												.addComponent(lblRazaoSocial)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(lblApelido54654)
												.addGap(7)
												.addComponent(lblChaveNfe, GroupLayout.PREFERRED_SIZE, 12,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
														.addGroup(gl_panel_2.createSequentialGroup()
																.addGap(2)
																.addComponent(lblValor2))
														.addGroup(gl_panel_2.createSequentialGroup()
																.addGap(2)
																.addComponent(lblCnpj_1))
														.addComponent(lblData))
												.addGap(4)
												.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
														.addGroup(gl_panel_2.createSequentialGroup()
																.addGap(2)
																.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 13,
																		GroupLayout.PREFERRED_SIZE))
														.addGroup(gl_panel_2.createSequentialGroup()
																.addGap(2)
																.addComponent(lblCnpj))
														.addComponent(lblDataEmissao))))
								.addContainerGap(269, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("Itens da nf-e",
				new ImageIcon(
						PanelConsultaNfeManifestadaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")),
				panel_1, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		panel_1.setBackground(Color.WHITE);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE));

		tableNfeItens = new JTable();
		// Only a click count of 2 opens the item, so single clicks just change the selection.
		tableNfeItens.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evento) {
				if (evento.getClickCount() == 2) {
					infoItenSelecionado();
				}
			}
		});

		tableNfeItens.setBackground(Color.WHITE);
		tableNfeItens.setSelectionBackground(new Color(135, 206, 250));
		// Registered for Object.class, this renderer covers each column whose reported class has
		// no more specific default renderer in the JTable.
		tableNfeItens.setDefaultRenderer(Object.class, new TableRenderItensNfeImport());

		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.setBackground(Color.WHITE);
		// The popup is shown at the click point without changing the selection. "Editar item"
		// therefore acts on whichever row was already selected.
		addPopup(tableNfeItens, popupMenu);

		JMenuItem mntmEditarItem = new JMenuItem("Editar item");
		mntmEditarItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				infoItenSelecionado();
			}
		});
		mntmEditarItem.setIcon(new ImageIcon(
				PanelConsultaNfeManifestadaDetalhes.class
						.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")));
		mntmEditarItem.setBackground(Color.WHITE);
		popupMenu.add(mntmEditarItem);
		scrollPane.setViewportView(tableNfeItens);
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}

	/**
	 * The listener checks isPopupTrigger on both press and release, because platforms differ in
	 * which of the two events triggers a popup.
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
