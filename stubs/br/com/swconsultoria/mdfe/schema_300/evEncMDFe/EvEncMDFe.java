// Stand-in for the java-mdfe library: detail of the MDF-e closing event (evEncMDFe).
package br.com.swconsultoria.mdfe.schema_300.evEncMDFe;

public class EvEncMDFe {

	protected String descEvento;
	protected String nProt;
	protected String dtEnc;
	protected String cUF;
	protected String cMun;

	public void setDescEvento(String descEvento) { this.descEvento = descEvento; }
	public void setNProt(String nProt) { this.nProt = nProt; }
	public void setDtEnc(String dtEnc) { this.dtEnc = dtEnc; }
	public void setCUF(String cUF) { this.cUF = cUF; }
	public void setCMun(String cMun) { this.cMun = cMun; }
}
