package br.com.galrivik.nfe;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.janela.JanelaEmissaoNfe;
import br.com.galrivik.view.janela.JanelaVenda;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Date;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The free edition's monthly limit of notes, where the sale window opens the NF-e emission. */
class LimiteEdicaoGratuitaTest {

	private final Empresa anterior = BancoDeTeste.empresaLogada();
	private final Usuario usuarioAnterior = Logado.getUsuario();

	@AfterEach
	void voltar() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JanelaVenda || w instanceof JanelaEmissaoNfe) {
				w.dispose();
			}
		}
		Logado.setEmpresa(anterior);
		Logado.setUsuario(usuarioAnterior);
	}

	@Test
	void empresaLimitadaCom31NotasNoMesNaoEmiteMaisEAIlimitadaEmite() throws Exception {
		Empresa empresa = EmpresaFiscalDeTeste.logar();
		// As the first run leaves a company (general client, DINHEIRO), and a finished sale.
		Usuario vendedor = BancoDeTeste.usuarioLogado();
		Cliente consumidor = new Cliente();
		consumidor.setRazaoSocial("CONSUMIDOR");
		consumidor.setGeral(true);
		consumidor.setEmpresa(empresa);
		BancoDeTeste.salvar(consumidor);
		VendaCabecalho venda = EmpresaFiscalDeTeste.venda();
		FormaPagamento dinheiro = new FormaPagamento();
		dinheiro.setNome("DINHEIRO");
		dinheiro.setAtivo(true);
		dinheiro.setGeral(true);
		dinheiro.setGerarPix(false);
		dinheiro.setGerarBoleto(false);
		dinheiro.setGerarCobranca(false);
		dinheiro.setJuros(0D);
		dinheiro.setNumeroParcelas(0);
		dinheiro.setEmpresa(empresa);
		venda.setFormaPagamento(BancoDeTeste.salvar(dinheiro));
		venda.setUsuario(vendedor);
		venda.setDataVenda(new Date());
		venda.setStatus(StatusVenda.FINALIZADO);
		venda = BancoDeTeste.salvar(venda);
		for (int i = 0; i < 31; i++) {
			notaAutorizada(empresa, venda);
		}

		empresa.setLimitado(true);
		Logado.setEmpresa(BancoDeTeste.salvar(empresa));
		Dialogos.limpar();
		botaoNfe(venda).doClick(0);

		assertTrue(Dialogos.mensagens().stream().anyMatch(m -> m.contains("seu limite de emissão de notas fiscais foi atingido")),
				Dialogos.mensagens().toString());
		assertFalse(emissaoAberta(2));

		empresa.setLimitado(false);
		Logado.setEmpresa(BancoDeTeste.salvar(empresa));
		Dialogos.limpar();
		botaoNfe(venda).doClick(0);

		assertTrue(emissaoAberta(30), Dialogos.mensagens().toString());
		assertTrue(Dialogos.mensagens().stream().noneMatch(m -> m.contains("limite de emissão")));
	}

	/** The "Nf-e" button of the sale window opened on the finished sale. */
	private static JButton botaoNfe(VendaCabecalho venda) throws Exception {
		JanelaVenda janela = new JanelaVenda(venda, null);
		Field botao = JanelaVenda.class.getDeclaredField("btnGerarNotaFiscal");
		botao.setAccessible(true);
		return (JButton) botao.get(janela);
	}

	private static boolean emissaoAberta(int segundos) throws InterruptedException {
		for (int i = 0; i < segundos * 10; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JanelaEmissaoNfe && w.isShowing()) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	/** An authorized note of this month, as the emission leaves it. */
	private static void notaAutorizada(Empresa empresa, VendaCabecalho venda) {
		NfeConfiguracaoPadrao padrao = empresa.getNfeConfiguracaoPadrao();
		NfeCabecalho nota = new NfeCabecalho();
		nota.setEmpresa(empresa);
		nota.setCliente(venda.getCliente());
		nota.setDataEmissao(new Date());
		nota.setAutorizada(true);
		nota.setCancelada(false);
		nota.setCodigoMunicipioIbge(3550308);
		nota.setTipoAmbienteNfe(padrao.getTipoAmbienteNfe());
		nota.setTipoDanfNfe(padrao.getTipoDanfNfe());
		nota.setTipoDocumentoNfe(padrao.getTipoDocumentoNfe());
		nota.setTipoFinalidadeNfe(padrao.getTipoFinalidadeNfe());
		nota.setTipoFormaEmissaoNfe(padrao.getTipoFormaEmissaoNfe());
		nota.setTipoFormaPagamentoNfe(padrao.getTipoFormaPagamentoNfe());
		nota.setTipoImpressaoDanfNfe(padrao.getTipoImpressaoDanfNfe());
		nota.setTipoModalidadeFreteNfe(padrao.getTipoModalidadeFreteNfe());
		nota.setTipoNaturezaOperacaoNfe(padrao.getNaturezaOperacaoNfe());
		nota.setTipoRegimeTributario(padrao.getTipoRegimeTributario());
		BancoDeTeste.salvar(nota);
	}
}
