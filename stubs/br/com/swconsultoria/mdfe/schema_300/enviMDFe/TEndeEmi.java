// Stand-in for the java-mdfe library: issuer address (TEndeEmi) of the MDF-e as a JAXB bean.
package br.com.swconsultoria.mdfe.schema_300.enviMDFe;

public class TEndeEmi {

	protected String xLgr;
	protected String nro;
	protected String xCpl;
	protected String xBairro;
	protected String cMun;
	protected String xMun;
	protected String CEP;
	protected TUf UF;

	public void setXLgr(String xLgr) { this.xLgr = xLgr; }
	public void setNro(String nro) { this.nro = nro; }
	public void setXCpl(String xCpl) { this.xCpl = xCpl; }
	public void setXBairro(String xBairro) { this.xBairro = xBairro; }
	public void setCMun(String cMun) { this.cMun = cMun; }
	public void setXMun(String xMun) { this.xMun = xMun; }
	public void setCEP(String CEP) { this.CEP = CEP; }
	public void setUF(TUf UF) { this.UF = UF; }
}
