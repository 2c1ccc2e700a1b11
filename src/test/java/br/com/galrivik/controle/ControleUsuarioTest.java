package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.NivelAcesso;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.RotaVendedor;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Rotas;
import br.com.galrivik.repository.RotasVendedores;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControleUsuarioTest {

	private ControleUsuario controle;

	@BeforeEach
	void preparar() {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
		controle = new ControleUsuario();
	}

	private Usuario salvarUsuario(String nome, String email, String senha) {
		Usuario usuario = new Usuario();
		usuario.setNome(nome);
		usuario.setEmail(email);
		usuario.setSenha(senha);
		usuario.setAtivo(true);
		usuario.setCargo(Logado.getUsuario().getCargo());
		controle.setUsuarioEdicao(usuario);
		controle.salvar();
		return controle.getUsuarioEdicao();
	}

	@Test
	void cargoSalvoFicaNaEmpresaLogadaComSeusAcessos() {
		ControleCargo controleCargo = new ControleCargo();
		String nome = "Caixa " + System.nanoTime();
		Cargo cargo = new Cargo();
		cargo.setNome(nome);
		cargo.setClientes(NivelAcesso.LEITURA);
		cargo.setNaoVenderClientePendencia(true);
		controleCargo.setCargoEdicao(cargo);

		controleCargo.salvar();

		controleCargo.getCargoFilter().setNome(nome);
		controleCargo.localizar();
		assertEquals(1, controleCargo.getCargoList().size());
		Cargo lido = controleCargo.getCargoList().get(0);
		assertEquals(NivelAcesso.LEITURA, lido.getClientes());
		assertTrue(lido.getNaoVenderClientePendencia());
		assertFalse(lido.getSinc());
		assertEquals(Logado.getEmpresa().getId(), lido.getEmpresa().getId());
		assertTrue(Dialogos.mensagens().get(0).contains("Cargo salvo com sucesso"));
	}

	@Test
	void usuarioSalvoEntraComEmailESenhaENaoComOutraSenha() {
		String email = "vendedor" + System.nanoTime() + "@loja.local";
		Usuario salvo = salvarUsuario("Vendedor", email, "segredo");

		Usuario logado = new Usuarios().verificaUsuarioSenha(email, "segredo");
		assertEquals(salvo.getId(), logado.getId());
		assertEquals(Logado.getEmpresa().getId(), logado.getEmpresa().getId());
		assertEquals(Logado.getUsuario().getCargo().getId(), logado.getCargo().getId());
		assertTrue(logado.isAtivo());
		assertNull(new Usuarios().verificaUsuarioSenha(email, "errada"));
		assertTrue(Dialogos.mensagens().get(0).contains("Usuário salvo com sucesso!"));
	}

	@Test
	void usuarioBloqueadoSaiDaListaEOLoginODevolveInativo() {
		String nome = "Bloqueado " + System.nanoTime();
		String email = "bloqueado" + System.nanoTime() + "@loja.local";
		Usuario usuario = salvarUsuario(nome, email, "segredo");
		Dialogos.limpar();

		controle.bloquer(usuario);

		assertEquals(1, Dialogos.mensagens().size());
		assertTrue(Dialogos.mensagens().get(0).contains("Usuario Bloquado com sucesso!"));
		assertFalse(new Usuarios().verificaUsuarioSenha(email, "segredo").isAtivo());
		controle.getUsuarioFilter().setNome(nome);
		controle.localizar();
		assertTrue(controle.getUsuarioList().isEmpty());
		controle.getUsuarioFilter().setExibirBloqueados(true);
		controle.localizar();
		assertEquals(1, controle.getUsuarioList().size());
	}

	@Test
	void rotasDoVendedorSaoListadasEExcluidas() {
		Usuario vendedor = salvarUsuario("Vendedor de rota", "rota" + System.nanoTime() + "@loja.local", "x");
		RotasVendedores rotasVendedores = new RotasVendedores();
		for (String nome : new String[] { "Centro", "Praia" }) {
			Rota rota = new Rota();
			rota.setNome(nome + " " + System.nanoTime());
			RotaVendedor rotaVendedor = new RotaVendedor();
			rotaVendedor.setRota(new Rotas().guardar(rota));
			rotaVendedor.setUsuario(vendedor);
			rotasVendedores.guardarSilencioso(rotaVendedor);
		}

		controle.buscarRotasVendedor();
		assertEquals(2, controle.getListRotaVendedor().size());
		controle.excluirRotaUsuario(controle.getListRotaVendedor().get(0));

		List<String> restantes = controle.getListRotaVendedor().stream().map(r -> r.getRota().getNome()).collect(Collectors.toList());
		assertEquals(1, restantes.size());
		assertEquals(restantes, rotasVendedores.porUsuario(vendedor).stream().map(r -> r.getRota().getNome()).collect(Collectors.toList()));
	}
}
