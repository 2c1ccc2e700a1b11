package br.com.galrivik.util.jpa;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.galrivik.BancoDeTeste;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Environment;
import org.junit.jupiter.api.Test;

class HibernateUtilLocalTest {

	/**
	 * Every entity HibernateUtilLocal registers, validated against the schema .ci/setup loads. The
	 * driver reports the "boolean default false" columns as BOOLEAN only with
	 * transformedBitIsBoolean, which validation needs and the program does not; the factory's
	 * properties hide the user and password.
	 */
	@Test
	void mapeamentoConfereComOEsquemaEntregue() {
		SessionFactory fabrica = BancoDeTeste.fabrica();
		assertTrue(fabrica.getMetamodel().getEntities().size() > 100);
		Map<String, Object> configuracao = new HashMap<>(fabrica.getProperties());
		configuracao.put(Environment.URL, configuracao.get(Environment.URL) + "&transformedBitIsBoolean=true");
		configuracao.put(Environment.USER, HibernateUtilLocal.getUsuarioServidor());
		configuracao.put(Environment.PASS, HibernateUtilLocal.getSenhaServidor());
		configuracao.put(Environment.HBM2DDL_AUTO, "validate");
		StandardServiceRegistry registro = new StandardServiceRegistryBuilder().applySettings(configuracao).build();
		try {
			MetadataSources fontes = new MetadataSources(registro);
			fabrica.getMetamodel().getEntities().forEach(e -> fontes.addAnnotatedClass(e.getJavaType()));
			assertDoesNotThrow(() -> fontes.buildMetadata().buildSessionFactory().close());
		} finally {
			StandardServiceRegistryBuilder.destroy(registro);
		}
	}
}
