package br.com.galrivik.nfe;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.util.OSValidator;

/**
 * Text about the company's NF-e certificate for the fiscal settings screen: name, expiry and days
 * left, or why it could not be read.
 */
public class DetalhesCertificadoNfe {

	public String detalhes(Empresa empresa) {
		try {
			Certificado certificado;
			if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
				certificado = CertificadoService.certificadoPfx("/opt/GalriVik/nfe/certificado/"
						+ empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "").replace(" ", "") + ".pfx",
						empresa.getNfeConfiguracaoPadrao().getSenhaCertificado());
			} else {
				certificado = ConfiguracoesNfeEmpresa.certificadoCnpj();
			}
			return certificado.getNome() + " - Validade: " + certificado.getVencimento() + " - Dias restantes: "
					+ certificado.getDiasRestantes();
		} catch (Exception e) {
			return "Certificado não encontrado: " + e.getMessage();
		}
	}

}
