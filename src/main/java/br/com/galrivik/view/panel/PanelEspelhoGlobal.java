package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleEspelhoGlobal;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Summary of the company: sales and cash entries of the chosen period, open and overdue
 * receivables and payables, stock value and clients, as ControleEspelhoGlobal computes them.
 */
public class PanelEspelhoGlobal extends JPanel {

	private static final long serialVersionUID = 1L;
	private ControleEspelhoGlobal controleEspelhoGlobal;
	private JDateChooser dcDataInicial;
	private JDateChooser dcDataFinal;
	private JLabel lblVendas;
	private JLabel lblVendasDinheiro;
	private JLabel lblVendasDemais;
	private JLabel lblContasReceber;
	private JLabel lblContasReceberAtrasadas;
	private JLabel lblContasPagar;
	private JLabel lblContasPagarAtrasadas;
	private JLabel lblCaixas;
	private JLabel lblProdutos;
	private JLabel lblProdutosVenda;
	private JLabel lblProdutosCompra;
	private JLabel lblClientes;
	private JLabel lblClientesBloqueados;

	public PanelEspelhoGlobal() {
		criarJanela();
		controleEspelhoGlobal = new ControleEspelhoGlobal();
		Calendar inicioMes = Calendar.getInstance();
		inicioMes.set(Calendar.DAY_OF_MONTH, 1);
		dcDataInicial.setDate(inicioMes.getTime());
		dcDataFinal.setDate(new Date());
		calcular();
	}

	/**
	 * The period (whole days) filters sales and cash entries; the other groups are taken as they
	 * stand now.
	 */
	private void calcular() {
		final Thread tr = new Thread(new Runnable() {
			public void run() {
				try {
					controleEspelhoGlobal.limparVariaveis();
					controleEspelhoGlobal.getVendaCabecalhoFilter().setDataVendaDe(limiteDia(dcDataInicial.getDate(), 0, 0, 0));
					controleEspelhoGlobal.getVendaCabecalhoFilter().setDataVendaAte(limiteDia(dcDataFinal.getDate(), 23, 59, 59));
					controleEspelhoGlobal.getCaixaFilter().setDataCaixaDe(limiteDia(dcDataInicial.getDate(), 0, 0, 0));
					controleEspelhoGlobal.getCaixaFilter().setDataCaixaAte(limiteDia(dcDataFinal.getDate(), 23, 59, 59));
					controleEspelhoGlobal.calcularVendas();
					controleEspelhoGlobal.calcularContasReceber();
					controleEspelhoGlobal.calcularContasPagar();
					controleEspelhoGlobal.calcularCaixasLucros();
					controleEspelhoGlobal.calcularProdutos();
					controleEspelhoGlobal.calcularClientes();
					SwingUtilities.invokeLater(() -> carregarCampos());
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao calcular o espelho global: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	private Date limiteDia(Date data, int hora, int minuto, int segundo) {
		if (data == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.set(Calendar.HOUR_OF_DAY, hora);
		cal.set(Calendar.MINUTE, minuto);
		cal.set(Calendar.SECOND, segundo);
		return cal.getTime();
	}

	private static String valor(Double valor) {
		return "R$ " + String.format("%.2f", valor);
	}

	private void carregarCampos() {
		ControleEspelhoGlobal c = controleEspelhoGlobal;
		lblVendas.setText(c.getQuantidadeTotalVendas() + " - " + valor(c.getValorTotalVendas()));
		lblVendasDinheiro.setText(c.getQuantidadeVendasDinheiro() + " - " + valor(c.getValorVendasDinheiro()));
		lblVendasDemais.setText(c.getQuantidadeVendasDemaisPagamentos() + " - " + valor(c.getValorVendasDemaisPagamentos()));
		lblContasReceber.setText(c.getQuantidadeContasReceber() + " - " + valor(c.getValorTotalContasReceber()));
		lblContasReceberAtrasadas.setText(c.getQuantidadeContasReceberAtrazadas() + " - " + valor(c.getValorTotalContasReceberAtrazadas()));
		lblContasPagar.setText(c.getQuantidadeContasPagar() + " - " + valor(c.getValorTotalContasPagar()));
		lblContasPagarAtrasadas.setText(c.getQuantidadeContasPagarAtrazadas() + " - " + valor(c.getValorTotalContasPagarAtrazadas()));
		lblCaixas.setText(c.getQuantidadeCaixas() + " - " + valor(c.getValorTotalCaixa()));
		lblProdutos.setText(String.valueOf(c.getVariedadeProdutos()));
		lblProdutosVenda.setText(valor(c.getValorTotalProdutosVenda()));
		lblProdutosCompra.setText(valor(c.getValorTotalProdutosCompra()));
		lblClientes.setText(String.valueOf(c.getVariedadeClientes()));
		lblClientesBloqueados.setText(String.valueOf(c.getQuantidadeClientesBloqueados()));
	}

	/**
	 * A titled box with one "name: value" line per pair; the value labels are returned in order.
	 */
	private JPanel grupo(String titulo, String[] nomes, JLabel[] valores) {
		JPanel grupo = new JPanel(new GridLayout(nomes.length, 2, 6, 6));
		grupo.setBackground(Color.WHITE);
		grupo.setBorder(new TitledBorder(null, titulo, TitledBorder.LEADING, TitledBorder.TOP, null, null));
		for (int i = 0; i < nomes.length; i++) {
			grupo.add(new JLabel(nomes[i]));
			valores[i] = new JLabel("-");
			valores[i].setFont(new Font("Dialog", Font.BOLD, 14));
			grupo.add(valores[i]);
		}
		return grupo;
	}

	private void criarJanela() {
		setBackground(Color.WHITE);
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblTitulo = new JLabel("Espelho global");
		lblTitulo.setForeground(Color.WHITE);
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup()
				.addContainerGap().addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JLabel lblDataInicial = new JLabel("Data inicial:");
		dcDataInicial = new JDateChooser();
		JLabel lblDataFinal = new JLabel("Data final:");
		dcDataFinal = new JDateChooser();
		JButton btnAtualizar = new JButton("Atualizar");
		btnAtualizar.setIcon(new ImageIcon(PanelEspelhoGlobal.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnAtualizar.setBackground(Color.WHITE);
		btnAtualizar.addActionListener(e -> calcular());

		JLabel[] vendas = new JLabel[3];
		JPanel grupoVendas = grupo("Vendas do período", new String[] { "Total:", "À vista:", "Demais formas:" }, vendas);
		JLabel[] caixas = new JLabel[1];
		JPanel grupoCaixas = grupo("Caixa do período", new String[] { "Lançamentos:" }, caixas);
		JLabel[] receber = new JLabel[2];
		JPanel grupoReceber = grupo("Contas a receber", new String[] { "Em aberto:", "Atrasadas:" }, receber);
		JLabel[] pagar = new JLabel[2];
		JPanel grupoPagar = grupo("Contas a pagar", new String[] { "Em aberto:", "Atrasadas:" }, pagar);
		JLabel[] produtos = new JLabel[3];
		JPanel grupoProdutos = grupo("Produtos em estoque", new String[] { "Variedade:", "Valor de venda:", "Valor de compra:" }, produtos);
		JLabel[] clientes = new JLabel[2];
		JPanel grupoClientes = grupo("Clientes", new String[] { "Cadastrados:", "Bloqueados:" }, clientes);
		lblVendas = vendas[0];
		lblVendasDinheiro = vendas[1];
		lblVendasDemais = vendas[2];
		lblCaixas = caixas[0];
		lblContasReceber = receber[0];
		lblContasReceberAtrasadas = receber[1];
		lblContasPagar = pagar[0];
		lblContasPagarAtrasadas = pagar[1];
		lblProdutos = produtos[0];
		lblProdutosVenda = produtos[1];
		lblProdutosCompra = produtos[2];
		lblClientes = clientes[0];
		lblClientesBloqueados = clientes[1];

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
				.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup().addComponent(lblDataInicial).addGap(12)
								.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addGap(12)
								.addComponent(lblDataFinal).addGap(12)
								.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addGap(18)
								.addComponent(btnAtualizar))
						.addGroup(groupLayout.createSequentialGroup()
								.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
										.addComponent(grupoVendas, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
										.addComponent(grupoReceber, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
										.addComponent(grupoProdutos, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
										.addComponent(grupoCaixas, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
										.addComponent(grupoPagar, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
										.addComponent(grupoClientes, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))))
				.addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
				.addGroup(groupLayout.createSequentialGroup().addContainerGap()
						.addGroup(groupLayout.createParallelGroup(Alignment.CENTER).addComponent(lblDataInicial)
								.addComponent(dcDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDataFinal)
								.addComponent(dcDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnAtualizar))
						.addGap(18)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(grupoVendas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(grupoCaixas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(grupoReceber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(grupoPagar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(grupoProdutos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(grupoClientes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		setLayout(groupLayout);
	}
}
