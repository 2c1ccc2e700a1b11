package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Contador;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.HistoricoEnvioEmail;
import br.com.galrivik.repository.HistoricoEnvioEmails;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.mail.JavaMailUtil;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControleHistoricoEnvioEmailTest {

	private GreenMail smtp;

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.usuarioLogado();
		Dialogos.limpar();
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		smtp = new GreenMail(new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		System.setProperty("servidor.smtp", "127.0.0.1:" + porta);
		Empresa empresa = Logado.getEmpresa();
		empresa.setConfigEmailVelejar(false);
		empresa.setEmailSetAuth(false);
		empresa.setEmailUsuario("loja@teste.local");
	}

	@AfterEach
	void encerrar() {
		System.clearProperty("servidor.smtp");
		smtp.stop();
	}

	@Test
	void emailEnviadoFicaNoHistoricoDaEmpresa() {
		String destinatario = "cliente" + System.nanoTime() + "@teste.local";

		new JavaMailUtil().enviarEmailAnexo(destinatario, "Pedido", "Segue o pedido", null);

		assertEquals(1, smtp.getReceivedMessages().length);
		ControleHistoricoEnvioEmail controle = new ControleHistoricoEnvioEmail();
		controle.getHistoricoEnvioEmailFilter().setDestinatario(destinatario);
		controle.localizar();
		assertEquals(1, controle.getHistoricoEnvioEmailList().size());
		HistoricoEnvioEmail historico = controle.getHistoricoEnvioEmailList().get(0);
		assertEquals("loja@teste.local", historico.getRemetente());
		assertEquals(Logado.getEmpresa().getId(), historico.getEmpresa().getId());
		assertFalse(historico.getSinc());
		assertTrue(Dialogos.mensagens().isEmpty());
	}

	@Test
	void destinatarioComDoisEmailsNoHistoricoAchaOUltimoEnviado() {
		String destinatario = "cliente" + System.nanoTime() + "@teste.local";
		new JavaMailUtil().enviarEmailAnexo(destinatario, "Pedido", "Segue o pedido", null);
		new JavaMailUtil().enviarEmailAnexo(destinatario, "Boleto", "Segue o boleto", null);

		HistoricoEnvioEmail achado = new HistoricoEnvioEmails().porDestinatario(destinatario);

		ControleHistoricoEnvioEmail controle = new ControleHistoricoEnvioEmail();
		controle.getHistoricoEnvioEmailFilter().setDestinatario(destinatario);
		controle.localizar();
		assertEquals(2, controle.getHistoricoEnvioEmailList().size());
		assertEquals(controle.getHistoricoEnvioEmailList().stream().mapToLong(HistoricoEnvioEmail::getId).max().getAsLong(), achado.getId());
	}

	@Test
	void envioDoMesAoContadorSoContaDepoisDeEnviadoParaOEmailDele() {
		ControleContador controleContador = new ControleContador();
		Contador contador = controleContador.getContadores().buscarPrimeiro();
		if (contador == null) {
			contador = new Contador();
			contador.setDataCadastro(new Date());
		}
		controleContador.setContadorEdicao(contador);
		controleContador.getContadorEdicao().setEmail("contador" + System.nanoTime() + "@teste.local");
		controleContador.salvar();
		HistoricoEnvioEmails historicos = new HistoricoEnvioEmails();
		new JavaMailUtil().enviarEmailAnexo("outro" + System.nanoTime() + "@teste.local", "XML", "XML do mês", null);
		assertFalse(historicos.verificaEnvioContabilidadeMesAtual());

		new JavaMailUtil().enviarEmailAnexo(controleContador.getContadorEdicao().getEmail(), "XML", "XML do mês", null);

		assertTrue(historicos.verificaEnvioContabilidadeMesAtual());
	}
}
