/*
 * Shows read-only details of one catalogue product: its name, EAN and NCM as text and, when the
 * product has image bytes, that image scaled to 128x128 in place of a default icon. The
 * constructor builds the labels first, then fills them once from the product it was given.
 * exibirImagem is public, so a caller can later replace only the icon with another product's
 * image.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.administracao.CatalogoProduto;
import br.com.galrivik.repository.Unidades;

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
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

public class PanelCatalogoProdutoWebDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblNcm;
	private JLabel lblEstoque_1;
	private JLabel lblEan;
	private JLabel lblIcon;
	private Unidades unidades;
	private JLabel lblExpositor;

	/**
	 * iniciarPanel must run before carregarCampos, since the latter writes into labels it creates;
	 * produto must not be null.
	 */
	public PanelCatalogoProdutoWebDetalhes(CatalogoProduto produto) {
		iniciarPanel();
		unidades = new Unidades();
		carregarCampos(produto);
	}
		
	/**
	 * Overwrites the placeholder texts set in iniciarPanel with the product's values.
	 */
	private void carregarCampos (CatalogoProduto produto) {
		lblNome.setText(produto.getNome());
		
		lblEan.setText(produto.getCodigoEan());
		lblNcm.setText(produto.getNcm());
		
		// Without image bytes, the default produtos_128 icon set in iniciarPanel stays.
		if (produto.getImagem() != null) {
			exibirImagem(produto);
		}		
	}
	
	/**
	 * produto.getImagem() must not be null: the ByteArrayInputStream is built outside any null
	 * check, which is why carregarCampos checks first.
	 */
	public void exibirImagem(CatalogoProduto produto) {
		byte[] foto = null;
		BufferedImage img = null;

		try {

			// ImageIO.read returns null for bytes no registered reader recognises; the default
			// icon then stays in place.
			img = ImageIO.read(new ByteArrayInputStream(produto.getImagem()));
			if (img == null) {
				return;
			}
			ImageIcon imagem = new ImageIcon(img);

			// Scaled to a fixed 128x128 to match the default icon, whatever the image's
			// proportions, so a 256x128 image is drawn squeezed to half its width.
			lblIcon.setIcon(
					new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
		} catch (IOException e) {
			// On a read error the stack trace is printed and the previous icon stays.
			e.printStackTrace();
		}
	}
	
	/**
	 * Lays out the icon on the left and, to its right, the name above two caption and value
	 * columns for EAN and NCM.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, DEFAULT_SIZE, 797, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, DEFAULT_SIZE, 255, Short.MAX_VALUE)
		);

		lblIcon = new JLabel("");
		lblIcon.setIcon(new ImageIcon(PanelCatalogoProdutoWebDetalhes.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		// Despite its name, this label is the "EAN:" caption; lblEan below holds the value.
		lblEstoque_1 = new JLabel("EAN:");
		lblEstoque_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblEan = new JLabel("estoque");
		lblEan.setFont(new Font("Dialog", Font.BOLD, 10));
		
		// Despite its name, this label is the "NCM:" caption; lblNcm below holds the value.
		lblExpositor = new JLabel("NCM:");
		lblExpositor.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNcm = new JLabel("esqueto fiscal");
		lblNcm.setFont(new Font("Dialog", Font.BOLD, 10));
		
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblNome, DEFAULT_SIZE, 295, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEstoque_1)
								.addComponent(lblEan, PREFERRED_SIZE, 85, PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblExpositor)
								.addComponent(lblNcm, PREFERRED_SIZE, 95, PREFERRED_SIZE))))
					.addContainerGap())
		);
		// The icon and the text block share the top edge; the bottom gap of at least 172 px can
		// stretch to fill the extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblEstoque_1)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblEan))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblExpositor)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblNcm))))
						.addComponent(lblIcon))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
