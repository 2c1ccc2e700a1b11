// Stand-in for the java-mdfe library: detail of the MDF-e driver inclusion event (evIncCondutorMDFe).
package br.com.swconsultoria.mdfe.schema_300.evIncCondutorMDF;

public class EvIncCondutorMDFe {

	protected String descEvento;
	protected Condutor condutor;

	public void setDescEvento(String descEvento) { this.descEvento = descEvento; }
	public void setCondutor(Condutor condutor) { this.condutor = condutor; }

	public static class Condutor {

		protected String xNome;
		protected String CPF;

		public void setXNome(String xNome) { this.xNome = xNome; }
		public void setCPF(String CPF) { this.CPF = CPF; }
	}
}
