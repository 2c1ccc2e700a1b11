/*
 * Stores, deletes and queries Cliente records through Hibernate, and reports each write's outcome
 * to the user in Swing dialogs. Every method opens its own Session from HibernateUtilLocal and
 * closes it in a finally block, so returned entities are always detached. Unless the logged user's
 * cargo allows multi-company clients, most queries are scoped to the company in Logado. Overdue
 * and balance checks delegate to ContasReceber, and filtrados calls verificaContaAtrasada once per
 * matched client when filtering by payment status.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Genero;
import br.com.galrivik.model.TipoPassoa;
import br.com.galrivik.repository.filter.ClienteFilter;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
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

public class Clientes implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every method and overwritten on each call; it only ever holds the session of the
	 * latest call, and that session is already closed once the call returns.
	 */
	private Session session;
	/**
	 * Reused by filtrados and the list queries, which overwrite it on every call; porCpf, porCnpj
	 * and clienteGeral use local variables that shadow it.
	 */
	private Criteria criteria;
	private ContasReceber contasReceber;
	/**
	 * Reused by verificaContaAtrasada, which only changes idCliente, so every other field keeps
	 * its default from iniciarVariaveis across calls.
	 */
	private ContaReceberFilter filtro;
	
	public Clientes() {
		
		iniciarVariaveis();
		
	}
	
	/**
	 * Builds the ContasReceber helper and the reusable receivable filter once per instance, before
	 * any overdue or balance method can run.
	 */
	private void iniciarVariaveis(){
		
		contasReceber = new ContasReceber();
		filtro = new ContaReceberFilter();
		
	}

	/**
	 * Marks the client unsynchronised and fills empresa and dataCadastro only when they are
	 * missing, then merges it in a single transaction. On success it returns the managed copy from
	 * merge rather than the argument; if merge itself throws, the caller's own instance is
	 * returned unchanged.
	 */
	public Cliente guardar(Cliente cliente) {
		
		cliente.setSinc(false);
		
		if (cliente.getEmpresa() == null) {
		
			cliente.setEmpresa(Logado.getEmpresa());
			
		}
		
		if (cliente.getDataCadastro() == null) {
			
			cliente.setDataCadastro(new Date());
			
		}
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			
			session.getTransaction().begin();
			// merge works for both new and existing clients and returns a different instance,
			// which is why the result is reassigned.
			cliente = (Cliente) session.merge(cliente);
			session.getTransaction().commit();

			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Cliente salvo com sucesso");
			alerta.setModal(true);
	        alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		} catch (Exception e) {
			// Undoes the partial transaction before the error dialog is shown; the finally block
			// still closes the session afterwards.
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cliente;
		
		}finally {
			session.close();
		}

		return cliente;
	}
	
	/**
	 * Does the same defaulting and merge as guardar but shows no success dialog, so it suits batch
	 * or background saves; errors are still reported in a dialog.
	 */
	public Cliente guardarSemConfirmacao(Cliente cliente) {
		
		cliente.setSinc(false);
		
		if (cliente.getEmpresa() == null) {
		
			cliente.setEmpresa(Logado.getEmpresa());
			
		}
		
		if (cliente.getDataCadastro() == null) {
			
			cliente.setDataCadastro(new Date());
			
		}
		
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			
			session.getTransaction().begin();
			cliente = (Cliente) session.merge(cliente);
			session.getTransaction().commit();
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar cliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cliente;
		
		}finally {
			session.close();
		}

		return cliente;
	}
	
	/**
	 * Unlike guardar, this uses persist, so the instance is written as a new row, and empresa and
	 * dataCadastro are not defaulted. It returns nothing, and the caller learns of failure only
	 * from the dialog.
	 */
	public void copiar(Cliente cliente) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		cliente.setSinc(false);
		
		try {
			
			session.getTransaction().begin();
			session.persist(cliente);
			session.getTransaction().commit();

			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao copiar cliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		
		}finally {
			session.close();
		}
	}
	

	/**
	 * Saves whatever state the caller has already set on the client, after clearing sinc; the
	 * method itself changes no status field. It returns the merged copy, or the argument if merge
	 * throws.
	 */
	public Cliente bloquear(Cliente cliente) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		cliente.setSinc(false);
		
		try {
			
			session.getTransaction().begin();
			cliente = (Cliente) session.merge(cliente);
			session.getTransaction().commit();

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cliente bloqueado com sucesso!");
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao bloquear cliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cliente;
		
		}finally {
			session.close();
		}

		return cliente;
	}

	/**
	 * Only PersistenceException is caught and rolled back with a dialog. Any other exception
	 * propagates to the caller after the finally block closes the session.
	 */
	public void remover(Cliente cliente) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession(); 
		
		try {
			
			session.getTransaction().begin();
			session.delete(cliente);
			session.getTransaction().commit();
			
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cliente excluido com sucesso!");
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		
		}catch (PersistenceException e){
			
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O cliente não pode ser excluido! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		}finally {
			session.close();
		}  

	}
	
	/**
	 * Same as remover without the success dialog; a failed delete still shows the error dialog.
	 */
	public void removerSilencioso(Cliente cliente) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession(); 
		
		try {
			
			session.getTransaction().begin();
			session.delete(cliente);
			session.getTransaction().commit();
			
		}catch (PersistenceException e){
			
			session.getTransaction().rollback();
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O cliente não pode ser excluido! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		}finally {
			session.close();
		}  

	}

	public List<Cliente> buscarClientesSincFalse() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
		    // Returns every client of the logged company whose sinc flag is 0, meaning not yet
		    // synchronised. The company id is concatenated into the HQL, and any error yields null
		    // instead of a list.
		    return session.createQuery("FROM Cliente WHERE sinc = 0 AND empresa = " + Logado.getEmpresa().getId()).list();
		
		} catch (Exception e) {
		
			return null;
		
		}finally {
			session.close();
		}
	}

	/**
	 * Finds the first client whose cpf equals the given client's cpf, limited to the logged
	 * company unless multi-company clients are allowed. It returns null when there is no match.
	 * Only NoResultException is caught, so other query errors reach the caller.
	 */
	public Cliente porCpf(Cliente cliente) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Cliente.class);
			criteria.add(Restrictions.eq("cpf", cliente.getCpf()));
			
			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
			
			// list() runs the query; with several matches, only the first in database order is
			// returned.
			if (criteria.list().size() > 0) {
			
			return (Cliente) criteria.list().get(0);
			
			} else {
			
				return null;
			
			}
			
		} catch (NoResultException e) {
			
			return null;
			
		}finally {
			session.close();
		}
		
	}
	
/**
 * Mirror of porCpf that matches on cnpj, with the same company scoping and null on no match.
 */
public Cliente porCnpj(Cliente cliente) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Cliente.class);
			criteria.add(Restrictions.eq("cnpj", cliente.getCnpj()));
			
			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
			
			if (criteria.list().size() > 0) {
			
			return (Cliente) criteria.list().get(0);
			
			} else {
			
				return null;
			
			}
			
		} catch (NoResultException e) {
			
			return null;
			
		}finally {
			session.close();
		}
		
	}
	
	@SuppressWarnings("unchecked")
	public List<Cliente> filtrados(ClienteFilter filtro){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			criteria = session.createCriteria(Cliente.class);
			Disjunction or = Restrictions.disjunction();
			
			if(filtro.getCodigo() != null) {
				
				or.add(Restrictions.eq("id", filtro.getCodigo()));
				
			}
			
			if(StringUtils.isNotBlank(filtro.getCpf())) {
				
				// complementar chooses the match mode for all four text fields: 0 matches the
				// words in order, 1 means starts with, 2 means ends with, and 3 means an exact
				// case-insensitive match. Any other value adds nothing for that field.
				if(filtro.getComplementar() == 0) {
					
					// Each space-separated word gets a % wildcard after it. For example, "joao
					// silva" becomes "%joao%silva%", and ANYWHERE wraps it in % again, so "joao da
					// silva" still matches.
					String[] textoSeparado = filtro.getCpf().split(" ");
					
					String pesquisa = "%";
					
				for(int i = 0; i < textoSeparado.length; i++) {
											
					pesquisa += textoSeparado[i] + "%";
					
					}
					
					or.add(Restrictions.ilike("cpf", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				if(filtro.getComplementar() == 1) {
					
					or.add(Restrictions.ilike("cpf", filtro.getCpf(), MatchMode.START));
					
				}
				
				if(filtro.getComplementar() == 2) {
					
					or.add(Restrictions.ilike("cpf", filtro.getCpf(), MatchMode.END));
					
				}
				
				if(filtro.getComplementar() == 3) {
					
					or.add(Restrictions.ilike("cpf", filtro.getCpf(), MatchMode.EXACT));
					
				}
				
			}
			
			if(StringUtils.isNotBlank(filtro.getCnpj())) {
				
				if(filtro.getComplementar() == 0) {
					
					String[] textoSeparado = filtro.getCnpj().split(" ");
					
					String pesquisa = "%";
					
				for(int i = 0; i < textoSeparado.length; i++) {
											
					pesquisa += textoSeparado[i] + "%";
					
					}
					
					or.add(Restrictions.ilike("cnpj", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				if(filtro.getComplementar() == 1) {
					
					or.add(Restrictions.ilike("cnpj", filtro.getCnpj(), MatchMode.START));
					
				}
				
				if(filtro.getComplementar() == 2) {
					
					or.add(Restrictions.ilike("cnpj", filtro.getCnpj(), MatchMode.END));
					
				}
				
				if(filtro.getComplementar() == 3) {
					
					or.add(Restrictions.ilike("cnpj", filtro.getCnpj(), MatchMode.EXACT));
					
				}
				
			}
			
			if(StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				
				if(filtro.getComplementar() == 0) {
					
					String[] textoSeparado = filtro.getRazaoSocial().split(" ");
					
					String pesquisa = "%";
					
				for(int i = 0; i < textoSeparado.length; i++) {
											
					pesquisa += textoSeparado[i] + "%";
					
					}
					
					or.add(Restrictions.ilike("razaoSocial", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				if(filtro.getComplementar() == 1) {
					
					or.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.START));
					
				}
				
				if(filtro.getComplementar() == 2) {
					
					or.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.END));
					
				}
				
				if(filtro.getComplementar() == 3) {
					
					or.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.EXACT));
					
				}
				
			}
			
			if(StringUtils.isNotBlank(filtro.getFantasia())) {
				
				if(filtro.getComplementar() == 0){
					
					String[] textoSeparado = filtro.getFantasia().split(" ");
					
					String pesquisa = "%";
					
				for(int i = 0; i < textoSeparado.length; i++) {
											
					pesquisa += textoSeparado[i] + "%";
					
					}
					
					or.add(Restrictions.ilike("fantasia", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				if(filtro.getComplementar() == 1){
					or.add(Restrictions.ilike("fantasia", filtro.getFantasia(), MatchMode.START));
				}
				
				if(filtro.getComplementar() == 2){
					or.add(Restrictions.ilike("fantasia", filtro.getFantasia(), MatchMode.END));
				}
				
				if(filtro.getComplementar() == 3){
					or.add(Restrictions.ilike("fantasia", filtro.getFantasia(), MatchMode.EXACT));
				}
			}
			
			// One disjunction collects all text criteria, so a client matching any one of the
			// entered text fields is returned.
			criteria.add(or);
			
			if(filtro.getCategoriaCliente() != null) {
				
				criteria.add(Restrictions.eq("categoriaCliente", filtro.getCategoriaCliente()));
				
			}

			if(filtro.getRota() != null) {
				
				criteria.add(Restrictions.eq("rota", filtro.getRota()));
				
			}
			
			if(filtro.getCidade() != null) {
				
				criteria.add(Restrictions.eq("cidadeId", filtro.getCidade()));
				
			}
			
			if(filtro.getTipoPassoa() != null) {
				
				// Only the exact labels "Física" and "Jurídica" map to the enum; any other
				// non-null text adds no restriction.
				if ("Física".equals(filtro.getTipoPassoa())) {
					
					criteria.add(Restrictions.eq("tipoPessoa", TipoPassoa.FISICA));
					
				}
				
				if ("Jurídica".equals(filtro.getTipoPassoa())) {
					
					criteria.add(Restrictions.eq("tipoPessoa", TipoPassoa.JURIDICA));
					
				}
				
			}
			
			if(filtro.getGenero() != null) {
				
				// Gender works the same way: only the three exact labels narrow the result.
				if ("Masculino".equals(filtro.getGenero())) {
					
					criteria.add(Restrictions.eq("genero", Genero.MASCULINO));
					
				}
				
				if ("Feminino".equals(filtro.getGenero())) {
					
					criteria.add(Restrictions.eq("genero", Genero.FEMININO));
					
				}
				
				if ("Lgbtqia+".equals(filtro.getGenero())) {
					
					criteria.add(Restrictions.eq("genero", Genero.LGBTQIA));
					
				}
				
			}
			
			// A single date is widened to the whole day. A value at 14:30 becomes a range from
			// 00:00:00 to 23:59:59 on that day, with milliseconds kept from the input.
			if(filtro.getDataCadastro() != null) {
				
				Date dti = filtro.getDataCadastro();
			    if(dti != null) {
			    	Calendar cal = Calendar.getInstance();
			    	cal.setTime(dti);
			    	cal.set(Calendar.HOUR_OF_DAY, 00);
			        cal.set(Calendar.MINUTE, 00);
			        cal.set(Calendar.SECOND, 00);
			        dti = cal.getTime();
			    }
				
				
				Date dtf = filtro.getDataCadastro();
			    if(dtf != null) {
			    	Calendar cal = Calendar.getInstance();
			    	cal.setTime(dtf);
			    	cal.set(Calendar.HOUR_OF_DAY, 23);
			        cal.set(Calendar.MINUTE, 59);
			        cal.set(Calendar.SECOND, 59);
			        dtf = cal.getTime();
			    }
			    
			    criteria.add(Restrictions.between("dataCadastro", dti, dtf));
			}
			
			// The weekday flags only narrow the result when they are true; a false flag does not
			// demand false in the record.
			if(filtro.getDomingo().equals(true)) {
				
				criteria.add(Restrictions.eq("domingo", true));
			}
			
			if(filtro.getSegunda().equals(true)) {
				
				criteria.add(Restrictions.eq("segunda", true));
			}
			
			if(filtro.getTerca().equals(true)) {
				
				criteria.add(Restrictions.eq("terca", true));
			}
			
			if(filtro.getQuarta().equals(true)) {
				
				criteria.add(Restrictions.eq("quarta", true));
			}
			
			if(filtro.getQuinta().equals(true)) {
				
				criteria.add(Restrictions.eq("quinta", true));
			}
			
			if(filtro.getSexta().equals(true)) {
				
				criteria.add(Restrictions.eq("sexta", true));
			}
			
			if(filtro.getSabado().equals(true)) {
				
				criteria.add(Restrictions.eq("sabado", true));
			}

			// Showing only blocked clients takes priority. Otherwise, active-only filtering
			// applies when the logged company hides blocked clients, and with neither condition
			// both states are returned.
			if(filtro.getExibirSomenteBloqueados().equals(true)){
				criteria.add(Restrictions.eq("ativo", false));
			}else if(Logado.getEmpresa().getExibeClientesBloqueados().equals(false)) {
				criteria.add(Restrictions.eq("ativo", true));
			}
			
			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
						
			List<Cliente> retorno = criteria.addOrder(Order.asc("razaoSocial")).list();
			
			// Status 0 keeps the list as queried, 1 keeps only clients with no overdue
			// receivables, and 2 keeps only clients with overdue ones. Each check runs a separate
			// receivables query per client.
			if(filtro.getStatus() != 0) {
				
				if(filtro.getStatus() == 1) {//Exibir apenas em dia
					for(int i = 0; i < retorno.size(); i++) {
						if(verificaContaAtrasada(retorno.get(i))) {
							// After a removal the next element shifts into slot i, so i-- makes
							// the loop re-examine that slot. With [A,B,C] and B removed at i=1, i
							// returns to 0 and the loop then checks C at index 1.
							retorno.remove(i);
							i--;
						}
					}
				}
				if(filtro.getStatus() == 2) {//Exibir apenas atrasados
					for(int i = 0; i < retorno.size(); i++) {
						if(!verificaContaAtrasada(retorno.get(i))) {
							retorno.remove(i);
							i--;
						}
					}
					return retorno;
				}
			}
			
			return retorno;
	
		}catch (Exception e) {

			
			Stack.getStack(e, "Erro - E97242ewr243");
			e.printStackTrace();
			return null;
			

		}finally {
			session.close();
		}
	}

	/**
	 * session.get returns null for an unknown id; any exception also yields null.
	 */
	public Cliente porId(Long id) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			return  session.get(Cliente.class, id);
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			session.close();
		}
	}

	/**
	 * Returns the logged company's client flagged geral, or null when there is none. It is always
	 * scoped to the company, whatever the cargo allows. uniqueResult throws if several clients are
	 * flagged, and that exception is not caught here.
	 */
	public Cliente clienteGeral() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Cliente.class);
			criteria.add(Restrictions.eq("geral", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (Cliente) criteria.uniqueResult();
			
		} catch (NoResultException e) {
			
			return null;
			
		}finally {
			
			session.close();
			
		}
	}

	@SuppressWarnings("unchecked")
	public List<Cliente> porNome(String razaoSocial) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			criteria = session.createCriteria(Cliente.class);
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));

			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			
			session.close();
			
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Cliente> todosClientes() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			criteria = session.createCriteria(Cliente.class);
			
			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			
			session.close();
			
		}
	}
	
public List<Cliente> todosClientesAtivos() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			criteria = session.createCriteria(Cliente.class);
			
			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
			criteria.add(Restrictions.eq("ativo", true));
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			
			session.close();
			
		}
	}

	@SuppressWarnings("unchecked")
	public List<Cliente> aniversariantes() {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based while HQL MONTH is one-based, hence mes + 1 below: March
		// gives 2 here and 3 in the query.
		Integer mes = calendar.get(Calendar.MONTH);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			return session.createQuery("SELECT a FROM Cliente a WHERE DAY(a.dataNascimento) = :dia AND MONTH(a.dataNascimento) = :mes AND empresa = :empresa").setParameter("dia", dia).setParameter("mes", mes + 1).setParameter("empresa", Logado.getEmpresa()).list();
			
		} catch (Exception e) {
			
			JOptionPane.showMessageDialog(null, "Erro em Clientes-aniversariantes: "+Stack.getStack(e, null));
					
			return null;
			
		}finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Cliente> aniversariantesMes() {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer mes = calendar.get(Calendar.MONTH);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			return session.createQuery("SELECT a FROM Cliente a WHERE MONTH(a.dataNascimento) = :mes AND empresa = :empresa ORDER BY DAY(a.dataNascimento) ASC").setParameter("mes", mes + 1).setParameter("empresa", Logado.getEmpresa()).list();
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Cliente> listaAniversariantesPeriodo(Calendar inicio, Calendar fim) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			return session.createSQLQuery("SELECT * FROM cliente WHERE (DAYOFYEAR(data_nascimento) BETWEEN :diaInicio AND :diaFim) ORDER BY id ASC").addEntity(Cliente.class).setParameter("diaInicio", inicio.get(Calendar.DAY_OF_YEAR)).setParameter("diaFim", fim.get(Calendar.DAY_OF_YEAR)).list();
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<Cliente> porApelido(String apelido) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			criteria = session.createCriteria(Cliente.class);
			criteria.add(Restrictions.ilike("apelido", apelido, MatchMode.ANYWHERE));

			if(Logado.getUsuario().getCargo().getMultiempresaClientes() == false) {
				
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
				
			}
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		} catch (Exception e) {
			
			return null;
			
		}finally {
			
			session.close();
			
		}
		
	}

	/**
	 * True when ContasReceber reports at least one overdue receivable for the client; a null or
	 * empty list means false. It writes the client id into the shared filter, so consecutive calls
	 * replace each other's id.
	 */
	public Boolean verificaContaAtrasada(Cliente cliente) {
		
		Boolean retorno = false;
		filtro.setIdCliente(cliente.getId());
		List<ContaReceber> lista = contasReceber.atrasadas(filtro);
		 
		if(lista != null && lista.size() > 0) {
			
			retorno = true;
			
		}
		
		return retorno;
		
	}

	/**
	 * Writes the client exactly as given with update and, unlike guardar, leaves sinc as the
	 * caller set it. It returns the argument in every case.
	 */
	public Cliente updateSinc(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();

		try {
			
			session.getTransaction().begin();
			session.update(cliente);
			session.getTransaction().commit();

		} catch (Exception e) {
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc cliente: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return cliente;
		
		}finally {
			session.close();
		}

		return cliente;
	}

	/**
	 * Adds up getValorDevido over all receivables of the client, so amounts of 100.0 and 50.5 give
	 * 150.5. It returns 0.0 when ContasReceber returns null or an empty list.
	 */
	public Double getSaldoDevedor(Cliente cliente) {
		
		Double retono = 0.0;
		List<ContaReceber> list = contasReceber.desteCliente(cliente.getId());
		
		if(list != null) {
			
			for(int i = 0; i < list.size(); i++) {
				
				retono += list.get(i).getValorDevido();
				
			}
			
			return retono;
			
		} else {
			
			return retono;
			
		}
	}
	
	/**
	 * Sums only the overdue receivables. It uses a fresh local filter that shadows the shared
	 * field, so verificaContaAtrasada's filter state is left untouched.
	 */
	public Double getSaldoDevedorAtrasado(Cliente cliente) {
		
		Double retono = 0.0;
		ContaReceberFilter filtro = new ContaReceberFilter();
		filtro.setIdCliente(cliente.getId());
		List<ContaReceber> list = contasReceber.atrasadas(filtro);
		
		if(list != null) {
			
			for(int i = 0; i < list.size(); i++) {
				
				retono += list.get(i).getValorDevido();
				
			}
			
			return retono;
			
		} else {
			
			return retono;
			
		}
	}

}
