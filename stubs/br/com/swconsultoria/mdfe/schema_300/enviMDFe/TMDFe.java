// Stand-in for the java-mdfe library: MDF-e document (layout 3.00) inside the batch (enviMDFe) as a JAXB bean.
package br.com.swconsultoria.mdfe.schema_300.enviMDFe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Element;

@XmlRootElement(name = "MDFe")
public class TMDFe {

	protected InfMDFe infMDFe;
	protected InfMDFeSupl infMDFeSupl;
	@XmlAnyElement
	protected Element signature;

	public InfMDFe getInfMDFe() { return infMDFe; }
	public void setInfMDFe(InfMDFe infMDFe) { this.infMDFe = infMDFe; }
	public void setInfMDFeSupl(InfMDFeSupl infMDFeSupl) { this.infMDFeSupl = infMDFeSupl; }
	public void setSignature(Element signature) { this.signature = signature; }

	public static class InfMDFe {

		protected Ide ide;
		protected Emit emit;
		protected InfModal infModal;
		protected InfDoc infDoc;
		protected Tot tot;
		protected InfAdic infAdic;
		@XmlAttribute
		protected String versao;
		@XmlAttribute(name = "Id")
		protected String id;

		public void setIde(Ide ide) { this.ide = ide; }
		public void setEmit(Emit emit) { this.emit = emit; }
		public void setInfModal(InfModal infModal) { this.infModal = infModal; }
		public void setInfDoc(InfDoc infDoc) { this.infDoc = infDoc; }
		public void setTot(Tot tot) { this.tot = tot; }
		public void setInfAdic(InfAdic infAdic) { this.infAdic = infAdic; }
		public void setVersao(String versao) { this.versao = versao; }
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }

		public static class Ide {

			protected String cUF;
			protected String tpAmb;
			protected String tpEmit;
			protected String mod;
			protected String serie;
			protected String nMDF;
			protected String cMDF;
			protected String cDV;
			protected String modal;
			protected String dhEmi;
			protected String tpEmis;
			protected String procEmi;
			protected String verProc;
			protected TUf UFIni;
			protected TUf UFFim;
			protected List<InfMunCarrega> infMunCarrega = new ArrayList<>();

			public void setCUF(String cUF) { this.cUF = cUF; }
			public void setTpAmb(String tpAmb) { this.tpAmb = tpAmb; }
			public void setTpEmit(String tpEmit) { this.tpEmit = tpEmit; }
			public void setMod(String mod) { this.mod = mod; }
			public void setSerie(String serie) { this.serie = serie; }
			public void setNMDF(String nMDF) { this.nMDF = nMDF; }
			public void setCMDF(String cMDF) { this.cMDF = cMDF; }
			public void setCDV(String cDV) { this.cDV = cDV; }
			public void setModal(String modal) { this.modal = modal; }
			public void setDhEmi(String dhEmi) { this.dhEmi = dhEmi; }
			public void setTpEmis(String tpEmis) { this.tpEmis = tpEmis; }
			public void setProcEmi(String procEmi) { this.procEmi = procEmi; }
			public void setVerProc(String verProc) { this.verProc = verProc; }
			public void setUFIni(TUf UFIni) { this.UFIni = UFIni; }
			public void setUFFim(TUf UFFim) { this.UFFim = UFFim; }
			public List<InfMunCarrega> getInfMunCarrega() { return infMunCarrega; }

			public static class InfMunCarrega {

				protected String cMunCarrega;
				protected String xMunCarrega;

				public void setCMunCarrega(String cMunCarrega) { this.cMunCarrega = cMunCarrega; }
				public void setXMunCarrega(String xMunCarrega) { this.xMunCarrega = xMunCarrega; }
			}

			public static class InfPercurso {
			}
		}

		public static class Emit {

			protected String CNPJ;
			protected String IE;
			protected String xNome;
			protected String xFant;
			protected TEndeEmi enderEmit;

			public void setCNPJ(String CNPJ) { this.CNPJ = CNPJ; }
			public void setIE(String IE) { this.IE = IE; }
			public void setXNome(String xNome) { this.xNome = xNome; }
			public void setXFant(String xFant) { this.xFant = xFant; }
			public void setEnderEmit(TEndeEmi enderEmit) { this.enderEmit = enderEmit; }
		}

		public static class InfModal {

			@XmlAnyElement
			protected Element any;
			@XmlAttribute
			protected String versaoModal;

			public void setAny(Element any) { this.any = any; }
			public void setVersaoModal(String versaoModal) { this.versaoModal = versaoModal; }
		}

		public static class InfDoc {

			protected List<InfMunDescarga> infMunDescarga = new ArrayList<>();

			public List<InfMunDescarga> getInfMunDescarga() { return infMunDescarga; }

			public static class InfMunDescarga {

				protected String cMunDescarga;
				protected String xMunDescarga;
				protected List<InfCTe> infCTe = new ArrayList<>();
				protected List<InfNFe> infNFe = new ArrayList<>();

				public void setCMunDescarga(String cMunDescarga) { this.cMunDescarga = cMunDescarga; }
				public void setXMunDescarga(String xMunDescarga) { this.xMunDescarga = xMunDescarga; }
				public List<InfCTe> getInfCTe() { return infCTe; }
				public List<InfNFe> getInfNFe() { return infNFe; }

				public static class InfCTe {

					protected String chCTe;

					public void setChCTe(String chCTe) { this.chCTe = chCTe; }
				}

				public static class InfNFe {

					protected String chNFe;

					public void setChNFe(String chNFe) { this.chNFe = chNFe; }
				}
			}
		}

		public static class Tot {

			protected String qCTe;
			protected String qNFe;
			protected String vCarga;
			protected String cUnid;
			protected String qCarga;

			public void setQCTe(String qCTe) { this.qCTe = qCTe; }
			public void setQNFe(String qNFe) { this.qNFe = qNFe; }
			public void setVCarga(String vCarga) { this.vCarga = vCarga; }
			public void setCUnid(String cUnid) { this.cUnid = cUnid; }
			public void setQCarga(String qCarga) { this.qCarga = qCarga; }
		}

		public static class InfAdic {

			protected String infAdFisco;

			public void setInfAdFisco(String infAdFisco) { this.infAdFisco = infAdFisco; }
		}
	}

	public static class InfMDFeSupl {

		protected String qrCodMDFe;

		public void setQrCodMDFe(String qrCodMDFe) { this.qrCodMDFe = qrCodMDFe; }
	}
}
