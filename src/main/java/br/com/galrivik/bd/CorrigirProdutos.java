/*
 * Batch repair routines for product data, run one at a time against the repositories created in
 * the constructor. Each public method loads a set of products or lots, changes or deletes them
 * record by record, and saves each one with the repositories' no-confirmation calls. Several
 * methods report counts through Swing dialogs and print progress to standard output. The code
 * generators gerarCodigoAleatorio, gerarCodigoEanBalanca and gerarCodigo each read the logged-in
 * company's scale digit count, so Logado must already hold a company when they run. Records are
 * saved one by one inside the loops, so a run stopped part way leaves the earlier records already
 * saved.
 */
package br.com.galrivik.bd;

import br.com.galrivik.model.Marca;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.model.nfe.Ncm;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.repository.Ncms;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.repository.VendasDetalhe;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.EAN8Gerador;
import br.com.galrivik.util.Stack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;

public class CorrigirProdutos {

	/**
	 * Repositories built once in iniciarVariaveis and used by the methods of this instance.
	 */
	private Produtos produtos;
	private Ncms ncms;
	private Marcas marcas;
	private ProdutosLote produtosLote;
	/**
	 * Formats the six-month limit date shown in the dialogs of the two sales-based cleanups.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");
	
	public CorrigirProdutos() {
		iniciarVariaveis();
	}
	
	private void iniciarVariaveis() {
		produtos = new Produtos();
		ncms = new Ncms();
		marcas = new Marcas();
		produtosLote = new ProdutosLote();
	}
	
	/**
	 * Fills the Ncm of products returned by the null-Ncm migration query: each product's
	 * getNcmMigracao value is looked up with porCodUnico, and whatever that returns is set and
	 * saved.
	 */
	public void corrigirNcm() {
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.buscarTodosProdutosNcmNullMigracao();
		
		if (produtoList != null) {
			JOptionPane.showMessageDialog(null, "Tamanho da lista de produtos: "+produtoList.size());
			for (int i = 0; i < produtoList.size(); i++) {
				Ncm ncm = ncms.porCodUnico(produtoList.get(i).getNcmMigracao());
				produtoList.get(i).setNcm(ncm);
				produtos.guardarSemConfrimacao(produtoList.get(i));
			}
		}
	}
	
	/**
	 * Collapses every run of whitespace in active product names into one space, tabs and line
	 * breaks included, without trimming the ends. A name with two leading spaces, two tabs inside
	 * and one trailing space keeps one space at each end and one in the middle.
	 */
	public void corrigirEspacos() {
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		
		if (produtoList != null) {
			JOptionPane.showMessageDialog(null, "Tamanho da lista de produtos: "+produtoList.size());
			for (int i = 0; i < produtoList.size(); i++) {
				produtoList.get(i).setNome(produtoList.get(i).getNome().replaceAll("\\s+", " "));
				produtos.guardarSemConfrimacao(produtoList.get(i));
			}
		}
	}
	
	/**
	 * Gives each active product with a blank code a random code that porCodigo does not find,
	 * drawing again while it finds a match. Products that already have a code are left unchanged.
	 */
	public void corrigirCodigoVazio() {
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		List<Produto> produtoExistenteList;
		
		if (produtoList != null) {
			JOptionPane.showMessageDialog(null, "Tamanho da lista de produtos: "+produtoList.size());
			for (int i = 0; i < produtoList.size(); i++) {
				if (StringUtils.isBlank(produtoList.get(i).getCodigo())) {
					String novoCodigo = gerarCodigoAleatorio();
					// Codes drawn again in the loop below come straight from gerarCodigoAleatorio
					// and skip this step.
					if (Logado.getEmpresa().getQuantidadeDigitoBalanca().intValue() == 5) {
						char[] codigoChar = novoCodigo.toCharArray();
						codigoChar[5] = '0';
						novoCodigo = String.valueOf(codigoChar);
					}
					
					produtoExistenteList = produtos.porCodigo(novoCodigo);
					if (produtoExistenteList != null && !produtoExistenteList.isEmpty()) {
						// Only reached when porCodigo returns a non-empty list.
						Produto produtoExistente = produtoExistenteList.get(0);
						// Redraws until porCodigo returns null or an empty list; the loop has no
						// limit on attempts.
						while(produtoExistente != null) {
							novoCodigo = gerarCodigoAleatorio();
							produtoExistenteList = produtos.porCodigo(novoCodigo);
							produtoExistente = (produtoExistenteList != null && !produtoExistenteList.isEmpty()) ? produtoExistenteList.get(0) : null;
						}
					}
					
					produtoList.get(i).setCodigo(novoCodigo);
					produtos.guardarSemConfrimacao(produtoList.get(i));
				}
			}
		}
	}
	
	/**
	 * Returns an 8-digit EAN-8 string; with 5 scale digits the sixth character is forced to '0' and
	 * the check digit computed again.
	 */
	private String gerarCodigoAleatorio() {
		String novoCodigo = EAN8Gerador.generateEAN8();
		if (Logado.getEmpresa().getQuantidadeDigitoBalanca().intValue() == 5) {
			char[] codigoChar = novoCodigo.toCharArray();
			codigoChar[5] = '0';
			novoCodigo = EAN8Gerador.recalcularDigitoVerificador(String.valueOf(codigoChar));
		}
		return novoCodigo;
	}
	
	/**
	 * <strong>Zerar o modeloTable para ativar os novos componentes nas tabelas</strong>
	 */
	public void corrigirPadroesTabela() {
		// Only the company object held by Logado is changed; no repository call is made here.
		Logado.getEmpresa().setModeloTablePesquisaCliente(null);
		Logado.getEmpresa().setModeloTablePesquisaContaReceber(null);
		Logado.getEmpresa().setModeloTablePesquisaProduto(null);
		Logado.getEmpresa().setModeloTablePesquisaVenda(null);
	}
	
	/**
	 * <strong>Zerar a quantidade e a quantidade fiscal dos lotes com estoque negativo</strong>
	 */
	public void corrigirLotesZerados() {
		// First pass: lots from the negative-stock query get quantidade 0. The second pass does
		// the same for quantidadeFiscal with its own query, so a lot negative in both is saved
		// once per pass, each time with only its own field changed.
		List<ProdutoLote> produtoLoteList = new ArrayList<>();
		produtoLoteList = produtosLote.buscarTodosProdutoLotesEstoqueNegativo();
		
		if (produtoLoteList != null) {
			
			for (int i = 0; i < produtoLoteList.size(); i++) {
				produtoLoteList.get(i).setQuantidade(0.0);
				
				produtosLote.guardarSemConfirmacao(produtoLoteList.get(i));
			}
		}
		
		produtoLoteList = new ArrayList<>();
		produtoLoteList = produtosLote.buscarTodosProdutoLotesEstoqueFiscalNegativo();
		
		if (produtoLoteList != null) {
			
			for (int i = 0; i < produtoLoteList.size(); i++) {
				produtoLoteList.get(i).setQuantidadeFiscal(0.0);
				
				produtosLote.guardarSemConfirmacao(produtoLoteList.get(i));
			}
		}
	}
	
	/**
	 * <strong>Setar 80% do valor de venda como valorCompra e custoTotal dos lotes com custo zerado</strong>
	 */
	public void corrigirLotesComCustoZerados() {
		List<ProdutoLote> produtoLoteList = new ArrayList<>();
		produtoLoteList = produtosLote.buscarTodosProdutoLotesCustoZerado();
		
		JOptionPane.showMessageDialog(null, "Tamanho da lista: "+produtoLoteList.size());
		
		if (produtoLoteList != null) {
			Produto p;
			Double v;
			
			for (int i = 0; i < produtoLoteList.size(); i++) {
				// Each lot has its own try, so a lot whose product or sale value is missing is
				// printed with its stack and the rest continue. Unboxing a null v inside the
				// arithmetic throws and lands in this catch.
				try {
					//ESTE EH O CALCULO: (valorVenda / 100) * 80
					//VALOR VENDA 10,00: (10,00 / 100) * 80 = 8 EH O VALOR DE CUSTOTOTAL
					//VALOR VENDA 20,00: (20,00 / 100) * 80 = 16 EH O VALOR DE CUSTOTOTAL
					p = produtos.porId(produtoLoteList.get(i).getProduto().getId());
					System.out.println("Produto: "+p.getNome());
					v = p.getValorDesejavelVenda();
					produtoLoteList.get(i).setValorCompra((v / 100) * 80);//80% ONDE V = 100%
					produtoLoteList.get(i).setCustoTotal((v / 100) * 80);
					
					System.out.println("valor venda: "+p.getValorDesejavelVenda());
					System.out.println("calculo: "+((v / 100) * 80));
					System.out.println("Custo total: "+produtoLoteList.get(i).getCustoTotal());
					
					produtosLote.guardarSemConfirmacao(produtoLoteList.get(i));
				} catch (Exception e) {
					System.out.println("Erro: \n"+Stack.getStack(e, null));
				}
			}
		}
	}

	/**
	 * <strong>Excluir os produtos bloqueados e os produtos sem estoque, junto com seus lotes</strong>
	 */
	public void excluirBloquadosSemEstoqueSemEspositor() {
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		List<ProdutoLote> produtoLoteList;
		
		if (produtoList != null) {
			for (int i = 0; i < produtoList.size(); i++) {
				// A product removed by the first branch is not checked by the second.
				if(produtoList.get(i).getAtivo() == false) {
					produtoLoteList = new ArrayList<>();
					produtoLoteList = produtosLote.porIdProdutoList(produtoList.get(i).getId());
					
					// Every lot of the product is removed before the product itself.
					for (int j = 0; j < produtoLoteList.size(); j++) {
						produtosLote.remover(produtoLoteList.get(j));
					}
					
					produtos.removerSemConfirmacao(produtoList.get(i));
				}
				// Only lots whose fiscal quantity is also <= 0 are removed, and the product is
				// kept when lots remain.
				else if(produtoList.get(i).getEstoqueTotal() <= 0.0) {
					produtoLoteList = new ArrayList<>();
					produtoLoteList = produtosLote.porIdProdutoList(produtoList.get(i).getId());
					
					boolean loteRestante = false;
					for (int j = 0; j < produtoLoteList.size(); j++) {
						if(produtoLoteList.get(j).getQuantidadeFiscal() <= 0.0) {
							produtosLote.remover(produtoLoteList.get(j));
						} else {
							loteRestante = true;
						}
					}
					
					if (!loteRestante) {
						produtos.removerSemConfirmacao(produtoList.get(i));
					}
				}
			}
		}
	}
	
	/**
	 * <strong>Excluir todos os produtos SEM ESTOQUE</strong>
	 */
	public void excluirTodosProdutosSemEstoque() {
		// Only a total of exactly 0.0 qualifies, so products with negative stock stay. Lots are
		// not touched here, and a product whose removal throws is skipped without any message.
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		
		if (produtoList != null) {
			for (int i = 0; i < produtoList.size(); i++) {
				if(produtoList.get(i).getEstoqueTotal().doubleValue() == 0.0) {
					try {
						produtos.removerSemConfirmacao(produtoList.get(i));
					} catch (Exception e) {}
				}
			}
		}
	}
	
	/**
	 * <strong>Excluir todos os produtos cadastrados ha mais de 6 meses e SEM VENDA</strong>
	 */
	public void excluirTodosProdutosSemVenda() {
		// The limit is six calendar months before now; only products registered before it are
		// candidates.
		GregorianCalendar gcGregorian = new GregorianCalendar();
		gcGregorian.setTime(new Date());
		
		//Quantidade de meses que define a data limite
		gcGregorian.add(GregorianCalendar.MONTH, -6);
		
		JOptionPane.showMessageDialog(null, "DATA LIMITE DE VENDA PARA REMOÇÂO DOS PRODUTOS: " + formatData.format(gcGregorian.getTime()));
		
		int totalItensExcluidos = 0;
		
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		
		if (produtoList != null) {
			for (int i = 0; i < produtoList.size(); i++) {
				if(produtoList.get(i).getDataCadastro().before(gcGregorian.getTime())) {
					//Produto cadastrado antes da data limite e sem nenhuma venda: EXCLUIR!
					VendasDetalhe vendasDetalhe = new VendasDetalhe();
					// A new VendasDetalhe repository is created for each candidate. Any sale item
					// at all, however old, keeps the product.
					List<VendaDetalhe> vendaDetalheList = vendasDetalhe.buscarVendasDetalhePorProduto(produtoList.get(i));
					if(vendaDetalheList == null || vendaDetalheList.size() == 0) {
						try {
							// Lots are removed before the product, and the count only grows when
							// both calls return.
							produtosLote.removerPorProduto(produtoList.get(i));
							produtos.removerSemConfirmacao(produtoList.get(i));
							
							totalItensExcluidos++;
						} catch (Exception e) {}//Produto que nao pode ser excluido e ignorado
					}
				}
			}
		}
		
		JOptionPane.showMessageDialog(null, "Total de produtos excuidos é de "+totalItensExcluidos);
	}
	
	/**
	 * <strong>Bloquear e zerar TODOS os produtos SEM venda e SEM entrada de lote nos ultimos 6 meses</strong>
	 */
	public void bloquearZerarTodosProdutosSemVenda() {
		// Registration date is not checked here. A product qualifies when none of its sale items
		// has a sale date after the limit and none of its lots has a registration date after it.
		GregorianCalendar gcGregorian = new GregorianCalendar();
		gcGregorian.setTime(new Date());
		
		//Quantidade de meses que define a data limite
		gcGregorian.add(GregorianCalendar.MONTH, -6);
		
		JOptionPane.showMessageDialog(null, "DATA LIMITE DE VENDA PARA BLOQUEIO E REMOCAO DE ESTOQUE DOS PRODUTOS: " 
											+ formatData.format(gcGregorian.getTime()));
		
		int totalItensBloquadosZerados = 0;
		
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		
		if (produtoList != null) {
			for (int i = 0; i < produtoList.size(); i++) {
				boolean apagarPorVenda = true;
				boolean apagarPorEntrada = true;
				
				//Verifica se houve venda depois da data limite
				VendasDetalhe vendasDetalhe = new VendasDetalhe();
				List<VendaDetalhe> vendaDetalheList = vendasDetalhe.buscarVendasDetalhePorProduto(produtoList.get(i));
				// A null list is treated as no sales, as in excluirTodosProdutosSemVenda.
				for (int j = 0; vendaDetalheList != null && j < vendaDetalheList.size(); j++) {
					// after is strict, so a sale dated exactly at the limit instant counts as old.
					// One recent sale is enough to keep the product.
					if(vendaDetalheList.get(j).getVendaCabecalho().getDataVenda().after(gcGregorian.getTime())) {
						apagarPorVenda = false;
					}
				}
				
				//Verifica se houve entrada de lote depois da data limite
				for (int j = 0; j < produtoList.get(i).getProdutoLoteList().size(); j++) {
					if(produtoList.get(i).getProdutoLoteList().get(j).getCadastroLote().after(gcGregorian.getTime())) {
						apagarPorEntrada = false;
					}
				}
				
				// A product with no sale items and no lots passes both checks and is also blocked.
				if (apagarPorVenda && apagarPorEntrada) {
					//Sem venda e sem entrada recentes: zerar os lotes e bloquear o produto
					for (int j = 0; j < produtoList.get(i).getProdutoLoteList().size(); j++) {
						produtoList.get(i).getProdutoLoteList().get(j).setQuantidade(0.0);
						produtoList.get(i).getProdutoLoteList().get(j).setQuantidadeFiscal(0.0);
						produtosLote.guardarSemConfirmacao(produtoList.get(i).getProdutoLoteList().get(j));
					}
					
					produtoList.get(i).setAtivo(false);
					produtos.guardarSemConfrimacao(produtoList.get(i));
					
					System.out.println("PRODUTO BLOQUEADO: "+produtoList.get(i).getNome());
					
					totalItensBloquadosZerados++;
				}
			}
		}
		
		JOptionPane.showMessageDialog(null, "Total de produtos bloqueados e zerados é de "+totalItensBloquadosZerados);
	}
	
	/**
	 * <strong>Para os itens com estoque desejavel maior que zero, gerar um lote na tabela ProdutosLotes com o estoque desejavel e o estoque minimo</strong>
	 */
	public void transformarEstoqueDesejavelMinimoParaLotes() {
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.buscarEstoqueDesejavelMaiorQueZero();
		
		if (produtoList != null) {
			JOptionPane.showMessageDialog(null, "Tamanho da lista de produtos: "+produtoList.size());
			// Each call creates another lot for every matching product, and nothing checks for a
			// lot made by an earlier run.
			for (int i = 0; i < produtoList.size(); i++) {
				ProdutoLote produtoLote = new ProdutoLote();
				produtoLote.setCadastroLote(new Date());
				produtoLote.setEmpresa(Logado.getEmpresa());
				produtoLote.setQuantidade(produtoList.get(i).getEstoqueDesejavel());
				produtoLote.setQuantidadeComprada(produtoList.get(i).getEstoqueDesejavel());
				// Example: estoqueDesejavel 10, estoqueMinimo 2 and custoFixo 3.5 give a lot with
				// quantidade and quantidadeComprada 10, quantidadeFiscal 2 and valorCompra 3.5.
				produtoLote.setQuantidadeFiscal(produtoList.get(i).getEstoqueMinimo());
				produtoLote.setValorCompra(produtoList.get(i).getCustoFixo());
				produtoLote.setProduto(produtoList.get(i));
				produtoLote.setRecebido(true);
				produtoLote.setSinc(false);
				produtosLote.guardarSemConfirmacao(produtoLote);
				
				// Before the product is saved, its name is collapsed to single spaces, as in
				// corrigirEspacos.
				produtoList.get(i).setNome(produtoList.get(i).getNome().replaceAll("\\s+", " "));
				produtos.guardarSemConfrimacao(produtoList.get(i));
			}
		}
	}
	
	/**
	 * <strong>Migrar os detalhes dos produtos para Marcas; os detalhes sao limpos quando uma nova marca e criada</strong>
	 */
	public void transformarDetalhesProdutoEmMarcas() {
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.todosAtivos();
		
		if (produtoList != null) {
			JOptionPane.showMessageDialog(null, "Tamanho da lista de produtos: "+produtoList.size());
			for (int i = 0; i < produtoList.size(); i++) {
				// Products whose cleaned detalhes text is blank are skipped. Otherwise that text
				// names a brand, which is looked up with porNomeList.
				String novaMarca = retirarEspacosInicioFinalDuplos(produtoList.get(i).getDetalhes());
				if(StringUtils.isNotBlank(novaMarca)) {
					List<Marca> marcasExistentes = marcas.porNomeList(novaMarca);
					
					if (marcasExistentes.equals(null) || marcasExistentes.size() == 0) {
						Marca marca = new Marca();
						
						marca.setEmpresa(Logado.getEmpresa());
						// The normalized novaMarca used for the lookup is stored as the name.
						marca.setNome(novaMarca);
						
						// The brand returned by guardarSilencioso, not the object built above, is
						// the one linked to the product.
						marca = marcas.guardarSilencioso(marca);
						
						produtoList.get(i).setDetalhes(null);
						produtoList.get(i).setMarca(marca);
						
						produtos.guardarSemConfrimacao(produtoList.get(i));
					}else {
						// An existing brand is linked by taking the first match, and the product's
						// detalhes stays as it was.
						produtoList.get(i).setMarca(marcasExistentes.get(0));
						produtos.guardarSemConfrimacao(produtoList.get(i));
					}
				}
			}
		}
	}
	
	/**
	 * Trims spaces and tabs at both ends and shortens runs of spaces. It then deletes carriage
	 * returns, tabs and line feeds without putting a space in their place, so a line break between
	 * two words joins them. Null comes back null. Each replace passes over the text once, so a run
	 * of three or four spaces ends as two, and a run of five ends as one.
	 */
	private static String retirarEspacosInicioFinalDuplos(String texto) {
		if (texto != null) {
			texto = StringUtils.stripEnd(texto, " \t");
			texto = StringUtils.stripStart(texto, " \t");
			texto = texto.replace("  ", " ");
			texto = texto.replace("   ", " ");
			texto = texto.replace("\r", "");
			texto = texto.replace("\t", "");
			texto = texto.replace("\n", "");
		}
		return texto;
	}
	
	/**
	 * <strong>Gerar o codigo EAN de balanca para todos os produtos pesaveis</strong>
	 */
	public void setarCodigoBalancaItensPesaveis() {
		// Gives each weighable product a scale barcode built from its own code. If porCodigoEan
		// finds another product with that barcode, random 8-digit codes from gerarCodigo are drawn
		// until none matches.
		List<Produto> produtoList = new ArrayList<>();
		produtoList = produtos.produtosPesaveis();
		List<Produto> produtoExistenteList;
		
		for (int i = 0; i < produtoList.size(); i++) {
			String novoCodigoEanBalanca = gerarCodigoEanBalanca(produtoList.get(i).getCodigo());
			
			produtoExistenteList = produtos.porCodigoEan(novoCodigoEanBalanca);
			if (produtoExistenteList != null && !produtoExistenteList.isEmpty()) {
				Produto produtoExistente = produtoExistenteList.get(0);
				while(produtoExistente != null) {
					// When the match equals the product being processed, the current barcode is
					// kept.
					if(produtoExistente.equals(produtoList.get(i))) {
						break;
					}
					// The fallback is an 8-digit code checked with porCodigoEan.
					novoCodigoEanBalanca = gerarCodigo(produtoList.get(i));
					produtoExistenteList = produtos.porCodigoEan(novoCodigoEanBalanca);
					produtoExistente = (produtoExistenteList != null && !produtoExistenteList.isEmpty()) ? produtoExistenteList.get(0) : null;
				}
			}
			
			produtoList.get(i).setCodigoEan(novoCodigoEanBalanca);
			produtos.guardarSemConfrimacao(produtoList.get(i));
		}
	}
	
	/**
	 * Builds a 13-character scale barcode. It is '2', then the product code cut to its first 5 or
	 * 6 characters and left-padded with zeros, then fixed zeros to the end; the company's scale
	 * digit count picks 5 or 6, and no check digit is computed. With 5 digits, code 42 gives
	 * 2000420000000; with 6, code 1234567 gives 2123456000000.
	 */
	public String gerarCodigoEanBalanca(String codigo) {
		String r = codigo;
		String barCompleto;
		
		if(Logado.getEmpresa().getQuantidadeDigitoBalanca().intValue() == 5) {
			// With no code, five random digits are used and shown in a dialog.
			if (r == null) {
				Random random = new Random();
				r = String.format("%05d", random.nextInt(100000));
				JOptionPane.showMessageDialog(null, r);
			}else {
				// A longer code keeps only its first 5 digits, so the barcode stays 13 long.
				r = completarComZeroEsquerda(5, StringUtils.left(r, 5));
			}
			
			barCompleto = "2" + r + "0000000";
		}else {
			// With no code, six random digits are used, with no dialog.
			if (r == null) {
				Random random = new Random();
				r = String.format("%06d", random.nextInt(1000000));
			} else {
				r = completarComZeroEsquerda(6, StringUtils.left(r, 6));
			}
			
			barCompleto = "2" + r + "000000";
		}
		
		return barCompleto;
	}
	
	private String completarComZeroEsquerda(int tamanho, String valor) {
		String retorno = StringUtils.leftPad(valor, tamanho, "0");
		return retorno;
	}
	
	/**
	 * Draws a random 7-digit number and appends a check digit. Each digit is weighted by the first
	 * seven characters of checkSum (3, 1, 3, ...), and the check digit brings the sum up to a
	 * multiple of 10. For 1234567 the sum is 3+2+9+4+15+6+21 = 60, giving check digit 0 and code
	 * 12345670.
	 */
	public String gerarCodigo(Produto produto) {
		String barIncompleto;
		String checkSum = "313131313131";
		int sum = 0;
		int calculated = 0;
		String barCompleto = "";
		
		Random random = new Random();
		String r = String.format("%07d", random.nextInt(10000000));
		
		barIncompleto = r;
		
		for (int i = 0; i <= barIncompleto.length() - 1; i++) {
			sum = sum + (Integer.parseInt("" + barIncompleto.charAt(i)) * Integer.parseInt("" + checkSum.charAt(i)));
		}
		calculated = (10 - (sum % 10)) % 10;
		
		barCompleto = barIncompleto.concat(String.valueOf(calculated));
		
		// With 5 scale digits the sixth character is set to '0' and EAN8Gerador recomputes the
		// check digit, as in gerarCodigoAleatorio.
		if (Logado.getEmpresa().getQuantidadeDigitoBalanca().intValue() == 5) {
			char[] codigoChar = barCompleto.toCharArray();
			codigoChar[5] = '0';
			barCompleto = EAN8Gerador.recalcularDigitoVerificador(String.valueOf(codigoChar));
		}
		
		return barCompleto;
	}
}
