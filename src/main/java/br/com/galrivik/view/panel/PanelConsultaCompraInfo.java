/*
 * Summarises a list of purchase headers in a white panel: how many were filtered, their total
 * value, and a split into purchases whose payment method has zero days to the first instalment
 * versus all the others, each with a count and a value. The constructor creates the payment-method
 * repository and builds the layout. carregarCampos then writes the count, and calcularLista makes
 * one pass that looks up each purchase's payment method and adds to the running fields before
 * writing every label. The list must not be null; an empty list yields zero counts and zero
 * totals.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.CompraCabecalho;
import br.com.galrivik.repository.FormaPagamentos;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaCompraInfo extends JPanel {
	
	private static final long serialVersionUID = 1L;

	private JLabel lblCompraCabecalhosFiltrados;
	private JLabel lblNumeroComprasDinheiro;
	private JLabel lblTotalCompras;
	private JLabel lblValorComprasDinheiro;
	private JLabel lblValorComprasDemaisPag;
	private JLabel lblNumeroComprasDemaisPag;
	
	/**
	 * Used once per purchase in calcularLista to fetch the payment method by id, so a list of n
	 * purchases makes n lookups.
	 */
	private FormaPagamentos formaPagamentos;
	
	/**
	 * These running totals and the cash and other counts below are package-private and start at
	 * zero, and calcularLista only adds to them. After the pass, numeroComprasDinheiro +
	 * numeroComprasDemaisPagamentos equals the list size, and the two subtotals add up to
	 * totalCompras apart from floating-point rounding.
	 */
	Double totalCompras = 0D;
	Double totalComprasDinheiro = 0D;
	Double totalComprasDemaisPagamentos = 0D;
	
	int numeroCompras = 0;
	int numeroComprasDinheiro = 0;
	int numeroComprasDemaisPagamentos = 0;
	
	public PanelConsultaCompraInfo(List<CompraCabecalho> listaCompraCabecalho) {
		
		// Must exist before carregarCampos runs, since calcularLista calls it. iniciarPanel must
		// also come first because it creates the labels being written.
		formaPagamentos = new FormaPagamentos();
		
		iniciarPanel();
		
		carregarCampos(listaCompraCabecalho);
		
	}
	
	private void carregarCampos(List<CompraCabecalho> listaCompraCabecalho) {

		// There is no null check here: a null list throws NullPointerException at size() and
		// construction fails.
		lblCompraCabecalhosFiltrados.setText(String.valueOf(listaCompraCabecalho.size()));
		
		calcularLista(listaCompraCabecalho);
		
	}

	private void calcularLista(List<CompraCabecalho> listaCompraCabecalho) {

		for (int i = 0; i < listaCompraCabecalho.size(); i++) {
			
			// Every purchase adds to the grand total whichever branch it takes below. For example,
			// purchases of 100 and 25 on a 0-day method and 50 on a 30-day method give
			// totalCompras 175, two cash purchases worth 125 and one other worth 50. A null
			// payment method, a null lookup result or a null day count throws
			// NullPointerException.
			totalCompras += listaCompraCabecalho.get(i).getValorTotalCompra();
			
			// Forma de pagamento sem prazo para a primeira parcela conta como dinheiro
			if(formaPagamentos.porId(listaCompraCabecalho.get(i).getFormaPagamento().getId()).
			   getNumeroDiasPrimeiraParcela().intValue() == 0) {
				
				numeroComprasDinheiro++;
				
				totalComprasDinheiro += listaCompraCabecalho.get(i).getValorTotalCompra();
				
			}else {
				
				// Any non-zero day count lands here, negative values included.
				numeroComprasDemaisPagamentos++;
				
				totalComprasDemaisPagamentos += listaCompraCabecalho.get(i).getValorTotalCompra();
				
			}
			
		}
		
		// Labels are written only after the whole loop. The default locale picks the separator, so
		// 175.0 shows as R$ 175,00 or R$ 175.00.
		lblTotalCompras.setText("R$ " + String.format("%.2f", totalCompras));
		
		lblNumeroComprasDinheiro.setText(String.valueOf(numeroComprasDinheiro));
		lblValorComprasDinheiro.setText("R$ " + String.format("%.2f", totalComprasDinheiro));
		
		lblNumeroComprasDemaisPag.setText(String.valueOf(numeroComprasDemaisPagamentos));
		lblValorComprasDemaisPag.setText("R$ " + String.format("%.2f", totalComprasDemaisPagamentos));

	}

	private void iniciarPanel() {
		
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		// As in the other summary panels, the inner panel is fixed at 520 pixels wide with a
		// stretchable gap to its right, and grows vertically from 300.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 520, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
		
		JLabel lblApelido54654 = new JLabel("Valor total das compras");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblCompraCabecalhosFiltrados = new JLabel("New label");
		lblCompraCabecalhosFiltrados.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblNome12121 = new JLabel("Compras filtradas:");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelConsultaCompraInfo.class.getResource("/br/com/galrivik/imagens/icon/consultarCompras_128.png")));
		
		lblTotalCompras = new JLabel("R$ 0,00");
		
		JLabel lblComprasDinheiro = new JLabel("Compras dinheiro:");
		lblComprasDinheiro.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		// The "0" placeholders here and on the value labels are always overwritten, since the
		// constructor always reaches calcularLista unless it throws first.
		lblNumeroComprasDinheiro = new JLabel("0");
		
		JLabel lblValorComprasDinheiroRotulo = new JLabel("Valor compras dinheiro:");
		lblValorComprasDinheiroRotulo.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorComprasDinheiro = new JLabel("R$ 0,00");
		
		JLabel lblComprasDemaisPag = new JLabel("Compras demais pag.:");
		lblComprasDemaisPag.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNumeroComprasDemaisPag = new JLabel("0");
		
		JLabel lblValorDemaisPag = new JLabel("Valor demais pag.:");
		lblValorDemaisPag.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorComprasDemaisPag = new JLabel("R$ 0,00");
		
		GroupLayout gl_panel = new GroupLayout(panel);
		// Horizontally the inner layout places the 128-pixel icon, then a column with the
		// filtered, cash and other-payment counts, a 30-pixel gap, and a column with the grand
		// total, cash value and other value pairs.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNumeroComprasDemaisPag, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNome12121)
						.addComponent(lblCompraCabecalhosFiltrados, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblComprasDinheiro)
						.addComponent(lblNumeroComprasDinheiro, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblComprasDemaisPag))
					.addGap(30)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValorDemaisPag, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
								.addComponent(lblValorComprasDemaisPag, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED, 91, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
									.addComponent(lblApelido54654)
									.addComponent(lblTotalCompras, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
								.addGap(91))
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblValorComprasDinheiroRotulo, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
								.addComponent(lblValorComprasDinheiro, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
		);
		// Vertically both text columns start one container gap down, beside the icon, and each
		// stacks three caption/value pairs separated by unrelated gaps. A trailing gap of at least
		// 156 pixels fills the rest of the height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel.createSequentialGroup()
									.addGroup(gl_panel.createSequentialGroup()
										.addComponent(lblApelido54654)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblTotalCompras))
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addGroup(gl_panel.createSequentialGroup()
										.addComponent(lblValorComprasDinheiroRotulo)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(lblValorComprasDinheiro))
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblValorDemaisPag)
									.addGap(6)
									.addComponent(lblValorComprasDemaisPag))
								.addGroup(gl_panel.createSequentialGroup()
									.addComponent(lblNome12121)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblCompraCabecalhosFiltrados)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblComprasDinheiro)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblNumeroComprasDinheiro)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(lblComprasDemaisPag)
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblNumeroComprasDemaisPag)))))
					.addContainerGap(156, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
		
	}

}
