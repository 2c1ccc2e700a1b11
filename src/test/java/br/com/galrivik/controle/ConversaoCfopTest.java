package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.ConversaoCfop;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.repository.Cfops;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Icmss;
import br.com.galrivik.repository.TiposDanfsNfes;
import br.com.galrivik.security.Logado;

import java.util.ArrayList;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The CFOP a sale's NF-e item gets: the product's, converted by the company's rules, then by the client's state. */
class ConversaoCfopTest {

	private Empresa anterior;
	private TipoDanfNfe danf55;
	private Produto produto;

	@BeforeEach
	void empresaComProdutoEmEstoqueFiscal() {
		anterior = BancoDeTeste.empresaLogada();
		danf55 = new TiposDanfsNfes().porCod("55");
		NfeConfiguracaoPadrao configuracao = new NfeConfiguracaoPadrao();
		configuracao.setTipoDanfNfe(danf55);
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Atacado CFOP " + System.nanoTime());
		empresa.setEstado(estado("BA"));
		empresa.setExibirAlertaItensPendenciafiscal(false);
		empresa.setNfeConfiguracaoPadrao(BancoDeTeste.salvar(configuracao));
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));

		Ncm ncm = new Ncm();
		ncm.setCod_ncm("22021000");
		ncm.setNome_ncm("Refrigerantes");
		Unidade unidade = new Unidade();
		unidade.setNome("UN");
		unidade.setEmpresa(Logado.getEmpresa());
		produto = new Produto();
		produto.setNome("Refrigerante 2L");
		produto.setCodigo("REF2L");
		produto.setAtivo(true);
		produto.setEmpresa(Logado.getEmpresa());
		produto.setNcm(BancoDeTeste.salvar(ncm));
		produto.setUnidade(BancoDeTeste.salvar(unidade));
		produto.setCfop(new Cfops().porCodUnico("5102"));
		produto.setIcms(icms("00"));
		produto.setAliquotaIcms(18.0);
		produto.setAliquotaIpi(0.0);
		produto = BancoDeTeste.salvar(produto);
		ProdutoLote lote = new ProdutoLote();
		lote.setProduto(produto);
		lote.setEmpresa(Logado.getEmpresa());
		lote.setRecebido(true);
		lote.setQuantidade(10.0);
		lote.setQuantidadeFiscal(10.0);
		BancoDeTeste.salvar(lote);
		Dialogos.limpar();
	}

	@AfterEach
	void voltar() {
		Logado.setEmpresa(anterior);
	}

	private static Estado estado(String uf) {
		try (Session session = BancoDeTeste.fabrica().openSession()) {
			return session.createQuery("from Estado where uf_estado = :uf order by id", Estado.class).setParameter("uf", uf)
					.setMaxResults(1).uniqueResult();
		}
	}

	private static Icms icms(String codigo) {
		return new Icmss().todas().stream().filter(i -> codigo.equals(i.getCodigo_icms())).findFirst().get();
	}

	private void regra(String inicial, String fim, int tipoPessoa, Icms icmsDestino) {
		ControleConversaoCfop controle = new ControleConversaoCfop();
		controle.setConversaoCfopEdicao(new ConversaoCfop());
		controle.getConversaoCfopEdicao().setCfopInicial(inicial);
		controle.getConversaoCfopEdicao().setCfopFinal(fim);
		controle.getConversaoCfopEdicao().setTipoDanfNfe(danf55);
		controle.getConversaoCfopEdicao().setTipoPessoa(tipoPessoa);
		controle.getConversaoCfopEdicao().setIcmsDestino(icmsDestino);
		controle.salvar();
	}

	/** Turns a sale of the product to a client of that kind and state into the NF-e items, as JanelaEmissaoNfe does. */
	private NfeDetalhe itemDaNota(TipoPassoa tipoPessoa, String uf) {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("Cliente CFOP " + System.nanoTime());
		cliente.setTipoPessoa(tipoPessoa);
		cliente.setEstado(estado(uf));
		VendaDetalhe item = new VendaDetalhe();
		item.setProduto(produto);
		item.setQuantidade(2.0);
		item.setValorVendaUnitario(10.0);
		item.setValorTotal(20.0);
		item.setValorDesconto(0.0);
		VendaCabecalho venda = new VendaCabecalho();
		venda.setCliente(BancoDeTeste.salvar(cliente));
		venda.setVendaDetalheList(new ArrayList<>());
		venda.getVendaDetalheList().add(item);

		ControleNf controleNf = new ControleNf(venda);
		controleNf.getNfeCabecalho().setTipoDanfNfe(danf55);
		controleNf.nfeImportarProdutos();
		assertEquals(1, controleNf.getNfeCabecalho().getNfeDetalheList().size());
		return controleNf.getNfeCabecalho().getNfeDetalheList().get(0);
	}

	@Test
	void regraCadastradaTrocaOCfopEOIcmsDoItemDaNotaDaVenda() {
		regra("5.102", "5.405", 0, icms("60"));

		NfeDetalhe item = itemDaNota(TipoPassoa.JURIDICA, "BA");

		assertEquals("5.405", item.getCfop().getCod_cfop());
		assertEquals("5405", item.getCfopString());
		assertEquals("60", item.getIcms().getCodigo_icms());
		assertTrue(Dialogos.mensagens().get(0).contains("ConversaoCfop salva com sucesso"));
	}

	@Test
	void regraDePessoaJuridicaNaoValeParaPessoaFisicaDeOutroEstadoQueRecebe6102() {
		regra("5.102", "5.405", 2, null);

		NfeDetalhe item = itemDaNota(TipoPassoa.FISICA, "SP");

		assertEquals("6.102", item.getCfop().getCod_cfop());
		assertEquals("00", item.getIcms().getCodigo_icms());
	}
}
