/*
 * Builds and caches one process-wide Hibernate SessionFactory for a MySQL database whose host,
 * port and schema name are read from servidor.xml on disk. getSessionFactory reads that file,
 * raises a modal alert for each value still missing, assembles the connection and behaviour
 * settings, registers the entity classes and builds the factory into a static field that every
 * caller shares until matarSessao clears it. When any step of the build throws, it instead tries
 * to create and load a local database from a bundled SQL script, and that call returns null. The
 * user name and password come from static defaults or setters, not from the file.
 */
package br.com.galrivik.util.jpa;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.bd.IniciandoBancoDeDados;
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
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JOptionPane;

import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Environment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * All state is static, so every part of the program shares the same factory, registry and
 * connection values, and a setter called anywhere affects the next build made by any caller.
 */
public class HibernateUtilLocal {
    /**
     * Kept so that the catch block and matarSessao can destroy the services backing the factory;
     * it is assigned before the metadata is built, so it can be non-null even when no factory was
     * produced.
     */
    private static StandardServiceRegistry registry;
    /**
     * Null means "not built yet" and is the only thing getSessionFactory checks, so setting it to
     * null through matarSessao or setSessionFactory(null) forces a full rebuild on the next call.
     */
    private static SessionFactory sessionFactory;
    /**
     * These three values are overwritten from servidor.xml on every build attempt when the file
     * parses; when it does not, they keep whatever a setter or an earlier read left in them.
     */
    private static String ipServidor;
    private static String portaServidor;
   /**
    * Not read from servidor.xml, so these defaults stay in effect unless setUsuarioServidor or
    * setSenhaServidor is called before the factory is built.
    */
   private static String usuarioServidor = "app_user";
   private static String senhaServidor = "CHANGE_ME";
    private static String nomeBancoServidor;

    /**
     * Returns the cached factory, or runs the whole configure-and-build sequence when none exists;
     * after a failed build the result is null and the next call starts over, re-reading the file.
     */
    public static SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            System.out.println("CRIANDO FABRICA DE SESSÕES");
            
            // Must run before the settings are assembled, because the JDBC URL below is built from
            // the fields this fills in.
            buscarConfiguracaoServidor();
            // Only warns: each missing value gets its own modal alert, but execution continues, so
            // a null field is concatenated into the URL as the text "null".
            verificaConfiguracaoNull();
            // Hands the resolved host to Logado after the checks, even when it is still null.
            Logado.setIpServidorLocal(ipServidor);

            System.out.println("SERVIDOR: " + ipServidor);
            System.out.println("PORTA SERVIDOR: " + portaServidor);
            System.out.println("NOME BANCO SERVIDOR: " + nomeBancoServidor);

            try {
                StandardServiceRegistryBuilder registryBuilder = new StandardServiceRegistryBuilder();

                Map<String, Object> settings = new HashMap<>();
                settings.put(Environment.DRIVER, "com.mysql.cj.jdbc.Driver");
                settings.put(Environment.URL, "jdbc:mysql://" + ipServidor + ":" + portaServidor + "/" + nomeBancoServidor + "?sslMode=PREFERRED&fallbackToSystemKeyStore=false&autoReconnect"
                        + "=true&relaxAutoCommit=true&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");
                settings.put(Environment.USER, usuarioServidor);
                settings.put(Environment.PASS, senhaServidor);
                settings.put(Environment.DIALECT, "org.hibernate.dialect.MySQL8Dialect");
                settings.put(Environment.SHOW_SQL, "true");
                settings.put(Environment.FORMAT_SQL, "true");
                // The "thread" context binds getCurrentSession to the calling thread, so code that
                // uses it must open and end its transaction on that same thread.
                settings.put("hibernate.current_session_context_class", "thread");
                // The schema generation mode comes from ParametrosSistema rather than being fixed
                // here, so whether tables are validated, updated or left alone depends on that
                // value at build time.
                settings.put(Environment.HBM2DDL_AUTO, ParametrosSistema.getHBM2DDL_AUTO());
                // Sets the size of Hibernate's built-in connection pool, which is what it uses
                // here since no other connection provider is configured.
                settings.put(Environment.POOL_SIZE, "200");
                // Connections are handed out with autocommit off, so changes persist only when a
                // transaction is committed; the next setting tells Hibernate not to assume the
                // provider already disabled it.
                settings.put(Environment.AUTOCOMMIT, "false");
                settings.put("hibernate.connection.provider_disables_autocommit", "false");
                // Lets lazy associations load after their session or transaction has ended by
                // opening a temporary session for each such load, instead of throwing
                // LazyInitializationException.
                settings.put(AvailableSettings.ENABLE_LAZY_LOAD_NO_TRANS, "true");

                // Settings are applied before build(), since the registry reads them once when it
                // is created.
                registryBuilder.applySettings(settings);

                registry = registryBuilder.build();
                // Every entity that queries or mappings refer to must be added to these sources; a
                // class left out is unknown to the factory and any HQL naming it fails.
                MetadataSources sources = new MetadataSources(registry);
                
                sources.addAnnotatedClass(Agencia.class);
                sources.addAnnotatedClass(Agenda.class);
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
                sources.addAnnotatedClass(CredenciaisPix.class);
                sources.addAnnotatedClass(CredenciaisCobranca.class);
                sources.addAnnotatedClass(CreditoUsuario.class);
                sources.addAnnotatedClass(CreditoCliente.class);
                sources.addAnnotatedClass(CreditoFornecedor.class);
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

                // Fiscal tax and invoice entities registered on the same sources, so they share
                // the single factory and connection pool.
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

                // Building the metadata validates all the mappings together, so a broken
                // annotation on any one entity makes this throw and sends control to the catch
                // block.
                Metadata metadata = sources.getMetadataBuilder().build();

                // Assigned only on success, so a failure anywhere above leaves the field null.
                sessionFactory = metadata.getSessionFactoryBuilder().build();

            } catch (Exception e) {
                // Releases the pool and services created for the failed attempt before the
                // database-creation fallback opens its own connection.
                if (registry != null) {
                    StandardServiceRegistryBuilder.destroy(registry);
                }
                e.printStackTrace();
                try {
                    // Treats any build failure as a missing database. It creates velejar_atacado
                    // on localhost, on the configured port, whichever address was configured, and
                    // it does not retry the factory build in this call.
                    criarBanco();
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

        } else {
            // Reached on every later call; the existing factory is returned without re-reading
            // servidor.xml, so configuration changes take effect only after matarSessao.
            System.out.println("FABRICA DE SESSÕES JA CRIADA");
        }

        // Null when the build failed, including after criarBanco has run, so callers must handle a
        // null factory.
        return sessionFactory;
    }

    /**
     * Installing a non-null factory makes getSessionFactory return it without reading the
     * configuration file or building anything.
     */
    public static void setSessionFactory(SessionFactory aSessionFactory) {
        sessionFactory = aSessionFactory;
    }

    /**
     * Destroys the held service registry and clears the factory so that the next getSessionFactory
     * call rebuilds from scratch, which is how new host, port or credential values are picked up.
     */
    public static void matarSessao() {
        if (registry != null) {
            StandardServiceRegistryBuilder.destroy(registry);
        }

        sessionFactory = null;
    }

    public static String getIpServidor() {
        return ipServidor;
    }

    /**
     * Setters for host, port and schema name only matter when servidor.xml cannot be parsed, since
     * a successful read overwrites them during the next build.
     */
    public static void setIpServidor(String aIpServidor) {
        ipServidor = aIpServidor;
    }

    public static String getPortaServidor() {
        return portaServidor;
    }

    public static void setPortaServidor(String aPortaServidor) {
        portaServidor = aPortaServidor;
    }

    public static String getUsuarioServidor() {
        return usuarioServidor;
    }

    /**
     * Changes to user or password apply only to the next build; an already built factory keeps its
     * open connections.
     */
    public static void setUsuarioServidor(String aUsuarioServidor) {
        usuarioServidor = aUsuarioServidor;
    }

    public static String getSenhaServidor() {
        return senhaServidor;
    }

    public static void setSenhaServidor(String aSenhaServidor) {
        senhaServidor = aSenhaServidor;
    }

    public static String getNomeBancoServidor() {
        return nomeBancoServidor;
    }

    public static void setNomeBancoServidor(String aNomeBancoServidor) {
        nomeBancoServidor = aNomeBancoServidor;
    }

    /**
     * Reads ipServidor, portaMysql and nomeBancoMysql from the child elements of the root element
     * of servidor.xml. On Linux and macOS the file is /opt/GalriVik/conf/servidor.xml; on
     * other systems it is c:\VelejarSoftware\conf\servidor.xml.
     */
    private static void buscarConfiguracaoServidor() {

        File arquivo= null;
        // Only the exact strings "linux" and "mac os x" select the Unix path; any other value
        // returned by OSValidator, Windows included, falls through to the else branch.
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            try {
                arquivo = new File("/opt/GalriVik/conf/servidor.xml");
            } catch (Exception e) {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }

        } else {
            // Used for every other system; the path below is the one actually opened.
            try {
                arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
            } catch (Exception e) {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }

        }

        // The two features below stop the SAX parser from loading external general or parameter
        // entities while reading the configuration file.
        SAXBuilder builder = new SAXBuilder();
        // Nao resolver entidades externas no XML de configuracao
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;

        try {

            // A missing file shows a dialog and leaves doc null; a malformed one shows the
            // parser's message instead, and both cases end at the null check below.
            if (arquivo.exists()) {
                doc = builder.build(arquivo);
            } else {
                JOptionPane.showMessageDialog(null, "Arquivo de connfiguração não encotrado!");
            }
        } catch (JDOMException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());

        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

        // Returning here leaves the three connection fields unchanged, so a previous read or a
        // setter value is still used, and verificaConfiguracaoNull then reports whichever of them
        // are null.
        if (doc == null) {
            return;
        }

        //Pega elemento raiz
        Element configuracao = doc.getRootElement();
        //Filhos do elemento raiz
        List conf = configuracao.getChildren();

        // The loop walks every child of the root, so with several children the values from the
        // last one win.
        Iterator i = conf.iterator();

        // pegar valores 
        while (i.hasNext()) {
            // Each child is expected to hold ipServidor, portaMysql and nomeBancoMysql elements; a
            // child lacking one of them sets that field to null, and the null check afterwards
            // will flag it.
            Element empresa = (Element) i.next();

            ipServidor = empresa.getChildText("ipServidor");
            portaServidor = empresa.getChildText("portaMysql");
            nomeBancoServidor = empresa.getChildText("nomeBancoMysql");

        }
        
       

    }

    /**
     * Checks the three values independently, so with all of them missing the user clicks through
     * three modal alerts in turn; nothing here stops the build that follows.
     */
    private static void verificaConfiguracaoNull() {

        if (ipServidor == null) {
            AlertaErro atencao = new AlertaErro();
            atencao.setTpMensagem("ATEÇÃO! IP DO SERVIDOR NÃO CONFIGURADO");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);

        }

        if (portaServidor == null) {
            AlertaErro atencao = new AlertaErro();
            atencao.setTpMensagem("ATEÇÃO! PORTA DO SERVIDOR NÃO CONFIGURADO");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);

        }

        if (nomeBancoServidor == null) {
            AlertaErro atencao = new AlertaErro();
            atencao.setTpMensagem("ATEÇÃO! NOME DO BANCO DE DADOS DO SERVIDOR NÃO CONFIGURADO");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);

        }
    }
    
    /**
     * Connects to MySQL on localhost, on the configured port, with no database selected and
     * creates velejar_atacado if it is not already there. It then hands off to
     * IniciandoBancoDeDados.iniciar. This uses the legacy com.mysql.jdbc.Driver name and its own
     * credentials, not the configured server address and credentials.
     */
    private static void criarBanco() throws ClassNotFoundException, SQLException {
		// A missing driver class throws ClassNotFoundException, which getSessionFactory catches
		// and only prints.
		Class.forName("com.mysql.jdbc.Driver");
	      // No schema appears in the path, so the connection succeeds before velejar_atacado
	      // exists; if portaServidor is null the host part reads localhost:null.
	      Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:" + portaServidor + "?" +
                  "user=app_user&password=CHANGE_ME");
		 
	      Statement stmt = conn.createStatement();
		
		System.out.println("INICIANDO CRIAÇÃO DO BANCO DE DADOS...");
	      // IF NOT EXISTS keeps a rerun from failing when the database is already there; in that
	      // case the returned count is not 1 and the success message is skipped.
	      int i = stmt.executeUpdate("CREATE DATABASE IF NOT EXISTS velejar_atacado");
	      if (i == 1) {
		    		System.out.println("BANCO DE DADOS CRIADO COM SUCESSO!");
		         }
	      // Loads the shipped schema into it, one statement per ';' at a line end.
	      stmt.execute("USE velejar_atacado");
	      // The multiline pattern splits only on a semicolon followed by optional whitespace up to
	      // a line end, so "a;\nb;" gives "a" and "b" while a semicolon inside a line stays part
	      // of its statement; a missing resource makes the Scanner constructor throw
	      // NullPointerException, which getSessionFactory does not catch.
	      Scanner schema = new Scanner(HibernateUtilLocal.class.getResourceAsStream("/sql/schema.sql"), "UTF-8").useDelimiter("(?m);\\s*$");
	      // Statements run in file order on the same connection, so tables must appear before
	      // anything that references them; the first failing statement throws SQLException and the
	      // rest are not run.
	      while (schema.hasNext())
	    	  stmt.execute(schema.next());
	      System.out.println("TERMINEI.");
	      // Only reached when every statement succeeded.
	      conn.close();
	      
	      // Runs only after the schema has loaded without error; the factory is still not rebuilt
	      // in this call, so it is the next getSessionFactory call that connects to the new
	      // database.
	      IniciandoBancoDeDados.iniciar();
	      
	}
}
