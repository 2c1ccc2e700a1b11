/*
 * Looks up and saves TipoNaturezaOperacaoNfe records, matched by descricao or codigo. No query
 * here is limited to a company, so every method sees all rows. Each method opens and closes its
 * own session from HibernateUtilLocal. Reads return null on failure, and guardar reports success
 * or failure in a modal dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.nfe.TipoNaturezaOperacaoNfe;
import br.com.galrivik.repository.filter.TipoNaturezaOperacaoNfeFilter;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class TipoNaturezaOperacaoNfes implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each method overwrites this with a new session that is closed before the method returns.
     */
    private Session session;

    /**
     * filtro.getNome() is matched against descricao and filtro.getCodigo() against codigo, each
     * only when not blank, and the two are joined by AND. With both blank every row comes back,
     * ordered by descricao. Any failure, including a null filtro, returns null.
     */
    public List<TipoNaturezaOperacaoNfe> filtrados(TipoNaturezaOperacaoNfeFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoNaturezaOperacaoNfe.class);
            if (StringUtils.isNotBlank(filtro.getNome())) {
                criteria.add(Restrictions.ilike("descricao", filtro.getNome(), MatchMode.ANYWHERE));
            } 
            if (StringUtils.isNotBlank(filtro.getCodigo())) {
                criteria.add(Restrictions.ilike("codigo", filtro.getCodigo(), MatchMode.ANYWHERE));
            }
            return criteria.addOrder(Order.asc("descricao")).list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * The id is an int here, unlike the Long used for Sngpc; a missing row or any exception gives
     * null.
     */
    public TipoNaturezaOperacaoNfe porId(int id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(TipoNaturezaOperacaoNfe.class, id);
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }
    
    /**
     * Runs the same unordered query as todas and returns null on failure.
     */
    public List<TipoNaturezaOperacaoNfe> buscarTipoNaturezaOperacaoNfes() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoNaturezaOperacaoNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Returns every row whose descricao contains nome in any case, ordered by descricao; failures
     * give null.
     */
    public List<TipoNaturezaOperacaoNfe> porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoNaturezaOperacaoNfe.class);
            criteria.add(Restrictions.ilike("descricao", nome, MatchMode.ANYWHERE));
            return criteria.addOrder(Order.asc("descricao")).list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }
    
    /**
     * MatchMode.START matches codes that begin with cod, so "51" becomes "51%" and hits "5101" but
     * not "1510". At most 20 rows come back, lowest first in string order of codigo.
     */
    public List<TipoNaturezaOperacaoNfe> porCod(String cod) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(TipoNaturezaOperacaoNfe.class);
            criteria.add(Restrictions.ilike("codigo", cod, MatchMode.START));
            criteria.setMaxResults(20);
            return criteria.addOrder(Order.asc("codigo")).list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Matches codigo exactly through a bound parameter. No rows gives null, and with duplicates
     * the first row of the unordered list is returned. Failures other than NoResultException pass
     * to the caller after the session closes.
     */
    public TipoNaturezaOperacaoNfe porCodUnico(String codigo) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            List<TipoNaturezaOperacaoNfe> list = session.createQuery("FROM TipoNaturezaOperacaoNfe WHERE codigo = :codigo").setParameter("codigo", codigo).list();
            if (list.size() < 1) {
                return null;
            } else {
                return list.get(0);
            }
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Returns all rows in whatever order the database gives, or null on failure.
     */
    public List<TipoNaturezaOperacaoNfe> todas() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery("FROM TipoNaturezaOperacaoNfe").list();
        } catch (Exception erro) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * On success this returns the managed copy from merge, and the confirmation dialog appears
     * only after commit. On failure the transaction is rolled back, an error dialog is shown and
     * the caller's object is returned without merging.
     */
    public TipoNaturezaOperacaoNfe guardar(TipoNaturezaOperacaoNfe tipoNaturezaOperacaoNfe) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            tipoNaturezaOperacaoNfe = (TipoNaturezaOperacaoNfe) session.merge(tipoNaturezaOperacaoNfe);
            session.getTransaction().commit();
            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("TipoNaturezaOperacaoNfe salva com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } catch (Exception erro) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar tipoNaturezaOperacaoNfe: /n" + Stack.getStack(erro, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return tipoNaturezaOperacaoNfe;
        } finally {
            session.close();
        }
        return tipoNaturezaOperacaoNfe;
    }
}
