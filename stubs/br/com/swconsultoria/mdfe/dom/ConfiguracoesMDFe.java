// Stand-in for the java-mdfe library: settings of the MDF-e calls (the certificate signs what is sent; the SEFAZ stand-in needs no schema folder).
package br.com.swconsultoria.mdfe.dom;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.mdfe.dom.enuns.AmbienteEnum;
import br.com.swconsultoria.mdfe.dom.enuns.EstadosEnum;

public class ConfiguracoesMDFe {

	private EstadosEnum estado;
	private AmbienteEnum ambiente;
	private Certificado certificado;

	public static ConfiguracoesMDFe criarConfiguracoes(EstadosEnum estado, AmbienteEnum ambiente,
			Certificado certificado, String pastaSchemas) {
		ConfiguracoesMDFe configuracoes = new ConfiguracoesMDFe();
		configuracoes.estado = estado;
		configuracoes.ambiente = ambiente;
		configuracoes.certificado = certificado;
		return configuracoes;
	}

	public EstadosEnum getEstado() {
		return estado;
	}

	public AmbienteEnum getAmbiente() {
		return ambiente;
	}

	public Certificado getCertificado() {
		return certificado;
	}
}
