/*
 * Search screen for the sent-email history. Pressing Enter in the search field or clicking the
 * magnifier button runs the controller's search on a background thread, while a second thread
 * shows a waiting window until that search ends. Results are copied from the controller's list
 * into the table model on the Swing event thread. The lower details area then shows either a
 * summary built from the whole result list or the details of the selected row. The constructor
 * order matters: criarJanela creates the table and details panel, the controller and model are set
 * up next, and column widths can be set only after the model has supplied columns.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleHistoricoEnvioEmail;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelHistoricoEnvioEmail;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanelHistoricoEnvioEmail extends JPanel{

	private static final long serialVersionUID = 1L;
	/**
	 * Search text; keys released while the table has focus are also appended here.
	 */
	private JTextField tfLocalizar;
	/**
	 * Used by both the search thread and the event thread; the search thread holds its monitor for
	 * the whole filter, search and reload sequence.
	 */
	private ControleHistoricoEnvioEmail controleHistoricoEnvioEmail;
	private TableModelHistoricoEnvioEmail tableModelHistoricoEnvioEmail;
	private JTable table;
	/**
	 * Lower area whose contents are swapped between the intro text, the result summary and the
	 * details of one record.
	 */
	private JPanel panelDetalhes;
	
	public PanelHistoricoEnvioEmail(){
		
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
	}
	
	
	private void iniciarVariaveis() {
		controleHistoricoEnvioEmail = new ControleHistoricoEnvioEmail();
	}

	/**
	 * tamanhoColunas depends on this running first, because the table's columns are created from
	 * the model once it is set.
	 */
	private void carregarTableModel() {
		tableModelHistoricoEnvioEmail = new TableModelHistoricoEnvioEmail();
		table.setModel(tableModelHistoricoEnvioEmail);
		
	}
	private void carregarTabela(){
		// Rows are cleared first so that each search shows only the controller's current list
		// instead of appending to the previous results.
		limparTabela();
		if(controleHistoricoEnvioEmail.getHistoricoEnvioEmailList().size() > 0){
			for(int i = 0; i < controleHistoricoEnvioEmail.getHistoricoEnvioEmailList().size(); i++){
				tableModelHistoricoEnvioEmail.addHistoricoEnvioEmail(controleHistoricoEnvioEmail.getHistoricoEnvioEmailList().get(i));
			}
		}
		
		// After every reload the details area switches to the summary of the new list, dropping
		// any record details shown before.
		carregarInfo();
		
	}
	
	private void limparTabela(){
		// Removes row 0 repeatedly; the loop relies on each removal lowering the model's row count
		// by one.
		while(table.getModel().getRowCount() > 0){
			tableModelHistoricoEnvioEmail.removeHistoricoEnvioEmail(0);
		}
	}
	
	private void tamanhoColunas(){
		// Column 0 is capped at 80 pixels so the remaining columns get the spare width.
		table.getColumnModel().getColumn(0).setWidth(50);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
	}
	
	private void localizar(){
		tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
		// Captured as a final local so that the background thread uses the text as it was when the
		// search started.
		final String destinatario = tfLocalizar.getText();
		
		final Thread tr = new Thread(new Runnable(){

			public void run() {
				
				// The lock covers setting the filter, running the search and reloading the table,
				// so overlapping searches run one after another and each reload sees the list from
				// its own search.
				synchronized (controleHistoricoEnvioEmail) {
				
				controleHistoricoEnvioEmail.getHistoricoEnvioEmailFilter().setDestinatario(destinatario);

				
				controleHistoricoEnvioEmail.localizar();
				
				// The table and details area are updated on the Swing event thread.
				try {
					// invokeAndWait blocks this thread until the table is filled, so tr ends only
					// after the reload and the waiting window closes only once the results are in
					// the table.
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run() {
							carregarTabela();
						}});
				} catch (InterruptedException e) {
					// Restores the interrupt flag so that later code on this thread can still see
					// it.
					Thread.currentThread().interrupt();
				} catch (InvocationTargetException e) {
					// Rethrows the cause of a failure inside carregarTabela, which ends the search
					// thread with that error.
					throw new RuntimeException(e.getCause());
				}
				}
				
				
			}});
		
			// Mostra a janela de espera enquanto a busca roda
			new Thread(new Runnable(){

				public void run() {
					
					// The search starts before the waiting window is built, so creating the window
					// does not delay the search.
					tr.start();
					
					Aguarde aguarde = new Aguarde();
					
					// The window has no frame and ignores the close button, so it stays up until
					// dispose runs after the search.
					aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);					
					
					
					aguarde.setVisible(true);
					
					try {
						// Waits for the search thread, including its table reload, before removing
						// the waiting window.
						tr.join();
						
						aguarde.dispose();
					} catch (InterruptedException e) {
						
					}
				}}).start();

		
		
	}
	
	private void carregaHistoricoEnvioEmailSelecionado(){
		// The model row for the current selection decides the view: a record shows its details,
		// and a null result falls back to the summary.
		if(tableModelHistoricoEnvioEmail.getHistoricoEnvioEmail(table.getSelectedRow()) != null){
			// Old content is removed before the new panel is added, so the details area holds a
			// single panel at a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			PanelHistoricoEnvioEmailDetalhes historicoEnvioEmailDetalhes = new PanelHistoricoEnvioEmailDetalhes(tableModelHistoricoEnvioEmail.getHistoricoEnvioEmail(table.getSelectedRow()));
			// The new panel is given the details area's current width and height.
			historicoEnvioEmailDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(historicoEnvioEmailDetalhes);
			panelDetalhes.setVisible(true);
		}else{
			carregarInfo();
		}
	}
	
	private void carregarInfo(){
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		// The summary is built from the controller's whole result list, not from the selected row.
		PanelHistoricoEnvioEmailInfo historicoEnvioEmailInfo = new PanelHistoricoEnvioEmailInfo(controleHistoricoEnvioEmail.getHistoricoEnvioEmailList());
		historicoEnvioEmailInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(historicoEnvioEmailInfo);		
		panelDetalhes.setVisible(true);
	}
	
	
	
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
		// Enter searches and keeps focus in the field; Down and Up move focus into the table and
		// select the first or last row.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				
				if(e.getKeyCode() == KeyEvent.VK_DOWN){
					table.requestFocus();
					// setRowSelectionInterval throws IllegalArgumentException when the index is
					// outside the table's rows, and the catch absorbs it, so Down does nothing on
					// an empty result.
					try{
						table.setRowSelectionInterval(0, 0);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					}catch(Exception ex){
						
					}
				}
				
				if(e.getKeyCode() == KeyEvent.VK_UP){
					table.requestFocus();
					try{
						// With 5 rows this selects index 4, the last row; with 0 rows the index is
						// -1, and the catch absorbs the exception.
						table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
						table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
					}catch(Exception ex){
						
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
		button_2.setIcon(new ImageIcon(PanelHistoricoEnvioEmail.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelHistoricoEnvioEmail.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		button.setIcon(new ImageIcon(PanelHistoricoEnvioEmail.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnNewButton, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// The refresh button sits at the top and the help button at the bottom, kept apart by a
		// stretchable gap of at least 443 pixels.
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNewButton)
					.addPreferredGap(ComponentPlacement.RELATED, 443, Short.MAX_VALUE)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		GroupLayout groupLayout = new GroupLayout(panel);
		// Three columns: the 34 pixel dark strip on the left, the search row with the table and
		// details area in the middle, and the 64 pixel button column on the right.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		// The table's scroll pane takes any extra height, while the details area stays at a fixed
		// 128 pixels below it.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
						.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(button_2)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// The details area sits inside scrollPane_1 and starts with an intro icon, title and
		// description until a search or a selection replaces them.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelHistoricoEnvioEmail.class.getResource("/br/com/galrivik/imagens/icon/historico_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de histórico de envio de emails permite que seja realizada buscas na base de dados local dos emails enviados pelo sistema de forma fácil e rápida.");
		
		JLabel lblPesquisaDeHistoricoEnvioEmails = new JLabel("Pesquisa de HistoricoEnvioEmails");
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeHistoricoEnvioEmails, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addGroup(gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panelDetalhes.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeHistoricoEnvioEmails)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
							.addGap(20)))
					.addGap(124))
		);
		panelDetalhes.setLayout(gl_panelDetalhes);
		
		JLabel lblHistoricoEnvioEmails = new JLabel("Pesquisa de HistoricoEnvioEmails");
		
		
		lblHistoricoEnvioEmails.setForeground(Color.WHITE);
		lblHistoricoEnvioEmails.setHorizontalTextPosition(SwingConstants.CENTER);
		lblHistoricoEnvioEmails.setHorizontalAlignment(SwingConstants.CENTER);
		
		lblHistoricoEnvioEmails.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblHistoricoEnvioEmails, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblHistoricoEnvioEmails, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// The font size is read once from Logado.getEmpresa() when the panel is built, so a later
		// change to that value does not reach this table.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela().intValue()));
		table.setSelectionBackground(new Color(135, 206, 250));
		// keyReleased is used so that Up and Down have already moved the selection by the time the
		// details are reloaded.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
					carregaHistoricoEnvioEmailSelecionado();
				} else {
					// Enter is ignored here; Space jumps back to the search field and appends a
					// space.
					if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE){
						if(e.getKeyCode() == KeyEvent.VK_SPACE){
							tfLocalizar.requestFocus();
							tfLocalizar.setText(tfLocalizar.getText() + " ");
						}
					}else{
						// Any other key returns focus to the search field and appends the typed
						// character, so typing on the table continues the search text; control
						// characters such as Backspace are not appended.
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
				// The first click of a double click still has a count of 1 and loads the details;
				// only the second event is skipped.
				if(e.getClickCount() != 2){
					carregaHistoricoEnvioEmailSelecionado();
				}
			}
		});
		
		
		scrollPane.setViewportView(table);
		panel.setLayout(groupLayout);
		
		GroupLayout gl_principal = new GroupLayout(this);
		// The content panel fills this whole component, starting from a 900 by 538 default.
		gl_principal.setHorizontalGroup(
			gl_principal.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		gl_principal.setVerticalGroup(
			gl_principal.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(gl_principal);

	}
	
}
