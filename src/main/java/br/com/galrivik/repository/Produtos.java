/*
 * Saves, deletes and looks up Produto and ProdutoComposicao records through Hibernate, and shows
 * modal Swing alerts for success and failure. Each method opens a fresh session from
 * HibernateUtilLocal into the shared session field, does its work and closes the session in
 * finally, so any entity it returns is detached. The save methods other than updateSinc clear sinc
 * first, which makes the record show up again in buscarTodasProdutosSincFalse. Most lookups
 * restrict results to Logado.getEmpresa() unless the user's cargo has multiempresaProdutos set.
 * Errors are mostly absorbed: writes hand back their argument and queries return null, so callers
 * must check for null.
 */
package br.com.galrivik.repository;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoComposicao;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.filter.ProdutoFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class Produtos implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Overwritten at the start of each method and closed in its finally block; it only holds the
	 * session of the latest call.
	 */
	private Session session;
	
	/**
	 * Used only by remover and removerSemConfirmacao, to look up sale items before a product may
	 * be deleted.
	 */
	private VendasDetalhe vendasDetalhe = new VendasDetalhe();
	
	/**
	 * Inserts or updates the product in one transaction and then shows a confirmation dialog. On
	 * failure it rolls back, prints the stack trace and shows it in an alert. The same object
	 * comes back in both cases, so the return value does not tell success from failure.
	 */
	public Produto guardar(Produto produto) {
		
		// Cleared on every save so that the product counts as not yet synchronized.
		produto.setSinc(false);
		
		//Empresa
		if(produto.getEmpresa() == null) {
			// The company is filled in only when it is missing; guardarSemConfrimacao instead
			// always overwrites it.
			produto.setEmpresa(Logado.getEmpresa());
		}
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
			// A null id means a new product, and persist sets the generated id on this same
			// object. Otherwise update reattaches the detached instance and writes all of its
			// state.
			if(produto.getId() == null) {
				session.persist(produto);
			}
			else {
				session.update(produto);
			}
			session.getTransaction().commit();
			
			AlertaConfirmacao atencao= new AlertaConfirmacao();
	        atencao.setTpMensagem("Produto salvo com sucesso!");
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        
		}
		catch (Exception e) {
			
	        session.getTransaction().rollback();
	        
	        System.out.println(Stack.getStack(e, null));
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao salvar produto: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        	        
		}
		finally {
			session.close();
		}
		
		return produto;
	}
	
	/**
	 * Runs the same save as guardar without the success dialog; a failure still shows an alert.
	 * The company is always replaced by the logged one, even for a product loaded from another
	 * company under multiempresaProdutos.
	 */
	public Produto guardarSemConfrimacao(Produto produto) {
		
		produto.setSinc(false);
		
		//Empresa
		produto.setEmpresa(Logado.getEmpresa());
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
			if(produto.getId() == null) {
				session.persist(produto);
			}
			else {
				session.update(produto);
			}
			session.getTransaction().commit();
	        
		}
		catch (Exception e) {
			
	        session.getTransaction().rollback();
	        
	        System.out.println(Stack.getStack(e, null));
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao salvar produto: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        	        
		}
		finally {
			session.close();
		}
		
		return produto;
	}
	
	public ProdutoComposicao guardarComposicao(ProdutoComposicao produtoComposicao) {
		
		produtoComposicao.setSinc(false);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
	        
	        // merge copies the state onto a managed instance and returns it. That copy is what the
	        // method returns on success, so callers should keep the returned object. On failure
	        // the assignment never happens and the original argument comes back.
	        produtoComposicao = (ProdutoComposicao) session.merge(produtoComposicao);
	        
			session.getTransaction().commit();
	        
		}
		catch (Exception e) {
			
	        session.getTransaction().rollback();
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao adicionar o item: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        	        
		}
		finally {
			session.close();
		}
		
		return produtoComposicao;
	}
	
	/**
	 * Deletes the product only when buscarVendasDetalhePorProduto returns an empty list. If any
	 * sale item exists, the method does nothing and shows no message.
	 */
	public void remover(Produto produto) {
		
		List<VendaDetalhe> vendasDetalheList = new ArrayList<VendaDetalhe>();
		
		vendasDetalheList = vendasDetalhe.buscarVendasDetalhePorProduto(produto);		
		
		// A product that has sale items is not deleted.
		if(vendasDetalheList.equals(null) || vendasDetalheList.size() == 0) {
		
			session = HibernateUtilLocal.getSessionFactory().openSession();
			
			try {
				
				session.getTransaction().begin();
		        
				// delete needs the product's id. The removal is committed before the confirmation
				// dialog is shown.
				session.delete(produto);
				
				session.getTransaction().commit();
		        
				AlertaConfirmacao atencao= new AlertaConfirmacao();
		        atencao.setTpMensagem("Produto excluido com sucesso!");
		        atencao.setModal(true);
		        atencao.setLocationRelativeTo(null);
		        atencao.setVisible(true); 
		        
			}
			catch (PersistenceException e) {
				
		        // Only PersistenceException is handled here, by rollback and an alert. Any other
		        // exception leaves the method once finally has closed the session.
		        session.getTransaction().rollback();
		        AlertaAtencao atencao= new AlertaAtencao();
		        atencao.setTpMensagem("O produto não pode ser excluido! \n" + Stack.getStack(e, null));
		        atencao.setModal(true);
		        atencao.setLocationRelativeTo(null);
		        atencao.setVisible(true); 
		        return;
		        
			}
			finally {
				session.close();
			}
			
		}
		
	}
	
/**
 * Runs the same checks and delete as remover, but with no dialogs. A failed delete is rolled back
 * silently, so the caller cannot tell whether the product was removed.
 */
public void removerSemConfirmacao(Produto produto) {
		
		List<VendaDetalhe> vendasDetalheList = new ArrayList<VendaDetalhe>();
		
		vendasDetalheList = vendasDetalhe.buscarVendasDetalhePorProduto(produto);		
		
		// A product that has sale items is not deleted.
		if(vendasDetalheList.equals(null) || vendasDetalheList.size() == 0) {
		
			session = HibernateUtilLocal.getSessionFactory().openSession();
			
			try {
				
				session.getTransaction().begin();
		        
				session.delete(produto);
				
				session.getTransaction().commit();
		        				        
			}
			catch (PersistenceException e) {
				
		        session.getTransaction().rollback();		        
		        return;
		        
			}
			finally {
				session.close();
			}
			
		}
		
	}
	
	/**
	 * Deletes one composition item and confirms it. A PersistenceException rolls back and shows an
	 * alert that is worded for a product.
	 */
	public void removerItemComposicao(ProdutoComposicao produtoComposicao) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
	        
			session.delete(produtoComposicao);
			
			session.getTransaction().commit();
	        
			AlertaConfirmacao atencao= new AlertaConfirmacao();
	        atencao.setTpMensagem("Item excluido com sucesso!");
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        
		}
		catch (PersistenceException e) {
			
	        session.getTransaction().rollback();
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("O produto não pode ser excluido! \n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        return;
	        
		}
		finally {
			session.close();
		}
		
	}
	
	/**
	 * Clears sinc and merges whatever state the caller set; the blocked state itself must already
	 * be on produto. On success it returns the managed copy, and on failure the original argument.
	 */
	public Produto bloquear(Produto produto) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		produto.setSinc(false);
		
		try {
			
			session.getTransaction().begin();
			
			produto = (Produto) session.merge(produto);
	        
			session.getTransaction().commit();
	        
			AlertaConfirmacao atencao= new AlertaConfirmacao();
	        atencao.setTpMensagem("Produto bloqueado com sucesso!");
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        
		}
		catch (Exception e) {
			
	        session.getTransaction().rollback();
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao bloquear produto: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        	        
		}
		finally {
			session.close();
		}
		
		return produto;
	}
	
	/**
	 * Always uses persist, so produto must be a new unsaved instance; on success the generated id
	 * is set on it. Only an error shows a dialog.
	 */
	public void copiar(Produto produto) {
		
		produto.setSinc(false);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
	        
			session.persist(produto);
	        
			session.getTransaction().commit();
	        
		}
		catch (Exception e) {
			
	        session.getTransaction().rollback();
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao copiar produto: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        	        
		}
		finally {
			session.close();
		}
		
	}
	
	/**
	 * Runs the same steps as copiar, including the error alert.
	 */
	public void copiarSemAlerta(Produto produto) {
		
		produto.setSinc(false);
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
			
			session.persist(produto);
			
			session.getTransaction().commit();
	        
		}
		catch (Exception e) {
			session.getTransaction().rollback();
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao copiar produto: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        	        
		}
		finally {
			session.close();
		}
		
	}
	
	public List<Produto> porCodigo(String codigo) {
        // A null codigo throws at toUpperCase. That exception is not a NoResultException, so it
        // leaves the method.
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            // In HQL, AND binds tighter than OR, so this reads (ativo = 1 AND codigo AND empresa)
            // OR (codigoRef AND empresa). A match on codigoRef is therefore returned even for an
            // inactive product. Only the input is upper-cased before the equality test.
            List<Produto> list = session.createQuery("from Produto where ativo = 1 AND codigo "
            		+ "= :codigo AND empresa = :empresa OR codigoRef = :codigo AND empresa = :empresa")
                                        .setParameter("codigo", codigo.toUpperCase()).setParameter("empresa", Logado.getEmpresa()).list();

            // An empty result gives null rather than an empty list.
            if (list.size() >= 1) {
                return list;
            }
            return null;
            
        } catch (NoResultException e) {
        	JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
            return null;
        } finally {
            session.close();
        }
    }
	
	public List<Produto> porCodigoEan(String codigo) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            // Compares codigoEan by exact equality against the upper-cased input. Only active
            // products of the logged company are searched, and no result gives null.
            List<Produto> list = session.createQuery("from Produto where ativo = 1 AND "
            		+ "codigoEan = :codigoEan AND empresa = :empresa")
                                        .setParameter("codigoEan", codigo.toUpperCase()).setParameter("empresa", Logado.getEmpresa()).list();
            if (list.size() >= 1) {
                return list;
            }
            return null;
        } catch (NoResultException e) {
        	JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
            return null;
        } finally {
            session.close();
        }
    }
	
	/**
	 * Removes every space from the code and upper-cases it before comparing; for example " ab 12"
	 * becomes "AB12". The method returns the first active product of the logged company with that
	 * code, or null when there is none.
	 */
	public Produto porCodigoDuplicados(Produto p) {
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            List<Produto> list = session.createQuery("from Produto where ativo = 1 AND codigo = :codigo "
            		+ "AND empresa = :empresa")
                                        .setParameter("codigo", p.getCodigo().replace(" ", "").toUpperCase()).setParameter("empresa", Logado.getEmpresa()).list();
            if (list.size() >= 1) {
                return list.get(0);
            }
            else return null;
        } 
        catch (NoResultException e) {
        	return null;
        } finally {
            session.close();
        }
    }
	
	@SuppressWarnings("deprecation")
	public List<Produto> produtosPesaveis() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.add(Restrictions.eq("pesavel", true));
			if(!Logado.getUsuario().getCargo().getMultiempresaProdutos()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			return criteria.addOrder(Order.asc("nome")).list();	
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {			
			session.close();			
		}
		
	}
	
	/**
	 * Builds one OR from whichever of code, name and EAN are not blank, adds the company filter
	 * when needed, and returns the first matching product or null.
	 */
	public Produto porCodigoOuNome(String codigo, String nome, String ean) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Produto.class);
			Disjunction or = Restrictions.disjunction();
			
			//porCodigo
			if(StringUtils.isNotBlank(codigo)) {
				// Exact, case-sensitive equality on codigo.
				or.add(Restrictions.eq("codigo", codigo));
			}
			
			//porNome			
			if(StringUtils.isNotBlank(nome)) {
				// MatchMode.EXACT with like makes this an equality test on nome, case-sensitive.
				or.add(Restrictions.like("nome", nome, MatchMode.EXACT));
			}
			
			//porCodrigoEan
			if(StringUtils.isNotBlank(ean) && !StringUtils.equalsAnyIgnoreCase(ean, "SEM GTIN")) {
				// A 14-character EAN loses its first character before comparison. For example, "0"
				// followed by 13 digits is compared as those 13 digits.
				if(ean.length() == 14) {
					or.add(Restrictions.eq("codigoEan", ean.substring(1)));
				}else {
					or.add(Restrictions.eq("codigoEan", ean));
				}			
			}
			
			// With no code, name or EAN to compare, no product is taken.
			if(!or.conditions().iterator().hasNext()) {
				return null;
			}
			criteria.add(or);
			
			if(!Logado.getUsuario().getCargo().getMultiempresaProdutos()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			
			// criteria.list() runs the query twice, once for the size and once for the first row.
			// No order is set, so which match comes first is not fixed.
			if(criteria.list().size() > 0) {
				return (Produto) criteria.list().get(0);
			}
			return null;
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {
			session.close();
		}
	}
	
	/**
	 * Finds the product of the logged company whose produtoFilho equals idFilho. uniqueResult
	 * returns null when nothing matches. When more than one product matches, it throws a Hibernate
	 * exception that is not caught here.
	 */
	public Produto pai(Long idFilho) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Produto.class);			
						
			criteria.add(Restrictions.eq("produtoFilho", idFilho));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			
			return (Produto) criteria.uniqueResult();
		
		}catch (NoResultException e) {
			return null;
		}finally {
			session.close();
		}
	}
	
	/**
	 * Returns the active products of the logged company, in no set order.
	 */
	public List<Produto> todosAtivos() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			return session.createQuery("FROM Produto WHERE ativo = 1 AND empresa = :empresa")
					.setParameter("empresa", Logado.getEmpresa()).list();
		}
		catch (NoResultException e) {
			return null;
		}
		finally {
			session.close();
		}
		
	}
	
	public List<Produto> buscarTodasProdutosSincFalse() {
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			// The company id is concatenated straight into the HQL, and sinc = 0 matches false.
			// With no logged company, getId throws, so the method shows an error dialog and
			// returns null.
			return session.createQuery("FROM Produto WHERE sinc = 0 AND empresa = " +Logado.getEmpresa().getId() ).list();
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {
			session.close();
		}
	}
	
	/**
	 * Returns the company's products whose estoque is not null.
	 */
	public List<Produto> buscarEstoqueNull(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.add(Restrictions.isNotNull("estoque"));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		}catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {
			session.close();
		}
	}
	
	public List<Produto> buscarEstoqueMaiorQueZero(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			// The strict comparison against 0d drops products whose stock is zero or negative.
			criteria.add(Restrictions.gt("estoque", 0d));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {
			session.close();
		}
	}
	
	public List<Produto> buscarEstoqueDesejavelMaiorQueZero(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			// The strict comparison against 0d drops products whose desired stock is zero or
			// negative.
			criteria.add(Restrictions.gt("estoqueDesejavel", 0d));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {
			session.close();
		}
	}
	
	public List<Produto> buscarEstoqueLocalizacao(String texto){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			// Exact equality on localizacao, limited to the logged company.
			criteria.add(Restrictions.eq("localizacao", texto));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			return criteria.list();
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
			return null;
		}
		finally {
			session.close();
		}
	}
	
	/**
	 * Shows how many company products are in promotion, then goes through them in order. It turns
	 * promocao off when dataFimPromocao is strictly before now, and then saves every listed
	 * product through guardarSemConfrimacao, each in its own transaction. Unchanged products are
	 * saved too, so they also get sinc cleared and the company reset to the logged one.
	 */
	public void buscarEstoqueEmPromocao(){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.add(Restrictions.eq("promocao", true));
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			List<Produto> listPromocao = criteria.list();
			
			if(listPromocao != null) {
				JOptionPane.showMessageDialog(null, "Produtos em promocao: " + listPromocao.size());
				for(int i=0; i<listPromocao.size(); i++) {
					// A product with no end date stays in promotion.
					if(listPromocao.get(i).getDataFimPromocao() != null && listPromocao.get(i).getDataFimPromocao().before(new Date())) {
						listPromocao.get(i).setPromocao(false);
					}
		        	guardarSemConfrimacao(listPromocao.get(i));
		        }
			}
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro! " + Stack.getStack(e, null));
		}
		finally {
			session.close();
		}
	}
	
	public List<Produto> buscarTodosProdutosNcmNullMigracao(){
        session = HibernateUtilLocal.getSessionFactory().openSession();
     
        try {
            Criteria criteria = session.createCriteria(Produto.class);
            // Returns the company's products whose ncmMigracao is not null; any error gives null
            // with no dialog.
            criteria.add(Restrictions.isNotNull("ncmMigracao"));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return criteria.list();
        }
        catch (Exception e) {
            return null;
        }
        finally {
            session.close();
        }
    }
	
	public List<Produto> buscarTodosProdutosLocalizacaoMigracaoUnidade(){
        session = HibernateUtilLocal.getSessionFactory().openSession();
     
        try {
            Criteria criteria = session.createCriteria(Produto.class);
            // Returns the company's products whose localizacao is not null; any error gives null
            // with no dialog.
            criteria.add(Restrictions.isNotNull("localizacao"));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            return criteria.list();
        }
        catch (Exception e) {
            return null;
        }
        finally {
            session.close();
        }
    }
	
	/**
	 * Fetches the active company products whose ncm is null, then drops those whose fiscal total
	 * stock is exactly 0d.
	 */
	public List<Produto> buscarTodosProdutosNcmNull(){
        session = HibernateUtilLocal.getSessionFactory().openSession();        
        
        try {
            Criteria criteria = session.createCriteria(Produto.class);
            criteria.add(Restrictions.isNull("ncm"));
            criteria.add(Restrictions.eq("ativo", true));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            List<Produto> listp = criteria.list();
            
            for(int i = 0; i < listp.size(); i++) {
            	if(listp.get(i).getEstoqueFiscalTotal() == 0d) {
            		// After a removal, i is decremented so that the element which shifted into
            		// slot i is checked as well. For example, fiscal totals [0, 0, 5] lose both
            		// zeros and keep the 5.
            		listp.remove(listp.get(i));
            		i--;
            	}
            }
            
            return listp;
        }
        catch (Exception e) {
            return null;
        }
        finally {
            session.close();
        }
    }
	
	public List<Produto> buscarTodosProdutosNcmEanValido(){
        session = HibernateUtilLocal.getSessionFactory().openSession();
        
        try {
            // There is no company filter here, so products with an ncm from every company are
            // returned.
            Criteria criteria = session.createCriteria(Produto.class);
            criteria.add(Restrictions.isNotNull("ncm"));
            List<Produto> listp = criteria.list();
            
            return listp;
        }
        catch (Exception e) {
        	
            return null;
        }
        finally {
            session.close();
        }
    }
	
	public List<Produto> buscarTodasProdutosCategoriaNull() {
        session = HibernateUtilLocal.getSessionFactory().openSession();
     
        try {
        	
            Criteria criteria = session.createCriteria(Produto.class);
            // Returns the logged company's products that have no category.
            criteria.add(Restrictions.isNull("categoria"));
            criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
            
            return criteria.list();
        }
        catch (Exception e) {
            return null;
        }
        finally {
            session.close();
        }
    }
	
public List<Produto> quemTemPai() {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		try {
			// Returns the logged company's products that reference a produtoPai.
			return session.createQuery("FROM Produto WHERE empresa = :empresa AND produtoPai != null")
					.setParameter("empresa", Logado.getEmpresa()).list();
		}
		catch (NoResultException e) {
			return null;
		}
		finally {
			session.close();
		}
	}

	@SuppressWarnings("deprecation")
	public List<Produto> filtrados(ProdutoFilter filtro){
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Produto.class);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			Disjunction or = Restrictions.disjunction();
			
			//porCodigo
			if(StringUtils.isNotBlank(filtro.getCodigo())){
				
				//Separar por palavras
				if(filtro.getComplementar()==0){
					
					// For example, "cola branca" becomes "%cola%branca%", and ilike ANYWHERE wraps
					// it again. That matches any value containing "cola" followed later by
					// "branca", ignoring case.
					String[] textoSeparado = filtro.getCodigo().split(" ");
					
					String pesquisa = "%";
					
					for(int i=0; i<textoSeparado.length; i++){
						pesquisa = pesquisa + textoSeparado[i] +"%";
					}
					
					or.add(Restrictions.ilike("codigo", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				//Começa com
				if(filtro.getComplementar()==1){
					or.add(Restrictions.ilike("codigo", filtro.getCodigo(), MatchMode.START));
				}
				
				//Termina com
				if(filtro.getComplementar()==2){
					or.add(Restrictions.ilike("codigo", filtro.getCodigo(), MatchMode.END));
				}
				
				//Exato ***
				if(filtro.getComplementar()==3){
					or.add(Restrictions.ilike("codigo", filtro.getCodigo(), MatchMode.EXACT));
				}
				
				//Qualquer lugar detalhes separado por >
				if(filtro.getComplementar()==4){
					// "abc>xyz" requires codigo to contain abc and detalhes to contain xyz. Input
					// without ">" splits into one element, so reading index 1 throws and the
					// method returns null.
					String[] textoSeparado = filtro.getCodigo().split(">");
					String pesquisa1 = textoSeparado[0];
					String pesquisa2 = textoSeparado[1];
					Criterion comAplicacao = Restrictions.and(
							Restrictions.ilike("codigo", pesquisa1, MatchMode.ANYWHERE),
							Restrictions.ilike("detalhes", pesquisa2, MatchMode.ANYWHERE));
					
					or.add(comAplicacao);
				}
			
			}
			
			//porCodigo Ref
			if(StringUtils.isNotBlank(filtro.getCodigoRef()) ){
				
				//Separar por palavras
				if(filtro.getComplementar()==0){
					
					String[] textoSeparado = filtro.getCodigoRef().split(" ");
					
					String pesquisa = "%";
					
					for(int i=0; i<textoSeparado.length; i++){
						pesquisa = pesquisa + textoSeparado[i] +"%";
					}
					
					or.add(Restrictions.ilike("codigoRef", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				//Começa com
				if(filtro.getComplementar()==1){
					or.add(Restrictions.ilike("codigoRef", filtro.getCodigoRef(), MatchMode.START));
				}
				
				//Termina com
				if(filtro.getComplementar()==2){
					or.add(Restrictions.ilike("codigoRef", filtro.getCodigoRef(), MatchMode.END));
				}
				
				//Exato ***
				if(filtro.getComplementar()==3){
					or.add(Restrictions.ilike("codigoRef", filtro.getCodigoRef(), MatchMode.EXACT));
				}
				
				//Qualquer lugar detalhes separado por >
				if(filtro.getComplementar()==4){
					// Same pairing as for codigo: the part before ">" is searched in codigoRef,
					// and the part after it in detalhes.
					String[] textoSeparado = filtro.getCodigoRef().split(">");
					String pesquisa1 = textoSeparado[0];
					String pesquisa2 = textoSeparado[1];
					Criterion comAplicacao = Restrictions.and(
							Restrictions.ilike("codigoRef", pesquisa1, MatchMode.ANYWHERE),
							Restrictions.ilike("detalhes", pesquisa2, MatchMode.ANYWHERE));
					
					or.add(comAplicacao);
				}
			
			}
			
			//porCodigo de Barras
			if(StringUtils.isNotBlank(filtro.getCodigoBarras())){
				
				//Separar por palavras
				if(filtro.getComplementar()==0){
					
					String[] textoSeparado = filtro.getCodigoBarras().split(" ");
					
					String pesquisa = "%";
					
					for(int i=0; i<textoSeparado.length; i++){
						pesquisa = pesquisa + textoSeparado[i] +"%";
					}
					
					or.add(Restrictions.ilike("codigoEan", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				//Começa com
				if(filtro.getComplementar()==1){
					or.add(Restrictions.ilike("codigoEan", filtro.getCodigoBarras(), MatchMode.START));
				}
				
				//Termina com
				if(filtro.getComplementar()==2){
					or.add(Restrictions.ilike("codigoEan", filtro.getCodigoBarras(), MatchMode.END));
				}
				
				//Exato ***
				if(filtro.getComplementar()==3){
					or.add(Restrictions.ilike("codigoEan", filtro.getCodigoBarras(), MatchMode.EXACT));
				}
				
				//Qualquer lugar detalhes separado por >
				if(filtro.getComplementar()==4){
					// The part before ">" is searched in codigoEan, and the part after it in
					// detalhes.
					String[] textoSeparado = filtro.getCodigoBarras().split(">");
					String pesquisa1 = textoSeparado[0];
					String pesquisa2 = textoSeparado[1];
					Criterion comAplicacao = Restrictions.and(
							Restrictions.ilike("codigoEan", pesquisa1, MatchMode.ANYWHERE),
							Restrictions.ilike("detalhes", pesquisa2, MatchMode.ANYWHERE));
					
					or.add(comAplicacao);
				}
			
			}
			
			//porNome
			if(StringUtils.isNotBlank(filtro.getNome()) ){
				
				//Separar por palavras
				if(filtro.getComplementar()==0){
					
					String[] textoSeparado = filtro.getNome().split(" ");
					
					String pesquisa = "%";
					
					for(int i=0; i<textoSeparado.length; i++){
						pesquisa = pesquisa + textoSeparado[i] +"%";
					}
					
					or.add(Restrictions.ilike("nome", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				//Começa com
				if(filtro.getComplementar()==1){
					or.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.START));
				}
				
				//Termina com
				if(filtro.getComplementar()==2){
					or.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.END));
				}
				
				//Exato ***
				if(filtro.getComplementar()==3){
					or.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.EXACT));
				}
				
				//Qualquer lugar detalhes separado por >
				if(filtro.getComplementar()==4){
					// The part before ">" is searched in nome, and the part after it in detalhes.
					String[] textoSeparado = filtro.getNome().split(">");
					String pesquisa1 = textoSeparado[0];
					String pesquisa2 = textoSeparado[1];
					Criterion comAplicacao = Restrictions.and(
							Restrictions.ilike("nome", pesquisa1, MatchMode.ANYWHERE),
							Restrictions.ilike("detalhes", pesquisa2, MatchMode.ANYWHERE));
					
					or.add(comAplicacao);
				}
				
			}
			
			//porDetalhes
			if(StringUtils.isNotBlank(filtro.getDetalhes())) {
				
				//Separar por palavras
				if(filtro.getComplementar()==0){
					
					String[] textoSeparado = filtro.getDetalhes().split(" ");
					
					String pesquisa = "%";
					
					for(int i=0; i<textoSeparado.length; i++){
						pesquisa = pesquisa + textoSeparado[i] +"%";
					}
					
					or.add(Restrictions.ilike("detalhes", pesquisa, MatchMode.ANYWHERE));
					
				}
				
				//Começa com
				if(filtro.getComplementar()==1){
					or.add(Restrictions.ilike("detalhes", filtro.getDetalhes(), MatchMode.START));
				}
				
				//Termina com
				if(filtro.getComplementar()==2){
					or.add(Restrictions.ilike("detalhes", filtro.getDetalhes(), MatchMode.END));
				}
				
				//Exato ***
				if(filtro.getComplementar()==3){
					or.add(Restrictions.ilike("detalhes", filtro.getDetalhes(), MatchMode.EXACT));
				}
			}
			
			// Detalhes has modes 0 to 3 only, so with complementar 4 it adds nothing. When no text
			// field is set, the disjunction is empty and Hibernate renders it as always true, so
			// only the filters below apply.
			criteria.add(or);
			
			if(StringUtils.isNotBlank(filtro.getTamanho())) {
				criteria .add(Restrictions
						.eq("tamanho", filtro.getTamanho()));
			}
			
			if(filtro.getCategoria() != null) {
				criteria .add(Restrictions
						.eq("categoria", filtro.getCategoria()));
			}
			
			if(filtro.getTipoCategoriaProduto() != null) {
				// createAlias makes an inner join on categoria. Whenever this filter is not null,
				// products without a category are excluded.
				criteria.createAlias("categoria", "c");
				
				if(filtro.getTipoCategoriaProduto() == "Produto acabado") {
					criteria.add(Restrictions.eq("c.tipoCategoriaProduto", TipoCategoriaProduto.PRODUTO_ACABADO));
				}
				if(filtro.getTipoCategoriaProduto() == "Matéria prima") {
					criteria.add(Restrictions.eq("c.tipoCategoriaProduto", TipoCategoriaProduto.MATERIA_PRIMA));
				}
				if(filtro.getTipoCategoriaProduto() == "Serviço+") {
					criteria.add(Restrictions.eq("c.tipoCategoriaProduto", TipoCategoriaProduto.SERVICO));
				}
			}
			
			if(filtro.getMarca() != null) {
				criteria .add(Restrictions
						.eq("marca", filtro.getMarca()));
			}
			
			if(filtro.getUnidade() != null) {
				criteria .add(Restrictions
						.eq("unidade", filtro.getUnidade()));
			}
			
			if(filtro.getExibirSomenteAtivos().equals(true)) {
				criteria .add(Restrictions
						.eq("ativo", true));
			}
			
			// Without multiempresaProdutos, only the logged company's products are returned;
			// otherwise products of every company are.
			if(!Logado.getUsuario().getCargo().getMultiempresaProdutos()){
			criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			
			//Ordenação
			if(filtro.getOrdenarPor()==0){
				criteria.addOrder(Order.asc("nome"));
			}
			
			if(filtro.getOrdenarPor()==1){
				criteria.addOrder(Order.asc("codigoRef"));
			}
			
			if(filtro.getOrdenarPor()==2){
				criteria.addOrder(Order.asc("codigo"));
			}
			
			if(filtro.getExibirSomenteParticipantesSNGPC() == true) {
				criteria .add(Restrictions
						.eq("participarInventarioSngpc", true));
			}
			
			if(filtro.getExibirSomenteDispositivosMoveis() == true) {
				criteria .add(Restrictions
						.eq("visivelVendaMovel", true));
			}
			
			if(filtro.getExibirSomenteProdutosPesaveis() == true) {
				criteria .add(Restrictions
						.eq("pesavel", true));
			}
			
			// The filters below work on the fetched list in memory, after the SQL ordering, and
			// keep that order.
			List<Produto> listRetorno = criteria.list();
			
			if(filtro.getExibirSomenteServicos() == true) {
				// A product with no category is not a service, so it is removed.
				listRetorno.removeIf(produto -> produto.getCategoria() == null || !produto.getCategoria().getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO));
			}
			
			if(filtro.getExibirSomenteComEstoque() == true) {
				// Services stay whatever their stock is. A product with stock of zero or less and
				// no category makes getCategoria() throw, and then the whole method returns null.
				listRetorno.removeIf(produto -> produto.getEstoqueTotal() <= 0  && !produto.getCategoria().getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO));
			}
			
			if(filtro.getExibirSomenteSemEstoque() == true) {
				// The mirror of the filter above: products with positive stock are dropped, except
				// services. A product with positive stock and no category throws, in the same way
				// as above.
				listRetorno.removeIf(produto -> produto.getEstoqueTotal() > 0 && !produto.getCategoria().getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO));
			}
			
			if(filtro.getExibirSomenteFiscais() == true) {
				// Keeps only products with positive fiscal stock, services included.
				listRetorno.removeIf(produto -> produto.getEstoqueFiscalTotal() <= 0);
			}
			
			return listRetorno;
			
		}
		catch (Exception e) {
			return null;
		}
		finally {
			session.close();
		}
	}
	
	/**
	 * Quick search that ORs together: equality on the upper-cased codigo, contains on codigoRef,
	 * nome and detalhes, and equality on categoria and marca. A category or brand therefore widens
	 * the result instead of narrowing it. At most 50 rows are returned, ordered by nome, and any
	 * error gives null.
	 */
	public List<Produto> buscaInicial(ProdutoFilter filtro){
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			Criteria criteria = session.createCriteria(Produto.class);
			Disjunction or = Restrictions.disjunction();
			
			//porCodigo
			if(StringUtils.isNotBlank(filtro.getCodigo())){
				or.add(Restrictions.eq("codigo", filtro.getCodigo().toUpperCase()));
			}
			
			//porCodigoRef
			if(StringUtils.isNotBlank(filtro.getCodigoRef())){
				or.add(Restrictions.ilike("codigoRef", filtro.getCodigoRef().toUpperCase(), MatchMode.ANYWHERE));
			}
			
			//porNome
			if(StringUtils.isNotBlank(filtro.getNome())){
				or.add(Restrictions.ilike("nome", filtro.getNome(), MatchMode.ANYWHERE));
			}
			
			//porDetalhes
			if(StringUtils.isNotBlank(filtro.getDetalhes())){
				or.add(Restrictions.ilike("detalhes", filtro.getDetalhes(), MatchMode.ANYWHERE));
			}
			
			//Categoria
			if(filtro.getCategoria() != null) {
				or .add(Restrictions.eq("categoria", filtro.getCategoria()));
			}
			
			//Marca
			if(filtro.getMarca() != null) {
				or .add(Restrictions.eq("marca", filtro.getMarca()));
			}
			
			criteria.add(or);
			if(!Logado.getUsuario().getCargo().getMultiempresaProdutos()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			// The 50-row limit is applied in SQL before DISTINCT_ROOT_ENTITY removes repeated
			// instances in memory.
			criteria.setMaxResults(50);
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			return criteria.addOrder(Order.asc("nome")).list();
			
		}
		catch (Exception e) {
			return null;
		}
		finally {
			session.close();
		}
	}
	public Produto porId(Long id) {
		
session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {	
			// get returns null when no row has this id. The entity is detached once the session
			// closes, so lazy associations that were not loaded here cannot be read afterwards.
			return session.get(Produto.class, id);
		}
		catch (Exception e) {
			AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao buscar produto por id: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        return null;
		}
		finally {			
			session.close();			
		}
	}
	
	public List<Produto> porNome(String nome) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {	
			Criteria criteria = session.createCriteria(Produto.class);
			// Case-insensitive contains on nome, ordered by nome; any error gives null.
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
			if(!Logado.getUsuario().getCargo().getMultiempresaProdutos()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			return criteria.addOrder(Order.asc("nome")).list();
		}
		catch (Exception e) {
			return null;
		}
		finally {			
			session.close();			
		}
	}
	
	public List<Produto> porNcm(Ncm ncm) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {	
			Criteria criteria = session.createCriteria(Produto.class);
			// There is no company filter, so products with this ncm from every company are
			// returned.
			criteria.add(Restrictions.eq("ncm", ncm));
			return criteria.list();
		}
		catch (Exception e) {
			return null;
		}
		finally {			
			session.close();			
		}
	}
	
	public List<Produto> porCodRef(String nome) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {	
			Criteria criteria = session.createCriteria(Produto.class);
			// The parameter named nome is matched as a case-insensitive contains on codigoRef, not
			// on nome.
			criteria.add(Restrictions.ilike("codigoRef", nome, MatchMode.ANYWHERE));
			if(!Logado.getUsuario().getCargo().getMultiempresaProdutos()){
				criteria.add(Restrictions.eq("empresa", Logado.getEmpresa()));
			}
			return criteria.addOrder(Order.asc("nome")).list();
		}
		catch (Exception e) {
			return null;
		}
		finally {			
			session.close();			
		}
	}
	
	/**
	 * Writes the product's current state with update and does not change sinc itself; the caller
	 * sets the value to store. Only a failure shows a dialog, and the same instance comes back in
	 * both cases.
	 */
	public Produto updateSinc(Produto produto) {
		
		session = HibernateUtilLocal.getSessionFactory().openSession();
		
		try {
			
			session.getTransaction().begin();
			
	        session.update(produto);
	        
			session.getTransaction().commit();
	        
		}
		catch (Exception e) {
			
	        session.getTransaction().rollback();
	        
	        AlertaAtencao atencao= new AlertaAtencao();
	        atencao.setTpMensagem("Erro ao salvar sinc produto: /n" + Stack.getStack(e, null));
	        atencao.setModal(true);
	        atencao.setLocationRelativeTo(null);
	        atencao.setVisible(true); 
	        
	        return produto;
		}
		finally {			
			session.close();			
		}
		return produto;
		
	}

}
