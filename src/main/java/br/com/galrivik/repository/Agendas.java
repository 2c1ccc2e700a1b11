/*
 * Reads and writes Agenda records in the local Hibernate database, following the same pattern as
 * Agencias: one Session opened per call, closed in finally, and queries limited to the logged-in
 * company. filtrados builds a Criteria search in which the date range and the attended status are
 * AND conditions. Text fields form one OR group, and filtro.getComplementar() picks how each text
 * is matched. guardar and guardarSemConfirmacao set sinc to false, so saved records show up again
 * in buscarAgendasSincFalse until updateSinc stores them with the flag the caller sets. Failures
 * roll back and show modal Swing dialogs.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Agenda;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.repository.filter.AgendaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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

public class Agendas implements Serializable {

	private static final long serialVersionUID = 1L;
	private Session session;
	
	/**
	 * Retorna uma lista com os registros da empresa logada na tabela Agenda do Banco de dados local
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Agenda> buscarTodosAgendas() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			return session.createQuery("FROM Agenda WHERE empresa = '"+Logado.getEmpresa().getId()+"'").list();
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna uma lista de Agendas com os dados filtrados vindos da classe AgendaFilter
	 * @param filtro
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Agenda> filtrados(AgendaFilter filtro) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agenda.class);
			// The cliente alias is always created as an inner join, so agendas without a client
			// never appear in the results.
			criteria.createAlias("cliente", "c");
			// Collects the text conditions; a record passes when any one of them matches.
			Disjunction or = Restrictions.disjunction();
			// Joins can repeat an Agenda row; this keeps each agenda once in the result list.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			if (filtro.getDataDe() != null) {
				// Both date bounds are inclusive and apply to the start date.
				criteria.add(Restrictions.ge("dataAgendaInicio", filtro.getDataDe()));
			}

			if (filtro.getDataAte() != null) {
				criteria.add(Restrictions.le("dataAgendaInicio", filtro.getDataAte()));
			}
			
			if (StringUtils.isNotBlank(filtro.getFuncionarioString())) {
				// The funcionario join is created only when an employee text is given, since only
				// the f.nome conditions below need it.
				criteria.createAlias("funcionario", "f");
				// For values outside 1 to 3 a plain contains match is added. For 0 the token
				// pattern below is added as well, so both alternatives count.
				if (filtro.getComplementar() < 1 || filtro.getComplementar() > 3) {
					or.add(Restrictions.ilike("f.nome", filtro.getFuncionarioString(), MatchMode.ANYWHERE));
				}
			}
			if (StringUtils.isNotBlank(filtro.getClienteString())) {
				if (filtro.getComplementar() < 1 || filtro.getComplementar() > 3) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getClienteString(), MatchMode.ANYWHERE));
				}
			}
			if (StringUtils.isNotBlank(filtro.getBairroClienteString())) {
				// The neighbourhood text always uses a contains match, whatever the complementar
				// value.
				or.add(Restrictions.ilike("c.bairro", filtro.getBairroClienteString(), MatchMode.ANYWHERE));
			}
			if (StringUtils.isNotBlank(filtro.getDescricao())) {
				if (filtro.getComplementar() < 1 || filtro.getComplementar() > 3) {
					or.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.ANYWHERE));
				}
			}
			if (StringUtils.isNotBlank(filtro.getFuncionarioString())) {
				if (filtro.getComplementar() == 0) {
					// Mode 0 splits on spaces and joins the words with %. For example, "joao
					// silva" becomes %joao%silva%, which matches "Joao Pedro Silva"
					// case-insensitively because the words must appear in that order.
					String textoSeparado[] = filtro.getFuncionarioString().split(" ");
					String pesquisa = "%";
					for (int i = 0; i < textoSeparado.length; i++) {
						pesquisa = pesquisa + textoSeparado[i] + "%";
					}
					or.add(Restrictions.ilike("f.nome", pesquisa, MatchMode.ANYWHERE));
				}
				// Modes 1, 2 and 3 mean starts with, ends with and whole value, all
				// case-insensitive.
				if (filtro.getComplementar() == 1) {
					or.add(Restrictions.ilike("f.nome", filtro.getFuncionarioString(), MatchMode.START));
				}
				if (filtro.getComplementar() == 2) {
					or.add(Restrictions.ilike("f.nome", filtro.getFuncionarioString(), MatchMode.END));
				}
				if (filtro.getComplementar() == 3) {
					or.add(Restrictions.ilike("f.nome", filtro.getFuncionarioString(), MatchMode.EXACT));
				}
			} 
			// Same four modes as for the employee, applied to the client's razaoSocial.
			if (StringUtils.isNotBlank(filtro.getClienteString())) {
				if (filtro.getComplementar() == 0) {
					String textoSeparado[] = filtro.getClienteString().split(" ");
					String pesquisa = "%";
					for (int i = 0; i < textoSeparado.length; i++) {
						pesquisa = pesquisa + textoSeparado[i] + "%";
					}
					or.add(Restrictions.ilike("c.razaoSocial", pesquisa, MatchMode.ANYWHERE));
				}
				if (filtro.getComplementar() == 1) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getClienteString(), MatchMode.START));
				}
				if (filtro.getComplementar() == 2) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getClienteString(), MatchMode.END));
				}
				if (filtro.getComplementar() == 3) {
					or.add(Restrictions.ilike("c.razaoSocial", filtro.getClienteString(), MatchMode.EXACT));
				}
			} 
			// Same four modes applied to the description.
			if (StringUtils.isNotBlank(filtro.getDescricao())) {
				if (filtro.getComplementar() == 0) {
					String textoSeparado[] = filtro.getDescricao().split(" ");
					String pesquisa = "%";
					for (int i = 0; i < textoSeparado.length; i++) {
						pesquisa = pesquisa + textoSeparado[i] + "%";
					}
					or.add(Restrictions.ilike("descricao", pesquisa, MatchMode.ANYWHERE));
				}
				if (filtro.getComplementar() == 1) {
					or.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.START));
				}
				if (filtro.getComplementar() == 2) {
					or.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.END));
				}
				if (filtro.getComplementar() == 3) {
					or.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.EXACT));
				}
			}
			// Status 1 keeps only attended agendas and 2 only unattended ones. Any other value
			// leaves attendance unfiltered.
			if (filtro.getStatus() == 1) {
				criteria.add(Restrictions.eq("atendido", true));
			}
			if (filtro.getStatus() == 2) {
				criteria.add(Restrictions.eq("atendido", false));
			}
			
			// The OR group is ANDed with the date, status and company conditions.
			criteria.add(or);
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			// Newest start date first. On error a dialog shows the stack text and null is
			// returned.
			return criteria.addOrder(Order.desc("dataAgendaInicio")).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			this.session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Agenda> buscarAgendasSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// sinc = 0 picks records saved since the last synchronization, because both save
			// methods reset that flag.
			return session.createQuery("FROM Agenda WHERE sinc = 0 AND empresa = "+Logado.getEmpresa().getId()).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		} finally {
			session.close();
		}
	}
	
	public Agenda guardar(Agenda agenda) {
		// A null description is stored as an empty string. guardarSemConfirmacao does not do this.
		if (agenda.getDescricao() == null) {
			agenda.setDescricao("");
		}
		// Marks the record as pending so the next synchronization picks it up.
		agenda.setSinc(false);
		agenda.setEmpresa(Logado.getEmpresa()); //Adiciona a empresa logada na criação/edição do registro
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			// The merged copy replaces the argument so the caller gets the generated id.
			agenda = (Agenda) this.session.merge(agenda);
			this.session.getTransaction().commit();
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Agenda salva com sucesso");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (Exception e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar agenda: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return agenda;
		} finally {
			this.session.close();
		}
		return agenda;
	}
	
	// Salva a agenda sem exibir a mensagem de confirmação
	public Agenda guardarSemConfirmacao(Agenda agenda) {
		// Same sinc and company stamping as guardar, but without the description default and
		// without a success dialog.
		agenda.setSinc(false);
		agenda.setEmpresa(Logado.getEmpresa()); //Adiciona a empresa logada na criação/edição do registro
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			agenda = (Agenda) this.session.merge(agenda);
			this.session.getTransaction().commit();
		} catch (Exception e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar agenda: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return agenda;
		} finally {
			this.session.close();
		}
		return agenda;
	}
	

	
	//Esse método verifica se a data da agenda é anterior a data atual 
	private List<Agenda> colorir(List<Agenda> lista) { 
		// The list is changed in place and then returned. With now at 10:00, a start at 08:00
		// today sets passouData true and a start tomorrow sets it false. A start at 15:00 today
		// matches neither test, so it keeps its previous value. A null start date throws.
		Date dtAtual = new Date();
		GregorianCalendar dtAtualFinalDia = new GregorianCalendar();
		dtAtualFinalDia.setTime(dtAtual);
		dtAtualFinalDia.set(Calendar.HOUR_OF_DAY, 23);
		dtAtualFinalDia.set(Calendar.MINUTE, 59);
		dtAtualFinalDia.set(Calendar.SECOND, 59);
		
		for (int i = 0; i < lista.size(); i++) {
			if (lista.get(i).getDataAgendaInicio().before(dtAtual)) {
				lista.get(i).setPassouData(true);
			}
			
			if (lista.get(i).getDataAgendaInicio().after(dtAtualFinalDia.getTime())) {
				lista.get(i).setPassouData(false);
			}
		}
		return lista;
	}
	
	/**
	 * Atualiza o status da sincronização do registro
	 * @param agenda
	 * @return Agenda atualizada
	 */
	public Agenda updateSinc(Agenda agenda) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			// Writes the object's state as given, without resetting sinc or the company as the
			// save methods do.
			this.session.update(agenda);
			this.session.getTransaction().commit();
		} catch (Exception e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar sinc agenda: /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return agenda;
		} finally {
			session.close();
		}
		return agenda;
	}
	
	public void remover(Agenda agenda) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			this.session.getTransaction().begin();
			this.session.delete(agenda);
			this.session.getTransaction().commit();
			// Success shows a confirmation, unlike Agencias.remover. Only PersistenceException is
			// handled.
			AlertaConfirmacao alerta = new AlertaConfirmacao();
			alerta.setTpMensagem("Agenda excluida com sucesso!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		} catch (PersistenceException e) {
			this.session.getTransaction().rollback();
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("A agenda não pode ser excluido! /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Retorna uma lista de todos os funcionários cadastrados no banco de dados local
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Funcionario> todosFuncionarios() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Not limited to the logged-in company: it lists every employee in the local database,
			// sorted by name.
			Criteria criteria = session.createCriteria(Funcionario.class);
			return criteria.addOrder(Order.asc("nome")).list();
		} catch (NoResultException e) {
			return null;
		} finally {
			session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Agenda> porCliente(Cliente cliente) {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(Agenda.class);
			// Oldest first, the opposite order to filtrados. An error is shown through the
			// exception's own text and null is returned.
			criteria.add(Restrictions.eq("cliente", cliente));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.addOrder(Order.asc("dataAgendaInicio")).list();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e);
			return null;
		} finally {
			session.close();
		}
	}
}
