/*
 * Persists device records through sessions from HibernateUtilVelejarAdminWeb. Each method opens a
 * session into the shared field and closes it in finally, so calls on one instance must not
 * overlap. Devices are found by id, by exact mac, or by a property named cnpj, and
 * verificarExistencia treats mac as the identity key. guardar confirms saves in a dialog,
 * guardarSemConfirmacao returns the id or null, and remover reloads by id before deleting.
 */
package br.com.galrivik.repository.administracao;

import br.com.galrivik.model.administracao.Dispositivo;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilVelejarAdminWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class Dispositivos implements Serializable {

	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * Returns null for an unknown id or for any exception, the latter after a message dialog.
	 */
	public Dispositivo porId(Long id) {
		Dispositivo dispositivo = null;
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {

			dispositivo = session.get(Dispositivo.class, id);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro em Dispositivos por Id: " + Stack.getStack(e, null));
		} finally {
			session.close();
		}
		return dispositivo;
	}
	
	/**
	 * Expects mac to be unique; no match returns null.
	 */
	public Dispositivo porMac(String mac) {
		Dispositivo dispositivo = null;
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Dispositivo.class);
			criteria.add(Restrictions.eq("mac", mac));
			dispositivo = (Dispositivo) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return dispositivo;
	}		
	
	/**
	 * Saves the Dispositivo held in the parameter named empresa: a null id inserts, otherwise the
	 * row is updated. The same object is returned on success and on failure, with the outcome
	 * shown only in a dialog.
	 */
	public Dispositivo guardar (Dispositivo empresa) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {			
			session.getTransaction().begin();
			if (empresa.getId()!=null) {
				session.update(empresa);				
			}else {
				session.persist(empresa);				
			}			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Dados do dispositivo salvos com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar os dados do dispositivo: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return empresa;
		} finally {
			session.close();
		}	
		return empresa;	
	}
	
	public void remover(Dispositivo dispositivo) {
		// porId shares the session field and closes it, so it must complete before the delete
		// session is opened; only PersistenceException is rolled back and reported.
		dispositivo = porId(dispositivo.getId());
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(dispositivo);
			session.getTransaction().commit();
		} catch (PersistenceException e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O dispositivo não pode ser excluido!" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}		
	}

	/**
	 * Returns the id of the device with the same mac, or null. If more than one row matches,
	 * uniqueResult throws and the catch also returns null.
	 */
	public Long verificarExistencia(Dispositivo dispositivo) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {					
			Criteria criteria = session.createCriteria(Dispositivo.class);
			criteria.add(Restrictions.eq("mac", dispositivo.getMac()));
			if (criteria.list().size() > 0) {	
				Dispositivo r = (Dispositivo) criteria.uniqueResult();
				return r.getId();
			} else	return null;			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Inserts or updates without a success dialog. It returns the id read after commit, or null
	 * after showing the error.
	 */
	public Long guardarSemConfirmacao(Dispositivo empresa) {
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {			
			session.getTransaction().begin();
			if (empresa.getId()!=null) {
				session.update(empresa);				
			}else {
				session.persist(empresa);				
			}			
			session.getTransaction().commit();
			return empresa.getId();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar empresa na web: /n"+ Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		} finally {
			session.close();
		}	
	}
	
	/**
	 * Filters devices on a property named cnpj and expects at most one match; no match returns
	 * null.
	 */
	public Dispositivo porCnpj(String cnpj) {		
		Dispositivo empresa = null;
		session = HibernateUtilVelejarAdminWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Dispositivo.class);
			criteria.add(Restrictions.eq("cnpj", cnpj));
			empresa = (Dispositivo) criteria.uniqueResult();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
		return empresa;
	}		
	
}
