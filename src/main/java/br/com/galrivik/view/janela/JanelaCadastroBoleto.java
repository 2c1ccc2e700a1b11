package br.com.galrivik.view.janela;

import br.com.galrivik.boleto.BoletoDiasProtestoBB;
import br.com.galrivik.controle.ControleBoleto;
import br.com.galrivik.ferramentas.CalculaBase10;
import br.com.galrivik.ferramentas.CalculaBase11;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.BuscaCliente;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Date;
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

import org.jrimum.bopepo.BancosSuportados;

/**
 * Form for one boleto: payer, bank account, document and nosso número, dates, amount, fine,
 * interest, protest term and the five instructions. A null boleto opens a new PENDENTE one, whose
 * nosso número is the company counter + 1 with the digit of the chosen account's bank.
 */
public class JanelaCadastroBoleto extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleBoleto controleBoleto;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JDateChooser dcEmissao;
	private JDateChooser dcVencimento;
	private JDateChooser dcMultaJuros;
	@SuppressWarnings("rawtypes")
	private JComboBox cbStatus;
	private JTextField tfClienteCod;
	private JTextField tfClienteNome;
	@SuppressWarnings("rawtypes")
	private JComboBox cbContaBancaria;
	private JTextField tfNumeroDocumento;
	private JTextField tfNossoNumero;
	private JTextField tfNossoNumeroDigito;
	private JTextField tfValor;
	private JTextField tfMulta;
	private JTextField tfJurosMoraDia;
	@SuppressWarnings("rawtypes")
	private JComboBox cbDiasProtesto;
	private JTextField[] tfInstrucoes = new JTextField[5];

	public JanelaCadastroBoleto(BoletoTitulo boletoTitulo) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroBoleto.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
		criarJanela();
		controleBoleto = new ControleBoleto();
		carregarCombos();
		if (boletoTitulo != null) {
			lblTituloJanela.setText("Boleto");
			controleBoleto.setBoletoEdicao(boletoTitulo);
		} else {
			lblTituloJanela.setText("Novo boleto");
			BoletoTitulo novo = new BoletoTitulo();
			novo.setEmpresa(Logado.getEmpresa());
			novo.setStatusBoleto(StatusBoleto.PENDENTE);
			novo.setTituloDataDocumento(new Date());
			novo.setMulta(Logado.getEmpresa().getMultaBoleto());
			novo.setJurosMoraDia(Logado.getEmpresa().getJurosDiaBoleto());
			novo.setBoletoDiasProtestoBB(Logado.getEmpresa().getDiasProtestoBoleto());
			controleBoleto.setBoletoEdicao(novo);
		}
		carregarCampos();
	}

	@SuppressWarnings("unchecked")
	private void carregarCombos() {
		for (StatusBoleto status : StatusBoleto.values()) {
			cbStatus.addItem(status);
		}
		cbContaBancaria.addItem("Não informada");
		List<ContaBancaria> contas = controleBoleto.buscarTodasContasBancariasGeradorasBoletos();
		if (contas != null) {
			for (int i = 0; i < contas.size(); i++) {
				cbContaBancaria.addItem(contas.get(i));
			}
		}
		cbDiasProtesto.addItem("Sem protesto");
		for (BoletoDiasProtestoBB dias : BoletoDiasProtestoBB.values()) {
			cbDiasProtesto.addItem(dias);
		}
	}

	private void carregarCampos() {
		BoletoTitulo boleto = controleBoleto.getBoletoEdicao();
		tfId.setText(boleto.getId() == null ? "" : boleto.getId().toString());
		dcEmissao.setDate(boleto.getTituloDataDocumento());
		dcVencimento.setDate(boleto.getTituloDataVencimento());
		dcMultaJuros.setDate(boleto.getTituloDataMultaJuros());
		cbStatus.setSelectedItem(boleto.getStatusBoleto());
		if (boleto.getCliente() != null) {
			tfClienteCod.setText(boleto.getCliente().getId().toString());
			tfClienteNome.setText(boleto.getCliente().getRazaoSocial());
		}
		if (boleto.getContaBancaria() != null) {
			cbContaBancaria.setSelectedItem(boleto.getContaBancaria());
		}
		tfNumeroDocumento.setText(boleto.getTituloNumeroDocumento());
		tfNossoNumero.setText(boleto.getTituloNossoNumero());
		tfNossoNumeroDigito.setText(boleto.getTituloNossoNumeroDigito());
		tfValor.setText(texto(boleto.getTituloValor()));
		tfMulta.setText(texto(boleto.getMulta()));
		tfJurosMoraDia.setText(texto(boleto.getJurosMoraDia()));
		if (boleto.getBoletoDiasProtestoBB() != null) {
			cbDiasProtesto.setSelectedItem(boleto.getBoletoDiasProtestoBB());
		}
		String[] instrucoes = { boleto.getInstrucao1(), boleto.getInstrucao2(), boleto.getInstrucao3(), boleto.getInstrucao4(), boleto.getInstrucao5() };
		for (int i = 0; i < tfInstrucoes.length; i++) {
			tfInstrucoes[i].setText(instrucoes[i]);
		}
	}

	private static String texto(BigDecimal valor) {
		return valor == null ? "" : String.format("%.2f", valor);
	}

	/**
	 * Blank text is null; a comma is taken as the decimal mark. Text that is not a number throws
	 * NumberFormatException, which botaoSalvar reports.
	 */
	private static BigDecimal valor(JTextField campo) {
		String texto = campo.getText().trim().replace(",", ".");
		return texto.isEmpty() ? null : new BigDecimal(texto);
	}

	private void buscarCliente() {
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);
		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {
			Cliente cliente = buscarCliente.getClientesSelecionadosList().get(0);
			controleBoleto.getBoletoEdicao().setCliente(cliente);
			tfClienteCod.setText(cliente.getId().toString());
			tfClienteNome.setText(cliente.getRazaoSocial());
		}
	}

	/**
	 * For a new boleto only: the next nosso número of the company, padded and with its digit as
	 * PanelBoleto.criarBoleto does, for Banco do Brasil (10 digits, modulo 10) and Bradesco (11
	 * digits, modulo 11 base 7 over carteira + número).
	 */
	private void sugerirNossoNumero(ContaBancaria conta) {
		if (controleBoleto.getBoletoEdicao().getId() != null || conta == null) {
			return;
		}
		String proximo = String.valueOf(Logado.getEmpresa().getNossoNumeroBoleto() + 1);
		if (conta.getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_DO_BRASIL)) {
			String numero = String.format("%10s", proximo).replace(' ', '0');
			tfNossoNumero.setText(numero);
			tfNossoNumeroDigito.setText(String.valueOf(new CalculaBase10().getMod10(numero)));
		}
		if (conta.getBanco().getBancosSuportados().equals(BancosSuportados.BANCO_BRADESCO)) {
			String numero = String.format("%11s", proximo).replace(' ', '0');
			int digito = new CalculaBase11().getMod11Base7(conta.getContaBancariaCarteira() + numero);
			tfNossoNumero.setText(numero);
			tfNossoNumeroDigito.setText(digito == 10 ? "P" : digito == 11 ? "0" : String.valueOf(digito));
		}
	}

	private void botaoSalvar() {
		BoletoTitulo boleto = controleBoleto.getBoletoEdicao();
		try {
			boleto.setTituloValor(valor(tfValor));
			boleto.setMulta(valor(tfMulta));
			boleto.setJurosMoraDia(valor(tfJurosMoraDia));
		} catch (NumberFormatException e) {
			alertar("ATENÇÃO!!! Valor, multa e juros devem ser números!");
			return;
		}
		boleto.setTituloDataDocumento(dcEmissao.getDate());
		boleto.setTituloDataVencimento(dcVencimento.getDate());
		boleto.setTituloDataMultaJuros(dcMultaJuros.getDate());
		boleto.setStatusBoleto((StatusBoleto) cbStatus.getSelectedItem());
		boleto.setContaBancaria(cbContaBancaria.getSelectedIndex() > 0 ? (ContaBancaria) cbContaBancaria.getSelectedItem() : null);
		boleto.setTituloNumeroDocumento(tfNumeroDocumento.getText().trim());
		boleto.setTituloNossoNumero(tfNossoNumero.getText().trim());
		boleto.setTituloNossoNumeroDigito(tfNossoNumeroDigito.getText().trim());
		boleto.setBoletoDiasProtestoBB(cbDiasProtesto.getSelectedIndex() > 0 ? (BoletoDiasProtestoBB) cbDiasProtesto.getSelectedItem() : null);
		boleto.setInstrucao1(tfInstrucoes[0].getText());
		boleto.setInstrucao2(tfInstrucoes[1].getText());
		boleto.setInstrucao3(tfInstrucoes[2].getText());
		boleto.setInstrucao4(tfInstrucoes[3].getText());
		boleto.setInstrucao5(tfInstrucoes[4].getText());

		if (boleto.getCliente() == null || boleto.getContaBancaria() == null) {
			alertar("ATENÇÃO!!! Informe o cliente e a conta bancária para continuar!");
		} else if (boleto.getTituloValor() == null || boleto.getTituloValor().signum() <= 0) {
			alertar("ATENÇÃO!!! Informe um valor maior que zero para continuar!");
		} else if (boleto.getTituloDataDocumento() == null || boleto.getTituloDataVencimento() == null) {
			alertar("ATENÇÃO!!! Informe a emissão e o vencimento para continuar!");
		} else if (!boleto.getTituloNossoNumero().matches("\\d+") || boleto.getTituloNumeroDocumento().isEmpty()) {
			alertar("ATENÇÃO!!! Informe o número do documento e o nosso número (somente dígitos) para continuar!");
		} else {
			try {
				controleBoleto.salvar();
				carregarCampos();
			} catch (Exception e) {
				alertar("Erro ao salvar boleto: \n" + Stack.getStack(e, null));
			}
		}
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	private static JTextField campo() {
		JTextField campo = new JTextField();
		campo.setSelectionColor(new Color(135, 206, 250));
		return campo;
	}

	@SuppressWarnings("rawtypes")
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
		setTitle("Boleto - Velejar Software");
		setBounds(100, 100, 800, 620);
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
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de boleto");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		JLabel lblEmissao = new JLabel("Emissão:");
		dcEmissao = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		JLabel lblVencimento = new JLabel("Vencimento:");
		dcVencimento = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		JLabel lblMultaJuros = new JLabel("Multa/juros a partir de:");
		dcMultaJuros = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');
		JLabel lblStatus = new JLabel("Status:");
		cbStatus = new JComboBox();
		cbStatus.setBackground(Color.WHITE);

		JLabel lblCliente = new JLabel("Cliente:");
		JButton btnBuscar = new JButton("");
		btnBuscar.setBackground(Color.WHITE);
		btnBuscar.setIcon(new ImageIcon(JanelaCadastroBoleto.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		tfClienteCod = new JTextField();
		tfClienteCod.setEditable(false);
		tfClienteCod.setBackground(Color.WHITE);
		tfClienteNome = new JTextField();
		tfClienteNome.setEditable(false);
		tfClienteNome.setBackground(Color.WHITE);

		JLabel lblConta = new JLabel("Conta bancária:");
		cbContaBancaria = new JComboBox();
		cbContaBancaria.setBackground(Color.WHITE);
		cbContaBancaria.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controleBoleto != null && cbContaBancaria.getSelectedIndex() > 0) {
					sugerirNossoNumero((ContaBancaria) cbContaBancaria.getSelectedItem());
				}
			}
		});
		JLabel lblNumeroDocumento = new JLabel("Nº documento:");
		tfNumeroDocumento = campo();
		JLabel lblNossoNumero = new JLabel("Nosso número:");
		tfNossoNumero = campo();
		JLabel lblDigito = new JLabel("Dígito:");
		tfNossoNumeroDigito = campo();

		JLabel lblValor = new JLabel("Valor:");
		tfValor = campo();
		JLabel lblMulta = new JLabel("Multa:");
		tfMulta = campo();
		JLabel lblJuros = new JLabel("Juros ao dia:");
		tfJurosMoraDia = campo();
		JLabel lblDiasProtesto = new JLabel("Dias para protesto:");
		cbDiasProtesto = new JComboBox();
		cbDiasProtesto.setBackground(Color.WHITE);

		JLabel lblInstrucoes = new JLabel("Instruções:");
		for (int i = 0; i < tfInstrucoes.length; i++) {
			tfInstrucoes[i] = campo();
		}

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroBoleto.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroBoleto.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addComponent(btnEscVoltar).addPreferredGap(ComponentPlacement.RELATED, 300, Short.MAX_VALUE).addComponent(btnSalvar).addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE).addComponent(btnEscVoltar).addComponent(btnSalvar)).addContainerGap()));
		panel_3.setLayout(gl_panel_3);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		GroupLayout.ParallelGroup horizontalInstrucoes = gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblInstrucoes);
		GroupLayout.SequentialGroup verticalInstrucoes = gl_panel_2.createSequentialGroup().addComponent(lblInstrucoes);
		for (int i = 0; i < tfInstrucoes.length; i++) {
			horizontalInstrucoes.addComponent(tfInstrucoes[i], GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE);
			verticalInstrucoes.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfInstrucoes[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		}
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblId)
										.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblEmissao)
										.addComponent(dcEmissao, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblVencimento)
										.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblMultaJuros)
										.addComponent(dcMultaJuros, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblStatus)
										.addComponent(cbStatus, 0, 120, Short.MAX_VALUE)))
						.addComponent(lblCliente)
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfClienteCod, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfClienteNome, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblConta)
										.addComponent(cbContaBancaria, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNumeroDocumento)
										.addComponent(tfNumeroDocumento, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNossoNumero)
										.addComponent(tfNossoNumero, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDigito)
										.addComponent(tfNossoNumeroDigito, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblValor)
										.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblMulta)
										.addComponent(tfMulta, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblJuros)
										.addComponent(tfJurosMoraDia, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDiasProtesto)
										.addComponent(cbDiasProtesto, 0, 160, Short.MAX_VALUE)))
						.addGroup(horizontalInstrucoes)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblEmissao).addComponent(lblVencimento)
						.addComponent(lblMultaJuros).addComponent(lblStatus))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcEmissao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcVencimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcMultaJuros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblCliente).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(btnBuscar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfClienteCod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfClienteNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblConta).addComponent(lblNumeroDocumento)
						.addComponent(lblNossoNumero).addComponent(lblDigito))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(cbContaBancaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNumeroDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNossoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNossoNumeroDigito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblValor).addComponent(lblMulta).addComponent(lblJuros)
						.addComponent(lblDiasProtesto))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfMulta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfJurosMoraDia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbDiasProtesto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED).addGroup(verticalInstrucoes)
				.addPreferredGap(ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
