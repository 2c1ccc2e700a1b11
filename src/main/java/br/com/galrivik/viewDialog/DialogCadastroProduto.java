package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Produto;
import br.com.galrivik.view.janela.JanelaCadastroProduto;

import javax.swing.JDialog;

/**
 * The product form of JanelaCadastroProduto in a modal dialog, for callers that wait for the
 * product to be registered, such as BuscaProduto.
 */
public class DialogCadastroProduto extends JDialog {

	private static final long serialVersionUID = 1L;
	private JanelaCadastroProduto janelaCadastroProduto;

	/**
	 * The form's window is never shown: its content pane, with the form's key bindings, moves
	 * into this dialog.
	 */
	public DialogCadastroProduto(Produto produto) {
		janelaCadastroProduto = new JanelaCadastroProduto(produto);
		setTitle(janelaCadastroProduto.getTitle());
		setIconImages(janelaCadastroProduto.getIconImages());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setContentPane(janelaCadastroProduto.getContentPane());
		setBounds(janelaCadastroProduto.getBounds());
	}

	/**
	 * Null when the dialog closed without the product being saved.
	 */
	public Produto getProdutoSalvo() {
		return janelaCadastroProduto.getProdutoSalvo();
	}
}
