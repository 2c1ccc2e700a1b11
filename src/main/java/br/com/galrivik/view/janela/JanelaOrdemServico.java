/*
 * Edits one service order in a Swing frame: a header with client, user, status, dates and notes,
 * plus a list of item details shown in a table. One ControleOrdemServico instance holds the header
 * being edited, and the handlers read or write that shared header directly. The constructor builds
 * the widgets, then either copies an existing header into the fields or creates a new pending one.
 * Adding or removing an item changes the header's list and then rebuilds the table from it, while
 * the Produto tab writes edits straight into the selected row's detail. Saving copies the three
 * dates into the header before the controller persists it.
 */
package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleOrdemServico;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.OrdemServicoDetalhe;
import br.com.galrivik.model.StatusOrdemServico;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelOrdemServicoItem;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Each instance creates its own controller and table model, so two open windows edit independent
 * headers.
 */
public class JanelaOrdemServico extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	/**
	 * Item table; its selected row index is how every Produto-tab handler finds the detail to read
	 * or change.
	 */
	private JTable tableProdutos;
	private JTextField tfQuantidade;
	private JLabel lblUnidadeProduto;
	private JLabel lblNomeProduto;
	private JComboBox<Usuario> cbUsuario;
	/**
	 * Holds the header under edit, reached through getOrdemServicoCabecalhoEdicao, and performs
	 * the lookups and persistence; created per window in iniciarVariaveis.
	 */
	private ControleOrdemServico controleOrdemServico;
	/**
	 * Rows of the item table, rebuilt from the header's detail list by carregarTabela.
	 */
	private TableModelOrdemServicoItem tableModelOrdemServicoItem;
	/**
	 * The opening and closing dates reach the header only when salvar copies them.
	 */
	private JDateChooser dcInicio;
	private JDateChooser dcFinal;
	/**
	 * Status of the whole order; its listener writes each selection into the header.
	 */
	private JComboBox<StatusOrdemServico> cbStatusOrdemServico;
	/**
	 * Status of the selected item only, written into that row's detail.
	 */
	private JComboBox<StatusOrdemServico> cbStatusProduto;
	private JTextPane tpObservacao;
	private JTextPane tpObservacoesProduto;
	/**
	 * Read-only display of the client's name; it changes only through buscarCliente or the edit
	 * path of the constructor.
	 */
	private JTextField tfCliente;
	private JDateChooser dcPrevisaoEntrega;


	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the window on the event thread with no header, which takes the new-order path in
		// the constructor.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaOrdemServico frame = new JanelaOrdemServico(null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JanelaOrdemServico(OrdemServicoCabecalho ordemServicoCabecalho) {
		
		// Given a header, loads it for editing; given null, builds a new order with defaults. The
		// setup calls below depend on their order: carregarJanela creates every component the
		// later steps touch, the controller must exist before the user list is read from it, and
		// the table model must be installed before tamanhoColunas looks up its columns.
		setTitle("Produ\u00E7\u00E3o - Velejar Software");
		
		carregarJanela();
		
		iniciarVariaveis();
		
		carregarTableModel();
		
		tamanhoColunas();
		
		carregarComboBoxUsuario();
		
		carregarStatusOrdemServico();
		
		carregarStatusProduto();
		
		// Edit path: the passed header becomes the controller's edit target and its values are
		// copied into the fields; the closing date, delivery forecast and client are copied only
		// when present, so their fields stay empty otherwise.
		if (ordemServicoCabecalho != null) {
		
			controleOrdemServico.setOrdemServicoCabecalhoEdicao(ordemServicoCabecalho);
			
			dcInicio.setDate(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDataAbertura());
			
			if(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDatafechamento() != null) {
			
				dcFinal.setDate(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDatafechamento());
			
			}
			
			if(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDataPrevisaoEntrega() != null) {
				
				dcPrevisaoEntrega.setDate(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDataPrevisaoEntrega());
				
			}
			
			if(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getCliente() != null) {
					
				tfCliente.setText(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getCliente().getRazaoSocial());
				
			}
			
			// Selecting the status fires the combo's listener, which writes the same value back
			// into the header.
			cbStatusOrdemServico.setSelectedItem(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getStatusOrdemServico());
			
			tpObservacao.setText(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDescricao());
			
			// Fills the item table from the details already stored in the header.
			carregarTabela();
			
		}else {
			
			// New-order path: the header gets the controller's default client, the logged-in
			// company and user from Logado, the current moment as opening date and PENDENTE
			// status.
			controleOrdemServico.setOrdemServicoCabecalhoEdicao(new OrdemServicoCabecalho());
			
			controleOrdemServico.getOrdemServicoCabecalhoEdicao().setCliente(controleOrdemServico.buscarClientePadrao());
			
			controleOrdemServico.getOrdemServicoCabecalhoEdicao().setEmpresa(Logado.getEmpresa());
			
			controleOrdemServico.getOrdemServicoCabecalhoEdicao().setDataAbertura(new Date());
			
			controleOrdemServico.getOrdemServicoCabecalhoEdicao().setUsuario(Logado.getUsuario());
		
			controleOrdemServico.getOrdemServicoCabecalhoEdicao().setStatusOrdemServico(StatusOrdemServico.PENDENTE);
			
			// Shows PENDENTE in the combo; the listener writes the same value back into the
			// header.
			cbStatusOrdemServico.setSelectedItem(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getStatusOrdemServico());
			
		}
		
		// Runs for both paths, so the opening date chooser shows the header's opening date in
		// either case.
		dcInicio.setDate(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getDataAbertura());
		
		// Selecting the header's user fires cbUsuario's listener, which stores the selected item
		// back into the header.
		cbUsuario.setSelectedItem(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getUsuario());
		
		// Starts with a blank item panel, since no row is selected yet.
		limparDadosProdutoSelecionado();
		
	}
	
	private void iniciarVariaveis() {
		
		// Every later step that reads or writes the header goes through this controller, so it
		// must exist before the combos are filled.
		controleOrdemServico = new ControleOrdemServico();
		
	}
	
	/**
	 * Pins the second and third columns (indices 1 and 2) to 50 and 100 pixels by giving width,
	 * minimum and maximum the same value, so the user cannot resize them. The indices come from
	 * the model installed by carregarTableModel.
	 */
	private void tamanhoColunas() {
		
		tableProdutos.getColumnModel().getColumn(1).setWidth(50);
		tableProdutos.getColumnModel().getColumn(1).setMinWidth(50);
		tableProdutos.getColumnModel().getColumn(1).setMaxWidth(50);
		
		tableProdutos.getColumnModel().getColumn(2).setWidth(100);
		tableProdutos.getColumnModel().getColumn(2).setMinWidth(100);
		tableProdutos.getColumnModel().getColumn(2).setMaxWidth(100);
		
	}
	
	private void carregarTableModel() {
		
		// A fresh, empty model; the column count and order that tamanhoColunas relies on come from
		// it.
		tableModelOrdemServicoItem = new TableModelOrdemServicoItem();
		tableProdutos.setModel(tableModelOrdemServicoItem);
		
	}
	
	private void carregarComboBoxUsuario() {
		
		// Users are added in the order the controller's lookup returns them.
		List<Usuario> listaUsuarios = controleOrdemServico.getUsuarios().buscarUsuarios();
		
		for (int i = 0; i < listaUsuarios.size(); i++) {
			
			// Adding the first item to an empty combo auto-selects it and fires the combo's
			// listener, which tries to store that user in the header; the listener discards
			// anything thrown.
			cbUsuario.addItem(listaUsuarios.get(i));
			
		}
		
		// Starts with no selection; the constructor selects the header's user.
		cbUsuario.setSelectedIndex(-1);
		
	}
	
	private void carregarStatusOrdemServico() {
		
		// Every StatusOrdemServico constant is added in declaration order.
		StatusOrdemServico[] statusOrdemServico = StatusOrdemServico.values();
		
		for (int i = 0; i < statusOrdemServico.length; i++) {
			
			cbStatusOrdemServico.addItem(statusOrdemServico[i]);
			
		}
		
		// Clearing the selection fires the listener with a null item; the constructor's later
		// setSelectedItem replaces that value in the header.
		cbStatusOrdemServico.setSelectedIndex(-1);
		
	}
	
/**
 * Same filling as carregarStatusOrdemServico, applied to the per-item status combo.
 */
private void carregarStatusProduto() {
		
		StatusOrdemServico[] statusOrdemServico = StatusOrdemServico.values();
		
		for (int i = 0; i < statusOrdemServico.length; i++) {
			
			cbStatusProduto.addItem(statusOrdemServico[i]);
			
		}
		
		cbStatusProduto.setSelectedIndex(-1);
		
	}
	
	private void carregarTabela() {
		
		// Rebuilds rather than patches: the model is emptied first, so rows never duplicate after
		// repeated calls.
		limparTabela();
		
		List<OrdemServicoDetalhe> resultadoList = controleOrdemServico.getOrdemServicoCabecalhoEdicao().getOrdemServicoDetalheList();
		
		// A null or empty detail list leaves the table empty; otherwise each detail is added in
		// list order.
		if(resultadoList != null && resultadoList.size() > 0) {
		
			for (int i = 0; i < resultadoList.size(); i++) {
				
				tableModelOrdemServicoItem.addOrdemServicoDetalhe(resultadoList.get(i));
			
			}
			
		}
		
	}
	
	/**
	 * Removes row 0 until the count reaches zero; the count is read from the table's model, which
	 * is the same object carregarTableModel installed. With 3 rows, row 0 is removed three times.
	 */
	private void limparTabela(){
		
		while (tableProdutos.getModel().getRowCount()>0) {
			
			tableModelOrdemServicoItem.removeOrdemServicoDetalhe(0);
			
		}
	
	}
	
	/**
	 * Selects and scrolls to the last row. With 4 rows both interval ends are 3; with 0 rows the
	 * index is -1, setRowSelectionInterval throws and the catch leaves nothing selected, which
	 * callers detect through getSelectedRow().
	 */
	private void selecionarUltimaLinhaTabela() {
		
		try {
		
			tableProdutos.setRowSelectionInterval(tableProdutos.getRowCount()-1, tableProdutos.getRowCount()-1);
			tableProdutos.scrollRectToVisible(tableProdutos.getCellRect(tableProdutos.getSelectedRow(), 0, true));
			
		} catch (Exception e) {
		}
		
	}
	
	private void carregarDadosProdutoSelecionado(OrdemServicoDetalhe detalhe) {
		
		// The detail, its product and the product's unit must all be non-null, since each is
		// dereferenced here.
		lblNomeProduto.setText(detalhe.getProduto().getNome());
		lblUnidadeProduto.setText(detalhe.getProduto().getUnidade().getNome());
		tfQuantidade.setText(detalhe.getQuantidade().toString());
		// Setting the item status fires cbStatusProduto's listener, which writes the same status
		// back into the selected row's detail.
		cbStatusProduto.setSelectedItem(detalhe.getStatusOrdemServico());
		tpObservacoesProduto.setText(detalhe.getDescricao());
		
	}
	
	private void limparDadosProdutoSelecionado() {
		
		// Blanks the name, unit and quantity fields shown for the selected item.
		lblNomeProduto.setText("");
		lblUnidadeProduto.setText("");
		tfQuantidade.setText("");
		cbStatusProduto.setSelectedItem("");
		
	}
	
	/**
	 * Deletes an item after confirmation. The presence check uses the table's current selection,
	 * while the removal uses the detail passed in; the button handler passes the detail of that
	 * same selected row.
	 */
	private void excluirOrdemServicoDetalhe(OrdemServicoDetalhe detalhe) {
		
		if (tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()) != null) {
			
			AlertaPergunta atencao = new AlertaPergunta();
			atencao.setTpMensagem("ATENÇÃO!!! Esta operação irá excluir o item selecionado! Gostaria de continuar?");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			// isOpcao reports the user's answer once the modal dialog closes; a negative answer
			// leaves the list and table untouched.
			if (atencao.isOpcao()) {
				
				// List.remove(Object) drops the first element equal to the detail; the table is
				// then rebuilt from the changed list so rows match it again.
				controleOrdemServico.getOrdemServicoCabecalhoEdicao().getOrdemServicoDetalheList().remove(detalhe);
				
				limparDadosProdutoSelecionado();
				
				carregarTabela();
				
			}
			
		} else {
			
			// Shown when the model returns no detail for the current selection.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Para excluir é necessario selecionar o item desejado.");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}
		
	}
	
	private void finalizarOrdemServico() {
		
		// Worker thread that asks for confirmation and, on a yes, saves and then finalizes the
		// order.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {

				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Gostaria de finalizar a produção! Gostaria de continuar?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

				if (atencao.isOpcao()) {

					// salvar runs first so the dates in the choosers reach the header before the
					// controller finalizes it.
					salvar();
					controleOrdemServico.finalizarOrdemServico();

				}

			}
		});
		
		// Second thread: starts the worker, shows a borderless waiting window, blocks on join
		// until the worker ends, then disposes the window whether the user confirmed or not.
		new Thread(new Runnable(){
			public void run(){
				
				tr.start();
				
		       	final Aguarde aguarde = new Aguarde();
		       	// DO_NOTHING_ON_CLOSE keeps the user from closing the waiting window; only the
		       	// dispose after join removes it.
		       	aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		       	aguarde.setUndecorated(true);
		       	aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
		       	
		       	try {
		       		
					tr.join(); 
					aguarde.dispose();
					
				} catch (InterruptedException e) {}
				
			}
		}).start();
		
	}
	
	public void visualizarOrdemServicoSimplificado() {
		
		Imprimir imprimir = new Imprimir();
		
		try {
				
			// Hands the header under edit, with its current in-memory values, to the A4 report
			// preview.
			imprimir.visualizaOrdemServicoA4(controleOrdemServico.getOrdemServicoCabecalhoEdicao());
				
		} catch (Exception e) {
			
			// Any exception from the preview is shown in a warning together with the stack text
			// built by Stack.getStack.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder()
					.append("Erro ao imprimir Ordem de serviço A4: \n")
					.append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		}
		
	}
	
	private void buscarCliente() {
		
		// Opens the modal client search; execution resumes here only after the dialog closes.
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);

		// Only the first selected client is used; a null or empty selection leaves the header's
		// client unchanged.
		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {

			// An inactive client is rejected with a warning and the header keeps its current
			// client.
			if (!buscarCliente.getClientesSelecionadosList().get(0).getAtivo()) {

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(new StringBuilder()
						.append("ATENÇÃO!!! O cliente ")
						.append(buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial())
						.append(" está bloqueado, favor verificar!")
						.toString());
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			} else {
				
				// On success the header's client and the displayed name are updated together.
				controleOrdemServico.getOrdemServicoCabecalhoEdicao().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
				
				tfCliente.setText(controleOrdemServico.getOrdemServicoCabecalhoEdicao().getCliente().getRazaoSocial());
				
			}

		}
		
	}
	
	private void salvar() {
		
		// Only the three dates are copied here; status, user, client, notes and items are already
		// in the header because their listeners write them as they change. A chooser with no date
		// sets the matching header field to null.
		controleOrdemServico.getOrdemServicoCabecalhoEdicao().setDataAbertura(dcInicio.getDate());
		controleOrdemServico.getOrdemServicoCabecalhoEdicao().setDataPrevisaoEntrega(dcPrevisaoEntrega.getDate());
		controleOrdemServico.getOrdemServicoCabecalhoEdicao().setDatafechamento(dcFinal.getDate());
		
		controleOrdemServico.salvar();
		
	}
	
	private void carregarJanela() {
		
		// Builds the whole window and creates the fields the other methods use, so it must run
		// before any of them: a gray content panel holding a dark title bar, a dark side strip
		// with a vertical label, the item table beside a two-tab pane, and a button bar below.
		setBackground(Color.WHITE);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Starts at 900 by 600 pixels at screen position 100,100; DISPOSE_ON_CLOSE releases only
		// this frame.
		setBounds(100, 100, 900, 600);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.GRAY);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE)
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
		);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.DARK_GRAY);
		
		JLabel lblNovaProduo = new JLabel("Ordem de servi\u00E7o");
		lblNovaProduo.setHorizontalAlignment(SwingConstants.CENTER);
		lblNovaProduo.setForeground(Color.WHITE);
		lblNovaProduo.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNovaProduo, GroupLayout.DEFAULT_SIZE, 988, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addComponent(lblNovaProduo, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);
		panel_4.setLayout(gl_panel_4);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.DARK_GRAY);
		
		JLabel lblProduo = new JLabel("Ordem de servi\u00E7o");
		lblProduo.setUI(new VerticalLabelUI(false));
		lblProduo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblProduo.setHorizontalAlignment(SwingConstants.CENTER);
		lblProduo.setForeground(Color.WHITE);
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addComponent(lblProduo, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel_5.setVerticalGroup(
			gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblProduo, GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_5.setLayout(gl_panel_5);
		
		JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the title bar spans the width; below it the 34-pixel strip sits left of a
		// column where the table panel stretches and the tab pane stays at its preferred 387
		// pixels, with the button bar spanning under both.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel_4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 882, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel_6, GroupLayout.DEFAULT_SIZE, 842, Short.MAX_VALUE)))
		);
		// Vertically the title bar is fixed at 56 pixels and the button bar at 60; the table and
		// tab pane share the stretching middle height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
								.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
		);
		
		JButton btnFinalizar = new JButton("Finalizar");
		btnFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				finalizarOrdemServico();
			}
		});
		btnFinalizar.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));;
		
		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Closes the window without saving; edits already written into the header are
				// simply dropped with the window.
				dispose();
				
			}
		});
		btnCancelar.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));;
		
		JButton btnSalvar = new JButton("Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Persists the header as it stands, including the dates read from the choosers at
				// this moment.
				salvar();
				
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));;
		
		JButton btnRemProduto = new JButton("Rem. Produto");
		btnRemProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Passes the detail of the selected row; excluirOrdemServicoDetalhe repeats the
				// lookup to decide whether anything is selected.
				excluirOrdemServicoDetalhe(tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()));
				
			}
		});
		btnRemProduto.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));;
		
		JButton btnAddProduto = new JButton("Add Produto");
		btnAddProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// After the controller's product search returns, the table is rebuilt from the
				// header's list and the last row is selected.
				controleOrdemServico.buscarProduto();
				
				carregarTabela();
				
				selecionarUltimaLinhaTabela();
				// With an empty list no row could be selected, so this guard skips loading the
				// Produto tab.
				if (tableProdutos.getSelectedRow() >= 0) {
					carregarDadosProdutoSelecionado(tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()));
				}
				
				// Index 1 is the Produto tab because it is added second in this method.
				tabbedPane.setSelectedIndex(1); // Seleciona a Tab Produto
				
			}
		});
		btnAddProduto.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));;
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		// Remove and add sit on the left; a stretchable gap of at least 164 pixels pushes Salvar,
		// Cancelar and Finalizar to the right edge.
		gl_panel_6.setHorizontalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_6.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnRemProduto)
					.addGap(6)
					.addComponent(btnAddProduto)
					.addPreferredGap(ComponentPlacement.RELATED, 164, Short.MAX_VALUE)
					.addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(btnFinalizar, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel_6.setVerticalGroup(
			gl_panel_6.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_6.createSequentialGroup()
					.addContainerGap(14, Short.MAX_VALUE)
					.addGroup(gl_panel_6.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_6.createSequentialGroup()
							.addGap(2)
							.addComponent(btnRemProduto))
						.addGroup(gl_panel_6.createSequentialGroup()
							.addGap(2)
							.addComponent(btnAddProduto))
						.addComponent(btnSalvar)
						.addComponent(btnCancelar)
						.addComponent(btnFinalizar))
					.addContainerGap())
		);
		panel_6.setLayout(gl_panel_6);
		
		JPanel panel_1 = new JPanel();
		// Tab 0 holds the order header fields.
		tabbedPane.addTab("Detalhes", new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")), panel_1, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		panel_1.setBackground(Color.WHITE);
		
		JLabel lblDataInicio = new JLabel("Data inicio:");
		lblDataInicio.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		dcInicio = new JDateChooser();
		
		dcFinal = new JDateChooser();
		
		JLabel lblDataFim = new JLabel("Data fim:");
		lblDataFim.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		cbStatusOrdemServico = new JComboBox();
		// Writes each selection into the header, including programmatic ones from the constructor
		// and the null from setSelectedIndex(-1); anything thrown is discarded.
		cbStatusOrdemServico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				try {
					
					controleOrdemServico.getOrdemServicoCabecalhoEdicao().setStatusOrdemServico((StatusOrdemServico) cbStatusOrdemServico.getSelectedItem());
				
				} catch (Exception e) {}
				
			}
		});
		cbStatusOrdemServico.setBackground(Color.WHITE);
		JLabel lblStatus = new JLabel("Status:");
		lblStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		cbUsuario = new JComboBox();
		cbUsuario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				try {
				
					// Same pattern for the user: each selection, programmatic or not, is stored in
					// the header, and anything thrown is discarded.
					controleOrdemServico.getOrdemServicoCabecalhoEdicao().setUsuario((Usuario) cbUsuario.getSelectedItem());
				
				} catch (Exception e) {}
				
			}
		});
		cbUsuario.setBackground(Color.WHITE);
		
		JLabel lblUsuario = new JLabel("Usuario:");
		lblUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/ordem_servico_48.png")));
		
		JButton btnImprimir = new JButton("Imprimir");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				visualizarOrdemServicoSimplificado();
				
			}
		});
		btnImprimir.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		
		JLabel lblObservaes = new JLabel("Observa\u00E7\u00F5es da ordem de servi\u00E7o:");
		lblObservaes.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				buscarCliente();
				
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		
		JLabel lblCliente = new JLabel("Cliente:");
		
		tfCliente = new JTextField();
		// Not editable, so the client can only change through the search button beside it.
		tfCliente.setEditable(false);
		tfCliente.setColumns(10);
		tfCliente.setDisabledTextColor(Color.BLACK);
		
		dcPrevisaoEntrega = new JDateChooser();
		
		JLabel lblPrevisoEntreg = new JLabel("Previs\u00E3o entreg.:");
		lblPrevisoEntreg.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(btnImprimir)
							.addPreferredGap(ComponentPlacement.RELATED, 191, Short.MAX_VALUE)
							.addComponent(lblNewLabel))
						.addComponent(lblCliente)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfCliente, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE))
						.addComponent(lblDataFim)
						.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblUsuario)
								.addComponent(cbUsuario, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
								.addComponent(dcInicio, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDataInicio))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPrevisoEntreg)
								.addComponent(dcPrevisaoEntrega, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblStatus)
								.addComponent(cbStatusOrdemServico, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblObservaes))
					.addContainerGap())
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCliente)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING)
						.addComponent(btnNewButton, 0, 0, Short.MAX_VALUE)
						.addComponent(tfCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblUsuario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblStatus)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(cbStatusOrdemServico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblDataInicio)
							.addGap(6)
							.addComponent(dcInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_1.createSequentialGroup()
							.addComponent(lblPrevisoEntreg)
							.addGap(6)
							.addComponent(dcPrevisaoEntrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblDataFim)
					.addGap(6)
					.addComponent(dcFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(19)
					.addComponent(lblObservaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.TRAILING)
						.addComponent(lblNewLabel)
						.addComponent(btnImprimir))
					.addContainerGap())
		);
		
		tpObservacao = new JTextPane();
		// The header's description is updated only when the pane loses focus, so text still being
		// typed is not yet in the header.
		tpObservacao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				controleOrdemServico.getOrdemServicoCabecalhoEdicao().setDescricao(tpObservacao.getText());
				
			}
		});
		scrollPane_1.setViewportView(tpObservacao);
		panel_1.setLayout(gl_panel_1);
		
		JPanel panel_3 = new JPanel();
		// Tab 1 holds the selected item's fields; the handlers that call setSelectedIndex(1) rely
		// on this position.
		tabbedPane.addTab("Produto", new ImageIcon(JanelaOrdemServico.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);
		panel_3.setBackground(Color.WHITE);
		
		JLabel lblNome = new JLabel("Nome:");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// The placeholder text is replaced with an empty string at the end of the constructor.
		lblNomeProduto = new JLabel("New label");		
		
		JLabel lblUnidade = new JLabel("Unidade:");
		lblUnidade.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblUnidadeProduto = new JLabel("New label");
		
		JLabel lblQuantidade = new JLabel("Quantidade:");
		lblQuantidade.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		tfQuantidade = new JTextField();
		tfQuantidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Parses the field into the selected row's detail after turning a decimal comma
				// into a point, so "2,5" becomes 2.5.
				tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()).setQuantidade(Double.parseDouble(tfQuantidade.getText().replace(",", ".")));
				
				// Reloading shows the stored value through Double.toString, so an entry of "3"
				// reads back as "3.0".
				carregarDadosProdutoSelecionado(tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()));
				
			}
		});
		tfQuantidade.setColumns(10);
		
		cbStatusProduto = new JComboBox();
		cbStatusProduto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				try {
					
					// Writes the chosen status into the selected row's detail; the listener also
					// fires while the combo is filled and cleared at startup with no row selected,
					// and anything thrown is discarded.
					tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()).setStatusOrdemServico((StatusOrdemServico) cbStatusProduto.getSelectedItem());
				
				} catch (Exception e) {}
				
			}
		});
		cbStatusProduto.setBackground(Color.WHITE);
		
		JLabel lblStatus_1 = new JLabel("Status do produto:");
		lblStatus_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblObservaes_1 = new JLabel("Observa\u00E7\u00F5es do item:");
		lblObservaes_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JScrollPane scrollPane_2 = new JScrollPane();
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
						.addComponent(lblNomeProduto, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
						.addComponent(lblNome)
						.addComponent(lblUnidade)
						.addComponent(lblUnidadeProduto)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(tfQuantidade, 0, 0, Short.MAX_VALUE)
								.addComponent(lblQuantidade))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblStatus_1)
								.addComponent(cbStatusProduto, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblObservaes_1))
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNome)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblNomeProduto)
					.addGap(18)
					.addComponent(lblUnidade)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblUnidadeProduto)
					.addGap(18)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_3.createSequentialGroup()
							.addComponent(lblQuantidade)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
								.addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbStatusProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblStatus_1))
					.addGap(18)
					.addComponent(lblObservaes_1)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		tpObservacoesProduto = new JTextPane();
		tpObservacoesProduto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Stores the item notes in the selected row's detail when the pane loses focus,
				// then reloads the Produto tab from that detail.
				tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()).setDescricao(tpObservacoesProduto.getText());
				
				carregarDadosProdutoSelecionado(tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()));
				
			}
		});
		scrollPane_2.setViewportView(tpObservacoesProduto);
		panel_3.setLayout(gl_panel_3);
		
		JScrollPane scrollPane = new JScrollPane();
		// White viewport so the empty area below the last row matches the surrounding panel.
		scrollPane.getViewport().setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
		);
		
		tableProdutos = new JTable();
		tableProdutos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// The selection has already moved on mouse press, so a single click loads the
				// clicked row's detail and switches to the Produto tab.
				if (e.getClickCount() == 1) {
					
					carregarDadosProdutoSelecionado(tableModelOrdemServicoItem.getOrdemServicoDetalhe(tableProdutos.getSelectedRow()));
					
					tabbedPane.setSelectedIndex(1); // Seleciona a Tab Produto
					
				}
				
			}
		});
		scrollPane.setViewportView(tableProdutos);
		panel_2.setLayout(gl_panel_2);
		panel.setLayout(gl_panel);
		contentPane.setLayout(gl_contentPane);

	}
}
