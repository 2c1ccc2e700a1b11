/*
 * Persists and queries ClienteMobile rows through Hibernate, mostly restricted to the company from
 * Logado.getEmpresa(), and checks a client's receivables through a ContasReceberWeb created in the
 * constructor. Every method opens a fresh session into the session field and closes it in finally.
 * Write methods wrap merge, persist or delete in one transaction, roll back on failure and report
 * the outcome in modal alerts, while read methods return null when an exception is caught.
 * Birthday queries derive today's day and month from the JVM clock.
 */
package br.com.galrivik.repository.web;

import br.com.galrivik.model.ClienteMobile;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.repository.filter.ClienteMobileFilter;
import br.com.galrivik.repository.filter.ContaReceberFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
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

public class ClientesMobileWeb implements Serializable{

	private static final long serialVersionUID = 1L;
	private Session session;
	/**
	 * Reassigned by filtrados, porNome, porSincFalse and porApelido on each call; the other query
	 * methods build a local Criteria instead.
	 */
	private Criteria criteria;
	/**
	 * Used only by verificaContaAtrasada to fetch the accounts that atrasadas returns for one
	 * client.
	 */
	private ContasReceberWeb contasReceber;
	
	public ClientesMobileWeb() {
		iniciarVariaveis();
	}
	
	private void iniciarVariaveis() {
		contasReceber = new ContasReceberWeb();
	}
	
	/**
	 * Fills empresa and dataCadastro only when absent, so an existing client keeps its company and
	 * registration date. Returns the merged managed copy on success; on failure the local variable
	 * was never reassigned, so the caller's own object, with those defaults applied, comes back.
	 */
	public ClienteMobile guardar(ClienteMobile clienteMobile){
		
		if(clienteMobile.getEmpresa() == null) {
			clienteMobile.setEmpresa(Logado.getEmpresa());
		}
		if(clienteMobile.getDataCadastro() == null) {
			clienteMobile.setDataCadastro(new Date());
		}
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			session.getTransaction().begin();
			
			clienteMobile = (ClienteMobile)session.merge(clienteMobile);
			
			session.getTransaction().commit();
			
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("ClienteMobile salvo com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		}catch(Exception e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar clienteMobile: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
		
		return clienteMobile;
	}
	
	/**
	 * Applies no defaults, so empresa and dataCadastro are saved exactly as the caller set them;
	 * returns the merged id, or null after rollback and an error alert.
	 */
	public Long guardarSemConfirmacao(ClienteMobile clienteMobile){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			session.getTransaction().begin();
			
			clienteMobile = (ClienteMobile)session.merge(clienteMobile);
			
			session.getTransaction().commit();
			
			return clienteMobile.getId();
			
		}catch(Exception e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar clienteMobile: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Returns the id when a row with that id exists in the current company: list tests for
	 * presence and uniqueResult repeats the query to fetch it. Null when absent or on a caught
	 * exception.
	 */
	public Long verificarExistencia(ClienteMobile clienteMobile){
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{

			Criteria criteria = session.createCriteria(ClienteMobile.class);
			criteria.add(Restrictions.eq("id", clienteMobile.getId()));
			criteria.add(Restrictions.eq("empresa",Logado.getEmpresa()));
			
			
			if(criteria.list().size() > 0)
			{
				ClienteMobile clienteMobileC =  (ClienteMobile) criteria.uniqueResult();
				
				return  clienteMobileC.getId();
			}
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
		
		return null;
	}
	
	public void copiar(ClienteMobile clienteMobile) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			session.getTransaction().begin();
			// persist makes the given object itself managed and expects a new instance; a detached
			// object with an existing id fails here and goes through the rollback branch.
			session.persist(clienteMobile);
			session.getTransaction().commit();
			
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("Cópia realizada com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}catch(Exception e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao copiar clienteMobile: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
	}
	
	/**
	 * Saves whatever state the caller already set on the object, changing no field itself; returns
	 * the merged copy on success and the caller's object otherwise.
	 */
	public ClienteMobile bloquear(ClienteMobile clienteMobile) {
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			session.getTransaction().begin();
			
			clienteMobile = (ClienteMobile)session.merge(clienteMobile);
			
			session.getTransaction().commit();
			
			AlertaConfirmacao atencao = new AlertaConfirmacao();
			atencao.setTpMensagem("ClienteMobile bloqueado com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}catch(Exception e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao bloquear clienteMobile: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
		return clienteMobile;
	}
	
	/**
	 * Deletes the caller's instance directly without reloading it; only PersistenceException
	 * triggers the rollback and alert.
	 */
	public void remover(ClienteMobile clienteMobile){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			
			session.getTransaction().begin();
			session.delete(clienteMobile);
			session.getTransaction().commit();
			
		}catch (PersistenceException e){
			session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("O clienteMobile não pode ser excluido! \n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}finally{
			session.close();
		}
	}
	
	/**
	 * Exact cpf match within the current company; null when no row matches.
	 */
	public ClienteMobile porCpf(String cpf) {
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(ClienteMobile.class);
			
			criteria.add(Restrictions.eq("cpf", cpf));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (ClienteMobile)criteria.uniqueResult();
			
		}catch(NoResultException e){
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ClienteMobile> filtrados(ClienteMobileFilter filtro){
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			criteria = session.createCriteria(ClienteMobile.class);
			
			// Filled filter fields are OR-ed, so a client matching any one of them (id, cpf, cnpj,
			// or partial razaoSocial or fantasia) is returned; blank strings are skipped by
			// isNotBlank. With no field filled, the empty disjunction places no condition on the
			// rows.
			Disjunction or = Restrictions.disjunction();
			
			if(filtro.getCodigo() != null) {
				or.add(Restrictions.eq("id", filtro.getCodigo()));
			}
			if(StringUtils.isNotBlank(filtro.getCpf())) {
				or.add(Restrictions.eq("cpf", filtro.getCpf()));
			}
			if(StringUtils.isNotBlank(filtro.getCnpj())) {
				or.add(Restrictions.eq("cnpj", filtro.getCnpj()));
			}
			if(StringUtils.isNotBlank(filtro.getRazaoSocial())) {
				or.add(Restrictions.ilike("razaoSocial", filtro.getRazaoSocial(), MatchMode.ANYWHERE));
			}
			if(StringUtils.isNotBlank(filtro.getFantasia())) {
				or.add(Restrictions.ilike("fantasia", filtro.getFantasia(), MatchMode.ANYWHERE));
			}
			
			criteria.add(or);
			
			// This and the company restriction are AND-ed with the disjunction; a null
			// getExibirSomenteAtivos throws here and the catch makes the method return null.
			if(filtro.getExibirSomenteAtivos().equals(true)) {
				criteria.add(Restrictions.eq("ativo", true));
			}
			
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Same primary-key lookup as porIdClienteMobile, without the company restriction.
	 */
	public ClienteMobile porId(Long id){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			return session.get(ClienteMobile.class, id);
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	public ClienteMobile porIdClienteMobile(Long id){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			return session.get(ClienteMobile.class, id);
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Finds the client flagged geral in the current company; null when none exists.
	 */
	public ClienteMobile clienteMobileGeral(){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			Criteria criteria = session.createCriteria(ClienteMobile.class);
			criteria.add(Restrictions.eq("geral", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (ClienteMobile)criteria.uniqueResult();
		}catch(NoResultException e){
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ClienteMobile> porNome(String razaoSocial){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			criteria = session.createCriteria(ClienteMobile.class);
			criteria.add(Restrictions.ilike("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
			
			criteria.add(Restrictions. eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ClienteMobile> porSincFalse(){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			criteria = session.createCriteria(ClienteMobile.class);
			
			// eqOrIsNull treats a null sinc like false, so rows whose sinc was never set are
			// included.
			criteria.add(Restrictions.eqOrIsNull("sinc", false));
			
			criteria.add(Restrictions. eq("empresa", Logado.getEmpresa()));
			
			return criteria.list();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ClienteMobile> aniversariantes(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer dia = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from zero while HQL MONTH counts from one, hence mes+1 below: in
		// March, mes is 2 and the query compares against 3.
		Integer mes = calendar.get(Calendar.MONTH);
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			
			// Compares only day and month of dataNascimento, so clients born on today's calendar
			// day in any year are returned.
			return session.createQuery("SELECT a FROM ClienteMobile a WHERE DAY(a.dataNascimento) = :dia AND MONTH(a.dataNascimento) = :mes AND empresa = :empresa")
					.setParameter("dia", dia)
					.setParameter("mes", mes+1)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, "Erro em ClienteMobiles-aniversariantes: " + Stack.getStack(e, null));
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ClienteMobile> aniversariantesMes(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Integer mes = calendar.get(Calendar.MONTH);
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			
			// Sorting by day of month lists the current month's birthdays in calendar order.
			return session.createQuery("SELECT a FROM ClienteMobile a WHERE MONTH(a.dataNascimento) = :mes AND empresa = :empresa ORDER BY DAY(a.dataNascimento) ASC")
					.setParameter("mes", mes+1)
					.setParameter("empresa", Logado.getEmpresa())
					.list();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * Compares day-of-year numbers from the two Calendars with an inclusive BETWEEN, without a
	 * company restriction, ordered by id. A range running past the year end, e.g. from day 360 to
	 * day 5, has its start above its end and matches no row.
	 */
	public List<ClienteMobile> listaAniversariantesPeriodo(Calendar inicio, Calendar fim){
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			return session.createQuery("FROM ClienteMobile WHERE (DAYOFYEAR(dataNascimento) BETWEEN :diaInicio AND :diaFim)"
					+ " ORDER BY id ASC")
					.setParameter("diaInicio", inicio.get(Calendar.DAY_OF_YEAR))
					.setParameter("diaFim", fim.get(Calendar.DAY_OF_YEAR))
					.list();
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ClienteMobile> porApelido(String apelido) {
		
		session = HibernateUtilWeb.getSessionFactory().openSession();
		try{
			criteria = session.createCriteria(ClienteMobile.class);
			// Partial case-insensitive match on apelido within the current company, sorted by
			// razaoSocial rather than apelido.
			criteria.add(Restrictions.ilike("apelido", apelido, MatchMode.ANYWHERE));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return criteria.addOrder(Order.asc("razaoSocial")).list();
			
		}catch(Exception e){
			return null;
		}finally{
			session.close();
		}
	}
	
	/**
	 * True when any account returned for this client has a vencimento before the current time,
	 * e.g. one due yesterday; false when the list is null, empty, or every account falls due
	 * later. The current time is read again for each account.
	 */
	public Boolean verificaContaAtrasada(ClienteMobile clienteMobile) {
		Boolean retorno = false;
		
		ContaReceberFilter filtro = new ContaReceberFilter();
		filtro.setIdCliente(clienteMobile.getId());
		
		List<ContaReceber> lista = this.contasReceber.atrasadas(filtro);
		if(lista != null) {
			for (ContaReceber conta : lista) {
				if(conta.getVencimento().before(Calendar.getInstance().getTime())) {
					retorno = true;
				}
			}
			return retorno;
		} else {
			return retorno;
		}
	}
}
