/*
 * Reads and writes ConversaoCfop records through Hibernate, opening a new session into the shared
 * session field in each method and closing it in a finally block, so returned entities are
 * detached. The list and name queries return only the logged-in company's rows, and both save
 * methods force that company onto the record before merging. Saving clears the sinc flag, and
 * buscarConversaoCfopsSincFalse lists records in that state. updateSinc writes an instance back
 * with update and leaves its sinc flag as the caller set it.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.ConversaoCfop;
import br.com.galrivik.model.nfe.TipoDanfNfe;
import br.com.galrivik.repository.filter.ConversaoCfopFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class ConversaoCfops implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Replaced by a new session in every method and closed before that method returns.
	 */
	private Session session;

	public ConversaoCfop porId(Long id) {
		ConversaoCfop conversaoCfop = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			conversaoCfop = session.get(ConversaoCfop.class, id);
		} catch (Exception e) {
			conversaoCfop = null;
		} finally {
			session.close();
		}

		return conversaoCfop;
	}

	@SuppressWarnings("unchecked")
	public List<ConversaoCfop> buscarConversaoCfops() {
		List<ConversaoCfop> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Returns every conversion of the logged-in company, in no specified order.
			retorno = session
					.createQuery(
							"FROM ConversaoCfop WHERE empresa = '" + Logado.getEmpresa().getId()
									+ "'")
					.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public List<ConversaoCfop> buscarConversaoCfopsTipoDanf(int tipoDanfNfe) {
		List<ConversaoCfop> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Matches the given int against tipoDanfNfe: for company id 5 and type 1 the clause
			// reads empresa = '5' AND tipoDanfNfe = '1'.
			retorno = session
					.createQuery(
							"FROM ConversaoCfop WHERE empresa = '" + Logado.getEmpresa().getId()
									+ "' AND tipoDanfNfe = '" + tipoDanfNfe + "'")
					.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public List<ConversaoCfop> buscarConversaoCfopsTipoDanfTipoPessoa(TipoDanfNfe tipoDanfNfe,
			int tipoPessoa) {
		List<ConversaoCfop> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ConversaoCfop.class);
			Disjunction or = Restrictions.disjunction();

			criteria.add(Restrictions.eq("tipoDanfNfe", tipoDanfNfe));

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// tipoPessoa 0 entra junto com o tipo pedido
			if (tipoPessoa == 1) {
				or.add(Restrictions.eq("tipoPessoa", 1));
				or.add(Restrictions.eq("tipoPessoa", 0));
			}
			if (tipoPessoa == 2) {
				or.add(Restrictions.eq("tipoPessoa", 2));
				or.add(Restrictions.eq("tipoPessoa", 0));
			}

			criteria.add(or);
			retorno = criteria.list();
		} catch (Exception e) {
			// The error only goes to standard error, and null is returned with no dialog.
			System.err.println(e);
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public List<ConversaoCfop> buscarConversaoCfopsSincFalse() {
		List<ConversaoCfop> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// sinc = 0 selects records that are not yet synchronized, the state that guardar and
			// guardarSilencioso leave them in.
			retorno = session
					.createQuery(
							"FROM ConversaoCfop WHERE sinc = 0 AND empresa = "
									+ Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public ConversaoCfop porNome(String nome) {
		ConversaoCfop retorno = null;
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(ConversaoCfop.class);
			// Matches part of the name, ignoring case; when several names contain the text, the
			// first row of an unordered list is returned.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Only NoResultException is caught, so other query errors propagate after the session
			// closes.
			if (criteria.list().size() > 0) {
				retorno = (ConversaoCfop) criteria.list().get(0);
			} else {
				retorno = null;
			}
		} catch (NoResultException e) {
			retorno = null;
		} finally {
			session.close();
		}
		return retorno;
	}

	public ConversaoCfop guardar(ConversaoCfop conversaoCfop) {
		conversaoCfop.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Unlike the ContasPagar save, this always replaces the company with the logged-in
			// one, even if one is already set.
			conversaoCfop.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();
			// Callers should keep the returned merged instance; on failure they get back the
			// argument as changed above.
			conversaoCfop = (ConversaoCfop) session.merge(conversaoCfop);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("ConversaoCfop salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {
			session.getTransaction().rollback();			
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar conversaoCfop: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return conversaoCfop;
		} finally {
			session.close();
		}

		return conversaoCfop;
	}

	/**
	 * Same as guardar without the success dialog; on error it still prints the stack and shows the
	 * warning.
	 */
	public ConversaoCfop guardarSilencioso(ConversaoCfop conversaoCfop) {
		conversaoCfop.setSinc(false);
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {			
			conversaoCfop.setEmpresa(Logado.getEmpresa());
			session.getTransaction().begin();			
			conversaoCfop = (ConversaoCfop) session.merge(conversaoCfop);			
			session.getTransaction().commit();
					
		} catch (Exception e) {
			session.getTransaction().rollback();	
			System.out.println(Stack.getStack(e, null));
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar conversaoCfop: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return conversaoCfop;
		} finally {
			session.close();
		}

		return conversaoCfop;
	}

	public void remover(ConversaoCfop conversaoCfop) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// Only PersistenceException is handled; other exceptions propagate once the session is
			// closed.
			session.delete(conversaoCfop);
			session.getTransaction().commit();
			
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("A conversaoCfop foi excluida com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A conversaoCfop não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public List<ConversaoCfop> filtrados(ConversaoCfopFilter filtro) {
		List<ConversaoCfop> retorno = null;

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			Criteria criteria = session.createCriteria(ConversaoCfop.class);

			// Returns every conversion of the logged-in company, in no specified order.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			retorno = criteria.list();
		} catch (Exception e) {
			retorno = null;
		} finally {
			session.close();
		}

		return retorno;

	}

	public ConversaoCfop updateSinc(ConversaoCfop conversaoCfop) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			
			session.getTransaction().begin();			
			// update reattaches this same instance instead of copying it as merge does, and unlike
			// the save methods it leaves sinc and empresa untouched.
			session.update(conversaoCfop);			
			session.getTransaction().commit();			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc conversaoCfop: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			return conversaoCfop;
		} finally {
			session.close();
		}

		return conversaoCfop;
	}

}
