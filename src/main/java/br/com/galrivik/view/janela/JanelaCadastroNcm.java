package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNcm;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import com.toedter.calendar.JDateChooser;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Form for one NCM: code, name and validity dates. A null NCM opens the form for a new one.
 */
public class JanelaCadastroNcm extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleNcm controleNcm;
	private JTextField tfCodigo;
	private JTextField tfNome;
	private JDateChooser dcInicioVigencia;
	private JDateChooser dcFimVigencia;

	public JanelaCadastroNcm(Ncm ncm) {
		criarJanela();
		controleNcm = new ControleNcm();
		if (ncm != null) {
			lblTituloJanela.setText("NCM");
			controleNcm.setNcmEdicao(ncm);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo NCM");
			controleNcm.setNcmEdicao(new Ncm());
		}
	}

	private void carregarCampos() {
		Ncm ncm = controleNcm.getNcmEdicao();
		tfCodigo.setText(ncm.getCod_ncm());
		tfNome.setText(ncm.getNome_ncm());
		dcInicioVigencia.setDate(ncm.getInicioVigencia());
		dcFimVigencia.setDate(ncm.getFimVigencia());
	}

	private void botaoSalvar() {
		Ncm ncm = controleNcm.getNcmEdicao();
		ncm.setCod_ncm(tfCodigo.getText().replace(".", "").trim());
		ncm.setNome_ncm(tfNome.getText().trim());
		ncm.setInicioVigencia(dcInicioVigencia.getDate());
		ncm.setFimVigencia(dcFimVigencia.getDate());
		if (ncm.getCod_ncm().isEmpty() || ncm.getNome_ncm().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o código e o nome do NCM para continuar!");
		} else {
			controleNcm.salvar();
			carregarCampos();
		}
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	private void criarJanela() {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroNcm.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Cadastro de NCM");
		setBounds(100, 100, 640, 360);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Cadastro de NCM");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de NCM");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tfCodigo = new JTextField();
		tfCodigo.setSelectionColor(new Color(135, 206, 250));
		tfNome = new JTextField();
		tfNome.setSelectionColor(new Color(135, 206, 250));
		dcInicioVigencia = new JDateChooser();
		dcInicioVigencia.setDateFormatString("dd/MM/yyyy");
		dcFimVigencia = new JDateChooser();
		dcFimVigencia.setDateFormatString("dd/MM/yyyy");
		JLabel lblCodigo = new JLabel("Código:");
		JLabel lblNome = new JLabel("Nome:");
		JLabel lblInicio = new JLabel("Início da vigência:");
		JLabel lblFim = new JLabel("Fim da vigência:");
		JComponent[][] linhas = { { lblCodigo, tfCodigo }, { lblNome, tfNome }, { lblInicio, dcInicioVigencia }, { lblFim, dcFimVigencia } };

		montarFormulario(panel_2, linhas);
		JComponent centro = panel_2;

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.DARK_GRAY);
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroNcm.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		panel_3.add(btnSalvar);
		JButton btnVoltar = new JButton("Esc - Voltar");
		btnVoltar.setForeground(Color.WHITE);
		btnVoltar.setBackground(Color.DARK_GRAY);
		btnVoltar.setIcon(new ImageIcon(JanelaCadastroNcm.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel_3.add(btnVoltar);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(centro, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE))
				.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
								.addComponent(centro, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)));
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * One row per entry of linhas: the label on the left, the field on the right.
	 */
	private void montarFormulario(JPanel painel, JComponent[][] linhas) {
		GroupLayout gl = new GroupLayout(painel);
		gl.setAutoCreateGaps(true);
		gl.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup rotulos = gl.createParallelGroup(Alignment.TRAILING);
		GroupLayout.ParallelGroup campos = gl.createParallelGroup(Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = gl.createSequentialGroup();
		for (JComponent[] linha : linhas) {
			rotulos.addComponent(linha[0]);
			campos.addComponent(linha[1], GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE);
			vertical.addGroup(gl.createParallelGroup(Alignment.CENTER).addComponent(linha[0])
					.addComponent(linha[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(rotulos).addGroup(campos));
		gl.setVerticalGroup(vertical);
		painel.setLayout(gl);
	}
}
