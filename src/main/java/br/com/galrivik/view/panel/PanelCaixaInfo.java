/*
 * Summarises a list of Caixa entries: the constructor builds the labels, creates two repository
 * objects, runs calcularTotais over the list and then carregarCampos to display the results.
 * calcularTotais adds into counter and total fields that start at zero, and carregarCampos only
 * reads them. The two must therefore run in that order, and calcularTotais only once per panel,
 * since a second call would add the same entries again. Each entry lands in exactly one of two
 * buckets, dinheiro or demais formas, so the two counts add up to numeroCaixasTotal.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.repository.VendasCabecalho;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelCaixaInfo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private JLabel lblCaixasFiltrados;
	private JLabel lblTotalFiltro;
	private JLabel lblTotalDemaisFormas;
	private JLabel lblTotalDinheiro;
	/**
	 * Running sums fed by calcularTotais; because they start at 0, an empty list yields all-zero
	 * totals.
	 */
	private Double totalCaixa=0d;
	private Double totalDescontoCaixa=0d;
	private Double totalDinhero=0d;
	private Double totalDemaisFormas=0d;
	/**
	 * Entry counts: after calcularTotais, dinheiro plus demais pagamentos always equals the total
	 * count, because each loop pass increments exactly one of the two.
	 */
	private int numeroCaixasTotal=0;
	private int numeroCaixasDinheiro=0;
	private int numeroCaixasDemaisPagamentos=0;
	private JLabel lblCaixasDemaisPagamentos;
	private JLabel lblCaixaDinheiro;
	private FormaPagamentos formaPagamentos;
	private VendasCabecalho vendasCabecalho;
	private JLabel lblDescontoTotal;
	private JLabel lblTotalComDesconto;
	

	public PanelCaixaInfo(List<Caixa> listaCaixa) {
		iniciarPanel();
		formaPagamentos=new FormaPagamentos();
		vendasCabecalho=new VendasCabecalho();
		calcularTotais(listaCaixa);
		carregarCampos();
	}

	/**
	 * Display only: every value shown comes from the fields set by calcularTotais, with money
	 * formatted to two decimals in the default locale.
	 */
	private void carregarCampos() {
		
		lblCaixasFiltrados.setText(String.valueOf(numeroCaixasTotal));// caixas totais
		lblCaixaDinheiro.setText(String.valueOf(numeroCaixasDinheiro));//caixas dinheiro
		lblCaixasDemaisPagamentos.setText(String.valueOf(numeroCaixasDemaisPagamentos));// caixas demais pagamentos
		lblTotalFiltro.setText("R$ "+String.format("%.2f",totalCaixa));// valor
		lblDescontoTotal.setText("R$ "+String.format("%.2f", totalDescontoCaixa));// valor desconto
		lblTotalDinheiro.setText("R$ "+String.format("%.2f", totalDinhero));// total dinhheiro
		lblTotalDemaisFormas.setText("R$ "+String.format("%.2f", totalDemaisFormas));// total demais formas
		// This label adds the discount sum back onto the saldo: a saldo of 70.00 with 5.00 of
		// discounts shows R$ 75.00.
		lblTotalComDesconto.setText("R$ "+String.format("%.2f", totalCaixa+totalDescontoCaixa));// total com desconto
		
	}

	/*calcular valores*/
	
	private void calcularTotais(List<Caixa> listaCaixa) {
		// The count is the list size, so every entry counts whatever its payment form, and a null
		// list throws. Worked case: entries of 50.00 with geral true, 30.00 with geral false and
		// -10.00 with no forma de pagamento give totalCaixa 70.00, totalDinhero 50.00 from 1
		// entry, and totalDemaisFormas 20.00 from 2 entries.
		numeroCaixasTotal=listaCaixa.size();
		for (int i=0;i<listaCaixa.size();i++) {
			// Every entry's value goes into the saldo regardless of payment form, so negative
			// values reduce it.
			totalCaixa=totalCaixa+listaCaixa.get(i).getValor();// saldo caixa
			// A discount only counts when both the ContaReceber and its desconto exist; other
			// entries add nothing to totalDescontoCaixa.
			if (listaCaixa.get(i).getContaReceber() !=null &&listaCaixa.get(i).getContaReceber().getValorDesconto() !=null ) {
				totalDescontoCaixa=totalDescontoCaixa+listaCaixa.get(i).getContaReceber().getValorDesconto();
			}
			
			// Classification: only a forma with geral true counts as dinheiro. A missing forma, a
			// null geral and geral false all go to demais formas.
			if (listaCaixa.get(i).getFormaPagamento()!=null) {
				
					// A null geral is tested before the boolean test below, which unboxes the
					// value and would throw NullPointerException on null.
					if (listaCaixa.get(i).getFormaPagamento().getGeral()==null) {
						totalDemaisFormas=totalDemaisFormas+listaCaixa.get(i).getValor();
						numeroCaixasDemaisPagamentos++;
						}
					else if (listaCaixa.get(i).getFormaPagamento().getGeral() ) {
						totalDinhero=totalDinhero+listaCaixa.get(i).getValor();
						numeroCaixasDinheiro++;
					}else {
						totalDemaisFormas=totalDemaisFormas+listaCaixa.get(i).getValor();
						numeroCaixasDemaisPagamentos++;
					}						
			} else {
				// An entry with no payment form at all is treated the same as any non-dinheiro
				// form.
				totalDemaisFormas=totalDemaisFormas+listaCaixa.get(i).getValor();
				numeroCaixasDemaisPagamentos++;
			}
		}
	}

	private void iniciarPanel() {
		
		setBackground(Color.WHITE);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		
		GroupLayout groupLayout = new GroupLayout(this);
		// The inner panel prefers a width of 690 and may stretch to Short.MAX_VALUE; vertically it
		// uses default sizes, so its height follows its content.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		
		lblCaixasFiltrados = new JLabel("New label");
		lblCaixasFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Caixas filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelCaixaInfo.class.getResource("/br/com/galrivik/imagens/icon/caixa_128.png")));
		
		JLabel lblTotalDoFiltro = new JLabel("Saldo do filtro:");
		lblTotalDoFiltro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// The money labels keep the default font, unlike the captions and counts, which are set to
		// Dialog 10.
		lblTotalFiltro = new JLabel("R$ 0,00");

		JLabel lblDinheiro = new JLabel("Dinheiro:");
		lblDinheiro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalDinheiro = new JLabel("R$ nu");
		
		JLabel lblDemaisFormas = new JLabel("Demais recebimentos");
		lblDemaisFormas.setFont(new Font("Dialog", Font.PLAIN, 10));
				
		lblTotalDemaisFormas = new JLabel("R$ nu");
		
		JLabel lblCaixasDinheiro = new JLabel("Caixas dinheiro:");
		lblCaixasDinheiro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblCaixaDinheiro = new JLabel("0");
		lblCaixaDinheiro.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblCaixasDemPag = new JLabel("Caixas dem. Pag.::");
		lblCaixasDemPag.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblCaixasDemaisPagamentos = new JLabel("0");
		lblCaixasDemaisPagamentos.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblDescontoTotal = new JLabel("R$ 0,00");
		
		JLabel lblTotalDoDesc = new JLabel("Total do Desc. filtro:");
		lblTotalDoDesc.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblTotalComDesconto = new JLabel("R$ 0,00");
		
		JLabel lblTotalDoFiltro_1 = new JLabel("Total do filtro:");
		lblTotalDoFiltro_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblTotalDoFiltro)
						.addComponent(lblTotalFiltro)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
							.addComponent(lblTotalDinheiro, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(lblDinheiro, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
							.addComponent(lblCaixasFiltrados, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(lblNome12121)))
					.addGap(23)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCaixasDinheiro, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
						.addComponent(lblTotalDemaisFormas, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalDoDesc)
						.addComponent(lblCaixaDinheiro, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING, false)
							.addComponent(lblDescontoTotal, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(lblDemaisFormas, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblCaixasDemaisPagamentos, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCaixasDemPag)
						.addComponent(lblTotalComDesconto, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblTotalDoFiltro_1, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
					.addGap(102))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblTotalDoFiltro)
								.addComponent(lblTotalDoDesc, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblTotalDoFiltro_1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblTotalFiltro)
								.addComponent(lblDescontoTotal)
								.addComponent(lblTotalComDesconto))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblDinheiro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblDemaisFormas, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
								.addComponent(lblTotalDinheiro)
								.addComponent(lblTotalDemaisFormas))
							.addGap(20)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome12121)
								.addComponent(lblCaixasDinheiro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCaixasDemPag, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblCaixasFiltrados)
								.addComponent(lblCaixaDinheiro, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblCaixasDemaisPagamentos, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(150, Short.MAX_VALUE))
		);
		// The layouts are attached last, after every component has been placed in the groups.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
