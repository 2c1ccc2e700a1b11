/*
 * A dialog that asks for the details of a cash entry: an amount, a payment method, a cash flow and
 * a date/time. The constructor builds the widgets, loads the two combo boxes from the FluxoCaixas
 * and FormaPagamentos repositories, then applies the caller's defaults and the logged-in user's
 * limits. Combo, text-field and date listeners copy each change into the fields valorPago,
 * formaPagamentoSelecionado, fluxoCaixaOrigem and dataHora. The dialog disposes itself, and the
 * caller reads those fields and getConfirmacao, which is true only after Ok.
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
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CriacaoCaixaDetalhe extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();

	private FluxoCaixas fluxoCaixas;

	private FormaPagamentos formaPagamentos;

	/**
	 * Set when the dialog is created and pushed into the date chooser by the constructor; the
	 * chooser's listener keeps it in step with later edits.
	 */
	private Date dataHora = new Date();

	private FluxoCaixa fluxoCaixaOrigem;

	/**
	 * Null while "Não informado" (index 0) is selected.
	 */
	private FormaPagamento formaPagamentoSelecionado;

	private Rota rota;

	private String tipoPassoa;

	private JTextField tfValor;

	/**
	 * Null until the constructor receives a value or the amount field loses focus with parseable
	 * text.
	 */
	private Double valorPago;

	/**
	 * Stays false for every way of closing except the Ok button, by click or by Enter.
	 */
	private Boolean confirmacao;

	private JComboBox<Serializable> cbFluxoCaixaDestino;

	private JButton btnOk;

	private JDateChooser dateChooser;

	private JComboBox<Serializable> cbFormaPagamento;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Needs a logged-in user from Logado, because the constructor reads its cargo; any
			// exception is only printed.
			CriacaoCaixaDetalhe dialog = new CriacaoCaixaDetalhe(null, false, null, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void carregarComboBoxFluxoCaixaDestino(FluxoCaixa fluxoCaixa) {
		// A user whose cargo carries a cash-flow id sees only that entry, whatever cash flow the
		// caller passed in.
		if (Logado.getUsuario().getCargo() != null && Logado.getUsuario().getCargo().getFluxoCaixaId() != null) {
			cbFluxoCaixaDestino.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());
		} else {
			if (fluxoCaixa == null) {
				cbFluxoCaixaDestino.removeAllItems();
				List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
				cbFluxoCaixaDestino.addItem("Todos");
				for (int i = 0; i < listaFluxoCaixa.size(); i++) {
					cbFluxoCaixaDestino.addItem(listaFluxoCaixa.get(i));
				}
			} else {
				// The field is also assigned here directly, so it holds the preset even if the
				// selection event does not set it.
				cbFluxoCaixaDestino.addItem(fluxoCaixa);
				this.fluxoCaixaOrigem = fluxoCaixa;
			}
		}
	}
	
	/**
	 * Index 0 is the "Não informado" text, which the payment listener treats as no selection.
	 */
	private void carregarComboBoxFormaPagamento() {
		cbFormaPagamento.removeAllItems();
		cbFormaPagamento.addItem("Não informado");
		List<FormaPagamento> listaFormasPagamentos = todasFormasPagamento();
		for (int i = 0; i < listaFormasPagamentos.size(); i++) {
			cbFormaPagamento.addItem(listaFormasPagamentos.get(i));
		}
		// Selecting the general payment method fires the payment listener, which may rebuild the
		// cash-flow combo. Any failure here is ignored and leaves the first item selected.
		try {
			cbFormaPagamento.setSelectedItem(formaPagamentos.formaPagamentoGeral());
		} catch (Exception e) {

		}
	}
	
	/**
	 * Only NivelAcesso.TOTAL on the caixa permission unlocks the date; a user without a cargo
	 * leaves the chooser as it was created.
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

	/**
	 * The null argument is passed straight to the repository search.
	 */
	private List<FluxoCaixa> todosFluxoCaixa() {
		return fluxoCaixas.buscarFluxoCaixas(null);
	}
	
	private List<FormaPagamento> todasFormasPagamento() {
		return formaPagamentos.buscarTodasFormasPagamentoAtivas();
	}

	/**
	 * valor pre-fills the amount, alterarValor decides whether it can be edited, and the two
	 * objects preselect the cash flow and payment method.
	 */
	public CriacaoCaixaDetalhe(Double valor, boolean alterarValor, FluxoCaixa fluxoCaixa, FormaPagamento formaPagamento) {
		// Must run first: it creates the combos, the text field and the date chooser that the
		// later steps fill.
		carregarJanela();
		fluxoCaixas = new FluxoCaixas();
		formaPagamentos = new FormaPagamentos();
		carregarComboBoxFluxoCaixaDestino(fluxoCaixa);
		carregarComboBoxFormaPagamento();
		// Applied after the default selection, so a payment method given by the caller overrides
		// the general one, with the same cash-flow side effects.
		if(formaPagamento != null) {
			cbFormaPagamento.setSelectedItem(formaPagamento);
		}
		// Set after loading the combos, so confirmation starts false no matter what the listeners
		// did.
		confirmacao = false;
		if (valor != null) {
			// String.format uses the default locale, so 12.5 may show as "12,50"; the focus
			// listener turns the comma back into a point when it parses.
			tfValor.setText(String.format("%.2f", valor));
			valorPago = valor;
		}
		if(alterarValor) {
			tfValor.setEditable(true);
		}else {
			tfValor.setEditable(false);
		}
		dateChooser.setDate(dataHora);
		// Runs last, so the user's permission decides whether the date chooser is enabled.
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

	/**
	 * Read by the caller once the dialog has closed, to tell Ok from cancel.
	 */
	public Boolean getConfirmacao() {
		return confirmacao;
	}

	public void setConfirmacao(Boolean confirmacao) {
		this.confirmacao = confirmacao;
	}

	/**
	 * Holds the last amount that parsed, not the field text at the time of closing.
	 */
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

	public FormaPagamento getFormaPagamentoSelecionado() {
		return formaPagamentoSelecionado;
	}

	public void setFormaPagamentoSelecionado(FormaPagamento formaPagamentoSelecionado) {
		this.formaPagamentoSelecionado = formaPagamentoSelecionado;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}
	
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// F11 and Escape both dispose the dialog without touching confirmacao, so it stays false.
		this.getRootPane().getInputMap(getRootPane().WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		this.getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				CriacaoCaixaDetalhe.this.dispose();
			}
		});
		getRootPane().getInputMap(getRootPane().WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		this.getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				CriacaoCaixaDetalhe.this.dispose();
			}
		});
		setBackground(Color.WHITE);
		// Fixed start position and size; the group layouts below arrange the three stacked panels
		// within it.
		setBounds(100, 100, 308, 438);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
		// The title panel keeps 61 pixels and the button panel its preferred height, so the form
		// panel in the middle takes any extra height.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		
		JLabel lblValor = new JLabel("Valor:");
		lblValor.setHorizontalAlignment(SwingConstants.CENTER);
		
		tfValor = new JTextField();
		// Enter moves focus to Ok; losing focus runs the parse in focusLost before the user
		// confirms.
		tfValor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					btnOk.requestFocus();
				}
			}
		});
		tfValor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Accepts a comma as the decimal separator, as shown by the text written by the
				// constructor. "12,50" parses to 12.5. Text that cannot be parsed is replaced by
				// the last valid value and the field takes the focus back.
				try {
					valorPago = Double.parseDouble(tfValor.getText().replace(",", "."));
				} catch (NumberFormatException ex) {
					tfValor.setText(valorPago == null ? "" : String.format("%.2f", valorPago));
					tfValor.requestFocus();
				}
			}
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting everything lets a new value replace the old one on the first
				// keystroke.
				tfValor.selectAll();
			}
		});
		tfValor.setHorizontalAlignment(SwingConstants.CENTER);
		tfValor.setFont(new Font("Dialog", Font.BOLD, 20));
		tfValor.setColumns(10);
		
		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
		lblFluxoDeCaixa.setHorizontalAlignment(SwingConstants.CENTER);
		
		cbFluxoCaixaDestino = new JComboBox<Serializable>();
		cbFluxoCaixaDestino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (cbFluxoCaixaDestino.getSelectedItem() instanceof FluxoCaixa) {
						fluxoCaixaOrigem = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
					} else {
						fluxoCaixaOrigem = null;
					}
				} catch (Exception e2) {
					fluxoCaixaOrigem = null;
				}
			}
		});
		cbFluxoCaixaDestino.setBackground(Color.WHITE);
		
		 // The pattern and mask show date and time down to seconds.
		 dateChooser = new JDateChooser("dd/MM/yyyy HH:mm:ss", "##/##/#### ##:##:##", ' ');
         dateChooser.getDateEditor().addPropertyChangeListener(
                 new PropertyChangeListener() {
                 @Override
                 public void propertyChange(PropertyChangeEvent e) {
                     // Only the "date" property updates the field; other editor property events
                     // are ignored.
                     if ("date".equals(e.getPropertyName())) {
                         dataHora = dateChooser.getDate();
                     }                 
                 }
         });
         JLabel lblData = new JLabel("Data/Hora:");
         lblData.setHorizontalAlignment(SwingConstants.CENTER);
         
         cbFormaPagamento = new JComboBox<Serializable>();
         cbFormaPagamento.addActionListener(new ActionListener() {
         	public void actionPerformed(ActionEvent e) {
         		try {
         			// Index 0 is "Não informado", so only real payment methods are cast.
         			if (cbFormaPagamento.getSelectedIndex() != 0) {
         				formaPagamentoSelecionado = (FormaPagamento) cbFormaPagamento.getSelectedItem();
         				// A payment method linked to a cash flow rebuilds the cash-flow combo; one
         				// without a link leaves the current cash-flow choice alone.
         				if(formaPagamentoSelecionado.getFluxoCaixa() != null) {
         					cbFluxoCaixaDestino.removeAllItems();
         					if (Logado.getUsuario().getCargo() == null || Logado.getUsuario().getCargo().getFluxoCaixaId() == null) {
         						List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
         						cbFluxoCaixaDestino.addItem("Todos");
         						for (int i = 0; i < listaFluxoCaixa.size(); i++) {
         							cbFluxoCaixaDestino.addItem(listaFluxoCaixa.get(i));
         						}
         					} else {
         						cbFluxoCaixaDestino.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());
         						// A restricted user sees their own cash flow plus the payment's
         						// one when they differ. Example: restricted to A with a payment
         						// linked to B gives [A, B] with B selected.
         						if(!formaPagamentoSelecionado.getFluxoCaixa().equals(Logado.getUsuario().getCargo().getFluxoCaixaId())) {
         							cbFluxoCaixaDestino.addItem(formaPagamentoSelecionado.getFluxoCaixa());
         						}
         	                }
         					// Selecting fires the cash-flow listener, so fluxoCaixaOrigem ends up
         					// as the payment's cash flow.
         					cbFluxoCaixaDestino.setSelectedItem(formaPagamentoSelecionado.getFluxoCaixa());
         				}
         			} else {
         				formaPagamentoSelecionado = null;
         			}
         		} catch (Exception e2) {
					System.err.println("erro: "+e2);
         			formaPagamentoSelecionado = null;
         		}
         	}
         });
         cbFormaPagamento.setBackground(Color.WHITE);
         
         JLabel lblFormaPagamento = new JLabel("Forma pagamento:");
         lblFormaPagamento.setHorizontalAlignment(SwingConstants.CENTER);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(cbFluxoCaixaDestino, 0, 266, Short.MAX_VALUE)
						.addComponent(cbFormaPagamento, 0, 266, Short.MAX_VALUE)
						.addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFormaPagamento, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(dateChooser, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblData, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFluxoDeCaixa, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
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
					.addComponent(cbFluxoCaixaDestino, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 79, Short.MAX_VALUE)
					.addComponent(lblData)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(dateChooser, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		
		// Sets confirmacao false before closing, just as F11, Escape and the window close leave
		// it.
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmacao = false;
				dispose();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(CriacaoCaixaDetalhe.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		btnOk = new JButton("Ok");
		// Enter on the focused button confirms without re-reading the combos, so the result rests
		// on the values the listeners have already stored.
		btnOk.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					confirmacao = true;
					dispose();
				}
			}
		});
		btnOk.setIcon(new ImageIcon(CriacaoCaixaDetalhe.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					fluxoCaixaOrigem = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
				}catch(Exception e) {
					fluxoCaixaOrigem = null;
				}
				try {
					formaPagamentoSelecionado = (FormaPagamento) cbFormaPagamento.getSelectedItem();
				}catch(Exception e) {
					formaPagamentoSelecionado = null;
				}
				confirmacao = true;
				dispose();
			}
		});
		
		// The dark title panel shows this label with the options icon.
		JLabel lblDetalhes = new JLabel("Detalhes do caixa");
		lblDetalhes.setIcon(new ImageIcon(CriacaoCaixaDetalhe.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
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
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
	}
}
