/*
 * Persists and searches MdfeCabecalho records for the logged-in company through Hibernate,
 * clearing a sinc flag on each save. filtrados turns an MdfeFilter into a Criteria query over the
 * transportadora name, the dhemi range and three status switches, and returns the matches newest
 * first. Every method opens its own session and closes it in finally. Most reads return null when
 * something throws, and writes roll back and show a modal warning rather than propagate.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.repository.filter.MdfeFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;

public class Mdfes implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds only the session of the call in progress. Each method replaces it and closes it in
	 * finally.
	 */
	private Session session;
	
	public MdfeCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// Session.get gives null for an unknown id, and any exception is mapped to null as
			// well. The company is not checked.
			MdfeCabecalho mdfe = session.get(MdfeCabecalho.class, id);
			return mdfe;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}	
	}
	
	@SuppressWarnings("unchecked")
	public List<MdfeCabecalho> buscarMdfes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Any failure while building or running the query, including a null from
			// Logado.getEmpresa(), returns null.
			Query query = session.createQuery("FROM Mdfe WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC");
			return query.list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<MdfeCabecalho> buscarMdfesSincFalse(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// The company id is appended unquoted, and sinc = 0 picks records whose flag guardar
			// left false.
			Query query = session.createQuery("FROM Mdfe WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId());
			return query.list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	public MdfeCabecalho  porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(MdfeCabecalho.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			// list() runs twice: once to test for a match and once to take the first row. Only
			// NoResultException is caught, so other errors propagate after the session closes.
			if (criteria.list().size() > 0) {
				return (MdfeCabecalho) criteria.list().get(0);	
			}else {
				return null;
			}
		} catch (NoResultException e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	public MdfeCabecalho guardar(MdfeCabecalho mdfe) {
		// sinc is cleared before the session opens, so it stays false on the caller's object even
		// if the save fails. The company is set inside the try.
		mdfe.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			mdfe.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// Returning the merged copy lets the caller see a generated id. When commit fails, the
			// original argument is returned instead.
			mdfe = (MdfeCabecalho) session.merge(mdfe);
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Mdfe salva com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
            System.out.println(Stack.getStack(e, null));
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar mdfe: /n" + Stack.getStack(e,null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
		}finally {
            session.close();
        }
        return mdfe;
	}
	
	/**
	 * Identical to guardar except that success shows no dialog. Failures are still printed and
	 * shown.
	 */
	public MdfeCabecalho guardarSilencioso(MdfeCabecalho mdfe) {
		mdfe.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			mdfe.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			mdfe = (MdfeCabecalho) session.merge(mdfe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
            System.out.println(Stack.getStack(e, null));
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar mdfe: /n" + Stack.getStack(e,null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
		}finally {
            session.close();
        }
        return mdfe;
	}
	
	public void remover(MdfeCabecalho mdfe) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();
			// Only PersistenceException is rolled back and reported. Anything else propagates
			// after finally closes the session.
			session.delete(mdfe);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("A mdfe n\u00e3o pode ser excluida! /n" + Stack.getStack(e,null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
		}finally {
            session.close();
        }
	}
	
	@SuppressWarnings("unchecked")
	public List<MdfeCabecalho> filtrados(MdfeFilter filtro){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(MdfeCabecalho.class);
			// Collapses repeated root entities in the result, so each MdfeCabecalho appears at
			// most once.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			// StringUtils.isNotEmpty already treats null as empty. The transportadora alias join
			// is only created when a name is given.
			if (filtro.getNomeTransportadora() != null && StringUtils.isNotEmpty(filtro.getNomeTransportadora())) {
				criteria.createAlias("transportadora", "tr");
				criteria.add(Restrictions.ilike("tr.nome", filtro.getNomeTransportadora(), MatchMode.ANYWHERE));
			}
			
			if (filtro.getDataEmissaoDe() != null) {
				// ge and le make both bounds inclusive, and either may be used alone. For example,
				// only getDataEmissaoDe returns everything emitted from that moment on.
				criteria.add(Restrictions.ge("dhemi", filtro.getDataEmissaoDe())); 
			}
			if (filtro.getDataEmissaoAte() != null) {
				criteria.add(Restrictions.le("dhemi", filtro.getDataEmissaoAte()));
			}
			
			//status
			if (filtro.getExibirAutorizadas() != null && filtro.getExibirAutorizadas().equals(true) ) {
				// All restrictions are combined with AND. Enabling both autorizadas and encerradas
				// therefore requires encerrada to be false and true at once, which yields an empty
				// list.
				criteria.add(Restrictions.eq("autorizada", true));
				criteria.add(Restrictions.eq("cancelada", false));
				criteria.add(Restrictions.eq("encerrada", false));
			}
			
			if (filtro.getExibirCanceladas() != null && filtro.getExibirCanceladas().equals(true)) {
				criteria.add(Restrictions.eq("cancelada", true));
			}
			
			if (filtro.getExibirEncerradas() != null && filtro.getExibirEncerradas().equals(true)) {
				// With no status switch set, records of every status are returned.
				criteria.add(Restrictions.eq("autorizada", true));
				criteria.add(Restrictions.eq("cancelada", false));
				criteria.add(Restrictions.eq("encerrada", true));
			}
			// The company filter is added regardless of which other filters apply.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			
			
			// Newest dhemi first. Any exception, including a null filtro, yields null.
			return criteria.addOrder(Order.desc("dhemi"))
					.list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	

	public MdfeCabecalho updateSinc(MdfeCabecalho mdfe) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            this.session.getTransaction().begin();
            // Session.update reattaches the passed instance itself and writes its state unchanged,
            // sinc included. The same argument is returned.
            this.session.update(mdfe);
            this.session.getTransaction().commit();
        } catch (Exception e) {
            this.session.getTransaction().rollback();
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar sinc mdfe: /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
        return mdfe;
    }
	
	
	

}
