/*
 * A Swing dialog asks for an amount, a destination cash flow and a date/time, and hands the choice
 * back to its caller through getters. The constructor builds the components, stores the upper
 * limit, fills the combo box from FluxoCaixas, prefills the amount and the current date, and
 * enables the date chooser according to the logged-in user's role. Listeners keep valorInformado,
 * fluxoCaixa and dataHora in step with the fields as the user edits them. Only Ok sets confirmacao
 * to true, and only after the amount passes valorAceito; Cancelar, Escape and F11 close the dialog
 * with it false. The caller reads getConfirmacao and the other getters once the dialog has been
 * disposed.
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class MovimentacaoCaixa extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private FluxoCaixas fluxoCaixas;
	/**
	 * Set to the moment the dialog object is created; the constructor shows this value in the date
	 * chooser, and the chooser's listener replaces it whenever the date changes.
	 */
	private Date dataHora = new Date();
	private FluxoCaixa fluxoCaixa;
	private Double valorInformado;
	/**
	 * Inclusive upper bound for the amount, given by the caller; valorAceito accepts a value equal
	 * to it.
	 */
	private Double valorMaximo;
	private Rota rota;
	private String tipoPassoa;	
	private JTextField tfValorInformado;
	/**
	 * Reported to the caller: true only when Ok accepted the amount, false after any other way of
	 * closing.
	 */
	private Boolean confirmacao;
	private JComboBox cbFluxoCaixaDestino;
	private JButton btnOk;
	private JDateChooser dateChooser;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Runs the dialog on its own, with no preselected amount and no upper bound.
			MovimentacaoCaixa dialog = new MovimentacaoCaixa(null, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	private void carregarComboBoxFluxoCaixa() {
		// Clearing first keeps repeated loads from duplicating entries. Adding to the emptied box
		// makes its first entry the selection, which fires the combo's listener and sets
		// fluxoCaixa to that entry.
		cbFluxoCaixaDestino.removeAllItems();
		
		List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
		
		for (int i = 0; i < listaFluxoCaixa.size(); i++) {
			cbFluxoCaixaDestino.addItem( listaFluxoCaixa.get(i));
		}
	}
	
	//Habilita/desabilita o campo data - cargo 
	private void privilegiosUsuario() {

		// With no cargo the chooser keeps its default enabled state; with a cargo, only caixa
		// access TOTAL lets the user change the date.
		if (Logado.getUsuario().getCargo() != null) {

			if (Logado.getUsuario().getCargo().getCaixa() == NivelAcesso.TOTAL) {
				dateChooser.setEnabled(true);
				
			} else {
				dateChooser.setEnabled(false);
			}

		}
	}
		
	private List<FluxoCaixa> todosFluxoCaixa() {
		// The null argument is passed through as is; the list returned is exactly what fills the
		// destination combo box.
		return fluxoCaixas.buscarFluxoCaixas( null);
	}
	
	/**
	 * Ok confirms only the value the field shows: the text is parsed again here, and text that is
	 * not a number, an amount above the maximum, or zero or below is refused with a warning.
	 */
	private boolean valorAceito() {
		try {
			// A comma is turned into a dot, so "100,00" parses as 100.0. With valorMaximo 100.0
			// that value passes because the bound is inclusive, while "0" or "-5" fail the first
			// test.
			valorInformado = Double.parseDouble(tfValorInformado.getText().replace(",", ".") );
			if (valorInformado > 0 && valorInformado <= valorMaximo) {
				return true;
			}
		} catch (NumberFormatException e) {
		}
		// The warning is modal, so the method returns false only after the user closes it, and the
		// dialog stays open for another try.
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem("O valor informado não é aceito para a operação! Informe outro valor.");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
		return false;
	}
	
	/**
	 * Create the dialog.
	 */
	public MovimentacaoCaixa(Double valorSelecionado, Double valorMaximo) {
		// Must run first, because every later step uses cbFluxoCaixaDestino, tfValorInformado or
		// dateChooser, which are created there.
		carregarJanela();
		
		this.valorMaximo = valorMaximo;
		// The repository has to exist before carregarComboBoxFluxoCaixa queries it.
		fluxoCaixas = new FluxoCaixas();
		
		carregarComboBoxFluxoCaixa();
		// Starts unconfirmed, so closing by any path other than Ok reports false to the caller.
		confirmacao = false;
		
		if (valorSelecionado != null) {
			// The text shows two decimals in the default locale. valorInformado keeps the
			// unrounded value until the field loses focus or Ok is pressed and it is parsed again.
			tfValorInformado.setText(String.format("%.2f", valorSelecionado) );
			valorInformado = valorSelecionado;
		}
		
		// Setting the chooser fires its "date" listener, which writes back the same value into
		// dataHora. A later setDataHora changes only the field, not the chooser.
		dateChooser.setDate(dataHora);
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

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

	/**
	 * After Ok this is the amount that was just accepted. After a cancel it holds whatever was
	 * last parsed, or the preselected value.
	 */
	public Double getValorInformado() {
		return valorInformado;
	}
	
	
	public Date getDataHora() {
		return dataHora;
	}

	/**
	 * Does not update the chooser; the new value is returned until the chooser's date next
	 * changes.
	 */
	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// WHEN_IN_FOCUSED_WINDOW lets F11 and Escape work from any focused component. Both only
		// dispose and leave confirmacao untouched, so the caller sees the dialog as cancelled.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
		getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				MovimentacaoCaixa.this.dispose();
			}

		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {

			@Override
			public void actionPerformed(ActionEvent evt) {
				MovimentacaoCaixa.this.dispose();
			}
		});		
		setBackground(Color.WHITE);
		setBounds(100, 100, 308, 425);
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
		// Stacks three panels: the dark header with the title, the white form, and the dark button
		// bar. Only the form stretches when the dialog grows.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
				.addComponent(panel_2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
		);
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
		
		tfValorInformado = new JTextField();
		tfValorInformado.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				// Enter moves focus to Ok, which runs the focusLost checks on the field; a second
				// Enter on the focused Ok confirms through that button's key listener.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					btnOk.requestFocus();
				}
			}
		});
		tfValorInformado.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				
				// Accepts a comma as the decimal separator ("12,50" is parsed as 12.5). Text that
				// still fails to parse, including an empty field, throws NumberFormatException
				// from this listener and leaves valorInformado unchanged; Ok parses the field again.
				valorInformado = Double.parseDouble(tfValorInformado.getText().replace(",", ".") );
				
				// Both checks only warn here; Ok checks the value again and refuses such a value. A
				// null valorMaximo (as passed by main) makes this comparison throw when unboxing.
				if (valorInformado > valorMaximo) {
					
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("O valor informado é superior ao maximo disponivel! Informe outro valor.");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);			
				}
				
				if (valorInformado <= 0 ) {
					
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("O valor informado não pode ser igual ou inferior a R$0,00! Informe outro valor.");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);					
				}
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				// Selecting all the text lets the user's typing replace the prefilled amount
				// instead of adding to it.
				tfValorInformado.selectAll();
			}
		});
		tfValorInformado.setHorizontalAlignment(SwingConstants.CENTER);
		tfValorInformado.setFont(new Font("Dialog", Font.BOLD, 20));
		tfValorInformado.setColumns(10);
		
		JLabel lblFluxoDeCaixa = new JLabel("Fluxo destino:");
		lblFluxoDeCaixa.setHorizontalAlignment(SwingConstants.CENTER);
		
		cbFluxoCaixaDestino = new JComboBox();
		cbFluxoCaixaDestino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {
					// An empty box casts null to null without error; any other failure of the cast
					// also leaves fluxoCaixa null.
					fluxoCaixa = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
				} catch (Exception e2) {
					fluxoCaixa = null;
				}				
			}
		});
		cbFluxoCaixaDestino.setBackground(Color.WHITE);
		
		// Shows and masks the date and time down to seconds, so the time of the movement can be
		// edited along with the day.
		dateChooser = new JDateChooser("dd/MM/yyyy HH:mm:ss","##/##/##### ##:##:##",' ');
		dateChooser.getDateEditor().addPropertyChangeListener(new PropertyChangeListener() {			
			
			@Override
			public void propertyChange(PropertyChangeEvent e) {

				// The editor fires other property changes as well; only "date" carries a new value
				// to copy into dataHora.
				if("date".equals(e.getPropertyName())){		

					dataHora = dateChooser.getDate();
				}				
			}
		});
		
		JLabel lblData = new JLabel("Data/Hora:");
		lblData.setHorizontalAlignment(SwingConstants.CENTER);		
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
						.addComponent(dateChooser, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(cbFluxoCaixaDestino, Alignment.LEADING, 0, 266, Short.MAX_VALUE)
						.addComponent(lblValor, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(tfValorInformado, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblFluxoDeCaixa, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
						.addComponent(lblData, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblValor)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfValorInformado, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblFluxoDeCaixa)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cbFluxoCaixaDestino, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblData)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(dateChooser, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)					
					.addContainerGap(37, Short.MAX_VALUE))
		);
		panel_2.setLayout(gl_panel_2);
		
		JButton btnZerarPesquisa = new JButton("Cancelar");
		btnZerarPesquisa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Set explicitly so a Cancelar after an earlier setConfirmacao(true) still reports
				// a cancel.
				confirmacao = false; 
				dispose();
			}
		});
		btnZerarPesquisa.setIcon(new ImageIcon(MovimentacaoCaixa.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		panel_1.add(btnZerarPesquisa);
		
		btnOk = new JButton("Ok");
		// Lets Enter confirm while Ok has focus. It repeats the steps of the click handler below,
		// so any change to the confirm logic has to be made in both.
		btnOk.addKeyListener(new KeyAdapter() {
			
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// The field is parsed again even though focusLost already parsed it, so the
					// confirmed amount always matches the text shown and a refused value keeps the
					// dialog open.
					if (!valorAceito()) {
						return;
					}
					
					try {
						// The selection is read again at confirmation, so the result does not
						// depend on the combo listener having fired.
						fluxoCaixa = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
					} catch (Exception e2) {
						fluxoCaixa = null;
					}
					// Set only after the amount passed, just before closing, so a caller never
					// sees true with an unchecked value.
					confirmacao = true; 
					dispose();
				}
			}
		});
		btnOk.setIcon(new ImageIcon(MovimentacaoCaixa.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
		panel_1.add(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The click path runs the same checks as the Enter path above: parse and range
				// test, then the current selection, then confirmation.
				if (!valorAceito()) {
					return;
				}
				
				try {
					fluxoCaixa = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
				} catch (Exception e2) {
					fluxoCaixa = null;
				}
				confirmacao = true; 
				dispose();
			}
		});
				
		JLabel lblDetalhes = new JLabel("Movimentaçao caixa");
		lblDetalhes.setIcon(new ImageIcon(MovimentacaoCaixa.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		// The header holds only the title label, centered, with container gaps on every side.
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
