/*
 * Reads and writes ContaReceber records through short-lived Hibernate sessions from
 * HibernateUtilWeb, and most queries are limited to the company returned by Logado.getEmpresa().
 * Each method opens its own session into the shared session field and closes it in finally, so a
 * method that calls another one (remover calling porId) must make that call before opening its
 * own. The query methods return null when anything inside them throws. The save and delete methods
 * roll back and report errors through alert dialogs. Lists of open or paid accounts pass through
 * verificaAtrasoLista, which sets each entry's late flag against the current time before the list
 * is returned.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.repository.filter.BalancoFilter;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.PersistenceException;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ContasReceberWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds only the session of the call in progress; every public method overwrites it and closes
	 * it in finally, so it is never valid between calls.
	 */
	private Session session;
	
	public ContasReceberWeb() {
		super();
	}

	/**
	 * Not limited to the logged company; Session.get yields null when no row has this id, and any
	 * exception also yields null.
	 */
	public ContaReceber porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.get(ContaReceber.class, id);
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Returns every account of the logged company, paid or not, without running
	 * verificaAtrasoLista, so the late flags stay as loaded.
	 */
	public List<ContaReceber> buscarContaReceber() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Chooses update when the entity already has an id and persist when it has none; the
	 * confirmation dialog appears only after a successful commit, and the same instance is
	 * returned on both paths.
	 */
	public ContaReceber guardar(ContaReceber contaReceber) {
		// Set before the transaction starts, so the in-memory object keeps sinc false even when
		// the save is rolled back.
		contaReceber.setSinc(false);
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (contaReceber.getId() != null) {
				session.update(contaReceber);
			} else {
				session.persist(contaReceber);
			}
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Conta a receber salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar conta a receber: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contaReceber;
		}finally {
			session.close();
		}
		return contaReceber;
	}
	
	/**
	 * Same save path as guardar, but a success produces no dialog; only a failure shows the
	 * warning.
	 */
	public ContaReceber guardarSemConfirmação(ContaReceber contaReceber) {
		contaReceber.setSinc(false);
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (contaReceber.getId() != null) {
				session.update(contaReceber);
			} else {
				session.persist(contaReceber);
			}
			session.getTransaction().commit();
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar conta a receber: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return contaReceber;
		}finally {
			session.close();
		}
		return contaReceber;
	}
	
	/**
	 * Only PersistenceException triggers the rollback and the warning; any other exception leaves
	 * the method once finally has closed the session.
	 */
	public void remover(ContaReceber contaReceber) {
		// porId replaces and closes the session field, so it must run before the session is opened here
		contaReceber = porId(contaReceber.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(contaReceber);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A contaReceber não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally {
			session.close();
		}		
	}
	
	/**
	 * Any one of the client conditions is enough for a row to match; company, paid status and
	 * ordering are then applied to the whole query.
	 */
	public List<ContaReceber> filtrados(ContaReceberFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		List<ContaReceber> retorno;
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class).createAlias("cliente", "c");
			
			// Conditions added to this disjunction are ORed, so an id of 7 and a name of "ana"
			// also match rows for client 7 whose name lacks "ana".
			Disjunction or = Restrictions.disjunction();
			
			if (filtro.getIdCliente() != null) {
				or.add(Restrictions.eq("c.id", filtro.getIdCliente()));
			}
			
			if (StringUtils.isNotEmpty(filtro.getNomeCliente())) {
				or.add(Restrictions.ilike("c.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
			}
			
			if (filtro.getCliente() != null) {
				or.add(Restrictions.ilike("c.razaoSocial", filtro.getCliente().getRazaoSocial(), MatchMode.ANYWHERE));
			}		
			
			criteria.add(or);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// With mostrarPagas false only open accounts (quitada = false) remain; with it true,
			// both paid and open accounts are returned.
			if (!filtro.isMostrarPagas()) {
				criteria.add(Restrictions.eq("quitada", false));
			}
			
			if (filtro.isOrdemAlfabetica()) {
				retorno = criteria.addOrder(Order.asc("c.razaoSocial")).list();
			} else {
				// If listing by due date throws, the same criteria is listed once more; a failure
				// there reaches the outer catch and returns null.
				try {
					retorno = criteria.addOrder(Order.asc("vencimento")).list();
				} catch (Exception e) {
					retorno = criteria.list();
				}
			}
			
			retorno = verificaAtrasoLista(retorno);
			
			return retorno;
			
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Open accounts of one client, earliest due date first, with late flags refreshed.
	 */
	public List<ContaReceber> desteCliente(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class).createAlias("cliente", "c");
			criteria.add(Restrictions.eq("c.id", id));
			criteria.add(Restrictions.eq("quitada", false));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<ContaReceber> retorno = criteria.addOrder(Order.asc("vencimento")).list();

			retorno = verificaAtrasoLista(retorno);

			return retorno;
			
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Does not refresh late flags; only accounts whose sale's payment method has receberAuto set
	 * and whose due date is on or before dataVencimentoAte are returned.
	 */
	public List<ContaReceber> receberAutomatico(ContaReceberFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// createAlias joins inner by default, so accounts with no vendaCabecalho or no
			// formaPagamento never appear.
			Criteria criteria = session.createCriteria(ContaReceber.class).createAlias("vendaCabecalho.formaPagamento", "v");
			criteria.add(Restrictions.eq("v.receberAuto", true));
			criteria.add(Restrictions.le("vencimento", filtro.getDataVencimentoAte()));
			criteria.add(Restrictions.eq("quitada", false));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<ContaReceber> retorno = criteria.list();
			return retorno;
			
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Each date bound is optional and inclusive; with both null, every open account of the company
	 * is returned.
	 */
	public List<ContaReceber> filtradosBalanco(BalancoFilter filtro) {
		List<ContaReceber> retorno = null;
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class);
			
			if (filtro.getDataDe() != null) {
				criteria.add(Restrictions.ge("vencimento", filtro.getDataDe()));
			}
			
			if (filtro.getDataAte() != null) {
				criteria.add(Restrictions.le("vencimento", filtro.getDataAte()));
			}
			
			criteria.add(Restrictions.eq("quitada", false));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			retorno = criteria.list();
			
			retorno = verificaAtrasoLista(retorno);

			return retorno;
			
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * The inner join on cliente excludes open accounts that have no client.
	 */
	public List<ContaReceber> aReceber() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class).createAlias("cliente", "c");
			criteria.add(Restrictions.eq("quitada", false));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<ContaReceber> list = criteria.list();
			
			list = verificaAtrasoLista(list);
			
			return list;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Late status is computed in memory after loading, so the database returns all open accounts
	 * (of one client when idCliente is set), and the loop keeps only those flagged late.
	 */
	public List<ContaReceber> atrasadas(ContaReceberFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		List<ContaReceber> list;
		List<ContaReceber> retorno = new ArrayList<ContaReceber>();
		
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class).createAlias("cliente", "c");
			if (filtro.getIdCliente() != null) {
				criteria.add(Restrictions.eq("c.id", filtro.getIdCliente()));
			}
			criteria.add(Restrictions.eq("quitada", false));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			list = criteria.list();
			
			list = verificaAtrasoLista(list);
			
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getAtrasada()) {
					retorno.add(list.get(i));
				}
			}
			
			return retorno;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Paid accounts are still flagged late purely by due date, so a paid account due yesterday
	 * comes back with atrasada true.
	 */
	public List<ContaReceber> recebidas() {
		List<ContaReceber> list;
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ContaReceber.class).createAlias("cliente", "c");
			criteria.add(Restrictions.eq("quitada", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			list = criteria.list();
			
			list = verificaAtrasoLista(list);
			
			return list;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Mutates the given entries in place and returns the same list object; it compares against the
	 * current instant, so a due date stored as today at 00:00 counts as late from 00:01.
	 */
	public List<ContaReceber> verificaAtrasoLista(List<ContaReceber> lista) {
				
		for (ContaReceber conta : lista) {
			// An entry without a due date keeps whatever late flag it already had.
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
	
	/**
	 * Returns every account linked to the given sale header, without the company restriction used
	 * elsewhere.
	 */
	public List<ContaReceber> porVendaCabecalho(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.createQuery("from ContaReceber where vendaCabecalho = '" + id + "'").list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Returns the logged company's open accounts due on the current calendar day.
	 */
	public List<ContaReceber> vencendoHoje() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Matching day, month and year separately ignores the time part of vencimento, so an
		// account due today at 18:00 is still found at 09:00.
		Integer dia = calendar.get(Calendar.DATE);
		Integer mes = calendar.get(Calendar.MONTH);
		Integer ano = calendar.get(Calendar.YEAR);
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			// Calendar months are zero-based, MONTH() in the query is one-based
			return session.createQuery("SELECT a FROM ContaReceber a WHERE DAY(a.vencimento) = :dia AND MONTH(a.vencimento) = :mes AND YEAR(a.vencimento) = :ano AND empresa = :empresa AND quitada = false")
					.setParameter("dia", dia)
					.setParameter("mes", mes + 1)
					.setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

}
