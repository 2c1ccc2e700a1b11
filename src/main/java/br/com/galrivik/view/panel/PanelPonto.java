/*
 * Builds a time-clock screen: a narrow dark strip on the left and a tabbed pane whose tabs run
 * down its left edge. The first tab shows today's date, a card reader image and the logged-in
 * company's registration data. The second tab holds a search row, a results scroll area and a
 * column of icon buttons. The constructor calls criarJanela before the other setup methods,
 * because iniciarVariaveis and carregaInfoEmpresa write into labels that only criarJanela creates.
 * The field w is shared by alertaBoleto, which makes the second tab's background blink, and the
 * tab change listener, which cancels that blinking.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.VerticalLabelUI;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every label and panel field is assigned inside criarJanela and is null until that method
 * returns, so no other method may read these fields earlier.
 */
public class PanelPonto extends JPanel {

	private static final long serialVersionUID = 1L;

	// DATAS
	private SimpleDateFormat formatData = new SimpleDateFormat("dd, MMMM yyyy");
	
	// JLABEL
	private JLabel lblDataAtual;
	/**
	 * Viewport content of the lower scroll pane on the first tab; its GroupLayout stacks each
	 * caption label above its value label.
	 */
	private JPanel panelEmpresa;
	private JLabel lblImagem;
	/**
	 * Each field whose name ends in Label holds fixed caption text in plain 12-point Dialog; its
	 * partner without the suffix receives the company value in carregaInfoEmpresa.
	 */
	private JLabel lblRazaoSocialLabel;
	private JLabel lblRazaoSocial;
	private JLabel lblFantasiaLabel;
	private JLabel lblFantasia;
	private JLabel lblCnpjLabel;
	private JLabel lblCnpj;
	private JLabel lblInscricaoEstadual;
	private JLabel lblInscricaoEstadualLabel;
	/**
	 * Starts with empty text, while its neighbours start with null; both leave the label blank
	 * until carregaInfoEmpresa runs.
	 */
	private JLabel lblEndereco;
	private JLabel lblNumero;
	private JLabel lblNumeroLabel;
	private JLabel lblBairroLabel;
	private JLabel lblBairro;
	private JLabel lblCidadeLabel;
	/**
	 * lblCidade, lblUf and lblPais keep their initial blank text when the matching nested Empresa
	 * object is null, because carregaInfoEmpresa skips them in that case.
	 */
	private JLabel lblCidade;
	private JLabel lblUfLabel;
	private JLabel lblUf;
	private JLabel lblPaisLabel;
	private JLabel lblCepLabel;
	private JLabel lblPais;
	private JLabel lblCep;
	private JLabel lblEmail;
	private JLabel lblEmailLabel;
	private JLabel lblTelefone1Label;
	private JLabel lblTelefone1;
	private JLabel lblTelefone2Label;
	private JLabel lblTelefone2;

	/**
	 * Index 0 is the time-clock page and index 1 the records page. The indices come from the
	 * addTab order in criarJanela and are hard-coded in the setBackgroundAt and setTabComponentAt
	 * calls, including those in alertaBoleto.
	 */
	private JTabbedPane tabbedPane;

	/**
	 * Page behind tab index 1, holding the search row, the results scroll pane and the button
	 * column.
	 */
	private JPanel panelRegistros;
	/**
	 * Blink worker created by alertaBoleto; it stays null until that method runs, which is why the
	 * change listener checks it before cancelling.
	 */
	private SwingWorker<?, ?> w;

	/**
	 * Search input on the records page; its text is centred in bold 16-point Dialog, and the field
	 * widens with the panel.
	 */
	private JTextField textField;

	/**
	 * Carries only an image, placed under the date on the first tab.
	 */
	private JLabel lblLeitora;
	
	/**
	 * A null company from Logado.getEmpresa fails with NullPointerException at the first getter in
	 * carregaInfoEmpresa, after the layout has already been built.
	 */
	public PanelPonto() {
	
		// The gray shows through the related gap that the outer GroupLayout leaves between the
		// side strip and the tabbed pane.
		setBackground(Color.GRAY);
		criarJanela();
		iniciarVariaveis();
		carregaInfoEmpresa(Logado.getEmpresa());
	}

	/**
	 * Starts a background loop that alternates the background of tab index 1 between a red shade
	 * and white, holding each colour for 1000 ms, so one full cycle takes two seconds. The loop
	 * has no exit of its own. Because it needs tab index 1, it can only run after criarJanela has
	 * added that tab.
	 */
	private void alertaBoleto() {
		w = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {
				while (true) {
					tabbedPane.setBackgroundAt(1, new Color(255, 99, 71));
					tabbedPane.revalidate();
					// The sleeps are where cancellation takes effect: cancel(true) interrupts this
					// thread, so sleep throws InterruptedException and doInBackground ends.
					Thread.sleep(1000);
					tabbedPane.setBackgroundAt(1, Color.WHITE);
					tabbedPane.revalidate();
					Thread.sleep(1000);
				}
			}
		}; 
		// execute runs doInBackground on a SwingWorker pool thread, so this method returns at once
		// while the blinking continues.
		w.execute();
	}

	/**
	 * Called by the constructor after criarJanela, because lblDataAtual is created there.
	 */
	private void iniciarVariaveis() {
		// formatData uses the pattern dd, MMMM yyyy with the default locale. The text therefore
		// reads a two-digit day, a comma, the full month name in that locale's language and a
		// four-digit year. The date is taken once here, so the label does not change while the
		// panel stays open.
		lblDataAtual.setText("Hoje é dia " +formatData.format(new Date()));

		SwingWorker<?, ?> w1 = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {

				return 0;
			}
		};
		w1.execute();

		SwingWorker<?, ?> ww2 = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {

				return 0;
			}
		};
		ww2.execute();

		SwingWorker<?, ?> w3 = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() throws Exception {

				return 0;
			}
		};
		w3.execute();

	}

	/**
	 * Copies each Empresa field straight into its value label. Cidade, Estado and Pais are nested
	 * objects, so each is checked for null before its getter is called. The plain string getters
	 * need no check, because a null text simply leaves the JLabel blank.
	 */
	private void carregaInfoEmpresa(Empresa empresa) {
		lblRazaoSocial.setText(empresa.getRazaoSocial());
		lblFantasia.setText(empresa.getFantasia());
		lblCnpj.setText(empresa.getCnpj());
		lblInscricaoEstadual.setText(empresa.getInscricaoEstadual());
		lblEndereco.setText(empresa.getEndereco());
		lblNumero.setText(empresa.getEnderecoNumero());
		lblBairro.setText(empresa.getBairro());
		if (empresa.getCidade() != null)
			lblCidade.setText(empresa.getCidade().getNome_cidade());
		if (empresa.getEstado() != null)
			lblUf.setText(empresa.getEstado().getUf_estado());
		if (empresa.getPais() != null)
			lblPais.setText(empresa.getPais().getNomePaisPt());
		lblCep.setText(empresa.getCep());
		lblEmail.setText(empresa.getEmail());
		lblTelefone1.setText(empresa.getTelefone1());
		lblTelefone2.setText(empresa.getTelefone2());
	}

	/**
	 * Builds the whole component tree with nested GroupLayouts: one for this panel, one for each
	 * tab page and one for each inner panel. No explicit add calls are needed, because GroupLayout
	 * adds each component it is given to its host container. The tab listener is attached before
	 * any tab exists; adding the first tab selects index 0 and fires it while w is still null, so
	 * it does nothing then.
	 */
	private void criarJanela(){

		// Dark strip at the far left holding the section title. The title label fills both
		// directions (default 57 wide, 514 tall), with container gaps above and below it.
		JPanel panelLateral = new JPanel();
		panelLateral.setBackground(Color.DARK_GRAY);
		JLabel lblClientes = new JLabel("Ponto");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		lblClientes.setUI(new VerticalLabelUI(false));  

		GroupLayout gl_panel_1 = new GroupLayout(panelLateral); 
		gl_panel_1.setHorizontalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);gl_panel_1.setVerticalGroup(
				gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
						.addContainerGap())
		);panelLateral.setLayout(gl_panel_1);  

		// Tabs run down the left edge; their visible captions are the custom labels set with
		// setTabComponentAt further down.
		tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
		// Trocar de aba interrompe o alerta piscante da aba de notificações
		tabbedPane.addChangeListener(new ChangeListener() {
			// Any change of selection, in either direction, cancels the blink. cancel(true) also
			// interrupts the worker thread, which is what breaks the sleep in alertaBoleto.
			// Cancelling a worker that has already finished or been cancelled has no effect, so
			// later tab switches change nothing further.
			public void stateChanged(ChangeEvent e) {
				if(w != null) {
					w.cancel(true);
				}
			}
		});

		// Outer layout: the strip is fixed at 34 pixels wide, then a related gap, then the tab
		// pane taking all remaining width (default 771). Vertically the strip fills the panel. The
		// tab pane has a minimum and preferred height of 0 and stretches up to the maximum. The
		// layout is only installed at the very end of criarJanela.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
						.addComponent(panelLateral, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 771, Short.MAX_VALUE))
				);groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
								.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
										.addComponent(panelLateral, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 515, Short.MAX_VALUE)
										.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
								.addGap(0)));

		// Added first, so this page becomes tab index 0.
		JPanel panelPonto = new JPanel();
		tabbedPane.addTab("Ponto", null, panelPonto, null);

		JLabel lblAbaPonto = new JLabel(" Ponto ");
		lblAbaPonto.setUI(new VerticalLabelUI(true));
		// The label replaces the drawn title of tab index 0; the title string passed to addTab
		// stays stored for the tab.
		tabbedPane.setTabComponentAt(0, lblAbaPonto);
		tabbedPane.setBackgroundAt(0, Color.WHITE); 

		panelPonto.setSize(600, 400);
		panelPonto.setBackground(Color.WHITE);

		// scrollEmpresa shows the company panel at the bottom of the page; scrollData above it
		// shows the date and the reader image.
		JScrollPane scrollEmpresa = new JScrollPane();

		JScrollPane scrollData = new JScrollPane();
		// Both scroll panes stretch horizontally (default 674). Vertically the date area takes all
		// free height (default 341), while the company area is fixed at 137 pixels. Resizing
		// therefore changes only the upper area, and the company panel scrolls inside its 137
		// pixels.
		GroupLayout gl_panel = new GroupLayout(panelPonto);
		gl_panel.setHorizontalGroup(
				gl_panel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollEmpresa, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
								.addComponent(scrollData, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE))
						.addContainerGap())
				);gl_panel.setVerticalGroup(
						gl_panel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel.createSequentialGroup()
								.addContainerGap()
								.addComponent(scrollData, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollEmpresa, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
						);

		panelEmpresa = new JPanel();
		panelEmpresa.setBackground(Color.WHITE);
		scrollEmpresa.setViewportView(panelEmpresa);

		// Leftmost column beside the first two text rows. The address rows start below the taller
		// of this image and that text column, so the image height can push them down.
		lblImagem = new JLabel("");
		lblImagem.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/comercio_128.png")));

		lblRazaoSocialLabel = new JLabel("Razão social:");
		lblRazaoSocialLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		// The (String) cast selects the JLabel(String) constructor; a bare null would match both
		// JLabel(String) and JLabel(Icon) and not compile.
		lblRazaoSocial = new JLabel((String) null);

		lblFantasiaLabel = new JLabel("Fantasia:");
		lblFantasiaLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblFantasia = new JLabel((String) null);

		lblCnpjLabel = new JLabel("CNPJ:");
		lblCnpjLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblCnpj = new JLabel((String) null);

		lblInscricaoEstadual = new JLabel((String) null);

		lblInscricaoEstadualLabel = new JLabel("IE:");
		lblInscricaoEstadualLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblEndereco = new JLabel("");

		lblNumero = new JLabel((String) null);

		lblNumeroLabel = new JLabel("Nº:");
		lblNumeroLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblBairroLabel = new JLabel("Bairro:");
		lblBairroLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblBairro = new JLabel((String) null);

		lblCidadeLabel = new JLabel("Cidade:");
		lblCidadeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblCidade = new JLabel((String) null);

		lblUfLabel = new JLabel("UF:");
		lblUfLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblUf = new JLabel((String) null);

		lblPaisLabel = new JLabel("Pais:");
		lblPaisLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblCepLabel = new JLabel("CEP:");
		lblCepLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		// The país and CEP captions and values sit in two separate sequential runs, so their
		// alignment depends on widths. For the captions, 32 + gap 132 puts CEP: at offset 164; for
		// the values, 147 + gap 18 puts the CEP value at 165.
		lblPais = new JLabel((String) null);

		lblCep = new JLabel((String) null);

		lblEmail = new JLabel((String) null);

		lblEmailLabel = new JLabel("e-Mail:");
		lblEmailLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblTelefone1Label = new JLabel("Telefone:");
		lblTelefone1Label.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblTelefone1 = new JLabel((String) null);

		lblTelefone2Label = new JLabel("Telefone:");
		lblTelefone2Label.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblTelefone2 = new JLabel((String) null);

		// Kept local because its text never changes after creation.
		JLabel lblEnderecoLabel = new JLabel("Endereço:");
		lblEnderecoLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Horizontally, a top block holds the image, an 18 gap, then the razão social/fantasia and
		// CNPJ/IE pairs. Three rows follow from the container gap: endereço, nº, bairro; cidade,
		// UF, país, CEP; e-mail and two phones, all closed by a 178 gap. Vertically, each caption
		// sits above its value, rows are divided by related or unrelated gaps, and a stretchable
		// gap of at least 107 fills the bottom. Fixed value widths, such as 337 for razão social,
		// keep long text from widening the panel.
		GroupLayout gl_panel_2 = new GroupLayout(panelEmpresa);
		gl_panel_2.setHorizontalGroup(
				gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
						.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_2.createSequentialGroup()
										.addComponent(lblImagem)
										.addGap(18)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_2.createSequentialGroup()
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblRazaoSocialLabel)
																.addComponent(lblRazaoSocial, GroupLayout.PREFERRED_SIZE, 337, GroupLayout.PREFERRED_SIZE))
														.addGap(12)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblFantasiaLabel)
																.addComponent(lblFantasia, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)))
												.addGroup(gl_panel_2.createSequentialGroup()
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblCnpjLabel)
																.addComponent(lblCnpj))
														.addGap(65)
														.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
																.addComponent(lblInscricaoEstadual, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
																.addComponent(lblInscricaoEstadualLabel)))))
								.addGroup(gl_panel_2.createSequentialGroup()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_2.createSequentialGroup()
														.addContainerGap()
														.addComponent(lblEndereco, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
												.addGroup(gl_panel_2.createSequentialGroup()
														.addContainerGap()
														.addComponent(lblEnderecoLabel, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
										.addGap(18)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblNumeroLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblBairroLabel, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)))
								.addGroup(gl_panel_2.createSequentialGroup()
										.addContainerGap()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblCidadeLabel, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblCidade, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
										.addGap(31)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblUfLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblUf, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
										.addGap(30)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panel_2.createSequentialGroup()
														.addComponent(lblPaisLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
														.addGap(132)
														.addComponent(lblCepLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
												.addGroup(gl_panel_2.createSequentialGroup()
														.addComponent(lblPais, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
														.addGap(18)
														.addComponent(lblCep, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))))
								.addGroup(gl_panel_2.createSequentialGroup()
										.addContainerGap()
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblEmailLabel, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblTelefone1Label)
												.addComponent(lblTelefone1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
										.addGap(18)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
												.addComponent(lblTelefone2Label, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblTelefone2, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))))
						.addGap(178))
				);gl_panel_2.setVerticalGroup(
						gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_2.createSequentialGroup()
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addComponent(lblImagem)
										.addGroup(gl_panel_2.createSequentialGroup()
												.addContainerGap()
												.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
														.addGroup(gl_panel_2.createSequentialGroup()
																.addComponent(lblFantasiaLabel)
																.addGap(6)
																.addComponent(lblFantasia))
														.addGroup(gl_panel_2.createSequentialGroup()
																.addComponent(lblRazaoSocialLabel)
																.addGap(6)
																.addComponent(lblRazaoSocial)))
												.addGap(18)
												.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblCnpjLabel)
														.addComponent(lblInscricaoEstadualLabel))
												.addGap(6)
												.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblCnpj)
														.addComponent(lblInscricaoEstadual))))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
												.addComponent(lblNumeroLabel)
												.addComponent(lblBairroLabel))
										.addComponent(lblEnderecoLabel))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblEndereco)
										.addComponent(lblNumero)
										.addComponent(lblBairro))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblCidadeLabel)
										.addComponent(lblUfLabel)
										.addComponent(lblPaisLabel)
										.addComponent(lblCepLabel))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
										.addComponent(lblCidade)
										.addComponent(lblUf)
										.addComponent(lblPais)
										.addComponent(lblCep))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_panel_2.createSequentialGroup()
												.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblEmailLabel)
														.addComponent(lblTelefone1Label))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
														.addComponent(lblEmail)
														.addComponent(lblTelefone1)))
										.addGroup(gl_panel_2.createSequentialGroup()
												.addComponent(lblTelefone2Label)
												.addGap(6)
												.addComponent(lblTelefone2)))
								.addContainerGap(107, Short.MAX_VALUE))
						);panelEmpresa.setLayout(gl_panel_2);

						// Upper area of the first tab, shown inside scrollData.
						JPanel panelData = new JPanel();
						panelData.setBackground(Color.WHITE);
						scrollData.setViewportView(panelData);

						// The placeholder text is replaced by iniciarVariaveis. The label is fixed
						// at 610 pixels, and the trailing gap is at least 622, so the panel
						// prefers a width of 610 + 622 plus the leading gap. scrollData shows a
						// horizontal scroll bar whenever its viewport is narrower than that.
						lblDataAtual = new JLabel("New label");
						lblDataAtual.setFont(new Font("Dialog", Font.PLAIN, 18));

						lblLeitora = new JLabel("");
						lblLeitora.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/img/leitora_165x300.png")));
						GroupLayout gl_panel_3 = new GroupLayout(panelData);
						gl_panel_3.setHorizontalGroup(
								gl_panel_3.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_3.createSequentialGroup()
										.addContainerGap()
										.addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
												.addComponent(lblDataAtual, GroupLayout.PREFERRED_SIZE, 610, GroupLayout.PREFERRED_SIZE)
												.addComponent(lblLeitora))
										.addContainerGap(622, Short.MAX_VALUE))
								);gl_panel_3.setVerticalGroup(
										gl_panel_3.createParallelGroup(Alignment.LEADING)
										.addGroup(gl_panel_3.createSequentialGroup()
												.addContainerGap()
												.addComponent(lblDataAtual)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(lblLeitora)
												.addContainerGap(275, Short.MAX_VALUE))
										);
										// Each GroupLayout is installed only on the container it
										// was built with; GroupLayout rejects any other host with
										// IllegalArgumentException.
										panelData.setLayout(gl_panel_3);
										panelPonto.setLayout(gl_panel);

										// Added second, so this page is tab index 1: the tab that
										// alertaBoleto blinks and whose blinking the listener
										// stops.
										panelRegistros = new JPanel();
										panelRegistros.setBackground(Color.WHITE);
										tabbedPane.addTab("Registros", null, panelRegistros, null);
										tabbedPane.setEnabledAt(1, true);
										// White is also the colour the blink loop returns to on
										// every cycle.
										tabbedPane.setBackgroundAt(1, Color.WHITE);

										// The tab shows Notificações, although its stored title is
										// Registros.
										JLabel lblAbaRegistros = new JLabel(" Notificações ");
										lblAbaRegistros.setUI(new VerticalLabelUI(true));
										tabbedPane.setTabComponentAt(1, lblAbaRegistros);

										JLabel lblLocalizar = new JLabel("Localizar:");

										textField = new JTextField();
										textField.setSelectionColor(new Color(135, 206, 250));
										textField.setHorizontalAlignment(SwingConstants.CENTER);
										textField.setFont(new Font("Dialog", Font.BOLD, 16));
										textField.setColumns(10);

										// Icon-only button at the right end of the search row,
										// sized 58 by 34 to match the field height.
										JButton btnLocalizar = new JButton("");
										btnLocalizar.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
										btnLocalizar.setBackground(Color.WHITE);

										// Column of buttons at the right of the records page,
										// fixed at 64 pixels wide by the outer layout.
										JPanel panelBotoes = new JPanel();
										panelBotoes.setBackground(Color.WHITE);

										// Each of the five buttons in the column shows only an
										// icon, so its tooltip is the only text it carries.
										JButton btnAtualizar = new JButton("");
										btnAtualizar.setToolTipText("Atualizar informações");
										btnAtualizar.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
										btnAtualizar.setBackground(Color.WHITE);

										JButton btnBloquear = new JButton("");
										btnBloquear.setToolTipText("Bloquear");
										btnBloquear.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
										btnBloquear.setBackground(Color.WHITE);

										JButton btnDetalhaes = new JButton("");
										btnDetalhaes.setToolTipText("Detalhes");
										btnDetalhaes.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
										btnDetalhaes.setBackground(Color.WHITE);

										JButton btnNovo = new JButton("");
										btnNovo.setToolTipText("Novo");
										btnNovo.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
										btnNovo.setBackground(Color.WHITE);

										JButton btnAjuda = new JButton("");
										btnAjuda.setToolTipText("Ajuda");
										btnAjuda.setIcon(new ImageIcon(PanelPonto.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
										btnAjuda.setEnabled(false);
										btnAjuda.setBackground(Color.WHITE);
										// Vertically the buttons stack from the top as Novo,
										// Detalhes, Bloquear and Atualizar; a stretchable gap of
										// at least 64 then pushes Ajuda to the bottom.
										// Horizontally all are 41 wide and right-aligned: the
										// first four with an 11-pixel right margin, Ajuda with the
										// container gap. The zero-minimum gaps make the panel
										// prefer at least 64 by 440.
										GroupLayout gl_panel_2_1 = new GroupLayout(panelBotoes);
										gl_panel_2_1.setHorizontalGroup(
												gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
												.addGap(0, 64, Short.MAX_VALUE)
												.addGroup(gl_panel_2_1.createSequentialGroup()
														.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addGroup(gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
																.addGroup(gl_panel_2_1.createSequentialGroup()
																		.addGroup(gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
																				.addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
																				.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
																				.addGroup(gl_panel_2_1.createParallelGroup(Alignment.TRAILING)
																						.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
																						.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
																		.addGap(11))
																.addGroup(gl_panel_2_1.createSequentialGroup()
																		.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())))
												);gl_panel_2_1.setVerticalGroup(
														gl_panel_2_1.createParallelGroup(Alignment.LEADING)
														.addGap(0, 440, Short.MAX_VALUE)
														.addGroup(gl_panel_2_1.createSequentialGroup()
																.addContainerGap()
																.addComponent(btnNovo)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnDetalhaes)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnBloquear)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(btnAtualizar)
																.addPreferredGap(ComponentPlacement.RELATED, 64, Short.MAX_VALUE)
																.addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
																.addContainerGap())
														);panelBotoes.setLayout(gl_panel_2_1);

														// Results area; it takes all width left of the
														// button column (default 622) and all height below
														// the search row (default 427).
														JScrollPane scrollRegistros = new JScrollPane();
														// Search row: label 56, gap 12, stretching field
														// (default 490), gap 6, button 58. Since 56 + 12 +
														// 490 + 6 + 58 = 622, the row matches the default
														// width of the results pane below it. The 29-pixel
														// label starts 4 pixels lower than the 34-pixel
														// field and button, to line up with them.
														GroupLayout gl_panel_4 = new GroupLayout(panelRegistros);
														gl_panel_4.setHorizontalGroup(
																gl_panel_4.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_panel_4.createSequentialGroup()
																		.addContainerGap()
																		.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
																				.addGroup(gl_panel_4.createSequentialGroup()
																						.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
																						.addGap(12)
																						.addComponent(textField, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
																						.addGap(6)
																						.addComponent(btnLocalizar, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
																				.addComponent(scrollRegistros, GroupLayout.DEFAULT_SIZE, 622, Short.MAX_VALUE))
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(panelBotoes, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())
																);gl_panel_4.setVerticalGroup(
																		gl_panel_4.createParallelGroup(Alignment.LEADING)
																		.addGroup(gl_panel_4.createSequentialGroup()
																				.addContainerGap()
																				.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
																						.addComponent(panelBotoes, GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE)
																						.addGroup(gl_panel_4.createSequentialGroup()
																								.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
																										.addGroup(gl_panel_4.createSequentialGroup()
																												.addGap(4)
																												.addComponent(lblLocalizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
																										.addComponent(textField, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
																										.addComponent(btnLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
																								.addPreferredGap(ComponentPlacement.RELATED)
																								.addComponent(scrollRegistros, GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)))
																				.addContainerGap())
																		);panelRegistros.setLayout(gl_panel_4);

																		JLabel lblAbaNovidades = new JLabel(" Novidades ");
																		lblAbaNovidades.setUI(new VerticalLabelUI(true));
																		// Installed last, after every page is populated;
																		// groupLayout was created with this panel as its
																		// host, so it may be set only on this panel.
																		setLayout(groupLayout);
	}                    
}
