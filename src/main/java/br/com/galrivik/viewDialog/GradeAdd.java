/*
 * Shows a modal-style editor for one grade entry holding stock, display count and size, prefilled
 * from the constructor and read back through the getters after it closes. confirmacao starts false
 * and becomes true only when Ok is clicked or Enter is pressed on it; Cancelar, Escape, F11 and
 * the window close button all leave it false. Each field writes its value only when it loses
 * focus, so the order of focus changes decides which values are stored. Numeric fields take a
 * comma or a point as the decimal separator.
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

public class GradeAdd extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	private JTextField tfQuantidade;
	private Double quantidade;
	private Double expositor;
	private String tamanho;
	private Boolean confirmacao;
	private JButton btnOk;
	private JTextField tfTamanho;
	private JTextField tfExpositor;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			GradeAdd dialog = new GradeAdd(null, null, null, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null arguments leave the matching field empty; custo is accepted but not read.
	 */
	public GradeAdd(Double estoque, Double expositor, String tamanho, Double custo) {
		carregarJanela();
		if (estoque != null) {
			// Only the text is filled here; quantidade stays null until the stock field loses
			// focus, while expositor and tamanho are copied to their fields at once.
			tfQuantidade.setText(estoque.toString());
		}if(expositor != null){
			tfExpositor.setText(expositor.toString());
			this.expositor = expositor;
		}
		
		if(tamanho != null){
			tfTamanho.setText(tamanho);
			this.tamanho = tamanho;
		}
		
		
		
		// Set after carregarJanela, so confirmacao is false rather than null for every close that
		// skips Ok.
		confirmacao = false;
		

	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	public Double getExpositor() {
		return expositor;
	}

	public void setExpositor(Double expositor) {
		this.expositor = expositor;
	}

	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// F11 and Escape both close the dialog through the root pane's WHEN_IN_FOCUSED_WINDOW
		// maps, so they work from any field, and neither one sets confirmacao.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");

		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			@Override
			public void actionPerformed(ActionEvent evt) {

				dispose();
				
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");

		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();

			}
		});
		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 425);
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
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		// Stacks the dark title panel, the white field panel and the dark button panel from top to
		// bottom, and only the field panel grows with the dialog.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		

		JLabel lblQuantidade = new JLabel("Estoque");
		lblQuantidade.setHorizontalAlignment(SwingConstants.CENTER);

		tfQuantidade = new JTextField();
		tfQuantidade.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter moves focus to Ok, which fires focusLost below and stores the value before
				// Ok is used.
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					btnOk.requestFocus();
				}
			}
		});
		tfQuantidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// "12,5" becomes "12.5" and is stored as 12.5. Text that does not parse, empty
				// included, throws NumberFormatException inside the listener and leaves quantidade
				// unchanged.
				quantidade = Double.parseDouble(tfQuantidade.getText().replace(",", "."));
			}
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting everything on entry lets a new value replace the prefilled one when
				// typed.
				tfQuantidade.selectAll();
			}
		});
		tfQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
		tfQuantidade.setFont(new Font("Dialog", Font.BOLD, 20));
		tfQuantidade.setColumns(10);
		
		JLabel lblTamanho = new JLabel("Tamanho");
		lblTamanho.setHorizontalAlignment(SwingConstants.CENTER);
		
		tfTamanho = new JTextField();
		tfTamanho.setHorizontalAlignment(SwingConstants.CENTER);
		tfTamanho.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// tamanho is updated on focus loss; a prefilled size is kept until then.
				tamanho = tfTamanho.getText();
				
			}
		});
		tfTamanho.setFont(new Font("Dialog", Font.PLAIN, 20));
		tfTamanho.setColumns(10);
		
		tfExpositor = new JTextField();
		tfExpositor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Same comma-to-point rule as the stock field; expositor keeps its prefilled value
				// until this field has gained and then lost focus.
				expositor = Double.parseDouble(tfExpositor.getText().replace(",", "."));
				
				
			}
		});
		tfExpositor.setHorizontalAlignment(SwingConstants.CENTER);
		tfExpositor.setFont(new Font("Dialog", Font.BOLD, 20));
		tfExpositor.setColumns(10);
		
		JLabel lblExpositor = new JLabel("Expositor");
		lblExpositor.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblQuantidade, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(tfQuantidade, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblExpositor, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfExpositor, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTamanho, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblTamanho, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblQuantidade)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGap(18)
					.addComponent(lblExpositor)
					.addGap(6)
					.addComponent(tfExpositor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblTamanho)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfTamanho, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(37, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		// Sets confirmacao false even if it was already false, so cancelling after an earlier
		// confirmation still reports a cancel.
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmacao = false;
				dispose();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(GradeAdd.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		btnOk = new JButton("Ok");
		// With focus on Ok, Enter confirms through this listener; a mouse click goes through the
		// action listener below.
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					// Like a click, this stores no field values itself, so only values already
					// written on focus loss are returned.
					confirmacao = true;
					dispose();
				}
			}
		});
		btnOk.setIcon(new ImageIcon(GradeAdd.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmacao = true;
				dispose();
			}
		});
		
		JLabel lblDetalhes = new JLabel("Detalhes da grade");
		lblDetalhes.setIcon(new ImageIcon(GradeAdd.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		// The title label fills the dark header, leaving the default container gaps around it.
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
