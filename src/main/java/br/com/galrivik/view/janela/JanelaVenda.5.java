package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleProducao;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Funcionario;
import br.com.galrivik.model.ProducaoCabecalho;
import br.com.galrivik.model.ProducaoDetalhe;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.StatusProducao;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoVenda;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.BuscaVeiculo;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.OpcoesVenda;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class JanelaVenda extends JFrame {

	private ControleVenda controleVenda;

	private JTextField tfCodClientePrincipal;
	private JTextField tfCodClienteDetalhes;
	
	private JButton btnBuscar;
	private JButton btnBuscarCliente;
	private JButton btnOk;
	private JButton btnExcluir;
	private JButton btnDetalhesItem;
	private JButton btnCancelarVenda;
	private JButton btnFinalizarVenda;
	private JButton btnBuscaClientePrincipal;
	private JButton btnGerarNfce;
	private JButton btnSalvar;
	private JButton btnPromissoria80mm;
	private JButton btnViaCupom;
	private JButton btnPromissoriaFolhaA;
	private JButton btnReciboNoFiscal;
	private JButton btnViaDeEntrega;
	private JButton btnCarn;
	private JButton btnOramento;
	private JButton btnGerarNotaFiscal;
	private JButton btnPromissoria68mm;
	private JButton btnVisualizarReciboNaoFiscal80mm;
	private JButton btnVisualizarReciboNaoFiscalA4;
	private JButton btnEntrada;
	
	private JMenuItem mntmDescontoNaVenda;
	
	private JCheckBox cbImportarObservaoPara;
	
	private JComboBox<TipoVenda> cbTipoVenda;
	private JComboBox<FormaPagamento> cbFormaPagamentoPrincipal;
	private JComboBox<FormaPagamento> cbFormaPagamentoDetalhes;
	private JComboBox<Usuario> cbVendedorPrincipal;
	private JComboBox<Serializable> cbCategoriaVenda;
	private JComboBox<Funcionario> cbFuncionario;
	
	private JTextField tfCodProdutoAdd;
	private JTextField tfEntradaFormaPagamento;
	
	private JTextArea taObservacoes;
	private JTextArea taObservacoesItem;
	
	private JTable tableContaReceber;
	
	private JDateChooser dateChooser;
	private JDateChooser dcDataHoraFinal;
	private JDateChooser dcDataHoraInicio;
	
	private JTextField tfDescricaoVeiculo;
	private JTextField tfPlaca;
	private JTextField tfNomeProprietarioVeiculo;
	private JLabel lblImagem;
	
	private Double valorAnteriorTroca;
	private Boolean troca = false;
	private boolean baixarExpositor = true;
	
	private ControleProducao controleProducao;
	
	private void verificaStatusVenda(){
		
		// Reset first so a status other than orçamento always ends with baixarExpositor true,
		// whatever the previous call left.
		baixarExpositor = true;
		
		// Tabs are removed according to the company flags before the status-based enabling below
		// runs.
		if(!Logado.getEmpresa().getUtilizacaoOficinas()){
			removerAbaOutrasInformacoes();
			removerAbaDetalhesItem();
		}
		
		if(!Logado.getEmpresa().getUtilizacaoEntregaFrete()){
			removerAbaEntregaFrete();
		}
		
		definirStatusVenda();

		// Only an aberto sale is editable; any other status locks every entry field and action
		// button.
		if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

			tfCodProdutoAdd.setEnabled(true);
			tfCodClientePrincipal.setEnabled(true);
			tfCodClienteDetalhes.setEnabled(true);
			dateChooser.setEnabled(true);
			btnBuscar.setEnabled(true);
			btnOk.setEnabled(true);
			btnSalvar.setEnabled(true);
			btnExcluir.setEnabled(true);

			btnDetalhesItem.setEnabled(true);
			mntmDescontoNaVenda.setEnabled(true);
			btnFinalizarVenda.setEnabled(true);
			btnCancelarVenda.setEnabled(true);
			cbImportarObservaoPara.setEnabled(true);
			btnBuscaClientePrincipal.setEnabled(true);
			btnBuscarCliente.setEnabled(true);
			cbVendedorPrincipal.setEnabled(true);
			cbTipoVenda.setEnabled(true);
			cbFormaPagamentoPrincipal.setEnabled(true);
			cbFormaPagamentoDetalhes.setEnabled(true);
			cbCategoriaVenda.setEnabled(true);

			taObservacoes.setEnabled(true);

			tableContaReceber.setEnabled(true);
			tfEntradaFormaPagamento.setEnabled(true);
			btnEntrada.setEnabled(true);

			btnOramento.setEnabled(true);
			btnVisualizarReciboNaoFiscalA4.setEnabled(true);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(true);

			cbFuncionario.setEnabled(true);
			dcDataHoraInicio.setEnabled(true);
			dcDataHoraFinal.setEnabled(true);
			taObservacoesItem.setEnabled(true);
			
		}else{

			tfCodProdutoAdd.setEnabled(false);
			tfCodClientePrincipal.setEnabled(false);
			tfCodClienteDetalhes.setEnabled(false);
			dateChooser.setEnabled(false);
			btnBuscar.setEnabled(false);
			btnOk.setEnabled(false);
			btnSalvar.setEnabled(false);
			btnExcluir.setEnabled(false);

			btnDetalhesItem.setEnabled(false);
			mntmDescontoNaVenda.setEnabled(false);
			btnFinalizarVenda.setEnabled(false);
			btnCancelarVenda.setEnabled(false);
			cbImportarObservaoPara.setEnabled(false);
			btnBuscaClientePrincipal.setEnabled(false);
			btnBuscarCliente.setEnabled(false);
			cbVendedorPrincipal.setEnabled(false);
			cbTipoVenda.setEnabled(false);
			cbFormaPagamentoPrincipal.setEnabled(false);
			cbFormaPagamentoDetalhes.setEnabled(false);
			cbCategoriaVenda.setEnabled(false);

			taObservacoes.setEnabled(false);

			tableContaReceber.setEnabled(false);
			tfEntradaFormaPagamento.setEnabled(false);
			btnEntrada.setEnabled(false);

			btnOramento.setEnabled(false);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);

			cbFuncionario.setEnabled(false);
			cbFuncionario.setForeground(Color.BLACK);
			dcDataHoraInicio.setEnabled(false);
			dcDataHoraFinal.setEnabled(false);
			taObservacoesItem.setEnabled(false);
			
		}
		
		// Print and fiscal buttons are enabled only for sales that are neither estornado,
		// cancelado nor aberto; the orçamento and recibo preview buttons are always disabled here,
		// overriding the enable done above for aberto.
		if(!controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ESTORNADO) && !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.CANCELADO) && !controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

			btnPromissoria68mm.setEnabled(true);
			btnGerarNotaFiscal.setEnabled(true);
			btnOramento.setEnabled(false);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
			btnCarn.setEnabled(true);
			btnViaDeEntrega.setEnabled(true);
			btnReciboNoFiscal.setEnabled(true);
			btnPromissoriaFolhaA.setEnabled(true);
			btnViaCupom.setEnabled(true);
			btnPromissoria80mm.setEnabled(true);
			btnGerarNfce.setEnabled(true);
			
		}else{

			btnPromissoria68mm.setEnabled(false);
			btnGerarNotaFiscal.setEnabled(false);
			btnOramento.setEnabled(false);
			btnVisualizarReciboNaoFiscalA4.setEnabled(false);
			btnVisualizarReciboNaoFiscal80mm.setEnabled(false);
			btnCarn.setEnabled(false);
			btnViaDeEntrega.setEnabled(false);
			btnReciboNoFiscal.setEnabled(false);
			btnPromissoriaFolhaA.setEnabled(false);
			btnViaCupom.setEnabled(false);
			btnPromissoria80mm.setEnabled(false);
			btnGerarNfce.setEnabled(false);
			
		}
		
		// An orçamento still allows the nota fiscal button and clears baixarExpositor; every other
		// status leaves it true as reset at the top of the method.
		if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ORCAMENTO)){
			baixarExpositor = false;
			btnGerarNotaFiscal.setEnabled(true);
		}
		
	}

	/**
	 * Shows the sale options dialog modally, then acts on the chosen option: 1 edit, 2 estorno, 3
	 * troca, 5 production, 6 boletos, 7 cobranças. The credit the dialog reports is written to the
	 * sale whatever option is chosen, and the totals are refreshed at the end in every case.
	 */
	private void botaoOpcoesVenda(){

		OpcoesVenda opcoes = new OpcoesVenda(controleVenda.getVendaCabecalho());
		opcoes.setModal(true);
		opcoes.setLocationRelativeTo(null);
		opcoes.setVisible(true);

		//Marca o credito utilizado caso exista.
		controleVenda.getVendaCabecalho().setValorCredito(opcoes.getCreditoUtilizado());

		//Editar Venda
		if(opcoes.getOp() == 1){

			if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel editar a venda, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}else{

				// Editing is refused once a caixa exists from a conta a receber of this sale;
				// otherwise the logged user must confirm the password before editing.
				if(controleVenda.verificaExixtenciaCaixa()){

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não é possivel editar a venda, pois já existe um caixa decorrente de uma conta a receber gerado por esta venda!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				}else{

					ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(),true,true,null);
					confirmacaoSenha.setModal(true);
					confirmacaoSenha.setLocationRelativeTo(null);
					confirmacaoSenha.setVisible(true);

					if(confirmacaoSenha.getConfirmacao()){

						editarVenda();

					}	
				}
			}
		}

		//Estornar Venda
		if(opcoes.getOp() == 2){

			if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel estornar a venda, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}else{
				estornarVenda();
			}
		}

		//Trocar Produtos
		if(opcoes.getOp() == 3){

			if(controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)){

				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não é possivel trocar produtos, pois se encontra em aberto!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);

			}else{
				trocarProduto();
			}
		}
		
		// Solicitar Produção.
		if(opcoes.getOp() == 5){
			
			solicitarProducao();
			
		}
		
		// Criar Boletos.
		if (opcoes.getOp() == 6) {

			controleVenda.criarBoletosVendaFinalizada();

		}
		
		// Criar Cobranças.
		if (opcoes.getOp() == 7) {

			controleVenda.criarCobrancasVendaFinalizada();

		}

		atualizarTotais();
	}
	
	/**
	 * Builds one pending production header tied to this sale, with one pending detail per sale
	 * item carrying its product and quantity, and saves it. A sale with no items still saves a
	 * header with no details.
	 */
	private void solicitarProducao(){
		
		controleProducao = new ControleProducao();
		controleProducao.setProducaoCabecalhoEdicao(new ProducaoCabecalho());
		controleProducao.getProducaoCabecalhoEdicao().setEmpresa(Logado.getEmpresa());
		controleProducao.getProducaoCabecalhoEdicao().setDataInicio(new Date());
		controleProducao.getProducaoCabecalhoEdicao().setUsuario(Logado.getUsuario());
		controleProducao.getProducaoCabecalhoEdicao().setStatusProducao(StatusProducao.PENDENTE);
		
		controleProducao.getProducaoCabecalhoEdicao().setVendaCabecalho(controleVenda.getVendaCabecalho());
		
		for(int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++){

			ProducaoDetalhe producaoDetalhe = new ProducaoDetalhe();
			
			producaoDetalhe.setProduto(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto());
			producaoDetalhe.setEmpresa(Logado.getEmpresa());
			producaoDetalhe.setQuantidade(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade());
			// The unit cost is the sum of the costs in the product's composition list; a product
			// with an empty list gets 0.0.
			producaoDetalhe.setCustoUnitario(calcularCustoItensComposicao(controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getProduto()));
			// Custo total is set to the unit cost, not multiplied by quantidade, so a line with
			// quantidade 3 and unit cost 10.0 stores a total of 10.0.
			producaoDetalhe.setCustoTotal(producaoDetalhe.getCustoUnitario());
			producaoDetalhe.setSinc(false);
			producaoDetalhe.setStatusProducao(StatusProducao.PENDENTE);
			
			producaoDetalhe.setProducaoCabecalho(controleProducao.getProducaoCabecalhoEdicao());
			controleProducao.getProducaoCabecalhoEdicao().getProducaoDetalheList().add(producaoDetalhe);
			
		}
		
		controleProducao.salvar();

	}
	
	/**
	 * Sums getCusto over every composition entry, starting at 0.0. Example: entries costing 2.5
	 * and 4.0 give 6.5.
	 */
	public Double calcularCustoItensComposicao(Produto produto){

		Double retono = new Double(0.0);

		for(int i = 0; i < produto.getProdutoComposicaoList().size(); i++){

			retono = retono + produto.getProdutoComposicaoList().get(i).getCusto();

		}

		return retono;

	}

	private void estornarVenda(){

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de estornar esta venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if(atencao.isOpcao()){

			// The estorno work runs on its own thread so the modal Aguarde dialog can block this
			// second thread while the save runs; the dialog is disposed only after join returns,
			// so it stays up for the whole estorno and save.
			Thread tr = new Thread(new Runnable() {
				public void run() {
					controleVenda.estornar();
					controleVenda.salvarVendaCabecalho();
					atualizarJanela();
				}
			});

			// The outer thread starts the worker before showing Aguarde because setVisible on a
			// modal dialog does not return until it closes; starting the worker afterwards would
			// never run it. An interrupt while joining leaves the dialog open.
			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}
	}

	/**
	 * Clears the value, strips dashes, parentheses and dots from the text, then picks a mask by
	 * digit count: 8 gives ####-####, 9 gives #####-####, 10 and 11 add a two digit area code in
	 * parentheses. Any other length keeps the current formatter. The stripped digits are then
	 * written back so the new mask formats them.
	 */
	private void mudaMascaraTelefone(JFormattedTextField format){
		try{
			format.setValue(null);

			String nome = format.getText();
			nome = nome.replaceAll("-", "");
			nome = nome.replaceAll("\\(", "");
			nome = nome.replaceAll("\\)", "");
			// replace is used here because replaceAll treats the pattern as a regex, where a dot
			// matches any character.
			nome = nome.replace(".", "");

			MaskFormatter mask = new MaskFormatter();

			switch (nome.length()) {
			case 8:
				mask.setMask("####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			case 9:
				mask.setMask("#####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			case 10:
				mask.setMask("(##)####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			case 11:
				mask.setMask("(##)#####-####");
				format.setFormatterFactory(new DefaultFormatterFactory(mask));
				break;
			}

			format.setText(nome);
		}catch(Exception ASDF){
			System.out.println(ASDF);
		}
	}

	public void editarVenda(){

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de editar esta venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if(atencao.isOpcao()){

			Thread tr = new Thread(new Runnable() {
				public void run() {
					controleVenda.editar();
					atualizarJanela();
				}
			});

			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}
	}

	public void trocarProduto(){

		AlertaPergunta atencao = new AlertaPergunta();
		atencao.setTpMensagem("Gostaria de trocar algum produto desta venda?");
		atencao.setModal(true);
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);

		if(atencao.isOpcao()){

			// Troca records the current total before reopening item entry so the difference can be
			// measured after new items are added; only item and observation controls are
			// reenabled, not client or payment fields.
			Thread tr = new Thread(new Runnable() {
				public void run() {
					// These Swing calls run on a worker thread, not on the event dispatch thread.
					troca = true;
					valorAnteriorTroca = controleVenda.getTotalGeral();
					tfCodProdutoAdd.setEnabled(true);
					btnBuscar.setEnabled(true);
					btnOk.setEnabled(true);
					btnExcluir.setEnabled(true);
					btnDetalhesItem.setEnabled(true);
					mntmDescontoNaVenda.setEnabled(true);
					btnFinalizarVenda.setEnabled(true);
					taObservacoes.setEnabled(true);
				}
			});

			new Thread(new Runnable() {
				public void run() {
					tr.start();
					Aguarde aguarde = new Aguarde();
					aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
					aguarde.setUndecorated(true);
					aguarde.setLocationRelativeTo(null);
					aguarde.setVisible(true);
					try {
						tr.join();
						aguarde.dispose();
					} catch (InterruptedException e) {}
				}
			}).start();
		}
	}
	
	private void buscarVeiculo() {

		BuscaVeiculo buscarVeiculo = new BuscaVeiculo();
		buscarVeiculo.setModal(true);
		buscarVeiculo.setLocationRelativeTo(null);
		buscarVeiculo.setVisible(true);
		
		// A closed search with no selection keeps the sale's current vehicle unchanged.
		if(buscarVeiculo.getVeiculoSelecionado() != null){
			controleVenda.getVendaCabecalho().setVeiculo(buscarVeiculo.getVeiculoSelecionado());
			carregarDadosVeiculo();
		}
		
	}
	
	/**
	 * Fields are cleared before loading so a vehicle with null values does not keep text from the
	 * previous one.
	 */
	private void carregarDadosVeiculo(){
		
		limparDadosVeiculo();
		
		tfDescricaoVeiculo.setText(controleVenda.getVendaCabecalho().getVeiculo().getNome());
		tfPlaca.setText(controleVenda.getVendaCabecalho().getVeiculo().getPlaca());
		tfNomeProprietarioVeiculo.setText(controleVenda.getVendaCabecalho().getVeiculo().getNomeProprietario());
		
		// A vehicle without an image shows the bundled placeholder icon instead.
		if(controleVenda.getVendaCabecalho().getVeiculo().getImagem() != null){
			exibirImagem();	
		}else{
			lblImagem.setIcon(new ImageIcon(JanelaVenda.class.getResource("/br/com/galrivik/imagens/img/sem_imagem.png")));
		}
		
	}
	
	/**
	 * Decodes the vehicle's image bytes with ImageIO. An unreadable stream is only printed and
	 * leaves the previous icon in place.
	 */
	public void exibirImagem() {

		byte[] foto = null;
		BufferedImage img = null;

		try {
			img = ImageIO.read(new ByteArrayInputStream(controleVenda.getVendaCabecalho().getVeiculo().getImagem()));
			lblImagem.setIcon(new ImageIcon(img));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	private void limparDadosVeiculo(){
		
		tfDescricaoVeiculo.setText("");
		tfPlaca.setText("");
		tfNomeProprietarioVeiculo.setText("");
		
	}
}
