/*
 * Shows a dialog that collects a cash transfer and hands it back through getters once it closes:
 * an amount, an origin and a destination FluxoCaixa, a date and time, and a note. The constructor
 * builds every widget through carregarJanela, fills in the amount, loads both combos through the
 * FluxoCaixas repository, and enables or disables the date field. The combo contents and the date
 * access both depend on the user read from Logado. Listeners copy each edit into fields as it
 * happens. The Ok button re-reads the destination, copies the note and sets confirmacao to true
 * before disposing, so a caller checks getConfirmacao after closing to tell Ok apart from Cancel,
 * Escape or F11.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.security.Logado;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class MovimentacaoValorFluxo extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private FluxoCaixas fluxoCaixas;
	/**
	 * Starts as the moment the dialog is created. The constructor pushes it into dateChooser, and
	 * the chooser's date listener writes every later change back here.
	 */
	private Date dataHora = new Date();
	/**
	 * Kept in step with the origin combo by its action listener, including the selection made by
	 * the constructor when a cash flow is passed in.
	 */
	private FluxoCaixa fluxoCaixaOrigem;
	/**
	 * Updated by the destination combo's listener and read again from the combo when Ok is
	 * pressed, so the selection at confirmation is what the caller gets.
	 */
	private FluxoCaixa fluxoCaixaDestino;
	/**
	 * Like tipoPassoa, it is never read or written by the dialog itself; both only carry values
	 * through their getters and setters.
	 */
	private Rota rota;
	private String tipoPassoa;
	private JTextField tfValor;
	/**
	 * Null until a starting amount is passed to the constructor or the amount field loses focus
	 * holding a number that parses.
	 */
	private Double valorTransferencia;
	/**
	 * Filled only by the Ok button from the note tab; after Cancel, Escape or F11 it stays null
	 * unless its setter was called.
	 */
	private String observacao;
	/**
	 * False from the constructor on; only Ok sets it to true, Cancel resets it to false, and
	 * Escape or F11 close without touching it.
	 */
	private Boolean confirmacao;
	private JComboBox cbFluxoCaixaDestino;
	private JButton btnOk;
	private JDateChooser dateChooser;
	private JComboBox cbFluxoCaixaOrigem;
	private JLabel lblObservacao;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the dialog on its own with no starting amount, no fixed origin and an editable
		// amount field; loading still reads the logged-in user through Logado.
		try {
			MovimentacaoValorFluxo dialog = new MovimentacaoValorFluxo(null, null, true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void carregarComboBoxFluxoCaixa() {
		if (Logado.getUsuario().getCargo() == null || Logado.getUsuario().getCargo().getFluxoCaixaId() == null) {
			cbFluxoCaixaDestino.removeAllItems();
			List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
			for (int i = 0; i < listaFluxoCaixa.size(); i++) {

				cbFluxoCaixaDestino.addItem(listaFluxoCaixa.get(i));
				cbFluxoCaixaOrigem.addItem(listaFluxoCaixa.get(i));
			}
		} else {
			cbFluxoCaixaDestino.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());
			cbFluxoCaixaOrigem.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());

		}
	}

	/**
	 * Only a user with a cargo is affected: the date chooser stays enabled when getCaixa() is
	 * NivelAcesso.TOTAL and is disabled for any other level, leaving the date at the moment the
	 * dialog opened. With no cargo the chooser keeps its default enabled state. It must run after
	 * dateChooser is built.
	 */
	private void privilegiosUsuario() {

		if (Logado.getUsuario().getCargo() != null) {
			if (Logado.getUsuario().getCargo().getCaixa() == NivelAcesso.TOTAL) {
				dateChooser.setEnabled(true);
			} else {
				dateChooser.setEnabled(false);
			}
		}
	}

	private List<FluxoCaixa> todosFluxoCaixa() {
		return fluxoCaixas.buscarFluxoCaixas(null);
	}

	/**
	 * Create the dialog.
	 */
	public MovimentacaoValorFluxo(Double valor, FluxoCaixa fluxoCaixa, boolean alterarValor) {
		// Must come first, because tfValor, both combos and dateChooser, all used below, are
		// created inside carregarJanela.
		carregarJanela();
		if (valor != null) {
			// Formats with the default locale, so a pt-BR locale gives a comma, for example 12.5
			// becomes "12,50". The focus listener turns that comma back into a dot before parsing.
			// valorTransferencia starts with this amount; the field updates it when it loses focus.
			tfValor.setText(String.format("%.2f", valor));
			valorTransferencia = valor;
		}

		// With alterarValor false the field is read-only, so the amount stays the one passed in.
		if (alterarValor) {

			tfValor.setEditable(true);
		} else {
			tfValor.setEditable(false);
		}

		// Must exist before carregarComboBoxFluxoCaixa runs on the next line.
		fluxoCaixas = new FluxoCaixas();
		carregarComboBoxFluxoCaixa();
		confirmacao = false;
		// Fires the chooser's date listener, which copies the date back into dataHora.
		dateChooser.setDate(dataHora);
		privilegiosUsuario();

		// Pins the origin to the passed cash flow. On a non-editable combo, setSelectedItem
		// changes the selection only if an equal item is in the list; when it does, the origin
		// listener updates fluxoCaixaOrigem. The combo is then disabled so the user cannot change
		// it.
		if (fluxoCaixa != null) {
			cbFluxoCaixaOrigem.setSelectedItem(fluxoCaixa);
			cbFluxoCaixaOrigem.setEditable(false);
			cbFluxoCaixaOrigem.setEnabled(false);
		}

	}

	public Rota getRota() {
		return rota;
	}

	public void setRota(Rota rota) {
		this.rota = rota;
	}

	public String getTipoPassoa() {
		return tipoPassoa;
	}

	public void setTipoPassoa(String tipoPassoa) {
		this.tipoPassoa = tipoPassoa;
	}

	/**
	 * True only when the dialog was closed with Ok.
	 */
	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	public Double getValorTransferencia() {
		return valorTransferencia;
	}

	public void setValorTransferencia(Double valorTransferencia) {
		this.valorTransferencia = valorTransferencia;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public FluxoCaixa getFluxoCaixaOrigem() {
		return fluxoCaixaOrigem;
	}

	public void setFluxoCaixaOrigem(FluxoCaixa fluxoCaixaOrigem) {
		this.fluxoCaixaOrigem = fluxoCaixaOrigem;
	}

	public FluxoCaixa getFluxoCaixaDestino() {
		return fluxoCaixaDestino;
	}

	public void setFluxoCaixaDestino(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixaDestino = fluxoCaixa;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	/**
	 * Builds the whole window: key bindings, a dark header, a tab pane with the Geral and
	 * Observação tabs, and a bottom bar with Cancelar and Ok. It assigns tfValor, both combos,
	 * dateChooser, btnOk and lblObservacao, so nothing may use them before it runs.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Bound on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so F11 and Escape close
		// the dialog from whichever child has focus. Both only dispose and leave confirmacao as it
		// was.
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 500);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 290, Short.MAX_VALUE));
		// Vertically the header is fixed at 61 pixels, the tab pane takes all spare height from a
		// preferred 340, and the button bar keeps its preferred height.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel
				.createSequentialGroup().addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("Geral", null, panel_2, null);
		panel_2.setBackground(Color.WHITE);

		JLabel lblValor = new JLabel("Valor:");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);

		tfValor = new JTextField();
		tfValor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter moves focus to Ok instead of confirming. The focus change runs focusLost,
				// which parses the typed amount, and if parsing fails focusLost pulls the focus
				// back. A second Enter on Ok confirms.
				if (e.getKeyCode() == e.VK_ENTER) {
					btnOk.requestFocus();
				}
			}
		});
		tfValor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// "12,50" becomes "12.50" and parses to 12.5. This is the only place where the
				// typed amount reaches valorTransferencia. Text that cannot be parsed is replaced
				// by the last valid amount and the field takes the focus back.
				try {
					valorTransferencia = Double.parseDouble(tfValor.getText().replace(",", "."));
				} catch (NumberFormatException e2) {
					tfValor.setText(valorTransferencia == null ? "" : String.format("%.2f", valorTransferencia));
					tfValor.requestFocus();
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Selecting everything lets a new amount replace the old one as soon as the user
				// types.
				tfValor.selectAll();
			}
		});
		tfValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor.setFont(new Font("Dialog", Font.BOLD, 20));
		tfValor.setColumns(10);

		JLabel lblFluxoDeCaixa = new JLabel("Fluxo destino:");
		lblFluxoDeCaixa.setHorizontalAlignment(SwingConstants.CENTER);

		cbFluxoCaixaDestino = new JComboBox();
		// Runs on every selection change, including the automatic selection of the first item
		// added. A failed cast leaves the field null instead of throwing.
		cbFluxoCaixaDestino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {

					fluxoCaixaDestino = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();

				} catch (Exception e2) {
					fluxoCaixaDestino = null;
				}

			}
		});
		cbFluxoCaixaDestino.setBackground(Color.WHITE);

		// Shows and accepts day/month/year with hours, minutes and seconds. The mask fixes where
		// digits go, and spaces mark positions not yet filled.
		dateChooser = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');
		dateChooser.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {

				// The editor fires other property changes too; only the date property is copied
				// into dataHora.
				if ("date".equals(e.getPropertyName())) {
					dataHora = dateChooser.getDate();

				}

			}
		});

		JLabel lblData = new JLabel("Data/Hora:");
		lblData.setHorizontalAlignment(SwingConstants.CENTER);

		cbFluxoCaixaOrigem = new JComboBox();
		// Mirrors the destination listener for the origin combo, including the selection made by
		// the constructor's setSelectedItem.
		cbFluxoCaixaOrigem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {

					fluxoCaixaOrigem = (FluxoCaixa) cbFluxoCaixaOrigem.getSelectedItem();

				} catch (Exception e2) {
					fluxoCaixaOrigem = null;
				}

			}
		});
		cbFluxoCaixaOrigem.setBackground(Color.WHITE);

		JLabel lblFluxoOrigem = new JLabel("Fluxo origem:");
		lblFluxoOrigem.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING).addGroup(gl_panel_2.createSequentialGroup()
				.addContainerGap().addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFluxoOrigem, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
						.addComponent(cbFluxoCaixaOrigem, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
						.addComponent(dateChooser, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblData, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(cbFluxoCaixaDestino, 0, 266, Short.MAX_VALUE)
						.addComponent(lblFluxoDeCaixa, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
				.addContainerGap()));
		gl_panel_2.setVerticalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_2.createSequentialGroup().addContainerGap()
						.addComponent(lblValor).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(18)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblFluxoOrigem)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbFluxoCaixaOrigem, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblFluxoDeCaixa)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(cbFluxoCaixaDestino, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(18)
						.addComponent(lblData).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(dateChooser, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(39, Short.MAX_VALUE)));
		panel_2.setLayout(gl_panel_2);

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		tabbedPane.addTab("Observação", null, panel_3, null);
		// Index 1 is the Observação tab just added, because Geral is index 0.
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		lblObservacao = new JLabel("Observação:");

		JScrollPane scrollPane = new JScrollPane();
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE).addComponent(lblObservacao))
				.addContainerGap()));
		gl_panel_3.setVerticalGroup(gl_panel_3.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_3.createSequentialGroup()
				.addContainerGap().addComponent(lblObservacao).addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE).addContainerGap()));

		// Local to this method; the Ok listener captures it, which is the only way its text
		// reaches observacao.
		JTextPane tpObservacao = new JTextPane();

		scrollPane.setViewportView(tpObservacao);
		panel_3.setLayout(gl_panel_3);

		// Sets confirmacao to false explicitly, so a caller sees false even if
		// setConfirmacao(true) was called earlier.
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				confirmacao = false;
				dispose();

			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(MovimentacaoValorFluxo.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);

		btnOk = new JButton("Ok");
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == e.VK_ENTER) {

					// Enter on Ok runs the same action as a click, so the destination and the
					// note are read before the dialog is confirmed.
					btnOk.doClick();

				}
			}
		});
		btnOk.setIcon(new ImageIcon(MovimentacaoValorFluxo.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);

		// A click and Enter both end here. The destination is re-read from the combo so it matches
		// what is shown, and the note text is copied. confirmacao becomes true even when the cast
		// fails and the destination is left null. valorTransferencia is not touched here; it keeps
		// whatever focusLost or the constructor last stored.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {

					fluxoCaixaDestino = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
					observacao = tpObservacao.getText();

				} catch (Exception e2) {
					fluxoCaixaDestino = null;
				}
				confirmacao = true;
				dispose();

			}
		});

		JLabel lblDetalhes = new JLabel("Movimentaçao de valor");
		lblDetalhes.setIcon(new ImageIcon(MovimentacaoValorFluxo.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);

		// The title label fills the header panel, with container gaps on every side.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup().addContainerGap().addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
						.addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).addContainerGap()));
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}
}
