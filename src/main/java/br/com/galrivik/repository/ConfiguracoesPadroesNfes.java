/*
 * Saves and loads the default NF-e configuration (NfeConfiguracaoPadrao) through Hibernate. Each
 * call opens and closes its own session, held in the shared session field. guardar and
 * guardarSilencioso both merge inside a transaction and differ only in the success dialog, while
 * errors roll back and show a modal alert.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;

import org.hibernate.Session;

public class ConfiguracoesPadroesNfes implements Serializable {
	private static final long serialVersionUID = 1L;

	private Session session;

	/**
	 * merge returns a managed copy, so callers must use the return value. If merge succeeds but
	 * commit fails, the copy is returned; if merge itself fails, the argument comes back
	 * unchanged.
	 */
	public NfeConfiguracaoPadrao guardar(NfeConfiguracaoPadrao nfeConfiguracaoPadrao) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			nfeConfiguracaoPadrao = (NfeConfiguracaoPadrao) session.merge(nfeConfiguracaoPadrao);
			session.getTransaction().commit();

			// Shown only after the commit succeeded. Because the dialog is modal, it blocks the
			// caller until it is closed.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Alterações salvas com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar configurações: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return nfeConfiguracaoPadrao;
		} finally {
			session.close();
		}
		return nfeConfiguracaoPadrao;
	}

	/**
	 * Saves without any feedback on success, though failures still show the alert.
	 */
	public NfeConfiguracaoPadrao guardarSilencioso(NfeConfiguracaoPadrao nfeConfiguracaoPadrao) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			nfeConfiguracaoPadrao = (NfeConfiguracaoPadrao) session.merge(nfeConfiguracaoPadrao);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar configurações: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return nfeConfiguracaoPadrao;
		} finally {
			session.close();
		}
		return nfeConfiguracaoPadrao;
	}

	/**
	 * Returns null when no row matches or when the lookup throws.
	 */
	public NfeConfiguracaoPadrao porId(Long codigo) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(NfeConfiguracaoPadrao.class, codigo);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
}
