/*
 * Reads and writes Usuario records through sessions from HibernateUtilWeb, using the same pattern:
 * each method opens a session into the shared field and closes it in finally. Listing and name
 * searches are limited to the company from Logado.getEmpresa(). porId, verificaUsuarioSenha and
 * porEmail apply no company filter, and filtradosEmpresa filters only by the company passed to it.
 * guardar fills in company and registration date before saving and reports the outcome in modal
 * dialogs, while guardarSemConfirmacao saves the object as given and returns its id or null.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.filter.UsuarioFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class UsuariosWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds only the session of the call in progress; each method replaces it and closes it.
	 */
	private Session session;

	public Usuario porId ( Long id ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			return session.get( Usuario.class , id );
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * Returns all users of the logged company sorted by name, or null if the query fails.
	 */
	@SuppressWarnings("unchecked")
	public List<Usuario> buscarUsuarios() {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );
			criteria.add( Restrictions.eq( "empresa" , Logado.getEmpresa() ) );

			return criteria.addOrder( Order.asc( "nome" ) ).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}		
	}

	public Usuario porNome ( String nome ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );
			// As in the name search for units, two partial matches raise NonUniqueResultException,
			// which becomes null here.
			criteria.add( Restrictions.ilike( "nome" , nome , MatchMode.ANYWHERE ) );
			criteria.add( Restrictions.eq( "empresa" , Logado.getEmpresa() ) );

			return ( Usuario ) criteria.uniqueResult() ;
		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * email and senha must both match exactly as passed, across all companies. The user is
	 * returned only when exactly one row matches; no match, several matches or any error all give
	 * null.
	 */
	public Usuario verificaUsuarioSenha( String email , String senha ) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );
			criteria.add( Restrictions.eq( "email" , email ) );
			criteria.add( Restrictions.eq( "senha" , senha ) );
			return ( Usuario ) criteria.uniqueResult() ;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Usuario> porListNome ( String nome ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Usuario.class);
			// Unlike porNome, every case-insensitive partial match is returned, sorted by name, so
			// several hits are not an error.
			criteria.add( Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add( Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder( Order.asc( "nome" ) ).list();
		} catch (Exception e) {
			return null;
		}
		finally {
			session.close();
		}
	}

	public Usuario guardar ( Usuario usuario ) {

		//so aplicar empresa a usuarios que não sejam o principal
		if( !usuario.isPrincipal() )
			usuario.setEmpresa( Logado.getEmpresa() );

		// The registration date is set only on the first save, so updates keep the stored date.
		// Both of these steps run before the session is opened.
		if( usuario.getId() == null )
			usuario.setDataCadastro( dataAtual() );

		session = HibernateUtilWeb.getSessionFactory().openSession();

		AlertaConfirmacao atencao;
		AlertaAtencao atencao0;
		try{
			session.getTransaction().begin();

			// A non-null id means update; otherwise persist assigns the id on this object.
			if( usuario.getId() != null ) {
				session.update( usuario );

			}else {
				session.persist( usuario );
			}
			session.getTransaction().commit();

			atencao = new AlertaConfirmacao();
			atencao.setTpMensagem( "Usuário salvo com sucesso!" );
			atencao.setModal( true );
			atencao.setLocationRelativeTo( null );
			atencao.setVisible( true );

		}catch(Exception e ){
			// Rolls back and returns the same object, so success cannot be told from the return
			// value.
			session.getTransaction().rollback();
			atencao0 = new AlertaAtencao();
			atencao0.setTpMensagem( "Erro ao salvar Usuário: /n" + Stack.getStack( e , null ) );
			atencao0.setModal( true );
			atencao0.setLocationRelativeTo( null );
			atencao0.setVisible( true );
			return usuario;
		}finally {
			session.close();
		}

		return usuario;
	}

	public Long guardarSemConfirmacao ( Usuario usuario ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		AlertaAtencao atencao0;

		try{
			session.getTransaction().begin();

			// Unlike guardar, this method fills in neither company nor registration date, so the
			// caller must set them beforehand. It returns the id assigned by persist for a new
			// user, or null after a failure.
			if( usuario.getId() != null ) {
				session.update( usuario );
			}else {
				session.persist( usuario );
			}
			session.getTransaction().commit();
			return usuario.getId();

		}catch(Exception e ){
			session.getTransaction().rollback();
			atencao0 = new AlertaAtencao();
			atencao0.setTpMensagem( "Erro ao salvar Usuário: /n" + Stack.getStack( e , null ) );
			atencao0.setModal( true );
			atencao0.setLocationRelativeTo( null );
			atencao0.setVisible( true );
			return null;
		}finally {
			session.close();
		}
	}

	public void remover ( Usuario usuario ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		AlertaAtencao atencao;

		try {
			// carregado na mesma sessão usada para a exclusão
			usuario = session.get( Usuario.class , usuario.getId() );
			session.getTransaction().begin();
			session.delete( usuario );
			session.getTransaction().commit();
		}catch (PersistenceException e) {
			session.getTransaction().rollback();			

			atencao = new AlertaAtencao();
			atencao.setTpMensagem( "A usuario não pode ser excluida! /n" + Stack.getStack( e , null ) );
			atencao.setModal( true );
			atencao.setLocationRelativeTo( null );
			atencao.setVisible( true );
		}finally {
			session.close();
		}
	}

	public List<Usuario> filtrados ( UsuarioFilter filtro ) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );

			// A null or blank name leaves only the company restriction, returning all of the
			// logged company's users.
			if( StringUtils.isNotBlank( filtro.getNome() ) )
				criteria.add( Restrictions.ilike( "nome" , filtro.getNome() , MatchMode.ANYWHERE ) );

			criteria.add( Restrictions.eq( "empresa" , Logado.getEmpresa() ) );

			return criteria.addOrder( Order.asc( "nome" ) ).list();				
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Usuario> filtradosEmpresa ( Empresa empresa ) {

		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );

			// A null company drops the restriction entirely, returning users of every company
			// sorted by name.
			if( empresa != null )
				criteria.add( Restrictions.eq( "empresa", empresa ) );

			return criteria.addOrder( Order.asc( "nome" ) ).list();				
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Usuario porEmail ( String login ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );
			// The email is matched exactly with no company filter. Only NoResultException is
			// caught, so a NonUniqueResultException from two users sharing an email reaches the
			// caller.
			criteria.add( Restrictions.eq( "email" , login ) );

			return ( Usuario ) criteria.uniqueResult() ;
		} catch (NoResultException e) {
			return null;
		}finally {
			session.close();
		}
	}

	/**
	 * Current date and time at the moment of the call, used as dataCadastro for new users.
	 */
	private Date dataAtual(){
		Date hoje = new Date(); 
		return hoje;
	}

	public Long verificarExistencia(Usuario usuario) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Usuario.class );
			
			criteria.add( Restrictions.eq( "id"      , usuario.getId() ) );	
			criteria.add( Restrictions.eq( "empresa" , Logado.getEmpresa() ) );	
						
			// The query runs twice: list() decides the branch, then uniqueResult fetches the row.
			// The id comes back only when it belongs to the logged company.
			if( criteria.list().size() > 0 ){
				Usuario r = ( Usuario ) criteria.uniqueResult() ;

				return r.getId();
			}else{
				return null;
			}		
		}catch ( Exception e ) {
			return null;
		}finally {
			session.close();
		}
	}

}
