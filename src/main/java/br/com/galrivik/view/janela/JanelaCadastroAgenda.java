package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleAgenda;
import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
 * Registration form of an agenda entry: client, employee, period, description and whether it was
 * attended. A new entry is stamped with the current date as its creation date.
 */
public class JanelaCadastroAgenda extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleAgenda controleAgenda;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfCliente;
	private JComboBox<Object> cbFuncionario;
	private JDateChooser dcDataAgendaInicio;
	private JDateChooser dcDataAgendaFim;
	private JCheckBox ckAtendido;
	private JTextPane tpDescricao;

	/**
	 * A null agenda opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroAgenda(Agenda agenda) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroAgenda.class.getResource("/br/com/galrivik/imagens/icon/agenda_24.png")));
		criarJanela();
		iniciarVariaveis();
		carregarListas();
		if (agenda != null) {
			lblTituloJanela.setText("Agendamento");
			controleAgenda.setAgendaEdicao(agenda);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Novo agendamento");
			controleAgenda.setAgendaEdicao(new Agenda());
			controleAgenda.getAgendaEdicao().setDataCriacao(new Date());
			controleAgenda.getAgendaEdicao().setAtendido(false);
			carregarCampos();
		}
	}

	private void iniciarVariaveis() {
		controleAgenda = new ControleAgenda();
	}

	/**
	 * Fills the combo boxes. Index 0 of each is the "Não informado" placeholder, read back as null.
	 */
	private void carregarListas() {
		cbFuncionario.addItem("Não informado");
		for (Object item : controleAgenda.buscarTodasFuncionarios()) {
			cbFuncionario.addItem(item);
		}
	}

	private void carregarCampos() {
		Agenda agenda = controleAgenda.getAgendaEdicao();
		tfId.setText(agenda.getId() != null ? agenda.getId().toString() : "");
		tfCliente.setText(agenda.getCliente() != null ? agenda.getCliente().getRazaoSocial() : "");
		if (agenda.getFuncionario() != null) {
			cbFuncionario.setSelectedItem(agenda.getFuncionario());
		}
		dcDataAgendaInicio.setDate(agenda.getDataAgendaInicio());
		dcDataAgendaFim.setDate(agenda.getDataAgendaFim());
		ckAtendido.setSelected(Boolean.TRUE.equals(agenda.getAtendido()));
		tpDescricao.setText(agenda.getDescricao());
	}

	private void lerCampos() {
		Agenda agenda = controleAgenda.getAgendaEdicao();
		agenda.setFuncionario(cbFuncionario.getSelectedIndex() > 0 ? (Funcionario) cbFuncionario.getSelectedItem() : null);
		agenda.setDataAgendaInicio(dcDataAgendaInicio.getDate());
		agenda.setDataAgendaFim(dcDataAgendaFim.getDate());
		agenda.setAtendido(ckAtendido.isSelected());
		agenda.setDescricao(tpDescricao.getText());
	}

	/**
	 * Asks for confirmation, copies the fields and saves when the required fields are filled. The
	 * window stays open on the saved agenda, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar este agendamento! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			lerCampos();
			if (controleAgenda.getAgendaEdicao().getCliente() == null) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o cliente para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else if (controleAgenda.getAgendaEdicao().getDataAgendaInicio() == null) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o início para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleAgenda.salvar();
				if (controleAgenda.getAgendaEdicao().getId() != null) {
					tfId.setText(controleAgenda.getAgendaEdicao().getId().toString());
					lblTituloJanela.setText("Agendamento");
				}
			}
		}
	}

	/**
	 * The modal search blocks until it closes; with no client chosen the entry keeps its client.
	 */
	private void buscarCliente() {
		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);
		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {
			Cliente cliente = buscarCliente.getClientesSelecionadosList().get(0);
			controleAgenda.getAgendaEdicao().setCliente(cliente);
			tfCliente.setText(cliente.getRazaoSocial());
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
		setTitle("Agenda - Velejar Software");
		setBounds(100, 100, 750, 460);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de agenda");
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
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroAgenda.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroAgenda.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroAgenda.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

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

		JPanel panelDados = new JPanel();
		panelDados.setBackground(Color.WHITE);

		JLabel lblId = new JLabel("Id:");
		tfId = new JTextField();
		tfId.setEditable(false);
		tfId.setBackground(Color.WHITE);
		tfId.setSelectionColor(new Color(135, 206, 250));
		tfId.setColumns(10);

		JLabel lblCliente = new JLabel("Cliente:");
		JButton btnBuscarCliente = new JButton("");
		btnBuscarCliente.setBackground(Color.WHITE);
		btnBuscarCliente.setIcon(new ImageIcon(JanelaCadastroAgenda.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		btnBuscarCliente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buscarCliente();
			}
		});
		tfCliente = new JTextField();
		tfCliente.setEditable(false);
		tfCliente.setBackground(Color.WHITE);
		tfCliente.setSelectionColor(new Color(135, 206, 250));
		tfCliente.setColumns(10);

		JLabel lblFuncionario = new JLabel("Funcionário:");
		cbFuncionario = new JComboBox<Object>();
		cbFuncionario.setBackground(Color.WHITE);

		JLabel lblDataAgendaInicio = new JLabel("Início:");
		dcDataAgendaInicio = new JDateChooser("dd/MM/yyyy HH:mm", "##/##/#### ##:##", ' ');

		JLabel lblDataAgendaFim = new JLabel("Fim:");
		dcDataAgendaFim = new JDateChooser("dd/MM/yyyy HH:mm", "##/##/#### ##:##", ' ');

		ckAtendido = new JCheckBox("Atendido");
		ckAtendido.setBackground(Color.WHITE);

		JLabel lblDescricao = new JLabel("Descrição:");
		JScrollPane scrollDescricao = new JScrollPane();
		tpDescricao = new JTextPane();
		scrollDescricao.setViewportView(tpDescricao);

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
								.addComponent(lblCliente)
								.addGroup(gl_panelDados.createSequentialGroup()
									.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(tfCliente, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFuncionario)
								.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataAgendaInicio)
								.addComponent(dcDataAgendaInicio, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataAgendaFim)
								.addComponent(dcDataAgendaFim, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addComponent(ckAtendido))
						.addComponent(lblDescricao)
						.addComponent(scrollDescricao, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panelDados.setVerticalGroup(
			gl_panelDados.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDados.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblId)
						.addComponent(lblCliente))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(tfId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnBuscarCliente, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFuncionario)
						.addComponent(lblDataAgendaInicio)
						.addComponent(lblDataAgendaFim))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(cbFuncionario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataAgendaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataAgendaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(ckAtendido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDescricao))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollDescricao, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelDados.setLayout(gl_panelDados);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(panelDados, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
						.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(panelDados, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		contentPane.setLayout(gl_contentPane);
	}
}
