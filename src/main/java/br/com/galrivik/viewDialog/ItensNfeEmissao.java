/*
 * Asks for a CFOP code in a small dialog and reports the outcome through two fields that the
 * caller reads once the dialog closes: cfop, the text last captured from the input field, and
 * confirmacao, which is true only when Ok was used. The constructor builds the widgets first, then
 * prefills the field and resets confirmacao to false. Text reaches cfop only when the field loses
 * focus, which is why Enter in the field moves focus to Ok before confirming. Cancel sets
 * confirmacao to false, while Escape and F11 close without touching it.
 */
package br.com.galrivik.viewDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ItensNfeEmissao extends JDialog {		
	
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();	
	private JTextField tfCfop;
	/**
	 * Written only by the field's focusLost handler and by setCfop. The constructor's argument
	 * goes into the text field, not into this field.
	 */
	private String cfop;
	/**
	 * Boxed Boolean that is false after construction. Only the Ok click or Ok with Enter sets it
	 * to true.
	 */
	private Boolean confirmacao;
	/**
	 * Kept as a field so the text field's Enter handler can move focus to it.
	 */
	private JButton btnOk;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			ItensNfeEmissao dialog = new ItensNfeEmissao(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ItensNfeEmissao(String cfop) {
					
		carregarJanela();
		
		if(cfop != null) {
			// Only the visible text is prefilled. cfop stays unset until the field first loses
			// focus, for example when Enter moves focus to Ok.
			this.tfCfop.setText(cfop.toString());
		}
		
		// Set after carregarJanela, so the listeners created there start from a
		// closed-without-confirmation state.
		this.confirmacao = false;	
	}
	
	

	
	/**
	 * @return the cfop
	 */
	public String getCfop() {
		return cfop;
	}

	/**
	 * @param cfop the cfop to set
	 */
	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	/**
	 * @return the confirmacao
	 */
	public Boolean getConfirmacao() {
		return confirmacao;
	}

	/**
	 * @param confirmacao the confirmacao to set
	 */
	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// F11 and Escape both use WHEN_IN_FOCUSED_WINDOW bindings, so either one closes the dialog
		// from any focused child and leaves confirmacao unchanged.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0),"cancelar");
    	// Ação do botão

		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
    	        @Override
    	        public void actionPerformed(ActionEvent evt) {
    	        	
    	            dispose();
    	        }
    		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"esc");
    	// Ação do botão

		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
    	        @Override
    	        public void actionPerformed(ActionEvent evt) {
    	        	
    	            dispose();
    	  
    	        }
    		});
		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 264);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Three full-width panels are stacked: a dark header 61 pixels tall, a white middle that
		// absorbs extra height, and the dark button bar at its preferred height.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		
		JLabel lblQuantidade = new JLabel("CFOP");
		lblQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
		
		tfCfop = new JTextField();
		tfCfop.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				
				if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
		    		
		    		// Moving focus away fires the field's focusLost handler, which copies the text
		    		// into cfop before Ok can confirm.
		    		ItensNfeEmissao.this.btnOk.requestFocus() ;
		    				    		
		    	}
			}
		});
		tfCfop.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Commas become dots, so "5,102" is stored as "5.102". No other check is made, so
				// an empty field stores "".
				cfop = tfCfop.getText().replace(",", ".");
			}
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting everything on focus means typing replaces the prefilled code instead
				// of appending to it.
				tfCfop.selectAll();
			}
		});
		tfCfop.setHorizontalAlignment(SwingConstants.CENTER);
		tfCfop.setFont(new Font("Dialog", Font.BOLD, 20));
		tfCfop.setColumns(10);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblQuantidade, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)
						.addComponent(tfCfop, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblQuantidade)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfCfop, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(196, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Cancel resets confirmacao explicitly, even if setConfirmacao changed it earlier.
				confirmacao = false;				
				dispose();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(ItensNfeEmissao.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		btnOk = new JButton("Ok");
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				
				// Enter pressed while Ok has focus confirms the same way a click does.
				if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
		    		
					confirmacao = true;
					dispose();	    		
		    	}
			}
		});
		btnOk.setIcon(new ImageIcon(ItensNfeEmissao.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// A mouse click or Space confirms: confirmacao becomes true and the dialog closes, leaving
		// cfop with whatever the field last held when it lost focus.
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				confirmacao = true;
				dispose();
			
			}
		});
		JLabel lblDetalhes = new JLabel("Detalhes fiscais");
		lblDetalhes.setIcon(new ImageIcon(ItensNfeEmissao.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}
}
