package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleRotinaBoletoCabecalho;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.RotinaBoletoDetalhe;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelRotinaBoletoDetalhe;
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
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Form for a boleto routine: name, bank account, whether it is weekly, monthly or yearly with the
 * due day for that period, and the clients it bills with their amounts. PanelBoleto runs it. A
 * null routine opens a new one.
 */
public class JanelaCadastroRotinaBoletoTitulo extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleRotinaBoletoCabecalho controleRotinaBoletoCabecalho;
	private TableModelRotinaBoletoDetalhe tableModelRotinaBoletoDetalhe;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfNome;
	private JCheckBox chckbxAtivo;
	@SuppressWarnings("rawtypes")
	private JComboBox cbContaBancaria;
	private JRadioButton rdbtnSemanal;
	private JRadioButton rdbtnMensal;
	private JRadioButton rdbtnAnual;
	private JTextField tfDiasVencimentoSemana;
	private JTextField tfDiaMes;
	private JTextField tfDiaVencimentoMes;
	private JDateChooser dcVencimentoAno;
	private JTextField tfValor;
	private JTable table;

	public JanelaCadastroRotinaBoletoTitulo(RotinaBoletoCabecalho rotinaBoletoCabecalho) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroRotinaBoletoTitulo.class.getResource("/br/com/galrivik/imagens/icon/boletos_24.png")));
		criarJanela();
		controleRotinaBoletoCabecalho = new ControleRotinaBoletoCabecalho();
		tableModelRotinaBoletoDetalhe = new TableModelRotinaBoletoDetalhe();
		table.setModel(tableModelRotinaBoletoDetalhe);
		carregarContasBancarias();
		if (rotinaBoletoCabecalho != null) {
			lblTituloJanela.setText("Rotina de boletos");
			controleRotinaBoletoCabecalho.setRotinaBoletoCabecalhoEdicao(rotinaBoletoCabecalho);
		} else {
			lblTituloJanela.setText("Nova rotina de boletos");
			RotinaBoletoCabecalho nova = new RotinaBoletoCabecalho();
			nova.setEmpresa(Logado.getEmpresa());
			nova.setAtivo(true);
			nova.setMensal(true);
			controleRotinaBoletoCabecalho.setRotinaBoletoCabecalhoEdicao(nova);
		}
		carregarCampos();
	}

	@SuppressWarnings("unchecked")
	private void carregarContasBancarias() {
		List<ContaBancaria> contas = controleRotinaBoletoCabecalho.buscarTodasContasBancariasGeradorasBoletos();
		if (contas != null) {
			for (int i = 0; i < contas.size(); i++) {
				cbContaBancaria.addItem(contas.get(i));
			}
		}
	}

	private void carregarCampos() {
		RotinaBoletoCabecalho rotina = controleRotinaBoletoCabecalho.getRotinaBoletoCabecalhoEdicao();
		tfId.setText(rotina.getId() == null ? "" : rotina.getId().toString());
		tfNome.setText(rotina.getNome());
		chckbxAtivo.setSelected(Boolean.TRUE.equals(rotina.getAtivo()));
		cbContaBancaria.setSelectedItem(rotina.getContaBancaria());
		rdbtnSemanal.setSelected(Boolean.TRUE.equals(rotina.getSemanal()));
		rdbtnMensal.setSelected(Boolean.TRUE.equals(rotina.getMensal()));
		rdbtnAnual.setSelected(Boolean.TRUE.equals(rotina.getAnual()));
		tfDiasVencimentoSemana.setText(rotina.getDiasVencimentoSemana() == null ? "" : rotina.getDiasVencimentoSemana().toString());
		tfDiaMes.setText(rotina.getDiaMes() == null ? "" : rotina.getDiaMes().toString());
		tfDiaVencimentoMes.setText(rotina.getDiaVencimentoMes() == null ? "" : rotina.getDiaVencimentoMes().toString());
		dcVencimentoAno.setDate(rotina.getDiaVencimentoAno());
		while (tableModelRotinaBoletoDetalhe.getRowCount() > 0) {
			tableModelRotinaBoletoDetalhe.removeRotinaBoletoDetalhe(0);
		}
		for (RotinaBoletoDetalhe detalhe : rotina.getRotinaBoletoDetalheList()) {
			tableModelRotinaBoletoDetalhe.addRotinaBoletoDetalhe(detalhe);
		}
	}

	/**
	 * Every client picked gets one line with the amount typed in the value field.
	 */
	private void adicionarClientes() {
		double valor;
		try {
			valor = Double.parseDouble(tfValor.getText().trim().replace(",", "."));
		} catch (NumberFormatException e) {
			valor = 0;
		}
		if (valor <= 0) {
			alertar("ATENÇÃO!!! Informe o valor do boleto antes de adicionar os clientes!");
			return;
		}
		BuscaCliente buscarCliente = new BuscaCliente(true);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);
		if (buscarCliente.getClientesSelecionadosList() != null) {
			RotinaBoletoCabecalho rotina = controleRotinaBoletoCabecalho.getRotinaBoletoCabecalhoEdicao();
			for (Cliente cliente : buscarCliente.getClientesSelecionadosList()) {
				RotinaBoletoDetalhe detalhe = new RotinaBoletoDetalhe();
				detalhe.setCliente(cliente);
				detalhe.setNome(cliente.getRazaoSocial());
				detalhe.setValor(valor);
				detalhe.setEmpresa(Logado.getEmpresa());
				detalhe.setRotinaBoletoCabecalho(rotina);
				rotina.getRotinaBoletoDetalheList().add(detalhe);
				tableModelRotinaBoletoDetalhe.addRotinaBoletoDetalhe(detalhe);
			}
		}
	}

	/**
	 * A line already saved is deleted from the database at once; a new one only leaves the list.
	 */
	private void removerCliente() {
		int linha = table.getSelectedRow();
		if (linha < 0) {
			return;
		}
		RotinaBoletoDetalhe detalhe = tableModelRotinaBoletoDetalhe.getRotinaBoletoDetalhe(linha);
		if (detalhe.getId() != null) {
			controleRotinaBoletoCabecalho.removerRotinaBoletoDetalhe(detalhe);
		}
		controleRotinaBoletoCabecalho.getRotinaBoletoCabecalhoEdicao().getRotinaBoletoDetalheList().remove(detalhe);
		tableModelRotinaBoletoDetalhe.removeRotinaBoletoDetalhe(linha);
	}

	private static Integer inteiro(JTextField campo) {
		String texto = campo.getText().trim();
		return texto.matches("\\d+") ? Integer.valueOf(texto) : null;
	}

	private void botaoSalvar() {
		RotinaBoletoCabecalho rotina = controleRotinaBoletoCabecalho.getRotinaBoletoCabecalhoEdicao();
		rotina.setNome(tfNome.getText().trim());
		rotina.setAtivo(chckbxAtivo.isSelected());
		rotina.setContaBancaria((ContaBancaria) cbContaBancaria.getSelectedItem());
		rotina.setSemanal(rdbtnSemanal.isSelected());
		rotina.setMensal(rdbtnMensal.isSelected());
		rotina.setAnual(rdbtnAnual.isSelected());
		rotina.setDiasVencimentoSemana(inteiro(tfDiasVencimentoSemana));
		rotina.setDiaMes(inteiro(tfDiaMes));
		rotina.setDiaVencimentoMes(inteiro(tfDiaVencimentoMes));
		rotina.setDiaVencimentoAno(dcVencimentoAno.getDate());

		if (rotina.getNome().isEmpty() || rotina.getContaBancaria() == null) {
			alertar("ATENÇÃO!!! Informe o nome e a conta bancária para continuar!");
		} else if (rotina.getSemanal() && rotina.getDiasVencimentoSemana() == null) {
			alertar("ATENÇÃO!!! Informe em quantos dias vence o boleto semanal!");
		} else if (rotina.getMensal() && (rotina.getDiaMes() == null || rotina.getDiaVencimentoMes() == null)) {
			alertar("ATENÇÃO!!! Informe o dia da rotina e o dia do vencimento no mês!");
		} else if (rotina.getAnual() && rotina.getDiaVencimentoAno() == null) {
			alertar("ATENÇÃO!!! Informe o vencimento anual!");
		} else {
			controleRotinaBoletoCabecalho.salvar();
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

	private static JTextField campo() {
		JTextField campo = new JTextField();
		campo.setSelectionColor(new Color(135, 206, 250));
		return campo;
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
		setTitle("Rotina de boletos - Velejar Software");
		setBounds(100, 100, 780, 620);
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
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de rotina de boletos");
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
		JLabel lblNome = new JLabel("Nome:");
		tfNome = campo();
		chckbxAtivo = new JCheckBox("Ativa");
		chckbxAtivo.setBackground(Color.WHITE);
		JLabel lblConta = new JLabel("Conta bancária:");
		cbContaBancaria = new JComboBox();
		cbContaBancaria.setBackground(Color.WHITE);

		rdbtnSemanal = new JRadioButton("Semanal");
		rdbtnSemanal.setBackground(Color.WHITE);
		rdbtnMensal = new JRadioButton("Mensal");
		rdbtnMensal.setBackground(Color.WHITE);
		rdbtnAnual = new JRadioButton("Anual");
		rdbtnAnual.setBackground(Color.WHITE);
		ButtonGroup periodicidade = new ButtonGroup();
		periodicidade.add(rdbtnSemanal);
		periodicidade.add(rdbtnMensal);
		periodicidade.add(rdbtnAnual);
		JLabel lblDiasSemana = new JLabel("Vence em (dias):");
		tfDiasVencimentoSemana = campo();
		JLabel lblDiaMes = new JLabel("Dia da rotina:");
		tfDiaMes = campo();
		JLabel lblDiaVencimentoMes = new JLabel("Dia do vencimento:");
		tfDiaVencimentoMes = campo();
		JLabel lblVencimentoAno = new JLabel("Vencimento anual:");
		dcVencimentoAno = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');

		JLabel lblClientes = new JLabel("Clientes:");
		JLabel lblValor = new JLabel("Valor:");
		tfValor = campo();
		JButton btnAdicionar = new JButton("");
		btnAdicionar.setToolTipText("Adicionar clientes");
		btnAdicionar.setBackground(Color.WHITE);
		btnAdicionar.setIcon(new ImageIcon(JanelaCadastroRotinaBoletoTitulo.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		btnAdicionar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adicionarClientes();
			}
		});
		JButton btnRemover = new JButton("");
		btnRemover.setToolTipText("Remover cliente selecionado");
		btnRemover.setBackground(Color.WHITE);
		btnRemover.setIcon(new ImageIcon(JanelaCadastroRotinaBoletoTitulo.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnRemover.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removerCliente();
			}
		});
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		table = new JTable();
		table.setSelectionBackground(new Color(135, 206, 250));
		scrollPane.setViewportView(table);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);
		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroRotinaBoletoTitulo.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroRotinaBoletoTitulo.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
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
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblId)
										.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblNome)
										.addComponent(tfNome, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblConta)
										.addComponent(cbContaBancaria, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))
								.addGap(18).addComponent(chckbxAtivo))
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(rdbtnSemanal).addGap(18).addComponent(rdbtnMensal).addGap(18).addComponent(rdbtnAnual))
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDiasSemana)
										.addComponent(tfDiasVencimentoSemana, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDiaMes)
										.addComponent(tfDiaMes, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblDiaVencimentoMes)
										.addComponent(tfDiaVencimentoMes, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
								.addGap(18)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addComponent(lblVencimentoAno)
										.addComponent(dcVencimentoAno, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_2.createSequentialGroup().addComponent(lblClientes).addGap(18).addComponent(lblValor)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblId).addComponent(lblNome).addComponent(lblConta))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbContaBancaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(chckbxAtivo))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(rdbtnSemanal).addComponent(rdbtnMensal).addComponent(rdbtnAnual))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE).addComponent(lblDiasSemana).addComponent(lblDiaMes)
						.addComponent(lblDiaVencimentoMes).addComponent(lblVencimentoAno))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(tfDiasVencimentoSemana, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDiaMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDiaVencimentoMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcVencimentoAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(gl_panel_2.createParallelGroup(Alignment.CENTER).addComponent(lblClientes).addComponent(lblValor)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAdicionar).addComponent(btnRemover))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		panel_2.setLayout(gl_panel_2);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup().addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE)));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane.createSequentialGroup()
				.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE))));
		contentPane.setLayout(gl_contentPane);
	}
}
