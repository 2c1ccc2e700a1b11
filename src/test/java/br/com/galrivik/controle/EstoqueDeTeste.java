package br.com.galrivik.controle;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.security.Logado;

import java.util.Date;
import java.util.function.Consumer;

/**
 * Test fixture for the product and stock jobs: a company and user of the test's own in Logado
 * (the ones before come back with restaurar), and products with received lots.
 */
final class EstoqueDeTeste {

	private static Empresa empresaAnterior;
	private static Usuario usuarioAnterior;

	private EstoqueDeTeste() {
	}

	/** A new company, adjusted before it is saved, and a user of its own with a plain cargo. */
	static Empresa logar(Consumer<Empresa> ajuste) {
		BancoDeTeste.empresaLogada();
		empresaAnterior = Logado.getEmpresa();
		usuarioAnterior = Logado.getUsuario();
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial(unico("Empresa de estoque "));
		empresa.setQuantidadeDigitoBalanca(6);
		empresa.setCasasDecimaisQuantidade(2);
		empresa.setVenderSemEstoque(false);
		empresa.setMargemLucroFixa(false);
		ajuste.accept(empresa);
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		Cargo cargo = new Cargo();
		cargo.setNome("ESTOQUISTA");
		cargo.setEmpresa(empresa);
		Usuario usuario = new Usuario();
		usuario.setNome(unico("Estoquista "));
		usuario.setAtivo(true);
		usuario.setCargo(BancoDeTeste.salvar(cargo));
		usuario.setEmpresa(empresa);
		Logado.setUsuario(BancoDeTeste.salvar(usuario));
		return Logado.getEmpresa();
	}

	static void restaurar() {
		Logado.setEmpresa(empresaAnterior);
		Logado.setUsuario(usuarioAnterior);
	}

	/** Whether a dialog since the last Dialogos.limpar showed the text. */
	static boolean mostrou(String texto) {
		return Dialogos.mensagens().stream().anyMatch(m -> m.contains(texto));
	}

	static String unico(String prefixo) {
		return prefixo + System.nanoTime();
	}

	/** An active product of the logged company, in a new category of the given type. */
	static Produto produto(String nome, double preco, TipoCategoriaProduto tipo) {
		Categoria categoria = new Categoria();
		categoria.setNome(unico("Categoria "));
		categoria.setTipoCategoriaProduto(tipo);
		categoria.setEmpresa(Logado.getEmpresa());
		Produto produto = new Produto();
		produto.setNome(nome);
		produto.setCodigo(String.valueOf(System.nanoTime() % 100000000L));
		produto.setAtivo(true);
		produto.setValorDesejavelVenda(preco);
		produto.setCategoria(BancoDeTeste.salvar(categoria));
		produto.setEmpresa(Logado.getEmpresa());
		produto.setDataCadastro(new Date());
		return BancoDeTeste.salvar(produto);
	}

	/** A received lot holding quantidade (also as exhibitor stock) at custo a unit. */
	static ProdutoLote lote(Produto produto, double quantidade, double custo) {
		ProdutoLote lote = new ProdutoLote();
		lote.setProduto(produto);
		lote.setQuantidade(quantidade);
		lote.setQuantidadeComprada(quantidade);
		lote.setQuantidadeFiscal(quantidade);
		lote.setValorCompra(custo);
		lote.setCustoTotal(custo);
		lote.setRecebido(true);
		lote.setCadastroLote(new Date());
		return new ProdutosLote().guardarSemConfirmacao(lote);
	}

	/** The product as stored now, with its lots. */
	static Produto lido(Produto produto) {
		return new Produtos().porId(produto.getId());
	}

	static ProdutoLote lido(ProdutoLote lote) {
		return new ProdutosLote().porId(lote.getId());
	}
}
