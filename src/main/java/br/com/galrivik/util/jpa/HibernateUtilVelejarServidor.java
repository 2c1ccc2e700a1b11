package br.com.galrivik.util.jpa;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.administracao.CatalogoCest;
import br.com.galrivik.model.administracao.CatalogoNcm;
import br.com.galrivik.model.administracao.CatalogoProduto;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;

/**
 * Builds and holds one Hibernate SessionFactory for the catalogue database (products, NCM and CEST
 * codes offered to every company). The server address is the system property
 * servidor.catalogo.
 */
public class HibernateUtilVelejarServidor {

    private static StandardServiceRegistry registry;
    private static SessionFactory sessionFactory;

    /**
     * Builds the factory on first use and returns the cached one after that; null when the build
     * fails, and the next call tries again.
     */
    public static SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            System.out.println("CRIANDO FABRICA DE SESSÕES CATÁLOGO");
            try {
                StandardServiceRegistryBuilder registryBuilder = new StandardServiceRegistryBuilder();
                Map<String, Object> settings = new HashMap<>();
                settings.put(AvailableSettings.DRIVER, "com.mysql.cj.jdbc.Driver");
                settings.put(AvailableSettings.URL, "jdbc:mysql://" + System.getProperty("servidor.catalogo", "127.0.0.1")
                        + ":3306/velejar_servidor?sslMode=PREFERRED&fallbackToSystemKeyStore=false&autoReconnect=true&relaxAutoCommit=true&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");
                settings.put(AvailableSettings.USER, "velejar_servidor");
                settings.put(AvailableSettings.PASS, "SENHA_SERVIDOR");
                settings.put(AvailableSettings.DIALECT, "org.hibernate.dialect.MySQL8Dialect");
                settings.put(AvailableSettings.SHOW_SQL, "true");
                settings.put(AvailableSettings.FORMAT_SQL, "true");
                settings.put(AvailableSettings.CURRENT_SESSION_CONTEXT_CLASS, "thread");
                settings.put(AvailableSettings.HBM2DDL_AUTO, ParametrosSistema.getHBM2DDL_AUTO());
                settings.put(AvailableSettings.POOL_SIZE, "20");
                settings.put(AvailableSettings.AUTOCOMMIT, "false");
                settings.put(AvailableSettings.CONNECTION_PROVIDER_DISABLES_AUTOCOMMIT, "false");
                settings.put(AvailableSettings.ENABLE_LAZY_LOAD_NO_TRANS, "true");
                registryBuilder.applySettings(settings);
                registry = registryBuilder.build();

                MetadataSources sources = new MetadataSources(registry);
                sources.addAnnotatedClass(CatalogoCest.class);
                sources.addAnnotatedClass(CatalogoNcm.class);
                sources.addAnnotatedClass(CatalogoProduto.class);
                Metadata metadata = sources.getMetadataBuilder().build();
                sessionFactory = metadata.getSessionFactoryBuilder().build();
            } catch (Exception e) {
                if (registry != null) {
                    StandardServiceRegistryBuilder.destroy(registry);
                }
                e.printStackTrace();
            }
        }
        return sessionFactory;
    }

    /**
     * Destroys the registry, which closes its connection pool, and clears the factory.
     */
    public static void matarSessao() {
        if (registry != null) {
            StandardServiceRegistryBuilder.destroy(registry);
        }
        sessionFactory = null;
    }
}
