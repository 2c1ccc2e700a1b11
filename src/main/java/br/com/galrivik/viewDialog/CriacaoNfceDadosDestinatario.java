package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Estados;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Asks for the consumer data printed on an NFC-e (CPF/CNPJ, name, address and additional
 * information), filled from the sale's client when there is one. Callers show it modally and read
 * getConfirmacao() and the getters, which give null for an empty field.
 */
public class CriacaoNfceDadosDestinatario extends JDialog {

	private static final long serialVersionUID = 1L;
	private boolean confirmacao = false;
	private JTextField tfCpf;
	private JTextField tfNome;
	private JTextField tfEndereco;
	private JTextField tfNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCep;
	private JComboBox<Estado> cbEstado;
	private JComboBox<Cidade> cbCidade;
	private JTextField tfInformacoes;

	public CriacaoNfceDadosDestinatario(Cliente cliente) {
		criarJanela();
		for (Estado estado : new Estados().todos()) {
			cbEstado.addItem(estado);
		}
		for (Cidade cidade : new Cidades().todas()) {
			cbCidade.addItem(cidade);
		}
		cbEstado.setSelectedIndex(-1);
		cbCidade.setSelectedIndex(-1);
		if (cliente != null) {
			tfCpf.setText(cliente.getCpf() != null && !cliente.getCpf().isEmpty() ? cliente.getCpf() : cliente.getCnpj());
			tfNome.setText(cliente.getRazaoSocial());
			tfEndereco.setText(cliente.getEndereco());
			tfNumero.setText(cliente.getEnderecoNumero());
			tfComplemento.setText(cliente.getComplemento());
			tfBairro.setText(cliente.getBairro());
			tfCep.setText(cliente.getCep());
			cbEstado.setSelectedItem(cliente.getEstado());
			cbCidade.setSelectedItem(cliente.getCidadeId());
		}
	}

	private String texto(JTextField campo) {
		String texto = campo.getText().trim();
		return texto.isEmpty() ? null : texto;
	}

	public boolean getConfirmacao() {
		return confirmacao;
	}

	public String getCpfDestinatario() {
		return texto(tfCpf);
	}

	public String getNomeDestinatario() {
		return texto(tfNome);
	}

	public String getEndDestinatario() {
		return texto(tfEndereco);
	}

	public String getNumeroDestinatario() {
		return texto(tfNumero);
	}

	public String getComplementoDestinatario() {
		return texto(tfComplemento);
	}

	public String getBairroDestinatario() {
		return texto(tfBairro);
	}

	public String getCepDestinatario() {
		return texto(tfCep);
	}

	public Cidade getCidade() {
		return (Cidade) cbCidade.getSelectedItem();
	}

	public Estado getEstado() {
		return (Estado) cbEstado.getSelectedItem();
	}

	public String getInformacoesComplementares() {
		return texto(tfInformacoes);
	}

	private void confirmar() {
		confirmacao = true;
		dispose();
	}

	private void cancelar() {
		confirmacao = false;
		dispose();
	}

	private void criarJanela() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "confirmar");
		getRootPane().getActionMap().put("confirmar", new AbstractAction("confirmar") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				confirmar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				cancelar();
			}
		});
		setTitle("Dados do destinatário da NFC-e");
		setBounds(100, 100, 600, 480);
		getContentPane().setLayout(new BorderLayout());

		JLabel lblTitulo = new JLabel("Destinatário da NFC-e");
		lblTitulo.setOpaque(true);
		lblTitulo.setBackground(Color.DARK_GRAY);
		lblTitulo.setForeground(Color.WHITE);
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setFont(new Font("Dialog", Font.BOLD, 22));
		lblTitulo.setBorder(new EmptyBorder(10, 10, 10, 10));
		getContentPane().add(lblTitulo, BorderLayout.NORTH);

		tfCpf = new JTextField();
		tfNome = new JTextField();
		tfEndereco = new JTextField();
		tfNumero = new JTextField();
		tfComplemento = new JTextField();
		tfBairro = new JTextField();
		tfCep = new JTextField();
		cbEstado = new JComboBox<Estado>();
		cbCidade = new JComboBox<Cidade>();
		tfInformacoes = new JTextField();
		JComponent[][] linhas = { { new JLabel("CPF/CNPJ:"), tfCpf }, { new JLabel("Nome:"), tfNome }, { new JLabel("Endereço:"), tfEndereco },
				{ new JLabel("Número:"), tfNumero }, { new JLabel("Complemento:"), tfComplemento }, { new JLabel("Bairro:"), tfBairro },
				{ new JLabel("CEP:"), tfCep }, { new JLabel("Estado:"), cbEstado }, { new JLabel("Cidade:"), cbCidade },
				{ new JLabel("Informações complementares:"), tfInformacoes } };

		JPanel contentPanel = new JPanel();
		contentPanel.setBackground(Color.WHITE);
		GroupLayout gl = new GroupLayout(contentPanel);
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
		contentPanel.setLayout(gl);
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setBackground(Color.DARK_GRAY);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("F10 - Emitir NFC-e");
		okButton.setForeground(Color.WHITE);
		okButton.setBackground(Color.DARK_GRAY);
		okButton.setIcon(new ImageIcon(CriacaoNfceDadosDestinatario.class.getResource("/br/com/galrivik/imagens/icon/check_verde_24.png")));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmar();
			}
		});
		buttonPane.add(okButton);
		JButton cancelButton = new JButton("Esc - Cancelar");
		cancelButton.setForeground(Color.WHITE);
		cancelButton.setBackground(Color.DARK_GRAY);
		cancelButton.setIcon(new ImageIcon(CriacaoNfceDadosDestinatario.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar();
			}
		});
		buttonPane.add(cancelButton);
	}
}
