/*
 * Reads and writes ClienteFormaPagamento records through Hibernate, each method replacing the
 * session field with a fresh session from HibernateUtilLocal and closing it in finally. Every read
 * except porId is limited to the empresa from Logado.getEmpresa(). The two save methods stamp that
 * empresa and clear the sinc flag, buscarClienteFormaPagamentosSincFalse lists rows whose flag is
 * still clear, and updateSinc stores an object without changing the flag. Write failures roll back
 * and show an AlertaAtencao dialog; read failures return null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ClienteFormaPagamento;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;

public class ClientesFormaPagamentos implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	public ClienteFormaPagamento porId(Long id) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			return session.get(ClienteFormaPagamento.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<ClienteFormaPagamento> buscarClienteFormaPagamentos() {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(ClienteFormaPagamento.class);

			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// Current empresa only, sorted by the nome property.
			return criteria.addOrder(Order.asc("nome")).list();

		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<ClienteFormaPagamento> buscarClienteFormaPagamentosSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {

			// sinc = 0 selects rows whose flag is clear; any error returns null with no message.
			Query query = session
					.createQuery("FROM ClienteFormaPagamento WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId());
			List<ClienteFormaPagamento> valores = query.list();

			return valores;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<ClienteFormaPagamento> porCliente(Cliente cliente) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			Criteria criteria = session.createCriteria(ClienteFormaPagamento.class);
			// Both the client and the current empresa must match; no order is applied, so the list
			// comes back in database order.
			criteria.add(Restrictions.eq("cliente", cliente));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public ClienteFormaPagamento guardar(ClienteFormaPagamento clienteFormaPagamento) {

		// Set on the caller's object before the transaction begins, so these values remain changed
		// if the save fails.
		clienteFormaPagamento.setEmpresa(Logado.getEmpresa());

		clienteFormaPagamento.setSinc(false);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			// The merged copy replaces the argument, so a successful save returns the managed copy
			// with any generated id.
			clienteFormaPagamento = (ClienteFormaPagamento) session.merge(clienteFormaPagamento);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("ClienteFormaPagamento salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);

		} catch (Exception e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar ClienteFormaPagamento: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return clienteFormaPagamento;

		} finally {
			session.close();
		}

		return clienteFormaPagamento;

	}

	/**
	 * Same save as guardar but without the success dialog; errors are still shown.
	 */
	public ClienteFormaPagamento guardarSilencioso(ClienteFormaPagamento clienteFormaPagamento) {

		clienteFormaPagamento.setEmpresa(Logado.getEmpresa());

		clienteFormaPagamento.setSinc(false);

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			clienteFormaPagamento = (ClienteFormaPagamento) session.merge(clienteFormaPagamento);
			session.getTransaction().commit();

		} catch (Exception e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar ClienteFormaPagamento: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return clienteFormaPagamento;

		} finally {
			session.close();
		}

		return clienteFormaPagamento;

	}

	public void remover(ClienteFormaPagamento clienteFormaPagamento) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			session.getTransaction().begin();
			// Deletes the object as passed, with no empresa check. Only PersistenceException is
			// caught; other errors reach the caller after finally closes the session.
			session.delete(clienteFormaPagamento);
			session.getTransaction().commit();

		} catch (PersistenceException e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A ClienteFormaPagamento não pode ser excluida! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return;
		} finally {
			session.close();
		}
	}

	public ClienteFormaPagamento updateSinc(ClienteFormaPagamento clienteFormaPagamento) {

		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {

			session.getTransaction().begin();
			// update writes the object's current state, sinc value included, and neither re-stamps
			// empresa nor clears sinc as the save methods do.
			session.update(clienteFormaPagamento);
			session.getTransaction().commit();

		} catch (Exception e) {

			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc ClienteFormaPagamento: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return clienteFormaPagamento;

		} finally {
			session.close();
		}

		return clienteFormaPagamento;

	}

}
