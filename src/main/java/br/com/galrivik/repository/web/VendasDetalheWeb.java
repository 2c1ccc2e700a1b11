/*
 * Reads sale detail rows (VendaDetalhe, VendaDetalheMobile) through Hibernate, builds per-day
 * sales totals for charts, and writes back synchronization updates. Each public method opens its
 * own session from HibernateUtilWeb's factory, keeps it in the shared session field and closes it
 * in finally, so no session outlives a call. Queries are scoped to the company returned by Logado.
 * Read methods return null on any exception instead of throwing. The four daily-total methods
 * share one pattern: compute a day window, pre-fill a zero map with criarMapaVazio, then overwrite
 * the days that a grouped sum query returns.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.VendaDetalheMobile;
import br.com.galrivik.model.vo.DataVenda;
import br.com.galrivik.repository.filter.VendasDetalheFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.EntityManager;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

public class VendasDetalheWeb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read only by buscarVendasCabecalho, which runs its JPA query on it.
	 */
	private EntityManager manager;

	/**
	 * Holds the session of the most recent call only; every method reassigns it on entry and
	 * closes it before returning.
	 */
	private Session session;

	/**
	 * session.get yields null when no row has this id; any exception also yields null, so callers
	 * cannot tell the two apart.
	 */
	public VendaDetalhe porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.get(VendaDetalhe.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Selects mobile detail rows still pending sync: the disjunction accepts sinc false or sinc
	 * null, so rows whose flag was never set are included. Only the logged-in company's rows are
	 * returned. On error a Swing dialog shows the stack text, and null is returned.
	 */
	@SuppressWarnings("unchecked")
	public List<VendaDetalheMobile> buscarVendaDetalhesMobileSincFalse() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		List<VendaDetalheMobile> vendasDetalheMobileLista;
		try {
			Criteria criteria = session.createCriteria(VendaDetalheMobile.class);
			Disjunction or = Restrictions.disjunction();
			or.add(Restrictions.eq("sinc", false));
			or.add(Restrictions.isNull("sinc"));
			criteria.add(or);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			vendasDetalheMobileLista = criteria.list();
			return vendasDetalheMobileLista;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e,null));
			return null;
		} finally {
			session.close();
		}

	}

	@SuppressWarnings("unchecked")
	public List<VendaDetalheMobile> buscarVendaDetalhesMobilePorIdCabecalho(Long idVendaCabecalhoMobile) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// The id is concatenated as a quoted literal and compared against the
			// vendaCabecalhoMobile association.
			return session.createQuery("FROM VendaDetalheMobile WHERE vendaCabecalhoMobile = '" + idVendaCabecalhoMobile + "'").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public List<VendaDetalhe> buscarVendasCabecalho() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Loads every VendaDetalhe of the logged-in company through the manager field's JPA
			// query; the session opened above is only closed.
			return manager.createQuery("FROM VendaDetalhe WHERE empresa = '" + Logado.getEmpresa().getId() + "'" , VendaDetalhe.class).getResultList();
		} catch (Exception erro) {
			return null;
		}finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<VendaDetalhe> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// A null cliente makes getId throw, which is caught and turns into a null result.
			return session.createQuery("FROM VendaDetalhe WHERE empresa = '" + Logado.getEmpresa().getId() + "' AND cliente = '" + cliente.getId() + "'").list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<VendaDetalhe> buscarVendaDetalhePorVendaCabecalho(Long idVendaCabecalho) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaDetalhe WHERE vendaCabecalho = '" + idVendaCabecalho + "'").list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	public List<VendaDetalhe> filtrados(VendasDetalheFilter filtro){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(VendaDetalhe.class);
			// No restriction is added to the criteria, so the result is every VendaDetalhe row of
			// every company.
			return criteria.list();
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Totals valorTotal per calendar day over the last numeroDeDias days, today included. Example:
	 * 7 gives offset 6, a start at midnight six days ago, and seven map keys from that day through
	 * today; days with no sales keep 0. A null argument throws inside the try and yields null.
	 */
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			// Turns the day count into an offset from today, because criarMapaVazio adds one more
			// entry than the value it receives.
			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			// Truncating to midnight makes the ge filter start at the beginning of the first day
			// and makes the map keys day boundaries that can match the grouped dates.
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);

			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(VendaDetalhe.class);
			// The SQL projection groups on the raw column data_venda. Its alias data and the sum
			// alias valor must match DataVenda's property names for aliasToBean to fill them.
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(Restrictions.eq("empresa", Logado.getEmpresa())).add(Restrictions.ge("dataVenda", dataInicial.getTime()));
			
			@SuppressWarnings("unchecked")
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
				// A returned date replaces the zero entry when it compares equal to that Date key
				// in the TreeMap.
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
	}

	public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);

			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("formaPagamento", "f");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(Restrictions.eq("empresa", Logado.getEmpresa()))
			.add(Restrictions.eq("f.numeroDias",  0))
			.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
			
			@SuppressWarnings("unchecked")
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
		
	}

	/**
	 * Complement of aVistaValoresTotaisPorData: sums headers whose payment form has a nonzero
	 * numeroDias. Under SQL comparison rules, a null numeroDias matches neither method.
	 */
	public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);

			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("formaPagamento", "f");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(Restrictions.eq("empresa", Logado.getEmpresa()))
			.add(Restrictions.ne("f.numeroDias",  new Integer(0)))
			.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
			
			@SuppressWarnings("unchecked")
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
		
	}

	/**
	 * Sums only the headers of the logged-in user within the logged-in company. createAlias adds
	 * an inner join, so headers without a usuario are left out.
	 */
	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {

			numeroDeDias -= 1;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DAY_OF_MONTH);

			dataInicial.add(Calendar.DAY_OF_MONTH, numeroDeDias * -1);

			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

			Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("usuario", "u");
			criteria.setProjection(Projections.projectionList()
					.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}))
					.add(Projections.sum("valorTotal").as("valor")))
			.add(Restrictions.eq("empresa", Logado.getEmpresa()))
			.add(Restrictions.eq("usuario", Logado.getUsuario()))
			.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
			
			@SuppressWarnings("unchecked")
			List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();
			for (DataVenda dataValor : valoresPorData) {
				resultado.put(dataValor.getData(), dataValor.getValor());
			}

			return resultado;
		} catch (Exception e) {
			return null;
		}finally {
			session.close();
		}
		
	}
	
	// Mapa com um valor zero para cada dia, a partir de dataInicial
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		// The clone keeps the caller's Calendar at the window start, since the caller still needs
		// it for the dataVenda filter after this call.
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<>();

		// Runs numeroDeDias + 1 times, so an offset of 6 gives seven days. A negative offset,
		// which comes from a count of 0, gives an empty map.
		for (int i = 0; i <= numeroDeDias; i++) {
			mapaInicial.put(dataInicial.getTime(), 0D);
			dataInicial.add(Calendar.DAY_OF_MONTH, 1);
		}
		return mapaInicial;
	}
	
	/**
	 * Reattaches the given detached entity with update and commits it in its own transaction. On
	 * failure it rolls back and shows a modal alert. The same argument is returned in both cases,
	 * so the return value does not signal success.
	 */
	public VendaDetalhe updateSinc(VendaDetalhe vendaDetalhe) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(vendaDetalhe);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda detalhe na web: /n" + Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return vendaDetalhe;
	}
	
	/**
	 * Mobile counterpart of updateSinc, with the same transaction, rollback and alert behaviour.
	 */
	public VendaDetalheMobile updateMobileSinc(VendaDetalheMobile vendaDetalheMobile) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(vendaDetalheMobile);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda detalhe na web: /n" + Stack.getStack(e,null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return vendaDetalheMobile;
	}
}
