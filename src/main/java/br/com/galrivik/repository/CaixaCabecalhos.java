/*
 * Reads and writes cash register header records (CaixaCabecalho) through Hibernate, with each
 * method opening its own session from HibernateUtilLocal and closing it in a finally block. Nearly
 * every query is limited to the company of the logged-in user from Logado.getEmpresa(). Write
 * methods stamp that company, set sinc to false, merge inside a transaction and report the outcome
 * with modal Swing dialogs. Read methods usually return null on failure instead of throwing, so
 * callers must check for null as well as for an empty list.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.repository.filter.CaixaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CaixaCabecalhos implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the session of whichever method is running. Each method reassigns it and closes it in
	 * finally, so it is not usable between calls, and one instance must not serve overlapping
	 * calls.
	 */
	private Session session;

	/**
	 * Looks up by primary key with no company filter. Hibernate's get gives null when no row has
	 * the id, and any exception also yields null.
	 */
	public CaixaCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(CaixaCabecalho.class, id);
		} catch(Exception ex){
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> buscarCaixaCabecalhos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		} catch(Exception ex){
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> buscarCaixaCabecalhosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<CaixaCabecalho>) session.createQuery("FROM CaixaCabecalho WHERE sinc = 0 AND empresa = "+Logado.getEmpresa().getId()).list();
		} catch(Exception ex){
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * The name matches anywhere, ignoring case. When more than one record matches, only the first
	 * one found is returned.
	 */
	public CaixaCabecalho porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Limiting to one row keeps uniqueResult from failing when several names match, so the
			// first match is returned.
			criteria.setMaxResults(1);
			return (CaixaCabecalho) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> buscarCaixaCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			Disjunction or = Restrictions.disjunction();
			or.add(Restrictions.eq("cliente", cliente));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(or);
			return criteria.addOrder(Order.desc("data")).list();
		} catch(Exception ex){
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public boolean verificaCaixaCabecalhoAbertoPorUsuario(Usuario usuario) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			criteria.add(Restrictions.eq("aberto", true));
			criteria.add(Restrictions.eq("usuario", usuario));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<CaixaCabecalho> caixaCabecalhos = criteria.list();
			if(caixaCabecalhos.size() > 0){
				return true;
			}else{
				return false;
			}
		} catch(Exception ex){
			JOptionPane.showMessageDialog(null, "ERRO AO VERIFICAR CAIXA ABERTO");
			return false;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public CaixaCabecalho buscaCaixaCabecalhoAbertoPorUsuario(Usuario usuario) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			criteria.add(Restrictions.eq("aberto", true));
			criteria.add(Restrictions.eq("usuario", usuario));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return (CaixaCabecalho) criteria.uniqueResult();
		} catch(Exception ex){
			JOptionPane.showMessageDialog(null, "ERRO AO VERIFICAR CAIXA ABERTO");
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> buscaCaixasCabecalhosAbertos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			criteria.add(Restrictions.eq("aberto", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.list();
		} catch(Exception ex){
			JOptionPane.showMessageDialog(null, "ERRO AO VERIFICAR CAIXAS ABERTOS");
			return null;
		} finally {
			session.close();
		}
	}


	/**
	 * On success it returns the managed copy from merge. On failure it rolls back and returns the
	 * argument as passed, already changed to sinc false and the current company. Both dialogs are
	 * modal, so the caller waits until the user dismisses them.
	 */
	public CaixaCabecalho guardar(CaixaCabecalho caixaCabecalho) {
		caixaCabecalho.setSinc(false);
		caixaCabecalho.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();

			// merge inserts an instance that has no id and updates one that has. The returned copy
			// carries any generated id, so callers must use the return value.
			caixaCabecalho = (CaixaCabecalho) session.merge(caixaCabecalho);

			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Caixa salvo com sucesso");
			alerta.setModal (true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar caixa Cabecalho: /n"+Stack.getStack(e, null));
			atencao.setModal (true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}

		return caixaCabecalho;
	}

	/**
	 * Follows the same steps as guardar with a different message. It does not change aberto
	 * itself, so the caller must set the closed state before calling.
	 */
	public CaixaCabecalho fecharCaixa(CaixaCabecalho caixaCabecalho) {
		caixaCabecalho.setSinc(false);
		caixaCabecalho.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();

			caixaCabecalho = (CaixaCabecalho) session.merge(caixaCabecalho);

			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Caixa fechado com sucesso");
			alerta.setModal (true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao fechar caixa Cabecalho: /n"+Stack.getStack(e, null));
			atencao.setModal (true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}

		return caixaCabecalho;
	}

	/**
	 * Follows the same steps as guardar but shows a dialog only on failure.
	 */
	public CaixaCabecalho guardarSemConfirmacao(CaixaCabecalho caixaCabecalho) {
		caixaCabecalho.setSinc(false);
		caixaCabecalho.setEmpresa(Logado.getEmpresa());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();

			caixaCabecalho = (CaixaCabecalho) session.merge(caixaCabecalho);

			session.getTransaction().commit();
			
		} catch (Exception e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar caixaCabecalho: /n"+Stack.getStack(e, null));
			atencao.setModal (true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}

		return caixaCabecalho;
	}

	/**
	 * Reloads the record by id and deletes it in a transaction. Only PersistenceException is
	 * caught and shown, so any other exception propagates after finally closes the session.
	 */
	public void remover(CaixaCabecalho caixaCabecalho) {
		// porId opens and closes its own session in the shared field, so it runs before this one is opened
		caixaCabecalho = porId(caixaCabecalho.getId());
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();

			session.delete(caixaCabecalho);

			session.getTransaction().commit();

		} catch (PersistenceException e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O caixaCabecalho não pode ser excluido: /n"+Stack.getStack(e, null));
			atencao.setModal (true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> filtrados(CaixaCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CaixaCabecalho.class);
			// DISTINCT_ROOT_ENTITY collapses repeated root rows that joined associations can
			// produce, so each header appears once.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

			if (filtro.getDataCaixaCabecalhoDe() != null) {
				criteria.add(Restrictions.ge("dataAbertura", filtro.getDataCaixaCabecalhoDe()));
			}

			if (filtro.getDataCaixaCabecalhoAte() != null) {
				criteria.add(Restrictions.le("dataAbertura", filtro.getDataCaixaCabecalhoAte()));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			List<CaixaCabecalho> r = criteria.addOrder(Order.desc("dataAbertura")).list();

			return r;

		} catch(Exception ex){
			return null;
		} finally {
			session.close();
		}
	}
	

	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> porContaReceber(Long id){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// createAlias makes an inner join. Headers with no contaReceber are left out even when
			// id is null, which matches every header that has one.
			Criteria criteria = session.createCriteria(CaixaCabecalho.class).createAlias("contaReceber","c");
			if(id != null)
				criteria.add(Restrictions.eq("c.id", id));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.desc("data")).list();
		}catch(Exception ex){
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Reattaches the given instance with update instead of merge and changes neither sinc nor
	 * company, so the caller sets the flag beforehand. It returns the same object whether the
	 * commit worked or not.
	 */
	public CaixaCabecalho updateSinc(CaixaCabecalho caixaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();

			session.update(caixaCabecalho);

			session.getTransaction().commit();

		} catch (Exception e) {
			
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc caixaCabecalho: /n"+Stack.getStack(e, null));
			atencao.setModal (true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} finally {
			session.close();
		}
		return caixaCabecalho;
	}

	@SuppressWarnings("unchecked")
	public List<CaixaCabecalho> porVendaCabecalho(Long id){
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.createQuery("from CaixaCabecalho where vendaCabecalho = '"+id+"'").list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();

		}
	}

	// One entry per day, from dataInicial through numeroDeDias days later, all set to zero
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		// Works on a clone so the caller's Calendar is not advanced by the loop.
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<>();
		// The bound is inclusive. numeroDeDias 2 starting on day 10 gives keys 10, 11 and 12,
		// three entries that the TreeMap keeps in date order.
		for (int i = 0; i <= numeroDeDias.intValue(); i++) {
			mapaInicial.put(dataInicial.getTime(), 0.0);
			dataInicial.add(Calendar.DAY_OF_MONTH, 1);
		}
		return mapaInicial;
	}

}
