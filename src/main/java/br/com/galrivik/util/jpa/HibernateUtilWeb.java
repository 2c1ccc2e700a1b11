/*
 * Builds and caches one Hibernate SessionFactory for a MySQL server, connecting as a user and to a
 * database whose names are derived from the CNPJ of the company held in Logado. getSessionFactory
 * first fills the static connection fields through buscarConfiguracaoServidor and
 * verificaConfiguracaoNull, then builds a service registry from a settings map, registers every
 * mapped entity class and builds the factory from the resulting metadata. The factory and the
 * registry live in static fields shared by every caller, so later calls return the cached factory.
 * setSessionFactory and matarSessao act on that same shared state, so Logado must already hold a
 * company before the first call.
 */
package br.com.galrivik.util.jpa;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.boleto.BoletoDiasProtestoBB;
import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.Carga;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.CategoriaCliente;
import br.com.galrivik.model.CategoriaContaPagar;
import br.com.galrivik.model.CategoriaVenda;
import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteFormaPagamento;
import br.com.galrivik.model.ClienteMobile;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.model.CreditoFornecedor;
import br.com.galrivik.model.CreditoUsuario;
import br.com.galrivik.model.Dependente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.EnderecoEntrega;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.EstadoCivil;
import br.com.galrivik.model.Estoque;
import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.GastoFixo;
import br.com.galrivik.model.Genero;
import br.com.galrivik.model.HistoricoEnvioEmail;
import br.com.galrivik.model.LogProdutoLote;
import br.com.galrivik.model.Marca;
import br.com.galrivik.model.ModeloTablePesquisaCliente;
import br.com.galrivik.model.ModeloTablePesquisaContaReceber;
import br.com.galrivik.model.ModeloTablePesquisaProduto;
import br.com.galrivik.model.ModeloTablePesquisaVenda;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.model.OrdemServicoCabecalho;
import br.com.galrivik.model.OrdemServicoDetalhe;
import br.com.galrivik.model.PNN;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.PerguntaIa;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.ProducaoEtapa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.ProdutoPreco;
import br.com.galrivik.model.ProntuarioOdontoloogico;
import br.com.galrivik.model.RegistroPonto;
import br.com.galrivik.model.RenegociacaoCabecalho;
import br.com.galrivik.model.Reserva;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.Sngpc;
import br.com.galrivik.model.RotaVendedor;
import br.com.galrivik.model.RotinaBoletoCabecalho;
import br.com.galrivik.model.RotinaBoletoDetalhe;
import br.com.galrivik.model.RotinaCobrancaCabecalho;
import br.com.galrivik.model.RotinaCobrancaDetalhe;
import br.com.galrivik.model.RotinaContaReceberCabecalho;
import br.com.galrivik.model.RotinaContaReceberDetalhe;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.model.StatusCheque;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.StatusLog;
import br.com.galrivik.model.StatusOrdemServico;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.VendaDetalheMobile;
import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.model.efi.CredenciaisCobranca;
import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.model.mdfe.MdfeCte;
import br.com.galrivik.model.mdfe.MdfeNfe;
import br.com.galrivik.model.mdfe.MdfePercurso;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.model.nfe.Cfop;
import br.com.galrivik.model.nfe.Cofins;
import br.com.galrivik.model.nfe.ConversaoCfop;
import br.com.galrivik.model.nfe.Csosn;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.IcmsModalidadeBc;
import br.com.galrivik.model.nfe.IcmsModalidadeSt;
import br.com.galrivik.model.nfe.Ipi;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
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
import br.com.galrivik.model.nfe.TransporteNfe;
import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.security.Logado;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;

/**
 * All members are static, so the class keeps a single registry, a single factory and one set of
 * connection values for the whole JVM.
 */
public class HibernateUtilWeb {

    /**
     * Registry built inside getSessionFactory; it is destroyed when the build fails and whenever
     * matarSessao is called.
     */
    private static StandardServiceRegistry registry;
    /**
     * Cached factory; it is null until a build succeeds, and getSessionFactory uses that null to
     * decide whether to build.
     */
    private static SessionFactory sessionFactory;
    /**
     * Host taken from the system property servidor.web; it is placed in the JDBC URL with no port,
     * so the MySQL driver's default port applies.
     */
    private static String ipServidor;
    /**
     * Filled with "3306" but not used when the JDBC URL is assembled.
     */
    private static String portaServidor;
    /**
     * Database login, "user_" followed by the company CNPJ with dots, dashes and slashes removed.
     */
    private static String usuarioServidor;
    private static String senhaServidor;
    /**
     * Schema name, "cnpj" followed by the same digits-only CNPJ used for the user name.
     */
    private static String nomeBancoServidor;

    /**
     * Returns the cached factory, or builds it on the first call; if the build throws, the error
     * is printed, the registry is destroyed and null is returned, and because the field stays null
     * the next call tries the whole build again.
     */
    public static SessionFactory getSessionFactory() {
        // Only a null field triggers a build; a factory set through setSessionFactory is returned
        // as is, even if it has been closed.
        if (sessionFactory == null) {
            System.out.println("CRIANDO FABRICA DE SESSÕES WEB");
            // Reads Logado.getEmpresa().getCnpj(), so it throws before any Hibernate work if no
            // company is logged in or its CNPJ is null; this happens outside the try block, so
            // such a failure reaches the caller.
            buscarConfiguracaoServidor();
            // Runs after buscarConfiguracaoServidor and only fills fields that are still null,
            // using the same defaults.
            verificaConfiguracaoNull();
            //atualiza o ip do servidor web guardado em Logado
            Logado.setIpServidorWeb(ipServidor);
            // From here on, any exception while building the registry, the metadata or the factory
            // is caught below rather than thrown.
            try {
                // Cria o registry
                StandardServiceRegistryBuilder registryBuilder = new StandardServiceRegistryBuilder();
                // Plain map of Hibernate setting names to values, applied to the builder in one
                // call before build().
                Map<String, Object> settings = new HashMap<>();
                settings.put(AvailableSettings.DRIVER, "com.mysql.cj.jdbc.Driver");
                settings.put(AvailableSettings.URL, "jdbc:mysql://" + ipServidor + "/" + nomeBancoServidor + "?sslMode=VERIFY_IDENTITY&fallbackToSystemKeyStore=false&autoReconnect=true&relaxAutoCommit=true&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");
                settings.put(AvailableSettings.USER, usuarioServidor);
                settings.put(AvailableSettings.PASS, senhaServidor);
                // Fixes the SQL dialect to MySQL 8 instead of leaving it to be detected from the
                // connection.
                settings.put(AvailableSettings.DIALECT, "org.hibernate.dialect.MySQL8Dialect");
                // SHOW_SQL and FORMAT_SQL print every generated statement, formatted over several
                // lines, to standard output.
                settings.put(AvailableSettings.SHOW_SQL, "true");
                settings.put(AvailableSettings.FORMAT_SQL, "true");
                // With the thread context, getCurrentSession on this factory returns a session
                // bound to the calling thread.
                settings.put(AvailableSettings.CURRENT_SESSION_CONTEXT_CLASS, "thread");
                // Schema handling mode comes from ParametrosSistema, so whether tables are
                // created, updated or only validated at startup is decided there.
                settings.put(AvailableSettings.HBM2DDL_AUTO, ParametrosSistema.getHBM2DDL_AUTO());
                // Size of Hibernate's connection pool when its built-in provider is used.
                settings.put(AvailableSettings.POOL_SIZE, "150");
                // Connections start with autocommit off, so changes only reach the database when a
                // transaction commits.
                settings.put(AvailableSettings.AUTOCOMMIT, "false");
                settings.put(AvailableSettings.CONNECTION_PROVIDER_DISABLES_AUTOCOMMIT, "false");
                // Lets lazy associations be loaded after their session's transaction has ended,
                // with Hibernate opening a temporary session for each such load.
                settings.put(AvailableSettings.ENABLE_LAZY_LOAD_NO_TRANS, "true");
                registryBuilder.applySettings(settings);
                // Cria registry
                registry = registryBuilder.build();

                // Cria metadata
                MetadataSources sources = new MetadataSources(registry);
                // Todas as classes
                sources.addAnnotatedClass(Agencia.class);
                // Each entity used through this factory must be registered here; a class left out
                // is not mapped, and queries or saves that use it fail.
                sources.addAnnotatedClass(Agenda.class);
                // Registered like the model classes, although it is imported from the boleto
                // package.
                sources.addAnnotatedClass(BoletoDiasProtestoBB.class);
                sources.addAnnotatedClass(BoletoTitulo.class);
                sources.addAnnotatedClass(Banco.class);
                sources.addAnnotatedClass(Caixa.class);
                sources.addAnnotatedClass(CaixaMobile.class);
                sources.addAnnotatedClass(CaixaCabecalho.class);
                sources.addAnnotatedClass(Carga.class);
                sources.addAnnotatedClass(Cargo.class);
                sources.addAnnotatedClass(Categoria.class);
                sources.addAnnotatedClass(CategoriaCliente.class);
                sources.addAnnotatedClass(CategoriaVenda.class);
                sources.addAnnotatedClass(CategoriaContaPagar.class);
                sources.addAnnotatedClass(Cheque.class);
                sources.addAnnotatedClass(Cidade.class);
                sources.addAnnotatedClass(Cliente.class);
                sources.addAnnotatedClass(ClienteMobile.class);
                sources.addAnnotatedClass(ClienteFormaPagamento.class);
                sources.addAnnotatedClass(CreditoUsuario.class);
                sources.addAnnotatedClass(Cobranca.class);
                sources.addAnnotatedClass(CompraCabecalho.class);
                sources.addAnnotatedClass(CompraDetalhe.class);
                sources.addAnnotatedClass(ContaBancaria.class);
                sources.addAnnotatedClass(Contador.class);
                sources.addAnnotatedClass(ContaPagar.class);
                sources.addAnnotatedClass(ContaReceber.class);
                sources.addAnnotatedClass(ConversaoCfop.class);
                sources.addAnnotatedClass(CredenciaisCobranca.class);
                sources.addAnnotatedClass(CredenciaisPix.class);
                sources.addAnnotatedClass(CreditoUsuario.class);
                sources.addAnnotatedClass(CreditoCliente.class);
                sources.addAnnotatedClass(CreditoFornecedor.class);
                // The CT-e, MDF-e, NF-e, efi and WhatsApp classes come from subpackages of model
                // but are registered the same way as the others.
                sources.addAnnotatedClass(CteCabecalho.class);
                sources.addAnnotatedClass(Dependente.class);
                sources.addAnnotatedClass(Empresa.class);
                sources.addAnnotatedClass(EnderecoEntrega.class);
                sources.addAnnotatedClass(Estado.class);
                sources.addAnnotatedClass(EstadoCivil.class);
                sources.addAnnotatedClass(Estoque.class);
                sources.addAnnotatedClass(Farmaceutico.class);
                sources.addAnnotatedClass(FluxoCaixa.class);
                sources.addAnnotatedClass(FormaPagamento.class);
                sources.addAnnotatedClass(Fornecedor.class);
                sources.addAnnotatedClass(Funcionario.class);
                sources.addAnnotatedClass(GastoFixo.class);
                sources.addAnnotatedClass(Genero.class);
                sources.addAnnotatedClass(HistoricoEnvioEmail.class);
                sources.addAnnotatedClass(LogProdutoLote.class);
                sources.addAnnotatedClass(Marca.class);
                sources.addAnnotatedClass(MdfeCabecalho.class);
                sources.addAnnotatedClass(MdfeNfe.class);
                sources.addAnnotatedClass(MdfeCte.class);
                sources.addAnnotatedClass(MdfePercurso.class);
                sources.addAnnotatedClass(MensagemWhatsApp.class);
                sources.addAnnotatedClass(ModeloTablePesquisaCliente.class);
                sources.addAnnotatedClass(ModeloTablePesquisaContaReceber.class);
                sources.addAnnotatedClass(ModeloTablePesquisaProduto.class);
                sources.addAnnotatedClass(ModeloTablePesquisaVenda.class);
                sources.addAnnotatedClass(NivelAcesso.class);
                sources.addAnnotatedClass(OrdemServicoCabecalho.class);
                sources.addAnnotatedClass(OrdemServicoDetalhe.class);
                sources.addAnnotatedClass(PadraoImpressao.class);
                sources.addAnnotatedClass(Reserva.class);
                sources.addAnnotatedClass(Rota.class);
                sources.addAnnotatedClass(Sngpc.class);
                sources.addAnnotatedClass(RotaVendedor.class);
                sources.addAnnotatedClass(Pais.class);
                sources.addAnnotatedClass(PerguntaIa.class);
                sources.addAnnotatedClass(Pix.class);
                sources.addAnnotatedClass(PNN.class);
                sources.addAnnotatedClass(ProducaoCabecalho.class);
                sources.addAnnotatedClass(ProducaoDetalhe.class);
                sources.addAnnotatedClass(ProducaoEtapa.class);
                sources.addAnnotatedClass(Produto.class);
                sources.addAnnotatedClass(ProdutoComposicao.class);
                sources.addAnnotatedClass(ProdutoLote.class);
                sources.addAnnotatedClass(ProdutoPreco.class);
                sources.addAnnotatedClass(ProntuarioOdontoloogico.class);
                sources.addAnnotatedClass(RenegociacaoCabecalho.class);
                sources.addAnnotatedClass(RotinaCobrancaCabecalho.class);
                sources.addAnnotatedClass(RotinaCobrancaDetalhe.class);
                sources.addAnnotatedClass(RotinaBoletoCabecalho.class);
                sources.addAnnotatedClass(RotinaBoletoDetalhe.class);
                sources.addAnnotatedClass(RotinaContaReceberCabecalho.class);
                sources.addAnnotatedClass(RotinaContaReceberDetalhe.class);
                sources.addAnnotatedClass(StatusBoleto.class);
                sources.addAnnotatedClass(StatusCheque.class);
                sources.addAnnotatedClass(StatusCompra.class);
                sources.addAnnotatedClass(StatusLog.class);
                sources.addAnnotatedClass(StatusOrdemServico.class);
                sources.addAnnotatedClass(StatusProducao.class);
                sources.addAnnotatedClass(StatusVenda.class);
                sources.addAnnotatedClass(TipoCategoriaProduto.class);
                sources.addAnnotatedClass(TipoPassoa.class);
                sources.addAnnotatedClass(Transportadora.class);
                sources.addAnnotatedClass(Unidade.class);
                sources.addAnnotatedClass(Usuario.class);
                sources.addAnnotatedClass(Veiculo.class);
                sources.addAnnotatedClass(VendaCabecalho.class);
                sources.addAnnotatedClass(VendaDetalhe.class);
                sources.addAnnotatedClass(VendaCabecalhoMobile.class);
                sources.addAnnotatedClass(VendaDetalheMobile.class);
                sources.addAnnotatedClass(Cest.class);
                sources.addAnnotatedClass(Cfop.class);
                sources.addAnnotatedClass(Cofins.class);
                sources.addAnnotatedClass(Csosn.class);
                sources.addAnnotatedClass(Icms.class);
                sources.addAnnotatedClass(IcmsModalidadeBc.class);
                sources.addAnnotatedClass(IcmsModalidadeSt.class);
                sources.addAnnotatedClass(Ipi.class);
                sources.addAnnotatedClass(Ncm.class);
                sources.addAnnotatedClass(NfeCabecalho.class);
                sources.addAnnotatedClass(NfeEntradaCabecalho.class);
                sources.addAnnotatedClass(NfeConfiguracaoPadrao.class);
                sources.addAnnotatedClass(NfeDetalhe.class);
                sources.addAnnotatedClass(NfeEntradaDetalhe.class);
                sources.addAnnotatedClass(Pis.class);
                sources.addAnnotatedClass(TipoAmbienteNfe.class);
                sources.addAnnotatedClass(TipoDanfNfe.class);
                sources.addAnnotatedClass(TipoDocumentoNfe.class);
                sources.addAnnotatedClass(TipoFinalidadeNfe.class);
                sources.addAnnotatedClass(TipoFormaEmissaoNfe.class);
                sources.addAnnotatedClass(TipoFormaPagamentoNfe.class);
                sources.addAnnotatedClass(TipoImpressaoDanfNfe.class);
                sources.addAnnotatedClass(TipoModalidadeFreteNfe.class);
                sources.addAnnotatedClass(TipoNaturezaOperacaoNfe.class);
                sources.addAnnotatedClass(TipoRegimeTributario.class);
                sources.addAnnotatedClass(TransporteNfe.class);
                sources.addAnnotatedClass(RegistroPonto.class);
                // Mapping is built from all registered classes at once, so an error in any single
                // entity's annotations makes the whole build throw and lands in the catch block.
                Metadata metadata = sources.getMetadataBuilder().build();
                // Cria o session factory
                sessionFactory = metadata.getSessionFactoryBuilder().build();
            } catch (Exception e) {
                // The registry is null if build() itself threw, so destroy is only called on a
                // registry that exists.
                if (registry != null) {
                    StandardServiceRegistryBuilder.destroy(registry);
                }
                // The exception is only printed; callers see the failure only as a null return
                // value.
                e.printStackTrace();
            }
        } else {
            // Printed on every call that finds a cached factory.
            System.out.println("FABRICA DE SESSÕES JA CRIADA");
        }
        // Either the cached factory, the newly built one, or null when the build failed.
        return sessionFactory;
    }

    /**
     * Replaces the cached factory directly, skipping the build; passing null makes the next
     * getSessionFactory call rebuild from the current Logado company.
     */
    public static void setSessionFactory(SessionFactory sessionFactory) {
        HibernateUtilWeb.sessionFactory = sessionFactory;
    }

    /**
     * Destroys the registry when one has been built; the sessionFactory field is left unchanged,
     * so getSessionFactory keeps returning the same reference afterwards.
     */
    public static void matarSessao() {
        if (registry != null) {
            StandardServiceRegistryBuilder.destroy(registry);
        }
    }

    /**
     * Recomputes all five connection fields on every build, so a factory rebuilt after a company
     * change in Logado points at that company's user and database.
     */
    private static void buscarConfiguracaoServidor() {
        ipServidor = System.getProperty("servidor.web", "127.0.0.1");
        portaServidor = "3306";
        // The three replace calls strip the CNPJ mask, for example 12.345.678/0001-90 becomes
        // 12345678000190 and the user becomes user_12345678000190; any other non-digit characters
        // are kept.
        usuarioServidor = "user_" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
        senhaServidor = "SENHA_SERVIDOR";
        // Uses the same stripped CNPJ, so the database name and the user name always carry the
        // same digits.
        nomeBancoServidor = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
    }

    /**
     * Each field is checked on its own, and a null one gets the same value
     * buscarConfiguracaoServidor would give; the user and database branches read the CNPJ from
     * Logado again and need a company to be present.
     */
    private static void verificaConfiguracaoNull() {
        if (ipServidor == null) {
            ipServidor = System.getProperty("servidor.web", "127.0.0.1");
        }
        if (portaServidor == null) {
            portaServidor = "3306";
        }
        if (usuarioServidor == null) {
            usuarioServidor = "user_" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
        }
        if (senhaServidor == null) {
            senhaServidor = "SENHA_SERVIDOR";
        }
        if (nomeBancoServidor == null) {
            nomeBancoServidor = "cnpj" + Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
        }
    }
}
