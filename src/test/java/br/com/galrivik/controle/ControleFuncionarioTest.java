package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.Funcionarios;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Funcionários: the employee repository's lookups and ControleFuncionario's save.
 */
class ControleFuncionarioTest {

	/** Lookup by part of the name (and of the login): a part two employees share finds no single employee. */
	@Test
	void porParteDoNomeOuLoginDeDoisFuncionariosNenhum() {
		Empresa empresa = BancoDeTeste.empresaLogada();
		String parte = "Quitéria " + System.nanoTime();
		for (String sobrenome : new String[] { " Lopes", " Prado" }) {
			Funcionario funcionario = new Funcionario();
			funcionario.setNome(parte + sobrenome);
			funcionario.setLogin(parte + sobrenome);
			funcionario.setEmpresa(empresa);
			BancoDeTeste.salvar(funcionario);
		}

		assertNull(new Funcionarios().porNome(parte));
		assertNull(new Funcionarios().porEmail(parte));
	}

	/** Editing an employee (JanelaCadastroFuncionario's save) keeps the date it was registered on. */
	@Test
	void edicaoDoFuncionarioMantemADataDeCadastro() {
		Date cadastro = Date.from(LocalDateTime.of(2020, 3, 2, 9, 30).atZone(ZoneId.systemDefault()).toInstant());
		Funcionario funcionario = new Funcionario();
		funcionario.setNome("Severino Amaral " + System.nanoTime());
		funcionario.setDataCadastro(cadastro);
		funcionario.setEmpresa(BancoDeTeste.empresaLogada());
		funcionario = BancoDeTeste.salvar(funcionario);
		ControleFuncionario controle = new ControleFuncionario();
		controle.getFuncionarioFilter().setNome(funcionario.getNome());
		controle.localizar();

		controle.setFuncionarioEdicao(controle.getFuncionarioList().get(0));
		controle.getFuncionarioEdicao().setTelefone("(11) 98888-7777");
		controle.salvar();

		Funcionario lido = new Funcionarios().porId(funcionario.getId());
		assertEquals("(11) 98888-7777", lido.getTelefone());
		assertEquals(cadastro.getTime(), lido.getDataCadastro().getTime());
	}
}
