package br.com.galrivik.anvisa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.anvisa.objeto.ClasseTerapeltica;
import br.com.galrivik.anvisa.objeto.UnidadeMedidaMedicamento;
import br.com.galrivik.controle.ControleSngpcMovimentacao;
import br.com.galrivik.controle.ControleSngpcReceitas;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.Sngpc;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelSngpcMovimentacoes;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** SNGPC: the movements registered and the inventory file the SNGPC tab builds from the lots of the products that take part in it. */
class SngpcTest {

	private Empresa anterior;

	@AfterEach
	void voltar() {
		Logado.setEmpresa(anterior);
	}

	private static Produto medicamento(String nome, String registroMs, double quantidade, String lote) {
		Produto produto = new Produto();
		produto.setNome(nome);
		produto.setAtivo(true);
		produto.setEmpresa(Logado.getEmpresa());
		produto.setParticiparInventarioSngpc(true);
		produto.setClasseTerapeltica(ClasseTerapeltica.ANTIMICROBIANO);
		produto.setUnidadeMedidaMedicamento(UnidadeMedidaMedicamento.FRASCOS);
		produto.setRegistroMSMedicamento(registroMs);
		ProdutoLote produtoLote = new ProdutoLote();
		produtoLote.setProduto(BancoDeTeste.salvar(produto));
		produtoLote.setEmpresa(Logado.getEmpresa());
		produtoLote.setLote(lote);
		produtoLote.setQuantidade(quantidade);
		produtoLote.setRecebido(true);
		return BancoDeTeste.salvar(produtoLote).getProduto();
	}

	private static JButton botao(Container c, String icone) {
		for (Component f : c.getComponents()) {
			if (f instanceof JButton && ((JButton) f).getIcon() instanceof ImageIcon
					&& ((ImageIcon) ((JButton) f).getIcon()).getDescription().endsWith(icone)) {
				return (JButton) f;
			}
			JButton b = f instanceof Container ? botao((Container) f, icone) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	@Test
	void arquivoDoInventarioTrazOsLotesCompletosEOFarmaceuticoComoTransmissor() throws Exception {
		anterior = BancoDeTeste.empresaLogada();
		long n = System.nanoTime() % 100000000L;
		Empresa farmacia = new Empresa();
		farmacia.setRazaoSocial("Drogaria SNGPC " + n);
		farmacia.setCnpj(String.format("%014d", 60000000000000L + n));
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(farmacia));
		Farmaceutico farmaceutico = new Farmaceutico();
		farmaceutico.setNome("Ana Farmacêutica");
		farmaceutico.setCpf("123.456.789-09");
		farmaceutico.setEmpresa(Logado.getEmpresa());
		BancoDeTeste.salvar(farmaceutico);
		medicamento("Amoxicilina 500mg", "1004300150021", 5.0, "AMX-77");
		medicamento("Azitromicina 500mg", null, 8.0, "AZI-01");
		medicamento("Cefalexina 500mg", "1004300150099", 0.5, "CEF-02");
		Dialogos.limpar();

		PanelSngpcMovimentacoes panel = new PanelSngpcMovimentacoes();
		SwingUtilities.invokeAndWait(() -> botao(panel, "inventario_24.png").doClick(0));
		SwingUtilities.invokeAndWait(() -> botao(panel, "salvar_24.png").doClick(0));

		File arquivo = new File("/opt/GalriVik/sngpc/" + farmacia.getCnpj() + "/inventario/01.xml");
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		Document xml = fabrica.newDocumentBuilder().parse(arquivo);
		Element raiz = xml.getDocumentElement();
		assertEquals("mensagemSNGPCInventario", raiz.getLocalName());
		assertEquals("urn:sngpc-schema", raiz.getNamespaceURI());
		assertEquals(farmacia.getCnpj(), raiz.getElementsByTagName("cnpjEmitente").item(0).getTextContent());
		assertEquals("12345678909", raiz.getElementsByTagName("cpfTransmissor").item(0).getTextContent());
		assertEquals(1, raiz.getElementsByTagName("medicamentoEntrada").getLength());
		Element entrada = (Element) raiz.getElementsByTagName("medicamentoEntrada").item(0);
		assertEquals("1004300150021", entrada.getElementsByTagName("registroMSMedicamento").item(0).getTextContent());
		assertEquals("AMX-77", entrada.getElementsByTagName("NumeroLoteMedicamento").item(0).getTextContent());
		assertEquals("5", entrada.getElementsByTagName("quantidadeMedicamento").item(0).getTextContent());
		assertEquals("1", entrada.getElementsByTagName("classeTerapeltica").item(0).getTextContent());
		assertEquals("2", entrada.getElementsByTagName("unidadeMedidaMedicamento").item(0).getTextContent());
	}

	@Test
	void movimentacaoCadastradaApareceNaBuscaDoSngpcSoDaEmpresaLogada() {
		anterior = BancoDeTeste.empresaLogada();
		String nome = "Receita de antimicrobiano " + System.nanoTime();
		ControleSngpcMovimentacao controle = new ControleSngpcMovimentacao();
		controle.setSngpcEdicao(new Sngpc());
		controle.getSngpcEdicao().setEmpresa(Logado.getEmpresa());
		controle.getSngpcEdicao().setNome(nome);
		controle.getSngpcEdicao().setDescricao("Amoxicilina 500mg, 21 cápsulas");
		controle.salvar();

		ControleSngpcReceitas busca = new ControleSngpcReceitas();
		busca.getSngpcReceitasFilter().setNome(nome);
		busca.localizar();
		assertEquals(1, busca.getSngpcReceitasList().size());
		assertEquals("Amoxicilina 500mg, 21 cápsulas", busca.getSngpcReceitasList().get(0).getDescricao());
		Empresa outra = new Empresa();
		outra.setRazaoSocial("Outra drogaria " + nome);
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(outra));
		busca.localizar();
		assertEquals(0, busca.getSngpcReceitasList().size());
	}
}
