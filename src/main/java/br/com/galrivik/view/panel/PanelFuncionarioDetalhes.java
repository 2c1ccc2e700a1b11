/*
 * Shows one employee's name, CPF, registration date and photo as labels in a fixed GroupLayout.
 * The constructor first builds the labels with placeholder text and a default 128-pixel icon, then
 * fills them from the given Funcionario. The photo replaces the default icon only when the record
 * holds image bytes that ImageIO can decode.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Funcionario;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelFuncionarioDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JLabel lblNome;
	private JLabel lblIcon;
	private JLabel lblCpf;
	private JLabel lblDataCadastro;
	/**
	 * Formats as two-digit day/month, a four-digit year, then 24-hour time with seconds. Each
	 * panel owns its own formatter and uses it only while being built.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	

	/**
	 * Create the panel.
	 */
	public PanelFuncionarioDetalhes(Funcionario funcionario) {
		
		// iniciarPanel must come first: carregarCampos writes to labels that exist only after it
		// runs.
		iniciarPanel();
		carregarCampos(funcionario);
	}

	/**
	 * funcionario must not be null, and its registration date is formatted without a null check.
	 * The image step is skipped when getImagem is null, which leaves the default icon.
	 */
	private void carregarCampos(Funcionario funcionario) {
		lblNome.setText(funcionario.getNome());		
		lblCpf.setText(funcionario.getCpf());
		lblDataCadastro.setText(formatDataHora.format(funcionario.getDataCadastro()));
		if (funcionario.getImagem() != null) {
			exibirImagem(funcionario);
		}
	}
	
	/**
	 * ImageIO.read returns null for bytes it cannot decode, and the default icon then stays;
	 * only IOException is caught, and it is only printed.
	 */
	public void exibirImagem(Funcionario funcionario) {
	    byte[] foto = null;
	    BufferedImage img = null;
	    try {
	        img = ImageIO.read(new ByteArrayInputStream(funcionario.getImagem()));
	        if (img == null) {
	            return;
	        }
	        ImageIcon imagem = new ImageIcon(img);
	        // Scaled to a fixed 128 by 128 to match the size of the default icon; the aspect ratio
	        // of the source image is not kept.
	        lblIcon.setIcon(new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}


	private void iniciarPanel() {
		
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		// Placeholder texts such as this one are overwritten by carregarCampos right after
		// construction.
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Nome:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblIcon = new JLabel("");
		// Default picture; it stays when the record has no image or its bytes do not decode.
		lblIcon.setIcon(new ImageIcon(PanelFuncionarioDetalhes.class.getResource("/br/com/galrivik/imagens/icon/funcionarios_128.png")));
		
		JLabel lblCpfRotulo = new JLabel("CPF:");
		lblCpfRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblCpf = new JLabel("New label");
		
		JLabel lblDataCadastroRotulo = new JLabel("Data cadastro:");
		lblDataCadastroRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblDataCadastro = new JLabel("New label");
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCpfRotulo)
								.addComponent(lblCpf, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataCadastro, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
								.addComponent(lblDataCadastroRotulo))))
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcon)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCpfRotulo)
								.addComponent(lblDataCadastroRotulo))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCpf)
								.addComponent(lblDataCadastro))))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);

	}
}
