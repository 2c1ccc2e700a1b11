package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCargo;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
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
 * Registration form of a job role: its name and limits, one access level per screen (empty shows the
 * screen, NENHUM hides it) and the yes/no policy options. The access levels and options are listed
 * from the NivelAcesso and Boolean properties of Cargo.
 */
public class JanelaCadastroCargo extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleCargo controleCargo;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfNome;
	private JCheckBox ckAdministrador;
	private JTextField tfLimiteDiasPesquisaVendas;
	private JTextField tfLimiteDiasPesquisaCaixa;
	private JComboBox<Object> cbFluxoCaixa;
	private JCheckBox ckExibirSaldoTotalfluxoCaixa;
	private JDateChooser dcDataInicioSaldoTotal;
	private JTextPane tpObservacao;
	private Map<PropertyDescriptor, JComboBox<NivelAcesso>> acessos = new LinkedHashMap<>();
	private Map<PropertyDescriptor, JCheckBox> opcoes = new LinkedHashMap<>();

	/**
	 * A null cargo opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroCargo(Cargo cargo) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCargo.class.getResource("/br/com/galrivik/imagens/icon/cargo_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarListas();
		if (cargo != null) {
			lblTituloJanela.setText("Cargo");
			controleCargo.setCargoEdicao(cargo);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo cargo");
			controleCargo.setCargoEdicao(new Cargo());
		}
	}

	private void iniciarVariaveis() {
		controleCargo = new ControleCargo();
	}

	/**
	 * Fills the combo boxes. Index 0 of each is the "Não informado" placeholder, read back as null.
	 */
	private void carregarListas() {
		cbFluxoCaixa.addItem("Não informado");
		for (Object item : controleCargo.buscarTodasFluxoCaixas()) {
			cbFluxoCaixa.addItem(item);
		}
	}

	private void carregarCampos() {
		Cargo cargo = controleCargo.getCargoEdicao();
		tfId.setText(cargo.getId() != null ? cargo.getId().toString() : "");
		tfNome.setText(cargo.getNome());
		ckAdministrador.setSelected(Boolean.TRUE.equals(cargo.getAdministrador()));
		tfLimiteDiasPesquisaVendas.setText(cargo.getLimiteDiasPesquisaVendas() != null ? String.valueOf(cargo.getLimiteDiasPesquisaVendas()) : "");
		tfLimiteDiasPesquisaCaixa.setText(cargo.getLimiteDiasPesquisaCaixa() != null ? String.valueOf(cargo.getLimiteDiasPesquisaCaixa()) : "");
		if (cargo.getFluxoCaixaId() != null) {
			cbFluxoCaixa.setSelectedItem(cargo.getFluxoCaixaId());
		}
		ckExibirSaldoTotalfluxoCaixa.setSelected(Boolean.TRUE.equals(cargo.getExibirSaldoTotalfluxoCaixa()));
		dcDataInicioSaldoTotal.setDate(cargo.getDataInicioSaldoTotal());
		tpObservacao.setText(cargo.getObservacao());
		carregarPermissoes(cargo);
	}

	/**
	 * Copies the fields into the cargo being edited; returns false after a warning when a number
	 * does not parse.
	 */
	private boolean lerCampos() {
		Cargo cargo = controleCargo.getCargoEdicao();
		try {
			cargo.setNome(tfNome.getText());
			cargo.setAdministrador(ckAdministrador.isSelected());
			cargo.setLimiteDiasPesquisaVendas(StringUtils.isBlank(tfLimiteDiasPesquisaVendas.getText()) ? null : Integer.valueOf(tfLimiteDiasPesquisaVendas.getText().trim()));
			cargo.setLimiteDiasPesquisaCaixa(StringUtils.isBlank(tfLimiteDiasPesquisaCaixa.getText()) ? null : Integer.valueOf(tfLimiteDiasPesquisaCaixa.getText().trim()));
			cargo.setFluxoCaixaId(cbFluxoCaixa.getSelectedIndex() > 0 ? (FluxoCaixa) cbFluxoCaixa.getSelectedItem() : null);
			cargo.setExibirSaldoTotalfluxoCaixa(ckExibirSaldoTotalfluxoCaixa.isSelected());
			cargo.setDataInicioSaldoTotal(dcDataInicioSaldoTotal.getDate());
			cargo.setObservacao(tpObservacao.getText());
			lerPermissoes(cargo);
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
	 * window stays open on the saved cargo, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar este cargo! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao() && lerCampos()) {
			if (StringUtils.isBlank(controleCargo.getCargoEdicao().getNome())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o nome para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleCargo.salvar();
				if (controleCargo.getCargoEdicao().getId() != null) {
					tfId.setText(controleCargo.getCargoEdicao().getId().toString());
					lblTituloJanela.setText("Cargo");
				}
			}
		}
	}

	/**
	 * One combo box per NivelAcesso property of Cargo and one check box per remaining Boolean
	 * property, labelled from the property name ("contasPagar" becomes "Contas pagar").
	 */
	private void criarPermissoes(JPanel panelAcessos, JPanel panelOpcoes) {
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(Cargo.class).getPropertyDescriptors()) {
				String rotulo = pd.getName().replaceAll("([A-Z])", " $1").toLowerCase();
				rotulo = rotulo.substring(0, 1).toUpperCase() + rotulo.substring(1);
				if (pd.getPropertyType() == NivelAcesso.class) {
					JComboBox<NivelAcesso> cbAcesso = new JComboBox<NivelAcesso>(new NivelAcesso[] { null, NivelAcesso.NENHUM, NivelAcesso.LEITURA, NivelAcesso.TOTAL });
					cbAcesso.setBackground(Color.WHITE);
					panelAcessos.add(new JLabel(rotulo + ":"));
					panelAcessos.add(cbAcesso);
					acessos.put(pd, cbAcesso);
				} else if (pd.getPropertyType() == Boolean.class && !pd.getName().equals("administrador")
						&& !pd.getName().equals("exibirSaldoTotalfluxoCaixa") && !pd.getName().equals("sinc")) {
					JCheckBox ckOpcao = new JCheckBox(rotulo);
					ckOpcao.setBackground(Color.WHITE);
					panelOpcoes.add(ckOpcao);
					opcoes.put(pd, ckOpcao);
				}
			}
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
	}

	private void carregarPermissoes(Cargo cargo) {
		try {
			for (Map.Entry<PropertyDescriptor, JComboBox<NivelAcesso>> acesso : acessos.entrySet()) {
				acesso.getValue().setSelectedItem(acesso.getKey().getReadMethod().invoke(cargo));
			}
			for (Map.Entry<PropertyDescriptor, JCheckBox> opcao : opcoes.entrySet()) {
				opcao.getValue().setSelected(Boolean.TRUE.equals(opcao.getKey().getReadMethod().invoke(cargo)));
			}
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}

	private void lerPermissoes(Cargo cargo) {
		try {
			for (Map.Entry<PropertyDescriptor, JComboBox<NivelAcesso>> acesso : acessos.entrySet()) {
				acesso.getKey().getWriteMethod().invoke(cargo, acesso.getValue().getSelectedItem());
			}
			for (Map.Entry<PropertyDescriptor, JCheckBox> opcao : opcoes.entrySet()) {
				opcao.getKey().getWriteMethod().invoke(cargo, opcao.getValue().isSelected());
			}
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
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
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Cargo - Velejar Software");
		setBounds(100, 100, 1000, 600);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de cargo");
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
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCargo.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroCargo.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCargo.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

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

		JLabel lblNome = new JLabel("Nome:");
		tfNome = new JTextField();
		tfNome.setBackground(Color.WHITE);
		tfNome.setSelectionColor(new Color(135, 206, 250));
		tfNome.setColumns(10);

		ckAdministrador = new JCheckBox("Administrador");
		ckAdministrador.setBackground(Color.WHITE);

		JLabel lblLimiteDiasPesquisaVendas = new JLabel("Limite de dias (pesquisa de vendas):");
		tfLimiteDiasPesquisaVendas = new JTextField();
		tfLimiteDiasPesquisaVendas.setBackground(Color.WHITE);
		tfLimiteDiasPesquisaVendas.setSelectionColor(new Color(135, 206, 250));
		tfLimiteDiasPesquisaVendas.setColumns(10);

		JLabel lblLimiteDiasPesquisaCaixa = new JLabel("Limite de dias (pesquisa de caixa):");
		tfLimiteDiasPesquisaCaixa = new JTextField();
		tfLimiteDiasPesquisaCaixa.setBackground(Color.WHITE);
		tfLimiteDiasPesquisaCaixa.setSelectionColor(new Color(135, 206, 250));
		tfLimiteDiasPesquisaCaixa.setColumns(10);

		JLabel lblFluxoCaixa = new JLabel("Fluxo de caixa:");
		cbFluxoCaixa = new JComboBox<Object>();
		cbFluxoCaixa.setBackground(Color.WHITE);

		ckExibirSaldoTotalfluxoCaixa = new JCheckBox("Exibir saldo total do fluxo de caixa");
		ckExibirSaldoTotalfluxoCaixa.setBackground(Color.WHITE);

		JLabel lblDataInicioSaldoTotal = new JLabel("Saldo total desde:");
		dcDataInicioSaldoTotal = new JDateChooser("dd/MM/yyyy", "##/##/#####", ' ');

		JLabel lblObservacao = new JLabel("Observação:");
		JScrollPane scrollObservacao = new JScrollPane();
		tpObservacao = new JTextPane();
		scrollObservacao.setViewportView(tpObservacao);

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
								.addComponent(lblNome)
								.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckAdministrador))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLimiteDiasPesquisaVendas)
								.addComponent(tfLimiteDiasPesquisaVendas, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblLimiteDiasPesquisaCaixa)
								.addComponent(tfLimiteDiasPesquisaCaixa, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFluxoCaixa)
								.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ckExibirSaldoTotalfluxoCaixa)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataInicioSaldoTotal)
								.addComponent(dcDataInicioSaldoTotal, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblObservacao)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelDados.setVerticalGroup(
			gl_panelDados.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDados.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblId)
						.addComponent(lblNome))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckAdministrador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblLimiteDiasPesquisaVendas)
						.addComponent(lblLimiteDiasPesquisaCaixa))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfLimiteDiasPesquisaVendas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfLimiteDiasPesquisaCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFluxoCaixa)
						.addComponent(lblDataInicioSaldoTotal))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(ckExibirSaldoTotalfluxoCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataInicioSaldoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblObservacao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollObservacao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelDados.setLayout(gl_panelDados);

		JPanel panelAcessos = new JPanel();
		panelAcessos.setBackground(Color.WHITE);
		panelAcessos.setLayout(new GridLayout(0, 4, 10, 4));
		JScrollPane scrollAcessos = new JScrollPane(panelAcessos);
		scrollAcessos.getVerticalScrollBar().setUnitIncrement(16);
		tabbedPane.addTab("Acessos", null, scrollAcessos, null);

		JPanel panelOpcoes = new JPanel();
		panelOpcoes.setBackground(Color.WHITE);
		panelOpcoes.setLayout(new GridLayout(0, 2, 10, 4));
		JScrollPane scrollOpcoes = new JScrollPane(panelOpcoes);
		tabbedPane.addTab("Opções", null, scrollOpcoes, null);

		criarPermissoes(panelAcessos, panelOpcoes);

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
