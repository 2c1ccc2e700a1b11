/*
 * Reads and writes LogProdutoLote records through Hibernate. Searches and listings are limited to
 * the company from Logado.getEmpresa(), and saves stamp that company on the record. Every method
 * opens a fresh session from HibernateUtilLocal, does one read or one transaction, and closes the
 * session in its finally block. Write failures are rolled back and shown in a modal AlertaAtencao
 * dialog instead of being thrown.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.LogProdutoLote;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.VendaDetalhe;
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
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;

public class LogsProdutoLote implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every method reassigns this field to a newly opened session and closes it before returning,
     * so it only refers to the session of the latest call.
     */
    private Session session;

    /**
     * Session.get yields null when no row has this id, and the id is not checked against the
     * logged-in company. Any exception is swallowed and also produces null.
     */
    public LogProdutoLote porId(Long id) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        LogProdutoLote logProdutoLote;
        try {
            logProdutoLote = this.session.get(LogProdutoLote.class, id);
            return logProdutoLote;
        } catch (Exception e) {
        } finally {
            session.close();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<LogProdutoLote> buscarLogProdutoLotes() {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // Results come oldest first by data. If Logado.getEmpresa() returns null, the
            // NullPointerException is caught here and null is returned.
            Query query = this.session
                    .createQuery(
                            "FROM LogProdutoLote WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY data ASC");
            return query.list();
        } catch (Exception ex) {
        } finally {
            this.session.close();
        }
        return null;
    }

    public LogProdutoLote porDescricao(String descricao) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = this.session.createCriteria(LogProdutoLote.class);
            // ilike with MatchMode.ANYWHERE is a case-insensitive substring match, so "box"
            // matches the description "Big BOX 2".
            criteria.add(Restrictions.ilike("descricao", descricao, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            // list() runs once to test for a match and again to take the first row, and no match
            // gives null. Only NoResultException is caught, so other query errors reach the caller
            // after finally closes the session.
            if (criteria.list().size() > 0) {
                return (LogProdutoLote) criteria.list().get(0);
            } else {
                return null;
            }
        } catch (NoResultException e) {
            return null;
        } finally {
            this.session.close();
        }
    }

    @SuppressWarnings("unchecked")
    public List<LogProdutoLote> porLote(ProdutoLote produtoLote) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = this.session.createCriteria(LogProdutoLote.class);
            // Restrictions.eq on an association compares by the referenced entity's identifier.
            // The result is an empty list when nothing matches and null only when the query
            // throws.
            criteria.add(Restrictions.eq("produtoLote", produtoLote));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return criteria.list();
        } catch (Exception e) {
            return null;
        } finally {
            this.session.close();
        }
    }

    public List<LogProdutoLote> porVendaDetalhe(VendaDetalhe vendaDetalhe) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = this.session.createCriteria(LogProdutoLote.class);
            criteria.add(Restrictions.eq("vendaDetalhe", vendaDetalhe));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return criteria.list();
        } catch (Exception e) {
            return null;
        } finally {
            this.session.close();
        }
    }

    public LogProdutoLote guardar(LogProdutoLote logProdutoLote) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // The company is overwritten before the transaction, so the record always belongs to
            // the logged-in company once saved.
            logProdutoLote.setEmpresa(Logado.getEmpresa());
            this.session.getTransaction().begin();
            // merge copies the state onto a managed instance and returns it, which carries any
            // generated id. Because the variable is reassigned, a successful save returns that
            // copy, while a failed one returns the caller's original object.
            logProdutoLote = (LogProdutoLote) this.session.merge(logProdutoLote);
            this.session.getTransaction().commit();

            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("LogProdutoLote salva com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } catch (Exception e) {
            // No exception reaches the caller. The stack text from Stack.getStack is printed and
            // shown in the warning dialog.
            this.session.getTransaction().rollback();
            System.out.println(Stack.getStack(e, null));
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar logProdutoLote: /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
        return logProdutoLote;
    }

    /**
     * Same save as guardar but without the confirmation dialog. Failures still print and show the
     * warning.
     */
    public LogProdutoLote guardarSilencioso(LogProdutoLote logProdutoLote) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            logProdutoLote.setEmpresa(Logado.getEmpresa());
            this.session.getTransaction().begin();
            logProdutoLote = (LogProdutoLote) this.session.merge(logProdutoLote);
            this.session.getTransaction().commit();
        } catch (Exception e) {
            this.session.getTransaction().rollback();
            System.out.println(Stack.getStack(e, null));
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar logProdutoLote: /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
        return logProdutoLote;
    }

    public void remover(LogProdutoLote logProdutoLote) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            this.session.getTransaction().begin();
            // Only PersistenceException is caught, rolled back and reported. Other exceptions
            // propagate once the session is closed.
            this.session.delete(logProdutoLote);
            this.session.getTransaction().commit();
        } catch (PersistenceException e) {
            this.session.getTransaction().rollback();

            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("A logProdutoLote n\u00e3o pode ser excluida! /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
    }

}
