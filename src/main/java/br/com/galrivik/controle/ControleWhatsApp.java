/*
 * Sends WhatsApp messages to a number and records each one sent, and controls the messaging
 * instance through static helper calls. enviarMensagem checks that the number is valid for
 * WhatsApp first. It then sends up to five separate messages in a fixed order: text, image,
 * document, video, audio. Each is sent only when its text or path is not blank. Each is built as
 * its own MensagemWhatsApp, sent, and then stored with the object the sender returns. The four
 * path fields are shared state set through setters before calling enviarMensagem. The instance
 * methods catch every exception and only print its message to standard output.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.whatsapp.MensagemWhatsApp;
import br.com.galrivik.repository.MensagensWhatsapps;
import br.com.galrivik.repository.filter.MensagemWhatsAppFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.whatsapp.WhatsAppDeleteInstancia;
import br.com.galrivik.whatsapp.WhatsAppEnviarMensagemAudio;
import br.com.galrivik.whatsapp.WhatsAppEnviarMensagemDocumento;
import br.com.galrivik.whatsapp.WhatsAppEnviarMensagemImagem;
import br.com.galrivik.whatsapp.WhatsAppEnviarMensagemTexto;
import br.com.galrivik.whatsapp.WhatsAppEnviarMensagemVideo;
import br.com.galrivik.whatsapp.WhatsAppIniciarInstancia;
import br.com.galrivik.whatsapp.WhatsAppLogoOffInstancia;
import br.com.galrivik.whatsapp.WhatsAppSolicitarQrCode;
import br.com.galrivik.whatsapp.WhatsAppStatusInstancia;
import br.com.galrivik.whatsapp.WhatsAppWhasAppValido;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ControleWhatsApp {

    private MensagemWhatsApp mensagemWhatsAppEdicao;
    private MensagensWhatsapps mensagensWhatsapps;
    private List<MensagemWhatsApp> mensagemWhatsAppList;
    private MensagemWhatsAppFilter mensagemWhatsAppFilter;
    /**
     * Read by enviarMensagem but never cleared by it, so a set path is sent again on each later
     * call until the caller resets it.
     */
    private String pathImagem;
    private String pathVideo;
    private String pathAudio;
    private String pathDocumento;

    public ControleWhatsApp() {
        inicirVariaveis();
    }

    private void inicirVariaveis() {

        mensagemWhatsAppList = new ArrayList();
        mensagemWhatsAppFilter = new MensagemWhatsAppFilter();
        mensagensWhatsapps = new MensagensWhatsapps();

    }

    public void localizar() {
        mensagemWhatsAppList = buscarMensagens(mensagemWhatsAppFilter);
    }

    public void salvar() {

        // Keeps the object returned by guardar, so later work uses that instance.
        mensagemWhatsAppEdicao = mensagensWhatsapps.guardar(mensagemWhatsAppEdicao);

    }

    public List<MensagemWhatsApp> buscarMensagens(MensagemWhatsAppFilter filtro) {

        return mensagensWhatsapps.filtrados(filtro);

    }

    public MensagemWhatsApp getMensagemWhatsAppEdicao() {
        return mensagemWhatsAppEdicao;
    }

    public void setMensagemWhatsAppEdicao(MensagemWhatsApp mensagemWhatsAppEdicao) {
        this.mensagemWhatsAppEdicao = mensagemWhatsAppEdicao;
    }

    public MensagensWhatsapps getMensagensWhatsapps() {
        return mensagensWhatsapps;
    }

    public void setMensagensWhatsapps(MensagensWhatsapps mensagensWhatsapps) {
        this.mensagensWhatsapps = mensagensWhatsapps;
    }

    public List<MensagemWhatsApp> getMensagemWhatsAppList() {
        return mensagemWhatsAppList;
    }

    public void setMensagemWhatsAppList(List<MensagemWhatsApp> mensagemWhatsAppList) {
        this.mensagemWhatsAppList = mensagemWhatsAppList;
    }

    public MensagemWhatsAppFilter getMensagemWhatsAppFilter() {
        return mensagemWhatsAppFilter;
    }

    public void setMensagemWhatsAppFilter(MensagemWhatsAppFilter mensagemWhatsAppFilter) {
        this.mensagemWhatsAppFilter = mensagemWhatsAppFilter;
    }

    public String getPathImagem() {
        return pathImagem;
    }

    public void setPathImagem(String pathImagem) {
        this.pathImagem = pathImagem;
    }

    public String getPathVideo() {
        return pathVideo;
    }

    public void setPathVideo(String pathVideo) {
        this.pathVideo = pathVideo;
    }

    public String getPathAudio() {
        return pathAudio;
    }

    public void setPathAudio(String pathAudio) {
        this.pathAudio = pathAudio;
    }

    public String getPathDocumento() {
        return pathDocumento;
    }

    public void setPathDocumento(String pathDocumento) {
        this.pathDocumento = pathDocumento;
    }

    public void abirInstancia() {
        try {

            // If starting the instance throws, the QR code request is skipped and only the error
            // message is printed.
            WhatsAppIniciarInstancia.iniciarInstanciaWaha();
            // Blocks the calling thread for 5000 ms between starting the instance and requesting
            // the QR code. An interruption lands in the catch below.
            Thread.sleep(5000); // Aguarda 5 segundos
            WhatsAppSolicitarQrCode.solicitarQrCode();

        } catch (Exception e) {
            System.out.println("ERRO: " + e.getMessage());
        }
    }

    public void finalizarInstancia() {
        try {

            WhatsAppLogoOffInstancia.finalizarInstancia();
            
        } catch (Exception e) {
            System.out.println("ERRO: " + e.getMessage());
        }
    }

    public void deleteInstancia() {
        try {

            WhatsAppDeleteInstancia.deleteInstancia();
            
        } catch (Exception e) {
            System.out.println("ERRO: " + e.getMessage());
        }
    }

    public void statusInstancia() {
        try {

            WhatsAppStatusInstancia.statusInstancia();
            
        } catch (Exception e) {
            System.out.println("ERRO: " + e.getMessage());
        }
    }

    public void enviarMensagem(String mensagem, String numeroDestino, Cliente cliente) {

        // An invalid number sends nothing and only shows the alert in the else branch.
        if (WhatsAppWhasAppValido.verificaValidadeWhatsApp(numeroDestino)) {

            // isNotBlank rejects null, empty and whitespace-only text, so an attachment-only call
            // sends no text message.
            if (StringUtils.isNotBlank(mensagem)) {

                // Every message gets the client, the current time, the logged-in company and the
                // target number. Only the content field differs between the five blocks.
                MensagemWhatsApp mensagemWhatsApp = new MensagemWhatsApp();
                mensagemWhatsApp.setCliente(cliente);
                mensagemWhatsApp.setDataCadastro(new Date());
                mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
                mensagemWhatsApp.setTelefone(numeroDestino);
                mensagemWhatsApp.setTexto(mensagem);

                try {
                    // The record is stored only if the send returns. When the send throws, the
                    // catch skips storing, and the next block still runs.
                    mensagemWhatsApp = WhatsAppEnviarMensagemTexto.enviarMensagem(mensagemWhatsApp);
                    mensagensWhatsapps.guardarSilencioso(mensagemWhatsApp);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            // Each block has its own try, so a failed image send does not stop the document, video
            // or audio sends that follow.
            if (StringUtils.isNotBlank(pathImagem)) {

                MensagemWhatsApp mensagemWhatsApp = new MensagemWhatsApp();
                mensagemWhatsApp.setCliente(cliente);
                mensagemWhatsApp.setDataCadastro(new Date());
                mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
                mensagemWhatsApp.setTelefone(numeroDestino);
                mensagemWhatsApp.setPathImagem(pathImagem);

                try {
                    mensagemWhatsApp = WhatsAppEnviarMensagemImagem.enviarMensagem(mensagemWhatsApp);
                    mensagensWhatsapps.guardarSilencioso(mensagemWhatsApp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The send order is fixed: text, image, document, video, audio. Each message is stored
            // as soon as its own send finishes.
            if (StringUtils.isNotBlank(pathDocumento)) {

                MensagemWhatsApp mensagemWhatsApp = new MensagemWhatsApp();
                mensagemWhatsApp.setCliente(cliente);
                mensagemWhatsApp.setDataCadastro(new Date());
                mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
                mensagemWhatsApp.setTelefone(numeroDestino);
                mensagemWhatsApp.setPathDocumento(pathDocumento);

                try {
                    mensagemWhatsApp = WhatsAppEnviarMensagemDocumento.enviarMensagem(mensagemWhatsApp);
                    mensagensWhatsapps.guardarSilencioso(mensagemWhatsApp);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            if (StringUtils.isNotBlank(pathVideo)) {

                MensagemWhatsApp mensagemWhatsApp = new MensagemWhatsApp();
                mensagemWhatsApp.setCliente(cliente);
                mensagemWhatsApp.setDataCadastro(new Date());
                mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
                mensagemWhatsApp.setTelefone(numeroDestino);
                mensagemWhatsApp.setPathVideo(pathVideo);

                try {
                    mensagemWhatsApp = WhatsAppEnviarMensagemVideo.enviarMensagem(mensagemWhatsApp);
                    mensagensWhatsapps.guardarSilencioso(mensagemWhatsApp);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            if (StringUtils.isNotBlank(pathAudio)) {

                MensagemWhatsApp mensagemWhatsApp = new MensagemWhatsApp();
                mensagemWhatsApp.setCliente(cliente);
                mensagemWhatsApp.setDataCadastro(new Date());
                mensagemWhatsApp.setEmpresa(Logado.getEmpresa());
                mensagemWhatsApp.setTelefone(numeroDestino);
                mensagemWhatsApp.setPathAudio(pathAudio);

                try {
                    mensagemWhatsApp = WhatsAppEnviarMensagemAudio.enviarMensagem(mensagemWhatsApp);
                    mensagensWhatsapps.guardarSilencioso(mensagemWhatsApp);
                } catch (Exception e) {
                    // Audio failures print only the message, while the other four blocks print the
                    // full stack trace.
                    System.out.println("ERRO: " + e.getMessage());
                }

            }

        } else {
            // Set modal before it is shown, so the alert with the rejected number has to be closed
            // before the method returns.
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("ATENÇÃO!!! O numero " + numeroDestino + " não é um whatsapp válido!");
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }

    }
    
    public void verificarWhatsAppAtivo(String numeroWhatsApp) {
        // The boolean result of the check is not kept, so this method returns nothing to its
        // caller.
        WhatsAppWhasAppValido.verificaValidadeWhatsApp(numeroWhatsApp);
    }
    

}
