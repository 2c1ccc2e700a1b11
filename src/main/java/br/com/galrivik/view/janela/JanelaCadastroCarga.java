package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleCarga;
import br.com.galrivik.model.Carga;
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
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Registration form of a load: name and delivery date. A new load is stamped with the current
 * date as its registration date.
 */
public class JanelaCadastroCarga extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private ControleCarga controleCarga;
	private JLabel lblTituloJanela;
	private JTextField tfId;
	private JTextField tfNome;
	private JDateChooser dcDataCadastro;
	private JDateChooser dcDataEntrega;

	/**
	 * A null carga opens the form for a new one; otherwise the given one is edited.
	 */
	public JanelaCadastroCarga(Carga carga) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroCarga.class.getResource("/br/com/galrivik/imagens/icon/carga_24.png")));
		criarJanela();
		iniciarVariaveis();
		if (carga != null) {
			lblTituloJanela.setText("Carga");
			controleCarga.setCargaEdicao(carga);
			carregarCampos();
		} else {
			lblTituloJanela.setText("Nova carga");
			controleCarga.setCargaEdicao(new Carga());
			controleCarga.getCargaEdicao().setDataCadastro(new Date());
			carregarCampos();
		}
	}

	private void iniciarVariaveis() {
		controleCarga = new ControleCarga();
	}

	private void carregarCampos() {
		Carga carga = controleCarga.getCargaEdicao();
		tfId.setText(carga.getId() != null ? carga.getId().toString() : "");
		tfNome.setText(carga.getNome());
		dcDataCadastro.setDate(carga.getDataCadastro());
		dcDataEntrega.setDate(carga.getDataEntrega());
	}

	private void lerCampos() {
		Carga carga = controleCarga.getCargaEdicao();
		carga.setNome(tfNome.getText());
		carga.setDataCadastro(dcDataCadastro.getDate());
		carga.setDataEntrega(dcDataEntrega.getDate());
	}

	/**
	 * Asks for confirmation, copies the fields and saves when the required fields are filled. The
	 * window stays open on the saved carga, so saving again updates it.
	 */
	private void botaoSalvar() {
		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("ATENÇÃO!!! Gostaria de salvar esta carga! Gostaria de continuar?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		if (atencao.isOpcao()) {
			lerCampos();
			if (StringUtils.isBlank(controleCarga.getCargaEdicao().getNome())) {
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("ATENÇÃO!!! informe o nome para continuar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} else {
				controleCarga.salvar();
				if (controleCarga.getCargaEdicao().getId() != null) {
					tfId.setText(controleCarga.getCargaEdicao().getId().toString());
					lblTituloJanela.setText("Carga");
				}
			}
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
		setTitle("Carga - Velejar Software");
		setBounds(100, 100, 650, 360);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JLabel lblBanner = new JLabel("Cadastro de carga");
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
		btnEscVoltar.setIcon(new ImageIcon(JanelaCadastroCarga.class.getResource("/br/com/galrivik/imagens/icon/esquerda_24.png")));
		btnEscVoltar.setBackground(UIManager.getColor("Button.background"));

		JButton btnFCancelar = new JButton("F11 - Cancelar");
		btnFCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnFCancelar.setIcon(new ImageIcon(JanelaCadastroCarga.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnFCancelar.setForeground(Color.DARK_GRAY);
		btnFCancelar.setBackground(UIManager.getColor("Button.background"));

		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroCarga.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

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

		JLabel lblNome = new JLabel("Nome:");
		tfNome = new JTextField();
		tfNome.setBackground(Color.WHITE);
		tfNome.setSelectionColor(new Color(135, 206, 250));
		tfNome.setColumns(10);

		JLabel lblDataCadastro = new JLabel("Data cadastro:");
		dcDataCadastro = new JDateChooser("dd/MM/yyyy HH:mm", "##/##/#### ##:##", ' ');

		JLabel lblDataEntrega = new JLabel("Data entrega:");
		dcDataEntrega = new JDateChooser("dd/MM/yyyy", "##/##/####", ' ');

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
								.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panelDados.createSequentialGroup()
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataCadastro)
								.addComponent(dcDataCadastro, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
								.addComponent(lblDataEntrega)
								.addComponent(dcDataEntrega, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))))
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
						.addComponent(tfNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDataCadastro)
						.addComponent(lblDataEntrega))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panelDados.createParallelGroup(Alignment.LEADING)
						.addComponent(dcDataCadastro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dcDataEntrega, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
