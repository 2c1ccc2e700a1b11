package br.com.galrivik.controle;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Agencia;
import br.com.galrivik.model.Banco;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaBancaria;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.hibernate.Session;
import org.jrimum.bopepo.BancosSuportados;

/**
 * Test helper for the finance tests: a logged company with the flags these jobs read, a user of
 * the test's own, fixture rows, reads back from the database and access to screen fields.
 */
public final class Financeiro {

	private Financeiro() {
	}

	/** The logged company, without cash opening, interest or fines, and a logged user with a role. */
	public static Empresa logar() {
		Empresa empresa = BancoDeTeste.empresaLogada();
		empresa.setAberturaCaixa(false);
		empresa.setSomenteUmaContaReceberDiaCliente(false);
		empresa.setExibirValorRestanteDevedorRecibo(false);
		empresa.setVelejar(false);
		empresa.setJurosAtrazo(null);
		empresa.setMultaAtrazo(null);
		if (Logado.getUsuario() == null || Logado.getUsuario().getCargo() == null) {
			novoUsuario();
		}
		Dialogos.limpar();
		return empresa;
	}

	public static Usuario novoUsuario() {
		Cargo cargo = new Cargo();
		cargo.setNome("Caixa " + System.nanoTime());
		Usuario usuario = new Usuario();
		usuario.setNome("Operador " + System.nanoTime());
		usuario.setEmail("operador" + System.nanoTime() + "@teste.local");
		usuario.setDataCadastro(new Date());
		usuario.setAtivo(true);
		usuario.setCargo(BancoDeTeste.salvar(cargo));
		usuario.setEmpresa(Logado.getEmpresa());
		Logado.setUsuario(BancoDeTeste.salvar(usuario));
		return Logado.getUsuario();
	}

	public static Cliente cliente(String nome) {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial(nome + " " + System.nanoTime());
		cliente.setEmpresa(Logado.getEmpresa());
		return BancoDeTeste.salvar(cliente);
	}

	public static FluxoCaixa fluxo(String nome, TipoFluxoCaixa tipo) {
		FluxoCaixa fluxo = new FluxoCaixa();
		fluxo.setNome(nome + " " + System.nanoTime());
		fluxo.setTipoFluxoCaixa(tipo);
		fluxo.setEmpresa(Logado.getEmpresa());
		return BancoDeTeste.salvar(fluxo);
	}

	/** An open receivable as a sale on credit leaves it (ControleVenda.criarParcelasFormaPagamento). */
	public static ContaReceber contaReceber(Cliente cliente, double valor, int diasVencida) {
		ContaReceber cr = new ContaReceber();
		cr.setCliente(cliente);
		cr.setUsuario(Logado.getUsuario());
		cr.setEmpresa(Logado.getEmpresa());
		cr.setDataCriacao(dias(-diasVencida - 30));
		cr.setVencimento(dias(-diasVencida));
		cr.setValorDocumento(valor);
		cr.setValorDevido(valor);
		cr.setValorDesconto(0D);
		cr.setValorJuros(0D);
		cr.setValorRecebido(0D);
		cr.setMultaAtrazo(0D);
		cr.setAtrasada(false);
		cr.setQuitada(false);
		cr.setRenegociada(false);
		return new ContasReceber().guardarSemConfirmação(cr);
	}

	/** A cash entry as the cash screen saves it, dated diasAtras days ago. */
	public static Caixa caixa(FluxoCaixa fluxo, double valor, int diasAtras) {
		Caixa caixa = new Caixa();
		caixa.setData(dias(-diasAtras));
		caixa.setValor(valor);
		caixa.setRetirada(valor < 0);
		caixa.setFluxoCaixa(fluxo);
		caixa.setUsuario(Logado.getUsuario());
		caixa.setEmpresa(Logado.getEmpresa());
		caixa.setPendente(false);
		caixa.setSinc(false);
		return BancoDeTeste.salvar(caixa);
	}

	public static Date dias(int dias) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, dias);
		return c.getTime();
	}

	public static <T> T ler(Class<T> tipo, Long id) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.get(tipo, id);
		}
	}

	public static List<Caixa> caixasDa(ContaReceber cr) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from Caixa where contaReceber.id = :id order by id", Caixa.class)
					.setParameter("id", cr.getId()).list();
		}
	}

	public static void esperar(BooleanSupplier condicao) throws InterruptedException {
		long limite = System.currentTimeMillis() + 20000;
		while (!condicao.getAsBoolean() && System.currentTimeMillis() < limite) {
			Thread.sleep(100);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T campo(Object tela, String nome) throws ReflectiveOperationException {
		Field f = tela.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		return (T) f.get(tela);
	}

	public static Object chamar(Object tela, String nome, Object... args) throws ReflectiveOperationException {
		for (Method m : tela.getClass().getDeclaredMethods()) {
			if (m.getName().equals(nome) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(tela, args);
			}
		}
		throw new NoSuchMethodException(nome);
	}

	public static Banco banco(String nome) {
		ControleBanco controle = new ControleBanco();
		Banco banco = new Banco();
		banco.setNome(nome + " " + System.nanoTime());
		banco.setCod("001");
		banco.setBancosSuportados(BancosSuportados.BANCO_DO_BRASIL);
		controle.setBancoEdicao(banco);
		controle.salvar();
		return controle.getBancoEdicao();
	}

	public static Agencia agencia(Banco banco) {
		ControleAgencia controle = new ControleAgencia();
		Agencia agencia = new Agencia();
		agencia.setNome("Agência centro " + System.nanoTime());
		agencia.setCod("1234");
		agencia.setDigito("5");
		agencia.setBanco(banco);
		controle.setAgenciaEdicao(agencia);
		controle.salvar();
		return controle.getAgenciaEdicao();
	}

	public static ContaBancaria contaBancaria(Banco banco, Agencia agencia, String numero, boolean geradoraBoleto) {
		ControleContaBancaria controle = new ControleContaBancaria();
		ContaBancaria conta = new ContaBancaria();
		conta.setNome("Conta " + numero);
		conta.setNumero(numero);
		conta.setDigito("7");
		conta.setConvenio("1234567");
		conta.setContaBancariaCarteira(17);
		conta.setGeradoraBoleto(geradoraBoleto);
		conta.setBanco(banco);
		conta.setAgencia(agencia);
		controle.setContaBancariaEdicao(conta);
		controle.salvar();
		return controle.getContaBancariaEdicao();
	}
}
