/*
 * Shows a read-only summary of one Produto in a dialog. carregarJanela builds every label, the
 * details text pane and the image panel with placeholder texts, and carregarCampos then overwrites
 * them from the product passed to the constructor. The constructor must call carregarJanela before
 * carregarCampos, because the latter writes into label fields that exist only after the former
 * runs. exibirImagem swaps the placeholder picture for the product's stored image when its bytes
 * decode. Escape, Enter in the details pane or on the OK button, and clicking OK all dispose the
 * dialog, and nothing is handed back to the caller.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Produto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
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
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class InfoProduto extends JDialog {		
	private static final long serialVersionUID = 1L;
	/**
	 * Holds every product field under a GroupLayout. It is created at field initialization so that
	 * carregarJanela can attach it to the content pane's centre.
	 */
	private final JPanel contentPanel = new JPanel();
    private JLabel lblNomeDoProduto;	
	private JLabel lblValorproduto;
	private JLabel lblqtdEstoque;
	private JLabel lblVexposicao;
	private JTextPane tpDetalhesAplicacao;
	/**
	 * The product on display, assigned in the constructor after the widgets exist. carregarCampos
	 * and exibirImagem both dereference it directly, so it must be non-null before either runs.
	 */
	private Produto produto;
	/**
	 * Starts with a bundled placeholder icon, and only its icon is ever changed afterwards.
	 */
	private JLabel lblImagem;
	private JLabel lblCodigo;
	private JLabel lblReferencia;
	private JLabel lblLocalizacao;
	private JLabel lblUnidade;
	private JLabel lblValorMinimo;
	private JLabel lblCusto;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			InfoProduto dialog = new InfoProduto(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public InfoProduto(Produto produto) {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {				
			}
		});
		// Order matters here: the labels are created in carregarJanela, produto must be set next,
		// and carregarCampos needs both.
		carregarJanela();
		this.produto = produto;
		carregarCampos();
	}
	
	private void carregarCampos() {
		this.setTitle("Informações de " + produto.getNome());
		this.lblNomeDoProduto.setText(produto.getNome());
		this.lblCodigo.setText(produto.getCodigo());
		this.lblReferencia.setText(produto.getCodigoRef());
		// %.3f uses the default locale, so a stock of 12.5 shows as 12.500, or as 12,500 where the
		// locale uses a comma decimal separator. The getter must return a floating-point or
		// BigDecimal value, or format throws IllegalFormatConversionException.
		this.lblqtdEstoque.setText(String.format("%.3f",produto.getEstoqueTotal()));
		// Prices use two decimals with Formatter's half-up rounding, so 19.995 becomes 20.00.
		this.lblValorproduto.setText(String.format("%.2f",produto.getValorDesejavelVenda()));
		this.lblValorMinimo.setText(String.format("%.2f",produto.getValorMinimoVenda()));
		// The exposição label shows estoqueFiscalTotal with two decimals, while the stock label
		// above uses three.
		this.lblVexposicao.setText(String.format("%.2f",produto.getEstoqueFiscalTotal()));
		// When the product has no unit, the design-time placeholder "xx" stays visible.
		if(produto.getUnidade() != null) {
			this.lblUnidade.setText(produto.getUnidade().getNome());
		}
		this.lblLocalizacao.setText(produto.getLocalizacao());
		// Cost uses three decimals, the same as stock, so 4.1 shows as 4.100.
		this.lblCusto.setText(String.format("%.3f",produto.getCustoPorLotes()));
		// setText replaces the whole document of the read-only pane with the product details.
		this.tpDetalhesAplicacao.setText(produto.getDetalhes());
		// Without image bytes the placeholder icon set in carregarJanela stays. This check also
		// meets exibirImagem's precondition that getImagem returns non-null.
		if(produto.getImagem() != null) {
			exibirImagem() ;
		}
	}
	
	/**
	 * Decodes the product's stored bytes with ImageIO and puts the result on lblImagem at its
	 * natural pixel size, without scaling. The label centres it horizontally inside the titled
	 * image panel.
	 */
	public void exibirImagem () {
        byte[] foto = null;
        BufferedImage img = null;
        try {
            // ImageIO.read returns null instead of throwing when no installed reader recognises
            // the bytes; in that case the placeholder icon is kept.
            img = ImageIO.read(new ByteArrayInputStream(produto.getImagem()));
            if (img == null) {
                return;
            }
            lblImagem.setIcon(new ImageIcon(img));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Builds the whole window: key bindings, fixed bounds, the GroupLayout of labels and details,
	 * the image panel, and the OK bar at the bottom. Every label gets placeholder text here that
	 * carregarCampos later replaces.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Binding in the WHEN_IN_FOCUSED_WINDOW map makes Escape work whichever child has focus.
		// The "esc" key string links it to the action registered next.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"esc");
    	// Ação do botão

		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
    	        @Override
    	        public void actionPerformed(ActionEvent evt) {
    	        	
    	            dispose();    	  
    	        }
    		});
		
		setBackground(Color.GRAY);
		// The size is fixed rather than packed, so the GroupLayout below has to fit into 675 by
		// 424 pixels.
		setBounds(100, 100, 675, 424);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JLabel lblNome = new JLabel("Nome:");
		lblNome.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblNomeDoProduto = new JLabel("Nome do produto");		
		
		JLabel lblValor = new JLabel("Valor:");
		lblValor.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblValorproduto = new JLabel("valorProduto");
		
		JLabel lblEstoque = new JLabel("Estoque:");
		lblEstoque.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblqtdEstoque = new JLabel("VEstoque");
		
		JLabel lblE = new JLabel("Exposição:");
		lblE.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblVexposicao = new JLabel("Vexposicao");
		
		JLabel lblDetalhesAplicao = new JLabel("Detalhes / Aplicação:");
		lblDetalhesAplicao.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel = new JPanel();   
		// The titled border frames the picture area that sits to the right of the text fields.
		panel.setBorder(new TitledBorder(null, "Imagem", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel.setBackground(Color.WHITE);    
		
		JLabel lblValorMin = new JLabel("Valor min.:");
		
		lblValorMinimo = new JLabel("0,00");	
		
		JLabel lblCod = new JLabel("Cod.:");
		lblCod.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		// Zero-filled and "xx" placeholders give the labels a visible width in the designer.
		// carregarCampos overwrites all of them except lblUnidade when the unit is absent.
		lblCodigo = new JLabel("00000000000000");
		
		JLabel lblRef = new JLabel("Ref.:");
		lblRef.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblReferencia = new JLabel("0000000000");
		
		JLabel lblUn = new JLabel("Un.:");
		lblUn.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblUnidade = new JLabel("xx");
		
		JLabel lblLocalizao = new JLabel("Localização:");
		lblLocalizao.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblLocalizacao = new JLabel("xx");
		
		JLabel lblCusto2 = new JLabel("Custo:");
		lblCusto2.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCusto = new JLabel("nu");
		// Horizontally, the name row spans the full width. Below it, the left column stacks the
		// rows for code and reference, price and minimum, stock and exposição, the details
		// caption, unit and location, cost, and the 348-pixel details scroll pane. The image panel
		// sits to the right at its preferred width.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(lblNome)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblNomeDoProduto, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE))
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_contentPanel.createSequentialGroup()
											.addComponent(lblCod)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblCodigo)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblRef)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblReferencia, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_contentPanel.createSequentialGroup()
											.addComponent(lblValor)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblValorproduto, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
											.addGap(26)
											.addComponent(lblValorMin)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblValorMinimo, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_contentPanel.createSequentialGroup()
											.addComponent(lblEstoque)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblqtdEstoque, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(lblVexposicao, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
										.addComponent(lblDetalhesAplicao)
										.addGroup(gl_contentPanel.createSequentialGroup()
											.addComponent(lblUn)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblUnidade, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblLocalizao)
											.addPreferredGap(ComponentPlacement.UNRELATED)
											.addComponent(lblLocalizacao, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_contentPanel.createSequentialGroup()
											.addComponent(lblCusto2)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(lblCusto, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
									.addGap(18))
								.addGroup(gl_contentPanel.createSequentialGroup()
									.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 348, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.UNRELATED)))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// Vertically, each label pair aligns on its baseline, and the image panel starts at the
		// same height as the code row. A fixed 111-pixel gap closes the bottom.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNome)
						.addComponent(lblNomeDoProduto))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCod)
								.addComponent(lblCodigo)
								.addComponent(lblRef)
								.addComponent(lblReferencia))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValor)
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblValorproduto)
									.addComponent(lblValorMin)
									.addComponent(lblValorMinimo)))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblEstoque)
								.addComponent(lblqtdEstoque)
								.addComponent(lblE)
								.addComponent(lblVexposicao))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblUn)
								.addComponent(lblUnidade)
								.addComponent(lblLocalizao)
								.addComponent(lblLocalizacao))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCusto2)
								.addComponent(lblCusto))
							.addGap(18)
							.addComponent(lblDetalhesAplicao)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE))
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(111))
		);
		
		lblImagem = new JLabel("");
		lblImagem.setHorizontalAlignment(SwingConstants.CENTER);
		lblImagem.setBackground(Color.WHITE);
		// The placeholder is loaded from the classpath, so the image must ship inside the
		// application's resources.
		lblImagem.setIcon(new ImageIcon(InfoProduto.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		// In both directions the image label defaults to 268 pixels and may grow to fill the
		// panel.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(lblImagem, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
		);
		panel.setLayout(gl_panel);
		tpDetalhesAplicacao = new JTextPane();
		// Enter in the details pane closes the dialog, since the pane is made non-editable below
		// and has no use for a line break.
		tpDetalhesAplicacao.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				
		    	if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
		    		InfoProduto.this.dispose() ;		
		    	}
			}
		});
		scrollPane_1.setViewportView(tpDetalhesAplicacao);
		// Read-only, so the details text can be selected and scrolled but not changed.
		tpDetalhesAplicacao.setEditable(false);
		contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");	
				// Enter pressed while the OK button has focus closes the dialog too. Buttons
				// usually activate on Space, so this key listener adds Enter.
				okButton.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						
				    	if ((e.getKeyCode() == KeyEvent.VK_ENTER)) {
				    		InfoProduto.this.dispose() ;		
				    	}
					}
				});
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						
						InfoProduto.this.dispose() ;
						
					}
				});
				okButton.setIcon(new ImageIcon(InfoProduto.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// As the root pane's default button, OK also fires on Enter from components that
				// do not consume that key themselves.
				getRootPane().setDefaultButton(okButton);
			}			
		}
	}
}
