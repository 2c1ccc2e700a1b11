/*
 * Shows the undecorated close menu, whose buttons log off, make a manual backup, return, or shut
 * the application down. Logoff opens the login window, sets the logou flag and disposes the
 * dialog. Close is refused while any sales window is visible. Otherwise one background thread
 * backs up to a timestamped path chosen by operating system, closes four Hibernate sessions, may
 * launch the updater jar as a separate process, and exits. A second thread starts that worker and
 * keeps a wait window open while it runs. lerArquivoVersao reads a version number from an
 * operating-system-dependent text file.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.BackUp;
import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.util.jpa.HibernateUtilVelejarAdminWeb;
import br.com.galrivik.util.jpa.HibernateUtilVelejarServidor;
import br.com.galrivik.util.jpa.HibernateUtilWeb;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaLogin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Fechar extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();

	private boolean logou = false;
	/**
	 * The pattern gives day-month-year, then an underscore, then hour-minute-second, all joined
	 * with dashes and free of slashes and colons, so the result can be appended to a directory
	 * path as a backup name.
	 */
	private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
	private JButton btnFechar;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			Fechar dialog = new Fechar();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the login window, records in logou that the dialog ended by logoff, and disposes this
	 * dialog; Voltar disposes without setting the flag, so isLogou tells the two exits apart.
	 */
	private void chamaTelaLogin() {
		// chama tela de login
		JanelaLogin loginView = new JanelaLogin();
		loginView.setVisible(true);
		loginView.setLocationRelativeTo(null);

		// Set before dispose so the flag is already true once the dialog is gone.
		logou = true;

		dispose();

	}

	/**
	 * Runs the whole shutdown off the event thread: tr does the work and ends the JVM, and p only
	 * drives the wait window around it.
	 */
	private void criarBackUpAutomaticoSair() {

		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {

				BackUp backUp = new BackUp();

				// Any system name other than the two matched strings is treated as Windows;
				// lerArquivoVersao uses the same test.
				if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {
					try {
						// The backup name is the fixed directory plus the current timestamp from
						// formatDataHora.
						backUp.salvar("C:\\VelejarSoftware\\bd\\backup\\" + formatDataHora.format(new Date()), true);
					} catch (Exception e) {
						// A failed backup does not stop the shutdown; the modal alert blocks this
						// worker until it is dismissed, and the steps below then run anyway.
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao realizar backup: /n" + Stack.getStack(e, "ERRO_BACKUP"));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}

				} else {
					try {
						backUp.salvar("/opt/GalriVik/bd/backup/" + formatDataHora.format(new Date()), true);
					} catch (Exception e) {
						AlertaAtencao atencao = new AlertaAtencao();
						atencao.setTpMensagem("Erro ao realizar backup: /n" + Stack.getStack(e, "ERRO_BACKUP"));
						atencao.setModal(true);
						atencao.setLocationRelativeTo(null);
						atencao.setVisible(true);
					}

				}

				// Reached whether the backup succeeded or not, so the four sessions are always
				// closed before the update check and the exit.
				HibernateUtilLocal.matarSessao();
				HibernateUtilVelejarAdminWeb.matarSessao();
				HibernateUtilVelejarServidor.matarSessao();
				HibernateUtilWeb.matarSessao();

				// verifica se tem arquivo de atualização
				if (Logado.isPendenteAtualizacao()) {
					// verifica se esta no windows
					if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {

						// no windows
						try {
							// The updater runs as its own process, so it can keep running after
							// System.exit below ends this JVM.
							Runtime.getRuntime().exec("cmd.exe /c java -jar c:\\GalriVik\\atualizar\\Atualizar.jar");
						} catch (IOException e2) {
							// A launch failure is only reported; the exit below still happens.
							JOptionPane.showMessageDialog(null, "Erro ao mover e executar arquivo atualizado! " + e2, "ERRO", JOptionPane.ERROR_MESSAGE, null);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					} else {

						try {
							// no linux
							Runtime.getRuntime().exec("java -jar /opt/GalriVik/atualizar/Atualizar.jar &");
						} catch (IOException e2) {
							JOptionPane.showMessageDialog(null, "Erro ao mover e executar arquivo atualizado! " + e2, "ERRO", JOptionPane.ERROR_MESSAGE, null);
						} catch (Exception e1) {
							e1.printStackTrace();
						}

					}
				}

				// Ends the whole application, including this dialog and the wait window.
				System.exit(0);
			}
		});

		// Starts the worker, then shows the wait window, which can't be closed and has no frame,
		// so the user cannot dismiss it while the backup runs.
		Thread p = new Thread(new Runnable() {

			@Override
			public void run() {
				// Started before the wait window is shown so the backup does not wait on that
				// window.
				tr.start();

				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);

				try {
					// Because the worker ends in System.exit, the dispose after join is reached
					// only if the worker finishes without exiting.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}

			}
		});

		p.start();

	}

	/**
	 * Create the dialog.
	 */
	public Fechar() {
		// The dialog has no frame, so its only ways out are the four buttons.
		setUndecorated(true);
		setResizable(false);
		setBackground(Color.DARK_GRAY);
		setBounds(100, 100, 365, 271);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.DARK_GRAY);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JLabel lblFecharSistema = new JLabel("Fechar sistema");
		lblFecharSistema.setBackground(Color.LIGHT_GRAY);
		lblFecharSistema.setFont(new Font("Dialog", Font.BOLD, 30));
		lblFecharSistema.setHorizontalAlignment(SwingConstants.CENTER);
		lblFecharSistema.setForeground(Color.LIGHT_GRAY);

		JButton btnLogoff = new JButton("LogOff");
		btnLogoff.setBackground(Color.DARK_GRAY);
		btnLogoff.setForeground(Color.LIGHT_GRAY);
		btnLogoff.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				chamaTelaLogin();
			}
		});
		btnLogoff.setIcon(new ImageIcon(Fechar.class.getResource("/br/com/galrivik/imagens/icon/logoff_48.png")));

		btnFechar = new JButton("Fechar");
		btnFechar.setBackground(Color.DARK_GRAY);
		btnFechar.setForeground(Color.LIGHT_GRAY);
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disabled first so repeated clicks cannot start a second shutdown; nothing here
				// enables it again, including when the sales check blocks the close.
				btnFechar.setEnabled(false);
				List<Window> listJanelasAbertas = new ArrayList<Window>();
				// Window.getWindows also returns windows that are hidden or disposed, hence the
				// isVisible test below.
				Window[] windows = Window.getWindows();
				for (Window window : windows) {
					if (windows.length > 0) {
						// Matches on the class name as a string, so renaming or moving
						// JanelaVenda silently disables this guard.
						if (window.isVisible() && window.getClass().toString().equals("class br.com.galrivik.view.janela.JanelaVenda")) {
							listJanelasAbertas.add(window);
						}
					}
				}
				// One visible sales window is enough to block the close; with none, the shutdown
				// starts.
				if (listJanelasAbertas.size() > 0) {

					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("ATENÇÃO!!! Existem janelas de VENDAS em ABERTO! Finalize as vendas antes de finalizar o sistema!");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);

				} else {
					criarBackUpAutomaticoSair();
				}
			}
		});
		btnFechar.setIcon(new ImageIcon(Fechar.class.getResource("/br/com/galrivik/imagens/icon/sair_48.png")));

		JButton btnBackup = new JButton("BackUp");
		btnBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Manual backup, run on the event thread; an InterruptedException is only printed.
				BackUp backUp = new BackUp();

				try {
					backUp.salvarBackup();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

			}
		});
		btnBackup.setBackground(Color.DARK_GRAY);
		btnBackup.setForeground(Color.LIGHT_GRAY);
		btnBackup.setIcon(new ImageIcon(Fechar.class.getResource("/br/com/galrivik/imagens/icon/backup_48.png")));
		
				JButton btnVoltar = new JButton("Voltar");
				btnVoltar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Closes the menu without changing logou, so the caller sees false.
						dispose();
						
					}
				});
				btnVoltar.setBackground(Color.DARK_GRAY);
				btnVoltar.setForeground(Color.LIGHT_GRAY);
				btnVoltar.setIcon(new ImageIcon(Fechar.class.getResource("/br/com/galrivik/imagens/icon/esquerda_48.png")));
		// Puts the title across the top, LogOff above Fechar in the left column, and BackUp above
		// Voltar in the right.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
				.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING, false).addComponent(lblFecharSistema, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_contentPanel.createSequentialGroup().addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false).addComponent(btnFechar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnLogoff, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)).addGap(18)
								.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING, false).addComponent(btnVoltar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(btnBackup, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)))).addGap(13)));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPanel.createSequentialGroup()
				.addComponent(lblFecharSistema, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addGap(18).addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE).addComponent(btnLogoff).addComponent(btnBackup)).addGap(18).addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(btnFechar).addComponent(btnVoltar)).addContainerGap(100, Short.MAX_VALUE)));
		contentPanel.setLayout(gl_contentPanel);
	}

	public boolean isLogou() {
		return logou;
	}

	public void setLogou(boolean logou) {
		this.logou = logou;
	}

	/**
	 * Reads every line of the version file and parses each as a Double, so the last line wins:
	 * lines "1.2" and "1.5" give 1.5. An empty file returns null. A missing file or a line that
	 * does not parse, blank lines included, shows an error and returns the value of the last line
	 * parsed before it, or null.
	 */
	public Double lerArquivoVersao() {

		Double versao = null;

		FileReader fileReader;

		try {

			if (!OSValidator.retornarSistema().equals("linux") && !OSValidator.retornarSistema().equals("mac os x")) {

				fileReader = new FileReader("c:\\GalriVik\\atualizar\\versao.txt");
			} else {

				fileReader = new FileReader("/opt/GalriVik/atualizar/versao.txt");

			}

			BufferedReader reader = new BufferedReader(fileReader);

			String data = null;

			while ((data = reader.readLine()) != null) {
				// Double.parseDouble needs a point as the decimal separator; "1,5" throws and goes
				// to the catch.
				versao = Double.parseDouble(data);
			}

			fileReader.close();
			reader.close();

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "ERRO! Erro ao ler o arquivo de versão do sistema!");
		}

		return versao;

	}

}
