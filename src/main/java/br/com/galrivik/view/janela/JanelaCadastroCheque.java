package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCheque;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.model.TipoCheque;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.BuscaFornecedor;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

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
 * Form for a cheque: number, boleto document numbers, dates, value, status and type, the client or
 * supplier it came from and the bank account. A null cheque opens the form for a new one.
 */
public class JanelaCadastroCheque extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleCheque controleCheque;
	private JTextField tfId;
	private JTextField tfNumCheque;
	private JTextField tfTituloNumeroDocumento;
	private JTextField tfTituloNossoNumero;
	private JDateChooser dcDataCadastro;
	private JDateChooser dcDataEntrada;
	private JDateChooser dcDataVencimento;
	private JTextField tfValor;
	private JComboBox<Object> cbStatus;
	private JComboBox<Object> cbTipo;
	private JComboBox<Object> cbContaBancaria;
	private JTextField tfCliente;
	private JTextField tfFornecedor;
	private JButton btnSalvar;

	/**
	 * editavel false opens the cheque for reading only: the save button and F10 are off.
	 */
	public JanelaCadastroCheque(Cheque cheque, boolean editavel) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCheque.class.getResource("/br/com/galrivik/imagens/icon/cheque_24.png")));
		criarJanela();
		controleCheque = new ControleCheque();
		// Status and type combos list the descriptions in enum order, so an index maps back to a
		// constant.
		for (StatusCheque status : StatusCheque.values()) {
			cbStatus.addItem(status.getDescricao());
		}
		for (TipoCheque tipo : TipoCheque.values()) {
			cbTipo.addItem(tipo.getDescricao());
		}
		cbContaBancaria.addItem("Não informado");
		for (ContaBancaria conta : controleCheque.buscarTodasContasBancarias()) {
			cbContaBancaria.addItem(conta);
		}
		if (cheque != null) {
			lblTituloJanela.setText("Cheque");
			controleCheque.setChequeEdicao(cheque);
		} else {
			lblTituloJanela.setText("Novo cheque");
			Cheque novo = new Cheque();
			novo.setDataCadastro(new Date());
			novo.setStatusCheque(StatusCheque.A_LIQUIDAR);
			controleCheque.setChequeEdicao(novo);
		}
		carregarCampos();
		btnSalvar.setEnabled(editavel);
	}

	private void carregarCampos() {
		Cheque cheque = controleCheque.getChequeEdicao();
		tfId.setText(cheque.getId() == null ? "" : cheque.getId().toString());
		tfNumCheque.setText(cheque.getNumCheque());
		tfTituloNumeroDocumento.setText(cheque.getTituloNumeroDocumento());
		tfTituloNossoNumero.setText(cheque.getTituloNossoNumero());
		dcDataCadastro.setDate(cheque.getDataCadastro());
		dcDataEntrada.setDate(cheque.getDataEntrada());
		dcDataVencimento.setDate(cheque.getDataVencimento());
		tfValor.setText(cheque.getValor() == null ? "" : String.format("%.2f", cheque.getValor()));
		if (cheque.getStatusCheque() != null) {
			cbStatus.setSelectedIndex(cheque.getStatusCheque().ordinal());
		}
		if (cheque.getTipoCheque() != null) {
			cbTipo.setSelectedIndex(cheque.getTipoCheque().ordinal());
		}
		if (cheque.getContaBancaria() != null) {
			cbContaBancaria.setSelectedItem(cheque.getContaBancaria());
		}
		tfCliente.setText(cheque.getCliente() == null ? "" : cheque.getCliente().getRazaoSocial());
		tfFornecedor.setText(cheque.getFornecedor() == null ? "" : cheque.getFornecedor().getRazaoSocial());
	}

	/**
	 * The modal dialog blocks here; only the first selected client is used.
	 */
	private void buscarCliente() {
		BuscaCliente buscaCliente = new BuscaCliente(false);
		buscaCliente.setModal(true);
		buscaCliente.setLocationRelativeTo(null);
		buscaCliente.setVisible(true);
		if (buscaCliente.getClientesSelecionadosList() != null && buscaCliente.getClientesSelecionadosList().size() > 0) {
			controleCheque.getChequeEdicao().setCliente(buscaCliente.getClientesSelecionadosList().get(0));
			tfCliente.setText(controleCheque.getChequeEdicao().getCliente().getRazaoSocial());
		}
	}

	private void buscarFornecedor() {
		BuscaFornecedor buscaFornecedor = new BuscaFornecedor();
		buscaFornecedor.setModal(true);
		buscaFornecedor.setLocationRelativeTo(null);
		buscaFornecedor.setVisible(true);
		if (buscaFornecedor.getFornecedorSelecionado() != null) {
			controleCheque.getChequeEdicao().setFornecedor(buscaFornecedor.getFornecedorSelecionado());
			tfFornecedor.setText(buscaFornecedor.getFornecedorSelecionado().getRazaoSocial());
		}
	}

	private void botaoSalvar() {
		if (!btnSalvar.isEnabled()) {
			return;
		}
		Cheque cheque = controleCheque.getChequeEdicao();
		try {
			// A comma is accepted as the decimal mark, as the field shows it.
			cheque.setValor(Double.parseDouble(tfValor.getText().trim().replace(",", ".")));
		} catch (NumberFormatException e) {
			alertar("ATENÇÃO!!! Informe o valor do cheque para continuar!");
			return;
		}
		cheque.setNumCheque(tfNumCheque.getText().trim());
		cheque.setTituloNumeroDocumento(tfTituloNumeroDocumento.getText().trim());
		cheque.setTituloNossoNumero(tfTituloNossoNumero.getText().trim());
		cheque.setDataCadastro(dcDataCadastro.getDate());
		cheque.setDataEntrada(dcDataEntrada.getDate());
		cheque.setDataVencimento(dcDataVencimento.getDate());
		cheque.setStatusCheque(StatusCheque.values()[cbStatus.getSelectedIndex()]);
		cheque.setTipoCheque(TipoCheque.values()[cbTipo.getSelectedIndex()]);
		cheque.setContaBancaria(cbContaBancaria.getSelectedIndex() > 0 ? (ContaBancaria) cbContaBancaria.getSelectedItem() : null);
		if (cheque.getNumCheque().isEmpty() || cheque.getDataVencimento() == null) {
			alertar("ATENÇÃO!!! Informe o número e o vencimento do cheque para continuar!");
		} else {
			controleCheque.salvar();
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
		setTitle("Cheque - Velejar Software");
		setBounds(100, 100, 760, 460);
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
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de cheque");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		JLabel lblNumCheque = new JLabel("Nº cheque:");
		tfNumCheque = new JTextField();
		tfNumCheque.setSelectionColor(new Color(135, 206, 250));
		JLabel lblTituloNumeroDocumento = new JLabel("Nº documento:");
		tfTituloNumeroDocumento = new JTextField();
		tfTituloNumeroDocumento.setSelectionColor(new Color(135, 206, 250));
		JLabel lblTituloNossoNumero = new JLabel("Nosso número:");
		tfTituloNossoNumero = new JTextField();
		tfTituloNossoNumero.setSelectionColor(new Color(135, 206, 250));
		JLabel lblDataCadastro = new JLabel("Cadastro:");
		dcDataCadastro = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		JLabel lblDataEntrada = new JLabel("Entrada:");
		dcDataEntrada = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		JLabel lblDataVencimento = new JLabel("Vencimento:");
		dcDataVencimento = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		JLabel lblValor = new JLabel("Valor:");
		tfValor = new JTextField();
		tfValor.setSelectionColor(new Color(135, 206, 250));
		JLabel lblStatus = new JLabel("Situação:");
		cbStatus = new JComboBox<Object>();
		cbStatus.setBackground(Color.WHITE);
		JLabel lblTipo = new JLabel("Tipo:");
		cbTipo = new JComboBox<Object>();
		cbTipo.setBackground(Color.WHITE);
		JLabel lblContaBancaria = new JLabel("Conta bancária:");
		cbContaBancaria = new JComboBox<Object>();
		cbContaBancaria.setBackground(Color.WHITE);
		JLabel lblCliente = new JLabel("Cliente:");
		tfCliente = new JTextField();
		tfCliente.setEditable(false);
		tfCliente.setBackground(Color.WHITE);
		JButton btnBuscarCliente = new JButton("");
		btnBuscarCliente.setBackground(Color.WHITE);
		btnBuscarCliente.setIcon(new ImageIcon(JanelaCadastroCheque.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		JLabel lblFornecedor = new JLabel("Fornecedor:");
		tfFornecedor = new JTextField();
		tfFornecedor.setEditable(false);
		tfFornecedor.setBackground(Color.WHITE);
		JButton btnBuscarFornecedor = new JButton("");
		btnBuscarFornecedor.setBackground(Color.WHITE);
		btnBuscarFornecedor.setIcon(new ImageIcon(JanelaCadastroCheque.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscarFornecedor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarFornecedor();
			}
		});

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCheque.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCheque.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNumCheque).addComponent(tfNumCheque, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblTituloNumeroDocumento).addComponent(tfTituloNumeroDocumento, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblTituloNossoNumero).addComponent(tfTituloNossoNumero, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDataCadastro).addComponent(dcDataCadastro, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDataEntrada).addComponent(dcDataEntrada, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDataVencimento).addComponent(dcDataVencimento, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValor).addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblStatus).addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblTipo).addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblContaBancaria).addComponent(cbContaBancaria, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblCliente)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfCliente, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblFornecedor)
								.addGroup(gl_panel_2.createSequentialGroup().addComponent(btnBuscarFornecedor, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfFornecedor, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))))
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNumCheque).addComponent(lblTituloNumeroDocumento).addComponent(lblTituloNossoNumero))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumCheque, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTituloNumeroDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTituloNossoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblDataCadastro).addComponent(lblDataEntrada).addComponent(lblDataVencimento).addComponent(lblValor))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(dcDataCadastro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataVencimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblStatus).addComponent(lblTipo).addComponent(lblContaBancaria))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbContaBancaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblCliente))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblFornecedor))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(btnBuscarFornecedor, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfFornecedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
