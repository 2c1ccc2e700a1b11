/*
 * Looks up and saves NCM records in the local database and refreshes them from a catalog read
 * through a second session factory. Each method opens and closes its own local session, sharing
 * one field. Sincronizar reads every catalog entry, finds local rows with the same code, and
 * either updates those rows or creates a new one. Each write goes through guardarSemConfirmacao in
 * its own transaction. Afterwards a single dialog lists the names of the newly created NCMs.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.administracao.CatalogoNcm;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.filter.NcmFilter;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilVelejarServidor;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.NoResultException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Ncms implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;
	/**
	 * Parses the catalog's date strings in day/month/four-digit-year form.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
		
	public List<Ncm> filtrados(NcmFilter filtro) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Ncm.class);
			// A blank filter field adds no restriction, so an empty filter returns all NCMs. With
			// both fields filled, the name and code conditions must both match, each as a
			// case-insensitive substring.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("nome_ncm", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("cod_ncm", filtro.getCodigo(), MatchMode.ANYWHERE));
			}
			return criteria.addOrder(Order.asc("nome_ncm")).list();
		} catch (Exception e) {
			return null;
		}finally 
		{
			session.close();
		}
	}
	
	public Ncm porId(int id) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(Ncm.class, id);
		} catch (Exception e) {
			return null; 
		
		}finally 
		{
			session.close();
		}
	}
	
	public List<Ncm> buscarNcms() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Loads every NCM without ordering; todas runs the same query.
			return session.createQuery("FROM Ncm").list();
		} catch (Exception e) {
			return null;
		}finally 
		{
			session.close();
		}
		
	}
	
	public List<Ncm> porNome(String nome) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Ncm.class);
			criteria.add(Restrictions.ilike("nome_ncm", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome_ncm")).list();
		} catch (Exception e) {
			return null; 
		
		}finally 
		{
			session.close();
		}
	}
	
	public List<Ncm> porNomeIniciando(String nome) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Ncm.class);
			// START matches names that begin with the text: "boi" matches "Bois vivos" but not
			// "Carne de boi".
			criteria.add(Restrictions.ilike("nome_ncm", nome, MatchMode.START));
			return criteria.addOrder(Order.asc("nome_ncm")).list();
		} catch (Exception e) {
			return null; 
		
		}finally 
		{
			session.close();
		}
	}
	
	public List<Ncm> porCod(String cod) {
		
		List<Ncm> list = new ArrayList<>();
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Ncm.class);
			// Matches codes containing the text anywhere. On failure it shows a plain message box
			// and returns null.
			criteria.add(Restrictions.like("cod_ncm", cod, MatchMode.ANYWHERE));
			list = criteria.list();
			return list;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Erro: "+e);
			return null; 
		
		}finally 
		{
			session.close();
		}
		
	}
	
	public Ncm porCodUnico(String cod_ncm) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			// Exact code match. With several rows the first one returned by the query is used, and
			// with none the result is null.
			List<Ncm> list = session.createQuery("FROM Ncm WHERE cod_ncm = :cod_ncm")
					.setParameter("cod_ncm", cod_ncm)
					.list();
			
			if(list.size()>=1){
				return list.get(0);
			}else {
				return null;
			}
		
		} catch (NoResultException e) {
			return null; 
		
		}finally 
		{
			session.close();
		}		
	}
	
	public List<Ncm> todas() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.createQuery("FROM Ncm").list();
		} catch (Exception e) {
			return null;
		}finally 
		{
			session.close();
		}
		
	}
	
       /**
        * merge returns the stored copy, and a success dialog follows. A failure rolls back, shows
        * a warning and returns the original argument.
        */
       public Ncm guardar(Ncm ncm) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			ncm = (Ncm) session.merge(ncm);
			session.getTransaction().commit();
			  
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Ncm salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			     
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar ncm: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally 
		{
			session.close();
		}
		
		return ncm;		
	}
    
    /**
     * Saves without a success dialog so that Sincronizar can call it once per NCM. A failure still
     * shows a warning and returns the argument, and the caller's loop carries on.
     */
    public Ncm guardarSemConfirmacao(Ncm ncm) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			ncm = (Ncm) session.merge(ncm);
			session.getTransaction().commit();
			     
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar ncm: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally 
		{
			session.close();
		}
		
		return ncm;		
	}

    
    public void Sincronizar() {
        
        // Header of the final dialog; one line is appended for each NCM created.
        String novosNcms = "Os NCM's abaixos foram incluidos: \n";
        int numeroNovosNcms = 0;
        
        // The catalog session is used only to read CatalogoNcm and the local session only for
        // lookups. Writes go through guardarSemConfirmacao, which opens its own local session.
        Session sessionWeb = HibernateUtilVelejarServidor.getSessionFactory().openSession();
        Session sessionLocal = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
                        
            List<CatalogoNcm> ncmWebList;
                      
            ncmWebList = sessionWeb.createQuery("FROM CatalogoNcm"
            ).list();
                       
            List<Ncm> ncmLocalList;
            
            for(int i = 0 ; i < ncmWebList.size() ; i++) {
                
                // No wildcards are added to the catalog code, so like acts as equality unless the
                // code itself contains % or _.
                ncmLocalList = sessionLocal.createQuery("FROM Ncm where cod_ncm like :cod_ncm")
                .setParameter("cod_ncm", ncmWebList.get(i).getNcm())
                .list();
                              
                if(ncmLocalList != null){
                    
                    if(ncmLocalList.size()>0){
                        
                        // Every local row with this code receives the catalog dates and
                        // description.
                        for(int j = 0 ; j < ncmLocalList.size() ; j++) {
                            
                            System.out.println("Atualizando ncm");
                            
                            // Only null is checked here; a date that fails to parse is ignored and
                            // the row keeps its old date.
                            if (ncmWebList.get(i).getDataFim() != null){
                                try {                     
                                    ncmLocalList.get(j).setFimVigencia(formatData.parse(ncmWebList.get(i).getDataFim()));
                                } catch (Exception e) {}                                
                            }
                            
                            if (ncmWebList.get(i).getDataInicio() != null){
                                try {                       
                                    ncmLocalList.get(j).setInicioVigencia(formatData.parse(ncmWebList.get(i).getDataInicio()));
                                } catch (Exception e) {}                              
                            }                        
                            // The description passes through StringUtil.limitaString with a limit
                            // of 128 before it is stored as the name.
                            ncmLocalList.get(j).setNome_ncm(StringUtil.limitaString(ncmWebList.get(i).getDescricao(), 128));
                            // Each row is committed on its own, so a later error in the loop does
                            // not undo rows already saved.
                            guardarSemConfirmacao(ncmLocalList.get(j));
                            
                        }
                        
                    }else {
                        
                        // No local row has this code, so a new NCM is created. A blank date string
                        // is skipped, and one that fails to parse leaves the date null.
                        Ncm novoNcm = new Ncm();
                        novoNcm.setCod_ncm(ncmWebList.get(i).getNcm());

                        if(StringUtils.isNotBlank(ncmWebList.get(i).getDataFim())){
                            try {
                                novoNcm.setFimVigencia(formatData.parse(ncmWebList.get(i).getDataFim()));
                            } catch (Exception e) {
                                novoNcm.setFimVigencia(null);
                            }
                        }
                        
                        if(StringUtils.isNotBlank(ncmWebList.get(i).getDataInicio())) {
                            try {
                                novoNcm.setInicioVigencia(formatData.parse(ncmWebList.get(i).getDataInicio()));
                            } catch (Exception e) {
                                novoNcm.setInicioVigencia(null);
                            }
                        }
                        
                        novoNcm.setNome_ncm(StringUtil.limitaString(ncmWebList.get(i).getDescricao(), 128));

                        guardarSemConfirmacao(novoNcm);
                        
                        // The saved name is added to the dialog text and counted; the count
                        // decides at 580 whether the dialog appears.
                        novosNcms = novosNcms+novoNcm.getNome_ncm()+"\n";
                        numeroNovosNcms++;
                    }
                                        
                }else {
                    
                    // Unlike the branch above, a date parse error here is not caught locally, so
                    // it ends the whole loop in the outer catch.
                    Ncm novoNcm = new Ncm();
                    novoNcm.setCod_ncm(ncmWebList.get(i).getNcm());
                    
                    if (ncmWebList.get(i).getDataFim() != null){
                        novoNcm.setFimVigencia(formatData.parse(ncmWebList.get(i).getDataFim()));
                    }
                    
                    if (ncmWebList.get(i).getDataInicio() != null){		
                        novoNcm.setInicioVigencia(formatData.parse(ncmWebList.get(i).getDataInicio()));
                    }
                    
                    novoNcm.setNome_ncm(StringUtil.limitaString(ncmWebList.get(i).getDescricao(), 128));

                    guardarSemConfirmacao(novoNcm);
                    
                    novosNcms = novosNcms+novoNcm.getNome_ncm()+"\n";
                    numeroNovosNcms++;
                            
                }                
            }
                        
            // With no new NCMs no dialog appears, even if existing rows were updated.
            if(numeroNovosNcms > 0) {
                
                AlertaConfirmacao atencao = new AlertaConfirmacao();
                atencao.setTpMensagem(novosNcms);
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);            
            }
            
            
        } catch (Exception e) {
                                
            // Any exception that escapes the loop stops the sync at that entry, and rows already
            // saved stay saved.
            AlertaErro atencao = new AlertaErro();
            atencao.setTpMensagem("Erro ao atualizar a tabela de ncm: "+Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            
        }finally {
            
            // Both sessions are closed whether the sync completes or fails.
            sessionWeb.close();
            sessionLocal.close();
        }
               
    }
    
}
