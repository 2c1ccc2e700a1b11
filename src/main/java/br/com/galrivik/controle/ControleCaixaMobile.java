/*
 * Reviews cash entries sent from mobile devices. It searches them, rejects them by removing them,
 * or approves them by turning each into a Caixa entry, paying down its account receivable and then
 * printing the approved set. It also starts a sync of mobile entries against a server whose
 * address and database name are read from an XML file while the object is built. Results and
 * failures are reported through modal alert dialogs, not through return values or exceptions. The
 * Hibernate session field is opened and closed again for each approved entry.
 */
package br.com.galrivik.controle;

import br.com.galrivik.bd.CorrigirContasReceber;
import br.com.galrivik.bd.SincronizarCaixasMobile;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.CaixaMobiles;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.filter.CaixaMobileFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.hibernate.Session;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ControleCaixaMobile {

	private CaixaMobiles caixaMobiles;
	private CaixaMobile caixaMobileEdicao;
	private List<CaixaMobile> caixaMobileList;
	private Usuarios usuarios;
	private CaixaMobileFilter caixaMobileFilter;
	/**
	 * Filled only by buscarConfiguracaoServidor from the XML root's children; stays null when the
	 * file is absent or unreadable.
	 */
	private String ipServidor;
	private String nomeBancoServidor;
	private Session session;

	public ControleCaixaMobile() {
		inicirVariaveis();
	}

	/**
	 * buscarConfiguracaoServidor runs last, so a missing config file shows its dialog while the
	 * controller is still being constructed.
	 */
	private void inicirVariaveis() {;
		caixaMobileList = new ArrayList<CaixaMobile>();
		caixaMobiles = new CaixaMobiles();
		caixaMobileFilter = new CaixaMobileFilter();
		usuarios = new Usuarios();
		buscarConfiguracaoServidor();
	}

	public void localizarEventosCaixaMobile() {
		caixaMobileList = buscarCaixaMobileEventos(caixaMobileFilter);
	}

	public void localizarCaixaMobile() {
	}

	public void salvar() {
			caixaMobiles.guardar(caixaMobileEdicao);
	}

	/**
	 * Removes entries one at a time. A failure stops the loop at that entry and shows the error
	 * dialog instead of the confirmation, and entries removed before it are not restored here.
	 */
	public void rejeitarCaixa(List<CaixaMobile> list) {
		try {
			for (int i = 0; i < list.size(); i++) {
				caixaMobiles.remover(list.get(i));
			}

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("CaixaMobile rejeitados com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao rejeitar caixaMobile.: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Walks the list by index because settled entries are removed from it during the loop, which
	 * changes the caller's list. dataAtual picks today as the Caixa date instead of the date
	 * recorded on the device.
	 */
	public void aprovarCaixa(List<CaixaMobile> list, boolean dataAtual) {
		try {

			for (int i = 0; i < list.size(); i++) {

				if (list.get(i).getContaReceber().getQuitada() == false) {

					Caixa caixa = new Caixa();
					caixa.setCaixaCabecalho(list.get(i).getCaixaCabecalho());
					caixa.setCliente(list.get(i).getCliente());
					caixa.setContaPagar(list.get(i).getContaPagar());

					if (dataAtual) {
						caixa.setData(new Date());
					} else {
						caixa.setData(list.get(i).getData());
					}

					caixa.setEmpresa(list.get(i).getEmpresa());
					// The cash flow is taken from the cargo of the user who recorded the mobile
					// entry.
					caixa.setFluxoCaixa(list.get(i).getUsuario().getCargo().getFluxoCaixaId());
					caixa.setObservacao(list.get(i).getObservacao());
					caixa.setPendente(false);
					caixa.setRetirada(false);
					caixa.setUsuario(list.get(i).getUsuario());
					caixa.setValor(list.get(i).getValor());
					caixa.setContaReceber(list.get(i).getContaReceber());
					caixa.setVendaCabecalho(list.get(i).getVendaCabecalho());
					caixa.setSinc(false);

					list.get(i).getContaReceber().setDataPagamento(new Date());

					// A null discount is stored as 0.0 so the subtraction below never unboxes
					// null.
					if (list.get(i).getContaReceber().getValorDesconto() == null) {

						list.get(i).getContaReceber().setValorDesconto(0.0);
					}

					// Settles the receivable when the paid value covers the amount due minus the
					// discount. With due 100.0 and discount 10.0, a payment of 90.0 settles it and
					// sets due to 0.0. A payment of 50.0 leaves 50.0 due and the receivable open.
					if (list.get(i).getValor() >= list.get(i).getContaReceber().getValorDevido()
							- list.get(i).getContaReceber().getValorDesconto()) {
						list.get(i).getContaReceber().setQuitada(true);
						list.get(i).getContaReceber().setValorDevido(0.0);
					} else {
						list.get(i).getContaReceber()
								.setValorDevido(list.get(i).getContaReceber().getValorDevido() - list.get(i).getValor());
					}

					list.get(i).getContaReceber().setSinc(false);

					if (list.get(i).getContaReceber().getCheque() != null) {
						list.get(i).getContaReceber().getCheque().setStatusCheque(StatusCheque.LIQUIDADO);
					}

					list.get(i).setPendente(false);
					list.get(i).setSinc(false);

					// Each entry gets its own session and transaction. A failure rolls back only
					// that entry's receivable update, mobile-entry update and Caixa insert, then
					// the loop goes on to the next entry.
					session = HibernateUtilLocal.getSessionFactory().openSession();

					try {
						session.getTransaction().begin();

						session.update(list.get(i).getContaReceber());
						session.update(list.get(i));
						session.persist(caixa);

						session.getTransaction().commit();
					} catch (Exception e) {
						session.getTransaction().rollback();

						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao aprovar caixa mobile: /n" + Stack.getStack(e, null));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);

					} finally {

						session.close();
					}

				} else {
					AlertaAtencao alerta = new AlertaAtencao();
					alerta.setTpMensagem("O caixa no valor de " + list.get(i).getValor() + " do cliente "
							+ list.get(i).getCliente().getRazaoSocial() + " j\u00E1 foi quitado! Favor Verificar");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);

					// Removing an entry shifts the next one into index i, so i is stepped back to
					// avoid skipping it.
					list.remove(i);
					i--;
				}
			}

			// Prints every entry still in the list, including any whose transaction was rolled
			// back; the confirmation dialog follows even when some entries failed.
			imprimirPesquisaA4(list);

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Caixa(s) Mobile aprovados com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			// Reached when building an entry throws, for example on a null related object. The
			// loop stops there, and entries committed earlier stay committed.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao aprovar caixaMobile.: \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}

	}

	/**
	 * Printing runs on its own thread while a second thread shows the Aguarde window, waits for
	 * printing to finish and then disposes the window; the caller returns at once.
	 */
	private void imprimirPesquisaA4(final List<CaixaMobile> caixaMobileList) {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				imprimir.imprimirPesquisaCaixaMobileA4(caixaMobileList);
			}
		});

		Thread t1 = new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(Aguarde.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// join blocks only the waiting thread, not the caller, so the window closes as
					// soon as the report thread ends.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException ex) {

				}
			}
		});
		t1.start();
	}

	private void auditarCaixa(Caixa c) {
		CorrigirContasReceber contasReceberZeradas = new CorrigirContasReceber();
		contasReceberZeradas.corrigirRecebidas2();
	}

	public void visualizarReciboA4(CaixaMobile caixaMobileSelecionado) {
		Imprimir imprimir = new Imprimir();
		try {
			if (Logado.getEmpresa().getPadraoImpressao() != null) {
				if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM58MM
						|| Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.CUPOM80MM) {

				} else if (Logado.getEmpresa().getPadraoImpressao() == PadraoImpressao.FOLHAA4) {

				}
			}
		} catch (Exception e) {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir promiss\u0155ia A4: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Uses the server address and database name read at construction; if the config was not found,
	 * both are passed on as null.
	 */
	public void sincronizarCaixasMoveis() {
		final String enderecoServidorWeb, nomeBanco;
		enderecoServidorWeb = ipServidor;
		nomeBanco = nomeBancoServidor;
		SincronizarCaixasMobile sincronizarCaixasMobile = new SincronizarCaixasMobile();

		try {
			sincronizarCaixasMobile.SincronizarMobile(enderecoServidorWeb, nomeBanco);

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Caixas do android atualizado com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}

	public List<CaixaMobile> buscarCaixaMobileEventos(CaixaMobileFilter filtro) {
		return caixaMobiles.filtrados(filtro);
	}

	public List<CaixaMobile> getCaixaMobileList() {
		return caixaMobileList;
	}

	public void setCaixaMobileList(List<CaixaMobile> caixaMobileList) {
		this.caixaMobileList = caixaMobileList;
	}

	public CaixaMobileFilter getCaixaMobileFilter() {
		return caixaMobileFilter;
	}

	public void setCaixaMobileFilter(CaixaMobileFilter caixaMobileFilter) {
		this.caixaMobileFilter = caixaMobileFilter;
	}

	public CaixaMobile getCaixaMobileEdicao() {
		return caixaMobileEdicao;
	}

	public void setCaixaMobileEdicao(CaixaMobile caixaMobileEdicao) {
		this.caixaMobileEdicao = caixaMobileEdicao;
	}

	public void removerNull() {
		caixaMobiles.removernull();
	}

	public Usuarios getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(Usuarios usuarios) {
		this.usuarios = usuarios;
	}

	/**
	 * Picks the config path from the OS name that OSValidator returns: linux and mac os x use the
	 * /opt path, any other name uses the c: drive path.
	 */
	private void buscarConfiguracaoServidor() {
		File arquivo = null;

		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			try {
				arquivo = new File("/opt/GalriVik/conf/servidor.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml"
						+ ": /n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			try {
				arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml"
						+ ": /n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}


		SAXBuilder builder = new SAXBuilder();
		// Não resolve entidades nem DTDs externos ao ler a configuração
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = null;

		try {
			// When the file is missing or fails to parse, doc stays null and reading stops below.
			if (arquivo.exists()) {
				doc = builder.build(arquivo);
			} else

				JOptionPane.showMessageDialog(null, "Arquivo de connfigura\u00e7\u00e3o n\u00e3o encotrado!");

		} catch (JDOMException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		if (doc == null) {
			return;
		}

		Element configuracao = doc.getRootElement();

		// Each child of the root is read in turn and overwrites both fields, so with several
		// children the last one wins; a child lacking an element yields null for it.
		List conf = configuracao.getChildren();

		Iterator i = conf.iterator();

		while (i.hasNext()) {
			Element empresa = (Element) i.next();

			ipServidor = empresa.getChildText("ipServidor");
			empresa.getChildText("portaMysql");
			empresa.getChildText("usuarioMysql");
			empresa.getChildText("senhaMysql");
			nomeBancoServidor = empresa.getChildText("nomeBancoMysql");
		}
	}

}
