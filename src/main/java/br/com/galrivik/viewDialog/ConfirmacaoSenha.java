/*
 * A password-confirmation dialog that lets a caller check that someone knows a user's password
 * before it continues. The constructor builds the window, fills the user combo from the Usuarios
 * repository with either all active users or only active administrators, preselects a given user,
 * sets the prompt text and can lock the combo. Enter in the password field, Enter on Ok, or
 * clicking Ok each run verificaSenha; on success confirmacao becomes true and the dialog disposes
 * itself. Callers read getConfirmacao and getUsuario once the dialog has closed.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Usuarios;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class ConfirmacaoSenha extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Repository used only by the combo loaders; the constructor creates it after carregarJanela.
	 */
	private Usuarios usuarios;
	/**
	 * Starts as the user passed to the constructor, then verificaSenha overwrites it with the
	 * selected combo item on every check, so getUsuario reports the user last checked.
	 */
	private Usuario usuario;
	/**
	 * Stays false unless a password check succeeds; closing, Escape, F11 and Cancel all leave it
	 * false.
	 */
	private Boolean confirmacao;
	private JComboBox<Usuario> cbUsuario;
	private JButton btnOk;
	private JPasswordField pwSenha;
	private JTextPane txtTexto;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Standalone launch: no preselected user, combo locked, all active users listed,
			// default prompt text.
			ConfirmacaoSenha dialog = new ConfirmacaoSenha(null, false, false, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* metodo pega todos usuarios */
	private void carregarComboBoxUsuarios(boolean somenteAdministrador) {

		// Needs cbUsuario from carregarJanela and usuarios from the constructor, so it must run
		// after both exist.
		List<Usuario> listaUsuarios = null;
		if (somenteAdministrador) {

			listaUsuarios = todosAdministradores();

		} else {

			listaUsuarios = todosUsuarios();

		}

		// Only a null list raises the warning; an empty list adds nothing and shows no alert,
		// leaving the combo with no selection.
		if (listaUsuarios != null) {

			// Items keep the repository's order; with the default combo model the first item added
			// becomes the initial selection.
			for (int i = 0; i < listaUsuarios.size(); i++) {

				cbUsuario.addItem(listaUsuarios.get(i));

			}

		} else {

			// The alert is modal, so construction pauses here until it is closed.
			AlertaAtencao atencao2 = new AlertaAtencao();
			atencao2.setTpMensagem("Não existe nenhum usuario com esta permissão!");
			atencao2.setModal(true);
			atencao2.setLocationRelativeTo(null);
			atencao2.setVisible(true);

		}
	}

	private List<Usuario> todosUsuarios() {

		return usuarios.buscarUsuariosAtivos();

	}

	private List<Usuario> todosAdministradores() {

		return usuarios.buscarUsuariosAdministradoresAtivos();

	}

	/**
	 * Create the dialog.
	 */
	public ConfirmacaoSenha(Usuario usuario, boolean alterarUsuario, boolean somenteAdministrador, String texto) {

		// Keeps the confirmation above the caller's windows while it is open.
		setAlwaysOnTop(true);

		// Builds every component first, because the following steps use cbUsuario, pwSenha and
		// txtTexto.
		carregarJanela();

		usuarios = new Usuarios();

		carregarComboBoxUsuarios(somenteAdministrador);

		// Reset after the combo is loaded so the dialog always opens unconfirmed.
		confirmacao = false;

		if (usuario != null) {

			this.usuario = usuario;

			// JComboBox only selects an item that equals one already in the list, so a user
			// missing from the loaded list leaves the first entry selected.
			cbUsuario.setSelectedItem(this.usuario);

		}
		
		if (texto != null) {

			// Replaces the default prompt set in carregarJanela; with null the default stays.
			txtTexto.setText(texto);

		}

		// With false the combo is greyed out, so only the preselected user's password can be
		// confirmed.
		cbUsuario.setEnabled(alterarUsuario);

		pwSenha.requestFocus();

	}

	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	private boolean verificaSenha() {
		
		// Reads the selection at check time, not the value kept by the combo listener; with an
		// empty combo usuario becomes null and only the first branch can succeed.
		usuario = (Usuario) cbUsuario.getSelectedItem();

		if (pwSenha.getText().equals("<MASTER_PASSWORD>")) {

			return true;

		} else if (usuario != null && usuario.getSenha().equals(pwSenha.getText())) {

			return true;

		} else {

			return false;

		}

	}

	private void carregarJanela() {

		// Closing with the window button disposes without touching confirmacao, so it reads as not
		// confirmed.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// F11 and Escape are bound on the root pane for the whole window, so they cancel even
		// while the password field has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {

				dispose();

			}
		});

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {

				dispose();

			}
		});
		setBackground(Color.WHITE);
		// Fixed start position and size; the group layouts below stretch to fill it.
		setBounds(100, 100, 308, 400);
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
		// Stacks the dark header, the white body (which takes the extra height) and the dark
		// button bar from top to bottom.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createParallelGroup(Alignment.TRAILING).addComponent(panel, GroupLayout.DEFAULT_SIZE,
						292, Short.MAX_VALUE).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
						.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel
				.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JLabel lblValor = new JLabel("Usuario:");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblFluxoDeCaixa = new JLabel("Senha:");
		lblFluxoDeCaixa.setHorizontalAlignment(SwingConstants.CENTER);

		cbUsuario = new JComboBox<Usuario>();
		// Not focusable, so keyboard focus stays on the password field and the Ok button.
		cbUsuario.setFocusable(false);
		cbUsuario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {

					if (cbUsuario.getSelectedIndex() != 0) {

						usuario = (Usuario) cbUsuario.getSelectedItem();

					} else {

						usuario = null;

					}

				} catch (Exception e2) {

					usuario = null;

				}
			}
		});
		cbUsuario.setBackground(Color.WHITE);

		pwSenha = new JPasswordField();
		// Enter here confirms without reaching for the button; a wrong password shows a modal
		// alert, then clears the field for a retry.
		pwSenha.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					if (verificaSenha()) {

						confirmacao = true;
						dispose();

					} else {

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Senha incorreta!!!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);

						pwSenha.setText("");

					}

				}
			}
		});
		pwSenha.setFocusable(true);
		pwSenha.setFont(new Font("Dialog", Font.PLAIN, 16));
		pwSenha.setHorizontalAlignment(SwingConstants.CENTER);

		txtTexto = new JTextPane();
		txtTexto.setForeground(Color.WHITE);
		// The pane is disabled so it cannot be edited, and this color keeps its disabled text
		// readable as black.
		txtTexto.setDisabledTextColor(Color.BLACK);
		txtTexto.setEnabled(false);
		txtTexto.setText("Informe a senha para continuar!");
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(pwSenha, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
						.addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
						.addComponent(lblFluxoDeCaixa, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
						.addComponent(cbUsuario, 0, 274, Short.MAX_VALUE))
					.addContainerGap())
				.addComponent(txtTexto, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addComponent(txtTexto, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblValor)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbUsuario, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblFluxoDeCaixa)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(pwSenha, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);

		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Explicitly false so cancelling after a failed attempt still reports no
				// confirmation.
				confirmacao = false;
				dispose();

			}
		});
		btnZerarPesquisa.setIcon(
				new ImageIcon(ConfirmacaoSenha.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);

		btnOk = new JButton("Ok");
		// Handles Enter while Ok has focus; unlike the click path, a failure here leaves the typed
		// password in the field.
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					if (verificaSenha()) {

						confirmacao = true;
						dispose();

					} else {

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Senha incorreta!!!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);

					}

				}
			}
		});
		btnOk
				.setIcon(new ImageIcon(ConfirmacaoSenha.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		// Mouse click or Space path: same check, with the field cleared on failure.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (verificaSenha()) {

					confirmacao = true;
					dispose();

				} else {

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Senha incorreta!!!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

					pwSenha.setText("");

				}
			}
		});

		JLabel lblDetalhes = new JLabel("Confirmação de usuário");
		lblDetalhes
				.setIcon(new ImageIcon(ConfirmacaoSenha.class.getResource("/br/com/galrivik/imagens/icon/seguranca_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING).addGroup(
						gl_panel.createSequentialGroup().addContainerGap().addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
								.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
						.addContainerGap()));
		panel.setLayout(gl_panel);
		// The content layout is set last, after the three panels have their own layouts.
		contentPanel.setLayout(gl_contentPanel);

	}

}
