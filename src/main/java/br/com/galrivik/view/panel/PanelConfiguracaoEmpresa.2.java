package br.com.galrivik.view.panel;

import br.com.galrivik.boleto.BoletoDiasProtestoBB;
import br.com.galrivik.controle.ControleConfiguracaoEmpresa;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.PadraoImpressao;
import br.com.galrivik.model.Pais;
import br.com.galrivik.model.TipoCalculoBalanca;
import br.com.galrivik.util.LerArquivoXML;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import com.toedter.components.JSpinField;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class PanelConfiguracaoEmpresa extends JPanel {
    private ControleConfiguracaoEmpresa controleConfiguracaoEmpresa;
    private JComboBox cbCidade;
    private JComboBox cbUf;
    private JComboBox cbPais;
    private JSpinField spinDiaEnvioEmail;
    private JSpinner spCasasDecimaisQuantidade;
    private JSpinner spDigitosCodigoBalanca;
    private JComboBox cbFolhaPadrao;
    private JLabel lblImagem;
    private String ultimodiretorio;
    private JComboBox cbDiasProtestoBoleto;
    private JComboBox cbCalculoBalanca;
    private TipoCalculoBalanca[] calculoPadraoBalanca;

    private void mudaMascaraTelefone(JFormattedTextField txt) {
	try {
	    // Limpa o Texto já existente no JFormattedTextField
	    txt.setValue(null);
	    // Retira os -, () e o . do texto para não ocorrer problema na máscara
	    String nome = txt.getText().replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "").replace(".", "");
	    // Cria a máscara de Telefone
	    MaskFormatter mask = new MaskFormatter();

	    // The mask is chosen by how many characters remain after stripping: 8 or 9 without the
	    // two-digit prefix, 10 or 11 with it. For example, "(11)98765-4321" becomes "11987654321",
	    // which has 11 characters and gets "(##)#####-####". Any other length keeps the current
	    // formatter.
	    switch (nome.length()) {
	    case 8:
		mask.setMask("####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    case 9:
		mask.setMask("#####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    case 10:
		mask.setMask("(##)####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    case 11:
		mask.setMask("(##)#####-####");
		txt.setFormatterFactory(new DefaultFormatterFactory(mask));
		break;
	    }
	    txt.setText(nome);
	} catch (Exception asd) {
	    // A ParseException from setMask is only printed, and setText is skipped in that case.
	    System.out.println(asd);
	}
    }

    private void carregarComboBoxCidade() {
	// The combo is cleared first so repeated loads do not duplicate entries. Items keep the order
	// of the controller's list; the state and country loaders below do the same.
	cbCidade.removeAllItems();
	List<Cidade> listaCidade = controleConfiguracaoEmpresa.buscarTodasCidades();
	for (int i = 0; i < listaCidade.size(); i++) {
	    cbCidade.addItem(listaCidade.get(i));
	}
	cbCidade.updateUI();
    }

    private void carregarComboBoxEstado() {
	cbUf.removeAllItems();
	List<Estado> listaUf = controleConfiguracaoEmpresa.buscarTodosEstados();
	for (int i = 0; i < listaUf.size(); i++) {
	    cbUf.addItem(listaUf.get(i));
	}
	cbUf.updateUI();
    }

    private void carregarComboBoxPais() {
	cbPais.removeAllItems();
	List<Pais> listaPais = controleConfiguracaoEmpresa.buscarTodosPaises();
	for (int i = 0; i < listaPais.size(); i++) {
	    cbPais.addItem(listaPais.get(i));
	}
	cbPais.updateUI();
    }

    private void salvar() {
	AlertaPergunta atencao = new AlertaPergunta();
	atencao.setTpMensagem("Gostaria de salvar as informações da empresa! Gostaria de continuar?");
	atencao.setModal(true);
	atencao.setLocationRelativeTo(null);
	atencao.setVisible(true);
	if (atencao.isOpcao()) {
	    final Thread tr = new Thread(new Runnable() {
		public void run() {
		    // The spinner values are copied into the edited company just before saving. The casts
		    // require the spinner models to hold Integer values.
		    controleConfiguracaoEmpresa.getEmpresaEdicao()
			    .setCasasDecimaisQuantidade((Integer) spCasasDecimaisQuantidade.getValue());
		    controleConfiguracaoEmpresa.getEmpresaEdicao()
			    .setQuantidadeDigitoBalanca((Integer) spDigitosCodigoBalanca.getValue());
		    controleConfiguracaoEmpresa.getEmpresaEdicao().setDiaEnvioContabilidade(spinDiaEnvioEmail.getValue());
		    controleConfiguracaoEmpresa.salvar();
		}
	    });

	    // The worker is started before the wait dialog appears, and the dialog is disposed only
	    // after join returns, so it stays up for the whole save. Doing this in a separate thread
	    // lets salvar return without blocking on join.
	    new Thread(new Runnable() {
		public void run() {
		    tr.start();
		    Aguarde aguarde = new Aguarde();
		    // Zero is DO_NOTHING_ON_CLOSE, so the user cannot close the wait dialog while the save
		    // is running.
		    aguarde.setDefaultCloseOperation(0);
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
    }

    private void carregarImpressaoPadrao() {
	// Nothing is removed here, so this must run only once or entries repeat. Items appear in enum
	// declaration order.
	final PadraoImpressao[] padraoImpressao = PadraoImpressao.values();
	for (int i = 0; i < padraoImpressao.length; i++) {
	    cbFolhaPadrao.addItem(padraoImpressao[i]);
	}
    }

    private void carregarDiasProtestoBoleto() {
	// A leading null entry stands for no selection, so combo index i+1 holds enum constant i.
	cbDiasProtestoBoleto.addItem(null);
	final BoletoDiasProtestoBB[] padraoDiasProtestoBoleto = BoletoDiasProtestoBB.values();
	for (int i = 0; i < padraoDiasProtestoBoleto.length; i++) {
	    cbDiasProtestoBoleto.addItem(padraoDiasProtestoBoleto[i]);
	}
    }

    private void carregarPadraoCalculoImpressora() {
	// This uses the same null-first layout as the protest days combo. The array is kept in the
	// field so that combo index i+1 maps back to calculoPadraoBalanca[i].
	cbCalculoBalanca.addItem(null);
	calculoPadraoBalanca = TipoCalculoBalanca.values();
	for (int i = 0; i < calculoPadraoBalanca.length; i++) {
	    cbCalculoBalanca.addItem(calculoPadraoBalanca[i]);
	}
    }

    public void salvaImagem() throws IOException, InterruptedException {
	BufferedImage tmp = null;
	BufferedImage newImage = null;
	JFileChooser fileChooser = new JFileChooser();
	if (ultimodiretorio != null) {
	    fileChooser = new JFileChooser(ultimodiretorio);
	}
	fileChooser.setDialogTitle("Importar imagem...");
	int opcao = fileChooser.showSaveDialog(null);
	if (opcao == JFileChooser.APPROVE_OPTION) {
	    File url = fileChooser.getSelectedFile();
	    // The folder is remembered so the next chooser opens in the same place.
	    ultimodiretorio = url.getParent();
	    try {
		tmp = ImageIO.read(url);

		// Every image is stretched to 250x250, whatever its aspect ratio.
		int w = 250;
		int h = 250;
		newImage = new BufferedImage(w, h, tmp.getType());
		Graphics2D g2d = newImage.createGraphics();
		// Src replaces the destination pixels, alpha included, instead of blending them with the
		// empty canvas.
		g2d.setComposite(AlphaComposite.Src);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.drawImage(tmp, 0, 0, w, h, null);
		g2d.dispose();

		ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
		// The JPEG bytes are only set on the edited company here; persisting them happens in
		// salvar.
		ImageIO.write(newImage, "jpg", bytesImg);
		bytesImg.flush();
		byte[] byteArray = bytesImg.toByteArray();
		bytesImg.close();
		controleConfiguracaoEmpresa.getEmpresaEdicao().setImagem(byteArray);
	    } catch (IOException e) {
		JOptionPane.showMessageDialog(null, "Erro ao transformar imagem");
		e.printStackTrace();
	    }
	}
    }

    public void exibirImagem() {
	byte[] foto = null;
	BufferedImage img = null;
	try {
	    // The icon shows the stored image at its own size, 250x250 when it came from salvaImagem.
	    img = ImageIO.read(new ByteArrayInputStream(controleConfiguracaoEmpresa.getEmpresaEdicao().getImagem()));
	    lblImagem.setIcon(new ImageIcon(img));
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    public void lerArquivo() throws IOException {
        final JFileChooser xml = new JFileChooser();
        xml.setDialogTitle("Selecione o Arquivo XML:");
        final FileNameExtensionFilter filter = new FileNameExtensionFilter("XML", "xml");
        xml.setFileFilter(filter);
        // Permite selecionar apenas arquivos
        xml.setFileSelectionMode(JFileChooser.FILES_ONLY);
        final int option = xml.showOpenDialog(this);
        if (option == JFileChooser.APPROVE_OPTION) {
            final File file = xml.getSelectedFile();
            final LerArquivoXML lerArquivoXML = new LerArquivoXML(file.getCanonicalPath());
            // This prints items 1 and 2 to the console only; nothing read from the XML is stored.
            System.out.println("CFOP: " + lerArquivoXML.getCFOPproduto(1));
            System.out.println("NOME: " + lerArquivoXML.getNomeproduto(1));
            System.out.println("getICMSSN202pMVAST: " + lerArquivoXML.getICMSSN202pMVAST(1));
            System.out.println("getICMSSN202vBCST: " + lerArquivoXML.getICMSSN202vBCST(1));
            System.out.println("getICMSSN202pICMSST: " + lerArquivoXML.getICMSSN202pICMSST(1));
            System.out.println("getICMSSN202vICMSST: " + lerArquivoXML.getICMSSN202vICMSST(1));


            System.out.println("CFOP: " + lerArquivoXML.getCFOPproduto(2));
            System.out.println("NOME: " + lerArquivoXML.getNomeproduto(2));
            System.out.println("getICMSSN202pMVAST: " + lerArquivoXML.getICMSSN202pMVAST(2));
            System.out.println("getICMSSN202vBCST: " + lerArquivoXML.getICMSSN202vBCST(2));
            System.out.println("getICMSSN202pICMSST: " + lerArquivoXML.getICMSSN202pICMSST(2));
            System.out.println("getICMSSN202vICMSST: " + lerArquivoXML.getICMSSN202vICMSST(2));

        } else {
            JOptionPane.showMessageDialog(null, "Nenhum arquivo selecionado!");
        }
    }

    private void verificaDiretorio(String dir) {
	// cria o diretório caso ele ainda não exista
	File diretorio = new File(dir);
	if (!diretorio.exists()) {
	    // mkdirs also creates missing parent folders. Its result is not checked.
	    diretorio.mkdirs();
	}
    }

    private void criarArquivoXml(String xml, String endereco) {
	File file2 = new File(endereco);
	try {
	    // FileWriter replaces any existing file and writes with the platform default charset.
	    BufferedWriter writer = new BufferedWriter(new FileWriter(file2));
	    writer.write(xml);
	    writer.flush();
	    writer.close();
	    System.out.println("Xml criado com sucesso!!!");
	} catch (Exception e) {
	    AlertaAtencao atencao = new AlertaAtencao();
	    atencao.setTpMensagem("Erro ao criar xml: /n" + Stack.getStack(e, null));
	    atencao.setLocationRelativeTo(null);
	    atencao.setVisible(true);
	}
    }
}
