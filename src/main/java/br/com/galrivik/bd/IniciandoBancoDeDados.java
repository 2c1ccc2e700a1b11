/*
 * Runs first-time setup: a modal dialog collects a new company and its first user, and on
 * confirmation the company, its dependent records and the user are saved through the Empresas and
 * Usuarios repositories. Afterwards, whether or not the user confirmed, each reference table is
 * filled by a Popular* class. Each of those classes opens its own JDBC connection from the server
 * settings held in the static fields and writes with plain SQL rather than through the
 * repositories.
 */
package br.com.galrivik.bd;

import br.com.galrivik.controle.ControleConfiguracaoEmpresa;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.CadastroNovaEmpresa;

import java.sql.SQLException;

public class IniciandoBancoDeDados {

	/**
	 * These five values are read once, when the class is initialized, so a later change to the
	 * settings in HibernateUtilLocal is not seen by iniciar, which builds every table-fill call
	 * from them.
	 */
	private static String ipServidor = HibernateUtilLocal.getIpServidor();
	private static String portaServidor = HibernateUtilLocal.getPortaServidor();
	private static String usuarioServidor = HibernateUtilLocal.getUsuarioServidor();
	private static String senhaServidor = HibernateUtilLocal.getSenhaServidor();
	private static String nomeBancoServidor = HibernateUtilLocal.getNomeBancoServidor();
	
	/**
	 * One repository of each kind is shared by every call to iniciar.
	 */
	private static Empresas empresas = new Empresas();
	private static Usuarios usuarios = new Usuarios();
	
	/**
	 * Shows the new-company dialog, saves the company, its default cargo, client and payment form
	 * (ControleConfiguracaoEmpresa.dependenciasEmpresa) and the first user only if the user
	 * confirmed, and then fills the reference tables (states, cities, tax codes) whether or not
	 * they did.
	 */
	public static void iniciar() throws SQLException {
		
		// The Popular* classes take the server as "ip:porta".
		String servidor = ipServidor + ":" + portaServidor;
		CadastroNovaEmpresa cadastroNovaEmpresa = new CadastroNovaEmpresa();
		cadastroNovaEmpresa.setAlwaysOnTop(true);
		cadastroNovaEmpresa.setModal(true);
		cadastroNovaEmpresa.setLocationRelativeTo(null);
		// Because setModal(true) was called first, this call blocks until the dialog closes, so
		// getConfirmacao, getEmpresa and getUsuario are read only after the user has answered.
		cadastroNovaEmpresa.setVisible(true);
		//Se resposta for sim
		if (cadastroNovaEmpresa.getConfirmacao() == true) {
						
			// The instance returned by guardar, not the one the dialog holds, is what Logado and
			// the controller receive below.
			Empresa empresa = empresas.guardar(cadastroNovaEmpresa.getEmpresa());
			// Cargos and Usuarios give new rows the company in Logado.
			Logado.setEmpresa(empresa);
			ControleConfiguracaoEmpresa controleEmpresa = new ControleConfiguracaoEmpresa();
			controleEmpresa.setEmpresaEdicao(empresa);
			Usuario usuario = cadastroNovaEmpresa.getUsuario();
			// dependenciasEmpresa must run after setEmpresaEdicao; its return value becomes the
			// first user's cargo, so the user can only be saved after this line.
			usuario.setCargo(controleEmpresa.dependenciasEmpresa());
			usuarios.guardar(usuario);
			
			try {
				PopularTabelaCidadeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		// The calls run in this order. A ClassNotFoundException from any of them is printed and
		// skips the calls after it. An SQLException thrown out of a call (the state, COFINS and
		// CSOSN classes can throw one when closing their connection) leaves iniciar.
		try {
			PopularTabelaEstadoMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaCidadeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaCfopMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaCofinsMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaCsosnMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaIcmsModalidadeBcMysq.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaIcmsModalidadeStMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaIcmsMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaIpiMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaPisMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoAmbienteNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoDanfNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoDocumentoNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoFinalidadeNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoFormaEmissaoNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoFormaPagamentoNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoImpressaoDanfNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoModalidadeFreteNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoNaturezaOperacaoNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
			PopularTabelaTipoRegimeTributarioNfeMysql.popular(servidor, nomeBancoServidor, usuarioServidor, senhaServidor);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
