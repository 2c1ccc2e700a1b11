package br.com.galrivik.view.panel;

import br.com.galrivik.model.Banco;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Read-only details card for one bank: name, FEBRABAN code, CNPJ and boleto layout.
 */
public class PanelBancoDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblCod;
	private JLabel lblCnpj;
	private JLabel lblBancosSuportados;

	public PanelBancoDetalhes(Banco banco) {
		// iniciarPanel creates the labels that carregarCampos writes to.
		iniciarPanel();
		carregarCampos(banco);
	}

	/**
	 * banco must not be null; callers pass a row that getBanco returned as non-null.
	 */
	private void carregarCampos(Banco banco) {
		lblNome.setText(banco.getNome());
		lblCod.setText(banco.getCod());
		lblCnpj.setText(banco.getCnpj());
		lblBancosSuportados.setText(banco.getBancosSuportados() == null ? "Não informado" : banco.getBancosSuportados().name());
	}

	private void iniciarPanel() {
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

		JLabel lblNomeTitulo = new JLabel("Nome:");
		lblNomeTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblNome = new JLabel("");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblCodTitulo = new JLabel("Código:");
		lblCodTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCod = new JLabel("");
		lblCod.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblCnpjTitulo = new JLabel("CNPJ:");
		lblCnpjTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblCnpj = new JLabel("");
		lblCnpj.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel lblBancosSuportadosTitulo = new JLabel("Layout de boleto:");
		lblBancosSuportadosTitulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		lblBancosSuportados = new JLabel("");
		lblBancosSuportados.setFont(new Font("Dialog", Font.BOLD, 12));
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelBancoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/banco_128.png")));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(label).addGap(18)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNomeTitulo).addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCodTitulo).addComponent(lblCod, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addGap(18).addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCnpjTitulo).addComponent(lblCnpj, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblBancosSuportadosTitulo).addComponent(lblBancosSuportados, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(20, Short.MAX_VALUE)));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(label)
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblNomeTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblNome)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblCodTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCod))
						.addGroup(gl_panel.createSequentialGroup().addContainerGap()
						.addComponent(lblCnpjTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCnpj)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(lblBancosSuportadosTitulo).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblBancosSuportados)))
				.addContainerGap(20, Short.MAX_VALUE)));
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
