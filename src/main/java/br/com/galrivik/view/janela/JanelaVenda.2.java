package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.ClienteFormaPagamento;
import br.com.galrivik.model.EnderecoEntrega;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.repository.CategoriasClientes;
import br.com.galrivik.repository.Cidades;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.repository.Estados;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelContasReceberVendaDetalhada;
import br.com.galrivik.tablemodel.TableModelItensVendaDetalhada;
import br.com.galrivik.util.StringUtil;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaCliente;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

public class JanelaVenda extends JFrame {
	
	//controller
	private ControleVenda controleVenda;
	
	//repositorios
	private Usuarios usuarios;
	private CreditoClientes creditoClientes;
	private FluxoCaixas fluxoCaixas;
	private Estados estados;
	
	//objetos table Model
	private TableModelItensVendaDetalhada tableModelItensVendaDetalhada;
	private TableModelContasReceberVendaDetalhada tableModelContasReceberVendaDetalhada;
	
	//componentes
	private JTable tableItensVenda;
	private JTextField tfCodProdutoAdd;
	private JTextField tfTotalGeral;
	private JTextField tfEntradaFormaPagamento;
	private JTable tableContaReceber;
	private JTextField tfCodClienteDetalhes;
	private JTextField tfClienteDetalhes;
	private JComboBox<FormaPagamento> cbFormaPagamentoDetalhes;
	private JTextField tfCodClientePrincipal;
	private JTextField tfClientePrincipal;
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	private JTextField tfEndereco;
	private JTextField tfEnderecoNumero;
	private JTextField tfComplemento;
	private JTextField tfBairro;
	private JTextField tfCidade;
	private JTextField tfResponsavel;
	private JFormattedTextField fttCep;
	private JTextField tfUf;
	private JFormattedTextField fttTelefone;
	private JTextField tfValorFrete;
	private JButton btnEntrada;
	
	//variaveis
	private Boolean troca = false;
	
	private void iniciarVariaveis() {
		controleVenda = new ControleVenda();
		
		//valida se calcula icms ICMS ou não
		if(Logado.getEmpresa().getCalcularIcmsStVenda()){
			controleVenda.getVendaCabecalho().setCalcularIcmsStVenda(true);
		}else{
			controleVenda.getVendaCabecalho().setCalcularIcmsStVenda(false);
		}
	
		
		//repositorios	
		new ContasReceber();
		
		new Cidades();
		this.estados = new Estados();		
		
		this.usuarios = new Usuarios();		
		
		new Clientes();
		new CategoriasClientes();
		
		this.creditoClientes = new CreditoClientes();
		
		this.fluxoCaixas = new FluxoCaixas();
		
		iniciarCampos();	
		
		tfCodProdutoAdd.requestFocus();
		
	}
	
	private void acaoBuscarProduto(){
		String cod = tfCodProdutoAdd.getText().replace(",", ".");
		
		
		
			// A code typed as "qty*code" sets the quantity; "a*b*code" and "a*b*c*code" multiply
			// the factors, e.g. "2*3*789" gives quantity 6 and code 789. Commas were turned into
			// dots above so "1,5*789" parses as 1.5. A non-numeric factor throws
			// NumberFormatException, and five or more parts leave the field and quantity
			// unchanged.
			if(cod.contains("*")){
				String x = cod;
				String[] parts = x.split("\\*");
				if(parts.length ==2){
				String part1 = parts[0]; 
				controleVenda.setQuantidade(Double.parseDouble(part1));
				String part2 = parts[1]; 
				tfCodProdutoAdd.setText(part2);
				}
				if(parts.length ==3){
					String part1 = parts[0];
					String part2 = parts[1];
					controleVenda.setQuantidade(Double.parseDouble(part1)*Double.parseDouble(part2)); 
					String part3 = parts[2]; 
					tfCodProdutoAdd.setText(part3);
					}
				if(parts.length ==4){
					String part1 = parts[0];
					String part2 = parts[1];
					String part3 = parts[2];
					controleVenda.setQuantidade(Double.parseDouble(part1)*Double.parseDouble(part2)*Double.parseDouble(part3)); 
					String part4 = parts[3]; 
					tfCodProdutoAdd.setText(part4);
					}				
			}else{
				controleVenda.setQuantidade(1d);
			}		
		
		
		
		//verifica se é balança
		if (cod.startsWith("2") && cod.length() == 13) {
			
			String codP = cod.substring(0, 7);
			
			// With 5-digit scale codes the seventh character is zeroed, so the product is looked
			// up by its first six characters only.
			if(Logado.getEmpresa().getQuantidadeDigitoBalanca()==5){				
				char[] codigoChar = codP.toCharArray();
				codigoChar[6] = '0';
				codP = String.valueOf(codigoChar);
			}
			
			// The product is searched by its prefix padded with six zeros, so the registered code
			// must end in "000000".
			tfCodProdutoAdd.setText(codP+"000000");			
			
			Double qtd = 0.0;
			String val = cod.substring(7, 13);
			StringBuilder stringBuilder = new StringBuilder(val);
			
			// A null calculation type is treated as PRICE. The six digits become 3 integer and 3
			// decimal places, e.g. "012500" is 12.500, which is divided by the product's sale
			// price to give the quantity: 12.50 at 5.00 per unit gives 2.5. This relies on the
			// lookup returning at least one product and a non-zero price.
			if(Logado.getEmpresa().getTipoCalculoBalanca() == TipoCalculoBalanca.PRECO
					|| Logado.getEmpresa().getTipoCalculoBalanca() == null){
				
				stringBuilder.insert(3, '.');
				val = stringBuilder.toString();
				
				qtd = 1D * Double.parseDouble(val)/((Produto) controleVenda.consultaProdutoCodEan(tfCodProdutoAdd.getText()).get(0)).getValorDesejavelVenda();
			    
				// Rounds to 4 decimals; the replace is needed because String.format follows the
				// default locale and may write a comma, which parseDouble rejects.
				controleVenda.setQuantidade(Double.parseDouble(String.format("%.4f", qtd).replace(",", ".")));
				
			}else{
				
				// Otherwise the six digits are a weight with 2 integer places, e.g. "012500" is
				// 01.2500 = 1.25.
				stringBuilder.insert(2, '.');
				val = stringBuilder.toString();
				qtd = Double.parseDouble(val);
				
				controleVenda.setQuantidade(Double.parseDouble(String.format("%.4f", qtd).replace(",", ".")));
				
			}								
		}
		
		// Discounts are cleared before each addition so a discount from a previous item is not
		// applied to this one.
		controleVenda.limparDescontos();
				
		//verifica se eh codigo de barras
		if (controleVenda.adicionarProduto(tfCodProdutoAdd.getText().replace(" ", ""), troca)) {

			carregarTabela();
			tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));

		} else {
					
			//procura produto por nome
			if (controleVenda.buscarProduto(tfCodProdutoAdd.getText(), troca)) {

				carregarTabela();
				tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			} else {

				tfCodProdutoAdd.setText("");
				tfCodProdutoAdd.requestFocus();
			}
			
		}
		
		// The quantity goes back to 1 after every attempt so a prefix never carries over to the
		// next scan.
		controleVenda.setQuantidade(1d);
		
		selecionarUltimaLinhaTabela();
		
	}
	
	/**
	 * Opens the product search without a code, always with quantity 1 and no discounts, then
	 * clears the input for the next item.
	 */
	private void botaoLocalizarProduto(){
		controleVenda.setQuantidade(1d);
		controleVenda.limparDescontos();
		if(	controleVenda.buscarProduto(null, troca)){
			
			carregarTabela();
			tfTotalGeral.setText(String.format("%.2f", controleVenda.getTotalGeral()));
			
		}
		
		selecionarUltimaLinhaTabela();
		atualizarTotais();
		tfCodProdutoAdd.setText("");
		tfCodProdutoAdd.requestFocus();
		
	}
	
	/**
	 * Shows the customer search and applies the first selected customer. A customer's single
	 * payment method is moved into its per-company payment list and saved before the checks.
	 * Blocked customers are never assigned. Customers with overdue bills are refused when the
	 * user's role forbids it, otherwise the user is asked and, when the role requires it, a
	 * password must be confirmed.
	 */
	private void buscarCliente() {

		BuscaCliente buscarCliente = new BuscaCliente(false);
		buscarCliente.setModal(true);
		buscarCliente.setLocationRelativeTo(null);
		buscarCliente.setVisible(true);

		if (buscarCliente.getClientesSelecionadosList() != null && buscarCliente.getClientesSelecionadosList().size() > 0) {
			
			if(buscarCliente.getClientesSelecionadosList().get(0).getFormaPagamento()!=null){
				
				ClienteFormaPagamento clienteFormaPagamento = new ClienteFormaPagamento();
				
				clienteFormaPagamento.setCliente(buscarCliente.getClientesSelecionadosList().get(0));
				clienteFormaPagamento.setFormaPagamento(buscarCliente.getClientesSelecionadosList().get(0).getFormaPagamento());
				clienteFormaPagamento.setEmpresa(Logado.getEmpresa());
				
				// The single field is cleared so the method is kept only in the list that is saved
				// next.
				buscarCliente.getClientesSelecionadosList().get(0).setFormaPagamento(null);
				
				buscarCliente.getClientesSelecionadosList().get(0).getClienteFormaPagamentoList().add(clienteFormaPagamento);
				
				Clientes clientes = new Clientes();
				
				clientes.guardarSemConfirmacao(buscarCliente.getClientesSelecionadosList().get(0));
				
			}
							
			if(buscarCliente.getClientesSelecionadosList().get(0).getAtivo() == false){
				
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("ATENÇÃO!!! O cliente "+buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial()+" está bloqueado, favor verificar!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);	
				
			}else if(controleVenda.verificarPendenciasCliente(buscarCliente.getClientesSelecionadosList().get(0))){
				
				if(Logado.getUsuario().getCargo().getNaoVenderClientePendencia()==false){
					
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("ATENÇÃO!!! O cliente "+buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial()+" está com contas em atrazo. Deseja continuar!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
					if(atencao.isOpcao()){						
						
						if(Logado.getUsuario().getCargo().getSenhaVendaClientePendencia() == true){
							
							ConfirmacaoSenha confirmacao = new ConfirmacaoSenha(Logado.getUsuario(),true,true,null);
							confirmacao.setModal(true);
							confirmacao.setLocationRelativeTo(null);
							confirmacao.setVisible(true);
							
							if(confirmacao.getConfirmacao()){
								
								controleVenda.getVendaCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
								tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
								tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
								tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
								tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
								
								carregarEndereçoEntrega();
								
							}
							
						}else{
							
							controleVenda.getVendaCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
							tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
							tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
							tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
							tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
							
							carregarEndereçoEntrega();
							
						}
										
					}	
					
				}else{
					
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! O cliente "+buscarCliente.getClientesSelecionadosList().get(0).getRazaoSocial()+" está com contas em atrazo. A venda não pode ser concluida!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					
				}
				
			}else{
				
				controleVenda.getVendaCabecalho().setCliente(buscarCliente.getClientesSelecionadosList().get(0));
				tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
				tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
				tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
				tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
				
				carregarEndereçoEntrega();
				
			}
						
			// This runs even when no customer was assigned, refreshing payment options from the
			// current header and copying the chosen method into the details combo.
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());					
			controleVenda.getVendaCabecalho().setFormaPagamento((FormaPagamento) cbFormaPagamentoPrincipal.getModel().getSelectedItem());	
			cbFormaPagamentoDetalhes.getModel().setSelectedItem(controleVenda.getVendaCabecalho().getFormaPagamento());
			
			verificarDescontoCategoriaCliente();
			carregarTabela();
			atualizarTotais();
			
		}

	}	
	
	/**
	 * Applies the customer category's percentage to every item already in the sale, e.g. 10% on 3
	 * x 20.00 gives a discount of 6.00. Items added later are not covered by this call.
	 */
	private void verificarDescontoCategoriaCliente(){
		
		if(controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente() != null){
			if(controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto() != null){
				
				Double descontoPercentual = controleVenda.getVendaCabecalho().getCliente().getCategoriaCliente().getDesconto();
				Double descontoMonetario = 0D;
				
				if(controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0){
					
					for(int i=0;i<controleVenda.getVendaCabecalho().getVendaDetalheList().size();i++){
						
						descontoMonetario = descontoPercentual * 
								(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade() * 
								controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getValorVendaUnitario() 
								/ 100D);
						
						// String.format uses the default locale; where that writes a comma decimal
						// separator, parseDouble throws here.
						controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setValorDesconto(Double.parseDouble(String.format("%.4f", descontoMonetario)));						
						
					}					
					
				}		
				
			}			
		}	
		
	}
	
	private void buscarClientePorId(Long id) {

		// The lookup runs twice, once to test and once to assign.
		if(controleVenda.buscarClientePorId(id)!=null){
			
			controleVenda.getVendaCabecalho().setCliente(controleVenda.buscarClientePorId(id));
			tfClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
			tfClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
			tfCodClienteDetalhes.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
			tfCodClientePrincipal.setText(controleVenda.getVendaCabecalho().getCliente().getId().toString());
			
			carregarEndereçoEntrega();
			carregarComboBoxFormasPagamentos(controleVenda.getVendaCabecalho().getFormaPagamento());
			
		}	

	}

	/**
	 * A null "geral" flag is taken as false. A general payment method forces the down payment to
	 * zero and locks its field and button; otherwise both are re-enabled. Instalments are then
	 * rebuilt from the current balance.
	 */
	private void criarParcelasPagamento() {
		
		if(controleVenda.getVendaCabecalho().getFormaPagamento().getGeral()==null){
			controleVenda.getVendaCabecalho().getFormaPagamento().setGeral(false);
		}
		
		if(controleVenda.getVendaCabecalho().getFormaPagamento().getGeral()){
			tfEntradaFormaPagamento.setText("0,00");
			controleVenda.getVendaCabecalho().setEntrada(0D);
			tfEntradaFormaPagamento.setEnabled(false);
			btnEntrada.setEnabled(false);
		}else{
			tfEntradaFormaPagamento.setEnabled(true);
			btnEntrada.setEnabled(true);
		}
			
		controleVenda.atualizarTotalVenda();
		
		limparTabelaVencimentos();
		
		// With zero balance there is nothing to split, so the table stays empty. Errors while
		// creating instalments are only printed and leave the table as filled so far.
		if (controleVenda.getSaldo() != 0D){
			
			try {

				controleVenda.criarParcelasFormaPagamento();

				if (controleVenda.getContaReceberList().size() > 0) {																	
					
					for (int i = 0; i < controleVenda.getContaReceberList().size(); i++) {
						
						tableModelContasReceberVendaDetalhada.addContaReceber(controleVenda.getContaReceberList().get(i));
						

					}
				}

			} catch (Exception e) {
				System.out.println("Erro ao carregar a tabela de vencimentos: " + e);
			}

		}
		
		
	}
	
	/**
	 * Same as criarParcelasPagamento but the due dates start at the given date, and the payment
	 * method flags and down payment are left as they are.
	 */
	private void criarParcelasPagamentoDataInicial(Date dataInicial) {
		
		limparTabelaVencimentos();
		
		if (controleVenda.getSaldo() != 0D){
			
			try {

				controleVenda.criarParcelasFormaPagamentoComDataInicial(dataInicial);

				if (controleVenda.getContaReceberList().size() > 0) {																	
					
					for (int i = 0; i < controleVenda.getContaReceberList().size(); i++) {
						
						tableModelContasReceberVendaDetalhada.addContaReceber(controleVenda.getContaReceberList().get(i));
						

					}
				}

			} catch (Exception e) {
				System.out.println("Erro ao carregar a tabela de vencimentos: " + e);
			}

		}
		
		
	}
	
/**
 * Copies the current customer's address into a new delivery address for the sale, replacing any
 * earlier one. City and state are filled only when set, and the number is cut to 6 characters.
 */
private void carregarEndereçoEntrega(){
		
		EnderecoEntrega enderecoEntrega = new EnderecoEntrega();
		enderecoEntrega.setPessoa(controleVenda.getVendaCabecalho().getCliente().getRazaoSocial());
		enderecoEntrega.setBairro(controleVenda.getVendaCabecalho().getCliente().getBairro());
		enderecoEntrega.setCep(controleVenda.getVendaCabecalho().getCliente().getCep());
		
		if (controleVenda.getVendaCabecalho().getCliente().getCidadeId()!= null) {
			enderecoEntrega.setCidade(controleVenda.getVendaCabecalho().getCliente().getCidadeId().getNome_cidade());
		}
		
		enderecoEntrega.setComplemento(controleVenda.getVendaCabecalho().getCliente().getComplemento());
		enderecoEntrega.setEndereco(controleVenda.getVendaCabecalho().getCliente().getEndereco());
		enderecoEntrega.setNumero(StringUtil.limitaString(controleVenda.getVendaCabecalho().getCliente().getEnderecoNumero(), 6));
		enderecoEntrega.setTelefone(controleVenda.getVendaCabecalho().getCliente().getTelefone1());
		
		if (controleVenda.getVendaCabecalho().getCliente().getEstado() != null) {
			// The state is looked up again by id to obtain its abbreviation.
			enderecoEntrega.setUf(estados.porId(controleVenda.getVendaCabecalho().getCliente().getEstado().getId_estado()).getUf_estado());
		}
		
		controleVenda.getVendaCabecalho().setEnderecoEntrega(enderecoEntrega);
		
		carregarCamposEndereco();
	}
	
	private void carregarCamposEndereco(){
		tfEndereco.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getEndereco());
		tfEnderecoNumero.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getNumero());
		tfBairro.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getBairro());
		tfComplemento.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getComplemento());
		tfCidade.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getCidade());
		tfResponsavel.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getPessoa());
		fttCep.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getCep());
		tfUf.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getUf());
		fttTelefone.setText(controleVenda.getVendaCabecalho().getEnderecoEntrega().getTelefone());
		
		// A null freight value makes toString throw, which shows "0,00" instead.
		try {
			tfValorFrete.setText(controleVenda.getVendaCabecalho().getValorFrete().toString());
		} catch (Exception e) {
			tfValorFrete.setText("0,00");
		}	
		
	}

	/**
	 * Rebuilds the items table from the sale's item list so the view always matches the model.
	 */
	private void carregarTabela() {

		limparTabela();

		if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {			

			for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {				

				tableModelItensVendaDetalhada.addVendaDetalhe(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i));
			}
		}		
	}
	
	/**
	 * Always removes row 0 until the table is empty.
	 */
	private void limparTabela() {

		while (tableItensVenda.getModel().getRowCount() > 0) {
			tableModelItensVendaDetalhada.removevendaDetalhe(0);
		}
	}
	
	private void limparTabelaVencimentos() {

		while (tableContaReceber.getModel().getRowCount() > 0) {
			tableModelContasReceberVendaDetalhada.removevendaDetalhe(0);
		}
	}
}
