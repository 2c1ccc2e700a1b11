/*
 * Shows one supplier's details in a white Swing panel: razão social, fantasia, CNPJ and IE as
 * caption and value label pairs beside a 128-pixel icon. The constructor first builds every label
 * and the two nested GroupLayouts in iniciarPanel, then copies the supplier's fields into the
 * value labels in carregarCampos. This order matters because the value labels are fields that stay
 * null until iniciarPanel assigns them. The icon starts as a bundled supplier picture and is
 * replaced by the supplier's own image bytes only when they are present and readable.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Fornecedor;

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

/**
* Painel com os detalhes de um fornecedor
*
*/
public class PanelFornecedorDetalhes extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel lblRazaoSocial;
	private JLabel lblFantasia;
	private JLabel lblCnpj;
	private JLabel lblInscricaoEstadual;
	/**
	 * Holds the bundled picture until exibirImagem swaps in the supplier's image; the layout gives
	 * it its preferred size, so an icon of another size moves the text column.
	 */
	private JLabel lblIcon;

	public PanelFornecedorDetalhes(Fornecedor fornecedor) {
		iniciarPanel();
		carregarCampos(fornecedor);
	}

	/**
	 * Copies the four text fields without checks, so a null fornecedor throws
	 * NullPointerException; when getImagem() is null the image step is skipped and the default
	 * icon stays.
	 */
	private void carregarCampos(Fornecedor fornecedor) {
		lblRazaoSocial.setText(fornecedor.getRazaoSocial());
		lblFantasia.setText(fornecedor.getFantasia());
		lblCnpj.setText(fornecedor.getCnpj());
		lblInscricaoEstadual.setText(fornecedor.getIe());
		
		if (fornecedor.getImagem() != null)
			exibirImagem(fornecedor);
	}
	
	/**
	 * Decodes the supplier's byte array and shows the result scaled to 128 by 128 pixels. Callers
	 * must pass a supplier whose getImagem() is non-null, as carregarCampos checks. Being public,
	 * it can also be called after construction to replace the icon.
	 */
	public void exibirImagem(Fornecedor fornecedor) {
		BufferedImage img=null;
		try {
            // ImageIO.read returns null when no installed reader recognises the bytes; the
            // previous icon is then kept.
            img=ImageIO.read(new ByteArrayInputStream(fornecedor.getImagem()));
            if (img == null)
                return;
            ImageIcon imagem = new ImageIcon(img);
            // Forcing 128 by 128 keeps the same footprint as the default picture so the layout
            // does not move; a non-square image is stretched to fit.
            lblIcon.setIcon(new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
        } catch (IOException e) {
            // On a read error the stack trace is printed and the icon is left as it was; the
            // caller is not told.
            e.printStackTrace();
        }
    }//exibirImagem

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		// The outer layout lets the inner panel fill this whole component, preferring 750 by 237
		// pixels and growing without limit.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
		);
		
		lblFantasia = new JLabel("New label");
		lblFantasia.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Fantasia:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblRazaoSocial = new JLabel("New label");
		lblRazaoSocial.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Razão social:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblIcon = new JLabel("");
		lblIcon.setIcon(new ImageIcon(PanelFornecedorDetalhes.class.getResource("/br/com/galrivik/imagens/icon/fornecedor_128.png")));
		
		JLabel lblCnpjRotulo = new JLabel("CNPJ:");
		lblCnpjRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// lblCnpj and lblInscricaoEstadual get no explicit font, so unlike the other value labels
		// they use the look-and-feel default.
		lblCnpj = new JLabel("New label");
		
		lblInscricaoEstadual = new JLabel("New label");
		
		JLabel lblInscrioEstadual = new JLabel("IE:");
		lblInscrioEstadual.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the icon sits at the left, then one column of caption and value pairs; CNPJ
		// and IE share a row as two sub-columns 18 pixels apart. The value labels have fixed
		// widths of 470, 401, 167 and 144 pixels, so longer text is cut short rather than widening
		// the panel.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblApelido54654)
						.addComponent(lblFantasia, GroupLayout.PREFERRED_SIZE, 401, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCnpj, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCnpjRotulo))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblInscrioEstadual))))
					.addContainerGap(12, Short.MAX_VALUE))
		);
		// Vertically the icon and the caption column sit side by side, and the CNPJ and IE value
		// row comes after that whole group. If the icon is taller than the captions, the values
		// are pushed below the icon instead of sitting just under their captions.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcon)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblRazaoSocial)
							.addGap(18)
							.addComponent(lblApelido54654)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFantasia)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCnpjRotulo)
								.addComponent(lblInscrioEstadual))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCnpj)
						.addComponent(lblInscricaoEstadual))
					.addContainerGap(144, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
