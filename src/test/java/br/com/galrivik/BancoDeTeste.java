package br.com.galrivik;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import org.hibernate.Session;

/**
 * Test helper: the program's own session factory on the local MariaDB (servidor.xml), with the
 * dialogs closed by Dialogos and a company of the test's own logged in, as JanelaLogin does.
 */
public final class BancoDeTeste {

	private BancoDeTeste() {
	}

	public static Empresa empresaLogada() {
		Dialogos.instalar();
		if (Logado.getEmpresa() == null) {
			Empresa empresa = new Empresa();
			empresa.setRazaoSocial("Empresa de teste " + System.nanoTime());
			Logado.setEmpresa(new Empresas().guardarSemConfirmacao(empresa));
		}
		return Logado.getEmpresa();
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
