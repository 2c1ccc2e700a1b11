/*
 * Lets the user build a list of grade entries for one product and, once confirmed, hands each
 * entry to ControleProduto to be created. The constructor builds the window, then titles it with
 * the product name and binds an empty table model when a product is given. "Nova grade" opens
 * GradeAdd modally and appends a Grade to listaGrade. carregarTabela then clears the model and
 * re-adds every entry, so the table always mirrors listaGrade. The Utilizar button asks for
 * confirmation and creates one grade per entry; F11, Escape and the cancel button close the dialog
 * without creating anything.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.controle.ControleProduto;
import br.com.galrivik.model.Produto;
import br.com.galrivik.objeto.Grade;
import br.com.galrivik.tablemodel.TableModelGrade;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class GradeProduto extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();

    private TableModelGrade tableModelGrade;
    /**
     * Source from which the table is rebuilt; it starts empty, the setter replaces it, and
     * addItemGrade appends to whichever list is currently set.
     */
    private ArrayList<Grade> listaGrade = new ArrayList<>();
    private Grade GradeSelecionado;
    private Produto produto;

    private Double valorVenda;

    private JTable table;
    private JLabel lblNome;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// With a null product the constructor skips both the label text and the binding of the
			// table model.
			GradeProduto dialog = new GradeProduto(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public GradeProduto(Produto produto) {
		this.produto = produto;

		// Must run first, because it creates lblNome and table, which the following lines
		// dereference.
		criarJanela();

		if (produto != null) {

			lblNome.setText("Grade - " + produto.getNome());

			// Installs an empty TableModelGrade; rows appear only after carregarTabela is called.
			carregarTableModel();
			tamanhoColunas();

		}
	}

	private void tamanhoColunas() {

	}

	private void carregarTableModel() {
        // A new model on each call, so any rows in the previous model are dropped.
        tableModelGrade = new TableModelGrade();
        table.setModel(tableModelGrade);
    }

	private void limparTabela(){
        // Removes row 0 repeatedly until the model is empty; the count is read from the table's
        // model, which is this same tableModelGrade.
        while(table.getModel().getRowCount() > 0){
            tableModelGrade.removeGrade(0);
        }

	}

	public Grade getGradeSelecionado() {
		return GradeSelecionado;
	}

	public void setGradeSelecionado(Grade gradeSelecionado) {
		GradeSelecionado = gradeSelecionado;
	}

	public ArrayList<Grade> getListaGrade() {
		return listaGrade;
	}

	public void setListaGrade(ArrayList<Grade> listaGrade) {
		this.listaGrade = listaGrade;
	}

	private void carregarTabela(){

		// Clearing before re-adding keeps each entry in the table once; with two rows shown and a
		// third entry added, the table goes 2 to 0 to 3 rows rather than 5.
		limparTabela();

        // A null or empty list shows the modal alert instead, leaving the table empty.
        if (listaGrade != null && listaGrade.size() > 0){

            for (int i = 0; i < listaGrade.size(); i++){
                tableModelGrade.addGrade(listaGrade.get(i));
            }

        }else{
            // Modal, so carregarTabela returns only after the user closes the alert.
            AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
            atencao.setTpMensagem("Não foi possivel encontrar nenhuma grade!");
            atencao.setModal(true);
        	atencao.setLocationRelativeTo(null);
        	atencao.setVisible(true);

        }
	}

	/**
	 * Opens the add dialog modally; the values are read only after it closes, and a new Grade is
	 * appended only when that dialog was confirmed with Ok.
	 */
	public void addItemGrade(){
		GradeAdd gradeAdd = new GradeAdd(null, null, null, null);
		gradeAdd.setModal(true);
		gradeAdd.setLocationRelativeTo(null);
		gradeAdd.setVisible(true);
		if(!gradeAdd.getConfirmacao()) {
			return;
		}

		// Only quantidade, expositor and tamanho are copied from the closed dialog.
		Grade gradeNova = new Grade();

			gradeNova.setQuantidade(gradeAdd.getQuantidade());
			gradeNova.setExpositor(gradeAdd.getExpositor());
			gradeNova.setTamanho(gradeAdd.getTamanho());

		listaGrade.add(gradeNova);
		// Rebuilds the whole table from listaGrade rather than adding a single row.
		carregarTabela();

	}

	private void criarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		 //Atalhos de teclado
        //KeysEvent.VK_F10
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "finalizar");
        // The "finalizar" key links the F10 keystroke to this action; WHEN_IN_FOCUSED_WINDOW lets
        // it fire whichever child component has focus.
        getRootPane().getActionMap().put("finalizar", new AbstractAction("finalizar") {
            @Override
            public void actionPerformed(ActionEvent evt) {

            }
        });

        //KeysEvent.VK_F11
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
        // Closes without creating any grade; the collected list goes away with the dialog.
        getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                //fechar
                dispose();

            }
        });

        //KeysEvent.VK_ESCAPE ou VK_ESC
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
        // Escape behaves the same as F11.
        getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
            @Override
            public void actionPerformed(ActionEvent evt) {
            	dispose();

            }
        });

        //remove barra superior da janela
        this.setUndecorated(true);
        //formato fixo da janela
        this.setResizable(false);
		// Fixed 600 by 275 window at position (100, 100); it cannot be resized.
		setBounds(100, 100, 600, 275);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);


			JPanel panel_1 = new JPanel();
			panel_1.setBackground(Color.WHITE);

				JScrollPane scrollPane = new JScrollPane();
				GroupLayout gl_panel_1 = new GroupLayout(panel_1);
				gl_panel_1.setHorizontalGroup(
					gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
				);
				gl_panel_1.setVerticalGroup(
					gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
				);

				// Created with a default empty model; carregarTableModel later swaps in
				// TableModelGrade.
				table = new JTable();
				scrollPane.setViewportView(table);
			panel_1.setLayout(gl_panel_1);
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
		);
		// The header panel is held at 37 px high and the table panel takes the remaining height.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE))
		);

			lblNome = new JLabel("Nome");
			lblNome.setFont(new Font("Dialog", Font.BOLD, 14));
			lblNome.setForeground(Color.WHITE);
			lblNome.setHorizontalAlignment(SwingConstants.CENTER);
			GroupLayout gl_panel = new GroupLayout(panel);
			gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panel.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
						.addContainerGap())
			);
			gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
					.addComponent(lblNome, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
			);
			panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("F10 - Utilizar");
				okButton.setForeground(Color.WHITE);
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setIcon(new ImageIcon(GradeProduto.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Modal, so isOpcao is read only after the user answers.
						AlertaPergunta atencao = new AlertaPergunta();
		    			atencao.setTpMensagem("Gostaria de criar uma grade para o item " + produto.getNome() + "?");
		    			atencao.setModal(true);
		    			atencao.setLocationRelativeTo(null);
		    			atencao.setVisible(true);

		    			if (atencao.isOpcao()) {
		    				// With an empty list a confirmation still closes the dialog, creating
		    				// nothing.
		    				if (listaGrade != null && listaGrade.size() > 0) {
			    				// A single controller serves every entry; it is given the product
			    				// first so each criarGrade call applies to that product.
			    				ControleProduto controleProduto = new ControleProduto();
			    				controleProduto.setProdutoEdicao(produto);
			    				for (int i = 0; i < listaGrade.size(); i++) {
			    					controleProduto.criarGrade(
			    							listaGrade.get(i).getQuantidade(),
			    							listaGrade.get(i).getExpositor(),
			    							listaGrade.get(i).getTamanho(),
			    							listaGrade.get(i).getCusto());
			    				}
		    				}
		    				// Runs only after a yes; answering no leaves the dialog open with the
		    				// list intact.
		    				dispose();
		    			}

					}
				});

				JButton button = new JButton("Nova grade");
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						// Blocks until GradeAdd closes, then refreshes the table if an entry was
						// added.
						addItemGrade();
					}
				});
				button.setIcon(new ImageIcon(GradeProduto.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
				button.setForeground(Color.WHITE);
				button.setBackground(Color.DARK_GRAY);
				button.setActionCommand("OK");
				buttonPane.add(button);
				// Both buttons share the "OK" action command; neither listener reads it.
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				JButton cancelButton = new JButton("F11 - Cancelar");
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(GradeProduto.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Same effect as F11 or Escape.
						dispose();
					}
				});
				cancelButton.setActionCommand("F11 - Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
}
