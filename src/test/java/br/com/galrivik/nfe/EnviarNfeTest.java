package br.com.galrivik.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.controle.ControleManipularEstoque;
import br.com.galrivik.controle.ControleNf;
import br.com.galrivik.controle.Financeiro;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.nfe.Icms;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ConfiguracoesPadroesNfes;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaEmissaoNfe;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.BuscaProduto;
import br.com.galrivik.viewDialog.DetalhesItemNfe;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnviarNfeTest {

	private final Empresa anterior = BancoDeTeste.empresaLogada();

	@AfterEach
	void voltar() {
		Logado.setEmpresa(anterior);
	}

	@Test
	void vendaEmitidaComoNfeAutorizadaComXmlEDanfeEDepoisCancelada() throws Exception {
		Empresa empresa = EmpresaFiscalDeTeste.logar();
		VendaCabecalho venda = EmpresaFiscalDeTeste.venda();
		Dialogos.limpar();

		// As JanelaEmissaoNfe: items from the sale, recipient from the client, header from the
		// fiscal defaults, then the totals and the emission.
		ControleNf controle = new ControleNf(venda);
		NfeConfiguracaoPadrao padrao = empresa.getNfeConfiguracaoPadrao();
		NfeCabecalho nota = controle.getNfeCabecalho();
		controle.nfeImportarProdutos();
		Cliente cliente = venda.getCliente();
		nota.setRazaoSocial(cliente.getRazaoSocial());
		nota.setTipoPessoa(cliente.getTipoPessoa());
		nota.setCnpj(cliente.getCnpj());
		nota.setEndereco(cliente.getEndereco());
		nota.setEnderecoNumero(cliente.getEnderecoNumero());
		nota.setBairro(cliente.getBairro());
		nota.setCep(cliente.getCep());
		nota.setCidade(cliente.getCidadeId().getNome_cidade());
		nota.setUf(cliente.getEstado().getUf_estado());
		nota.setTipoRegimeTributario(padrao.getTipoRegimeTributario());
		nota.setTipoAmbienteNfe(padrao.getTipoAmbienteNfe());
		nota.setTipoDocumentoNfe(padrao.getTipoDocumentoNfe());
		nota.setTipoFormaPagamentoNfe(padrao.getTipoFormaPagamentoNfe());
		nota.setTipoDanfNfe(padrao.getTipoDanfNfe());
		nota.setTipoFormaEmissaoNfe(padrao.getTipoFormaEmissaoNfe());
		nota.setTipoFinalidadeNfe(padrao.getTipoFinalidadeNfe());
		nota.setTipoImpressaoDanfNfe(padrao.getTipoImpressaoDanfNfe());
		nota.setTipoModalidadeFreteNfe(padrao.getTipoModalidadeFreteNfe());
		nota.setTipoNaturezaOperacaoNfe(padrao.getNaturezaOperacaoNfe());
		nota.setInfAdicionais("");
		controle.totalVnf();
		controle.processarNfe(false, false, false);

		assertTrue(controle.getNfeCabecalho().getAutorizada(), Dialogos.mensagens().toString());
		String chave = controle.getNfeCabecalho().getChaveAcessoNfe();
		assertTrue(chave.matches("35\\d{4}45678901000175550010{8}1\\d{10}"), chave);
		NfeCabecalho salva = EmpresaFiscalDeTeste.porCodigo(NfeCabecalho.class, "chaveAcessoNfe", chave);
		String xml = new String(salva.getXml(), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<cStat>100</cStat>") && xml.contains(salva.getProtocoloNfe()) && xml.contains("<Signature"), xml);
		assertTrue(new File("/opt/GalriVik/nfe/recebido/" + EmpresaFiscalDeTeste.CNPJ + "/autorizado/NFe" + chave + "-nfe.xml").isFile());
		assertTrue(new File("/opt/GalriVik/documentos/" + chave + "-DANF.pdf").length() > 0);
		assertTrue(new VendasCabecalho().porId(venda.getId()).getNfeEmitida());
		assertEquals(1, new ConfiguracoesPadroesNfes().porId(padrao.getId()).getNumeroNotaNfeHomologacao());
		assertEquals("100", new ConsultaSituacaoNfe().consultar(empresa, salva));

		// As PanelConsultaNfeSaida: the selected note is cancelled with the typed reason.
		new CancelamentoNfe().cancelar(empresa, salva, "Venda desfeita a pedido do cliente");

		assertTrue(Dialogos.mensagens().get(Dialogos.mensagens().size() - 1).startsWith("Status: 135"), Dialogos.mensagens().toString());
		NfeCabecalho cancelada = EmpresaFiscalDeTeste.porCodigo(NfeCabecalho.class, "chaveAcessoNfe", chave);
		assertTrue(cancelada.getCancelada());
		assertTrue(new String(cancelada.getXmlCancelamento(), StandardCharsets.UTF_8).contains("<tpEvento>110111</tpEvento>"));
		assertEquals("101", new ConsultaSituacaoNfe().consultar(empresa, cancelada));
	}

	/** Nf-e de saída > Novo: as PanelConsultaNfeSaida, the window opens a note with no sale. */
	@Test
	void notaNovaSemVendaAbreAJanela() throws Exception {
		EmpresaFiscalDeTeste.logar();
		new JanelaEmissaoNfe(null, true).dispose();
	}

	/**
	 * Nf-e de saída > Novo: the client chosen in the window is the note's, two items added make
	 * Emitir enabled, and its click gets the note authorized and stored.
	 */
	@Test
	void notaNovaComClienteEDoisItensAutorizada() throws Exception {
		NfeConfiguracaoPadrao padrao = EmpresaFiscalDeTeste.logar().getNfeConfiguracaoPadrao();
		// A number of its own: each test's company starts from the same fiscal defaults.
		padrao.setNumeroNotaNfeHomologacao(800);
		BancoDeTeste.salvar(padrao);
		VendaCabecalho primeira = EmpresaFiscalDeTeste.venda();
		VendaCabecalho segunda = EmpresaFiscalDeTeste.venda();
		Cliente cliente = new Clientes().porId(primeira.getCliente().getId());
		Dialogos.limpar();
		JanelaEmissaoNfe janela = new JanelaEmissaoNfe(null, true);
		Dialogos.preencher(BuscaCliente.class, w -> {
			((BuscaCliente) w).getClientesSelecionadosList().add(cliente);
			w.dispose();
		});
		Financeiro.chamar(janela, "buscarCliente");
		for (VendaCabecalho venda : new VendaCabecalho[] { primeira, segunda }) {
			Produto produto = venda.getVendaDetalheList().get(0).getProduto();
			produto.setValorDesejavelVenda(10d);
			Long id = BancoDeTeste.salvar(produto).getId();
			Dialogos.preencher(BuscaProduto.class, w -> {
				((BuscaProduto) w).getProdutoSelecionado().add(new Produtos().porId(id));
				w.dispose();
			});
			Financeiro.chamar(janela, "addItemNfe");
		}

		JButton emitir = Financeiro.campo(janela, "btnEmitir");
		assertTrue(emitir.isEnabled());
		emitir.doClick(0);

		NfeCabecalho nota = Financeiro.<ControleNf>campo(janela, "controleNf").getNfeCabecalho();
		// The flag is set before the key and the save, so wait for the stored note.
		Financeiro.esperar(() -> nota.getChaveAcessoNfe() != null
				&& EmpresaFiscalDeTeste.porCodigo(NfeCabecalho.class, "chaveAcessoNfe", nota.getChaveAcessoNfe()) != null);
		janela.dispose();
		assertTrue(nota.getAutorizada(), Dialogos.mensagens().toString());
		NfeCabecalho salva = EmpresaFiscalDeTeste.porCodigo(NfeCabecalho.class, "chaveAcessoNfe", nota.getChaveAcessoNfe());
		assertEquals(cliente.getId(), salva.getCliente().getId());
		assertTrue(new String(salva.getXml(), StandardCharsets.UTF_8).contains("<det nItem=\"2\">"));
		File danfe = new File("/opt/GalriVik/documentos/" + nota.getChaveAcessoNfe() + "-DANF.pdf");
		Financeiro.esperar(() -> danfe.length() > 0);
		assertTrue(danfe.length() > 0, Dialogos.mensagens().toString());
	}

	@Test
	void produtoPassadoDuasVezesBaixaOsDoisDoEstoqueFiscal() throws Exception {
		EmpresaFiscalDeTeste.logar();
		Long id = EmpresaFiscalDeTeste.venda().getVendaDetalheList().get(0).getProduto().getId();
		double antes = new Produtos().porId(id).primeiroLoteFiscal().getQuantidadeFiscal();
		// The same product on two lines of one unit, each line holding the product and its lots as
		// they were read when the line was added.
		List<NfeDetalhe> itens = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			NfeDetalhe item = new NfeDetalhe();
			item.setProduto(new Produtos().porId(id));
			item.getProduto().primeiroLoteFiscal();
			item.setQuantidadeComercial(1d);
			itens.add(item);
		}

		// As ControleNf after authorization, when the fiscal stock is lowered.
		new ControleManipularEstoque().baixarItensExposicao(itens);

		assertEquals(antes - 2, new Produtos().porId(id).primeiroLoteFiscal().getQuantidadeFiscal());
	}

	/**
	 * Nf-e from a sale: a quantity typed in the item's details (double click on the row), then
	 * Cancel, leaves the item as it was.
	 */
	@Test
	void detalhesDoItemCanceladosDeixamOItemComoEstava() throws Exception {
		EmpresaFiscalDeTeste.logar();
		VendaCabecalho venda = EmpresaFiscalDeTeste.venda();
		ProdutoLote lote = new ProdutoLote();
		lote.setQuantidadeComprada(50d);
		venda.getVendaDetalheList().get(0).setProdutoLote(lote);
		Dialogos.limpar();
		JanelaEmissaoNfe janela = new JanelaEmissaoNfe(venda, true);
		NfeDetalhe item = Financeiro.<ControleNf>campo(janela, "controleNf").getNfeCabecalho().getNfeDetalheList().get(0);
		Double total = item.getValorTotalBruto();
		Financeiro.<JTable>campo(janela, "tableNfeItens").setRowSelectionInterval(0, 0);
		Dialogos.preencher(DetalhesItemNfe.class, w -> {
			try {
				JTextField quantidade = Financeiro.campo(w, "tfQuantidade");
				quantidade.setText("5");
				for (FocusListener l : quantidade.getFocusListeners()) {
					l.focusLost(new FocusEvent(quantidade, FocusEvent.FOCUS_LOST));
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			} finally {
				Dialogos.botao(w, "Cancel").doClick(0);
			}
		});

		Financeiro.chamar(janela, "abrirDetalhesProduto");
		janela.dispose();

		assertEquals(2.0, item.getQuantidadeComercial());
		assertEquals(total, item.getValorTotalBruto());
	}

	/**
	 * Nf-e from a sale with the automatic ST of the fiscal settings: two units at 10.00 under ICMS
	 * 201, own ICMS 12%, ST 18% and MVA 40%, owe 28.00 x 18% less 20.00 x 12%, that is 2.64.
	 */
	@Test
	void stAutomaticoDescontaOIcmsProprioPelaAliquotaDoIcms() throws Exception {
		NfeConfiguracaoPadrao padrao = EmpresaFiscalDeTeste.logar().getNfeConfiguracaoPadrao();
		padrao.setAlicotaIcmsAutomatico(true);
		BancoDeTeste.salvar(padrao);
		VendaCabecalho venda = EmpresaFiscalDeTeste.venda();
		Produto produto = venda.getVendaDetalheList().get(0).getProduto();
		produto.setIcms(EmpresaFiscalDeTeste.porCodigo(Icms.class, "codigo_icms", "201"));
		produto.setAliquotaIcms(12d);
		produto.setAlicotaIcmsSt(18d);
		produto.setMva(40d);
		BancoDeTeste.salvar(produto);

		ControleNf controle = new ControleNf(venda);
		controle.nfeImportarProdutos();

		assertEquals(2.64, controle.getNfeCabecalho().getNfeDetalheList().get(0).getValorIcmsSt(), 0.001);
	}
}
