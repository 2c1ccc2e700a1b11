package br.com.galrivik.nfe;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.bd.PopularTabelaCfopMysql;
import br.com.galrivik.bd.PopularTabelaCidadeMysql;
import br.com.galrivik.bd.PopularTabelaCofinsMysql;
import br.com.galrivik.bd.PopularTabelaEstadoMysql;
import br.com.galrivik.bd.PopularTabelaIcmsMysql;
import br.com.galrivik.bd.PopularTabelaIpiMysql;
import br.com.galrivik.bd.PopularTabelaPisMysql;
import br.com.galrivik.bd.PopularTabelaTipoAmbienteNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoDanfNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoDocumentoNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoFinalidadeNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoFormaEmissaoNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoFormaPagamentoNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoImpressaoDanfNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoModalidadeFreteNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoNaturezaOperacaoNfeMysql;
import br.com.galrivik.bd.PopularTabelaTipoRegimeTributarioNfeMysql;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.Pis;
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
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import standin.SefazNfeStandIn;

/**
 * Test fixture for the emission jobs: the SEFAZ stand-in, a self-signed A1 certificate where
 * ConfiguracoesNfeEmpresa reads it, the reference rows it needs (from the project's PopularTabela*
 * classes when missing), and a paid-edition company in São Paulo set up for fiscal use
 * (homologation) with a client, a product with fiscal stock and a sale.
 */
final class EmpresaFiscalDeTeste {

	static final String CNPJ = "45678901000175";
	private static final String SENHA = "senha123";
	private static boolean iniciado;

	private EmpresaFiscalDeTeste() {
	}

	static synchronized Empresa logar() throws Exception {
		BancoDeTeste.empresaLogada();
		if (!iniciado) {
			SefazNfeStandIn.start(0);
			File pfx = new File("/opt/GalriVik/nfe/certificado/" + CNPJ + ".pfx");
			pfx.getParentFile().mkdirs();
			pfx.delete();
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", "certificado", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname",
					"CN=EMPRESA FISCAL DE TESTE:" + CNPJ, "-storetype", "PKCS12", "-keystore", pfx.getPath(),
					"-storepass", SENHA, "-keypass", SENHA).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IllegalStateException("keytool");
			}
			iniciado = true;
		}

		NfeConfiguracaoPadrao configuracao = new NfeConfiguracaoPadrao();
		configuracao.setSenhaCertificado(SENHA);
		configuracao.setSerie(1);
		configuracao.setTipoAmbienteNfe(referencia(TipoAmbienteNfe.class, "codigo", "2", PopularTabelaTipoAmbienteNfeMysql::popular));
		configuracao.setTipoRegimeTributario(referencia(TipoRegimeTributario.class, "codigo", "1", PopularTabelaTipoRegimeTributarioNfeMysql::popular));
		configuracao.setTipoDanfNfe(referencia(TipoDanfNfe.class, "codigo", "55", PopularTabelaTipoDanfNfeMysql::popular));
		configuracao.setNaturezaOperacaoNfe(referencia(TipoNaturezaOperacaoNfe.class, "codigo", "1", PopularTabelaTipoNaturezaOperacaoNfeMysql::popular));
		configuracao.setTipoDocumentoNfe(referencia(TipoDocumentoNfe.class, "codigo", "1", PopularTabelaTipoDocumentoNfeMysql::popular));
		configuracao.setTipoFormaPagamentoNfe(referencia(TipoFormaPagamentoNfe.class, "codigo", "0", PopularTabelaTipoFormaPagamentoNfeMysql::popular));
		configuracao.setTipoImpressaoDanfNfe(referencia(TipoImpressaoDanfNfe.class, "codigo", "1", PopularTabelaTipoImpressaoDanfNfeMysql::popular));
		configuracao.setTipoFormaEmissaoNfe(referencia(TipoFormaEmissaoNfe.class, "codigo", "1", PopularTabelaTipoFormaEmissaoNfeMysql::popular));
		configuracao.setTipoFinalidadeNfe(referencia(TipoFinalidadeNfe.class, "codigo", "1", PopularTabelaTipoFinalidadeNfeMysql::popular));
		configuracao.setTipoModalidadeFreteNfe(referencia(TipoModalidadeFreteNfe.class, "codigo", "9", PopularTabelaTipoModalidadeFreteNfeMysql::popular));
		configuracao.setIcms(referencia(Icms.class, "codigo_icms", "102", PopularTabelaIcmsMysql::popular));
		configuracao.setPis(referencia(Pis.class, "codigo_pis", "07", PopularTabelaPisMysql::popular));
		configuracao.setCofins(referencia(Cofins.class, "codigo_cofins", "07", PopularTabelaCofinsMysql::popular));
		configuracao.setIpi(referencia(Ipi.class, "codigo_ipi", "53", PopularTabelaIpiMysql::popular));
		configuracao.setCfop(referencia(Cfop.class, "cod_cfop", "5.102", PopularTabelaCfopMysql::popular));
		configuracao.setIncluirCnpjDaANMDF(false);
		configuracao.setNfceIdTokenHomologacao("000001");
		configuracao.setNfceCscTokenHomologacao("CSC-DE-TESTE-HOMOLOGACAO");

		Estado sp = referencia(Estado.class, "uf_estado", "SP", PopularTabelaEstadoMysql::popular);
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Empresa Fiscal de Teste Ltda");
		empresa.setFantasia("Fiscal de Teste");
		empresa.setCnpj("45.678.901/0001-75");
		empresa.setInscricaoEstadual("111.222.333.444");
		empresa.setEndereco("Rua Vergueiro");
		empresa.setEnderecoNumero("1000");
		empresa.setBairro("Liberdade");
		empresa.setCep("01504-000");
		empresa.setTelefone1("(11) 3333-4444");
		empresa.setEstado(sp);
		empresa.setCidade(referencia(Cidade.class, "ibge_cidade", "3550308", PopularTabelaCidadeMysql::popular));
		empresa.setLimitado(false);
		empresa.setFiscal(true);
		empresa.setEnviarXmlNfeAutomaticoCliente(false);
		empresa.setExibirAlertaItensPendenciafiscal(false);
		empresa.setDetalhesProdutoInclusoNfe(false);
		empresa.setNfeConfiguracaoPadrao(BancoDeTeste.salvar(configuracao));
		Logado.setEmpresa(BancoDeTeste.salvar(empresa));
		return Logado.getEmpresa();
	}

	/** A sale of two units at 10.00 of a product with fiscal stock, to a company client in São Paulo. */
	static VendaCabecalho venda() {
		Empresa empresa = Logado.getEmpresa();
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("Cliente Destinatario de Teste Ltda");
		cliente.setTipoPessoa(TipoPassoa.JURIDICA);
		cliente.setCnpj("98.765.432/0001-98");
		cliente.setEndereco("Avenida Paulista");
		cliente.setEnderecoNumero("1578");
		cliente.setBairro("Bela Vista");
		cliente.setCep("01310-200");
		cliente.setCidadeId(empresa.getCidade());
		cliente.setEstado(empresa.getEstado());
		cliente.setGeral(false);
		cliente = BancoDeTeste.salvar(cliente);

		Unidade unidade = porCodigo(Unidade.class, "nome", "UN");
		if (unidade == null) {
			unidade = new Unidade();
			unidade.setNome("UN");
		}
		Ncm ncm = porCodigo(Ncm.class, "cod_ncm", "21069090");
		if (ncm == null) {
			ncm = new Ncm();
			ncm.setCod_ncm("21069090");
			ncm.setNome_ncm("Preparacoes alimenticias");
		}
		Produto produto = new Produto();
		produto.setNome("Doce de leite 400g");
		produto.setCodigo("DL400");
		produto.setUnidade(BancoDeTeste.salvar(unidade));
		produto.setNcm(BancoDeTeste.salvar(ncm));
		produto = BancoDeTeste.salvar(produto);
		ProdutoLote lote = new ProdutoLote();
		lote.setProduto(produto);
		lote.setRecebido(true);
		lote.setQuantidade(50d);
		lote.setQuantidadeFiscal(50d);
		BancoDeTeste.salvar(lote);

		VendaCabecalho venda = new VendaCabecalho();
		venda.setCliente(cliente);
		venda.setImportarObservacaoNfe(false);
		VendaDetalhe item = new VendaDetalhe();
		item.setVendaCabecalho(venda);
		item.setProduto(produto);
		item.setQuantidade(2d);
		item.setValorVendaUnitario(10d);
		item.setValorDesconto(0d);
		item.setValorTotal(20d);
		item.setBonificado(false);
		List<VendaDetalhe> itens = new ArrayList<>();
		itens.add(item);
		venda.setVendaDetalheList(itens);
		venda.setValorTotal(20d);
		return BancoDeTeste.salvar(venda);
	}

	private interface Popular {
		void popular(String ip, String banco, String usuario, String senha) throws Exception;
	}

	/** The reference row with this code, filled by the project's own PopularTabela* class when missing. */
	private static <T> T referencia(Class<T> tipo, String campo, String codigo, Popular popular) throws Exception {
		if (porCodigo(tipo, campo, codigo) == null) {
			popular.popular(HibernateUtilLocal.getIpServidor(), HibernateUtilLocal.getNomeBancoServidor(),
					HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());
		}
		return porCodigo(tipo, campo, codigo);
	}

	static <T> T porCodigo(Class<T> tipo, String campo, String codigo) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from " + tipo.getSimpleName() + " where " + campo + " = :codigo", tipo)
					.setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
		}
	}
}
