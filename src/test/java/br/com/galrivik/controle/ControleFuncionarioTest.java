package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.Funcionarios;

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
}
