package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.model.efi.CredenciaisPix;
import br.com.galrivik.model.efi.Pix;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.EfiStandIn;

/**
 * Menu "Credenciais PIX", the button that tests the credentials: a charge of 0,50 is made with
 * them and its QR code shown while the program waits; once paid, it is stored paid.
 */
class TesteCredenciaisPixTest {

	@Test
	void testeDasCredenciaisCobraEQuitaQuandoPago() throws Exception {
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		HttpServer efi = EfiStandIn.start(porta);
		System.setProperty("servidor.efi", "http://127.0.0.1:" + porta);
		try {
			Financeiro.logar();
			ControleCredenciaisPix controle = new ControleCredenciaisPix();
			CredenciaisPix credencial = new CredenciaisPix();
			credencial.setNome("Teste pix " + System.nanoTime());
			credencial.setClientId("Client_Id_" + System.nanoTime());
			credencial.setClientSecret("Client_Secret_teste");
			credencial.setCertificado(certificado());
			credencial.setSandbox(true);
			controle.setCredenciaisPixEdicao(credencial);
			controle.salvar();
			Long id = controle.getCredenciaisPixEdicao().getId();

			controle.solicitarTeste(controle.getCredenciaisPixEdicao());
			Financeiro.esperar(() -> pixDa(id).size() == 1);
			List<Pix> pix = pixDa(id);
			assertEquals(1, pix.size(), "a cobrança de teste não foi gravada");
			assertEquals(0.5, pix.get(0).getValor(), 0.001);
			assertNotNull(pix.get(0).getTxId());

			HttpURLConnection pagar = (HttpURLConnection) new URL("http://127.0.0.1:" + porta + "/standin/pix/" + pix.get(0).getTxId() + "/pagar").openConnection();
			pagar.setRequestMethod("POST");
			assertEquals(200, pagar.getResponseCode());
			long limite = System.currentTimeMillis() + 30000;
			while (!pixDa(id).get(0).isQuitado() && System.currentTimeMillis() < limite) {
				Thread.sleep(200);
			}
			assertTrue(pixDa(id).get(0).isQuitado());
			assertEquals("CONCLUIDA", pixDa(id).get(0).getStatus());
		} finally {
			efi.stop(0);
		}
	}

	private static List<Pix> pixDa(Long credencial) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from Pix where credenciaisPix.id = :id", Pix.class).setParameter("id", credencial).list();
		}
	}

	/** An empty PKCS#12 store, as the credential screen stores the uploaded .p12 file. */
	private static byte[] certificado() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		ks.store(saida, new char[0]);
		return saida.toByteArray();
	}
}
