package br.com.galrivik.repository.filter;

import java.io.Serializable;
import java.util.Date;

/**
 * Period of the balance report.
 */
public class BalancoFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	private Date dataDe;
	private Date dataAte;

	public Date getDataDe() {
		return dataDe;
	}

	public void setDataDe(Date dataDe) {
		this.dataDe = dataDe;
	}

	public Date getDataAte() {
		return dataAte;
	}

	public void setDataAte(Date dataAte) {
		this.dataAte = dataAte;
	}

}
