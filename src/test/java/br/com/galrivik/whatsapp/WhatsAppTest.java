package br.com.galrivik.whatsapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.controle.ControleWhatsApp;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.WhatsAppStandIn;

/** Ferramentas → Whatsapp: the company's instance on the WhatsApp server (stand-in on port 3333). */
class WhatsAppTest {

	private static Empresa anterior;
	private static String chave;
	private static WhatsAppStandIn zap;

	@BeforeAll
	static void empresaComCnpjEServidor() throws Exception {
		anterior = BancoDeTeste.empresaLogada();
		chave = String.format("%014d", 70000000000000L + System.nanoTime() % 100000000L);
		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Loja WhatsApp " + chave);
		empresa.setCnpj(chave.substring(0, 2) + "." + chave.substring(2, 5) + "." + chave.substring(5, 8) + "/"
				+ chave.substring(8, 12) + "-" + chave.substring(12));
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		zap = WhatsAppStandIn.start(3333);
	}

	@AfterAll
	static void parar() {
		zap.parar();
		Logado.setEmpresa(anterior);
	}

	private static List<MensagemWhatsApp> gravadas() {
		try (Session session = BancoDeTeste.fabrica().openSession()) {
			return session.createQuery("from MensagemWhatsApp where empresa = :empresa", MensagemWhatsApp.class)
					.setParameter("empresa", Logado.getEmpresa()).list();
		}
	}

	@Test
	void instanciaAbertaEPareadaEnviaAMensagemQueFicaGravada() {
		Dialogos.limpar();
		ControleWhatsApp controle = new ControleWhatsApp();
		controle.abirInstancia();
		assertTrue(zap.parear(chave, zap.qrTexto(chave), "5571988887777"));
		controle.statusInstancia();
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("Maria do Carmo");

		controle.enviarMensagem("Seu pedido saiu para entrega", "(71) 99999-8888", BancoDeTeste.salvar(cliente));

		List<Map<String, Object>> enviadas = zap.mensagens(chave);
		assertEquals(1, enviadas.size());
		assertEquals("557199998888", enviadas.get(0).get("to"));
		assertEquals("Seu pedido saiu para entrega", enviadas.get(0).get("text"));
		List<MensagemWhatsApp> gravadas = gravadas();
		assertEquals(1, gravadas.size());
		assertEquals(enviadas.get(0).get("id"), gravadas.get(0).getIdMessage());
		assertEquals("PENDING", gravadas.get(0).getStatus());
		assertEquals("Maria do Carmo", gravadas.get(0).getCliente().getRazaoSocial());
		// The QR code image, then the status.
		assertEquals(2, Dialogos.mensagens().size());
		assertTrue(Dialogos.mensagens().get(1).contains("conectada ao numero 5571988887777"));
	}

	@Test
	void numeroQueNaoEWhatsAppNaoEnviaNemGravaEAvisa() throws Exception {
		WhatsAppIniciarInstancia.iniciarInstanciaWaha();
		zap.parear(chave, zap.qrTexto(chave), "5571988887777");
		int enviadas = zap.mensagens(chave).size();
		int gravadas = gravadas().size();
		Dialogos.limpar();

		new ControleWhatsApp().enviarMensagem("Promoção de sábado", "(20) 3333-4444", null);

		assertEquals(enviadas, zap.mensagens(chave).size());
		assertEquals(gravadas, gravadas().size());
		assertTrue(Dialogos.mensagens().get(0).contains("O numero (20) 3333-4444 não é um whatsapp válido!"));
	}
}
