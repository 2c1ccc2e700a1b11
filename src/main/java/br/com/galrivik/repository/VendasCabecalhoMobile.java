/*
 * Reads and writes sale header records (VendaCabecalhoMobile) through Hibernate, limited in most
 * queries to the company returned by Logado.getEmpresa(). Most methods open a session from
 * HibernateUtilLocal's factory; naoSincronizados and updateSinc use HibernateUtilWeb's. Each
 * method stores a fresh session in the shared field and closes it in finally, so any entity it
 * returns is detached. The query methods catch any exception and return null, and the save methods
 * report their result in modal dialogs. The four chart methods pick a start day, prefill a
 * day-keyed TreeMap with zeros through criarMapaVazio, and then overwrite the days that have sales
 * with the summed values.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.CaixaCabecalho;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.model.VendaDetalheMobile;
import br.com.galrivik.model.vo.DataVenda;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class VendasCabecalhoMobile implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Each method overwrites this at its start and closes it in its finally block, so no session
     * stays open between calls.
     */
    private Session session;

    public VendasCabecalhoMobile() {
    }

    /**
     * Loads by primary key from the local database. session.get gives null when no row exists, and
     * any exception also gives null, so a caller can't tell the two cases apart.
     */
    public VendaCabecalhoMobile porId(Long id) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            return this.session.get(VendaCabecalhoMobile.class, id);

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Reads from the web database, not the local one: these are the company's headers still
     * flagged sinc = 0 there. Returns null on any error.
     */
    public List<VendaCabecalhoMobile> naoSincronizados() {

        session = HibernateUtilWeb.getSessionFactory().openSession();

        try {

            return session.createQuery("FROM VendaCabecalhoMobile "
                    + "WHERE empresa = '" + Logado.getEmpresa().getId() + "' AND sinc = 0").list();

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Same filter as naoSincronizados, but against the local database. Both guardar methods reset
     * sinc to false, so every locally saved header shows up here until something marks it synced.
     */
    public List<VendaCabecalhoMobile> buscarVendaCabecalhosSincFalse() {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            return session.createQuery("FROM VendaCabecalhoMobile WHERE sinc = 0 "
                    + "AND empresa = " + Logado.getEmpresa().getId()).list();

        } catch (Exception e) {
            return null;
        } finally {

            session.close();
        }
    }

    /**
     * Loads all of the company's headers sorted by codVenda descending and takes the first. For
     * example, codes 3, 7 and 5 give 7. An empty list gives 0, and an error gives null.
     */
    public Long ultimoCodVenda() {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            List<VendaCabecalhoMobile> vList = session.createQuery("FROM VendaCabecalhoMobile "
                    + "WHERE empresa = '" + Logado.getEmpresa().getId() + "' "
                    + "ORDER BY codVenda DESC").list();

            if (vList.size() > 0) {

                return vList.get(0).getCodVenda();

            } else {

                // Zero stands for "no sales yet", which keeps null for the error path only.
                return new Long(0);
            }

        } catch (Exception e) {

            // The error is only written to standard output. The caller sees just the null.
            System.out.println("ERRO!" + Stack.getStack(e, null));

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Returns all of the company's headers in no particular order, or null on error.
     */
    public List<VendaCabecalhoMobile> buscarVendasCabecalho() {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            return session.createQuery("FROM VendaCabecalhoMobile WHERE "
                    + "empresa = '" + Logado.getEmpresa().getId() + "'").list();

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Returns one customer's headers with the newest dataVenda first. A null cliente makes getId
     * throw inside the try, so the result is null instead of an exception.
     */
    public List<VendaCabecalhoMobile> buscarVendasCabecalhoPorCliente(Cliente cliente) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            return session.createQuery("FROM VendaCabecalhoMobile WHERE "
                    + "empresa = '" + Logado.getEmpresa().getId() + "' AND "
                    + "cliente = '" + cliente.getId() + "' "
                    + "ORDER BY dataVenda DESC").list();

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Collects the company's FINALIZADO sales whose payment method has receberAuto true and whose
     * dataVenda lies inside the cash register's window. A missing opening date or user simply
     * drops that condition.
     */
    public List<VendaCabecalhoMobile> porCaixaAberto(CaixaCabecalho caixaCabecalho) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class);

            // Removes duplicate root entities that the join to the payment method could otherwise
            // produce.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

            // createAlias is an inner join, so sales without a formaPagamento never match.
            criteria.createAlias("formaPagamento", "f");

            criteria.add(Restrictions.eq("f.receberAuto", true));

            if (caixaCabecalho.getDataAbertura() != null) {

                criteria.add(Restrictions.ge("dataVenda", caixaCabecalho.getDataAbertura()));
            }

            if (caixaCabecalho.getDataFechamento() != null) {

                criteria.add(Restrictions.le("dataVenda", caixaCabecalho.getDataFechamento()));

            } else {

                // A register with no closing date is still open, so its window ends at the moment
                // of the call.
                criteria.add(Restrictions.le("dataVenda", new Date()));
            }

            if (caixaCabecalho.getUsuario() != null) {

                criteria.add(Restrictions.eq("usuario", caixaCabecalho.getUsuario()));
            }
            
            criteria.add(Restrictions.eq("status", StatusVenda.FINALIZADO));

            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return criteria.list();

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Saves with merge, which handles both new and existing headers, and returns the managed copy
     * merge produces rather than the argument. A successful save shows a modal confirmation. A
     * failure rolls back, shows a warning and returns null.
     */
    public VendaCabecalhoMobile guardar(VendaCabecalhoMobile vendaCabecalhoMobile) {

        AlertaConfirmacao alerta;

        AlertaAtencao atencao;

        // Every save marks the header as pending sync again, even when nothing else changed.
        vendaCabecalhoMobile.setSinc(false);

        // The company is stamped only on first save, on the header and on each detail line. The
        // detail list is iterated before the session opens, so a null list throws out of the
        // method.
        if (vendaCabecalhoMobile.getId() == null) {

            vendaCabecalhoMobile.setEmpresa(Logado.getEmpresa());

            for (VendaDetalheMobile vDetalhe: vendaCabecalhoMobile.getVendaDetalheMobileList()) {

                vDetalhe.setEmpresa(Logado.getEmpresa());
            }
        }

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            session.getTransaction().begin();
            // Reassigning keeps the merged instance, which carries the generated id for a new
            // header.
            vendaCabecalhoMobile = (VendaCabecalhoMobile) session.merge(vendaCabecalhoMobile);
            session.getTransaction().commit();

            alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Venda salva com sucesso");
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            return vendaCabecalhoMobile;

        } catch (Exception e) {

            session.getTransaction().rollback();

            atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);

            return null;

        } finally {

            session.close();
        }
    }

    /**
     * Saves without a success dialog. persist is used for a new header and update for an existing
     * one, so the argument itself becomes the saved instance and is returned. Unlike guardar, it
     * does not stamp empresa, so the header is saved with whatever company the caller set.
     */
    public VendaCabecalhoMobile guardarSemConfirmação(VendaCabecalhoMobile vendaCabecalhoMobile) {

        AlertaAtencao atencao;

        vendaCabecalhoMobile.setSinc(false);

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            session.getTransaction().begin();

            if (vendaCabecalhoMobile.getId() == null) {

                session.persist(vendaCabecalhoMobile);

            } else {

                session.update(vendaCabecalhoMobile);
            }

            session.getTransaction().commit();

            return vendaCabecalhoMobile;

        } catch (Exception e) {

            atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n" + Stack.getStack(e, null));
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
     * Builds a Criteria from the filter. Status, code and date ranges, cliente, rota, usuario,
     * statuses and company are ANDed together. Customer id and the name patterns all go into the
     * one disjunction or, so any one of them is enough to match. Results come newest first, or
     * null on any error.
     */
    public List<VendaCabecalhoMobile> filtrados(VendaCabecalhoFilter filtro) {

        session = HibernateUtilLocal.getSessionFactory().openSession();
        String[] textoSeparado;
        String pesquisa = "%";

        try {

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class);
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            Disjunction or = Restrictions.disjunction();

            // A status code of 0 means no status filter. Codes 1 to 5 map to ABERTO, FINALIZADO,
            // ESTORNADO, CANCELADO and ORCAMENTO, and any other code adds nothing.
            if (filtro.getStatus() != 0) {

                if (filtro.getStatus() == 1) {

                    criteria.add(Restrictions.eq("status", StatusVenda.ABERTO));
                }

                if (filtro.getStatus() == 2) {

                    criteria.add(Restrictions.eq("status", StatusVenda.FINALIZADO));
                }

                if (filtro.getStatus() == 3) {

                    criteria.add(Restrictions.eq("status", StatusVenda.ESTORNADO));
                }

                if (filtro.getStatus() == 4) {

                    criteria.add(Restrictions.eq("status", StatusVenda.CANCELADO));
                }

                if (filtro.getStatus() == 5) {

                    criteria.add(Restrictions.eq("status", StatusVenda.ORCAMENTO));
                }
            }

            // Both ends are inclusive. A filter with only CodVendaDe 10 matches codes 10 and up.
            if (filtro.getCodVendaDe() != null) {

                criteria.add(Restrictions.ge("codVenda", filtro.getCodVendaDe()));
            }

            if (filtro.getCodVendaAte() != null) {

                criteria.add(Restrictions.le("codVenda", filtro.getCodVendaAte()));
            }

            if (filtro.getDataVendaDe() != null) {

                criteria.add(Restrictions.ge("dataVenda", filtro.getDataVendaDe()));
            }

            if (filtro.getDataVendaAte() != null) {

                criteria.add(Restrictions.le("dataVenda", filtro.getDataVendaAte()));
            }

            if (filtro.getCliente() != null) {

                criteria.add(Restrictions.eq("cliente", filtro.getCliente()));
            }

            // The path cliente.rota needs the cliente alias, which the next block creates whenever
            // rota is set.
            if (filtro.getRota() != null) {

                criteria.add(Restrictions.eq("cliente.rota", filtro.getRota()));
            }

            if (filtro.getUsuario() != null) {

                criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
            }

            // The alias is created in this one place, so it is added at most once, whichever of
            // the three filters needs it.
            if (filtro.getRota() != null || filtro.getIdCliente() != null || StringUtils.isNotBlank(filtro.getNomeCliente())) {

                criteria.createAlias("cliente", "cliente");
            }

            // Customer id and the name patterns are ORed. With id 5 and the name "ana", a sale
            // matches if its customer is 5 or if razaoSocial contains "ana".
            if (filtro.getIdCliente() != null) {

                or.add(Restrictions.eq("cliente.id", filtro.getIdCliente()));
            }

            if (StringUtils.isNotBlank(filtro.getNomeCliente())) {

                // Mode 0 joins the words with wildcards. "joao silva" becomes "%joao%silva%", and
                // ANYWHERE wraps it in % again. So the words must appear in that order, in any
                // case, with anything between them. Doubled spaces only add a harmless "%%".
                if (filtro.getComplementar() == 0) {

                    textoSeparado = filtro.getNomeCliente().split(" ");
                    pesquisa = "%";

                    for (int i = 0; i < textoSeparado.length; i++) {

                        pesquisa = pesquisa + textoSeparado[i] + "%";
                    }

                    or.add(Restrictions.ilike("cliente.razaoSocial", pesquisa, MatchMode.ANYWHERE));
                }

                // Mode 1 is "starts with", mode 2 "ends with" and mode 3 "equals", all
                // case-insensitive. Any other value adds no name condition.
                if (filtro.getComplementar() == 1) {

                    or.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.START));
                }

                if (filtro.getComplementar() == 2) {

                    or.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.END));
                }

                if (filtro.getComplementar() == 3) {

                    or.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.EXACT));
                }
            }

            // The same complementar mode is used for the user name, and its patterns join the same
            // disjunction. So with both names set, a match on either one is enough.
            if (StringUtils.isNotBlank(filtro.getNomeUsuario())) {

                criteria.createAlias("usuario", "u");

                if (filtro.getComplementar() == 0) {

                    textoSeparado = filtro.getNomeUsuario().split(" ");
                    pesquisa = "%";

                    for (int i = 0; i < textoSeparado.length; i++) {

                        pesquisa = pesquisa + textoSeparado[i] + "%";
                    }

                    or.add(Restrictions.ilike("u.nome", pesquisa, MatchMode.ANYWHERE));
                }

                if (filtro.getComplementar() == 1) {

                    or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.START));
                }

                if (filtro.getComplementar() == 2) {

                    or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.END));
                }

                if (filtro.getComplementar() == 3) {

                    or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.EXACT));
                }
            }

            // The statuses array is ANDed with the single status code above, so both must agree
            // when both are set.
            if (filtro.getStatuses() != null && filtro.getStatuses().length > 0) {

                criteria.add(Restrictions.in("status", filtro.getStatuses()));
            }

            // If nothing was added to or, Hibernate renders the empty disjunction as an
            // always-true condition, so the query is not narrowed by it.
            criteria.add(or);

            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return criteria.addOrder(Order.desc("dataVenda")).list();

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    //Consulta para gerar o gráfico
    public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            // Subtracting one keeps today inside the window. With 7, the start is six days before
            // today's midnight and the map gets 7 days. A null argument throws inside the try and
            // yields null.
            numeroDeDias = numeroDeDias - 1;

            Calendar dataInicial = Calendar.getInstance();
            // Truncating to midnight lines the lower bound and the map keys up with the day values
            // that date(data_venda) returns.
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class);

            // Groups on the SQL column through date(data_venda) and sums valorTotal. The aliases
            // data and valor are the property names aliasToBean fills on DataVenda.
            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection("date(data_venda) as data",
                            "date(data_venda)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")));

            // There is only a lower bound. Sales dated after today add their own keys beyond the
            // prefilled days.
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa())).add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
                    .list();

            // Days without sales keep the 0.0 from criarMapaVazio, and days with sales have it
            // replaced by their sum.
            for (DataVenda dataValor : valoresPorData) {

                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    //Consulta para gerar o gráfico somente vendas à vista
    public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            numeroDeDias = numeroDeDias - 1;

            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            // The inner join to the payment method drops sales that have none from the totals.
            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class).createAlias("formaPagamento", "f");

            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection("date(data_venda) as data",
                            "date(data_venda)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")));

            // A payment method with numeroDias equal to 0 marks a cash sale.
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.eq("f.numeroDias", 0))
                    .add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
                    .list();

            for (DataVenda dataValor : valoresPorData) {

                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    //Consulta para gerar o gráfico somente vendas a prazo
    public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            numeroDeDias = numeroDeDias - 1;

            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class).createAlias("formaPagamento", "f");

            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection("date(data_venda) as data",
                            "date(data_venda)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")));

            // This is the complement of the cash chart. A row with a null numeroDias fails both
            // the equal and the not-equal test, so it appears in neither chart.
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.ne("f.numeroDias", new Integer(0)))
                    .add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
                    .list();

            for (DataVenda dataValor : valoresPorData) {

                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;

        } catch (Exception e) {

            return null;

        } finally {

            session.close();
        }
    }

    //consulta para gerar o gráfico
    public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        try {

            // Same day window and zero-filled map as the other chart methods.
            numeroDeDias = numeroDeDias - 1;

            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class).createAlias("usuario", "u");

            criteria.setProjection(Projections.projectionList()
                    .add(Projections.sqlGroupProjection("date(data_venda) as data",
                            "date(data_venda)",
                            new String[]{"data"},
                            new Type[]{StandardBasicTypes.DATE}))
                    .add(Projections.sum("valorTotal").as("valor")));

            // Filters by the logged-in user's email with a case-insensitive "contains" match,
            // instead of by company like the other charts.
            criteria.add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE)).add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
                    .list();

            for (DataVenda dataValor : valoresPorData) {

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
     * Works on a clone so the caller's Calendar is not moved forward. It makes numeroDeDias + 1
     * consecutive midnights: with 6 it makes 7 keys, starting at the given day. TreeMap keeps the
     * keys in date order for the chart.
     */
    private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {

        dataInicial = (Calendar) dataInicial.clone();

        Map<Date, Double> mapaInicial = new TreeMap<Date, Double>();

        for (int i = 0; i <= numeroDeDias; i++) {

            mapaInicial.put(dataInicial.getTime(), 0.0);
            dataInicial.add(Calendar.DAY_OF_MONTH, 1);
        }

        return mapaInicial;
    }

    /**
     * Updates the given header in the web database, so its id must already exist there. On failure
     * it rolls back and shows a warning, but it returns the same argument in both cases.
     */
    public VendaCabecalhoMobile updateSinc(VendaCabecalhoMobile vendaCabecalho) {

        AlertaAtencao atencao;

        session = HibernateUtilWeb.getSessionFactory().openSession();

        try {

            session.getTransaction().begin();
            session.update(vendaCabecalho);
            session.getTransaction().commit();

            return vendaCabecalho;

        } catch (Exception e) {

            session.getTransaction().rollback();

            atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao salvar venda cabeçalho na web: /n" + Stack.getStack(e, null));
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);

            return vendaCabecalho;

        } finally {

            session.close();
        }
    }
}
