/*
 * Reads and writes electronic invoice headers (NfeCabecalho) through Hibernate for the company
 * returned by Logado.getEmpresa(). Every public method opens its own session from
 * HibernateUtilLocal, stores it in the shared session field, and closes it in a finally block, so
 * every entity it returns is detached. Reads use HQL strings or Criteria and return null, or 0 for
 * the counters, when an exception is caught. Writes run in their own transaction, roll back on
 * failure and report the error in a modal Swing dialog. The month helpers supply the date bounds
 * for the previous-month reports.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.nfe.NfeCabecalho;
import br.com.galrivik.repository.filter.NfeCabecalhoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class NfesCabecalhos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned by each Criteria-based method before use; it carries nothing from one call to the
	 * next.
	 */
	private Criteria criteria;
	/**
	 * Formats only the date part, so the hour, minute and second set by the month helpers never
	 * reach the HQL BETWEEN text.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Overwritten at the start of every method and closed in its finally block; no method reuses a
	 * session opened by another.
	 */
	private Session session;
	
	public NfeCabecalho porId(Long id) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		NfeCabecalho nfeCabecalho = null;
		try {
			// session.get returns null when no row has this id, so callers get null both for a
			// missing note and for any caught exception.
			nfeCabecalho = this.session.get(NfeCabecalho.class, id);
			return nfeCabecalho;
		} catch (Exception e) {

		} finally {
			// Closing here detaches the result, so a lazy association that was not loaded before
			// this point cannot be loaded through this session afterwards.
			this.session.close();
		}
		return null;
	}
	
	public List<NfeCabecalho> buscarNfeCabecalhosSincFalse() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		List<NfeCabecalho> vList;
		try {
			// sinc = 0 selects the company's notes whose sinc flag is off; on failure a dialog
			// shows the stack trace and the method returns null.
			String sql = "FROM NfeCabecalho WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId();
			vList = this.session.createQuery(sql).list();
			return vList;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
		} finally {
			this.session.close();
		}
		return null;
	}
	
	public int ultimoNumeroNfeCabecalho() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		List<NfeCabecalho> vList;
		try {
			// Sorting descending and taking the first row gives the highest number: notes numbered
			// 5, 9 and 7 return 9, while a company with no notes returns 0, as does any caught
			// exception.
			vList = this.session.createQuery("FROM NfeCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY numeroNota DESC").list();
			if (vList.size() > 0) {
				int id = vList.get(0).getNumeroNota();
				return id;
			} else {
				return 0;
			}
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
		} finally {
			this.session.close();
		}
		return 0;
	}
	
	/**
	 * Deletes in its own transaction; only PersistenceException is rolled back and shown to the
	 * user, and any other exception propagates to the caller after the session is closed.
	 */
	public void remover(NfeCabecalho nfeCabecalho) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
		this.session.getTransaction().begin();
		this.session.delete(nfeCabecalho);
		this.session.getTransaction().commit();
		} catch (PersistenceException e) {
			this.session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O produto não pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
			// The finally block still runs after this return, so the session is closed on the
			// failure path too.
			return;
		} finally {
			this.session.close();
		}
	}
	
	/**
	 * Works like ultimoNumeroNfeCabecalho but ranks by codigoNumericoAleatorio, returning the
	 * largest value or 0 when the company has no notes or the query fails.
	 */
	public int ultimoCodigoNumericoAleatorioNfeCabecalho() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		List<NfeCabecalho> vList;
		try {
			vList = this.session.createQuery("FROM NfeCabecalho WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY codigoNumericoAleatorio DESC").list();
			if (vList.size() > 0) {
				int id = vList.get(0).getCodigoNumericoAleatorio();
				return id;
			} else {
				return 0;
			}
		} catch (Exception e) {
			System.out.println("ERRO!" + Stack.getStack(e, null));
		} finally {
			this.session.close();
		}
		return 0;
	}

	/**
	 * Matches the given value against the id of the note's sale.
	 */
	public NfeCabecalho buscarNfeCabecalhoPorVendaCabecalho(Long vendaCabecalhoId) {
		// Not limited to the logged company; uniqueResult returns null when nothing matches and
		// throws when more than one note points to the same sale, which the empty catch turns into
		// null as well.
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.criteria = this.session.createCriteria(NfeCabecalho.class);
			this.criteria.add(Restrictions.eq("vendaCabecalho.id", vendaCabecalhoId));
			NfeCabecalho nfeCabecalho = (NfeCabecalho) this.criteria.uniqueResult();
			return nfeCabecalho;
		} catch (Exception e) {
		} finally {
			this.session.close();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarNfesCabecalho() {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		List<NfeCabecalho> vList;
		try {
			// Returns the company's notes with the newest emission first, or null on any caught
			// exception.
			vList = this.session.createQuery("FROM NfeCabecalho WHERE empresa_id = '" + Logado.getEmpresa().getId() + "' ORDER BY dataEmissao DESC").list();
			return vList;
		} catch (Exception e) {

		} finally {
			this.session.close();
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarNfeCabecalhoPorCliente(Cliente cliente) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		List<NfeCabecalho> vList;
		try {
			// Both ids are joined into the query as quoted literals; a null cliente raises inside
			// the try, so the method returns null instead of throwing.
			vList = this.session.createQuery("FROM NfeCabecalho WHERE empresa_id = '" 
												+ Logado.getEmpresa().getId() 
												+ "' AND cliente = '"
												+ cliente.getId() 
												+ "'").list();
			return vList;
		} catch (Exception e) {

		} finally {
			this.session.close();
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarNfeCabecalhoTodasMesAnterior() {
			this.session = HibernateUtilLocal.getSessionFactory().openSession();
			List<NfeCabecalho> vList;
			try {
				// Bounds come from the month helpers as yyyy-MM-dd strings, so BETWEEN covers the
				// whole previous calendar month; only rows with tipoAmbienteNfe = 1, authorized
				// and not cancelled, are kept.
				vList = this.session.createQuery("FROM NfeCabecalho WHERE "
						+ "dataEmissao BETWEEN '" + formatData.format(getPrimeiroDiaDoMesAnterior(new Date())) + "'" 
						+ " AND '" + formatData.format(getUltimoDiaDoMesAnterior(new Date())) + "'"
						+ " AND tipoAmbienteNfe = 1" 
						+ " AND autorizada = 1" 
						+ " AND cancelada = 0" 
						+ " AND empresa_id = '" + Logado.getEmpresa().getId() + "'").list();
				return vList;
			} catch (Exception e) {

			} finally {
				this.session.close();
			}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarNfeCabecalho55MesAnterior() {
			this.session = HibernateUtilLocal.getSessionFactory().openSession();
			List<NfeCabecalho> vList;
			try {
				// Same filter as buscarNfeCabecalhoTodasMesAnterior with the extra condition
				// tipo_danf_nfe_id = 1.
				vList = this.session.createQuery("FROM NfeCabecalho WHERE "
						+ "dataEmissao BETWEEN '" + formatData.format(getPrimeiroDiaDoMesAnterior(new Date())) + "'" 
						+ " AND '" + formatData.format(getUltimoDiaDoMesAnterior(new Date())) + "'"
						+ " AND tipo_danf_nfe_id = 1" 
						+ " AND tipoAmbienteNfe = 1" 
						+ " AND autorizada = 1" 
						+ " AND cancelada = 0" 
						+ " AND empresa_id = '" + Logado.getEmpresa().getId() + "'").list();
				return vList;
			} catch (Exception e) {

			} finally {
				this.session.close();
			}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarNfeCabecalho65MesAnterior() {
			this.session = HibernateUtilLocal.getSessionFactory().openSession();
			List<NfeCabecalho> vList;
			try {
				// Same filter as buscarNfeCabecalhoTodasMesAnterior with the extra condition
				// tipo_danf_nfe_id = 2.
				vList = this.session.createQuery("FROM NfeCabecalho WHERE "
						+ "dataEmissao BETWEEN '" + formatData.format(getPrimeiroDiaDoMesAnterior(new Date())) + "'" 
						+ " AND '" + formatData.format(getUltimoDiaDoMesAnterior(new Date())) + "'"
						+ " AND tipo_danf_nfe_id = 2" 
						+ " AND tipoAmbienteNfe = 1" 
						+ " AND autorizada = 1" 
						+ " AND cancelada = 0" 
						+ " AND empresa_id = '" + Logado.getEmpresa().getId() + "'").list();
				return vList;
			} catch (Exception e) {

			} finally {
				this.session.close();
			}
		return null;
	}

	public java.util.Date getPrimeiroDiaDoMesAnterior(final java.util.Date date)
	{
	    // The calendar ends up holding the current moment, so the result is computed from today's
	    // date.
	    final GregorianCalendar gc = new GregorianCalendar();
	    gc.setTime(date);
	    gc.setTime(new Date());
	    
	    gc.setTime(new Date());
	    // Subtracting a month first and then setting the day avoids day overflow: on the 31st of a
	    // month the shift may clamp to the 30th or to the end of February, and the next step moves
	    // it to the 1st anyway.
	    gc.add(GregorianCalendar.MONTH, -1);
	    
	    gc.set(GregorianCalendar.DAY_OF_MONTH, 1);
	    gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
	    gc.set(GregorianCalendar.MINUTE, 0);
	    gc.set(GregorianCalendar.SECOND, 0);
	    
	    return gc.getTime();
	}

	public java.util.Date getUltimoDiaDoMesAnterior(final java.util.Date date)
	{
	    // Like getPrimeiroDiaDoMesAnterior, the calendar ends up holding the current moment before
	    // the month shift.
	    final GregorianCalendar gc = new GregorianCalendar();
	    gc.setTime(date);
	    gc.setTime(new Date());
	    
	    gc.setTime(new Date());
	    gc.add(GregorianCalendar.MONTH, -1);
	    
	    // getActualMaximum is read after the month shift, so it gives the previous month's length:
	    // 30 for a 30-day month, 28 or 29 for February.
	    gc.set(GregorianCalendar.DAY_OF_MONTH, gc.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
	    gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
	    gc.set(GregorianCalendar.MINUTE, 59);
	    gc.set(GregorianCalendar.SECOND, 59);
	    
	    return gc.getTime();
	}

	public NfeCabecalho guardar(NfeCabecalho nfeCabecalho) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
		this.session.getTransaction().begin();
		// merge copies the argument's state onto a persistent instance and returns that instance;
		// reassigning the variable makes the caller receive the copy, which carries any generated
		// id.
		nfeCabecalho = (NfeCabecalho) this.session.merge(nfeCabecalho);
		this.session.getTransaction().commit();
		
// Shown only after the commit succeeded; being modal, it blocks the calling thread until the user
// closes it.
AlertaConfirmacao alerta = new AlertaConfirmacao();
alerta.setTpMensagem("Nf-e salva com sucesso!");
alerta.setModal(true);
alerta.setLocationRelativeTo(null);
alerta.setVisible(true);

		} catch (Exception e) {
			this.session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Nf-e: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			// On failure the instance returned is the merged one if merge had already succeeded,
			// otherwise the caller's own argument.
			return nfeCabecalho;
		} finally {
			this.session.close();
		}
		return nfeCabecalho;
	}
	
	/**
	 * Same save as guardar, except that no dialog appears on success; failures are still rolled
	 * back and shown.
	 */
	public NfeCabecalho guardarSilencioso(NfeCabecalho nfeCabecalho) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
		this.session.getTransaction().begin();
		nfeCabecalho = (NfeCabecalho) this.session.merge(nfeCabecalho);
		this.session.getTransaction().commit();

		} catch (Exception e) {
			this.session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar Nf-e: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return nfeCabecalho;
		} finally {
			this.session.close();
		}
		return nfeCabecalho;
	}

	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> filtrados(NfeCabecalhoFilter filtro) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.criteria = this.session.createCriteria(NfeCabecalho.class);
			// Joins through aliases can repeat the same note in the result; DISTINCT_ROOT_ENTITY
			// keeps one instance per note.
			this.criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			this.criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			boolean aliasVenda = false;
			boolean aliasClienteVenda = false;

			// ilike with MatchMode.ANYWHERE is a case-insensitive substring match, so "silva"
			// finds "Maria Silva Ltda"; this join goes through the note's own cliente, separately
			// from the vc.cliente join used below.
			if (filtro.getNomeCliente() != null && StringUtils.isNotEmpty(filtro.getNomeCliente())) {
				this.criteria.createAlias("cliente", "c");
				this.criteria.add(Restrictions.ilike("c.razaoSocial", filtro.getNomeCliente(), MatchMode.ANYWHERE));
			}
			
			if (filtro.getAmbiente() != null) {
				this.criteria.add(Restrictions.eq("tipoAmbienteNfe", filtro.getAmbiente()));
			}
			
			// All restrictions are ANDed, so flags combine: checking both autorizadas and
			// canceladas asks for cancelada true and false at once and returns no rows.
			if (filtro.getExibirAutorizadas() != null && filtro.getExibirAutorizadas().equals(true)) {
				this.criteria.add(Restrictions.eq("autorizada", true));
				this.criteria.add(Restrictions.eq("cancelada", false));
			}
			
			if (filtro.getExibirCanceladas() != null && filtro.getExibirCanceladas().equals(true)) {
				this.criteria.add(Restrictions.eq("cancelada", true));
			}
			
			if (filtro.getExibirCorrigidas() != null && filtro.getExibirCorrigidas().equals(true)) {
				this.criteria.add(Restrictions.eq("autorizada", true));
				this.criteria.add(Restrictions.eq("cancelada", false));
				this.criteria.add(Restrictions.eq("corrigida", true));
			}
			
			if (filtro.getNumeroNfeDe() != null) {
				this.criteria.add(Restrictions.ge("numeroNota", filtro.getNumeroNfeDe()));
			}
			
			if (filtro.getNumeroNfeAte() != null) {
				this.criteria.add(Restrictions.le("numeroNota", filtro.getNumeroNfeAte()));
			}
			
			if (filtro.getDataEmissaoNfeDe() != null) {
				this.criteria.add(Restrictions.ge("dataEmissao", filtro.getDataEmissaoNfeDe()));
			}
			
			if (filtro.getDataEmissaoNfeAte() != null) {
				this.criteria.add(Restrictions.le("dataEmissao", filtro.getDataEmissaoNfeAte()));
			}
			
			if (filtro.getIdVenda() != null) {
				this.criteria.add(Restrictions.eq("vendaCabecalho", filtro.getIdVenda()));
			}
			
			if (filtro.getCliente() != null) {
				// createAlias may only be called once per alias on a Criteria, so these flags
				// create the vc and vcc joins at most once and let every later filter reuse them.
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				this.criteria.add(Restrictions.eq("vc.cliente", filtro.getCliente()));
			}
			
			if (filtro.getCidade() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				if (!aliasClienteVenda) { this.criteria.createAlias("vc.cliente", "vcc"); aliasClienteVenda = true; }
				this.criteria.add(Restrictions.eq("vcc.cidadeId", filtro.getCidade()));
			}
			
			if (filtro.getEstado() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				if (!aliasClienteVenda) { this.criteria.createAlias("vc.cliente", "vcc"); aliasClienteVenda = true; }
				this.criteria.add(Restrictions.eq("vcc.estado", filtro.getEstado()));
			}
			
			if (filtro.getRota() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				if (!aliasClienteVenda) { this.criteria.createAlias("vc.cliente", "vcc"); aliasClienteVenda = true; }
				this.criteria.add(Restrictions.eq("vcc.rota", filtro.getRota()));
			}
			
			if (filtro.getFormaPagamento() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				this.criteria.add(Restrictions.eq("vc.formaPagamento", filtro.getFormaPagamento()));
			}
			
			if (filtro.getTipoFormaPagamento() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				// Alias f is created without a flag because no other block in this method creates
				// it.
				this.criteria.createAlias("vc.formaPagamento", "f");
				this.criteria.add(Restrictions.eq("f.tipoFormaPagamento", filtro.getTipoFormaPagamento()));
			}
			
			if (filtro.getTipoVenda() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				this.criteria.add(Restrictions.eq("vc.tipoVenda", filtro.getTipoVenda()));
			}
			
			if (filtro.getCategoriaVenda() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				this.criteria.add(Restrictions.eq("vc.categoriaVenda", filtro.getCategoriaVenda()));
			}
			
			if (filtro.getUsuario() != null) {
				if (!aliasVenda) { this.criteria.createAlias("vendaCabecalho", "vc"); aliasVenda = true; }
				this.criteria.add(Restrictions.eq("vc.usuario", filtro.getUsuario()));
			}

			if (filtro.getTipoDanfNfe() != null) {
				this.criteria.add(Restrictions.eq("tipoDanfNfe", filtro.getTipoDanfNfe()));
			}
			
			// Results come newest emission first.
			return this.criteria.addOrder(Order.desc("dataEmissao")).list();
		} catch (Exception e) {
			System.out.println("Erro: " + Stack.getStack(e, null));
			JOptionPane.showMessageDialog(null, "Erro: " + Stack.getStack(e, null));
			return null;
		} finally {
			this.session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<NfeCabecalho> buscarNfeCabecalhosLimitado(Date dtInicio, Date dtFinal) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.criteria = this.session.createCriteria(NfeCabecalho.class);
			this.criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// Both date bounds are inclusive; only authorized, non-cancelled notes of the logged
			// company are returned, in no set order.
			this.criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));

			this.criteria.add(Restrictions.eq("autorizada", true));
			this.criteria.add(Restrictions.eq("cancelada", false));

			this.criteria.add(Restrictions.ge("dataEmissao", dtInicio));
			this.criteria.add(Restrictions.le("dataEmissao", dtFinal));

			return this.criteria.list();
			
		} catch (Exception e) {
			System.out.println("Erro: " + Stack.getStack(e, null));
			JOptionPane.showMessageDialog(null, "Erro: " + Stack.getStack(e, null));
			return null;
		} finally {
			this.session.close();
		}
	}

	public NfeCabecalho updateSinc(NfeCabecalho nfeCabecalho) {
		this.session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
		this.session.getTransaction().begin();
		// Unlike merge, update makes the passed instance itself persistent, so the object returned
		// is the same one that was received.
		this.session.update(nfeCabecalho);
		this.session.getTransaction().commit();
		} catch (Exception e) {
			// A failed update is rolled back and shown in a dialog, and the unchanged argument is
			// still returned, so the caller cannot tell from the return value whether the save
			// succeeded.
			this.session.getTransaction().rollback();

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc nfeCabecalho: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);

			return nfeCabecalho;
		} finally {
			this.session.close();
		}
		return nfeCabecalho;
	}
}
