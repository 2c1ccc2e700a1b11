/*
 * Reads, writes and summarises Caixa records through Hibernate, showing Swing dialogs for save
 * outcomes. Each public method opens a session from HibernateUtilWeb into the shared session field
 * and closes it in its finally block, so one call's session never outlives that call. Most queries
 * are limited to the logged-in empresa from Logado, and list queries return newest first by data.
 * The two chart methods use criarMapaVazio to build one zero entry per day, then overwrite those
 * days with summed values from a grouped query. Read methods return null on caught exceptions
 * instead of throwing.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.vo.DataCaixa;
import br.com.galrivik.repository.filter.CaixaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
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
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class CaixasWeb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Reassigned by every public method; remover and removernull call other methods of this class
     * that also reassign and close it.
     */
    private Session session;

    /**
     * Returns the Caixa with this id, or null if none exists or the lookup throws; there is no
     * empresa check here.
     */
    public Caixa porId(Long id) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Caixa caixaRetorno = session.get(Caixa.class, id);

	    return caixaRetorno;
	} catch (Exception e) {
	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Returns every Caixa of the logged-in empresa in no set order, or null if the query fails.
     */
    @SuppressWarnings("unchecked")
    public List<Caixa> buscarCaixas() {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Criteria criteria = session.createCriteria(Caixa.class);

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    List<Caixa> caixaRetorno = criteria.list();
	    return caixaRetorno;
	} catch (Exception e) {

	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Looks for a case-insensitive substring of the name among the current empresa's caixas, so
     * "loja" also matches "Loja Centro".
     */
    public Caixa porNome(String nome) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    Criteria criteria = session.createCriteria(Caixa.class);
	    criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    // uniqueResult throws when more than one caixa matches the substring; that case returns
	    // null here.
	    Caixa caixaRetorno = (Caixa) criteria.uniqueResult();
	    return caixaRetorno;

	} catch (NoResultException | NonUniqueResultException e) {
	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * The disjunction holds one condition, so this is the same as requiring cliente equal to the
     * argument; results are sorted newest data first.
     */
    @SuppressWarnings("unchecked")
    public List<Caixa> buscarCaixaPorCliente(Cliente cliente) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Criteria criteria = session.createCriteria(Caixa.class);

	    Disjunction or = Restrictions.disjunction();

	    or.add(Restrictions.eq("cliente", cliente));

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
	    criteria.add(or);
	    List<Caixa> caixaRetorno = criteria.addOrder(Order.desc("data"))
		    .list();
	    return caixaRetorno;
	} catch (Exception e) {

	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Stamps the current empresa and clears pendente before merging, so every caixa saved here is
     * marked not pending. On success it returns the managed copy from merge and shows a modal
     * confirmation. On failure it rolls back, shows the error and returns null.
     */
    public Caixa guardar(Caixa caixa) {

	caixa.setEmpresa(Logado.getEmpresa());
	caixa.setPendente(false);

	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    session.getTransaction().begin();

	    caixa = (Caixa) session.merge(caixa);
	    session.getTransaction().commit();

	    AlertaConfirmacao alerta = new AlertaConfirmacao();
	    alerta.setTpMensagem("Caixa salvo com sucesso");
	    alerta.setModal(true);
	    alerta.setLocationRelativeTo(null);
	    alerta.setVisible(true);

	} catch (Exception e) {
	    caixa = null;
	    session.getTransaction().rollback();

	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem(
		    "Erro ao salvar caixa: /n" + Stack.getStack(e, null));
	    atencao.setModal(true);
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);

	} finally {
	    session.close();
	}
	return caixa;
    }

    /**
     * Same merge and rollback as guardar, but it does not set empresa or pendente and reports only
     * through the boolean, with a dialog on failure; removernull uses it for batch saves.
     */
    public boolean guardarSemConfirmacao(Caixa caixa) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    session.getTransaction().begin();
	    caixa = (Caixa) session.merge(caixa);
	    session.getTransaction().commit();

	    return true;
	} catch (Exception e) {
	    session.getTransaction().rollback();

	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem(
		    "Erro ao salvar caixa: /n" + Stack.getStack(e, null));
	    atencao.setModal(true);
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);

	    return false;
	} finally {
	    session.close();
	}

    }

    public void remover(Caixa caixa) {
	// porId uses and closes its own session, so it is called before this method opens its
	// session.
	caixa = porId(caixa.getId());
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    session.getTransaction().begin();
	    session.delete(caixa);
	    session.getTransaction().commit();

	} catch (PersistenceException e) {
	    session.getTransaction().rollback();

	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem(
		    "O caixa não pode ser excluido: /n" + Stack.getStack(e, null));
	    atencao.setModal(true);
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);

	} finally {
	    session.close();
	}
    }

    /**
     * Filters are split into two groups. Usuario, date range, pendente state and empresa are ANDed
     * onto the criteria. Nome de usuário, cliente, nome do cliente and idCliente go into one OR
     * group, so a caixa passes if any one of those matches.
     */
    @SuppressWarnings("unchecked")
    public List<Caixa> filtrados(CaixaFilter filtro) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    Criteria criteria = session.createCriteria(Caixa.class);

	    Disjunction or = Restrictions.disjunction();

	    // An exact usuario is a required condition, unlike nomeUsuario, which is only one
	    // alternative inside the OR group.
	    if (filtro.getUsuario() != null) {
		criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
	    }

	    if (StringUtils.isNotBlank(filtro.getNomeUsuario())) {
		criteria.createAlias("usuario", "u");
		or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(),
			MatchMode.ANYWHERE));
	    }

	    if (filtro.getCliente() != null) {
		or.add(Restrictions.eq("cliente", filtro.getCliente()));
	    }

	    if (StringUtils.isNotBlank(filtro.getNomeCliente())) {
		criteria.createAlias("cliente", "cliente");
		or.add(Restrictions.ilike("cliente.razaoSocial",
			filtro.getNomeCliente(), MatchMode.ANYWHERE));
	    }

	    if (filtro.getIdCliente() != null) {
		or.add(Restrictions.eq("cliente.id",
			filtro.getIdCliente()));
	    }

	    // Both date bounds are inclusive (ge and le), and either may be null to leave that side
	    // open.
	    if (filtro.getDataCaixaDe() != null) {
		criteria.add(Restrictions.ge("data", filtro.getDataCaixaDe()));
	    }

	    if (filtro.getDataCaixaAte() != null) {
		criteria.add(Restrictions.le("data", filtro.getDataCaixaAte()));
	    }

	    // With exibirPendentes set, only pending caixas are listed; otherwise both false and null
	    // pendente count as not pending.
	    if (filtro.getExibirPendentes()) {
		criteria.add(Restrictions.eq("pendente", true));
	    } else {
		criteria.add(Restrictions.or(
			Restrictions.eq("pendente", false),
			Restrictions.isNull("pendente")));
	    }

	    criteria.add(or);

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    return criteria.addOrder(Order.desc("data")).list();
	} catch (Exception e) {
	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Loads the caixas without a cliente and shows their count. It then fills each cliente from
     * the linked sale, or else from the linked receivable, and saves each one separately. A caixa
     * with neither link is saved unchanged.
     */
    public void removernull() {

	ClientesWeb clientes = new ClientesWeb();
	VendasCabecalhoWeb vendasCabecalho = new VendasCabecalhoWeb();
	ContasReceberWeb contasReceber = new ContasReceberWeb();
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
	    Criteria criteria = session.createCriteria(Caixa.class);
	    // Only Caixa rows with no cliente are loaded, and there is no empresa restriction. The
	    // cliente is copied from the linked sale or receivable.
	    criteria.add(Restrictions.isNull("cliente"));
	    List<Caixa> rList = criteria.list();
	    JOptionPane.showMessageDialog(null,
		    "tamanho da lista com informação de cliente null: " + rList.size());

	    // Each item is saved by its own guardarSemConfirmacao call, so a failure on one is shown
	    // in a dialog and the loop goes on with the next.
	    for (int i = 0; i < rList.size(); i++) {

		if (rList.get(i).getVendaCabecalho() != null) {
		    rList.get(i).setCliente(clientes.porId(vendasCabecalho
			    .porId(rList.get(i).getVendaCabecalho().getId())
			    .getCliente().getId()));
		} else if (rList.get(i).getContaReceber() != null) {
		    rList.get(i).setCliente(clientes.porId(contasReceber
			    .porId(rList.get(i).getContaReceber().getId())
			    .getCliente().getId()));
		}

		guardarSemConfirmacao(rList.get(i));

	    }

	    JOptionPane.showMessageDialog(null, "Finalizado com sucesso!");

	} catch (Exception ex) {

	} finally {
	    session.close();
	}

    }

    /**
     * createAlias makes an inner join, so only caixas linked to a receivable are returned. A null
     * id returns all such caixas of the empresa.
     */
    @SuppressWarnings("unchecked")
    public List<Caixa> porContaReceber(Long id) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    Criteria criteria = session.createCriteria(Caixa.class)
		    .createAlias("contaReceber", "c");

	    if (id != null) {
		criteria.add(Restrictions.eq("c.id", id));
	    }

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    return criteria.addOrder(Order.desc("data")).list();
	} catch (Exception e) {
	    return null;
	} finally {
	    session.close();
	}
    }

    /**
     * Builds a date-to-total map covering the last numeroDeDias days, today included, for the
     * current empresa. Days without caixas stay at 0. The result is a TreeMap, so iteration runs
     * oldest to newest.
     */
    @SuppressWarnings("unchecked")
    public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	Criteria criteria;

	try {
	    // Example: numeroDeDias 7 becomes 6, so the start is midnight six days before today.
	    // criarMapaVazio then puts 7 keys, from that start up to today.
	    numeroDeDias -= 1;
	    Calendar dataInicial = Calendar.getInstance();

	    dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);

	    dataInicial.add(Calendar.DAY_OF_MONTH, -1 * numeroDeDias);

	    Map<Date, Double> resultado = criarMapaVazio(numeroDeDias,
		    dataInicial);

	    criteria = session.createCriteria(Caixa.class);
	    // Groups rows by the SQL date() of data and sums valor per day. The aliases data and valor
	    // must match the DataCaixa properties for aliasToBean to fill them.
	    criteria.setProjection(Projections.projectionList().add(
		    Projections.sqlGroupProjection("date(data) as data",
			    "date(data)", new String[] { "data" },
			    new Type[] { StandardBasicTypes.DATE }))
		    .add(Projections.sum("valor").as("valor")));

	    criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

	    criteria.add(Restrictions.ge("data", dataInicial.getTime()));

	    List<DataCaixa> valoresPorData = criteria
		    .setResultTransformer(Transformers.aliasToBean(DataCaixa.class))
		    .list();

	    // Each queried day replaces the zero placed by criarMapaVazio for the same date.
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

    @SuppressWarnings("unchecked")
    public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	Criteria criteria;

	try {
	    numeroDeDias -= 1;
	    Calendar dataInicial = Calendar.getInstance();

	    dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);

	    dataInicial.add(Calendar.DAY_OF_MONTH, -1 * numeroDeDias);

	    Map<Date, Double> resultado = criarMapaVazio(numeroDeDias,
		    dataInicial);

	    criteria = session.createCriteria(Caixa.class)
		    .createAlias("usuario", "u");
	    criteria.setProjection(Projections.projectionList().add(
		    Projections.sqlGroupProjection("date(data) as data",
			    "date(data)", new String[] { "data" },
			    new Type[] { StandardBasicTypes.DATE }))
		    .add(Projections.sum("valor").as("valor")));

	    // ilike with ANYWHERE matches any usuario whose email contains the logged-in user's email,
	    // ignoring case.
	    criteria.add(Restrictions.ilike("u.email",
		    Logado.getUsuario().getEmail(), MatchMode.ANYWHERE));

	    criteria.add(Restrictions.ge("data", dataInicial.getTime()));

	    List<DataCaixa> valoresPorData = criteria
		    .setResultTransformer(Transformers.aliasToBean(DataCaixa.class))
		    .list();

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

    /**
     * Returns the caixas whose vendaCabecalho has this id, unordered and with no empresa
     * restriction.
     */
    public List<Caixa> porVendaCabecalho(Long id) {
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {

	    @SuppressWarnings("rawtypes")
	    Query query = session.createQuery(
		    "from " + Caixa.class.getSimpleName()
			    + " where vendaCabecalho = '" + id + "'");

	    @SuppressWarnings("unchecked")
	    List<Caixa> vendasCaixaRetorno = query.list();
	    return vendasCaixaRetorno;
	} catch (NoResultException ex) {

	    return null;
	} finally {
	    session.close();
	}

    }

    /**
     * Returns numeroDeDias + 1 consecutive daily keys, each mapped to 0, starting at dataInicial.
     */
    private Map<Date, Double> criarMapaVazio(Integer numeroDeDias,
	    Calendar dataInicial) {

	// The caller keeps using dataInicial after this call for the query's lower bound, so stepping
	// through the days happens on a copy.
	dataInicial = (Calendar) dataInicial.clone();
	Map<Date, Double> mapaInicial = new TreeMap<>();

	for (int i = 0; i <= numeroDeDias; i++) {
	    mapaInicial.put(dataInicial.getTime(), 0d);
	    dataInicial.add(Calendar.DAY_OF_MONTH, 1);

	}

	return mapaInicial;
    }
}
