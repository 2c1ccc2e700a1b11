/*
 * Loads, saves, deletes and lists ContaPagar records of the logged-in company, each method on its
 * own short-lived Hibernate session kept in the session field. The listing methods filtrados and
 * atrasadas pass their query result through verificaAtrasoLista, which marks entries whose due
 * date has already passed. Saves and deletes run in a transaction that is rolled back on failure,
 * with an error dialog shown. Reads return null on any exception.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.repository.filter.ContaPagarFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ContasPagarWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned by every method, which is why remover must call porId before opening its own
	 * session.
	 */
	private Session session;

	public ContaPagar porId(Long id) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			return session.get(ContaPagar.class, id);
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}
	}

	@SuppressWarnings("unchecked")
	public List<ContaPagar> buscarContaPagar() {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(ContaPagar.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Returns every record of the company, paid or not, in no set order.
			return criteria.list();
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}
	}

	public ContaPagar guardar(ContaPagar contaPagar) {

		if (contaPagar.getEmpresa() == null) {

			contaPagar.setEmpresa(Logado.getEmpresa());

		}

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// salva as atualizações no banco de dados
			session.getTransaction().begin();
			// A null id means a new record and is inserted with persist, which sets the generated
			// id on this same instance; otherwise update reattaches it and writes all of its
			// fields.
			if (contaPagar.getId() != null) {

				session.update(contaPagar);
			} else {

				session.persist(contaPagar);
			}
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Conta a pagar salva com sucesso");

			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Erro ao salvar conta a pagar: /n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {

			session.close();

		}
		return contaPagar;
	}

	/**
	 * Deletes the copy reloaded by porId rather than the argument, and shows no confirmation on
	 * success. Only PersistenceException is caught.
	 */
	public void remover(ContaPagar contaPagar) {

		// busca antes de abrir a sessão, pois porId abre e fecha a sua própria
		contaPagar = porId(contaPagar.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			session.getTransaction().begin();
			session.delete(contaPagar);
			session.getTransaction().commit();

		} catch (PersistenceException E) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("A contaPagar não pode ser excluida! /n").append(Stack.getStack(E, null)).toString());

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {

			session.close();

		}

	}

	@SuppressWarnings("unchecked")
	public List<ContaPagar> filtrados(ContaPagarFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(ContaPagar.class);
			if (StringUtils.isNotBlank(filtro.getDescricao())) {

				// The filter's descricao is matched against the nome property, case-insensitively,
				// anywhere in the text.
				criteria.add(Restrictions.ilike("nome", filtro.getDescricao(), MatchMode.ANYWHERE));
			}
			if (filtro.getDataDe() != null) {

				// Both date bounds are inclusive and either one may be left null, giving an
				// open-ended range.
				criteria.add(Restrictions.ge("dataVencimento", filtro.getDataDe()));

			}
			if (filtro.getDataAte() != null) {

				criteria.add(Restrictions.le("dataVencimento", filtro.getDataAte()));

			}
			if (!filtro.isExibirQuitadas()) {

				// Paid records are hidden unless exibirQuitadas is set.
				criteria.add(Restrictions.eq("pago", false));
			}

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			List<ContaPagar> retorno = criteria.addOrder(Order.asc("dataVencimento")).list();

			retorno = verificaAtrasoLista(retorno);
			return retorno;
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}
	}

	/**
	 * Recebe uma lista de contasPagar e procura por atrasadas. Seta true na
	 * propriedade atrasada.
	 * 
	 * @param lista
	 * @return
	 */
	public List<ContaPagar> verificaAtrasoLista(List<ContaPagar> lista) {

		// Verifica se está atrasada
		for (ContaPagar conta : lista) {

			// Compares against the current instant, so a bill due at 00:00 today counts as late by
			// 10:00. A null due date throws here, which callers' catch blocks turn into null.
			if (conta.getDataVencimento().before(Calendar.getInstance().getTime())) {

				// Only ever sets true and never clears the flag, and the same list is mutated and
				// returned.
				conta.setAtrasada(true);
			}

		}
		return lista;

	}

	public List<ContaPagar> atrasadas() {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			Criteria criteria = session.createCriteria(ContaPagar.class);

			criteria.add(Restrictions.eq("pago", false));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// All unpaid records are returned, including those not yet due; only the late ones get
			// flagged.
			List<ContaPagar> retorno = criteria.list();

			retorno = verificaAtrasoLista(retorno);
			return retorno;
		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}
	}

	public List<ContaPagar> vencendoHoje() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		Integer mes = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so mes + 1 is sent: in March mes is 2 and the query uses
		// 3. Matching day, month and year together selects unpaid bills due on today's date.
		Integer ano = calendar.get(Calendar.YEAR);

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			return session.createQuery("SELECT a FROM ContaPagar a "
					+ "WHERE DAY(a.dataVencimento) = :dia AND MONTH(a.dataVencimento) = :mes AND YEAR(a.dataVencimento) = :ano AND "
					+ "empresa = :empresa AND pago = false").setParameter("dia", dia).setParameter("mes", mes + 1).setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa()).list();

		} catch (Exception E) {

			return null;
		} finally {

			session.close();

		}

	}

}
