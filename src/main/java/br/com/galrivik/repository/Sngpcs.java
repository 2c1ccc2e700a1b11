/*
 * Reads and writes Sngpc records, limiting each query to the company returned by
 * Logado.getEmpresa(). Every method opens its own Hibernate session from HibernateUtilLocal, works
 * in it and closes it in finally, so entities it returns are no longer attached to a session.
 * Reads turn failures into null. guardar, remover and updateSinc each run in a transaction, roll
 * back on failure and report the error in an AlertaAtencao dialog instead of throwing. guardar
 * clears the sinc flag, buscarTodasSngpcReceitasssSincFalse lists the rows whose flag is still
 * clear, and updateSinc writes back a record whose flag the caller has changed.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Sngpc;
import br.com.galrivik.repository.filter.SngpcFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Sngpcs implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each method replaces this with a fresh session and closes it before returning, so between
     * calls it holds only a closed session.
     */
    private Session session;

    /**
     * session.get returns null when no row has this id, and any exception also ends in null, so a
     * caller cannot tell a missing row from a failure.
     */
    public Sngpc porId(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(Sngpc.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Any exception is turned into null, not an empty list.
     */
    public List<Sngpc> buscarTodosSngpc() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // The company id goes into the query text as a quoted literal, so for company 7 the
            // clause reads empresa = '7' and rows of other companies are left out.
            return session.createQuery("FROM Sngpc WHERE empresa = '" + Logado.getEmpresa().getId() + "'").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * The partial case-insensitive match can hit several rows. uniqueResult then throws a
     * Hibernate exception, not NoResultException, so that exception is caught too and null is
     * returned.
     */
    public Sngpc porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Sngpc.class);
            // ilike with MatchMode.ANYWHERE turns the text into %nome%, so "abc" matches "xABCy"
            // regardless of case.
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return (Sngpc) criteria.uniqueResult();
        } catch (NoResultException | NonUniqueResultException erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Uses the same match as porNome but returns every hit for the company, ordered by nome, so
     * several matches are not an error; failures give null.
     */
    public List<Sngpc> porListNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Sngpc.class);
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return criteria.addOrder(Order.asc("nome")).list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }
    
    /**
     * Before saving, marks the record as not synced and stamps it with the logged company. On
     * failure it rolls back, shows the error and returns the caller's object unmerged.
     */
    public Sngpc guardar(Sngpc sngpcReceitas) {
        // These run on the caller's object before the session opens, so the changes remain on it
        // even when the save fails and that object is returned.
        sngpcReceitas.setSinc(false);
        sngpcReceitas.setEmpresa(Logado.getEmpresa());
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            // merge copies the state onto a managed instance and returns it; the reassignment
            // makes the success path return that instance, with any generated id, rather than the
            // one passed in.
            sngpcReceitas = (Sngpc) session.merge(sngpcReceitas);
            session.getTransaction().commit();
        } catch (Exception erro) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar SngpcReceitas: /n" + Stack.getStack(erro, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return sngpcReceitas;
        } finally {
            session.close();
        }
        return sngpcReceitas;
    }

    /**
     * Deletes inside its own transaction. Only PersistenceException is caught, rolled back and
     * shown in a dialog; any other exception reaches the caller after finally closes the session.
     */
    public void remover(Sngpc sngpcReceitas) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            session.delete(sngpcReceitas);
            session.getTransaction().commit();
        } catch (PersistenceException erro) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("A sngpcReceitas não pode ser excluida! /n" + Stack.getStack(erro, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        } finally {
            session.close();
        }
    }

    /**
     * A blank or null name adds no name restriction, so all rows of the company come back ordered
     * by nome; a name such as "abc" narrows this to names containing it in any case. A null filtro
     * fails inside the try and yields null.
     */
    public List<Sngpc> filtrados(SngpcFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Sngpc.class);
            if (StringUtils.isNotBlank(filtro.getNome())) {
                criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
            }
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return criteria.addOrder(Order.asc("nome")).list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }
    
    /**
     * Unlike guardar, this does not touch sinc or empresa and writes the object exactly as given,
     * so the caller sets the flag first. update works on a detached object that must carry the id
     * of an existing row; otherwise Hibernate throws and the rollback path runs.
     */
    public Sngpc updateSinc(Sngpc sngpcReceitas) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            session.update(sngpcReceitas);
            session.getTransaction().commit();
        } catch (Exception erro) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar sinc SngpcReceitas: /n" + Stack.getStack(erro, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return sngpcReceitas;
        } finally {
            session.close();
        }
        return sngpcReceitas;
    }
    
    public List<Sngpc> buscarTodasSngpcReceitasssSincFalse() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // sinc = 0 picks the rows guardar marked as not synced. For company 7 the clause
            // becomes sinc = 0 AND empresa = 7, here without quotes.
            return session.createQuery("FROM Sngpc WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }
    
}
