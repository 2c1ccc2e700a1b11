/*
 * Shows a dialog that collects four connection settings for a server (a nickname, an IP, a
 * database name and a port) and reports whether the user accepted them. The constructor builds the
 * window, then fills in any non-null values it was given. Each text field copies its text, with
 * spaces removed, into a String field when it loses focus. Callers read the values and the
 * Ok/Cancel outcome through the getters once the dialog has been disposed.
 */
package br.com.galrivik.viewDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ConfiguracaoServidor extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Holds the value last accepted for the nickname field. It stays null until the constructor
	 * gets a non-null argument or the field loses focus. The IP, database and port fields below
	 * follow the same rule.
	 */
	private String apelidoServidor;
	private String ipServidor;
	private String nomeBanco;
	private String portaBanco;
	/**
	 * Tells the caller whether the dialog was accepted. The constructor sets it to false, and only
	 * the Ok button sets it to true.
	 */
	private Boolean confirmacao;
	private JButton btnOk;
	private JTextField tfApelidoServidor;
	private JTextField tfIpServidor;
	private JTextField tfNomeBanco;
	private JTextField tfPortaServidor;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// With all four arguments null the fields open empty, and every getter returns null
			// until a field loses focus.
			ConfiguracaoServidor dialog = new ConfiguracaoServidor(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ConfiguracaoServidor(String apelidoServidor,String ipServidor,String nomeBanco,String portaServidor) {
		// Must run before the prefill steps below, because the text fields are only created inside
		// carregarJanela. Calling setText on them earlier would throw a NullPointerException.
		carregarJanela();
		
		// A null argument leaves the field empty and the value null. A non-null argument is stored
		// exactly as given, and its spaces are only stripped once the field loses focus. For
		// example, "srv 1" is returned as "srv 1" until the user enters and leaves the field, and
		// after that it is returned as "srv1".
		if(apelidoServidor != null){
			tfApelidoServidor.setText(apelidoServidor);
			this.apelidoServidor = apelidoServidor;
		}
		if(ipServidor != null){
			tfIpServidor.setText(ipServidor);
			this.ipServidor = ipServidor;
		}
		if(nomeBanco != null){
			tfNomeBanco.setText(nomeBanco);
			this.nomeBanco = nomeBanco;
		}
		if(portaServidor != null){
			tfPortaServidor.setText(portaServidor);
			// The portaServidor argument fills both the port text field and portaBanco.
			this.portaBanco = portaServidor;
		}
		
		confirmacao = false;
	}
	
	
	/**
	 * Returns the text as captured at the field's last focus loss, not the text currently in the
	 * field. The other getters behave the same way.
	 */
	public String getApelidoServidor() {
		return apelidoServidor;
	}

	/**
	 * Changes only the stored value; the text field keeps showing its old text. The other setters
	 * behave the same way.
	 */
	public void setApelidoServidor(String apelidoServidor) {
		this.apelidoServidor = apelidoServidor;
	}

	public String getIpServidor() {
		return ipServidor;
	}

	public void setIpServidor(String ipServidor) {
		this.ipServidor = ipServidor;
	}

	public String getNomeBanco() {
		return nomeBanco;
	}

	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}

	public String getPortaBanco() {
		return portaBanco;
	}

	public void setPortaBanco(String portaBanco) {
		this.portaBanco = portaBanco;
	}
	
	/**
	 * Returns true only after Ok is clicked or Enter is pressed on Ok. Cancel sets it to false.
	 * Esc, F11 and closing the window dispose the dialog without writing it, so the false from the
	 * constructor remains.
	 */
	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}
	
	/**
	 * Builds the whole window: the key bindings, a header panel, the four labelled fields and the
	 * Ok/Cancel buttons. The constructor's prefill depends on the fields this method creates.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// WHEN_IN_FOCUSED_WINDOW makes F11 fire from whichever component in the dialog has focus.
		// It only disposes the dialog and does not change confirmacao.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		// Esc is bound the same way as F11 and also just disposes the dialog.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setBackground(Color.WHITE);
		// Places the dialog at screen position (100, 100) with a size of 471 by 350 pixels.
		setBounds(100, 100, 471, 350);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panelDetalhes = new JPanel();
		panelDetalhes.setBackground(Color.DARK_GRAY);

		JPanel panelBotoes = new JPanel();
		panelBotoes.setBackground(Color.DARK_GRAY);

		JPanel panelCampos = new JPanel();
		panelCampos.setBackground(Color.WHITE);

		// Stacks three panels vertically at full width. The header is fixed at 61 px, the fields
		// panel takes all spare height, and the button panel keeps its preferred height.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelDetalhes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelCampos, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panelDetalhes, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelCampos, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
				
		JLabel lblApelido = new JLabel("Apelido:");
		lblApelido.setFont(new Font("Dialog", Font.PLAIN, 12));
				
		tfApelidoServidor = new JTextField();
		tfApelidoServidor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				apelidoServidor = tfApelidoServidor.getText().replace(" ", "");
			}
			@Override
			public void focusGained(FocusEvent e) {
				// Selects the existing text when the field gains focus, so whatever the user types
				// replaces it.
				tfApelidoServidor.selectAll();
			}
		});
		tfApelidoServidor.setColumns(10);
				
		tfIpServidor = new JTextField();
		tfIpServidor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ipServidor = tfIpServidor.getText().replace(" ", "");
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfIpServidor.selectAll();
			}
		});
		tfIpServidor.setColumns(10);
		JLabel lblIpServidor = new JLabel("IP Servidor:");
		lblIpServidor.setFont(new Font("Dialog", Font.PLAIN, 12));
		JLabel lblNomeDoBanco = new JLabel("Nome do banco:");
		lblNomeDoBanco.setFont(new Font("Dialog", Font.PLAIN, 12));
		tfNomeBanco = new JTextField();
		tfNomeBanco.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				nomeBanco = tfNomeBanco.getText().replace(" ", "");
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfNomeBanco.selectAll();
			}
		});
		tfNomeBanco.setColumns(10);
		tfPortaServidor = new JTextField();
		tfPortaServidor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				portaBanco = tfPortaServidor.getText().replace(" ", "");
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfPortaServidor.selectAll();
			}
		});
		tfPortaServidor.setColumns(10);
		JLabel lblPorta = new JLabel("Porta:");
		lblPorta.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel_2 = new GroupLayout(panelCampos);
		// Arranges the fields in two rows, each label sitting above its field. The nickname field
		// (249 px) sits beside the IP field (151 px), and the database field (271 px) sits beside
		// the port field (preferred width), with 18 px between columns.
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(tfApelidoServidor, GroupLayout.PREFERRED_SIZE, 249, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblApelido))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(tfIpServidor, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblIpServidor)))
						.addGroup(gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(tfNomeBanco, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblNomeDoBanco))
							.addGap(18)
							.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(lblPorta)
								.addComponent(tfPortaServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(21, Short.MAX_VALUE))
		);
		// Aligns each label pair and each field pair on their baselines, puts 18 px between the
		// two rows, and leaves at least 75 px below them.
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblApelido)
						.addComponent(lblIpServidor))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfApelidoServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfIpServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNomeDoBanco)
						.addComponent(lblPorta))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfNomeBanco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfPortaServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(75, Short.MAX_VALUE))
		);
		panelCampos.setLayout(gl_panel_2);

		// Botão Cancelar ///////////////////////////////////////////
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Writes false explicitly, so Cancel also overrides any earlier
				// setConfirmacao(true).
				confirmacao = false;
				dispose();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(ConfiguracaoServidor.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panelBotoes.add(btnZerarPesquisa);

		// Botão Ok ///////////////////////////////////////////
		btnOk = new JButton("Ok");
		// Handles Enter while the Ok button has focus, with the same effect as the click handler
		// below: accept and dispose.
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					confirmacao = true;
					dispose();
				}
			}
		});
		btnOk.setIcon(new ImageIcon(ConfiguracaoServidor.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panelBotoes.add(btnOk);
		// Clicking Ok accepts the dialog. The stored values are whatever the fields last wrote
		// when they lost focus.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmacao = true;
				dispose();
			}
		});

				// This header label is the only child of panelDetalhes. Its icon, like the button
				// icons, is loaded from the classpath.
				JLabel lblDetalhes = new JLabel("Detalhes do servidor");
				lblDetalhes.setIcon(new ImageIcon(ConfiguracaoServidor.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
				lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
				lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panelDetalhes);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelDetalhes.setLayout(gl_panel);
		// Applied last, once all three sub-panels have been given their contents and layouts.
		contentPanel.setLayout(gl_contentPanel);
	}
}
