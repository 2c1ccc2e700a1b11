/*
 * Reads and writes mobile sale headers for the logged company through Hibernate. Every method
 * opens its own session, on the web database except guardarSemConfirmação, which uses the local
 * one, and closes it in finally. The methods share only the session field, which each call
 * overwrites, so one instance should not serve overlapping calls. Lookups return null on any
 * error, while the two write methods roll back and show a modal alert. Four chart methods build a
 * zero-filled map of the last N days with criarMapaVazio and fill it with per-day sums of
 * valorTotal.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.VendaCabecalhoMobile;
import br.com.galrivik.model.VendaDetalheMobile;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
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

public class VendasCabecalhoMobileWeb implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Reassigned by every public method before use and closed when that method ends, so it never
	 * holds an open session between calls.
	 */
	private Session session;

	/**
	 * @param id
	 * Busca a VendaCabecalhoMobile pelo id na base web
	 * 
	 */
	public VendaCabecalhoMobile porId(Long id) {
        session = HibernateUtilWeb.getSessionFactory().openSession();
        try {
            // Any exception, not only a missing row, ends up as null, so callers cannot tell a
            // failed lookup from an absent id.
            return session.get(VendaCabecalhoMobile.class, id);
        } catch (Exception e) {
            return null;
        } finally {
            session.close();
        }
    }
    
	/**
	 * Retorna o maior codVenda da empresa logada,
	 * ou 0 se ainda nao houver vendas
	 * 
	 */
	public Long ultimoCodVenda() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Loads every sale of the company sorted by codVenda descending and keeps only the
			// first, so the cost grows with the number of sales rather than using a max query.
			List<VendaCabecalhoMobile> vList = session.createQuery("FROM "
					+ "VendaCabecalhoMobile WHERE empresa = '"
					+ Logado.getEmpresa().getId()
					+ "' ORDER BY codVenda DESC" ).list();
			if (vList.size() > 0) {
				return vList.get(0).getCodVenda();
			}
			// An empty list means the company has no sales yet, giving 0; the null from the catch
			// below signals an error instead.
			return new Long(0);
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}	
   
    /**
	 * @param Nenhum parametro
	 * 
	 *            Retorna uma lista de todos VendaCabecalhoMobile da empresa logada
	 */
	public List<VendaCabecalhoMobile> buscarVendasCabecalhoMobile() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// The company id is concatenated into the HQL as a quoted literal, so the filter
			// depends on Logado holding a company when this runs.
			List<VendaCabecalhoMobile> listaVendaCabecalhoMobile = session.createQuery("FROM "
							+ "VendaCabecalhoMobile WHERE empresa = '"
							+ Logado.getEmpresa().getId()
							+ "'"
							).list();
			return listaVendaCabecalhoMobile;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}

	/**
	 * @param cliente
	 *
	 * Retorna uma lista de todos VendaCabecalhoMobile da empresa logada
	 * filtrados por Cliente, da venda mais recente para a mais antiga
	 *
	 */
	public List<VendaCabecalhoMobile> buscarVendasCabecalhoMobilePorCliente(Cliente cliente) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Adds the client id to the company filter; cliente must be non-null, or the resulting
			// exception is caught and null is returned.
			List<VendaCabecalhoMobile> listaVendaCabecalhoMobile = session.createQuery("FROM "
							+ "VendaCabecalhoMobile WHERE empresa = '"
							+ Logado.getEmpresa().getId()
							+ "' AND cliente = '"
							+ cliente.getId()
							+ "'" + " ORDER BY dataVenda DESC"
					).list();
			return listaVendaCabecalhoMobile;
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}

	}
	
	/**
	 * Updates an existing header on the web database, for example after its sinc flag changed.
	 */
	public VendaCabecalhoMobile updateSinc(VendaCabecalhoMobile vendaCabecalhoMobile) {
			session = HibernateUtilWeb.getSessionFactory().openSession();
            try {
                session.getTransaction().begin();
                session.update(vendaCabecalhoMobile);
                session.getTransaction().commit();
			} catch (Exception e) {
                // On failure the transaction is rolled back and the error shown in a modal dialog
                // that blocks until closed; the caller still gets the same object back, so success
                // cannot be read from the return value.
                session.getTransaction().rollback();
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Erro ao salvar "
                        + "venda cabeçalho mobile na web: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            } finally {
                session.close();
			}
        return vendaCabecalhoMobile;
    }

	@SuppressWarnings("unchecked")
	public List<VendaCabecalhoMobile> filtrados(VendaCabecalhoFilter filtro) {

		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class);
			Disjunction or = Restrictions.disjunction();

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
				// Compares the whole Cliente entity, so it matches by the client's identifier
				// rather than by its fields.
				criteria.add(Restrictions.eq("cliente", filtro.getCliente()));
			}
			
			if (filtro.getRota() != null) {
				// The route is read through the "cliente" alias, which is created below.
				criteria.add(Restrictions.eq("cliente.rota", filtro.getRota()));
			}

			if (filtro.getUsuario() != null) {
				criteria.add(Restrictions.eq("usuario", filtro.getUsuario()));
			}
			
			if (filtro.getIdCliente() != null || StringUtils.isNotBlank(filtro.getNomeCliente())
					|| filtro.getRota() != null) {
				// The alias is created at most once, and only when a condition reads a field of
				// cliente. Creating the same alias twice would make Criteria fail.
				criteria.createAlias("cliente", "cliente");
			}
			
			if (filtro.getIdCliente() != null) {
				or.add(Restrictions.eq("cliente.id", filtro.getIdCliente()));
			}
			
			if (StringUtils.isNotBlank(filtro.getNomeCliente())) {
				or.add(Restrictions.ilike("cliente.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
			}
			
			if (StringUtils.isNotBlank(filtro.getNomeUsuario())){
				// Created only here and only once per call, because the "u" alias is used by no
				// other condition in this method.
				criteria.createAlias("usuario", "u");
				or.add(Restrictions.ilike("u.nome", filtro.getNomeUsuario(), MatchMode.ANYWHERE));
			}

			// An empty statuses array is skipped, because an empty IN list would produce invalid
			// SQL.
			if (filtro.getStatuses() != null && filtro.getStatuses().length > 0) {
				criteria.add(Restrictions.in("status", filtro.getStatuses()));
			}

			// When the flag is set, only sales not yet synchronized are returned; when it is
			// clear, no sinc condition is applied.
			if (filtro.getSinc()) {
				criteria.add(Restrictions.eq("sinc", false));
			}

			// Added in every case, so no filter combination can return sales of another company.
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			criteria.add(or);
			return criteria.addOrder(Order.desc("dataVenda")).list();
		} catch (Exception e) {
			// Errors, including a null filtro, come back as null instead of an empty list.
			return null;
		} finally {
			session.close();
		}
		
	}

	public List<VendaCabecalhoMobile> naoSincronizados() {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try {
			// Same result as filtrados with only the sinc flag set, but written as HQL with sinc
			// compared to 0.
			List<VendaCabecalhoMobile> vendaCabecalhosList = session.createQuery("FROM "
							+ "VendaCabecalhoMobile WHERE empresa = '"
							+ Logado.getEmpresa().getId()
							+ "' "
							+ "AND sinc = 0").list();
			return vendaCabecalhosList;
			
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
		
	}
	/**
	 * Returns one entry per day for the last numeroDeDias days including today, with total sales
	 * of the logged company or 0.0 on days without sales.
	 */
	public Map<Date, Double> todosValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilWeb.getSessionFactory().openSession();
        try {
            // Lowered by one because today counts as a day: for 7, the start is today at midnight
            // minus 6 days, and criarMapaVazio loops 0..6, giving 7 keys.
            numeroDeDias -= 1;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DATE, (numeroDeDias * -1));

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class);
            ProjectionList projectionList = Projections.projectionList();
            // Groups by the SQL date of data_venda so that sales at different times on the same
            // day are summed together, and exposes the day as alias "data" for DataVenda.
            projectionList.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}));
            // The alias "valor" must match the DataVenda property so aliasToBean can fill it.
            projectionList.add(Projections.sum("valorTotal").as("valor"));
            criteria.setProjection(projectionList)
                    .add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();

            for (DataVenda dataValor : valoresPorData) {
                // Overwrites the zero that criarMapaVazio placed for that day; days missing from
                // the query keep 0.0.
                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;
        } catch (Exception e) {
        } finally {
            session.close();
        }
        // Reached only when an exception was swallowed by the empty catch, so callers get null
        // instead of a map.
        return null;
    }
    public Map<Date, Double> aVistaValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilWeb.getSessionFactory().openSession();
        try {
            numeroDeDias -= 1;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DATE, (numeroDeDias * -1));

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class)
                    .createAlias("formaPagamento", "f");

            ProjectionList projectionList = Projections.projectionList();
            projectionList.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}));
            projectionList.add(Projections.sum("valorTotal").as("valor"));
            criteria.setProjection(projectionList)
                    .add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.eq("f.numeroDias", 0))
                    .add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();

            for (DataVenda dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;
        } catch (Exception e) {
        } finally {
            session.close();
        }
        return null;
    }
    /**
     * Counterpart of aVistaValoresTotaisPorData: sales whose payment method has any numeroDias
     * other than 0.
     */
    public Map<Date, Double> crediarioValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilWeb.getSessionFactory().openSession();
        try {
            numeroDeDias -= 1;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DATE, (numeroDeDias * -1));

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class)
                    .createAlias("formaPagamento", "f");

            ProjectionList projectionList = Projections.projectionList();
            projectionList.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}));
            projectionList.add(Projections.sum("valorTotal").as("valor"));
            criteria.setProjection(projectionList)
                    .add(Restrictions.eq("empresa", Logado.getEmpresa()))
                    .add(Restrictions.ne("f.numeroDias", Integer.valueOf(0)))
                    .add(Restrictions.ge("dataVenda", dataInicial.getTime()));

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();

            for (DataVenda dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;
        } catch (Exception e) {
        } finally {
            session.close();
        }
        return null;
    }
    /**
     * Per-day totals of the sales whose user email contains the logged user's email,
     * case-insensitive.
     */
    public Map<Date, Double> usuarioValoresTotaisPorData(Integer numeroDeDias) {
        session = HibernateUtilWeb.getSessionFactory().openSession();
        try {
            numeroDeDias -= 1;
            Calendar dataInicial = Calendar.getInstance();
            dataInicial = DateUtils.truncate(dataInicial, Calendar.DATE);
            dataInicial.add(Calendar.DATE, (numeroDeDias * -1));

            Map<Date, Double> resultado = criarMapaVazio(numeroDeDias, dataInicial);

            Criteria criteria = session.createCriteria(VendaCabecalhoMobile.class).createAlias("usuario", "u");
            ProjectionList projectionList = Projections.projectionList();
            projectionList.add(Projections.sqlGroupProjection("date(data_venda) as data", "date(data_venda)", new String[]{"data"}, new Type[]{StandardBasicTypes.DATE}));
            projectionList.add(Projections.sum("valorTotal").as("valor"));
            criteria.setProjection(projectionList)
                    .add(Restrictions.ilike("u.email", Logado.getUsuario().getEmail(), MatchMode.ANYWHERE))
                    .add(Restrictions.ge("dataVenda", dataInicial.getTime()));;

            List<DataVenda> valoresPorData = criteria.setResultTransformer(Transformers.aliasToBean(DataVenda.class)).list();

            for (DataVenda dataValor : valoresPorData) {
                resultado.put(dataValor.getData(), dataValor.getValor());
            }

            return resultado;
        } catch (Exception e) {
        } finally {
            session.close();
        }
        return null;
    }
    // Mapa com cada dia do periodo zerado, para que dias sem venda tambem aparecam
    private Map<Date, Double> criarMapaVazio(Integer numeroDeDias, Calendar dataInicial) {
        try {
            dataInicial = (Calendar) dataInicial.clone();
            // A TreeMap keeps the days in ascending date order, so the map iterates from oldest to
            // today.
            Map<Date, Double> mapaInicial = new TreeMap<>();
            // The loop bound is inclusive, so numeroDeDias 6 yields 7 days; a negative value
            // yields an empty map.
            for (int i = 0; i <= numeroDeDias; i++) {
                mapaInicial.put(dataInicial.getTime(), 0.0D);
                dataInicial.add(Calendar.DATE, 1);
            }

            return mapaInicial;
        } catch (Exception e) {
        }
        return null;
    }
    
    /**
     * Saves the header on the local database without asking the user, returning true on commit and
     * false on failure.
     */
    public Boolean guardarSemConfirmação(
			VendaCabecalhoMobile vendaCabecalhoMobile) {
		// Only a header without id is treated as new: it and each of its details receive the
		// logged company before saving, while an existing header keeps its stored company.
		if (vendaCabecalhoMobile.getId() == null) {
			vendaCabecalhoMobile.setEmpresa(Logado.getEmpresa());
			
			for(VendaDetalheMobile vDetalhe :vendaCabecalhoMobile.getVendaDetalheMobileList()){
				vDetalhe.setEmpresa(Logado.getEmpresa());
			}
		}
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			// persist saves the header, and whether the detail lines in vendaDetalheMobileList go
			// with it depends on the entity mapping.
			session.persist(vendaCabecalhoMobile);
			session.getTransaction().commit();
			return true;
		} catch (Exception e) {
			// A failed save is rolled back and shown in a blocking modal dialog before false is
			// returned.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar "
					+ "venda cabeçalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		} finally {
			session.close();
		}
		return false;
	}
    
}
