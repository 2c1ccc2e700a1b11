/*
 * Reads and writes Unidade records through sessions taken from HibernateUtilWeb, and limits every
 * query except the id lookup to the company returned by Logado.getEmpresa(). Each method opens its
 * own session, stores it in the shared field and closes it in finally, so any entity it returns is
 * already detached. The two save methods bind the unit to the logged company and choose update or
 * persist by whether the id is null. Both report failures in a modal dialog, and only guardar also
 * confirms success.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Unidade;
import br.com.galrivik.repository.filter.UnidadeFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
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

public class UnidadesWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned at the start of every method and closed at its end, so it never carries a session
	 * from one call to the next.
	 */
	private Session session;

	public Unidade porId ( Long id ) {
		// No company filter is applied here. The result is null both when no row has this id and
		// when the lookup throws.
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			return session.get( Unidade.class , id );
		}catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Unidade> buscarUnidades() {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {			
			// The company is compared against the logged company's id written into the HQL as
			// quoted text. Any failure yields null rather than an empty list.
			return session.createQuery( "FROM Unidade " +
										"WHERE empresa = '" + Logado.getEmpresa().getId() + "'" ).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}		
	}

	public Unidade porNome ( String nome ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(Unidade.class);
			// uniqueResult allows at most one match. If a partial, case-insensitive name such as
			// "sal" matches two units, NonUniqueResultException is thrown and turned into null,
			// the same result as no match.
			criteria.add( Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add( Restrictions.eq( "empresa", Logado.getEmpresa() ) );
			return (Unidade) criteria.uniqueResult() ;
		} catch (NoResultException | NonUniqueResultException e) {
			return null;
		}finally {
			session.close();
		}
	}

	public Unidade guardar ( Unidade unidade ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		AlertaConfirmacao alerta;	
		AlertaAtencao atencao;

		try {
			// The logged company always overwrites whatever company the unit carried before
			// saving.
			unidade.setEmpresa( Logado.getEmpresa() );
			session.getTransaction().begin();

			// A non-null id is taken to mean the row already exists. For a new unit, persist
			// assigns the id on this same object.
			if( unidade.getId() != null )
				session.update( unidade );
			else
				session.persist( unidade );

			session.getTransaction().commit();
			
			alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Unidade salva com sucesso");
			alerta.setModal( true );
			alerta.setLocationRelativeTo( null );
			alerta.setVisible( true );
		} catch (Exception e) {
			// Any failure rolls the transaction back, and the same object is still returned, so
			// the return value alone does not show whether the save succeeded.
			session.getTransaction().rollback();
			
			atencao = new AlertaAtencao();
			atencao.setTpMensagem( "Erro ao salvar unidade na web: /n" + Stack.getStack( e , null ) );
			atencao.setModal( true );
			atencao.setLocationRelativeTo( null );
			atencao.setVisible( true );
			return unidade;
		} finally {
			session.close();
		}

		return unidade;
	}
	
	public Long guardarSemConfirmacao ( Unidade unidade ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		AlertaAtencao atencao;	

		try {
			unidade.setEmpresa( Logado.getEmpresa() );
			session.getTransaction().begin();

			if( unidade.getId() != null ) {
				session.update( unidade );
			}else {
				session.persist( unidade );
			}
			session.getTransaction().commit();
			
			// For a new unit this is the id assigned by persist. On failure null is returned
			// instead, which lets the caller detect the error without a success dialog.
			return unidade.getId();
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			atencao = new AlertaAtencao();
			atencao.setTpMensagem( "Erro ao salvar unidade na web: /n" + Stack.getStack( e , null ) );
			atencao.setModal( true );
			atencao.setLocationRelativeTo( null );
			atencao.setVisible( true );
			return null;
		} finally {
			session.close();
		}
	}

	public void remover (Unidade unidade) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		AlertaAtencao atencao;

		try {
			// carregado na mesma sessão usada para a exclusão
			unidade = session.get( Unidade.class , unidade.getId() );
			session.getTransaction().begin();
			session.delete( unidade );
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			atencao = new AlertaAtencao();
			atencao.setTpMensagem( "A unidade não pode ser excluida! /n" + Stack.getStack( e , null ) );
			atencao.setModal( true );
			atencao.setLocationRelativeTo( null );
			atencao.setVisible( true );
		} finally {
			session.close();
		}

	}

	public List<Unidade> filtrados ( UnidadeFilter filtro ) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Unidade.class );

			// A null or blank name adds no restriction, so the result is every unit of the logged
			// company, sorted by name.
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

	public Long verificarExistencia(Unidade unidade) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Unidade.class );
			
			criteria.add( Restrictions.eq( "id"      , unidade.getId() ) );	
			criteria.add( Restrictions.eq( "empresa" , Logado.getEmpresa() ) );	
						
			// list() only decides the branch, and uniqueResult then runs the same query again. The
			// method returns the id only when that id belongs to the logged company.
			if( criteria.list().size() > 0 ){
				Unidade r = ( Unidade ) criteria.uniqueResult() ;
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

	public Unidade buscarWeb(Unidade unidade) {
		session = HibernateUtilWeb.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria( Unidade.class );
			
			// idSinc, not id, is compared with the given unit's id. The result is null when no
			// record matches, when several match, or on any error.
			criteria.add( Restrictions.eq( "idSinc"  , unidade.getId() ) );	
			criteria.add( Restrictions.eq( "empresa" , Logado.getEmpresa() ) );	
						
			return ( Unidade ) criteria.uniqueResult() ;
						
		}catch ( Exception e ) {
			return null;
		}finally {
			session.close();
		}
	}

}
