/*
 * Data access for NfeDetalhe rows through Hibernate, with a fresh session opened and closed inside
 * every method. The shared session field is overwritten by each call, so it holds nothing between
 * calls and is not meant for concurrent use on one instance. Reads are scoped to the company from
 * Logado, either always or, in the product searches, unless the user's role allows multiple
 * companies. Failed reads return null, sometimes after a dialog. Failed writes roll back and
 * return the caller's object unchanged.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.NfeDetalhe;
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

public class NfesDetalhes implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * get yields null when no row has this id, and any exception also yields null, so the caller
	 * cannot tell the two apart.
	 */
	public NfeDetalhe porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(NfeDetalhe.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	public List<NfeDetalhe> buscarNfesDetalhe(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Returns every line of the logged-in company, an empty list when there are none, or
			// null on any error without showing a dialog.
			return session.createQuery("FROM NfeDetalhe WHERE empresa_id = '"+Logado.getEmpresa().getId()+"'").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
public List<NfeDetalhe> buscarNfeDetalhesSincFalse(){
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 picks lines not yet flagged as synchronized for the logged company;
			// updateSinc is the write path for that flag.
			return session.createQuery("FROM NfeDetalhe WHERE sinc = 0 AND empresa = "+Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! "+Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
public List<NfeDetalhe> buscarNfeDetalhesPorVendaDetalhe(VendaDetalhe vendaDetalhe){
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// vendaDetalhe.getId() is evaluated inside the try, so a null argument ends in the
			// error dialog and a null result.
			return session.createQuery("FROM NfeDetalhe WHERE vendaDetalhe = "+vendaDetalhe.getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! "+Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	
	
	
	public NfeDetalhe guardar(NfeDetalhe nfeDetalhe) {	
		
	
		// The company is stamped before the session opens, so the caller's object carries it even
		// when the save fails.
		nfeDetalhe.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.clear();
			// merge copies the state onto a managed instance and returns that instance, with any
			// generated id; on failure the assignment is skipped and the original object is
			// returned.
			nfeDetalhe = (NfeDetalhe) session.merge(nfeDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("ERRO: "+Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeDetalhe;
	}
	
	/**
	 * Same merge path as guardar, but a failure is rolled back without any dialog, so the caller
	 * only receives the unmerged object.
	 */
	public NfeDetalhe guardarSemConfirmacao(NfeDetalhe nfeDetalhe) {
		nfeDetalhe.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.clear();
			nfeDetalhe = (NfeDetalhe) session.merge(nfeDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			
		} finally {
			session.close();
		}
		return nfeDetalhe;
	}
	
	public List<NfeDetalhe> buscarNfesDetalhePorProdutoData(Produto produto, Date inico, Date fim){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(NfeDetalhe.class);
			// The join to the header can repeat a root row, and DISTINCT_ROOT_ENTITY collapses
			// those repeats into one entity each.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("nfeCabecalho", "nc");
			
			// Only lines whose header is marked autorizada are kept.
			criteria.add(Restrictions.eq("nc.autorizada", true));
			
			// Each bound is optional and inclusive; with inico null and fim set, every authorized
			// line emitted up to fim matches.
			if (inico != null) {
				criteria.add(Restrictions.ge("nc.dataEmissao", inico));
			}
			if (fim != null) {
				criteria.add(Restrictions.le("nc.dataEmissao", fim));
			}
			

			criteria.add(Restrictions.eq("produto", produto));
			
			// Lines with either of these two cfopString values are excluded from the result.
			criteria.add(Restrictions.ne("cfopString", "1904"));
			criteria.add(Restrictions.ne("cfopString", "5904"));
			
			// Roles without multiempresaVendas see only the logged company, while roles with it
			// get lines of every company.
			if(!Logado.getUsuario().getCargo().getMultiempresaVendas()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			
			// Newest emission first, ordered through the header alias.
			criteria.addOrder(Order.desc("nc.dataEmissao"));
			
			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO!!"+Stack.getStack(e, null));
			return null;
		}finally {
			session.close();
		}
	}
	
	public List<NfeDetalhe> buscarNfesDetalhePorProduto(String descricao, String codigoEan){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(NfeDetalhe.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("nfeCabecalho", "nc");
			
			// Both descricao and codigoEan must match exactly; the header alias is used only for
			// ordering by emission date.
			criteria.add(Restrictions.eq("descricao", descricao));
			criteria.add(Restrictions.eq("codigoEan", codigoEan));
			
			if(!Logado.getUsuario().getCargo().getMultiempresaVendas()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			
			criteria.addOrder(Order.desc("nc.dataEmissao"));
			
			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO!!"+Stack.getStack(e, null));
			return null;
		}finally {
			session.close();
		}
	}
	

	public NfeDetalhe updateSinc(NfeDetalhe nfeDetalhe) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update reattaches the detached instance and writes all of its fields, not only the
			// sync flag; the same object is returned whether or not the commit succeeds.
			session.update(nfeDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc nfeCabecalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeDetalhe;
	}

}
