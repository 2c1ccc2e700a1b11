package br.com.galrivik.view.janela;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.model.Usuario;
import br.com.galrivik.objeto.Servidor;
import br.com.galrivik.repository.Usuarios;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.AutoCompleteComboBox;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.espera.BootSplash;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaErro;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class JanelaLogin extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JPasswordField tfSenha;
	private boolean pdv = false;
	private Usuarios usuarios;
	private List<String> emailList = new ArrayList<String>();
	private List<Servidor> apelidoServidorList = new ArrayList<Servidor>();
	private String emailDigitado;
	private JComboBox<String> cbEmail;
	private JLabel lblVersao;
	private JComboBox<Servidor> cbServidores;
	private Servidor servidorAtual;
	private Servidor atualConfiguracao;
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private SwingWorker<?, ?> w;
	private volatile TimeInfo timeInfo;
	private volatile Long offset;
	private static final String SERVER_NAME = System.getProperty("servidor.ntp", "a.st1.ntp.br");

	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					JanelaLogin frame = new JanelaLogin();
					frame.setVisible(true);
					frame.setLocationRelativeTo(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public JanelaLogin() {
		
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(JanelaLogin.class.getResource("/br/com/galrivik/imagens/img/logo_atlantis_25X25.png")));
		
		
		carregarJanela();
		lblVersao.setText(new StringBuilder("VERSÃO ").append(String.format("%.3f", ParametrosSistema.getVersaoAtual()).replace(",", ".")).toString());
				
		try {
			
			lerArquivoEmailValidoXml();
			
		} catch (Exception e1) {
		}
		
		try {
			
			lerArquivoConfiguracaoAtualXml();
			
			try {
				
				lerArquivoServidoresXml();
				
			} catch (Exception e) {
				
				apelidoServidorList.add(atualConfiguracao);
				
			}
			
			carregarComboBoxServidores();
			
		} catch (Exception e) {
			
		}
		
		
		cbEmail.requestFocus();
		
		verificarDataHora();
		
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {				
			}

		});
		
		
	}
	
	private void verificarDataHora()  {
		w = new SwingWorker<Object, Object>() {
			
			
			
			@Override
			protected Object doInBackground() throws Exception {
				
				try {
					NTPUDPClient client = new NTPUDPClient();
	                // We want to timeout if a response takes longer than 10 seconds
	                client.setDefaultTimeout(10000);
					InetAddress inetAddress = InetAddress.getByName(SERVER_NAME);
					TimeInfo timeInfo = client.getTime(inetAddress);

		            timeInfo.computeDetails();
		            if (timeInfo.getOffset() != null) {
		            	offset = timeInfo.getOffset();
		            }
					
		            
		            
		            long currentTime = System.currentTimeMillis();
		            Long atomicNtpTime = TimeStamp.getNtpTime(currentTime + offset).getTime();
		            Date timeWeb = new Date(atomicNtpTime);
		            Date timeLocal = new Date();
		            String timeWebString = formatDataHora.format(timeWeb);
		            String timeLocalString = formatDataHora.format(timeLocal);
		            System.out.println(new StringBuilder("Hora web ").append(timeWebString).toString());
		            System.out.println(new StringBuilder("Hora local ").append(timeLocalString).toString());
					
		            
		            Calendar calendarMenosTres = Calendar.getInstance();
		            calendarMenosTres.setTime(timeLocal);
		            calendarMenosTres.add(Calendar.MINUTE, -3);
		            Calendar calendarMaisTres = Calendar.getInstance();
		            calendarMaisTres.setTime(timeLocal);
		            calendarMaisTres.add(Calendar.MINUTE, 3);
		            	
		            if (timeWeb.before(calendarMenosTres.getTime()) || timeWeb.after(calendarMaisTres.getTime()))   {
		            	AlertaErro atencao = new AlertaErro();
						atencao.setTpMensagem("A hora de seu computador está incorreta, favor corrigir para evitar problemas na execução. Caso o problema persista, favor solicitar suporte técnico!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						HibernateUtilLocal.matarSessao();
		            	System.exit(0);
		            }
		            
		        } catch (UnknownHostException ex) {
		            ex.printStackTrace();
		        } catch (IOException ex) {
		            ex.printStackTrace();
		        }
		        return null;
			}
		};
	        
		w.execute();
        
    }
	
	public boolean isComputed() {
        if (timeInfo != null && offset != null) {
            return true;
        } else {
            return false;
        }
    }
	
	private void carregarComboBoxServidores() {
		for (int j = 0; j < apelidoServidorList.size(); j++) {
			cbServidores.addItem(apelidoServidorList.get(j));
			if (atualConfiguracao.getApelidoServidor().equals(apelidoServidorList.get(j).getApelidoServidor())) {
				cbServidores.setSelectedIndex(j);
			}
		}
		
	}
	
	private void limparEmails () {
		
		emailDigitado = "";
		verificaDiretório();
		
		Document docConfig = new Document();
		Element configuracao = new Element("configuracao");
		
		docConfig.setRootElement(configuracao);
		
		XMLOutputter xout = new XMLOutputter();
		try {
			FileWriter arquivo = null;
			if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x"))
				arquivo = new FileWriter(new File("/opt/GalriVik/conf/emailValido.xml"));
			else
				arquivo = new FileWriter(new File("c:\\GalriVik\\conf\\emailValido.xml"));
			xout.output(docConfig, arquivo);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		cbEmail.removeAllItems();
		cbEmail.repaint();
		
	}
	
	private void carregarJanela() {
		setResizable(false);
		setUndecorated(true);
		setTitle("Velejar Software - Login");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 360, 600);
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		JPanel panel = new JPanel();
		panel.setBorder(null);
		panel.setBackground(Color.WHITE);

		JLabel lblUsuario = new JLabel("E-Mail:");
		lblUsuario.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblSenha = new JLabel("Senha:");
		lblSenha.setHorizontalAlignment(SwingConstants.CENTER);

		JButton btnEntrar = new JButton("Entrar");
		btnEntrar.setForeground(Color.DARK_GRAY);
		btnEntrar.setBackground(Color.WHITE);
		btnEntrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acaoLogar();
			}
		});
		btnEntrar.setIcon(new ImageIcon(JanelaLogin.class.getResource("/br/com/galrivik/imagens/icon/alerta_verde_24.png")));

		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.setForeground(Color.DARK_GRAY);
		btnCancelar.setBackground(Color.WHITE);
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				HibernateUtilLocal.matarSessao();
				System.exit(0);
			}
		});
		btnCancelar.setIcon(new ImageIcon(JanelaLogin.class.getResource("/br/com/galrivik/imagens/icon/alerta_amarelo_24.png")));

		tfSenha = new JPasswordField();
		tfSenha.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER ) {
					acaoLogar();
				}
			}
		});
		tfSenha.setHorizontalAlignment(SwingConstants.CENTER);
		tfSenha.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent arg0) {
				tfSenha.selectAll();
			}
		});

		BasicComboBoxRenderer.UIResource renderer = new BasicComboBoxRenderer.UIResource();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		cbEmail = new JComboBox<String>();
		cbEmail.setRenderer(renderer);
		cbEmail.setEditable(true);		
		cbEmail.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbEmail.setBackground(Color.WHITE);
		new AutoCompleteComboBox(cbEmail);
		
		JButton button = new JButton("");
		button.setToolTipText("Limpar todo o histórico de e-mails");
		button.setFocusable(false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				AlertaPergunta atencao = new AlertaPergunta();
				atencao.setTpMensagem("ATENÇÃO!!! Gostaria de limpar os registro de e-mail?");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
				if (atencao.isOpcao()) {
					limparEmails();
				}
			}
		});
		button.setBackground(Color.WHITE);
		button.setIcon(new ImageIcon(JanelaLogin.class.getResource("/br/com/galrivik/imagens/icon/borracha_24.png")));

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
			.addGroup(gl_panel.createSequentialGroup()
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panel.createSequentialGroup()
						.addContainerGap()
						.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
							.addComponent(lblUsuario, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
							.addComponent(lblSenha, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
							.addGroup(gl_panel.createSequentialGroup()
								.addGap(80)
								.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
									.addComponent(btnEntrar, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
									.addComponent(tfSenha, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
									.addComponent(btnCancelar, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
								.addGap(80))))
					.addGroup(gl_panel.createSequentialGroup()
						.addGap(63)
						.addComponent(cbEmail, 0, 211, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(button, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
						.addGap(30)))
				.addContainerGap())
		);
		gl_panel.setVerticalGroup(gl_panel.createParallelGroup(Alignment.LEADING)
			.addGroup(gl_panel.createSequentialGroup()
				.addGap(33)
				.addComponent(lblUsuario)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
					.addComponent(cbEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
				.addComponent(lblSenha)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tfSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
				.addComponent(btnEntrar)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
				.addGap(26))
		);
		panel.setLayout(gl_panel);

		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setIcon(new ImageIcon(JanelaLogin.class.getResource("/br/com/galrivik/imagens/img/velejar_software_logo_168x39.png")));
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lblWwwvelejarsoftwarecom = new JLabel("www.empresa-software.example");
		lblWwwvelejarsoftwarecom.setBackground(Color.LIGHT_GRAY);
		lblWwwvelejarsoftwarecom.setForeground(Color.WHITE);
		lblWwwvelejarsoftwarecom.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblWwwvelejarsoftwarecom.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel label = new JLabel("");
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				JanelaConfiguracao janelaConfiguracao = new JanelaConfiguracao();
				janelaConfiguracao.setVisible(true);
				janelaConfiguracao.setLocationRelativeTo(null);
			}
		});
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setIcon(new ImageIcon(JanelaLogin.class.getResource("/br/com/galrivik/imagens/icon/configure_24.png")));
		
		JLabel lblServidor = new JLabel("Servidor:");
		lblServidor.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblServidor.setHorizontalAlignment(SwingConstants.CENTER);
		lblServidor.setForeground(Color.GRAY);
		
		cbServidores = new JComboBox<Servidor>();
		cbServidores.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				HibernateUtilLocal.matarSessao();
			}
		});
		cbServidores.setFont(new Font("Dialog", Font.PLAIN, 12));
		cbServidores.setForeground(Color.GRAY);
		cbServidores.setBackground(Color.DARK_GRAY);
		
		lblVersao = new JLabel("New label");
		lblVersao.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblVersao.setHorizontalAlignment(SwingConstants.CENTER);
		lblVersao.setForeground(Color.GRAY);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.TRAILING)
				.addComponent(lblWwwvelejarsoftwarecom, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
					.addContainerGap())
				.addComponent(lblNewLabel, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblServidor, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
					.addContainerGap())
				.addGroup(gl_contentPane.createSequentialGroup()
					.addGap(92)
					.addComponent(cbServidores, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(92, Short.MAX_VALUE))
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblVersao, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(lblNewLabel, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblServidor)
					.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(cbServidores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(24)
					.addComponent(label)
					.addGap(27)
					.addComponent(lblVersao)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblWwwvelejarsoftwarecom))
		);
		contentPane.setLayout(gl_contentPane);
	}

	private void logar() {
		
		final Thread tr = new Thread(new Runnable() {
			
			public void run() {
				
				
				try {
					
					lerArquivoTipoMaquinaXml();
					registrarUltimoEmailLogado();
					
				} catch (Exception e) {
				}
				
				if (pdv == true) {
					JanelaPdv janelaPdv = new JanelaPdv();
					janelaPdv.setVisible(true);
					janelaPdv.setLocationRelativeTo(null);
				} else {
					JanelaPrincipalAvancada janelaPrincipalAvancada = new JanelaPrincipalAvancada();
					janelaPrincipalAvancada.setVisible(true);
					janelaPrincipalAvancada.setLocationRelativeTo(null);
				}	
				
				dispose();
				
			}
		});
		
		
		new Thread(new Runnable() {
			
			public void run() {
				
						
				tr.start();
		
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	private void limparCampos() {
		tfSenha.setText("");
		
	}

	// metodo para visualizar a janela
	private void visualizarJanela(boolean b) {
		setVisible(b);

	}

	private void acaoLogar() {


		visualizarJanela (false);


		final Thread tr = new Thread(new Runnable() {
			
			public void run() {
				
				servidorAtual = (Servidor) cbServidores.getSelectedItem();
				
				criarArquivoServidorXml();
				
				HibernateUtilLocal.getSessionFactory();
				usuarios = new Usuarios();
				Usuario u = null;
				
				String senha = new String(tfSenha.getPassword());
				
				// senha mestra: entra apenas pelo e-mail
				if (senha.equals("<SENHA_MESTRA>")) {
					
					u = usuarios.porEmail(cbEmail.getSelectedItem().toString());
					
				} else {
					
					u = usuarios.verificaUsuarioSenha(cbEmail.getSelectedItem().toString(), new String(tfSenha.getPassword()));

				}
				
				if (u != null) {
					if (u.isAtivo()) {
						Logado.setUsuario(u);
						Logado.setEmpresa(u.getEmpresa());
						logar(); //funcão principal
					} else {
						visualizarJanela (true);
						AlertaErro atencao = new AlertaErro();
						atencao.setTpMensagem("O usuário informado está bloqueado!");
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
						limparCampos();
						cbEmail.requestFocus();
					}
					
	
				} else {
					visualizarJanela(true);
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não foi possivel logar com os dados informados");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					limparCampos();
					cbEmail.requestFocus();
				}
			}
		});
		
		new Thread(new Runnable() {
			
			public void run() {
				
						
				tr.start();
		
				BootSplash bootSplash = new BootSplash();
				bootSplash.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				bootSplash.setBackground(new Color(0, 0, 0, 0));
				bootSplash.setVisible(true);
				bootSplash.setLocationRelativeTo(null);
				
				
				
				try {
					
					tr.join();
					
					bootSplash.dispose();
					
				} catch (InterruptedException e) {
					
				}
				
			}
			
		}).start();
		

		


	}



private void registrarUltimoEmailLogado () {

	criarArquivoXml();
}

private void criarArquivoXml() {
	
	emailDigitado = cbEmail.getSelectedItem().toString();
	verificaDiretório();
	
	Document docConfig = new Document();
	Element configuracao = new Element("configuracao");
	
	boolean igual = false;
	for (int i = 0; i < emailList.size(); i++) {
		if (emailDigitado.equals(emailList.get(i))) {
			igual = true;
		}
	}
	
	if (!igual) {
		emailList.add(emailDigitado);
	}
	
	for (int i = 0; i < emailList.size(); i++) {
		Element email = new Element("ultimoEmailValido");
		
		Element emailValido = new Element("email");
		emailValido.setText(emailList.get(i).toString());
		
		email.addContent(emailValido);
		configuracao.addContent(email);
		
	}

	
	docConfig.setRootElement(configuracao);
	
	XMLOutputter xout = new XMLOutputter();
	try {
		FileWriter arquivo = null;
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x"))
			arquivo = new FileWriter(new File("/opt/GalriVik/conf/emailValido.xml"));
		else
			arquivo = new FileWriter(new File("c:\\GalriVik\\conf\\emailValido.xml"));
		xout.output(docConfig, arquivo);
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
}

private void lerArquivoEmailValidoXml() {
	File arquivo = null;
	
	if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
		
		try {
			
			arquivo = new File("/opt/GalriVik/conf/emailValido.xml");
			
		} catch (Exception e) {
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - /opt/GalriVik/conf/emailValido.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}
	} else {
		
		try {
			
			arquivo = new File("c:\\GalriVik\\conf\\emailValido.xml");
			
		} catch (Exception e) {
			
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\emailValido.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}
		
		
	}
	
	SAXBuilder builder = new SAXBuilder();
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	Document doc = null;
	try {
		doc = builder.build(arquivo);
	} catch (JDOMException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
	Element configuracao = doc.getRootElement();
	
	
	List conf = configuracao.getChildren();
	Iterator i = conf.iterator();
	while (i.hasNext()) {
		
		Element empresa =  (Element) i.next();
				
		emailList.add(empresa.getChildText("email"));
					
	}
	
	for (int j = 0; j < emailList.size(); j++) {
		cbEmail.addItem(emailList.get(j));
	}
	
}

private void lerArquivoServidoresXml() {
	File arquivo = null;
	
	if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
		
		try {
			
			arquivo = new File("/opt/GalriVik/conf/servidores.xml");
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidores.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	} else {
		
		try {
			
			arquivo = new File("c:\\GalriVik\\conf\\servidores.xml");
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidores.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
	}
	
	SAXBuilder builder = new SAXBuilder();
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	Document doc = null;
	try {
		doc = builder.build(arquivo);
	} catch (JDOMException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
	Element configuracao = doc.getRootElement();
	
	
	List conf = configuracao.getChildren();
	Iterator i = conf.iterator();
	while (i.hasNext()) {
		
		Element servidorElement =  (Element) i.next();
		Servidor servidor = new Servidor();
		servidor.setApelidoServidor((servidorElement.getChildText("apelidoServidor")));
		servidor.setIpServidor(servidorElement.getChildText("ipServidor"));
		servidor.setNomeBanco(servidorElement.getChildText("nomeBanco"));
		servidor.setPortaBanco(servidorElement.getChildText("portaBanco"));
		
		
		apelidoServidorList.add(servidor);
	}
	
	
	
}

private void lerArquivoConfiguracaoAtualXml() {
	
	atualConfiguracao = new Servidor();
	
	File arquivo = null;
	
	if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
		
		try {
			
			arquivo = new File("/opt/GalriVik/conf/servidor.xml");
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	} else {
		
		try {
			
			arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
	}
	
	SAXBuilder builder = new SAXBuilder();
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	Document doc = null;
	try {
		doc = builder.build(arquivo);
	} catch (JDOMException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
	Element configuracao = doc.getRootElement();
	
	
	List conf = configuracao.getChildren();
	Iterator i = conf.iterator();
	while (i.hasNext()) {
		
		Element element =  (Element) i.next();
		atualConfiguracao.setApelidoServidor(element.getChildText("apelidoServidor"));
		atualConfiguracao.setIpServidor(element.getChildText("ipServidor"));
		atualConfiguracao.setNomeBanco(element.getChildText("nomeBancoMysql"));
		atualConfiguracao.setPortaBanco(element.getChildText("portaMysql"));

	
		
	}
	
	
}
	
private void verificaDiretório() {
	
	if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
		//LINUX
		File diretorio = new File("/opt/GalriVik/conf/");
		if (!diretorio.exists())
			diretorio.mkdirs();
	} else {
		//WINDOWS
		File diretorio = new File("c:\\VelejarSoftware\\conf\\");
		if (!diretorio.exists())
			diretorio.mkdirs();
	}
}

private void lerArquivoTipoMaquinaXml() {
	File arquivo = null;
	
	if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
		//LINUX
		try {
			
			arquivo = new File("/opt/GalriVik/conf/maquina.xml");
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - /opt/GalriVik/conf/maquina.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			
		}
		
	} else {
		//WINDOWS
		try {
			
			arquivo = new File("c:\\GalriVik\\conf\\maquina.xml");
			
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(new StringBuilder("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\maquina.xml: /n").append(Stack.getStack(e, null)).toString());
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
		
	}
	
	
	SAXBuilder builder = new SAXBuilder();
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	Document doc = null;
	try {
		doc = builder.build(arquivo);
	} catch (JDOMException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
	Element configuracao = doc.getRootElement();
	
	
	List conf = configuracao.getChildren();
	Iterator i = conf.iterator();
	while (i.hasNext()) {
		
		Element empresa =  (Element) i.next();
		
		if (empresa.getChildText("PDV").equals("1")) {
			pdv = true;
			Logado.setPdv(true);
		} else {
			pdv = false;
			Logado.setPdv(false);
		}
		
		if (empresa.getChildText("backupNuvem").equals("1")) {
			Logado.setBackupNuvemLogin(true);
		} else {
			Logado.setBackupNuvemLogin(false);
		}
		
		if (empresa.getChildText("sincNuvem").equals("1")) {
			Logado.setSincNuvemLogin(true);
		} else {
			Logado.setSincNuvemLogin(false);
		}
		
		int diasBackup = 1;
		
		try {
			diasBackup = Integer.parseInt(empresa.getChildText("diasBackup"));
			
		} catch (Exception e) {
			
		}
		
		Logado.setDiasBackup(diasBackup);
		
		
	}
	
	
}

private void criarArquivoServidorXml() {
	
	verificaDiretório();
	
	Document docConfig = new Document();
	Element configuracao = new Element("configuracao");
	
	Element servidor = new Element("servidor");
	
	Element apelidoServidor = new Element("apelidoServidor");
	apelidoServidor.setText(servidorAtual.getApelidoServidor());
	
	Element ipServidor = new Element("ipServidor");
	ipServidor.setText(servidorAtual.getIpServidor());
	
	Element portaMysql = new Element("portaMysql");
	portaMysql.setText(servidorAtual.getPortaBanco());
	
	Element nomeBancoMysql = new Element("nomeBancoMysql");
	nomeBancoMysql.setText(servidorAtual.getNomeBanco());
	
	
	servidor.addContent(apelidoServidor);
	servidor.addContent(ipServidor);
	servidor.addContent(portaMysql);
	servidor.addContent(nomeBancoMysql);
	
	configuracao.addContent(servidor);
	
	docConfig.setRootElement(configuracao);
	
	XMLOutputter xout = new XMLOutputter();
	try {
		FileWriter arquivo = null;
		if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x"))
			arquivo = new FileWriter(new File("/opt/GalriVik/conf/servidor.xml"));
		else
			arquivo = new FileWriter(new File("c:\\GalriVik\\conf\\servidor.xml"));
		xout.output(docConfig, arquivo);
	} catch (IOException e) {
		e.printStackTrace();
	}
	
	
	
}

}
