package br.com.galrivik.model.nfe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Summary of an NF-e addressed to the company (resNFe), unmarshalled by DownloadNfe from the
 * distribution service. Field names are the XML element names; other elements are ignored.
 */
@XmlRootElement(name = "resNFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class NfeConsultaNsu {

	private String chNFe;
	private String CNPJ;
	private String xNome;
	private String dhEmi;
	private String vNF;

	public String getChNFe() {
		return chNFe;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public String getxNome() {
		return xNome;
	}

	public String getDhEmi() {
		return dhEmi;
	}

	public String getvNF() {
		return vNF;
	}

}
