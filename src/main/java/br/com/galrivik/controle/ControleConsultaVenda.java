/*
 * Controller for the sales query screen. It keeps the current filters, the result lists and one
 * selected sale, and hands lookups and saves to repository objects built in the constructor. A
 * caller sets a filter, runs localizar or localizarServicos and reads the list back through its
 * getter; somenteQuitados can then trim the sale list in place. For the selected sale, estornar
 * and editar undo its effects: they put stock back if the sale was finalized, delete the linked
 * cash entries and receivables, then set a new status and save. Failures are shown to the user as
 * modal alert dialogs instead of being thrown.
 */
package br.com.galrivik.controle;

import br.com.galrivik.bd.SincronizarVendasCabecalho;
import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.Caixas;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.VendasDetalhe;
import br.com.galrivik.repository.filter.VendaCabecalhoFilter;
import br.com.galrivik.repository.filter.VendasDetalheFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.swing.JOptionPane;

import org.hibernate.Session;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ControleConsultaVenda {

	/**
	 * The sale that copiarOutraEmpresa, salvar, estornar and editar work on. It must be set
	 * through setVendaCabecalhoEdicao first, because none of those methods checks it for null.
	 */
	private VendaCabecalho vendaCabecalhoEdicao;
	private VendasCabecalho vendasCabecalho;
	private VendasDetalhe vendasDetalhe;
	private Produtos produtos;
	/**
	 * Result of the last header lookup. localizar and localizarId replace it, and somenteQuitados
	 * removes entries from it in place.
	 */
	private List<VendaCabecalho> vendaCabecalhoList;
	private List<VendaDetalhe> vendaDetalheList;
	private VendaCabecalhoFilter vendaCabecalhoFilter;
	private VendasDetalheFilter vendasDetalheFilter;
	private Cidades cidades;
	private Estados estados;
	private ContasReceber contasReceber;
	private Caixas caixas;
	/**
	 * Starts at 0.0 and is only read or changed through its accessors.
	 */
	private Double valorAbater;
	/**
	 * Filled by buscarConfiguracaoServidor from the XML config. If the file is missing or cannot
	 * be parsed, this and the next two fields stay null.
	 */
	private String ipServidor;
	private String portaServidor;
	private String nomeBancoServidor;
	/**
	 * Reused by estornar for each delete and for the final merge. Each session it opens is closed
	 * in a finally block.
	 */
	private Session session;
	
	public ControleConsultaVenda(){
		// The server config is read during construction, so a missing config file shows its dialog
		// as soon as the controller is created.
		inicirVariaveis();
	}
	
	/**
	 * Only the repositories, the header list and valorAbater get values here. vendaDetalheList and
	 * both filters stay null until they are set or a lookup runs.
	 */
	private void inicirVariaveis() {
		vendaCabecalhoList = new ArrayList<VendaCabecalho>();
		vendasCabecalho = new VendasCabecalho();
		vendasDetalhe = new VendasDetalhe();
		cidades = new Cidades();
		estados = new Estados();
		caixas = new Caixas();
		produtos = new Produtos();
		contasReceber = new ContasReceber();
		valorAbater = 0.0;
		buscarConfiguracaoServidor();
	}
	
	public List<Cidade> buscarTodasCidades(){
		return cidades.todas();
	}
	
	public List<Estado> buscarTodosEstados(){
		return estados.todos();
	}
	
	
	public List<Produto> buscarTodosProdutos(){
		return produtos.todosAtivos();
	}
	
	/**
	 * Replaces the result list with a one-element list holding whatever porId returns, so the
	 * screen shows just this sale. A null result also becomes that single element.
	 */
	public VendaCabecalho localizarId(Long id){
		VendaCabecalho vc = vendasCabecalho.porId(id);
		
		this.vendaCabecalhoList = new ArrayList<VendaCabecalho>();
		this.vendaCabecalhoList.add(vc);
		
		return vc;
	}
	
	public void localizar(){
		// Uses the stored filter, so setVendaCabecalhoFilter must be called first.
		this.vendaCabecalhoList = buscarVendaCabecalho(vendaCabecalhoFilter);
	}
	
	public void localizarServicos(){
		// Same pattern for service items: the filter comes from setVendasDetalheFilter and the
		// result is read back through getVendaDetalheList.
		this.vendaDetalheList = buscarVendaDetalhe(vendasDetalheFilter);
	}
	
	public List<VendaDetalhe> getProdutoHistoricoVendasFiltrados(Produto produto, Date dataInicial, Date dataFinal){
		return vendasDetalhe.buscarVendasDetalhePorProdutoData(produto, dataInicial, dataFinal);
	}
	
	/**
	 * Passes the three connection values from the config file to the mobile sync. An SQLException
	 * is only printed, so the caller gets no sign that the sync failed.
	 */
	public void sincronizarVendasMoveis(){
		String enderecoServidor = this.ipServidor;
		String nomeBanco = this.nomeBancoServidor;
		String portaBanco = this.portaServidor;
				
		SincronizarVendasCabecalho sincronizarVendasCabecalho = new SincronizarVendasCabecalho();
		try {
			sincronizarVendasCabecalho.SincronizarMobile(enderecoServidor, nomeBanco, portaBanco);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Recomputes each item's commission, then saves the sale. The margin is the product's own
	 * commission if set, otherwise the seller's employee commission, otherwise 0.0. The base is
	 * quantity times the product's minimum sale price when the logged company enables that option,
	 * otherwise the item total. Example: quantity 3, minimum price 10.0 and margin 5 give a base
	 * of 30.0 and a commission of 1.5.
	 */
	public void recalcularComissao(VendaCabecalho vendaCabecalho) {
		for (int i = 0; i < vendaCabecalho.getVendaDetalheList().size(); i++) {
			if (vendaCabecalho.getVendaDetalheList().get(i).getProduto().getComissao() != null) {
				vendaCabecalho.getVendaDetalheList().get(i).setComissaoMargem(vendaCabecalho.getVendaDetalheList().get(i).getProduto().getComissao());
			}else{
				// A product with no commission and a user with no employee record leads to a
				// margin of 0.0, so the item's commission is zero.
				if (vendaCabecalho.getUsuario().getFuncionario() != null) {
					vendaCabecalho.getVendaDetalheList().get(i).setComissaoMargem(vendaCabecalho.getUsuario().getFuncionario().getComissao());
				}else{
					vendaCabecalho.getVendaDetalheList().get(i).setComissaoMargem(0.0);
				}
			}
			
			if (Logado.getEmpresa().getComissaoValorMinimo()) {
				vendaCabecalho.getVendaDetalheList().get(i).setTotalComissionado(vendaCabecalho.getVendaDetalheList().get(i).getQuantidade() * vendaCabecalho.getVendaDetalheList().get(i).getProduto().getValorMinimoVenda());
	
			}else{
				vendaCabecalho.getVendaDetalheList().get(i).setTotalComissionado(vendaCabecalho.getVendaDetalheList().get(i).getValorTotal());
			}
			
			// The margin is stored as a percentage, so it is divided by 100 before it is applied
			// to the base.
			vendaCabecalho.getVendaDetalheList().get(i).setComissao((vendaCabecalho.getVendaDetalheList().get(i).getTotalComissionado() * (vendaCabecalho.getVendaDetalheList().get(i).getComissaoMargem()/100.0)));
		}
		
		// Saves through guardarSemConfirmação rather than guardar, once all items are updated.
		vendasCabecalho.guardarSemConfirmação(vendaCabecalho);
	}
	
	/**
	 * Keeps in vendaCabecalhoList only the sales whose cash entries add up to at least the sale
	 * total. Example: a total of 100.0 with entries of 60.0 and 40.0 is kept, while one entry of
	 * 60.0 alone is removed. A sale with a null or empty cash list is also removed. The cash
	 * entries are queried once for each sale.
	 */
	public void somenteQuitados(){
		
		for (int i = 0; i < vendaCabecalhoList.size(); i++) {
			
			List<Caixa> caixaList = new ArrayList<>();
			
			caixaList = caixas.porVendaCabecalho(vendaCabecalhoList.get(i).getId());
			
			
			if (caixaList != null) {
			
				if (caixaList.size() > 0) {				
					
					Double valorPago = 0.0;
					
					for (int j = 0; j < caixaList.size(); j++) {
						valorPago = (valorPago + caixaList.get(j).getValor());
					}
					
					// When paid equals the total exactly, the sale counts as settled and stays in
					// the list.
					if (valorPago < vendaCabecalhoList.get(i).getValorTotal()) {
						vendaCabecalhoList.remove(i);
						// Removing an element shifts the next one into index i. Stepping i back
						// makes the loop look at that index again instead of skipping the shifted
						// element.
						i--;
					}
							
				}else{
					vendaCabecalhoList.remove(i);
					i--;
				}
			}else{
				vendaCabecalhoList.remove(i);
				i--;
			}
		
		}

	}
	
	/**
	 * Builds a new open sale for the given company from vendaCabecalhoEdicao and passes it to the
	 * repository's copiar. Most fields are copied as they are. Delivery and finalization dates are
	 * cleared, the sale date becomes now, and the sync id, sync flag and NF-e flag are reset.
	 * Referenced objects such as client, user and products are shared with the original, not
	 * duplicated.
	 */
	public void copiarOutraEmpresa(Empresa empresa) {
		
		VendaCabecalho copiaVendaCabecalho = new VendaCabecalho();
		
		copiaVendaCabecalho.setCalcularIcmsStVenda(vendaCabecalhoEdicao.getCalcularIcmsStVenda());
		copiaVendaCabecalho.setCarga(vendaCabecalhoEdicao.getCarga());
		copiaVendaCabecalho.setCliente(vendaCabecalhoEdicao.getCliente());
		copiaVendaCabecalho.setCodVenda(vendaCabecalhoEdicao.getCodVenda());
		copiaVendaCabecalho.setDataEntrega(null);
		copiaVendaCabecalho.setDataFinalizacao(null);
		copiaVendaCabecalho.setDataPrimeiroVencimento(vendaCabecalhoEdicao.getDataPrimeiroVencimento());
		copiaVendaCabecalho.setDataVenda(new Date());
		copiaVendaCabecalho.setEmpresa(empresa);
		copiaVendaCabecalho.setEnderecoEntrega(vendaCabecalhoEdicao.getEnderecoEntrega());
		copiaVendaCabecalho.setEntrada(vendaCabecalhoEdicao.getEntrada());
		copiaVendaCabecalho.setFormaPagamento(vendaCabecalhoEdicao.getFormaPagamento());
		copiaVendaCabecalho.setIdSinc(null);
		copiaVendaCabecalho.setImportarObservacaoNfe(vendaCabecalhoEdicao.getImportarObservacaoNfe());
		copiaVendaCabecalho.setJuros(vendaCabecalhoEdicao.getJuros());
		copiaVendaCabecalho.setNfeEmitida(false);
		copiaVendaCabecalho.setObservacao(vendaCabecalhoEdicao.getObservacao());
		copiaVendaCabecalho.setOrcamento(vendaCabecalhoEdicao.getOrcamento());
		copiaVendaCabecalho.setSinc(false);
		copiaVendaCabecalho.setStatus(StatusVenda.ABERTO);
		copiaVendaCabecalho.setTamanhoLista(vendaCabecalhoEdicao.getTamanhoLista());
		copiaVendaCabecalho.setTipoVenda(vendaCabecalhoEdicao.getTipoVenda());
		copiaVendaCabecalho.setUsuario(vendaCabecalhoEdicao.getUsuario());
		copiaVendaCabecalho.setValorCredito(vendaCabecalhoEdicao.getValorCredito());
		copiaVendaCabecalho.setValorDesconto(vendaCabecalhoEdicao.getValorDesconto());
		copiaVendaCabecalho.setValorDinheiroEntregue(vendaCabecalhoEdicao.getValorDinheiroEntregue());
		copiaVendaCabecalho.setValorIcmsst(vendaCabecalhoEdicao.getValorIcmsst());
		copiaVendaCabecalho.setValorParcial(vendaCabecalhoEdicao.getValorParcial());
		copiaVendaCabecalho.setValorTotal(vendaCabecalhoEdicao.getValorTotal());
		copiaVendaCabecalho.setValorTroco(vendaCabecalhoEdicao.getValorTroco());
				
		// Each item is copied the same way: it gets the new company and reset sync fields, and its
		// credit detail list is set to null.
		for (int i = 0; i < vendaCabecalhoEdicao.getVendaDetalheList().size(); i++) {
			
			VendaDetalhe copiaVendaDetalhe = new VendaDetalhe();
			
			copiaVendaDetalhe.setBonificado(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getBonificado());
			copiaVendaDetalhe.setComissao(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getComissao());
			copiaVendaDetalhe.setComissaoMargem(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getComissaoMargem());
			copiaVendaDetalhe.setCreditoUsuarioDetalhesList(null);
			copiaVendaDetalhe.setDescontoMaximo(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getDescontoMaximo());
			copiaVendaDetalhe.setEmpresa(empresa);
			copiaVendaDetalhe.setIdSinc(null);
			copiaVendaDetalhe.setProdutoLote(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getProdutoLote());
			copiaVendaDetalhe.setProduto(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getProduto());
			copiaVendaDetalhe.setQuantidade(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getQuantidade());
			copiaVendaDetalhe.setSinc(false);
			copiaVendaDetalhe.setTotalComissionado(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getTotalComissionado());
			copiaVendaDetalhe.setValorCusto(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getValorCusto());
			copiaVendaDetalhe.setValorDesconto(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getValorDesconto());
			copiaVendaDetalhe.setValorParcial(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getValorParcial());
			copiaVendaDetalhe.setValorTotal(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getValorTotal());
			copiaVendaDetalhe.setValorVendaUnitario(vendaCabecalhoEdicao.getVendaDetalheList().get(i).getValorVendaUnitario());
			// Points the copied item at the new header so both sides of the link refer to the
			// copy. The next line needs a new VendaCabecalho to start with a non-null item list.
			copiaVendaDetalhe.setVendaCabecalho(copiaVendaCabecalho);
			
			copiaVendaCabecalho.getVendaDetalheList().add(copiaVendaDetalhe);
		}
		
		vendasCabecalho.copiar(copiaVendaCabecalho);
	}

	public void salvar() {
		
		// Keeps the instance returned by guardar, so later calls work on the saved object rather
		// than the one passed in.
		this.vendaCabecalhoEdicao = vendasCabecalho.guardar(vendaCabecalhoEdicao);
	}
	
	public List<VendaCabecalho> buscarVendaCabecalho(VendaCabecalhoFilter filtro){
		return vendasCabecalho.filtrados(filtro);
	}
	
	public List<VendaDetalhe> buscarVendaDetalhe(VendasDetalheFilter filtro){
		return vendasDetalhe.filtradosServico(filtro);
	}

	
	public List<VendaCabecalho> getVendaCabecalhoList() {
		return vendaCabecalhoList;
	}

	public void setVendaCabecalhoList(List<VendaCabecalho> vendaCabecalhoList) {
		this.vendaCabecalhoList = vendaCabecalhoList;
	}

	public List<VendaDetalhe> getVendaDetalheList() {
		return vendaDetalheList;
	}

	public void setVendaDetalheList(List<VendaDetalhe> vendaDetalheList) {
		this.vendaDetalheList = vendaDetalheList;
	}

	public VendaCabecalhoFilter getVendaCabecalhoFilter() {
		return vendaCabecalhoFilter;
	}

	public void setVendaCabecalhoFilter(VendaCabecalhoFilter vendaCabecalhoFilter) {
		this.vendaCabecalhoFilter = vendaCabecalhoFilter;
	}
	
	public VendasDetalheFilter getVendasDetalheFilter() {
		return vendasDetalheFilter;
	}

	public void setVendasDetalheFilter(VendasDetalheFilter vendasDetalheFilter) {
		this.vendasDetalheFilter = vendasDetalheFilter;
	}

	public VendaCabecalho getVendaCabecalhoEdicao() {
		return vendaCabecalhoEdicao;
	}


	public void setVendaCabecalhoEdicao(VendaCabecalho vendaCabecalhoEdicao) {
		this.vendaCabecalhoEdicao = vendaCabecalhoEdicao;
	}
	
	
	public Double getValorAbater() {
		return valorAbater;
	}

	public void setValorAbater(Double valorAbater) {
		this.valorAbater = valorAbater;
	}

	public VendasCabecalho getVendasCabecalho() {
		return vendasCabecalho;
	}

	public void setVendasCabecalho(VendasCabecalho vendasCabecalho) {
		this.vendasCabecalho = vendasCabecalho;
	}

	/**
	 * Reverses a sale in a fixed order: stock return, cash entries, receivables, and finally
	 * status ESTORNADO. Each stage has its own try block, so a failure in one stage still lets the
	 * later stages run and the status still changes.
	 */
	public void estornar() {
		
		// Stock is only returned for finalized sales; an open sale has not taken stock out.
		if (vendaCabecalhoEdicao.isFinalizado() == true) {
			retornarItemEstoque(vendaCabecalhoEdicao);
		}
		
		try {
			
			List<Caixa> listCaixa = caixas.porVendaCabecalho(vendaCabecalhoEdicao.getId());
			
			if (listCaixa != null && !listCaixa.isEmpty()) {
				
				for (int i = 0; i < listCaixa.size(); i++) {
				
					// Each cash entry is deleted in its own session and transaction. A failing
					// delete therefore rolls back only that entry and the loop goes on; the
					// confirmation dialog below still appears afterwards.
					session = HibernateUtilLocal.getSessionFactory().openSession();					

					try {
						session.getTransaction().begin();
			
						session.delete(listCaixa.get(i));
						session.getTransaction().commit();
					
					} catch (PersistenceException e) {
					
						// Only PersistenceException is handled here. Any other exception closes
						// the session in finally and reaches the outer catch, which skips the
						// remaining entries.
						session.getTransaction().rollback();
						AlertaErro alerta = new AlertaErro();
						alerta.setTpMensagem("O caixa não pode ser excluido!");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
						System.out.println("O caixa não pode ser excluido!");
					
					} finally {
						session.close();
					}
				}
				
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Todos os caixas decorrentes desta venda foram estornados!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				
			}else{
				
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("Não encontrado nenhum caixa para esta venda");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
		
		} catch (Exception e) {
			
			AlertaErro alerta = new AlertaErro();
			alerta.setTpMensagem("Erro ao tentar estornar o caixa para esta venda! /n" +
					Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		}
		
		
		
		try {
			
			// Receivables are looked up by the sale object, while cash entries were looked up by
			// its id.
			List<ContaReceber> listContaReceber = contasReceber.porVendaCabecalho(vendaCabecalhoEdicao);
			
			if (listContaReceber != null && !listContaReceber.isEmpty()) {
			
				
				for (int i = 0; i < listContaReceber.size(); i++) {
				
					session = HibernateUtilLocal.getSessionFactory().openSession();
					

					try {
						session.getTransaction().begin();
			
						session.delete(listContaReceber.get(i));
						session.getTransaction().commit();
					
					} catch (PersistenceException e) {
						
						session.getTransaction().rollback();
						AlertaErro alerta = new AlertaErro();
						alerta.setTpMensagem("A contaReceber não pode ser excluida!");
						alerta.setModal(true);
						alerta.setLocationRelativeTo(null);
						alerta.setVisible(true);
						
					} finally {
						session.close();
					}
					
				}
				
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Todas as contas a receber decorrentes desta venda foram estornadas!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				
			}else{
				
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("Não encontrado nenhuma conta a receber decorrente desta venda para estornar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				
			}
			
		} catch (Exception e) {
			
			AlertaErro alerta = new AlertaErro();
			alerta.setTpMensagem("Erro ao tentar estornar as contas a receber para esta venda!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		}
		
		// Set before the merge no matter how the earlier stages ended.
		vendaCabecalhoEdicao.setStatus(StatusVenda.ESTORNADO);	
		try {
	
			session = HibernateUtilLocal.getSessionFactory().openSession(); 
			
			session.getTransaction().begin();
	
			// merge returns the managed copy, which replaces the field so the repository save
			// below works on it.
			this.vendaCabecalhoEdicao = (VendaCabecalho) session.merge(vendaCabecalhoEdicao);
			
			session.getTransaction().commit(); 

			AlertaConfirmacao atencao = new AlertaConfirmacao();
			
			atencao.setTpMensagem("Venda salva com sucesso!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
	
	
		} catch (Exception e) {
	
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao salvar a venda: " + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
	
	
		} finally {
	
			session.close();
	
		}
		
		
		// After the merge in its own session, the sale is saved again through the repository, and
		// the returned instance is kept.
		this.vendaCabecalhoEdicao = vendasCabecalho.guardar(vendaCabecalhoEdicao);
	}

	/**
	 * Undoes the sale's cash and receivable effects just as estornar does, but deletes through the
	 * repositories' remover methods and sets the status back to ABERTO so the sale can be changed.
	 * If one removal throws, the catch shows an error and the rest of that list is left untouched.
	 */
	public void editar() {
		
		if (vendaCabecalhoEdicao.isFinalizado() == true) {
			retornarItemEstoque(vendaCabecalhoEdicao);
		}
		
		try {
			
			List<Caixa> listCaixa = caixas.porVendaCabecalho(vendaCabecalhoEdicao.getId());
			
			if (listCaixa != null && !listCaixa.isEmpty()) {
				
				for (int i = 0; i < listCaixa.size(); i++) {

						// Unlike estornar, this loop shares one try block, so the first failure
						// ends it.
						caixas.remover(listCaixa.get(i));
						
				}
				
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Todos os caixas decorrentes desta venda foram estornados!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				
			}else{
				
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("Não encontrado nenhum caixa para esta venda");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
			}
		
		} catch (Exception e) {
			
			AlertaErro alerta = new AlertaErro();
			alerta.setTpMensagem("Erro ao tentar estornar o caixa para esta venda! /n" +
					Stack.getStack(e, null));
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
			
		}
		
		
		
		try {
			
			List<ContaReceber> listContaReceber = contasReceber.porVendaCabecalho(vendaCabecalhoEdicao);
			
			if (listContaReceber != null && !listContaReceber.isEmpty()) {
			
				
				for (int i = 0; i < listContaReceber.size(); i++) {
				
						contasReceber.remover(listContaReceber.get(i));
						
				}
				
				AlertaConfirmacao alerta = new AlertaConfirmacao();
				alerta.setTpMensagem("Todas as contas a receber decorrentes desta venda foram estornadas!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				
			}else{
				
				AlertaAtencao alerta = new AlertaAtencao();
				alerta.setTpMensagem("Não encontrado nenhuma conta a receber decorrente desta venda para estornar!");
				alerta.setModal(true);
				alerta.setLocationRelativeTo(null);
				alerta.setVisible(true);
				
			}
			
		} catch (Exception e) {
			
			AlertaErro alerta = new AlertaErro();
			alerta.setTpMensagem("Erro ao tentar estornar as contas a receber para esta venda!");
			alerta.setModal(true);
			alerta.setLocationRelativeTo(null);
			alerta.setVisible(true);
		}
		
		// The status is reset even when the removals above failed, and guardar then saves the sale
		// and keeps the returned instance.
		vendaCabecalhoEdicao.setStatus(StatusVenda.ABERTO);
		
		this.vendaCabecalhoEdicao = vendasCabecalho.guardar(vendaCabecalhoEdicao);
	}

	/**
	 * Calls adicionarEstoque on each item's product, passing the item itself. There is no null
	 * check, so every item needs a product.
	 */
	public void retornarItemEstoque(VendaCabecalho vendaCabecalho){
		for (VendaDetalhe vDetalhe : vendaCabecalho.getVendaDetalheList()) {
			vDetalhe.getProduto().adicionarEstoque(vDetalhe);
		}
	}
	
	 /**
	  * Chooses the config file location from the OS name reported by OSValidator: a Unix path for
	  * linux or mac os x, a Windows path otherwise. It parses the file with JDOM and copies
	  * connection values into the server fields. A missing file, or a parse or I/O error, shows a
	  * JOptionPane message and leaves the fields unset.
	  */
	 private void buscarConfiguracaoServidor() {
	        
	        File arquivo = null;
	       
	        if(OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")){
	            try {
	                arquivo = new File("/opt/GalriVik/conf/servidor.xml");
	            } catch (Exception e) {
	            	
	            	AlertaAtencao atencao = new AlertaAtencao();
	    			atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n" +
	    					Stack.getStack(e, null));
	    			atencao.setModal(true);
	    			atencao.setLocationRelativeTo(null);
	    			atencao.setVisible(true);
	            }
	        }else{
	            try {
	                arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");               
	            } catch (Exception e) {
	            	
	            	AlertaAtencao atencao = new AlertaAtencao();
	    			atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n" +
	    					Stack.getStack(e, null));
	    			atencao.setModal(true);
	    			atencao.setLocationRelativeTo(null);
	    			atencao.setVisible(true);
	            }
	        }
	        
	        SAXBuilder builder = new SAXBuilder();
	        Document doc = null;
	        try {
	            // File construction does not check existence, so the existence check here decides
	            // whether parsing happens at all.
	            if(arquivo.exists()){
	                doc = builder.build(arquivo);
	            }else{
	                JOptionPane.showMessageDialog(null, "Arquivo de connfiguração não encotrado!");
	            }
	        } catch (JDOMException e) {
	            JOptionPane.showMessageDialog(null, e.getMessage());
	        } catch (IOException e) {
	            JOptionPane.showMessageDialog(null, e.getMessage());
	        }
	        
	        // Sem arquivo de configuração válido não há o que ler
	        if (doc == null) {
	            return;
	        }
	        
	        Element configuracao = doc.getRootElement();
	
	        List conf = configuracao.getChildren();
	        Iterator i = conf.iterator();
	
	        // Every child of the root element is read, and each one overwrites the fields. With
	        // several children, the last one's values win; a missing child tag gives null.
	        while (i.hasNext()) {
	            Element empresa = (Element) i.next();
	            ipServidor = empresa.getChildText("ipServidor");
	            portaServidor = empresa.getChildText("portaMysql");
	            empresa.getChildText("usuarioMysql");
	            empresa.getChildText("senhaMysql");
	            nomeBancoServidor = empresa.getChildText("nomeBancoMysql");
	        }
	        
	    }
	
}
