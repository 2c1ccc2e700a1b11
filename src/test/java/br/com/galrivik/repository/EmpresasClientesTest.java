package br.com.galrivik.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;
import br.com.galrivik.Dialogos;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmpresasClientesTest {

	private Empresa logada;

	@BeforeEach
	void preparar() {
		logada = BancoDeTeste.empresaLogada();
		Dialogos.limpar();
	}

	@Test
	void empresaSalvaComEstadoECidadeVoltaIgual() {
		Estado estado = new Estado();
		estado.setNome_estado("Bahia");
		estado.setUf_estado("BA");
		estado = BancoDeTeste.salvar(estado);
		Cidade cidade = new Cidade();
		cidade.setNome_cidade("Salvador");
		cidade.setId_estado(estado);
		cidade = BancoDeTeste.salvar(cidade);

		Empresa empresa = new Empresa();
		empresa.setRazaoSocial("Mercado Rio Vermelho");
		empresa.setEstado(estado);
		empresa.setCidade(cidade);
		empresa = new Empresas().guardar(empresa);

		Empresa lida = new Empresas().porId(empresa.getId());
		assertEquals("Mercado Rio Vermelho", lida.getRazaoSocial());
		assertEquals("BA", lida.getEstado().getUf_estado());
		assertEquals("Salvador", lida.getCidade().getNome_cidade());
		assertEquals("Bahia", lida.getCidade().getId_estado().getNome_estado());
		assertEquals(1, Dialogos.mensagens().size());
		assertTrue(Dialogos.mensagens().get(0).contains("Empresa salva com sucesso!"));
	}

	/** Lookup by part of the company name, with other companies sharing that part: the logged company is found. */
	@Test
	void empresaPorParteDaRazaoSocialEALogada() {
		Empresa filial = new Empresa();
		filial.setRazaoSocial("Filial " + logada.getRazaoSocial());
		BancoDeTeste.salvar(filial);

		assertEquals(logada.getId(), new Empresas().porRazaoSocial(logada.getRazaoSocial()).getId());
	}

	@Test
	void guardarClientePreencheEmpresaDataESinc() {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("Maria das Dores");
		cliente.setSinc(true);

		Cliente salvo = new Clientes().guardar(cliente);

		Cliente lido = new Clientes().porId(salvo.getId());
		assertEquals(logada.getId(), lido.getEmpresa().getId());
		assertNotNull(lido.getDataCadastro());
		assertFalse(lido.getSinc());
		assertTrue(Dialogos.mensagens().get(0).contains("Cliente salvo com sucesso"));
	}
}
