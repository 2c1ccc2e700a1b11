/*
 * Reads and writes CaixaMobile records through Hibernate, and feeds the cash charts with per-day
 * totals. Each method opens a new session from HibernateUtilLocal, keeps it in the shared session
 * field and closes it in finally, so returned entities are detached. Most queries are limited to
 * the logged-in company, and most of them return null on failure instead of throwing. Writes run
 * in a transaction, roll back on error and show a modal Swing alert. guardar and
 * guardarSemConfirmacao stamp the company and clear pendente and sinc. filtrados and removernull
 * fill a missing cliente from the linked sale header or receivable.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CaixaMobile;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.vo.DataCaixa;
import br.com.galrivik.repository.filter.CaixaMobileFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class CaixaMobiles implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Lookup helpers used only by verificaClienteNull to read the client of a record's sale header
     * or receivable.
     */
    private VendasCabecalho vendasCabecalho;
    private ContasReceber contasReceber;
    /**
     * Holds the session of the current call only: each method replaces it with a freshly opened
     * session and closes it in finally. No session outlives a call.
     */
    private Session session;

    public CaixaMobiles() {
        this.vendasCabecalho = new VendasCabecalho();
        this.contasReceber = new ContasReceber();
    }

    /** retorna uma CAIXA MOBILE pelo ID */
    public CaixaMobile porId(Long id) {
        // Not limited to the company; session.get gives null when no row has this id, and any
        // exception also yields null.
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(CaixaMobile.class, id);
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * retorna uma lista COMPLETA de CAIXA MOBILES cadastradas
     * 
     * @return List<CaixaMobile>
     */
    public List<CaixaMobile> buscarCaixaMobiles() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CaixaMobile.class);
            // Comparing with the Empresa entity matches on its identifier, so only the logged-in
            // company's records come back.
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return criteria.list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /*
     * CAIXA MOBILES COM SINC FALSE
     */
    public List<CaixaMobile> buscarCaixaMobilesSincFalse() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // sinc = 0 matches records saved or updated by guardar with sinc false, i.e. the ones
            // still to be synchronised. The company id is concatenated into the HQL text.
            return session.createQuery("FROM CaixaMobile WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /** retorna uma CAIXA MOBILE pelo NOME */
    public CaixaMobile porNome(String nome) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CaixaMobile.class);
            // The match is a partial, case-insensitive name match. More than one match gives null,
            // as no match does.
            criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return (CaixaMobile) criteria.uniqueResult();
        } catch (NoResultException | NonUniqueResultException e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Returns the company's records for this client, newest first by data; the disjunction holds
     * only the client condition.
     */
    public List<CaixaMobile> buscarCaixaMobilePorCliente(Cliente cliente) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CaixaMobile.class);
            Disjunction or = Restrictions.disjunction();
            or.add(Restrictions.eq("cliente", cliente));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            criteria.add(or);
            return criteria.addOrder(Order.desc("data")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Records of the company linked to the given ContaPagar, in no particular order.
     */
    public List<CaixaMobile> buscarCaixaMobilePorContaPagar(ContaPagar contaPagar) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CaixaMobile.class);
            criteria.add(Restrictions.eq("contaPagar", contaPagar));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return criteria.list();
        } catch (Exception e) {

            return null;
        } finally {
            session.close();
        }

    }

    /**
     * ATUALIZA O OBJETO NO BANCO DE DADOS COM NOVOS DADOS
     * 
     * @param caixaMobile
     * @return
     */
    public CaixaMobile guardar(CaixaMobile caixaMobile) {
        // Stamped before the merge. pendente false removes the record from filtrados, which asks
        // for pendente true. sinc false makes buscarCaixaMobilesSincFalse return it.
        caixaMobile.setEmpresa(Logado.getEmpresa());
        caixaMobile.setPendente(false);
        caixaMobile.setSinc(false);
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            // merge returns the managed copy, which carries a generated id for new records;
            // reassigning hands that copy back to the caller instead of the argument.
            caixaMobile = (CaixaMobile) session.merge(caixaMobile);
            session.getTransaction().commit();

            // The dialog is modal, so guardar does not return until the user closes it.
            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("CaixaMobile salvo com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar caixaMobile: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            // On failure the caller gets its own object back, already stamped with company and
            // flags but not stored.
            return caixaMobile;
        } finally {
            session.close();
        }
        return caixaMobile;
    }

    /**
     * ATUALIZA O OBJETO NO BANCO DE DADOS COM NOVOS DADOS SEM CONFIRMAR
     * 
     * @param caixaMobile
     * @return
     */
    public CaixaMobile guardarSemConfirmacao(CaixaMobile caixaMobile) {
        // Same as guardar without the success dialog. Batch loops such as removernull call
        // it so the user does not get one dialog per row.
        caixaMobile.setEmpresa(Logado.getEmpresa());
        caixaMobile.setPendente(false);
        caixaMobile.setSinc(false);
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            caixaMobile = (CaixaMobile) session.merge(caixaMobile);
            session.getTransaction().commit();
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar caixaMobile: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return caixaMobile;
        } finally {
            session.close();
        }
        return caixaMobile;
    }

    /**
     * REMOVE UMA CAIXA MOBILE DO BANCO DE DADOS PELA INSTANCIA DO OBJETO
     * 
     * @param caixaMobile
     */
    public void remover(CaixaMobile caixaMobile) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            // delete reattaches the detached instance by id. Only PersistenceException is handled
            // below; other exceptions reach the caller after the session is closed.
            session.delete(caixaMobile);
            session.getTransaction().commit();

        } catch (PersistenceException e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("O caixaMobile não pode ser excluido: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        } finally {
            session.close();

        }
    }

    /** Retorna uma LISTA de CAIXA MOBILE filtrada pelos parametros informados */
    public List<CaixaMobile> filtrados(CaixaMobileFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CaixaMobile.class);

            // Drops duplicate root entities that the alias joins on usuario and cliente could
            // produce.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

            // User name, client, client name and client id are OR'd in this group, while usuario,
            // the date range, pendente and empresa are ANDed. Example: nomeCliente "ana" with
            // dataDe set returns pending records from that date whose client name contains "ana".
            // When no OR filter is set, Hibernate renders the empty disjunction as an always-true
            // condition.
            Disjunction or = Restrictions.disjunction();

            if (filtro.getUsuario() != null) {
                criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
            }

            if (StringUtils.isNotBlank(filtro.getNomeUsuario())) {
                criteria.createAlias("usuario", "u");
                or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
            }

            if (filtro.getCliente() != null) {
                or.add(Restrictions.eq("cliente", filtro.getCliente()));
            }

            if (StringUtils.isNotBlank(filtro.getNomeCliente())) {
                criteria.createAlias("cliente", "cliente");

                or.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
            }

            if (filtro.getIdCliente() != null) {
                or.add(Restrictions.eq("cliente.id", filtro.getIdCliente()));
            }

            if (filtro.getDataCaixaMobileDe() != null) {
                criteria.add(Restrictions.ge("data", filtro.getDataCaixaMobileDe()));
            }

            if (filtro.getDataCaixaMobileAte() != null) {
                criteria.add(Restrictions.le("data", filtro.getDataCaixaMobileAte()));
            }

            criteria.add(or);

            // Only pending records are listed; a record saved through guardar has pendente false
            // and drops out.
            criteria.add(Restrictions.eq("pendente", true));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            List<CaixaMobile> r = (List<CaixaMobile>) criteria.addOrder(Order.desc("data")).list(); // maior
            // para
            // menor
            verificaClienteNull(r);
            return r;
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }

    }

    /**
     * For each record with no cliente, takes the client from the sale header when there is one,
     * otherwise from the receivable. It then writes the record back with updateSinc. A record with
     * neither link is still written, with cliente still null. updateSinc opens its own session in
     * the shared field while filtrados is still inside its try.
     */
    private void verificaClienteNull(List<CaixaMobile> listcaixaMobile) {

        for (int i = 0; i < listcaixaMobile.size(); i++) {
            if (listcaixaMobile.get(i).getCliente() == null) {
                if (listcaixaMobile.get(i).getVendaCabecalho() != null) {
                    listcaixaMobile.get(i)
                            .setCliente(vendasCabecalho.porId(listcaixaMobile.get(i).getVendaCabecalho().getId()).getCliente());
                } else if (listcaixaMobile.get(i).getContaReceber() != null) {
                    listcaixaMobile.get(i).setCliente(contasReceber.porId(listcaixaMobile.get(i).getContaReceber().getId()).getCliente());
                }
                updateSinc(listcaixaMobile.get(i));

            }
        }
    }

    /* verifica cliente null em caixa mobiles */
    public void removernull() {
        // Batch repair of every company record with a null client. It shows the count, fills each
        // client from the sale header or receivable and saves it. Any exception is swallowed, so
        // the final dialog is then not shown. The local helpers shadow the fields of the same
        // names.
        Clientes clientes = new Clientes();
        VendasCabecalho vendasCabecalho = new VendasCabecalho();
        ContasReceber contasReceber = new ContasReceber();
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CaixaMobile.class);

            criteria.add(Restrictions.isNull("cliente"));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            List<CaixaMobile> rList = criteria.list();

            JOptionPane.showMessageDialog(null, "tamanho da lista com informação de cliente null: " + rList.size());

            for (int i = 0; i < rList.size(); i++) {
                if (rList.get(i).getVendaCabecalho() != null) {
                    // The client is reloaded through Clientes.porId, using the id of the client
                    // found on the sale header.
                    rList.get(i).setCliente(
                            clientes.porId(vendasCabecalho.porId(rList.get(i).getVendaCabecalho().getId()).getCliente().getId()));
                } else if (rList.get(i).getContaReceber() != null) {
                    rList.get(i).setCliente(
                            clientes.porId(contasReceber.porId(rList.get(i).getContaReceber().getId()).getCliente().getId()));
                }
                // Besides storing the client, this resets pendente and sinc to false, so each
                // repaired record leaves filtrados and becomes due for sync.
                guardarSemConfirmacao(rList.get(i));

            }
            JOptionPane.showMessageDialog(null, "Finalizado com sucesso!");
        } catch (Exception e) {

        } finally {
            session.close();
        }
    }

    /** retorna uma lista de CAIXA MOBILE pela conta a receber */
    public List<CaixaMobile> porContaReceber(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {

            // The inner join on contaReceber leaves out records without a receivable. A null id
            // returns every such record of the company, newest first.
            Criteria criteria = session.createCriteria(CaixaMobile.class).createAlias("contaReceber", "c");
            if (id != null) {
                criteria.add(Restrictions.eq("c.id", id));
            }
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return (List<CaixaMobile>) criteria.addOrder(Order.desc("data")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }

    }

    /** retorna uma lista de CAIXA MOBILE pelo cabecalho */
    public List<CaixaMobile> porCaixaMobileCabecalho(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {

            // The inner join on caixaCabecalho excludes records without one. A null id
            // returns every linked record of the company.
            Criteria criteria = session.createCriteria(CaixaMobile.class).createAlias("caixaCabecalho", "c");
            if (id != null) {
                criteria.add(Restrictions.eq("c.id", id));
            }
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return (List<CaixaMobile>) criteria.list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }

    }

    /** atualiza sinc */
    public CaixaMobile updateSinc(CaixaMobile caixaMobile) {
        // update reattaches the detached instance and writes its current state. Unlike guardar, it
        // changes neither empresa, pendente nor sinc, so callers set those fields themselves.
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            session.update(caixaMobile);
            session.getTransaction().commit();
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar sinc caixaMobile: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return caixaMobile;
        } finally {
            session.close();
        }
        return caixaMobile;
    }

    /** DADOS PARA GRAFICO CAIXA **/
    public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // Turns a day count into an offset. Example: 7 becomes 6, and the start is today at
            // midnight minus 6 days, giving a 7-day window that includes today. A null count
            // throws, and the catch returns null.
            numeroDeDias = numeroDeDias - 1;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DATE, (numeroDeDias * -1));

            // Pre-filled with a zero for every day of the window, so days without records still
            // appear on the chart.
            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(CaixaMobile.class);

            // Groups by the database's date(data) and returns it as a DATE aliased data, next to
            // sum(valor) aliased valor. The aliases must match DataCaixa's properties for
            // aliasToBean.
            ProjectionList p = Projections.projectionList()
                    .add(Projections.sqlGroupProjection("date(data) as data", "date(data)", new String[] { "data" },
                            new Type[] { StandardBasicTypes.DATE }))
                    .add(Projections.sum("valor").as("valor"));

            criteria.setProjection(p);

            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            // There is only a lower bound, so records dated after today are summed too and added
            // as extra keys.
            criteria.add(Restrictions.ge("data", dataInicial.getTime()));
            @SuppressWarnings("unchecked")
            List<DataCaixa> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCaixa.class)).list();
            for (DataCaixa dataValor : valoresPorData) {
                // Replaces the zero placeholder of that day with the summed value.
                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;

        } catch (Exception e) {

            return null;
        } finally {
            session.close();
        }

    }

    /*
     * GERANDO GRAFICO DA CAIXA ( SOMENTE DO USUARIO LOGADO )
     */

    public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            numeroDeDias = numeroDeDias - 1;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DATE, (numeroDeDias * -1));

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            // The alias is an inner join, so records without a usuario are not counted.
            Criteria criteria = session.createCriteria(CaixaMobile.class).createAlias("usuario", "u");

            ProjectionList p = Projections.projectionList()
                    .add(Projections.sqlGroupProjection("date(data) as data", "date(data)", new String[] { "data" },
                            new Type[] { StandardBasicTypes.DATE }))
                    .add(Projections.sum("valor").as("valor"));

            criteria.setProjection(p);

            criteria.add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE));
            criteria.add(Restrictions.ge("data", dataInicial.getTime()));

            @SuppressWarnings("unchecked")
            List<DataCaixa> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataCaixa.class)).list();
            for (DataCaixa dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;

        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }

    }

    /** retorna uma CAIXA MOBILE pela Venda */
    public List<CaixaMobile> porVendaCabecalho(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {

            // Not limited to the company. The id is compared as a quoted literal, and only
            // NoResultException is caught, so other errors reach the caller.
            return session.createQuery("from CaixaMobile where vendaCabecalho = '" + id + "'").list();
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();
        }
    }

    /** Cria um mapa com todas as datas do periodo, cada uma com valor zero */
    private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
        // Cloned so the caller's start date stays put. Without it the caller's Calendar would move
        // numeroDeDias + 1 days forward, and its ge restriction would start after the window.
        dataInicial = (Calendar) dataInicial.clone();
        Map<Date, Double> mapaInicial = new TreeMap<Date, Double>();
        // Inclusive bound: an offset of 6 gives 7 keys, one per day. TreeMap keeps them in date
        // order for the chart.
        for (int i = 0; i <= numeroDeDias; i++) {
            mapaInicial.put(dataInicial.getTime(), 0D);
            dataInicial.add(Calendar.DATE, 1);
        }

        return mapaInicial;

    }

}
