/*
 * Shows a sale total with a percentage commission added (10% by default), takes the cash handed
 * over, shows the change, and lets the user link the sale to a cash-flow record picked from a
 * combo box. The constructor builds the widgets, sets the starting values, fills the combo and
 * then computes the total with commission. The cash and commission fields recompute when they lose
 * focus. Finishing (the button, Enter on the button, or F10) runs verificaDinheiro and then
 * calcularTroco, and sets finalizado only when the cash covers the total; cancelling (the button,
 * F11 or Escape) clears it. Callers read isFinalizado, getTroco, getDinheiro and getFluxoCaixa
 * after the dialog is disposed.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.FluxoCaixas;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.border.LineBorder;

import org.apache.commons.lang.StringUtils;

public class TrocoMesa extends JDialog {

	private static final long serialVersionUID = 1L;
	private JTextField tfTotal;
	private JTextField tfDinheiro;
	private JTextField tfTroco;
	/**
	 * Commission as a percentage, 10.0 after iniciaVariaveis; total is totalOriginal plus this
	 * percentage of it.
	 */
	private Double comissao;
	/**
	 * Static, so every TrocoMesa instance and main share one total; the constructor, the
	 * commission focus listener and setTotal all overwrite it.
	 */
	private static Double total;
	/**
	 * Static amount before commission, kept so that each commission edit recomputes from it
	 * instead of compounding on the previous total.
	 */
	private static Double totalOriginal;
	private Double dinheiro;
	private Double troco;
	private JButton btnFinalizar;
	/**
	 * Stays false unless a finish path sees dinheiro >= total; callers read it through
	 * isFinalizado once the dialog has closed.
	 */
	private boolean finalizado = false;
	private FluxoCaixas fluxoCaixas;
	/**
	 * Set only by the combo listener or setFluxoCaixa, and null while "Indefinido" at index 0 is
	 * selected.
	 */
	private FluxoCaixa fluxoCaixa;
	private JComboBox cbFluxoCaixa;
	private JPanel panel;
	private JTextField tfComissao;
	private JLabel lblComisso;

	/**
	 * Lanca a aplicacao
	 */
	public static void main(String[] args) {
		try {
			// Runs before any constructor has assigned the static total, so in a fresh JVM the
			// value passed here is null.
			Troco dialog = new Troco(total, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cria o dialogo 
	 */
	public TrocoMesa(Double total, FluxoCaixa fluxoCaixa) {
		criarJanela();
		// Must run before carregarComboBoxFluxoCaixa, because it creates the fluxoCaixas
		// repository the combo load uses; it also resets total to 0.0, which the constructor then
		// overwrites.
		iniciaVariaveis();
		carregarComboBoxFluxoCaixa();
		// setSelectedItem fires the combo's action listener, which copies the selection into the
		// fluxoCaixa field, so the constructor argument is never stored directly; an object not
		// among the loaded items leaves the selection unchanged.
		if (fluxoCaixa != null) {
			cbFluxoCaixa.setSelectedItem(fluxoCaixa);
		} else {
			cbFluxoCaixa.setSelectedItem(0);
		}
		// The parameter shadows the static field, hence the explicit TrocoMesa.total. Example:
		// total 50.0 with comissao 10.0 gives 50/100*10 + 50 = 55.0, shown as 55.00 with the
		// default locale's decimal separator.
		totalOriginal = total;
		TrocoMesa.total = (totalOriginal/100 * comissao) + totalOriginal;
		tfComissao.setText(comissao.toString()+"%");
		tfTotal.setText(String.format("%.2f", TrocoMesa.total));
	}

	/**
	 * Inicia as variaveis
	 */
	private void iniciaVariaveis() {
		fluxoCaixas = new FluxoCaixas();
		comissao = 10.0;
		total = 0.0;
		dinheiro = 0.0;
		troco = 0.0;
	}

	/**
	 * Calcula o troco
	 */
	private void calcularTroco() {
		/**
		 * Converte a String do campo do dinheiro para um valor double. Se o
		 * campo nao for numerico, usa o total.
		 */
		try {
			// Accepts comma or dot decimals and ignores spaces, so " 20,50" parses as 20.5; empty
			// or non-numeric text falls back to total, which yields change 0.
			dinheiro = Double.parseDouble(tfDinheiro.getText().replace(",", ".").replace(" ", ""));			
		} catch (NumberFormatException e) {
			dinheiro = total;
		}

		/**
		 * Calcula e exibe o valor do troco no campo correspondente
		 */
		if (dinheiro >= total) {
			troco = dinheiro - total;
			tfTroco.setText(String.format("%.2f", troco));
			btnFinalizar.setEnabled(true);
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Informe outro valor");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			tfDinheiro.setText("");
			tfDinheiro.requestFocus();
		}
	}

	/**
	 * Arredonda valor de acordo com a quantidade de casas indicada
	 * 
	 * @param valor
	 * @param casas
	 * @param ceilOrFloor
	 *            : 0-ceil/1-floor
	 * 
	 * @return
	 */
	private double arredondar(double valor, int casas, int ceilOrFloor) {
		// Scales by 10^casas, rounds to an integer, then scales back: valor 1.234 with casas 2
		// becomes 123.4, then 124 with flag 0 (ceil) or 123 with any other flag (floor), giving
		// 1.24 or 1.23.
		double arredondado = valor;
		arredondado *= Math.pow(10, casas);
		if (ceilOrFloor == 0) {
			arredondado = Math.ceil(arredondado);
		} else {
			arredondado = Math.floor(arredondado);
		}
		arredondado /= Math.pow(10, casas);
		return arredondado;
	}

	/**
	 * Verifica o valor informado no campo de dinheiro; se for invalido ou
	 * menor ou igual a zero, usa o total da compra
	 */
	private void verificaDinheiro() {

		try { // Verifica se houve alguma insercao de dinheiro

			// Any parse failure, including empty text, lands in the catch, which writes total into
			// the field and parses it back the same way the zero-or-less branch does.
			dinheiro = Double.parseDouble(tfDinheiro.getText().replace(",", ".").replace(" ", ""));

			if (dinheiro <= 0) {
				// String.format uses the default locale and may produce a comma, which the reparse
				// replaces, so "55,00" becomes 55.0 and the field and dinheiro agree.
				tfDinheiro.setText(String.format("%.2f", total));
				dinheiro = Double.parseDouble(tfDinheiro.getText().replace(",", ".").replace(" ", ""));
			}

		} catch (Exception e) { // Se o valor for invalido o valor do campo sera
			// o mesmo da compra
			tfDinheiro.setText(String.format("%.2f", total));
			// Converte o valor inserido no campo para double
			dinheiro = Double.parseDouble(tfDinheiro.getText().replace(",", ".").replace(" ", ""));
		}

	}

	/**
	 * Carrega o combobox de fluxo de caixa com o valor "indefinido" e os
	 * fluxos de caixa cadastrados
	 */
	private void carregarComboBoxFluxoCaixa() {
		// Passes null to the repository lookup, and its results are appended after "Indefinido",
		// so index 0 means no cash flow and loaded records start at index 1.
		List<FluxoCaixa> listaFluxoCaixa = fluxoCaixas.buscarFluxoCaixas(null);

		cbFluxoCaixa.addItem("Indefinido");
		for (int i = 0; i < listaFluxoCaixa.size(); i++) {
			cbFluxoCaixa.addItem(listaFluxoCaixa.get(i));
		}
	}

	/**
	 * Cria a janela
	 */
	@SuppressWarnings("serial")
	private void criarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Bindings on the root pane with WHEN_IN_FOCUSED_WINDOW fire whichever child has focus, so
		// F10 works from any field.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke("F10"), "finalizarVenda");
		getRootPane().getActionMap()
				.put("finalizarVenda", new AbstractAction("finalizarVenda") {
					@Override
					public void actionPerformed(ActionEvent evt) {
						// Same sequence as the Finalizar button: normalise the cash, compute the
						// change, and close with finalizado set only when the cash covers the
						// total.
						verificaDinheiro(); 
						calcularTroco();
						if (dinheiro >= total) {
							finalizado = true;
							dispose();
						}
					}
				});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke("F11"), "cancelarVenda");
		getRootPane().getActionMap()
				.put("cancelarVenda", new AbstractAction("cancelarVenda") {
					@Override
					public void actionPerformed(ActionEvent evt) {
						finalizado = false;
						dispose();
					}
				});
		// Escape reuses the "cancelarVenda" key, so the put below replaces the F11 action object
		// with an identical one and both keys share it.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
						"cancelarVenda");
		getRootPane().getActionMap()
				.put("cancelarVenda", new AbstractAction("cancelarVenda") {
					@Override
					public void actionPerformed(ActionEvent evt) {
						finalizado = false;
						dispose();
					}
				});
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 507, 443);
		// Puts the cursor in the cash field as soon as the window appears.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				tfDinheiro.requestFocus();
			}
		});

		panel = new JPanel();
		panel.setBounds(100, 100, 320, 650);
		panel.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(getContentPane());
		groupLayout_1.setHorizontalGroup(groupLayout_1.createParallelGroup(
				Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				groupLayout_1
						.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(panel, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));
		groupLayout_1.setVerticalGroup(groupLayout_1.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout_1
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 720,
								Short.MAX_VALUE).addContainerGap()));
		getContentPane().setLayout(groupLayout_1);
		GroupLayout groupLayout = new GroupLayout(this.getContentPane());
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addComponent(panel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 443,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(119, Short.MAX_VALUE)));

		JLabel lblTotal = new JLabel("Total");
		lblTotal.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTotal = new JTextField();
		tfTotal.setBackground(Color.WHITE);
		tfTotal.setDisabledTextColor(Color.DARK_GRAY);
		tfTotal.setEnabled(false);
		tfTotal.setEditable(false);
		tfTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfTotal.setFont(new Font("Dialog", Font.BOLD, 70));
		tfTotal.setColumns(10);

		JLabel lblDinheiro = new JLabel("Dinheiro");
		lblDinheiro.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfDinheiro = new JTextField();
		tfDinheiro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Leaving the field normalises and checks the cash, so pressing Enter, which moves
				// focus to Finalizar, validates the amount before the button is used.
				verificaDinheiro(); 
				calcularTroco();
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Selecting all lets a newly typed amount overwrite the previous one.
				tfDinheiro.selectAll();
			}
		});
		tfDinheiro.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					btnFinalizar.requestFocus();
				}
			}
		});
		tfDinheiro.setHorizontalAlignment(SwingConstants.CENTER);
		tfDinheiro.setFont(new Font("Dialog", Font.BOLD, 40));
		tfDinheiro.setColumns(10);

		JLabel lblTroco = new JLabel("Troco");
		lblTroco.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTroco = new JTextField();
		tfTroco.setBackground(Color.WHITE);
		tfTroco.setDisabledTextColor(Color.DARK_GRAY);
		tfTroco.setEnabled(false);
		tfTroco.setEditable(false);
		tfTroco.setHorizontalAlignment(SwingConstants.CENTER);
		tfTroco.setFont(new Font("Dialog", Font.BOLD, 40));
		tfTroco.setColumns(10);

		btnFinalizar = new JButton("Finalizar - F10");
		btnFinalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// This path recalculates troco against the current total before finishing.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					verificaDinheiro();
					calcularTroco();
					if (dinheiro >= total) {
						finalizado = true;
						dispose();
					}
				}
			}
		});
		btnFinalizar.setBackground(Color.WHITE);
		btnFinalizar.setIcon(new ImageIcon(
				Troco.class
						.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				verificaDinheiro(); // Garante um valor valido no campo de
									// dinheiro
				calcularTroco();

				if (dinheiro >= total) {
					finalizado = true; // Indica que o usuario finalizou o troco
					dispose();
				}
			}
		});
		btnFinalizar.setFont(new Font("Dialog", Font.PLAIN, 12));

		JButton btnCancelar = new JButton("Cancelar - F11");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				finalizado = false;
				dispose();
			}
		});
		btnCancelar.setBackground(Color.WHITE);
		btnCancelar.setIcon(new ImageIcon(
				Troco.class
						.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelar.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
		lblFluxoDeCaixa.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFluxoCaixa = new JComboBox();
		cbFluxoCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Index 0 is "Indefinido" and maps to null; any exception from the cast is
					// caught and leaves fluxoCaixa unchanged.
					if (cbFluxoCaixa.getSelectedIndex() != 0) {
						fluxoCaixa = (FluxoCaixa) cbFluxoCaixa.getSelectedItem();
					}else{
						fluxoCaixa = null;
					}
				} catch (Exception e1) {

				}
			}
		});
		cbFluxoCaixa.setBackground(Color.WHITE);
		
		tfComissao = new JTextField();
		tfComissao.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// calcularTroco runs with the total as it stands at this moment; the new
					// commission is applied in focusLost, which runs only once focus actually
					// leaves this field.
					calcularTroco();
					btnFinalizar.requestFocus();
				}
			}
		});
		tfComissao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Strips the % sign that this listener and the constructor add; text that is not a
				// number throws NumberFormatException here, before total or any field changes.
				comissao = Double.parseDouble(tfComissao.getText().replace("%", "").replace(",", ".").replace(" ", ""));
				// Recomputing from totalOriginal means a commission of 15 on 50.0 gives 57.5,
				// whatever earlier edits set.
				total = totalOriginal / 100.0 * comissao + totalOriginal;
				tfComissao.setText(comissao.toString()+"%");
				tfTotal.setText(String.format("%.2f",total));
			}
			@Override
			public void focusGained(FocusEvent e) {
				tfComissao.selectAll();
			}
		});
		tfComissao.setHorizontalAlignment(SwingConstants.CENTER);
		tfComissao.setFont(new Font("Dialog", Font.BOLD, 40));
		tfComissao.setDisabledTextColor(Color.DARK_GRAY);
		tfComissao.setColumns(10);
		tfComissao.setBackground(Color.WHITE);
		
		lblComisso = new JLabel("Comissão:");
		lblComisso.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(tfTotal, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(btnCancelar)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(btnFinalizar, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblFluxoDeCaixa))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblComisso, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
								.addComponent(tfComissao, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)))
						.addComponent(lblTotal)
						.addGroup(Alignment.TRAILING, gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(tfDinheiro, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDinheiro))
							.addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblTroco)
								.addComponent(tfTroco, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFluxoDeCaixa)
						.addComponent(lblComisso))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(tfComissao, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
						.addComponent(cbFluxoCaixa, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblTotal)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tfTotal, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblDinheiro)
						.addComponent(lblTroco))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(tfTroco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(tfDinheiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnFinalizar, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		panel.setLayout(gl_panel);

		// Final layout: the panel fills the width and has a preferred height of 443, matching the
		// dialog bounds.
		getContentPane().setLayout(groupLayout);
	}

	// //////////////////////////////////////////////////////////////////////////
	// //////////// Geters e Seters
	// //////////////////////////////////////////////////////

	public Double getTotal() {
		// Returns the shared static total including commission, not the amount passed to the
		// constructor.
		return total;
	}

	public void setTotal(Double total) {
		// Writes the static field, so it changes the total seen by every instance; it updates
		// neither tfTotal nor totalOriginal.
		TrocoMesa.total = total;
	}

	public Double getDinheiro() {
		return dinheiro;
	}

	public void setDinheiro(Double dinheiro) {
		this.dinheiro = dinheiro;
	}

	public Double getTroco() {
		return troco;
	}

	public void setTroco(Double troco) {
		this.troco = troco;
	}

	public JTextField getTfDinheiro() {
		return tfDinheiro;
	}

	public void setTfDinheiro(JTextField tfDinheiro) {
		this.tfDinheiro = tfDinheiro;
	}

	/**
	 * True only after a finish path closed the dialog with enough cash; the cancel paths set it to
	 * false.
	 */
	public boolean isFinalizado() {
		return finalizado;
	}

	public void setFinalizado(boolean conf) {
		this.finalizado = conf;
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}

}
