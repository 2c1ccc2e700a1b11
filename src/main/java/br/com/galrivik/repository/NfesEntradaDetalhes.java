/*
 * Repository for entry-invoice detail lines (NfeEntradaDetalhe), scoped to the company held by
 * Logado. Every method opens a fresh Hibernate session from HibernateUtilLocal, stores it in the
 * session field and closes it in finally, so the entities it returns are detached once the method
 * ends. Reads return null on failure, some after showing a message box. Writes roll back, show an
 * alert and then return the object as it stands. guardar and updateSinc are the write paths, and
 * buscarNfeEntradaDetalhesSincFalse lists the rows still marked as not synchronised.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class NfesEntradaDetalhes implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;

	public NfesEntradaDetalhes() {
	}

	/**
	 * Looks up one detail by primary key; a missing row or any exception gives null.
	 */
	public NfeEntradaDetalhe porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(NfeEntradaDetalhe.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Lists the details whose empresa_id column equals the logged company's id, which is written
	 * into the HQL as a quoted literal; any error yields null without a message.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeEntradaDetalhe> buscarNfesDetalhe() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<NfeEntradaDetalhe>) session.createQuery(
					new StringBuilder("FROM NfeEntradaDetalhe WHERE empresa_id = ").append("'")
							.append(Logado.getEmpresa().getId()).append("'").toString())
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Lists the logged company's details with sinc equal to 0, the rows not yet synchronised; on
	 * error a message box shows the stack text and null is returned.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeEntradaDetalhe> buscarNfeEntradaDetalhesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<NfeEntradaDetalhe>) session.createQuery(new StringBuilder(
					"FROM NfeEntradaDetalhe WHERE sinc = 0 AND empresa = ")
					.append(Logado.getEmpresa().getId()).toString()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					new StringBuilder("Erro! ").append(Stack.getStack(e, null)).toString());
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Stamps the logged company on the detail before the session opens, so even a failed save
	 * leaves the argument carrying the current company. On success the merged copy returned by
	 * Hibernate replaces the argument. On failure the transaction is rolled back, an error alert
	 * is shown modally and the caller gets back its own object.
	 */
	public NfeEntradaDetalhe guardar(NfeEntradaDetalhe nfeEntradaDetalhe) {
		nfeEntradaDetalhe.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			nfeEntradaDetalhe = (NfeEntradaDetalhe) session.merge(nfeEntradaDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem(new StringBuilder("ERRO: ").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeEntradaDetalhe;
	}

	/**
	 * Returns the details of one product from authorised invoices, joined to the header through
	 * alias nc, newest emission date first. Either date bound may be null to leave that side open.
	 * Both bounds are inclusive, so a row emitted exactly at inico or exactly at fim is kept. Rows
	 * with cfopString 1904 or 5904 are excluded. DISTINCT_ROOT_ENTITY removes repeated root
	 * entities that the join could produce.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeEntradaDetalhe> buscarNfesDetalhePorProdutoData(Produto produto, Date inico, Date fim) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(NfeEntradaDetalhe.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("nfeEntradaCabecalho", "nc");
			criteria.add(Restrictions.eq("nc.autorizada", true));
			if (inico != null) {
				criteria.add(Restrictions.ge("nc.dataEmissao", inico));
			}
			if (fim != null) {
				criteria.add(Restrictions.le("nc.dataEmissao", fim));
			}
			criteria.add(Restrictions.eq("produto", produto));
			criteria.add(Restrictions.ne("cfopString", "1904"));
			criteria.add(Restrictions.ne("cfopString", "5904"));
			// Users whose role does not flag multi-company sales see only the current company's
			// rows; otherwise every company is searched.
			if (Logado.getUsuario().getCargo().getMultiempresaVendas() != true) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}			
			return criteria.addOrder(Order.desc("nc.dataEmissao")).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					new StringBuilder("ERRO!!").append(Stack.getStack(e, null)).toString());
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Matches on exact description and exact EAN code, and both must be equal; company scoping
	 * follows the same role flag as the date search.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeEntradaDetalhe> buscarNfesDetalhePorProduto(String descricao, String codigoEan) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(NfeEntradaDetalhe.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.add(Restrictions.eq("descricao", descricao));
			criteria.add(Restrictions.eq("codigoEan", codigoEan));
			if (Logado.getUsuario().getCargo().getMultiempresaVendas() != true) {
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}	
			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					new StringBuilder("ERRO!!").append(Stack.getStack(e, null)).toString());
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Reattaches the given detail with update and commits, keeping the sinc value the caller set;
	 * on failure it rolls back, shows a warning and returns the argument unchanged.
	 */
	public NfeEntradaDetalhe updateSinc(NfeEntradaDetalhe nfeEntradaDetalhe) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(nfeEntradaDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(
					new StringBuilder("Erro ao salvar sinc nfeCabecalho: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeEntradaDetalhe;
	}

}
