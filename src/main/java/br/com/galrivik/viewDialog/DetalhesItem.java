/*
 * Edits one sale line held in a VendaDetalhe: its unit price, its quantity, and its discount as
 * money or as a percentage. An Área tab adds four width parts and four height parts and multiplies
 * the two sums into the quantity. Each text field's focus-lost handler reads the text with a comma
 * or dot decimal mark, updates the dialog's working fields and writes the accepted value straight
 * into the VendaDetalhe. It then runs the recalculation chain calcularArea → calcularTotais →
 * calcularPorcentagem → verificaDescontoMaximo. The last step enforces the product's minimum sale
 * price for users who are not administrators and sets the line total. The constructor must build
 * the widgets before loading values from the sale line, because loading writes into those widgets.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.security.Logado;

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

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Dialog over a single sale line that it changes in place; the line and its product must be
 * non-null because loading and every recalculation dereference both.
 */
public class DetalhesItem extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Centre of the content pane: a dark header strip above the two tabs; carregarJanela adds the
	 * OK/Cancel row to the south separately.
	 */
	private final JPanel contentPanel = new JPanel();
	private JTextField tfQuantidade;
	private JTextField tfDescontoMonetario;
	private JTextField tfDescontoPercentual;
	/**
	 * Working unit price, which the price handler and verificaDescontoMaximo keep equal to
	 * vendaDetalhe's unit price; a typed zero is held as 0.000001, so both discount methods see it
	 * as below 0.0001 and clear the discount.
	 */
	private Double valorProduto = 0D;
	/**
	 * Working quantity, multiplied by vendaDetalhe's unit price to give the line total; a zero
	 * result, typed or from the area, is not kept and falls back to vendaDetalhe's current
	 * quantity.
	 */
	private Double quantidade = 0D;
	/**
	 * Discount in currency and as a percentage of quantity × unit price; each is recomputed from
	 * the other, depending on which of the two text fields last lost focus.
	 */
	private Double descontoMonetario = 0D;
	private Double descontoPercentual = 0D;	
	/**
	 * The sale line being edited; handlers write every accepted change into it, so it carries the
	 * result once the dialog closes.
	 */
	private VendaDetalhe vendaDetalhe;
	/**
	 * Target of Enter in the Dados fields: moving focus here fires the field's focus-lost
	 * recalculation before the user confirms.
	 */
	private JButton okButton;
	private JButton cancelButton;
	private JTextField tfValorProduto;

	/**
	 * Text fields for the partial widths (x) and heights (y) on the Área tab; the two total fields
	 * are read-only and filled by calcularArea.
	 */
	private JTextField tfx1;
	private JTextField tfx2;
	private JTextField tfx3;
	private JTextField tfy1;
	private JTextField tfy2;
	private JTextField tfy3;
	private JTextField tfyTotal;
	private JTextField tfxTotal;
	/**
	 * Partial lengths summed per axis in calcularArea; they start at zero and stay zero when the
	 * matching value on vendaDetalhe is null.
	 */
	private Double x1 = 0D;
	private Double x2 = 0D;
	private Double x3 = 0D;
	private Double x4 = 0D;
	private Double y1 = 0D;
	private Double y2 = 0D;
	private Double y3 = 0D;
	private Double y4 = 0D;	
	/**
	 * Read-only area result (x total × y total), shown with three decimals.
	 */
	private JTextField tfTotalArea;
	private JLabel lblTotal;
	private JLabel lblM;
	private JTextField tfy4;
	private JTextField tfx4;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			DetalhesItem dialog = new DetalhesItem(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	
	public DetalhesItem(VendaDetalhe detalhe) {
		
		// The reference must be set before anything loads, because carregarCampos and every
		// handler read it.
		this.vendaDetalhe = detalhe;
		// Widgets are created first; limparCampos and carregarCampos write to text fields that
		// would otherwise still be null.
		carregarJanela();
		limparCampos();
		this.vendaDetalhe = detalhe;
		// Loading also runs both recalculation chains, so just opening the dialog can already
		// change vendaDetalhe's quantity, discount, unit price and total.
		carregarCampos();		
		
	}
	
	

	/**
	 * Placeholder texts only; carregarCampos overwrites all three right after. Either decimal mark
	 * is fine, since every reader replaces the comma with a dot before parsing.
	 */
	private void limparCampos() {
		tfQuantidade.setText("0.0");
		tfDescontoMonetario.setText("0,0");
		tfDescontoPercentual.setText("0,0");
	}

	/**
	 * Copies price, quantity and discount into the working fields, shows them with two decimals
	 * and derives the percentage. It then loads the eight area parts with three decimals and runs
	 * calcularArea, which replaces the quantity with the area whenever the area is non-zero.
	 */
	private void carregarCampos() {
		this.valorProduto = this.vendaDetalhe.getValorVendaUnitario();
		this.quantidade = this.vendaDetalhe.getQuantidade();
		this.descontoMonetario = this.vendaDetalhe.getValorDesconto();	
		
		// String.format uses the default locale, so the decimal mark may be a comma; every parser
		// in this class turns commas into dots first.
		tfValorProduto.setText(String.format("%.2f", this.valorProduto));
		// The tooltip shows the product's desired sale price for reference only; no calculation
		// here uses it.
		tfValorProduto.setToolTipText("Valor base: R$ " + String.format("%.2f", this.vendaDetalhe.getProduto().getValorDesejavelVenda()));
		tfQuantidade.setText(String.format("%.2f", this.quantidade));
		tfDescontoMonetario.setText(String.format("%.2f", this.descontoMonetario));			
		// Reads back the discount text just written, so the percentage is based on the stored
		// monetary discount.
		calcularPorcentagem();
		
		// Null dimensions leave the zero defaults in place.
		if(vendaDetalhe.getAx1() != null){
			this.x1 = this.vendaDetalhe.getAx1();
		}
		if(vendaDetalhe.getAx2() != null){
			this.x2 = this.vendaDetalhe.getAx2();
		}
		if(vendaDetalhe.getAx3() != null){
			this.x3 = this.vendaDetalhe.getAx3();
		}
		if(vendaDetalhe.getAx4() != null){
			this.x4 = this.vendaDetalhe.getAx4();
		}
		if(vendaDetalhe.getAy1() != null){
			this.y1 = this.vendaDetalhe.getAy1();
		}
		if(vendaDetalhe.getAy2() != null){
			this.y2 = this.vendaDetalhe.getAy2();
		}
		if(vendaDetalhe.getAy3() != null){
			this.y3 = this.vendaDetalhe.getAy3();
		}
		if(vendaDetalhe.getAy4() != null){
			this.y4 = this.vendaDetalhe.getAy4();
		}
				
		tfx1.setText(String.format("%.3f", this.x1));
		tfx2.setText(String.format("%.3f", this.x2));
		tfx3.setText(String.format("%.3f", this.x3));
		tfx4.setText(String.format("%.3f", this.x4));
		tfy1.setText(String.format("%.3f", this.y1));
		tfy2.setText(String.format("%.3f", this.y2));
		tfy3.setText(String.format("%.3f", this.y3));
		tfy4.setText(String.format("%.3f", this.y4));
		// Example: x1 = 2, x2 = 1 and y1 = 1.5 with the rest zero give 3 × 1.5 = 4.5, which
		// replaces the loaded quantity; with every part zero the loaded quantity is kept.
		calcularArea();
		
		
			
	}
		
	/**
	 * Derives the percentage from the monetary text as money × 100 / (quantity × unit price).
	 * Example: R$ 5.00 on 2 units at 25.00 gives 500 / 50 = 10.00%. The parsed money is stored on
	 * vendaDetalhe, and the minimum-price check then runs and sets the total.
	 */
	private void calcularPorcentagem() {
		// A price below 0.0001 counts as no price, so both discounts are zeroed instead of being
		// computed; a price field holding zero reaches this branch as 0.000001.
		if(valorProduto < 0.0001){
			this.descontoMonetario = 0D;
			this.descontoPercentual = 0D;
			tfDescontoPercentual.setText(String.format("%.2f", this.descontoPercentual)); 
			tfDescontoMonetario.setText(String.format("%.2f", this.descontoMonetario)); 
		}else{			
			// Non-numeric text makes Double.parseDouble throw NumberFormatException, which this
			// method does not catch.
			this.descontoMonetario = Double.parseDouble(tfDescontoMonetario.getText().replace(",","."));
			// The base comes from vendaDetalhe, so its quantity and unit price must already hold
			// the current values; a stored quantity of zero would make this double division give
			// Infinity or NaN.
			this.descontoPercentual = ((descontoMonetario * 100) / (vendaDetalhe.getQuantidade() * vendaDetalhe.getValorVendaUnitario()));
			this.vendaDetalhe.setValorDesconto(descontoMonetario);
			tfDescontoPercentual.setText(String.format("%.2f", this.descontoPercentual));
			tfDescontoMonetario.setText(String.format("%.2f", this.descontoMonetario));
		}
		
		verificaDescontoMaximo();
	}
	
	
	/**
	 * Reverse of calcularPorcentagem: derives the monetary value from the percentage. Example: 10%
	 * on 2 units at 25.00 gives 10 * (50 / 100) = 5.00. Like calcularPorcentagem, this path writes
	 * the discount into vendaDetalhe.
	 */
	private void calculardescontoMonetario() {
		if(this.valorProduto < 0.0001){
			this.descontoMonetario = 0D;
			this.descontoPercentual = 0D;
			tfDescontoPercentual.setText(String.format("%.2f", this.descontoPercentual)); 
			tfDescontoMonetario.setText(String.format("%.2f", this.descontoMonetario));
		}else{					
			this.descontoPercentual = Double.parseDouble(tfDescontoPercentual.getText().replace(",",".")) ;
			this.descontoMonetario = descontoPercentual * ((vendaDetalhe.getQuantidade() * vendaDetalhe.getValorVendaUnitario()) / 100);			
			this.vendaDetalhe.setValorDesconto(descontoMonetario);
			tfDescontoMonetario.setText(String.format("%.2f", this.descontoMonetario));
			tfDescontoPercentual.setText(String.format("%.2f", descontoPercentual));
		}
		// The derived money goes through the same minimum-price check, so a percentage that pushes
		// the effective unit price below the product minimum is reset to zero for users who are
		// not administrators.
		verificaDescontoMaximo();
		
		
	}

	

	/**
	 * The effective unit price is valorProduto minus the discount spread over vendaDetalhe's
	 * quantity. Example: 25.00 with R$ 10.00 off 2 units gives 20.00. Against a minimum of 22.00,
	 * a non-administrator has the discount cleared, the unit price set to 22.00 and a warning
	 * shown, and the total becomes 2 × 22.00 = 44.00. Administrators keep their values.
	 */
	private void verificaDescontoMaximo() {
		// Because && short-circuits, the logged-in user's role is looked up only when the
		// effective price is below the minimum.
		if (valorProduto - (descontoMonetario / vendaDetalhe.getQuantidade()) < vendaDetalhe.getProduto().getValorMinimoVenda() && !Logado.getUsuario().getCargo().getAdministrador()) {
			this.descontoMonetario = 0D;
			this.descontoPercentual = 0D;
			// The stored and working unit prices both become the product minimum. The field shows
			// it through toString with the dot swapped for a comma, so 22.0 appears as 22,0.
			this.vendaDetalhe.setValorVendaUnitario(vendaDetalhe.getProduto().getValorMinimoVenda());
			this.valorProduto = vendaDetalhe.getProduto().getValorMinimoVenda();
			tfValorProduto.setText(this.valorProduto.toString().replace(".", ","));
			vendaDetalhe.setValorDesconto(0D);
			tfDescontoMonetario.setText(String.format("%.2f", 0D));
			tfDescontoPercentual.setText(String.format("%.2f", 0D));
			// All values are reset before the warning opens, so they are already final while it is
			// displayed.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ATENÇÃO!!!. O valor informado é menor que o valor mínimo definido para o produto!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// Runs on every path: total = working quantity × stored unit price − money discount, e.g.
		// 2 × 25.00 − 5.00 = 45.00.
		vendaDetalhe.setValorTotal((quantidade * vendaDetalhe.getValorVendaUnitario()) - descontoMonetario);
		
	}

	/**
	 * Sets the total, then reruns calcularPorcentagem, so after a price or quantity change the
	 * monetary discount stays fixed and its percentage moves. Example: R$ 5.00 on 2 × 25.00 is
	 * 10%; on 4 × 25.00 it becomes 5%. The end of that chain sets the total again.
	 */
	private void calcularTotais() {		
		vendaDetalhe.setValorTotal((quantidade * vendaDetalhe.getValorVendaUnitario()) - descontoMonetario);		
		calcularPorcentagem();
	}
	
	/**
	 * Turns the Área tab into a quantity: the sum of the x parts times the sum of the y parts.
	 * Example: x parts 2, 1, 0, 0 and y parts 1.5, 0, 0, 0 give 3.000 × 1.500 = 4.500. That value
	 * goes to the quantity field and vendaDetalhe, then the totals and discount are recomputed.
	 */
	private void calcularArea() {
		Double xt = this.x1 + this.x2 + this.x3 + this.x4;
		tfxTotal.setText(String.format("%.3f", xt));
		Double yt = this.y1 + this.y2 + this.y3 + this.y4;
		tfyTotal.setText(String.format("%.3f", yt));
		Double areaTotal = xt * yt;
		tfTotalArea.setText(String.format("%.3f", areaTotal));
		// This three-decimal text is replaced further down with two decimals once the zero case is
		// settled.
		tfQuantidade.setText(String.format("%.3f", areaTotal));		
		this.quantidade = areaTotal;
		
		// If either axis sums to zero the area is zero, and vendaDetalhe's quantity is kept
		// instead, so clearing the dimensions does not zero the sale line.
		if(quantidade != 0D){
			this.vendaDetalhe.setQuantidade(quantidade);
		}else{
			this.quantidade = this.vendaDetalhe.getQuantidade();
		}
		tfQuantidade.setText(String.format("%.2f", quantidade));
		calcularTotais();
	}



	public Double getValorProduto() {		
		return valorProduto;
	}
	/**
	 * These setters change only the working copy, not the text fields or vendaDetalhe; the next
	 * focus-lost handler can overwrite the value.
	 */
	public void setValorProduto(Double valorProduto) {
		this.valorProduto = valorProduto;
	}
	public Double getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}
	public Double getDescontoMonetario() {
		return descontoMonetario;
	}
	public void setDescontoMonetario(Double descontoMonetario) {
		this.descontoMonetario = descontoMonetario;
	}
	public Double getDescontoPercentual() {
		return descontoPercentual;
	}
	public void setDescontoPercentual(Double descontoPercentual) {
		this.descontoPercentual = descontoPercentual;
	}
	
	
	/**
	 * Returns the same object the handlers change, so after the dialog closes it holds the edited
	 * quantity, price, discount, total and dimensions.
	 */
	public VendaDetalhe getVendaDetalhe() {
		return vendaDetalhe;
	}

	/**
	 * Replacing the line does not reload the fields; later handlers write into the new object
	 * while the fields still show values taken from the old one.
	 */
	public void setVendaDetalhe(VendaDetalhe vendaDetalhe) {
		this.vendaDetalhe = vendaDetalhe;
	}

	/**
	 * Builds every widget and wires its listeners; it must run before anything touches the text
	 * fields. The Dados tab edits price, quantity and discounts; the Área tab edits the
	 * dimensions.
	 */
	private void carregarJanela() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBackground(Color.WHITE);
		setBounds(100, 100, 434, 527);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
				JPanel panel = new JPanel();
				panel.setBackground(Color.DARK_GRAY);
				
				JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
				// The header strip spans the full width at a fixed 61-pixel height; the tabs take
				// the remaining space, with a 12-pixel right gap.
				GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
				gl_contentPanel.setHorizontalGroup(
					gl_contentPanel.createParallelGroup(Alignment.TRAILING)
						.addComponent(panel, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 461, Short.MAX_VALUE)
							.addGap(12))
				);
				gl_contentPanel.setVerticalGroup(
					gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE))
				);
						
								JPanel panel_1 = new JPanel();		
										// Tab colours are set by index, so each setBackgroundAt
										// must follow its addTab: Dados is index 0, Área is index
										// 1.
										tabbedPane.addTab("Dados", new ImageIcon(DetalhesItem.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")), panel_1, null);
										tabbedPane.setBackgroundAt(0, Color.WHITE);
										panel_1.setBackground(Color.WHITE);
						
										JLabel lblQuantidade = new JLabel("Quantidade:");
										lblQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
										lblQuantidade.setFont(new Font("Dialog", Font.PLAIN, 10));
										tfQuantidade = new JTextField();
										tfQuantidade.setSelectionColor(new Color(135, 206, 250));
										// Enter moves focus to OK instead of closing, which fires
										// this field's focus-lost recalculation first; the price
										// and both discount fields use the same pattern.
										tfQuantidade.addKeyListener(new KeyAdapter() {
											@Override
											public void keyPressed(KeyEvent e) {
												if(e.getKeyCode() == KeyEvent.VK_ENTER){
													okButton.requestFocus();
												}
											}
										});
										tfQuantidade.addFocusListener(new FocusAdapter() {
											@Override
											public void focusGained(FocusEvent e) {
												tfQuantidade.selectAll();
											}
											
											// Accepts a plain number or a product of two or three
											// factors. A product is rounded to two decimals by
											// formatting and parsing back, e.g. "1,333*3" gives
											// 3.999, shown as 4,00 or 4.00 by locale, then 4.0.
											@Override
											public void focusLost(FocusEvent e) {
												
												// aceita multiplicações como "2*3" ou "2*3*4"
												if(tfQuantidade.getText().contains("*")){
													Double v1 = 0D;
													Double v2 = 0D;
													Double v3 = 0D;
													String x = tfQuantidade.getText().replace(",", ".");
												    String[] parts = x.split("\\*");
												    
												    // With any other number of factors neither branch
												    // runs, and quantidade keeps its previous value.
												    if (parts.length == 2){
												    	String part1 = parts[0]; 
												    	v1 = Double.parseDouble(part1);
												    	
												    	String part2 = parts[1];
												    	v2 = Double.parseDouble(part2);
												    	
												    	quantidade = Double.parseDouble(String.format("%.2f", v1 * v2).replace(",", "."));												    	
												    }
												    if (parts.length == 3){
												    	String part1 = parts[0]; 
												    	v1 = Double.parseDouble(part1);
												    	
												    	String part2 = parts[1];
												    	v2 = Double.parseDouble(part2);
												    	
												    	String part3 = parts[2];
												    	v3 = Double.parseDouble(part3);
												    	
												    	quantidade = Double.parseDouble(String.format("%.2f", v1 * v2 * v3).replace(",", "."));
												    	
												    }												  
													 
												}else{
													// Non-numeric text makes Double.parseDouble throw
													// here, and this handler does not catch it.
													quantidade = Double.parseDouble(tfQuantidade.getText().replace(",", "."));
												}
												// A zero quantity is not stored, so vendaDetalhe
												// keeps its last non-zero quantity. The local value
												// and the field revert to that quantity.
												if(quantidade != 0D){
													vendaDetalhe.setQuantidade(quantidade);
												}else{
													quantidade = vendaDetalhe.getQuantidade();
												}
												// Recomputes the total with the new quantity; the
												// monetary discount is kept and its percentage
												// follows.
												calcularTotais();
												tfQuantidade.setText(String.format("%.2f", quantidade));
												
											}
										});
										tfQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
										tfQuantidade.setFont(new Font("Dialog", Font.BOLD, 30));
										tfQuantidade.setColumns(10);
				
						
								tfDescontoMonetario = new JTextField();
								tfDescontoMonetario.setSelectionColor(new Color(135, 206, 250));
						
										tfDescontoMonetario.addKeyListener(new KeyAdapter() {
											@Override
											public void keyPressed(KeyEvent e) {
												if(e.getKeyCode() == KeyEvent.VK_ENTER){
													okButton.requestFocus();
												}
											}
										});
										tfDescontoMonetario.addFocusListener(new FocusAdapter() {
											@Override
											public void focusGained(FocusEvent e) {
												tfDescontoMonetario.selectAll();
											}
											
											@Override
											public void focusLost(FocusEvent e) {
												// Leaving the money field derives the percentage
												// from it.
												calcularPorcentagem();
											}
										});
										tfDescontoMonetario.setHorizontalAlignment(SwingConstants.CENTER);
										tfDescontoMonetario.setFont(new Font("Dialog", Font.BOLD, 30));
										tfDescontoMonetario.setColumns(10);
				
										
												JLabel lblDescontoMonetarior = new JLabel("Desconto monetário (R$):");
												lblDescontoMonetarior.setHorizontalAlignment(SwingConstants.CENTER);
												lblDescontoMonetarior.setFont(new Font("Dialog", Font.PLAIN, 10));
								
										
										JLabel lblDescontoPrecentual = new JLabel("Desconto percentual (%):");
										lblDescontoPrecentual.setHorizontalAlignment(SwingConstants.CENTER);
										lblDescontoPrecentual.setFont(new Font("Dialog", Font.PLAIN, 10));
										
												
														tfDescontoPercentual = new JTextField();
														tfDescontoPercentual.setSelectionColor(new Color(135, 206, 250));
														tfDescontoPercentual.addFocusListener(new FocusAdapter() {
															@Override
															public void focusGained(FocusEvent e) {
																
																tfDescontoPercentual.selectAll();
															}
															
															@Override
															public void focusLost(FocusEvent e) {
																// Leaving the percent field derives the money from
																// it, so whichever of the two discount fields the
																// user leaves last decides the discount.
																calculardescontoMonetario();
															}
														});
														tfDescontoPercentual.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	okButton.requestFocus();
																}
															}
														});
														tfDescontoPercentual.setHorizontalAlignment(SwingConstants.CENTER);
														tfDescontoPercentual.setFont(new Font("Dialog", Font.BOLD, 30));
														tfDescontoPercentual.setColumns(10);
														
														tfValorProduto = new JTextField();
														tfValorProduto.setSelectionColor(new Color(135, 206, 250));
														tfValorProduto.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	okButton.requestFocus();
																}
															}
														});
														tfValorProduto.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																// Parses the typed price; zero becomes 0.000001, so
																// the discount methods, which treat anything below
																// 0.0001 as no price, clear both discounts.
																valorProduto = Double.parseDouble(tfValorProduto.getText().replace(",", "."));
																if(valorProduto == 0) {
																	valorProduto = 0.000001D;
																}
																// Below the product minimum, an administrator's
																// typed price is kept, while other users get the
																// minimum plus a warning. Example: with a minimum of
																// 22.00, a typed 20 is stored as 22.0 and shown as
																// 22,0.
																if(valorProduto < vendaDetalhe.getProduto().getValorMinimoVenda()){
																	if(Logado.getUsuario().getCargo().getAdministrador()){
																		vendaDetalhe.setValorVendaUnitario(valorProduto);
																	}else{
																		vendaDetalhe.setValorVendaUnitario(vendaDetalhe.getProduto().getValorMinimoVenda());
																		valorProduto = vendaDetalhe.getProduto().getValorMinimoVenda();
																		tfValorProduto.setText(valorProduto.toString().replace(".", ","));
																		AlertaAtencao atencao = new AlertaAtencao();
																		atencao.setTpMensagem("ATENÇÃO!!!. O valor informado é menor que o valor mínimo definido para o produto!");
																		atencao.setModal(true);
																		atencao.setLocationRelativeTo(null);
																		atencao.setVisible(true);
																	}
																}else{																
																	vendaDetalhe.setValorVendaUnitario(valorProduto);
																}
																// Recomputes total and percentage with the accepted
																// price; an existing discount can still trigger the
																// minimum-price reset in verificaDescontoMaximo.
																calcularTotais();
															}
															
															@Override
															public void focusGained(FocusEvent e) {
																tfValorProduto.selectAll();
															}
														});
														// Placeholder that carregarCampos overwrites.
														tfValorProduto.setText("0,0");
														tfValorProduto.setHorizontalAlignment(SwingConstants.CENTER);
														tfValorProduto.setFont(new Font("Dialog", Font.BOLD, 30));
														tfValorProduto.setColumns(10);
														
														JLabel lblValorDoProduto = new JLabel("Valor do produto:");
														lblValorDoProduto.setHorizontalAlignment(SwingConstants.CENTER);
														lblValorDoProduto.setFont(new Font("Dialog", Font.PLAIN, 10));
														// All Dados widgets share one column, label above
														// field, stretching with the dialog width.
														GroupLayout gl_panel_1 = new GroupLayout(panel_1);
														gl_panel_1.setHorizontalGroup(
															gl_panel_1.createParallelGroup(Alignment.TRAILING)
																.addGroup(gl_panel_1.createSequentialGroup()
																	.addContainerGap()
																	.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
																		.addComponent(tfValorProduto, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(lblValorDoProduto, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(tfQuantidade, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(lblQuantidade, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(tfDescontoMonetario, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(lblDescontoMonetarior, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(tfDescontoPercentual, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
																		.addComponent(lblDescontoPrecentual, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE))
																	.addContainerGap())
														);
														gl_panel_1.setVerticalGroup(
															gl_panel_1.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_panel_1.createSequentialGroup()
																	.addContainerGap()
																	.addComponent(lblValorDoProduto, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
																	.addPreferredGap(ComponentPlacement.RELATED)
																	.addComponent(tfValorProduto, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
																	.addGap(18)
																	.addComponent(lblQuantidade)
																	.addPreferredGap(ComponentPlacement.RELATED)
																	.addComponent(tfQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																	.addGap(18)
																	.addComponent(lblDescontoMonetarior, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
																	.addPreferredGap(ComponentPlacement.RELATED)
																	.addComponent(tfDescontoMonetario, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
																	.addGap(18)
																	.addComponent(lblDescontoPrecentual)
																	.addPreferredGap(ComponentPlacement.RELATED)
																	.addComponent(tfDescontoPercentual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																	.addContainerGap(25, Short.MAX_VALUE))
														);
														panel_1.setLayout(gl_panel_1);
										
												JPanel panel_2 = new JPanel();
												panel_2.setBackground(Color.WHITE);
												// Área tab: four x and four y part fields beside a
												// reference image, plus the per-axis totals and the
												// resulting area.
												tabbedPane.addTab("Área", new ImageIcon(DetalhesItem.class.getResource("/br/com/galrivik/imagens/icon/grade_24.png")), panel_2, null);
												tabbedPane.setBackgroundAt(1, Color.WHITE);
														
																tfx1 = new JTextField();
																// Enter recomputes from the stored parts without
																// parsing this field; the typed text is read only
																// when focus leaves, and the other seven part fields
																// behave the same way.
																tfx1.addKeyListener(new KeyAdapter() {
																	@Override
																	public void keyPressed(KeyEvent e) {
																		if(e.getKeyCode() == KeyEvent.VK_ENTER){
																			 calcularArea();
																		}
																	}
																});
																tfx1.addFocusListener(new FocusAdapter() {
																	@Override
																	public void focusLost(FocusEvent e) {
																		// Empty or non-numeric text makes parseDouble throw,
																		// and the part then counts as zero; the value is
																		// stored on vendaDetalhe before the area is
																		// recomputed.
																		try{
																			x1 = Double.parseDouble(tfx1.getText().replace(",", "."));
																		}catch (Exception e2) {
																			x1 = 0D;
																		}																		
																		vendaDetalhe.setAx1(x1);																		
																		calcularArea();
																	}
																	
																	@Override
																	public void focusGained(FocusEvent e) {
																		tfx1.selectAll();
																	}
																});
																tfx1.setColumns(10);
						
																tfx2 = new JTextField();
																tfx2.addKeyListener(new KeyAdapter() {
																	@Override
																	public void keyPressed(KeyEvent e) {
																		if(e.getKeyCode() == KeyEvent.VK_ENTER){
																			 calcularArea();
																		}
																	}
																});
																tfx2.addFocusListener(new FocusAdapter() {
																	
																	@Override
																	public void focusLost(FocusEvent e) {
																		try{
																			x2 = Double.parseDouble(tfx2.getText().replace(",", "."));
																		}catch (Exception e2) {
																			x2 = 0D;
																		}
																		vendaDetalhe.setAx2(x2);
																		calcularArea();
																	}
																	@Override
																	public void focusGained(FocusEvent e) {
																		tfx2.selectAll();
																	}
																});
																tfx2.setColumns(10);
														
																// Textless label that shows only the reference image
																// beside the part fields.
																JLabel label = new JLabel("");
																label.setIcon(new ImageIcon(DetalhesItem.class.getResource("/br/com/galrivik/imagens/img/area03.png")));
						
														tfx3 = new JTextField();
														tfx3.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	 calcularArea();
																}
															}
														});
														tfx3.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																try{
																	x3 = Double.parseDouble(tfx3.getText().replace(",", "."));
																}catch (Exception e2) {
																	x3 = 0D;
																}
																vendaDetalhe.setAx3(x3);
																calcularArea();
															}
															@Override
															public void focusGained(FocusEvent e) {
																tfx3.selectAll();
															}
														});
														tfx3.setColumns(10);
												
														tfy1 = new JTextField();
														tfy1.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	 calcularArea();
																}
															}
														});
														tfy1.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																try{
																	y1 = Double.parseDouble(tfy1.getText().replace(",", "."));
																}catch (Exception e2) {
																	y1 = 0D;
																}
																vendaDetalhe.setAy1(y1);
																calcularArea();
															}
															@Override
															public void focusGained(FocusEvent e) {
																tfy1.selectAll();
															}
														});
														tfy1.setColumns(10);
														
														tfy2 = new JTextField();
														tfy2.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	 calcularArea();
																}
															}
														});
														tfy2.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																try{
																	y2 = Double.parseDouble(tfy2.getText().replace(",", "."));
																}catch (Exception e2) {
																	y2 = 0D;
																}
																
																vendaDetalhe.setAy2(y2);
																calcularArea();
															}
															@Override
															public void focusGained(FocusEvent e) {
																tfy2.selectAll();
															}
														});
														tfy2.setColumns(10);
														
														tfy3 = new JTextField();
														tfy3.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	 calcularArea();
																}
															}
														});
														tfy3.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																try{
																	y3 = Double.parseDouble(tfy3.getText().replace(",", "."));
																}catch (Exception e2) {
																	y3 = 0D;
																}
																vendaDetalhe.setAy3(y3);
																calcularArea();
															}
															@Override
															public void focusGained(FocusEvent e) {
																tfy3.selectAll();
															}
														});
														tfy3.setColumns(10);
														
														// Read-only; calcularArea writes the y sum here, as
														// it writes the x sum to tfxTotal.
														tfyTotal = new JTextField();
														tfyTotal.setEditable(false);
														tfyTotal.setColumns(10);
														
														tfxTotal = new JTextField();
														tfxTotal.setEditable(false);
														tfxTotal.setColumns(10);
														
														tfTotalArea = new JTextField();
														tfTotalArea.setFont(new Font("Dialog", Font.BOLD, 12));
														tfTotalArea.setEditable(false);
														tfTotalArea.setColumns(10);
														
														lblTotal = new JLabel("Total:");
														
														lblM = new JLabel("M²");
														
														tfy4 = new JTextField();
														tfy4.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	 calcularArea();
																}
															}
														});
														tfy4.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																try{
																	y4 = Double.parseDouble(tfy4.getText().replace(",", "."));
																}catch (Exception e2) {
																	y4 = 0D;
																}
																vendaDetalhe.setAy4(y4);
																calcularArea();
															}
															@Override
															public void focusGained(FocusEvent e) {
																tfy4.selectAll();
															}
														});
														// Placeholder overwritten by carregarCampos, like
														// the tfx4 text below.
														tfy4.setText("0,00");
														tfy4.setColumns(10);
														
														tfx4 = new JTextField();
														tfx4.addKeyListener(new KeyAdapter() {
															@Override
															public void keyPressed(KeyEvent e) {
																if(e.getKeyCode() == KeyEvent.VK_ENTER){
																	 calcularArea();
																}
															}
														});
														tfx4.addFocusListener(new FocusAdapter() {
															@Override
															public void focusLost(FocusEvent e) {
																try{
																	x4 = Double.parseDouble(tfx4.getText().replace(",", "."));
																}catch (Exception e2) {
																	x4 = 0D;																
																}
																vendaDetalhe.setAx4(x4);
																calcularArea();
															}
															@Override
															public void focusGained(FocusEvent e) {
																tfx4.selectAll();
															}
														});
														tfx4.setText("0,00");
														tfx4.setColumns(10);
														GroupLayout gl_panel_2 = new GroupLayout(panel_2);
														// The left column stacks x1 to x4 and both totals;
														// the y fields sit in one row to the right of it,
														// under the image, in the order y4, y3, y2, y1, with
														// the area total row at the bottom.
														gl_panel_2.setHorizontalGroup(
															gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_panel_2.createSequentialGroup()
																	.addContainerGap()
																	.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																		.addGroup(gl_panel_2.createSequentialGroup()
																			.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																				.addComponent(tfx1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																				.addComponent(tfx2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																				.addComponent(tfx3, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																				.addComponent(tfxTotal, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																				.addComponent(tfyTotal, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																				.addComponent(tfx4, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
																			.addPreferredGap(ComponentPlacement.RELATED)
																			.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)																				
																				.addComponent(label)
																				.addGroup(gl_panel_2.createSequentialGroup()
																					.addComponent(tfy4, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																					.addPreferredGap(ComponentPlacement.RELATED)
																					.addComponent(tfy3, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																					.addPreferredGap(ComponentPlacement.RELATED)
																					.addComponent(tfy2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
																					.addPreferredGap(ComponentPlacement.RELATED)
																					.addComponent(tfy1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))))
																		.addGroup(gl_panel_2.createSequentialGroup()
																			.addComponent(lblTotal)
																			.addPreferredGap(ComponentPlacement.RELATED)
																			.addComponent(tfTotalArea, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
																			.addPreferredGap(ComponentPlacement.RELATED)
																			.addComponent(lblM, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
																	.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
														);
														gl_panel_2.setVerticalGroup(
															gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_panel_2.createSequentialGroup()
																	.addContainerGap()
																	.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
																		.addGroup(gl_panel_2.createSequentialGroup()
																			.addComponent(tfx1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																			.addGap(18)
																			.addComponent(tfx2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																			.addGap(18)
																			.addComponent(tfx3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																			.addGap(18)
																			.addComponent(tfx4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																			.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																			.addComponent(tfxTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))																		
																		.addComponent(label))
																	.addPreferredGap(ComponentPlacement.RELATED)
																	.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
																		.addComponent(tfy1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(tfy2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(tfy3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(tfyTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(tfy4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																	.addGap(23)
																	.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
																		.addComponent(lblTotal)
																		.addComponent(tfTotalArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(lblM))
																	.addContainerGap())
														);
														panel_2.setLayout(gl_panel_2);
								
								// White title centred in the dark header strip.
								JLabel lblDetalhes = new JLabel("Detalhes do item");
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
											.addComponent(lblDetalhes)
											.addContainerGap(34, Short.MAX_VALUE))
								);
								panel.setLayout(gl_panel);
								// The content panel's layout is installed only after all its
								// groups are defined.
								contentPanel.setLayout(gl_contentPanel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			// The buttons align right in a dark strip along the bottom of the dialog.
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				okButton = new JButton("OK");
				// Enter while OK has focus closes the dialog; since Enter in a Dados field only
				// moves focus here, a second Enter confirms.
				okButton.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						if(e.getKeyCode() == KeyEvent.VK_ENTER){
							dispose();
						}
					}
				});
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// OK only disposes the dialog; the focus handlers have already written
						// every accepted edit into vendaDetalhe.
						dispose();
					}
				});
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setForeground(Color.WHITE);
				okButton.setIcon(new ImageIcon(DetalhesItem.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				cancelButton = new JButton("Cancel");
				// Cancel also only disposes, so edits that the focus handlers already wrote into
				// vendaDetalhe remain.
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dispose();
					}
				});
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(DetalhesItem.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
}
