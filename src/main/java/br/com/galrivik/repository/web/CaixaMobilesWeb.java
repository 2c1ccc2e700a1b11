/*
 * Data access for CaixaMobile records through Hibernate Criteria and HQL, with Swing dialogs
 * reporting the outcome of writes. Each public method opens its own Session from HibernateUtilWeb,
 * keeps it in the shared session field and closes it in its finally block. Most queries are
 * limited to the empresa returned by Logado. Writes merge inside a transaction and roll back on
 * failure. Two methods build per-day sums of valor over a window of days, starting from a
 * zero-filled map made by criarMapaVazio.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.vo.DataCaixa;
import br.com.galrivik.repository.filter.CaixaMobileFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class CaixaMobilesWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each public method reassigns this to a freshly opened session and closes it before
	 * returning, so between calls it holds a closed session.
	 */
	private Session session;

	public CaixaMobile porId(Long id) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			// The result is null both when no row has the id and when any exception is thrown.
			return session.get(CaixaMobile.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<CaixaMobile> buscarCaixaMobiles() {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(CaixaMobile.class);
			// Only records of the logged-in empresa are returned, in no particular order.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * uniqueResult with a substring match returns null when nothing matches, and more than one
	 * matching name gives null too.
	 */
	public CaixaMobile porNome(String nome) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(CaixaMobile.class);
			// The match is a case-insensitive substring match, so "loja" matches "Minha Loja 2".
			// Exceptions other than the two caught below propagate, and the session is still
			// closed by finally.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (CaixaMobile) criteria.uniqueResult();
		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<CaixaMobile> buscarCaixaMobilePorCliente(Cliente cliente) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaMobile.class);

			// The disjunction holds only one equality, so it filters the same as a plain eq on
			// cliente. Results come back newest first by data.
			Disjunction or = Restrictions.disjunction();
			or.add(Restrictions.eq("cliente", cliente));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(or);

			return criteria.addOrder(Order.desc("data")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public CaixaMobile guardar(CaixaMobile caixaMobile) {

		// Before merging, the record is stamped with the current empresa and marked not pending,
		// so it then shows in the non-pending view of filtrados.
		caixaMobile.setEmpresa(Logado.getEmpresa());
		caixaMobile.setPendente(false);

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// merge returns a managed copy instead of attaching the argument, and that copy, with
			// any generated id, is what is returned. After commit, a modal dialog blocks until it
			// is dismissed.
			caixaMobile = (CaixaMobile) session.merge(caixaMobile);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("CaixaMobile salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			// On failure the method returns null, and the transaction is rolled back before the
			// error dialog shows the stack text.
			caixaMobile = null;
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar caixaMobile: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return caixaMobile;
	}

	/**
	 * Leaves empresa and pendente as they are and shows no confirmation, so removernull can save
	 * in a loop without one dialog per record. The outcome is reported as a boolean.
	 */
	public boolean guardarSemConfirmacao(CaixaMobile caixaMobile) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// The merged copy replaces only the local parameter; the caller keeps its own
			// reference.
			caixaMobile = (CaixaMobile) session.merge(caixaMobile);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar caixaMobile: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return false;
		} finally {
			session.close();
		}
		return true;
	}

	public void remover(CaixaMobile caixaMobile) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			// The entity is reloaded by id in this session so that delete gets an instance
			// attached to it. Only PersistenceException is handled here; other exceptions
			// propagate after the session closes.
			caixaMobile = session.get(CaixaMobile.class, caixaMobile.getId());
			session.getTransaction().begin();
			session.delete(caixaMobile);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O caixaMobile não pode ser excluido: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	public List<CaixaMobile> filtrados(CaixaMobileFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(CaixaMobile.class);

			// Conditions added to criteria directly are ANDed. The user-name, cliente, client-name
			// and idCliente conditions go into this disjunction, so any one of them is enough. For
			// example, nomeUsuario "ana" plus cliente X returns records by a user whose name
			// contains "ana" or records for X.
			Disjunction or = Restrictions.disjunction();

			if (filtro.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
			}
			if (StringUtils.isNotBlank(filtro.getNomeUsuario())) {
				criteria.createAlias("usuario", "u");
				or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
			}

			if (filtro.getCliente() != null) {
				or.add(Restrictions.eq("cliente", filtro.getCliente()));
			}
			if (StringUtils.isNotBlank(filtro.getNomeCliente())) {
				// The alias reuses the name "cliente", so "cliente.razaoSocial" resolves through
				// this join.
				criteria.createAlias("cliente", "cliente");
				or.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
			}
			if (filtro.getIdCliente() != null) {
				or.add(Restrictions.eq("cliente.id", filtro.getIdCliente()));
			}

			if (filtro.getDataCaixaMobileDe() != null) {
				criteria.add(Restrictions.ge("data", filtro.getDataCaixaMobileDe()));
			}

			if (filtro.getDataCaixaMobileAte() != null) {
				criteria.add(Restrictions.le("data", filtro.getDataCaixaMobileAte()));
			}
			// A null pendente counts as not pending, so records never flagged appear in the
			// non-pending view.
			if (filtro.getExibirPendentes()) {
				criteria.add(Restrictions.eq("pendente", true));
			} else {
				criteria.add(Restrictions.or(Restrictions.eq("pendente", false), Restrictions.isNull("pendente")));
			}

			criteria.add(or);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.desc("data")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Finds every CaixaMobile with no cliente, across all empresas. It takes the cliente from the
	 * linked sales header first, otherwise from the linked receivable. Records with neither link
	 * are saved unchanged. Any exception ends the loop with no message, and then the completion
	 * dialog is skipped.
	 */
	public void removernull() {
		ClientesWeb clientes = new ClientesWeb();
		VendasCabecalhoWeb vendasCabecalho = new VendasCabecalhoWeb();
		ContasReceberWeb contasReceber = new ContasReceberWeb();
		// instância separada para não sobrescrever a sessão aberta aqui
		CaixaMobilesWeb caixaMobiles = new CaixaMobilesWeb();

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(CaixaMobile.class);
			criteria.add(Restrictions.isNull("cliente"));
			List<CaixaMobile> rList = criteria.list();

			JOptionPane.showMessageDialog(null, "tamanho da lista com informação de cliente null: " + rList.size());

			for (int i = 0; i < rList.size(); i++) {
				// The cliente is fetched again by id through ClientesWeb, so the record gets the
				// instance from that lookup rather than the one on the sale.
				if (rList.get(i).getVendaCabecalho() != null) {

					// varos ver se tem cliente nessa venda
					rList.get(i).setCliente(
							clientes.porId(vendasCabecalho.porId(rList.get(i).getVendaCabecalho().getId()).getCliente().getId()));

				} else if (rList.get(i).getContaReceber() != null) {

					rList.get(i).setCliente(clientes.porId(
							contasReceber.porId(rList.get(i).getContaReceber().getId()).getCliente().getId()));
				}

				// Each record is merged in its own transaction, so records saved before a failure
				// stay saved.
				caixaMobiles.guardarSemConfirmacao(rList.get(i));

			}
			JOptionPane.showMessageDialog(null, "Finalizado com sucesso!");
		} catch (Exception e) {
		} finally {
			session.close();
		}
	}

	public List<CaixaMobile> porContaReceber(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// createAlias makes an inner join, so records without a contaReceber are always
			// excluded. With a null id, every record of the empresa that has a receivable is
			// returned.
			Criteria criteria = session.createCriteria(CaixaMobile.class).createAlias("contaReceber", "c");

			if (id != null) {
				criteria.add(Restrictions.eq("c.id", id));
			}

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.desc("data")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Window example: numeroDeDias 7 becomes 6, and the start is today's midnight minus 6
			// days. That gives 7 days including today.
			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

			// Each day in the window gets a 0.0 entry, so days without rows still appear, and the
			// TreeMap keeps the days in date order.
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			// The SQL fragment groups by the database date() of data, so each row is one day's sum
			// of valor. The aliases "data" and "valor" must match DataCaixa properties for
			// aliasToBean to fill them.
			Criteria criteria = session.createCriteria(CaixaMobile.class);

			// soma de valor agrupada por dia
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data) as data", "date(data)", new String[] { "data" },
							new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valor").as("valor")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// Only a lower bound applies, so any later-dated row adds its own key to the map.
			criteria.add(Restrictions.ge("data", dataInicial.getTime()));

			// resultado no objeto passado
			List<DataCaixa> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCaixa.class))
					.list();

			for (DataCaixa dataValor : valoresPorData) {
				// A day's sum replaces its 0.0 placeholder when the returned date has the same
				// millisecond value as that day's midnight key.
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(CaixaMobile.class).createAlias("usuario", "u");

			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data) as data", "date(data)", new String[] { "data" },
							new Type[] { StandardBasicTypes.DATE }))
					.add(Projections.sum("valor").as("valor")));

			// Rows are limited by a case-insensitive substring match on the logged-in user's email
			// rather than by empresa.
			criteria.add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE));
			criteria.add(Restrictions.ge("data", dataInicial.getTime()));

			List<DataCaixa> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCaixa.class))
					.list();

			for (DataCaixa dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<CaixaMobile> porVendaCabecalho(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Matches records whose vendaCabecalho has the given id, with no empresa scope and no
			// ordering. list() returns an empty list when nothing matches.
			return session
					.createQuery("from CaixaMobile where vendaCabecalho = '" + id + "'").list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Works on a clone so that the caller's start date is not moved.
	 */
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<>();
		// The inclusive bound runs numeroDeDias+1 times, which restores the caller's earlier
		// decrement. For 6 it adds 7 midnights, from the start day through today.
		for (int i = 0; i <= numeroDeDias; i++) {
			mapaInicial.put(dataInicial.getTime(), 0.0);
			dataInicial.add(Calendar.DAY_OF_MONTH, 1);
		}
		return mapaInicial;
	}

	public List<CaixaMobile> buscarCaixaMobileSincFalse() {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(CaixaMobile.class);
			// A null sinc counts as not yet synced, the same way a null pendente is handled in
			// filtrados.
			criteria.add(Restrictions.or(Restrictions.eq("sinc", false), Restrictions.isNull("sinc")));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO! " + e.getMessage());
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Returns the argument itself rather than the merged copy, even when the merge failed. It sets
	 * neither empresa nor pendente.
	 */
	public CaixaMobile updateMobileSinc(CaixaMobile caixaMobile) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.merge(caixaMobile);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda caixa mobile na web: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return caixaMobile;
	}
}
