/*
 * Shows a yes/no dialog that, when built with a non-null question, probes connectivity and sends
 * the question to OpenAIClient on a background thread. It then displays the reply followed by an
 * offer to use the suggestion. "Sim!" copies the displayed text into retorno and sets resposta to
 * true, but only once a reply has arrived. "não!", X and Escape close the dialog and leave both
 * values at their defaults. The aguardandoResposta flag is shared between the worker thread and
 * the event thread and gates that choice. The static extrairNCM pulls an eight-digit code out of
 * such text.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class AlertaInteligenciaArtificialQuestao extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JButton okButton;
	private JTextPane tpMensagem;
	private JLabel lblIcone;
	private JLabel lblX;
	/**
	 * Becomes true only through the "Sim!" path after a reply; every other way of closing leaves
	 * it false.
	 */
	private boolean resposta = false;
	private String questao = null;
	/**
	 * Holds the full displayed text, including the appended offer sentence, not just the reply;
	 * extrairNCM can pull the code out of it.
	 */
	private String retorno = null;
	/**
	 * Written by the worker thread and read by the event thread in the "Sim!" handler, hence
	 * volatile.
	 */
	private volatile boolean aguardandoResposta = false;

	// Expressão regular para encontrar o padrão de NCM na resposta
    private static final Pattern NCM_PATTERN = Pattern.compile("\\b(\\d{4}\\.\\d{2}\\.\\d{2}|\\d{8})\\b");
	
	public static void main(String[] args) {
		try {
			// With a null question, no connectivity probe or request happens and only the buttons
			// work.
			AlertaInteligenciaArtificialQuestao dialog = new AlertaInteligenciaArtificialQuestao(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AlertaInteligenciaArtificialQuestao(String questao) {
		
		this.questao = questao;
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				okButton.requestFocus();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");

		getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				dispose();
			}
		});
		setUndecorated(true);
		setResizable(false);
		setBackground(Color.DARK_GRAY);
		setBounds(100, 100, 623, 339);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.DARK_GRAY);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		lblIcone = new JLabel("");
		lblIcone.setHorizontalAlignment(SwingConstants.CENTER);
		lblIcone.setIcon(new ImageIcon(AlertaInteligenciaArtificialQuestao.class.getResource("/br/com/galrivik/imagens/gif/ia2.gif")));

		
		JLabel lblAteno = new JLabel("Olá, sou o Oni!");
		lblAteno.setHorizontalAlignment(SwingConstants.CENTER);
		lblAteno.setFont(new Font("Dialog", Font.BOLD, 30));
		lblAteno.setForeground(new Color(28, 113, 216));
		

		okButton = new JButton("Sim!");
		okButton.setFont(new Font("Dialog", Font.BOLD, 14));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    
				// The flag is cleared only after a successful reply, so after a failed or
				// timed-out request "Sim!" also closes with resposta false and retorno null.
				if (aguardandoResposta) {
					dispose(); // sem resposta do assistente, nada a sugerir
					return;
				}
				// Copies whatever is on screen at click time, which is the reply plus the offer
				// sentence.
				String resp = tpMensagem.getText();

		        // Atualiza o retorno com o texto da resposta
		        retorno = resp;
				
				resposta = true; // marca a resposta positiva
				dispose(); // fecha o dialog
			}
		});
		okButton.setBackground(Color.DARK_GRAY);
		okButton.setForeground(new Color(46, 194, 126));
		okButton.setActionCommand("OK");
		getRootPane().setDefaultButton(okButton);
		JScrollPane scrollPane = new JScrollPane();

		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.DARK_GRAY);

		lblX = new JLabel("X");
		lblX.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				dispose();
			}
		});
		lblX.setFont(new Font("Dialog", Font.BOLD, 20));
		lblX.setForeground(new Color(224, 27, 36));
		
		// Declining only disposes, leaving resposta false and retorno null.
		JButton btnNo = new JButton("não!");
		btnNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnNo.setForeground(new Color(224, 27, 36));
		btnNo.setFont(new Font("Dialog", Font.BOLD, 14));
		btnNo.setBackground(Color.DARK_GRAY);
		// Both buttons carry the action command "OK", so only the listener attached to each tells
		// them apart.
		btnNo.setActionCommand("OK");
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGap(12)
							.addComponent(btnNo, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)
								.addComponent(lblAteno, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(lblX))
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
							.addGap(12))))
		);
		// The buttons share a baseline row below the icon and answer pane, separated by a gap of
		// at least 35 px that grows with the dialog.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIcone)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(lblAteno)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE))
						.addComponent(lblX))
					.addPreferredGap(ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnNo, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(okButton))
					.addContainerGap())
		);

		tpMensagem = new JTextPane();
		tpMensagem.setFont(new Font("Dialog", Font.BOLD, 14));
		tpMensagem.setEditable(false);
		tpMensagem.setForeground(Color.WHITE);
		tpMensagem.setBackground(Color.DARK_GRAY);
		scrollPane.setViewportView(tpMensagem);
		contentPanel.setLayout(gl_contentPanel);
		okButton.requestFocus();
		// The request starts during construction, before any caller shows the dialog.
		if (questao != null) {
			if (TestaConexao.consegueConectar("http://www.google.com.br")) {
				perguntar(questao);
			} else {
				// The warning is modal, so making it visible blocks the constructor until the user
				// dismisses it.
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Não será possivel requisitar o ONI, pois você esta sem conexão com o servidor!");
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
	}

	public JTextPane getTpMensagem() {
		return tpMensagem;
	}

	public void setTpMensagem(String tpMensagem) {
		this.tpMensagem.setText(tpMensagem);
	}

	public boolean isResposta() {
		return resposta;
	}

	public void setResposta(boolean resposta) {
		this.resposta = resposta;
	}

	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}
	
    /**
     * Takes the first match, tries the dotted form first at each position, and strips non-digits,
     * so "8471.30.12" becomes "84713012". Returns null when nothing matches, and input must not be
     * null because Pattern.matcher rejects it.
     */
    public static String extrairNCM(String input) {
        Matcher matcher = NCM_PATTERN.matcher(input);
        if (matcher.find()) {
            // Normaliza o NCM encontrado
            return matcher.group().replaceAll("[^0-9]", "");
        }
        return null; // Retorna null se nenhum NCM for encontrado
    }
	
	private void perguntar(String pergunta) {
		// Set before the worker starts, so a "Sim!" click while the request is pending closes
		// without recording anything.
		aguardandoResposta = true;
		Thread tr = new Thread(new Runnable() {

			@Override
			public void run() {
				tpMensagem.setText("\n \n \n ....PENSANDO...!!!");
				if (StringUtils.isNotBlank(pergunta)) {
				    
					OpenAIClient client = new OpenAIClient();
				    
					String content = null;
				    
					try {
						// The question, the value 150 and the source from
						// ParametrosSistema.getFonteIa() go to the client; exceptions are printed
						// and leave content null.
						String response = client.sendRequest(pergunta, 150, ParametrosSistema.getFonteIa());
						content = response;
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Until a reply arrives, pressing "Sim!" closes the dialog without a retorno.
					if (content != null) {
						tpMensagem.setText("");
						// The text is set before the flag is cleared, so a "Sim!" click that sees
						// the flag false always copies the finished reply and not the thinking
						// message.
						tpMensagem.setText(content + " Gostaria de utilizar minha sugestão?");
						aguardandoResposta = false;
					} else {
						// The flag stays true here, so the only remaining way out is closing
						// without a result.
						tpMensagem.setText("\n \n \n Não foi possível obter uma resposta do ONI.");
					}
				} else {
					// A blank question raises a modal warning from the worker thread, and the flag
					// stays true.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Não entendi a pergunta!?");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// The watcher starts tr, waits up to 10000 ms and interrupts it if it is still alive,
		// keeping the wait off the caller's thread.
		Thread tr1 = new Thread(new Runnable() {

			@Override
			public void run() {
				tr.start();
				try {
					tr.join(10000);// 10 segundos
					if (tr.isAlive()) {
						tr.interrupt();
						System.out.println("Thread foi interrompida devido ao tempo limite.");
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		// perguntar returns as soon as the watcher starts; the reply arrives later through
		// tpMensagem.
		tr1.start();

	}
}
