/*
 * Stores and searches the product catalog through sessions from HibernateUtilVelejarServidor. Each
 * method opens a session into the shared field and closes it in finally, so returned products are
 * detached and calls on one instance must not overlap. Lookups go by id, by name fragment, by
 * exact EAN, or through filtrados, which ORs the filled-in fields of a CatalogoProdutoFilter.
 * guardar reports saves in a dialog, guardarSemConfirmacao returns the id or null, and remover
 * reloads by id before deleting.
 */
package br.com.galrivik.repository.administracao;

import br.com.galrivik.model.administracao.CatalogoProduto;
import br.com.galrivik.repository.filter.CatalogoProdutoFilter;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilVelejarServidor;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CatalogoProdutos implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * A missing id gives null; an exception is shown in a message dialog and also gives null.
	 */
	public CatalogoProduto porId(Long id) {
		CatalogoProduto catalogoProduto = null;
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {

			catalogoProduto = session.get(CatalogoProduto.class, id);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro em CatalogoProdutos-porId: " + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return catalogoProduto;
	}

	public CatalogoProduto porNome(String nome) {
		CatalogoProduto catalogoProduto = null;
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CatalogoProduto.class);
			// Substring, case-insensitive match; when several products have matching names only
			// the first one by name is returned.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			criteria.addOrder(Order.asc("nome"));
			// The one-row limit is what keeps uniqueResult from throwing when several products
			// match, and the ordering above makes that one row predictable.
			criteria.setMaxResults(1);
			catalogoProduto = (CatalogoProduto) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return catalogoProduto;
	}	
	
	/**
	 * Each non-blank filter field is split on spaces and rejoined with %, so its words must appear
	 * in that order but may have anything between them: a nome of "arroz tipo 1" becomes
	 * "%arroz%tipo%1%". The field patterns are ORed, so a product matching any one filled field is
	 * returned. At most 200 rows come back, ordered by nome, and any exception gives null rather
	 * than an empty list.
	 */
	public List<CatalogoProduto> filtrados(CatalogoProdutoFilter filtro) {
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();		
		try {
			Criteria criteria = session.createCriteria(CatalogoProduto.class);
			// Removes repeated root entities from the result in memory; the 200-row limit is
			// applied by the query before that step.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.setMaxResults(200);			
			Disjunction or = Restrictions.disjunction();
			
			if (StringUtils.isNotBlank(filtro.getEan())) {
				// Repeated spaces yield empty pieces and so "%%" runs, which match the same as a
				// single %; for example "a  b" becomes "%a%%b%".
				String[] textoSeparado = filtro.getEan().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa = pesquisa + textoSeparado[i] + "%";
				}
				// ilike with ANYWHERE adds its own % at both ends, so the pattern stays a
				// substring match even without the leading and trailing % built above.
				or.add(Restrictions.ilike("codigoEan", pesquisa, MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getNome())) {
				String[] textoSeparado = filtro.getNome().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa = pesquisa + textoSeparado[i] + "%";
				}
				or.add(Restrictions.ilike("nome", pesquisa, MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getMarca())) {
				String[] textoSeparado = filtro.getMarca().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa = pesquisa + textoSeparado[i] + "%";
				}
				or.add(Restrictions.ilike("marca", pesquisa, MatchMode.ANYWHERE));
			}		

			// Only fields that passed their blank checks are in the disjunction.
			criteria.add(or);			
			List<CatalogoProduto> listRetorno = criteria.addOrder(Order.asc("nome")).list();
			return listRetorno;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}	

	/**
	 * A null id inserts, otherwise the row with that id is updated. The given object is returned
	 * whether or not the save succeeded, and the outcome appears only in a dialog.
	 */
	public CatalogoProduto guardar(CatalogoProduto catalogoProduto) {
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (catalogoProduto.getId() != null) {
				session.update(catalogoProduto);
			} else {
				session.persist(catalogoProduto);
			}
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Dados do catalogo de produtos salvo com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar o catalogo de produto: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return catalogoProduto;
		} finally {
			session.close();
		}
		return catalogoProduto;
	}

	public void remover(CatalogoProduto catalogoProduto) {
		// porId uses and closes the same session field, so it has to run before the delete session
		// is opened. Its detached result is what gets deleted, and only PersistenceException is
		// rolled back and reported.
		catalogoProduto = porId(catalogoProduto.getId());
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(catalogoProduto);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O catalogo de produto não pode ser excluido!" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
	}

	/**
	 * Uses codigoEan as the identity key; with duplicate EANs the id of the first row of the list
	 * is returned.
	 */
	public Long verificarExistencia(CatalogoProduto catalogoProduto) {
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CatalogoProduto.class);
			criteria.add(Restrictions.eq("codigoEan", catalogoProduto.getCodigoEan()));
			if (criteria.list().size() > 0) {
				CatalogoProduto r = (CatalogoProduto) criteria.list().get(0);
				return r.getId();
			} else
				return null;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}		
	}

	public Long guardarSemConfirmacao(CatalogoProduto catalogoProduto) {		
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();				
			// merge handles both new and existing products and returns a managed copy. The id must
			// be read from that copy, because the object passed in is not the instance Hibernate
			// saved.
			catalogoProduto = (CatalogoProduto) session.merge(catalogoProduto);				 							
			session.getTransaction().commit();
			return catalogoProduto.getId();
		} catch (Exception e) {
			// On failure the rollback is followed by an error dialog and a null id, which callers
			// can use to detect the failure.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar o catalogo de produto: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * As in verificarExistencia, several rows with the same EAN are allowed here and the first of
	 * the list is returned. The query runs twice.
	 */
	public CatalogoProduto porEan(String ean) {
		session = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(CatalogoProduto.class);
			criteria.add(Restrictions.eq("codigoEan", ean));
			if (criteria.list().size() > 0) {
				return (CatalogoProduto) criteria.list().get(0);
			} else
				return null;
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}		
	}
	

}
