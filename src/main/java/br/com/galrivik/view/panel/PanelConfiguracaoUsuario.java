/*
 * Shows a panel where the logged-in user reviews their account and linked employee data, edits the
 * password and phone, picks a profile picture and saves. The constructor builds the widgets,
 * creates the controller and repositories, blanks every field, then fills them from the user held
 * by the controller. Focus listeners on the two text fields and the image button write straight
 * into that shared user object as the user edits. Saving is confirmed in a modal dialog and then
 * run on a background thread while a wait window is shown.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleConfiguracaoUsuario;
import br.com.galrivik.repository.Cargos;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Everything on screen is read from and written to the single user returned by
 * controleConfiguracaoUsuario.getUsuarioEdicao(); the panel keeps no copy of its own, so any
 * change made by a listener is what the save later sees.
 */
public class PanelConfiguracaoUsuario extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the user being edited and performs the save; it is shared by carregarCampos, the focus
	 * listeners, salvaImagem, exibirImagem and salvar.
	 */
	private ControleConfiguracaoUsuario controleConfiguracaoUsuario;
	private JLabel lblNome;
	private JLabel lblEmail;
	private JFormattedTextField tfTelefone;
	private JLabel lblImagem;
	/**
	 * Used only to look up the role's display name by id in carregarCampos.
	 */
	private Cargos cargos;
	private Funcionarios funcionarios;
	/**
	 * Declared as JTextField but built as a JPasswordField in criarJanela, so the characters are
	 * masked on screen while getText still returns the plain text.
	 */
	private JTextField tfSenha;
	private JLabel lblDataCadastro;
	private JLabel lblCargo;
	private JLabel lblNomeFuncionario;
	private JLabel lblDatacadastroFuncinario;
	private JLabel lblPisPasep;
	private JLabel lblRgFuncionario;
	private JLabel lblCnh;
	private JLabel lblDataNascimento;
	private JLabel lblNumeroCarteiraTrabalho;
	private JLabel lblSerieCarteiraTrabalho;
	private JLabel lblUfCartTrab;
	private JLabel lblCpfFuncionario;

	/**
	 * Order matters: criarJanela must run first because limparCampos and carregarCampos call
	 * setText on labels that only exist after it. iniciarVariaveis must run before carregarCampos,
	 * which uses the controller and both repositories. The listeners built in criarJanela read
	 * controleConfiguracaoUsuario only when an event fires, so creating the controller afterwards
	 * is fine.
	 */
	public PanelConfiguracaoUsuario() {
		criarJanela();
		iniciarVariaveis();
		limparCampos();
		// With no logged-in user the fields stay blank and the image keeps its placeholder icon.
		if (Logado.getUsuario() != null) {
			controleConfiguracaoUsuario.setUsuarioEdicao(Logado.getUsuario());
			carregarCampos();
		}

	}

	private void iniciarVariaveis() {
		controleConfiguracaoUsuario = new ControleConfiguracaoUsuario();
		cargos = new Cargos();
		funcionarios = new Funcionarios();
	}

	/**
	 * Replaces the design-time placeholder texts set in criarJanela, such as "xxx.xxx.xxx-xx" or
	 * "Nome do funcionario", with empty strings so nothing fake is visible when the user has no
	 * linked employee.
	 */
	private void limparCampos() {
		lblNome.setText("");
		lblEmail.setText("");
		lblDataCadastro.setText("");
		lblCargo.setText("");
		lblNomeFuncionario.setText("");
		lblDatacadastroFuncinario.setText("");
		lblCpfFuncionario.setText("");
		lblRgFuncionario.setText("");
		lblCnh.setText("");
		lblDataNascimento.setText("");
		lblPisPasep.setText("");
		lblNumeroCarteiraTrabalho.setText("");
		lblSerieCarteiraTrabalho.setText("");
		lblUfCartTrab.setText("");
		tfSenha.setText("");
		tfTelefone.setText("");
	}

	/**
	 * Requires getUsuarioEdicao() to be set; dates are shown through their toString, so their
	 * format is whatever the date type produces.
	 */
	private void carregarCampos() {
		lblNome.setText(controleConfiguracaoUsuario.getUsuarioEdicao().getNome());
		lblEmail.setText(controleConfiguracaoUsuario.getUsuarioEdicao().getEmail());
		lblDataCadastro.setText(controleConfiguracaoUsuario.getUsuarioEdicao().getDataCadastro().toString());
		// The role name comes from a fresh repository lookup by the role's id, not from the name
		// on the object held by the user.
		lblCargo.setText(cargos.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getCargo().getId()).getNome());

		// Employee labels are filled only when the user is linked to an employee; otherwise they
		// keep the empty text from limparCampos.
		if (controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario() != null) {
			// Each employee label repeats funcionarios.porId with the same id and reads one
			// property from the result, so one repository lookup is made for each of the ten
			// labels.
			lblNomeFuncionario
					.setText(funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getNome());
			lblDatacadastroFuncinario
					.setText(funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getDataCadastro().toString());
			lblCpfFuncionario.setText(
					funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId()).getCpf());
			lblRgFuncionario.setText(
					funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId()).getRg());
			lblCnh.setText(
					funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId()).getCnh());
			lblDataNascimento.setText(
					funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getDataNascimento().toString());
			lblPisPasep
					.setText(funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getPisPasep());
			lblNumeroCarteiraTrabalho
					.setText(funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getCartTrabNumero());
			lblSerieCarteiraTrabalho
					.setText(funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getCartTrabSerie());
			lblUfCartTrab
					.setText(funcionarios.porId(controleConfiguracaoUsuario.getUsuarioEdicao().getFuncionario().getId())
							.getCartTrabUf());
		}
		// The password field receives the stored value as plain text.
		tfSenha.setText(controleConfiguracaoUsuario.getUsuarioEdicao().getSenha());
		tfTelefone.setText(controleConfiguracaoUsuario.getUsuarioEdicao().getTelefone());

		// Without stored bytes the label keeps the sem_imagem.png placeholder set in criarJanela.
		if (controleConfiguracaoUsuario.getUsuarioEdicao().getImagem() != null) {
			exibirImagem();
		}
	}

	/**
	 * Reformats the phone field by the digit count after removing separators. For "(11)98765-4321"
	 * the stripped text is "11987654321", 11 characters, so mask "(##)#####-####" is installed and
	 * the digits are put back. For "12345678" the mask is "####-####". Any other length, including
	 * text with spaces or letters, installs no formatter and leaves the stripped text as it is.
	 */
	private void mudaMascaraTelefone(JFormattedTextField format) {
		try {
			// Clears the committed value before the text is read, so the text is not re-applied
			// from an earlier committed value.
			format.setValue(null);
			// remove os caracteres -, (, ) e .
			String telefone = format.getText().replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "")
					.replace(".", "");
			// setMask throws ParseException on an invalid pattern; it lands in the catch below,
			// which only prints it.
			MaskFormatter mask = new MaskFormatter();
			switch (telefone.length()) {
			case 8:
				mask.setMask("####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			case 9:
				mask.setMask("#####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			case 10:
				mask.setMask("(##)####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			case 11:
				mask.setMask("(##)#####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			default:
				break;
			}
			// Putting the text back through the new mask produces the formatted display, for
			// example "1198765432" becomes "(11)9876-5432".
			format.setText(telefone);
		} catch (Exception ex) {
			System.out.println(ex);
		}

	}

	/**
	 * Asks for confirmation before saving. The dialog is modal, so setVisible blocks until the
	 * user answers and isOpcao can then be read.
	 */
	private void salvar() {

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de salvar as informações da usuario! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if (atencao.isOpcao()) {
			// tr runs the actual save away from the event dispatch thread so the window stays
			// responsive during it.
			Thread tr = new Thread(new Runnable() {
				@Override
				public void run() {
					controleConfiguracaoUsuario.salvar();
				}
			});

			// tr1 coordinates the save: it starts tr, shows the wait window, blocks on join until
			// the save ends and then closes the window. Running this wait on its own thread keeps
			// join from freezing the event dispatch thread.
			Thread tr1 = new Thread(new Runnable() {
				@Override
				public void run() {
					// tr is started before the wait window opens; if the save finishes first, join
					// returns at once and the window is disposed right after it appears.
					tr.start();
					Aguarde aguarde = new Aguarde();
					// The wait window cannot be closed by the user, so it stays up until dispose
					// is called after the join.
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {
					}
				}
			});

			tr1.start();
		}
	}

	/**
	 * Lets the user pick an image file, scales it to 250 by 250 pixels, encodes it as JPEG and
	 * stores the bytes on the user being edited. Nothing is persisted here; the bytes go out only
	 * when salvar runs. If the chooser is cancelled, the stored image is left as it was.
	 */
	public void salvaImagem() throws IOException, InterruptedException {
		BufferedImage tmp = null;
		BufferedImage newImage = null;

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Salvar imagem...");
		// The chooser is used to pick the source file to read, even though it is opened as a save
		// dialog.
		int opcao = fileChooser.showSaveDialog(null);
		if (opcao == JFileChooser.APPROVE_OPTION) {
			// arquivo de imagem escolhido
			File url = fileChooser.getSelectedFile();

			try {
				// carrega o arquivo origem na memória
				tmp = ImageIO.read(url);

				// The target size is fixed and ignores the aspect ratio: a 1000 by 500 picture is
				// shrunk 4 times across and 2 times down, so it comes out stretched.
				int w = 250;
				int h = 250;

				// instância o objeto com as configurações desejadas (RGB, pois é gravado em jpg).
				newImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

				// atribui a newImage o conteúdo do arquivo Escalado.
				Graphics2D g2d = newImage.createGraphics();
				// Src makes the drawn pixels replace the destination instead of blending with it.
				g2d.setComposite(AlphaComposite.Src);
				g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// drawImage with a target width and height does the scaling in one call, using the
				// bilinear interpolation hint set above.
				g2d.drawImage(tmp, 0, 0, w, h, null);

				g2d.dispose();

				ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
				// Writing into a memory stream yields the JPEG bytes that are kept on the user
				// object, rather than a file on disk.
				ImageIO.write(newImage, "jpg", bytesImg);
				bytesImg.flush();
				byte[] byteArray = bytesImg.toByteArray();
				bytesImg.close();
				controleConfiguracaoUsuario.getUsuarioEdicao().setImagem(byteArray);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Decodes the stored image bytes and shows them at their own size in the image tab. The bytes
	 * written by salvaImagem are 250 by 250 pixels.
	 */
	public void exibirImagem() {
		byte[] foto = null;
		BufferedImage img = null;
		
			try {
				img = ImageIO.read(new ByteArrayInputStream
						                   (controleConfiguracaoUsuario.getUsuarioEdicao().getImagem()));
				// ImageIO.read returns null when no installed reader recognises the bytes;
				// returning keeps whatever icon is already shown.
				if (img == null) {
					return;
				}
				lblImagem.setIcon(new ImageIcon(img));

			} catch (IOException e) {
				e.printStackTrace();
			}
	
	}

	/**
	 * Builds the whole component tree: a main panel holding a vertical title strip, a tabbed pane
	 * and a column with the save button. Only the password and phone fields can be edited;
	 * everything else is a label filled by carregarCampos. Must run before any method that touches
	 * the label or field members, which are created here.
	 */
	@SuppressWarnings("deprecation")
	private void criarJanela() {
		JPanel painelPrincipal = new JPanel();
		// The GroupLayout set on this panel at the end sizes painelPrincipal on each layout pass,
		// so this size holds only until the first layout.
		painelPrincipal.setSize(600, 400);
		painelPrincipal.setBackground(Color.WHITE);

		JPanel painelTitulo = new JPanel();
		painelTitulo.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);

		JPanel painelBotao = new JPanel();
		painelBotao.setBackground(Color.WHITE);

		JButton btnSalvar = new JButton("");
		btnSalvar.setToolTipText("Salvar alterações");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				salvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(PanelConfiguracaoUsuario.class
				.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));

		GroupLayout glPainelBotao = new GroupLayout(painelBotao);
		glPainelBotao.setHorizontalGroup(glPainelBotao.createParallelGroup(Alignment.LEADING).addGroup(
				glPainelBotao.createSequentialGroup().addContainerGap()
						.addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The large bottom gap pushes the save button to the top of its column.
		glPainelBotao
				.setVerticalGroup(glPainelBotao.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelBotao.createSequentialGroup().addContainerGap().addComponent(btnSalvar)
								.addContainerGap(486, Short.MAX_VALUE)));
		painelBotao.setLayout(glPainelBotao);
		GroupLayout glPainelPrincipal = new GroupLayout(painelPrincipal);
		// Horizontally the title strip, the tabs and the button column sit side by side; only the
		// tabs can grow wider.
		glPainelPrincipal
				.setHorizontalGroup(glPainelPrincipal.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelPrincipal.createSequentialGroup().addComponent(painelTitulo, GroupLayout.PREFERRED_SIZE,
								34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 571, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(painelBotao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		glPainelPrincipal.setVerticalGroup(glPainelPrincipal.createParallelGroup(Alignment.TRAILING)
				.addComponent(painelTitulo, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
				.addGroup(glPainelPrincipal.createSequentialGroup().addContainerGap()
						.addGroup(glPainelPrincipal.createParallelGroup(Alignment.TRAILING)
								.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE)
								.addComponent(painelBotao, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE))
						.addContainerGap()));

		JPanel painelDadosGerais = new JPanel();
		painelDadosGerais.setBackground(Color.WHITE);
		// Tabs get indexes in the order they are added, so this is index 0; the setBackgroundAt
		// call below depends on that order.
		tabbedPane.addTab("Dados gerais",
				new ImageIcon(PanelConfiguracaoUsuario.class.
						getResource("/br/com/galrivik/imagens/icon/comercio_24.png")),
				painelDadosGerais, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		
		JPanel painelDadosUsuario = new JPanel();
		painelDadosUsuario
				.setBorder(new TitledBorder(null, "Dados do  usuário", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		painelDadosUsuario.setBackground(Color.WHITE);
	
		tfTelefone = new JFormattedTextField();
		// The phone field is edited as raw text and formatted only when focus leaves it.
		tfTelefone.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// The text stored on the user includes the mask characters, for example
				// "(11)98765-4321", not just the digits.
				mudaMascaraTelefone(tfTelefone);
				controleConfiguracaoUsuario.getUsuarioEdicao().setTelefone(tfTelefone.getText());
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Removing the formatter when focus arrives lets the user type any digits without
				// the old mask getting in the way; selectAll lets new typing replace the whole
				// number.
				tfTelefone.setFormatterFactory(null);
				tfTelefone.selectAll();
			}
		});
		tfTelefone.setColumns(10);
		
		
		JLabel lblTelefone_1 = new JLabel("Telefone 2:");
		
		// Group box for the employee data, which carregarCampos fills only when the user has a
		// linked employee.
		JPanel painelDadosFuncionario = new JPanel();
		painelDadosFuncionario
				.setBorder(new TitledBorder(null, "Dados do funcionário", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		painelDadosFuncionario.setBackground(Color.WHITE);
		
		
		// The texts given to these value labels are layout placeholders; limparCampos clears them
		// before any data is shown.
		lblCpfFuncionario = new JLabel("xxx.xxx.xxx-xx");	
		
		JLabel lblCpf = new JLabel("CPF:");
		lblCpf.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblNomeFuncionario = new JLabel("Nome do funcionario");
		
		JLabel lblNomeRotulo = new JLabel("Nome:");
		lblNomeRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblDatacadastroFuncinario= new JLabel("Data cadastro");
		
		JLabel lblDataCadastroRotulo = new JLabel("Data de cadastro:");
		lblDataCadastroRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblPisPasepRotulo = new JLabel("Pis Pasep:");
		lblPisPasepRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblPisPasep = new JLabel("xxxxxxxxxxxxxxxx");
		
		lblRgFuncionario = new JLabel("xxxxxxxxxxxx");
		
		JLabel lblRg = new JLabel("RG:");
		lblRg.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblDataDeNascimento = new JLabel("CNH:");
		lblDataDeNascimento.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCnh = new JLabel("xxxxxxxxxxxx");
		
		JLabel lblDataDeNascimento_1 = new JLabel("Data de nascimento:");
		lblDataDeNascimento_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblDataNascimento = new JLabel("Data nascimento");
		
		lblNumeroCarteiraTrabalho = new JLabel("xxxxxxxxxxxxxx");
		
		JLabel lblNCartTrab = new JLabel("Nº Cart. Trab.:");
		lblNCartTrab.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblSerieCarteiraTrabalho= new JLabel("xxxxxxxxxxxx");
		
		JLabel lblSerCartTrab = new JLabel("Ser. Cart. Trab.:");
		lblSerCartTrab.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblUfCartTrab= new JLabel("xxxxxxxxxxxx");
		
		JLabel lblUfCartTrabRotulo = new JLabel("Uf Cart. Trab.:");
		lblUfCartTrabRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The employee box has a row with name and registration date, a row with CPF, RG, CNH and
		// birth date, and a row with the PIS and work card number, series and state.
		GroupLayout glPainelDadosFuncionario = new GroupLayout(painelDadosFuncionario);
		glPainelDadosFuncionario.setHorizontalGroup(
			glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelDadosFuncionario.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelDadosFuncionario.createSequentialGroup()
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeFuncionario, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNomeRotulo)
								.addGroup(glPainelDadosFuncionario.createSequentialGroup()
									.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
										.addComponent(lblCpf)
										.addComponent(lblCpfFuncionario, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
									.addGap(18)
									.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
										.addComponent(lblRg)
										.addComponent(lblRgFuncionario))
									.addGap(18)
									.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING, false)
										.addComponent(lblCnh, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(lblDataDeNascimento, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))))
							.addGap(18)
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataNascimento, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDatacadastroFuncinario, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDataCadastroRotulo)
								.addComponent(lblDataDeNascimento_1)))
						.addGroup(glPainelDadosFuncionario.createSequentialGroup()
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.TRAILING)
								.addGroup(glPainelDadosFuncionario.createSequentialGroup()
									.addComponent(lblPisPasepRotulo)
									.addGap(71)
									.addComponent(lblNCartTrab)
									.addGap(47)
									.addComponent(lblSerCartTrab)
									.addGap(31))
								.addGroup(glPainelDadosFuncionario.createSequentialGroup()
									.addComponent(lblPisPasep, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblNumeroCarteiraTrabalho, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblSerieCarteiraTrabalho, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
								.addComponent(lblUfCartTrabRotulo, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblUfCartTrab, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(32, Short.MAX_VALUE))
		);
		glPainelDadosFuncionario.setVerticalGroup(
			glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelDadosFuncionario.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNomeRotulo)
						.addComponent(lblDataCadastroRotulo))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNomeFuncionario)
						.addComponent(lblDatacadastroFuncinario))
					.addGap(12)
					.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.TRAILING)
							.addGroup(glPainelDadosFuncionario.createSequentialGroup()
								.addComponent(lblCpf)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblCpfFuncionario))
							.addGroup(glPainelDadosFuncionario.createSequentialGroup()
								.addComponent(lblRg)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblRgFuncionario))
							.addGroup(glPainelDadosFuncionario.createSequentialGroup()
								.addComponent(lblDataDeNascimento)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblCnh)))
						.addGroup(glPainelDadosFuncionario.createSequentialGroup()
							.addComponent(lblDataDeNascimento_1)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblDataNascimento)))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.TRAILING)
						.addGroup(Alignment.LEADING, glPainelDadosFuncionario.createSequentialGroup()
							.addGap(4)
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.TRAILING)
								.addGroup(glPainelDadosFuncionario.createSequentialGroup()
									.addComponent(lblPisPasepRotulo)
									.addGap(21))
								.addComponent(lblNCartTrab, Alignment.LEADING)))
						.addGroup(Alignment.LEADING, glPainelDadosFuncionario.createSequentialGroup()
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblSerCartTrab)
								.addComponent(lblUfCartTrabRotulo))
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(lblPisPasep)
								.addGroup(glPainelDadosFuncionario.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblNumeroCarteiraTrabalho)
									.addComponent(lblSerieCarteiraTrabalho))))
						.addComponent(lblUfCartTrab))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		painelDadosFuncionario.setLayout(glPainelDadosFuncionario);
		
		
		JLabel lblSenha = new JLabel("Senha:");

		tfSenha = new JPasswordField();
		// The password typed is copied to the user only when focus leaves the field, so the save
		// sees it only after that focus change.
		tfSenha.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				controleConfiguracaoUsuario.getUsuarioEdicao().setSenha(tfSenha.getText());
			}
		});
		tfSenha.setColumns(10);
		
		// The general tab stacks the user box, the employee box and then the password and phone
		// fields side by side.
		GroupLayout glPainelDadosGerais = new GroupLayout(painelDadosGerais);
		glPainelDadosGerais.setHorizontalGroup(glPainelDadosGerais.createParallelGroup(Alignment.LEADING).addGroup(
				glPainelDadosGerais.createSequentialGroup().addContainerGap().addGroup(glPainelDadosGerais.createParallelGroup(Alignment.TRAILING)
						.addComponent(painelDadosUsuario, Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(Alignment.LEADING, glPainelDadosGerais.createParallelGroup(Alignment.LEADING, false)
								.addComponent(painelDadosFuncionario, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
								.addGroup(glPainelDadosGerais.createSequentialGroup()
										.addGroup(glPainelDadosGerais.createParallelGroup(Alignment.LEADING)
												.addComponent(lblSenha)
												.addComponent(tfSenha, GroupLayout.PREFERRED_SIZE, 214,
														GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(glPainelDadosGerais.createParallelGroup(Alignment.LEADING)
												.addComponent(lblTelefone_1)
												.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, 163,
														GroupLayout.PREFERRED_SIZE)))))

						.addContainerGap()));
		glPainelDadosGerais
				.setVerticalGroup(glPainelDadosGerais.createParallelGroup(Alignment.LEADING)
						.addGroup(glPainelDadosGerais.createSequentialGroup()
								.addContainerGap()
								.addComponent(painelDadosUsuario, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(painelDadosFuncionario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(18)
								.addGroup(glPainelDadosGerais.createParallelGroup(Alignment.TRAILING)
										.addGroup(glPainelDadosGerais.createSequentialGroup()
												.addComponent(lblSenha)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfSenha, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(glPainelDadosGerais.createSequentialGroup()
												.addComponent(lblTelefone_1)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(66, Short.MAX_VALUE)));

		
		JLabel lblNomeUsuarioRotulo = new JLabel("Nome:");
		lblNomeUsuarioRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblNome = new JLabel("Nome do usuario");

		// Label for the e-mail value, despite its variable name.
		JLabel lblCnpjre = new JLabel("e-Mail:");
		lblCnpjre.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblEmail = new JLabel("New label");

		lblDataCadastro = new JLabel("Data cadastro");

		JLabel lblDataDeCadastro = new JLabel("Data de cadastro:");
		lblDataDeCadastro.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		JLabel lblCargoRotulo = new JLabel("Cargo:");
		lblCargoRotulo.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		lblCargo = new JLabel("Cargo");
		GroupLayout glPainelDadosUsuario = new GroupLayout(painelDadosUsuario);
		glPainelDadosUsuario.setHorizontalGroup(glPainelDadosUsuario.createParallelGroup(Alignment.LEADING).addGroup(
				glPainelDadosUsuario.createSequentialGroup().addContainerGap().addGroup(glPainelDadosUsuario.createParallelGroup(Alignment.LEADING)
						.addComponent(lblEmail, GroupLayout.DEFAULT_SIZE, 605, Short.MAX_VALUE).addComponent(lblCnpjre)
						.addGroup(glPainelDadosUsuario.createSequentialGroup()
								.addGroup(glPainelDadosUsuario.createParallelGroup(Alignment.LEADING)
										.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 386,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblNomeUsuarioRotulo))
								.addGap(18)
								.addGroup(glPainelDadosUsuario.createParallelGroup(Alignment.LEADING)
										.addComponent(lblDataCadastro, GroupLayout.PREFERRED_SIZE, 181,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblDataDeCadastro)))
						.addComponent(lblCargoRotulo)
						.addComponent(lblCargo, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		glPainelDadosUsuario.setVerticalGroup(glPainelDadosUsuario.createParallelGroup(Alignment.LEADING).addGroup(
				glPainelDadosUsuario.createSequentialGroup().addContainerGap().addGroup(glPainelDadosUsuario.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNomeUsuarioRotulo).addComponent(lblDataDeCadastro))
						.addPreferredGap(ComponentPlacement.RELATED).addGroup(glPainelDadosUsuario.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome).addComponent(lblDataCadastro))
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCnpjre)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblEmail)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblCargoRotulo)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(lblCargo)
						.addContainerGap(85, Short.MAX_VALUE)));
		painelDadosUsuario.setLayout(glPainelDadosUsuario);
		painelDadosGerais.setLayout(glPainelDadosGerais);

		JPanel painelImagens = new JPanel();
		painelImagens.setBackground(Color.WHITE);
		// Second tab, index 1, matching the setBackgroundAt call below.
		tabbedPane.addTab("Imagens", new ImageIcon(PanelConfiguracaoUsuario.class.
				getResource("/br/com/galrivik/imagens/icon/imagem_24.png")), painelImagens, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		// Starts with the sem_imagem.png placeholder, which stays until exibirImagem decodes real
		// bytes.
		lblImagem = new JLabel("");
		lblImagem.setIcon(new ImageIcon(PanelConfiguracaoUsuario.class
				.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		lblImagem.setHorizontalAlignment(SwingConstants.CENTER);

		JButton btnBuscarImagem = new JButton("Buscar imagem");
		// Runs on the event dispatch thread: it picks and scales the image, then shows it right
		// away. Any exception, including from a cancelled chooser when the user has no image yet,
		// is dropped here, and the label keeps its current icon.
		btnBuscarImagem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					salvaImagem();
					exibirImagem();
				} catch (Exception e1) {	}
			}
		});
		btnBuscarImagem
				.setIcon(new ImageIcon(PanelConfiguracaoUsuario.class.getResource("/br/com/galrivik/imagens/icon/imagem_24.png")));
		GroupLayout glPainelImagens = new GroupLayout(painelImagens);
		glPainelImagens.setHorizontalGroup(glPainelImagens.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelImagens.createSequentialGroup()
						.addContainerGap().addComponent(lblImagem, GroupLayout.DEFAULT_SIZE,
								542, Short.MAX_VALUE)

						.addContainerGap())
						.addGroup(Alignment.TRAILING, glPainelImagens.createSequentialGroup().addGap(211)
								.addComponent(btnBuscarImagem, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE).addGap(209)));
		glPainelImagens.setVerticalGroup(glPainelImagens.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelImagens.createSequentialGroup()
						.addContainerGap().addComponent(lblImagem, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(btnBuscarImagem, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addContainerGap(88, Short.MAX_VALUE)));
		painelImagens.setLayout(glPainelImagens);

		// VerticalLabelUI is applied so the title text fits the 34-pixel-wide strip on the left.
		JLabel lblClientes = new JLabel("Configurações do usuario");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		lblClientes.setUI(new VerticalLabelUI(false));

		GroupLayout glPainelTitulo = new GroupLayout(painelTitulo);
		glPainelTitulo.setHorizontalGroup(glPainelTitulo.createParallelGroup(Alignment.LEADING)
				.addComponent(lblClientes, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE));
		glPainelTitulo.setVerticalGroup(glPainelTitulo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPainelTitulo.createSequentialGroup()
						.addGap(12)
						.addComponent(lblClientes, GroupLayout.PREFERRED_SIZE, 495, GroupLayout.PREFERRED_SIZE)));
		painelTitulo.setLayout(glPainelTitulo);
		painelPrincipal.setLayout(glPainelPrincipal);

		// The outer layout makes painelPrincipal fill this panel in both directions, starting from
		// 701 by 530.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(painelPrincipal, GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(painelPrincipal, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE));
		setLayout(groupLayout);

	}

}
