package br.com.galrivik.view.janela;
import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.repository.CaixaCabecalhos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.BackUp;
import br.com.galrivik.util.VerificaVendaAberta;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;
import br.com.galrivik.viewDialog.AlertaGratuito;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;

import com.toedter.calendar.JCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;

/**
 * Main window: a header strip of shortcut icons, a left menu tree with a calendar, a central tab
 * area and a bottom status bar. Function keys F1 to F8 mirror the shortcut icons.
 */
public class JanelaPrincipalAvancada extends JFrame {

    private JPanel contentPane;
    private Date dataCalendario;

    private CaixaCabecalhos caixaCabecalhos;
    private JLabel lblAtalhoContasPagar;
    private JLabel lblAtalhoCliente;
    private JLabel lblAtalhoReserva;
    private JLabel lblAtalhoContasReceber;
    private JLabel lblAtalhoPdv;
    private JLabel lblAtalhoVendaDetalhada;
    private JLabel lblAtalhoEnviarBackUpNuvem;
    private JLabel lblAtalhoCaixa;
    private JLabel lblAtalhoSincronismo;
    private JLabel lblIconStatus;
    private JLabel lblStatusNome;
    private JLabel lblAtalhoProduto;
    private JLabel lblAtalhoBackup;
    private JLabel lblConsultaVendas;
    private JLabel lblVersaoSistema;
    private JLabel lblNomeDoUsuario;
    private JLabel lblIpLocal;
    private JTabbedPane tabbedPane;
    private JLabel gifAtualizacaoBancoDados;
    private JLabel lblIpererWeb;
    private JLabel lblIpWeb;
    private JLabel label_1;
    private JLabel label_3;
    private JLabel label_4;

    /**
     * Builds the whole frame: close handling, the F1–F8 bindings, the layouts and every listener.
     * Components are created before the layouts that place them. Each layout is installed at the
     * end.
     */
    private void criarJanela() {
		setResizable(true);
		// Centering runs before any size is set, and the frame is then maximized. setBounds below
		// gives the size and position used when the window is restored from maximized.
		setLocationRelativeTo(null);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
                // The start tab is loaded only once the frame is first shown, not while it is
                // built.
                chamaInicioPanel();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Closing is refused while any detailed-sale window is open, as counted by
				// VerificaVendaAberta. Only a count of zero reaches chamaTelaSair. The two
				// branches differ only in singular or plural wording, e.g. 1 gives "Janela ...
				// aberta", 3 gives "Janelas ... abertas".
				if (VerificaVendaAberta.getVendaDetalhada() > 0) {
					if (VerificaVendaAberta.getVendaDetalhada() == 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO! O sistema não pode ser fechado, existe "+VerificaVendaAberta.getVendaDetalhada()+"  Janela de venda aberta!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
					else if (VerificaVendaAberta.getVendaDetalhada() > 1) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO! O sistema não pode ser fechado, existem "+VerificaVendaAberta.getVendaDetalhada()+"  Janelas de venda abertas!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				} else {
                    chamaTelaSair();
				}
			}
		});

		// atalho pdv
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F1"), "pdv");
		// WHEN_IN_FOCUSED_WINDOW makes F1 to F8 work no matter which child has focus, including a
		// tab's content. Each key name here must match the ActionMap key exactly, or the keystroke
		// does nothing.
		getRootPane().getActionMap().put("pdv", new AbstractAction("pdv") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	// Every function-key action checks the enabled state of the matching header icon.
	        	// Disabling that icon turns off both the click and the key. When the icon is
	        	// disabled, the key does nothing at all, with no alert.
	        	if (lblAtalhoPdv.isEnabled()) {
					// Limited companies get the AlertaGratuito dialog instead of the PDV. The same
					// check guards F4, F7 and F8.
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        abrirJanelaPdv();
					}
	        	}
	        }
		});
		// atalho venda detalhada
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F2"), "venda");
		getRootPane().getActionMap().put("venda", new AbstractAction("venda") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblAtalhoVendaDetalhada.isEnabled()) {
                    abrirJanelaVendaDetalhada();
	        	}
	        }
		});
		// atalho consulta vendas
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F3"), "consultaVenda");
		getRootPane().getActionMap().put("consultaVenda", new AbstractAction("consultaVenda") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblConsultaVendas.isEnabled()) {
                    chamaConsultarVendasPanel();
	        	}
	        }
		});
		// atalho caixa
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F4"), "caixa");
		getRootPane().getActionMap().put("caixa", new AbstractAction("caixa") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblAtalhoCaixa.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        chamaCaixaPanel();
					}
	        	}
	        }
		});
		// atalho clientes
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F5"), "clientes");
		getRootPane().getActionMap().put("clientes", new AbstractAction("clientes") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblAtalhoCliente.isEnabled()) {
                    chamaClientesPanel();
	        	}
	        }
		});
		// atalho produtos
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F6"), "produtos");
		getRootPane().getActionMap().put("produtos", new AbstractAction("produtos") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblAtalhoProduto.isEnabled()) {
                    chamaProdutosPanel();
	        	}
	        }
		});
		// atalho contas receber
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F7"), "contasReceber");
		getRootPane().getActionMap().put("contasReceber", new AbstractAction("contasReceber") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblAtalhoContasReceber.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        chamaContasReceberPanel();
					}
	        	}
	        }
		});
		// atalho contas pagar
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
	    		put(KeyStroke.getKeyStroke("F8"), "contasPagar");
		getRootPane().getActionMap().put("contasPagar", new AbstractAction("contasPagar") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
	        	if (lblAtalhoContasPagar.isEnabled()) {
					if (Logado.getEmpresa().isLimitado()) {
						AlertaGratuito atencao = new AlertaGratuito();
						atencao.setTpMensagem("");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					} else {
                        chamaContasPagarPanel();
					}
	        	}
	        }
		});

		setIconImage(Toolkit.getDefaultToolkit().
                getImage(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		// The frame never closes by itself. The title-bar close button only raises windowClosing,
		// and the listener above decides whether chamaTelaSair runs.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Menu principal - Velejar Software");
		setBounds(100, 100, 1036, 605);
		contentPane = new JPanel();
		contentPane.setFocusable(false);
		contentPane.setBackground(Color.GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
    	panel.setBackground(Color.DARK_GRAY);

		JPanel panel_1 = new JPanel();
    	panel_1.setBackground(Color.DARK_GRAY);

    	JScrollPane scrollPane = new JScrollPane();
    	scrollPane.setFocusable(false);

        JPanel panel_3 = new JPanel();
    	panel_3.setBackground(Color.WHITE);

        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // Top bar and status bar span the full width. Below the top bar, a fixed left column holds
        // the menu tree and the calendar (261 and 263 px), and the tab area takes the remaining
        // width, 704 px at design size.
        GroupLayout gl_contentPane = new GroupLayout(contentPane);
        gl_contentPane.setHorizontalGroup(
                gl_contentPane.createParallelGroup(Alignment.LEADING)
                .addComponent(panel, GroupLayout.DEFAULT_SIZE, 982, Short.MAX_VALUE)
                .addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 982, Short.MAX_VALUE)
                .addGroup(gl_contentPane.createSequentialGroup()
                    .addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                        .addComponent(panel_3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE))
        );
        // The heights of the top bar (76 px), the calendar panel (158 px) and the status bar (37
        // px) are fixed. Only the tree's scroll pane and the tab area grow when the window is
        // resized.
        gl_contentPane.setVerticalGroup(
        	gl_contentPane.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_contentPane.createSequentialGroup()
                .addComponent(panel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
                    .addGroup(gl_contentPane.createSequentialGroup()
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(panel_3, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
        );

		final JCalendar calendar = new JCalendar();

		calendar.getDayChooser().getDayPanel().setBackground(Color.WHITE);
		calendar.getDayChooser().getDayPanel().setBackground(Color.WHITE);
		calendar.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
                // Every property change on the calendar is handled, not only date changes. A null
                // date is skipped, so dataCalendario keeps its previous value.
                Date dt = calendar.getDate();
				if (dt != null) {
					// This local Calendar shadows the JCalendar field named calendar. From here on
					// in this block, calendar means the java.util copy.
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dt);
					// Hour, minute and second are reset so the stored value marks the start of the
					// chosen day. For example, a pick at 14:35:20 is stored at 00:00:00 of the
					// same day.
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 00);
					calendar.set(Calendar.SECOND, 00);
					dataCalendario = calendar.getTime();
				}
			}
		});

		label_1 = new JLabel("");
		label_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
                // dataCalendario stays null until the calendar fires its first property change
                // after the listener was added. Before that, null is passed to chamaAgendaPanel.
                chamaAgendaPanel(dataCalendario);
			}
		});
		label_1.setToolTipText("Ir para dia atual");
		label_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/calendario_24.png")));

		label_3 = new JLabel("");
		label_3.setToolTipText("Contas a receber para o dia selecionado");
		label_3.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")));

		label_4 = new JLabel("");
		label_4.setToolTipText("Contas a pagar para o dia selecionado");
		label_4.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")));

        // The calendar stretches from 215 px. The agenda, receivables and payables icons stay in a
        // narrow 24 px column to its right.
        GroupLayout gl_panel_3 = new GroupLayout(panel_3);
        gl_panel_3.setHorizontalGroup(
        	gl_panel_3.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_3.createSequentialGroup()
                    .addComponent(calendar, GroupLayout.PREFERRED_SIZE, 215, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gl_panel_3.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panel_3.createParallelGroup(Alignment.TRAILING)
                            .addComponent(label_1)
                            .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                            .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap())
        );
        gl_panel_3.setVerticalGroup(
        	gl_panel_3.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_3.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(label_1)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(56, Short.MAX_VALUE))
                    .addComponent(calendar, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
        );
        panel_3.setLayout(gl_panel_3);

		lblVersaoSistema = new JLabel("1.00");
		lblVersaoSistema.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblVersaoSistema.setForeground(Color.WHITE);

		JLabel lblVerso = new JLabel("VERSÃO:");
		lblVerso.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblVerso.setForeground(Color.WHITE);

		lblNomeDoUsuario = new JLabel("Nome do usuario");
		lblNomeDoUsuario.setForeground(Color.WHITE);
		lblNomeDoUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));

		JLabel lblUsurio = new JLabel("USUÁRIO:");
		lblUsurio.setForeground(Color.WHITE);
		lblUsurio.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblIconStatus = new JLabel("");
		lblIconStatus.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/offline_24.png")));

		lblStatusNome = new JLabel("Status");
		lblStatusNome.setForeground(new Color(135, 206, 250));
		lblStatusNome.setFont(new Font("Dialog", Font.BOLD, 20));

		JLabel lblIpLocaldgdg = new JLabel("IP LOCAL:");
		lblIpLocaldgdg.setForeground(Color.WHITE);
		lblIpLocaldgdg.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblIpLocal = new JLabel("0.0.0.0");
		lblIpLocal.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblIpLocal.setForeground(Color.WHITE);

		gifAtualizacaoBancoDados = new JLabel("");
		gifAtualizacaoBancoDados.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/loading_24.gif")));
		gifAtualizacaoBancoDados.setHorizontalAlignment(SwingConstants.CENTER);

		lblIpWeb = new JLabel("192.168.1.131");
		lblIpWeb.setForeground(Color.WHITE);
		lblIpWeb.setFont(new Font("Dialog", Font.PLAIN, 12));

		lblIpererWeb = new JLabel("IP WEB:");
		lblIpererWeb.setForeground(Color.WHITE);
		lblIpererWeb.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The status bar is laid out as connection icon, status name, activity gif, local IP and
        // web IP on the left. A stretchable gap of 194 px or more pushes the user and version
        // fields to the right.
        GroupLayout gl_panel_1 = new GroupLayout(panel_1);
        gl_panel_1.setHorizontalGroup(
        	gl_panel_1.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblIconStatus)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblStatusNome, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(gifAtualizacaoBancoDados)
                    .addGap(33)
                    .addComponent(lblIpLocaldgdg)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblIpLocal, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addGap(18)
                    .addComponent(lblIpererWeb)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblIpWeb, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 194, Short.MAX_VALUE)
                    .addComponent(lblUsurio)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(lblNomeDoUsuario)
                    .addGap(18)
                    .addComponent(lblVerso)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(lblVersaoSistema)
                    .addContainerGap())
        );
        gl_panel_1.setVerticalGroup(
        	gl_panel_1.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(lblIconStatus, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                            .addComponent(lblStatusNome, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                            .addGroup(gl_panel_1.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
                                .addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(lblVersaoSistema)
                                    .addComponent(lblVerso)
                                    .addComponent(lblNomeDoUsuario)
                                    .addComponent(lblUsurio))
                                    .addComponent(lblIpLocal)
                                    .addComponent(lblIpLocaldgdg)
                                .addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(lblIpererWeb)
                                    .addComponent(lblIpWeb)))))
                            .addComponent(gifAtualizacaoBancoDados, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addContainerGap())
        );
        panel_1.setLayout(gl_panel_1);

        JTree tree_1 = new JTree(criarArvoreMenu());
        // The tree cannot take focus, and only mouse clicks are dispatched by the listener below,
        // so the menu is driven by the mouse alone.
        tree_1.setFocusable(false);

		tree_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				// getPathForLocation returns null for clicks on empty space beside or below the
				// nodes. Those clicks are ignored.
				TreePath tp = tree_1.getPathForLocation(me.getX(), me.getY());
				if (tp != null) {
					// Dispatch relies on the exact text of the clicked node, including accents and
					// case. Renaming a node in criarArvoreMenu without changing the matching
					// string here makes that entry silently do nothing. The labels are all
					// distinct, so at most one branch runs, even though these are separate ifs and
					// not else-ifs. "Caixa" and "Caixa mobile" do not collide because equals needs
					// a full match.
					String selecao = tp.getLastPathComponent().toString();
					if (selecao.equals("Inicio")) {
						chamaInicioPanel();
					}
					if (selecao.equals("PDV")) {
						// As with the PDV icon, when the company requires an opened cash register,
						// the sale windows need an open caixa header for the logged user.
						// Otherwise they open directly.
						if (Logado.getEmpresa().getAberturaCaixa()) {
							if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
							    abrirJanelaPdv();
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						} else {
							abrirJanelaPdv();
						}
					}
					if (selecao.equals("Venda detalhada")) {
						if (Logado.getEmpresa().getAberturaCaixa()) {
							if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
								abrirJanelaVendaDetalhada();
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						} else {
                            abrirJanelaVendaDetalhada();
						}
					}
					if (selecao.equals("Categorias de Produtos")) {
						chamaCategoriasPanel();
					}
					if (selecao.equals("Categorias de Clientes")) {
						chamaCategoriasClientesPanel();
					}
					if (selecao.equals("Categorias de Vendas")) {
						chamaCategoriasVendasPanel();
					}
					if (selecao.equals("Clientes")) {
                        chamaClientesPanel();
					}

					if (selecao.equals("Cargo")) {
                        chamaCargoPanel();
					}

					if (selecao.equals("Formas de pagamento")) {
						chamaFormaPagamentoPanel();
					}
					if (selecao.equals("Fornecedores")) {
                        chamaFornecedorPanel();
					}
					if (selecao.equals("Funcionarios")) {
                        chamaFuncionarioPanel();
					}
					if (selecao.equals("Marcas")) {
                        chamaMarcaPanel();
					}
					if (selecao.equals("Produtos")) {
                        chamaProdutosPanel();
					}
					if (selecao.equals("Estoques")) {
                        chamaEstoquesPanel();
					}
					if (selecao.equals("Rotas")) {
                        chamaRotasPanel();
					}
					if (selecao.equals("Cargas")) {
                        chamaCargasPanel();
					}
					if (selecao.equals("Unidades")) {
                        chamaUnidadesPanel();
					}
					if (selecao.equals("Usuários")) {
                        chamaUsuariosPanel();
					}
					if (selecao.equals("Transportadoras")) {
                        chamaTransportadorasPanel();
					}
					if (selecao.equals("Veiculos")) {
                        chamaVeiculosPanel();
					}
					if (selecao.equals("Ordem de serviço")) {
                        chamaOrdemServicoPanel();
					}
					if (selecao.equals("Histórico envio e-mail's")) {
                        chamaHistoricoEnvioEmailPanel();
					}
					if (selecao.equals("Reservas")) {
                        chamaReservaPanel();
					}
					if (selecao.equals("Ponto")) {
						chamaPontoPanel();
					}
					if (selecao.equals("Consultar vendas")) {
                        chamaConsultarVendasPanel();
					}
					if (selecao.equals("Contas a receber")) {
                        chamaContasReceberPanel();
					}
					if (selecao.equals("Contas a pagar")) {
                        chamaContasPagarPanel();
					}
					if (selecao.equals("Bancos")) {
                        chamaBancoPanel();
					}
					if (selecao.equals("Agências")) {
                        chamaAgenciaPanel();
					}
					if (selecao.equals("Contas bancárias")) {
                        chamaContasBancariasPanel();
					}
					if (selecao.equals("Cobranças")) {
						chamaCobrancaPanel();
					}
					if (selecao.equals("Boletos")) {
                        chamaBoletoPanel();
					}
					if (selecao.equals("Cheques")) {
                        chamaChequePanel();
					}
					if (selecao.equals("Credenciais PIX")) {
                        chamaCredenciasPixPanel();
					}
					if (selecao.equals("Credenciais Cobranca")) {
						chamaCredenciasCobrancaPanel();
					}
					if (selecao.equals("PIX")) {
                        chamaPixPanel();
					}
					if (selecao.equals("Caixa")) {
                        chamaCaixaPanel();
					}
					if (selecao.equals("Caixa mobile")) {
                        chamaCaixaMobilePanel();
					}
					if (selecao.equals("Fluxo de Caixa")) {
                        chamaFluxoCaixaPanel();
					}
					if (selecao.equals("Crédito Cliente")) {
                        chamaCreditoClientePanel();
					}
					if (selecao.equals("Comissões")) {
                        chamaComissoesPanel();
					}
					if (selecao.equals("Compra")) {
                        chamaCompraPanel();
					}
					if (selecao.equals("Pesquisa produção")) {
                        chamaPesquisaProducaoPanel();
					}
					if (selecao.equals("Nf-e de saída")) {
                        chamaConsultarSaidaNfePanel();
					}
					if (selecao.equals("Nf-e de entrada")) {
                        chamaConsultarEntradaNfePanel();
					}
					if (selecao.equals("Cest")) {
                        chamaCestNfePanel();
					}
					if (selecao.equals("Ncm")) {
                        chamaNcmNfePanel();
					}
					if (selecao.equals("Natureza Operação")) {
                        chamaTipoNaturezaOperacaoNfePanel();
					}
					if (selecao.equals("MDF-e")) {
                        chamaMdfePanel();
					}
					if (selecao.equals("CT-e")) {
                        chamaCtePanel();
					}

					if (selecao.equals("Conversão CFOP")) {
                        chamaConversaoCfopPanel();
					}
					if (selecao.equals("SNGPC")) {
                        chamaSNGPCPanel();
					}
					if (selecao.equals("Farmacêutico")) {
                        chamaConfigFarmaceuticoPanel();
					}
					if (selecao.equals("Relatórios")) {
                        chamaRelatoriosPanel();
					}
					if (selecao.equals("Whatsapp")) {
                        chamaWhatsappPanel();
					}
					if (selecao.equals("Espelho global")) {
                        chamaEspelhoGlobalPanel();
					}
					if (selecao.equals("Contabilidade")) {
                        chamaConfigContabilidadePanel();
					}
					if (selecao.equals("Empresa")) {
						// Company settings, fiscal settings and user settings open only after the
						// password dialog. The dialog is modal, so setVisible blocks here, and
						// getConfirmacao is read only after it is closed.
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
                            chamaConfigEmpresaPanel();
						}
					}
					if (selecao.equals("Fiscais")) {
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, true, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
                            abrirJanelaConfiguracoesFiscais();
						}
					}
					if (selecao.equals("Usuário")) {
						// Unlike "Empresa" and "Fiscais", this dialog is built with false as its
						// third argument.
						ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
						confirmacaoSenha.setModal(true);
						confirmacaoSenha.setLocationRelativeTo(null);
						confirmacaoSenha.setVisible(true);
						if (confirmacaoSenha.getConfirmacao()) {
							chamaConfigUsuarioPanel();
						}
					}
					if (selecao.equals("Sair")) {
                        chamaTelaSair();
					}
				}
			}
		});
		// With the root hidden and root handles shown, the root's children appear as top-level
		// entries, each with its own expand handle.
		tree_1.setShowsRootHandles(true);
		tree_1.setRootVisible(false);
    	scrollPane.setViewportView(tree_1);
    	tree_1.setCellRenderer(new RenderizarTree());

		JLabel label = new JLabel("");
		label.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}
		});
		label.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/img/logo_velejar_03.png")));

		JPanel panel_2 = new JPanel();
    	panel_2.setBackground(Color.DARK_GRAY);

        // The logo on the right keeps 193 px, and the shortcut strip (panel_2) takes the rest of
        // the header width.
        GroupLayout gl_panel = new GroupLayout(panel);
        gl_panel.setHorizontalGroup(
        	gl_panel.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel.createSequentialGroup()
                .addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 771, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(label, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE))
        );
        gl_panel.setVerticalGroup(
        	gl_panel.createParallelGroup(Alignment.TRAILING)
                .addComponent(label, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                .addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
        );

		lblAtalhoCliente = new JLabel("");
		lblAtalhoCliente.setToolTipText("Clientes - F5");
		lblAtalhoCliente.addMouseListener(new MouseAdapter() {
			// Every header icon uses three images: the "_1" file on hover, the plain file when the
			// mouse leaves, and the "_2" file on click. The plain file is also set once after the
			// listener is added, as the initial icon.
			public void mouseEntered(MouseEvent e) {
				lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48_2.png")));
				if (lblAtalhoCliente.isEnabled()) {
					// The switch compares the whole extended-modifier mask with SHIFT_DOWN_MASK.
					// Only Shift held alone opens the search window. Shift together with Ctrl or
					// Alt, or any other combination, falls to the default and opens the tab.
					switch (e.getModifiersEx()) {
						case InputEvent.SHIFT_DOWN_MASK:
                            abrirJanelaPesquisaCliente();
							break;
						default:
                            chamaClientesPanel();
						break;
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblAtalhoCliente.setHorizontalAlignment(SwingConstants.CENTER);
		lblAtalhoCliente.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/clientes_48.png")));

		lblAtalhoProduto = new JLabel("");
		lblAtalhoProduto.setToolTipText("Produtos - F6");
		lblAtalhoProduto.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48_1.png")));
				if (lblAtalhoProduto.isEnabled()) {
					switch (e.getModifiersEx()) {
					case InputEvent.SHIFT_DOWN_MASK:
                        abrirJanelaPesquisaProduto();
						break;
					default:
                        chamaProdutosPanel();
					break;
					}
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblAtalhoProduto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/produtos_48.png")));
		lblAtalhoProduto.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoContasReceber = new JLabel("");
		lblAtalhoContasReceber.setToolTipText("Contas a receber - F7");
		lblAtalhoContasReceber.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48_2.png")));
				// The limited-company check runs before the enabled check. A limited company
				// therefore always sees AlertaGratuito, even on an icon this user may not use. The
				// Caixa, Contas a pagar, Reserva and Ponto icons follow the same order.
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoContasReceber.isEnabled()) {
						switch (e.getModifiersEx()) {
							case InputEvent.SHIFT_DOWN_MASK:
                                abrirJanelaContasReceber();
							break;
						default:
                            chamaContasReceberPanel();
						}
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});
		lblAtalhoContasReceber.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_48.png")));
		lblAtalhoContasReceber.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoPdv = new JLabel("");
		lblAtalhoPdv.setToolTipText("PDV - F1");
		lblAtalhoPdv.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoPdv.isEnabled()) {
						// When the company requires an opened cash register, the PDV opens only if
						// this user has an open caixa header. Otherwise it opens without that
						// check.
						if (Logado.getEmpresa().getAberturaCaixa()) {
							if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
                                abrirJanelaPdv();
							}
							else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						} else {
                            abrirJanelaPdv();
						}
					}
					else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});
		lblAtalhoPdv.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendas_48.png")));
		lblAtalhoPdv.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoVendaDetalhada = new JLabel("");
		lblAtalhoVendaDetalhada.setToolTipText("Vendas - F2");
		lblAtalhoVendaDetalhada.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48_2.png")));
				if (lblAtalhoVendaDetalhada.isEnabled()) {
					if (Logado.getEmpresa().getAberturaCaixa()) {
						if (caixaCabecalhos.verificaCaixaCabecalhoAbertoPorUsuario(Logado.getUsuario())) {
                            abrirJanelaVendaDetalhada();
						} else {
							AlertaAtencao atencao = new AlertaAtencao();
							atencao.setTpMensagem("ATENÇÃO!!! É necessario abrir uma caixa para iniciar a venda!");
							atencao.setModal(true);
							atencao.setLocationRelativeTo(null);
							atencao.setVisible(true);
						}
					} else {
                        abrirJanelaVendaDetalhada();
					}
				}
				else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblAtalhoVendaDetalhada.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/vendaDetalhada_48.png")));
		lblAtalhoVendaDetalhada.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoEnviarBackUpNuvem = new JLabel("");
		lblAtalhoEnviarBackUpNuvem.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48_2.png")));
                // The cloud backup icon has no enabled or limited-company check, unlike the sales
                // and finance icons.
                backUpNuvem();
			}
		});
		lblAtalhoEnviarBackUpNuvem.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_upload_48.png")));
		lblAtalhoEnviarBackUpNuvem.setToolTipText("Salvar BackUp na nuvem");
		lblAtalhoEnviarBackUpNuvem.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoBackup = new JLabel("");
		lblAtalhoBackup.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48_2.png")));
				BackUp backUp = new BackUp();
				// salvarBackup runs on the event thread, so the window does not respond until it
				// returns. An interruption is only printed and not shown to the user.
				try {
					backUp.salvarBackup();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		lblAtalhoBackup.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/backup_48.png")));
		lblAtalhoBackup.setToolTipText("Realizar backup");
		lblAtalhoBackup.setHorizontalAlignment(SwingConstants.CENTER);

		lblConsultaVendas = new JLabel("");
		lblConsultaVendas.setToolTipText("Consultar vendas - F3");
		lblConsultaVendas.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48_2.png")));
				if (lblConsultaVendas.isEnabled()) {
                    chamaConsultarVendasPanel();
				}
				else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		lblConsultaVendas.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/consultarVendas_48.png")));

		JLabel label_2 = new JLabel("");
		label_2.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/separador_48.png")));

		lblAtalhoCaixa = new JLabel("");
		lblAtalhoCaixa.setToolTipText("Caixa - F4");
		lblAtalhoCaixa.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48.png")));
			}
			public void mouseClicked(MouseEvent e) {
				lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoCaixa.isEnabled()) {
                        chamaCaixaPanel();
					}
					else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
		});
		lblAtalhoCaixa.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/caixa_48.png")));

		lblAtalhoSincronismo = new JLabel("");
		lblAtalhoSincronismo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					// The shared sincronizando flag allows one sync at a time. It is read here on
					// the event thread but set to true only once the worker starts. The worker
					// clears it again as its last step before returning.
					if (ParametrosSistema.isSincronizando() == false) {
						// The worker's result is not used. It returns 0 only to finish
						// doInBackground.
						SwingWorker<?, ?> w = new SwingWorker<Object, Object>() {
							@Override
							protected Object doInBackground() throws Exception {
								// The flag, the hidden sync icon and the visible gif are the three
								// signs of a running sync. Lines 1035 to 1037 undo all three, in
								// reverse order.
								ParametrosSistema.setSincronizando(true);
								lblAtalhoSincronismo.setVisible(false);
								gifAtualizacaoBancoDados.setToolTipText("Sincronizando banco de dados");
								gifAtualizacaoBancoDados.setVisible(true);
                                sincronizarWeb();
								// This dialog is modal and is shown from inside doInBackground, so
								// the worker thread waits here until it is dismissed. The
								// 15-minute limit counts that wait. If the dialog stays open long
								// enough, the watchdog sees the worker as not done and cancels it,
								// and the lines that hide the gif and reset the flag never run.
								AlertaConfirmacao atencao = new AlertaConfirmacao();
								atencao.setTpMensagem("Sincronismo finalizado.");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								gifAtualizacaoBancoDados.setVisible(false);
								lblAtalhoSincronismo.setVisible(true);
								ParametrosSistema.setSincronizando(false);
								return 0;
							}
						};
						w.execute();
						// Two tasks share this single-thread scheduler. One is a 15-minute
						// watchdog for the sync worker; the other shuts the scheduler down after 6
						// seconds. Under the JDK default policy for ScheduledThreadPoolExecutor,
						// delayed tasks already queued still run after shutdown. So the watchdog
						// still fires, and the early shutdown only stops new tasks and lets the
						// thread end once the watchdog has run.
						ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
						scheduler.schedule(() -> {
							if (!w.isDone()) {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("Tempo limite excedido. Cancelando o sincronismo...");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
								// cancel(true) interrupts the worker thread. Whether the sync
								// actually stops depends on sincronizarWeb reacting to
								// interruption. The alert above is modal, so the cancel only
								// happens after the user dismisses it.
								w.cancel(true); // Cancela o sincronismo
							}
						}, 15, TimeUnit.MINUTES);
						// 6 seconds is far shorter than the 15-minute watchdog. This shutdown
						// therefore comes first and must not remove the watchdog; see the note on
						// the scheduler.
						scheduler.schedule(() -> {
							scheduler.shutdown();
						}, 6, TimeUnit.SECONDS);
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Uma sincronização já esta sendo realizada neste momento!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48.png")));
			}
		});
		lblAtalhoSincronismo.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/nuvem_sinc_48.png")));
		lblAtalhoSincronismo.setToolTipText("Sincronizar com servidor web");
		lblAtalhoSincronismo.setHorizontalAlignment(SwingConstants.CENTER);

		lblAtalhoContasPagar = new JLabel("");
		lblAtalhoContasPagar.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoContasPagar.isEnabled()) {
                        chamaContasPagarPanel();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48.png")));
			}
		});
		lblAtalhoContasPagar.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_48.png")));
		lblAtalhoContasPagar.setToolTipText("Contas a pagar - F8");
		lblAtalhoContasPagar.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel label_2_1 = new JLabel("");
		label_2_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/separador_48.png")));

		lblAtalhoReserva = new JLabel("");
		lblAtalhoReserva.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoReserva.isEnabled()) {
                        chamaReservaPanel();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48.png")));
			}
		});
		lblAtalhoReserva.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/reserva_48.png")));
		lblAtalhoReserva.setToolTipText("Contas a pagar - F8");
		lblAtalhoReserva.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblAtalhoPonto = new JLabel("");
		lblAtalhoPonto.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48_2.png")));
				if (Logado.getEmpresa().isLimitado()) {
					AlertaGratuito atencao = new AlertaGratuito();
					atencao.setTpMensagem("");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				} else {
					if (lblAtalhoPonto.isEnabled()) {
                        chamaPontoPanel();
					} else {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("ATENÇÃO!!! Este usuario não tem acesso a esta função!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48_1.png")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48.png")));
			}
		});
		lblAtalhoPonto.setToolTipText("Contas a pagar - F8");
		lblAtalhoPonto.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/finger-print_48.png")));
		lblAtalhoPonto.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel label_2_2 = new JLabel("");
		label_2_2.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/icon/separador_48.png")));

		JLabel lblAtalhoPonto_1 = new JLabel("");
		lblAtalhoPonto_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
                // The Oni icon has no limited-company or permission check before chamarOni.
                chamarOni();
			}
			public void mouseEntered(MouseEvent e) {
				lblAtalhoPonto_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/oni01_48_1.gif")));
			}
			public void mouseExited(MouseEvent e) {
				lblAtalhoPonto_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/oni01_48.gif")));
			}
		});
		lblAtalhoPonto_1.setToolTipText("Olá, sou o Oni, como posso lhe ajudar?");
		lblAtalhoPonto_1.setIcon(new ImageIcon(JanelaPrincipalAvancada.class.getResource("/br/com/galrivik/imagens/gif/oni01_48.gif")));
		lblAtalhoPonto_1.setHorizontalAlignment(SwingConstants.CENTER);
        // Shortcut icons are 48 px wide with related gaps. The gap of 26 px or more before the Oni
        // icon absorbs extra width, which keeps sync, backup and cloud backup pinned to the right
        // edge.
        GroupLayout gl_panel_2 = new GroupLayout(panel_2);
        gl_panel_2.setHorizontalGroup(
        	gl_panel_2.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_2.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblAtalhoPdv, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoVendaDetalhada, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblConsultaVendas)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoCaixa)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoCliente)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoProduto, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoContasReceber, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoContasPagar, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_2_1, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoReserva, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoPonto, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                    .addComponent(lblAtalhoPonto_1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_2_2, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoSincronismo, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoBackup, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblAtalhoEnviarBackUpNuvem, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        // The icon row is 52 px tall and the separator images are 48 px, all aligned to the bottom
        // edge of the strip.
        gl_panel_2.setVerticalGroup(
        	gl_panel_2.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_2.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
                    .addComponent(lblAtalhoPonto_1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_2_2, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoPonto, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoReserva, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_2_1, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoContasPagar, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoContasReceber, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoProduto, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoCliente, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                    .addComponent(label_2)
                    .addComponent(lblConsultaVendas)
                    .addComponent(lblAtalhoVendaDetalhada, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoSincronismo, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
                    .addComponent(lblAtalhoBackup, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoEnviarBackUpNuvem, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAtalhoPdv, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblAtalhoCaixa))
                .addContainerGap())
        );
        // Each GroupLayout must be installed on the same container it was built with. panel_2 and
        // panel are set here, after all their icons exist, and contentPane is set last.
        panel_2.setLayout(gl_panel_2);
        panel.setLayout(gl_panel);
        contentPane.setLayout(gl_contentPane);
	}

}
