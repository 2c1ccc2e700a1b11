/*
 * Reads and writes Carga records through Hibernate, with most queries limited to the logged-in
 * company. Each method opens its own session from HibernateUtilLocal in the shared field and
 * closes it in finally, so results are detached. Most lookups return null on failure. guardar
 * stamps the company, sets sinc false and merges inside a transaction with modal confirm or error
 * dialogs. updateSinc writes without touching those fields. buscarTodasCargassSincFalse lists the
 * records still to sync.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Carga;
import br.com.galrivik.repository.filter.CargaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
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

public class Cargas implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds only the session of the current call; every method reopens it here and closes it
     * before returning.
     */
    private Session session;

    /** retorna uma CARGA pelo ID */
    public Carga porId(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // Not limited to the company; gives null when no row has this id or when the lookup
            // fails.
            return session.get(Carga.class, id);
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * retorna uma lista COMPLETA de CARGAS cadastradas
     * 
     * @return List<Carga>
     */
    public List<Carga> buscarCargas() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // The company id is concatenated into the HQL as a quoted literal.
            return session.createQuery("FROM Carga WHERE empresa = '" + Logado.getEmpresa().getId() + "'").list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /** retorna uma CARGA pelo NOME */
    public Carga porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Carga.class);
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            // A partial name match can return several rows. Only the first by name is taken.
            criteria.addOrder(Order.asc("nome")).setMaxResults(1);
            // The one-row limit keeps uniqueResult from throwing when several names match; with no
            // match it returns null.
            return (Carga) criteria.uniqueResult();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }

    /** retorna uma LISTA DE CARGA pelo NOME */
    public List<Carga> porListNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Carga.class);
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            // Every partial match of the company, in ascending name order.
            List<Carga> list = (criteria.addOrder(Order.asc("nome"))).list();

            return list;
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * ATUALIZA O OBJETO NO BANCO DE DADOS COM NOVOS DADOS
     * 
     * @param carga
     * @return
     */
    public Carga guardar(Carga carga) {
        // sinc false makes the saved record show up in buscarTodasCargassSincFalse; the company is
        // stamped so company-filtered queries find it.
        carga.setSinc(false);
        carga.setEmpresa(Logado.getEmpresa());
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            // merge returns the managed copy, with the generated id for a new carga, which is what
            // the caller receives.
            carga = (Carga) session.merge(carga);
            session.getTransaction().commit();

            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Carga salva com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar carga: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            // On failure the caller gets its own object back, stamped but not stored.
            return carga;
        } finally {
            session.close();
        }
        return carga;
    }

    /**
     * REMOVE UMA CARGA DO BANCO DE DADOS PELA INSTANCIA DO OBJETO
     * 
     * @param carga
     */
    public void remover(Carga carga) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {

            session.getTransaction().begin();
            // Only PersistenceException is handled; other exceptions reach the caller once the
            // session is closed.
            session.delete(carga);
            session.getTransaction().commit();

        } catch (PersistenceException e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("A carga não pode ser excluida! /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        } finally {
            session.close();
        }
    }

    /** Retorna uma LISTA de CARGA filtrada pelos parametros informados */
    public List<Carga> filtrados(CargaFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(Carga.class);

            // A blank or null name adds no condition, so all of the company's cargas are returned
            // by name.
            if (StringUtils.isNotBlank(filtro.getNome())) {
                criteria.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
            }
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return (List<Carga>) criteria.addOrder(Order.asc("nome")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }

    }

    /** atualizar sinc de carga */
    public Carga updateSinc(Carga carga) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            // update reattaches the detached instance as it stands; unlike guardar it leaves sinc
            // and empresa as the caller set them.
            session.update(carga);
            session.getTransaction().commit();
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar sinc Carga: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return carga;
        } finally {
            session.close();
        }
        return carga;
    }

    /**
     * RETORNA TODAS AS CARGAS COM SINC FALSE
     */
    public List<Carga> buscarTodasCargassSincFalse() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {

            // sinc = 0 selects records last saved through guardar, which sets sinc false.
            return session.createQuery("FROM Carga WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

}
