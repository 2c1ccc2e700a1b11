package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleNfeEntrada;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import com.toedter.calendar.JDateChooser;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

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
 * Form for an incoming NF-e of the logged company: supplier, number, series, key, protocol, issue date, operation nature and total.
 */
public class JanelaCadastroNfeEntrada extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleNfeEntrada controleNfeEntrada;
	private JComboBox<Fornecedor> cbFornecedor;
	private JTextField tfNumero;
	private JTextField tfSerie;
	private JTextField tfChave;
	private JTextField tfProtocolo;
	private JDateChooser dcEmissao;
	private JTextField tfNatureza;
	private JTextField tfTotal;

	/**
	 * Entry of an incoming NF-e typed by hand. A null note opens a new one, for the given supplier
	 * when there is one.
	 */
	public JanelaCadastroNfeEntrada(NfeEntradaCabecalho nfeEntradaCabecalho, Fornecedor fornecedor) {
		criarJanela();
		controleNfeEntrada = new ControleNfeEntrada();
		cbFornecedor.addItem(null);
		for (Fornecedor f : new Fornecedores().buscarTodasFornecedores()) {
			cbFornecedor.addItem(f);
		}
		if (nfeEntradaCabecalho != null) {
			lblTituloJanela.setText("NF-e de entrada");
			controleNfeEntrada.setNfeEntradaCabecalhoEdicao(nfeEntradaCabecalho);
		} else {
			lblTituloJanela.setText("Nova NF-e de entrada");
			NfeEntradaCabecalho nova = new NfeEntradaCabecalho();
			nova.setFornecedor(fornecedor);
			nova.setDataEmissao(new Date());
			nova.setAutorizada(true);
			nova.setCancelada(false);
			nova.setCorrigida(false);
			nova.setEmpresa(Logado.getEmpresa());
			controleNfeEntrada.setNfeEntradaCabecalhoEdicao(nova);
		}
		carregarCampos();
	}

	private void carregarCampos() {
		NfeEntradaCabecalho nfe = controleNfeEntrada.getNfeEntradaCabecalhoEdicao();
		cbFornecedor.setSelectedItem(nfe.getFornecedor());
		tfNumero.setText(nfe.getNumeroNota() == null ? "" : nfe.getNumeroNota().toString());
		tfSerie.setText(nfe.getSerie() == null ? "1" : nfe.getSerie().toString());
		tfChave.setText(nfe.getChaveAcessoNfeEntrada());
		tfProtocolo.setText(nfe.getProtocoloNfeEntrada());
		dcEmissao.setDate(nfe.getDataEmissao());
		tfNatureza.setText(nfe.getNaturezaOperacaoNfe());
		tfTotal.setText(nfe.getTotalNota() == null ? "" : String.format("%.2f", nfe.getTotalNota()));
	}

	private void botaoSalvar() {
		NfeEntradaCabecalho nfe = controleNfeEntrada.getNfeEntradaCabecalhoEdicao();
		try {
			nfe.setNumeroNota(Integer.parseInt(tfNumero.getText().trim()));
			nfe.setSerie(Integer.parseInt(tfSerie.getText().trim()));
			nfe.setTotalNota(Double.parseDouble(tfTotal.getText().replace(",", ".")));
		} catch (Exception e) {
			alertar("ATENÇÃO!!! Número, série e total devem ser números!");
			return;
		}
		nfe.setFornecedor((Fornecedor) cbFornecedor.getSelectedItem());
		nfe.setChaveAcessoNfeEntrada(tfChave.getText().replaceAll("[^0-9]", ""));
		nfe.setProtocoloNfeEntrada(tfProtocolo.getText().trim());
		nfe.setDataEmissao(dcEmissao.getDate());
		nfe.setNaturezaOperacaoNfe(tfNatureza.getText().trim());
		if (nfe.getFornecedor() == null || nfe.getDataEmissao() == null) {
			alertar("ATENÇÃO!!! Informe o fornecedor e a data de emissão para continuar!");
		} else {
			nfe.setSinc(false);
			controleNfeEntrada.salvar();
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
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/nfe_24.png")));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("NF-e de entrada");
		setBounds(100, 100, 680, 480);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("NF-e de entrada");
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
		JLabel lblCadastro = new JLabel("Cadastro de NF-e de entrada");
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
		cbFornecedor = new JComboBox<Fornecedor>();
		dcEmissao = new JDateChooser();
		dcEmissao.setDateFormatString("dd/MM/yyyy");
		tfNumero = new JTextField();
		tfNumero.setSelectionColor(new Color(135, 206, 250));
		tfSerie = new JTextField();
		tfSerie.setSelectionColor(new Color(135, 206, 250));
		tfChave = new JTextField();
		tfChave.setSelectionColor(new Color(135, 206, 250));
		tfProtocolo = new JTextField();
		tfProtocolo.setSelectionColor(new Color(135, 206, 250));
		tfNatureza = new JTextField();
		tfNatureza.setSelectionColor(new Color(135, 206, 250));
		tfTotal = new JTextField();
		tfTotal.setSelectionColor(new Color(135, 206, 250));
		JLabel lblFornecedor = new JLabel("Fornecedor:");
		JLabel lblNumero = new JLabel("Número:");
		JLabel lblSerie = new JLabel("Série:");
		JLabel lblChave = new JLabel("Chave de acesso:");
		JLabel lblProtocolo = new JLabel("Protocolo:");
		JLabel lblEmissao = new JLabel("Emissão:");
		JLabel lblNatureza = new JLabel("Natureza da operação:");
		JLabel lblTotal = new JLabel("Total da nota:");
		JComponent[][] linhas = { { lblFornecedor, cbFornecedor }, { lblNumero, tfNumero }, { lblSerie, tfSerie }, { lblChave, tfChave }, { lblProtocolo, tfProtocolo }, { lblEmissao, dcEmissao }, { lblNatureza, tfNatureza }, { lblTotal, tfTotal } };

		montarFormulario(panel_2, linhas);
		JComponent centro = panel_2;

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.DARK_GRAY);
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		panel_3.add(btnSalvar);
		JButton btnVoltar = new JButton("Esc - Voltar");
		btnVoltar.setForeground(Color.WHITE);
		btnVoltar.setBackground(Color.DARK_GRAY);
		btnVoltar.setIcon(new ImageIcon(JanelaCadastroNfeEntrada.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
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
