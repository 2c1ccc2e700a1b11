/*
 * Builds the ConfiguracoesMDFe that CancelarMdfe and ConsultaMDFe use. It holds the company's
 * state by IBGE code, the environment, a certificate and an OS-dependent schema folder. On Linux
 * or macOS the certificate always comes from a .pfx file named after the digits-only CNPJ. On
 * other systems a CNPJ lookup is tried first, and any exception falls back to that .pfx file.
 */
package br.com.galrivik.mdfe;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.mdfe.dom.ConfiguracoesMDFe;
import br.com.swconsultoria.mdfe.dom.enuns.AmbienteEnum;
import br.com.swconsultoria.mdfe.dom.enuns.EstadosEnum;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;

import java.io.FileNotFoundException;

class ConfigMdfe {

	/**
	 * The lookup in certificadoCnpj uses Logado.getEmpresa(), while the fallback and the rest of
	 * the config use the empresa argument.
	 */
	static ConfiguracoesMDFe iniciaConfiguracoes(Empresa empresa)
			throws CertificadoException, FileNotFoundException {
		ConfiguracoesMDFe retorno = null;
		Certificado certificado = null;

		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			certificado = certifidoA1Pfx(empresa);
			retorno = ConfiguracoesMDFe.criarConfiguracoes(EstadosEnum.getByCodigoIbge(empresa.getEstado().getCodigo_estado()), buscaAmbiente(empresa), certificado,
					"/opt/GalriVik/mdfe/schemas/");

		} else {
			try {
				certificado = ConfigMdfe.certificadoCnpj();
			} catch (Exception e) {
				certificado = certifidoA1Pfx(empresa);
			}
			retorno = ConfiguracoesMDFe.criarConfiguracoes(EstadosEnum.getByCodigoIbge(empresa.getEstado().getCodigo_estado()), buscaAmbiente(empresa), certificado,
					"c:\\VelejarSoftware\\mdfe\\schemas\\");

		}

		return retorno;
	}

	/**
	 * For CNPJ "12.345.678/0001-90" the file is "12345678000190.pfx" in the folder for the current
	 * OS. The password comes from the company's default NF-e configuration.
	 */
	private static Certificado certifidoA1Pfx(Empresa empresa) throws CertificadoException, FileNotFoundException {
		String caminhoCertificado;
		if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
			caminhoCertificado = "c:\\VelejarSoftware\\nfe\\certificado\\"+empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "")+".pfx";
		}else {
			caminhoCertificado = "/opt/GalriVik/nfe/certificado/"+empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "")+".pfx";
		}
		
		String senha = empresa.getNfeConfiguracaoPadrao().getSenhaCertificado();
		return CertificadoService.certificadoPfx(caminhoCertificado,senha);
	}

	/**
	 * Finds a certificate by the logged company's digits-only CNPJ through CertificadoService. It
	 * throws CertificadoException on failure, which iniciaConfiguracoes turns into the .pfx
	 * fallback.
	 */
	public static Certificado certificadoCnpj() throws CertificadoException {

		String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "");

		return CertificadoService.getCertificadoByCnpjCpf(cnpj);

	}
	
	/**
	 * Only code "1" selects PRODUCAO; every other code selects HOMOLOGACAO.
	 */
	private static AmbienteEnum buscaAmbiente(Empresa empresa) {
		if (empresa.getNfeConfiguracaoPadrao().getTipoAmbienteNfe().getCodigo().equals("1")) {
			return AmbienteEnum.PRODUCAO;

		} else {
			return AmbienteEnum.HOMOLOGACAO;
		}
	}

}
