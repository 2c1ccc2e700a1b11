/*
 * Repository for Cest records in the local database, plus a sync that copies the catalog from a
 * second database reached through HibernateUtilVelejarServidor. The query methods each open and
 * close their own local session and return detached entities, mostly yielding null on errors.
 * Sincronizar reads every remote CatalogoCest and normalizes its codes. It updates matching local
 * rows in its own local session and inserts new ones through guardarSemConfirmacao, which opens a
 * separate session through the shared field. The new codes are collected into a single
 * confirmation dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.administracao.CatalogoCest;
import br.com.galrivik.model.nfe.Cest;
import br.com.galrivik.repository.filter.CestFilter;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilVelejarServidor;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Cests implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private Session session;
	
	public List<Cest> filtrados(CestFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cest.class);
			// Blank filter fields add no restriction, so an empty filter lists every Cest ordered
			// by description.
			if (StringUtils.isNotBlank(filtro.getNome())) {
				criteria.add(Restrictions.ilike("descricao", filtro.getNome(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getCodigo())) {
				criteria.add(Restrictions.ilike("cod_cest", filtro.getCodigo(), MatchMode.ANYWHERE));
			}
			return criteria.addOrder(Order.asc("descricao")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}
	
	public Cest porId(int id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			return session.get(Cest.class, id);
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Cest> buscarCests() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			return session.createQuery("FROM Cest").list();
		}catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<Cest> porNome(String nome) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cest.class);
			criteria.add(Restrictions.ilike("descricao", nome, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("descricao")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}

	public List<Cest> porCod(String cod) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cest.class);
			// Prefix match on the code, unlike the substring matches elsewhere: "01" finds
			// "0100100" but not "1001". Capped at 20 rows in code order.
			criteria.add(Restrictions.ilike("cod_cest", cod, MatchMode.START));
			criteria.setMaxResults(20); //máximo de resultados na busca
			return criteria.addOrder(Order.asc("cod_cest")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}
	
	
	/**
	 * Substring match on the NCM code ordered by CEST code, with no row limit.
	 */
	public List<Cest> porNcm(String ncm) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Cest.class);
			criteria.add(Restrictions.ilike("cod_ncm", ncm, MatchMode.ANYWHERE));
			return criteria.addOrder(Order.asc("cod_cest")).list();
		} catch (Exception e) {
            return null;
		} finally {
			session.close();
		}
	}

	/**
	 * The code is upper-cased and matched exactly; when several rows share it, the first one
	 * returned by the query wins. A null argument throws before the query runs, and only
	 * NoResultException is turned into null.
	 */
	public Cest porCodUnico(String cod_cest) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<Cest> list = session
					.createQuery("from Cest where cod_cest = :cod_cest")
					.setParameter("cod_cest", cod_cest.toUpperCase()).list();
			if (list.size() >= 1) {
				return list.get(0);
			} else {
				return null;
			}
		} catch (NoResultException e) {
            return null;
		} finally {
			session.close();
		}
	}
	
	public Cest guardar(Cest cest) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			cest = (Cest) session.merge(cest);
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Cest salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cest: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return cest;
	}

	/**
	 * Uses persist, not merge, so it is meant for new objects.
	 */
	public Cest guardarSemConfirmacao(Cest cest) {
		// The same instance passed in is returned; after a successful persist it carries whatever
		// the persist assigned, such as a generated id.
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.persist(cest);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cest: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return cest;
	}
	
	/**
	 * Any exception stops the loop and shows one error dialog. Rows already inserted or updated
	 * stay committed because each one is committed on its own, and both sessions are closed in
	 * finally.
	 */
	public void Sincronizar (){
		String novosCests = "Os CEST's abaixos foram incluidos: \n";
		int numeroNovosCests = 0;
		Session sessionWeb = HibernateUtilVelejarServidor.getSessionFactory().openSession();
		Session sessionLocal = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			List<CatalogoCest> cestWebList = sessionWeb.createQuery("FROM CatalogoCest").list();
				for (int i = 0; i < cestWebList.size(); i++) {
					// The remote code has dots and spaces removed before matching, so "01.001.00"
					// is looked up as "0100100". With no wildcard in the parameter, this like
					// query acts as an equality test unless the code holds % or _.
					List<Cest> cestLocalList = sessionLocal.createQuery("FROM Cest where cod_cest like :cod_cest")
							.setParameter("cod_cest", cestWebList.get(i).getCest().replace(".", "").replace(" ","")).list(); 
					if(cestLocalList == null){
						Cest novoCest = new Cest();
						novoCest.setCod_cest(cestWebList.get(i).getCest().replace(".", "").replace(" ",""));
						novoCest.setCod_ncm(cestWebList.get(i).getNcm().replace(".",""));
						novoCest.setDescricao(StringUtil.limitaString(cestWebList.get(i).getDescricao(), 255));
						// Inserts go through guardarSemConfirmacao, not sessionLocal, so each new
						// row is persisted and committed in its own short-lived session.
						guardarSemConfirmacao(novoCest);
						// Para gerar uma lista de code importados
						novosCests = novosCests + novoCest.getCod_cest() + "\n";
						numeroNovosCests = numeroNovosCests + 1;
					} else if (cestLocalList.size() > 0) {
						for (int j = 0; j < cestLocalList.size(); j++) {
							System.out.println("Atualizando cest");
							cestLocalList.get(j).setCod_cest(cestWebList.get(i).getCest().replace(".", "").replace(" ", ""));
							cestLocalList.get(j).setCod_ncm(cestWebList.get(i).getNcm().replace(".", ""));
							cestLocalList.get(j).setDescricao(StringUtil.limitaString(cestWebList.get(i).getDescricao(), 255));
							// The rows were loaded by sessionLocal and are still managed by it, so
							// this empty begin and commit flushes the setter changes above to the
							// database, once per row.
							sessionLocal.getTransaction().begin();
							sessionLocal.getTransaction().commit();
						}
					}else{
						Cest novoCest = new Cest();
						novoCest.setCod_cest(cestWebList.get(i).getCest().replace(".", "").replace(" ",""));
						novoCest.setCod_ncm(cestWebList.get(i).getNcm().replace(".",""));
						novoCest.setDescricao(StringUtil.limitaString(cestWebList.get(i).getDescricao(), 255));
						guardarSemConfirmacao(novoCest);
						// Para gerar uma lista de code importados
						novosCests = novosCests + novoCest.getCod_cest() + "\n";
						numeroNovosCests = numeroNovosCests + 1;
					}
				}
				// The dialog lists only inserted codes, one per line, and appears only when at
				// least one was added; updates are not reported.
				if (numeroNovosCests > 0) {
					AlertaConfirmacao atencao = new AlertaConfirmacao();
					atencao.setTpMensagem(novosCests);
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
		}catch (Exception e) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("Erro ao atualizar a tabela de cest: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			sessionWeb.close();
			sessionLocal.close();
		}
	}

	public List<Cest> todos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try{
			return session.createQuery("FROM Cest").list();
		}catch (NoResultException e) {
            return null;
		} finally {
			session.close();
		}
	}
	
}
