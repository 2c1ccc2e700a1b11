/*
 * Reads and writes sale headers through Hibernate, mostly on the web session factory;
 * guardarSemConfirmação is the one method that uses the local factory. Each public method opens a
 * new session into the shared field, runs one query or one transactional write, and closes it in
 * finally, so any returned entities are detached. Most queries restrict rows to the company of
 * Logado. The four daily-total methods build a zero-filled, date-keyed TreeMap with criarMapaVazio
 * and then overwrite each day that has sales with the summed valorTotal for that date.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.vo.DataVenda;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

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

public class VendasCabecalhoWeb implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the session of the call in progress: each method reassigns it on entry and closes it
	 * in finally, so it carries no state from one call to the next.
	 */
	private Session session;

	/**
	 * Returns null both when no row has this id and when the lookup throws. The session is closed
	 * before returning, so the entity comes back detached.
	 */
	public VendaCabecalho porId(Long id) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		VendaCabecalho vendaCabecalho;
		try {
			vendaCabecalho = session.get(VendaCabecalho.class, id);
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		return vendaCabecalho;
	}
	
	/**
	 * Fetches mobile headers that still need syncing for the logged company, and counts a null
	 * sinc the same as false. On error it shows a dialog and returns null.
	 */
	public List<VendaCabecalhoMobile> buscarVendaCabecalhosMobileSincFalse(){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
        	Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class);
        	
        	// Collapses repeated root rows so that each header appears once, even if joins
        	// multiply the rows.
        	criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        	
        	criteria.add(Restrictions.or(Restrictions.eq("sinc", false), Restrictions.isNull("sinc")));
        	
        	criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
             
			return criteria.list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO! " + e.getMessage());
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Gets the highest codVenda of the logged company by loading all its headers in descending
	 * code order and taking the first. For example, codes 3, 7 and 5 give 7. It returns 0 when the
	 * company has no sales and null on error.
	 */
	public Long ultimoCodVenda() {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
		List<VendaCabecalho> lista =  	session.createQuery("FROM VendaCabecalho WHERE empresa = '"+Logado.getEmpresa().getId()+"' ORDER BY codVenda DESC").list();
	
		if(lista.size()>0){
			
			return lista.get(0).getCodVenda();
		}else{
			
			return new Long (0);
		}
		} catch (Exception e) {
			System.out.println("ERRO!"+Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<VendaCabecalho> buscarVendasCabecalho() {
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Returns every header of the logged company in no particular order, or null on error.
			return session.createQuery("FROM VendaCabecalho WHERE empresa = '"+Logado.getEmpresa().getId()+"'").list();
		} catch (Exception e) {

			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns the client's sales for the logged company, newest dataVenda first. A null cliente
	 * throws inside the try, so the method returns null.
	 */
	public List<VendaCabecalho> buscarVendasCabecalhoPorCliente(Cliente cliente) {
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM VendaCabecalho WHERE empresa = '"+Logado.getEmpresa().getId()+"'"
														   +" AND cliente = '"+cliente.getId()+"' ORDER BY dataVenda DESC").list();
		} catch (Exception e) {

			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Reattaches the detached header with update and commits. On failure it rolls back and shows a
	 * modal alert that blocks until closed. It returns the same instance either way, so the return
	 * value does not tell the caller whether the write succeeded.
	 */
	public VendaCabecalho updateSinc(VendaCabecalho vendaCabecalho){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(vendaCabecalho);
			session.getTransaction().commit();
			return vendaCabecalho;
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda cabeçalho na web: /n"+Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);

			atencao.setVisible(true);
			return vendaCabecalho;
		} finally {
			session.close();
		}
	}

/**
 * Works like updateSinc but for the mobile header. It falls through to one shared return after
 * both success and failure.
 */
public VendaCabecalhoMobile updateMobileSinc(VendaCabecalhoMobile vendaCabecalhoMobile){
	
	session = HibernateUtilWeb.getSessionFactory().openSession();
	try {
		session.getTransaction().begin();
		session.update(vendaCabecalhoMobile);
		session.getTransaction().commit();
		
	} catch (Exception e) {
		session.getTransaction().rollback();
		AlertaAtencao atencao = new AlertaAtencao();
		atencao.setTpMensagem("Erro ao salvar venda cabeçalho mobile na web: /n"+Stack.getStack(e, null));
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);

		atencao.setVisible(true);
		
	} finally {
		session.close();
	}
	
	return vendaCabecalhoMobile;
}
	
	@SuppressWarnings("unchecked")
	public List<VendaCabecalho> filtrados(VendaCabecalhoFilter filtro) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(VendaCabecalho.class);

			 // Collects the OR conditions, which are added to the criteria only at the end. If no
			 // OR field is set, the empty disjunction adds no restriction. For example, idCliente
			 // 5 with nomeCliente "ana" matches sales whose client id is 5 or whose razaoSocial
			 // contains "ana".
			 Disjunction disjunction  = Restrictions.disjunction();
			
			// The code and date bounds are inclusive on both sides (ge/le), and each side is
			// optional on its own.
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
			
			if (filtro.getRota() != null) {
				// The "cliente.rota" path depends on the alias created further down. Criteria
				// resolves aliases only when list() runs, so adding this restriction before the
				// alias exists still works.
				criteria.add(Restrictions.eq("cliente.rota", filtro.getRota()));
			}
			
			if (filtro.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
			}
			
			// The "cliente" alias is created once, and only when a filter needs cliente.id,
			// cliente.razaoSocial or cliente.rota.
			if (filtro.getRota() != null || filtro.getIdCliente() != null ||
			    StringUtils.isNotBlank(filtro.getNomeCliente())) {
				criteria.createAlias("cliente", "cliente");
			}
			
			if (filtro.getIdCliente()!= null) {
				disjunction.add(Restrictions.eq("cliente.id", filtro.getIdCliente()));
			}
			
			if (StringUtils.isNotBlank(filtro.getNomeCliente())) {
				disjunction.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
			}
			
			if(StringUtils.isNotBlank(filtro.getNomeUsuario())){
				// The "u" alias for usuario is created only when a user name is given, which keeps
				// the join out of unrelated searches.
				criteria.createAlias("usuario","u");
				disjunction.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
			}

			// A null or empty status array is skipped, so then no status restriction applies.
			if (filtro.getStatuses() != null && filtro.getStatuses().length > 0) {
				criteria.add(Restrictions.in("status", filtro.getStatuses()));
			}
			
			// This flag keeps only rows whose sinc is exactly false. Rows with a null sinc do not
			// match, unlike in buscarVendaCabecalhosMobileSincFalse.
			if(filtro.getSinc()){
				criteria.add(Restrictions.eq("sinc", false));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			criteria.add(disjunction);

			return criteria.addOrder(Order.desc("dataVenda")).list();
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<VendaCabecalho>  naoSincronizados(){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
		// The HQL condition sinc = 0 selects the false rows and leaves out rows whose sinc is
		// null. The result is null if the query throws.
		List<VendaCabecalho> resultado = session.createQuery("FROM VendaCabecalho WHERE empresa = '"+Logado.getEmpresa().getId()+"'"
	                                                       	       + " AND sinc = 0").list();
		
		
		return resultado;
		} catch (Exception e) {
	
			return null;
		} finally {
			session.close();
		}
	}
	
	// Retorna todos os valores totais de venda de acordo com a data
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
		// Example: numeroDeDias 7 becomes 6, the start date is today minus 6 days at midnight, and
		// the map gets 7 keys from that day through today. An input of 0 starts tomorrow and gives
		// an empty map, and a null input throws and returns null.
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// 1. Calcular a data inicial
	        numeroDeDias = numeroDeDias - 1;

	        // Sempre usar Calendar para facilitar a manipulação de data
	        Calendar dataInicial = Calendar.getInstance();
	        
	        // Truncar a hora, os minutos e os segundos da data atual, deixando apenas a data 
	        dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
	        
	        // Pegar a data atual e adicionar o número de dias, para pegar a primeira data desejada 
	        dataInicial.add(Calendar.DATE, numeroDeDias * -1);
	        
	        // The map is pre-filled first so that days with no sales still appear with 0.0 in the
	        // result.
	        Map<Date,Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
	        // 2. Carregar as vendas agrupadas por data
	        
	        Criteria criteria = session.createCriteria(VendaCabecalho.class);
	      
	        // Groups on the raw column data_venda through the SQL date() function and sums
	        // valorTotal. The aliases "data" and "valor" must match the DataVenda properties that
	        // aliasToBean fills.
	        criteria.setProjection(Projections.projectionList()
	                .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", 
	                        new String[] { "data" }, new Type[] { StandardBasicTypes.DATE } )).add(Projections.sum("valorTotal").as("valor")));
	        
	        criteria.add(Restrictions.eq("empresa",Logado.getEmpresa()));
	        // dataInicial is still the midnight start date here, because criarMapaVazio advanced
	        // only its own clone.
	        criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
	        
	        List<DataVenda> valoresPorData = criteria.setResultTransformer(
	                Transformers.aliasToBean(DataVenda.class)).list();
	        
	        for (DataVenda dataValor : valoresPorData) {
	            // Each grouped day replaces its zero entry because the returned midnight dates
	            // equal the map keys. A date outside the prepared range would be added as a new
	            // key.
	            resultado.put(dataValor.getData(), dataValor.getValor());
	        }

	        // 3. Retornar o map
	        return resultado;
		} catch (Exception e) {
		
			return null;
		} finally {
			session.close();
		}
	}
	

	// Retorna todos os valores faturados a vista por data
	public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// 1. Calcular a data inicial
	        numeroDeDias = numeroDeDias - 1;

	        // Sempre usar Calendar para facilitar a manipulação de data
	        Calendar dataInicial = Calendar.getInstance();
	        
	        // Truncar a hora, os minutos e os segundos da data atual, deixando apenas a data 
	        dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
	        
	        // Pegar a data atual e adicionar o número de dias, para pegar a primeira data desejada 
	        dataInicial.add(Calendar.DATE, numeroDeDias * -1);
	        
	        Map<Date,Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
	        // 2. Carregar as vendas agrupadas por data
	        
	        Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("formaPagamento", "f");
	      
	        criteria.setProjection(Projections.projectionList()
	                .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", 
	                                                    new String[] { "data" }, new Type[] { StandardBasicTypes.DATE } )).add(Projections.sum("valorTotal").as("valor")));
	        
	        criteria.add(Restrictions.eq("empresa",Logado.getEmpresa()));
	        criteria.add(Restrictions.eq("f.numeroDias", 0));
	        criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
	        
	        List<DataVenda> valoresPorData = criteria.setResultTransformer(
	                Transformers.aliasToBean(DataVenda.class)).list();
	        
	        for (DataVenda dataValor : valoresPorData) {
	            resultado.put(dataValor.getData(), dataValor.getValor());
	        }

	        // 3. Retornar o map
	        return resultado;
		} catch (Exception e) {
			
			return null;
		} finally {
			session.close();
		}
	}
	
	// Retorna todos os valores faturados no crediário (a prazo) por data
		public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
			// The complement of aVistaValoresTotaisPorData: sales whose payment form has a
			// numeroDias other than 0. Sales without a payment form are excluded here too, by the
			// inner join.
			session = HibernateUtilWeb.getSessionFactory().openSession();
			try {
				// 1. Calcular a data inicial
		        numeroDeDias = numeroDeDias - 1;

		        // Sempre usar Calendar para facilitar a manipulação de data
		        Calendar dataInicial = Calendar.getInstance();
		        
		        // Truncar a hora, os minutos e os segundos da data atual, deixando apenas a data 
		        dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
		        
		        // Pegar a data atual e adicionar o número de dias, para pegar a primeira data desejada 
		        dataInicial.add(Calendar.DATE, numeroDeDias * -1);
		        
		        Map<Date,Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
		        // 2. Carregar as vendas agrupadas por data
		        
		        Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("formaPagamento", "f");
		      
		        criteria.setProjection(Projections.projectionList()
		                .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", 
	                            new String[] { "data" }, new Type[] { StandardBasicTypes.DATE } )).add(Projections.sum("valorTotal").as("valor")));
		        
		        criteria.add(Restrictions.eq("empresa",Logado.getEmpresa()));
		        criteria.add(Restrictions.ne("f.numeroDias", new Integer(0)));
		        criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
		        
		        List<DataVenda> valoresPorData = criteria.setResultTransformer(
		                Transformers.aliasToBean(DataVenda.class)).list();
		        
		        for (DataVenda dataValor : valoresPorData) {
		            resultado.put(dataValor.getData(), dataValor.getValor());
		        }

		        // 3. Retornar o map
		        return resultado;
			} catch (Exception e) {
				
				return null;
			} finally {
				session.close();
			}
		}
		
		// Retorna todos os valores faturados do usuário logado por data
				public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
					// Same daily window, but the rows are chosen by the user's email through the
					// "u" join instead of by company.
					session = HibernateUtilWeb.getSessionFactory().openSession();
					try {
						// 1. Calcular a data inicial
				        numeroDeDias = numeroDeDias - 1;

				        // Sempre usar Calendar para facilitar a manipulação de data
				        Calendar dataInicial = Calendar.getInstance();
				        
				        // Truncar a hora, os minutos e os segundos da data atual, deixando apenas a data 
				        dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
				        
				        // Pegar a data atual e adicionar o número de dias, para pegar a primeira data desejada 
				        dataInicial.add(Calendar.DATE, numeroDeDias * -1);
				        
				        Map<Date,Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);
				        // 2. Carregar as vendas agrupadas por data
				        
				        Criteria criteria = session.createCriteria(VendaCabecalho.class).createAlias("usuario", "u");
				      
				        criteria.setProjection(Projections.projectionList()
				                .add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", 
			                            new String[] { "data" }, new Type[] { StandardBasicTypes.DATE } )).add(Projections.sum("valorTotal").as("valor")));
				        
				        // ilike with ANYWHERE matches, ignoring case, any user email that contains
				        // the logged user's email.
				        criteria.add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE));
				        criteria.add(Restrictions.ge("dataVenda", dataInicial.getTime()));
				        
				        List<DataVenda> valoresPorData = criteria.setResultTransformer(
				                Transformers.aliasToBean(DataVenda.class)).list();
				        
				        for (DataVenda dataValor : valoresPorData) {
				            resultado.put(dataValor.getData(), dataValor.getValor());
				        }

				        // 3. Retornar o map
				        return resultado;
					} catch (Exception e) {
						
						return null;
					} finally {
						session.close();
					}
				}

		

	/**
	 * Returns an ascending TreeMap of numeroDeDias + 1 consecutive days starting at dataInicial,
	 * each mapped to 0.0. For example, numeroDeDias 2 gives three keys: the start day and the two
	 * days after it.
	 */
	private Map<Date,Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
		try {
			// Fazer uma copia da data inicial para preservar o calendário que veio
	        dataInicial = (Calendar) dataInicial.clone();
	        
	        //criar um TreeMap de valoresPorData onde a chave é a data e o valor é o valor total
	        Map<Date,Double> mapaInicial = new TreeMap<Date, Double>();
	        // The bound is inclusive, which is why callers first subtract one from the requested
	        // number of days.
	        for (int i = 0; i <= numeroDeDias; i++) {	            
	            mapaInicial.put(dataInicial.getTime(), 0.0);
	            
	            // Avançar para mais 1 dia
	            dataInicial.add(Calendar.DATE, 1);
	        }
	        
	        return mapaInicial;
		} catch (Exception e) {
			
			return null;
		}

	}

	/**
	 * Persists the header through the local session factory. It returns true on commit and false
	 * after showing a modal alert on failure. A new header, one with a null id, and each of its
	 * details are first stamped with the logged company. A null detail list throws before the try
	 * and reaches the caller.
	 */
	public Boolean guardarSemConfirmação(VendaCabecalho vendaCabecalho) {
		if (vendaCabecalho.getId() == null) {
			vendaCabecalho.setEmpresa(Logado.getEmpresa());
			for(VendaDetalhe vDetalhe: vendaCabecalho.getVendaDetalheList()){
				vDetalhe.setEmpresa(Logado.getEmpresa());
			}
			
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// persist cascades to the details only as far as the entity mapping says. A header
			// that already has an id may fail here, which leads to the rollback path.
			session.persist(vendaCabecalho);
			session.getTransaction().commit();
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar venda cabeçalho: /n"+Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);

			atencao.setVisible(true);
			return false;
		} finally {
			session.close();
		}
		return true;

	}

}
