package br.com.galrivik.viewDialog;

/**
 * The general discount dialog of the sale, applied to a purchase.
 */
public class DescontoCompra extends DescontoVenda {

	private static final long serialVersionUID = 1L;

	public DescontoCompra(Double total) {
		super(total);
		setTitulo("Desconto geral na compra");
	}

}
