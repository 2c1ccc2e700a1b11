package br.com.galrivik.util.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import br.com.galrivik.BancoDeTeste;

import java.io.File;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;

class ConexaoTlsTest {

	private static final String[] CHAVEIRO = { "javax.net.ssl.keyStore", "javax.net.ssl.keyStorePassword",
			"javax.net.ssl.keyStoreType" };

	/**
	 * After a Pix or a charge, the Efí SDK leaves javax.net.ssl.keyStore on the credentials' PKCS12.
	 * The local and administration factories, rebuilt after that, still open their connections
	 * (over TLS on this server).
	 */
	@Test
	void fabricasConectamComOChaveiroDaEfiNoSistema() throws Exception {
		BancoDeTeste.fabrica();
		File p12 = File.createTempFile("certificado", ".p12");
		p12.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "efi", "-keyalg", "RSA", "-dname", "CN=17 Credenciais Efi", "-storetype", "PKCS12",
				"-keystore", p12.getPath(), "-storepass", "senha17").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		String[] anteriores = new String[CHAVEIRO.length];
		String[] valores = { p12.getPath(), "senha17", "PKCS12" };
		for (int i = 0; i < CHAVEIRO.length; i++) {
			anteriores[i] = System.getProperty(CHAVEIRO[i]);
			System.setProperty(CHAVEIRO[i], valores[i]);
		}
		try {
			// The factories are static: killed here, the next call builds them and connects anew.
			HibernateUtilLocal.matarSessao();
			HibernateUtilVelejarAdminWeb.matarSessao();
			for (SessionFactory fabrica : new SessionFactory[] { HibernateUtilLocal.getSessionFactory(),
					HibernateUtilVelejarAdminWeb.getSessionFactory() }) {
				assertNotNull(fabrica);
				try (Session session = fabrica.openSession()) {
					assertEquals(1, ((Number) session.createNativeQuery("select 1").getSingleResult()).intValue());
				}
			}
		} finally {
			for (int i = 0; i < CHAVEIRO.length; i++) {
				if (anteriores[i] == null) {
					System.clearProperty(CHAVEIRO[i]);
				} else {
					System.setProperty(CHAVEIRO[i], anteriores[i]);
				}
			}
			p12.delete();
		}
	}
}
