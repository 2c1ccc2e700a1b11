/*
 * Enumerates professional councils and one registry, each paired with a display label that joins
 * its code and full name.
 */
package br.com.galrivik.anvisa.objeto;

	public enum ConselhoProfissional {

	CRM("CRM-Conselho Regional de Medicina"),
	
	CRMV("CRMV-Conselho Regional de Medicina Veterinária"),
	
	CRO("CRO-Conselho Regional de Odontologia"),
	
	CRF("CRF-Conselho Regional de Farmácia"),
		
	RMS("RMS-Registro Ministério da Saúde");
	
	
	
	private String descricao;

	ConselhoProfissional(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao(){
		return descricao;
	}
}
