/*
 * Loads an A1 certificate from a .pfx file named after the logged-in company's CNPJ and
 * initializes it with a trust-store file, printing its alias, remaining days and expiry date. The
 * password comes from the system property certificado.senha, with a literal fallback. Certificate
 * and file-not-found errors are only printed, so obterA1Pfx can return null or a certificate whose
 * initialization failed.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.galrivik.security.Logado;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class CertificadoNfeEmpresa {

	public Certificado obterA1Pfx() {
		
		Certificado certificado = null;
		
		try {
			
			certificado = certifidoA1Pfx();

			//Alias
			System.out.println("Alias Certificado :" +  certificado.getNome());

			//Dias para Vencimento.
			System.out.println("Dias Restantes Certificado :" +  certificado.getDiasRestantes());

			//Vencimento.
			System.out.println("Validade Certificado :" +  certificado.getVencimento());

			//Inicializa do certificado para uso.
			CertificadoService.inicializaCertificado(certificado, new FileInputStream(new File("caminhoCacert")));
	
		
		} catch (CertificadoException | FileNotFoundException e) {
			
			System.err.println(e.getMessage());

		}
		
		return certificado;
	}
	
	private static Certificado certifidoA1Pfx() throws CertificadoException, FileNotFoundException {

		String caminhoCertificado = "/opt/GalriVik/nfe/certificado/" + Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", "") + ".pfx";
		String senha = System.getProperty("certificado.senha", "SENHA_CERTIFICADO"); 
		
		return CertificadoService.certificadoPfx(caminhoCertificado,senha);

	}
	
}
