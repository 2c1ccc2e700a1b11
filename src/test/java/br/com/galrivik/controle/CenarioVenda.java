package br.com.galrivik.controle;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.TipoFluxoCaixa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;

/**
 * Test fixture for the sales jobs: a company of its own logged in, as the first run leaves it
 * (general client, DINHEIRO payment form), with a user whose role the test can change, and
 * products with one received lot. The previous login is given back by restaurar.
 */
final class CenarioVenda {

	final Empresa empresa;
	final Usuario usuario;
	final Cliente clienteGeral;
	final FormaPagamento dinheiro;
	final FluxoCaixa fluxo;
	private final Empresa empresaAnterior = Logado.getEmpresa();
	private final Usuario usuarioAnterior = Logado.getUsuario();

	CenarioVenda() {
		BancoDeTeste.fabrica();
		String marca = " " + System.nanoTime();
		Empresa e = new Empresa();
		e.setRazaoSocial("Loja de vendas" + marca);
		e.setVenderSemEstoque(false);
		e.setAberturaCaixa(false);
		e.setComissaoValorMinimo(false);
		e.setCalcularIcmsStVenda(false);
		e.setPdvGerarRecibo(false);
		e.setSomenteUmaContaReceberDiaCliente(false);
		empresa = new Empresas().guardarSemConfirmacao(e);
		Logado.setEmpresa(empresa);

		Cargo cargo = new Cargo();
		cargo.setNome("Vendedor" + marca);
		cargo.setEmpresa(empresa);
		Usuario u = new Usuario();
		u.setNome("Vendedor" + marca);
		u.setAtivo(true);
		u.setCargo(BancoDeTeste.salvar(cargo));
		u.setEmpresa(empresa);
		usuario = BancoDeTeste.salvar(u);
		Logado.setUsuario(usuario);

		FluxoCaixa f = new FluxoCaixa();
		f.setNome("Vendas" + marca);
		f.setTipoFluxoCaixa(TipoFluxoCaixa.RECEITAS);
		fluxo = BancoDeTeste.salvar(f);
		clienteGeral = cliente("GERAL", null);
		Cliente geral = clienteGeral;
		geral.setGeral(true);
		BancoDeTeste.salvar(geral);
		dinheiro = forma("DINHEIRO", 0, 0, 0);
		dinheiro.setGeral(true);
		BancoDeTeste.salvar(dinheiro);
		Dialogos.limpar();
	}

	void restaurar() {
		Logado.setEmpresa(empresaAnterior);
		Logado.setUsuario(usuarioAnterior);
		Dialogos.limpar();
	}

	Cargo cargo() {
		return usuario.getCargo();
	}

	Cliente cliente(String nome, Double limite) {
		Cliente c = new Cliente();
		c.setRazaoSocial(nome + " " + System.nanoTime());
		c.setAtivo(true);
		c.setGeral(false);
		c.setLimiteCredito(limite);
		c.setEmpresa(empresa);
		c.setDataCadastro(new Date());
		return BancoDeTeste.salvar(c);
	}

	FormaPagamento forma(String nome, int parcelas, int diasPrimeira, int dias) {
		FormaPagamento f = new FormaPagamento();
		f.setNome(nome);
		f.setAtivo(true);
		f.setGeral(false);
		f.setGerarPix(false);
		f.setGerarBoleto(false);
		f.setGerarCobranca(false);
		f.setJuros(0D);
		f.setNumeroParcelas(parcelas);
		f.setNumeroDiasPrimeiraParcela(diasPrimeira);
		f.setNumeroDias(dias);
		f.setFluxoCaixa(fluxo);
		f.setEmpresa(empresa);
		return BancoDeTeste.salvar(f);
	}

	/** A service: a product of a SERVICO category, with no lot, as the product form saves it. */
	Produto servico(String nome, double preco) {
		Categoria servicos = new Categoria();
		servicos.setNome("Serviços");
		servicos.setTipoCategoriaProduto(TipoCategoriaProduto.SERVICO);
		servicos.setEmpresa(empresa);
		Produto p = new Produto();
		p.setNome(nome);
		p.setCodigo("S" + System.nanoTime());
		p.setAtivo(true);
		p.setValorDesejavelVenda(preco);
		p.setCategoria(BancoDeTeste.salvar(servicos));
		p.setEmpresa(empresa);
		return BancoDeTeste.salvar(p);
	}

	/** A product with a unique code and one received lot holding the stock. */
	Produto produto(String nome, double preco, double estoque) {
		Produto p = new Produto();
		p.setNome(nome);
		p.setCodigo("V" + System.nanoTime());
		p.setAtivo(true);
		p.setValorDesejavelVenda(preco);
		p.setEmpresa(empresa);
		p = BancoDeTeste.salvar(p);
		ProdutoLote lote = new ProdutoLote();
		lote.setProduto(p);
		lote.setLote("L1");
		lote.setRecebido(true);
		lote.setQuantidade(estoque);
		lote.setCustoTotal(preco / 2);
		lote.setCadastroLote(new Date());
		BancoDeTeste.salvar(lote);
		return p;
	}

	/** A sale of the product to the client saved with the status, as the sale window saves it. */
	VendaCabecalho venda(Cliente cliente, Produto produto, double quantidade, StatusVenda status) {
		ControleVenda controle = new ControleVenda();
		controle.getVendaCabecalho().setCliente(cliente);
		controle.setQuantidade(quantidade);
		controle.adicionarProduto(produto.getCodigo(), false);
		controle.getVendaCabecalho().setStatus(status);
		if (status == StatusVenda.FINALIZADO) {
			controle.finalizarVendaCabecalho();
		} else {
			controle.salvarVendaCabecalhoSilencioso();
		}
		return controle.getVendaCabecalho();
	}

	static double estoque(Produto p) {
		return new br.com.galrivik.repository.Produtos().porId(p.getId()).getEstoqueTotal();
	}

	static List<Caixa> caixas(Long venda) {
		return lista("from Caixa where vendaCabecalho.id = :id order by id", venda, Caixa.class);
	}

	static List<ContaReceber> contas(Long venda) {
		return lista("from ContaReceber where vendaCabecalho.id = :id order by vencimento", venda, ContaReceber.class);
	}

	private static <T> List<T> lista(String hql, Long id, Class<T> tipo) {
		try (Session s = HibernateUtilLocal.getSessionFactory().openSession()) {
			return s.createQuery(hql, tipo).setParameter("id", id).list();
		}
	}
}
