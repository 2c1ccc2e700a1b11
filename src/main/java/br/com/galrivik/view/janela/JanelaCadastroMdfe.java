package br.com.galrivik.view.janela;

import br.com.galrivik.controle.ControleMdfe;
import br.com.galrivik.mdfe.EnvioMDFeSincrono;
import br.com.galrivik.model.Cidade;
import br.com.galrivik.model.Estado;
import br.com.galrivik.model.Transportadora;
import br.com.galrivik.model.Veiculo;
import br.com.galrivik.model.cte.CteCabecalho;
import br.com.galrivik.model.mdfe.MdfeCabecalho;
import br.com.galrivik.model.mdfe.MdfeCte;
import br.com.galrivik.model.mdfe.MdfeNfe;
import br.com.galrivik.model.mdfe.MdfePercurso;
import br.com.galrivik.model.mdfe.TipoCarEnum;
import br.com.galrivik.model.mdfe.TipoEmitEnum;
import br.com.galrivik.model.mdfe.TipoRodEnum;
import br.com.galrivik.model.mdfe.TipoTranspEnum;
import br.com.galrivik.model.nfe.NfeConfiguracaoPadrao;
import br.com.galrivik.repository.CtesCabecalhos;
import br.com.galrivik.repository.Mdfes;
import br.com.galrivik.repository.MdfesCtes;
import br.com.galrivik.repository.MdfesNfes;
import br.com.galrivik.repository.filter.MdfeFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelMdfeCte;
import br.com.galrivik.tablemodel.TableModelMdfeNfe;
import br.com.galrivik.tablemodel.TableModelPercursoMdfe;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Form for one MDF-e (road modal): emitter and vehicle data, loading and unloading places, driver, cargo totals, the route states and the NF-e and CT-e it carries. Saves it and sends it to SEFAZ through EnvioMDFeSincrono.
 */
public class JanelaCadastroMdfe extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel lblTituloJanela;
	private ControleMdfe controleMdfe;
	private MdfesNfes mdfesNfes = new MdfesNfes();
	private MdfesCtes mdfesCtes = new MdfesCtes();
	private JTextField tfNumero;
	private JComboBox<TipoEmitEnum> cbTipoEmit;
	private JComboBox<TipoTranspEnum> cbTipoTransp;
	private JComboBox<TipoRodEnum> cbTipoRod;
	private JComboBox<TipoCarEnum> cbTipoCar;
	private JComboBox<Estado> cbUfInicio;
	private JComboBox<Cidade> cbCidadeInicio;
	private JComboBox<Estado> cbUfFim;
	private JComboBox<Cidade> cbCidadeFim;
	private JComboBox<Veiculo> cbVeiculo;
	private JComboBox<Transportadora> cbTransportadora;
	private JTextField tfNomeCondutor;
	private JTextField tfCpfCondutor;
	private JTextField tfPesoBruto;
	private JTextField tfValorCarga;
	private JTextField tfObs;
	private JComboBox<Estado> cbUfPercurso;
	private TableModelPercursoMdfe tableModelPercurso;
	private TableModelMdfeNfe tableModelNfe;
	private TableModelMdfeCte tableModelCte;
	private JTable tablePercurso;
	private JTable tableNfe;
	private JTable tableCte;

	/**
	 * A null MDF-e opens the form for a new one, numbered after the last number of the current
	 * environment in the company's fiscal settings, or after a saved MDF-e not yet authorized that
	 * holds that number or a higher one.
	 */
	public JanelaCadastroMdfe(MdfeCabecalho mdfe) {
		criarJanela();
		controleMdfe = new ControleMdfe();
		carregarCombos();
		if (mdfe != null) {
			lblTituloJanela.setText("MDF-e");
			controleMdfe.setMdfeEdicao(mdfe);
			carregarCampos();
			carregarDocumentos(mdfe);
		} else {
			lblTituloJanela.setText("Novo MDF-e");
			MdfeCabecalho novo = new MdfeCabecalho();
			novo.setSerie(1);
			novo.setNumero(ultimoNumero() + 1);
			for (MdfeCabecalho salvo : controleMdfe.buscarMdfe(new MdfeFilter())) {
				if (!Boolean.TRUE.equals(salvo.getAutorizada()) && salvo.getNumero() != null && salvo.getNumero() >= novo.getNumero()) {
					novo.setNumero(salvo.getNumero() + 1);
				}
			}
			novo.setAutorizada(false);
			novo.setCancelada(false);
			novo.setEncerrada(false);
			novo.setEmpresa(Logado.getEmpresa());
			novo.setUfInicio(Logado.getEmpresa().getEstado());
			novo.setCidadeInicio(Logado.getEmpresa().getCidade());
			controleMdfe.setMdfeEdicao(novo);
			carregarCampos();
		}
	}

	private boolean producao() {
		return controleMdfe.getNfeConfiguracaoPadrao().getTipoAmbienteNfe().getCodigo().equals("1");
	}

	private int ultimoNumero() {
		NfeConfiguracaoPadrao configuracao = controleMdfe.getNfeConfiguracaoPadrao();
		Integer numero = producao() ? configuracao.getNumeroNotaMdfeProducao() : configuracao.getNumeroNotaMdfeHomologacao();
		return numero == null ? 0 : numero;
	}

	private void carregarCombos() {
		for (TipoEmitEnum tipo : TipoEmitEnum.values()) {
			cbTipoEmit.addItem(tipo);
		}
		for (TipoTranspEnum tipo : TipoTranspEnum.values()) {
			cbTipoTransp.addItem(tipo);
		}
		for (TipoRodEnum tipo : TipoRodEnum.values()) {
			cbTipoRod.addItem(tipo);
		}
		for (TipoCarEnum tipo : TipoCarEnum.values()) {
			cbTipoCar.addItem(tipo);
		}
		for (Estado estado : controleMdfe.buscarTodosEstados()) {
			cbUfInicio.addItem(estado);
			cbUfFim.addItem(estado);
			cbUfPercurso.addItem(estado);
		}
		for (Cidade cidade : controleMdfe.buscarTodasCidades()) {
			cbCidadeInicio.addItem(cidade);
			cbCidadeFim.addItem(cidade);
		}
		for (Veiculo veiculo : controleMdfe.buscarTodosVeiculos()) {
			cbVeiculo.addItem(veiculo);
		}
		cbTransportadora.addItem(null);
		for (Transportadora transportadora : controleMdfe.buscarTodasTransportadoras()) {
			cbTransportadora.addItem(transportadora);
		}
	}

	private void carregarCampos() {
		MdfeCabecalho mdfe = controleMdfe.getMdfeEdicao();
		tfNumero.setText(String.valueOf(mdfe.getNumero()));
		cbTipoEmit.setSelectedItem(mdfe.getTipoEmit());
		cbTipoTransp.setSelectedItem(mdfe.getTipoTransp());
		cbTipoRod.setSelectedItem(mdfe.getTipoRodEnum());
		cbTipoCar.setSelectedItem(mdfe.getTipoCarEnum());
		cbUfInicio.setSelectedItem(mdfe.getUfInicio());
		cbCidadeInicio.setSelectedItem(mdfe.getCidadeInicio());
		cbUfFim.setSelectedItem(mdfe.getUfFim());
		cbCidadeFim.setSelectedItem(mdfe.getCidadeFim());
		cbVeiculo.setSelectedItem(mdfe.getVeiculo());
		cbTransportadora.setSelectedItem(mdfe.getTransportadora());
		tfNomeCondutor.setText(mdfe.getNomeCondutor());
		tfCpfCondutor.setText(mdfe.getCpfCondutor());
		tfPesoBruto.setText(mdfe.getPesoBrutoCarga() == null ? "" : String.valueOf(mdfe.getPesoBrutoCarga()));
		tfValorCarga.setText(mdfe.getValorCarga() == null ? "" : String.valueOf(mdfe.getValorCarga()));
		tfObs.setText(mdfe.getObs());
	}

	/**
	 * The header's lists are lazy, so the stored route, NF-e and CT-e rows are read again and kept
	 * by header id.
	 */
	private void carregarDocumentos(MdfeCabecalho mdfe) {
		MdfeFilter filtro = new MdfeFilter();
		for (MdfePercurso percurso : controleMdfe.getMdfesPercursos().filtrados(filtro)) {
			if (percurso.getMdfeCabecalho() != null && mdfe.getId().equals(percurso.getMdfeCabecalho().getId())) {
				tableModelPercurso.addMdfePercurso(percurso);
			}
		}
		for (MdfeNfe mdfeNfe : mdfesNfes.filtrados(filtro)) {
			if (mdfeNfe.getMdfeCabecalho() != null && mdfe.getId().equals(mdfeNfe.getMdfeCabecalho().getId())) {
				tableModelNfe.addMdfeNfe(mdfeNfe);
			}
		}
		for (MdfeCte mdfeCte : mdfesCtes.filtrados(filtro)) {
			if (mdfeCte.getMdfeCabecalho() != null && mdfe.getId().equals(mdfeCte.getMdfeCabecalho().getId())) {
				tableModelCte.addMdfeCte(mdfeCte);
			}
		}
	}

	private void adicionarPercurso() {
		if (cbUfPercurso.getSelectedItem() != null) {
			MdfePercurso percurso = new MdfePercurso();
			percurso.settUf(((Estado) cbUfPercurso.getSelectedItem()).getUf_estado());
			percurso.setEmpresa(Logado.getEmpresa());
			tableModelPercurso.addMdfePercurso(percurso);
		}
	}

	private void adicionarNfe() {
		String chave = JOptionPane.showInputDialog(null, "Informe a chave de acesso da NF-e");
		if (chave != null) {
			chave = chave.replaceAll("[^0-9]", "");
			if (chave.length() == 44) {
				MdfeNfe mdfeNfe = new MdfeNfe();
				mdfeNfe.setChaveNfe(chave);
				mdfeNfe.setEmpresa(Logado.getEmpresa());
				tableModelNfe.addMdfeNfe(mdfeNfe);
			} else {
				alertar("A chave de acesso deve ter 44 números!");
			}
		}
	}

	private void adicionarCte() {
		List<CteCabecalho> ctes = new CtesCabecalhos().buscarCtes();
		if (ctes == null || ctes.isEmpty()) {
			alertar("Nenhum CT-e cadastrado!");
			return;
		}
		String[] opcoes = new String[ctes.size()];
		for (int i = 0; i < ctes.size(); i++) {
			opcoes[i] = ctes.get(i).getNumero() + " - " + ctes.get(i).getChave();
		}
		Object escolha = JOptionPane.showInputDialog(null, "Escolha o CT-e", "CT-e", JOptionPane.PLAIN_MESSAGE, null, opcoes, opcoes[0]);
		if (escolha != null) {
			MdfeCte mdfeCte = new MdfeCte();
			mdfeCte.setCteCabecalho(ctes.get(java.util.Arrays.asList(opcoes).indexOf(escolha)));
			mdfeCte.setEmpresa(Logado.getEmpresa());
			tableModelCte.addMdfeCte(mdfeCte);
		}
	}

	private Double numero(String texto) {
		try {
			return Double.parseDouble(texto.replace(",", "."));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Copies the form into the header, saves it and then the route, NF-e and CT-e rows linked to
	 * the saved header. Returns false when a required field is missing.
	 */
	private boolean salvar(boolean silencioso) {
		MdfeCabecalho mdfe = controleMdfe.getMdfeEdicao();
		mdfe.setTipoEmit((TipoEmitEnum) cbTipoEmit.getSelectedItem());
		mdfe.setTipoTransp((TipoTranspEnum) cbTipoTransp.getSelectedItem());
		mdfe.setTipoRodEnum((TipoRodEnum) cbTipoRod.getSelectedItem());
		mdfe.setTipoCarEnum((TipoCarEnum) cbTipoCar.getSelectedItem());
		mdfe.setUfInicio((Estado) cbUfInicio.getSelectedItem());
		mdfe.setCidadeInicio((Cidade) cbCidadeInicio.getSelectedItem());
		mdfe.setUfFim((Estado) cbUfFim.getSelectedItem());
		mdfe.setCidadeFim((Cidade) cbCidadeFim.getSelectedItem());
		mdfe.setVeiculo((Veiculo) cbVeiculo.getSelectedItem());
		mdfe.setTransportadora((Transportadora) cbTransportadora.getSelectedItem());
		mdfe.setNomeCondutor(tfNomeCondutor.getText().trim());
		mdfe.setCpfCondutor(tfCpfCondutor.getText().replaceAll("[^0-9]", ""));
		mdfe.setPesoBrutoCarga(numero(tfPesoBruto.getText()));
		mdfe.setValorCarga(numero(tfValorCarga.getText()));
		mdfe.setObs(tfObs.getText().trim());
		if (mdfe.getDhemi() == null) {
			mdfe.setDhemi(new Date());
		}
		if (mdfe.getTipoEmit() == null || mdfe.getUfInicio() == null || mdfe.getCidadeInicio() == null || mdfe.getUfFim() == null
				|| mdfe.getCidadeFim() == null || mdfe.getVeiculo() == null || mdfe.getNomeCondutor().isEmpty()
				|| mdfe.getCpfCondutor().isEmpty() || mdfe.getPesoBrutoCarga() == null || mdfe.getValorCarga() == null) {
			alertar("ATENÇÃO!!! Informe emitente, percurso, veículo, condutor, peso e valor da carga para continuar!");
			return false;
		}
		mdfe.setSinc(false);
		// The header goes with the rows already stored that are still listed: a NF-e or CT-e taken
		// out of the list is deleted with it (orphanRemoval). New rows need the header's id first.
		List<MdfeNfe> nfes = new ArrayList<MdfeNfe>();
		for (int i = 0; i < tableModelNfe.getRowCount(); i++) {
			if (tableModelNfe.getMdfeNfe(i).getId() != null) {
				nfes.add(tableModelNfe.getMdfeNfe(i));
			}
		}
		List<MdfeCte> ctes = new ArrayList<MdfeCte>();
		for (int i = 0; i < tableModelCte.getRowCount(); i++) {
			if (tableModelCte.getMdfeCte(i).getId() != null) {
				ctes.add(tableModelCte.getMdfeCte(i));
			}
		}
		mdfe.setNfeList(nfes);
		mdfe.setCteList(ctes);
		mdfe.setPercursoList(new ArrayList<MdfePercurso>());
		if (silencioso) {
			controleMdfe.setMdfeEdicao(new Mdfes().guardarSilencioso(mdfe));
		} else {
			controleMdfe.salvar();
		}
		mdfe = controleMdfe.getMdfeEdicao();

		List<MdfePercurso> percursos = new ArrayList<MdfePercurso>();
		while (tableModelPercurso.getRowCount() > 0) {
			MdfePercurso percurso = tableModelPercurso.getMdfePercurso(0);
			percurso.setMdfeCabecalho(mdfe);
			percursos.add(controleMdfe.getMdfesPercursos().guardarSilencioso(percurso));
			tableModelPercurso.removeMdfePercurso(0);
		}
		nfes = new ArrayList<MdfeNfe>();
		while (tableModelNfe.getRowCount() > 0) {
			MdfeNfe mdfeNfe = tableModelNfe.getMdfeNfe(0);
			mdfeNfe.setMdfeCabecalho(mdfe);
			nfes.add(controleMdfe.salvarMdfeNfe(mdfeNfe));
			tableModelNfe.removeMdfeNfe(0);
		}
		ctes = new ArrayList<MdfeCte>();
		while (tableModelCte.getRowCount() > 0) {
			MdfeCte mdfeCte = tableModelCte.getMdfeCte(0);
			mdfeCte.setMdfeCabecalho(mdfe);
			ctes.add(controleMdfe.salvarMdfeCte(mdfeCte));
			tableModelCte.removeMdfeCte(0);
		}
		for (MdfePercurso percurso : percursos) {
			tableModelPercurso.addMdfePercurso(percurso);
		}
		for (MdfeNfe mdfeNfe : nfes) {
			tableModelNfe.addMdfeNfe(mdfeNfe);
		}
		for (MdfeCte mdfeCte : ctes) {
			tableModelCte.addMdfeCte(mdfeCte);
		}
		mdfe.setPercursoList(percursos);
		mdfe.setNfeList(nfes);
		mdfe.setCteList(ctes);
		return true;
	}

	private void botaoSalvar() {
		if (Boolean.TRUE.equals(controleMdfe.getMdfeEdicao().getAutorizada())) {
			alertar("Este MDF-e já foi autorizado e não pode ser alterado!");
		} else {
			salvar(false);
		}
	}

	/**
	 * Saves, sends to SEFAZ and stores the answer; an authorized MDF-e also moves the company's
	 * last MDF-e number of the environment on to its number, when that is higher.
	 */
	private void enviar() {
		if (Boolean.TRUE.equals(controleMdfe.getMdfeEdicao().getAutorizada())) {
			alertar("Este MDF-e já foi autorizado!");
			return;
		}
		final boolean[] salvo = new boolean[1];
		try {
			SwingUtilities.invokeAndWait(() -> salvo[0] = salvar(true));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (!salvo[0]) {
			return;
		}
		MdfeCabecalho mdfe = controleMdfe.getMdfeEdicao();
		try {
			mdfe = new EnvioMDFeSincrono().enviar(mdfe);
		} catch (Exception e) {
			alertar("Erro ao enviar MDF-e: " + e.getMessage());
			Stack.getStack(e, null);
		}
		controleMdfe.setMdfeEdicao(new Mdfes().guardarSilencioso(mdfe));
		if (Boolean.TRUE.equals(mdfe.getAutorizada())) {
			NfeConfiguracaoPadrao configuracao = controleMdfe.getNfeConfiguracaoPadrao();
			if (producao()) {
				configuracao.setNumeroNotaMdfeProducao(Math.max(mdfe.getNumero(), ultimoNumero()));
			} else {
				configuracao.setNumeroNotaMdfeHomologacao(Math.max(mdfe.getNumero(), ultimoNumero()));
			}
			controleMdfe.setNfeConfiguracaoPadrao(controleMdfe.getConfiguracoesPadroesNfes().guardarSilencioso(configuracao));
			String titulo = "MDF-e autorizado: " + mdfe.getProtocolo();
			SwingUtilities.invokeLater(() -> lblTituloJanela.setText(titulo));
		}
	}

	private void botaoEnviar() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				enviar();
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
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * A list with one button row above it, used by the route, NF-e and CT-e tabs.
	 */
	private JPanel painelLista(JTable tabela, JComponent... controles) {
		JPanel painel = new JPanel();
		painel.setBackground(Color.WHITE);
		JPanel topo = new JPanel();
		topo.setBackground(Color.WHITE);
		for (JComponent controle : controles) {
			topo.add(controle);
		}
		JScrollPane scrollPane = new JScrollPane(tabela);
		scrollPane.getViewport().setBackground(Color.WHITE);
		tabela.setSelectionBackground(new Color(135, 206, 250));
		GroupLayout gl = new GroupLayout(painel);
		gl.setHorizontalGroup(gl.createParallelGroup(Alignment.LEADING).addComponent(topo).addComponent(scrollPane));
		gl.setVerticalGroup(gl.createSequentialGroup().addComponent(topo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(scrollPane));
		painel.setLayout(gl);
		return painel;
	}

	private JButton botao(String icone, String dica, ActionListener acao) {
		JButton botao = new JButton("");
		botao.setBackground(Color.WHITE);
		botao.setToolTipText(dica);
		botao.setIcon(new ImageIcon(JanelaCadastroMdfe.class.getResource("/br/com/galrivik/imagens/icon/" + icone)));
		botao.addActionListener(acao);
		return botao;
	}

	private void alertar(String mensagem) {
		AlertaAtencao alerta = new AlertaAtencao();
		alerta.setTpMensagem(mensagem);
		alerta.setModal(true);
		alerta.setLocationRelativeTo(null);
		alerta.setVisible(true);
	}

	private void criarJanela() {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "f10");
		getRootPane().getActionMap().put("f10", new AbstractAction("f10") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				botaoSalvar();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaCadastroMdfe.class.getResource("/br/com/galrivik/imagens/icon/mdfe_24.png")));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Manifesto eletrônico (MDF-e)");
		setBounds(100, 100, 760, 720);
		contentPane = new JPanel();
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBackground(Color.DARK_GRAY);
		lblTituloJanela = new JLabel("Manifesto eletrônico (MDF-e)");
		lblTituloJanela.setHorizontalAlignment(SwingConstants.CENTER);
		lblTituloJanela.setForeground(Color.WHITE);
		lblTituloJanela.setFont(new Font("Dialog", Font.BOLD, 26));
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addGroup(gl_panel.createSequentialGroup().addContainerGap()
				.addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addContainerGap()));
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING).addComponent(lblTituloJanela, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE));
		panel.setLayout(gl_panel);

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		JLabel lblCadastro = new JLabel("Cadastro de MDF-e");
		lblCadastro.setHorizontalAlignment(SwingConstants.CENTER);
		lblCadastro.setForeground(Color.WHITE);
		lblCadastro.setUI(new VerticalLabelUI(false));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE));
		gl_panel_1.setVerticalGroup(gl_panel_1.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_1.createSequentialGroup().addContainerGap()
				.addComponent(lblCadastro, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE).addContainerGap()));
		panel_1.setLayout(gl_panel_1);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		tfNumero = new JTextField();
		tfNumero.setEditable(false);
		tfNumero.setBackground(Color.WHITE);
		cbTipoEmit = new JComboBox<TipoEmitEnum>();
		cbTipoTransp = new JComboBox<TipoTranspEnum>();
		cbTipoRod = new JComboBox<TipoRodEnum>();
		cbTipoCar = new JComboBox<TipoCarEnum>();
		cbUfInicio = new JComboBox<Estado>();
		cbCidadeInicio = new JComboBox<Cidade>();
		cbUfFim = new JComboBox<Estado>();
		cbCidadeFim = new JComboBox<Cidade>();
		cbVeiculo = new JComboBox<Veiculo>();
		cbTransportadora = new JComboBox<Transportadora>();
		cbUfPercurso = new JComboBox<Estado>();
		tfNomeCondutor = new JTextField();
		tfNomeCondutor.setSelectionColor(new Color(135, 206, 250));
		tfCpfCondutor = new JTextField();
		tfCpfCondutor.setSelectionColor(new Color(135, 206, 250));
		tfPesoBruto = new JTextField();
		tfPesoBruto.setSelectionColor(new Color(135, 206, 250));
		tfValorCarga = new JTextField();
		tfValorCarga.setSelectionColor(new Color(135, 206, 250));
		tfObs = new JTextField();
		tfObs.setSelectionColor(new Color(135, 206, 250));
		JLabel lblNumero = new JLabel("Número:");
		JLabel lblTipoEmit = new JLabel("Tipo do emitente:");
		JLabel lblTipoTransp = new JLabel("Tipo do transportador:");
		JLabel lblTipoRod = new JLabel("Tipo de rodado:");
		JLabel lblTipoCar = new JLabel("Tipo de carroceria:");
		JLabel lblUfInicio = new JLabel("UF de carregamento:");
		JLabel lblCidadeInicio = new JLabel("Município de carregamento:");
		JLabel lblUfFim = new JLabel("UF de descarregamento:");
		JLabel lblCidadeFim = new JLabel("Município de descarregamento:");
		JLabel lblVeiculo = new JLabel("Veículo:");
		JLabel lblTransportadora = new JLabel("Transportadora:");
		JLabel lblNomeCondutor = new JLabel("Condutor:");
		JLabel lblCpfCondutor = new JLabel("CPF do condutor:");
		JLabel lblPesoBruto = new JLabel("Peso bruto (kg):");
		JLabel lblValorCarga = new JLabel("Valor da carga:");
		JLabel lblObs = new JLabel("Observação:");
		JComponent[][] linhas = { { lblNumero, tfNumero }, { lblTipoEmit, cbTipoEmit }, { lblTipoTransp, cbTipoTransp },
				{ lblTipoRod, cbTipoRod }, { lblTipoCar, cbTipoCar }, { lblUfInicio, cbUfInicio }, { lblCidadeInicio, cbCidadeInicio },
				{ lblUfFim, cbUfFim }, { lblCidadeFim, cbCidadeFim }, { lblVeiculo, cbVeiculo }, { lblTransportadora, cbTransportadora },
				{ lblNomeCondutor, tfNomeCondutor }, { lblCpfCondutor, tfCpfCondutor }, { lblPesoBruto, tfPesoBruto },
				{ lblValorCarga, tfValorCarga }, { lblObs, tfObs } };

		montarFormulario(panel_2, linhas);
		tableModelPercurso = new TableModelPercursoMdfe();
		tablePercurso = new JTable(tableModelPercurso);
		tableModelNfe = new TableModelMdfeNfe();
		tableNfe = new JTable(tableModelNfe);
		tableModelCte = new TableModelMdfeCte();
		tableCte = new JTable(tableModelCte);
		JTabbedPane centro = new JTabbedPane();
		centro.addTab("Dados", panel_2);
		centro.addTab("Percurso", painelLista(tablePercurso, cbUfPercurso, botao("mais_24.png", "Adicionar UF", e -> adicionarPercurso()),
				botao("excluir_24.png", "Remover UF", e -> {
					if (tablePercurso.getSelectedRow() >= 0) {
						// route rows are not removed with the header, so a stored one is deleted here
						if (tableModelPercurso.getMdfePercurso(tablePercurso.getSelectedRow()).getId() != null) {
							controleMdfe.getMdfesPercursos().remover(tableModelPercurso.getMdfePercurso(tablePercurso.getSelectedRow()));
						}
						tableModelPercurso.removeMdfePercurso(tablePercurso.getSelectedRow());
					}
				})));
		centro.addTab("NF-e", painelLista(tableNfe, botao("mais_24.png", "Adicionar NF-e pela chave", e -> adicionarNfe()),
				botao("excluir_24.png", "Remover NF-e", e -> {
					if (tableNfe.getSelectedRow() >= 0) {
						tableModelNfe.removeMdfeNfe(tableNfe.getSelectedRow());
					}
				})));
		centro.addTab("CT-e", painelLista(tableCte, botao("mais_24.png", "Adicionar CT-e", e -> adicionarCte()),
				botao("excluir_24.png", "Remover CT-e", e -> {
					if (tableCte.getSelectedRow() >= 0) {
						tableModelCte.removeMdfeCte(tableCte.getSelectedRow());
					}
				})));


		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.DARK_GRAY);
		JButton btnEnviar = new JButton("Enviar MDF-e");
		btnEnviar.setForeground(Color.WHITE);
		btnEnviar.setBackground(Color.DARK_GRAY);
		btnEnviar.setIcon(new ImageIcon(JanelaCadastroMdfe.class.getResource("/br/com/galrivik/imagens/icon/enviar_24.png")));
		btnEnviar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoEnviar();
			}
		});
		panel_3.add(btnEnviar);
		JButton btnSalvar = new JButton("F10 - Salvar");
		btnSalvar.setForeground(Color.WHITE);
		btnSalvar.setBackground(Color.DARK_GRAY);
		btnSalvar.setIcon(new ImageIcon(JanelaCadastroMdfe.class.getResource("/br/com/galrivik/imagens/icon/salvar_24.png")));
		btnSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoSalvar();
			}
		});
		panel_3.add(btnSalvar);
		JButton btnVoltar = new JButton("Esc - Voltar");
		btnVoltar.setForeground(Color.WHITE);
		btnVoltar.setBackground(Color.DARK_GRAY);
		btnVoltar.setIcon(new ImageIcon(JanelaCadastroMdfe.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));
		btnVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel_3.add(btnVoltar);

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(centro, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE))
				.addComponent(panel_3, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE));
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
								.addComponent(centro, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)));
		contentPane.setLayout(gl_contentPane);
	}

	/**
	 * One row per entry of linhas: the label on the left, the field on the right.
	 */
	private void montarFormulario(JPanel painel, JComponent[][] linhas) {
		GroupLayout gl = new GroupLayout(painel);
		gl.setAutoCreateGaps(true);
		gl.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup rotulos = gl.createParallelGroup(Alignment.TRAILING);
		GroupLayout.ParallelGroup campos = gl.createParallelGroup(Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = gl.createSequentialGroup();
		for (JComponent[] linha : linhas) {
			rotulos.addComponent(linha[0]);
			campos.addComponent(linha[1], GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE);
			vertical.addGroup(gl.createParallelGroup(Alignment.CENTER).addComponent(linha[0])
					.addComponent(linha[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(rotulos).addGroup(campos));
		gl.setVerticalGroup(vertical);
		painel.setLayout(gl);
	}
}
