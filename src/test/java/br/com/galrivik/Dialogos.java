package br.com.galrivik;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Test helper: once installed, every modal JDialog that shows up is closed and the texts of its
 * labels and text panes are recorded, so a test can assert on the messages the code showed. A
 * yes/no dialog (AlertaPergunta) gets its "Sim" or "Não" pressed when responder was called;
 * otherwise it is just closed, which the dialogs take as "Não".
 */
public final class Dialogos {

	private static final List<String> MENSAGENS = Collections.synchronizedList(new ArrayList<>());
	// A dialog is closed on the second tick it is seen showing, so the thread that opened it has
	// surely entered its modal wait.
	private static final Set<Window> VISTOS = Collections.newSetFromMap(new WeakHashMap<>());
	private static volatile Boolean resposta;
	private static volatile boolean entradas;
	private static final Map<String, Consumer<Window>> PREENCHER = new ConcurrentHashMap<>();
	private static Timer timer;

	private Dialogos() {
	}

	public static synchronized void instalar() {
		if (timer == null) {
			timer = new Timer(50, e -> varrer());
			timer.start();
		}
	}

	/** Messages recorded since the last limpar, in the order the dialogs appeared. */
	public static List<String> mensagens() {
		synchronized (MENSAGENS) {
			return new ArrayList<>(MENSAGENS);
		}
	}

	/** Forgets the messages and the answer. */
	public static void limpar() {
		MENSAGENS.clear();
		resposta = null;
		entradas = false;
		PREENCHER.clear();
	}

	/** Answers "Sim" (true) or "Não" (false) to every yes/no dialog until limpar. */
	public static void responder(boolean sim) {
		resposta = sim;
	}

	/** Presses "OK" on every input dialog (JOptionPane.showInputDialog) until limpar, so it returns the value it showed. */
	public static void aceitarEntradas() {
		entradas = true;
	}

	/** Hands the next dialog of this class to acao (on the EDT) instead of closing it, until limpar. */
	public static void preencher(Class<? extends Window> tipo, Consumer<Window> acao) {
		PREENCHER.put(tipo.getName(), acao);
	}

	private static void varrer() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && !VISTOS.add(w)) {
				VISTOS.remove(w);
				MENSAGENS.add(texto(w));
				Consumer<Window> acao = PREENCHER.remove(w.getClass().getName());
				if (acao != null) {
					acao.accept(w);
					continue;
				}
				AbstractButton botao = resposta == null ? null : botao(w, resposta ? "Sim" : "Não");
				if (botao == null && entradas) {
					botao = botao(w, UIManager.getString("OptionPane.okButtonText"));
				}
				if (botao != null) {
					botao.doClick(0);
				}
				// A dialog whose button did not close it (or that has none) is disposed anyway.
				if (w.isShowing()) {
					w.dispose();
				}
			}
		}
	}

	private static String texto(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component f : c.getComponents()) {
			String s = f instanceof JLabel ? ((JLabel) f).getText() : f instanceof JTextComponent ? ((JTextComponent) f).getText() : null;
			if (s != null && !s.isBlank()) {
				sb.append(s).append('\n');
			}
			if (f instanceof Container) {
				sb.append(texto((Container) f));
			}
		}
		return c instanceof Window ? sb.toString().trim() : sb.toString();
	}

	/** The button with this text inside c, or null. */
	public static AbstractButton botao(Container c, String texto) {
		for (Component f : c.getComponents()) {
			if (f instanceof AbstractButton && texto.equals(((AbstractButton) f).getText())) {
				return (AbstractButton) f;
			}
			AbstractButton b = f instanceof Container ? botao((Container) f, texto) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}
}
