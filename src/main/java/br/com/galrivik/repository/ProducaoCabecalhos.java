/*
 * Stores and looks up production headers through Hibernate, limiting most reads to the company of
 * the logged-in user from Logado. Each public method opens its own session from
 * HibernateUtilLocal, runs one query or one transaction, and closes the session in a finally
 * block, so returned entities are no longer attached to a session. The session and criteria fields
 * are overwritten at the start of each call instead of being kept between calls. Writes roll back
 * on failure and show a modal dialog, while most reads return null on failure, so callers must
 * tell null apart from an empty list.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.repository.filter.ProducaoCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class ProducaoCabecalhos  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only by the criteria-based lookups and meaningful only during the call that set it.
	 */
	private Criteria criteria;
	
	/**
	 * Holds the session of the call in progress; every method replaces it on entry and closes it
	 * in its finally block.
	 */
	private Session session;
	
	/**
	 * Session.get gives null when no row has this id, and any exception also gives null, so the
	 * caller cannot tell the two apart; there is no company filter here.
	 */
	public ProducaoCabecalho porId(Long id) {
		 session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
            return session.get(ProducaoCabecalho.class, id);
        }catch (Exception e) {
            return null;
        }finally{
			session.close();
		}
	}
	
	public List<ProducaoCabecalho> buscarProducaoCabecalhosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
							                
            // Matches rows whose sinc column is 0 for the current company, with the company id
            // joined into the HQL text; on error it shows a dialog with the stack and returns
            // null.
            return session.createQuery("FROM ProducaoCabecalho WHERE sinc = 0 AND empresa = "+ Logado.getEmpresa().getId()).list();
            
        }catch (Exception e) {
    		JOptionPane.showMessageDialog(null, "Erro! "+ Stack.getStack(e, null));
            return null;
        }finally{
			session.close();
		}
	}
	
	public void remover(ProducaoCabecalho producaoCabecalho) {
		
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
			
			try {
				
	            // The delete runs in its own transaction; only PersistenceException is caught and
	            // rolled back, and any other exception propagates after the finally block closes
	            // the session.
	            session.getTransaction().begin();
	            
	            
	            
	            session.delete(producaoCabecalho);
	            
	            session.getTransaction().commit();
	            
	            
			} catch ( PersistenceException e) {
				session.getTransaction().rollback();
				
				AlertaAtencao alerta = new AlertaAtencao();
                alerta.setTpMensagem("O produto não pode ser excluido! /n" + Stack.getStack(e, null));
                alerta.setModal(true);
                alerta.setLocationRelativeTo(null);

                alerta.setVisible(true);
			}finally{
				session.close();
			}
	}
	
	public ProducaoCabecalho buscarProducaoCabecalhoPorVendaCabecalho(Long vendaCabecalhoId) {
		
		ProducaoCabecalho producaoCabecalho;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			criteria = session.createCriteria(ProducaoCabecalho.class);
            // The id passed in is matched against the sale the header is linked to.
            // uniqueResult throws if more than one row matches, and the catch turns that into
            // null.
            criteria.add(Restrictions.eq("vendaCabecalho.id", vendaCabecalhoId));
            // When nothing matches, uniqueResult returns null, and that null is returned.
            producaoCabecalho = (ProducaoCabecalho)criteria.uniqueResult();
            
            
        }catch (Exception e) {
        	return null;
        }finally{
			session.close();
		}
		return producaoCabecalho;
	}
	
	@SuppressWarnings("unchecked")
	public List<ProducaoCabecalho> buscarVendasCabecalho() {
		List<ProducaoCabecalho> vendasCabecalhos;
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
						
				// Results are sorted newest dataEmissao first, and the company id is compared as a
				// quoted literal.
				vendasCabecalhos = session.createQuery("FROM ProducaoCabecalho WHERE empresa_id = '" + Logado.getEmpresa().getId() + "' ORDER BY dataEmissao DESC").list();
										            
            
        }catch (Exception e) {
        	return null;
        }finally{
			session.close();
		}
		return vendasCabecalhos;
	}
	
	@SuppressWarnings("unchecked")
	public List<ProducaoCabecalho> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		List<ProducaoCabecalho> vendasCabecalhos;
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
						
				// A null cliente makes getId throw inside the try block, so the catch turns it
				// into a null result instead of an exception.
				vendasCabecalhos = session.createQuery("FROM ProducaoCabecalho WHERE empresa_id = '" + Logado.getEmpresa().getId() + "' AND cliente = '" + cliente.getId() + "'").list();
										            
            
        }catch (Exception e) {
        	return null;
        }finally{
			session.close();
		}
		return vendasCabecalhos;
	}
	
	public ProducaoCabecalho guardar(ProducaoCabecalho producaoCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
			// Each detail line gets the same company as its header before the transaction starts,
			// so the objects keep that company even if the save fails.
			producaoCabecalho.setEmpresa(Logado.getEmpresa()); //gravando o id da empresa do usuário logado
			for (ProducaoDetalhe vpd : producaoCabecalho.getProducaoDetalheList()) {
				vpd.setEmpresa(Logado.getEmpresa()); //gravando o id da empresa do usuário logado
			}
			try {
	            session.getTransaction().begin();
	        	
	                // A null id marks a new header to persist, while an existing id goes through
	                // update to reattach the object to this session.
	                if(producaoCabecalho.getId() != null){
	                    session.update(producaoCabecalho);
	                }else{
	                    session.persist(producaoCabecalho);
	                }
	            
	            session.getTransaction().commit();
	            
	            // The success dialog appears only after the commit returns.
	            AlertaConfirmacao alerta = new AlertaConfirmacao();
	            alerta.setTpMensagem("Produção salva com sucesso!");
	            alerta.setModal(true);
	            alerta.setLocationRelativeTo(null);
	            alerta.setVisible(true);
	            
			} catch (Exception e) {
				session.getTransaction().rollback();
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("Erro ao salvar Produção: /n" + Stack.getStack(e, null));	           
	            alerta.setModal(true);
	            alerta.setLocationRelativeTo(null);

	            alerta.setVisible(true);
	            // The same instance goes back to the caller on failure as on success, so only the
	            // dialog shows that the save failed.
	            return producaoCabecalho;
			}finally{
				session.close();
			}
			return producaoCabecalho;
	}
	
	public ProducaoCabecalho guardarSilencioso(ProducaoCabecalho producaoCabecalho) {
		producaoCabecalho.setEmpresa(Logado.getEmpresa()); //gravando o id da empresa do usuário logado
		for (ProducaoDetalhe vpd : producaoCabecalho.getProducaoDetalheList()) {
			vpd.setEmpresa(Logado.getEmpresa()); //gravando o id da empresa do usuário logado
		}
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
		try {
            session.getTransaction().begin();
            // Merge copies the state onto a managed instance and returns it, and that copy
            // replaces the local variable, so callers must use the returned object. If the commit
            // fails, that merged copy is what gets returned.
            producaoCabecalho = (ProducaoCabecalho) session.merge(producaoCabecalho);
            
            session.getTransaction().commit();           
            
        } catch (Exception e) {
            session.getTransaction().rollback();            
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar Nf-e: /n" + Stack.getStack(e, null));	           
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);

            alerta.setVisible(true);
            return producaoCabecalho;
        }finally{
			session.close();
		}
        return producaoCabecalho;
		
	}

	@SuppressWarnings("unchecked")
	 public List<ProducaoCabecalho> filtrados(ProducaoCabecalhoFilter filtro) {

        session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			criteria = session.createCriteria(ProducaoCabecalho.class);
            // Removes repeated header objects when joined rows repeat the same root.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa())); //traz só o registro da empresa do usuário logado
                      	
            // Both bounds are inclusive on dataInicio, so setting dataInicial and dataFinal to the
            // same value matches headers starting exactly then. Null filter fields add no
            // restriction, and a null filtro throws inside the try block and yields null.
            if (filtro.getDataInicial() != null) {
                criteria.add(Restrictions.ge("dataInicio", filtro.getDataInicial()));
            }

            if (filtro.getDataFinal() != null) {
                criteria.add(Restrictions.le("dataInicio", filtro.getDataFinal()));
            }
            if (filtro.getStatusProducao() != null) {
                criteria.add(Restrictions.eq("statusProducao", filtro.getStatusProducao()));
            }          
                                  
            return criteria.list();
            
        }catch (Exception e) {
        	return null;
        }finally{
			session.close();
		}
	}
	
	/**
	 * Reattaches and updates the header as given, without stamping the company and without a
	 * success dialog.
	 */
	public ProducaoCabecalho updateSinc(ProducaoCabecalho producaoCabecalho) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
		try {
            session.getTransaction().begin();
            
            session.update(producaoCabecalho);
                      
            session.getTransaction().commit();           
                      
        } catch (Exception e) {
            session.getTransaction().rollback();            
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar sinc producaoCabecalho: /n" + Stack.getStack(e, null));	           
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);

            alerta.setVisible(true);
            return producaoCabecalho;
        }finally{
			session.close();
		}
        return producaoCabecalho;
		
	}
}
