package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Categoria;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Fornecedor;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.nfe.DownloadNfe;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.NfesEntradaCabecalhos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelConsultaNfeEntrada;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Nf-e de entrada: a received NF-e XML read by DownloadNfe and imported by PanelConsultaNfeEntrada. */
class NfeEntradaTest {

	private Empresa anterior;
	private Usuario usuarioAnterior;
	private final long n = System.nanoTime() % 100000000L;
	private final String cnpj = String.format("%014d", 40000000000000L + n);
	private final String chave = String.format("2924%040d", n);
	private final String ncm = String.valueOf(30040000 + n % 9999);
	private Produto existente;

	@BeforeEach
	void farmaciaComProdutoCadastrado() {
		anterior = BancoDeTeste.empresaLogada();
		usuarioAnterior = Logado.getUsuario();
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Farmácia entrada " + n);
		empresa.setCnpj(String.format("%014d", 50000000000000L + n));
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		Cargo cargo = new Cargo();
		cargo.setMultiempresaProdutos(false);
		Usuario usuario = new Usuario();
		usuario.setCargo(cargo);
		Logado.setUsuario(usuario);
		Categoria categoria = new Categoria();
		categoria.setNome("Medicamentos");
		categoria.setEmpresa(Logado.getEmpresa());
		BancoDeTeste.salvar(categoria);
		existente = new Produto();
		existente.setNome("Soro fisiológico 500ml " + n);
		existente.setCodigo("SORO" + n);
		existente.setAtivo(true);
		existente.setEmpresa(Logado.getEmpresa());
		existente = BancoDeTeste.salvar(existente);
		Dialogos.limpar();
	}

	@AfterEach
	void voltar() {
		Dialogos.limpar();
		Logado.setEmpresa(anterior);
		Logado.setUsuario(usuarioAnterior);
	}

	private String xml() throws Exception {
		try (InputStream in = getClass().getResourceAsStream("nfe-entrada.xml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("%CHAVE%", chave).replace("%CNPJ%", cnpj)
					.replace("%NCM%", ncm).replace("%COD1%", "DIP" + n).replace("%NOME1%", "Dipirona 500mg " + n)
					.replace("%COD2%", "FORN" + n).replace("%NOME2%", existente.getNome());
		}
	}

	/** What the "Importar XML" button does with the chosen file. */
	private static NfeEntradaCabecalho lerXml(String xml) {
		DownloadNfe downloadNfe = new DownloadNfe();
		downloadNfe.criarNfeEntradaManifestada(xml);
		assertEquals(1, downloadNfe.getListNfeConsultaNsuManifestada().size(), Dialogos.mensagens().toString());
		return downloadNfe.getListNfeConsultaNsuManifestada().get(0);
	}

	/** What the "Importar Nota" button does with the selected manifested note. */
	private static void importar(NfeEntradaCabecalho nota) throws Exception {
		Method criarNfeEntrada = PanelConsultaNfeEntrada.class.getDeclaredMethod("criarNfeEntrada", NfeEntradaCabecalho.class);
		criarNfeEntrada.setAccessible(true);
		criarNfeEntrada.invoke(new PanelConsultaNfeEntrada(), nota);
	}

	private static <T> List<T> daEmpresa(String hql, Class<T> tipo) {
		try (Session session = BancoDeTeste.fabrica().openSession()) {
			return session.createQuery(hql, tipo).setParameter("empresa", Logado.getEmpresa()).list();
		}
	}

	@Test
	void xmlImportadoCriaNotaFornecedorProdutoEstoqueEContasAPagar() throws Exception {
		Dialogos.responder(true);

		importar(lerXml(xml()));

		NfeEntradaCabecalho nota = new NfesEntradaCabecalhos().buscarNfeEntradaCabecalhosPorChaveAcesso("NFe" + chave).get(0);
		assertEquals(7788, nota.getNumeroNota());
		assertEquals(84.0, nota.getTotalNota());
		assertEquals(2, nota.getNfeEntradaDetalheList().size());
		Fornecedor fornecedor = new Fornecedores().porCnpj(cnpj);
		assertEquals("Distribuidora Farma Sul Ltda", fornecedor.getRazaoSocial());
		assertEquals("1250", fornecedor.getEnderecoNumero());
		assertEquals(fornecedor.getId(), nota.getFornecedor().getId());

		Produto novo = daEmpresa("from Produto where empresa = :empresa and codigo = 'DIP" + n + "'", Produto.class).get(0);
		assertEquals("7891234567895", novo.getCodigoEan());
		assertEquals("CX12", novo.getUnidade().getNome());
		assertEquals(ncm, novo.getNcm().getCod_ncm());
		List<ProdutoLote> lotes = daEmpresa("from ProdutoLote where empresa = :empresa order by id", ProdutoLote.class);
		assertEquals(2, lotes.size());
		assertEquals(novo.getId(), lotes.get(0).getProduto().getId());
		assertEquals(12.0, lotes.get(0).getQuantidade());
		assertEquals(4.5, lotes.get(0).getValorCompra());
		assertEquals("L2024A", lotes.get(0).getLote());
		assertEquals(fornecedor.getId(), lotes.get(0).getFornecedor().getId());
		assertEquals(existente.getId(), lotes.get(1).getProduto().getId());
		assertEquals(3.0, lotes.get(1).getQuantidade());

		List<ContaPagar> contas = daEmpresa("from ContaPagar where empresa = :empresa order by dataVencimento", ContaPagar.class);
		assertEquals(2, contas.size());
		assertEquals(42.0, contas.get(1).getValor());
		assertEquals(nota.getId(), contas.get(1).getNfeEntradaCabecalho().getId());
		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("Nf-e salva com sucesso!")));
	}

	@Test
	void notaJaImportadaVoltaMarcadaEAsDuplicatasRecusadasNaoViramContas() throws Exception {
		assertFalse(lerXml(xml()).getJaImportada());
		Dialogos.responder(false);
		importar(lerXml(xml()));

		assertTrue(lerXml(xml()).getJaImportada());
		assertTrue(daEmpresa("from ContaPagar where empresa = :empresa", ContaPagar.class).isEmpty());
		assertEquals(1, new NfesEntradaCabecalhos().buscarNfeEntradaCabecalhosPorChaveAcesso("NFe" + chave).size());
	}
}
