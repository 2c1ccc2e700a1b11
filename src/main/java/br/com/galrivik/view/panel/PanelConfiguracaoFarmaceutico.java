/*
 * A form that edits a single pharmacist record. The constructor builds the widgets, creates the
 * controller, then makes either the record returned by buscarPrimeiro or a new empty Farmaceutico
 * the controller's edit target, and fills or blanks the fields to match. Each field copies its
 * text into that edit target when it loses focus, so the target is updated one field at a time.
 * The save button asks for confirmation, then runs the controller's save on a worker thread while
 * another thread shows a wait window until that worker ends.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleFarmaceutico;
import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

public class PanelConfiguracaoFarmaceutico extends JPanel {

	private static final long serialVersionUID = 1L;

	private ControleFarmaceutico controleFarmaceutico;

	private JTextField tfNome;
	private JTextField tfEmail;
	private JFormattedTextField tfCpf;
	private JFormattedTextField tfCpf_1;
	private MaskFormatter mfCpf;
	private JPasswordField pwSenha;

	/**
	 * criarJanela has to run first because carregarCampos and LimparCampos write into fields it
	 * creates. The controller only has to exist before a focus handler fires, and handlers can
	 * fire only after construction.
	 */
	public PanelConfiguracaoFarmaceutico() {
		criarJanela();
		iniciarVariaveis();

		// A null result means there is no stored record to edit, so a new Farmaceutico becomes the
		// edit target instead.
		Farmaceutico farmaceutico = controleFarmaceutico.getFarmaceuticos().buscarPrimeiro();
		if (farmaceutico != null) {
			controleFarmaceutico.setFarmaceuticoEdicao(farmaceutico);
			carregarCampos();
		} else {
			controleFarmaceutico.setFarmaceuticoEdicao(new Farmaceutico());
			LimparCampos();
		}

	}

	private void iniciarVariaveis() {
		// classe controle
		controleFarmaceutico = new ControleFarmaceutico();

	}

	/**
	 * Copies name, e-mail, password and CPF from the edit target into the fields. Nothing is
	 * written back until each field later loses focus.
	 */
	private void carregarCampos() {

		tfNome.setText(controleFarmaceutico.getFarmaceuticoEdicao().getNome());
		tfEmail.setText(controleFarmaceutico.getFarmaceuticoEdicao().getEmail());
		pwSenha.setText(controleFarmaceutico.getFarmaceuticoEdicao().getSenha());
		tfCpf_1.setText(controleFarmaceutico.getFarmaceuticoEdicao().getCpf());

	}

	/**
	 * Only the widgets are blanked. The new Farmaceutico set as edit target keeps whatever values
	 * it was constructed with until a field loses focus.
	 */
	private void LimparCampos() {

		tfCpf_1.setText("");
		tfEmail.setText("");
		pwSenha.setText("");
		tfNome.setText("");

	}

	/**
	 * Reads no field itself and relies on the focus-lost handlers having already copied each value
	 * into the controller's edit target.
	 */
	private void salvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de salvar as informações! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		// Because the dialog is modal, setVisible blocks here until the user answers, so isOpcao
		// already holds the choice on the next line.
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			// This worker is only created here. The outer thread starts it so that it is already
			// running before the wait window is built.
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					controleFarmaceutico.salvar();
				}
			});
			// This thread owns the wait window: it starts the save, shows Aguarde, waits in join
			// and disposes the window when the save ends. Doing this here keeps the button's
			// handler from blocking.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Aguarde aguarde;
					tr.start();
					aguarde = new Aguarde();
					// DO_NOTHING_ON_CLOSE plus no decoration leaves the user no way to close the
					// wait window by hand while saving.
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						// Dispose runs only after join returns, so the window stays up exactly as
						// long as controleFarmaceutico.salvar runs.
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
				}
			}).start();
		}
	}

	/**
	 * Lays the screen out in three columns: a 34-pixel dark strip holding the vertical title, the
	 * tab pane (preferred 558, growable) and a 64-pixel column with the save button.
	 */
	private void criarJanela() {
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		JPanel panel_15 = new JPanel();
		panel_15.setBackground(Color.WHITE);

		JButton btnSalvar = new JButton("");
		btnSalvar.setBackground(Color.WHITE);
		btnSalvar.setToolTipText("Salvar alterações");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(PanelConfiguracaoFarmaceutico.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		GroupLayout gl_panel_15 = new GroupLayout(panel_15);
		gl_panel_15.setHorizontalGroup(gl_panel_15.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_15.createSequentialGroup().addContainerGap().addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE).addContainerGap(13, Short.MAX_VALUE)));
		// The 488-pixel growable gap below the button pins it to the top of its column.
		gl_panel_15.setVerticalGroup(gl_panel_15.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_15.createSequentialGroup().addContainerGap().addComponent(btnSalvar).addContainerGap(488, Short.MAX_VALUE)));
		panel_15.setLayout(gl_panel_15);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 558, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_15, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.TRAILING).addComponent(panel_1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(Alignment.LEADING, gl_panel.createSequentialGroup().addContainerGap().addGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(tabbedPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE).addComponent(panel_15, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		// This is the only tab, so index 0 in setBackgroundAt refers to it.
		tabbedPane.addTab("Dados gerais", new ImageIcon(PanelConfiguracaoFarmaceutico.class.getResource("/br/com/galrivik/imagens/icon/farmaceutico_24.png")), panel_4, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		JLabel lblNome = new JLabel("Nome:");

		tfNome = new JTextField();
		// Like the e-mail, CPF and password handlers, this one writes into whatever object
		// getFarmaceuticoEdicao returns at the moment focus is lost.
		tfNome.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleFarmaceutico.getFarmaceuticoEdicao().setNome(tfNome.getText());
			}
		});
		tfNome.setColumns(10);

		tfEmail = new JTextField();
		tfEmail.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				controleFarmaceutico.getFarmaceuticoEdicao().setEmail(tfEmail.getText());
			}
		});
		tfEmail.setColumns(10);

		JLabel lblFantasia = new JLabel("e-Mail:");

		JLabel lblCnpj = new JLabel("CPF:");

		
		tfCpf = new JFormattedTextField();
		try {
			// Each # accepts one digit and the dots and dash are fixed literals, so the field
			// holds exactly 11 digits. getText returns the literals too, so typing 12345678909
			// stores "123.456.789-09" through setCpf.
			mfCpf = new MaskFormatter("###.###.###-##");
			tfCpf_1 = new JFormattedTextField(mfCpf);
		} catch (Exception e) {
			tfCpf = new JFormattedTextField();
		}
		tfCpf_1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				controleFarmaceutico.getFarmaceuticoEdicao().setCpf(tfCpf_1.getText());
			}
		});
		tfCpf_1.setColumns(10);

		JLabel lblSenha = new JLabel("Senha:");
		
		pwSenha = new JPasswordField();
		pwSenha.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// getText on a password field returns the typed characters as a plain String,
				// which is what setSenha receives.
				controleFarmaceutico.getFarmaceuticoEdicao().setSenha(pwSenha.getText());
			}
		});
		
		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setIcon(new ImageIcon(PanelConfiguracaoFarmaceutico.class.getResource("/br/com/galrivik/imagens/icon/farmaceutico_256.png")));
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		// Name and CPF sit alone on their rows, while e-mail (432 wide) and password (166 wide)
		// share a row 18 pixels apart. The large image is right-aligned on its own row.
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome)
						.addComponent(tfCpf_1, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCnpj)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, 588, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_4.createSequentialGroup()
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 432, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFantasia))
							.addGap(18)
							.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addComponent(lblSenha)
								.addComponent(pwSenha, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(71, Short.MAX_VALUE))
				.addGroup(Alignment.TRAILING, gl_panel_4.createSequentialGroup()
					.addContainerGap(438, Short.MAX_VALUE)
					.addComponent(lblNewLabel)
					.addContainerGap())
		);
		// Rows run top to bottom: name, then e-mail and password aligned on a common baseline,
		// then CPF. A growable gap of at least 38 pixels pushes the image to the bottom.
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNome)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFantasia)
						.addComponent(lblSenha))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_4.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pwSenha, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addComponent(lblCnpj)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfCpf_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
					.addComponent(lblNewLabel)
					.addContainerGap())
		);
		panel_4.setLayout(gl_panel_4);

		JTextField tfNome_1;
		tfNome_1 = new JTextField();

		JLabel lblFarmaceutico = new JLabel("Configurações do Farmacêutico");
		lblFarmaceutico.setForeground(Color.WHITE);
		lblFarmaceutico.setHorizontalTextPosition(SwingConstants.CENTER);
		lblFarmaceutico.setHorizontalAlignment(SwingConstants.CENTER);
		lblFarmaceutico.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		// A container gap of DEFAULT_SIZE asks GroupLayout for the default preferred gap.
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addComponent(lblFarmaceutico, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// A preferred height of 625 gives the title strip enough room for the vertical caption and
		// lets it stretch with the panel.
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap().addComponent(lblFarmaceutico, GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);
		// The panel itself contains only the outer panel, which fills it and grows from 693 by
		// 507.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 693, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE));
		setLayout(groupLayout);
	}
}
