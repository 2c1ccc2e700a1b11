/*
 * Data access for NfeEntradaCabecalho headers and their detail lines through Hibernate. Every
 * method opens its own session and closes it in finally, and the session and criteria fields are
 * reassigned on each call. Most queries are limited to the company held by Logado; the lookups by
 * access key, by id and by sale id are not. The two save methods stamp that company on the header
 * and on every detail before writing. They differ in persist/update versus merge and in whether
 * success is announced. The ultimo helpers report the largest stored value of a column, and 0
 * stands for both "no rows" and "error".
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.nfe.NfeEntradaCabecalho;
import br.com.galrivik.model.nfe.NfeEntradaDetalhe;
import br.com.galrivik.repository.filter.NfeEntradaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class NfesEntradaCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;

	private Criteria criteria;

	private Session session;

	/**
	 * Returns null both for a missing id and for any exception.
	 */
	public NfeEntradaCabecalho porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(NfeEntradaCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<NfeEntradaCabecalho> buscarNfeEntradaCabecalhosPorChaveAcesso(String chaveAcesso) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Bound as a named parameter and not limited to the logged company, so notes of other
			// companies with the same key are returned too.
			return session.createQuery(
					"FROM NfeEntradaCabecalho WHERE chaveAcessoNfeEntrada = :chaveAcesso")
					.setParameter("chaveAcesso", chaveAcesso)
					.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! "+Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}

	}
	
	public List<NfeEntradaCabecalho> buscarNfeEntradaCabecalhosSincFalse() {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 selects headers of the logged company still waiting to be flagged by
			// updateSinc.
			return session.createQuery(
					"FROM NfeEntradaCabecalho WHERE sinc = 0 AND empresa = "+Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! "+Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}

	}

	public int ultimoNumeroNfeEntradaCabecalho() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Loads every header of the company in descending numeroNota order and takes the
			// first; with notes 3, 7 and 5 the result is 7.
			List<NfeEntradaCabecalho> vList = session
					.createQuery("FROM NfeEntradaCabecalho WHERE empresa = '"
							+ Logado.getEmpresa().getId() + "' ORDER BY numeroNota DESC")
					.list();
			if (vList.size() > 0) {
				return vList.get(0).getNumeroNota();
			} else {
				return 0;
			}
		} catch (Exception e) {
			// Errors only reach standard output and give 0, the same value as an empty table.
			System.out.println("ERRO!" + Stack.getStack(e, null));
			return 0;
		} finally {
			session.close();
		}

	}

	public void remover(NfeEntradaCabecalho nfeEntradaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// Only PersistenceException is caught here; any other exception propagates to the
			// caller after finally closes the session.
			session.delete(nfeEntradaCabecalho);
			session.getTransaction().commit();			
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O produto não pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Rows are ordered by codigoNumericoAleatorio and the value returned is the
	 * codigoNumericoAleatorio of the top row.
	 */
	public int ultimoCodigoNumericoAleatorioNfeEntradaCabecalho() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<NfeEntradaCabecalho> vList = session
					.createQuery("FROM NfeEntradaCabecalho WHERE empresa = '"
							+ Logado.getEmpresa().getId()
							+ "' ORDER BY codigoNumericoAleatorio DESC")
					.list();

			// An empty result or an error both give 0, in the same way as
			// ultimoNumeroNfeEntradaCabecalho.
			if (vList.size() > 0) {
				return vList.get(0).getCodigoNumericoAleatorio();
			} else {
				return 0;
			}
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
			return 0;
		} finally {
			session.close();
		}

	}

	/**
	 * Filters on the id of the note's sale; null when absent or on error.
	 */
	public NfeEntradaCabecalho buscarNfeEntradaCabecalhoPorVendaCabecalho(Long vendaCabecalhoId) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.criteria = session.createCriteria(NfeEntradaCabecalho.class);
			this.criteria.add(Restrictions.eq("vendaCabecalho.id", vendaCabecalhoId));
			// uniqueResult throws when more than one header has this sale id, and the catch turns
			// that into null as well.
			return (NfeEntradaCabecalho) this.criteria.uniqueResult();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	public List<NfeEntradaCabecalho> buscarVendasCabecalho() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Returns every header of the logged company, newest emission first, or null on error.
			return session
					.createQuery("FROM NfeEntradaCabecalho WHERE empresa_id = '"
							+ Logado.getEmpresa().getId() + "' ORDER BY dataEmissao DESC")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<NfeEntradaCabecalho> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// cliente.getId() runs inside the try, so a null cliente gives a null result.
			return session
					.createQuery("FROM NfeEntradaCabecalho WHERE empresa_id = '"
							+ Logado.getEmpresa().getId() + "' AND cliente = '"
							+ cliente.getId() + "'")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public NfeEntradaCabecalho guardar(NfeEntradaCabecalho nfeEntradaCabecalho) {

		nfeEntradaCabecalho.setEmpresa(Logado.getEmpresa());

		// getNfeEntradaDetalheList() is read before the try, so a null list throws straight to the
		// caller without opening a session.
		for (NfeEntradaDetalhe nfeEntradaDetalhe : nfeEntradaCabecalho.getNfeEntradaDetalheList()) {
			nfeEntradaDetalhe.setEmpresa(Logado.getEmpresa());
		}

		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// A null id means a new header; persist assigns the id onto this same instance, while
			// update reattaches an existing one.
			if (nfeEntradaCabecalho.getId() == null) {
				session.persist(nfeEntradaCabecalho);
			} else {
				session.update(nfeEntradaCabecalho);
			}
			session.getTransaction().commit();
			// The confirmation dialog appears only after the commit succeeds.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Nf-e salva com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Nf-e: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeEntradaCabecalho;
	}
	
	public NfeEntradaCabecalho guardarSilencioso(NfeEntradaCabecalho nfeEntradaCabecalho) {

		nfeEntradaCabecalho.setEmpresa(Logado.getEmpresa());

		for (NfeEntradaDetalhe nfeEntradaDetalhe : nfeEntradaCabecalho.getNfeEntradaDetalheList()) {
			nfeEntradaDetalhe.setEmpresa(Logado.getEmpresa());
		}

		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// merge returns a managed copy, which replaces the argument; no success dialog is
			// shown, but failures still raise the warning.
			nfeEntradaCabecalho = (NfeEntradaCabecalho) session.merge(nfeEntradaCabecalho);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Nf-e: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeEntradaCabecalho;
	}

	public List<NfeEntradaCabecalho> filtrados(NfeEntradaCabecalhoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.criteria = session.createCriteria(NfeEntradaCabecalho.class);
			this.criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// The company restriction is always applied here, whatever the user's role.
			this.criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			// Each emission bound is optional and inclusive.
			if (filtro.getDataEmissaoNfeDe() != null) {
				this.criteria.add(Restrictions.ge("dataEmissao", filtro.getDataEmissaoNfeDe()));
			}

			if (filtro.getDataEmissaoNfeAte() != null) {
				this.criteria.add(Restrictions.le("dataEmissao", filtro.getDataEmissaoNfeAte()));
			}

			if (filtro.getChave() != null) {
				this.criteria.add(Restrictions.eq("chaveAcessoNfeEntrada", filtro.getChave()));
			}

			if (StringUtils.isNotEmpty(filtro.getNomeFornecedor())) {
				criteria.createAlias("fornecedor", "f");
				// Cada palavra do nome vira um trecho do padrão, separado por curingas
				String[] textoSeparado = filtro.getNomeFornecedor().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa += textoSeparado[i] + "%";
				}
				this.criteria.add(Restrictions.ilike("f.razaoSocial", pesquisa, MatchMode.ANYWHERE));
			}

			return this.criteria.list();
		} catch (Exception e) {
			// Any failure returns null and shows no dialog.
			return null;
		} finally {
			session.close();
		}
	}
	
	public NfeEntradaCabecalho updateSinc(NfeEntradaCabecalho nfeEntradaCabecalho) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// update writes the whole detached header, not only its sync flag, and the same object
			// is returned even after a rollback.
			session.update(nfeEntradaCabecalho);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc nfeEntradaCabecalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return nfeEntradaCabecalho;
	}

}
