/*
 * Shows one company's registration and contact data beside an icon, on a white panel that has no
 * input fields. The constructor first creates every label with placeholder text and arranges the
 * labels with GroupLayout on an inner panel. It then overwrites the value labels from the given
 * Empresa. Caption labels get an explicit 12-point plain Dialog font, while value labels keep the
 * look-and-feel default, which sets the two apart. A second GroupLayout stretches the inner panel
 * over this panel, so the content grows with its container.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Empresa;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelPontoInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * There are twenty-six labels in all: fourteen value labels that carregarCampos rewrites,
	 * lblImagem for the icon, and eleven captions kept as fields. The Razão social, CNPJ and
	 * Fantasia captions are locals inside iniciarPanel instead.
	 */
	private JLabel lblImagem;
	private JLabel lblFantasia;
	private JLabel lblCnpj;
	private JLabel lblRazaoSocial;
	private JLabel lblIe;
	private JLabel lblIncricaoEstadual;
	private JLabel lblEndereo;
	private JLabel lblRuaDoTeste;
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
	private JLabel lblTituloTelefone2;
	private JLabel lblTelefone2;

	/**
	 * Create the panel.
	 */
	public PanelPontoInfo(Empresa empresa) {
		// Order matters here: iniciarPanel creates the labels that carregarCampos writes to, so
		// swapping these two calls would dereference null fields and throw NullPointerException.
		iniciarPanel();
		carregarCampos(empresa);
	}

	/**
	 * Copies each Empresa value into its label, replacing the placeholder set in iniciarPanel. It
	 * runs only from the constructor, so later changes to the Empresa do not show unless this is
	 * called again; empresa itself must not be null.
	 */
	private void carregarCampos(Empresa empresa) {
		lblRazaoSocial.setText(empresa.getRazaoSocial());
		lblFantasia.setText(empresa.getFantasia());
		lblCnpj.setText(empresa.getCnpj());
		lblIncricaoEstadual.setText(empresa.getInscricaoEstadual());
		lblRuaDoTeste.setText(empresa.getEndereco());
		lblNumero.setText(empresa.getEnderecoNumero());
		lblBairro.setText(empresa.getBairro());
		// City, state and country come from nested objects, so getCidade, getEstado and getPais
		// must return non-null values or these lines throw NullPointerException. The other getters
		// are passed straight to setText.
		lblCidade.setText(empresa.getCidade().getNome_cidade());
		lblUf.setText(empresa.getEstado().getUf_estado());
		lblPais.setText(empresa.getPais().getNomePaisPt());
		lblCep.setText(empresa.getCep());
		lblEmail.setText(empresa.getEmail());
		lblTelefone1.setText(empresa.getTelefone1());
		lblTelefone2.setText(empresa.getTelefone2());
	}

	/**
	 * Builds the whole component tree: labels first, then the inner panel's layout, then the outer
	 * layout that sizes the inner panel. Each label must appear in both the horizontal and the
	 * vertical group, since GroupLayout throws IllegalStateException when it lays out a component
	 * placed on only one axis.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);

		// The inner panel holds every label and is painted white as well, so its area matches this
		// panel's background.
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);

		lblImagem = new JLabel("");
		// The icon is read from the classpath at this absolute resource path, so the PNG has to be
		// packaged under that folder.
		lblImagem.setIcon(new ImageIcon(
				PanelPontoInfo.class.getResource("/br/com/galrivik/imagens/icon/finger-print_128.png")));

		// Captions use an explicit 12-point plain Dialog font; value labels keep the default font,
		// so captions and data look different.
		JLabel lblTituloRazaoSocial = new JLabel("Razão social:");
		lblTituloRazaoSocial.setFont(new Font("Dialog", Font.PLAIN, 12));

		// This placeholder text only shows until carregarCampos runs at the end of the
		// constructor.
		lblRazaoSocial = new JLabel("Empresa Teste");

		JLabel lblTituloCnpj = new JLabel("CNPJ:");
		lblTituloCnpj.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblCnpj = new JLabel("111.111.111/0001-45");

		JLabel lblTituloFantasia = new JLabel("Fantasia:");
		lblTituloFantasia.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblFantasia = new JLabel("Fantasia Teste");

		lblIe = new JLabel("IE:");
		lblIe.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblIncricaoEstadual = new JLabel("111.111.111/0001-45");

		lblEndereo = new JLabel("Endereço:");
		lblEndereo.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblRuaDoTeste = new JLabel("Rua do teste e teste");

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

		// Both phone numbers use the same "Telefone:" caption text. They need two distinct labels
		// because one component can be placed only once in a layout.
		lblTituloTelefone2 = new JLabel("Telefone:");
		lblTituloTelefone2.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblTelefone2 = new JLabel("(xx) x.xxxx-xxxx");
		GroupLayout layoutPanel = new GroupLayout(panel);
		// Horizontally, the rows stack as parallel alternatives inside one sequential group that
		// ends with a fixed 178-pixel gap. The rows are: icon, then razão social/fantasia over
		// CNPJ/IE; endereço/nº/bairro; cidade/UF/país/CEP; and e-mail/telefone/telefone 2. Each
		// caption shares a LEADING group with its value, so both start at the same x. Widths
		// pinned with PREFERRED_SIZE at both ends stay fixed, so longer text is clipped instead of
		// widening the row. In the país/CEP column, the CEP caption starts after 32 + 132 = 164
		// pixels and the CEP value after 147 + 18 = 165.
		layoutPanel.setHorizontalGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(layoutPanel.createSequentialGroup()
						.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
								.addGroup(
										layoutPanel.createSequentialGroup().addComponent(lblImagem).addGap(18)
												.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
														.addGroup(layoutPanel.createSequentialGroup()
																.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
																		.addComponent(lblTituloRazaoSocial)
																		.addComponent(lblRazaoSocial,
																				GroupLayout.PREFERRED_SIZE, 337,
																				GroupLayout.PREFERRED_SIZE))
																.addGap(12)
																.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
																		.addComponent(lblTituloFantasia).addComponent(
																				lblFantasia, GroupLayout.PREFERRED_SIZE,
																				234, GroupLayout.PREFERRED_SIZE)))
														.addGroup(layoutPanel.createSequentialGroup()
																.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
																		.addComponent(lblTituloCnpj)
																		.addComponent(lblCnpj))
																.addGap(65)
																.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
																		.addComponent(lblIncricaoEstadual,
																				GroupLayout.PREFERRED_SIZE, 139,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(lblIe)))))
								.addGroup(layoutPanel.createSequentialGroup()
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addGroup(layoutPanel.createSequentialGroup().addContainerGap()
														.addComponent(lblRuaDoTeste, GroupLayout.PREFERRED_SIZE, 320,
																GroupLayout.PREFERRED_SIZE))
												.addGroup(layoutPanel.createSequentialGroup().addGap(12)
														.addComponent(lblEndereo)))
										.addGap(18)
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 54,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblN, GroupLayout.PREFERRED_SIZE, 32,
														GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblBairroRotulo, GroupLayout.PREFERRED_SIZE, 57,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, 227,
														GroupLayout.PREFERRED_SIZE)))
								.addGroup(layoutPanel.createSequentialGroup().addContainerGap()
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblCidadeRotulo, GroupLayout.PREFERRED_SIZE, 57,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 200,
														GroupLayout.PREFERRED_SIZE))
										.addGap(31)
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblUfRotulo, GroupLayout.PREFERRED_SIZE, 32,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 54,
														GroupLayout.PREFERRED_SIZE))
										.addGap(30)
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addGroup(layoutPanel.createSequentialGroup()
														.addComponent(lblPaisRotulo, GroupLayout.PREFERRED_SIZE, 32,
																GroupLayout.PREFERRED_SIZE)
														.addGap(132)
														.addComponent(lblCepRotulo, GroupLayout.PREFERRED_SIZE, 32,
																GroupLayout.PREFERRED_SIZE))
												.addGroup(layoutPanel.createSequentialGroup()
														.addComponent(lblPais, GroupLayout.PREFERRED_SIZE, 147,
																GroupLayout.PREFERRED_SIZE)
														.addGap(18).addComponent(lblCep, GroupLayout.PREFERRED_SIZE, 91,
																GroupLayout.PREFERRED_SIZE))))
								.addGroup(layoutPanel.createSequentialGroup().addContainerGap()
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 320,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblEmailRotulo, GroupLayout.PREFERRED_SIZE, 57,
														GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblTelefoneRotulo).addComponent(lblTelefone1,
														GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING)
												.addComponent(lblTituloTelefone2, GroupLayout.PREFERRED_SIZE, 58,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblTelefone2, GroupLayout.PREFERRED_SIZE, 113,
														GroupLayout.PREFERRED_SIZE))))
						.addGap(178)));
		// Vertically, the icon sits beside a block in which the fantasia and razão social pairs
		// share a TRAILING group, so their bottoms line up above the CNPJ/IE rows. Each later row
		// puts captions and values in BASELINE groups so their text lines up. RELATED gaps
		// separate captions from their values, and UNRELATED gaps separate one row of data from
		// the next. The final container gap prefers 34 pixels but may stretch to Short.MAX_VALUE,
		// so extra height collects at the bottom instead of spreading the rows apart.
		layoutPanel.setVerticalGroup(layoutPanel.createParallelGroup(Alignment.LEADING).addGroup(layoutPanel
				.createSequentialGroup()
				.addGroup(layoutPanel.createParallelGroup(Alignment.LEADING).addComponent(lblImagem)
						.addGroup(layoutPanel.createSequentialGroup().addContainerGap()
								.addGroup(layoutPanel.createParallelGroup(Alignment.TRAILING)
										.addGroup(layoutPanel.createSequentialGroup().addComponent(lblTituloFantasia)
												.addGap(6).addComponent(lblFantasia))
										.addGroup(layoutPanel.createSequentialGroup().addComponent(lblTituloRazaoSocial)
												.addGap(6).addComponent(lblRazaoSocial)))
								.addGap(18)
								.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblTituloCnpj).addComponent(lblIe))
								.addGap(6)
								.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE).addComponent(lblCnpj)
										.addComponent(lblIncricaoEstadual))))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE).addComponent(lblEndereo).addComponent(lblN)
						.addComponent(lblBairroRotulo))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE).addComponent(lblRuaDoTeste)
						.addComponent(lblNumero).addComponent(lblBairro))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE).addComponent(lblCidadeRotulo)
						.addComponent(lblUfRotulo).addComponent(lblPaisRotulo).addComponent(lblCepRotulo))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE).addComponent(lblCidade).addComponent(lblUf)
						.addComponent(lblPais).addComponent(lblCep))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(
						layoutPanel.createParallelGroup(Alignment.TRAILING)
								.addGroup(
										layoutPanel.createSequentialGroup()
												.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblEmailRotulo).addComponent(lblTelefoneRotulo))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(layoutPanel.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblEmail).addComponent(lblTelefone1)))
								.addGroup(layoutPanel.createSequentialGroup().addComponent(lblTituloTelefone2)
										.addGap(6).addComponent(lblTelefone2)))
				.addContainerGap(34, Short.MAX_VALUE)));
		panel.setLayout(layoutPanel);

		// The outer layout belongs to this panel itself and holds only the inner panel.
		GroupLayout groupLayout = new GroupLayout(this);
		// Uses the inner panel's own minimum width, a preferred width of 702 and an unlimited
		// maximum, so the inner panel fills whatever width this panel gets.
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 702,
						Short.MAX_VALUE));
		// Vertical counterpart with a preferred height of 300; inside, the stretchable bottom
		// container gap absorbs any extra height.
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 300,
						Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
