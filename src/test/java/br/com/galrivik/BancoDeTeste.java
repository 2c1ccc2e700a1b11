package br.com.galrivik;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;

import java.util.Date;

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

	/**
	 * A user of the logged company with a cargo of its own (all flags at their defaults), logged
	 * in as JanelaLogin does; the repositories read the cargo's multiempresa flags.
	 */
	public static Usuario usuarioLogado() {
		Empresa empresa = empresaLogada();
		if (Logado.getUsuario() == null || Logado.getUsuario().getCargo() == null) {
			Cargo cargo = new Cargo();
			cargo.setNome("Cargo de teste " + System.nanoTime());
			cargo.setEmpresa(empresa);
			Usuario usuario = new Usuario();
			usuario.setNome("Usuário de teste");
			usuario.setEmail("teste" + System.nanoTime() + "@teste.local");
			usuario.setAtivo(true);
			usuario.setDataCadastro(new Date());
			usuario.setEmpresa(empresa);
			usuario.setCargo(salvar(cargo));
			Logado.setUsuario(salvar(usuario));
		}
		return Logado.getUsuario();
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
