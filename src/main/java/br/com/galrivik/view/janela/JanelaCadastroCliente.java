package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCliente;
import br.com.galrivik.controle.ControleDependente;
import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Dependente;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Genero;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.tablemodel.TableModelDependente;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Registration form of a client: personal or company data, address, sales terms and dependents.
 * PanelCliente opens it for a new, a selected or a looked-up client; BuscaCliente opens it modal for
 * a new client and reads getClienteSalvo after it closes.
 */
public class JanelaCadastroCliente extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleCliente controleCliente;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JComboBox<TipoPassoa> cbTipoPessoa;
	private JCheckBox ckAtivo;
	private JTextField tfRazaoSocial;
	private JTextField tfFantasia;
	private JTextField tfApelido;
	private JTextField tfCpf;
	private JTextField tfRg;
	private JTextField tfCnpj;
	private JTextField tfInscricaoEstadual;
	private JComboBox<Genero> cbGenero;
	private JDateChooser dcDataNascimento;
	private JTextField tfNomeMae;
	private JTextField tfNomePai;
	private JTextField tfEmail;
	private JTextField tfTelefone1;
	private JCheckBox ckWhatsapp1;
	private JTextField tfTelefone2;
	private JCheckBox ckWhatsapp2;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCep;
	private JTextField tfLocalizacao;
	private JComboBox<Object> cbCidade;
	private JComboBox<Object> cbEstado;
	private JComboBox<Object> cbPais;
	private JTextField tfLimiteCredito;
	private JTextField tfDesconto;
	private JComboBox<Object> cbFormaPagamento;
	private JComboBox<Object> cbCategoriaCliente;
	private JComboBox<Object> cbRota;
	private JCheckBox ckEnvioBoletoAutomatico;
	private JCheckBox ckDomingo;
	private JCheckBox ckSegunda;
	private JCheckBox ckTerca;
	private JCheckBox ckQuarta;
	private JCheckBox ckQuinta;
	private JCheckBox ckSexta;
	private JCheckBox ckSabado;
	private JTextPane tpObservacao;
	private Cliente clienteSalvo;
	private ControleDependente controleDependente = new ControleDependente();
	private TableModelDependente tableModelDependente;
	private JTable tableDependentes;
	private JTextField tfDependenteNome;
	private JTextField tfDependenteCpf;
	private JTextField tfDependenteRg;
	private JDateChooser dcDependenteDataNascimento;

	/**
	 * A null cliente opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroCliente(Cliente cliente) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCliente.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarListas();
		if (cliente != null) {
			lblTituloJanela.setText("Cliente");
			controleCliente.setClienteEdicao(cliente);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo cliente");
			controleCliente.setClienteEdicao(new Cliente());
			controleCliente.getClienteEdicao().setTipoPessoa(TipoPassoa.FISICA);
			controleCliente.getClienteEdicao().setAtivo(true);
			carregarCampos();
		}
	}

	private void iniciarVariaveis() {
		controleCliente = new ControleCliente();
	}

	/**
	 * Fills the combo boxes. Index 0 of each is the "Não informado" placeholder, read back as null.
	 */
	private void carregarListas() {
		cbCidade.addItem("Não informado");
		for (Object item : controleCliente.buscarTodasCidades()) {
			cbCidade.addItem(item);
		}
		cbEstado.addItem("Não informado");
		for (Object item : controleCliente.buscarTodosEstados()) {
			cbEstado.addItem(item);
		}
		cbPais.addItem("Não informado");
		for (Object item : controleCliente.buscarTodosPaises()) {
			cbPais.addItem(item);
		}
		cbFormaPagamento.addItem("Não informado");
		for (Object item : controleCliente.todasFormasPagamento()) {
			cbFormaPagamento.addItem(item);
		}
		cbCategoriaCliente.addItem("Não informado");
		for (Object item : controleCliente.todasCategoriasClientes()) {
			cbCategoriaCliente.addItem(item);
		}
		cbRota.addItem("Não informado");
		for (Object item : controleCliente.todasRotas()) {
			cbRota.addItem(item);
		}
	}

	private void carregarCampos() {
		Cliente cliente = controleCliente.getClienteEdicao();
		tfId.setText(cliente.getId() != null ? cliente.getId().toString() : "");
		cbTipoPessoa.setSelectedItem(cliente.getTipoPessoa());
		ckAtivo.setSelected(Boolean.TRUE.equals(cliente.getAtivo()));
		tfRazaoSocial.setText(cliente.getRazaoSocial());
		tfFantasia.setText(cliente.getFantasia());
		tfApelido.setText(cliente.getApelido());
		tfCpf.setText(cliente.getCpf());
		tfRg.setText(cliente.getRg());
		tfCnpj.setText(cliente.getCnpj());
		tfInscricaoEstadual.setText(cliente.getInscricaoEstadual());
		cbGenero.setSelectedItem(cliente.getGenero());
		dcDataNascimento.setDate(cliente.getDataNascimento());
		tfNomeMae.setText(cliente.getNomeMae());
		tfNomePai.setText(cliente.getNomePai());
		tfEmail.setText(cliente.getEmail());
		tfTelefone1.setText(cliente.getTelefone1());
		ckWhatsapp1.setSelected(Boolean.TRUE.equals(cliente.getWhatsapp1()));
		tfTelefone2.setText(cliente.getTelefone2());
		ckWhatsapp2.setSelected(Boolean.TRUE.equals(cliente.getWhatsapp2()));
		tfEndereco.setText(cliente.getEndereco());
		tfEnderecoNumero.setText(cliente.getEnderecoNumero());
		tfComplemento.setText(cliente.getComplemento());
		tfBairro.setText(cliente.getBairro());
		tfCep.setText(cliente.getCep());
		tfLocalizacao.setText(cliente.getLocalizacao());
		if (cliente.getCidadeId() != null) {
			cbCidade.setSelectedItem(cliente.getCidadeId());
		}
		if (cliente.getEstado() != null) {
			cbEstado.setSelectedItem(cliente.getEstado());
		}
		if (cliente.getPais() != null) {
			cbPais.setSelectedItem(cliente.getPais());
		}
		tfLimiteCredito.setText(cliente.getLimiteCredito() != null ? String.valueOf(cliente.getLimiteCredito()) : "");
		tfDesconto.setText(cliente.getDesconto() != null ? String.valueOf(cliente.getDesconto()) : "");
		if (cliente.getFormaPagamento() != null) {
			cbFormaPagamento.setSelectedItem(cliente.getFormaPagamento());
		}
		if (cliente.getCategoriaCliente() != null) {
			cbCategoriaCliente.setSelectedItem(cliente.getCategoriaCliente());
		}
		if (cliente.getRota() != null) {
			cbRota.setSelectedItem(cliente.getRota());
		}
		ckEnvioBoletoAutomatico.setSelected(Boolean.TRUE.equals(cliente.getEnvioBoletoAutomatico()));
		ckDomingo.setSelected(Boolean.TRUE.equals(cliente.getDomingo()));
		ckSegunda.setSelected(Boolean.TRUE.equals(cliente.getSegunda()));
		ckTerca.setSelected(Boolean.TRUE.equals(cliente.getTerca()));
		ckQuarta.setSelected(Boolean.TRUE.equals(cliente.getQuarta()));
		ckQuinta.setSelected(Boolean.TRUE.equals(cliente.getQuinta()));
		ckSexta.setSelected(Boolean.TRUE.equals(cliente.getSexta()));
		ckSabado.setSelected(Boolean.TRUE.equals(cliente.getSabado()));
		tpObservacao.setText(cliente.getObservacao());
		carregarDependentes();
	}

	/**
	 * Copies the fields into the cliente being edited; returns false after a warning when a number
	 * does not parse.
	 */
	private boolean lerCampos() {
		Cliente cliente = controleCliente.getClienteEdicao();
		try {
			cliente.setTipoPessoa((TipoPassoa) cbTipoPessoa.getSelectedItem());
			cliente.setAtivo(ckAtivo.isSelected());
			cliente.setRazaoSocial(tfRazaoSocial.getText());
			cliente.setFantasia(tfFantasia.getText());
			cliente.setApelido(tfApelido.getText());
			cliente.setCpf(tfCpf.getText());
			cliente.setRg(tfRg.getText());
			cliente.setCnpj(tfCnpj.getText());
			cliente.setInscricaoEstadual(tfInscricaoEstadual.getText());
			cliente.setGenero((Genero) cbGenero.getSelectedItem());
			cliente.setDataNascimento(dcDataNascimento.getDate());
			cliente.setNomeMae(tfNomeMae.getText());
			cliente.setNomePai(tfNomePai.getText());
			cliente.setEmail(tfEmail.getText());
			cliente.setTelefone1(tfTelefone1.getText());
			cliente.setWhatsapp1(ckWhatsapp1.isSelected());
			cliente.setTelefone2(tfTelefone2.getText());
			cliente.setWhatsapp2(ckWhatsapp2.isSelected());
			cliente.setEndereco(tfEndereco.getText());
			cliente.setEnderecoNumero(tfEnderecoNumero.getText());
			cliente.setComplemento(tfComplemento.getText());
			cliente.setBairro(tfBairro.getText());
			cliente.setCep(tfCep.getText());
			cliente.setLocalizacao(tfLocalizacao.getText());
			cliente.setCidadeId(cbCidade.getSelectedIndex() > 0 ? (Cidade) cbCidade.getSelectedItem() : null);
			cliente.setEstado(cbEstado.getSelectedIndex() > 0 ? (Estado) cbEstado.getSelectedItem() : null);
			cliente.setPais(cbPais.getSelectedIndex() > 0 ? (Pais) cbPais.getSelectedItem() : null);
			cliente.setLimiteCredito(StringUtils.isBlank(tfLimiteCredito.getText()) ? null : Double.valueOf(tfLimiteCredito.getText().trim().replace(",", ".")));
			cliente.setDesconto(StringUtils.isBlank(tfDesconto.getText()) ? null : Double.valueOf(tfDesconto.getText().trim().replace(",", ".")));
			cliente.setFormaPagamento(cbFormaPagamento.getSelectedIndex() > 0 ? (FormaPagamento) cbFormaPagamento.getSelectedItem() : null);
			cliente.setCategoriaCliente(cbCategoriaCliente.getSelectedIndex() > 0 ? (CategoriaCliente) cbCategoriaCliente.getSelectedItem() : null);
			cliente.setRota(cbRota.getSelectedIndex() > 0 ? (Rota) cbRota.getSelectedItem() : null);
			cliente.setEnvioBoletoAutomatico(ckEnvioBoletoAutomatico.isSelected());
			cliente.setDomingo(ckDomingo.isSelected());
			cliente.setSegunda(ckSegunda.isSelected());
			cliente.setTerca(ckTerca.isSelected());
			cliente.setQuarta(ckQuarta.isSelected());
			cliente.setQuinta(ckQuinta.isSelected());
			cliente.setSexta(ckSexta.isSelected());
			cliente.setSabado(ckSabado.isSelected());
			cliente.setObservacao(tpObservacao.getText());
		} catch (NumberFormatException ex) {
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("ATENÇÃO!!! Informe um número válido!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			return false;
		}
		return true;
	}

	/**
	 * Asks for confirmation, copies the fields and saves when the required fields are filled. The
	 * window stays open on the saved cliente, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar este cliente! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao() && lerCampos()) {
			if (StringUtils.isBlank(controleCliente.getClienteEdicao().getRazaoSocial())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o nome para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else if (controleCliente.verificarExixtenciaCliente()) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! Já existe um cliente cadastrado com este CPF/CNPJ!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleCliente.salvar();
				if (controleCliente.getClienteEdicao().getId() != null) {
					tfId.setText(controleCliente.getClienteEdicao().getId().toString());
					lblTituloJanela.setText("Cliente");
					clienteSalvo = controleCliente.getClienteEdicao();
				}
			}
		}
	}

	/**
	 * The cliente as saved by this window, or null when it was closed without a successful save.
	 */
	public Cliente getClienteSalvo() {
		return clienteSalvo;
	}

	/**
	 * Lists the client's dependents; a client not saved yet has none.
	 */
	private void carregarDependentes() {
		while (tableModelDependente.getRowCount() > 0) {
			tableModelDependente.removeDependente(0);
		}
		if (controleCliente.getClienteEdicao().getId() != null) {
			List<Dependente> lista = controleCliente.getDependenteList();
			for (int i = 0; lista != null && i < lista.size(); i++) {
				tableModelDependente.addDependente(lista.get(i));
			}
		}
	}

	/**
	 * Saves a new dependent of the client from the fields of the Dependentes tab. The client must
	 * be saved first, since the dependent points at it.
	 */
	private void adicionarDependente() {
		if (controleCliente.getClienteEdicao().getId() == null) {
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("ATENÇÃO!!! Salve o cliente antes de adicionar dependentes!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} else if (StringUtils.isBlank(tfDependenteNome.getText())) {
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("ATENÇÃO!!! informe o nome do dependente para continuar!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} else {
			Dependente dependente = new Dependente();
			dependente.setNome(tfDependenteNome.getText());
			dependente.setCpf(tfDependenteCpf.getText());
			dependente.setRg(tfDependenteRg.getText());
			dependente.setDataNascimento(dcDependenteDataNascimento.getDate());
			dependente.setCliente(controleCliente.getClienteEdicao());
			controleDependente.setDependenteEdicao(dependente);
			controleDependente.salvar();
			tfDependenteNome.setText("");
			tfDependenteCpf.setText("");
			tfDependenteRg.setText("");
			dcDependenteDataNascimento.setDate(null);
			carregarDependentes();
		}
	}

	private void excluirDependente() {
		if (tableDependentes.getSelectedRow() >= 0) {
			controleCliente.excluirDependente(tableModelDependente.getDependente(tableDependentes.getSelectedRow()));
			carregarDependentes();
		}
	}

	private void criarJanela() {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "f11");
		getRootPane().getActionMap().put("f11", new AbstractAction("f11") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Cliente - Velejar Software");
		setBounds(100, 100, 1000, 560);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de cliente");
		lblBanner.setHorizontalTextPosition(SwingConstants.CENTER);
		lblBanner.setHorizontalAlignment(SwingConstants.CENTER);
		lblBanner.setForeground(Color.WHITE);
		lblBanner.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblBanner, GroupLayout.PREFERRED_SIZE, 34, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblBanner, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_3.setBackground(Color.WHITE);

		lblTituloJanela = new JLabel("Titulo da janela");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
		);
		panel.setLayout(gl_panel);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
						.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)))
		);

		JButton btnEscVoltar = new JButton("Esc - Voltar");
		btnEscVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCliente.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroCliente.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCliente.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnEscVoltar)
					.addPreferredGap(ComponentPlacement.RELATED, 157, Short.MAX_VALUE)
					.addComponent(btnSalvar)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnFCancelar)
					.addContainerGap())
		);
		gl_panel_3.setVerticalGroup(
			gl_panel_3.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_3.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(gl_panel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnFCancelar)
						.addComponent(btnEscVoltar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSalvar))
					.addContainerGap())
		);
		panel_3.setLayout(gl_panel_3);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBackground(Color.WHITE);

		JPanel panelDados = new JPanel();
		panelDados.setBackground(Color.WHITE);
		tabbedPane.addTab("Dados", null, panelDados, null);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setColumns(10);

		JLabel lblTipoPessoa = new JLabel("Tipo:");
		cbTipoPessoa = new JComboBox<TipoPassoa>(TipoPassoa.values());
		cbTipoPessoa.setBackground(Color.WHITE);

		ckAtivo = new JCheckBox("Ativo");
		ckAtivo.setBackground(Color.WHITE);

		JLabel lblRazaoSocial = new JLabel("Nome/Razão social:");
		tfRazaoSocial = new JTextField();
		tfRazaoSocial.setBackground(Color.WHITE);
		tfRazaoSocial.setSelectionColor(new Color(135, 206, 250));
		tfRazaoSocial.setColumns(10);

		JLabel lblFantasia = new JLabel("Fantasia:");
		tfFantasia = new JTextField();
		tfFantasia.setBackground(Color.WHITE);
		tfFantasia.setSelectionColor(new Color(135, 206, 250));
		tfFantasia.setColumns(10);

		JLabel lblApelido = new JLabel("Apelido:");
		tfApelido = new JTextField();
		tfApelido.setBackground(Color.WHITE);
		tfApelido.setSelectionColor(new Color(135, 206, 250));
		tfApelido.setColumns(10);

		JLabel lblCpf = new JLabel("CPF:");
		tfCpf = new JTextField();
		tfCpf.setBackground(Color.WHITE);
		tfCpf.setSelectionColor(new Color(135, 206, 250));
		tfCpf.setColumns(10);

		JLabel lblRg = new JLabel("RG:");
		tfRg = new JTextField();
		tfRg.setBackground(Color.WHITE);
		tfRg.setSelectionColor(new Color(135, 206, 250));
		tfRg.setColumns(10);

		JLabel lblCnpj = new JLabel("CNPJ:");
		tfCnpj = new JTextField();
		tfCnpj.setBackground(Color.WHITE);
		tfCnpj.setSelectionColor(new Color(135, 206, 250));
		tfCnpj.setColumns(10);

		JLabel lblInscricaoEstadual = new JLabel("IE:");
		tfInscricaoEstadual = new JTextField();
		tfInscricaoEstadual.setBackground(Color.WHITE);
		tfInscricaoEstadual.setSelectionColor(new Color(135, 206, 250));
		tfInscricaoEstadual.setColumns(10);

		JLabel lblGenero = new JLabel("Gênero:");
		cbGenero = new JComboBox<Genero>(Genero.values());
		cbGenero.setBackground(Color.WHITE);

		JLabel lblDataNascimento = new JLabel("Data nascimento:");
		dcDataNascimento = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');

		JLabel lblNomeMae = new JLabel("Nome da mãe:");
		tfNomeMae = new JTextField();
		tfNomeMae.setBackground(Color.WHITE);
		tfNomeMae.setSelectionColor(new Color(135, 206, 250));
		tfNomeMae.setColumns(10);

		JLabel lblNomePai = new JLabel("Nome do pai:");
		tfNomePai = new JTextField();
		tfNomePai.setBackground(Color.WHITE);
		tfNomePai.setSelectionColor(new Color(135, 206, 250));
		tfNomePai.setColumns(10);

		JLabel lblEmail = new JLabel("E-mail:");
		tfEmail = new JTextField();
		tfEmail.setBackground(Color.WHITE);
		tfEmail.setSelectionColor(new Color(135, 206, 250));
		tfEmail.setColumns(10);

		JLabel lblTelefone1 = new JLabel("Telefone 1:");
		tfTelefone1 = new JTextField();
		tfTelefone1.setBackground(Color.WHITE);
		tfTelefone1.setSelectionColor(new Color(135, 206, 250));
		tfTelefone1.setColumns(10);

		ckWhatsapp1 = new JCheckBox("WhatsApp");
		ckWhatsapp1.setBackground(Color.WHITE);

		JLabel lblTelefone2 = new JLabel("Telefone 2:");
		tfTelefone2 = new JTextField();
		tfTelefone2.setBackground(Color.WHITE);
		tfTelefone2.setSelectionColor(new Color(135, 206, 250));
		tfTelefone2.setColumns(10);

		ckWhatsapp2 = new JCheckBox("WhatsApp");
		ckWhatsapp2.setBackground(Color.WHITE);

		GroupLayout gl_panelDados = new GroupLayout(panelDados);
		gl_panelDados.setHorizontalGroup(
			gl_panelDados.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDados.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblId)
								.addComponent(tfId, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTipoPessoa)
								.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckAtivo))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblRazaoSocial)
								.addComponent(tfRazaoSocial, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFantasia)
								.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblApelido)
								.addComponent(tfApelido, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCpf)
								.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblRg)
								.addComponent(tfRg, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCnpj)
								.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblInscricaoEstadual)
								.addComponent(tfInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblGenero)
								.addComponent(cbGenero, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataNascimento)
								.addComponent(dcDataNascimento, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomeMae)
								.addComponent(tfNomeMae, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblNomePai)
								.addComponent(tfNomePai, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEmail)
								.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTelefone1)
								.addComponent(tfTelefone1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckWhatsapp1)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTelefone2)
								.addComponent(tfTelefone2, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckWhatsapp2)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelDados.setVerticalGroup(
			gl_panelDados.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDados.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblId)
						.addComponent(lblTipoPessoa))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbTipoPessoa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckAtivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblRazaoSocial)
						.addComponent(lblFantasia))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfRazaoSocial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblApelido)
						.addComponent(lblCpf)
						.addComponent(lblRg)
						.addComponent(lblCnpj)
						.addComponent(lblInscricaoEstadual))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfApelido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfRg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfInscricaoEstadual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblGenero)
						.addComponent(lblDataNascimento)
						.addComponent(lblNomeMae)
						.addComponent(lblNomePai))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(cbGenero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataNascimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNomeMae, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNomePai, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEmail)
						.addComponent(lblTelefone1)
						.addComponent(lblTelefone2))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckWhatsapp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfTelefone2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckWhatsapp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelDados.setLayout(gl_panelDados);

		JPanel panelPagina2 = new JPanel();
		panelPagina2.setBackground(Color.WHITE);
		tabbedPane.addTab("Endereço", null, panelPagina2, null);

		JLabel lblEndereco = new JLabel("Endereço:");
		tfEndereco = new JTextField();
		tfEndereco.setBackground(Color.WHITE);
		tfEndereco.setSelectionColor(new Color(135, 206, 250));
		tfEndereco.setColumns(10);

		JLabel lblEnderecoNumero = new JLabel("Número:");
		tfEnderecoNumero = new JTextField();
		tfEnderecoNumero.setBackground(Color.WHITE);
		tfEnderecoNumero.setSelectionColor(new Color(135, 206, 250));
		tfEnderecoNumero.setColumns(10);

		JLabel lblComplemento = new JLabel("Complemento:");
		tfComplemento = new JTextField();
		tfComplemento.setBackground(Color.WHITE);
		tfComplemento.setSelectionColor(new Color(135, 206, 250));
		tfComplemento.setColumns(10);

		JLabel lblBairro = new JLabel("Bairro:");
		tfBairro = new JTextField();
		tfBairro.setBackground(Color.WHITE);
		tfBairro.setSelectionColor(new Color(135, 206, 250));
		tfBairro.setColumns(10);

		JLabel lblCep = new JLabel("CEP:");
		tfCep = new JTextField();
		tfCep.setBackground(Color.WHITE);
		tfCep.setSelectionColor(new Color(135, 206, 250));
		tfCep.setColumns(10);

		JLabel lblLocalizacao = new JLabel("Localização:");
		tfLocalizacao = new JTextField();
		tfLocalizacao.setBackground(Color.WHITE);
		tfLocalizacao.setSelectionColor(new Color(135, 206, 250));
		tfLocalizacao.setColumns(10);

		JLabel lblCidade = new JLabel("Cidade:");
		cbCidade = new JComboBox<Object>();
		cbCidade.setBackground(Color.WHITE);
		cbCidade.setEditable(true);
		new AutoCompleteComboBox(cbCidade);

		JLabel lblEstado = new JLabel("UF:");
		cbEstado = new JComboBox<Object>();
		cbEstado.setBackground(Color.WHITE);
		cbEstado.setEditable(true);
		new AutoCompleteComboBox(cbEstado);

		JLabel lblPais = new JLabel("País:");
		cbPais = new JComboBox<Object>();
		cbPais.setBackground(Color.WHITE);

		GroupLayout gl_panelPagina2 = new GroupLayout(panelPagina2);
		gl_panelPagina2.setHorizontalGroup(
			gl_panelPagina2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPagina2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelPagina2.createSequentialGroup()
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEndereco)
								.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEnderecoNumero)
								.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComplemento)
								.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelPagina2.createSequentialGroup()
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblBairro)
								.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCep)
								.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLocalizacao)
								.addComponent(tfLocalizacao, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelPagina2.createSequentialGroup()
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCidade)
								.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEstado)
								.addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPais)
								.addComponent(cbPais, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelPagina2.setVerticalGroup(
			gl_panelPagina2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPagina2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblEndereco)
						.addComponent(lblEnderecoNumero)
						.addComponent(lblComplemento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addComponent(tfEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfEnderecoNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblBairro)
						.addComponent(lblCep)
						.addComponent(lblLocalizacao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addComponent(tfBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfLocalizacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCidade)
						.addComponent(lblEstado)
						.addComponent(lblPais))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina2.createParallelGroup(Alignment.LEADING)
						.addComponent(cbCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbPais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelPagina2.setLayout(gl_panelPagina2);

		JPanel panelPagina3 = new JPanel();
		panelPagina3.setBackground(Color.WHITE);
		tabbedPane.addTab("Comercial", null, panelPagina3, null);

		JLabel lblLimiteCredito = new JLabel("Limite de crédito:");
		tfLimiteCredito = new JTextField();
		tfLimiteCredito.setBackground(Color.WHITE);
		tfLimiteCredito.setSelectionColor(new Color(135, 206, 250));
		tfLimiteCredito.setColumns(10);

		JLabel lblDesconto = new JLabel("Desconto (%):");
		tfDesconto = new JTextField();
		tfDesconto.setBackground(Color.WHITE);
		tfDesconto.setSelectionColor(new Color(135, 206, 250));
		tfDesconto.setColumns(10);

		JLabel lblFormaPagamento = new JLabel("Forma de pagamento:");
		cbFormaPagamento = new JComboBox<Object>();
		cbFormaPagamento.setBackground(Color.WHITE);

		JLabel lblCategoriaCliente = new JLabel("Categoria:");
		cbCategoriaCliente = new JComboBox<Object>();
		cbCategoriaCliente.setBackground(Color.WHITE);

		JLabel lblRota = new JLabel("Rota:");
		cbRota = new JComboBox<Object>();
		cbRota.setBackground(Color.WHITE);

		ckEnvioBoletoAutomatico = new JCheckBox("Envio automático de boletos");
		ckEnvioBoletoAutomatico.setBackground(Color.WHITE);

		ckDomingo = new JCheckBox("Domingo");
		ckDomingo.setBackground(Color.WHITE);

		ckSegunda = new JCheckBox("Segunda");
		ckSegunda.setBackground(Color.WHITE);

		ckTerca = new JCheckBox("Terça");
		ckTerca.setBackground(Color.WHITE);

		ckQuarta = new JCheckBox("Quarta");
		ckQuarta.setBackground(Color.WHITE);

		ckQuinta = new JCheckBox("Quinta");
		ckQuinta.setBackground(Color.WHITE);

		ckSexta = new JCheckBox("Sexta");
		ckSexta.setBackground(Color.WHITE);

		ckSabado = new JCheckBox("Sábado");
		ckSabado.setBackground(Color.WHITE);

		JLabel lblObservacao = new JLabel("Observação:");
		JScrollPane scrollObservacao = new JScrollPane();
		tpObservacao = new JTextPane();
		scrollObservacao.setViewportView(tpObservacao);

		GroupLayout gl_panelPagina3 = new GroupLayout(panelPagina3);
		gl_panelPagina3.setHorizontalGroup(
			gl_panelPagina3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPagina3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelPagina3.createSequentialGroup()
							.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLimiteCredito)
								.addComponent(tfLimiteCredito, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDesconto)
								.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFormaPagamento)
								.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelPagina3.createSequentialGroup()
							.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblCategoriaCliente)
								.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
								.addComponent(lblRota)
								.addComponent(cbRota, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckEnvioBoletoAutomatico))
						.addGroup(gl_panelPagina3.createSequentialGroup()
							.addComponent(ckDomingo)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckSegunda)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckTerca)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckQuarta)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckQuinta)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckSexta)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckSabado))
						.addComponent(lblObservacao)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelPagina3.setVerticalGroup(
			gl_panelPagina3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelPagina3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblLimiteCredito)
						.addComponent(lblDesconto)
						.addComponent(lblFormaPagamento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
						.addComponent(tfLimiteCredito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDesconto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCategoriaCliente)
						.addComponent(lblRota))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
						.addComponent(cbCategoriaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbRota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckEnvioBoletoAutomatico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
						.addComponent(ckDomingo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckSegunda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckTerca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckQuarta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckQuinta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckSexta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckSabado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblObservacao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelPagina3.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelPagina3.setLayout(gl_panelPagina3);

		JPanel panelDependentes = new JPanel();
		panelDependentes.setBackground(Color.WHITE);
		tabbedPane.addTab("Dependentes", null, panelDependentes, null);

		JLabel lblDependenteNome = new JLabel("Nome:");
		tfDependenteNome = new JTextField();
		tfDependenteNome.setColumns(10);
		JLabel lblDependenteCpf = new JLabel("CPF:");
		tfDependenteCpf = new JTextField();
		tfDependenteCpf.setColumns(10);
		JLabel lblDependenteRg = new JLabel("RG:");
		tfDependenteRg = new JTextField();
		tfDependenteRg.setColumns(10);
		JLabel lblDependenteDataNascimento = new JLabel("Data nascimento:");
		dcDependenteDataNascimento = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');

		JButton btnAdicionarDependente = new JButton("");
		btnAdicionarDependente.setToolTipText("Adicionar dependente");
		btnAdicionarDependente.setBackground(Color.WHITE);
		btnAdicionarDependente.setIcon(new ImageIcon(JanelaCadastroCliente.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
		btnAdicionarDependente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				adicionarDependente();
			}
		});

		JButton btnExcluirDependente = new JButton("");
		btnExcluirDependente.setToolTipText("Excluir dependente");
		btnExcluirDependente.setBackground(Color.WHITE);
		btnExcluirDependente.setIcon(new ImageIcon(JanelaCadastroCliente.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
		btnExcluirDependente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				excluirDependente();
			}
		});

		JScrollPane scrollDependentes = new JScrollPane();
		scrollDependentes.getViewport().setBackground(Color.WHITE);
		tableDependentes = new JTable();
		tableModelDependente = new TableModelDependente();
		tableDependentes.setModel(tableModelDependente);
		scrollDependentes.setViewportView(tableDependentes);

		GroupLayout gl_panelDependentes = new GroupLayout(panelDependentes);
		gl_panelDependentes.setHorizontalGroup(
			gl_panelDependentes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDependentes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDependentes.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panelDependentes.createSequentialGroup()
							.addGroup(gl_panelDependentes.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDependenteNome)
								.addComponent(tfDependenteNome, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDependentes.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDependenteCpf)
								.addComponent(tfDependenteCpf, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDependentes.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDependenteRg)
								.addComponent(tfDependenteRg, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDependentes.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDependenteDataNascimento)
								.addComponent(dcDependenteDataNascimento, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(btnAdicionarDependente)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(btnExcluirDependente))
						.addComponent(scrollDependentes, GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panelDependentes.setVerticalGroup(
			gl_panelDependentes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDependentes.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDependentes.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDependenteNome)
						.addComponent(lblDependenteCpf)
						.addComponent(lblDependenteRg)
						.addComponent(lblDependenteDataNascimento))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDependentes.createParallelGroup(Alignment.LEADING)
						.addComponent(tfDependenteNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDependenteCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDependenteRg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDependenteDataNascimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnAdicionarDependente)
						.addComponent(btnExcluirDependente))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(scrollDependentes, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelDependentes.setLayout(gl_panelDependentes);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		contentPane.setLayout(gl_contentPane);
	}
}
