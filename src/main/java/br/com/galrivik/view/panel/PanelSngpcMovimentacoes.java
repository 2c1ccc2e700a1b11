/*
 * Builds a two-tab Swing panel for SNGPC work. The first tab searches movement records through
 * ControleSngpcReceitas, lists them in a table and shows either the selected record or a summary
 * in a details area below it. The second tab assembles an inventory message from product lots,
 * serializes it to XML with XStream, lists its entries and writes the text to disk. The
 * constructor order matters: criarJanela creates the tables that carregarTableModel binds, and
 * iniciarVariaveis creates the repository that the pharmacist lookup uses. The generate button
 * stores the XML text in a field, and the save button later writes that text.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.anvisa.objeto.Cabecalho;
import br.com.galrivik.anvisa.objeto.Corpo;
import br.com.galrivik.anvisa.objeto.EntradaMedicamentos;
import br.com.galrivik.anvisa.objeto.MedicamentoEntrada;
import br.com.galrivik.anvisa.objeto.Medicamentos;
import br.com.galrivik.anvisa.objeto.XmlSNGPC;
import br.com.galrivik.controle.ControleSngpcReceitas;
import br.com.galrivik.model.Farmaceutico;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.repository.Farmaceuticos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelSngpcInventario;
import br.com.galrivik.tablemodel.TableModelSngpcMovimentacoes;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroSngpcMovimentacao;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaBuscaSemResultado;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaErro;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The two tabs share state only through these fields: the controller and table model feed the
 * movements tab, and the last built message and its XML text feed the inventory tab.
 */
public class PanelSngpcMovimentacoes extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Holds the search filter and the last result list. carregarTabela and carregarInfo both read
	 * that list, so new rows appear only after localizar has run the query.
	 */
	private ControleSngpcReceitas controleSngpcReceitas;
	private TableModelSngpcMovimentacoes tableModelSngpcMovimentacoes;
	/**
	 * A new instance is assigned on every clear, so any reference to the model kept before a clear
	 * points to a model the table no longer uses.
	 */
	private TableModelSngpcInventario tableModelSngpcInventario;
	private JTable tableMovimentacoes;
	private JPanel panelDetalhes;
	private ProdutosLote produtosLote;
	/**
	 * Lots returned by the last inventory query; the field is overwritten on each build.
	 */
	private List<ProdutoLote> produtoLoteList;
	private JTextField textField;
	private JTable tableInventario;
	/**
	 * The message last built by criarInventario. carregarTabelaInventario reads its entry list, so
	 * the table can only be filled after a build.
	 */
	private XmlSNGPC xmlSNGPCInventario;
	/**
	 * Looked up once at construction. Its CPF becomes the transmitter in every inventory header
	 * built afterwards, so changes made later in the repository are not seen here.
	 */
	private Farmaceutico farmaceutico;
	private Farmaceuticos farmaceuticos;
	/**
	 * XML text from the last generate click, with the namespace and code substitutions already
	 * applied; the save button passes it to salvarXml unchanged.
	 */
	private String xmlInventario;


	/**
	 * The order is required: the widgets first, then the collaborators, then the table models
	 * bound to the widgets, and last the pharmacist lookup, which needs farmaceuticos.
	 */
	public PanelSngpcMovimentacoes() {
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		farmaceutico = farmaceuticos.buscarPrimeiro();
	}

	private void iniciarVariaveis() {
		controleSngpcReceitas = new ControleSngpcReceitas();
		produtosLote = new ProdutosLote();
		farmaceuticos = new Farmaceuticos();
	}

	/**
	 * Both JTables are created in criarJanela, so calling this earlier would hit null fields.
	 */
	private void carregarTableModel() {
		tableModelSngpcMovimentacoes = new TableModelSngpcMovimentacoes();
		tableMovimentacoes.setModel(tableModelSngpcMovimentacoes);
		tableModelSngpcInventario = new TableModelSngpcInventario();
		tableInventario.setModel(tableModelSngpcInventario);
	}

	/**
	 * Rebuilds the movements table from the controller's current list in list order, then replaces
	 * the details area with the summary for that list. For example, a result of 3 records gives
	 * three addSngpcReceitas calls, for indexes 0, 1 and 2, followed by one summary panel.
	 */
	private void carregarTabela() {
		limparTabelaMovimentacoes();
		// An empty result skips the loop, but the summary panel is still shown for the empty list.
		if (controleSngpcReceitas.getSngpcReceitasList().size() > 0) {
			for (int i = 0; i < controleSngpcReceitas.getSngpcReceitasList().size(); i++) {
				tableModelSngpcMovimentacoes.addSngpcReceitas(controleSngpcReceitas.getSngpcReceitasList().get(i));
			}
		}
		carregarInfo();
	}

	/**
	 * Each removal shifts the remaining rows up, so index 0 is always the next row to drop. The
	 * loop stops once the model reports zero rows.
	 */
	private void limparTabelaMovimentacoes() {
		while (tableMovimentacoes.getModel().getRowCount() > 0) {
			tableModelSngpcMovimentacoes.removeSngpcReceitas(0);
		}
	}

	/**
	 * Instead of removing rows one at a time, the old model is discarded and the table is rebound
	 * to a fresh, empty one.
	 */
	private void limparTabelaInventario() {
		tableModelSngpcInventario = new TableModelSngpcInventario();
		tableInventario.setModel(tableModelSngpcInventario);
	}

	/**
	 * The worker thread reads tfLocalizar, sets that text as the name filter and runs the query,
	 * then queues carregarTabela on the event thread.
	 */
	private void localizar() {
		// The search runs on a separate thread so the waiting dialog can be shown at the same
		// time. The table is refilled on the event thread.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				// Any U+FFFF characters are stripped from the field before its text becomes the
				// filter.
				tfLocalizar.setText(tfLocalizar.getText().replace("\uffff", ""));
				controleSngpcReceitas.getSngpcReceitasFilter().setNome(tfLocalizar.getText());
				controleSngpcReceitas.localizar();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						carregarTabela();
					}
				});
			}
		});

		// The second thread starts the worker and then shows the waiting dialog. It blocks on
		// join, so the dialog is removed only after the query has finished.
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// At this point carregarTabela may still be waiting on the event queue,
					// because it was only queued with invokeLater.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) { }
			}
		}).start();
	}

	/**
	 * When the model returns a record for the selected row, a details panel for that record
	 * replaces the contents of panelDetalhes, sized to the area's current width and height.
	 * Otherwise the summary panel is shown.
	 */
	private void carregaSngpcReceitasSelecionado() {
		if (tableModelSngpcMovimentacoes.getSngpcReceitas(tableMovimentacoes.getSelectedRow()) != null) {
			// Clearing first keeps panelDetalhes holding a single child panel at a time.
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			final PanelSngpcMovimentacoesDetalhes sngpcReceitasDetalhes = new PanelSngpcMovimentacoesDetalhes(tableModelSngpcMovimentacoes.getSngpcReceitas(tableMovimentacoes.getSelectedRow()));
			sngpcReceitasDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(sngpcReceitasDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Reached from the Detalhes button and from a double-click on the table. With no record at the
	 * selected row, it shows the summary instead.
	 */
	private void editarSngpcReceitasSelecionado() {
		if (tableModelSngpcMovimentacoes.getSngpcReceitas(tableMovimentacoes.getSelectedRow()) != null) {
			Thread tr = new Thread(new Runnable() {
				public void run() {
				}
			});

			// The same waiting pattern as in localizar: the dialog stays up until thread tr has
			// ended.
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
					} catch (InterruptedException e) { }
				}
			}).start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Salva o Xml do inventario em um arquivo
	 * @param xml - xml do inventario
	 */
	private void salvarXml(String xml) {
		// Chooses the output root from the OS name. Linux and macOS use a folder under /opt, and
		// any other system uses a folder on drive C. In both cases the company CNPJ, with dots,
		// hyphens and slashes removed, becomes a subfolder; for example 12.345.678/0001-90 becomes
		// 12345678000190. The file name is always 01.xml, so each save replaces the previous
		// inventory file for that company.
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
			verificaDiretorio("/opt/GalriVik/sngpc/"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+"/inventario/");
			criarArquivoXml(xml, "/opt/GalriVik/sngpc/"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+"/inventario/01.xml");
		}else {
			verificaDiretorio("c:\\VelejarSoftware\\sngpc\\"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+"\\inventario\\");
			criarArquivoXml(xml, "c:\\VelejarSoftware\\sngpc\\"+Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "")+"\\inventario\\01.xml");
		}
		// The confirmation follows every call, because criarArquivoXml handles its own exceptions
		// and does not throw.
		AlertaConfirmacao atencao = new AlertaConfirmacao();
		atencao.setTpMensagem("XML salvo com sucesso!");
		atencao.setLocationRelativeTo(null);
		atencao.setVisible(true);
	}

	/**
	 * Verifica se o diretorio informado existe, se não cria
	 * @param dir - diretorio a ser verificado
	 */
	private void verificaDiretorio(String dir) {
		//Caso o diretorio não exista o mesmo sera criado
		File diretorio = new File(dir);
		// mkdirs also creates any missing parent folders, so the whole path is built in one call.
		// If creation fails, the error shows up when FileWriter opens the file in criarArquivoXml.
		if (!diretorio.exists()) {
			diretorio.mkdirs();
		}
	}
	/**
	 * Cria um arquivo xml
	 * @param xml - xml a ser gravado no arquivo
	 * @param endereco - caminho onde o arquivo sera salvo
	 */
	private void criarArquivoXml(String xml, String endereco) {
		// FileWriter replaces any existing file at this path and writes with the platform default
		// charset. Any exception, including a failure to open the file, is shown in an alert with
		// the stack text. After a successful write, the file is read back by salvarXmlMysql, whose
		// boolean result is not used here.
		File file2 = new File(endereco);
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file2));
			writer.write(xml);
			writer.flush();
			writer.close();
			System.out.println("Xml criado com sucesso!!!");
			salvarXmlMysql(file2);
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao criar xml: /n"+Stack.getStack(e, null));
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}

	/**
	 * Le o conteudo do arquivo xml
	 * @param f - arquivo a ser lido
	 * @return true - se conseguir ler o arquivo
	 */
	public boolean salvarXmlMysql(File f) {
		// Reads the whole file into a local byte array. It returns false on any exception and true
		// otherwise, and the finally block closes the stream whether or not the read succeeded.
		InputStream is = null;

		byte[] bytes;
		try {
			is = new FileInputStream(f);
			// The array is sized from the file length at the moment of reading.
			bytes = new byte[(int) f.length()];
			int offset = 0;
			int numRead = 0;
			// A read call may return fewer bytes than requested, so offset advances until the
			// array is full or read returns -1 at end of file. For example, a 10-byte file read as
			// 6 and then 4 bytes moves offset through 0, 6 and 10, and the loop stops.
			while (offset < bytes.length
					&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}
		} catch (Exception e) {
			// The finally block still runs on this path, so the stream is closed before false is
			// returned.
			return false;
		} finally {
			try { if (is != null) { is.close(); } } catch (IOException e) { e.printStackTrace(); }
		}
		return true;
	}

	/**
	 * Opens the registration window, with a null argument, on a worker thread while the waiting
	 * dialog is shown. The dialog is disposed as soon as that worker's run method returns.
	 */
	private void novoSngpcReceitas() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				JanelaCadastroSngpcMovimentacao janelaCadastroSngpcReceitas = new JanelaCadastroSngpcMovimentacao(null);
				janelaCadastroSngpcReceitas.setVisible(true);
				// The window is positioned after setVisible, so it is centred only once it is
				// already on screen.
				janelaCadastroSngpcReceitas.setLocationRelativeTo(null);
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
				} catch (InterruptedException e) { }
			}
		}).start();
	}

	/**
	 * Fills the inventory table from the entry list of xmlSNGPCInventario, so criarInventario must
	 * have run first. An empty list instead shows a modal no-results alert and clears the details
	 * area.
	 */
	private void carregarTabelaInventario() {
		limparTabelaInventario();
		// The same getter chain is walked on each pass; the list is read from the message built by
		// the last generate click.
		if (xmlSNGPCInventario.getCorpo().getMedicamentos().getEntradaMedicamentos().getListaMedicamentos().size() > 0) {
			for (int i = 0; i < xmlSNGPCInventario.getCorpo().getMedicamentos().getEntradaMedicamentos().getListaMedicamentos().size(); i++) {
				tableModelSngpcInventario.addMedicamentoEntrada(xmlSNGPCInventario.getCorpo().getMedicamentos().getEntradaMedicamentos().getListaMedicamentos().get(i));
			}
		}else {
			AlertaBuscaSemResultado atencao = new AlertaBuscaSemResultado();
			atencao.setTpMensagem("Não foi possivel encontrar nenhum Medicamento!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			panelDetalhes.repaint();
		}
	}

	/**
	 * Builds the message header from the logged-in company's CNPJ, stripped of punctuation, and
	 * the pharmacist CPF, stripped of dots and hyphens. The transmitter name and transmission
	 * date-time are left null, and the current date is added. The body gets one entry for each
	 * product lot whose five required fields are all non-null. Lots missing any field are dropped
	 * without notice; for example, 3 lots where one lacks a batch number give 2 entries.
	 */
	private XmlSNGPC criarInventario() {

		// A new object is assigned to the field on each build, so carregarTabelaInventario always
		// reads the newest one.
		xmlSNGPCInventario = new XmlSNGPC();
		//Criar cabeçalho
		String cnpjEmitente = Logado.getEmpresa().getCnpj().replace(".", "").replace("-", "").replace("/", "");
		String nomeTransmissor = null;
		String dataHoraTransmissao = null;
		if (farmaceutico.getCpf() == null) {
			AlertaErro atencao = new AlertaErro();
			atencao.setTpMensagem("CPF do farmaceutico não informado!");
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		// For example, a CPF of 123.456.789-09 becomes 12345678909.
		String cpfTransmissor = farmaceutico.getCpf().replace(".", "").replace("-", "");
		Cabecalho cabecalho = new Cabecalho(cnpjEmitente, cpfTransmissor, nomeTransmissor, dataHoraTransmissao, new Date());

		//Criar corpo
		xmlSNGPCInventario.setCabecalho(cabecalho);
		Corpo corpo = new Corpo();

		//Criar medicamentos
		Medicamentos medicamentos = new Medicamentos();

		//Criar Entrada
		EntradaMedicamentos entradaMedicamentos = new EntradaMedicamentos();

        // Every lot returned by the inventory query is checked against the required fields below.
        produtoLoteList = produtosLote.buscarTodosProdutoLotesInventarioSNGPC();
        for (int i = 0; i < produtoLoteList.size(); i++) {

        	// completo starts as true and any null field sets it to false. The partly filled entry
        	// is then discarded instead of being added.
        	boolean completo = true;
			MedicamentoEntrada medicamentoEntrada = new MedicamentoEntrada();
			if (produtoLoteList.get(i).getProduto().getClasseTerapeltica() != null) {
				medicamentoEntrada.setClasseTerapeltica(produtoLoteList.get(i).getProduto().getClasseTerapeltica());
			}else {
				completo = false;
			}
			if (produtoLoteList.get(i).getLote() != null) {
				medicamentoEntrada.setNumeroLoteMedicamento(produtoLoteList.get(i).getLote());
			}else {
				completo = false;
			}
			if (produtoLoteList.get(i).getQuantidade() != null) {
				// If the quantity type carries a fraction, intValue drops it; for example, 12.7
				// becomes 12.
				medicamentoEntrada.setQuantidadeMedicamento(produtoLoteList.get(i).getQuantidade().intValue());
			}else {
				completo = false;
			}
			if (produtoLoteList.get(i).getProduto().getRegistroMSMedicamento() != null) {
				medicamentoEntrada.setRegistroMSMedicamento(produtoLoteList.get(i).getProduto().getRegistroMSMedicamento());
			}else {
				completo = false;
			}
			if (produtoLoteList.get(i).getProduto().getUnidadeMedidaMedicamento() != null) {
				medicamentoEntrada.setUnidadeMedidaMedicamento(produtoLoteList.get(i).getProduto().getUnidadeMedidaMedicamento());
			}else {
				completo = false;
			}
			if (completo) {
				entradaMedicamentos.getListaMedicamentos().add(medicamentoEntrada);
			}
		}

		// The objects are linked from the inside out: entries into medicamentos, medicamentos into
		// corpo, and corpo into the message.
		medicamentos.setEntradaMedicamentos(entradaMedicamentos);
		corpo.setMedicamentos(medicamentos);
		xmlSNGPCInventario.setCorpo(corpo);

		return xmlSNGPCInventario;
	}

	/**
	 * Replaces the contents of panelDetalhes with a summary panel built from the controller's
	 * current list. It runs after every table reload and whenever no record is selected.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		final PanelSngpcMovimentacoesInfo sngpcReceitasInfo = new PanelSngpcMovimentacoesInfo(controleSngpcReceitas.getSngpcReceitasList());
		sngpcReceitasInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(sngpcReceitasInfo);
		panelDetalhes.setVisible(true);
	}

	/**
	 * Creates every widget and layout and assigns the fields tfLocalizar, tableMovimentacoes,
	 * panelDetalhes, textField and tableInventario. Anything that touches those fields must run
	 * after this method.
	 */
	private void criarJanela() {

		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		// panel_1 keeps its preferred width of 34 while the tab pane takes the remaining width;
		// both stretch to the full height.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 698, Short.MAX_VALUE))
				);
		gl_panel.setVerticalGroup(
				gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 461, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 461, Short.MAX_VALUE)
				);

		JPanel panel_3 = new JPanel();
		// This tab is added first, which gives it index 0, the index used by the setBackgroundAt
		// call below.
		tabbedPane.addTab("Movimentações", new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/movimentacao_24.png")), panel_3, null);
		tabbedPane.setBackgroundAt(0, Color.WHITE);
		panel_3.setBackground(Color.WHITE);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);

		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoSngpcReceitas();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Nova movimentação");
		btnNovo.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));

		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarSngpcReceitasSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));

		JButton btnBloquear = new JButton("");
		btnBloquear.setToolTipText("Bloquear");
		btnBloquear.setBackground(Color.WHITE);
		btnBloquear.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));

		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING, false)
								.addComponent(btnNewButton, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
								.addComponent(btnBloquear, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
								.addComponent(btnDetalhaes, Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
								.addComponent(btnNovo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE))
								.addGap(21))
				);
		gl_panel_2.setVerticalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addContainerGap()
						.addComponent(btnNovo)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnDetalhaes)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnBloquear)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(btnNewButton)
						.addContainerGap(244, Short.MAX_VALUE))
				);
		panel_2.setLayout(gl_panel_2);

		JButton button_2 = new JButton("");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);

		tfLocalizar = new JTextField();
		// Enter runs a search and keeps focus in the field. Down selects the first table row and
		// Up the last, scrolling it into view. On an empty table the selection call throws (for Up
		// the index is 0 - 1 = -1), the exception is swallowed, and only the focus change remains.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					localizar();
					tfLocalizar.requestFocus();
				}
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					tableMovimentacoes.requestFocus();
					try {
						tableMovimentacoes.setRowSelectionInterval(0, 0);
						tableMovimentacoes.scrollRectToVisible(tableMovimentacoes.getCellRect(tableMovimentacoes.getSelectedRow(), 0, true));

					} catch (Exception e1) {}
				}
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					tableMovimentacoes.requestFocus();
					try {
						tableMovimentacoes.setRowSelectionInterval(tableMovimentacoes.getRowCount()-1, tableMovimentacoes.getRowCount()-1);
						tableMovimentacoes.scrollRectToVisible(tableMovimentacoes.getCellRect(tableMovimentacoes.getSelectedRow(), 0, true));

					} catch (Exception e1) {}
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);

		JLabel label_4 = new JLabel("Localizar:");

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});


		tableMovimentacoes = new JTable();
		tableMovimentacoes.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		tableMovimentacoes.setSelectionBackground(new Color(135, 206, 250));
		// Arrow keys load the details of the row the selection has just moved to, and Enter does
		// nothing. Space and printable characters are appended to tfLocalizar and focus moves
		// there, so typing on the table continues the search text. Other control keys only move
		// the focus.
		tableMovimentacoes.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_UP) {
					if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						if (!Character.isISOControl(e.getKeyChar())) {
							tfLocalizar.setText(tfLocalizar.getText()+e.getKeyChar());
						}
					}else if (e.getKeyCode() == KeyEvent.VK_SPACE){
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText()+" ");
					}
				}else {
					carregaSngpcReceitasSelecionado();
				}
			}
		});
		// AWT first delivers a click with count 1, so a double-click loads the details panel
		// before the edit path runs.
		tableMovimentacoes.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				if(evt.getClickCount()==2) {
					editarSngpcReceitasSelecionado();
				}
				else {
					carregaSngpcReceitasSelecionado();
				}
			}
		});
		scrollPane.setViewportView(tableMovimentacoes);

		JScrollPane scrollPane_1 = new JScrollPane();

		// The children of panelDetalhes are added later with add() and sized explicitly with
		// setSize; the layout below only holds a minimum gap.
		panelDetalhes = new JPanel();

		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
				groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 256, Short.MAX_VALUE)
				);
		groupLayout_1.setVerticalGroup(
				groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGap(0, 252, Short.MAX_VALUE)
				);
		panelDetalhes.setLayout(groupLayout_1);
		GroupLayout gl_panel_3 = new GroupLayout(panel_3);
		gl_panel_3.setHorizontalGroup(
				gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 599, Short.MAX_VALUE)
								.addGroup(gl_panel_3.createSequentialGroup()
										.addComponent(label_4)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(button_2))
										.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 599, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);
		gl_panel_3.setVerticalGroup(
				gl_panel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_3.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)
								.addGroup(gl_panel_3.createSequentialGroup()
										.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_3.createSequentialGroup()
														.addGap(3)
														.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
														.addComponent(button_2)
														.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap())
				);
		panel_3.setLayout(gl_panel_3);

		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		// Added second, so this tab has index 1 for the background call below.
		tabbedPane.addTab("Inventários", new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/inventario_24.png")), panel_4, null);
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);

		JButton button_5 = new JButton("");
		button_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The aliases map the message and entry classes to their element names.
				// addImplicitCollection writes the items of listaMedicamentos directly under the
				// entry element, with no wrapper element for the list.
				XStream xstream = new XStream(new DomDriver());

				// The namespace declaration is added to the root tag once the XML is written.
				xstream.alias("mensagemSNGPCInventario", XmlSNGPC.class);
				xstream.alias("medicamentoEntrada", MedicamentoEntrada.class);

				xstream.addImplicitCollection(EntradaMedicamentos.class, "listaMedicamentos");

				XmlSNGPC xmlSNGPC = criarInventario();

				//Converte o objeto do inventario em xml e troca os nomes dos enums pelos codigos
				xmlInventario = xstream.toXML(xmlSNGPC);
				// The default namespace is added only to the root tag, which is the first
				// occurrence.
				xmlInventario = xmlInventario.replaceFirst("<mensagemSNGPCInventario>", "<mensagemSNGPCInventario xmlns=\"urn:sngpc-schema\">");
				// For example, an entry whose class is SUJ_CONTROLE_ESPECIAL and whose unit is
				// FRASCOS ends up with the values 2 and 2.
				xmlInventario = xmlInventario.replaceAll("ANTIMICROBIANO", "1");
				xmlInventario = xmlInventario.replaceAll("SUJ_CONTROLE_ESPECIAL", "2");
				xmlInventario = xmlInventario.replaceAll("CAIXAS", "1");
				xmlInventario = xmlInventario.replaceAll("FRASCOS", "2");

				System.out.println(xmlInventario);

				// The table is filled from the object held in xmlSNGPCInventario, not from the XML
				// text, so the substitutions do not change what is displayed.
				carregarTabelaInventario();

			}
		});
		button_5.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/inventario_24.png")));
		button_5.setToolTipText("Nova movimentação");
		button_5.setBackground(Color.WHITE);

		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Writes whatever xmlInventario currently holds; only the generate button sets
				// that field.
				salvarXml(xmlInventario);
			}
		});
		button.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		button.setToolTipText("Nova movimentação");
		button.setBackground(Color.WHITE);
		GroupLayout gl_panel_5 = new GroupLayout(panel_5);
		gl_panel_5.setHorizontalGroup(
				gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(button_5, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addGap(21))
				.addGroup(gl_panel_5.createSequentialGroup()
						.addContainerGap()
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(21, Short.MAX_VALUE))
				);
		gl_panel_5.setVerticalGroup(
				gl_panel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_5.createSequentialGroup()
						.addContainerGap()
						.addComponent(button_5)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(324, Short.MAX_VALUE))
				);
		panel_5.setLayout(gl_panel_5);

		JScrollPane scrollPane_2 = new JScrollPane();

		JScrollPane scrollPane_3 = new JScrollPane();
		scrollPane_3.getViewport().setBackground(Color.WHITE);

		JButton button_7 = new JButton("");
		button_7.setIcon(new ImageIcon(PanelSngpcMovimentacoes.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_7.setBackground(Color.WHITE);

		textField = new JTextField();
		textField.setSelectionColor(new Color(135, 206, 250));
		textField.setHorizontalAlignment(SwingConstants.CENTER);
		textField.setFont(new Font("Dialog", Font.BOLD, 16));
		textField.setColumns(10);

		JLabel label = new JLabel("Localizar:");
		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
				gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_4.createSequentialGroup()
										.addComponent(label, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
										.addGap(12)
										.addComponent(textField, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
										.addGap(6)
										.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
										.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 599, Short.MAX_VALUE)
										.addComponent(scrollPane_2, GroupLayout.DEFAULT_SIZE, 599, Short.MAX_VALUE))
						.addGap(6)
						.addComponent(panel_5, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);
		gl_panel_4.setVerticalGroup(
				gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_4.createSequentialGroup()
										.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_4.createSequentialGroup()
														.addGap(3)
														.addComponent(label, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
														.addComponent(textField, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
														.addComponent(button_7, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
										.addGap(6)
										.addComponent(scrollPane_3, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
										.addGap(6)
										.addComponent(scrollPane_2, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
										.addComponent(panel_5, GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE))
						.addContainerGap())
				);

		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		scrollPane_2.setViewportView(panel_6);

		tableInventario = new JTable();
		scrollPane_3.setViewportView(tableInventario);
		panel_4.setLayout(gl_panel_4);

		JLabel lblSngpcReceitass = new JLabel("Pesquisa de movimentações do SNGPC");
		lblSngpcReceitass.setForeground(Color.WHITE);
		lblSngpcReceitass.setHorizontalTextPosition(SwingConstants.CENTER);
		lblSngpcReceitass.setHorizontalAlignment(SwingConstants.CENTER);
		lblSngpcReceitass.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblSngpcReceitass, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
				);
		gl_panel_1.setVerticalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblSngpcReceitass, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
						.addContainerGap())
				);
		panel_1.setLayout(gl_panel_1);
		panel.setLayout(gl_panel);
		// The outer panel fills this component in both directions, starting from 900 by 538.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
				);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
				);
		this.setLayout(groupLayout);
	}
}
