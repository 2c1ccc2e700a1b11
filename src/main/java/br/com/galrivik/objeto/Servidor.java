package br.com.galrivik.objeto;

/**
 * One database server the login screen can connect to, as listed in servidores.xml.
 */
public class Servidor {

	private String apelidoServidor;
	private String ipServidor;
	private String portaBanco;
	private String nomeBanco;

	public String getApelidoServidor() {
		return apelidoServidor;
	}

	public void setApelidoServidor(String apelidoServidor) {
		this.apelidoServidor = apelidoServidor;
	}

	public String getIpServidor() {
		return ipServidor;
	}

	public void setIpServidor(String ipServidor) {
		this.ipServidor = ipServidor;
	}

	public String getPortaBanco() {
		return portaBanco;
	}

	public void setPortaBanco(String portaBanco) {
		this.portaBanco = portaBanco;
	}

	public String getNomeBanco() {
		return nomeBanco;
	}

	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}

	@Override
	public String toString() {
		return apelidoServidor;
	}

}
