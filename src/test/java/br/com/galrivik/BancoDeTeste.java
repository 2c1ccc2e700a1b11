package br.com.galrivik;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Test helper: the program's own session factory on the local MariaDB (servidor.xml), with the
 * dialogs closed by Dialogos and a company of the test's own logged in, as JanelaLogin does.
 */
public final class BancoDeTeste {

	private BancoDeTeste() {
	}

	/**
	 * The program's session factory. Without the database, the first call takes the program's
	 * first run (criarBanco), which creates the tables and the reference data and returns null;
	 * its company dialog is closed unanswered.
	 */
	public static SessionFactory fabrica() {
		Dialogos.instalar();
		SessionFactory fabrica = HibernateUtilLocal.getSessionFactory();
		return fabrica != null ? fabrica : HibernateUtilLocal.getSessionFactory();
	}

	public static Empresa empresaLogada() {
		fabrica();
		if (Logado.getEmpresa() == null) {
			Empresa empresa = new Empresa();
			empresa.setRazaoSocial("Empresa de teste " + System.nanoTime());
			Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		}
		return Logado.getEmpresa();
	}

	/** The first row of a reference table that the first run filled. */
	public static <T> T primeiro(Class<T> tipo) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			return session.createQuery("from " + tipo.getSimpleName(), tipo).setMaxResults(1).uniqueResult();
		}
	}

	/** Saves fixture rows that the test needs beside the job it drives. */
	@SuppressWarnings("unchecked")
	public static <T> T salvar(T entidade) {
		try (Session session = HibernateUtilLocal.getSessionFactory().openSession()) {
			session.getTransaction().begin();
			T salva = (T) session.merge(entidade);
			session.getTransaction().commit();
			return salva;
		}
	}
}
