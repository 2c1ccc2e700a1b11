package br.com.galrivik.view.janela;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.NivelAcesso;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/** The main window's menu tree follows the logged user's cargo. */
class MenuCargoTest {

	@Test
	void cargoSemAcessoAClientesNaoVeClientesNoMenu() throws Exception {
		Cargo cargo = BancoDeTeste.usuarioLogado().getCargo();
		JanelaPrincipalAvancada janela = new JanelaPrincipalAvancada();
		Method criarArvoreMenu = JanelaPrincipalAvancada.class.getDeclaredMethod("criarArvoreMenu");
		criarArvoreMenu.setAccessible(true);
		cargo.setClientes(NivelAcesso.NENHUM);
		List<?> semAcesso = Collections.list(((DefaultMutableTreeNode) criarArvoreMenu.invoke(janela)).getChildAt(1).children());
		cargo.setClientes(NivelAcesso.LEITURA);
		List<?> leitura = Collections.list(((DefaultMutableTreeNode) criarArvoreMenu.invoke(janela)).getChildAt(1).children());
		cargo.setClientes(null);
		janela.dispose();
		assertTrue(leitura.removeIf(no -> no.toString().equals("Clientes")));
		assertEquals(leitura.toString(), semAcesso.toString());
	}

	@Test
	void usuarioSemCargoAbreAJanelaPrincipal() {
		Cargo cargo = BancoDeTeste.usuarioLogado().getCargo();
		BancoDeTeste.usuarioLogado().setCargo(null);
		try {
			new JanelaPrincipalAvancada().dispose();
		} finally {
			BancoDeTeste.usuarioLogado().setCargo(cargo);
		}
	}

	@Test
	void cargoSemAcessoAClientesNaoAbreClientesComF5() throws Exception {
		Cargo cargo = BancoDeTeste.usuarioLogado().getCargo();
		cargo.setClientes(NivelAcesso.NENHUM);
		JanelaPrincipalAvancada janela = new JanelaPrincipalAvancada();
		cargo.setClientes(null);
		janela.getRootPane().getActionMap().get("clientes").actionPerformed(null);
		Field tabbedPane = JanelaPrincipalAvancada.class.getDeclaredField("tabbedPane");
		tabbedPane.setAccessible(true);
		int aba = ((JTabbedPane) tabbedPane.get(janela)).indexOfTab("Clientes");
		janela.dispose();
		assertEquals(-1, aba);
	}
}
