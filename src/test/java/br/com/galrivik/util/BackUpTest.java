package br.com.galrivik.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JFileChooser;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The backup job on scratch databases: the mysqldump that the backup shortcut runs, its upload to
 * an FTP server (Apache FtpServer on a free port, with the user that JanelaPrincipalAvancada names)
 * and the restore through the mysql client into the database that servidor.xml names, which the
 * test points at a second scratch database and then puts back.
 */
class BackUpTest {

	private static final String URL = "jdbc:mysql://127.0.0.1:3306/?user=velejar_user&password=SENHA_BANCO";
	private static final Path SERVIDOR_XML = Path.of("/opt/GalriVik/conf/servidor.xml");

	@Test
	void backupEnviadoPorFtpERestaurado(@TempDir Path raizFtp) throws Exception {
		BancoDeTeste.empresaLogada();
		String marca = "backup " + System.nanoTime();
		executar("DROP DATABASE IF EXISTS scratch_backup", "CREATE DATABASE scratch_backup",
				"CREATE TABLE scratch_backup.nota (id bigint PRIMARY KEY, texto varchar(255))",
				"INSERT INTO scratch_backup.nota VALUES (1, '" + marca + "')",
				"DROP DATABASE IF EXISTS scratch_backup_restauro", "CREATE DATABASE scratch_backup_restauro");
		new File("/opt/GalriVik/bd/backup").mkdirs();
		String nome = "/opt/GalriVik/bd/backup/" + System.nanoTime();
		String banco = HibernateUtilLocal.getNomeBancoServidor();
		HibernateUtilLocal.setNomeBancoServidor("scratch_backup");
		Dialogos.limpar();
		try {
			new BackUp().salvar(nome, true);
		} finally {
			HibernateUtilLocal.setNomeBancoServidor(banco);
		}
		File dump = new File(nome + ".sql");
		assertTrue(Files.readString(dump.toPath(), StandardCharsets.UTF_8).contains(marca));
		assertTrue(Dialogos.mensagens().get(0).contains("BACKUP CONCLUIDO COM SUCESSO"), Dialogos.mensagens().toString());

		FtpServerFactory fabrica = new FtpServerFactory();
		ListenerFactory escuta = new ListenerFactory();
		escuta.setPort(0);
		fabrica.addListener("default", escuta.createListener());
		BaseUser usuario = new BaseUser();
		usuario.setName("ftpusuario");
		usuario.setPassword("<FTP_PASSWORD>");
		usuario.setHomeDirectory(raizFtp.toString());
		usuario.setAuthorities(List.<Authority>of(new WritePermission()));
		fabrica.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		fabrica.getUserManager().save(usuario);
		FtpServer servidorFtp = fabrica.createServer();
		servidorFtp.start();
		try {
			System.setProperty("servidor.ftp.porta", String.valueOf(fabrica.getListener("default").getPort()));
			Ftp ftp = new Ftp(System.getProperty("servidor.ftp", "127.0.0.1"), "ftpusuario", "<FTP_PASSWORD>", new FTPClient());
			assertTrue(ftp.sendFTPFile(dump.getAbsolutePath(), dump.getName(), "12345678000199"));
		} finally {
			servidorFtp.stop();
		}
		assertArrayEquals(Files.readAllBytes(dump.toPath()), Files.readAllBytes(raizFtp.resolve("12345678000199").resolve(dump.getName())));

		// The restore asks for the file in a chooser; it is answered as the user would.
		AWTEventListener escolha = e -> {
			JFileChooser seletor = e.getID() == WindowEvent.WINDOW_OPENED ? seletor((Container) e.getSource()) : null;
			if (seletor != null) {
				seletor.setSelectedFile(dump);
				seletor.approveSelection();
			}
		};
		byte[] configuracao = Files.readAllBytes(SERVIDOR_XML);
		Files.writeString(SERVIDOR_XML, new String(configuracao, StandardCharsets.UTF_8)
				.replaceAll("<nomeBancoMysql>[^<]*<", "<nomeBancoMysql>scratch_backup_restauro<"));
		Toolkit.getDefaultToolkit().addAWTEventListener(escolha, AWTEvent.WINDOW_EVENT_MASK);
		Dialogos.limpar();
		try {
			new BackUp().uploadBackup();
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(escolha);
			Files.write(SERVIDOR_XML, configuracao);
		}
		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("Backup restaurado com sucesso!")), Dialogos.mensagens().toString());
		try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT texto FROM scratch_backup_restauro.nota WHERE id = 1")) {
			assertTrue(rs.next());
			assertEquals(marca, rs.getString(1));
		}
		Files.delete(dump.toPath());
	}

	@Test
	void dumpDeBancoInexistenteNaoEDadoComoConcluido() throws Exception {
		BancoDeTeste.empresaLogada();
		executar("DROP DATABASE IF EXISTS scratch_backup_ausente");
		new File("/opt/GalriVik/bd/backup").mkdirs();
		String nome = "/opt/GalriVik/bd/backup/" + System.nanoTime();
		String banco = HibernateUtilLocal.getNomeBancoServidor();
		HibernateUtilLocal.setNomeBancoServidor("scratch_backup_ausente");
		Dialogos.limpar();
		try {
			new BackUp().salvar(nome, true);
		} finally {
			HibernateUtilLocal.setNomeBancoServidor(banco);
			Files.deleteIfExists(Path.of(nome + ".sql"));
		}
		assertTrue(Dialogos.mensagens().get(0).contains("Erro ao realizar backup"), Dialogos.mensagens().toString());
	}

	@Test
	void restauroComServidorXmlMalformadoMostraErroSemQuebrar(@TempDir Path pasta) throws Exception {
		BancoDeTeste.empresaLogada();
		File dump = Files.writeString(pasta.resolve("restauro.sql"), "SELECT 1;").toFile();
		AWTEventListener escolha = e -> {
			JFileChooser seletor = e.getID() == WindowEvent.WINDOW_OPENED ? seletor((Container) e.getSource()) : null;
			if (seletor != null) {
				seletor.setSelectedFile(dump);
				seletor.approveSelection();
			}
		};
		byte[] configuracao = Files.readAllBytes(SERVIDOR_XML);
		Files.writeString(SERVIDOR_XML, "<configuracao><servidor>");
		Toolkit.getDefaultToolkit().addAWTEventListener(escolha, AWTEvent.WINDOW_EVENT_MASK);
		Dialogos.limpar();
		try {
			new BackUp().uploadBackup();
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(escolha);
			Files.write(SERVIDOR_XML, configuracao);
		}
		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("Erro ao restaurar backup")), Dialogos.mensagens().toString());
	}

	private static void executar(String... sqls) throws Exception {
		try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement()) {
			for (String sql : sqls) {
				s.execute(sql);
			}
		}
	}

	private static JFileChooser seletor(Container c) {
		for (Component f : c.getComponents()) {
			JFileChooser s = f instanceof JFileChooser ? (JFileChooser) f : f instanceof Container ? seletor((Container) f) : null;
			if (s != null) {
				return s;
			}
		}
		return null;
	}
}
