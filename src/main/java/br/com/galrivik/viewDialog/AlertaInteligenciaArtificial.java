/*
 * Shows an undecorated dark dialog where the user types a question in the lower pane and gets an
 * answer from OpenAIClient in the read-only upper pane. Pressing the button checks that the
 * question is not blank, then starts a watcher thread. The watcher starts a worker thread and
 * waits up to 10 seconds for it, interrupting it if it is still alive. The worker probes
 * connectivity with TestaConexao, shows a thinking message, sends the question, and on a non-null
 * reply shows it and clears the question pane. Escape, the X label and the close operation all
 * dispose the dialog.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.atualizacao.ParametrosSistema;
import br.com.galrivik.util.OpenAIClient;
import br.com.galrivik.util.TestaConexao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

public class AlertaInteligenciaArtificial extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JButton okButton;
	private JTextPane tpMensagem;
	private JLabel lblIcone;
	private JLabel lblX;
	private JTextPane tpPergunda;
	
	/**
	 * Runs the dialog on its own; exceptions during construction are printed rather than
	 * propagated.
	 */
	public static void main(String[] args) {
		try {
			AlertaInteligenciaArtificial dialog = new AlertaInteligenciaArtificial();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AlertaInteligenciaArtificial() {
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				okButton.requestFocus();
			}
		});
		// Binding on WHEN_IN_FOCUSED_WINDOW lets Escape act whichever child has focus; the input
		// map and action map are linked only by the "esc" key, so both entries must use the same
		// name.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");

		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				dispose();
			}
		});
		// setUndecorated has to be called before the dialog becomes displayable; without a title
		// bar, the X label and Escape are the ways to close it.
		setUndecorated(true);
		setResizable(false);
		setBackground(Color.DARK_GRAY);
		setBounds(100, 100, 623, 440);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setForeground(Color.WHITE);
		contentPanel.setBackground(Color.DARK_GRAY);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		lblIcone = new JLabel("");
		lblIcone.setHorizontalAlignment(SwingConstants.CENTER);
		// The icon is loaded from the classpath, so the gif must be packaged under exactly this
		// resource path.
		lblIcone.setIcon(new ImageIcon(AlertaInteligenciaArtificial.class.getResource("/br/com/galrivik/imagens/gif/ia2.gif")));

		
		JLabel lblAteno = new JLabel("Olá, sou o Oni!");
		lblAteno.setHorizontalAlignment(SwingConstants.CENTER);
		lblAteno.setFont(new Font("Dialog", Font.BOLD, 30));
		lblAteno.setForeground(new Color(28, 113, 216));
		

		okButton = new JButton("me responda!");
		okButton.setFont(new Font("Dialog", Font.BOLD, 14));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    
				// A question that is empty or only whitespace skips all network work and falls
				// through to the warning in the else branch.
				if (StringUtils.isNotBlank(tpPergunda.getText())) {
					
					// The worker runs the connectivity probe and the request off the event thread,
					// so the dialog keeps repainting while waiting.
					Thread tr = new Thread(new Runnable() {
						
						@Override
						public void run() {
							
							// Connectivity is probed against a fixed URL before the client is
							// created; if the probe fails, a modal AlertaAtencao reports the
							// missing connection instead.
							if (TestaConexao.consegueConectar("http://www.google.com.br")) {

								tpMensagem.setText("\n \n \n    ....PENSANDO...!!!");
								
								String pergunta = tpPergunda.getText() + "? Me responda de forma resumida com até 255 caracteres.";
								
								if (StringUtils.isNotBlank(pergunta)) {
								    
									OpenAIClient client = new OpenAIClient();
								    
									String content = null;
								    
									try {
										// The question text, the value 150 and the source from
										// ParametrosSistema.getFonteIa() go to sendRequest; any
										// exception is printed and leaves content null.
										String response = client.sendRequest(tpPergunda.getText(), 150, ParametrosSistema.getFonteIa());
										content = response;
									} catch (Exception e) {
										e.printStackTrace();
									}

									// When content is null, the thinking message stays on screen
									// and the question is kept, so the user can press the button
									// again.
									if (content != null) {
										tpMensagem.setText("");
										tpMensagem.setText(content);
										// Clearing and refocusing the question pane readies it for
										// the next question.
										tpPergunda.setText("");
										tpPergunda.requestFocus();
									}
								    
								} else {
									AlertaAtencao atencao = new AlertaAtencao();
									atencao.setTpMensagem("Não entendi a pergunta!?");
									atencao.setModal(true);
									atencao.setLocationRelativeTo(null);
									atencao.setVisible(true);
								}
								
							} else {
								AlertaAtencao atencao = new AlertaAtencao();
								atencao.setTpMensagem("Não será possivel requisitar o ONI, pois você esta sem conexão com o servidor!");
								atencao.setModal(true);
								atencao.setLocationRelativeTo(null);
								atencao.setVisible(true);
							}
						}
					});
					// The watcher keeps the 10-second wait off the event thread too; it is the
					// only thread that starts tr, so tr runs exactly once per click.
					Thread tr1 = new Thread(new Runnable() {

						@Override
						public void run() {
							tr.start();
							try {
								tr.join(10000);//10 segundos
								if (tr.isAlive()) {
									tr.interrupt();
									System.out.println("Thread foi interrompida devido ao tempo limite.");
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					});
					// Each click starts a new pair of threads.
					tr1.start();							
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não entendi a pergunta!?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		okButton.setBackground(Color.DARK_GRAY);
		okButton.setForeground(new Color(46, 194, 126));
		okButton.setActionCommand("OK");
		// As the root pane's default button, it can be triggered by Enter as well as by a click.
		getRootPane().setDefaultButton(okButton);

		JScrollPane scrollPane = new JScrollPane();
		
		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.DARK_GRAY);
		
		lblX = new JLabel("X");
		// The X label acts as the close control because the undecorated dialog has no title bar.
		lblX.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				dispose();
			}
		});
		lblX.setFont(new Font("Dialog", Font.BOLD, 20));
		lblX.setForeground(new Color(224, 27, 36));

		
		JScrollPane scrollPanePergunta = new JScrollPane();
		scrollPanePergunta.setToolTipText("Pergunte que vou lhe responder!");
		// The icon sits left of a column holding the greeting, the answer pane and the button,
		// with X at the far right; the question pane spans the full width below, with the answer
		// pane fixed at 204 px high.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addComponent(lblIcone)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
						.addComponent(lblAteno, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
						.addComponent(okButton, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblX))
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(12)
					.addComponent(scrollPanePergunta, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
					.addGap(12))
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
							.addComponent(lblIcone)
							.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(lblAteno)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)))
						.addComponent(lblX))
					.addGap(18)
					.addComponent(scrollPanePergunta, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
					.addGap(18)
					.addComponent(okButton)
					.addContainerGap())
		);
		
		// The text panes are created after the groups are defined, which works because the layout
		// holds the scroll panes and not the panes themselves.
		tpPergunda = new JTextPane();
		tpPergunda.setBackground(Color.GRAY);
		tpPergunda.setFont(new Font("Dialog", Font.PLAIN, 14));
		tpPergunda.setForeground(Color.WHITE);
		scrollPanePergunta.setViewportView(tpPergunda);
		
		tpMensagem = new JTextPane();
		tpMensagem.setFont(new Font("Dialog", Font.BOLD, 14));
		tpMensagem.setEditable(false);
		tpMensagem.setForeground(Color.WHITE);
		tpMensagem.setBackground(Color.DARK_GRAY);
		scrollPane.setViewportView(tpMensagem);
		contentPanel.setLayout(gl_contentPanel);
		tpPergunda.requestFocus();
	}

	public JTextPane getTpMensagem() {
		return tpMensagem;
	}

	/**
	 * Replaces the whole displayed answer text, for example to preset a message before the dialog
	 * is shown.
	 */
	public void setTpMensagem(String tpMensagem) {
		this.tpMensagem.setText(tpMensagem);
	}
}
