/*
 * Stores and queries Cargo records through Hibernate, showing Swing dialogs for save and delete
 * outcomes. Each public method opens its own session into the shared session field and closes it
 * in finally. Nearly all lookups are limited to the logged-in empresa from Logado; porId is the
 * exception and checks none. The two existence checks let callers test, before saving, whether the
 * empresa has any cargo at all or one with an exact name.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Cargo;
import br.com.galrivik.repository.filter.CargoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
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

public class CargosWeb implements Serializable {

    private static final long serialVersionUID = 1L;

    private Session session;

    /**
     * Returns the Cargo with this id, or null if none exists or the lookup throws; no empresa
     * check is made.
     */
    public Cargo porId(Long id) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Cargo cargoRetorno = session.get(Cargo.class, id);

	    return cargoRetorno;
	} catch (Exception e) {
	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Returns every cargo of the current empresa in no set order, or null if the query fails.
     */
    @SuppressWarnings("unchecked")
    public List<Cargo> buscarCargos() {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Criteria criteria = session.createCriteria(Cargo.class);

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    List<Cargo> cargoRetorno = criteria.list();

	    return cargoRetorno;
	} catch (Exception e) {

	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * True when the current empresa has at least one cargo. It loads the whole list to count it.
     */
    @SuppressWarnings("unchecked")
    public Boolean verificaExistenciaCargo() {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Criteria criteria = session.createCriteria(Cargo.class);

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    List<Cargo> cargoList = criteria.list();
	    if (cargoList.size() > 0) {
		return true;
	    } else {
		return false;
	    }
	} catch (NoResultException e) {
	    return false;
	} finally {
	    session.close();
	}
    }

    public Cargo porNome(String nome) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    Criteria criteria = session.createCriteria(Cargo.class);
	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
	    // The name is a case-insensitive substring, so "ger" can match several cargos, and
	    // only the first of them is returned.
	    criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
	    criteria.setMaxResults(1);

	    Cargo cargoRetorno = (Cargo) criteria.uniqueResult();
	    return cargoRetorno;

	} catch (NoResultException e) {
	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Empresa is set only for new cargos (null id), so an update keeps the empresa already on the
     * object. On failure the rollback and dialog run, and the argument, not a managed copy, is
     * returned.
     */
    public Cargo guardar(Cargo cargo) {

	if (cargo.getId() == null) {
	    cargo.setEmpresa(Logado.getEmpresa());
	}

	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    session.getTransaction().begin();
	    cargo = (Cargo) session.merge(cargo);
	    session.getTransaction().commit();

	    AlertaConfirmacao alerta = new AlertaConfirmacao();
	    alerta.setTpMensagem("Cargo salvo com sucesso");
	    alerta.setModal(true);
	    alerta.setLocationRelativeTo(null);
	    alerta.setVisible(true);

	} catch (Exception e) {
	    session.getTransaction().rollback();

	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem(
		    "Erro ao salvar cargo: /n" + Stack.getStack(e, null));
	    atencao.setModal(true);
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);

	} finally {
	    session.close();
	}
	return cargo;
    }

    /**
     * Merges without touching empresa and reports only through the boolean, showing a dialog on
     * failure.
     */
    public boolean guardarSemConfirmacao(Cargo cargo) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    session.getTransaction().begin();
	    cargo = (Cargo) session.merge(cargo);
	    session.getTransaction().commit();

	    return true;
	} catch (Exception e) {
	    session.getTransaction().rollback();

	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem(
		    "Erro ao salvar cargo: /n" + Stack.getStack(e, null));
	    atencao.setModal(true);
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);

	    return false;
	} finally {
	    session.close();
	}

    }

    /**
     * True only when a cargo with exactly this name, case included, exists in the current empresa.
     * Any exception gives false, the same as no match.
     */
    public boolean verificarExistencia(Cargo cargo) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    Criteria criteria = session.createCriteria(Cargo.class);
	    criteria.add(Restrictions.eq("nome", cargo.getNome()));
	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    if (criteria.list().size() > 0) {
		return true;
	    }
	} catch (Exception e) {
	    return false;
	} finally {
	    session.close();
	}
	return false;
    }

    /**
     * Only PersistenceException triggers the rollback and the dialog; other exceptions propagate
     * once the session is closed.
     */
    public void remover(Cargo cargo) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    // The cargo is loaded in the session opened above, and the delete below runs on it.
	    cargo = session.get(Cargo.class, cargo.getId());
	    session.getTransaction().begin();
	    session.delete(cargo);
	    session.getTransaction().commit();

	} catch (PersistenceException e) {
	    session.getTransaction().rollback();

	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem(
		    "O cargo não pode ser excluido! /n" + Stack.getStack(e, null));
	    atencao.setModal(true);
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);
	} finally {
	    session.close();
	}
    }

    /**
     * A blank or null nome applies no name filter, listing every cargo of the empresa in ascending
     * order of nome.
     */
    @SuppressWarnings("unchecked")
    public List<Cargo> filtrados(CargoFilter filtro) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    Criteria criteria = session.createCriteria(Cargo.class);

	    if (StringUtils.isNotBlank(filtro.getNome())) {
		criteria.add(Restrictions.ilike("nome", filtro.getNome(),
			MatchMode.ANYWHERE));
	    }

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    return criteria.addOrder(Order.asc("nome")).list();
	} catch (Exception e) {
	    return null;
	} finally {
	    session.close();
	}
    }

}
