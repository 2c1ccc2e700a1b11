package br.com.galrivik.viewDialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import br.com.galrivik.Dialogos;

class AlertaPerguntaTest {

	@BeforeEach
	void preparar() {
		Dialogos.instalar();
		Dialogos.limpar();
	}

	@Test
	void perguntaRespondidaSimENao() {
		Dialogos.responder(true);
		assertTrue(perguntar("Gostaria de atualizar?"));
		Dialogos.responder(false);
		assertFalse(perguntar("Gostaria de atualizar?"));
		assertEquals(2, Dialogos.mensagens().size());
		assertTrue(Dialogos.mensagens().get(1).contains("Gostaria de atualizar?"));
	}

	private static boolean perguntar(String texto) {
		AlertaPergunta pergunta = new AlertaPergunta();
		pergunta.setTpMensagem(texto);
		pergunta.setModal(true);
		pergunta.setLocationRelativeTo(null);
		pergunta.setVisible(true);
		return pergunta.isOpcao();
	}
}
