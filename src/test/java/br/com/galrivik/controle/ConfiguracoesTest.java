package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Contadores;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaConfiguracao;
import br.com.galrivik.view.panel.PanelConfiguracaoContador;
import br.com.galrivik.view.panel.PanelConfiguracaoEmpresa;
import br.com.galrivik.view.panel.PanelConfiguracaoUsuario;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Configurações: Empresa, Usuário and Contabilidade. */
class ConfiguracoesTest {

	@BeforeEach
	void preparar() {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
	}

	@Test
	void empresaNovaAbreNaConfiguracaoESalvaRecarregandoALogada() {
		Empresa logada = Logado.getEmpresa();
		Empresa nova = new Empresa();
		nova.setRazaoSocial("Empresa nova " + System.nanoTime());
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(nova));
		try {
			new PanelConfiguracaoEmpresa();
			ControleConfiguracaoEmpresa controle = new ControleConfiguracaoEmpresa();
			controle.setEmpresaEdicao(Logado.getEmpresa());
			controle.getEmpresaEdicao().setFantasia("Mercadinho");
			controle.getEmpresaEdicao().setExibeClientesBloqueados(true);

			controle.salvar();

			assertNotSame(controle.getEmpresaEdicao(), Logado.getEmpresa());
			assertEquals("Mercadinho", Logado.getEmpresa().getFantasia());
			assertTrue(new Empresas().porId(Logado.getEmpresa().getId()).getExibeClientesBloqueados());
			assertTrue(Dialogos.mensagens().get(0).contains("Empresa salva com sucesso!"));
		} finally {
			Logado.setEmpresa(logada);
		}
	}

	@Test
	void usuarioLogadoTrocaASenhaEContinuaNaSuaEmpresa() {
		Usuario logado = Logado.getUsuario();
		String email = "config" + System.nanoTime() + "@loja.local";
		Usuario usuario = new Usuario();
		usuario.setNome("Operador");
		usuario.setEmail(email);
		usuario.setSenha("antiga");
		usuario.setAtivo(true);
		usuario.setCargo(logado.getCargo());
		Logado.setUsuario(new Usuarios().guardarSilencioso(usuario));
		try {
			new PanelConfiguracaoUsuario();
			ControleConfiguracaoUsuario controle = new ControleConfiguracaoUsuario();
			controle.setUsuarioEdicao(Logado.getUsuario());
			controle.getUsuarioEdicao().setSenha("nova");
			controle.getUsuarioEdicao().setTelefone("71 99999-0000");

			controle.salvar();

			Usuario lido = new Usuarios().verificaUsuarioSenha(email, "nova");
			assertEquals(Logado.getUsuario().getId(), lido.getId());
			assertEquals("71 99999-0000", lido.getTelefone());
			assertEquals(Logado.getEmpresa().getId(), lido.getEmpresa().getId());
			assertFalse(lido.getSinc());
			assertNull(new Usuarios().verificaUsuarioSenha(email, "antiga"));
			assertTrue(Dialogos.mensagens().get(0).contains("Usuário salvo com sucesso!"));
		} finally {
			Logado.setUsuario(logado);
		}
	}

	@Test
	void falhaAoGravarServidoresMostraErroEMantemAJanelaAberta() throws Exception {
		Path conf = Path.of("/opt/GalriVik/conf");
		Map<Path, byte[]> arquivos = new HashMap<>();
		for (String nome : List.of("maquina.xml", "servidores.xml", "balanca.xml")) {
			arquivos.put(conf.resolve(nome), Files.readAllBytes(conf.resolve(nome)));
		}
		JanelaConfiguracao janela = new JanelaConfiguracao();
		janela.setVisible(true);
		Dialogos.limpar();
		Files.delete(conf.resolve("servidores.xml"));
		Files.createDirectory(conf.resolve("servidores.xml"));
		try {
			Dialogos.botao(janela.getContentPane(), "F10 - Confirmar").doClick();
		} finally {
			Files.delete(conf.resolve("servidores.xml"));
			for (Map.Entry<Path, byte[]> arquivo : arquivos.entrySet()) {
				Files.write(arquivo.getKey(), arquivo.getValue());
			}
		}
		assertTrue(janela.isDisplayable());
		janela.dispose();
		assertTrue(Dialogos.mensagens().get(0).contains("Erro ao gravar servidores.xml"), Dialogos.mensagens().toString());
	}

	@Test
	void contadorDaEmpresaEUmSoESalvoPelaTelaDeContabilidade() {
		ControleContador controle = new ControleContador();
		Contador contador = controle.getContadores().buscarPrimeiro();
		if (contador == null) {
			contador = new Contador();
			contador.setDataCadastro(new Date());
		}
		controle.setContadorEdicao(contador);
		String crc = "BA-" + System.nanoTime();
		controle.getContadorEdicao().setNome("Escritório Contábil");
		controle.getContadorEdicao().setCrc(crc);
		controle.salvar();
		controle.setContadorEdicao(controle.getContadores().buscarPrimeiro());
		controle.getContadorEdicao().setEmail("contabil@teste.local");
		controle.salvar();

		Contador lido = new Contadores().buscarPrimeiro();
		assertEquals(crc, lido.getCrc());
		assertEquals("contabil@teste.local", lido.getEmail());
		assertEquals(Logado.getEmpresa().getId(), lido.getEmpresa().getId());
		assertEquals(1, new Contadores().buscarTodasContadores().size());
		assertTrue(Dialogos.mensagens().get(1).contains("Contador salvo com sucesso!"));
		new PanelConfiguracaoContador();
	}
}
