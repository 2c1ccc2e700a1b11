package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleAgencia;
import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Form for a bank branch: bank, code and digit, phone and address. A null agency opens the form
 * for a new one.
 */
public class JanelaCadastroAgencia extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleAgencia controleAgencia;
	private List<Cidade> cidadeList;
	private JTextField tfId;
	private JTextField tfNome;
	private JComboBox<Object> cbBanco;
	private JTextField tfCod;
	private JTextField tfDigito;
	private JTextField tfTelefone;
	private JTextField tfCep;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfBairro;
	private JComboBox<Object> cbEstado;
	private JComboBox<Object> cbCidade;
	private JButton btnSalvar;

	public JanelaCadastroAgencia(Agencia agencia) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroAgencia.class.getResource("/br/com/galrivik/imagens/icon/agencia_24.png")));
		criarJanela();
		controleAgencia = new ControleAgencia();
		carregarCombos();
		if (agencia != null) {
			lblTituloJanela.setText("Agência");
			controleAgencia.setAgenciaEdicao(agencia);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Nova agência");
			controleAgencia.setAgenciaEdicao(new Agencia());
		}
	}

	/**
	 * Index 0 of each combo stands for no choice. Choosing a state lists only its cities.
	 */
	private void carregarCombos() {
		cbBanco.addItem("Não informado");
		for (Banco banco : controleAgencia.buscarTodosBancos()) {
			cbBanco.addItem(banco);
		}
		cidadeList = controleAgencia.buscarTodasCidades();
		cbEstado.addItem("Não informado");
		for (Estado estado : controleAgencia.buscarTodosEstados()) {
			cbEstado.addItem(estado);
		}
		cbEstado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				carregarCidades();
			}
		});
		carregarCidades();
	}

	private void carregarCidades() {
		cbCidade.removeAllItems();
		cbCidade.addItem("Não informado");
		if (cbEstado.getSelectedIndex() > 0) {
			for (Cidade cidade : cidadeList) {
				if (cbEstado.getSelectedItem().equals(cidade.getId_estado())) {
					cbCidade.addItem(cidade);
				}
			}
		}
	}

	private void carregarCampos() {
		Agencia agencia = controleAgencia.getAgenciaEdicao();
		tfId.setText(agencia.getId() == null ? "" : agencia.getId().toString());
		tfNome.setText(agencia.getNome());
		tfCod.setText(agencia.getCod());
		tfDigito.setText(agencia.getDigito());
		tfTelefone.setText(agencia.getTelefone());
		tfCep.setText(agencia.getCep());
		tfEndereco.setText(agencia.getEndereco());
		tfEnderecoNumero.setText(agencia.getEnderecoNumero());
		tfBairro.setText(agencia.getBairro());
		if (agencia.getBanco() != null) {
			cbBanco.setSelectedItem(agencia.getBanco());
		}
		// The state goes first, since selecting it refills the city combo.
		if (agencia.getEstado() != null) {
			cbEstado.setSelectedItem(agencia.getEstado());
		}
		if (agencia.getCidade() != null) {
			cbCidade.setSelectedItem(agencia.getCidade());
		}
	}

	private void botaoSalvar() {
		Agencia agencia = controleAgencia.getAgenciaEdicao();
		agencia.setNome(tfNome.getText().trim());
		agencia.setCod(tfCod.getText().trim());
		agencia.setDigito(tfDigito.getText().trim());
		agencia.setTelefone(tfTelefone.getText().trim());
		agencia.setCep(tfCep.getText().trim());
		agencia.setEndereco(tfEndereco.getText().trim());
		agencia.setEnderecoNumero(tfEnderecoNumero.getText().trim());
		agencia.setBairro(tfBairro.getText().trim());
		agencia.setBanco(cbBanco.getSelectedIndex() > 0 ? (Banco) cbBanco.getSelectedItem() : null);
		agencia.setEstado(cbEstado.getSelectedIndex() > 0 ? (Estado) cbEstado.getSelectedItem() : null);
		agencia.setCidade(cbCidade.getSelectedIndex() > 0 ? (Cidade) cbCidade.getSelectedItem() : null);
		if (agencia.getNome().isEmpty() || agencia.getCod().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o nome e o código da agência para continuar!");
		} else {
			controleAgencia.salvar();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Agência - Velejar Software");
		setBounds(100, 100, 720, 420);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de agência");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		JLabel lblNome = new JLabel("Nome:");
		tfNome = new JTextField();
		tfNome.setSelectionColor(new Color(135, 206, 250));
		JLabel lblBanco = new JLabel("Banco:");
		cbBanco = new JComboBox<Object>();
		cbBanco.setBackground(Color.WHITE);
		JLabel lblCod = new JLabel("Código:");
		tfCod = new JTextField();
		tfCod.setSelectionColor(new Color(135, 206, 250));
		JLabel lblDigito = new JLabel("Dígito:");
		tfDigito = new JTextField();
		tfDigito.setSelectionColor(new Color(135, 206, 250));
		JLabel lblTelefone = new JLabel("Telefone:");
		tfTelefone = new JTextField();
		tfTelefone.setSelectionColor(new Color(135, 206, 250));
		JLabel lblCep = new JLabel("CEP:");
		tfCep = new JTextField();
		tfCep.setSelectionColor(new Color(135, 206, 250));
		JLabel lblEndereco = new JLabel("Endereço:");
		tfEndereco = new JTextField();
		tfEndereco.setSelectionColor(new Color(135, 206, 250));
		JLabel lblEnderecoNumero = new JLabel("Número:");
		tfEnderecoNumero = new JTextField();
		tfEnderecoNumero.setSelectionColor(new Color(135, 206, 250));
		JLabel lblBairro = new JLabel("Bairro:");
		tfBairro = new JTextField();
		tfBairro.setSelectionColor(new Color(135, 206, 250));
		JLabel lblEstado = new JLabel("Estado:");
		cbEstado = new JComboBox<Object>();
		cbEstado.setBackground(Color.WHITE);
		JLabel lblCidade = new JLabel("Cidade:");
		cbCidade = new JComboBox<Object>();
		cbCidade.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroAgencia.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroAgencia.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addComponent(btnEscVoltar).addPreferredGap(ComponentPlacement.RELATED, 200, Short.MAX_VALUE).addComponent(btnSalvar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnEscVoltar).addComponent(btnSalvar)).addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblId).addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNome).addComponent(tfNome, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblBanco).addComponent(cbBanco, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCod).addComponent(tfCod, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDigito).addComponent(tfDigito, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblTelefone).addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCep).addComponent(tfCep, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblEndereco).addComponent(tfEndereco, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblEnderecoNumero).addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblBairro).addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblEstado).addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCidade).addComponent(cbCidade, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome).addComponent(lblBanco))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbBanco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblCod).addComponent(lblDigito).addComponent(lblTelefone).addComponent(lblCep))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDigito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblEndereco).addComponent(lblEnderecoNumero).addComponent(lblBairro))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblEstado).addComponent(lblCidade))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
