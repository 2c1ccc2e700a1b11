/*
 * Fills a read-only Swing panel with one product's details: name with size, EAN code, sale price,
 * physical and fiscal stock, unit, location, application notes and picture. The constructor first
 * builds every label in iniciarPanel, then creates the Unidades and Categorias repositories, and
 * then carregarCampos writes the product's values into those labels, so that order must hold. The
 * name's background colour compares fiscal stock with physical stock. For a product whose category
 * type is SERVICO, the stock and location labels are hidden. Unit and category are looked up again
 * by id through the repositories rather than read from the product.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.util.Stack;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.apache.commons.lang.StringUtils;

public class PanelProdutoDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	/**
	 * Value label for the sale price, shown as "R$ " plus two decimals.
	 */
	private JLabel blValrVenda;
	private JLabel lblEstoqueFiscal;
	/**
	 * Caption "Estoque:" above lblEstoque; it is hidden together with it for service products.
	 */
	private JLabel lblEstoque_1;
	private JLabel lblEstoque;
	private JLabel lblIcon;
	private JLabel lblLocalizao;
	private JLabel lblUnidade;
	private JTextPane tpDetalhesAplicacao;
	/**
	 * Repository that resolves the product's unit by id; it is created in the constructor after
	 * iniciarPanel and before carregarCampos, which dereferences it.
	 */
	private Unidades unidades;
	private Categorias categorias;
	/**
	 * Caption "Expositor:" above lblEstoqueFiscal; lblLocalizao23 is the "Localização:" caption
	 * above lblLocalizao, and both are hidden for service products.
	 */
	private JLabel lblExpositor;
	private JLabel lblLocalizao23;
	private JLabel lblCodigoEan;

	
	/**
	 * The labels must exist before carregarCampos writes to them, so reversing these calls would
	 * dereference null fields; the product must be non-null.
	 */
	public PanelProdutoDetalhes(Produto produto) {
		iniciarPanel();
		unidades = new Unidades();
		categorias = new Categorias();
		carregarCampos(produto);
	}
	/**
	 * Copies the product's values into the labels built by iniciarPanel. The sale value and both
	 * stock totals are formatted and unboxed, and getUnidade is dereferenced, so all of them must
	 * be non-null. A null EAN gives an empty label, and a null image keeps the default icon.
	 */
	private void carregarCampos(Produto produto){
		
		// With size "10mm" and name "Parafuso" the label reads "Parafuso - 10mm"; a null, empty or
		// whitespace-only size shows only the name.
		if(StringUtils.isNotBlank(produto.getTamanho())){
			lblNome.setText(produto.getNome()+" - "+produto.getTamanho());
		}else{
			lblNome.setText(produto.getNome());
		}
		// Replaces the initial "1234567890123" text from iniciarPanel, so a product without an EAN
		// shows nothing.
		if(produto.getCodigoEan() != null){
		lblCodigoEan.setText(produto.getCodigoEan());
		}else{
			lblCodigoEan.setText("");
		}
		blValrVenda.setText("R$ "+String.format("%.2f", produto.getValorDesejavelVenda()));
		// Stock values keep three decimals, e.g. 2.5 shows as "2.500", using the default locale's
		// decimal separator.
		lblEstoque.setText(String.format("%.3f", produto.getEstoqueTotal()));
		lblEstoqueFiscal.setText(String.format("%.3f", produto.getEstoqueFiscalTotal()));
		// Shows the name of the unit fetched from the repository by the product's unit id.
		lblUnidade.setText(unidades.porId(produto.getUnidade().getId()).getNome());
		lblLocalizao.setText(produto.getLocalizacao());
		tpDetalhesAplicacao.setText(produto.getDetalhes());
		
		if(produto.getImagem() != null){
			exibirImagem(produto);
		}
		
		// Runs after the labels are filled, so it only toggles visibility and never clears any
		// values.
		verificaTipoCategoriaProduto(produto);
		
		// cor de fundo do nome conforme estoque fiscal x estoque físico
		lblNome.setOpaque(true);
		Double estoqueFiscal = produto.getEstoqueFiscalTotal();
		Double estoqueFisico = produto.getEstoqueTotal();
		// For ordinary numbers only one of these three branches matches, and Double.equals
		// compares the values. So 3.0 against 3.0 gives light green, fiscal 5.0 against physical
		// 3.0 gives light cyan, and fiscal 1.0 against physical 3.0 gives peach.
		if(estoqueFiscal.equals(estoqueFisico)){
			lblNome.setBackground(new Color(193, 255, 193));
		}
		if(estoqueFiscal > estoqueFisico){
			lblNome.setBackground(new Color(224,255,255));
			}
		if(estoqueFiscal < estoqueFisico){
			lblNome.setBackground(new Color(255,218,185));
		}
		// Checked last so that it overrides the earlier colours: fiscal 0.0 with physical 4.0 is
		// first set to peach, then to white.
		if(estoqueFiscal==0){
			lblNome.setBackground(Color.WHITE);
		}
	}
	
	/**
	 * Fetches the category by id and compares its type with SERVICO; a match hides the three
	 * captions and three values for stock, fiscal stock and location, and any other type shows
	 * them. Without a category nothing changes, and they stay visible as created. Any exception
	 * from the lookup or comparison is caught and shown in a dialog with the text that
	 * Stack.getStack builds from it, so the panel still opens.
	 */
	private void verificaTipoCategoriaProduto(Produto produto){
		if(produto.getCategoria() != null){
			try{
			if(categorias.porId(produto.getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)){
				lblEstoque_1.setVisible(false);
				lblExpositor.setVisible(false);
				lblLocalizao23.setVisible(false);
				lblEstoque.setVisible(false);
				lblEstoqueFiscal.setVisible(false);
				lblLocalizao.setVisible(false);
			}else{
				lblEstoque_1.setVisible(true);
				lblExpositor.setVisible(true);
				lblLocalizao23.setVisible(true);
				lblEstoque.setVisible(true);
				lblEstoqueFiscal.setVisible(true);
				lblLocalizao.setVisible(true);
			}}catch(Exception e){
				JOptionPane.showMessageDialog(null, "ERRO!: "+Stack.getStack(e, null));
			}
		}
	}
	
	/**
	 * Decodes produto.getImagem() with ImageIO and replaces the icon with a copy scaled to 128 by
	 * 128 pixels. A null array would throw when the stream is built, which is why carregarCampos
	 * checks for null before calling this.
	 */
	public void exibirImagem(Produto produto){
		
		byte[] foto = null;
		
		BufferedImage img = null;
		ImageIcon imagem;
		try {
			// ImageIO.read returns null for bytes it cannot decode; the default icon then stays
			// in place.
			img = ImageIO.read(new ByteArrayInputStream(produto.getImagem()));
			if(img == null){
				return;
			}
			imagem = new ImageIcon(img);
			lblIcon.setIcon(new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Builds an inner white panel that holds the icon, every caption and value label and the
	 * details pane under its own GroupLayout, and makes that panel fill this one through a second
	 * GroupLayout.
	 */
	private void iniciarPanel(){
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
		);
		
		lblIcon = new JLabel("");
		// Default icon loaded from the classpath; exibirImagem replaces it only when the product
		// image decodes.
		lblIcon.setIcon(new ImageIcon(PanelProdutoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Valor venda:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		blValrVenda = new JLabel("New label");
		blValrVenda.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblEstoque_1 = new JLabel("Estoque:");
		lblEstoque_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblEstoque = new JLabel("estoque");
		lblEstoque.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblExpositor = new JLabel("Expositor:");
		lblExpositor.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblEstoqueFiscal = new JLabel("esqueto fiscal");
		lblEstoqueFiscal.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblDetalhesaplicao = new JLabel("Detalhes/Aplicação:");
		lblDetalhesaplicao.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JScrollPane scrollPane = new JScrollPane();
		
		JLabel lblUn = new JLabel("Un.:");
		lblUn.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblUnidade = new JLabel("UN");
		
		lblLocalizao23 = new JLabel("Localização:");
		lblLocalizao23.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblLocalizao = new JLabel("local");
		
		lblCodigoEan = new JLabel("1234567890123");
		lblCodigoEan.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblCodigo = new JLabel("Codigo ean:");
		lblCodigo.setFont(new Font("Dialog", Font.PLAIN, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally, the icon sits at the left, followed by a column with the name and EAN row,
		// then the price, stock, fiscal stock, unit and location row, and then the details caption
		// with the scroll pane stretching to the full width.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblApelido54654)
										.addComponent(blValrVenda, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
									.addGap(18)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblEstoque_1)
										.addComponent(lblEstoque, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
									.addGap(18)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblExpositor)
										.addComponent(lblEstoqueFiscal, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
										.addComponent(lblUnidade, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(lblUn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									.addGap(18)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
										.addComponent(lblLocalizao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(lblLocalizao23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 372, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblNome12121))
									.addGap(18)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblCodigo, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblCodigoEan, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))))
							.addPreferredGap(ComponentPlacement.RELATED, 224, Short.MAX_VALUE))
						.addGroup(gl_panel.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDetalhesaplicao)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE))))
					.addContainerGap())
		);
		// Vertically, each caption sits above its value in baseline-aligned rows beside the icon,
		// then comes the 66-pixel-high details scroll pane, and below it a flexible gap of at
		// least 100 pixels.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome12121)
								.addComponent(lblCodigo, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome)
								.addComponent(lblCodigoEan, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
							.addGap(12)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblApelido54654)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(blValrVenda))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblEstoque_1)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblEstoque))
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblExpositor)
										.addComponent(lblUn)
										.addComponent(lblLocalizao23))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblEstoqueFiscal)
										.addComponent(lblUnidade)
										.addComponent(lblLocalizao))))
							.addGap(18)
							.addComponent(lblDetalhesaplicao))
						.addComponent(lblIcon))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(100, Short.MAX_VALUE))
		);
		
		// Created after the layout groups but placed in the scroll pane those groups already
		// reference; it is not editable, so the details can only be read here.
		tpDetalhesAplicacao = new JTextPane();
		tpDetalhesAplicacao.setFont(new Font("Dialog", Font.BOLD, 10));
		tpDetalhesAplicacao.setEditable(false);
		scrollPane.setViewportView(tpDetalhesAplicacao);
		// The layouts are installed last, once every component the groups reference has been
		// created.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
