/*
 * Builds the NF-e library configuration for a company: the state from its IBGE code, the
 * environment from its default NF-e settings, a certificate, and a schema folder chosen by
 * operating system. On Linux or macOS the certificate is read from a .pfx file. Elsewhere it is
 * looked up by the logged-in company's CNPJ. If that lookup throws, an error dialog appears, and
 * the .pfx file is loaded only when no certificate is stored yet. The certificate lives in a
 * static field, so a later call can reuse one chosen earlier.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.AmbienteEnum;
import br.com.swconsultoria.nfe.dom.enuns.EstadosEnum;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfiguracoesNfeEmpresa {

	private static Certificado certificado;
	
	/**
	 * Errors from loading the .pfx file or creating the configuration propagate to the caller.
	 */
	public static ConfiguracoesNfe iniciaConfiguracoes(Empresa empresa) throws Exception {

		ConfiguracoesNfe configuracoesNfe = null;
		
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			
			certificado = certifidoA1Pfx(empresa);
			
			configuracoesNfe = ConfiguracoesNfe.criarConfiguracoes(EstadosEnum.getByCodigoIbge(empresa.getEstado().getCodigo_estado()),
					buscaAmbiente(empresa), certificado, "/opt/GalriVik/nfe/schemas/");
			
		} else {
			
			try {
				
				certificado = certificadoCnpj();
				
			} catch (Exception e) {
				
				AlertaErro atencao = new AlertaErro();
				atencao.setTpMensagem("Falha ao buscar o certificado: " + e);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				
				// After a failed lookup, a certificate kept from an earlier call is reused as is.
				if (certificado == null) {
					certificado = certifidoA1Pfx(empresa);
				}
				
			}
			
			configuracoesNfe = ConfiguracoesNfe.criarConfiguracoes(EstadosEnum.getByCodigoIbge(empresa.getEstado().getCodigo_estado()),
					buscaAmbiente(empresa), certificado, "c:\\VelejarSoftware\\nfe\\schemas\\");
		}
		
		// A local SEFAZ stand-in is reached through these two settings. The library reloads the
		// trust store on every call, so the stream starts over once it was read to the end.
		if (System.getProperty("sefaz.nfe.ini") != null) {
			configuracoesNfe.setArquivoWebService(System.getProperty("sefaz.nfe.ini"));
			// sefaz.nfe.cacert must be set whenever sefaz.nfe.ini is, since Paths.get throws on a
			// null path.
			configuracoesNfe.setCacert(new ByteArrayInputStream(Files.readAllBytes(Paths.get(System.getProperty("sefaz.nfe.cacert")))) {
				// reset goes back to the mark, which is position 0 because mark is never called.
				public synchronized int read() { if (pos == count) reset(); return super.read(); }
				public synchronized int read(byte[] b, int off, int len) { if (pos == count) reset(); return super.read(b, off, len); }
			});
		}
		
		return configuracoesNfe;

	}
	
	/**
	 * Only code "1" selects production; every other code selects homologation.
	 */
	private static AmbienteEnum buscaAmbiente(Empresa empresa) {
		
		if (empresa.getNfeConfiguracaoPadrao().getTipoAmbienteNfe().getCodigo().equals("1")) {
			return AmbienteEnum.PRODUCAO;
		} else {
			return AmbienteEnum.HOMOLOGACAO;
		}
			
	}
	
	public static Certificado certificadoCnpj() throws CertificadoException {
		
		// This cleaning also removes spaces, unlike the CNPJ cleaning in the other classes.
		String cnpj = Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "").replace(" ", "");
		
        return CertificadoService.getCertificadoByCnpjCpf(cnpj);
	}
	
	private static Certificado certifidoA1Pfx(Empresa empresa) throws CertificadoException, FileNotFoundException {
		
		String caminhoCertificado;
		String senha;

		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			
			caminhoCertificado = "/opt/GalriVik/nfe/certificado/" + empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "").replace(" ", "") + ".pfx";
			senha = empresa.getNfeConfiguracaoPadrao().getSenhaCertificado();
			
			return CertificadoService.certificadoPfx(caminhoCertificado,senha);
			
		} else {
			
			caminhoCertificado = "c:\\VelejarSoftware\\nfe\\certificado\\" + empresa.getCnpj().replace(".", "").replace("/", "").replace("-", "").replace(" ", "") + ".pfx";
			senha = empresa.getNfeConfiguracaoPadrao().getSenhaCertificado();
			
			return CertificadoService.certificadoPfx(caminhoCertificado,senha);
		}


	}
	
}
