/*
 * Builds, numbers, sends and prints Brazilian electronic invoices (NF-e and NFC-e) from a sale
 * held as a VendaCabecalho. A caller first fills the header's detail lines, either from the sale
 * with nfeImportarProdutos or one product at a time with addItemNfe, and then calls processarNfe,
 * processarNfce or processarNfceSilencioso. Those methods pick the next note number, stamp date,
 * city code, random code and discount, and hand the header to EnviarNfe or EnviarNfce. They then
 * record on the sale whether the note was emitted, and on authorization lower display stock, print
 * the DANFE and, for NF-e, may email the XML.
 */
package br.com.galrivik.controle;

import br.com.swconsultoria.certificado.exception.CertificadoException;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.administracao.AdministracaoEmpresa;
import br.com.galrivik.model.nfe.ConversaoCfop;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.TipoAmbienteNfe;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.model.nfe.TipoDocumentoNfe;
import br.com.galrivik.model.nfe.TipoFinalidadeNfe;
import br.com.galrivik.model.nfe.TipoFormaEmissaoNfe;
import br.com.galrivik.model.nfe.TipoFormaPagamentoNfe;
import br.com.galrivik.model.nfe.TipoImpressaoDanfNfe;
import br.com.galrivik.model.nfe.TipoModalidadeFreteNfe;
import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.model.nfe.TipoRegimeTributario;
import br.com.galrivik.nfe.EnviarNfce;
import br.com.galrivik.nfe.EnviarNfe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Cests;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.ConversaoCfops;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.NfesDetalhes;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.TiposAmbientesNfes;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.repository.TiposDocumentosNfes;
import br.com.galrivik.repository.TiposFinalidadesNfes;
import br.com.galrivik.repository.TiposFormasEmissaosNfes;
import br.com.galrivik.repository.TiposFormasPagamentosNfes;
import br.com.galrivik.repository.TiposImprecaosDanfsNfes;
import br.com.galrivik.repository.TiposModalidadesFretes;
import br.com.galrivik.repository.TiposNaturezasOperacaosNfes;
import br.com.galrivik.repository.TiposRegimesTributarios;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.administracao.AdministracaoEmpresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.OpenAIClient;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.mail.JavaMailUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaInteligenciaArtificialQuestao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaProduto;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.lang.StringUtils;

public class ControleNf {

	/**
	 * The header being built. The process and print methods read this field, and enviarXmlNfce
	 * replaces it with the header the NFC-e sender returns, so read it through getNfeCabecalho
	 * rather than holding on to an older object.
	 */
	private NfeCabecalho nfeCabecalho;
	/**
	 * May be null when the class is built without a sale. enviarXmlNfe checks for that, but
	 * nfeImportarProdutos and the NFC-e methods dereference it directly.
	 */
	private VendaCabecalho vendaCabecalho;
	private VendasCabecalho vendasCabecalho;
	private TiposRegimesTributarios tiposRegimesTributarios;
	private TiposAmbientesNfes tiposAmbientesNfes;
	private TiposDanfsNfes tiposDanfsNfes;
	private TiposDocumentosNfes tiposDocumentosNfes;
	private TiposFinalidadesNfes tiposFinalidadesNfes;
	private TiposFormasEmissaosNfes tiposFormasEmissaosNfes;
	private TiposFormasPagamentosNfes tiposFormasPagamentosNfes;
	private TiposImprecaosDanfsNfes tiposImprecaosDanfsNfes;
	private TiposNaturezasOperacaosNfes tiposNaturezasOperacaosNfes;
	private TiposModalidadesFretes tiposModalidadesFretes;
	private Ncms ncms;
	private Produtos produtos;
	private Cfops cfops;
	private Cests cests;
	NfesDetalhes nfesDetalhes;
	private ConfiguracoesPadroesNfes configuracoesPadroesNfes;
	/**
	 * Default NF-e settings of the logged-in company, loaded once in iniciarVariaveis. They supply
	 * the note counters and the ambient, plus the rates, CFOP, ICMS, NCM and MVA used whenever a
	 * product has none of its own.
	 */
	private NfeConfiguracaoPadrao nfeConfiguracaoPadrao;
	private Empresa empresa;
	private Clientes clientes;
	private Unidades unidades;
	private ControleManipularEstoque controleEstoque;
	private AdministracaoEmpresas administracaoEmpresas;
	/**
	 * Set only while numbering with web numbering on. It holds the server-side counters found by
	 * the company's CNPJ.
	 */
	private AdministracaoEmpresa administracaoEmpresa;
	private DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Matches an NCM written either with dots as four, two and two digits or as eight plain
	 * digits, bounded by word breaks. A longer digit run, such as a 13-digit EAN, therefore never
	 * matches part-way.
	 */
	private static final Pattern NCM_PATTERN = Pattern.compile("\\b(\\d{4}\\.\\d{2}\\.\\d{2}|\\d{8})\\b");

	/**
	 * Accepts a null sale, in which case the header gets no client. The repositories and defaults
	 * are still loaded.
	 */
	public ControleNf(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
		iniciarVariaveis();
	}

	/**
	 * Creates each repository and a fresh header, then loads the default configuration from the
	 * logged company's configuration id. It needs a logged-in company with a default NF-e
	 * configuration, or the last statement fails with a null reference.
	 */
	private void iniciarVariaveis() {
		nfeCabecalho = new NfeCabecalho();
		clientes = new Clientes();
		administracaoEmpresas = new AdministracaoEmpresas();
		if (vendaCabecalho != null) {
			// The client is reloaded by id, so the header holds the stored record with the e-mail,
			// state and person type read later.
			nfeCabecalho.setCliente(clientes.porId(vendaCabecalho.getCliente().getId()));
		}
		nfeCabecalho.setVendaCabecalho(vendaCabecalho);
		vendasCabecalho = new VendasCabecalho();
		tiposRegimesTributarios = new TiposRegimesTributarios();
		tiposAmbientesNfes = new TiposAmbientesNfes();
		tiposDanfsNfes = new TiposDanfsNfes();
		ncms = new Ncms();
		produtos = new Produtos();
		cfops = new Cfops();
		cests = new Cests();
		tiposDocumentosNfes = new TiposDocumentosNfes();
		tiposFinalidadesNfes = new TiposFinalidadesNfes();
		tiposFormasEmissaosNfes = new TiposFormasEmissaosNfes();
		tiposFormasPagamentosNfes = new TiposFormasPagamentosNfes();
		tiposImprecaosDanfsNfes = new TiposImprecaosDanfsNfes();
		tiposNaturezasOperacaosNfes = new TiposNaturezasOperacaosNfes();
		tiposModalidadesFretes = new TiposModalidadesFretes();
		unidades = new Unidades();
		nfesDetalhes = new NfesDetalhes();
		empresa = Logado.getEmpresa();
		controleEstoque = new ControleManipularEstoque();
		configuracoesPadroesNfes = new ConfiguracoesPadroesNfes();
		// Reloaded by id through the repository instead of taken from the logged company's object.
		// The counters read later are therefore those stored when this instance was built.
		nfeConfiguracaoPadrao = configuracoesPadroesNfes
				.porId(Logado.getEmpresa().getNfeConfiguracaoPadrao().getId());
	}

	/**
	 * Numbers and sends an NF-e, then handles printing and email. Lines must already be on the
	 * header, because totalDesconto iterates the detail list. A number already set is kept, so
	 * sending the same header again reuses it. contingencia and exibirDuplicatas go straight to
	 * EnviarNfe, and baixarExpositor only matters once the note is authorized.
	 */
	public void processarNfe(boolean contingencia, boolean baixarExpositor, boolean exibirDuplicatas)
			throws Exception {
		// Numbering runs only for a header without a number. In production (ambient code "1") with
		// web numbering, the order is: server counter plus one, then the local production counter
		// plus one, then 1. Without web numbering only the last two steps apply. Outside
		// production the choice is the local homologation counter plus one, or 1. Example: a
		// server counter of 120 gives note 121 even if the local counter says 95.
		if (getNfeCabecalho().getNumeroNota() == null) {
			if (nfeConfiguracaoPadrao.getTipoAmbienteNfe().getCodigo().equals("1")) {
				if (nfeConfiguracaoPadrao.isNumeracaoNfeServidorWeb()) {
					administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
					if (administracaoEmpresa.getNumeroNotaNfeProducao() != null) {
						try {
							// If this throws, the catch below takes the same local-counter
							// fallback as a missing server counter.
							Integer n = administracaoEmpresa.getNumeroNotaNfeProducao().intValue() + 1;
							nfeCabecalho.setNumeroNota(n);
						} catch (Exception e) {
							if (nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() != null) {
								try {
									Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() + 1;
									nfeCabecalho.setNumeroNota(n);
								} catch (Exception e1) {
									nfeCabecalho.setNumeroNota(1);
								}
							} else {
								nfeCabecalho.setNumeroNota(1);
							}
						}
					} else {
						if (nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() != null) {
							try {
								Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() + 1;
								nfeCabecalho.setNumeroNota(n);
							} catch (Exception e) {
								nfeCabecalho.setNumeroNota(1);
							}
						} else {
							nfeCabecalho.setNumeroNota(1);
						}
					}
				} else {
					if (nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() != null) {
						try {
							Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() + 1;
							nfeCabecalho.setNumeroNota(n);
						} catch (Exception e) {
							nfeCabecalho.setNumeroNota(1);
						}
					} else {
						nfeCabecalho.setNumeroNota(1);
					}
				}
			} else {
				if (nfeConfiguracaoPadrao.getNumeroNotaNfeHomologacao() != null) {
					try {
						Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfeHomologacao() + 1;
						nfeCabecalho.setNumeroNota(n);
					} catch (Exception e) {
						nfeCabecalho.setNumeroNota(1);
					}
				} else {
					nfeCabecalho.setNumeroNota(1);
				}
			}
		}
		// The IBGE city code is stored as text on the city and parsed here. A non-numeric value
		// throws NumberFormatException before anything is sent.
		nfeCabecalho.setCodigoMunicipioIbge(Integer.parseInt(Logado.getEmpresa().getCidade().getIbge_cidade()));
		// The emission date is the moment of sending, not the sale date.
		nfeCabecalho.setDataEmissao(new Date());
		nfeCabecalho.setVendaCabecalho(vendaCabecalho);
		// Only a new header gets a fresh random code; a saved header keeps its code.
		nfeCabecalho = atribuirCodigoNumeroAleatorioNfe(nfeCabecalho);
		nfeCabecalho.setAutorizada(false);
		// The discount total is recomputed from the detail lines on each call, overriding any
		// value set earlier by totalVnf.
		nfeCabecalho.setVDesc(totalDesconto());
		// enviarXmlNfe already records the sale's emitted flag and shows an error when the note is
		// refused. The block below only reacts to the authorized flag it leaves on the header.
		enviarXmlNfe(contingencia, exibirDuplicatas);
		try {
			// The NF-e sender keeps working on the same header object, so this reads the result of
			// the send just made.
			if (nfeCabecalho.getAutorizada()) {
				if (baixarExpositor) {
					baixarExposicao(nfeCabecalho);
				}
				imprimirDanf55();
				// Emailing needs both the company option and a client e-mail. Without an e-mail
				// the user is warned; with the option off nothing is said.
				if(Logado.getEmpresa().getEnviarXmlNfeAutomaticoCliente()){
				if (nfeCabecalho.getCliente().getEmail() != null) {
					JavaMailUtil mailUtil = new JavaMailUtil();
					File file = null;
					// The XML bytes are written to a per-system folder as the access key plus
					// ".xml", so the file can be attached. Any error while writing is swallowed,
					// and the email call below runs anyway with whatever file was built.
					try {
						if (!OSValidator.retornarSistema().equals("linux")
								&& !OSValidator.retornarSistema().equals("mac os x")) {
							verificaDiretorio("c:\\VelejarSoftware\\nfe\\envio_email\\");
							file = new File("c:\\VelejarSoftware\\nfe\\envio_email\\"
									+ nfeCabecalho.getChaveAcessoNfe() + ".xml");
						} else {
							verificaDiretorio("/opt/GalriVik/nfe/envio_email/");
							file = new File("/opt/GalriVik/nfe/envio_email/"
									+ nfeCabecalho.getChaveAcessoNfe() + ".xml");
						}
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
						bos.write(nfeCabecalho.getXml());
						bos.close();
					} catch (Exception e) {

					}
					// The subject carries the company's trade name, and the attachment is the file
					// written just above.
					mailUtil.enviarEmailAnexo(nfeCabecalho.getCliente().getEmail(),
							"Nf-e " + Logado.getEmpresa().getFantasia(), "E-mail automático, favor não responder", file);
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"Não é possivel enviar o XML da nf-e para o cliente, pois o e-mail do cliente não esta cadastrado! Favor verificar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
				}
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo XML não gerado!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception e) {
			// Failures while printing, writing or mailing land here and are shown with the stack
			// text. They do not undo the authorization or the sale's emitted flag.
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir o danf da nfe: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Builds a preview without the numbering rules. It takes the local production counter as it
	 * stands, without adding one and whatever the ambient, or 1 when the counter is unset.
	 * EnviarNfe gets true as its first flag and false for contingency and duplicates, unlike in
	 * enviarXmlNfe, and the sale's emitted flag is not touched.
	 */
	public void visualizarNfe() throws Exception {
		if (nfeConfiguracaoPadrao.getNumeroNotaNfeProducao() != null) {
			try {
				Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfeProducao();
				nfeCabecalho.setNumeroNota(n);
			} catch (Exception e) {
				nfeCabecalho.setNumeroNota(1);
			}
		} else {
			nfeCabecalho.setNumeroNota(1);
		}
		nfeCabecalho.setCodigoMunicipioIbge(Integer.parseInt(Logado.getEmpresa().getCidade().getIbge_cidade()));
		nfeCabecalho.setDataEmissao(new Date());
		nfeCabecalho.setVendaCabecalho(vendaCabecalho);
		nfeCabecalho = atribuirCodigoNumeroAleatorioNfe(nfeCabecalho);
		nfeCabecalho.setAutorizada(false);
		nfeCabecalho.setVDesc(totalDesconto());
		// The person type comes from the header's client, so a header without a client fails here.
		nfeCabecalho.setTipoPessoa(nfeCabecalho.getCliente().getTipoPessoa());
		EnviarNfe enviarNfe = new EnviarNfe(nfeCabecalho, vendaCabecalho, true, false, false);
		enviarNfe.enviar();
	}

	/**
	 * Numbers the note like processarNfe but with the NFC-e counters. The sale must be set,
	 * because enviarXmlNfce writes its emitted flag without a check. After sending, an authorized
	 * note is printed from its XML and a note in contingency from its contingency XML. Anything
	 * else only warns that no XML was produced.
	 */
	public void processarNfce(String cpfDestinatario, String nomeDestinatario, TEndereco tEndereco) throws Exception {
		if (getNfeCabecalho().getNumeroNota() == null) {
			if (nfeConfiguracaoPadrao.getTipoAmbienteNfe().getCodigo().equals("1")) {
				if (nfeConfiguracaoPadrao.isNumeracaoNfeServidorWeb()) {
					// Same CNPJ lookup as in processarNfe, but reading the NFC-e counter of the
					// server record.
					administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
					if (administracaoEmpresa.getNumeroNotaNfceProducao() != null) {
						try {
							Integer n = administracaoEmpresa.getNumeroNotaNfceProducao().intValue() + 1;
							nfeCabecalho.setNumeroNota(n);
						} catch (Exception e) {
							if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
								try {
									Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1;
									nfeCabecalho.setNumeroNota(n);
								} catch (Exception e1) {
									nfeCabecalho.setNumeroNota(1);
								}
							} else {
								nfeCabecalho.setNumeroNota(1);
							}
						}
					} else {
						if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
							try {
								Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1;
								nfeCabecalho.setNumeroNota(n);
							} catch (Exception e) {
								nfeCabecalho.setNumeroNota(1);
							}
						} else {
							nfeCabecalho.setNumeroNota(1);
						}
					}
				} else {
					if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
						try {
							Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1;
							nfeCabecalho.setNumeroNota(n);
						} catch (Exception e) {
							nfeCabecalho.setNumeroNota(1);
						}
					} else {
						nfeCabecalho.setNumeroNota(1);
					}
				}
			} else {
				if (nfeConfiguracaoPadrao.getNumeroNotaNfceHomologacao() != null) {
					try {
						Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceHomologacao() + 1;
						nfeCabecalho.setNumeroNota(n);
					} catch (Exception e) {
						nfeCabecalho.setNumeroNota(1);
					}
				} else {
					nfeCabecalho.setNumeroNota(1);
				}
			}
		}
		// Stamps the header in the same order as processarNfe: city, date, sale, random code,
		// authorized reset to false, then the discount total.
		nfeCabecalho.setCodigoMunicipioIbge(Integer.parseInt(Logado.getEmpresa().getCidade().getIbge_cidade()));
		nfeCabecalho.setDataEmissao(new Date());
		nfeCabecalho.setVendaCabecalho(vendaCabecalho);
		nfeCabecalho = atribuirCodigoNumeroAleatorioNfe(nfeCabecalho);
		nfeCabecalho.setAutorizada(false);
		nfeCabecalho.setVDesc(totalDesconto());
		nfeCabecalho.setTipoPessoa(nfeCabecalho.getCliente().getTipoPessoa());
		// enviarXmlNfce replaces the field, so the checks below read the header returned by the
		// NFC-e sender rather than the one built above.
		enviarXmlNfce(cpfDestinatario, nomeDestinatario, nfeCabecalho, tEndereco);
		try {
			if (nfeCabecalho.getAutorizada()) {
				imprimirDanfNfce(nfeCabecalho);
			} else if (nfeCabecalho.getEmContingencia()) {
				// Contingency is only consulted when the note is not authorized, so an authorized
				// note never takes this branch.
				imprimirDanfNfceContingencia(nfeCabecalho);
			} else {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Arquivo XML não gerado!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao imprimir o danf da nfe: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Variant of processarNfce that shows no warning when the note is refused. Before sending, it
	 * also sets series 1, the DANFE type with id 2 and the other default fiscal types from the
	 * configuration. It offers to print only when imprimir is true and the note was authorized,
	 * and it swallows printing errors.
	 */
	public void processarNfceSilencioso(String cpfDestinatario, String nomeDestinatario, TEndereco tEndereco,
			boolean imprimir) throws Exception {
		if (getNfeCabecalho().getNumeroNota() == null) {
			if (nfeConfiguracaoPadrao.getTipoAmbienteNfe().getCodigo().equals("1")) {
				if (nfeConfiguracaoPadrao.isNumeracaoNfeServidorWeb()) {
					administracaoEmpresa = administracaoEmpresas.porCnpj(Logado.getEmpresa().getCnpj());
					// If web numbering is on and the server has no NFC-e counter, the local
					// production counter is used, and 1 is used as the last resort.
					if (administracaoEmpresa.getNumeroNotaNfceProducao() != null) {
						try {
							Integer n = administracaoEmpresa.getNumeroNotaNfceProducao().intValue() + 1;
							nfeCabecalho.setNumeroNota(n);
						} catch (Exception e) {
							if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
								try {
									Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1;
									nfeCabecalho.setNumeroNota(n);
								} catch (Exception e1) {
									nfeCabecalho.setNumeroNota(1);
								}
							} else {
								nfeCabecalho.setNumeroNota(1);
							}
						}
					} else {
						if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
							try {
								Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1;
								nfeCabecalho.setNumeroNota(n);
							} catch (Exception e) {
								nfeCabecalho.setNumeroNota(1);
							}
						} else {
							nfeCabecalho.setNumeroNota(1);
						}
					}
				} else {
					if (nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() != null) {
						try {
							Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceProducao() + 1;
							nfeCabecalho.setNumeroNota(n);
						} catch (Exception e) {
							nfeCabecalho.setNumeroNota(1);
						}
					} else {
						nfeCabecalho.setNumeroNota(1);
					}
				}
			} else {
				// Unlike the other numbering branches, this homologation counter is incremented
				// outside a try block.
				if (nfeConfiguracaoPadrao.getNumeroNotaNfceHomologacao() != null) {
					Integer n = nfeConfiguracaoPadrao.getNumeroNotaNfceHomologacao() + 1;
					nfeCabecalho.setNumeroNota(n);
				} else {
					nfeCabecalho.setNumeroNota(1);
				}
			}
		}
		//Resgatar configuraças padrão
		nfeCabecalho.setSerie(1);
		// These settings overwrite whatever the caller put on the header, so this path emits with
		// the configuration's types.
		nfeCabecalho.setTipoDanfNfe(tiposDanfsNfes.porId(2));
		nfeCabecalho.setTipoRegimeTributario(nfeConfiguracaoPadrao.getTipoRegimeTributario());
		nfeCabecalho.setTipoAmbienteNfe(nfeConfiguracaoPadrao.getTipoAmbienteNfe());
		nfeCabecalho.setTipoDocumentoNfe(nfeConfiguracaoPadrao.getTipoDocumentoNfe());
		nfeCabecalho.setTipoFormaPagamentoNfe(nfeConfiguracaoPadrao.getTipoFormaPagamentoNfe());
		nfeCabecalho.setTipoFormaEmissaoNfe(nfeConfiguracaoPadrao.getTipoFormaEmissaoNfe());
		nfeCabecalho.setTipoFinalidadeNfe(nfeConfiguracaoPadrao.getTipoFinalidadeNfe());
		nfeCabecalho.setTipoImpressaoDanfNfe(nfeConfiguracaoPadrao.getTipoImpressaoDanfNfe());
		nfeCabecalho.setTipoModalidadeFreteNfe(nfeConfiguracaoPadrao.getTipoModalidadeFreteNfe());
		nfeCabecalho.setTipoNaturezaOperacaoNfe(nfeConfiguracaoPadrao.getNaturezaOperacaoNfe());
		nfeCabecalho.setCodigoMunicipioIbge(Integer.parseInt(Logado.getEmpresa().getCidade().getIbge_cidade()));
		nfeCabecalho.setDataEmissao(new Date());
		nfeCabecalho.setVendaCabecalho(vendaCabecalho);
		nfeCabecalho = atribuirCodigoNumeroAleatorioNfe(nfeCabecalho);
		nfeCabecalho.setAutorizada(false);
		nfeCabecalho.setVDesc(totalDesconto());
		nfeCabecalho.setTipoPessoa(nfeCabecalho.getCliente().getTipoPessoa());
		enviarXmlNfce(cpfDestinatario, nomeDestinatario, nfeCabecalho, tEndereco);
		try {
			// The question dialog is modal, so the method waits for the answer. Answering no
			// leaves the note authorized but unprinted.
			if (nfeCabecalho.getAutorizada() && imprimir) {
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("Nfc-e autorizada para uso. Imprimir Danfe NFC-e?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					imprimirDanfNfceDiretamente(nfeCabecalho);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sends the current header as an NF-e. When a sale is present, it is saved with the emitted
	 * flag taken from the authorized flag EnviarNfe leaves on the header, so a refusal clears a
	 * flag set by an earlier attempt. A refused note also shows an error dialog.
	 */
	public void enviarXmlNfe(boolean contingencia, boolean exibirDuplicatas)
			throws Exception {
		EnviarNfe enviarNfe = new EnviarNfe(nfeCabecalho, vendaCabecalho, false, contingencia, exibirDuplicatas);
		enviarNfe.enviar();
		if (nfeCabecalho.getAutorizada()) {
			if (vendaCabecalho != null) {
				vendaCabecalho.setNfeEmitida(true);
				vendasCabecalho.salvarAlteracoesSilencioso(vendaCabecalho);
			}
		} else {
			if (vendaCabecalho != null) {
				vendaCabecalho.setNfeEmitida(false);
				vendasCabecalho.salvarAlteracoesSilencioso(vendaCabecalho);
			}
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("NF-e não autorizada");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Sends the header as an NFC-e and keeps the header returned by the sender as the field. The
	 * sale is saved with an emitted flag matching authorization. On authorization, display stock
	 * is lowered here, which is why processarNfce does not lower it itself.
	 */
	public void enviarXmlNfce(String cpfDestinatario, String nomeDestinatario, NfeCabecalho nfeCabecalho,
			TEndereco tEndereco) throws Exception {
		EnviarNfce envioNfce = new EnviarNfce(nfeCabecalho, nfeCabecalho.getNfeDetalheList(), cpfDestinatario,
				nomeDestinatario, vendaCabecalho, tEndereco);
		// The returned header may be a different object. From here on, this.nfeCabecalho, not the
		// parameter, holds the result.
		this.nfeCabecalho = envioNfce.enviar();
		if (this.nfeCabecalho.getAutorizada()) {
			vendaCabecalho.setNfeEmitida(true);
			vendasCabecalho.salvarAlteracoesSilencioso(vendaCabecalho);
			baixarExposicao(this.nfeCabecalho);
		} else {
			vendaCabecalho.setNfeEmitida(false);
			vendasCabecalho.salvarAlteracoesSilencioso(vendaCabecalho);
		}
	}

	/**
	 * Assigns the random numeric code for a new header. A value is drawn and redrawn while it
	 * appears in the list built below, so no listed value is used. If anything throws, the code
	 * falls back to 1, and a header that is not new is returned unchanged.
	 */
	private NfeCabecalho atribuirCodigoNumeroAleatorioNfe(NfeCabecalho nfeCabecalho) {
		Vector<Integer> v = new Vector<Integer>();
	    v.add(0);
	    v.add(11111111);
	    v.add(22222222);
		v.add(33333333);
		v.add(44444444);
		v.add(55555555);
		v.add(66666666);
		v.add(77777777);
		v.add(88888888);
		v.add(99999999);
		v.add(12345678);
		v.add(23456789);
		v.add(34567890);
		v.add(45678901);
		v.add(56789012);
		v.add(67890123);
		v.add(78901234);
		v.add(89012345);
		v.add(90123456);
		v.add(342391);
		
		if (nfeCabecalho.isNovo()) {
			try {
				// Math.random lies in [0,1), so the cast gives 0 to 99999998; for example, 0.5
				// gives 49999999.
				int nAle = (int) (Math.random() * 99999999);
				while(v.contains(nAle)){
					nAle = (int) (Math.random() * 99999999);
				};
				nfeCabecalho.setCodigoNumericoAleatorio(nAle);
				return nfeCabecalho;
			} catch (Exception e) {
				nfeCabecalho.setCodigoNumericoAleatorio(new Integer(1));
			}
		}
		return nfeCabecalho;
	}

	/**
	 * The DANFE PDF is named after the access key. The folder depends on the operating system:
	 * c:\VelejarSoftware on systems other than Linux and macOS, and /opt/GalriVik on those
	 * two.
	 */
	public void imprimirDanf55() throws IOException {
		if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
			Imprimir imprimir = new Imprimir();
			imprimir.visualizarDanf55(nfeCabecalho,
					"c:\\GalriVik\\documentos\\" + nfeCabecalho.getChaveAcessoNfe() + "-DANF.pdf");
		} else {
			Imprimir imprimir = new Imprimir();
			imprimir.visualizarDanf55(nfeCabecalho,
					"/opt/GalriVik/documentos/" + nfeCabecalho.getChaveAcessoNfe() + "-DANF.pdf");
		}
	}

	/**
	 * The parameter is not read. The DANFE is built from the field, which enviarXmlNfce has just
	 * replaced, after obterXmlNfe writes its XML to the authorized folder.
	 */
	public void imprimirDanfNfce(NfeCabecalho nfeCabecalho) throws Exception {
		Imprimir imprimir = new Imprimir();
		imprimir.visualizarDanfeNFCe(obterXmlNfe(this.nfeCabecalho));
	}

	/**
	 * Works like imprimirDanfNfce but writes and shows the contingency XML, for a note that was
	 * not authorized but is in contingency.
	 */
	public void imprimirDanfNfceContingencia(NfeCabecalho nfeCabecalho) throws Exception {
		Imprimir imprimir = new Imprimir();
		imprimir.visualizarDanfeNFCe(obterXmlNfeContingencia(this.nfeCabecalho));
	}

	/**
	 * Hands the field, not the argument, to Imprimir.imprimirDanfeNFCeDiretamente; no XML file is
	 * written here.
	 */
	public void imprimirDanfNfceDiretamente(NfeCabecalho nfeCabecalho)
			throws IOException, JRException, NfeException, CertificadoException {
		Imprimir imprimir = new Imprimir();
		imprimir.imprimirDanfeNFCeDiretamente(this.nfeCabecalho);
	}

	/**
	 * Lowers display stock for the given header's detail lines through ControleManipularEstoque.
	 */
	private void baixarExposicao(NfeCabecalho vc) {
		controleEstoque.baixarItensExposicao(vc.getNfeDetalheList());
	}

	/**
	 * Each getter from here to getTipoModalidadeFreteList queries its repository in full on every
	 * call; nothing is cached in this class.
	 */
	public List<TipoRegimeTributario> getTipoRegimeTributarioList() {
		return tiposRegimesTributarios.buscarTudo();
	}

	public List<TipoAmbienteNfe> getTipoAmbienteList() {
		return tiposAmbientesNfes.buscarTudo();
	}

	public List<TipoDanfNfe> getTipoDanfList() {
		return tiposDanfsNfes.buscarTudo();
	}

	public List<TipoDocumentoNfe> getTipoDocumentoList() {
		return tiposDocumentosNfes.buscarTudo();
	}

	public List<TipoFinalidadeNfe> getTipoFinalidadeList() {
		return tiposFinalidadesNfes.buscarTudo();
	}

	public List<TipoFormaEmissaoNfe> getTipoFormaEmissaoList() {
		return tiposFormasEmissaosNfes.buscarTudo();
	}

	public List<TipoFormaPagamentoNfe> getTipoFormaPagamentoList() {
		return tiposFormasPagamentosNfes.buscarTudo();
	}

	public List<TipoImpressaoDanfNfe> getTipoImpressaoDanfList() {
		return tiposImprecaosDanfsNfes.buscarTudo();
	}

	public List<TipoNaturezaOperacaoNfe> getTipoNaturezaOpearacaoList() {
		return tiposNaturezasOperacaosNfes.buscarTudo();
	}

	public List<TipoModalidadeFreteNfe> getTipoModalidadeFreteList() {
		return tiposModalidadesFretes.buscarTudo();
	}

	/**
	 * Rebuilds the detail list from the sale's items. Bonus items are skipped silently. An item is
	 * kept only if the reloaded product has fiscal stock above 0.001 and an NCM, and its quantity
	 * is capped at that stock. Taxes, CFOP, ICMS ST, NCM and CEST are filled per line, problems
	 * are collected into messages shown at the end, and the new list replaces any lines already on
	 * the header.
	 */
	public void nfeImportarProdutos() {
		// Only the ST base total is reset; the ST lines below add onto both it and the header's
		// ICMS ST total.
		nfeCabecalho.setVBCST(0.0);
		Produto p;
		List<NfeDetalhe> nfeDetalheList = new ArrayList<>();
		int tipoCliente = 0;
		ConversaoCfops conversaoCfops;
		List<VendaDetalhe> vDetalheList = vendaCabecalho.getVendaDetalheList();
		String produtosComExpositorBaixo = "Os produtos abaixos tem expositor inferiror ao vendido: \n";
		int numeroComExpositorBaixo = 0;
		String produtosSemExpositor = "Os produtos abaixos não tem expositor: \n";
		int numeroSemExpositor = 0;
		String produtosSemNcm = "Os produtos abaixos não tem NCM: \n";
		List<Produto> produtoSemNcmList = new ArrayList<>();
		int numeroSemNcm = 0;
		String produtosSemLote = "Os produtos abaixos não tem o numero do lote informado: \n";
		int numeroSemLote = 0;
		String produtosSemQuantidadeInicialLote = "Os produtos abaixos não tem a qunatidade inicial do lote informado: \n";
		int numeroSemQuantidadeInicialLote = 0;
		String produtosSemDataFabricacaoLote = "Os produtos abaixos não tem a data de fabricação do lote informado: \n";
		int numeroSemDataFabricacaoLote = 0;
		String produtosSemDataValidadeLote = "Os produtos abaixos não tem a data de validade do lote informado: \n";
		int numeroSemDataValidadeLote = 0;

		for (int i = 0; i < vDetalheList.size(); i++) {
			// A missing bonus flag is stored as false on the sale item itself, not just treated as
			// false.
			if (vDetalheList.get(i).getBonificado() == null) {
				vDetalheList.get(i).setBonificado(false);
			}
			if (!vDetalheList.get(i).getBonificado()) {
				// The product is reloaded so that stock, taxes and NCM are current rather than the
				// copy held by the sale item.
				p = produtos.porId(vendaCabecalho.getVendaDetalheList().get(i).getProduto().getId());
				// Caso o produto tenha estoque fiscal disponivel
				if (p.getEstoqueFiscalTotal() > 0.001) {
					if (p.getNcm() != null) {
						NfeDetalhe nfeDetalhe = new NfeDetalhe();
						nfeDetalhe.setVendaDetalhe(vDetalheList.get(i));
						//verificar se o produto é do tipo medicamento e fazer tratamento na nfe
						// 3001, 3002, 3003, 3004, 3005, 3006
						try {
							// Missing lot data is only counted for the warnings; the line is still
							// emitted. The empty catch also covers an item with no lot or an NCM
							// code shorter than four characters.
							if ( p.getNcm().getCod_ncm().substring(0, 4).equals("3001")
									|| p.getNcm().getCod_ncm().substring(0, 4).equals("3002")
									|| p.getNcm().getCod_ncm().substring(0, 4).equals("3003")
									|| p.getNcm().getCod_ncm().substring(0, 4).equals("3004")
									|| p.getNcm().getCod_ncm().substring(0, 4).equals("3005")
									|| p.getNcm().getCod_ncm().substring(0, 4).equals("3006")) {
								if (StringUtils.isBlank(vDetalheList.get(i).getProdutoLote().getLote())){
									produtosSemLote += p.getNome() + "\n";
									numeroSemLote++;
								}
								if (vDetalheList.get(i).getProdutoLote().getQuantidadeComprada() == null){
									produtosSemQuantidadeInicialLote += p.getNome() + "\n";
									numeroSemQuantidadeInicialLote++;
								}
								if (vDetalheList.get(i).getProdutoLote().getFabricacao() == null){
									produtosSemDataFabricacaoLote += p.getNome() + "\n";
									numeroSemDataFabricacaoLote++;
								}
								if (vDetalheList.get(i).getProdutoLote().getValidade() == null){
									produtosSemDataValidadeLote += p.getNome() + "\n";
									numeroSemDataValidadeLote++;
								}
							}
						} catch (Exception e) {
						}						
						nfeDetalhe.setProduto(p);
						// The line's lot is the product's first fiscal lot, not the lot chosen on
						// the sale item, which is only checked above.
						nfeDetalhe.setProdutoLote(p.primeiroLoteFiscal());
						// Example: ten sold with a fiscal stock of four gives a line of four and
						// lists the product under the low-stock warning. The IPI base below then
						// becomes the item total times four over ten, so 250.00 becomes 100.00.
						if (p.getEstoqueFiscalTotal() >= vDetalheList.get(i).getQuantidade()) {
							nfeDetalhe.setQuantidadeComercial(vendaCabecalho.getVendaDetalheList().get(i).getQuantidade());
							nfeDetalhe.setQuantidadeTributaria(vendaCabecalho.getVendaDetalheList().get(i).getQuantidade());
						} else {
							produtosComExpositorBaixo += p.getNome() + "\n";
							numeroComExpositorBaixo++;
							nfeDetalhe.setQuantidadeComercial(p.getEstoqueFiscalTotal());
							nfeDetalhe.setQuantidadeTributaria(p.getEstoqueFiscalTotal());
						}
						nfeDetalhe.setTotalFrete(0.0);
						nfeDetalhe.setvOutro(0.0);
						nfeDetalhe.setTotalSeguro(0.0);

						nfeDetalhe.setUnidadeComercial(
								unidades.porId(p.getUnidade().getId()).getNome().replace(" ", ""));
						nfeDetalhe.setUnidadeTributaria(
								unidades.porId(p.getUnidade().getId()).getNome().replace(" ", ""));
						nfeDetalhe.setValorUnitarioComercial(vDetalheList.get(i).getValorVendaUnitario());
						nfeDetalhe.setValorUnitarioTributario(vDetalheList.get(i).getValorVendaUnitario());
						nfeDetalhe.setValTotalBrutCompoemTotalProdutServicos(true);

						// The IPI and ICMS bases use the sale item's total, scaled down in
						// proportion when the quantity was reduced. For example, a base of 200.00
						// at 12% gives an ICMS of 24.00.
						nfeDetalhe.setBcIpi(p.getEstoqueFiscalTotal() >= vDetalheList.get(i).getQuantidade()
								? vDetalheList.get(i).getValorTotal()
								: vDetalheList.get(i).getValorTotal() * nfeDetalhe.getQuantidadeComercial()
										/ vDetalheList.get(i).getQuantidade());
						// Each rate falls back to the configuration when the product has none. The
						// CredSn rate falls back further to zero, and the ICMS base below is the
						// same figure as the IPI base.
						if (p.getAliquotaIpi() != null) {
							nfeDetalhe.setAlicotaIpi(p.getAliquotaIpi());
							nfeDetalhe.setValorIpi((nfeDetalhe.getBcIpi() / 100) * (p.getAliquotaIpi()));
						} else {
							nfeDetalhe.setAlicotaIpi(nfeConfiguracaoPadrao.getAlicotaIpi());
							nfeDetalhe.setValorIpi(
									(nfeDetalhe.getBcIpi() / 100) * (nfeConfiguracaoPadrao.getAlicotaIpi()));
						}
						nfeDetalhe.setBcIcms(nfeDetalhe.getBcIpi());
						if (p.getAliquotaIcms() != null) {
							nfeDetalhe.setAlicotaIcms(p.getAliquotaIcms());
							nfeDetalhe.setValorIcms((nfeDetalhe.getBcIcms() / 100) * (p.getAliquotaIcms()));
						} else {
							nfeDetalhe.setAlicotaIcms(nfeConfiguracaoPadrao.getAlicotaIcms());
							nfeDetalhe.setValorIcms(
									(nfeDetalhe.getBcIcms() / 100) * (nfeConfiguracaoPadrao.getAlicotaIcms()));
						}
						if (p.getAlicotaCredSn() != null) {
							nfeDetalhe.setAlicotaCredSn(p.getAlicotaCredSn());
							nfeDetalhe.setValorCredSn((nfeDetalhe.getBcIcms() / 100) * (p.getAlicotaCredSn()));
						} else {
							if (nfeConfiguracaoPadrao.getAlicotaCredSn() != null) {
								nfeDetalhe.setAlicotaCredSn(nfeConfiguracaoPadrao.getAlicotaCredSn());
								nfeDetalhe.setValorCredSn(
										(nfeDetalhe.getBcIcms() / 100) * (nfeConfiguracaoPadrao.getAlicotaCredSn()));
							} else {
								nfeDetalhe.setAlicotaCredSn(0.0);
								nfeDetalhe.setValorCredSn(0.0);
							}
						}
						if (p.getIcms() != null) {
							nfeDetalhe.setIcms(p.getIcms());
						} else {
							nfeDetalhe.setIcms(nfeConfiguracaoPadrao.getIcms());
						}
						// This checks the product held by the sale item, not the reloaded p, so a
						// CFOP set on the product after the sale is not seen.
						if (vendaCabecalho.getVendaDetalheList().get(i).getProduto().getCfop() == null) {
							nfeDetalhe.setCfop(nfeConfiguracaoPadrao.getCfop());
						} else {
							nfeDetalhe.setCfop(vDetalheList.get(i).getProduto().getCfop());
						}

						// Convertir cfop de acordo com a configuração
						tipoCliente = 0;
						// Person type 1 is a natural person and 2 anything else, including a
						// client with no type. Conversion rules are fetched for that type together
						// with the header's DANFE type.
						if (TipoPassoa.FISICA.equals(nfeCabecalho.getCliente().getTipoPessoa())) {
							tipoCliente = 1;
						} else {
							tipoCliente = 2;
						}
						conversaoCfops = new ConversaoCfops();
						List<ConversaoCfop> conversaoCfopList = conversaoCfops
								.buscarConversaoCfopsTipoDanfTipoPessoa(nfeCabecalho.getTipoDanfNfe(), tipoCliente);
						String cfopOriginal = cfops.porId(nfeDetalhe.getCfop().getId_cfop()).getCod_cfop().replace(".",
								"");
						// Every rule whose initial CFOP equals the original code replaces the CFOP
						// and, when the rule has one, the ICMS. cfopOriginal is not updated inside
						// the loop, so when several rules match, the last one wins rather than the
						// rules chaining.
						if (conversaoCfopList != null) {
							for (int j = 0; j < conversaoCfopList.size(); j++) {
								if (cfopOriginal.equals(conversaoCfopList.get(j).getCfopInicial().replace(".", ""))) {
									nfeDetalhe.setCfop(cfops.porCodUnico(
											conversaoCfopList.get(j).getCfopFinal().replace(".", "")));
									if (conversaoCfopList.get(j).getIcmsDestino() != null) {
										nfeDetalhe.setIcms(conversaoCfopList.get(j).getIcmsDestino());
									}
								}
							}
						}

						String primeiraPosicao = null;
						// A failure reading the CFOP leaves primeiraPosicao null, which skips the
						// digit swap below.
						try {
							primeiraPosicao = cfops.porId(nfeDetalhe.getCfop().getId_cfop()).getCod_cfop()
									.substring(0, 1);
						} catch (Exception e) {
						}
						// A CFOP starting with 1 or 2 is kept. Any other first digit becomes 5
						// when the client's state equals the company's, 6 when they differ, and 5
						// when a state cannot be read. Example: 6.102 for a same-state client
						// becomes 5102. If the new code is not registered, the user is told and
						// the line is still added without a CFOP.
						if (primeiraPosicao != null) {
							if (!primeiraPosicao.equals("1") && !primeiraPosicao.equals("2")) {
								String digOpCfop;
								try {
									if (nfeCabecalho.getCliente().getEstado().getUf_estado()
											.equals(Logado.getEmpresa().getEstado().getUf_estado())) {
										digOpCfop = "5";
									} else {
										digOpCfop = "6";
									}
								} catch (Exception e) {
									digOpCfop = "5";
								}
								String cfop = cfops.porId(nfeDetalhe.getCfop().getId_cfop()).getCod_cfop().replace(".",
										"");
								// replaceFirst takes a regex, but a single digit matches itself,
								// and because it is the first character the swap happens at
								// position zero.
								String novaCfop = cfop.replaceFirst(primeiraPosicao, digOpCfop);
								nfeDetalhe.setCfop(cfops.porCodUnico(novaCfop));
								nfeDetalhe.setCfopString(novaCfop.replace(".", ""));
								if (nfeDetalhe.getCfop() == null) {
									JOptionPane.showMessageDialog(null,
											"O CFOP " + novaCfop + " nao esta cadastrada na base de dados");
								}
							}
						}

						// ICMS ST is computed only for ICMS codes 201 and 202. The ST base uses
						// the product's non-zero MVA, else the configuration's, and is rounded to
						// cents. For example, 3 units at 10.00 with a 40% MVA give 42.00, which is
						// added to the header's ST base.
						if (nfeDetalhe.getIcms().getCodigo_icms().equals("201")
								|| nfeDetalhe.getIcms().getCodigo_icms().equals("202")) {
							if (p.getMva() != null && p.getMva() != 0) {
								nfeDetalhe.setMva(p.getMva());
								nfeDetalhe.setBcIcmsSt(arredondarValor(nfeDetalhe.getValorUnitarioTributario()
										* nfeDetalhe.getQuantidadeComercial() * (1 + (nfeDetalhe.getMva() / 100))));
								nfeCabecalho.setVBCST(nfeCabecalho.getVBCST() + nfeDetalhe.getBcIcmsSt());
							} else if (nfeConfiguracaoPadrao.getMva() != null && nfeConfiguracaoPadrao.getMva() != 0) {
								nfeDetalhe.setMva(nfeConfiguracaoPadrao.getMva());
								nfeDetalhe.setBcIcmsSt(arredondarValor(nfeDetalhe.getValorUnitarioTributario()
										* nfeDetalhe.getQuantidadeComercial() * (1 + (nfeDetalhe.getMva() / 100))));
								nfeCabecalho.setVBCST(nfeCabecalho.getVBCST() + nfeDetalhe.getBcIcmsSt());

							} else {
								nfeDetalhe.setMva(0.0);
							}
							// The ST value is base times rate: 42.00 at 18% gives 7.56. With the
							// automatic option, the line's own ICMS is subtracted; for example, a
							// base of 30.00 at 12% takes off 3.60, leaving 3.96. Either result is
							// added to the header's ST total.
							if (p.getAlicotaIcmsSt() != null && p.getAlicotaIcmsSt() != 0) {
								nfeDetalhe.setAlicotaIcmsSt(p.getAlicotaIcmsSt());
								Double vIcmsStBruto = nfeDetalhe.getBcIcmsSt()
										* ((nfeDetalhe.getAlicotaIcmsSt()) / 100);
								// Calculo automatico do ICMS-ST Caso seja optado
								if (nfeConfiguracaoPadrao.isAlicotaIcmsAutomatico()) {
									Double vSt = vIcmsStBruto - (nfeDetalhe.getBcIcms()
											* (nfeDetalhe.getAlicotaIcms() / 100));
									nfeDetalhe.setValorIcmsSt(vSt);
								} else {
									nfeDetalhe.setValorIcmsSt(vIcmsStBruto);
								}
								nfeCabecalho.setVST(nfeCabecalho.getVST() + nfeDetalhe.getValorIcmsSt());
							} else {
								// A configured rate of zero is still applied here, whereas the
								// product's rate is used only when non-zero.
								if (nfeConfiguracaoPadrao.getAlicotaIcmsSt() != null) {
									nfeDetalhe.setAlicotaIcmsSt(nfeConfiguracaoPadrao.getAlicotaIcmsSt());
									Double vIcmsStBruto = nfeDetalhe.getBcIcmsSt()
											* (nfeDetalhe.getAlicotaIcmsSt() / 100);
									System.out.println("vIcmsStBruto: " + vIcmsStBruto);
									System.out.println("nfeDetalhe.getBcIcms(): " + nfeDetalhe.getBcIcms());
									// Calculo automatico do ICMS-ST Caso seja optado
									if (nfeConfiguracaoPadrao.isAlicotaIcmsAutomatico()) {
										Double vSt = vIcmsStBruto - (nfeDetalhe.getBcIcms()
												* (nfeDetalhe.getAlicotaIcms() / 100));
										System.out.println("vSt: " + vSt);
										nfeDetalhe.setValorIcmsSt(vSt);
									} else {
										nfeDetalhe.setValorIcmsSt(vIcmsStBruto);
									}
									nfeCabecalho.setVST(nfeCabecalho.getVST() + nfeDetalhe.getValorIcmsSt());
								} else {
									nfeDetalhe.setAlicotaIcmsSt(0.0);
									nfeDetalhe.setValorIcmsSt(0.0);
								}
							}
						}

						nfeDetalhe.setCodigo(p.getCodigo());
						nfeDetalhe.setCofins(null);
						// The discount is taken from the sale item unchanged, even when the
						// quantity was capped above.
						nfeDetalhe.setDesconto(vDetalheList.get(i).getValorDesconto());
						nfeDetalhe.setDescricao(p.getNome());
						nfeDetalhe.setIpi(null);
						nfeDetalhe.setItem(i + 1);
						// The configuration's NCM is used only when the sale item's copy of the
						// product has none.
						if (vDetalheList.get(i).getProduto().getNcm() == null) {
							nfeDetalhe.setNcm(nfeConfiguracaoPadrao.getNcm());
						} else {
							nfeDetalhe.setNcm(vDetalheList.get(i).getProduto().getNcm());
						}
						nfeDetalhe.setNcmString(ncms.porId(nfeDetalhe.getNcm().getId_ncm()).getCod_ncm());
						// verificar se ja atribuiu o cest ou procurar o cest
						try {
							// The CEST is the product's own, or else the first one registered for
							// the NCM. Any failure, such as no match, leaves the line without a
							// CEST.
							if (vDetalheList.get(i).getProduto().getCest() == null) {
								nfeDetalhe.setCest(cests.porNcm(nfeDetalhe.getNcm().getCod_ncm()).get(0));
							} else {
								nfeDetalhe.setCest(vDetalheList.get(i).getProduto().getCest());
							}
							nfeDetalhe.setCestString(nfeDetalhe.getCest().getCod_cest().replace(".", ""));
						} catch (Exception e) {
						}
						nfeDetalhe.setNfeCabecalho(nfeCabecalho);
						nfeDetalhe.setPis(null);
						// The gross total is quantity times unit price minus discount: 4 units at
						// 25.00 with 5.00 off give 95.00.
						nfeDetalhe.setValorTotalBruto(nfeDetalhe.getQuantidadeComercial()
								* nfeDetalhe.getValorUnitarioComercial() - nfeDetalhe.getDesconto());
						nfeDetalheList.add(nfeDetalhe);
					} else {
						produtosSemNcm += p.getNome() + "\n";
						produtoSemNcmList.add(p);
						numeroSemNcm++;
					}
				} else {
					produtosSemExpositor += p.getNome() + "\n";
					numeroSemExpositor++;
				}
			}
		}
		// Warnings appear only when the company enables them, as one modal dialog per non-empty
		// group, in this order.
		if (Logado.getEmpresa().getExibirAlertaItensPendenciafiscal()) {
			if (numeroComExpositorBaixo > 0) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(produtosComExpositorBaixo);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			if (numeroSemExpositor > 0) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(produtosSemExpositor);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			if (numeroSemNcm > 0) {
				AlertaInteligenciaArtificialQuestao alertaInteligenciaArtificial = new AlertaInteligenciaArtificialQuestao(null);
				alertaInteligenciaArtificial.setTpMensagem(produtosSemNcm + "\n Gostaria que eu faça as correções para você?");
				alertaInteligenciaArtificial.setModal(true);
				alertaInteligenciaArtificial.setLocationRelativeTo(null);
				alertaInteligenciaArtificial.setVisible(true);

				// Products without an NCM are not on this note. Answering yes only stores the NCM
				// found for each product through the AI client, so a later import picks them up.
				if(alertaInteligenciaArtificial.isResposta()){
					OpenAIClient client = new OpenAIClient();					
					for (int i = 0; i < produtoSemNcmList.size(); i++) {
						String content = null;
						String codigoEan = null;
						// The EAN is the product code when it has at least 13 characters, else the
						// EAN field under the same length rule. A product with neither gets a
						// warning and is skipped.
						if (produtoSemNcmList.get(i).getCodigo().length() >= 13) {
							codigoEan = produtoSemNcmList.get(i).getCodigo();
						} else if (produtoSemNcmList.get(i).getCodigoEan().length() >= 13) {
							codigoEan = produtoSemNcmList.get(i).getCodigoEan();
						}

						if (codigoEan != null) {
							String questao = "me informe o ncm para o codigo ean " + codigoEan + " com a descrição "+ produtoSemNcmList.get(i).getNome()+"? Me responda de forma resumida com até 255 caracteres.";
							try {
								// A failed request is printed and leaves content null, so that
								// product is left unchanged.
								String response = client.sendRequest(questao, 80, ParametrosSistema.getFonteIa());								
								content = response;
							} catch (Exception e) {
								e.printStackTrace();
							}
							if(content != null){								
								// The first NCM in the reply is reduced to digits. It must exist
								// in the NCM table before the product is saved without
								// confirmation.
								String codigoNcm = extrairNCM(content);
								Ncm ncm = ncms.porCodUnico(codigoNcm);
								if(ncm != null){
									produtoSemNcmList.get(i).setNcm(ncm);
									produtos.guardarSemConfrimacao(produtoSemNcmList.get(i));
								}
							}
						} else {
							AlertaAtencao alerta = new AlertaAtencao();
							alerta.setTpMensagem("O codigo ean não foi encontrado no cadastro do produto " + produtoSemNcmList.get(i).getNome() + ". Favor informar o código correto!");
							alerta.setModal(true);
							alerta.setLocationRelativeTo(null);
							alerta.setVisible(true);
						}
					}
				}
			}

			
			if (numeroSemLote > 0) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(produtosSemLote);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			if (numeroSemQuantidadeInicialLote > 0) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(produtosSemQuantidadeInicialLote);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			if (numeroSemDataFabricacaoLote > 0) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(produtosSemDataFabricacaoLote);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}

			if (numeroSemDataValidadeLote > 0) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(produtosSemDataValidadeLote);
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}

		// Replaces the header's lines, dropping any added earlier with addItemNfe, then has the
		// header recompute its totals.
		nfeCabecalho.setNfeDetalheList(nfeDetalheList);
		nfeCabecalho.recalcularValorTotal();
	}

	/**
	 * mkdirs also creates missing parent folders. Its result is ignored, so a failure shows up
	 * only when the file is opened.
	 */
	private void verificaDiretorio(String dir) {
		File diretorio = new File(dir);
		if (!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}

	public VendaCabecalho getVendaCabecalho() {
		return vendaCabecalho;
	}

	public void setVendaCabecalho(VendaCabecalho vendaCabecalho) {
		this.vendaCabecalho = vendaCabecalho;
	}

	public NfeCabecalho getNfeCabecalho() {
		return nfeCabecalho;
	}

	public void setNfeCabecalho(NfeCabecalho nfeCabecalho) {
		this.nfeCabecalho = nfeCabecalho;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Sums the discounts of the header's lines. An empty list gives 0.0, while a null list or a
	 * null discount throws.
	 */
	public Double totalDesconto() {
		Double retorno = 0.0;
		for (int i = 0; i < nfeCabecalho.getNfeDetalheList().size(); i++) {
			retorno += nfeCabecalho.getNfeDetalheList().get(i).getDesconto();
		}
		return retorno;
	}

	/**
	 * Sets the products total to the sum of unit price times quantity and the discount to the sum
	 * of line discounts. The note total is products minus discount plus the header's other
	 * charges: 100.00 minus 5.00 plus 2.00 gives 97.00. The other charges must not be null, and
	 * the header then recalculates its own totals.
	 */
	public void totalVnf() {
		Double total = 0.0;
		Double valorDesconto = 0.0;
		for (int i = 0; i < getNfeCabecalho().getNfeDetalheList().size(); i++) {
			total += getNfeCabecalho().getNfeDetalheList().get(i).getValorUnitarioComercial()
					* getNfeCabecalho().getNfeDetalheList().get(i).getQuantidadeComercial();
			valorDesconto += getNfeCabecalho().getNfeDetalheList().get(i).getDesconto();
		}
		nfeCabecalho.setVProd(total);
		nfeCabecalho.setVDesc(valorDesconto);
		nfeCabecalho.setVNF(total - valorDesconto + nfeCabecalho.getVOutro());
		nfeCabecalho.recalcularValorTotal();

	}

	/**
	 * Lets the user pick products, asks a quantity for each and appends a line per accepted
	 * product. Unlike nfeImportarProdutos, it rejects a product whose fiscal stock is below the
	 * quantity instead of capping it. It prices at the product's desired sale price with no
	 * discount and applies the ST rate for every ICMS code. The result reflects only the last
	 * product handled, and is false when nothing was picked.
	 */
	public boolean addItemNfe() {
		NfeDetalhe nfeDetalhe;
		Double quantidade;
		boolean retorno = false;
		int tipoCliente;
		ConversaoCfops conversaoCfops;
		BuscaProduto buscarProduto = new BuscaProduto(null, null, false, false);
		buscarProduto.setModal(true);
		buscarProduto.setLocationRelativeTo(null);
		buscarProduto.setVisible(true);
		List<Produto> produtosImportsList = buscarProduto.getProdutoSelecionado();
		if (produtosImportsList != null) {
			for (int i = 0; i < produtosImportsList.size(); i++) {
				quantidade = 0.0;
				try {
					// A comma decimal is accepted, so 2,5 becomes 2.5. A cancelled or non-numeric
					// answer becomes 1, and so does zero.
					quantidade = Double
							.parseDouble(JOptionPane.showInputDialog("Qual a quantidade?").replace(",", "."));
				} catch (Exception e) {
					quantidade = 1.0;
				}
				if (quantidade == 0) {
					quantidade = 1.0;
				}
				// verifica se o produto tem pendencia fiscal
				if (produtosImportsList.get(i).getNcm() != null) {
					// verifica se o produto tem estoque disponivel
					if (produtosImportsList.get(i).getEstoqueFiscalTotal() >= quantidade) {
						nfeDetalhe = new NfeDetalhe();
						nfeDetalhe.setProduto(produtosImportsList.get(i));
						nfeDetalhe.setProdutoLote(produtosImportsList.get(i).primeiroLoteFiscal());
						// verifica se o estoque fiscal cobre a quantidade informada
						if (produtosImportsList.get(i).getEstoqueFiscalTotal() >= quantidade) {
							// The same stock test as the enclosing one guards this, so the
							// quantity is always set here.
							nfeDetalhe.setQuantidadeComercial(quantidade);
							nfeDetalhe.setQuantidadeTributaria(quantidade);
						}
						nfeDetalhe.setTotalFrete(0.0);
						nfeDetalhe.setTotalSeguro(0.0);

						nfeDetalhe.setUnidadeComercial(
								unidades.porId(produtosImportsList.get(i).getUnidade().getId()).getNome().replace(" ",
										""));
						nfeDetalhe.setUnidadeTributaria(
								unidades.porId(produtosImportsList.get(i).getUnidade().getId()).getNome().replace(" ",
										""));
						nfeDetalhe.setValorUnitarioComercial(produtosImportsList.get(i).getValorDesejavelVenda());
						nfeDetalhe.setValorUnitarioTributario(produtosImportsList.get(i).getValorDesejavelVenda());
						nfeDetalhe.setValTotalBrutCompoemTotalProdutServicos(true);

						// Both the IPI and ICMS bases are price times quantity; for example, 3
						// units at 20.00 give 60.00.
						nfeDetalhe.setBcIpi(produtosImportsList.get(i).getValorDesejavelVenda() * quantidade);
						if (produtosImportsList.get(i).getAliquotaIpi() != null) {
							nfeDetalhe.setAlicotaIpi(produtosImportsList.get(i).getAliquotaIpi());
							nfeDetalhe.setValorIpi(
									(nfeDetalhe.getBcIpi() / 100) * (produtosImportsList.get(i).getAliquotaIpi()));
						} else {
							nfeDetalhe.setAlicotaIpi(nfeConfiguracaoPadrao.getAlicotaIpi());
							nfeDetalhe.setValorIpi(
									(nfeDetalhe.getBcIpi() / 100) * (nfeConfiguracaoPadrao.getAlicotaIpi()));
						}

						nfeDetalhe.setBcIcms(produtosImportsList.get(i).getValorDesejavelVenda() * quantidade);
						if (produtosImportsList.get(i).getAliquotaIcms() != null) {
							nfeDetalhe.setAlicotaIcms(produtosImportsList.get(i).getAliquotaIcms());
							nfeDetalhe.setValorIcms(
									(nfeDetalhe.getBcIcms() / 100) * (produtosImportsList.get(i).getAliquotaIcms()));
						} else {
							nfeDetalhe.setAlicotaIcms(nfeConfiguracaoPadrao.getAlicotaIcms());
							nfeDetalhe.setValorIcms(
									(nfeDetalhe.getBcIcms() / 100) * (nfeConfiguracaoPadrao.getAlicotaIcms()));
						}
						// Here the ST value is the ICMS base times the ST rate, not the MVA base,
						// and the header's ST totals are not updated: 60.00 at 18% gives 10.80.
						if (produtosImportsList.get(i).getAlicotaIcmsSt() != null) {
							nfeDetalhe.setAlicotaIcmsSt(produtosImportsList.get(i).getAlicotaIcmsSt());
							nfeDetalhe.setValorIcmsSt(
									(nfeDetalhe.getBcIcms() / 100) * (produtosImportsList.get(i).getAlicotaIcmsSt()));
						} else {
							if (nfeConfiguracaoPadrao.getAlicotaIcmsSt() != null) {
								nfeDetalhe.setAlicotaIcmsSt(nfeConfiguracaoPadrao.getAlicotaIcmsSt());
								nfeDetalhe.setValorIcmsSt((nfeDetalhe.getBcIcms() / 100)
										* (nfeConfiguracaoPadrao.getAlicotaIcmsSt()));
							} else {
								nfeDetalhe.setAlicotaIcmsSt(0.0);
								nfeDetalhe.setValorIcmsSt(0.0);
							}
						}

						if (produtosImportsList.get(i).getAlicotaCredSn() != null) {
							nfeDetalhe.setAlicotaCredSn(produtosImportsList.get(i).getAlicotaCredSn());
							nfeDetalhe.setValorCredSn(
									(nfeDetalhe.getBcIcms() / 100) * (produtosImportsList.get(i).getAlicotaCredSn()));
						} else {
							if (nfeConfiguracaoPadrao.getAlicotaCredSn() != null) {
								nfeDetalhe.setAlicotaCredSn(nfeConfiguracaoPadrao.getAlicotaCredSn());
								nfeDetalhe.setValorCredSn((nfeDetalhe.getBcIcms() / 100)
										* (nfeConfiguracaoPadrao.getAlicotaCredSn()));
							} else {
								nfeDetalhe.setAlicotaCredSn(0.0);
								nfeDetalhe.setValorCredSn(0.0);
							}
						}

						// Without a non-zero MVA on the product or the configuration, the ST base
						// is left unset; the ST value above does not depend on it.
						if (produtosImportsList.get(i).getMva() != null && produtosImportsList.get(i).getMva() != 0) {
							nfeDetalhe.setMva(produtosImportsList.get(i).getMva());
							nfeDetalhe.setBcIcmsSt(nfeDetalhe.getValorUnitarioTributario()
									* nfeDetalhe.getQuantidadeComercial() * (1 + (nfeDetalhe.getMva() / 100)));
						} else if (nfeConfiguracaoPadrao.getMva() != null && nfeConfiguracaoPadrao.getMva() != 0) {
							nfeDetalhe.setMva(nfeConfiguracaoPadrao.getMva());
							nfeDetalhe.setBcIcmsSt(nfeDetalhe.getValorUnitarioTributario()
									* nfeDetalhe.getQuantidadeComercial() * (1 + (nfeDetalhe.getMva() / 100)));
						}

						if (produtosImportsList.get(i).getIcms() != null) {
							nfeDetalhe.setIcms(produtosImportsList.get(i).getIcms());
						} else {
							nfeDetalhe.setIcms(nfeConfiguracaoPadrao.getIcms());
						}
						if (produtosImportsList.get(i).getCfop() == null) {
							nfeDetalhe.setCfop(nfeConfiguracaoPadrao.getCfop());
						} else {
							nfeDetalhe.setCfop(produtosImportsList.get(i).getCfop());
						}

						// Convertir cfop de acordo com a configuração
						tipoCliente = 0;
						// Unlike the import, this also writes the person type onto the header.
						if (TipoPassoa.FISICA.equals(nfeCabecalho.getCliente().getTipoPessoa())) {
							nfeCabecalho.setTipoPessoa(TipoPassoa.FISICA);
							tipoCliente = 1;
						} else {
							nfeCabecalho.setTipoPessoa(TipoPassoa.JURIDICA);
							tipoCliente = 2;
						}
						conversaoCfops = new ConversaoCfops();
						List<ConversaoCfop> conversaoCfopList = conversaoCfops
								.buscarConversaoCfopsTipoDanfTipoPessoa(nfeCabecalho.getTipoDanfNfe(), tipoCliente);
						String cfopOriginal = cfops.porId(nfeDetalhe.getCfop().getId_cfop()).getCod_cfop().replace(".",
								"");
						if (conversaoCfopList != null) {
							for (int j = 0; j < conversaoCfopList.size(); j++) {
								if (cfopOriginal.equals(conversaoCfopList.get(j).getCfopInicial().replace(".", ""))) {
									nfeDetalhe.setCfop(cfops.porCodUnico(
											conversaoCfopList.get(j).getCfopFinal().replace(".", "")));
									if (conversaoCfopList.get(j).getIcmsDestino() != null) {
										nfeDetalhe.setIcms(conversaoCfopList.get(j).getIcmsDestino());
									}
								}
							}
						}

						// This CFOP lookup has no try block, so a failed lookup propagates out of
						// addItemNfe.
						String primeiraPosicao = cfops.porId(nfeDetalhe.getCfop().getId_cfop()).getCod_cfop()
								.substring(0, 1);
						if (!primeiraPosicao.equals("1") && !primeiraPosicao.equals("2")) {
							String digOpCfop;
							try {
								if (nfeCabecalho.getCliente().getEstado().getUf_estado()
										.equals(Logado.getEmpresa().getEstado().getUf_estado())) {
									digOpCfop = "5";
								} else {
									digOpCfop = "6";

								}
							} catch (Exception e) {
								digOpCfop = "5";
							}
							String cfop = cfops.porId(nfeDetalhe.getCfop().getId_cfop()).getCod_cfop().replace(".", "");
							String novaCfop = cfop.replaceFirst(primeiraPosicao, digOpCfop);
							nfeDetalhe.setCfop(cfops.porCodUnico(novaCfop));
							nfeDetalhe.setCfopString(novaCfop.replace(".", ""));
							if (nfeDetalhe.getCfop() == null) {
								JOptionPane.showMessageDialog(null,
										"O CFOP " + novaCfop + " nao esta cadastrada na base de dados");
							}
						}

						nfeDetalhe.setCodigo(produtosImportsList.get(i).getCodigo());
						nfeDetalhe.setCofins(null);

						nfeDetalhe.setDesconto(0.0);
						nfeDetalhe.setDescricao(produtosImportsList.get(i).getNome());
						nfeDetalhe.setIpi(null);
						// Numbering continues from the current list size. After excluirItem,
						// numbers can repeat: removing the first of three lines and adding one
						// gives another item 3.
						nfeDetalhe.setItem(nfeCabecalho.getNfeDetalheList().size() + 1);
						if (produtosImportsList.get(i).getNcm() == null) {
							nfeDetalhe.setNcm(nfeConfiguracaoPadrao.getNcm());
						} else {
							nfeDetalhe.setNcm(produtosImportsList.get(i).getNcm());
						}
						nfeDetalhe.setNcmString(ncms.porId(nfeDetalhe.getNcm().getId_ncm()).getCod_ncm());
						nfeDetalhe.setNfeCabecalho(nfeCabecalho);
						nfeDetalhe.setPis(null);
						nfeDetalhe.setValorTotalBruto(nfeDetalhe.getQuantidadeComercial()
								* nfeDetalhe.getValorUnitarioComercial() - nfeDetalhe.getDesconto());
						// The header's detail list must already exist, since this appends to it
						// directly.
						nfeCabecalho.getNfeDetalheList().add(nfeDetalhe);
						retorno = true;
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("O produto " + produtosImportsList.get(i).getNome()
								+ " não tem espositor suficiente. Favor verificar!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						// A failure after a success resets the result to false, even though the
						// earlier line stays added.
						retorno = false;
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem(
							"O produto " + produtosImportsList.get(i).getNome() + " não tem NCM. Favor verificar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					retorno = false;
				}
			}
			return retorno;
		} else {
			return retorno;
		}
	}

	/**
	 * Removes by list position. The remaining lines keep their item numbers, and totals are not
	 * recalculated here.
	 */
	public void excluirItem(int index) {
		nfeCabecalho.getNfeDetalheList().remove(index);
	}

	/**
	 * Writes the authorized XML bytes to a folder per company named by the CNPJ with dots, dash
	 * and slash removed, so 12.345.678/0001-90 becomes 12345678000190. The file is named by the
	 * access key. On failure a dialog is shown and the File is still returned, or null if the path
	 * was never built.
	 */
	private File obterXmlNfe(NfeCabecalho nfeCabecalho) {
		File xmlNfe = null;
		try {
			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
				verificaDiretorio("c:\\VelejarSoftware\\nfe\\recebido\\"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
						+ "\\autorizado\\");
				xmlNfe = new File("c:\\VelejarSoftware\\nfe\\recebido\\"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
						+ "\\autorizado\\" + nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
			} else {
				verificaDiretorio("/opt/GalriVik/nfe/recebido/"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
						+ "/autorizado/");
				xmlNfe = new File("/opt/GalriVik/nfe/recebido/"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
						+ "/autorizado/" + nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlNfe));
			bos.write(nfeCabecalho.getXml());
			bos.close();
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("ERRO AO OBTER ARQUIVO PARA EMISSÃO DO DANF: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		return xmlNfe;
	}

	/**
	 * Works like obterXmlNfe but writes the contingency XML under the contingency folder for the
	 * CNPJ, with no authorized subfolder.
	 */
	private File obterXmlNfeContingencia(NfeCabecalho nfeCabecalho) {
		File xmlNfe = null;
		try {
			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
				verificaDiretorio("c:\\VelejarSoftware\\nfe\\contingencia\\"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "\\");
				xmlNfe = new File("c:\\VelejarSoftware\\nfe\\contingencia\\"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
						+ "\\" + nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
			} else {
				verificaDiretorio("/opt/GalriVik/nfe/contingencia/"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "") + "/");
				xmlNfe = new File("/opt/GalriVik/nfe/contingencia/"
						+ Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")
						+ "/" + nfeCabecalho.getChaveAcessoNfe() + "-nfe.xml");
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlNfe));
			bos.write(nfeCabecalho.getXmlContingencia());
			bos.close();
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(
					"ERRO AO OBTER ARQUIVO PARA EMISSÃO DO DANF EM CONTINGENCIA: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		return xmlNfe;
	}
    /**
     * Rounds to cents with halves going up: 10.456 becomes 1045.6, which rounds to 1046, and 10.46
     * is returned.
     */
    public static Double arredondarValor(double numero) {
        return Math.round(numero * 100.0) / 100.0;
    }

	/**
	 * Returns the first NCM found as eight digits, or null when there is none: "NCM 2202.10.00"
	 * gives "22021000". The caller passes a null result on to Ncms.porCodUnico.
	 */
	public static String extrairNCM(String input) {
        Matcher matcher = NCM_PATTERN.matcher(input);
        if (matcher.find()) {
            return matcher.group().replaceAll("[^0-9]", ""); // Remove qualquer caracter que não seja número
        }
        return null;
    }
}
