/*
 * Stores and queries purchase headers (CompraCabecalho) and builds counts and totals for charts.
 * Reads and writes go through Hibernate sessions from the local session factory, with one read
 * using the web factory; the per-hour and per-month counts use plain JDBC connections to the MySQL
 * server configured in HibernateUtilLocal. Each method opens a new session into the shared session
 * field and closes it in its own finally block, so no method works with a session left by another.
 * Most queries are limited to the company in Logado. The save methods clear the sync flag, then
 * persist or merge depending on whether the id is set, and report the outcome in modal dialogs.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Carga;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.model.CompraDetalhe;
import br.com.galrivik.model.StatusCompra;
import br.com.galrivik.model.vo.DataCompra;
import br.com.galrivik.repository.filter.CompraCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class ComprasCabecalho implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Overwritten by each method with a freshly opened session and closed in that method's finally
     * block, so between calls it refers to a closed session.
     */
    private Session session;

    /**
     * Looks the purchase up by primary key; a missing row and any exception both come back as
     * null.
     */
    public CompraCabecalho porId(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.get(CompraCabecalho.class, id);
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    public List<CompraCabecalho> naoSincronizados() {
        // The only method here that opens its session on the web session factory; the rest use the
        // local one.
        session = HibernateUtilWeb.getSessionFactory().openSession();
        try {
            // Selects the logged company's purchases whose sinc flag is 0, the flag that the save
            // methods below clear, with the company id written into the query text between quotes.
            // Returns null on any error.
            return session.createQuery(
                    "FROM CompraCabecalho WHERE empresa = '"
                    + Logado.getEmpresa().getId()
                    + "' AND sinc = 0")
                    .list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Keys are hours 0–23 taken from data_compra. Each value counts every compra_cabecalho row
     * from the current day whose time falls in that hour.
     */
    public Map<Integer, Integer> listarQuantidadeComprasDiaAtual() throws SQLException {

        // Hours with no purchases produce no row, so they are absent from the map instead of
        // mapped to 0: purchases at 09:15, 09:40 and 14:05 today give {9=2, 14=1}.
        String sql = "select count(`id`), extract(hour from `data_compra`) as hora from `compra_cabecalho`"
                + " where date(`data_compra`) = curdate()"
                + " group by hora order by hora";

        Map<Integer, Integer> retorno = new HashMap<>();

        Connection conn = null;
        Statement s = null;
        try {
            // Opens a new JDBC connection for this call from the server address, port, database
            // name and credentials held by HibernateUtilLocal; the finally block closes the
            // statement, then the connection.
            conn = DriverManager.getConnection(
                    "jdbc:mysql://" + HibernateUtilLocal.getIpServidor()
                    + ":"
                    + HibernateUtilLocal.getPortaServidor()
                    + "/"
                    + HibernateUtilLocal.getNomeBancoServidor()
                    + "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
                    HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());

            s = conn.createStatement();
            ResultSet resultado = s.executeQuery(sql);

            while (resultado.next()) {
                // The unaliased count column is read back by its expression text, so that label
                // has to stay in step with the count expression in the select list.
                retorno.put(
                        resultado.getInt("hora"),
                        resultado.getInt("count(`id`)"));
            }

            return retorno;

        } catch (SQLException e) {
            // On a query failure the error is reported and the map filled so far, possibly empty,
            // is returned; only failures while closing in the finally block reach the caller as
            // the declared SQLException.
            Stack.getStack(e, "Erro - E9334724243");
            e.printStackTrace();
            return retorno;
        } finally {
            if (s != null) {
                s.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }

    /**
     * Counts one client's purchases per calendar month. The result maps each year to a flat list
     * of month and count pairs.
     */
    public Map<Integer, ArrayList> listarQuantidadeComprasPorAnoMes(Cliente cliente) throws SQLException {

        // The client id is concatenated into the SQL, so cliente must be non-null with an id.
        // Ordering by year and then month makes the months in each year's list ascending.
        String sql = "select count(`id`), extract(year from `data_compra`) as ano, extract(month from `data_compra`) as mes from `compra_cabecalho`"
                + " where `cliente_id` = " + cliente.getId() +" group by ano, mes order by ano, mes";

        Map<Integer, ArrayList> retorno = new HashMap<>();

        Connection conn = null;
        Statement s = null;
        try {
            conn = DriverManager.getConnection(
                    "jdbc:mysql://" + HibernateUtilLocal.getIpServidor()
                    + ":"
                    + HibernateUtilLocal.getPortaServidor()
                    + "/"
                    + HibernateUtilLocal.getNomeBancoServidor()
                    + "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
                    HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());

            s = conn.createStatement();
            ResultSet resultado = s.executeQuery(sql);

            // Para cada ano, a lista alterna mês e quantidade
            while (resultado.next()) {
                
                // A fresh list is built for every row but only stored when the row's year has not
                // been seen yet; otherwise the pair goes onto the year's existing list.
                ArrayList linha = new ArrayList<>();
                
                // Worked example: rows (month 5, count 2) and (month 7, count 3) for the same year
                // first create the list [5, 2], then extend it to [5, 2, 7, 3].
                if (!retorno.containsKey(resultado.getInt("ano"))) {
                    linha.add(resultado.getInt("mes"));
                    linha.add(resultado.getInt("count(`id`)"));
                    retorno.put(
                            resultado.getInt("ano"),
                            linha);
                } else {
                    ArrayList linhaNova = retorno.get(resultado.getInt("ano"));
                    linhaNova.add(resultado.getInt("mes"));
                    linhaNova.add(resultado.getInt("count(`id`)"));                    
                }
            }

            return retorno;

        } catch (SQLException e) {
            Stack.getStack(e, "Erro - E972wer4243");
            e.printStackTrace();
            return retorno;
        } finally {
            if (s != null) {
                s.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }
    
    /**
     * Same month-by-month counting as the purchase version, but over rows of the caixa table for
     * the client, grouped on its data column.
     */
    public Map<Integer, ArrayList> listarQuantidadePagamentosPorAnoMes(Cliente cliente) throws SQLException {

        String sql = "select count(`id`), extract(year from `data`) as ano, extract(month from `data`) as mes from `caixa`"
                + " where `cliente_id` = " + cliente.getId() +" group by ano, mes order by ano, mes";

        Map<Integer, ArrayList> retorno = new HashMap<>();

        Connection conn = null;
        Statement s = null;
        try {
            conn = DriverManager.getConnection(
                    "jdbc:mysql://" + HibernateUtilLocal.getIpServidor()
                    + ":"
                    + HibernateUtilLocal.getPortaServidor()
                    + "/"
                    + HibernateUtilLocal.getNomeBancoServidor()
                    + "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL",
                    HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getSenhaServidor());

            s = conn.createStatement();
            ResultSet resultado = s.executeQuery(sql);

            // Para cada ano, a lista alterna mês e quantidade
            while (resultado.next()) {
                
                ArrayList linha = new ArrayList<>();
                
                if (!retorno.containsKey(resultado.getInt("ano"))) {
                    linha.add(resultado.getInt("mes"));
                    linha.add(resultado.getInt("count(`id`)"));
                    retorno.put(
                            resultado.getInt("ano"),
                            linha);
                } else {
                    ArrayList linhaNova = retorno.get(resultado.getInt("ano"));
                    linhaNova.add(resultado.getInt("mes"));
                    linhaNova.add(resultado.getInt("count(`id`)"));                    
                }
            }

            return retorno;

        } catch (SQLException e) {
            Stack.getStack(e, "Erro - E972424wer3");
            e.printStackTrace();
            return retorno;
        } finally {
            if (s != null) {
                s.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }

    /**
     * Selects unsynchronised purchases of the logged company from the local database. Unlike
     * naoSincronizados, it shows the error text in a dialog before returning null.
     */
    public List<CompraCabecalho> buscarCompraCabecalhosSincFalse() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery(
                    "FROM CompraCabecalho WHERE sinc = 0 AND empresa = "
                    + Logado.getEmpresa().getId())
                    .list();

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "ERRO! " + e.getMessage());
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Loads all purchases of the logged company in descending codCompra order and returns the
     * first one's code. Returns 0 when the company has no purchases and null when the query fails,
     * so the two results mean different things.
     */
    public Long ultimoCodCompra() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            List<CompraCabecalho> vList = session.createQuery(
                    "FROM CompraCabecalho WHERE empresa = '"
                    + Logado.getEmpresa().getId()
                    + "' ORDER BY codCompra DESC")
                    .list();

            if (vList.size() > 0) {
                return vList.get(0).getCodCompra();
            } else {
                return new Long(0);
            }
        } catch (Exception e) {
            System.out.println("ERRO!" + Stack.getStack(e, null));
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Returns the client's most recent purchase in the logged company, ordered by dataCompra. A
     * client with no purchases and a failed query both yield null.
     */
    public CompraCabecalho ultimoCompraCabecalho(Cliente cliente) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            List<CompraCabecalho> vList = session.createQuery(
                    "FROM CompraCabecalho WHERE empresa = '"
                    + Logado.getEmpresa().getId()
                    + "' AND cliente = '"
                    + cliente.getId()
                    + "' ORDER BY dataCompra DESC")
                    .list();

            if (vList.size() > 0) {
                return vList.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            System.out.println("ERRO!" + Stack.getStack(e, null));
            return null;
        } finally {
            session.close();
        }
    }

    @SuppressWarnings("unchecked")
    public List<CompraCabecalho> buscarComprasCabecalho() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery(
                    "FROM CompraCabecalho WHERE empresa = '"
                    + Logado.getEmpresa().getId()
                    + "'")
                    .list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Only finalised purchases of the client within the logged company, newest first.
     */
    public List<CompraCabecalho> buscarComprasCabecalhoPorCliente(Cliente cliente) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery(
                    "FROM CompraCabecalho WHERE status = 'FINALIZADO'"
                    + " AND empresa = '"
                    + Logado.getEmpresa().getId()
                    + "' AND cliente = '"
                    + cliente.getId()
                    + "' ORDER BY dataCompra DESC")
                    .list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Purchases of the logged company linked to the given carga, newest first.
     */
    public List<CompraCabecalho> buscarComprasCabecalhoPorCar(Carga carga) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            return session.createQuery(
                    "FROM CompraCabecalho WHERE empresa = '"
                    + Logado.getEmpresa().getId()
                    + "' AND carga = '"
                    + carga.getId()
                    + "' ORDER BY dataCompra DESC")
                    .list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Finds the finalised purchases that fall in a cash register session and whose payment form
     * has receberAuto set. The window runs from the opening time, if set, up to the closing time,
     * or up to now while the register is still open.
     */
    public List<CompraCabecalho> porCaixaAberto(CaixaCabecalho caixaCabecalho) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            Criteria criteria = session.createCriteria(CompraCabecalho.class);

            // Makes sure each purchase appears only once in the list, even though the payment form
            // is joined in.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            criteria.createAlias("formaPagamento", "f");
            criteria.add(Restrictions.eq("f.receberAuto", true));

            if (caixaCabecalho.getDataAbertura() != null) {
                criteria.add(Restrictions.ge("dataCompra", caixaCabecalho.getDataAbertura()));
            }

            if (caixaCabecalho.getDataFechamento() != null) {
                criteria.add(Restrictions.le("dataCompra", caixaCabecalho.getDataFechamento()));
            } else {
                criteria.add(Restrictions.le("dataCompra", new Date()));
            }

            // When the register session has a user, only that user's purchases count.
            if (caixaCabecalho.getUsuario() != null) {
                criteria.add(Restrictions.eq("usuario", caixaCabecalho.getUsuario()));
            }

            criteria.add(Restrictions.eq("status", StatusCompra.FINALIZADO));

            // A user whose role has multiempresaCompras sees purchases from every company;
            // everyone else is limited to the logged company.
            if (!Logado.getUsuario().getCargo().getMultiempresaCompras()) {
                criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            }

            return criteria.list();

        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Saves a purchase and confirms with a dialog. The argument itself is returned on success;
     * when it is persisted, Hibernate sets the generated id on that same object.
     */
    public CompraCabecalho guardar(CompraCabecalho compraCabecalho) {

        // Clearing sinc before writing makes the saved record show up again in the sinc = 0
        // queries above.
        compraCabecalho.setSinc(false);

        // Company stamping happens only for new records, on the header and on every detail line,
        // so an existing purchase keeps the company it was saved with.
        if (compraCabecalho.getId() == null) {
            compraCabecalho.setEmpresa(Logado.getEmpresa());
            for (CompraDetalhe vDetalhe : compraCabecalho.getCompraDetalhesList()) {
                vDetalhe.setEmpresa(Logado.getEmpresa());
            }
        }

        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            if (compraCabecalho.getId() == null) {
                session.persist(compraCabecalho);
            } else {
                session.merge(compraCabecalho);
            }
            // The confirmation is only reached after the commit succeeds. The dialog is modal, so
            // this call does not return until the user closes it.
            session.getTransaction().commit();

            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Compra salva com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            return compraCabecalho;
        } catch (Exception e) {
            // The transaction is rolled back before the warning is shown, and null tells the
            // caller nothing was saved.
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar compra cabeçalho: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Same steps as guardar; the only change is the text of the success message.
     */
    public CompraCabecalho salvarAlteracoes(CompraCabecalho compraCabecalho) {

        compraCabecalho.setSinc(false);

        if (compraCabecalho.getId() == null) {
            compraCabecalho.setEmpresa(Logado.getEmpresa());
            for (CompraDetalhe vDetalhe : compraCabecalho.getCompraDetalhesList()) {
                vDetalhe.setEmpresa(Logado.getEmpresa());
            }
        }

        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            if (compraCabecalho.getId() == null) {
                session.persist(compraCabecalho);
            } else {
                session.merge(compraCabecalho);
            }
            session.getTransaction().commit();
            AlertaConfirmacao confirmacao = new AlertaConfirmacao();
            confirmacao.setTpMensagem("Compra salva com sucesso!");
            confirmacao.setModal(true);
            confirmacao.setLocationRelativeTo(null);
            confirmacao.setVisible(true);
            return compraCabecalho;
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar compra cabeçalho: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Same steps as salvarAlteracoes but shows no success dialog; failures still open the warning
     * dialog.
     */
    public CompraCabecalho salvarAlteracoesSilencioso(CompraCabecalho compraCabecalho) {

        compraCabecalho.setSinc(false);

        if (compraCabecalho.getId() == null) {
            compraCabecalho.setEmpresa(Logado.getEmpresa());
            for (CompraDetalhe vDetalhe : compraCabecalho.getCompraDetalhesList()) {
                vDetalhe.setEmpresa(Logado.getEmpresa());
            }
        }

        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            if (compraCabecalho.getId() == null) {
                session.persist(compraCabecalho);
            } else {
                session.merge(compraCabecalho);
            }
            session.getTransaction().commit();
            return compraCabecalho;
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar compra cabeçalho: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Persists or merges a copied purchase without stamping the company on the header or its
     * details, so the empresa values are saved exactly as they arrive. Shows copy-specific success
     * and error messages.
     */
    public CompraCabecalho copiar(CompraCabecalho compraCabecalho) {

        compraCabecalho.setSinc(false);

        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            if (compraCabecalho.getId() == null) {
                session.persist(compraCabecalho);
            } else {
                session.merge(compraCabecalho);
            }
            session.getTransaction().commit();

            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Compra copiada com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            return compraCabecalho;
        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao copiar compra cabeçalho: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Saves with no company stamping and no success dialog. On failure the warning is shown before
     * the rollback, so the transaction stays open until the modal dialog is closed.
     */
    public CompraCabecalho guardarSemConfirmação(CompraCabecalho compraCabecalho) {

        compraCabecalho.setSinc(false);

        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            if (compraCabecalho.getId() == null) {
                session.persist(compraCabecalho);
            } else {
                session.merge(compraCabecalho);
            }
            session.getTransaction().commit();
            return compraCabecalho;
        } catch (Exception e) {
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar compra cabeçalho: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            session.getTransaction().rollback();
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Turns a CompraCabecalhoFilter into one Criteria query. Every filter field adds an AND
     * restriction, except the client id and client name tests. Those go into a single disjunction,
     * so a purchase matches if either of them matches. Returns null on any error.
     */
    public List<CompraCabecalho> filtrados(CompraCabecalhoFilter filtro) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // The supplier is fetched by join and aliased as "cliente", so the cliente.*
            // restrictions below can refer to its fields.
            Criteria criteria = session.createCriteria(CompraCabecalho.class).setFetchMode("fornecedor", FetchMode.JOIN);

            criteria.createAlias("fornecedor", "cliente");
            // Removes the duplicate purchases that the joins on supplier and payment form could
            // produce.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

            Disjunction or = Restrictions.disjunction();

            // Status codes 1, 2 and 3 select ABERTO, FINALIZADO and CANCELADO; 0 or any other
            // value adds no status test.
            if (filtro.getStatus() != 0) {
                if (filtro.getStatus() == 1) {
                    criteria.add(Restrictions.eq("status", StatusCompra.ABERTO));
                }
                if (filtro.getStatus() == 2) {
                    criteria.add(Restrictions.eq("status", StatusCompra.FINALIZADO));
                }
                if (filtro.getStatus() == 3) {
                    criteria.add(Restrictions.eq("status", StatusCompra.CANCELADO));
                }
            }

            if (filtro.getCodCompraDe() != null) {
                criteria.add(Restrictions.ge("codCompra", filtro.getCodCompraDe()));
            }
            if (filtro.getCodCompraAte() != null) {
                criteria.add(Restrictions.le("codCompra", filtro.getCodCompraAte()));
            }

            // opcaoData 0 applies the date range to dataCompra and any other value applies it to
            // dataFinalizacao. The same choice is used for both bounds.
            if (filtro.getDataCompraDe() != null) {
                if (filtro.getOpcaoData() == 0) {
                    criteria.add(Restrictions.ge("dataCompra", filtro.getDataCompraDe()));
                } else {
                    criteria.add(Restrictions.ge("dataFinalizacao", filtro.getDataCompraDe()));
                }
            }

            if (filtro.getDataCompraAte() != null) {
                if (filtro.getOpcaoData() == 0) {
                    criteria.add(Restrictions.le("dataCompra", filtro.getDataCompraAte()));
                } else {
                    criteria.add(Restrictions.le("dataFinalizacao", filtro.getDataCompraAte()));
                }
            }

            if (filtro.getCliente() != null) {
                criteria.add(Restrictions.eq("cliente", filtro.getCliente()));
            }

            if (filtro.getCidade() != null) {
                // City and route are compared on the joined supplier through the cliente alias.
                criteria.add(Restrictions.eq("cliente.cidadeId", filtro.getCidade()));
            }

            if (filtro.getRota() != null) {
                criteria.add(Restrictions.eq("cliente.rota", filtro.getRota()));
            }

            if (filtro.getFormaPagamento() != null) {
                criteria.add(Restrictions.eq("formaPagamento", filtro.getFormaPagamento()));
            }

            if (filtro.getTipoFormaPagamento() != null) {
                // The payment form alias is created only here, so nothing else in this query can
                // use f unless this branch runs.
                criteria.createAlias("formaPagamento", "f");

                criteria.add(Restrictions.eq("f.tipoFormaPagamento", filtro.getTipoFormaPagamento()));
            }

            if (filtro.getTipoCompra() != null) {
                criteria.add(Restrictions.eq("tipoCompra", filtro.getTipoCompra()));
            }

            if (filtro.getUsuario() != null) {
                // A disjunction with a single term behaves like a plain equality test on usuario.
                Disjunction or2 = Restrictions.disjunction();
                or2.add(Restrictions.eq("usuario", filtro.getUsuario()));
                criteria.add(or2);
            }

            if (filtro.getIdCliente() != null) {
                or.add(Restrictions.eq("cliente.id", filtro.getIdCliente()));
            }

            if (StringUtils.isNotBlank(filtro.getNomeCliente())) {

                if (filtro.getComplementar() == 0) {
                    // Splitting on spaces and joining with % matches the words in order with
                    // anything between them: "ana sil" becomes "%ana%sil%", which also matches
                    // "Ana Maria Silva". ilike makes the match ignore case.
                    String[] textoSeparado = filtro.getNomeCliente().split(" ");
                    String pesquisa = "%";
                    for (int i = 0; i < textoSeparado.length; i++) {
                        pesquisa += textoSeparado[i] + "%";
                    }
                    or.add(Restrictions.ilike("cliente.razaoSocial", pesquisa, MatchMode.ANYWHERE));
                }

                // Modes 1, 2 and 3 match the name as a prefix, a suffix or the whole text,
                // ignoring case; any other mode adds nothing for the name.
                if (filtro.getComplementar() == 1) {
                    or.add(
                            Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.START));
                }

                if (filtro.getComplementar() == 2) {
                    or.add(
                            Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.END));
                }

                if (filtro.getComplementar() == 3) {
                    or.add(
                            Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.EXACT));
                }
            }

            // The statuses array is an extra IN test on top of the single status code, so both
            // must be satisfied when both are given.
            if (filtro.getStatuses() != null && filtro.getStatuses().length > 0) {
                criteria.add(Restrictions.in("status", filtro.getStatuses()));
            }

            // Added once, after the id and name terms. If neither was given, Hibernate renders the
            // empty disjunction as an always-true condition.
            criteria.add(or);

            if (!Logado.getUsuario().getCargo().getMultiempresaCompras()) {
                criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            }
            
                      
            // 1 keeps only purchases with an NF-e issued and 2 only those without; 0 or other
            // values skip this test.
            if (filtro.getOpcaoEmissao() != 0) {
                if (filtro.getOpcaoEmissao() == 1) {
                    criteria.add(Restrictions.eq("nfeEmitida", true));
                } 
                if (filtro.getOpcaoEmissao() == 2) {
                    criteria.add(Restrictions.eq("nfeEmitida", false));
                } 
            }            

            // Results are newest first by purchase date.
            return criteria.addOrder(Order.desc("dataCompra")).list();
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Sums valorTotal per day over the last numeroDeDias days, today included, for the logged
     * company. Days without purchases keep the zero set by criarMapaVazio. Returns null on error,
     * including when numeroDeDias is null.
     */
    public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            // Decrementing makes the count include today. With 7, the start is midnight six days
            // ago and the map gets 7 days. With 0, the start moves to tomorrow and the map starts
            // out empty.
            numeroDeDias--;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
            Criteria criteria = session.createCriteria(CompraCabecalho.class);

            // Groups by the SQL date of data_compra and exposes that date as data and the sum as
            // valor. Those aliases must match the properties of DataCompra for aliasToBean to fill
            // them.
            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection(
                            "date(data_compra) as data",
                            "date(data_compra)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")))
                    .add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.ge("dataCompra", dataInicial.getTime()));

            List<DataCompra> valoresPorData = criteria
                    .setResultTransformer(Transformers.aliasToBean(DataCompra.class))
                    .list();

            for (DataCompra dataValor : valoresPorData) {
                // Each returned day overwrites its zero entry, so the map always holds the full
                // range and not just the days that had purchases.
                resultado.put(dataValor.getData(), dataValor.getValor());
            }
            return resultado;
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Same daily totals, restricted to payment forms with numeroDias equal to 0.
     */
    public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            numeroDeDias--;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
            Criteria criteria = session.createCriteria(CompraCabecalho.class).createAlias("formaPagamento", "f");

            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection(
                            "date(data_compra) as data",
                            "date(data_compra)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")))
                    .add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.eq("f.numeroDias", 0))
                    .add(Restrictions.ge("dataCompra", dataInicial.getTime()));

            List<DataCompra> valoresPorData = criteria
                    .setResultTransformer(Transformers.aliasToBean(DataCompra.class))
                    .list();

            for (DataCompra dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }
            return resultado;
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Same daily totals, restricted to payment forms whose numeroDias is not 0, the complement of
     * the à-vista version.
     */
    public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            numeroDeDias--;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
            Criteria criteria = session.createCriteria(CompraCabecalho.class).createAlias("formaPagamento", "f");

            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection(
                            "date(data_compra) as data",
                            "date(data_compra)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")))
                    .add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.ne("f.numeroDias", new Integer(0)))
                    .add(Restrictions.ge("dataCompra", dataInicial.getTime()));

            List<DataCompra> valoresPorData = criteria
                    .setResultTransformer(Transformers.aliasToBean(DataCompra.class))
                    .list();

            for (DataCompra dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }
            return resultado;
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    /**
     * Same daily totals, but filtered by user instead of company. The ilike ANYWHERE test keeps
     * purchases of every user whose email contains the logged user's email, ignoring case.
     */
    public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            numeroDeDias--;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);
            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
            Criteria criteria = session.createCriteria(CompraCabecalho.class).createAlias("usuario", "u");

            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection(
                            "date(data_compra) as data",
                            "date(data_compra)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")))
                    .add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE))
                    .add(Restrictions.ge("dataCompra", dataInicial.getTime()));

            List<DataCompra> valoresPorData = criteria
                    .setResultTransformer(Transformers.aliasToBean(DataCompra.class))
                    .list();

            for (DataCompra dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }
            return resultado;
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }

    // Monta um mapa com cada dia do período, todos com valor zero
    private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
        // Works on a clone so the caller's start calendar stays at the first day; the callers
        // reuse it for the dataCompra lower bound after this returns.
        dataInicial = (Calendar) dataInicial.clone();
        Map<Date, Double> mapaInicial = new TreeMap<>();
        // The inclusive bound yields numeroDeDias + 1 days, and the TreeMap keeps them in
        // chronological order for display.
        for (int i=0; i<=numeroDeDias; i++) {
            mapaInicial.put(dataInicial.getTime(), 0.0);
            dataInicial.add(Calendar.DAY_OF_MONTH, 1);
        }
        return mapaInicial;
    }

    /**
     * Persists or merges the purchase without touching its sinc flag, so whatever flag value the
     * caller set is written as is. It returns the argument after both success and failure, and a
     * failure is reported only through the dialog.
     */
    public CompraCabecalho updateSinc(CompraCabecalho compraCabecalho) {

        session = HibernateUtilLocal.getSessionFactory().openSession();
        try {
            session.getTransaction().begin();
            if (compraCabecalho.getId() == null) {
                session.persist(compraCabecalho);
            } else {
                session.merge(compraCabecalho);
            }
            session.getTransaction().commit();

        } catch (Exception e) {
            session.getTransaction().rollback();
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar update sinc compra cabeçalho na web: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
            return compraCabecalho;
        } finally {
            session.close();
        }

        return compraCabecalho;
    }

}
