package br.com.galrivik.objeto;

/**
 * Plain holder of one size entry: tamanho plus quantity, expositor quantity and cost. All fields
 * are boxed and start null, so callers must check before unboxing.
 */
public class Grade {

	private Double quantidade;
	private Double expositor;
	private String tamanho;
	private Double custo;
	/**
	 * @return the quantidade
	 */
	public Double getQuantidade() {
		return quantidade;
	}
	/**
	 * @param quantidade the quantidade to set
	 */
	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}
	/**
	 * @return the expositor
	 */
	public Double getExpositor() {
		return expositor;
	}
	/**
	 * @param expositor the expositor to set
	 */
	public void setExpositor(Double expositor) {
		this.expositor = expositor;
	}
	/**
	 * @return the tamanho
	 */
	public String getTamanho() {
		return tamanho;
	}
	/**
	 * @param tamanho the tamanho to set
	 */
	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}
	/**
	 * @return the custo
	 */
	public Double getCusto() {
		return custo;
	}
	/**
	 * @param custo the custo to set
	 */
	public void setCusto(Double custo) {
		this.custo = custo;
	}
	
	
	
	
}
