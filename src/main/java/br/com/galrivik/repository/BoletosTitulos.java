/*
 * Queries and saves BoletoTitulo records for the logged company through Hibernate, opening a
 * session per call into the shared session field and closing it in finally. Lookups go by id,
 * document number, nosso numero, ContaReceber or a BoletoFilter. Saving a new record first rejects
 * a nosso numero already used in the company, then raises the company's nossoNumeroBoleto counter
 * when the new number is higher, inside the same transaction. verificarDuplicidadeNossoNumero
 * reads the session field without opening one, so it only works when called from guardar or
 * guardarSemConfirmacao after they open it.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.BoletoTitulo;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.StatusBoleto;
import br.com.galrivik.repository.filter.BoletoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class BoletosTitulos implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Also read by verificarDuplicidadeNossoNumero, which relies on the session its caller opened.
	 */
	private Session session;

	public BoletosTitulos() {}
	
	/**
	 * Primary-key load with no company filter; null on any exception.
	 */
	public BoletoTitulo porId(Long id) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.get(BoletoTitulo.class, id);
		} catch (Exception ex) {
			return null;
		} finally {
			session.close();
		} 
	}
	
	/**
	 * Suggests the next id by loading the company's boletos in descending id order and adding one
	 * to the first. For example, ids 4, 9 and 12 give 13; a company with no boletos, or any
	 * exception, gives 1.
	 */
	public Long ultimoId() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			List<BoletoTitulo> vList = session.createQuery("FROM BoletoTitulo WHERE empresa = '" + Logado.getEmpresa().getId() + "' ORDER BY id DESC").list();
			if (vList.size() > 0) {
				return vList.get(0).getId() + new Long(1);
			}else {
				return new Long(1);
			}
		} catch (Exception ex) {
			return new Long(1);
		} finally {
			session.close();
		} 
	}
	
	/**
	 * Ordered by tituloNumeroDocumento; null if the query throws.
	 */
	public List<BoletoTitulo> buscarBoletos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();
		} catch (Exception ex) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * sinc = 0 selects boletos saved since their last updateSinc; errors show the stack text in a
	 * dialog and return null.
	 */
	public List<BoletoTitulo> buscarBoletosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM BoletoTitulo WHERE sinc = 0 AND empresa = "+ Logado.getEmpresa().getId()).list();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,"Erro! "+Stack.getStack(ex,null));
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Returns the first match, or null when nothing matches.
	 */
	public BoletoTitulo porNumeroDocumento(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("tituloNumeroDocumento", tituloNumeroDocumento));
			// Using list rather than uniqueResult means repeated document numbers return the first
			// row instead of raising an exception.
			List<?> lista = criteria.list();
			return lista.isEmpty() ? null : (BoletoTitulo) lista.get(0);
		} catch (NoResultException e) {
			System.err.println("ERRO: "+ e);
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * The criteria run up to three times (null check, size check, fetch); with no ordering,
	 * several boletos for one ContaReceber yield whichever row the database returns first.
	 */
	public BoletoTitulo porContaReceber(ContaReceber contaReceber) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("contaReceber", contaReceber));
			if(criteria.list() == null) {
				return null;
			}else if(criteria.list().size() <=0) {
				return null;
			}else {
				return (BoletoTitulo) criteria.list().get(0);
			}
		} catch (NoResultException e) {
			System.err.println("ERRO: "+ e);
			return null;
		} finally {
			session.close();
		}
	}
	
	public BoletoTitulo porNumeroDocumentoPendente(String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			criteria.add(Restrictions.eq("tituloNumeroDocumento", tituloNumeroDocumento));
			// Same lookup as porNumeroDocumento but restricted to PENDENTE.
			criteria.add(Restrictions.eq("statusBoleto", StatusBoleto.PENDENTE));
			List<?> lista = criteria.list();
			return lista.isEmpty() ? null : (BoletoTitulo) lista.get(0);
		} catch (NoResultException e) {
			System.err.println("ERRO: "+ e);
			return null;
		} finally {
			session.close();
		}
	}
	
	public BoletoTitulo porTituloNossoNumeroStatus (String tituloNossoNumero, StatusBoleto statusBoleto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			// A null status drops the status condition, so the lookup uses nosso numero alone;
			// uniqueResult expects at most one match.
			if(statusBoleto != null) {
				criteria.add(Restrictions.eq("statusBoleto", statusBoleto));
			}
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (BoletoTitulo) criteria.uniqueResult();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public BoletoTitulo porTituloNossoNumero (String tituloNossoNumero) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			criteria.add(Restrictions.eq("tituloNossoNumero", tituloNossoNumero));
			return (BoletoTitulo) criteria.uniqueResult();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	public BoletoTitulo porTituloNumeroDocumentoStatus (String tituloNumeroDocumento, StatusBoleto statusBoleto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			// A null status means any status; uniqueResult expects at most one row for the
			// document number.
			if(statusBoleto != null) {
				criteria.add(Restrictions.eq("statusBoleto", statusBoleto));
			}
			criteria.add(Restrictions.eq("tituloNumeroDocumento", tituloNumeroDocumento));
			return (BoletoTitulo) criteria.uniqueResult();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	
	public BoletoTitulo porTituloNumeroDocumento (String tituloNumeroDocumento) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));			
			criteria.add(Restrictions.eq("tituloNumeroDocumento", tituloNumeroDocumento));
			return (BoletoTitulo) criteria.uniqueResult();
		} catch (NoResultException noResultException) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna uma lista de BoletoTitulos, com opção de pesquisa parcial pelo número do documento
	 */
	public List<BoletoTitulo> porNomeList(String tituloNumeroDocumento) {	
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			criteria.add(Restrictions.ilike("tituloNumeroDocumento", tituloNumeroDocumento, MatchMode.ANYWHERE));
			// At most ten suggestions, taken after sorting by document number.
			criteria.setMaxResults(10);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("tituloNumeroDocumento")).list();
		} catch (Exception ex) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * A non-null id updates the detached object as given; otherwise the insert path runs the
	 * duplicate check, then the counter update, then persist. Company and sinc = false are set
	 * before either path.
	 */
	public BoletoTitulo guardar(BoletoTitulo boleto) throws Exception {
		boleto.setEmpresa(Logado.getEmpresa());
		boleto.setSinc(false); //Campo Sincronização
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (boleto.getId() != null) {// atualizar
				session.update(boleto);			
			} else { // inserir
				// The check queries through the session just opened here, so it must stay after
				// openSession and before persist; a true result throws and rolls back.
				if (verificarDuplicidadeNossoNumero(boleto)) { throw new Exception("Não foi possivel salvar o boleto");} // já existe boleto com o mesmo nosso número no BD
				// Example: nosso numero "150" with a company counter of 120 sets the counter to
				// 150 and merges the company in this transaction, so both commit or roll back
				// together; "100" leaves the counter alone. A non-numeric value makes parseInt
				// throw, which reaches the catch below like any other failure.
				if(Integer.parseInt(boleto.getTituloNossoNumero()) > Logado.getEmpresa().getNossoNumeroBoleto()) { // Se número do boleto for superior ao cadastrado na empresa, atualiza o sequencial da empresa com este número
					Logado.getEmpresa().setNossoNumeroBoleto(Integer.parseInt(boleto.getTituloNossoNumero()));
					session.merge(Logado.getEmpresa()); 
				}	
				// persist attaches this same object, so the generated id lands on boleto, which is
				// what gets returned.
				session.persist(boleto);
			}			
			session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Boleto salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar boleto: /n"+Stack.getStack(erro, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}

		return boleto;
	}
	
	/**
	 * Follows guardar's rules without the success dialog, but merges on both paths. On success it
	 * returns the managed copy; on failure it returns the argument as received.
	 */
	public BoletoTitulo guardarSemConfirmacao(BoletoTitulo boleto) {
		boleto.setEmpresa(Logado.getEmpresa());
		boleto.setSinc(false); //Campo Sincronização
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			if (boleto.getId() != null) {// atualizar
				boleto = (BoletoTitulo) session.merge(boleto);			
			} else { // inserir
				if (verificarDuplicidadeNossoNumero(boleto)) { throw new Exception("Não foi possivel salvar o boleto");} // já existe boleto com o mesmo nosso número no BD
				if(Integer.parseInt(boleto.getTituloNossoNumero()) > Logado.getEmpresa().getNossoNumeroBoleto()) { // Se número do boleto for superior ao cadastrado na empresa, atualiza o sequencial da empresa com este número
					Logado.getEmpresa().setNossoNumeroBoleto(Integer.parseInt(boleto.getTituloNossoNumero()));
					session.merge(Logado.getEmpresa()); 
				}	
				boleto = (BoletoTitulo) session.merge(boleto);
			}			
			session.getTransaction().commit();	
		} catch (Exception erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar boleto: /n"+Stack.getStack(erro, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}
		return boleto;
	}
	
	/**
	 * Only a PersistenceException is rolled back and reported; other runtime exceptions propagate
	 * after the session closes.
	 */
	public void remover(BoletoTitulo boleto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.delete(boleto);
			session.getTransaction().commit();
		} catch (PersistenceException erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("A boleto não pode ser excluido! /n"+Stack.getStack(erro,null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}
	}
	
	/**
	 * Monta e envia query para consulta de boletos, no banco de dados, de acordo com filtro 
	 */
	@SuppressWarnings("unchecked")
	public List<BoletoTitulo> filtrados(BoletoFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(BoletoTitulo.class);
			// The client-name and document-number conditions share one disjunction, so a row needs
			// to match only one of the filled ones; the date, status, company and remessa
			// conditions are ANDed on top.
			Disjunction or = Restrictions.disjunction();
			criteria.createAlias("cliente", "c");
			if (StringUtils.isNotEmpty(filtro.getNomeCliente())) {
				// Splits on spaces and joins the words with %, so they must appear in that order
				// with anything between; "ana costa" becomes "%ana%costa%", and ANYWHERE wraps
				// further wildcards around it.
				String[] textoSeparado = filtro.getNomeCliente().split(" ");
				String pesquisa = "%";
				for (int i = 0; i < textoSeparado.length; i++) {
					pesquisa += textoSeparado[i]+"%";
				}
				or.add(Restrictions.ilike("c.razaoSocial", pesquisa, MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getNumeroDocumento())) {
				or.add(Restrictions.ilike("tituloNumeroDocumento", filtro.getNumeroDocumento(), MatchMode.ANYWHERE));
			}
			criteria.add(or);
			// getOp() 0 filters on the document date and any other value on the due date; both
			// bounds are inclusive.
			if (filtro.getDataInical() != null) {
				if (filtro.getOp() == 0) {
					criteria.add(Restrictions.ge("tituloDataDocumento", filtro.getDataInical()));
				} else {
					criteria.add(Restrictions.ge("tituloDataVencimento", filtro.getDataInical()));
				}
			}
			if (filtro.getDataFinal() != null) {
				if (filtro.getOp() == 0) {
					criteria.add(Restrictions.le("tituloDataDocumento", filtro.getDataFinal()));
				} else {
					criteria.add(Restrictions.le("tituloDataVencimento", filtro.getDataFinal()));
				}
			}
			// 0 keeps PENDENTE, 1 keeps PAGO, and any other value applies no status filter.
			if (filtro.getOpVisualizarPor() == 0) {
				criteria.add(Restrictions.like("statusBoleto", StatusBoleto.PENDENTE));
			}
			if (filtro.getOpVisualizarPor() == 1) {
				criteria.add(Restrictions.like("statusBoleto", StatusBoleto.PAGO));
			}
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// 0 sorts by due date, 1 by document date and 2 by the client's razaoSocial through
			// the alias; other values leave the order to the database.
			if (filtro.getOpOrdenarPor() == 0) {
				criteria.addOrder(Order.asc("tituloDataVencimento"));
			}
			if (filtro.getOpOrdenarPor() == 1) {
				criteria.addOrder(Order.asc("tituloDataDocumento"));
			}
			if (filtro.getOpOrdenarPor() == 2) {
				criteria.addOrder(Order.asc("c.razaoSocial"));
			}
			// 0 skips these conditions; 1 keeps boletos sent with remessa and no entry
			// confirmation recorded yet (null); 2 keeps those whose confirmation is true.
			if(filtro.getOpRemessaPor() != 0) {
				if(filtro.getOpRemessaPor() == 1) { // Somente boletos pendentes de confirmação de entrada
					criteria.add(Restrictions.eq("remessa", true));
					criteria.add(Restrictions.isNull("confirmacaoEntradaBoletoBanco"));
				}
				if(filtro.getOpRemessaPor() == 2) { // Somente boletos com confirmação de entrada
					criteria.add(Restrictions.eq("remessa", true));
					criteria.add(Restrictions.eq("confirmacaoEntradaBoletoBanco", true));
				}				
			}
			return criteria.list();
		} catch (NoResultException noResultException) {
			System.out.println("ERRO: "+ noResultException);
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Writes the detached boleto as-is with update, so its sinc value comes from the caller,
	 * unlike the save methods, which force false.
	 */
	public BoletoTitulo updateSinc (BoletoTitulo boleto) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			session.getTransaction().begin();
			session.update(boleto);
			session.getTransaction().commit();
		} catch (Exception erro) {
			session.getTransaction().rollback();
			AlertaAtencao alerta = new AlertaAtencao();
			alerta.setTpMensagem("Erro ao salvar sinc boleto: /n"+Stack.getStack(erro, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} finally {
			session.close();
		}

		return boleto;
	}
	
	/**
	 * Runs on the caller's open session and transaction. If the company already has a boleto with
	 * this nosso numero, it shows a dialog naming the first existing id and returns true; for
	 * example, "150" already on id 37 stops the save.
	 */
	private boolean verificarDuplicidadeNossoNumero(BoletoTitulo boleto) {		
		try {
			List<BoletoTitulo> list = session
					.createQuery("from BoletoTitulo where tituloNossoNumero = :tituloNossoNumero AND empresa = :empresa")
					.setParameter("tituloNossoNumero", boleto.getTituloNossoNumero())
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			if (list.size() > 0) {
				JOptionPane.showMessageDialog(null, "Não será possível salvar o boleto, porque o \"Nosso numero\" "+boleto.getTituloNossoNumero()+" já foi utilizado em outro boleto: ID "+list.get(0).getId());
				return true; //já existe boleto com este nosso número
			}

			return false; //não existe
		} catch (NoResultException e) {			
			return false;//não existe
		}
	}
	
	
	
}
