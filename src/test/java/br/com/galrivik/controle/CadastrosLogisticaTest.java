package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Carga;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.Rota;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.repository.Funcionarios;
import br.com.galrivik.security.Logado;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plain registers of people and logistics: saved through their Controle, found by the panel's search. */
class CadastrosLogisticaTest {

	private String marca;

	@BeforeEach
	void preparar() {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
		marca = " " + System.nanoTime();
	}

	@Test
	void fornecedorSalvoEAchadoPelaRazaoSocialNaEmpresaLogada() {
		ControleFornecedor controle = new ControleFornecedor();
		Fornecedor fornecedor = new Fornecedor();
		fornecedor.setRazaoSocial("Distribuidora" + marca);
		fornecedor.setCnpj("12.345.678/0001-90");
		fornecedor.setEmpresa(BancoDeTeste.salvar(new Empresa()));
		controle.setFornecedorEdicao(fornecedor);

		controle.salvar();

		controle.getFornecedorFilter().setRazaoSocial("distribuidora" + marca);
		controle.localizar();
		assertEquals(1, controle.getFornecedorList().size());
		Fornecedor lido = controle.getFornecedorList().get(0);
		assertEquals("12.345.678/0001-90", lido.getCnpj());
		assertEquals(Logado.getEmpresa().getId(), lido.getEmpresa().getId());
		assertFalse(lido.getSinc());
		assertTrue(Dialogos.mensagens().get(0).contains("Fornecedor salvo com sucesso!"));
	}

	@Test
	void funcionarioEditadoContinuaUmSoNaEmpresaLogada() {
		ControleFuncionario controle = new ControleFuncionario();
		Funcionario funcionario = new Funcionario();
		funcionario.setNome("Joana" + marca);
		controle.setFuncionarioEdicao(funcionario);
		controle.salvar();
		controle.getFuncionarioEdicao().setSalario(1800.0);
		controle.salvar();

		controle.getFuncionarioFilter().setNome("joana" + marca);
		controle.localizar();
		assertEquals(1, controle.getFuncionarioList().size());
		Funcionario lido = new Funcionarios().porId(controle.getFuncionarioList().get(0).getId());
		assertEquals(1800.0, lido.getSalario());
		assertEquals(Logado.getEmpresa().getId(), lido.getEmpresa().getId());
		assertTrue(Dialogos.mensagens().get(1).contains("Funcionário salvo com sucesso!"));
	}

	@Test
	void rotaSalvaEAchadaPeloNome() {
		ControleRota controle = new ControleRota();
		Rota rota = new Rota();
		rota.setNome("Rota Litoral" + marca);
		rota.setObservacao("terças");
		controle.setRotaEdicao(rota);

		controle.salvar();

		controle.getRotaFilter().setNome("litoral" + marca);
		controle.localizar();
		assertEquals(1, controle.getRotaList().size());
		assertEquals("terças", controle.getRotaList().get(0).getObservacao());
		assertEquals(Logado.getEmpresa().getId(), controle.getRotaList().get(0).getEmpresa().getId());
	}

	@Test
	void cargaSalvaEAchadaPeloNome() {
		ControleCarga controle = new ControleCarga();
		Carga carga = new Carga();
		carga.setNome("Carga Norte" + marca);
		carga.setDataEntrega(new Date(86400000L * 20000));
		controle.setCargaEdicao(carga);

		controle.salvar();

		controle.getCargaFilter().setNome("norte" + marca);
		controle.localizar();
		assertEquals(1, controle.getCargaList().size());
		assertEquals(new Date(86400000L * 20000), controle.getCargaList().get(0).getDataEntrega());
		assertEquals(Logado.getEmpresa().getId(), controle.getCargaList().get(0).getEmpresa().getId());
	}

	@Test
	void transportadoraSalvaEAchadaPeloNome() {
		ControleTransportadora controle = new ControleTransportadora();
		Transportadora transportadora = new Transportadora();
		transportadora.setNome("Transportes Rápidos" + marca);
		transportadora.setCnpj("11.222.333/0001-44");
		controle.setTransportadoraEdicao(transportadora);

		controle.salvar();

		controle.getTransportadoraFilter().setNome("rápidos" + marca);
		controle.localizar();
		assertEquals(1, controle.getTransportadoraList().size());
		assertEquals("11.222.333/0001-44", controle.getTransportadoraList().get(0).getCnpj());
		assertEquals(Logado.getEmpresa().getId(), controle.getTransportadoraList().get(0).getEmpresa().getId());
	}

	@Test
	void veiculoSalvoEAchadoPeloNome() {
		ControleVeiculo controle = new ControleVeiculo();
		Veiculo veiculo = new Veiculo();
		veiculo.setNome("Caminhão baú" + marca);
		veiculo.setPlaca("ABC1D23");
		controle.setVeiculoEdicao(veiculo);

		controle.salvar();

		controle.getVeiculoFilter().setNome("baú" + marca);
		controle.localizar();
		assertEquals(1, controle.getVeiculoList().size());
		assertEquals("ABC1D23", controle.getVeiculoList().get(0).getPlaca());
		assertEquals(Logado.getEmpresa().getId(), controle.getVeiculoList().get(0).getEmpresa().getId());
	}
}
