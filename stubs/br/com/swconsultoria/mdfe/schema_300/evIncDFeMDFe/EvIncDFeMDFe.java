// Stand-in for the java-mdfe library: detail of the MDF-e DF-e inclusion event (evIncDFeMDFe).
package br.com.swconsultoria.mdfe.schema_300.evIncDFeMDFe;

import java.util.ArrayList;
import java.util.List;

public class EvIncDFeMDFe {

	protected String descEvento;
	protected String nProt;
	protected String cMunCarrega;
	protected String xMunCarrega;
	protected List<InfDoc> infDoc = new ArrayList<>();

	public void setDescEvento(String descEvento) { this.descEvento = descEvento; }
	public void setNProt(String nProt) { this.nProt = nProt; }
	public void setCMunCarrega(String cMunCarrega) { this.cMunCarrega = cMunCarrega; }
	public void setXMunCarrega(String xMunCarrega) { this.xMunCarrega = xMunCarrega; }
	public List<InfDoc> getInfDoc() { return infDoc; }

	public static class InfDoc {

		protected String cMunDescarga;
		protected String xMunDescarga;
		protected String chNFe;

		public void setCMunDescarga(String cMunDescarga) { this.cMunDescarga = cMunDescarga; }
		public void setXMunDescarga(String xMunDescarga) { this.xMunDescarga = xMunDescarga; }
		public void setChNFe(String chNFe) { this.chNFe = chNFe; }
	}
}
