/*
 * Loads, numbers, saves and deletes the logged company's NfeCabecalho headers, each call on a
 * Hibernate Session it opens from HibernateUtilWeb and closes in finally. The two ultimo methods
 * return the highest numeroNota and codigoNumericoAleatorio stored so far. guardar stamps the
 * company on the header and on its NfeDetalhe items before saving, and writes report their outcome
 * through AlertaConfirmacao or AlertaAtencao dialogs.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.model.nfe.NfeDetalhe;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class NfesCabecalhosWeb implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Session session;
	
	public NfeCabecalho porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return this.session.get(NfeCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Loads every header of the company sorted by numeroNota descending and returns the first
	 * one's number; with notes 5, 12 and 9 the result is 12. It returns 0 when there are no
	 * headers or when any error occurs.
	 */
	@SuppressWarnings("unchecked")
	public int ultimoNumeroNfeCabecalho() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			List<NfeCabecalho> vList = 
					this.session.createQuery(
					new StringBuilder("FROM NfeCabecalho WHERE empresa = '")
						.append(Logado.getEmpresa().getId())
						.append("'")
						.append(" ORDER BY numeroNota DESC")
						.toString())
					.list();
			
			if (vList.size() <= 0) {
				return 0;
			}
			return vList.get(0).getNumeroNota();
		} catch (Exception e) {
			System.out.println(new StringBuilder("ERRO!").append(Stack.getStack(e,null)).toString());
			return 0;
		} finally {
			session.close();
		}
	}

	public void remover(NfeCabecalho nfeCabecalho) {
		// porId opens and closes its own session, so the reloaded header is detached and is
		// deleted in the new session opened below. Only PersistenceException is rolled back and
		// reported.
		nfeCabecalho = porId(nfeCabecalho.getId());
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();
			session.delete(nfeCabecalho);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O produto não pode ser excluido! /n" +
									Stack.getStack(e,null));

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);					
			return;
		} finally {
			session.close();
		}		
	}

	/**
	 * Works like ultimoNumeroNfeCabecalho but orders by codigoNumericoAleatorio, returning 0 when
	 * the company has no headers or the query fails.
	 */
	@SuppressWarnings("unchecked")
	public int ultimoCodigoNumericoAleatorioNfeCabecalho() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			List<NfeCabecalho> vList = 
					this.session.createQuery(
					new StringBuilder("FROM NfeCabecalho WHERE empresa = '")
						.append(Logado.getEmpresa().getId())
						.append("'")
						.append(" ORDER BY codigoNumericoAleatorio DESC")
						.toString())
					.list();
			
			if (vList.size() <= 0) {
				return 0;
			}
			return vList.get(0).getCodigoNumericoAleatorio();
		} catch (Exception e) {
			System.out.println(new StringBuilder("ERRO!").append(Stack.getStack(e,null)).toString());
			return 0;
		} finally {
			session.close();
		}
	}
	
	/**
	 * The argument is compared with the header's own id and no company restriction is added, so
	 * this returns the header with that id from any company, or null.
	 */
	public NfeCabecalho buscarNfeCabecalhoPorVendaCabecalho(Long vendaCabecalhoId) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = this.session.createCriteria(NfeCabecalho.class);
			
			criteria.add(Restrictions.eq("id", vendaCabecalhoId));
			
			return (NfeCabecalho) criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns all of the company's headers, newest dataEmissao first, or null on failure.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarVendasCabecalho() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return 
				this.session.createQuery(
					new StringBuilder("FROM NfeCabecalho WHERE empresa_id = '")
							.append(Logado.getEmpresa().getId())
							.append("' ORDER BY dataEmissao DESC")
							.toString())
				.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Filters on the client's id as well as the company, with no ordering.
	 */
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			return 
				this.session.createQuery(
					new StringBuilder("FROM NfeCabecalho WHERE empresa_id = '")
							.append(Logado.getEmpresa().getId())
							.append("' AND cliente = '")
							.append(cliente.getId())
							.append("'")
							.toString())
				.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public NfeCabecalho guardar(final NfeCabecalho nfeCabecalho) {
		// Overwrites the company on the header, and the loop below does the same for each item in
		// getNfeDetalheList, which must not be null or the for-each throws.
		nfeCabecalho.setEmpresa(Logado.getEmpresa());
		
		//Insere a Empresa em todos os itens (Detalhes da Nf-e)
		for (NfeDetalhe nfeDetalhe : nfeCabecalho.getNfeDetalheList()) {
			nfeDetalhe.setEmpresa(Logado.getEmpresa());
		}
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			session.getTransaction().begin();
			
			// An existing id leads to update and a new header to persist. Success and failure each
			// show a dialog, and the header is returned in both cases.
			if (nfeCabecalho.getId() != null) {
				session.update(nfeCabecalho);
			} else {
				session.persist(nfeCabecalho);
			}

			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Nf-e salva com sucesso!");		

			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
		} catch (Exception e) {
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Nf-e: /n" +
									Stack.getStack(e,null));

			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);				
		} finally {
			session.close();
		}

		return nfeCabecalho;
	}

	public List<NfeCabecalho> filtrados(NfeCabecalhoFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		
		try {
			Criteria criteria = this.session.createCriteria(NfeCabecalho.class);
			
			// Only the company restriction is applied, so every header of the logged company is
			// returned in the database's order.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
			
	}
	
}
