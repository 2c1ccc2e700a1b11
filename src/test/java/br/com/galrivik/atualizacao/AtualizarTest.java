package br.com.galrivik.atualizacao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.util.resource.ResourceFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The update the main window starts when the company's version differs from the running one,
 * against a web server on this machine (Jetty serving a folder laid out as the update server): it
 * downloads the company's version as Velejar.jar and leaves the update pending. Nothing is run.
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

		Server servidor = new Server(new InetSocketAddress("127.0.0.1", 0));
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
