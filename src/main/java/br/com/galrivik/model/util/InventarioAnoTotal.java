package br.com.galrivik.model.util;

/**
 * Exhibitor inventory value of the lots registered in one year, printed with the inventory.
 */
public class InventarioAnoTotal {

	private String ano;
	private Double total;

	public String getAno() {
		return ano;
	}

	public void setAno(String ano) {
		this.ano = ano;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

}
