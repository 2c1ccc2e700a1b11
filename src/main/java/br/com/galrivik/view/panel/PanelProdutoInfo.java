/*
 * Summarises a list of products in a white panel beside an icon: how many were listed, how many
 * are blocked, the total stock quantity and that stock's value at the desired sale price. The
 * constructor builds the labels in iniciarPanel, then carregarCampos walks the list once to add up
 * quantity and value, while numeroProdutosBloqueados makes its own pass to count inactive entries.
 * The number of decimals for the quantity comes from Logado.getEmpresa(), which must return a
 * company when the panel is built.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Produto;
import br.com.galrivik.security.Logado;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelProdutoInfo extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblProdutosFiltrados;
	private JLabel lblProdutosBloqueados;
	private JLabel lblVariedade;
	private JLabel lblValorMonetario;
	/**
	 * Running totals kept as fields; carregarCampos resets both to zero before summing, so each
	 * fill starts fresh.
	 */
	private Double somatorioQuantidade;///quantidade
	private Double valorMonetario;
	private JLabel lblSomatorioQuantidade;

	/**
	 * The labels must exist before carregarCampos writes to them, hence this order; the list must
	 * be non-null.
	 */
	public PanelProdutoInfo(List<Produto> listaProduto) {
		iniciarPanel();
		carregarCampos(listaProduto);
	}
	private void carregarCampos(List<Produto> listaProduto){
		
		valorMonetario = 0.0;
		somatorioQuantidade = 0.0;
		
		// Both the filtered count and the variety show the list size, so a duplicated entry is
		// counted twice in each.
		lblProdutosFiltrados.setText(String.valueOf(listaProduto.size()));
		lblProdutosBloqueados.setText(String.valueOf(numeroProdutosBloqueados(listaProduto)));
		lblVariedade.setText(String.valueOf(listaProduto.size()));	

		// Example: stocks of 2.0 at 10.00 and 1.5 at 4.00 give a quantity of 3.5 and a value of
		// 2.0×10 + 1.5×4 = 26.00. Both getters are unboxed, so a null in either throws a
		// NullPointerException, and an empty list leaves both totals at 0.0.
		for (int i = 0; i < listaProduto.size(); i++) {
			somatorioQuantidade = somatorioQuantidade + listaProduto.get(i).getEstoqueTotal();
			
			valorMonetario = valorMonetario + (listaProduto.get(i).getEstoqueTotal() * listaProduto.get(i).getValorDesejavelVenda());
		}
		
		// The value always shows two decimals, e.g. "R$ 26.00", with the separator of the default
		// locale.
		lblValorMonetario.setText("R$ "+String.format("%.2f", valorMonetario));
		
		// The pattern is built at run time: with 3 decimals it becomes "%.3f" and 3.5 is shown as
		// "3.500".
		lblSomatorioQuantidade.setText(String.format("%."+Logado.getEmpresa().getCasasDecimaisQuantidade()+"f", somatorioQuantidade));
	}
	/**
	 * Counts the entries whose getAtivo equals false and skips the true ones; equals is called on
	 * the returned value, so a null there throws. Flags true, false, false give 2.
	 */
	private int numeroProdutosBloqueados(List<Produto> listaProduto){
		int retorno = 0;
		
		for(int i =0; i < listaProduto.size(); i++){
			if(listaProduto.get(i).getAtivo().equals(false)){
				retorno++;
			}
		}
		
		return retorno;
		
	}
	/**
	 * Builds an inner white panel with the icon on the left and five baseline-aligned caption and
	 * value rows to its right, and makes it fill this panel through an outer GroupLayout; values
	 * read "New label" or "0" until carregarCampos sets them.
	 */
	private void iniciarPanel(){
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
		
		lblProdutosBloqueados = new JLabel("New label");
		lblProdutosBloqueados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Produtos bloqueados:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblProdutosFiltrados = new JLabel("New label");
		lblProdutosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Produtos filtrados:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		// Icon loaded from the classpath and placed at the top left of the inner panel.
		label.setIcon(new ImageIcon(PanelProdutoInfo.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));
		
		JLabel lblVariedadeDeProdutos = new JLabel("Variedade de produtos:");
		lblVariedadeDeProdutos.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblVariedade = new JLabel("0");
		lblVariedade.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblSomatorioQuantidade = new JLabel("0");
		lblSomatorioQuantidade.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblSomatrioDaQuant = new JLabel("Somatório da quant.:");
		lblSomatrioDaQuant.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel lblValorMonetrio = new JLabel("Valor Monetário:");
		lblValorMonetrio.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorMonetario = new JLabel("0");
		lblValorMonetario.setFont(new Font("Dialog", Font.BOLD, 10));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblNome12121)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblProdutosFiltrados, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblVariedadeDeProdutos)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblVariedade, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblSomatrioDaQuant)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblSomatorioQuantidade, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblValorMonetrio)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblValorMonetario, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(lblApelido54654)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(lblProdutosBloqueados, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
					.addGap(10))
		);
		// Vertically, the rows are separated by unrelated-component gaps next to the icon, with a
		// flexible bottom gap of at least 172 pixels.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblNome12121)
								.addComponent(lblProdutosFiltrados))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblVariedadeDeProdutos, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblVariedade, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblSomatrioDaQuant, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblSomatorioQuantidade, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblValorMonetrio, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblValorMonetario, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
								.addComponent(lblApelido54654)
								.addComponent(lblProdutosBloqueados))))
					.addContainerGap(172, Short.MAX_VALUE))
		);
		// Each layout is installed only after all the components it references exist.
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
