package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Dependente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaCadastroCliente;
import br.com.galrivik.view.panel.PanelCliente;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControleClienteTest {

	private static final long DIA = 24 * 60 * 60 * 1000L;

	private ControleCliente controle;

	@BeforeEach
	void preparar() {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
		controle = new ControleCliente();
	}

	private Cliente cliente(String nome, TipoPassoa tipo, String cpf, String cnpj) {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial(nome + " " + System.nanoTime());
		cliente.setTipoPessoa(tipo);
		cliente.setCpf(cpf);
		cliente.setCnpj(cnpj);
		cliente.setAtivo(true);
		return new Clientes().guardarSemConfirmacao(cliente);
	}

	private void conta(Cliente cliente, double valor, long vencimento, boolean quitada) {
		ContaReceber conta = new ContaReceber();
		conta.setCliente(cliente);
		conta.setEmpresa(Logado.getEmpresa());
		conta.setValorDocumento(valor);
		conta.setValorDevido(valor);
		conta.setVencimento(new Date(System.currentTimeMillis() + vencimento));
		conta.setQuitada(quitada);
		BancoDeTeste.salvar(conta);
	}

	@Test
	void painelDeClientesAbreNumaEmpresaRecemCriada() {
		Empresa logada = Logado.getEmpresa();
		Empresa nova = new Empresa();
		nova.setRazaoSocial("Empresa nova " + System.nanoTime());
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(nova));
		try {
			new PanelCliente();
			controle.localizar();
			assertTrue(controle.getClienteList().isEmpty());
		} finally {
			Logado.setEmpresa(logada);
		}
	}

	@Test
	void cpfOuCnpjDeOutroClienteEDuplicadoMasOProprioClienteESemDocumentoNao() {
		String cpf = "cpf" + System.nanoTime();
		String cnpj = "cnpj" + System.nanoTime();
		Cliente existente = cliente("Ana", TipoPassoa.FISICA, cpf, null);
		cliente("Loja", TipoPassoa.JURIDICA, "", cnpj);

		Cliente novo = new Cliente();
		novo.setTipoPessoa(TipoPassoa.FISICA);
		novo.setCpf(cpf);
		controle.setClienteEdicao(novo);
		assertTrue(controle.verificarExixtenciaCliente());

		controle.setClienteEdicao(existente);
		assertFalse(controle.verificarExixtenciaCliente());

		novo.setTipoPessoa(TipoPassoa.JURIDICA);
		novo.setCnpj(cnpj);
		controle.setClienteEdicao(novo);
		assertTrue(controle.verificarExixtenciaCliente());

		novo.setCnpj("../-");
		assertFalse(controle.verificarExixtenciaCliente());
		assertTrue(Dialogos.mensagens().isEmpty());
	}

	@Test
	void janelaDoClienteRecusaCpfRepetidoESalvaComCpfNovo() throws Exception {
		Cliente existente = cliente("Ana", TipoPassoa.FISICA, "cpf" + System.nanoTime(), null);
		String nome = "Beatriz " + System.nanoTime();
		JanelaCadastroCliente janela = new JanelaCadastroCliente(null);
		campo(janela, "tfRazaoSocial").setText(nome);
		campo(janela, "tfCpf").setText(existente.getCpf());
		Method salvar = JanelaCadastroCliente.class.getDeclaredMethod("botaoSalvar");
		salvar.setAccessible(true);
		Dialogos.responder(true);

		salvar.invoke(janela);
		assertTrue(Dialogos.mensagens().get(1).contains("Já existe um cliente cadastrado com este CPF/CNPJ!"));
		assertTrue(new Clientes().porNome(nome).isEmpty());

		campo(janela, "tfCpf").setText("cpf" + System.nanoTime());
		salvar.invoke(janela);
		janela.dispose();
		assertEquals(1, new Clientes().porNome(nome).size());
		assertEquals(janela.getClienteSalvo().getId(), new Clientes().porNome(nome).get(0).getId());
	}

	private static JTextField campo(JanelaCadastroCliente janela, String nome) throws Exception {
		Field campo = JanelaCadastroCliente.class.getDeclaredField(nome);
		campo.setAccessible(true);
		return (JTextField) campo.get(janela);
	}

	@Test
	void clienteSemTipoDePessoaPedeOTipoAntesDeVerificarDocumento() {
		Cliente novo = new Cliente();
		novo.setCpf("123");
		controle.setClienteEdicao(novo);

		assertFalse(controle.verificarExixtenciaCliente());
		assertTrue(Dialogos.mensagens().get(0).contains("Informe o tipo de cliente Fisica/Juridica"));
	}

	@Test
	void saldoDevedorSomaContasEmAbertoEAtrasoContaSoAsVencidas() {
		Cliente devedor = cliente("Devedor", TipoPassoa.FISICA, "", null);
		conta(devedor, 100.0, -2 * DIA, false);
		conta(devedor, 50.0, 5 * DIA, false);
		conta(devedor, 30.0, -3 * DIA, true);
		Cliente emDia = cliente("Em dia", TipoPassoa.FISICA, "", null);
		conta(emDia, 70.0, 5 * DIA, false);
		Clientes clientes = new Clientes();

		assertEquals(150.0, clientes.getSaldoDevedor(devedor));
		assertEquals(100.0, clientes.getSaldoDevedorAtrasado(devedor));
		assertTrue(clientes.verificaContaAtrasada(devedor));
		assertEquals(70.0, clientes.getSaldoDevedor(emDia));
		assertFalse(clientes.verificaContaAtrasada(emDia));
	}

	@Test
	void pesquisaPorSituacaoSeparaClientesAtrasadosDosEmDia() {
		String marca = "Situacao" + System.nanoTime();
		Cliente atrasado = cliente(marca + " atrasado", TipoPassoa.FISICA, "", null);
		conta(atrasado, 10.0, -DIA, false);
		Cliente emDia = cliente(marca + " em dia", TipoPassoa.FISICA, "", null);

		controle.getClienteFilter().setRazaoSocial(marca);
		controle.getClienteFilter().setStatus(2);
		controle.localizar();
		assertEquals(List.of(atrasado.getId()), ids(controle.getClienteList()));

		controle.getClienteFilter().setStatus(1);
		controle.localizar();
		assertEquals(List.of(emDia.getId()), ids(controle.getClienteList()));
	}

	@Test
	void clienteBloqueadoSaiDaPesquisaEApareceSoEntreOsBloqueados() {
		String marca = "Bloqueio" + System.nanoTime();
		Cliente cliente = cliente(marca, TipoPassoa.FISICA, "", null);
		Logado.getEmpresa().setExibeClientesBloqueados(false);

		controle.setClienteEdicao(cliente);
		controle.bloquear();

		assertFalse(new Clientes().porId(cliente.getId()).getAtivo());
		assertTrue(Dialogos.mensagens().get(0).contains("Cliente bloqueado com sucesso!"));
		controle.getClienteFilter().setRazaoSocial(marca);
		controle.localizar();
		assertTrue(controle.getClienteList().isEmpty());
		controle.getClienteFilter().setExibirSomenteBloqueados(true);
		controle.localizar();
		assertEquals(List.of(cliente.getId()), ids(controle.getClienteList()));
	}

	@Test
	void copiaDoClienteGanhaPrefixoENaoEGeral() {
		Cliente original = cliente("Original", TipoPassoa.FISICA, "cpf" + System.nanoTime(), null);
		original.setGeral(true);
		controle.setClienteEdicao(original);

		controle.copiar();

		List<Cliente> copias = new Clientes().porNome("CÓPIA DE " + original.getRazaoSocial());
		assertEquals(1, copias.size());
		assertEquals(original.getCpf(), copias.get(0).getCpf());
		assertFalse(copias.get(0).getGeral());
		assertEquals(Logado.getEmpresa().getId(), copias.get(0).getEmpresa().getId());
	}

	@Test
	void dependentesSalvosNaJanelaDoClienteSaoListadosEExcluidos() {
		Cliente cliente = cliente("Titular", TipoPassoa.FISICA, "", null);
		ControleDependente controleDependente = new ControleDependente();
		for (String nome : new String[] { "Bruno", "Alice" }) {
			Dependente dependente = new Dependente();
			dependente.setNome(nome);
			dependente.setCliente(cliente);
			controleDependente.setDependenteEdicao(dependente);
			controleDependente.salvar();
		}
		controle.setClienteEdicao(cliente);

		List<Dependente> lista = controle.getDependenteList();
		assertEquals(List.of("Alice", "Bruno"), lista.stream().map(Dependente::getNome).collect(Collectors.toList()));
		controle.excluirDependente(lista.get(0));
		assertEquals(List.of("Bruno"), controle.getDependenteList().stream().map(Dependente::getNome).collect(Collectors.toList()));
	}

	/** PanelCliente's Localizar (and the Lista telefônica's) by CPF, then by CNPJ: the second search lists only the CNPJ's client. */
	@Test
	void pesquisaDoPainelPorCnpjDepoisDoCpfListaSoOClienteDoCnpj() throws Exception {
		Cliente ana = cliente("Ana", TipoPassoa.FISICA, "cpf" + System.nanoTime(), null);
		Cliente loja = cliente("Loja", TipoPassoa.JURIDICA, "", "cnpj" + System.nanoTime());
		PanelCliente painel = new PanelCliente();

		localizar(painel, "", 3, ana.getCpf());
		assertEquals(List.of(loja.getId()), localizar(painel, "", 4, loja.getCnpj()));
		localizar(painel, "ListaTelefonica", 3, ana.getCpf());
		assertEquals(List.of(loja.getId()), localizar(painel, "ListaTelefonica", 4, loja.getCnpj()));
	}

	private static List<Long> localizar(PanelCliente painel, String lista, int campo, String texto) throws Exception {
		ControleCliente controle = Financeiro.campo(painel, "controleCliente");
		List<Cliente> antes = controle.getClienteList();
		Financeiro.<JComboBox<?>>campo(painel, "cbSelecaoFiltro" + lista).setSelectedIndex(campo);
		Financeiro.<JTextField>campo(painel, "tfLocalizar" + lista).setText(texto);
		Financeiro.chamar(painel, "localizar" + lista);
		Financeiro.esperar(() -> controle.getClienteList() != antes);
		return ids(controle.getClienteList());
	}

	private static List<Long> ids(List<Cliente> lista) {
		return lista.stream().map(Cliente::getId).collect(Collectors.toList());
	}
}
