package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

class FarmaceuticoTest {

	@Test
	void farmaceuticoSalvoEReabertoNaTelaEAlteradoSemCriarOutro() {
		Empresa anterior = BancoDeTeste.empresaLogada();
		Empresa farmacia = new Empresa();
		farmacia.setRazaoSocial("Farmácia de teste " + System.nanoTime());
		Logado.setEmpresa(new Empresas().guardarSemConfirmacao(farmacia));
		try {
			Dialogos.limpar();
			ControleFarmaceutico controle = new ControleFarmaceutico();
			Farmaceutico existente = controle.getFarmaceuticos().buscarPrimeiro();
			controle.setFarmaceuticoEdicao(existente != null ? existente : new Farmaceutico());
			controle.getFarmaceuticoEdicao().setNome("Ana Farmacêutica");
			controle.getFarmaceuticoEdicao().setCpf("123.456.789-09");
			controle.getFarmaceuticoEdicao().setEmail("ana@exemplo.com");
			controle.salvar();

			ControleFarmaceutico reaberto = new ControleFarmaceutico();
			reaberto.setFarmaceuticoEdicao(reaberto.getFarmaceuticos().buscarPrimeiro());
			reaberto.getFarmaceuticoEdicao().setEmail("ana.nova@exemplo.com");
			reaberto.salvar();

			try (Session session = BancoDeTeste.fabrica().openSession()) {
				Long quantos = session.createQuery("select count(f) from Farmaceutico f where f.empresa = :e", Long.class)
						.setParameter("e", Logado.getEmpresa()).uniqueResult();
				assertEquals(1L, quantos);
			}
			Farmaceutico lido = new ControleFarmaceutico().getFarmaceuticos().buscarPrimeiro();
			assertEquals("Ana Farmacêutica", lido.getNome());
			assertEquals("ana.nova@exemplo.com", lido.getEmail());
			assertTrue(Dialogos.mensagens().get(0).contains("Farmaceutico salvo com sucesso!"));
		} finally {
			Logado.setEmpresa(anterior);
		}
	}
}
