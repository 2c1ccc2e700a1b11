/*
 * Modal-style dialog that lets the user pick a ManifestacaoEnum and, for OPERACAO_NAO_REALIZADA,
 * type a justification; the caller reads getConfirmacao, getManifestacaoEnum and getJustificativa
 * after the dialog closes. The constructor builds the window first and only then fills the combo,
 * because filling it fires the combo listener, which reads tpJustificativa and sets
 * manifestacaoEnum. The text pane copies its text into justificativa only when it loses focus. Ok
 * sets confirmacao to true and closes, except when OPERACAO_NAO_REALIZADA has no justification
 * yet. Cancel resets confirmacao to false, and F11 and Esc leave it unchanged.
 */
package br.com.galrivik.viewDialog;

import br.com.swconsultoria.nfe.dom.enuns.ManifestacaoEnum;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class ManifestarNfe extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Becomes true only through the Ok listener (or the setter), so a dialog closed any other way
	 * reports false unless a caller set it beforehand.
	 */
	private Boolean confirmacao = false;
	/**
	 * Kept in step with the combo by its action listener; the Ok listener dereferences it, so it
	 * must be set before Ok is clicked.
	 */
	private ManifestacaoEnum manifestacaoEnum;
	/**
	 * Holds the pane text as of its last focus loss, not a live copy; it stays null if the pane
	 * never had and lost focus.
	 */
	private String justificativa;

	private JButton btnOk;

	private JComboBox cbTipoManifestacao;
	private JTextPane tpJustificativa;

	/**
	 * Standalone launcher that shows the dialog without a caller to read its result; any
	 * construction error is only printed.
	 */
	public static void main(String[] args) {
		try {
			ManifestarNfe dialog = new ManifestarNfe();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ManifestarNfe() {
		// Order matters: carregarJanela creates tpJustificativa and the combo listener that uses
		// it, and carregarTipoManifestacao then triggers that listener.
		carregarJanela();
		carregarTipoManifestacao();
		confirmacao = false;
	}

	private void carregarTipoManifestacao() {
		ManifestacaoEnum[] manifestacaoTipo;
		manifestacaoTipo = ManifestacaoEnum.values();
		// Adding the first item into the empty combo already selects it and fires the listener, so
		// manifestacaoEnum is set even before setSelectedIndex runs.
		for (int i = 0; i < manifestacaoTipo.length; i++) {
			cbTipoManifestacao.addItem(manifestacaoTipo[i]);
		}
		// Requires at least two enum constants, since JComboBox rejects an out-of-range index.
		// Changing the selection fires the listener again, and if this constant were
		// OPERACAO_NAO_REALIZADA the alert would pop up during construction.
		cbTipoManifestacao.setSelectedIndex(1);
	}

	public ManifestacaoEnum getManifestacaoEnum() {
		return manifestacaoEnum;
	}

	public void setManifestacaoEnum(ManifestacaoEnum manifestacaoEnum) {
		this.manifestacaoEnum = manifestacaoEnum;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		//
		// F11 - SAIR
		//
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// F11 and Esc both only dispose, so the result fields keep whatever values they had at
		// that moment.
		getRootPane().getActionMap().put("cancelar",
				new AbstractAction("cancelar") {
					@Override
					public void actionPerformed(ActionEvent evt) {

						dispose();
					}
				});
		//
		// ESC - SAIR
		//
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(ActionEvent evt) {

				dispose();
			}
		});

		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 425);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
				JPanel panelDetalhes = new JPanel();
				panelDetalhes.setBackground(Color.DARK_GRAY);
		
				JPanel panelBotoes = new JPanel();
				panelBotoes.setBackground(Color.DARK_GRAY);
		
				JPanel panelJustificativa = new JPanel();
				panelJustificativa.setBackground(Color.WHITE);
		// The vertical group keeps the header at 61 pixels and the button strip at its preferred
		// height. The justification panel takes any extra height when the dialog is resized.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelDetalhes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelJustificativa, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panelDetalhes, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelJustificativa, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		JLabel lblQuantidade = new JLabel("Tipo da manifestação:");
		lblQuantidade.setHorizontalAlignment(SwingConstants.CENTER);

		cbTipoManifestacao = new JComboBox();
		cbTipoManifestacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				try {

					// If the selection is null, the equals call below throws and the empty catch
					// swallows it, leaving the pane's editability as it was.
					manifestacaoEnum = (ManifestacaoEnum) cbTipoManifestacao.getSelectedItem();

					// OPERACAO_NAO_REALIZADA shows a blocking alert and then unlocks the pane. Any
					// other type locks it again but keeps both its text and justificativa.
					if (manifestacaoEnum.equals(ManifestacaoEnum.OPERACAO_NAO_REALIZADA)) {

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Informe a justificativa!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						tpJustificativa.setEditable(true);

					} else {

						tpJustificativa.setEditable(false);
					}

				} catch (Exception e) {

				}
			}
		});
		cbTipoManifestacao.setBackground(Color.WHITE);

		JLabel lblJustificativa = new JLabel("Justificativa:");

		JScrollPane scrollPane = new JScrollPane();
		GroupLayout gl_panelJustificativa = new GroupLayout(panelJustificativa);
		gl_panelJustificativa.setHorizontalGroup(
			gl_panelJustificativa.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelJustificativa.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelJustificativa.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(cbTipoManifestacao, Alignment.LEADING, 0, 266, Short.MAX_VALUE)
						.addComponent(lblQuantidade, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblJustificativa, Alignment.LEADING))
					.addContainerGap())
		);
		gl_panelJustificativa.setVerticalGroup(
			gl_panelJustificativa.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelJustificativa.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblQuantidade)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbTipoManifestacao, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblJustificativa)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
					.addContainerGap())
		);

		// Read-only until OPERACAO_NAO_REALIZADA is selected, which the combo listener controls.
		tpJustificativa = new JTextPane();
		tpJustificativa.setEditable(false);
		tpJustificativa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {

				try {

					// Only path that updates justificativa, so typed text the pane has not yet
					// lost focus on is not yet in the field.
					justificativa = tpJustificativa.getText();

				} catch (Exception e1) {

				}
			}
		});
		scrollPane.setViewportView(tpJustificativa);
		panelJustificativa.setLayout(gl_panelJustificativa);

		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Explicit reset, unlike F11 and Esc, so Cancel always reports false even after a
				// setConfirmacao(true).
				confirmacao = false;
				dispose();
			}
		});
		
		btnZerarPesquisa.setIcon(new ImageIcon(ManifestarNfe.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panelBotoes.add(btnZerarPesquisa);

		btnOk = new JButton("Ok");
		// Enter on the focused Ok button clicks it, so the justification check
		// in the action listener below still applies.
		btnOk.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					// Routes Enter through the same action listener as a mouse click.
					btnOk.doClick();
				}
			}
		});
		
		btnOk.setIcon(new ImageIcon(ManifestarNfe.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panelBotoes.add(btnOk);
		btnOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Example: with OPERACAO_NAO_REALIZADA and justificativa null or "", the user gets
				// an alert and focus returns to the pane while the dialog stays open. With " " it
				// passes, because isEmpty does not trim. Every other type closes at once with
				// confirmation.
				if (manifestacaoEnum.equals(ManifestacaoEnum.OPERACAO_NAO_REALIZADA)) {

					if (StringUtils.isEmpty(justificativa)) {

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Informe a justificativa para continuar...!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						tpJustificativa.requestFocus();

					} else {

						confirmacao = true;
						dispose();
					}

				} else {

					confirmacao = true;
					dispose();
				}
			}
		});

		// Header strip. Its label text does not depend on the selected manifestation type.
		JLabel lblDetalhes = new JLabel("Detalhes da grade");
		lblDetalhes.setIcon(new ImageIcon(ManifestarNfe.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panelDetalhes = new GroupLayout(panelDetalhes);
		gl_panelDetalhes.setHorizontalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_panelDetalhes.setVerticalGroup(
			gl_panelDetalhes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelDetalhes.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
					.addContainerGap())
		);
		panelDetalhes.setLayout(gl_panelDetalhes);
		contentPanel.setLayout(gl_contentPanel);
	}
}
