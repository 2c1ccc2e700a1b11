/*
 * Shows a dialog that collects the details of one cash payment: the amount, the payment method,
 * the origin and destination cash flows, and the date and time. The constructor builds the window
 * through carregarJanela, creates the two repositories, fills the combos, applies any preselected
 * values and then enables or disables the date field by the logged user's access level. Combo and
 * date listeners copy each choice into the matching field as it changes. The Ok button reads the
 * combos and date again, sets confirmacao to true and disposes, and the caller reads the result
 * through the getters.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Nothing in the shown code sets modality, so the dialog is not blocking unless the caller makes
 * it so.
 */
public class CriacaoCaixaDetalhePagamentos extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private FluxoCaixas fluxoCaixas;
	private FormaPagamentos formaPagamentos;
	/**
	 * Starts as the construction time, which the constructor pushes into dateChooser. The date
	 * editor listener and the Ok click both overwrite it afterwards.
	 */
	private Date dataHora = new Date();
	private FluxoCaixa fluxoCaixaOrigem;
	private FluxoCaixa fluxoCaixaDestino;
	private FormaPagamento formaPagamentoSelecionado;
	private Rota rota;
	/**
	 * Only stored and returned here; no code in this class reads it.
	 */
	private String tipoPassoa;
	private JTextField tfValor;
	/**
	 * Holds the constructor's value, or the last text in tfValor that parsed on focus loss. It
	 * stays null if neither happened.
	 */
	private Double valorPago;
	/**
	 * Stays false after Cancelar, F11, Escape or the window close. Only the Ok click or Enter on
	 * Ok sets it to true.
	 */
	private Boolean confirmacao;
	/**
	 * Raw combo whose model mixes a String placeholder at index 0 with FluxoCaixa entries, so
	 * every reader must check or catch the type.
	 */
	private JComboBox cbFluxoCaixaOrigem;
	private JButton btnOk;
	private JDateChooser dateChooser;
	private JComboBox cbFormaPagamento;
	private JComboBox cbFluxoCaixaDestino;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the dialog with no amount and no preselections. It still relies on
		// Logado.getUsuario() returning a user, because the constructor dereferences it.
		try {
			CriacaoCaixaDetalhePagamentos dialog = new CriacaoCaixaDetalhePagamentos(null, false, null, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void carregarComboBoxFluxoCaixaOrigem () {
		if(Logado.getUsuario().getCargo() == null || Logado.getUsuario().getCargo().getFluxoCaixaId() == null) {
			cbFluxoCaixaOrigem.removeAllItems();
			List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
			cbFluxoCaixaOrigem.addItem("Todos");
			for(int i = 0; i < listaFluxoCaixa.size(); i++){
				cbFluxoCaixaOrigem.addItem(listaFluxoCaixa.get(i));		
			}
		} else {
			cbFluxoCaixaOrigem.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());
		}
	}
	
	private void carregarComboBoxFluxoCaixaDestino () {
		cbFluxoCaixaDestino.removeAllItems();
		List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
		cbFluxoCaixaDestino.addItem("Todos");
		for(int i = 0; i < listaFluxoCaixa.size(); i++){
			cbFluxoCaixaDestino.addItem(listaFluxoCaixa.get(i));		
		}		
	}
	
	private void carregarComboBoxFormaPagamento() {
		cbFormaPagamento.removeAllItems();
		// The "Não informado" placeholder occupies index 0, and the listener and the Ok handler
		// both turn it into a null method.
		cbFormaPagamento.addItem("Não informado");
		List<FormaPagamento> listaFormasPagamentos = todasFormasPagamento();
		for (int i = 0; i < listaFormasPagamentos.size(); i++) {
			cbFormaPagamento.addItem(listaFormasPagamentos.get(i));
		}
		// Selecting index 0 fires the listener, so formaPagamentoSelecionado starts as null.
		cbFormaPagamento.setSelectedIndex(0);		
	}

	private void privilegiosUsuario() {
		if (Logado.getUsuario().getCargo() != null) {
			// Only the TOTAL level of caixa access may edit the date. A user with no cargo skips
			// this check and keeps the chooser's default enabled state.
			if (Logado.getUsuario().getCargo().getCaixa() == NivelAcesso.TOTAL) {				
				dateChooser.setEnabled(true);
			} else {				
				dateChooser.setEnabled(false);
			}
		}
	}
	
	private List<FluxoCaixa> todosFluxoCaixa() {
		// Passes null as the repository argument; the result feeds both the origin and destination
		// combos.
		return fluxoCaixas.buscarFluxoCaixas(null);
	}
	
	private List<FormaPagamento> todasFormasPagamento() {
		// Only active payment methods are offered.
		return formaPagamentos.buscarTodasFormasPagamentoAtivas();
	}

	/**
	 * Create the dialog.
	 */
	public CriacaoCaixaDetalhePagamentos(Double valor, boolean alterarValor, FluxoCaixa fluxoCaixa, FormaPagamento formaPagamento) {
		
		// Must run first, because it creates the combos, tfValor and dateChooser that every later
		// step in the constructor uses.
		carregarJanela();
		
		// instânciando de fluxos de caixa no banco de dados
		fluxoCaixas = new FluxoCaixas();
		
		// instânciando de formas de pagamento no banco de dados
		formaPagamentos = new FormaPagamentos();
		
		//carregar dados
		carregarComboBoxFluxoCaixaOrigem();
		// The repositories are created just above because both loaders query them.
		carregarComboBoxFluxoCaixaDestino();
		carregarComboBoxFormaPagamento();		
		
		if (fluxoCaixa != null) {
			// JComboBox selects an item only if the model holds one equal to it, so a cash flow
			// missing from the list leaves the selection unchanged.
			cbFluxoCaixaOrigem.setSelectedItem(fluxoCaixa);
		}
		
		if (formaPagamento != null) {
			// Runs after the origin preselection on purpose: the method's listener may move the
			// origin combo to the method's own cash flow, and that choice then overrides the
			// fluxoCaixa argument.
			cbFormaPagamento.setSelectedItem(formaPagamento);
		}
		
		confirmacao = false;
		
		if(valor != null) {
			// Formatted with the default locale, so 12.5 may show as "12,50"; the focus-loss
			// parser turns the comma back into a dot.
			tfValor.setText(String.format("%.2f",valor));
			valorPago = valor;
		}
		if (alterarValor) {
			tfValor.setEditable(true);
		} else {
			tfValor.setEditable(false);
		}
		// Setting the date fires the editor listener, which writes the same value back into
		// dataHora.
		dateChooser.setDate(dataHora);
	
		//privilegios por usuario
		privilegiosUsuario();
		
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

	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	public Double getValorPago() {
		return valorPago;
	}

	public void setValorPago(Double valorPago) {
		this.valorPago = valorPago;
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

	public void setFluxoCaixaDestino(FluxoCaixa fluxoCaixaDestino) {
		this.fluxoCaixaDestino = fluxoCaixaDestino;
	}
	
	public FormaPagamento getFormaPagamentoSelecionado() {
		return formaPagamentoSelecionado;
	}

	public void setFormaPagamentoSelecionado(FormaPagamento formaPagamentoSelecionado) {
		this.formaPagamentoSelecionado = formaPagamentoSelecionado;
	}

	public Date getDataHora() {
		return dataHora;
	}

	/**
	 * Changing this after construction does not update dateChooser, and the Ok click replaces it
	 * with the chooser's date.
	 */
	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}
		
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// TECLA DE ATALHO PARA CANCELAR
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		// F11 and Escape both close the dialog without touching confirmacao, so the caller sees a
		// cancel.
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
			public void actionPerformed(ActionEvent evt) {
				dispose(); // FECHAR DIALOG
			}
		});
		
		// TECLA DE FECHAR JANELA
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			public void actionPerformed(ActionEvent evt) {
				dispose(); // FECHAR DIALOG
			}
		});
		setBackground(Color.WHITE);
		// The fixed size of 308 by 500 matches the 292-wide preferred sizes used in the layouts
		// below.
		setBounds(100, 100, 308, 500);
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
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// All three panels share one column that stretches to the dialog's width.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panelDetalhes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panelCampos, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		// The header stays 61 px high, the fields panel takes the spare height, and the buttons
		// keep their preferred height at the bottom.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panelDetalhes, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelCampos, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
			
		JLabel lblValor = new JLabel("Valor:");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor = new JTextField();
		tfValor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Moving the focus to Ok makes tfValor lose focus, which runs the parser below
					// before any key reaches Ok.
					btnOk.requestFocus();
				}
			}
		});
		tfValor.addFocusListener(new FocusAdapter() {			
			@Override
			public void focusGained(FocusEvent arg0) {
				tfValor.selectAll();
			}
			public void focusLost(FocusEvent e) {
				// The typed value is only parsed when the field loses focus; a comma is turned
				// into a dot so "12,50" parses as 12.5. Text that still fails to parse is replaced
				// by the last valid value and the field takes the focus back.
				try {
					valorPago = Double.parseDouble(tfValor.getText().replace(",","."));
				} catch (NumberFormatException ex) {
					tfValor.setText(valorPago == null ? "" : String.format("%.2f", valorPago));
					tfValor.requestFocus();
				}
			}
		});
		tfValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor.setFont(new Font("Dialog", Font.BOLD, 20));
		tfValor.setColumns(10);
	
		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa origem:");
		lblFluxoDeCaixa.setHorizontalAlignment(SwingConstants.CENTER);
		
		cbFluxoCaixaOrigem = new JComboBox();
		cbFluxoCaixaOrigem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbFluxoCaixaOrigem.getSelectedItem() instanceof FluxoCaixa) {
						fluxoCaixaOrigem = (FluxoCaixa) cbFluxoCaixaOrigem.getSelectedItem();
					} else {
						fluxoCaixaOrigem = null;
					}
				} catch (Exception e2) {
					fluxoCaixaOrigem = null;
				}
			}
		});
		cbFluxoCaixaOrigem.setBackground(Color.WHITE);
		
		// The mask allows four year digits, matching the pattern; changes to either must
		// keep them consistent with what JDateChooser can parse.
		dateChooser = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');
		dateChooser.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
		        // Only the "date" property counts, so each typed or picked date updates dataHora
		        // while other editor changes are ignored.
		        if ("date".equals(e.getPropertyName())) {
		        	dataHora = dateChooser.getDate();
		        }		
			}
		});
		JLabel lblData = new JLabel("Data/Hora:");
		lblData.setHorizontalAlignment(SwingConstants.CENTER);
		
		cbFormaPagamento = new JComboBox();
		cbFormaPagamento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 is the placeholder. Choosing a method that carries its own cash flow
					// moves the origin combo to it, and the origin listener then updates
					// fluxoCaixaOrigem in turn.
					if(cbFormaPagamento.getSelectedIndex() != 0) {
						formaPagamentoSelecionado = (FormaPagamento) cbFormaPagamento.getSelectedItem();
						if (formaPagamentoSelecionado.getFluxoCaixa() != null) {
							cbFluxoCaixaOrigem.setSelectedItem(formaPagamentoSelecionado.getFluxoCaixa());
						}
					} else {
						formaPagamentoSelecionado = null;
					}
				} catch (Exception e2) {
					formaPagamentoSelecionado = null;
				}
			}
		});
		cbFormaPagamento.setBackground(Color.WHITE);
		
		JLabel lblFormaPagamento = new JLabel("Forma pagamento:");
		lblFormaPagamento.setHorizontalAlignment(SwingConstants.CENTER);
		
		JLabel lblFluxoDeCaixaDestino = new JLabel("Fluxo de caixa destino:");
		lblFluxoDeCaixaDestino.setHorizontalAlignment(SwingConstants.CENTER);
		
		cbFluxoCaixaDestino = new JComboBox();
		cbFluxoCaixaDestino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(cbFluxoCaixaDestino.getSelectedIndex() != 0) {
						fluxoCaixaDestino = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
					} else {
						fluxoCaixaDestino = null;
					}
				} catch (Exception e2) {
					fluxoCaixaDestino = null;
				}
			}
		});
		cbFluxoCaixaDestino.setBackground(Color.WHITE);
		
		GroupLayout gl_panelCampos = new GroupLayout(panelCampos);
		// Every field and label shares one leading-aligned column 266 px wide, with container gaps
		// on both sides.
		gl_panelCampos.setHorizontalGroup(
			gl_panelCampos.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelCampos.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panelCampos.createParallelGroup(Alignment.LEADING)
						.addComponent(cbFluxoCaixaOrigem, 0, 266, Short.MAX_VALUE)
						.addComponent(cbFormaPagamento, 0, 266, Short.MAX_VALUE)
						.addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFormaPagamento, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(dateChooser, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblData, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFluxoDeCaixa, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFluxoDeCaixaDestino, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(cbFluxoCaixaDestino, 0, 266, Short.MAX_VALUE))
					.addContainerGap())
		);
		// Top to bottom: amount, payment method, origin, destination, then date. The destination
		// combo is the only field that may grow in height.
		gl_panelCampos.setVerticalGroup(
			gl_panelCampos.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelCampos.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblValor)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblFormaPagamento)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblFluxoDeCaixa)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbFluxoCaixaOrigem, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblFluxoDeCaixaDestino)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbFluxoCaixaDestino, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
					.addGap(12)
					.addComponent(lblData)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(dateChooser, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panelCampos.setLayout(gl_panelCampos);
		
		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel is explicit here, so a value left by an earlier setConfirmacao call does
				// not survive.
				confirmacao = false;
				dispose();
			}
		});
		btnCancelar.setIcon(new ImageIcon(CriacaoCaixaDetalhePagamentos.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panelBotoes.add(btnCancelar);
		
		btnOk = new JButton("Ok");		
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter on Ok confirms with whatever the listeners already stored and skips the
				// re-read that the click handler does. The dialog closes before any action event,
				// so that handler never runs for this key.
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					confirmacao = true;
					dispose();
				}
			}
		});
		btnOk.setIcon(new ImageIcon(CriacaoCaixaDetalhePagamentos.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		
		panelBotoes.add(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					fluxoCaixaOrigem = (FluxoCaixa) cbFluxoCaixaOrigem.getSelectedItem();
				} catch (Exception e2) {
					fluxoCaixaOrigem =  null;
				}
				try {
					// "Não informado" is a String, so the cast fails and the method becomes null.
					formaPagamentoSelecionado = (FormaPagamento) cbFormaPagamento.getSelectedItem();
				} catch (Exception e2) {
					formaPagamentoSelecionado = null;
				}
				// Reading the chooser directly catches a date the editor has not yet reported
				// through its listener.
				dataHora = dateChooser.getDate();
				confirmacao = true;
				dispose();
			}
		});
		
		JLabel lblDetalhes = new JLabel("Detalhes do caixa");
		lblDetalhes.setIcon(new ImageIcon(CriacaoCaixaDetalhePagamentos.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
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
		// The content panel gets its layout last, after the three child panels are built and laid
		// out.
		contentPanel.setLayout(gl_contentPanel);
	}
}
