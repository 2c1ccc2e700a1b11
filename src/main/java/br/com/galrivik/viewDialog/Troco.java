/*
 * Runs an undecorated checkout dialog that shows a sale total, takes the cash handed over, works
 * out the change and lets the cashier pick a cash flow. Text typed into tfDinheiro is normalized
 * by verificaDinheiro and then priced by calcularTroco, which fills dinheiro and troco. That pair
 * runs on focus loss, on F10 and from the Finalizar button. Each finish or cancel path ends by
 * setting finalizado and disposing, so a caller reads isFinalizado, getTroco and getFluxoCaixa
 * afterwards. The combo holds a String at index 0 and FluxoCaixa objects after it.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.repository.FluxoCaixas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

@SuppressWarnings("serial")
public class Troco extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField tfTotal;
	private JTextField tfDinheiro;
	private JTextField tfTroco;
	/**
	 * Static, so it is shared by every Troco: constructing another dialog or calling setTotal on
	 * any instance changes the total that all of them compare against.
	 */
	private static Double total;
	private Double dinheiro;
	private Double troco;
	private JButton btnFinalizar;
	private boolean finalizado = false; // se a compra foi finalizada, retorna TRUE
	private FluxoCaixas fluxoCaixas;
	/**
	 * Cash flow chosen for the sale, or null for "Indefinido". It is written by the combo listener
	 * and by the Finalizar button, and read through getFluxoCaixa once the dialog closes.
	 */
	private FluxoCaixa fluxoCaixa;
	/**
	 * Raw combo mixing the "Indefinido" String at index 0 with FluxoCaixa items, which is why the
	 * listeners test the index or cast inside a try block.
	 */
	private JComboBox cbFluxoCaixa;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Opens the dialog on its own, with the static total as it currently stands and no
			// cash flow to preselect.
			Troco dialog = new Troco(Troco.total, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public Troco(Double valorTotal, FluxoCaixa fluxoCaixa) {
		// Order matters. criarJanela builds cbFluxoCaixa and the text fields, and iniciaVariaveis
		// creates the repository the combo loader uses. iniciaVariaveis also zeroes the static
		// total, so total is assigned only after both.
		criarJanela();
		iniciaVariaveis();
		// The parameter shadows the field and is used only to preselect a combo entry; the field
		// gets its value from the combo and button listeners.
		carregarComboBoxFluxoCaixa(fluxoCaixa);

		total = valorTotal;
		// Formatted with two decimals in the default locale, e.g. 37.5 shows as "37,50" where the
		// decimal separator is a comma.
		tfTotal.setText(String.format("%.2f", valorTotal));
	}

	private void iniciaVariaveis() {
		this.fluxoCaixas = new FluxoCaixas();
		// Written through this but static, so it resets the value shared by every instance.
		this.total = (double) 0;
		this.dinheiro = (double) 0;
		this.troco = (double) 0;
	}

	private void calcularTroco() {
		// Commas become dots and spaces are dropped, so "50,00" parses as 50.0. Text that is still
		// not a number throws NumberFormatException, which is why every caller runs
		// verificaDinheiro first.
		dinheiro = Double.parseDouble((tfDinheiro.getText().replace(",", ".")).replace(" ", ""));
		// verifica se o valor recebido cobre o total da compra
		if (this.dinheiro >= this.total) {
			this.troco = dinheiro - total;
			this.tfTroco.setText(String.format("%.2f", troco));
			btnFinalizar.setEnabled(true);
		} else {
			// The alert is modal, so setVisible blocks here until it is closed; only then is the
			// field cleared and refocused for a new amount.
			AlertaAtencao a = new AlertaAtencao();
			a.setTpMensagem("Informe outro valor");
			a.setModal(true);
			a.setLocationRelativeTo(null);
			a.setVisible(true);
			tfDinheiro.setText("");
			tfDinheiro.requestFocus();
		}
	}

	/**
	 * Scales num by 10^casasDecimais, takes the ceiling when arredondaPara is 0 and the floor for
	 * any other value, then scales back. For example, (2.341, 2, 0) gives 234.1 → 235 → 2.35,
	 * while (2.341, 2, 1) gives 234 → 2.34.
	 */
	private double arredondar(double num, int casasDecimais, int arredondaPara) {
		double resultado = num;
		resultado *= Math.pow(10, casasDecimais);
		if (arredondaPara == 0) { // arredonda para cima
			resultado = Math.ceil(resultado);
		} else { // arredonda para baixo
			resultado = Math.floor(resultado);
		}
		resultado /= Math.pow(10, casasDecimais);
		return resultado;
	}

	private void verificaDinheiro() {
		// esse método verifica se o valor recebido é válido;
		// caso contrário, a caixa de texto para inserir
		// o valor recebido é preenchida com o valor da compra
		// como se o cliente tivesse pagado com o valor exato
		try {
			dinheiro = Double.parseDouble((tfDinheiro.getText().replace(",", ".")).replace(" ", ""));
			// Zero, negative and unparsable text all fall back to the total. With total 37.5, a
			// typed "-5" becomes "37,50" (or "37.50"), so calcularTroco then gives troco 0.
			if (dinheiro <= 0) {
				tfDinheiro.setText(String.format("%.2f", total));
				// Re-reading the formatted text rather than copying total makes dinheiro equal the
				// two-decimal value the cashier sees.
				dinheiro = Double.parseDouble((tfDinheiro.getText().replace(",", ".")).replace(" ", ""));
			}
		} catch (Exception e) {
			tfDinheiro.setText(String.format("%.2f", total));
			dinheiro = Double.parseDouble((tfDinheiro.getText().replace(",", ".")).replace(" ", ""));
		}
	}

	private void carregarComboBoxFluxoCaixa(FluxoCaixa fluxoCaixa) {
		List<FluxoCaixa> listaFluxoCaixa = this.fluxoCaixas.buscarFluxoCaixas(null); // busca todas as caixas

		// A primeira posição do cb fica reservada para "Indefinido"
		cbFluxoCaixa.addItem("Indefinido");

		// Each later combo index i+1 holds listaFluxoCaixa.get(i), in the order the repository
		// returns them.
		for (int i = 0; i < listaFluxoCaixa.size(); i++) {
			cbFluxoCaixa.addItem(listaFluxoCaixa.get(i));
		}
		
		// Without a cash flow, the combo keeps the first entry added, "Indefinido". With one,
		// setSelectedItem picks the entry equal to it and leaves the selection unchanged if no
		// entry is equal.
		if (fluxoCaixa != null) {
			cbFluxoCaixa.setSelectedItem(fluxoCaixa); // seta na combo box o fluxo de caixa aberto dinamicamente
		}
	}

	// Criar janela
	@SuppressWarnings("rawtypes")
	private void criarJanela() {
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// F10 (finalizar)
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"),
				"finalizarVenda");
		// WHEN_IN_FOCUSED_WINDOW makes F10, F11 and ESC fire whichever component holds focus. F10
		// runs the same check pair as focus loss and closes only when dinheiro covers total, so a
		// short payment leaves the dialog open after the alert.
		this.getRootPane().getActionMap().put("finalizarVenda", new AbstractAction("finalizarVenda") {
			@Override
			public void actionPerformed(ActionEvent e) {
				verificaDinheiro(); // verifica se o text field do valor recebido eh valido
				calcularTroco();
				if (dinheiro >= total) {
					finalizado = true;
					dispose();
				}
			}
		});

		// F11 (cancelar)
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"),
				"cancelarVenda");
		// F11 and ESC share the "cancelarVenda" key, so the action put in the map afterwards
		// replaces this one with identical behaviour. Cancelling leaves dinheiro and troco as last
		// computed.
		this.getRootPane().getActionMap().put("cancelarVenda", new AbstractAction("cancelarVenda") {
			@Override
			public void actionPerformed(ActionEvent e) {
				finalizado = false;
				dispose();
			}
		});

		// ESC (cancelar)
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelarVenda");
		this.getRootPane().getActionMap().put("cancelarVenda", new AbstractAction("cancelarVenda") {
			@Override
			public void actionPerformed(ActionEvent e) {
				finalizado = false;
				dispose();
			}
		});

		// With no title bar, the dialog's visible edge is the rounded LineBorder on buttonPane.
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 320, 443);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setLayout(new FlowLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent arg0) {
				// Puts the caret in the cash field as soon as the dialog appears, so the amount
				// can be typed straight away.
				tfDinheiro.requestFocus();
			}
		});
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
		buttonPane.setBackground(Color.WHITE);
		// The content pane's layout is later swapped for this GroupLayout. It stretches buttonPane
		// across the width and gives it a height of 443, matching the bounds set above.
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(buttonPane, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
						.addComponent(buttonPane, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		JLabel lblTotal = new JLabel("Total");
		lblTotal.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfTotal = new JTextField();
		tfTotal.setBackground(Color.WHITE);
		tfTotal.setDisabledTextColor(Color.DARK_GRAY);
		// Disabled and non-editable so it cannot be typed in; the dark-gray disabled text colour
		// keeps the large figures readable.
		tfTotal.setEnabled(false);
		tfTotal.setEditable(false);
		tfTotal.setHorizontalAlignment(SwingConstants.CENTER);
		tfTotal.setFont(new Font("Dialog", Font.BOLD, 40));
		tfTotal.setColumns(10);

		JLabel lblDinheiro = new JLabel("Dinheiro");
		lblDinheiro.setFont(new Font("Dialog", Font.PLAIN, 12));

		tfDinheiro = new JTextField();
		tfDinheiro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// Leaving the field, including when Enter moves focus to btnFinalizar, normalizes
				// the amount and shows the change, so the figure is on screen when the cashier
				// reaches Finalizar.
				verificaDinheiro(); // verifica se o text field do valor recebido eh valido
				calcularTroco();
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Selecting all the text lets a new amount overwrite the old one, such as the
				// total written in by verificaDinheiro.
				tfDinheiro.selectAll();
			}
		});
		tfDinheiro.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Moving focus this way fires the focusLost handler above, so the first Enter
				// already computes the change.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// passa o foco para o btnFinalizar; um novo enter nele finaliza a venda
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

		// {FINALIZAR}
		btnFinalizar = new JButton("Finalizar - F10");
		// Enter on the focused button runs the same steps as a click except reading the combo.
		// fluxoCaixa stays as the combo listener last set it.
		btnFinalizar.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					verificaDinheiro(); // verifica se o text field do valor recebido eh valido
					calcularTroco();
					finalizado = true; // finaliza a venda
					dispose();
				}
			}
		});
		btnFinalizar.setBackground(Color.WHITE);
		btnFinalizar.setIcon(new ImageIcon(
				Troco.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
		btnFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				verificaDinheiro(); // verifica se o text field do valor recebido eh valido
			
				try {
					// Casting the "Indefinido" String throws ClassCastException, which the catch
					// turns into a null fluxoCaixa; a FluxoCaixa entry is taken as is.
					fluxoCaixa = (FluxoCaixa) cbFluxoCaixa.getSelectedItem(); // atribui a caixa selecionada ao retorno do método
				} catch (Exception ex) {					
					fluxoCaixa = null;
				}
				
				calcularTroco();
				finalizado = true; // finaliza a venda
				dispose();
			}
		});
		btnFinalizar.setFont(new Font("Dialog", Font.PLAIN, 12));

		// {CANCELAR}
		JButton btnCancelar = new JButton("Cancelar - F11");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				finalizado = false; // cancela a venda
				dispose();
			}
		});
		btnCancelar.setBackground(Color.WHITE);
		btnCancelar.setIcon(new ImageIcon(
				Troco.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnCancelar.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
		lblFluxoDeCaixa.setFont(new Font("Dialog", Font.PLAIN, 12));

		cbFluxoCaixa = new JComboBox();
		
		cbFluxoCaixa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {	
				try {
					// Index 0 is "Indefinido" and maps to null. With no selection the index is -1
					// and getSelectedItem gives null, so the cast also yields null.
					if (cbFluxoCaixa.getSelectedIndex() != 0) {
						fluxoCaixa = (FluxoCaixa) cbFluxoCaixa.getSelectedItem();						
					} else {
						fluxoCaixa = null;
					}
				} catch (Exception ex) {					
					
				}
			}
		});		
		
		cbFluxoCaixa.setBackground(Color.WHITE);
		GroupLayout gl_buttonPane = new GroupLayout(buttonPane);
		// Every control stacks in one column of buttonPane, stretching to its width from a default
		// of 294. Vertically, the gap before btnFinalizar has a preferred size of 12 and no upper
		// bound, which pins the two 50-pixel buttons to the bottom.
		gl_buttonPane.setHorizontalGroup(gl_buttonPane.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_buttonPane.createSequentialGroup().addContainerGap()
						.addGroup(gl_buttonPane.createParallelGroup(Alignment.LEADING)
								.addComponent(cbFluxoCaixa, 0, 294, Short.MAX_VALUE)
								.addComponent(btnCancelar, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
								.addComponent(btnFinalizar, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
								.addComponent(lblFluxoDeCaixa)
								.addComponent(lblTotal)
								.addComponent(tfTotal, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
								.addComponent(lblDinheiro)
								.addComponent(tfDinheiro, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
								.addComponent(lblTroco)
								.addComponent(tfTroco, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE))
						.addContainerGap()));
		gl_buttonPane
				.setVerticalGroup(gl_buttonPane.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING,
								gl_buttonPane.createSequentialGroup().addContainerGap()
										.addComponent(lblFluxoDeCaixa)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cbFluxoCaixa, GroupLayout.PREFERRED_SIZE,
												41, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblTotal)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblDinheiro)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfDinheiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblTroco)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfTroco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED, 12,
												Short.MAX_VALUE)
										.addComponent(
												btnFinalizar, GroupLayout.PREFERRED_SIZE, 50,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(
												btnCancelar, GroupLayout.PREFERRED_SIZE, 50,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		buttonPane.setLayout(gl_buttonPane);
		getContentPane().setLayout(groupLayout);
	}

	// Métodos Especiais
	public Double getTotal() {
		// Returns the shared static value, i.e. whatever the latest constructor or setTotal call
		// on any instance stored.
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getDinheiro() {
		return dinheiro;
	}

	public void setDinheiro(Double dinheiro) {
		this.dinheiro = dinheiro;
	}

	public Double getTroco() {
		// Change from the latest calcularTroco call in which dinheiro covered total; it stays 0
		// until then.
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

	public boolean isFinalizado() {
		// Read after the dialog closes: true once a finish path ran, false after any cancel path
		// or if no finish path ran.
		return finalizado;
	}

	public void setFinalizado(boolean finalizado) {
		this.finalizado = finalizado;
	}

	public FluxoCaixa getFluxoCaixa() {
		return fluxoCaixa;
	}

	public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
		this.fluxoCaixa = fluxoCaixa;
	}
}
