/*
 * Stores, deletes and searches product lots through Hibernate, tying saved lots and most searches
 * to the company from Logado.getEmpresa(). Each method opens a fresh session from HibernateUtilWeb
 * into the shared session field and closes it in finally, so results come back detached. Saves and
 * deletes run in a transaction that is rolled back on failure and reported through a warning
 * dialog, while queries turn a caught exception into null. Two expiry queries build the current
 * day, month and year from Calendar to list lots still in stock that expire today or this month.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.repository.filter.ProdutoLoteFilter;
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

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ProdutosLoteWeb implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Session session;
	
	public ProdutoLote guardar(ProdutoLote produtoLote) {
		// The company is set before either branch, so an update also rewrites the lot's company to
		// the logged one.
		produtoLote.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			// A null id inserts through persist, otherwise update runs. The lot is returned even
			// when the commit failed and was rolled back.
			if (produtoLote.getId() != null) {
				session.update(produtoLote);
			} else {
				session.persist(produtoLote);
			}
			
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Lote salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alertaAlerta = new AlertaAtencao();
			alertaAlerta.setTpMensagem("Erro ao salvar lote: /n" + Stack.getStack(e, null));
			alertaAlerta.setModal(true);
			alertaAlerta.setLocationRelativeTo(null);
			alertaAlerta.setVisible(true);
	
		} finally {
			session.close();
		}
		return produtoLote;
	}
	
	/**
	 * Same save without the success dialog; null signals a rolled-back failure, otherwise the id
	 * the lot holds after commit is returned.
	 */
	public Long guardarSemConfirmacao(ProdutoLote produtoLote) {
		produtoLote.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();

			if (produtoLote.getId() != null) {
				session.update(produtoLote);
			} else {
				session.persist(produtoLote);
			}
			
			session.getTransaction().commit();
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alertaAlerta = new AlertaAtencao();
			alertaAlerta.setTpMensagem("Erro ao salvar lote: /n" + Stack.getStack(e, null));
			alertaAlerta.setModal(true);
			alertaAlerta.setLocationRelativeTo(null);
			alertaAlerta.setVisible(true);
			
			return null;
	
		} finally {
			session.close();
		}
		return produtoLote.getId();
	}

	public void remover(ProdutoLote produtoLote) {
		// Reloaded by id in its own session through porId, which also replaces the session field;
		// only PersistenceException is caught below, other exceptions propagate after the session
		// closes.
		produtoLote = porId(produtoLote.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(produtoLote);
			session.getTransaction().commit();
			
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alertaAlerta = new AlertaAtencao();
			alertaAlerta.setTpMensagem("O produtoLote não pode ser excluido! /n" + Stack.getStack(e, null));
			alertaAlerta.setModal(true);
			alertaAlerta.setLocationRelativeTo(null);
			alertaAlerta.setVisible(true);
			
		} finally {
			session.close();
		}
	}
	
	public ProdutoLote porCodigoProduto(String codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(ProdutoLote.class);
			// The join on produto lets the filter match on the product's code. A product with
			// several lots in the company gives its first lot.
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.eq("p.codigo", codigo));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// With at most one row fetched, uniqueResult cannot fail on duplicates; no match gives
			// null.
			criteria.setMaxResults(1);
			
			return (ProdutoLote) criteria.uniqueResult();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public ProdutoLote porIdProdutoComEstoque(Long codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			List<ProdutoLote> list = session
					.createQuery("from ProdutoLote where produto_id = :produto_id AND empresa = :empresa")
					.setParameter("produto_id", codigo)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			// Lots of the product beyond the first are ignored, and a product with no lot gives
			// null.
			if (list.size() > 0) {
				return list.get(0);
			}
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return null;
	}
	 
	public List<ProdutoLote> porIdProdutoList(Long codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			// The product id is placed in the query text, while the company is bound as a named
			// parameter.
			return session.createQuery("FROM ProdutoLote WHERE empresa = :empresa AND produto = '"+codigo+"'")
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<ProdutoLote> porIdProdutoComEstoqueList(Long codigo) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			// Only lots with quantity above zero and recebido equal to 1 are listed, and the
			// search spans every company.
			return session.createQuery("FROM ProdutoLote WHERE quantidade > '0' AND produto = '"+codigo+"' AND recebido = '1'")
					.list();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public ProdutoLote porLote(String lote) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(ProdutoLote.class);
			// The alias is an inner join by default, so a lot without a product is not found; more
			// than one lot with this code in the company makes uniqueResult throw, and that
			// exception propagates to the caller.
			criteria.createAlias("produto", "p");
			criteria.add(Restrictions.eq("lote", lote));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (ProdutoLote) criteria.uniqueResult();
			
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<ProdutoLote> filtrados(ProdutoLoteFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ProdutoLote.class);
			// Blank filter fields add no restriction: a given code must match exactly, a given
			// name matches case-insensitively anywhere in the text, and the company restriction
			// always applies.
			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.eq("codigo", filtro.getCodigo()));
			}

			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Results are sorted by name ascending; any exception yields null instead of a list.
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public ProdutoLote porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			return session.get(ProdutoLote.class, id);

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<ProdutoLote> vencimentoHoje() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		
		Integer dia = c.get(Calendar.DAY_OF_MONTH); // recupera dia
		// Calendar.MONTH counts from zero, so in March it gives 2 and the query receives 3 through
		// mes + 1.
		Integer mes = c.get(Calendar.MONTH); // recupera mes
		Integer ano = c.get(Calendar.YEAR); // recupera ano
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Day, month and year are compared separately against validade, and lots with zero
			// quantity are left out.
			return session
					.createQuery("SELECT a FROM ProdutoLote a WHERE DAY(a.validade) = :dia "
							+ "AND MONTH(a.validade) = :mes AND YEAR(a.validade) = :ano AND empresa = :empresa AND quantidade > 0.0")
					.setParameter("dia", dia)
					.setParameter("mes", (mes + 1))
					.setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public List<ProdutoLote> vencimentoMes() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		
		Integer mes = c.get(Calendar.MONTH); // recupera mes
		Integer ano = c.get(Calendar.YEAR); // recupera ano
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Same month and year test as vencimentoHoje without the day, listing the month's
			// expiring lots in stock from the earliest validade.
			return session
					.createQuery("SELECT a FROM ProdutoLote a "
							+ "WHERE MONTH(a.validade) = :mes AND YEAR(a.validade) = :ano AND empresa = :empresa AND quantidade > 0.0 "
							+ "ORDER BY validade ASC")
					.setParameter("mes", (mes + 1))
					.setParameter("ano", ano)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public Long verificarExistencia(ProdutoLote produtoLote) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ProdutoLote.class);
			criteria.add(Restrictions.eq("id", produtoLote.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// list decides whether a row exists and uniqueResult then loads it, so the query runs
			// twice; a match returns its id, otherwise or on error the result is null.
			if(criteria.list().size() > 0) {
				produtoLote = (ProdutoLote) criteria.uniqueResult();
				return produtoLote.getId();
			}
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		return null;
	}
}
