/*
 * Shows a company's registration details taken from an Empresa: an image, razão social, fantasia,
 * CNPJ, IE, address, city, UF, country, CEP, e-mail and two phone numbers. The constructor first
 * builds every label with initial text inside a white inner panel. It then overwrites the value
 * labels from the Empresa. When the Empresa carries image bytes, exibirImagem decodes them and
 * replaces the default icon with a 128 by 128 copy. The data is read once at construction, so
 * showing another Empresa needs a new panel or further calls to exibirImagem.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Empresa;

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

public class PanelInicioInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the default icon until exibirImagem puts a decoded company image in its place.
	 */
	private JLabel lblImagem;
	private JLabel lblFantasia;
	private JLabel lblCnpj;
	private JLabel lblRazaoSocial;
	/**
	 * The fields pair a caption label with a value label. lblIe, lblEndereo, lblN, label and the
	 * fields ending in Rotulo are captions that keep their text. carregarCampos writes only the
	 * value labels.
	 */
	private JLabel lblIe;
	private JLabel lblIncricaoEstadual;
	private JLabel lblEndereo;
	private JLabel lblEndereco;
	private JLabel lblNumero;
	private JLabel lblN;
	private JLabel lblBairro;
	private JLabel lblBairroRotulo;
	private JLabel lblCidadeRotulo;
	private JLabel lblUfRotulo;
	private JLabel lblPaisRotulo;
	private JLabel lblCepRotulo;
	private JLabel lblCidade;
	private JLabel lblUf;
	private JLabel lblPais;
	private JLabel lblCep;
	private JLabel lblEmailRotulo;
	private JLabel lblEmail;
	private JLabel lblTelefone1;
	private JLabel lblTelefoneRotulo;
	/**
	 * This is the caption placed above lblTelefone2, the second phone number.
	 */
	private JLabel label;
	private JLabel lblTelefone2;

	public PanelInicioInfo(Empresa empresa) {
		iniciarPanel();
		// This must follow iniciarPanel, since carregarCampos writes to labels that iniciarPanel
		// creates; otherwise it throws NullPointerException.
		carregarCampos(empresa);
	}

	private void carregarCampos(Empresa empresa) {
		
		// Without image bytes, decoding is skipped and the default icon set in iniciarPanel stays.
		if (empresa.getImagem() != null) {
			exibirImagem(empresa);
		}

		lblRazaoSocial.setText(empresa.getRazaoSocial());
		lblFantasia.setText(empresa.getFantasia());
		lblCnpj.setText(empresa.getCnpj());
		lblIncricaoEstadual.setText(empresa.getInscricaoEstadual());
		lblEndereco.setText(empresa.getEndereco());
		lblNumero.setText(empresa.getEnderecoNumero());
		lblBairro.setText(empresa.getBairro());
		// City, state and country are nested objects, so a null getCidade, getEstado or getPais
		// throws NullPointerException here. The plain string fields above and below can be null
		// without failing.
		lblCidade.setText(empresa.getCidade().getNome_cidade());
		lblUf.setText(empresa.getEstado().getUf_estado());
		lblPais.setText(empresa.getPais().getNomePaisPt());
		lblCep.setText(empresa.getCep());
		lblEmail.setText(empresa.getEmail());
		lblTelefone1.setText(empresa.getTelefone1());
		lblTelefone2.setText(empresa.getTelefone2());
		

	}

	/**
	 * This method is public and can be called again to replace the image. It wraps getImagem
	 * directly in a stream, so callers must first check that the bytes are not null, as
	 * carregarCampos does.
	 */
	public void exibirImagem(Empresa empresa) {
		byte[] foto = null;
		BufferedImage img = null;
		try {
			// ImageIO.read returns null when no registered reader recognises the bytes, so for a
			// corrupt or unsupported image the default icon is kept.
			img = ImageIO.read(new ByteArrayInputStream(empresa.getImagem()));
			if (img == null) {
				return;
			}
			ImageIcon imagem = new ImageIcon(img);
			// Both dimensions are forced to 128, so the aspect ratio is not kept; a 256 by 128
			// image is squeezed to half its width.
			lblImagem.setIcon(new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
		} catch (IOException e) {
			// On a read failure the stack trace is printed and the label keeps whatever icon it
			// already had.
			e.printStackTrace();
		}
	}

	private void iniciarPanel() {

		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		lblImagem = new JLabel("");
		// The icon is loaded from the classpath root and is shown when the Empresa has no usable
		// image.
		lblImagem.setIcon(new ImageIcon(PanelInicioInfo.class.getResource("/br/com/galrivik/imagens/icon/comercio_128.png")));

		// Caption labels get a plain 12-point Dialog font, while value labels keep the default
		// JLabel font.
		JLabel label_1 = new JLabel("Razão social:");
		label_1.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Value labels start with sample text that carregarCampos overwrites before the panel is
		// shown to the caller.
		lblRazaoSocial = new JLabel("Empresa Teste");

		JLabel label_3 = new JLabel("CNPJ:");
		label_3.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblCnpj = new JLabel("111.111.111/0001-45");

		JLabel label_5 = new JLabel("Fantasia:");
		label_5.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblFantasia = new JLabel("Fantasia Teste");

		lblIe = new JLabel("IE:");
		lblIe.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblIncricaoEstadual = new JLabel("111.111.111/0001-45");
		
		lblEndereo = new JLabel("Endereço:");
		lblEndereo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblEndereco = new JLabel("Rua do teste e teste");
		
		lblNumero = new JLabel("sn");
		
		lblN = new JLabel("Nº:");
		lblN.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblBairro = new JLabel("Bairro teste");
		
		lblBairroRotulo = new JLabel("Bairro:");
		lblBairroRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCidadeRotulo = new JLabel("Cidade:");
		lblCidadeRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblUfRotulo = new JLabel("UF:");
		lblUfRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblPaisRotulo = new JLabel("Pais:");
		lblPaisRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCepRotulo = new JLabel("CEP:");
		lblCepRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCidade = new JLabel("Cidade Teste");
		
		lblUf = new JLabel("XX");
		
		lblPais = new JLabel("Brasil");
		
		lblCep = new JLabel("00.000-000");
		
		lblEmailRotulo = new JLabel("e-Mail:");
		lblEmailRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblEmail = new JLabel("teste@teste.com.br");
		
		lblTelefone1 = new JLabel("(xx) x.xxxx-xxxx");
		
		lblTelefoneRotulo = new JLabel("Telefone:");
		lblTelefoneRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		label = new JLabel("Telefone:");
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblTelefone2 = new JLabel("(xx) x.xxxx-xxxx");
		
		GroupLayout gl_panel = new GroupLayout(panel);
		// The horizontal layout has four rows. The top row has the image, an 18 gap, and a
		// two-line grid: razão social (337) beside fantasia (234), and CNPJ beside IE (139). Below
		// come address (320), number (54) and bairro (227); then cidade (200), UF (54), country
		// and CEP; then e-mail (320) and the two phones (113 each). In the country/CEP column the
		// caption line takes 32+132 = 164 before the CEP caption, while the value line takes
		// 147+18 = 165 before the CEP value, so the two CEP labels start one pixel apart. A rigid
		// 178 gap closes every row on the right.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblImagem)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(label_1)
										.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 337, GroupLayout.PREFERRED_SIZE))
									.addGap(12)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(label_5)
										.addComponent(lblFantasia, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(label_3)
										.addComponent(lblCnpj))
									.addGap(65)
									.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
										.addComponent(lblIncricaoEstadual, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
										.addComponent(lblIe)))))
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addContainerGap()
									.addComponent(lblEndereco, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createSequentialGroup()
									.addGap(12)
									.addComponent(lblEndereo)))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblN, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblBairroRotulo, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidadeRotulo, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addGap(31)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblUfRotulo, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
							.addGap(30)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblPaisRotulo, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
									.addGap(132)
									.addComponent(lblCepRotulo, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblPais, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(lblCep, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblEmailRotulo, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTelefoneRotulo)
								.addComponent(lblTelefone1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(label, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTelefone2, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))))
					.addGap(178))
		);
		// The image runs in parallel with the razão/fantasia and CNPJ/IE block, so the taller of
		// the two sets the top row height. Each later caption row sits just above its value row
		// with a RELATED gap, and an UNRELATED gap separates the groups. The e-mail row is
		// trailing-aligned with the second phone column, and the bottom gap of at least 34 grows
		// to fill any extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblImagem)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(label_5)
									.addGap(6)
									.addComponent(lblFantasia))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(label_1)
									.addGap(6)
									.addComponent(lblRazaoSocial)))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(label_3)
								.addComponent(lblIe))
							.addGap(6)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCnpj)
								.addComponent(lblIncricaoEstadual))))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereo)
						.addComponent(lblN)
						.addComponent(lblBairroRotulo))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereco)
						.addComponent(lblNumero)
						.addComponent(lblBairro))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCidadeRotulo)
						.addComponent(lblUfRotulo)
						.addComponent(lblPaisRotulo)
						.addComponent(lblCepRotulo))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCidade)
						.addComponent(lblUf)
						.addComponent(lblPais)
						.addComponent(lblCep))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblEmailRotulo)
								.addComponent(lblTelefoneRotulo))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblEmail)
								.addComponent(lblTelefone1)))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(label)
							.addGap(6)
							.addComponent(lblTelefone2)))
					.addContainerGap(34, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		// The outer layout lets the inner panel fill this panel, starting at 702 wide and 300 high
		// and growing up to Short.MAX_VALUE.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout
				.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel,
						GroupLayout.DEFAULT_SIZE, 702, Short.MAX_VALUE));
		groupLayout
				.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
		// The inner panel already has its own layout, so setting this one last completes the
		// component tree before the constructor calls carregarCampos.
		setLayout(groupLayout);

	}

}
