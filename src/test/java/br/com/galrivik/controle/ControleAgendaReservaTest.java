package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Reserva;
import br.com.galrivik.model.StatusReserva;
import br.com.galrivik.repository.Agendas;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.Reservas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelAgenda;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControleAgendaReservaTest {

	private static final long DIA = 24 * 60 * 60 * 1000L;

	private String marca;

	@BeforeEach
	void preparar() {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
		marca = "M" + System.nanoTime();
	}

	/** Searches as PanelAgenda does: the text in cliente and descrição, a date window, a status. */
	private List<Long> pesquisarAgenda(ControleAgenda controle, int status) {
		controle.getAgendaFilter().setClienteString(marca);
		controle.getAgendaFilter().setDescricao(marca);
		controle.getAgendaFilter().setDataDe(new Date(System.currentTimeMillis() - DIA));
		controle.getAgendaFilter().setDataAte(new Date(System.currentTimeMillis() + 3 * DIA));
		controle.getAgendaFilter().setStatus(status);
		controle.localizar();
		return controle.getAgendaList().stream().map(Agenda::getId).collect(Collectors.toList());
	}

	@Test
	void agendamentoDoClienteSaiDosPendentesQuandoAtendido() {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("Cliente " + marca);
		cliente = new Clientes().guardarSemConfirmacao(cliente);
		ControleAgenda controle = new ControleAgenda();
		Agenda agenda = new Agenda();
		agenda.setDataCriacao(new Date());
		agenda.setAtendido(false);
		agenda.setCliente(cliente);
		agenda.setDataAgendaInicio(new Date(System.currentTimeMillis() + DIA));
		controle.setAgendaEdicao(agenda);
		controle.salvar();
		Long id = controle.getAgendaEdicao().getId();
		assertTrue(Dialogos.mensagens().get(0).contains("Agenda salva com sucesso"));
		assertEquals("", controle.getAgendaEdicao().getDescricao());

		assertEquals(List.of(id), pesquisarAgenda(controle, 2));
		controle.getAgendaEdicao().setAtendido(true);
		controle.salvarSemConfirmacao();
		assertTrue(pesquisarAgenda(controle, 2).isEmpty());
		assertEquals(List.of(id), pesquisarAgenda(controle, 1));

		ControleCliente controleCliente = new ControleCliente();
		controleCliente.setClienteEdicao(cliente);
		assertEquals(List.of(id), controleCliente.getAgendaList().stream().map(Agenda::getId).collect(Collectors.toList()));
		controle.excluir(controle.getAgendaEdicao());
		assertTrue(new Agendas().porCliente(cliente).isEmpty());
	}

	@Test
	void reservaLivreSalvaEBloqueadaFicaInativa() {
		ControleReserva controle = new ControleReserva();
		Reserva reserva = new Reserva();
		reserva.setNome("Mesa " + marca);
		reserva.setStatus(StatusReserva.LIVRE);
		controle.setReservaEdicao(reserva);
		controle.salvar();
		Long id = controle.getReservaEdicao().getId();
		assertTrue(Dialogos.mensagens().get(0).contains("Reserva salva com sucesso"));

		controle.getReservaFilter().setNome(marca);
		controle.localizar();
		assertEquals(1, controle.getReservaList().size());
		assertTrue(controle.getReservaList().get(0).isAtivo());
		assertEquals(Logado.getEmpresa().getId(), controle.getReservaList().get(0).getEmpresa().getId());

		controle.setReservaEdicao(controle.getReservaList().get(0));
		controle.bloquear();

		Reserva lida = new Reservas().porId(id);
		assertFalse(lida.isAtivo());
		assertEquals(StatusReserva.LIVRE, lida.getStatus());
	}

	@Test
	void cupomDeReservaSemVendaPedeReservaOcupada() {
		Reserva reserva = new Reserva();
		reserva.setNome("Quarto " + marca);
		reserva.setStatus(StatusReserva.LIVRE);

		new ControleReserva().imprimirCupom(reserva);

		assertEquals(1, Dialogos.mensagens().size());
		assertTrue(Dialogos.mensagens().get(0).contains("É necessário que a reserva estaja ocupada para imprimir"));
	}

	/**
	 * Agenda: a name typed and Enter. The search rewrites the typed text on the event thread only,
	 * never on its worker thread.
	 */
	@Test
	void pesquisaDaAgendaMexeNoCampoSoNaThreadDeEventos() throws Exception {
		PanelAgenda[] painel = new PanelAgenda[1];
		SwingUtilities.invokeAndWait(() -> painel[0] = new PanelAgenda(new Date()));
		JTextField localizar = Financeiro.campo(painel[0], "tfLocalizar");
		List<Boolean> naThreadDeEventos = new CopyOnWriteArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			localizar.setText("Maria");
			localizar.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					naThreadDeEventos.add(SwingUtilities.isEventDispatchThread());
				}

				public void removeUpdate(DocumentEvent e) {
					naThreadDeEventos.add(SwingUtilities.isEventDispatchThread());
				}

				public void changedUpdate(DocumentEvent e) {
				}
			});
			KeyEvent enter = new KeyEvent(localizar, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
			for (KeyListener l : localizar.getKeyListeners()) {
				l.keyPressed(enter);
			}
		});
		Financeiro.esperar(() -> naThreadDeEventos.size() >= 2);

		assertTrue(naThreadDeEventos.size() >= 2);
		assertFalse(naThreadDeEventos.contains(false));
	}
}
