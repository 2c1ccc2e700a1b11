/*
 * Loads, lists, searches, saves and deletes Categoria rows through Hibernate, with every query
 * here restricted to the company returned by Logado.getEmpresa() except the primary-key lookup.
 * Each method opens a new session from HibernateUtilWeb into the shared session field and closes
 * it in finally, so entities returned here are detached once the method ends. Save and delete
 * failures roll back the transaction and show a modal alert with the stack text, while lookups
 * return null on a caught exception. remover relies on porId to reload the row before opening its
 * own session.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Categoria;
import br.com.galrivik.repository.filter.CategoriaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CategoriasWeb implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Overwritten by every method call and closed before that method returns, so it carries no
	 * state from one call to the next.
	 */
	private Session session;
	
	public CategoriasWeb(){
	}
	
	/**
	 * Primary-key lookup without the company restriction; null when no row has that id or any
	 * exception is caught.
	 */
	public Categoria porId(Long id){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			return session.get(Categoria.class, id);
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	public List<Categoria> buscarCategorias(){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Categoria.class);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.asc("nome")).list();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	public Categoria porNome(String nome){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Categoria.class);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Case-insensitive containment match within the current company, e.g. "bebi" matches
			// "Bebidas"; uniqueResult yields null when nothing matches.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			
			return (Categoria) criteria.addOrder(Order.asc("nome")).uniqueResult();
			
		}catch(NoResultException e){
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Categoria> porNomeList(String nome){
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Categoria.class);
			
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			// Caps the result at ten rows; since the ordering is applied in the same query, these
			// are the first ten by nome.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.asc("nome")).list();
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	public void guardar(Categoria categoria){
		// Stamps the current company before merging, replacing any company already set on the
		// object.
		categoria.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			session.getTransaction().begin();
			// merge returns a managed copy and leaves the passed object unattached, so a new
			// Categoria given by the caller does not receive the generated id.
			categoria = (Categoria)session.merge(categoria);
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Categoria salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		}catch(Exception e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar categoria: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
	}
	
	/**
	 * Unlike guardar, leaves empresa as the caller set it and shows no success dialog; returns the
	 * merged id, or null after rollback and an error alert.
	 */
	public Long guardarSemConfirmacao(Categoria categoria){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			session.getTransaction().begin();
			categoria = (Categoria)session.merge(categoria);
			session.getTransaction().commit();
			
			return categoria.getId();
			
		}catch(Exception e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar categoria: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		}finally{
			session.close();
		}
	}
	
	public void remover(Categoria categoria){
		// porId opens and closes its own session, so it runs before this one is opened
		categoria = porId(categoria.getId());
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			
			session.getTransaction().begin();
			// Deletes the instance freshly loaded by porId rather than the object the caller
			// passed.
			session.delete(categoria);
			session.getTransaction().commit();
			
		}catch (PersistenceException e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A categoria não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
	}
	
	/**
	 * filtro must not be null; results are limited to the current company and sorted by nome.
	 */
	@SuppressWarnings("unchecked")
	public List<Categoria> filtrados(CategoriaFilter filtro){
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Categoria.class);
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// A null filter name adds no name restriction.
			if (filtro.getNome() != null) {
				criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			
			return criteria.addOrder(Order.asc("nome")).list();
			
		}catch(NoResultException e){
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Returns the id when a row with that id exists in the current company, otherwise null, and
	 * also null on a caught exception. list only tests presence; uniqueResult then runs the same
	 * query again to fetch the row.
	 */
	public Long verificarExistencia(Categoria categoria){
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{

			Criteria criteria = session.createCriteria(Categoria.class);
			criteria.add(Restrictions.eq("id", categoria.getId()));
			criteria.add(Restrictions.eq("empresa",Logado.getEmpresa()));
			
			
			if(criteria.list().size() > 0)
			{
				Categoria categoriaC =  (Categoria) criteria.uniqueResult();
				
				return  categoriaC.getId();
			}
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
		
		return null;
	}
	
	/**
	 * Matches rows whose idSinc equals the given category's id within the current company; null
	 * when none matches or an exception is caught.
	 */
	public Categoria buscarWeb(Categoria categoria) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(Categoria.class);
			
			criteria.add(Restrictions.eq("idSinc", categoria.getId()));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (Categoria) criteria.uniqueResult();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}

}
