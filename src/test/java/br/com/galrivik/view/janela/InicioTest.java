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
import br.com.galrivik.viewDialog.CadastroNovaEmpresa;

import java.awt.Window;
import java.lang.reflect.Field;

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

	private static void texto(Window w, String nome, String valor) {
		((JTextComponent) campo(w, nome)).setText(valor);
	}
}
