/*
 * Saves, removes and looks up Cliente records of the logged-in company from Logado, through the
 * Hibernate session factory in HibernateUtilWeb. Each method opens a new session in the shared
 * field, runs one query or one transaction, and closes the session in finally, so no loaded entity
 * stays attached after the call returns. Most write methods commit and then show a modal
 * AlertaConfirmacao, or roll back and show an AlertaAtencao holding the stack text. Most reads
 * turn an exception into a null result. verificaContaAtrasada is the one path that leaves this
 * class, asking the ContasReceberWeb built in the constructor for overdue receivables.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteMobile;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ClientesWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Built once in the constructor and read only by verificaContaAtrasada.
	 */
	private ContasReceberWeb contasReceber;

	/**
	 * Shared by filtrados, porNome and porApelido, each of which replaces it with a new Criteria
	 * before use, so it carries nothing between calls.
	 */
	private Criteria criteria;
	/**
	 * Each method overwrites this with a new session and closes it in finally, so it holds no
	 * usable session between calls.
	 */
	private Session session;

	public ClientesWeb() {

		iniciarVariaveis();

	}

	private void iniciarVariaveis() {

		contasReceber = new ContasReceberWeb();

	}

	/**
	 * Fills empresa and dataCadastro only when they are null, so an edited client keeps its
	 * original company and registration date.
	 */
	public Cliente guardar(Cliente cliente) {

		if (cliente.getEmpresa() == null) {

			cliente.setEmpresa(Logado.getEmpresa());

		}

		if (cliente.getDataCadastro() == null) {

			cliente.setDataCadastro(new Date());

		}

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// salva as atualizações no banco de dados
			session.getTransaction().begin();
			// merge returns a managed copy rather than attaching the argument, so reassigning
			// cliente makes the returned object carry the generated id on success; on failure the
			// argument, with the defaults above, is returned instead.
			cliente = (Cliente) session.merge(cliente);// salva alterações do objeto
												// na base de dados
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Cliente salvo com sucesso");

			alerta.setModal(true);
			// A null reference component centres the dialog on the screen.
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar cliente: /n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {

			session.close();

		}
		return cliente;
	}

	/**
	 * Same merge as guardar, but it sets no empresa or dataCadastro default and shows no
	 * confirmation dialog; it returns the saved id, or null after the error dialog.
	 */
	public Long guardarSemConfirmacao(Cliente cliente) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// salva as atualizações no banco de dados
			session.getTransaction().begin();
			cliente = (Cliente) session.merge(cliente);// salva alterações do objeto
												// na base de dados
			session.getTransaction().commit();

		} catch (Exception E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar cliente: /n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {

			session.close();

		}
		return cliente.getId();
	}

	/**
	 * Verifica se o cliente passado por parametro existe no bd. Se sim, retorna
	 * o ID do cliente salvo. Se não retorna null
	 * 
	 * @param cliente
	 * @return
	 */
	public Long verificarExistencia(Cliente cliente) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cliente.class);
			// Filtering on both id and company means an id that belongs to another company is
			// reported as absent (null), as is any query failure.
			criteria.add(Restrictions.eq("id", cliente.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			if (criteria.list().size() > 0) {
				// se encontrou cliente com o id semelhante retorna ID
				Cliente retorno = (Cliente) criteria.uniqueResult();
				return retorno.getId();
			} else {

				return null;
			}
		} catch (Exception e) {

			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Grava o objeto no bd(como novo). não faz atualizações.
	 * 
	 * @param cliente
	 */
	public void copiar(Cliente cliente) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// salva as atualizações no banco de dados
			session.getTransaction().begin();
			// persist inserts the passed instance itself, so on success the caller's object
			// receives the generated id.
			session.persist(cliente);
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cópia realizada com sucesso!");

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao copiar cliente: /n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {

			session.close();

		}

	}

	/**
	 * Only merges and commits; the blocked state must already be set on the object by the caller,
	 * and filtrados treats ativo = false as blocked.
	 */
	public Cliente bloquear(Cliente cliente) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// salva as atualizações no banco de dados
			session.getTransaction().begin();
			cliente = (Cliente) session.merge(cliente);// salva alterações do objeto
												// na base de dados
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cliente bloqueado com sucesso!");

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao bloquear cliente: /n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {

			session.close();

		}
		return cliente;
	}

	public void remover(Cliente cliente) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			session.delete(cliente);
			session.getTransaction().commit();
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cliente excluido com sucesso!");

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (PersistenceException E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("O cliente não pode ser excluido! \n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {

			session.close();

		}

	}

	public Cliente porCpf(String cpf) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(Cliente.class);
			criteria.add(Restrictions.eq("cpf", cpf));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// uniqueResult yields null when no client has this CPF and throws when more than one
			// does; that second exception is not a NoResultException and is not caught.
			return (Cliente) criteria.uniqueResult();

		} catch (NoResultException E) {

			return null;
		} finally {

			session.close();

		}

	}

	public List<Cliente> filtrados(ClienteFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			this.criteria = session.createCriteria(Cliente.class);
			// Restrição para códigos da busca
			Disjunction or = Restrictions.disjunction();
			if (filtro.getCodigo() != null) {

				or.add(Restrictions.eq("id", filtro.getCodigo()));
			}
			if (StringUtils.isNotBlank(filtro.getCpf())) {

				or.add(Restrictions.eq("cpf", filtro.getCpf()));
			}
			if (StringUtils.isNotBlank(filtro.getCnpj())) {

				or.add(Restrictions.eq("cnpj", filtro.getCnpj()));
			}
			if (StringUtils.isNotBlank(filtro.getRazaoSocial())) {

				or.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getFantasia())) {

				or.add(Restrictions.ilike("fantasia", filtro.getFantasia(), MatchMode.ANYWHERE));
			}
			this.criteria.add(or);

			// Restrição para clientes bloqueados
			if (filtro.getExibirSomenteBloqueados().equals(true)) {

				// Applied only when the flag is true; a null flag throws on equals, and the catch
				// turns that into a null result.
				this.criteria.add(Restrictions.eq("ativo", false));
			}

			// The company restriction is ANDed outside the disjunction, so a match from another
			// company never comes back.
			this.criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return this.criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	public Cliente porId(Long id) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// get returns null when no row has this id.
			return session.get(Cliente.class, id);
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	public ClienteMobile porIdClienteMobile(Long id) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			return session.get(ClienteMobile.class, id);
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	public Cliente clienteGeral() {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(Cliente.class);
			// Expects the single client flagged geral for this company; more than one match throws
			// from uniqueResult and is not caught.
			criteria.add(Restrictions.eq("geral", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Cliente) criteria.uniqueResult();

		} catch (NoResultException E) {
			return null;
		} finally {
			session.close();

		}

	}

	@SuppressWarnings("unchecked")
	public List<Cliente> porNome(String razaoSocial) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			this.criteria = session.createCriteria(Cliente.class);
			// Case-insensitive substring match anywhere in razaoSocial.
			this.criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			this.criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return this.criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	public List<Cliente> aniversariantes() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from zero, hence mes + 1 in the query: on 25 December mes is 11
		// and the query receives 12.
		Integer mes = calendar.get(Calendar.MONTH);

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// Matches day and month only, so birth year plays no part.
			return session.createQuery("SELECT a FROM Cliente a WHERE DAY(a.dataNascimento) = :dia AND MONTH(a.dataNascimento) = :mes AND "
					+ "empresa = :empresa").setParameter("dia", dia).setParameter("mes", mes + 1).setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception E) {

			// Unlike the other reads, this one reports its failure in a JOptionPane before
			// returning null.
			JOptionPane.showMessageDialog(null, new StringBuilder("Erro em Clientes-aniversariantes: ").append(Stack.getStack(E, null)).toString());
			return null;
		} finally {

			session.close();

		}

	}

	public List<Cliente> aniversariantesMes() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer mes = calendar.get(Calendar.MONTH);

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// Ordered by day of the month, so the list reads in calendar order through the current
			// month.
			return session.createQuery("SELECT a FROM Cliente a WHERE MONTH(a.dataNascimento) = :mes AND "
					+ "empresa = :empresa ORDER BY DAY(a.dataNascimento) ASC").setParameter("mes", mes + 1).setParameter("empresa", Logado.getEmpresa())
					.list();

		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	public List<Cliente> listaAniversariantesPeriodo(Calendar inicio, Calendar fim) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// Compares day of year only, so the year is ignored: 1 to 10 February gives 32 to 41.
			// A range that wraps past 31 December gives a start greater than the end, and BETWEEN
			// then matches nothing.
			return session.createQuery("FROM Cliente WHERE (DAYOFYEAR(dataNascimento) BETWEEN :diaInicio AND :diaFim) "
					+ "ORDER BY id ASC").setParameter("diaInicio", inicio.get(Calendar.DAY_OF_YEAR)).setParameter("diaFim", fim.get(Calendar.DAY_OF_YEAR))
					.list();
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	public List<Cliente> porApelido(String apelido) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			this.criteria = session.createCriteria(Cliente.class);
			// Matches apelido as a case-insensitive substring, but sorts by razaoSocial.
			this.criteria.add(Restrictions.ilike("apelido", apelido, MatchMode.ANYWHERE));
			this.criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return this.criteria.addOrder(Order.asc("razaoSocial")).list();
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

	/**
	 * Returns true when any receivable returned by contasReceber.atrasadas for this client's id
	 * has a due date before the current instant; a null list, which atrasadas may return, gives
	 * false.
	 */
	public Boolean verificaContaAtrasada(Cliente cliente) {

		Boolean retorno = false;

		ContaReceberFilter filtro = new ContaReceberFilter();
		filtro.setIdCliente(cliente.getId());
		List<ContaReceber> lista = contasReceber.atrasadas(filtro);

		if (lista != null) {

			for (ContaReceber conta : lista) {

				if (conta.getVencimento().before(Calendar.getInstance().getTime())) {

					retorno = true;
				}

			}
			return retorno;

		} else {

			return retorno;
		}

	}

}
