/*
 * Swing panel that summarizes a list of accounts receivable: how many accounts were given, how
 * many are overdue, the amount due, the overdue amount, accrued interest, late fees and a grand
 * total. The constructor first builds the labels and then fills them. The fill step calls the
 * counting loop, which also resets and accumulates the four Double totals kept as fields, so the
 * formatted amounts are only read after that loop has run. Interest and fees use the logged-in
 * company's rates, read through Logado for each overdue account, and interest grows with whole
 * days late.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.security.Logado;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelContasRecerberInfo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private JLabel lblContasFiltradas;
	private JLabel lblContasAtrazadas;
	private JLabel lblTotalReceber;
	private JLabel lblTotalReceberAtrazado;
	/**
	 * Running sums that stay null until numeroContasReceberAtrazadas resets them to zero and fills
	 * them.
	 */
	private Double totalReceber;
	private Double totalReceberAtrazado;
	private Double juros;
	private Double multas;
	private JLabel lblJuros;
	private JLabel lblMultas;
	private JLabel lblTotalGeral;
	
	
	public PanelContasRecerberInfo(List<ContaReceber> listaContaReceber){
		
		// The labels must exist before carregarCampos writes to them, so this order is required.
		iniciarPanel();
		carregarCampos(listaContaReceber);
		
	}

	private void carregarCampos(List<ContaReceber> listaContasRceber) {
		
		lblContasFiltradas.setText(String.valueOf(listaContasRceber.size()));
		// This call also computes totalReceber, totalReceberAtrazado, juros and multas, so it has
		// to run before the amount labels below are formatted.
		lblContasAtrazadas.setText(String.valueOf(numeroContasReceberAtrazadas(listaContasRceber)));
		
		
		// %.2f formats with the default locale, so the decimal separator follows the JVM setting,
		// for example 1234.5 becomes R$ 1234,50 under a Brazilian locale.
		lblTotalReceber.setText("R$ "+String.format("%.2f", totalReceber));
		lblTotalReceberAtrazado.setText("R$ "+String.format("%.2f", (totalReceberAtrazado)));
		lblJuros.setText("R$ "+String.format("%.2f", juros));
		lblMultas.setText("R$ "+String.format("%.2f", (multas)));
		// The grand total adds interest and fees to the sum of every account, not only the overdue
		// ones: an all-account sum of 1000 with 6 of interest and 10 of fees gives 1016.
		lblTotalGeral.setText("R$ "+String.format("%.2f", (totalReceber+juros+multas)));
	}
	
	/**
	 * Returns how many accounts have a due date before now. As a side effect it recomputes all
	 * four totals from zero, so repeated calls don't pile up.
	 */
	private int numeroContasReceberAtrazadas(List<ContaReceber> listaContaReceber){
		int retorno = 0;		
		totalReceber = 0.00;
		totalReceberAtrazado = 0.00;
		juros = 0.00;
		multas = 0.00;
		Date hoje = new Date();
		//Verificar quantidade de contas atrazadas
		for (int i=0; i<listaContaReceber.size(); i++){
			// Null amounts are left out of every sum. An overdue account with a null amount still
			// adds to the returned count but adds no interest or fee.
			if(listaContaReceber.get(i).getValorDevido() != null)
				totalReceber = totalReceber + listaContaReceber.get(i).getValorDevido();
			// after is strict and compares full timestamps: an account due today at 00:00 and
			// checked at 15:00 counts as overdue, yet calcularDiasAtrazo gives 0 days, so it gets
			// a late fee but no interest.
			if((listaContaReceber.get(i).getVencimento() != null) && (hoje.after(listaContaReceber.get(i).getVencimento()))){
				retorno++;
				if(listaContaReceber.get(i).getValorDevido() != null){
					totalReceberAtrazado = totalReceberAtrazado + listaContaReceber.get(i).getValorDevido();
					juros = juros + calcularJuros(listaContaReceber.get(i));
					// The fee is a flat amount per overdue account, not a percentage: three
					// overdue accounts with a company fee of 5.00 add 15.00. A null company fee
					// adds nothing.
					if(Logado.getEmpresa().getMultaAtrazo() != null)
						multas = multas + Logado.getEmpresa().getMultaAtrazo();
					else
						multas = multas + 0.00;					
				}			
			}
		}
		return retorno;
	}
	
	/**
	 * Simple daily percentage interest, days late × (amount / 100 × rate). For 200.00 at rate 1
	 * and 3 days late: 3 × (2.00 × 1) = 6.00. A null company rate yields 0. The amount is unboxed,
	 * so it must be non-null; the loop above only calls this for non-null amounts.
	 */
	public Double calcularJuros(ContaReceber contaReceber){
		Double retorno  = 0.00;
		Double juros = 0.00;
		if(Logado.getEmpresa().getJurosAtrazo() != null)
			juros = Logado.getEmpresa().getJurosAtrazo();
		// juros percentual aplicado por dia de atraso
		retorno = (calcularDiasAtrazo(contaReceber))*((contaReceber.getValorDevido()/100)*(juros));
		return retorno;
	}
	
	/**
	 * Counts whole days from the due date to now. The due date must be non-null, which the loop
	 * checks before calling.
	 */
	public int calcularDiasAtrazo(ContaReceber contaReceber){
		Date dv = contaReceber.getVencimento();
		Date dAtual = new Date();
		// One hour is added before dividing by the milliseconds in a day, and the division drops
		// any partial day: a due time 23h30 ago gives 24h30 / 24h = 1 day, while 22h30 ago gives
		// 0.
		long dt = (dAtual.getTime() - dv.getTime()) + 3600000;  // add 1 hora
		Long count = (dt / 86400000L);
		int retorno = Integer.parseInt(count.toString());
		// A future due date makes the difference negative. Any negative day count is clamped to 0,
		// so such accounts accrue no interest.
		if(retorno < 0){  //Se o retorno for negativo então não está atrazado
			retorno = 0; 
		}
		return retorno;
	}
	
	/**
	 * Creates every label the other methods write to and lays them out. The value labels start
	 * with placeholder text that carregarCampos replaces.
	 */
	private void iniciarPanel(){
		
		setBackground(Color.WHITE);		
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		
		// The outer layout gives the inner panel a preferred width of 693 px and lets the trailing
		// container gap take up any extra width. Vertically the panel starts at 300 px and can
		// stretch.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 693, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
		
		lblContasAtrazadas = new JLabel("New label");
		lblContasAtrazadas.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblApelido54654 = new JLabel("Contas atrazadas:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblContasFiltradas = new JLabel("New label");
		lblContasFiltradas.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblNome12121 = new JLabel("Contas filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblTotalAReceber = new JLabel("Total a receber:");
		lblTotalAReceber.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalReceber = new JLabel("R$");
		lblTotalReceber.setForeground(Color.BLUE);
		lblTotalReceber.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel lblTotalAReceber_1 = new JLabel("Total a receber atrazado:");
		lblTotalAReceber_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalReceberAtrazado = new JLabel("R$");
		lblTotalReceberAtrazado.setForeground(Color.RED);
		lblTotalReceberAtrazado.setFont(new Font("Dialog", Font.BOLD, 12));
		
		JLabel label = new JLabel("");
		// The icon is loaded from the classpath by an absolute resource path.
		label.setIcon(new ImageIcon(PanelContasRecerberInfo.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_128.png")));
		
		JLabel lblJurosRotulo = new JLabel("Juros:");
		lblJurosRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblJuros = new JLabel("R$ 0,00");
		
		JLabel lblMultasRotulo = new JLabel("Multas:");
		lblMultasRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblMultas = new JLabel("R$ 0,00");
		
		JLabel lblTotalComMultas = new JLabel("Total com multas e juros:");
		lblTotalComMultas.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalGeral = new JLabel("R$ 0,00");
		
		// Horizontally the icon sits at the left, followed by three columns: filtered count and
		// total, overdue count and overdue amount, then interest and fees. The grand-total caption
		// and value sit below them.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTotalGeral)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblContasFiltradas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblNome12121, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblTotalReceber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblTotalAReceber))
							.addGap(42)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblTotalAReceber_1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblContasAtrazadas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblApelido54654, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblTotalReceberAtrazado))
							.addGap(30)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblJurosRotulo)
								.addComponent(lblJuros)
								.addComponent(lblMultasRotulo)
								.addComponent(lblMultas)))
						.addComponent(lblTotalComMultas))
					.addContainerGap(133, Short.MAX_VALUE))
		);
		// Vertically, each row of the overdue column shares a baseline with its interest/fee
		// counterpart. The first column stacks on its own beside them, and the grand total comes
		// after both.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblApelido54654)
										.addComponent(lblJurosRotulo))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblContasAtrazadas)
										.addComponent(lblJuros))
									.addGap(18)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblTotalAReceber_1)
										.addComponent(lblMultasRotulo))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblTotalReceberAtrazado)
										.addComponent(lblMultas)))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblNome12121)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblContasFiltradas)
									.addGap(18)
									.addComponent(lblTotalAReceber)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblTotalReceber)))
							.addGap(18)
							.addComponent(lblTotalComMultas)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblTotalGeral)
					.addContainerGap(144, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);	
	}
}
