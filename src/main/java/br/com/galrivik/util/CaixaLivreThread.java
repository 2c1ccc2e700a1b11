/*
 * Counts idle seconds on its own thread and shows a modal CaixaLivre dialog when the count reaches
 * the wait time given to the constructor. Counting advances only while estaLivre(true) is in
 * effect. It pauses without resetting when the flag is false, and zerar restarts it from zero.
 */
package br.com.galrivik.util;

import br.com.galrivik.viewDialog.CaixaLivre;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;

public class CaixaLivreThread extends Thread {

    private final AtomicInteger i = new AtomicInteger();
    private int tempoEspera;
    private volatile boolean livre;

    public CaixaLivreThread(int t) {
        this.tempoEspera = t;
    }

    public void zerar() {
        this.i.set(0);
        System.out.println("zerei");
    }

    public void estaLivre(boolean livre) {
        if (livre == true) {
            this.livre = true;
        } else {
            this.livre = false;
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (livre == true) {
                    Thread.sleep(1000);
                    i.incrementAndGet();
                    System.out.println(i);
                    if (i.get() == tempoEspera) {
                        CaixaLivre caixaLivre = new CaixaLivre();
                        caixaLivre.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                        caixaLivre.setModal(true);
                        caixaLivre.setUndecorated(true);
                        caixaLivre.setVisible(true);
                        caixaLivre.setLocationRelativeTo(null);
                        // Runs after the modal dialog closes and moves the count past tempoEspera.
                        // With tempoEspera 3 it goes on to 4, 5 and so on, so the dialog stays
                        // hidden until zerar.
                        i.incrementAndGet();
                    }
                }
            }
        } catch (InterruptedException ex) {
            System.out.println("Problema na visualização do caixa livre");
            ex.printStackTrace();
        }
    }

}
