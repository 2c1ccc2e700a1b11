/*
 * Loads, saves and deletes ProducaoEtapa records through Hibernate. Nearly every query and every
 * save is scoped to the company from Logado.getEmpresa(); porId is the exception and loads by key
 * alone. Each public method opens its own session into the shared session field and closes it in
 * finally, so returned entities are detached once the call ends. Saves reset sinc to false, which
 * buscarTodosProducaoEtapasSincFalse later collects and updateSinc writes back unchanged. Write
 * failures roll back and show an alert dialog, while most reads return null on error, so callers
 * must treat null as both "failed" and "not found".
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.ProducaoEtapa;
import br.com.galrivik.model.Produto;
import br.com.galrivik.repository.filter.ProducaoEtapaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Stateless between calls apart from the session field, which each method overwrites with a new
 * session before use.
 */
public class ProducaoEtapas implements Serializable {
    
    private static final long serialVersionUID = 1L;
        
    /**
     * Holds only the session of the call in progress; every method assigns a fresh one and closes
     * it in its finally block, so no session carries over to the next call.
     */
    private Session session;    
            
    /**
     * Returns the instance produced by merge, which holds any generated id, so callers should keep
     * the returned object rather than the argument.
     */
    public ProducaoEtapa guardar(ProducaoEtapa producaoEtapa) {
        
        // Every save marks the row as not yet synchronized and stamps the logged company,
        // overwriting whatever company the caller set.
        producaoEtapa.setSinc(false);
        producaoEtapa.setEmpresa(Logado.getEmpresa());

        // Abre uma seção do hibernate
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            session.getTransaction().begin();

            // merge copies the detached argument's state into a managed instance, inserting when
            // it has no persisted id and updating otherwise.
            producaoEtapa = (ProducaoEtapa) session.merge(producaoEtapa);

            session.getTransaction().commit();
            
            AlertaConfirmacao alerta = new AlertaConfirmacao();
            alerta.setTpMensagem("Lote salvo com sucesso");
            alerta.setModal(true);
            alerta.setAlwaysOnTop(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            
        } catch (Exception e) {
            
            // Rollback undoes the whole merge, so no partial row is left; the value returned is
            // the argument if merge itself threw, or the merged copy if the commit failed.
            session.getTransaction().rollback();
            
            AlertaAtencao alerta = new AlertaAtencao();
            // Uses this class's own getStack(Throwable), unlike the other methods, which call
            // Stack.getStack(e, null).
            alerta.setTpMensagem("Erro ao salvar etapa: /n" + getStack(e));
            alerta.setModal(true);
            alerta.setAlwaysOnTop(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            
            return producaoEtapa;
            
        } finally {
              // Fecha a sessão
            session.close();
        }

        return producaoEtapa;
    }
    
    /**
     * Same save as guardar, stamping sinc false and the logged company, but shows no success
     * dialog; only a failure produces an alert, and that alert is not set always-on-top.
     */
    public ProducaoEtapa guardarSemConfirmacao(ProducaoEtapa producaoEtapa) {
        
        producaoEtapa.setSinc(false);
        producaoEtapa.setEmpresa(Logado.getEmpresa());

        // Abre uma seção do hibernate
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            session.getTransaction().begin();

            producaoEtapa = (ProducaoEtapa) session.merge(producaoEtapa);

            session.getTransaction().commit();
            
            
        } catch (Exception e) {
            
            session.getTransaction().rollback();
            
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem( "Erro ao salvar etapa: /n"
                    + Stack.getStack( e, null ) );
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            
            return producaoEtapa;
            
        } finally {
              // Fecha a sessão
            session.close();
        }

        return producaoEtapa;
    }

    /**
     * Deletes in its own transaction. Only PersistenceException is caught and shown; any other
     * exception reaches the caller, with the session still closed by finally.
     */
    public void remover(ProducaoEtapa producaoEtapa) {

        session = HibernateUtilLocal.getSessionFactory().openSession();
            
        try {
            session.getTransaction().begin();
            // delete accepts the detached instance handed in by the caller and schedules its row
            // for removal when the commit runs.
            session.delete(producaoEtapa);
            session.getTransaction().commit();
        } catch (PersistenceException e) {
                session.getTransaction().rollback();
                AlertaAtencao alerta = new AlertaAtencao();
                alerta.setTpMensagem( "O producaoEtapa não pode ser excluido! /n"
                        + Stack.getStack( e, null ) );
                alerta.setModal(true);
                alerta.setLocationRelativeTo(null);
                alerta.setVisible(true);

        } finally {
            // Fecha a sessão
            session.close();
        }

    }
    
    /**
     * Deletes every step of the product in the logged company, one transaction per step. A failing
     * step shows an alert and the loop moves on, so the earlier deletions stay committed. For
     * example, with three steps where the second fails, the first and third are removed.
     */
    public void removerPorProduto(Produto produto) {

        // porProduto opens and closes its own session before the loop reuses the session field, so
        // the two sessions never overlap; a null result, meaning the lookup failed, skips all
        // deletion.
        List<ProducaoEtapa> producaoEtapas = porProduto(produto);
        
        if (producaoEtapas != null) {
            for (int i = 0; i < producaoEtapas.size(); i++) {
                session = HibernateUtilLocal.getSessionFactory().openSession();
            
                try {
                    session.getTransaction().begin();
                    session.delete(producaoEtapas.get( i ) );
                    session.getTransaction().commit();
                } catch (PersistenceException e) {
                        session.getTransaction().rollback();
                        AlertaAtencao alerta = new AlertaAtencao();
                        alerta.setTpMensagem( "O producaoEtapa não pode ser excluido! /n"
                                + Stack.getStack( e, null ) );
                        alerta.setModal(true);
                        alerta.setLocationRelativeTo(null);
                        alerta.setVisible(true);

                } finally {
                    // Fecha a sessão
                    session.close();
                }
            }
        }
    }
            
    // Busca as etapas ainda não sincronizadas
    public List<ProducaoEtapa> buscarTodosProducaoEtapasSincFalse() {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            // The sinc flag is compared with 0, meaning not yet synchronized, and the company id
            // is taken from the logged company at call time.
            List<ProducaoEtapa> listaFiltrada = session.createQuery("FROM ProducaoEtapa WHERE sinc = 0"
                    + " AND empresa = " + Logado.getEmpresa().getId() ).list();
            return listaFiltrada;
        } catch (Exception e) {

            // On failure the user sees the stack trace and the caller gets null rather than an
            // empty list.
            JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
            return null;

        } finally {

            session.close();

        }
        
    }

    /**
     * Returns all steps of the product for the logged company, in database order, or null after
     * showing an error dialog.
     */
    public List<ProducaoEtapa> porProduto(Produto produto) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class);
            
            criteria.add(Restrictions.eq("produto", produto));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            
            return criteria.list();
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog( null, "Erro! "
                    + Stack.getStack( e, null ) );
            return null;

        } finally {

            session.close();

        }
        
    }
    
    /**
     * Returns the steps linked to the given production detail for the logged company, or null
     * after an error dialog.
     */
    public List<ProducaoEtapa> porProducaoDetalhe(ProducaoDetalhe producaoDetalhe) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class);
            
            criteria.add(Restrictions.eq("producaoDetalhe", producaoDetalhe));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            
            return criteria.list();
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog( null, "Erro! "
                    + Stack.getStack( e, null ) );
            return null;

        } finally {

            session.close();

        }
        
    }
    
    /**
     * Picks the step with the highest id whose custoTotal is not exactly zero. For instance, if
     * ids 4 and 9 have cost 12.5 and id 11 has cost 0, id 9 is returned. Returns null when none
     * match or after an error dialog.
     */
    public ProducaoEtapa ultimoRegistroPorProduto(Produto produto) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class);
            
            criteria.add(Restrictions.ne("custoTotal", 0.000 ));
            criteria.add(Restrictions.eq("produto", produto ));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa() ));
            criteria.addOrder(Order.desc("id"));
            // With the limit of one row, uniqueResult cannot see more than one match and so
            // returns that row or null.
            criteria.setMaxResults(1);
            
            return (( ProducaoEtapa ) criteria.uniqueResult());
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog( null, "Erro! " + Stack.getStack( e, null ) );
            return null;

        } finally {

            session.close();

        }
        
    }
     
    /**
     * Lists steps whose custoTotal equals exactly 0.000, which is the opposite set of the
     * ultimoRegistroPorProduto filter.
     */
    public List<ProducaoEtapa> buscarTodosProducaoEtapasCustoZerado() {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class);          
            criteria.add(Restrictions.eq("custoTotal", 0.000 ));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa() ));
                               
            return criteria.list();
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
            return null;

        } finally {

            session.close();

        }
        
    }
    
    /**
     * Lists steps with quantidade below zero; a quantity of exactly 0 is not included.
     */
    public List<ProducaoEtapa> buscarTodosProducaoEtapasEstoqueNegativo() {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class); 
            
            criteria.add(Restrictions.lt("quantidade", 0.00 ));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa() ));
            
            return criteria.list();
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog( null, "Erro! " + Stack.getStack( e
                    , null ) );
            return null;

        } finally {

            session.close();

        }
        
    }
    
    /**
     * Same as the stock check above but on quantidadeFiscal, a separate quantity column from
     * quantidade.
     */
    public List<ProducaoEtapa> buscarTodosProducaoEtapasEstoqueFiscalNegativo() {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
                                      
            Criteria criteria = session.createCriteria(ProducaoEtapa.class); 
            
            criteria.add(Restrictions.lt("quantidadeFiscal", 0.00 ));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa() ));
            
            return criteria.list();
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog( null, "Erro! " + Stack.getStack( e
                    , null ) );
            return null;

        } finally {

            session.close();

        }
        
    }
    
    /**
     * The alias joins the product so its participarInventarioSngpc flag can be tested. Only rows
     * with quantidade of at least 1 are kept, so a step holding 0.5 is left out.
     */
    public List<ProducaoEtapa> buscarTodosProducaoEtapasInventarioSNGPC() {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class);
            criteria.createAlias("produto", "p");
            criteria.add(Restrictions.ge("quantidade", 1.00 ));
            criteria.add(Restrictions.eq("p.participarInventarioSngpc", true ));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa() ));
            
            return criteria.list();
            
        } catch ( Exception e ) {

            JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
            return null;

        } finally {

            session.close();

        }
        
    }
      
    /**
     * Unlike the other list queries, a failure here shows no dialog and returns null silently.
     */
    public List<ProducaoEtapa> buscarTodosProducaoEtapas() {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            
            Criteria criteria = session.createCriteria(ProducaoEtapa.class);
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            return criteria.list();
            
        } catch (Exception e) {

            return null;

        } finally {

            session.close();

        }
        
    }

    /**
     * Matches on the code of the joined product rather than on a column of the step itself.
     */
    public ProducaoEtapa porCodigoProduto(String codigo) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            Criteria criteria = session.createCriteria( ProducaoEtapa.class );
            criteria.createAlias( "produto", "p" );

            criteria.add( Restrictions.eq( "p.codigo", codigo ) );
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            
            // A product usually has several steps, so only the first one by posicao is returned.
            // It returns null when none match. The NoResultException handler covers only the empty
            // case from JPA queries.
            criteria.addOrder(Order.asc("posicao"));
            criteria.setMaxResults(1);
            return (ProducaoEtapa) criteria.uniqueResult();

        } catch (NoResultException e) {
            
            return null;
            
        } finally {

            session.close();

        }
        
    }

    /**
     * Returns the first step of the product with quantidade above zero. The query has no ORDER BY,
     * so which row counts as first among several depends on the database; an empty result yields
     * null through the size check.
     */
    public ProducaoEtapa porIdProdutoComEstoque(Long id) {

        ProducaoEtapa producaoEtapa;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            List<ProducaoEtapa> producaoEtapaList = session.createQuery("from ProducaoEtapa where quantidade > '0' AND produto_id = :produto_id AND empresa = :empresa")
            .setParameter("produto_id", id)
            .setParameter("empresa", Logado.getEmpresa())
            .list();
            
            if (producaoEtapaList.size() > 0) {               
                producaoEtapa = producaoEtapaList.get(0);                
            } else {
                producaoEtapa = null;                
            }
            
        } catch (NoResultException e) {
            
            producaoEtapa = null;
            
        } finally {

            session.close();

        }

        return producaoEtapa;
    }
    
    /**
     * Looks up the step at a given position within a product's sequence of steps, taking the first
     * row if several share that position, and returns null when none exists.
     */
    public ProducaoEtapa porPosicao(int posicao, Long produto_id) {

        ProducaoEtapa producaoEtapa;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            List<ProducaoEtapa> producaoEtapaList = session.createQuery("from ProducaoEtapa where produto_id = :produto_id AND posicao = :posicao AND empresa = :empresa")
            .setParameter("produto_id", produto_id)
            .setParameter("posicao", posicao)
            .setParameter("empresa", Logado.getEmpresa())
            .list();
            
            if (producaoEtapaList.size() > 0) {               
                producaoEtapa = producaoEtapaList.get(0);                
            } else {
                producaoEtapa = null;                
            }
            
        } catch (NoResultException e) {
            
            producaoEtapa = null;
            
        } finally {

            session.close();

        }

        return producaoEtapa;
        
    }

    /**
     * Returns all the product's steps in posicao order, so index 0 is the lowest position; an
     * empty list means the product has no steps in the logged company.
     */
    public List<ProducaoEtapa> porIdProdutoList(Long id) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            List<ProducaoEtapa> producaoEtapas = session.createQuery("FROM ProducaoEtapa WHERE empresa = :empresa AND produto = '"
                    + id + "' ORDER BY posicao ASC")
                    .setParameter("empresa", Logado.getEmpresa()).list();

            return producaoEtapas;
            
        } catch (NoResultException e) {
            return null;
        } finally {
            session.close();

        }
        
    }
    
    /**
     * Same ordered list as porIdProdutoList, limited to steps not yet linked to any
     * ProducaoDetalhe.
     */
    public List<ProducaoEtapa> porIdProdutoPruducaoNullList(Long id) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            List<ProducaoEtapa> produtos = session.createQuery("FROM ProducaoEtapa WHERE empresa = :empresa AND produto = '"
                            + id + "' AND producaoDetalhe IS NULL ORDER BY posicao ASC")
                            .setParameter("empresa", Logado.getEmpresa()).list();

            return produtos;
            
        } catch (NoResultException e) {
            
            return null;
        } finally {
            
            session.close();

        }
        
    }
 
    /**
     * With mostrarZerados true, rows at zero or negative quantidade are included; with false, only
     * quantidade above 0 is kept. For example, rows holding 5, 0 and -2 give all three in the
     * first case and only the 5 in the second.
     */
    public List<ProducaoEtapa> porIdProdutoComEstoqueList(Long id, boolean mostrarZerados) {
        
        List<ProducaoEtapa> retorno = null;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            // Only rows of the logged company with recebido = '1' are considered.
            if (mostrarZerados) {
                
                retorno = session.createQuery("FROM ProducaoEtapa WHERE produto = '"
                        + id + "' AND recebido = '1' AND empresa = :empresa")
                        .setParameter("empresa", Logado.getEmpresa())
                        .list();
                
            } else {
                
                retorno = session.createQuery("FROM ProducaoEtapa WHERE quantidade > '0' AND produto = '"
                        + id + "' AND recebido = '1' AND empresa = :empresa")
                        .setParameter("empresa", Logado.getEmpresa())
                        .list();
                
            }
            
            return retorno;
            
        } catch (NoResultException e) {
            
            return null;
        } finally {
            
            session.close();

        }
        
    }
    
    /**
     * Mirrors porIdProdutoComEstoqueList, but the quantity test uses quantidadeFiscal, so a row
     * can be returned here while being excluded there.
     */
    public List<ProducaoEtapa> porIdProdutoComEstoqueFiscalList(Long id, boolean mostrarZerados) {
        
        List<ProducaoEtapa> retorno = null;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            if (mostrarZerados) {

                retorno = session.createQuery("FROM ProducaoEtapa WHERE produto = '"
                        + id + "' AND recebido = '1' AND empresa = :empresa")
                        .setParameter("empresa", Logado.getEmpresa())
                        .list();

            } else {

                retorno = session.createQuery("FROM ProducaoEtapa WHERE quantidadeFiscal > '0' AND produto = '"
                        + id + "' AND recebido = '1' AND empresa = :empresa")
                        .setParameter("empresa", Logado.getEmpresa())
                        .list();

            }

            return retorno;

        } catch (NoResultException e) {

            return null;
        } finally {

            session.close();

        }

    }
    
    /**
     * Expects lote to be unique within the logged company; a second match makes Hibernate's
     * uniqueResult throw, which the NoResultException handler does not catch. No match returns
     * null.
     */
    public ProducaoEtapa porLote(String lote) {

        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            Criteria criteria = session.createCriteria( ProducaoEtapa.class );
            criteria.createAlias( "produto", "p" );

            criteria.add( Restrictions.eq( "lote", lote ) );
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            
            return (ProducaoEtapa) criteria.uniqueResult();

        } catch (NoResultException e) {
            return null;
        } finally {

            session.close();

        }

    }

    /**
     * A null filter throws inside the try and therefore yields null, as does any query error.
     */
    @SuppressWarnings("unchecked")
    public List<ProducaoEtapa> filtrados(ProducaoEtapaFilter filtro) {

        session = HibernateUtilLocal.getSessionFactory().openSession();

        List<ProducaoEtapa> producaoEtapas;
        
        try {

            Criteria criteria = session.createCriteria( ProducaoEtapa.class );
            criteria.createAlias( "produto", "p" );

            // A blank or null name skips the filter, returning every step of the company;
            // otherwise the match is a case-insensitive substring on the step's own nome, so
            // "lote" matches "Lote A".
            if (StringUtils.isNotBlank(filtro.getNome())) {
            
                criteria.add(Restrictions.ilike( "nome", filtro.getNome(), MatchMode.ANYWHERE ) );
                
            }            
            
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

            // Sorting uses the joined product's name, which is why the produto alias is created
            // even when no name filter is applied.
            producaoEtapas = criteria.addOrder(Order.asc("p.nome") ).list();

        } catch (Exception e) {

            producaoEtapas = null;

        } finally {

            session.close();

        }
        
        return producaoEtapas;
    }
    
    /**
     * Same name filter as filtrados, but sorted by cadastroLote descending, so the most recently
     * registered lots come first.
     */
    @SuppressWarnings( "unchecked" )
    public List<ProducaoEtapa> inventario(ProducaoEtapaFilter filtro) {

        List<ProducaoEtapa> producaoEtapas;

        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            Criteria criteria = session.createCriteria( ProducaoEtapa.class );
            
            criteria.createAlias( "produto", "p" );
            
            if ( StringUtils.isNotBlank( filtro.getNome() ) ) {
                criteria.add( Restrictions.ilike( "nome", filtro.getNome(), MatchMode.ANYWHERE ) );
            }

            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            
            producaoEtapas = criteria.addOrder( Order.desc("cadastroLote" ) ).list();

        } catch (Exception e) {

            producaoEtapas = null;
            
        } finally {
            
            session.close();
            
        }
        
        return producaoEtapas;
    }

    /**
     * Loads by primary key without a company filter; both a missing row and any error give null.
     */
    public ProducaoEtapa porId(Long id) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            return session.get(ProducaoEtapa.class, id);

        } catch (Exception e) {
            
            return null;
            
        } finally {
            
            session.close();
            
        }

    }	

    /**
     * Finds steps with stock whose validade falls on today's calendar date, comparing day, month
     * and year separately so the time of day is ignored.
     */
    public List<ProducaoEtapa> vencimentoHoje() {
        // Calendar é composto por fields(dados)
        Calendar data = Calendar.getInstance();
        // Define a data atual no Calendar
        data.setTime(new Date());
        // Pega o dia atual
        Integer dia = data.get(Calendar.DAY_OF_MONTH);
        // Pega o mês Atual
        Integer mes = data.get(Calendar.MONTH);
        // Pega o ano atual
        Integer ano = data.get(Calendar.YEAR);

        List<ProducaoEtapa> producaoEtapas;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            // Calendar.MONTH is zero-based while the query's MONTH() is one-based, hence mes + 1;
            // on 5 March, Calendar gives 2 and the query receives 3.
            producaoEtapas = session.createQuery("SELECT a FROM ProducaoEtapa a WHERE DAY(a.validade) = :dia AND MONTH(a.validade) = :mes AND YEAR(a.validade) = :ano AND empresa = :empresa AND quantidade > 0.0")
                .setParameter("dia", dia)
                .setParameter("mes", ( mes + 1 ) )
                .setParameter("ano", ano)
                .setParameter("empresa", Logado.getEmpresa()).list();
            
        } catch (Exception e) {
            
            producaoEtapas = null;
            
        } finally {
            
            session.close();
            
        }

        return producaoEtapas;
    }
    
    /**
     * Lists stocked steps expiring between now and the same day next month.
     */
    public List<ProducaoEtapa> vencimentoMes() {
        // The three-argument set keeps the current time of day, and the lenient Calendar rolls an
        // invalid date forward: on 31 January of a non-leap year, February 31 becomes 3 March.
        Calendar calendario = Calendar.getInstance();
        // Pega a data atual
        calendario.setTime(new Date());
        // Põe o ano atual, o mês atual + 1 e o dia atual no calendar
        calendario.set(calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH) + 1,
        calendario.get(Calendar.DATE));
        
        List<ProducaoEtapa> producaoEtapas = null;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            // data0 is the current instant, so a lot expiring earlier today is not included.
            producaoEtapas = session.createQuery("SELECT a FROM ProducaoEtapa a WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
                .setParameter("data0", new Date() )
                .setParameter("data", calendario.getTime())
                .setParameter("empresa", Logado.getEmpresa()).list();
            
        } catch (Exception e) {
            
            producaoEtapas = null;
            
        } finally {
            
            session.close();
            
        }

        return producaoEtapas;
    }
    
    /**
     * Extends the window to one month plus fifteen days ahead; from 10 March the upper bound
     * becomes 25 April, with overflow past month end rolling into the next month.
     */
    public List<ProducaoEtapa> vencimentoMesMeio() {
        Calendar calendario = Calendar.getInstance();
        // Pega a data atual
        calendario.setTime(new Date());
        // Põe o ano atual, o mês atual + 1 e o dia atual + 15 no calendar
        calendario.set(calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH) + 1,                    
                calendario.get(Calendar.DATE) + 15);
        
        List<ProducaoEtapa> producaoEtapas = null;

        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            producaoEtapas = session.createQuery("SELECT a FROM ProducaoEtapa a WHERE validade >= :data0 AND validade <= :data AND empresa = :empresa AND quantidade > 0.0")
                .setParameter("data0", new Date())
                .setParameter("data", calendario.getTime())
                .setParameter("empresa", Logado.getEmpresa()).list();
            
        } catch (Exception e) {
            
            producaoEtapas = null;
            
        } finally {
            
            session.close();
            
        }

        return producaoEtapas;
    }

    /**
     * Lists stocked steps whose validade is already before the current instant, including lots
     * expiring earlier today.
     */
    public List<ProducaoEtapa> vencidos() {

        Calendar calendario = Calendar.getInstance();
        // Pega a data atual
        calendario.setTime(new Date());
        
        List<ProducaoEtapa> producaoEtapas = null;
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {

            producaoEtapas = session.createQuery("SELECT a FROM ProducaoEtapa a WHERE validade < :data AND empresa = :empresa AND quantidade > 0.0")
                .setParameter("data", calendario.getTime())
                .setParameter("empresa", Logado.getEmpresa()).list();
            
        } catch (Exception e) {
            
            producaoEtapas = null;
            
        } finally {
            
            session.close();
            
        }

        return producaoEtapas;
    }
    
    /**
     * Writes the entity exactly as given, without resetting sinc or the company as the save
     * methods do, so the caller sets the sinc value to persist; on failure the change is rolled
     * back and the same object is returned.
     */
    public ProducaoEtapa updateSinc(ProducaoEtapa producaoEtapa) {
        
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            session.getTransaction().begin();
            session.update(producaoEtapa);
            session.getTransaction().commit();
        } catch (Exception e) {
            session.getTransaction().rollback();
            
            AlertaAtencao alerta = new AlertaAtencao();
            alerta.setTpMensagem( "Erro ao salvar sinc producaoEtapa: /n"
                    + Stack.getStack( e, null ) );
            alerta.setModal(true);
            alerta.setLocationRelativeTo(null);
            alerta.setVisible(true);

            
            return producaoEtapa;
            
        } finally {
            session.close();
        }

        return producaoEtapa;
        
    }

	/**
	 * Renders the throwable's full stack trace, including causes, into a string for the alert
	 * text; a null argument throws NullPointerException.
	 */
	public static String getStack(Throwable e) {
		StringWriter sw = new StringWriter ();
		PrintWriter pw = new PrintWriter (sw);
		e.printStackTrace (pw);
		return sw.toString();
	}
}
