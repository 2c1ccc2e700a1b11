/*
 * Reads and writes Cobranca rows through Hibernate, opening a fresh session from
 * HibernateUtilLocal for each call, keeping it in the session field only for that call, and
 * closing it in finally. Every query except porId is limited to the company returned by
 * Logado.getEmpresa(). guardar and guardarSemConfirmacao set that company and reset sinc to false,
 * so the saved rows show up in buscarCobrancasSincFalse. updateSinc and atualizarSemConfirmacao
 * leave both fields as the caller set them. Failures either come back as null, open a Swing
 * dialog, or propagate, depending on which exception each method catches.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.efi.Cobranca;
import br.com.galrivik.repository.filter.CobrancaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Cobrancas implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * Looks up by primary key alone, without the company restriction the other queries apply; any
	 * exception gives null.
	 */
	public Cobranca porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Cobranca.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Loads every company row newest id first and returns the top id plus one, for example 41
	 * gives 42; an empty list or any exception gives 1.
	 */
	public Long ultimoId() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<Cobranca> vList = session.createQuery("FROM Cobranca WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY id DESC").list();
			if (vList.size() > 0) {
				return vList.get(0).getId() + new Long(1);
			} else {
				return new Long(1);
			}
		} catch (Exception e) {
			return new Long(1);
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the company's charges ordered by nome, or null if anything fails.
	 */
	public List<Cobranca> buscarCobrancas() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cobranca.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns the company's rows whose sinc flag is still false; an error shows the stack trace in
	 * a message dialog and returns null.
	 */
	@SuppressWarnings("unchecked")
	public List<Cobranca> buscarCobrancasSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM Cobranca WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Partial, case-insensitive match on the document number; when several rows match, the first by
	 * document number is returned, and only NoResultException is caught here.
	 */
	public Cobranca porNome(String tituloNumeroDocumento) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cobranca.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			criteria.setMaxResults(1);

			return (Cobranca) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Exact match on tituloNossoNumero within the company; only NoResultException is turned into
	 * null, so other failures reach the caller.
	 */
	public Cobranca porTituloNossoNumeroDigito(Long tituloNossoNumero) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cobranca.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (Cobranca) criteria.addOrder(Order.asc("tituloNumeroDocumento")).uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Same partial, case-insensitive match as porNome, but capped at ten rows ordered by document
	 * number.
	 */
	@SuppressWarnings("unchecked")
	public List<Cobranca> porNomeList(String tituloNumeroDocumento) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cobranca.class);
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Tags the charge with the logged-in company and marks it unsynchronized before the merge.
	 */
	public Cobranca guardar(Cobranca cobranca) {

		cobranca.setEmpresa(Logado.getEmpresa());
		cobranca.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge returns a managed copy, and reassigning it makes the caller get back the
			// persisted state, including any generated id.
			cobranca = (Cobranca) session.merge(cobranca);
			session.getTransaction().commit();

			// The modal confirmation blocks this call until the user closes it.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Cobranca salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			// After a rollback, the method still returns the caller's object, with its company and
			// sinc already changed.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return cobranca;
	}

	/**
	 * Behaves the same as guardar, but shows no success dialog; only errors raise an alert.
	 */
	public Cobranca guardarSemConfirmacao(Cobranca cobranca) {

		cobranca.setEmpresa(Logado.getEmpresa());
		cobranca.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			cobranca = (Cobranca) session.merge(cobranca);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return cobranca;
	}

	/**
	 * Reattaches and updates the given instance as is, without setting company or resetting sinc.
	 */
	public Cobranca atualizarSemConfirmacao(Cobranca cobranca) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(cobranca);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return cobranca;
	}

	/**
	 * Only PersistenceException gets a rollback and an alert; other exceptions propagate after the
	 * session is closed.
	 */
	public void remover(Cobranca cobranca) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(cobranca);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A cobranca não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public List<Cobranca> filtrados(CobrancaFilter filtro) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cobranca.class);
			// The alias joins cliente as an inner join, so charges with no client never match, and
			// it lets the name filter reach c.razaoSocial.
			criteria.createAlias("cliente", "c");
			// Removes duplicate root rows that the join can produce.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			if (StringUtils.isNotEmpty(filtro.getCliente())) {
				// Each word of the search may appear anywhere, in order, within the name
				String[] textoSeparado = filtro.getCliente().split(" ");
				// For example, "joao silva" builds "%joao%silva%", and ilike with ANYWHERE adds
				// outer wildcards as well.
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa = pesquisa + textoSeparado[i] + "%";
				}
				criteria.add(Restrictions.ilike("c.razaoSocial", pesquisa, MatchMode.ANYWHERE));
			}
			if (filtro.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
			}
			// Only these five status values add a restriction; null or any other value leaves the
			// status unfiltered.
			if ("waiting".equals(filtro.getStatus())) {
				criteria.add(Restrictions.eq("status", "waiting"));
			}
			if ("identified".equals(filtro.getStatus())) {
				criteria.add(Restrictions.eq("status", "identified"));
			}
			if ("paid".equals(filtro.getStatus())) {
				criteria.add(Restrictions.eq("status", "paid"));
			}
			if ("canceled".equals(filtro.getStatus())) {
				criteria.add(Restrictions.eq("status", "canceled"));
			}
			if ("unpaid".equals(filtro.getStatus())) {
				criteria.add(Restrictions.eq("status", "unpaid"));
			}
			// tipoData 0 makes both bounds, each inclusive, apply to dataVencimento, and 1 makes
			// them apply to dataCriacao; any other value adds no date restriction.
			if (filtro.getTipoData() == 0) {
				if (filtro.getDataDe() != null) {
					criteria.add(Restrictions.ge("dataVencimento", filtro.getDataDe()));
				}
			}
			if (filtro.getTipoData() == 0) {
				if (filtro.getDataAte() != null) {
					criteria.add(Restrictions.le("dataVencimento", filtro.getDataAte()));
				}
			}
			if (filtro.getTipoData() == 1) {
				if (filtro.getDataDe() != null) {
					criteria.add(Restrictions.ge("dataCriacao", filtro.getDataDe()));
				}
			}
			if (filtro.getTipoData() == 1) {
				if (filtro.getDataAte() != null) {
					criteria.add(Restrictions.le("dataCriacao", filtro.getDataAte()));
				}
			}
			// The sort uses the same date as the filter, newest first; any tipoData other than 0
			// sorts by dataCriacao.
			if (filtro.getTipoData() == 0) {
				return criteria.addOrder(Order.desc("dataVencimento")).list();
			} else {
				return criteria.addOrder(Order.desc("dataCriacao")).list();
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * Lists the company's charges that are still open, meaning waiting, unpaid or identified, in
	 * no set order.
	 */
	public List<Cobranca> pendentesAtualizacao() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cobranca.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			criteria.add(Restrictions.or(Restrictions.eq("status", "waiting"), Restrictions.eq("status", "unpaid"), Restrictions.eq("status", "identified")));

			return criteria.list();

		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Writes the instance as given, so a sinc value the caller set is kept rather than reset to
	 * false.
	 */
	public Cobranca updateSinc(Cobranca cobranca) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(cobranca);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc cobranca: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

		return cobranca;
	}

}
