/*
 * Lets the user review and change one NF-e item in a tabbed dialog: description, CFOP, NCM, unit
 * value, quantity, discount, the ICMS, IPI, PIS and COFINS figures, order references, freight,
 * other values, FCP figures and lot details. The constructor builds the widgets, clears a few
 * boxes, fills the four tax combos from their repositories, then copies the item's values into
 * private fields and into the boxes. Each editable box parses its text into its field when it
 * loses focus, and the rate and MVA boxes also recompute the tax figures that depend on them.
 * Quantity and discount edits go further and write the quantity and gross total straight into the
 * item, which is held in a static field shared by every instance. OK only closes the dialog;
 * Cancel restores the item's loaded quantity and gross total and sets the cancelled flag; callers
 * read the edited values through the getters.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.Pis;
import br.com.galrivik.repository.Cofinss;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.Ipis;
import br.com.galrivik.repository.Piss;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * A dialog for editing one NF-e item: quantity, discount, taxes, order references and lot. Each
 * edited value is parsed into a field when its text box loses focus, and callers read the results
 * through the getters unless the dialog was cancelled.
 */
public class DetalhesItemNfe extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the dark header strip and the tabbed pane; the button bar is added to the content pane
	 * separately, at the bottom.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * The three Geral-tab boxes whose focus handlers also recompute each other or write into the
	 * item, unlike the other boxes, which only set a field.
	 */
	private JTextField tfQuantidade;
	private JTextField tfDescontoMonetario;
	private JTextField tfDescontoPercentual;

	/**
	 * Working copies of the item's values, which are what the getters return. Each is replaced
	 * when its box loses focus. The Double fields start at zero, but carregarCampos can set most
	 * of them to null when the item has no value.
	 */
	private String descricao;
	private String cfop;
	private String ncm;
	private Double valorProduto = 0D;
	private Double quantidade = 0D;
	private Double descontoMonetario = 0D;
	private Double descontoPercentual = 0D;
	/**
	 * Tax situation chosen in the ICMS combo; set by the combo's item listener and by
	 * carregarCampos.
	 */
	private Icms icms;
	private Double mva = 0D;
	private Double icmsBaseCalculo = 0D;
	private Double icmsAliquota = 0D;
	private Double icmsValor = 0D;
	private Double icmsBaseCalculoST = 0D;
	private Double icmsStAliquota = 0D;
	private Double icmsStValor = 0D;
	/**
	 * Difference between the ICMS ST value and the item's own ICMS value; only calcularSt writes
	 * it, so it stays zero until the ST rate box loses focus with every operand set.
	 */
	private Double st = 0D;
	private Double alicotaCredSn = 0D;
	private Ipi ipi;
	private Double ipiBaseCalculo = 0D;
	private Double ipiAliquota = 0D;
	private Double ipiValor = 0D;
	private Pis pis;
	/**
	 * PIS and COFINS base, rate and value are never read from the item, so their boxes open
	 * showing 0.0 and these fields change only through the boxes.
	 */
	private Double pisBaseCalculo = 0D;
	private Double pisAliquota = 0D;
	private Double pisValor = 0D;
	private Cofins cofins;
	private Double cofinsBaseCalculo = 0D;
	private Double cofinsAliquota = 0D;
	private Double cofinsValor = 0D;
	private Double vFrete = 0D;
	private Double outrosValores = 0D;
	/**
	 * FCP base, rate and value are not loaded from the item either; their boxes open empty and the
	 * fields change only when those boxes lose focus.
	 */
	private Double bcFcp = 0D;
	private Double pFcp = 0D;
	private Double vFcp = 0D;
	/**
	 * Order reference and order item number. carregarCampos puts the item's values in the boxes
	 * but not in these fields, so both stay null until their box loses focus; an empty box sets
	 * null again.
	 */
	private String xPed;
	private String nItemPed;
	/**
	 * The item's quantity and gross total as loaded. The quantity and discount fields write these
	 * into the item as they are edited, so Cancel puts them back.
	 */
	private Double quantidadeCarregada;
	private Double valorTotalBrutoCarregado;
	/**
	 * Set to true only by the Cancel button; closing with OK or the window's close control leaves
	 * it false.
	 */
	private boolean cancelado;

	/**
	 * Static, so every instance of the dialog shares one item; the constructor and setNfeDetalhe
	 * both overwrite it.
	 */
	private static NfeDetalhe nfeDetalhe;

	/**
	 * Target of the Enter-key handlers in the edit boxes; moving focus here makes the edited box
	 * lose focus, which commits its value before the dialog can be closed.
	 */
	private JButton okButton;
	private JButton cancelButton;

	private JTextField tfValorProduto;
	private JTextField tfDescricao;
	private JTextField tfCfop;
	private JTextField tfNcm;
	private JTextField tfIcmsValor;
	private JTextField tfIcmsAliquota;
	private JTextField tfIcmsAliquotaSt;
	private JTextField tfIpiValor;
	private JTextField tfAliquotaIpi;
	private JTextField tfBaseCalculoCofins;
	private JTextField tfAliquotaCofins;
	private JTextField tfBaseCalculoPis;
	private JTextField tfAliquotaPis;
	private JTextField tfIcmsStValor;
	private JTextField tfXped;
	private JTextField tfNItemPed;
	private JTextField tfValorFrete;
	private JTextField tfOutrosValores;
	private JTextField tfBaseCalculoIcms;
	private JTextField tfBaseCalculoIpi;
	/**
	 * All four tax combos are editable, so typed text can become the selected item instead of a
	 * loaded entry.
	 */
	private JComboBox<Icms> cbIcms;
	private JComboBox<Ipi> cbIpi;
	private JComboBox<Cofins> cbCofins;
	private JComboBox<Pis> cbPis;
	/**
	 * Repositories that supply the combo entries; created in the constructor after the widgets and
	 * before the combos are filled.
	 */
	private Icmss icmss;
	private Ipis ipis;
	private Piss piss;
	private Cofinss cofinss;
	private JTextField tfAlicotaCredSn;
	private JTextField tfBaseCalculoIcmsSt;
	private JTextField tfMva;
	private JTextField tfVSt;
	/**
	 * Lot number, lot quantity and the two dates are filled from the sale detail's lot in
	 * carregarCampos.
	 */
	private JTextField tfLote;
	private JTextField tfQtdLote;
	private JDateChooser dcFabricacao;
	private JDateChooser dcValidade;
	private JTextField tfValorCofins;
	private JTextField tfValorPis;
	private JTextField tfBcFcp;
	private JTextField tfPfcp;
	private JTextField tfVfcp;

	/**
	 * Builds the dialog from whatever item the static field holds at that moment. The constructor
	 * reads the quantity and gross total from that item, so it must already be set; any exception
	 * is only printed.
	 */
	public static void main(String[] args) {
		try {

			DetalhesItemNfe dialog = new DetalhesItemNfe(nfeDetalhe);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds and fills the dialog for one item; the item reference is kept, not copied, so
	 * quantity and discount edits change the caller's object directly.
	 */
	public DetalhesItemNfe(NfeDetalhe nfeDetalhe) {
		// Must run first: every later step writes into components that carregarJanela creates.
		carregarJanela();
		limparCampos();
		// The repositories have to exist before the combo loaders run, because those reach them
		// through the buscarTodas methods.
		icmss = new Icmss();
		ipis = new Ipis();
		piss = new Piss();
		cofinss = new Cofinss();
		// Adding the first entry to an empty combo selects it, which fires the item listener, so
		// icms, ipi, pis and cofins briefly hold the first entry until carregarCampos sets the
		// item's own choice.
		carregarComboIcms();
		carregarComboIpi();
		carregarComboPis();
		carregarComboCofins();
		// Stored before the snapshot and before carregarCampos, which both read the item through
		// the static field.
		DetalhesItemNfe.nfeDetalhe = nfeDetalhe;
		// Snapshot taken before any edit, so Cancel can put back the quantity and gross total that
		// the quantity and discount handlers overwrite in the item.
		quantidadeCarregada = nfeDetalhe.getQuantidadeComercial();
		valorTotalBrutoCarregado = nfeDetalhe.getValorTotalBruto();
		carregarCampos();
	}

	/**
	 * Resets boxes that carregarCampos may leave untouched. Both 0.0 and 0,0 parse alike, because
	 * every parser turns a comma into a dot first. The freight and other-values boxes are emptied
	 * here, replacing the text carregarJanela gave them, so they stay empty unless the item has a
	 * value.
	 */
	private void limparCampos() {
		tfQuantidade.setText("0.0");
		tfDescontoMonetario.setText("0,0");
		tfDescontoPercentual.setText("0,0");
		tfOutrosValores.setText("");
		tfValorFrete.setText("");
		tfLote.setText("");
		tfQtdLote.setText("");
	}

	/**
	 * Copies the item's values into the fields, then mirrors them in the boxes. A box is written
	 * only when its value is non-null; otherwise it keeps what carregarJanela or limparCampos
	 * left. Ends by deriving the discount percentage and filling the lot tab from the item's sale
	 * detail.
	 */
	private void carregarCampos() {
		this.descricao = getNfeDetalhe().getDescricao();
		this.cfop = getNfeDetalhe().getCfopString();
		this.ncm = getNfeDetalhe().getNcmString();
		this.valorProduto = getNfeDetalhe().getValorUnitarioComercial();
		this.quantidade = getNfeDetalhe().getQuantidadeComercial();
		this.descontoMonetario = getNfeDetalhe().getDesconto();
		this.icms = getNfeDetalhe().getIcms();
		this.icmsBaseCalculo = getNfeDetalhe().getBcIcms();
		this.icmsAliquota = getNfeDetalhe().getAlicotaIcms();
		this.icmsValor = getNfeDetalhe().getValorIcms();
		this.icmsStAliquota = getNfeDetalhe().getAlicotaIcmsSt();
		this.icmsStValor = getNfeDetalhe().getValorIcmsSt();
		this.icmsBaseCalculoST = getNfeDetalhe().getBcIcmsSt();
		// MVA keeps its zero default when the item has none, so calcularBcIcmsSt can use it
		// without a null.
		if (getNfeDetalhe().getMva() != null) this.mva = getNfeDetalhe().getMva();
		this.alicotaCredSn = getNfeDetalhe().getAlicotaCredSn();
		this.ipi = getNfeDetalhe().getIpi();
		this.ipiBaseCalculo = getNfeDetalhe().getBcIpi();
		this.ipiAliquota = getNfeDetalhe().getAlicotaIpi();
		this.ipiValor = getNfeDetalhe().getValorIpi();
		this.pis = getNfeDetalhe().getPis();
		this.cofins = getNfeDetalhe().getCofins();
		// Freight and other values come from the item's total-freight and other-value getters, so
		// the boxes show the item's current amounts.
		this.vFrete = nfeDetalhe.getTotalFrete();
		this.outrosValores = nfeDetalhe.getvOutro();
		tfDescricao.setText(descricao);
		tfCfop.setText(cfop);
		tfNcm.setText(ncm);
		// Shown in Double.toString form, for example 12.5, which the focus handler parses back
		// unchanged.
		tfValorProduto.setText(valorProduto.toString());
		// The tooltip shows the product's desired sale value, giving a reference price next to the
		// value actually invoiced.
		tfValorProduto.setToolTipText("Valor base: R$ " + nfeDetalhe.getProduto().getValorDesejavelVenda());
		tfQuantidade.setText(quantidade.toString());
		tfDescontoMonetario.setText(descontoMonetario.toString());
		// Because the combo is editable, setSelectedItem accepts the item's object even when it is
		// not one of the loaded entries, and the listener copies it back into icms.
		cbIcms.setSelectedItem(icms);
		if (icmsBaseCalculo != null) tfBaseCalculoIcms.setText(icmsBaseCalculo.toString());
		if (icmsAliquota != null) tfIcmsAliquota.setText(icmsAliquota.toString());
		if (icmsValor != null) tfIcmsValor.setText(icmsValor.toString());
		if (icmsStAliquota != null) tfIcmsAliquotaSt.setText(icmsStAliquota.toString());
		if (icmsStValor != null) tfIcmsStValor.setText(icmsStValor.toString());
		if (alicotaCredSn != null) tfAlicotaCredSn.setText(alicotaCredSn.toString());
		if (icmsBaseCalculoST != null) tfBaseCalculoIcmsSt.setText(icmsBaseCalculoST.toString());
		if (mva != null) tfMva.setText(mva.toString());
		cbIpi.setSelectedItem(ipi);
		if (ipiBaseCalculo != null) tfBaseCalculoIpi.setText(ipiBaseCalculo.toString());
		if (ipiAliquota != null) tfAliquotaIpi.setText(ipiAliquota.toString());
		if (ipiValor != null) tfIpiValor.setText(ipiValor.toString());
		cbPis.setSelectedItem(pis);
		// These three PIS values were never loaded from the item, so the boxes get their 0.0
		// defaults.
		if (pisBaseCalculo != null) tfBaseCalculoPis.setText(pisBaseCalculo.toString());
		if (pisAliquota != null) tfAliquotaPis.setText(pisAliquota.toString());
		if (pisValor != null) tfValorPis.setText(pisValor.toString());
		cbCofins.setSelectedItem(cofins);
		if (cofinsBaseCalculo != null) tfBaseCalculoCofins.setText(cofinsBaseCalculo.toString());
		if (cofinsAliquota != null) tfAliquotaCofins.setText(cofinsAliquota.toString());
		if (cofinsValor != null) tfValorCofins.setText(cofinsValor.toString());
		// Only the boxes are filled here; the xPed and nItemPed fields are set by the boxes' focus
		// handlers.
		tfXped.setText(nfeDetalhe.getxPed());
		tfNItemPed.setText(nfeDetalhe.getnItemPed());
		if (vFrete != null) tfValorFrete.setText(vFrete.toString());
		if (outrosValores != null) tfOutrosValores.setText(outrosValores.toString());
		// Must run after the discount box holds the item's discount, because it parses that box to
		// derive the percentage.
		calcularPorcentagem();
		// Needs the item to carry a sale detail with a lot, since the chain is followed without
		// null checks; the lot quantity is shown with toString.
		tfLote.setText(nfeDetalhe.getVendaDetalhe().getProdutoLote().getLote());
		tfQtdLote.setText(nfeDetalhe.getVendaDetalhe().getProdutoLote().getQuantidadeComprada().toString());
		// Dates are set only when present, so the choosers stay blank for a lot without them.
		if (nfeDetalhe.getVendaDetalhe().getProdutoLote().getFabricacao() != null)
			dcFabricacao.setDate(nfeDetalhe.getVendaDetalhe().getProdutoLote().getFabricacao());
		if (nfeDetalhe.getVendaDetalhe().getProdutoLote().getValidade() != null)
			dcValidade.setDate(nfeDetalhe.getVendaDetalhe().getProdutoLote().getValidade());
	}

	/**
	 * Value = base times rate over 100, stored in icmsValor as well, for example base 200 at 18
	 * gives 36. A null base or rate makes unboxing throw, which the rate box's handler swallows.
	 */
	private double calcularIcms() {
		icmsValor = icmsBaseCalculo * (icmsAliquota / 100);
		return icmsValor;
	}

	/**
	 * ST base = ICMS base raised by the MVA percentage, for example base 200 with MVA 40 gives 200
	 * × 1.4 = 280.
	 */
	private double calcularBcIcmsSt() {
		icmsBaseCalculoST = icmsBaseCalculo * (1 + (mva / 100));
		return icmsBaseCalculoST;
	}

	/**
	 * ST value = ST base times the ST rate over 100, for example 280 at 18 gives 50.4.
	 */
	private double calcularVIcmsSt() {
		icmsStValor = icmsBaseCalculoST * (icmsStAliquota / 100);
		return icmsStValor;
	}
	
	/**
	 * Uses whatever icmsValor holds at the time: loaded, typed or last computed. With the figures
	 * above, 50.4 − 36 = 14.4.
	 */
	private double calcularSt() {
		st = icmsStValor - icmsValor;
		return st;
	}

	/**
	 * IPI value = base times rate over 100, for example 1000 at 10 gives 100; the result is also
	 * stored in ipiValor.
	 */
	private double calcularIpi() {
		ipiValor = ipiBaseCalculo * (ipiAliquota / 100);
		return ipiValor;
	}

	/**
	 * PIS value = base times rate over 100, for example 1000 at 1.65 gives 16.5; the result is
	 * also stored in pisValor.
	 */
	private double calcularPis() {
		pisValor = pisBaseCalculo * (pisAliquota / 100);
		return pisValor;
	}

	/**
	 * COFINS value = base times rate over 100, for example 1000 at 7.6 gives 76; the result is
	 * also stored in cofinsValor.
	 */
	private double calcularCofins() {
		cofinsValor = cofinsBaseCalculo * (cofinsAliquota / 100);
		return cofinsValor;
	}

	/**
	 * Treats the money discount as fixed and derives the percentage from the item's quantity and
	 * unit price, then rewrites both boxes in Double.toString form. For example, quantity 2 at 50
	 * with discount 10 gives 10 × 100 / 100 = 10%.
	 */
	private void calcularPorcentagem() {
		descontoMonetario = Double.parseDouble(tfDescontoMonetario.getText().replace(",", "."));
		// When quantity times unit price is zero, Double division yields infinity, or NaN for a
		// zero discount, and that text is shown in the percentage box.
		descontoPercentual = (descontoMonetario * 100)
				/ (nfeDetalhe.getQuantidadeComercial() * nfeDetalhe.getValorUnitarioComercial());
		tfDescontoPercentual.setText(descontoPercentual.toString());
		tfDescontoMonetario.setText(descontoMonetario.toString());
	}

	/**
	 * Treats the percentage as fixed and derives the money discount from the item's quantity and
	 * unit price, then recomputes the item's gross total. For example, 10% of 2 × 50 gives 10, and
	 * the total becomes 100 − 10 = 90.
	 */
	private void calculardescontoMonetario() {
		descontoPercentual = Double.parseDouble(tfDescontoPercentual.getText().replace(",", "."));
		descontoMonetario = descontoPercentual
				* ((nfeDetalhe.getQuantidadeComercial() * nfeDetalhe.getValorUnitarioComercial()) / 100);
		// Uses the dialog's quantidade field; the quantity handler keeps it equal to the item's
		// quantity.
		nfeDetalhe.setValorTotalBruto((quantidade * nfeDetalhe.getValorUnitarioComercial()) - descontoMonetario);
		tfDescontoMonetario.setText(descontoMonetario.toString());
		tfDescontoPercentual.setText(descontoPercentual.toString());
	}

	/**
	 * Called after a quantity edit: gross total = quantity × unit price − money discount, then the
	 * percentage is re-derived. For example, quantity 2 changed to 3 at 50 with discount 10 gives
	 * total 140 and percentage 10 × 100 / 150 ≈ 6.667.
	 */
	private void calcularTotais() {
		nfeDetalhe.setValorTotalBruto((quantidade * nfeDetalhe.getValorUnitarioComercial()) - descontoMonetario);
		calcularPorcentagem();
	}

	/**
	 * Appends the entries in the order the repository returns them; an empty list leaves the combo
	 * without entries and icms unchanged.
	 */
	private void carregarComboIcms() {
		List<Icms> listaIcms = buscarTodasIcms();
		for (int i = 0; i < listaIcms.size(); i++) {
			cbIcms.addItem(listaIcms.get(i));
		}
	}

	private void carregarComboIpi() {
		List<Ipi> listaIpi = buscarTodasIpi();
		for (int i = 0; i < listaIpi.size(); i++) {
			cbIpi.addItem(listaIpi.get(i));
		}
	}

	private void carregarComboPis() {
		List<Pis> listaPis = buscarTodasPis();
		for (int i = 0; i < listaPis.size(); i++) {
			cbPis.addItem(listaPis.get(i));
		}
	}

	private void carregarComboCofins() {
		List<Cofins> listaCofins = buscarTodasCofins();
		for (int i = 0; i < listaCofins.size(); i++) {
			cbCofins.addItem(listaCofins.get(i));
		}
	}
	/**
	 * Public pass-through to the repository; it works only after the constructor has created
	 * icmss.
	 */
	public List<Icms>buscarTodasIcms(){
		return icmss.todas();
	}
	
	public List<Ipi>buscarTodasIpi(){
		return ipis.todas();
	}
	
	public List<Pis>buscarTodasPis(){
		return piss.todas();
	}
	
	public List<Cofins>buscarTodasCofins(){
		return cofinss.todas();
	}
	
	/**
	 * Returns the loaded description, or the box's text as of its last focus loss.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Like every setter here, it changes only the field: the box keeps its text, and the box's
	 * next focus loss overwrites the field again.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public String getNcm() {
		return ncm;
	}

	public void setNcm(String ncm) {
		this.ncm = ncm;
	}

	public Double getValorProduto() {
		return valorProduto;
	}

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

	/**
	 * Set only by calcularPorcentagem and calculardescontoMonetario, which carregarCampos runs
	 * once, so after loading it already matches the item's discount.
	 */
	public Double getDescontoPercentual() {
		return descontoPercentual;
	}

	public void setDescontoPercentual(Double descontoPercentual) {
		this.descontoPercentual = descontoPercentual;
	}

	public Double getMva() {
		return mva;
	}

	public void setMva(Double mva) {
		this.mva = mva;
	}

	public Double getIcmsBaseCalculo() {
		return icmsBaseCalculo;
	}

	public void setIcmsBaseCalculo(Double icmsBaseCalculo) {
		this.icmsBaseCalculo = icmsBaseCalculo;
	}

	public Double getIcmsAliquota() {
		return icmsAliquota;
	}

	public void setIcmsAliquota(Double icmsAliquota) {
		this.icmsAliquota = icmsAliquota;
	}

	public Double getIcmsValor() {
		return icmsValor;
	}

	public void setIcmsValor(Double icmsValor) {
		this.icmsValor = icmsValor;
	}

	public Double getIcmsBaseCalculoST() {
		return icmsBaseCalculoST;
	}

	public void setIcmsBaseCalculoST(Double icmsBaseCalculoST) {
		this.icmsBaseCalculoST = icmsBaseCalculoST;
	}

	public Double getIcmsStAliquota() {
		return icmsStAliquota;
	}

	public void setIcmsStAliquota(Double icmsStAliquota) {
		this.icmsStAliquota = icmsStAliquota;
	}

	public Double getIcmsStValor() {
		return icmsStValor;
	}

	public void setIcmsStValor(Double icmsStValor) {
		this.icmsStValor = icmsStValor;
	}

	/**
	 * Stays zero unless the ST rate box has lost focus with every ICMS operand non-null.
	 */
	public Double getSt() {
		return st;
	}

	public void setSt(Double st) {
		this.st = st;
	}

	public Double getAlicotaCredSn() {
		return alicotaCredSn;
	}

	public void setAlicotaCredSn(Double alicotaCredSn) {
		this.alicotaCredSn = alicotaCredSn;
	}

	public Double getIpiBaseCalculo() {
		return ipiBaseCalculo;
	}

	public void setIpiBaseCalculo(Double ipiBaseCalculo) {
		this.ipiBaseCalculo = ipiBaseCalculo;
	}

	public Double getIpiAliquota() {
		return ipiAliquota;
	}

	public void setIpiAliquota(Double ipiAliquota) {
		this.ipiAliquota = ipiAliquota;
	}

	public Double getIpiValor() {
		return ipiValor;
	}

	public void setIpiValor(Double ipiValor) {
		this.ipiValor = ipiValor;
	}

	public Pis getPis() {
		return pis;
	}

	public void setPis(Pis pis) {
		this.pis = pis;
	}

	public Double getPisBaseCalculo() {
		return pisBaseCalculo;
	}

	public void setPisBaseCalculo(Double pisBaseCalculo) {
		this.pisBaseCalculo = pisBaseCalculo;
	}

	public Double getPisAliquota() {
		return pisAliquota;
	}

	public void setPisAliquota(Double pisAliquota) {
		this.pisAliquota = pisAliquota;
	}

	public Double getPisValor() {
		return pisValor;
	}

	public void setPisValor(Double pisValor) {
		this.pisValor = pisValor;
	}

	public Cofins getCofins() {
		return cofins;
	}

	public void setCofins(Cofins cofins) {
		this.cofins = cofins;
	}

	public Double getCofinsBaseCalculo() {
		return cofinsBaseCalculo;
	}

	public void setCofinsBaseCalculo(Double cofinsBaseCalculo) {
		this.cofinsBaseCalculo = cofinsBaseCalculo;
	}

	public Double getCofinsAliquota() {
		return cofinsAliquota;
	}

	public void setCofinsAliquota(Double cofinsAliquota) {
		this.cofinsAliquota = cofinsAliquota;
	}

	public Double getCofinsValor() {
		return cofinsValor;
	}

	public void setCofinsValor(Double cofinsValor) {
		this.cofinsValor = cofinsValor;
	}

	/**
	 * Returns the shared item, whose quantity and gross total may already carry the quantity and
	 * discount edits.
	 */
	public NfeDetalhe getNfeDetalhe() {
		return nfeDetalhe;
	}

	/**
	 * Replaces the item for every instance, but does not reload the boxes or the Cancel snapshot.
	 */
	public void setNfeDetalhe(NfeDetalhe nfeDetalhe) {
		DetalhesItemNfe.nfeDetalhe = nfeDetalhe;
	}

	/**
	 * True only after Cancel; callers use it to decide whether to read the getters.
	 */
	public boolean isCancelado() {
		return cancelado;
	}

	public Icms getIcms() {
		return icms;
	}

	public void setIcms(Icms icms) {
		this.icms = icms;
	}

	public Ipi getIpi() {
		return ipi;
	}

	public void setIpi(Ipi ipi) {
		this.ipi = ipi;
	}

	/**
	 * Null until the xPed box loses focus with text in it, regardless of the item's own value.
	 */
	public String getxPed() {
		return xPed;
	}

	public void setxPed(String xPed) {
		this.xPed = xPed;
	}

	public String getnItemPed() {
		return nItemPed;
	}

	public void setnItemPed(String nItemPed) {
		this.nItemPed = nItemPed;
	}

	public Double getvFrete() {
		return vFrete;
	}

	public void setvFrete(Double vFrete) {
		this.vFrete = vFrete;
	}

	public Double getOutrosValores() {
		return outrosValores;
	}

	public void setOutrosValores(Double outrosValores) {
		this.outrosValores = outrosValores;
	}

	public Double getBcFcp() {
		return bcFcp;
	}

	public void setBcFcp(Double bcFcp) {
		this.bcFcp = bcFcp;
	}

	public Double getpFcp() {
		return pFcp;
	}

	public void setpFcp(Double pFcp) {
		this.pFcp = pFcp;
	}

	public Double getvFcp() {
		return vFcp;
	}

	public void setvFcp(Double vFcp) {
		this.vFcp = vFcp;
	}

	/**
	 * Builds the whole window: a dark header, a tabbed pane with Geral, Encargos (holding nested
	 * ICMS, IPI, PIS and COFINS tabs), Outros and Lote, and a dark button bar. It also attaches
	 * every focus, key and item listener, so the constructor has to call it before anything
	 * touches a component.
	 */
	private void carregarJanela() {
		// Closing through the window's control disposes the dialog without setting cancelado or
		// restoring the item, so it has the same effect as OK.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBackground(Color.WHITE);
		setBounds(100, 100, 567, 492);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Header and tabs stretch across the full width; vertically the header keeps a fixed
		// 61-pixel height and the tabs take the rest.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel
				.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 607,
						Short.MAX_VALUE)
				.addComponent(tabbedPane, Alignment.TRAILING,
						GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE));
		gl_contentPanel.setVerticalGroup(gl_contentPanel
				.createParallelGroup(Alignment.LEADING).addGroup(
						gl_contentPanel
								.createSequentialGroup()
								.addComponent(panel, GroupLayout.PREFERRED_SIZE,
										61, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tabbedPane,
										GroupLayout.DEFAULT_SIZE, 353,
										Short.MAX_VALUE)));

		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("Geral", null, panel_1, null);
		// Tab indices follow the order of addTab calls, so index 0 is the Geral tab just added.
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		panel_1.setBackground(Color.WHITE);

		JLabel lblQuantidade = new JLabel("Quantidade:");
		lblQuantidade.setFont(new Font("Dialog", Font.PLAIN, 10));

		tfQuantidade = new JTextField();
		tfQuantidade.setSelectionColor(new Color(135, 206, 250));
		// Enter moves focus to OK instead of closing, so the box's focus-lost handler runs first
		// and commits the typed value.
		tfQuantidade.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		tfQuantidade.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfQuantidade.selectAll();
			}

			// Parses the quantity, writes it into the item and recomputes the gross total. Text
			// that is empty or not a number makes parseDouble throw, leaving both the field and
			// the item unchanged.
			@Override
			public void focusLost(FocusEvent e) {
				// Replacing the comma lets both 2,5 and 2.5 be read as 2.5; a thousands separator
				// such as 1.000,5 becomes 1.000.5 and fails to parse.
				quantidade = Double.parseDouble(tfQuantidade.getText().replace(
						",", "."));
				nfeDetalhe.setQuantidadeComercial(quantidade);
				calcularTotais();
			}
		});
		tfQuantidade.setHorizontalAlignment(SwingConstants.CENTER);
		tfQuantidade.setFont(new Font("Dialog", Font.BOLD, 18));
		tfQuantidade.setColumns(10);

		tfDescontoMonetario = new JTextField();
		tfDescontoMonetario.setSelectionColor(new Color(135, 206, 250));
		tfDescontoMonetario.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		tfDescontoMonetario.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfDescontoMonetario.selectAll();
			}

			// Re-derives only the percentage; the item's gross total is recalculated on the next
			// quantity or percentage edit.
			@Override
			public void focusLost(FocusEvent e) {
				calcularPorcentagem();
			}
		});
		tfDescontoMonetario.setHorizontalAlignment(SwingConstants.CENTER);
		tfDescontoMonetario.setFont(new Font("Dialog", Font.BOLD, 18));
		tfDescontoMonetario.setColumns(10);

		JLabel lblDescontoMonetarior = new JLabel("Desconto monetário (R$):");
		lblDescontoMonetarior.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblDescontoPrecentual = new JLabel("Desconto percentual (%):");
		lblDescontoPrecentual.setFont(new Font("Dialog", Font.PLAIN, 10));

		tfDescontoPercentual = new JTextField();
		tfDescontoPercentual.setSelectionColor(new Color(135, 206, 250));
		tfDescontoPercentual.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				tfDescontoPercentual.selectAll();
			}

			// Turns the percentage into a money amount and updates the item's gross total through
			// calculardescontoMonetario.
			@Override
			public void focusLost(FocusEvent e) {
				calculardescontoMonetario();
			}
		});
		tfDescontoPercentual.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		tfDescontoPercentual.setHorizontalAlignment(SwingConstants.CENTER);
		tfDescontoPercentual.setFont(new Font("Dialog", Font.BOLD, 18));
		tfDescontoPercentual.setColumns(10);

		tfValorProduto = new JTextField();
		tfValorProduto.setSelectionColor(new Color(135, 206, 250));
		tfValorProduto.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		// Only the field changes here; the discount and total calculations read the unit price
		// from the item itself.
		tfValorProduto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				valorProduto = Double
						.parseDouble(tfValorProduto.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorProduto.selectAll();
			}
		});
		tfValorProduto.setText("0,0");
		tfValorProduto.setHorizontalAlignment(SwingConstants.CENTER);
		tfValorProduto.setFont(new Font("Dialog", Font.BOLD, 18));
		tfValorProduto.setColumns(10);

		JLabel lblValorDoProduto = new JLabel("Valor do produto:");
		lblValorDoProduto.setFont(new Font("Dialog", Font.PLAIN, 10));

		JLabel lblDescrio = new JLabel("Descrição:");

		tfDescricao = new JTextField();
		// Stores the raw text, including surrounding spaces; CFOP and NCM below work the same way.
		tfDescricao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				descricao = tfDescricao.getText();
			}
		});
		tfDescricao.setFont(new Font("Tahoma", Font.PLAIN, 17));
		tfDescricao.setColumns(10);

		JLabel lblCfop = new JLabel("CFOP:");

		tfCfop = new JTextField();
		tfCfop.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				cfop = tfCfop.getText();
			}
		});
		tfCfop.setColumns(10);

		tfNcm = new JTextField();
		tfNcm.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ncm = tfNcm.getText();
			}
		});
		tfNcm.setColumns(10);

		JLabel lblNcm = new JLabel("NCM:");

		// Geral tab: description across the full width, then a row with CFOP over the product
		// value, NCM over the quantity and money discount, and the percentage discount at the
		// right.
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1
				.setHorizontalGroup(gl_panel_1
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_1
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_1
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																lblDescrio)
														.addComponent(
																tfDescricao,
																GroupLayout.DEFAULT_SIZE,
																469,
																Short.MAX_VALUE)
														.addGroup(
																gl_panel_1
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_1
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addGroup(
																								gl_panel_1
																										.createParallelGroup(
																												Alignment.TRAILING,
																												false)
																										.addComponent(
																												lblValorDoProduto,
																												Alignment.LEADING,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE)
																										.addComponent(
																												tfCfop,
																												Alignment.LEADING)
																										.addComponent(
																												lblCfop,
																												Alignment.LEADING))
																						.addComponent(
																								tfValorProduto,
																								GroupLayout.PREFERRED_SIZE,
																								110,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(18)
																		.addGroup(
																				gl_panel_1
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblNcm)
																						.addComponent(
																								tfNcm,
																								GroupLayout.PREFERRED_SIZE,
																								132,
																								GroupLayout.PREFERRED_SIZE)
																						.addGroup(
																								gl_panel_1
																										.createSequentialGroup()
																										.addGroup(
																												gl_panel_1
																														.createParallelGroup(
																																Alignment.TRAILING,
																																false)
																														.addComponent(
																																tfQuantidade,
																																Alignment.LEADING,
																																0,
																																0,
																																Short.MAX_VALUE)
																														.addComponent(
																																lblQuantidade,
																																Alignment.LEADING))
																										.addGap(18)
																										.addGroup(
																												gl_panel_1
																														.createParallelGroup(
																																Alignment.TRAILING,
																																false)
																														.addComponent(
																																tfDescontoMonetario,
																																Alignment.LEADING,
																																0,
																																0,
																																Short.MAX_VALUE)
																														.addComponent(
																																lblDescontoMonetarior,
																																Alignment.LEADING))))
																		.addGap(18)
																		.addGroup(
																				gl_panel_1
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								tfDescontoPercentual,
																								Alignment.LEADING,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblDescontoPrecentual,
																								Alignment.LEADING))))
										.addContainerGap()));
		// Rows top to bottom: description label and box, CFOP and NCM labels, their boxes, then
		// the value, quantity and both discount columns aligned at the bottom.
		gl_panel_1
				.setVerticalGroup(gl_panel_1
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_1
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(lblDescrio)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfDescricao,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addGroup(
												gl_panel_1
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(lblCfop)
														.addComponent(lblNcm))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												gl_panel_1
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																tfCfop,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																tfNcm,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												ComponentPlacement.UNRELATED)
										.addGroup(
												gl_panel_1
														.createParallelGroup(
																Alignment.TRAILING)
														.addGroup(
																gl_panel_1
																		.createSequentialGroup()
																		.addComponent(
																				lblValorDoProduto,
																				GroupLayout.PREFERRED_SIZE,
																				13,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfValorProduto,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_1
																		.createSequentialGroup()
																		.addComponent(
																				lblQuantidade)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfQuantidade,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_1
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addGroup(
																				gl_panel_1
																						.createSequentialGroup()
																						.addComponent(
																								lblDescontoPrecentual)
																						.addPreferredGap(
																								ComponentPlacement.RELATED)
																						.addComponent(
																								tfDescontoPercentual,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGroup(
																				gl_panel_1
																						.createSequentialGroup()
																						.addComponent(
																								lblDescontoMonetarior,
																								GroupLayout.PREFERRED_SIZE,
																								13,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								ComponentPlacement.RELATED)
																						.addComponent(
																								tfDescontoMonetario,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(131, Short.MAX_VALUE)));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tabbedPane.addTab("Encargos", null, panel_2, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		// Encargos holds a nested tabbed pane with one tab per tax, each wrapped in container
		// gaps.
		JTabbedPane tabbedPane_1 = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(gl_panel_2.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_panel_2
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE,
								528, Short.MAX_VALUE).addContainerGap()));
		gl_panel_2.setVerticalGroup(gl_panel_2.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_panel_2
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE,
								182, Short.MAX_VALUE).addContainerGap()));

		JPanel panel_4 = new JPanel();
		tabbedPane_1.addTab("ICMS", null, panel_4, null);
		tabbedPane_1.setBackgroundAt(0, Color.WHITE);
		panel_4.setBackground(Color.WHITE);

		// A typed ICMS value replaces the computed one, and calcularSt uses it the next time the
		// ST rate box loses focus.
		tfIcmsValor = new JTextField();
		tfIcmsValor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		tfIcmsValor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				icmsValor = Double.parseDouble(tfIcmsValor.getText().replace(
						",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfIcmsValor.selectAll();
			}
		});
		tfIcmsValor.setColumns(10);

		JLabel lblIcms = new JLabel("V. Icms:");

		tfIcmsAliquota = new JTextField();
		tfIcmsAliquota.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		// Parses the rate, then recomputes the ICMS value from the current base; if the rate text
		// fails to parse, the exception leaves the value box as it was.
		tfIcmsAliquota.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				icmsAliquota = Double.parseDouble(tfIcmsAliquota.getText()
						.replace(",", "."));
				try {
					// String.format uses the default locale, so it can write a comma as the
					// decimal separator; the value box's own parser accepts that because it
					// replaces the comma.
					tfIcmsValor.setText(String.format("%.4f", calcularIcms()));
				} catch (Exception e2) {
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfIcmsAliquota.selectAll();
			}
		});
		tfIcmsAliquota.setColumns(10);

		JLabel lblAlIcms = new JLabel("Al. Icms(%):");

		tfIcmsAliquotaSt = new JTextField();
		tfIcmsAliquotaSt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		// Parses the ST rate, then recomputes the ST value and the ST difference in that order,
		// because calcularSt reads the icmsStValor that calcularVIcmsSt has just stored.
		tfIcmsAliquotaSt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				icmsStAliquota = Double.parseDouble(tfIcmsAliquotaSt.getText()
						.replace(",", "."));
				try {
					tfIcmsStValor.setText(String.format("%.4f",
							calcularVIcmsSt()));
					// If the ST value computation throws on a null operand, this line never runs,
					// so the Vst box keeps its previous text.
					tfVSt.setText(String.format("%.4f", calcularSt()));
				} catch (Exception e2) {
				}

			}

			@Override
			public void focusGained(FocusEvent e) {
				tfIcmsAliquotaSt.selectAll();
			}
		});
		tfIcmsAliquotaSt.setColumns(10);

		JLabel lblAlSt = new JLabel("Al. ST(%):");

		tfIcmsStValor = new JTextField();
		tfIcmsStValor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okButton.requestFocus();
				}
			}
		});
		tfIcmsStValor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				icmsStValor = Double.parseDouble(tfIcmsStValor.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfIcmsStValor.selectAll();
			}
		});
		tfIcmsStValor.setColumns(10);

		JLabel lblIcmsSt = new JLabel("V. Icms St:");

		JLabel lblBCalcIcms = new JLabel("B. calc. Icms:");

		// Changing the base does not recompute anything; the ICMS value and ST base change only
		// when the rate or MVA box loses focus afterwards.
		tfBaseCalculoIcms = new JTextField();
		tfBaseCalculoIcms.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				icmsBaseCalculo = Double.parseDouble(tfBaseCalculoIcms.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBaseCalculoIcms.selectAll();
			}
		});
		tfBaseCalculoIcms.setColumns(10);

		cbIcms = new JComboBox<Icms>();
		// With an editable combo, the selected item can be typed text rather than an Icms, in
		// which case the cast throws, the exception is swallowed, and icms keeps its previous
		// value.
		cbIcms.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					icms = (Icms) cbIcms.getModel().getSelectedItem();
				} catch (Exception ex) {
				}
			}
		});
		// Runs while the combo is still empty, so nothing is selected until the loaders add the
		// first entry.
		cbIcms.setSelectedIndex(-1);
		cbIcms.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbIcms.setEditable(true);
		cbIcms.setBackground(Color.WHITE);

		JLabel lblIcms_1 = new JLabel("ICMS:");

		JLabel lblAlCredsn = new JLabel("Al. CredSN");

		// The credit rate is parsed into its field only; no calculation here uses it.
		tfAlicotaCredSn = new JTextField();
		tfAlicotaCredSn.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				alicotaCredSn = Double.parseDouble(tfAlicotaCredSn.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfAlicotaCredSn.selectAll();
			}
		});
		tfAlicotaCredSn.setColumns(10);

		JLabel lblBCalcIcmsst = new JLabel("B. calc. IcmsST:");

		// A typed ST base feeds the next ST rate calculation, but a later MVA focus loss
		// overwrites it with the computed base.
		tfBaseCalculoIcmsSt = new JTextField();
		tfBaseCalculoIcmsSt.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				icmsBaseCalculoST = Double.parseDouble(tfBaseCalculoIcmsSt
						.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBaseCalculoIcmsSt.selectAll();
			}
		});
		tfBaseCalculoIcmsSt.setColumns(10);

		JLabel lblMva = new JLabel("MVA(%):");

		tfMva = new JTextField();
		// Parses the MVA and recomputes only the ST base; the ST value and difference stay stale
		// until the ST rate box loses focus again.
		tfMva.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				mva = Double.parseDouble(tfMva.getText().replace(",", "."));
				try {
					tfBaseCalculoIcmsSt.setText(String.format("%.4f",
							calcularBcIcmsSt()));
				} catch (Exception e2) {

				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfMva.selectAll();
			}
		});
		tfMva.setColumns(10);

		JLabel lblVst = new JLabel("Vst:");

		// Display only: it has no listener, so text typed here never reaches the st field.
		tfVSt = new JTextField();
		tfVSt.setColumns(10);
		// ICMS tab: combo on top, then base, rate and value in one row with MVA, then ST base, ST
		// rate, ST value and Vst, with the credit rate below.
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4
				.setHorizontalGroup(gl_panel_4
						.createParallelGroup(Alignment.TRAILING)
						.addGroup(
								gl_panel_4
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_4
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																lblIcms_1,
																GroupLayout.PREFERRED_SIZE,
																39,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																cbIcms,
																GroupLayout.PREFERRED_SIZE,
																389,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_panel_4
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_4
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addGroup(
																								gl_panel_4
																										.createSequentialGroup()
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING,
																																false)
																														.addComponent(
																																tfBaseCalculoIcmsSt,
																																0,
																																0,
																																Short.MAX_VALUE)
																														.addComponent(
																																lblBCalcIcmsst,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE))
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addComponent(
																																lblAlSt)
																														.addComponent(
																																tfIcmsAliquotaSt,
																																GroupLayout.PREFERRED_SIZE,
																																66,
																																GroupLayout.PREFERRED_SIZE))
																										.addPreferredGap(
																												ComponentPlacement.UNRELATED)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addComponent(
																																lblIcmsSt)
																														.addComponent(
																																tfIcmsStValor,
																																GroupLayout.PREFERRED_SIZE,
																																67,
																																GroupLayout.PREFERRED_SIZE)))
																						.addGroup(
																								gl_panel_4
																										.createSequentialGroup()
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.TRAILING,
																																false)
																														.addComponent(
																																tfBaseCalculoIcms,
																																Alignment.LEADING,
																																0,
																																0,
																																Short.MAX_VALUE)
																														.addComponent(
																																lblBCalcIcms,
																																Alignment.LEADING))
																										.addPreferredGap(
																												ComponentPlacement.UNRELATED)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addComponent(
																																lblAlIcms)
																														.addComponent(
																																tfIcmsAliquota,
																																GroupLayout.PREFERRED_SIZE,
																																80,
																																GroupLayout.PREFERRED_SIZE))
																										.addGap(18)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addComponent(
																																tfIcmsValor,
																																GroupLayout.PREFERRED_SIZE,
																																67,
																																GroupLayout.PREFERRED_SIZE)
																														.addComponent(
																																lblIcms))))
																		.addGroup(
																				gl_panel_4
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addGroup(
																								gl_panel_4
																										.createSequentialGroup()
																										.addGap(21)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addComponent(
																																tfMva,
																																GroupLayout.PREFERRED_SIZE,
																																67,
																																GroupLayout.PREFERRED_SIZE)
																														.addComponent(
																																lblMva)))
																						.addGroup(
																								gl_panel_4
																										.createSequentialGroup()
																										.addGap(18)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addComponent(
																																lblVst,
																																GroupLayout.PREFERRED_SIZE,
																																66,
																																GroupLayout.PREFERRED_SIZE)
																														.addComponent(
																																tfVSt,
																																GroupLayout.PREFERRED_SIZE,
																																66,
																																GroupLayout.PREFERRED_SIZE)))))
														.addComponent(
																lblAlCredsn,
																GroupLayout.PREFERRED_SIZE,
																109,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																tfAlicotaCredSn,
																GroupLayout.PREFERRED_SIZE,
																67,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(114, Short.MAX_VALUE)));
		// Vertical order: combo label and combo, the base/rate/value row beside MVA, the ST row
		// beside Vst, then the credit rate label and box.
		gl_panel_4
				.setVerticalGroup(gl_panel_4
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_4
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(lblIcms_1)
										.addGap(6)
										.addComponent(cbIcms,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(
												gl_panel_4
														.createParallelGroup(
																Alignment.TRAILING)
														.addGroup(
																gl_panel_4
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addGroup(
																				gl_panel_4
																						.createSequentialGroup()
																						.addComponent(
																								lblBCalcIcms)
																						.addPreferredGap(
																								ComponentPlacement.RELATED)
																						.addComponent(
																								tfBaseCalculoIcms,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGroup(
																				gl_panel_4
																						.createSequentialGroup()
																						.addComponent(
																								lblAlIcms)
																						.addGap(6)
																						.addComponent(
																								tfIcmsAliquota,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGroup(
																				gl_panel_4
																						.createSequentialGroup()
																						.addComponent(
																								lblIcms)
																						.addGap(6)
																						.addComponent(
																								tfIcmsValor,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)))
														.addGroup(
																gl_panel_4
																		.createSequentialGroup()
																		.addComponent(
																				lblMva)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfMva,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addGap(18)
										.addGroup(
												gl_panel_4
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_panel_4
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_4
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addGroup(
																								gl_panel_4
																										.createSequentialGroup()
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.BASELINE)
																														.addComponent(
																																lblBCalcIcmsst)
																														.addComponent(
																																lblAlSt))
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addGroup(
																												gl_panel_4
																														.createParallelGroup(
																																Alignment.BASELINE)
																														.addComponent(
																																tfBaseCalculoIcmsSt,
																																GroupLayout.PREFERRED_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.PREFERRED_SIZE)
																														.addComponent(
																																tfIcmsAliquotaSt,
																																GroupLayout.PREFERRED_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.PREFERRED_SIZE)
																										))
																						.addComponent(lblIcmsSt)
																						.addGroup(
																								gl_panel_4
																										.createSequentialGroup()
																										.addGap(21)
																										.addComponent(
																												tfIcmsStValor,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)))
																		.addGap(18)
																		.addComponent(
																				lblAlCredsn)
																		.addPreferredGap(
																				ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				tfAlicotaCredSn,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(29))
														.addGroup(
																gl_panel_4
																		.createSequentialGroup()
																		.addComponent(
																				lblVst)
																		.addGap(6)
																		.addComponent(
																				tfVSt,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addContainerGap()))));
		panel_4.setLayout(gl_panel_4);

		JPanel panel_3 = new JPanel();
		tabbedPane_1.addTab("IPI", null, panel_3, null);
		tabbedPane_1.setBackgroundAt(1, Color.WHITE);
		panel_3.setBackground(Color.WHITE);

		// A typed IPI value replaces the one computed by the rate box; the field is all
		// getIpiValor returns.
		tfIpiValor = new JTextField();
		tfIpiValor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ipiValor = Double.parseDouble(tfIpiValor.getText().replace(",",
						"."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfIpiValor.selectAll();
			}
		});
		tfIpiValor.setColumns(10);

		JLabel lblIpi = new JLabel("Valor Ipi:");

		tfAliquotaIpi = new JTextField();
		// Parses the IPI rate and recomputes the IPI value from the current base, which must
		// already be non-null.
		tfAliquotaIpi.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ipiAliquota = Double.parseDouble(tfAliquotaIpi.getText()
						.replace(",", "."));
				try {
					tfIpiValor
							.setText(String.format("%.4f", calcularIpi()));
				} catch (Exception e2) {
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfAliquotaIpi.selectAll();
			}
		});
		tfAliquotaIpi.setColumns(10);

		JLabel lblAlIpi = new JLabel("Al. Ipi(%):");

		JLabel lblBCalcIpi = new JLabel("B. calc. IPI:");

		tfBaseCalculoIpi = new JTextField();
		// Changing the base does not recompute the IPI value; the rate box has to lose focus
		// afterwards.
		tfBaseCalculoIpi.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ipiBaseCalculo = Double.parseDouble(tfBaseCalculoIpi.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBaseCalculoIpi.selectAll();
			}
		});
		tfBaseCalculoIpi.setColumns(10);

		JLabel label_3 = new JLabel("IPI:");

		// Same editable-combo pattern as ICMS: typed text fails the cast and ipi keeps its
		// previous value.
		cbIpi = new JComboBox<Ipi>();
		cbIpi.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					ipi = (Ipi) cbIpi.getModel().getSelectedItem();
				} catch (Exception ex) {
				}
			}
		});
		cbIpi.setSelectedIndex(-1);
		cbIpi.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbIpi.setEditable(true);
		cbIpi.setBackground(Color.WHITE);
		// IPI tab: combo on top, then base, rate and value side by side.
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3
				.setHorizontalGroup(gl_panel_3
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_3
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_3
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(label_3,
																GroupLayout.PREFERRED_SIZE,
																22,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																cbIpi,
																GroupLayout.PREFERRED_SIZE,
																381,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_panel_3
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_3
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								tfBaseCalculoIpi,
																								Alignment.LEADING,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblBCalcIpi,
																								Alignment.LEADING))
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_panel_3
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblAlIpi)
																						.addComponent(
																								tfAliquotaIpi,
																								GroupLayout.PREFERRED_SIZE,
																								77,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(18)
																		.addGroup(
																				gl_panel_3
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblIpi)
																						.addComponent(
																								tfIpiValor,
																								GroupLayout.PREFERRED_SIZE,
																								94,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(122, Short.MAX_VALUE)));
		gl_panel_3
				.setVerticalGroup(gl_panel_3
						.createParallelGroup(Alignment.TRAILING)
						.addGroup(
								Alignment.LEADING,
								gl_panel_3
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(label_3)
										.addGap(6)
										.addComponent(cbIpi,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(
												gl_panel_3
														.createParallelGroup(
																Alignment.TRAILING)
														.addGroup(
																gl_panel_3
																		.createSequentialGroup()
																		.addComponent(
																				lblIpi)
																		.addGap(6)
																		.addComponent(
																				tfIpiValor,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_3
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addGroup(
																				gl_panel_3
																						.createSequentialGroup()
																						.addComponent(
																								lblBCalcIpi)
																						.addPreferredGap(
																								ComponentPlacement.RELATED)
																						.addComponent(
																								tfBaseCalculoIpi,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGroup(
																				gl_panel_3
																						.createSequentialGroup()
																						.addComponent(
																								lblAlIpi)
																						.addGap(6)
																						.addComponent(
																								tfAliquotaIpi,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(115, Short.MAX_VALUE)));
		panel_3.setLayout(gl_panel_3);

		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		tabbedPane_1.addTab("PIS", null, panel_6, null);
		tabbedPane_1.setBackgroundAt(2, Color.WHITE);

		JLabel lblPis = new JLabel("B. calc. Pis:");

		tfBaseCalculoPis = new JTextField();
		// Changing the base leaves the PIS value as is until the rate box loses focus.
		tfBaseCalculoPis.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pisBaseCalculo = Double.parseDouble(tfBaseCalculoPis.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBaseCalculoPis.selectAll();
			}
		});
		tfBaseCalculoPis.setColumns(10);

		tfAliquotaPis = new JTextField();
		// Parses the PIS rate and recomputes the PIS value from pisBaseCalculo, which starts at
		// zero because it is never loaded.
		tfAliquotaPis.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pisAliquota = Double.parseDouble(tfAliquotaPis.getText()
						.replace(",", "."));
				try {
					tfValorPis.setText(String.format("%.4f", calcularPis()));
				} catch (Exception e2) {
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfAliquotaPis.selectAll();
			}
		});
		tfAliquotaPis.setColumns(10);

		JLabel lblAliPis = new JLabel("Ali. Pis(%):");

		JLabel label_5 = new JLabel("PIS:");

		// Same editable-combo pattern: a typed entry fails the cast and pis keeps its previous
		// value.
		cbPis = new JComboBox<Pis>();
		cbPis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					pis = (Pis) cbPis.getModel().getSelectedItem();
				} catch (Exception ex) {
				}
			}
		});
		cbPis.setSelectedIndex(-1);
		cbPis.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbPis.setEditable(true);
		cbPis.setBackground(Color.WHITE);

		tfValorPis = new JTextField();
		// A typed PIS value overrides the computed one until the rate box loses focus again.
		tfValorPis.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pisValor = Double.parseDouble(tfValorPis.getText().replace(",",
						"."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorPis.selectAll();
			}
		});
		tfValorPis.setColumns(10);

		JLabel lblVPis = new JLabel("V. Pis:");
		// PIS tab: combo on top, then base, rate and value in one row.
		GroupLayout gl_panel_6 = new GroupLayout(panel_6);
		gl_panel_6
				.setHorizontalGroup(gl_panel_6
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_6
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_6
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																label_5,
																GroupLayout.PREFERRED_SIZE,
																27,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																cbPis,
																GroupLayout.PREFERRED_SIZE,
																385,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_panel_6
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_6
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblPis)
																						.addComponent(
																								tfBaseCalculoPis,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_panel_6
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addComponent(
																								tfAliquotaPis,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblAliPis))
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_panel_6
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblVPis,
																								GroupLayout.PREFERRED_SIZE,
																								74,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								tfValorPis,
																								GroupLayout.PREFERRED_SIZE,
																								74,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(118, Short.MAX_VALUE)));
		gl_panel_6
				.setVerticalGroup(gl_panel_6
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_6
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(label_5)
										.addGap(6)
										.addComponent(cbPis,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(
												gl_panel_6
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_panel_6
																		.createSequentialGroup()
																		.addComponent(
																				lblPis)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfBaseCalculoPis,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_6
																		.createSequentialGroup()
																		.addComponent(
																				lblAliPis)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfAliquotaPis,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_6
																		.createSequentialGroup()
																		.addComponent(
																				lblVPis)
																		.addGap(6)
																		.addComponent(
																				tfValorPis,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))));
		panel_6.setLayout(gl_panel_6);

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		tabbedPane_1.addTab("COFINS", null, panel_5, null);
		tabbedPane_1.setBackgroundAt(3, Color.WHITE);

		JLabel lblCofins = new JLabel("B. calc. Cofins:");

		tfBaseCalculoCofins = new JTextField();
		// Changing the base leaves the COFINS value as is until the rate box loses focus.
		tfBaseCalculoCofins.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				cofinsBaseCalculo = Double.parseDouble(tfBaseCalculoCofins
						.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBaseCalculoCofins.selectAll();
			}
		});
		tfBaseCalculoCofins.setColumns(10);

		tfAliquotaCofins = new JTextField();
		// Parses the COFINS rate and recomputes the COFINS value; unlike the other boxes, this one
		// has no select-all on focus.
		tfAliquotaCofins.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				cofinsAliquota = Double.parseDouble(tfAliquotaCofins.getText()
						.replace(",", "."));
				try {
					tfValorCofins.setText(String.format("%.4f",
							calcularCofins()));
				} catch (Exception e2) {
				}
			}
		});
		tfAliquotaCofins.setColumns(10);

		JLabel lblAliquota = new JLabel("Ali. Confins (%):");

		JLabel label_7 = new JLabel("Cofins:");

		// Same editable-combo pattern: a typed entry fails the cast and cofins keeps its previous
		// value.
		cbCofins = new JComboBox<Cofins>();
		cbCofins.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				try {
					cofins = (Cofins) cbCofins.getModel().getSelectedItem();
				} catch (Exception ex) {
				}
			}
		});
		cbCofins.setSelectedIndex(-1);
		cbCofins.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbCofins.setEditable(true);
		cbCofins.setBackground(Color.WHITE);

		tfValorCofins = new JTextField();
		// A typed COFINS value overrides the computed one until the rate box loses focus again.
		tfValorCofins.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				cofinsValor = Double.parseDouble(tfValorCofins.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorCofins.selectAll();
			}
		});
		tfValorCofins.setColumns(10);

		JLabel lblVCofins = new JLabel("V. Cofins:");
		// COFINS tab: combo on top, then base, rate and value in one row.
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5
				.setHorizontalGroup(gl_panel_5
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_5
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_5
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																label_7,
																GroupLayout.PREFERRED_SIZE,
																49,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																cbCofins,
																GroupLayout.PREFERRED_SIZE,
																386,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_panel_5
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_5
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								tfBaseCalculoCofins,
																								Alignment.LEADING,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblCofins,
																								Alignment.LEADING))
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_panel_5
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addComponent(
																								tfAliquotaCofins,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblAliquota))
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_panel_5
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblVCofins,
																								GroupLayout.PREFERRED_SIZE,
																								103,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								tfValorCofins,
																								GroupLayout.PREFERRED_SIZE,
																								110,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(117, Short.MAX_VALUE)));
		gl_panel_5
				.setVerticalGroup(gl_panel_5
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_5
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(label_7)
										.addGap(6)
										.addComponent(cbCofins,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addGroup(
												gl_panel_5
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_panel_5
																		.createSequentialGroup()
																		.addComponent(
																				lblCofins)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfBaseCalculoCofins,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_5
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_5
																						.createParallelGroup(
																								Alignment.BASELINE)
																						.addComponent(
																								lblAliquota)
																						.addComponent(
																								lblVCofins))
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addGroup(
																				gl_panel_5
																						.createParallelGroup(
																								Alignment.BASELINE)
																						.addComponent(
																								tfAliquotaCofins,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								tfValorCofins,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(145, Short.MAX_VALUE)));
		panel_5.setLayout(gl_panel_5);
		panel_2.setLayout(gl_panel_2);

		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		// Outros tab: order reference, order item, freight, other values and the three FCP boxes.
		tabbedPane.addTab("Outros", null, panel_7, null);
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		JLabel lblXped = new JLabel("xPed:");

		tfXped = new JTextField();
		// StringUtils.isEmpty is true only for null or zero length, so a box holding spaces stores
		// those spaces instead of null.
		tfXped.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isEmpty(tfXped.getText()))
					xPed = null;
				else
					xPed = tfXped.getText();
			}
		});
		tfXped.setText("");
		tfXped.setColumns(10);

		tfNItemPed = new JTextField();
		tfNItemPed.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (StringUtils.isEmpty(tfNItemPed.getText()))
					nItemPed = null;
				else
					nItemPed = tfNItemPed.getText();
			}
		});
		tfNItemPed.setText("");
		tfNItemPed.setColumns(10);

		JLabel lblNitemped = new JLabel("nItemPed");

		JLabel lblValorFrete = new JLabel("Valor frete:");

		tfValorFrete = new JTextField();
		// An empty or non-numeric box makes parseDouble throw, leaving vFrete at its previous
		// value.
		tfValorFrete.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				vFrete = Double.parseDouble(tfValorFrete.getText().replace(",",
						"."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfValorFrete.selectAll();
			}
		});
		// This text is replaced by limparCampos before the dialog is shown.
		tfValorFrete.setText("<dynamic>");
		tfValorFrete.setColumns(10);

		JLabel lblOutrosValores = new JLabel("Outros valores:");

		tfOutrosValores = new JTextField();
		tfOutrosValores.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				outrosValores = Double.parseDouble(tfOutrosValores.getText()
						.replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfOutrosValores.selectAll();
			}
		});
		tfOutrosValores.setText("<dynamic>");
		tfOutrosValores.setColumns(10);

		JLabel lblBcFcp = new JLabel("Bc FCP:");

		// Each FCP box only sets its own field; no base-times-rate calculation links the three.
		tfBcFcp = new JTextField();
		tfBcFcp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				bcFcp = Double.parseDouble(tfBcFcp.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfBcFcp.selectAll();
			}
		});
		tfBcFcp.setColumns(10);

		tfPfcp = new JTextField();
		tfPfcp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pFcp = Double.parseDouble(tfPfcp.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfPfcp.selectAll();
			}
		});
		tfPfcp.setColumns(10);

		tfVfcp = new JTextField();
		tfVfcp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				vFcp = Double.parseDouble(tfVfcp.getText().replace(",", "."));
			}

			@Override
			public void focusGained(FocusEvent e) {
				tfVfcp.selectAll();
			}
		});
		tfVfcp.setColumns(10);

		JLabel lblPFcp = new JLabel("P. FCP:");

		JLabel lblVFcp = new JLabel("V. FCP:");
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		// Three rows: xPed and nItemPed, freight and other values, then FCP base, rate and value.
		gl_panel_7
				.setHorizontalGroup(gl_panel_7
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_7
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_7
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblXped,
																								GroupLayout.PREFERRED_SIZE,
																								42,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								tfXped,
																								GroupLayout.PREFERRED_SIZE,
																								185,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(18)
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								tfNItemPed,
																								GroupLayout.PREFERRED_SIZE,
																								93,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								lblNitemped)))
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								tfValorFrete,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblValorFrete,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addComponent(
																								tfOutrosValores,
																								0,
																								0,
																								Short.MAX_VALUE)
																						.addComponent(
																								lblOutrosValores,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)))
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								tfBcFcp,
																								GroupLayout.PREFERRED_SIZE,
																								81,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								lblBcFcp))
																		.addGap(18)
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								tfPfcp,
																								GroupLayout.PREFERRED_SIZE,
																								81,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								lblPFcp))
																		.addGap(18)
																		.addGroup(
																				gl_panel_7
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								lblVFcp)
																						.addComponent(
																								tfVfcp,
																								GroupLayout.PREFERRED_SIZE,
																								81,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(244, Short.MAX_VALUE)));
		gl_panel_7
				.setVerticalGroup(gl_panel_7
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_7
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_7
														.createParallelGroup(
																Alignment.TRAILING)
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addComponent(
																				lblNitemped)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfNItemPed,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addComponent(
																				lblXped)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfXped,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addGap(18)
										.addGroup(
												gl_panel_7
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addComponent(
																				lblValorFrete)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfValorFrete,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_panel_7
																		.createSequentialGroup()
																		.addComponent(
																				lblOutrosValores)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				tfOutrosValores,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addGap(18)
										.addGroup(
												gl_panel_7
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(lblBcFcp)
														.addGroup(
																gl_panel_7
																		.createParallelGroup(
																				Alignment.BASELINE)
																		.addComponent(
																				lblPFcp)
																		.addComponent(
																				lblVFcp)))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												gl_panel_7
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																tfBcFcp,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																tfPfcp,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																tfVfcp,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(149, Short.MAX_VALUE)));
		panel_7.setLayout(gl_panel_7);

		JPanel panel_8 = new JPanel();
		panel_8.setBackground(Color.WHITE);
		// Lot tab: lot number and quantity, then manufacture and expiry date choosers from the
		// JCalendar library.
		tabbedPane.addTab("Lote", null, panel_8, null);
		tabbedPane.setBackgroundAt(3, Color.WHITE);

		JLabel lblLote = new JLabel("Lote:");

		tfLote = new JTextField();
		tfLote.setColumns(10);

		tfQtdLote = new JTextField();
		tfQtdLote.setColumns(10);

		JLabel lblQtdLote = new JLabel("Qtd lote:");

		JLabel lblFabricao = new JLabel("Fabricação:");

		dcFabricacao = new JDateChooser();

		dcValidade = new JDateChooser();

		JLabel lblValidade = new JLabel("Validade");
		// Lot and quantity side by side, with the two date choosers in the row below.
		GroupLayout gl_panel_8 = new GroupLayout(panel_8);
		gl_panel_8.setHorizontalGroup(gl_panel_8
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_panel_8
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_panel_8
												.createParallelGroup(
														Alignment.LEADING)
												.addGroup(
														gl_panel_8
																.createSequentialGroup()
																.addGroup(
																		gl_panel_8
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						tfLote,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						lblLote))
																.addGap(18)
																.addGroup(
																		gl_panel_8
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						lblQtdLote)
																				.addComponent(
																						tfQtdLote,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)))
												.addGroup(
														gl_panel_8
																.createSequentialGroup()
																.addGroup(
																		gl_panel_8
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						dcFabricacao,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						lblFabricao))
																.addGap(18)
																.addGroup(
																		gl_panel_8
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						lblValidade)
																				.addComponent(
																						dcValidade,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))))
								.addContainerGap(252, Short.MAX_VALUE)));
		gl_panel_8
				.setVerticalGroup(gl_panel_8
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_panel_8
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_panel_8
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(lblLote)
														.addComponent(lblQtdLote))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												gl_panel_8
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																tfLote,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																tfQtdLote,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(
												gl_panel_8
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																lblFabricao)
														.addComponent(
																lblValidade))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												gl_panel_8
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																dcFabricacao,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																dcValidade,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(201, Short.MAX_VALUE)));
		panel_8.setLayout(gl_panel_8);

		// White bold title centred in the dark header strip.
		JLabel lblDetalhes = new JLabel("Detalhes do item");
		lblDetalhes.setFont(new Font("Tahoma", Font.BOLD, 16));
		lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
		lblDetalhes.setForeground(Color.WHITE);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel
				.createParallelGroup(Alignment.LEADING).addGroup(
						gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(lblDetalhes,
										GroupLayout.DEFAULT_SIZE, 469,
										Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_panel.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE,
								39, Short.MAX_VALUE).addContainerGap()));
		panel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		{
			// Right-aligned bar in the content pane's south area, holding OK then Cancel.
			JPanel buttonPane = new JPanel();
			buttonPane.setBackground(Color.DARK_GRAY);
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				okButton = new JButton("OK");
				// Enter on OK closes the dialog, so pressing Enter twice in an edit box commits
				// the value and closes.
				okButton.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							dispose();
						}
					}
				});
				// Closing with OK leaves cancelado false and keeps every edit, including those
				// already written into the item.
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dispose();
					}
				});
				okButton.setBackground(Color.DARK_GRAY);
				okButton.setForeground(Color.WHITE);
				// The icon is loaded from the classpath; a missing resource makes getResource
				// return null.
				okButton.setIcon(new ImageIcon(DetalhesItemNfe.class
						.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
			}
			{
				cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					// Cancel puts back the quantity and gross total the edits wrote into the item,
					// and marks the dialog cancelled so the caller writes nothing back.
					public void actionPerformed(ActionEvent e) {
						cancelado = true;
						nfeDetalhe.setQuantidadeComercial(quantidadeCarregada);
						nfeDetalhe.setValorTotalBruto(valorTotalBrutoCarregado);
						dispose();
					}
				});
				cancelButton.setBackground(Color.DARK_GRAY);
				cancelButton.setForeground(Color.WHITE);
				cancelButton.setIcon(new ImageIcon(DetalhesItemNfe.class
						.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
}
