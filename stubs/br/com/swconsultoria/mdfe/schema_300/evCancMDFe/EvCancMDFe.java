// Stand-in for the java-mdfe library: detail of the MDF-e cancellation event (evCancMDFe).
package br.com.swconsultoria.mdfe.schema_300.evCancMDFe;

public class EvCancMDFe {

	protected String descEvento;
	protected String nProt;
	protected String xJust;

	public void setDescEvento(String descEvento) { this.descEvento = descEvento; }
	public void setNProt(String nProt) { this.nProt = nProt; }
	public void setXJust(String xJust) { this.xJust = xJust; }
}
