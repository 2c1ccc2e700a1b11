/*
 * Shows a searchable table of cheques with a detail area and a vertical toolbar for creating,
 * editing, deleting, settling, refreshing and printing them. A search copies the two combo box
 * indexes and the text field into controleCheque's filter, calls controleCheque.localizar(), then
 * rebuilds tableModelCheque from controleCheque.getChequeList() and puts a summary panel in
 * panelDetalhes. Slow work runs on a worker thread, while a second thread shows an Aguarde window
 * and disposes it once the worker is joined. The constructor's order matters: components must
 * exist before the table model, the controller and the first search use them.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleCheque;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tableRenderer.TableRenderCheques;
import br.com.galrivik.tablemodel.TableModelCheque;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroCheque;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhe;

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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PanelCheque extends JPanel {

	private static final long serialVersionUID = 1L;	
	
	private JTextField tfLocalizar;

	/**
	 * Holds the filter and the current result list. localizar also uses it as a lock, so a search
	 * started while another is running waits for the first one to finish.
	 */
	private ControleCheque controleCheque;
	
	/**
	 * Its rows are rebuilt from controleCheque.getChequeList() on each carregarTabela, so row
	 * indexes match the list order of the last search.
	 */
	private TableModelCheque tableModelCheque;
	private JTable table;
	/**
	 * Shown inside scrollPane_1 below the table. Its content is swapped between a
	 * PanelChequeDetalhes for the selected cheque and a PanelChequeInfo summary of the whole
	 * result list.
	 */
	private JPanel panelDetalhes;
	/**
	 * The selected index itself is passed to the filter as opcao, so the item order set in
	 * criarJanela fixes what each number means.
	 */
	private JComboBox cbOpcao;
	private JComboBox cbTipo;

	
	/**
	 * criarJanela must run first because every later step touches table, the combo boxes or
	 * panelDetalhes. iniciarVariaveis must run before localizar, which locks on and fills
	 * controleCheque.
	 */
	public PanelCheque() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		cbOpcao.setSelectedIndex(1);
		cbTipo.setSelectedIndex(0);
		localizar();
	}

	private void iniciarVariaveis(){
		controleCheque = new ControleCheque();
	}
	
	/**
	 * Indexes 0, 1, 2, 5 and 7 to 10 require the model to have at least 11 columns. Columns 3, 4
	 * and 6 get no limits, so they take up the width the capped columns leave free.
	 */
	private void carregarTableModel(){
		tableModelCheque = new TableModelCheque();
		table.setModel(tableModelCheque);
		table.getColumnModel().getColumn(0).setWidth(30);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
		table.getColumnModel().getColumn(1).setWidth(60);
		table.getColumnModel().getColumn(1).setMaxWidth(80);
		table.getColumnModel().getColumn(2).setWidth(100);
		table.getColumnModel().getColumn(2).setMaxWidth(120);
		table.getColumnModel().getColumn(5).setMaxWidth(80);
		table.getColumnModel().getColumn(5).setWidth(100);
		// This is the second max width set on column 5, and the later value, 120, is the one that
		// stays.
		table.getColumnModel().getColumn(5).setMaxWidth(120);
		table.getColumnModel().getColumn(7).setWidth(130);
		table.getColumnModel().getColumn(7).setMaxWidth(150);
		table.getColumnModel().getColumn(8).setWidth(130);
		table.getColumnModel().getColumn(8).setMaxWidth(150);
		table.getColumnModel().getColumn(9).setWidth(60);
		table.getColumnModel().getColumn(9).setMaxWidth(80);
		table.getColumnModel().getColumn(10).setWidth(60);
		table.getColumnModel().getColumn(10).setMaxWidth(80);
	}

	/**
	 * Rebuilds the table from scratch: it clears every row, then adds each cheque in list order.
	 * It ends with carregarInfo, so the detail area shows the new summary instead of a cheque that
	 * may no longer be listed. An empty result leaves the table empty and builds the summary from
	 * an empty list.
	 */
	private void carregarTabela(){
		limparTabela();
		if (controleCheque.getChequeList().size()>0){
			for (int i = 0; i < controleCheque.getChequeList().size(); i++) {
				tableModelCheque.addCheque(controleCheque.getChequeList().get(i));			
			}
		}
		carregarInfo();
	}

	private void limparTabela(){
		// Each removal of row 0 shifts the remaining rows up, so the loop ends when the model
		// reports zero rows.
		while (table.getModel().getRowCount()>0) {
			tableModelCheque.removeCheque(0);
		}
	}
	
	
	/**
	 * Two threads are used. tr does the search and table reload while holding the controleCheque
	 * lock. The outer thread starts tr, shows the undecorated Aguarde window, waits on tr.join()
	 * and then disposes the window. An interrupt during the join leaves the window open.
	 */
	private void localizar() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				synchronized (controleCheque) {
				// The table's key listener appends getKeyChar() for keys it does not handle. Keys
				// such as Shift report KeyEvent.CHAR_UNDEFINED, which is U+FFFF and is not an ISO
				// control character, so it can end up in the field. It is removed here before the
				// text becomes the cheque number filter.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
				// Combo indexes go to the filter as they are. For example, choosing "Liquidados"
				// sets opcao to 2 and choosing "Devedor" sets tipo to 2.
				controleCheque.getChequeFilter().setOpcao(cbOpcao.getSelectedIndex());
				controleCheque.getChequeFilter().setTipo(cbTipo.getSelectedIndex());
				controleCheque.getChequeFilter().setNumeroCheque(tfLocalizar.getText());	
				controleCheque.localizar();
				carregarTabela();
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
	}

	/**
	 * Called on a single click and on arrow key release in the table. When the model returns a
	 * cheque for the selected row, it replaces the detail area with that cheque's panel, sized to
	 * the current area. Otherwise it falls back to the summary.
	 */
	private void carregaChequeSelecionado(){
		if (tableModelCheque.getCheque(table.getSelectedRow())!=null){
			// Removing the old child first keeps only one panel in panelDetalhes at a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelChequeDetalhes chequeDetalhes = new PanelChequeDetalhes(tableModelCheque.getCheque(table.getSelectedRow()));
			chequeDetalhes.setSize(panelDetalhes.getWidth(),panelDetalhes.getHeight());
			panelDetalhes.add(chequeDetalhes);
			panelDetalhes.setVisible(true);
		}
		else {
			carregarInfo();
		}
	}

	/**
	 * Opens JanelaCadastroCheque for the selected cheque, or shows the summary when the model
	 * returns none. The window is built on worker tr, and the selected row is read again when tr
	 * runs. The Aguarde window is disposed once tr's run method returns. This method does not
	 * reload the table.
	 */
	private void editarChequeSelecionado() {
		if (tableModelCheque.getCheque(table.getSelectedRow()) != null) 
		{
			Thread tr = new Thread(new Runnable() {
				public void run() {
					JanelaCadastroCheque janelaCadastroCheque = new JanelaCadastroCheque(tableModelCheque.getCheque(table.getSelectedRow()), true);
					janelaCadastroCheque.setVisible(true);
					janelaCadastroCheque.setLocationRelativeTo(null);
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

		} else {
			carregarInfo();
		}
	}

	/**
	 * Follows the same pattern as editing but passes null instead of a cheque, so the cadastro
	 * window is built without an existing cheque.
	 */
	private void novoCheque(){
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroCheque janelaCadastroCheque = new JanelaCadastroCheque(null, true);
				janelaCadastroCheque.setVisible(true);
				janelaCadastroCheque.setLocationRelativeTo(null);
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
		}).start();;
	}
	
	/**
	 * Snapshots the selected cheques and their summed getValor() before asking. For example, 100.0
	 * and 50.5 give "Gostaria de excluir 2 cheque(s) totalizando R$ 150.50?", with the decimal
	 * separator taken from the default locale. With no selection the question shows 0 cheques, and
	 * confirming deletes nothing and shows no message. The Excluir button refreshes the list
	 * afterwards, whatever the answer.
	 */
	private void excluirCheque(){
		Double valorTotal = 0.0;
		List<Cheque> list = new ArrayList<Cheque>();
		int[] linhas = table.getSelectedRows();

		for (int i = 0; i < linhas.length; i++) {
			list.add(tableModelCheque.getCheque(linhas[i]));
			valorTotal += tableModelCheque.getCheque(linhas[i]).getValor();
		}
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de excluir " + list.size() + " cheque(s) totalizando R$ " + String.format("%.2f", valorTotal) + "?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		// Deletion happens only when the AlertaPergunta reports a yes, one controleCheque.excluir
		// call per captured cheque.
		if (atencao.isOpcao()) {
			for (int i = 0; i < list.size(); i++) {
				this.controleCheque.excluir(list.get(i));
			}
			// The singular or plural success text is chosen by the number of selected rows.
			if (linhas.length>1){
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Cheques excluidos com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
			if (linhas.length==1){
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Cheque excluido com sucesso!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
		}
	};
	
	/**
	 * Only selected cheques whose status is StatusCheque.A_LIQUIDAR are collected and summed.
	 * Every other selected row produces its own warning dialog, shown one after another. If none
	 * qualify, the method returns without asking anything and without refreshing.
	 */
	private void quitarCheque(){
		Double valorTotal = 0.0;
		List<Cheque> list = new ArrayList<Cheque>();
		
		//verificar se o cheque ainda está a liquidar
		int[] linhas = table.getSelectedRows();
		for (int i = 0; i < linhas.length; i++) {
			if (tableModelCheque.getCheque(linhas[i]).getStatusCheque().equals(StatusCheque.A_LIQUIDAR)) {
				list.add(tableModelCheque.getCheque(linhas[i]));
				valorTotal += tableModelCheque.getCheque(linhas[i]).getValor();
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				// The value here is concatenated as a raw Double, so 100.5 prints as "R$100.5",
				// unlike the two-decimal total used in the question.
				atencao.setTpMensagem("O cheque de valor R$" + tableModelCheque.getCheque(linhas[i]).getValor() + " de numero " + tableModelCheque.getCheque(linhas[i]).getNumCheque() + " ja foi liquidado!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		if (list.size()>0){
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("Gostaria de liquidar " + list.size() + " cheque(s) totalizando R$ " + String.format("%.2f", valorTotal) + "?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			if (atencao.isOpcao()) {
				// The CriacaoCaixaDetalhe dialog receives the summed total. Only when it confirms
				// is each collected cheque liquidated against the same getFluxoCaixaOrigem()
				// value.
				CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe(valorTotal, false, null, null);
				criacaoCaixaDetalhe.setModal(true);
				criacaoCaixaDetalhe.setLocationRelativeTo(null);
				criacaoCaixaDetalhe.setVisible(true);
				if (criacaoCaixaDetalhe.getConfirmacao()) {
					for (int i = 0; i < list.size(); i++) {
						this.controleCheque.liquidar(list.get(i), criacaoCaixaDetalhe.getFluxoCaixaOrigem());					
					}
					if (linhas.length>1){
						AlertaConfirmacao alerta = new AlertaConfirmacao();
						alerta.setTpMensagem("Cheques quitados com sucesso!");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
					if (linhas.length==1){
						AlertaConfirmacao alerta = new AlertaConfirmacao();
						alerta.setTpMensagem("Cheque quitado com sucesso!");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
					}
				}
				// Runs after a yes to the question even if the caixa dialog was not confirmed, so
				// the table is reloaded in both cases.
				localizar();
			}
		}
	};
	
	/**
	 * Prints the selected rows if there are any; otherwise it prints the whole current result
	 * list. Both cases use the ChequesPesquisa.jasper report. The work runs on worker tr while the
	 * Aguarde window is shown, following the same start, join and dispose pattern as localizar.
	 */
	public void imprimirPesquisaA4() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				List<Cheque> chequeList = new ArrayList<>();
				int[] linhas = table.getSelectedRows();
				if (linhas.length>0){
					for (int i = 0; i < linhas.length; i++) {
						chequeList.add(tableModelCheque.getCheque(linhas[i]));
					}
					imprimir.imprimirPesquisaChequeA4(chequeList, "ChequesPesquisa.jasper");
				} else {
					imprimir.imprimirPesquisaChequeA4(controleCheque.getChequeList(), "ChequesPesquisa.jasper");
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
	}

	/**
	 * Swaps the detail area to a PanelChequeInfo built from the whole current result list. It is
	 * used after each reload and whenever no cheque is available for the selected row.
	 */
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		PanelChequeInfo chequeInfo = new PanelChequeInfo(controleCheque.getChequeList());
		chequeInfo.setSize(panelDetalhes.getWidth(),panelDetalhes.getHeight());
		panelDetalhes.add(chequeInfo);
		panelDetalhes.setVisible(true);		
	}
	
	/**
	 * Builds the whole component tree and assigns the fields tfLocalizar, cbOpcao, cbTipo,
	 * panelDetalhes and table. Nothing else in the class works until it has run.
	 */
	private void criarJanela(){
		
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}
		});
		
		JLabel label_4 = new JLabel("Localizar:");
		
		tfLocalizar = new JTextField();
		// Enter runs a search and gives focus back to the field. Down selects and scrolls to the
		// first row, and Up to the last. On an empty table the row interval is invalid (Up asks
		// for row -1) and setRowSelectionInterval throws; the empty catch ignores that, leaving
		// the focus on the table.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN){
					table.requestFocus();
					try {
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					} catch (Exception e2) {
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP){
					table.requestFocus();
					try {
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
		
		// Search button; it has the same effect as pressing Enter in the text field.
		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoCheque();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarChequeSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		// The refresh after excluirCheque runs whether or not anything was deleted.
		JButton btnBloquear = new JButton("");
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				excluirCheque();
				localizar();
			}
		});
		btnBloquear.setToolTipText("Excluir");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informa\u00e7\u00f5es");
		
		// The Ajuda button is disabled and has no listener.
		JButton button = new JButton("");
		button.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		
		JButton button_1 = new JButton("");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				quitarCheque();
			}
		});
		button_1.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		button_1.setToolTipText("Quitar");
		button_1.setBackground(Color.WHITE);
		
		JButton btnImprimir = new JButton("");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimirPesquisaA4();
			}
		});
		btnImprimir.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnImprimir.setToolTipText("Imprimir");
		btnImprimir.setBackground(Color.WHITE);
		
		// Stacks the toolbar vertically: novo, detalhes, excluir, atualizar, quitar and imprimir
		// from the top, then a stretchable gap, then ajuda at the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
			gl_panel_2.setHorizontalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panel_2.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
										.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
								.addGap(11))
							.addGroup(gl_panel_2.createSequentialGroup()
								.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())))
					.addGroup(gl_panel_2.createSequentialGroup()
						.addContainerGap()
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(gl_panel_2.createSequentialGroup()
						.addContainerGap()
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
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
						.addComponent(btnBloquear)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 152, Short.MAX_VALUE)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
			);
		panel_2.setLayout(gl_panel_2);
		
		cbOpcao = new JComboBox();
		cbOpcao.setBackground(Color.WHITE);
		cbOpcao.setModel(new DefaultComboBoxModel(new String[]{"Todos", "A liquidar", "Liquidados", "Voltou", "Sem Fundo"}));
		
		cbTipo = new JComboBox();
		cbTipo.setModel(new DefaultComboBoxModel(new String[] {"Todos", "Credor", "Devedor"}));
		cbTipo.setBackground(Color.WHITE);
		// Lays out the main panel: the dark panel_1 strip on the left, 34 wide, then a middle
		// column and the 64-wide toolbar on the right. The middle column holds the search row, the
		// table scroll pane, which stretches, and the detail scroll pane, 128 high.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbOpcao, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
								.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
									.addComponent(cbTipo)
									.addComponent(button_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addGroup(Alignment.LEADING, gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
										.addComponent(cbOpcao, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// The introductory text and icon placed here are only the initial content. They are
		// replaced by the first carregarInfo once the constructor's search reloads the table.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
			panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCheque.class.getResource("/br/com/galrivik/imagens/icon/cheque_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Cheques permite que seja realizada buscas na base de dados local de cheques de forma f\u00e1cil e r\u00e1pida.");
		
		JLabel lblPesquisaDeCheques = new JLabel("Pesquisa de Cheques");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeCheques, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(126, Short.MAX_VALUE))
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeCheques)
							.addGap(6)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(124, Short.MAX_VALUE))
		);
		panelDetalhes.setLayout(groupLayout_1);
		
		JLabel lblCheques = new JLabel("Pesquisa de Cheques");
		lblCheques.setForeground(Color.WHITE);
		lblCheques.setHorizontalTextPosition(SwingConstants.CENTER);
		lblCheques.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the title along the tall left strip.
		lblCheques.setUI(new VerticalLabelUI(false));	
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblCheques, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCheques, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The font size comes from Logado.getEmpresa(), so a company must be available before this
		// panel is built.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// Handles keys on release. Up and Down load the detail for the row the table just moved
		// to. Enter does nothing here. Space sends focus to the search field and appends a space.
		// Any other key sends focus there and appends its character unless it is an ISO control
		// character. For example, typing 4 while the table has focus appends "4", and Enter in the
		// field then searches.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaChequeSelecionado();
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
		// A double click also delivers a first click with count 1, so the detail panel loads
		// before the edit window opens.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					editarChequeSelecionado();
				} else {
					carregaChequeSelecionado();
				}
			}
		});
		// Registered for Object.class, so it renders every column whose class does not have a more
		// specific renderer.
		table.setDefaultRenderer(Object.class, new TableRenderCheques());
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		// The inner panel fills all of PanelCheque in both directions.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		this.setLayout(groupLayout);
		
	}
}
