package br.com.galrivik.view.janela;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.bd.IniciandoBancoDeDados;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.CadastroNovaEmpresa;

import java.awt.Window;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The program's start: the first run's company and user, and the login that opens the main window. */
class InicioTest {

	private final Empresa anterior = BancoDeTeste.empresaLogada();
	private final Usuario usuarioAnterior = Logado.getUsuario();

	@AfterEach
	void restaurar() {
		Dialogos.limpar();
		Logado.setEmpresa(anterior);
		Logado.setUsuario(usuarioAnterior);
	}

	@Test
	void primeiraExecucaoSalvaEmpresaSeusPadroesEOPrimeiroUsuario() throws Exception {
		String cnpj = "11." + (System.nanoTime() % 900 + 100) + ".333/0001-81";
		String email = "dona" + System.nanoTime() + "@mercado.test";
		Dialogos.limpar();
		Dialogos.preencher(CadastroNovaEmpresa.class, w -> {
			texto(w, "tfRazaoSocial", "Mercado Primeiro Ltda");
			texto(w, "tfCnpj", cnpj);
			texto(w, "tfNomeUsuario", "Maria Dona");
			texto(w, "tfEmailUsuario", email);
			texto(w, "pfSenha", "segredo1");
			Dialogos.botao(w, "Ok").doClick();
		});

		IniciandoBancoDeDados.iniciar();

		Empresa empresa = new Empresas().porCnpj(cnpj);
		assertEquals("Mercado Primeiro Ltda", empresa.getRazaoSocial());
		Usuario usuario = new Usuarios().verificaUsuarioSenha(email, "segredo1");
		assertTrue(usuario.isAtivo());
		assertEquals(empresa.getId(), usuario.getEmpresa().getId());
		Cargo cargo = usuario.getCargo();
		assertEquals("ADMINISTRADOR", cargo.getNome());
		assertTrue(cargo.getAdministrador());
		Logado.setEmpresa(empresa);
		assertEquals("GERAL", new Clientes().clienteGeral().getRazaoSocial());
		assertEquals("DINHEIRO", new FormaPagamentos().formaPagamentoGeral().getNome());
	}

	@Test
	void primeiraExecucaoSemRazaoSocialAvisaENaoSalva() throws Exception {
		String email = "dona" + System.nanoTime() + "@mercado.test";
		Dialogos.preencher(CadastroNovaEmpresa.class, w -> {
			texto(w, "tfNomeUsuario", "Maria Dona");
			texto(w, "tfEmailUsuario", email);
			texto(w, "pfSenha", "segredo1");
			// Later, so the alert it opens is closed by the next sweep.
			SwingUtilities.invokeLater(Dialogos.botao(w, "Ok")::doClick);
		});

		IniciandoBancoDeDados.iniciar();

		assertNull(new Usuarios().verificaUsuarioSenha(email, "segredo1"));
		assertTrue(Dialogos.mensagens().toString().contains("Informe a razão social"));
	}

	/** First run against a server on a non-default port (127.0.0.2, a socat forward): the states are written through that port. */
	@Test
	void primeiraExecucaoPreencheAsTabelasPelaPortaDoServidor() throws Exception {
		String banco = "velejar_porta_" + System.nanoTime();
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		Process socat = new ProcessBuilder("socat", "TCP-LISTEN:" + porta + ",bind=127.0.0.2,reuseaddr,fork", "TCP:127.0.0.1:" + HibernateUtilLocal.getPortaServidor()).start();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":" + HibernateUtilLocal.getPortaServidor() + "/?serverTimezone=America/Bahia",
				HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor()); Statement st = c.createStatement()) {
			st.execute("CREATE DATABASE " + banco);
			String[] anteriores = { servidor("ipServidor", "127.0.0.2"), servidor("portaServidor", String.valueOf(porta)), servidor("nomeBancoServidor", banco) };
			try {
				st.execute("CREATE TABLE " + banco + ".estado LIKE " + HibernateUtilLocal.getNomeBancoServidor() + ".estado");
				Thread.sleep(500);
				IniciandoBancoDeDados.iniciar();
				ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM " + banco + ".estado");
				rs.next();
				assertEquals(27, rs.getInt(1));
			} finally {
				servidor("ipServidor", anteriores[0]);
				servidor("portaServidor", anteriores[1]);
				servidor("nomeBancoServidor", anteriores[2]);
				st.execute("DROP DATABASE " + banco);
			}
		} finally {
			socat.destroy();
		}
	}

	@Test
	void loginComEmailESenhaAbreAJanelaPrincipal() throws Exception {
		Usuario usuario = BancoDeTeste.usuarioLogado();
		usuario.setSenha("segredo2");
		usuario = BancoDeTeste.salvar(usuario);
		Logado.setUsuario(null);
		JanelaLogin login = new JanelaLogin();
		String email = usuario.getEmail();
		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?> emails = campo(login, "cbEmail");
			emails.getEditor().setItem(email);
			emails.setSelectedItem(email);
			((JPasswordField) campo(login, "tfSenha")).setText("segredo2");
			Dialogos.botao(login, "Entrar").doClick();
		});

		Window principal = null;
		for (int i = 0; i < 300 && principal == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JanelaPrincipalAvancada && w.isShowing()) {
					principal = w;
				}
			}
		}
		assertNotNull(principal, Dialogos.mensagens().toString());
		assertEquals(email, Logado.getUsuario().getEmail());
		principal.dispose();
	}

	@SuppressWarnings("unchecked")
	private static <T> T campo(Object janela, String nome) {
		try {
			Field f = janela.getClass().getDeclaredField(nome);
			f.setAccessible(true);
			return (T) f.get(janela);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets one of the server settings IniciandoBancoDeDados read at its loading, giving the old value. */
	private static String servidor(String nome, String valor) throws ReflectiveOperationException {
		Field f = IniciandoBancoDeDados.class.getDeclaredField(nome);
		f.setAccessible(true);
		String anterior = (String) f.get(null);
		f.set(null, valor);
		return anterior;
	}

	private static void texto(Window w, String nome, String valor) {
		((JTextComponent) campo(w, nome)).setText(valor);
	}
}
