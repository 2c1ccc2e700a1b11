/*
 * Reads sale line items (VendaDetalhe) and per-day sale totals through Hibernate, scoping most
 * queries to the company held by Logado and, for some, to finished sales, the logged user or a
 * payment term. Each method that touches the database opens its own session from
 * HibernateUtilLocal, stores it in the shared session field and closes it in finally, so returned
 * entities outlive the session that loaded them. The four ...ValoresTotaisPorData methods build a
 * date-keyed map of daily sums: criarMapaVazio first fills it with zeros, then grouped query
 * results overwrite those zeros. Failures mostly come back as null, and some methods also show a
 * Swing dialog.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.vo.DataVenda;
import br.com.galrivik.repository.filter.VendasDetalheFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

/**
 * Suppresses the unchecked conversions where raw lists from Query.list and Criteria.list are
 * returned or assigned as typed lists.
 */
@SuppressWarnings("unchecked")
public class VendasDetalhe implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Reassigned by each database method on entry and closed in its finally block, so it carries
	 * nothing from one call to the next.
	 */
	private Session session;

	/**
	 * Loads one line item by primary key. Session.get yields null when no row matches, and any
	 * exception is also turned into null, so callers cannot tell the two cases apart.
	 */
	public VendaDetalhe porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			return session.get(VendaDetalhe.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}


	/**
	 * Lists the logged company's line items whose sinc value is 0, with the company id
	 * concatenated into the HQL. On failure a dialog shows the text from Stack.getStack and null
	 * is returned.
	 */
	public List<VendaDetalhe> buscarVendaDetalhesSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<VendaDetalhe>) session
					.createQuery("FROM VendaDetalhe WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId())
					.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns VendaDetalhe rows, not headers: every line item of the logged company, with the id
	 * compared as a quoted literal. Errors give null with no message.
	 */
	public List<VendaDetalhe> buscarVendasCabecalho() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<VendaDetalhe>) session.createQuery(
					"FROM VendaDetalhe WHERE empresa = '" + Logado.getEmpresa().getId() + "'")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Narrows the company query to one client. The id is read inside the try, so a null cliente
	 * throws there and yields null, just like a query error.
	 */
	public List<VendaDetalhe> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return (List<VendaDetalhe>) session.createQuery(
					"FROM VendaDetalhe WHERE empresa = '" + Logado.getEmpresa().getId() + "' AND cliente = '" + cliente.getId() + "'")
					.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Same company scope, filtered by product id; a null produto or any query error returns null.
	 */
	public List<VendaDetalhe> buscarVendasDetalhePorProduto(Produto produto) { 
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session
					.createQuery("FROM VendaDetalhe WHERE empresa = '" + Logado.getEmpresa().getId() + "' AND produto = '" + produto.getId() + "'").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Joins the header as vc so status and dataVenda can be filtered, keeps only finished sales,
	 * and skips either bound of the date range when it is null. DISTINCT_ROOT_ENTITY keeps each
	 * line item once in the list, which is sorted newest first.
	 */
	public List<VendaDetalhe> buscarVendasDetalhePorProdutoData(Produto produto, Date inico, Date fim) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(VendaDetalhe.class);
			
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("vendaCabecalho", "vc");

			criteria.add(Restrictions.eq("vc.status", StatusVenda.FINALIZADO));
			
			if (inico != null) {
				criteria.add(Restrictions.ge("vc.dataVenda", inico)); // dataVenda>=inico
			}

			if (fim != null) {
				criteria.add(Restrictions.le("vc.dataVenda", fim)); // dataVenda<=fim
			}
			// PESQUISA POR PRODUTO

			criteria.add(Restrictions.eq("produto", produto));

			// Quando for um usuario padrao, so traz da mesma empresa
			if (!Logado.getUsuario().getCargo().getMultiempresaVendas()) { // essa logica e para usuario padrao
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}

			List<VendaDetalhe> resultado = criteria.addOrder(Order.desc("vc.dataVenda")).list();
			
			return resultado;
		} catch (Exception e) {
			 // Unlike most methods here, a failure is shown to the user before null is returned.
			 JOptionPane.showMessageDialog(null, "ERRO!!" + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}

		
	}

	/**
	 * Same result as buscarVendasCabecalho: all of the company's line items, or null on error.
	 */
	public List<VendaDetalhe> todasVendasDetalhes() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaDetalhe WHERE empresa = " + "'" + Logado.getEmpresa().getId() + "'").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Returns company line items whose header date falls in the filter's optional range; with both
	 * bounds null, only the company restriction applies. Status is not checked, so unfinished
	 * sales are included, and a null filtro throws inside the try and returns null.
	 */
	public List<VendaDetalhe> filtrados(VendasDetalheFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(VendaDetalhe.class);
			criteria.createAlias("vendaCabecalho", "v");
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			if (filtro.getDataHoraInicio() != null) {
				criteria.add(Restrictions.ge("v.dataVenda", filtro.getDataHoraInicio()));
			}
			if (filtro.getDataHoraFim() != null) {
				criteria.add(Restrictions.le("v.dataVenda", filtro.getDataHoraFim()));
			}
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns service line items of finished sales. Joining produto.categoria as pc limits the
	 * rows to SERVICO categories, and DISTINCT_ROOT_ENTITY drops repeated roots.
	 */
	public List<VendaDetalhe> filtradosServico(VendasDetalheFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(VendaDetalhe.class);
			
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			criteria.createAlias("produto.categoria", "pc");
			criteria.createAlias("vendaCabecalho", "v");

			criteria.add(Restrictions.eq("pc.tipoCategoriaProduto", TipoCategoriaProduto.SERVICO));
			criteria.add(Restrictions.eq("v.status", StatusVenda.FINALIZADO));
			
			if(filtro.getDataHoraInicio() != null) {
				criteria.add(Restrictions.ge("v.dataVenda", filtro.getDataHoraInicio()));
			}
			if(filtro.getDataHoraFim() != null) {
				criteria.add(Restrictions.le("v.dataVenda", filtro.getDataHoraFim()));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			if(StringUtils.isNotBlank(filtro.getNomeFuncionario())) {
				// The funcionario join, an inner join by default, is added only when a name is
				// given. A blank filter therefore still returns line items that have no employee.
				criteria.createAlias("funcionario", "funcionario");
				// Each space-separated word becomes a wildcard-separated fragment, so "ana souza"
				// turns into "%ana%souza%" and matches names containing those words in that order.
				// ilike makes the match case-insensitive, and ANYWHERE only wraps the pattern,
				// already full of wildcards, once more.
				String [] textoSeparado = filtro.getNomeFuncionario().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa = pesquisa + textoSeparado[i] + "%";
				}
				criteria.add(Restrictions.ilike("funcionario.nome", pesquisa,MatchMode.ANYWHERE));
			}
			
			return criteria.list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	/**
	 * Sums valorTotal per day over the last numeroDeDias days including today, grouped in SQL by
	 * date(data_venda). Days with no sales keep the zero from criarMapaVazio, and any error
	 * returns null.
	 */
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			// Decrementing makes the window include today: for 7, the start is today minus 6 days
			// at midnight, and criarMapaVazio then creates 7 keys. A null argument throws here and
			// yields null.
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			// Truncating to the start of the day puts both the query's lower bound and the map
			// keys at midnight, so the window covers whole days.
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, numeroDeDias * -1);
			
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			Criteria criteria = session.createCriteria(VendaDetalhe.class);
			
			// sqlGroupProjection puts date(data_venda) in both the select and the group by under
			// alias data. Together with the sum aliased valor, these names let
			// Transformers.aliasToBean fill DataVenda's data and valor properties.
			criteria.setProjection(Projections.projectionList()
						.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)",
								new String[] {"data"}, new Type[] {StandardBasicTypes.DATE}))
						.add(Projections.sum("valorTotal").as("valor"))
					)
					.add(Restrictions.eq("empresa", Logado.getEmpresa()))
					.add(Restrictions.ge("dataVenda", dataInicial.getTime()));

			List<DataVenda> valoresPorData = criteria
					.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
					.list();
			
			// Each grouped row replaces its day's zero; a row whose date matches no existing key
			// adds a new entry instead.
			for (Iterator iterator = valoresPorData.iterator(); iterator.hasNext();) {
				DataVenda dataValor = (DataVenda) iterator.next();
				resultado.put(dataValor.getData(), dataValor.getValor());
			}
			
			return resultado;
			
		} catch (Exception e) {
			return null;
			
		} finally {
			session.close();
		}
		
	}
	
	public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, numeroDeDias * -1);
			
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			Criteria criteria = session.createCriteria(VendaCabecalho.class)
					.createAlias("formaPagamento", "f");

			criteria.setProjection(Projections.projectionList()
						.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)",
								new String[] {"data"}, new Type[] {StandardBasicTypes.DATE}))
						.add(Projections.sum("valorTotal").as("valor"))
					)
					.add(Restrictions.eq("empresa", Logado.getEmpresa()))
					.add(Restrictions.eq("f.numeroDias", 0))
					.add(Restrictions.ge("dataVenda", dataInicial.getTime()));

			List<DataVenda> valoresPorData = criteria
					.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
					.list();
			
			for (Iterator iterator = valoresPorData.iterator(); iterator.hasNext();) {
				DataVenda dataValor = (DataVenda) iterator.next();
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
	 * Counterpart of aVistaValoresTotaisPorData: keeps headers whose payment form has numeroDias
	 * other than 0, so no header is counted by both methods.
	 */
	public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, numeroDeDias * -1);
			
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			Criteria criteria = session.createCriteria(VendaCabecalho.class)
					.createAlias("formaPagamento", "f");

			criteria.setProjection(Projections.projectionList()
						.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)",
								new String[] {"data"}, new Type[] {StandardBasicTypes.DATE}))
						.add(Projections.sum("valorTotal").as("valor"))
					)
					.add(Restrictions.eq("empresa", Logado.getEmpresa()))
					.add(Restrictions.ne("f.numeroDias", new Integer(0)))
					.add(Restrictions.ge("dataVenda", dataInicial.getTime()));

			List<DataVenda> valoresPorData = criteria
					.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
					.list();
			
			for (Iterator iterator = valoresPorData.iterator(); iterator.hasNext();) {
				DataVenda dataValor = (DataVenda) iterator.next();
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
	 * Uses the same daily window over sale headers, restricted to those whose usuario is the
	 * logged user.
	 */
	public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			numeroDeDias--;
			Calendar dataInicial = Calendar.getInstance();
			dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
			dataInicial.add(Calendar.DATE, numeroDeDias * -1);
			
			Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
			
			Criteria criteria = session.createCriteria(VendaCabecalho.class)
					.createAlias("usuario", "u");

			// This sum covers the logged-in user's rows of the logged-in company from the start
			// date on.
			criteria.setProjection(Projections.projectionList()
						.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)",
								new String[] {"data"}, new Type[] {StandardBasicTypes.DATE}))
						.add(Projections.sum("valorTotal").as("valor"))
					)
					.add(Restrictions.eq("empresa", Logado.getEmpresa()))
					.add(Restrictions.eq("usuario", Logado.getUsuario()))
					.add(Restrictions.ge("dataVenda", dataInicial.getTime()));

			List<DataVenda> valoresPorData = criteria
					.setResultTransformer(Transformers.aliasToBean(DataVenda.class))
					.list();
			
			for (Iterator iterator = valoresPorData.iterator(); iterator.hasNext();) {
				DataVenda dataValor = (DataVenda) iterator.next();
				resultado.put(dataValor.getData(), dataValor.getValor());
			}
			
			return resultado;
			
		} catch (Exception e) {
			return null;
			
		} finally {
			session.close();
		}
		
	}

	// Mapa ordenado com todos os dias do periodo zerados
	private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		// Works on a clone, so the caller's Calendar keeps its start date for the query bound. The
		// loop runs numeroDeDias + 1 times: with 6 it puts today-6 through today, each at 0.0, and
		// the TreeMap keeps them in ascending date order.
		dataInicial = (Calendar) dataInicial.clone();
		Map<Date, Double> mapaInicial = new TreeMap<Date, Double>();
		
		for (int i = 0; i <= numeroDeDias; i++) {
			mapaInicial.put(dataInicial.getTime(), 0d);
			dataInicial.add(Calendar.DATE, 1);
		}
		
		return mapaInicial;
	}
	
	/**
	 * Writes the given line item in its own transaction. On failure it rolls back and shows a
	 * modal alert. In both cases it returns the object that was passed in, so the return value
	 * alone does not signal success.
	 */
	public VendaDetalhe updateSinc(VendaDetalhe vendaDetalhe) {

		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(vendaDetalhe);
			session.getTransaction().commit();

		}catch (Exception e) {
			session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc vendaDetalhe: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return vendaDetalhe;
	}


	public Map<Integer, ArrayList> listarQuantidadeVendasPorAnoMes(Produto produto) throws SQLException {
	
		return null;
	}
}
