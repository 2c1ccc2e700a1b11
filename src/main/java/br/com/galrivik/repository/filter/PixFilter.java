package br.com.galrivik.repository.filter;

import java.io.Serializable;

public class PixFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String txId;

	public String getTxId() {
		return txId;
	}

	public void setTxId(String txId) {
		this.txId = txId;
	}

}
