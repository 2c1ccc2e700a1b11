package br.com.galrivik.util.mail;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.HistoricoEnvioEmail;
import br.com.galrivik.repository.HistoricoEnvioEmails;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends the automatic e-mails (NF-e XML, boletos, files for the accountant) through the SMTP
 * account in the company's settings, or through the system's own account when the company uses
 * it, and records each e-mail sent in the sending history.
 */
public class JavaMailUtil {

	// conta do sistema, usada quando a empresa marca "Utilizar configuração da NavegarSistemas"
	private static final String SERVIDOR = "smtp.mail.example";
	private static final String PORTA = "587";
	private static final String USUARIO = "naoresponda@mail.example";
	private static final String SENHA = "<EMAIL_PASSWORD>";

	public void enviarEmailAnexo(String destinatario, String assunto, String mensagem, File anexo) {
		List<File> anexos = new ArrayList<File>();
		if (anexo != null) {
			anexos.add(anexo);
		}
		enviarEmailMultiploAnexo(destinatario, assunto, mensagem, anexos);
	}

	public void enviarEmailMultiploAnexo(String destinatario, String assunto, String mensagem, List<File> anexos) {
		Empresa empresa = Logado.getEmpresa();
		boolean padrao = Boolean.TRUE.equals(empresa.getConfigEmailVelejar());
		String servidor = padrao ? SERVIDOR : empresa.getEmailServidorSmtp();
		String porta = padrao ? PORTA : empresa.getEmailPortaSmtp();
		String usuario = padrao ? USUARIO : empresa.getEmailUsuario();
		String senha = padrao ? SENHA : empresa.getEmailSenha();
		// servidor.smtp ("endereco" ou "endereco:porta") leva o envio a outro servidor, como o local dos testes
		String local = System.getProperty("servidor.smtp");
		if (local != null) {
			String[] partes = local.split(":");
			servidor = partes[0];
			if (partes.length > 1) {
				porta = partes[1];
			}
		}

		Properties props = new Properties();
		props.put("mail.smtp.host", servidor);
		props.put("mail.smtp.port", porta);
		props.put("mail.smtp.auth", String.valueOf(padrao || Boolean.TRUE.equals(empresa.getEmailSetAuth())));
		props.put("mail.smtp.ssl.enable", String.valueOf(!padrao && Boolean.TRUE.equals(empresa.getEmailEnableSsl())));
		props.put("mail.smtp.starttls.enable", "true");
		Session session = Session.getInstance(props, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(usuario, senha);
			}
		});

		try {
			MimeMessage email = new MimeMessage(session);
			email.setFrom(new InternetAddress(usuario));
			email.setRecipients(Message.RecipientType.TO, InternetAddress.parse(destinatario));
			email.setSubject(assunto, "UTF-8");
			MimeMultipart partes = new MimeMultipart();
			MimeBodyPart texto = new MimeBodyPart();
			texto.setText(mensagem, "UTF-8");
			partes.addBodyPart(texto);
			for (File anexo : anexos) {
				MimeBodyPart parte = new MimeBodyPart();
				parte.attachFile(anexo);
				partes.addBodyPart(parte);
			}
			email.setContent(partes);
			Transport.send(email);

			HistoricoEnvioEmail historico = new HistoricoEnvioEmail();
			historico.setDestinatario(destinatario);
			historico.setRemetente(usuario);
			historico.setDataEnvio(new Date());
			new HistoricoEnvioEmails().guardar(historico);
		} catch (Exception e) {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("Erro ao enviar e-mail para " + destinatario + ": /n" + Stack.getStack(e, null));
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}
	}
}
