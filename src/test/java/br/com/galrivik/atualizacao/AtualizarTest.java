package br.com.galrivik.atualizacao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.util.resource.ResourceFactory;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The update the main window starts when the company's version differs from the running one,
 * against an HTTPS server on this machine (Jetty serving a folder laid out as the update server, with
 * the certificate .ci/setup makes and the JDK trusts): it downloads the company's version as
 * Velejar.jar and leaves the update pending. Nothing is run.
 */
class AtualizarTest {

	@Test
	void versaoDaEmpresaBaixadaEPendente(@TempDir Path raiz) throws Exception {
		Empresa empresa = BancoDeTeste.empresaLogada();
		Double versaoEmpresa = empresa.getVersao();
		Double nova = ParametrosSistema.getVersaoAtual() + 1;
		byte[] jar = new byte[200000];
		new Random().nextBytes(jar);
		Files.createDirectories(raiz.resolve("update/atualizar"));
		Files.write(raiz.resolve("update/atualizar/" + nova + ".jar"), jar);
		new File("/opt/GalriVik/atualizar").mkdirs();
		Path baixado = Path.of("/opt/GalriVik/atualizar/Velejar.jar");
		Files.deleteIfExists(baixado);

		SslContextFactory.Server tls = new SslContextFactory.Server();
		tls.setKeyStorePath("/etc/mysql/ssl/server.p12");
		tls.setKeyStorePassword("changeit");
		Server servidor = new Server();
		ServerConnector conector = new ServerConnector(servidor, tls);
		conector.setHost("127.0.0.1");
		servidor.addConnector(conector);
		ResourceHandler arquivos = new ResourceHandler();
		arquivos.setBaseResource(ResourceFactory.of(arquivos).newResource(raiz));
		servidor.setHandler(arquivos);
		servidor.start();
		empresa.setVersao(nova);
		Logado.setPendenteAtualizacao(false);
		try {
			System.setProperty("servidor.atualizacao", "127.0.0.1:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort());
			new Atualizar().atualizar();
			assertTrue(Logado.isPendenteAtualizacao());
			assertArrayEquals(jar, Files.readAllBytes(baixado));
		} finally {
			servidor.stop();
			empresa.setVersao(versaoEmpresa);
			Logado.setPendenteAtualizacao(false);
			Files.deleteIfExists(baixado);
		}
	}
}
