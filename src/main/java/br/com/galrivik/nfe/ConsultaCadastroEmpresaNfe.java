/*
 * Queries SEFAZ's taxpayer registry for the logged-in company's CNPJ, using a configuration built
 * from the given company. A reply with status 111 shows the name, CNPJ and state registration of
 * the first registry entry in a fiscal dialog. Any other status is shown with its reason in a
 * warning dialog. Both paths also print to standard output.
 */
package br.com.galrivik.nfe;

import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.EstadosEnum;
import br.com.swconsultoria.nfe.dom.enuns.PessoaEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema.retConsCad.TRetConsCad;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaFiscal;

public class ConsultaCadastroEmpresaNfe {

	
	public void consultar(Empresa empresa) throws Exception {

		try {
			
			ConfiguracoesNfe config = ConfiguracoesNfeEmpresa.iniciaConfiguracoes(empresa);

			if (config != null) {
				
				// The CNPJ comes from the logged-in company, while the state comes from the
				// argument.
				TRetConsCad retorno = Nfe.consultaCadastro(config, PessoaEnum.JURIDICA, Logado.getEmpresa().getCnpj().replace(".", "").replace("/", "").replace("-", ""), EstadosEnum.getByCodigoIbge(empresa.getEstado().getCodigo_estado()));
				
				// Status 111 is the only one treated as success, and only the first entry of the
				// result list is read.
				if (retorno.getInfCons().getCStat().equals("111")) {
					
					AlertaFiscal atencao = new AlertaFiscal();
	                atencao.setTpMensagem("Razão Social: " + retorno.getInfCons().getInfCad().get(0).getXNome() + "\n" +
	                                      "CNPJ: " + retorno.getInfCons().getInfCad().get(0).getCNPJ() + "\n" +
	                                      "IE: " + retorno.getInfCons().getInfCad().get(0).getIE());
	                atencao.setModal(true);
	                atencao.setLocationRelativeTo(null);
	                atencao.setVisible(true);

					System.out.println("Razão Social: " + retorno.getInfCons().getInfCad().get(0).getXNome());
					System.out.println("Cnpj: " + retorno.getInfCons().getInfCad().get(0).getCNPJ());
					System.out.println("Ie: " + retorno.getInfCons().getInfCad().get(0).getIE());

					System.out.println("CONSULTA REALIZADA COM SUCESSO!!!");
					
				} else {
					
					AlertaAtencao atencao = new AlertaAtencao();
	                atencao.setTpMensagem(
	                		retorno.getInfCons().getCStat() + " - " + retorno.getInfCons().getXMotivo());
	                atencao.setModal(true);
	                atencao.setLocationRelativeTo(null);
	                atencao.setVisible(true);
					
					System.out.println(retorno.getInfCons().getCStat() + " - " + retorno.getInfCons().getXMotivo());
				}

			} else {

				System.out.println("ERRO! não foi possivel realizar a consulta do cadastro da empresa!");
			}
			
		} catch (NfeException  e) {
			
			System.out.println(e.getMessage());
			System.out.println(e.getMessage());
			
		} 

	}

}
