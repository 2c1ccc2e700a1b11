/*
 * Shows the details of one sale line for a commission lookup: client, employee, service value,
 * commission rate and amount, start and end times, and notes. The constructor builds the
 * components, creates the Unidades and Categorias repositories, and then fills the labels from the
 * given VendaDetalhe. exibirImagem can later replace the default icon with a product picture.
 * verificaTipoCategoriaProduto shows or hides the commission and end-time labels by the product's
 * category type.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.util.Stack;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PanelConsultaComissaoServicoDetalhes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel lblNomeCliente;
	private JLabel lblValorServico;
	private JLabel lblValorComissao;
	private JLabel lblEstoque_1;
	private JLabel lblComissao;
	private JLabel lblIcon;
	private JLabel lblHoraFinal;
	private JLabel lblHoraInicio;
	private JTextPane tpDetalhes;
	
	private Unidades unidades;
	private Categorias categorias;
	
	private JLabel lblExpositor;
	private JLabel lblLocalizao23;
	private JLabel lblNomeFuncionario;

	/**
	 * Formats start and end times as day/month/year with a 24-hour clock and seconds.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * Calls iniciarPanel before carregarCampos because every label and the notes pane are created
	 * there. The sale detail, its header and that header's client must be non-null, because the
	 * client name is read without a guard.
	 */
	public PanelConsultaComissaoServicoDetalhes(VendaDetalhe vendaDetalhe) {
		iniciarPanel();
		unidades = new Unidades();
		categorias = new Categorias();
		carregarCampos(vendaDetalhe);
	}
	
	private void carregarCampos(VendaDetalhe vDetalhe) {
		
		lblNomeCliente.setText(vDetalhe.getVendaCabecalho().getCliente().getRazaoSocial());
		try {
			// Any failure while reading the employee, such as a detail with no funcionario, clears
			// the name instead of stopping the load.
			lblNomeFuncionario.setText(vDetalhe.getFuncionario().getNome());
		} catch (Exception e) {
			lblNomeFuncionario.setText("");
		}
		
		// The three labels share one try. If the employee is missing, the service value has
		// already been written, the rate label keeps its initial text, and only the amount falls
		// back to R$ 0,00.
		try {
			lblValorServico.setText("R$ "+String.format("%.2f", vDetalhe.getValorTotal()));
			// %.3f keeps three decimals, so a rate of 7.5 shows as 7,500 or 7.500 depending on the
			// default locale.
			lblComissao.setText(String.format("%.3f", vDetalhe.getFuncionario().getComissao()));
			Double comissao = vDetalhe.getFuncionario().getComissao();
			Double valorTotal = vDetalhe.getValorTotal();
			// The rate is treated as a percentage of the line total. For example, comissao 10.0
			// and valorTotal 250.0 give 10.0 * (250.0 / 100.0) = 25.0, shown as R$ 25,00 or R$
			// 25.00 depending on the default locale.
			lblValorComissao.setText("R$ "+String.format("%.2f", (comissao * (valorTotal/ 100.0))));
		} catch (Exception e) {
			lblValorComissao.setText("R$ 0,00");
		}
		
		// A missing start or end time shows Não informado! instead of a formatted value.
		if (vDetalhe.getDataHoraInicio() != null) {
			lblHoraInicio.setText(formatDataHora.format(vDetalhe.getDataHoraInicio()));
		} else {
			lblHoraInicio.setText("Não informado!");
		}
		
		if (vDetalhe.getDataHoraFim() != null) {
			lblHoraFinal.setText(formatDataHora.format(vDetalhe.getDataHoraFim()));
		} else {
			lblHoraFinal.setText("Não informado!");
		}
		
		// The notes pane is not editable, so this text is for display only.
		tpDetalhes.setText(vDetalhe.getObservacao());
	}
	
	/**
	 * Looks up the product's category again by id. It hides the commission pair and the end-time
	 * pair when the type is SERVICO and shows them for any other type. A product with no category
	 * leaves visibility unchanged. GroupLayout skips hidden components by default, so the
	 * remaining labels close up.
	 */
	private void verificaTipoCategoriaProduto(Produto produto) {
		if (produto.getCategoria() != null) {
			try {
				if (categorias.porId(produto.getCategoria().getId()).getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)){
					lblEstoque_1.setVisible(false);
					lblExpositor.setVisible(false);
					lblLocalizao23.setVisible(false);
					lblComissao.setVisible(false);
					lblValorComissao.setVisible(false);
					lblHoraFinal.setVisible(false);
				} else {
					lblEstoque_1.setVisible(true);
					lblExpositor.setVisible(true);
					lblLocalizao23.setVisible(true);
					lblComissao.setVisible(true);
					lblValorComissao.setVisible(true);
					lblHoraFinal.setVisible(true);
				}
				
			} catch (Exception e) {
				// Any failure during the lookup or comparison is reported in a modal dialog with
				// the text from Stack.getStack, and visibility stays as it was.
				JOptionPane.showMessageDialog(null, "ERRO!: "+Stack.getStack(e, null));
			}
			
		}
	}
	
	/**
	 * Replaces the icon with the product image scaled to 128x128 to match the default icon's size.
	 * On IOException the stack trace is printed and the previous icon stays; bytes that cannot be
	 * decoded also leave the previous icon.
	 */
	public void exibirImagem(Produto produto){
	    byte[] foto = null;
	    BufferedImage img = null;
	    try {
	    	// A null image array makes the ByteArrayInputStream constructor throw
	    	// NullPointerException, which is not an IOException and so propagates to the caller.
	    	img = ImageIO.read(new ByteArrayInputStream(produto.getImagem()));
	    	if(img == null){
	    		return;
	    	}
	    	ImageIcon imagem = new ImageIcon(img);
	    	lblIcon.setIcon(new ImageIcon(imagem.getImage().getScaledInstance(128, 128, 100)));
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Lays out the icon on the left and a column holding client, employee, the
	 * value/commission/time row, and the notes. The vertical group gives the icon its own
	 * sequence, so its height does not push the text down.
	 */
	private void iniciarPanel() {
		setBackground(Color.WHITE);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 869, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		
		lblIcon = new JLabel("");
		// This 128-pixel product icon is shown until exibirImagem replaces it.
		lblIcon.setIcon(new ImageIcon(PanelConsultaComissaoServicoDetalhes.class.getResource("/br/com/galrivik/imagens/icon/produtos_128.png")));
		
		JLabel lblNome12121 = new JLabel("Nome do cliente::");
		lblNome12121.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblNomeCliente = new JLabel("New label");
		lblNomeCliente.setBackground(Color.WHITE);
		lblNomeCliente.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblApelido54654 = new JLabel("Valor do serviço:");
		lblApelido54654.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorServico = new JLabel("New label");
		lblValorServico.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblEstoque_1 = new JLabel("Comissão:");
		lblEstoque_1.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblComissao = new JLabel("estoque");
		lblComissao.setFont(new Font("Dialog", Font.BOLD, 10));
		
		lblExpositor = new JLabel("Valor comissão:");
		lblExpositor.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblValorComissao = new JLabel("esqueto fiscal");
		lblValorComissao.setFont(new Font("Dialog", Font.BOLD, 10));
		
		JLabel lblDetalhes = new JLabel("Detalhes");
		lblDetalhes.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		JScrollPane scrollPane = new JScrollPane();
		
		JLabel lblUn = new JLabel("Hora inicio:");
		lblUn.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblHoraInicio = new JLabel("UN");
		
		lblLocalizao23 = new JLabel("Hora final:");
		lblLocalizao23.setFont(new Font("Dialog", Font.PLAIN, 10));
		
		lblHoraFinal = new JLabel("local");
		
		lblNomeFuncionario = new JLabel("New label");
		lblNomeFuncionario.setOpaque(true);
		lblNomeFuncionario.setFont(new Font("Dialog", Font.BOLD, 10));
		lblNomeFuncionario.setBackground(Color.WHITE);
		
		JLabel lblNomeDoFuncionrio = new JLabel("Nome do funcionário:");
		lblNomeDoFuncionrio.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Five label pairs share the value/commission/time row. In the vertical group the
		// commission-amount and time pairs are baseline-aligned with each other, so they line up
		// row by row.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblIcon)
					.addGap(18)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNome12121)
						.addComponent(lblNomeCliente, GroupLayout.DEFAULT_SIZE, 699, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblApelido54654)
								.addComponent(lblValorServico, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblEstoque_1)
								.addComponent(lblComissao, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblExpositor)
								.addComponent(lblValorComissao, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblHoraInicio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblUn))
							.addGap(18)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING, false)
								.addComponent(lblHoraFinal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblLocalizao23)))
						.addComponent(lblDetalhes)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 699, Short.MAX_VALUE)
						.addComponent(lblNomeFuncionario, GroupLayout.PREFERRED_SIZE, 699, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNomeDoFuncionrio))
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(lblIcon)
					.addContainerGap(172, Short.MAX_VALUE))
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblNome12121)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblNomeCliente)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lblNomeDoFuncionrio, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblNomeFuncionario, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 39, Short.MAX_VALUE)
					.addGroup(gl_panel.createSequentialGroup()
						.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
							.addGroup(gl_panel.createSequentialGroup()
								.addComponent(lblApelido54654)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblValorServico))
							.addGroup(gl_panel.createSequentialGroup()
								.addComponent(lblEstoque_1)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblComissao))
							.addGroup(gl_panel.createSequentialGroup()
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblExpositor)
									.addComponent(lblUn)
									.addComponent(lblLocalizao23))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(lblValorComissao)
									.addComponent(lblHoraInicio)
									.addComponent(lblHoraFinal))))
						.addGap(18)
						.addComponent(lblDetalhes))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
					.addGap(36))
		);
		
		tpDetalhes = new JTextPane();
		tpDetalhes.setFont(new Font("Dialog", Font.BOLD, 10));
		tpDetalhes.setEditable(false);
		// The notes pane sits in the scroll pane, whose height is fixed at 66 pixels by the
		// vertical group, so longer notes scroll instead of growing the panel.
		scrollPane.setViewportView(tpDetalhes);
		panel.setLayout(gl_panel);
		setLayout(groupLayout);
	}
}
