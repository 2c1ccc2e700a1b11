/*
 * Stores and queries Marca records for the logged-in company through Hibernate, keeping a sinc
 * flag on each record. Both save methods set sinc to false and stamp the company before merging.
 * buscarTodasMarcasSincFalse then returns the company's records whose flag is still false, and
 * updateSinc merges a record as given without touching either field. Every method opens its own
 * session and closes it in finally. Write errors are rolled back and shown in a modal dialog
 * rather than thrown, and most reads return null when the query throws.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Marca;
import br.com.galrivik.repository.filter.MarcaFilter;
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
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;

public class Marcas implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Reassigned with a new session by every method and closed before that method returns.
     */
    private Session session;

    public Marca porId(Long id) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        Marca marca;
        try {
            // Returns null both when no row has the id and when any exception occurs. No company
            // check is applied.
            marca = this.session.get(Marca.class, id);
            return marca;
        } catch (Exception e) {
        } finally {
            this.session.close();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<Marca> buscarMarcas() {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // Sorted by nome ascending. A null from Logado.getEmpresa() ends in the catch and
            // yields null.
            Query query = this.session
                    .createQuery("FROM Marca WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY nome ASC");
            return query.list();
        } catch (Exception ex) {
        } finally {
            this.session.close();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<Marca> buscarTodasMarcasSincFalse() {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // sinc = 0 selects rows whose flag is false, which is the state guardar and
            // guardarSilencioso leave behind.
            Query query = this.session
                    .createQuery("FROM Marca WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId() + "");
            return query.list();
        } catch (Exception ex) {
        } finally {
            this.session.close();
        }
        return null;
    }

    public Marca porNome(String nome) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = this.session.createCriteria(Marca.class);
            // Case-insensitive substring match, so "ac" matches "Acme" and "Tracer". The first row
            // of the unordered result is returned.
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            // Only NoResultException is caught, so other errors propagate after the session
            // closes. No match returns null.
            if (criteria.list().size() > 0) {
                return (Marca) criteria.list().get(0);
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
    public List<Marca> porNomeList(String nome) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = this.session.createCriteria(Marca.class);
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            // Ordering is applied before the limit, so a search matching 25 brands returns the
            // first 10 by name, alphabetically.
            criteria.setMaxResults(10);
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            criteria.addOrder(Order.asc("nome"));
            return criteria.list();
        } catch (Exception e) {
            return null;
        } finally {
            this.session.close();
        }
    }

    public Marca guardar(Marca marca) {
        // Both fields are set on the caller's object before the session opens, so they stay
        // changed even if the save fails.
        marca.setSinc(false);
        marca.setEmpresa(Logado.getEmpresa());
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            this.session.getTransaction().begin();
            // The managed copy returned by merge, with any generated id, becomes the return value.
            // On failure the caller's object is returned instead.
            marca = (Marca) this.session.merge(marca);
            this.session.getTransaction().commit();

            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Marca salvo com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } catch (Exception e) {
            this.session.getTransaction().rollback();
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar marca: /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
        return marca;
    }

    /**
     * Same as guardar but shows no confirmation. Errors are still rolled back and shown in the
     * warning dialog.
     */
    public Marca guardarSilencioso(Marca marca) {
        marca.setSinc(false);
        marca.setEmpresa(Logado.getEmpresa());
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            this.session.getTransaction().begin();
            marca = (Marca) this.session.merge(marca);
            this.session.getTransaction().commit();
        } catch (Exception e) {
            this.session.getTransaction().rollback();
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar marca: /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
        return marca;
    }

    public void remover(Marca marca) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            this.session.getTransaction().begin();
            // Only PersistenceException is rolled back and reported. Other exceptions propagate
            // after finally closes the session.
            this.session.delete(marca);
            this.session.getTransaction().commit();
        } catch (PersistenceException e) {
            this.session.getTransaction().rollback();

            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("A marca n\u00e3o pode ser excluida! /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }

    }

    @SuppressWarnings("unchecked")
    public List<Marca> filtrados(MarcaFilter filtro) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Query query = this.session.createQuery("FROM Marca WHERE empresa = " + Logado.getEmpresa().getId() + " AND nome like :nome");
            // The name is bound as a parameter wrapped in %, so it may occur anywhere in nome. A
            // null getNome() becomes the pattern %null%. Only NoResultException is caught.
            query.setParameter("nome", "%" + filtro.getNome() + "%");
            return query.list();
        } catch (NoResultException e) {
            return null;
        } finally {
            this.session.close();
        }
    }
    
    public Marca updateSinc(Marca marca) {
        this.session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            this.session.getTransaction().begin();
            // The record is merged exactly as the caller left it, sinc included. The argument, not
            // the merged copy, is returned.
            this.session.merge(marca);
            this.session.getTransaction().commit();
        } catch (Exception e) {
            this.session.getTransaction().rollback();
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem("Erro ao salvar sinc marca: /n" + Stack.getStack(e, null));
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } finally {
            this.session.close();
        }
        return marca;
    }

}
