/*
 * Shows the details of one Caixa entry: the constructor builds the labels and the read-only
 * observation pane, then carregarCampos fills them. For each reference the Caixa holds,
 * carregarCampos reads only the id and reloads the record through one of the repository fields
 * (clientes, fornecedores, vendasCabecalho, usuarios, fluxoCaixas), then shows a name taken from
 * that record. iniciarPanel has to run first because it creates every label that carregarCampos
 * writes to.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.Fornecedores;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.repository.VendasCabecalho;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCaixaDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNome;
	private JLabel lblValor;
	private JLabel lblNomeFuncionario;
	/**
	 * The repositories are built at field initialisation, before the constructor body runs, so
	 * they exist when carregarCampos uses them; each panel gets its own instances.
	 */
	private Clientes clientes = new Clientes();
	private Fornecedores fornecedores = new Fornecedores();
	private VendasCabecalho vendasCabecalho=new VendasCabecalho();
	private Usuarios usuarios = new Usuarios();
	private FluxoCaixas fluxoCaixas=new FluxoCaixas();
	private JLabel lblFluxoDeCaixa;
	private JTextPane tpObservacao;
	/**
	 * Holds the discount amount, taken from the linked ContaReceber, or the literal "R$ 0,00" when
	 * there is none.
	 */
	private JLabel lblVelorDesconto;

	public PanelCaixaDetalhes(Caixa caixa) {
		iniciarPanel();
		carregarCampos(caixa);
	}

	/**
	 * Every branch below sets its label, so the "New label" and "xxxxx" placeholders from
	 * iniciarPanel never stay on lblNome or lblFluxoDeCaixa after construction.
	 */
	private void carregarCampos(Caixa caixa) {
		// Priority for the counterpart name: the client of the linked sale header wins, then a
		// client linked directly, then a supplier; with none, the label is blanked. The sale path
		// needs two lookups, first the sale header by id and then its client by id.
		if (caixa.getVendaCabecalho() != null) {// se é uma venda
			lblNome.setText(clientes.porId(vendasCabecalho.porId(caixa.getVendaCabecalho().getId()).getCliente().getId()).getRazaoSocial());
			
		} else if (caixa.getCliente() != null) {
			lblNome.setText(clientes.porId(caixa.getCliente().getId()).getRazaoSocial());
		} else if (caixa.getFornecedor()!=null) {
			lblNome.setText(fornecedores.porId(caixa.getFornecedor().getId()).getRazaoSocial());
		}else {
			lblNome.setText("");
		}
		
		// There is no null check here, so a Caixa without a Usuario makes this line throw
		// NullPointerException.
		lblNomeFuncionario.setText(usuarios.porId(caixa.getUsuario().getId()).getNome());// funcionario

		// The sign decides the icon: positive values get the plus icon, negative values the minus
		// icon, and exactly zero gets neither.
		if (caixa.getValor() > 0) {
			lblValor.setIcon(new ImageIcon(PanelCaixaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/mais_12.png")));
			
		}
		if (caixa.getValor() < 0) {
			lblValor.setIcon(new ImageIcon(PanelCaixaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/menos_12.png")));
		} 
		// String.format uses the default locale, so the decimal separator follows it: -12.5
		// becomes "R$ -12.50" under an English locale or "R$ -12,50" under a Brazilian one. The
		// minus sign stays in the text next to the minus icon.
		lblValor.setText("R$ " + String.format("%.2f",caixa.getValor()));// valor
		
		//carregar valor de desconto

		if (caixa.getContaReceber() != null && caixa.getContaReceber().getValorDesconto()!=null) {
			lblVelorDesconto.setText("R$ " + String.format("%.2f",caixa.getContaReceber().getValorDesconto()));// valor	
		}else {
			lblVelorDesconto.setText("R$ 0,00");// valor	
		}
		
		// The fluxo de caixa name comes from a fresh lookup by id; with no link the label is
		// emptied instead of keeping "xxxxx".
		if (caixa.getFluxoCaixa()!=null) {
			lblFluxoDeCaixa.setText(fluxoCaixas.porId(caixa.getFluxoCaixa().getId()).getNome());// fluxo de caixa
		}else {
			lblFluxoDeCaixa.setText("");// fluxo de caixa
		}	
		
		// When observacao is null the pane keeps the null text set in iniciarPanel and shows as
		// empty.
		if (caixa.getObservacao() != null) {
			tpObservacao.setText(caixa.getObservacao());
		}
	}

	private void iniciarPanel() {
		

		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);
		
		lblNome = new JLabel("New label");
		lblNome.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Cliente/Fornecedor:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCaixaDetalhes.class.getResource("/br/com/galrivik/imagens/icon/cifrao_128.png")));
		
		JLabel lblFuncionrio = new JLabel("Funcionário:");
		lblFuncionrio.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// This starting text only shows until carregarCampos overwrites it in the constructor.
		lblValor = new JLabel("R$ 0,00");
		lblValor.setFont(new Font("Dialog", Font.BOLD, 10));
				
		lblNomeFuncionario = new JLabel("nome Funcionario");
		lblNomeFuncionario.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblValor_1 = new JLabel("Valor:");
		lblValor_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblFluxoDeCaixaRotulo = new JLabel("Fluxo de caixa:");
		lblFluxoDeCaixaRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblFluxoDeCaixa = new JLabel("xxxxx");
		
		JLabel lblObservaes = new JLabel("Observações:");
		lblObservaes.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JScrollPane scrollPane = new JScrollPane();
		
		JLabel lblValorDesconto = new JLabel("Valor desconto:");
		lblValorDesconto.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblVelorDesconto = new JLabel("R$ nu");
		lblVelorDesconto.setFont(new Font("Dialog", Font.BOLD, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 501, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblObservaes, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addComponent(lblFuncionrio)
						.addComponent(lblNomeFuncionario)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValor_1)
								.addComponent(lblValor, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFluxoDeCaixa)
								.addComponent(lblFluxoDeCaixaRotulo))
							.addGap(54)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValorDesconto, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVelorDesconto, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(22, Short.MAX_VALUE))
		);
		// Vertically, the value/fluxo block and the discount block sit side by side in one
		// parallel group. The observation scroll pane below them is the only row allowed to grow
		// to Short.MAX_VALUE, so it takes any extra height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNome)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblFuncionrio)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblNomeFuncionario)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblValor_1)
										.addComponent(lblFluxoDeCaixaRotulo))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblValor)
										.addComponent(lblFluxoDeCaixa)))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblValorDesconto, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
									.addGap(8)
									.addComponent(lblVelorDesconto, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)))))
						.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblObservaes, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
					.addContainerGap())
		);
		
				// The text pane is created after the groups are defined but before setLayout; the
				// scroll pane is already in the layout and receives it as its viewport view here.
				// setEditable(false) stops the user from typing into it.
				tpObservacao = new JTextPane();
				tpObservacao.setText((String) null);
				tpObservacao.setFont(new Font("Dialog", Font.BOLD, 10));
				tpObservacao.setEditable(false);
				scrollPane.setViewportView(tpObservacao);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
