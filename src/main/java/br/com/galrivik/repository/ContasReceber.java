/*
 * Reads and writes ContaReceber entities through Hibernate, in either the local database or the
 * web database. Each method opens its own session from HibernateUtilLocal or HibernateUtilWeb and
 * closes it in a finally block. Most queries return only the logged-in company's contas, unless
 * the user's cargo allows multi-company contas a receber. Saves reset the sinc flag to false, and
 * the sinc queries and update methods use that flag to find and write contas between the two
 * databases. Failures do not reach the caller: they become Swing alert dialogs, a null return, or
 * both.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cheque;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.repository.filter.BalancoFilter;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;

public class ContasReceber implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every method assigns a fresh session to this field and closes it in finally, so the field
	 * only ever holds the most recent call's session. guardar and guardarSemConfirmação depend on
	 * existeContaNoDia opening and closing its own session first. They open theirs afterwards,
	 * which keeps the field pointing at the session they then use.
	 */
	private Session session;
	/**
	 * Turns the due date into the yyyy-MM-dd text that existeContaNoDia pastes into its HQL
	 * literal.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");

	public ContasReceber() {
		super();
	}

	/**
	 * Session.get returns null when no row has this id, and the catch also returns null. A caller
	 * cannot tell a missing conta from a failed lookup.
	 */
	public ContaReceber porId(Long id) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return this.session.get(ContaReceber.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// gira todos os contas...
	@SuppressWarnings("unchecked")
	public List<ContaReceber> buscarContaReceberLocal() {
		// Runs on the local database. It has the same criteria as buscarContaReceberWeb.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);
			// Same company rule as in most queries below: without the multi-company permission the
			// result is limited to Logado's company, and with it every company's contas are
			// returned.
			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// gira todos os contas...
	@SuppressWarnings("unchecked")
	public List<ContaReceber> buscarContaReceberWeb() {
		// Same query as buscarContaReceberLocal, but run on the web database.
		this.session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);
			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ContaReceber> buscarContaRecebersSincFalseLocal() {
		// Finds contas still marked sinc = 0 in the local database. It always filters by the
		// logged company's id, whatever the cargo allows. On error it shows the stack trace in a
		// dialog and returns null.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return this.session
					.createQuery("FROM ContaReceber WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			this.session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<ContaReceber> buscarContaRecebersSincFalseWeb() {
		// Web-database twin of buscarContaRecebersSincFalseLocal, with the same sinc = 0 and
		// company filter.
		this.session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return this.session
					.createQuery("FROM ContaReceber WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			this.session.close();
		}
	}

	// salva local
	public ContaReceber guardar(ContaReceber contaReceber) {
		// When the company allows only one conta per day, another conta of the same client on that
		// due date blocks the save and only a warning is shown. The conta comes back unsaved.
		if (Logado.getEmpresa().getSomenteUmaContaReceberDiaCliente()) {
			// The check reads the web database, while the save below writes the local one.
			if (existeContaNoDia(contaReceber)) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(
						"Não é possivel salvar a conta a receber, pois ja existe uma conta a receber para o cliente em questão neste vencimento");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} else {
				// insere a conta....
				contaReceber.setSinc(false);
				// A null empresa is taken as a new conta. It gets the logged company and user and
				// starts unpaid. A conta that already has an empresa keeps its quitada and usuario
				// values.
				if (contaReceber.getEmpresa() == null) {
					contaReceber.setEmpresa(Logado.getEmpresa());
					contaReceber.setQuitada(false);
					contaReceber.setUsuario(Logado.getUsuario());
				}
				this.session = HibernateUtilLocal.getSessionFactory().openSession();
				try {
					this.session.getTransaction().begin();
					// With no id, persist makes the passed object managed, so its generated id is
					// set on the same instance that is returned at the end. With an id, merge
					// copies the state into a managed instance and leaves the argument detached.
					if (contaReceber.getId() == null) {
						this.session.persist(contaReceber);
					} else {
						this.session.merge(contaReceber);
					}
					this.session.getTransaction().commit();
					AlertaConfirmacao alerta = new AlertaConfirmacao();
					alerta.setTpMensagem("Conta a receber salva com sucesso");
					alerta.setModal(true);
					alerta.setLocationRelativeTo(null);
					alerta.setVisible(true);
				} catch (Exception e) {
					// The transaction is rolled back and a warning is shown. Nothing is rethrown,
					// so the caller still gets the conta object back.
					this.session.getTransaction().rollback();
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao salvar conta a receber: /n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} finally {
					this.session.close();
				}
			}
		} else {
			// insere a conta....
			contaReceber.setSinc(false);
			if (contaReceber.getEmpresa() == null) {
				contaReceber.setEmpresa(Logado.getEmpresa());
				contaReceber.setQuitada(false);
				contaReceber.setUsuario(Logado.getUsuario());
			}
			this.session = HibernateUtilLocal.getSessionFactory().openSession();
			try {
				this.session.getTransaction().begin();
				if (contaReceber.getId() == null) {
					this.session.persist(contaReceber);
				} else {
					this.session.merge(contaReceber);
				}
				this.session.getTransaction().commit();
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Conta a receber salva com sucesso");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			} catch (Exception e) {
				this.session.getTransaction().rollback();
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao salvar conta a receber: /n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} finally {
				this.session.close();
			}
		}

		// The argument is returned whether it was saved, blocked by the one-per-day rule, or
		// failed to save. Only the dialogs tell these cases apart.
		return contaReceber;

	}

	// verifica no banco web se ja existe conta da empresa com o mesmo vencimento
	private boolean existeContaNoDia(ContaReceber contaReceber) {
		// Looks up every conta of the logged company in the web database with the same vencimento
		// date. A row counts as a conflict when its id differs from the argument's, so editing a
		// conta never clashes with itself. It must also either belong to the same client, or the
		// argument must have no client, in which case any other conta that day conflicts. Example:
		// a new conta (id null) for client 7 on a given date, with web conta 12 of client 7 on
		// that date, makes 12 differ from null and the clients match, so the result is true. A
		// query error shows a dialog and returns false, which lets the save go ahead.
		boolean retorno = false;
		this.session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			@SuppressWarnings("unchecked")
			List<ContaReceber> list = this.session
					.createQuery("FROM ContaReceber WHERE vencimento = '" + formatData.format(contaReceber.getVencimento())
							+ "' AND empresa = " + Logado.getEmpresa().getId())
					.list();
			for (ContaReceber c : list) {
				if (!c.getId().equals(contaReceber.getId()) && (contaReceber.getCliente() == null
						|| (c.getCliente() != null && c.getCliente().getId().equals(contaReceber.getCliente().getId())))) {
					retorno = true;
				}
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
		} finally {
			this.session.close();
		}
		return retorno;
	}

	// salva local, sem mensagem de confirmacao
	public ContaReceber guardarSemConfirmação(ContaReceber contaReceber) {
		// Keeps guardar's one-per-day check but always uses merge and shows no success dialog. It
		// sets empresa only when id is null. It never touches quitada or usuario.
		if (Logado.getEmpresa().getSomenteUmaContaReceberDiaCliente()) {
			if (existeContaNoDia(contaReceber)) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem(
						"Não é possivel salvar a conta a receber, pois ja existe uma conta a receber para o cliente em questão neste vencimento");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} else {
				// insere a conta....

				// local
				this.session = HibernateUtilLocal.getSessionFactory().openSession();
				if (contaReceber.getId() == null) {
					contaReceber.setEmpresa(Logado.getEmpresa());
				}
				contaReceber.setSinc(false);
				try {
					this.session.getTransaction().begin();
					// merge returns a managed copy carrying the generated id, and that copy
					// replaces the local variable and is returned. If merge itself throws, the
					// original argument is returned instead.
					contaReceber = (ContaReceber) this.session.merge(contaReceber);
					this.session.getTransaction().commit();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao salvar conta a receber: /n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} finally {
					this.session.close();
				}
			}
		} else {
			// insere a conta....

			// local
			this.session = HibernateUtilLocal.getSessionFactory().openSession();
			// Same merge path as the checked branch, taken when several contas per client per day
			// are allowed.
			if (contaReceber.getId() == null) {
				contaReceber.setEmpresa(Logado.getEmpresa());
			}
			contaReceber.setSinc(false);
			try {
				this.session.getTransaction().begin();
				contaReceber = (ContaReceber) this.session.merge(contaReceber);
				this.session.getTransaction().commit();
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao salvar conta a receber: /n" + Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			} finally {
				this.session.close();
			}
		}

		return contaReceber;
	}

	// deleta Local
	public void remover(ContaReceber contaReceber) {
		// Deletes from the local database. A PersistenceException rolls back and shows a warning.
		// Any other exception type is not caught here and goes to the caller after the session
		// closes.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			this.session.delete(contaReceber);
			this.session.getTransaction().commit();
		} catch (PersistenceException e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A contaReceber não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			this.session.close();
		}
	}

	/**
	 * Marks the conta paid with valorDevido 0 and sinc false, then merges it into the local
	 * database. No other record is written. These setters change the caller's object before the
	 * save, so it reads as paid even if the merge fails. The merged copy is not returned.
	 */
	public void quitarSemGerarCaixa(ContaReceber contaReceber) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		contaReceber.setSinc(false);
		try {
			contaReceber.setQuitada(true);
			contaReceber.setValorDevido(0D);
			this.session.getTransaction().begin();
			contaReceber = (ContaReceber) this.session.merge(contaReceber);
			this.session.getTransaction().commit();
		} catch (PersistenceException e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A contaReceber não pode ser quitada! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			this.session.close();
		}
	}

	// filtro local
	@SuppressWarnings({ "unchecked" })
	public List<ContaReceber> filtrados(ContaReceberFilter filtro) {
		// Builds one Criteria from every filter field that is set, runs it on the local database,
		// and sets the atrasada flag on the results. An exception shows its message in an error
		// dialog and returns null.
		List<ContaReceber> retorno = null;
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);
			// An alias created this way is an inner join, so contas without a cliente never appear
			// in this result.
			criteria.createAlias("cliente", "c");

			// Joins can repeat the root row. This transformer drops the duplicates in memory.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			// The client conditions below (id, name, apelido, selected client) are ORed together.
			// A conta matches when any one of them holds, and every later restriction is ANDed
			// with that group.
			Disjunction or = Restrictions.disjunction();

			if (filtro.getIdCliente() != null) {
				or.add(Restrictions.eq("c.id", filtro.getIdCliente()));
			}

			if (StringUtils.isNotEmpty(filtro.getNomeCliente())) {
				// contem todas as palavras, nesta ordem
				if (filtro.getComplementar() == 0) {
					// Mode 0 joins the words with wildcards: "joao silva" becomes "%joao%silva%".
					// That matches a razaoSocial containing both words in that order, with
					// anything between them, ignoring case.
					String[] textoSeparado = filtro.getNomeCliente().split(" ");
					String pesquisa = "%";
					for (int i = 0; i < textoSeparado.length; i++) {
						pesquisa = pesquisa + textoSeparado[i] + "%";
					}
					or.add(Restrictions.ilike("c.razaoSocial", pesquisa, MatchMode.ANYWHERE));
				}
				// comeca com
				if (filtro.getComplementar() == 1) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getNomeCliente(), MatchMode.START));
				}
				// termina com
				if (filtro.getComplementar() == 2) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getNomeCliente(), MatchMode.END));
				}
				// igual a
				if (filtro.getComplementar() == 3) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getNomeCliente(), MatchMode.EXACT));
				}
			}

			if (StringUtils.isNotEmpty(filtro.getApelidoCliente())) {
				// contem todas as palavras, nesta ordem
				if (filtro.getComplementar() == 0) {
					// Same word-splitting rule as for the name, applied to fantasia. It follows
					// the same complementar mode as the name search.
					String[] textoSeparado = filtro.getApelidoCliente().split(" ");
					String pesquisa = "%";
					for (int i = 0; i < textoSeparado.length; i++) {
						pesquisa = pesquisa + textoSeparado[i] + "%";
					}
					or.add(Restrictions.ilike("c.fantasia", pesquisa, MatchMode.ANYWHERE));
				}
				// comeca com
				if (filtro.getComplementar() == 1) {
					or.add(Restrictions.ilike("c.fantasia", filtro.getApelidoCliente(), MatchMode.START));
				}
				// termina com
				if (filtro.getComplementar() == 2) {
					or.add(Restrictions.ilike("c.fantasia", filtro.getApelidoCliente(), MatchMode.END));
				}
				// igual a
				if (filtro.getComplementar() == 3) {
					or.add(Restrictions.ilike("c.fantasia", filtro.getApelidoCliente(), MatchMode.EXACT));
				}
			}

			if (filtro.getCliente() != null) {
				// A selected Cliente is matched by exact, case-insensitive razaoSocial, not by its
				// id. Any client with the same name also matches.
				or.add(Restrictions.ilike("c.razaoSocial", filtro.getCliente().getRazaoSocial(), MatchMode.EXACT));
			}

			criteria.add(or);

			if (filtro.getDataVencimentoDe() != null) {
				// The lower bound always applies to vencimento. With ordenarPor 3 it also applies
				// to dataPagamento, so a conta must have both dates on or after it.
				criteria.add(Restrictions.ge("vencimento", filtro.getDataVencimentoDe()));

				// Pelo vencimento...
				if (filtro.getOrdenarPor() == 0) {
					criteria.add(Restrictions.ge("vencimento", filtro.getDataVencimentoDe()));
				}
				// Pela data pagamento...
				if (filtro.getOrdenarPor() == 3) {
					criteria.add(Restrictions.ge("dataPagamento", filtro.getDataVencimentoDe()));
				}
			}

			if (filtro.getDataVencimentoAte() != null) {
				// The upper bound works the same way: with ordenarPor 3, both vencimento and
				// dataPagamento must be on or before it.
				criteria.add(Restrictions.le("vencimento", filtro.getDataVencimentoAte()));

				// Pelo vencimento...
				if (filtro.getOrdenarPor() == 0) {
					criteria.add(Restrictions.le("vencimento", filtro.getDataVencimentoAte()));
				}
				// Pela data pagamento...
				if (filtro.getOrdenarPor() == 3) {
					criteria.add(Restrictions.le("dataPagamento", filtro.getDataVencimentoAte()));
				}
			}

			if (filtro.getCategoriaCliente() != null) {
				criteria.add(Restrictions.eq("c.categoriaCliente", filtro.getCategoriaCliente()));
			}

			if (filtro.getFormaPagamento() != null) {
				// The alias "vc" is created here. The usuario filter below creates it only when
				// this filter did not, so vendaCabecalho is joined once.
				criteria.createAlias("vendaCabecalho", "vc");
				criteria.add(Restrictions.eq("vc.formaPagamento", filtro.getFormaPagamento()));
			}

			if (filtro.getFluxoCaixa() != null) {
				criteria.add(Restrictions.eq("fluxoCaixa", filtro.getFluxoCaixa()));
			}

			if (filtro.getRota() != null) {
				criteria.add(Restrictions.eq("c.rota", filtro.getRota()));
			}

			if (filtro.getUsuario() != null) {
				if (filtro.getFormaPagamento() == null) {
					// Creating the alias only when formaPagamento did not already create it keeps
					// "vc" unique. That join also drops contas without a vendaCabecalho.
					criteria.createAlias("vendaCabecalho", "vc");
				}
				Disjunction or2 = Restrictions.disjunction();
				or2.add(Restrictions.eq("vc.usuario", filtro.getUsuario()));

				criteria.add(or2);
			}

			if (filtro.getTipoPassoa() != null) {
				// The person type comes in as a display label. Only "Física" and "Jurídica" map to
				// enum values, and any other text adds no restriction.
				if ("Física".equals(filtro.getTipoPassoa())) {
					criteria.add(Restrictions.eq("c.tipoPessoa", TipoPassoa.FISICA));
				}
				if ("Jurídica".equals(filtro.getTipoPassoa())) {
					criteria.add(Restrictions.eq("c.tipoPessoa", TipoPassoa.JURIDICA));
				}
			}

			if (filtro.getLocalizacao() != null) {
				criteria.add(Restrictions.ilike("c.localizacao", filtro.getLocalizacao(), MatchMode.EXACT));
			}

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			// Three states: somentePagas gives paid contas only, otherwise mostrarPagas false
			// gives open contas only, and mostrarPagas true with somentePagas false applies no
			// quitada filter.
			if (filtro.isMostrarSomentePagas()) {
				criteria.add(Restrictions.eq("quitada", true));
			} else {
				if (!filtro.isMostrarPagas()) {
					criteria.add(Restrictions.eq("quitada", false));
				}
			}

			if (filtro.isSomenteClientesAtivos()) {
				criteria.add(Restrictions.eq("c.ativo", true));
			}

			// 0 - Vencimento, 1 - Nome do Cliente, 2 - Localização, 3 - Data Pagamento.
			if (filtro.getOrdenarPor() == 0) {
				criteria.addOrder(Order.asc("vencimento")).list();
			}
			if (filtro.getOrdenarPor() == 1) {
				criteria.addOrder(Order.asc("c.razaoSocial")).list();
			}
			if (filtro.getOrdenarPor() == 2) {
				criteria.addOrder(Order.asc("c.localizacao")).list();
			}
			if (filtro.getOrdenarPor() == 3) {
				criteria.addOrder(Order.asc("dataPagamento")).list();
			}

			// An ordenarPor value outside 0 to 3 adds no order, so the database order is kept.
			retorno = criteria.list();

			// Sets atrasada on each loaded conta from today's clock. The flag is not a query
			// condition.
			retorno = verificaAtrasoLista(retorno);

			return retorno;

		} catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(e.getMessage());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> desteCliente(Long id) {
		// Returns the client's open contas, earliest due date first, with atrasada set. Any
		// exception returns null with no dialog.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class).createAlias("cliente", "c");

			criteria.add(Restrictions.eq("c.id", id));
			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			List<ContaReceber> retorno = criteria.addOrder(Order.asc("vencimento")).list();

			retorno = verificaAtrasoLista(retorno);

			return retorno;
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public Double desteClienteUltimaLeitura(Cliente cliente) {
		// Returns the largest valorAtual among the client's open contas, as a Double. An aggregate
		// over no rows gives SQL null, so a client with no open conta yields null.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class).createAlias("cliente", "c");

			criteria.add(Restrictions.eq("c.id", cliente.getId()));
			criteria.add(Restrictions.eq("quitada", false));

			criteria.setProjection(Projections.max("valorAtual"));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			Double retorno = (Double) criteria.uniqueResult();

			return retorno;

		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao buscar ultima leitura: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> receberAutomatico(ContaReceberFilter filtro) {
		// Returns open contas due on or before filtro's dataVencimentoAte whose sale's forma de
		// pagamento has receberAuto set. No other filter field is read. The inner joins skip
		// contas without a sale or forma de pagamento.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class, "c");

			criteria.createAlias("c.vendaCabecalho", "v");
			criteria.createAlias("v.formaPagamento", "f");

			criteria.add(Restrictions.eq("f.receberAuto", true));
			criteria.add(Restrictions.le("vencimento", filtro.getDataVencimentoAte()));
			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			List<ContaReceber> retorno = criteria.list();

			return retorno;

		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> filtradosBalanco(BalancoFilter filtro) {
		// Returns open contas with optional inclusive vencimento bounds. There is no cliente join
		// here, so contas without a client are included, unlike aReceber.
		List<ContaReceber> retorno = null;
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);

			if (filtro.getDataDe() != null) {
				criteria.add(Restrictions.ge("vencimento", filtro.getDataDe()));
			}
			if (filtro.getDataAte() != null) {
				criteria.add(Restrictions.le("vencimento", filtro.getDataAte()));
			}

			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			retorno = criteria.list();

			retorno = verificaAtrasoLista(retorno);

			return retorno;

		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> aReceber() {
		// Returns every open conta with atrasada set. The cliente alias join leaves out contas
		// with no client. On error it prints the exception to standard output and returns null.
		List<ContaReceber> list = new ArrayList<ContaReceber>();

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			Criteria criteria = this.session.createCriteria(ContaReceber.class).createAlias("cliente", "c");

			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			list = criteria.list();

			list = verificaAtrasoLista(list);

			return list;
		} catch (Exception e) {
			System.out.println(e);
			return null;
		} finally {
			session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> zeradas() {
		// Returns open contas whose valorDevido equals exactly 0.0, so a tiny leftover such as
		// 0.001 does not match.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);

			criteria.add(Restrictions.eq("quitada", false));
			criteria.add(Restrictions.eq("valorDevido", 0D));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			List<ContaReceber> list = criteria.list();

			return list;
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}

	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> atrasadas(ContaReceberFilter filtro) {
		// Returns open contas due before the current instant, optionally for one client id. The
		// time of day counts, so a vencimento stored at midnight today already matches during the
		// day. These results do not pass through verificaAtrasoLista, so atrasada is not set on
		// them.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class).createAlias("cliente", "c");

			if (filtro.getIdCliente() != null) {
				criteria.add(Restrictions.eq("c.id", filtro.getIdCliente()));
			}

			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			criteria.add(Restrictions.lt("vencimento", new Date()));

			List<ContaReceber> list = criteria.list();

			return list;
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}

	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> recebidas() {
		// Returns paid contas with atrasada set. For these the flag reflects only the due date,
		// not whether payment was late.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class).createAlias("cliente", "c");

			criteria.add(Restrictions.eq("quitada", true));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			List<ContaReceber> list = criteria.list();

			list = verificaAtrasoLista(list);

			return list;
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}

	}

	// marca como atrasadas as contas com vencimento ja passado
	public List<ContaReceber> verificaAtrasoLista(List<ContaReceber> lista) {
		// Changes the given list's elements in place and returns the same list. A conta with a
		// null vencimento keeps its previous atrasada value. The clock is read again for each
		// conta. Example: a conta due today at 00:00 is before now, so it becomes atrasada as soon
		// as the day has started.
		for (ContaReceber conta : lista) {
			if (conta.getVencimento() != null) {
				if (conta.getVencimento().before(Calendar.getInstance().getTime())) {
					conta.setAtrasada(true);
				} else {
					conta.setAtrasada(false);
				}
			}
		}

		return lista;
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> porVendaCabecalho(VendaCabecalho vc) {
		// Returns the open contas of one sale. porVendaCabecalhoTodas gives the same list
		// including paid ones.
		List<ContaReceber> list = new ArrayList<ContaReceber>();

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			Criteria criteria = this.session.createCriteria(ContaReceber.class);

			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			criteria.add(Restrictions.eq("vendaCabecalho", vc));
			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			list = criteria.list();

			return list;
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao buscar contas a receber: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> porVendaCabecalhoId(Long id) {
		// Filters by venda_cabecalho_id, with the id pasted into the query as a quoted literal and
		// no company filter. A query with no rows returns an empty list rather than throwing.
		// Exceptions other than NoResultException go to the caller.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			return this.session
					.createQuery("from ContaReceber where venda_cabecalho_id = '" + id + "'")
					.list();

		} catch (NoResultException e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> porCobranca(Cobranca cobranca) {
		// Returns the open contas linked to one Cobranca, with the usual company rule.
		List<ContaReceber> list = new ArrayList<ContaReceber>();

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			Criteria criteria = this.session.createCriteria(ContaReceber.class);

			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			criteria.add(Restrictions.eq("cobranca", cobranca));
			criteria.add(Restrictions.eq("quitada", false));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			list = criteria.list();

			return list;
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao buscar contas a receber: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}

	// local
	@SuppressWarnings("unchecked")
	public List<ContaReceber> porVendaCabecalhoTodas(VendaCabecalho vc) {
		// Same as porVendaCabecalho but without the quitada filter, so paid installments are
		// included.
		List<ContaReceber> list = new ArrayList<ContaReceber>();
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);

			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			criteria.add(Restrictions.eq("vendaCabecalho", vc));

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			list = criteria.list();

			return list;
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	@SuppressWarnings({ "unchecked", "deprecation" })
	public List<ContaReceber> vencendoHoje() {
		// Splits today's date into parts to match vencimento by calendar day, whatever its time of
		// day. The result is always limited to the logged company, whatever the cargo allows.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		// Primeiro mês é 0...
		Integer mes = calendar.get(Calendar.MONTH);
		Integer ano = calendar.get(Calendar.YEAR);

		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Query query = this.session.createQuery(
					"SELECT a FROM ContaReceber a WHERE DAY(a.vencimento) = :dia AND MONTH(a.vencimento) = :mes AND YEAR(a.vencimento) = :ano AND empresa = :empresa AND quitada = false")
					.setParameter("dia", dia).setParameter("mes", mes + 1).setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa());

			List<ContaReceber> list = query.list();
			return list;

		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

	// local
	public ContaReceber updateSincLocal(ContaReceber contaReceber) {
		// update reattaches the detached conta and writes all its fields to the local database.
		// The sinc value is written exactly as the caller set it.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			this.session.update(contaReceber);
			this.session.getTransaction().commit();
		} catch (Exception e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc contaReceber: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			this.session.close();
		}
		return contaReceber;
	}

	public ContaReceber updateSincWeb(ContaReceber contaReceber) {
		// sinc is forced to false on the caller's object before the web write, so it stays false
		// even when the write fails and is rolled back.
		contaReceber.setSinc(false);
		this.session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			this.session.update(contaReceber);
			this.session.getTransaction().commit();
		} catch (Exception e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc contaReceber: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			this.session.close();
		}

		return contaReceber;
	}

	// local
	@SuppressWarnings("unchecked")
	public ContaReceber paraCheque(Cheque cheque) {
		// Returns the first conta linked to the cheque, in no defined order when several match. An
		// empty result makes get(0) throw, and the catch turns that into null, the same return as
		// any query error.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = this.session.createCriteria(ContaReceber.class);

			if (!Logado.getUsuario().getCargo().getMultiempresaContasReceber()) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			criteria.add(Restrictions.eq("cheque", cheque));

			return (ContaReceber) criteria.list().get(0);
		} catch (Exception e) {
			return null;
		} finally {
			this.session.close();
		}
	}

}
