package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.schema_4.retConsSitNFe.TRetConsSitNFe;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.nfe.NfeCabecalho;

public class ConsultaSituacaoNfe {

	/**
	 * Asks SEFAZ for the situation of the note by its access key and returns the status code
	 * ("100" authorized, "101" cancelled, ...). The model in the key (55 or 65) picks NF-e or
	 * NFC-e. An authorized note gets its protocol number copied into the record (not saved here).
	 */
	public String consultar(Empresa empresa, NfeCabecalho nfeCabecalho) throws Exception {

		ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);

		String chave = nfeCabecalho.getChaveAcessoNfe();
		DocumentoEnum documento = DocumentoEnum.getByModelo(chave.substring(20, 22));

		TRetConsSitNFe retorno = Nfe.consultaXml(config, chave, documento);

		System.out.println("Status: " + retorno.getCStat() + " - " + retorno.getXMotivo());

		if ("100".equals(retorno.getCStat()) && retorno.getProtNFe() != null) {
			nfeCabecalho.setProtocoloNfe(retorno.getProtNFe().getInfProt().getNProt());
		}

		return retorno.getCStat();
	}

}
