package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.Reserva;
import br.com.galrivik.model.StatusReserva;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.Unidade;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.Reservas;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.view.janela.JanelaPdvReserva;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Reservas: a reservation opened in JanelaPdvReserva (PanelReserva's double click), its time
 * billed by the minute, and its cancel.
 */
class ReservaTest {

	private CenarioVenda cenario;
	private Produto sinuca;
	private JanelaPdvReserva janela;

	@BeforeEach
	void preparar() {
		cenario = new CenarioVenda();
		Unidade minuto = new Unidade();
		minuto.setNome("MINUTO");
		sinuca = cenario.produto("Mesa de sinuca", 0.5, 100000);
		sinuca.setUnidade(BancoDeTeste.salvar(minuto));
		sinuca = BancoDeTeste.salvar(sinuca);
	}

	@AfterEach
	void restaurar() {
		if (janela != null) {
			janela.dispose();
		}
		cenario.restaurar();
	}

	private Reserva reserva(StatusReserva status) {
		Reserva reserva = new Reserva();
		reserva.setNome("Mesa " + System.nanoTime());
		reserva.setStatus(status);
		reserva.setProdutoAbertura(sinuca);
		reserva.setEmpresa(cenario.empresa);
		return BancoDeTeste.salvar(reserva);
	}

	private ControleVenda controle() throws Exception {
		Field campo = JanelaPdvReserva.class.getDeclaredField("controleVenda");
		campo.setAccessible(true);
		return (ControleVenda) campo.get(janela);
	}

	@Test
	void reservaAbertaOcupaComOProdutoDeAberturaECanceladaFicaLivre() throws Exception {
		Reserva mesa = reserva(StatusReserva.LIVRE);

		janela = new JanelaPdvReserva(mesa);
		assertEquals(StatusReserva.OCUPADO, mesa.getStatus());
		assertEquals("Mesa de sinuca", controle().getVendaCabecalho().getVendaDetalheList().get(0).getProduto().getNome());

		Dialogos.responder(true);
		Method cancelar = JanelaPdvReserva.class.getDeclaredMethod("cancelarVenda");
		cancelar.setAccessible(true);
		cancelar.invoke(janela);

		Reserva lida = new Reservas().porId(mesa.getId());
		assertEquals(StatusReserva.LIVRE, lida.getStatus());
		assertNull(lida.getVendaCabecalho());
		assertNotNull(lida.getDataFechamento());
		VendaCabecalho venda = new VendasCabecalho().porId(controle().getVendaCabecalho().getId());
		assertEquals(StatusVenda.CANCELADO, venda.getStatus());
	}

	@Test
	void reservaReabertaCobraOsMinutosDesdeAAbertura() throws Exception {
		Reserva mesa = reserva(StatusReserva.OCUPADO);
		mesa.setDataAbertura(new Date(System.currentTimeMillis() - 90 * 60000L - 20000L));
		ControleVenda aberta = new ControleVenda();
		aberta.getVendaCabecalho().setReserva(mesa);
		aberta.criarVendaDetalhe(sinuca, false);
		aberta.salvarVendaCabecalhoSilencioso();
		mesa.setVendaCabecalho(aberta.getVendaCabecalho());
		mesa = BancoDeTeste.salvar(mesa);

		janela = new JanelaPdvReserva(new Reservas().porId(mesa.getId()));

		VendaDetalhe tempo = controle().getVendaCabecalho().getVendaDetalheList().get(0);
		assertEquals(90.0, tempo.getQuantidade(), 0.001);
		assertEquals(45.0, controle().getTotalGeral(), 0.001);
	}
}
