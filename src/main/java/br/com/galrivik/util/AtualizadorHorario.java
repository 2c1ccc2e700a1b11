package br.com.galrivik.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Thread that writes the current time, or date and time, into a label once a second.
 */
public class AtualizadorHorario extends Thread {

	private JLabel lblHora;
	private SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss");

	public AtualizadorHorario(JLabel lblHora) {
		this.lblHora = lblHora;
		setDaemon(true);
	}

	public void mostrarData(boolean mostrar) {
		if (mostrar) {
			formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		} else {
			formato = new SimpleDateFormat("HH:mm:ss");
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				final String hora = formato.format(new Date());
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						lblHora.setText(hora);
					}
				});
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
		}
	}
}
