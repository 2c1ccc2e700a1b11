/*
 * Stores and queries Farmaceutico records for the company returned by Logado.getEmpresa(), and
 * tracks synchronisation through a sinc flag. guardar always sets sinc to false, and
 * buscarTodasFarmaceuticoesSincFalse lists the records whose flag is 0. updateSinc writes a record
 * back with the flag exactly as the caller left it. Every method opens a fresh Hibernate session
 * into the session field and closes it in finally, so objects moving in and out are detached.
 * Writes use an explicit transaction and report through dialogs, while most reads return null on
 * failure.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.repository.filter.FarmaceuticoFilter;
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

public class Farmaceuticos implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;
	
	public List<Farmaceutico> buscarTodasFarmaceuticoes(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Farmaceutico.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Returns only the current company's records, in name order. Any failure yields null
			// rather than an empty list.
			return criteria.addOrder(Order.asc("nome")).list();
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	public Farmaceutico buscarPrimeiro(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Farmaceutico.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Limiting the query to one row keeps uniqueResult from throwing when the company has
			// several records. No order is added, so the database decides which row comes back;
			// with no rows the result is null.
			criteria.setMaxResults(1);
			return (Farmaceutico) criteria.uniqueResult();
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	//SELECT * FROM Farmaceutico WHERE sinc = 0
		public List<Farmaceutico> buscarTodasFarmaceuticoesSincFalse(){
			session = HibernateUtilLocal.getSessionFactory().openSession();
			try {
				// The company id is concatenated into the HQL. sinc = 0 selects records whose flag
				// is false, the state guardar leaves every saved record in. A null company throws
				// inside the try and yields null.
				return session.createQuery("FROM Farmaceutico WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
			}catch(Exception e){
				return null;
			}finally{
				session.close();
			}
		}
		
		
	
	

	public Farmaceutico guardar(Farmaceutico farmaceutico) {
		// Clearing sinc on every save puts the record back among the unsynchronised ones, even if
		// it had been synchronised before.
		farmaceutico.setSinc(false);
		farmaceutico.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// On success the caller receives the managed copy returned by merge, carrying any
			// generated id. On failure the argument is returned as modified above.
			farmaceutico = (Farmaceutico) session.merge(farmaceutico);
			session.getTransaction().commit();
			AlertaConfirmacao atencao= new AlertaConfirmacao();
			atencao.setTpMensagem("Farmaceutico salvo com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao= new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar farmaceutico: /n" + Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return farmaceutico;
	}

	public void remover(Farmaceutico farmaceutico) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			session.delete(farmaceutico);
			session.getTransaction().commit();

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao= new AlertaAtencao();
			atencao.setTpMensagem("O farmaceutico não pode ser excluido! /n" + Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	public Farmaceutico porCnpj(String cnpj) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Farmaceutico.class);
			// This is a case-insensitive substring match, so a partial cnpj that fits several
			// records makes uniqueResult throw NonUniqueResultException. The NoResultException
			// catch does not handle that, and no match simply gives null.
			criteria.add(Restrictions.ilike("cnpj", cnpj , MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (Farmaceutico) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Farmaceutico> filtrados(FarmaceuticoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Farmaceutico.class);

			if (StringUtils.isNotBlank(filtro.getCnpj())) {
				// Unlike in porCnpj, the filter's cnpj must match exactly.
				criteria.add(Restrictions.eq("cnpj", filtro.getCnpj()));
			}
			if (StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				// The filter's razaoSocial text is searched in the nome property. A blank value
				// skips its condition, so an empty filter lists every record of the company.
				criteria.add(Restrictions.ilike("nome", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {

			session.close();
		}
	}

	public Farmaceutico porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(Farmaceutico.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Farmaceutico> porRazaoSocial(String razaoSocial) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Farmaceutico.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("nome", razaoSocial, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Farmaceutico> porFantasia(String fantasia) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Farmaceutico.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.ilike("fantasia", fantasia, MatchMode.ANYWHERE));
			// Matches on fantasia are sorted by nome.
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Farmaceutico updateSinc(Farmaceutico farmaceutico) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update reattaches the given instance instead of merging it, and sinc is written as
			// the caller left it. Success shows no dialog; only a failure does.
			session.update(farmaceutico);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc farmaceutico: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {

			session.close();
		}
		// The same object passed in is returned in both outcomes.
		return farmaceutico;
	}

}
