// Stand-in for the java-mdfe library: road modal (rodo) of the MDF-e as a JAXB bean.
package br.com.swconsultoria.mdfe.schema_300.mdfeModalRodoviario;

import java.util.ArrayList;
import java.util.List;

public class Rodo {

	protected InfANTT infANTT;
	protected VeicTracao veicTracao;

	public void setInfANTT(InfANTT infANTT) { this.infANTT = infANTT; }
	public void setVeicTracao(VeicTracao veicTracao) { this.veicTracao = veicTracao; }

	public static class InfANTT {

		protected String RNTRC;
		protected List<InfContratante> infContratante = new ArrayList<>();

		public void setRNTRC(String RNTRC) { this.RNTRC = RNTRC; }
		public List<InfContratante> getInfContratante() { return infContratante; }

		public static class InfContratante {

			protected String CPF;
			protected String CNPJ;

			public void setCPF(String CPF) { this.CPF = CPF; }
			public void setCNPJ(String CNPJ) { this.CNPJ = CNPJ; }
		}
	}

	public static class VeicTracao {

		protected String cInt;
		protected String placa;
		protected String RENAVAM;
		protected String tara;
		protected String capKG;
		protected String capM3;
		protected List<Condutor> condutor = new ArrayList<>();
		protected String tpRod;
		protected String tpCar;
		protected TUf UF;

		public void setCInt(String cInt) { this.cInt = cInt; }
		public void setPlaca(String placa) { this.placa = placa; }
		public void setRENAVAM(String RENAVAM) { this.RENAVAM = RENAVAM; }
		public void setTara(String tara) { this.tara = tara; }
		public void setCapKG(String capKG) { this.capKG = capKG; }
		public void setCapM3(String capM3) { this.capM3 = capM3; }
		public List<Condutor> getCondutor() { return condutor; }
		public void setTpRod(String tpRod) { this.tpRod = tpRod; }
		public void setTpCar(String tpCar) { this.tpCar = tpCar; }
		public void setUF(TUf UF) { this.UF = UF; }

		public static class Condutor {

			protected String xNome;
			protected String CPF;

			public void setXNome(String xNome) { this.xNome = xNome; }
			public void setCPF(String CPF) { this.CPF = CPF; }
		}
	}
}
